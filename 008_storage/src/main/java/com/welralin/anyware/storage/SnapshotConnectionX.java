/*
 * Adds a dispatch layer on top of SnapshotConnection: each re-declared member tests bits of the
 * inherited coordinationState and either forwards the call through a ClientMessenger or does the
 * work on this object. A forwarded call gets a messenger by its own index, encodes its arguments,
 * sends the request, decodes any result from the stream that sendRequest returns and then frees
 * the messenger. A local setter, when localId is non-zero, records the change with the current
 * transaction, assigns the field and commits the statement; with localId zero it only assigns.
 * encodeState, decodeState and copyFrom move the field set between instances, and
 * getExportDescriptors lists the snapshot-specific accessors by name and parameter descriptor.
 */
package com.welralin.anyware.storage;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;

/**
 * Coordinated extension of SnapshotConnection.  When the coordination
 *  state flags are set, each re-declared member forwards its call
 *  through a ClientMessenger; otherwise it acts on the local object.
 *
 * @see SnapshotConnection
 */

public class SnapshotConnectionX extends com.welralin.anyware.storage.SnapshotConnection {
  /**
   * Does no initialisation of its own; field values come from the superclass or later from
   * decodeState or copyFrom.
   */
  public SnapshotConnectionX()
  { }

  /**
   * The mask 0xc tests bits 4 and 8 together, so this and the next five master operations are
   * forwarded when either bit is set, while most accessors further down test bit 4 alone. For
   * example, with coordinationState equal to 8, deleteMaster is forwarded but getCaption reads the
   * local caption field. Index 0 carries no arguments and no reply is read.
   */
  public void deleteMaster() {
      if ((coordinationState & 0xc) != 0) {
	  ClientMessenger cm = getClientMessenger(0);
	  cm.sendRequest();
	  cm.free();
      } else 
	  super.deleteMaster();
    }

  /**
   * Same shape as deleteMaster with index 1: no arguments are sent and the request's reply stream
   * is ignored.
   */
  public void disableResourceCommits() {
      if ((coordinationState & 0xc) != 0) {
	  ClientMessenger cm = getClientMessenger(1);
	  cm.sendRequest();
	  cm.free();
      } else 
	  super.disableResourceCommits();
    }

  /**
   * The query string is encoded before the filter, and the reply is decoded as a Sequence from the
   * stream returned by sendRequest; free is called only after that decode, so a maintainer
   * reordering these steps must keep the read before the release.
   */
  public com.solvino.coordinator.utilities.Sequence performQuery(java.lang.String query, com.solvino.coordinator.queryMgr.Filter filter) {
      com.solvino.coordinator.utilities.Sequence result;
      if ((coordinationState & 0xc) != 0) {
	  ClientMessenger cm = getClientMessenger(2);
	  cm.encodeString(query);
	  cm.encodeCoordinatedObject(filter);
	  TransportInputStream in = cm.sendRequest();
	  result = (com.solvino.coordinator.utilities.Sequence) in.decodeObject();
	  cm.free();
      }  else 
	  result = super.performQuery(query, filter);
      return result;
    }

  /**
   * Index 3, no arguments and no reply read; the local path defers to
   * SnapshotConnection.purgeMaster.
   */
  public void purgeMaster() {
      if ((coordinationState & 0xc) != 0) {
	  ClientMessenger cm = getClientMessenger(3);
	  cm.sendRequest();
	  cm.free();
      } else 
	  super.purgeMaster();
    }

  /**
   * Forwarded, the result is the boolean decoded from the reply; locally it is whatever
   * SnapshotConnection.storeMaster returns.
   */
  public boolean storeMaster() {
      boolean result;
      if ((coordinationState & 0xc) != 0) {
	  ClientMessenger cm = getClientMessenger(4);
	  TransportInputStream in = cm.sendRequest();
	  result = in.decodeBoolean();
	  cm.free();
      } else 
	  result = super.storeMaster();
      return result;
    }

  /**
   * Differs from storeMaster() only in using index 5 and encoding the connection as a coordinated
   * object before the request is sent.
   */
  public boolean storeMaster(com.solvino.coordinator.databaseMgr.DatabaseConnection connection) {
      boolean result;
      if ((coordinationState & 0xc) != 0) {
	  ClientMessenger cm = getClientMessenger(5);
	  cm.encodeCoordinatedObject(connection);
	  TransportInputStream in = cm.sendRequest();
	  result = in.decodeBoolean();
	  cm.free();
      } else 
	  result = super.storeMaster(connection);
      return result;
    }

