/*
 * Drains a FacetEventQueue on a Swing timer and hands each event to its subject facet. After
 * start, the timer fires every 2400 ms on the Swing event dispatch thread. processQueue takes
 * every queued event with getAll, and dispatchEvents consolidates the batch, fires each event on
 * its facet, then notifies views once.
 */
package com.welralin.anyware.common.ui.af.facet;

import com.welralin.anyware.storage.ui.RaidSubsystemNodeFacet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

public class FacetEventThread
{

	private static final boolean DEBUG = false;
	
	private static final int EVENT_THREAD_UPDATE_PERIOD = 2400;

	private static final int DEBUG_EVENT_THREAD_UPDATE_PERIOD = 5000;

	private Timer timer;

	private FacetEventQueue eventQueue;

    public FacetEventThread(FacetEventQueue anEventQueue)
    {
        eventQueue = anEventQueue;
        // The timer is only created here; nothing is dispatched until start runs it.
        timer =
            new Timer(
                EVENT_THREAD_UPDATE_PERIOD, new ActionListener()
        {
            public void actionPerformed(ActionEvent anEvent)
            {
                processQueue();
            }
        });
    }

    /**
     * Hook for combining related facet events before they are dispatched.
     * This implementation does nothing.
     */
	public void consolidateFacetEvents(java.util.List aFacetEventList)
	{
	}
	
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// A missing class becomes an Error carrying the original message, so callers handle no
			// checked exception.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	private static Class containerNodeFacetClass;


    /**
     * Send each event of the specified <i>anEventList</i> to the corresponding facet.
     * 
     * @param anEventList a list of events to send to appropriate facets
     */
    public void dispatchEvents(java.util.List anEventList)
    {
		EventTraceObject.getInstance().trace(" ~ ");
		// getAll returns null for an empty queue, so an idle tick ends here after the trace call.
		if (anEventList == null)
		{
			return;
		}
        // Consolidation runs before the iterator is created, so it may change the list in place.
        consolidateFacetEvents(anEventList);
		EventTraceObject.getInstance().trace("*** Start event bundle processing ***");
        java.util.Iterator iter = anEventList.iterator();
        while (iter.hasNext())
        {
            // Each element is cast to FacetEvent; any other type throws ClassCastException, which
            // processQueue catches, ending the batch without notifying views.
            FacetEvent facetEvent = (FacetEvent)iter.next();
            if (facetEvent == null)
            {
                continue;
            }
            IElementFacet facet = facetEvent.getSubjectFacet();
            if (facet == null)
            {
				continue;
          	}
// .. debug
			if ((facetEvent instanceof AssociationChangedFacetEvent) &&
				(facet instanceof RaidSubsystemNodeFacet))
			{
				AssociationChangedFacetEvent acfe =
					(AssociationChangedFacetEvent) facetEvent;
				// The ContainerNodeFacet class is resolved on first use and cached in the static
				// field.
				boolean debug = (containerNodeFacetClass != null ? containerNodeFacetClass :
					(containerNodeFacetClass = classForName(
			"com.welralin.anyware.storage.ui.ContainerNodeFacet"))).isAssignableFrom(
								acfe.getAssociation());
			}
// .. end debug
            facet.fireFacetEvent(facetEvent);
        }
		EventTraceObject.getInstance().trace("*** End event bundle processing ***");
		// Views are notified once per batch, after every event in it has been fired.
		FacetRegistry.notifyViews();
    }

    /**
     * Dispatches all currently queued events; invoked by the timer.
     */
    public void processQueue()
    {
        try
        {
				dispatchEvents(eventQueue.getAll());
        }
        catch (Exception ex)
        {
            System.out.println(
                "*** Exception processing UI event queue");
            ex.printStackTrace();
        }
    }

    public void start()
    {
        timer.start();
    }
}
