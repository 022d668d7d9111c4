/*
 * Gives the name filter a remote-proxy mode: most public methods first test bits of
 * coordinationState and, if set, forward the call through a ClientMessenger instead of running
 * locally. A forwarded call takes a messenger for a method-specific number, encodes the arguments
 * in order, sends the request, decodes any reply, then frees the messenger. Otherwise master
 * operations and filter logic fall through to the superclass, getters read fields, and setters
 * record the change in a transaction when the object has a nonzero localId. encodeState,
 * decodeState and copyFrom move the same field set between instances.
 */
package com.solvino.coordinator.queryMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

import java.util.Iterator;

public class NameFilterX extends NameFilter {

    @Override
    public void deleteMaster() {
        // Mask 12 tests bits 4 and 8 together, so the master-level methods forward when either is
        // set, while most other methods test bit 4 alone. With coordinationState 8, for example, 8
        // & 12 is 8 and deleteMaster forwards, but 8 & 4 is 0 and getCaption reads the local
        // field.
        if ((this.coordinationState & 12) != 0) {
            // Each method passes a different number to getClientMessenger; this class uses 0
            // through 25 and 27 through 37.
            final ClientMessenger messenger = this.getClientMessenger(0);
            // No reply is decoded here: the request is sent only for its effect, and the messenger
            // is freed right after.
            messenger.sendRequest();
            messenger.free();
        }
        else {
            super.deleteMaster();
        }
    }

    @Override
    public void disableResourceCommits() {
        if ((this.coordinationState & 12) != 0) {
            final ClientMessenger messenger = this.getClientMessenger(1);
            messenger.sendRequest();
            messenger.free();
        }
        else {
            super.disableResourceCommits();
        }
    }

    @Override
    public Sequence performQuery(final String query, final Filter filter) {
        // Same mask 12 test as deleteMaster, so either bit 4 or bit 8 sends the query away.
        if ((this.coordinationState & 12) != 0) {
            final ClientMessenger messenger = this.getClientMessenger(2);
            // Arguments are written in the order query, then filter, before sendRequest; the reply
            // is decoded as one object and cast to Sequence.
            messenger.encodeString(query);
            messenger.encodeCoordinatedObject(filter);
            final Sequence sequence = (Sequence) messenger.sendRequest().decodeObject();
            // free comes after decodeObject, so the result is already read from the reply when the
            // messenger is released.
            messenger.free();
            return sequence;
        }

        return super.performQuery(query, filter);
    }

    @Override
    public void purgeMaster() {
        if ((this.coordinationState & 12) != 0) {
            final ClientMessenger messenger = this.getClientMessenger(3);
            messenger.sendRequest();
            messenger.free();
        }
        else {
            super.purgeMaster();
        }
    }

    @Override
    public boolean storeMaster() {
        if ((this.coordinationState & 12) != 0) {
            final ClientMessenger messenger = this.getClientMessenger(4);
            // The boolean is read from what sendRequest returns, before the messenger is freed.
            final boolean result = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return result;
        }

        return super.storeMaster();
    }

    @Override
    public boolean storeMaster(final DatabaseConnection databaseConnection) {
        if ((this.coordinationState & 12) != 0) {
            final ClientMessenger messenger = this.getClientMessenger(5);
            // The connection goes out through encodeCoordinatedObject, as Filter and
            // ManagedSystemElement arguments do, whereas accepts, elementsFrom, iterateOver and
            // translate send their argument with encodeReference.
            messenger.encodeCoordinatedObject(databaseConnection);
            final boolean result = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return result;
        }

        return super.storeMaster(databaseConnection);
    }

    @Override
    public Filter and(final Filter filter) {
        // From here on the test uses mask 4 only, so bit 8 on its own leaves these filter and
        // element methods running locally.
        if ((this.coordinationState & 4) != 0x0) {
            final ClientMessenger messenger = this.getClientMessenger(27);
            messenger.encodeCoordinatedObject(filter);
            final Filter result = (Filter)messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        }
        return super.and(filter);
    }

    @Override
    public boolean accepts(final Object being) {
        if ((this.coordinationState & 4) != 0x0) {
            final ClientMessenger messenger = this.getClientMessenger(37);
            // The candidate object is sent by reference and the reply is a plain boolean, so no
            // NameFilter name comparison happens on this side.
            messenger.encodeReference(being);
            final boolean result = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return result;
        }
        return super.accepts(being);
    }