    /**
     * Tests bit 4 only, unlike the master operations above, and in local mode returns the raw name
     * field rather than calling a superclass method.
     */
    public String privateGetName() {
      String result;
      if ( (coordinationState & 4) != 0) {
	  ClientMessenger cm = getClientMessenger(6);
	  TransportInputStream in = cm.sendRequest();
	  result = (java.lang.String) in.decodeObject();
	  cm.free();
      } else 
	result = name;
      return result;
  }

  /**
   * This three-way branch is repeated by the caption, description, installed, availability, inUse,
   * chunkSize, percentFull and snapshotType setters: forward when bit 4 is set, otherwise assign,
   * wrapping the assignment in a transaction when localId is non-zero.
   */
  public void setName(java.lang.String newName) {
      if ((coordinationState & 4) != 0) {
        ClientMessenger cm = getClientMessenger(7);
	cm.encodeString(newName);
	cm.sendRequest();
	cm.free();
      } else if ( localId != 0){
	AbstractTransaction transaction = getTransaction();
	transaction.update(this, "name", newName, "objectUpdated");
	name = newName;
	transaction.commitStatement();
      } else {
	name = newName;
      }
  }

  /**
   * In local mode the caption field is returned directly; a forwarded reply is cast to String, so
   * a reply of another type throws ClassCastException.
   */
  public String getCaption() {
      String result;
      if ( (coordinationState & 4) != 0) {
	  ClientMessenger cm = getClientMessenger(8);
	  TransportInputStream in = cm.sendRequest();
	  result = (java.lang.String) in.decodeObject();
	  cm.free();
      } else 
	result = caption;
      return result;
  }

  public String getDescription() {
      String result;
      if ( (coordinationState & 4) != 0) {
	  ClientMessenger cm = getClientMessenger(9);
	  TransportInputStream in = cm.sendRequest();
	  result = (java.lang.String) in.decodeObject();
	  cm.free();
      } else 
	result = description;
      return result;
  }

  /**
   * The indices jump from 9 to 11 here; 10 is not passed by any method in this class. The local
   * path delegates to the superclass rather than reading a field.
   */
  public com.solvino.coordinator.systemMgr.ManagedSystemElement getPhysicalFacet() {
      com.solvino.coordinator.systemMgr.ManagedSystemElement result;
      if ( (coordinationState & 4) != 0) {
	  ClientMessenger cm = getClientMessenger(11);
	  TransportInputStream in = cm.sendRequest();
	  result = (com.solvino.coordinator.systemMgr.ManagedSystemElement) in.decodeObject();
	  cm.free();
      } else
	  result = super.getPhysicalFacet();
      return result;
    }

  /**
   * Unlike getPhysicalFacet, the local path returns the primaryFacet field without calling the
   * superclass.
   */
  public com.solvino.coordinator.systemMgr.ManagedSystemElement getPrimaryFacet() {
      com.solvino.coordinator.systemMgr.ManagedSystemElement result;
      if ( (coordinationState & 4) != 0) {
	  ClientMessenger cm = getClientMessenger(12);
	  TransportInputStream in = cm.sendRequest();
	  result = (com.solvino.coordinator.systemMgr.ManagedSystemElement) in.decodeObject();
	  cm.free();
      } else
      	result = primaryFacet;
      return result;
  }

  public String getStatusDescription() {
      String result;
      if ( (coordinationState & 4) != 0) {
	  ClientMessenger cm = getClientMessenger(13);
	  TransportInputStream in = cm.sendRequest();
	  result = (java.lang.String) in.decodeObject();
	  cm.free();
      } else
	result = super.getStatusDescription();
      return result;
  }

/**
 * Of the two overloads, this one sends no argument and decodes an IdentitySet; the next encodes a
 * Class with encodeClass and decodes a Sequence.
 */
public com.solvino.coordinator.utilities.IdentitySet getSubelements() {
    com.solvino.coordinator.utilities.IdentitySet result;
    if((coordinationState & 4) != 0 ) {
	ClientMessenger cm = getClientMessenger(14);
	TransportInputStream in = cm.sendRequest();
	result = (com.solvino.coordinator.utilities.IdentitySet)in.decodeObject();
	cm.free();
    } else
	result = super.getSubelements();
    return result;
}

public com.solvino.coordinator.utilities.Sequence getSubelements(java.lang.Class elementClass) {
    com.solvino.coordinator.utilities.Sequence result;
    if ( (coordinationState & 4) != 0) {
	ClientMessenger cm = getClientMessenger(15);
	cm.encodeClass(elementClass);
	TransportInputStream in = cm.sendRequest();
	result = (com.solvino.coordinator.utilities.Sequence) in.decodeObject();
	cm.free();
    } else
	result = super.getSubelements(elementClass);
    return result;
}

