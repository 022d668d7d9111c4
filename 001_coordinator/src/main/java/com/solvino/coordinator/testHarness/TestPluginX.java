/*
 * Wraps TestPlugin so that each operation either runs locally or is forwarded through a
 * ClientMessenger, depending on bits of the inherited coordinationState. Every forwarding branch
 * follows the same order: get a messenger for a short call code, encode the arguments in parameter
 * order, call sendRequest, decode any reply from the stream it returns, then free the messenger.
 * Method-style operations forward when either bit of mask 0xc is set, while accessors and mutators
 * test only bit 4. Local mutators record changes in a transaction when localId is nonzero, and
 * encodeState, decodeState and copyFrom move the same set of fields between instances.
 */
package com.solvino.coordinator.testHarness;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.systemMgr.PluginType;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

/**
 * Coordinated form of TestPlugin: calls are forwarded to the master
 * when this object is not the master itself.
 */

public abstract class TestPluginX extends TestPlugin {

    // Coordinated method signatures
    private static final short DELETEMASTER           = 0;
    /**
     * Each code is handed to getClientMessenger to name the forwarded call, and every operation,
     * including each overload, uses its own value; STOREMASTER and STOREMASTER2 keep the two
     * storeMaster forms apart.
     */
    private static final short DISABLERESOURCECOMMITS = 1;
    private static final short PERFORMQUERY           = 2;
    private static final short PURGEMASTER            = 3;
    private static final short STOREMASTER            = 4;
    private static final short STOREMASTER2           = 5;
    
    // Coordinated accessor/mutator signatures
    private static final short GETNAME                = 6;
    private static final short SETNAME                = 7;
    private static final short GETCAPTION             = 8;
    private static final short GETDESCRIPTION         = 9;
    /**
     * Value 10 is not assigned to any call in this class; the codes continue at 11.
     */
    private static final short GETPHYSICALFACET       = 11;
    private static final short GETPRIMARYFACET        = 12;
    private static final short GETSTATUSDESCRIPTION   = 13;
    private static final short GETSUBELEMENTS         = 14;
    private static final short GETSUBELEMENTS2        = 15;
    private static final short GETSUBFACETS           = 16;
    private static final short GETSUPERELEMENT        = 17;
    private static final short ISINSTALLED            = 18;
    private static final short REFRESHMASTER          = 19;
    private static final short REPRESENTSSAMETHINGAS  = 20;
    private static final short SETCAPTION             = 21;
    private static final short SETDESCRIPTION         = 22;
    private static final short SETINSTALLED           = 23;
    private static final short SETPRIMARYFACET        = 24;
    private static final short SETSUPERELEMENT        = 25;

    private static final short GETAVAILABILITY        = 26;
    private static final short GETTASKS               = 27;
    private static final short ISINUSE                = 28;
    private static final short SETAVAILABILITY        = 29;
    private static final short SETINUSE               = 30;

    /**
     * These codes belong to the plugin-level operations; of these, only SETACTIVE is forwarded
     * under mask 0xc rather than bit 4.
     */
    private static final short GETCONFIG              = 31;
    private static final short GETTYPE                = 32;
    private static final short ISENABLED              = 33;
    private static final short OPEN                   = 34;
    private static final short PREPARE                = 35;
    private static final short SETACTIVE              = 36;
    private static final short SETENABLED             = 37;
    private static final short SETTYPE                = 38;
    private static final short SHUTDOWN               = 39;
    private static final short STARTUP                = 40;

    /**
     * Forwarded when bit 4 or bit 8 of coordinationState is set, so with a state of 8 this call
     * goes remote even though the accessors would read local fields. No arguments are encoded and
     * the reply is not read, so nothing comes back to the caller.
     */
    public void deleteMaster() {

        // Send method request to the master
        if ((coordinationState & 0xc) != 0) {
            final ClientMessenger clientMessenger = getClientMessenger(DELETEMASTER);
            clientMessenger.sendRequest();
            clientMessenger.free();
            return;
        }

        super.deleteMaster();
        
    }

    /**
     * Follows the same rule as deleteMaster; only when both bits of mask 0xc are clear does the
     * TestPlugin implementation run locally.
     */
    public void disableResourceCommits() {

        // Send method request to the master
        if ((coordinationState & 0xc) != 0) {
            final ClientMessenger clientMessenger = getClientMessenger(DISABLERESOURCECOMMITS);
            clientMessenger.sendRequest();
            clientMessenger.free();
            return;
        }

        super.disableResourceCommits();
        
    }

