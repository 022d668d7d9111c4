/*
 * Routes the accessors and operations of a DPT subsystem object either to a peer or to local
 * state, choosing the route from coordinationState on each call. A forwarding branch follows a
 * fixed sequence: get a messenger for a fixed request number, encode the arguments in parameter
 * order, call sendRequest, decode the reply with the decoder that matches the return type, then
 * free the messenger. The request number alone tells calls apart, so overloads such as
 * getSubelements() and getSubelements(Class) use 14 and 15. Methods tested with mask 4 forward
 * only when the 4 bit is set, while those tested with 0xc also forward in state 8: for
 * coordinationState 8, (8 & 4) is 0 but (8 & 0xc) is 8. Local setters branch on localId to decide
 * whether to wrap the assignment in a transaction. decodeState can rewrite coordinationState
 * itself, which changes the route every later call takes.
 */
package com.welralin.anyware.dptpm;

import com.welralin.anyware.common.PropertyNotSupportedException;
import com.welralin.anyware.common.Status;
import com.welralin.anyware.core.Connection;
import com.welralin.anyware.core.DeviceInterface;
import com.welralin.anyware.core.DeviceSlot;
import com.welralin.anyware.dptpm.enjin.BusInfo;
import com.welralin.anyware.dptpm.enjin.Enjin;
import com.welralin.anyware.dptpm.enjin.HbaInfo;
import com.welralin.anyware.storage.ArrayCharacteristics;
import com.welralin.anyware.storage.Cache;
import com.welralin.anyware.storage.Container;
import com.welralin.anyware.storage.ContainerParameters;
import com.welralin.anyware.storage.HardDiskUnit;
import com.welralin.anyware.storage.InvalidContainerTypeException;
import com.welralin.anyware.storage.Nvram;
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

import java.util.Collection;

/*
 * Coordinated proxy of DPTSubsystem. Each accessor, setter and operation either forwards the call
 * to a remote peer as a numbered request through a client messenger, when the object is
 * coordinated (coordination state bit 4, or bits 4 and 8 for the master-record operations), or
 * runs on the local state or the superclass behaviour; setters of an object that has a local id
 * record the change in a transaction first, the others just assign. encodeState and decodeState
 * move the full field set across the transport, copyFrom moves the state of another
 * DPTSubsystemX into this one field by field, and getExportDescriptors lists the methods it
 * exposes, by name and parameter signature.
 */
public class DPTSubsystemX extends DPTSubsystem
  {
  /**
   * Tested against 0xc rather than 4, so it forwards in states 4, 8 and 12. In state 8 the plain
   * getters further down stay local, while this call still sends request 4. A false reply from the
   * peer is returned as it is, with no local fallback.
   */
  public boolean storeMaster()
    {
    if ((coordinationState & 0xc) != 0)
      {
      ClientMessenger msgr = getClientMessenger(4);
      boolean result = msgr.sendRequest().decodeBoolean();
      msgr.free();
      return result;
      }
    else
      return super.storeMaster();
    }
  /**
   * Overload of storeMaster that differs on the wire only by request 5 instead of 4. The
   * connection is written as a coordinated object before sendRequest, and the boolean reply is
   * decoded before free is called.
   */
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
  /**
   * Request 3 has no arguments and no result: the stream returned by sendRequest is never read,
   * and free follows directly.
   */
  public void purgeMaster()
    {
    if ((coordinationState & 0xc) != 0)
      {
      ClientMessenger msgr = getClientMessenger(3);
      msgr.sendRequest();
      msgr.free();
      }
    else
      super.purgeMaster();
    }
  /**
   * Request 1, routed with the 0xc mask like the other master-record operations, so an object in
   * state 8 forwards it instead of running the superclass body.
   */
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
  /**
   * Uses request 0, the lowest number in this class. Like purgeMaster, it ignores the reply stream
   * and only frees the messenger.
   */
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
  /**
   * Request 2 carries two arguments in parameter order: the class name through encodeString, then
   * the filter through encodeCoordinatedObject. The reply arrives as a plain Object, and the
   * Sequence cast is the only type check, so any other reply fails here with ClassCastException.
   */
  public Sequence performQuery(String clazz, Filter filter)
    {
    if ((coordinationState & 0xc) != 0)
      {
      ClientMessenger msgr = getClientMessenger(2);
      msgr.encodeString(clazz);
      msgr.encodeCoordinatedObject(filter);
      Sequence result = (Sequence)msgr.sendRequest().decodeObject();
      msgr.free();
      return result;
      }
    else
      return super.performQuery(clazz, filter);
    }
  /**
   * First of the methods gated by mask 4 alone. In state 8 it returns the local name field, even
   * though the master-record methods above forward in that state.
   */
  public String privateGetName()
    {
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
  /**
   * Three routes: request 7 when the 4 bit is set, a plain assignment when localId is 0, and
   * otherwise a transaction around the assignment. The forwarded route leaves the local name field
   * untouched, so that field keeps whatever decodeState or copyFrom last stored there.
   */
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
        // With a nonzero localId, update first receives this object, the field name, the new value
        // and the event name objectUpdated. The field is assigned next, and commitStatement closes
        // the statement, so the assignment sits between the two transaction calls.
        AbstractTransaction trans = getTransaction();
        trans.update(this, "name", name, "objectUpdated");
        this.name = name;
        trans.commitStatement();
        }
    }
  /**
   * Request 8. decodeObject yields an Object, so the String cast is where a reply of the wrong
   * type would fail.
   */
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
  /**
   * Request 9. The local route reads the description field directly, which is the same field
   * setDescription writes.
   */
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
  /**
   * Request 11. Unlike getPrimaryFacet, the local route calls the superclass method rather than
   * reading a field, so whatever that method derives applies only while the 4 bit is clear.
   */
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
  /**
   * Request 12. Locally it returns the primaryFacet field, which setPrimaryFacet changes through
   * updateParentField.
   */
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
  /**
   * Request 13. Locally the text comes from the superclass; when forwarded it is whatever String
   * the peer's reply decodes to.
   */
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
  /**
   * No-argument overload, request 14, returning an IdentitySet. The Class overload below uses 15
   * and returns a Sequence instead, so the two must keep distinct numbers.
   */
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
  /**
   * The Class argument goes out through encodeClass, the only use of that encoder in this class,
   * before the Sequence reply is decoded.
   */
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
  /**
   * Request 16. The local route asks the superclass rather than returning the subfacets field that
   * encodeState sends.
   */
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
  /**
   * Request 17. Locally it returns the superelement field, which setSuperelement changes through
   * updateParentField.
   */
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
  /**
   * Request 18. The reply is read with decodeBoolean, which matches the primitive return type, so
   * no cast is involved.
   */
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
  /**
   * Tests only mask 4, unlike storeMaster, purgeMaster and deleteMaster. In state 8 it therefore
   * runs super.refreshMaster instead of sending request 19.
   */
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
  /**
   * Request 120 is the first number covered by getExportDescriptors, where this method is the pair
   * at position 0. For each listed method in this class, its position plus 120 equals its request
   * number: for example, pauseIO at position 1 sends 121.
   */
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
  /**
   * Request 21. A String needs no boxing, so the transaction route hands caption to update
   * unchanged.
   */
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
        AbstractTransaction trans = getTransaction();
        trans.update(this, "caption", caption, "objectUpdated");
        this.caption = caption;
        trans.commitStatement();
        }
    }
  /**
   * Request 22. When forwarding, the local description field is not assigned; getDescription on
   * the same object also forwards, so both the read and the write go to the peer.
   */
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
        AbstractTransaction trans = getTransaction();
        trans.update(this, "description", description, "objectUpdated");
        this.description = description;
        trans.commitStatement();
        }
    }
  /**
   * Request 23. In the transaction route the primitive is boxed with new Boolean because update
   * takes the value as an object, while the field keeps the primitive.
   */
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
        AbstractTransaction trans = getTransaction();
        trans.update(this, "installed", new Boolean(installed), "objectUpdated");
        this.installed = installed;
        trans.commitStatement();
        }
    }
  /**
   * Request 24. Locally the change goes to updateParentField with the field name and new value.
   * This method has no localId branch of its own, unlike the scalar setters.
   */
  public void setPrimaryFacet(ManagedSystemElement primaryFacet)
    {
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
  /**
   * Request 25. Uses the same updateParentField route as setPrimaryFacet, with the string
   * superelement naming the field to change.
   */
  public void setSuperelement(ManagedSystemElement superelement)
    {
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
  /**
   * Request 26. decodeInteger matches the int return type; locally it returns the availability
   * field that setAvailability writes.
   */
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
  /**
   * Request 27. Locally it delegates to the superclass rather than returning the tasks field that
   * encodeState sends.
   */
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
  /**
   * Request 28. Locally it returns the inUse field, which setInUse writes.
   */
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
  /**
   * Request 29, with the value written by encodeInteger. In the transaction route the value is
   * boxed with new Integer before update.
   */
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
        AbstractTransaction trans = getTransaction();
        trans.update(this, "availability", new Integer(availability), "objectUpdated");
        this.availability = availability;
        trans.commitStatement();
        }
    }
  /**
   * Request 30. The value is boxed with new Boolean for update, and the field receives the
   * primitive.
   */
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
        AbstractTransaction trans = getTransaction();
        trans.update(this, "inUse", new Boolean(inUse), "objectUpdated");
        this.inUse = inUse;
        trans.commitStatement();
        }
    }
  /**
   * Request 31. The local route returns the connection field, which setConnection changes through
   * updateOneToOneField.
   */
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
  /**
   * Request 32. The local route returns deviceSlot, the field that setDeviceSlot changes through
   * updateOneToOneField.
   */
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
  /**
   * Request 33. Both routes produce a Sequence; locally it is computed by the superclass.
   */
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
  /**
   * Request 34. The connection travels as a coordinated object. Locally, updateOneToOneField
   * receives the field name and the new value, and this method makes no localId test.
   */
  public void setConnection(Connection connection)
    {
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
  /**
   * Request 35. Mirrors setConnection for the deviceSlot field, through the same one-to-one
   * helper.
   */
  public void setDeviceSlot(DeviceSlot deviceSlot)
    {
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
  /**
   * Request 36. Locally it returns the deviceInterfaces field as stored, whereas
   * discoverDeviceInterfaces, request 144, runs the superclass discovery.
   */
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
  /**
   * Request 37. ifaceNumber is written with encodeInteger before the send; locally the lookup is
   * done by the superclass.
   */
  public DeviceInterface getInterface(int ifaceNumber)
    {
    if ((coordinationState & 4) != 0)
      {
      ClientMessenger msgr = getClientMessenger(37);
      msgr.encodeInteger(ifaceNumber);
      DeviceInterface result = (DeviceInterface)msgr.sendRequest().decodeObject();
      msgr.free();
      return result;
      }
    else
      return super.getInterface(ifaceNumber);
    }
  /**
   * Request 38. Locally it returns the accessMode field, which setAccessMode writes.
   */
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
  /**
   * Request 39. Locally it returns the biosRev field, which setBiosRev writes.
   */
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
  /**
   * Request 40. decodeLong matches the long field, so the value is read at its full 64-bit width.
   */
  public long getDevicesPerBus()
    {
    if ((coordinationState & 4) != 0)
      {
      ClientMessenger msgr = getClientMessenger(40);
      long result = msgr.sendRequest().decodeLong();
      msgr.free();
      return result;
      }
    else
      return devicesPerBus;
    }

	/**
	 * Request 41. The reply stream is held in a local variable before decoding, but the order is
	 * the same as in the one-line forms: send, decode, free, return.
	 */
	public String getHardwareRev() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(41);
			TransportInputStream tis = messenger.sendRequest();
        	String retValue = (String) tis.decodeObject();
        	messenger.free();
        	return retValue;
        } else {
	        return hardwareRev;
		}
	}

	/**
	 * Request 42. A long reply through decodeLong; otherwise the local maxDevicesPerBus field.
	 */
	public long getMaxDevicesPerBus() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(42);
			TransportInputStream tis = messenger.sendRequest();
        	long retValue = tis.decodeLong();
        	messenger.free();
        	return retValue;
        } else {
	        return maxDevicesPerBus;
		}
	}

	/**
	 * Request 43. A long reply; otherwise the local numberOfBuses field.
	 */
	public long getNumberOfBuses() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(43);
			TransportInputStream tis = messenger.sendRequest();
        	long retValue = tis.decodeLong();
        	messenger.free();
        	return retValue;
        } else {
	        return numberOfBuses;
		}
	}

	/**
	 * Request 44. The Nvram reply is cast from decodeObject. Locally it returns the nvram field,
	 * which setNvram changes through updateOneToOneField.
	 */
	public Nvram getNvram() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(44);
			TransportInputStream tis = messenger.sendRequest();
        	Nvram retValue = (Nvram) tis.decodeObject();
        	messenger.free();
        	return retValue;
        } else {
	        return nvram;
		}
	}

	/**
	 * Request 45. A long value; otherwise the local partitionsPerDisk field.
	 */
	public long getPartitionsPerDisk() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(45);
			TransportInputStream tis = messenger.sendRequest();
        	long retValue = tis.decodeLong();
        	messenger.free();
        	return retValue;
        } else {
	        return partitionsPerDisk;
		}
	}

	/**
	 * Request 46. An int reply through decodeInteger; locally the platformForBattery field.
	 */
	public int getPlatformForBattery() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(46);
			TransportInputStream tis = messenger.sendRequest();
        	int retValue = tis.decodeInteger();
        	messenger.free();
        	return retValue;
        } else {
	        return platformForBattery;
		}
	}

	/**
	 * Request 47. Locally it returns the softwareRev field.
	 */
	public String getSoftwareRev() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(47);
			TransportInputStream tis = messenger.sendRequest();
        	String retValue = (String) tis.decodeObject();
        	messenger.free();
        	return retValue;
        } else {
	        return softwareRev;
		}
	}

	/**
	 * Request 48. An int reply; locally the subSystemId field, which setSubSystemId writes.
	 */
	public int getSubSystemId() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(48);
			TransportInputStream tis = messenger.sendRequest();
        	int retValue = tis.decodeInteger();
        	messenger.free();
        	return retValue;
        } else {
	        return subSystemId;
		}
	}

	/**
	 * Request 49. Locally it returns the type field.
	 */
	public String getType() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(49);
			TransportInputStream tis = messenger.sendRequest();
        	String retValue = (String) tis.decodeObject();
        	messenger.free();
        	return retValue;
        } else {
	        return type;
		}
	}

	/**
	 * Request 50. Locally it returns the paused field, which setPaused assigns in this class.
	 */
	public boolean isPaused() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(50);
			TransportInputStream tis = messenger.sendRequest();
        	boolean retValue = tis.decodeBoolean();
        	messenger.free();
        	return retValue;
        } else {
	        return paused;
		}
	}

	/**
	 * Request 51. Locally it returns the rescanInProgress field.
	 */
	public boolean isRescanInProgress() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(51);
			TransportInputStream tis = messenger.sendRequest();
        	boolean retValue = tis.decodeBoolean();
        	messenger.free();
        	return retValue;
        } else {
	        return rescanInProgress;
		}
	}

	/**
	 * Request 52. Locally it returns the resumeInProgress field.
	 */
	public boolean isResumeInProgress() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(52);
			TransportInputStream tis = messenger.sendRequest();
        	boolean retValue = tis.decodeBoolean();
        	messenger.free();
        	return retValue;
        } else {
	        return resumeInProgress;
		}
	}

	/**
	 * Uses mask 0xc and request 121, so state 8 forwards it like the master-record operations. The
	 * argument is written through tos, which is the same messenger viewed as a
	 * TransportOutputStream, so the value lands in the request that sendRequest sends.
	 */
	public Status pauseIO(int value) {
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(121);
			TransportOutputStream tos = messenger;
			tos.encodeInteger(value);
			TransportInputStream tis = messenger.sendRequest();
        	Status retValue = (Status) tis.decodeObject();
        	messenger.free();
        	return retValue;
		} else {
        	return super.pauseIO(value);
		}
	}

	/**
	 * Request 122 under mask 0xc. The Status reply comes from decodeObject and is cast, so a reply
	 * of another type fails here.
	 */
	public Status rescan() {
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(122);
			TransportInputStream tis = messenger.sendRequest();
        	Status retValue = (Status) tis.decodeObject();
        	messenger.free();
        	return retValue;
		} else {
        	return super.rescan();
		}
	}

	/**
	 * Request 123. Counterpart of pauseIO, with the same 0xc routing and no arguments.
	 */
	public Status resumeIO() {
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(123);
			TransportInputStream tis = messenger.sendRequest();
        	Status retValue = (Status) tis.decodeObject();
        	messenger.free();
        	return retValue;
		} else {
        	return super.resumeIO();
		}
	}

	/**
	 * Request 56. The branches test localId != 0 first, the reverse of setName, but the outcomes
	 * are the same: a transaction when localId is nonzero, a plain assignment when it is 0.
	 */
	public void setAccessMode(String newAccessMode) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(56);
			TransportOutputStream tos = messenger;
			tos.encodeString(newAccessMode);
			messenger.sendRequest();
        	messenger.free();
        	return;
        } else if (localId != 0) {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this, "accessMode", newAccessMode, "objectUpdated");
			accessMode = newAccessMode;
			transaction.commitStatement();
			return;
		} else {
	        accessMode = newAccessMode;
	        return;
		}
	}

	/**
	 * Request 57. The String value is passed to update without boxing.
	 */
	public void setBiosRev(String newBiosRev) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(57);
			TransportOutputStream tos = messenger;
			tos.encodeString(newBiosRev);
			messenger.sendRequest();
        	messenger.free();
        	return;
        } else if (localId != 0) {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this, "biosRev", newBiosRev, "objectUpdated");
			biosRev = newBiosRev;
			transaction.commitStatement();
			return;
		} else {
	        biosRev = newBiosRev;
	        return;
		}
	}

	/**
	 * Request 58. The value goes on the wire through encodeLong and is boxed with new Long for
	 * update locally.
	 */
	public void setDevicesPerBus(long newDevicesPerBus) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(58);
			TransportOutputStream tos = messenger;
			tos.encodeLong(newDevicesPerBus);
			messenger.sendRequest();
        	messenger.free();
        	return;
        } else if (localId != 0) {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this, "devicesPerBus", new Long(newDevicesPerBus), "objectUpdated");
			devicesPerBus = newDevicesPerBus;
			transaction.commitStatement();
			return;
		} else {
	        devicesPerBus = newDevicesPerBus;
	        return;
		}
	}

	/**
	 * Request 59. Same structure as setBiosRev, applied to the hardwareRev field.
	 */
	public void setHardwareRev(String newHardwareRev) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(59);
			TransportOutputStream tos = messenger;
			tos.encodeString(newHardwareRev);
			messenger.sendRequest();
        	messenger.free();
        	return;
        } else if (localId != 0) {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this, "hardwareRev", newHardwareRev, "objectUpdated");
			hardwareRev = newHardwareRev;
			transaction.commitStatement();
			return;
		} else {
	        hardwareRev = newHardwareRev;
	        return;
		}
	}

	/**
	 * Request 60. The long value is boxed with new Long only in the transaction route.
	 */
	public void setMaxDevicesPerBus(long newMaxDevicesPerBus) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(60);
			TransportOutputStream tos = messenger;
			tos.encodeLong(newMaxDevicesPerBus);
			messenger.sendRequest();
        	messenger.free();
        	return;
        } else if (localId != 0) {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this, "maxDevicesPerBus", new Long(newMaxDevicesPerBus), "objectUpdated");
			maxDevicesPerBus = newMaxDevicesPerBus;
			transaction.commitStatement();
			return;
		} else {
	        maxDevicesPerBus = newMaxDevicesPerBus;
	        return;
		}
	}

	/**
	 * Request 61. A long value for numberOfBuses, boxed only when a transaction records it.
	 */
	public void setNumberOfBuses(long newNumberOfBuses) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(61);
			TransportOutputStream tos = messenger;
			tos.encodeLong(newNumberOfBuses);
			messenger.sendRequest();
        	messenger.free();
        	return;
        } else if (localId != 0) {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this, "numberOfBuses", new Long(newNumberOfBuses), "objectUpdated");
			numberOfBuses = newNumberOfBuses;
			transaction.commitStatement();
			return;
		} else {
	        numberOfBuses = newNumberOfBuses;
	        return;
		}
	}

	/**
	 * Request 62. After forwarding it returns early; otherwise control falls through to
	 * updateOneToOneField, so no localId test appears in this method.
	 */
	public void setNvram(Nvram newNvram) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(62);
			TransportOutputStream tos = messenger;
			tos.encodeCoordinatedObject(newNvram);
			messenger.sendRequest();
        	messenger.free();
        	return;
        }
		updateOneToOneField("nvram", newNvram);
	}

	/**
	 * Request 63. A long partitionsPerDisk, boxed with new Long for update.
	 */
	public void setPartitionsPerDisk(long newPartitionsPerDisk) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(63);
			TransportOutputStream tos = messenger;
			tos.encodeLong(newPartitionsPerDisk);
			messenger.sendRequest();
        	messenger.free();
        	return;
        } else if (localId != 0) {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this, "partitionsPerDisk", new Long(newPartitionsPerDisk), "objectUpdated");
			partitionsPerDisk = newPartitionsPerDisk;
			transaction.commitStatement();
			return;
		} else {
	        partitionsPerDisk = newPartitionsPerDisk;
	        return;
		}
	}

	/**
	 * Request 64. The primitive boolean is boxed with new Boolean for update.
	 */
	public void setPaused(boolean newPaused) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(64);
			TransportOutputStream tos = messenger;
			tos.encodeBoolean(newPaused);
			messenger.sendRequest();
        	messenger.free();
        	return;
        } else if (localId != 0) {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this, "paused", new Boolean(newPaused), "objectUpdated");
			paused = newPaused;
			transaction.commitStatement();
			return;
		} else {
	        paused = newPaused;
	        return;
		}
	}

	/**
	 * Request 65. The int value is boxed with new Integer for update.
	 */
	public void setPlatformForBattery(int newPlatformForBattery) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(65);
			TransportOutputStream tos = messenger;
			tos.encodeInteger(newPlatformForBattery);
			messenger.sendRequest();
        	messenger.free();
        	return;
        } else if (localId != 0) {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this, "platformForBattery", new Integer(newPlatformForBattery), "objectUpdated");
			platformForBattery = newPlatformForBattery;
			transaction.commitStatement();
			return;
		} else {
	        platformForBattery = newPlatformForBattery;
	        return;
		}
	}

	/**
	 * Request 66. A boolean rescanInProgress with the same three routes as setPaused.
	 */
	public void setRescanInProgress(boolean newRescanInProgress) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(66);
			TransportOutputStream tos = messenger;
			tos.encodeBoolean(newRescanInProgress);
			messenger.sendRequest();
        	messenger.free();
        	return;
        } else if (localId != 0) {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this, "rescanInProgress", new Boolean(newRescanInProgress), "objectUpdated");
			rescanInProgress = newRescanInProgress;
			transaction.commitStatement();
			return;
		} else {
	        rescanInProgress = newRescanInProgress;
	        return;
		}
	}

	/**
	 * Request 67. A boolean resumeInProgress with the same three routes.
	 */
	public void setResumeInProgress(boolean newResumeInProgress) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(67);
			TransportOutputStream tos = messenger;
			tos.encodeBoolean(newResumeInProgress);
			messenger.sendRequest();
        	messenger.free();
        	return;
        } else if (localId != 0) {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this, "resumeInProgress", new Boolean(newResumeInProgress), "objectUpdated");
			resumeInProgress = newResumeInProgress;
			transaction.commitStatement();
			return;
		} else {
	        resumeInProgress = newResumeInProgress;
	        return;
		}
	}

	/**
	 * Request 68. A String softwareRev passed to update without boxing.
	 */
	public void setSoftwareRev(String newSoftwareRev) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(68);
			TransportOutputStream tos = messenger;
			tos.encodeString(newSoftwareRev);
			messenger.sendRequest();
        	messenger.free();
        	return;
        } else if (localId != 0) {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this, "softwareRev", newSoftwareRev, "objectUpdated");
			softwareRev = newSoftwareRev;
			transaction.commitStatement();
			return;
		} else {
	        softwareRev = newSoftwareRev;
	        return;
		}
	}

	/**
	 * Request 69. The int subSystemId is boxed with new Integer.
	 */
	public void setSubSystemId(int newSubSystemId) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(69);
			TransportOutputStream tos = messenger;
			tos.encodeInteger(newSubSystemId);
			messenger.sendRequest();
        	messenger.free();
        	return;
        } else if (localId != 0) {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this, "subSystemId", new Integer(newSubSystemId), "objectUpdated");
			subSystemId = newSubSystemId;
			transaction.commitStatement();
			return;
		} else {
	        subSystemId = newSubSystemId;
	        return;
		}
	}

	/**
	 * Request 70. A String type; request numbers 71 and 72 are not sent by methods in this class.
	 */
	public void setType(String newType) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(70);
			TransportOutputStream tos = messenger;
			tos.encodeString(newType);
			messenger.sendRequest();
        	messenger.free();
        	return;
        } else if (localId != 0) {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this, "type", newType, "objectUpdated");
			type = newType;
			transaction.commitStatement();
			return;
		} else {
	        type = newType;
	        return;
		}
	}

	/**
	 * Request 124 under mask 0xc. The spare set is written with encodeCollection, and the Status
	 * reply is cast from decodeObject.
	 */
	public Status assignPoolSpare(IdentitySet spareSet) {
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(124);
			TransportOutputStream tos = messenger;
			tos.encodeCollection(spareSet);
			TransportInputStream tis = messenger.sendRequest();
        	Status retValue = (Status) tis.decodeObject();
        	messenger.free();
        	return retValue;
		} else {
        	return super.assignPoolSpare(spareSet);
		}
	}

	/**
	 * Request 125. firstUnit is encoded before secondUnit, so swapping the two encode calls would
	 * swap the arguments in the request. The int reply is read with decodeInteger.
	 */
	public int checkRaid1Components(HardDiskUnit firstUnit, HardDiskUnit secondUnit) {
		if ((coordinationState & 0xc) != 0) {
			ClientMessenger messenger = getClientMessenger(125);
			TransportOutputStream tos = messenger;
			tos.encodeCoordinatedObject(firstUnit);
			tos.encodeCoordinatedObject(secondUnit);
			TransportInputStream tis = messenger.sendRequest();
        	int retValue = tis.decodeInteger();
        	messenger.free();
        	return retValue;
		} else {
        	return super.checkRaid1Components(firstUnit, secondUnit);
		}
	}

