/*
 * TaskTestsX extends TaskTests so that each public operation either runs on a remote peer through
 * a ClientMessenger or runs locally, depending on bits in coordinationState. Most methods go
 * remote when the bit with value 4 is set, while deleteMaster, disableResourceCommits,
 * performQuery, purgeMaster, both storeMaster overloads and setActive go remote when either the 4
 * or the 8 bit is set. A remote call gets a messenger for a per-method integer, encodes the
 * arguments, calls sendRequest, decodes any reply from what sendRequest returns, and then calls
 * free. Local setters record the change in the current transaction when localId is nonzero.
 * encodeState and decodeState move the object's fields through transport streams in one fixed
 * order, and copyFrom copies the same fields from another instance.
 */
package com.solvino.coordinator.testHarness;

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
 * Each method passes its own integer to getClientMessenger, and no two methods here share one, so
 * the integer selects which operation the peer performs.
 */
public class TaskTestsX extends TaskTests
{
   /**
    * Takes the remote path with selector 0 and no arguments, ignoring any reply; otherwise runs
    * the inherited deleteMaster.
    */
   public void deleteMaster()
   {
      // Masking with 0xc is nonzero when the 4 bit, the 8 bit or both are set. For example, with
      // coordinationState 8, 8 & 0xc is 8, so this call goes remote, while 8 & 4 is 0, so methods
      // testing only the 4 bit stay local.
      if ((coordinationState & 0xc)!= 0) {
         ClientMessenger cm = getClientMessenger(0);
         cm.sendRequest();
         // free follows sendRequest on every remote path here, including calls that read no reply.
         cm.free();
      } else
         super.deleteMaster();
   }

   public void disableResourceCommits()
   {
      if ((coordinationState & 0xc)!= 0) {
         ClientMessenger cm = getClientMessenger(1);
         cm.sendRequest();
         cm.free();
      } else
         super.disableResourceCommits();
   }

   /**
    * Sends queryType and filter to the peer under selector 2 and returns the decoded Sequence, or
    * delegates to the inherited query.
    */
   public Sequence performQuery(java.lang.String queryType, Filter filter)
   {
      if ((coordinationState & 0xc)!= 0) {
         ClientMessenger cm = getClientMessenger(2);
         // The arguments are encoded in parameter order, queryType and then filter, all before
         // sendRequest.
         cm.encodeString(queryType);
         cm.encodeCoordinatedObject(filter);
         // The reply is decoded from the object that sendRequest returns, and this happens before
         // free is called.
         Object result = cm.sendRequest().decodeObject();
         cm.free();
         // The decoded reply is cast to Sequence, so a reply of any other non-null type throws
         // ClassCastException here.
         return (Sequence)result;
      } else{
         return (Sequence)super.performQuery(queryType,filter);
      }
      
   }

   public void purgeMaster()
   {
      if ((coordinationState & 0xc)!= 0) {
         ClientMessenger cm = getClientMessenger(3);
         cm.sendRequest();
         cm.free();
      } else
         super.purgeMaster();
   }

   /**
    * The remote form reads a boolean reply through decodeBoolean; the local form returns the
    * inherited result.
    */
   public boolean storeMaster()
   {
      if ((coordinationState & 0xc)!= 0) {
         ClientMessenger cm = getClientMessenger(4);
         boolean result = cm.sendRequest().decodeBoolean();
         cm.free();
         return result;
      } else{
         return super.storeMaster();
      }
      
   }

   public boolean storeMaster(DatabaseConnection connection)
   {
      if ((coordinationState & 0xc)!= 0) {
         ClientMessenger cm = getClientMessenger(5);
         // The connection argument goes out through encodeCoordinatedObject, the same encoder used
         // for other coordinated references.
         cm.encodeCoordinatedObject(connection);
         boolean result = cm.sendRequest().decodeBoolean();
         cm.free();
         return result;
      } else{
         return super.storeMaster(connection);
      }
      
   }

