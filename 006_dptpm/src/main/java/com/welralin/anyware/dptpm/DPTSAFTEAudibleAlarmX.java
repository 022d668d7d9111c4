package com.welralin.anyware.dptpm;

import com.welralin.anyware.core.Connection;
import com.welralin.anyware.core.DeviceSlot;
import com.welralin.anyware.core.EnclosureSubsystem;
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

// When bit 4 (or, for master operations, bit 8) of coordinationState is set,
// each call is forwarded through a ClientMessenger instead of running locally.
public class DPTSAFTEAudibleAlarmX extends DPTSAFTEAudibleAlarm
{
  /**
   * Unlike most members, this one forwards when either bit 4 or bit 8 is set (mask 0xc). Only the
   * local branch reaches the superclass.
   */
  public void deleteMaster()
  {
    if((coordinationState & 0xc) != 0)
    {
      // Each method passes its own request number to getClientMessenger. Two methods sharing a
      // number could not be told apart by that number, so a new forwarded method needs a number
      // not used elsewhere in this class.
      ClientMessenger clientmessenger = getClientMessenger(0);
      clientmessenger.sendRequest();
      clientmessenger.free();
      return;
    } else
    {
      super.deleteMaster();
      return;
    }
  }

  public void disableResourceCommits()
  {
    if((coordinationState & 0xc) != 0)
    {
      ClientMessenger clientmessenger = getClientMessenger(1);
      clientmessenger.sendRequest();
      clientmessenger.free();
      return;
    } else
    {
      super.disableResourceCommits();
      return;
    }
  }

  /**
   * The test is written as two checks, but it is the same as the 0xc mask used by the other master
   * operations.
   */
  public Sequence performQuery(String s, Filter filter)
  {
    if(((coordinationState & 8) != 0) || (coordinationState & 4) != 0)
    {
      ClientMessenger clientmessenger = getClientMessenger(2);
      // Arguments are encoded before sendRequest. The reply Sequence comes from the returned
      // stream, not from this object's fields.
      clientmessenger.encodeString(s);
      clientmessenger.encodeCoordinatedObject(filter);
      ClientMessenger requestMessenger = clientmessenger;
      TransportInputStream transportinputstream;
      Sequence sequence = (Sequence)(transportinputstream = clientmessenger.sendRequest()).decodeObject();
      requestMessenger.free();
      return sequence;
    } else
    {
      return super.performQuery(s, filter);
    }
  }

  public void purgeMaster()
  {
    if((coordinationState & 0xc) != 0)
    {
      ClientMessenger clientmessenger = getClientMessenger(3);
      clientmessenger.sendRequest();
      clientmessenger.free();
      return;
    } else
    {
      super.purgeMaster();
      return;
    }
  }

  /**
   * The forwarded result is the boolean decoded from the reply. The local branch returns whatever
   * the superclass returns.
   */
  public boolean storeMaster()
  {
    if((coordinationState & 0xc) != 0)
    {
      ClientMessenger clientmessenger = getClientMessenger(4);
      TransportInputStream transportinputstream;
      boolean flag = (transportinputstream = clientmessenger.sendRequest()).decodeBoolean();
      clientmessenger.free();
      return flag;
    } else
    {
      return super.storeMaster();
    }
  }

  /**
   * Same as storeMaster() but with a different request number, so the connection argument is
   * encoded before the request is sent.
   */
  public boolean storeMaster(DatabaseConnection databaseconnection)
  {
    if((coordinationState & 0xc) != 0)
    {
      ClientMessenger clientmessenger = getClientMessenger(5);
      clientmessenger.encodeCoordinatedObject(databaseconnection);
      ClientMessenger requestMessenger = clientmessenger;
      TransportInputStream transportinputstream;
      boolean flag = (transportinputstream = clientmessenger.sendRequest()).decodeBoolean();
      requestMessenger.free();
      return flag;
    } else
    {
      return super.storeMaster(databaseconnection);
    }
  }

