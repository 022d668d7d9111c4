/*
 * Each remote call follows the same steps: obtain the messenger for a fixed operation number,
 * encode the arguments in parameter order, send, decode any reply, then free. The gate differs by
 * method: lifecycle, query and calibrate calls test mask 0xc, while the attribute accessors test
 * only 4. On the local path, setters of simple fields go through the current transaction when
 * localId is nonzero, and setters of related elements hand off to updateParentField or
 * updateOneToOneField. encodeState, decodeState and copyFrom move the same set of fields, and
 * getExportDescriptors names sixteen operations with their parameter descriptors.
 */
package com.welralin.anyware.dptpm;

import com.welralin.anyware.common.Status;
import com.welralin.anyware.storage.Battery;
import com.welralin.anyware.storage.Nvram;
import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.NamedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.eventMgr.DomainEvent;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.systemMgr.IManagedSystemElementStatus;
import com.solvino.coordinator.systemMgr.LogicalElement;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

import java.util.Calendar;

/*
 * Coordinated form of DPTBattery: while the tested coordinationState bits
 * are set, each call is sent through a ClientMessenger under its operation
 * number; otherwise it acts on the local fields.
 */
public class DPTBatteryX extends DPTBattery {
    /**
     * Mask 0xc is 12, so the remote branch runs if either the bit of value 4 or the bit of value 8
     * is set. Operation 0 takes no arguments, and its reply is sent but never read.
     */
    public void deleteMaster() {
        if ((this.coordinationState & 0xc) !=
            0) {
            ClientMessenger messenger =
                this.getClientMessenger(0);
            messenger.sendRequest();
            messenger.free();
        }
        else {
            super.deleteMaster();
        }
    }

    /**
     * Operation 1 follows the same pattern as deleteMaster: no arguments, no reply read, and the
     * superclass runs when neither masked bit is set.
     */
    public void disableResourceCommits() {
        if ((this.coordinationState & 0xc) !=
            0) {
            ClientMessenger messenger =
                this.getClientMessenger(1);
            messenger.sendRequest();
            messenger.free();
        }
        else {
            super.disableResourceCommits();
        }
    }

    /**
     * The query string is encoded before the filter, so the receiving side must read them in that
     * order. The reply is read as an object and cast to Sequence, so a reply of any other type
     * fails with ClassCastException here.
     */
    public Sequence performQuery(String query,
                                 Filter filter) {
        if ((this.coordinationState & 0xc) !=
            0) {
            ClientMessenger messenger =
                this.getClientMessenger(2);
            messenger.encodeString(query);
            messenger.encodeCoordinatedObject(filter);
            Sequence ret = (Sequence)messenger.sendRequest().decodeObject();
            messenger.free();

            return ret;
        }
        else {
            return super.performQuery(query, filter);
        }
    }

    /**
     * Operation 3 sends no arguments and ignores the reply; otherwise purgeMaster of the
     * superclass does the work.
     */
    public void purgeMaster() {
        if ((this.coordinationState & 0xc) !=
            0) {
            ClientMessenger messenger =
                this.getClientMessenger(3);
            messenger.sendRequest();
            messenger.free();
        }
        else {
            super.purgeMaster();
        }
    }

    /**
     * The boolean result is decoded from the reply before free is called, so the value is in hand
     * before the messenger is released.
     */
    public boolean storeMaster() {
        if ((this.coordinationState & 0xc) !=
            0) {
            ClientMessenger messenger =
                this.getClientMessenger(4);
            boolean ret = messenger.sendRequest().decodeBoolean();
            messenger.free();

            return ret;
        }
        else {
            return super.storeMaster();
        }
    }

    /**
     * This overload has its own operation number, 5, separate from the no-argument storeMaster,
     * and it sends the connection as a coordinated object.
     */
    public boolean storeMaster(DatabaseConnection databaseConnection) {
        if ((this.coordinationState & 0xc) !=
            0) {
            ClientMessenger messenger =
                this.getClientMessenger(5);
            messenger.encodeCoordinatedObject(databaseConnection);

            boolean ret = messenger.sendRequest().decodeBoolean();
            messenger.free();

            return ret;
        }
        else {
            return super.storeMaster(databaseConnection);
        }
    }

