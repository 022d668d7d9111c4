package com.solvino.coordinator;

import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.registryMgr.LocalRegistry;
import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.schemaMgr.FieldDescriptor;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.taskMgr.Command;
import com.solvino.coordinator.taskMgr.TransactedCommand;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.ObjectUpdatedEvent;
import com.solvino.coordinator.transactionMgr.Transaction;
import com.solvino.coordinator.transactionMgr.TransactionCoordinator;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.MessengerInputStream;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.AbstractCollection;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;
import com.solvino.coordinator.utilities.DisplayStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

import java.util.NoSuchElementException;

/**
 * CoordinatedObject is the abstract base class for all classes that
 * wish to have their storage and retrieval managed by the
 * Coordinator.
 *
 */

public class CoordinatedObject extends BasicObject
    implements CoordinatorConstants, Cloneable
{

    /**
     * shouldInitialize is true when Coordinator will use the object's
     * constructor to initialize the object.  It's true for all the
     * usual operations.  It's turned off during fetch, so that the
     * object is set to its stored state.
     */

    protected static boolean shouldInitialize = true;

    /**
     * initializationMutex guards instance creation through
     * newInstance() and newRaw().
     */

    private static Object initializationMutex = new Object ();

    /**
     * instantiator is non-null when a CoordinatedObject's constructor
     * is executing on behalf of instance creation.  Clients may
     * reference it to discover why they're executing.
     */

    public static Thread instantiator;

    // INSTANCE VARIABLES

    public transient Node masterNode;

    /**
     * storage is the DatabaseConnection on which the receiver is
     * stored.  It is used by the transaction commit protocol to
     * determine how to update the receiver.
     */

    public transient DatabaseConnection storage;
    /**
     * coordinationState contains a collection of flags recording the
     * state of the receiver's participation in the distributed and
     * storage protocols.
     */

    public short coordinationState;

    /**
       * localId is my position in my local registry, used as a
       * serial number in access to the object over the network.
       */

    public transient int localId;

    /**
     * localBucketChain is used as a link pointer by the
     * LocalRegistry.  It can't use an Entry for the chain because the
     * Registry needs an Entry to take the hash and find the
     * CoordinatedObject.  The circularity becomes too much.
     */

    public transient CoordinatedObject localBucketChain;

    /**
     * remoteId is the position in a remote application
     * instance's registry, used as a serial number in access to the
     * object over the network.
     */

    public transient int remoteId;

    /**
     * remoteBucketChain is used as a link pointer by the
     * LocalRegistry's remoteRegistry hash table.  It can't use an
     * Entry for the chain because the Registry needs an object to
     * take the hash and find the CoordinatedObject.  The circularity
     * becomes too much.
     */

    public transient CoordinatedObject remoteBucketChain;

    /**
     * slotSize is the size of my record in the database to
     * which I'm attached.
     */

    public transient int slotSize;
    /**
     * slotAddress is my position of my record in the database to
     * which I'm attached.
     */

    public transient int slotAddress;

    /**
     * coordinator always points to my TransactionCoordinator, if I am
     * a proxy.  When a RemoteProxy is bound to a Transaction, it is
     * wrapped in a TransactionCoordinator.  This field is the
     * reference to that TransactionCoordinator.  It is transient,
     * since it is only valid during the life of the Transaction that
     * owns the coordinator.
     */

    public transient TransactionCoordinator coordinator;

    /**
     * default constructor
     */

	
    public CoordinatedObject () {
        // shouldInitialize is static and read by every constructor call; newRaw() clears it so
        // init() is skipped in the instantiating thread and fields keep their Java defaults
        // (coordinationState 0, masterNode null).
        if (shouldInitialize || instantiator != Thread.currentThread ()) {
            try {
                init ();
            } catch (ExceptionInInitializerError e) {
                // Only ExceptionInInitializerError is wrapped; any other exception thrown by
                // init() propagates unchanged.
                throw new CoordinatorRuntimeException
                    ("got ExceptionInInitializerError when " +
                     "initializing an instance of " +
                     getClass ().getName () + ".  Either the " +
                     "class wasn't found, or has a fault in a " +
                     "static initializer.");
            }
        }
    }

    /**
     * applyUpdate() is sent to target objects executing remotely,
     * that is, replicas and persistent caches, to tell them to
     * install updated data from another location.
     */

    public void applyUpdate
	(ObjectUpdatedEvent update, AbstractTransaction t)
    {
            /* If @parameter{t} is the transaction that originated the
             * event, we don't want to "update" ourself, since that
             * would give rise to weird reentrancies.
             */

            if (!t.isOriginator () && !isForwarder ()) {
		// The storage connection is enlisted with the transaction before the field changes, so the
		// change is tied to this object's storage.
		t.addResourceManager (storage);
		getField (update.fieldName).set 
		    (this, update.value);
            }
    }

    /**
     * beForwarder makes the receiver into a local proxy object for
     * somebody else's master.
     */

    public void beForwarder () {
	// Only a replica turns into a forwarder; 4 replaces the distribution bits while the others
	// stay, e.g. 9 (persistent replica) becomes 5.
	if (isReplica ())
            setDistributionState (CS_FORWARDER);
    }

    /**
     * beProxyFor() is invoked on a newly instantiated local
     * forwarding proxy, to set up its master, make it known to the
     * local node, and so on.
     */

    public void beProxyFor
	(Node masterNode, int serialNumber, boolean isRemote, Node localNode)
    {
        this.masterNode = masterNode;
	// A remote proxy gets only the forwarder bit and its remote serial number; localId is left for
	// later local registration.
	if (isRemote) {
	    setDistributionState (CS_FORWARDER);
	    this.remoteId = serialNumber;
	} else {
	    localId = serialNumber;
            // 17 is 0x11, persistent plus storage proxy; the distribution bits are left as they
            // were.
            setPersistenceState ((short) 17);
	}

        // Registration happens in both branches, after the ids are set.
        localNode.objectRegistry.add (this);
    }

    /**
     * becomeReplica() is invoked on an object created to be a master,
     * that is to replace in all processes the reciprocal object
     * formerly executing in another process.
     */

    public void becomeReplica (Node aMaster) {
        /*
         * Is this operation applying to an object that thinks it's a
         * master?  Back off.
         */
        if (isMaster ()) setDistributionState (CS_REPLICA);
        // The local serial number becomes the remote one before the object is re-keyed.
        remoteId = localId;
        // This runs before masterNode is replaced, so the object is added to the former master
        // node's registry, not to aMaster's.
        masterNode.objectRegistry.addRemote (this);
        masterNode = aMaster;
    }

    /**
     * canBeStored answers whether or not this object can be stored.
     * This consults the various flags in coordinationState.
     */

    public boolean canBeStored () {
	// 0x111 covers intentionally transient (0x100), storage proxy (0x10) and persistent (1). A
	// fresh master (2) gives 2 & 0x111 = 0 and can be stored; once persistent (3) the result is 1
	// and it cannot.
	return (coordinationState & CS_PERSISTENCE_STATE_MASK) == 0;
    }

    /**
     * computeOnCommit() is used when an object wants to ensure that
     * it will invoke some of its behaviors on a transaction commit.
     * If the object is in a transaction, then it registers a behavior
     * to be executed when that transaction commits.  If it's not, or
     * if it's uncoordinated, the behavior is invoked immediately, so
     * that the error signalled by sending an unknown message is
     * signalled and the stack unwinds to the place of its occurrence.
     */

    public void computeOnCommit (String selector) {
	// A bound coordinator's transaction takes precedence; without one, only a persistent object
	// looks up the current transaction, so a transient one always runs the selector at once.
	AbstractTransaction t =
	    (coordinator != null
	     ? coordinator.transaction
	     : (isPersistent ()
		? Transaction.getCurrent () : null));
        // An AbstractTransaction that is not a Transaction also leads to immediate invocation.
        if (t == null || !(t instanceof Transaction))
            invokeMethod (selector);
        else ((Transaction) t).computeOnCommit
            (new Command (coordinator != null ? coordinator.object : this, selector));
    }

    /**
     * copyFrom() is sent to the target object, to instruct it to become a
     * copy of the source object, and possibly all of its other
     * attached objects.  The default does nothing.
     */

    public void copyFrom (CoordinatedObject source) {
    }

    /**
     * copyStateFrom() is sent to the target object, to instruct it to
     * become like the source.  This does NOT copy any sub-objects.  In
     * implementing an application, you should always make a decision about
     * which version of copying you want with each class that you write and
     * explicitly override copyFrom().
     */

    public void copyStateFrom (CoordinatedObject source) {
        /* You can't copy unless your class and the source's class are
         * the same.
         */
        ClassDescriptor cd = getClassDescriptor ();
	// The descriptors are compared by identity, so the two objects must map to the very same
	// ClassDescriptor.
	if (cd != source.getClassDescriptor ())
	    throw new CoordinatorRuntimeException
		(this + ": attempting to copy state from object of wront class");
	// All field writes below share one transaction and are committed as one statement at the end.
	AbstractTransaction t = Transaction.getOrCreateCurrent ();
        FieldDescriptor [] fields = cd.getCoordinatedFields ();
        for (int i = 0; i < fields.length; i++) {
            FieldDescriptor field = fields [i];
            // Only data-valued fields are copied; all other coordinated fields are left untouched.
            if (field.isDataValued ()) {
                Object sourceValue = field.get (source);
                Object myValue = field.get (this);
                // Equal values, including both null, are skipped so that unchanged fields are not
                // written through the transaction.
                if (myValue == null && sourceValue == null ||
                    (myValue != null && sourceValue != null &&
                     myValue.equals (sourceValue))) continue;
                field.set (this, sourceValue, t);
            }
        }
	t.commitStatement ();
    }

    /**
     * decodeState() is invoked when an object is to retrieve its
     * state from a transport stream as part of marshalling.
     */

    public void decodeState (TransportInputStream inputStream) {
	getClassDescriptor ().decode (this, inputStream);
    }

    /**
     * delete() is invoked by the client to mark me for deletion.  Deletion happens
     * on commit.
     */

    public void delete () {
	// Both deletion steps run inside one transacted command.
	new TransactedCommand () { public Object body () {
	    CoordinatedObject me = CoordinatedObject.this;
	    // For a remote proxy the master is deleted before the local copy.
	    if (me.isRemoteProxy ()) me.deleteMaster ();
	    me.deleteLocally ();
	    return null;
	}}.invoke ();
    }

    /**
     * deleteLocally() is a remotely invocable operation which tells a
     * master to delete itself.  It needs to be called from remote
     * receivers.
     */

    public void deleteLocally () {
	// This goes through getCoordinator(), which may create a current transaction if none exists.
	getCoordinator ().delete ();
    }

    /**
     * deleteMaster() is a remotely invocable operation
     * which sends a deletion request to the master.  It needs to be
     * RPC callable.
     */

    public void deleteMaster () {
	Pragma_alwaysForward ();
	deleteLocally ();
    }

    /**
     * disableResourceCommits() sends a disable message to my local
     * coordinator.  
     */

    public void disableResourceCommits () {
	Pragma_alwaysForward ();
	getCoordinator ().disableResourceCommits ();
    }

    /**
     * doDeleteAction() is sent by my transaction when it processes a
     * delete action.  It takes care of any object-specific deletion
     * activity.  You can override this method to implement
     * object-specific actions on deletion commit.
     */

    public void doDeleteAction () {
    }

    /**
     * doStoreAction() is sent by my transaction when it processes
     * a store action.  It takes care of any object-specific
     * storage activity.  You can fiddle with parent fields, and other
     * stuff here.
     */

    public void doStoreAction () {
    }

    /**
     * encodeState() is invoked when an object is to install its
     * state on a transport stream as part of marshalling.
     */

    public void encodeState (TransportOutputStream outputStream) {
        getClassDescriptor ().encode (this, outputStream);
    }

    /**
     * fieldUpdated() is sent to the receiver when a field update has
     * just been performed in a transaction for the receiver.  It
     * accepts a field name and creates an ObjectUpdatedEvent for that
     * field.  Using fieldUpdated() on a string can be the simplest
     * way to attach an event to a set of operations.
     *
     * @see ObjectUpdatedEvent
     */

    public ObjectUpdatedEvent fieldUpdated (String fieldName) {
	AbstractTransaction t = Transaction.getOrCreateCurrent ();
	FieldDescriptor f = getField (fieldName);
	// Writing the field's current value back through the transaction is what produces the event;
	// the value itself does not change.
	ObjectUpdatedEvent e = f.set (this, f.get (this), t);
	// This commits only the current statement, not the whole transaction.
	t.commitStatement ();
	return e;
    }

    /**
     * getBaseClass() answers my most non-CoordinatorCollection
     * class, appropriately for sending the makeCollection message to
     * my class when I know my target element class dynamically.
     */

    public Class getBaseClass () {
        Class myClass = this.getClass ();
        // A coordinated class answers its superclass, so it is the superclass that gets
        // makeCollection.
        if (isCoordinated ())
	    return myClass.getSuperclass ();
	else return myClass;
    }

    /**
     * getClientMessenger() answers the local node's ClientMessenger
     * for invoking the given operation on me.
     */

    public ClientMessenger getClientMessenger (int operationIndex) {
        return Node.local ().transportManager.getClientMessenger (this, operationIndex);
    }

    /**
     * getClone() answers a clone of the receiver.
     *
     * @see #clone
     * @see Cloneable
     */

    public CoordinatedObject getClone () {
	try {
	    // This class implements Cloneable, so the checked exception is converted to a runtime one
	    // rather than declared.
	    return (CoordinatedObject) clone ();
	} catch (CloneNotSupportedException e) {
	    throw new CoordinatorRuntimeException (e);
	}
    }

    /**
     * getCoordinator() answers my Coordinator instance, remembering
     * that if that coordinator is local to a Transaction, it's cached
     * on my coordinator instance variable.
     *
     * @see Transaction#coordinatorFor
     */

    public TransactionCoordinator getCoordinator () {
	TransactionCoordinator tc = coordinator;
	// The cached coordinator is used when present; otherwise one is obtained from the current
	// transaction, which is created if none exists.
	return (tc != null
		? tc : Transaction.getOrCreateCurrent ().coordinatorFor (this));
    }

    /**
     * getGuidString() produces a string for a serial number: {id} if
     * it's a local, master object, {idLocal [idRemote@node]} if it's
     * a local replica.
     */

    public String getGuidString () {
	DisplayStream s = new DisplayStream ();
	printGuid (s);
	return s.toString ();
    }

    /**
     * getReplicationPolicy() answers a coded integer
     * representing the level of aggressiveness with which this object
     * should be replicated, unless specifically asked not to do so.
     */

    public int getReplicationPolicy () { return 2; }

    /**
     * getShadow() answers my shadow from my TransactionCoordinator in
     * the current transaction.
     *
     * @see TransactionCoordinator#getShadow
     */


    public CoordinatedObject getShadow () {
	return getCoordinator ().getShadow ();
    }

    /**
     * getStorage() answers my storage database connection.
     */

    public DatabaseConnection getStorage () { return storage; }

    /**
     * getTransaction() answers the transaction that's acting upon me,
     * if there is one.
     */

    public AbstractTransaction getTransaction () {
	TransactionCoordinator tc = coordinator;
	// Same precedence as getCoordinator(); a transaction may be created as a side effect.
	return tc != null ? tc.transaction : Transaction.getOrCreateCurrent ();
    }

    /**
     * init() is invoked whenever an object is instantiated in the
     * client program.  It initializes any of its fields that need to
     * be initialized, sets any state that has to be set, and so forth.
     */

    public void init () {
	// This is an assignment, not a bitwise OR: every other flag is dropped and the state becomes
	// master only (2).
	coordinationState = CS_MASTER;
        masterNode = Node.local ();
    }

    /**
     * Answer whether or not I have been marked for deletion in the
     * current transaction.  A deleted object is removed from its
     * contexts and its transaction at commit time.
     */

    public boolean isDeleted () {
	return (coordinationState & CS_DELETED) != 0;
    }

    /**
     * isForwarder() answers whether or not I'm a forwarder for some
     * specific class.
     */

    public boolean isForwarder () {
	return (coordinationState & CS_FORWARDER) != 0;
    }

    /**
     * Answer whether or not I've been marked as transient in the
     * context of the current transaction.  If I have been, I am
     * case-able, since by definition I can't be an implicit component
     * of an object graph from a persistent root.  Marking an object
     * as intentionally transient while it's being worked on is a
     * convenient way to allow safe caching optimizations.
     *
     * @see #canBeStored
     */

    public boolean isIntentionallyTransient () {
	return (coordinationState & CS_INTENSIONALLYTRANSIENT) != 0;
    }

    /**
     * isMaster() answers whether or not I'm a master for some
     * specific class.
     */

    public boolean isMaster () {
	return (coordinationState & CS_MASTER) != 0;
    }

    /**
     * isMasterPersistent() answers whether or not my master is
     * persistent for some specific class.
     */

    public boolean isMasterPersistent () {
	return (coordinationState & CS_MASTERISPERSISTENT) != 0;
    }

    /**
     * isPersistent() answers whether or not I'm
     * persistent for some specific class.
     */

    public boolean isPersistent () {
	return (coordinationState & CS_PERSISTENT) != 0;
    }

    /**
     * Answer whether or not this object is registered for the current
     * Coordinator in the current context.
     */

    public boolean isRegistered () {
	return (coordinationState & CS_REGISTERED) != 0;
    }

    /**
     * isRemoteProxy() answers whether or not I'm a remote proxy.
     * This is true iff I'm not my own master.
     */

    public boolean isRemoteProxy () {
	// Any state without the master bit counts, so forwarders, replicas and a raw instance whose
	// state is still 0 are all remote proxies.
	return (coordinationState & CS_MASTER) == 0;
    }

    /**
     * isReplica() answers whether or not I'm a replica for some
     * specific class.
     */

    public boolean isReplica () {
	return (coordinationState & CS_REPLICA) != 0;
    }

    /**
     * isStorageProxy() answers whether or not I'm a storage proxy for
     * some specific machine.
     */

    public boolean isStorageProxy () {
	return (coordinationState & CS_STORAGEPROXY) != 0;
    }

    /**
     * isSystemModelElement() answers whether or not this class is a
     * model element for the Coordinator itself.  By default, no, it
     * isn't.
     */

    public boolean isSystemModelElement () { return false; }

    /**
     * markBeingPurged() is sent when a CoordinatedObject is being
     * purged on the local machine following an operation on some
     * other machine.  It forbids operations from being performed upon
     * it.  Because of this, it must be the last operation performed
     * on the object.
     */

    public void markBeingPurged () {
	/* Anything but a Node is made a master before being marked
	 * deleted.
	 */
	if (!(this instanceof Node))
	    setDistributionState (CS_MASTER);
	// The deletion bit is ORed in without clearing the persistent bit, unlike setDeleted(true).
	coordinationState |= CS_DELETED;
    }

    /**
     * masterNode() answers the Node to which I'm "secretary".  The master node
     * of a local object is the local node.
     */

    public Node masterNode () { return masterNode; }

    /**
     * neverStore() marks a CoordinatedObject as intentionally transient.  In
     * general, this should be done by the *application*, not by the underlying
     * infrastructure.
     */

    public void neverStore () {
	setIsIntentionallyTransient (true);
    }

    /**
     * newInstance() invokes the class's default constructor to create
     * another CoordinatedObject.  This is mechanism by which
     * mechanisms can instantiate arbitrary objects.
     */

    public static CoordinatedObject newInstance (ClassDescriptor cd) {
        CoordinatedObject instance = null;
        // The lock makes instantiator name one thread at a time for the whole construction.
        synchronized (initializationMutex) {
            instantiator = Thread.currentThread ();
	    try {
		// The constructor runs with shouldInitialize still true, so init() is called.
		instance = (CoordinatedObject) cd.getCoordinatedClass ().newInstance ();
	    } catch (Exception e) {
                e.printStackTrace();
		// Any reflective failure, including an exception from the constructor, is rethrown as a
		// CoordinatorRuntimeException.
		throw new CoordinatorRuntimeException (e);
	    } finally {
                instantiator = null;
	    }
        }
	return instance;
    }

    /**
     * newInstance() creates and initializes an instance of a
     * subclass.
     */

    public static CoordinatedObject newInstance (Class targetClass) {
        return newInstance (ClassDescriptor.forClass(targetClass));
    }

    /**
     * newRaw() invokes the class's default constructor to create a
     * new instance but is prevented from running initialization code.
     */

    public static CoordinatedObject newRaw (ClassDescriptor cd) {
        CoordinatedObject instance = null;
        synchronized (initializationMutex) {
            instantiator = Thread.currentThread ();
            // Clearing the static flag inside the lock keeps a concurrent newInstance() from
            // seeing it false.
            shouldInitialize = false;
	    try {
		instance = (CoordinatedObject) cd.getCoordinatedClass ().newInstance ();
	    } catch (Exception e) {
                // The flag is restored before the rethrow, so a failed raw construction does not
                // disable init() for later constructions.
                shouldInitialize = true;
                e.printStackTrace();
		throw new CoordinatorRuntimeException (e);
	    } finally {
                shouldInitialize = true;
                instantiator = null;
	    }
        }
	return instance;
    }

    /**
     * newRaw() creates and but doesn't initialize an instance of an elt class.
     */

    public static CoordinatedObject newRaw (Class targetClass) {
        return newRaw (ClassDescriptor.forClass(targetClass));
    }

    /**
     * noteUpdate() posts an ObjectUpdatedEvent for the named field
     * asynchronously.
     */

    public void noteUpdate
	(String fieldName, Object newValue, String eventName)
    {
        (new ObjectUpdatedEvent
	 (this, fieldName, newValue, eventName)).postAsynchronously ();
    }

    /**
     * performQuery asks a master to apply the Filter to the
     * result of invoking the named method on me (or to me, if no
     * method is named).  It returns the result.
     */

    public Sequence performQuery (String methodName, Filter query) {
        Pragma_alwaysForward ();
        // A null methodName queries this object itself.
        Object source = methodName == null ? this : invokeMethod (methodName);
	// A null source gives an empty result rather than an error.
	if (source == null)
	    return new Sequence ();
	else try {
	    // The source must be an AbstractCollection; anything else is reported as a
	    // CoordinatorRuntimeException naming the source.
	    return ((AbstractCollection) source).select (query);
	} catch (ClassCastException e) {
	    throw new CoordinatorRuntimeException
		("query source not a collection: " + source);
	}
    }

    /**
     * postFetchInit() is sent to the object when someone performs a
     * delayed fetch on that object.
     */

    public void postFetchInit () {
    }

	/**
	 * A method to print this objects persistence/moblity state.
	 */
	public void printCoordinationMode(DisplayStream s) {
		s.startToken();
		s.print('<');
		if (isPersistent()) {
			s.print("persistent");
			Node local = Node.local();
			// The local node may be null, in which case any non-null storage counts as a non-home
			// database.
			DatabaseConnection hbc = local != null ? local.getHomeBaseConnection() : null;
			// The database name is shown only when the object is stored somewhere other than the
			// home base connection.
			if (storage != null && storage != hbc) {
				s.print('(');
				s.print (storage.database.name);
				s.print(')');
			}
		} else if (isDeleted()) {
			s.print("deleted");
		} else {
			s.print("transient");
		}
		s.print(' ');
		// Master is tested first, so a state with more than one distribution bit set prints as
		// master.
		s.print(isMaster() ? "master" : (isReplica() ? "replica" : (isForwarder() ? "forwarder" : "<none>")));
		s.print('>');
	}
	
    /**
     * printGuid() prints my serial numbers (if any) in the format used
     * for cutting and pasting guids.
     */

    public void printGuid (DisplayStream s) {
	s.print (localId);
	// The bracketed remote part is printed only for non-Node remote proxies with a known master,
	// e.g. 12 [7@name].
	if (!(this instanceof Node) && isRemoteProxy () && masterNode != null) {
	    s.print (" [");
	    s.print (remoteId);
	    s.print ("@");
	    masterNode.printName (s);
	    s.print ("]");
	}
    }

    /**
     * Print an ASCII representation of my state to a DisplayStream.
     *
     * @see BasicObject#printState
     */

    public boolean printState (DisplayStream s) {
	printCoordinationMode (s);
	s.startToken ();
	printGuid (s);
	// Forwarders answer false; all other objects answer true, as BasicObject does.
	return !isForwarder ();
    }

    /**
     * propagateRegistration() is sent to the target during the
     * commit process, to instruct it to propagate registration
     * messages throughout the locally-held object graph to determine
     * which reachable objects must be made permanent.
     */

    public void propagateRegistration (AbstractTransaction t) {
	// A forwarder's fields are not walked; only objects that hold their own state propagate
	// registration.
	if (!isForwarder ()) {
	    FieldDescriptor fields [] =
		getClassDescriptor ().getCoordinatedFields ();
	    for (int i = 0; i < fields.length; i++)
		t.propagateRegistration (fields [i].get (this), storage);
	}
    }

    /**
     * purge() forces a local object out of its local caches.  This
     * is an implementation of the delete operation as it applies to
     * the local node.
     */

    public void purge () {
        // A missing master (NoSuchElementException) is ignored so that the local unregister still
        // runs.
        if (isRemoteProxy ()) try {
	    purgeMaster ();
	} catch (NoSuchElementException e) {}
        unregister ();
    }

    /**
     * purgeMaster() is invoked when my forwarder is purged in order
     * to purge my master.
     * 
     * @see #purge
     */

    public void purgeMaster () {
	Pragma_alwaysForward ();
	// On the forwarded side this purges the master itself and unregisters it there.
	purge ();
    }

    /**
     * register() is sent to the target to cause an analysis of its
     * reachable components and their incorporation into a given
     * registry. 
     */

    public void register () {
	// Already registered objects skip the coordinator entirely.
	if (!isRegistered ()) {
            getCoordinator ().register ();
	}
    }

    /**
     * registerNonReplicates() allows applications to get the
     * Coordinator to not replicate specific objects to the members of
     * the sendTo group.
     */

    public void registerNonReplicates (IdentitySet sendTo) {
    }

    /**
     * replicate() is invoked on a forwarding proxy when it's
     * appropriate to actually replicate the object in the local
     * process, and make me a replica of it.
     */

    public void replicate () {
        // A forwarder replicates one level; all other objects do nothing.
        if (isForwarder ()) replicate (1);
    }

    /**
     * replicate() is invoked on a forwarding proxy when it's
     * appropriate to actually replicate the object in the local
     * process, and make me a replica of it.
     */

    public void replicate (int levelCount) {
	if (isRemoteProxy ()) {
	    // No attribute focus and no result stream are used here.
	    masterNode.sendReplica (this, null, levelCount, null);
	}
    }

    /**
     * replicateAttribute() acts as replicate(), but also installs an
     * internal focus, to have the remote execution directed at the object
     * found by searching the attribute named
     * attributeName().
     */

    public Object replicateAttribute
	(String attributeName, int levelCount)
    {
	if (isRemoteProxy ()) {
            System.out.println (this + " requesting replica of " + attributeName);
	    MessengerInputStream resultStream =
		masterNode.sendReplica (this, attributeName, levelCount, null);
	    // The result is decoded before the stream is freed; a non-proxy gets null and no request
	    // is sent.
	    Object result = resultStream.decodeObject ();
	    resultStream.free ();
	    return result;
	} else return null;
    }

    /**
     * setDeleted() sets the value of my deletion flag.
     */

    public void setDeleted (boolean flag) {
	// Deleting also clears the persistent bit, e.g. 3 becomes (3 & ~1) | 0x200 = 0x202; undeleting
	// clears only 0x200.
	coordinationState = flag
	    ? (short) ((coordinationState & ~CS_PERSISTENT) | CS_DELETED)
	    : (short) (coordinationState & ~CS_DELETED);
    }

    /**
     * setDistributionState() modifies the distribution state of the
     * receiver's coordinationState instance variable without changing
     * its persistence state.
     */

    public void setDistributionState (short newState) {
	// Only the master, forwarder and replica bits (0xe) are replaced, e.g. 3 with newState 8 gives
	// (3 & ~0xe) | 8 = 9. Bits of newState outside 0xe are ORed in as well.
	coordinationState =
	    (short) ((coordinationState & CS_DISTRIBUTION_STATE_ANTIMASK) | newState);
    }

    /**
     * setIsIntentionallyTransient() sets the value of my intentional
     * transience flag.  Intentionally transient objects are not case-able.
     */

    public void setIsIntentionallyTransient (boolean iit) {
        coordinationState = iit
            ? (short) (coordinationState | CS_INTENSIONALLYTRANSIENT)
            : (short) (coordinationState & ~CS_INTENSIONALLYTRANSIENT);
    }

    /**
     * setIsPersistent() sets the value of my persistence flag.
     */

    public void setIsPersistent (boolean isPersistent) {
	coordinationState = isPersistent
            ? (short) (coordinationState | CS_PERSISTENT)
	    : (short) (coordinationState & ~CS_PERSISTENT);
    }

    /**
     * Set whether or not this object has been registered in the
     * current context.  If it is, I either am a master, or I am
     * a persistent proxy for a master object.
     */

    public void setIsRegistered (boolean isRegistered) {
        coordinationState = isRegistered
            ? (short) (coordinationState | CS_REGISTERED)
	    : (short) (coordinationState & ~CS_REGISTERED);
    }

    /**
     * setIsStorageProxy() sets the value of my storage proxy flag.
     */

    public void setIsStorageProxy (boolean isStorageProxy) {
	coordinationState =
            (short) (isStorageProxy
                     ? (coordinationState | CS_STORAGEPROXY)
                     : (coordinationState & ~CS_STORAGEPROXY));
    }

    /**
     * setMasterIsPersistent() sets whether or not my master is ever
     * persistent.
     */

    public void setMasterIsPersistent (boolean flag) {
	coordinationState = flag
            ? (short) (coordinationState | CS_MASTERISPERSISTENT)
	    : (short) (coordinationState & ~CS_MASTERISPERSISTENT);
    }

    /**
     * setMasterNode() migrates the object to a different node.
     */

    public void setMasterNode (Node newMaster) {
	if (!isCoordinated ())
	    throw new CoordinatorRuntimeException ("attempting to migrate an uncoordinated object.");
	if (masterNode != newMaster) {
	    if (isForwarder ())
		throw new CoordinatorRuntimeException
		    ("migration of forwarders not supported.");
	    // The old registry is captured before masterNode is replaced, so addRemote() below uses
	    // the node being left.
	    LocalRegistry registry = masterNode.objectRegistry;
	    // The new node's answer becomes this object's remote serial number.
	    remoteId = newMaster.receiveMigrant (this);
	    masterNode = newMaster;
	    // When the new master node answers isMaster(), the object stays a master and is stored
	    // locally only if its master is persistent.
	    if (newMaster.isMaster ()) {
		setDistributionState (CS_MASTER);
		if (isMasterPersistent ()) store ();
	    } else {
		// Otherwise it becomes a replica registered on the old node, and its persistence is
		// requested at the new master.
		registry.addRemote (this);
		setDistributionState (CS_REPLICA);
		if (isPersistent ()) storeMaster ();
	    }
	}
    }

    /**
     * setPersistenceState() modifies the persistence state of the
     * receiver's coordinationState instance variable without changing
     * its distribution state.
     */

    public void setPersistenceState (short newState) {
	// Only the persistent, storage proxy and intentionally transient bits (0x111) are cleared; any
	// other bits in newState are ORed in as given.
	coordinationState =
	    (short) ((coordinationState & CS_PERSISTENCE_STATE_ANTIMASK)
		     | newState);
    }

    /**
     * store() is invoked when an object is committed to persistent
     * store.  It uses the local node's home base connection.
     */

    public void store () {
        store(Node.local().homeBaseConnection);
    }

    /**
     * store() makes the target persist in a specific
     * place.
     */

    public void store (DatabaseConnection aStorage) {
	// An object that cannot be stored is silently left alone.
	if (canBeStored ()) {
	    if (storage != null) {
		// Storing again on the same connection does nothing; a different connection raises an
		// error.
		if (storage != aStorage)
		    throw new CoordinatorRuntimeException (this + ": attempting to store object already stored elsewhere");
	    } else {
		TransactionCoordinator c = getCoordinator ();
		AbstractTransaction t = c.transaction;
		c.store (aStorage);
		// Only the current statement of the coordinator's transaction is committed.
		c.transaction.commitStatement ();
            }
	}
    }

    /**
     * storeMaster() is invoked on a forwarding proxy which wishes me to
     * persist on each of its responsible masters.
     *
     * @see #masterNode
     */

    public boolean storeMaster () {
	Pragma_alwaysForward ();
        return storeMaster(masterNode.homeBaseConnection);
    }

    /**
     * storeMaster() is invoked on a forwarding proxy which wishes me to
     * persist on each of its responsible masters.  Answers true if I
     * was already stored there.
     *
     * @see #masterNode
     */

    public boolean storeMaster (DatabaseConnection aStorage) {
	Pragma_alwaysForward ();
	if (storage != null) {
            if (storage != aStorage)
                throw new CoordinatorRuntimeException (this + ": attempting to store object already stored elsewhere");
            // true means the object was already stored on aStorage and nothing was done.
            return true;
	} else getCoordinator ().store (aStorage);
	return false;
    }

    /**
     * uncacheAll() is invoked on a forwarding proxy
     * when it's appropriate to discard any of it local caches.
     * An object may forward it to others, in which case those others'
     * uncacheAll messages are also forwarded.
     */

    public void uncacheAll () {
    }

    /**
     * unregister() removes myself from the local collection of
     * all registered objects.  It's invoked before I'm wiped out.
     */

	public void unregister () {
		// This removes the object from the registry manager, whereas unregisterNow() removes it
		// from the node's object registry.
		Node.local().registryManager.remove (this);
	}
	
    /**
     * Force an immediate removal of this object from the local object registry.
     */
    public void unregisterNow () {
        Node.local().objectRegistry.remove (this);
    }

    /**
     * updateField() is used by local actors to change the value of
     * one of your fields.
     */

    public void updateField (String fieldName, Object value) {
	AbstractTransaction t = Transaction.getOrCreateCurrent ();
        // Each update commits its own statement right away.
        getField (fieldName).set (this, value, t);
	t.commitStatement ();
    }

    /**
     * updateOneToOneField() is used to ensure referential integrity
     * when one of my fields changes on an object, by setting the
     * field's peer to the new peer.
     */

    public void updateOneToOneField
      (String myFieldName, CoordinatedObject newPeer)
    {
	getField (myFieldName).setPeer (this, newPeer);
    }

    /**
     * updateParentField() is used when the value of a field containing
     * an object has changed to assign the field's parent.
     */

    public void updateParentField
      (String parentFieldName, CoordinatedObject newParent)
    {
	getField (parentFieldName).setParent (this, newParent);
    }

    /**
     * writeLocalId() writes the local node serial number on a stream of
     * those, registering me locally first if I have none yet.
     */

    public void writeLocalId (TransportOutputStream stream) {
	// A localId of 0 means no local serial number has been assigned yet, so the object is
	// registered before its id is written.
	if (localId == 0) stream.localNode.locallyRegister (this);
	stream.writeInteger (localId);
    }

    /**
     * writeRemoteId() writes the remote serial number on a stream of
     * those.
     */

    public void writeRemoteId (TransportOutputStream stream) {
	stream.writeInteger (remoteId);
    }
}
