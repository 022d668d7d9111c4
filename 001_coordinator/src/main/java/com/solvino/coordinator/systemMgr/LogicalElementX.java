/*
 * Gives LogicalElement a coordinated form in which most methods either work on local fields or,
 * depending on bits in coordinationState, are sent as a numbered request through a ClientMessenger
 * whose reply is then decoded. The master-level operations test mask 0xc, while the element
 * accessors and setters test only bit 4. On the local path, setters record each change in the
 * current transaction once the object has a nonzero localId. encodeState and decodeState move the
 * full field state through transport streams in one fixed order, and copyFrom takes the same
 * fields from another instance.
 */
package com.solvino.coordinator.systemMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

/**
 * Coordinated LogicalElement. Each method is forwarded through a client messenger,
 * identified by its request number, when the checked coordination state bits are set;
 * otherwise it runs locally.
 */
public class LogicalElementX extends LogicalElement {

	public void deleteMaster() {
		// Mask 0xc tests bits 4 and 8 together. A state of 8 gives 8 & 0xc = 8, so this method
		// forwards, while the accessors below compute 8 & 4 = 0 and still run locally.
		if ((coordinationState & 0xc) != 0) {
			// The request number tells the receiver which method to run, and each method uses its
			// own fixed number. Any arguments are encoded after it in parameter order, and free is
			// called only once the reply, if any, has been read.
			ClientMessenger messenger = getClientMessenger(0);
			// Nothing is decoded from the returned stream because this method returns no value.
			messenger.sendRequest();
			messenger.free();
			return;
		}
		super.deleteMaster();
	}
	