   public java.lang.String privateGetName()
   {
      // Only the 4 bit is tested here, so a state of 8 alone reads the local name field even
      // though storeMaster would go remote.
      if ((coordinationState & 4)!= 0) {
         ClientMessenger cm = getClientMessenger(6);
         Object result = cm.sendRequest().decodeObject();
         cm.free();
         return (java.lang.String)result;
      } else{
         // The local path returns the field directly rather than calling an inherited getter.
         return (java.lang.String)name;
      }
      
   }

   public void setName(java.lang.String aName)
   {
      // A setter has three outcomes: send the new value to the peer, record it in a transaction
      // when localId is nonzero, or just assign it when localId is 0.
      if ((coordinationState & 4)!= 0) {
         ClientMessenger cm = getClientMessenger(7);
         cm.encodeString(aName);
         cm.sendRequest();
         cm.free();
      } else if (localId != 0) {
         AbstractTransaction t = getTransaction();
         // update receives the object, the field name, the new value and the event name
         // "objectUpdated", and it is called before the field changes.
         t.update(this, "name", aName, "objectUpdated");
         name = aName;
         // commitStatement is called only after the field holds the new value.
         t.commitStatement();
      } else
         name = aName;
   }

   /**
    * Same pattern as privateGetName: selector 8 when the 4 bit is set, otherwise the caption
    * field.
    */
   public java.lang.String getCaption()
   {
      if ((coordinationState & 4)!= 0) {
         ClientMessenger cm = getClientMessenger(8);
         Object result = cm.sendRequest().decodeObject();
         cm.free();
         return (java.lang.String)result;
      } else{
         return (java.lang.String)caption;
      }
      
   }

   public java.lang.String getDescription()
   {
      if ((coordinationState & 4)!= 0) {
         ClientMessenger cm = getClientMessenger(9);
         Object result = cm.sendRequest().decodeObject();
         cm.free();
         return (java.lang.String)result;
      } else{
         return (java.lang.String)description;
      }
      
   }

   /**
    * Unlike the field-backed getters, the local path here delegates to the inherited
    * getPhysicalFacet.
    */
   public ManagedSystemElement getPhysicalFacet()
   {
      if ((coordinationState & 4)!= 0) {
         ClientMessenger cm = getClientMessenger(11);
         Object result = cm.sendRequest().decodeObject();
         cm.free();
         return (ManagedSystemElement)result;
      } else{
         return (ManagedSystemElement)super.getPhysicalFacet();
      }
      
   }

   public ManagedSystemElement getPrimaryFacet()
   {
      if ((coordinationState & 4)!= 0) {
         ClientMessenger cm = getClientMessenger(12);
         Object result = cm.sendRequest().decodeObject();
         cm.free();
         return (ManagedSystemElement)result;
      } else{
         return (ManagedSystemElement)primaryFacet;
      }
      
   }

   public java.lang.String getStatusDescription()
   {
      if ((coordinationState & 4)!= 0) {
         ClientMessenger cm = getClientMessenger(13);
         Object result = cm.sendRequest().decodeObject();
         cm.free();
         return (java.lang.String)result;
      } else{
         return (java.lang.String)super.getStatusDescription();
      }
      
   }

   /**
    * The no-argument overload uses selector 14 and returns an IdentitySet; the overload taking a
    * Class uses selector 15 and returns a Sequence.
    */
   public IdentitySet getSubelements()
   {
      if ((coordinationState & 4)!= 0) {
         ClientMessenger cm = getClientMessenger(14);
         Object result = cm.sendRequest().decodeObject();
         cm.free();
         return (IdentitySet)result;
      } else{
         return (IdentitySet)super.getSubelements();
      }
      
   }

   public Sequence getSubelements(java.lang.Class type)
   {
      if ((coordinationState & 4)!= 0) {
         ClientMessenger cm = getClientMessenger(15);
         // The class argument is sent with encodeClass rather than as a general object.
         cm.encodeClass(type);
         Object result = cm.sendRequest().decodeObject();
         cm.free();
         return (Sequence)result;
      } else{
         return (Sequence)super.getSubelements(type);
      }
      
   }

