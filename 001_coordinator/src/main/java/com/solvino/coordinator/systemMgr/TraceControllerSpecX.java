/*
 * Gives a TraceControllerSpec a second way to answer each call: forward it through a
 * ClientMessenger or run it against this object's own fields and superclass. Every overriding
 * method tests coordinationState first. If the relevant bit is set, it takes a messenger for a
 * fixed numeric index, encodes the arguments, sends the request, decodes any reply and frees the
 * messenger. Otherwise it reads or writes the local field, or calls the superclass. encodeState
 * and decodeState move the full field state in one fixed order. copyFrom copies the same fields
 * between two instances.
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
 *  Client-side stub for TraceControllerSpec.
 *
 */

public class TraceControllerSpecX extends TraceControllerSpec {
  
  /**
   * Returns true for every instance of this class, whatever coordinationState currently holds.
   */
  public boolean isCoordinated() {
    return true;
  }
  
  
  /**
   * Casts source to TraceControllerSpecX, so any other CoordinatedObject throws ClassCastException
   * before a single field is copied. The collection fields (subelements, subfacets, tasks,
   * children) are assigned by reference, so afterwards both objects share the same IdentitySet and
   * Sequence instances.
   */
  public void copyFrom(CoordinatedObject source) {
    this.name = ((TraceControllerSpecX)source).name;
    this.description = ((TraceControllerSpecX)source).description;
    this.caption = ((TraceControllerSpecX)source).caption;
    this.installed = ((TraceControllerSpecX)source).installed;
    this.superelement = ((TraceControllerSpecX)source).superelement;
    this.subelements = ((TraceControllerSpecX)source).subelements;
    this.primaryFacet = ((TraceControllerSpecX)source).primaryFacet;
    this.subfacets = ((TraceControllerSpecX)source).subfacets;
    this.availability = ((TraceControllerSpecX)source).availability;
    this.inUse = ((TraceControllerSpecX)source).inUse;
    this.tasks = ((TraceControllerSpecX)source).tasks;
    this.productPart = ((TraceControllerSpecX)source).productPart;
    this.className = ((TraceControllerSpecX)source).className;
    this.parent = ((TraceControllerSpecX)source).parent;
    this.children = ((TraceControllerSpecX)source).children;
  }


  /**
   * Writes coordinationState first and then the fifteen fields in the same order that decodeState
   * reads them. Adding, removing or reordering a field here needs the same change in decodeState,
   * or every later value is read into the wrong field.
   */
  public void encodeState(TransportOutputStream stream) {
    stream.encodeShort(coordinationState);
    stream.encodeString(this.name);
    stream.encodeString(this.description);
    stream.encodeString(this.caption);
    stream.encodeBoolean(this.installed);
    stream.encodeCoordinatedObject(this.superelement);
    stream.encodeCollection(this.subelements);
    stream.encodeCoordinatedObject(this.primaryFacet);
    stream.encodeCollection(this.subfacets);
    stream.encodeInteger(this.availability);
    stream.encodeBoolean(this.inUse);
    stream.encodeCollection(this.tasks);
    stream.encodeBoolean(this.productPart);
    stream.encodeString(this.className);
    stream.encodeCoordinatedObject(this.parent);
    stream.encodeCollection(this.children);
  }


