/*
 * Wraps each operation inherited from RaidStoragePm in a check on coordinationState. When the
 * tested bits are set, the call is packed into a ClientMessenger chosen by a fixed integer per
 * operation. The request is sent with sendRequest, any reply is decoded from the returned
 * TransportInputStream, and the messenger is freed. Otherwise the call runs locally, either
 * through the superclass or by plain field access. Most operations test only bit 4, but the
 * master, query and setActive operations test mask 0xc, so they also forward when only bit 8 is
 * set; encodeState, decodeState and copyFrom move the whole field set in one fixed order.
 */
package com.welralin.anyware.storage;

import com.welralin.anyware.core.Bus;
import com.welralin.anyware.core.Connection;
import com.welralin.anyware.core.Device;
import com.welralin.anyware.core.DeviceInterface;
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

/**
 * Declared abstract, so only subclasses are created. Every public operation keeps the inherited
 * signature and adds only the forwarding branch in front of the local behaviour.
 */
public abstract class RaidStoragePmX extends RaidStoragePm {

   // Field Operations -
   public  void  deleteMaster() {
      // Mask 0xc tests bits 4 and 8 together. For example, with coordinationState 8 this call is
      // forwarded, while getCaption under the same state reads its local field. Code 0 identifies
      // the request, and no reply is read, so the stream returned by sendRequest is ignored.
      if ((coordinationState & 0xc) != 0) {
         ClientMessenger msger = getClientMessenger(0);
         msger.sendRequest();
         msger.free();
      } else {
         super.deleteMaster();
      }
   }
   
   public  void  disableResourceCommits() {
      // Same dispatch as deleteMaster, with code 1. No arguments and no reply, so the messenger is
      // freed right after sending.
      if ((coordinationState & 0xc) != 0) {
         ClientMessenger msger = getClientMessenger(1);
         msger.sendRequest();
         msger.free();
      } else {
         super.disableResourceCommits();
      }
   }
   
   public  Sequence  performQuery(String expression, Filter filter) {
      // Arguments are encoded in parameter order, expression first and then filter, so the
      // receiving side has to decode them in that order.
      if ((coordinationState & 0xc) != 0) {
         ClientMessenger msger = getClientMessenger(2);
         msger.encodeString(expression);
         msger.encodeCoordinatedObject(filter);
         TransportInputStream tis = msger.sendRequest();
         // The reply is a single object cast to Sequence; a reply of any other type throws
         // ClassCastException here.
         Sequence result = (Sequence)tis.decodeObject();
         msger.free();
         return result;
      } else {
         return super.performQuery(expression, filter);
      }
   }
   
   public  void  purgeMaster() {
      // Code 3 with no arguments. The local branch defers entirely to the superclass.
      if ((coordinationState & 0xc) != 0) {
         ClientMessenger msger = getClientMessenger(3);
         msger.sendRequest();
         msger.free();
      } else {
         super.purgeMaster();
      }
   }
   
   public  boolean  storeMaster() {
      // No arguments are sent and one boolean is decoded. The overload below uses code 5 and also
      // encodes the DatabaseConnection, so the two versions stay distinct on the receiving side.
      if ((coordinationState & 0xc) != 0) {
         ClientMessenger msger = getClientMessenger(4);
         TransportInputStream tis = msger.sendRequest();
         boolean result = tis.decodeBoolean();
         msger.free();
         return result;
      } else {
         return super.storeMaster();
      }
   }
   
   public  boolean  storeMaster(DatabaseConnection database) {
      if ((coordinationState & 0xc) != 0) {
         ClientMessenger msger = getClientMessenger(5);
         // The connection is sent as a coordinated object rather than as a plain value, just as
         // the filter is in performQuery.
         msger.encodeCoordinatedObject(database);
         TransportInputStream tis = msger.sendRequest();
         boolean result = tis.decodeBoolean();
         msger.free();
         return result;
      } else {
         return super.storeMaster(database);
      }
   }
   
