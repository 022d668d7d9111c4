/*
 * Gives a Site a remote mode: each public operation checks bits of the inherited coordinationState
 * and, if they are set, encodes its arguments into a ClientMessenger obtained for a fixed message
 * number, sends the request, decodes any reply and frees the messenger; if they are clear it reads
 * a field or calls the Site implementation. Local setters route changes through the current
 * transaction when localId is nonzero, recording the update before assigning the field and then
 * committing the statement. encodeState and decodeState carry the same fields in the same order,
 * so they must change together; copyFrom copies those fields from another SiteX but not
 * coordinationState.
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
 * Each method forwards the call, by message number, through a ClientMessenger
 * when the checked coordinationState flags are set; otherwise it acts locally.
 */
public class SiteX extends Site {

  public void deleteMaster() {
    // The mask 0xc tests bits 4 and 8 together, so the first six methods forward when either bit
    // is set, while the accessors further down test bit 4 alone; with coordinationState 8, for
    // example, 8 & 0xc is 8 and deleteMaster forwards, while 8 & 4 is 0 and privateGetName answers
    // from the local name field.
    if ((coordinationState & 0xc) != 0) {
      ClientMessenger messenger = 
        getClientMessenger(0);
      // No reply is decoded here; the request is sent only for its effect, and the messenger is
      // freed right after.
      messenger.sendRequest();
      messenger.free();
    } else {
      super.deleteMaster();
    }
  }

  public void disableResourceCommits() {
    if ((coordinationState & 0xc) != 0) {
      ClientMessenger messenger = getClientMessenger(1);
      messenger.sendRequest();
      messenger.free();
    } else {
      super.disableResourceCommits();
    }
  }

  public Sequence performQuery(String queryName, Filter filter) {
    if ((coordinationState & 0xc) != 0) {
      ClientMessenger messenger = 
        getClientMessenger(2);
      // Arguments are encoded in call order, query name first and filter second, before
      // sendRequest, so the receiving side has to read them in that same order.
      messenger.encodeString(queryName);
      messenger.encodeCoordinatedObject(filter);
      // The reply is decoded from the value sendRequest returns, before free releases the
      // messenger, and is cast to Sequence only at the return; a reply of another type fails there
      // with ClassCastException.
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();
      return (Sequence)result;
    } else {
      return super.performQuery(queryName, filter);
    }
  }

  public void purgeMaster() {
    if ((coordinationState & 0xc) != 0) {
      ClientMessenger messenger = getClientMessenger(3);
      messenger.sendRequest();
      messenger.free();
    } else {
      super.purgeMaster();
    }
  }

  public boolean storeMaster() {
    if ((coordinationState & 0xc) != 0) {
      ClientMessenger messenger = getClientMessenger(4);
      boolean result = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return result;
    } else {
      return super.storeMaster();
    }
  }

  public boolean storeMaster(DatabaseConnection connection) {
    if ((coordinationState & 0xc) != 0) {
      ClientMessenger messenger = getClientMessenger(5);
      messenger.encodeCoordinatedObject(connection);
      boolean result = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return result;
    } else {
      return super.storeMaster(connection);
    }
  }

/**
 * See ManagedSystemElement.
 */
public String privateGetName() {
	// The attribute methods from here on test bit 4 only; in local mode most return the field
	// directly, while a few, such as getPhysicalFacet and getStatusDescription, defer to the
	// superclass.
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(6);
		Object result = messenger.sendRequest().decodeObject();
		messenger.free();
		return (String)result;
	} else return name;
}

/**
 * See ManagedSystemElement.
 */
public void setName(String s) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(7);
		messenger.encodeString(s);
		messenger.sendRequest();
		messenger.free();
	} else {
		// A localId of 0 skips the transaction and only assigns the field; otherwise the change is
		// recorded with transaction.update under the field name "name" and the "objectUpdated" tag
		// before the assignment, and commitStatement closes the statement after it.
		if (localId != 0) {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this, "name", s, "objectUpdated");
			name = s;
			transaction.commitStatement();
		} else {
			name = s;
		}
	}
}

/**
 * See Site.
 */
public String getCaption() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(8);
		Object result = messenger.sendRequest().decodeObject();
		messenger.free();
		return (String)result;
	} else return caption;
}

/**
 * See ManagedSystemElement.
 */
public String getDescription() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(9);
		Object result = messenger.sendRequest().decodeObject();
		messenger.free();
		return (String)result;
	} else return description;
}

/**
 * See ManagedSystemElement.
 */
public ManagedSystemElement getPhysicalFacet() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(11);
		Object result = messenger.sendRequest().decodeObject();
		messenger.free();
		return (ManagedSystemElement)result;
	} else return super.getPhysicalFacet();
}

