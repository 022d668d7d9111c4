package com.welralin.anyware.common.ui.af.component;

import com.welralin.util.IBundle;

import java.awt.Component;
import java.util.Vector;

/**
 * This class extracts the following set of code used for connecting
 * text fields (any component really) to status buttons, labels, and
 * other "base" components.
 * <pre>
 * AFLabel label = new AFLabel(bundle.getString("Label.key"),	createALabel("Label"));
 * AFStatusButton sb = new AFStatusButton(createALabel("Button"));
 * AFLabel field = new AFLabel("", createALabel("Field"), true);
 * AFChannel c1,c2,c3;
 *
 * AFControlSet cs = new AFControlSet(dispatcher1, final_self);
 *		cs.connect(c1, c2, c3, label, field, sb);
 * </pre>
 */

public class AFMultiChannelControl
{
	static int lblNum = 1;
	static private final String CHANNEL = "Channel";
	AFLabel label;
	IAFComponentWrapper field;
	AFStatusButton button;
	Vector channels;
	AFPanel owner;
	String name;

	//-----------------------------------------------------------------------------

	public AFMultiChannelControl(String name, AFPanel owner, String lblString, IBundle bundle)
	{
		// name must be set before the createALabel calls below, because every generated component
		// name starts with it.
		this.owner = owner;
		this.name = name;
		label = new AFLabel(bundle.getString(lblString),	createALabel("Label"));
		field = new AFLabel("", createALabel("Field"), true);
		button = new AFStatusButton(createALabel("Button"));
		channels = new Vector();
	}

	//-----------------------------------------------------------------------------

	public AFChannel addChannel(AFChannel chnl)
	{
		channels.addElement(chnl);
		return chnl;
	}
	
	public AFChannel addChannel(Object obj, String getter)
	{
		String chnlName = getChannelName(getter);
		AFChannel chnl = new AFChannel(obj,getter, owner, chnlName);
		channels.addElement(chnl);
		print("Channel is..... " + chnlName);
		return chnl;
	}

	public void addControls()
	{
		owner.add(label);
		owner.add((Component)field);
		owner.add(button);
	}
	
	/**
	 * Only an AFLabel field takes a converter. Any other field wrapper ignores it.
	 */
	public void addData2String(IData2StringConverter converter)
	{
		if(field instanceof AFLabel)
		{
			((AFLabel)field).setData2StringConverter(converter);
		}
		return;
	}
	
	/**
	 * Replaces the default label field. Call this before addControls and connect so that the new
	 * field is the one added and connected.
	 */
	public void addField(IAFComponentWrapper field)
	{
		this.field = field;
	}

	public void connect()
	{
		AFControlSet.connect(getChannels(),label,field,button);
	}
	
	/**
	 * For name "Disk", "Field" gives "Disk_Field".
	 */
	private String createALabel(String s)
	{
		return name+"_"+s;
	}

	/**
	 * Takes the getter or variable part, not a full channel name. A channel added under a name
	 * outside the pattern is never found. Returns null when nothing matches.
	 */
	public AFChannel getChannel(String channelName)
	{
		String name = getChannelName(channelName);
		for(int i=0; i<channels.size(); i++)
		{
			AFChannel chnl = (AFChannel)channels.elementAt(i);
			if (chnl.getName().equals(name))
				return chnl;
		}
		return null;
	}
	
	public AFChannel getChannelFromVar(String varName)
	{
		// getChannel already builds the full channel name from the variable name
		return getChannel(varName);
	}
	
	/**
	 * Channel names follow name_Channel_getter. For name "Disk" and getter "getSize" this is
	 * "Disk_Channel_getSize". getChannel and getData build names the same way.
	 */
	public String getChannelName(String bindingGetter)
	{
		return createALabel(CHANNEL)+"_"+bindingGetter;
	}

	/**
	 * Returns a copy in the order channels were added. Later adds do not change the returned
	 * array.
	 */
	public AFChannel[] getChannels()
	{
		AFChannel[] channelArray = new AFChannel[channels.size()];
		for(int i=0; i<channels.size(); i++)
		{
			AFChannel chnl = (AFChannel)channels.elementAt(i);
			channelArray[i] = chnl;
		}
		return channelArray;
	}
	
	public Object getData(IAFChangeDispatcher dispatcher, String varName)
	{
		String chnlName = getChannelName(varName);
		return dispatcher.getData(chnlName);
	}

	public Object getField()
	{
		return  field;
	}

	public AFLabel getLabel()
	{
		return  label;
	}
	
	private void print(String msg)
	{
	}
}
