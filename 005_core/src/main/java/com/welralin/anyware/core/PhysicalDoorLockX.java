/*
 * Wraps each operation of PhysicalDoorLock so that it either runs locally or is forwarded as a
 * request, depending on bits in the inherited coordinationState. A forwarded call takes a
 * ClientMessenger from getClientMessenger with a number that no other method here uses. It then
 * encodes the arguments in parameter order, calls sendRequest, decodes any reply from the returned
 * stream, and frees the messenger. Local setters of plain fields assign directly when localId is 0
 * and otherwise wrap the assignment in a transaction update and commitStatement. encodeState and
 * decodeState move the same fields in one fixed order, and copyFrom copies those fields, leaving
 * out coordinationState.
 */
package com.welralin.anyware.core;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.systemMgr.PhysicalPackage;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

/**
 * Declares no fields of its own; every field read, written, encoded or copied here is inherited,
 * so adding a field to the parent means updating encodeState, decodeState and copyFrom together.
 */
public class PhysicalDoorLockX extends PhysicalDoorLock {
    public PhysicalDoorLockX() {
        super();
    }

    public void deleteMaster() {
        ClientMessenger messenger;
        // The master operations test two bits: a state of 8 gives 8 & 0xc = 8 and the request is
        // sent, while a state of 1 gives 1 & 0xc = 0 and the inherited deleteMaster runs instead.
        if ((coordinationState & 0xc) == 0) super.deleteMaster();
        else {
           (messenger = getClientMessenger(0)).sendRequest();
           messenger.free();
        }
    }

    public void disableResourceCommits() {
        ClientMessenger messenger;
        if ((coordinationState & 0xc) == 0) super.disableResourceCommits();
        else {
           (messenger = getClientMessenger(1)).sendRequest();
           messenger.free();
        }
    }

    /**
     * Forwarded only when bit 4 or bit 8 is set, like the other master operations.
     */
    public Sequence performQuery(String query, Filter filter) {
        ClientMessenger messenger;
        Sequence res;
        if ((coordinationState & 0xc) == 0) res = super.performQuery(query, filter);
        else {
           (messenger = getClientMessenger(2)).encodeString(query);
           messenger.encodeCoordinatedObject(filter);
           // The reply is read as a general object and cast to Sequence, so a reply of any other
           // type fails here with a ClassCastException.
           res = (Sequence) messenger.sendRequest().decodeObject();
           // Freeing comes last, after the reply has been decoded from the stream that sendRequest
           // returned.
           messenger.free();
        }
        return res;
    }

    public void purgeMaster() {
        ClientMessenger messenger;
        if ((coordinationState & 0xc) == 0) super.purgeMaster();
        else {
           (messenger = getClientMessenger(3)).sendRequest();
           messenger.free();
        }
    }

    public boolean storeMaster() {
        ClientMessenger messenger;
        boolean res;
        if ((coordinationState & 0xc) == 0) res = super.storeMaster();
        else {
           // The boolean result is read as a primitive with decodeBoolean, not through
           // decodeObject.
           res = (messenger = getClientMessenger(4)).sendRequest().decodeBoolean();
           messenger.free();
        }
        return res;
    }

    public boolean storeMaster(DatabaseConnection connection) {
        ClientMessenger messenger;
        boolean res;
        if ((coordinationState & 0xc) == 0) res = super.storeMaster(connection);
        else {
           (messenger = getClientMessenger(5)).encodeCoordinatedObject(connection);
           res = messenger.sendRequest().decodeBoolean();
           messenger.free();
        }
        return res;
    }

    public String privateGetName() {
        ClientMessenger messenger;
        String res;
        // Property reads test only bit 4: a state of 8 gives 8 & 4 = 0, so the local name field is
        // returned even though the master operations above would forward at that state.
        if ((coordinationState & 4) == 0) res = name;
        else {
           res = (String) (messenger = getClientMessenger(6)).sendRequest().decodeObject();
           messenger.free();
        }
        return res;
    }

