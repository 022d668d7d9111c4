/*
 * Routes each public operation of the event-log plugin either to this instance or, as a request
 * through a ClientMessenger, to the other side, depending on bits in coordinationState. Most
 * methods test bit 4. The persistence, query and setActive calls test mask 12 (bit 4 or bit 8), so
 * they go remote in more states. A remote call gets a messenger for a numeric operation code,
 * encodes the arguments in parameter order, sends the request, decodes any reply and frees the
 * messenger. encodeState and decodeState write and read the same fields in the same order, and
 * copyFrom copies them from another instance.
 */
package com.welralin.anyware.logserver.ui;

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
 * Every override here has the same shape: test a coordinationState bit, then either forward
 * through a ClientMessenger or fall back to a field or the superclass. The integer passed to
 * getClientMessenger selects the operation, and each method passes a different one, so a new
 * method needs a code of its own.
 */
public class EventLogAmcPluginX extends EventLogAmcPlugin {
   public void deleteMaster() {
      // Mask 12 tests bits 4 and 8 together. With coordinationState 8, 8 & 12 = 8, so this goes
      // remote even though the bit-4 methods below stay local. With 0, the inherited deleteMaster
      // runs.
      if((this.coordinationState & 12) != 0) {
         // Operation code 0 sends no arguments, and the value returned by sendRequest is not read,
         // so only the request itself has an effect.
         ClientMessenger messenger = this.getClientMessenger(0);
         messenger.sendRequest();
         messenger.free();
      } else {
         super.deleteMaster();
      }

   }

   public void disableResourceCommits() {
      // Same mask-12 test as deleteMaster, using code 1 with no arguments and no reply.
      if((this.coordinationState & 12) != 0) {
         ClientMessenger messenger = this.getClientMessenger(1);
         messenger.sendRequest();
         messenger.free();
      } else {
         super.disableResourceCommits();
      }

   }

   public Sequence performQuery(String query, Filter filter) {
      if((this.coordinationState & 12) != 0) {
         ClientMessenger messenger = this.getClientMessenger(2);
         // The query goes out as a string and then the filter as a coordinated object, in
         // parameter order, before the request is sent.
         messenger.encodeString(query);
         messenger.encodeCoordinatedObject(filter);
         // decodeObject yields an untyped value that is cast to Sequence. A reply of another type
         // would throw ClassCastException at the cast on return.
         Object result = messenger.sendRequest().decodeObject();
         // The reply is decoded before free is called, and every method here that returns a value
         // keeps that order.
         messenger.free();
         return (Sequence)result;
      } else {
         return super.performQuery(query, filter);
      }
   }

   public void purgeMaster() {
      // purgeMaster is forwarded under mask 12 with code 3 and no arguments.
      if((this.coordinationState & 12) != 0) {
         ClientMessenger messenger = this.getClientMessenger(3);
         messenger.sendRequest();
         messenger.free();
      } else {
         super.purgeMaster();
      }

   }

   /**
    * The no-argument overload uses code 4, encodes nothing, and reads a boolean reply.
    */
   public boolean storeMaster() {
      if((this.coordinationState & 12) != 0) {
         ClientMessenger messenger = this.getClientMessenger(4);
         boolean result = messenger.sendRequest().decodeBoolean();
         messenger.free();
         return result;
      } else {
         return super.storeMaster();
      }
   }

   public boolean storeMaster(DatabaseConnection connection) {
      if((this.coordinationState & 12) != 0) {
         // The overload taking a connection uses code 5 and sends the connection as a coordinated
         // object, so the two overloads stay distinct on the receiving side.
         ClientMessenger messenger = this.getClientMessenger(5);
         messenger.encodeCoordinatedObject(connection);
         boolean result = messenger.sendRequest().decodeBoolean();
         messenger.free();
         return result;
      } else {
         return super.storeMaster(connection);
      }
   }

   /**
    * This method is static, so it needs no instance and never reads coordinationState. The filled
    * slots name getConfigurableAttributes, doPrepareAction, doShutdownAction and doStartupAction,
    * the four methods overridden near the end of this class.
    */
   public static String[] getExportDescriptors() {
      // Only the even slots are filled; the odd slots stay null.
      String[] descriptors = new String[8];
      descriptors[0] = "getConfigurableAttributes";

      descriptors[2] = "doPrepareAction";
      descriptors[4] = "doShutdownAction";
      descriptors[6] = "doStartupAction";

      return descriptors;
   }

