package com.solvino.coordinator.supportTools;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.systemMgr.PluginType;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

/**
 *
 * This class represents the coordinated form of the
 * <code>com.solvino.coordinator.supportTools.ClassAugmenter</code> domain class.
 *
 */
public class ClassAugmenterX extends ClassAugmenter {
	/**
	 * This method forwards a deleteMaster method message to
	 * this object's Master process.
	 *
	 */
	public void deleteMaster() {
		// The 0x000C mask tests two bits, so this forwards when either 0x0004 or 0x0008 is set.
		// The facet accessors below test only 0x0004. With a state of 0x0008, deleteMaster is
		// forwarded while getCaption reads the local field.
		if ((this.coordinationState & 0x000C) != 0x0000) {
			ClientMessenger clientMessenger = this.getClientMessenger(0);
			clientMessenger.sendRequest();
			clientMessenger.free();
		} else {
			// This branch runs only when both 0x0004 and 0x0008 are clear.
			super.deleteMaster();
		}
	}


	/**
	 * This method forwards a disableResourceCommits method message to
	 * this object's Master process.
	 *
	 */
	public void disableResourceCommits() {
		// Uses the wider 0x000C mask, like deleteMaster.
		if ((this.coordinationState & 0x000C) != 0x0000) {
			ClientMessenger clientMessenger = this.getClientMessenger(1);
			clientMessenger.sendRequest();
			clientMessenger.free();
		} else {
			super.disableResourceCommits();
		}
	}


	/**
	 * This getValue method forwards an performQuery method message to
	 * this object's Leader process.
	 *
	 * @param className java.lang.String The domain class the query operates against.
	 * @param filter com.solvino.coordinator.queryMgr.Filter The attribute filter.
	 *
	 * @return com.solvino.coordinator.utilities.Sequence The query result set.
	 */
	public Sequence performQuery(String className, Filter filter) {
		// Uses the wider 0x000C mask, so the query is forwarded whenever either bit is set.
		if ((this.coordinationState & 0x000C) != 0x0000) {
			ClientMessenger clientMessenger = this.getClientMessenger(2);
			// Arguments are encoded in declaration order, className then filter. The receiving
			// side must decode them in that same order.
			clientMessenger.encodeString(className);
			clientMessenger.encodeCoordinatedObject(filter);
			// The reply is decoded before free() is called. A reply that is not a Sequence fails
			// here with a ClassCastException.
			Sequence result = (Sequence)clientMessenger.sendRequest().decodeObject();
			clientMessenger.free();
			return result;
		} else {
			return super.performQuery(className, filter);
		}
	}


	/**
	 * This method forwards a purgeMaster method message to
	 * this object's Master process.
	 *
	 */
	public void purgeMaster() {
		// Uses the wider 0x000C mask, like deleteMaster.
		if ((this.coordinationState & 0x000C) != 0x0000) {
			ClientMessenger clientMessenger = this.getClientMessenger(3);
			clientMessenger.sendRequest();
			clientMessenger.free();
		} else {
			super.purgeMaster();
		}
	}


	/**
	 * This getValue method forwards an storeMaster method message to
	 * this object's Master process.
	 *
	 * @return boolean Has committed the state of this object's master process to local long-term storage.  Only applicable to local process.
	 */
	public boolean storeMaster() {
		// Uses the wider 0x000C mask. Index 4 marks the no-argument overload and index 5 the
		// DatabaseConnection overload.
		if ((this.coordinationState & 0x000C) != 0x0000) {
			ClientMessenger clientMessenger = this.getClientMessenger(4);
			boolean result = clientMessenger.sendRequest().decodeBoolean();
			clientMessenger.free();
			return result;
		} else {
			return super.storeMaster();
		}
	}


