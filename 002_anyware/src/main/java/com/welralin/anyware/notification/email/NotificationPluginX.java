/*
 * Wraps the public operations of NotificationPlugin so that, when certain bits of
 * coordinationState are set, a call is packed into a ClientMessenger request and its reply
 * decoded, instead of running the inherited or field-based logic locally. Each forwarding branch
 * takes a messenger by a fixed integer index, encodes its arguments in declaration order, calls
 * sendRequest, decodes any result from the returned stream and then calls free. On the local path,
 * setters record changes through the current transaction when localId is nonzero. encodeState,
 * decodeState and copyFrom move field state between instances, and getExportDescriptors pairs some
 * method names with parameter descriptors.
 */
package com.welralin.anyware.notification.email;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.NamedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.eventMgr.SystemEvent;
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
 * Coordinated form of NotificationPlugin: when the coordination state bits are
 * set, calls are forwarded through a client messenger instead of running
 * locally.
 */
public class NotificationPluginX extends NotificationPlugin {

  public void deleteMaster() {
    // The field is read once into a local, so the mask test below works on a single read of the
    // state bits.
    short state = coordinationState;

    // Mask 0xc forwards when bit 4 or bit 8 is set. For example, state 8 gives 8 & 0xc = 8, so the
    // call is forwarded, while the mask-4 methods further down would run locally for that same
    // state (8 & 4 = 0).
    if ((state & 0xc) != 0) {
      ClientMessenger msgr = getClientMessenger(0);
      // Index 0 selects this operation on the messenger, and nothing is encoded. The reply stream
      // returned by sendRequest is ignored because the method is void.
      msgr.sendRequest();
      msgr.free();
      return;
    }
    // Only reached when neither bit 4 nor bit 8 is set.
    super.deleteMaster();
  }

  public void disableResourceCommits() {
    short state = coordinationState;

    // Same 0xc mask as deleteMaster, with index 1 and no arguments.
    if ((state & 0xc) != 0) {
      ClientMessenger msgr = getClientMessenger(1);
      msgr.sendRequest();
      msgr.free();
      return;
    }
    super.disableResourceCommits();
  }

  public Sequence performQuery(String query, Filter filter) {
    short state = coordinationState;

    if ((state & 0xc) != 0) {
      ClientMessenger msgr = getClientMessenger(2);
      // Arguments go out in parameter order, query and then filter, so the receiving side must
      // read them in that order.
      msgr.encodeString(query);
      // The filter is cast to CoordinatedObject for encoding. A Filter that is not one throws
      // ClassCastException before any request is sent.
      msgr.encodeCoordinatedObject((CoordinatedObject) filter);
      // The reply is read as a generic object and cast to Sequence.
      Sequence ret = (Sequence) msgr.sendRequest()
          .decodeObject();
      msgr.free();
      return ret;
    }
    return super.performQuery(query, filter);
  }

  public void purgeMaster() {
    short state = coordinationState;

    if ((state & 0xc) != 0) {
      // Index 3 with mask 0xc, so it is forwarded under the same state bits as deleteMaster.
      ClientMessenger msgr = getClientMessenger(3);
      msgr.sendRequest();
      msgr.free();
      return;
    }
    super.purgeMaster();
  }

  public boolean storeMaster() {
    short state = coordinationState;

    if ((state & 0xc) != 0) {
      ClientMessenger msgr = getClientMessenger(4);
      // The boolean result is read directly from the reply stream with decodeBoolean rather than
      // decodeObject.
      boolean ret = msgr.sendRequest()
          .decodeBoolean();
      msgr.free();
      return ret;
    }
    return super.storeMaster();
  }

  public boolean storeMaster(DatabaseConnection dbConn) {
    short state = coordinationState;

    if ((state & 0xc) != 0) {
      // This overload uses index 5 while the no-argument storeMaster uses 4, so the two overloads
      // reach the messenger as distinct requests. Here the connection is encoded before sending.
      ClientMessenger msgr = getClientMessenger(5);
      msgr.encodeCoordinatedObject(dbConn);
      boolean ret = msgr.sendRequest()
          .decodeBoolean();
      msgr.free();
      return ret;
    }
    return super.storeMaster(dbConn);
  }

  public String privateGetName() {
    short state = coordinationState;

    // From here on, most tests use mask 4 only, so bit 8 alone leaves these methods on the local
    // path. The exception is setActive.
    if ((state & 4) != 0) {
      ClientMessenger msgr = getClientMessenger(6);
      String ret = (String) msgr.sendRequest()
          .decodeObject();
      msgr.free();
      return ret;
    }
    // Locally the name field is returned as is, without calling the superclass.
    return name;
  }

