/*
 * Keeps a hardware chip record that can answer each public call either from local fields or by
 * forwarding it through a ClientMessenger, chosen per call from bits of coordinationState. Every
 * forwarded call follows one sequence: get a messenger by a fixed integer index, encode the
 * arguments, send the request, decode any reply and then free the messenger. Local setters of
 * plain values record the change in the current transaction when localId is nonzero, while
 * relation setters hand off to updateParentField. encodeState and decodeState move the same
 * nineteen values in the same order, and copyFrom copies eighteen of them, all but
 * coordinationState, from another ChipX.
 */
package com.welralin.anyware.core;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.NamedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.systemMgr.PhysicalElement;
import com.solvino.coordinator.systemMgr.PhysicalPackage;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

/**
 * Master-level operations test mask 12 while attribute accessors and refreshMaster test mask 4, so
 * the two groups can route differently: with coordinationState 8, 8 & 12 is 8 and deleteMaster is
 * forwarded, but 8 & 4 is 0 so privateGetName returns the local field; with 4, both groups are
 * forwarded.
 */
public class ChipX extends Chip {

	/**
	 * Forwarded as request index 0 with no arguments and no reply read; otherwise the inherited
	 * local deletion runs.
	 */
	public void deleteMaster() {
		// Mask 12 tests both the 4 and 8 bits, so either one being set sends the call through the
		// messenger.
		if ((coordinationState & 12) != 0) {
			// Each method in this class passes its own distinct index, which selects the operation
			// on the receiving side; changing or reusing an index would send requests to the wrong
			// handler.
			ClientMessenger messenger = getClientMessenger(0);
			messenger.sendRequest();
			// The messenger is freed only after the request completes; in methods that return a
			// value the reply is decoded before free is called.
			messenger.free();
		} else {
			super.deleteMaster();
		}
	}

	public void disableResourceCommits() {
		if ((coordinationState & 12) != 0) {
			ClientMessenger messenger = getClientMessenger(1);
			messenger.sendRequest();
			messenger.free();
		} else {
			super.disableResourceCommits();
		}
	}

	/**
	 * Arguments are encoded as query first and filter second, so the receiving side must read them
	 * in that order.
	 */
	public Sequence performQuery(String query,Filter filter) {
		if ((coordinationState & 12) != 0) {
			ClientMessenger messenger = getClientMessenger(2);
			messenger.encodeString(query);
			messenger.encodeCoordinatedObject(filter);
			// The reply is read as a generic object and cast, so a reply of any type other than
			// Sequence throws ClassCastException here.
			Sequence result = (Sequence) messenger.sendRequest().decodeObject();

			messenger.free();
			return result;
		} else {
			return super.performQuery(query,filter);
		}
	}

	public void purgeMaster() {
		if ((coordinationState & 12) != 0) {
			ClientMessenger messenger = getClientMessenger(3);
			messenger.sendRequest();
			messenger.free();
		} else {
			super.purgeMaster();
		}
	}

	/**
	 * Reply is read with decodeBoolean rather than decodeObject, so no cast is involved.
	 */
	public boolean storeMaster() {
		if ((coordinationState & 12) != 0) {
			ClientMessenger messenger = getClientMessenger(4);
			boolean result = messenger.sendRequest().decodeBoolean();

			messenger.free();
			return result;
		} else {
			return super.storeMaster();
		}
	}

	/**
	 * Overload of storeMaster using index 5 instead of 4, and it also sends the connection as a
	 * coordinated object before the request.
	 */
	public boolean storeMaster(DatabaseConnection con) {
		if ((coordinationState & 12) != 0) {
			ClientMessenger messenger = getClientMessenger(5);
			messenger.encodeCoordinatedObject(con);
			boolean result = messenger.sendRequest().decodeBoolean();

			messenger.free();
			return result;
		} else {
			return super.storeMaster(con);
		}
	}

