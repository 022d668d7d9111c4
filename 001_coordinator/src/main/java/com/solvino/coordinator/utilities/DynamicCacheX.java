/*
 * Wraps each public operation of DynamicCache so that, depending on bits of coordinationState, the
 * call is either sent as a numbered request through a ClientMessenger or run on the local state
 * inherited from the superclass. Every forwarded method follows the same sequence: get a messenger
 * for a fixed request code, encode the arguments in declaration order, send, decode a reply when
 * the method returns a value, then free the messenger. Six master and query operations forward
 * when bit 4 or bit 8 is set (mask 0xc), while the name, event and collection operations forward
 * only on bit 4. Two setters record local changes through the current transaction when localId is
 * nonzero, and encodeState, decodeState and copyFrom move the cache's fields between instances.
 */
package com.solvino.coordinator.utilities;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.eventMgr.EventAdapter;
import com.solvino.coordinator.eventMgr.EventChannel;
import com.solvino.coordinator.eventMgr.IEventListener;
import com.solvino.coordinator.eventMgr.SystemEvent;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.queryMgr.IQuerySource;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;

import lombok.SneakyThrows;

import java.util.Collection;
import java.util.Iterator;

/**
 * State coordinated implementation of DynamicCache
 */
public class DynamicCacheX extends DynamicCache {

  /**
   * Forwards as request code 0 when 4 or 8 is set in coordinationState. For example, a state of 8
   * gives 8 & 0xc = 8, so this call is sent, while the methods below that test only bit 4 give 8 &
   * 4 = 0 and run locally. No argument is encoded and no reply is read.
   */
  @Override
  @SneakyThrows
  public void deleteMaster() {
    if ((coordinationState & 0xc) != 0) {
      ClientMessenger messenger = getClientMessenger(0);
      messenger.sendRequest();
      messenger.free();
      return;
    }
    super.deleteMaster();
  }

  /**
   * Same forwarding rule as deleteMaster under request code 1; whatever sendRequest returns is
   * ignored, and otherwise the superclass version runs.
   */
  @Override
  @SneakyThrows
  public void disableResourceCommits() {
    if ((coordinationState & 0xc) != 0) {
      ClientMessenger messenger = getClientMessenger(1);
      messenger.sendRequest();
      messenger.free();
      return;
    }
    super.disableResourceCommits();
  }

  /**
   * Request code 2 carries two arguments, the expression string and then the filter as a
   * coordinated object, and the order of the two encode calls sets the layout of the request.
   */
  @Override
  @SneakyThrows
  public Sequence performQuery(String expression, Filter filter) {
    if ((coordinationState & 0xc) != 0) {
      ClientMessenger messenger = getClientMessenger(2);
      messenger.encodeString(expression);
      messenger.encodeCoordinatedObject(filter);
      // The reply is decoded from the value sendRequest returns before free() is called, and the
      // cast to Sequence throws ClassCastException if the reply holds another type.
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();
      return (Sequence) result;
    }
    return super.performQuery(expression, filter);
  }

  /**
   * Request code 3, no arguments and no reply value; bits 4 or 8 select forwarding.
   */
  @Override
  @SneakyThrows
  public void purgeMaster() {
    if ((coordinationState & 0xc) != 0) {
      ClientMessenger messenger = getClientMessenger(3);
      messenger.sendRequest();
      messenger.free();
      return;
    }
    super.purgeMaster();
  }

  /**
   * Request code 4; when forwarded, the boolean comes from decodeBoolean on the reply rather than
   * from the superclass.
   */
  @Override
  @SneakyThrows
  public boolean storeMaster() {
    if ((coordinationState & 0xc) != 0) {
      ClientMessenger messenger = getClientMessenger(4);
      boolean result = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return result;
    }
    return super.storeMaster();
  }

  /**
   * This overload uses code 5, distinct from the no-argument form's 4, and encodes the connection
   * as a coordinated object.
   */
  @Override
  @SneakyThrows
  public boolean storeMaster(DatabaseConnection connection) {
    if ((coordinationState & 0xc) != 0) {
      ClientMessenger messenger = getClientMessenger(5);
      messenger.encodeCoordinatedObject(connection);
      boolean result = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return result;
    }
    return super.storeMaster(connection);
  }