  /**
   * Reads in exactly the order encodeState writes. Object-valued fields are decoded generically
   * and cast, so a stream that does not match this layout fails with ClassCastException or assigns
   * wrong values.
   */
  public void decodeState(TransportInputStream stream) {
    this.coordinationState = stream.decodeShort();
    this.name = (String)stream.decodeObject();
    this.description = (String)stream.decodeObject();
    this.caption = (String)stream.decodeObject();
    this.installed = stream.decodeBoolean();
    this.superelement = (ManagedSystemElement)stream.decodeObject();
    this.subelements = (IdentitySet)stream.decodeObject();
    this.primaryFacet = (ManagedSystemElement)stream.decodeObject();
    this.subfacets = (IdentitySet)stream.decodeObject();
    this.availability = stream.decodeInteger();
    this.inUse = stream.decodeBoolean();
    this.tasks = (IdentitySet)stream.decodeObject();
    this.productPart = stream.decodeBoolean();
    this.className = (String)stream.decodeObject();
    this.parent = (TraceControllerSpec)stream.decodeObject();
    this.children = (Sequence)stream.decodeObject();
  }
  
  
  // Pairs of method name and parameter descriptor; null where the method takes no parameter.
  public static String[] getExportDescriptors() {
    // Six names give twelve entries. "Z" is the JVM descriptor for boolean, and the L...; form
    // names the TraceControllerSpec parameter type of setParent.
    return new String[] {
      "depthFirstWalk", null, 
      "getChildren", null, 
      "getDepth", null, 
      "getParent", null, 
      "setParent", "Lcom/solvino/coordinator/systemMgr/TraceControllerSpec;", 
      "setTracingEnabled", "Z", 
    };
  }


  public void deleteMaster() {
    // The mask 0xc tests bits 4 and 8 together. For example, a state of 8 gives 8 & 0xc = 8, which
    // forwards the call, while a state of 1 gives 0 and runs super.deleteMaster() locally. The
    // same test guards the other store, purge, query and commit-control methods down to
    // storeMaster(DatabaseConnection).
    if ((coordinationState & 0xc) != 0) {
      // Index 0 identifies this operation to the receiving side. No arguments are encoded and the
      // reply is not read, so the call only waits for sendRequest to return.
      ClientMessenger messenger = getClientMessenger(0);
      messenger.sendRequest();
      messenger.free();
    }
    else {
      super.deleteMaster();
    }
  }


  public void disableResourceCommits() {
    if ((coordinationState & 0xc) != 0) {
      ClientMessenger messenger = getClientMessenger(1);
      messenger.sendRequest();
      messenger.free();
    }
    else {
      super.disableResourceCommits();
    }
  }


  /**
   * Forwarded under the same 0xc test as deleteMaster.
   */
  public Sequence performQuery(String query, Filter filter) {
    if ((coordinationState & 0xc) != 0) {
      ClientMessenger messenger = getClientMessenger(2);
      // Arguments are encoded in declaration order, first query and then filter, so the receiver
      // must decode them in that order.
      messenger.encodeString(query);
      messenger.encodeCoordinatedObject(filter);
      // The reply is decoded as a plain object and cast to Sequence after the messenger is freed.
      // It is held in a local so that it can be returned once free() has run.
      Object encodedValue = messenger.sendRequest().decodeObject();
      messenger.free();
      return (Sequence)encodedValue;
    }
    else {
      return super.performQuery(query, filter);
    }
  }


  public void purgeMaster() {
    if ((coordinationState & 0xc) != 0) {
      ClientMessenger messenger = getClientMessenger(3);
      messenger.sendRequest();
      messenger.free();
    }
    else {
      super.purgeMaster();
    }
  }


  public boolean storeMaster() {
    if ((coordinationState & 0xc) != 0) {
      // The boolean result comes straight from decodeBoolean on the reply.
      ClientMessenger messenger = getClientMessenger(4);
      boolean encodedValue = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return encodedValue;
    }
    else {
      return super.storeMaster();
    }
  }


  public boolean storeMaster(DatabaseConnection connection) {
    if ((coordinationState & 0xc) != 0) {
      // This overload uses index 5 and the no-argument storeMaster uses index 4. That distinct
      // index is what tells the two overloads apart on the receiving side.
      ClientMessenger messenger = getClientMessenger(5);
      messenger.encodeCoordinatedObject(connection);
      boolean encodedValue = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return encodedValue;
    }
    else {
      return super.storeMaster(connection);
    }
  }