	/**
	 * This getValue method forwards an storeMaster method message to
	 * this object's Master process.
	 *
	 * @param connection com.solvino.coordinator.databaseMgr.DatabaseConnection A DatabaseConnection instance where the state is to be stored.
	 *
	 * @return boolean Has committed the state of this object's master process to local long-term storage.  Only applicable to local process.
	 */
	public boolean storeMaster(DatabaseConnection connection) {
		// Same forwarding rule as storeMaster(). The connection is sent as a coordinated object,
		// so it is the only request argument.
		if ((this.coordinationState & 0x000C) != 0x0000) {
			ClientMessenger clientMessenger = this.getClientMessenger(5);
			clientMessenger.encodeCoordinatedObject(connection);
			boolean result = clientMessenger.sendRequest().decodeBoolean();
			clientMessenger.free();
			return result;
		} else {
			return super.storeMaster(connection);
		}
	}

	

	/**
	 * This getValue method forwards an privateGetName method message to
	 * this object's Facet process.
	 *
	 * @return java.lang.String The name of the domain class to which the application code was written to augment.
	 */
	public String privateGetName() {
		// From here on, accessors forward only when bit 0x0004 is set. Otherwise they read the
		// field directly or defer to the superclass.
		if ((this.coordinationState & 0x0004) != 0x0000) {
			ClientMessenger clientMessenger = this.getClientMessenger(6);
			String result = (String)clientMessenger.sendRequest().decodeObject();
			clientMessenger.free();
			return result;
		} else {
			// The local path reads the field directly and does not go through the superclass.
			return this.name;
		}
	}


	/**
	 * This setValue method forwards an setName method message to
	 * this object's Facet process.
	 *
	 * @param newValue java.lang.String The name of the domain class to which the application code was written to augment.
	 *
	 */
	public void setName(String newValue) {
		// Setters forward the new value as the only request argument. The remote side applies it,
		// and this instance's field is left as it is.
		if ((this.coordinationState & 0x0004) != 0x0000) {
			ClientMessenger clientMessenger = this.getClientMessenger(7);
			clientMessenger.encodeString(newValue);
			clientMessenger.sendRequest();
			clientMessenger.free();
		} else {
			// A localId of 0 skips the transaction. The field is assigned with no update recorded
			// and no statement committed.
			if (this.localId != 0) {
				AbstractTransaction transaction = this.getTransaction();
				// transaction.update is called before the field changes and commitStatement after
				// it. Keep this order in every setter that follows this pattern.
				transaction.update(this, "name", newValue, "objectUpdated");
				this.name = newValue;
				transaction.commitStatement();
			} else {
				this.name = newValue;
			}
		}
	}


	/**
	 * This getValue method forwards an getCaption method message to
	 * this object's Facet process.
	 *
	 * @return java.lang.String The class augmenter's caption.
	 */
	public String getCaption() {
		if ((this.coordinationState & 0x0004) != 0x0000) {
			ClientMessenger clientMessenger = this.getClientMessenger(8);
			String result = (String)clientMessenger.sendRequest().decodeObject();
			clientMessenger.free();
			return result;
		} else {
			return this.caption;
		}
	}


	/**
	 * This getValue method forwards an getDescription method message to
	 * this object's Facet process.
	 *
	 * @return java.lang.String A short phrase describing the classAugmenter.
	 */
	public String getDescription() {
		if ((this.coordinationState & 0x0004) != 0x0000) {
			ClientMessenger clientMessenger = this.getClientMessenger(9);
			String result = (String)clientMessenger.sendRequest().decodeObject();
			clientMessenger.free();
			return result;
		} else {
			return this.description;
		}
	}

	

	/**
	 * This getValue method forwards an getPhysicalFacet method message to
	 * this object's Facet process.
	 *
	 * @return com.solvino.coordinator.systemMgr.ManagedSystemElement The facet governing the physical level of this system element.
	 */
	public ManagedSystemElement getPhysicalFacet() {
		if ((this.coordinationState & 0x0004) != 0x0000) {
			// Index 10 is not used by any method in this class.
			ClientMessenger clientMessenger = this.getClientMessenger(11);
			ManagedSystemElement result = (ManagedSystemElement)clientMessenger.sendRequest().decodeObject();
			clientMessenger.free();
			return result;
		} else {
			// Unlike the plain field getters, the local path defers to the superclass
			// implementation.
			return super.getPhysicalFacet();
		}
	}