    /**
     * The statement is encoded as a string and then the filter as a coordinated object, in that
     * order. The reply is decoded as a generic object and cast to Sequence, so a reply of another
     * type fails here with ClassCastException.
     */
    public Sequence performQuery(final String stmt, final Filter filter) {

        // Send method request to the master
        if ((coordinationState & 0xc) != 0) {
            final ClientMessenger clientMessenger = getClientMessenger(PERFORMQUERY);
            clientMessenger.encodeString(stmt);
            clientMessenger.encodeCoordinatedObject(filter);
            Object value = clientMessenger.sendRequest().decodeObject();
            clientMessenger.free();
            return (Sequence)value;
        }

        return super.performQuery(stmt, filter);
        
    }

    public void purgeMaster() {

        // Send method request to the master
        if ((coordinationState & 0xc) != 0) {
            final ClientMessenger clientMessenger = getClientMessenger(PURGEMASTER);
            clientMessenger.sendRequest();
            clientMessenger.free();
            return;
        }

        super.purgeMaster();
        
    }

    /**
     * The boolean result is read from the stream returned by sendRequest before free is called on
     * the messenger.
     */
    public boolean storeMaster() {

        // Send method request to the master
        if ((coordinationState & 0xc) != 0) {
            final ClientMessenger clientMessenger = getClientMessenger(STOREMASTER);
            boolean value = clientMessenger.sendRequest().decodeBoolean();
            clientMessenger.free();
            return value;
        }

        return super.storeMaster();
        
    }

    /**
     * Sent under STOREMASTER2 rather than STOREMASTER, so the two overloads travel with different
     * codes; the connection is encoded as a coordinated object.
     */
    public boolean storeMaster(final DatabaseConnection databaseConnection) {

        // Send method request to the master
        if ((coordinationState & 0xc) != 0) {
            final ClientMessenger clientMessenger = getClientMessenger(STOREMASTER2);
            clientMessenger.encodeCoordinatedObject(databaseConnection);
            boolean value = clientMessenger.sendRequest().decodeBoolean();
            clientMessenger.free();
            return value;
        }

        return super.storeMaster(databaseConnection);
        
    }

    /**
     * Accessors forward only when bit 4 is set, unlike the method-style calls; with a state of 8
     * alone this returns the local name field.
     */
    public String privateGetName() {

        // Send accessor request to the master
        if ((coordinationState & 4) != 0) {
            final ClientMessenger clientMessenger = getClientMessenger(GETNAME);
            Object value = clientMessenger.sendRequest().decodeObject();
            clientMessenger.free();
            return (String)value;
        }
        
        return name;
        
    }

    /**
     * The forwarded form sends only the new name and reads no reply, so the caller cannot tell
     * from here whether the remote update succeeded.
     */
    public void setName(final String name) {

        // Send mutator request to the master
        if ((coordinationState & 4) != 0) {
            final ClientMessenger clientMessenger = getClientMessenger(SETNAME);
            clientMessenger.encodeString(name);
            clientMessenger.sendRequest();
            clientMessenger.free();
            return;
        }

        // With a nonzero localId the change goes through a transaction; with localId 0 the field
        // is simply assigned and no transaction is touched.
        if (localId != 0) {
            final AbstractTransaction transaction = getTransaction();
            // The update is given the field name, the new value and the event name objectUpdated.
            // The field is assigned only after update returns, so an exception thrown by update
            // leaves name unchanged, and commitStatement runs last.
            transaction.update(this, "name", name, "objectUpdated");
            this.name = name;
            transaction.commitStatement();
        } else {
            this.name = name;
        }

    }

    /**
     * When local, this returns the caption field directly, whereas some other accessors defer to
     * TestPlugin.
     */
    public String getCaption() {

        // Send accessor request to the master
        if ((coordinationState & 4) != 0) {
            final ClientMessenger clientMessenger = getClientMessenger(GETCAPTION);
            Object value = clientMessenger.sendRequest().decodeObject();
            clientMessenger.free();
            return (String)value;
        }

        return caption;

    }

    public String getDescription() {

        // Send accessor request to the master
        if ((coordinationState & 4) != 0) {
            final ClientMessenger clientMessenger = getClientMessenger(GETDESCRIPTION);
            Object value = clientMessenger.sendRequest().decodeObject();
            clientMessenger.free();
            return (String)value;
        }

        return description;

    }