  /**
   * Locally this reads the name field directly. getName below calls the superclass instead and
   * uses a different request number, so the two may not return the same value.
   */
  public String privateGetName()
  {
    if((coordinationState & 4) != 0)
    {
      ClientMessenger clientmessenger = getClientMessenger(6);
      TransportInputStream transportinputstream;
      String s = (String)(transportinputstream = clientmessenger.sendRequest()).decodeObject();
      clientmessenger.free();
      return s;
    } else
    {
      return name;
    }
  }

  /**
   * In forwarding mode only the request is sent. The local name field is left unchanged, so a
   * local read of name can differ from what the remote side holds.
   */
  public void setName(String s)
  {
    if((coordinationState & 4) != 0)
    {
      ClientMessenger clientmessenger = getClientMessenger(7);
      clientmessenger.encodeString(s);
      ClientMessenger requestMessenger = clientmessenger;
      clientmessenger.sendRequest();
      requestMessenger.free();
      return;
    }
    // With a nonzero localId, the change is logged in the current transaction before the field is
    // assigned and committed after it. With localId 0 the field is set without any transaction.
    if(localId != 0)
    {
      // The transaction is fetched once and kept, so commitStatement runs on the same transaction
      // that recorded the update.
      AbstractTransaction transaction;
      (transaction = getTransaction()).update(this, "name", s, "objectUpdated");
      name = s;
      transaction.commitStatement();
      return;
    } else
    {
      name = s;
      return;
    }
  }

  public String getCaption()
  {
    if((coordinationState & 4) != 0)
    {
      ClientMessenger clientmessenger = getClientMessenger(8);
      TransportInputStream transportinputstream;
      String s = (String)(transportinputstream = clientmessenger.sendRequest()).decodeObject();
      clientmessenger.free();
      return s;
    } else
    {
      return caption;
    }
  }

  public String getDescription()
  {
    if((coordinationState & 4) != 0)
    {
      ClientMessenger clientmessenger = getClientMessenger(9);
      TransportInputStream transportinputstream;
      String s = (String)(transportinputstream = clientmessenger.sendRequest()).decodeObject();
      clientmessenger.free();
      return s;
    } else
    {
      return description;
    }
  }

  /**
   * In forwarding mode the returned element is whatever the reply decodes to. No local field is
   * read or updated on that path.
   */
  public ManagedSystemElement getPhysicalFacet()
  {
    if((coordinationState & 4) != 0)
    {
      ClientMessenger clientmessenger = getClientMessenger(11);
      TransportInputStream transportinputstream;
      ManagedSystemElement managedsystemelement = (ManagedSystemElement)(transportinputstream = clientmessenger.sendRequest()).decodeObject();
      clientmessenger.free();
      return managedsystemelement;
    } else
    {
      return super.getPhysicalFacet();
    }
  }

  public ManagedSystemElement getPrimaryFacet()
  {
    if((coordinationState & 4) != 0)
    {
      ClientMessenger clientmessenger = getClientMessenger(12);
      TransportInputStream transportinputstream;
      ManagedSystemElement managedsystemelement = (ManagedSystemElement)(transportinputstream = clientmessenger.sendRequest()).decodeObject();
      clientmessenger.free();
      return managedsystemelement;
    } else
    {
      return primaryFacet;
    }
  }

  public String getStatusDescription()
  {
    if((coordinationState & 4) != 0)
    {
      ClientMessenger clientmessenger = getClientMessenger(13);
      TransportInputStream transportinputstream;
      String s = (String)(transportinputstream = clientmessenger.sendRequest()).decodeObject();
      clientmessenger.free();
      return s;
    } else
    {
      return super.getStatusDescription();
    }
  }

  public IdentitySet getSubelements()
  {
    if((coordinationState & 4) != 0)
    {
      ClientMessenger clientmessenger = getClientMessenger(14);
      TransportInputStream transportinputstream;
      IdentitySet identityset = (IdentitySet)(transportinputstream = clientmessenger.sendRequest()).decodeObject();
      clientmessenger.free();
      return identityset;
    } else
    {
      return super.getSubelements();
    }
  }