  public com.solvino.coordinator.utilities.IdentitySet getSubfacets() {
      com.solvino.coordinator.utilities.IdentitySet result;
      if ( (coordinationState & 4) != 0) {
	  ClientMessenger cm = getClientMessenger(16);
	  TransportInputStream in = cm.sendRequest();
	  result = (com.solvino.coordinator.utilities.IdentitySet) in.decodeObject();
	  cm.free();
      } else
	  result = super.getSubfacets();
      return result;
    }

  public com.solvino.coordinator.systemMgr.ManagedSystemElement getSuperelement() {
      com.solvino.coordinator.systemMgr.ManagedSystemElement result;
      if ( (coordinationState & 4) != 0) {
	  ClientMessenger cm = getClientMessenger(17);
	  TransportInputStream in = cm.sendRequest();
	  result = (com.solvino.coordinator.systemMgr.ManagedSystemElement) in.decodeObject();
	  cm.free();
      } else
	  result = superelement;
      return result;
    }

    public boolean isInstalled() {
      boolean result;
      if ( (coordinationState & 4) != 0) {
	  ClientMessenger cm = getClientMessenger(18);
	  TransportInputStream in = cm.sendRequest();
	  result = in.decodeBoolean();
	  cm.free();
      } else
	result = installed;
      return result;
    }

  /**
   * Guarded by bit 4 alone, like the element accessors, not by the 0xc mask of the other master
   * operations; a forwarded reply is decoded as a TransactionEvent.
   */
  public com.solvino.coordinator.transactionMgr.TransactionEvent refreshMaster() {
      com.solvino.coordinator.transactionMgr.TransactionEvent result;
      if ( (coordinationState & 4) != 0) {
	  ClientMessenger cm = getClientMessenger(19);
	  TransportInputStream in = cm.sendRequest();
	  result = (com.solvino.coordinator.transactionMgr.TransactionEvent) in.decodeObject();
	  cm.free();
      } else
	  result = super.refreshMaster();
      return result;
    }

  /**
   * The element is encoded as a coordinated object and the answer comes back as a boolean; locally
   * the superclass decides.
   */
  public boolean representsSameThingAs(com.solvino.coordinator.systemMgr.ManagedSystemElement element) {
      boolean result;
      if ( (coordinationState & 4) != 0) {
	  ClientMessenger cm = getClientMessenger(20);
	  cm.encodeCoordinatedObject(element);
	  TransportInputStream in = cm.sendRequest();
	  result = in.decodeBoolean();
	  cm.free();
      } else
	  result = super.representsSameThingAs(element);
      return result;
    }

  /**
   * Same branch as setName, using index 21 and the field name "caption" for the transaction
   * record.
   */
  public void setCaption(java.lang.String newCaption) {
      if ((coordinationState & 4) != 0) {
        ClientMessenger cm = getClientMessenger(21);
	cm.encodeString(newCaption);
	cm.sendRequest();
	cm.free();
      } else  if ( localId != 0) {
	AbstractTransaction transaction = getTransaction();
	transaction.update(this, "caption", newCaption, "objectUpdated");
	caption = newCaption;
	transaction.commitStatement();
      } else 
	caption = newCaption;
      }

  public void setDescription(java.lang.String newDescription) {
      if ((coordinationState & 4) != 0) {
        ClientMessenger cm = getClientMessenger(22);
	cm.encodeString(newDescription);
	cm.sendRequest();      
	cm.free();
      } else  if ( localId != 0) {
	AbstractTransaction transaction = getTransaction();
	transaction.update(this, "description", newDescription, "objectUpdated");
	description = newDescription;
	transaction.commitStatement();
      } else 
	description = newDescription;
    }

