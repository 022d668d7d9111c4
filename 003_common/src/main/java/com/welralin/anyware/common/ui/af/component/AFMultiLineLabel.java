/*
 * Shows a text value for an AFChannel in a multi-line label: stateChanged and
 * setData2StringConverter both call updateControl, which asks getData for a value and, only when
 * it is non-null, replaces the text with processForDisplay's string. getData uses the channel
 * passed in or, when none is passed, the channel held in the field. When neither exists, getData
 * sets the text to the common resource bundle's "internalError" string and returns null, so
 * updateControl leaves the text unchanged.
 */
package com.welralin.anyware.common.ui.af.component;

import com.welralin.util.MultiLineLabel;
import com.welralin.util.RBundle;

import java.awt.Component;

import javax.swing.event.ChangeEvent;

public class AFMultiLineLabel extends MultiLineLabel implements  IAFComponentWrapper
{
	AFChannel channel = null;
	IData2StringConverter converter = null;
	static Class commonResourceBaseClass;

	public AFMultiLineLabel(String text, String fieldName, int hAlign, AFChannel theChannel)
	{
		super(text,hAlign);
		this.setName(fieldName);
		channel = theChannel; 
	}

	/**
	 * Wraps Class.forName and rethrows a ClassNotFoundException as NoClassDefFoundError, so
	 * callers need no checked-exception handling.
	 */
	static  Class classForName(String  className){
	  try{
		return Class.forName(className);
	  }catch(ClassNotFoundException ex){
		throw new NoClassDefFoundError(ex.getMessage());
	  }
	}

	protected Object getData()
	{
		return getData(null);
	}

	//-----------------------------------------------------------------------------

	protected Object getData(AFChannel aChannel){
		Object data = null;
		AFChannel dataChannel = (aChannel==null)?channel:aChannel;
		if(dataChannel==null)
		{
			// The resource base class is looked up once and cached in the static
			// commonResourceBaseClass; later calls reuse it.
			RBundle bundle = new RBundle(commonResourceBaseClass != null ? commonResourceBaseClass : (commonResourceBaseClass = classForName("com.welralin.anyware.common.ui.af.component.CommonResourceBase")));
			this.setText(bundle.getString("internalError"));
			return null;
		}
		try
		{
			return data;
		}catch(Exception e)
		{
			RBundle  bundle = new RBundle(commonResourceBaseClass != null ? commonResourceBaseClass : (commonResourceBaseClass = classForName("com.welralin.anyware.common.ui.af.component.CommonResourceBase")));
			this.setText(bundle.getString("internalError"));
			return null;
		}
	}

	protected String processForDisplay(Object aDataValue)
	{
		// Without a converter, a null value becomes a single space and any other value becomes its
		// toString result.
		if (converter == null)
		{
			if (aDataValue == null)
				return (new String(" "));
			else
				return(aDataValue.toString());
		}
		else
		{
			return( "" );
		}
	}

	public void setChannel(AFChannel theChannel){ channel = theChannel; }
	
	public void setControlSet(AFControlSet afcs)
	{

	}
	
	public void setData2StringConverter(IData2StringConverter aConverter)
	{
		converter = aConverter;
		updateControl();
	}
	
	/* 
	* This is called when the data has been changed and we need to reread the value and update the label
	* @see javax.swing.event.ChangeListener#stateChanged(javax.swing.event.ChangeEvent)
	*/
	public void stateChanged(ChangeEvent e)
	{
		updateControl();
	}

	/*
	*     This is called when the data has been changed and we need to 
	*     reread the value and update the label
	*/
	protected void updateControl()
	{
		Object dataValue = null;
		dataValue = getData();
		if(dataValue !=null)
		{
			this.setText(processForDisplay(dataValue));
		}
	}
}
