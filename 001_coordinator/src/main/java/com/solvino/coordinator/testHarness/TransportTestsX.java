/*
 * Proxies the management, naming, facet and test operations of TransportTests: each method either
 * forwards the call through a client messenger or runs locally, depending on bits of
 * coordinationState. Master-record and query methods go remote when either bit of 0xc is set, all
 * others only when bit 4 is set. A remote call takes a messenger by a per-method index, encodes
 * the arguments in parameter order, sends the request, decodes the reply and frees the messenger.
 * Local setters go through the current transaction once localId is nonzero, and encodeState and
 * decodeState carry coordinationState plus the fields that copyFrom copies.
 */
package com.solvino.coordinator.testHarness;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

public class TransportTestsX  extends TransportTests {
	public void deleteMaster() {
		// The 0xc mask makes this remote when bit 4 or bit 8 is set; for coordinationState 8 it
		// goes remote, while the methods masking with 4 alone stay local.
		if ((coordinationState & 0xc) != 0) {
			// operation is remote or must be invoked remotely.
			ClientMessenger clientMessenger = getClientMessenger(0);
			// No arguments and no result: the request is sent, its reply ignored, and the
			// messenger freed before returning without running the inherited method.
			clientMessenger.sendRequest();
			clientMessenger.free();

			return;
		}

		super.deleteMaster();
	}

	public void disableResourceCommits() {
		if ((coordinationState & 0xc) != 0) {
			// operation is remote or must be invoked remotely.
			ClientMessenger clientMessenger = getClientMessenger(1);
			clientMessenger.sendRequest();
			clientMessenger.free();

			return;
		}

		super.disableResourceCommits();
	}

	public Sequence performQuery(String queryName, com.solvino.coordinator.queryMgr.Filter filter) {
		if ((coordinationState & 0xc) != 0) {
			// operation is remote or must be invoked remotely.
			ClientMessenger clientMessenger = getClientMessenger(2);
			clientMessenger.encodeString(queryName);
			clientMessenger.encodeCoordinatedObject(filter);
			// queryName is encoded before filter, so that order is part of the request for index
			// 2; the decoded reply is then cast to Sequence.
			Object result = clientMessenger.sendRequest().decodeObject();
			clientMessenger.free();
			return (Sequence) result;
		}

		return super.performQuery(queryName, filter);
	}

	public void purgeMaster() {
		if ((coordinationState & 0xc) != 0) {
			// operation is remote or must be invoked remotely.
			ClientMessenger clientMessenger = getClientMessenger(3);
			clientMessenger.sendRequest();
			clientMessenger.free();

			return;
		}

		super.purgeMaster();
	}

	public boolean storeMaster() {
		if ((coordinationState & 0xc) != 0) {
			// operation is remote or must be invoked remotely.
			ClientMessenger clientMessenger = getClientMessenger(4);
			// The boolean reply is read from the object sendRequest returns, before the messenger
			// is freed.
			boolean result = clientMessenger.sendRequest().decodeBoolean();
			clientMessenger.free();
			return result;
		}

		return super.storeMaster();
	}

	public boolean storeMaster(com.solvino.coordinator.databaseMgr.DatabaseConnection conn) {
		if ((coordinationState & 0xc) != 0) {
			// operation is remote or must be invoked remotely.
			ClientMessenger clientMessenger = getClientMessenger(5);
			// The connection is sent with encodeCoordinatedObject, the same encoding used here for
			// filters, facets and elements.
			clientMessenger.encodeCoordinatedObject(conn);
			boolean result = clientMessenger.sendRequest().decodeBoolean();
			clientMessenger.free();
			return result;
		}

		return super.storeMaster(conn);
	}

	public String privateGetName() {
		// Only bit 4 is tested here, so a coordinationState of 8 alone returns the local field
		// even though the master-record methods above would go remote.
		if ((coordinationState & 4) != 0) {
			// operation is remote or must be invoked remotely.
			ClientMessenger clientMessenger = getClientMessenger(6);
			// The reply is decoded as an object and cast to String; a null reply yields null.
			Object result = clientMessenger.sendRequest().decodeObject();
			clientMessenger.free();
			return (String) result;
		}
		else
			return name;
	}