  /**
   * The flag is passed to transaction.update boxed as a Boolean; setInUse, setAvailability and the
   * int setters below box their values the same way.
   */
  public void setInstalled(boolean newInstalled) {
      if ((coordinationState & 4) != 0) {
        ClientMessenger cm = getClientMessenger(23);
	cm.encodeBoolean(newInstalled);
	cm.sendRequest();      
	cm.free();
      } else  if ( localId != 0) {
	AbstractTransaction transaction = getTransaction();
	transaction.update(this, "installed", new Boolean(newInstalled), "objectUpdated");
	installed = newInstalled;
	transaction.commitStatement();
      } else 
	installed = newInstalled;

    }

  /**
   * The local path hands the change to updateParentField with the field name instead of assigning
   * primaryFacet here, and makes no localId check of its own.
   */
  public void setPrimaryFacet(com.solvino.coordinator.systemMgr.ManagedSystemElement element) {
      if ((coordinationState & 4) != 0) {
        ClientMessenger cm = getClientMessenger(24);
	cm.encodeCoordinatedObject(element);
	cm.sendRequest();      
	cm.free();
      } else 
	updateParentField("primaryFacet", element);
  }

  public void setSuperelement(com.solvino.coordinator.systemMgr.ManagedSystemElement element) {
      if ((coordinationState & 4) != 0) {
        ClientMessenger cm = getClientMessenger(25);
	cm.encodeCoordinatedObject(element);
	cm.sendRequest();      
	cm.free();
      } else 
	updateParentField("superelement", element);
  }


  /**
   * Forwarded replies for int properties are read with decodeInteger; locally the availability
   * field is returned.
   */
  public int getAvailability() {
      int result;
      if ( (coordinationState & 4) != 0) {
	  ClientMessenger cm = getClientMessenger(26);
	  TransportInputStream in = cm.sendRequest();
	  result = in.decodeInteger();
	  cm.free();
      } else 
	result = availability;
      return result;
  }

  public com.solvino.coordinator.utilities.IdentitySet getTasks() {
      com.solvino.coordinator.utilities.IdentitySet result;
      if ( (coordinationState & 4) != 0) {
	  ClientMessenger cm = getClientMessenger(27);
	  TransportInputStream in = cm.sendRequest();
	  result = (com.solvino.coordinator.utilities.IdentitySet) in.decodeObject();
	  cm.free();
      } else
	  result = super.getTasks();
      return result;
    }

  public boolean isInUse() {
      boolean result;
      if ( (coordinationState & 4) != 0) {
	  ClientMessenger cm = getClientMessenger(28);
	  TransportInputStream in = cm.sendRequest();
	  result = in.decodeBoolean();
	  cm.free();
      } else
	  result = inUse;
      return result;
    }

  public void setAvailability(int newAvailability) {
      if ((coordinationState & 4) != 0) {
        ClientMessenger cm = getClientMessenger(29);
	cm.encodeInteger(newAvailability);
	cm.sendRequest();      
	cm.free();
      } else  if ( localId != 0) {
	AbstractTransaction transaction = getTransaction();
	transaction.update(this, "availability", new Integer(newAvailability), "objectUpdated");
	availability = newAvailability;
	transaction.commitStatement();
      } else 
	availability = newAvailability;

    }

  public void setInUse(boolean newInUse) {
      if ((coordinationState & 4) != 0) {
        ClientMessenger cm = getClientMessenger(30);
	cm.encodeBoolean(newInUse);
	cm.sendRequest();      
	cm.free();
      } else  if ( localId != 0) {
	AbstractTransaction transaction = getTransaction();
	transaction.update(this, "inUse", new Boolean(newInUse), "objectUpdated");
	inUse = newInUse;
	transaction.commitStatement();
      } else 
	inUse = newInUse;

    }

   public com.welralin.anyware.storage.Container getBackupPartner() {
      com.welralin.anyware.storage.Container result;
      if ( (coordinationState & 4) != 0 ) {
	  ClientMessenger cm = getClientMessenger(31);
	  TransportInputStream in = cm.sendRequest();
	  result = (com.welralin.anyware.storage.Container) in.decodeObject();
	  cm.free();
      } else 
	  result = backupPartner;
      return result;
    }

  /**
   * Same int pattern as getAvailability with index 32 and the chunkSize field.
   */
  public int getChunkSize() {
    int result;
    if ( (coordinationState & 4) != 0 ) {
        ClientMessenger cm = getClientMessenger(32);
	TransportInputStream in = cm.sendRequest();
	result = in.decodeInteger();
	cm.free();
    } else 
	result = chunkSize;
    return result;
  }

