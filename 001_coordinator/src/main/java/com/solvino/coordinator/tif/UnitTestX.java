/*
 * Wraps the unit test operations so each call either runs locally or is forwarded as a remote
 * request, chosen by bits of coordinationState. A forwarded call obtains a ClientMessenger tagged
 * with the operation's byte code, encodes the arguments in order, sends, decodes any reply, then
 * frees the messenger. Local setters record the change through the object's transaction when
 * localId is nonzero, before committing. encodeState and decodeState carry the coordination bits
 * and three string fields, and every Throwable is rethrown unchanged through sneakyThrow.
 */
package com.solvino.coordinator.tif;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.Sequence;

/** Root of the Unit Test universe from which Simple Unit Test and Compound Unit
 * Test employ. All subtypes must support the {@code createExecution} service. */
public abstract class UnitTestX extends UnitTest {
	/**
	 * Byte codes passed to getClientMessenger to name the requested operation; they must stay
	 * distinct, and STOREMASTER0 and STOREMASTER1 tell the two storeMaster overloads apart.
	 */
	protected static final byte DELETEMASTER = 0;
	protected static final byte DISABLERESOURCECOMMITS = 1;
	protected static final byte PERFORMQUERY = 2;
	protected static final byte PURGEMASTER = 3;
	protected static final byte STOREMASTER0 = 4;
	protected static final byte STOREMASTER1 = 5;
	protected static final byte PRIVATEGETNAME = 6;
	protected static final byte SETNAME = 7;
	protected static final byte GETDESCRIPTION = 8;
	protected static final byte GETTYPELABEL = 9;
	protected static final byte SETDESCRIPTION = 10;
	protected static final byte GETNODELIFECYCLEPOLICY = 11;
	protected static final byte SETNODELIFECYCLEPOLICY = 12;
	protected static final byte CREATEEXECUTION = 13;
	/** Return a new test execution of this test. */
public TestRun createExecution() {
	try {
		// Only bit value 4 selects the remote path here; with coordinationState 8, 8 & 4 is 0 so
		// the run is created locally, while the 0xc methods below would forward.
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger clientMessenger = this.getClientMessenger(CREATEEXECUTION);
			Object result= clientMessenger.sendRequest().decodeObject();
			clientMessenger.free();
			return (TestRun) result;
		} else {
			return super.createExecution();
		}
	} catch (Throwable t) {
		// sneakyThrow never returns; writing throw satisfies the compiler that the method ends,
		// and checked exceptions from the request pass through undeclared.
		throw sneakyThrow(t);
	}
	}

/* public void deleteMaster()
 */
public void deleteMaster() {
	try {
		// The mask 0xc forwards when either bit value 4 or 8 is set, so states 4, 8 and 12 all
		// give a nonzero result, unlike the accessors below that test 4 alone.
		if ((this.coordinationState & 0xc) != 0) {
			ClientMessenger clientMessenger = this.getClientMessenger(DELETEMASTER);
			clientMessenger.sendRequest();
			clientMessenger.free();
		} else {
			super.deleteMaster();
		}
	} catch (Throwable t) {
		throw sneakyThrow(t);
	}
	}
/* public void disableResourceCommits()
 */
public void disableResourceCommits() {
	try {
		if ((this.coordinationState & 0xc) != 0) {
			ClientMessenger clientMessenger = this.getClientMessenger(DISABLERESOURCECOMMITS);
			clientMessenger.sendRequest();
			clientMessenger.free();
		} else {
			super.disableResourceCommits();
		}
	} catch (Throwable t) {
		throw sneakyThrow(t);
	}
	}
/* public com.solvino.coordinator.utilities.Sequence performQuery(String sClass, com.solvino.coordinator.queryMgr.Filter filter)
 */
