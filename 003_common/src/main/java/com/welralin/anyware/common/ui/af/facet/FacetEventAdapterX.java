/*
 * Routes each operation of a facet event adapter either to a remote peer or to the inherited local
 * behaviour, depending on bits in coordinationState. When bit 4 is set (or, for the master-record
 * operations, bit 4 or bit 8), a method takes a ClientMessenger for its own operation number,
 * encodes the arguments in order, sends the request, decodes any result from the reply and frees
 * the messenger. Otherwise it runs the superclass code or reads or writes its own field. Local
 * setters on an object with a nonzero localId record the change through the current transaction.
 * encodeState, decodeState and copyFrom move the same group of fields, and getExportDescriptors
 * lists the exported methods by name and parameter signature.
 */
package com.welralin.anyware.common.ui.af.facet;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.eventMgr.CompoundEvent;
import com.solvino.coordinator.eventMgr.IEventListener;
import com.solvino.coordinator.eventMgr.SystemEvent;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.Sequence;
import com.solvino.coordinator.utilities.WeakSequence;

import java.util.HashMap;

/**
 * In every remote branch the reply is decoded before free() is called, so the result is read while
 * the messenger is still held.
 */
public class FacetEventAdapterX extends FacetEventAdapter
{
	public FacetEventAdapterX()
	{
		super();
	}

	public void deleteMaster()
	{
		// 0xc tests bits 4 and 8 together, and either one being set forwards the call. For
		// example, coordinationState 8 gives 8 & 12 = 8, so deleteMaster is sent remotely even
		// though the name and event methods, which test only bit 4, would run locally.
		if ((coordinationState & 0xc) != 0)
		{
			// Operation number 0 selects deleteMaster on the remote side, and each method in this
			// class passes a different number.
			ClientMessenger clientMessenger = getClientMessenger(0);

			// The returned stream is ignored because deleteMaster has no result.
			clientMessenger.sendRequest();

			clientMessenger.free();
			return;
		}

		// With neither bit set, the inherited local implementation runs.
		super.deleteMaster();
	}

	public void disableResourceCommits()
	{
		if ((coordinationState & 0xc) != 0)
		{
			ClientMessenger clientMessenger = getClientMessenger(1);

			clientMessenger.sendRequest();

			clientMessenger.free();
			return;
		}

		super.disableResourceCommits();
	}

	public Sequence performQuery(String labelExpression, com.solvino.coordinator.queryMgr.Filter queryExpression)
	{
		if ((coordinationState & 0xc) != 0)
		{
			ClientMessenger clientMessenger = getClientMessenger(2);

			// Arguments are written in parameter order, the label as a string and the filter as a
			// coordinated object, so the receiver must read them in that order.
			clientMessenger.encodeString(labelExpression);
			clientMessenger.encodeCoordinatedObject(queryExpression);

			TransportInputStream iStream = clientMessenger.sendRequest();

			Object result = iStream.decodeObject();

			clientMessenger.free();
			// The single reply object is cast to Sequence; a reply of another type throws
			// ClassCastException here, after the messenger has already been freed.
			return (Sequence) result;
		}

		return super.performQuery(labelExpression, queryExpression);
	}

	public void purgeMaster()
	{
		if ((coordinationState & 0xc) != 0)
		{
			ClientMessenger clientMessenger = getClientMessenger(3);

			clientMessenger.sendRequest();

			clientMessenger.free();
			return;
		}

		super.purgeMaster();
	}

	public boolean storeMaster()
	{
		if ((coordinationState & 0xc) != 0)
		{
			ClientMessenger clientMessenger = getClientMessenger(4);

			TransportInputStream iStream = clientMessenger.sendRequest();

			// The boolean outcome comes back as a primitive and is read with decodeBoolean, not
			// decodeObject.
			boolean result = iStream.decodeBoolean();

			clientMessenger.free();
			return result;
		}

		return super.storeMaster();
	}

	public boolean storeMaster(com.solvino.coordinator.databaseMgr.DatabaseConnection databaseConnection)
	{
		if ((coordinationState & 0xc) != 0)
		{
			ClientMessenger clientMessenger = getClientMessenger(5);

			// The connection is written with encodeCoordinatedObject, whereas event, listener and
			// handler arguments below use encodeReference.
			clientMessenger.encodeCoordinatedObject(databaseConnection);

			TransportInputStream iStream = clientMessenger.sendRequest();

			boolean result = iStream.decodeBoolean();

			clientMessenger.free();
			return result;
		}

		return super.storeMaster(databaseConnection);
	}

