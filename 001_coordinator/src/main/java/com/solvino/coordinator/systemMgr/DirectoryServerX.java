/*
 * Extends DirectoryServer so that each overridden operation either runs in this process or is sent
 * through a ClientMessenger, chosen by testing bits of coordinationState. When the tested bits are
 * set, a method takes a messenger from getClientMessenger with a number fixed for that method,
 * encodes its arguments in parameter order, and sends the request. It then decodes the reply if
 * the method returns a value and frees the messenger; otherwise it calls the DirectoryServer
 * version or reads a field directly. The first six methods test mask 12 and all later ones test
 * only 4. encodeState and decodeState write and read coordinationState, name, listeners and
 * contents in one order, and every forwarding method rethrows any Throwable unchanged through
 * sneakyThrow.
 */
package com.solvino.coordinator.systemMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.NamedObject;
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
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;
import com.solvino.coordinator.utilities.WeakSequence;

import java.util.Collection;
import java.util.Iterator;

/**
 * No two methods in this class pass the same number to getClientMessenger, so each forwarded
 * operation is sent with its own number. acceptEvent, basicAdd and basicRemove take 39, 40 and 41
 * rather than following the order in which the methods are declared.
 */
public class DirectoryServerX extends DirectoryServer {
    
    /**
     * Mask 12 forwards when bit 4 or bit 8 is set. For a state of 8, 8 & 12 = 8, so this call goes
     * through the messenger, while 8 & 4 = 0 keeps the later methods local. No arguments are
     * encoded and no reply is decoded, so the remote branch ends once sendRequest returns.
     */
    public void deleteMaster() {
        // The try covers both branches, so an exception from the messenger and one from the
        // DirectoryServer method reach the same rethrow.
        try {
            if ((coordinationState & 12) != 0) {
                ClientMessenger messenger = getClientMessenger(0);
                messenger.sendRequest();
                messenger.free();
            } else {
                super.deleteMaster();
            }
        } catch (Throwable undeclared) {
            // The same exception object is rethrown, so callers see its original type rather than
            // a wrapper. The throw keyword lets the compiler treat this branch as ending.
            throw sneakyThrow(undeclared);
        }
    }
    