	/**
	 * This getValue method forwards an getPrimaryFacet method message to
	 * this object's Facet process.
	 *
	 * @return com.solvino.coordinator.systemMgr.ManagedSystemElement The facet governing the primary profile of application functionality provided by this PluginInterface.
	 */
	public ManagedSystemElement getPrimaryFacet() {
		if ((this.coordinationState & 0x0004) != 0x0000) {
			ClientMessenger clientMessenger = this.getClientMessenger(12);
			ManagedSystemElement result = (ManagedSystemElement)clientMessenger.sendRequest().decodeObject();
			clientMessenger.free();
			return result;
		} else {
			// The local path returns the field held by this instance.
			return this.primaryFacet;
		}
	}


	/**
	 * This getValue method forwards an getStatusDescription method message to
	 * this object's Facet process.
	 *
	 * @return java.lang.String The status of the element.
	 */
	public String getStatusDescription() {
		if ((this.coordinationState & 0x0004) != 0x0000) {
			ClientMessenger clientMessenger = this.getClientMessenger(13);
			String result = (String)clientMessenger.sendRequest().decodeObject();
			clientMessenger.free();
			return result;
		} else {
			return super.getStatusDescription();
		}
	}


	/**
	 * This getValue method forwards an getSubelements method message to
	 * this object's Facet process.
	 *
	 * @return com.solvino.coordinator.utilities.IdentitySet All ManagedSystemElement objects subordinate to this system element through a composite aggregation.
	 */
	public IdentitySet getSubelements() {
		if ((this.coordinationState & 0x0004) != 0x0000) {
			ClientMessenger clientMessenger = this.getClientMessenger(14);
			IdentitySet result = (IdentitySet)clientMessenger.sendRequest().decodeObject();
			clientMessenger.free();
			return result;
		} else {
			return super.getSubelements();
		}
	}


	/**
	 * This getValue method forwards an parameterized getSubelements method message to
	 * this object's Facet process.
	 *
	 * @param elementType java.lang.Class The domain class (or any subclass) of the desired subelements.
	 *
	 * @return com.solvino.coordinator.utilities.Sequence A listing of all subelements matching the given type of this element.
	 */
	public Sequence getSubelements(Class elementType) {
		if ((this.coordinationState & 0x0004) != 0x0000) {
			// The Class argument is encoded with encodeClass, not as a coordinated object. Index
			// 15 separates this overload from the no-argument getSubelements (index 14).
			ClientMessenger clientMessenger = this.getClientMessenger(15);
			clientMessenger.encodeClass(elementType);
			Sequence result = (Sequence)clientMessenger.sendRequest().decodeObject();
			clientMessenger.free();
			return result;
		} else {
			return super.getSubelements(elementType);
		}
	}


	/**
	 * This getValue method forwards an getSubfacets method message to
	 * this object's Facet process.
	 *
	 * @return com.solvino.coordinator.utilities.IdentitySet All facets subordinate to this facet.
	 */
	public IdentitySet getSubfacets() {
		if ((this.coordinationState & 0x0004) != 0x0000) {
			ClientMessenger clientMessenger = this.getClientMessenger(16);
			IdentitySet result = (IdentitySet)clientMessenger.sendRequest().decodeObject();
			clientMessenger.free();
			return result;
		} else {
			return super.getSubfacets();
		}
	}

	

	/**
	 * This getValue method forwards an getSuperelement method message to
	 * this object's Facet process.
	 *
	 * @return com.solvino.coordinator.systemMgr.ManagedSystemElement This element's composite container of which it is a component part.
	 */
	public ManagedSystemElement getSuperelement() {
		if ((this.coordinationState & 0x0004) != 0x0000) {
			ClientMessenger clientMessenger = this.getClientMessenger(17);
			ManagedSystemElement result = (ManagedSystemElement)clientMessenger.sendRequest().decodeObject();
			clientMessenger.free();
			return result;
		} else {
			return this.superelement;
		}
	}

	

