/*
 * Overrides the getters, setters and persistence operations of DPTScsiConnection so that a call
 * either runs on this object or is sent elsewhere as a request, depending on bits in
 * coordinationState. When the guard bit is set, the method gets a ClientMessenger for a
 * method-specific integer code, encodes its arguments, calls sendRequest, decodes any result from
 * the reply and then calls free. Otherwise a getter returns the inherited field or super's result,
 * and a setter assigns locally, wrapped in a transaction when localId is nonzero. encodeState and
 * decodeState move the same 27 values in one fixed order, and copyFrom copies the 26 properties
 * from another instance.
 */
package com.welralin.anyware.dptpm;

import com.welralin.anyware.common.PropertyNotSupportedException;
import com.welralin.anyware.core.Bus;
import com.welralin.anyware.core.Device;
import com.welralin.anyware.storage.SmartInfo;
import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

/**
 * No fields are declared here, so coordinationState, localId and every property named below are
 * inherited. The class only decides, per call, between forwarding and local execution.
 */
public class DPTScsiConnectionX extends DPTScsiConnection {

  // deleteMaster ()V

  public void deleteMaster () {
    // The 0xc mask tests two bits, while most property accessors below test only 0x4. With
    // coordinationState 0x8, 0x8 & 0xc is 0x8, so this method forwards; a 0x4-only accessor would
    // compute 0x8 & 0x4 = 0 and run locally on the same object.
    if ((coordinationState & 0xc) != 0) {
      // No arguments are encoded. The reply of sendRequest is discarded, and free is called only
      // after the request has returned.
      ClientMessenger messenger = getClientMessenger(0);
      messenger.sendRequest();
      messenger.free();
    } else
      super.deleteMaster();
  }

  // disableResourceCommits ()V

  public void disableResourceCommits () {
    // This uses the same two-bit guard as deleteMaster, so it forwards when either bit 0x4 or bit
    // 0x8 is set.
    if ((coordinationState & 0xc) != 0) {
      ClientMessenger messenger = getClientMessenger(1);
      messenger.sendRequest();
      messenger.free();
    } else
      super.disableResourceCommits();
  }

  // performQuery (Ljava/lang/String;Lcom/solvino/coordinator/queryMgr/Filter;)Lcom/solvino/coordinator/utilities/Sequence;

  public Sequence performQuery (java.lang.String query, Filter filter) {
    if ((coordinationState & 0xc) != 0) {
      ClientMessenger messenger = getClientMessenger(2);
      // Arguments are encoded in parameter order, query first and then filter, before sendRequest
      // runs. The reply is read in the same order in which it was written.
      messenger.encodeString(query);
      messenger.encodeCoordinatedObject(filter);
      // The reply is decoded as one object and cast to Sequence. A non-null reply of another type
      // fails here with ClassCastException, and then free is not reached.
      Sequence retval = (Sequence)messenger.sendRequest().decodeObject();
      messenger.free();
      return retval;
    }
    else
      return super.performQuery(query,filter);
  }

  // purgeMaster ()V

  public void purgeMaster () {
    if ((coordinationState & 0xc) != 0) {
      ClientMessenger messenger = getClientMessenger(3);
      messenger.sendRequest();
      messenger.free();
    } else
      super.purgeMaster();
  }

  // storeMaster ()Z

  public boolean storeMaster () {
    if ((coordinationState & 0xc) != 0) {
      ClientMessenger messenger = getClientMessenger(4);
      // The boolean result is decoded from the reply returned by sendRequest, and it must be
      // decoded before the messenger is freed.
      boolean retval = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return retval;
    }
    else
      return super.storeMaster();
  }

  // storeMaster (Lcom/solvino/coordinator/databaseMgr/DatabaseConnection;)Z

  public boolean storeMaster (DatabaseConnection connection) {
    if ((coordinationState & 0xc) != 0) {
      ClientMessenger messenger = getClientMessenger(5);
      // The connection travels as a coordinated object rather than being used locally, so the
      // receiving side decides which database connection the store uses.
      messenger.encodeCoordinatedObject(connection);
      boolean retval = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return retval;
    }
    else
      return super.storeMaster(connection);
  }

  // privateGetName ()Ljava/lang/String;

