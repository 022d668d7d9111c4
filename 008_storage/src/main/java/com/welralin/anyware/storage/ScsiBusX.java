/*
 * Most public methods here check bits in coordinationState. When the bits are set, the method
 * takes a ClientMessenger for a fixed request index, encodes any arguments, sends the request,
 * decodes any reply and frees the messenger. Otherwise it reads or writes the inherited fields, or
 * defers to the superclass. Storage and query calls test mask 12, while attribute calls test bit 4
 * alone. Local setters on an object with a nonzero localId record the change in a transaction
 * around the assignment. encodeState, decodeState and copyFrom move the whole field set between
 * instances and must stay in step.
 */
package com.welralin.anyware.storage;

import com.welralin.anyware.core.Bus;
import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.NamedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.systemMgr.LogicalElement;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

import java.util.Collection;

/**
 * Coordinated variant of ScsiBus: depending on the coordination state, each call is either
 * forwarded through a client messenger or handled locally.
 */
public class ScsiBusX extends ScsiBus {
  /**
   * Forwarded when either bit of mask 12 is set. For example, state 8 gives 8 & 12 = 8, so this
   * request goes out even though bit 4 is clear, while the attribute methods further down would
   * run locally with that same state.
   */
  public void deleteMaster() {
    if ((this.coordinationState & 12) != 0) {
      ClientMessenger messenger;
      (messenger = this.getClientMessenger(0)).sendRequest();
      messenger.free();
    }
    else {
      super.deleteMaster();
    }
  }

  /**
   * Same forwarding rule as deleteMaster, using request index 1.
   */
  public void disableResourceCommits() {
    if ((this.coordinationState & 12) != 0) {
      ClientMessenger messenger;
      (messenger = this.getClientMessenger(1)).sendRequest();
      messenger.free();
    }
    else {
      super.disableResourceCommits();
    }
  }

  /**
   * The query and then the filter are encoded before sendRequest. The stream that sendRequest
   * returns is decoded as a Sequence, and free runs only after that decode.
   */
  public Sequence performQuery(String query, Filter filter) {
    if ((this.coordinationState & 12) != 0) {
      ClientMessenger messenger;
      Sequence result;
      (messenger = this.getClientMessenger(2)).encodeString(query);
      messenger.encodeCoordinatedObject(filter);
      result = (Sequence) messenger.sendRequest().decodeObject();
      messenger.free();
      return result;
    }
    // With neither bit of mask 12 set, the query runs in the superclass.
    return super.performQuery(query, filter);
  }

  /**
   * Request index 3, with no arguments and no reply read.
   */
  public void purgeMaster() {
    if ((this.coordinationState & 12) != 0) {
      ClientMessenger messenger;
      (messenger = this.getClientMessenger(3)).sendRequest();
      messenger.free();
    }
    else {
      super.purgeMaster();
    }
  }

  /**
   * The remote outcome is the boolean decoded from the reply stream.
   */
  public boolean storeMaster() {
    if ((this.coordinationState & 12) != 0) {
      ClientMessenger messenger;
      boolean result = (messenger = this.getClientMessenger(4)).sendRequest().decodeBoolean();
      messenger.free();
      return result;
    }
    else {
      return super.storeMaster();
    }
  }

  /**
   * Uses index 5, apart from index 4 of the no-argument overload; the connection is encoded as a
   * coordinated object before sending.
   */
  public boolean storeMaster(DatabaseConnection connection) {
    if ((this.coordinationState & 12) != 0) {
      ClientMessenger messenger = this.getClientMessenger(5);
      messenger.encodeCoordinatedObject(connection);
      boolean result = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return result;
    }
    else {
      return super.storeMaster(connection);
    }
  }

