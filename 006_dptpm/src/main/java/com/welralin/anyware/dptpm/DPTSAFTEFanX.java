/*
 * Wraps a fan element so that its getters, setters and persistence calls either run locally
 * through the superclass and its own fields or go out as requests through a client messenger,
 * depending on bits in coordinationState. A forwarded call takes a messenger by a per-method
 * index, writes any arguments onto it, sends it, decodes the reply if the method returns one, and
 * frees it. Local setters assign the field and, once localId is nonzero, record the change in the
 * current transaction around that assignment. encodeState, decodeState and copyFrom move the whole
 * field set between instances, and encodeState and decodeState must keep one field order.
 */
package com.welralin.anyware.dptpm;

import com.welralin.anyware.common.PropertyNotSupportedException;
import com.welralin.anyware.core.Connection;
import com.welralin.anyware.core.DeviceSlot;
import com.welralin.anyware.core.EnclosureSubsystem;
import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.systemMgr.IManagedSystemElementStatus;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

// Coordinated variant: when the coordination state flags are set, calls are forwarded
// through a client messenger instead of being handled locally.
public class DPTSAFTEFanX extends DPTSAFTEFan {
  /**
   * Forwards when either bit 4 or bit 8 is set, since 0xc is 4 | 8. With a state of 8, for
   * example, this request is sent, while getName, which tests only bit 4, still runs locally. The
   * request carries no arguments and its reply is not read.
   */
  public void deleteMaster() {
    if ((coordinationState & 0xc) != 0) {
      ClientMessenger msgr = getClientMessenger(0);
      msgr.sendRequest();
      
      // The messenger is released only after sendRequest returns; every forwarded branch calls
      // free just before it returns.
      msgr.free();
      return;
    }
    
    // With neither bit set, the superclass handles the call locally.
    super.deleteMaster();
  }
  
  
  /**
   * Uses the same 0xc test as deleteMaster, so either coordination bit forwards it, under
   * messenger index 1.
   */
  public void disableResourceCommits() {
    if ((coordinationState & 0xc) != 0) {
      ClientMessenger msgr = getClientMessenger(1);
      msgr.sendRequest();
      
      msgr.free();
      return;
    }
    
    super.disableResourceCommits();
  }
  
  
  /**
   * Arguments are written in the order class identifier, then filter. The reply is decoded as a
   * generic object and cast to Sequence, so a reply of another type fails here with
   * ClassCastException.
   */
  public Sequence performQuery(String classIdentifier, Filter filter) {
    if ((coordinationState & 0xc) != 0) {
      ClientMessenger msgr = getClientMessenger(2);
      // The messenger itself is the output stream: arguments are written to it before sendRequest,
      // which then returns the stream holding the reply.
      TransportOutputStream tout = msgr;
      
      tout.encodeString(classIdentifier);
      tout.encodeCoordinatedObject(filter);
      
      TransportInputStream tin = msgr.sendRequest();
      Object returnObject = tin.decodeObject();
      
      msgr.free();
      return (Sequence) returnObject;
    }
    
    return super.performQuery(classIdentifier, filter);
  }
  
  
  public void purgeMaster() {
    if ((coordinationState & 0xc) != 0) {
      ClientMessenger msgr = getClientMessenger(3);
      msgr.sendRequest();
      
      msgr.free();
      return;
    }
    
    super.purgeMaster();
  }
  
  
  /**
   * The reply is read with decodeBoolean rather than decodeObject, so the primitive result needs
   * no cast.
   */
  public boolean storeMaster() {
    if ((coordinationState & 0xc) != 0) {
      ClientMessenger msgr = getClientMessenger(4);
      TransportInputStream tin = msgr.sendRequest();
      boolean returnObject = tin.decodeBoolean();
      
      msgr.free();
      return returnObject;
    }
    
    return super.storeMaster();
  }
  
  
  /**
   * Takes its own messenger index 5, separate from the no-argument overload's 4, and sends the
   * database connection as a coordinated object before reading the boolean reply.
   */
  public boolean storeMaster(DatabaseConnection dbCon) {
    if ((coordinationState & 0xc) != 0) {
      ClientMessenger msgr = getClientMessenger(5);
      TransportOutputStream tout = msgr;
      
      tout.encodeCoordinatedObject(dbCon);
      
      TransportInputStream tin = msgr.sendRequest();
      boolean returnObject = tin.decodeBoolean();
      
      msgr.free();
      return returnObject;
    }
    
    return super.storeMaster(dbCon);
  }
  
  
  /**
   * Only bit 4 triggers forwarding here, so a state of 8 alone returns the local name field.
   * Locally the field is read directly, whereas getName goes through super.getName() and uses a
   * different messenger index.
   */
  public String privateGetName() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger msgr = getClientMessenger(6);
      TransportInputStream tin = msgr.sendRequest();
      Object returnObject = tin.decodeObject();
      
