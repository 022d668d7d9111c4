/*
 * Every method overridden here first checks bits of coordinationState. If a tested bit is set, the
 * call is packed into a client messenger and sent, its reply (if any) is decoded and returned, and
 * no local work happens. Otherwise the same operation runs on this object, through the superclass
 * or directly on an inherited field. Most methods test bit 4 alone; the persistence group,
 * getHomeBase, getHomeBaseConnection and ping test the mask 12, so bit 8 alone also forwards them.
 * The class also writes and reads its full state in one fixed field order, copies that state from
 * another instance, and lists exported method names with their parameter descriptors.
 */
package com.solvino.coordinator.systemMgr;

import com.solvino.coordinator.CoordinatedObject;

/**
 * No fields are declared here. Every field read or assigned below, such as coordinationState,
 * localId, name and rootNode, comes from the superclass chain, so the forwarding, serialisation
 * and copy code all depend on those inherited declarations.
 */
public class NodeX extends com.solvino.coordinator.systemMgr.Node {

    //---Persistence---

    public void deleteMaster() {
	    // The mask 12 covers bits 4 and 8, so the call is forwarded if either bit is set. For
	    // example, a state of 8 gives 8 & 12 = 8 and forwards, while 8 & 4 = 0 would not.
	    if ((coordinationState & 12) != 0) {
	        // Each forwarding method passes its own number to getClientMessenger, and no two
	        // methods in this class pass the same number.
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(0);
            // No arguments are encoded and the reply is not read. The messenger is released right
            // after the request, and the early return keeps the superclass deletion from also
            // running on this object.
            messenger.sendRequest();
            messenger.free();
			return;
		}
        // Reached only when neither bit 4 nor bit 8 is set. For example, a state of 2 gives 2 & 12
        // = 0, so the deletion runs locally.
        super.deleteMaster();
	}

    public void disableResourceCommits() {
	    if ((coordinationState & 12) != 0) {
	        // Follows the same no-argument, ignore-the-reply pattern as deleteMaster, under its
	        // own messenger number.
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(1);
            messenger.sendRequest();
            messenger.free();
			return;
		}
        super.disableResourceCommits();
	}

    public com.solvino.coordinator.utilities.Sequence performQuery(String query,com.solvino.coordinator.queryMgr.Filter filter) {
	    if ((coordinationState & 12) != 0) {
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(2);
            // Arguments are encoded in parameter order, query first and filter second. The filter
            // goes as a coordinated object, not as a string.
            messenger.encodeString(query);
            messenger.encodeCoordinatedObject(filter);
            // The reply is decoded as a generic object and cast to Sequence. A reply holding
            // another type fails here with ClassCastException.
            com.solvino.coordinator.utilities.Sequence returnValue = (com.solvino.coordinator.utilities.Sequence) messenger.sendRequest().decodeObject();
            // free runs only after the decode, so the result is taken out of the reply before the
            // messenger is released.
            messenger.free();
			return returnValue;
		}
        return super.performQuery(query,filter);
	}

    public void purgeMaster() {
	    if ((coordinationState & 12) != 0) {
	        // Uses the same mask 12 as the other persistence calls, so purging is forwarded under
	        // exactly the same states as deleting.
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(3);
            messenger.sendRequest();
            messenger.free();
			return;
		}
        super.purgeMaster();
	}

    public boolean storeMaster() {
	    if ((coordinationState & 12) != 0) {
	        // This overload and the one taking a connection share a name but pass different
	        // messenger numbers, 4 and 5.
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(4);
            // The boolean result comes straight from decodeBoolean, so no cast is needed, unlike
            // the object results elsewhere.
            boolean returnValue = messenger.sendRequest().decodeBoolean();
            messenger.free();
			return returnValue;
		}
        return super.storeMaster();
	}

    public boolean storeMaster(com.solvino.coordinator.databaseMgr.DatabaseConnection connection) {
	    if ((coordinationState & 12) != 0) {
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(5);
            // The connection is encoded as a coordinated object, the same way performQuery encodes
            // its filter.
            messenger.encodeCoordinatedObject(connection);
            boolean returnValue = messenger.sendRequest().decodeBoolean();
            messenger.free();
			return returnValue;
		}
        return super.storeMaster(connection);
	}


   	//---Managed system element---

    public String privateGetName() {
	    // From here on, most methods test bit 4 only. With a state of 8, 8 & 4 = 0, so the name is
	    // read locally even though the persistence calls above would forward.
	    if ((coordinationState & 4) != 0) {
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(6);
            String returnValue = (String) messenger.sendRequest().decodeObject();
            messenger.free();
			return returnValue;
		}
        // Reads the field directly rather than through the superclass, unlike getPhysicalFacet or
        // getStatusDescription below.
        return name;
	}

    public void setName(String newName) {
	    if ((coordinationState & 4) != 0) {
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(7);
            // Only the new value is sent, and no transaction is opened on this side before the
            // request.
            messenger.encodeString(newName);
            messenger.sendRequest();
            messenger.free();
			return;
		}
    	// A nonzero localId routes the change through the current transaction. With localId 0, the
    	// method skips this block and only assigns the field at the end, recording nothing.
    	if (localId != 0) {
    		com.solvino.coordinator.transactionMgr.AbstractTransaction transaction;
            transaction = getTransaction();
            // Records the object, the field name string, the new value and the tag objectUpdated
            // before the field itself changes.
            transaction.update(this, "name", newName, "objectUpdated");
            // The field is assigned between update and commitStatement, so when the statement is
            // committed this object already holds the new name.
            name = newName;
            transaction.commitStatement();
    		// Returning here stops the plain assignment at the end of the method from running a
    		// second time.
    		return;
    	}
    	name = newName;
	}

