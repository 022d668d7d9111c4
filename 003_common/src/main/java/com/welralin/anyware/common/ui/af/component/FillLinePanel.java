package com.welralin.anyware.common.ui.af.component;

/**
* A FillLinePanel is an AFPanel marked as a fill-line component.
*/

public class FillLinePanel extends AFPanel implements IFillLine
{
	/**
	* The FillLinePanel constructor just calls the superclass 
	* (AFPanel) constructor.  The parameter identifies the purpose 
	* of the panel, for example, "Filter panel", or "Attribute Panel".
	*
	* <PRE>
	* pre	panelName != null
	* </PRE>
	* 
	* @param     panelName		The name for the panel.
	*/
	public FillLinePanel(String panelName)
	{
		// Only passes the name through. The fill-line role comes from implementing IFillLine.
		super(panelName);
	}	
}
