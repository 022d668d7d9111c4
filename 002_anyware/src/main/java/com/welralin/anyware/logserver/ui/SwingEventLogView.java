package com.welralin.anyware.logserver.ui;

import com.welralin.anyware.common.ui.af.view.IView;

/**
 * This class is the main view for the event log.
 */
public class SwingEventLogView extends SwingEventView
{
	/**
	 * Constructor method.
	 */ 
	public SwingEventLogView() 
	{ 
		super();
	}
	
	/**
	 * Construct the view and initialize it
	 * @param aParentView parent view
	 * @param aFacet facet where information may be retrieved
	 */
	public SwingEventLogView(IView aParentView, EventViewFacet aFacet, int theViewerType) 
	{
		super(aParentView, aFacet, theViewerType);
	}	


	/**
	 * Implementation of "Exit" command
	 */
	public void cmdExit() 
	{
		// Hides the view and drops its frame first; dispose then stops the model's listener
		// thread, if one exists.
		close();
		dispose();
	}

} //- end of SwingEventLogView