   public  String  privateGetName() {
      // Only bit 4 is tested here. With coordinationState 8 alone, the name comes from the local
      // field instead of being forwarded.
      if ((coordinationState & 4) != 0) {
         ClientMessenger msger = getClientMessenger(6);
         TransportInputStream tis = msger.sendRequest();
         String result = (String)tis.decodeObject();
         msger.free();
         return result;
      } else {
         return name;
      }
   }
   
   public  void  setName(String newName) {
      // The new name is encoded as a string and the request expects no reply.
      if ((coordinationState & 4) != 0) {
         ClientMessenger msger = getClientMessenger(7);
         msger.encodeString(newName);
         msger.sendRequest();
         msger.free();
      } else {
         // A nonzero localId selects the transactional path: the change is registered under
         // attribute "name" with event "objectUpdated", then the field is assigned, then
         // commitStatement ends the statement. With localId 0 the field is simply assigned and no
         // transaction is touched.
         if (localId != 0) {
            AbstractTransaction trans = getTransaction();
            // update is called before the assignment, so the object still holds the old name while
            // the change is being recorded.
            trans.update(this, "name", newName, "objectUpdated");
            name = newName;
            trans.commitStatement();
         } else {
            name = newName;
         }
      }
   }
   
   public  String  getCaption() {
      // Code 8 with no arguments; the decoded object is cast to String.
      if ((coordinationState & 4) != 0) {
         ClientMessenger msger = getClientMessenger(8);
         TransportInputStream tis = msger.sendRequest();
         String result = (String)tis.decodeObject();
         msger.free();
         return result;
      } else {
         return caption;
      }
   }
   
   public  String  getDescription() {
      // Same shape as getCaption with code 9; locally it returns the description field as it
      // stands.
      if ((coordinationState & 4) != 0) {
         ClientMessenger msger = getClientMessenger(9);
         TransportInputStream tis = msger.sendRequest();
         String result = (String)tis.decodeObject();
         msger.free();
         return result;
      } else {
         return description;
      }
   }
   
   public  ManagedSystemElement  getPhysicalFacet() {
      if ((coordinationState & 4) != 0) {
         // Code 11 is used here; unlike getPrimaryFacet, the local branch goes to the superclass
         // instead of reading a field.
         ClientMessenger msger = getClientMessenger(11);
         TransportInputStream tis = msger.sendRequest();
         ManagedSystemElement result = (ManagedSystemElement)tis.decodeObject();
         msger.free();
         return result;
      } else {
         return super.getPhysicalFacet();
      }
   }
   
   public  ManagedSystemElement  getPrimaryFacet() {
      // Locally this returns the primaryFacet field directly, which setPrimaryFacet changes
      // through updateParentField.
      if ((coordinationState & 4) != 0) {
         ClientMessenger msger = getClientMessenger(12);
         TransportInputStream tis = msger.sendRequest();
         ManagedSystemElement result = (ManagedSystemElement)tis.decodeObject();
         msger.free();
         return result;
      } else {
         return primaryFacet;
      }
   }
   
   public  String  getStatusDescription() {
      if ((coordinationState & 4) != 0) {
         // Locally the text is built by the superclass, not read from a field.
         ClientMessenger msger = getClientMessenger(13);
         TransportInputStream tis = msger.sendRequest();
         String result = (String)tis.decodeObject();
         msger.free();
         return result;
      } else {
         return super.getStatusDescription();
      }
   }
   
   public  IdentitySet  getSubelements() {
      if ((coordinationState & 4) != 0) {
         // The two getSubelements overloads use separate codes, 14 without arguments and 15 with a
         // class argument, so the receiver can tell them apart.
         ClientMessenger msger = getClientMessenger(14);
         TransportInputStream tis = msger.sendRequest();
         IdentitySet result = (IdentitySet)tis.decodeObject();
         msger.free();
         return result;
      } else {
         return super.getSubelements();
      }
   }
   