      msgr.free();
      return (String) returnObject;
    }
    
    return name;
  }
  
  
  /**
   * When forwarded, the new name is written with encodeString and the stream returned by
   * sendRequest is not read.
   */
  public void setName(String name) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger msgr = getClientMessenger(7);
      TransportOutputStream tout = msgr;
      
      tout.encodeString(name);
      
      msgr.sendRequest();
      
      msgr.free();
      return;
    }
    
    // When localId is nonzero, the change is first recorded in the transaction under the field
    // name with event objectUpdated, then the field is assigned, then commitStatement closes the
    // statement. When localId is zero, only the field is assigned and no transaction is touched.
    if (localId != 0) {
      AbstractTransaction trans = getTransaction();
      
      trans.update(this, "name", name, "objectUpdated");
      this.name = name;
      trans.commitStatement();
    } else
      this.name = name;
    
    return;
  }
  
  
  /**
   * A forwarded reply is decoded as an object and cast to String; locally the caption field is
   * returned as stored.
   */
  public String getCaption() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger msgr = getClientMessenger(8);
      TransportInputStream tin = msgr.sendRequest();
      Object returnObject = tin.decodeObject();
      
      msgr.free();
      return (String) returnObject;
    }
    
    return caption;
  }
  
  
  /**
   * Follows the same pattern as getCaption, with its own messenger index and the description
   * field.
   */
  public String getDescription() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger msgr = getClientMessenger(9);
      TransportInputStream tin = msgr.sendRequest();
      Object returnObject = tin.decodeObject();
      
      msgr.free();
      return (String) returnObject;
    }
    
    return description;
  }
  
  
  /**
   * Locally this delegates to the superclass rather than reading a field, unlike getPrimaryFacet
   * below.
   */
  public ManagedSystemElement getPhysicalFacet() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger msgr = getClientMessenger(11);
      TransportInputStream tin = msgr.sendRequest();
      Object returnObject = tin.decodeObject();
      
      msgr.free();
      return (ManagedSystemElement) returnObject;
    }
    
    return super.getPhysicalFacet();
  }
  
  
  public ManagedSystemElement getPrimaryFacet() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger msgr = getClientMessenger(12);
      TransportInputStream tin = msgr.sendRequest();
      Object returnObject = tin.decodeObject();
      
      msgr.free();
      return (ManagedSystemElement) returnObject;
    }
    
    return primaryFacet;
  }
  
  
  public String getStatusDescription() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger msgr = getClientMessenger(41);
      TransportInputStream tin = msgr.sendRequest();
      Object returnObject = tin.decodeObject();
      
      msgr.free();
      return (String) returnObject;
    }
    
    return super.getStatusDescription();
  }
  
  
  /**
   * The forwarded reply is cast to IdentitySet, whereas the overload that takes a qualifier casts
   * its reply to Sequence.
   */
  public IdentitySet getSubelements() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger msgr = getClientMessenger(14);
      TransportInputStream tin = msgr.sendRequest();
      Object returnObject = tin.decodeObject();
      
      msgr.free();
      return (IdentitySet) returnObject;
    }
    
    return super.getSubelements();
  }
  
  
  /**
   * The qualifier is written with encodeClass before the request is sent.
   */
  public Sequence getSubelements(Class qualifier) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger msgr = getClientMessenger(15);
      TransportOutputStream tout = msgr;
      
      tout.encodeClass(qualifier);
      
      TransportInputStream tin = msgr.sendRequest();
      Object returnObject = tin.decodeObject();
      
      msgr.free();
      return (Sequence) returnObject;
    }
    
    return super.getSubelements(qualifier);
  }
  
  
  public IdentitySet getSubfacets() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger msgr = getClientMessenger(16);
      TransportInputStream tin = msgr.sendRequest();
      Object returnObject = tin.decodeObject();
      
      msgr.free();
      return (IdentitySet) returnObject;
    }
    
    return super.getSubfacets();
  }
  
  
  public ManagedSystemElement getSuperelement() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger msgr = getClientMessenger(17);
      TransportInputStream tin = msgr.sendRequest();
      Object returnObject = tin.decodeObject();
      
      msgr.free();
      return (ManagedSystemElement) returnObject;
    }
    
    return superelement;
  }
  
  
  public boolean isInstalled() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger msgr = getClientMessenger(18);
      TransportInputStream tin = msgr.sendRequest();
      boolean returnObject = tin.decodeBoolean();
      
      msgr.free();
      return returnObject;
    }
    
    return installed;
  }
  
  
  /**
   * Tests only bit 4, whereas refresh further down tests 0xc. A state of 8 therefore runs
   * refreshMaster locally but forwards refresh.
   */
  public TransactionEvent refreshMaster() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger msgr = getClientMessenger(19);
      TransportInputStream tin = msgr.sendRequest();
      Object returnObject = tin.decodeObject();
      
      msgr.free();
      return (TransactionEvent) returnObject;
    }
    
    return super.refreshMaster();
  }
  
  
  /**
   * otherElement is sent as a coordinated object and the comparison result comes back as a
   * boolean.
   */
  public boolean representsSameThingAs(ManagedSystemElement otherElement) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger msgr = getClientMessenger(20);
      TransportOutputStream tout = msgr;
      
      tout.encodeCoordinatedObject(otherElement);
      
      TransportInputStream tin = msgr.sendRequest();
      boolean returnObject = tin.decodeBoolean();
      
      msgr.free();
      return returnObject;
    }
    
    return super.representsSameThingAs(otherElement);
  }
  
  
  /**
   * Same local sequence as setName: with a nonzero localId the update is recorded, the caption is
   * assigned, and the statement is committed.
   */
  public void setCaption(String caption) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger msgr = getClientMessenger(21);
      TransportOutputStream tout = msgr;
      
      tout.encodeString(caption);
      
      msgr.sendRequest();
      
      msgr.free();
      return;
    }
    
    if (localId != 0) {
      AbstractTransaction trans = getTransaction();
      
      trans.update(this, "caption", caption, "objectUpdated");
      this.caption = caption;
      trans.commitStatement();
    } else
      this.caption = caption;
    
    return;
  }
  
  
  public void setDescription(String description) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger msgr = getClientMessenger(22);
      TransportOutputStream tout = msgr;
      
      tout.encodeString(description);
      
      msgr.sendRequest();
      
      msgr.free();
      return;
    }
    
    if (localId != 0) {
      AbstractTransaction trans = getTransaction();
      
      trans.update(this, "description", description, "objectUpdated");
      this.description = description;
      trans.commitStatement();
    } else
      this.description = description;
    
    return;
  }
  
  
  /**
   * Locally the primitive is boxed with new Boolean for the transaction update, and the field
   * itself keeps the primitive value.
   */
  public void setInstalled(boolean installed) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger msgr = getClientMessenger(23);
      TransportOutputStream tout = msgr;
      
      tout.encodeBoolean(installed);
      
      msgr.sendRequest();
      
      msgr.free();
      return;
    }
    
    if (localId != 0) {
      AbstractTransaction trans = getTransaction();
      
      trans.update(this, "installed", new Boolean(installed), "objectUpdated");
      this.installed = installed;
      trans.commitStatement();
    } else
      this.installed = installed;
    
    return;
  }
  
  
  /**
   * Locally this delegates to updateParentField with the field name instead of the inline
   * transaction sequence the plain setters use.
   */
  public void setPrimaryFacet(ManagedSystemElement primaryFacet) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger msgr = getClientMessenger(24);
      TransportOutputStream tout = msgr;
      
      tout.encodeCoordinatedObject(primaryFacet);
      
      msgr.sendRequest();
      
      msgr.free();
      return;
    }
    
    updateParentField("primaryFacet", primaryFacet);
  }
  
  
  /**
   * Forwards the new superelement as a coordinated object; locally it goes through
   * updateParentField, as setPrimaryFacet does.
   */
  public void setSuperelement(ManagedSystemElement superelement) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger msgr = getClientMessenger(25);
      TransportOutputStream tout = msgr;
      
      tout.encodeCoordinatedObject(superelement);
      
      msgr.sendRequest();
      
      msgr.free();
      return;
    }
    
    updateParentField("superelement", superelement);
  }
  
  
  /**
   * The forwarded reply is decoded with decodeInteger, so no cast is needed.
   */
  public int getAvailability() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger msgr = getClientMessenger(26);
      TransportInputStream tin = msgr.sendRequest();
      int returnObject = tin.decodeInteger();
      
      msgr.free();
      return returnObject;
    }
    
    return availability;
  }
  
  
  public IdentitySet getTasks() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger msgr = getClientMessenger(27);
      TransportInputStream tin = msgr.sendRequest();
      Object returnObject = tin.decodeObject();
      
      msgr.free();
      return (IdentitySet) returnObject;
    }
    
    return super.getTasks();
  }
  
  
  public boolean isInUse() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger msgr = getClientMessenger(28);
      TransportInputStream tin = msgr.sendRequest();
      boolean returnObject = tin.decodeBoolean();
      
      msgr.free();
      return returnObject;
    }
    
    return inUse;
  }
  
  
  /**
   * Locally the value is boxed for the transaction record; setting 3, for example, records an
   * Integer holding 3 and then assigns 3 to the field.
   */
  public void setAvailability(int availability) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger msgr = getClientMessenger(29);
      TransportOutputStream tout = msgr;
      
      tout.encodeInteger(availability);
      
      msgr.sendRequest();
      
      msgr.free();
      return;
    }
    
    if (localId != 0) {
      AbstractTransaction trans = getTransaction();
      
      trans.update(this, "availability", new Integer(availability), "objectUpdated");
      this.availability = availability;
      trans.commitStatement();
    } else
      this.availability = availability;
    
    return;
  }
  
  
  /**
   * Same shape as setInstalled, with the boolean written via encodeBoolean when forwarded and
   * boxed for the update otherwise.
   */
  public void setInUse(boolean inUse) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger msgr = getClientMessenger(30);
      TransportOutputStream tout = msgr;
      
      tout.encodeBoolean(inUse);
      
      msgr.sendRequest();
      
      msgr.free();
      return;
    }
    
    if (localId != 0) {
      AbstractTransaction trans = getTransaction();
      
      trans.update(this, "inUse", new Boolean(inUse), "objectUpdated");
      this.inUse = inUse;
      trans.commitStatement();
    } else
      this.inUse = inUse;
    
    return;
  }
  
  
  public Connection getConnection() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger msgr = getClientMessenger(31);
      TransportInputStream tin = msgr.sendRequest();
      Object returnObject = tin.decodeObject();
      
      msgr.free();
      return (Connection) returnObject;
    }
    
    return connection;
  }
  
  
  public DeviceSlot getDeviceSlot() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger msgr = getClientMessenger(32);
      TransportInputStream tin = msgr.sendRequest();
      Object returnObject = tin.decodeObject();
      
      msgr.free();
      return (DeviceSlot) returnObject;
    }
    
    return deviceSlot;
  }
  
  
  public Sequence getNeighboringUnits() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger msgr = getClientMessenger(33);
      TransportInputStream tin = msgr.sendRequest();
      Object returnObject = tin.decodeObject();
      
      msgr.free();
      return (Sequence) returnObject;
    }
    
    return super.getNeighboringUnits();
  }
  
  
  /**
   * Locally this uses updateOneToOneField rather than updateParentField, which the superelement,
   * primaryFacet and enclosureSubsystem setters use.
   */
  public void setConnection(Connection connection) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger msgr = getClientMessenger(34);
      TransportOutputStream tout = msgr;
      
      tout.encodeCoordinatedObject(connection);
      
      msgr.sendRequest();
      
      msgr.free();
      return;
    }
    
    updateOneToOneField("connection", connection);
  }
  
  
  /**
   * Like setConnection, the local path goes through updateOneToOneField with the field name.
   */
  public void setDeviceSlot(DeviceSlot deviceSlot) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger msgr = getClientMessenger(35);
      TransportOutputStream tout = msgr;
      
      tout.encodeCoordinatedObject(deviceSlot);
      
      msgr.sendRequest();
      
      msgr.free();
      return;
    }
    
    updateOneToOneField("deviceSlot", deviceSlot);
  }
  
  
  public int getDeviceId() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger msgr = getClientMessenger(36);
      TransportInputStream tin = msgr.sendRequest();
      int returnObject = tin.decodeInteger();
      
      msgr.free();
      return returnObject;
    }
    
    return deviceId;
  }
  
  
  public EnclosureSubsystem getEnclosureSubsystem() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger msgr = getClientMessenger(37);
      TransportInputStream tin = msgr.sendRequest();
      Object returnObject = tin.decodeObject();
      
      msgr.free();
      return (EnclosureSubsystem) returnObject;
    }
    
    return enclosureSubsystem;
  }
  
  
  /**
   * Uses messenger index 38, separate from privateGetName's 6, and locally calls super.getName()
   * rather than reading the field.
   */
  public String getName() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger msgr = getClientMessenger(38);
      TransportInputStream tin = msgr.sendRequest();
      Object returnObject = tin.decodeObject();
      
      msgr.free();
      return (String) returnObject;
    }
    
    return super.getName();
  }
  
  
  /**
   * Forwarded as an integer via encodeInteger; locally it follows the same update, assign and
   * commit order as the other primitive setters.
   */
  public void setDeviceId(int deviceId) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger msgr = getClientMessenger(39);
      TransportOutputStream tout = msgr;
      
      tout.encodeInteger(deviceId);
      
      msgr.sendRequest();
      
      msgr.free();
      return;
    }
    
    if (localId != 0) {
      AbstractTransaction trans = getTransaction();
      
      trans.update(this, "deviceId", new Integer(deviceId), "objectUpdated");
      this.deviceId = deviceId;
      trans.commitStatement();
    } else
      this.deviceId = deviceId;
    
    return;
  }
  
  
  /**
   * The local path uses updateParentField, as the superelement and primaryFacet setters do.
   */
  public void setEnclosureSubsystem(EnclosureSubsystem enclosureSubsystem) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger msgr = getClientMessenger(40);
      TransportOutputStream tout = msgr;
      
      tout.encodeCoordinatedObject(enclosureSubsystem);
      
      msgr.sendRequest();
      
      msgr.free();
      return;
    }
    
    updateParentField("enclosureSubsystem", enclosureSubsystem);
  }
  
  
  public IManagedSystemElementStatus getElementStatus() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger msgr = getClientMessenger(42);
      TransportInputStream tin = msgr.sendRequest();
      Object returnObject = tin.decodeObject();
      
      msgr.free();
      return (IManagedSystemElementStatus) returnObject;
    }
    
    return super.getElementStatus();
  }
  
  
  /**
   * The local branch delegates to super.getFanSpeed() instead of returning the fanSpeed field,
   * unlike getFanStatus, which returns its field directly.
   */
  public int getFanSpeed() throws PropertyNotSupportedException {
    if ((coordinationState & 4) != 0) {
      ClientMessenger msgr = getClientMessenger(47);
      TransportInputStream tin = msgr.sendRequest();
      int returnObject = tin.decodeInteger();
      
      msgr.free();
      return returnObject;
    }
    
    return super.getFanSpeed();
  }
  
  
  public int getFanStatus() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger msgr = getClientMessenger(44);
      TransportInputStream tin = msgr.sendRequest();
      int returnObject = tin.decodeInteger();
      
      msgr.free();
      return returnObject;
    }
    
    return fanStatus;
  }
  
  
  public void setFanSpeed(int fanSpeed) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger msgr = getClientMessenger(45);
      TransportOutputStream tout = msgr;
      
      tout.encodeInteger(fanSpeed);
      
      msgr.sendRequest();
      
      msgr.free();
      return;
    }
    
    if (localId != 0) {
      AbstractTransaction trans = getTransaction();
      
      trans.update(this, "fanSpeed", new Integer(fanSpeed), "objectUpdated");
      this.fanSpeed = fanSpeed;
      trans.commitStatement();
    } else
      this.fanSpeed = fanSpeed;
    
    return;
  }
  
  
  /**
   * Differs from the other setters in two ways: the transaction record uses event fanStateChanged,
   * and the value is applied through super.setFanStatus rather than by assigning the field.
   * Whatever the superclass does on a status change therefore runs on both the transactional and
   * the plain path.
   */
  public void setFanStatus(int fanStatus) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger msgr = getClientMessenger(46);
      TransportOutputStream tout = msgr;
      
      tout.encodeInteger(fanStatus);
      
      msgr.sendRequest();
      
      msgr.free();
      return;
    }
    
    if (localId != 0) {
      AbstractTransaction trans = getTransaction();
      
      trans.update(this, "fanStatus", new Integer(fanStatus), "fanStateChanged");
      super.setFanStatus(fanStatus);
      trans.commitStatement();
    } else
      super.setFanStatus(fanStatus);
    
    return;
  }
  
  
  /**
   * Tests only bit 4, so with a state of 8 alone the commit runs locally.
   */
  public void commit() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger msgr = getClientMessenger(48);
      msgr.sendRequest();
      
      msgr.free();
      return;
    }
    
    super.commit();
  }
  
  
  /**
   * transactionalState is written with encodeCollection, and the reply is cast to Sequence.
   */
  public Sequence prepareToCommit(Sequence transactionalState) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger msgr = getClientMessenger(49);
      TransportOutputStream tout = msgr;
      
      tout.encodeCollection(transactionalState);
      
      TransportInputStream tin = msgr.sendRequest();
      Object returnObject = tin.decodeObject();
      
      msgr.free();
      return (Sequence) returnObject;
    }
    
    return super.prepareToCommit(transactionalState);
  }
  
  
  /**
   * Tests 0xc like the master operations at the top, so either coordination bit forwards it.
   */
  public void refresh() {
    if ((coordinationState & 0xc) != 0) {
      ClientMessenger msgr = getClientMessenger(50);
      msgr.sendRequest();
      
      msgr.free();
      return;
    }
    
    super.refresh();
  }
  
  
  /**
   * The state is written with encodeCollection; no reply is read.
   */
  public void rollback(Sequence transactionalState) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger msgr = getClientMessenger(51);
      TransportOutputStream tout = msgr;
      
      tout.encodeCollection(transactionalState);
      
      msgr.sendRequest();
      
      msgr.free();
      return;
    }
    
    super.rollback(transactionalState);
  }
  
  
  /**
   * Writes coordinationState as a short, followed by every property field. decodeState reads the
   * same fields in the same order, so adding, removing or reordering a field here needs the same
   * change there, or every later value is read into the wrong field.
   */
  public void encodeState(TransportOutputStream tout) {
    tout.encodeShort(coordinationState);
    tout.encodeString(name);
    tout.encodeString(description);
    tout.encodeString(caption);
    tout.encodeBoolean(installed);
    tout.encodeCoordinatedObject(superelement);
    tout.encodeCollection(subelements);
    tout.encodeCoordinatedObject(primaryFacet);
    tout.encodeCollection(subfacets);
    tout.encodeInteger(availability);
    tout.encodeBoolean(inUse);
    tout.encodeCollection(tasks);
    tout.encodeCoordinatedObject(connection);
    tout.encodeCoordinatedObject(deviceSlot);
    tout.encodeCoordinatedObject(enclosureSubsystem);
    tout.encodeInteger(deviceId);
    tout.encodeInteger(fanSpeed);
    tout.encodeInteger(fanStatus);
  }
  
  
  public void decodeState(TransportInputStream tin) {
    // coordinationState is restored first, so after decoding this instance forwards or runs
    // locally according to the flags that were encoded.
    coordinationState = tin.decodeShort();
    // Strings written with encodeString are read back through decodeObject and cast to String.
    name = (String) tin.decodeObject();
    description = (String) tin.decodeObject();
    caption = (String) tin.decodeObject();
    installed = tin.decodeBoolean();
    superelement = (ManagedSystemElement) tin.decodeObject();
    subelements = (IdentitySet) tin.decodeObject();
    primaryFacet = (ManagedSystemElement) tin.decodeObject();
    subfacets = (IdentitySet) tin.decodeObject();
    availability = tin.decodeInteger();
    inUse = tin.decodeBoolean();
    tasks = (IdentitySet) tin.decodeObject();
    connection = (Connection) tin.decodeObject();
    deviceSlot = (DeviceSlot) tin.decodeObject();
    enclosureSubsystem = (EnclosureSubsystem) tin.decodeObject();
    deviceId = tin.decodeInteger();
    fanSpeed = tin.decodeInteger();
    fanStatus = tin.decodeInteger();
  }
  
  
  /**
   * Always true for this class.
   */
  public boolean isCoordinated() {
    return true;
  }
  
  
  /**
   * Copies every property field but not coordinationState, so the receiver keeps its own
   * forwarding mode. Reference fields, including the subelements, subfacets and tasks sets, are
   * assigned, so both instances then share those same objects. obj must be a DPTSAFTEFanX, or the
   * cast throws ClassCastException.
   */
  public void copyFrom(CoordinatedObject obj) {
    DPTSAFTEFanX coordinated = (DPTSAFTEFanX) obj;
    
    name = coordinated.name;
    description = coordinated.description;
    caption = coordinated.caption;
    installed = coordinated.installed;
    superelement = coordinated.superelement;
    subelements = coordinated.subelements;
    primaryFacet = coordinated.primaryFacet;
    subfacets = coordinated.subfacets;
    availability = coordinated.availability;
    inUse = coordinated.inUse;
    tasks = coordinated.tasks;
    connection = coordinated.connection;
    deviceSlot = coordinated.deviceSlot;
    enclosureSubsystem = coordinated.enclosureSubsystem;
    deviceId = coordinated.deviceId;
    fanSpeed = coordinated.fanSpeed;
    fanStatus = coordinated.fanStatus;
  }
  
  
  /**
   * Builds a fixed ten-slot array in which some slots hold method names. The slot right after
   * prepareToCommit and the slot right after rollback each hold the JVM type descriptor for
   * Sequence, which matches the single Sequence parameter of those methods. Slots 1, 3 and 7 are
   * never assigned and stay null.
   */
  public static String[] getExportDescriptors() {
    String[] exportedMethods = new String[10];
    
    exportedMethods[0] = "getFanSpeed";
    exportedMethods[2] = "commit";
    exportedMethods[4] = "prepareToCommit";
    exportedMethods[5] = "Lcom/solvino/coordinator/utilities/Sequence;";
    exportedMethods[6] = "refresh";
    exportedMethods[8] = "rollback";
    exportedMethods[9] = "Lcom/solvino/coordinator/utilities/Sequence;";
    
    return exportedMethods;
  }
}