    /**
     * Unlike the methods above, this one tests only the bit of value 4. For example, with
     * coordinationState 8, 8 & 4 is 0, so the name comes from the local field, while 8 & 0xc is 8,
     * so deleteMaster would go remote.
     */
    public String privateGetName() {
        if ((this.coordinationState & 4) !=
            0) {
            ClientMessenger messenger =
                this.getClientMessenger(6);
            String ret = (String)messenger.sendRequest().decodeObject();
            messenger.free();

            return ret;
        }
        else {
            return this.name;
        }
    }

    /**
     * There are three paths: remote when bit 4 is set, transactional when the object has a nonzero
     * localId, and a bare assignment otherwise.
     */
    public void setName(String name) {
        if ((this.coordinationState & 4) !=
            0) {
            ClientMessenger messenger =
                this.getClientMessenger(7);
            messenger.encodeString(name);
            messenger.sendRequest();
            messenger.free();
        }
        else if (this.localId != 0) {
            // update receives the new value while the field still holds the old one. The field is
            // assigned before commitStatement, so the statement is committed after the object
            // already shows the new name.
            AbstractTransaction transaction = this.getTransaction();

            transaction.update(this, "name", name,
                "objectUpdated");
            this.name = name;
            transaction.commitStatement();
        }
        else {
            // With localId zero no transaction is fetched, so the change is recorded nowhere but
            // the field.
            this.name = name;
        }
    }

    /**
     * Operation 8 returns the caption as an object cast to String. The local path reads the field
     * directly, with no superclass call.
     */
    public String getCaption() {
        if ((this.coordinationState & 4) !=
            0) {
            ClientMessenger messenger =
                this.getClientMessenger(8);
            String res = (String)messenger.sendRequest().decodeObject();
            messenger.free();

            return res;
        }
        else {
            return this.caption;
        }
    }

    /**
     * Operation 9 reads the description remotely, or from the field otherwise.
     */
    public String getDescription() {
        if ((this.coordinationState & 4) !=
            0) {
            ClientMessenger messenger =
                this.getClientMessenger(9);
            String res = (String)messenger.sendRequest().decodeObject();
            messenger.free();

            return res;
        }
        else {
            return this.description;
        }
    }

    /**
     * The local branch defers to the superclass rather than reading a field, unlike
     * getPrimaryFacet below.
     */
    public ManagedSystemElement getPhysicalFacet() {
        if ((this.coordinationState & 4) !=
            0) {
            ClientMessenger messenger =
                this.getClientMessenger(11);
            ManagedSystemElement res = (ManagedSystemElement)messenger.sendRequest()
                                                                                            .decodeObject();
            messenger.free();

            return res;
        }
        else {
            return super.getPhysicalFacet();
        }
    }

    /**
     * The remote reply is cast to ManagedSystemElement. Locally the primaryFacet field is returned
     * as is, null included.
     */
    public ManagedSystemElement getPrimaryFacet() {
        if ((this.coordinationState & 4) !=
            0) {
            ClientMessenger messenger =
                this.getClientMessenger(12);
            ManagedSystemElement res = (ManagedSystemElement)messenger.sendRequest()
                                                                                            .decodeObject();
            messenger.free();

            return res;
        }
        else {
            return this.primaryFacet;
        }
    }

    /**
     * Its operation number, 40, is the first of the run from 40 to 55 used by the battery-specific
     * methods further down.
     */
    public String getStatusDescription() {
        if ((this.coordinationState & 4) !=
            0) {
            ClientMessenger messenger =
                this.getClientMessenger(40);

            String ret = (String)messenger.sendRequest().decodeObject();
            messenger.free();

            return ret;
        }
        else {
            return super.getStatusDescription();
        }
    }

    /**
     * The no-argument form answers with an IdentitySet. The filtered overload below answers with a
     * Sequence and uses its own operation number.
     */
    public IdentitySet getSubelements() {
        if ((this.coordinationState & 4) !=
            0) {
            ClientMessenger messenger =
                this.getClientMessenger(14);
            IdentitySet res = (IdentitySet)messenger.sendRequest().decodeObject();
            messenger.free();

            return res;
        }
        else {
            return super.getSubelements();
        }
    }

    /**
     * The Class argument is encoded with encodeClass, so the remote side receives the class itself
     * and not an instance.
     */
    public Sequence getSubelements(Class elementClass) {
        if ((this.coordinationState & 4) !=
            0) {
            ClientMessenger messenger =
                this.getClientMessenger(15);
            messenger.encodeClass(elementClass);

            Sequence res = (Sequence)messenger.sendRequest().decodeObject();
            messenger.free();

            return res;
        }
        else {
            return super.getSubelements(elementClass);
        }
    }