    /**
     * The local result comes from TestPlugin rather than from a field read here, as with
     * getStatusDescription, both getSubelements forms, getSubfacets and getTasks.
     */
    public ManagedSystemElement getPhysicalFacet() {

        // Send accessor request to the master
        if ((coordinationState & 4) != 0) {
            final ClientMessenger clientMessenger = getClientMessenger(GETPHYSICALFACET);
            Object value = clientMessenger.sendRequest().decodeObject();
            clientMessenger.free();
            return (ManagedSystemElement)value;
        }

        return super.getPhysicalFacet();
        
    }

    public ManagedSystemElement getPrimaryFacet() {

        // Send accessor request to the master
        if ((coordinationState & 4) != 0) {
            final ClientMessenger clientMessenger = getClientMessenger(GETPRIMARYFACET);
            Object value = clientMessenger.sendRequest().decodeObject();
            clientMessenger.free();
            return (ManagedSystemElement)value;
        }

        return primaryFacet;
        
    }

    public String getStatusDescription() {

        // Send accessor request to the master
        if ((coordinationState & 4) != 0) {
            final ClientMessenger clientMessenger = getClientMessenger(GETSTATUSDESCRIPTION);
            Object value = clientMessenger.sendRequest().decodeObject();
            clientMessenger.free();
            return (String)value;
        }

        return super.getStatusDescription();
        
    }

    public IdentitySet getSubelements() {

        // Send accessor request to the master
        if ((coordinationState & 4) != 0) {
            final ClientMessenger clientMessenger = getClientMessenger(GETSUBELEMENTS);
            Object value = clientMessenger.sendRequest().decodeObject();
            clientMessenger.free();
            return (IdentitySet)value;
        }

        return super.getSubelements();
        
    }

    /**
     * The class argument is encoded with encodeClass under its own code GETSUBELEMENTS2. Both the
     * forwarded and the local result are a Sequence, not the IdentitySet of the form with no
     * arguments.
     */
    public Sequence getSubelements(final Class class_) {

        // Send accessor request to the master
        if ((coordinationState & 4) != 0) {
            final ClientMessenger clientMessenger = getClientMessenger(GETSUBELEMENTS2);
            clientMessenger.encodeClass(class_);
            Object value = clientMessenger.sendRequest().decodeObject();
            clientMessenger.free();
            return (Sequence)value;
        }

        return super.getSubelements(class_);
        
    }

    public IdentitySet getSubfacets() {

        // Send accessor request to the master
        if ((coordinationState & 4) != 0) {
            final ClientMessenger clientMessenger = getClientMessenger(GETSUBFACETS);
            Object value = clientMessenger.sendRequest().decodeObject();
            clientMessenger.free();
            return (IdentitySet)value;
        }

        return super.getSubfacets();
        
    }

    public ManagedSystemElement getSuperelement() {

        // Send accessor request to the master
        if ((coordinationState & 4) != 0) {
            final ClientMessenger clientMessenger = getClientMessenger(GETSUPERELEMENT);
            Object value = clientMessenger.sendRequest().decodeObject();
            clientMessenger.free();
            return (ManagedSystemElement)value;
        }

        return superelement;

    }

    /**
     * Primitive replies are read with decodeBoolean or decodeInteger instead of decodeObject, so
     * no cast is needed.
     */
    public boolean isInstalled() {

        // Send accessor request to the master
        if ((coordinationState & 4) != 0) {
            final ClientMessenger clientMessenger = getClientMessenger(ISINSTALLED);
            boolean value = clientMessenger.sendRequest().decodeBoolean();
            clientMessenger.free();
            return value;
        }

        return installed;

    }

    /**
     * Although it is named like deleteMaster and purgeMaster, this call forwards under bit 4 only;
     * with a state of 8 it runs locally through TestPlugin.
     */
    public TransactionEvent refreshMaster() {

        // Send accessor request to the master
        if ((coordinationState & 4) != 0) {
            final ClientMessenger clientMessenger = getClientMessenger(REFRESHMASTER);
            Object value = clientMessenger.sendRequest().decodeObject();
            clientMessenger.free();
            return (TransactionEvent)value;
        }

        return super.refreshMaster();

    }
    
