/*
 * Gives HostAgent two execution paths per call, chosen by bits of the inherited coordinationState:
 * the call is either shipped through a ClientMessenger or served by local fields and HostAgent's
 * own methods. A forwarded call always follows one sequence: obtain a messenger for a fixed
 * integer index, encode the arguments in parameter order, call sendRequest, decode the reply if
 * there is one, then call free. Local setters on an object with a nonzero localId register the
 * change on the current transaction before assigning and commit the statement afterwards, while
 * objects whose localId is 0 just assign. encodeState and decodeState are a matched pair over the
 * same field list that copyFrom also transfers. Throwables from either path leave through rethrow
 * unchanged.
 */
package com.solvino.coordinator.systemMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

// Coordinated HostAgent: while the coordination state bits are set, each call is
// forwarded through a ClientMessenger under its method index instead of running locally.
public class HostAgentX extends HostAgent {

    /**
     * Returns true unconditionally, so every instance of this class reports itself as coordinated
     * whatever the current coordinationState bits are; forwarding is still decided separately
     * inside each method by testing those bits.
     */
    public boolean isCoordinated() {
        return true;
    }

    /**
     * Transfers each state field from another instance by plain reference assignment, so the
     * collection fields (subelements, subfacets, tasks) end up shared by both objects rather than
     * duplicated, and a later change to one set is visible through both. coordinationState and
     * localId are left as they were. Each line casts obj, so passing anything other than a
     * HostAgentX fails with ClassCastException on the first assignment.
     */
    public void copyFrom(CoordinatedObject obj) {
          name = ((HostAgentX) obj).name;
          description = ((HostAgentX) obj).description;
          caption = ((HostAgentX) obj).caption;
          installed = ((HostAgentX) obj).installed;
          superelement = ((HostAgentX) obj).superelement;
          subelements = ((HostAgentX) obj).subelements;
          primaryFacet = ((HostAgentX) obj).primaryFacet;
          subfacets = ((HostAgentX) obj).subfacets;
          availability = ((HostAgentX) obj).availability;
          inUse = ((HostAgentX) obj).inUse;
          tasks = ((HostAgentX) obj).tasks;
          enabled = ((HostAgentX) obj).enabled;
          type = ((HostAgentX) obj).type;
          masterAgent = ((HostAgentX) obj).masterAgent;
    }

    /**
     * Writes coordinationState first and then every field in a fixed order. decodeState reads back
     * in exactly this order, so inserting, removing or reordering a field here must be mirrored
     * there, or every later value is read into the wrong field and the casts there start failing.
     */
    public void encodeState(TransportOutputStream stream) {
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
          stream.encodeBoolean(enabled);
          stream.encodeCoordinatedObject(type);
          stream.encodeBoolean(masterAgent);
    }

    /**
     * Inverse of encodeState. Strings, element references and collections come back through the
     * generic decodeObject and are cast to the declared field type, while the short, boolean and
     * int fields use their typed decoders. A stream written in a different order shows up as a
     * ClassCastException or a misassigned primitive here.
     */
    public void decodeState(TransportInputStream stream) {
          coordinationState = stream.decodeShort();
          name = (String) stream.decodeObject();
          description = (String) stream.decodeObject();
          caption = (String) stream.decodeObject();
          installed = stream.decodeBoolean();
          superelement = (com.solvino.coordinator.systemMgr.ManagedSystemElement) stream.decodeObject();
          subelements = (IdentitySet) stream.decodeObject();
          primaryFacet = (com.solvino.coordinator.systemMgr.ManagedSystemElement) stream.decodeObject();
          subfacets = (IdentitySet) stream.decodeObject();
          availability = stream.decodeInteger();
          inUse = stream.decodeBoolean();
          tasks = (IdentitySet) stream.decodeObject();
          enabled = stream.decodeBoolean();
          type = (com.solvino.coordinator.systemMgr.PluginType) stream.decodeObject();
          masterAgent = stream.decodeBoolean();
    }