   public IdentitySet getSubfacets()
   {
      if ((coordinationState & 4)!= 0) {
         ClientMessenger cm = getClientMessenger(16);
         Object result = cm.sendRequest().decodeObject();
         cm.free();
         return (IdentitySet)result;
      } else{
         return (IdentitySet)super.getSubfacets();
      }
      
   }

   public ManagedSystemElement getSuperelement()
   {
      if ((coordinationState & 4)!= 0) {
         ClientMessenger cm = getClientMessenger(17);
         Object result = cm.sendRequest().decodeObject();
         cm.free();
         return (ManagedSystemElement)result;
      } else{
         return (ManagedSystemElement)superelement;
      }
      
   }

   public boolean isInstalled()
   {
      if ((coordinationState & 4)!= 0) {
         ClientMessenger cm = getClientMessenger(18);
         boolean result = cm.sendRequest().decodeBoolean();
         cm.free();
         return result;
      } else{
         return installed;
      }
      
   }

   /**
    * The remote result is cast to TransactionEvent; a null reply passes through the cast as null.
    */
   public TransactionEvent refreshMaster()
   {
      if ((coordinationState & 4)!= 0) {
         ClientMessenger cm = getClientMessenger(19);
         Object result = cm.sendRequest().decodeObject();
         cm.free();
         return (TransactionEvent)result;
      } else{
         return (TransactionEvent)super.refreshMaster();
      }
      
   }

   /**
    * The other element is encoded as a coordinated reference, and the peer's boolean answer is
    * returned.
    */
   public boolean representsSameThingAs(ManagedSystemElement other)
   {
      if ((coordinationState & 4)!= 0) {
         ClientMessenger cm = getClientMessenger(20);
         cm.encodeCoordinatedObject(other);
         boolean result = cm.sendRequest().decodeBoolean();
         cm.free();
         return result;
      } else{
         return super.representsSameThingAs(other);
      }
      
   }

   /**
    * Follows the setName pattern, with the field name "caption" passed to update.
    */
   public void setCaption(java.lang.String newCaption)
   {
      if ((coordinationState & 4)!= 0) {
         ClientMessenger cm = getClientMessenger(21);
         cm.encodeString(newCaption);
         cm.sendRequest();
         cm.free();
      } else if (localId != 0) {
         AbstractTransaction t = getTransaction();
         t.update(this, "caption", newCaption, "objectUpdated");
         caption = newCaption;
         t.commitStatement();
      } else
         caption = newCaption;
   }

   public void setDescription(java.lang.String newDescription)
   {
      if ((coordinationState & 4)!= 0) {
         ClientMessenger cm = getClientMessenger(22);
         cm.encodeString(newDescription);
         cm.sendRequest();
         cm.free();
      } else if (localId != 0) {
         AbstractTransaction t = getTransaction();
         t.update(this, "description", newDescription, "objectUpdated");
         description = newDescription;
         t.commitStatement();
      } else
         description = newDescription;
   }

   /**
    * Same three-way setter pattern, with selector 23 carrying the boolean.
    */
   public void setInstalled(boolean newInstalled)
   {
      if ((coordinationState & 4)!= 0) {
         ClientMessenger cm = getClientMessenger(23);
         cm.encodeBoolean(newInstalled);
         cm.sendRequest();
         cm.free();
      } else if (localId != 0) {
         AbstractTransaction t = getTransaction();
         // The primitive is boxed so it can be handed to update together with the other arguments.
         t.update(this, "installed", new Boolean(newInstalled), "objectUpdated");
         installed = newInstalled;
         t.commitStatement();
      } else
         installed = newInstalled;
   }

