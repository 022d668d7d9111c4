/*
 * Runs each operation of a fan device model either in this process or by sending it to another
 * one, and bits of the inherited coordinationState choose which on every call. A forwarded call
 * gets a messenger for a numbered operation, writes the arguments in parameter order, sends the
 * request, reads any result from the returned stream and then frees the messenger. The local path
 * either calls the superclass or reads and writes the inherited fields directly. Local setters go
 * through the object's transaction once it has a nonzero localId. encodeState and decodeState
 * carry the same field list in the same order, and copyFrom copies those fields except the
 * coordination state.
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
 * Coordinated variant of PhysicalFanDevice: when the coordination state marks
 * this object as a remote copy, each call is forwarded through a client
 * messenger; otherwise the call is handled locally.
 */
public class PhysicalFanDeviceX extends PhysicalFanDevice
{
    /**
     * Master operations test mask 12, so they forward when bit 4 or bit 8 is set. For example, a
     * state of 8 gives 8 & 12 = 8 and forwards, while the attribute methods further down, masked
     * with 4, would compute 8 & 4 = 0 and run locally.
     */
    public void deleteMaster() {
        if ((coordinationState & 12) != 0) {
            // Operation number 0 selects this call, and no two methods in this class pass the same
            // number, so a newly forwarded method needs a number of its own.
            ClientMessenger clientMessenger = getClientMessenger(0);
            // There are no arguments and no result: the stream returned by sendRequest is ignored,
            // and free is called once the exchange returns.
            clientMessenger.sendRequest();
            clientMessenger.free();
        }
        else {
            super.deleteMaster();
        }
    }

    /**
     * Forwards under the same mask-12 test as deleteMaster, using operation number 1 and no
     * payload.
     */
    public void disableResourceCommits() {
        if ((coordinationState & 12) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(1);
            clientMessenger.sendRequest();
            clientMessenger.free();
        }
        else {
            super.disableResourceCommits();
        }
    }

    /**
     * The remote path encodes the query string and then the filter, in that order, before sending,
     * and the reply stream carries the resulting Sequence as a generic object that is cast back.
     */
    public Sequence performQuery(String query, Filter filter) {
        if ((coordinationState & 12) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(2);
            clientMessenger.encodeString(query);
            clientMessenger.encodeCoordinatedObject(filter);
            TransportInputStream transportIn = clientMessenger.sendRequest();
            // The decoded object is cast to Sequence, and a reply of any other type throws
            // ClassCastException here.
            Sequence sequence = (Sequence)transportIn.decodeObject();
            clientMessenger.free();
            return sequence;
        }
        else {
            Sequence sequence = super.performQuery(query, filter);
            return sequence;
        }
    }

    /**
     * Same no-argument forwarding shape as deleteMaster, using operation number 3.
     */
    public void purgeMaster() {
        if ((coordinationState & 12) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(3);
            clientMessenger.sendRequest();
            clientMessenger.free();
        }
        else {
            super.purgeMaster();
        }
    }

    /**
     * On the remote path the result comes from decodeBoolean on the reply, read before the
     * messenger is freed; locally the superclass result is returned unchanged.
     */
    public boolean storeMaster() {
        if ((coordinationState & 12) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(4);
            TransportInputStream transportIn = clientMessenger.sendRequest();
            boolean value = transportIn.decodeBoolean();
            clientMessenger.free();
            return value;
        }
        else {
            boolean value = super.storeMaster();
            return value;
        }
    }

    /**
     * This overload sends the connection as a coordinated object under operation 5, distinct from
     * the 4 used by the no-argument overload, so the two calls stay distinguishable when
     * forwarded.
     */
    public boolean storeMaster(DatabaseConnection dbConnection) {
        if ((coordinationState & 12) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(5);
            clientMessenger.encodeCoordinatedObject(dbConnection);
            TransportInputStream transportIn = clientMessenger.sendRequest();
            boolean value = transportIn.decodeBoolean();
            clientMessenger.free();
            return value;
        }
        else {
            boolean value = super.storeMaster(dbConnection);
            return value;
        }
    }