  /**
   * Only bit 4 forwards this read (code 6). Locally it returns the name field directly, so the
   * superclass method is not called.
   */
  @Override
  @SneakyThrows
  public String privateGetName() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(6);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();
      return (String) result;
    }
    return name;
  }

  /**
   * Forwarded under bit 4 as code 7 with the new value encoded as a string. Locally, a nonzero
   * localId routes the change through the current transaction: update receives this object, the
   * field name "name", the new value and the "objectUpdated" tag before the field is assigned, and
   * commitStatement runs only after the assignment. With localId 0 the field is set with no
   * transaction.
   */
  @Override
  @SneakyThrows
  public void setName(String newValue) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(7);
      messenger.encodeString(newValue);
      messenger.sendRequest();
      messenger.free();
      return;
    }
    else if (localId != 0) {
      AbstractTransaction tx = getTransaction();
      tx.update(this, "name", newValue, "objectUpdated");
      name = newValue;
      tx.commitStatement();
      return;
    }
    name = newValue;
  }

  /**
   * The event is encoded by reference under code 33, the first code in the block that
   * getExportDescriptors lists; nothing is decoded from the reply.
   */
  @Override
  @SneakyThrows
  public void acceptEvent(SystemEvent event) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(33);
      messenger.encodeReference(event);
      messenger.sendRequest();
      messenger.free();
      return;
    }
    super.acceptEvent(event);
  }

  /**
   * Request code 9, listener encoded by reference; the superclass handles the local case.
   */
  @Override
  @SneakyThrows
  public void connect(IEventListener listener) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(9);
      messenger.encodeReference(listener);
      messenger.sendRequest();
      messenger.free();
      return;
    }
    super.connect(listener);
  }

  /**
   * Request code 10; the reply object is cast to EventAdapter, so a null reply returns null.
   */
  @Override
  @SneakyThrows
  public EventAdapter connectConsumer(Object subscriber) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(10);
      messenger.encodeReference(subscriber);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();
      return (EventAdapter) result;
    }
    return super.connectConsumer(subscriber);
  }

  /**
   * Request code 11, the counterpart of connect, with the listener encoded by reference.
   */
  @Override
  @SneakyThrows
  public void disconnect(IEventListener listener) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(11);
      messenger.encodeReference(listener);
      messenger.sendRequest();
      messenger.free();
      return;
    }
    super.disconnect(listener);
  }

  /**
   * Same shape as connectConsumer, differing only in request code 12.
   */
  @Override
  @SneakyThrows
  public EventAdapter newAdapterFor(Object subscriber) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(12);
      messenger.encodeReference(subscriber);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();
      return (EventAdapter) result;
    }
    return super.newAdapterFor(subscriber);
  }

  /**
   * Request code 13 with no arguments; the reply is cast to EventChannel.
   */
  @Override
  @SneakyThrows
  public EventChannel newSubchannel() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(13);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();
      return (EventChannel) result;
    }
    return super.newSubchannel();
  }

  /**
   * Request code 14; the whole collection goes to encodeReference in one call, and the boolean
   * result is read from the reply.
   */
  @Override
  @SneakyThrows
  public boolean addAll(Collection objects) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(14);
      messenger.encodeReference(objects);
      boolean result = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return result;
    }
    return super.addAll(objects);
  }

  /**
   * The Iterator overload uses code 15 and returns nothing, so unlike the Collection form no reply
   * is decoded.
   */
  @Override
  @SneakyThrows
  public void addAll(Iterator objects) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(15);
      messenger.encodeReference(objects);
      messenger.sendRequest();
      messenger.free();
      return;
    }
    super.addAll(objects);
  }

  /**
   * Request code 16, element encoded by reference.
   */
  @Override
  @SneakyThrows
  public void basicAdd(Object element) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(16);
      messenger.encodeReference(element);
      messenger.sendRequest();
      messenger.free();
      return;
    }
    super.basicAdd(element);
  }

  /**
   * Request code 17, the counterpart of basicAdd.
   */
  @Override
  @SneakyThrows
  public void basicRemove(Object element) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(17);
      messenger.encodeReference(element);
      messenger.sendRequest();
      messenger.free();
      return;
    }
    super.basicRemove(element);
  }

  /**
   * Request code 18; boolean reply.
   */
  @Override
  @SneakyThrows
  public boolean containsAll(Collection objects) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(18);
      messenger.encodeReference(objects);
      boolean result = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return result;
    }
    return super.containsAll(objects);
  }

  /**
   * Request code 19; the decoded reply is returned as a plain Object with no cast.
   */
  @Override
  @SneakyThrows
  public Object first() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(19);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();
      return result;
    }
    return super.first();
  }

  /**
   * Request code 20; boolean reply.
   */
  @Override
  @SneakyThrows
  public boolean isEmpty() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(20);
      boolean result = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return result;
    }
    return super.isEmpty();
  }

  /**
   * The Filter overload uses code 34 rather than a code next to the Class overload's 22, and it is
   * the second name in getExportDescriptors, paired with the Filter type. The filter is encoded as
   * a coordinated object.
   */
  @Override
  @SneakyThrows
  public Iterator iterator(Filter filter) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(34);
      messenger.encodeCoordinatedObject(filter);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();
      return (Iterator) result;
    }
    return super.iterator(filter);
  }

  /**
   * Request code 22; the class argument goes through encodeClass, not encodeReference.
   */
  @Override
  @SneakyThrows
  public Iterator iterator(Class theClass) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(22);
      messenger.encodeClass(theClass);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();
      return (Iterator) result;
    }
    return super.iterator(theClass);
  }

  /**
   * Request code 23; boolean reply.
   */
  @Override
  @SneakyThrows
  public boolean removeAll(Collection objects) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(23);
      messenger.encodeReference(objects);
      boolean result = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return result;
    }
    return super.removeAll(objects);
  }

  /**
   * Request code 24; same shape as removeAll.
   */
  @Override
  @SneakyThrows
  public boolean retainAll(Collection objects) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(24);
      messenger.encodeReference(objects);
      boolean result = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return result;
    }
    return super.retainAll(objects);
  }

  /**
   * Request code 26, filter encoded as a coordinated object, reply cast to Sequence.
   */
  @Override
  @SneakyThrows
  public Sequence select(Filter fexp) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(26);
      messenger.encodeCoordinatedObject(fexp);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();
      return (Sequence) result;
    }
    return super.select(fexp);
  }

  /**
   * Request code 27, the Class counterpart of the Filter select.
   */
  @Override
  @SneakyThrows
  public Sequence select(Class theClass) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(27);
      messenger.encodeClass(theClass);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();
      return (Sequence) result;
    }
    return super.select(theClass);
  }

  /**
   * Request code 28; the reply is cast to Iterator.
   */
  @Override
  @SneakyThrows
  public Iterator stableIterator() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(28);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();
      return (Iterator) result;
    }
    return super.stableIterator();
  }

  /**
   * Request code 29; the reply is cast to Object[].
   */
  @Override
  @SneakyThrows
  public Object[] toArray() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(29);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();
      return (Object[]) result;
    }
    return super.toArray();
  }

  /**
   * Request code 30; the argument array goes through encodeArray.
   */
  @Override
  @SneakyThrows
  public Object[] toArray(Object[] a) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(30);
      messenger.encodeArray(a);
      // The caller gets the decoded array from the reply, not a itself.
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();
      return (Object[]) result;
    }
    return super.toArray(a);
  }

  /**
   * Request code 31; the reply is cast to IdentitySet.
   */
  @Override
  @SneakyThrows
  public IdentitySet toIdentitySet() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(31);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();
      return (IdentitySet) result;
    }
    return super.toIdentitySet();
  }

  /**
   * Request code 32; the reply is cast to Sequence.
   */
  @Override
  @SneakyThrows
  public Sequence toSequence() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(32);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();
      return (Sequence) result;
    }
    return super.toSequence();
  }

  /**
   * Request code 35, element encoded by reference, boolean reply.
   */
  @Override
  @SneakyThrows
  public boolean add(Object o) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(35);
      messenger.encodeReference(o);
      boolean result = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return result;
    }
    return super.add(o);
  }

  /**
   * Request code 36, source encoded by reference.
   */
  @Override
  @SneakyThrows
  public void addSource(IQuerySource source) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(36);
      messenger.encodeReference(source);
      messenger.sendRequest();
      messenger.free();
      return;
    }
    super.addSource(source);
  }

  /**
   * Request code 37, no arguments and no reply value.
   */
  @Override
  @SneakyThrows
  public void clear() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(37);
      messenger.sendRequest();
      messenger.free();
      return;
    }
    super.clear();
  }

  /**
   * Request code 38, element by reference, boolean reply.
   */
  @Override
  @SneakyThrows
  public boolean contains(Object element) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(38);
      messenger.encodeReference(element);
      boolean result = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return result;
    }
    return super.contains(element);
  }

  /**
   * Request code 39. Locally it returns the contentFilter field directly, without calling the
   * superclass.
   */
  @Override
  @SneakyThrows
  public Filter getContentFilter() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(39);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();
      return (Filter) result;
    }
    return contentFilter;
  }

  /**
   * Request code 40; the index is read with decodeInteger.
   */
  @Override
  @SneakyThrows
  public int indexOf(Object element) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(40);
      messenger.encodeReference(element);
      int result = messenger.sendRequest().decodeInteger();
      messenger.free();
      return result;
    }
    return super.indexOf(element);
  }

  /**
   * Request code 41; the no-argument form of iterator.
   */
  @Override
  @SneakyThrows
  public Iterator iterator() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(41);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();
      return (Iterator) result;
    }
    return super.iterator();
  }

  /**
   * Request code 42, boolean reply.
   */
  @Override
  @SneakyThrows
  public boolean remove(Object element) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(42);
      messenger.encodeReference(element);
      boolean result = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return result;
    }
    return super.remove(element);
  }

  /**
   * Request code 43, the counterpart of addSource.
   */
  @Override
  @SneakyThrows
  public void removeSource(IQuerySource source) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(43);
      messenger.encodeReference(source);
      messenger.sendRequest();
      messenger.free();
      return;
    }
    super.removeSource(source);
  }

  /**
   * Request code 44, filter encoded as a coordinated object. Locally it follows the same
   * transaction pattern as setName, recording the change under the field name "contentFilter"
   * before the assignment and committing after it.
   */
  @Override
  @SneakyThrows
  public void setContentFilter(Filter filter) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(44);
      messenger.encodeCoordinatedObject(filter);
      messenger.sendRequest();
      messenger.free();
      return;
    }
    else if (localId != 0) {
      AbstractTransaction tx = getTransaction();
      tx.update(this, "contentFilter", filter, "objectUpdated");
      contentFilter = filter;
      tx.commitStatement();
      return;
    }
    contentFilter = filter;
  }

  /**
   * Request code 45, the last in the 33 to 45 block; the count is read with decodeInteger.
   */
  @Override
  @SneakyThrows
  public int size() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(45);
      int result = messenger.sendRequest().decodeInteger();
      messenger.free();
      return result;
    }
    return super.size();
  }

  /**
   * Writes a short, a string, a collection, a coordinated object and a collection, in that order;
   * decodeState reads them back in the same sequence, so the two methods must change together.
   */
  @Override
  public void encodeState(TransportOutputStream stream) {
    stream.encodeShort(coordinationState);
    stream.encodeString(name);
    stream.encodeCollection(listeners);
    stream.encodeCoordinatedObject(contentFilter);
    stream.encodeCollection(sources);
  }

  /**
   * coordinationState is replaced first, so after decoding, the forwarding tests in this class use
   * the incoming bits. The other fields are read with decodeObject and cast, so a type mismatch in
   * the stream throws ClassCastException.
   */
  @Override
  public void decodeState(TransportInputStream stream) {
    coordinationState = stream.decodeShort();
    name = (String) stream.decodeObject();
    listeners = (WeakSequence) stream.decodeObject();
    contentFilter = (Filter) stream.decodeObject();
    sources = (IdentitySet) stream.decodeObject();
  }

  /**
   * Always true for this class, whatever the current coordinationState bits.
   */
  public boolean isCoordinated() {
    return true;
  }

  /**
   * The argument must be a DynamicCacheX or the cast throws. Only the four data fields are
   * assigned, coordinationState is left as it is, and because only references are copied, both
   * objects then hold the same listeners, filter and sources instances.
   */
  @Override
  public void copyFrom(CoordinatedObject object) {
    name = ((DynamicCacheX) object).name;
    listeners = ((DynamicCacheX) object).listeners;
    contentFilter = ((DynamicCacheX) object).contentFilter;
    sources = ((DynamicCacheX) object).sources;
  }

  /**
   * List of public method descriptors: each method name followed by its
   * parameter descriptor, or null when it takes no parameter.
   */
  public static String[] getExportDescriptors() {
    // Twenty-six slots hold thirteen name and parameter pairs. Indices 0 to 24 are assigned, and
    // index 25 keeps the array's default null, which is the no-parameter marker paired with size.
    String[] descriptors = new String[26];
    int i = 0;
    // The pairs appear in the same order as request codes 33 to 45 above, from acceptEvent through
    // size.
    descriptors[i++] = "acceptEvent";
    descriptors[i++] = "Lcom/solvino/coordinator/eventMgr/SystemEvent;";
    descriptors[i++] = "iterator";
    descriptors[i++] = "Lcom/solvino/coordinator/queryMgr/Filter;";
    descriptors[i++] = "add";
    descriptors[i++] = "Ljava/lang/Object;";
    descriptors[i++] = "addSource";
    descriptors[i++] = "Lcom/solvino/coordinator/queryMgr/IQuerySource;";
    descriptors[i++] = "clear";
    descriptors[i++] = null;
    descriptors[i++] = "contains";
    descriptors[i++] = "Ljava/lang/Object;";
    descriptors[i++] = "getContentFilter";
    descriptors[i++] = null;
    descriptors[i++] = "indexOf";
    descriptors[i++] = "Ljava/lang/Object;";
    descriptors[i++] = "iterator";
    descriptors[i++] = null;
    descriptors[i++] = "remove";
    descriptors[i++] = "Ljava/lang/Object;";
    descriptors[i++] = "removeSource";
    descriptors[i++] = "Lcom/solvino/coordinator/queryMgr/IQuerySource;";
    descriptors[i++] = "setContentFilter";
    descriptors[i++] = "Lcom/solvino/coordinator/queryMgr/Filter;";
    descriptors[i++] = "size";
    return descriptors;
  }
}