  /**
   * From here on the test is bit 4 alone. A state with only bit 8 set therefore handles these
   * reads and writes locally, and here the local path returns the name field directly.
   */
  public String privateGetName() {
    if ((this.coordinationState & 4) != 0) {
      ClientMessenger messenger;
      String result = (String) (messenger = this.getClientMessenger(6)).sendRequest().decodeObject();
      messenger.free();
      return result;
    }
    else {
      return this.name;
    }
  }

  /**
   * Three cases. The call is forwarded when bit 4 is set, recorded through a transaction when
   * localId is nonzero, and otherwise a plain assignment with no transaction.
   */
  public void setName(String name) {
    if ((this.coordinationState & 4) != 0) {
      ClientMessenger messenger = this.getClientMessenger(7);
      messenger.encodeString(name);
      messenger.sendRequest();
      messenger.free();
    }
    else if (this.localId != 0) {
      AbstractTransaction transaction;
      (transaction = this.getTransaction()).update(this, "name", name, "objectUpdated");
      this.name = name;
      transaction.commitStatement();
    }
    else {
      // A localId of 0 skips the transaction entirely.
      this.name = name;
    }
  }

  /**
   * Remote reply is decoded as an object and cast to String.
   */
  public String getCaption() {
    if ((this.coordinationState & 4) != 0) {
      ClientMessenger messenger;
      String result = (String) (messenger = this.getClientMessenger(8)).sendRequest().decodeObject();
      messenger.free();
      return result;
    }
    else {
      return this.caption;
    }
  }

  public String getDescription() {
    if ((this.coordinationState & 4) != 0) {
      ClientMessenger messenger;
      String result = (String) (messenger = this.getClientMessenger(9)).sendRequest().decodeObject();
      messenger.free();
      return result;
    }
    else {
      return this.description;
    }
  }

  /**
   * Unlike getPrimaryFacet, the local path here defers to the superclass instead of returning a
   * field.
   */
  public ManagedSystemElement getPhysicalFacet() {
    if ((this.coordinationState & 4) != 0) {
      ClientMessenger messenger;
      ManagedSystemElement result = (ManagedSystemElement) (messenger = this.getClientMessenger(11)).sendRequest().decodeObject();
      messenger.free();
      return result;
    }
    else {
      return super.getPhysicalFacet();
    }
  }

  public ManagedSystemElement getPrimaryFacet() {
    if ((this.coordinationState & 4) != 0) {
      ClientMessenger messenger;
      ManagedSystemElement result = (ManagedSystemElement) (messenger = this.getClientMessenger(12)).sendRequest().decodeObject();
      messenger.free();
      return result;
    }
    else {
      return this.primaryFacet;
    }
  }

  public String getStatusDescription() {
    if ((this.coordinationState & 4) != 0) {
      ClientMessenger messenger;
      String result = (String) (messenger = this.getClientMessenger(13)).sendRequest().decodeObject();
      messenger.free();
      return result;
    }
    else {
      return super.getStatusDescription();
    }
  }

  /**
   * Remote reply is cast to IdentitySet; locally the superclass supplies the set.
   */
  public IdentitySet getSubelements() {
    if ((this.coordinationState & 4) != 0) {
      ClientMessenger messenger;
      IdentitySet result = (IdentitySet) (messenger = this.getClientMessenger(14)).sendRequest().decodeObject();
      messenger.free();
      return result;
    }
    else {
      return super.getSubelements();
    }
  }

  /**
   * The class argument goes out through encodeClass, and the reply is decoded as a Sequence rather
   * than the IdentitySet of the no-argument overload.
   */
  public Sequence getSubelements(Class elementClass) {
    if ((this.coordinationState & 4) != 0) {
      ClientMessenger messenger;
      Sequence result;
      (messenger = this.getClientMessenger(15)).encodeClass(elementClass);
      result = (Sequence) messenger.sendRequest().decodeObject();
      messenger.free();
      return result;
    }
    return super.getSubelements(elementClass);
  }