	public void setName(String aName) {
		if ((coordinationState & 4) != 0) {
			// operation is remote or must be invoked remotely.
			ClientMessenger clientMessenger = getClientMessenger(7);
			// The new name is the only argument, so the request for index 7 carries one encoded
			// string.
			clientMessenger.encodeString(aName);
			clientMessenger.sendRequest();
			clientMessenger.free();

			return;
		}
		else {
			// When localId is zero the field is set directly with no transaction; otherwise the
			// change is handed to the transaction with update before the field is assigned.
			if (localId != 0) {
				AbstractTransaction trans = getTransaction();
				trans.update(this, "name", aName, "objectUpdated");
				name = aName;
				// commitStatement follows the assignment, so the field already holds aName when
				// the statement is committed.
				trans.commitStatement();
			}
			else
				name = aName;
		}
	}

	public String getCaption() {
		if ((coordinationState & 4) != 0) {
			// operation is remote or must be invoked remotely.
			ClientMessenger clientMessenger = getClientMessenger(8);
			Object result = clientMessenger.sendRequest().decodeObject();
			clientMessenger.free();
			return (String) result;
		}
		else
			return caption;
	}

	public String getDescription() {
		if ((coordinationState & 4) != 0) {
			// operation is remote or must be invoked remotely.
			ClientMessenger clientMessenger = getClientMessenger(9);
			Object result = clientMessenger.sendRequest().decodeObject();
			clientMessenger.free();
			return (String) result;
		}
		else
			return description;
	}

	public com.solvino.coordinator.systemMgr.ManagedSystemElement getLogicalFacet() {
		if ((coordinationState & 4) != 0) {
			// operation is remote or must be invoked remotely.
			ClientMessenger clientMessenger = getClientMessenger(10);
			Object result = clientMessenger.sendRequest().decodeObject();
			clientMessenger.free();
			// Facet getters cast the decoded reply to ManagedSystemElement; a null reply passes
			// the cast, a reply of another type throws ClassCastException.
			return (com.solvino.coordinator.systemMgr.ManagedSystemElement) result;
		}
		else
			return super.getLogicalFacet();
	}

	public com.solvino.coordinator.systemMgr.ManagedSystemElement getPhysicalFacet() {
		if ((coordinationState & 4) != 0) {
			// operation is remote or must be invoked remotely.
			ClientMessenger clientMessenger = getClientMessenger(11);
			Object result = clientMessenger.sendRequest().decodeObject();
			clientMessenger.free();
			return (com.solvino.coordinator.systemMgr.ManagedSystemElement) result;
		}
		else
			return super.getPhysicalFacet();
	}

	public com.solvino.coordinator.systemMgr.ManagedSystemElement getPrimaryFacet() {
		if ((coordinationState & 4) != 0) {
			// operation is remote or must be invoked remotely.
			ClientMessenger clientMessenger = getClientMessenger(12);
			Object result = clientMessenger.sendRequest().decodeObject();
			clientMessenger.free();
			return (com.solvino.coordinator.systemMgr.ManagedSystemElement) result;
		}
		else
			return primaryFacet;
	}

	public String getStatusDescription() {
		if ((coordinationState & 4) != 0) {
			// operation is remote or must be invoked remotely.
			ClientMessenger clientMessenger = getClientMessenger(13);
			Object result = clientMessenger.sendRequest().decodeObject();
			clientMessenger.free();
			return (String) result;
		}
		else
			return super.getStatusDescription();
	}

	public IdentitySet getSubelements() {
		if ((coordinationState & 4) != 0) {
			// operation is remote or must be invoked remotely.
			ClientMessenger clientMessenger = getClientMessenger(14);
			// The no-argument getSubelements returns an IdentitySet, while the overload taking a
			// Class returns a Sequence, each cast from the decoded reply.
			Object result = clientMessenger.sendRequest().decodeObject();
			clientMessenger.free();
			return (IdentitySet) result;
		}
		else
			return super.getSubelements();
	}

	public Sequence getSubelements(Class cls) {
		if ((coordinationState & 4) != 0) {
			// operation is remote or must be invoked remotely.
			ClientMessenger clientMessenger = getClientMessenger(15);
			// The class argument goes through encodeClass, the only use of that encoding in this
			// file.
			clientMessenger.encodeClass(cls);
			Object result = clientMessenger.sendRequest().decodeObject();
			clientMessenger.free();
			return (Sequence) result;
		}
		else
			return super.getSubelements(cls);
	}