	/**
	 * This getValue method forwards an isInstalled method message to
	 * this object's Facet process.
	 *
	 * @return boolean True indicates that the ClassAugmenter instance has had its classes automatically instantiated in preparation for installation and installation is enabled.
	 */
	public boolean isInstalled() {
		if ((this.coordinationState & 0x0004) != 0x0000) {
			ClientMessenger clientMessenger = this.getClientMessenger(18);
			boolean result = clientMessenger.sendRequest().decodeBoolean();
			clientMessenger.free();
			return result;
		} else {
			return this.installed;
		}
	}

	

	/**
	 * This getValue method forwards an refreshMaster method message to
	 * this object's Facet process.
	 *
	 * @return com.solvino.coordinator.transactionMgr.TransactionEvent The change event.
	 */
	public TransactionEvent refreshMaster() {
		if ((this.coordinationState & 0x0004) != 0x0000) {
			ClientMessenger clientMessenger = this.getClientMessenger(19);
			TransactionEvent result = (TransactionEvent)clientMessenger.sendRequest().decodeObject();
			clientMessenger.free();
			return result;
		} else {
			return super.refreshMaster();
		}
	}



	/**
	 * This getValue method forwards an representsSameThingAs method message to
	 * this object's Facet process.
	 *
	 * @param compareTo com.solvino.coordinator.systemMgr.ManagedSystemElement The element to compare to.
	 *
	 * @return boolean True indicates that this element should be considered as the same thing as the one associated with this one.
	 */
	public boolean representsSameThingAs(ManagedSystemElement compareTo) {
		if ((this.coordinationState & 0x0004) != 0x0000) {
			ClientMessenger clientMessenger = this.getClientMessenger(20);
			clientMessenger.encodeCoordinatedObject(compareTo);
			boolean result = clientMessenger.sendRequest().decodeBoolean();
			clientMessenger.free();
			return result;
		} else {
			return super.representsSameThingAs(compareTo);
		}
	}


	/**
	 * This setValue method forwards an setCaption method message to
	 * this object's Facet process.
	 *
	 * @param newValue java.lang.String The class augmenter's caption.
	 *
	 */
	public void setCaption(String newValue) {
		if ((this.coordinationState & 0x0004) != 0x0000) {
			ClientMessenger clientMessenger = this.getClientMessenger(21);
			clientMessenger.encodeString(newValue);
			clientMessenger.sendRequest();
			clientMessenger.free();
		} else {
			if (this.localId != 0) {
				AbstractTransaction transaction = this.getTransaction();
				transaction.update(this, "caption", newValue, "objectUpdated");
				this.caption = newValue;
				transaction.commitStatement();
			} else {
				this.caption = newValue;
			}
		}
	}


	/**
	 * This setValue method forwards an setDescription method message to
	 * this object's Facet process.
	 *
	 * @param newValue java.lang.String  A short phrase describing this class augmenter
	 *
	 */
	public void setDescription(String newValue) {
		if ((this.coordinationState & 0x0004) != 0x0000) {
			ClientMessenger clientMessenger = this.getClientMessenger(22);
			clientMessenger.encodeString(newValue);
			clientMessenger.sendRequest();
			clientMessenger.free();
		} else {
			if (this.localId != 0) {
				AbstractTransaction transaction = this.getTransaction();
				transaction.update(this, "description", newValue, "objectUpdated");
				this.description = newValue;
				transaction.commitStatement();
			} else {
				this.description = newValue;
			}
		}
	}