  /**
   * The element class is encoded with encodeClass, so the remote side receives the class itself,
   * not an instance.
   */
  public Sequence getSubelements(Class elementClass)
  {
    if((coordinationState & 4) != 0)
    {
      ClientMessenger clientmessenger = getClientMessenger(15);
      clientmessenger.encodeClass(elementClass);
      ClientMessenger requestMessenger = clientmessenger;
      TransportInputStream transportinputstream;
      Sequence sequence = (Sequence)(transportinputstream = clientmessenger.sendRequest()).decodeObject();
      requestMessenger.free();
      return sequence;
    } else
    {
      return super.getSubelements(elementClass);
    }
  }

  public IdentitySet getSubfacets()
  {
    if((coordinationState & 4) != 0)
    {
      ClientMessenger clientmessenger = getClientMessenger(16);
      TransportInputStream transportinputstream;
      IdentitySet identityset = (IdentitySet)(transportinputstream = clientmessenger.sendRequest()).decodeObject();
      clientmessenger.free();
      return identityset;
    } else
    {
      return super.getSubfacets();
    }
  }

  public ManagedSystemElement getSuperelement()
  {
    if((coordinationState & 4) != 0)
    {
      ClientMessenger clientmessenger = getClientMessenger(17);
      TransportInputStream transportinputstream;
      ManagedSystemElement managedsystemelement = (ManagedSystemElement)(transportinputstream = clientmessenger.sendRequest()).decodeObject();
      clientmessenger.free();
      return managedsystemelement;
    } else
    {
      return superelement;
    }
  }

  public boolean isInstalled()
  {
    if((coordinationState & 4) != 0)
    {
      ClientMessenger clientmessenger = getClientMessenger(18);
      TransportInputStream transportinputstream;
      boolean flag = (transportinputstream = clientmessenger.sendRequest()).decodeBoolean();
      clientmessenger.free();
      return flag;
    } else
    {
      return installed;
    }
  }

  /**
   * Only bit 4 forwards this call, unlike deleteMaster, purgeMaster, storeMaster and refresh,
   * which also forward on bit 8.
   */
  public TransactionEvent refreshMaster()
  {
    if((coordinationState & 4) != 0)
    {
      ClientMessenger clientmessenger = getClientMessenger(19);
      TransportInputStream transportinputstream;
      TransactionEvent transactionevent = (TransactionEvent)(transportinputstream = clientmessenger.sendRequest()).decodeObject();
      clientmessenger.free();
      return transactionevent;
    } else
    {
      return super.refreshMaster();
    }
  }

  public boolean representsSameThingAs(ManagedSystemElement managedsystemelement)
  {
    if((coordinationState & 4) != 0)
    {
      ClientMessenger clientmessenger = getClientMessenger(20);
      clientmessenger.encodeCoordinatedObject(managedsystemelement);
      ClientMessenger requestMessenger = clientmessenger;
      TransportInputStream transportinputstream;
      boolean flag = (transportinputstream = clientmessenger.sendRequest()).decodeBoolean();
      requestMessenger.free();
      return flag;
    } else
    {
      return super.representsSameThingAs(managedsystemelement);
    }
  }

  public void setCaption(String s)
  {
    if((coordinationState & 4) != 0)
    {
      ClientMessenger clientmessenger = getClientMessenger(21);
      clientmessenger.encodeString(s);
      ClientMessenger requestMessenger = clientmessenger;
      clientmessenger.sendRequest();
      requestMessenger.free();
      return;
    }
    if(localId != 0)
    {
      AbstractTransaction transaction;
      (transaction = getTransaction()).update(this, "caption", s, "objectUpdated");
      caption = s;
      transaction.commitStatement();
      return;
    } else
    {
      caption = s;
      return;
    }
  }

  public void setDescription(String s)
  {
    if((coordinationState & 4) != 0)
    {
      ClientMessenger clientmessenger = getClientMessenger(22);
      clientmessenger.encodeString(s);
      ClientMessenger requestMessenger = clientmessenger;
      clientmessenger.sendRequest();
      requestMessenger.free();
      return;
    }
    if(localId != 0)
    {
      AbstractTransaction transaction;
      (transaction = getTransaction()).update(this, "description", s, "objectUpdated");
      description = s;
      transaction.commitStatement();
      return;
    } else
    {
      description = s;
      return;
    }
  }