    @Override
    public Iterator elementsFrom(final Iterator iterator) {
        if ((this.coordinationState & 4) != 0x0) {
            final ClientMessenger messenger = this.getClientMessenger(28);
            messenger.encodeReference(iterator);
            // The returned iterator is whatever object the reply decodes to, cast to Iterator; the
            // passed iterator is not advanced here.
            final Iterator result = (Iterator)messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        }
        return super.elementsFrom(iterator);
    }

    @Override
    public int getReplicationDepth() {
        if ((this.coordinationState & 4) != 0x0) {
            final ClientMessenger messenger = this.getClientMessenger(29);
            final int result = messenger.sendRequest().decodeInteger();
            messenger.free();
            return result;
        }
        // The local path returns the field directly rather than calling super, the same field that
        // encodeState writes and copyFrom copies.
        return this.replicationDepth;
    }

    @Override
    public Class getScopeClass() {
        if ((this.coordinationState & 4) != 0x0) {
            final ClientMessenger messenger = this.getClientMessenger(30);
            final Class clazz = (Class)messenger.sendRequest().decodeObject();
            messenger.free();
            return clazz;
        }
        // Local read of the field that setScopeClass assigns and encodeState sends with
        // encodeClass.
        return this.scopeClass;
    }

    @Override
    public Filter getSource() {
        if ((this.coordinationState & 4) != 0x0) {
            final ClientMessenger messenger = this.getClientMessenger(31);
            final Filter filter = (Filter)messenger.sendRequest().decodeObject();
            messenger.free();
            return filter;
        }
        // Local read of the source filter, which only decodeState and copyFrom assign in this
        // class.
        return this.source;
    }

    @Override
    public Iterator iterateOver(final Iterator iterator) {
        if ((this.coordinationState & 4) != 0x0) {
            final ClientMessenger messenger = this.getClientMessenger(32);
            messenger.encodeReference(iterator);
            final Iterator result = (Iterator)messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        }
        // Local path keeps the inherited iteration, which for NameFilter applies its accepts test.
        return super.iterateOver(iterator);
    }

    @Override
    public Filter selectFrom(final Filter filter) {
        if ((this.coordinationState & 4) != 0x0) {
            final ClientMessenger messenger = this.getClientMessenger(33);
            messenger.encodeCoordinatedObject(filter);
            final Filter result = (Filter)messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        }
        return super.selectFrom(filter);
    }

    /**
     * Three cases: forward when bit 4 is set; otherwise, if localId is nonzero, log the change in
     * the transaction, assign, then commit the statement; otherwise just assign with no
     * transaction.
     */
    public void setReplicationDepth(final int replicationDepth) {
        if ((this.coordinationState & 4) != 0x0) {
            final ClientMessenger messenger = this.getClientMessenger(34);
            messenger.encodeInteger(replicationDepth);
            messenger.sendRequest();
            messenger.free();
        }
        else if (this.localId != 0) {
            final AbstractTransaction transaction = this.getTransaction();
            // The int is boxed into an Integer for update, passed along with the field name and
            // the event name objectUpdated.
            transaction.update(this, "replicationDepth", new Integer(replicationDepth), "objectUpdated");
            this.replicationDepth = replicationDepth;
            // The field is assigned between update and commitStatement, so the statement is
            // committed with the new value already in place.
            transaction.commitStatement();
        }
        else {
            // With localId 0 no transaction is looked up and only the field changes.
            this.replicationDepth = replicationDepth;
        }
    }

    public void setScopeClass(final Class scopeClass) {
        if ((this.coordinationState & 4) != 0x0) {
            final ClientMessenger messenger = this.getClientMessenger(35);
            // The class argument is written with encodeClass, matching how encodeState writes
            // scopeClass.
            messenger.encodeClass(scopeClass);
            messenger.sendRequest();
            messenger.free();
        }
        else if (this.localId != 0) {
            final AbstractTransaction transaction = this.getTransaction();
            transaction.update(this, "scopeClass", scopeClass, "objectUpdated");
            this.scopeClass = scopeClass;
            transaction.commitStatement();
        }
        else {
            this.scopeClass = scopeClass;
        }
    }