	/**
	 * This setValue method forwards an setInstalled method message to
	 * this object's Facet process.
	 *
	 * @param newValue boolean  True indicates that the ClassAugmenter instance has had its classes automatically instantiated in preparation for installation and installation is enabled.
	 *
	 */
	public void setInstalled(boolean newValue) {
		if ((this.coordinationState & 0x0004) != 0x0000) {
			ClientMessenger clientMessenger = this.getClientMessenger(23);
			clientMessenger.encodeBoolean(newValue);
			clientMessenger.sendRequest();
			clientMessenger.free();
		} else {
			if (this.localId != 0) {
				AbstractTransaction transaction = this.getTransaction();
				// The boolean is boxed because update takes an object value. The field itself
				// stays a primitive.
				transaction.update(this, "installed", new Boolean(newValue), "objectUpdated");
				this.installed = newValue;
				transaction.commitStatement();
			} else {
				this.installed = newValue;
			}
		}
	}


	/**
	 * This setValue method forwards an setPrimaryFacet method message to
	 * this object's Facet process.
	 *
	 * @param facet com.solvino.coordinator.systemMgr.ManagedSystemElement  The facet to be set as this entity's primary facet.
	 *
	 */
	public void setPrimaryFacet(ManagedSystemElement facet) {
		if ((this.coordinationState & 0x0004) != 0x0000) {
			ClientMessenger clientMessenger = this.getClientMessenger(24);
			clientMessenger.encodeCoordinatedObject(facet);
			clientMessenger.sendRequest();
			clientMessenger.free();
		} else {
			// The local path does not check localId or open a transaction here. The field name and
			// value are handed to updateParentField. setSuperelement does the same.
			this.updateParentField("primaryFacet", facet);
		}
	}


	/**
	 * This setValue method forwards an setSuperelement method message to
	 * this object's Facet process.
	 *
	 * @param superelement com.solvino.coordinator.systemMgr.ManagedSystemElement  This element's composite container of which it is a component part.
	 *
	 */
	public void setSuperelement(ManagedSystemElement superelement) {
		if ((this.coordinationState & 0x0004) != 0x0000) {
			ClientMessenger clientMessenger = this.getClientMessenger(25);
			clientMessenger.encodeCoordinatedObject(superelement);
			clientMessenger.sendRequest();
			clientMessenger.free();
		} else {
			this.updateParentField("superelement", superelement);
		}
	}


	/**
	 * This getValue method forwards an getAvailability method message to
	 * this object's Facet process.
	 *
	 * @return int The current state of the element.
	 */
	public int getAvailability() {
		if ((this.coordinationState & 0x0004) != 0x0000) {
			ClientMessenger clientMessenger = this.getClientMessenger(26);
			int result = clientMessenger.sendRequest().decodeInteger();
			clientMessenger.free();
			return result;
		} else {
			return this.availability;
		}
	}


	/**
	 * This getValue method forwards an getTasks method message to
	 * this object's Facet process.
	 *
	 * @return com.solvino.coordinator.utilities.IdentitySet The Tasks that this element is involved with.
	 */
	public IdentitySet getTasks() {
		if ((this.coordinationState & 0x0004) != 0x0000) {
			ClientMessenger clientMessenger = this.getClientMessenger(27);
			IdentitySet result = (IdentitySet)clientMessenger.sendRequest().decodeObject();
			clientMessenger.free();
			return result;
		} else {
			return super.getTasks();
		}
	}


	/**
	 * This getValue method forwards an isInUse method message to
	 * this object's Facet process.
	 *
	 * @return boolean True indicates that the element is currently in use.
	 */
	public boolean isInUse() {
		if ((this.coordinationState & 0x0004) != 0x0000) {
			ClientMessenger clientMessenger = this.getClientMessenger(28);
			boolean result = clientMessenger.sendRequest().decodeBoolean();
			clientMessenger.free();
			return result;
		} else {
			return this.inUse;
		}
	}