    /**
     * Operation 16 returns the subfacets set. The local path defers to the superclass.
     */
    public IdentitySet getSubfacets() {
        if ((this.coordinationState & 4) !=
            0) {
            ClientMessenger messenger =
                this.getClientMessenger(16);
            IdentitySet res = (IdentitySet)messenger.sendRequest().decodeObject();
            messenger.free();

            return res;
        }
        else {
            return super.getSubfacets();
        }
    }

    /**
     * Locally this returns the superelement field, which setSuperelement updates through
     * updateParentField.
     */
    public ManagedSystemElement getSuperelement() {
        if ((this.coordinationState & 4) !=
            0) {
            ClientMessenger messenger =
                this.getClientMessenger(17);
            ManagedSystemElement res = (ManagedSystemElement)messenger.sendRequest()
                                                                                            .decodeObject();
            messenger.free();

            return res;
        }
        else {
            return this.superelement;
        }
    }

    /**
     * The installed flag is decoded as a boolean when remote, or read from the field.
     */
    public boolean isInstalled() {
        if ((this.coordinationState & 4) !=
            0) {
            ClientMessenger messenger =
                this.getClientMessenger(18);
            boolean res = messenger.sendRequest().decodeBoolean();
            messenger.free();

            return res;
        }
        else {
            return this.installed;
        }
    }

    /**
     * The reply is a TransactionEvent. Locally the superclass refresh result is returned
     * unchanged.
     */
    public TransactionEvent refreshMaster() {
        if ((this.coordinationState & 4) !=
            0) {
            ClientMessenger messenger =
                this.getClientMessenger(19);

            TransactionEvent ret = (TransactionEvent)messenger.sendRequest()
                                                              .decodeObject();
            messenger.free();

            return ret;
        }
        else {
            return super.refreshMaster();
        }
    }

    /**
     * The element being compared is encoded as a coordinated object, and the answer comes back as
     * a boolean.
     */
    public boolean representsSameThingAs(ManagedSystemElement element) {
        if ((this.coordinationState & 4) !=
            0) {
            ClientMessenger messenger =
                this.getClientMessenger(20);
            messenger.encodeCoordinatedObject(element);
            boolean ret = messenger.sendRequest().decodeBoolean();
            messenger.free();

            return ret;
        }
        else {
            return super.representsSameThingAs(element);
        }
    }

    /**
     * This uses the same three-path pattern as setName, with the field name "caption" passed to
     * update.
     */
    public void setCaption(String caption) {
        if ((this.coordinationState & 4) !=
            0) {
            ClientMessenger messenger =
                this.getClientMessenger(21);
            messenger.encodeString(caption);
            messenger.sendRequest();
            messenger.free();
        }
        else if (this.localId != 0) {
            AbstractTransaction transaction = this.getTransaction();

            transaction.update(this, "caption", caption,
                "objectUpdated");
            this.caption = caption;
            transaction.commitStatement();
        }
        else {
            this.caption = caption;
        }
    }

    /**
     * This uses the same three-path pattern, recording under "description".
     */
    public void setDescription(String description) {
        if ((this.coordinationState & 4) !=
            0) {
            ClientMessenger messenger =
                this.getClientMessenger(22);
            messenger.encodeString(description);
            messenger.sendRequest();
            messenger.free();
        }
        else if (this.localId != 0) {
            AbstractTransaction transaction = this.getTransaction();

            transaction.update(this, "description", description,
                "objectUpdated");
            this.description = description;
            transaction.commitStatement();
        }
        else {
            this.description = description;
        }
    }

    /**
     * The boolean is wrapped in a Boolean before being passed to update.
     */
    public void setInstalled(boolean installed) {
        if ((this.coordinationState & 4) !=
            0) {
            ClientMessenger messenger =
                this.getClientMessenger(23);
            messenger.encodeBoolean(installed);
            messenger.sendRequest();
            messenger.free();
        }
        else if (this.localId != 0) {
            AbstractTransaction transaction = this.getTransaction();

            transaction.update(this, "installed", new Boolean(installed),
                "objectUpdated");
            this.installed = installed;
            transaction.commitStatement();
        }
        else {
            this.installed = installed;
        }
    }