    /**
     * The element to compare is sent as a coordinated object and the answer comes back as a
     * boolean.
     */
    public boolean representsSameThingAs(final ManagedSystemElement managedSystemElement) {

        // Send accessor request to the master
        if ((coordinationState & 4) != 0) {
            final ClientMessenger clientMessenger = getClientMessenger(REPRESENTSSAMETHINGAS);
            clientMessenger.encodeCoordinatedObject(managedSystemElement);
            boolean value = clientMessenger.sendRequest().decodeBoolean();
            clientMessenger.free();
            return value;
        }

        return super.representsSameThingAs(managedSystemElement);
        
    }

    /**
     * This follows the same pattern as setName: forward the string when bit 4 is set, otherwise
     * use the transaction path when localId is nonzero.
     */
    public void setCaption(final String caption) {

        // Send mutator request to the master
        if ((coordinationState & 4) != 0) {
            final ClientMessenger clientMessenger = getClientMessenger(SETCAPTION);
            clientMessenger.encodeString(caption);
            clientMessenger.sendRequest();
            clientMessenger.free();
            return;
        }

        if (localId != 0) {
            final AbstractTransaction transaction = getTransaction();
            transaction.update(this, "caption", caption, "objectUpdated");
            this.caption = caption;
            transaction.commitStatement();
        } else {
            this.caption = caption;
        }

    }

    public void setDescription(final String description) {

        // Send mutator request to the master
        if ((coordinationState & 4) != 0) {
            final ClientMessenger clientMessenger = getClientMessenger(SETDESCRIPTION);
            clientMessenger.encodeString(description);
            clientMessenger.sendRequest();
            clientMessenger.free();
            return;
        }

        if (localId != 0) {
            final AbstractTransaction transaction = getTransaction();
            transaction.update(this, "description", description, "objectUpdated");
            this.description = description;
            transaction.commitStatement();
        } else {
            this.description = description;
        }

    }

    public void setInstalled(final boolean installed) {

        // Send mutator request to the master
        if ((coordinationState & 4) != 0) {
            final ClientMessenger clientMessenger = getClientMessenger(SETINSTALLED);
            clientMessenger.encodeBoolean(installed);
            clientMessenger.sendRequest();
            clientMessenger.free();
            return;
        }

        if (localId != 0) {
            final AbstractTransaction transaction = getTransaction();
            // The boolean is boxed into a Boolean so it can be passed to update as an object
            // value.
            transaction.update(this, "installed", new Boolean(installed), "objectUpdated");
            this.installed = installed;
            transaction.commitStatement();
        } else {
            this.installed = installed;
        }

    }

    /**
     * Locally the change goes through updateParentField with the field name, in place of the
     * transaction pattern used by the scalar setters; this method itself does not test localId.
     */
    public void setPrimaryFacet(final ManagedSystemElement managedSystemElement) {

        // Send mutator request to the master
        if ((coordinationState & 4) != 0) {
            final ClientMessenger clientMessenger = getClientMessenger(SETPRIMARYFACET);
            clientMessenger.encodeCoordinatedObject(managedSystemElement);
            clientMessenger.sendRequest();
            clientMessenger.free();
            return;
        }
        
        updateParentField("primaryFacet", managedSystemElement);

    }

    /**
     * Same as setPrimaryFacet, except that updateParentField is given the superelement field.
     */
    public void setSuperelement(final ManagedSystemElement managedSystemElement) {

        // Send mutator request to the master
        if ((coordinationState & 4) != 0) {
            final ClientMessenger clientMessenger = getClientMessenger(SETSUPERELEMENT);
            clientMessenger.encodeCoordinatedObject(managedSystemElement);
            clientMessenger.sendRequest();
            clientMessenger.free();
            return;
        }

        updateParentField("superelement", managedSystemElement);

    }

    /**
     * When bit 4 is set, the integer reply is read with decodeInteger.
     */
    public int getAvailability() {

        // Send accessor request to the master
        if ((coordinationState & 4) != 0) {
            final ClientMessenger clientMessenger = getClientMessenger(GETAVAILABILITY);
            int value = clientMessenger.sendRequest().decodeInteger();
            clientMessenger.free();
            return value;
        }

        return availability;

    }

    public IdentitySet getTasks() {

        // Send accessor request to the master
        if ((coordinationState & 4) != 0) {
            final ClientMessenger clientMessenger = getClientMessenger(GETTASKS);
            Object value = clientMessenger.sendRequest().decodeObject();
            clientMessenger.free();
            return (IdentitySet)value;
        }

        return super.getTasks();
        
    }

