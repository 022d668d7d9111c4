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

  @Override
  @SneakyThrows
  public void deleteMaster() {
    // Mask 0xc tests two bits. deleteMaster, disableResourceCommits, performQuery, purgeMaster and
    // both storeMaster overloads forward when either bit is set. Every other method tests only bit
    // 4, so with only bit 8 set these six go remote while the rest run locally.
    if ((coordinationState & 0xc) != 0) {
      // Each override passes its own fixed number. Overloads such as storeMaster (4 and 5),
      // iterator, select, toArray and addAll differ here only by this number and by the arguments
      // they encode.
      ClientMessenger messenger = getClientMessenger(0);
      messenger.sendRequest();
      messenger.free();
      return;
    }
    super.deleteMaster();
  }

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

  @Override
  @SneakyThrows
  public Sequence performQuery(String $p_expression, Filter $p_filter) {
    if ((coordinationState & 0xc) != 0) {
      ClientMessenger messenger = getClientMessenger(2);
      // Arguments are encoded in parameter order before sendRequest, and the reply is read from
      // the stream sendRequest returns.
      messenger.encodeString($p_expression);
      messenger.encodeCoordinatedObject($p_filter);
      // The decoded reply is cast without a check, so a reply of another type ends in
      // ClassCastException.
      Object $p_rvalue = messenger.sendRequest().decodeObject();
      messenger.free();
      return (Sequence) $p_rvalue;
    }
    return super.performQuery($p_expression, $p_filter);
  }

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

  @Override
  @SneakyThrows
  public boolean storeMaster() {
    if ((coordinationState & 0xc) != 0) {
      ClientMessenger messenger = getClientMessenger(4);
      boolean $p_rvalue = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return $p_rvalue;
    }
    return super.storeMaster();
  }

  @Override
  @SneakyThrows
  public boolean storeMaster(DatabaseConnection $p_connection) {
    if ((coordinationState & 0xc) != 0) {
      ClientMessenger messenger = getClientMessenger(5);
      messenger.encodeCoordinatedObject($p_connection);
      boolean $p_rvalue = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return $p_rvalue;
    }
    return super.storeMaster($p_connection);
  }

  @Override
  @SneakyThrows
  public String privateGetName() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(6);
      Object $p_rvalue = messenger.sendRequest().decodeObject();
      messenger.free();
      return (String) $p_rvalue;
    }
    // Locally the field is returned directly rather than through super.
    return name;
  }

  @Override
  @SneakyThrows
  public void setName(String $p_name) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(7);
      messenger.encodeString($p_name);
      messenger.sendRequest();
      messenger.free();
      return;
    }
    else if (localId != 0) {
      AbstractTransaction $xct = getTransaction();
      $xct.update(this, "name", $p_name, "objectUpdated");
      name = $p_name;
      $xct.commitStatement();
      return;
    }
    name = $p_name;
  }

  @Override
  @SneakyThrows
  public void acceptEvent(SystemEvent $p_event) {
    if ((coordinationState & 4) != 0) {
      // The numbers do not follow declaration order: acceptEvent uses 33 and iterator(Filter) uses
      // 34, between methods numbered in the teens and twenties.
      ClientMessenger messenger = getClientMessenger(33);
      messenger.encodeReference($p_event);
      messenger.sendRequest();
      messenger.free();
      return;
    }
    super.acceptEvent($p_event);
  }

  @Override
  @SneakyThrows
  public void connect(IEventListener $p_listener) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(9);
      messenger.encodeReference($p_listener);
      messenger.sendRequest();
      messenger.free();
      return;
    }
    super.connect($p_listener);
  }

  @Override
  @SneakyThrows
  public EventAdapter connectConsumer(Object $p_subscriber) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(10);
      messenger.encodeReference($p_subscriber);
      Object $p_rvalue = messenger.sendRequest().decodeObject();
      messenger.free();
      return (EventAdapter) $p_rvalue;
    }
    return super.connectConsumer($p_subscriber);
  }

  @Override
  @SneakyThrows
  public void disconnect(IEventListener $p_listener) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(11);
      messenger.encodeReference($p_listener);
      messenger.sendRequest();
      messenger.free();
      return;
    }
    super.disconnect($p_listener);
  }

  @Override
  @SneakyThrows
  public EventAdapter newAdapterFor(Object $p_subscriber) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(12);
      messenger.encodeReference($p_subscriber);
      Object $p_rvalue = messenger.sendRequest().decodeObject();
      messenger.free();
      return (EventAdapter) $p_rvalue;
    }
    return super.newAdapterFor($p_subscriber);
  }

  @Override
  @SneakyThrows
  public EventChannel newSubchannel() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(13);
      Object $p_rvalue = messenger.sendRequest().decodeObject();
      messenger.free();
      return (EventChannel) $p_rvalue;
    }
    return super.newSubchannel();
  }

  @Override
  @SneakyThrows
  public boolean addAll(Collection $p_objects) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(14);
      messenger.encodeReference($p_objects);
      boolean $p_rvalue = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return $p_rvalue;
    }
    return super.addAll($p_objects);
  }

  @Override
  @SneakyThrows
  public void addAll(Iterator $p_objects) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(15);
      messenger.encodeReference($p_objects);
      messenger.sendRequest();
      messenger.free();
      return;
    }
    super.addAll($p_objects);
  }

  @Override
  @SneakyThrows
  public void basicAdd(Object $p_element) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(16);
      messenger.encodeReference($p_element);
      messenger.sendRequest();
      messenger.free();
      return;
    }
    super.basicAdd($p_element);
  }

  @Override
  @SneakyThrows
  public void basicRemove(Object $p_element) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(17);
      messenger.encodeReference($p_element);
      messenger.sendRequest();
      messenger.free();
      return;
    }
    super.basicRemove($p_element);
  }

  @Override
  @SneakyThrows
  public boolean containsAll(Collection $p_objects) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(18);
      messenger.encodeReference($p_objects);
      boolean $p_rvalue = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return $p_rvalue;
    }
    return super.containsAll($p_objects);
  }

  @Override
  @SneakyThrows
  public Object first() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(19);
      Object $p_rvalue = messenger.sendRequest().decodeObject();
      messenger.free();
      return (Object) $p_rvalue;
    }
    return super.first();
  }

  @Override
  @SneakyThrows
  public boolean isEmpty() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(20);
      boolean $p_rvalue = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return $p_rvalue;
    }
    return super.isEmpty();
  }

  @Override
  @SneakyThrows
  public Iterator iterator(Filter $p_filter) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(34);
      messenger.encodeCoordinatedObject($p_filter);
      Object $p_rvalue = messenger.sendRequest().decodeObject();
      messenger.free();
      return (Iterator) $p_rvalue;
    }
    return super.iterator($p_filter);
  }

  @Override
  @SneakyThrows
  public Iterator iterator(Class $p_theClass) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(22);
      messenger.encodeClass($p_theClass);
      Object $p_rvalue = messenger.sendRequest().decodeObject();
      messenger.free();
      return (Iterator) $p_rvalue;
    }
    return super.iterator($p_theClass);
  }

  @Override
  @SneakyThrows
  public boolean removeAll(Collection $p_objects) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(23);
      messenger.encodeReference($p_objects);
      boolean $p_rvalue = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return $p_rvalue;
    }
    return super.removeAll($p_objects);
  }

  @Override
  @SneakyThrows
  public boolean retainAll(Collection $p_objects) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(24);
      messenger.encodeReference($p_objects);
      boolean $p_rvalue = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return $p_rvalue;
    }
    return super.retainAll($p_objects);
  }

  @Override
  @SneakyThrows
  public Sequence select(Filter $p_fexp) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(26);
      messenger.encodeCoordinatedObject($p_fexp);
      Object $p_rvalue = messenger.sendRequest().decodeObject();
      messenger.free();
      return (Sequence) $p_rvalue;
    }
    return super.select($p_fexp);
  }

  @Override
  @SneakyThrows
  public Sequence select(Class $p_theClass) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(27);
      messenger.encodeClass($p_theClass);
      Object $p_rvalue = messenger.sendRequest().decodeObject();
      messenger.free();
      return (Sequence) $p_rvalue;
    }
    return super.select($p_theClass);
  }

  @Override
  @SneakyThrows
  public Iterator stableIterator() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(28);
      Object $p_rvalue = messenger.sendRequest().decodeObject();
      messenger.free();
      return (Iterator) $p_rvalue;
    }
    return super.stableIterator();
  }

  @Override
  @SneakyThrows
  public Object[] toArray() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(29);
      Object $p_rvalue = messenger.sendRequest().decodeObject();
      messenger.free();
      return (Object[]) $p_rvalue;
    }
    return super.toArray();
  }

  @Override
  @SneakyThrows
  public Object[] toArray(Object[] $p_a) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(30);
      messenger.encodeArray($p_a);
      // The caller gets the decoded array from the reply, not $p_a itself.
      Object $p_rvalue = messenger.sendRequest().decodeObject();
      messenger.free();
      return (Object[]) $p_rvalue;
    }
    return super.toArray($p_a);
  }

  @Override
  @SneakyThrows
  public IdentitySet toIdentitySet() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(31);
      Object $p_rvalue = messenger.sendRequest().decodeObject();
      messenger.free();
      return (IdentitySet) $p_rvalue;
    }
    return super.toIdentitySet();
  }

  @Override
  @SneakyThrows
  public Sequence toSequence() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(32);
      Object $p_rvalue = messenger.sendRequest().decodeObject();
      messenger.free();
      return (Sequence) $p_rvalue;
    }
    return super.toSequence();
  }

  @Override
  @SneakyThrows
  public boolean add(Object $p_o) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(35);
      messenger.encodeReference($p_o);
      boolean $p_rvalue = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return $p_rvalue;
    }
    return super.add($p_o);
  }

  @Override
  @SneakyThrows
  public void addSource(IQuerySource $p_source) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(36);
      messenger.encodeReference($p_source);
      messenger.sendRequest();
      messenger.free();
      return;
    }
    super.addSource($p_source);
  }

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

  @Override
  @SneakyThrows
  public boolean contains(Object $p_element) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(38);
      messenger.encodeReference($p_element);
      boolean $p_rvalue = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return $p_rvalue;
    }
    return super.contains($p_element);
  }

  @Override
  @SneakyThrows
  public Filter getContentFilter() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(39);
      Object $p_rvalue = messenger.sendRequest().decodeObject();
      messenger.free();
      return (Filter) $p_rvalue;
    }
    // As with name, the local path reads the field rather than calling super.
    return contentFilter;
  }

  @Override
  @SneakyThrows
  public int indexOf(Object $p_element) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(40);
      messenger.encodeReference($p_element);
      int $p_rvalue = messenger.sendRequest().decodeInteger();
      messenger.free();
      return $p_rvalue;
    }
    return super.indexOf($p_element);
  }

  @Override
  @SneakyThrows
  public Iterator iterator() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(41);
      Object $p_rvalue = messenger.sendRequest().decodeObject();
      messenger.free();
      return (Iterator) $p_rvalue;
    }
    return super.iterator();
  }

  @Override
  @SneakyThrows
  public boolean remove(Object $p_element) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(42);
      messenger.encodeReference($p_element);
      boolean $p_rvalue = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return $p_rvalue;
    }
    return super.remove($p_element);
  }

  @Override
  @SneakyThrows
  public void removeSource(IQuerySource $p_source) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(43);
      messenger.encodeReference($p_source);
      messenger.sendRequest();
      messenger.free();
      return;
    }
    super.removeSource($p_source);
  }

  @Override
  @SneakyThrows
  public void setContentFilter(Filter $p_filter) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(44);
      messenger.encodeCoordinatedObject($p_filter);
      messenger.sendRequest();
      messenger.free();
      return;
    }
    else if (localId != 0) {
      AbstractTransaction $xct = getTransaction();
      $xct.update(this, "contentFilter", $p_filter, "objectUpdated");
      contentFilter = $p_filter;
      $xct.commitStatement();
      return;
    }
    contentFilter = $p_filter;
  }

  @Override
  @SneakyThrows
  public int size() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(45);
      int $p_rvalue = messenger.sendRequest().decodeInteger();
      messenger.free();
      return $p_rvalue;
    }
    return super.size();
  }

  @Override
  public void encodeState(TransportOutputStream $out) {
    // The write order here must match the read order in decodeState: coordinationState, name,
    // listeners, contentFilter, sources. Adding or moving a field means changing both methods
    // together.
    $out.encodeShort(coordinationState);
    $out.encodeString(name);
    $out.encodeCollection(listeners);
    $out.encodeCoordinatedObject(contentFilter);
    $out.encodeCollection(sources);
  }

  @Override
  public void decodeState(TransportInputStream $in) {
    // Only coordinationState is read as a short. The other fields come through decodeObject and
    // are cast, so a mismatch in field order shows up as ClassCastException or as values landing
    // in the wrong field.
    coordinationState = $in.decodeShort();
    name = (String) $in.decodeObject();
    listeners = (WeakSequence) $in.decodeObject();
    contentFilter = (Filter) $in.decodeObject();
    sources = (IdentitySet) $in.decodeObject();
  }

  public boolean isCoordinated() {
    // Always true for this class.
    return true;
  }

  @Override
  public void copyFrom(CoordinatedObject $p_object) {
    // The argument must be a DynamicCacheX or the cast throws ClassCastException. References are
    // assigned, so both objects then share the same listeners, contentFilter and sources
    // instances. coordinationState and localId are not touched.
    name = ((DynamicCacheX) $p_object).name;
    listeners = ((DynamicCacheX) $p_object).listeners;
    contentFilter = ((DynamicCacheX) $p_object).contentFilter;
    sources = ((DynamicCacheX) $p_object).sources;
  }

  /**
   * List of public method descriptors: each method name followed by its
   * parameter descriptor, or null when it takes no parameter.
   */
  public static String[] getExportDescriptors() {
    // 13 method names, each followed by one descriptor slot, give 13 × 2 = 26 entries. Adding a
    // method needs the size raised by 2, or the writes overflow with
    // ArrayIndexOutOfBoundsException. Many overridden methods, such as first, select or toArray,
    // are not listed.
    String[] $p_descriptors = new String[26];
    int $p_i = 0;
    $p_descriptors[$p_i++] = "acceptEvent";
    $p_descriptors[$p_i++] = "Lcom/solvino/coordinator/eventMgr/SystemEvent;";
    $p_descriptors[$p_i++] = "iterator";
    $p_descriptors[$p_i++] = "Lcom/solvino/coordinator/queryMgr/Filter;";
    $p_descriptors[$p_i++] = "add";
    $p_descriptors[$p_i++] = "Ljava/lang/Object;";
    $p_descriptors[$p_i++] = "addSource";
    $p_descriptors[$p_i++] = "Lcom/solvino/coordinator/queryMgr/IQuerySource;";
    $p_descriptors[$p_i++] = "clear";
    // null marks a method with no parameter.
    $p_descriptors[$p_i++] = null;
    $p_descriptors[$p_i++] = "contains";
    $p_descriptors[$p_i++] = "Ljava/lang/Object;";
    $p_descriptors[$p_i++] = "getContentFilter";
    $p_descriptors[$p_i++] = null;
    $p_descriptors[$p_i++] = "indexOf";
    $p_descriptors[$p_i++] = "Ljava/lang/Object;";
    // iterator appears twice, once with a Filter parameter and once with none, so a name alone
    // does not identify an entry.
    $p_descriptors[$p_i++] = "iterator";
    $p_descriptors[$p_i++] = null;
    $p_descriptors[$p_i++] = "remove";
    $p_descriptors[$p_i++] = "Ljava/lang/Object;";
    $p_descriptors[$p_i++] = "removeSource";
    $p_descriptors[$p_i++] = "Lcom/solvino/coordinator/queryMgr/IQuerySource;";
    $p_descriptors[$p_i++] = "setContentFilter";
    $p_descriptors[$p_i++] = "Lcom/solvino/coordinator/queryMgr/Filter;";
    // The last slot, index 25, is never written and keeps the array's default null, which records
    // size as taking no parameter.
    $p_descriptors[$p_i++] = "size";
    return $p_descriptors;
  }
}