    public String getCaption() {
	    if ((coordinationState & 4) != 0) {
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(8);
            String returnValue = (String) messenger.sendRequest().decodeObject();
            messenger.free();
			return returnValue;
		}
        // Like getName's local branch, this returns the stored caption without calling the
        // superclass.
        return caption;
	}

    public String getDescription() {
	    if ((coordinationState & 4) != 0) {
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(9);
            String returnValue = (String) messenger.sendRequest().decodeObject();
            messenger.free();
			return returnValue;
		}
        return description;
	}

    public com.solvino.coordinator.systemMgr.ManagedSystemElement getPhysicalFacet() {
	    if ((coordinationState & 4) != 0) {
	        // The local branch below goes to the superclass instead of reading a field, so
	        // whatever it computes is used only when bit 4 is clear.
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(11);
            com.solvino.coordinator.systemMgr.ManagedSystemElement returnValue = (com.solvino.coordinator.systemMgr.ManagedSystemElement) messenger.sendRequest().decodeObject();
            messenger.free();
			return returnValue;
		}
        return super.getPhysicalFacet();
	}

    public com.solvino.coordinator.systemMgr.ManagedSystemElement getPrimaryFacet() {
	    if ((coordinationState & 4) != 0) {
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(12);
            com.solvino.coordinator.systemMgr.ManagedSystemElement returnValue = (com.solvino.coordinator.systemMgr.ManagedSystemElement) messenger.sendRequest().decodeObject();
            messenger.free();
			return returnValue;
		}
        // Reads primaryFacet directly. setPrimaryFacet changes this field through
        // updateParentField rather than by plain assignment.
        return primaryFacet;
	}

    public String getStatusDescription() {
	    if ((coordinationState & 4) != 0) {
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(13);
            String returnValue = (String) messenger.sendRequest().decodeObject();
            messenger.free();
			return returnValue;
		}
        return super.getStatusDescription();
	}

    public com.solvino.coordinator.utilities.IdentitySet getSubelements() {
	    if ((coordinationState & 4) != 0) {
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(14);
            // The result is cast to IdentitySet. The overload taking a class returns a Sequence
            // instead and sends the class as its only argument.
            com.solvino.coordinator.utilities.IdentitySet returnValue = (com.solvino.coordinator.utilities.IdentitySet) messenger.sendRequest().decodeObject();
            messenger.free();
			return returnValue;
		}
        return super.getSubelements();
	}

    public com.solvino.coordinator.utilities.Sequence getSubelements(Class elementClass) {
	    if ((coordinationState & 4) != 0) {
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(15);
            // The element class is sent with encodeClass before the request, and the reply is cast
            // to Sequence.
            messenger.encodeClass(elementClass);
            com.solvino.coordinator.utilities.Sequence returnValue = (com.solvino.coordinator.utilities.Sequence) messenger.sendRequest().decodeObject();
            messenger.free();
			return returnValue;
		}
        return super.getSubelements(elementClass);
	}

    public com.solvino.coordinator.utilities.IdentitySet getSubfacets() {
	    if ((coordinationState & 4) != 0) {
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(16);
            com.solvino.coordinator.utilities.IdentitySet returnValue = (com.solvino.coordinator.utilities.IdentitySet) messenger.sendRequest().decodeObject();
            messenger.free();
			return returnValue;
		}
        return super.getSubfacets();
	}

    public com.solvino.coordinator.systemMgr.ManagedSystemElement getSuperelement() {
	    if ((coordinationState & 4) != 0) {
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(17);
            com.solvino.coordinator.systemMgr.ManagedSystemElement returnValue = (com.solvino.coordinator.systemMgr.ManagedSystemElement) messenger.sendRequest().decodeObject();
            messenger.free();
			return returnValue;
		}
        // superelement is also written by encodeState, read by decodeState, copied by copyFrom and
        // changed through setSuperelement.
        return superelement;
	}

    public boolean isInstalled() {
	    if ((coordinationState & 4) != 0) {
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(18);
            // Forwarded reads of installed return whatever boolean the reply carries; the local
            // branch returns the field as stored.
            boolean returnValue = messenger.sendRequest().decodeBoolean();
            messenger.free();
			return returnValue;
		}
        return installed;
	}

    public com.solvino.coordinator.transactionMgr.TransactionEvent refreshMaster() {
	    if ((coordinationState & 4) != 0) {
	        // Tests bit 4 only, unlike deleteMaster, purgeMaster and storeMaster above, which test
	        // 12. A state of 8 therefore refreshes locally.
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(19);
            com.solvino.coordinator.transactionMgr.TransactionEvent returnValue = (com.solvino.coordinator.transactionMgr.TransactionEvent) messenger.sendRequest().decodeObject();
            messenger.free();
			return returnValue;
		}
        return super.refreshMaster();
	}

    public boolean representsSameThingAs(com.solvino.coordinator.systemMgr.ManagedSystemElement element) {
	    if ((coordinationState & 4) != 0) {
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(20);
            // The element to compare is encoded as a coordinated object, and the answer comes back
            // as a plain boolean.
            messenger.encodeCoordinatedObject(element);
            boolean returnValue = messenger.sendRequest().decodeBoolean();
            messenger.free();
			return returnValue;
		}
        return super.representsSameThingAs(element);
	}