    public void setName(String s) {
        ClientMessenger messenger;
        AbstractTransaction transaction;
        // The first else pairs with the localId test and the second with the coordinationState
        // test, giving three paths: local with localId 0 assigns plainly, local with any other
        // localId goes through a transaction, and bit 4 set sends the new value as a request.
        if ((coordinationState & 4) == 0) if (localId == 0) name = s;
        else {
            (transaction = getTransaction()).update(this, "name", s, "objectUpdated");
            name = s;
            transaction.commitStatement();
        }
        else {
           (messenger = getClientMessenger(7)).encodeString(s);
           messenger.sendRequest();
           messenger.free();
        }
    }

    public String getCaption() {
        ClientMessenger messenger;
        String res;
        if ((coordinationState & 4) == 0) res = caption;
        else {
           res = (String) (messenger = getClientMessenger(8)).sendRequest().decodeObject();
           messenger.free();
        }
        return res;
    }

    public String getDescription() {
        ClientMessenger messenger;
        String res;
        if ((coordinationState & 4) == 0) res = description;
        else {
           res = (String) (messenger = getClientMessenger(9)).sendRequest().decodeObject();
           messenger.free();
        }
        return res;
    }

    public ManagedSystemElement getLogicalFacet() {
        ClientMessenger messenger;
        ManagedSystemElement res;
        // Answered by the inherited getLogicalFacet rather than by a field read.
        if ((coordinationState & 4) == 0) res = super.getLogicalFacet();
        else {
           res = (ManagedSystemElement) (messenger = getClientMessenger(10)).sendRequest().decodeObject();
           messenger.free();
        }
        return res;
    }

    public ManagedSystemElement getPrimaryFacet() {
        ClientMessenger messenger;
        ManagedSystemElement res;
        // Reads the field directly, whereas getLogicalFacet and getSubelements go through the
        // inherited methods.
        if ((coordinationState & 4) == 0) res = primaryFacet;
        else {
           res = (ManagedSystemElement) (messenger = getClientMessenger(12)).sendRequest().decodeObject();
           messenger.free();
        }
        return res;
    }

    public String getStatusDescription() {
        ClientMessenger messenger;
        String res;
        // The status text comes from the inherited method, not from a stored field.
        if ((coordinationState & 4) == 0) res = super.getStatusDescription();
        else {
           res = (String) (messenger = getClientMessenger(13)).sendRequest().decodeObject();
           messenger.free();
        }
        return res;
    }

    public IdentitySet getSubelements() {
        ClientMessenger messenger;
        IdentitySet res;
        // Locally the inherited result is returned; when forwarded, the reply is decoded and cast
        // to IdentitySet.
        if ((coordinationState & 4) == 0) res = super.getSubelements();
        else {
           res = (IdentitySet) (messenger = getClientMessenger(14)).sendRequest().decodeObject();
           messenger.free();
        }
        return res;
    }

    public Sequence getSubelements(Class type) {
        ClientMessenger messenger;
        Sequence res;
        if ((coordinationState & 4) == 0) res = super.getSubelements(type);
        else {
           (messenger = getClientMessenger(15)).encodeClass(type);
           res = (Sequence) messenger.sendRequest().decodeObject();
           messenger.free();
        }
        return res;
    }

    public IdentitySet getSubfacets() {
        ClientMessenger messenger;
        IdentitySet res;
        // Uses the inherited getSubfacets locally, like getSubelements.
        if ((coordinationState & 4) == 0) res = super.getSubfacets();
        else {
           res = (IdentitySet) (messenger = getClientMessenger(16)).sendRequest().decodeObject();
           messenger.free();
        }
        return res;
    }

    public ManagedSystemElement getSuperelement() {
        ClientMessenger messenger;
        ManagedSystemElement res;
        if ((coordinationState & 4) == 0) res = superelement;
        else {
           res = (ManagedSystemElement) (messenger = getClientMessenger(17)).sendRequest().decodeObject();
           messenger.free();
        }
        return res;
    }

    public boolean isInstalled() {
        ClientMessenger messenger;
        boolean res;
        if ((coordinationState & 4) == 0) res = installed;
        else {
           res = (messenger = getClientMessenger(18)).sendRequest().decodeBoolean();
           messenger.free();
        }
        return res;
    }

