/*
 * Implements a plugin element whose calls either run locally or are sent to a remote peer, chosen
 * per call from the bits in coordinationState. Every forwarded call follows the same steps. It
 * gets a messenger keyed by a per-method number, encodes the arguments, sends the request, decodes
 * any reply from what sendRequest returns, and then frees the messenger. Local calls either read
 * or write the inherited fields directly or defer to the superclass. Field writes go through the
 * object's transaction when localId is nonzero. encodeState and decodeState carry the same
 * fourteen values in one fixed order, so the two must be changed together.
 */
package com.welralin.anyware.navigator.ui;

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

// When the coordination state bits are set, each call is forwarded through a
// client messenger instead of being handled locally.
public class NavigatorAmcPluginX extends NavigatorAmcPlugin
{
  /**
   * The persistence operations here, plus performQuery and setActive, test mask 0xC, while the
   * attribute accessors test only 0x4, so the two groups can differ in where they run.
   */
  public void deleteMaster()
  {
    // 0xC covers both the 0x4 and 0x8 bits. With coordinationState = 0x8, for example, 0x8 & 0xC =
    // 8, so this call is forwarded, yet 0x8 & 0x4 = 0 keeps a call such as getCaption local.
    if ((this.coordinationState & 0xC) != 0) {
      // Each method passes its own number to getClientMessenger. Within this class the numbers run
      // from 0 to 41 without 10, and no two methods share one.
      ClientMessenger messenger = getClientMessenger(0);

      // No reply is decoded for void calls; the request is sent and the messenger freed right
      // after.
      messenger.sendRequest();
      messenger.free();

      return;
    }
    super.deleteMaster();
  }

  public void disableResourceCommits() { if ((this.coordinationState & 0xC) != 0) {
      ClientMessenger messenger = getClientMessenger(1);
      messenger.sendRequest();
      messenger.free();

      return;
    }
    super.disableResourceCommits();
  }

  public Sequence performQuery(String query, Filter filter) { if ((this.coordinationState & 0xC) != 0) {
      ClientMessenger messenger = getClientMessenger(2);
      // Arguments are encoded in parameter order, the query string before the filter, ahead of
      // sendRequest.
      messenger.encodeString(query);
      messenger.encodeCoordinatedObject(filter);

      // The reply is decoded from the stream sendRequest returns, and free is called only after
      // that decode has finished.
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();

      // A null reply passes the cast unchanged; a reply of any other type than Sequence raises
      // ClassCastException here.
      return (Sequence)result;
    }
    return super.performQuery(query, filter);
  }

  public void purgeMaster() { if ((this.coordinationState & 0xC) != 0) {
      ClientMessenger messenger = getClientMessenger(3);
      messenger.sendRequest();
      messenger.free();

      return;
    }
    super.purgeMaster();
  }

  public boolean storeMaster() { if ((this.coordinationState & 0xC) != 0) {
      ClientMessenger messenger = getClientMessenger(4);
      // The boolean is read with decodeBoolean rather than decodeObject, so no cast or unboxing is
      // needed.
      boolean result = messenger.sendRequest().decodeBoolean();
      messenger.free();

      return result;
    }
    return super.storeMaster();
  }

  public boolean storeMaster(DatabaseConnection connection) { if ((this.coordinationState & 0xC) != 0) {
      ClientMessenger messenger = getClientMessenger(5);
      // The connection goes over as a coordinated object, which is the only argument this overload
      // adds to the request.
      messenger.encodeCoordinatedObject(connection);

      boolean result = messenger.sendRequest().decodeBoolean();
      messenger.free();

      return result;
    }
    return super.storeMaster(connection);
  }