    public void setCaption(String newCaption) {
	    if ((coordinationState & 4) != 0) {
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(21);
            messenger.encodeString(newCaption);
            messenger.sendRequest();
            messenger.free();
			return;
		}
    	// Uses the same transaction pattern as setName. The change is recorded under the string
    	// caption, which matches this field's name.
    	if (localId != 0) {
    		com.solvino.coordinator.transactionMgr.AbstractTransaction transaction;
            transaction = getTransaction();
            transaction.update(this, "caption", newCaption, "objectUpdated");
            caption = newCaption;
            transaction.commitStatement();
    		return;
    	}
    	caption = newCaption;
	}

    public void setDescription(String newDescription) {
	    if ((coordinationState & 4) != 0) {
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(22);
            messenger.encodeString(newDescription);
            messenger.sendRequest();
            messenger.free();
			return;
		}
    	// Uses the same transaction pattern, recorded under the string description. A localId of 0
    	// skips straight to the assignment below.
    	if (localId != 0) {
    		com.solvino.coordinator.transactionMgr.AbstractTransaction transaction;
            transaction = getTransaction();
            transaction.update(this, "description", newDescription, "objectUpdated");
            description = newDescription;
            transaction.commitStatement();
    		return;
    	}
    	description = newDescription;
	}

    public void setInstalled(boolean newInstalled) {
	    if ((coordinationState & 4) != 0) {
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(23);
            // encodeBoolean writes the primitive directly; only the local branch below needs a
            // boxed value.
            messenger.encodeBoolean(newInstalled);
            messenger.sendRequest();
            messenger.free();
			return;
		}
    	if (localId != 0) {
    		com.solvino.coordinator.transactionMgr.AbstractTransaction transaction;
            transaction = getTransaction();
            // The boolean is passed to update boxed with new Boolean, while the field itself stays
            // a primitive.
            transaction.update(this, "installed", new Boolean(newInstalled), "objectUpdated");
            installed = newInstalled;
            transaction.commitStatement();
    		return;
    	}
    	installed = newInstalled;
	}

    public void setPrimaryFacet(com.solvino.coordinator.systemMgr.ManagedSystemElement element) {
	    if ((coordinationState & 4) != 0) {
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(24);
            messenger.encodeCoordinatedObject(element);
            messenger.sendRequest();
            messenger.free();
			return;
		}
        // Locally, the parent link is changed through updateParentField with the field name
        // primaryFacet. It does not use the localId and transaction check used by the plain
        // setters.
        updateParentField("primaryFacet", element);
	}

    public void setSuperelement(com.solvino.coordinator.systemMgr.ManagedSystemElement element) {
	    if ((coordinationState & 4) != 0) {
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(25);
            messenger.encodeCoordinatedObject(element);
            messenger.sendRequest();
            messenger.free();
			return;
		}
        // Like setPrimaryFacet, but updateParentField is given the field name superelement.
        updateParentField("superelement", element);
	}

    public com.solvino.coordinator.utilities.IdentitySet getTasks() {
	    if ((coordinationState & 4) != 0) {
	        // Returns the task set decoded from the reply and cast to IdentitySet; the local
	        // branch asks the superclass.
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(27);
            com.solvino.coordinator.utilities.IdentitySet returnValue = (com.solvino.coordinator.utilities.IdentitySet) messenger.sendRequest().decodeObject();
            messenger.free();
			return returnValue;
		}
        return super.getTasks();
	}

    public void setAvailability(int newAvailability) {
	    if ((coordinationState & 4) != 0) {
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(29);
            // encodeInteger sends the int as is. Locally, the value is boxed with new Integer for
            // the transaction update.
            messenger.encodeInteger(newAvailability);
            messenger.sendRequest();
            messenger.free();
			return;
		}
    	if (localId != 0) {
    		com.solvino.coordinator.transactionMgr.AbstractTransaction transaction;
            transaction = getTransaction();
            // Recorded under the string availability before the field is assigned, then committed.
            // For example, setting 3 records Integer 3 and leaves availability equal to 3 when
            // commitStatement runs.
            transaction.update(this, "availability", new Integer(newAvailability), "objectUpdated");
            availability = newAvailability;
            transaction.commitStatement();
    		return;
    	}
    	availability = newAvailability;
	}

    public void setInUse(boolean newInUse) {
	    if ((coordinationState & 4) != 0) {
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(30);
            messenger.encodeBoolean(newInUse);
            messenger.sendRequest();
            messenger.free();
			return;
		}
    	if (localId != 0) {
    		com.solvino.coordinator.transactionMgr.AbstractTransaction transaction;
            transaction = getTransaction();
            // Same boxing as setInstalled, recorded under the string inUse.
            transaction.update(this, "inUse", new Boolean(newInUse), "objectUpdated");
            inUse = newInUse;
            transaction.commitStatement();
    		return;
    	}
    	inUse = newInUse;
	}


    //---Basic---

    public void applyEvent(com.solvino.coordinator.eventMgr.CompoundEvent event) {
	    if ((coordinationState & 4) != 0) {
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(32);
            // The event is sent with encodeReference rather than encodeCoordinatedObject.
            messenger.encodeReference(event);
            messenger.sendRequest();
            messenger.free();
			return;
		}
        super.applyEvent(event);
	}

    public com.solvino.coordinator.CoordinatedObject createInstance(Class instanceClass) {
	    if ((coordinationState & 4) != 0) {
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(34);
            messenger.encodeClass(instanceClass);
            // The created instance comes back from the reply cast to CoordinatedObject; locally
            // the superclass creates it from the given class.
            com.solvino.coordinator.CoordinatedObject returnValue = (com.solvino.coordinator.CoordinatedObject) messenger.sendRequest().decodeObject();
            messenger.free();
			return returnValue;
		}
        return super.createInstance(instanceClass);
	}