	/**
	 * This setValue method forwards an setAvailability method message to
	 * this object's Facet process.
	 *
	 * @param newValue int The current state of the entity.
	 *
	 */
	public void setAvailability(int newValue) {
		if ((this.coordinationState & 0x0004) != 0x0000) {
			ClientMessenger clientMessenger = this.getClientMessenger(29);
			clientMessenger.encodeInteger(newValue);
			clientMessenger.sendRequest();
			clientMessenger.free();
		} else {
			if (this.localId != 0) {
				AbstractTransaction transaction = this.getTransaction();
				// The int is boxed as an Integer for the update call. The field keeps the
				// primitive value.
				transaction.update(this, "availability", new Integer(newValue), "objectUpdated");
				this.availability = newValue;
				transaction.commitStatement();
			} else {
				this.availability = newValue;
			}
		}
	}


	/**
	 * This setValue method forwards an setInUse method message to
	 * this object's Facet process.
	 *
	 * @param newValue boolean True indicates that the element is currently in use.
	 *
	 */
	public void setInUse(boolean newValue) {
		if ((this.coordinationState & 0x0004) != 0x0000) {
			ClientMessenger clientMessenger = this.getClientMessenger(30);
			clientMessenger.encodeBoolean(newValue);
			clientMessenger.sendRequest();
			clientMessenger.free();
		} else {
			if (this.localId != 0) {
				AbstractTransaction transaction = this.getTransaction();
				transaction.update(this, "inUse", new Boolean(newValue), "objectUpdated");
				this.inUse = newValue;
				transaction.commitStatement();
			} else {
				this.inUse = newValue;
			}
		}
	}

	

	/**
	 * This getValue method forwards an getConfigurableAttributes method message to
	 * this object's Facet process.
	 *
	 * @return java.lang.String[] The names of the attributes of the implementing class that administrators can configure by providing values in the PluginInterface deployment profile.
	 */
	public String[] getConfigurableAttributes() {
		if ((this.coordinationState & 0x0004) != 0x0000) {
			ClientMessenger clientMessenger = this.getClientMessenger(31);
			String[] result = (String[])clientMessenger.sendRequest().decodeObject();
			clientMessenger.free();
			return result;
		} else {
			return super.getConfigurableAttributes();
		}
	}

	

	/**
	 * This getValue method forwards an getType method message to
	 * this object's Facet process.
	 *
	 * @return com.solvino.coordinator.systemMgr.PluginType The architectural type of the software module.
	 */
	public PluginType getType() {
		if ((this.coordinationState & 0x0004) != 0x0000) {
			ClientMessenger clientMessenger = this.getClientMessenger(32);
			PluginType result = (PluginType)clientMessenger.sendRequest().decodeObject();
			clientMessenger.free();
			return result;
		} else {
			return this.type;
		}
	}



	/**
	 * This getValue method forwards an isEnabled method message to
	 * this object's Facet process.
	 *
	 * @return boolean True indicates that the element is enabled.
	 */
	public boolean isEnabled() {
		if ((this.coordinationState & 0x0004) != 0x0000) {
			ClientMessenger clientMessenger = this.getClientMessenger(33);
			boolean result = clientMessenger.sendRequest().decodeBoolean();
			clientMessenger.free();
			return result;
		} else {
			return this.enabled;
		}
	}


	/**
	 * This getValue method forwards an open method message to
	 * this object's Facet process.
	 *
	 */
	public String open() {
		if ((this.coordinationState & 0x0004) != 0x0000) {
			ClientMessenger clientMessenger = this.getClientMessenger(34);
			String result = (String)clientMessenger.sendRequest().decodeObject();
			clientMessenger.free();
			return result;
		} else {
			return super.open();
		}
	}


	/**
	 * This getValue method forwards an prepare method message to
	 * this object's Facet process.
	 *
	 */
	public String prepare() {
		if ((this.coordinationState & 0x0004) != 0x0000) {
			ClientMessenger clientMessenger = this.getClientMessenger(35);
			String result = (String)clientMessenger.sendRequest().decodeObject();
			clientMessenger.free();
			return result;
		} else {
			return super.prepare();
		}
	}