/**
 * See ManagedSystemElement.
 */
public ManagedSystemElement getPrimaryFacet() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(12);
		Object result = messenger.sendRequest().decodeObject();
		messenger.free();
		return (ManagedSystemElement)result;
	} else return primaryFacet;
}

/**
 * See ManagedSystemElement.
 */
public String getStatusDescription() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(13);
		Object result = messenger.sendRequest().decodeObject();
		messenger.free();
		return (String)result;
	} else return super.getStatusDescription();
}

/**
 * See ManagedSystemElement.
 */
public IdentitySet getSubelements() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(14);
		Object result = messenger.sendRequest().decodeObject();
		messenger.free();
		return (IdentitySet)result;
	} else return super.getSubelements();
}

/**
 * See ManagedSystemElement.
 */
public Sequence getSubelements(Class c) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(15);
		// The Class argument is encoded with encodeClass, the only argument of that kind in this
		// class; unlike the no-argument getSubelements, the reply is cast to Sequence rather than
		// IdentitySet.
		messenger.encodeClass(c);
		Object result = messenger.sendRequest().decodeObject();
		messenger.free();
		return (Sequence)result;
	} else return super.getSubelements(c);
}

/**
 * See ManagedSystemElement.
 */
public IdentitySet getSubfacets() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(16);
		Object result = messenger.sendRequest().decodeObject();
		messenger.free();
		return (IdentitySet)result;
	} else return super.getSubfacets();
}

/**
 * See ManagedSystemElement.
 */
public ManagedSystemElement getSuperelement() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(17);
		Object result = messenger.sendRequest().decodeObject();
		messenger.free();
		return (ManagedSystemElement)result;
	} else return superelement;
}

/**
 * See ManagedSystemElement.
 */
public boolean isInstalled() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(18);
		boolean result = messenger.sendRequest().decodeBoolean();
		messenger.free();
		return result;
	} else return installed;
}

/**
 * See PersistentObject.
 */
public TransactionEvent refreshMaster() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(19);
		Object result = messenger.sendRequest().decodeObject();
		messenger.free();
		return (TransactionEvent)result;
	} else return super.refreshMaster();
}

/**
 * See ManagedSystemElement.
 */
public boolean representsSameThingAs(ManagedSystemElement me) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(20);
		messenger.encodeCoordinatedObject(me);
		boolean result = messenger.sendRequest().decodeBoolean();
		messenger.free();
		return result;
	} else return super.representsSameThingAs(me);
}

/**
 * See Site.
 */
public void setCaption(String s) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(21);
		messenger.encodeString(s);
		messenger.sendRequest();
		messenger.free();
	} else {
		// Same transaction pattern as setName, with "caption" as the recorded field name.
		if (localId != 0) {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this, "caption", s, "objectUpdated");
			caption = s;
			transaction.commitStatement();
		} else {
			caption = s;
		}
	}
}

/**
 * See ManagedSystemElement.
 */
public void setDescription(String s) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(22);
		messenger.encodeString(s);
		messenger.sendRequest();
		messenger.free();
	} else {
		if (localId != 0) {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this, "description", s, "objectUpdated");
			description = s;
			transaction.commitStatement();
		} else {
			description = s;
		}
	}
}

/**
 * See ManagedSystemElement.
 */
public void setInstalled(boolean b) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(23);
		messenger.encodeBoolean(b);
		messenger.sendRequest();
		messenger.free();
	} else {
		if (localId != 0) {
			AbstractTransaction transaction = getTransaction();
			// The boolean is boxed in a Boolean because update is handed an object value; setInUse
			// does the same, and setAvailability boxes into an Integer.
			transaction.update(this, "installed", new Boolean(b), "objectUpdated");
			installed = b;
			transaction.commitStatement();
		} else {
			installed = b;
		}
	}
}

/**
 * See ManagedSystemElement.
 */
public void setPrimaryFacet(ManagedSystemElement me) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(24);
		messenger.encodeCoordinatedObject(me);
		messenger.sendRequest();
		messenger.free();
	} else {
		// Local mode hands the field name and value to updateParentField rather than using the
		// transaction pattern of the plain setters; setSuperelement does the same with
		// "superelement".
		updateParentField("primaryFacet", me);
	}
}

/**
 * See ManagedSystemElement.
 */
public void setSuperelement(ManagedSystemElement me) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(25);
		messenger.encodeCoordinatedObject(me);
		messenger.sendRequest();
		messenger.free();
	} else {
		updateParentField("superelement", me);
	}
}

/**
 * See ManagedSystemElement.
 */