   	//---Programmatic Event Propagation---

    public void broadcastEvent(com.solvino.coordinator.eventMgr.CompoundEvent event) {
	    if ((coordinationState & 4) != 0) {
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(33);
            messenger.encodeReference(event);
            // sendOneWay is used instead of sendRequest, so nothing is decoded and the method
            // returns right after sending.
            messenger.sendOneWay();
			return;
		}
        super.broadcastEvent(event);
	}


   	//---Public---

    public void addToSnapshot(com.solvino.coordinator.utilities.Sequence sequence) {
	    if ((coordinationState & 4) != 0) {
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(31);
            // The sequence is sent with encodeCollection, and the reply is not read.
            messenger.encodeCollection(sequence);
            messenger.sendRequest();
            messenger.free();
			return;
		}
        super.addToSnapshot(sequence);
	}

    public com.solvino.coordinator.utilities.Sequence createWrappedReplica(Class replicaClass) {
	    if ((coordinationState & 4) != 0) {
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(35);
            messenger.encodeClass(replicaClass);
            // The class is sent first, and the reply is cast to Sequence, the same return type the
            // superclass call gives locally.
            com.solvino.coordinator.utilities.Sequence returnValue = (com.solvino.coordinator.utilities.Sequence) messenger.sendRequest().decodeObject();
            messenger.free();
			return returnValue;
		}
        return super.createWrappedReplica(replicaClass);
	}

    public void distributeEvent(com.solvino.coordinator.eventMgr.CompoundEvent event) {
	    if ((coordinationState & 4) != 0) {
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(36);
            messenger.encodeReference(event);
            // Like broadcastEvent, this sends one-way with the event encoded by reference, so the
            // caller does not wait for a reply.
            messenger.sendOneWay();
			return;
		}
        super.distributeEvent(event);
	}

    public void emitTrace(int traceValue) {
	    if ((coordinationState & 4) != 0) {
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(37);
            // The trace value goes as a plain int, and the reply is not read.
            messenger.encodeInteger(traceValue);
            messenger.sendRequest();
            messenger.free();
			return;
		}
        super.emitTrace(traceValue);
	}

    public com.solvino.coordinator.systemMgr.Domain fetchRootDomain() {
	    if ((coordinationState & 4) != 0) {
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(38);
            // The root domain is decoded from the reply and cast to Domain; locally the superclass
            // supplies it.
            com.solvino.coordinator.systemMgr.Domain returnValue = (com.solvino.coordinator.systemMgr.Domain) messenger.sendRequest().decodeObject();
            messenger.free();
			return returnValue;
		}
        return super.fetchRootDomain();
	}

    public com.solvino.coordinator.systemMgr.Revision getCoordinatorRevision() {
	    if ((coordinationState & 4) != 0) {
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(39);
            com.solvino.coordinator.systemMgr.Revision returnValue = (com.solvino.coordinator.systemMgr.Revision) messenger.sendRequest().decodeObject();
            messenger.free();
			return returnValue;
		}
        return super.getCoordinatorRevision();
	}

    public String getDirectoryManagerHostDisplayString() {
	    if ((coordinationState & 4) != 0) {
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(40);
            String returnValue = (String) messenger.sendRequest().decodeObject();
            messenger.free();
			return returnValue;
		}
        return super.getDirectoryManagerHostDisplayString();
	}

    public Node getDirectoryManagerNode() {
	    if ((coordinationState & 4) != 0) {
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(41);
            // The reply is cast to Node, the same type the superclass call returns.
            Node returnValue = (Node) messenger.sendRequest().decodeObject();
            messenger.free();
			return returnValue;
		}
        return super.getDirectoryManagerNode();
	}

    public java.net.URL getDirectoryManagerUrl() {
	    if ((coordinationState & 4) != 0) {
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(42);
            java.net.URL returnValue = (java.net.URL) messenger.sendRequest().decodeObject();
            messenger.free();
			return returnValue;
		}
        return super.getDirectoryManagerUrl();
	}

    public DirectoryServer getDirectoryServer() {
	    if ((coordinationState & 4) != 0) {
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(43);
            DirectoryServer returnValue = (DirectoryServer) messenger.sendRequest().decodeObject();
            messenger.free();
			return returnValue;
		}
        return super.getDirectoryServer();
	}

    public com.solvino.coordinator.eventMgr.CompoundEvent getEvent(com.solvino.coordinator.eventMgr.EventReference reference) {
	    if ((coordinationState & 4) != 0) {
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(44);
            // The event reference is sent with encodeReference, and the matching event comes back
            // cast to CompoundEvent.
            messenger.encodeReference(reference);
            com.solvino.coordinator.eventMgr.CompoundEvent returnValue = (com.solvino.coordinator.eventMgr.CompoundEvent) messenger.sendRequest().decodeObject();
            messenger.free();
			return returnValue;
		}
        return super.getEvent(reference);
	}

    public com.solvino.coordinator.systemMgr.GlobalDirectory getGlobalDirectory() {
	    if ((coordinationState & 4) != 0) {
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(45);
            com.solvino.coordinator.systemMgr.GlobalDirectory returnValue = (com.solvino.coordinator.systemMgr.GlobalDirectory) messenger.sendRequest().decodeObject();
            messenger.free();
			return returnValue;
		}
        // Returns the globalDirectory field directly, not through the superclass.
        return globalDirectory;
	}

