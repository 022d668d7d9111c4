/*
 * Overrides ExecutionNode operations so that each one first tests bits of coordinationState. When
 * the tested bits are set, the method encodes its arguments into a ClientMessenger, sends the
 * request, decodes any result from the reply and frees the messenger. Otherwise it runs on this
 * instance, either through the superclass or on the inherited fields directly. Most local setters
 * log the change to the object's transaction around the assignment, but only when localId is
 * nonzero. encodeState and decodeState write and read the full field set in one fixed order,
 * copyFrom copies the same fields, and every try block rethrows through rethrowUnchecked.
 */
package com.solvino.coordinator.tif;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.systemMgr.NodeSpec;
import com.solvino.coordinator.systemMgr.Plugin;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;
import com.solvino.coordinator.xos.XosFile;

import java.awt.Rectangle;
import java.net.URL;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Supports dynamic coordination for the
 * {@linkplain com.solvino.coordinator.tif.ExecutionNode Execution Node} class.
 * When the coordination state marks this instance as remote, calls are forwarded
 * through a {@link ClientMessenger}; otherwise they run locally.
 */
public class ExecutionNodeX extends ExecutionNode {

/** <b>Dynamic Structure Effecting Method</b><br>
  * Delete the master execution node.
  */
    public void deleteMaster() {
    // Each method passes its own distinct integer to getClientMessenger. The mask 0x000C forwards
    // when either bit 0x0004 or bit 0x0008 is set, a wider test than the 0x0004 used by most
    // methods further down. For example, a state of 0x0008 forwards this call, while getCaption on
    // the same object would still read its local field.
    try {
        if ((coordinationState & 0x000C) != 0) {
            ClientMessenger messenger = getClientMessenger(0);
            // With no argument and no result, nothing is encoded before sendRequest and nothing is
            // read from its reply.
            messenger.sendRequest();
            messenger.free();
            // The early return keeps the inherited deleteMaster from also running on this
            // instance; without it the operation would happen both through the messenger and
            // locally.
            return;
        }
        // Reached only when both bits of 0x000C are clear, for example a state of 0x0001, where
        // 0x0001 & 0x000C is 0.
        super.deleteMaster();
    } catch (Throwable t) {
      // Catching Throwable covers failures from the messenger and from the superclass alike.
      // rethrowUnchecked throws the same object again, so callers see the original exception type
      // even when it is checked and undeclared here.
      throw rethrowUnchecked(t);
    }
  }

/** <b>Dynamic Structure Effecting Method</b><br>
  * Prevent committing of resources.
  */
    public void disableResourceCommits() {
    try {
        // Uses the same wider 0x000C test as deleteMaster, so either bit sends the request instead
        // of disabling commits on this instance.
        if ((coordinationState & 0x000C) != 0) {
            ClientMessenger messenger = getClientMessenger(1);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        super.disableResourceCommits();
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Perform a query on this node.
  * @param query The query to apply.
  * @param filter A filter to apply to the query.
  */
    public Sequence performQuery(String query, Filter filter) {
    try {
        if ((coordinationState & 0x000C) != 0) {
            ClientMessenger messenger = getClientMessenger(2);
            // Arguments enter the request in parameter order: first the query string, then the
            // filter.
            messenger.encodeString(query);
            // The filter is written with encodeCoordinatedObject, the same call this class uses
            // for the DatabaseConnection, the compared element and the NodeSpec.
            messenger.encodeCoordinatedObject(filter);
            // sendRequest returns the reply stream, and its single object is cast to Sequence. A
            // reply of any other type fails here with ClassCastException, which the catch passes
            // on unchanged.
            Sequence result = (Sequence)messenger.sendRequest().decodeObject();
            // The result is decoded from the reply before free is called, so the value is already
            // in hand when the messenger is released.
            messenger.free();
            return result;
        }
        // Local path: the query and filter go unchanged to the inherited implementation.
        return super.performQuery(query, filter);
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Delete all underlying physical resources associated with the <i>master</i>
  * execution node.
  */
    public void purgeMaster() {
    try {
        // The master operations are purgeMaster, deleteMaster, disableResourceCommits,
        // performQuery and both storeMaster overloads. They share the wider 0x000C test.
        if ((coordinationState & 0x000C) != 0) {
            ClientMessenger messenger = getClientMessenger(3);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        super.purgeMaster();
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Update the <i>master</i> execution node from the data contained
  * within this instance.
  */
    public boolean storeMaster() {
    try {
        if ((coordinationState & 0x000C) != 0) {
            // Each overload passes a different number, so the no-argument form and the connection
            // form send different requests.
            ClientMessenger messenger = getClientMessenger(4);
            // decodeBoolean reads a primitive straight from the reply, so unlike the object-valued
            // results no cast is needed.
            boolean result = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return result;
        }
        return super.storeMaster();
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Store the master node entry through the given database connection.
  * @param conn The database connection to store the node to.
  */
    public boolean storeMaster(DatabaseConnection conn) {
    try {
        if ((coordinationState & 0x000C) != 0) {
            ClientMessenger messenger = getClientMessenger(5);
            // The connection is the only argument and is written as a coordinated object before
            // the request is sent.
            messenger.encodeCoordinatedObject(conn);
            boolean result = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return result;
        }
        return super.storeMaster(conn);
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Fetch the name of the node.
  */
    public String privateGetName() {
    try {
        // From here on the test is 0x0004 alone. A state with only 0x0008 set no longer forwards,
        // so these accessors read and write the inherited fields of this instance.
        if ((coordinationState & 0x0004) != 0) {
            ClientMessenger messenger = getClientMessenger(6);
            String result = (String)messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        }
        // Returns the inherited field directly rather than going through a superclass getter.
        return this.name;
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Assign a handle by which a node may be referenced.  We additionally
  * log this change to the accessor's transaction, if possible.
  * @param newName The name to assign.
  */
    public void setName(String newName) {
    try {
        if ((coordinationState & 0x0004) != 0) {
            // Forwarded setters encode the new value and discard the reply. The name field of this
            // instance is not touched on this path.
            ClientMessenger messenger = getClientMessenger(36);
            messenger.encodeString(newName);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        // A localId of 0 skips the transaction entirely and only assigns. Any other value routes
        // the change through the transaction returned by getTransaction.
        if (this.localId != 0) {
            AbstractTransaction tr = this.getTransaction();
            // update receives this object, the attribute name, the new value and the event kind
            // before the field changes, and commitStatement follows the assignment. If update
            // throws, super.setName is never reached and the name stays as it was.
            tr.update(this, "name", newName, "objectUpdated");
            super.setName(newName);
            tr.commitStatement();
        } else super.setName(newName);
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Retrieve the caption of this element.
  */
    public String getCaption() {
    try {
        // A string result comes back through decodeObject and is cast to String. The local path
        // reads the caption field without a superclass call.
        if ((coordinationState & 0x0004) != 0) {
            ClientMessenger messenger = getClientMessenger(8);
            String result = (String)messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        }
        return this.caption;
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Retrieve the description of this element.
  */
    public String getDescription() {
    try {
        if ((coordinationState & 0x0004) != 0) {
            // Same shape as getCaption: forward and cast the reply, or return the local field.
            ClientMessenger messenger = getClientMessenger(9);
            String result = (String)messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        }
        return this.description;
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Retrieve the "physical" facet of this object.
  */
    public ManagedSystemElement getPhysicalFacet() {
    try {
        if ((coordinationState & 0x0004) != 0) {
            // Unlike getPrimaryFacet, the local path asks the superclass rather than reading a
            // field.
            ClientMessenger messenger = getClientMessenger(11);
            ManagedSystemElement result = (ManagedSystemElement)messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        }
        return super.getPhysicalFacet();
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Retrieve the "primaryFacet" attribute.
  */
    public ManagedSystemElement getPrimaryFacet() {
    try {
        if ((coordinationState & 0x0004) != 0) {
            // Both facet getters cast the reply to ManagedSystemElement.
            ClientMessenger messenger = getClientMessenger(12);
            ManagedSystemElement result = (ManagedSystemElement)messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        }
        return this.primaryFacet;
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Produce a description of this object's status.
  */
    public String getStatusDescription() {
    try {
        if ((coordinationState & 0x0004) != 0) {
            // Forwarded callers get the description produced where the request is handled. Local
            // callers get the superclass result.
            ClientMessenger messenger = getClientMessenger(13);
            String result = (String)messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        }
        return super.getStatusDescription();
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Retrieve the element's component parts.
  * @return The element's parts.
  */
    public IdentitySet getSubelements() {
    try {
        if ((coordinationState & 0x0004) != 0) {
            ClientMessenger messenger = getClientMessenger(14);
            // The reply is cast to IdentitySet. On the local path the superclass supplies the set.
            IdentitySet result = (IdentitySet)messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        }
        return super.getSubelements();
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Get a group of {@linkplain #getSubelements() subelements} that are all of a specified class.
  * @param clazz The class to which to filter.
  * @return The list of subelements of the given class.
  */
    public Sequence getSubelements(Class clazz) {
    try {
        if ((coordinationState & 0x0004) != 0) {
            ClientMessenger messenger = getClientMessenger(15);
            // encodeClass places the Class argument in the request, the same call used by
            // addConfiguredPluginType and the two plugin lookups.
            messenger.encodeClass(clazz);
            Sequence result = (Sequence)messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        }
        return super.getSubelements(clazz);
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Get the element's facets.
  * @return The element's facets.
  */
    public IdentitySet getSubfacets() {
    try {
        if ((coordinationState & 0x0004) != 0) {
            // Shares the 0x0004 test and the IdentitySet cast with the no-argument getSubelements.
            ClientMessenger messenger = getClientMessenger(16);
            IdentitySet result = (IdentitySet)messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        }
        return super.getSubfacets();
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Retrieve the element of which this element is a part.
  */
    public ManagedSystemElement getSuperelement() {
    try {
        if ((coordinationState & 0x0004) != 0) {
            ClientMessenger messenger = getClientMessenger(17);
            ManagedSystemElement result = (ManagedSystemElement)messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        }
        // Local path returns the inherited superelement field as stored by setSuperelement or
        // decodeState.
        return this.superelement;
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Retrieve the "installed" attribute.
  */
    public boolean isInstalled() {
    try {
        if ((coordinationState & 0x0004) != 0) {
            ClientMessenger messenger = getClientMessenger(18);
            // Primitive boolean results use decodeBoolean on the reply.
            boolean result = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return result;
        }
        return this.installed;
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Refresh this object from the master and return the resulting event.
  */
    public TransactionEvent refreshMaster() {
    try {
        // This master operation uses only the 0x0004 test, unlike deleteMaster, purgeMaster and
        // storeMaster. A state with just 0x0008 set therefore refreshes on this instance.
        if ((coordinationState & 0x0004) != 0) {
            ClientMessenger messenger = getClientMessenger(19);
            // The event decoded from the reply is cast to TransactionEvent and returned as the
            // result.
            TransactionEvent result = (TransactionEvent)messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        }
        return super.refreshMaster();
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Determine whether this element represents the same thing as another.
  * @param obj The element to compare with.
  */
    public boolean representsSameThingAs(ManagedSystemElement obj) {
    try {
        if ((coordinationState & 0x0004) != 0) {
            ClientMessenger messenger = getClientMessenger(20);
            // The element being compared is sent as a coordinated object, and the boolean answer
            // comes back from the reply.
            messenger.encodeCoordinatedObject(obj);
            boolean result = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return result;
        }
        return super.representsSameThingAs(obj);
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Update "caption" attribute.
  */
    public void setCaption(java.lang.String newCaption) {
    try {
        if ((coordinationState & 0x0004) != 0) {
            ClientMessenger messenger = getClientMessenger(21);
            // The new caption is encoded as a string. No transaction call is made on this side.
            messenger.encodeString(newCaption);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        // Same transaction pattern as setName, except that the inherited field is assigned
        // directly instead of through a superclass setter.
        if (this.localId != 0) {
            AbstractTransaction tr = this.getTransaction();
            tr.update(this, "caption", newCaption, "objectUpdated");
            this.caption = newCaption;
            tr.commitStatement();
        } else this.caption = newCaption;
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Update "description" attribute.
  */
    public void setDescription(java.lang.String newDescription) {
    try {
        if ((coordinationState & 0x0004) != 0) {
            ClientMessenger messenger = getClientMessenger(22);
            // Same pattern as setCaption: the description is sent as a string, or logged and
            // assigned locally.
            messenger.encodeString(newDescription);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        if (this.localId != 0) {
            AbstractTransaction tr = this.getTransaction();
            tr.update(this, "description", newDescription, "objectUpdated");
            this.description = newDescription;
            tr.commitStatement();
        } else this.description = newDescription;
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Update "installed" attribute.
  */
    public void setInstalled(boolean newInstalled) {
    try {
        if ((coordinationState & 0x0004) != 0) {
            ClientMessenger messenger = getClientMessenger(23);
            // Boolean arguments use encodeBoolean, so the value travels as a primitive.
            messenger.encodeBoolean(newInstalled);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        if (this.localId != 0) {
            AbstractTransaction tr = this.getTransaction();
            // The boolean is boxed because update takes the value as an object. setAvailability
            // and setFileWriteTimestamp box with Integer and Long in the same way.
            tr.update(this, "installed", new java.lang.Boolean(newInstalled), "objectUpdated");
            this.installed = newInstalled;
            tr.commitStatement();
        } else this.installed = newInstalled;
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Update "primaryFacet" attribute.
  */
    public void setPrimaryFacet(ManagedSystemElement newPrimaryFacet) {
    try {
        if ((coordinationState & 0x0004) != 0) {
            ClientMessenger messenger = getClientMessenger(24);
            // The new facet is written as a coordinated object, matching how encodeState writes
            // this field.
            messenger.encodeCoordinatedObject(newPrimaryFacet);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        // updateParentField receives the attribute name and the new value and makes the change.
        // This method itself makes no localId test and no transaction calls, unlike the plain
        // attribute setters.
        this.updateParentField("primaryFacet", newPrimaryFacet);
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Update "superelement" attribute.
  */
    public void setSuperelement(ManagedSystemElement newSuperelement) {
    try {
        if ((coordinationState & 0x0004) != 0) {
            ClientMessenger messenger = getClientMessenger(25);
            messenger.encodeCoordinatedObject(newSuperelement);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        // Same handling as setPrimaryFacet, keyed by the "superelement" attribute name.
        this.updateParentField("superelement", newSuperelement);
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Retrieve the "availability" attribute.
  */
    public int getAvailability() {
    try {
        if ((coordinationState & 0x0004) != 0) {
            ClientMessenger messenger = getClientMessenger(26);
            // Integer results use decodeInteger, so the reply carries a primitive rather than an
            // object.
            int result = messenger.sendRequest().decodeInteger();
            messenger.free();
            return result;
        }
        return this.availability;
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Get the set of tasks bound to this object.
  */
    public IdentitySet getTasks() {
    try {
        if ((coordinationState & 0x0004) != 0) {
            ClientMessenger messenger = getClientMessenger(27);
            // The task set comes back from the reply as an IdentitySet, or from the superclass
            // locally.
            IdentitySet result = (IdentitySet)messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        }
        return super.getTasks();
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Retrieve the "inUse" attribute.
  */
    public boolean isInUse() {
    try {
        if ((coordinationState & 0x0004) != 0) {
            ClientMessenger messenger = getClientMessenger(28);
            // Local path returns the inUse field.
            boolean result = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return result;
        }
        return this.inUse;
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Update "availability" attribute.
  */
    public void setAvailability(int newAvailability) {
    try {
        if ((coordinationState & 0x0004) != 0) {
            ClientMessenger messenger = getClientMessenger(29);
            // The new value is encoded as an integer, the same call used for the execution number
            // in setUrlFrom.
            messenger.encodeInteger(newAvailability);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        if (this.localId != 0) {
            AbstractTransaction tr = this.getTransaction();
            // The boxed Integer is what the transaction records. For example, setAvailability(3)
            // logs Integer 3 under "availability" before the field becomes 3.
            tr.update(this, "availability", new java.lang.Integer(newAvailability), "objectUpdated");
            this.availability = newAvailability;
            tr.commitStatement();
        } else this.availability = newAvailability;
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Update "inUse" attribute.
  */
    public void setInUse(boolean newInUse) {
    try {
        if ((coordinationState & 0x0004) != 0) {
            ClientMessenger messenger = getClientMessenger(30);
            messenger.encodeBoolean(newInUse);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        if (this.localId != 0) {
            AbstractTransaction tr = this.getTransaction();
            // Same logging order as the other setters: record, assign, then commitStatement.
            tr.update(this, "inUse", new java.lang.Boolean(newInUse), "objectUpdated");
            this.inUse = newInUse;
            tr.commitStatement();
        } else this.inUse = newInUse;
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/**
  * @return The data directory of the node.
  */
    public String dataDirectory() {
    try {
        if ((coordinationState & 0x0004) != 0) {
            ClientMessenger messenger = getClientMessenger(31);
            // Path-style string results are cast from the reply object.
            String result = (String)messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        }
        return super.dataDirectory();
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Retrieve the installation root directory of the element.
  */
    public String getInstallRoot() {
    try {
        if ((coordinationState & 0x0004) != 0) {
            ClientMessenger messenger = getClientMessenger(32);
            String result = (String)messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        }
        // The local value comes from the superclass.
        return super.getInstallRoot();
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Retrieve the "productPart" attribute.
  */
    public boolean isProductPart() {
    try {
        if ((coordinationState & 0x0004) != 0) {
            ClientMessenger messenger = getClientMessenger(33);
            // Local path returns the productPart field.
            boolean result = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return result;
        }
        return this.productPart;
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Update "productPart" attribute.
  */
    public void setProductPart(boolean newProductPart) {
    try {
        if ((coordinationState & 0x0004) != 0) {
            ClientMessenger messenger = getClientMessenger(34);
            messenger.encodeBoolean(newProductPart);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        if (this.localId != 0) {
            AbstractTransaction tr = this.getTransaction();
            // With localId 0 the else branch assigns without any transaction, so such a change
            // leaves no update record.
            tr.update(this, "productPart", new java.lang.Boolean(newProductPart), "objectUpdated");
            this.productPart = newProductPart;
            tr.commitStatement();
        } else this.productPart = newProductPart;
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Update the "running" state and note the update.
  */
    public void setRunning(boolean newRunning) {
    try {
        if ((coordinationState & 0x0004) != 0) {
            ClientMessenger messenger = getClientMessenger(37);
            // The new running state travels as a boolean.
            messenger.encodeBoolean(newRunning);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        // The superclass changes the state first, then noteUpdate records the attribute name, the
        // boxed value and the event kind. There is no localId test, so noteUpdate runs for every
        // local call, including on objects whose localId is 0.
        super.setRunning(newRunning);
      this.noteUpdate("running", new java.lang.Boolean(newRunning), "objectUpdated");
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Add to the "configuredPluginTypes" relationship.
  * @param pluginClass The plugin type to add.
  */
    public void addConfiguredPluginType(Class pluginClass) {
    try {
        if ((coordinationState & 0x0004) != 0) {
            ClientMessenger messenger = getClientMessenger(38);
            // Only the plugin Class is sent. The local path adds it through the superclass, with
            // no transaction calls in this method.
            messenger.encodeClass(pluginClass);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        super.addConfiguredPluginType(pluginClass);
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Exec: Compute the plugins for this execution node.
  */
    public void computePlugins() {
    try {
        if ((coordinationState & 0x0004) != 0) {
            // Action methods such as this one take no arguments and return nothing, so they send a
            // bare request and discard the reply.
            ClientMessenger messenger = getClientMessenger(39);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        super.computePlugins();
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Exec: Write files that this execution node owns.
  */
    public void flushAllFiles() {
    try {
        if ((coordinationState & 0x0004) != 0) {
            // The local path hands file writing to the superclass.
            ClientMessenger messenger = getClientMessenger(40);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        super.flushAllFiles();
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Exec: Write files and launch.
  */
    public void flushAndLaunch() {
    try {
        if ((coordinationState & 0x0004) != 0) {
            // The combined flush-and-launch goes out as one forwarded request rather than as
            // separate flush and launch requests.
            ClientMessenger messenger = getClientMessenger(41);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        super.flushAndLaunch();
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Retrieve the "activeTraceControllers" collection.
  */
    public Sequence getActiveTraceControllers() {
    try {
        if ((coordinationState & 0x0004) != 0) {
            ClientMessenger messenger = getClientMessenger(42);
            // The reply is cast to Sequence. Locally the inherited field itself is returned, not a
            // copy made here.
            Sequence result = (Sequence)messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        }
        return this.activeTraceControllers;
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Retrieve the "configuredPluginTypes" collection.
  */
    public Sequence getConfiguredPluginTypes() {
    try {
        if ((coordinationState & 0x0004) != 0) {
            ClientMessenger messenger = getClientMessenger(43);
            // Same as getActiveTraceControllers, but for the configuredPluginTypes field that
            // addConfiguredPluginType extends.
            Sequence result = (Sequence)messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        }
        return this.configuredPluginTypes;
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Name of the database file.
  */
    public String getDatabaseFileName() {
    try {
        if ((coordinationState & 0x0004) != 0) {
            ClientMessenger messenger = getClientMessenger(44);
            // The file name comes from the reply or from the superclass.
            String result = (String)messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        }
        return super.getDatabaseFileName();
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Retrieve the "executionMode" attribute.
  */
    public String getExecutionMode() {
    try {
        if ((coordinationState & 0x0004) != 0) {
            ClientMessenger messenger = getClientMessenger(45);
            // Local path reads the field written by setExecutionMode through its superclass
            // setter.
            String result = (String)messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        }
        return this.executionMode;
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** File name prefix used by this node.
  */
    public String getFilePrefix() {
    try {
        if ((coordinationState & 0x0004) != 0) {
            ClientMessenger messenger = getClientMessenger(46);
            String result = (String)messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        }
        return super.getFilePrefix();
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Retrieve the "fileWriteTimestamp" attribute.
  */
    public long getFileWriteTimestamp() {
    try {
        if ((coordinationState & 0x0004) != 0) {
            ClientMessenger messenger = getClientMessenger(47);
            // Long results use decodeLong, matching encodeLong in setFileWriteTimestamp and
            // encodeState.
            long result = messenger.sendRequest().decodeLong();
            messenger.free();
            return result;
        }
        return this.fileWriteTimestamp;
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Retrieve the location at which this object joins a peer network.
  */
    public URL getJoinPeerUrl() {
    try {
        if ((coordinationState & 0x0004) != 0) {
            ClientMessenger messenger = getClientMessenger(48);
            // The URL comes back through decodeObject with a cast, because setters and encodeState
            // write URLs with encodeReference.
            URL result = (URL)messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        }
        return this.joinPeerUrl;
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Name of the log file.
  */
    public String getLogFileName() {
    try {
        if ((coordinationState & 0x0004) != 0) {
            ClientMessenger messenger = getClientMessenger(49);
            // Like the other file-name getters, the value comes from the reply or from the
            // superclass.
            String result = (String)messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        }
        return super.getLogFileName();
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Retrieve the "optimization" attribute.
  */
    public String getOptimization() {
    try {
        if ((coordinationState & 0x0004) != 0) {
            ClientMessenger messenger = getClientMessenger(50);
            String result = (String)messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        }
        // Local path returns the optimization field.
        return this.optimization;
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Get the plugin of the desired class, creating it if it does not exist.
  * @param pluginClass The class of the plugin.
  * @return The plugin of that class.
  */
    public Plugin getOrCreatePluginOfClass(Class pluginClass) {
    try {
        if ((coordinationState & 0x0004) != 0) {
            ClientMessenger messenger = getClientMessenger(51);
            // The plugin class is the only argument, and the reply object is cast to Plugin.
            messenger.encodeClass(pluginClass);
            Plugin result = (Plugin)messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        }
        return super.getOrCreatePluginOfClass(pluginClass);
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Get the plugin of the desired class.
  * @param pluginClass The class of the plugin.
  * @return The plugin of that class.
  */
    public Plugin getPluginOfClass(Class pluginClass) {
    try {
        if ((coordinationState & 0x0004) != 0) {
            ClientMessenger messenger = getClientMessenger(52);
            // The lookup uses the same encoding as getOrCreatePluginOfClass but passes a different
            // operation number.
            messenger.encodeClass(pluginClass);
            Plugin result = (Plugin)messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        }
        return super.getPluginOfClass(pluginClass);
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Retrieve a property of the specified name from this node.
  */
    public Object getProperty(String key) {
    try {
        if ((coordinationState & 0x0004) != 0) {
            ClientMessenger messenger = getClientMessenger(53);
            // The key is sent as a string. The value comes back as a plain Object with no cast, so
            // whatever type the reply decodes to reaches the caller.
            messenger.encodeString(key);
            Object result = messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        }
        return super.getProperty(key);
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Retrieve the "siblingName" attribute.
  */
    public String getSiblingName() {
    try {
        if ((coordinationState & 0x0004) != 0) {
            ClientMessenger messenger = getClientMessenger(54);
            String result = (String)messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        }
        // Local path returns the siblingName field.
        return this.siblingName;
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Snapshot file name.
  */
    public String getSnapshotFileName() {
    try {
        if ((coordinationState & 0x0004) != 0) {
            ClientMessenger messenger = getClientMessenger(55);
            String result = (String)messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        }
        // The snapshot file name comes from the reply or from the superclass.
        return super.getSnapshotFileName();
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/**
  * @return The spec file of this node.
  */
    public XosFile getSpecFile() {
    try {
        if ((coordinationState & 0x0004) != 0) {
            ClientMessenger messenger = getClientMessenger(56);
            // The reply object is cast to XosFile.
            XosFile result = (XosFile)messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        }
        return super.getSpecFile();
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/**
  * @return The name of the spec file of this node.
  */
    public String getSpecFileName() {
    try {
        if ((coordinationState & 0x0004) != 0) {
            ClientMessenger messenger = getClientMessenger(57);
            String result = (String)messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        }
        // The spec file name is returned as a plain string, separate from getSpecFile's XosFile.
        return super.getSpecFileName();
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Get the Node to which this element is associated.
  */
    public Node getSubject() {
    try {
        if ((coordinationState & 0x0004) != 0) {
            ClientMessenger messenger = getClientMessenger(58);
            // The associated Node is cast from the reply, or supplied by the superclass locally.
            Node result = (Node)messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        }
        return super.getSubject();
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Fetch the last bounds of the test shell.
  */
    public Rectangle getTestShellBounds() {
    try {
        if ((coordinationState & 0x0004) != 0) {
            ClientMessenger messenger = getClientMessenger(59);
            // The bounds are cast to java.awt.Rectangle. Locally the stored field itself is
            // returned.
            Rectangle result = (Rectangle)messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        }
        return this.testShellBounds;
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/**
  * @return The "url" attribute.
  */
    public URL getUrl() {
    try {
        if ((coordinationState & 0x0004) != 0) {
            ClientMessenger messenger = getClientMessenger(60);
            // Local path returns the url field.
            URL result = (URL)messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        }
        return this.url;
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Indicates whether the database should be flushed on start.
  */
    public boolean isDatabaseFlushedOnStart() {
    try {
        if ((coordinationState & 0x0004) != 0) {
            ClientMessenger messenger = getClientMessenger(61);
            // Local path returns the stored flag.
            boolean result = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return result;
        }
        return this.databaseFlushedOnStart;
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Determine if this node is a directory server.
  */
    public boolean isDirectoryServer() {
    try {
        if ((coordinationState & 0x0004) != 0) {
            ClientMessenger messenger = getClientMessenger(62);
            // Unlike the plain boolean fields, the local answer comes from the superclass.
            boolean result = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return result;
        }
        return super.isDirectoryServer();
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Fetch the event monitor enabled flag.
  */
    public boolean isEventMonitorEnabled() {
    try {
        if ((coordinationState & 0x0004) != 0) {
            ClientMessenger messenger = getClientMessenger(63);
            // Local path returns the eventMonitorEnabled field.
            boolean result = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return result;
        }
        return this.eventMonitorEnabled;
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Determine whether this node is in debug mode.
  */
    public boolean isInDebugMode() {
    try {
        if ((coordinationState & 0x0004) != 0) {
            ClientMessenger messenger = getClientMessenger(64);
            // The debug-mode answer comes from the superclass on the local path.
            boolean result = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return result;
        }
        return super.isInDebugMode();
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Fetch the "testShellOpened" attribute.
  */
    public boolean isTestShellOpened() {
    try {
        if ((coordinationState & 0x0004) != 0) {
            ClientMessenger messenger = getClientMessenger(65);
            // Local path returns the testShellOpened field.
            boolean result = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return result;
        }
        return this.testShellOpened;
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Indicates whether to use the new database.
  */
    public boolean isUseNewDb() {
    try {
        if ((coordinationState & 0x0004) != 0) {
            ClientMessenger messenger = getClientMessenger(66);
            // Local path returns the useNewDb field.
            boolean result = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return result;
        }
        return this.useNewDb;
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Exec: Launch this node.
  */
    public void launch() {
    try {
        if ((coordinationState & 0x0004) != 0) {
            // Launch sends a bare request. The caller learns of failure only through an exception
            // passed on by rethrowUnchecked.
            ClientMessenger messenger = getClientMessenger(67);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        super.launch();
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Exec: Launch this node with the debugger.
  */
    public void launchDebugger() {
    try {
        if ((coordinationState & 0x0004) != 0) {
            // Same shape as launch, with its own operation number.
            ClientMessenger messenger = getClientMessenger(68);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        super.launchDebugger();
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/**
  * @return An iterator of plugins associated with this node.
  */
    public Iterator pluginIterator() {
    try {
        if ((coordinationState & 0x0004) != 0) {
            ClientMessenger messenger = getClientMessenger(69);
            // The reply is cast to Iterator, so a forwarded caller iterates whatever object the
            // reply decodes to, not this instance's local plugins.
            Iterator result = (Iterator)messenger.sendRequest().decodeObject();
            messenger.free();
            return result;
        }
        return super.pluginIterator();
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Exec: Schedule an update of the node's files.
  */
    public void scheduleFileUpdate() {
    try {
        if ((coordinationState & 0x0004) != 0) {
            // Scheduling goes out as a bare request with no result.
            ClientMessenger messenger = getClientMessenger(70);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        super.scheduleFileUpdate();
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Update "activeTraceControllers" collection.
  * @param newActiveTraceControllers The new values to be included within that collection.
  */
    public void setActiveTraceControllers(Sequence newActiveTraceControllers) {
    try {
        if ((coordinationState & 0x0004) != 0) {
            ClientMessenger messenger = getClientMessenger(71);
            // Collections are written with encodeCollection, the same call encodeState uses for
            // this field.
            messenger.encodeCollection(newActiveTraceControllers);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        if (this.localId != 0) {
            AbstractTransaction tr = this.getTransaction();
            // The whole new Sequence is logged as one update value. The superclass setter, not a
            // direct assignment, then stores it.
            tr.update(this, "activeTraceControllers", newActiveTraceControllers, "objectUpdated");
            super.setActiveTraceControllers(newActiveTraceControllers);
            tr.commitStatement();
        } else super.setActiveTraceControllers(newActiveTraceControllers);
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Update "databaseFlushedOnStart" attribute.
  */
    public void setDatabaseFlushedOnStart(boolean newDatabaseFlushedOnStart) {
    try {
        if ((coordinationState & 0x0004) != 0) {
            ClientMessenger messenger = getClientMessenger(72);
            messenger.encodeBoolean(newDatabaseFlushedOnStart);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        if (this.localId != 0) {
            AbstractTransaction tr = this.getTransaction();
            // The value is logged as a boxed Boolean, and the superclass setter performs the
            // assignment between update and commitStatement.
            tr.update(this, "databaseFlushedOnStart", new java.lang.Boolean(newDatabaseFlushedOnStart), "objectUpdated");
            super.setDatabaseFlushedOnStart(newDatabaseFlushedOnStart);
            tr.commitStatement();
        } else super.setDatabaseFlushedOnStart(newDatabaseFlushedOnStart);
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Update "eventMonitorEnabled" attribute.
  * @param newEventMonitorEnabled The new value to be applied.
  */
    public void setEventMonitorEnabled(boolean newEventMonitorEnabled) {
    try {
        if ((coordinationState & 0x0004) != 0) {
            ClientMessenger messenger = getClientMessenger(73);
            messenger.encodeBoolean(newEventMonitorEnabled);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        if (this.localId != 0) {
            AbstractTransaction tr = this.getTransaction();
            // Same pattern as setDatabaseFlushedOnStart, under the "eventMonitorEnabled" attribute
            // name.
            tr.update(this, "eventMonitorEnabled", new java.lang.Boolean(newEventMonitorEnabled), "objectUpdated");
            super.setEventMonitorEnabled(newEventMonitorEnabled);
            tr.commitStatement();
        } else super.setEventMonitorEnabled(newEventMonitorEnabled);
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Update "executionMode" attribute.
  */
    public void setExecutionMode(java.lang.String newExecutionMode) {
    try {
        if ((coordinationState & 0x0004) != 0) {
            ClientMessenger messenger = getClientMessenger(74);
            messenger.encodeString(newExecutionMode);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        if (this.localId != 0) {
            AbstractTransaction tr = this.getTransaction();
            // String values are logged as is, with no boxing needed.
            tr.update(this, "executionMode", newExecutionMode, "objectUpdated");
            super.setExecutionMode(newExecutionMode);
            tr.commitStatement();
        } else super.setExecutionMode(newExecutionMode);
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Update "fileWriteTimestamp" attribute.
  */
    public void setFileWriteTimestamp(long newFileWriteTimestamp) {
    try {
        if ((coordinationState & 0x0004) != 0) {
            ClientMessenger messenger = getClientMessenger(75);
            messenger.encodeLong(newFileWriteTimestamp);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        if (this.localId != 0) {
            AbstractTransaction tr = this.getTransaction();
            // The long is boxed as a Long for update. For example, a timestamp of 5000 is logged
            // as Long 5000 before the field is set.
            tr.update(this, "fileWriteTimestamp", new java.lang.Long(newFileWriteTimestamp), "objectUpdated");
            this.fileWriteTimestamp = newFileWriteTimestamp;
            tr.commitStatement();
        } else this.fileWriteTimestamp = newFileWriteTimestamp;
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Update "joinPeerUrl" attribute.
  */
    public void setJoinPeerUrl(URL newJoinPeerUrl) {
    try {
        if ((coordinationState & 0x0004) != 0) {
            ClientMessenger messenger = getClientMessenger(76);
            // URL arguments are written with encodeReference rather than encodeString, as in
            // encodeState.
            messenger.encodeReference(newJoinPeerUrl);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        if (this.localId != 0) {
            AbstractTransaction tr = this.getTransaction();
            // This is the logged counterpart of simplySetJoinPeerUrl.
            tr.update(this, "joinPeerUrl", newJoinPeerUrl, "objectUpdated");
            super.setJoinPeerUrl(newJoinPeerUrl);
            tr.commitStatement();
        } else super.setJoinPeerUrl(newJoinPeerUrl);
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Update "optimization" attribute.
  */
    public void setOptimization(java.lang.String newOptimization) {
    try {
        if ((coordinationState & 0x0004) != 0) {
            ClientMessenger messenger = getClientMessenger(77);
            messenger.encodeString(newOptimization);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        if (this.localId != 0) {
            AbstractTransaction tr = this.getTransaction();
            // Logged under "optimization" before the superclass stores the value.
            tr.update(this, "optimization", newOptimization, "objectUpdated");
            super.setOptimization(newOptimization);
            tr.commitStatement();
        } else super.setOptimization(newOptimization);
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Set the value for a particular property within this node.
  */
    public void setProperty(String key, Object value) {
    try {
        if ((coordinationState & 0x0004) != 0) {
            ClientMessenger messenger = getClientMessenger(78);
            // The key is encoded first as a string, then the value by reference. Locally the
            // superclass stores the pair, with no localId test or transaction call in this method.
            messenger.encodeString(key);
            messenger.encodeReference(value);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        super.setProperty(key, value);
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Update "siblingName" attribute.
  * @param newSiblingName The new value to be applied to the attribute.
  */
    public void setSiblingName(java.lang.String newSiblingName) {
    try {
        if ((coordinationState & 0x0004) != 0) {
            ClientMessenger messenger = getClientMessenger(79);
            messenger.encodeString(newSiblingName);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        if (this.localId != 0) {
            AbstractTransaction tr = this.getTransaction();
            // Same logging order as the other string setters.
            tr.update(this, "siblingName", newSiblingName, "objectUpdated");
            super.setSiblingName(newSiblingName);
            tr.commitStatement();
        } else super.setSiblingName(newSiblingName);
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Set the bounds in which the test shell should appear when opened.
  */
    public void setTestShellBounds(Rectangle newTestShellBounds) {
    try {
        if ((coordinationState & 0x0004) != 0) {
            ClientMessenger messenger = getClientMessenger(80);
            // The Rectangle is sent by reference. Locally it is logged under "testShellBounds" and
            // then stored by the superclass.
            messenger.encodeReference(newTestShellBounds);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        if (this.localId != 0) {
            AbstractTransaction tr = this.getTransaction();
            tr.update(this, "testShellBounds", newTestShellBounds, "objectUpdated");
            super.setTestShellBounds(newTestShellBounds);
            tr.commitStatement();
        } else super.setTestShellBounds(newTestShellBounds);
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Set the flag indicating that the test shell was opened.
  */
    public void setTestShellOpened(boolean newTestShellOpened) {
    try {
        if ((coordinationState & 0x0004) != 0) {
            ClientMessenger messenger = getClientMessenger(81);
            messenger.encodeBoolean(newTestShellOpened);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        if (this.localId != 0) {
            AbstractTransaction tr = this.getTransaction();
            // The flag is boxed for the transaction record before the superclass stores it.
            tr.update(this, "testShellOpened", new java.lang.Boolean(newTestShellOpened), "objectUpdated");
            super.setTestShellOpened(newTestShellOpened);
            tr.commitStatement();
        } else super.setTestShellOpened(newTestShellOpened);
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Update "url" attribute.
  */
    public void setUrl(URL newUrl) {
    try {
        if ((coordinationState & 0x0004) != 0) {
            ClientMessenger messenger = getClientMessenger(82);
            // Same reference encoding as setJoinPeerUrl.
            messenger.encodeReference(newUrl);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        if (this.localId != 0) {
            AbstractTransaction tr = this.getTransaction();
            tr.update(this, "url", newUrl, "objectUpdated");
            super.setUrl(newUrl);
            tr.commitStatement();
        } else super.setUrl(newUrl);
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Set the url from a locus name and an execution number.
  * @param siblingLocusName The locus name.
  * @param executionNumber The execution number.
  */
    public void setUrlFrom(String siblingLocusName, int executionNumber) {
    try {
        if ((coordinationState & 0x0004) != 0) {
            ClientMessenger messenger = getClientMessenger(83);
            // Two arguments in declaration order: the locus name as a string, then the execution
            // number as an integer. Locally the superclass derives the URL, and this override adds
            // no transaction logging.
            messenger.encodeString(siblingLocusName);
            messenger.encodeInteger(executionNumber);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        super.setUrlFrom(siblingLocusName, executionNumber);
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Update "useNewDb" attribute.
  */
    public void setUseNewDb(boolean newUseNewDb) {
    try {
        if ((coordinationState & 0x0004) != 0) {
            ClientMessenger messenger = getClientMessenger(84);
            messenger.encodeBoolean(newUseNewDb);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        if (this.localId != 0) {
            AbstractTransaction tr = this.getTransaction();
            // The field is assigned directly here, unlike setDatabaseFlushedOnStart, which goes
            // through a superclass setter.
            tr.update(this, "useNewDb", new java.lang.Boolean(newUseNewDb), "objectUpdated");
            this.useNewDb = newUseNewDb;
            tr.commitStatement();
        } else this.useNewDb = newUseNewDb;
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Shut down this node.
  */
    public void shutdown() {
    try {
        if ((coordinationState & 0x0004) != 0) {
            // Shutdown is a bare request with no result.
            ClientMessenger messenger = getClientMessenger(85);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        super.shutdown();
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Set the join peer URL value without logging the change to a transaction.
  * @param u The new URL.
  */
    public void simplySetJoinPeerUrl(URL u) {
    try {
        if ((coordinationState & 0x0004) != 0) {
            ClientMessenger messenger = getClientMessenger(86);
            messenger.encodeReference(u);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        // Unlike setJoinPeerUrl, this delegates straight to the superclass with no localId test
        // and no tr.update, so no transaction entry is made here.
        super.simplySetJoinPeerUrl(u);
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Exec: Stop this node.
  */
    public void stop() {
    try {
        if ((coordinationState & 0x0004) != 0) {
            // Stop sends a bare request, like launch and shutdown.
            ClientMessenger messenger = getClientMessenger(87);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        super.stop();
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Synchronize this object with the underlying spec file.
  */
    public void synchronizeWithSpecFile() {
    try {
        if ((coordinationState & 0x0004) != 0) {
            // Synchronization with the spec file goes out as a bare request.
            ClientMessenger messenger = getClientMessenger(88);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        super.synchronizeWithSpecFile();
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Update this node from a node spec.
  * @param nodeSpec The spec from which to update.
  */
    public void updateFrom(NodeSpec nodeSpec) {
    try {
        if ((coordinationState & 0x0004) != 0) {
            ClientMessenger messenger = getClientMessenger(89);
            // The NodeSpec is written as a coordinated object. Locally the superclass applies it.
            messenger.encodeCoordinatedObject(nodeSpec);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        super.updateFrom(nodeSpec);
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Write the spec file of the execution node.
  */
    public void writeSpecFile() {
    try {
        if ((coordinationState & 0x0004) != 0) {
            // The no-argument writeSpecFile and the flagged form use different operation numbers.
            ClientMessenger messenger = getClientMessenger(90);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        super.writeSpecFile();
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Write the spec file of the execution node.
  * @param check Flag passed on to the spec file writer.
  */
    public void writeSpecFile(boolean check) {
    try {
        if ((coordinationState & 0x0004) != 0) {
            ClientMessenger messenger = getClientMessenger(91);
            // The check flag is encoded as a boolean and handed unchanged to the superclass
            // locally.
            messenger.encodeBoolean(check);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        super.writeSpecFile(check);
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Export proxy: Update "spec" attribute.
  */
    public void setSpec(TestNode newSpec) {
    try {
        if ((coordinationState & 0x0004) != 0) {
            ClientMessenger messenger = getClientMessenger(92);
            // setSpec is the one method named in getExportDescriptors, and its TestNode parameter
            // matches the descriptor listed there.
            messenger.encodeCoordinatedObject(newSpec);
            messenger.sendRequest();
            messenger.free();
            return;
        }
        if (this.localId != 0) {
            AbstractTransaction tr = this.getTransaction();
            // Logged under "spec" and stored through the superclass setter, like the other logged
            // attributes.
            tr.update(this, "spec", newSpec, "objectUpdated");
            super.setSpec(newSpec);
            tr.commitStatement();
        } else super.setSpec(newSpec);
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

/** Encode the object to a transport interface.
  * @param target The interface by which to encode the object.
  */
  public void encodeState(TransportOutputStream target) {
    // Writes coordinationState first, as a short, and then every persistent field in a fixed
    // order. decodeState reads them back in the same order, so adding, removing or reordering a
    // field here needs the matching change there, or later values land in the wrong fields.
    target.encodeShort(coordinationState);
    // Strings go out with encodeString but come back through decodeObject with a String cast.
    target.encodeString(name);
    target.encodeString(description);
    target.encodeString(caption);
    target.encodeBoolean(installed);
    target.encodeCoordinatedObject(superelement);
    // Set and sequence fields are written with encodeCollection and read back as objects cast to
    // IdentitySet or Sequence.
    target.encodeCollection(subelements);
    target.encodeCoordinatedObject(primaryFacet);
    target.encodeCollection(subfacets);
    target.encodeInteger(availability);
    target.encodeBoolean(inUse);
    target.encodeCollection(tasks);
    target.encodeBoolean(productPart);
    // URL fields use encodeReference on this side and decodeObject with a URL cast on the other.
    target.encodeReference(url);
    target.encodeCollection(configuredPluginTypes);
    target.encodeCollection(activeTraceControllers);
    target.encodeBoolean(databaseFlushedOnStart);
    target.encodeBoolean(testShellOpened);
    target.encodeBoolean(eventMonitorEnabled);
    target.encodeBoolean(useNewDb);
    target.encodeReference(joinPeerUrl);
    target.encodeString(siblingName);
    // The properties table uses encodeHashtable and is read back as an object cast to Hashtable.
    target.encodeHashtable(properties);
    target.encodeReference(testShellBounds);
    target.encodeString(executionMode);
    target.encodeString(optimization);
    // The only long field, written with encodeLong and read with decodeLong.
    target.encodeLong(fileWriteTimestamp);
    // The spec is the last value written, as a coordinated object, and decodeState casts it back
    // to TestNode.
    target.encodeCoordinatedObject(spec);
  }

/** Decode the object from a transport interface.
  * @param source The interface by which to decode the object.
  */
  public void decodeState(TransportInputStream source) {
    // coordinationState is restored from the stream as well. For example, if the sender's state
    // had 0x0004 set, this instance forwards its accessors after decoding.
    coordinationState = source.decodeShort();
    // Object-valued fields are cast to their field types. A mismatch raises ClassCastException,
    // and since decodeState has no try block it propagates directly.
    name = (String)source.decodeObject();
    description = (String)source.decodeObject();
    caption = (String)source.decodeObject();
    installed = source.decodeBoolean();
    superelement = (ManagedSystemElement)source.decodeObject();
    subelements = (IdentitySet)source.decodeObject();
    primaryFacet = (ManagedSystemElement)source.decodeObject();
    subfacets = (IdentitySet)source.decodeObject();
    // Primitive fields use the matching primitive decoders, with no casts.
    availability = source.decodeInteger();
    inUse = source.decodeBoolean();
    tasks = (IdentitySet)source.decodeObject();
    productPart = source.decodeBoolean();
    url = (URL)source.decodeObject();
    configuredPluginTypes = (Sequence)source.decodeObject();
    activeTraceControllers = (Sequence)source.decodeObject();
    databaseFlushedOnStart = source.decodeBoolean();
    testShellOpened = source.decodeBoolean();
    eventMonitorEnabled = source.decodeBoolean();
    useNewDb = source.decodeBoolean();
    joinPeerUrl = (URL)source.decodeObject();
    siblingName = (String)source.decodeObject();
    // A wrong stream order would surface here as a ClassCastException when a non-Hashtable lands
    // in properties.
    properties = (Hashtable)source.decodeObject();
    testShellBounds = (Rectangle)source.decodeObject();
    executionMode = (String)source.decodeObject();
    optimization = (String)source.decodeObject();
    fileWriteTimestamp = source.decodeLong();
    // Reads the final value written by encodeState, so after this line the stream position is past
    // this object's state.
    spec = (TestNode)source.decodeObject();
  }

/** This object is coordinated.
  */
    public boolean isCoordinated() {
      // Returns true regardless of coordinationState.
      return true;
    }

/** Copy data fields from one object to this one.
  * @param source The object from which data is copied.
  */
    public void copyFrom(CoordinatedObject source) {
        // The cast requires source to be an ExecutionNodeX. Any other CoordinatedObject raises
        // ClassCastException on this first line, before any field changes. coordinationState is
        // not copied, so this instance keeps its own forwarding behavior.
        this.name = ((ExecutionNodeX)source).name;
        this.description = ((ExecutionNodeX)source).description;
        this.caption = ((ExecutionNodeX)source).caption;
        this.installed = ((ExecutionNodeX)source).installed;
        this.superelement = ((ExecutionNodeX)source).superelement;
        // Collections and other objects are assigned by reference, so both instances end up
        // sharing the same subelements, subfacets, tasks, plugin types, trace controllers and
        // properties objects.
        this.subelements = ((ExecutionNodeX)source).subelements;
        this.primaryFacet = ((ExecutionNodeX)source).primaryFacet;
        this.subfacets = ((ExecutionNodeX)source).subfacets;
        this.availability = ((ExecutionNodeX)source).availability;
        this.inUse = ((ExecutionNodeX)source).inUse;
        this.tasks = ((ExecutionNodeX)source).tasks;
        this.productPart = ((ExecutionNodeX)source).productPart;
        this.url = ((ExecutionNodeX)source).url;
        this.configuredPluginTypes = ((ExecutionNodeX)source).configuredPluginTypes;
        this.activeTraceControllers = ((ExecutionNodeX)source).activeTraceControllers;
        this.databaseFlushedOnStart = ((ExecutionNodeX)source).databaseFlushedOnStart;
        this.testShellOpened = ((ExecutionNodeX)source).testShellOpened;
        this.eventMonitorEnabled = ((ExecutionNodeX)source).eventMonitorEnabled;
        this.useNewDb = ((ExecutionNodeX)source).useNewDb;
        this.joinPeerUrl = ((ExecutionNodeX)source).joinPeerUrl;
        this.siblingName = ((ExecutionNodeX)source).siblingName;
        this.properties = ((ExecutionNodeX)source).properties;
        this.testShellBounds = ((ExecutionNodeX)source).testShellBounds;
        this.executionMode = ((ExecutionNodeX)source).executionMode;
        this.optimization = ((ExecutionNodeX)source).optimization;
        this.fileWriteTimestamp = ((ExecutionNodeX)source).fileWriteTimestamp;
        // The copied fields match the fields in encodeState, apart from coordinationState.
        this.spec = ((ExecutionNodeX)source).spec;
    }

/**
  * @return An array of method names and type descriptors.
  */
  static public String[] getExportDescriptors() {
    // The array holds pairs: a method name followed by its JVM type descriptor in the
    // Lpackage/Class; form. Here that is setSpec with TestNode, which matches setSpec's parameter
    // type. One export fills both slots, and each further export would need two more.
    String[] result = new String[2];
    result[0] = "setSpec";
    result[1] = "Lcom/solvino/coordinator/tif/TestNode;";
    return result;
  }

/** Rethrow any throwable unchanged without declaring it.
  */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    // The type parameter T is inferred as RuntimeException at each call site, so the compiler
    // accepts throwing a checked Throwable here without a throws clause. The throwable leaves as
    // is, neither wrapped nor unwrapped. The cast is unchecked and erased, so it cannot fail at
    // run time. The method never returns normally. Its RuntimeException return type only lets
    // callers write "throw rethrowUnchecked(t)", so the compiler treats each catch block as ending the
    // method, and methods with a return value still compile.
    throw (T) thrown;
  }

}
