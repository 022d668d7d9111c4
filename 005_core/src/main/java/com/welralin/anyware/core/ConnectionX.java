/*
 * Extends Connection so that each public operation either runs locally or goes out as a request
 * through a ClientMessenger, chosen by bits in coordinationState. A remote call gets a messenger
 * by a per-method number, encodes its arguments in parameter order, calls sendRequest, decodes any
 * result from the reply and then frees the messenger. When localId is nonzero, local setters of
 * plain attributes record the change in the current transaction. Association setters hand off to
 * updateParentField or updateOneToOneField. encodeState and decodeState move the whole attribute
 * set through a transport stream in one fixed order, and copyFrom takes the same attributes from
 * another ConnectionX.
 */
package com.welralin.anyware.core;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;

/**
 * Local branches either read inherited fields directly or defer to the superclass method. Each
 * remote branch passes its own distinct number to getClientMessenger, from 0 up to 34.
 */
public class ConnectionX extends Connection 
{




    // REMOTE METHODS
    public void deleteMaster() 
    {
        // The mask 0xc tests two bits, so these lifecycle and query methods forward when either
        // bit is set. The attribute methods further down test only bit 4. For example, with only
        // bit 8 set, deleteMaster goes remote while getCaption stays local.
        if((coordinationState & 0xc) != 0) 
        {
            // No arguments are encoded before sendRequest, and the reply is not read, since there
            // is nothing to return.
            ClientMessenger messenger = getClientMessenger(0);
            messenger.sendRequest();
            messenger.free();
        } 
        else {super.deleteMaster();}

    }

    public void disableResourceCommits() 
    {
        if((coordinationState & 0xc) != 0) 
        {
            ClientMessenger messenger = getClientMessenger(1);
            messenger.sendRequest();
            messenger.free();
        } 
        else {super.disableResourceCommits();}

    }

    /**
     * Encodes queryName first and queryFilter second, then casts the decoded reply to Sequence. A
     * reply of any other type fails at that cast with ClassCastException.
     */
    public com.solvino.coordinator.utilities.Sequence performQuery(java.lang.String queryName, com.solvino.coordinator.queryMgr.Filter queryFilter) 
    {
        if((coordinationState & 0xc) != 0) 
        {
            ClientMessenger messenger = getClientMessenger(2);
            messenger.encodeString(queryName);
            messenger.encodeCoordinatedObject(queryFilter);
            com.solvino.coordinator.utilities.Sequence result = (com.solvino.coordinator.utilities.Sequence) 
                messenger.sendRequest().decodeObject();
            // The result is decoded before free is called, so the reply is read while the
            // messenger is still held.
            messenger.free();
            return result;
        } 
        else return super.performQuery(queryName, queryFilter);

    }

    public void purgeMaster() 
    {
        if((coordinationState & 0xc) != 0) 
        {
            ClientMessenger messenger = getClientMessenger(3);
            messenger.sendRequest();
            messenger.free();
        } 
        else {super.purgeMaster();}

    }

    public boolean storeMaster() 
    {
        if((coordinationState & 0xc) != 0) 
        {
            ClientMessenger messenger = getClientMessenger(4);
            // The reply is read with decodeBoolean, matching the boolean this method returns
            // locally.
            boolean result =  messenger.sendRequest().decodeBoolean();
            messenger.free();
            return result;
        } 
        else return super.storeMaster();

    }

    public boolean storeMaster(com.solvino.coordinator.databaseMgr.DatabaseConnection connection) 
    {
        if((coordinationState & 0xc) != 0) 
        {
            // This overload uses number 5 rather than 4, and sends the DatabaseConnection as a
            // coordinated object ahead of the request.
            ClientMessenger messenger = getClientMessenger(5);
            messenger.encodeCoordinatedObject(connection);
            boolean result =  messenger.sendRequest().decodeBoolean();
            messenger.free();
            return result;
        } 
        else return super.storeMaster(connection);

    }

