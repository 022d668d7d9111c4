/*
 * Runs each EventAdapter operation either locally or as a remote request, chosen by bits of
 * coordinationState. When the tested bits are set, a method gets a ClientMessenger for its own
 * integer operation code, encodes its arguments in parameter order, sends the request, decodes any
 * reply and frees the messenger in a finally block. Otherwise it calls the superclass or reads or
 * writes the field directly. Local setters record the change through the current transaction when
 * localId is nonzero. encodeState and decodeState carry the fields in one fixed order, and
 * getExportDescriptors lists method names with parameter descriptors.
 */
package com.solvino.coordinator.eventMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.Sequence;

public class EventAdapterX extends EventAdapter {


public void deleteMaster() {
// The mask 0xc is nonzero when either the bit with value 4 or the bit with value 8 is set. For
// example, a state of 8 forwards this call, while privateGetName and the methods after it test
// only the bit with value 4 and would run locally.
if( (coordinationState&0xc) != 0) {
// Every method in this class passes a different code to getClientMessenger, and that code is what
// selects the operation in the request.
ClientMessenger messenger = getClientMessenger(0);
try {
messenger.sendRequest();
} finally {
// Freeing in finally releases the messenger even when sendRequest throws.
messenger.free();
}
}
else super.deleteMaster();
}

public void disableResourceCommits() {
if( (coordinationState&0xc) != 0) {
ClientMessenger messenger = getClientMessenger(1);
try {
messenger.sendRequest();
} finally {
messenger.free();
}
}
else super.disableResourceCommits();
}

public Sequence performQuery(String query, Filter filter) {
if((coordinationState&0xc) != 0) {
ClientMessenger messenger = getClientMessenger(2);
try {
// Arguments are encoded before sendRequest, and the order of these calls is the order they travel
// in the request.
messenger.encodeString(query);
messenger.encodeCoordinatedObject(filter);
// The reply is decoded as a plain object and cast. A reply of another type raises
// ClassCastException here, still inside the try, so the messenger is still freed.
return (Sequence)messenger.sendRequest().decodeObject();
} finally {
messenger.free();
}
}
else return super.performQuery(query, filter);
}

public void purgeMaster() {
if( (coordinationState&0xc) != 0) {
ClientMessenger messenger = getClientMessenger(3);
try {
messenger.sendRequest();
} finally {
messenger.free();
}
}
else super.purgeMaster();
}

public boolean storeMaster() {
if((coordinationState&0xc) != 0) {
ClientMessenger messenger = getClientMessenger(4);
try {
return messenger.sendRequest().decodeBoolean();
} finally {
messenger.free();
}
}
else return super.storeMaster();
}

public boolean storeMaster(DatabaseConnection connection) {
if((coordinationState&0xc) != 0) {
ClientMessenger messenger = getClientMessenger(5);
try {
messenger.encodeCoordinatedObject(connection);
return messenger.sendRequest().decodeBoolean();
} finally {
messenger.free();
}
}
else return super.storeMaster(connection);
}

public String privateGetName() {
// Only the bit with value 4 is tested here. When it is clear, the name field is returned directly
// with no superclass call.
if((coordinationState&4) != 0) {
ClientMessenger messenger = getClientMessenger(6);
try {
return (String)messenger.sendRequest().decodeObject();
} finally {
messenger.free();
}
}
else return name;
}

public void setName(String value) {
if((coordinationState&4) != 0) {
ClientMessenger messenger = getClientMessenger(7);
try {
messenger.encodeString(value);
messenger.sendRequest();
} finally {
messenger.free();
}
}
else {
// A localId of 0 takes the plain-assignment branch with no transaction record.
if(localId != 0) {
AbstractTransaction transaction = getTransaction();
// update is given the new value while name still holds the old one. The field is assigned next,
// and commitStatement runs only after that assignment.
transaction.update(this, "name", value, "objectUpdated");
name = value;
transaction.commitStatement();
}
else name = value;
}
}

public void acceptEvent(SystemEvent event) {
if((coordinationState&4) != 0) {
ClientMessenger messenger = getClientMessenger(14);
try {
// Events and listeners are sent by encodeReference, while filters and connections elsewhere go
// through encodeCoordinatedObject.
messenger.encodeReference(event);
messenger.sendRequest();
} finally {
messenger.free();
}
}
else super.acceptEvent(event);
}

public void connect(IEventListener listener) {
if((coordinationState&4) != 0) {
ClientMessenger messenger = getClientMessenger(9);
try {
messenger.encodeReference(listener);
messenger.sendRequest();
} finally {
messenger.free();
}
}
else super.connect(listener);
}

public EventAdapter connectConsumer(Object consumer) {
if((coordinationState&4) != 0) {
ClientMessenger messenger = getClientMessenger(10);
try {
messenger.encodeReference(consumer);
return (EventAdapter)messenger.sendRequest().decodeObject();
} finally {
messenger.free();
}
}
else return super.connectConsumer(consumer);
}

public void disconnect(IEventListener listener) {
if((coordinationState&4) != 0) {
ClientMessenger messenger = getClientMessenger(11);
try {
messenger.encodeReference(listener);
messenger.sendRequest();
} finally {
messenger.free();
}
}
else super.disconnect(listener);
}

public EventAdapter newAdapterFor(Object consumer) {
if((coordinationState&4) != 0) {
ClientMessenger messenger = getClientMessenger(12);
try {
messenger.encodeReference(consumer);
return (EventAdapter)messenger.sendRequest().decodeObject();
} finally {
messenger.free();
}
}
else return super.newAdapterFor(consumer);
}

public EventChannel newSubchannel() {
if((coordinationState&4) != 0) {
ClientMessenger messenger = getClientMessenger(13);
try {
return (EventChannel)messenger.sendRequest().decodeObject();
} finally {
messenger.free();
}
}
else return super.newSubchannel();
}

public Filter getEventFilter() {
if((coordinationState&4) != 0) {
ClientMessenger messenger = getClientMessenger(15);
try {
return (Filter)messenger.sendRequest().decodeObject();
} finally {
messenger.free();
}
}
else return eventFilter;
}

public Filter getSubjectFilter() {
if((coordinationState&4) != 0) {
ClientMessenger messenger = getClientMessenger(16);
try {
return (Filter)messenger.sendRequest().decodeObject();
} finally {
messenger.free();
}
}
else return subjectFilter;
}

public void setEventFilter(Filter filter) {
if((coordinationState&4) != 0) {
ClientMessenger messenger = getClientMessenger(17);
try {
messenger.encodeCoordinatedObject(filter);
messenger.sendRequest();
} finally {
messenger.free();
}
}
else {
// This is the same transaction pattern as setName, and the string passed to update names the field
// being changed.
if(localId != 0) {
AbstractTransaction transaction = getTransaction();
transaction.update(this, "eventFilter", filter, "objectUpdated");
eventFilter = filter;
transaction.commitStatement();
}
else eventFilter = filter;
}
}

public void setSubjectFilter(Filter filter) {
if((coordinationState&4) != 0) {
ClientMessenger messenger = getClientMessenger(18);
try {
messenger.encodeCoordinatedObject(filter);
messenger.sendRequest();
} finally {
messenger.free();
}
}
else {
if(localId != 0) {
AbstractTransaction transaction = getTransaction();
transaction.update(this, "subjectFilter", filter, "objectUpdated");
subjectFilter = filter;
transaction.commitStatement();
}
else subjectFilter = filter;
}
}

public void acceptCompoundEvent(CompoundEvent event) {
if((coordinationState&4) != 0) {
ClientMessenger messenger = getClientMessenger(19);
try {
messenger.encodeReference(event);
messenger.sendRequest();
} finally {
messenger.free();
}
}
else super.acceptCompoundEvent(event);
}


public void distributeEvent(SystemEvent event) {
if((coordinationState&4) != 0) {
ClientMessenger messenger = getClientMessenger(20);
try {
messenger.encodeReference(event);
messenger.sendRequest();
} finally {
messenger.free();
}
}
else super.distributeEvent(event);
}

public com.solvino.coordinator.eventMgr.EventAdapter.EventConsumerBinding getBinding(EventType type) {
if((coordinationState&4) != 0) {
ClientMessenger messenger = getClientMessenger(21);
try {
messenger.encodeReference(type);
return (com.solvino.coordinator.eventMgr.EventAdapter.EventConsumerBinding)messenger.sendRequest().decodeObject();
} finally {
messenger.free();
}
}
else return super.getBinding(type);
}

/**
 * No cast is applied because the consumer may be any object.
 */
public Object getConsumer() {
if((coordinationState&4) != 0) {
ClientMessenger messenger = getClientMessenger(22);
try {
return messenger.sendRequest().decodeObject();
} finally {
messenger.free();
}
}
else return consumer;
}

public EventAdapter listenForEvents(String typeName) {
if((coordinationState&4) != 0) {
ClientMessenger messenger = getClientMessenger(23);
try {
messenger.encodeString(typeName);
return (EventAdapter)messenger.sendRequest().decodeObject();
} finally {
messenger.free();
}
}
else return super.listenForEvents(typeName);
}

public EventAdapter listenForEvents(String typeName, String selector) {
if((coordinationState&4) != 0) {
ClientMessenger messenger = getClientMessenger(24);
try {
messenger.encodeString(typeName);
messenger.encodeString(selector);
return (EventAdapter)messenger.sendRequest().decodeObject();
} finally {
messenger.free();
}
}
else return super.listenForEvents(typeName, selector);
}

public void setConsumer(Object newConsumer) {
if((coordinationState&4) != 0) {
ClientMessenger messenger = getClientMessenger(25);
try {
messenger.encodeReference(newConsumer);
messenger.sendRequest();
} finally {
messenger.free();
}
}
else {
if(localId != 0) {
AbstractTransaction transaction = getTransaction();
transaction.update(this, "consumer", newConsumer, "objectUpdated");
consumer = newConsumer;
transaction.commitStatement();
}
else consumer = newConsumer;
}
}



/**
 * Writes coordinationState first and then each field in a fixed order that decodeState reads back.
 * Adding or reordering a field needs the same change in both methods.
 */
public void encodeState(TransportOutputStream out) {
out.encodeShort(coordinationState);
out.encodeString(name);
out.encodeCollection(listeners);
out.encodeCoordinatedObject(eventFilter);
out.encodeCoordinatedObject(subjectFilter);
out.encodeReference(consumer);
out.encodeReference(bindings);
}

/**
 * Reads the values in the order encodeState wrote them: a short for the state, then one
 * decodeObject with a cast per field. Reading out of step either fails with ClassCastException or
 * assigns a value to the wrong field of the same type.
 */
public void decodeState(TransportInputStream in) {
coordinationState = in.decodeShort();
name = (String)in.decodeObject();
listeners = (com.solvino.coordinator.utilities.WeakSequence)in.decodeObject();
eventFilter = (Filter)in.decodeObject();
subjectFilter = (Filter)in.decodeObject();
consumer = in.decodeObject();
bindings = (com.solvino.coordinator.eventMgr.EventAdapter.EventConsumerBinding)in.decodeObject();
}
public boolean isCoordinated() {return true;}

/**
 * Copies every field that encodeState writes except coordinationState. The argument is cast to
 * EventAdapterX, so any other CoordinatedObject raises ClassCastException. References are assigned
 * directly, so both objects end up holding the same listeners sequence, filters and bindings.
 */
public void copyFrom(CoordinatedObject object) {
name = ((EventAdapterX)object).name;
listeners = ((EventAdapterX)object).listeners;
eventFilter = ((EventAdapterX)object).eventFilter;
subjectFilter = ((EventAdapterX)object).subjectFilter;
consumer = ((EventAdapterX)object).consumer;
bindings = ((EventAdapterX)object).bindings;
}
public static String[] getExportDescriptors() {
// The array is flat and alternates a method name with its parameter descriptor in JVM
// type-descriptor form, with null for a method that takes no parameters. The numbered comment
// gives each name's index, so a method's pair sits at 2k and 2k+1.
return new String[] {
/* 0 */ "acceptCompoundEvent", "Lcom/solvino/coordinator/eventMgr/CompoundEvent;", 
/* 2 */ "distributeEvent", "Lcom/solvino/coordinator/eventMgr/SystemEvent;", 
/* 4 */ "getBinding", "Lcom/solvino/coordinator/eventMgr/EventType;", 
/* 6 */ "getConsumer", null, 
/* 8 */ "listenForEvents", "Ljava/lang/String;", 
/* 10 */ "listenForEvents", "Ljava/lang/String;Ljava/lang/String;", 
/* 12 */ "setConsumer", "Ljava/lang/Object;", 
    };
}
}