   public  Sequence  getSubelements(Class elementType) {
      if ((coordinationState & 4) != 0) {
         ClientMessenger msger = getClientMessenger(15);
         // The element type travels as a Class through encodeClass, and the reply is a Sequence,
         // not an IdentitySet.
         msger.encodeClass(elementType);
         TransportInputStream tis = msger.sendRequest();
         Sequence result = (Sequence)tis.decodeObject();
         msger.free();
         return result;
      } else {
         return super.getSubelements(elementType);
      }
   }
   
   public  IdentitySet  getSubfacets() {
      // The reply is cast to IdentitySet, the same type that encodeState writes for the subfacets
      // field.
      if ((coordinationState & 4) != 0) {
         ClientMessenger msger = getClientMessenger(16);
         TransportInputStream tis = msger.sendRequest();
         IdentitySet result = (IdentitySet)tis.decodeObject();
         msger.free();
         return result;
      } else {
         return super.getSubfacets();
      }
   }
   
   public  ManagedSystemElement  getSuperelement() {
      if ((coordinationState & 4) != 0) {
         // Code 17; locally returns the superelement field that setSuperelement updates.
         ClientMessenger msger = getClientMessenger(17);
         TransportInputStream tis = msger.sendRequest();
         ManagedSystemElement result = (ManagedSystemElement)tis.decodeObject();
         msger.free();
         return result;
      } else {
         return superelement;
      }
   }
   
   public  boolean  isInstalled() {
      if ((coordinationState & 4) != 0) {
         // The reply is read with decodeBoolean, so the receiver must answer with a boolean and
         // not an object.
         ClientMessenger msger = getClientMessenger(18);
         TransportInputStream tis = msger.sendRequest();
         boolean result = tis.decodeBoolean();
         msger.free();
         return result;
      } else {
         return installed;
      }
   }
   
   public  TransactionEvent  refreshMaster() {
      // Unlike the other master operations, this one tests only bit 4, so with coordinationState 8
      // alone it runs locally.
      if ((coordinationState & 4) != 0) {
         ClientMessenger msger = getClientMessenger(19);
         TransportInputStream tis = msger.sendRequest();
         TransactionEvent result = (TransactionEvent)tis.decodeObject();
         msger.free();
         return result;
      } else {
         return super.refreshMaster();
      }
   }
   
   public  boolean  representsSameThingAs(ManagedSystemElement other) {
      if ((coordinationState & 4) != 0) {
         ClientMessenger msger = getClientMessenger(20);
         // The element being compared is sent as a coordinated object, and the answer comes back
         // as a boolean.
         msger.encodeCoordinatedObject(other);
         TransportInputStream tis = msger.sendRequest();
         boolean result = tis.decodeBoolean();
         msger.free();
         return result;
      } else {
         return super.representsSameThingAs(other);
      }
   }
   
   public  void  setCaption(String newCaption) {
      if ((coordinationState & 4) != 0) {
         ClientMessenger msger = getClientMessenger(21);
         msger.encodeString(newCaption);
         msger.sendRequest();
         msger.free();
      } else {
         // Same transactional pattern as setName, with attribute "caption": update, then assign,
         // then commitStatement.
         if (localId != 0) {
            AbstractTransaction trans = getTransaction();
            trans.update(this, "caption", newCaption, "objectUpdated");
            caption = newCaption;
            trans.commitStatement();
         } else {
            caption = newCaption;
         }
      }
   }
   
   public  void  setDescription(String newDescription) {
      if ((coordinationState & 4) != 0) {
         ClientMessenger msger = getClientMessenger(22);
         msger.encodeString(newDescription);
         msger.sendRequest();
         msger.free();
      } else {
         // Same transactional pattern, with attribute "description"; localId 0 skips the
         // transaction.
         if (localId != 0) {
            AbstractTransaction trans = getTransaction();
            trans.update(this, "description", newDescription, "objectUpdated");
            description = newDescription;
            trans.commitStatement();
         } else {
            description = newDescription;
         }
      }
   }
   
