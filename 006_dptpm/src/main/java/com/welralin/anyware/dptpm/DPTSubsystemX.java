package com.welralin.anyware.dptpm;

import com.welralin.anyware.core.Connection;
import com.welralin.anyware.core.DeviceInterface;
import com.welralin.anyware.core.DeviceSlot;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

/*
 * Overrides and accessors that forward work to a remote peer when the object is
 * coordinated, and otherwise fall back to the local state or the superclass behaviour.
 */
public class DPTSubsystemX extends DPTSubsystem
  {
  public boolean storeMaster()
    {
    // The master-record operations forward when either bit 4 or bit 8 of coordinationState is set
    // (mask 0xc). The attribute accessors below test bit 4 alone, so with only bit 8 set these
    // still go to the peer while the accessors stay local.
    if ((coordinationState & 0xc) != 0)
      {
      // The number given to getClientMessenger picks the operation the peer runs; each method uses
      // its own code, so reusing one would run the wrong operation remotely.
      ClientMessenger msgr = getClientMessenger(4);
      // The reply is decoded before free() is called; every method in this class keeps that order.
      boolean result = msgr.sendRequest().decodeBoolean();
      msgr.free();
      return result;
      }
    else
      return super.storeMaster();
    }
  public boolean storeMaster(DatabaseConnection databaseConnection)
    {
    if ((coordinationState & 0xc) != 0)
      {
      ClientMessenger msgr = getClientMessenger(5);
      msgr.encodeCoordinatedObject(databaseConnection);
      boolean result = msgr.sendRequest().decodeBoolean();
      msgr.free();
      return result;
      }
    else
      return super.storeMaster(databaseConnection);
    }
  public void purgeMaster()
    {
    if ((coordinationState & 0xc) != 0)
      {
      ClientMessenger msgr = getClientMessenger(3);
      // Only the request is sent; any reply is ignored, as in the other void forwarders.
      msgr.sendRequest();
      msgr.free();
      }
    else
      super.purgeMaster();
    }
  public void disableResourceCommits()
    {
    if ((coordinationState & 0xc) != 0)
      {
      ClientMessenger msgr = getClientMessenger(1);
      msgr.sendRequest();
      msgr.free();
      }
    else
      super.disableResourceCommits();
    }
  public void deleteMaster()
    {
    if ((coordinationState & 0xc) != 0)
      {
      ClientMessenger msgr = getClientMessenger(0);
      msgr.sendRequest();
      msgr.free();
      }
    else
      super.deleteMaster();
    }
  public Sequence performQuery(String clazz, Filter filter)
    {
    if ((coordinationState & 0xc) != 0)
      {
      ClientMessenger msgr = getClientMessenger(2);
      // Arguments are encoded class name first, then filter, and the peer has to read them in that
      // same order.
      msgr.encodeString(clazz);
      msgr.encodeCoordinatedObject(filter);
      // The reply is cast to Sequence, so any other object coming back fails here with
      // ClassCastException.
      Sequence result = (Sequence)msgr.sendRequest().decodeObject();
      msgr.free();
      return result;
      }
    else
      return super.performQuery(clazz, filter);
    }
  public String privateGetName()
    {
    // Attribute accessors forward only when bit 4 is set. Otherwise they return the local field
    // directly or fall back to the superclass.
    if ((coordinationState & 4) != 0)
      {
      ClientMessenger msgr = getClientMessenger(6);
      String result = (String)msgr.sendRequest().decodeObject();
      msgr.free();
      return result;
      }
    else
      return name;
    }
  public void setName(String name)
    {
    if ((coordinationState & 4) != 0)
      {
      ClientMessenger msgr = getClientMessenger(7);
      msgr.encodeString(name);
      msgr.sendRequest();
      msgr.free();
      }
    else
      if (localId == 0)
        this.name = name;
      else
        {
        // A localId of 0 sets the field with no transaction. Otherwise the update is recorded with
        // the new value before the field is assigned, and commitStatement runs only after both
        // steps.
        AbstractTransaction trans = getTransaction();
        trans.update(this, "name", name, "objectUpdated");
        this.name = name;
        trans.commitStatement();
        }
    }
  public String getCaption()
    {
    if ((coordinationState & 4) != 0)
      {
      ClientMessenger msgr = getClientMessenger(8);
      String result = (String)msgr.sendRequest().decodeObject();
      msgr.free();
      return result;
      }
    else
      return caption;
    }
  public String getDescription()
    {
    if ((coordinationState & 4) != 0)
      {
      ClientMessenger msgr = getClientMessenger(9);
      String result = (String)msgr.sendRequest().decodeObject();
      msgr.free();
      return result;
      }
    else
      return description;
    }
  public ManagedSystemElement getPhysicalFacet()
    {
    if ((coordinationState & 4) != 0)
      {
      ClientMessenger msgr = getClientMessenger(11);
      ManagedSystemElement result = (ManagedSystemElement)msgr.sendRequest().decodeObject();
      msgr.free();
      return result;
      }
    else
      return super.getPhysicalFacet();
    }
  public ManagedSystemElement getPrimaryFacet()
    {
    if ((coordinationState & 4) != 0)
      {
      ClientMessenger msgr = getClientMessenger(12);
      ManagedSystemElement result = (ManagedSystemElement)msgr.sendRequest().decodeObject();
      msgr.free();
      return result;
      }
    else
      return primaryFacet;
    }
  public String getStatusDescription()
    {
    if ((coordinationState & 4) != 0)
      {
      ClientMessenger msgr = getClientMessenger(13);
      String result = (String)msgr.sendRequest().decodeObject();
      msgr.free();
      return result;
      }
    else
      return super.getStatusDescription();
    }
  public IdentitySet getSubelements()
    {
    if ((coordinationState & 4) != 0)
      {
      ClientMessenger msgr = getClientMessenger(14);
      IdentitySet result = (IdentitySet)msgr.sendRequest().decodeObject();
      msgr.free();
      return result;
      }
    else
      return super.getSubelements();
    }
  public Sequence getSubelements(Class type)
    {
    if ((coordinationState & 4) != 0)
      {
      ClientMessenger msgr = getClientMessenger(15);
      msgr.encodeClass(type);
      Sequence result = (Sequence)msgr.sendRequest().decodeObject();
      msgr.free();
      return result;
      }
    else
      return super.getSubelements(type);
    }
  public IdentitySet getSubfacets()
    {
    if ((coordinationState & 4) != 0)
      {
      ClientMessenger msgr = getClientMessenger(16);
      IdentitySet result = (IdentitySet)msgr.sendRequest().decodeObject();
      msgr.free();
      return result;
      }
    else
      return super.getSubfacets();
    }
  public ManagedSystemElement getSuperelement()
    {
    if ((coordinationState & 4) != 0)
      {
      ClientMessenger msgr = getClientMessenger(17);
      ManagedSystemElement result = (ManagedSystemElement)msgr.sendRequest().decodeObject();
      msgr.free();
      return result;
      }
    else
      return superelement;
    }
  public boolean isInstalled()
    {
    if ((coordinationState & 4) != 0)
      {
      ClientMessenger msgr = getClientMessenger(18);
      boolean result = msgr.sendRequest().decodeBoolean();
      msgr.free();
      return result;
      }
    else
      return installed;
    }
  public TransactionEvent refreshMaster()
    {
    if ((coordinationState & 4) != 0)
      {
      ClientMessenger msgr = getClientMessenger(19);
      TransactionEvent result = (TransactionEvent)msgr.sendRequest().decodeObject();
      msgr.free();
      return result;
      }
    else
      return super.refreshMaster();
    }
  public boolean representsSameThingAs(ManagedSystemElement other)
    {
    if ((coordinationState & 4) != 0)
      {
      ClientMessenger msgr = getClientMessenger(120);
      msgr.encodeCoordinatedObject(other);
      boolean result = msgr.sendRequest().decodeBoolean();
      msgr.free();
      return result;
      }
    else
      return super.representsSameThingAs(other);
    }
  public void setCaption(String caption)
    {
    if ((coordinationState & 4) != 0)
      {
      ClientMessenger msgr = getClientMessenger(21);
      msgr.encodeString(caption);
      msgr.sendRequest();
      msgr.free();
      }
    else
      if (localId == 0)
        this.caption = caption;
      else
        {
        // Same transaction order as setName: record the update, assign the field, then commit the
        // statement.
        AbstractTransaction trans = getTransaction();
        trans.update(this, "caption", caption, "objectUpdated");
        this.caption = caption;
        trans.commitStatement();
        }
    }
  public void setDescription(String description)
    {
    if ((coordinationState & 4) != 0)
      {
      ClientMessenger msgr = getClientMessenger(22);
      msgr.encodeString(description);
      msgr.sendRequest();
      msgr.free();
      }
    else
      if (localId == 0)
        this.description = description;
      else
        {
        // Same transaction order as setName: record the update, assign the field, then commit the
        // statement.
        AbstractTransaction trans = getTransaction();
        trans.update(this, "description", description, "objectUpdated");
        this.description = description;
        trans.commitStatement();
        }
    }
  public void setInstalled(boolean installed)
    {
    if ((coordinationState & 4) != 0)
      {
      ClientMessenger msgr = getClientMessenger(23);
      msgr.encodeBoolean(installed);
      msgr.sendRequest();
      msgr.free();
      }
    else
      if (localId == 0)
        this.installed = installed;
      else
        {
        // Same transaction order as setName. The boolean is boxed because update takes the new
        // value as an object.
        AbstractTransaction trans = getTransaction();
        trans.update(this, "installed", new Boolean(installed), "objectUpdated");
        this.installed = installed;
        trans.commitStatement();
        }
    }
  public void setPrimaryFacet(ManagedSystemElement primaryFacet)
    {
    // Unlike the plain-field setters, the local path never assigns the field here; it passes the
    // field name to updateParentField instead.
    if ((coordinationState & 4) != 0)
      {
      ClientMessenger msgr = getClientMessenger(24);
      msgr.encodeCoordinatedObject(primaryFacet);
      msgr.sendRequest();
      msgr.free();
      }
    else
      updateParentField("primaryFacet", primaryFacet);
    }
  public void setSuperelement(ManagedSystemElement superelement)
    {
    // Local path goes through updateParentField, like setPrimaryFacet.
    if ((coordinationState & 4) != 0)
      {
      ClientMessenger msgr = getClientMessenger(25);
      msgr.encodeCoordinatedObject(superelement);
      msgr.sendRequest();
      msgr.free();
      }
    else
      updateParentField("superelement", superelement);
    }
  public int getAvailability()
    {
    if ((coordinationState & 4) != 0)
      {
      ClientMessenger msgr = getClientMessenger(26);
      int result = msgr.sendRequest().decodeInteger();
      msgr.free();
      return result;
      }
    else
      return availability;
    }
  public IdentitySet getTasks()
    {
    if ((coordinationState & 4) != 0)
      {
      ClientMessenger msgr = getClientMessenger(27);
      IdentitySet result = (IdentitySet)msgr.sendRequest().decodeObject();
      msgr.free();
      return result;
      }
    else
      return super.getTasks();
    }
  public boolean isInUse()
    {
    if ((coordinationState & 4) != 0)
      {
      ClientMessenger msgr = getClientMessenger(28);
      boolean result = msgr.sendRequest().decodeBoolean();
      msgr.free();
      return result;
      }
    else
      return inUse;
    }
  public void setAvailability(int availability)
    {
    if ((coordinationState & 4) != 0)
      {
      ClientMessenger msgr = getClientMessenger(29);
      msgr.encodeInteger(availability);
      msgr.sendRequest();
      msgr.free();
      }
    else
      if (localId == 0)
        this.availability = availability;
      else
        {
        // Same transaction order as setName. The int is boxed because update takes the new value
        // as an object.
        AbstractTransaction trans = getTransaction();
        trans.update(this, "availability", new Integer(availability), "objectUpdated");
        this.availability = availability;
        trans.commitStatement();
        }
    }
  public void setInUse(boolean inUse)
    {
    if ((coordinationState & 4) != 0)
      {
      ClientMessenger msgr = getClientMessenger(30);
      msgr.encodeBoolean(inUse);
      msgr.sendRequest();
      msgr.free();
      }
    else
      if (localId == 0)
        this.inUse = inUse;
      else
        {
        // Same transaction order as setName. The boolean is boxed because update takes the new
        // value as an object.
        AbstractTransaction trans = getTransaction();
        trans.update(this, "inUse", new Boolean(inUse), "objectUpdated");
        this.inUse = inUse;
        trans.commitStatement();
        }
    }
  public Connection getConnection()
    {
    if ((coordinationState & 4) != 0)
      {
      ClientMessenger msgr = getClientMessenger(31);
      Connection result = (Connection)msgr.sendRequest().decodeObject();
      msgr.free();
      return result;
      }
    else
      return connection;
    }
  public DeviceSlot getDeviceSlot()
    {
    if ((coordinationState & 4) != 0)
      {
      ClientMessenger msgr = getClientMessenger(32);
      DeviceSlot result = (DeviceSlot)msgr.sendRequest().decodeObject();
      msgr.free();
      return result;
      }
    else
      return deviceSlot;
    }
  public Sequence getNeighboringUnits()
    {
    if ((coordinationState & 4) != 0)
      {
      ClientMessenger msgr = getClientMessenger(33);
      Sequence result = (Sequence)msgr.sendRequest().decodeObject();
      msgr.free();
      return result;
      }
    else
      return super.getNeighboringUnits();
    }
  public void setConnection(Connection connection)
    {
    // The local path goes through updateOneToOneField by field name rather than assigning
    // connection directly.
    if ((coordinationState & 4) != 0)
      {
      ClientMessenger msgr = getClientMessenger(34);
      msgr.encodeCoordinatedObject(connection);
      msgr.sendRequest();
      msgr.free();
      }
    else
      updateOneToOneField("connection", connection);
    }
  public void setDeviceSlot(DeviceSlot deviceSlot)
    {
    // The local path goes through updateOneToOneField, like setConnection.
    if ((coordinationState & 4) != 0)
      {
      ClientMessenger msgr = getClientMessenger(35);
      msgr.encodeCoordinatedObject(deviceSlot);
      msgr.sendRequest();
      msgr.free();
      }
    else
      updateOneToOneField("deviceSlot", deviceSlot);
    }
  public IdentitySet getDeviceInterfaces()
    {
    if ((coordinationState & 4) != 0)
      {
      ClientMessenger msgr = getClientMessenger(36);
      IdentitySet result = (IdentitySet)msgr.sendRequest().decodeObject();
      msgr.free();
      return result;
      }
    else
      return deviceInterfaces;
    }
  public DeviceInterface getInterface(int ifaceNumber)
    {
    if ((coordinationState & 4) != 0)
      {
      ClientMessenger msgr = getClientMessenger(37);
      // The interface number is sent as an integer, so when bit 4 is set the lookup runs on the
      // peer, not in the superclass.
      msgr.encodeInteger(ifaceNumber);
      DeviceInterface result = (DeviceInterface)msgr.sendRequest().decodeObject();
      msgr.free();
      return result;
      }
    else
      return super.getInterface(ifaceNumber);
    }
  public String getAccessMode()
    {
    if ((coordinationState & 4) != 0)
      {
      ClientMessenger msgr = getClientMessenger(38);
      String result = (String)msgr.sendRequest().decodeObject();
      msgr.free();
      return result;
      }
    else
      return accessMode;
    }
  public String getBiosRev()
    {
    if ((coordinationState & 4) != 0)
      {
      ClientMessenger msgr = getClientMessenger(39);
      String result = (String)msgr.sendRequest().decodeObject();
      msgr.free();
      return result;
      }
    else
      return biosRev;
    }
  public long getDevicesPerBus()
    {
    if ((coordinationState & 4) != 0)
      {
      ClientMessenger msgr = getClientMessenger(40);
      // Decoded as a long to match the return type; decoding an integer here would not match what
      // the method returns.
      long result = msgr.sendRequest().decodeLong();
      msgr.free();
      return result;
      }
    else
      return devicesPerBus;
    }
  
}
