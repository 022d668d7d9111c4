/*
 * Routes each overridden call either to a master copy through a ClientMessenger or to the
 * inherited local implementation, chosen by bits of coordinationState. Persistence and query calls
 * forward when either bit in 0xc is set, while naming, event and collection calls forward only on
 * bit 4. A forwarded call takes a messenger by integer code, encodes the arguments in parameter
 * order, sends the request, decodes any reply, then frees the messenger. encodeState, decodeState
 * and copyFrom move the name and listener state, and getExportDescriptors lists the collection
 * methods in the same order as their messenger codes.
 */
package com.solvino.coordinator.utilities;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.eventMgr.EventAdapter;
import com.solvino.coordinator.eventMgr.EventChannel;
import com.solvino.coordinator.eventMgr.IEventListener;
import com.solvino.coordinator.eventMgr.SystemEvent;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;

import java.util.Collection;
import java.util.Iterator;

/**
 * Coordinated version of <code>DynamicCollection</code>: while the
 * object is a remote copy, each call is forwarded to the master
 * through a <code>ClientMessenger</code>; otherwise the local
 * implementation runs.
 */

public abstract class DynamicCollectionX extends DynamicCollection {

  /**
   * The mask 0xc tests two bits at once, so this forwards when either is set; with a state of 8,
   * for example, this call forwards while the collection methods below, which test only 4, run
   * locally.
   */
  public void deleteMaster () {
    if ((coordinationState & 0xc) != 0) {
      // Code 0 carries no arguments and its reply is never read; the messenger is still freed once
      // sendRequest returns.
      ClientMessenger messenger = getClientMessenger (0);
      messenger.sendRequest ();
      messenger.free ();
    }
    else {
      super.deleteMaster ();
    }
  }

  public void disableResourceCommits () {
    if ((coordinationState & 0xc) != 0) {
      ClientMessenger messenger = getClientMessenger (1);
      messenger.sendRequest ();
      messenger.free ();
    }
    else {
      super.disableResourceCommits ();
    }
  }

  /**
   * The SQL string is written before the filter, in parameter order, and the filter goes as a
   * coordinated object rather than a reference.
   */
  public Sequence performQuery (String sql, Filter query) {
    if ((coordinationState & 0xc) != 0) {
      ClientMessenger messenger = getClientMessenger (2);
      messenger.encodeString (sql);
      messenger.encodeCoordinatedObject (query);
      // The reply is decoded as a plain object and cast, so a reply that is not a Sequence throws
      // ClassCastException before free is reached.
      Sequence result = (Sequence) messenger.sendRequest ().decodeObject ();
      messenger.free ();
      return result;
    }
    else {
      return super.performQuery (sql, query);
    }
  }

  public void purgeMaster () {
    if ((coordinationState & 0xc) != 0) {
      ClientMessenger messenger = getClientMessenger (3);
      messenger.sendRequest ();
      messenger.free ();
    }
    else {
      super.purgeMaster ();
    }
  }

  /**
   * Unlike the void forwarders, the result is decoded from the reply of sendRequest, and it is
   * read before the messenger is freed.
   */
  public boolean storeMaster () {
    if ((coordinationState & 0xc) != 0) {
      ClientMessenger messenger = getClientMessenger (4);
      boolean result = messenger.sendRequest ().decodeBoolean ();
      messenger.free ();
      return result;
    }
    else {
      return super.storeMaster ();
    }
  }

  public boolean storeMaster (DatabaseConnection connection) {
    if ((coordinationState & 0xc) != 0) {
      ClientMessenger messenger = getClientMessenger (5);
      messenger.encodeCoordinatedObject (connection);
      boolean result = messenger.sendRequest ().decodeBoolean ();
      messenger.free ();
      return result;
    }
    else {
      return super.storeMaster (connection);
    }
  }