/**
 * Request 73. The reply is cast only after free; this works because the decoded object is already
 * held in a local variable.
 */
public ArrayCharacteristics getArrayCharacteristics(int slot) {
if ((coordinationState & 4) != 0) {
ClientMessenger msgr = getClientMessenger(73);
msgr.encodeInteger(slot);
Object reply = msgr.sendRequest().decodeObject();
msgr.free();
return (ArrayCharacteristics)reply;
}
else
return super.getArrayCharacteristics(slot);
}

/**
 * Request 126. The local route uses the superclass getter, matching
 * setChunkSizeGranularityInBytes, which also writes through the superclass rather than assigning a
 * field.
 */
public long getChunkSizeGranularityInBytes() {
if ((coordinationState & 4) != 0) {
ClientMessenger msgr = getClientMessenger(126);
long reply = msgr.sendRequest().decodeLong();
msgr.free();
return reply;
}

else
return super.getChunkSizeGranularityInBytes();
}

/**
 * Request 75. The IdentitySet is cast after free; the local route goes through the superclass.
 */
public IdentitySet getContainers() {
if ((coordinationState & 4) != 0) {
ClientMessenger msgr = getClientMessenger(75);
Object reply = msgr.sendRequest().decodeObject();
msgr.free();
return (IdentitySet)reply;
}

else
return super.getContainers();
}

/**
 * Request 127. This class has no setter for the default stripe size, so the local value changes
 * here only through decodeState or copyFrom.
 */
public int getDefaultStripeSize() {
if ((coordinationState & 4) != 0) {
ClientMessenger msgr = getClientMessenger(127);
int reply = msgr.sendRequest().decodeInteger();
msgr.free();
return reply;
}

else
return super.getDefaultStripeSize();
}

/**
 * Request 77. The method name keeps the exact capitalisation it is declared with, since overriding
 * the superclass method depends on the names matching.
 */
public IdentitySet getDeviceInterFaceAndContainers() {
if ((coordinationState & 4) != 0) {
ClientMessenger msgr = getClientMessenger(77);
Object reply = msgr.sendRequest().decodeObject();
msgr.free();
return (IdentitySet)reply;
}

else
return super.getDeviceInterFaceAndContainers();
}

/**
 * Request 78. Locally it returns the maxAccessibleContainers field.
 */
public long getMaxAccessibleContainers() {
if ((coordinationState & 4) != 0) {
ClientMessenger msgr = getClientMessenger(78);
long reply = msgr.sendRequest().decodeLong();
msgr.free();
return reply;
}

else
return maxAccessibleContainers;
}

/**
 * Request 79. Locally it returns the long field maxChunkSizeInBytes, which setMaxChunkSizeInBytes
 * writes.
 */
public long getMaxChunkSizeInBytes() {
if ((coordinationState & 4) != 0) {
ClientMessenger msgr = getClientMessenger(79);
long reply = msgr.sendRequest().decodeLong();
msgr.free();
return reply;
}

else
return maxChunkSizeInBytes;
}

/**
 * Request 80. Locally it returns the long field maxContainerNumber.
 */
public long getMaxContainerNumber() {
if ((coordinationState & 4) != 0) {
ClientMessenger msgr = getClientMessenger(80);
long reply = msgr.sendRequest().decodeLong();
msgr.free();
return reply;
}

else
return maxContainerNumber;
}

/**
 * Request 81. Locally it returns the long field minChunkSizeInBytes, which setMinChunkSizeInBytes
 * writes.
 */
public long getMinChunkSizeInBytes() {
if ((coordinationState & 4) != 0) {
ClientMessenger msgr = getClientMessenger(81);
long reply = msgr.sendRequest().decodeLong();
msgr.free();
return reply;
}

else
return minChunkSizeInBytes;
}

/**
 * Request 82. Locally it returns the long field minFileSystemSizeInBytes.
 */
public long getMinFileSystemSizeInBytes() {
if ((coordinationState & 4) != 0) {
ClientMessenger msgr = getClientMessenger(82);
long reply = msgr.sendRequest().decodeLong();
msgr.free();
return reply;
}

else
return minFileSystemSizeInBytes;
}

/**
 * Request 83. Locally it returns the long field minimumArraySizeInBytes.
 */
public long getMinimumArraySizeInBytes() {
if ((coordinationState & 4) != 0) {
ClientMessenger msgr = getClientMessenger(83);
long reply = msgr.sendRequest().decodeLong();
msgr.free();
return reply;
}

else
return minimumArraySizeInBytes;
}

/**
 * Request 84. Locally the superclass computes the pool spares, unlike getSpareConnections, which
 * returns its field.
 */
public IdentitySet getPoolSpares() {
if ((coordinationState & 4) != 0) {
ClientMessenger msgr = getClientMessenger(84);
Object reply = msgr.sendRequest().decodeObject();
msgr.free();
return (IdentitySet)reply;
}

else
return super.getPoolSpares();
}

/**
 * Request 85. The index is written with encodeInteger, and the String reply is cast after free.
 */
public String getRaid1CopyErrorString(int index) {
if ((coordinationState & 4) != 0) {
ClientMessenger msgr = getClientMessenger(85);
msgr.encodeInteger(index);
Object reply = msgr.sendRequest().decodeObject();
msgr.free();
return (String)reply;
}
else
return super.getRaid1CopyErrorString(index);
}

/**
 * Request 128. Uses the superclass getter locally, matching the superclass setter that
 * setSpaceAlignmentInBytes calls.
 */
public long getSpaceAlignmentInBytes() {
if ((coordinationState & 4) != 0) {
ClientMessenger msgr = getClientMessenger(128);
long reply = msgr.sendRequest().decodeLong();
msgr.free();
return reply;
}

else
return super.getSpaceAlignmentInBytes();
}

/**
 * Request 87. Locally it returns the spareConnections field itself.
 */
public IdentitySet getSpareConnections() {
if ((coordinationState & 4) != 0) {
ClientMessenger msgr = getClientMessenger(87);
Object reply = msgr.sendRequest().decodeObject();
msgr.free();
return (IdentitySet)reply;
}

else
return spareConnections;
}

/**
 * Overload taking a Container, request 129. The no-argument getSupportedRaidTypes uses 177, and
 * getExportDescriptors lists both names with different parameter descriptors.
 */