   public  void  setInstalled(boolean newInstalled) {
      if ((coordinationState & 4) != 0) {
         ClientMessenger msger = getClientMessenger(23);
         // The flag is sent with encodeBoolean, so it travels as a primitive and needs no boxing
         // on this path.
         msger.encodeBoolean(newInstalled);
         msger.sendRequest();
         msger.free();
      } else {
         if (localId != 0) {
            AbstractTransaction trans = getTransaction();
            // The boolean is boxed so it can go into update in the same argument position where
            // the other setters pass String or PluginType values.
            trans.update(this, "installed", new Boolean(newInstalled), "objectUpdated");
            installed = newInstalled;
            trans.commitStatement();
         } else {
            installed = newInstalled;
         }
      }
   }
   
   public  void  setPrimaryFacet(ManagedSystemElement newPrimaryFacet) {
      if ((coordinationState & 4) != 0) {
         ClientMessenger msger = getClientMessenger(24);
         // The new facet is sent as a coordinated object with code 24 and no reply is read.
         msger.encodeCoordinatedObject(newPrimaryFacet);
         msger.sendRequest();
         msger.free();
      } else {
         // Locally the link is changed through updateParentField with the field name as a string,
         // not through the update and commit pattern used by the plain setters.
         updateParentField("primaryFacet", newPrimaryFacet);
      }
   }
   
   public  void  setSuperelement(ManagedSystemElement newSuperelement) {
      if ((coordinationState & 4) != 0) {
         ClientMessenger msger = getClientMessenger(25);
         msger.encodeCoordinatedObject(newSuperelement);
         msger.sendRequest();
         msger.free();
      } else {
         // Same local route as setPrimaryFacet, with the field name "superelement".
         updateParentField("superelement", newSuperelement);
      }
   }
   
   public  int  getAvailability() {
      if ((coordinationState & 4) != 0) {
         // The reply is read with decodeInteger, and encodeState writes availability as an integer
         // too.
         ClientMessenger msger = getClientMessenger(26);
         TransportInputStream tis = msger.sendRequest();
         int result = tis.decodeInteger();
         msger.free();
         return result;
      } else {
         return availability;
      }
   }
   
   public  IdentitySet  getTasks() {
      if ((coordinationState & 4) != 0) {
         ClientMessenger msger = getClientMessenger(27);
         TransportInputStream tis = msger.sendRequest();
         IdentitySet result = (IdentitySet)tis.decodeObject();
         msger.free();
         return result;
      } else {
         return super.getTasks();
      }
   }
   
   public  boolean  isInUse() {
      if ((coordinationState & 4) != 0) {
         ClientMessenger msger = getClientMessenger(28);
         TransportInputStream tis = msger.sendRequest();
         boolean result = tis.decodeBoolean();
         msger.free();
         return result;
      } else {
         return inUse;
      }
   }
   
   public  void  setAvailability(int newAvailability) {
      if ((coordinationState & 4) != 0) {
         ClientMessenger msger = getClientMessenger(29);
         // Sent with encodeInteger, matching the decodeInteger read in getAvailability.
         msger.encodeInteger(newAvailability);
         msger.sendRequest();
         msger.free();
      } else {
         if (localId != 0) {
            AbstractTransaction trans = getTransaction();
            // The int is boxed as an Integer for update; the field keeps the primitive value.
            trans.update(this, "availability", new Integer(newAvailability), "objectUpdated");
            availability = newAvailability;
            trans.commitStatement();
         } else {
            availability = newAvailability;
         }
      }
   }
   
   public  void  setInUse(boolean newInUse) {
      if ((coordinationState & 4) != 0) {
         ClientMessenger msger = getClientMessenger(30);
         msger.encodeBoolean(newInUse);
         msger.sendRequest();
         msger.free();
      } else {
         // Same transactional pattern, with attribute "inUse".
         if (localId != 0) {
            AbstractTransaction trans = getTransaction();
            trans.update(this, "inUse", new Boolean(newInUse), "objectUpdated");
            inUse = newInUse;
            trans.commitStatement();
         } else {
            inUse = newInUse;
         }
      }
   }
   