  /**
   * Only bit 4 matters here: with a state of 8 alone the name comes from the local field, not from
   * the master.
   */
  public String privateGetName () {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger (6);
      String result = (String) messenger.sendRequest ().decodeObject ();
      messenger.free ();
      return result;
    }
    else {
      return name;
    }
  }

  /**
   * Three cases: forward the new name, record it through the transaction when the object has a
   * nonzero localId, or just set the field when localId is 0.
   */
  public void setName (String name) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger (7);
      messenger.encodeString (name);
      messenger.sendRequest ();
      messenger.free ();
    }
    else if (localId != 0) {
      // The update is recorded before the field changes and the statement is committed after, so
      // the recorded change and the field move together.
      AbstractTransaction transaction = getTransaction ();
      transaction.update (this, "name", name, "objectUpdated");
      this.name = name;
      transaction.commitStatement ();
    }
    else {
      this.name = name;
    }
  }

  public void acceptEvent (SystemEvent event) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger (8);
      // Event-related calls pass their argument with encodeReference rather than as a coordinated
      // object.
      messenger.encodeReference (event);
      messenger.sendRequest ();
      messenger.free ();
    }
    else {
      super.acceptEvent (event);
    }
  }

  public void connect (IEventListener server) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger (9);
      messenger.encodeReference (server);
      messenger.sendRequest ();
      messenger.free ();
    }
    else {
      super.connect (server);
    }
  }

  public EventAdapter connectConsumer (Object client) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger (10);
      messenger.encodeReference (client);
      // The adapter returned to the caller is whatever object the reply decodes to, cast to
      // EventAdapter.
      EventAdapter result = (EventAdapter) messenger.sendRequest ().decodeObject ();
      messenger.free ();
      return result;
    }
    else {
      return super.connectConsumer (client);
    }
  }

  public void disconnect (IEventListener client) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger (11);
      messenger.encodeReference (client);
      messenger.sendRequest ();
      messenger.free ();
    }
    else {
      super.disconnect (client);
    }
  }

  public EventAdapter newAdapterFor (Object client) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger (12);
      messenger.encodeReference (client);
      EventAdapter result = (EventAdapter) messenger.sendRequest ().decodeObject ();
      messenger.free ();
      return result;
    }
    else {
      return super.newAdapterFor (client);
    }
  }

  public EventChannel newSubchannel () {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger (13);
      EventChannel result = (EventChannel) messenger.sendRequest ().decodeObject ();
      messenger.free ();
      return result;
    }
    else {
      return super.newSubchannel ();
    }
  }

  //  ** DynamicCollection Methods **

  public boolean addAll (Collection c) {
    // Each override from here on mirrors a DynamicCollection method, with codes 14 through 32 in
    // the same order as the pairs in getExportDescriptors. The local branch calls super, whose
    // synchronized methods take this object's lock even though these overrides are not declared
    // synchronized.
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger (14);
      messenger.encodeReference (c);
      boolean result = messenger.sendRequest ().decodeBoolean ();
      messenger.free ();
      return result;
    }
    else {
      return super.addAll (c);
    }
  }

  public void addAll (Iterator iter) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger (15);
      messenger.encodeReference (iter);
      messenger.sendRequest ();
      messenger.free ();
    }
    else {
      super.addAll (iter);
    }
  }

  public void basicAdd (Object element) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger (16);
      messenger.encodeReference (element);
      messenger.sendRequest ();
      messenger.free ();
    }
    else {
      super.basicAdd (element);
    }
  }

  public void basicRemove (Object element) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger (17);
      messenger.encodeReference (element);
      messenger.sendRequest ();
      messenger.free ();
    }
    else {
      super.basicRemove (element);
    }
  }

  public boolean containsAll (Collection c) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger (18);
      messenger.encodeReference (c);
      boolean result = messenger.sendRequest ().decodeBoolean ();
      messenger.free ();
      return result;
    }
    else {
      return super.containsAll (c);
    }
  }

  public Object first () {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger (19);
      // A null reply stands for an empty collection, matching the local first, which returns null
      // when the iterator has no elements.
      Object result = messenger.sendRequest ().decodeObject ();
      messenger.free ();
      return result;
    }
    else {
      return super.first ();
    }
  }

  public boolean isEmpty () {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger (20);
      boolean result = messenger.sendRequest ().decodeBoolean ();
      messenger.free ();
      return result;
    }
    else {
      return super.isEmpty ();
    }
  }

  public Iterator iterator (Filter filter) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger (21);
      // The filter is sent as a coordinated object, while the Class overload below uses
      // encodeClass; each argument kind has its own encoder.
      messenger.encodeCoordinatedObject (filter);
      Iterator result = (Iterator) messenger.sendRequest ().decodeObject ();
      messenger.free ();
      return result;
    }
    else {
      return super.iterator (filter);
    }
  }

  public Iterator iterator (Class cl) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger (22);
      messenger.encodeClass (cl);
      Iterator result = (Iterator) messenger.sendRequest ().decodeObject ();
      messenger.free ();
      return result;
    }
    else {
      return super.iterator (cl);
    }
  }

  public boolean removeAll (Collection c) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger (23);
      messenger.encodeReference (c);
      boolean result = messenger.sendRequest ().decodeBoolean ();
      messenger.free ();
      return result;
    }
    else {
      return super.removeAll (c);
    }
  }

  public boolean retainAll (Collection c) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger (24);
      messenger.encodeReference (c);
      boolean result = messenger.sendRequest ().decodeBoolean ();
      messenger.free ();
      return result;
    }
    else {
      return super.retainAll (c);
    }
  }

  public Sequence select () {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger (25);
      Sequence result = (Sequence) messenger.sendRequest ().decodeObject ();
      messenger.free ();
      return result;
    }
    else {
      return super.select ();
    }
  }

  public Sequence select (Filter filter) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger (26);
      messenger.encodeCoordinatedObject (filter);
      Sequence result = (Sequence) messenger.sendRequest ().decodeObject ();
      messenger.free ();
      return result;
    }
    else {
      return super.select (filter);
    }
  }

  public Sequence select (Class cl) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger (27);
      messenger.encodeClass (cl);
      Sequence result = (Sequence) messenger.sendRequest ().decodeObject ();
      messenger.free ();
      return result;
    }
    else {
      return super.select (cl);
    }
  }

  public Iterator stableIterator () {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger (28);
      // Remotely the iterator is whatever the reply decodes to; locally the base copies the
      // elements into a Sequence first, so removals during iteration do not touch the iteration.
      Iterator result = (Iterator) messenger.sendRequest ().decodeObject ();
      messenger.free ();
      return result;
    }
    else {
      return super.stableIterator ();
    }
  }

  public Object[] toArray () {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger (29);
      Object[] result = (Object[]) messenger.sendRequest ().decodeObject ();
      messenger.free ();
      return result;
    }
    else {
      return super.toArray ();
    }
  }

  public Object[] toArray (Object[] arr) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger (30);
      // The array itself is sent and the returned array comes from the reply. Only the local path
      // fills arr in place when it is large enough: an arr of length 5 for 3 elements is reused,
      // while length 2 gets a new array of length 3 with arr's component type.
      messenger.encodeArray (arr);
      Object[] result = (Object[]) messenger.sendRequest ().decodeObject ();
      messenger.free ();
      return result;
    }
    else {
      return super.toArray (arr);
    }
  }

  public IdentitySet toIdentitySet () {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger (31);
      IdentitySet result = (IdentitySet) messenger.sendRequest ().decodeObject ();
      messenger.free ();
      return result;
    }
    else {
      return super.toIdentitySet ();
    }
  }

  public Sequence toSequence () {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger (32);
      Sequence result = (Sequence) messenger.sendRequest ().decodeObject ();
      messenger.free ();
      return result;
    }
    else {
      return super.toSequence ();
    }
  }

  //  ** Housekeeping Methods **

  public void encodeState (TransportOutputStream stream) {
    // Fields go out as the state short, then name, then listeners; decodeState must read them back
    // in exactly this order.
    stream.encodeShort (coordinationState);
    stream.encodeString (name);
    stream.encodeCollection (listeners);
  }

  public void decodeState (TransportInputStream stream) {
    coordinationState = stream.decodeShort ();
    name = (String) stream.decodeObject ();
    // listeners is replaced by the decoded object, so a stream holding anything but a WeakSequence
    // here throws ClassCastException.
    listeners = (WeakSequence) stream.decodeObject ();
  }

  public boolean isCoordinated () {
     // Always true for this class, which is what separates it from a plain DynamicCollection.
     return true;
  }

  public void copyFrom (CoordinatedObject obj) {
     // obj must be a DynamicCollectionX or the cast throws. listeners is assigned by reference, so
     // both objects then share one listener sequence, and coordinationState is left as it was.
     name = ((DynamicCollectionX) obj).name;
     listeners = ((DynamicCollectionX) obj).listeners;
  }

  public static String[] getExportDescriptors () {
     // Slots come in pairs: the method name at 2k and its parameter type descriptor at 2k+1, while
     // no-argument methods leave the odd slot null. Pair k belongs to the method with messenger
     // code 14 + k; for example pair 5, slots 10 and 11, is first, code 19, and the 19 pairs fill
     // all 38 slots.
     String[] result = new String [38];
     result [0] = "addAll";
     result [1] = "Ljava/util/Collection;";
     result [2] = "addAll";
     result [3] = "Ljava/util/Iterator;";
     result [4] = "basicAdd";
     result [5] = "Ljava/lang/Object;";
     result [6] = "basicRemove";
     result [7] = "Ljava/lang/Object;";
     result [8] = "containsAll";
     result [9] = "Ljava/util/Collection;";
     result [10] = "first";
     result [12] = "isEmpty";
     result [14] = "iterator";
     result [15] = "Lcom/solvino/coordinator/queryMgr/Filter;";
     result [16] = "iterator";
     result [17] = "Ljava/lang/Class;";
     result [18] = "removeAll";
     result [19] = "Ljava/util/Collection;";
     result [20] = "retainAll";
     result [21] = "Ljava/util/Collection;";
     result [22] = "select";
     result [24] = "select";
     result [25] = "Lcom/solvino/coordinator/queryMgr/Filter;";
     result [26] = "select";
     result [27] = "Ljava/lang/Class;";
     result [28] = "stableIterator";
     result [30] = "toArray";
     result [32] = "toArray";
     // This is the JVM descriptor for Object[], which tells the toArray(Object[]) overload apart
     // from the no-argument one at slots 30 and 31.
     result [33] = "[Ljava/lang/Object;";
     result [34] = "toIdentitySet";
     result [36] = "toSequence";
     return result;
  }
}