	public IdentitySet getSubfacets() {
		if ((coordinationState & 4) != 0) {
			// operation is remote or must be invoked remotely.
			ClientMessenger clientMessenger = getClientMessenger(16);
			Object result = clientMessenger.sendRequest().decodeObject();
			clientMessenger.free();
			return (IdentitySet) result;
		}
		else
			return super.getSubfacets();
	}

	public com.solvino.coordinator.systemMgr.ManagedSystemElement getSuperelement() {
		if ((coordinationState & 4) != 0) {
			// operation is remote or must be invoked remotely.
			ClientMessenger clientMessenger = getClientMessenger(17);
			Object result = clientMessenger.sendRequest().decodeObject();
			clientMessenger.free();
			return (com.solvino.coordinator.systemMgr.ManagedSystemElement) result;
		}
		else
			return superelement;
	}

	public boolean isInstalled() {
		if ((coordinationState & 4) != 0) {
			// operation is remote or must be invoked remotely.
			ClientMessenger clientMessenger = getClientMessenger(18);
			boolean result = clientMessenger.sendRequest().decodeBoolean();
			clientMessenger.free();
			return result;
		}
		else
			return installed;
	}

	public com.solvino.coordinator.transactionMgr.TransactionEvent refreshMaster() {
		// Unlike the 0xc-masked master-record methods, refreshMaster goes remote only when bit 4
		// is set.
		if ((coordinationState & 4) != 0) {
			// operation is remote or must be invoked remotely.
			ClientMessenger clientMessenger = getClientMessenger(19);
			Object result = clientMessenger.sendRequest().decodeObject();
			clientMessenger.free();
			return (com.solvino.coordinator.transactionMgr.TransactionEvent) result;
		}

		return super.refreshMaster();
	}

	public boolean representsSameThingAs(com.solvino.coordinator.systemMgr.ManagedSystemElement someObject) {
		if ((coordinationState & 4) != 0) {
			// operation is remote or must be invoked remotely.
			ClientMessenger clientMessenger = getClientMessenger(20);
			// someObject is encoded as a coordinated object, and the comparison result comes back
			// as a boolean.
			clientMessenger.encodeCoordinatedObject(someObject);
			boolean result = clientMessenger.sendRequest().decodeBoolean();
			clientMessenger.free();
			return result;
		}
		else
			return super.representsSameThingAs(someObject);
	}

	public void setCaption(String aName) {
		if ((coordinationState & 4) != 0) {
			// operation is remote or must be invoked remotely.
			ClientMessenger clientMessenger = getClientMessenger(21);
			clientMessenger.encodeString(aName);
			clientMessenger.sendRequest();
			clientMessenger.free();

			return;
		}
		else {
			if (localId != 0) {
				AbstractTransaction trans = getTransaction();
				// Same transaction steps as setName, with "caption" as the field name passed to
				// update.
				trans.update(this, "caption", aName, "objectUpdated");
				caption = aName;
				trans.commitStatement();
			}
			else
				caption = aName;
		}
	}

	public void setDescription(String aName) {
		if ((coordinationState & 4) != 0) {
			// operation is remote or must be invoked remotely.
			ClientMessenger clientMessenger = getClientMessenger(22);
			clientMessenger.encodeString(aName);
			clientMessenger.sendRequest();
			clientMessenger.free();

			return;
		}
		else {
			if (localId != 0) {
				AbstractTransaction trans = getTransaction();
				trans.update(this, "description", aName, "objectUpdated");
				description = aName;
				trans.commitStatement();
			}
			else
				description = aName;
		}
	}

	public void setInstalled(boolean newInstalled) {
		if ((coordinationState & 4) != 0) {
			// operation is remote or must be invoked remotely.
			ClientMessenger clientMessenger = getClientMessenger(23);
			clientMessenger.encodeBoolean(newInstalled);
			clientMessenger.sendRequest();
			clientMessenger.free();

			return;
		}
		else {
			if (localId != 0) {
				AbstractTransaction trans = getTransaction();
				// update receives the value boxed as a Boolean, while the primitive field takes
				// newInstalled directly.
				trans.update(this, "installed", new Boolean(newInstalled), "objectUpdated");
				installed = newInstalled;
				trans.commitStatement();
			}
			else
				installed = newInstalled;
		}
	}

