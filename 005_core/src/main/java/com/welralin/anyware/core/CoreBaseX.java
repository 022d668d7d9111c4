/*
 * Makes each operation of CoreBase either run locally or be forwarded through a ClientMessenger,
 * depending on bits in coordinationState. Every forwarding method takes a messenger by a fixed
 * index (0 to 40), encodes its arguments, calls sendRequest, decodes any reply, then calls free.
 * Some methods forward when either bit 0x4 or 0x8 is set; the rest forward only on bit 0x4. The
 * local setters record changes in a transaction only when localId is nonzero. encodeState and
 * decodeState move the same field set in the same order, and copyFrom copies those fields, except
 * coordinationState, from another CoreBaseX.
 */
package com.welralin.anyware.core;

import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.systemMgr.PluginType;

/*
  Coordinated form of CoreBase. When the coordination state marks this object
  as a remote copy, each call is sent to the other side through a ClientMessenger;
  otherwise it runs locally.
 */
public class CoreBaseX extends com.welralin.anyware.core.CoreBase {

/**
 * Forwards when either bit 0x4 or 0x8 is set. For example, coordinationState 8 gives 8 & 0xc = 8,
 * so this call is forwarded, while a getter that tests only bit 0x4 gets 8 & 4 = 0 and reads its
 * local field. Messenger index 0 carries no arguments, and the reply is not read.
 */
public void deleteMaster() {
	if ((this.coordinationState & 0xc) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger cm;
		(cm = this.getClientMessenger(0)).sendRequest();
		cm.free();
	} else {
		super.deleteMaster();
	}
}

/**
 * Same pattern as deleteMaster, using messenger index 1 and the 0xc mask.
 */
public void disableResourceCommits() {
	if ((this.coordinationState & 0xc) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger cm;
		(cm = this.getClientMessenger(1)).sendRequest();
		cm.free();
	} else {
		super.disableResourceCommits();
	}
}

/**
 * The remote branch returns whatever object the reply decodes to, cast to Sequence. The local
 * branch defers to CoreBase.
 */
public com.solvino.coordinator.utilities.Sequence performQuery(java.lang.String expression, com.solvino.coordinator.queryMgr.Filter filter) {
	if ((this.coordinationState & 0xc) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger cm = this.getClientMessenger(2);
		// The expression is encoded before the filter, so the receiving side must read them back
		// in this order.
		cm.encodeString(expression);
		cm.encodeCoordinatedObject(filter);
		Object obj = cm.sendRequest().decodeObject();
		cm.free();
		return (com.solvino.coordinator.utilities.Sequence)obj;
	} else {
		return super.performQuery(expression, filter);
	}
}

/**
 * Forwards on the 0xc mask through index 3 and ignores the reply.
 */
public void purgeMaster() {
	if ((this.coordinationState & 0xc) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger cm;
		(cm = this.getClientMessenger(3)).sendRequest();
		cm.free();
	} else {
		super.purgeMaster();
	}
}

/**
 * The boolean is read from the reply before free is called, so the messenger is released only
 * after its response is consumed.
 */
public boolean storeMaster() {
	if ((this.coordinationState & 0xc) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger cm;
		boolean decodeBoolean = (cm = this.getClientMessenger(4)).sendRequest().decodeBoolean();
		cm.free();
		return decodeBoolean;
	} else {
		return super.storeMaster();
	}
}

/**
 * This overload uses index 5 rather than 4, so each storeMaster overload has its own request
 * index. The connection is encoded as a coordinated object ahead of the send.
 */
public boolean storeMaster(com.solvino.coordinator.databaseMgr.DatabaseConnection conn) {
	if ((this.coordinationState & 0xc) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger cm = this.getClientMessenger(5);
		cm.encodeCoordinatedObject(conn);
		boolean decodeBoolean = cm.sendRequest().decodeBoolean();
		cm.free();
		return decodeBoolean;
	} else {
		return super.storeMaster(conn);
	}
}

/**
 * Tests only bit 0x4, unlike the 0xc methods above. With that bit clear, it returns the name field
 * directly rather than calling CoreBase.
 */
public java.lang.String privateGetName() {
	if ((this.coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger cm;
		Object obj = (cm = this.getClientMessenger(6)).sendRequest().decodeObject();
		cm.free();
		return (java.lang.String)obj;
	} else {
		return name;
	}
}

/**
 * The remote path sends only the new name under index 7. The local path decides whether to go
 * through a transaction.
 */
public void setName(java.lang.String name) {
	if ((this.coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger cm = this.getClientMessenger(7);
		cm.encodeString(name);
		cm.sendRequest();
		cm.free();
	} else {
		// A nonzero localId routes the change through the transaction. With localId 0 the field is
		// simply assigned, and no update is recorded.
		if (this.localId != 0) {
			com.solvino.coordinator.transactionMgr.AbstractTransaction tx = this.getTransaction();
			// The update is registered with the field name and the "objectUpdated" label before
			// the field changes. commitStatement runs after the assignment, so the statement
			// closes with the new value in place.
			tx.update(this, "name", name, "objectUpdated");
			this.name = name;
			tx.commitStatement();
		} else {
			this.name = name;
		}
	}
}

/**
 * Reads through index 8 when bit 0x4 is set; otherwise returns the caption field.
 */
public java.lang.String getCaption() {
	if ((this.coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger cm;
		Object obj = (cm = this.getClientMessenger(8)).sendRequest().decodeObject();
		cm.free();
		return (java.lang.String)obj;
	} else {
		return caption;
	}
}

/**
 * Index 9 on the remote path; otherwise the description field.
 */
public java.lang.String getDescription() {
	if ((this.coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger cm;
		Object obj = (cm = this.getClientMessenger(9)).sendRequest().decodeObject();
		cm.free();
		return (java.lang.String)obj;
	} else {
		return description;
	}
}

/**
 * Unlike most getters here, the local branch calls CoreBase instead of returning a field.
 */
public ManagedSystemElement getPhysicalFacet() {
	if ((this.coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger cm;
		Object obj = (cm = this.getClientMessenger(11)).sendRequest().decodeObject();
		cm.free();
		return (ManagedSystemElement)obj;
	} else {
		return  super.getPhysicalFacet();
	}
}

/**
 * Remote through index 12; locally returns the primaryFacet field as stored.
 */
public ManagedSystemElement getPrimaryFacet() {
	if ((this.coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger cm;
		Object obj = (cm = this.getClientMessenger(12)).sendRequest().decodeObject();
		cm.free();
		return (ManagedSystemElement)obj;
	} else {
		return primaryFacet;
	}
}

/**
 * Local branch defers to CoreBase; remote branch casts the decoded reply to String.
 */
public java.lang.String getStatusDescription() {
	if ((this.coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger cm;
		Object obj = (cm = this.getClientMessenger(13)).sendRequest().decodeObject();
		cm.free();
		return (java.lang.String)obj;
	} else {
		return  super.getStatusDescription();
	}
}

/**
 * The no-argument overload uses index 14 and expects an IdentitySet back.
 */
public com.solvino.coordinator.utilities.IdentitySet getSubelements() {
	if ((this.coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger cm;
		Object obj = (cm = this.getClientMessenger(14)).sendRequest().decodeObject();
		cm.free();
		return (com.solvino.coordinator.utilities.IdentitySet)obj;
	} else {
		return  super.getSubelements();
	}
}

/**
 * The class-filtered overload uses index 15, sends the class via encodeClass, and expects a
 * Sequence rather than an IdentitySet.
 */
public com.solvino.coordinator.utilities.Sequence getSubelements(java.lang.Class clazz) {
	if ((this.coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger cm = this.getClientMessenger(15);
		cm.encodeClass(clazz);
		Object obj = cm.sendRequest().decodeObject();
		cm.free();
		return (com.solvino.coordinator.utilities.Sequence)obj;
	} else {
		return  super.getSubelements(clazz);
	}
}

/**
 * Index 16; the local branch defers to CoreBase.
 */
public com.solvino.coordinator.utilities.IdentitySet getSubfacets() {
	if ((this.coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger cm;
		Object obj = (cm = this.getClientMessenger(16)).sendRequest().decodeObject();
		cm.free();
		return (com.solvino.coordinator.utilities.IdentitySet)obj;
	} else {
		return  super.getSubfacets();
	}
}

/**
 * Remote through index 17; locally returns the superelement field.
 */
public ManagedSystemElement getSuperelement() {
	if ((this.coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger cm;
		Object obj = (cm = this.getClientMessenger(17)).sendRequest().decodeObject();
		cm.free();
		return (ManagedSystemElement)obj;
	} else {
		return superelement;
	}
}

/**
 * Index 18 returns a boolean read with decodeBoolean; locally the installed field.
 */
public boolean isInstalled() {
	if ((this.coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger cm;
		boolean decodeBoolean = (cm = this.getClientMessenger(18)).sendRequest().decodeBoolean();
		cm.free();
		return decodeBoolean;
	} else {
		return installed;
	}
}

/**
 * Index 19; the reply is cast to TransactionEvent.
 */
public com.solvino.coordinator.transactionMgr.TransactionEvent refreshMaster() {
	if ((this.coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger cm;
		Object obj = (cm = this.getClientMessenger(19)).sendRequest().decodeObject();
		cm.free();
		return (com.solvino.coordinator.transactionMgr.TransactionEvent)obj;
	} else {
		return super.refreshMaster();
	}
}

/**
 * The element to compare is encoded as a coordinated object, so the comparison runs on the far
 * side when bit 0x4 is set.
 */
public boolean representsSameThingAs(ManagedSystemElement test) {
	if ((this.coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger cm = this.getClientMessenger(20);
		cm.encodeCoordinatedObject(test);
		boolean decodeBoolean = cm.sendRequest().decodeBoolean();
		cm.free();
		return decodeBoolean;
	} else {
		return super.representsSameThingAs(test);
	}
}

/**
 * Same local pattern as setName, recording the change under the "caption" field name.
 */
public void setCaption(java.lang.String caption) {
	if ((this.coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger cm = this.getClientMessenger(21);
		cm.encodeString(caption);
		cm.sendRequest();
		cm.free();
	} else {
		if (this.localId != 0) {
			com.solvino.coordinator.transactionMgr.AbstractTransaction tx = this.getTransaction();
			tx.update(this, "caption", caption, "objectUpdated");
			this.caption = caption;
			tx.commitStatement();
		} else {
			this.caption = caption;
		}
	}
}

/**
 * Same local pattern, recorded under "description".
 */
public void setDescription(java.lang.String description) {
	if ((this.coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger cm = this.getClientMessenger(22);
		cm.encodeString(description);
		cm.sendRequest();
		cm.free();
	} else {
		if (this.localId != 0) {
			com.solvino.coordinator.transactionMgr.AbstractTransaction tx = this.getTransaction();
			tx.update(this, "description", description, "objectUpdated");
			this.description = description;
			tx.commitStatement();
		} else {
			this.description = description;
		}
	}
}

/**
 * The remote branch sends the raw boolean. The local branch boxes it with new Boolean because
 * tx.update takes an object value.
 */
public void setInstalled(boolean installed) {
	if ((this.coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger cm = this.getClientMessenger(23);
		cm.encodeBoolean(installed);
		cm.sendRequest();
		cm.free();
	} else {
		if (this.localId != 0) {
			com.solvino.coordinator.transactionMgr.AbstractTransaction tx = this.getTransaction();
			tx.update(this, "installed", new Boolean(installed), "objectUpdated");
			this.installed = installed;
			tx.commitStatement();
		} else {
			this.installed = installed;
		}
	}
}

/**
 * The local branch hands the new value to updateParentField with the field name. It does not use
 * the localId and transaction steps the plain setters use.
 */
public void setPrimaryFacet(ManagedSystemElement bond) {
	if ((this.coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger cm = this.getClientMessenger(24);
		cm.encodeCoordinatedObject(bond);
		cm.sendRequest();
		cm.free();
	} else {
		this.updateParentField("primaryFacet", bond);
	}
}

/**
 * Like setPrimaryFacet, but for the "superelement" field and index 25.
 */
public void setSuperelement(ManagedSystemElement bond) {
	if ((this.coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger cm = this.getClientMessenger(25);
		cm.encodeCoordinatedObject(bond);
		cm.sendRequest();
		cm.free();
	} else {
		this.updateParentField("superelement", bond);
	}
}

/**
 * The integer reply is read with decodeInteger; the local value is the availability field.
 */
public int getAvailability() {
	if ((this.coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger cm;
		int decodeInteger = (cm = this.getClientMessenger(26)).sendRequest().decodeInteger();
		cm.free();
		return decodeInteger;
	} else {
		return availability;
	}
}

/**
 * Index 27; the local branch defers to CoreBase.
 */
public com.solvino.coordinator.utilities.IdentitySet getTasks() {
	if ((this.coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger cm;
		Object obj = (cm = this.getClientMessenger(27)).sendRequest().decodeObject();
		cm.free();
		return (com.solvino.coordinator.utilities.IdentitySet)obj;
	} else {
		return  super.getTasks();
	}
}

/**
 * Index 28; locally the inUse field.
 */
public boolean isInUse() {
	if ((this.coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger cm;
		boolean decodeBoolean = (cm = this.getClientMessenger(28)).sendRequest().decodeBoolean();
		cm.free();
		return decodeBoolean;
	} else {
		return inUse;
	}
}

/**
 * The local branch boxes the int with new Integer for tx.update, then assigns and commits in the
 * same order as the other setters.
 */
public void setAvailability(int availability) {
	if ((this.coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger cm = this.getClientMessenger(29);
		cm.encodeInteger(availability);
		cm.sendRequest();
		cm.free();
	} else {
		if (this.localId != 0) {
			com.solvino.coordinator.transactionMgr.AbstractTransaction tx = this.getTransaction();
			tx.update(this, "availability", new Integer(availability), "objectUpdated");
			this.availability = availability;
			tx.commitStatement();
		} else {
			this.availability = availability;
		}
	}
}

/**
 * Same transaction pattern as setAvailability, using a boxed Boolean under "inUse".
 */
public void setInUse(boolean inUse) {
	if ((this.coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger cm = this.getClientMessenger(30);
		cm.encodeBoolean(inUse);
		cm.sendRequest();
		cm.free();
	} else {
		if (this.localId != 0) {
			com.solvino.coordinator.transactionMgr.AbstractTransaction tx = this.getTransaction();
			tx.update(this, "inUse", new Boolean(inUse), "objectUpdated");
			this.inUse = inUse;
			tx.commitStatement();
		} else {
			this.inUse = inUse;
		} 
	}
}

/**
 * The reply is cast to String[]; the local branch defers to CoreBase.
 */
public String[] getConfigurableAttributes() {
	if ((this.coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger cm;
		Object obj = (cm = this.getClientMessenger(31)).sendRequest().decodeObject();
		cm.free();
		return (String[])obj;
	} else {
		return  super.getConfigurableAttributes();
	}
}

/**
 * Index 32; locally returns the type field.
 */
public PluginType getType() {
	if ((this.coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger cm;
		Object obj = (cm = this.getClientMessenger(32)).sendRequest().decodeObject();
		cm.free();
		return (PluginType)obj;
	} else {
		return type;
	}
}

/**
 * Index 33; locally the enabled field.
 */
public boolean isEnabled() {
	if ((this.coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger cm;
		boolean decodeBoolean = (cm = this.getClientMessenger(33)).sendRequest().decodeBoolean();
		cm.free();
		return decodeBoolean;
	} else {
		return enabled;
	}
}

/**
 * Index 34; the String reply comes from the far side, otherwise CoreBase.open produces it.
 */
public java.lang.String open() {
	if ((this.coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger cm;
		Object obj = (cm = this.getClientMessenger(34)).sendRequest().decodeObject();
		cm.free();
		return (java.lang.String)obj;
	} else {
		return super.open();
	}
}

/**
 * Index 35; otherwise CoreBase.prepare.
 */
public java.lang.String prepare() {
	if ((this.coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger cm;
		Object obj = (cm = this.getClientMessenger(35)).sendRequest().decodeObject();
		cm.free();
		return (java.lang.String)obj;
	} else {
		return super.prepare();
	}
}

/**
 * Uses the 0xc mask like deleteMaster, not the 0x4 mask of the neighbouring setters, so it also
 * forwards when only bit 0x8 is set.
 */
public void setActive(boolean active) {
	if ((this.coordinationState & 0xc) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger cm = this.getClientMessenger(36);
		cm.encodeBoolean(active);
		cm.sendRequest();
		cm.free();
	} else {
		super.setActive(active);
	}
}

/**
 * Local branch follows the same localId and transaction steps, recording a boxed Boolean under
 * "enabled".
 */
public void setEnabled(boolean enabled) {
	if ((this.coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger cm = this.getClientMessenger(37);
		cm.encodeBoolean(enabled);
		cm.sendRequest();
		cm.free();
	} else {
		if (this.localId != 0) {
			com.solvino.coordinator.transactionMgr.AbstractTransaction tx = this.getTransaction();
			tx.update(this, "enabled", new Boolean(enabled), "objectUpdated");
			this.enabled = enabled;
			tx.commitStatement();
		} else {
			this.enabled = enabled;
		}
	}
}

/**
 * The PluginType is encoded as a coordinated object on the remote path and recorded unboxed in the
 * transaction on the local path.
 */
public void setType(PluginType type) {
	if ((this.coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger cm = this.getClientMessenger(38);
		cm.encodeCoordinatedObject(type);
		cm.sendRequest();
		cm.free();
	} else {
		if (this.localId != 0) {
			com.solvino.coordinator.transactionMgr.AbstractTransaction tx = this.getTransaction();
			tx.update(this, "type", type, "objectUpdated");
			this.type = type;
			tx.commitStatement();
		} else {
			this.type = type;
		}
	}
}

/**
 * Index 39; otherwise CoreBase.shutdown.
 */
public java.lang.String shutdown() {
	if ((this.coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger cm;
		Object obj = (cm = this.getClientMessenger(39)).sendRequest().decodeObject();
		cm.free();
		return (java.lang.String)obj;
	} else {
		return super.shutdown();
	}
}

/**
 * Index 40; otherwise CoreBase.startup.
 */
public java.lang.String startup() {
	if ((this.coordinationState & 4) != 0) {
		com.solvino.coordinator.transporter.ClientMessenger cm;
		Object obj = (cm = this.getClientMessenger(40)).sendRequest().decodeObject();
		cm.free();
		return (java.lang.String)obj;
	} else {
		return super.startup();
	}
}

/**
 * Writes coordinationState as a short, followed by every data field in a fixed order. decodeState
 * must read the same sequence, so adding or moving a field here requires the same change there.
 */
public void encodeState(com.solvino.coordinator.transporter.TransportOutputStream tos) {
	tos.encodeShort(coordinationState);
	tos.encodeString(name);

	tos.encodeString(description);
	tos.encodeString(caption);
	tos.encodeBoolean(installed);
	tos.encodeCoordinatedObject(superelement);
	tos.encodeCollection(subelements);	
	tos.encodeCoordinatedObject(primaryFacet);
	tos.encodeCollection(subfacets);	

	tos.encodeInteger(availability);
	tos.encodeBoolean(inUse);
	tos.encodeCollection(tasks);	

	tos.encodeBoolean(enabled);
	tos.encodeCoordinatedObject(type);
}

/**
 * Mirrors encodeState step for step. Strings, references and collections are read with
 * decodeObject and cast, so a stream written in another order fails with a ClassCastException or
 * yields wrong values.
 */
public void decodeState(com.solvino.coordinator.transporter.TransportInputStream tis) {
	coordinationState = tis.decodeShort();
	name = (java.lang.String) tis.decodeObject();

	description = (java.lang.String) tis.decodeObject();
	caption = (java.lang.String) tis.decodeObject();
	installed = tis.decodeBoolean();
	superelement = (ManagedSystemElement) tis.decodeObject();
	subelements = (com.solvino.coordinator.utilities.IdentitySet) tis.decodeObject();
	primaryFacet = (ManagedSystemElement) tis.decodeObject();
	subfacets = (com.solvino.coordinator.utilities.IdentitySet) tis.decodeObject();

	availability = tis.decodeInteger();
	inUse = tis.decodeBoolean();
	tasks = (com.solvino.coordinator.utilities.IdentitySet) tis.decodeObject();

	enabled = tis.decodeBoolean();
	type = (PluginType) tis.decodeObject();
}

/**
 * Always reports true for this class.
 */
public boolean isCoordinated() {
	return true;
}

/**
 * Casts other to CoreBaseX, so any other type throws ClassCastException. Only references are
 * assigned, so collections such as subelements and tasks are shared with other rather than
 * duplicated. coordinationState is not copied, so this object keeps its own local or forwarding
 * behaviour.
 */
public void copyFrom(com.solvino.coordinator.CoordinatedObject other) {

	name = ((com.welralin.anyware.core.CoreBaseX) other).name;

	description = ((com.welralin.anyware.core.CoreBaseX) other).description;
	caption = ((com.welralin.anyware.core.CoreBaseX) other).caption;
	installed = ((com.welralin.anyware.core.CoreBaseX) other).installed;
	superelement = ((com.welralin.anyware.core.CoreBaseX) other).superelement;
	subelements = ((com.welralin.anyware.core.CoreBaseX) other).subelements;
	primaryFacet = ((com.welralin.anyware.core.CoreBaseX) other).primaryFacet;
	subfacets = ((com.welralin.anyware.core.CoreBaseX) other).subfacets;

	availability = ((com.welralin.anyware.core.CoreBaseX) other).availability;
	inUse = ((com.welralin.anyware.core.CoreBaseX) other).inUse;
	tasks = ((com.welralin.anyware.core.CoreBaseX) other).tasks;

	enabled = ((com.welralin.anyware.core.CoreBaseX) other).enabled;
	type = ((com.welralin.anyware.core.CoreBaseX) other).type;
}

/**
 * Returns a new empty array on every call.
 */
public static String[] getExportDescriptors()
{
	return new String[0];
}

}