  public void setInstalled(boolean flag)
  {
    if((coordinationState & 4) != 0)
    {
      ClientMessenger clientmessenger = getClientMessenger(23);
      clientmessenger.encodeBoolean(flag);
      ClientMessenger requestMessenger = clientmessenger;
      clientmessenger.sendRequest();
      requestMessenger.free();
      return;
    }
    if(localId != 0)
    {
      AbstractTransaction transaction;
      (transaction = getTransaction()).update(this, "installed", new Boolean(flag), "objectUpdated");
      installed = flag;
      transaction.commitStatement();
      return;
    } else
    {
      installed = flag;
      return;
    }
  }

  /**
   * Locally, reference fields go through updateParentField or updateOneToOneField rather than the
   * transaction-and-assign pattern the scalar setters use. The field name string must match the
   * field this method sets.
   */
  public void setPrimaryFacet(ManagedSystemElement managedsystemelement)
  {
    if((coordinationState & 4) != 0)
    {
      ClientMessenger clientmessenger = getClientMessenger(24);
      clientmessenger.encodeCoordinatedObject(managedsystemelement);
      ClientMessenger requestMessenger = clientmessenger;
      clientmessenger.sendRequest();
      requestMessenger.free();
      return;
    } else
    {
      updateParentField("primaryFacet", managedsystemelement);
      return;
    }
  }

  public void setSuperelement(ManagedSystemElement managedsystemelement)
  {
    if((coordinationState & 4) != 0)
    {
      ClientMessenger clientmessenger = getClientMessenger(25);
      clientmessenger.encodeCoordinatedObject(managedsystemelement);
      ClientMessenger requestMessenger = clientmessenger;
      clientmessenger.sendRequest();
      requestMessenger.free();
      return;
    } else
    {
      updateParentField("superelement", managedsystemelement);
      return;
    }
  }

  public int getAvailability()
  {
    if((coordinationState & 4) != 0)
    {
      ClientMessenger clientmessenger = getClientMessenger(26);
      TransportInputStream transportinputstream;
      int i = (transportinputstream = clientmessenger.sendRequest()).decodeInteger();
      clientmessenger.free();
      return i;
    } else
    {
      return availability;
    }
  }

  public IdentitySet getTasks()
  {
    if((coordinationState & 4) != 0)
    {
      ClientMessenger clientmessenger = getClientMessenger(27);
      TransportInputStream transportinputstream;
      IdentitySet identityset = (IdentitySet)(transportinputstream = clientmessenger.sendRequest()).decodeObject();
      clientmessenger.free();
      return identityset;
    } else
    {
      return super.getTasks();
    }
  }

  public boolean isInUse()
  {
    if((coordinationState & 4) != 0)
    {
      ClientMessenger clientmessenger = getClientMessenger(28);
      TransportInputStream transportinputstream;
      boolean flag = (transportinputstream = clientmessenger.sendRequest()).decodeBoolean();
      clientmessenger.free();
      return flag;
    } else
    {
      return inUse;
    }
  }

  public void setAvailability(int value)
  {
    if((coordinationState & 4) != 0)
    {
      ClientMessenger clientmessenger = getClientMessenger(29);
      clientmessenger.encodeInteger(value);
      ClientMessenger requestMessenger = clientmessenger;
      clientmessenger.sendRequest();
      requestMessenger.free();
      return;
    }
    if(localId != 0)
    {
      AbstractTransaction transaction;
      (transaction = getTransaction()).update(this, "availability", new Integer(value), "objectUpdated");
      availability = value;
      transaction.commitStatement();
      return;
    } else
    {
      availability = value;
      return;
    }
  }

