/*
 * Runs each plugin operation in one of two ways, chosen by bits in coordinationState: it is sent
 * as a numbered request through a ClientMessenger, or it is carried out on the local fields and
 * the superclass. Every forwarded call follows one order: get a messenger for the request id,
 * encode the arguments, call sendRequest, decode any reply from the returned stream, then free the
 * messenger. Local setters record the change in a transaction when localId is nonzero, and only
 * assign the field when it is zero. encodeState and decodeState move the whole field set across
 * the transport in one fixed order. copyFrom copies the same fields, except coordinationState,
 * from another instance.
 */
package com.welralin.anyware.console.ui;

import com.welralin.anyware.administrator.ui.AdministratorTraceObject;
import com.welralin.anyware.common.ui.af.component.AFTraceObject;
import com.welralin.anyware.common.ui.af.facet.EventTraceObject;
import com.welralin.anyware.common.ui.af.facet.InjectionTraceObject;
import com.welralin.anyware.navigator.ui.NavigatorTraceObject;
import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.systemMgr.PluginType;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

/**
 * Coordinated form of AMCPlugin. When the coordination state bits are set,
 * each call is forwarded through a ClientMessenger instead of being handled
 * locally; otherwise the local state or the superclass is used.
 */
public class AMCPluginX extends AMCPlugin
{
   public void deleteMaster()
   {
      // Mask 0xc tests two bits, 4 and 8, so this call is forwarded when either is set. With
      // coordinationState 8, 8 & 0xc gives 8 and the request is sent. A method that tests only 4
      // would compute 8 & 4 = 0 and run locally instead.
      if ((coordinationState & 0xc) != 0)
      {
         // The integer names the operation in the request. Each method in this class passes a
         // different id, so a new method must take one that no existing method here uses.
         ClientMessenger clientMessenger = getClientMessenger(0);
         clientMessenger.sendRequest();
         // Every forwarded call ends with free(). Here it comes straight after sendRequest,
         // because a void call has no reply to decode.
         clientMessenger.free();
      }
      else
           super.deleteMaster();
   }

   public void disableResourceCommits()
   {
      // Uses the same two-bit test as deleteMaster. Resource commits are disabled remotely when
      // bit 4 or bit 8 is set, and through the superclass only when both are clear.
      if ((coordinationState & 0xc) != 0)
      {
         ClientMessenger clientMessenger = getClientMessenger(1);
         clientMessenger.sendRequest();
         clientMessenger.free();
      }
      else
           super.disableResourceCommits();
   }


   public Sequence performQuery(String querySpecification, Filter filter)
   {
      if ((coordinationState & 0xc) != 0)
      {
         ClientMessenger clientMessenger = getClientMessenger(2);
         // Arguments are written in parameter order, the query string first and the filter second.
         // The receiving side has to read them back in that same order.
         clientMessenger.encodeString(querySpecification);
         clientMessenger.encodeCoordinatedObject(filter);
         TransportInputStream input = clientMessenger.sendRequest();
         // The reply is decoded before free() is called, so the stream is read while the messenger
         // is still held. The cast to Sequence happens at the return, and a reply of another type
         // throws ClassCastException there.
         Object result = input.decodeObject();
         clientMessenger.free();

         return (Sequence) result;
      }
      else
           return super.performQuery(querySpecification, filter);
   }

   public void purgeMaster()
   {
      // Purging follows the delete pattern: the 0xc test, then id 3 with no arguments and no
      // reply.
      if ((coordinationState & 0xc) != 0)
      {
         ClientMessenger clientMessenger = getClientMessenger(3);
         clientMessenger.sendRequest();
         clientMessenger.free();
      }
      else
           super.purgeMaster();
   }

   public boolean storeMaster()
   {
      if ((coordinationState & 0xc) != 0)
      {
         // The two storeMaster overloads send different ids, 4 and 5, and only the overload taking
         // a connection encodes an argument.
         ClientMessenger clientMessenger = getClientMessenger(4);
         TransportInputStream input = clientMessenger.sendRequest();
         // decodeBoolean yields a primitive, so no cast is needed, unlike the methods that decode
         // an Object.
         boolean result = input.decodeBoolean();
         clientMessenger.free();

         return result;
      }
      else
           return super.storeMaster();
   }