    public com.solvino.coordinator.databaseMgr.Database getHomeBase() {
	    // In this section only getHomeBase, getHomeBaseConnection and ping test 12. With bit 8
	    // alone set, these two getters forward while getGlobalDirectory above runs locally.
	    if ((coordinationState & 12) != 0) {
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(46);
            com.solvino.coordinator.databaseMgr.Database returnValue = (com.solvino.coordinator.databaseMgr.Database) messenger.sendRequest().decodeObject();
            messenger.free();
			return returnValue;
		}
        return super.getHomeBase();
	}

    public com.solvino.coordinator.databaseMgr.cs.CoordinatorStoreConnection getHomeBaseConnection() {
	    if ((coordinationState & 12) != 0) {
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(47);
            // Same mask and pattern as getHomeBase; the reply is cast to
            // CoordinatorStoreConnection.
            com.solvino.coordinator.databaseMgr.cs.CoordinatorStoreConnection returnValue = (com.solvino.coordinator.databaseMgr.cs.CoordinatorStoreConnection) messenger.sendRequest().decodeObject();
            messenger.free();
			return returnValue;
		}
        return super.getHomeBaseConnection();
	}

    public HostAgent getHostAgent() {
	    if ((coordinationState & 4) != 0) {
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(48);
            HostAgent returnValue = (HostAgent) messenger.sendRequest().decodeObject();
            messenger.free();
			return returnValue;
		}
        return super.getHostAgent();
	}

    public com.solvino.coordinator.systemMgr.LocalDirectory getLocalDirectory() {
	    if ((coordinationState & 4) != 0) {
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(49);
            com.solvino.coordinator.systemMgr.LocalDirectory returnValue = (com.solvino.coordinator.systemMgr.LocalDirectory) messenger.sendRequest().decodeObject();
            messenger.free();
			return returnValue;
		}
        // Returns the localDirectory field directly, as getGlobalDirectory does for its own field.
        return localDirectory;
	}

    public NodeDescriptor getNodeDescriptorAt(int index) {
	    if ((coordinationState & 4) != 0) {
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(50);
            // The index is passed through unchanged in both branches, so any range check happens
            // in the code that receives it.
            messenger.encodeInteger(index);
            NodeDescriptor returnValue = (NodeDescriptor) messenger.sendRequest().decodeObject();
            messenger.free();
			return returnValue;
		}
        return super.getNodeDescriptorAt(index);
	}

    public com.solvino.coordinator.NamedObject getOrCreateNamedObject(Class objectClass,String objectName) {
	    if ((coordinationState & 4) != 0) {
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(51);
            // The class is encoded before the name, matching the descriptor
            // Ljava/lang/Class;Ljava/lang/String; listed for this method in getExportDescriptors.
            messenger.encodeClass(objectClass);
            messenger.encodeString(objectName);
            com.solvino.coordinator.NamedObject returnValue = (com.solvino.coordinator.NamedObject) messenger.sendRequest().decodeObject();
            messenger.free();
			return returnValue;
		}
        return super.getOrCreateNamedObject(objectClass,objectName);
	}

    public com.solvino.coordinator.systemMgr.Plugin getPluginOfClass(Class pluginClass) {
	    if ((coordinationState & 4) != 0) {
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(52);
            messenger.encodeClass(pluginClass);
            com.solvino.coordinator.systemMgr.Plugin returnValue = (com.solvino.coordinator.systemMgr.Plugin) messenger.sendRequest().decodeObject();
            messenger.free();
			return returnValue;
		}
        return super.getPluginOfClass(pluginClass);
	}

    public int getReplicationPolicy() {
	    if ((coordinationState & 4) != 0) {
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(53);
            // The policy comes back as a primitive int from decodeInteger, with no cast.
            int returnValue = messenger.sendRequest().decodeInteger();
            messenger.free();
			return returnValue;
		}
        return super.getReplicationPolicy();
	}

    public com.solvino.coordinator.systemMgr.NodeSpec getSpec() {
	    if ((coordinationState & 4) != 0) {
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(54);
            com.solvino.coordinator.systemMgr.NodeSpec returnValue = (com.solvino.coordinator.systemMgr.NodeSpec) messenger.sendRequest().decodeObject();
            messenger.free();
			return returnValue;
		}
        // Returns the spec field directly, the same field that encodeState, decodeState and
        // copyFrom handle.
        return spec;
	}

    public com.solvino.coordinator.systemMgr.Plugin installPlugin(Class pluginClass) {
	    if ((coordinationState & 4) != 0) {
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(55);
            messenger.encodeClass(pluginClass);
            com.solvino.coordinator.systemMgr.Plugin returnValue = (com.solvino.coordinator.systemMgr.Plugin) messenger.sendRequest().decodeObject();
            messenger.free();
			return returnValue;
		}
        return super.installPlugin(pluginClass);
	}

    public Object invoke(com.solvino.coordinator.taskMgr.Command command) {
	    if ((coordinationState & 4) != 0) {
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(56);
            // The command is encoded by reference. The result is an untyped Object and is returned
            // without a cast.
            messenger.encodeReference(command);
            Object returnValue = messenger.sendRequest().decodeObject();
            messenger.free();
			return returnValue;
		}
        return super.invoke(command);
	}

    public boolean isDirectoryManager() {
	    if ((coordinationState & 4) != 0) {
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(57);
            boolean returnValue = messenger.sendRequest().decodeBoolean();
            messenger.free();
			return returnValue;
		}
        return super.isDirectoryManager();
	}

    public boolean isIntendedToBeNonRootNode() {
	    if ((coordinationState & 4) != 0) {
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(58);
            boolean returnValue = messenger.sendRequest().decodeBoolean();
            messenger.free();
			return returnValue;
		}
        return super.isIntendedToBeNonRootNode();
	}