    /**
     * The local path has no localId check. The field name and value go to updateParentField, which
     * handles the assignment itself.
     */
    public void setPrimaryFacet(ManagedSystemElement primaryFacet) {
        if ((this.coordinationState & 4) !=
            0) {
            ClientMessenger messenger =
                this.getClientMessenger(24);
            messenger.encodeCoordinatedObject(primaryFacet);
            messenger.sendRequest();
            messenger.free();
        }
        else {
            this.updateParentField("primaryFacet", primaryFacet);
        }
    }

    /**
     * Locally the change is delegated to updateParentField under "superelement", the same helper
     * that setPrimaryFacet uses.
     */
    public void setSuperelement(ManagedSystemElement superelement) {
        if ((this.coordinationState & 4) !=
            0) {
            ClientMessenger messenger =
                this.getClientMessenger(25);
            messenger.encodeCoordinatedObject(superelement);
            messenger.sendRequest();
            messenger.free();
        }
        else {
            this.updateParentField("superelement", superelement);
        }
    }

    /**
     * The remote reply is decoded as an integer. Locally the availability field is returned.
     */
    public int getAvailability() {
        if ((this.coordinationState & 4) !=
            0) {
            ClientMessenger messenger =
                this.getClientMessenger(26);
            int res = messenger.sendRequest().decodeInteger();
            messenger.free();

            return res;
        }
        else {
            return this.availability;
        }
    }

    /**
     * Operation 27 fetches the tasks set. The local path defers to the superclass.
     */
    public IdentitySet getTasks() {
        if ((this.coordinationState & 4) !=
            0) {
            ClientMessenger messenger =
                this.getClientMessenger(27);
            IdentitySet res = (IdentitySet)messenger.sendRequest().decodeObject();
            messenger.free();

            return res;
        }
        else {
            return super.getTasks();
        }
    }

    /**
     * Operation 28 returns the inUse flag as a boolean.
     */
    public boolean isInUse() {
        if ((this.coordinationState & 4) !=
            0) {
            ClientMessenger messenger =
                this.getClientMessenger(28);
            boolean res = messenger.sendRequest().decodeBoolean();
            messenger.free();

            return res;
        }
        else {
            return this.inUse;
        }
    }

    /**
     * The int is wrapped in an Integer for update. For example, setAvailability(3) on an object
     * with nonzero localId records new Integer(3) under "availability", then assigns 3 and
     * commits.
     */
    public void setAvailability(int availability) {
        if ((this.coordinationState & 4) !=
            0) {
            ClientMessenger messenger =
                this.getClientMessenger(29);
            messenger.encodeInteger(availability);
            messenger.sendRequest();
            messenger.free();
        }
        else if (this.localId != 0) {
            AbstractTransaction transaction = this.getTransaction();

            transaction.update(this, "availability", new Integer(availability),
                "objectUpdated");
            this.availability = availability;
            transaction.commitStatement();
        }
        else {
            this.availability = availability;
        }
    }

    /**
     * This uses the same pattern as setInstalled, with the flag wrapped in a Boolean under
     * "inUse".
     */
    public void setInUse(boolean inUse) {
        if ((this.coordinationState & 4) !=
            0) {
            ClientMessenger messenger =
                this.getClientMessenger(30);
            messenger.encodeBoolean(inUse);
            messenger.sendRequest();
            messenger.free();
        }
        else if (this.localId != 0) {
            AbstractTransaction transaction = this.getTransaction();

            transaction.update(this, "inUse", new Boolean(inUse),
                "objectUpdated");
            this.inUse = inUse;
            transaction.commitStatement();
        }
        else {
            this.inUse = inUse;
        }
    }

    /**
     * Operation 41 comes right after getStatusDescription's 40. The reply is cast to
     * IManagedSystemElementStatus.
     */
    public IManagedSystemElementStatus getElementStatus() {
        if ((this.coordinationState & 4) !=
            0) {
            ClientMessenger messenger =
                this.getClientMessenger(41);

            IManagedSystemElementStatus ret = (IManagedSystemElementStatus)messenger.sendRequest()
                                                                                     .decodeObject();
            messenger.free();

            return ret;
        }
        else {
            return super.getElementStatus();
        }
    }

    /**
     * The nvram is returned from the field locally, or decoded and cast to Nvram when remote.
     */
    public Nvram getNvram() {
        if ((this.coordinationState & 4) !=
            0) {
            ClientMessenger messenger =
                this.getClientMessenger(33);
            Nvram res = (Nvram)messenger.sendRequest().decodeObject();
            messenger.free();

            return res;
        }
        else {
            return this.nvram;
        }
    }

