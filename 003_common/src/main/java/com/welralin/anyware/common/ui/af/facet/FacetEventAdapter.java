/*
 * Routes events arriving from the local node's standard event source to handlers. Handlers are
 * registered by event type and subject class. Each event is matched against its subject's class
 * chain and the event type's supertype chain, and the facet events the handlers produce go into a
 * shared queue built with a size of 1000. That queue is read by a separate FacetEventThread.
 * Handlers should be registered before connect(), which starts the thread and then subscribes this
 * adapter. A lazily created shared instance is available through getInstance().
 */
package com.welralin.anyware.common.ui.af.facet;

import com.welralin.anyware.core.ui.NodeNodeFacet;
import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.eventMgr.CompoundEvent;
import com.solvino.coordinator.eventMgr.EventChannel;
import com.solvino.coordinator.eventMgr.EventFilterer;
import com.solvino.coordinator.eventMgr.EventSource;
import com.solvino.coordinator.eventMgr.EventType;
import com.solvino.coordinator.eventMgr.ICompoundEventListener;
import com.solvino.coordinator.eventMgr.IEventListener;
import com.solvino.coordinator.eventMgr.SystemEvent;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.transporter.ConnectionFailureException;
import com.solvino.coordinator.utilities.BasicCollection;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;
import com.solvino.coordinator.utilities.Sequence;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 *	An object of this class processes Anyware events for a single process.
 *
 * 	When it receives an event, the FacetEventAdapter looks up the event handlers bound to
 *	the event type and the subject's class (and their supertypes and superclasses).
 *  Each handler maps the event to facet events, which are queued for delivery.
 *  <p>
 *  Facet events are delivered asynchronously using the FacetEventThread.
 */
public class FacetEventAdapter extends EventFilterer implements IEventListener, ICompoundEventListener {

	/**
	 * These static type constants are reassigned by every constructor call and compared by
	 * reference in distributeEvent. Until an adapter is constructed they stay null, and then no
	 * event type stops its supertype walk early.
	 */
	private static EventType CHILD_ADDED_TYPE = null;
	private static EventType CHILD_REMOVED_TYPE = null;
	private static EventType IDIOM_DOMAIN_TYPE = null;
	private static FacetEventAdapter instance = null;

	/**
	 * Maps an EventKey of type and class to a list of handlers in registration order. Adding a
	 * handler twice is not prevented, so it will then be delivered the same event twice.
	 */
	public HashMap bindingsTable = new HashMap();

	/**
	 * deliver puts facet events into this queue, and facetEventThread reads them.
	 */
	FacetEventQueue facetEventQueue = new FacetEventQueue(1000);
	FacetEventThread facetEventThread;
	private transient EventType systemEventType;

	public FacetEventAdapter() {
		super();
		CHILD_ADDED_TYPE = EventType.forName("childAdded");
		CHILD_REMOVED_TYPE = EventType.forName("childRemoved");
		IDIOM_DOMAIN_TYPE = EventType.forName("idiomDomain");
		// The thread is only created here; it starts in connect().
		facetEventThread = new FacetEventThread(facetEventQueue);
	}