    public boolean isInUse() {

        // Send accessor request to the master
        if ((coordinationState & 4) != 0) {
            final ClientMessenger clientMessenger = getClientMessenger(ISINUSE);
            boolean value = clientMessenger.sendRequest().decodeBoolean();
            clientMessenger.free();
            return value;
        }

        return inUse;

    }

    public void setAvailability(final int availability) {

        // Send mutator request to the master
        if ((coordinationState & 4) != 0) {
            final ClientMessenger clientMessenger = getClientMessenger(SETAVAILABILITY);
            clientMessenger.encodeInteger(availability);
            clientMessenger.sendRequest();
            clientMessenger.free();
            return;
        }

        if (localId != 0) {
            final AbstractTransaction transaction = getTransaction();
            // The int is boxed into an Integer before being passed to update, in the same way
            // setInstalled boxes its boolean.
            transaction.update(this, "availability", new Integer(availability), "objectUpdated");
            this.availability = availability;
            transaction.commitStatement();
        } else {
            this.availability = availability;
        }

    }

    public void setInUse(final boolean inUse) {

        // Send mutator request to the master
        if ((coordinationState & 4) != 0) {
            final ClientMessenger clientMessenger = getClientMessenger(SETINUSE);
            clientMessenger.encodeBoolean(inUse);
            clientMessenger.sendRequest();
            clientMessenger.free();
            return;
        }

        if (localId != 0) {
            final AbstractTransaction transaction = getTransaction();
            transaction.update(this, "inUse", new Boolean(inUse), "objectUpdated");
            this.inUse = inUse;
            transaction.commitStatement();
        } else {
            this.inUse = inUse;
        }

    }

    /**
     * The forwarded reply is decoded as an object and cast to String[]; locally the array comes
     * from TestPlugin.
     */
    public String[] getConfigurableAttributes() {

        // Send accessor request to the master
        if ((coordinationState & 4) != 0) {
            final ClientMessenger clientMessenger = getClientMessenger(GETCONFIG);
            Object value = clientMessenger.sendRequest().decodeObject();
            clientMessenger.free();
            return (String[])value;
        }

        return super.getConfigurableAttributes();

    }

    /**
     * When local, this returns the type field directly.
     */
    public PluginType getType() {

        // Send accessor request to the master
        if ((coordinationState & 4) != 0) {
            final ClientMessenger clientMessenger = getClientMessenger(GETTYPE);
            Object value = clientMessenger.sendRequest().decodeObject();
            clientMessenger.free();
            return (PluginType)value;
        }

        return type;

    }

    public boolean isEnabled() {

        // Send accessor request to the master
        if ((coordinationState & 4) != 0) {
            final ClientMessenger clientMessenger = getClientMessenger(ISENABLED);
            boolean value = clientMessenger.sendRequest().decodeBoolean();
            clientMessenger.free();
            return value;
        }

        return enabled;

    }

    /**
     * The calls open, prepare, shutdown and startup each send no arguments, forward under bit 4
     * and return the string reply, or the TestPlugin result when bit 4 is clear.
     */
    public String open() {

        // Send accessor request to the master
        if ((coordinationState & 4) != 0) {
            final ClientMessenger clientMessenger = getClientMessenger(OPEN);
            Object value = clientMessenger.sendRequest().decodeObject();
            clientMessenger.free();
            return (String)value;
        }

        return super.open();
        
    }

    public String prepare() {

        // Send accessor request to the master
        if ((coordinationState & 4) != 0) {
            final ClientMessenger clientMessenger = getClientMessenger(PREPARE);
            Object value = clientMessenger.sendRequest().decodeObject();
            clientMessenger.free();
            return (String)value;
        }

        return super.prepare();
        
    }

    /**
     * Unlike the other setters, this one tests mask 0xc, and when local it delegates to TestPlugin
     * instead of recording a transaction itself.
     */
    public void setActive(final boolean active) {

        // Send request to the master
        if ((coordinationState & 0xc) != 0) {
            final ClientMessenger clientMessenger = getClientMessenger(SETACTIVE);
            clientMessenger.encodeBoolean(active);
            clientMessenger.sendRequest();
            clientMessenger.free();
            return;
        }

        super.setActive(active);
        
    }

