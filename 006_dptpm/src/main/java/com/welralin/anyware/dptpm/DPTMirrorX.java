/*
 * Gives each DPTMirror operation two paths, chosen by bits of coordinationState. When the tested
 * bits are set, the method encodes its arguments into a ClientMessenger obtained with a per-method
 * integer, calls sendRequest, decodes any result from the returned TransportInputStream and then
 * frees the messenger. Otherwise the call runs on this object's own fields or on the inherited
 * DPTMirror code. deleteMaster, purgeMaster, both storeMaster forms, disableResourceCommits,
 * performQuery, verify, split and unmirror test the mask 0xc, and every other forwarding method,
 * refreshMaster included, tests only 4. encodeState and decodeState move the same thirteen values
 * in the same order, and copyFrom copies all of them except coordinationState.
 */
package com.welralin.anyware.dptpm;

import com.welralin.anyware.common.Status;
import com.welralin.anyware.storage.Container;
import com.welralin.anyware.storage.StorageSpace;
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

/**
 * Coordinated form of DPTMirror: depending on the coordination state, calls are
 * either forwarded through a ClientMessenger or handled locally.
 */
public class DPTMirrorX extends DPTMirror {

  /**
   * Forwards when either the 4 bit or the 8 bit of coordinationState is set. For example, a state
   * of 8 gives 8 & 0xc = 8, so the request is sent, while a state of 1 gives 0 and the inherited
   * deleteMaster runs. No arguments are encoded and the reply stream is ignored.
   */
  public void deleteMaster() {
    if ((coordinationState & 0xc) != 0) {
      final ClientMessenger cm = getClientMessenger(0);
      cm.sendRequest();
      cm.free();
    } else
      super.deleteMaster();
  }

  /**
   * Uses the same 0xc test as deleteMaster; the forwarded form sends no arguments and reads
   * nothing back.
   */
  public void disableResourceCommits() {
    if ((coordinationState & 0xc) != 0) {
      final ClientMessenger cm = getClientMessenger(1);
      cm.sendRequest();
      cm.free();
    } else
      super.disableResourceCommits();
  }

  /**
   * When forwarding, the query string is encoded before the filter, and the reply's single object
   * is cast to Sequence. free is called only after the result has been decoded from the stream
   * that sendRequest returned.
   */
  public Sequence performQuery(String esql, Filter filter) {
    if ((coordinationState & 0xc) != 0) {
      final ClientMessenger cm = getClientMessenger(2);
      cm.encodeString(esql);
      cm.encodeCoordinatedObject(filter);
      final TransportInputStream in = cm.sendRequest();
      final Sequence result = (Sequence)in.decodeObject();
      cm.free();
      return result;
    } else
      return super.performQuery(esql, filter);
  }

  public void purgeMaster() {
    if ((coordinationState & 0xc) != 0) {
      final ClientMessenger cm = getClientMessenger(3);
      cm.sendRequest();
      cm.free();
    } else
      super.purgeMaster();
  }

  /**
   * The reply carries one boolean read with decodeBoolean; when run locally, the inherited
   * storeMaster supplies the value.
   */
  public boolean storeMaster() {
    if ((coordinationState & 0xc) != 0) {
      final ClientMessenger cm = getClientMessenger(4);
      final TransportInputStream in = cm.sendRequest();
      final boolean result = in.decodeBoolean();
      cm.free();
      return result;
    } else
      return super.storeMaster();
  }

  /**
   * The connection is encoded as a coordinated object ahead of sendRequest and is the only
   * argument sent.
   */
  public boolean storeMaster(DatabaseConnection databaseConnection) {
    if ((coordinationState & 0xc) != 0) {
      final ClientMessenger cm = getClientMessenger(5);
      cm.encodeCoordinatedObject(databaseConnection);
      final TransportInputStream in = cm.sendRequest();
      final boolean result = in.decodeBoolean();
      cm.free();
      return result;
    } else
      return super.storeMaster(databaseConnection);
  }

  /**
   * Tests only the 4 bit, unlike the 0xc operations above. With coordinationState 8, 8 & 4 = 0, so
   * the local name field is returned even though deleteMaster would forward in that same state.
   */
  public String privateGetName() {
    if ((coordinationState & 4) != 0) {
      final ClientMessenger cm = getClientMessenger(6);
      final TransportInputStream in = cm.sendRequest();
      final String result = (String)in.decodeObject();
      cm.free();
      return result;
    } else
      return name;
  }