	public void setPrimaryFacet(com.solvino.coordinator.systemMgr.ManagedSystemElement facet) {
		// Remote when bit 4 is set; locally the facet is stored through updateParentField with the
		// field name "primaryFacet", not through the transaction steps the string setters use.
		if ((coordinationState & 4) != 0) {
			// operation is remote or must be invoked remotely.
			ClientMessenger clientMessenger = getClientMessenger(24);
			clientMessenger.encodeCoordinatedObject(facet);
			clientMessenger.sendRequest();
			clientMessenger.free();

			return;
		}
		else
			updateParentField("primaryFacet", facet);
	}

	public void setSuperelement(com.solvino.coordinator.systemMgr.ManagedSystemElement element) {
		if ((coordinationState & 4) != 0) {
			// operation is remote or must be invoked remotely.
			ClientMessenger clientMessenger = getClientMessenger(25);
			// The element is encoded as a coordinated object; locally it goes through
			// updateParentField with the field name "superelement".
			clientMessenger.encodeCoordinatedObject(element);
			clientMessenger.sendRequest();
			clientMessenger.free();

			return;
		}
		else
			updateParentField("superelement", element);
	}

	public Sequence getUnitTests() {
		if ((coordinationState & 4) != 0) {
			// operation is remote or must be invoked remotely.
			ClientMessenger clientMessenger = getClientMessenger(26);
			Object result = clientMessenger.sendRequest().decodeObject();
			clientMessenger.free();
			return (Sequence) result;
		}

		return super.getUnitTests();
	}

	public com.solvino.coordinator.tif.TestTask newTask(String taskname, String description, com.solvino.coordinator.taskMgr.Command cmd) {
		if ((coordinationState & 4) != 0) {
			// operation is remote or must be invoked remotely.
			ClientMessenger clientMessenger = getClientMessenger(27);
			clientMessenger.encodeString(taskname);
			clientMessenger.encodeString(description);
			// cmd is sent with encodeReference, unlike facets and filters, which use
			// encodeCoordinatedObject; taskname and description are encoded before it, in that
			// order.
			clientMessenger.encodeReference(cmd);
			Object result = clientMessenger.sendRequest().decodeObject();
			clientMessenger.free();
			return (com.solvino.coordinator.tif.TestTask) result;
		}

		return super.newTask(taskname, description, cmd);
	}

	public void shutdown() {
		if ((coordinationState & 4) != 0) {
			// operation is remote or must be invoked remotely.
			ClientMessenger clientMessenger = getClientMessenger(28);
			// shutdown carries no arguments and ignores the reply; only sending and freeing happen
			// on the remote path.
			clientMessenger.sendRequest();
			clientMessenger.free();

			return;
		}

		super.shutdown();
	}

	public com.solvino.coordinator.tif.TestTask spawnTask(String taskname, com.solvino.coordinator.taskMgr.Command cmd) {
		if ((coordinationState & 4) != 0) {
			// operation is remote or must be invoked remotely.
			ClientMessenger clientMessenger = getClientMessenger(29);
			clientMessenger.encodeString(taskname);
			clientMessenger.encodeReference(cmd);
			Object result = clientMessenger.sendRequest().decodeObject();
			clientMessenger.free();
			return (com.solvino.coordinator.tif.TestTask) result;
		}

		return super.spawnTask(taskname, cmd);
	}

	public void startup() {
		if ((coordinationState & 4) != 0) {
			// operation is remote or must be invoked remotely.
			ClientMessenger clientMessenger = getClientMessenger(32);
			clientMessenger.sendRequest();
			clientMessenger.free();

			return;
		}

		super.startup();
	}

	public void yield(int millis) {
		if ((coordinationState & 4) != 0) {
			// operation is remote or must be invoked remotely.
			ClientMessenger clientMessenger = getClientMessenger(31);
			// millis is encoded as an integer; the local path passes it unchanged to the inherited
			// yield.
			clientMessenger.encodeInteger(millis);
			clientMessenger.sendRequest();
			clientMessenger.free();

			return;
		}

		super.yield(millis);
	}