  public void setName(String name) {
    short state = coordinationState;

    if ((state & 4) != 0) {
      ClientMessenger msgr = getClientMessenger(7);
      // The new name is the only argument, and no result is read back.
      msgr.encodeString(name);
      msgr.sendRequest();
      msgr.free();
      return;
    }

    // With a nonzero localId, the change is reported to the transaction through update, with the
    // field name, new value and the tag objectUpdated. The field is then assigned, and
    // commitStatement closes the statement. With localId 0, only the field is set and no
    // transaction is touched.
    if (localId != 0) {
      AbstractTransaction tran = getTransaction();
      tran.update(this, "name", name, "objectUpdated");
      this.name = name;
      tran.commitStatement();
    } else
      this.name = name;
  }

  public String getCaption() {
    short state = coordinationState;

    if ((state & 4) != 0) {
      // Index 8, and the reply is cast to String. Same shape as privateGetName at index 6.
      ClientMessenger msgr = getClientMessenger(8);
      String ret = (String) msgr.sendRequest()
          .decodeObject();
      msgr.free();
      return ret;
    }
    return caption;
  }

  public String getDescription() {
    short state = coordinationState;

    if ((state & 4) != 0) {
      // Index 9. Locally the description field is returned directly.
      ClientMessenger msgr = getClientMessenger(9);
      String ret = (String) msgr.sendRequest()
          .decodeObject();
      msgr.free();
      return ret;
    }
    return description;
  }

  public ManagedSystemElement getPhysicalFacet() {
    short state = coordinationState;

    if ((state & 4) != 0) {
      // Index 11. Unlike getPrimaryFacet, the local path here delegates to the superclass instead
      // of reading a field.
      ClientMessenger msgr = getClientMessenger(11);
      ManagedSystemElement ret = (ManagedSystemElement) msgr
          .sendRequest().decodeObject();
      msgr.free();
      return ret;
    }
    return super.getPhysicalFacet();
  }

  public ManagedSystemElement getPrimaryFacet() {
    short state = coordinationState;

    if ((state & 4) != 0) {
      ClientMessenger msgr = getClientMessenger(12);
      ManagedSystemElement ret = (ManagedSystemElement) msgr
          .sendRequest().decodeObject();
      msgr.free();
      return ret;
    }
    // Locally the primaryFacet field is returned as stored.
    return primaryFacet;
  }

  public String getStatusDescription() {
    short state = coordinationState;

    if ((state & 4) != 0) {
      // Index 13. The local result comes from the superclass, since no field is read here.
      ClientMessenger msgr = getClientMessenger(13);
      String ret = (String) msgr.sendRequest()
          .decodeObject();
      msgr.free();
      return ret;
    }
    return super.getStatusDescription();
  }

  public IdentitySet getSubelements() {
    short state = coordinationState;

    if ((state & 4) != 0) {
      // The no-argument overload uses index 14 and the reply is cast to IdentitySet.
      ClientMessenger msgr = getClientMessenger(14);
      IdentitySet ret = (IdentitySet) msgr
          .sendRequest().decodeObject();
      msgr.free();
      return ret;
    }
    return super.getSubelements();
  }

  public Sequence getSubelements(Class elementClass) {
    short state = coordinationState;

    if ((state & 4) != 0) {
      ClientMessenger msgr = getClientMessenger(15);
      // The element class is encoded with encodeClass. The Class-taking overload uses index 15 and
      // returns a Sequence rather than an IdentitySet.
      msgr.encodeClass(elementClass);
      Sequence ret = (Sequence) msgr.sendRequest()
          .decodeObject();
      msgr.free();
      return ret;
    }
    return super.getSubelements(elementClass);
  }

  public IdentitySet getSubfacets() {
    short state = coordinationState;

    if ((state & 4) != 0) {
      // Index 16 with an IdentitySet reply, mirroring getSubelements.
      ClientMessenger msgr = getClientMessenger(16);
      IdentitySet ret = (IdentitySet) msgr
          .sendRequest().decodeObject();
      msgr.free();
      return ret;
    }
    return super.getSubfacets();
  }