  public IdentitySet getSubfacets() {
    if ((this.coordinationState & 4) != 0) {
      ClientMessenger messenger;
      IdentitySet result = (IdentitySet) (messenger = this.getClientMessenger(16)).sendRequest().decodeObject();
      messenger.free();
      return result;
    }
    else {
      return super.getSubfacets();
    }
  }

  public ManagedSystemElement getSuperelement() {
    if ((this.coordinationState & 4) != 0) {
      ClientMessenger messenger;
      ManagedSystemElement result = (ManagedSystemElement) (messenger = this.getClientMessenger(17)).sendRequest().decodeObject();
      messenger.free();
      return result;
    }
    else {
      return this.superelement;
    }
  }

  public boolean isInstalled() {
    if ((this.coordinationState & 4) != 0) {
      ClientMessenger messenger;
      boolean result = (messenger = this.getClientMessenger(18)).sendRequest().decodeBoolean();
      messenger.free();
      return result;
    }
    else {
      return this.installed;
    }
  }

  /**
   * Remote reply is decoded as a TransactionEvent; locally the superclass performs the refresh.
   */
  public TransactionEvent refreshMaster() {
    if ((this.coordinationState & 4) != 0) {
      ClientMessenger messenger;
      TransactionEvent result = (TransactionEvent) (messenger = this.getClientMessenger(19)).sendRequest().decodeObject();
      messenger.free();
      return result;
    }
    else {
      return super.refreshMaster();
    }
  }

  /**
   * The element to compare is encoded as a coordinated object before sending, and the boolean
   * answer comes back in the reply.
   */
  public boolean representsSameThingAs(ManagedSystemElement element) {
    if ((this.coordinationState & 4) != 0) {
      ClientMessenger messenger = this.getClientMessenger(20);
      messenger.encodeCoordinatedObject(element);
      boolean result = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return result;
    }
    else {
      return super.representsSameThingAs(element);
    }
  }

  /**
   * Same three-way pattern as setName, with request index 21 and the field name caption.
   */
  public void setCaption(String caption) {
    if ((this.coordinationState & 4) != 0) {
      ClientMessenger messenger = this.getClientMessenger(21);
      messenger.encodeString(caption);
      messenger.sendRequest();
      messenger.free();
    }
    else if (this.localId != 0) {
      AbstractTransaction transaction;
      (transaction = this.getTransaction()).update(this, "caption", caption, "objectUpdated");
      this.caption = caption;
      transaction.commitStatement();
    }
    else {
      this.caption = caption;
    }
  }

  /**
   * Same pattern again, with index 22 and the field name description.
   */
  public void setDescription(String description) {
    if ((this.coordinationState & 4) != 0) {
      ClientMessenger messenger = this.getClientMessenger(22);
      messenger.encodeString(description);
      messenger.sendRequest();
      messenger.free();
    }
    else if (this.localId != 0) {
      AbstractTransaction transaction;
      (transaction = this.getTransaction()).update(this, "description", description, "objectUpdated");
      this.description = description;
      transaction.commitStatement();
    }
    else {
      this.description = description;
    }
  }

  /**
   * The primitive is boxed with new Boolean so that the transaction update receives an object, as
   * availability and inUse are below.
   */
  public void setInstalled(boolean installed) {
    if ((this.coordinationState & 4) != 0) {
      ClientMessenger messenger = this.getClientMessenger(23);
      messenger.encodeBoolean(installed);
      messenger.sendRequest();
      messenger.free();
    }
    else if (this.localId != 0) {
      AbstractTransaction transaction;
      (transaction = this.getTransaction()).update(this, "installed", new Boolean(installed), "objectUpdated");
      this.installed = installed;
      transaction.commitStatement();
    }
    else {
      this.installed = installed;
    }
  }

