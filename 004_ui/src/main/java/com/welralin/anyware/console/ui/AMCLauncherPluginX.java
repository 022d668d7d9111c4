/*
 * Wraps a launcher plugin so that each public operation either runs on this instance or is sent
 * elsewhere through a ClientMessenger, chosen on every call by testing bits of coordinationState.
 * Remote calls all follow one pattern: get a messenger for a fixed per-method integer, encode the
 * arguments, send the request, decode the typed result from the reply, then free the messenger.
 * Local setters record the change in the current transaction when localId is nonzero. encodeState,
 * decodeState and copyFrom move the same group of fields between instances and streams.
 */
package com.welralin.anyware.console.ui;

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
 * Coordinated form of AMCLauncherPlugin. While the object is coordinated,
 * calls are forwarded through a client messenger; otherwise they run locally.
 */
public class AMCLauncherPluginX extends AMCLauncherPlugin {
   /**
    * Forwards the delete through a client messenger when coordinated,
    * otherwise deletes locally.
    */
   public void deleteMaster() {
      // The master operations test the mask 0xc, which is nonzero when either the 4 bit or the 8
      // bit is set. For example, a coordinationState of 8 gives 8 & 0xc = 8, so the delete is
      // forwarded. Most attribute methods below test only bit 4 and would run locally for that
      // same state.
      if ((coordinationState & 0xc) != 0) {
         // The integer passed to getClientMessenger is fixed for each method, here 0. No arguments
         // follow, so this integer is all the request carries to pick the operation.
         ClientMessenger messenger = getClientMessenger(0);
         messenger.sendRequest();
         // free comes after sendRequest, so the messenger is released only once the request has
         // gone out; nothing is read from the reply here.
         messenger.free();
      } else
         super.deleteMaster();
   }

   public void disableResourceCommits() {
      // Uses the same 0xc test and send-then-free pattern as deleteMaster, with selector 1 and no
      // arguments or result.
      if ((coordinationState & 0xc) != 0) {
         ClientMessenger messenger = getClientMessenger(1);
         messenger.sendRequest();
         messenger.free();
      } else
         super.disableResourceCommits();
   }

   public Sequence performQuery(String query, Filter theFilter) {
      if ((coordinationState & 0xc) != 0) {
         // query is encoded before theFilter, and the request carries them in that order.
         ClientMessenger messenger = getClientMessenger(2);
         messenger.encodeString(query);
         // The filter is written with encodeCoordinatedObject and the query with encodeString, so
         // each argument uses the encoding that matches its kind.
         messenger.encodeCoordinatedObject(theFilter);
         Object __result;
         // sendRequest returns the reply, and the result is read from it with decodeObject before
         // free releases the messenger. The later cast to Sequence throws ClassCastException if
         // the reply holds some other non-null type.
         __result = messenger.sendRequest().decodeObject();
         messenger.free();
         return (Sequence) __result;
      } else
         return super.performQuery(query, theFilter);
   }

   public void purgeMaster() {
      // Selector 3, no arguments and no result; locally this defers to the superclass purge.
      if ((coordinationState & 0xc) != 0) {
         ClientMessenger messenger = getClientMessenger(3);
         messenger.sendRequest();
         messenger.free();
      } else
         super.purgeMaster();
   }

   public boolean storeMaster() {
      // The boolean result is read with decodeBoolean on the reply, so no cast is needed, unlike
      // the methods that return objects.
      if ((coordinationState & 0xc) != 0) {
         ClientMessenger messenger = getClientMessenger(4);
         boolean __result;
         __result = messenger.sendRequest().decodeBoolean();
         messenger.free();
         return __result;
      } else
         return super.storeMaster();
   }

   public boolean storeMaster(DatabaseConnection theConnection) {
      if ((coordinationState & 0xc) != 0) {
         // Selector 5 keeps this overload apart from the no-argument storeMaster, which uses 4.
         // The connection is encoded as a coordinated object before the request is sent.
         ClientMessenger messenger = getClientMessenger(5);
         messenger.encodeCoordinatedObject(theConnection);
         boolean __result;
         __result = messenger.sendRequest().decodeBoolean();
         messenger.free();
         return __result;
      } else
         return super.storeMaster(theConnection);
   }

   public String privateGetName() {
      // From here on most methods test only bit 4. A state whose only set bit is 8 gives 8 & 4 =
      // 0, so these calls read or write the local fields directly.
      if ((coordinationState & 4) != 0) {
         ClientMessenger messenger = getClientMessenger(6);
         Object __result;
         __result = messenger.sendRequest().decodeObject();
         messenger.free();
         return (String) __result;
      } else
         return name;
   }