  public ManagedSystemElement getSuperelement() {
    short state = coordinationState;

    if ((state & 4) != 0) {
      ClientMessenger msgr = getClientMessenger(17);
      ManagedSystemElement ret = (ManagedSystemElement) msgr
          .sendRequest().decodeObject();
      msgr.free();
      return ret;
    }
    // Locally the superelement field is returned without involving the superclass.
    return superelement;
  }

  public boolean isInstalled() {
    short state = coordinationState;

    if ((state & 4) != 0) {
      // Index 18, with a boolean reply.
      ClientMessenger msgr = getClientMessenger(18);
      boolean ret = msgr.sendRequest()
          .decodeBoolean();
      msgr.free();
      return ret;
    }
    return installed;
  }

  public TransactionEvent refreshMaster() {
    short state = coordinationState;

    if ((state & 4) != 0) {
      ClientMessenger msgr = getClientMessenger(19);
      // The reply is decoded and cast to TransactionEvent. Locally the superclass produces the
      // event.
      TransactionEvent ret = (TransactionEvent) msgr
          .sendRequest().decodeObject();
      msgr.free();
      return ret;
    }
    return super.refreshMaster();
  }

  public boolean representsSameThingAs(ManagedSystemElement element) {
    short state = coordinationState;

    if ((state & 4) != 0) {
      ClientMessenger msgr = getClientMessenger(20);
      // The compared element is cast to CoordinatedObject for encoding, so an element that is not
      // one fails with ClassCastException.
      msgr.encodeCoordinatedObject((CoordinatedObject) element);
      boolean ret = msgr.sendRequest()
          .decodeBoolean();
      msgr.free();
      return ret;
    }
    return super.representsSameThingAs(element);
  }

  public void setCaption(String caption) {
    short state = coordinationState;

    if ((state & 4) != 0) {
      ClientMessenger msgr = getClientMessenger(21);
      msgr.encodeString(caption);
      msgr.sendRequest();
      msgr.free();
      return;
    }

    // Same transaction sequence as setName, recorded under the field name caption.
    if (localId != 0) {
      AbstractTransaction tran = getTransaction();
      tran.update(this, "caption", caption, "objectUpdated");
      this.caption = caption;
      tran.commitStatement();
    } else
      this.caption = caption;
  }

  public void setDescription(String description) {
    short state = coordinationState;

    if ((state & 4) != 0) {
      ClientMessenger msgr = getClientMessenger(22);
      msgr.encodeString(description);
      msgr.sendRequest();
      msgr.free();
      return;
    }

    // Same transaction sequence, recorded under description.
    if (localId != 0) {
      AbstractTransaction tran = getTransaction();
      tran.update(this, "description", description, "objectUpdated");
      this.description = description;
      tran.commitStatement();
    } else
      this.description = description;
  }

  public void setInstalled(boolean installed) {
    short state = coordinationState;

    if ((state & 4) != 0) {
      ClientMessenger msgr = getClientMessenger(23);
      msgr.encodeBoolean(installed);
      msgr.sendRequest();
      msgr.free();
      return;
    }

    if (localId != 0) {
      AbstractTransaction tran = getTransaction();
      // The boolean is boxed into a Boolean because update takes an object value.
      tran.update(this, "installed", new Boolean(installed),
          "objectUpdated");
      this.installed = installed;
      tran.commitStatement();
    } else
      this.installed = installed;
  }

  public void setPrimaryFacet(ManagedSystemElement element) {
    short state = coordinationState;

    if ((state & 4) != 0) {
      // Index 24 carries the element as a coordinated object.
      ClientMessenger msgr = getClientMessenger(24);
      msgr.encodeCoordinatedObject((CoordinatedObject) element);
      msgr.sendRequest();
      msgr.free();
      return;
    }
    // The local path hands the change to updateParentField with the field name, instead of the
    // localId and transaction sequence used by the plain setters.
    updateParentField("primaryFacet", (CoordinatedObject) element);
  }

  public void setSuperelement(ManagedSystemElement element) {
    short state = coordinationState;

    if ((state & 4) != 0) {
      ClientMessenger msgr = getClientMessenger(25);
      msgr.encodeCoordinatedObject((CoordinatedObject) element);
      msgr.sendRequest();
      msgr.free();
      return;
    }
    // Same updateParentField route as setPrimaryFacet, naming the superelement field.
    updateParentField("superelement", (CoordinatedObject) element);
  }

  public int getAvailability() {
    short state = coordinationState;

    if ((state & 4) != 0) {
      ClientMessenger msgr = getClientMessenger(26);
      // The int result is read with decodeInteger.
      int ret = msgr.sendRequest().decodeInteger();
      msgr.free();
      return ret;
    }
    return availability;
  }