	//------------------------------------------------------------------------
    public void acceptCompoundEvent(CompoundEvent e) {
        // Assumes the compound event is a SystemEvent. If its subject is null, none of the
        // contained events are distributed.
        CoordinatedObject element = ((SystemEvent) e).getSubject();
		EventTraceObject.getInstance().trace("Compound event - subject: " + element +
			", type: " + ((SystemEvent) e).getTypeName());
        if (element == null) {
			return;
        }
        Sequence events = e.events;
        int count = ((BasicCollection) events).size();
        Iterator i = events.iterator();
        // Contained events are distributed one at a time, in sequence order, on the calling
        // thread.
        while (i.hasNext()) {
			distributeEvent((SystemEvent) i.next());
        }
    }
	//------------------------------------------------------------------------
    public FacetEventAdapter addAssociationChangedHandler(Class aSubjectClass, IEventHandler anEventHandler) {
		// The same handler is bound to both child events. Those types never propagate to
		// supertypes, so it sees exactly these two types.
		listenForEvents("childAdded", aSubjectClass, anEventHandler);
		listenForEvents("childRemoved", aSubjectClass, anEventHandler);
		return this;
	}
	//------------------------------------------------------------------------
    protected void addBinding(EventType type, Class aSubjectClass, IEventHandler anEventHandler) {
		// A new key is built on every lookup in distributeEvent, so finding this list depends on
		// EventKey comparing by type and class.
		EventKey eventKey = new EventKey(type, aSubjectClass);
        List bindings = (List) bindingsTable.get(eventKey);
		if (bindings == null) {
			bindings = new ArrayList();
			bindingsTable.put(eventKey, bindings);
		}
		bindings.add(anEventHandler);
	}
	//------------------------------------------------------------------------
    public FacetEventAdapter addEventHandler(String anEventTypeName, Class aSubjectClass, IEventHandler anEventHandler) {
		return listenForEvents(anEventTypeName, aSubjectClass, anEventHandler);
	}
	//------------------------------------------------------------------------
    public FacetEventAdapter addObjectUpdatedHandler(Class aSubjectClass, IEventHandler anEventHandler) {
		return listenForEvents("objectUpdated", aSubjectClass, anEventHandler);
	}
	//------------------------------------------------------------------------
    public void connect() {
		facetEventThread.start();
		EventChannel channel = Node.local().getStandardEventSource();
        ((EventSource) channel).connect(this);
	}
	//------------------------------------------------------------------------
    public void deliver(SystemEvent e, IEventHandler anEventHandler) {
		try {
			// A single IFacetEvent is queued as is, and an array is queued element by element. Any
			// other result, including null, is dropped.
			Object eventMapping = anEventHandler.mapEvent(e);
			if (eventMapping instanceof IFacetEvent) {
				IFacetEvent facetEvent = (IFacetEvent) eventMapping;
				facetEventQueue.put(facetEvent);
			} else if (eventMapping instanceof IFacetEvent[]) {
				IFacetEvent facetEventList[] = (IFacetEvent[])eventMapping;
				for (int i = 0; i < facetEventList.length; i++)	 {
					facetEventQueue.put(facetEventList[i]);
				}
			}
		} catch (InterruptedException interruptedException) {
			System.out.println("FacetEventAdapter::deliver() - interrupted delivering event: " + e);
			// Restores the interrupt flag for the caller. Any array elements not yet queued are
			// lost.
			Thread.currentThread().interrupt();
		} catch (ConnectionFailureException connectionException) {
			System.out.println("FacetEventAdapter::deliver() - connection exception delivering event: " + e);
			// Only this handler's delivery stops here; distributeEvent goes on to the remaining
			// handlers.
			NodeNodeFacet.handleConnectionFailure(connectionException);
		}
	}
	//------------------------------------------------------------------------
    public void distributeEvent(SystemEvent e) {
        CoordinatedObject element = e.getSubject();
        if (element == null) {
			return;
        }
        EventType type = e.getType();
        // Example: for type T and subject class C extends B, where only C and B are
        // ManagedSystemElement subtypes, the lookups run (T,C) then (T,B). The same pair of
        // lookups then repeats with T's supertype, and so on until the supertype is null.
        while (type != null) {
			// walk the subject's class hierarchy up through the managed system element classes
			Class currClass = element.getClass();
			// Stops at the first class not assignable to ManagedSystemElement. A subject that is
			// not one reaches no handler.
			while (ManagedSystemElement.class.isAssignableFrom(currClass)) {
				List bindings = (List) bindingsTable.get(new EventKey(type,currClass));
				if (bindings != null) {
					Iterator iter = bindings.iterator();
					while (iter.hasNext()) {
						IEventHandler eventHandler = (IEventHandler)iter.next();
						if (eventHandler != null) {
							deliver(e, eventHandler);
						}
					}
				}
				currClass = currClass.getSuperclass();
			}
			// association and idiom domain events are not propagated to their supertypes
			if ((type == CHILD_ADDED_TYPE) || (type == CHILD_REMOVED_TYPE) || (type == IDIOM_DOMAIN_TYPE)) {
				type = null;
			} else {
				type = type.supertype;
			}
        }
    }
	//------------------------------------------------------------------------
	public static FacetEventAdapter getInstance() {
		// The instance is created on the first call. The public constructor can still create other
		// instances.
		if (instance == null) {
			instance = new FacetEventAdapter();
		}
		return instance;
	}
	//------------------------------------------------------------------------
    public FacetEventAdapter listenForEvents(String anEventTypeName, Class aSubjectClass, IEventHandler anEventHandler) {
		EventType type = EventType.forName(anEventTypeName);
		// An unknown type name throws before anything is bound, which leaves the table unchanged.
		if (type == null)
			throw new CoordinatorRuntimeException("FacetEventAdapter.listenForEvents: event type " +
				anEventTypeName + " for handler " + anEventHandler + " not found");
		addBinding(type, aSubjectClass, anEventHandler);
		if (systemEventType == null) {
			systemEventType = EventType.forName("systemEvent");
		}
		return this;
	}

}