    @Override
    public void translate(final IQueryTranslator queryTranslator) {
        if ((this.coordinationState & 4) != 0x0) {
            final ClientMessenger messenger = this.getClientMessenger(36);
            // The translator is sent by reference and no reply is read, so any result comes only
            // through the translator's own effects.
            messenger.encodeReference(queryTranslator);
            messenger.sendRequest();
            messenger.free();
        }
        else {
            super.translate(queryTranslator);
        }
    }

    @Override
    public void encodeState(final TransportOutputStream transportOutputStream) {
        // coordinationState goes first, then the fields in a fixed order that decodeState reads
        // back one for one; adding or moving a field means changing both methods at the same
        // position.
        transportOutputStream.encodeShort(this.coordinationState);
        transportOutputStream.encodeString(this.name);
        transportOutputStream.encodeString(this.description);
        transportOutputStream.encodeString(this.caption);
        transportOutputStream.encodeBoolean(this.installed);
        transportOutputStream.encodeCoordinatedObject(this.superelement);
        transportOutputStream.encodeCollection(this.subelements);
        transportOutputStream.encodeCoordinatedObject(this.primaryFacet);
        transportOutputStream.encodeCollection(this.subfacets);
        transportOutputStream.encodeClass(this.scopeClass);
        transportOutputStream.encodeCoordinatedObject(this.source);
        transportOutputStream.encodeInteger(this.replicationDepth);
    }

    @Override
    public void decodeState(final TransportInputStream transportInputStream) {
        // Reads mirror encodeState: one short, three strings, a boolean, then superelement,
        // subelements, primaryFacet, subfacets, scopeClass, source and the integer depth. Strings
        // and object fields all come back through decodeObject and a cast.
        this.coordinationState = transportInputStream.decodeShort();
        this.name = (String)transportInputStream.decodeObject();
        this.description = (String)transportInputStream.decodeObject();
        this.caption = (String)transportInputStream.decodeObject();
        this.installed = transportInputStream.decodeBoolean();
        this.superelement = (ManagedSystemElement)transportInputStream.decodeObject();
        this.subelements = (IdentitySet)transportInputStream.decodeObject();
        this.primaryFacet = (ManagedSystemElement)transportInputStream.decodeObject();
        this.subfacets = (IdentitySet)transportInputStream.decodeObject();
        this.scopeClass = (Class)transportInputStream.decodeObject();
        this.source = (Filter)transportInputStream.decodeObject();
        this.replicationDepth = transportInputStream.decodeInteger();
    }

    /**
     * Returns true for this class whatever the coordinationState bits are.
     */
    public boolean isCoordinated() {
        return true;
    }

    /**
     * Casts the argument to NameFilterX, so any other CoordinatedObject throws ClassCastException.
     * It copies the fields decodeState reads except coordinationState, so this object keeps its
     * own forwarding mode, and it assigns the set references themselves, so both objects then
     * share the same subelements and subfacets sets.
     */
    public void copyFrom(final CoordinatedObject object) {
        this.name = ((NameFilterX)object).name;
        this.description = ((NameFilterX)object).description;
        this.caption = ((NameFilterX)object).caption;
        this.installed = ((NameFilterX)object).installed;
        this.superelement = ((NameFilterX)object).superelement;
        this.subelements = ((NameFilterX)object).subelements;
        this.primaryFacet = ((NameFilterX)object).primaryFacet;
        this.subfacets = ((NameFilterX)object).subfacets;
        this.scopeClass = ((NameFilterX)object).scopeClass;
        this.source = ((NameFilterX)object).source;
        this.replicationDepth = ((NameFilterX)object).replicationDepth;
    }

    @Override
    public String privateGetName() {
        // Uses the same mask 4 as the other accessors; locally it returns the raw name field.
        if ((this.coordinationState & 0x4) != 0x0) {
            final ClientMessenger messenger = this.getClientMessenger(6);
            final String result = (String)messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        }

        return this.name;
    }

