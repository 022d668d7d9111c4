/*
 * Wraps CoordinatorBase so that each public operation either runs on this object or is forwarded
 * as a numbered request through a ClientMessenger, chosen by bits of coordinationState. A
 * forwarding method encodes its arguments onto the messenger, calls sendRequest, decodes any reply
 * from the stream that call returns, and only then calls free. Local setters record the change in
 * the current transaction when localId is nonzero and assign the field directly otherwise.
 * encodeState and decodeState move the whole field set across a transport stream in one fixed
 * order, and copyFrom copies the same fields from another instance.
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

/**
 * Two routing tests are used: the master-level operations and setActive forward when either bit
 * 0x4 or 0x8 is set, while the field getters, setters and lifecycle calls forward only when bit
 * 0x4 is set.
 */
public class CoordinatorBaseX extends CoordinatorBase {
  /**
   * Forwarded as request 0 when bit 0x4 or 0x8 is set. For example, a state of 0x8 gives 0x8 & 0xC
   * = 0x8, so this call goes remote, while getName, which tests 0x4 alone, gets 0x8 & 0x4 = 0 and
   * reads the local field.
   */
  public void deleteMaster() {
    try {
      if ((coordinationState & 0xC) != 0) {
        ClientMessenger messenger = getClientMessenger(0);
        // The request carries no arguments, and whatever reply it produces is not read.
        messenger.sendRequest();
        messenger.free();
      } else {
        super.deleteMaster();
      }
    } catch (Throwable thrown) {
      // Routing through rethrow lets checked exceptions from the messenger escape unchanged even
      // though the method declares none; the throw keyword only tells the compiler the method ends
      // here.
      throw rethrow(thrown);
    }
  }
  