public int getAvailability() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(26);
		// An int reply is read with decodeInteger, so no cast is needed, unlike the object-valued
		// getters.
		int result = messenger.sendRequest().decodeInteger();
		messenger.free();
		return result;
	} else return availability;
}

/**
 * See ManagedSystemElement.
 */
public IdentitySet getTasks() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(27);
		Object result = messenger.sendRequest().decodeObject();
		messenger.free();
		return (IdentitySet)result;
	} else return super.getTasks();
}

/**
 * See ManagedSystemElement.
 */
public boolean isInUse() {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(28);
		boolean result = messenger.sendRequest().decodeBoolean();
		messenger.free();
		return result;
	} else return inUse;
}

/**
 * See ManagedSystemElement.
 */
public void setAvailability(int i) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(29);
		messenger.encodeInteger(i);
		messenger.sendRequest();
		messenger.free();
	} else {
		if (localId != 0) {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this, "availability", new Integer(i), "objectUpdated");
			availability = i;
			transaction.commitStatement();
		} else {
			availability = i;
		}
	}
}

/**
 * See ManagedSystemElement.
 */
public void setInUse(boolean b) {
	if ((coordinationState & 4) != 0) {
		ClientMessenger messenger = getClientMessenger(30);
		messenger.encodeBoolean(b);
		messenger.sendRequest();
		messenger.free();
	} else {
		if (localId != 0) {
			AbstractTransaction transaction = getTransaction();
			transaction.update(this, "inUse", new Boolean(b), "objectUpdated");
			inUse = b;
			transaction.commitStatement();
		} else {
			inUse = b;
		}
	}
}

/**
 * See CoordinatedObject.
 */
public void encodeState(TransportOutputStream out) {
	// coordinationState is written first, as a short, ahead of the eleven attribute fields, so a
	// reader restores the mode bits before any attribute value.
	out.encodeShort(coordinationState);
	out.encodeString(name);
	out.encodeString(description);
	out.encodeString(caption);
	out.encodeBoolean(installed);
	out.encodeCoordinatedObject(superelement);
	// Collections are written with encodeCollection and element references with
	// encodeCoordinatedObject, yet decodeState reads both back with decodeObject and casts them to
	// IdentitySet or ManagedSystemElement.
	out.encodeCollection(subelements);
	out.encodeCoordinatedObject(primaryFacet);
	out.encodeCollection(subfacets);
	out.encodeInteger(availability);
	out.encodeBoolean(inUse);
	out.encodeCollection(tasks);
}

/**
 * See CoordinatedObject.
 */
public void decodeState(TransportInputStream in) {
	// Fields are read in exactly the order encodeState writes them; inserting, removing or
	// reordering a field on one side only would shift every later value and break the casts that
	// follow.
	coordinationState = in.decodeShort();
	// Strings written with encodeString are read back through decodeObject and cast to String.
	name = (String)in.decodeObject();
	description = (String)in.decodeObject();
	caption = (String)in.decodeObject();
	installed = in.decodeBoolean();
	superelement = (ManagedSystemElement)in.decodeObject();
	subelements = (IdentitySet)in.decodeObject();
	primaryFacet = (ManagedSystemElement)in.decodeObject();
	subfacets = (IdentitySet)in.decodeObject();
	availability = in.decodeInteger();
	inUse = in.decodeBoolean();
	tasks = (IdentitySet)in.decodeObject();
}

/**
 * Always returns true: instances of this class are coordinated.
 */
public boolean isCoordinated() {
	return true;
}

/**
 * See CoordinatedObject.
 */
public void copyFrom(CoordinatedObject co) {
	// Each field is taken from co cast to SiteX, so any other CoordinatedObject type throws
	// ClassCastException at this first line; coordinationState is not copied, so this object keeps
	// its own local or remote mode.
	name = ((SiteX)co).name;
	description = ((SiteX)co).description;
	caption = ((SiteX)co).caption;
	installed = ((SiteX)co).installed;
	superelement = ((SiteX)co).superelement;
	// Collections and referenced elements are assigned by reference, so after copyFrom this object
	// and co share the same IdentitySet instances for subelements, subfacets and tasks.
	subelements = ((SiteX)co).subelements;
	primaryFacet = ((SiteX)co).primaryFacet;
	subfacets = ((SiteX)co).subfacets;
	availability = ((SiteX)co).availability;
	inUse = ((SiteX)co).inUse;
	tasks = ((SiteX)co).tasks;
}

/**
 * Returns the export descriptors; this class has none.
 */
public static String[] getExportDescriptors() {
	// A new empty array is created on each call.
	return new String[] {};
}

}