   /**
    * The local path calls updateParentField and does not check localId or call getTransaction
    * here, unlike the plain field setters.
    */
   public void setPrimaryFacet(ManagedSystemElement aPrimaryFacet)
   {
      if ((coordinationState & 4)!= 0) {
         ClientMessenger cm = getClientMessenger(24);
         cm.encodeCoordinatedObject(aPrimaryFacet);
         cm.sendRequest();
         cm.free();
      } else
         updateParentField("primaryFacet", aPrimaryFacet);
   }

   /**
    * Same structure as setPrimaryFacet, with selector 25 and the field name "superelement".
    */
   public void setSuperelement(ManagedSystemElement newSuperelement)
   {
      if ((coordinationState & 4)!= 0) {
         ClientMessenger cm = getClientMessenger(25);
         cm.encodeCoordinatedObject(newSuperelement);
         cm.sendRequest();
         cm.free();
      } else
         updateParentField("superelement", newSuperelement);
   }

   /**
    * The peer's answer is read with decodeInteger, so no cast is needed.
    */
   public int getAvailability()
   {
      if ((coordinationState & 4)!= 0) {
         ClientMessenger cm = getClientMessenger(26);
         int result = cm.sendRequest().decodeInteger();
         cm.free();
         return result;
      } else{
         return availability;
      }
      
   }

   public IdentitySet getTasks()
   {
      if ((coordinationState & 4)!= 0) {
         ClientMessenger cm = getClientMessenger(27);
         Object result = cm.sendRequest().decodeObject();
         cm.free();
         return (IdentitySet)result;
      } else{
         return (IdentitySet)super.getTasks();
      }
      
   }

   public boolean isInUse()
   {
      if ((coordinationState & 4)!= 0) {
         ClientMessenger cm = getClientMessenger(28);
         boolean result = cm.sendRequest().decodeBoolean();
         cm.free();
         return result;
      } else{
         return inUse;
      }
      
   }

   /**
    * Follows the three-way pattern, with selector 29 sending the value through encodeInteger.
    */
   public void setAvailability(int newAvailability)
   {
      if ((coordinationState & 4)!= 0) {
         ClientMessenger cm = getClientMessenger(29);
         cm.encodeInteger(newAvailability);
         cm.sendRequest();
         cm.free();
      } else if (localId != 0) {
         AbstractTransaction t = getTransaction();
         // The int is boxed for update, just as the boolean setters box their values.
         t.update(this, "availability", new Integer(newAvailability), "objectUpdated");
         availability = newAvailability;
         t.commitStatement();
      } else
         availability = newAvailability;
   }

   public void setInUse(boolean newInUse)
   {
      if ((coordinationState & 4)!= 0) {
         ClientMessenger cm = getClientMessenger(30);
         cm.encodeBoolean(newInUse);
         cm.sendRequest();
         cm.free();
      } else if (localId != 0) {
         AbstractTransaction t = getTransaction();
         t.update(this, "inUse", new Boolean(newInUse), "objectUpdated");
         inUse = newInUse;
         t.commitStatement();
      } else
         inUse = newInUse;
   }

   /**
    * The decoded reply is cast to String[], so the peer must answer with a string array or null.
    */
   public String[] getConfigurableAttributes()
   {
      if ((coordinationState & 4)!= 0) {
         ClientMessenger cm = getClientMessenger(31);
         Object result = cm.sendRequest().decodeObject();
         cm.free();
         return (String[])result;
      } else{
         return (String[])super.getConfigurableAttributes();
      }
      
   }

   public PluginType getType()
   {
      if ((coordinationState & 4)!= 0) {
         ClientMessenger cm = getClientMessenger(32);
         Object result = cm.sendRequest().decodeObject();
         cm.free();
         return (PluginType)result;
      } else{
         return (PluginType)type;
      }
      
   }

   public boolean isEnabled()
   {
      if ((coordinationState & 4)!= 0) {
         ClientMessenger cm = getClientMessenger(33);
         boolean result = cm.sendRequest().decodeBoolean();
         cm.free();
         return result;
      } else{
         return enabled;
      }
      
   }