    // PRIVATE REMOTE METHODS
    public java.lang.String privateGetName()
    {
        // Tests only bit 4, like the attribute accessors below, and not the 0xc mask used by the
        // lifecycle methods above.
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(6);
            String result =  (String)messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        }
        else return name;
    }



    // INHERITED REMOTE METHODS
    public void setName(java.lang.String name) 
    {
        // The remote path sends the new name as request 7 and leaves the local name field
        // untouched.
        if((coordinationState & 4) != 0) 
        {
            ClientMessenger messenger = getClientMessenger(7);
            messenger.encodeString(name);
            messenger.sendRequest();
            messenger.free();
        } 
        else 
        {
            //now handle adding to transaction
            if(localId != 0) 
            {
                AbstractTransaction transaction = getTransaction();
                // Each transactional setter pairs its field with a string of the same name. The
                // same pattern appears with caption, description, installed, availability and
                // inUse.
                transaction.update(this, "name", name, "objectUpdated");
    
                //update the object
                this.name = name;
                transaction.commitStatement();
            } 
            else 
            {
                this.name = name;
            }
        }

    }

    public java.lang.String getCaption() 
    {
        if((coordinationState & 4) != 0) 
        {
            ClientMessenger messenger = getClientMessenger(8);
            java.lang.String result = (java.lang.String) messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        }
        else return caption;

    }

    public java.lang.String getDescription() 
    {
        if((coordinationState & 4) != 0) 
        {
            ClientMessenger messenger = getClientMessenger(9);
            java.lang.String result = (java.lang.String) messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        }
        else return description;

    }

    /**
     * Unlike getCaption or getPrimaryFacet, the local path here calls the superclass method
     * instead of reading a field.
     */
    public com.solvino.coordinator.systemMgr.ManagedSystemElement getPhysicalFacet() 
    {
        if((coordinationState & 4) != 0) 
        {
            ClientMessenger messenger = getClientMessenger(11);
            ManagedSystemElement result = (ManagedSystemElement) messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        } 
        else return super.getPhysicalFacet();

    }

    public com.solvino.coordinator.systemMgr.ManagedSystemElement getPrimaryFacet() 
    {
        if((coordinationState & 4) != 0) 
        {
            ClientMessenger messenger = getClientMessenger(12);
            ManagedSystemElement result = (ManagedSystemElement) messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        }
        else return primaryFacet;

    }

    public java.lang.String getStatusDescription() 
    {
        if((coordinationState & 4) != 0) 
        {
            ClientMessenger messenger = getClientMessenger(13);
            java.lang.String result = (java.lang.String) messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        } 
        else return super.getStatusDescription();

    }

    public com.solvino.coordinator.utilities.IdentitySet getSubelements() 
    {
        if((coordinationState & 4) != 0) 
        {
            ClientMessenger messenger = getClientMessenger(14);
            com.solvino.coordinator.utilities.IdentitySet result =
                (com.solvino.coordinator.utilities.IdentitySet) messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        }
        else return super.getSubelements();

    }

    public com.solvino.coordinator.utilities.Sequence getSubelements(java.lang.Class superclass2) 
    {
        if((coordinationState & 4) != 0) 
        {
            ClientMessenger messenger = getClientMessenger(15);
            // The Class argument goes out through encodeClass, and the Sequence comes back already
            // built from the reply; no filtering happens locally.
            messenger.encodeClass(superclass2);
            com.solvino.coordinator.utilities.Sequence result =
                (com.solvino.coordinator.utilities.Sequence) messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        }
        else return super.getSubelements(superclass2);

    }

    public com.solvino.coordinator.utilities.IdentitySet getSubfacets() 
    {
        if((coordinationState & 4) != 0) 
        {
            ClientMessenger messenger = getClientMessenger(16);
            com.solvino.coordinator.utilities.IdentitySet result =
                (com.solvino.coordinator.utilities.IdentitySet) messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        }
        else return super.getSubfacets();

    }

    public com.solvino.coordinator.systemMgr.ManagedSystemElement getSuperelement() 
    {
        if((coordinationState & 4) != 0) 
        {
            ClientMessenger messenger = getClientMessenger(17);
            ManagedSystemElement result = (ManagedSystemElement) messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        } 
        else return superelement;

    }

    public boolean isInstalled() 
    {
        if((coordinationState & 4) != 0) 
        {
            ClientMessenger messenger = getClientMessenger(18);
            boolean result =  messenger.sendRequest().decodeBoolean();
            messenger.free();
            return result;
        } 
        else return installed;

    }

    public com.solvino.coordinator.transactionMgr.TransactionEvent refreshMaster() 
    {
        if((coordinationState & 4) != 0) 
        {
            ClientMessenger messenger = getClientMessenger(19);
            // The reply is cast to TransactionEvent, and the remote path changes no local field.
            TransactionEvent result = (TransactionEvent) messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        } 
        else return super.refreshMaster();

    }

    public boolean representsSameThingAs(com.solvino.coordinator.systemMgr.ManagedSystemElement element) 
    {
        if((coordinationState & 4) != 0) 
        {
            ClientMessenger messenger = getClientMessenger(20);
            // The element goes out as a coordinated object, so the comparison is made by the
            // request's receiver and only a boolean comes back.
            messenger.encodeCoordinatedObject(element);
            boolean result =  messenger.sendRequest().decodeBoolean();
            messenger.free();
            return result;
        } 
        else return super.representsSameThingAs(element);

    }

    public void setCaption(java.lang.String caption) 
    {
        if((coordinationState & 4) != 0) 
        {
            ClientMessenger messenger = getClientMessenger(21);
            messenger.encodeString(caption);
            messenger.sendRequest();
            messenger.free();
        } 
        else 
        {
            //now handle adding to transaction
            if(localId != 0) 
            {
                AbstractTransaction transaction = getTransaction();
                // Same ordering as setName: update sees the old caption in the field, the field is
                // then set, and commitStatement runs last.
                transaction.update(this, "caption", caption, "objectUpdated");
    
                //update the object
                this.caption = caption;
                transaction.commitStatement();
            }
            else 
            {
                this.caption = caption;
            }
        }

    }

    public void setDescription(java.lang.String description) 
    {
        if((coordinationState & 4) != 0) 
        {
            ClientMessenger messenger = getClientMessenger(22);
            messenger.encodeString(description);
            messenger.sendRequest();
            messenger.free();
        } 
        else 
        {
            //now handle adding to transaction
            if(localId != 0) 
            {
                AbstractTransaction transaction = getTransaction();
                // Same ordering as setName: update sees the old description in the field, the
                // field is then set, and commitStatement runs last.
                transaction.update(this, "description", description, "objectUpdated");
    
                //update the object
                this.description = description;
                transaction.commitStatement();
            } 
            else 
            {
                this.description = description;
            }
        }

    }

    public void setInstalled(boolean installed) 
    {
        if((coordinationState & 4) != 0) 
        {
            ClientMessenger messenger = getClientMessenger(23);
            messenger.encodeBoolean(installed);
            messenger.sendRequest();
            messenger.free();
        } 
        else 
        {
            //now handle adding to transaction
            if(localId != 0) 
            {
                AbstractTransaction transaction = getTransaction();
                // The primitive is boxed before being handed to update, which elsewhere receives
                // strings. setAvailability boxes with new Integer in the same way.
                transaction.update(this, "installed", new Boolean(installed), "objectUpdated");
    
                //update the object
                this.installed = installed;
                transaction.commitStatement();
            } 
            else 
            {
                this.installed = installed;
            }
        }

    }

    /**
     * The local path calls updateParentField rather than assigning primaryFacet, so no transaction
     * step appears in this method. setSuperelement and setBus do the same.
     */
    public void setPrimaryFacet(com.solvino.coordinator.systemMgr.ManagedSystemElement primaryFacet) 
    {
        if((coordinationState & 4) != 0) 
        {
            ClientMessenger messenger = getClientMessenger(24);
            messenger.encodeCoordinatedObject(primaryFacet);
            messenger.sendRequest();
            messenger.free();
        } 
        else updateParentField("primaryFacet",  primaryFacet);

    }

    public void setSuperelement(com.solvino.coordinator.systemMgr.ManagedSystemElement superelement) 
    {
        if((coordinationState & 4) != 0) 
        {
            ClientMessenger messenger = getClientMessenger(25);
            messenger.encodeCoordinatedObject(superelement);
            messenger.sendRequest();
            messenger.free();
        } 
        else updateParentField("superelement", superelement);

    }

    public int getAvailability() 
    {
        if((coordinationState & 4) != 0) 
        {
            ClientMessenger messenger = getClientMessenger(26);
            // The reply is read with decodeInteger, matching the int field returned on the local
            // path.
            int result = messenger.sendRequest().decodeInteger();
            messenger.free();
            return result;
        } 
        else {return availability;}

    }

    public com.solvino.coordinator.utilities.IdentitySet getTasks() 
    {
        if((coordinationState & 4) != 0) 
        {
            ClientMessenger messenger = getClientMessenger(27);
            com.solvino.coordinator.utilities.IdentitySet result =
                (com.solvino.coordinator.utilities.IdentitySet) messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        } 
        else return super.getTasks();
    }

    public boolean isInUse() 
    {
        if((coordinationState & 4) != 0) 
        {
            ClientMessenger messenger = getClientMessenger(28);
            boolean result =  messenger.sendRequest().decodeBoolean();
            messenger.free();
            return result;
        } 
        else return inUse;

    }

    public void setAvailability(int availability) 
    {
        if((coordinationState & 4) != 0) 
        {
            ClientMessenger messenger = getClientMessenger(29);
            // The int is sent with encodeInteger. Locally it is boxed as an Integer for the
            // transaction update.
            messenger.encodeInteger(availability);
            messenger.sendRequest();
            messenger.free();
        } 
        else 
        {
            //now handle adding to transaction
            if(localId != 0) 
            {
                AbstractTransaction transaction = getTransaction();
                transaction.update(this, "availability", new Integer(availability), "objectUpdated");
    
                //update the object
                this.availability = availability;
                transaction.commitStatement();
            } 
            else 
            {
                this.availability = availability;
            }
        }

    }

    public void setInUse(boolean inUse) 
    {
        if((coordinationState & 4) != 0) 
        {
            ClientMessenger messenger = getClientMessenger(30);
            messenger.encodeBoolean(inUse);
            messenger.sendRequest();
            messenger.free();
        } 
        else 
        {
            //now handle adding to transaction
            if(localId != 0) 
            {
                AbstractTransaction transaction = getTransaction();
                transaction.update(this, "inUse", new Boolean(inUse), "objectUpdated");
    
                //update the object
                this.inUse = inUse;
                transaction.commitStatement();
            } 
            else 
            {
                this.inUse = inUse;
            }
        }

    }


    // FIELDS
    public Bus getBus() 
    {
        // Overrides Connection.getBus. The local branch reads super.bus, the same field
        // Connection.getBus returns, while request 31 fetches it remotely.
        if((coordinationState & 4) != 0) 
        {
            ClientMessenger messenger = getClientMessenger(31);
            Bus result = (Bus) messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        } 
        else return super.bus;

    }

    public Device getDevice() 
    {
        if((coordinationState & 4) != 0) 
        {
            ClientMessenger messenger = getClientMessenger(32);
            Device result = (Device) messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        } 
        else return super.device;

    }

    /**
     * Bus goes through updateParentField while device goes through updateOneToOneField. This
     * matches the associations declared in Connection: bus pairs with the Bus side's connections,
     * and device with the Device side's connection.
     */
    public void setBus(Bus bus) 
    {
        if((coordinationState & 4) != 0) 
        {
            ClientMessenger messenger = getClientMessenger(33);
            messenger.encodeCoordinatedObject(bus);
            messenger.sendRequest();
            messenger.free();
        } 
        else updateParentField("bus", bus);

    }

    public void setDevice(Device device) 
    {
        if((coordinationState & 4) != 0) 
        {
            ClientMessenger messenger = getClientMessenger(34);
            messenger.encodeCoordinatedObject(device);
            messenger.sendRequest();
            messenger.free();
        } 
        else updateOneToOneField("device", device);

    }



    //STATE ABSTRACTION
    public void encodeState(TransportOutputStream stream) 
    {
        // Writes coordinationState first, then each attribute. decodeState reads them back in
        // exactly this order with matching types, so adding or moving a field needs the same
        // change in both methods.
        stream.encodeShort(coordinationState);
        stream.encodeString(name);
        stream.encodeString(description);
        stream.encodeString(caption);
        stream.encodeBoolean(installed);
        stream.encodeCoordinatedObject(superelement);
        stream.encodeCollection(subelements);
        stream.encodeCoordinatedObject(primaryFacet);
        stream.encodeCollection(subfacets);
        stream.encodeInteger(availability);
        stream.encodeBoolean(inUse);
        stream.encodeCollection(tasks);
        // The Device and Bus links are written as coordinated objects at the end of the stream.
        stream.encodeCoordinatedObject(super.device);
        stream.encodeCoordinatedObject(super.bus);

    }

    public void decodeState(TransportInputStream stream) 
    {
        // Decoding also overwrites coordinationState, so the bits that pick local or remote paths
        // afterwards come from the stream.
        coordinationState = stream.decodeShort();
        name = (java.lang.String) stream.decodeObject();
        description = (java.lang.String) stream.decodeObject();
        caption = (java.lang.String) stream.decodeObject();
        installed = stream.decodeBoolean();
        superelement = (com.solvino.coordinator.systemMgr.ManagedSystemElement) stream.decodeObject();
        subelements = (com.solvino.coordinator.utilities.IdentitySet) stream.decodeObject();
        primaryFacet = (com.solvino.coordinator.systemMgr.ManagedSystemElement) stream.decodeObject();
        subfacets = (com.solvino.coordinator.utilities.IdentitySet) stream.decodeObject();
        availability = stream.decodeInteger();
        inUse = stream.decodeBoolean();
        tasks = (com.solvino.coordinator.utilities.IdentitySet) stream.decodeObject();
        // Device and bus are read last, mirroring their position at the end of encodeState.
        super.device = (com.welralin.anyware.core.Device) stream.decodeObject();
        super.bus = (com.welralin.anyware.core.Bus) stream.decodeObject();

    }

    public boolean isCoordinated() 
    {
         // Reports true for this subclass whatever coordinationState holds.
         return true;
    }

    public void copyFrom(CoordinatedObject co) 
    {
        // Copies every attribute except coordinationState, so this object keeps its own local or
        // remote routing. co must be a ConnectionX, or this first cast throws ClassCastException.
        // The collections are shared by reference, and fields are read directly, so no remote
        // request is made for any of them.
        name = ((ConnectionX)co).name;
        description = ((ConnectionX)co).description;
        caption = ((ConnectionX)co).caption;
        installed = ((ConnectionX)co).installed;
        superelement = ((ConnectionX)co).superelement;
        subelements = ((ConnectionX)co).subelements;
        primaryFacet = ((ConnectionX)co).primaryFacet;
        subfacets = ((ConnectionX)co).subfacets;
        availability = ((ConnectionX)co).availability;
        inUse = ((ConnectionX)co).inUse;
        tasks = ((ConnectionX)co).tasks;
        super.device = ((ConnectionX)co).device;
        super.bus = ((ConnectionX)co).bus;

    }

    public static String[] getExportDescriptors() 
    {
        // Returns flat pairs of method name and argument type in JVM descriptor form. The two
        // getters take no argument and carry null, while each setter lists the single class it
        // takes. Only the bus and device accessors appear here.
        return new String[] {
"getBus", null,
"getDevice", null,
"setBus", "Lcom/welralin/anyware/core/Bus;",
"setDevice", "Lcom/welralin/anyware/core/Device;"
        };
    }


}