	public void disableResourceCommits() {
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(1);
			messenger.sendRequest();
			messenger.free();
			return;
		}
		super.disableResourceCommits();
	}
	
	public Sequence performQuery(String queryName, Filter filter) {
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(2);
			messenger.encodeString(queryName);
			// The name is encoded first and the filter second, so the receiver must decode them in
			// that order.
			messenger.encodeCoordinatedObject(filter);
			// The reply is decoded as a generic object and cast, so a reply of any other type
			// fails here with ClassCastException.
			Sequence result = (Sequence)messenger.sendRequest().decodeObject();
			messenger.free();
			return result;
		}
		return super.performQuery(queryName, filter);
	}
	
	public void purgeMaster() {
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(3);
			messenger.sendRequest();
			messenger.free();
			return;
		}
		super.purgeMaster();
	}
	
	public boolean storeMaster() {
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(4);
			// The reply carries a bare boolean, which is read with decodeBoolean rather than
			// decodeObject.
			boolean result = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return result;
		}
		return super.storeMaster();
	}
	
	public boolean storeMaster(DatabaseConnection connection) {
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(5);
			// The connection travels as a coordinated object reference, not as a plain value.
			messenger.encodeCoordinatedObject(connection);
			boolean result = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return result;
		}
		return super.storeMaster(connection);
	}
	
	// managed system element methods
	
	public String privateGetName() {
		// Only bit 4 decides here, so this getter and those below can run locally in states where
		// the master operations above forward.
		if ((coordinationState & 4) == 0) {
			return name;
		}
		ClientMessenger messenger = getClientMessenger(6);
		String result = (String)messenger.sendRequest().decodeObject();
		messenger.free();
		return result;
	}

	public void setName(String newName) {
		if ((coordinationState & 4) == 0) {
			// When localId is 0, the field is set directly with no transaction involved.
			if (this.localId != 0) {
				AbstractTransaction transaction = getTransaction();
				// The update is recorded with event type "objectUpdated" before the field changes,
				// and commitStatement follows the assignment.
				transaction.update(this, "name", newName, "objectUpdated");
				this.name = newName;
				transaction.commitStatement();
			} else {
				this.name = newName;
			}
		} else {
			ClientMessenger messenger = getClientMessenger(7);
			messenger.encodeString(newName);
			messenger.sendRequest();
			messenger.free();
		}
	}
	
	public String getCaption() {
		if ((coordinationState & 4) == 0) {
			return caption;
		}
		ClientMessenger messenger = getClientMessenger(8);
		String result = (String)messenger.sendRequest().decodeObject();
		messenger.free();
		return result;
	}

	public String getDescription() {
		if ((coordinationState & 4) == 0) {
			return description;
		}
		ClientMessenger messenger = getClientMessenger(9);
		String result = (String)messenger.sendRequest().decodeObject();
		messenger.free();
		return result;
	}

	public ManagedSystemElement getPhysicalFacet() {
		if ((coordinationState & 4) == 0) {
			// The superclass scans subfacets for the first element whose isPhysical is true and
			// returns null when there is none or when subfacets is null.
			return super.getPhysicalFacet();
		}
		ClientMessenger messenger = getClientMessenger(11);
		ManagedSystemElement result = (ManagedSystemElement)messenger.sendRequest().decodeObject();
		messenger.free();
		return result;
	}

	public ManagedSystemElement getPrimaryFacet() {
		if ((coordinationState & 4) == 0) {
			return primaryFacet;
		}
		ClientMessenger messenger = getClientMessenger(12);
		ManagedSystemElement result = (ManagedSystemElement)messenger.sendRequest().decodeObject();
		messenger.free();
		return result;
	}

	public String getStatusDescription() {
		if ((coordinationState & 4) == 0) {
			// The superclass builds an ObjectUpdatedEvent from getAvailability(), which dispatches
			// to this class. Because bit 4 is clear on this path, that call returns the
			// availability field without forwarding.
			return super.getStatusDescription();
		}
		ClientMessenger messenger = getClientMessenger(13);
		String result = (String)messenger.sendRequest().decodeObject();
		messenger.free();
		return result;
	}
	
	public IdentitySet getSubelements() {
		if ((coordinationState & 4) == 0) {
			// The superclass creates an empty IdentitySet on the first call when the field is
			// null, so the local result is never null.
			return super.getSubelements();
		}
		ClientMessenger messenger = getClientMessenger(14);
		IdentitySet result = (IdentitySet)messenger.sendRequest().decodeObject();
		messenger.free();
		return result;
	}
	
	public Sequence getSubelements(Class elementClass) {
		if ((coordinationState & 4) == 0) {
			// The class argument is sent with encodeClass, not as a coordinated object.
			return super.getSubelements(elementClass);
		}
		ClientMessenger messenger = getClientMessenger(15);
		messenger.encodeClass(elementClass);
		Sequence result = (Sequence)messenger.sendRequest().decodeObject();
		messenger.free();
		return result;
	}

	public IdentitySet getSubfacets() {
		if ((coordinationState & 4) == 0) {
			return super.getSubfacets();
		}
		ClientMessenger messenger = getClientMessenger(16);
		IdentitySet result = (IdentitySet)messenger.sendRequest().decodeObject();
		messenger.free();
		return result;
	}

	public ManagedSystemElement getSuperelement() {
		if ((coordinationState & 4) == 0) {
			return superelement;
		}
		ClientMessenger messenger = getClientMessenger(17);
		ManagedSystemElement result = (ManagedSystemElement)messenger.sendRequest().decodeObject();
		messenger.free();
		return result;
	}

	public boolean isInstalled() {
		if ((coordinationState & 4) == 0) {
			return installed;
		}
		ClientMessenger messenger = getClientMessenger(18);
		boolean result = messenger.sendRequest().decodeBoolean();
		messenger.free();
		return result;
	}

	public TransactionEvent refreshMaster() {
		if ((coordinationState & 4) == 0) {
			// Locally, the superclass runs doRefreshAction in a new Transaction and returns null
			// when no events were produced. Forwarded, the master's event comes back, and refresh
			// on a proxy replays it.
			return super.refreshMaster();
		}
		ClientMessenger messenger = getClientMessenger(19);
		TransactionEvent result = (TransactionEvent)messenger.sendRequest().decodeObject();
		messenger.free();
		return result;
	}
	
	public boolean representsSameThingAs(ManagedSystemElement element) {
		if ((coordinationState & 4) == 0) {
			// The local check compares runtime class and name, treating two null names as equal.
			return super.representsSameThingAs(element);
		}
		ClientMessenger messenger = getClientMessenger(20);
		messenger.encodeCoordinatedObject(element);
		boolean result = messenger.sendRequest().decodeBoolean();
		messenger.free();
		return result;
	}
	
	public void setCaption(String newCaption) {
		if ((coordinationState & 4) == 0) {
			if (this.localId != 0) {
				AbstractTransaction transaction = getTransaction();
				transaction.update(this, "caption", newCaption, "objectUpdated");
				this.caption = newCaption;
				transaction.commitStatement();
			} else {
				this.caption = newCaption;
			}
		} else {
			ClientMessenger messenger = getClientMessenger(21);
			messenger.encodeString(newCaption);
			messenger.sendRequest();
			messenger.free();
		}
	}

	public void setDescription(String newDescription) {
		if ((coordinationState & 4) == 0) {
			if (this.localId != 0) {
				AbstractTransaction transaction = getTransaction();
				transaction.update(this, "description", newDescription, "objectUpdated");
				this.description = newDescription;
				transaction.commitStatement();
			} else {
				this.description = newDescription;
			}
		} else {
			ClientMessenger messenger = getClientMessenger(22);
			messenger.encodeString(newDescription);
			messenger.sendRequest();
			messenger.free();
		}
	}

	public void setInstalled(boolean newInstalled) {
		if ((coordinationState & 4) == 0) {
			if (this.localId != 0) {
				AbstractTransaction transaction = getTransaction();
				// The transaction takes an object value, so the flag is boxed as a Boolean.
				transaction.update(this, "installed", new Boolean(newInstalled), "objectUpdated");
				this.installed = newInstalled;
				transaction.commitStatement();
			} else {
				this.installed = newInstalled;
			}
		} else {
			ClientMessenger messenger = getClientMessenger(23);
			messenger.encodeBoolean(newInstalled);
			messenger.sendRequest();
			messenger.free();
		}
	}

	public void setPrimaryFacet(ManagedSystemElement newPrimaryFacet) {
		if ((coordinationState & 4) == 0) {
			// In ManagedSystemElement's static block, primaryFacet is declared as an association
			// whose inverse is subfacets; only the field name and the new value are handed on
			// here.
			updateParentField("primaryFacet", newPrimaryFacet);
		} else {
			ClientMessenger messenger = getClientMessenger(24);
			messenger.encodeCoordinatedObject(newPrimaryFacet);
			messenger.sendRequest();
			messenger.free();
		}
	}

	public void setSuperelement(ManagedSystemElement newSuperelement) {
		if ((coordinationState & 4) == 0) {
			// In ManagedSystemElement's static block, superelement is declared as an association
			// whose inverse is subelements.
			updateParentField("superelement", newSuperelement);
		} else {
			ClientMessenger messenger = getClientMessenger(25);
			messenger.encodeCoordinatedObject(newSuperelement);
			messenger.sendRequest();
			messenger.free();
		}
	}
	
	// logical element methods
	
	public int getAvailability() {
		if ((coordinationState & 4) == 0) {
			return availability;
		}
		ClientMessenger messenger = getClientMessenger(26);
		int result = messenger.sendRequest().decodeInteger();
		messenger.free();
		return result;
	}

	public IdentitySet getTasks() {
		if ((coordinationState & 4) == 0) {
			return super.getTasks();
		}
		ClientMessenger messenger = getClientMessenger(27);
		IdentitySet result = (IdentitySet)messenger.sendRequest().decodeObject();
		messenger.free();
		return result;
	}

	public boolean isInUse() {
		if ((coordinationState & 4) == 0) {
			return inUse;
		}
		ClientMessenger messenger = getClientMessenger(28);
		boolean result = messenger.sendRequest().decodeBoolean();
		messenger.free();
		return result;
	}

	public void setAvailability(int newAvailability) {
		if ((coordinationState & 4) == 0) {
			if (this.localId != 0) {
				AbstractTransaction transaction = getTransaction();
				// The int is boxed as an Integer for the transaction record.
				transaction.update(this, "availability", new Integer(newAvailability), "objectUpdated");
				this.availability = newAvailability;
				transaction.commitStatement();
			} else {
				this.availability = newAvailability;
			}
		} else {
			ClientMessenger messenger = getClientMessenger(29);
			messenger.encodeInteger(newAvailability);
			messenger.sendRequest();
			messenger.free();
		}
	}

	public void setInUse(boolean newInUse) {
		if ((coordinationState & 4) == 0) {
			if (this.localId != 0) {
				AbstractTransaction transaction = getTransaction();
				transaction.update(this, "inUse", new Boolean(newInUse), "objectUpdated");
				this.inUse = newInUse;
				transaction.commitStatement();
			} else {
				this.inUse = newInUse;
			}
		} else {
			ClientMessenger messenger = getClientMessenger(30);
			messenger.encodeBoolean(newInUse);
			messenger.sendRequest();
			messenger.free();
		}
	}
	
	public void encodeState(TransportOutputStream stream) {
		// The write order must match decodeState field for field, with coordinationState first as
		// a short. Adding a field means changing both methods at the same position.
		stream.encodeShort(coordinationState);
		stream.encodeString(name);
		stream.encodeString(description);
		stream.encodeString(caption);
		stream.encodeBoolean(installed);
		stream.encodeCoordinatedObject(superelement);
		stream.encodeCollection(subelements);
		stream.encodeCoordinatedObject(primaryFacet);
		stream.encodeCollection(subfacets);
		stream.encodeInteger(availability);
		stream.encodeBoolean(inUse);
		stream.encodeCollection(tasks);
	}
	
	public void decodeState(TransportInputStream stream) {
		// Fields are read back in the order encodeState wrote them. Strings written with
		// encodeString are read with decodeObject and cast.
		coordinationState = stream.decodeShort();
		name = (String)stream.decodeObject();
		description = (String)stream.decodeObject();
		caption = (String)stream.decodeObject();
		installed = stream.decodeBoolean();
		superelement = (ManagedSystemElement)stream.decodeObject();
		subelements = (IdentitySet)stream.decodeObject();
		primaryFacet = (ManagedSystemElement)stream.decodeObject();
		subfacets = (IdentitySet)stream.decodeObject();
		availability = stream.decodeInteger();
		inUse = stream.decodeBoolean();
		tasks = (IdentitySet)stream.decodeObject();
	}
	
	public boolean isCoordinated() {
		// Always true for this class, whatever the value of coordinationState.
		return true;
	}
	
	public void copyFrom(CoordinatedObject src) {
		// The cast throws ClassCastException unless src is a LogicalElementX. coordinationState is
		// not copied, and the three IdentitySet fields are assigned by reference, so both objects
		// then share the same sets.
		name = ((LogicalElementX)src).name;
		description = ((LogicalElementX)src).description;
		caption = ((LogicalElementX)src).caption;
		installed = ((LogicalElementX)src).installed;
		superelement = ((LogicalElementX)src).superelement;
		subelements = ((LogicalElementX)src).subelements;
		primaryFacet = ((LogicalElementX)src).primaryFacet;
		subfacets = ((LogicalElementX)src).subfacets;
		availability = ((LogicalElementX)src).availability;
		inUse = ((LogicalElementX)src).inUse;
		tasks = ((LogicalElementX)src).tasks;
	}

	/**
	 * Pairs of method name and argument descriptor; methods without arguments leave the descriptor null.
	 */
	public static String[] getExportDescriptors() {
		// Ten slots hold five pairs, with each method name at an even index and its argument
		// descriptor at the next odd index. The getters at 0, 2 and 4 leave slots 1, 3 and 5 null.
		// "I" and "Z" are the JVM descriptors for int and boolean.
		String[] descriptors = new String[10];
		descriptors[0] = "getAvailability";
		descriptors[2] = "getTasks";
		descriptors[4] = "isInUse";
		descriptors[6] = "setAvailability";
		descriptors[7] = "I";
		descriptors[8] = "setInUse";
		descriptors[9] = "Z";
		return descriptors;
	}
}