   public String privateGetName() {
      // Only bit 4 is tested here. With coordinationState 8, 8 & 4 = 0, so the local name field is
      // returned even though the mask-12 methods above would go remote.
      if((this.coordinationState & 4) != 0) {
         ClientMessenger messenger = this.getClientMessenger(6);
         Object result = messenger.sendRequest().decodeObject();
         messenger.free();
         return (String)result;
      } else {
         return this.name;
      }
   }

   public void setName(String name) {
      // There are three paths. Bit 4 set sends the new name with code 7. A nonzero localId records
      // the change in a transaction. A localId of 0 only assigns the field.
      if((this.coordinationState & 4) != 0) {
         ClientMessenger messenger = this.getClientMessenger(7);
         messenger.encodeString(name);
         messenger.sendRequest();
         messenger.free();
      } else if(this.localId != 0) {
         AbstractTransaction transaction = this.getTransaction();
         // The update is recorded under the attribute name "name" with the event "objectUpdated".
         // It is called before the field is assigned, and commitStatement runs after, so the field
         // still holds the old value during the update call.
         transaction.update(this, "name", name, "objectUpdated");
         this.name = name;
         transaction.commitStatement();
      } else {
         this.name = name;
      }

   }

   public String getCaption() {
      // The caption comes from the reply under code 8, or from the local field.
      if((this.coordinationState & 4) != 0) {
         ClientMessenger messenger = this.getClientMessenger(8);
         Object result = messenger.sendRequest().decodeObject();
         messenger.free();
         return (String)result;
      } else {
         return this.caption;
      }
   }

   public String getDescription() {
      if((this.coordinationState & 4) != 0) {
         ClientMessenger messenger = this.getClientMessenger(9);
         Object result = messenger.sendRequest().decodeObject();
         messenger.free();
         return (String)result;
      } else {
         return this.description;
      }
   }

   public ManagedSystemElement getPhysicalFacet() {
      // Unlike getPrimaryFacet, the local path here falls back to the superclass rather than to a
      // field.
      if((this.coordinationState & 4) != 0) {
         ClientMessenger messenger = this.getClientMessenger(11);
         Object result = messenger.sendRequest().decodeObject();
         messenger.free();
         return (ManagedSystemElement)result;
      } else {
         return super.getPhysicalFacet();
      }
   }

   public ManagedSystemElement getPrimaryFacet() {
      // When bit 4 is clear, the primaryFacet field is returned directly.
      if((this.coordinationState & 4) != 0) {
         ClientMessenger messenger = this.getClientMessenger(12);
         Object result = messenger.sendRequest().decodeObject();
         messenger.free();
         return (ManagedSystemElement)result;
      } else {
         return this.primaryFacet;
      }
   }

   public String getStatusDescription() {
      if((this.coordinationState & 4) != 0) {
         ClientMessenger messenger = this.getClientMessenger(13);
         Object result = messenger.sendRequest().decodeObject();
         messenger.free();
         return (String)result;
      } else {
         return super.getStatusDescription();
      }
   }

   public IdentitySet getSubelements() {
      // The no-argument overload uses code 14. The overload taking a Class uses code 15.
      if((this.coordinationState & 4) != 0) {
         ClientMessenger messenger = this.getClientMessenger(14);
         Object result = messenger.sendRequest().decodeObject();
         messenger.free();
         return (IdentitySet)result;
      } else {
         return super.getSubelements();
      }
   }

   public Sequence getSubelements(Class elementClass) {
      if((this.coordinationState & 4) != 0) {
         ClientMessenger messenger = this.getClientMessenger(15);
         // The class is written with encodeClass, the only call here that uses that encoder.
         messenger.encodeClass(elementClass);
         Object result = messenger.sendRequest().decodeObject();
         messenger.free();
         return (Sequence)result;
      } else {
         return super.getSubelements(elementClass);
      }
   }

   public IdentitySet getSubfacets() {
      // getSubfacets is forwarded under code 16, or served by the superclass.
      if((this.coordinationState & 4) != 0) {
         ClientMessenger messenger = this.getClientMessenger(16);
         Object result = messenger.sendRequest().decodeObject();
         messenger.free();
         return (IdentitySet)result;
      } else {
         return super.getSubfacets();
      }
   }

   public ManagedSystemElement getSuperelement() {
      // getSuperelement is forwarded under code 17, or returns the superelement field directly.
      if((this.coordinationState & 4) != 0) {
         ClientMessenger messenger = this.getClientMessenger(17);
         Object result = messenger.sendRequest().decodeObject();
         messenger.free();
         return (ManagedSystemElement)result;
      } else {
         return this.superelement;
      }
   }

