package com.welralin.anyware.logserver.ui;

import com.welralin.anyware.common.ui.af.view.IView;

/**
 * Event view variant of SwingEventView.
 */
public class SwingEventViewView extends SwingEventView
{
	/**
	 * Constructor method.
	 */ 
	public SwingEventViewView()
	{ 
		super();
	}
	
	/**
	 * Construct the view and initialize it
	 * @param aParentView parent view
	 * @param aFacet facet where information may be retrieved
	 */
	public SwingEventViewView(IView aParentView, EventViewFacet aFacet, int theViewerType)
	{
		super(aParentView, aFacet, theViewerType);
	}	
    
} // end of SwingEventViewView