    @Override
    public void setName(final String name) {
        // Same three-way pattern as setReplicationDepth. Changing name changes what the inherited
        // accepts matches, since NameFilter compares against this field.
        if ((this.coordinationState & 4) != 0x0) {
            final ClientMessenger messenger = this.getClientMessenger(7);
            messenger.encodeString(name);
            messenger.sendRequest();
            messenger.free();
        }
        else if (this.localId != 0) {
            final AbstractTransaction transaction = this.getTransaction();
            transaction.update(this, "name", name, "objectUpdated");
            this.name = name;
            transaction.commitStatement();
        }
        else {
            this.name = name;
        }
    }

    @Override
    public String getCaption() {
        if ((this.coordinationState & 4) != 0x0) {
            final ClientMessenger messenger = this.getClientMessenger(8);
            final String result = (String)messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        }
        return this.caption;
    }

    @Override
    public String getDescription() {
        if ((this.coordinationState & 4) != 0x0) {
            final ClientMessenger messenger = this.getClientMessenger(9);
            final String result = (String)messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        }
        return this.description;
    }

    @Override
    public ManagedSystemElement getLogicalFacet() {
        if ((this.coordinationState & 4) != 0x0) {
            final ClientMessenger messenger = this.getClientMessenger(10);
            final ManagedSystemElement managedSystemElement = (ManagedSystemElement)messenger.sendRequest().decodeObject();
            messenger.free();
            return managedSystemElement;
        }
        // Unlike getPrimaryFacet, the local path here defers to the superclass instead of reading
        // a field.
        return super.getLogicalFacet();
    }

    @Override
    public ManagedSystemElement getPhysicalFacet() {
        if ((this.coordinationState & 4) != 0x0) {
            final ClientMessenger messenger = this.getClientMessenger(11);
            final ManagedSystemElement managedSystemElement = (ManagedSystemElement)messenger.sendRequest().decodeObject();
            messenger.free();
            return managedSystemElement;
        }
        return super.getPhysicalFacet();
    }

    @Override
    public ManagedSystemElement getPrimaryFacet() {
        if ((this.coordinationState & 4) != 0x0) {
            final ClientMessenger messenger = this.getClientMessenger(12);
            final ManagedSystemElement managedSystemElement = (ManagedSystemElement)messenger.sendRequest().decodeObject();
            messenger.free();
            return managedSystemElement;
        }
        // Local read of the field that setPrimaryFacet changes through updateParentField.
        return this.primaryFacet;
    }

    @Override
    public String getStatusDescription() {
        if ((this.coordinationState & 4) != 0x0) {
            final ClientMessenger messenger = this.getClientMessenger(13);
            final String result = (String)messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        }
        return super.getStatusDescription();
    }

    @Override
    public IdentitySet getSubelements() {
        if ((this.coordinationState & 4) != 0x0) {
            final ClientMessenger messenger = this.getClientMessenger(14);
            final IdentitySet set = (IdentitySet)messenger.sendRequest().decodeObject();
            messenger.free();
            return set;
        }
        // Local path defers to the superclass rather than returning the subelements field that
        // encodeState sends.
        return super.getSubelements();
    }

    @Override
    public Sequence getSubelements(final Class clazz) {
        if ((this.coordinationState & 4) != 0x0) {
            final ClientMessenger messenger = this.getClientMessenger(15);
            // The class is sent with encodeClass and the reply is cast to Sequence.
            messenger.encodeClass(clazz);
            final Sequence sequence = (Sequence)messenger.sendRequest().decodeObject();
            messenger.free();
            return sequence;
        }
        return super.getSubelements(clazz);
    }

    @Override
    public IdentitySet getSubfacets() {
        if ((this.coordinationState & 4) != 0x0) {
            final ClientMessenger messenger = this.getClientMessenger(16);
            final IdentitySet set = (IdentitySet)messenger.sendRequest().decodeObject();
            messenger.free();
            return set;
        }
        return super.getSubfacets();
    }

    @Override
    public ManagedSystemElement getSuperelement() {
        if ((this.coordinationState & 4) != 0x0) {
            final ClientMessenger messenger = this.getClientMessenger(17);
            final ManagedSystemElement managedSystemElement = (ManagedSystemElement)messenger.sendRequest().decodeObject();
            messenger.free();
            return managedSystemElement;
        }
        // Local read of the field that setSuperelement changes through updateParentField.
        return this.superelement;
    }