  /**
   * The local path goes through updateParentField instead of assigning primaryFacet, and it skips
   * the localId check that the plain setters make.
   */
  public void setPrimaryFacet(ManagedSystemElement element) {
    if ((this.coordinationState & 4) != 0) {
      ClientMessenger messenger = this.getClientMessenger(24);
      messenger.encodeCoordinatedObject(element);
      messenger.sendRequest();
      messenger.free();
    }
    else {
      this.updateParentField("primaryFacet", element);
    }
  }

  /**
   * Like setPrimaryFacet, but the local path updates the superelement field through
   * updateParentField.
   */
  public void setSuperelement(ManagedSystemElement element) {
    if ((this.coordinationState & 4) != 0) {
      ClientMessenger messenger = this.getClientMessenger(25);
      messenger.encodeCoordinatedObject(element);
      messenger.sendRequest();
      messenger.free();
    }
    else {
      this.updateParentField("superelement", element);
    }
  }

  /**
   * Availability travels as an integer, both in this reply and in the request of setAvailability.
   */
  public int getAvailability() {
    if ((this.coordinationState & 4) != 0) {
      ClientMessenger messenger;
      int result = (messenger = this.getClientMessenger(26)).sendRequest().decodeInteger();
      messenger.free();
      return result;
    }
    else {
      return this.availability;
    }
  }

  public IdentitySet getTasks() {
    if ((this.coordinationState & 4) != 0) {
      ClientMessenger messenger;
      IdentitySet result = (IdentitySet) (messenger = this.getClientMessenger(27)).sendRequest().decodeObject();
      messenger.free();
      return result;
    }
    else {
      return super.getTasks();
    }
  }

  public boolean isInUse() {
    if ((this.coordinationState & 4) != 0) {
      ClientMessenger messenger;
      boolean result = (messenger = this.getClientMessenger(28)).sendRequest().decodeBoolean();
      messenger.free();
      return result;
    }
    else {
      return this.inUse;
    }
  }

  /**
   * Locally the int is boxed in an Integer for the transaction update before the field is
   * assigned.
   */
  public void setAvailability(int availability) {
    if ((this.coordinationState & 4) != 0) {
      ClientMessenger messenger = this.getClientMessenger(29);
      messenger.encodeInteger(availability);
      messenger.sendRequest();
      messenger.free();
    }
    else if (this.localId != 0) {
      AbstractTransaction transaction;
      (transaction = this.getTransaction()).update(this, "availability", new Integer(availability), "objectUpdated");
      this.availability = availability;
      transaction.commitStatement();
    }
    else {
      this.availability = availability;
    }
  }

  /**
   * Request index 30 and a boxed Boolean for the local transaction, mirroring setInstalled.
   */
  public void setInUse(boolean inUse) {
    if ((this.coordinationState & 4) != 0) {
      ClientMessenger messenger = this.getClientMessenger(30);
      messenger.encodeBoolean(inUse);
      messenger.sendRequest();
      messenger.free();
    }
    else if (this.localId != 0) {
      AbstractTransaction transaction;
      (transaction = this.getTransaction()).update(this, "inUse", new Boolean(inUse), "objectUpdated");
      this.inUse = inUse;
      transaction.commitStatement();
    }
    else {
      this.inUse = inUse;
    }
  }

  /**
   * Locally this reads the connections field declared on Bus.
   */
  public IdentitySet getConnections() {
    if ((this.coordinationState & 4) != 0) {
      ClientMessenger messenger;
      IdentitySet result = (IdentitySet) (messenger = this.getClientMessenger(31)).sendRequest().decodeObject();
      messenger.free();
      return result;
    }
    else {
      return ((Bus) this).connections;
    }
  }

  /**
   * Remote reply is cast to Collection; locally the superclass supplies it.
   */
  public Collection getDeviceInterfaces() {
    if ((this.coordinationState & 4) != 0) {
      ClientMessenger messenger;
      Collection result = (Collection) (messenger = this.getClientMessenger(32)).sendRequest().decodeObject();
      messenger.free();
      return result;
    }
    else {
      return super.getDeviceInterfaces();
    }
  }

