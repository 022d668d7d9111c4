/*
 * Routes each property read, property write and persistence call of this element either to a
 * remote peer or to the local inherited state, choosing per call by testing bits of
 * coordinationState. In the remote branch a method gets a ClientMessenger for its own fixed
 * integer index, encodes its arguments in parameter order, calls sendRequest, decodes any result
 * from the returned stream and then frees the messenger. The index and the encoding order together
 * define each request, so a new method needs an unused index and a change of argument order
 * changes what is sent. In the local branch most setters record the change in the object's
 * transaction before assigning the field and commit it afterward, but only when localId is
 * non-zero. encodeState and decodeState write and read the whole field set in one fixed order, and
 * copyFrom copies the same fields, without coordinationState, from another instance.
 */
package com.welralin.anyware.dptpm;

import com.welralin.anyware.common.Status;
import com.welralin.anyware.storage.ScsiConnection;
import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

/**
 *	Coordinated form of DPTSmartInfo. When the coordination state marks
 *	this instance as remote, each method forwards the call through a
 *	client messenger; otherwise it works on the local state.
 */
public class DPTSmartInfoX extends DPTSmartInfo {

/**
 *	Deletes this managed object from the system.
 */

public void deleteMaster() {
	// Bits 4 and 8 are tested together, so either one forwards this call. For example, a state of
	// 8 gives 8 & 0xc = 8, so deleteMaster is sent remotely, while the property accessors below,
	// which test only bit 4, would still run locally for that same state.
	if ((this.coordinationState & 0xc) != 0) {
		ClientMessenger messenger;
		messenger = this.getClientMessenger(0);
		// No arguments are encoded, so the request carries only index 0, and no reply value is
		// read from the stream sendRequest returns.
		messenger.sendRequest();
		// Every remote branch in this class ends with free on the messenger it obtained, after the
		// reply has been read.
		messenger.free();
	}
	else
		super.deleteMaster();
}

/**
 *	Disables further transactions on this object's resource.
 */

public void disableResourceCommits() {
	// Uses the same two-bit test as deleteMaster. Index 1 is what tells getClientMessenger which
	// operation this request is.
	if ((this.coordinationState & 0xc) != 0) {
		ClientMessenger messenger;
		messenger = this.getClientMessenger(1);
		messenger.sendRequest();
		messenger.free();
	}
	else 
		super.disableResourceCommits();
}

/**
 *	Performs a single-type query on this object's resource.
 */

public Sequence performQuery(String className, Filter filter) {
	// Forwards on bit 4 or bit 8, like the other persistence-level calls in this group.
	if ((this.coordinationState & 0xc) != 0) {
		ClientMessenger messenger;
		messenger = this.getClientMessenger(2);
		// Arguments go out in parameter order, className first and then filter. A change to this
		// order changes the request that is sent.
		messenger.encodeString(className);
		// The filter is written with encodeCoordinatedObject, not as a string or primitive.
		messenger.encodeCoordinatedObject(filter);
		// sendRequest returns the stream the reply is read from. decodeObject gives an untyped
		// value, and the cast below throws ClassCastException if the reply holds anything other
		// than a Sequence.
		Object retVal = messenger.sendRequest().decodeObject();
		messenger.free();
		return (Sequence)retVal;
	}
	else 
		return super.performQuery(className, filter);
}

/**
 *	Purges the base record from the master persistent storage system.
 */

public void purgeMaster() {
	// Index 3, with no arguments and no reply value read, the same shape as deleteMaster.
	if ((this.coordinationState & 0xc) != 0) {
		ClientMessenger messenger;
		messenger = this.getClientMessenger(3);
		messenger.sendRequest();
		messenger.free();
	}
	else
		super.purgeMaster();
}

/**
 *	Stores this object's base state in a master persistent object storage system.
 */

public boolean storeMaster() {
	// Both bits are tested here and in the overload below, so a state with only bit 8 set still
	// stores remotely.
	if ((this.coordinationState & 0xc) != 0) {
		ClientMessenger messenger;
		messenger = this.getClientMessenger(4);
		// The boolean comes straight from the reply, so in the remote case the peer's answer, not
		// local state, decides the return value.
		boolean retVal = messenger.sendRequest().decodeBoolean();
		messenger.free();
		return retVal;
	}
	else
		return super.storeMaster();
}

/**
 *	Stores this object's base state in a master persistent object storage system.
 */

public boolean storeMaster(DatabaseConnection connection) {
	if ((this.coordinationState & 0xc) != 0) {
		ClientMessenger messenger;
		// Index 5 keeps this overload a separate request from the no-argument storeMaster at index
		// 4.
		messenger = this.getClientMessenger(5);
		// The connection is encoded as a coordinated object before the request is sent.
		messenger.encodeCoordinatedObject(connection);
		boolean retVal = messenger.sendRequest().decodeBoolean();
		messenger.free();
		return retVal;
	}
	else
		return super.storeMaster(connection);
}

/**
 *	Get the name of this object from the internal field.
 */

public String privateGetName() {
	// From here on, every accessor, setter and forwarded call tests bit 4 alone, unlike the
	// persistence calls above, which also forward on bit 8.
	if ((this.coordinationState & 4) != 0) {
		ClientMessenger messenger;
		messenger = this.getClientMessenger(6);
		// The name comes back as an object and is cast to String; a non-String reply raises
		// ClassCastException.
		Object retVal = messenger.sendRequest().decodeObject();
		messenger.free();
		return (String)retVal;
	}
	else
		return this.name;
}

/**
 *	Setter method for the inherited name field.
 */
public void setName(String value) {
	// In the remote branch the value is only sent, and the local name field keeps its old value.
	if ((this.coordinationState & 4) != 0) {
		ClientMessenger messenger;
		messenger = this.getClientMessenger(7);
		messenger.encodeString(value);
		messenger.sendRequest();
		messenger.free();
	}
	else {
		// A localId of zero skips the transaction: the field is set directly and nothing is
		// recorded or committed. Any non-zero localId routes the change through the current
		// transaction.
		if (this.localId != 0) {
			AbstractTransaction transaction = this.getTransaction();
			// The update is logged with the field name, the new value and the event name
			// objectUpdated before the field itself changes.
			transaction.update(this, "name", value, "objectUpdated");
			this.name = value;
			// commitStatement runs after the assignment, so the field already holds the new value
			// when the statement is committed.
			transaction.commitStatement();
		}
		else
			this.name = value;
	}
}

/**
 *	Returns the caption of this managed system element.
 */

public String getCaption() {
	// Locally the caption field is returned as it is, null included. Remotely the reply is decoded
	// as an object and cast to String.
	if ((this.coordinationState & 4) != 0) {
		ClientMessenger messenger;
		messenger = this.getClientMessenger(8);
		Object retVal = messenger.sendRequest().decodeObject();
		messenger.free();
		return (String)retVal;
	}
	else
		return this.caption;
}

/**
 *	Returns the textual description of this managed system element.
 */

public String getDescription() {
	// Index 9. The local branch reads the description field directly, with no call to the
	// superclass.
	if ((this.coordinationState & 4) != 0) {
		ClientMessenger messenger;
		messenger = this.getClientMessenger(9);
		Object retVal = messenger.sendRequest().decodeObject();
		messenger.free();
		return (String)retVal;
	}
	else
		return this.description;
}

/**
 *	Get the physicalFacet property.
 */

public ManagedSystemElement getPhysicalFacet() {
	// Unlike getPrimaryFacet, the local branch calls the inherited getter instead of reading a
	// field, so the superclass decides the local result.
	if ((this.coordinationState & 4) != 0) {
		ClientMessenger messenger;
		messenger = this.getClientMessenger(11);
		Object retVal = messenger.sendRequest().decodeObject();
		messenger.free();
		return (ManagedSystemElement)retVal;
	}
	else
		return super.getPhysicalFacet();
}

/**
 *	Get the primaryFacet property.
 */

public ManagedSystemElement getPrimaryFacet() {
	// Locally returns the primaryFacet field directly. Remotely the reply is cast to
	// ManagedSystemElement.
	if ((this.coordinationState & 4) != 0) {
		ClientMessenger messenger;
		messenger = this.getClientMessenger(12);
		Object retVal = messenger.sendRequest().decodeObject();
		messenger.free();
		return (ManagedSystemElement)retVal;
	}
	else
		return this.primaryFacet;
}

/**
 *	Get the statusDescription property.
 */

public String getStatusDescription() {
	// The local result comes from the superclass getter, not from a field of this class.
	if ((this.coordinationState & 4) != 0) {
		ClientMessenger messenger;
		messenger = this.getClientMessenger(13);
		Object retVal = messenger.sendRequest().decodeObject();
		messenger.free();
		return (String)retVal;
	}
	else
		return super.getStatusDescription();
}

/**
 *	Get the subelements property.
 */

public IdentitySet getSubelements() {
	// The reply is cast to IdentitySet. Locally the superclass getter supplies the set.
	if ((this.coordinationState & 4) != 0) {
		ClientMessenger messenger;
		messenger = this.getClientMessenger(14);
		Object retVal = messenger.sendRequest().decodeObject();
		messenger.free();
		return (IdentitySet)retVal;
	}
	else
		return super.getSubelements();
}

/**
 *	Get the subelements of the given type.
 */

public Sequence getSubelements(Class cls) {
	// The overload taking a Class uses its own index, 15, so it stays distinct from the
	// no-argument getSubelements at 14.
	if ((this.coordinationState & 4) != 0) {
		ClientMessenger messenger;
		messenger = this.getClientMessenger(15);
		// The class is the only argument and is written with encodeClass.
		messenger.encodeClass(cls);
		Object retVal = messenger.sendRequest().decodeObject();
		messenger.free();
		return (Sequence)retVal;
	}
	else
		return super.getSubelements(cls);
}

/**
 *	Get the subfacets property.
 */

public IdentitySet getSubfacets() {
	// Remotely the reply is cast to IdentitySet. Locally the superclass getter supplies the
	// subfacets.
	if ((this.coordinationState & 4) != 0) {
		ClientMessenger messenger;
		messenger = this.getClientMessenger(16);
		Object retVal = messenger.sendRequest().decodeObject();
		messenger.free();
		return (IdentitySet)retVal;
	}
	else
		return super.getSubfacets();
}

/**
 *	Get the superelement property.
 */

public ManagedSystemElement getSuperelement() {
	// Locally the superelement field is returned directly, so the value last set through
	// setSuperelement or decodeState is what callers see.
	if ((this.coordinationState & 4) != 0) {
		ClientMessenger messenger;
		messenger = this.getClientMessenger(17);
		Object retVal = messenger.sendRequest().decodeObject();
		messenger.free();
		return (ManagedSystemElement)retVal;
	}
	else
		return this.superelement;
}

/**
 *	Get the 'installed' flag for the element.
 */

public boolean isInstalled() {
	// Boolean replies use decodeBoolean, so no cast is needed and there is no null case.
	if ((this.coordinationState & 4) != 0) {
		ClientMessenger messenger;
		messenger = this.getClientMessenger(18);
		boolean retVal = messenger.sendRequest().decodeBoolean();
		messenger.free();
		return retVal;
	}
	else
		return this.installed;
}

/**
 * Forwards on bit 4 alone, unlike storeMaster and purgeMaster, which also forward on bit 8. The
 * TransactionEvent comes either from the reply or from the superclass.
 */
public TransactionEvent refreshMaster() {
	if ((this.coordinationState & 4) != 0) {
		ClientMessenger messenger;
		messenger = this.getClientMessenger(19);
		Object retVal = messenger.sendRequest().decodeObject();
		messenger.free();
		return (TransactionEvent)retVal;
	}
	else
		return super.refreshMaster();
}

/**
 *	Represents Same Thing As method
 *	Method's returnType: boolean
 *	Method's parameterLabels: (ManagedSystemElement.)
 */

public boolean representsSameThingAs(ManagedSystemElement element) {
	if ((this.coordinationState & 4) != 0) {
		ClientMessenger messenger;
		messenger = this.getClientMessenger(20);
		// The element to compare is sent as a coordinated object. The comparison itself runs on
		// the remote side or in the superclass.
		messenger.encodeCoordinatedObject(element);
		boolean retVal = messenger.sendRequest().decodeBoolean();
		messenger.free();
		return retVal;
	}
	else
		return super.representsSameThingAs(element);
}

/**
 *	Setter method for the inherited caption field.
 */
public void setCaption(String value) {
	// Index 21. The remote branch sends the string and leaves the local caption unchanged.
	if ((this.coordinationState & 4) != 0) {
		ClientMessenger messenger;
		messenger = this.getClientMessenger(21);
		messenger.encodeString(value);
		messenger.sendRequest();
		messenger.free();
	}
	else {
		// Same rule as setName: with a zero localId the field is set without any transaction
		// record.
		if (this.localId != 0) {
			AbstractTransaction transaction = this.getTransaction();
			transaction.update(this, "caption", value, "objectUpdated");
			this.caption = value;
			transaction.commitStatement();
		}
		else
			this.caption = value;
	}
}

/**
 *	Setter method for the inherited description field.
 */
public void setDescription(String value) {
	// Index 22. The remote branch sends the string and leaves the local description unchanged.
	if ((this.coordinationState & 4) != 0) {
		ClientMessenger messenger;
		messenger = this.getClientMessenger(22);
		messenger.encodeString(value);
		messenger.sendRequest();
		messenger.free();
	}
	else {
		// With a non-zero localId the update is recorded, the field is assigned and then the
		// statement is committed, in that order.
		if (this.localId != 0) {
			AbstractTransaction transaction = this.getTransaction();
			transaction.update(this, "description", value, "objectUpdated");
			this.description = value;
			transaction.commitStatement();
		}
		else
			this.description = value;
	}
}

/**
 *	Set the 'installed' flag for the element.
 */

public void setInstalled(boolean value) {
	if ((this.coordinationState & 4) != 0) {
		ClientMessenger messenger;
		messenger = this.getClientMessenger(23);
		// The primitive is written with encodeBoolean, not boxed.
		messenger.encodeBoolean(value);
		messenger.sendRequest();
		messenger.free();
	}
	else {
		if (this.localId != 0) {
			AbstractTransaction transaction = this.getTransaction();
			// The primitive is boxed with new Boolean because update takes an object value. For
			// example, setInstalled(true) records Boolean.TRUE under installed, assigns true and
			// then commits.
			transaction.update(this, "installed", new Boolean(value), "objectUpdated");
			this.installed = value;
			transaction.commitStatement();
		}
		else
			this.installed = value;
	}
}

/**
 *	Set the primaryFacet property.
 */

public void setPrimaryFacet(ManagedSystemElement value) {
	// Index 24. The new facet is sent as a coordinated object.
	if ((this.coordinationState & 4) != 0) {
		ClientMessenger messenger;
		messenger = this.getClientMessenger(24);
		messenger.encodeCoordinatedObject(value);
		messenger.sendRequest();
		messenger.free();
	}
	else 
		this.updateParentField("primaryFacet", value);
}

/**
 *	Set the superelement property.
 */

public void setSuperelement(ManagedSystemElement value) {
	// Index 25. The new superelement is sent as a coordinated object.
	if ((this.coordinationState & 4) != 0) {
		ClientMessenger messenger;
		messenger = this.getClientMessenger(25);
		messenger.encodeCoordinatedObject(value);
		messenger.sendRequest();
		messenger.free();
	}
	else 
		this.updateParentField("superelement", value);
}

/**
 *	Return value for field "availability".
 */

public int getAvailability() {
	if ((this.coordinationState & 4) != 0) {
		ClientMessenger messenger;
		messenger = this.getClientMessenger(26);
		// Integer replies use decodeInteger and return a primitive, so no cast is needed.
		int retVal = messenger.sendRequest().decodeInteger();
		messenger.free();
		return retVal;
	}
	else
		return this.availability;
}

/**
 *	Get the tasks property.
 */

public IdentitySet getTasks() {
	// Remotely the reply is cast to IdentitySet. Locally the superclass getter supplies the tasks.
	if ((this.coordinationState & 4) != 0) {
		ClientMessenger messenger;
		messenger = this.getClientMessenger(27);
		Object retVal = messenger.sendRequest().decodeObject();
		messenger.free();
		return (IdentitySet)retVal;
	}
	else
		return super.getTasks();
}

/**
 *	Return value for field "inUse".
 */

public boolean isInUse() {
	// Index 28. Locally the inUse field is returned directly.
	if ((this.coordinationState & 4) != 0) {
		ClientMessenger messenger;
		messenger = this.getClientMessenger(28);
		boolean retVal = messenger.sendRequest().decodeBoolean();
		messenger.free();
		return retVal;
	}
	else
		return this.inUse;
}

/**
 *	Setter method for field "availability".
 */
public void setAvailability(int value) {
	if ((this.coordinationState & 4) != 0) {
		ClientMessenger messenger;
		messenger = this.getClientMessenger(29);
		// The int goes out with encodeInteger.
		messenger.encodeInteger(value);
		messenger.sendRequest();
		messenger.free();
	}
	else {
		if (this.localId != 0) {
			AbstractTransaction transaction = this.getTransaction();
			// new Integer boxes the int for update. For example, setAvailability(3) records
			// Integer 3 under availability, sets the field to 3 and then commits.
			transaction.update(this, "availability", new Integer(value), "objectUpdated");
			this.availability = value;
			transaction.commitStatement();
		}
		else
			this.availability = value;
	}
}

/**
 *	Setter method for field "inUse".
 */
public void setInUse(boolean value) {
	// Index 30. Follows the boolean-setter pattern of setInstalled with the field name inUse.
	if ((this.coordinationState & 4) != 0) {
		ClientMessenger messenger;
		messenger = this.getClientMessenger(30);
		messenger.encodeBoolean(value);
		messenger.sendRequest();
		messenger.free();
	}
	else {
		if (this.localId != 0) {
			AbstractTransaction transaction = this.getTransaction();
			transaction.update(this, "inUse", new Boolean(value), "objectUpdated");
			this.inUse = value;
			transaction.commitStatement();
		}
		else
			this.inUse = value;
	}
}

/**
 *	Return value for field "errorCount".
 */

public int getErrorCount() {
	// Index 31. Locally the errorCount field is returned directly.
	if ((this.coordinationState & 4) != 0) {
		ClientMessenger messenger;
		messenger = this.getClientMessenger(31);
		int retVal = messenger.sendRequest().decodeInteger();
		messenger.free();
		return retVal;
	}
	else
		return this.errorCount;
}

/**
 *	Return value for field "intervalTimer".
 */

public int getIntervalTimer() {
	// Index 32. Locally the intervalTimer field is returned directly.
	if ((this.coordinationState & 4) != 0) {
		ClientMessenger messenger;
		messenger = this.getClientMessenger(32);
		int retVal = messenger.sendRequest().decodeInteger();
		messenger.free();
		return retVal;
	}
	else
		return this.intervalTimer;
}

/**
 *	Return value for field "methodOfReporting".
 */

public int getMethodOfReporting() {
	// Index 33. The reply is read with decodeInteger.
	if ((this.coordinationState & 4) != 0) {
		ClientMessenger messenger;
		messenger = this.getClientMessenger(33);
		int retVal = messenger.sendRequest().decodeInteger();
		messenger.free();
		return retVal;
	}
	else
		return this.methodOfReporting;
}

/**
 *	Return value for field "reportCount".
 */

public int getReportCount() {
	// Index 34. Locally the reportCount field is returned directly.
	if ((this.coordinationState & 4) != 0) {
		ClientMessenger messenger;
		messenger = this.getClientMessenger(34);
		int retVal = messenger.sendRequest().decodeInteger();
		messenger.free();
		return retVal;
	}
	else
		return this.reportCount;
}

/**
 *	Get the scsiConnection property.
 */

public ScsiConnection getScsiConnection() {
	// The reply is cast to ScsiConnection. Locally the field is returned directly, null included.
	if ((this.coordinationState & 4) != 0) {
		ClientMessenger messenger;
		messenger = this.getClientMessenger(35);
		Object retVal = messenger.sendRequest().decodeObject();
		messenger.free();
		return (ScsiConnection)retVal;
	}
	else
		return this.scsiConnection;
}

/**
 *	Return value for field "changeExceptionControl".
 */

public boolean isChangeExceptionControl() {
	// Indices 36 through 46 cover the boolean getters that follow, one index each, all read with
	// decodeBoolean.
	if ((this.coordinationState & 4) != 0) {
		ClientMessenger messenger;
		messenger = this.getClientMessenger(36);
		boolean retVal = messenger.sendRequest().decodeBoolean();
		messenger.free();
		return retVal;
	}
	else
		return this.changeExceptionControl;
}

/**
 *	Return value for field "changeIntervalTimer".
 */

public boolean isChangeIntervalTimer() {
	if ((this.coordinationState & 4) != 0) {
		ClientMessenger messenger;
		messenger = this.getClientMessenger(37);
		boolean retVal = messenger.sendRequest().decodeBoolean();
		messenger.free();
		return retVal;
	}
	else
		return this.changeIntervalTimer;
}

/**
 *	Return value for field "changeLogErrorsControl".
 */

public boolean isChangeLogErrorsControl() {
	if ((this.coordinationState & 4) != 0) {
		ClientMessenger messenger;
		messenger = this.getClientMessenger(38);
		boolean retVal = messenger.sendRequest().decodeBoolean();
		messenger.free();
		return retVal;
	}
	else
		return this.changeLogErrorsControl;
}

/**
 *	Return value for field "changeMethodOfReporting".
 */

public boolean isChangeMethodOfReporting() {
	if ((this.coordinationState & 4) != 0) {
		ClientMessenger messenger;
		messenger = this.getClientMessenger(39);
		boolean retVal = messenger.sendRequest().decodeBoolean();
		messenger.free();
		return retVal;
	}
	else
		return this.changeMethodOfReporting;
}

/**
 *	Return value for field "changePerformance".
 */

public boolean isChangePerformance() {
	if ((this.coordinationState & 4) != 0) {
		ClientMessenger messenger;
		messenger = this.getClientMessenger(40);
		boolean retVal = messenger.sendRequest().decodeBoolean();
		messenger.free();
		return retVal;
	}
	else
		return this.changePerformance;
}

/**
 *	Return value for field "changeReportCount".
 */

public boolean isChangeReportCount() {
	if ((this.coordinationState & 4) != 0) {
		ClientMessenger messenger;
		messenger = this.getClientMessenger(41);
		boolean retVal = messenger.sendRequest().decodeBoolean();
		messenger.free();
		return retVal;
	}
	else
		return this.changeReportCount;
}

/**
 *	Return value for field "changeTestControl".
 */

public boolean isChangeTestControl() {
	if ((this.coordinationState & 4) != 0) {
		ClientMessenger messenger;
		messenger = this.getClientMessenger(42);
		boolean retVal = messenger.sendRequest().decodeBoolean();
		messenger.free();
		return retVal;
	}
	else
		return this.changeTestControl;
}

/**
 *	Return value for field "exceptionControl".
 */

public boolean isExceptionControl() {
	// Index 43. Locally the exceptionControl field is returned directly.
	if ((this.coordinationState & 4) != 0) {
		ClientMessenger messenger;
		messenger = this.getClientMessenger(43);
		boolean retVal = messenger.sendRequest().decodeBoolean();
		messenger.free();
		return retVal;
	}
	else
		return this.exceptionControl;
}

/**
 *	Return value for field "logErrorsControl".
 */

public boolean isLogErrorsControl() {
	if ((this.coordinationState & 4) != 0) {
		ClientMessenger messenger;
		messenger = this.getClientMessenger(44);
		boolean retVal = messenger.sendRequest().decodeBoolean();
		messenger.free();
		return retVal;
	}
	else
		return this.logErrorsControl;
}

/**
 *	Return value for field "performance".
 */

public boolean isPerformance() {
	if ((this.coordinationState & 4) != 0) {
		ClientMessenger messenger;
		messenger = this.getClientMessenger(45);
		boolean retVal = messenger.sendRequest().decodeBoolean();
		messenger.free();
		return retVal;
	}
	else
		return this.performance;
}

/**
 *	Return value for field "testControl".
 */

public boolean isTestControl() {
	// Index 46. Locally the testControl field is returned directly.
	if ((this.coordinationState & 4) != 0) {
		ClientMessenger messenger;
		messenger = this.getClientMessenger(46);
		boolean retVal = messenger.sendRequest().decodeBoolean();
		messenger.free();
		return retVal;
	}
	else
		return this.testControl;
}

/**
 *	Reset method
 *	Method's returnType: Status
 */

public Status reset() {
	// The Status is decoded as an object and cast. Locally the superclass reset produces it, so
	// any side effects of resetting happen there.
	if ((this.coordinationState & 4) != 0) {
		ClientMessenger messenger;
		messenger = this.getClientMessenger(47);
		Object retVal = messenger.sendRequest().decodeObject();
		messenger.free();
		return (Status)retVal;
	}
	else
		return super.reset();
}

/**
 *	Setter method for field "changeExceptionControl".
 */
public void setChangeExceptionControl(boolean value) {
	// Indices 48 through 63 belong to the setters from here to the end of this group; each sends
	// exactly one encoded value.
	if ((this.coordinationState & 4) != 0) {
		ClientMessenger messenger;
		messenger = this.getClientMessenger(48);
		messenger.encodeBoolean(value);
		messenger.sendRequest();
		messenger.free();
	}
	else {
		if (this.localId != 0) {
			AbstractTransaction transaction = this.getTransaction();
			// The field name passed to update matches the Java field name exactly, as in every
			// setter here.
			transaction.update(this, "changeExceptionControl", new Boolean(value), "objectUpdated");
			this.changeExceptionControl = value;
			transaction.commitStatement();
		}
		else
			this.changeExceptionControl = value;
	}
}

/**
 *	Setter method for field "changeIntervalTimer".
 */
public void setChangeIntervalTimer(boolean value) {
	if ((this.coordinationState & 4) != 0) {
		ClientMessenger messenger;
		messenger = this.getClientMessenger(49);
		messenger.encodeBoolean(value);
		messenger.sendRequest();
		messenger.free();
	}
	else {
		if (this.localId != 0) {
			AbstractTransaction transaction = this.getTransaction();
			// Recorded under changeIntervalTimer before the assignment, then committed.
			transaction.update(this, "changeIntervalTimer", new Boolean(value), "objectUpdated");
			this.changeIntervalTimer = value;
			transaction.commitStatement();
		}
		else
			this.changeIntervalTimer = value;
	}
}

/**
 *	Setter method for field "changeLogErrorsControl".
 */
public void setChangeLogErrorsControl(boolean value) {
	if ((this.coordinationState & 4) != 0) {
		ClientMessenger messenger;
		messenger = this.getClientMessenger(50);
		messenger.encodeBoolean(value);
		messenger.sendRequest();
		messenger.free();
	}
	else {
		if (this.localId != 0) {
			AbstractTransaction transaction = this.getTransaction();
			// Recorded under changeLogErrorsControl before the assignment, then committed.
			transaction.update(this, "changeLogErrorsControl", new Boolean(value), "objectUpdated");
			this.changeLogErrorsControl = value;
			transaction.commitStatement();
		}
		else
			this.changeLogErrorsControl = value;
	}
}

/**
 *	Setter method for field "changeMethodOfReporting".
 */
public void setChangeMethodOfReporting(boolean value) {
	if ((this.coordinationState & 4) != 0) {
		ClientMessenger messenger;
		messenger = this.getClientMessenger(51);
		messenger.encodeBoolean(value);
		messenger.sendRequest();
		messenger.free();
	}
	else {
		if (this.localId != 0) {
			AbstractTransaction transaction = this.getTransaction();
			// Recorded under changeMethodOfReporting before the assignment, then committed.
			transaction.update(this, "changeMethodOfReporting", new Boolean(value), "objectUpdated");
			this.changeMethodOfReporting = value;
			transaction.commitStatement();
		}
		else
			this.changeMethodOfReporting = value;
	}
}

/**
 *	Setter method for field "changePerformance".
 */
public void setChangePerformance(boolean value) {
	if ((this.coordinationState & 4) != 0) {
		ClientMessenger messenger;
		messenger = this.getClientMessenger(52);
		messenger.encodeBoolean(value);
		messenger.sendRequest();
		messenger.free();
	}
	else {
		if (this.localId != 0) {
			AbstractTransaction transaction = this.getTransaction();
			// Recorded under changePerformance before the assignment, then committed.
			transaction.update(this, "changePerformance", new Boolean(value), "objectUpdated");
			this.changePerformance = value;
			transaction.commitStatement();
		}
		else
			this.changePerformance = value;
	}
}

/**
 *	Setter method for field "changeReportCount".
 */
public void setChangeReportCount(boolean value) {
	if ((this.coordinationState & 4) != 0) {
		ClientMessenger messenger;
		messenger = this.getClientMessenger(53);
		messenger.encodeBoolean(value);
		messenger.sendRequest();
		messenger.free();
	}
	else {
		if (this.localId != 0) {
			AbstractTransaction transaction = this.getTransaction();
			// Recorded under changeReportCount before the assignment, then committed.
			transaction.update(this, "changeReportCount", new Boolean(value), "objectUpdated");
			this.changeReportCount = value;
			transaction.commitStatement();
		}
		else
			this.changeReportCount = value;
	}
}

/**
 *	Setter method for field "changeTestControl".
 */
public void setChangeTestControl(boolean value) {
	if ((this.coordinationState & 4) != 0) {
		ClientMessenger messenger;
		messenger = this.getClientMessenger(54);
		messenger.encodeBoolean(value);
		messenger.sendRequest();
		messenger.free();
	}
	else {
		if (this.localId != 0) {
			AbstractTransaction transaction = this.getTransaction();
			// Recorded under changeTestControl before the assignment, then committed.
			transaction.update(this, "changeTestControl", new Boolean(value), "objectUpdated");
			this.changeTestControl = value;
			transaction.commitStatement();
		}
		else
			this.changeTestControl = value;
	}
}

/**
 *	Setter method for field "errorCount".
 */
public void setErrorCount(int value) {
	if ((this.coordinationState & 4) != 0) {
		ClientMessenger messenger;
		messenger = this.getClientMessenger(55);
		// An int setter, so the value goes out with encodeInteger rather than encodeBoolean.
		messenger.encodeInteger(value);
		messenger.sendRequest();
		messenger.free();
	}
	else {
		if (this.localId != 0) {
			AbstractTransaction transaction = this.getTransaction();
			// Boxed with new Integer, e.g. setErrorCount(0) records Integer 0, sets the field to 0
			// and commits.
			transaction.update(this, "errorCount", new Integer(value), "objectUpdated");
			this.errorCount = value;
			transaction.commitStatement();
		}
		else
			this.errorCount = value;
	}
}

/**
 *	Setter method for field "exceptionControl".
 */
public void setExceptionControl(boolean value) {
	if ((this.coordinationState & 4) != 0) {
		ClientMessenger messenger;
		messenger = this.getClientMessenger(56);
		messenger.encodeBoolean(value);
		messenger.sendRequest();
		messenger.free();
	}
	else {
		if (this.localId != 0) {
			AbstractTransaction transaction = this.getTransaction();
			// Recorded under exceptionControl before the assignment, then committed.
			transaction.update(this, "exceptionControl", new Boolean(value), "objectUpdated");
			this.exceptionControl = value;
			transaction.commitStatement();
		}
		else
			this.exceptionControl = value;
	}
}

/**
 *	Setter method for field "intervalTimer".
 */
public void setIntervalTimer(int value) {
	if ((this.coordinationState & 4) != 0) {
		ClientMessenger messenger;
		messenger = this.getClientMessenger(57);
		messenger.encodeInteger(value);
		messenger.sendRequest();
		messenger.free();
	}
	else {
		if (this.localId != 0) {
			AbstractTransaction transaction = this.getTransaction();
			// Boxed with new Integer and recorded under intervalTimer before the field changes.
			transaction.update(this, "intervalTimer", new Integer(value), "objectUpdated");
			this.intervalTimer = value;
			transaction.commitStatement();
		}
		else
			this.intervalTimer = value;
	}
}

/**
 *	Setter method for field "logErrorsControl".
 */
public void setLogErrorsControl(boolean value) {
	if ((this.coordinationState & 4) != 0) {
		ClientMessenger messenger;
		messenger = this.getClientMessenger(58);
		messenger.encodeBoolean(value);
		messenger.sendRequest();
		messenger.free();
	}
	else {
		if (this.localId != 0) {
			AbstractTransaction transaction = this.getTransaction();
			// Recorded under logErrorsControl before the assignment, then committed.
			transaction.update(this, "logErrorsControl", new Boolean(value), "objectUpdated");
			this.logErrorsControl = value;
			transaction.commitStatement();
		}
		else
			this.logErrorsControl = value;
	}
}

/**
 *	Setter method for field "methodOfReporting".
 */
public void setMethodOfReporting(int value) {
	if ((this.coordinationState & 4) != 0) {
		ClientMessenger messenger;
		messenger = this.getClientMessenger(59);
		messenger.encodeInteger(value);
		messenger.sendRequest();
		messenger.free();
	}
	else {
		if (this.localId != 0) {
			AbstractTransaction transaction = this.getTransaction();
			// Boxed with new Integer and recorded under methodOfReporting before the field
			// changes.
			transaction.update(this, "methodOfReporting", new Integer(value), "objectUpdated");
			this.methodOfReporting = value;
			transaction.commitStatement();
		}
		else
			this.methodOfReporting = value;
	}
}

/**
 *	Setter method for field "performance".
 */
public void setPerformance(boolean value) {
	if ((this.coordinationState & 4) != 0) {
		ClientMessenger messenger;
		messenger = this.getClientMessenger(60);
		messenger.encodeBoolean(value);
		messenger.sendRequest();
		messenger.free();
	}
	else {
		if (this.localId != 0) {
			AbstractTransaction transaction = this.getTransaction();
			// Recorded under performance before the assignment, then committed.
			transaction.update(this, "performance", new Boolean(value), "objectUpdated");
			this.performance = value;
			transaction.commitStatement();
		}
		else
			this.performance = value;
	}
}

/**
 *	Setter method for field "reportCount".
 */
public void setReportCount(int value) {
	if ((this.coordinationState & 4) != 0) {
		ClientMessenger messenger;
		messenger = this.getClientMessenger(61);
		messenger.encodeInteger(value);
		messenger.sendRequest();
		messenger.free();
	}
	else {
		if (this.localId != 0) {
			AbstractTransaction transaction = this.getTransaction();
			// Boxed with new Integer and recorded under reportCount before the field changes.
			transaction.update(this, "reportCount", new Integer(value), "objectUpdated");
			this.reportCount = value;
			transaction.commitStatement();
		}
		else
			this.reportCount = value;
	}
}

/**
 *	Setter method for field "scsiConnection".
 */
public void setScsiConnection(ScsiConnection value) {
	if ((this.coordinationState & 4) != 0) {
		ClientMessenger messenger;
		messenger = this.getClientMessenger(62);
		// The connection is sent as a coordinated object.
		messenger.encodeCoordinatedObject(value);
		messenger.sendRequest();
		messenger.free();
	}
	else 
		this.updateOneToOneField("scsiConnection", value);
}

/**
 *	Setter method for field "testControl".
 */
public void setTestControl(boolean value) {
	if ((this.coordinationState & 4) != 0) {
		ClientMessenger messenger;
		messenger = this.getClientMessenger(63);
		messenger.encodeBoolean(value);
		messenger.sendRequest();
		messenger.free();
	}
	else {
		if (this.localId != 0) {
			AbstractTransaction transaction = this.getTransaction();
			// Recorded under testControl before the assignment, then committed.
			transaction.update(this, "testControl", new Boolean(value), "objectUpdated");
			this.testControl = value;
			transaction.commitStatement();
		}
		else
			this.testControl = value;
	}
}

/**
 *	Encode an object state for remote access by a client
 */
public void encodeState(TransportOutputStream os) {
	// The state is written first, as a short, so a reader has it before any field value.
	os.encodeShort(this.coordinationState);
	// Strings are written with encodeString but read back in decodeState with decodeObject and a
	// cast to String.
	os.encodeString(this.name);
	os.encodeString(this.description);
	os.encodeString(this.caption);
	os.encodeBoolean(this.installed);
	os.encodeCoordinatedObject(this.superelement);
	// Collections are written with encodeCollection and read back as an object cast to
	// IdentitySet.
	os.encodeCollection(this.subelements);
	os.encodeCoordinatedObject(this.primaryFacet);
	os.encodeCollection(this.subfacets);
	os.encodeInteger(this.availability);
	os.encodeBoolean(this.inUse);
	os.encodeCollection(this.tasks);
	os.encodeInteger(this.methodOfReporting);
	os.encodeBoolean(this.changeMethodOfReporting);
	os.encodeBoolean(this.performance);
	os.encodeBoolean(this.changePerformance);
	os.encodeBoolean(this.exceptionControl);
	os.encodeBoolean(this.changeExceptionControl);
	os.encodeBoolean(this.testControl);
	os.encodeBoolean(this.changeTestControl);
	os.encodeBoolean(this.logErrorsControl);
	os.encodeBoolean(this.changeLogErrorsControl);
	os.encodeInteger(this.intervalTimer);
	os.encodeBoolean(this.changeIntervalTimer);
	os.encodeInteger(this.reportCount);
	os.encodeBoolean(this.changeReportCount);
	os.encodeInteger(this.errorCount);
	// scsiConnection closes the stream after 28 values in all. decodeState must read exactly
	// these, in this order and with matching kinds, or each later field would take a neighbour's
	// value.
	os.encodeCoordinatedObject(this.scsiConnection);
}

/**
 *	Decode an object state for remote access from a client
 */
public void decodeState(TransportInputStream is) {
	// Reads the values in the exact order encodeState writes them. coordinationState comes first,
	// so after decoding, the bit tests in every accessor use the sender's state.
	this.coordinationState = is.decodeShort();
	this.name = (String)is.decodeObject();
	this.description = (String)is.decodeObject();
	this.caption = (String)is.decodeObject();
	this.installed = is.decodeBoolean();
	this.superelement = (ManagedSystemElement)is.decodeObject();
	// A reply of another type than IdentitySet makes this cast throw ClassCastException and leaves
	// the later fields undecoded.
	this.subelements = (IdentitySet)is.decodeObject();
	this.primaryFacet = (ManagedSystemElement)is.decodeObject();
	this.subfacets = (IdentitySet)is.decodeObject();
	this.availability = is.decodeInteger();
	this.inUse = is.decodeBoolean();
	this.tasks = (IdentitySet)is.decodeObject();
	this.methodOfReporting = is.decodeInteger();
	this.changeMethodOfReporting = is.decodeBoolean();
	this.performance = is.decodeBoolean();
	this.changePerformance = is.decodeBoolean();
	this.exceptionControl = is.decodeBoolean();
	this.changeExceptionControl = is.decodeBoolean();
	this.testControl = is.decodeBoolean();
	this.changeTestControl = is.decodeBoolean();
	this.logErrorsControl = is.decodeBoolean();
	this.changeLogErrorsControl = is.decodeBoolean();
	this.intervalTimer = is.decodeInteger();
	this.changeIntervalTimer = is.decodeBoolean();
	this.reportCount = is.decodeInteger();
	this.changeReportCount = is.decodeBoolean();
	this.errorCount = is.decodeInteger();
	// The last read, matching the last write in encodeState.
	this.scsiConnection = (ScsiConnection)is.decodeObject();
}

/**
 *	Marks this class as coordinated.
 */
public boolean isCoordinated() {
	// Returns true unconditionally, independent of coordinationState.
	return true;
}

/**
 *	Copies the values of this class' own and inherited fields
 *	from the specified object into this object.
 */
public void copyFrom(CoordinatedObject sourceObject) {
	// The cast throws ClassCastException unless sourceObject is a DPTSmartInfoX. coordinationState
	// and localId are not copied, so this object keeps its own routing and transaction behaviour.
	// References are assigned directly, so after the copy both objects share the same subelements,
	// subfacets and tasks set instances.
	this.name = ((DPTSmartInfoX)sourceObject).name;
	this.description = ((DPTSmartInfoX)sourceObject).description;
	this.caption = ((DPTSmartInfoX)sourceObject).caption;
	this.installed = ((DPTSmartInfoX)sourceObject).installed;
	this.superelement = ((DPTSmartInfoX)sourceObject).superelement;
	this.subelements = ((DPTSmartInfoX)sourceObject).subelements;
	this.primaryFacet = ((DPTSmartInfoX)sourceObject).primaryFacet;
	this.subfacets = ((DPTSmartInfoX)sourceObject).subfacets;
	this.availability = ((DPTSmartInfoX)sourceObject).availability;
	this.inUse = ((DPTSmartInfoX)sourceObject).inUse;
	this.tasks = ((DPTSmartInfoX)sourceObject).tasks;
	this.methodOfReporting = ((DPTSmartInfoX)sourceObject).methodOfReporting;
	this.changeMethodOfReporting = ((DPTSmartInfoX)sourceObject).changeMethodOfReporting;
	this.performance = ((DPTSmartInfoX)sourceObject).performance;
	this.changePerformance = ((DPTSmartInfoX)sourceObject).changePerformance;
	this.exceptionControl = ((DPTSmartInfoX)sourceObject).exceptionControl;
	this.changeExceptionControl = ((DPTSmartInfoX)sourceObject).changeExceptionControl;
	this.testControl = ((DPTSmartInfoX)sourceObject).testControl;
	this.changeTestControl = ((DPTSmartInfoX)sourceObject).changeTestControl;
	this.logErrorsControl = ((DPTSmartInfoX)sourceObject).logErrorsControl;
	this.changeLogErrorsControl = ((DPTSmartInfoX)sourceObject).changeLogErrorsControl;
	this.intervalTimer = ((DPTSmartInfoX)sourceObject).intervalTimer;
	this.changeIntervalTimer = ((DPTSmartInfoX)sourceObject).changeIntervalTimer;
	this.reportCount = ((DPTSmartInfoX)sourceObject).reportCount;
	this.changeReportCount = ((DPTSmartInfoX)sourceObject).changeReportCount;
	this.errorCount = ((DPTSmartInfoX)sourceObject).errorCount;
	this.scsiConnection = ((DPTSmartInfoX)sourceObject).scsiConnection;
}

/**
 * Returns a new, empty array on each call, so this class lists no export descriptors.
 */
public static String[] getExportDescriptors() {
	return new String[0];
}

}