    public boolean isJoinedToDirectoryManager() {
	    if ((coordinationState & 4) != 0) {
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(59);
            boolean returnValue = messenger.sendRequest().decodeBoolean();
            messenger.free();
			return returnValue;
		}
        return super.isJoinedToDirectoryManager();
	}

    public boolean isStandalone() {
	    if ((coordinationState & 4) != 0) {
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(60);
            boolean returnValue = messenger.sendRequest().decodeBoolean();
            messenger.free();
			return returnValue;
		}
        return super.isStandalone();
	}

    public boolean isStillInSet(Node node) {
	    if ((coordinationState & 4) != 0) {
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(61);
            // Node arguments are sent with encodeNode, here and in the other methods that take a
            // Node.
            messenger.encodeNode(node);
            boolean returnValue = messenger.sendRequest().decodeBoolean();
            messenger.free();
			return returnValue;
		}
        return super.isStillInSet(node);
	}

    public void joinNode() {
	    if ((coordinationState & 4) != 0) {
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(62);
            messenger.sendRequest();
            messenger.free();
			return;
		}
        super.joinNode();
	}

    public void kill() {
	    if ((coordinationState & 4) != 0) {
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(63);
            messenger.sendRequest();
            messenger.free();
			return;
		}
        super.kill();
	}

    public com.solvino.coordinator.eventMgr.CompoundEvent lockObject(com.solvino.coordinator.CoordinatedObject object,int mode) {
	    if ((coordinationState & 4) != 0) {
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(64);
            // object is encoded first and mode second, matching the descriptor CoordinatedObject
            // followed by I.
            messenger.encodeCoordinatedObject(object);
            messenger.encodeInteger(mode);
            com.solvino.coordinator.eventMgr.CompoundEvent returnValue = (com.solvino.coordinator.eventMgr.CompoundEvent) messenger.sendRequest().decodeObject();
            messenger.free();
			return returnValue;
		}
        return super.lockObject(object,mode);
	}

    public void openBrowser() {
	    if ((coordinationState & 4) != 0) {
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(65);
            messenger.sendRequest();
            messenger.free();
			return;
		}
        super.openBrowser();
	}

    public void openControlPanel() {
	    if ((coordinationState & 4) != 0) {
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(66);
            messenger.sendRequest();
            messenger.free();
			return;
		}
        super.openControlPanel();
	}

    public void openTestShell(boolean flag) {
	    if ((coordinationState & 4) != 0) {
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(67);
            // The flag is sent as a primitive boolean, matching the descriptor Z in the export
            // list.
            messenger.encodeBoolean(flag);
            messenger.sendRequest();
            messenger.free();
			return;
		}
        super.openTestShell(flag);
	}

    public void ping() {
	    // Tests 12 like the persistence methods, so a ping is forwarded when bit 8 alone is set,
	    // unlike kill or run.
	    if ((coordinationState & 12) != 0) {
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(68);
            messenger.sendRequest();
            messenger.free();
			return;
		}
        super.ping();
	}

    public void print(String text) {
	    if ((coordinationState & 4) != 0) {
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(69);
            messenger.encodeString(text);
            messenger.sendRequest();
            messenger.free();
			return;
		}
        super.print(text);
	}

    public Node privateGetRootNode() {
	    if ((coordinationState & 4) != 0) {
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(70);
            Node returnValue = (Node) messenger.sendRequest().decodeObject();
            messenger.free();
			return returnValue;
		}
        // Returns the rootNode field directly; setRootNode below assigns it.
        return rootNode;
	}

    public void rebuildManagementSet(com.solvino.coordinator.utilities.Sequence sequence) {
	    if ((coordinationState & 4) != 0) {
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(71);
            messenger.encodeCollection(sequence);
            messenger.sendRequest();
            messenger.free();
			return;
		}
        super.rebuildManagementSet(sequence);
	}

    public int receiveMigrant(com.solvino.coordinator.CoordinatedObject migrant) {
	    if ((coordinationState & 4) != 0) {
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(72);
            // The replication level is raised by 1 only while the migrant is encoded. It is
            // lowered again before the request is sent, so it returns to its previous value for
            // the rest of the exchange.
            messenger.incrementReplicationLevel(1);
            messenger.encodeCoordinatedObject(migrant);
            messenger.decrementReplicationLevel(1);
            // The int answer is decoded before free, as in the other request methods.
            int returnValue = messenger.sendRequest().decodeInteger();
            messenger.free();
			return returnValue;
		}
        return super.receiveMigrant(migrant);
	}

    public void registerAgentAt(Node node,int index) {
	    if ((coordinationState & 4) != 0) {
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(73);
            // node is encoded before index, matching the descriptor Node followed by I.
            messenger.encodeNode(node);
            messenger.encodeInteger(index);
            messenger.sendRequest();
            messenger.free();
			return;
		}
        super.registerAgentAt(node,index);
	}

    public void rejoinManagementSetContaining(Node node) {
	    if ((coordinationState & 4) != 0) {
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(74);
            messenger.encodeNode(node);
            messenger.sendRequest();
            messenger.free();
			return;
		}
        super.rejoinManagementSetContaining(node);
	}

    public void removeNode() {
	    if ((coordinationState & 4) != 0) {
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(75);
            messenger.sendRequest();
            messenger.free();
			return;
		}
        super.removeNode();
	}

    public void removePeer() {
	    if ((coordinationState & 4) != 0) {
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(76);
            messenger.sendRequest();
            messenger.free();
			return;
		}
        super.removePeer();
	}

    public void restart() {
	    if ((coordinationState & 4) != 0) {
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(77);
            // Sends one-way with no arguments and returns at once, the same way broadcastEvent and
            // distributeEvent do.
            messenger.sendOneWay();
			return;
		}
        super.restart();
	}