  /**
   * The local branch returns the name field directly instead of calling a superclass method.
   */
  public String privateGetName() { if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(6);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();

      return (String)result;
    }
    return this.name;
  }

  public void setName(String name) { if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(7);
      messenger.encodeString(name);
      messenger.sendRequest();
      messenger.free();
      return;
    }
    // A localId of 0 takes the else branch and assigns the field without any transaction. Any
    // nonzero id records the change as an update first.
    if (this.localId != 0L) {
      AbstractTransaction transaction = getTransaction();
      // The update is recorded under the field name "name" with the event label "objectUpdated"
      // before the field changes. commitStatement then closes that statement.
      transaction.update(this, "name", name, "objectUpdated");
      this.name = name;
      transaction.commitStatement();
    } else {
      this.name = name;
    }
  }

  public String getCaption() { if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(8);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();

      return (String)result;
    }
    return this.caption;
  }

  public String getDescription() { if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(9);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();

      return (String)result;
    }
    return this.description;
  }

  /**
   * Unlike getPrimaryFacet, the local branch here defers to the superclass rather than returning a
   * field.
   */
  public ManagedSystemElement getPhysicalFacet() { if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(11);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();

      return (ManagedSystemElement)result;
    }
    return super.getPhysicalFacet();
  }

  public ManagedSystemElement getPrimaryFacet() { if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(12);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();

      return (ManagedSystemElement)result;
    }
    return this.primaryFacet;
  }

  public String getStatusDescription() { if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(13);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();

      return (String)result;
    }
    return super.getStatusDescription();
  }

  public IdentitySet getSubelements() { if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(14);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();

      return (IdentitySet)result;
    }
    return super.getSubelements();
  }

  public Sequence getSubelements(Class elementClass) { if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(15);
      // The Class argument is sent with encodeClass, the only use of that encoder in this class.
      messenger.encodeClass(elementClass);

      Object result = messenger.sendRequest().decodeObject();
      messenger.free();

      return (Sequence)result;
    }
    return super.getSubelements(elementClass);
  }

  public IdentitySet getSubfacets() { if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(16);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();

      return (IdentitySet)result;
    }
    return super.getSubfacets();
  }

  public ManagedSystemElement getSuperelement() { if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(17);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();

      return (ManagedSystemElement)result;
    }
    return this.superelement;
  }

  public boolean isInstalled() { if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(18);
      boolean result = messenger.sendRequest().decodeBoolean();
      messenger.free();

      return result;
    }
    return this.installed;
  }

  /**
   * The local branch returns whatever TransactionEvent the superclass refresh produces. The
   * forwarded branch casts the decoded reply to that type.
   */
  public TransactionEvent refreshMaster() { if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(19);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();

      return (TransactionEvent)result;
    }
    return super.refreshMaster();
  }

  public boolean representsSameThingAs(ManagedSystemElement element) { if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(20);
      // The element to compare is sent as a coordinated object, and the peer's boolean answer is
      // returned unchanged.
      messenger.encodeCoordinatedObject(element);

      boolean result = messenger.sendRequest().decodeBoolean();
      messenger.free();

      return result;
    }
    return super.representsSameThingAs(element);
  }

  public void setCaption(String caption) { if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(21);
      messenger.encodeString(caption);
      messenger.sendRequest();
      messenger.free();
      return;
    }
    // Same pattern as setName: a nonzero localId records the "caption" update in the transaction
    // and commits the statement; a zero id only assigns the field.
    if (this.localId != 0L) {
      AbstractTransaction transaction = getTransaction();
      transaction.update(this, "caption", caption, "objectUpdated");
      this.caption = caption;
      transaction.commitStatement();
    } else {
      this.caption = caption;
    }
  }

  public void setDescription(String description) { if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(22);
      messenger.encodeString(description);
      messenger.sendRequest();
      messenger.free();
      return;
    }
    if (this.localId != 0L) {
      AbstractTransaction transaction = getTransaction();
      transaction.update(this, "description", description, "objectUpdated");
      this.description = description;
      transaction.commitStatement();
    } else {
      this.description = description;
    }
  }

  /**
   * Boolean arguments go over the wire with encodeBoolean; locally the value is boxed for the
   * transaction below.
   */
  public void setInstalled(boolean installed) { if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(23);
      messenger.encodeBoolean(installed);
      messenger.sendRequest();
      messenger.free();
      return;
    }
    if (this.localId != 0L) {
      AbstractTransaction transaction = getTransaction();
      // transaction.update takes an object value, so the primitive is wrapped as a Boolean before
      // it is recorded.
      transaction.update(this, "installed", new Boolean(installed), "objectUpdated");
      this.installed = installed;
      transaction.commitStatement();
    } else {
      this.installed = installed;
    }
  }

  public void setPrimaryFacet(ManagedSystemElement element) { if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(24);
      messenger.encodeCoordinatedObject(element);
      messenger.sendRequest();
      messenger.free();
      return;
    }
    // Locally the facet is not assigned here; updateParentField receives the field name
    // "primaryFacet" and the new element.
    updateParentField("primaryFacet", element);
  }

  public void setSuperelement(ManagedSystemElement element) { if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(25);
      messenger.encodeCoordinatedObject(element);
      messenger.sendRequest();
      messenger.free();
      return;
    }
    // Handled the same way as setPrimaryFacet, with the field name "superelement".
    updateParentField("superelement", element);
  }

  public int getAvailability() { if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(26);
      // An int reply is read with decodeInteger, so a forwarded call returns the peer's value
      // without a cast.
      int result = messenger.sendRequest().decodeInteger();
      messenger.free();

      return result;
    }
    return this.availability;
  }

  public IdentitySet getTasks() { if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(27);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();

      return (IdentitySet)result;
    }
    return super.getTasks();
  }

  public boolean isInUse() { if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(28);
      boolean result = messenger.sendRequest().decodeBoolean();
      messenger.free();

      return result;
    }
    return this.inUse;
  }

  public void setAvailability(int availability) { if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(29);
      messenger.encodeInteger(availability);
      messenger.sendRequest();
      messenger.free();
      return;
    }
    if (this.localId != 0L) {
      AbstractTransaction transaction = getTransaction();
      // The int is boxed as an Integer before being recorded in the transaction, matching how the
      // boolean setters box their values.
      transaction.update(this, "availability", new Integer(availability), "objectUpdated");
      this.availability = availability;
      transaction.commitStatement();
    } else {
      this.availability = availability;
    }
  }

  public void setInUse(boolean inUse) { if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(30);
      messenger.encodeBoolean(inUse);
      messenger.sendRequest();
      messenger.free();
      return;
    }
    if (this.localId != 0L) {
      AbstractTransaction transaction = getTransaction();
      transaction.update(this, "inUse", new Boolean(inUse), "objectUpdated");
      this.inUse = inUse;
      transaction.commitStatement();
    } else {
      this.inUse = inUse;
    }
  }

  /**
   * The forwarded reply is cast to String[]; the local branch returns the superclass's array as it
   * comes.
   */
  public String[] getConfigurableAttributes() { if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(31);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();

      return (String[])result;
    }
    return super.getConfigurableAttributes();
  }

  public PluginType getType() { if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(32);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();

      return (PluginType)result;
    }
    return this.type;
  }

  public boolean isEnabled() { if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(33);
      boolean result = messenger.sendRequest().decodeBoolean();
      messenger.free();

      return result;
    }
    return this.enabled;
  }

  public String open() { if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(34);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();

      return (String)result;
    }
    return super.open();
  }

  public String prepare() { if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(35);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();

      return (String)result;
    }
    return super.prepare();
  }

  /**
   * Unlike the other setters, this one tests mask 0xC, so it is forwarded when either 0x4 or 0x8
   * is set. Locally it defers to the superclass and does not use the transaction.
   */
  public void setActive(boolean active) { if ((this.coordinationState & 0xC) != 0) {
      ClientMessenger messenger = getClientMessenger(36);
      messenger.encodeBoolean(active);
      messenger.sendRequest();
      messenger.free();

      return;
    }
    super.setActive(active);
  }

  public void setEnabled(boolean enabled) { if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(37);
      messenger.encodeBoolean(enabled);
      messenger.sendRequest();
      messenger.free();
      return;
    }
    if (this.localId != 0L) {
      AbstractTransaction transaction = getTransaction();
      transaction.update(this, "enabled", new Boolean(enabled), "objectUpdated");
      this.enabled = enabled;
      transaction.commitStatement();
    } else {
      this.enabled = enabled;
    }
  }

  public void setType(PluginType type) { if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(38);
      // The PluginType is encoded as a coordinated object. Locally it is recorded under "type"
      // when localId is nonzero.
      messenger.encodeCoordinatedObject(type);
      messenger.sendRequest();
      messenger.free();
      return;
    }
    if (this.localId != 0L) {
      AbstractTransaction transaction = getTransaction();
      transaction.update(this, "type", type, "objectUpdated");
      this.type = type;
      transaction.commitStatement();
    } else {
      this.type = type;
    }
  }

  public String shutdown() { if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(39);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();

      return (String)result;
    }
    return super.shutdown();
  }

  public String startup() { if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(40);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();

      return (String)result;
    }
    return super.startup();
  }

  /**
   * Forwarded with no arguments and no reply; locally the superclass action runs.
   */
  public void doPrepareAction() { if ((this.coordinationState & 0x4) != 0) {
      ClientMessenger messenger = getClientMessenger(41);
      messenger.sendRequest();
      messenger.free();

      return;
    }
    super.doPrepareAction();
  }

  /**
   * Writes the coordination bits first and then thirteen fields. decodeState reads them back in
   * exactly this order, so adding, removing or reordering a line here needs the same change there.
   */
  public void encodeState(TransportOutputStream stream)
  {
    // coordinationState goes as a short, and decodeState restores it first. A copy rebuilt from
    // this stream therefore forwards or runs locally just as this object does.
    stream.encodeShort(this.coordinationState);

    stream.encodeString(this.name);

    stream.encodeString(this.description);

    stream.encodeString(this.caption);

    stream.encodeBoolean(this.installed);

    stream.encodeCoordinatedObject(this.superelement);

    // Collections are written with encodeCollection and read back through decodeObject with a cast
    // to IdentitySet.
    stream.encodeCollection(this.subelements);

    stream.encodeCoordinatedObject(this.primaryFacet);

    stream.encodeCollection(this.subfacets);

    stream.encodeInteger(this.availability);

    stream.encodeBoolean(this.inUse);

    stream.encodeCollection(this.tasks);

    stream.encodeBoolean(this.enabled);

    // The type is last, matching the final read in decodeState.
    stream.encodeCoordinatedObject(this.type);
  }

  public void decodeState(TransportInputStream stream) {
    // Restoring the coordination bits changes which branch every later accessor call takes on this
    // object.
    this.coordinationState = stream.decodeShort();

    // Strings written with encodeString are read back through decodeObject and cast. A value of
    // another type at this position raises ClassCastException.
    this.name = ((String)stream.decodeObject());

    this.description = ((String)stream.decodeObject());

    this.caption = ((String)stream.decodeObject());

    this.installed = stream.decodeBoolean();

    this.superelement = ((ManagedSystemElement)stream.decodeObject());

    this.subelements = ((IdentitySet)stream.decodeObject());

    this.primaryFacet = ((ManagedSystemElement)stream.decodeObject());

    this.subfacets = ((IdentitySet)stream.decodeObject());

    this.availability = stream.decodeInteger();

    this.inUse = stream.decodeBoolean();

    this.tasks = ((IdentitySet)stream.decodeObject());

    this.enabled = stream.decodeBoolean();

    this.type = ((PluginType)stream.decodeObject());
  }

  /**
   * Always returns true for this class, whatever the current coordinationState bits are.
   */
  public boolean isCoordinated() {
    return true;
  }

  /**
   * Copies the thirteen attribute fields from the argument but leaves coordinationState and
   * localId as they are. An argument that is not a NavigatorAmcPluginX fails with
   * ClassCastException at the first cast.
   */
  public void copyFrom(CoordinatedObject object)
  {
    this.name = ((NavigatorAmcPluginX)object).name;

    this.description = ((NavigatorAmcPluginX)object).description;

    this.caption = ((NavigatorAmcPluginX)object).caption;

    this.installed = ((NavigatorAmcPluginX)object).installed;

    this.superelement = ((NavigatorAmcPluginX)object).superelement;

    // Only the reference is assigned, so after the copy both objects hold the same subelements
    // set; the same holds for subfacets and tasks.
    this.subelements = ((NavigatorAmcPluginX)object).subelements;

    this.primaryFacet = ((NavigatorAmcPluginX)object).primaryFacet;

    this.subfacets = ((NavigatorAmcPluginX)object).subfacets;

    this.availability = ((NavigatorAmcPluginX)object).availability;

    this.inUse = ((NavigatorAmcPluginX)object).inUse;

    this.tasks = ((NavigatorAmcPluginX)object).tasks;

    this.enabled = ((NavigatorAmcPluginX)object).enabled;

    this.type = ((NavigatorAmcPluginX)object).type;
  }

  /**
   * The static method returns a fresh array on each call, so changes a caller makes to it do not
   * affect later calls.
   */
  public static String[] getExportDescriptors()
  {
    String[] descriptors = new String[2];
    // doPrepareAction is one of the methods above that is forwarded under bit 0x4 and runs the
    // superclass action otherwise.
    descriptors[0] = "doPrepareAction";

    return descriptors;
  }
}