  public void setInUse(boolean flag)
  {
    if((coordinationState & 4) != 0)
    {
      ClientMessenger clientmessenger = getClientMessenger(30);
      clientmessenger.encodeBoolean(flag);
      ClientMessenger requestMessenger = clientmessenger;
      clientmessenger.sendRequest();
      requestMessenger.free();
      return;
    }
    if(localId != 0)
    {
      AbstractTransaction transaction;
      (transaction = getTransaction()).update(this, "inUse", new Boolean(flag), "objectUpdated");
      inUse = flag;
      transaction.commitStatement();
      return;
    } else
    {
      inUse = flag;
      return;
    }
  }

  public Connection getConnection()
  {
    if((coordinationState & 4) != 0)
    {
      ClientMessenger clientmessenger = getClientMessenger(31);
      TransportInputStream transportinputstream;
      Connection connection = (Connection)(transportinputstream = clientmessenger.sendRequest()).decodeObject();
      clientmessenger.free();
      return connection;
    } else
    {
      return connection;
    }
  }

  public DeviceSlot getDeviceSlot()
  {
    if((coordinationState & 4) != 0)
    {
      ClientMessenger clientmessenger = getClientMessenger(32);
      TransportInputStream transportinputstream;
      DeviceSlot deviceslot = (DeviceSlot)(transportinputstream = clientmessenger.sendRequest()).decodeObject();
      clientmessenger.free();
      return deviceslot;
    } else
    {
      return deviceSlot;
    }
  }

  public Sequence getNeighboringUnits()
  {
    if((coordinationState & 4) != 0)
    {
      ClientMessenger clientmessenger = getClientMessenger(33);
      TransportInputStream transportinputstream;
      Sequence sequence = (Sequence)(transportinputstream = clientmessenger.sendRequest()).decodeObject();
      clientmessenger.free();
      return sequence;
    } else
    {
      return super.getNeighboringUnits();
    }
  }

  /**
   * connection and deviceSlot use updateOneToOneField, while primaryFacet, superelement and
   * enclosureSubsystem use updateParentField. Keep the same helper when adding a similar field.
   */
  public void setConnection(Connection connection)
  {
    if((coordinationState & 4) != 0)
    {
      ClientMessenger clientmessenger = getClientMessenger(34);
      clientmessenger.encodeCoordinatedObject(connection);
      ClientMessenger requestMessenger = clientmessenger;
      clientmessenger.sendRequest();
      requestMessenger.free();
      return;
    } else
    {
      updateOneToOneField("connection", connection);
      return;
    }
  }

  public void setDeviceSlot(DeviceSlot deviceslot)
  {
    if((coordinationState & 4) != 0)
    {
      ClientMessenger clientmessenger = getClientMessenger(35);
      clientmessenger.encodeCoordinatedObject(deviceslot);
      ClientMessenger requestMessenger = clientmessenger;
      clientmessenger.sendRequest();
      requestMessenger.free();
      return;
    } else
    {
      updateOneToOneField("deviceSlot", deviceslot);
      return;
    }
  }

  public int getDeviceId()
  {
    if((coordinationState & 4) != 0)
    {
      ClientMessenger clientmessenger = getClientMessenger(36);
      TransportInputStream transportinputstream;
      int i = (transportinputstream = clientmessenger.sendRequest()).decodeInteger();
      clientmessenger.free();
      return i;
    } else
    {
      return deviceId;
    }
  }

  public EnclosureSubsystem getEnclosureSubsystem()
  {
    if((coordinationState & 4) != 0)
    {
      ClientMessenger clientmessenger = getClientMessenger(37);
      TransportInputStream transportinputstream;
      EnclosureSubsystem enclosuresubsystem = (EnclosureSubsystem)(transportinputstream = clientmessenger.sendRequest()).decodeObject();
      clientmessenger.free();
      return enclosuresubsystem;
    } else
    {
      return enclosureSubsystem;
    }
  }

  public String getName()
  {
    if((coordinationState & 4) != 0)
    {
      ClientMessenger clientmessenger = getClientMessenger(38);
      TransportInputStream transportinputstream;
      String s = (String)(transportinputstream = clientmessenger.sendRequest()).decodeObject();
      clientmessenger.free();
      return s;
    } else
    {
      return super.getName();
    }
  }