   public boolean storeMaster(DatabaseConnection connection)
   {
      if ((coordinationState & 0xc) != 0)
      {
         ClientMessenger clientMessenger = getClientMessenger(5);
         // The connection is written with encodeCoordinatedObject, the same call used for the
         // query filter and for element arguments elsewhere in this class.
         clientMessenger.encodeCoordinatedObject(connection);
         TransportInputStream input = clientMessenger.sendRequest();
         boolean result = input.decodeBoolean();
         clientMessenger.free();

         return result;
      }
      else
           return super.storeMaster(connection);
   }

   public String privateGetName()
   {
      // This and most later methods test only bit 4. With coordinationState 8 alone, they take the
      // local path, so this one returns the name field directly.
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger clientMessenger = getClientMessenger(6);
         TransportInputStream input = clientMessenger.sendRequest();
         Object result = input.decodeObject();
         clientMessenger.free();

         return (String) result;
      }
      else
           return name;
   }

   public void setName(String newName)
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger clientMessenger = getClientMessenger(7);
         clientMessenger.encodeString(newName);
         clientMessenger.sendRequest();
         clientMessenger.free();
      }
      else
           if (localId != 0)
           {
              // With a nonzero localId the change goes through the transaction. update receives
              // the object, the field name as a string, the new value and the event name
              // "objectUpdated"; then the field is assigned, and commitStatement runs only after
              // the field already holds the new value.
              AbstractTransaction transaction = getTransaction();
              transaction.update(this, "name", newName, "objectUpdated");
              this.name = newName;
              transaction.commitStatement();
           }
           else
                this.name = newName;
   }

   public String getCaption()
   {
      if ((coordinationState & 4) != 0)
      {
         // This getter and the next one reply with an Object that is cast to String; a null reply
         // passes the cast unchanged.
         ClientMessenger clientMessenger = getClientMessenger(8);
         TransportInputStream input = clientMessenger.sendRequest();
         Object result = input.decodeObject();
         clientMessenger.free();

         return (String) result;
      }
      else
           return caption;
   }

   public String getDescription()
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger clientMessenger = getClientMessenger(9);
         TransportInputStream input = clientMessenger.sendRequest();
         Object result = input.decodeObject();
         clientMessenger.free();

         return (String) result;
      }
      else
           return description;
   }

   public ManagedSystemElement getPhysicalFacet()
   {
      if ((coordinationState & 4) != 0)
      {
         // The request is forwarded like the other getters, but when bit 4 is clear the answer
         // comes from the superclass rather than from a field.
         ClientMessenger clientMessenger = getClientMessenger(11);
         TransportInputStream input = clientMessenger.sendRequest();
         Object result = input.decodeObject();
         clientMessenger.free();

         return (ManagedSystemElement) result;
      }
      else
           return super.getPhysicalFacet();
   }

   public ManagedSystemElement getPrimaryFacet()
   {
      // Unlike getPhysicalFacet, the local path here reads the primaryFacet field directly.
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger clientMessenger = getClientMessenger(12);
         TransportInputStream input = clientMessenger.sendRequest();
         Object result = input.decodeObject();
         clientMessenger.free();

         return (ManagedSystemElement) result;
      }
      else
           return primaryFacet;
   }

   public String getStatusDescription()
   {
      if ((coordinationState & 4) != 0)
      {
         // The status text is produced by the superclass locally, and remotely by whatever answers
         // id 13.
         ClientMessenger clientMessenger = getClientMessenger(13);
         TransportInputStream input = clientMessenger.sendRequest();
         Object result = input.decodeObject();
         clientMessenger.free();

         return (String) result;
      }
      else
           return super.getStatusDescription();
   }

   public IdentitySet getSubelements()
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger clientMessenger = getClientMessenger(14);
         TransportInputStream input = clientMessenger.sendRequest();
         Object result = input.decodeObject();
         clientMessenger.free();

         return (IdentitySet) result;
      }
      else
           return super.getSubelements();
   }

   public Sequence getSubelements(Class elementClass)
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger clientMessenger = getClientMessenger(15);
         // The class argument is sent with encodeClass and the reply is cast to Sequence, whereas
         // the no-argument getSubelements casts its reply to IdentitySet.
         clientMessenger.encodeClass(elementClass);
         TransportInputStream input = clientMessenger.sendRequest();
         Object result = input.decodeObject();
         clientMessenger.free();

         return (Sequence) result;
      }
      else
           return super.getSubelements(elementClass);
   }

   public IdentitySet getSubfacets()
   {
      if ((coordinationState & 4) != 0)
      {
         // The reply is cast to IdentitySet, the same type that decodeState restores into the
         // subfacets field.
         ClientMessenger clientMessenger = getClientMessenger(16);
         TransportInputStream input = clientMessenger.sendRequest();
         Object result = input.decodeObject();
         clientMessenger.free();

         return (IdentitySet) result;
      }
      else
           return super.getSubfacets();
   }

   public ManagedSystemElement getSuperelement()
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger clientMessenger = getClientMessenger(17);
         TransportInputStream input = clientMessenger.sendRequest();
         Object result = input.decodeObject();
         clientMessenger.free();

         return (ManagedSystemElement) result;
      }
      else
           return superelement;
   }

   public boolean isInstalled()
   {
      if ((coordinationState & 4) != 0)
      {
         // Installed state is read remotely under bit 4; otherwise the installed field is returned
         // as stored.
         ClientMessenger clientMessenger = getClientMessenger(18);
         TransportInputStream input = clientMessenger.sendRequest();
         boolean result = input.decodeBoolean();
         clientMessenger.free();

         return result;
      }
      else
           return installed;
   }

   public TransactionEvent refreshMaster()
   {
      // refreshMaster tests only bit 4, while deleteMaster, purgeMaster and storeMaster test 0xc.
      // With coordinationState 8, a refresh runs through the superclass while a store on the same
      // object is forwarded.
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger clientMessenger = getClientMessenger(19);
         TransportInputStream input = clientMessenger.sendRequest();
         Object result = input.decodeObject();
         clientMessenger.free();

         return (TransactionEvent) result;
      }
      else
           return super.refreshMaster();
   }

   public boolean representsSameThingAs(ManagedSystemElement element)
   {
      if ((coordinationState & 4) != 0)
      {
         // The element to compare is encoded and sent, and the comparison result comes back as a
         // boolean.
         ClientMessenger clientMessenger = getClientMessenger(20);
         clientMessenger.encodeCoordinatedObject(element);
         TransportInputStream input = clientMessenger.sendRequest();
         boolean result = input.decodeBoolean();
         clientMessenger.free();

         return result;
      }
      else
           return super.representsSameThingAs(element);
   }

   public void setCaption(String newCaption)
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger clientMessenger = getClientMessenger(21);
         clientMessenger.encodeString(newCaption);
         clientMessenger.sendRequest();
         clientMessenger.free();
      }
      else
           if (localId != 0)
           {
              AbstractTransaction transaction = getTransaction();
              // Follows the same transaction pattern as setName, keyed by the field name caption,
              // which update receives as a plain string.
              transaction.update(this, "caption", newCaption, "objectUpdated");
              this.caption = newCaption;
              transaction.commitStatement();
           }
           else
                this.caption = newCaption;
   }

   public void setDescription(String newDescription)
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger clientMessenger = getClientMessenger(22);
         clientMessenger.encodeString(newDescription);
         clientMessenger.sendRequest();
         clientMessenger.free();
      }
      else
           if (localId != 0)
           {
              AbstractTransaction transaction = getTransaction();
              // The field name passed to update must match the field assigned on the next line,
              // here description.
              transaction.update(this, "description", newDescription, "objectUpdated");
              this.description = newDescription;
              transaction.commitStatement();
           }
           else
                this.description = newDescription;
   }

   public void setInstalled(boolean newInstalled)
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger clientMessenger = getClientMessenger(23);
         clientMessenger.encodeBoolean(newInstalled);
         clientMessenger.sendRequest();
         clientMessenger.free();
      }
      else
           if (localId != 0)
           {
              AbstractTransaction transaction = getTransaction();
              // The boolean is boxed with new Boolean because update receives the value as an
              // object, just as it receives the strings in the text setters.
              transaction.update(this, "installed", new Boolean(newInstalled), "objectUpdated");
              this.installed = newInstalled;
              transaction.commitStatement();
           }
           else
                this.installed = newInstalled;
   }

   public void setPrimaryFacet(ManagedSystemElement newPrimaryFacet)
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger clientMessenger = getClientMessenger(24);
         clientMessenger.encodeCoordinatedObject(newPrimaryFacet);
         clientMessenger.sendRequest();
         clientMessenger.free();
      }
      else
           updateParentField("primaryFacet", newPrimaryFacet);
   }

   public void setSuperelement(ManagedSystemElement newSuperelement)
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger clientMessenger = getClientMessenger(25);
         clientMessenger.encodeCoordinatedObject(newSuperelement);
         clientMessenger.sendRequest();
         clientMessenger.free();
      }
      else
           updateParentField("superelement", newSuperelement);
   }

   public int getAvailability()
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger clientMessenger = getClientMessenger(26);
         TransportInputStream input = clientMessenger.sendRequest();
         // decodeInteger reads a primitive int, the counterpart of encodeInteger in
         // setAvailability.
         int result = input.decodeInteger();
         clientMessenger.free();

         return result;
      }
      else
           return availability;
   }

   public IdentitySet getTasks()
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger clientMessenger = getClientMessenger(27);
         TransportInputStream input = clientMessenger.sendRequest();
         Object result = input.decodeObject();
         clientMessenger.free();

         return (IdentitySet) result;
      }
      else
           return super.getTasks();
   }

   public boolean isInUse()
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger clientMessenger = getClientMessenger(28);
         TransportInputStream input = clientMessenger.sendRequest();
         boolean result = input.decodeBoolean();
         clientMessenger.free();

         return result;
      }
      else
           return inUse;
   }

   public void setAvailability(int newAvailability)
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger clientMessenger = getClientMessenger(29);
         clientMessenger.encodeInteger(newAvailability);
         clientMessenger.sendRequest();
         clientMessenger.free();
      }
      else
           if (localId != 0)
           {
              AbstractTransaction transaction = getTransaction();
              // The int is boxed with new Integer before being handed to update, for the same
              // reason the booleans are boxed.
              transaction.update(this, "availability", new Integer(newAvailability), "objectUpdated");
              this.availability = newAvailability;
              transaction.commitStatement();
           }
           else
                this.availability = newAvailability;
   }

   public void setInUse(boolean newInUse)
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger clientMessenger = getClientMessenger(30);
         clientMessenger.encodeBoolean(newInUse);
         clientMessenger.sendRequest();
         clientMessenger.free();
      }
      else
           if (localId != 0)
           {
              AbstractTransaction transaction = getTransaction();
              // The inUse change is recorded under the field name inUse before the field is
              // assigned and the statement committed.
              transaction.update(this, "inUse", new Boolean(newInUse), "objectUpdated");
              this.inUse = newInUse;
              transaction.commitStatement();
           }
           else
                this.inUse = newInUse;
   }

   /**
    * Returns the names of the attributes that can be configured.
    * @return String[]
    */
   public String[] getConfigurableAttributes()
   {
      // Sends id 41, which sits between the ids of its neighbours 30 and 32. No other method in
      // this class uses 41; 40 and 42 belong to startup and doOpenAction.
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger clientMessenger = getClientMessenger(41);
         TransportInputStream input = clientMessenger.sendRequest();
         Object result = input.decodeObject();
         clientMessenger.free();

         // The reply is cast to String[], so it must be an array of strings, or be null, or the
         // cast throws.
         return (String[]) result;
      }
      else
           return super.getConfigurableAttributes();
   }


   public PluginType getType()
   {
      if ((coordinationState & 4) != 0)
      {
         // The plugin type arrives as an Object and is cast to PluginType; locally the type field
         // is returned.
         ClientMessenger clientMessenger = getClientMessenger(32);
         TransportInputStream input = clientMessenger.sendRequest();
         Object result = input.decodeObject();
         clientMessenger.free();

         return (PluginType) result;
      }
      else
           return type;
   }

   public boolean isEnabled()
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger clientMessenger = getClientMessenger(33);
         TransportInputStream input = clientMessenger.sendRequest();
         boolean result = input.decodeBoolean();
         clientMessenger.free();

         return result;
      }
      else
           return enabled;
   }

   public String open()
   {
      if ((coordinationState & 4) != 0)
      {
         // Opening is forwarded with no arguments, and the resulting string is read back before
         // the messenger is freed.
         ClientMessenger clientMessenger = getClientMessenger(34);
         TransportInputStream input = clientMessenger.sendRequest();
         Object result = input.decodeObject();
         clientMessenger.free();

         return (String) result;
      }
      else
           return super.open();
   }

   public String prepare()
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger clientMessenger = getClientMessenger(35);
         TransportInputStream input = clientMessenger.sendRequest();
         Object result = input.decodeObject();
         clientMessenger.free();

         return (String) result;
      }
      else
           return super.prepare();
   }

   public void setActive(boolean toState)
   {
      // Like the store, purge and delete operations, activation is forwarded when bit 4 or bit 8
      // is set. The neighbouring setEnabled needs bit 4.
      if ((coordinationState & 0xc) != 0)
      {
         ClientMessenger clientMessenger = getClientMessenger(36);
         clientMessenger.encodeBoolean(toState);
         clientMessenger.sendRequest();
         clientMessenger.free();
      }
      else
           super.setActive(toState);
   }

   public void setEnabled(boolean newEnabled)
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger clientMessenger = getClientMessenger(37);
         clientMessenger.encodeBoolean(newEnabled);
         clientMessenger.sendRequest();
         clientMessenger.free();
      }
      else
           if (localId != 0)
           {
              AbstractTransaction transaction = getTransaction();
              // The flag is boxed and recorded under the field name enabled, then assigned before
              // commitStatement.
              transaction.update(this, "enabled", new Boolean(newEnabled), "objectUpdated");
              this.enabled = newEnabled;
              transaction.commitStatement();
           }
           else
                this.enabled = newEnabled;
   }

   public void setType(PluginType newType)
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger clientMessenger = getClientMessenger(38);
         // The PluginType is encoded as a coordinated object. On the local path, the same
         // reference is passed to update and stored in the field.
         clientMessenger.encodeCoordinatedObject(newType);
         clientMessenger.sendRequest();
         clientMessenger.free();
      }
      else
           if (localId != 0)
           {
              AbstractTransaction transaction = getTransaction();
              transaction.update(this, "type", newType, "objectUpdated");
              this.type = newType;
              transaction.commitStatement();
           }
           else
                this.type = newType;
   }

   public String shutdown()
   {
      if ((coordinationState & 4) != 0)
      {
         // Shutdown replies with a string, like open and prepare, and the local path delegates to
         // the superclass.
         ClientMessenger clientMessenger = getClientMessenger(39);
         TransportInputStream input = clientMessenger.sendRequest();
         Object result = input.decodeObject();
         clientMessenger.free();

         return (String) result;
      }
      else
           return super.shutdown();
   }

   /**
    * Performs the startup processing for this object.
    * @return String
    */
   public String startup()
   {
      if ((coordinationState & 4) != 0)
      {
         // Uses id 40, the same request shape as shutdown: no arguments and a string reply.
         ClientMessenger clientMessenger = getClientMessenger(40);
         TransportInputStream input = clientMessenger.sendRequest();
         Object result = input.decodeObject();
         clientMessenger.free();

         return (String) result;
      }
      else
           return super.startup();
   }

   public void doOpenAction()
   {
      if ((coordinationState & 4) != 0)
      {
         // Forwarded with neither arguments nor a reply; the local path runs the superclass
         // action.
         ClientMessenger clientMessenger = getClientMessenger(42);
         clientMessenger.sendRequest();
         clientMessenger.free();
      }
      else
           super.doOpenAction();
   }

   public void doPrepareAction()
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger clientMessenger = getClientMessenger(43);
         clientMessenger.sendRequest();
         clientMessenger.free();
      }
      else
           super.doPrepareAction();
   }

   public void doShutdownAction()
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger clientMessenger = getClientMessenger(44);
         clientMessenger.sendRequest();
         clientMessenger.free();
      }
      else
           super.doShutdownAction();
   }

   public boolean isShutdownNodeOnExit()
   {
      if ((coordinationState & 4) != 0)
      {
         // Reads the shutdownNodeOnExit flag remotely when bit 4 is set, or returns the field
         // otherwise.
         ClientMessenger clientMessenger = getClientMessenger(45);
         TransportInputStream input = clientMessenger.sendRequest();
         boolean result = input.decodeBoolean();
         clientMessenger.free();

         return result;
      }
      else
           return shutdownNodeOnExit;
   }

   public void setShutdownNodeOnExit(boolean newShutdownNodeOnExit)
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger clientMessenger = getClientMessenger(46);
         clientMessenger.encodeBoolean(newShutdownNodeOnExit);
         clientMessenger.sendRequest();
         clientMessenger.free();
      }
      else
           if (localId != 0)
           {
              AbstractTransaction transaction = getTransaction();
              // The flag is boxed for update under the name shutdownNodeOnExit, assigned, and the
              // statement committed.
              transaction.update(this, "shutdownNodeOnExit", new Boolean(newShutdownNodeOnExit), "objectUpdated");
              this.shutdownNodeOnExit = newShutdownNodeOnExit;
              transaction.commitStatement();
           }
           else
                this.shutdownNodeOnExit = newShutdownNodeOnExit;
   }

   public void trace(String message)
   {
      if ((coordinationState & 4) != 0)
      {
         // The message is encoded as a string. This method is the last entry in
         // getExportDescriptors, where its descriptor is Ljava/lang/String;.
         ClientMessenger clientMessenger = getClientMessenger(47);
         clientMessenger.encodeString(message);
         clientMessenger.sendRequest();
         clientMessenger.free();
      }
      else
           super.trace(message);
   }

   public void encodeState(TransportOutputStream output)
   {
      // Fields are written in a fixed order that decodeState reads back position by position.
      // Adding or moving a field in one method without the other shifts every later value.
      // coordinationState goes first, as a short.
      output.encodeShort(coordinationState);
      output.encodeString(name);
      output.encodeString(description);
      output.encodeString(caption);
      output.encodeBoolean(installed);
      output.encodeCoordinatedObject(superelement);
      // Collections are written with encodeCollection and read back in decodeState as IdentitySet
      // objects through decodeObject.
      output.encodeCollection(subelements);
      output.encodeCoordinatedObject(primaryFacet);
      output.encodeCollection(subfacets);
      output.encodeInteger(availability);
      output.encodeBoolean(inUse);
      output.encodeCollection(tasks);
      output.encodeBoolean(enabled);
      output.encodeCoordinatedObject(type);
      output.encodeBoolean(shutdownNodeOnExit);
      // The trace objects are written with encodeReference, whereas decodeState reads each one
      // with decodeObject and casts it to its trace type.
      output.encodeReference(eventTrace);
      output.encodeReference(injectionTrace);
      output.encodeReference(AfTrace);
      output.encodeReference(adminTrace);
      output.encodeReference(navigatorTrace);
   }

   public void decodeState(TransportInputStream input)
   {
      // Reads in the same order as encodeState. coordinationState is restored first, so the
      // decoded instance takes on the sender's forwarding bits and forwards or runs locally as the
      // sender's bits dictate.
      coordinationState = input.decodeShort();
      name = (String) input.decodeObject();
      description = (String) input.decodeObject();
      caption = (String) input.decodeObject();
      installed = input.decodeBoolean();
      superelement = (ManagedSystemElement) input.decodeObject();
      subelements = (IdentitySet) input.decodeObject();
      primaryFacet = (ManagedSystemElement) input.decodeObject();
      subfacets = (IdentitySet) input.decodeObject();
      // availability and the booleans are read as primitives, matching the encodeInteger and
      // encodeBoolean calls in encodeState.
      availability = input.decodeInteger();
      inUse = input.decodeBoolean();
      tasks = (IdentitySet) input.decodeObject();
      enabled = input.decodeBoolean();
      type = (PluginType) input.decodeObject();
      shutdownNodeOnExit = input.decodeBoolean();
      eventTrace = (EventTraceObject) input.decodeObject();
      injectionTrace = (InjectionTraceObject) input.decodeObject();
      AfTrace = (AFTraceObject) input.decodeObject();
      adminTrace = (AdministratorTraceObject) input.decodeObject();
      navigatorTrace = (NavigatorTraceObject) input.decodeObject();
   }

   public boolean isCoordinated()
   {
      // Returns true for every instance of this class, whatever bits coordinationState holds.
      return true;
   }

   public void copyFrom(CoordinatedObject fromObject)
   {
      // Each cast requires fromObject to be an AMCPluginX; any other CoordinatedObject throws
      // ClassCastException on this first assignment. coordinationState is not copied, so this
      // object keeps its own forwarding bits.
      name = ((AMCPluginX) fromObject).name;
      description = ((AMCPluginX) fromObject).description;
      caption = ((AMCPluginX) fromObject).caption;
      installed = ((AMCPluginX) fromObject).installed;
      superelement = ((AMCPluginX) fromObject).superelement;
      // Assignment copies references, so after copyFrom both instances share the same subelements,
      // subfacets and tasks collections.
      subelements = ((AMCPluginX) fromObject).subelements;
      primaryFacet = ((AMCPluginX) fromObject).primaryFacet;
      subfacets = ((AMCPluginX) fromObject).subfacets;
      availability = ((AMCPluginX) fromObject).availability;
      inUse = ((AMCPluginX) fromObject).inUse;
      tasks = ((AMCPluginX) fromObject).tasks;
      enabled = ((AMCPluginX) fromObject).enabled;
      type = ((AMCPluginX) fromObject).type;
      shutdownNodeOnExit = ((AMCPluginX) fromObject).shutdownNodeOnExit;
      // The trace objects are shared by reference in the same way, not duplicated.
      eventTrace = ((AMCPluginX) fromObject).eventTrace;
      injectionTrace = ((AMCPluginX) fromObject).injectionTrace;
      AfTrace = ((AMCPluginX) fromObject).AfTrace;
      adminTrace = ((AMCPluginX) fromObject).adminTrace;
      navigatorTrace = ((AMCPluginX) fromObject).navigatorTrace;
   }

   /**
    * Pairs of method name and parameter descriptor; null where the method
    * takes no parameters.
    */
   public static String[] getExportDescriptors()
   {
      // Entries alternate between a method name and its parameter descriptor, so the 14 strings
      // form 7 pairs. Z is the JVM descriptor for boolean and Ljava/lang/String; is the descriptor
      // for a String, matching setShutdownNodeOnExit and trace.
      return new String[] {
         "getConfigurableAttributes", null,
         "doOpenAction", null,
         "doPrepareAction", null,
         "doShutdownAction", null,
         "isShutdownNodeOnExit", null,
         "setShutdownNodeOnExit", "Z",
         "trace", "Ljava/lang/String;"
      };
   }
}