    /**
     * Operation 34 decodes an integer status. Locally the status field is returned.
     */
    public int getStatus() {
        if ((this.coordinationState & 4) !=
            0) {
            ClientMessenger messenger =
                this.getClientMessenger(34);
            int res = messenger.sendRequest().decodeInteger();
            messenger.free();

            return res;
        }
        else {
            return this.status;
        }
    }

    /**
     * Operation 35 returns the reconditionRequired flag.
     */
    public boolean isReconditionRequired() {
        if ((this.coordinationState & 4) !=
            0) {
            ClientMessenger messenger =
                this.getClientMessenger(35);
            boolean res = messenger.sendRequest().decodeBoolean();
            messenger.free();

            return res;
        }
        else {
            return this.reconditionRequired;
        }
    }

    /**
     * The remote reply is cast to Status. Locally the superclass recondition runs.
     */
    public Status recondition() {
        if ((this.coordinationState & 4) !=
            0) {
            ClientMessenger messenger =
                this.getClientMessenger(36);

            Status ret = (Status)messenger.sendRequest().decodeObject();
            messenger.free();

            return ret;
        }
        else {
            return super.recondition();
        }
    }

    /**
     * Locally the change is passed to updateOneToOneField under "nvram", not to the transaction
     * directly.
     */
    public void setNvram(Nvram nvram) {
        if ((this.coordinationState & 4) !=
            0) {
            ClientMessenger messenger =
                this.getClientMessenger(37);
            messenger.encodeCoordinatedObject(nvram);
            messenger.sendRequest();
            messenger.free();
        }
        else {
            this.updateOneToOneField("nvram", nvram);
        }
    }

    /**
     * The flag is wrapped in a Boolean for update, then assigned before commitStatement, as in the
     * other simple setters.
     */
    public void setReconditionRequired(boolean reconditionRequired) {
        if ((this.coordinationState & 4) !=
            0) {
            ClientMessenger messenger =
                this.getClientMessenger(38);
            messenger.encodeBoolean(reconditionRequired);
            messenger.sendRequest();
            messenger.free();
        }
        else if (this.localId != 0) {
            AbstractTransaction transaction = this.getTransaction();

            transaction.update(this, "reconditionRequired",
                new Boolean(reconditionRequired),
                "objectUpdated");
            this.reconditionRequired = reconditionRequired;
            transaction.commitStatement();
        }
        else {
            this.reconditionRequired = reconditionRequired;
        }
    }

    /**
     * This follows the same pattern as setAvailability, recording an Integer under "status".
     */
    public void setStatus(int status) {
        if ((this.coordinationState & 4) !=
            0) {
            ClientMessenger messenger =
                this.getClientMessenger(39);
            messenger.encodeInteger(status);
            messenger.sendRequest();
            messenger.free();
        }
        else if (this.localId != 0) {
            AbstractTransaction transaction = this.getTransaction();

            transaction.update(this, "status", new Integer(status),
                "objectUpdated");
            this.status = status;
            transaction.commitStatement();
        }
        else {
            this.status = status;
        }
    }

    /**
     * Like the lifecycle methods at the top, this tests mask 0xc rather than 4. newTime is encoded
     * as an integer, and the reply is cast to Status.
     */
    public Status calibrate(int newTime) {
        if ((this.coordinationState & 0xc) !=
            0) {
            ClientMessenger messenger =
                this.getClientMessenger(42);
            messenger.encodeInteger(newTime);
            Status ret = (Status)messenger.sendRequest().decodeObject();
            messenger.free();

            return ret;
        }
        else {
            return super.calibrate(newTime);
        }
    }

    /**
     * Operation 43 reads the cause description remotely, or defers to the superclass.
     */
    public String getCauseDescription() {
        if ((this.coordinationState & 4) !=
            0) {
            ClientMessenger messenger =
                this.getClientMessenger(43);

            String ret = (String)messenger.sendRequest().decodeObject();
            messenger.free();

            return ret;
        }
        else {
            return super.getCauseDescription();
        }
    }

    /**
     * This class declares no fields, so super.deviceChemistry is the same inherited field that
     * encodeState writes as this.deviceChemistry.
     */
    public String getDeviceChemistry() {
        if ((this.coordinationState & 4) !=
            0) {
            ClientMessenger messenger =
                this.getClientMessenger(44);

            String ret = (String)messenger.sendRequest().decodeObject();
            messenger.free();

            return ret;
        }
        else {
            return super.deviceChemistry;
        }
    }

