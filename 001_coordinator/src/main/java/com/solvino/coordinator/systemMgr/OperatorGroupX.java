package com.solvino.coordinator.systemMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;

/**
 * Coordinated form of OperatorGroup. When the relevant coordinationState bits
 * are set, each call is forwarded through a ClientMessenger instead of being
 * handled locally.
 */
public class OperatorGroupX extends OperatorGroup {
/**
 * Immediately permanently delete the local copy (primary or backup) of the
 * group it represents.
 */

public void deleteMaster() {if ((coordinationState & (4 | 8)) != 0) {ClientMessenger messenger = getClientMessenger(0); messenger.sendRequest(); messenger.free(); } else super.deleteMaster();

}
/**
 * Ensure that the associated group will process no further resource
 * commits.
 */

public void disableResourceCommits() {if ((coordinationState & (4 | 8)) != 0) {ClientMessenger messenger = getClientMessenger(1); messenger.sendRequest(); messenger.free(); } else super.disableResourceCommits();

}
/**
 * Get the objects matching the specified query.
 *
 * @param query The query string.
 * @param reference The Filter containing information to compare to other
 * objects.
 * @returns a Sequence.
 */

public com.solvino.coordinator.utilities.Sequence performQuery(String query, com.solvino.coordinator.queryMgr.Filter reference) {if ((coordinationState & (4 | 8)) != 0) {ClientMessenger messenger = getClientMessenger(2); messenger.encodeString(query); messenger.encodeCoordinatedObject(reference); Object result = messenger.sendRequest().decodeObject(); messenger.free(); return ((com.solvino.coordinator.utilities.Sequence) result);} else return super.performQuery(query, reference);

}
/**
 * Purge the local copy (primary or backup) of the group it represents.
 */

public void purgeMaster() {if ((coordinationState & (4 | 8)) != 0) {ClientMessenger messenger = getClientMessenger(3); messenger.sendRequest(); messenger.free(); } else super.purgeMaster();

}
/**
 * Store a master copy of the group it represents on persistent media.
 *
 * @returns true if no error has occurred.
 */

public boolean storeMaster() {if ((coordinationState & (4 | 8)) != 0) {ClientMessenger messenger = getClientMessenger(4); boolean result = messenger.sendRequest().decodeBoolean(); messenger.free(); return result;} else return super.storeMaster();

}
/**
 * Store a master copy of the group it represents in the specified
 * database.
 *
 * @param connection A DatabaseConnection for the database to store the group's
 * information.
 * @returns true if no error occured.
 */

public boolean storeMaster(com.solvino.coordinator.databaseMgr.DatabaseConnection connection) {if ((coordinationState & (4 | 8)) != 0) {ClientMessenger messenger = getClientMessenger(5); messenger.encodeCoordinatedObject(connection); boolean result = messenger.sendRequest().decodeBoolean(); messenger.free(); return result;} else return super.storeMaster(connection);

}
/**
 * Get the string identifying the group.
 */

public String privateGetName() {if ((coordinationState & 4) != 0) {ClientMessenger messenger = getClientMessenger(6); Object result = messenger.sendRequest().decodeObject(); messenger.free(); return ((String) result);} else return name;

}
/**
 * Set the string identifying the group.
 */

public void setName(String name) {if ((coordinationState & 4) != 0) {ClientMessenger messenger = getClientMessenger(7); messenger.encodeString(name); messenger.sendRequest(); messenger.free(); } else if (localId != 0) {AbstractTransaction activeTransaction = getTransaction(); activeTransaction.update(this, "name", name, "objectUpdated"); this.name = name; activeTransaction.commitStatement();} else this.name = name;

}
/**
 * Get a descriptive name for the group intended for casual viewing.
 */

public String getCaption() {if ((coordinationState & 4) != 0) {ClientMessenger messenger = getClientMessenger(8); Object result = messenger.sendRequest().decodeObject(); messenger.free(); return ((String) result);} else return caption;

}
/**
 * Get a short description of the group's function.
 */

public String getDescription() {if ((coordinationState & 4) != 0) {ClientMessenger messenger = getClientMessenger(9); Object result = messenger.sendRequest().decodeObject(); messenger.free(); return ((String) result);} else return description;

}
/**
 * Get the component that implements the group.
 */

public ManagedSystemElement getPhysicalFacet() {if ((coordinationState & 4) != 0) {ClientMessenger messenger = getClientMessenger(11); Object result = messenger.sendRequest().decodeObject(); messenger.free(); return ((ManagedSystemElement) result);} else return super.getPhysicalFacet();

}
/**
 * Get the primary facet of the group, if any.
 */

public ManagedSystemElement getPrimaryFacet() {if ((coordinationState & 4) != 0) {ClientMessenger messenger = getClientMessenger(12); Object result = messenger.sendRequest().decodeObject(); messenger.free(); return ((ManagedSystemElement) result);} else return primaryFacet;

}
/**
 * Get a description of the group's status.
 */

public String getStatusDescription() {if ((coordinationState & 4) != 0) {ClientMessenger messenger = getClientMessenger(13); Object result = messenger.sendRequest().decodeObject(); messenger.free(); return ((String) result);} else return super.getStatusDescription();

}
/**
 * Get all direct subelements of the group, in any order.
 */

public com.solvino.coordinator.utilities.IdentitySet getSubelements() {if ((coordinationState & 4) != 0) {ClientMessenger messenger = getClientMessenger(14); Object result = messenger.sendRequest().decodeObject(); messenger.free(); return ((com.solvino.coordinator.utilities.IdentitySet) result);} else return super.getSubelements();

}
/**
 * Get all direct subelements of the group of the specified type.
 *
 * @param type A Class.
 * @returns a Sequence.
 */

public com.solvino.coordinator.utilities.Sequence getSubelements(Class type) {if ((coordinationState & 4) != 0) {ClientMessenger messenger = getClientMessenger(15); messenger.encodeClass(type); Object result = messenger.sendRequest().decodeObject(); messenger.free(); return ((com.solvino.coordinator.utilities.Sequence) result);} else return super.getSubelements(type);

}
/**
 * Get all subfacets of the group.
 */

public com.solvino.coordinator.utilities.IdentitySet getSubfacets() {if ((coordinationState & 4) != 0) {ClientMessenger messenger = getClientMessenger(16); Object result = messenger.sendRequest().decodeObject(); messenger.free(); return ((com.solvino.coordinator.utilities.IdentitySet) result);} else return super.getSubfacets();

}
/**
 * Get the element that directly owns the group, if any.
 */

public ManagedSystemElement getSuperelement() {if ((coordinationState & 4) != 0) {ClientMessenger messenger = getClientMessenger(17); Object result = messenger.sendRequest().decodeObject(); messenger.free(); return ((ManagedSystemElement) result);} else return superelement;

}
/**
 * Returns a value of true if the group is installed in its superelement.
 */

public boolean isInstalled() {if ((coordinationState & 4) != 0) {ClientMessenger messenger = getClientMessenger(18); boolean result = messenger.sendRequest().decodeBoolean(); messenger.free(); return result;} else return installed;

}
/**
 * Provide the backup of the group with the opportunity to update its state
 * to match the master group's current state.
 *
 * @returns the resulting TransactionEvent, or null.
 */

public com.solvino.coordinator.transactionMgr.TransactionEvent refreshMaster() {if ((coordinationState & 4) != 0) {ClientMessenger messenger = getClientMessenger(19); Object result = messenger.sendRequest().decodeObject(); messenger.free(); return ((com.solvino.coordinator.transactionMgr.TransactionEvent) result);} else return super.refreshMaster();

}
/**
 * Return a value of true if representation identifies the same group.
 */

public boolean representsSameThingAs(ManagedSystemElement representation) {if ((coordinationState & 4) != 0) {ClientMessenger messenger = getClientMessenger(20); messenger.encodeCoordinatedObject(representation); boolean result = messenger.sendRequest().decodeBoolean(); messenger.free(); return result;} else return super.representsSameThingAs(representation);

}
/**
 * Set the text caption for a group.
 */

public void setCaption(String caption) {if ((coordinationState & 4) != 0) {ClientMessenger messenger = getClientMessenger(21); messenger.encodeString(caption); messenger.sendRequest(); messenger.free(); } else if (localId != 0) {AbstractTransaction activeTransaction = getTransaction(); activeTransaction.update(this, "caption", caption, "objectUpdated"); this.caption = caption; activeTransaction.commitStatement();} else this.caption = caption;

}
/**
 * Set the description of the group. The value is intended for human viewing.
 */

public void setDescription(String description) {if ((coordinationState & 4) != 0) {ClientMessenger messenger = getClientMessenger(22); messenger.encodeString(description); messenger.sendRequest(); messenger.free(); } else if (localId != 0) {AbstractTransaction activeTransaction = getTransaction(); activeTransaction.update(this, "description", description, "objectUpdated"); this.description = description; activeTransaction.commitStatement();} else this.description = description;

}
/**
 * Set whether the group is installed in its superelement.
 */

public void setInstalled(boolean installed) {if ((coordinationState & 4) != 0) {ClientMessenger messenger = getClientMessenger(23); messenger.encodeBoolean(installed); messenger.sendRequest(); messenger.free(); } else if (localId != 0) {AbstractTransaction activeTransaction = getTransaction(); activeTransaction.update(this, "installed", new Boolean(installed), "objectUpdated"); this.installed = installed; activeTransaction.commitStatement();} else this.installed = installed;

}
/**
 * Specify the primary facet of the group.
 */

public void setPrimaryFacet(ManagedSystemElement facet) {if ((coordinationState & 4) != 0) {ClientMessenger messenger = getClientMessenger(24); messenger.encodeCoordinatedObject(facet); messenger.sendRequest(); messenger.free(); } else updateParentField("primaryFacet", facet);

}
/**
 * Specify the element that directly owns the group.
 */

public void setSuperelement(ManagedSystemElement superelement) {if ((coordinationState & 4) != 0) {ClientMessenger messenger = getClientMessenger(25); messenger.encodeCoordinatedObject(superelement); messenger.sendRequest(); messenger.free(); } else updateParentField("superelement", superelement);

}
/**
 * Get the availability of the group.
 */

public int getAvailability() {if ((coordinationState & 4) != 0) {ClientMessenger messenger = getClientMessenger(26); int result = messenger.sendRequest().decodeInteger(); messenger.free(); return result;} else return availability;

}
/**
 * Get the tasks of the group.
 */

public com.solvino.coordinator.utilities.IdentitySet getTasks() {if ((coordinationState & 4) != 0) {ClientMessenger messenger = getClientMessenger(27); Object result = messenger.sendRequest().decodeObject(); messenger.free(); return ((com.solvino.coordinator.utilities.IdentitySet) result);} else return super.getTasks();

}
/**
 * If true, the group is now in use.
 */

public boolean isInUse() {if ((coordinationState & 4) != 0) {ClientMessenger messenger = getClientMessenger(28); boolean result = messenger.sendRequest().decodeBoolean(); messenger.free(); return result;} else return inUse;

}
/**
 * Set the availability of the group.
 */

public void setAvailability(int availability) {if ((coordinationState & 4) != 0) {ClientMessenger messenger = getClientMessenger(29); messenger.encodeInteger(availability); messenger.sendRequest(); messenger.free(); } else if (localId != 0) {AbstractTransaction activeTransaction = getTransaction(); activeTransaction.update(this, "availability", new Integer(availability), "objectUpdated"); this.availability = availability; activeTransaction.commitStatement();} else this.availability = availability;

}
/**
 * Set whether the group is now in use.
 */

public void setInUse(boolean inUse) {if ((coordinationState & 4) != 0) {ClientMessenger messenger = getClientMessenger(30); messenger.encodeBoolean(inUse); messenger.sendRequest(); messenger.free(); } else if (localId != 0) {AbstractTransaction activeTransaction = getTransaction(); activeTransaction.update(this, "inUse", new Boolean(inUse), "objectUpdated"); this.inUse = inUse; activeTransaction.commitStatement();} else this.inUse = inUse;

}
/**
 * Forwarding depends only on bit 4 here, while deleteMaster, storeMaster and the other master
 * operations also forward on bit 8. With bit 8 alone, this call reads the local field. The index
 * 31 tells this request apart from the other forwarded methods. Every forwarded method in this
 * class passes a different index, so a new method needs one that is not yet used.
 */
public OperatorGroup getGroup() {if ((coordinationState & 4) != 0) {ClientMessenger messenger = getClientMessenger(31); Object result = messenger.sendRequest().decodeObject(); messenger.free(); return ((OperatorGroup) result);} else return group;

}
/**
 * The local path goes through updateParentField, the same as setPrimaryFacet and setSuperelement.
 * It does not use the transaction update that setName and the other scalar setters wrap around
 * their assignment. When forwarded, the argument is sent with encodeCoordinatedObject rather than
 * as a plain value. The messenger is freed only after sendRequest returns normally.
 */
public void setGroup(OperatorGroup group) {if ((coordinationState & 4) != 0) {ClientMessenger messenger = getClientMessenger(32); messenger.encodeCoordinatedObject(group); messenger.sendRequest(); messenger.free(); } else updateParentField("group", group);

}
/**
 * The local path calls super.getMembers() and does not return the members field directly, unlike
 * getGroup. The remote reply is decoded as a general object and cast to IdentitySet, so a reply of
 * any other type throws ClassCastException here. getMembers is the only name listed by
 * getExportDescriptors.
 */
public com.solvino.coordinator.utilities.IdentitySet getMembers() {if ((coordinationState & 4) != 0) {ClientMessenger messenger = getClientMessenger(33); Object result = messenger.sendRequest().decodeObject(); messenger.free(); return ((com.solvino.coordinator.utilities.IdentitySet) result);} else return super.getMembers();

}
/**
 * The field order written here is the exact order decodeState reads back. It starts with
 * coordinationState as a short, then name, description, caption and installed. Next come
 * superelement, subelements, primaryFacet and subfacets, then availability, inUse, tasks, group
 * and members. The stream carries no field names, so values are matched only by position. Adding,
 * removing or moving a field means changing this method, decodeState and copyFrom together.
 * Otherwise every later value is read into the wrong field.
 */
public void encodeState(TransportOutputStream out) {out.encodeShort(coordinationState); out.encodeString(name); out.encodeString(description); out.encodeString(caption); out.encodeBoolean(installed); out.encodeCoordinatedObject(superelement); out.encodeCollection(subelements); out.encodeCoordinatedObject(primaryFacet); out.encodeCollection(subfacets); out.encodeInteger(availability); out.encodeBoolean(inUse); out.encodeCollection(tasks); out.encodeCoordinatedObject(group); out.encodeCollection(members); }
/**
 * Strings written with encodeString and collections written with encodeCollection are read back
 * here with decodeObject and then cast. Each cast must therefore match the type the writer
 * produced, or a ClassCastException is thrown. Fields are assigned one at a time. If decoding
 * fails partway, the fields already read hold new values and the rest keep their old ones.
 * coordinationState is restored first and overwrites the receiver's own bits. Those bits then
 * decide whether every later getter and setter runs locally or is forwarded.
 */
public void decodeState(TransportInputStream in) {coordinationState = in.decodeShort(); name = (String) in.decodeObject(); description = (String) in.decodeObject(); caption = (String) in.decodeObject(); installed = in.decodeBoolean(); superelement = (ManagedSystemElement) in.decodeObject(); subelements = (com.solvino.coordinator.utilities.IdentitySet) in.decodeObject(); primaryFacet = (ManagedSystemElement) in.decodeObject(); subfacets = (com.solvino.coordinator.utilities.IdentitySet) in.decodeObject(); availability = in.decodeInteger(); inUse = in.decodeBoolean(); tasks = (com.solvino.coordinator.utilities.IdentitySet) in.decodeObject(); group = (OperatorGroup) in.decodeObject(); members = (com.solvino.coordinator.utilities.IdentitySet) in.decodeObject(); }
/**
 * Always true for this class, whatever coordinationState holds.
 */
public boolean isCoordinated() {return true; }
/**
 * Copy the state attributes from the specified source object into the
 * receiver.
 *
 * @precondition The source object is of the same class as the receiver.
 */

public void copyFrom(CoordinatedObject source) {name = ((OperatorGroupX) source).name; description = ((OperatorGroupX) source).description; caption = ((OperatorGroupX) source).caption; installed = ((OperatorGroupX) source).installed; superelement = ((OperatorGroupX) source).superelement; subelements = ((OperatorGroupX) source).subelements; primaryFacet = ((OperatorGroupX) source).primaryFacet; subfacets = ((OperatorGroupX) source).subfacets; availability = ((OperatorGroupX) source).availability; inUse = ((OperatorGroupX) source).inUse; tasks = ((OperatorGroupX) source).tasks; group = ((OperatorGroupX) source).group; members = ((OperatorGroupX) source).members; }
/**
 * Provide a list of all publicly viewable attributes.
 */

public static String[] getExportDescriptors() {return new String[]{"getMembers", null}; }

}