	/**
	 * This method forwards a setActive method message to
	 * this object's Facet process.
	 *
	 */
	public void setActive(boolean newValue) {
		// Unlike the other setters, setActive tests the wider 0x000C mask, so it forwards when
		// either bit is set. Locally it defers to the superclass instead of writing a field.
		if ((this.coordinationState & 0x000C) != 0x0000) {
			ClientMessenger clientMessenger = this.getClientMessenger(36);
			clientMessenger.encodeBoolean(newValue);
			clientMessenger.sendRequest();
			clientMessenger.free();
		} else {
			super.setActive(newValue);
		}
	}


	/**
	 * This setValue method forwards an setEnabled method message to
	 * this object's Facet process.
	 *
	 * @param newValue boolean True indicates that the element is enabled.
	 *
	 */
	public void setEnabled(boolean newValue) {
		if ((this.coordinationState & 0x0004) != 0x0000) {
			ClientMessenger clientMessenger = this.getClientMessenger(37);
			clientMessenger.encodeBoolean(newValue);
			clientMessenger.sendRequest();
			clientMessenger.free();
		} else {
			if (this.localId != 0) {
				AbstractTransaction transaction = this.getTransaction();
				transaction.update(this, "enabled", new Boolean(newValue), "objectUpdated");
				this.enabled = newValue;
				transaction.commitStatement();
			} else {
				this.enabled = newValue;
			}
		}
	}


	/**
	 * This setValue method forwards an setType method message to
	 * this object's Facet process.
	 *
	 * @param newValue com.solvino.coordinator.systemMgr.PluginType The architectural type of the software module.
	 *
	 */
	public void setType(PluginType newValue) {
		if ((this.coordinationState & 0x0004) != 0x0000) {
			ClientMessenger clientMessenger = this.getClientMessenger(38);
			clientMessenger.encodeCoordinatedObject(newValue);
			clientMessenger.sendRequest();
			clientMessenger.free();
		} else {
			if (this.localId != 0) {
				AbstractTransaction transaction = this.getTransaction();
				transaction.update(this, "type", newValue, "objectUpdated");
				this.type = newValue;
				transaction.commitStatement();
			} else {
				this.type = newValue;
			}
		}
	}


	/**
	 * This getValue method forwards an shutdown method message to
	 * this object's Facet process.
	 *
	 */
	public String shutdown() {
		if ((this.coordinationState & 0x0004) != 0x0000) {
			ClientMessenger clientMessenger = this.getClientMessenger(39);
			String result = (String)clientMessenger.sendRequest().decodeObject();
			clientMessenger.free();
			return result;
		} else {
			return super.shutdown();
		}
	}


	/**
	 * This getValue method forwards an startup method message to
	 * this object's Facet process.
	 *
	 */
	public String startup() {
		if ((this.coordinationState & 0x0004) != 0x0000) {
			ClientMessenger clientMessenger = this.getClientMessenger(40);
			String result = (String)clientMessenger.sendRequest().decodeObject();
			clientMessenger.free();
			return result;
		} else {
			return super.startup();
		}
	}


	/**
	 * This method encodes all of the object's state data to a byte stream prior to transmission.
	 *
	 * @param outBuffer com.solvino.coordinator.transporter.TransportOutputStream The byte stream to which the state is to be written.
	 *
	 * @see com.solvino.coordinator.transporter.TransportOutputStream
	 */
	public void encodeState(TransportOutputStream outBuffer) {
		// The write order here must match decodeState exactly, because the stream carries no field
		// names. coordinationState goes first as a short, followed by 13 attributes. Adding,
		// removing or reordering a field means changing both methods together.
		outBuffer.encodeShort(this.coordinationState);
		// Strings are written with encodeString but read back with decodeObject in decodeState.
		// The stream format must let decodeObject recover them.
		outBuffer.encodeString(this.name);
		outBuffer.encodeString(this.description);
		outBuffer.encodeString(this.caption);
		outBuffer.encodeBoolean(this.installed);
		outBuffer.encodeCoordinatedObject(this.superelement);
		// Collections are written with encodeCollection and read back as IdentitySet through
		// decodeObject.
		outBuffer.encodeCollection(this.subelements);
		outBuffer.encodeCoordinatedObject(this.primaryFacet);
		outBuffer.encodeCollection(this.subfacets);
		outBuffer.encodeInteger(this.availability);
		outBuffer.encodeBoolean(this.inUse);
		outBuffer.encodeCollection(this.tasks);
		outBuffer.encodeBoolean(this.enabled);
		outBuffer.encodeCoordinatedObject(this.type);
	}