   public  String[]  getConfigurableAttributes() {
      if ((coordinationState & 4) != 0) {
         ClientMessenger msger = getClientMessenger(31);
         TransportInputStream tis = msger.sendRequest();
         // The reply is cast straight to String[], so the receiver must send back an array of
         // strings.
         String[] result = (String[])tis.decodeObject();
         msger.free();
         return result;
      } else {
         return super.getConfigurableAttributes();
      }
   }
   
   public  PluginType  getType() {
      if ((coordinationState & 4) != 0) {
         // Code 32; locally returns the type field that setType assigns.
         ClientMessenger msger = getClientMessenger(32);
         TransportInputStream tis = msger.sendRequest();
         PluginType result = (PluginType)tis.decodeObject();
         msger.free();
         return result;
      } else {
         return type;
      }
   }
   
   public  boolean  isEnabled() {
      if ((coordinationState & 4) != 0) {
         ClientMessenger msger = getClientMessenger(33);
         TransportInputStream tis = msger.sendRequest();
         boolean result = tis.decodeBoolean();
         msger.free();
         return result;
      } else {
         return enabled;
      }
   }
   
   public  String  open() {
      if ((coordinationState & 4) != 0) {
         // open, prepare, shutdown and startup each return a String reply, decoded as an object
         // and cast.
         ClientMessenger msger = getClientMessenger(34);
         TransportInputStream tis = msger.sendRequest();
         String result = (String)tis.decodeObject();
         msger.free();
         return result;
      } else {
         return super.open();
      }
   }
   
   public  String  prepare() {
      if ((coordinationState & 4) != 0) {
         ClientMessenger msger = getClientMessenger(35);
         TransportInputStream tis = msger.sendRequest();
         String result = (String)tis.decodeObject();
         msger.free();
         return result;
      } else {
         return super.prepare();
      }
   }
   
   public  void  setActive(boolean newActive) {
      // setActive is the only setter tested with mask 0xc, so it is also forwarded when only bit 8
      // is set. Its local branch goes to the superclass instead of a field.
      if ((coordinationState & 0xc) != 0) {
         ClientMessenger msger = getClientMessenger(36);
         msger.encodeBoolean(newActive);
         msger.sendRequest();
         msger.free();
      } else {
         super.setActive(newActive);
      }
   }
   
   public  void  setEnabled(boolean newEnabled) {
      if ((coordinationState & 4) != 0) {
         ClientMessenger msger = getClientMessenger(37);
         msger.encodeBoolean(newEnabled);
         msger.sendRequest();
         msger.free();
      } else {
         // Same transactional pattern, with attribute "enabled".
         if (localId != 0) {
            AbstractTransaction trans = getTransaction();
            trans.update(this, "enabled", new Boolean(newEnabled), "objectUpdated");
            enabled = newEnabled;
            trans.commitStatement();
         } else {
            enabled = newEnabled;
         }
      }
   }
   
   public  void  setType(PluginType newType) {
      if ((coordinationState & 4) != 0) {
         ClientMessenger msger = getClientMessenger(38);
         // PluginType is sent as a coordinated object, the same encoding encodeState uses for the
         // type field.
         msger.encodeCoordinatedObject(newType);
         msger.sendRequest();
         msger.free();
      } else {
         // Same transactional pattern, with attribute "type"; the PluginType is passed to update
         // without conversion.
         if (localId != 0) {
            AbstractTransaction trans = getTransaction();
            trans.update(this, "type", newType, "objectUpdated");
            type = newType;
            trans.commitStatement();
         } else {
            type = newType;
         }
      }
   }
   
   public  String  shutdown() {
      if ((coordinationState & 4) != 0) {
         ClientMessenger msger = getClientMessenger(39);
         TransportInputStream tis = msger.sendRequest();
         String result = (String)tis.decodeObject();
         msger.free();
         return result;
      } else {
         return super.shutdown();
      }
   }
   