    @Override
    public boolean isInstalled() {
        if ((this.coordinationState & 4) != 0x0) {
            final ClientMessenger messenger = this.getClientMessenger(18);
            final boolean result = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return result;
        }
        return this.installed;
    }

    @Override
    public TransactionEvent refreshMaster() {
        // Although a master operation, refreshMaster tests mask 4, not 12, so bit 8 alone keeps it
        // local.
        if ((this.coordinationState & 4) != 0x0) {
            final ClientMessenger messenger = this.getClientMessenger(19);
            final TransactionEvent transactionEvent = (TransactionEvent)messenger.sendRequest().decodeObject();
            messenger.free();
            return transactionEvent;
        }
        return super.refreshMaster();
    }

    @Override
    public boolean representsSameThingAs(final ManagedSystemElement managedSystemElement) {
        if ((this.coordinationState & 4) != 0x0) {
            final ClientMessenger messenger = this.getClientMessenger(20);
            // The other element goes out as a coordinated object; the comparison itself happens
            // remotely.
            messenger.encodeCoordinatedObject(managedSystemElement);
            final boolean result = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return result;
        }
        return super.representsSameThingAs(managedSystemElement);
    }

    @Override
    public void setCaption(final String caption) {
        if ((this.coordinationState & 4) != 0x0) {
            final ClientMessenger messenger = this.getClientMessenger(21);
            // Same three-way pattern as setName, with caption as the recorded field name.
            messenger.encodeString(caption);
            messenger.sendRequest();
            messenger.free();
        }
        else if (this.localId != 0) {
            final AbstractTransaction transaction = this.getTransaction();
            transaction.update(this, "caption", caption, "objectUpdated");
            this.caption = caption;
            transaction.commitStatement();
        }
        else {
            this.caption = caption;
        }
    }

    @Override
    public void setDescription(final String description) {
        if ((this.coordinationState & 4) != 0x0) {
            final ClientMessenger messenger = this.getClientMessenger(22);
            // Same three-way pattern as setName, with description as the recorded field name.
            messenger.encodeString(description);
            messenger.sendRequest();
            messenger.free();
        }
        else if (this.localId != 0) {
            final AbstractTransaction transaction = this.getTransaction();
            transaction.update(this, "description", description, "objectUpdated");
            this.description = description;
            transaction.commitStatement();
        }
        else {
            this.description = description;
        }

    }

    @Override
    public void setInstalled(final boolean installed) {
        if ((this.coordinationState & 4) != 0x0) {
            final ClientMessenger messenger = this.getClientMessenger(23);
            messenger.encodeBoolean(installed);
            messenger.sendRequest();
            messenger.free();
        }
        else if (this.localId != 0) {
            final AbstractTransaction transaction = this.getTransaction();
            // The boolean is boxed for update, as replicationDepth is boxed into an Integer.
            transaction.update(this, "installed", new Boolean(installed), "objectUpdated");
            this.installed = installed;
            transaction.commitStatement();
        }
        else {
            this.installed = installed;
        }
    }

    @Override
    public void setPrimaryFacet(final ManagedSystemElement managedSystemElement) {
        if ((this.coordinationState & 4) != 0x0) {
            final ClientMessenger messenger = this.getClientMessenger(24);
            messenger.encodeCoordinatedObject(managedSystemElement);
            messenger.sendRequest();
            messenger.free();
        }
        else {
            // The local path has no localId check here; it goes through updateParentField with the
            // field name, instead of the update and commitStatement sequence used by the plain
            // setters.
            this.updateParentField("primaryFacet", managedSystemElement);
        }
    }

    @Override
    public void setSuperelement(final ManagedSystemElement managedSystemElement) {
        if ((this.coordinationState & 4) != 0x0) {
            final ClientMessenger messenger = this.getClientMessenger(25);
            messenger.encodeCoordinatedObject(managedSystemElement);
            messenger.sendRequest();
            messenger.free();
        }
        else {
            // Same local route as setPrimaryFacet, naming the superelement field.
            this.updateParentField("superelement", managedSystemElement);
        }
    }

    /**
     * Returns the method name accepts followed by the JVM type descriptor for java.lang.Object,
     * matching the parameter of accepts(Object).
     */
    public static String[] getExportDescriptors() {
        return new String[] { "accepts", "Ljava/lang/Object;" };
    }
}