  /**
   * There are three cases. With the 4 bit set, the new name is sent and nothing changes locally.
   * With localId nonzero, the change is recorded on the current transaction. With localId zero,
   * the field is simply assigned.
   */
  public void setName(String name) {
    if ((coordinationState & 4) != 0) {
      final ClientMessenger cm = getClientMessenger(7);
      cm.encodeString(name);
      cm.sendRequest();
      cm.free();
    } else if (localId != 0) {
      // The steps run as update, then assignment, then commitStatement. This same order recurs in
      // every local setter here that checks localId.
      final AbstractTransaction transaction = getTransaction();
      transaction.update(this, "name", name, "objectUpdated");
      this.name = name;
      transaction.commitStatement();
    } else
      this.name = name;
  }

  /**
   * Locally returns the caption field directly; the remote reply is decoded as an object and cast
   * to String.
   */
  public String getCaption() {
    if ((coordinationState & 4) != 0) {
      final ClientMessenger cm = getClientMessenger(8);
      final TransportInputStream in = cm.sendRequest();
      final String result = (String)in.decodeObject();
      cm.free();
      return result;
    } else
      return caption;
  }

  public String getDescription() {
    if ((coordinationState & 4) != 0) {
      final ClientMessenger cm = getClientMessenger(9);
      final TransportInputStream in = cm.sendRequest();
      final String result = (String)in.decodeObject();
      cm.free();
      return result;
    } else
      return description;
  }

  /**
   * When run locally, this delegates to DPTMirror rather than returning a field, unlike
   * getPrimaryFacet below.
   */
  public ManagedSystemElement getPhysicalFacet() {
    if ((coordinationState & 4) != 0) {
      final ClientMessenger cm = getClientMessenger(11);
      final TransportInputStream in = cm.sendRequest();
      final ManagedSystemElement result = (ManagedSystemElement)in.decodeObject();
      cm.free();
      return result;
    } else
      return super.getPhysicalFacet();
  }

  /**
   * Locally returns the primaryFacet field directly; the remote reply is cast to
   * ManagedSystemElement.
   */
  public ManagedSystemElement getPrimaryFacet() {
    if ((coordinationState & 4) != 0) {
      final ClientMessenger cm = getClientMessenger(12);
      final TransportInputStream in = cm.sendRequest();
      final ManagedSystemElement result = (ManagedSystemElement)in.decodeObject();
      cm.free();
      return result;
    } else
      return primaryFacet;
  }

  public String getStatusDescription() {
    if ((coordinationState & 4) != 0) {
      final ClientMessenger cm = getClientMessenger(13);
      final TransportInputStream in = cm.sendRequest();
      final String result = (String)in.decodeObject();
      cm.free();
      return result;
    } else
      return super.getStatusDescription();
  }

  /**
   * Locally the inherited method supplies the set; remotely the whole IdentitySet is decoded from
   * the reply as one object.
   */
  public IdentitySet getSubelements() {
    if ((coordinationState & 4) != 0) {
      final ClientMessenger cm = getClientMessenger(14);
      final TransportInputStream in = cm.sendRequest();
      final IdentitySet result = (IdentitySet)in.decodeObject();
      cm.free();
      return result;
    } else
      return super.getSubelements();
  }

  /**
   * The class argument is written with encodeClass, the only place in this class that sends a
   * Class.
   */
  public Sequence getSubelements(Class coordinatedClass) {
    if ((coordinationState & 4) != 0) {
      final ClientMessenger cm = getClientMessenger(15);
      cm.encodeClass(coordinatedClass);
      final TransportInputStream in = cm.sendRequest();
      final Sequence result = (Sequence)in.decodeObject();
      cm.free();
      return result;
    } else
      return super.getSubelements(coordinatedClass);
  }

  public IdentitySet getSubfacets() {
    if ((coordinationState & 4) != 0) {
      final ClientMessenger cm = getClientMessenger(16);
      final TransportInputStream in = cm.sendRequest();
      final IdentitySet result = (IdentitySet)in.decodeObject();
      cm.free();
      return result;
    } else
      return super.getSubfacets();
  }