  public com.welralin.anyware.storage.Container getOriginalPartner() {
      com.welralin.anyware.storage.Container result;
      if ( (coordinationState & 4) != 0 ) {
	  ClientMessenger cm = getClientMessenger(33);
	  TransportInputStream in = cm.sendRequest();
	  result = (com.welralin.anyware.storage.Container) in.decodeObject();
	  cm.free();
      } else 
	  result = originalPartner;
      return result;
    }

  public int getPercentFull() {
    int result;
    if ( (coordinationState & 4) != 0 ) {
        ClientMessenger cm = getClientMessenger(34);
	TransportInputStream in = cm.sendRequest();
	result = in.decodeInteger();
	cm.free();
    } else 
	result = percentFull;
    return result;
  }

  public int getSnapshotType() {
    int result;
    if ( (coordinationState & 4) != 0 ) {
        ClientMessenger cm = getClientMessenger(35);
	TransportInputStream in = cm.sendRequest();
	result = in.decodeInteger();
	cm.free();
    } else 
	result = snapshotType;
    return result;
  }

  /**
   * container is cast to CoordinatedObject on both paths, so a Container that is not a
   * CoordinatedObject throws ClassCastException, while null passes the cast. The local path uses
   * updateOneToOneField rather than updateParentField.
   */
  public void setBackupPartner(com.welralin.anyware.storage.Container container) {
      if ((coordinationState & 4) != 0) {
        ClientMessenger cm = getClientMessenger(36);
	cm.encodeCoordinatedObject((CoordinatedObject)container);
	cm.sendRequest();      
	cm.free();
      } else 
	updateOneToOneField("backupPartner", (CoordinatedObject)container);
  }

