/*
 * Makes a host record callable either remotely or locally, choosing per call from bit masks on the
 * inherited coordinationState field. On the remote path a method takes a ClientMessenger for a
 * fixed request number, encodes its arguments in parameter order, sends the request, decodes a
 * typed reply if one is expected, and frees the messenger. On the local path getters read fields
 * or defer to the superclass, and most setters wrap the field change in a transaction statement
 * when localId is nonzero. encodeState and decodeState move the same fields, in the same order, as
 * a flat stream, and copyFrom copies them between two instances. getExportDescriptors lists name
 * and argument-type pairs for the methods numbered 35 through 57.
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
 * Coordinated variant of HostSystem. Depending on the coordination state,
 * each call is either forwarded as a numbered request through a
 * ClientMessenger or handled locally.
 */
public class HostSystemX extends HostSystem{

  /**
   * The mask 0xc tests two bits at once, so any state with bit value 4 or 8 set forwards the call;
   * for example a state of 8 gives 8 & 0xc = 8, which is nonzero. Request 0 carries no arguments,
   * and its reply is never read.
   */
  public void deleteMaster() {
    if ((coordinationState & 0xc) != 0) {
      ClientMessenger messenger = getClientMessenger(0);
      messenger.sendRequest();
      messenger.free();
      return;
    }
    super.deleteMaster();
  }

  /**
   * Uses the same two-bit test as deleteMaster, so a state with only bit value 8 set forwards this
   * call. Most accessors below test bit value 4 alone and would run locally in that state.
   */
  public void disableResourceCommits() {
    if ((coordinationState & 0xc) != 0) {
      ClientMessenger messenger = getClientMessenger(1);
      messenger.sendRequest();
      messenger.free();
      return;
    }
    super.disableResourceCommits();
  }

  /**
   * The two encode calls run before sendRequest, and their order sets the argument order inside
   * request 2: the query string first, then the filter as a coordinated object.
   */
  public Sequence performQuery(String query, Filter filter) {
    if ((coordinationState & 0xc) != 0) {
      ClientMessenger messenger = getClientMessenger(2);
      messenger.encodeString(query);
      messenger.encodeCoordinatedObject(filter);
      // The reply is decoded from the object that sendRequest returns, and free is called only
      // afterwards. A reply that is not a Sequence makes the cast below throw ClassCastException.
      Object returnValue = messenger.sendRequest().decodeObject();
      messenger.free();
      return (Sequence) returnValue;
    }
    return super.performQuery(query, filter);
  }

  public void purgeMaster() {
    if ((coordinationState & 0xc) != 0) {
      ClientMessenger messenger = getClientMessenger(3);
      messenger.sendRequest();
      messenger.free();
      return;
    }
    super.purgeMaster();
  }

  /**
   * Request 4 carries no arguments. The reply is read with decodeBoolean rather than decodeObject,
   * so no cast is needed.
   */
  public boolean storeMaster() {
    if ((coordinationState & 0xc) != 0) {
      ClientMessenger messenger = getClientMessenger(4);
      boolean returnValue = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return returnValue;
    }
    return super.storeMaster();
  }

  /**
   * This overload shares the local fallback pattern but uses request 5, which sends the connection
   * as a coordinated object, so the two storeMaster variants stay distinct on the wire.
   */
  public boolean storeMaster(DatabaseConnection connection) {
    if ((coordinationState & 0xc) != 0) {
      ClientMessenger messenger = getClientMessenger(5);
      messenger.encodeCoordinatedObject(connection);
      boolean returnValue = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return returnValue;
    }
    return super.storeMaster(connection);
  }