  public ManagedSystemElement getSuperelement() {
    if ((coordinationState & 4) != 0) {
      final ClientMessenger cm = getClientMessenger(17);
      final TransportInputStream in = cm.sendRequest();
      final ManagedSystemElement result = (ManagedSystemElement)in.decodeObject();
      cm.free();
      return result;
    } else
      return superelement;
  }

  public boolean isInstalled() {
    if ((coordinationState & 4) != 0) {
      final ClientMessenger cm = getClientMessenger(18);
      final TransportInputStream in = cm.sendRequest();
      final boolean result = in.decodeBoolean();
      cm.free();
      return result;
    } else
      return installed;
  }

  /**
   * Tests only the 4 bit, unlike deleteMaster and purgeMaster. A state of 8 therefore runs the
   * inherited refreshMaster locally, and the remote reply is cast to TransactionEvent.
   */
  public TransactionEvent refreshMaster() {
    if ((coordinationState & 4) != 0) {
      final ClientMessenger cm = getClientMessenger(19);
      final TransportInputStream in = cm.sendRequest();
      final TransactionEvent result = (TransactionEvent)in.decodeObject();
      cm.free();
      return result;
    } else
      return super.refreshMaster();
  }

  /**
   * The other element is encoded as a coordinated object, and the reply is a single boolean.
   */
  public boolean representsSameThingAs(ManagedSystemElement that) {
    if ((coordinationState & 4) != 0) {
      final ClientMessenger cm = getClientMessenger(20);
      cm.encodeCoordinatedObject(that);
      final TransportInputStream in = cm.sendRequest();
      final boolean result = in.decodeBoolean();
      cm.free();
      return result;
    } else
      return super.representsSameThingAs(that);
  }

  /**
   * Follows the same three-way pattern as setName, recording the change under the field name
   * "caption".
   */
  public void setCaption(String caption) {
    if ((coordinationState & 4) != 0) {
      final ClientMessenger cm = getClientMessenger(21);
      cm.encodeString(caption);
      cm.sendRequest();
      cm.free();
    } else if (localId != 0) {
      final AbstractTransaction transaction = getTransaction();
      transaction.update(this, "caption", caption, "objectUpdated");
      this.caption = caption;
      transaction.commitStatement();
    } else
      this.caption = caption;
  }

  /**
   * Same pattern as setName, recorded under "description".
   */
  public void setDescription(String description) {
    if ((coordinationState & 4) != 0) {
      final ClientMessenger cm = getClientMessenger(22);
      cm.encodeString(description);
      cm.sendRequest();
      cm.free();
    } else if (localId != 0) {
      final AbstractTransaction transaction = getTransaction();
      transaction.update(this, "description", description, "objectUpdated");
      this.description = description;
      transaction.commitStatement();
    } else
      this.description = description;
  }

  /**
   * Same three-way pattern, with the flag sent via encodeBoolean when forwarding.
   */
  public void setInstalled(boolean installed) {
    if ((coordinationState & 4) != 0) {
      final ClientMessenger cm = getClientMessenger(23);
      cm.encodeBoolean(installed);
      cm.sendRequest();
      cm.free();
    } else if (localId != 0) {
      final AbstractTransaction transaction = getTransaction();
      // The value is passed boxed as a Boolean, as setAvailability does with Integer.
      transaction.update(this, "installed", new Boolean(installed), "objectUpdated");
      this.installed = installed;
      transaction.commitStatement();
    } else
      this.installed = installed;
  }

  /**
   * The local path has no localId check. The change goes through the inherited updateParentField
   * with the field name "primaryFacet" instead of the transaction steps used by the plain setters.
   */
  public void setPrimaryFacet(ManagedSystemElement primaryFacet) {
    if ((coordinationState & 4) != 0) {
      final ClientMessenger cm = getClientMessenger(24);
      cm.encodeCoordinatedObject(primaryFacet);
      cm.sendRequest();
      cm.free();
    } else
      updateParentField("primaryFacet", primaryFacet);
  }

  /**
   * Mirrors setPrimaryFacet, passing "superelement" to updateParentField.
   */
  public void setSuperelement(ManagedSystemElement superelement) {
    if ((coordinationState & 4) != 0) {
      final ClientMessenger cm = getClientMessenger(25);
      cm.encodeCoordinatedObject(superelement);
      cm.sendRequest();
      cm.free();
    } else
      updateParentField("superelement", superelement);
  }