   public void setName(String name) {
      if ((coordinationState & 4) != 0) {
         // The new name is encoded and sent, and no result is read. Locally, the field changes
         // only in the else branch below.
         ClientMessenger messenger = getClientMessenger(7);
         messenger.encodeString(name);
         messenger.sendRequest();
         messenger.free();
      } else {
         // When localId is 0, the transaction is skipped and only the field is assigned. Otherwise
         // the update is logged with the field name and the objectUpdated tag before the
         // assignment, and commitStatement runs once the field already holds the new value.
         if (localId != 0) {
            AbstractTransaction tx = getTransaction();
            // update takes this object, the field name as a string, the new value and an event
            // name. The other field setters use the same call shape, except setPrimaryFacet and
            // setSuperelement.
            tx.update(this, "name", ((Object) name), "objectUpdated");
            this.name = name;
            tx.commitStatement();
         } else {
            this.name = name;
         }
      }
   }

   public String getCaption() {
      if ((coordinationState & 4) != 0) {
         ClientMessenger messenger = getClientMessenger(8);
         Object __result;
         __result = messenger.sendRequest().decodeObject();
         messenger.free();
         return (String) __result;
      } else
         return caption;
   }

   public String getDescription() {
      if ((coordinationState & 4) != 0) {
         ClientMessenger messenger = getClientMessenger(9);
         Object __result;
         __result = messenger.sendRequest().decodeObject();
         messenger.free();
         return (String) __result;
      } else
         return description;
   }

   public ManagedSystemElement getPhysicalFacet() {
      if ((coordinationState & 4) != 0) {
         // Selector 11 goes to the remote side. Locally this delegates to the superclass instead
         // of reading a field, unlike getPrimaryFacet, which returns primaryFacet directly.
         ClientMessenger messenger = getClientMessenger(11);
         Object __result;
         __result = messenger.sendRequest().decodeObject();
         messenger.free();
         return (ManagedSystemElement) __result;
      } else
         return super.getPhysicalFacet();
   }

   public ManagedSystemElement getPrimaryFacet() {
      if ((coordinationState & 4) != 0) {
         ClientMessenger messenger = getClientMessenger(12);
         Object __result;
         __result = messenger.sendRequest().decodeObject();
         messenger.free();
         return (ManagedSystemElement) __result;
      } else
         return primaryFacet;
   }

   public String getStatusDescription() {
      if ((coordinationState & 4) != 0) {
         ClientMessenger messenger = getClientMessenger(13);
         Object __result;
         __result = messenger.sendRequest().decodeObject();
         messenger.free();
         return (String) __result;
      } else
         return super.getStatusDescription();
   }

   public IdentitySet getSubelements() {
      if ((coordinationState & 4) != 0) {
         // This no-argument form uses selector 14 and casts the reply to IdentitySet. The Class
         // overload below uses 15 and returns a Sequence.
         ClientMessenger messenger = getClientMessenger(14);
         Object __result;
         __result = messenger.sendRequest().decodeObject();
         messenger.free();
         return (IdentitySet) __result;
      } else
         return super.getSubelements();
   }

   public Sequence getSubelements(Class theClass) {
      if ((coordinationState & 4) != 0) {
         ClientMessenger messenger = getClientMessenger(15);
         // The class argument has its own encoder, encodeClass, and is written before the request
         // is sent.
         messenger.encodeClass(theClass);
         Object __result;
         __result = messenger.sendRequest().decodeObject();
         messenger.free();
         return (Sequence) __result;
      } else
         return super.getSubelements(theClass);
   }

   public IdentitySet getSubfacets() {
      if ((coordinationState & 4) != 0) {
         ClientMessenger messenger = getClientMessenger(16);
         Object __result;
         __result = messenger.sendRequest().decodeObject();
         messenger.free();
         return (IdentitySet) __result;
      } else
         return super.getSubfacets();
   }

   public ManagedSystemElement getSuperelement() {
      if ((coordinationState & 4) != 0) {
         ClientMessenger messenger = getClientMessenger(17);
         Object __result;
         __result = messenger.sendRequest().decodeObject();
         messenger.free();
         return (ManagedSystemElement) __result;
      } else
         return superelement;
   }

   public boolean isInstalled() {
      if ((coordinationState & 4) != 0) {
         ClientMessenger messenger = getClientMessenger(18);
         boolean __result;
         __result = messenger.sendRequest().decodeBoolean();
         messenger.free();
         return __result;
      } else
         return installed;
   }