    /**
     * Builds a flat array of name/signature pairs, where the signature is the parameter part of a
     * JVM type descriptor, for example "Ljava/lang/String;Z" for (String, boolean). Overloads such
     * as the two deleteFile entries share a name and are told apart only by that signature string.
     */
    public static String[] getExportDescriptors() {
          // name/signature pairs; methods without parameters leave their signature slot null
          String[] sig = new String[32];
          // i always points at the next free slot; a bare i++ skips the signature slot of a
          // parameterless method, leaving it null. The 16 pairs fill all 32 slots exactly, so
          // adding another pair requires enlarging the array, or the next write throws
          // ArrayIndexOutOfBoundsException.
          int i = 0;
          sig[i++] = "getConfigurableAttributes";
          i++;
          sig[i++] = "deleteFile";
          sig[i++] = "Lcom/solvino/coordinator/systemMgr/FileHandle;";
          sig[i++] = "deleteFile";
          sig[i++] = "Ljava/lang/String;";
          sig[i++] = "getAgentOn";
          sig[i++] = "Lcom/solvino/coordinator/systemMgr/HostSystem;";
          sig[i++] = "getFileContents";
          sig[i++] = "Lcom/solvino/coordinator/systemMgr/FileHandle;";
          sig[i++] = "getFilestamps";
          i++;
          sig[i++] = "getHost";
          i++;
          sig[i++] = "getProperty";
          sig[i++] = "Ljava/lang/String;Z";
          sig[i++] = "getScreenSize";
          i++;
          sig[i++] = "isFullAgent";
          i++;
          sig[i++] = "isMasterAgent";
          i++;
          sig[i++] = "putFileContents";
          sig[i++] = "Lcom/solvino/coordinator/systemMgr/FileHandle;";
          sig[i++] = "putFiles";
          sig[i++] = "Lcom/solvino/coordinator/utilities/Sequence;";
          sig[i++] = "runProcess";
          sig[i++] = "Lcom/solvino/coordinator/systemMgr/NodeSpec;Ljava/lang/String;";
          sig[i++] = "setFilespace";
          sig[i++] = "Lcom/solvino/coordinator/systemMgr/FileSpace;";
          sig[i++] = "setMasterAgent";
          sig[i++] = "Z";
          return sig;
    }

    /**
     * Tests mask 0xc, so the call is forwarded when bit 4 or bit 8 is set, unlike the accessors
     * further down that test only bit 4. With a state of 8, for example, 8 & 0xc is 8 and this
     * call goes remote, while 8 & 4 is 0 and getCaption reads its local field. No reply is
     * decoded; sendRequest is called only for its effect.
     */
    public void deleteMaster() {
          try {
            if ((coordinationState & 0xc) != 0) {
                ClientMessenger messenger = getClientMessenger(0);
                messenger.sendRequest();
                messenger.free();
                return;
            }
            else {
                super.deleteMaster();
                return;
            }
        } catch (java.lang.Throwable e) {
            // rethrow's return type lets this be written as a throw statement, so the method needs
            // no trailing return, but rethrow itself throws e; checked exceptions from either
            // branch therefore reach the caller as they are, not wrapped.
            throw rethrow(e);
        }
          } 

    /**
     * Same 0xc rule and shape as deleteMaster, under index 1 with no arguments and no reply;
     * locally it runs HostAgent's version.
     */
    public void disableResourceCommits() {
          try {
            if ((coordinationState & 0xc) != 0) {
                ClientMessenger messenger = getClientMessenger(1);
                messenger.sendRequest();
                messenger.free();
                return;
            }
            else {
                super.disableResourceCommits();
                return;
            }
        } catch (java.lang.Throwable e) {
            throw rethrow(e);
        }
          } 

    /**
     * Encodes query first and then filter, the order the receiving side must read them in. The
     * reply is decoded as a generic object and cast to Sequence, so a reply of another type fails
     * with ClassCastException here rather than at the caller.
     */
    public Sequence performQuery(java.lang.String query, Filter filter) {
          try {
            if ((coordinationState & 0xc) != 0) {
                ClientMessenger messenger = getClientMessenger(2);
                messenger.encodeString(query);
                messenger.encodeCoordinatedObject(filter);
                java.lang.Object result = messenger.sendRequest().decodeObject();
                messenger.free();
                return (Sequence) result;
            }
            else {
                return super.performQuery(query, filter);
            }
        } catch (java.lang.Throwable e) {
            throw rethrow(e);
        }
          } 

    /**
     * Same 0xc forwarding rule as the other master operations, under index 3, with no arguments
     * and no reply.
     */
    public void purgeMaster() {
          try {
            if ((coordinationState & 0xc) != 0) {
                ClientMessenger messenger = getClientMessenger(3);
                messenger.sendRequest();
                messenger.free();
                return;
            }
            else {
                super.purgeMaster();
                return;
            }
        } catch (java.lang.Throwable e) {
            throw rethrow(e);
        }
          } 