    public com.solvino.coordinator.transactionMgr.TransactionEvent refreshMaster() {
        ClientMessenger messenger;
        TransactionEvent res;
        // Unlike the other master operations, which forward on bit 4 or bit 8, refreshMaster
        // forwards only when bit 4 is set.
        if ((coordinationState & 4) == 0) res = super.refreshMaster();
        else {
           res = (TransactionEvent) (messenger = getClientMessenger(19)).sendRequest().decodeObject();
           messenger.free();
        }
        return res;
    }

    public boolean representsSameThingAs(ManagedSystemElement element) {
        ClientMessenger messenger;
        boolean res;
        if ((coordinationState & 4) == 0) res = super.representsSameThingAs(element);
        else {
           (messenger = getClientMessenger(20)).encodeCoordinatedObject(element);
           res = messenger.sendRequest().decodeBoolean();
           messenger.free();
        }
        return res;
    }

    public void setCaption(String s) {
        ClientMessenger messenger;
        AbstractTransaction transaction;
        // Same three-way nesting as setName: plain assignment when localId is 0, transaction
        // otherwise, request when bit 4 is set.
        if ((coordinationState & 4) == 0) if (localId == 0) caption = s;
        else {
            (transaction = getTransaction()).update(this, "caption", s, "objectUpdated");
            caption = s;
            transaction.commitStatement();
        }
        else {
           (messenger = getClientMessenger(21)).encodeString(s);
           messenger.sendRequest();
           messenger.free();
        }
    }

    public void setDescription(String s) {
        ClientMessenger messenger;
        AbstractTransaction transaction;
        if ((coordinationState & 4) == 0) if (localId == 0) description = s;
        else {
            (transaction = getTransaction()).update(this, "description", s, "objectUpdated");
            description = s;
            transaction.commitStatement();
        }
        else {
           (messenger = getClientMessenger(22)).encodeString(s);
           messenger.sendRequest();
           messenger.free();
        }
    }

    public void setInstalled(boolean value) {
        ClientMessenger messenger;
        AbstractTransaction transaction;
        if ((coordinationState & 4) == 0) if (localId == 0) installed = value;
        else {
            (transaction = getTransaction()).update(this, "installed", new Boolean(value), "objectUpdated");
            installed = value;
            transaction.commitStatement();
        }
        else {
           (messenger = getClientMessenger(23)).encodeBoolean(value);
           messenger.sendRequest();
           messenger.free();
        }
    }

    public void setPrimaryFacet(ManagedSystemElement element) {
        ClientMessenger messenger;
        // Reference fields take no localId branch here; the field name and the new element go to
        // the inherited updateParentField.
        if ((coordinationState & 4) == 0) updateParentField("primaryFacet", element);
        else {
           (messenger = getClientMessenger(24)).encodeCoordinatedObject(element);
           messenger.sendRequest();
           messenger.free();
        }
    }

    public void setSuperelement(ManagedSystemElement element) {
        ClientMessenger messenger;
        // Same routing as setPrimaryFacet, naming the superelement field instead.
        if ((coordinationState & 4) == 0) updateParentField("superelement", element);
        else {
           (messenger = getClientMessenger(25)).encodeCoordinatedObject(element);
           messenger.sendRequest();
           messenger.free();
        }
    }

    public PhysicalPackage getContainingPackage() {
        ClientMessenger messenger;
        PhysicalPackage res;
        // Reads the stored package reference directly; when forwarded, the reply is cast to
        // PhysicalPackage.
        if ((coordinationState & 4) == 0) res = containingPackage;
        else {
           res = (PhysicalPackage) (messenger = getClientMessenger(26)).sendRequest().decodeObject();
           messenger.free();
        }
        return res;
    }

    public String getManufacturer() {
        ClientMessenger messenger;
        String res;
        if ((coordinationState & 4) == 0) res = manufacturer;
        else {
           res = (String) (messenger = getClientMessenger(27)).sendRequest().decodeObject();
           messenger.free();
        }
        return res;
    }