   public TransactionEvent refreshMaster() {
      // Unlike deleteMaster, purgeMaster and storeMaster, refreshMaster tests only bit 4, so a
      // state whose only set bit is 8 runs the refresh locally.
      if ((coordinationState & 4) != 0) {
         ClientMessenger messenger = getClientMessenger(19);
         Object __result;
         __result = messenger.sendRequest().decodeObject();
         messenger.free();
         return (TransactionEvent) __result;
      } else
         return super.refreshMaster();
   }

   public boolean representsSameThingAs(ManagedSystemElement theManagedSystemElement) {
      if ((coordinationState & 4) != 0) {
         ClientMessenger messenger = getClientMessenger(20);
         // The element to compare is sent as a coordinated object, and the comparison result comes
         // back as a boolean.
         messenger.encodeCoordinatedObject(theManagedSystemElement);
         boolean __result;
         __result = messenger.sendRequest().decodeBoolean();
         messenger.free();
         return __result;
      } else
         return super.representsSameThingAs(theManagedSystemElement);
   }

   public void setCaption(String caption) {
      if ((coordinationState & 4) != 0) {
         ClientMessenger messenger = getClientMessenger(21);
         messenger.encodeString(caption);
         messenger.sendRequest();
         messenger.free();
      } else {
         // Follows the same transaction-or-direct assignment rule as setName, using the caption
         // field name in the update record.
         if (localId != 0) {
            AbstractTransaction tx = getTransaction();
            tx.update(this, "caption", ((Object) caption), "objectUpdated");
            this.caption = caption;
            tx.commitStatement();
         } else {
            this.caption = caption;
         }
      }
   }

   public void setDescription(String description) {
      if ((coordinationState & 4) != 0) {
         ClientMessenger messenger = getClientMessenger(22);
         messenger.encodeString(description);
         messenger.sendRequest();
         messenger.free();
      } else {
         // Follows the same rule for description: logged and committed when localId is nonzero,
         // plain assignment when it is 0.
         if (localId != 0) {
            AbstractTransaction tx = getTransaction();
            tx.update(this, "description", ((Object) description), "objectUpdated");
            this.description = description;
            tx.commitStatement();
         } else {
            this.description = description;
         }
      }
   }

   public void setInstalled(boolean installed) {
      if ((coordinationState & 4) != 0) {
         ClientMessenger messenger = getClientMessenger(23);
         messenger.encodeBoolean(installed);
         messenger.sendRequest();
         messenger.free();
      } else {
         if (localId != 0) {
            AbstractTransaction tx = getTransaction();
            // The primitive is boxed with new Boolean so it can go in update's value slot.
            // setAvailability does the same with new Integer.
            tx.update(this, "installed", new Boolean(installed), "objectUpdated");
            this.installed = installed;
            tx.commitStatement();
         } else {
            this.installed = installed;
         }
      }
   }

   public void setPrimaryFacet(ManagedSystemElement primaryFacet) {
      if ((coordinationState & 4) != 0) {
         ClientMessenger messenger = getClientMessenger(24);
         // A ManagedSystemElement argument is sent with encodeCoordinatedObject, as with the other
         // reference parameters.
         messenger.encodeCoordinatedObject(primaryFacet);
         messenger.sendRequest();
         messenger.free();
      } else
         updateParentField("primaryFacet", primaryFacet);
   }

   public void setSuperelement(ManagedSystemElement superelement) {
      if ((coordinationState & 4) != 0) {
         ClientMessenger messenger = getClientMessenger(25);
         messenger.encodeCoordinatedObject(superelement);
         messenger.sendRequest();
         messenger.free();
      } else
         updateParentField("superelement", superelement);
   }

   public int getAvailability() {
      if ((coordinationState & 4) != 0) {
         ClientMessenger messenger = getClientMessenger(26);
         int __result;
         // The integer result is read with decodeInteger, the only integer-returning call in this
         // class.
         __result = messenger.sendRequest().decodeInteger();
         messenger.free();
         return __result;
      } else
         return availability;
   }

   public IdentitySet getTasks() {
      if ((coordinationState & 4) != 0) {
         ClientMessenger messenger = getClientMessenger(27);
         Object __result;
         __result = messenger.sendRequest().decodeObject();
         messenger.free();
         return (IdentitySet) __result;
      } else
         return super.getTasks();
   }

   public boolean isInUse() {
      if ((coordinationState & 4) != 0) {
         ClientMessenger messenger = getClientMessenger(28);
         boolean __result;
         __result = messenger.sendRequest().decodeBoolean();
         messenger.free();
         return __result;
      } else
         return inUse;
   }