   public  String  startup() {
      if ((coordinationState & 4) != 0) {
         ClientMessenger msger = getClientMessenger(40);
         TransportInputStream tis = msger.sendRequest();
         String result = (String)tis.decodeObject();
         msger.free();
         return result;
      } else {
         return super.startup();
      }
   }
   
   // Other Operations -
   public  DeviceInterface  checkDeviceInterfaceSubmodelExists(StorageSubsystem comp, DeviceInterface pic) {
      // Both arguments are encoded in parameter order, subsystem then interface, and the single
      // reply object is cast to DeviceInterface.
      if ((coordinationState & 4) != 0) {
         ClientMessenger msger = getClientMessenger(41);
         msger.encodeCoordinatedObject(comp);
         msger.encodeCoordinatedObject(pic);
         TransportInputStream tis = msger.sendRequest();
         DeviceInterface result = (DeviceInterface)tis.decodeObject();
         msger.free();
         return result;
      } else {
         return super.checkDeviceInterfaceSubmodelExists(comp, pic);
      }
   }
   
   public  StorageSpace  checkSpaceExists(HardDiskUnit unit, StorageSpace candidate) {
      if ((coordinationState & 4) != 0) {
         // Unit first, then the candidate space; the reply is cast to StorageSpace.
         ClientMessenger msger = getClientMessenger(42);
         msger.encodeCoordinatedObject(unit);
         msger.encodeCoordinatedObject(candidate);
         TransportInputStream tis = msger.sendRequest();
         StorageSpace result = (StorageSpace)tis.decodeObject();
         msger.free();
         return result;
      } else {
         return super.checkSpaceExists(unit, candidate);
      }
   }
   
   public  StorageSubsystem  checkSubsystemExists(StorageSubsystem candidate) {
      if ((coordinationState & 4) != 0) {
         ClientMessenger msger = getClientMessenger(43);
         msger.encodeCoordinatedObject(candidate);
         TransportInputStream tis = msger.sendRequest();
         StorageSubsystem result = (StorageSubsystem)tis.decodeObject();
         msger.free();
         return result;
      } else {
         return super.checkSubsystemExists(candidate);
      }
   }
   
   public  Device  checkUnitSubmodelExists(Bus bus, Device candidate) {
      if ((coordinationState & 4) != 0) {
         // Bus first, then the candidate device; the reply is cast to Device.
         ClientMessenger msger = getClientMessenger(44);
         msger.encodeCoordinatedObject(bus);
         msger.encodeCoordinatedObject(candidate);
         TransportInputStream tis = msger.sendRequest();
         Device result = (Device)tis.decodeObject();
         msger.free();
         return result;
      } else {
         return super.checkUnitSubmodelExists(bus, candidate);
      }
   }
   
   public  void  doShutdownAction() {
      if ((coordinationState & 4) != 0) {
         // Code 45, with no arguments and no reply.
         ClientMessenger msger = getClientMessenger(45);
         msger.sendRequest();
         msger.free();
      } else {
         super.doShutdownAction();
      }
   }
   
   public  void  unwireConnection(Connection connection) {
      if ((coordinationState & 4) != 0) {
         ClientMessenger msger = getClientMessenger(46);
         // The connection is sent as a coordinated object and nothing is read back.
         msger.encodeCoordinatedObject(connection);
         msger.sendRequest();
         msger.free();
      } else {
         super.unwireConnection(connection);
      }
   }
   
   public  void  unwireDevice(Device device) {
      if ((coordinationState & 4) != 0) {
         ClientMessenger msger = getClientMessenger(47);
         msger.encodeCoordinatedObject(device);
         msger.sendRequest();
         msger.free();
      } else {
         super.unwireDevice(device);
      }
   }
   