    public void setEnabled(final boolean enabled) {

        // Send mutator request to the master
        if ((coordinationState & 4) != 0) {
            final ClientMessenger clientMessenger = getClientMessenger(SETENABLED);
            clientMessenger.encodeBoolean(enabled);
            clientMessenger.sendRequest();
            clientMessenger.free();
            return;
        }

        if (localId != 0) {
            final AbstractTransaction transaction = getTransaction();
            transaction.update(this, "enabled", new Boolean(enabled), "objectUpdated");
            this.enabled = enabled;
            transaction.commitStatement();
        } else {
            this.enabled = enabled;
        }

    }

    /**
     * The PluginType is sent as a coordinated object; locally it follows the same transaction
     * pattern as setName.
     */
    public void setType(final PluginType type) {

        // Send mutator request to the master
        if ((coordinationState & 4) != 0) {
            final ClientMessenger clientMessenger = getClientMessenger(SETTYPE);
            clientMessenger.encodeCoordinatedObject(type);
            clientMessenger.sendRequest();
            clientMessenger.free();
            return;
        }

        if (localId != 0) {
            final AbstractTransaction transaction = getTransaction();
            transaction.update(this, "type", type, "objectUpdated");
            this.type = type;
            transaction.commitStatement();
        } else {
            this.type = type;
        }

    }

    public String shutdown() {

        // Send accessor request to the master
        if ((coordinationState & 4) != 0) {
            final ClientMessenger clientMessenger = getClientMessenger(SHUTDOWN);
            Object value = clientMessenger.sendRequest().decodeObject();
            clientMessenger.free();
            return (String)value;
        }

        return super.shutdown();
        
    }

    public String startup() {

        // Send accessor request to the master
        if ((coordinationState & 4) != 0) {
            final ClientMessenger clientMessenger = getClientMessenger(STARTUP);
            Object value = clientMessenger.sendRequest().decodeObject();
            clientMessenger.free();
            return (String)value;
        }

        return super.startup();
        
    }

    /**
     * Writes coordinationState first and then the fields in a fixed order that decodeState reads
     * back one for one, so a new field must be added at the same position in both methods.
     */
    public void encodeState(final TransportOutputStream stream) {
        stream.encodeShort(coordinationState);
        // Strings and coordinated objects are written with typed encoders, but decodeState reads
        // them back through decodeObject and casts them.
        stream.encodeString(name);
        stream.encodeString(description);
        stream.encodeString(caption);
        stream.encodeBoolean(installed);
        stream.encodeCoordinatedObject(superelement);
        // Collections are written with encodeCollection and read back as IdentitySet by
        // decodeState.
        stream.encodeCollection(subelements);
        stream.encodeCoordinatedObject(primaryFacet);
        stream.encodeCollection(subfacets);
        stream.encodeInteger(availability);
        stream.encodeBoolean(inUse);
        stream.encodeCollection(tasks);
        stream.encodeBoolean(enabled);
        stream.encodeCoordinatedObject(type);
    }

    /**
     * This also overwrites coordinationState, so the receiving instance takes on the sender's
     * forwarding behaviour for every masked method above.
     */
    public void decodeState(final TransportInputStream stream) {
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
        enabled = stream.decodeBoolean();
        type = (PluginType)stream.decodeObject();
    }

    /**
     * Returns true for every instance, with no state check.
     */
    public boolean isCoordinated() {
        return true;
    }

    /**
     * Copies the same fields as encodeState except coordinationState, which keeps its current
     * value. The argument must be a TestPluginX or the first cast throws ClassCastException, and
     * reference fields such as the IdentitySets are assigned, not rebuilt, so both objects then
     * share the same set instances.
     */
    public void copyFrom(final CoordinatedObject coordinatedObject) {
        name = ((TestPluginX)coordinatedObject).name;
        description = ((TestPluginX)coordinatedObject).description;
        caption = ((TestPluginX)coordinatedObject).caption;
        installed = ((TestPluginX)coordinatedObject).installed;
        superelement = ((TestPluginX)coordinatedObject).superelement;
        subelements = ((TestPluginX)coordinatedObject).subelements;
        primaryFacet = ((TestPluginX)coordinatedObject).primaryFacet;
        subfacets = ((TestPluginX)coordinatedObject).subfacets;
        availability = ((TestPluginX)coordinatedObject).availability;
        inUse = ((TestPluginX)coordinatedObject).inUse;
        tasks = ((TestPluginX)coordinatedObject).tasks;
        enabled = ((TestPluginX)coordinatedObject).enabled;
        type = ((TestPluginX)coordinatedObject).type;
    }

    /**
     * Returns a new empty array on every call.
     */
    public static String[] getExportDescriptors() {
        return new String[] { };
    }

}