   public boolean isInstalled() {
      if((this.coordinationState & 4) != 0) {
         ClientMessenger messenger = this.getClientMessenger(18);
         boolean result = messenger.sendRequest().decodeBoolean();
         messenger.free();
         return result;
      } else {
         return this.installed;
      }
   }

   public TransactionEvent refreshMaster() {
      // deleteMaster, purgeMaster and storeMaster test mask 12, but refreshMaster tests only bit
      // 4. With coordinationState 8, it therefore runs the inherited version locally.
      if((this.coordinationState & 4) != 0) {
         ClientMessenger messenger = this.getClientMessenger(19);
         Object result = messenger.sendRequest().decodeObject();
         messenger.free();
         return (TransactionEvent)result;
      } else {
         return super.refreshMaster();
      }
   }

   public boolean representsSameThingAs(ManagedSystemElement element) {
      if((this.coordinationState & 4) != 0) {
         ClientMessenger messenger = this.getClientMessenger(20);
         // The element goes out as a coordinated object, and the answer comes back as a boolean.
         messenger.encodeCoordinatedObject(element);
         boolean result = messenger.sendRequest().decodeBoolean();
         messenger.free();
         return result;
      } else {
         return super.representsSameThingAs(element);
      }
   }

   public void setCaption(String caption) {
      // Same three paths as setName, using code 21 and the attribute name "caption".
      if((this.coordinationState & 4) != 0) {
         ClientMessenger messenger = this.getClientMessenger(21);
         messenger.encodeString(caption);
         messenger.sendRequest();
         messenger.free();
      } else if(this.localId != 0) {
         AbstractTransaction transaction = this.getTransaction();
         transaction.update(this, "caption", caption, "objectUpdated");
         this.caption = caption;
         transaction.commitStatement();
      } else {
         this.caption = caption;
      }

   }

   public void setDescription(String description) {
      // Same three paths, using code 22 and the attribute name "description".
      if((this.coordinationState & 4) != 0) {
         ClientMessenger messenger = this.getClientMessenger(22);
         messenger.encodeString(description);
         messenger.sendRequest();
         messenger.free();
      } else if(this.localId != 0) {
         AbstractTransaction transaction = this.getTransaction();
         transaction.update(this, "description", description, "objectUpdated");
         this.description = description;
         transaction.commitStatement();
      } else {
         this.description = description;
      }

   }

   public void setInstalled(boolean installed) {
      if((this.coordinationState & 4) != 0) {
         ClientMessenger messenger = this.getClientMessenger(23);
         // The remote path sends the primitive with encodeBoolean. The transaction path wraps it
         // in a Boolean object for update.
         messenger.encodeBoolean(installed);
         messenger.sendRequest();
         messenger.free();
      } else if(this.localId != 0) {
         AbstractTransaction transaction = this.getTransaction();
         transaction.update(this, "installed", new Boolean(installed), "objectUpdated");
         this.installed = installed;
         transaction.commitStatement();
      } else {
         this.installed = installed;
      }

   }

   public void setPrimaryFacet(ManagedSystemElement element) {
      // There is no localId branch here. Locally the change goes to updateParentField with the
      // name "primaryFacet" instead of the update and commitStatement sequence the other setters
      // use.
      if((this.coordinationState & 4) != 0) {
         ClientMessenger messenger = this.getClientMessenger(24);
         messenger.encodeCoordinatedObject(element);
         messenger.sendRequest();
         messenger.free();
      } else {
         this.updateParentField("primaryFacet", element);
      }

   }

   public void setSuperelement(ManagedSystemElement element) {
      // Same as setPrimaryFacet, with code 25 and the name "superelement".
      if((this.coordinationState & 4) != 0) {
         ClientMessenger messenger = this.getClientMessenger(25);
         messenger.encodeCoordinatedObject(element);
         messenger.sendRequest();
         messenger.free();
      } else {
         this.updateParentField("superelement", element);
      }

   }

   public int getAvailability() {
      if((this.coordinationState & 4) != 0) {
         ClientMessenger messenger = this.getClientMessenger(26);
         // decodeInteger reads the reply as an int, so no cast is needed, unlike the object
         // replies.
         int result = messenger.sendRequest().decodeInteger();
         messenger.free();
         return result;
      } else {
         return this.availability;
      }
   }

