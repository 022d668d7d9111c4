/*
 * Every overridden plugin operation switches on the coordinationState bit flags. When the tested
 * bits are set, the call goes through a ClientMessenger chosen by an integer selector: the
 * arguments are encoded in parameter order, the reply is decoded into the return value, and the
 * messenger is freed. Otherwise the inherited method or a local field answers. Most methods test
 * bit 4, but disableResourceCommits, performQuery, setActive and the store, delete and purge
 * methods test the mask 0xc, so a state with only bit 8 set sends just those remotely. encodeState
 * and decodeState move coordinationState plus fourteen fields, and copyFrom copies the same
 * fourteen.
 */
package com.welralin.anyware.dptpm;

import com.welralin.anyware.core.Bus;
import com.welralin.anyware.core.Connection;
import com.welralin.anyware.core.Device;
import com.welralin.anyware.core.DeviceInterface;
import com.welralin.anyware.core.Unit;
import com.welralin.anyware.dptpm.enjin.DevInfo;
import com.welralin.anyware.storage.Container;
import com.welralin.anyware.storage.HardDiskUnit;
import com.welralin.anyware.storage.RaidSubsystem;
import com.welralin.anyware.storage.ScsiBus;
import com.welralin.anyware.storage.StorageSpace;
import com.welralin.anyware.storage.StorageSubsystem;
import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.NamedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.systemMgr.LogicalElement;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.systemMgr.Plugin;
import com.solvino.coordinator.systemMgr.PluginType;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

/**
 *	Coordinated variant of DPTPlugin: when the coordination state flags are set,
 *	calls are sent through a client messenger instead of running locally.
 */
public class DPTPluginX extends DPTPlugin
{
	/**
	 * With bit 4 or bit 8 set, only selector 1 is sent, with no arguments and no reply read;
	 * otherwise the inherited method runs.
	 */
	public void disableResourceCommits()
	{
		// 0xc is 12, so a state of 8 passes this test although the bit-4 test used by getCaption
		// fails; a state of 4 or 12 passes both.
		if((coordinationState & 0xc) != 0)
		{
			ClientMessenger cm=getClientMessenger(1);
			cm.sendRequest();
			cm.free();
		}
		else
		{
			super.disableResourceCommits();
		}
	}

	/**
	 * Remotely, the query string is encoded before the filter, which fixes the argument layout of
	 * the request. The decoded reply is cast to Sequence, so a reply of another type raises
	 * ClassCastException here.
	 */
	public Sequence performQuery(String query, Filter parameters)
	{
		if((coordinationState & 0xc) != 0)
		{
			ClientMessenger cm=getClientMessenger(2);
			cm.encodeString(query);
			cm.encodeCoordinatedObject(parameters);
			Object result=cm.sendRequest().decodeObject();
			cm.free();
			return((Sequence)result);
		}
		else
		{
			return(super.performQuery(query, parameters));
		}
	}