  public IdentitySet getTasks() {
    short state = coordinationState;

    if ((state & 4) != 0) {
      // Index 27, with the reply cast to IdentitySet. Locally the superclass supplies the tasks.
      ClientMessenger msgr = getClientMessenger(27);
      IdentitySet ret = (IdentitySet) msgr
          .sendRequest().decodeObject();
      msgr.free();
      return ret;
    }
    return super.getTasks();
  }

  public boolean isInUse() {
    short state = coordinationState;

    if ((state & 4) != 0) {
      // Index 28. Locally the inUse field is returned.
      ClientMessenger msgr = getClientMessenger(28);
      boolean ret = msgr.sendRequest()
          .decodeBoolean();
      msgr.free();
      return ret;
    }
    return inUse;
  }

  public void setAvailability(int availability) {
    short state = coordinationState;

    if ((state & 4) != 0) {
      ClientMessenger msgr = getClientMessenger(29);
      // The int is encoded with encodeInteger.
      msgr.encodeInteger(availability);
      msgr.sendRequest();
      msgr.free();
      return;
    }

    if (localId != 0) {
      AbstractTransaction tran = getTransaction();
      // The int is boxed into an Integer for update. The field is assigned after update and before
      // commitStatement, as in the other setters.
      tran.update(this, "availability", new Integer(availability),
          "objectUpdated");
      this.availability = availability;
      tran.commitStatement();
    } else
      this.availability = availability;
  }

  public void setInUse(boolean inuse) {
    short state = coordinationState;

    if ((state & 4) != 0) {
      ClientMessenger msgr = getClientMessenger(30);
      msgr.encodeBoolean(inuse);
      msgr.sendRequest();
      msgr.free();
      return;
    }

    if (localId != 0) {
      AbstractTransaction tran = getTransaction();
      // The recorded field name is inUse, matching the field and not the lower-case parameter
      // inuse.
      tran.update(this, "inUse", new Boolean(inuse), "objectUpdated");
      inUse = inuse;
      tran.commitStatement();
    } else
      inUse = inuse;
  }

  public String[] getConfigurableAttributes() {
    short state = coordinationState;

    if ((state & 4) != 0) {
      ClientMessenger msgr = getClientMessenger(31);
      // The reply object is cast to a String array.
      String[] ret = (String[]) msgr.sendRequest()
          .decodeObject();
      msgr.free();
      return ret;
    }
    return super.getConfigurableAttributes();
  }

  public PluginType getType() {
    short state = coordinationState;

    if ((state & 4) != 0) {
      // Index 32. Locally the type field is returned.
      ClientMessenger msgr = getClientMessenger(32);
      PluginType ret = (PluginType) msgr
          .sendRequest().decodeObject();
      msgr.free();
      return ret;
    }
    return type;
  }

  public boolean isEnabled() {
    short state = coordinationState;

    if ((state & 4) != 0) {
      ClientMessenger msgr = getClientMessenger(33);
      boolean ret = msgr.sendRequest()
          .decodeBoolean();
      msgr.free();
      return ret;
    }
    return enabled;
  }

  public String open() {
    short state = coordinationState;

    if ((state & 4) != 0) {
      // Index 34, with a String reply. The local call goes to the superclass.
      ClientMessenger msgr = getClientMessenger(34);
      String ret = (String) msgr.sendRequest()
          .decodeObject();
      msgr.free();
      return ret;
    }
    return super.open();
  }

  public String prepare() {
    short state = coordinationState;

    if ((state & 4) != 0) {
      // Index 35, with a String reply.
      ClientMessenger msgr = getClientMessenger(35);
      String ret = (String) msgr.sendRequest()
          .decodeObject();
      msgr.free();
      return ret;
    }
    return super.prepare();
  }

  public void setActive(boolean active) {
    short state = coordinationState;

    // setActive uses mask 0xc like the master operations, so state 8 forwards it even though
    // neighbouring methods such as isActive and setEnabled stay local at that state.
    if ((state & 0xc) != 0) {
      ClientMessenger msgr = getClientMessenger(36);
      msgr.encodeBoolean(active);
      msgr.sendRequest();
      msgr.free();
      return;
    }
    super.setActive(active);
  }