	public String privateGetName()
	{
		// Only bit 4 is tested here, so with bit 8 alone set, the name is read from the local
		// field.
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger clientMessenger = getClientMessenger(6);

			TransportInputStream iStream = clientMessenger.sendRequest();

			Object result = iStream.decodeObject();

			clientMessenger.free();
			return (String) result;
		}

		return name;
	}

	public void setName(String theValue)
	{
		if ((coordinationState & 4) != 0)
		{
			ClientMessenger clientMessenger = getClientMessenger(7);

			clientMessenger.encodeString(theValue);

			clientMessenger.sendRequest();

			clientMessenger.free();
			return;
		}

		// When localId is 0, the field is assigned directly with no transaction. Otherwise the
		// change is passed to the transaction as an objectUpdated update of the name attribute,
		// the field is set, and commitStatement ends the statement.
		if (localId != 0)
		{
			AbstractTransaction myTransaction = getTransaction();

			myTransaction.update(this, "name", theValue, "objectUpdated");

			name = theValue;

			myTransaction.commitStatement();
		}
		else
			name = theValue;
	}

		public void acceptEvent(SystemEvent e)
		{
			if ((coordinationState & 4) != 0)
			{
				// Operation 14 is used here while connect(IEventListener) uses 9; the number, not
				// the method's position in the class, chooses the remote operation.
				ClientMessenger clientMessenger = getClientMessenger(14);

				clientMessenger.encodeReference(e);

				clientMessenger.sendRequest();

				clientMessenger.free();
				return;
			}

			super.acceptEvent(e);
		}

		public void connect(IEventListener listener)
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger clientMessenger = getClientMessenger(9);

				clientMessenger.encodeReference(listener);

				clientMessenger.sendRequest();

				clientMessenger.free();
				return;
			}

			super.connect(listener);
		}

		public com.solvino.coordinator.eventMgr.EventAdapter connectConsumer(Object associatedObject)
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger clientMessenger = getClientMessenger(10);

				clientMessenger.encodeReference(associatedObject);

				TransportInputStream iStream = clientMessenger.sendRequest();

				// The adapter built by the remote side is decoded as an object and cast; on the
				// local path the superclass creates it.
				Object result = iStream.decodeObject();

				clientMessenger.free();
				return (com.solvino.coordinator.eventMgr.EventAdapter) result;
			}

			return super.connectConsumer(associatedObject);
		}

		public void disconnect(IEventListener eventListener)
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger clientMessenger = getClientMessenger(11);

				clientMessenger.encodeReference(eventListener);

				clientMessenger.sendRequest();

				clientMessenger.free();
				return;
			}

			super.disconnect(eventListener);
		}

		public com.solvino.coordinator.eventMgr.EventAdapter newAdapterFor(Object associatedObject)
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger clientMessenger = getClientMessenger(12);

				clientMessenger.encodeReference(associatedObject);

				TransportInputStream iStream = clientMessenger.sendRequest();

				Object result = iStream.decodeObject();

				clientMessenger.free();
				return (com.solvino.coordinator.eventMgr.EventAdapter) result;
			}

			return super.newAdapterFor(associatedObject);
		}

		public com.solvino.coordinator.eventMgr.EventChannel newSubchannel()
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger clientMessenger = getClientMessenger(13);

				TransportInputStream iStream = clientMessenger.sendRequest();

				Object result = iStream.decodeObject();

				clientMessenger.free();
				return (com.solvino.coordinator.eventMgr.EventChannel) result;
			}

			return super.newSubchannel();
		}

		public Filter getEventFilter()
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger clientMessenger = getClientMessenger(15);

				TransportInputStream iStream = clientMessenger.sendRequest();

				Object result = iStream.decodeObject();

				clientMessenger.free();
				return (Filter) result;
			}

			// The local read returns the field as stored, with no superclass call.
			return eventFilter;
		}

		public Filter getSubjectFilter()
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger clientMessenger = getClientMessenger(16);

				TransportInputStream iStream = clientMessenger.sendRequest();

				Object result = iStream.decodeObject();

				clientMessenger.free();
				return (Filter) result;
			}

			return subjectFilter;
		}

		public void setEventFilter(Filter theValue)
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger clientMessenger = getClientMessenger(17);

				clientMessenger.encodeCoordinatedObject(theValue);

				clientMessenger.sendRequest();

				clientMessenger.free();
				return;
			}

			// This uses the same transaction pattern as setName, with the update recorded under
			// the attribute name eventFilter.
			if (localId != 0)
			{
				AbstractTransaction myTransaction = getTransaction();

				myTransaction.update(this, "eventFilter", theValue, "objectUpdated");

				eventFilter = theValue;

				myTransaction.commitStatement();
			}
			else
				eventFilter = theValue;
		}

		public void setSubjectFilter(Filter theValue)
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger clientMessenger = getClientMessenger(18);

				clientMessenger.encodeCoordinatedObject(theValue);

				clientMessenger.sendRequest();

				clientMessenger.free();
				return;
			}

			// This uses the same transaction pattern, recorded under subjectFilter.
			if (localId != 0)
			{
				AbstractTransaction myTransaction = getTransaction();

				myTransaction.update(this, "subjectFilter", theValue, "objectUpdated");

				subjectFilter = theValue;

				myTransaction.commitStatement();
			}
			else
				subjectFilter = theValue;
		}

		public void acceptCompoundEvent(CompoundEvent e)
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger clientMessenger = getClientMessenger(19);

				clientMessenger.encodeReference(e);

				clientMessenger.sendRequest();

				clientMessenger.free();
				return;
			}

			super.acceptCompoundEvent(e);
		}

		public FacetEventAdapter addAssociationChangedHandler(Class associationClass,
				IEventHandler handler)
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger clientMessenger = getClientMessenger(20);

				// The class goes through encodeClass and the handler by reference, in parameter
				// order.
				clientMessenger.encodeClass(associationClass);

				clientMessenger.encodeReference(handler);

				TransportInputStream iStream = clientMessenger.sendRequest();

				Object result = iStream.decodeObject();

				clientMessenger.free();
				return (FacetEventAdapter) result;
			}

			return super.addAssociationChangedHandler(associationClass, handler);
		}

		public FacetEventAdapter addEventHandler(String eventName, Class eventClass, IEventHandler handler)
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger clientMessenger = getClientMessenger(21);

				// The name, class and handler are written in that order before the request is
				// sent.
				clientMessenger.encodeString(eventName);

				clientMessenger.encodeClass(eventClass);

				clientMessenger.encodeReference(handler);

				TransportInputStream iStream = clientMessenger.sendRequest();

				Object result = iStream.decodeObject();

				clientMessenger.free();
				return (FacetEventAdapter) result;
			}

			return super.addEventHandler(eventName, eventClass, handler);
		}

		public FacetEventAdapter addObjectUpdatedHandler(Class associationClass,
				IEventHandler handler)
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger clientMessenger = getClientMessenger(22);

				clientMessenger.encodeClass(associationClass);

				clientMessenger.encodeReference(handler);

				TransportInputStream iStream = clientMessenger.sendRequest();

				Object result = iStream.decodeObject();

				clientMessenger.free();
				return (FacetEventAdapter) result;
			}

			return super.addObjectUpdatedHandler(associationClass, handler);
		}

		public void connect()
		{
			if ((coordinationState & 4) != 0)
			{
				// The no-argument connect sends only its operation number, 23.
				ClientMessenger clientMessenger = getClientMessenger(23);

				clientMessenger.sendRequest();

				clientMessenger.free();
				return;
			}

			super.connect();
		}

		public void deliver(SystemEvent event, IEventHandler handler)
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger clientMessenger = getClientMessenger(24);

				// The event and handler are written in parameter order.
				clientMessenger.encodeReference(event);

				clientMessenger.encodeReference(handler);

				clientMessenger.sendRequest();

				clientMessenger.free();
				return;
			}

			super.deliver(event, handler);
		}

		public void distributeEvent(SystemEvent event)
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger clientMessenger = getClientMessenger(25);

				clientMessenger.encodeReference(event);

				clientMessenger.sendRequest();

				clientMessenger.free();
				return;
			}

			super.distributeEvent(event);
		}

		public FacetEventAdapter listenForEvents(String eventName, Class eventClass,
				IEventHandler handler)
		{
			if ((coordinationState & 4) != 0)
			{
				ClientMessenger clientMessenger = getClientMessenger(26);

				clientMessenger.encodeString(eventName);

				clientMessenger.encodeClass(eventClass);

				clientMessenger.encodeReference(handler);

				TransportInputStream iStream = clientMessenger.sendRequest();

				Object result = iStream.decodeObject();

				clientMessenger.free();
				return (FacetEventAdapter) result;
			}

			return super.listenForEvents(eventName, eventClass, handler);
		}

	/**
	 * Encode the state of this object to the specified <i>oStream</i>. <br><br>
	 * NOTE: This method does not encode the state of associated objects.
	 */
	public void encodeState(TransportOutputStream oStream)
	{
		// Fields are written in a fixed order that decodeState reads back one for one: the
		// coordination bits as a short, then name, listeners, both filters, the bindings table,
		// and last the queue and thread as references. Adding or reordering a field means changing
		// both methods together.
		oStream.encodeShort(coordinationState);
		oStream.encodeString(name);
		oStream.encodeCollection(listeners);
		oStream.encodeCoordinatedObject(eventFilter);
		oStream.encodeCoordinatedObject(subjectFilter);
		oStream.encodeHashMap(bindingsTable);
		oStream.encodeReference(facetEventQueue);
		oStream.encodeReference(facetEventThread);
	}

	/**
	 * Decode the state of this <i>object</i> from the specified
	 * <i>iStream</i>. <br><br>
	 * NOTE: This method does not decode the state of associated objects.
	 */
	public void decodeState(TransportInputStream iStream)
	{
		// Every field after the first is read with decodeObject and cast, so a stream written in
		// another order either throws ClassCastException or fills the wrong field.
		coordinationState = iStream.decodeShort();
		name = (String) iStream.decodeObject();
		listeners = (WeakSequence) iStream.decodeObject();
		eventFilter = (Filter) iStream.decodeObject();
		subjectFilter = (Filter) iStream.decodeObject();
		bindingsTable = (HashMap) iStream.decodeObject();
		facetEventQueue = (FacetEventQueue) iStream.decodeObject();
		facetEventThread = (FacetEventThread) iStream.decodeObject();
	}

	/**
	 * @ensemble.ignore
	 */
	public boolean isCoordinated()
	{
		// This always returns true for this class.
		return true;
	}

	/**
	 * @ensemble.ignore
	 */
	public void copyFrom(CoordinatedObject co)
	{
		// co must be a FacetEventAdapterX or the cast throws ClassCastException. Fields are
		// assigned, not cloned, so both objects then share the same listeners, table, queue and
		// thread. coordinationState is not copied and keeps its current value.
		name = ((FacetEventAdapterX)co).name;
		listeners = ((FacetEventAdapterX)co).listeners;
		eventFilter = ((FacetEventAdapterX)co).eventFilter;
		subjectFilter = ((FacetEventAdapterX)co).subjectFilter;
		bindingsTable = ((FacetEventAdapterX)co).bindingsTable;
		facetEventQueue = ((FacetEventAdapterX)co).facetEventQueue;
		facetEventThread = ((FacetEventAdapterX)co).facetEventThread;
	}

	/**
	 * The descriptors for Ensemble exported methods
	 */
	public static String[] getExportDescriptors()
	{
		// Entries come in pairs: an even slot holds a method name and the next odd slot its
		// parameter types in JVM descriptor form, so 16 slots describe 8 methods. For example,
		// slot 10 is deliver and slot 11 joins the SystemEvent and IEventHandler descriptors. Slot
		// 9, the parameter slot for connect, is never assigned and stays null; connect takes no
		// parameters.
		String[] exportDescriptors = new String[16];

		exportDescriptors[0] = "acceptCompoundEvent";
		exportDescriptors[1] =
				"Lcom/solvino/coordinator/eventMgr/CompoundEvent;";
		exportDescriptors[2] = "addAssociationChangedHandler";
		exportDescriptors[3] = "Ljava/lang/Class;" +
				"Lcom/welralin/anyware/common/ui/af/facet/IEventHandler;";
		exportDescriptors[4] = "addEventHandler";
		exportDescriptors[5] = "Ljava/lang/String;" +
				"Ljava/lang/Class;" +
				"Lcom/welralin/anyware/common/ui/af/facet/IEventHandler;";
		exportDescriptors[6] = "addObjectUpdatedHandler";
		exportDescriptors[7] = "Ljava/lang/Class;" +
				"Lcom/welralin/anyware/common/ui/af/facet/IEventHandler;";
		exportDescriptors[8] = "connect";
		exportDescriptors[10] = "deliver";
		exportDescriptors[11] = "Lcom/solvino/coordinator/eventMgr/SystemEvent;" +
				"Lcom/welralin/anyware/common/ui/af/facet/IEventHandler;";
		exportDescriptors[12] = "distributeEvent";
		exportDescriptors[13] = "Lcom/solvino/coordinator/eventMgr/SystemEvent;";
		exportDescriptors[14] = "listenForEvents";
		exportDescriptors[15] = "Ljava/lang/String;" +
				"Ljava/lang/Class;" +
				"Lcom/welralin/anyware/common/ui/af/facet/IEventHandler;";
		return exportDescriptors;
	}
}