  public java.lang.String privateGetName () {
    // From here on most accessors test only bit 0x4. On the local path a simple getter such as
    // this one returns the stored field directly, with no transaction and no call to super.
    if ((coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(6);
      java.lang.String retval = (java.lang.String)messenger.sendRequest().decodeObject();
      messenger.free();
      return retval;
    }
    else
      return name;
  }

  // setName (Ljava/lang/String;)V

  public void setName (java.lang.String newName) {
    // Setters have three paths: forwarded when bit 0x4 is set; recorded through a transaction when
    // localId is nonzero; otherwise a bare field assignment with nothing recorded.
    if ((coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(7);
      messenger.encodeString(newName);
      messenger.sendRequest();
      messenger.free();
    }
    else if (localId != 0) {
      AbstractTransaction transact = getTransaction();
      // update receives this object, the property name, the new value and the event name
      // "objectUpdated" before the field changes. commitStatement runs only after the field
      // already holds the new value.
      transact.update(this, "name", newName, "objectUpdated");
      name = newName;
      transact.commitStatement();
    } else
      name = newName;
  }

  // getCaption ()Ljava/lang/String;

  public java.lang.String getCaption () {
    // A remote getter returns the decoded reply, not the local caption field. In that state the
    // local field may differ from what this method reports.
    if ((coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(8);
      java.lang.String retval = (java.lang.String)messenger.sendRequest().decodeObject();
      messenger.free();
      return retval;
    }
    else
      return caption;
  }

  // getDescription ()Ljava/lang/String;

  public java.lang.String getDescription () {
    if ((coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(9);
      java.lang.String retval = (java.lang.String)messenger.sendRequest().decodeObject();
      messenger.free();
      return retval;
    }
    else
      return description;
  }

  // getPhysicalFacet ()Lcom/solvino/coordinator/systemMgr/ManagedSystemElement;

  public ManagedSystemElement getPhysicalFacet () {
    // This getter defers locally to super instead of reading a field, unlike getPrimaryFacet
    // below, which returns primaryFacet directly.
    if ((coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(11);
      ManagedSystemElement retval = (ManagedSystemElement)messenger.sendRequest().decodeObject();
      messenger.free();
      return retval;
    }
    else
      return super.getPhysicalFacet();
  }

  // getPrimaryFacet ()Lcom/solvino/coordinator/systemMgr/ManagedSystemElement;

  public ManagedSystemElement getPrimaryFacet () {
    if ((coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(12);
      ManagedSystemElement retval = (ManagedSystemElement)messenger.sendRequest().decodeObject();
      messenger.free();
      return retval;
    }
    else
      return primaryFacet;
  }

  // getStatusDescription ()Ljava/lang/String;

  public java.lang.String getStatusDescription () {
    if ((coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(13);
      java.lang.String retval = (java.lang.String)messenger.sendRequest().decodeObject();
      messenger.free();
      return retval;
    }
    else
      return super.getStatusDescription();
  }

  // getSubelements ()Lcom/solvino/coordinator/utilities/IdentitySet;

  public IdentitySet getSubelements () {
    // The remote path decodes the reply as a whole IdentitySet object. The local path returns
    // whatever super.getSubelements yields.
    if ((coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(14);
      IdentitySet retval = (IdentitySet)messenger.sendRequest().decodeObject();
      messenger.free();
      return retval;
    }
    else
      return super.getSubelements();
  }

  // getSubelements (Ljava/lang/Class;)Lcom/solvino/coordinator/utilities/Sequence;

  public Sequence getSubelements (java.lang.Class elementClass) {
    if ((coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(15);
      // The element class is sent with encodeClass, so the filtering by class happens on the side
      // that receives the request.
      messenger.encodeClass(elementClass);
      Sequence retval = (Sequence)messenger.sendRequest().decodeObject();
      messenger.free();
      return retval;
    }
    else
      return super.getSubelements(elementClass);
  }

  // getSubfacets ()Lcom/solvino/coordinator/utilities/IdentitySet;

  public IdentitySet getSubfacets () {
    if ((coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(16);
      IdentitySet retval = (IdentitySet)messenger.sendRequest().decodeObject();
      messenger.free();
      return retval;
    }
    else
      return super.getSubfacets();
  }

  // getSuperelement ()Lcom/solvino/coordinator/systemMgr/ManagedSystemElement;

  public ManagedSystemElement getSuperelement () {
    if ((coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(17);
      ManagedSystemElement retval = (ManagedSystemElement)messenger.sendRequest().decodeObject();
      messenger.free();
      return retval;
    }
    else
      return superelement;
  }

  // isInstalled ()Z

  public boolean isInstalled () {
    if ((coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(18);
      boolean retval = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return retval;
    }
    else
      return installed;
  }

  // refreshMaster ()Lcom/solvino/coordinator/transactionMgr/TransactionEvent;

  public TransactionEvent refreshMaster () {
    // refreshMaster is guarded by bit 0x4 only. The persistence calls above use the 0xc mask, so
    // with coordinationState 0x8 this refresh runs locally while storeMaster forwards.
    if ((coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(19);
      TransactionEvent retval = (TransactionEvent)messenger.sendRequest().decodeObject();
      messenger.free();
      return retval;
    }
    else
      return super.refreshMaster();
  }

  // representsSameThingAs (Lcom/solvino/coordinator/systemMgr/ManagedSystemElement;)Z

  public boolean representsSameThingAs (ManagedSystemElement element) {
    if ((coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(35);
      // The element to compare is encoded as a coordinated object, and the boolean answer comes
      // back in the reply.
      messenger.encodeCoordinatedObject(element);
      boolean retval = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return retval;
    }
    else
      return super.representsSameThingAs(element);
  }

  // setCaption (Ljava/lang/String;)V

  public void setCaption (java.lang.String newCaption) {
    if ((coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(21);
      messenger.encodeString(newCaption);
      messenger.sendRequest();
      messenger.free();
    }
    else if (localId != 0) {
      AbstractTransaction transact = getTransaction();
      // Same transaction bracket as setName, with the property name "caption". The string passed
      // to update must name the field being assigned on the next line.
      transact.update(this, "caption", newCaption, "objectUpdated");
      caption = newCaption;
      transact.commitStatement();
    } else
      caption = newCaption;
  }

  // setDescription (Ljava/lang/String;)V

  public void setDescription (java.lang.String newDescription) {
    if ((coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(22);
      messenger.encodeString(newDescription);
      messenger.sendRequest();
      messenger.free();
    }
    else if (localId != 0) {
      AbstractTransaction transact = getTransaction();
      // Only the property name differs from the caption setter. The sequence is update, then
      // assignment, then commitStatement.
      transact.update(this, "description", newDescription, "objectUpdated");
      description = newDescription;
      transact.commitStatement();
    } else
      description = newDescription;
  }

  // setInstalled (Z)V

  public void setInstalled (boolean newInstalled) {
    if ((coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(23);
      messenger.encodeBoolean(newInstalled);
      messenger.sendRequest();
      messenger.free();
    }
    else if (localId != 0) {
      AbstractTransaction transact = getTransaction();
      // The primitive is boxed with new Boolean because update takes the value as an object. The
      // int and long setters below box with Integer and Long in the same way.
      transact.update(this, "installed", new Boolean(newInstalled), "objectUpdated");
      installed = newInstalled;
      transact.commitStatement();
    } else
      installed = newInstalled;
  }

  // setPrimaryFacet (Lcom/solvino/coordinator/systemMgr/ManagedSystemElement;)V

  public void setPrimaryFacet (ManagedSystemElement facet) {
    if ((coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(24);
      messenger.encodeCoordinatedObject(facet);
      messenger.sendRequest();
      messenger.free();
    } else
      updateParentField("primaryFacet", facet);
  }

  // setSuperelement (Lcom/solvino/coordinator/systemMgr/ManagedSystemElement;)V

  public void setSuperelement (ManagedSystemElement element) {
    if ((coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(25);
      messenger.encodeCoordinatedObject(element);
      messenger.sendRequest();
      messenger.free();
    } else
      updateParentField("superelement", element);
  }

  // getAvailability ()I

  public int getAvailability () {
    if ((coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(26);
      // Integer results are read with decodeInteger. The reader call has to match the type the
      // reply carries, for example int here and long for getChannelHandle.
      int retval = messenger.sendRequest().decodeInteger();
      messenger.free();
      return retval;
    }
    else
      return availability;
  }

  // getTasks ()Lcom/solvino/coordinator/utilities/IdentitySet;

  public IdentitySet getTasks () {
    if ((coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(27);
      IdentitySet retval = (IdentitySet)messenger.sendRequest().decodeObject();
      messenger.free();
      return retval;
    }
    else
      return super.getTasks();
  }

  // isInUse ()Z

  public boolean isInUse () {
    if ((coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(28);
      boolean retval = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return retval;
    }
    else
      return inUse;
  }

  // setAvailability (I)V

  public void setAvailability (int newAvailability) {
    if ((coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(29);
      messenger.encodeInteger(newAvailability);
      messenger.sendRequest();
      messenger.free();
    }
    else if (localId != 0) {
      AbstractTransaction transact = getTransaction();
      // For example, setAvailability(3) on an object with nonzero localId calls update with new
      // Integer(3) and then sets availability to 3. With localId 0 it only sets the field.
      transact.update(this, "availability", new Integer(newAvailability), "objectUpdated");
      availability = newAvailability;
      transact.commitStatement();
    } else
      availability = newAvailability;
  }

  // setInUse (Z)V

  public void setInUse (boolean newInUse) {
    if ((coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(30);
      messenger.encodeBoolean(newInUse);
      messenger.sendRequest();
      messenger.free();
    }
    else if (localId != 0) {
      AbstractTransaction transact = getTransaction();
      transact.update(this, "inUse", new Boolean(newInUse), "objectUpdated");
      inUse = newInUse;
      transact.commitStatement();
    } else
      inUse = newInUse;
  }

  // getBus ()Lcom/welralin/anyware/core/Bus;

  public Bus getBus () {
    if ((coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(31);
      Bus retval = (Bus)messenger.sendRequest().decodeObject();
      messenger.free();
      return retval;
    }
    else
      return bus;
  }

  // getDevice ()Lcom/welralin/anyware/core/Device;

  public Device getDevice () {
    if ((coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(32);
      Device retval = (Device)messenger.sendRequest().decodeObject();
      messenger.free();
      return retval;
    }
    else
      return device;
  }

  // setBus (Lcom/welralin/anyware/core/Bus;)V

  public void setBus (Bus newBus) {
    if ((coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(33);
      messenger.encodeCoordinatedObject(newBus);
      messenger.sendRequest();
      messenger.free();
    } else
      updateParentField("bus", newBus);
  }

  // setDevice (Lcom/welralin/anyware/core/Device;)V

  public void setDevice (Device newDevice) {
    if ((coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(34);
      messenger.encodeCoordinatedObject(newDevice);
      messenger.sendRequest();
      messenger.free();
    } else
      updateOneToOneField("device", newDevice);
  }

  // getDeviceType ()I

  public int getDeviceType () {
    if ((coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(36);
      int retval = messenger.sendRequest().decodeInteger();
      messenger.free();
      return retval;
    }
    else
      return deviceType;
  }

  // getSmartInfo ()Lcom/welralin/anyware/storage/SmartInfo;

  public SmartInfo getSmartInfo () {
    if ((coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(37);
      // SmartInfo has no setter in this class. Locally it changes only through decodeState or
      // copyFrom.
      SmartInfo retval = (SmartInfo)messenger.sendRequest().decodeObject();
      messenger.free();
      return retval;
    }
    else
      return smartInfo;
  }

  // getSpeed ()I

  public int getSpeed () {
    if ((coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(38);
      int retval = messenger.sendRequest().decodeInteger();
      messenger.free();
      return retval;
    }
    else
      return speed;
  }

  // getTargetId ()I

  public int getTargetId () {
    if ((coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(39);
      int retval = messenger.sendRequest().decodeInteger();
      messenger.free();
      // Locally the target id comes from super.getTargetId(), while getTargetLun below reads the
      // targetLun field directly.
      return retval;
    }
    else
      return super.getTargetId();
  }

  // getTargetLun ()I

  public int getTargetLun () {
    if ((coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(40);
      int retval = messenger.sendRequest().decodeInteger();
      messenger.free();
      return retval;
    }
    else
      return targetLun;
  }

  // getWidth ()I

  public int getWidth () {
    if ((coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(41);
      int retval = messenger.sendRequest().decodeInteger();
      messenger.free();
      return retval;
    }
    else
      return width;
  }

  // isLinkedCommandEnabled ()Z

  public boolean isLinkedCommandEnabled () throws PropertyNotSupportedException {
    // The local path returns super's result rather than the linkedCommandEnabled field, so any
    // PropertyNotSupportedException declared here comes from that call. isTaggedCommandEnabled, by
    // contrast, reads its field.
    if ((coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(54);
      boolean retval = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return retval;
    }
    else
      return super.isLinkedCommandEnabled();
  }

  // isSyncModeEnabled ()Z

  public boolean isSyncModeEnabled () throws PropertyNotSupportedException {
    if ((coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(55);
      boolean retval = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return retval;
    }
    else
      return super.isSyncModeEnabled();
  }

  // isTaggedCommandEnabled ()Z

  public boolean isTaggedCommandEnabled () {
    if ((coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(44);
      boolean retval = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return retval;
    }
    else
      return taggedCommandEnabled;
  }

  // setDeviceType (I)V

  public void setDeviceType (int newDeviceType) {
    if ((coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(45);
      messenger.encodeInteger(newDeviceType);
      messenger.sendRequest();
      messenger.free();
    }
    else if (localId != 0) {
      AbstractTransaction transact = getTransaction();
      // For example, setDeviceType(5) with a nonzero localId records new Integer(5) under
      // "deviceType" and then assigns it. The sequence is the same as in setAvailability.
      transact.update(this, "deviceType", new Integer(newDeviceType), "objectUpdated");
      deviceType = newDeviceType;
      transact.commitStatement();
    } else
      deviceType = newDeviceType;
  }

  // setLinkedCommandEnabled (Z)V

  public void setLinkedCommandEnabled (boolean enabled) {
    if ((coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(46);
      messenger.encodeBoolean(enabled);
      messenger.sendRequest();
      messenger.free();
    }
    else if (localId != 0) {
      AbstractTransaction transact = getTransaction();
      transact.update(this, "linkedCommandEnabled", new Boolean(enabled), "objectUpdated");
      linkedCommandEnabled = enabled;
      transact.commitStatement();
    } else
      linkedCommandEnabled = enabled;
  }

  // setSpeed (I)V

  public void setSpeed (int newSpeed) {
    if ((coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(47);
      messenger.encodeInteger(newSpeed);
      messenger.sendRequest();
      messenger.free();
    }
    else if (localId != 0) {
      AbstractTransaction transact = getTransaction();
      transact.update(this, "speed", new Integer(newSpeed), "objectUpdated");
      speed = newSpeed;
      transact.commitStatement();
    } else
      speed = newSpeed;
  }

  // setSyncModeEnabled (Z)V

  public void setSyncModeEnabled (boolean enabled) {
    if ((coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(48);
      messenger.encodeBoolean(enabled);
      messenger.sendRequest();
      messenger.free();
    }
    else if (localId != 0) {
      AbstractTransaction transact = getTransaction();
      transact.update(this, "syncModeEnabled", new Boolean(enabled), "objectUpdated");
      syncModeEnabled = enabled;
      transact.commitStatement();
    } else
      syncModeEnabled = enabled;
  }

  // setTaggedCommandEnabled (Z)V

  public void setTaggedCommandEnabled (boolean enabled) {
    if ((coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(49);
      messenger.encodeBoolean(enabled);
      messenger.sendRequest();
      messenger.free();
    }
    else if (localId != 0) {
      AbstractTransaction transact = getTransaction();
      transact.update(this, "taggedCommandEnabled", new Boolean(enabled), "objectUpdated");
      taggedCommandEnabled = enabled;
      transact.commitStatement();
    } else
      taggedCommandEnabled = enabled;
  }

  // setTargetId (I)V

  public void setTargetId (int newTargetId) {
    if ((coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(50);
      messenger.encodeInteger(newTargetId);
      messenger.sendRequest();
      messenger.free();
    }
    else if (localId != 0) {
      AbstractTransaction transact = getTransaction();
      transact.update(this, "targetId", new Integer(newTargetId), "objectUpdated");
      // Inside the transaction bracket the value is stored through super.setTargetId instead of a
      // field assignment. Whatever that setter does runs between update and commitStatement.
      super.setTargetId(newTargetId);
      transact.commitStatement();
    } else
      super.setTargetId(newTargetId);
  }

  // setTargetLun (I)V

  public void setTargetLun (int newTargetLun) {
    if ((coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(51);
      messenger.encodeInteger(newTargetLun);
      messenger.sendRequest();
      messenger.free();
    }
    else if (localId != 0) {
      AbstractTransaction transact = getTransaction();
      transact.update(this, "targetLun", new Integer(newTargetLun), "objectUpdated");
      // The same super delegation as setTargetId is used for the LUN, on both the transaction path
      // and the plain path.
      super.setTargetLun(newTargetLun);
      transact.commitStatement();
    } else
      super.setTargetLun(newTargetLun);
  }

  // setWidth (I)V

  public void setWidth (int newWidth) {
    if ((coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(52);
      messenger.encodeInteger(newWidth);
      messenger.sendRequest();
      messenger.free();
    }
    else if (localId != 0) {
      AbstractTransaction transact = getTransaction();
      transact.update(this, "width", new Integer(newWidth), "objectUpdated");
      width = newWidth;
      transact.commitStatement();
    } else
      width = newWidth;
  }

  // updateName ()V

  public void updateName () {
    if ((coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(53);
      messenger.sendRequest();
      messenger.free();
    }
    else
      super.updateName();
  }

  // clearIOStats ()Z

  public boolean clearIOStats () {
    // I/O statistics calls use the two-bit 0xc guard, like storeMaster, so they forward when
    // either bit 0x4 or bit 0x8 is set.
    if ((coordinationState & 0xc) != 0) {
      ClientMessenger messenger = getClientMessenger(56);
      boolean retval = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return retval;
    }
    else
      return super.clearIOStats();
  }

  // copyStateTo (Lcom/welralin/anyware/dptpm/DPTScsiConnection;)V

  public void copyStateTo (DPTScsiConnection target) {
    if ((coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(57);
      // The target connection is encoded as a coordinated object. The copy is then performed by
      // the receiving side, not into this process's target object.
      messenger.encodeCoordinatedObject(target);
      messenger.sendRequest();
      messenger.free();
    }
    else
      super.copyStateTo(target);
  }

  // getChannelHandle ()J

  public long getChannelHandle () {
    if ((coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(58);
      // A 64-bit value comes back with decodeLong. Reading it with decodeInteger would take the
      // wrong width from the reply.
      long retval = messenger.sendRequest().decodeLong();
      messenger.free();
      return retval;
    }
    else
      return channelHandle;
  }

  // getIOStats ()Lcom/welralin/anyware/dptpm/IOStats;

  public IOStats getIOStats () {
    if ((coordinationState & 0xc) != 0) {
      ClientMessenger messenger = getClientMessenger(59);
      // The statistics object is decoded from the reply and cast to IOStats. Locally it comes from
      // super.getIOStats.
      IOStats retval = (IOStats)messenger.sendRequest().decodeObject();
      messenger.free();
      return retval;
    }
    else
      return super.getIOStats();
  }

  // getStatus ()I

  public int getStatus () {
    if ((coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(60);
      int retval = messenger.sendRequest().decodeInteger();
      messenger.free();
      return retval;
    }
    else
      return status;
  }

  // getTermination ()J

  public long getTermination () {
    if ((coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(61);
      long retval = messenger.sendRequest().decodeLong();
      messenger.free();
      return retval;
    }
    else
      return termination;
  }

  // isTerminalPower ()Z

  public boolean isTerminalPower () {
    if ((coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(62);
      boolean retval = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return retval;
    }
    else
      return terminalPower;
  }

  // setChannelHandle (J)V

  public void setChannelHandle (long newChannelHandle) {
    if ((coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(63);
      messenger.encodeLong(newChannelHandle);
      messenger.sendRequest();
      messenger.free();
    }
    else if (localId != 0) {
      AbstractTransaction transact = getTransaction();
      // The long is boxed with new Long for update, and then channelHandle is assigned before
      // commitStatement.
      transact.update(this, "channelHandle", new Long(newChannelHandle), "objectUpdated");
      channelHandle = newChannelHandle;
      transact.commitStatement();
    } else
      channelHandle = newChannelHandle;
  }

  // setStatus (I)V

  public void setStatus (int newStatus) {
    if ((coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(64);
      messenger.encodeInteger(newStatus);
      messenger.sendRequest();
      messenger.free();
    }
    else if (localId != 0) {
      AbstractTransaction transact = getTransaction();
      transact.update(this, "status", new Integer(newStatus), "objectUpdated");
      status = newStatus;
      transact.commitStatement();
    } else
      status = newStatus;
  }

  // setTerminalPower (Z)V

  public void setTerminalPower (boolean newTerminalPower) {
    if ((coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(65);
      messenger.encodeBoolean(newTerminalPower);
      messenger.sendRequest();
      messenger.free();
    }
    else if (localId != 0) {
      AbstractTransaction transact = getTransaction();
      // Boolean properties follow the same bracket. For example, setTerminalPower(true) records
      // new Boolean(true) under "terminalPower".
      transact.update(this, "terminalPower", new Boolean(newTerminalPower), "objectUpdated");
      terminalPower = newTerminalPower;
      transact.commitStatement();
    } else
      terminalPower = newTerminalPower;
  }

  // setTermination (J)V

  public void setTermination (long newTermination) {
    if ((coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(66);
      messenger.encodeLong(newTermination);
      messenger.sendRequest();
      messenger.free();
    }
    else if (localId != 0) {
      AbstractTransaction transact = getTransaction();
      // This is the last setter of the class. termination is a long, so it is boxed with new Long,
      // like channelHandle.
      transact.update(this, "termination", new Long(newTermination), "objectUpdated");
      termination = newTermination;
      transact.commitStatement();
    } else
      termination = newTermination;
  }


  /**
   * decodeState reads exactly this sequence, so adding, removing or reordering a value here needs
   * the identical change there. For example, swapping the speed and width writes would give no
   * error, but a decoded object would hold the sender's speed in width and its width in speed.
   */
  public void encodeState (TransportOutputStream out) {
    // coordinationState goes first, as a short, ahead of the 26 properties.
    out.encodeShort(coordinationState);
    // Strings are written with encodeString but read back with decodeObject and a cast in
    // decodeState.
    out.encodeString(name);
    out.encodeString(description);
    out.encodeString(caption);
    out.encodeBoolean(installed);
    out.encodeCoordinatedObject(superelement);
    // Collections are written with encodeCollection, and decodeState reads them back as
    // IdentitySet objects.
    out.encodeCollection(subelements);
    out.encodeCoordinatedObject(primaryFacet);
    out.encodeCollection(subfacets);
    out.encodeInteger(availability);
    out.encodeBoolean(inUse);
    out.encodeCollection(tasks);
    // Here device precedes bus, the reverse of the order in which their getters appear. The stream
    // order is what decodeState must follow.
    out.encodeCoordinatedObject(device);
    out.encodeCoordinatedObject(bus);
    out.encodeInteger(targetId);
    out.encodeInteger(targetLun);
    out.encodeInteger(speed);
    out.encodeInteger(width);
    out.encodeInteger(deviceType);
    out.encodeBoolean(taggedCommandEnabled);
    out.encodeBoolean(linkedCommandEnabled);
    out.encodeBoolean(syncModeEnabled);
    out.encodeCoordinatedObject(smartInfo);
    out.encodeInteger(status);
    out.encodeLong(channelHandle);
    out.encodeLong(termination);
    out.encodeBoolean(terminalPower);
  }

  public void decodeState (TransportInputStream in) {
    // coordinationState is restored from the stream as well. After decoding, every guarded method
    // on this object forwards or runs locally according to the sender's flags.
    coordinationState = in.decodeShort();
    name = (java.lang.String)in.decodeObject();
    description = (java.lang.String)in.decodeObject();
    caption = (java.lang.String)in.decodeObject();
    installed = in.decodeBoolean();
    superelement = (com.solvino.coordinator.systemMgr.ManagedSystemElement)in.decodeObject();
    subelements = (com.solvino.coordinator.utilities.IdentitySet)in.decodeObject();
    primaryFacet = (com.solvino.coordinator.systemMgr.ManagedSystemElement)in.decodeObject();
    subfacets = (com.solvino.coordinator.utilities.IdentitySet)in.decodeObject();
    availability = in.decodeInteger();
    inUse = in.decodeBoolean();
    tasks = (com.solvino.coordinator.utilities.IdentitySet)in.decodeObject();
    device = (com.welralin.anyware.core.Device)in.decodeObject();
    bus = (com.welralin.anyware.core.Bus)in.decodeObject();
    targetId = in.decodeInteger();
    targetLun = in.decodeInteger();
    speed = in.decodeInteger();
    width = in.decodeInteger();
    deviceType = in.decodeInteger();
    taggedCommandEnabled = in.decodeBoolean();
    linkedCommandEnabled = in.decodeBoolean();
    syncModeEnabled = in.decodeBoolean();
    // smartInfo is read as a single object and cast. A different type at this position raises
    // ClassCastException and stops the remaining reads.
    smartInfo = (com.welralin.anyware.storage.SmartInfo)in.decodeObject();
    status = in.decodeInteger();
    channelHandle = in.decodeLong();
    termination = in.decodeLong();
    terminalPower = in.decodeBoolean();
  }

  public boolean isCoordinated() {
    // This always returns true, with no dependence on coordinationState.
    return true;
  }

  /**
   * source is cast to DPTScsiConnectionX for each field. Any other type throws ClassCastException,
   * and null throws NullPointerException, at the first assignment. Object and collection fields
   * are copied by reference, so afterwards both instances share the same subelements, subfacets
   * and tasks sets. coordinationState is not copied, so this object keeps its own forwarding
   * choice.
   */
  public void copyFrom (CoordinatedObject source) {
    name = ((DPTScsiConnectionX)source).name;
    description = ((DPTScsiConnectionX)source).description;
    caption = ((DPTScsiConnectionX)source).caption;
    installed = ((DPTScsiConnectionX)source).installed;
    superelement = ((DPTScsiConnectionX)source).superelement;
    subelements = ((DPTScsiConnectionX)source).subelements;
    primaryFacet = ((DPTScsiConnectionX)source).primaryFacet;
    subfacets = ((DPTScsiConnectionX)source).subfacets;
    availability = ((DPTScsiConnectionX)source).availability;
    inUse = ((DPTScsiConnectionX)source).inUse;
    tasks = ((DPTScsiConnectionX)source).tasks;
    device = ((DPTScsiConnectionX)source).device;
    bus = ((DPTScsiConnectionX)source).bus;
    targetId = ((DPTScsiConnectionX)source).targetId;
    targetLun = ((DPTScsiConnectionX)source).targetLun;
    speed = ((DPTScsiConnectionX)source).speed;
    width = ((DPTScsiConnectionX)source).width;
    deviceType = ((DPTScsiConnectionX)source).deviceType;
    taggedCommandEnabled = ((DPTScsiConnectionX)source).taggedCommandEnabled;
    linkedCommandEnabled = ((DPTScsiConnectionX)source).linkedCommandEnabled;
    syncModeEnabled = ((DPTScsiConnectionX)source).syncModeEnabled;
    smartInfo = ((DPTScsiConnectionX)source).smartInfo;
    status = ((DPTScsiConnectionX)source).status;
    channelHandle = ((DPTScsiConnectionX)source).channelHandle;
    termination = ((DPTScsiConnectionX)source).termination;
    terminalPower = ((DPTScsiConnectionX)source).terminalPower;
  }

  // pairs of method name and argument descriptor; no-argument methods leave the descriptor null
  public static String[] getExportDescriptors () {
    // The 26 slots hold 13 pairs: index 2k holds a method name and index 2k+1 holds its argument
    // descriptor.
    String[] exports = new String[26];
    
    exports[0] = "isLinkedCommandEnabled";
 
    exports[2] = "isSyncModeEnabled";


    exports[4] = "clearIOStats";
    exports[6] = "copyStateTo";
    exports[7] = "Lcom/welralin/anyware/dptpm/DPTScsiConnection;";
    exports[8] = "getChannelHandle";
    exports[10] = "getIOStats";
    exports[12] = "getStatus";
    exports[14] = "getTermination";
    exports[16] = "isTerminalPower";


    exports[18] = "setChannelHandle";
    // For example, setChannelHandle(long) occupies indices 18 and 19 as "setChannelHandle" and
    // "J".
    exports[19] = "J";
    exports[20] = "setStatus";
    exports[21] = "I";
    exports[22] = "setTerminalPower";
    exports[23] = "Z";
    exports[24] = "setTermination";
    // setTermination also takes a long, so its descriptor is "J" too. The last pair ends exactly
    // at index 25.
    exports[25] = "J";

    return exports;
  }

}