  /**
   * Writes coordinationState as a short, then the fourteen data fields. decodeState reads each
   * value by position, so adding, removing or reordering a field on one side shifts every later
   * field on the other.
   */
  public void encodeState(TransportOutputStream stream) {
    stream.encodeShort(this.coordinationState);
    // Strings are written with encodeString and read back with decodeObject plus a cast.
    stream.encodeString(((NamedObject) this).name);
    stream.encodeString(((ManagedSystemElement) this).description);
    stream.encodeString(((ManagedSystemElement) this).caption);
    stream.encodeBoolean(((ManagedSystemElement) this).installed);
    stream.encodeCoordinatedObject(((ManagedSystemElement) this).superelement);
    // Collections go out through encodeCollection and return in decodeState as decodeObject cast
    // to IdentitySet.
    stream.encodeCollection(((ManagedSystemElement) this).subelements);
    stream.encodeCoordinatedObject(((ManagedSystemElement) this).primaryFacet);
    stream.encodeCollection(((ManagedSystemElement) this).subfacets);
    stream.encodeInteger(((LogicalElement) this).availability);
    stream.encodeBoolean(((LogicalElement) this).inUse);
    stream.encodeCollection(((LogicalElement) this).tasks);
    stream.encodeCollection(((Bus) this).connections);
    // The two ScsiBus fields come last, after every inherited field.
    stream.encodeInteger(super.maxSpeed);
    stream.encodeInteger(super.maxWidth);
  }

  /**
   * Restores coordinationState as well, so a decoded instance takes on the forwarding behavior
   * encoded by the sender for every method above.
   */
  public void decodeState(TransportInputStream stream) {
    this.coordinationState = stream.decodeShort();
    this.name = (String) stream.decodeObject();
    this.description = (String) stream.decodeObject();
    this.caption = (String) stream.decodeObject();
    this.installed = stream.decodeBoolean();
    this.superelement = (ManagedSystemElement) stream.decodeObject();
    this.subelements = (IdentitySet) stream.decodeObject();
    this.primaryFacet = (ManagedSystemElement) stream.decodeObject();
    this.subfacets = (IdentitySet) stream.decodeObject();
    this.availability = stream.decodeInteger();
    this.inUse = stream.decodeBoolean();
    this.tasks = (IdentitySet) stream.decodeObject();
    this.connections = (IdentitySet) stream.decodeObject();
    super.maxSpeed = stream.decodeInteger();
    super.maxWidth = stream.decodeInteger();
  }

  /**
   * Reports true unconditionally for this variant.
   */
  public boolean isCoordinated() {
    return true;
  }

  /**
   * Casts the argument to ScsiBusX, so any other CoordinatedObject raises ClassCastException.
   * Collections and element references are assigned rather than copied, so both instances share
   * them afterwards. coordinationState is left untouched.
   */
  public void copyFrom(CoordinatedObject object) {
    this.name = ((ScsiBusX) object).name;
    this.description = ((ScsiBusX) object).description;
    this.caption = ((ScsiBusX) object).caption;
    this.installed = ((ScsiBusX) object).installed;
    this.superelement = ((ScsiBusX) object).superelement;
    this.subelements = ((ScsiBusX) object).subelements;
    this.primaryFacet = ((ScsiBusX) object).primaryFacet;
    this.subfacets = ((ScsiBusX) object).subfacets;
    this.availability = ((ScsiBusX) object).availability;
    this.inUse = ((ScsiBusX) object).inUse;
    this.tasks = ((ScsiBusX) object).tasks;
    this.connections = ((ScsiBusX) object).connections;
    super.maxSpeed = ((ScsiBusX) object).maxSpeed;
    super.maxWidth = ((ScsiBusX) object).maxWidth;
  }

  /**
   * Returns a new empty array on each call.
   */
  public static String[] getExportDescriptors() {
    return new String[0];
  }
}
