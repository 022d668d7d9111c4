/*
 * Wraps each SwingEventAdapter operation in a check of the coordinationState bits. When the tested
 * bit is set, the call becomes a request on a ClientMessenger chosen by a fixed method number:
 * arguments are encoded in parameter order, and any reply is decoded from what sendRequest
 * returns. Otherwise the superclass method runs, or the field is read or written directly. Setters
 * on a local object with a nonzero localId also record the change through the object's
 * transaction. encodeState and decodeState carry the same fields in the same order, and copyFrom
 * takes them over from another instance.
 */
package com.solvino.coordinator.uif;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.eventMgr.CompoundEvent;
import com.solvino.coordinator.eventMgr.EventAdapter;
import com.solvino.coordinator.eventMgr.EventChannel;
import com.solvino.coordinator.eventMgr.EventType;
import com.solvino.coordinator.eventMgr.IEventListener;
import com.solvino.coordinator.eventMgr.SystemEvent;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.Sequence;
import com.solvino.coordinator.utilities.WeakSequence;

/**
   Coordinated form of SwingEventAdapter.  When the coordination state bits mark
   the object as remote, each call is forwarded through a ClientMessenger under
   its method number; otherwise it runs locally.
*/
public class SwingEventAdapterX extends SwingEventAdapter
{
/**
 * Methods up to storeMaster test mask 0xc, so either bit 4 or bit 8 sends the call away. For
 * example, a state of 8 forwards this call but runs the name, filter and consumer accessors below
 * locally, since those test bit 4 alone.
 */
public void deleteMaster()
{
	if ((coordinationState & 0xc) != 0)
	{
		// Every forwarded call takes the same steps: get a messenger for the method number, encode
		// the arguments, send, then free the messenger. The number must match what the receiving
		// side expects for this method.
		ClientMessenger messenger = getClientMessenger(0);
		messenger.sendRequest();
		messenger.free();
	}
	else
		super.deleteMaster();
}
public void disableResourceCommits()
{
	if ((coordinationState & 0xc) != 0)
	{
		ClientMessenger messenger = getClientMessenger(1);
		messenger.sendRequest();
		messenger.free();
	}
	else
		super.disableResourceCommits();
}
public Sequence performQuery(String resourceName, com.solvino.coordinator.queryMgr.Filter filter)
{
	if ((coordinationState & 0xc) != 0)
	{
		ClientMessenger messenger = getClientMessenger(2);
		messenger.encodeString(resourceName);
		messenger.encodeCoordinatedObject(filter);
		// The reply is decoded from the value sendRequest returns before free is called, and the
		// cast assumes the other side answers with a Sequence.
		Sequence result = (Sequence)messenger.sendRequest().decodeObject();
		messenger.free();
		return result;
	}
	else
		return super.performQuery(resourceName,filter);
}
public void purgeMaster()
{
	if ((coordinationState & 0xc) != 0)
	{
		ClientMessenger messenger = getClientMessenger(3);
		messenger.sendRequest();
		messenger.free();
	}
	else
		super.purgeMaster();
}
public boolean storeMaster()
{
	if ((coordinationState & 0xc) != 0)
	{
		ClientMessenger messenger = getClientMessenger(4);
		boolean result = messenger.sendRequest().decodeBoolean();
		messenger.free();
		return result;
	}
	else
		return super.storeMaster();
}
public boolean storeMaster(DatabaseConnection connection)
{
	if ((coordinationState & 0xc) != 0)
	{
		ClientMessenger messenger = getClientMessenger(5);
		messenger.encodeCoordinatedObject(connection);
		boolean result = messenger.sendRequest().decodeBoolean();
		messenger.free();
		return result;
	}
	else
		return super.storeMaster(connection);
}
public String privateGetName()
{
	// Bit 4 alone decides here; with it clear, the name field is returned as stored, without going
	// through a superclass getter.
	if ((coordinationState & 4) != 0)
	{
		ClientMessenger messenger = getClientMessenger(6);
		String result = (String)messenger.sendRequest().decodeObject();
		messenger.free();
		return result;
	}
	else
		return name;
}
public void setName(String name)
{
	if ((coordinationState & 4) != 0)
	{
		ClientMessenger messenger = getClientMessenger(7);
		messenger.encodeString(name);
		messenger.sendRequest();
		messenger.free();
	}
	else if (localId != 0)
	{
		// A local object with a nonzero localId reports the change to its transaction. update is
		// called while the field still holds its previous value, then the field is set, then
		// commitStatement runs. With localId zero the field is simply assigned.
		AbstractTransaction transaction = getTransaction();
		transaction.update(this,"name",name,"objectUpdated");
		this.name = name;
		transaction.commitStatement();
	}
	else
		this.name = name;
}
public void acceptEvent(SystemEvent event)
{
	if ((coordinationState & 4) != 0)
	{
		ClientMessenger messenger = getClientMessenger(14);
		// Arguments that are neither strings nor filters go through encodeReference. acceptEvent
		// uses number 14 while distributeEvent uses 26, so the numbers do not follow the order of
		// methods in this class.
		messenger.encodeReference(event);
		messenger.sendRequest();
		messenger.free();
	}
	else
		super.acceptEvent(event);
}
public void connect(IEventListener listener)
{
	if ((coordinationState & 4) != 0)
	{
		ClientMessenger messenger = getClientMessenger(9);
		messenger.encodeReference(listener);
		messenger.sendRequest();
		messenger.free();
	}
	else
		super.connect(listener);
}
public EventAdapter connectConsumer(Object consumer)
{
	if ((coordinationState & 4) != 0)
	{
		ClientMessenger messenger = getClientMessenger(10);
		messenger.encodeReference(consumer);
		// The returned adapter is whatever the other side's reply decodes to; no adapter is built
		// on this side when forwarding.
		EventAdapter result = (EventAdapter)messenger.sendRequest().decodeObject();
		messenger.free();
		return result;
	}
	else
		return super.connectConsumer(consumer);
}
public void disconnect(IEventListener listener)
{
	if ((coordinationState & 4) != 0)
	{
		ClientMessenger messenger = getClientMessenger(11);
		messenger.encodeReference(listener);
		messenger.sendRequest();
		messenger.free();
	}
	else
		super.disconnect(listener);
}
public EventAdapter newAdapterFor(Object subject)
{
	if ((coordinationState & 4) != 0)
	{
		ClientMessenger messenger = getClientMessenger(12);
		messenger.encodeReference(subject);
		EventAdapter result = (EventAdapter)messenger.sendRequest().decodeObject();
		messenger.free();
		return result;
	}
	else
		return super.newAdapterFor(subject);
}
public EventChannel newSubchannel()
{
	if ((coordinationState & 4) != 0)
	{
		ClientMessenger messenger = getClientMessenger(13);
		EventChannel result = (EventChannel)messenger.sendRequest().decodeObject();
		messenger.free();
		return result;
	}
	else
		return super.newSubchannel();
}
public Filter getEventFilter()
{
	if ((coordinationState & 4) != 0)
	{
		ClientMessenger messenger = getClientMessenger(15);
		Filter result = (Filter)messenger.sendRequest().decodeObject();
		messenger.free();
		return result;
	}
	else
		return eventFilter;
}
public Filter getSubjectFilter()
{
	if ((coordinationState & 4) != 0)
	{
		ClientMessenger messenger = getClientMessenger(16);
		Filter result = (Filter)messenger.sendRequest().decodeObject();
		messenger.free();
		return result;
	}
	else
		return subjectFilter;
}
public void setEventFilter(Filter eventFilter)
{
	if ((coordinationState & 4) != 0)
	{
		ClientMessenger messenger = getClientMessenger(17);
		// Filters are sent with encodeCoordinatedObject, whereas listeners, consumers and events
		// are sent by reference.
		messenger.encodeCoordinatedObject(eventFilter);
		messenger.sendRequest();
		messenger.free();
	}
	else if (localId != 0)
	{
		AbstractTransaction transaction = getTransaction();
		transaction.update(this,"eventFilter",eventFilter,"objectUpdated");
		this.eventFilter = eventFilter;
		transaction.commitStatement();
	}
	else
		this.eventFilter = eventFilter;
}
public void setSubjectFilter(Filter subjectFilter)
{
	if ((coordinationState & 4) != 0)
	{
		ClientMessenger messenger = getClientMessenger(18);
		messenger.encodeCoordinatedObject(subjectFilter);
		messenger.sendRequest();
		messenger.free();
	}
	else if (localId != 0)
	{
		AbstractTransaction transaction = getTransaction();
		transaction.update(this,"subjectFilter",subjectFilter,"objectUpdated");
		this.subjectFilter = subjectFilter;
		transaction.commitStatement();
	}
	else
		this.subjectFilter = subjectFilter;
}
public void acceptCompoundEvent(CompoundEvent event)
{
	if ((coordinationState & 4) != 0)
	{
		ClientMessenger messenger = getClientMessenger(19);
		messenger.encodeReference(event);
		messenger.sendRequest();
		messenger.free();
	}
	else
		super.acceptCompoundEvent(event);
}
public void distributeEvent(SystemEvent event)
{
	if ((coordinationState & 4) != 0)
	{
		ClientMessenger messenger = getClientMessenger(26);
		messenger.encodeReference(event);
		messenger.sendRequest();
		messenger.free();
	}
	else
		super.distributeEvent(event);
}
public EventConsumerBinding getBinding(EventType eventType)
{
	if ((coordinationState & 4) != 0)
	{
		ClientMessenger messenger = getClientMessenger(21);
		messenger.encodeReference(eventType);
		EventConsumerBinding result = (EventConsumerBinding)messenger.sendRequest().decodeObject();
		messenger.free();
		return result;
	}
	else
		return super.getBinding(eventType);
}
public Object getConsumer()
{
	if ((coordinationState & 4) != 0)
	{
		ClientMessenger messenger = getClientMessenger(22);
		Object result = messenger.sendRequest().decodeObject();
		messenger.free();
		return result;
	}
	else
		return consumer;
}
public EventAdapter listenForEvents(String methodName)
{
	if ((coordinationState & 4) != 0)
	{
		ClientMessenger messenger = getClientMessenger(23);
		messenger.encodeString(methodName);
		EventAdapter result = (EventAdapter)messenger.sendRequest().decodeObject();
		messenger.free();
		return result;
	}
	else
		return super.listenForEvents(methodName);
}
public EventAdapter listenForEvents(String methodName, String signature)
{
	if ((coordinationState & 4) != 0)
	{
		ClientMessenger messenger = getClientMessenger(24);
		messenger.encodeString(methodName);
		messenger.encodeString(signature);
		EventAdapter result = (EventAdapter)messenger.sendRequest().decodeObject();
		messenger.free();
		return result;
	}
	else
		return super.listenForEvents(methodName,signature);
}
public void setConsumer(Object consumer)
{
	if ((coordinationState & 4) != 0)
	{
		ClientMessenger messenger = getClientMessenger(25);
		messenger.encodeReference(consumer);
		messenger.sendRequest();
		messenger.free();
	}
	else if (localId != 0)
	{
		AbstractTransaction transaction = getTransaction();
		transaction.update(this,"consumer",consumer,"objectUpdated");
		this.consumer = consumer;
		transaction.commitStatement();
	}
	else
		this.consumer = consumer;
}
/**
 * The field order here is the stream format: decodeState reads the fields back in exactly this
 * order, so adding or moving a field needs the same change in both methods.
 */
public void encodeState(TransportOutputStream stream)
{
	stream.encodeShort(coordinationState);
	stream.encodeString(name);
	stream.encodeCollection(listeners);
	stream.encodeCoordinatedObject(eventFilter);
	stream.encodeCoordinatedObject(subjectFilter);
	stream.encodeReference(consumer);
	stream.encodeReference(bindings);
}
public void decodeState(TransportInputStream stream)
{
	// coordinationState is read first, so once decoding finishes the restored bits decide whether
	// later calls on this object forward or run locally.
	coordinationState = stream.decodeShort();
	name = (String)stream.decodeObject();
	listeners = (WeakSequence)stream.decodeObject();
	eventFilter = (Filter)stream.decodeObject();
	subjectFilter = (Filter)stream.decodeObject();
	consumer = stream.decodeObject();
	bindings = (EventConsumerBinding)stream.decodeObject();
}
public boolean isCoordinated()
{
	// Always true for this class, unlike the plain SwingEventAdapter it extends.
	return true;
}
/**
 * Assigns field references from the other instance, so both then share the same listeners
 * collection, filters, consumer and bindings. coordinationState is left as it was. An argument
 * that is not a SwingEventAdapterX throws ClassCastException at the first cast.
 */
public void copyFrom(CoordinatedObject aCoordinatedObject)
{
	name = ((SwingEventAdapterX)aCoordinatedObject).name;
	listeners = ((SwingEventAdapterX)aCoordinatedObject).listeners;
	eventFilter = ((SwingEventAdapterX)aCoordinatedObject).eventFilter;
	subjectFilter = ((SwingEventAdapterX)aCoordinatedObject).subjectFilter;
	consumer = ((SwingEventAdapterX)aCoordinatedObject).consumer;
	bindings = ((SwingEventAdapterX)aCoordinatedObject).bindings;
}
/**
 * Returns pairs of a method name and its JVM type descriptor; only distributeEvent, taking a
 * SystemEvent, is listed.
 */
public static String[] getExportDescriptors()
{
	return new String[] {
		"distributeEvent","Lcom/solvino/coordinator/eventMgr/SystemEvent;",
		};
}
}