  /**
   * The reply is read with decodeInteger, matching the encodeInteger that setAvailability uses
   * when forwarding.
   */
  public int getAvailability() {
    if ((coordinationState & 4) != 0) {
      final ClientMessenger cm = getClientMessenger(26);
      final TransportInputStream in = cm.sendRequest();
      final int result = in.decodeInteger();
      cm.free();
      return result;
    } else
      return availability;
  }

  public IdentitySet getTasks() {
    if ((coordinationState & 4) != 0) {
      final ClientMessenger cm = getClientMessenger(27);
      final TransportInputStream in = cm.sendRequest();
      final IdentitySet result = (IdentitySet)in.decodeObject();
      cm.free();
      return result;
    } else
      return super.getTasks();
  }

  public boolean isInUse() {
    if ((coordinationState & 4) != 0) {
      final ClientMessenger cm = getClientMessenger(28);
      final TransportInputStream in = cm.sendRequest();
      final boolean result = in.decodeBoolean();
      cm.free();
      return result;
    } else
      return inUse;
  }

  /**
   * Same three-way pattern as setName, with the int boxed as an Integer for the transaction.
   */
  public void setAvailability(int availability) {
    if ((coordinationState & 4) != 0) {
      final ClientMessenger cm = getClientMessenger(29);
      cm.encodeInteger(availability);
      cm.sendRequest();
      cm.free();
    } else if (localId != 0) {
      final AbstractTransaction transaction = getTransaction();
      transaction.update(this, "availability", new Integer(availability), "objectUpdated");
      this.availability = availability;
      transaction.commitStatement();
    } else
      this.availability = availability;
  }

  public void setInUse(boolean inUse) {
    if ((coordinationState & 4) != 0) {
      final ClientMessenger cm = getClientMessenger(30);
      cm.encodeBoolean(inUse);
      cm.sendRequest();
      cm.free();
    } else if (localId != 0) {
      final AbstractTransaction transaction = getTransaction();
      transaction.update(this, "inUse", new Boolean(inUse), "objectUpdated");
      this.inUse = inUse;
      transaction.commitStatement();
    } else
      this.inUse = inUse;
  }

  /**
   * When forwarding, the storage space is sent as a coordinated object and success comes back as a
   * boolean; locally, DPTMirror.addSpare decides.
   */
  public boolean addSpare(StorageSpace aStorageSpace) {
    if ((coordinationState & 4) != 0) {
      final ClientMessenger cm = getClientMessenger(31);
      cm.encodeCoordinatedObject(aStorageSpace);
      final TransportInputStream in = cm.sendRequest();
      final boolean result = in.decodeBoolean();
      cm.free();
      return result;
    } else
      return super.addSpare(aStorageSpace);
  }

  /**
   * Tests only the 4 bit, whereas deleteMaster tests 0xc. With coordinationState 8, delete runs
   * locally but deleteMaster is forwarded.
   */
  public void delete() {
    if ((coordinationState & 4) != 0) {
      final ClientMessenger cm = getClientMessenger(32);
      cm.sendRequest();
      cm.free();
    } else
      super.delete();
  }

  /**
   * deleteSpare and failMemberSpace below follow addSpare exactly. They differ only in the integer
   * passed to getClientMessenger and in the inherited method called locally.
   */
  public boolean deleteSpare(StorageSpace aStorageSpace) {
    if ((coordinationState & 4) != 0) {
      final ClientMessenger cm = getClientMessenger(33);
      cm.encodeCoordinatedObject(aStorageSpace);
      final TransportInputStream in = cm.sendRequest();
      final boolean result = in.decodeBoolean();
      cm.free();
      return result;
    } else
      return super.deleteSpare(aStorageSpace);
  }

  public boolean failMemberSpace(StorageSpace aStorageSpace) {
    if ((coordinationState & 4) != 0) {
      final ClientMessenger cm = getClientMessenger(34);
      cm.encodeCoordinatedObject(aStorageSpace);
      final TransportInputStream in = cm.sendRequest();
      final boolean result = in.decodeBoolean();
      cm.free();
      return result;
    } else
      return super.failMemberSpace(aStorageSpace);
  }