	public void complain() {
		if ((coordinationState & 4) != 0) {
			// operation is remote or must be invoked remotely.
			ClientMessenger clientMessenger = getClientMessenger(33);
			clientMessenger.sendRequest();
			clientMessenger.free();

			return;
		}

		super.complain();
	}

	public byte[] echoByteArray(byte[] bites) {
		if ((coordinationState & 4) != 0) {
			// operation is remote or must be invoked remotely.
			ClientMessenger clientMessenger = getClientMessenger(34);
			// The byte array is sent via encodeArray, and the echoed reply comes back through
			// decodeObject, cast to byte[].
			clientMessenger.encodeArray(bites);
			Object result = clientMessenger.sendRequest().decodeObject();
			clientMessenger.free();
			return (byte[]) result;
		}

		return super.echoByteArray(bites);
	}

	public void remoteExceptionUT() {
		if ((coordinationState & 4) != 0) {
			// operation is remote or must be invoked remotely.
			ClientMessenger clientMessenger = getClientMessenger(35);
			// Tests only bit 4, unlike the master-record methods, so with coordinationState 4 it
			// goes remote and with 8 it runs the inherited test locally.
			clientMessenger.sendRequest();
			clientMessenger.free();

			return;
		}

		super.remoteExceptionUT();
	}

	public void transportBigByteArrayUT() {
		if ((coordinationState & 4) != 0) {
			// operation is remote or must be invoked remotely.
			ClientMessenger clientMessenger = getClientMessenger(36);
			clientMessenger.sendRequest();
			clientMessenger.free();

			return;
		}

		super.transportBigByteArrayUT();
	}

	public void encodeState(TransportOutputStream stream) {
		// Field order here must match decodeState exactly: coordinationState, name, description,
		// caption, installed, superelement, subelements, primaryFacet, subfacets.
		stream.encodeShort(coordinationState);
		stream.encodeString(name);
		stream.encodeString(description);
		stream.encodeString(caption);
		// installed is written as a primitive boolean and read back with decodeBoolean, the only
		// primitive field besides coordinationState.
		stream.encodeBoolean(installed);
		stream.encodeCoordinatedObject(superelement);
		stream.encodeCollection(subelements);
		stream.encodeCoordinatedObject(primaryFacet);
		stream.encodeCollection(subfacets);
	}

	public void decodeState(TransportInputStream stream) {
		coordinationState = stream.decodeShort();
		// Strings, elements and sets written by the typed encoders are all read back with
		// decodeObject and cast, so each cast must match what encodeState wrote at that position.
		name = (String)stream.decodeObject();
		description = (String)stream.decodeObject();
		caption = (String)stream.decodeObject();
		installed = stream.decodeBoolean();
		superelement = (ManagedSystemElement)stream.decodeObject();
		subelements = (IdentitySet)stream.decodeObject();
		primaryFacet = (ManagedSystemElement)stream.decodeObject();
		subfacets = (IdentitySet)stream.decodeObject();
	}
	
	public boolean isCoordinated() {
		return true;
	}
	
	public void copyFrom(CoordinatedObject source) {
		// coordinationState is not copied, so the receiver keeps its own routing bits; source must
		// be a TransportTestsX or the cast throws ClassCastException, and superelement,
		// primaryFacet and both sets are shared by reference.
		name = ((TransportTestsX)source).name;
		description = ((TransportTestsX)source).description;
		caption = ((TransportTestsX)source).caption;
		installed = ((TransportTestsX)source).installed;
		superelement = ((TransportTestsX)source).superelement;
		subelements = ((TransportTestsX)source).subelements;
		primaryFacet = ((TransportTestsX)source).primaryFacet;
		subfacets = ((TransportTestsX)source).subfacets;
	}
	
	public static String[] getExportDescriptors() {
		// The ten slots pair up: each even slot names an exported method and the following odd
		// slot holds its argument type, "[B" being the JVM name for byte[]; the no-argument
		// methods leave their odd slot null.
		String descriptors[] = new String[10];
		descriptors[0] = "startup";
		descriptors[2] = "complain";
		descriptors[4] = "echoByteArray";
		descriptors[5] = "[B";
		descriptors[6] = "remoteExceptionUT";
		descriptors[8] = "transportBigByteArrayUT";
		return descriptors;
	}

}