    public String getModel() {
        ClientMessenger messenger;
        String res;
        if ((coordinationState & 4) == 0) res = model;
        else {
           res = (String) (messenger = getClientMessenger(28)).sendRequest().decodeObject();
           messenger.free();
        }
        return res;
    }

    public String getSKU() {
        ClientMessenger messenger;
        String res;
        if ((coordinationState & 4) == 0) res = SKU;
        else {
           res = (String) (messenger = getClientMessenger(29)).sendRequest().decodeObject();
           messenger.free();
        }
        return res;
    }

    public String getSerialNumber() {
        ClientMessenger messenger;
        String res;
        if ((coordinationState & 4) == 0) res = serialNumber;
        else {
           res = (String) (messenger = getClientMessenger(30)).sendRequest().decodeObject();
           messenger.free();
        }
        return res;
    }

    public String getTag() {
        ClientMessenger messenger;
        String res;
        if ((coordinationState & 4) == 0) res = tag;
        else {
           res = (String) (messenger = getClientMessenger(31)).sendRequest().decodeObject();
           messenger.free();
        }
        return res;
    }

    public String getVersion() {
        ClientMessenger messenger;
        String res;
        if ((coordinationState & 4) == 0) res = version;
        else {
           res = (String) (messenger = getClientMessenger(32)).sendRequest().decodeObject();
           messenger.free();
        }
        return res;
    }

    public void setContainingPackage(PhysicalPackage physicalPackage) {
        ClientMessenger messenger;
        // Like the other reference setters, the local path goes through updateParentField rather
        // than a transaction built here.
        if ((coordinationState & 4) == 0) updateParentField("containingPackage", physicalPackage);
        else {
           (messenger = getClientMessenger(33)).encodeCoordinatedObject(physicalPackage);
           messenger.sendRequest();
           messenger.free();
        }
    }

    public void setManufacturer(String s) {
        ClientMessenger messenger;
        AbstractTransaction transaction;
        if ((coordinationState & 4) == 0) if (localId == 0) manufacturer = s;
        else {
            (transaction = getTransaction()).update(this, "manufacturer", s, "objectUpdated");
            manufacturer = s;
            transaction.commitStatement();
        }
        else {
           (messenger = getClientMessenger(34)).encodeString(s);
           messenger.sendRequest();
           messenger.free();
        }
    }

    public void setModel(String s) {
        ClientMessenger messenger;
        AbstractTransaction transaction;
        if ((coordinationState & 4) == 0) if (localId == 0) model = s;
        else {
            (transaction = getTransaction()).update(this, "model", s, "objectUpdated");
            model = s;
            transaction.commitStatement();
        }
        else {
           (messenger = getClientMessenger(35)).encodeString(s);
           messenger.sendRequest();
           messenger.free();
        }
    }

    public void setSKU(String s) {
        ClientMessenger messenger;
        AbstractTransaction transaction;
        // Braces differ from the other setters, but the nesting is the same: the first else still
        // belongs to the localId test.
        if ((coordinationState & 4) == 0) if (localId == 0) {
           SKU = s;
        }
        else {
           (transaction = getTransaction()).update(this, "SKU", s, "objectUpdated");
           SKU = s;
           transaction.commitStatement();
        }
        else {
           (messenger = getClientMessenger(36)).encodeString(s);
           messenger.sendRequest();
           messenger.free();
        }
    }

    public void setSerialNumber(String s) {
        ClientMessenger messenger;
        AbstractTransaction transaction;
        if ((coordinationState & 4) == 0) if (localId == 0) serialNumber = s;
        else {
            (transaction = getTransaction()).update(this, "serialNumber", s, "objectUpdated");
            serialNumber = s;
            transaction.commitStatement();
        }
        else {
           (messenger = getClientMessenger(37)).encodeString(s);
           messenger.sendRequest();
           messenger.free();
        }
    }