  public void setEnabled(boolean enabled) {
    short state = coordinationState;

    if ((state & 4) != 0) {
      // The boolean is encoded, and index 37 carries it.
      ClientMessenger msgr = getClientMessenger(37);
      msgr.encodeBoolean(enabled);
      msgr.sendRequest();
      msgr.free();
      return;
    }

    if (localId != 0) {
      AbstractTransaction tran = getTransaction();
      // Recorded under enabled with a boxed Boolean.
      tran.update(this, "enabled", new Boolean(enabled), "objectUpdated");
      this.enabled = enabled;
      tran.commitStatement();
    } else
      this.enabled = enabled;
  }

  public void setType(PluginType type) {
    short state = coordinationState;

    if ((state & 4) != 0) {
      ClientMessenger msgr = getClientMessenger(38);
      // type is passed to encodeCoordinatedObject without a cast.
      msgr.encodeCoordinatedObject(type);
      msgr.sendRequest();
      msgr.free();
      return;
    }

    if (localId != 0) {
      AbstractTransaction tran = getTransaction();
      // The PluginType object itself is the value given to update.
      tran.update(this, "type", type, "objectUpdated");
      this.type = type;
      tran.commitStatement();
    } else
      this.type = type;
  }

  public String startup() {
    short state = coordinationState;

    if ((state & 4) != 0) {
      // Index 40. Locally the superclass returns the startup String.
      ClientMessenger msgr = getClientMessenger(40);
      String ret = (String) msgr.sendRequest()
          .decodeObject();
      msgr.free();
      return ret;
    }
    return super.startup();
  }

  public void accountChange(SystemEvent event) {
    short state = coordinationState;

    if ((state & 4) != 0) {
      ClientMessenger msgr = getClientMessenger(41);
      // Events are sent with encodeReference, not encodeCoordinatedObject. nodeChange,
      // processEvent and rejectedEvent do the same.
      msgr.encodeReference(event);
      msgr.sendRequest();
      msgr.free();
      return;
    }
    super.accountChange(event);
  }

  public void connect() {
    short state = coordinationState;

    if ((state & 4) != 0) {
      // Index 42, with no arguments and no reply value used.
      ClientMessenger msgr = getClientMessenger(42);
      msgr.sendRequest();
      msgr.free();
      return;
    }
    super.connect();
  }

  public void doOpenAction() {
    short state = coordinationState;

    if ((state & 4) != 0) {
      ClientMessenger msgr = getClientMessenger(43);
      msgr.sendRequest();
      msgr.free();
      return;
    }
    super.doOpenAction();
  }

  public boolean isActive() {
    short state = coordinationState;

    if ((state & 4) != 0) {
      // Index 44. Locally the superclass decides.
      ClientMessenger msgr = getClientMessenger(44);
      boolean ret = msgr.sendRequest()
          .decodeBoolean();
      msgr.free();
      return ret;
    }
    return super.isActive();
  }

  public void nodeChange(SystemEvent event) {
    short state = coordinationState;

    if ((state & 4) != 0) {
      ClientMessenger msgr = getClientMessenger(45);
      // Index 45, with the event encoded as a reference.
      msgr.encodeReference(event);
      msgr.sendRequest();
      msgr.free();
      return;
    }
    super.nodeChange(event);
  }

  public void processEvent(SystemEvent event) {
    short state = coordinationState;

    if ((state & 4) != 0) {
      ClientMessenger msgr = getClientMessenger(46);
      // Index 46, with the same reference encoding for the event.
      msgr.encodeReference(event);
      msgr.sendRequest();
      msgr.free();
      return;
    }
    super.processEvent(event);
  }

  public void rejectedEvent(SystemEvent event) {
    short state = coordinationState;

    if ((state & 4) != 0) {
      ClientMessenger msgr = getClientMessenger(47);
      // Index 47, with the event encoded as a reference.
      msgr.encodeReference(event);
      msgr.sendRequest();
      msgr.free();
      return;
    }
    super.rejectedEvent(event);
  }

  public void startEventListener() {
    short state = coordinationState;

    if ((state & 4) != 0) {
      // Index 48, with no arguments.
      ClientMessenger msgr = getClientMessenger(48);
      msgr.sendRequest();
      msgr.free();
      return;
    }
    super.startEventListener();
  }

  public void updateUsers() {
    short state = coordinationState;

    if ((state & 4) != 0) {
      // Index 49 is the highest messenger index used here.
      ClientMessenger msgr = getClientMessenger(49);
      msgr.sendRequest();
      msgr.free();
      return;
    }
    super.updateUsers();
  }