   public String open()
   {
      if ((coordinationState & 4)!= 0) {
         ClientMessenger cm = getClientMessenger(34);
         Object result = cm.sendRequest().decodeObject();
         cm.free();
         return (String)result;
      } else{
         return (String)super.open();
      }
      
   }

   public String prepare()
   {
      if ((coordinationState & 4)!= 0) {
         ClientMessenger cm = getClientMessenger(35);
         Object result = cm.sendRequest().decodeObject();
         cm.free();
         return (String)result;
      } else{
         return (String)super.prepare();
      }
      
   }

   /**
    * setActive tests 0xc, unlike the other setters here, so it also goes remote when only the 8
    * bit is set.
    */
   public void setActive(boolean newActive)
   {
      if ((coordinationState & 0xc)!= 0) {
         ClientMessenger cm = getClientMessenger(36);
         cm.encodeBoolean(newActive);
         cm.sendRequest();
         cm.free();
      } else
         super.setActive(newActive);
   }

   public void setEnabled(boolean newEnabled)
   {
      if ((coordinationState & 4)!= 0) {
         ClientMessenger cm = getClientMessenger(37);
         cm.encodeBoolean(newEnabled);
         cm.sendRequest();
         cm.free();
      } else if (localId != 0) {
         AbstractTransaction t = getTransaction();
         t.update(this, "enabled", new Boolean(newEnabled), "objectUpdated");
         enabled = newEnabled;
         t.commitStatement();
      } else
         enabled = newEnabled;
   }

   /**
    * Follows the three-way pattern, but the remote form encodes the PluginType as a coordinated
    * reference.
    */
   public void setType(PluginType aType)
   {
      if ((coordinationState & 4)!= 0) {
         ClientMessenger cm = getClientMessenger(38);
         cm.encodeCoordinatedObject(aType);
         cm.sendRequest();
         cm.free();
      } else if (localId != 0) {
         AbstractTransaction t = getTransaction();
         t.update(this, "type", aType, "objectUpdated");
         type = aType;
         t.commitStatement();
      } else
         type = aType;
   }

   /**
    * shutdown and startup pass the inherited String result straight through when local.
    */
   public String shutdown()
   {
      if ((coordinationState & 4)!= 0) {
         ClientMessenger cm = getClientMessenger(39);
         Object result = cm.sendRequest().decodeObject();
         cm.free();
         return (String)result;
      } else{
         return (String)super.shutdown();
      }
      
   }

   public String startup()
   {
      if ((coordinationState & 4)!= 0) {
         ClientMessenger cm = getClientMessenger(40);
         Object result = cm.sendRequest().decodeObject();
         cm.free();
         return (String)result;
      } else{
         return (String)super.startup();
      }
      
   }

   /**
    * createTask and the task methods after it send no arguments and ignore any reply.
    */
   public void createTask()
   {
      if ((coordinationState & 4)!= 0) {
         ClientMessenger cm = getClientMessenger(41);
         cm.sendRequest();
         cm.free();
      } else
         super.createTask();
   }

   public void doPrepareAction()
   {
      if ((coordinationState & 4)!= 0) {
         ClientMessenger cm = getClientMessenger(42);
         cm.sendRequest();
         cm.free();
      } else
         super.doPrepareAction();
   }

   public void doStartupAction()
   {
      if ((coordinationState & 4)!= 0) {
         ClientMessenger cm = getClientMessenger(43);
         cm.sendRequest();
         cm.free();
      } else
         super.doStartupAction();
   }

   public void sayHi()
   {
      if ((coordinationState & 4)!= 0) {
         ClientMessenger cm = getClientMessenger(44);
         cm.sendRequest();
         cm.free();
      } else
         super.sayHi();
   }

   public void startTask()
   {
      if ((coordinationState & 4)!= 0) {
         ClientMessenger cm = getClientMessenger(45);
         cm.sendRequest();
         cm.free();
      } else
         super.startTask();
   }