public Sequence performQuery(String sClass, Filter filter) {
	try {
		if ((this.coordinationState & 0xc) != 0) {
			ClientMessenger clientMessenger = this.getClientMessenger(PERFORMQUERY);
			// Arguments are written in parameter order, the class name as a string and the filter
			// as a coordinated object, before the request is sent.
			clientMessenger.encodeString(sClass);
			clientMessenger.encodeCoordinatedObject(filter);
			Object result= clientMessenger.sendRequest().decodeObject();
			clientMessenger.free();
			return (Sequence) result;
		} else {
			return super.performQuery(sClass, filter);
		}
	} catch (Throwable t) {
		throw sneakyThrow(t);
	}
	}
/* public void purgeMaster()
 */
public void purgeMaster() {
	try {
		if ((this.coordinationState & 0xc) != 0) {
			ClientMessenger clientMessenger = this.getClientMessenger(PURGEMASTER);
			clientMessenger.sendRequest();
			clientMessenger.free();
		} else {
			super.purgeMaster();
		}
	} catch (Throwable t) {
		throw sneakyThrow(t);
	}
	}
/* public boolean storeMaster()
 */
public boolean storeMaster() {
	try {
		boolean result;
		// result is set on both paths so the single return below serves the remote boolean reply
		// and the local super call alike.
		if ((this.coordinationState & 0xc) != 0) {
			ClientMessenger clientMessenger = this.getClientMessenger(STOREMASTER0);
			result = clientMessenger.sendRequest().decodeBoolean();
			clientMessenger.free();
		} else {
			result = super.storeMaster();
		}
// return result
		return result;
	} catch (Throwable t) {
		throw sneakyThrow(t);
	}
	}
/* public boolean storeMaster(com.solvino.coordinator.databaseMgr.DatabaseConnection db)
 */
public boolean storeMaster(DatabaseConnection db) {
	try {
		boolean result;
		if ((this.coordinationState & 0xc) != 0) {
			// STOREMASTER1 plus the encoded connection marks this as the overload taking a
			// database, separate from the argument-free storeMaster.
			ClientMessenger clientMessenger = this.getClientMessenger(STOREMASTER1);
			clientMessenger.encodeCoordinatedObject(db);
			result = clientMessenger.sendRequest().decodeBoolean();
			clientMessenger.free();
		} else {
			result = super.storeMaster(db);
		}
// return result
		return result;
	} catch (Throwable t) {
		throw sneakyThrow(t);
	}
	}
/* public java.lang.String privateGetName()
 */
public String privateGetName() {
	try {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger clientMessenger = this.getClientMessenger(PRIVATEGETNAME);
			Object result= clientMessenger.sendRequest().decodeObject();
			clientMessenger.free();
			return (String) result;
		} else {
			// Locally the field is read directly rather than through the superclass.
			return name;
		}
	} catch (Throwable t) {
		throw sneakyThrow(t);
	}
	}
/* public void setName(java.lang.String name)
 */
public void setName(String name) {
	try {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger clientMessenger = this.getClientMessenger(SETNAME);
			clientMessenger.encodeString(name);
			clientMessenger.sendRequest();
			clientMessenger.free();
		} else {
// update state
			if (localId != 0) {
				AbstractTransaction transaction = this.getTransaction();
				transaction.update(this, "name", name, "objectUpdated");
				this.name = name;
				transaction.commitStatement();
			} else {
				this.name = name;
			}
		}
	} catch (Throwable t) {
		throw sneakyThrow(t);
	}
	}
/* public java.lang.String getDescription()
 */
public String getDescription() {
	try {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger clientMessenger = this.getClientMessenger(GETDESCRIPTION);
			Object result= clientMessenger.sendRequest().decodeObject();
			clientMessenger.free();
			return (String) result;
		} else {
			return description;
		}
	} catch (Throwable t) {
		throw sneakyThrow(t);
	}
	}
/* public java.lang.String getTypeLabel()
 */