    /**
     * The remote reply is decoded as an integer. Locally the inherited dptBatteryState field is
     * returned.
     */
    public int getDptBatteryState() {
        if ((this.coordinationState & 4) !=
            0) {
            ClientMessenger messenger =
                this.getClientMessenger(45);

            int ret = messenger.sendRequest().decodeInteger();
            messenger.free();

            return ret;
        }
        else {
            return super.dptBatteryState;
        }
    }

    /**
     * The remote reply is cast to Calendar. Locally the inherited field is returned without any
     * copy.
     */
    public Calendar getInitCalibDate() {
        if ((this.coordinationState & 4) !=
            0) {
            ClientMessenger messenger =
                this.getClientMessenger(46);

            Calendar ret = (Calendar)messenger.sendRequest().decodeObject();
            messenger.free();

            return ret;
        }
        else {
            return super.initCalibDate;
        }
    }

    /**
     * Operation 47 returns a DomainEvent, decoded as an object and cast.
     */
    public DomainEvent getLastErrorCauseEvent() {
        if ((this.coordinationState & 4) !=
            0) {
            ClientMessenger messenger =
                this.getClientMessenger(47);

            DomainEvent ret = (DomainEvent)messenger.sendRequest().decodeObject();
            messenger.free();

            return ret;
        }
        else {
            return super.lastErrorCauseEvent;
        }
    }

    /**
     * This is the same as getInitCalibDate, but for the maintenanceDate field and operation 48.
     */
    public Calendar getMaintenanceDate() {
        if ((this.coordinationState & 4) !=
            0) {
            ClientMessenger messenger =
                this.getClientMessenger(48);

            Calendar ret = (Calendar)messenger.sendRequest().decodeObject();
            messenger.free();

            return ret;
        }
        else {
            return super.maintenanceDate;
        }
    }

    /**
     * The value is decoded as a long, matching encodeLong in setRemainingTime.
     */
    public long getRemainingTime() {
        if ((this.coordinationState & 4) !=
            0) {
            ClientMessenger messenger =
                this.getClientMessenger(49);

            long ret = messenger.sendRequest().decodeLong();
            messenger.free();

            return ret;
        }
        else {
            return super.remainingTime;
        }
    }

    /**
     * This is the same transactional pattern, recording under "deviceChemistry" and assigning
     * through super, which is the same field.
     */
    public void setDeviceChemistry(String deviceChemistry) {
        if ((this.coordinationState & 4) !=
            0) {
            ClientMessenger messenger =
                this.getClientMessenger(50);
            messenger.encodeString(deviceChemistry);
            messenger.sendRequest();
            messenger.free();
        }
        else if (this.localId != 0) {
            AbstractTransaction transaction = this.getTransaction();

            transaction.update(this, "deviceChemistry", deviceChemistry,
                "objectUpdated");
            super.deviceChemistry = deviceChemistry;
            transaction.commitStatement();
        }
        else {
            super.deviceChemistry = deviceChemistry;
        }
    }

    /**
     * The state integer is wrapped in an Integer for update under "dptBatteryState".
     */
    public void setDptBatteryState(int dptBatteryState) {
        if ((this.coordinationState & 4) !=
            0) {
            ClientMessenger messenger =
                this.getClientMessenger(51);
            messenger.encodeInteger(dptBatteryState);
            messenger.sendRequest();
            messenger.free();
        }
        else if (this.localId != 0) {
            AbstractTransaction transaction = this.getTransaction();

            transaction.update(this, "dptBatteryState",
                new Integer(dptBatteryState),
                "objectUpdated");
            super.dptBatteryState = dptBatteryState;
            transaction.commitStatement();
        }
        else {
            super.dptBatteryState = dptBatteryState;
        }
    }

    /**
     * The Calendar is sent with encodeReference, not encodeCoordinatedObject, which is the same
     * form encodeState uses for this field.
     */
    public void setInitCalibDate(Calendar initCalibDate) {
        if ((this.coordinationState & 4) !=
            0) {
            ClientMessenger messenger =
                this.getClientMessenger(52);
            messenger.encodeReference(initCalibDate);
            messenger.sendRequest();
            messenger.free();
        }
        else if (this.localId != 0) {
            AbstractTransaction transaction = this.getTransaction();

            transaction.update(this, "initCalibDate", initCalibDate,
                "objectUpdated");
            super.initCalibDate = initCalibDate;
            transaction.commitStatement();
        }
        else {
            super.initCalibDate = initCalibDate;
        }
    }