  public String privateGetName() {
    // Attribute accessors from here on test only bit 4 (mask 4), not 0xc. A state of 8 gives 8 & 4
    // = 0, so this reads the local name, yet the same state would forward deleteMaster or
    // storeMaster.
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(6);
      Object encodedValue = messenger.sendRequest().decodeObject();
      messenger.free();
      return (String)encodedValue;
    }
    else {
      return this.name;
    }
  }


  public void setName(String value) {
    // Forwarding encodes only the new value. Nothing is assigned locally, so this object's name
    // field keeps its old value after the call.
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(7);
      messenger.encodeString(value);
      messenger.sendRequest();
      messenger.free();
    }
    else {
      // A nonzero localId sends the change through the current transaction. With localId 0 the
      // field is simply assigned and no transaction is touched.
      if (localId != 0) {
        AbstractTransaction transaction = getTransaction();
        // The update is registered before the field is written, and commitStatement runs only
        // after the assignment. The same sequence repeats in each plain-field setter below.
        transaction.update(this, "name", value, "objectUpdated");
        this.name = value;
        transaction.commitStatement();
      }
      else {
        this.name = value;
      }
    }
  }


  public String getCaption() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(8);
      Object encodedValue = messenger.sendRequest().decodeObject();
      messenger.free();
      return (String)encodedValue;
    }
    else {
      return this.caption;
    }
  }


  public String getDescription() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(9);
      Object encodedValue = messenger.sendRequest().decodeObject();
      messenger.free();
      return (String)encodedValue;
    }
    else {
      return this.description;
    }
  }


  /**
   * No field backs this value here. The local path relies entirely on the superclass computation.
   */
  public ManagedSystemElement getPhysicalFacet() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(11);
      Object encodedValue = messenger.sendRequest().decodeObject();
      messenger.free();
      return (ManagedSystemElement)encodedValue;
    }
    else {
      return super.getPhysicalFacet();
    }
  }


  public ManagedSystemElement getPrimaryFacet() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(12);
      Object encodedValue = messenger.sendRequest().decodeObject();
      messenger.free();
      return (ManagedSystemElement)encodedValue;
    }
    else {
      return this.primaryFacet;
    }
  }


  public String getStatusDescription() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(13);
      Object encodedValue = messenger.sendRequest().decodeObject();
      messenger.free();
      return (String)encodedValue;
    }
    else {
      return super.getStatusDescription();
    }
  }


  public IdentitySet getSubelements() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(14);
      Object encodedValue = messenger.sendRequest().decodeObject();
      messenger.free();
      return (IdentitySet)encodedValue;
    }
    else {
      return super.getSubelements();
    }
  }


  /**
   * The Class argument is sent with encodeClass rather than encodeCoordinatedObject, and the
   * filtered result comes back as a Sequence instead of the IdentitySet returned by the
   * no-argument overload at index 14.
   */
  public Sequence getSubelements(Class aClass) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(15);
      messenger.encodeClass(aClass);
      Object encodedValue = messenger.sendRequest().decodeObject();
      messenger.free();
      return (Sequence)encodedValue;
    }
    else {
      return super.getSubelements(aClass);
    }
  }


  public IdentitySet getSubfacets() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(16);
      Object encodedValue = messenger.sendRequest().decodeObject();
      messenger.free();
      return (IdentitySet)encodedValue;
    }
    else {
      return super.getSubfacets();
    }
  }


  public ManagedSystemElement getSuperelement() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(17);
      Object encodedValue = messenger.sendRequest().decodeObject();
      messenger.free();
      return (ManagedSystemElement)encodedValue;
    }
    else {
      return this.superelement;
    }
  }


  public boolean isInstalled() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(18);
      boolean encodedValue = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return encodedValue;
    }
    else {
      return this.installed;
    }
  }


  /**
   * Even when forwarded, the call returns the TransactionEvent decoded from the reply, so the
   * caller gets the same type on both paths.
   */
  public TransactionEvent refreshMaster() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(19);
      Object encodedValue = messenger.sendRequest().decodeObject();
      messenger.free();
      return (TransactionEvent)encodedValue;
    }
    else {
      return super.refreshMaster();
    }
  }


  public boolean representsSameThingAs(ManagedSystemElement se) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(20);
      // The element to compare is encoded as a coordinated object, and the receiving side produces
      // the boolean answer.
      messenger.encodeCoordinatedObject(se);
      boolean encodedValue = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return encodedValue;
    }
    else {
      return super.representsSameThingAs(se);
    }
  }


  public void setCaption(String value) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(21);
      messenger.encodeString(value);
      messenger.sendRequest();
      messenger.free();
    }
    else {
      if (localId != 0) {
        AbstractTransaction transaction = getTransaction();
        transaction.update(this, "caption", value, "objectUpdated");
        this.caption = value;
        transaction.commitStatement();
      }
      else {
        this.caption = value;
      }
    }
  }


  public void setDescription(String value) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(22);
      messenger.encodeString(value);
      messenger.sendRequest();
      messenger.free();
    }
    else {
      if (localId != 0) {
        AbstractTransaction transaction = getTransaction();
        transaction.update(this, "description", value, "objectUpdated");
        this.description = value;
        transaction.commitStatement();
      }
      else {
        this.description = value;
      }
    }
  }


  public void setInstalled(boolean value) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(23);
      messenger.encodeBoolean(value);
      messenger.sendRequest();
      messenger.free();
    }
    else {
      if (localId != 0) {
        AbstractTransaction transaction = getTransaction();
        // The primitive is boxed because transaction.update receives the value as an object, while
        // the field itself stays a primitive boolean.
        transaction.update(this, "installed", new Boolean(value), "objectUpdated");
        this.installed = value;
        transaction.commitStatement();
      }
      else {
        this.installed = value;
      }
    }
  }


  /**
   * Unlike the plain-field setters, the local path has no localId check. It hands both the field
   * name and the value to updateParentField.
   */
  public void setPrimaryFacet(ManagedSystemElement value) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(24);
      messenger.encodeCoordinatedObject(value);
      messenger.sendRequest();
      messenger.free();
    }
    else {
      updateParentField("primaryFacet", value);
    }
  }


  /**
   * Same shape as setPrimaryFacet, but it uses index 25 and the field name "superelement".
   */
  public void setSuperelement(ManagedSystemElement value) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(25);
      messenger.encodeCoordinatedObject(value);
      messenger.sendRequest();
      messenger.free();
    }
    else {
      updateParentField("superelement", value);
    }
  }



  /**
   * The reply is decoded with decodeInteger, so no cast or boxing is involved on the forwarded
   * path.
   */
  public int getAvailability() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(26);
      int encodedValue = messenger.sendRequest().decodeInteger();
      messenger.free();
      return encodedValue;
    }
    else {
      return this.availability;
    }
  }


  public IdentitySet getTasks() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(27);
      Object encodedValue = messenger.sendRequest().decodeObject();
      messenger.free();
      return (IdentitySet)encodedValue;
    }
    else {
      return super.getTasks();
    }
  }


  public boolean isInUse() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(28);
      boolean encodedValue = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return encodedValue;
    }
    else {
      return this.inUse;
    }
  }


  /**
   * The value is boxed as an Integer only for the transaction call. The field keeps the primitive
   * int.
   */
  public void setAvailability(int value) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(29);
      messenger.encodeInteger(value);
      messenger.sendRequest();
      messenger.free();
    }
    else {
      if (localId != 0) {
        AbstractTransaction transaction = getTransaction();
        transaction.update(this, "availability", new Integer(value), "objectUpdated");
        this.availability = value;
        transaction.commitStatement();
      }
      else {
        this.availability = value;
      }
    }
  }


  /**
   * Follows the same localId branching as setInstalled, using the field name "inUse" and index 30.
   */
  public void setInUse(boolean value) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(30);
      messenger.encodeBoolean(value);
      messenger.sendRequest();
      messenger.free();
    }
    else {
      if (localId != 0) {
        AbstractTransaction transaction = getTransaction();
        transaction.update(this, "inUse", new Boolean(value), "objectUpdated");
        this.inUse = value;
        transaction.commitStatement();
      }
      else {
        this.inUse = value;
      }
    }
  }


  /**
   * There is no local field behind this value, so the local path defers to the superclass, as
   * getInstallRoot does below.
   */
  public String dataDirectory() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(31);
      Object encodedValue = messenger.sendRequest().decodeObject();
      messenger.free();
      return (String)encodedValue;
    }
    else {
      return super.dataDirectory();
    }
  }


  public String getInstallRoot() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(32);
      Object encodedValue = messenger.sendRequest().decodeObject();
      messenger.free();
      return (String)encodedValue;
    }
    else {
      return super.getInstallRoot();
    }
  }


  /**
   * Reads the productPart field that encodeState writes just before className.
   */
  public boolean isProductPart() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(33);
      boolean encodedValue = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return encodedValue;
    }
    else {
      return this.productPart;
    }
  }


  public void setProductPart(boolean value) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(34);
      messenger.encodeBoolean(value);
      messenger.sendRequest();
      messenger.free();
    }
    else {
      if (localId != 0) {
        AbstractTransaction transaction = getTransaction();
        transaction.update(this, "productPart", new Boolean(value), "objectUpdated");
        this.productPart = value;
        transaction.commitStatement();
      }
      else {
        this.productPart = value;
      }
    }
  }


  public String getClassName() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(35);
      Object encodedValue = messenger.sendRequest().decodeObject();
      messenger.free();
      return (String)encodedValue;
    }
    else {
      return this.className;
    }
  }


  /**
   * The forwarded path decodes a Class object directly from the reply. The local path lets the
   * superclass produce it, and it is not read from the className field here.
   */
  public Class getSpecifiedClass() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(36);
      Object encodedValue = messenger.sendRequest().decodeObject();
      messenger.free();
      return (Class)encodedValue;
    }
    else {
      return super.getSpecifiedClass();
    }
  }


  /**
   * Changing className does not touch getSpecifiedClass locally, because that value comes from the
   * superclass.
   */
  public void setClassName(String value) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(37);
      messenger.encodeString(value);
      messenger.sendRequest();
      messenger.free();
    }
    else {
      if (localId != 0) {
        AbstractTransaction transaction = getTransaction();
        transaction.update(this, "className", value, "objectUpdated");
        this.className = value;
        transaction.commitStatement();
      }
      else {
        this.className = value;
      }
    }
  }



  /**
   * One of the six methods listed by getExportDescriptors. Forwarded, the whole walk is returned
   * as a single decoded Sequence.
   */
  public Sequence depthFirstWalk() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(38);
      Object encodedValue = messenger.sendRequest().decodeObject();
      messenger.free();
      return (Sequence)encodedValue;
    }
    else {
      return super.depthFirstWalk();
    }
  }


  public Sequence getChildren() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(39);
      Object encodedValue = messenger.sendRequest().decodeObject();
      messenger.free();
      return (Sequence)encodedValue;
    }
    else {
      return super.getChildren();
    }
  }


  /**
   * The depth arrives as a primitive int through decodeInteger when forwarded. Otherwise the
   * superclass computes it.
   */
  public int getDepth() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(40);
      int encodedValue = messenger.sendRequest().decodeInteger();
      messenger.free();
      return encodedValue;
    }
    else {
      return super.getDepth();
    }
  }


  /**
   * The local path returns the parent field directly, the same reference that copyFrom shares and
   * that decodeState replaces.
   */
  public TraceControllerSpec getParent() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(41);
      Object encodedValue = messenger.sendRequest().decodeObject();
      messenger.free();
      return (TraceControllerSpec)encodedValue;
    }
    else {
      return this.parent;
    }
  }


  /**
   * Local changes go through updateParentField under the name "parent", matching setPrimaryFacet
   * and setSuperelement.
   */
  public void setParent(TraceControllerSpec value) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(42);
      messenger.encodeCoordinatedObject(value);
      messenger.sendRequest();
      messenger.free();
    }
    else {
      updateParentField("parent", value);
    }
  }


  /**
   * No field in this class stores the flag. The local path leaves all handling to the superclass,
   * and the forwarded path sends only the boolean under index 43.
   */
  public void setTracingEnabled(boolean isEnabled) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(43);
      messenger.encodeBoolean(isEnabled);
      messenger.sendRequest();
      messenger.free();
    }
    else {
      super.setTracingEnabled(isEnabled);
    }
  }


  
}