public int[] getSupportedRaidTypes(Container container) {
if ((coordinationState & 4) != 0) {
ClientMessenger msgr = getClientMessenger(129);
msgr.encodeCoordinatedObject(container);
Object reply = msgr.sendRequest().decodeObject();
msgr.free();
return (int[])reply;
}
else
return super.getSupportedRaidTypes(container);
}

/**
 * Request 89. Locally the superclass supplies the set.
 */
public IdentitySet getVirtualDisks() {
if ((coordinationState & 4) != 0) {
ClientMessenger msgr = getClientMessenger(89);
Object reply = msgr.sendRequest().decodeObject();
msgr.free();
return (IdentitySet)reply;
}
else
return super.getVirtualDisks();
}

/**
 * Request 90. Locally it returns the boolean field assignedSpareSupport.
 */
public boolean isAssignedSpareSupport() {
if ((coordinationState & 4) != 0) {
ClientMessenger msgr = getClientMessenger(90);
boolean reply = msgr.sendRequest().decodeBoolean();
msgr.free();
return reply;
}

else
return assignedSpareSupport;
}

/**
 * Request 130 under mask 0xc, so it forwards in state 8 while the neighbouring is- getters stay
 * local there. first is encoded before second.
 */
public boolean isCorrectDirection(HardDiskUnit first, HardDiskUnit second) {
if ((coordinationState & 0xc) != 0) {
ClientMessenger msgr = getClientMessenger(130);
msgr.encodeCoordinatedObject(first);
msgr.encodeCoordinatedObject(second);
boolean reply = msgr.sendRequest().decodeBoolean();
msgr.free();
return reply;
}

else
return super.isCorrectDirection(first, second);
}

/**
 * Request 92. Locally it returns the boolean field customSizeCapable, which setCustomSizeCapable
 * writes.
 */
public boolean isCustomSizeCapable() {
if ((coordinationState & 4) != 0) {
ClientMessenger msgr = getClientMessenger(92);
boolean reply = msgr.sendRequest().decodeBoolean();
msgr.free();
return reply;
}

else
return customSizeCapable;
}

/**
 * Request 93. Locally it returns the boolean field filesystemCapable.
 */
public boolean isFilesystemCapable() {
if ((coordinationState & 4) != 0) {
ClientMessenger msgr = getClientMessenger(93);
boolean reply = msgr.sendRequest().decodeBoolean();
msgr.free();
return reply;
}

else
return filesystemCapable;
}

/**
 * Request 131. Unlike the neighbouring boolean getters, the local route calls the superclass,
 * which pairs with the superclass write in setMaintenanceMode.
 */
public boolean isMaintenanceMode() {
if ((coordinationState & 4) != 0) {
ClientMessenger msgr = getClientMessenger(131);
boolean reply = msgr.sendRequest().decodeBoolean();
msgr.free();
return reply;
}

else
return super.isMaintenanceMode();
}

/**
 * Request 95. Locally it returns the field OCECapable.
 */
public boolean isOCECapable() {
if ((coordinationState & 4) != 0) {
ClientMessenger msgr = getClientMessenger(95);
boolean reply = msgr.sendRequest().decodeBoolean();
msgr.free();
return reply;
}

else
return OCECapable;
}

/**
 * Request 96. Locally it returns the field poolSpareSupport.
 */
public boolean isPoolSpareSupport() {
if ((coordinationState & 4) != 0) {
ClientMessenger msgr = getClientMessenger(96);
boolean reply = msgr.sendRequest().decodeBoolean();
msgr.free();
return reply;
}

else
return poolSpareSupport;
}

/**
 * Request 97. Locally it returns the field reconfigStripeSizeChangeable.
 */
public boolean isReconfigStripeSizeChangeable() {
if ((coordinationState & 4) != 0) {
ClientMessenger msgr = getClientMessenger(97);
boolean reply = msgr.sendRequest().decodeBoolean();
msgr.free();
return reply;
}

else
return reconfigStripeSizeChangeable;
}

/**
 * Request 98. Locally it returns the field reconfigurationInProgress.
 */
public boolean isReconfigurationInProgress() {
if ((coordinationState & 4) != 0) {
ClientMessenger msgr = getClientMessenger(98);
boolean reply = msgr.sendRequest().decodeBoolean();
msgr.free();
return reply;
}

else
return reconfigurationInProgress;
}

/**
 * Request 99. Locally it returns the field reconfigureCapable.
 */
public boolean isReconfigureCapable() {
if ((coordinationState & 4) != 0) {
ClientMessenger msgr = getClientMessenger(99);
boolean reply = msgr.sendRequest().decodeBoolean();
msgr.free();
return reply;
}

else
return reconfigureCapable;
}

/**
 * Request 100. Locally it returns the field snapshotBackupSupport.
 */
public boolean isSnapshotBackupSupport() {
if ((coordinationState & 4) != 0) {
ClientMessenger msgr = getClientMessenger(100);
boolean reply = msgr.sendRequest().decodeBoolean();
msgr.free();
return reply;
}

else
return snapshotBackupSupport;
}

/**
 * Request 132 under mask 0xc. Counterpart of assignPoolSpare, using the same collection encoding
 * and Status reply.
 */
public Status removePoolSpare(IdentitySet spares) {
if ((coordinationState & 0xc) != 0) {
ClientMessenger msgr = getClientMessenger(132);
msgr.encodeCollection(spares);
Object reply = msgr.sendRequest().decodeObject();
msgr.free();
return (Status)reply;
}

else
return super.removePoolSpare(spares);
}

/**
 * Request 102. The boolean is boxed with new Boolean for update.
 */
public void setAssignedSpareSupport(boolean value) {
if ((coordinationState & 4) != 0) {
ClientMessenger msgr = getClientMessenger(102);
msgr.encodeBoolean(value);
msgr.sendRequest();
msgr.free();
}

else if (localId != 0) {
// With a nonzero localId, the field change is recorded first and committed after the assignment
// below, the same order the other setters use.
AbstractTransaction transaction = getTransaction();

transaction.update(this,"assignedSpareSupport",
new Boolean(value), "objectUpdated");
assignedSpareSupport = value;
transaction.commitStatement();
}

else
assignedSpareSupport = value;
}

/**
 * Request 133. In both local routes the value is stored through
 * super.setChunkSizeGranularityInBytes rather than a field write. With a nonzero localId, that
 * call sits between update and commitStatement.
 */
public void setChunkSizeGranularityInBytes(long value) {
if ((coordinationState & 4) != 0) {
ClientMessenger msgr = getClientMessenger(133);
msgr.encodeLong(value);
msgr.sendRequest();
msgr.free();
}

else if (localId != 0) {
AbstractTransaction transaction = getTransaction();

transaction.update(this,"chunkSizeGranularityInBytes",
new Long(value), "objectUpdated");
super.setChunkSizeGranularityInBytes(value);
transaction.commitStatement();
}

else
super.setChunkSizeGranularityInBytes(value);
}

/**
 * Request 104. A boolean customSizeCapable, boxed for update.
 */
public void setCustomSizeCapable(boolean value) {
if ((coordinationState & 4) != 0) {
ClientMessenger msgr = getClientMessenger(104);
msgr.encodeBoolean(value);
msgr.sendRequest();
msgr.free();
}

else if (localId != 0) {
AbstractTransaction transaction = getTransaction();

transaction.update(this,"customSizeCapable",
new Boolean(value), "objectUpdated");
customSizeCapable = value;
transaction.commitStatement();
}

else
customSizeCapable = value;
}

/**
 * Request 105. A boolean filesystemCapable, boxed for update.
 */
public void setFilesystemCapable(boolean value) {
if ((coordinationState & 4) != 0) {
ClientMessenger msgr = getClientMessenger(105);
msgr.encodeBoolean(value);
msgr.sendRequest();
msgr.free();
}

else if (localId != 0) {
AbstractTransaction transaction = getTransaction();

transaction.update(this,"filesystemCapable",
new Boolean(value), "objectUpdated");
filesystemCapable = value;
transaction.commitStatement();
}

else
filesystemCapable = value;
}

/**
 * Request 134. Local writes go through super.setMaintenanceMode, inside the transaction when
 * localId is nonzero.
 */
public void setMaintenanceMode(boolean value) {
if ((coordinationState & 4) != 0) {
ClientMessenger msgr = getClientMessenger(134);
msgr.encodeBoolean(value);
msgr.sendRequest();
msgr.free();
}

else if (localId != 0) {
AbstractTransaction transaction = getTransaction();

transaction.update(this,"maintenanceMode",
new Boolean(value), "objectUpdated");
super.setMaintenanceMode(value);
transaction.commitStatement();
}

else
super.setMaintenanceMode(value);
}

/**
 * Request 107. The long value is boxed with new Long.
 */
public void setMaxAccessibleContainers(long value) {
if ((coordinationState & 4) != 0) {
ClientMessenger msgr = getClientMessenger(107);
msgr.encodeLong(value);
msgr.sendRequest();
msgr.free();
}

else if (localId != 0) {
AbstractTransaction transaction = getTransaction();

transaction.update(this,"maxAccessibleContainers",
new Long(value), "objectUpdated");
maxAccessibleContainers = value;
transaction.commitStatement();
}

else
maxAccessibleContainers = value;
}

/**
 * Request 108. The long maxChunkSizeInBytes is boxed for update.
 */