	/**
	 * Unlike the master operations, this tests only the 4 bit; locally it returns the name field
	 * directly with no further lookup.
	 */
	public String privateGetName() {

		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(6);
			String result = (String) messenger.sendRequest().decodeObject();

			messenger.free();
			return result;
		} else {
			return name;
		}
	}

	public void setName(String value) {

		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(7);
			messenger.encodeString(value);
			messenger.sendRequest();
			messenger.free();
		} else {
			// Only a nonzero localId routes the change through a transaction; with 0 the field is
			// simply assigned and nothing is recorded.
			if (localId != 0) {
				AbstractTransaction tx = getTransaction();
				// update is called before the field is assigned and commitStatement after, so the
				// transaction receives the field name, the new value and the "objectUpdated" label
				// while the object still holds the old value.
				tx.update(this,"name",value,"objectUpdated");
				name=value;
				tx.commitStatement();
			} else {
				name=value;
			}
		}
	}

	public String getCaption() {

		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(8);
			String result = (String) messenger.sendRequest().decodeObject();

			messenger.free();
			return result;
		} else {
			return caption;
		}
	}

	public String getDescription() {

		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(9);
			String result = (String) messenger.sendRequest().decodeObject();

			messenger.free();
			return result;
		} else {
			return description;
		}
	}

	/**
	 * The local branch delegates to the inherited implementation instead of reading a field,
	 * unlike getPrimaryFacet below.
	 */
	public ManagedSystemElement getLogicalFacet() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(10);
			ManagedSystemElement result = (ManagedSystemElement) messenger.sendRequest().decodeObject();

			messenger.free();
			return result;
		} else {
			return super.getLogicalFacet();
		}
	}

	/**
	 * Uses index 12; locally it returns the primaryFacet field directly.
	 */
	public ManagedSystemElement getPrimaryFacet() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(12);
			ManagedSystemElement result = (ManagedSystemElement) messenger.sendRequest().decodeObject();

			messenger.free();
			return result;
		} else {
			return primaryFacet;
		}
	}

	/**
	 * The local branch delegates to the inherited method, so the description is produced there
	 * rather than read from a field.
	 */
	public String getStatusDescription() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(13);
			String result = (String) messenger.sendRequest().decodeObject();

			messenger.free();
			return result;
		} else {
			return super.getStatusDescription();
		}
	}

	/**
	 * No-argument form of getSubelements, index 14; the overload below sends a class filter under
	 * index 15.
	 */
	public IdentitySet getSubelements() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(14);
			IdentitySet result = (IdentitySet) messenger.sendRequest().decodeObject();

			messenger.free();
			return result;
		} else {
			return super.getSubelements();
		}
	}

	public Sequence getSubelements(Class expectedClass) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(15);
			// The expected class is sent with encodeClass so the remote side can apply the same
			// filter before returning a Sequence.
			messenger.encodeClass(expectedClass);
			Sequence result = (Sequence) messenger.sendRequest().decodeObject();

			messenger.free();
			return result;
		} else {
			return super.getSubelements(expectedClass);
		}
	}

	public IdentitySet getSubfacets() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(16);
			IdentitySet result = (IdentitySet) messenger.sendRequest().decodeObject();

			messenger.free();
			return result;
		} else {
			return super.getSubfacets();
		}
	}

	public ManagedSystemElement getSuperelement() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(17);
			ManagedSystemElement result = (ManagedSystemElement) messenger.sendRequest().decodeObject();

			messenger.free();
			return result;
		} else {
			return superelement;
		}
	}

	public boolean isInstalled() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(18);
			boolean result = messenger.sendRequest().decodeBoolean();

			messenger.free();
			return result;
		} else {
			return installed;
		}
	}

	/**
	 * Although a master-level operation, this one tests the 4 bit like the attribute accessors,
	 * not mask 12.
	 */
	public TransactionEvent refreshMaster() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(19);
			TransactionEvent result = (TransactionEvent) messenger.sendRequest().decodeObject();

			messenger.free();
			return result;
		} else {
			return super.refreshMaster();
		}
	}

	/**
	 * The other element is sent as a coordinated object and the comparison happens remotely; the
	 * boolean reply is the result.
	 */
	public boolean representsSameThingAs(ManagedSystemElement otherMSE) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(20);
			messenger.encodeCoordinatedObject(otherMSE);
			boolean result = messenger.sendRequest().decodeBoolean();

			messenger.free();
			return result;
		} else {
			return super.representsSameThingAs(otherMSE);
		}
	}

	public void setCaption(String value) {

		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(21);
			messenger.encodeString(value);
			messenger.sendRequest();
			messenger.free();
		} else {
			if (localId != 0) {
				AbstractTransaction tx = getTransaction();
				tx.update(this,"caption",value,"objectUpdated");
				caption=value;
				tx.commitStatement();
			} else {
				caption=value;
			}
		}
	}

	public void setDescription(String value) {

		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(22);
			messenger.encodeString(value);
			messenger.sendRequest();
			messenger.free();
		} else {
			if (localId != 0) {
				AbstractTransaction tx = getTransaction();
				tx.update(this,"description",value,"objectUpdated");
				description=value;
				tx.commitStatement();
			} else {
				description=value;
			}
		}
	}

	public void setInstalled(boolean value) {

		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(23);
			messenger.encodeBoolean(value);
			messenger.sendRequest();
			messenger.free();
		} else {
			if (localId != 0) {
				AbstractTransaction tx = getTransaction();
				// The primitive is boxed because the transaction's update receives the value as an
				// object; the setters for long fields box with Long the same way.
				tx.update(this,"installed",new Boolean(value),"objectUpdated");
				installed=value;
				tx.commitStatement();
			} else {
				installed=value;
			}
		}
	}

	/**
	 * Relation setters skip the localId check and transaction block; updateParentField receives
	 * the field name and new target instead.
	 */
	public void setPrimaryFacet(ManagedSystemElement facet) {

		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(24);
			messenger.encodeCoordinatedObject(facet);
			messenger.sendRequest();
			messenger.free();
		} else {
			// Local path for primaryFacet; the string must match the field name that
			// updateParentField is expected to set.
			updateParentField("primaryFacet",facet);
		}
	}

	public void setSuperelement(ManagedSystemElement element) {

		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(25);
			messenger.encodeCoordinatedObject(element);
			messenger.sendRequest();
			messenger.free();
		} else {
			updateParentField("superelement",element);
		}
	}

	public PhysicalPackage getContainingPackage() {

		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(26);
			PhysicalPackage result = (PhysicalPackage) messenger.sendRequest().decodeObject();

			messenger.free();
			return result;
		} else {
			return containingPackage;
		}
	}

	public String getManufacturer() {

		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(27);
			String result = (String) messenger.sendRequest().decodeObject();

			messenger.free();
			return result;
		} else {
			return manufacturer;
		}
	}

	public String getModel() {

		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(28);
			String result = (String) messenger.sendRequest().decodeObject();

			messenger.free();
			return result;
		} else {
			return model;
		}
	}

	public String getSKU() {

		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(29);
			String result = (String) messenger.sendRequest().decodeObject();

			messenger.free();
			return result;
		} else {
			return SKU;
		}
	}

	public String getSerialNumber() {

		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(30);
			String result = (String) messenger.sendRequest().decodeObject();

			messenger.free();
			return result;
		} else {
			return serialNumber;
		}
	}

	public String getTag() {

		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(31);
			String result = (String) messenger.sendRequest().decodeObject();

			messenger.free();
			return result;
		} else {
			return tag;
		}
	}

	public String getVersion() {

		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(32);
			String result = (String) messenger.sendRequest().decodeObject();

			messenger.free();
			return result;
		} else {
			return version;
		}
	}

	public void setContainingPackage(PhysicalPackage newPackage) {

		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(33);
			messenger.encodeCoordinatedObject(newPackage);
			messenger.sendRequest();
			messenger.free();
		} else {
			// Same relation-update path as setPrimaryFacet and setSuperelement, here for the
			// containing package.
			updateParentField("containingPackage",newPackage);
		}
	}

	public void setManufacturer(String value) {

		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(34);
			messenger.encodeString(value);
			messenger.sendRequest();
			messenger.free();
		} else {
			if (localId != 0) {
				AbstractTransaction tx = getTransaction();
				tx.update(this,"manufacturer",value,"objectUpdated");
				manufacturer=value;
				tx.commitStatement();
			} else {
				manufacturer=value;
			}
		}
	}

	public void setModel(String value) {

		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(35);
			messenger.encodeString(value);
			messenger.sendRequest();
			messenger.free();
		} else {
			if (localId != 0) {
				AbstractTransaction tx = getTransaction();
				tx.update(this,"model",value,"objectUpdated");
				model=value;
				tx.commitStatement();
			} else {
				model=value;
			}
		}
	}

	public void setSKU(String value) {

		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(36);
			messenger.encodeString(value);
			messenger.sendRequest();
			messenger.free();
		} else {
			if (localId != 0) {
				AbstractTransaction tx = getTransaction();
				tx.update(this,"SKU",value,"objectUpdated");
				SKU=value;
				tx.commitStatement();
			} else {
				SKU=value;
			}
		}
	}

	public void setSerialNumber(String value) {

		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(37);
			messenger.encodeString(value);
			messenger.sendRequest();
			messenger.free();
		} else {
			if (localId != 0) {
				AbstractTransaction tx = getTransaction();
				tx.update(this,"serialNumber",value,"objectUpdated");
				serialNumber=value;
				tx.commitStatement();
			} else {
				serialNumber=value;
			}
		}
	}

	public void setTag(String value) {

		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(38);
			messenger.encodeString(value);
			messenger.sendRequest();
			messenger.free();
		} else {
			if (localId != 0) {
				AbstractTransaction tx = getTransaction();
				tx.update(this,"tag",value,"objectUpdated");
				tag=value;
				tx.commitStatement();
			} else {
				tag=value;
			}
		}
	}

	public void setVersion(String value) {

		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(39);
			messenger.encodeString(value);
			messenger.sendRequest();
			messenger.free();
		} else {
			if (localId != 0) {
				AbstractTransaction tx = getTransaction();
				tx.update(this,"version",value,"objectUpdated");
				version=value;
				tx.commitStatement();
			} else {
				version=value;
			}
		}
	}

	/**
	 * The reply is read with decodeLong, matching the long field returned locally.
	 */
	public long getBaseAddress() {

		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(40);
			long result = messenger.sendRequest().decodeLong();

			messenger.free();
			return result;
		} else {
			return baseAddress;
		}
	}

	public long getInterruptNumber() {

		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(41);
			long result = messenger.sendRequest().decodeLong();

			messenger.free();
			return result;
		} else {
			return interruptNumber;
		}
	}

	/**
	 * Getter is named isMemOrIO while its setter is setMemOrIo; both names appear as they are in
	 * the export list below.
	 */
	public boolean isMemOrIO() {

		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(42);
			boolean result = messenger.sendRequest().decodeBoolean();

			messenger.free();
			return result;
		} else {
			return memOrIo;
		}
	}

	public void setBaseAddress(long value) {

		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(43);
			messenger.encodeLong(value);
			messenger.sendRequest();
			messenger.free();
		} else {
			if (localId != 0) {
				AbstractTransaction tx = getTransaction();
				tx.update(this,"baseAddress",new Long(value),"objectUpdated");
				baseAddress=value;
				tx.commitStatement();
			} else {
				baseAddress=value;
			}
		}
	}

	public void setInterruptNumber(long value) {

		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(44);
			messenger.encodeLong(value);
			messenger.sendRequest();
			messenger.free();
		} else {
			if (localId != 0) {
				AbstractTransaction tx = getTransaction();
				tx.update(this,"interruptNumber",new Long(value),"objectUpdated");
				interruptNumber=value;
				tx.commitStatement();
			} else {
				interruptNumber=value;
			}
		}
	}

	public void setMemOrIo(boolean value) {

		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(45);
			messenger.encodeBoolean(value);
			messenger.sendRequest();
			messenger.free();
		} else {
			if (localId != 0) {
				AbstractTransaction tx = getTransaction();
				tx.update(this,"memOrIo",new Boolean(value),"objectUpdated");
				memOrIo=value;
				tx.commitStatement();
			} else {
				memOrIo=value;
			}
		}
	}
	/**
	 * Writes coordinationState first as a short, then every field in a fixed order; decodeState
	 * reads in exactly this order, so a new field must be added at the same position in both
	 * methods or every later value is misread.
	 */
	public void encodeState(TransportOutputStream stream) {
		stream.encodeShort(coordinationState);
		stream.encodeString(name);
		stream.encodeString(description);
		stream.encodeString(caption);
		stream.encodeBoolean(installed);
		stream.encodeCoordinatedObject(superelement);
		// Collections are written with encodeCollection but read back in decodeState with
		// decodeObject and cast to IdentitySet.
		stream.encodeCollection(subelements);
		stream.encodeCoordinatedObject(primaryFacet);
		stream.encodeCollection(subfacets);
		stream.encodeString(tag);
		stream.encodeString(manufacturer);
		stream.encodeString(serialNumber);
		stream.encodeString(model);
		stream.encodeString(version);
		stream.encodeString(SKU);
		stream.encodeCoordinatedObject(containingPackage);
		stream.encodeLong(interruptNumber);
		stream.encodeLong(baseAddress);
		stream.encodeBoolean(memOrIo);
	}

	public void decodeState(TransportInputStream stream) {
		// Restoring coordinationState first means later calls on this instance route by the
		// sender's bits, for example 4 makes every attribute accessor forward.
		coordinationState = stream.decodeShort();
		// Strings are read back with decodeObject and cast, so a value of another type in that
		// position throws ClassCastException.
		name = (String) stream.decodeObject();
		description = (String) stream.decodeObject();
		caption = (String) stream.decodeObject();
		installed = stream.decodeBoolean();
		superelement = (ManagedSystemElement) stream.decodeObject();
		subelements = (IdentitySet) stream.decodeObject();
		primaryFacet = (ManagedSystemElement) stream.decodeObject();
		subfacets = (IdentitySet) stream.decodeObject();
		tag = (String) stream.decodeObject();
		manufacturer = (String) stream.decodeObject();
		serialNumber = (String) stream.decodeObject();
		model = (String) stream.decodeObject();
		version = (String) stream.decodeObject();
		SKU = (String) stream.decodeObject();
		containingPackage = (PhysicalPackage) stream.decodeObject();
		// interruptNumber is read before baseAddress, matching the order in encodeState.
		interruptNumber = stream.decodeLong();
		baseAddress = stream.decodeLong();
		memOrIo = stream.decodeBoolean();
	}
	/**
	 * Always true for this class, with no dependence on coordinationState.
	 */
	public boolean isCoordinated() {
		return true;
	}
	/**
	 * The cast throws ClassCastException for any source that is not a ChipX; fields are assigned
	 * directly, so no transaction is recorded and no forwarding happens whatever the bits are.
	 */
	public void copyFrom(CoordinatedObject oSource) {
		ChipX o = (ChipX)oSource;
		// coordinationState and localId are not copied, so this object keeps its own routing and
		// transaction behaviour.
		name = o.name;
		description = o.description;
		caption = o.caption;
		installed = o.installed;
		superelement = o.superelement;
		// The collection reference is copied, not its contents, so both objects share one
		// IdentitySet and a change through either is seen by both.
		subelements = o.subelements;
		primaryFacet = o.primaryFacet;
		subfacets = o.subfacets;
		tag = o.tag;
		manufacturer = o.manufacturer;
		serialNumber = o.serialNumber;
		model = o.model;
		version = o.version;
		SKU = o.SKU;
		containingPackage = o.containingPackage;
		interruptNumber = o.interruptNumber;
		baseAddress = o.baseAddress;
		memOrIo = o.memOrIo;
	}
	// Pairs of method name and parameter type code; null when the method takes no parameters.
	public static String[] getExportDescriptors() {
		// Twelve entries read two at a time give six exports: the getters and setters for
		// baseAddress, interruptNumber and memOrIo; "J" and "Z" are the JVM type descriptors for
		// long and boolean, so a reader must step through the array by two.
		String exports[] = {
			"getBaseAddress",
			null,
			
			"getInterruptNumber",
			null,
			
			"isMemOrIO",
			null,
			
			"setBaseAddress",
			"J",
			
			"setInterruptNumber",
			"J",
			
			"setMemOrIo",
			"Z",
			
		};
		return exports;
	}
	
	
}