   public void setAvailability(int availability) {
      if ((coordinationState & 4) != 0) {
         ClientMessenger messenger = getClientMessenger(29);
         // encodeInteger writes the value. On the local path the value is boxed for the
         // transaction record, as in setInstalled.
         messenger.encodeInteger(availability);
         messenger.sendRequest();
         messenger.free();
      } else {
         if (localId != 0) {
            AbstractTransaction tx = getTransaction();
            tx.update(this, "availability", new Integer(availability), "objectUpdated");
            this.availability = availability;
            tx.commitStatement();
         } else {
            this.availability = availability;
         }
      }
   }

   public void setInUse(boolean inUse) {
      if ((coordinationState & 4) != 0) {
         ClientMessenger messenger = getClientMessenger(30);
         messenger.encodeBoolean(inUse);
         messenger.sendRequest();
         messenger.free();
      } else {
         if (localId != 0) {
            AbstractTransaction tx = getTransaction();
            tx.update(this, "inUse", new Boolean(inUse), "objectUpdated");
            this.inUse = inUse;
            tx.commitStatement();
         } else {
            this.inUse = inUse;
         }
      }
   }

   public String[] getConfigurableAttributes() {
      if ((coordinationState & 4) != 0) {
         ClientMessenger messenger = getClientMessenger(31);
         Object __result;
         __result = messenger.sendRequest().decodeObject();
         messenger.free();
         // The reply is cast to String[], so the remote side must send back an array of strings.
         return (String[]) __result;
      } else
         return super.getConfigurableAttributes();
   }

   public PluginType getType() {
      if ((coordinationState & 4) != 0) {
         ClientMessenger messenger = getClientMessenger(32);
         Object __result;
         __result = messenger.sendRequest().decodeObject();
         messenger.free();
         return (PluginType) __result;
      } else
         return type;
   }

   public boolean isEnabled() {
      if ((coordinationState & 4) != 0) {
         ClientMessenger messenger = getClientMessenger(33);
         boolean __result;
         __result = messenger.sendRequest().decodeBoolean();
         messenger.free();
         return __result;
      } else
         return enabled;
   }

   public String open() {
      if ((coordinationState & 4) != 0) {
         // open and prepare return the reply decoded as a String. Locally they return whatever the
         // superclass produces.
         ClientMessenger messenger = getClientMessenger(34);
         Object __result;
         __result = messenger.sendRequest().decodeObject();
         messenger.free();
         return (String) __result;
      } else
         return super.open();
   }

   public String prepare() {
      if ((coordinationState & 4) != 0) {
         ClientMessenger messenger = getClientMessenger(35);
         Object __result;
         __result = messenger.sendRequest().decodeObject();
         messenger.free();
         return (String) __result;
      } else
         return super.prepare();
   }

   public void setActive(boolean isActive) {
      // After the master group, this is the only attribute-style method that tests 0xc instead of
      // 4. A state of 8 therefore forwards setActive while the getters and setters around it run
      // locally.
      if ((coordinationState & 0xc) != 0) {
         ClientMessenger messenger = getClientMessenger(36);
         messenger.encodeBoolean(isActive);
         messenger.sendRequest();
         messenger.free();
      } else
         super.setActive(isActive);
   }

   public void setEnabled(boolean enabled) {
      if ((coordinationState & 4) != 0) {
         ClientMessenger messenger = getClientMessenger(37);
         messenger.encodeBoolean(enabled);
         messenger.sendRequest();
         messenger.free();
      } else {
         if (localId != 0) {
            AbstractTransaction tx = getTransaction();
            tx.update(this, "enabled", new Boolean(enabled), "objectUpdated");
            this.enabled = enabled;
            tx.commitStatement();
         } else {
            this.enabled = enabled;
         }
      }
   }

   public void setType(PluginType type) {
      if ((coordinationState & 4) != 0) {
         ClientMessenger messenger = getClientMessenger(38);
         // A PluginType is sent as a coordinated object. On the local path it is already an
         // object, so it goes to update without boxing or a cast.
         messenger.encodeCoordinatedObject(type);
         messenger.sendRequest();
         messenger.free();
      } else {
         if (localId != 0) {
            AbstractTransaction tx = getTransaction();
            tx.update(this, "type", type, "objectUpdated");
            this.type = type;
            tx.commitStatement();
         } else {
            this.type = type;
         }
      }
   }

   public String shutdown() {
      if ((coordinationState & 4) != 0) {
         ClientMessenger messenger = getClientMessenger(39);
         Object __result;
         __result = messenger.sendRequest().decodeObject();
         messenger.free();
         return (String) __result;
      } else
         return super.shutdown();
   }