  /**
   * Sends the value with encodeInteger when forwarded; locally it is boxed as an Integer for the
   * transaction record before chunkSize is assigned.
   */
  public void setChunkSize(int newChunkSize) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger cm = getClientMessenger(37);
      cm.encodeInteger(newChunkSize);
      cm.sendRequest();      
      cm.free();
    } else  if ( localId != 0) {
      AbstractTransaction transaction = getTransaction();
      transaction.update(this, "chunkSize", new Integer(newChunkSize), "objectUpdated");
      chunkSize = newChunkSize;
      transaction.commitStatement();
    } else 
	chunkSize = newChunkSize;
  }

  /**
   * Mirrors setBackupPartner with index 38 and the field name "originalPartner".
   */
  public void setOriginalPartner(com.welralin.anyware.storage.Container container) {
      if ((coordinationState & 4) != 0) {
        ClientMessenger cm = getClientMessenger(38);
	cm.encodeCoordinatedObject((CoordinatedObject)container);
	cm.sendRequest();      
	cm.free();
      } else
	  updateOneToOneField("originalPartner", (CoordinatedObject)container);
  }

  public void setPercentFull(int newPercentFull) {
    if ((coordinationState & 4) != 0) {
        ClientMessenger cm = getClientMessenger(39);
	cm.encodeInteger(newPercentFull);
	cm.sendRequest();      
	cm.free();
    } else  if ( localId != 0) {
	AbstractTransaction transaction = getTransaction();
	transaction.update(this, "percentFull", new Integer(newPercentFull), "objectUpdated");
	percentFull = newPercentFull;
	transaction.commitStatement();
    } else 
	percentFull = newPercentFull;

  }

  /**
   * Index 40 is the highest index used in this class.
   */
  public void setSnapshotType(int newSnapshotType) {
    if ((coordinationState & 4) != 0) {
        ClientMessenger cm = getClientMessenger(40);
	cm.encodeInteger(newSnapshotType);
	cm.sendRequest();      
	cm.free();
    } else  if ( localId != 0) {
	AbstractTransaction transaction = getTransaction();
	transaction.update(this, "snapshotType", new Integer(newSnapshotType), "objectUpdated");
	snapshotType = newSnapshotType;
	transaction.commitStatement();
    } else 
	snapshotType = newSnapshotType;

  }
  /**
   * Writes 17 values in a fixed order, starting with coordinationState as a short; decodeState
   * reads them back in exactly this order, so adding or moving a field means changing both methods
   * together.
   */
  public void encodeState(TransportOutputStream out) {
      out.encodeShort(coordinationState);
      out.encodeString(name);
      out.encodeString(description);
      out.encodeString(caption);
      out.encodeBoolean(installed);
      out.encodeCoordinatedObject(superelement);
      out.encodeCollection(subelements);
      out.encodeCoordinatedObject(primaryFacet);
      out.encodeCollection(subfacets);
      out.encodeInteger(availability);
      out.encodeBoolean(inUse);
      out.encodeCollection(tasks);
      out.encodeCoordinatedObject(originalPartner);
      out.encodeCoordinatedObject(backupPartner);
      out.encodeInteger(chunkSize);
      out.encodeInteger(snapshotType);
      out.encodeInteger(percentFull);
  }
  /**
   * coordinationState is restored first, so after decoding, the masks tested by every accessor
   * reflect the sender's state. String and object fields are read with decodeObject and cast, and
   * an unexpected type throws ClassCastException.
   */
  public void decodeState(TransportInputStream in) {
      coordinationState = in.decodeShort();
      name = (String) in.decodeObject();
      description = (String) in.decodeObject();
      caption = (String) in.decodeObject();
      installed = in.decodeBoolean();
      superelement = (ManagedSystemElement) in.decodeObject();
      subelements = (com.solvino.coordinator.utilities.IdentitySet) in.decodeObject();
      primaryFacet = (ManagedSystemElement) in.decodeObject();
      subfacets = (com.solvino.coordinator.utilities.IdentitySet) in.decodeObject();
      availability = in.decodeInteger();
      inUse = in.decodeBoolean();
      tasks = (com.solvino.coordinator.utilities.IdentitySet) in.decodeObject();
      originalPartner = (com.welralin.anyware.storage.Container) in.decodeObject();
      backupPartner = (com.welralin.anyware.storage.Container) in.decodeObject();
      chunkSize = in.decodeInteger();
      snapshotType = in.decodeInteger();
      percentFull = in.decodeInteger();
  }
  /**
   * Returns true for every instance, whatever coordinationState holds.
   */
  public boolean isCoordinated() {
      return true;
  } 
  /**
   * Copies 16 fields but not coordinationState, so this object keeps its own forwarding mode.
   * Collections and referenced elements are assigned by reference, so both objects share the same
   * subelements, subfacets and tasks sets afterwards. other must be a SnapshotConnectionX, or the
   * first cast throws ClassCastException.
   */
  public void copyFrom(CoordinatedObject other) {
      name = ((SnapshotConnectionX) other).name;
      caption = ((SnapshotConnectionX) other).caption;
      description = ((SnapshotConnectionX) other).description;
      installed = ((SnapshotConnectionX) other).installed;
      superelement = ((SnapshotConnectionX) other).superelement;
      subelements = ((SnapshotConnectionX) other).subelements;
      primaryFacet = ((SnapshotConnectionX) other).primaryFacet;
      subfacets = ((SnapshotConnectionX) other).subfacets;
      availability = ((SnapshotConnectionX) other).availability;
      inUse = ((SnapshotConnectionX) other).inUse;
      tasks = ((SnapshotConnectionX) other).tasks;
      originalPartner = ((SnapshotConnectionX) other).originalPartner;
      backupPartner = ((SnapshotConnectionX) other).backupPartner;
      chunkSize = ((SnapshotConnectionX) other).chunkSize;
      snapshotType = ((SnapshotConnectionX) other).snapshotType;
      percentFull = ((SnapshotConnectionX) other).percentFull;
  }
  // pairs of method name and parameter descriptor; getters have no parameter
 static public String[] getExportDescriptors() {
    // Returns 20 entries forming 10 pairs that cover only the getters and setters of the five
    // snapshot fields. Entry 2k is a method name and entry 2k+1 is null for a getter or a JVM type
    // descriptor for the setter's parameter: "I" for int, and the L...; form naming the Container
    // type. A reader must step through the array by two.
    return new String[] {
    //getBackupPartner
    "getBackupPartner",
    null, 
    //getChunkSize
    "getChunkSize",
    null, 
    //getOriginalPartner
    "getOriginalPartner",
    null, 
    //getPercentFull
    "getPercentFull",
    null, 
    //getSnapshotType
    "getSnapshotType",
    null, 
    //setBackupPartner
    "setBackupPartner",
    "Lcom/welralin/anyware/storage/Container;", 
    //setChunkSize
    "setChunkSize",
    "I", 
    //setOriginalPartner
    "setOriginalPartner",
    "Lcom/welralin/anyware/storage/Container;", 
    //setPercentFull
    "setPercentFull",
    "I", 
    //setSnapshotType
    "setSnapshotType",
    "I", 
  };

  }
}