   public void terminateTask()
   {
      if ((coordinationState & 4)!= 0) {
         ClientMessenger cm = getClientMessenger(46);
         cm.sendRequest();
         cm.free();
      } else
         super.terminateTask();
   }


   /**
    * Writes coordinationState and then thirteen fields. decodeState reads the same fields in the
    * same order, so any change to one method needs a matching change to the other, or every later
    * field is read misaligned.
    */
   public void encodeState(TransportOutputStream output)
   {
      // coordinationState goes first, so a receiver knows the remote or local routing bits before
      // it reads the fields.
      output.encodeShort(coordinationState);
      // Strings go out with encodeString, but decodeState reads them back with decodeObject and a
      // cast.
      output.encodeString(name);
      output.encodeString(description);
      output.encodeString(caption);
      output.encodeBoolean(installed);
      // Single references use encodeCoordinatedObject and sets use encodeCollection; decodeState
      // reads both kinds back with decodeObject.
      output.encodeCoordinatedObject(superelement);
      output.encodeCollection(subelements);
      output.encodeCoordinatedObject(primaryFacet);
      output.encodeCollection(subfacets);
      output.encodeInteger(availability);
      output.encodeBoolean(inUse);
      output.encodeCollection(tasks);
      output.encodeBoolean(enabled);
      output.encodeCoordinatedObject(type);
   }

   /**
    * Overwrites coordinationState as well as the fields, so after decoding, the routing in every
    * method follows the sender's bits.
    */
   public void decodeState(TransportInputStream input)
   {
      coordinationState = input.decodeShort();
      name = (java.lang.String)input.decodeObject();
      description = (java.lang.String)input.decodeObject();
      caption = (java.lang.String)input.decodeObject();
      installed = input.decodeBoolean();
      superelement = (ManagedSystemElement)input.decodeObject();
      // Collections come back as IdentitySet through a cast, so a different decoded type throws
      // ClassCastException.
      subelements = (IdentitySet)input.decodeObject();
      primaryFacet = (ManagedSystemElement)input.decodeObject();
      subfacets = (IdentitySet)input.decodeObject();
      availability = input.decodeInteger();
      inUse = input.decodeBoolean();
      tasks = (IdentitySet)input.decodeObject();
      enabled = input.decodeBoolean();
      type = (PluginType)input.decodeObject();
   }

   /**
    * Always returns true for this class.
    */
   public boolean isCoordinated() {
      return true;
   }


   /**
    * Casts source to TaskTestsX on each line, so a source of another class throws
    * ClassCastException. It copies the same thirteen fields that encodeState writes but leaves
    * coordinationState unchanged. The three sets are assigned by reference, so both objects then
    * share the same IdentitySet instances.
    */
   public void copyFrom(CoordinatedObject source) {
      name = ((TaskTestsX)source).name;
      description = ((TaskTestsX)source).description;
      caption = ((TaskTestsX)source).caption;
      installed = ((TaskTestsX)source).installed;
      superelement = ((TaskTestsX)source).superelement;
      subelements = ((TaskTestsX)source).subelements;
      primaryFacet = ((TaskTestsX)source).primaryFacet;
      subfacets = ((TaskTestsX)source).subfacets;
      availability = ((TaskTestsX)source).availability;
      inUse = ((TaskTestsX)source).inUse;
      tasks = ((TaskTestsX)source).tasks;
      enabled = ((TaskTestsX)source).enabled;
      type = ((TaskTestsX)source).type;
   }

   /**
    * Returns a flat array of name/null pairs, twelve entries for six names, covering the
    * no-argument task methods from createTask to terminateTask. The array initializer builds a
    * fresh array on every call, so a caller that changes it does not affect later calls.
    */
   public static String[] getExportDescriptors() {
      String[] descriptors = {
         "createTask", null,
         "doPrepareAction", null,
         "doStartupAction", null,
         "sayHi", null,
         "startTask", null,
         "terminateTask", null
      };
      return descriptors;
   }
}