    public void run() {
	    if ((coordinationState & 4) != 0) {
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(78);
            messenger.sendRequest();
            messenger.free();
			return;
		}
        super.run();
	}

    public com.solvino.coordinator.transporter.MessengerInputStream sendReplica(com.solvino.coordinator.CoordinatedObject object,String text,int value,com.solvino.coordinator.transporter.ServerMessenger serverMessenger) {
	    if ((coordinationState & 4) != 0) {
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(79);
            // Four arguments are encoded in parameter order. The server messenger goes last, by
            // reference.
            messenger.encodeCoordinatedObject(object);
            messenger.encodeString(text);
            messenger.encodeInteger(value);
            messenger.encodeReference(serverMessenger);
            // Returns the input stream from sendStreamingRequest instead of decoding a value, and
            // free is not called in this method.
            return messenger.sendStreamingRequest();
		}
        return super.sendReplica(object,text,value,serverMessenger);
	}

    public void setRootNode(Node node) {
	    if ((coordinationState & 4) != 0) {
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(80);
            messenger.encodeNode(node);
            messenger.sendRequest();
            messenger.free();
			return;
		}
    	// Same transaction pattern as setName. The node itself is passed to update, so no boxing
    	// is needed.
    	if (localId != 0) {
    		com.solvino.coordinator.transactionMgr.AbstractTransaction transaction;
            transaction = getTransaction();
            transaction.update(this, "rootNode", node, "objectUpdated");
            rootNode = node;
            transaction.commitStatement();
    		return;
    	}
    	rootNode = node;
	}

    public void setSiblingStatus(Node node,String status) {
	    if ((coordinationState & 4) != 0) {
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(81);
            messenger.encodeNode(node);
            // The node is sent first, then the status string.
            messenger.encodeString(status);
            messenger.sendRequest();
            messenger.free();
			return;
		}
        super.setSiblingStatus(node,status);
	}

    public void showLocalStatus(Node node) {
	    if ((coordinationState & 4) != 0) {
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(82);
            messenger.encodeNode(node);
            messenger.sendRequest();
            messenger.free();
			return;
		}
        super.showLocalStatus(node);
	}

    public void showMemoryStatistics() {
	    if ((coordinationState & 4) != 0) {
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(83);
            messenger.sendRequest();
            messenger.free();
			return;
		}
        super.showMemoryStatistics();
	}

    public void showString(String text) {
	    if ((coordinationState & 4) != 0) {
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(84);
            messenger.encodeString(text);
            messenger.sendRequest();
            messenger.free();
			return;
		}
        super.showString(text);
	}

    public void shutdown() {
	    if ((coordinationState & 4) != 0) {
	        com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(85);
            messenger.sendRequest();
            messenger.free();
			return;
		}
        super.shutdown();
	}

    // Pairs of exported method name and parameter descriptor; null where the method takes no parameters.
    public static String[] getExportDescriptors() {
        return new String[] {"addToSnapshot","Lcom/solvino/coordinator/utilities/Sequence;","applyEvent","Lcom/solvino/coordinator/eventMgr/CompoundEvent;","broadcastEvent","Lcom/solvino/coordinator/eventMgr/CompoundEvent;","createInstance","Ljava/lang/Class;","createWrappedReplica","Ljava/lang/Class;","distributeEvent","Lcom/solvino/coordinator/eventMgr/CompoundEvent;","emitTrace","I","fetchRootDomain",null,"getCoordinatorRevision",null,"getDirectoryManagerHostDisplayString",null,"getDirectoryManagerNode",null,"getDirectoryManagerUrl",null,"getDirectoryServer",null,"getEvent","Lcom/solvino/coordinator/eventMgr/EventReference;","getGlobalDirectory",null,"getHomeBase",null,"getHomeBaseConnection",null,"getHostAgent",null,"getLocalDirectory",null,"getNodeDescriptorAt","I","getOrCreateNamedObject","Ljava/lang/Class;Ljava/lang/String;","getPluginOfClass","Ljava/lang/Class;","getReplicationPolicy",null,"getSpec",null,"installPlugin","Ljava/lang/Class;","invoke","Lcom/solvino/coordinator/taskMgr/Command;","isDirectoryManager",null,"isIntendedToBeNonRootNode",null,"isJoinedToDirectoryManager",null,"isStandalone",null,"isStillInSet","Lcom/solvino/coordinator/systemMgr/Node;","joinNode",null,"kill",null,"lockObject","Lcom/solvino/coordinator/CoordinatedObject;I","openBrowser",null,"openControlPanel",null,"openTestShell","Z","ping",null,"print","Ljava/lang/String;","privateGetRootNode",null,"rebuildManagementSet","Lcom/solvino/coordinator/utilities/Sequence;","receiveMigrant","Lcom/solvino/coordinator/CoordinatedObject;","registerAgentAt","Lcom/solvino/coordinator/systemMgr/Node;I","rejoinManagementSetContaining","Lcom/solvino/coordinator/systemMgr/Node;","removeNode",null,"removePeer",null,"restart",null,"run",null,"sendReplica","Lcom/solvino/coordinator/CoordinatedObject;Ljava/lang/String;ILcom/solvino/coordinator/transporter/ServerMessenger;","setRootNode","Lcom/solvino/coordinator/systemMgr/Node;","setSiblingStatus","Lcom/solvino/coordinator/systemMgr/Node;Ljava/lang/String;","showLocalStatus","Lcom/solvino/coordinator/systemMgr/Node;","showMemoryStatistics",null,"showString","Ljava/lang/String;","shutdown",null};
    }