    /**
     * The event is sent with encodeReference, matching how encodeState writes lastErrorCauseEvent.
     */
    public void setLastErrorCauseEvent(DomainEvent lastErrorCauseEvent) {
        if ((this.coordinationState & 4) !=
            0) {
            ClientMessenger messenger =
                this.getClientMessenger(53);
            messenger.encodeReference(lastErrorCauseEvent);
            messenger.sendRequest();
            messenger.free();
        }
        else if (this.localId != 0) {
            AbstractTransaction transaction = this.getTransaction();

            transaction.update(this, "lastErrorCauseEvent",
                lastErrorCauseEvent, "objectUpdated");
            super.lastErrorCauseEvent = lastErrorCauseEvent;
            transaction.commitStatement();
        }
        else {
            super.lastErrorCauseEvent = lastErrorCauseEvent;
        }
    }

    /**
     * This follows the same pattern as setInitCalibDate, sent as a reference under operation 54.
     */
    public void setMaintenanceDate(Calendar maintenanceDate) {
        if ((this.coordinationState & 4) !=
            0) {
            ClientMessenger messenger =
                this.getClientMessenger(54);
            messenger.encodeReference(maintenanceDate);
            messenger.sendRequest();
            messenger.free();
        }
        else if (this.localId != 0) {
            AbstractTransaction transaction = this.getTransaction();

            transaction.update(this, "maintenanceDate", maintenanceDate,
                "objectUpdated");
            super.maintenanceDate = maintenanceDate;
            transaction.commitStatement();
        }
        else {
            super.maintenanceDate = maintenanceDate;
        }
    }

    /**
     * The long is encoded with encodeLong remotely and wrapped in a Long for update locally.
     * Operation 55 is the last number in use.
     */
    public void setRemainingTime(long remainingTime) {
        if ((this.coordinationState & 4) !=
            0) {
            ClientMessenger messenger =
                this.getClientMessenger(55);
            messenger.encodeLong(remainingTime);
            messenger.sendRequest();
            messenger.free();
        }
        else if (this.localId != 0) {
            AbstractTransaction transaction = this.getTransaction();

            transaction.update(this, "remainingTime",
                new Long(remainingTime),
                "objectUpdated");
            super.remainingTime = remainingTime;
            transaction.commitStatement();
        }
        else {
            super.remainingTime = remainingTime;
        }
    }

    /**
     * The write order is a wire format that decodeState reads back field by field. Adding,
     * removing or reordering a line here without the same change there shifts every later field.
     */
    public void encodeState(TransportOutputStream os) {
        // coordinationState goes first so decodeState restores it before any other field.
        os.encodeShort(this.coordinationState);
        os.encodeString(this.name);
        os.encodeString(this.description);
        os.encodeString(this.caption);
        os.encodeBoolean(this.installed);
        os.encodeCoordinatedObject(this.superelement);
        os.encodeCollection(this.subelements);
        os.encodeCoordinatedObject(this.primaryFacet);
        os.encodeCollection(this.subfacets);
        os.encodeInteger(this.availability);
        os.encodeBoolean(this.inUse);
        os.encodeCollection(this.tasks);
        os.encodeInteger(this.status);
        os.encodeCoordinatedObject(this.nvram);
        os.encodeBoolean(this.reconditionRequired);
        os.encodeString(this.deviceChemistry);
        os.encodeReference(this.initCalibDate);
        os.encodeReference(this.maintenanceDate);
        os.encodeLong(this.remainingTime);
        os.encodeInteger(this.dptBatteryState);
        os.encodeReference(this.lastErrorCauseEvent);
    }

    /**
     * The reads mirror encodeState line for line. Strings and references written with encodeString
     * or encodeReference are read back with decodeObject and cast, so each cast must match the
     * type written at that position.
     */
    public void decodeState(TransportInputStream is) {
        this.coordinationState = is.decodeShort();
        this.name = (String)is.decodeObject();
        this.description = (String)is.decodeObject();
        this.caption = (String)is.decodeObject();
        this.installed = is.decodeBoolean();
        this.superelement = (ManagedSystemElement)is.decodeObject();
        this.subelements = (IdentitySet)is.decodeObject();
        this.primaryFacet = (ManagedSystemElement)is.decodeObject();
        this.subfacets = (IdentitySet)is.decodeObject();
        this.availability = is.decodeInteger();
        this.inUse = is.decodeBoolean();
        this.tasks = (IdentitySet)is.decodeObject();
        this.status = is.decodeInteger();
        this.nvram = (Nvram)is.decodeObject();
        this.reconditionRequired = is.decodeBoolean();
        this.deviceChemistry = (String)is.decodeObject();
        this.initCalibDate = (Calendar)is.decodeObject();
        this.maintenanceDate = (Calendar)is.decodeObject();
        this.remainingTime = is.decodeLong();
        this.dptBatteryState = is.decodeInteger();
        this.lastErrorCauseEvent = (DomainEvent)is.decodeObject();
    }