  public void disableResourceCommits() {
    try {
      if ((coordinationState & 0xC) != 0) {
        ClientMessenger messenger = getClientMessenger(1);
        messenger.sendRequest();
        messenger.free();
      } else {
        super.disableResourceCommits();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }
  
  /**
   * Arguments are encoded in parameter order, the query ID and then the filter, as a coordinated
   * object.
   */
  public Sequence performQuery(String queryID, Filter queryFilter) {
    try {
      if ((coordinationState & 0xC) != 0) {
        ClientMessenger messenger = getClientMessenger(2);
        messenger.encodeString(queryID);
        messenger.encodeCoordinatedObject(queryFilter);
        // The reply is decoded as a plain Object and cast on return, so a reply that is not a
        // Sequence raises ClassCastException, while a null reply is returned as null.
        Object object = messenger.sendRequest().decodeObject();
        // The reply is fully decoded before free is called on the messenger.
        messenger.free();
        return (Sequence)object;
      } 
      return super.performQuery(queryID, queryFilter);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }
  
  public void purgeMaster() {
    try {
      if ((coordinationState & 0xC) != 0) {
        ClientMessenger messenger = getClientMessenger(3);
        messenger.sendRequest();
        messenger.free();
      } else {
        super.purgeMaster();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }
  
  public boolean storeMaster() {
    try {
      if ((coordinationState & 0xC) != 0) {
        ClientMessenger messenger = getClientMessenger(4);
        // The reply stream carries a single boolean, which is returned as the store result.
        boolean storeSucceeded = messenger.sendRequest().decodeBoolean();
        messenger.free();
        return storeSucceeded;
      } 
      return super.storeMaster();
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }
  
  /**
   * Uses request 5 rather than 4 so the remote side can tell this overload apart; the connection
   * travels as an encoded coordinated object.
   */
  public boolean storeMaster(DatabaseConnection connection) {
    try {
      if ((coordinationState & 0xC) != 0) {
        ClientMessenger messenger = getClientMessenger(5);
        messenger.encodeCoordinatedObject(connection);
        boolean storeSucceeded = messenger.sendRequest().decodeBoolean();
        messenger.free();
        return storeSucceeded;
      } 
      return super.storeMaster(connection);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }
  
  /**
   * Tests bit 0x4 alone, and on the local path reads the name field directly rather than calling a
   * superclass method.
   */
  public String privateGetName() {ClientMessenger messenger;
    try {
      if ((coordinationState & 0x4) != 0) {
        messenger = getClientMessenger(6);
        Object fieldValue = messenger.sendRequest().decodeObject();
        messenger.free();
        return (String)fieldValue;
      } 
      return name;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }
  
  public void setName(String s) {ClientMessenger messenger;AbstractTransaction transaction;
    try {
      if ((coordinationState & 0x4) != 0) {
        messenger = getClientMessenger(7);
        messenger.encodeString(s);
        messenger.sendRequest();
        messenger.free();
      } else if (localId != 0) {
        transaction = getTransaction();
        transaction.update(this, "name", s, "objectUpdated");
        name = s;
        transaction.commitStatement();
      } else {
        name = s;
      } 
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }
  
  /**
   * Remote reply or local field; no superclass call is involved on either path.
   */
  public String getCaption() {ClientMessenger messenger;
    try {
      if ((coordinationState & 0x4) != 0) {
        messenger = getClientMessenger(8);
        Object fieldValue = messenger.sendRequest().decodeObject();
        messenger.free();
        return (String)fieldValue;
      } 
      return caption;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }
  
  public String getDescription() {ClientMessenger messenger;
    try {
      if ((coordinationState & 0x4) != 0) {
        messenger = getClientMessenger(9);
        Object fieldValue = messenger.sendRequest().decodeObject();
        messenger.free();
        return (String)fieldValue;
      } 
      return description;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }
  
  /**
   * The local path delegates to the superclass instead of reading a field, unlike getPrimaryFacet.
   */
  public ManagedSystemElement getPhysicalFacet() {ClientMessenger messenger;
    try {
      if ((coordinationState & 0x4) != 0) {
        messenger = getClientMessenger(11);
        Object fieldValue = messenger.sendRequest().decodeObject();
        messenger.free();
        return (ManagedSystemElement)fieldValue;
      } 
      return super.getPhysicalFacet();
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }
  
  public ManagedSystemElement getPrimaryFacet() {ClientMessenger messenger;
    try {
      if ((coordinationState & 0x4) != 0) {
        messenger = getClientMessenger(12);
        Object fieldValue = messenger.sendRequest().decodeObject();
        messenger.free();
        return (ManagedSystemElement)fieldValue;
      } 
      return primaryFacet;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }
  
  public String getStatusDescription() {ClientMessenger messenger;
    try {
      if ((coordinationState & 0x4) != 0) {
        messenger = getClientMessenger(13);
        Object value = messenger.sendRequest().decodeObject();
        messenger.free();
        return (String)value;
      } 
      return super.getStatusDescription();
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }
  
  /**
   * Returns an IdentitySet, whereas the overload that takes a Class returns a Sequence.
   */
  public IdentitySet getSubelements() {ClientMessenger messenger;
    try {
      if ((coordinationState & 0x4) != 0) {
        messenger = getClientMessenger(14);
        Object fieldValue = messenger.sendRequest().decodeObject();
        messenger.free();
        return (IdentitySet)fieldValue;
      } 
      return super.getSubelements();
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }
  
  /**
   * The class argument is written with encodeClass, so the filtering by qualifyingClass happens
   * wherever the request is served.
   */
  public Sequence getSubelements(Class qualifyingClass) {ClientMessenger messenger;
    try {
      if ((coordinationState & 0x4) != 0) {
        messenger = getClientMessenger(15);
        messenger.encodeClass(qualifyingClass);
        Object fieldValue = messenger.sendRequest().decodeObject();
        messenger.free();
        return (Sequence)fieldValue;
      } 
      return super.getSubelements(qualifyingClass);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }
  
  public IdentitySet getSubfacets() {ClientMessenger messenger;
    try {
      if ((coordinationState & 0x4) != 0) {
        messenger = getClientMessenger(16);
        Object fieldValue = messenger.sendRequest().decodeObject();
        messenger.free();
        return (IdentitySet)fieldValue;
      } 
      return super.getSubfacets();
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }
  
  public ManagedSystemElement getSuperelement() {ClientMessenger messenger;
    try {
      if ((coordinationState & 0x4) != 0) {
        messenger = getClientMessenger(17);
        Object fieldValue = messenger.sendRequest().decodeObject();
        messenger.free();
        return (ManagedSystemElement)fieldValue;
      } 
      return superelement;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }
  
  /**
   * The boolean is decoded as a primitive, so no cast is needed, unlike the object-valued getters.
   */
  public boolean isInstalled() {ClientMessenger messenger;
    try {
      if ((coordinationState & 0x4) != 0) {
        messenger = getClientMessenger(18);
        boolean fieldValue = messenger.sendRequest().decodeBoolean();
        messenger.free();
        return fieldValue;
      } 
      return installed;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }
  
  /**
   * The remote path returns whatever TransactionEvent the reply decodes to; the local path leaves
   * the result to the superclass.
   */
  public TransactionEvent refreshMaster() {ClientMessenger messenger;
    try {
      if ((coordinationState & 0x4) != 0) {
        messenger = getClientMessenger(19);
        Object refreshEvent = messenger.sendRequest().decodeObject();
        messenger.free();
        return (TransactionEvent)refreshEvent;
      } 
      return super.refreshMaster();
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }
  
  /**
   * The other element is encoded as a coordinated object, and the comparison result comes back as
   * a boolean.
   */
  public boolean representsSameThingAs(ManagedSystemElement e) {ClientMessenger messenger;
    try {
      if ((coordinationState & 0x4) != 0) {
        messenger = getClientMessenger(20);
        messenger.encodeCoordinatedObject(e);
        boolean equalityTest = messenger.sendRequest().decodeBoolean();
        messenger.free();
        return equalityTest;
      } 
      return super.representsSameThingAs(e);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }
  
  public void setCaption(String s) {ClientMessenger messenger;AbstractTransaction transaction;
    try {
      if ((coordinationState & 0x4) != 0) {
        messenger = getClientMessenger(21);
        messenger.encodeString(s);
        messenger.sendRequest();
        messenger.free();
      } else if (localId != 0) {
        transaction = getTransaction();
        transaction.update(this, "caption", s, "objectUpdated");
        caption = s;
        transaction.commitStatement();
      } else {
        caption = s;
      } 
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }
  
  public void setDescription(String s) {ClientMessenger messenger;AbstractTransaction transaction;
    try {
      if ((coordinationState & 0x4) != 0) {
        messenger = getClientMessenger(22);
        messenger.encodeString(s);
        messenger.sendRequest();
        messenger.free();
      } else if (localId != 0) {
        transaction = getTransaction();
        transaction.update(this, "description", s, "objectUpdated");
        description = s;
        transaction.commitStatement();
      } else {
        description = s;
      } 
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }
  
  public void setInstalled(boolean newValue) {ClientMessenger messenger;AbstractTransaction transaction;
    try {
      if ((coordinationState & 0x4) != 0) {
        messenger = getClientMessenger(23);
        messenger.encodeBoolean(newValue);
        messenger.sendRequest();
        messenger.free();
      } else if (localId != 0) {
        transaction = getTransaction();
        // The primitive is boxed because update takes an object value, while the field itself
        // stays a primitive boolean.
        transaction.update(this, "installed", new Boolean(newValue), "objectUpdated");
        installed = newValue;
        transaction.commitStatement();
      } else {
        installed = newValue;
      } 
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }
  
  /**
   * Unlike the plain setters, the local path has no localId test and opens no transaction here; it
   * passes the field name and value to updateParentField.
   */
  public void setPrimaryFacet(ManagedSystemElement e) {ClientMessenger messenger;
    try {
      if ((coordinationState & 0x4) != 0) {
        messenger = getClientMessenger(24);
        messenger.encodeCoordinatedObject(e);
        messenger.sendRequest();
        messenger.free();
      } else {
        updateParentField("primaryFacet", e);
      } 
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }
  
  /**
   * Same local routing as setPrimaryFacet. The parameter shadows the superelement field, which is
   * reached only through the name passed to updateParentField.
   */
  public void setSuperelement(ManagedSystemElement superelement) {ClientMessenger messenger;
    try {
      if ((coordinationState & 0x4) != 0) {
        messenger = getClientMessenger(25);
        messenger.encodeCoordinatedObject(superelement);
        messenger.sendRequest();
        messenger.free();
      } else {
        updateParentField("superelement", superelement);
      } 
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }
  
  public int getAvailability() {
    try {
      if ((coordinationState & 0x4) != 0) {
        ClientMessenger messenger = getClientMessenger(26);
        // The integer is read with decodeInteger and returned as a primitive.
        int fieldValue = messenger.sendRequest().decodeInteger();
        messenger.free();
        return fieldValue;
      } 
      return availability;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }
  
  public IdentitySet getTasks() {
    try {
      if ((coordinationState & 0x4) != 0) {
        ClientMessenger messenger = getClientMessenger(27);
        Object fieldValue = messenger.sendRequest().decodeObject();
        messenger.free();
        return (IdentitySet)fieldValue;
      } 
      // The local result comes from the superclass, not straight from the tasks field that
      // encodeState writes.
      return super.getTasks();
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }
  
  public boolean isInUse() {
    try {
      if ((coordinationState & 0x4) != 0) {
        ClientMessenger messenger = getClientMessenger(28);
        boolean fieldValue = messenger.sendRequest().decodeBoolean();
        messenger.free();
        return fieldValue;
      } 
      return inUse;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }
  
  public void setAvailability(int newValue) {ClientMessenger messenger;AbstractTransaction transaction;
    try {
      if ((coordinationState & 0x4) != 0) {
        messenger = getClientMessenger(29);
        messenger.encodeInteger(newValue);
        messenger.sendRequest();
        messenger.free();
      } else if (localId != 0) {
        transaction = getTransaction();
        // The value is boxed to an Integer for update, mirroring the Boolean boxing used by the
        // boolean setters.
        transaction.update(this, "availability", new Integer(newValue), "objectUpdated");
        availability = newValue;
        transaction.commitStatement();
      } else {
        availability = newValue;
      } 
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }
  
  public void setInUse(boolean newValue) {ClientMessenger messenger;AbstractTransaction transaction;
    try {
      if ((coordinationState & 0x4) != 0) {
        messenger = getClientMessenger(30);
        messenger.encodeBoolean(newValue);
        messenger.sendRequest();
        messenger.free();
      } else if (localId != 0) {
        transaction = getTransaction();
        transaction.update(this, "inUse", new Boolean(newValue), "objectUpdated");
        inUse = newValue;
        transaction.commitStatement();
      } else {
        inUse = newValue;
      } 
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }
  
  /**
   * The reply is cast to String[], so the remote side must send an array of strings or the cast
   * fails.
   */
  public String[] getConfigurableAttributes() {ClientMessenger messenger;
    try {
      if ((coordinationState & 0x4) != 0) {
        messenger = getClientMessenger(31);
        Object attributeNames = messenger.sendRequest().decodeObject();
        messenger.free();
        return (String[])attributeNames;
      } 
      return super.getConfigurableAttributes();
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }
  
  public PluginType getType() {ClientMessenger messenger;
    try {
      if ((coordinationState & 0x4) != 0) {
        messenger = getClientMessenger(32);
        Object fieldValue = messenger.sendRequest().decodeObject();
        messenger.free();
        return (PluginType)fieldValue;
      } 
      return type;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }
  
  public boolean isEnabled() {ClientMessenger messenger;
    try {
      if ((coordinationState & 0x4) != 0) {
        messenger = getClientMessenger(33);
        boolean fieldValue = messenger.sendRequest().decodeBoolean();
        messenger.free();
        return fieldValue;
      } 
      return enabled;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }
  
  /**
   * Open, prepare, shutdown and startup all return a status string, taken from the remote reply
   * when bit 0x4 is set and from the superclass otherwise.
   */
  public String open() {ClientMessenger messenger;
    try {
      if ((coordinationState & 0x4) != 0) {
        messenger = getClientMessenger(34);
        Object openStatus = messenger.sendRequest().decodeObject();
        messenger.free();
        return (String)openStatus;
      } 
      return super.open();
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }
  
  public String prepare() {ClientMessenger messenger;
    try {
      if ((coordinationState & 0x4) != 0) {
        messenger = getClientMessenger(35);
        Object prepareStatus = messenger.sendRequest().decodeObject();
        messenger.free();
        return (String)prepareStatus;
      } 
      return super.prepare();
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }
  
  /**
   * Uses the wider 0xC test like the master-level operations. It has no transaction branch of its
   * own, because the local case goes entirely to the superclass.
   */
  public void setActive(boolean activeStatus) {ClientMessenger messenger;
    try {
      if ((coordinationState & 0xC) != 0) {
        messenger = getClientMessenger(36);
        messenger.encodeBoolean(activeStatus);
        messenger.sendRequest();
        messenger.free();
      } else {
        super.setActive(activeStatus);
      } 
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }
  
  public void setEnabled(boolean newValue) {ClientMessenger messenger;AbstractTransaction transaction;
    try {
      if ((coordinationState & 0x4) != 0) {
        messenger = getClientMessenger(37);
        messenger.encodeBoolean(newValue);
        messenger.sendRequest();
        messenger.free();
      } else if (localId != 0) {
        transaction = getTransaction();
        transaction.update(this, "enabled", new Boolean(newValue), "objectUpdated");
        enabled = newValue;
        transaction.commitStatement();
      } else {
        enabled = newValue;
      } 
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }
  
  /**
   * The parameter shadows the field, so the assignments need this.type; the remote path encodes
   * the value as a coordinated object.
   */
  public void setType(PluginType type) {ClientMessenger messenger;AbstractTransaction transaction;
    try {
      if ((coordinationState & 0x4) != 0) {
        messenger = getClientMessenger(38);
        messenger.encodeCoordinatedObject(type);
        messenger.sendRequest();
        messenger.free();
      } else if (localId != 0) {
        transaction = getTransaction();
        transaction.update(this, "type", type, "objectUpdated");
        this.type = type;
        transaction.commitStatement();
      } else {
        this.type = type;
      } 
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }
  
  public String shutdown() {ClientMessenger messenger;
    try {
      if ((coordinationState & 0x4) != 0) {
        messenger = getClientMessenger(39);
        Object shutdownStatus = messenger.sendRequest().decodeObject();
        messenger.free();
        return (String)shutdownStatus;
      } 
      return super.shutdown();
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }
  
  public String startup() {ClientMessenger messenger;
    try {
      if ((coordinationState & 0x4) != 0) {
        messenger = getClientMessenger(40);
        Object startupStatus = messenger.sendRequest().decodeObject();
        messenger.free();
        return (String)startupStatus;
      } 
      return super.startup();
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }
  
  /**
   * coordinationState is written first, as a short. Plain values use their typed encoders,
   * references to single elements use encodeCoordinatedObject, and the three sets use
   * encodeCollection. localId is not written.
   */
  public void encodeState(TransportOutputStream outputStream) {
    outputStream.encodeShort(coordinationState);
    outputStream.encodeString(name);
    outputStream.encodeString(description);
    outputStream.encodeString(caption);
    outputStream.encodeBoolean(installed);
    outputStream.encodeCoordinatedObject(superelement);
    outputStream.encodeCollection(subelements);
    outputStream.encodeCoordinatedObject(primaryFacet);
    outputStream.encodeCollection(subfacets);
    outputStream.encodeInteger(availability);
    outputStream.encodeBoolean(inUse);
    outputStream.encodeCollection(tasks);
    outputStream.encodeBoolean(enabled);
    outputStream.encodeCoordinatedObject(type);
  }
  
  /**
   * Reads the fields in exactly the order encodeState writes them, so changing the order in one
   * method without the other misaligns every later field.
   */
  public void decodeState(TransportInputStream inputStream) {
    // Restores the routing bits first, so the decoded object forwards or stays local just as the
    // encoded one did.
    coordinationState = inputStream.decodeShort();
    // The strings and object fields are read back through decodeObject and cast to their declared
    // types.
    name = (String)inputStream.decodeObject();
    description = (String)inputStream.decodeObject();
    caption = (String)inputStream.decodeObject();
    installed = inputStream.decodeBoolean();
    superelement = (ManagedSystemElement)inputStream.decodeObject();
    subelements = (IdentitySet)inputStream.decodeObject();
    primaryFacet = (ManagedSystemElement)inputStream.decodeObject();
    subfacets = (IdentitySet)inputStream.decodeObject();
    availability = inputStream.decodeInteger();
    inUse = inputStream.decodeBoolean();
    tasks = (IdentitySet)inputStream.decodeObject();
    enabled = inputStream.decodeBoolean();
    type = (PluginType)inputStream.decodeObject();
  }
  
  /**
   * Returns true unconditionally for every instance of this class, whatever its coordinationState.
   */
  public boolean isCoordinated() {
    return true;
  }
  
  /**
   * The cast throws ClassCastException for any other type. The sets and element references are
   * assigned by reference, so both objects share the same IdentitySet instances afterwards.
   * coordinationState and localId are left unchanged.
   */
  public void copyFrom(CoordinatedObject otherObject) {
    name = ((CoordinatorBaseX)otherObject).name;
    description = ((CoordinatorBaseX)otherObject).description;
    caption = ((CoordinatorBaseX)otherObject).caption;
    installed = ((CoordinatorBaseX)otherObject).installed;
    superelement = ((CoordinatorBaseX)otherObject).superelement;
    subelements = ((CoordinatorBaseX)otherObject).subelements;
    primaryFacet = ((CoordinatorBaseX)otherObject).primaryFacet;
    subfacets = ((CoordinatorBaseX)otherObject).subfacets;
    availability = ((CoordinatorBaseX)otherObject).availability;
    inUse = ((CoordinatorBaseX)otherObject).inUse;
    tasks = ((CoordinatorBaseX)otherObject).tasks;
    enabled = ((CoordinatorBaseX)otherObject).enabled;
    type = ((CoordinatorBaseX)otherObject).type;
  }
  
  /**
   * Always a fresh empty array, so callers get no export descriptors from this class.
   */
  public static String[] getExportDescriptors() {
    return new String[0];
  }
  
  // Rethrows any throwable, checked or not, without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is erased at runtime, so the original throwable is thrown unchanged, and the
    // RuntimeException return type is never actually produced.
    throw (T)thrown;
  }
}