   public  Container  checkContainerSubmodelExists(RaidSubsystem comp, Container candidate) {
      if ((coordinationState & 4) != 0) {
         // This is the operation named in getExportDescriptors, and it is encoded in the same
         // parameter order that the descriptor lists.
         ClientMessenger msger = getClientMessenger(48);
         msger.encodeCoordinatedObject(comp);
         msger.encodeCoordinatedObject(candidate);
         TransportInputStream tis = msger.sendRequest();
         Container result = (Container)tis.decodeObject();
         msger.free();
         return result;
      } else {
         return super.checkContainerSubmodelExists(comp, candidate);
      }
   }
   
   // State Operations -
   public  void  encodeState(TransportOutputStream tos) {
      // The write order here is the stream format. decodeState reads the same fields in the same
      // order, so any field that is added, removed or moved must change in both methods together.
      // coordinationState goes first, as a short.
      tos.encodeShort(coordinationState);
      tos.encodeString(name);
      tos.encodeString(description);
      tos.encodeString(caption);
      tos.encodeBoolean(installed);
      tos.encodeCoordinatedObject(superelement);
      // Collections are written with encodeCollection, but decodeState reads them back with
      // decodeObject and casts them to IdentitySet.
      tos.encodeCollection(subelements);
      tos.encodeCoordinatedObject(primaryFacet);
      tos.encodeCollection(subfacets);
      tos.encodeInteger(availability);
      tos.encodeBoolean(inUse);
      tos.encodeCollection(tasks);
      tos.encodeBoolean(enabled);
      tos.encodeCoordinatedObject(type);
   }
   
   public  void  decodeState(TransportInputStream tis) {
      // coordinationState is restored from the stream, so after decoding, each operation's
      // forwarding choice follows the bits that were encoded.
      coordinationState = tis.decodeShort();
      name = (String)tis.decodeObject();
      description = (String)tis.decodeObject();
      caption = (String)tis.decodeObject();
      installed = tis.decodeBoolean();
      superelement = (ManagedSystemElement)tis.decodeObject();
      subelements = (IdentitySet)tis.decodeObject();
      primaryFacet = (ManagedSystemElement)tis.decodeObject();
      subfacets = (IdentitySet)tis.decodeObject();
      availability = tis.decodeInteger();
      inUse = tis.decodeBoolean();
      tasks = (IdentitySet)tis.decodeObject();
      enabled = tis.decodeBoolean();
      type = (PluginType)tis.decodeObject();
   }
   
   // Other Hooks -
   public  boolean  isCoordinated() {
      // Always true for this class and its subclasses, unless a subclass overrides it.
      return true;
   }
   
   public  void  copyFrom(CoordinatedObject other) {
      // Each line casts other to RaidStoragePmX, so any other CoordinatedObject throws
      // ClassCastException at the first line. coordinationState is not copied, so this object
      // keeps its own dispatch bits. Object and collection fields are assigned by reference, so
      // afterwards both objects share the same subelements, subfacets and tasks sets.
      name = ((RaidStoragePmX)other).name;
      description = ((RaidStoragePmX)other).description;
      caption = ((RaidStoragePmX)other).caption;
      installed = ((RaidStoragePmX)other).installed;
      superelement = ((RaidStoragePmX)other).superelement;
      subelements = ((RaidStoragePmX)other).subelements;
      primaryFacet = ((RaidStoragePmX)other).primaryFacet;
      subfacets = ((RaidStoragePmX)other).subfacets;
      availability = ((RaidStoragePmX)other).availability;
      inUse = ((RaidStoragePmX)other).inUse;
      tasks = ((RaidStoragePmX)other).tasks;
      enabled = ((RaidStoragePmX)other).enabled;
      type = ((RaidStoragePmX)other).type;
   }
   
   /**
    * Returns a flat array of method name and parameter descriptor pairs. Here there is one pair,
    * for checkContainerSubmodelExists.
    */
   public static String[] getExportDescriptors() {
      // The second string uses JVM descriptor form to list the parameter types in order,
      // RaidSubsystem then Container, matching that method's signature.
      return new String[] {
         "checkContainerSubmodelExists", 
         "Lcom/welralin/anyware/storage/RaidSubsystem;Lcom/welralin/anyware/storage/Container;", 
      };
   }
}