    public void setTag(String s) {
        ClientMessenger messenger;
        AbstractTransaction transaction;
        if ((coordinationState & 4) == 0) if (localId == 0) tag = s;
        else {
           // Gets the transaction and calls update as two statements, with the same effect as the
           // chained form in the other setters.
           transaction = getTransaction();
           transaction.update(this, "tag", s, "objectUpdated");
           tag = s;
           transaction.commitStatement();
        }
        else {
           (messenger = getClientMessenger(38)).encodeString(s);
           messenger.sendRequest();
           messenger.free();
        }
    }

    public void setVersion(String s) {
        ClientMessenger messenger;
        AbstractTransaction transaction;
        if ((coordinationState & 4) == 0) if (localId == 0) version = s;
        else {
           (transaction = getTransaction()).update(this,"version",s,"objectUpdated");
           version = s;
           transaction.commitStatement();
        }
        else {
           (messenger = getClientMessenger(39)).encodeString(s);
           messenger.sendRequest();
           messenger.free();
        }
    }

    public PhysicalDoorLock createPhysicalDoorLock() {
        ClientMessenger messenger;
        PhysicalDoorLock res;
        // Locally the inherited factory creates the lock; when forwarded, the reply is cast to
        // PhysicalDoorLock.
        if ((coordinationState & 4) == 0) res = super.createPhysicalDoorLock();
        else {
           res = (PhysicalDoorLock) (messenger = getClientMessenger(40)).sendRequest().decodeObject();
           messenger.free();
        }
        return res;
    }

    /**
     * The order here is the wire format: coordinationState as a short, the three strings,
     * installed, the superelement, subelements, primaryFacet, subfacets, then tag, manufacturer,
     * serialNumber, model, version, SKU and containingPackage, and decodeState must read back in
     * exactly this order.
     */
    public void encodeState(TransportOutputStream stream) {
        stream.encodeShort(coordinationState);
        stream.encodeString(name);
        stream.encodeString(description);
        stream.encodeString(caption);
        stream.encodeBoolean(installed);
        stream.encodeCoordinatedObject(superelement);
        // Collections are written with encodeCollection, while decodeState reads them with
        // decodeObject and casts them to IdentitySet.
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
    }

    public void decodeState(TransportInputStream stream) {
        // Read first, so once decoding ends, the routing of every method on this object follows
        // the sender's coordinationState bits.
        coordinationState = stream.decodeShort();
        // Strings written with encodeString are read back through decodeObject and cast to String.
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
    }

    /**
     * Always true for this class, whatever coordinationState holds.
     */
    public boolean isCoordinated() { return true; }

    /**
     * Each line casts the source to PhysicalDoorLockX, so a source of another class throws
     * ClassCastException on the first line, before any field changes; coordinationState is not
     * copied, so this object keeps its own routing.
     */
    public void copyFrom(CoordinatedObject source) {
        name = ((PhysicalDoorLockX) source).name;
        description = ((PhysicalDoorLockX) source).description;
        caption = ((PhysicalDoorLockX) source).caption;
        installed = ((PhysicalDoorLockX) source).installed;
        superelement = ((PhysicalDoorLockX) source).superelement;
        // Assignment shares the source's subelements set and the other references with this
        // object; the collections are not duplicated.
        subelements = ((PhysicalDoorLockX) source).subelements;
        primaryFacet = ((PhysicalDoorLockX) source).primaryFacet;
        subfacets = ((PhysicalDoorLockX) source).subfacets;
        tag = ((PhysicalDoorLockX) source).tag;
        manufacturer = ((PhysicalDoorLockX) source).manufacturer;
        serialNumber = ((PhysicalDoorLockX) source).serialNumber;
        model = ((PhysicalDoorLockX) source).model;
        version = ((PhysicalDoorLockX) source).version;
        SKU = ((PhysicalDoorLockX) source).SKU;
        containingPackage = ((PhysicalDoorLockX) source).containingPackage;
    }

    /**
     * Builds a new two-element array on each call: the name "createPhysicalDoorLock" followed by
     * null.
     */
    public static String[] getExportDescriptors() { return new String[]{"createPhysicalDoorLock", null}; }
}