    /**
     * The boolean reply is read directly from the stream returned by sendRequest; like every
     * method here, it finishes reading the reply before free releases the messenger.
     */
    public boolean storeMaster() {
          try {
            if ((coordinationState & 0xc) != 0) {
                ClientMessenger messenger = getClientMessenger(4);
                boolean result = messenger.sendRequest().decodeBoolean();
                messenger.free();
                return result;
            }
            else {
                return super.storeMaster();
            }
        } catch (java.lang.Throwable e) {
            throw rethrow(e);
        }
          } 

    /**
     * Overload taking an explicit connection. Its index 5, distinct from the 4 of the
     * parameterless form, is all that separates the two overloads on the wire, and the connection
     * travels as a coordinated object.
     */
    public boolean storeMaster(DatabaseConnection connection) {
          try {
            if ((coordinationState & 0xc) != 0) {
                ClientMessenger messenger = getClientMessenger(5);
                messenger.encodeCoordinatedObject(connection);
                boolean result = messenger.sendRequest().decodeBoolean();
                messenger.free();
                return result;
            }
            else {
                return super.storeMaster(connection);
            }
        } catch (java.lang.Throwable e) {
            throw rethrow(e);
        }
          } 

      /**
       * Only bit 4 sends this read away; otherwise it returns the name field directly without
       * going through HostAgent. The reply is cast to String, so a null reply passes through as
       * null.
       */
      public java.lang.String privateGetName() {
          try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(6);
                java.lang.Object result = messenger.sendRequest().decodeObject();
                messenger.free();
                return (java.lang.String) result;
            }
            else {
                return name;
            }
        } catch (java.lang.Throwable e) {
            throw rethrow(e);
        }
          } 
    /**
     * Three cases. If bit 4 is set, the new value goes out under index 7. Otherwise, with a
     * nonzero localId, the transaction gets an update of property "name" with event
     * "objectUpdated" before the field changes, and commitStatement runs after it. With localId 0
     * the field is simply assigned and no transaction is touched.
     */
    public void setName(java.lang.String value) {
          try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(7);
                messenger.encodeString(value);
                messenger.sendRequest();
                messenger.free();
                return;
            }
            else if (localId != 0) {
                  AbstractTransaction transaction = getTransaction();
                  // The update is registered while the field still holds the previous value, and
                  // the field is assigned before commitStatement, so the commit sees the new value
                  // in place.
                  transaction.update(this, "name", value, "objectUpdated");
                  name = value;
                  transaction.commitStatement();
                  return;
            }
            else {
                name = value;
                return;
            }
        } catch (java.lang.Throwable e) {
            throw rethrow(e);
        }
          } 

    /**
     * Index 8 when bit 4 is set; otherwise returns the caption field directly.
     */
    public java.lang.String getCaption() {
          try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(8);
                java.lang.Object result = messenger.sendRequest().decodeObject();
                messenger.free();
                return (java.lang.String) result;
            }
            else {
                return caption;
            }
        } catch (java.lang.Throwable e) {
            throw rethrow(e);
        }
          } 
    /**
     * Forwarded under index 19 with the reply cast to TransactionEvent; locally HostAgent's
     * refreshMaster supplies the event. This uses mask 4, unlike the master operations above that
     * use 0xc.
     */
    public TransactionEvent refreshMaster() {
          try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(19);
                java.lang.Object result = messenger.sendRequest().decodeObject();
                messenger.free();
                return (TransactionEvent) result;
            }
            else {
                return super.refreshMaster();
            }
        } catch (java.lang.Throwable e) {
            throw rethrow(e);
        }
          } 

    /**
     * The other element is encoded as a coordinated object so the comparison is made on the
     * receiving side; locally the inherited comparison decides. A null argument is encoded as it
     * is.
     */
    public boolean representsSameThingAs(com.solvino.coordinator.systemMgr.ManagedSystemElement other) {
          try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(20);
                messenger.encodeCoordinatedObject(other);
                boolean result = messenger.sendRequest().decodeBoolean();
                messenger.free();
                return result;
            }
            else {
                return super.representsSameThingAs(other);
            }
        } catch (java.lang.Throwable e) {
            throw rethrow(e);
        }
          } 
    /**
     * Same three-way setter scheme as setName, under index 21, with the transaction property
     * "caption". The getter uses index 8, so the read and write indices are kept separately.
     */
    public void setCaption(java.lang.String value) {
          try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(21);
                messenger.encodeString(value);
                messenger.sendRequest();
                messenger.free();
                return;
            }
            else if (localId != 0) {
                  AbstractTransaction transaction = getTransaction();
                  transaction.update(this, "caption", value, "objectUpdated");
                  caption = value;
                  transaction.commitStatement();
                  return;
            }
            else {
                caption = value;
                return;
            }
        } catch (java.lang.Throwable e) {
            throw rethrow(e);
        }
          } 

    /**
     * Index 9 when bit 4 is set; otherwise returns the description field directly.
     */
    public java.lang.String getDescription() {
          try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(9);
                java.lang.Object result = messenger.sendRequest().decodeObject();
                messenger.free();
                return (java.lang.String) result;
            }
            else {
                return description;
            }
        } catch (java.lang.Throwable e) {
            throw rethrow(e);
        }
          } 
    /**
     * Same three-way setter scheme as setName, under index 22, with the transaction property
     * "description".
     */
    public void setDescription(java.lang.String value) {
          try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(22);
                messenger.encodeString(value);
                messenger.sendRequest();
                messenger.free();
                return;
            }
            else if (localId != 0) {
                  AbstractTransaction transaction = getTransaction();
                  transaction.update(this, "description", value, "objectUpdated");
                  description = value;
                  transaction.commitStatement();
                  return;
            }
            else {
                description = value;
                return;
            }
        } catch (java.lang.Throwable e) {
            throw rethrow(e);
        }
          } 

    /**
     * Unlike getPrimaryFacet, which reads a field, the local path here delegates to HostAgent,
     * because this class keeps no physical-facet field of its own.
     */
    public com.solvino.coordinator.systemMgr.ManagedSystemElement getPhysicalFacet() {
          try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(11);
                java.lang.Object result = messenger.sendRequest().decodeObject();
                messenger.free();
                return (com.solvino.coordinator.systemMgr.ManagedSystemElement) result;
            }
            else {
                return super.getPhysicalFacet();
            }
        } catch (java.lang.Throwable e) {
            throw rethrow(e);
        }
          } 

    /**
     * Index 12 when bit 4 is set; otherwise returns the primaryFacet field as stored.
     */
    public com.solvino.coordinator.systemMgr.ManagedSystemElement getPrimaryFacet() {
          try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(12);
                java.lang.Object result = messenger.sendRequest().decodeObject();
                messenger.free();
                return (com.solvino.coordinator.systemMgr.ManagedSystemElement) result;
            }
            else {
                return primaryFacet;
            }
        } catch (java.lang.Throwable e) {
            throw rethrow(e);
        }
          } 

    /**
     * Index 13 remotely; locally the description comes from HostAgent rather than from a field
     * here.
     */
    public java.lang.String getStatusDescription() {
          try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(13);
                java.lang.Object result = messenger.sendRequest().decodeObject();
                messenger.free();
                return (java.lang.String) result;
            }
            else {
                return super.getStatusDescription();
            }
        } catch (java.lang.Throwable e) {
            throw rethrow(e);
        }
          } 

    /**
     * Parameterless overload under index 14, returning the whole set; the local path calls
     * HostAgent instead of returning the subelements field directly.
     */
    public IdentitySet getSubelements() {
          try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(14);
                java.lang.Object result = messenger.sendRequest().decodeObject();
                messenger.free();
                return (IdentitySet) result;
            }
            else {
                return super.getSubelements();
            }
        } catch (java.lang.Throwable e) {
            throw rethrow(e);
        }
          } 

    /**
     * The class argument is sent with encodeClass. The reply is a Sequence rather than the
     * IdentitySet of the parameterless overload, and the two overloads use separate indices, 15
     * and 14.
     */
    public Sequence getSubelements(java.lang.Class elementClass) {
          try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(15);
                messenger.encodeClass(elementClass);
                java.lang.Object result = messenger.sendRequest().decodeObject();
                messenger.free();
                return (Sequence) result;
            }
            else {
                return super.getSubelements(elementClass);
            }
        } catch (java.lang.Throwable e) {
            throw rethrow(e);
        }
          } 

    /**
     * Index 16 remotely; locally HostAgent's getSubfacets supplies the set.
     */
    public IdentitySet getSubfacets() {
          try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(16);
                java.lang.Object result = messenger.sendRequest().decodeObject();
                messenger.free();
                return (IdentitySet) result;
            }
            else {
                return super.getSubfacets();
            }
        } catch (java.lang.Throwable e) {
            throw rethrow(e);
        }
          } 

    /**
     * Index 17 remotely; locally returns the superelement field directly.
     */
    public com.solvino.coordinator.systemMgr.ManagedSystemElement getSuperelement() {
          try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(17);
                java.lang.Object result = messenger.sendRequest().decodeObject();
                messenger.free();
                return (com.solvino.coordinator.systemMgr.ManagedSystemElement) result;
            }
            else {
                return superelement;
            }
        } catch (java.lang.Throwable e) {
            throw rethrow(e);
        }
          } 

    /**
     * Same three-way setter scheme as setName, under index 23, with the transaction property
     * "installed".
     */
    public void setInstalled(boolean value) {
          try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(23);
                messenger.encodeBoolean(value);
                messenger.sendRequest();
                messenger.free();
                return;
            }
            else if (localId != 0) {
                  AbstractTransaction transaction = getTransaction();
                  // The primitive is handed to the transaction as a Boolean object, the same way
                  // setInUse, setEnabled and setMasterAgent pass their flags.
                  transaction.update(this, "installed", new java.lang.Boolean(value), "objectUpdated");
                  installed = value;
                  transaction.commitStatement();
                  return;
            }
            else {
                installed = value;
                return;
            }
        } catch (java.lang.Throwable e) {
            throw rethrow(e);
        }
          } 
    /**
     * Has no localId branch: the local path passes the property name "primaryFacet" and the new
     * value to updateParentField, so any transaction handling for this field happens there.
     */
    public void setPrimaryFacet(com.solvino.coordinator.systemMgr.ManagedSystemElement value) {
          try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(24);
                messenger.encodeCoordinatedObject(value);
                messenger.sendRequest();
                messenger.free();
                return;
            }
            else {
                updateParentField("primaryFacet", value);
                return;
            }
        } catch (java.lang.Throwable e) {
            throw rethrow(e);
        }
          } 

    /**
     * Same as setPrimaryFacet, using updateParentField with "superelement", under index 25 when
     * forwarded.
     */
    public void setSuperelement(com.solvino.coordinator.systemMgr.ManagedSystemElement value) {
          try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(25);
                messenger.encodeCoordinatedObject(value);
                messenger.sendRequest();
                messenger.free();
                return;
            }
            else {
                updateParentField("superelement", value);
                return;
            }
        } catch (java.lang.Throwable e) {
            throw rethrow(e);
        }
          } 

    /**
     * Index 26; the reply is read with decodeInteger, matching the int returned locally from the
     * availability field.
     */
    public int getAvailability() {
          try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(26);
                int result = messenger.sendRequest().decodeInteger();
                messenger.free();
                return result;
            }
            else {
                return availability;
            }
        } catch (java.lang.Throwable e) {
            throw rethrow(e);
        }
          } 
    /**
     * Same three-way setter scheme as setName, under index 29; the transaction records the value
     * as an Integer object.
     */
    public void setAvailability(int value) {
          try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(29);
                messenger.encodeInteger(value);
                messenger.sendRequest();
                messenger.free();
                return;
            }
            else if (localId != 0) {
                  AbstractTransaction transaction = getTransaction();
                  transaction.update(this, "availability", new java.lang.Integer(value), "objectUpdated");
                  availability = value;
                  transaction.commitStatement();
                  return;
            }
            else {
                availability = value;
                return;
            }
        } catch (java.lang.Throwable e) {
            throw rethrow(e);
        }
          } 

    /**
     * Index 27 remotely; locally HostAgent's getTasks supplies the set.
     */
    public IdentitySet getTasks() {
          try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(27);
                java.lang.Object result = messenger.sendRequest().decodeObject();
                messenger.free();
                return (IdentitySet) result;
            }
            else {
                return super.getTasks();
            }
        } catch (java.lang.Throwable e) {
            throw rethrow(e);
        }
          } 

    /**
     * Index 28 remotely; locally returns the inUse field.
     */
    public boolean isInUse() {
          try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(28);
                boolean result = messenger.sendRequest().decodeBoolean();
                messenger.free();
                return result;
            }
            else {
                return inUse;
            }
        } catch (java.lang.Throwable e) {
            throw rethrow(e);
        }
          } 
    /**
     * Same three-way setter scheme as setName, under index 30, with the transaction property
     * "inUse".
     */
    public void setInUse(boolean value) {
          try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(30);
                messenger.encodeBoolean(value);
                messenger.sendRequest();
                messenger.free();
                return;
            }
            else if (localId != 0) {
                  AbstractTransaction transaction = getTransaction();
                  transaction.update(this, "inUse", new java.lang.Boolean(value), "objectUpdated");
                  inUse = value;
                  transaction.commitStatement();
                  return;
            }
            else {
                inUse = value;
                return;
            }
        } catch (java.lang.Throwable e) {
            throw rethrow(e);
        }
          } 


    /**
     * Index 18 remotely; locally returns the installed field.
     */
    public boolean isInstalled() {
          try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(18);
                boolean result = messenger.sendRequest().decodeBoolean();
                messenger.free();
                return result;
            }
            else {
                return installed;
            }
        } catch (java.lang.Throwable e) {
            throw rethrow(e);
        }
          } 


    /**
     * Index 41; the reply is cast to String[], so the receiving side must return an array object
     * or a ClassCastException is thrown here.
     */
    public java.lang.String[] getConfigurableAttributes() {
          try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(41);
                java.lang.Object result = messenger.sendRequest().decodeObject();
                messenger.free();
                return (java.lang.String[]) result;
            }
            else {
                return super.getConfigurableAttributes();
            }
        } catch (java.lang.Throwable e) {
            throw rethrow(e);
        }
          } 
    /**
     * Index 32 remotely; locally returns the type field.
     */
    public com.solvino.coordinator.systemMgr.PluginType getType() {
          try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(32);
                java.lang.Object result = messenger.sendRequest().decodeObject();
                messenger.free();
                return (com.solvino.coordinator.systemMgr.PluginType) result;
            }
            else {
                return type;
            }
        } catch (java.lang.Throwable e) {
            throw rethrow(e);
        }
          } 

    /**
     * Index 33 remotely; locally returns the enabled field.
     */
    public boolean isEnabled() {
          try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(33);
                boolean result = messenger.sendRequest().decodeBoolean();
                messenger.free();
                return result;
            }
            else {
                return enabled;
            }
        } catch (java.lang.Throwable e) {
            throw rethrow(e);
        }
          } 
    /**
     * Index 34; the String result comes either from the reply or from HostAgent's open.
     */
    public java.lang.String open() {
          try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(34);
                java.lang.Object result = messenger.sendRequest().decodeObject();
                messenger.free();
                return (java.lang.String) result;
            }
            else {
                return super.open();
            }
        } catch (java.lang.Throwable e) {
            throw rethrow(e);
        }
          } 

    /**
     * Index 35; the String result comes either from the reply or from HostAgent's prepare.
     */
    public java.lang.String prepare() {
          try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(35);
                java.lang.Object result = messenger.sendRequest().decodeObject();
                messenger.free();
                return (java.lang.String) result;
            }
            else {
                return super.prepare();
            }
        } catch (java.lang.Throwable e) {
            throw rethrow(e);
        }
          } 
    /**
     * Uses mask 0xc, so it is forwarded even when only bit 8 is set. The parameter named enabled
     * shadows the field of that name; only the parameter is sent or passed on, and this method
     * never assigns the field.
     */
    public void setActive(boolean enabled) {
          try {
            if ((coordinationState & 0xc) != 0) {
                ClientMessenger messenger = getClientMessenger(36);
                messenger.encodeBoolean(enabled);
                messenger.sendRequest();
                messenger.free();
                return;
            }
            else {
                super.setActive(enabled);
                return;
            }
        } catch (java.lang.Throwable e) {
            throw rethrow(e);
        }
          } 


    /**
     * Same three-way setter scheme as setName, under index 37, with the transaction property
     * "enabled".
     */
    public void setEnabled(boolean value) {
          try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(37);
                messenger.encodeBoolean(value);
                messenger.sendRequest();
                messenger.free();
                return;
            }
            else if (localId != 0) {
                  AbstractTransaction transaction = getTransaction();
                  transaction.update(this, "enabled", new java.lang.Boolean(value), "objectUpdated");
                  enabled = value;
                  transaction.commitStatement();
                  return;
            }
            else {
                enabled = value;
                return;
            }
        } catch (java.lang.Throwable e) {
            throw rethrow(e);
        }
          } 

    /**
     * Same three-way setter scheme as setName, under index 38. The PluginType is sent as a
     * coordinated object and given to the transaction as it is, with no boxing.
     */
    public void setType(com.solvino.coordinator.systemMgr.PluginType value) {
          try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(38);
                messenger.encodeCoordinatedObject(value);
                messenger.sendRequest();
                messenger.free();
                return;
            }
            else if (localId != 0) {
                  AbstractTransaction transaction = getTransaction();
                  transaction.update(this, "type", value, "objectUpdated");
                  type = value;
                  transaction.commitStatement();
                  return;
            }
            else {
                type = value;
                return;
            }
        } catch (java.lang.Throwable e) {
            throw rethrow(e);
        }
          } 

    /**
     * Index 39; the String result comes either from the reply or from HostAgent's shutdown.
     */
    public java.lang.String shutdown() {
          try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(39);
                java.lang.Object result = messenger.sendRequest().decodeObject();
                messenger.free();
                return (java.lang.String) result;
            }
            else {
                return super.shutdown();
            }
        } catch (java.lang.Throwable e) {
            throw rethrow(e);
        }
          } 
    /**
     * Index 40; the String result comes either from the reply or from HostAgent's startup.
     */
    public java.lang.String startup() {
          try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(40);
                java.lang.Object result = messenger.sendRequest().decodeObject();
                messenger.free();
                return (java.lang.String) result;
            }
            else {
                return super.startup();
            }
        } catch (java.lang.Throwable e) {
            throw rethrow(e);
        }
          } 

    /**
     * FileHandle overload under index 42, with no reply decoded.
     */
    public void deleteFile(com.solvino.coordinator.systemMgr.FileHandle file) {
          try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(42);
                messenger.encodeCoordinatedObject(file);
                messenger.sendRequest();
                messenger.free();
                return;
            }
            else {
                super.deleteFile(file);
                return;
            }
        } catch (java.lang.Throwable e) {
            throw rethrow(e);
        }
          } 

    /**
     * String overload under index 43, returning a boolean. The parameter name shadows the agent's
     * name field, so the file name, not the agent name, is what gets sent or passed on.
     */
    public boolean deleteFile(java.lang.String name) {
          try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(43);
                messenger.encodeString(name);
                boolean result = messenger.sendRequest().decodeBoolean();
                messenger.free();
                return result;
            }
            else {
                return super.deleteFile(name);
            }
        } catch (java.lang.Throwable e) {
            throw rethrow(e);
        }
          } 

    /**
     * The host is encoded as a coordinated object and the reply cast to HostAgent.
     */
    public com.solvino.coordinator.systemMgr.HostAgent getAgentOn(com.solvino.coordinator.systemMgr.HostSystem host) {
          try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(44);
                messenger.encodeCoordinatedObject(host);
                java.lang.Object result = messenger.sendRequest().decodeObject();
                messenger.free();
                return (com.solvino.coordinator.systemMgr.HostAgent) result;
            }
            else {
                return super.getAgentOn(host);
            }
        } catch (java.lang.Throwable e) {
            throw rethrow(e);
        }
          } 
    /**
     * Index 45; the reply is cast to byte[], so the receiving side must send the contents as a
     * single byte-array object.
     */
    public byte[] getFileContents(com.solvino.coordinator.systemMgr.FileHandle file) {
          try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(45);
                messenger.encodeCoordinatedObject(file);
                java.lang.Object result = messenger.sendRequest().decodeObject();
                messenger.free();
                return (byte[]) result;
            }
            else {
                return super.getFileContents(file);
            }
        } catch (java.lang.Throwable e) {
            throw rethrow(e);
        }
          } 
    /**
     * Index 46 remotely; locally HostAgent's getFilestamps supplies the Sequence.
     */
    public com.solvino.coordinator.utilities.Sequence getFilestamps() {
          try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(46);
                java.lang.Object result = messenger.sendRequest().decodeObject();
                messenger.free();
                return (com.solvino.coordinator.utilities.Sequence) result;
            }
            else {
                return super.getFilestamps();
            }
        } catch (java.lang.Throwable e) {
            throw rethrow(e);
        }
          } 

    /**
     * Index 47 remotely; locally HostAgent's getHost supplies the result.
     */
    public com.solvino.coordinator.systemMgr.HostSystem getHost() {
          try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(47);
                java.lang.Object result = messenger.sendRequest().decodeObject();
                messenger.free();
                return (com.solvino.coordinator.systemMgr.HostSystem) result;
            }
            else {
                return super.getHost();
            }
        } catch (java.lang.Throwable e) {
            throw rethrow(e);
        }
          } 

    /**
     * Encodes name and then the system flag, in parameter order. As in deleteFile, the parameter
     * name shadows the field, so the property key is what travels.
     */
    public java.lang.String getProperty(java.lang.String name, boolean system) {
          try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(48);
                messenger.encodeString(name);
                messenger.encodeBoolean(system);
                java.lang.Object result = messenger.sendRequest().decodeObject();
                messenger.free();
                return (java.lang.String) result;
            }
            else {
                return super.getProperty(name, system);
            }
        } catch (java.lang.Throwable e) {
            throw rethrow(e);
        }
          } 
    /**
     * Index 49; the reply is decoded as a whole java.awt.Dimension object rather than as separate
     * width and height values.
     */
    public java.awt.Dimension getScreenSize() {
          try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(49);
                java.lang.Object result = messenger.sendRequest().decodeObject();
                messenger.free();
                return (java.awt.Dimension) result;
            }
            else {
                return super.getScreenSize();
            }
        } catch (java.lang.Throwable e) {
            throw rethrow(e);
        }
          } 

    /**
     * Index 50 remotely; locally HostAgent's isFullAgent decides.
     */
    public boolean isFullAgent() {
          try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(50);
                boolean result = messenger.sendRequest().decodeBoolean();
                messenger.free();
                return result;
            }
            else {
                return super.isFullAgent();
            }
        } catch (java.lang.Throwable e) {
            throw rethrow(e);
        }
          } 
    /**
     * Index 51 remotely; locally returns the masterAgent field directly.
     */
    public boolean isMasterAgent() {
          try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(51);
                boolean result = messenger.sendRequest().decodeBoolean();
                messenger.free();
                return result;
            }
            else {
                return masterAgent;
            }
        } catch (java.lang.Throwable e) {
            throw rethrow(e);
        }
          } 


    /**
     * Index 52, with the handle encoded as a coordinated object and no reply decoded.
     */
    public void putFileContents(com.solvino.coordinator.systemMgr.FileHandle file) {
          try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(52);
                messenger.encodeCoordinatedObject(file);
                messenger.sendRequest();
                messenger.free();
                return;
            }
            else {
                super.putFileContents(file);
                return;
            }
        } catch (java.lang.Throwable e) {
            throw rethrow(e);
        }
          } 

    /**
     * The sequence is written with encodeCollection rather than encodeCoordinatedObject, the same
     * encoder encodeState uses for collection fields.
     */
    public void putFiles(com.solvino.coordinator.utilities.Sequence filestamps) {
          try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(53);
                messenger.encodeCollection(filestamps);
                messenger.sendRequest();
                messenger.free();
                return;
            }
            else {
                super.putFiles(filestamps);
                return;
            }
        } catch (java.lang.Throwable e) {
            throw rethrow(e);
        }
          } 

    /**
     * node is encoded first, then command. The receiver must read them in that order.
     */
    public com.solvino.coordinator.systemMgr.ProcessHandle runProcess(com.solvino.coordinator.systemMgr.NodeSpec node, java.lang.String command) {
          // Forwarded under index 54 when bit 4 is set, with the reply cast to ProcessHandle;
          // otherwise HostAgent's runProcess handles the call.
          try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(54);
                messenger.encodeCoordinatedObject(node);
                messenger.encodeString(command);
                java.lang.Object result = messenger.sendRequest().decodeObject();
                messenger.free();
                return (com.solvino.coordinator.systemMgr.ProcessHandle) result;
            }
            else {
                return super.runProcess(node, command);
            }
        } catch (java.lang.Throwable e) {
            throw rethrow(e);
        }
          } 
    /**
     * Uses mask 0xc like setActive and the master operations, so a state with only bit 8 set still
     * forwards it.
     */
    public void setFilespace(com.solvino.coordinator.systemMgr.FileSpace filespace) {
          try {
            if ((coordinationState & 0xc) != 0) {
                ClientMessenger messenger = getClientMessenger(55);
                messenger.encodeCoordinatedObject(filespace);
                messenger.sendRequest();
                messenger.free();
                return;
            }
            else {
                super.setFilespace(filespace);
                return;
            }
        } catch (java.lang.Throwable e) {
            throw rethrow(e);
        }
          } 


    /**
     * The parameter shadows the field, which is why the assignments use this.masterAgent; a bare
     * masterAgent there would only reassign the parameter. The rest follows setName's scheme,
     * under index 56.
     */
    public void setMasterAgent(boolean masterAgent) {
          try {
            if ((coordinationState & 4) != 0) {
                ClientMessenger messenger = getClientMessenger(56);
                messenger.encodeBoolean(masterAgent);
                messenger.sendRequest();
                messenger.free();
                return;
            }
            else if (localId != 0) {
                  AbstractTransaction transaction = getTransaction();
                  transaction.update(this, "masterAgent", new java.lang.Boolean(masterAgent), "objectUpdated");
                  this.masterAgent = masterAgent;
                  transaction.commitStatement();
                  return;
            }
            else {
                this.masterAgent = masterAgent;
                return;
            }
        } catch (java.lang.Throwable e) {
            throw rethrow(e);
        }
          } 

    /**
     * E is inferred as RuntimeException at each call site, so the unchecked cast lets any
     * Throwable, checked or not, propagate without being declared or wrapped. The method never
     * returns normally; its return type exists only so callers can write throw rethrow(e).
     */
    private static <E extends java.lang.Throwable> java.lang.RuntimeException rethrow(java.lang.Throwable e) throws E {
          throw (E) e;
    } }