  /**
   * The local path uses updateOneToOneField rather than updateParentField, the helper used by
   * setPrimaryFacet and setSuperelement.
   */
  public void setContainer(Container container) {
    if ((coordinationState & 4) != 0) {
      final ClientMessenger cm = getClientMessenger(35);
      cm.encodeCoordinatedObject(container);
      cm.sendRequest();
      cm.free();
    } else
      updateOneToOneField("container", container);
  }

  /**
   * Returns to the 0xc mask. The fullVerify flag is encoded as a boolean and the reply is cast to
   * Status.
   */
  public Status verify(boolean fullVerify) {
    if ((coordinationState & 0xc) != 0) {
      final ClientMessenger cm = getClientMessenger(37);
      cm.encodeBoolean(fullVerify);
      final TransportInputStream in = cm.sendRequest();
      final Status result = (Status)in.decodeObject();
      cm.free();
      return result;
    } else
      return super.verify(fullVerify);
  }

  /**
   * split and unmirror send no arguments and each decodes one Status from the reply.
   */
  public Status split() {
    if ((coordinationState & 0xc) != 0) {
      final ClientMessenger cm = getClientMessenger(38);
      final TransportInputStream in = cm.sendRequest();
      final Status result = (Status)in.decodeObject();
      cm.free();
      return result;
    } else
      return super.split();
  }

  public Status unmirror() {
    if ((coordinationState & 0xc) != 0) {
      final ClientMessenger cm = getClientMessenger(39);
      final TransportInputStream in = cm.sendRequest();
      final Status result = (Status)in.decodeObject();
      cm.free();
      return result;
    } else
      return super.unmirror();
  }

  /**
   * Writes coordinationState as a short first, then the twelve attribute values. decodeState must
   * read them back in this exact order with matching types, so adding or moving a field means
   * changing both methods.
   */
  public void encodeState(TransportOutputStream out) {
    out.encodeShort(coordinationState);
    out.encodeString(name);
    out.encodeString(description);
    out.encodeString(caption);
    out.encodeBoolean(installed);
    out.encodeCoordinatedObject(superelement);
    // Collections are written whole with encodeCollection and read back in decodeState as
    // IdentitySet objects.
    out.encodeCollection(subelements);
    out.encodeCoordinatedObject(primaryFacet);
    out.encodeCollection(subfacets);
    out.encodeInteger(availability);
    out.encodeBoolean(inUse);
    out.encodeCollection(tasks);
    out.encodeCoordinatedObject(container);
  }

  public void decodeState(TransportInputStream in) {
    // Because coordinationState is read here, the decoded object takes on the sender's forwarding
    // mode, which copyFrom does not do.
    coordinationState = in.decodeShort();
    // Strings written with encodeString are read back through decodeObject and cast to String.
    name = (String)in.decodeObject();
    description = (String)in.decodeObject();
    caption = (String)in.decodeObject();
    installed = in.decodeBoolean();
    superelement = (ManagedSystemElement)in.decodeObject();
    subelements = (IdentitySet)in.decodeObject();
    primaryFacet = (ManagedSystemElement)in
      .decodeObject();
    subfacets = (IdentitySet)in.decodeObject();
    availability = in.decodeInteger();
    inUse = in.decodeBoolean();
    tasks = (IdentitySet)in.decodeObject();
    container = (com.welralin.anyware.storage.Container)in.decodeObject();
  }

  /**
   * Always true for this class.
   */
  public boolean isCoordinated() {
    return true;
  }

  public void copyFrom(CoordinatedObject source) {
    // Throws ClassCastException unless source is a DPTMirrorX. coordinationState is not copied,
    // so this object keeps its own forwarding mode.
    final DPTMirrorX mirror = (DPTMirrorX)source;
    // Fields are assigned by reference, so after the copy the subelements, subfacets and tasks
    // sets are the same IdentitySet objects that the source holds.
    name = mirror.name;
    description = mirror.description;
    caption = mirror.caption;
    installed = mirror.installed;
    superelement = mirror.superelement;
    subelements = mirror.subelements;
    primaryFacet = mirror.primaryFacet;
    subfacets = mirror.subfacets;
    availability = mirror.availability;
    inUse = mirror.inUse;
    tasks = mirror.tasks;
    container = mirror.container;
  }

  /**
   * Builds a new four-element array on each call. It holds the names split and unmirror, each
   * followed by a null entry, and both names match methods defined in this class.
   */
  public static String[] getExportDescriptors() {
    return new String[] { "split", null, "unmirror", null };
  }

}