   public IdentitySet getTasks() {
      // getTasks is forwarded under code 27, or served by the superclass.
      if((this.coordinationState & 4) != 0) {
         ClientMessenger messenger = this.getClientMessenger(27);
         Object result = messenger.sendRequest().decodeObject();
         messenger.free();
         return (IdentitySet)result;
      } else {
         return super.getTasks();
      }
   }

   public boolean isInUse() {
      // isInUse is forwarded under code 28, or returns the inUse field.
      if((this.coordinationState & 4) != 0) {
         ClientMessenger messenger = this.getClientMessenger(28);
         boolean result = messenger.sendRequest().decodeBoolean();
         messenger.free();
         return result;
      } else {
         return this.inUse;
      }
   }

   public void setAvailability(int availability) {
      if((this.coordinationState & 4) != 0) {
         ClientMessenger messenger = this.getClientMessenger(29);
         // The remote path sends a plain int. The transaction path wraps it in an Integer for
         // update.
         messenger.encodeInteger(availability);
         messenger.sendRequest();
         messenger.free();
      } else if(this.localId != 0) {
         AbstractTransaction transaction = this.getTransaction();
         transaction.update(this, "availability", new Integer(availability), "objectUpdated");
         this.availability = availability;
         transaction.commitStatement();
      } else {
         this.availability = availability;
      }

   }

   public void setInUse(boolean inUse) {
      // Same three paths as the other boolean setters, using code 30 and the attribute name
      // "inUse".
      if((this.coordinationState & 4) != 0) {
         ClientMessenger messenger = this.getClientMessenger(30);
         messenger.encodeBoolean(inUse);
         messenger.sendRequest();
         messenger.free();
      } else if(this.localId != 0) {
         AbstractTransaction transaction = this.getTransaction();
         transaction.update(this, "inUse", new Boolean(inUse), "objectUpdated");
         this.inUse = inUse;
         transaction.commitStatement();
      } else {
         this.inUse = inUse;
      }

   }

   public String[] getConfigurableAttributes() {
      if((this.coordinationState & 4) != 0) {
         // The reply is cast to a String array, so it must come back as that array type.
         ClientMessenger messenger = this.getClientMessenger(41);
         Object result = messenger.sendRequest().decodeObject();
         messenger.free();
         return (String[])result;
      } else {
         return super.getConfigurableAttributes();
      }
   }

   public PluginType getType() {
      if((this.coordinationState & 4) != 0) {
         // The plugin type comes from the reply under code 32, or from the local type field.
         ClientMessenger messenger = this.getClientMessenger(32);
         Object result = messenger.sendRequest().decodeObject();
         messenger.free();
         return (PluginType)result;
      } else {
         return this.type;
      }
   }

   public boolean isEnabled() {
      // isEnabled is forwarded under code 33, or returns the enabled field.
      if((this.coordinationState & 4) != 0) {
         ClientMessenger messenger = this.getClientMessenger(33);
         boolean result = messenger.sendRequest().decodeBoolean();
         messenger.free();
         return result;
      } else {
         return this.enabled;
      }
   }

   public String open() {
      // open and prepare each return the String from the reply, or from the superclass when bit 4
      // is clear.
      if((this.coordinationState & 4) != 0) {
         ClientMessenger messenger = this.getClientMessenger(34);
         Object result = messenger.sendRequest().decodeObject();
         messenger.free();
         return (String)result;
      } else {
         return super.open();
      }
   }

   public String prepare() {
      if((this.coordinationState & 4) != 0) {
         ClientMessenger messenger = this.getClientMessenger(35);
         Object result = messenger.sendRequest().decodeObject();
         messenger.free();
         return (String)result;
      } else {
         return super.prepare();
      }
   }

   public void setActive(boolean active) {
      // setActive is the only setter tested against mask 12, and it has no localId branch, so
      // locally the superclass decides what happens.
      if((this.coordinationState & 12) != 0) {
         ClientMessenger messenger = this.getClientMessenger(36);
         messenger.encodeBoolean(active);
         messenger.sendRequest();
         messenger.free();
      } else {
         super.setActive(active);
      }

   }

   public void setEnabled(boolean enabled) {
      // Same three paths, using code 37 and the attribute name "enabled".
      if((this.coordinationState & 4) != 0) {
         ClientMessenger messenger = this.getClientMessenger(37);
         messenger.encodeBoolean(enabled);
         messenger.sendRequest();
         messenger.free();
      } else if(this.localId != 0) {
         AbstractTransaction transaction = this.getTransaction();
         transaction.update(this, "enabled", new Boolean(enabled), "objectUpdated");
         this.enabled = enabled;
         transaction.commitStatement();
      } else {
         this.enabled = enabled;
      }

   }