   public String startup() {
      if ((coordinationState & 4) != 0) {
         ClientMessenger messenger = getClientMessenger(40);
         Object __result;
         __result = messenger.sendRequest().decodeObject();
         messenger.free();
         return (String) __result;
      } else
         return super.startup();
   }

   public void doPrepareAction() {
      if ((coordinationState & 4) != 0) {
         // Selectors 41 and 42 are the highest in this class. These two action names are also the
         // ones listed by getExportDescriptors.
         ClientMessenger messenger = getClientMessenger(41);
         messenger.sendRequest();
         messenger.free();
      } else
         super.doPrepareAction();
   }

   public void doStartupAction() {
      if ((coordinationState & 4) != 0) {
         ClientMessenger messenger = getClientMessenger(42);
         messenger.sendRequest();
         messenger.free();
      } else
         super.doStartupAction();
   }

   public void encodeState(TransportOutputStream tos) {
      // Fields are written in a fixed order, starting with coordinationState as a short.
      // decodeState must read them back in exactly this order and with matching types, or every
      // later field would be read from the wrong position.
      tos.encodeShort(coordinationState);
      tos.encodeString(name);
      tos.encodeString(description);
      tos.encodeString(caption);
      tos.encodeBoolean(installed);
      // References are written with encodeCoordinatedObject and the three sets with
      // encodeCollection, while strings, booleans and the integer use their own encoders.
      tos.encodeCoordinatedObject(superelement);
      tos.encodeCollection(subelements);
      tos.encodeCoordinatedObject(primaryFacet);
      tos.encodeCollection(subfacets);
      tos.encodeInteger(availability);
      tos.encodeBoolean(inUse);
      tos.encodeCollection(tasks);
      tos.encodeBoolean(enabled);
      tos.encodeCoordinatedObject(type);
   }

   public void decodeState(TransportInputStream tis) {
      // coordinationState is restored first, so the bit tests in the methods above then act on the
      // value that encodeState wrote.
      coordinationState = tis.decodeShort();
      // Strings, references and sets are all read with the generic decodeObject and cast to the
      // field's type. The boolean and integer fields have dedicated decoders that mirror
      // encodeState.
      name = (String) tis.decodeObject();
      description = (String) tis.decodeObject();
      caption = (String) tis.decodeObject();
      installed = tis.decodeBoolean();
      superelement = (ManagedSystemElement) tis.decodeObject();
      subelements = (IdentitySet) tis.decodeObject();
      primaryFacet = (ManagedSystemElement) tis.decodeObject();
      subfacets = (IdentitySet) tis.decodeObject();
      availability = tis.decodeInteger();
      inUse = tis.decodeBoolean();
      tasks = (IdentitySet) tis.decodeObject();
      enabled = tis.decodeBoolean();
      type = (PluginType) tis.decodeObject();
   }

   public boolean isCoordinated() {
      // Returns true unconditionally for every instance of this class.
      return true;
   }

   public void copyFrom(CoordinatedObject coordinatedObject) {
      // The argument is cast to AMCLauncherPluginX for each field, so passing any other
      // CoordinatedObject throws ClassCastException at the first cast. coordinationState is not
      // copied. The sets and references are assigned, not duplicated, so both objects share the
      // same instances afterwards.
      name = (((AMCLauncherPluginX) coordinatedObject).name);

      description = ((AMCLauncherPluginX) coordinatedObject).description;
      caption = ((AMCLauncherPluginX) coordinatedObject).caption;
      installed = ((AMCLauncherPluginX) coordinatedObject).installed;
      superelement = ((AMCLauncherPluginX) coordinatedObject).superelement;
      subelements = ((AMCLauncherPluginX) coordinatedObject).subelements;
      primaryFacet = ((AMCLauncherPluginX) coordinatedObject).primaryFacet;
      subfacets = ((AMCLauncherPluginX) coordinatedObject).subfacets;
      availability = ((AMCLauncherPluginX) coordinatedObject).availability;
      inUse = ((AMCLauncherPluginX) coordinatedObject).inUse;
      tasks = ((AMCLauncherPluginX) coordinatedObject).tasks;
      enabled = ((AMCLauncherPluginX) coordinatedObject).enabled;
      type = ((AMCLauncherPluginX) coordinatedObject).type;
   }

   public static String[] getExportDescriptors() {
      // The four-entry array alternates a method name with null, naming the two action methods
      // doPrepareAction and doStartupAction.
      return new String[] {"doPrepareAction",
                           null,
                           "doStartupAction",
                           null, };
   }
}
