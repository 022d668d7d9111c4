/*
 * Bus variant whose operations either forward the call through a ClientMessenger or run locally,
 * depending on bits of coordinationState. Each forwarded call follows one sequence: get a
 * messenger with the method's own index, encode any arguments in parameter order, call
 * sendRequest, decode the reply if a value is returned, then free the messenger. Lifecycle and
 * query operations test the mask 0xc, while attribute getters and setters test only bit 4. Local
 * setters record the change through the current transaction when localId is non-zero. encodeState
 * and decodeState move the same fields in the same order, and copyFrom copies them from another
 * BusX.
 */
package com.welralin.anyware.core;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.NamedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.systemMgr.LogicalElement;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

import java.util.Collection;

public class BusX extends com.welralin.anyware.core.Bus
{
    /**
     * Forwards when either bit of 0xc is set (values 4 or 8); otherwise falls back to the
     * inherited Bus behaviour.
     */
    public void deleteMaster() {
        // 0xc is 4 plus 8, so a state of 8 alone forwards here, while the attribute methods below,
        // which test only 4, would run locally for that same state.
        if ((coordinationState & 0xc) != 0) {
            ClientMessenger cm = getClientMessenger(0);
            // No reply value is needed, so the result of sendRequest is ignored and the messenger
            // is freed at once.
            cm.sendRequest();
            cm.free();
        } else {
            super.deleteMaster();
        }
    }
    
    public void disableResourceCommits() {
        if ((coordinationState & 0xc) != 0) {
            ClientMessenger cm = getClientMessenger(1);
            cm.sendRequest();
            cm.free();
        } else {
            super.disableResourceCommits();
        }
    }
    
    public void purgeMaster() {
        if ((coordinationState & 0xc) != 0) {
            ClientMessenger cm = getClientMessenger(3);
            cm.sendRequest();
            cm.free();
        } else {
            super.purgeMaster();
        }
    }
    
    /**
     * Returns the boolean decoded from the reply when forwarded, or the result of the inherited
     * storeMaster otherwise.
     */
    public boolean storeMaster() {
        if ((coordinationState & 0xc) != 0) {
            ClientMessenger cm = getClientMessenger(4);
            // The reply is decoded before cm.free() releases the messenger.
            boolean _result = cm.sendRequest().decodeBoolean();
            cm.free();
            return _result;
        } else {
            return super.storeMaster();
        }
    }
    
    public boolean storeMaster(com.solvino.coordinator.databaseMgr.DatabaseConnection con) {
        if ((coordinationState & 0xc) != 0) {
            ClientMessenger cm = getClientMessenger(5);
            // The connection is written as a coordinated object before the request is sent, so it
            // travels as the single argument.
            cm.encodeCoordinatedObject(con);
            boolean _result = cm.sendRequest().decodeBoolean();
            cm.free();
            return _result;
        } else {
            return super.storeMaster(con);
        }
    }
    
    public String privateGetName() {
        // Attribute methods test only bit 4, so a state with just bit 8 set reads the local name
        // field directly.
        if ((coordinationState & 4) != 0) {
            ClientMessenger cm = getClientMessenger(6);
            String _result = (String) cm.sendRequest().decodeObject();
            cm.free();
            return _result;
        } else {
            return name;
        }
    }
    