  /**
   * Only bit value 4 is tested here, so a state of 8 reads the local name field directly. The
   * local path reads the field, not a superclass method.
   */
  public String privateGetName() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(6);
      Object returnValue = messenger.sendRequest().decodeObject();
      messenger.free();
      return (String) returnValue;
    }
    return name;
  }

  /**
   * This uses request 35, which pairs with the first entry of getExportDescriptors. When localId
   * is nonzero, the change is first recorded with trans.update under field "name" and kind
   * "objectUpdated", then applied through super.setName, and then closed with commitStatement.
   * When localId is zero, only super.setName runs and no transaction is touched.
   */
  public void setName(String newValue) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(35);
      messenger.encodeString(newValue);
      messenger.sendRequest();
      messenger.free();
      return;
    }
    if (localId != 0) {
      AbstractTransaction trans = getTransaction();

      trans.update(this, "name", newValue, "objectUpdated");
      super.setName(newValue);
      trans.commitStatement();
      return;
    }
    super.setName(newValue);
  }

  public String getCaption() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(8);
      Object returnValue = messenger.sendRequest().decodeObject();
      messenger.free();
      return (String) returnValue;
    }
    return caption;
  }

  public String getDescription() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(9);
      Object returnValue = messenger.sendRequest().decodeObject();
      messenger.free();
      return (String) returnValue;
    }
    return description;
  }

  /**
   * Unlike getPrimaryFacet, the local path delegates to the superclass instead of reading a field.
   */
  public ManagedSystemElement getPhysicalFacet() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(11);
      Object returnValue = messenger.sendRequest().decodeObject();
      messenger.free();
      return (ManagedSystemElement) returnValue;
    }
    return super.getPhysicalFacet();
  }

  public ManagedSystemElement getPrimaryFacet() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(12);
      Object returnValue = messenger.sendRequest().decodeObject();
      messenger.free();
      return (ManagedSystemElement) returnValue;
    }
    return primaryFacet;
  }

  public String getStatusDescription() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(13);
      Object returnValue = messenger.sendRequest().decodeObject();
      messenger.free();
      return (String) returnValue;
    }
    return super.getStatusDescription();
  }

  /**
   * The Class argument is written with encodeClass, not as a coordinated object. The decoded reply
   * is cast to Sequence.
   */
  public Sequence getSubelements(Class elementClass) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(15);
      messenger.encodeClass(elementClass);
      Object returnValue = messenger.sendRequest().decodeObject();
      messenger.free();
      return (Sequence) returnValue;
    }
    return super.getSubelements(elementClass);
  }

  /**
   * The reply is cast to IdentitySet. This is the same type that decodeState casts the subfacets
   * field to.
   */
  public IdentitySet getSubfacets() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(16);
      Object returnValue = messenger.sendRequest().decodeObject();
      messenger.free();
      return (IdentitySet) returnValue;
    }
    return super.getSubfacets();
  }

  public ManagedSystemElement getSuperelement() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(17);
      Object returnValue = messenger.sendRequest().decodeObject();
      messenger.free();
      return (ManagedSystemElement) returnValue;
    }
    return superelement;
  }

  public boolean isInstalled() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(18);
      boolean returnValue = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return returnValue;
    }
    return installed;
  }

  /**
   * The local path returns whatever the superclass produces. The remote path casts the decoded
   * reply to TransactionEvent.
   */
  public TransactionEvent refreshMaster() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(19);
      Object returnValue = messenger.sendRequest().decodeObject();
      messenger.free();
      return (TransactionEvent) returnValue;
    }
    return super.refreshMaster();
  }

  /**
   * The element argument is sent with encodeCoordinatedObject, and the answer comes back as a
   * boolean through decodeBoolean.
   */
  public boolean representsSameThingAs(ManagedSystemElement element) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(20);
      messenger.encodeCoordinatedObject(element);
      boolean returnValue = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return returnValue;
    }
    return super.representsSameThingAs(element);
  }

  /**
   * Follows the same sequence as setName: update, assign, commitStatement. Here the caption field
   * is assigned directly instead of through a superclass setter.
   */
  public void setCaption(String newValue) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(21);
      messenger.encodeString(newValue);
      messenger.sendRequest();
      messenger.free();
      return;
    }
    if (localId != 0) {
      AbstractTransaction trans = getTransaction();

      trans.update(this, "caption", newValue, "objectUpdated");
      caption = newValue;
      trans.commitStatement();
      return;
    }
    caption = newValue;
  }

  public void setDescription(String newValue) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(22);
      messenger.encodeString(newValue);
      messenger.sendRequest();
      messenger.free();
      return;
    }
    if (localId != 0) {
      AbstractTransaction trans = getTransaction();

      trans.update(this, "description", newValue, "objectUpdated");
      description = newValue;
      trans.commitStatement();
      return;
    }
    description = newValue;
  }

  /**
   * The boolean is boxed with new Boolean before it is passed to trans.update, the same way every
   * primitive setter in this class does it. On the remote path it is sent with encodeBoolean,
   * unboxed.
   */
  public void setInstalled(boolean newValue) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(23);
      messenger.encodeBoolean(newValue);
      messenger.sendRequest();
      messenger.free();
      return;
    }
    if (localId != 0) {
      AbstractTransaction trans = getTransaction();

      trans.update(this, "installed", new Boolean(newValue), "objectUpdated");
      installed = newValue;
      trans.commitStatement();
      return;
    }
    installed = newValue;
  }

  /**
   * The local path never checks localId or opens a transaction here. It hands the field name
   * "primaryFacet" and the element to updateParentField.
   */
  public void setPrimaryFacet(ManagedSystemElement element) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(24);
      messenger.encodeCoordinatedObject(element);
      messenger.sendRequest();
      messenger.free();
      return;
    }
    updateParentField("primaryFacet", element);
  }

  /**
   * Mirrors setPrimaryFacet, with request 25 and field name "superelement" passed to
   * updateParentField.
   */
  public void setSuperelement(ManagedSystemElement element) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(25);
      messenger.encodeCoordinatedObject(element);
      messenger.sendRequest();
      messenger.free();
      return;
    }
    updateParentField("superelement", element);
  }

  /**
   * Integer replies are read with decodeInteger. The local path returns the availability field.
   */
  public int getAvailability() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(26);
      int returnValue = messenger.sendRequest().decodeInteger();
      messenger.free();
      return returnValue;
    }
    return availability;
  }

  public IdentitySet getTasks() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(27);
      Object returnValue = messenger.sendRequest().decodeObject();
      messenger.free();
      return (IdentitySet) returnValue;
    }
    return super.getTasks();
  }

  /**
   * The int is boxed with new Integer for trans.update. With localId 0 the field is simply
   * assigned, with no update recorded.
   */
  public void setAvailability(int newValue) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(29);
      messenger.encodeInteger(newValue);
      messenger.sendRequest();
      messenger.free();
      return;
    }
    if (localId != 0) {
      AbstractTransaction trans = getTransaction();

      trans.update(this, "availability", new Integer(newValue), "objectUpdated");
      availability = newValue;
      trans.commitStatement();
      return;
    }
    availability = newValue;
  }

  /**
   * No getter for inUse appears here, but this setter follows the same transaction pattern under
   * the field name "inUse".
   */
  public void setInUse(boolean newValue) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(30);
      messenger.encodeBoolean(newValue);
      messenger.sendRequest();
      messenger.free();
      return;
    }
    if (localId != 0) {
      AbstractTransaction trans = getTransaction();

      trans.update(this, "inUse", new Boolean(newValue), "objectUpdated");
      inUse = newValue;
      trans.commitStatement();
      return;
    }
    inUse = newValue;
  }

  public String dataDirectory() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(31);
      Object returnValue = messenger.sendRequest().decodeObject();
      messenger.free();
      return (String) returnValue;
    }
    return super.dataDirectory();
  }

  public String getInstallRoot() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(32);
      Object returnValue = messenger.sendRequest().decodeObject();
      messenger.free();
      return (String) returnValue;
    }
    return super.getInstallRoot();
  }

  public boolean isProductPart() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(33);
      boolean returnValue = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return returnValue;
    }
    return productPart;
  }

  /**
   * The same transaction-wrapped pattern applies to the productPart field, with request 34.
   */
  public void setProductPart(boolean newValue) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(34);
      messenger.encodeBoolean(newValue);
      messenger.sendRequest();
      messenger.free();
      return;
    }
    if (localId != 0) {
      AbstractTransaction trans = getTransaction();

      trans.update(this, "productPart", new Boolean(newValue), "objectUpdated");
      productPart = newValue;
      trans.commitStatement();
      return;
    }
    productPart = newValue;
  }

  /**
   * Request numbers 36 through 57 in the methods that follow match, one for one, the order of
   * names in getExportDescriptors after setName.
   */
  public String getCpuArchitecture() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(36);
      Object returnValue = messenger.sendRequest().decodeObject();
      messenger.free();
      return (String) returnValue;
    }
    return cpuArchitecture;
  }

  public String getOsName() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(37);
      Object returnValue = messenger.sendRequest().decodeObject();
      messenger.free();
      return (String) returnValue;
    }
    return osName;
  }

  public String getOsVersion() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(38);
      Object returnValue = messenger.sendRequest().decodeObject();
      messenger.free();
      return (String) returnValue;
    }
    return osVersion;
  }

  /**
   * The integer reply is read with decodeInteger. The local path defers to the superclass.
   */
  public int getReplicationPolicy() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(39);
      int returnValue = messenger.sendRequest().decodeInteger();
      messenger.free();
      return returnValue;
    }
    return super.getReplicationPolicy();
  }

  /**
   * Each of the platform checks from here through isX86 is a no-argument boolean request, numbered
   * 40 to 52 in the order they appear. Each falls back to the superclass method of the same name.
   */
  public boolean isLinux() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(40);
      boolean returnValue = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return returnValue;
    }
    return super.isLinux();
  }

  public boolean isMacOs() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(41);
      boolean returnValue = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return returnValue;
    }
    return super.isMacOs();
  }

  public boolean isNetWare() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(42);
      boolean returnValue = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return returnValue;
    }
    return super.isNetWare();
  }

  public boolean isSolaris() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(43);
      boolean returnValue = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return returnValue;
    }
    return super.isSolaris();
  }

  public boolean isSolarisSPARC() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(44);
      boolean returnValue = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return returnValue;
    }
    return super.isSolarisSPARC();
  }

  public boolean isSolarisX86() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(45);
      boolean returnValue = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return returnValue;
    }
    return super.isSolarisX86();
  }

  public boolean isSparc() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(46);
      boolean returnValue = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return returnValue;
    }
    return super.isSparc();
  }

  public boolean isUnix() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(47);
      boolean returnValue = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return returnValue;
    }
    return super.isUnix();
  }

  public boolean isWindows() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(48);
      boolean returnValue = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return returnValue;
    }
    return super.isWindows();
  }

  public boolean isWindows2000() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(49);
      boolean returnValue = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return returnValue;
    }
    return super.isWindows2000();
  }

  public boolean isWindows95() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(50);
      boolean returnValue = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return returnValue;
    }
    return super.isWindows95();
  }

  public boolean isWindowsNT() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(51);
      boolean returnValue = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return returnValue;
    }
    return super.isWindowsNT();
  }

  public boolean isX86() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(52);
      boolean returnValue = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return returnValue;
    }
    return super.isX86();
  }

  /**
   * Unlike the other setters, the local path does not check localId or use a transaction. It calls
   * super.setAgentConnected first and then reports the change through noteUpdate with a boxed
   * Boolean.
   */
  public void setAgentConnected(boolean newValue) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(53);
      messenger.encodeBoolean(newValue);
      messenger.sendRequest();
      messenger.free();
      return;
    }
    super.setAgentConnected(newValue);
    noteUpdate("agentConnected", new Boolean(newValue), "objectUpdated");
  }

  public void setCpuArchitecture(String newValue) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(54);
      messenger.encodeString(newValue);
      messenger.sendRequest();
      messenger.free();
      return;
    }
    if (localId != 0) {
      AbstractTransaction trans = getTransaction();

      trans.update(this, "cpuArchitecture", newValue, "objectUpdated");
      cpuArchitecture = newValue;
      trans.commitStatement();
      return;
    }
    cpuArchitecture = newValue;
  }

  /**
   * No getter for ipAddress appears here. The field is still set through the usual transaction
   * pattern and is included in encodeState, decodeState and copyFrom.
   */
  public void setIpAddress(String newValue) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(55);
      messenger.encodeString(newValue);
      messenger.sendRequest();
      messenger.free();
      return;
    }
    if (localId != 0) {
      AbstractTransaction trans = getTransaction();

      trans.update(this, "ipAddress", newValue, "objectUpdated");
      ipAddress = newValue;
      trans.commitStatement();
      return;
    }
    ipAddress = newValue;
  }

  public void setOsName(String newValue) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(56);
      messenger.encodeString(newValue);
      messenger.sendRequest();
      messenger.free();
      return;
    }
    if (localId != 0) {
      AbstractTransaction trans = getTransaction();

      trans.update(this, "osName", newValue, "objectUpdated");
      osName = newValue;
      trans.commitStatement();
      return;
    }
    osName = newValue;
  }

  public void setOsVersion(String newValue) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(57);
      messenger.encodeString(newValue);
      messenger.sendRequest();
      messenger.free();
      return;
    }
    if (localId != 0) {
      AbstractTransaction trans = getTransaction();

      trans.update(this, "osVersion", newValue, "objectUpdated");
      osVersion = newValue;
      trans.commitStatement();
      return;
    }
    osVersion = newValue;
  }

  /**
   * The write order is fixed: coordinationState as a short first, then the fields in the order
   * shown. decodeState reads them back in exactly this order, so a field added, removed or moved
   * here must change there too, or every value after it is read into the wrong field.
   */
  public void encodeState(TransportOutputStream stream) {
    stream.encodeShort(coordinationState);
    stream.encodeString(name);
    stream.encodeString(description);
    stream.encodeString(caption);
    stream.encodeBoolean(installed);
    stream.encodeCoordinatedObject(superelement);
    // Collections are written with encodeCollection and read back in decodeState as IdentitySet
    // through decodeObject.
    stream.encodeCollection(subelements);
    stream.encodeCoordinatedObject(primaryFacet);
    stream.encodeCollection(subfacets);
    stream.encodeInteger(availability);
    stream.encodeBoolean(inUse);
    stream.encodeCollection(tasks);
    stream.encodeBoolean(productPart);
    // Strings are written with encodeString, but decodeState reads them back with decodeObject
    // followed by a String cast.
    stream.encodeString(ipAddress);
    stream.encodeString(osName);
    stream.encodeString(osVersion);
    stream.encodeString(cpuArchitecture);
  }

  public void decodeState(TransportInputStream stream) {
    // The routing state is restored from the stream first. After decoding, this object forwards or
    // runs locally according to the state held by the side that encoded it.
    coordinationState = stream.decodeShort();
    name = (String)stream.decodeObject();
    description = (String)stream.decodeObject();
    caption = (String)stream.decodeObject();
    installed = stream.decodeBoolean();
    superelement = (ManagedSystemElement)stream.decodeObject();
    // Each object-valued field is cast as it is read, so a stream that is out of step with
    // encodeState fails here or in a later cast with ClassCastException.
    subelements = (IdentitySet)stream.decodeObject();
    primaryFacet = (ManagedSystemElement)stream.decodeObject();
    subfacets = (IdentitySet)stream.decodeObject();
    availability = stream.decodeInteger();
    inUse = stream.decodeBoolean();
    tasks = (IdentitySet)stream.decodeObject();
    productPart = stream.decodeBoolean();
    ipAddress = (String)stream.decodeObject();
    osName = (String)stream.decodeObject();
    osVersion = (String)stream.decodeObject();
    cpuArchitecture = (String)stream.decodeObject();
  }

  /**
   * Returns true unconditionally for this coordinated variant.
   */
  public boolean isCoordinated() {
    return true;
  }

  /**
   * The source must be a HostSystemX; any other type throws ClassCastException on the first line.
   * coordinationState is not copied, so this object keeps its own routing. The collection and
   * element fields are reference assignments, so both objects end up holding the same IdentitySet
   * instances.
   */
  public void copyFrom(CoordinatedObject source) {
    name = ((HostSystemX)source).name;
    description = ((HostSystemX)source).description;
    caption = ((HostSystemX)source).caption;
    installed = ((HostSystemX)source).installed;
    superelement = ((HostSystemX)source).superelement;
    subelements = ((HostSystemX)source).subelements;
    primaryFacet = ((HostSystemX)source).primaryFacet;
    subfacets = ((HostSystemX)source).subfacets;
    availability = ((HostSystemX)source).availability;
    inUse = ((HostSystemX)source).inUse;
    tasks = ((HostSystemX)source).tasks;
    productPart = ((HostSystemX)source).productPart;
    ipAddress = ((HostSystemX)source).ipAddress;
    osName = ((HostSystemX)source).osName;
    osVersion = ((HostSystemX)source).osVersion;
    cpuArchitecture = ((HostSystemX)source).cpuArchitecture;
  }

  // Pairs of method name and argument descriptor; null for methods without arguments.
  public static String[] getExportDescriptors() {
    // A new array of 46 entries is built on each call, forming 23 name and descriptor pairs.
    // Descriptors use JVM type notation: "Ljava/lang/String;" stands for a String argument and "Z"
    // for a boolean, as in the pair setAgentConnected, "Z". Methods with no arguments pair with
    // null.
    return new String[] {
      "setName",
      "Ljava/lang/String;",
      "getCpuArchitecture",
      null,
      "getOsName",
      null,
      "getOsVersion",
      null,
      "getReplicationPolicy",
      null,
      "isLinux",
      null,
      "isMacOs",
      null,
      "isNetWare",
      null,
      "isSolaris",
      null,
      "isSolarisSPARC",
      null,
      "isSolarisX86",
      null,
      "isSparc",
      null,
      "isUnix",
      null,
      "isWindows",
      null,
      "isWindows2000",
      null,
      "isWindows95",
      null,
      "isWindowsNT",
      null,
      "isX86",
      null,
      "setAgentConnected",
      "Z",
      "setCpuArchitecture",
      "Ljava/lang/String;",
      "setIpAddress",
      "Ljava/lang/String;",
      "setOsName",
      "Ljava/lang/String;",
      "setOsVersion",
      "Ljava/lang/String;",
    };
  }

}