    /**
     * Attribute accessors from here on test only bit 4 of coordinationState, unlike the mask-12
     * master operations above. The local path returns the inherited name field directly without
     * calling the superclass.
     */
    public String privateGetName() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(6);
            TransportInputStream transportIn = clientMessenger.sendRequest();
            String value = (String)transportIn.decodeObject();
            clientMessenger.free();
            return value;
        }
        else
            return name;
    }

    /**
     * Each plain attribute setter below repeats this pattern: forward the new value when bit 4 is
     * set; otherwise, with a nonzero localId, record the change in the transaction, assign the
     * field and commit the statement. With localId 0 only the field is assigned and no transaction
     * is touched.
     */
    public void setName(String name) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(7);
            clientMessenger.encodeString(name);
            clientMessenger.sendRequest();
            clientMessenger.free();
        }
        else
        if (localId != 0) {
            // tx.update receives the new value while the field still holds the old one, and the
            // assignment sits between update and commitStatement.
            AbstractTransaction tx = getTransaction();
            tx.update(this, "name", name, "objectUpdated");
            this.name = name;
            tx.commitStatement();
        }
        else
            this.name = name;
    }

    /**
     * The remote reply is decoded as a generic object and cast to String; a null reply would pass
     * the cast unchanged.
     */
    public String getCaption() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(8);
            TransportInputStream transportIn = clientMessenger.sendRequest();
            String value = (String)transportIn.decodeObject();
            clientMessenger.free();
            return value;
        }
        else
            return caption;
    }

    /**
     * Operation 9; the local path reads the description field directly.
     */
    public String getDescription() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(9);
            TransportInputStream transportIn = clientMessenger.sendRequest();
            String value = (String)transportIn.decodeObject();
            clientMessenger.free();
            return value;
        }
        else
            return description;
    }

    /**
     * Unlike the plain getters, the local path here calls the superclass instead of reading a
     * field, so it returns whatever PhysicalFanDevice computes.
     */
    public ManagedSystemElement getLogicalFacet() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(10);
            TransportInputStream transportIn = clientMessenger.sendRequest();
            ManagedSystemElement value = (ManagedSystemElement)transportIn.decodeObject();
            clientMessenger.free();
            return value;
        }
        else {
            ManagedSystemElement value = super.getLogicalFacet();
            return value;
        }
    }

    /**
     * Operation 12; locally this returns the stored primaryFacet field, which setPrimaryFacet
     * changes through updateParentField.
     */
    public ManagedSystemElement getPrimaryFacet() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(12);
            TransportInputStream transportIn = clientMessenger.sendRequest();
            ManagedSystemElement value = (ManagedSystemElement)transportIn.decodeObject();
            clientMessenger.free();
            return value;
        }
        else
            return primaryFacet;
    }

    /**
     * The local path delegates to the superclass, and the remote path decodes and casts the
     * string.
     */
    public String getStatusDescription() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(13);
            TransportInputStream transportIn = clientMessenger.sendRequest();
            String value = (String)transportIn.decodeObject();
            clientMessenger.free();
            return value;
        }
        else {
            String value = super.getStatusDescription();
            return value;
        }
    }

    /**
     * The remote result is the IdentitySet decoded from the reply; locally the superclass value is
     * returned as is.
     */
    public IdentitySet getSubelements() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(14);
            TransportInputStream transportIn = clientMessenger.sendRequest();
            IdentitySet value = (IdentitySet)transportIn.decodeObject();
            clientMessenger.free();
            return value;
        }
        else {
            IdentitySet value = super.getSubelements();
            return value;
        }
    }

    /**
     * The requested class is written with encodeClass before sending, and the reply is a Sequence
     * cast from the decoded object.
     */
    public Sequence getSubelements(Class clazz) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(15);
            clientMessenger.encodeClass(clazz);
            TransportInputStream transportIn = clientMessenger.sendRequest();
            Sequence sequence = (Sequence)transportIn.decodeObject();
            clientMessenger.free();
            return sequence;
        }
        else {
            Sequence sequence = super.getSubelements(clazz);
            return sequence;
        }
    }

    /**
     * Same shape as getSubelements, using operation 16 and the superclass for the local value.
     */
    public IdentitySet getSubfacets() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(16);
            TransportInputStream transportIn = clientMessenger.sendRequest();
            IdentitySet value = (IdentitySet)transportIn.decodeObject();
            clientMessenger.free();
            return value;
        }
        else {
            IdentitySet value = super.getSubfacets();
            return value;
        }
    }

    /**
     * Locally this returns the superelement field, the same field encodeState writes as a
     * coordinated object.
     */
    public ManagedSystemElement getSuperelement() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(17);
            TransportInputStream transportIn = clientMessenger.sendRequest();
            ManagedSystemElement value = (ManagedSystemElement)transportIn.decodeObject();
            clientMessenger.free();
            return value;
        }
        else
            return superelement;
    }

    /**
     * The boolean result is read with decodeBoolean to match the primitive return type; locally it
     * is the installed field.
     */
    public boolean isInstalled() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(18);
            TransportInputStream transportIn = clientMessenger.sendRequest();
            boolean value = transportIn.decodeBoolean();
            clientMessenger.free();
            return value;
        }
        else
            return installed;
    }

    /**
     * Returns the TransactionEvent produced either by the remote side or by the superclass.
     */
    public TransactionEvent refreshMaster() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(19);
            TransportInputStream transportIn = clientMessenger.sendRequest();
            TransactionEvent event = (TransactionEvent)transportIn.decodeObject();
            clientMessenger.free();
            return event;
        }
        else {
            TransactionEvent event = super.refreshMaster();
            return event;
        }
    }

    /**
     * The element to compare is sent as a coordinated object, and the reply is a single boolean.
     */
    public boolean representsSameThingAs(ManagedSystemElement element) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(20);
            clientMessenger.encodeCoordinatedObject(element);
            TransportInputStream transportIn = clientMessenger.sendRequest();
            boolean value = transportIn.decodeBoolean();
            clientMessenger.free();
            return value;
        }
        else {
            boolean value = super.representsSameThingAs(element);
            return value;
        }
    }

    /**
     * Same transactional setter pattern as setName, recording the change under the attribute key
     * caption.
     */
    public void setCaption(String caption) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(21);
            clientMessenger.encodeString(caption);
            clientMessenger.sendRequest();
            clientMessenger.free();
        }
        else
        if (localId != 0) {
            AbstractTransaction tx = getTransaction();
            tx.update(this, "caption", caption, "objectUpdated");
            this.caption = caption;
            tx.commitStatement();
        }
        else
            this.caption = caption;
    }

    /**
     * Operation 22, recorded under the attribute key description when localId is nonzero.
     */
    public void setDescription(String description) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(22);
            clientMessenger.encodeString(description);
            clientMessenger.sendRequest();
            clientMessenger.free();
        }
        else
        if (localId != 0) {
            AbstractTransaction tx = getTransaction();
            tx.update(this, "description", description, "objectUpdated");
            this.description = description;
            tx.commitStatement();
        }
        else
            this.description = description;
    }

    /**
     * Same pattern, but tx.update takes an object, so the primitive is wrapped in a Boolean before
     * it is recorded.
     */
    public void setInstalled(boolean installed) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(23);
            clientMessenger.encodeBoolean(installed);
            clientMessenger.sendRequest();
            clientMessenger.free();
        }
        else
        if (localId != 0) {
            AbstractTransaction tx = getTransaction();
            tx.update(this, "installed", new Boolean(installed), "objectUpdated");
            this.installed = installed;
            tx.commitStatement();
        }
        else
            this.installed = installed;
    }

    /**
     * Reference setters use updateParentField with the field name instead of the inline
     * transaction steps of the string setters, and they do so on every local call regardless of
     * localId.
     */
    public void setPrimaryFacet(ManagedSystemElement element) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(24);
            clientMessenger.encodeCoordinatedObject(element);
            clientMessenger.sendRequest();
            clientMessenger.free();
        }
        else
            updateParentField("primaryFacet", element);
    }

    /**
     * Operation 25; the local path goes through updateParentField for superelement.
     */
    public void setSuperelement(ManagedSystemElement element) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(25);
            clientMessenger.encodeCoordinatedObject(element);
            clientMessenger.sendRequest();
            clientMessenger.free();
        }
        else
            updateParentField("superelement", element);
    }

    /**
     * Returns the containing package, cast to PhysicalPackage when it arrives in the reply.
     */
    public PhysicalPackage getContainingPackage() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(26);
            TransportInputStream transportIn = clientMessenger.sendRequest();
            PhysicalPackage value = (PhysicalPackage)transportIn.decodeObject();
            clientMessenger.free();
            return value;
        }
        else
            return containingPackage;
    }

    /**
     * The getters for manufacturer, model, SKU, serial number, tag and version share one shape,
     * using operations 27 to 32 in that order, and each returns its own field locally.
     */
    public String getManufacturer() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(27);
            TransportInputStream transportIn = clientMessenger.sendRequest();
            String value = (String)transportIn.decodeObject();
            clientMessenger.free();
            return value;
        }
        else
            return manufacturer;
    }

    public String getModel() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(28);
            TransportInputStream transportIn = clientMessenger.sendRequest();
            String value = (String)transportIn.decodeObject();
            clientMessenger.free();
            return value;
        }
        else
            return model;
    }

    public String getSKU() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(29);
            TransportInputStream transportIn = clientMessenger.sendRequest();
            String value = (String)transportIn.decodeObject();
            clientMessenger.free();
            return value;
        }
        else
            return SKU;
    }

    public String getSerialNumber() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(30);
            TransportInputStream transportIn = clientMessenger.sendRequest();
            String value = (String)transportIn.decodeObject();
            clientMessenger.free();
            return value;
        }
        else
            return serialNumber;
    }

    public String getTag() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(31);
            TransportInputStream transportIn = clientMessenger.sendRequest();
            String value = (String)transportIn.decodeObject();
            clientMessenger.free();
            return value;
        }
        else
            return tag;
    }

    public String getVersion() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(32);
            TransportInputStream transportIn = clientMessenger.sendRequest();
            String value = (String)transportIn.decodeObject();
            clientMessenger.free();
            return value;
        }
        else
            return version;
    }

    /**
     * The package is sent as a coordinated object on the remote path and stored through
     * updateParentField on the local path, like the facet and superelement setters.
     */
    public void setContainingPackage(PhysicalPackage value) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(33);
            clientMessenger.encodeCoordinatedObject(value);
            clientMessenger.sendRequest();
            clientMessenger.free();
        }
        else
            updateParentField("containingPackage", value);
    }

    /**
     * The string setters from here through setVersion repeat the setName pattern with operation
     * numbers 34 to 39 and attribute keys matching the field names.
     */
    public void setManufacturer(String manufacturer) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(34);
            clientMessenger.encodeString(manufacturer);
            clientMessenger.sendRequest();
            clientMessenger.free();
        }
        else
        if (localId != 0) {
            AbstractTransaction tx = getTransaction();
            tx.update(this, "manufacturer", manufacturer, "objectUpdated");
            this.manufacturer = manufacturer;
            tx.commitStatement();
        }
        else
            this.manufacturer = manufacturer;
    }

    public void setModel(String model) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(35);
            clientMessenger.encodeString(model);
            clientMessenger.sendRequest();
            clientMessenger.free();
        }
        else
        if (localId != 0) {
            AbstractTransaction tx = getTransaction();
            tx.update(this, "model", model, "objectUpdated");
            this.model = model;
            tx.commitStatement();
        }
        else
            this.model = model;
    }

    /**
     * The attribute key here is the upper-case SKU, spelled exactly as the field.
     */
    public void setSKU(String SKU) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(36);
            clientMessenger.encodeString(SKU);
            clientMessenger.sendRequest();
            clientMessenger.free();
        }
        else
        if (localId != 0) {
            AbstractTransaction tx = getTransaction();
            tx.update(this, "SKU", SKU, "objectUpdated");
            this.SKU = SKU;
            tx.commitStatement();
        }
        else
            this.SKU = SKU;
    }

    public void setSerialNumber(String serialNumber) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(37);
            clientMessenger.encodeString(serialNumber);
            clientMessenger.sendRequest();
            clientMessenger.free();
        }
        else
        if (localId != 0) {
            AbstractTransaction tx = getTransaction();
            tx.update(this, "serialNumber", serialNumber, "objectUpdated");
            this.serialNumber = serialNumber;
            tx.commitStatement();
        }
        else
            this.serialNumber = serialNumber;
    }

    public void setTag(String tag) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(38);
            clientMessenger.encodeString(tag);
            clientMessenger.sendRequest();
            clientMessenger.free();
        }
        else
        if (localId != 0) {
            AbstractTransaction tx = getTransaction();
            tx.update(this, "tag", tag, "objectUpdated");
            this.tag = tag;
            tx.commitStatement();
        }
        else
            this.tag = tag;
    }

    public void setVersion(String version) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(39);
            clientMessenger.encodeString(version);
            clientMessenger.sendRequest();
            clientMessenger.free();
        }
        else
        if (localId != 0) {
            AbstractTransaction tx = getTransaction();
            tx.update(this, "version", version, "objectUpdated");
            this.version = version;
            tx.commitStatement();
        }
        else
            this.version = version;
    }

    /**
     * A factory call with no arguments: remotely the new device is decoded from the reply, and
     * locally the superclass creates it.
     */
    public PhysicalFanDevice createPhysicalFanDevice() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(40);
            TransportInputStream transportIn = clientMessenger.sendRequest();
            PhysicalFanDevice device = (PhysicalFanDevice)transportIn.decodeObject();
            clientMessenger.free();
            return device;
        }
        else {
            PhysicalFanDevice device = super.createPhysicalFanDevice();
            return device;
        }
    }

    /**
     * Writes coordinationState first as a short, then every attribute in a fixed order.
     * decodeState reads them back in exactly this order, so adding, removing or reordering a field
     * in one method needs the same change in the other, or every later value lands in the wrong
     * field.
     */
    public void encodeState(TransportOutputStream transportOut) {
        transportOut.encodeShort(coordinationState);
        // Strings are written with encodeString but read back in decodeState through decodeObject
        // and a cast.
        transportOut.encodeString(name);
        transportOut.encodeString(description);
        transportOut.encodeString(caption);
        transportOut.encodeBoolean(installed);
        transportOut.encodeCoordinatedObject(superelement);
        // Collections go out through encodeCollection and are read back as IdentitySet objects.
        transportOut.encodeCollection(subelements);
        transportOut.encodeCoordinatedObject(primaryFacet);
        transportOut.encodeCollection(subfacets);
        transportOut.encodeString(tag);
        transportOut.encodeString(manufacturer);
        transportOut.encodeString(serialNumber);
        transportOut.encodeString(model);
        transportOut.encodeString(version);
        transportOut.encodeString(SKU);
        transportOut.encodeCoordinatedObject(containingPackage);
    }

    /**
     * Mirrors encodeState, so each read must line up with the write at the same position. For
     * example, the fifth value is the installed boolean, read with decodeBoolean after the
     * coordination state and three strings.
     */
    public void decodeState(TransportInputStream transportIn) {
        // Replacing coordinationState here changes which branch every method above takes on its
        // next call.
        coordinationState = transportIn.decodeShort();
        name = (String)transportIn.decodeObject();
        description = (String)transportIn.decodeObject();
        caption = (String)transportIn.decodeObject();
        installed = transportIn.decodeBoolean();
        superelement = (ManagedSystemElement)transportIn.decodeObject();
        subelements = (IdentitySet)transportIn.decodeObject();
        primaryFacet = (ManagedSystemElement)transportIn.decodeObject();
        subfacets = (IdentitySet)transportIn.decodeObject();
        tag = (String)transportIn.decodeObject();
        manufacturer = (String)transportIn.decodeObject();
        serialNumber = (String)transportIn.decodeObject();
        model = (String)transportIn.decodeObject();
        version = (String)transportIn.decodeObject();
        SKU = (String)transportIn.decodeObject();
        containingPackage = (PhysicalPackage)transportIn.decodeObject();
    }

    /**
     * Returns true unconditionally, independent of the value of coordinationState.
     */
    public boolean isCoordinated() {
        return true;
    }

    /**
     * Copies every attribute that encodeState sends except coordinationState, so this object keeps
     * its own forwarding mode. Each line casts the argument to PhysicalFanDeviceX, so another type
     * throws ClassCastException and null throws NullPointerException at the first assignment.
     * Object fields, including the subelements and subfacets sets, are assigned by reference, so
     * both objects share the same set instances afterward.
     */
    public void copyFrom(CoordinatedObject object) {
        name = ((PhysicalFanDeviceX)object).name;
        description = ((PhysicalFanDeviceX)object).description;
        caption = ((PhysicalFanDeviceX)object).caption;
        installed = ((PhysicalFanDeviceX)object).installed;
        superelement = ((PhysicalFanDeviceX)object).superelement;
        subelements = ((PhysicalFanDeviceX)object).subelements;
        primaryFacet = ((PhysicalFanDeviceX)object).primaryFacet;
        subfacets = ((PhysicalFanDeviceX)object).subfacets;
        tag = ((PhysicalFanDeviceX)object).tag;
        manufacturer = ((PhysicalFanDeviceX)object).manufacturer;
        serialNumber = ((PhysicalFanDeviceX)object).serialNumber;
        model = ((PhysicalFanDeviceX)object).model;
        version = ((PhysicalFanDeviceX)object).version;
        SKU = ((PhysicalFanDeviceX)object).SKU;
        containingPackage = ((PhysicalFanDeviceX)object).containingPackage;
    }

    /**
     * Returns a two-element array: the name createPhysicalFanDevice followed by a null entry.
     */
    public static String[] getExportDescriptors() {
        return(new String[]{"createPhysicalFanDevice", null});
    }
}