   public void setType(PluginType type) {
      if((this.coordinationState & 4) != 0) {
         ClientMessenger messenger = this.getClientMessenger(38);
         // The type goes out as a coordinated object. The local branches record it in a
         // transaction or just assign it.
         messenger.encodeCoordinatedObject(type);
         messenger.sendRequest();
         messenger.free();
      } else if(this.localId != 0) {
         AbstractTransaction transaction = this.getTransaction();
         transaction.update(this, "type", type, "objectUpdated");
         this.type = type;
         transaction.commitStatement();
      } else {
         this.type = type;
      }

   }

   public String shutdown() {
      // shutdown and startup mirror open and prepare, using codes 39 and 40.
      if((this.coordinationState & 4) != 0) {
         ClientMessenger messenger = this.getClientMessenger(39);
         Object result = messenger.sendRequest().decodeObject();
         messenger.free();
         return (String)result;
      } else {
         return super.shutdown();
      }
   }

   public String startup() {
      if((this.coordinationState & 4) != 0) {
         ClientMessenger messenger = this.getClientMessenger(40);
         Object result = messenger.sendRequest().decodeObject();
         messenger.free();
         return (String)result;
      } else {
         return super.startup();
      }
   }

   public void doPrepareAction() {
      // The three action methods use codes 42, 43 and 44, send no arguments, and read no reply.
      if((this.coordinationState & 4) != 0) {
         ClientMessenger messenger = this.getClientMessenger(42);
         messenger.sendRequest();
         messenger.free();
      } else {
         super.doPrepareAction();
      }

   }

   public void doShutdownAction() {
      if((this.coordinationState & 4) != 0) {
         ClientMessenger messenger = this.getClientMessenger(43);
         messenger.sendRequest();
         messenger.free();
      } else {
         super.doShutdownAction();
      }

   }

   public void doStartupAction() {
      if((this.coordinationState & 4) != 0) {
         ClientMessenger messenger = this.getClientMessenger(44);
         messenger.sendRequest();
         messenger.free();
      } else {
         super.doStartupAction();
      }

   }

   /**
    * coordinationState is written first, then the thirteen attribute fields. decodeState reads
    * them back in exactly this order, so adding or moving a field means changing both methods
    * together.
    */
   public void encodeState(TransportOutputStream stream) {
      stream.encodeShort(this.coordinationState);
      // The strings are written with encodeString, and the collections with encodeCollection.
      // decodeState reads both back with decodeObject and casts them.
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
      stream.encodeBoolean(this.enabled);
      stream.encodeCoordinatedObject(this.type);
   }

   public void decodeState(TransportInputStream stream) {
      // coordinationState is overwritten from the stream as well, so every later call on this
      // instance routes according to the decoded bits.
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
      this.enabled = stream.decodeBoolean();
      this.type = (PluginType)stream.decodeObject();
   }

   public boolean isCoordinated() {
      // The method returns true unconditionally, whatever coordinationState holds.
      return true;
   }

   /**
    * The thirteen attribute fields are copied, but coordinationState is not, so this instance
    * keeps its own routing. The source is cast to EventLogAmcPluginX on each line, so any other
    * CoordinatedObject throws ClassCastException before anything is copied. The collection fields
    * are assigned by reference, so both instances then hold the same IdentitySet objects.
    */
   public void copyFrom(CoordinatedObject source) {
      this.name = ((EventLogAmcPluginX)source).name;
      this.description = ((EventLogAmcPluginX)source).description;
      this.caption = ((EventLogAmcPluginX)source).caption;
      this.installed = ((EventLogAmcPluginX)source).installed;
      this.superelement = ((EventLogAmcPluginX)source).superelement;
      this.subelements = ((EventLogAmcPluginX)source).subelements;
      this.primaryFacet = ((EventLogAmcPluginX)source).primaryFacet;
      this.subfacets = ((EventLogAmcPluginX)source).subfacets;
      this.availability = ((EventLogAmcPluginX)source).availability;
      this.inUse = ((EventLogAmcPluginX)source).inUse;
      this.tasks = ((EventLogAmcPluginX)source).tasks;
      this.enabled = ((EventLogAmcPluginX)source).enabled;
      this.type = ((EventLogAmcPluginX)source).type;
   }
}