	/**
	 * This method decodes all of the object's state data from a byte stream preceeding reconstitution.
	 *
	 * @param inBuffer com.solvino.coordinator.transporter.TransportInputStream The byte stream from which the state is to be read.
	 *
	 * @see com.solvino.coordinator.transporter.TransportInputStream
	 */
	public void decodeState(TransportInputStream inBuffer) {
		// Reads the values in the order encodeState wrote them. Restoring coordinationState also
		// restores whether later calls forward or run locally.
		this.coordinationState = inBuffer.decodeShort();
		this.name = (String)inBuffer.decodeObject();
		this.description = (String)inBuffer.decodeObject();
		this.caption = (String)inBuffer.decodeObject();
		this.installed = inBuffer.decodeBoolean();
		this.superelement = (ManagedSystemElement)inBuffer.decodeObject();
		// The decoded value is cast to IdentitySet. Any other collection type written by
		// encodeCollection would fail this cast.
		this.subelements = (IdentitySet)inBuffer.decodeObject();
		this.primaryFacet = (ManagedSystemElement)inBuffer.decodeObject();
		this.subfacets = (IdentitySet)inBuffer.decodeObject();
		this.availability = inBuffer.decodeInteger();
		this.inUse = inBuffer.decodeBoolean();
		this.tasks = (IdentitySet)inBuffer.decodeObject();
		this.enabled = inBuffer.decodeBoolean();
		this.type = (PluginType)inBuffer.decodeObject();
	}


	/**
	 * This is the identification method for all <code>Coordinated</code> blueprint classes.
	 *
	 * @return boolean True
	 */
	public boolean isCoordinated() {
		// Always true for this class.
		return true;
	}


	/**
	 * This method copies the attribute values of the supplied object into this object.
	 *
	 */
	public void copyFrom(CoordinatedObject compareFrom) {
		// coordinationState is not copied, so this instance keeps its own forwarding behaviour.
		// The argument must be a ClassAugmenterX or the cast throws ClassCastException.
		this.name = ((ClassAugmenterX)compareFrom).name;
		this.description = ((ClassAugmenterX)compareFrom).description;
		this.caption = ((ClassAugmenterX)compareFrom).caption;
		this.installed = ((ClassAugmenterX)compareFrom).installed;
		this.superelement = ((ClassAugmenterX)compareFrom).superelement;
		// The collection reference is assigned, not duplicated, so both objects share the same
		// IdentitySet instances afterwards. subfacets and tasks are handled the same way.
		this.subelements = ((ClassAugmenterX)compareFrom).subelements;
		this.primaryFacet = ((ClassAugmenterX)compareFrom).primaryFacet;
		this.subfacets = ((ClassAugmenterX)compareFrom).subfacets;
		this.availability = ((ClassAugmenterX)compareFrom).availability;
		this.inUse = ((ClassAugmenterX)compareFrom).inUse;
		this.tasks = ((ClassAugmenterX)compareFrom).tasks;
		this.enabled = ((ClassAugmenterX)compareFrom).enabled;
		this.type = ((ClassAugmenterX)compareFrom).type;
	}


	/**
	 * This method returns a list of the most useful internal operations available within this class that
	 * can be remotely invoked by an external process.
	 *
	 * @return java.lang.String[] Names of the most useful externally-available operations.
	 */
	public static String[] getExportDescriptors() {
		// Returns a new empty array on every call, so callers get a zero-length list.
		String returnValue[] = new String[0];
		return returnValue;
	}
}
