/*
 * Routes each operation on an audible alarm model either to this object or over a ClientMessenger
 * as a numbered request, chosen by the flag values 4 and 8 in coordinationState. Every forwarding
 * branch follows one sequence: get a messenger for the method's request number, encode the
 * arguments in order, send, decode the typed reply if there is one, then free the messenger. The
 * local setters for plain values record the change in the current transaction when localId is
 * non-zero and otherwise only assign the field. encodeState and decodeState move seventeen values
 * in a fixed order, and copyFrom copies sixteen of them, leaving coordinationState alone.
 */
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
   * The 0xc mask covers both flag values 4 and 8, so the call is forwarded when either is set. For
   * example, with coordinationState 8, 8 & 0xc is 8 and this forwards, while a getter such as
   * getCaption tests 8 & 4, gets 0 and runs locally. Request 0 carries no arguments and its reply
   * is discarded.
   */
  public void deleteMaster()
  {
    if((coordinationState & 0xc) != 0)
    {
      ClientMessenger messenger = getClientMessenger(0);
      messenger.sendRequest();
      messenger.free();
      return;
    } else
    {
      super.deleteMaster();
      return;
    }
  }

  /**
   * Same routing as deleteMaster, using request 1 with no arguments; the local branch defers to
   * the superclass.
   */
  public void disableResourceCommits()
  {
    if((coordinationState & 0xc) != 0)
    {
      ClientMessenger messenger = getClientMessenger(1);
      messenger.sendRequest();
      messenger.free();
      return;
    } else
    {
      super.disableResourceCommits();
      return;
    }
  }

  /**
   * Testing 8 and 4 separately is the same condition as the 0xc mask used by the other master
   * operations. The query string is written before the filter, so whatever decodes request 2 must
   * read them in that order. The reply is cast to Sequence.
   */
  public Sequence performQuery(String query, Filter filter)
  {
    if(((coordinationState & 8) != 0) || (coordinationState & 4) != 0)
    {
      ClientMessenger messenger = getClientMessenger(2);
      messenger.encodeString(query);
      messenger.encodeCoordinatedObject(filter);
      Sequence result = (Sequence)messenger.sendRequest().decodeObject();
      messenger.free();
      return result;
    } else
    {
      return super.performQuery(query, filter);
    }
  }

  /**
   * Forwarded as request 3 with no arguments under the 0xc mask; otherwise the superclass purge
   * runs.
   */
  public void purgeMaster()
  {
    if((coordinationState & 0xc) != 0)
    {
      ClientMessenger messenger = getClientMessenger(3);
      messenger.sendRequest();
      messenger.free();
      return;
    } else
    {
      super.purgeMaster();
      return;
    }
  }

  /**
   * The remote result comes from decodeBoolean on the reply, read before the messenger is freed.
   */
  public boolean storeMaster()
  {
    if((coordinationState & 0xc) != 0)
    {
      ClientMessenger messenger = getClientMessenger(4);
      boolean result = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return result;
    } else
    {
      return super.storeMaster();
    }
  }

  /**
   * Uses its own request number 5, so the receiver can tell it from the no-argument storeMaster;
   * the connection is the only encoded argument.
   */
  public boolean storeMaster(DatabaseConnection databaseConnection)
  {
    if((coordinationState & 0xc) != 0)
    {
      ClientMessenger messenger = getClientMessenger(5);
      messenger.encodeCoordinatedObject(databaseConnection);
      boolean result = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return result;
    } else
    {
      return super.storeMaster(databaseConnection);
    }
  }

  /**
   * Checks only flag 4, unlike the master operations. Locally it returns the name field directly,
   * whereas getName, sent as request 38, defers to super.getName() instead.
   */
  public String privateGetName()
  {
    if((coordinationState & 4) != 0)
    {
      ClientMessenger messenger = getClientMessenger(6);
      String result = (String)messenger.sendRequest().decodeObject();
      messenger.free();
      return result;
    } else
    {
      return name;
    }
  }

  /**
   * Three paths: forward when flag 4 is set; otherwise record through a transaction if localId is
   * non-zero; otherwise just assign the field.
   */
  public void setName(String value)
  {
    if((coordinationState & 4) != 0)
    {
      ClientMessenger messenger = getClientMessenger(7);
      messenger.encodeString(value);
      messenger.sendRequest();
      messenger.free();
      return;
    }
    if(localId != 0)
    {
      AbstractTransaction transaction;
      (transaction = getTransaction()).update(this, "name", value, "objectUpdated");
      name = value;
      transaction.commitStatement();
      return;
    } else
    {
      // With localId 0 no transaction is fetched or touched; only the field changes.
      name = value;
      return;
    }
  }

  public String getCaption()
  {
    if((coordinationState & 4) != 0)
    {
      ClientMessenger messenger = getClientMessenger(8);
      String result = (String)messenger.sendRequest().decodeObject();
      messenger.free();
      return result;
    } else
    {
      return caption;
    }
  }

  public String getDescription()
  {
    if((coordinationState & 4) != 0)
    {
      ClientMessenger messenger = getClientMessenger(9);
      String result = (String)messenger.sendRequest().decodeObject();
      messenger.free();
      return result;
    } else
    {
      return description;
    }
  }

  /**
   * Unlike getPrimaryFacet, which returns a field, the local branch here defers to the superclass.
   */
  public ManagedSystemElement getPhysicalFacet()
  {
    if((coordinationState & 4) != 0)
    {
      ClientMessenger messenger = getClientMessenger(11);
      ManagedSystemElement result = (ManagedSystemElement)messenger.sendRequest().decodeObject();
      messenger.free();
      return result;
    } else
    {
      return super.getPhysicalFacet();
    }
  }

  public ManagedSystemElement getPrimaryFacet()
  {
    if((coordinationState & 4) != 0)
    {
      ClientMessenger messenger = getClientMessenger(12);
      ManagedSystemElement result = (ManagedSystemElement)messenger.sendRequest().decodeObject();
      messenger.free();
      return result;
    } else
    {
      return primaryFacet;
    }
  }

  public String getStatusDescription()
  {
    if((coordinationState & 4) != 0)
    {
      ClientMessenger messenger = getClientMessenger(13);
      String result = (String)messenger.sendRequest().decodeObject();
      messenger.free();
      return result;
    } else
    {
      return super.getStatusDescription();
    }
  }

  public IdentitySet getSubelements()
  {
    if((coordinationState & 4) != 0)
    {
      ClientMessenger messenger = getClientMessenger(14);
      IdentitySet result = (IdentitySet)messenger.sendRequest().decodeObject();
      messenger.free();
      return result;
    } else
    {
      return super.getSubelements();
    }
  }

  /**
   * The class argument is written with encodeClass, and the reply is a Sequence rather than the
   * IdentitySet returned by the no-argument getSubelements.
   */
  public Sequence getSubelements(Class elementClass)
  {
    if((coordinationState & 4) != 0)
    {
      ClientMessenger messenger = getClientMessenger(15);
      messenger.encodeClass(elementClass);
      Sequence result = (Sequence)messenger.sendRequest().decodeObject();
      messenger.free();
      return result;
    } else
    {
      return super.getSubelements(elementClass);
    }
  }

  public IdentitySet getSubfacets()
  {
    if((coordinationState & 4) != 0)
    {
      ClientMessenger messenger = getClientMessenger(16);
      IdentitySet result = (IdentitySet)messenger.sendRequest().decodeObject();
      messenger.free();
      return result;
    } else
    {
      return super.getSubfacets();
    }
  }

  /**
   * Remote request 17; the local branch returns the field that setSuperelement changes through
   * updateParentField.
   */
  public ManagedSystemElement getSuperelement()
  {
    if((coordinationState & 4) != 0)
    {
      ClientMessenger messenger = getClientMessenger(17);
      ManagedSystemElement result = (ManagedSystemElement)messenger.sendRequest().decodeObject();
      messenger.free();
      return result;
    } else
    {
      return superelement;
    }
  }

  public boolean isInstalled()
  {
    if((coordinationState & 4) != 0)
    {
      ClientMessenger messenger = getClientMessenger(18);
      boolean result = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return result;
    } else
    {
      return installed;
    }
  }

  /**
   * Unlike deleteMaster, purgeMaster and storeMaster, this checks only flag 4, so with flag 8
   * alone the superclass refresh runs locally. The remote reply is cast to TransactionEvent.
   */
  public TransactionEvent refreshMaster()
  {
    if((coordinationState & 4) != 0)
    {
      ClientMessenger messenger = getClientMessenger(19);
      TransactionEvent result = (TransactionEvent)messenger.sendRequest().decodeObject();
      messenger.free();
      return result;
    } else
    {
      return super.refreshMaster();
    }
  }

  /**
   * The element being compared is written with encodeCoordinatedObject, and the answer comes back
   * as a boolean.
   */
  public boolean representsSameThingAs(ManagedSystemElement element)
  {
    if((coordinationState & 4) != 0)
    {
      ClientMessenger messenger = getClientMessenger(20);
      messenger.encodeCoordinatedObject(element);
      boolean result = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return result;
    } else
    {
      return super.representsSameThingAs(element);
    }
  }

  /**
   * Same three-way pattern as setName, using the property name "caption" in the transaction
   * update.
   */
  public void setCaption(String value)
  {
    if((coordinationState & 4) != 0)
    {
      ClientMessenger messenger = getClientMessenger(21);
      messenger.encodeString(value);
      messenger.sendRequest();
      messenger.free();
      return;
    }
    if(localId != 0)
    {
      AbstractTransaction transaction;
      (transaction = getTransaction()).update(this, "caption", value, "objectUpdated");
      caption = value;
      transaction.commitStatement();
      return;
    } else
    {
      caption = value;
      return;
    }
  }

  /**
   * Same three-way pattern, recording under the property name "description".
   */
  public void setDescription(String value)
  {
    if((coordinationState & 4) != 0)
    {
      ClientMessenger messenger = getClientMessenger(22);
      messenger.encodeString(value);
      messenger.sendRequest();
      messenger.free();
      return;
    }
    if(localId != 0)
    {
      AbstractTransaction transaction;
      (transaction = getTransaction()).update(this, "description", value, "objectUpdated");
      description = value;
      transaction.commitStatement();
      return;
    } else
    {
      description = value;
      return;
    }
  }

  /**
   * The boolean is encoded directly for the remote call.
   */
  public void setInstalled(boolean value)
  {
    if((coordinationState & 4) != 0)
    {
      ClientMessenger messenger = getClientMessenger(23);
      messenger.encodeBoolean(value);
      messenger.sendRequest();
      messenger.free();
      return;
    }
    if(localId != 0)
    {
      AbstractTransaction transaction;
      (transaction = getTransaction()).update(this, "installed", new Boolean(value), "objectUpdated");
      installed = value;
      transaction.commitStatement();
      return;
    } else
    {
      installed = value;
      return;
    }
  }

  /**
   * Reference fields take a different local path: instead of an inline transaction update, the
   * change goes through updateParentField under the name "primaryFacet".
   */
  public void setPrimaryFacet(ManagedSystemElement value)
  {
    if((coordinationState & 4) != 0)
    {
      ClientMessenger messenger = getClientMessenger(24);
      messenger.encodeCoordinatedObject(value);
      messenger.sendRequest();
      messenger.free();
      return;
    } else
    {
      updateParentField("primaryFacet", value);
      return;
    }
  }

  public void setSuperelement(ManagedSystemElement value)
  {
    if((coordinationState & 4) != 0)
    {
      ClientMessenger messenger = getClientMessenger(25);
      messenger.encodeCoordinatedObject(value);
      messenger.sendRequest();
      messenger.free();
      return;
    } else
    {
      updateParentField("superelement", value);
      return;
    }
  }

  /**
   * The remote value is read with decodeInteger, matching the encodeInteger used by
   * setAvailability.
   */
  public int getAvailability()
  {
    if((coordinationState & 4) != 0)
    {
      ClientMessenger messenger = getClientMessenger(26);
      int result = messenger.sendRequest().decodeInteger();
      messenger.free();
      return result;
    } else
    {
      return availability;
    }
  }

  public IdentitySet getTasks()
  {
    if((coordinationState & 4) != 0)
    {
      ClientMessenger messenger = getClientMessenger(27);
      IdentitySet result = (IdentitySet)messenger.sendRequest().decodeObject();
      messenger.free();
      return result;
    } else
    {
      return super.getTasks();
    }
  }

  public boolean isInUse()
  {
    if((coordinationState & 4) != 0)
    {
      ClientMessenger messenger = getClientMessenger(28);
      boolean result = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return result;
    } else
    {
      return inUse;
    }
  }

  /**
   * Same transaction pattern as the other primitive setters; the int is boxed as an Integer for
   * the update.
   */
  public void setAvailability(int value)
  {
    if((coordinationState & 4) != 0)
    {
      ClientMessenger messenger = getClientMessenger(29);
      messenger.encodeInteger(value);
      messenger.sendRequest();
      messenger.free();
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

  /**
   * Recorded under "inUse", with the boolean boxed for the transaction.
   */
  public void setInUse(boolean value)
  {
    if((coordinationState & 4) != 0)
    {
      ClientMessenger messenger = getClientMessenger(30);
      messenger.encodeBoolean(value);
      messenger.sendRequest();
      messenger.free();
      return;
    }
    if(localId != 0)
    {
      AbstractTransaction transaction;
      (transaction = getTransaction()).update(this, "inUse", new Boolean(value), "objectUpdated");
      inUse = value;
      transaction.commitStatement();
      return;
    } else
    {
      inUse = value;
      return;
    }
  }

  /**
   * Request 31 returns a Connection.
   */
  public Connection getConnection()
  {
    if((coordinationState & 4) != 0)
    {
      ClientMessenger messenger = getClientMessenger(31);
      // This local variable shadows the field only inside the forwarding block; the else branch
      // returns the field itself.
      Connection connection = (Connection)messenger.sendRequest().decodeObject();
      messenger.free();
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
      ClientMessenger messenger = getClientMessenger(32);
      DeviceSlot result = (DeviceSlot)messenger.sendRequest().decodeObject();
      messenger.free();
      return result;
    } else
    {
      return deviceSlot;
    }
  }

  public Sequence getNeighboringUnits()
  {
    if((coordinationState & 4) != 0)
    {
      ClientMessenger messenger = getClientMessenger(33);
      Sequence result = (Sequence)messenger.sendRequest().decodeObject();
      messenger.free();
      return result;
    } else
    {
      return super.getNeighboringUnits();
    }
  }

  /**
   * One-to-one links use updateOneToOneField locally, not the updateParentField used for
   * superelement, primaryFacet and enclosureSubsystem.
   */
  public void setConnection(Connection connection)
  {
    if((coordinationState & 4) != 0)
    {
      ClientMessenger messenger = getClientMessenger(34);
      messenger.encodeCoordinatedObject(connection);
      messenger.sendRequest();
      messenger.free();
      return;
    } else
    {
      updateOneToOneField("connection", connection);
      return;
    }
  }

  /**
   * Same routing as setConnection, with request 35 and the field name "deviceSlot".
   */
  public void setDeviceSlot(DeviceSlot value)
  {
    if((coordinationState & 4) != 0)
    {
      ClientMessenger messenger = getClientMessenger(35);
      messenger.encodeCoordinatedObject(value);
      messenger.sendRequest();
      messenger.free();
      return;
    } else
    {
      updateOneToOneField("deviceSlot", value);
      return;
    }
  }

  public int getDeviceId()
  {
    if((coordinationState & 4) != 0)
    {
      ClientMessenger messenger = getClientMessenger(36);
      int result = messenger.sendRequest().decodeInteger();
      messenger.free();
      return result;
    } else
    {
      return deviceId;
    }
  }

  public EnclosureSubsystem getEnclosureSubsystem()
  {
    if((coordinationState & 4) != 0)
    {
      ClientMessenger messenger = getClientMessenger(37);
      EnclosureSubsystem result = (EnclosureSubsystem)messenger.sendRequest().decodeObject();
      messenger.free();
      return result;
    } else
    {
      return enclosureSubsystem;
    }
  }

  /**
   * Has its own request number 38, separate from privateGetName's 6, and locally returns
   * super.getName() rather than the raw field.
   */
  public String getName()
  {
    if((coordinationState & 4) != 0)
    {
      ClientMessenger messenger = getClientMessenger(38);
      String result = (String)messenger.sendRequest().decodeObject();
      messenger.free();
      return result;
    } else
    {
      return super.getName();
    }
  }

  /**
   * Recorded under "deviceId", with the int boxed for the transaction.
   */
  public void setDeviceId(int value)
  {
    if((coordinationState & 4) != 0)
    {
      ClientMessenger messenger = getClientMessenger(39);
      messenger.encodeInteger(value);
      messenger.sendRequest();
      messenger.free();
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

  /**
   * A reference setter, so the local path uses updateParentField under the name
   * "enclosureSubsystem".
   */
  public void setEnclosureSubsystem(EnclosureSubsystem value)
  {
    if((coordinationState & 4) != 0)
    {
      ClientMessenger messenger = getClientMessenger(40);
      messenger.encodeCoordinatedObject(value);
      messenger.sendRequest();
      messenger.free();
      return;
    } else
    {
      updateParentField("enclosureSubsystem", value);
      return;
    }
  }

  /**
   * The remote value is read with decodeInteger, matching what setAlarmState encodes for request
   * 42.
   */
  public int getAlarmState()
  {
    if((coordinationState & 4) != 0)
    {
      ClientMessenger messenger = getClientMessenger(41);
      int result = messenger.sendRequest().decodeInteger();
      messenger.free();
      return result;
    } else
    {
      return alarmState;
    }
  }

  /**
   * Same transaction pattern as setDeviceId, recording under "alarmState".
   */
  public void setAlarmState(int value)
  {
    if((coordinationState & 4) != 0)
    {
      ClientMessenger messenger = getClientMessenger(42);
      messenger.encodeInteger(value);
      messenger.sendRequest();
      messenger.free();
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
   * Forwarded under flag 4 only, with no arguments and no reply read.
   */
  public void commit()
  {
    if((coordinationState & 4) != 0)
    {
      ClientMessenger messenger = getClientMessenger(43);
      messenger.sendRequest();
      messenger.free();
      return;
    } else
    {
      super.commit();
      return;
    }
  }

  /**
   * The incoming sequence is written with encodeCollection, and the reply is cast back to
   * Sequence. This is the one method named in getExportDescriptors.
   */
  public Sequence prepareToCommit(Sequence sequence)
  {
    if((coordinationState & 4) != 0)
    {
      ClientMessenger messenger = getClientMessenger(47);
      messenger.encodeCollection(sequence);
      Sequence result = (Sequence)messenger.sendRequest().decodeObject();
      messenger.free();
      return result;
    } else
    {
      return super.prepareToCommit(sequence);
    }
  }

  /**
   * Unlike commit and rollback, which test only flag 4, this uses the 0xc mask, so flag 8 alone
   * also forwards it.
   */
  public void refresh()
  {
    if((coordinationState & 0xc) != 0)
    {
      ClientMessenger messenger = getClientMessenger(45);
      messenger.sendRequest();
      messenger.free();
      return;
    } else
    {
      super.refresh();
      return;
    }
  }

  /**
   * The sequence is sent as a collection under request 46, and no reply value is read.
   */
  public void rollback(Sequence sequence)
  {
    if((coordinationState & 4) != 0)
    {
      ClientMessenger messenger = getClientMessenger(46);
      messenger.encodeCollection(sequence);
      messenger.sendRequest();
      messenger.free();
      return;
    } else
    {
      super.rollback(sequence);
      return;
    }
  }

  /**
   * The write order is the wire format and must match decodeState value for value.
   * coordinationState goes first as a short, so a receiver gets its routing flags before any data.
   * Adding or reordering a field means changing both methods together.
   */
  public void encodeState(TransportOutputStream stream)
  {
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
   * Reads in the same order encodeState writes. Collections written with encodeCollection come
   * back through decodeObject and are cast to IdentitySet, and each cast throws ClassCastException
   * if the stream holds a different type at that position.
   */
  public void decodeState(TransportInputStream stream)
  {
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
   * Casts source to DPTSAFTEAudibleAlarmX, so any other CoordinatedObject throws
   * ClassCastException. coordinationState is not copied, so this object keeps its own routing. The
   * collections and references are plain assignments, so both objects then share the same
   * instances.
   */
  public void copyFrom(CoordinatedObject source)
  {
    name = ((DPTSAFTEAudibleAlarmX) (source)).name;
    description = ((DPTSAFTEAudibleAlarmX) (source)).description;
    caption = ((DPTSAFTEAudibleAlarmX) (source)).caption;
    installed = ((DPTSAFTEAudibleAlarmX) (source)).installed;
    superelement = ((DPTSAFTEAudibleAlarmX) (source)).superelement;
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
   * Always returns true for this class, whatever coordinationState holds.
   */
  public boolean isCoordinated()
  {
    return true;
  }

  /**
   * Each exported method is given as a name followed by a JVM type descriptor; here the descriptor
   * names the Sequence class, which matches prepareToCommit's argument and return type.
   */
  public static String[] getExportDescriptors()
  {
    return (new String[] {
        "prepareToCommit", "Lcom/solvino/coordinator/utilities/Sequence;"
    });
  }

  /**
   * Does nothing beyond superclass construction; the values can then be filled in by decodeState
   * or copyFrom.
   */
  public DPTSAFTEAudibleAlarmX()
  {
  }
}