    //---Serialisation---

	public void encodeState(com.solvino.coordinator.transporter.TransportOutputStream outputStream) {
		// Writes 21 values in a fixed order that decodeState reads back in the same order. Adding,
		// removing or reordering a field here without the same change there shifts every later
		// value.
		outputStream.encodeShort(coordinationState);
		// The three strings go out in the order name, description, caption, and decodeState
		// expects that same order.
		outputStream.encodeString(name);
		outputStream.encodeString(description);
		outputStream.encodeString(caption);
		outputStream.encodeBoolean(installed);
		// Single references go with encodeCoordinatedObject and the three sets with
		// encodeCollection, in between them exactly as declared here.
		outputStream.encodeCoordinatedObject(superelement);
		outputStream.encodeCollection(subelements);
		outputStream.encodeCoordinatedObject(primaryFacet);
		outputStream.encodeCollection(subfacets);
		outputStream.encodeInteger(availability);
		outputStream.encodeBoolean(inUse);
		outputStream.encodeCollection(tasks);
		// url is written by reference, while ip and guid after it are plain ints.
		outputStream.encodeReference(url);
		outputStream.encodeInteger(ip);
		outputStream.encodeInteger(guid);
		outputStream.encodeCoordinatedObject(spec);
		outputStream.encodeCoordinatedObject(configurationManager);
		outputStream.encodeCoordinatedObject(globalDirectory);
		outputStream.encodeCoordinatedObject(localDirectory);
		// incarnation is the only long in the state, so it must be read with decodeLong at the
		// same position.
		outputStream.encodeLong(incarnation);
		// rootNode is written last, with encodeNode.
		outputStream.encodeNode(rootNode);
	}

	public void decodeState(com.solvino.coordinator.transporter.TransportInputStream inputStream) {
		// coordinationState is read first, so this object's forwarding checks follow whatever mode
		// the sender was in.
		coordinationState = inputStream.decodeShort();
		// Strings written with encodeString are read back with decodeObject and a cast to String.
		name = (String) inputStream.decodeObject();
		description = (String) inputStream.decodeObject();
		caption = (String) inputStream.decodeObject();
		installed = inputStream.decodeBoolean();
		superelement = (com.solvino.coordinator.systemMgr.ManagedSystemElement) inputStream.decodeObject();
		// Collections written with encodeCollection come back through decodeObject and are cast to
		// IdentitySet, the type the subelement, subfacet and task getters return.
		subelements = (com.solvino.coordinator.utilities.IdentitySet) inputStream.decodeObject();
		primaryFacet = (com.solvino.coordinator.systemMgr.ManagedSystemElement) inputStream.decodeObject();
		subfacets = (com.solvino.coordinator.utilities.IdentitySet) inputStream.decodeObject();
		availability = inputStream.decodeInteger();
		inUse = inputStream.decodeBoolean();
		tasks = (com.solvino.coordinator.utilities.IdentitySet) inputStream.decodeObject();
		url = (java.net.URL) inputStream.decodeObject();
		// ip and guid are read back as two ints, in the same order they were written.
		ip = inputStream.decodeInteger();
		guid = inputStream.decodeInteger();
		spec = (com.solvino.coordinator.systemMgr.NodeSpec) inputStream.decodeObject();
		configurationManager = (com.solvino.coordinator.systemMgr.ConfigurationManager) inputStream.decodeObject();
		globalDirectory = (com.solvino.coordinator.systemMgr.GlobalDirectory) inputStream.decodeObject();
		localDirectory = (com.solvino.coordinator.systemMgr.LocalDirectory) inputStream.decodeObject();
		incarnation = inputStream.decodeLong();
		// Written with encodeNode but read with decodeObject, then cast to Node.
		rootNode = (Node) inputStream.decodeObject();
	}

	//---Coordination---
	public boolean isCoordinated() {
		// Answers true regardless of coordinationState or any other field.
		return true;
	}

	//---Coordinator auxiliaries---
	public void copyFrom(CoordinatedObject anObject) {
		// Each line casts anObject to NodeX, so any other type fails with ClassCastException on
		// the first line. coordinationState is not copied, so this object keeps its own forwarding
		// mode. Fields are assigned directly, with no localId check or transaction.
		name = ((NodeX) anObject).name;
		description = ((NodeX) anObject).description;
		caption = ((NodeX) anObject).caption;
		installed = ((NodeX) anObject).installed;
		superelement = ((NodeX) anObject).superelement;
		// Assignment copies the reference, so after this both objects share the same subelements
		// set, and the same holds for subfacets and tasks.
		subelements = ((NodeX) anObject).subelements;
		primaryFacet = ((NodeX) anObject).primaryFacet;
		subfacets = ((NodeX) anObject).subfacets;
		availability = ((NodeX) anObject).availability;
		inUse = ((NodeX) anObject).inUse;
		tasks = ((NodeX) anObject).tasks;
		url = ((NodeX) anObject).url;
		ip = ((NodeX) anObject).ip;
		guid = ((NodeX) anObject).guid;
		// spec, configurationManager and both directories are shared references as well, not
		// copies.
		spec = ((NodeX) anObject).spec;
		configurationManager = ((NodeX) anObject).configurationManager;
		globalDirectory = ((NodeX) anObject).globalDirectory;
		localDirectory = ((NodeX) anObject).localDirectory;
		incarnation = ((NodeX) anObject).incarnation;
		// rootNode is copied last, the same final position it has in encodeState and decodeState.
		rootNode = ((NodeX) anObject).rootNode;
	}
}