  public void encodeState(TransportOutputStream ts) {
    // The state bits are written first, then each persistent field in a fixed order. decodeState
    // reads the same sequence, so adding or reordering a field means changing both methods
    // together.
    ts.encodeShort(coordinationState);
    // Strings are written with encodeString but read back with decodeObject and a cast.
    ts.encodeString(name);
    ts.encodeString(description);
    ts.encodeString(caption);
    ts.encodeBoolean(installed);
    ts.encodeCoordinatedObject(superelement);
    // Collections use encodeCollection and come back as IdentitySet through decodeObject.
    ts.encodeCollection(subelements);
    ts.encodeCoordinatedObject(primaryFacet);
    ts.encodeCollection(subfacets);
    ts.encodeInteger(availability);
    ts.encodeBoolean(inUse);
    ts.encodeCollection(tasks);
    ts.encodeBoolean(enabled);
    ts.encodeCoordinatedObject(type);
  }

  public void decodeState(TransportInputStream ts) {
    // coordinationState is restored as well, so the decoded instance forwards or runs locally
    // according to the sender's bits.
    coordinationState = ts.decodeShort();
    name = (String) ts.decodeObject();
    description = (String) ts.decodeObject();
    caption = (String) ts.decodeObject();
    installed = ts.decodeBoolean();
    superelement = (ManagedSystemElement) ts.decodeObject();
    // The cast assumes the stream holds an IdentitySet in this slot, matching
    // encodeCollection(subelements).
    subelements = (IdentitySet) ts.decodeObject();
    primaryFacet = (ManagedSystemElement) ts.decodeObject();
    subfacets = (IdentitySet) ts.decodeObject();
    availability = ts.decodeInteger();
    inUse = ts.decodeBoolean();
    tasks = (IdentitySet) ts.decodeObject();
    enabled = ts.decodeBoolean();
    // type is the last value read and must match the last value written by encodeState.
    type = (PluginType) ts.decodeObject();
  }

  public boolean isCoordinated() {
    // This class always reports itself as coordinated.
    return true;
  }

  /**
   * Copies each field that encodeState writes except coordinationState, so the receiver keeps its
   * own forwarding mode. obj must be a NotificationPluginX, or the first cast throws
   * ClassCastException.
   */
  public void copyFrom(CoordinatedObject obj) {
    name = ((NotificationPluginX) obj).name;
    description = ((NotificationPluginX) obj).description;
    caption = ((NotificationPluginX) obj).caption;
    installed = ((NotificationPluginX) obj).installed;
    superelement = ((NotificationPluginX) obj).superelement;
    // Collections and elements are assigned by reference, so both instances share the same
    // IdentitySet objects afterwards.
    subelements = ((NotificationPluginX) obj).subelements;
    primaryFacet = ((NotificationPluginX) obj).primaryFacet;
    subfacets = ((NotificationPluginX) obj).subfacets;
    availability = ((NotificationPluginX) obj).availability;
    inUse = ((NotificationPluginX) obj).inUse;
    tasks = ((NotificationPluginX) obj).tasks;
    enabled = ((NotificationPluginX) obj).enabled;
    type = ((NotificationPluginX) obj).type;
  }

  public static String[] getExportDescriptors() {
    // The 18 slots are used in pairs. An even index holds a method name and the next odd index
    // holds its parameter descriptor, or stays null when the method takes no arguments. For
    // example, s[0] is accountChange with s[1] giving the SystemEvent descriptor, while connect at
    // s[2] leaves s[3] null.
    String[] s = new String[18];
    s[0] = "accountChange";
    // The descriptor uses the JVM type-descriptor form for SystemEvent, the parameter type of
    // accountChange.
    s[1] = "Lcom/solvino/coordinator/eventMgr/SystemEvent;";
    s[2] = "connect";
    // The nine names listed match the methods forwarded with messenger indices 41 to 49.
    s[4] = "doOpenAction";
    s[6] = "isActive";
    s[8] = "nodeChange";
    s[9] = "Lcom/solvino/coordinator/eventMgr/SystemEvent;";
    s[10] = "processEvent";
    s[11] = "Lcom/solvino/coordinator/eventMgr/SystemEvent;";
    s[12] = "rejectedEvent";
    s[13] = "Lcom/solvino/coordinator/eventMgr/SystemEvent;";
    s[14] = "startEventListener";
    // updateUsers takes no arguments, so s[17] stays null and the array ends on an empty
    // descriptor slot.
    s[16] = "updateUsers";
    return s;
  }
}