  public void setDeviceId(int value)
  {
    if((coordinationState & 4) != 0)
    {
      ClientMessenger clientmessenger = getClientMessenger(39);
      clientmessenger.encodeInteger(value);
      ClientMessenger requestMessenger = clientmessenger;
      clientmessenger.sendRequest();
      requestMessenger.free();
      return;
    }
    if(localId != 0)
    {
      AbstractTransaction transaction;
      (transaction = getTransaction()).update(this, "deviceId", new Integer(value), "objectUpdated");
      deviceId = value;
      transaction.commitStatement();
      return;
    } else
    {
      deviceId = value;
      return;
    }
  }

  public void setEnclosureSubsystem(EnclosureSubsystem enclosuresubsystem)
  {
    if((coordinationState & 4) != 0)
    {
      ClientMessenger clientmessenger = getClientMessenger(40);
      clientmessenger.encodeCoordinatedObject(enclosuresubsystem);
      ClientMessenger requestMessenger = clientmessenger;
      clientmessenger.sendRequest();
      requestMessenger.free();
      return;
    } else
    {
      updateParentField("enclosureSubsystem", enclosuresubsystem);
      return;
    }
  }

  public int getAlarmState()
  {
    if((coordinationState & 4) != 0)
    {
      ClientMessenger clientmessenger = getClientMessenger(41);
      TransportInputStream transportinputstream;
      int i = (transportinputstream = clientmessenger.sendRequest()).decodeInteger();
      clientmessenger.free();
      return i;
    } else
    {
      return alarmState;
    }
  }

  public void setAlarmState(int value)
  {
    if((coordinationState & 4) != 0)
    {
      ClientMessenger clientmessenger = getClientMessenger(42);
      clientmessenger.encodeInteger(value);
      ClientMessenger requestMessenger = clientmessenger;
      clientmessenger.sendRequest();
      requestMessenger.free();
      return;
    }
    if(localId != 0)
    {
      AbstractTransaction transaction;
      (transaction = getTransaction()).update(this, "alarmState", new Integer(value), "objectUpdated");
      alarmState = value;
      transaction.commitStatement();
      return;
    } else
    {
      alarmState = value;
      return;
    }
  }

  /**
   * No reply is decoded. The call returns once sendRequest returns.
   */
  public void commit()
  {
    if((coordinationState & 4) != 0)
    {
      ClientMessenger clientmessenger = getClientMessenger(43);
      clientmessenger.sendRequest();
      clientmessenger.free();
      return;
    } else
    {
      super.commit();
      return;
    }
  }

  /**
   * Request number 47 is used here, and prepareToCommit is the only member listed by
   * getExportDescriptors.
   */
  public Sequence prepareToCommit(Sequence sequence)
  {
    if((coordinationState & 4) != 0)
    {
      ClientMessenger clientmessenger = getClientMessenger(47);
      clientmessenger.encodeCollection(sequence);
      ClientMessenger requestMessenger = clientmessenger;
      TransportInputStream transportinputstream;
      Sequence result = (Sequence)(transportinputstream = clientmessenger.sendRequest()).decodeObject();
      requestMessenger.free();
      return result;
    } else
    {
      return super.prepareToCommit(sequence);
    }
  }

  /**
   * refresh forwards on either bit (0xc), while commit, prepareToCommit and rollback forward only
   * on bit 4.
   */
  public void refresh()
  {
    if((coordinationState & 0xc) != 0)
    {
      ClientMessenger clientmessenger = getClientMessenger(45);
      clientmessenger.sendRequest();
      clientmessenger.free();
      return;
    } else
    {
      super.refresh();
      return;
    }
  }

  /**
   * The sequence is sent with encodeCollection. Nothing comes back, so any failure on the remote
   * side is not reported here through a return value.
   */
  public void rollback(Sequence sequence)
  {
    if((coordinationState & 4) != 0)
    {
      ClientMessenger clientmessenger = getClientMessenger(46);
      clientmessenger.encodeCollection(sequence);
      ClientMessenger requestMessenger = clientmessenger;
      clientmessenger.sendRequest();
      requestMessenger.free();
      return;
    } else
    {
      super.rollback(sequence);
      return;
    }
  }