    public void setName(String name) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger cm = getClientMessenger(7);
            cm.encodeString(name);
            cm.sendRequest();
            cm.free();
        } else {
            // A zero localId skips the transaction and only assigns the field; otherwise the
            // change goes through update and commitStatement.
            if (localId != 0) {
                AbstractTransaction txn = getTransaction();
                // The transaction update is issued before the field is assigned, and
                // commitStatement runs after it, so the assignment falls between the two calls.
                txn.update(this, "name", name, "objectUpdated");
                this.name = name;
                txn.commitStatement();
            } else {
                this.name = name;
            }
        }
    }
    
    public String getCaption() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger cm = getClientMessenger(8);
            String _result = (String) cm.sendRequest().decodeObject();
            cm.free();
            return _result;
        } else {
            return caption;
        }
    }
    
    public String getDescription() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger cm = getClientMessenger(9);
            String _result = (String) cm.sendRequest().decodeObject();
            cm.free();
            return _result;
        } else {
            return description;
        }
    }
    
    /**
     * Unlike getPrimaryFacet, the local branch calls the inherited getter instead of reading a
     * field.
     */
    public ManagedSystemElement getPhysicalFacet() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger cm = getClientMessenger(11);
            ManagedSystemElement _result = (ManagedSystemElement) cm.sendRequest().decodeObject();
            cm.free();
            return _result;
        } else {
            return super.getPhysicalFacet();
        }
    }
    
    public ManagedSystemElement getPrimaryFacet() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger cm = getClientMessenger(12);
            ManagedSystemElement _result = (ManagedSystemElement) cm.sendRequest().decodeObject();
            cm.free();
            return _result;
        } else {
            return primaryFacet;
        }
    }
    
    public String getStatusDescription() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger cm = getClientMessenger(13);
            String _result = (String) cm.sendRequest().decodeObject();
            cm.free();
            return _result;
        } else {
            return super.getStatusDescription();
        }
    }
    
    public IdentitySet getSubelements() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger cm = getClientMessenger(14);
            IdentitySet _result = (IdentitySet) cm.sendRequest().decodeObject();
            cm.free();
            return _result;
        } else {
            return super.getSubelements();
        }
    }
    
    /**
     * The class argument is encoded with encodeClass so the forwarded call carries the same filter
     * as the local one.
     */
    public Sequence getSubelements(Class cls) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger cm = getClientMessenger(15);
            cm.encodeClass(cls);
            Sequence _result = (Sequence) cm.sendRequest().decodeObject();
            cm.free();
            return _result;
        } else {
            return super.getSubelements(cls);
        }
    }
    
    public IdentitySet getSubfacets() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger cm = getClientMessenger(16);
            IdentitySet _result = (IdentitySet) cm.sendRequest().decodeObject();
            cm.free();
            return _result;
        } else {
            return super.getSubfacets();
        }
    }
    
    public ManagedSystemElement getSuperelement() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger cm = getClientMessenger(17);
            ManagedSystemElement _result = (ManagedSystemElement) cm.sendRequest().decodeObject();
            cm.free();
            return _result;
        } else {
            return superelement;
        }
    }
    
    public boolean isInstalled() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger cm = getClientMessenger(18);
            boolean _result = cm.sendRequest().decodeBoolean();
            cm.free();
            return _result;
        } else {
            return installed;
        }
    }
    
    /**
     * Forwarded calls return the TransactionEvent decoded from the reply; local calls return
     * whatever Bus.refreshMaster produces.
     */
    public TransactionEvent refreshMaster() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger cm = getClientMessenger(19);
            TransactionEvent _result = (TransactionEvent) cm.sendRequest().decodeObject();
            cm.free();
            return _result;
        } else {
            return super.refreshMaster();
        }
    }
    
    /**
     * The element to compare is sent as a coordinated object; the answer comes back as a decoded
     * boolean.
     */
    public boolean representsSameThingAs(ManagedSystemElement mse) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger cm = getClientMessenger(20);
            cm.encodeCoordinatedObject(mse);
            boolean _result = cm.sendRequest().decodeBoolean();
            cm.free();
            return _result;
        } else {
            return super.representsSameThingAs(mse);
        }
    }
    
    public void setCaption(String caption) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger cm = getClientMessenger(21);
            cm.encodeString(caption);
            cm.sendRequest();
            cm.free();
        } else {
            if (localId != 0) {
                AbstractTransaction txn = getTransaction();
                txn.update(this, "caption", caption, "objectUpdated");
                this.caption = caption;
                txn.commitStatement();
            } else {
                this.caption = caption;
            }
        }
    }
    
    public void setDescription(String description) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger cm = getClientMessenger(22);
            cm.encodeString(description);
            cm.sendRequest();
            cm.free();
        } else {
            if (localId != 0) {
                AbstractTransaction txn = getTransaction();
                txn.update(this, "description", description, "objectUpdated");
                this.description = description;
                txn.commitStatement();
            } else {
                this.description = description;
            }
        }
    }
    
    public void setInstalled(boolean installed) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger cm = getClientMessenger(23);
            cm.encodeBoolean(installed);
            cm.sendRequest();
            cm.free();
        } else {
            if (localId != 0) {
                AbstractTransaction txn = getTransaction();
                // The primitive is boxed into a Boolean because update takes the new value as an
                // object.
                txn.update(this, "installed", new Boolean(installed), "objectUpdated");
                this.installed = installed;
                txn.commitStatement();
            } else {
                this.installed = installed;
            }
        }
    }
    
    /**
     * The local path delegates to updateParentField rather than the transaction pattern used by
     * the plain-value setters.
     */
    public void setPrimaryFacet(ManagedSystemElement primaryFacet) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger cm = getClientMessenger(24);
            cm.encodeCoordinatedObject(primaryFacet);
            cm.sendRequest();
            cm.free();
        } else {
            updateParentField("primaryFacet", primaryFacet);
        }
    }
    
    public void setSuperelement(ManagedSystemElement superelement) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger cm = getClientMessenger(25);
            cm.encodeCoordinatedObject(superelement);
            cm.sendRequest();
            cm.free();
        } else {
            updateParentField("superelement", superelement);
        }
    }
    
    public int getAvailability() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger cm = getClientMessenger(26);
            int _result = cm.sendRequest().decodeInteger();
            cm.free();
            return _result;
        } else {
            return availability;
        }
    }
    
    public IdentitySet getTasks() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger cm = getClientMessenger(27);
            IdentitySet _result = (IdentitySet) cm.sendRequest().decodeObject();
            cm.free();
            return _result;
        } else {
            return super.getTasks();
        }
    }
    
    public boolean isInUse() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger cm = getClientMessenger(28);
            boolean _result = cm.sendRequest().decodeBoolean();
            cm.free();
            return _result;
        } else {
            return inUse;
        }
    }
    
    public void setAvailability(int availability) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger cm = getClientMessenger(29);
            cm.encodeInteger(availability);
            cm.sendRequest();
            cm.free();
        } else {
            if (localId != 0) {
                AbstractTransaction txn = getTransaction();
                // Like the boolean setters, the int is boxed into an Integer before being passed
                // to update.
                txn.update(this, "availability", new Integer(availability), "objectUpdated");
                this.availability = availability;
                txn.commitStatement();
            } else {
                this.availability = availability;
            }
        }
    }
    
    public void setInUse(boolean inUse) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger cm = getClientMessenger(30);
            cm.encodeBoolean(inUse);
            cm.sendRequest();
            cm.free();
        } else {
            if (localId != 0) {
                AbstractTransaction txn = getTransaction();
                txn.update(this, "inUse", new Boolean(inUse), "objectUpdated");
                this.inUse = inUse;
                txn.commitStatement();
            } else {
                this.inUse = inUse;
            }
        }
    }
    
    public IdentitySet getConnections() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger cm = getClientMessenger(31);
            IdentitySet _result = (IdentitySet) cm.sendRequest().decodeObject();
            cm.free();
            return _result;
        } else {
            return connections;
        }
    }
    
    public Collection getDeviceInterfaces() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger cm = getClientMessenger(32);
            Collection _result = (Collection) cm.sendRequest().decodeObject();
            cm.free();
            return _result;
        } else {
            return super.getDeviceInterfaces();
        }
    }
    /**
     * Uses the wider 0xc test like the lifecycle methods, so it forwards when either bit 4 or bit
     * 8 is set.
     */
    public Sequence performQuery(String queryName,Filter parms) {
        if ((coordinationState & 0xc) != 0) {
            ClientMessenger cm = getClientMessenger(2);
            // The query name is encoded before the filter, matching the parameter order.
            cm.encodeString(queryName);
            cm.encodeCoordinatedObject(parms);
            Sequence _result = (Sequence) cm.sendRequest().decodeObject();
            cm.free();
            return _result;
        } else {
            return super.performQuery(queryName,parms);
        }
    }
    /**
     * Writes the state as coordinationState followed by each attribute; decodeState must read them
     * back in exactly this order.
     */
    public void encodeState(TransportOutputStream ostream) {
        // The coordination flags go first so the receiver restores them before any attribute.
        ostream.encodeShort(coordinationState);
        ostream.encodeString(name);
        ostream.encodeString(description);
        ostream.encodeString(caption);
        // Primitive fields use their typed encoders, while object and collection fields use
        // encodeCoordinatedObject or encodeCollection.
        ostream.encodeBoolean(installed);
        ostream.encodeCoordinatedObject(superelement);
        ostream.encodeCollection(subelements);
        ostream.encodeCoordinatedObject(primaryFacet);
        ostream.encodeCollection(subfacets);
        ostream.encodeInteger(availability);
        ostream.encodeBoolean(inUse);
        ostream.encodeCollection(tasks);
        ostream.encodeCollection(connections);
    }
    
    /**
     * Reads fields in the order encodeState writes them; strings and collections come back through
     * decodeObject and are cast to their field types.
     */
    public void decodeState(TransportInputStream istream) {
        coordinationState = istream.decodeShort();
        name = (String) istream.decodeObject();
        description = (String) istream.decodeObject();
        caption = (String) istream.decodeObject();
        installed = istream.decodeBoolean();
        superelement = (ManagedSystemElement) istream.decodeObject();
        subelements = (IdentitySet) istream.decodeObject();
        primaryFacet = (ManagedSystemElement) istream.decodeObject();
        subfacets = (IdentitySet) istream.decodeObject();
        availability = istream.decodeInteger();
        inUse = istream.decodeBoolean();
        tasks = (IdentitySet) istream.decodeObject();
        // A stream written in a different field order would fail on one of these casts or assign
        // values to the wrong fields.
        connections = (IdentitySet) istream.decodeObject();
    }
    
    /**
     * Always true, since every instance of this class carries the coordination logic above.
     */
    public boolean isCoordinated() {
        return true;
    }
    
    /**
     * Casts source to BusX, so any other CoordinatedObject raises ClassCastException;
     * coordinationState is not copied.
     */
    public void copyFrom(CoordinatedObject source) {
        name = ((BusX) source).name;
        description = ((BusX) source).description;
        caption = ((BusX) source).caption;
        installed = ((BusX) source).installed;
        superelement = ((BusX) source).superelement;
        // Collection fields are assigned by reference, so both objects share the same set
        // instances after the copy.
        subelements = ((BusX) source).subelements;
        primaryFacet = ((BusX) source).primaryFacet;
        subfacets = ((BusX) source).subfacets;
        availability = ((BusX) source).availability;
        inUse = ((BusX) source).inUse;
        tasks = ((BusX) source).tasks;
        connections = ((BusX) source).connections;
    }
    
    /**
     * Builds a four-element array; only indexes 0 and 2 are assigned, and Java leaves the other
     * slots null.
     */
    public static java.lang.String[] getExportDescriptors() {
        String _array[] = new String[4];
        _array[0] = "getConnections";
        
        _array[2] = "getDeviceInterfaces";
        
        return _array;
    }
}