    /**
     * Same mask and shape as deleteMaster, with its own messenger number. No arguments go out and
     * no reply is read.
     */
    public void disableResourceCommits() {
        try {
            if ((coordinationState & 12) != 0) {
                ClientMessenger messenger = getClientMessenger(1);
                messenger.sendRequest();
                messenger.free();
            } else {
                super.disableResourceCommits();
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }
    
    /**
     * On the remote path the query string is encoded first and the filter second, in parameter
     * order. The reply is decoded as a plain object and cast to Sequence, so a reply of another
     * type fails here with ClassCastException.
     */
    public Sequence performQuery(String query, Filter filter) {
        try {
            if ((coordinationState & 0xc) != 0) {
                ClientMessenger messenger = getClientMessenger(2);
                messenger.encodeString(query);
                // The filter goes through encodeCoordinatedObject, while the object and collection
                // arguments of later methods use encodeReference.
                messenger.encodeCoordinatedObject(filter);
                // decodeObject is called on what sendRequest returns, so the reply is read before
                // free runs on the next line.
                Object result = messenger.sendRequest().decodeObject();
                messenger.free();
                return (Sequence)result;
            } else {
                return super.performQuery(query, filter);
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }
    
    /**
     * The return in the remote branch changes nothing, because the if/else already ends the
     * method.
     */
    public void purgeMaster() {
        try {
            if ((coordinationState & 12) != 0) {
                ClientMessenger messenger = getClientMessenger(3);
                messenger.sendRequest();
                messenger.free();
                return;
            } else {
                super.purgeMaster();
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }
    
    /**
     * On the remote path the boolean comes from decodeBoolean on the reply. On the local path the
     * DirectoryServer result is returned as is.
     */
    public boolean storeMaster() {
        try {
            if ((coordinationState & 12) != 0) {
                ClientMessenger messenger = getClientMessenger(4);
                boolean result = messenger.sendRequest().decodeBoolean();
                messenger.free();
                return result;
            } else {
                return super.storeMaster();
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }
    
    /**
     * Overload of storeMaster that sends the connection through encodeCoordinatedObject before the
     * request. It uses a different messenger number from the no-argument form, so the two
     * overloads are never sent with the same number.
     */
    public boolean storeMaster(DatabaseConnection connection) {
        try {
            if ((coordinationState & 12) != 0) {
                ClientMessenger messenger = getClientMessenger(5);
                messenger.encodeCoordinatedObject(connection);
                boolean result = messenger.sendRequest().decodeBoolean();
                messenger.free();
                return result;
            } else {
                return super.storeMaster(connection);
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }
    
    /**
     * Tests only bit 4, so a state of 8 reads the local field. The local branch returns the name
     * field directly rather than calling a DirectoryServer method.
     */
    public String privateGetName() {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(6);
                Object result = messenger.sendRequest().decodeObject();
                messenger.free();
                return (String)result;
            } else {
                return name;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }
    
    /**
     * There are three cases. Bit 4 set forwards the new name. Otherwise a nonzero localId routes
     * the change through the current transaction, and a localId of 0 just assigns the field
     * without recording anything.
     */
    public void setName(String name) {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(7);
                messenger.encodeString(name);
                messenger.sendRequest();
                messenger.free();
                return;
            } else if (localId != 0) {
                AbstractTransaction transaction = getTransaction();
                // update gets this object, the field name, the new value and the event name
                // objectUpdated before the field changes. If update throws, the assignment below
                // never runs and name keeps its old value.
                transaction.update(this, "name", name, "objectUpdated");
                this.name = name;
                // commitStatement runs only after the assignment, so the field already holds the
                // new value when the statement is committed.
                transaction.commitStatement();
                return;
            } else {
                // Nothing is recorded in any transaction on this path. A later encodeState still
                // writes whatever name holds.
                this.name = name;
                return;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }
    
    /**
     * The event is encoded by reference and nothing is decoded from the reply. Locally the
     * DirectoryServer version handles it.
     */
    public void acceptEvent(SystemEvent event) {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(39);
                messenger.encodeReference(event);
                messenger.sendRequest();
                messenger.free();
            } else {
                super.acceptEvent(event);
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }
    
    /**
     * Remote registration passes the listener by encodeReference. Locally DirectoryServer.connect
     * does the work.
     */
    public void connect(IEventListener listener) {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(9);
                messenger.encodeReference(listener);
                messenger.sendRequest();
                messenger.free();
            } else {
                super.connect(listener);
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }
        
    /**
     * Returns whatever EventAdapter the reply decodes to. If decodeObject yields null, the cast
     * passes and null is returned.
     */
    public EventAdapter connectConsumer(Object consumer) {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(10);
                messenger.encodeReference(consumer);
                Object result = messenger.sendRequest().decodeObject();
                messenger.free();
                return (EventAdapter)result;
            } else {
                return super.connectConsumer(consumer);
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }
        
    /**
     * Mirrors connect with its own number, again passing the listener by reference and reading no
     * reply.
     */
    public void disconnect(IEventListener listener) {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(11);
                messenger.encodeReference(listener);
                messenger.sendRequest();
                messenger.free();
            } else {
                super.disconnect(listener);
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }
    
    /**
     * Same encoding as connectConsumer, the consumer by reference and an EventAdapter cast from
     * the reply, but under a different messenger number.
     */
    public EventAdapter newAdapterFor(Object consumer) {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(12);
                messenger.encodeReference(consumer);
                Object result = messenger.sendRequest().decodeObject();
                messenger.free();
                return (EventAdapter)result;
            } else {
                return super.newAdapterFor(consumer);
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }
    
    /**
     * No arguments are encoded. The new channel comes only from the decoded reply, cast to
     * EventChannel.
     */
    public EventChannel newSubchannel() {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(13);
                Object result = messenger.sendRequest().decodeObject();
                messenger.free();
                return (EventChannel)result;
            } else {
                return super.newSubchannel();
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }
    
    /**
     * The collection is encoded once by reference rather than element by element. The boolean
     * reply is returned.
     */
    public boolean addAll(Collection collection) {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(14);
                messenger.encodeReference(collection);
                boolean result = messenger.sendRequest().decodeBoolean();
                messenger.free();
                return result;
            } else {
                return super.addAll(collection);
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }
    
    /**
     * The iterator itself is encoded by reference, and unlike the Collection overload no reply is
     * read.
     */
    public void addAll(Iterator elements) {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(15);
                messenger.encodeReference(elements);
                messenger.sendRequest();
                messenger.free();
            } else {
                super.addAll(elements);
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }
    
    /**
     * Forwards the object by reference under number 40 and reads nothing back. Locally it defers
     * to DirectoryServer.basicAdd.
     */
    public void basicAdd(Object object) {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(40);
                messenger.encodeReference(object);
                messenger.sendRequest();
                messenger.free();
            } else {
                super.basicAdd(object);
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }
    
    /**
     * Counterpart of basicAdd under number 41, with the same by-reference encoding and no reply.
     */
    public void basicRemove(Object object) {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(41);
                messenger.encodeReference(object);
                messenger.sendRequest();
                messenger.free();
            } else {
                super.basicRemove(object);
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }
    
    /**
     * The argument collection is sent by reference and the answer comes back through
     * decodeBoolean.
     */
    public boolean containsAll(Collection collection) {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(18);
                messenger.encodeReference(collection);
                boolean result = messenger.sendRequest().decodeBoolean();
                messenger.free();
                return result;
            } else {
                return super.containsAll(collection);
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }
    
    /**
     * The decoded reply is returned uncast, since the method's return type is Object.
     */
    public Object first() {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(19);
                Object result = messenger.sendRequest().decodeObject();
                messenger.free();
                return result;
            } else {
                return super.first();
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }
    
    /**
     * Sends no arguments and returns the decoded boolean. With bit 4 clear,
     * DirectoryServer.isEmpty answers.
     */
    public boolean isEmpty() {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(20);
                boolean result = messenger.sendRequest().decodeBoolean();
                messenger.free();
                return result;
            } else {
                return super.isEmpty();
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }
    
    /**
     * The filter uses encodeCoordinatedObject, as in performQuery. The iterator returned on this
     * path is whatever the reply decodes to.
     */
    public Iterator iterator(Filter filter) {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(21);
                messenger.encodeCoordinatedObject(filter);
                Object result = messenger.sendRequest().decodeObject();
                messenger.free();
                return (Iterator)result;
            } else {
                return super.iterator(filter);
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }
    
    /**
     * The class argument is encoded with encodeClass, which sets this overload apart from
     * iterator(Filter) along with its different number.
     */
    public Iterator iterator(Class cls) {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(22);
                messenger.encodeClass(cls);
                Object result = messenger.sendRequest().decodeObject();
                messenger.free();
                return (Iterator)result;
            } else {
                return super.iterator(cls);
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }
    
    /**
     * The argument is sent by reference and the boolean reply is returned.
     */
    public boolean removeAll(Collection collection) {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(23);
                messenger.encodeReference(collection);
                boolean result = messenger.sendRequest().decodeBoolean();
                messenger.free();
                return result;
            } else {
                return super.removeAll(collection);
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }
    
    /**
     * Same shape as removeAll under its own number. The boolean reply comes from decodeBoolean.
     */
    public boolean retainAll(Collection collection) {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(24);
                messenger.encodeReference(collection);
                boolean result = messenger.sendRequest().decodeBoolean();
                messenger.free();
                return result;
            } else {
                return super.retainAll(collection);
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }
    
    /**
     * With no arguments, the Sequence comes entirely from the decoded reply.
     */
    public Sequence select() {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(25);
                Object result = messenger.sendRequest().decodeObject();
                messenger.free();
                return (Sequence)result;
            } else {
                return super.select();
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }
    
    /**
     * Filter overload; the filter is encoded with encodeCoordinatedObject before sending.
     */
    public Sequence select(Filter filter) {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(26);
                messenger.encodeCoordinatedObject(filter);
                Object result = messenger.sendRequest().decodeObject();
                messenger.free();
                return (Sequence)result;
            } else {
                return super.select(filter);
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }
    
    /**
     * Class overload; the class is encoded with encodeClass and the reply is cast to Sequence.
     */
    public Sequence select(Class cls) {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(27);
                messenger.encodeClass(cls);
                Object result = messenger.sendRequest().decodeObject();
                messenger.free();
                return (Sequence)result;
            } else {
                return super.select(cls);
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }
    
    /**
     * No arguments; the decoded reply is cast to Iterator.
     */
    public Iterator stableIterator() {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(28);
                Object result = messenger.sendRequest().decodeObject();
                messenger.free();
                return (Iterator)result;
            } else {
                return super.stableIterator();
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }
    
    /**
     * The reply is cast to Object[]. A String[] reply would also pass, because arrays are
     * covariant.
     */
    public Object[] toArray() {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(29);
                Object result = messenger.sendRequest().decodeObject();
                messenger.free();
                return (Object[])result;
            } else {
                return super.toArray();
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }
    
    /**
     * The caller's array is sent with encodeArray and the decoded reply is returned. On this path
     * the result is whatever came back, not necessarily the array passed in.
     */
    public Object[] toArray(Object[] objects) {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(30);
                messenger.encodeArray(objects);
                Object result = messenger.sendRequest().decodeObject();
                messenger.free();
                return (Object[])result;
            } else {
                return super.toArray(objects);
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }
    
    /**
     * Returns the decoded reply cast to IdentitySet. Locally the DirectoryServer version is used
     * rather than the contents field.
     */
    public IdentitySet toIdentitySet() {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(31);
                Object result = messenger.sendRequest().decodeObject();
                messenger.free();
                return (IdentitySet)result;
            } else {
                return super.toIdentitySet();
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }
    
    /**
     * Returns the decoded reply cast to Sequence. Locally it defers to DirectoryServer.toSequence.
     */
    public Sequence toSequence() {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(32);
                Object result = messenger.sendRequest().decodeObject();
                messenger.free();
                return (Sequence)result;
            } else {
                return super.toSequence();
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }
    
    /**
     * Encodes the class, then the name, and casts the reply to Sequence.
     */
    public Sequence allAt(Class cls, String name) {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(33);
                messenger.encodeClass(cls);
                messenger.encodeString(name);
                Object result = messenger.sendRequest().decodeObject();
                messenger.free();
                return (Sequence)result;
            } else {
                return super.allAt(cls, name);
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }
    
    /**
     * Three arguments go out in order: class, name, then maxDistance through encodeInteger.
     */
    public Sequence allAt(Class cls, String name, int maxDistance) {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(34);
                messenger.encodeClass(cls);
                messenger.encodeString(name);
                messenger.encodeInteger(maxDistance);
                Object result = messenger.sendRequest().decodeObject();
                messenger.free();
                return (Sequence)result;
            } else {
                return super.allAt(cls, name, maxDistance);
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }
    
    /**
     * Name-only form; just the string is encoded before sending.
     */
    public Sequence allAt(String name) {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(35);
                messenger.encodeString(name);
                Object result = messenger.sendRequest().decodeObject();
                messenger.free();
                return (Sequence)result;
            } else {
                return super.allAt(name);
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }
    
    /**
     * Encodes class, then name, and casts the single result to NamedObject. A null reply passes
     * the cast.
     */
    public NamedObject at(Class cls, String name) {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(36);
                messenger.encodeClass(cls);
                messenger.encodeString(name);
                Object result = messenger.sendRequest().decodeObject();
                messenger.free();
                return (NamedObject)result;
            } else {
                return super.at(cls, name);
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }
    
    /**
     * Name-only lookup; only the string goes out, and the reply is cast to NamedObject.
     */
    public NamedObject at(String name) {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(37);
                messenger.encodeString(name);
                Object result = messenger.sendRequest().decodeObject();
                messenger.free();
                return (NamedObject)result;
            } else {
                return super.at(name);
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }
    
    /**
     * The reply is read with decodeInteger rather than decodeObject, so no cast is needed.
     */
    public int getReplicationPolicy() {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(38);
                int result = messenger.sendRequest().decodeInteger();
                messenger.free();
                return result;
            } else {
                return super.getReplicationPolicy();
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }
    
    /**
     * The object goes by encodeReference and the boolean reply is returned.
     */
    public boolean add(Object object) {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(42);
                messenger.encodeReference(object);
                boolean result = messenger.sendRequest().decodeBoolean();
                messenger.free();
                return result;
            } else {
                return super.add(object);
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }
    
    /**
     * The Sequence is sent with encodeCollection, unlike the Collection parameters above, which
     * use encodeReference.
     */
    public void addToSnapshot(Sequence objects) {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(43);
                messenger.encodeCollection(objects);
                messenger.sendRequest();
                messenger.free();
            } else {
                super.addToSnapshot(objects);
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }
    
    /**
     * Sends no arguments and reads no reply.
     */
    public void clear() {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(44);
                messenger.sendRequest();
                messenger.free();
            } else {
                super.clear();
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }
    
    /**
     * Sends the object by reference and returns the decoded boolean.
     */
    public boolean contains(Object object) {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(45);
                messenger.encodeReference(object);
                boolean result = messenger.sendRequest().decodeBoolean();
                messenger.free();
                return result;
            } else {
                return super.contains(object);
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }
    
    /**
     * The local path returns the contents field itself, so the caller holds the same set this
     * object uses. The remote path returns whatever set is decoded.
     */
    public IdentitySet getContents() {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(46);
                Object result = messenger.sendRequest().decodeObject();
                messenger.free();
                return (IdentitySet)result;
            } else {
                return contents;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }
    
    /**
     * No-argument form; the iterator comes from the reply under its own messenger number.
     */
    public Iterator iterator() {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(47);
                Object result = messenger.sendRequest().decodeObject();
                messenger.free();
                return (Iterator)result;
            } else {
                return super.iterator();
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }
    
    /**
     * The object goes by reference and the boolean reply is returned.
     */
    public boolean remove(Object object) {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(48);
                messenger.encodeReference(object);
                boolean result = messenger.sendRequest().decodeBoolean();
                messenger.free();
                return result;
            } else {
                return super.remove(object);
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }
    
    /**
     * Like addToSnapshot, this uses encodeCollection for its Sequence and reads no reply.
     */
    public void restore(Sequence objects) {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(49);
                messenger.encodeCollection(objects);
                messenger.sendRequest();
                messenger.free();
            } else {
                super.restore(objects);
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }
    
    /**
     * The count is read with decodeInteger from the reply. Locally DirectoryServer.size answers.
     */
    public int size() {
        try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(50);
                int result = messenger.sendRequest().decodeInteger();
                messenger.free();
                return result;
            } else {
                return super.size();
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }
    
    /**
     * Writes four values in a fixed order: coordinationState, name, listeners and contents.
     * decodeState reads them back in that same order, so adding or reordering a value means
     * changing both methods together.
     */
    public void encodeState(TransportOutputStream stream) {
        
        // coordinationState is written first, so decodeState restores it before any other value.
        stream.encodeShort(coordinationState);

        stream.encodeString(name);
        // listeners and contents are written with encodeCollection but read back with decodeObject
        // and a cast.
        stream.encodeCollection(listeners);
        stream.encodeCollection(contents);
    }
    
    /**
     * Reads in the order encodeState writes. If the order differs, the casts to String,
     * WeakSequence or IdentitySet can fail with ClassCastException.
     */
    public void decodeState(TransportInputStream stream) {

        // This replaces coordinationState as a whole, so after decoding, the bits tested by every
        // method above come from the stream.
        coordinationState = stream.decodeShort();

        name = (String)stream.decodeObject();
        listeners = (WeakSequence)stream.decodeObject();
        contents = (IdentitySet)stream.decodeObject();
    }
    
    /**
     * Returns true whatever coordinationState holds.
     */
    public boolean isCoordinated() {
        return true;
    }
    
    /**
     * The cast makes any argument other than a DirectoryServerX throw ClassCastException. Only
     * references are copied, so both instances then hold the same listeners and contents objects,
     * and coordinationState keeps its value.
     */
    public void copyFrom(CoordinatedObject object) {

        DirectoryServerX concrete = (DirectoryServerX)object;
        
        name = concrete.name;
        listeners = concrete.listeners;
        contents = concrete.contents;
    }
    
    /**
     * Builds a new empty array on each call.
     */
    public static String[] getExportDescriptors() {
        return new String[] { };
    }

    // Rethrows any throwable unchanged, including checked ones not declared by the caller.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so nothing is checked at run time and the original
        // object is thrown. At the call sites T is inferred as RuntimeException, so no throws
        // clause is needed; the return value is never produced and only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