public String getTypeLabel() {
	try {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger clientMessenger = this.getClientMessenger(GETTYPELABEL);
			Object result= clientMessenger.sendRequest().decodeObject();
			clientMessenger.free();
			return (String) result;
		} else {
			// Unlike the other getters, the local type label comes from the superclass rather than
			// a field.
			return super.getTypeLabel();
		}
	} catch (Throwable t) {
		throw sneakyThrow(t);
	}
	}
/* public void setDescription(java.lang.String description)
 */
public void setDescription(String description) {
	try {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger clientMessenger = this.getClientMessenger(SETDESCRIPTION);
			clientMessenger.encodeString(description);
			clientMessenger.sendRequest();
			clientMessenger.free();
		} else {
// update state
			if (localId != 0) {
				AbstractTransaction transaction = this.getTransaction();
				transaction.update(this, "description", description, "objectUpdated");
				this.description = description;
				transaction.commitStatement();
			} else {
				this.description = description;
			}
		}
	} catch (Throwable t) {
		throw sneakyThrow(t);
	}
	}
/* public java.lang.String getNodeLifecyclePolicy()
 */
public String getNodeLifecyclePolicy() {
	try {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger clientMessenger = this.getClientMessenger(GETNODELIFECYCLEPOLICY);
			Object result= clientMessenger.sendRequest().decodeObject();
			clientMessenger.free();
			return (String) result;
		} else {
			return nodeLifecyclePolicy;
		}
	} catch (Throwable t) {
		throw sneakyThrow(t);
	}
	}
/* public void setNodeLifecyclePolicy(java.lang.String policy)
 */
public void setNodeLifecyclePolicy(String policy) {
	try {
		if ((this.coordinationState & 4) != 0) {
			ClientMessenger clientMessenger = this.getClientMessenger(SETNODELIFECYCLEPOLICY);
			clientMessenger.encodeString(policy);
			clientMessenger.sendRequest();
			clientMessenger.free();
		} else {
// update state
			if (localId != 0) {
				AbstractTransaction transaction = this.getTransaction();
				transaction.update(this, "nodeLifecyclePolicy", policy, "objectUpdated");
				this.nodeLifecyclePolicy = policy;
				transaction.commitStatement();
			} else {
				this.nodeLifecyclePolicy = policy;
			}
		}
	} catch (Throwable t) {
		throw sneakyThrow(t);
	}
	}

public void encodeState(TransportOutputStream stream) {
	// decodeState must read in exactly this order: the coordination bits as a short, then name,
	// description and node lifecycle policy; adding a field means changing both methods.
	stream.encodeShort(coordinationState);
	stream.encodeString(name);
	stream.encodeString(description);
	stream.encodeString(nodeLifecyclePolicy);
	}

public void decodeState(TransportInputStream stream) {
	// Overwrites coordinationState from the stream, so the remote-or-local choice of later calls
	// follows the sender's bits.
	coordinationState = stream.decodeShort();
	name = (java.lang.String) stream.decodeObject();
	description = (java.lang.String) stream.decodeObject();
	nodeLifecyclePolicy = (java.lang.String) stream.decodeObject();
	}
public boolean isCoordinated() {
	// Always true for this class, whatever coordinationState holds.
	return true;
	}
public void copyFrom(CoordinatedObject original) {
	// Copies the three string fields but not coordinationState; original must be a UnitTestX or
	// the cast throws ClassCastException.
	name = ((UnitTestX)original).name;
	description = ((UnitTestX)original).description;
	nodeLifecyclePolicy = ((UnitTestX)original).nodeLifecyclePolicy;
	}
public static String [] getExportDescriptors() {
	// Lists createExecution at index 0 as the exported method name.
	String [] exports = new String[2];
	// EXPORTED public com.solvino.coordinator.tif.TestRun createExecution()
	exports[0] = "createExecution";
	return exports;
	}
	@SuppressWarnings ("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
		throw (T) throwable;
	}
}