public void setMaxChunkSizeInBytes(long value) {
if ((coordinationState & 4) != 0) {
ClientMessenger msgr = getClientMessenger(108);
msgr.encodeLong(value);
msgr.sendRequest();
msgr.free();
}

else if (localId != 0) {
AbstractTransaction transaction = getTransaction();

transaction.update(this,"maxChunkSizeInBytes",
new Long(value), "objectUpdated");
maxChunkSizeInBytes = value;
transaction.commitStatement();
}

else
maxChunkSizeInBytes = value;
}

	/**
	 * Request 109. The parameter has the same name as the field, so the this. prefix is what
	 * targets the field; without it, the assignment would write the parameter to itself.
	 */
	public void setMaxContainerNumber(long maxContainerNumber) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(109);
			messenger.encodeLong(maxContainerNumber);
			messenger.sendRequest();
			messenger.free();
		} else if (localId == 0) {
			this.maxContainerNumber = maxContainerNumber;
		} else {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this,"maxContainerNumber",new Long(maxContainerNumber),"objectUpdated");
			this.maxContainerNumber = maxContainerNumber;
			transaction.commitStatement();
		}
	}

	/**
	 * Request 110. The parameter shadows the field, as in setMaxContainerNumber.
	 */
	public void setMinChunkSizeInBytes(long minChunkSizeInBytes) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(110);
			messenger.encodeLong(minChunkSizeInBytes);
			messenger.sendRequest();
			messenger.free();
		} else if (localId == 0) {
			this.minChunkSizeInBytes = minChunkSizeInBytes;
		} else {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this,"minChunkSizeInBytes",new Long(minChunkSizeInBytes),"objectUpdated");
			this.minChunkSizeInBytes = minChunkSizeInBytes;
			transaction.commitStatement();
		}
	}

	/**
	 * Request 111. The parameter shadows the field, so the writes use this.
	 */
	public void setMinFileSystemSizeInBytes(long minFileSystemSizeInBytes) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(111);
			messenger.encodeLong(minFileSystemSizeInBytes);
			messenger.sendRequest();
			messenger.free();
		} else if (localId == 0) {
			this.minFileSystemSizeInBytes = minFileSystemSizeInBytes;
		} else {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this,"minFileSystemSizeInBytes",new Long(minFileSystemSizeInBytes),"objectUpdated");
			this.minFileSystemSizeInBytes = minFileSystemSizeInBytes;
			transaction.commitStatement();
		}
	}

	/**
	 * Request 112. The parameter shadows the field, so the writes use this.
	 */
	public void setMinimumArraySizeInBytes(long minimumArraySizeInBytes) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(112);
			messenger.encodeLong(minimumArraySizeInBytes);
			messenger.sendRequest();
			messenger.free();
		} else if (localId == 0) {
			this.minimumArraySizeInBytes = minimumArraySizeInBytes;
		} else {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this,"minimumArraySizeInBytes",new Long(minimumArraySizeInBytes),"objectUpdated");
			this.minimumArraySizeInBytes = minimumArraySizeInBytes;
			transaction.commitStatement();
		}
	}

	/**
	 * Request 113. The field-name string OCECapable keeps the capital letters of the field it
	 * names.
	 */
	public void setOCECapable(boolean OCECapable) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(113);
			messenger.encodeBoolean(OCECapable);
			messenger.sendRequest();
			messenger.free();
		} else if (localId == 0) {
			this.OCECapable = OCECapable;
		} else {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this,"OCECapable",new Boolean(OCECapable),"objectUpdated");
			this.OCECapable = OCECapable;
			transaction.commitStatement();
		}
	}

	/**
	 * Request 114. A boolean poolSpareSupport, boxed with new Boolean.
	 */
	public void setPoolSpareSupport(boolean poolSpareSupport) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(114);
			messenger.encodeBoolean(poolSpareSupport);
			messenger.sendRequest();
			messenger.free();
		} else if (localId == 0) {
			this.poolSpareSupport = poolSpareSupport;
		} else {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this,"poolSpareSupport",new Boolean(poolSpareSupport),"objectUpdated");
			this.poolSpareSupport = poolSpareSupport;
			transaction.commitStatement();
		}
	}

	/**
	 * Request 115. A boolean reconfigStripeSizeChangeable.
	 */
	public void setReconfigStripeSizeChangeable(boolean reconfigStripeSizeChangeable) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(115);
			messenger.encodeBoolean(reconfigStripeSizeChangeable);
			messenger.sendRequest();
			messenger.free();
		} else if (localId == 0) {
			this.reconfigStripeSizeChangeable = reconfigStripeSizeChangeable;
		} else {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this,"reconfigStripeSizeChangeable",new Boolean(reconfigStripeSizeChangeable),"objectUpdated");
			this.reconfigStripeSizeChangeable = reconfigStripeSizeChangeable;
			transaction.commitStatement();
		}
	}

	/**
	 * Request 116. A boolean reconfigurationInProgress.
	 */
	public void setReconfigurationInProgress(boolean reconfigurationInProgress) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(116);
			messenger.encodeBoolean(reconfigurationInProgress);
			messenger.sendRequest();
			messenger.free();
		} else if (localId == 0) {
			this.reconfigurationInProgress = reconfigurationInProgress;
		} else {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this,"reconfigurationInProgress",new Boolean(reconfigurationInProgress),"objectUpdated");
			this.reconfigurationInProgress = reconfigurationInProgress;
			transaction.commitStatement();
		}
	}

	/**
	 * Request 117. A boolean reconfigureCapable.
	 */
	public void setReconfigureCapable(boolean reconfigureCapable) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(117);
			messenger.encodeBoolean(reconfigureCapable);
			messenger.sendRequest();
			messenger.free();
		} else if (localId == 0) {
			this.reconfigureCapable = reconfigureCapable;
		} else {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this,"reconfigureCapable",new Boolean(reconfigureCapable),"objectUpdated");
			this.reconfigureCapable = reconfigureCapable;
			transaction.commitStatement();
		}
	}

	/**
	 * Request 118. A boolean snapshotBackupSupport.
	 */
	public void setSnapshotBackupSupport(boolean snapshotBackupSupport) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(118);
			messenger.encodeBoolean(snapshotBackupSupport);
			messenger.sendRequest();
			messenger.free();
		} else if (localId == 0) {
			this.snapshotBackupSupport = snapshotBackupSupport;
		} else {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this,"snapshotBackupSupport",new Boolean(snapshotBackupSupport),"objectUpdated");
			this.snapshotBackupSupport = snapshotBackupSupport;
			transaction.commitStatement();
		}
	}

	/**
	 * Request 135. Both local routes store through super.setSpaceAlignmentInBytes. The parameter
	 * name differs from the field, so no this. is needed here.
	 */
	public void setSpaceAlignmentInBytes(long spaceAlignment) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(135);
			messenger.encodeLong(spaceAlignment);
			messenger.sendRequest();
			messenger.free();
		} else if (localId == 0) {
			super.setSpaceAlignmentInBytes(spaceAlignment);
		} else {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this,"spaceAlignmentInBytes",new Long(spaceAlignment),"objectUpdated");
			super.setSpaceAlignmentInBytes(spaceAlignment);
			transaction.commitStatement();
		}
	}

	/**
	 * Request 136. The test is written as == 0 with the local route first, which gives the same
	 * routing as the != 0 form used elsewhere with mask 0xc.
	 */
	public boolean clearHBAIOStats() {
		if ((coordinationState & 0xc) == 0) {
			return super.clearHBAIOStats();
		} else {
			ClientMessenger messenger = getClientMessenger(136);
			boolean rc = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return rc;
		}
	}

	/**
	 * Request 137 under mask 4, so in state 8 the superclass close runs locally.
	 */
	public void close() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(137);
			messenger.sendRequest();
			messenger.free();
		} else {
			super.close();
		}
	}

	/**
	 * Request 138. No result is read.
	 */
	public void commit() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(138);
			messenger.sendRequest();
			messenger.free();
		} else {
			super.commit();
		}
	}

	/**
	 * Request 139. The forwarded route sends the target subsystem as a coordinated object and
	 * reads nothing back. Locally the superclass copies into the target, the opposite direction
	 * from copyFrom.
	 */
	public void copyStateTo(DPTSubsystem subsystem) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(139);
			messenger.encodeCoordinatedObject(subsystem);
			messenger.sendRequest();
			messenger.free();
		} else {
			super.copyStateTo(subsystem);
		}
	}

	/**
	 * Request 140 with eight arguments in parameter order, each through its own encoder: the int
	 * and longs as primitives, freeSpaces through encodeCollection, deviceDescriptors and
	 * parameters through encodeReference, attributeList as a string, and hints through
	 * encodeArray. Changing an encoder or the order changes the request body sent under this
	 * number.
	 */
	public Status createContainer(int componentType,long spaceSpecifier,Sequence freeSpaces,Collection deviceDescriptors,String attributeList,long workspaceRAMRequirementInBytes,ContainerParameters parameters,Object[] hints) {
		if ((coordinationState & 0xc) == 0) {
			return super.createContainer(componentType,spaceSpecifier,freeSpaces,deviceDescriptors,attributeList,workspaceRAMRequirementInBytes,parameters,hints);
		} else {
			ClientMessenger messenger = getClientMessenger(140);
			messenger.encodeInteger(componentType);
			messenger.encodeLong(spaceSpecifier);
			messenger.encodeCollection(freeSpaces);
			messenger.encodeReference(deviceDescriptors);
			messenger.encodeString(attributeList);
			messenger.encodeLong(workspaceRAMRequirementInBytes);
			messenger.encodeReference(parameters);
			messenger.encodeArray(hints);
			Object rc = messenger.sendRequest().decodeObject();
			messenger.free();
			return (Status)rc;
		}
	}

	/**
	 * Request 141. Both disk units go as coordinated objects in argument order, and the reply is a
	 * boolean.
	 */
	public boolean createRaid1WithCopy(DPTHardDiskUnit component0,DPTHardDiskUnit component1) {
		if ((coordinationState & 0xc) == 0) {
			return super.createRaid1WithCopy(component0,component1);
		} else {
			ClientMessenger messenger = getClientMessenger(141);
			messenger.encodeCoordinatedObject(component0);
			messenger.encodeCoordinatedObject(component1);
			boolean rc = messenger.sendRequest().decodeBoolean();
			messenger.free();
			return rc;
		}
	}

	/**
	 * Request 142 under mask 4, so in state 8 it runs super.deleteContainer locally, while
	 * createContainer forwards in that state.
	 */
	public int deleteContainer(Container container) {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(142);
			messenger.encodeCoordinatedObject(container);
			int rc = messenger.sendRequest().decodeInteger();
			messenger.free();
			return rc;
		} else {
			return super.deleteContainer(container);
		}
	}

	/**
	 * Request 143 under mask 0xc. The Status is cast after free.
	 */
	public Status disableAlarm() {
		if ((coordinationState & 0xc) == 0) {
			return super.disableAlarm();
		} else {
			ClientMessenger messenger = getClientMessenger(143);
			Object rc = messenger.sendRequest().decodeObject();
			messenger.free();
			return (Status)rc;
		}
	}

	/**
	 * Request 144 under mask 4. The IdentitySet is cast after free.
	 */
	public IdentitySet discoverDeviceInterfaces() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(144);
			Object rc = messenger.sendRequest().decodeObject();
			messenger.free();
			return (IdentitySet)rc;
		} else {
			return super.discoverDeviceInterfaces();
		}
	}

	/**
	 * Request 145. Counterpart of disableAlarm with the same 0xc routing.
	 */
	public Status enableAlarm() {
		if ((coordinationState & 0xc) == 0) {
			return super.enableAlarm();
		} else {
			ClientMessenger messenger = getClientMessenger(145);
			Object rc = messenger.sendRequest().decodeObject();
			messenger.free();
			return (Status)rc;
		}
	}

	/**
	 * Request 146 under mask 0xc. The char array reply comes from decodeObject and is cast.
	 */
	public char[] getAvailableDriveLetters() {
		if ((coordinationState & 0xc) == 0) {
			return super.getAvailableDriveLetters();
		} else {
			ClientMessenger messenger = getClientMessenger(146);
			Object rc = messenger.sendRequest().decodeObject();
			messenger.free();
			return (char[])rc;
		}
	}

	/**
	 * Request 147. super.busSpeed names the same inherited field that setBusSpeed assigns as
	 * busSpeed.
	 */
	public String getBusSpeed() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(147);
			Object rc = messenger.sendRequest().decodeObject();
			messenger.free();
			return (String)rc;
		} else {
			return super.busSpeed;
		}
	}

	/**
	 * Request 148. The local route reads super.busType, the field that setBusType writes.
	 */
	public String getBusType() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(148);
			Object rc = messenger.sendRequest().decodeObject();
			messenger.free();
			return (String)rc;
		} else {
			return super.busType;
		}
	}

	/**
	 * Request 149. The Cache is cast after free; locally the superclass supplies the instance.
	 */
	public Cache getCacheInstance() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(149);
			Object rc = messenger.sendRequest().decodeObject();
			messenger.free();
			return (Cache)rc;
		} else {
			return super.getCacheInstance();
		}
	}

	/**
	 * Request 150. A long reply; locally the consistencyErrors field.
	 */
	public long getConsistencyErrors() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(150);
			long rc = messenger.sendRequest().decodeLong();
			messenger.free();
			return rc;
		} else {
			return super.consistencyErrors;
		}
	}

	/**
	 * Request 151. A long reply; locally the consistencyRepairedErrors field.
	 */
	public long getConsistencyRepairedErrors() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(151);
			long rc = messenger.sendRequest().decodeLong();
			messenger.free();
			return rc;
		} else {
			return super.consistencyRepairedErrors;
		}
	}

	/**
	 * Request 152. The forwarded DPTHashtable is returned to the caller and is not stored in this
	 * object.
	 */
	public DPTHashtable getContainerIdToDescriptorMap() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(152);
			Object rc = messenger.sendRequest().decodeObject();
			messenger.free();
			return (DPTHashtable)rc;
		} else {
			return super.getContainerIdToDescriptorMap();
		}
	}

	/**
	 * Request 153. The forwarded map is returned without being stored in this object.
	 */
	public DPTHashtable getContainerToContainerIdMap() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(153);
			Object rc = messenger.sendRequest().decodeObject();
			messenger.free();
			return (DPTHashtable)rc;
		} else {
			return super.getContainerToContainerIdMap();
		}
	}

	/**
	 * Request 154. Locally the superclass builds or returns the map.
	 */
	public DPTHashtable getDeviceDescriptorMap() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(154);
			Object rc = messenger.sendRequest().decodeObject();
			messenger.free();
			return (DPTHashtable)rc;
		} else {
			return super.getDeviceDescriptorMap();
		}
	}

	/**
	 * Request 155. Locally the superclass supplies the map.
	 */
	public DPTHashtable getDeviceIdMap() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(155);
			Object rc = messenger.sendRequest().decodeObject();
			messenger.free();
			return (DPTHashtable)rc;
		} else {
			return super.getDeviceIdMap();
		}
	}

	/**
	 * Request 156. Locally it returns super.driverRev, which setDriverRev writes.
	 */
	public String getDriverRev() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(156);
			Object rc = messenger.sendRequest().decodeObject();
			messenger.free();
			return (String)rc;
		} else {
			return super.driverRev;
		}
	}

	/**
	 * Request 157, the last number written as a literal before the MG_ constants.
	 */
	public DPTHashtable getEnclosureIdToDescriptorMap() {
		if ((coordinationState & 4) != 0) {
			ClientMessenger messenger = getClientMessenger(157);
			Object rc = messenger.sendRequest().decodeObject();
			messenger.free();
			return (DPTHashtable)rc;
		} else {
			return super.getEnclosureIdToDescriptorMap();
		}
	}

	/**
	 * Named request numbers 158 to 200, one per method below in declaration order. The name after
	 * the MG_ prefix is the method that passes the constant to getClientMessenger.
	 */
	private static final int MG_getEnclosureToEnclosureIdMap = 158;
	private static final int MG_getHBAIOStats = 159;
	private static final int MG_getIface = 160;
	private static final int MG_getIoAddress = 161;
	private static final int MG_getIrqNum = 162;
	private static final int MG_getMaximumDisks = 163;
	private static final int MG_getMemBank = 164;
	private static final int MG_getMinimumContainerSize = 165;
	private static final int MG_getMinimumDisks = 166;
	private static final int MG_getMinimumExtensionSize = 167;
	private static final int MG_getModuleList = 168;
	private static final int MG_getMonitorRev = 169;
	private static final int MG_getPm = 170;
	private static final int MG_getProgramMemorySizeInBytes = 171;
	private static final int MG_getRAID5CreationMethodTypeString = 172;
	private static final int MG_getSerialNumber = 173;
	private static final int MG_getSubsystemTaskSpeed = 174;
	private static final int MG_getSupportedFileSystemTypes = 175;
	private static final int MG_getSupportedRAID5CreationMethods = 176;
	private static final int MG_getSupportedRaidTypes = 177;
	private static final int MG_getSupportedStripeSizes = 178;
	private static final int MG_getTaskIdToTaskMap = 179;
	private static final int MG_getTemperature = 180;
	private static final int MG_initializeInterfaces = 181;
	private static final int MG_isAlarmEnabled = 182;
	private static final int MG_isAlarmOn = 183;
	private static final int MG_isAutoFailoverEnable = 184;
	private static final int MG_isBusMaster = 185;
	private static final int MG_isConsistencyCheck = 186;
	private static final int MG_isCreateRaid5ByClearSupported = 187;
	private static final int MG_isCreateRaid5ByVerifySupported = 188;
	private static final int MG_isCreateRaid5MethodSupported = 189;
	private static final int MG_isEccMemory = 190;
	private static final int MG_isForcedWriteThruCacheEnabled = 191;
	private static final int MG_isIrqLevel = 192;
	private static final int MG_isReadCacheSettingSupported = 193;
	private static final int MG_isWriteCacheSettingSupported = 194;
	private static final int MG_isWriteCacheSupport = 195;
	private static final int MG_pmAssignPoolSpare = 196;
	private static final int MG_pmRemovePoolSpare = 197;
	private static final int MG_populateArrays = 198;
	private static final int MG_populateDeviceInterface = 199;
	private static final int MG_reconfigureContainer = 200;

  /**
   * Uses MG_getEnclosureToEnclosureIdMap, 158. The local route goes through the superclass.
   */
  public DPTHashtable getEnclosureToEnclosureIdMap() {
    if((coordinationState & 4) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_getEnclosureToEnclosureIdMap);
      TransportInputStream reply = cliMsg.sendRequest();
      Object myReturn = reply.decodeObject();
      cliMsg.free();
      return (DPTHashtable) myReturn;
    } else {  // soloNodeMode.
      return super.getEnclosureToEnclosureIdMap();
    }
  }

  /**
   * Tested with 0xc, so state 8 forwards it, as clearHBAIOStats does. The result is cast to
   * HBA_IOStats after free.
   */
  public HBA_IOStats getHBAIOStats() {
    if((coordinationState & 0xc) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_getHBAIOStats);
      TransportInputStream reply = cliMsg.sendRequest();
      Object myReturn = reply.decodeObject();
      cliMsg.free();
      return (HBA_IOStats) myReturn;
    } else {  // soloNodeMode.
      return super.getHBAIOStats();
    }
  }

  /**
   * Request 160. The local route reads super.iface, the field setIface writes.
   */
  public String getIface() {
    if((coordinationState & 4) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_getIface);
      TransportInputStream reply = cliMsg.sendRequest();
      Object myReturn = reply.decodeObject();
      cliMsg.free();
      return (String) myReturn;
    } else {  // soloNodeMode.
      return super.iface;
    }
  }

  /**
   * Request 161. Locally it returns the int field ioAddress.
   */
  public int getIoAddress() {
    if((coordinationState & 4) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_getIoAddress);
      TransportInputStream reply = cliMsg.sendRequest();
      int myReturn = reply.decodeInteger();
      cliMsg.free();
      return myReturn;
    } else {  // soloNodeMode.
      return super.ioAddress;
    }
  }

  /**
   * Request 162. decodeByte reads exactly the byte width of irqNum, matching the encodeByte used
   * by setIrqNum.
   */
  public byte getIrqNum() {
    if((coordinationState & 4) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_getIrqNum);
      TransportInputStream reply = cliMsg.sendRequest();
      byte myReturn = reply.decodeByte();
      cliMsg.free();
      return myReturn;
    } else {  // soloNodeMode.
      return super.irqNum;
    }
  }

  /**
   * Request 163. stripeSize goes through encodeInteger. In the shown code, only the local route
   * can raise InvalidContainerTypeException; the forwarded route just decodes an int.
   */
  public int getMaximumDisks(int stripeSize) throws InvalidContainerTypeException {
    if((coordinationState & 4) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_getMaximumDisks);
      cliMsg.encodeInteger(stripeSize);
      TransportInputStream reply = cliMsg.sendRequest();
      int myReturn = reply.decodeInteger();
      cliMsg.free();
      return myReturn;
    } else {  // soloNodeMode.
      return super.getMaximumDisks(stripeSize);
    }
  }

  /**
   * Request 164. Locally it returns the memBank array itself, so a caller that writes into the
   * array changes the stored one.
   */
  public short[] getMemBank() {
    if((coordinationState & 4) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_getMemBank);
      TransportInputStream reply = cliMsg.sendRequest();
      Object myReturn = reply.decodeObject();
      cliMsg.free();
      return (short[]) myReturn;
    } else {  // soloNodeMode.
      return super.memBank;
    }
  }

  /**
   * Request 165. Locally the superclass computes the minimum.
   */
  public long getMinimumContainerSize() {
    if((coordinationState & 4) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_getMinimumContainerSize);
      TransportInputStream reply = cliMsg.sendRequest();
      long myReturn = reply.decodeLong();
      cliMsg.free();
      return myReturn;
    } else {  // soloNodeMode.
      return super.getMinimumContainerSize();
    }
  }

  /**
   * Request 166. raidType is encoded as an int; as with getMaximumDisks, the declared exception
   * comes only from the superclass call.
   */
  public int getMinimumDisks(int raidType) throws InvalidContainerTypeException {
    if((coordinationState & 4) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_getMinimumDisks);
      cliMsg.encodeInteger(raidType);
      TransportInputStream reply = cliMsg.sendRequest();
      int myReturn = reply.decodeInteger();
      cliMsg.free();
      return myReturn;
    } else {  // soloNodeMode.
      return super.getMinimumDisks(raidType);
    }
  }

  /**
   * Request 167. A long reply; locally computed by the superclass.
   */
  public long getMinimumExtensionSize() {
    if((coordinationState & 4) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_getMinimumExtensionSize);
      TransportInputStream reply = cliMsg.sendRequest();
      long myReturn = reply.decodeLong();
      cliMsg.free();
      return myReturn;
    } else {  // soloNodeMode.
      return super.getMinimumExtensionSize();
    }
  }

  /**
   * Request 168. decodeShort matches the short moduleList.
   */
  public short getModuleList() {
    if((coordinationState & 4) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_getModuleList);
      TransportInputStream reply = cliMsg.sendRequest();
      short myReturn = reply.decodeShort();
      cliMsg.free();
      return myReturn;
    } else {  // soloNodeMode.
      return super.moduleList;
    }
  }

  /**
   * Request 169. Locally it returns super.monitorRev.
   */
  public String getMonitorRev() {
    if((coordinationState & 4) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_getMonitorRev);
      TransportInputStream reply = cliMsg.sendRequest();
      Object myReturn = reply.decodeObject();
      cliMsg.free();
      return (String) myReturn;
    } else {  // soloNodeMode.
      return super.monitorRev;
    }
  }

  /**
   * Request 170. Locally it returns the pm field, which setPm assigns directly.
   */
  public DPTPlugin getPm() {
    if((coordinationState & 4) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_getPm);
      TransportInputStream reply = cliMsg.sendRequest();
      Object myReturn = reply.decodeObject();
      cliMsg.free();
      return (DPTPlugin) myReturn;
    } else {  // soloNodeMode.
      return super.pm;
    }
  }

  /**
   * Request 171. Locally it returns the long field programMemorySizeInBytes.
   */
  public long getProgramMemorySizeInBytes() {
    if((coordinationState & 4) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_getProgramMemorySizeInBytes);
      TransportInputStream reply = cliMsg.sendRequest();
      long myReturn = reply.decodeLong();
      cliMsg.free();
      return myReturn;
    } else {  // soloNodeMode.
      return super.programMemorySizeInBytes;
    }
  }

  /**
   * Request 172. An int argument and a String reply.
   */
  public String getRAID5CreationMethodTypeString(int type) {
    if((coordinationState & 4) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_getRAID5CreationMethodTypeString);
      cliMsg.encodeInteger(type);
      TransportInputStream reply = cliMsg.sendRequest();
      Object myReturn = reply.decodeObject();
      cliMsg.free();
      return (String) myReturn;
    } else {  // soloNodeMode.
      return super.getRAID5CreationMethodTypeString(type);
    }
  }

  /**
   * Request 173. Locally it returns super.serialNumber.
   */
  public String getSerialNumber() {
    if((coordinationState & 4) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_getSerialNumber);
      TransportInputStream reply = cliMsg.sendRequest();
      Object myReturn = reply.decodeObject();
      cliMsg.free();
      return (String) myReturn;
    } else {  // soloNodeMode.
      return super.serialNumber;
    }
  }

  /**
   * Request 174. Locally it returns the int field subsystemTaskSpeed.
   */
  public int getSubsystemTaskSpeed() {
    if((coordinationState & 4) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_getSubsystemTaskSpeed);
      TransportInputStream reply = cliMsg.sendRequest();
      int myReturn = reply.decodeInteger();
      cliMsg.free();
      return myReturn;
    } else {  // soloNodeMode.
      return super.subsystemTaskSpeed;
    }
  }

  /**
   * Request 175. The int array reply is cast from decodeObject.
   */
  public int[] getSupportedFileSystemTypes() {
    if((coordinationState & 4) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_getSupportedFileSystemTypes);
      TransportInputStream reply = cliMsg.sendRequest();
      Object myReturn = reply.decodeObject();
      cliMsg.free();
      return (int[]) myReturn;
    } else {  // soloNodeMode.
      return super.getSupportedFileSystemTypes();
    }
  }

  /**
   * Request 176. The two-dimensional Object array is cast as a whole, with no check on its inner
   * arrays.
   */
  public Object[][] getSupportedRAID5CreationMethods() {
    if((coordinationState & 4) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_getSupportedRAID5CreationMethods);
      TransportInputStream reply = cliMsg.sendRequest();
      Object myReturn = reply.decodeObject();
      cliMsg.free();
      return (Object[][]) myReturn;
    } else {  // soloNodeMode.
      return super.getSupportedRAID5CreationMethods();
    }
  }

  /**
   * No-argument overload, request 177, at position 57 in getExportDescriptors: 120 + 57 = 177.
   */
  public int[] getSupportedRaidTypes() {
    if((coordinationState & 4) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_getSupportedRaidTypes);
      TransportInputStream reply = cliMsg.sendRequest();
      Object myReturn = reply.decodeObject();
      cliMsg.free();
      return (int[]) myReturn;
    } else {  // soloNodeMode.
      return super.getSupportedRaidTypes();
    }
  }

  /**
   * Request 178. The int array reply is cast after free.
   */
  public int[] getSupportedStripeSizes() {
    if((coordinationState & 4) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_getSupportedStripeSizes);
      TransportInputStream reply = cliMsg.sendRequest();
      Object myReturn = reply.decodeObject();
      cliMsg.free();
      return (int[]) myReturn;
    } else {  // soloNodeMode.
      return super.getSupportedStripeSizes();
    }
  }

  /**
   * Request 179. Locally the superclass supplies the map.
   */
  public DPTHashtable getTaskIdToTaskMap() {
    if((coordinationState & 4) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_getTaskIdToTaskMap);
      TransportInputStream reply = cliMsg.sendRequest();
      Object myReturn = reply.decodeObject();
      cliMsg.free();
      return (DPTHashtable) myReturn;
    } else {  // soloNodeMode.
      return super.getTaskIdToTaskMap();
    }
  }

  /**
   * Request 180. Locally it calls the superclass getter, whose declared
   * PropertyNotSupportedException passes through, rather than reading the temperature field.
   */
  public long getTemperature() throws PropertyNotSupportedException {
    if((coordinationState & 4) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_getTemperature);
      TransportInputStream reply = cliMsg.sendRequest();
      long myReturn = reply.decodeLong();
      cliMsg.free();
      return myReturn;
    } else {  // soloNodeMode.
      return super.getTemperature();
    }
  }

  /**
   * Request 181. hba and enjin go through encodeReference and isScsi through encodeBoolean, in
   * parameter order. Nothing is read back.
   */
  public void initializeInterfaces(HbaInfo hba, Enjin enjin, boolean isScsi) {
    if((coordinationState & 4) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_initializeInterfaces);
      cliMsg.encodeReference(hba);
      cliMsg.encodeReference(enjin);
      cliMsg.encodeBoolean(isScsi);
      cliMsg.sendRequest();
      cliMsg.free();
    } else {  // soloNodeMode.
      super.initializeInterfaces(hba, enjin, isScsi);
    }
  }

  /**
   * Request 182. Locally it returns super.alarmEnabled.
   */
  public boolean isAlarmEnabled() {
    if((coordinationState & 4) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_isAlarmEnabled);
      TransportInputStream reply = cliMsg.sendRequest();
      boolean myReturn = reply.decodeBoolean();
      cliMsg.free();
      return myReturn;
    } else {  // soloNodeMode.
      return super.alarmEnabled;
    }
  }

  /**
   * Request 183. Locally it returns super.alarmOn.
   */
  public boolean isAlarmOn() {
    if((coordinationState & 4) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_isAlarmOn);
      TransportInputStream reply = cliMsg.sendRequest();
      boolean myReturn = reply.decodeBoolean();
      cliMsg.free();
      return myReturn;
    } else {  // soloNodeMode.
      return super.alarmOn;
    }
  }

  /**
   * Request 184. Locally it returns super.autoFailoverEnable.
   */
  public boolean isAutoFailoverEnable() {
    if((coordinationState & 4) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_isAutoFailoverEnable);
      TransportInputStream reply = cliMsg.sendRequest();
      boolean myReturn = reply.decodeBoolean();
      cliMsg.free();
      return myReturn;
    } else {  // soloNodeMode.
      return super.autoFailoverEnable;
    }
  }

  /**
   * Request 185. Locally it returns super.busMaster.
   */
  public boolean isBusMaster() {
    if((coordinationState & 4) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_isBusMaster);
      TransportInputStream reply = cliMsg.sendRequest();
      boolean myReturn = reply.decodeBoolean();
      cliMsg.free();
      return myReturn;
    } else {  // soloNodeMode.
      return super.busMaster;
    }
  }

  /**
   * Request 186. Locally it returns super.consistencyCheck.
   */
  public boolean isConsistencyCheck() {
    if((coordinationState & 4) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_isConsistencyCheck);
      TransportInputStream reply = cliMsg.sendRequest();
      boolean myReturn = reply.decodeBoolean();
      cliMsg.free();
      return myReturn;
    } else {  // soloNodeMode.
      return super.consistencyCheck;
    }
  }

  /**
   * Request 187. Locally it is answered by the superclass method.
   */
  public boolean isCreateRaid5ByClearSupported() {
    if((coordinationState & 4) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_isCreateRaid5ByClearSupported);
      TransportInputStream reply = cliMsg.sendRequest();
      boolean myReturn = reply.decodeBoolean();
      cliMsg.free();
      return myReturn;
    } else {  // soloNodeMode.
      return super.isCreateRaid5ByClearSupported();
    }
  }

  /**
   * Request 188. Locally it is answered by the superclass method.
   */
  public boolean isCreateRaid5ByVerifySupported() {
    if((coordinationState & 4) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_isCreateRaid5ByVerifySupported);
      TransportInputStream reply = cliMsg.sendRequest();
      boolean myReturn = reply.decodeBoolean();
      cliMsg.free();
      return myReturn;
    } else {  // soloNodeMode.
      return super.isCreateRaid5ByVerifySupported();
    }
  }

  /**
   * Request 189. The type is encoded as an int ahead of the boolean reply.
   */
  public boolean isCreateRaid5MethodSupported(int type) {
    if((coordinationState & 4) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_isCreateRaid5MethodSupported);
      cliMsg.encodeInteger(type);
      TransportInputStream reply = cliMsg.sendRequest();
      boolean myReturn = reply.decodeBoolean();
      cliMsg.free();
      return myReturn;
    } else {  // soloNodeMode.
      return super.isCreateRaid5MethodSupported(type);
    }
  }

  /**
   * Request 190. Locally it returns super.eccMemory.
   */
  public boolean isEccMemory() {
    if((coordinationState & 4) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_isEccMemory);
      TransportInputStream reply = cliMsg.sendRequest();
      boolean myReturn = reply.decodeBoolean();
      cliMsg.free();
      return myReturn;
    } else {  // soloNodeMode.
      return super.eccMemory;
    }
  }

  /**
   * Request 191 under mask 0xc, unlike the neighbouring is- getters, so it forwards in state 8.
   */
  public boolean isForcedWriteThruCacheEnabled() {
    if((coordinationState & 0xc) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_isForcedWriteThruCacheEnabled);
      TransportInputStream reply = cliMsg.sendRequest();
      boolean myReturn = reply.decodeBoolean();
      cliMsg.free();
      return myReturn;
    } else {  // soloNodeMode.
      return super.isForcedWriteThruCacheEnabled();
    }
  }

  /**
   * Request 192. Locally it returns super.irqLevel.
   */
  public boolean isIrqLevel() {
    if((coordinationState & 4) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_isIrqLevel);
      TransportInputStream reply = cliMsg.sendRequest();
      boolean myReturn = reply.decodeBoolean();
      cliMsg.free();
      return myReturn;
    } else {  // soloNodeMode.
      return super.irqLevel;
    }
  }

  /**
   * Request 193. Locally the superclass answers.
   */
  public boolean isReadCacheSettingSupported() {
    if((coordinationState & 4) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_isReadCacheSettingSupported);
      TransportInputStream reply = cliMsg.sendRequest();
      boolean myReturn = reply.decodeBoolean();
      cliMsg.free();
      return myReturn;
    } else {  // soloNodeMode.
      return super.isReadCacheSettingSupported();
    }
  }

  /**
   * Request 194. Locally the superclass answers.
   */
  public boolean isWriteCacheSettingSupported() {
    if((coordinationState & 4) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_isWriteCacheSettingSupported);
      TransportInputStream reply = cliMsg.sendRequest();
      boolean myReturn = reply.decodeBoolean();
      cliMsg.free();
      return myReturn;
    } else {  // soloNodeMode.
      return super.isWriteCacheSettingSupported();
    }
  }

  /**
   * Request 195. Locally it returns super.writeCacheSupport.
   */
  public boolean isWriteCacheSupport() {
    if((coordinationState & 4) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_isWriteCacheSupport);
      TransportInputStream reply = cliMsg.sendRequest();
      boolean myReturn = reply.decodeBoolean();
      cliMsg.free();
      return myReturn;
    } else {  // soloNodeMode.
      return super.writeCacheSupport;
    }
  }

  /**
   * Request 196 under mask 4, whereas assignPoolSpare uses 0xc. No result is read back.
   */
  public void pmAssignPoolSpare(IdentitySet spareIds) {
    if((coordinationState & 4) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_pmAssignPoolSpare);
      cliMsg.encodeCollection(spareIds);
      cliMsg.sendRequest();
      cliMsg.free();
    } else {  // soloNodeMode.
      super.pmAssignPoolSpare(spareIds);
    }
  }

  /**
   * Request 197 under mask 4. The identifiers travel through encodeCollection.
   */
  public void pmRemovePoolSpare(IdentitySet spareIds) {
    if((coordinationState & 4) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_pmRemovePoolSpare);
      cliMsg.encodeCollection(spareIds);
      cliMsg.sendRequest();
      cliMsg.free();
    } else {  // soloNodeMode.
      super.pmRemovePoolSpare(spareIds);
    }
  }

  /**
   * Request 198. enjin is written through encodeReference, then hbaId as an int.
   */
  public void populateArrays(Enjin enjin, int hbaId) {
    if((coordinationState & 4) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_populateArrays);
      cliMsg.encodeReference(enjin);
      cliMsg.encodeInteger(hbaId);
      cliMsg.sendRequest();
      cliMsg.free();
    } else {  // soloNodeMode.
      super.populateArrays(enjin, hbaId);
    }
  }

  /**
   * Request 199. enjin, bus and hbaId are written in that order.
   */
  public void populateDeviceInterface(Enjin enjin, BusInfo bus, int hbaId) {
    if((coordinationState & 4) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_populateDeviceInterface);
      cliMsg.encodeReference(enjin);
      cliMsg.encodeReference(bus);
      cliMsg.encodeInteger(hbaId);
      cliMsg.sendRequest();
      cliMsg.free();
    } else {  // soloNodeMode.
      super.populateDeviceInterface(enjin, bus, hbaId);
    }
  }

  /**
   * Request 200 under mask 0xc, with eight arguments: the container as a coordinated object,
   * diskIds through encodeCollection, componentList and properties through encodeReference,
   * rebuildParams through encodeArray, and the primitives at their own widths.
   */
  public Status reconfigureContainer(Container containerToReconfigure, int raidType, long newContainerSize, Sequence diskIds, Collection componentList, long stripeSize, ContainerParameters properties, Object[] rebuildParams) {
    if((coordinationState & 0xc) != 0) {
      ClientMessenger cliMsg = getClientMessenger(MG_reconfigureContainer);
      cliMsg.encodeCoordinatedObject(containerToReconfigure);
      cliMsg.encodeInteger(raidType);
      cliMsg.encodeLong(newContainerSize);
      cliMsg.encodeCollection(diskIds);
      cliMsg.encodeReference(componentList);
      cliMsg.encodeLong(stripeSize);
      cliMsg.encodeReference(properties);
      cliMsg.encodeArray(rebuildParams);
      TransportInputStream reply = cliMsg.sendRequest();
      Object myReturn = reply.decodeObject();
      cliMsg.free();
      return (Status) myReturn;
    } else {  // soloNodeMode.
      return super.reconfigureContainer(containerToReconfigure, raidType, newContainerSize, diskIds, componentList, stripeSize, properties, rebuildParams);
    }
  }

    /**
     * Request 201 under mask 4. No result is read.
     */
    public void refresh() {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(201);
            clientMessenger.sendRequest();
            clientMessenger.free();
        } else {
            super.refresh();
        }
    }

    /**
     * Request 202 under mask 0xc. A String argument, then a boolean reply.
     */
    public boolean restoreConfig(String string) {
        if ((coordinationState & 0xc) != 0) {
            ClientMessenger clientMessenger =
                           getClientMessenger(202);
            clientMessenger.encodeString(string);
            TransportInputStream transportInputStream =
                              clientMessenger.sendRequest();
            boolean returnedValue = transportInputStream.decodeBoolean();
            clientMessenger.free();
            return returnedValue;
        } else {
            return super.restoreConfig(string);
        }
    }

    /**
     * Request 203. The Sequence is written through encodeCollection.
     */
    public void rollback(Sequence versionSequence) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(203);
            clientMessenger.encodeCollection(versionSequence);
            clientMessenger.sendRequest();
            clientMessenger.free();
        } else {
            super.rollback(versionSequence);
        }
    }

    /**
     * Request 204. Same shape as restoreConfig.
     */
    public boolean saveCurrentConfig(String string) {
        if ((coordinationState & 0xc) != 0) {
            ClientMessenger clientMessenger =
                           getClientMessenger(204);
            clientMessenger.encodeString(string);
            TransportInputStream transportInputStream = clientMessenger.sendRequest();
            boolean returnedValue = transportInputStream.decodeBoolean();
            clientMessenger.free();
            return returnedValue;
        } else {
            return super.saveCurrentConfig(string);
        }
    }

    /**
     * Request 205 under mask 0xc. Unlike rescan, it returns no Status.
     */
    public void scan() {
        if ((coordinationState & 0xc) != 0) {
            ClientMessenger clientMessenger = getClientMessenger(205);
            clientMessenger.sendRequest();
            clientMessenger.free();
        } else {
            super.scan();
        }
    }

    /**
     * Request 206. The boolean is boxed with new Boolean for update.
     */
    public void setAlarmEnabled(boolean newValue) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger =
                           getClientMessenger(206);
            clientMessenger.encodeBoolean(newValue);
            clientMessenger.sendRequest();
            clientMessenger.free();
        } else if (localId != 0) {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "alarmEnabled", new Boolean(newValue), "objectUpdated");
            alarmEnabled = newValue;
            transaction.commitStatement();
        } else {
            alarmEnabled = newValue;
        }
    }

    /**
     * Request 207. A boolean alarmOn with the same three routes.
     */
    public void setAlarmOn(boolean newValue) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger =
                           getClientMessenger(207);
            clientMessenger.encodeBoolean(newValue);
            clientMessenger.sendRequest();
            clientMessenger.free();
        } else if (localId != 0) {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "alarmOn", new Boolean(newValue), "objectUpdated");
            alarmOn = newValue;
            transaction.commitStatement();
        } else {
            alarmOn = newValue;
        }
    }

    /**
     * Request 208. A boolean autoFailoverEnable.
     */
    public void setAutoFailoverEnable(boolean newValue) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger =
                           getClientMessenger(208);
            clientMessenger.encodeBoolean(newValue);
            clientMessenger.sendRequest();
            clientMessenger.free();
        } else if (localId != 0) {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "autoFailoverEnable", new Boolean(newValue), "objectUpdated");
            autoFailoverEnable = newValue;
            transaction.commitStatement();
        } else {
            autoFailoverEnable = newValue;
        }
    }

    /**
     * Request 209. A boolean busMaster.
     */
    public void setBusMaster(boolean newValue) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger =
                           getClientMessenger(209);
            clientMessenger.encodeBoolean(newValue);
            clientMessenger.sendRequest();
            clientMessenger.free();
        } else if (localId != 0) {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "busMaster", new Boolean(newValue), "objectUpdated");
            busMaster = newValue;
            transaction.commitStatement();
        } else {
            busMaster = newValue;
        }
    }

    /**
     * Request 210. busSpeed here is the same inherited field that getBusSpeed reads as
     * super.busSpeed.
     */
    public void setBusSpeed(String newValue) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger =
                           getClientMessenger(210);
            clientMessenger.encodeString(newValue);
            clientMessenger.sendRequest();
            clientMessenger.free();
        } else if (localId != 0) {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "busSpeed", newValue, "objectUpdated");
            busSpeed = newValue;
            transaction.commitStatement();
        } else {
            busSpeed = newValue;
        }
    }

    /**
     * Request 211. A String busType, passed to update without boxing.
     */
    public void setBusType(String newValue) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger =
                           getClientMessenger(211);
            clientMessenger.encodeString(newValue);
            clientMessenger.sendRequest();
            clientMessenger.free();
        } else if (localId != 0) {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "busType", newValue, "objectUpdated");
            busType = newValue;
            transaction.commitStatement();
        } else {
            busType = newValue;
        }
    }

    /**
     * Request 212. A boolean consistencyCheck.
     */
    public void setConsistencyCheck(boolean newValue) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger =
                           getClientMessenger(212);
            clientMessenger.encodeBoolean(newValue);
            clientMessenger.sendRequest();
            clientMessenger.free();
        } else if (localId != 0) {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "consistencyCheck", new Boolean(newValue), "objectUpdated");
            consistencyCheck = newValue;
            transaction.commitStatement();
        } else {
            consistencyCheck = newValue;
        }
    }

    /**
     * Request 213. A long value boxed with new Long.
     */
    public void setConsistencyErrors(long newValue) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger =
                           getClientMessenger(213);
            clientMessenger.encodeLong(newValue);
            clientMessenger.sendRequest();
            clientMessenger.free();
        } else if (localId != 0) {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "consistencyErrors", new Long(newValue), "objectUpdated");
            consistencyErrors = newValue;
            transaction.commitStatement();
        } else {
            consistencyErrors = newValue;
        }
    }

    /**
     * Request 214. A long value boxed with new Long.
     */
    public void setConsistencyRepairedErrors(long newValue) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger =
                           getClientMessenger(214);
            clientMessenger.encodeLong(newValue);
            clientMessenger.sendRequest();
            clientMessenger.free();
        } else if (localId != 0) {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "consistencyRepairedErrors", new Long(newValue), "objectUpdated");
            consistencyRepairedErrors = newValue;
            transaction.commitStatement();
        } else {
            consistencyRepairedErrors = newValue;
        }
    }

    /**
     * Request 215. A String driverRev.
     */
    public void setDriverRev(String newValue) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger =
                           getClientMessenger(215);
            clientMessenger.encodeString(newValue);
            clientMessenger.sendRequest();
            clientMessenger.free();
        } else if (localId != 0) {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "driverRev", newValue, "objectUpdated");
            driverRev = newValue;
            transaction.commitStatement();
        } else {
            driverRev = newValue;
        }
    }

    /**
     * Request 216. A boolean eccMemory.
     */
    public void setEccMemory(boolean newValue) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger =
                           getClientMessenger(216);
            clientMessenger.encodeBoolean(newValue);
            clientMessenger.sendRequest();
            clientMessenger.free();
        } else if (localId != 0) {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "eccMemory", new Boolean(newValue), "objectUpdated");
            eccMemory = newValue;
            transaction.commitStatement();
        } else {
            eccMemory = newValue;
        }
    }

    /**
     * Request 217. A String iface.
     */
    public void setIface(String newValue) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger =
                           getClientMessenger(217);
            clientMessenger.encodeString(newValue);
            clientMessenger.sendRequest();
            clientMessenger.free();
        } else if (localId != 0) {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "iface", newValue, "objectUpdated");
            iface = newValue;
            transaction.commitStatement();
        } else {
            iface = newValue;
        }
    }

    /**
     * Request 218. An int value boxed with new Integer.
     */
    public void setIoAddress(int newValue) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger =
                           getClientMessenger(218);
            clientMessenger.encodeInteger(newValue);
            clientMessenger.sendRequest();
            clientMessenger.free();
        } else if (localId != 0) {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "ioAddress", new Integer(newValue), "objectUpdated");
            ioAddress = newValue;
            transaction.commitStatement();
        } else {
            ioAddress = newValue;
        }
    }

    /**
     * Request 219. A boolean irqLevel.
     */
    public void setIrqLevel(boolean newValue) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger =
                           getClientMessenger(219);
            clientMessenger.encodeBoolean(newValue);
            clientMessenger.sendRequest();
            clientMessenger.free();
        } else if (localId != 0) {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "irqLevel", new Boolean(newValue), "objectUpdated");
            irqLevel = newValue;
            transaction.commitStatement();
        } else {
            irqLevel = newValue;
        }
    }

    /**
     * Request 220. encodeByte and new Byte keep the value at byte width, matching getIrqNum's
     * decodeByte.
     */
    public void setIrqNum(byte newValue) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger =
                           getClientMessenger(220);
            clientMessenger.encodeByte(newValue);
            clientMessenger.sendRequest();
            clientMessenger.free();
        } else if (localId != 0) {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "irqNum", new Byte(newValue), "objectUpdated");
            irqNum = newValue;
            transaction.commitStatement();
        } else {
            irqNum = newValue;
        }
    }

    /**
     * Request 221. This class has no getter for this field; it is read back through encodeState.
     */
    public void setMaxElementsPerContainer(long newValue) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger =
                           getClientMessenger(221);
            clientMessenger.encodeLong(newValue);
            clientMessenger.sendRequest();
            clientMessenger.free();
        } else if (localId != 0) {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "maxElementsPerContainer", new Long(newValue), "objectUpdated");
            maxElementsPerContainer = newValue;
            transaction.commitStatement();
        } else {
            maxElementsPerContainer = newValue;
        }
    }

    /**
     * Request 222. A long value with no matching getter in this class.
     */
    public void setMaxElementsPerRaid5Set(long newValue) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger =
                           getClientMessenger(222);
            clientMessenger.encodeLong(newValue);
            clientMessenger.sendRequest();
            clientMessenger.free();
        } else if (localId != 0) {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "maxElementsPerRaid5Set", new Long(newValue), "objectUpdated");
            maxElementsPerRaid5Set = newValue;
            transaction.commitStatement();
        } else {
            maxElementsPerRaid5Set = newValue;
        }
    }

    /**
     * Request 223. A long value boxed for update.
     */
    public void setMaxElementsPerStripeSet(long newValue) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger =
                           getClientMessenger(223);
            clientMessenger.encodeLong(newValue);
            clientMessenger.sendRequest();
            clientMessenger.free();
        } else if (localId != 0) {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "maxElementsPerStripeSet", new Long(newValue), "objectUpdated");
            maxElementsPerStripeSet = newValue;
            transaction.commitStatement();
        } else {
            maxElementsPerStripeSet = newValue;
        }
    }

    /**
     * Request 224. A long value boxed for update.
     */
    public void setMaxElementsPerVolumeSet(long newValue) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger =
                           getClientMessenger(224);
            clientMessenger.encodeLong(newValue);
            clientMessenger.sendRequest();
            clientMessenger.free();
        } else if (localId != 0) {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "maxElementsPerVolumeSet", new Long(newValue), "objectUpdated");
            maxElementsPerVolumeSet = newValue;
            transaction.commitStatement();
        } else {
            maxElementsPerVolumeSet = newValue;
        }
    }

    /**
     * Request 225. A long value boxed for update.
     */
    public void setMaxFailoverPartitions(long newValue) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger =
                           getClientMessenger(225);
            clientMessenger.encodeLong(newValue);
            clientMessenger.sendRequest();
            clientMessenger.free();
        } else if (localId != 0) {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "maxFailoverPartitions", new Long(newValue), "objectUpdated");
            maxFailoverPartitions = newValue;
            transaction.commitStatement();
        } else {
            maxFailoverPartitions = newValue;
        }
    }

    /**
     * Request 226. A long value boxed for update.
     */
    public void setMaxGlobalFailoverPartitions(long newValue) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger =
                           getClientMessenger(226);
            clientMessenger.encodeLong(newValue);
            clientMessenger.sendRequest();
            clientMessenger.free();
        } else if (localId != 0) {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "maxGlobalFailoverPartitions", new Long(newValue), "objectUpdated");
            maxGlobalFailoverPartitions = newValue;
            transaction.commitStatement();
        } else {
            maxGlobalFailoverPartitions = newValue;
        }
    }

    /**
     * Request 227. The array goes to update and into memBank as the same reference the caller
     * passed, so later changes to that array show in the field.
     */
    public void setMemBank(short[] newValue) {
        if ((coordinationState & 4) != 0) {
            ClientMessenger clientMessenger =
                           getClientMessenger(227);
            clientMessenger.encodeArray(newValue);
            clientMessenger.sendRequest();
            clientMessenger.free();
        } else if (localId != 0) {
            AbstractTransaction transaction = getTransaction();
            transaction.update(this, "memBank", newValue, "objectUpdated");
            memBank = newValue;
            transaction.commitStatement();
        } else {
            memBank = newValue;
        }
    }

	public void setModuleList(short aValue) {
		// bit 4: this object is a client-side proxy, so forward the call
		if (((coordinationState & 4) != 0)) {
			// Request 228. encodeShort, and new Short for update, keep the value at short width.
			ClientMessenger messenger = getClientMessenger(228);
			messenger.encodeShort(aValue);
			messenger.sendRequest();
			messenger.free();
			return;
		} else if (localId != 0) {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this, "moduleList", new Short(aValue), "objectUpdated");
			moduleList = aValue;
			transaction.commitStatement();
		} else {

			moduleList = aValue;

		}

	}

	/**
	 * Request 229. A String monitorRev.
	 */
	public void setMonitorRev(String aValue) {
		if (((coordinationState & 4) != 0)) {
			ClientMessenger messenger = getClientMessenger(229);
			messenger.encodeString(aValue);
			messenger.sendRequest();
			messenger.free();
			return;
		} else if (localId != 0) {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this, "monitorRev", aValue, "objectUpdated");
			monitorRev = aValue;
			transaction.commitStatement();
		} else {

			monitorRev = aValue;

		}

	}

	/**
	 * Request 230. Locally pm is assigned directly, inside a transaction when localId is nonzero,
	 * rather than through updateOneToOneField as setNvram does.
	 */
	public void setPm(DPTPlugin aValue) {
		if (((coordinationState & 4) != 0)) {
			ClientMessenger messenger = getClientMessenger(230);
			messenger.encodeCoordinatedObject(aValue);
			messenger.sendRequest();
			messenger.free();
			return;
		} else if (localId != 0) {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this, "pm", aValue, "objectUpdated");
			pm = aValue;
			transaction.commitStatement();
		} else {

			pm = aValue;

		}

	}

	/**
	 * Request 231. A long value boxed with new Long.
	 */
	public void setProgramMemorySizeInBytes(long aValue) {
		if (((coordinationState & 4) != 0)) {
			ClientMessenger messenger = getClientMessenger(231);
			messenger.encodeLong(aValue);
			messenger.sendRequest();
			messenger.free();
			return;
		} else if (localId != 0) {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this, "programMemorySizeInBytes", new Long(aValue), "objectUpdated");
			programMemorySizeInBytes = aValue;
			transaction.commitStatement();
		} else {

			programMemorySizeInBytes = aValue;

		}

	}

	/**
	 * Request 232. A String serialNumber.
	 */
	public void setSerialNumber(String aValue) {
		if (((coordinationState & 4) != 0)) {
			ClientMessenger messenger = getClientMessenger(232);
			messenger.encodeString(aValue);
			messenger.sendRequest();
			messenger.free();
			return;
		} else if (localId != 0) {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this, "serialNumber", aValue, "objectUpdated");
			serialNumber = aValue;
			transaction.commitStatement();
		} else {

			serialNumber = aValue;

		}

	}

	/**
	 * Request 233. An int value boxed with new Integer.
	 */
	public void setSubsystemTaskSpeed(int aValue) {
		if (((coordinationState & 4) != 0)) {
			ClientMessenger messenger = getClientMessenger(233);
			messenger.encodeInteger(aValue);
			messenger.sendRequest();
			messenger.free();
			return;
		} else if (localId != 0) {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this, "subsystemTaskSpeed", new Integer(aValue), "objectUpdated");
			subsystemTaskSpeed = aValue;
			transaction.commitStatement();
		} else {

			subsystemTaskSpeed = aValue;

		}

	}

	/**
	 * Request 234. Writes the temperature field, while getTemperature reads through the superclass
	 * getter.
	 */
	public void setTemperature(long aValue) {
		if (((coordinationState & 4) != 0)) {
			ClientMessenger messenger = getClientMessenger(234);
			messenger.encodeLong(aValue);
			messenger.sendRequest();
			messenger.free();
			return;
		} else if (localId != 0) {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this, "temperature", new Long(aValue), "objectUpdated");
			temperature = aValue;
			transaction.commitStatement();
		} else {

			temperature = aValue;

		}

	}

	/**
	 * Request 235. A boolean writeCacheSupport.
	 */
	public void setWriteCacheSupport(boolean aValue) {
		if (((coordinationState & 4) != 0)) {
			ClientMessenger messenger = getClientMessenger(235);
			messenger.encodeBoolean(aValue);
			messenger.sendRequest();
			messenger.free();
			return;
		} else if (localId != 0) {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this, "writeCacheSupport", new Boolean(aValue), "objectUpdated");
			writeCacheSupport = aValue;
			transaction.commitStatement();
		} else {

			writeCacheSupport = aValue;

		}

	}

	/**
	 * Request 236. The fully qualified Status is the same type as the imported Status used
	 * elsewhere.
	 */
	public com.welralin.anyware.common.Status silenceAlarm() {
		// any non-server state (bits 4 and 8) forwards the call to the server
		if (((coordinationState & 0xc) != 0)) {
			ClientMessenger messenger = getClientMessenger(236);
			TransportInputStream reply = messenger.sendRequest();
			com.welralin.anyware.common.Status result = (com.welralin.anyware.common.Status) reply.decodeObject();
			messenger.free();
			return result;
		} else
			return super.silenceAlarm();

	}

	/**
	 * Request 237, the highest request number in this class and the last pair in
	 * getExportDescriptors.
	 */
	public com.welralin.anyware.common.Status soundAlarm() {
		if (((coordinationState & 0xc) != 0)) {
			ClientMessenger messenger = getClientMessenger(237);
			TransportInputStream reply = messenger.sendRequest();
			com.welralin.anyware.common.Status result = (com.welralin.anyware.common.Status) reply.decodeObject();
			messenger.free();
			return result;
		} else
			return super.soundAlarm();

	}

	/**
	 * Returns true whatever coordinationState holds, so it reports the class rather than the
	 * current route.
	 */
	public boolean isCoordinated() {
		return true;
	}

	/**
	 * Writes coordinationState and then 84 fields in a fixed order. decodeState reads them back in
	 * exactly this order with matching widths, so adding a field means adding it at the same
	 * position in both methods, and in copyFrom.
	 */
	public void encodeState(TransportOutputStream aStream) {
		// coordinationState goes first, as a short, so the receiving side restores the routing
		// state before any field.
		aStream.encodeShort(this.coordinationState);
		aStream.encodeString(this.name); // from NamedObject
		aStream.encodeString(this.description); // from ManagedSystemElement
		aStream.encodeString(this.caption); // from ManagedSystemElement
		aStream.encodeBoolean(this.installed); // from ManagedSystemElement
		aStream.encodeCoordinatedObject(this.superelement); // from ManagedSystemElement
		// Collections go through encodeCollection here and come back through decodeObject with an
		// IdentitySet cast.
		aStream.encodeCollection(this.subelements); // from ManagedSystemElement
		aStream.encodeCoordinatedObject(this.primaryFacet); // from ManagedSystemElement
		aStream.encodeCollection(this.subfacets); // from ManagedSystemElement
		aStream.encodeInteger(this.availability); // from LogicalElement
		aStream.encodeBoolean(this.inUse); // from LogicalElement
		aStream.encodeCollection(this.tasks); // from LogicalElement
		aStream.encodeCoordinatedObject(this.connection); // from Device
		aStream.encodeCoordinatedObject(this.deviceSlot); // from Device
		aStream.encodeCollection(this.deviceInterfaces); // from Subsystem
		aStream.encodeInteger(this.subSystemId); // from StorageSubsystem
		aStream.encodeString(this.accessMode); // from StorageSubsystem
		aStream.encodeLong(this.partitionsPerDisk); // from StorageSubsystem
		aStream.encodeBoolean(this.forceFileSystemVerifyMode); // from StorageSubsystem
		aStream.encodeLong(this.devicesPerBus); // from StorageSubsystem
		aStream.encodeLong(this.maxDevicesPerBus); // from StorageSubsystem
		aStream.encodeLong(this.numberOfBuses); // from StorageSubsystem
		aStream.encodeString(this.softwareRev); // from StorageSubsystem
		aStream.encodeString(this.biosRev); // from StorageSubsystem
		aStream.encodeString(this.hardwareRev); // from StorageSubsystem
		aStream.encodeString(this.type); // from StorageSubsystem
		aStream.encodeBoolean(this.paused); // from StorageSubsystem
		aStream.encodeBoolean(this.resumeInProgress); // from StorageSubsystem
		aStream.encodeBoolean(this.rescanInProgress); // from StorageSubsystem
		aStream.encodeInteger(this.platformForBattery); // from StorageSubsystem
		aStream.encodeCoordinatedObject(this.nvram); // from StorageSubsystem
		aStream.encodeInteger(this.defaultStripeSize); // from RaidSubsystem
		aStream.encodeLong(this.maxAccessibleContainers); // from RaidSubsystem
		aStream.encodeLong(this.maxContainerNumber); // from RaidSubsystem
		aStream.encodeLong(this.chunkSizeGranularityInBytes); // from RaidSubsystem
		aStream.encodeLong(this.minChunkSizeInBytes); // from RaidSubsystem
		aStream.encodeLong(this.maxChunkSizeInBytes); // from RaidSubsystem
		aStream.encodeLong(this.spaceAlignmentInBytes); // from RaidSubsystem
		aStream.encodeBoolean(this.maintenanceMode); // from RaidSubsystem
		aStream.encodeBoolean(this.assignedSpareSupport); // from RaidSubsystem
		aStream.encodeBoolean(this.poolSpareSupport); // from RaidSubsystem
		aStream.encodeBoolean(this.reconfigureCapable); // from RaidSubsystem
		aStream.encodeBoolean(this.OCECapable); // from RaidSubsystem
		aStream.encodeBoolean(this.filesystemCapable); // from RaidSubsystem
		aStream.encodeBoolean(this.customSizeCapable); // from RaidSubsystem
		aStream.encodeBoolean(this.snapshotBackupSupport); // from RaidSubsystem
		aStream.encodeBoolean(this.arraySpareCapable); // from RaidSubsystem
		aStream.encodeBoolean(this.reconfigurationInProgress); // from RaidSubsystem
		aStream.encodeBoolean(this.reconfigStripeSizeChangeable); // from RaidSubsystem
		aStream.encodeLong(this.minFileSystemSizeInBytes); // from RaidSubsystem
		aStream.encodeLong(this.totalUsedSpace); // from RaidSubsystem
		aStream.encodeLong(this.totalFreeSpace); // from RaidSubsystem
		aStream.encodeLong(this.minimumArraySizeInBytes); // from RaidSubsystem
		aStream.encodeCollection(this.virtualDisks); // from RaidSubsystem
		aStream.encodeCollection(this.spareConnections); // from RaidSubsystem
		aStream.encodeCoordinatedObject(this.pm); // from com.welralin.anyware.dptpm.DPTSubsystem
		aStream.encodeString(this.driverRev); // from com.welralin.anyware.dptpm.DPTSubsystem
		aStream.encodeString(this.monitorRev); // from com.welralin.anyware.dptpm.DPTSubsystem
		aStream.encodeLong(this.programMemorySizeInBytes); // from com.welralin.anyware.dptpm.DPTSubsystem
		aStream.encodeString(this.serialNumber); // from com.welralin.anyware.dptpm.DPTSubsystem
		aStream.encodeLong(this.maxElementsPerContainer); // from com.welralin.anyware.dptpm.DPTSubsystem
		aStream.encodeLong(this.maxElementsPerVolumeSet); // from com.welralin.anyware.dptpm.DPTSubsystem
		aStream.encodeLong(this.maxElementsPerStripeSet); // from com.welralin.anyware.dptpm.DPTSubsystem
		aStream.encodeLong(this.maxElementsPerRaid5Set); // from com.welralin.anyware.dptpm.DPTSubsystem
		aStream.encodeLong(this.maxFailoverPartitions); // from com.welralin.anyware.dptpm.DPTSubsystem
		aStream.encodeLong(this.maxGlobalFailoverPartitions); // from com.welralin.anyware.dptpm.DPTSubsystem
		aStream.encodeBoolean(this.autoFailoverEnable); // from com.welralin.anyware.dptpm.DPTSubsystem
		aStream.encodeBoolean(this.writeCacheSupport); // from com.welralin.anyware.dptpm.DPTSubsystem
		aStream.encodeBoolean(this.consistencyCheck); // from com.welralin.anyware.dptpm.DPTSubsystem
		aStream.encodeLong(this.consistencyErrors); // from com.welralin.anyware.dptpm.DPTSubsystem
		aStream.encodeLong(this.consistencyRepairedErrors); // from com.welralin.anyware.dptpm.DPTSubsystem
		aStream.encodeShort(this.moduleList); // from com.welralin.anyware.dptpm.DPTSubsystem
		// memBank is written with encodeArray and read back by decodeObject as a short array.
		aStream.encodeArray(this.memBank); // from com.welralin.anyware.dptpm.DPTSubsystem
		aStream.encodeLong(this.temperature); // from com.welralin.anyware.dptpm.DPTSubsystem
		aStream.encodeInteger(this.ioAddress); // from com.welralin.anyware.dptpm.DPTSubsystem
		// irqNum uses the byte encoder, so decodeState must call decodeByte at the same position.
		aStream.encodeByte(this.irqNum); // from com.welralin.anyware.dptpm.DPTSubsystem
		aStream.encodeBoolean(this.irqLevel); // from com.welralin.anyware.dptpm.DPTSubsystem
		aStream.encodeBoolean(this.busMaster); // from com.welralin.anyware.dptpm.DPTSubsystem
		aStream.encodeString(this.iface); // from com.welralin.anyware.dptpm.DPTSubsystem
		aStream.encodeBoolean(this.eccMemory); // from com.welralin.anyware.dptpm.DPTSubsystem
		aStream.encodeString(this.busType); // from com.welralin.anyware.dptpm.DPTSubsystem
		aStream.encodeString(this.busSpeed); // from com.welralin.anyware.dptpm.DPTSubsystem
		aStream.encodeBoolean(this.alarmOn); // from com.welralin.anyware.dptpm.DPTSubsystem
		aStream.encodeBoolean(this.alarmEnabled); // from com.welralin.anyware.dptpm.DPTSubsystem
		aStream.encodeInteger(this.subsystemTaskSpeed); // from com.welralin.anyware.dptpm.DPTSubsystem
	}

	/**
	 * Reads the fields in encodeState's order; a difference in order or width shifts every later
	 * field. Strings, collections, arrays and coordinated objects are all read through
	 * decodeObject and cast.
	 */
	public void decodeState(TransportInputStream aStream) {
		// Assigning coordinationState from the stream decides how every later call on this object
		// routes; for example, a decoded 4 makes the plain getters forward.
		this.coordinationState = aStream.decodeShort();
		this.name = (java.lang.String) aStream.decodeObject(); // from NamedObject
		this.description = (java.lang.String) aStream.decodeObject(); // from ManagedSystemElement
		this.caption = (java.lang.String) aStream.decodeObject(); // from ManagedSystemElement
		this.installed = aStream.decodeBoolean(); // from ManagedSystemElement
		this.superelement = (com.solvino.coordinator.systemMgr.ManagedSystemElement) aStream.decodeObject(); // from ManagedSystemElement
		this.subelements = (com.solvino.coordinator.utilities.IdentitySet) aStream.decodeObject(); // from ManagedSystemElement
		this.primaryFacet = (com.solvino.coordinator.systemMgr.ManagedSystemElement) aStream.decodeObject(); // from ManagedSystemElement
		this.subfacets = (com.solvino.coordinator.utilities.IdentitySet) aStream.decodeObject(); // from ManagedSystemElement
		this.availability = aStream.decodeInteger(); // from LogicalElement
		this.inUse = aStream.decodeBoolean(); // from LogicalElement
		this.tasks = (com.solvino.coordinator.utilities.IdentitySet) aStream.decodeObject(); // from LogicalElement
		this.connection = (com.welralin.anyware.core.Connection) aStream.decodeObject(); // from Device
		this.deviceSlot = (com.welralin.anyware.core.DeviceSlot) aStream.decodeObject(); // from Device
		this.deviceInterfaces = (com.solvino.coordinator.utilities.IdentitySet) aStream.decodeObject(); // from Subsystem
		this.subSystemId = aStream.decodeInteger(); // from StorageSubsystem
		this.accessMode = (java.lang.String) aStream.decodeObject(); // from StorageSubsystem
		this.partitionsPerDisk = aStream.decodeLong(); // from StorageSubsystem
		this.forceFileSystemVerifyMode = aStream.decodeBoolean(); // from StorageSubsystem
		this.devicesPerBus = aStream.decodeLong(); // from StorageSubsystem
		this.maxDevicesPerBus = aStream.decodeLong(); // from StorageSubsystem
		this.numberOfBuses = aStream.decodeLong(); // from StorageSubsystem
		this.softwareRev = (java.lang.String) aStream.decodeObject(); // from StorageSubsystem
		this.biosRev = (java.lang.String) aStream.decodeObject(); // from StorageSubsystem
		this.hardwareRev = (java.lang.String) aStream.decodeObject(); // from StorageSubsystem
		this.type = (java.lang.String) aStream.decodeObject(); // from StorageSubsystem
		this.paused = aStream.decodeBoolean(); // from StorageSubsystem
		this.resumeInProgress = aStream.decodeBoolean(); // from StorageSubsystem
		this.rescanInProgress = aStream.decodeBoolean(); // from StorageSubsystem
		this.platformForBattery = aStream.decodeInteger(); // from StorageSubsystem
		this.nvram = (com.welralin.anyware.storage.Nvram) aStream.decodeObject(); // from StorageSubsystem
		this.defaultStripeSize = aStream.decodeInteger(); // from RaidSubsystem
		this.maxAccessibleContainers = aStream.decodeLong(); // from RaidSubsystem
		this.maxContainerNumber = aStream.decodeLong(); // from RaidSubsystem
		this.chunkSizeGranularityInBytes = aStream.decodeLong(); // from RaidSubsystem
		this.minChunkSizeInBytes = aStream.decodeLong(); // from RaidSubsystem
		this.maxChunkSizeInBytes = aStream.decodeLong(); // from RaidSubsystem
		this.spaceAlignmentInBytes = aStream.decodeLong(); // from RaidSubsystem
		this.maintenanceMode = aStream.decodeBoolean(); // from RaidSubsystem
		this.assignedSpareSupport = aStream.decodeBoolean(); // from RaidSubsystem
		this.poolSpareSupport = aStream.decodeBoolean(); // from RaidSubsystem
		this.reconfigureCapable = aStream.decodeBoolean(); // from RaidSubsystem
		this.OCECapable = aStream.decodeBoolean(); // from RaidSubsystem
		this.filesystemCapable = aStream.decodeBoolean(); // from RaidSubsystem
		this.customSizeCapable = aStream.decodeBoolean(); // from RaidSubsystem
		this.snapshotBackupSupport = aStream.decodeBoolean(); // from RaidSubsystem
		this.arraySpareCapable = aStream.decodeBoolean(); // from RaidSubsystem
		this.reconfigurationInProgress = aStream.decodeBoolean(); // from RaidSubsystem
		this.reconfigStripeSizeChangeable = aStream.decodeBoolean(); // from RaidSubsystem
		this.minFileSystemSizeInBytes = aStream.decodeLong(); // from RaidSubsystem
		this.totalUsedSpace = aStream.decodeLong(); // from RaidSubsystem
		this.totalFreeSpace = aStream.decodeLong(); // from RaidSubsystem
		this.minimumArraySizeInBytes = aStream.decodeLong(); // from RaidSubsystem
		this.virtualDisks = (com.solvino.coordinator.utilities.IdentitySet) aStream.decodeObject(); // from RaidSubsystem
		this.spareConnections = (com.solvino.coordinator.utilities.IdentitySet) aStream.decodeObject(); // from RaidSubsystem
		this.pm = (com.welralin.anyware.dptpm.DPTPlugin) aStream.decodeObject(); // from com.welralin.anyware.dptpm.DPTSubsystem
		this.driverRev = (java.lang.String) aStream.decodeObject(); // from com.welralin.anyware.dptpm.DPTSubsystem
		this.monitorRev = (java.lang.String) aStream.decodeObject(); // from com.welralin.anyware.dptpm.DPTSubsystem
		this.programMemorySizeInBytes = aStream.decodeLong(); // from com.welralin.anyware.dptpm.DPTSubsystem
		this.serialNumber = (java.lang.String) aStream.decodeObject(); // from com.welralin.anyware.dptpm.DPTSubsystem
		this.maxElementsPerContainer = aStream.decodeLong(); // from com.welralin.anyware.dptpm.DPTSubsystem
		this.maxElementsPerVolumeSet = aStream.decodeLong(); // from com.welralin.anyware.dptpm.DPTSubsystem
		this.maxElementsPerStripeSet = aStream.decodeLong(); // from com.welralin.anyware.dptpm.DPTSubsystem
		this.maxElementsPerRaid5Set = aStream.decodeLong(); // from com.welralin.anyware.dptpm.DPTSubsystem
		this.maxFailoverPartitions = aStream.decodeLong(); // from com.welralin.anyware.dptpm.DPTSubsystem
		this.maxGlobalFailoverPartitions = aStream.decodeLong(); // from com.welralin.anyware.dptpm.DPTSubsystem
		this.autoFailoverEnable = aStream.decodeBoolean(); // from com.welralin.anyware.dptpm.DPTSubsystem
		this.writeCacheSupport = aStream.decodeBoolean(); // from com.welralin.anyware.dptpm.DPTSubsystem
		this.consistencyCheck = aStream.decodeBoolean(); // from com.welralin.anyware.dptpm.DPTSubsystem
		this.consistencyErrors = aStream.decodeLong(); // from com.welralin.anyware.dptpm.DPTSubsystem
		this.consistencyRepairedErrors = aStream.decodeLong(); // from com.welralin.anyware.dptpm.DPTSubsystem
		this.moduleList = aStream.decodeShort(); // from com.welralin.anyware.dptpm.DPTSubsystem
		this.memBank = (short[]) aStream.decodeObject(); // from com.welralin.anyware.dptpm.DPTSubsystem
		this.temperature = aStream.decodeLong(); // from com.welralin.anyware.dptpm.DPTSubsystem
		this.ioAddress = aStream.decodeInteger(); // from com.welralin.anyware.dptpm.DPTSubsystem
		this.irqNum = aStream.decodeByte(); // from com.welralin.anyware.dptpm.DPTSubsystem
		this.irqLevel = aStream.decodeBoolean(); // from com.welralin.anyware.dptpm.DPTSubsystem
		this.busMaster = aStream.decodeBoolean(); // from com.welralin.anyware.dptpm.DPTSubsystem
		this.iface = (java.lang.String) aStream.decodeObject(); // from com.welralin.anyware.dptpm.DPTSubsystem
		this.eccMemory = aStream.decodeBoolean(); // from com.welralin.anyware.dptpm.DPTSubsystem
		this.busType = (java.lang.String) aStream.decodeObject(); // from com.welralin.anyware.dptpm.DPTSubsystem
		this.busSpeed = (java.lang.String) aStream.decodeObject(); // from com.welralin.anyware.dptpm.DPTSubsystem
		this.alarmOn = aStream.decodeBoolean(); // from com.welralin.anyware.dptpm.DPTSubsystem
		this.alarmEnabled = aStream.decodeBoolean(); // from com.welralin.anyware.dptpm.DPTSubsystem
		this.subsystemTaskSpeed = aStream.decodeInteger(); // from com.welralin.anyware.dptpm.DPTSubsystem
	}

   /**
    * Copies every field of the given subsystem into this one.
    */
   public void copyFrom(CoordinatedObject source)
   {
      // Each line casts source to DPTSubsystemX. This first cast throws ClassCastException for any
      // other type, and a null source fails with NullPointerException, before any field is
      // assigned. The 84 fields are encodeState's list without coordinationState, and localId is
      // not copied either, so this object keeps its own route. Collections and arrays are shared
      // with source by reference, not duplicated.
      name = ((DPTSubsystemX)source).name;
      description = ((DPTSubsystemX)source).description;
      caption = ((DPTSubsystemX)source).caption;
      installed = ((DPTSubsystemX)source).installed;
      superelement = ((DPTSubsystemX)source).superelement;
      subelements = ((DPTSubsystemX)source).subelements;
      primaryFacet = ((DPTSubsystemX)source).primaryFacet;
      subfacets = ((DPTSubsystemX)source).subfacets;
      availability = ((DPTSubsystemX)source).availability;
      inUse = ((DPTSubsystemX)source).inUse;
      tasks = ((DPTSubsystemX)source).tasks;
      connection = ((DPTSubsystemX)source).connection;
      deviceSlot = ((DPTSubsystemX)source).deviceSlot;
      deviceInterfaces = ((DPTSubsystemX)source).deviceInterfaces;
      subSystemId = ((DPTSubsystemX)source).subSystemId;
      accessMode = ((DPTSubsystemX)source).accessMode;
      partitionsPerDisk = ((DPTSubsystemX)source).partitionsPerDisk;
      forceFileSystemVerifyMode = ((DPTSubsystemX)source).forceFileSystemVerifyMode;
      devicesPerBus = ((DPTSubsystemX)source).devicesPerBus;
      maxDevicesPerBus = ((DPTSubsystemX)source).maxDevicesPerBus;
      numberOfBuses = ((DPTSubsystemX)source).numberOfBuses;
      softwareRev = ((DPTSubsystemX)source).softwareRev;
      biosRev = ((DPTSubsystemX)source).biosRev;
      hardwareRev = ((DPTSubsystemX)source).hardwareRev;
      type = ((DPTSubsystemX)source).type;
      paused = ((DPTSubsystemX)source).paused;
      resumeInProgress = ((DPTSubsystemX)source).resumeInProgress;
      rescanInProgress = ((DPTSubsystemX)source).rescanInProgress;
      platformForBattery = ((DPTSubsystemX)source).platformForBattery;
      nvram = ((DPTSubsystemX)source).nvram;
      defaultStripeSize = ((DPTSubsystemX)source).defaultStripeSize;
      maxAccessibleContainers = ((DPTSubsystemX)source).maxAccessibleContainers;
      maxContainerNumber = ((DPTSubsystemX)source).maxContainerNumber;
      chunkSizeGranularityInBytes = ((DPTSubsystemX)source).chunkSizeGranularityInBytes;
      minChunkSizeInBytes = ((DPTSubsystemX)source).minChunkSizeInBytes;
      maxChunkSizeInBytes = ((DPTSubsystemX)source).maxChunkSizeInBytes;
      spaceAlignmentInBytes = ((DPTSubsystemX)source).spaceAlignmentInBytes;
      maintenanceMode = ((DPTSubsystemX)source).maintenanceMode;
      assignedSpareSupport = ((DPTSubsystemX)source).assignedSpareSupport;
      poolSpareSupport = ((DPTSubsystemX)source).poolSpareSupport;
      reconfigureCapable = ((DPTSubsystemX)source).reconfigureCapable;
      OCECapable = ((DPTSubsystemX)source).OCECapable;
      filesystemCapable = ((DPTSubsystemX)source).filesystemCapable;
      customSizeCapable = ((DPTSubsystemX)source).customSizeCapable;
      snapshotBackupSupport = ((DPTSubsystemX)source).snapshotBackupSupport;
      arraySpareCapable = ((DPTSubsystemX)source).arraySpareCapable;
      reconfigurationInProgress = ((DPTSubsystemX)source).reconfigurationInProgress;
      reconfigStripeSizeChangeable = ((DPTSubsystemX)source).reconfigStripeSizeChangeable;
      minFileSystemSizeInBytes = ((DPTSubsystemX)source).minFileSystemSizeInBytes;
      totalUsedSpace = ((DPTSubsystemX)source).totalUsedSpace;
      totalFreeSpace = ((DPTSubsystemX)source).totalFreeSpace;
      minimumArraySizeInBytes = ((DPTSubsystemX)source).minimumArraySizeInBytes;
      virtualDisks = ((DPTSubsystemX)source).virtualDisks;
      spareConnections = ((DPTSubsystemX)source).spareConnections;
      pm = ((DPTSubsystemX)source).pm;
      driverRev = ((DPTSubsystemX)source).driverRev;
      monitorRev = ((DPTSubsystemX)source).monitorRev;
      programMemorySizeInBytes = ((DPTSubsystemX)source).programMemorySizeInBytes;
      serialNumber = ((DPTSubsystemX)source).serialNumber;
      maxElementsPerContainer = ((DPTSubsystemX)source).maxElementsPerContainer;
      maxElementsPerVolumeSet = ((DPTSubsystemX)source).maxElementsPerVolumeSet;
      maxElementsPerStripeSet = ((DPTSubsystemX)source).maxElementsPerStripeSet;
      maxElementsPerRaid5Set = ((DPTSubsystemX)source).maxElementsPerRaid5Set;
      maxFailoverPartitions = ((DPTSubsystemX)source).maxFailoverPartitions;
      maxGlobalFailoverPartitions = ((DPTSubsystemX)source).maxGlobalFailoverPartitions;
      autoFailoverEnable = ((DPTSubsystemX)source).autoFailoverEnable;
      writeCacheSupport = ((DPTSubsystemX)source).writeCacheSupport;
      consistencyCheck = ((DPTSubsystemX)source).consistencyCheck;
      consistencyErrors = ((DPTSubsystemX)source).consistencyErrors;
      consistencyRepairedErrors = ((DPTSubsystemX)source).consistencyRepairedErrors;
      moduleList = ((DPTSubsystemX)source).moduleList;
      memBank = ((DPTSubsystemX)source).memBank;
      temperature = ((DPTSubsystemX)source).temperature;
      ioAddress = ((DPTSubsystemX)source).ioAddress;
      irqNum = ((DPTSubsystemX)source).irqNum;
      irqLevel = ((DPTSubsystemX)source).irqLevel;
      busMaster = ((DPTSubsystemX)source).busMaster;
      iface = ((DPTSubsystemX)source).iface;
      eccMemory = ((DPTSubsystemX)source).eccMemory;
      busType = ((DPTSubsystemX)source).busType;
      busSpeed = ((DPTSubsystemX)source).busSpeed;
      alarmOn = ((DPTSubsystemX)source).alarmOn;
      alarmEnabled = ((DPTSubsystemX)source).alarmEnabled;
      subsystemTaskSpeed = ((DPTSubsystemX)source).subsystemTaskSpeed;
   }


   // Pairs of exported method name and parameter descriptor; null means no parameters.
   public static String[] getExportDescriptors()
   {
      return new String[] {
                           "representsSameThingAs",  "Lcom/solvino/coordinator/systemMgr/ManagedSystemElement;", 
                           "pauseIO",  "I", 
                           "rescan",  null, 
                           "resumeIO",  null, 
                           "assignPoolSpare",  "Lcom/solvino/coordinator/utilities/IdentitySet;", 
                           "checkRaid1Components",  "Lcom/welralin/anyware/storage/HardDiskUnit;Lcom/welralin/anyware/storage/HardDiskUnit;", 
                           "getChunkSizeGranularityInBytes",  null, 
                           "getDefaultStripeSize",  null, 
                           "getSpaceAlignmentInBytes",  null, 
                           "getSupportedRaidTypes",  "Lcom/welralin/anyware/storage/Container;", 
                           "isCorrectDirection",  "Lcom/welralin/anyware/storage/HardDiskUnit;Lcom/welralin/anyware/storage/HardDiskUnit;", 
                           "isMaintenanceMode",  null, 
                           "removePoolSpare",  "Lcom/solvino/coordinator/utilities/IdentitySet;", 
                           "setChunkSizeGranularityInBytes",  "J", 
                           "setMaintenanceMode",  "Z", 
                           "setSpaceAlignmentInBytes",  "J", 
                           "clearHBAIOStats",  null, 
                           "close",  null, 
                           "commit",  null, 
                           "copyStateTo",  "Lcom/welralin/anyware/dptpm/DPTSubsystem;", 
                           "createContainer",  "IJLcom/solvino/coordinator/utilities/Sequence;Ljava/util/Collection;Ljava/lang/String;JLcom/welralin/anyware/storage/ContainerParameters;[Ljava/lang/Object;", 
                           "createRaid1WithCopy",  "Lcom/welralin/anyware/dptpm/DPTHardDiskUnit;Lcom/welralin/anyware/dptpm/DPTHardDiskUnit;", 
                           "deleteContainer",  "Lcom/welralin/anyware/storage/Container;", 
                           "disableAlarm",  null, 
                           "discoverDeviceInterfaces",  null, 
                           "enableAlarm",  null, 
                           "getAvailableDriveLetters",  null, 
                           "getBusSpeed",  null, 
                           "getBusType",  null, 
                           "getCacheInstance",  null, 
                           "getConsistencyErrors",  null, 
                           "getConsistencyRepairedErrors",  null, 
                           "getContainerIdToDescriptorMap",  null, 
                           "getContainerToContainerIdMap",  null, 
                           "getDeviceDescriptorMap",  null, 
                           "getDeviceIdMap",  null, 
                           "getDriverRev",  null, 
                           "getEnclosureIdToDescriptorMap",  null, 
                           "getEnclosureToEnclosureIdMap",  null, 
                           "getHBAIOStats",  null, 
                           "getIface",  null, 
                           "getIoAddress",  null, 
                           "getIrqNum",  null, 
                           "getMaximumDisks",  "I", 
                           "getMemBank",  null, 
                           "getMinimumContainerSize",  null, 
                           "getMinimumDisks",  "I", 
                           "getMinimumExtensionSize",  null, 
                           "getModuleList",  null, 
                           "getMonitorRev",  null, 
                           "getPm",  null, 
                           "getProgramMemorySizeInBytes",  null, 
                           "getRAID5CreationMethodTypeString",  "I", 
                           "getSerialNumber",  null, 
                           "getSubsystemTaskSpeed",  null, 
                           "getSupportedFileSystemTypes",  null, 
                           "getSupportedRAID5CreationMethods",  null, 
                           "getSupportedRaidTypes",  null, 
                           "getSupportedStripeSizes",  null, 
                           "getTaskIdToTaskMap",  null, 
                           "getTemperature",  null, 
                           "initializeInterfaces",  "Lcom/welralin/anyware/dptpm/enjin/HbaInfo;Lcom/welralin/anyware/dptpm/enjin/Enjin;Z", 
                           "isAlarmEnabled",  null, 
                           "isAlarmOn",  null, 
                           "isAutoFailoverEnable",  null, 
                           "isBusMaster",  null, 
                           "isConsistencyCheck",  null, 
                           "isCreateRaid5ByClearSupported",  null, 
                           "isCreateRaid5ByVerifySupported",  null, 
                           "isCreateRaid5MethodSupported",  "I", 
                           "isEccMemory",  null, 
                           "isForcedWriteThruCacheEnabled",  null, 
                           "isIrqLevel",  null, 
                           "isReadCacheSettingSupported",  null, 
                           "isWriteCacheSettingSupported",  null, 
                           "isWriteCacheSupport",  null, 
                           "pmAssignPoolSpare",  "Lcom/solvino/coordinator/utilities/IdentitySet;", 
                           "pmRemovePoolSpare",  "Lcom/solvino/coordinator/utilities/IdentitySet;", 
                           "populateArrays",  "Lcom/welralin/anyware/dptpm/enjin/Enjin;I", 
                           "populateDeviceInterface",  "Lcom/welralin/anyware/dptpm/enjin/Enjin;Lcom/welralin/anyware/dptpm/enjin/BusInfo;I", 
                           "reconfigureContainer",  "Lcom/welralin/anyware/storage/Container;IJLcom/solvino/coordinator/utilities/Sequence;Ljava/util/Collection;JLcom/welralin/anyware/storage/ContainerParameters;[Ljava/lang/Object;", 
                           "refresh",  null, 
                           "restoreConfig",  "Ljava/lang/String;", 
                           "rollback",  "Lcom/solvino/coordinator/utilities/Sequence;", 
                           "saveCurrentConfig",  "Ljava/lang/String;", 
                           "scan",  null, 
                           "setAlarmEnabled",  "Z", 
                           "setAlarmOn",  "Z", 
                           "setAutoFailoverEnable",  "Z", 
                           "setBusMaster",  "Z", 
                           "setBusSpeed",  "Ljava/lang/String;", 
                           "setBusType",  "Ljava/lang/String;", 
                           "setConsistencyCheck",  "Z", 
                           "setConsistencyErrors",  "J", 
                           "setConsistencyRepairedErrors",  "J", 
                           "setDriverRev",  "Ljava/lang/String;", 
                           "setEccMemory",  "Z", 
                           "setIface",  "Ljava/lang/String;", 
                           "setIoAddress",  "I", 
                           "setIrqLevel",  "Z", 
                           "setIrqNum",  "B", 
                           "setMaxElementsPerContainer",  "J", 
                           "setMaxElementsPerRaid5Set",  "J", 
                           "setMaxElementsPerStripeSet",  "J", 
                           "setMaxElementsPerVolumeSet",  "J", 
                           "setMaxFailoverPartitions",  "J", 
                           "setMaxGlobalFailoverPartitions",  "J", 
                           "setMemBank",  "[S", 
                           "setModuleList",  "S", 
                           "setMonitorRev",  "Ljava/lang/String;", 
                           "setPm",  "Lcom/welralin/anyware/dptpm/DPTPlugin;", 
                           "setProgramMemorySizeInBytes",  "J", 
                           "setSerialNumber",  "Ljava/lang/String;", 
                           "setSubsystemTaskSpeed",  "I", 
                           "setTemperature",  "J", 
                           "setWriteCacheSupport",  "Z", 
                           "silenceAlarm",  null, 
                           "soundAlarm",  null 
                         };
   }
  
}