	/**
	 * Locally this reads the caption field directly instead of calling an inherited getter;
	 * remotely the reply is cast to String, and a null reply passes through the cast as null.
	 */
	public String getCaption()
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger cm=getClientMessenger(8);
			Object result=cm.sendRequest().decodeObject();
			cm.free();
			return((String)result);
		}
		else
		{
			return(caption);
		}
	}

	/**
	 * Follows the getCaption pattern with selector 9, falling back to the description field.
	 */
	public String getDescription()
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger cm=getClientMessenger(9);
			Object result=cm.sendRequest().decodeObject();
			cm.free();
			return((String)result);
		}
		else
		{
			return(description);
		}
	}

	/**
	 * Unlike getPrimaryFacet, the local path calls the inherited getter rather than reading a
	 * field, so superclass logic applies only while bit 4 is clear.
	 */
	public ManagedSystemElement getPhysicalFacet()
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger cm=getClientMessenger(11);
			Object result=cm.sendRequest().decodeObject();
			cm.free();
			return((ManagedSystemElement)result);
		}
		else
		{
			return(super.getPhysicalFacet());
		}
	}

	/**
	 * Locally returns the primaryFacet field; setPrimaryFacet writes it through updateParentField
	 * instead of the transaction pattern used by the plain setters.
	 */
	public ManagedSystemElement getPrimaryFacet()
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger cm=getClientMessenger(12);
			Object result=cm.sendRequest().decodeObject();
			cm.free();
			return((ManagedSystemElement)result);
		}
		else
		{
			return(primaryFacet);
		}
	}

	public String getStatusDescription()
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger cm=getClientMessenger(13);
			Object result=cm.sendRequest().decodeObject();
			cm.free();
			return((String)result);
		}
		else
		{
			return(super.getStatusDescription());
		}
	}

	public IdentitySet getSubelements()
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger cm=getClientMessenger(14);
			Object result=cm.sendRequest().decodeObject();
			cm.free();
			return((IdentitySet)result);
		}
		else
		{
			return(super.getSubelements());
		}
	}

	/**
	 * This overload uses selector 15, distinct from the no-argument version's 14, and sends the
	 * Class argument with encodeClass before the request.
	 */
	public Sequence getSubelements(Class type)
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger cm=getClientMessenger(15);
			cm.encodeClass(type);
			Object result=cm.sendRequest().decodeObject();
			cm.free();
			return((Sequence)result);
		}
		else
		{
			return(super.getSubelements(type));
		}
	}

	public IdentitySet getSubfacets()
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger cm=getClientMessenger(16);
			Object result=cm.sendRequest().decodeObject();
			cm.free();
			return((IdentitySet)result);
		}
		else
		{
			return(super.getSubfacets());
		}
	}

	public ManagedSystemElement getSuperelement()
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger cm=getClientMessenger(17);
			Object result=cm.sendRequest().decodeObject();
			cm.free();
			return((ManagedSystemElement)result);
		}
		else
		{
			return(superelement);
		}
	}

	/**
	 * Boolean replies come back through decodeBoolean, so no cast or null case arises, unlike the
	 * object-returning getters.
	 */
	public boolean isInstalled()
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger cm=getClientMessenger(18);
			boolean result=cm.sendRequest().decodeBoolean();
			cm.free();
			return(result);
		}
		else
		{
			return(installed);
		}
	}

	/**
	 * Tests only bit 4, whereas storeMaster and deleteMaster use the wider 0xc mask; with only bit
	 * 8 set, a refresh runs locally while a store is sent remotely.
	 */
	public TransactionEvent refreshMaster()
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger cm=getClientMessenger(19);
			Object result=cm.sendRequest().decodeObject();
			cm.free();
			return((TransactionEvent)result);
		}
		else
		{
			return(super.refreshMaster());
		}
	}

	/**
	 * The other element is encoded as a coordinated object, and the remote boolean answer is
	 * returned unchanged.
	 */
	public boolean representsSameThingAs(ManagedSystemElement other)
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger cm=getClientMessenger(20);
			cm.encodeCoordinatedObject(other);
			boolean result=cm.sendRequest().decodeBoolean();
			cm.free();
			return(result);
		}
		else
		{
			return(super.representsSameThingAs(other));
		}
	}

	/**
	 * Remotely the value is sent with selector 21 and nothing is read back. Locally the write is
	 * either a bare assignment or a transaction-recorded update, depending on localId.
	 */
	public void setCaption(String value)
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger cm=getClientMessenger(21);
			cm.encodeString(value);
			cm.sendRequest();
			cm.free();
		}
		else
		{
			// A localId of 0 skips the transaction, so this branch records the new caption nowhere
			// but the field itself.
			if(localId==0)
			{
				caption=value;
			}
			else
			{
				// update runs before the assignment and commitStatement after it; the string
				// caption names the attribute recorded, with objectUpdated as the event name.
				AbstractTransaction currentTransaction=getTransaction();
				currentTransaction.update(this, "caption", value, "objectUpdated");
				this.caption=value;
				currentTransaction.commitStatement();
			}	
		}
	}

	/**
	 * Same shape as setCaption with selector 22 and the attribute name description.
	 */
	public void setDescription(String value)
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger cm=getClientMessenger(22);
			cm.encodeString(value);
			cm.sendRequest();
			cm.free();
		}
		else
		{
			if(localId==0)
			{
				description=value;
			}
			else
			{
				AbstractTransaction currentTransaction=getTransaction();
				currentTransaction.update(this, "description", value, "objectUpdated");
				this.description=value;
				currentTransaction.commitStatement();
			}	
		}
	}

	/**
	 * The primitive is mapped to the shared Boolean.TRUE or Boolean.FALSE constant because the
	 * transaction update takes an object.
	 */
	public void setInstalled(boolean value)
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger cm=getClientMessenger(23);
			cm.encodeBoolean(value);
			cm.sendRequest();
			cm.free();
		}
		else
		{
			if(localId==0)
			{
				installed=value;
			}
			else
			{
				AbstractTransaction currentTransaction=getTransaction();
				currentTransaction.update(this, "installed", (value ? Boolean.TRUE : Boolean.FALSE), "objectUpdated");
				this.installed=value;
				currentTransaction.commitStatement();
			}	
		}
	}

	/**
	 * The local path makes no localId check here; the whole write is delegated to
	 * updateParentField with the field name primaryFacet.
	 */
	public void setPrimaryFacet(ManagedSystemElement value)
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger cm=getClientMessenger(24);
			cm.encodeCoordinatedObject(value);
			cm.sendRequest();
			cm.free();
		}
		else
		{
			updateParentField("primaryFacet", value);
		}
	}

	/**
	 * Same as setPrimaryFacet with selector 25 and the field name superelement.
	 */
	public void setSuperelement(ManagedSystemElement value)
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger cm=getClientMessenger(25);
			cm.encodeCoordinatedObject(value);
			cm.sendRequest();
			cm.free();
		}
		else
		{
			updateParentField("superelement", value);
		}
	}

	/**
	 * decodeInteger yields the int directly; locally the availability field is returned.
	 */
	public int getAvailability()
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger cm=getClientMessenger(26);
			int result=cm.sendRequest().decodeInteger();
			cm.free();
			return(result);
		}
		else
		{
			return(availability);
		}
	}

	public IdentitySet getTasks()
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger cm=getClientMessenger(27);
			Object result=cm.sendRequest().decodeObject();
			cm.free();
			return((IdentitySet)result);
		}
		else
		{
			return(super.getTasks());
		}
	}

	public boolean isInUse()
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger cm=getClientMessenger(28);
			boolean result=cm.sendRequest().decodeBoolean();
			cm.free();
			return(result);
		}
		else
		{
			return(inUse);
		}
	}

	/**
	 * For a stored object, setAvailability(3) records an Integer 3 under availability in the
	 * transaction, sets the field to 3, then commits the statement.
	 */
	public void setAvailability(int value)
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger cm=getClientMessenger(29);
			cm.encodeInteger(value);
			cm.sendRequest();
			cm.free();
		}
		else
		{
			if(localId==0)
			{
				availability=value;
			}
			else
			{
				AbstractTransaction currentTransaction=getTransaction();
				currentTransaction.update(this, "availability", new Integer(value), "objectUpdated");
				this.availability=value;
				currentTransaction.commitStatement();
			}	
		}
	}

	/**
	 * Same transaction pattern as setInstalled, with selector 30 and the attribute inUse.
	 */
	public void setInUse(boolean value)
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger cm=getClientMessenger(30);
			cm.encodeBoolean(value);
			cm.sendRequest();
			cm.free();
		}
		else
		{
			if(localId==0)
			{
				inUse=value;
			}
			else
			{
				AbstractTransaction currentTransaction=getTransaction();
				currentTransaction.update(this, "inUse", (value ? Boolean.TRUE : Boolean.FALSE), "objectUpdated");
				this.inUse=value;
				currentTransaction.commitStatement();
			}	
		}
	}

	/**
	 * Remotely the whole array comes from the decoded reply cast to String[], not from the
	 * superclass.
	 */
	public String[] getConfigurableAttributes()
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger cm=getClientMessenger(31);
			Object result=cm.sendRequest().decodeObject();
			cm.free();
			return((String[])result);
		}
		else
		{
			return(super.getConfigurableAttributes());
		}
	}

	/**
	 * Locally returns the type field; remotely the reply is cast to PluginType.
	 */
	public PluginType getType()
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger cm=getClientMessenger(32);
			Object result=cm.sendRequest().decodeObject();
			cm.free();
			return((PluginType)result);
		}
		else
		{
			return(type);
		}
	}

	/**
	 * Locally returns the enabled field written by setEnabled.
	 */
	public boolean isEnabled()
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger cm=getClientMessenger(33);
			boolean result=cm.sendRequest().decodeBoolean();
			cm.free();
			return(result);
		}
		else
		{
			return(enabled);
		}
	}

	/**
	 * open, prepare, shutdown and startup each return either the inherited method's String or the
	 * remote reply cast to String, with selectors 34, 35, 39 and 40.
	 */
	public String open()
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger cm=getClientMessenger(34);
			Object result=cm.sendRequest().decodeObject();
			cm.free();
			return((String)result);
		}
		else
		{
			return(super.open());
		}
	}

	public String prepare()
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger cm=getClientMessenger(35);
			Object result=cm.sendRequest().decodeObject();
			cm.free();
			return((String)result);
		}
		else
		{
			return(super.prepare());
		}
	}

	/**
	 * Uses the 0xc mask like the persistence methods, so with only bit 8 set, activation is
	 * forwarded while setEnabled, which tests bit 4 alone, stays local.
	 */
	public void setActive(boolean value)
	{
		if((coordinationState & 0xc) != 0)
		{
			ClientMessenger cm=getClientMessenger(36);
			cm.encodeBoolean(value);
			cm.sendRequest();
			cm.free();
		}
		else
		{
			super.setActive(value);
		}
	}

	/**
	 * Records enabled in the transaction as a Boolean constant when localId is nonzero; a localId
	 * of 0 just assigns the field.
	 */
	public void setEnabled(boolean value)
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger cm=getClientMessenger(37);
			cm.encodeBoolean(value);
			cm.sendRequest();
			cm.free();
		}
		else
		{
			if(localId==0)
			{
				enabled=value;
			}
			else
			{
				AbstractTransaction currentTransaction=getTransaction();
				currentTransaction.update(this, "enabled", (value ? Boolean.TRUE : Boolean.FALSE), "objectUpdated");
				this.enabled=value;
				currentTransaction.commitStatement();
			}	
		}
	}

	/**
	 * The PluginType is sent as a coordinated object; locally the value itself is passed to the
	 * transaction update.
	 */
	public void setType(PluginType value)
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger cm=getClientMessenger(38);
			cm.encodeCoordinatedObject(value);
			cm.sendRequest();
			cm.free();
		}
		else
		{
			if(localId==0)
			{
				type=value;
			}
			else
			{
				AbstractTransaction currentTransaction=getTransaction();
				currentTransaction.update(this, "type", value, "objectUpdated");
				this.type=value;
				currentTransaction.commitStatement();
			}	
		}
	}

	public String shutdown()
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger cm=getClientMessenger(39);
			Object result=cm.sendRequest().decodeObject();
			cm.free();
			return((String)result);
		}
		else
		{
			return(super.shutdown());
		}
	}

	public String startup()
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger cm=getClientMessenger(40);
			Object result=cm.sendRequest().decodeObject();
			cm.free();
			return((String)result);
		}
		else
		{
			return(super.startup());
		}
	}

	/**
	 * subsystem is encoded before devIF, and the reply is cast to DeviceInterface; locally the
	 * inherited check produces the result.
	 */
	public DeviceInterface checkDeviceInterfaceSubmodelExists(StorageSubsystem subsystem, DeviceInterface devIF)
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger cm=getClientMessenger(41);
			cm.encodeCoordinatedObject(subsystem);
			cm.encodeCoordinatedObject(devIF);
			Object result=cm.sendRequest().decodeObject();
			cm.free();
			return((DeviceInterface)result);
		}
		else
		{
			return(super.checkDeviceInterfaceSubmodelExists(subsystem,devIF));
		}
	}

	/**
	 * hdd is encoded before space; the reply is cast to StorageSpace.
	 */
	public StorageSpace checkSpaceExists(HardDiskUnit hdd, StorageSpace space)
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger cm=getClientMessenger(42);
			cm.encodeCoordinatedObject(hdd);
			cm.encodeCoordinatedObject(space);
			Object result=cm.sendRequest().decodeObject();
			cm.free();
			return((StorageSpace)result);
		}
		else
		{
			return(super.checkSpaceExists(hdd,space));
		}
	}

	/**
	 * Sends the single subsystem argument with selector 43 and casts the reply to
	 * StorageSubsystem.
	 */
	public StorageSubsystem checkSubsystemExists(StorageSubsystem subsys)
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger cm=getClientMessenger(43);
			cm.encodeCoordinatedObject(subsys);
			Object result=cm.sendRequest().decodeObject();
			cm.free();
			return((StorageSubsystem)result);
		}
		else
		{
			return(super.checkSubsystemExists(subsys));
		}
	}

	/**
	 * bus is encoded before unit; the reply is cast to Device.
	 */
	public Device checkUnitSubmodelExists(Bus bus, Device unit)
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger cm=getClientMessenger(44);
			cm.encodeCoordinatedObject(bus);
			cm.encodeCoordinatedObject(unit);
			Object result=cm.sendRequest().decodeObject();
			cm.free();
			return((Device)result);
		}
		else
		{
			return(super.checkUnitSubmodelExists(bus,unit));
		}
	}

	/**
	 * Sends selector 49 with no arguments and reads nothing from the reply.
	 */
	public void doShutdownAction()
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger cm=getClientMessenger(49);
			cm.sendRequest();
			cm.free();
		}
		else
		{
			super.doShutdownAction();
		}
	}

	/**
	 * The connection is sent as a coordinated object and no reply value is decoded.
	 */
	public void unwireConnection(Connection conn)
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger cm=getClientMessenger(46);
			cm.encodeCoordinatedObject(conn);
			cm.sendRequest();
			cm.free();
		}
		else
		{
			super.unwireConnection(conn);
		}
	}

	public void unwireDevice(Device device)
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger cm=getClientMessenger(47);
			cm.encodeCoordinatedObject(device);
			cm.sendRequest();
			cm.free();
		}
		else
		{
			super.unwireDevice(device);
		}
	}

	/**
	 * subsystem precedes container in the request; the reply is cast to Container.
	 */
	public Container checkContainerSubmodelExists(RaidSubsystem subsystem, Container container)
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger cm=getClientMessenger(48);
			cm.encodeCoordinatedObject(subsystem);
			cm.encodeCoordinatedObject(container);
			Object result=cm.sendRequest().decodeObject();
			cm.free();
			return((Container)result);
		}
		else
		{
			return(super.checkContainerSubmodelExists(subsystem,container));
		}
	}

	/**
	 * DevInfo is sent with encodeReference rather than encodeCoordinatedObject, as in
	 * constructScsiConnection(DevInfo); every other object argument here uses
	 * encodeCoordinatedObject.
	 */
	public Unit constructDevice(DevInfo info)
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger cm=getClientMessenger(50);
			cm.encodeReference(info);
			Object result=cm.sendRequest().decodeObject();
			cm.free();
			return((Unit)result);
		}
		else
		{
			return(super.constructDevice(info));
		}
	}

	/**
	 * The subsystem object is encoded before the int id, following parameter order.
	 */
	public DeviceInterface constructDeviceInterface(StorageSubsystem subsystem, int devIFId)
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger cm=getClientMessenger(51);
			cm.encodeCoordinatedObject(subsystem);
			cm.encodeInteger(devIFId);
			Object result=cm.sendRequest().decodeObject();
			cm.free();
			return((DeviceInterface)result);
		}
		else
		{
			return(super.constructDeviceInterface(subsystem,devIFId));
		}
	}

	/**
	 * fccId and fcId are sent as two integers in that order; the reply is cast to DPTFCConnection.
	 */
	public DPTFCConnection constructFCConnection(int fccId, int fcId)
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger cm=getClientMessenger(52);
			cm.encodeInteger(fccId);
			cm.encodeInteger(fcId);
			Object result=cm.sendRequest().decodeObject();
			cm.free();
			return((DPTFCConnection)result);
		}
		else
		{
			return(super.constructFCConnection(fccId,fcId));
		}
	}

	public ScsiBus constructScsiBus()
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger cm=getClientMessenger(53);
			Object result=cm.sendRequest().decodeObject();
			cm.free();
			return((ScsiBus)result);
		}
		else
		{
			return(super.constructScsiBus());
		}
	}

	/**
	 * This overload and the DevInfo overload below use selectors 54 and 55, so the receiver can
	 * tell them apart by selector alone.
	 */
	public DPTScsiConnection constructScsiConnection(int rawId, int deviceId)
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger cm=getClientMessenger(54);
			cm.encodeInteger(rawId);
			cm.encodeInteger(deviceId);
			Object result=cm.sendRequest().decodeObject();
			cm.free();
			return((DPTScsiConnection)result);
		}
		else
		{
			return(super.constructScsiConnection(rawId,deviceId));
		}
	}

	public DPTScsiConnection constructScsiConnection(DevInfo info)
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger cm=getClientMessenger(55);
			cm.encodeReference(info);
			Object result=cm.sendRequest().decodeObject();
			cm.free();
			return((DPTScsiConnection)result);
		}
		else
		{
			return(super.constructScsiConnection(info));
		}
	}

	/**
	 * doPrepareAction and doStartupAction send selectors 56 and 57 with no arguments and no
	 * decoded reply.
	 */
	public void doPrepareAction()
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger cm=getClientMessenger(56);
			cm.sendRequest();
			cm.free();
		}
		else
		{
			super.doPrepareAction();
		}
	}

	public void doStartupAction()
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger cm=getClientMessenger(57);
			cm.sendRequest();
			cm.free();
		}
		else
		{
			super.doStartupAction();
		}
	}

	/**
	 * getRevSubRev and getVer read a single byte from the reply with decodeByte.
	 */
	public byte getRevSubRev()
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger cm=getClientMessenger(58);
			byte result=cm.sendRequest().decodeByte();
			cm.free();
			return(result);
		}
		else
		{
			return(super.getRevSubRev());
		}
	}

	public byte getVer()
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger cm=getClientMessenger(59);
			byte result=cm.sendRequest().decodeByte();
			cm.free();
			return(result);
		}
		else
		{
			return(super.getVer());
		}
	}

	/**
	 * conn is encoded before unit; nothing is read back.
	 */
	public void registerUnitSubmodel(Connection conn, Device unit)
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger cm=getClientMessenger(60);
			cm.encodeCoordinatedObject(conn);
			cm.encodeCoordinatedObject(unit);
			cm.sendRequest();
			cm.free();
		}
		else
		{
			super.registerUnitSubmodel(conn,unit);
		}
	}

	/**
	 * Unlike the field setters above, the local path delegates to the inherited setter, so any
	 * transaction handling there belongs to the superclass.
	 */
	public void setRevSubRev(byte value)
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger cm=getClientMessenger(61);
			cm.encodeByte(value);
			cm.sendRequest();
			cm.free();
		}
		else
		{
			super.setRevSubRev(value);
		}
	}

	public void setVer(byte value)
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger cm=getClientMessenger(62);
			cm.encodeByte(value);
			cm.sendRequest();
			cm.free();
		}
		else
		{
			super.setVer(value);
		}
	}

	public void unwireContainer(Container container)
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger cm=getClientMessenger(63);
			cm.encodeCoordinatedObject(container);
			cm.sendRequest();
			cm.free();
		}
		else
		{
			super.unwireContainer(container);
		}
	}

	/**
	 * The two wireConnection overloads differ only in the middle argument and use selectors 64 and
	 * 65; each encodes conn, the middle argument and bus in that order.
	 */
	public void wireConnection(Connection conn, DeviceInterface devIF, Bus bus)
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger cm=getClientMessenger(64);
			cm.encodeCoordinatedObject(conn);
			cm.encodeCoordinatedObject(devIF);
			cm.encodeCoordinatedObject(bus);
			cm.sendRequest();
			cm.free();
		}
		else
		{
			super.wireConnection(conn,devIF,bus);
		}
	}

	public void wireConnection(Connection conn, Unit unit, Bus bus)
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger cm=getClientMessenger(65);
			cm.encodeCoordinatedObject(conn);
			cm.encodeCoordinatedObject(unit);
			cm.encodeCoordinatedObject(bus);
			cm.sendRequest();
			cm.free();
		}
		else
		{
			super.wireConnection(conn,unit,bus);
		}
	}

	/**
	 * conn precedes device in the request, mirroring registerUnitSubmodel but with selector 66.
	 */
	public void wireDevice(Connection conn, Device device)
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger cm=getClientMessenger(66);
			cm.encodeCoordinatedObject(conn);
			cm.encodeCoordinatedObject(device);
			cm.sendRequest();
			cm.free();
		}
		else
		{
			super.wireDevice(conn,device);
		}
	}

	/**
	 * devIF is encoded before subsystem, the reverse of the order
	 * checkDeviceInterfaceSubmodelExists uses.
	 */
	public void wireDeviceInterface(DeviceInterface devIF, StorageSubsystem subsystem)
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger cm=getClientMessenger(67);
			cm.encodeCoordinatedObject(devIF);
			cm.encodeCoordinatedObject(subsystem);
			cm.sendRequest();
			cm.free();
		}
		else
		{
			super.wireDeviceInterface(devIF,subsystem);
		}
	}

	public void wireSubsystem(StorageSubsystem subsys)
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger cm=getClientMessenger(68);
			cm.encodeCoordinatedObject(subsys);
			cm.sendRequest();
			cm.free();
		}
		else
		{
			super.wireSubsystem(subsys);
		}
	}

	public void wireUnitSubmodel(Bus bus, Device unit)
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger cm=getClientMessenger(69);
			cm.encodeCoordinatedObject(bus);
			cm.encodeCoordinatedObject(unit);
			cm.sendRequest();
			cm.free();
		}
		else
		{
			super.wireUnitSubmodel(bus,unit);
		}
	}

	/**
	 * The two storeMaster overloads use selectors 4 and 5; the second also encodes the database
	 * connection, and both return the remote boolean.
	 */
	public boolean storeMaster()
	{
		if((coordinationState & 0xc) != 0)
		{
			ClientMessenger cm=getClientMessenger(4);
			boolean result=cm.sendRequest().decodeBoolean();
			cm.free();
			return(result);
		}
		else
		{
			return(super.storeMaster());
		}
	}

	public boolean storeMaster(DatabaseConnection db)
	{
		if((coordinationState & 0xc) != 0)
		{
			ClientMessenger cm=getClientMessenger(5);
			cm.encodeCoordinatedObject(db);
			boolean result=cm.sendRequest().decodeBoolean();
			cm.free();
			return(result);
		}
		else
		{
			return(super.storeMaster(db));
		}
	}

	/**
	 * deleteMaster and purgeMaster send selectors 0 and 3 with no arguments under the 0xc mask.
	 */
	public void deleteMaster()
	{
		if((coordinationState & 0xc) != 0)
		{
			ClientMessenger cm=getClientMessenger(0);
			cm.sendRequest();
			cm.free();
		}
		else
		{
			super.deleteMaster();
		}
	}

	public void purgeMaster()
	{
		if((coordinationState & 0xc) != 0)
		{
			ClientMessenger cm=getClientMessenger(3);
			cm.sendRequest();
			cm.free();
		}
		else
		{
			super.purgeMaster();
		}
	}

	/**
	 * Remotely the name comes from selector 6 cast to String; locally the name field is returned.
	 */
	public String privateGetName()
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger cm=getClientMessenger(6);
			Object result=cm.sendRequest().decodeObject();
			cm.free();
			return((String)result);
		}
		else
		{
			return(name);
		}
	}

	/**
	 * Same transaction pattern as setCaption, with selector 7 and the attribute name.
	 */
	public void setName(String value)
	{
		if((coordinationState & 4) != 0)
		{
			ClientMessenger cm=getClientMessenger(7);
			cm.encodeString(value);
			cm.sendRequest();
			cm.free();
		}
		else
		{
			if(localId==0)
			{
				name=value;
			}
			else
			{
				AbstractTransaction currentTransaction=getTransaction();
				currentTransaction.update(this, "name", value, "objectUpdated");
				this.name=value;
				currentTransaction.commitStatement();
			}	
		}
	}

	/**
	 * Writes coordinationState first, then fourteen fields in a fixed order that decodeState reads
	 * back. Adding, removing or reordering a field here needs the same change there, or every
	 * later value is read from the wrong position.
	 */
	public void encodeState(TransportOutputStream stream)
	{
		// Because the flags travel with the state, an instance rebuilt by decodeState routes calls
		// the same way as the encoded one.
		stream.encodeShort(coordinationState);
		// The three strings are written with encodeString, but decodeState reads them through
		// decodeObject with a String cast.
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
		stream.encodeCoordinatedObject(subsystem);
	}

	/**
	 * Overwrites coordinationState and all fourteen fields from the stream. Each object cast
	 * raises ClassCastException if the stream order differs from encodeState; subsystem is cast to
	 * DPTSubsystem.
	 */
	public void decodeState(TransportInputStream stream)
	{
		coordinationState= stream.decodeShort();
		name=(String)stream.decodeObject();
		description=(String)stream.decodeObject();
		caption=(String)stream.decodeObject();
		installed= stream.decodeBoolean();
		superelement=(ManagedSystemElement)stream.decodeObject();
		subelements=(IdentitySet)stream.decodeObject();
		primaryFacet=(ManagedSystemElement)stream.decodeObject();
		subfacets=(IdentitySet)stream.decodeObject();
		availability= stream.decodeInteger();
		inUse= stream.decodeBoolean();
		tasks=(IdentitySet)stream.decodeObject();
		enabled= stream.decodeBoolean();
		type=(PluginType)stream.decodeObject();
		subsystem=(DPTSubsystem)stream.decodeObject();
	}

	/**
	 * Always true for this class, independent of coordinationState.
	 */
	public boolean isCoordinated()
	{
		return(true);
	}

	/**
	 * Every line casts source to DPTPluginX, so any other CoordinatedObject type throws at the
	 * first line before any field changes. Collections such as subelements and tasks are assigned
	 * by reference, so both objects then share the same sets. coordinationState is not copied, so
	 * this instance keeps its own routing.
	 */
	public void copyFrom(CoordinatedObject source)
	{
		name=((DPTPluginX)source).name;
		description=((DPTPluginX)source).description;
		caption=((DPTPluginX)source).caption;
		installed=((DPTPluginX)source).installed;
		superelement=((DPTPluginX)source).superelement;
		subelements=((DPTPluginX)source).subelements;
		primaryFacet=((DPTPluginX)source).primaryFacet;
		subfacets=((DPTPluginX)source).subfacets;
		availability=((DPTPluginX)source).availability;
		inUse=((DPTPluginX)source).inUse;
		tasks=((DPTPluginX)source).tasks;
		enabled=((DPTPluginX)source).enabled;
		type=((DPTPluginX)source).type;
		subsystem=((DPTPluginX)source).subsystem;
	}

	/**
	 *	Pairs of method name and parameter descriptor; null means no parameters.
	 */
	public static String[] getExportDescriptors()
	{
		return(new String[]{
			"doShutdownAction", null, 
			"constructDevice", "Lcom/welralin/anyware/dptpm/enjin/DevInfo;", 
			"constructDeviceInterface", "Lcom/welralin/anyware/storage/StorageSubsystem;I", 
			"constructFCConnection", "II", 
			"constructScsiBus", null, 
			"constructScsiConnection", "II", 
			"constructScsiConnection", "Lcom/welralin/anyware/dptpm/enjin/DevInfo;", 
			"doPrepareAction", null, 
			"doStartupAction", null, 
			"getRevSubRev", null, 
			"getVer", null, 
			"registerUnitSubmodel", "Lcom/welralin/anyware/core/Connection;Lcom/welralin/anyware/core/Device;", 
			"setRevSubRev", "B", 
			"setVer", "B", 
			"unwireContainer", "Lcom/welralin/anyware/storage/Container;", 
			"wireConnection", "Lcom/welralin/anyware/core/Connection;Lcom/welralin/anyware/core/DeviceInterface;Lcom/welralin/anyware/core/Bus;", 
			"wireConnection", "Lcom/welralin/anyware/core/Connection;Lcom/welralin/anyware/core/Unit;Lcom/welralin/anyware/core/Bus;", 
			"wireDevice", "Lcom/welralin/anyware/core/Connection;Lcom/welralin/anyware/core/Device;", 
			"wireDeviceInterface", "Lcom/welralin/anyware/core/DeviceInterface;Lcom/welralin/anyware/storage/StorageSubsystem;", 
			"wireSubsystem", "Lcom/welralin/anyware/storage/StorageSubsystem;", 
			"wireUnitSubmodel", "Lcom/welralin/anyware/core/Bus;Lcom/welralin/anyware/core/Device;", 
		});
	}
}