    /**
     * Always true for this class, which is the coordinated form.
     */
    public boolean isCoordinated() {
        return true;
    }

    /**
     * The argument is cast to DPTBatteryX, so any other CoordinatedObject fails with
     * ClassCastException. The sets, facets, dates and event are assigned by reference, so both
     * objects then share them. The receiver keeps its own coordinationState.
     */
    public void copyFrom(CoordinatedObject obj) {
        this.name = ((DPTBatteryX)obj).name;
        this.description = ((DPTBatteryX)obj).description;
        this.caption = ((DPTBatteryX)obj).caption;
        this.installed = ((DPTBatteryX)obj).installed;
        this.superelement = ((DPTBatteryX)obj).superelement;
        this.subelements = ((DPTBatteryX)obj).subelements;
        this.primaryFacet = ((DPTBatteryX)obj).primaryFacet;
        this.subfacets = ((DPTBatteryX)obj).subfacets;
        this.availability = ((DPTBatteryX)obj).availability;
        this.inUse = ((DPTBatteryX)obj).inUse;
        this.tasks = ((DPTBatteryX)obj).tasks;
        this.status = ((DPTBatteryX)obj).status;
        this.nvram = ((DPTBatteryX)obj).nvram;
        this.reconditionRequired = ((DPTBatteryX)obj).reconditionRequired;
        this.deviceChemistry = ((DPTBatteryX)obj).deviceChemistry;
        this.initCalibDate = ((DPTBatteryX)obj).initCalibDate;
        this.maintenanceDate = ((DPTBatteryX)obj).maintenanceDate;
        this.remainingTime = ((DPTBatteryX)obj).remainingTime;
        this.dptBatteryState = ((DPTBatteryX)obj).dptBatteryState;
        this.lastErrorCauseEvent = ((DPTBatteryX)obj).lastErrorCauseEvent;
    }
    /**
     * This returns a new array on each call, holding sixteen name and descriptor pairs. Each name
     * is at an even index and its parameter descriptor follows at the next odd index. The names
     * appear in the same order as the operation numbers 40 through 55 used by those methods above.
     */
    public static java.lang.String[] getExportDescriptors() {
        java.lang.String[] export = new java.lang.String[32];
        export[0] = "getStatusDescription";
        // A null descriptor marks a method that takes no parameters, as for getStatusDescription.
        export[1] = null;
        export[2] = "getElementStatus";
        export[3] = null;
        export[4] = "calibrate";
        // "I" is the JVM type descriptor for int, which is calibrate's single parameter.
        export[5] = "I";
        export[6] = "getCauseDescription";
        export[7] = null;
        export[8] = "getDeviceChemistry";
        export[9] = null;
        export[10] = "getDptBatteryState";
        export[11] = null;
        export[12] = "getInitCalibDate";
        export[13] = null;
        export[14] = "getLastErrorCauseEvent";
        export[15] = null;
        export[16] = "getMaintenanceDate";
        export[17] = null;
        export[18] = "getRemainingTime";
        export[19] = null;
        export[20] = "setDeviceChemistry";
        // Object parameters use the JVM form, with L, the slash-separated class name and a closing
        // semicolon.
        export[21] = "Ljava/lang/String;";
        export[22] = "setDptBatteryState";
        export[23] = "I";
        export[24] = "setInitCalibDate";
        export[25] = "Ljava/util/Calendar;";
        export[26] = "setLastErrorCauseEvent";
        export[27] = "Lcom/solvino/coordinator/eventMgr/DomainEvent;";
        export[28] = "setMaintenanceDate";
        export[29] = "Ljava/util/Calendar;";
        export[30] = "setRemainingTime";
        // "J" is the JVM descriptor for long, matching setRemainingTime's parameter.
        export[31] = "J";
        return export;
    }

}
