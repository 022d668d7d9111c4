/*
 * Each public operation of GlobalDirectory is overridden here behind a test of coordinationState
 * bits: when the tested bit is set, the call becomes a numbered request on a ClientMessenger, and
 * otherwise the inherited local code runs. Every remote path takes the same steps in the same
 * order: get the messenger for the request number, encode the arguments in parameter order, call
 * sendRequest, read any result from the returned stream, then free the messenger. The master and
 * query operations test mask 0xc, while the naming, event and collection operations test only bit
 * 4. encodeState, decodeState and copyFrom move the name, listeners, servers and local server
 * between instances, and getExportDescriptors lists a subset of the methods by JVM descriptor.
 */
package com.solvino.coordinator.systemMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.NamedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.eventMgr.CompoundEvent;
import com.solvino.coordinator.eventMgr.EventAdapter;
import com.solvino.coordinator.eventMgr.EventChannel;
import com.solvino.coordinator.eventMgr.IEventListener;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;
import com.solvino.coordinator.utilities.WeakSequence;

import java.util.Collection;
import java.util.Iterator;

// When the checked coordination state bits are set, each call is sent as a
// request through a client messenger instead of running locally.
public class GlobalDirectoryX extends GlobalDirectory
{
public void deleteMaster()
{
  // Mask 0xc tests two bits, so a state of 4, 8 or 12 sends this call remotely. For example, with
  // a state of 8 this method goes remote, while the methods below that test only bit 4 still run
  // locally (8 & 4 is 0).
  if (((coordinationState&0xc) != 0))
  {
    // Request number 0 selects this operation. Every method in this class passes a different
    // number, and nothing is encoded here because the method takes no arguments.
    ClientMessenger messenger = this.getClientMessenger(0);
    messenger.sendRequest();
    // The messenger is freed only after sendRequest has returned, so it is not released before the
    // request goes out. For a void call the returned stream is not read.
    messenger.free();
  }
  else
  {
    super.deleteMaster();
  }
}

public void disableResourceCommits()
{
  // Same two-bit test as deleteMaster, so states 4, 8 and 12 all take the remote path.
  if (((coordinationState&0xc) != 0))
  {
    ClientMessenger messenger = this.getClientMessenger(1);
    messenger.sendRequest();
    messenger.free();
  }
  else
  {
    super.disableResourceCommits();
  }
}

public Sequence performQuery(String queryString, Filter filter)
{
  if (((coordinationState&0xc) != 0))
  {
    ClientMessenger messenger = this.getClientMessenger(2);
    // Arguments are written in parameter order, the query string before the filter. Swapping these
    // two lines changes the layout of the request.
    messenger.encodeString(queryString);
    messenger.encodeCoordinatedObject(filter);
    // The reply is read as a plain object and cast on return. A reply of any other type raises
    // ClassCastException in the caller.
    Object result = messenger.sendRequest().decodeObject();
    messenger.free();
    return (Sequence)result;
  }
  else
  {
    return super.performQuery(queryString, filter);
  }
}

public void purgeMaster()
{
  // No arguments are encoded; only request number 3 distinguishes this call from the other
  // argument-free master operations.
  if (((coordinationState&0xc) != 0))
  {
    ClientMessenger messenger = this.getClientMessenger(3);
    messenger.sendRequest();
    messenger.free();
  }
  else
  {
    super.purgeMaster();
  }
}

public boolean storeMaster()
{
  if (((coordinationState&0xc) != 0))
  {
    ClientMessenger messenger = this.getClientMessenger(4);
    // Boolean results are read with decodeBoolean instead of decodeObject, so no cast is needed
    // before returning.
    boolean result = messenger.sendRequest().decodeBoolean();
    messenger.free();
    return result;
  }
  else
  {
    return super.storeMaster();
  }
}

public boolean storeMaster(DatabaseConnection connection)
{
  if (((coordinationState&0xc) != 0))
  {
    ClientMessenger messenger = this.getClientMessenger(5);
    // The connection is written with encodeCoordinatedObject, the same encoding the query methods
    // use for a Filter, not with encodeReference.
    messenger.encodeCoordinatedObject(connection);
    boolean result = messenger.sendRequest().decodeBoolean();
    messenger.free();
    return result;
  }
  else
  {
    return super.storeMaster(connection);
  }
}

public String privateGetName()
{
  // From here on only bit 4 is tested, so a state of 8 alone leaves naming, event and collection
  // calls local, while 4 or 12 sends them remote.
  if (((coordinationState&4) != 0))
  {
    ClientMessenger messenger = this.getClientMessenger(6);
    Object result = messenger.sendRequest().decodeObject();
    messenger.free();
    return (String)result;
  }
  else
  {
    // The local path returns the field directly instead of delegating to the superclass.
    return name;
  }
}

public void setName(String name)
{
  // There are three paths: remote when bit 4 is set, a transactional update when localId is
  // nonzero, and a plain field write otherwise.
  if (((coordinationState&4) != 0))
  {
    ClientMessenger messenger = this.getClientMessenger(7);
    messenger.encodeString(name);
    messenger.sendRequest();
    messenger.free();
  }
  else if (localId != 0)
  {
    // The update is recorded with the new value before the field changes, and commitStatement runs
    // only after the assignment, so the recorded statement brackets the write under the event name
    // objectUpdated.
    AbstractTransaction transaction = this.getTransaction();
    transaction.update(this, "name", name, "objectUpdated");
    this.name = name;
    transaction.commitStatement();
  }
  else
  {
    // With localId zero this branch involves no transaction, so the change is held only in the
    // field.
    this.name = name;
  }
}

public void connect(IEventListener listener)
{
  if (((coordinationState&4) != 0))
  {
    ClientMessenger messenger = this.getClientMessenger(9);
    // Listeners and other caller-supplied objects go out with encodeReference, unlike filters and
    // connections, which use encodeCoordinatedObject.
    messenger.encodeReference(listener);
    messenger.sendRequest();
    messenger.free();
  }
  else
  {
    super.connect(listener);
  }
}

public EventAdapter connectConsumer(Object consumer)
{
  if (((coordinationState&4) != 0))
  {
    ClientMessenger messenger = this.getClientMessenger(10);
    messenger.encodeReference(consumer);
    // On the remote path the adapter returned is whatever the reply decodes to, cast to
    // EventAdapter. On the local path it comes from the superclass.
    Object result = messenger.sendRequest().decodeObject();
    messenger.free();
    return (EventAdapter)result;
  }
  else
  {
    return super.connectConsumer(consumer);
  }
}

public void disconnect(IEventListener listener)
{
  if (((coordinationState&4) != 0))
  {
    ClientMessenger messenger = this.getClientMessenger(11);
    messenger.encodeReference(listener);
    messenger.sendRequest();
    messenger.free();
  }
  else
  {
    super.disconnect(listener);
  }
}

public EventAdapter newAdapterFor(Object producer)
{
  if (((coordinationState&4) != 0))
  {
    ClientMessenger messenger = this.getClientMessenger(12);
    messenger.encodeReference(producer);
    Object result = messenger.sendRequest().decodeObject();
    messenger.free();
    return (EventAdapter)result;
  }
  else
  {
    return super.newAdapterFor(producer);
  }
}

public EventChannel newSubchannel()
{
  if (((coordinationState&4) != 0))
  {
    ClientMessenger messenger = this.getClientMessenger(13);
    Object result = messenger.sendRequest().decodeObject();
    messenger.free();
    return (EventChannel)result;
  }
  else
  {
    return super.newSubchannel();
  }
}

public boolean addAll(Collection collection)
{
  if (((coordinationState&4) != 0))
  {
    ClientMessenger messenger = this.getClientMessenger(14);
    // The whole collection is sent as one reference, and the boolean reply is returned unchanged.
    messenger.encodeReference(collection);
    boolean result = messenger.sendRequest().decodeBoolean();
    messenger.free();
    return result;
  }
  else
  {
    return super.addAll(collection);
  }
}

public void addAll(Iterator iterator)
{
  if (((coordinationState&4) != 0))
  {
    ClientMessenger messenger = this.getClientMessenger(15);
    // The iterator is passed as a reference; this method does not step through it.
    messenger.encodeReference(iterator);
    messenger.sendRequest();
    messenger.free();
  }
  else
  {
    super.addAll(iterator);
  }
}

public void basicAdd(Object object)
{
  if (((coordinationState&4) != 0))
  {
    ClientMessenger messenger = this.getClientMessenger(16);
    messenger.encodeReference(object);
    messenger.sendRequest();
    messenger.free();
  }
  else
  {
    super.basicAdd(object);
  }
}

public void basicRemove(Object object)
{
  if (((coordinationState&4) != 0))
  {
    ClientMessenger messenger = this.getClientMessenger(17);
    messenger.encodeReference(object);
    messenger.sendRequest();
    messenger.free();
  }
  else
  {
    super.basicRemove(object);
  }
}

public boolean containsAll(Collection collection)
{
  if (((coordinationState&4) != 0))
  {
    ClientMessenger messenger = this.getClientMessenger(18);
    messenger.encodeReference(collection);
    boolean result = messenger.sendRequest().decodeBoolean();
    messenger.free();
    return result;
  }
  else
  {
    return super.containsAll(collection);
  }
}

public Object first()
{
  if (((coordinationState&4) != 0))
  {
    ClientMessenger messenger = this.getClientMessenger(19);
    Object result = messenger.sendRequest().decodeObject();
    messenger.free();
    return result;
  }
  else
  {
    return super.first();
  }
}

public boolean isEmpty()
{
  if (((coordinationState&4) != 0))
  {
    ClientMessenger messenger = this.getClientMessenger(20);
    boolean result = messenger.sendRequest().decodeBoolean();
    messenger.free();
    return result;
  }
  else
  {
    return super.isEmpty();
  }
}

public Iterator iterator(Filter filter)
{
  if (((coordinationState&4) != 0))
  {
    ClientMessenger messenger = this.getClientMessenger(39);
    // Filters are encoded the same way here as in performQuery and select(Filter), with
    // encodeCoordinatedObject.
    messenger.encodeCoordinatedObject(filter);
    Object result = messenger.sendRequest().decodeObject();
    messenger.free();
    return (Iterator)result;
  }
  else
  {
    return super.iterator(filter);
  }
}

public Iterator iterator(Class cls)
{
  if (((coordinationState&4) != 0))
  {
    ClientMessenger messenger = this.getClientMessenger(40);
    // encodeClass sends the Class argument itself. It is used by every overload here that takes a
    // class: iterator, select, allAt and at.
    messenger.encodeClass(cls);
    Object result = messenger.sendRequest().decodeObject();
    messenger.free();
    return (Iterator)result;
  }
  else
  {
    return super.iterator(cls);
  }
}

public boolean removeAll(Collection collection)
{
  if (((coordinationState&4) != 0))
  {
    ClientMessenger messenger = this.getClientMessenger(23);
    messenger.encodeReference(collection);
    boolean result = messenger.sendRequest().decodeBoolean();
    messenger.free();
    return result;
  }
  else
  {
    return super.removeAll(collection);
  }
}

public boolean retainAll(Collection collection)
{
  if (((coordinationState&4) != 0))
  {
    ClientMessenger messenger = this.getClientMessenger(24);
    messenger.encodeReference(collection);
    boolean result = messenger.sendRequest().decodeBoolean();
    messenger.free();
    return result;
  }
  else
  {
    return super.retainAll(collection);
  }
}

public Sequence select()
{
  if (((coordinationState&4) != 0))
  {
    ClientMessenger messenger = this.getClientMessenger(41);
    Object result = messenger.sendRequest().decodeObject();
    messenger.free();
    return (Sequence)result;
  }
  else
  {
    return super.select();
  }
}

public Sequence select(Filter filter)
{
  if (((coordinationState&4) != 0))
  {
    ClientMessenger messenger = this.getClientMessenger(42);
    messenger.encodeCoordinatedObject(filter);
    Object result = messenger.sendRequest().decodeObject();
    messenger.free();
    return (Sequence)result;
  }
  else
  {
    return super.select(filter);
  }
}

public Sequence select(Class cls)
{
  if (((coordinationState&4) != 0))
  {
    ClientMessenger messenger = this.getClientMessenger(27);
    messenger.encodeClass(cls);
    Object result = messenger.sendRequest().decodeObject();
    messenger.free();
    return (Sequence)result;
  }
  else
  {
    return super.select(cls);
  }
}

public Iterator stableIterator()
{
  if (((coordinationState&4) != 0))
  {
    ClientMessenger messenger = this.getClientMessenger(28);
    Object result = messenger.sendRequest().decodeObject();
    messenger.free();
    return (Iterator)result;
  }
  else
  {
    return super.stableIterator();
  }
}

public Object [] toArray()
{
  if (((coordinationState&4) != 0))
  {
    ClientMessenger messenger = this.getClientMessenger(29);
    Object result = messenger.sendRequest().decodeObject();
    messenger.free();
    return (Object [])result;
  }
  else
  {
    return super.toArray();
  }
}

public Object [] toArray(Object [] array)
{
  if (((coordinationState&4) != 0))
  {
    ClientMessenger messenger = this.getClientMessenger(30);
    // On the remote path the caller's array is sent with encodeArray, and the returned value is
    // whatever the reply decodes to, cast to Object[].
    messenger.encodeArray(array);
    Object result = messenger.sendRequest().decodeObject();
    messenger.free();
    return (Object [])result;
  }
  else
  {
    return super.toArray(array);
  }
}

public IdentitySet toIdentitySet()
{
  if (((coordinationState&4) != 0))
  {
    ClientMessenger messenger = this.getClientMessenger(31);
    Object result = messenger.sendRequest().decodeObject();
    messenger.free();
    return (IdentitySet)result;
  }
  else
  {
    return super.toIdentitySet();
  }
}

public Sequence toSequence()
{
  if (((coordinationState&4) != 0))
  {
    ClientMessenger messenger = this.getClientMessenger(32);
    Object result = messenger.sendRequest().decodeObject();
    messenger.free();
    return (Sequence)result;
  }
  else
  {
    return super.toSequence();
  }
}

public Sequence allAt(Class cls, String name)
{
  if (((coordinationState&4) != 0))
  {
    ClientMessenger messenger = this.getClientMessenger(33);
    messenger.encodeClass(cls);
    messenger.encodeString(name);
    Object result = messenger.sendRequest().decodeObject();
    messenger.free();
    return (Sequence)result;
  }
  else
  {
    return super.allAt(cls, name);
  }
}

public Sequence allAt(Class cls, String name, int offset)
{
  if (((coordinationState&4) != 0))
  {
    ClientMessenger messenger = this.getClientMessenger(34);
    messenger.encodeClass(cls);
    messenger.encodeString(name);
    // The arguments go class, name, offset, matching the parameter order, and the int is written
    // with encodeInteger.
    messenger.encodeInteger(offset);
    Object result = messenger.sendRequest().decodeObject();
    messenger.free();
    return (Sequence)result;
  }
  else
  {
    return super.allAt(cls, name, offset);
  }
}

public Sequence allAt(String name)
{
  if (((coordinationState&4) != 0))
  {
    ClientMessenger messenger = this.getClientMessenger(35);
    messenger.encodeString(name);
    Object result = messenger.sendRequest().decodeObject();
    messenger.free();
    return (Sequence)result;
  }
  else
  {
    return super.allAt(name);
  }
}

public NamedObject at(Class cls, String name)
{
  if (((coordinationState&4) != 0))
  {
    ClientMessenger messenger = this.getClientMessenger(36);
    messenger.encodeClass(cls);
    messenger.encodeString(name);
    Object result = messenger.sendRequest().decodeObject();
    messenger.free();
    return (NamedObject)result;
  }
  else
  {
    return super.at(cls, name);
  }
}

public NamedObject at(String name)
{
  if (((coordinationState&4) != 0))
  {
    ClientMessenger messenger = this.getClientMessenger(37);
    messenger.encodeString(name);
    Object result = messenger.sendRequest().decodeObject();
    messenger.free();
    return (NamedObject)result;
  }
  else
  {
    return super.at(name);
  }
}

public int getReplicationPolicy()
{
  if (((coordinationState&4) != 0))
  {
    ClientMessenger messenger = this.getClientMessenger(38);
    // Integer results are read with decodeInteger, as in size below, so no unboxing cast is
    // needed.
    int result = messenger.sendRequest().decodeInteger();
    messenger.free();
    return result;
  }
  else
  {
    return super.getReplicationPolicy();
  }
}

public void acceptCompoundEvent(CompoundEvent event)
{
  if (((coordinationState&4) != 0))
  {
    ClientMessenger messenger = this.getClientMessenger(43);
    // The compound event is sent by reference, as the listener and collection arguments are.
    messenger.encodeReference(event);
    messenger.sendRequest();
    messenger.free();
  }
  else
  {
    super.acceptCompoundEvent(event);
  }
}

public boolean add(Object object)
{
  if (((coordinationState&4) != 0))
  {
    ClientMessenger messenger = this.getClientMessenger(44);
    messenger.encodeReference(object);
    boolean result = messenger.sendRequest().decodeBoolean();
    messenger.free();
    return result;
  }
  else
  {
    return super.add(object);
  }
}

public void clear()
{
  if (((coordinationState&4) != 0))
  {
    ClientMessenger messenger = this.getClientMessenger(45);
    messenger.sendRequest();
    messenger.free();
  }
  else
  {
    super.clear();
  }
}

public boolean contains(Object object)
{
  if (((coordinationState&4) != 0))
  {
    ClientMessenger messenger = this.getClientMessenger(46);
    messenger.encodeReference(object);
    boolean result = messenger.sendRequest().decodeBoolean();
    messenger.free();
    return result;
  }
  else
  {
    return super.contains(object);
  }
}

public Iterator iterator()
{
  if (((coordinationState&4) != 0))
  {
    ClientMessenger messenger = this.getClientMessenger(47);
    Object result = messenger.sendRequest().decodeObject();
    messenger.free();
    return (Iterator)result;
  }
  else
  {
    return super.iterator();
  }
}

public boolean remove(Object object)
{
  if (((coordinationState&4) != 0))
  {
    ClientMessenger messenger = this.getClientMessenger(48);
    messenger.encodeReference(object);
    boolean result = messenger.sendRequest().decodeBoolean();
    messenger.free();
    return result;
  }
  else
  {
    return super.remove(object);
  }
}

public int size()
{
  if (((coordinationState&4) != 0))
  {
    ClientMessenger messenger = this.getClientMessenger(49);
    int result = messenger.sendRequest().decodeInteger();
    messenger.free();
    return result;
  }
  else
  {
    return super.size();
  }
}

public void encodeState(TransportOutputStream out)
{
  // The order here must match decodeState exactly: short state, name, listeners, servers, then
  // local server. Changing one side without the other misreads every later field.
  out.encodeShort(coordinationState);
  out.encodeString(name);
  out.encodeCollection(listeners);
  out.encodeCollection(servers);
  out.encodeCoordinatedObject(localServer);
}

public void decodeState(TransportInputStream in)
{
  // Collections are read back through decodeObject and cast, so the stream must hold a
  // WeakSequence and then an IdentitySet at these positions, or a ClassCastException follows.
  coordinationState = in.decodeShort();
  name = (String)in.decodeObject();
  listeners = (WeakSequence)in.decodeObject();
  servers = (IdentitySet)in.decodeObject();
  localServer = (DirectoryServer)in.decodeObject();
}

public boolean isCoordinated()
{
  // Returns true for every instance of this class, whatever coordinationState holds.
  return true;
}

public void copyFrom(CoordinatedObject sourceObject)
{
  // The cast throws ClassCastException if the source is not a GlobalDirectoryX. Only references
  // are assigned, so afterwards both objects share the same listeners and servers collections.
  // coordinationState is not copied, so this object keeps its own routing bits.
  this.name = ((GlobalDirectoryX)sourceObject).name;
  this.listeners = ((GlobalDirectoryX)sourceObject).listeners;
  this.servers = ((GlobalDirectoryX)sourceObject).servers;
  this.localServer = ((GlobalDirectoryX)sourceObject).localServer;
}

// Pairs of method name and parameter descriptor; null marks a method without parameters.
public static String[] getExportDescriptors()
{
  // A new 22-element array is built on each call: eleven name and descriptor pairs, with
  // descriptors in JVM form such as Ljava/lang/Object;. Only these eleven methods appear; for
  // example, select(Class), toArray and the master operations are not listed.
  return new String[] {
    "iterator", "Lcom/solvino/coordinator/queryMgr/Filter;",
    "iterator", "Ljava/lang/Class;",
    "select", null,
    "select", "Lcom/solvino/coordinator/queryMgr/Filter;",
    "acceptCompoundEvent", "Lcom/solvino/coordinator/eventMgr/CompoundEvent;",
    "add", "Ljava/lang/Object;",
    "clear", null,
    "contains", "Ljava/lang/Object;",
    "iterator", null,
    "remove", "Ljava/lang/Object;",
    "size", null
  };
}
}