  /**
   * The write order here is the wire format. decodeState reads the same seventeen values in the
   * same order, so a field added, removed or moved in one method must be changed in the other at
   * the same position, or every later value is read as the wrong type.
   */
  public void encodeState(TransportOutputStream stream)
  {
    // The state is written as a short, so only its low 16 bits travel; flag bits above that would
    // be dropped on the receiving copy.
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
    stream.encodeCoordinatedObject(connection);
    stream.encodeCoordinatedObject(deviceSlot);
    stream.encodeCoordinatedObject(enclosureSubsystem);
    stream.encodeInteger(deviceId);
    stream.encodeInteger(alarmState);
  }

  /**
   * This mirrors encodeState field for field. Strings written with encodeString are read back
   * through decodeObject and cast, so the pairing depends on decodeObject accepting what
   * encodeString wrote.
   */
  public void decodeState(TransportInputStream stream)
  {
    // This overwrites the whole coordination state, including bits 4 and 8, so after decoding the
    // object may route calls differently than before.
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
    connection = (Connection)stream.decodeObject();
    deviceSlot = (DeviceSlot)stream.decodeObject();
    enclosureSubsystem = (EnclosureSubsystem)stream.decodeObject();
    deviceId = stream.decodeInteger();
    alarmState = stream.decodeInteger();
  }

  /**
   * The argument is cast to DPTSAFTEAudibleAlarmX, so any other CoordinatedObject throws
   * ClassCastException. coordinationState is not copied, so this object keeps its own routing.
   */
  public void copyFrom(CoordinatedObject source)
  {
    name = ((DPTSAFTEAudibleAlarmX) (source)).name;
    description = ((DPTSAFTEAudibleAlarmX) (source)).description;
    caption = ((DPTSAFTEAudibleAlarmX) (source)).caption;
    installed = ((DPTSAFTEAudibleAlarmX) (source)).installed;
    superelement = ((DPTSAFTEAudibleAlarmX) (source)).superelement;
    // The collections are assigned by reference, so both objects share the same subelements,
    // subfacets and tasks sets after the copy.
    subelements = ((DPTSAFTEAudibleAlarmX) (source)).subelements;
    primaryFacet = ((DPTSAFTEAudibleAlarmX) (source)).primaryFacet;
    subfacets = ((DPTSAFTEAudibleAlarmX) (source)).subfacets;
    availability = ((DPTSAFTEAudibleAlarmX) (source)).availability;
    inUse = ((DPTSAFTEAudibleAlarmX) (source)).inUse;
    tasks = ((DPTSAFTEAudibleAlarmX) (source)).tasks;
    connection = ((DPTSAFTEAudibleAlarmX) (source)).connection;
    deviceSlot = ((DPTSAFTEAudibleAlarmX) (source)).deviceSlot;
    enclosureSubsystem = ((DPTSAFTEAudibleAlarmX) (source)).enclosureSubsystem;
    deviceId = ((DPTSAFTEAudibleAlarmX) (source)).deviceId;
    alarmState = ((DPTSAFTEAudibleAlarmX) (source)).alarmState;
  }

  /**
   * This is always true for this class, whatever the current coordination state.
   */
  public boolean isCoordinated()
  {
    return true;
  }

  /**
   * The array is read as a member name followed by a JVM-style type descriptor for Sequence. One
   * such pair is listed, so the array length is always 2.
   */
  public static String[] getExportDescriptors()
  {
    return (new String[] {
        "prepareToCommit", "Lcom/solvino/coordinator/utilities/Sequence;"
    });
  }

  /**
   * The constructor leaves every field at its default: coordinationState is 0, so calls run
   * locally, and localId is 0, so setters assign fields without a transaction.
   */
  public DPTSAFTEAudibleAlarmX()
  {
  }
}
