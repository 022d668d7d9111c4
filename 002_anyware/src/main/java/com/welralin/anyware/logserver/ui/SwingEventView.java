package com.welralin.anyware.logserver.ui;

import com.welralin.anyware.common.ui.Cascader;
import com.welralin.anyware.common.ui.af.facet.AbstractVisualFacet;
import com.welralin.anyware.common.ui.af.facet.IVisualFacet;
import com.welralin.anyware.common.ui.af.view.FrameView;
import com.welralin.anyware.common.ui.af.view.IView;
import com.welralin.anyware.console.ui.DashboardView;
import com.welralin.anyware.core.ui.SystemNodeFacet;
import com.welralin.util.RBundle;

import javax.swing.JFrame;
import javax.swing.JTable;

/**
 * Frame view that displays the event log.
 */
public class SwingEventView extends FrameView
{
	/**
	 * The model which contains EventItems
	 */
	private EventLogDataModel eventTableModel 	= null;

	/**
	 * The view's facet
	 */
	private IVisualFacet facet = null;
	
	/**
	 * Display the events in a table
	 */
	private JTable eventTable = null;
	
	private JFrame frame;
	
	RBundle bundle = new RBundle(SwingEventView.class, "EventLogRB");
	
	/**
	 * Constructor method.
	 */ 
	public SwingEventView() { super(); }
	
	
	/**
	 * Construct the view and initialize it
	 * @param aParentView parent view
	 * @param aFacet facet where information may be retrieved
	 */
	public SwingEventView(IView aParentView, EventViewFacet aFacet, int theViewerType) 
	{
		// The no-argument constructor never calls init, so the model and frame stay null until
		// init runs.
		init(aParentView, aFacet, theViewerType);
	}	

	public void acknowledge()
	{
	}
	


	/**
	 * Hides the view and releases the frame.
	 */
	public void close() 
	{
		showView(false);
		frame = null;
	}
	
	/**
	 * Disposes the view and stops the event listener.
	 */
	public synchronized void dispose() 
	{
		// Both null checks are needed because init may have failed, or never run, before the model
		// was set.
		super.dispose();
		
		//- stop the listener thread.
		if (eventTableModel != null && eventTableModel.getEventPassThrough() != null)
			eventTableModel.getEventPassThrough().stopListener();
	}


	/**
	 * The table which is displaying the data
	 */
	public JTable getEventTable()
	{
		return (eventTable);
	}


	/**
	 * Get the data model
	 * @return EventLogDataModel
	 */
	public EventLogDataModel getModel()
	{
		return eventTableModel;
	}


	/**
	 * Initializes the view and shows its frame.
	 * @param aParentView IView
	 * @param aFacet EventViewFacet
	 * @param theViewerType viewer type for the data model
	 */
	public void init(IView aParentView, EventViewFacet aFacet, int theViewerType)
	{
		super.init(aParentView, aFacet);
		
		try
		{
			// A model already supplied through setModel is kept rather than replaced.
			if (getModel() == null)
			{
				setModel(new EventLogDataModel(theViewerType));
			}
			
			// Assumes the frame view's window is a JFrame; any other type throws, which is caught
			// below and leaves the view unshown.
			frame = (JFrame)this.getWindow();
			EventLogPanel eventLogPanel = new EventLogPanel(this, aFacet);
			frame.setContentPane(eventLogPanel);
			frame.setResizable(true);
			String systemName = new String();
			// The system name is added only when the parent is a DashboardView with a local
			// system; otherwise the title is the facet's bundle text alone.
			if ((aParentView != null) && (aParentView instanceof DashboardView)) {
				SystemNodeFacet sys = null;
				sys = (SystemNodeFacet)((DashboardView)aParentView).getLocalSystem();
				if (sys != null) {
					systemName = sys.getDisplayName();
				}
			}
			
			String newTitle = bundle.getString(((AbstractVisualFacet)aFacet).getName());

			if (!"".equals(systemName)) {
				newTitle = newTitle + " -- " + systemName;
			}
			
			frame.setTitle(newTitle);

			frame.pack();

			frame.getToolkit().getScreenSize();
			Cascader.getInstance().locateChild(frame);
			
			frame.getSize();
		
			// The bundle size replaces the packed size; the cascaded location set above is kept.
			frame.setSize(bundle.getInteger("initEventBrowserWidth").intValue(), bundle.getInteger("initEventBrowserHeight").intValue());
			frame.setVisible(true);
		}
		catch(Exception e)
		{
			// Any setup failure is only printed, so the frame may be left partly built and not
			// visible.
			System.err.println(e);
		}
	}


	/**
	 * Purges the event log.
	 */
	public void purgeLog()
	{
		// Requires a model; with none set this throws NullPointerException.
		getModel().purgeLog();
	}
	

	/**
	 * Set the underlying table
	 */
	public void setEventTable(JTable table)
	{
		this.eventTable = table;
	}

	/**
	 * Set the data model
	 * @param model EventLogDataModel
	 */
	public void setModel(EventLogDataModel model)
	{
		eventTableModel = model;
	}


	/**
	 * Requests all events from the model.
	 */
	public void showAllEvents()
	{
		// Requires a model; with none set this throws NullPointerException.
		getModel().getAllEvents();
	}


	public void showEventDetails(FrameView view)
	{
	}
	
	
	public void showEventsOfSeverity(FrameView view)
		{
	}
	
	
   public void showEventsSince(FrameView view)
		{
	}

	public void showLastXEvents(FrameView view)
		{
	}




} //- end of SwingEventView
