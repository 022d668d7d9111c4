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

/*--------------------------------------*/
/* N o d e T e s t X . j a v a          */
/*--------------------------------------*/
/*  This is the COORDINATED socket      */
/*  subclass of class NodeTest.         */
/*                                      */
/*--------------------------------------*/

public class NodeTestX extends NodeTest
   {
   //-----------------------
   // Transaction Methods
   //-----------------------
   
  
   public void deleteMaster()
      { // deleteMaster
      // Bits 0x4 and 0x8 are tested together here, so this call goes to the master when either bit
      // is set. The field accessors test only 0x4, so an object with 0x8 alone still answers them
      // locally but forwards this call.
      if ((coordinationState & 0xc) != 0)
         { // this is not the master
         // The argument to getClientMessenger is this method's request index. Every forwarding
         // method in this class uses its own index, from 0 to 43, and none uses 10. Reusing an
         // index would make two methods send the same request, so a new method needs an unused
         // number.
         ClientMessenger clientMessenger = getClientMessenger(0);  // create a messager to send it to the master
         // This request carries no arguments, and its reply is not read. The call returns once
         // sendRequest does.
         clientMessenger.sendRequest();                          // send the request to the master
         clientMessenger.free();
         return;
         } // this is not the master
      super.deleteMaster();
      } // deleteMaster


   public void disableResourceCommits()
      { // disableResourceCommits
      if ((coordinationState & 0xc) != 0)
         { // this is not the master
         ClientMessenger clientMessenger = getClientMessenger(1);  // create a messager to send it to the master
         clientMessenger.sendRequest();                          // send the request to the master
         clientMessenger.free();
         return;
         } // this is not the master
      super.disableResourceCommits();
      } // disableResourceCommits


   public Sequence performQuery(String query, Filter filter)
      { // performQuery
      if ((coordinationState & 0xc) != 0)
         { // this is not the master
         ClientMessenger clientMessenger = getClientMessenger(2);  // create a messager to send it to the master
         clientMessenger.encodeString(query);
         clientMessenger.encodeCoordinatedObject(filter);
         // The arguments go out as the query first and the filter second, and the request carries
         // them in that order. The reply is decoded and cast to Sequence before free() releases
         // the messenger.
         Sequence returnValue = (Sequence) clientMessenger.sendRequest().decodeObject();   // send the request to the master and get the return value
         clientMessenger.free();
         return (returnValue);
         } // this is not the master
      return (super.performQuery(query, filter));
      } // performQuery


   public void purgeMaster()
      { // purgeMaster
      if ((coordinationState & 0xc) != 0)
         { // this is not the master
         ClientMessenger clientMessenger = getClientMessenger(3);  // create a messager to send it to the master
         clientMessenger.sendRequest();                          // send the request to the master
         clientMessenger.free();
         return;
         } // this is not the master
      super.purgeMaster();
      } // purgeMaster


   public boolean storeMaster()
      { // storeMaster
      if ((coordinationState & 0xc) != 0)
         { // this is not the master
         ClientMessenger clientMessenger = getClientMessenger(4);  // create a messager to send it to the master
         // The boolean reply is decoded before free(), so the messenger is released only after the
         // answer has been read.
         boolean returnValue = clientMessenger.sendRequest().decodeBoolean();   // send the request to the master and get the return value
         clientMessenger.free();
         return (returnValue);
         } // this is not the master
      return (super.storeMaster());
      } // storeMaster


   public boolean storeMaster(DatabaseConnection connection)
      { // storeMaster(DatabaseConnection)
      if ((coordinationState & 0xc) != 0)
         { // this is not the master
         ClientMessenger clientMessenger = getClientMessenger(5);  // create a messager to send it to the master
         // The connection is sent as a coordinated object, and the boolean result of the store
         // comes back from the master.
         clientMessenger.encodeCoordinatedObject(connection);
         boolean returnValue = clientMessenger.sendRequest().decodeBoolean();   // send the request to the master and get the return value
         clientMessenger.free();
         return (returnValue);
         } // this is not the master
      return (super.storeMaster(connection));
      } // storeMaster(DatabaseConnection)


   //-----------------------
   // Field Methods
   //-----------------------
   
   
   public String privateGetName()
      { // accessor method for field 'name'
      // Only bit 0x4 sends a field read to the master. When it is clear, the local field is
      // returned, even if bit 0x8 is set.
      if ((coordinationState & 4) != 0)
         { // get the replica's field
         ClientMessenger clientMessenger = getClientMessenger(6);  // create a messager to send it to the master
         String returnValue = (String) clientMessenger.sendRequest().decodeObject();   // send the request to the master and get the return value
         clientMessenger.free();
         return (returnValue);
         } // get the replica's field
      return (name);
      } // accessor method for field 'name'


   /**
    * When bit 0x4 is set, the new name is forwarded to the master and nothing changes locally.
    * Otherwise the field is set, through a transaction when localId is nonzero.
    */
   public void setName(String name)
      { // mutator method for field 'name'
      if ((coordinationState & 4) != 0)
         { // set the replica's field
         ClientMessenger clientMessenger = getClientMessenger(7);  // create a messager to send it to the master
         clientMessenger.encodeString(name);
         clientMessenger.sendRequest();                          // send the request to the master
         clientMessenger.free();
         return;
         } // set the replica's field
      // With a localId of 0 the transaction is skipped. The field is assigned directly, with no
      // update recorded and no statement committed.
      if (localId != 0)
         { // transaction modifiable
         // The update is recorded first, then the field is assigned, then commitStatement runs.
         // Keep the assignment between update and commitStatement so that the recorded change and
         // the field change belong to the same statement.
         AbstractTransaction transaction = getTransaction();
         transaction.update(this, "name", name, "objectUpdated");  // update the field
         this.name = name;    // set the field
         transaction.commitStatement();
         return;
         } // transaction modifiable
      this.name = name;
      } // mutator method for field 'name'


   public String getCaption()
      { // accessor method for field 'caption'
      if ((coordinationState & 4) != 0)
         { // get the replica's field
         ClientMessenger clientMessenger = getClientMessenger(8);  // create a messager to send it to the master
         String returnValue = (String) clientMessenger.sendRequest().decodeObject();   // send the request to the master and get the return value
         clientMessenger.free();
         return (returnValue);
         } // get the replica's field
      return (caption);
      } // accessor method for field 'caption'


   public String getDescription()
      { // accessor method for field 'description'
      if ((coordinationState & 4) != 0)
         { // get the replica's field
         ClientMessenger clientMessenger = getClientMessenger(9);  // create a messager to send it to the master
         String returnValue = (String) clientMessenger.sendRequest().decodeObject();   // send the request to the master and get the return value
         clientMessenger.free();
         return (returnValue);
         } // get the replica's field
      return (description);
      } // accessor method for field 'description'


   //-----------------------
   // Field-Get Methods
   //-----------------------
   
   
   public ManagedSystemElement getPhysicalFacet()
      { // getPhysicalFacet
      // The value is computed by the superclass rather than read from a field. A replica therefore
      // asks the master, and any other object calls super.
      if ((coordinationState & 4) != 0)
         { // get the replica's field
         ClientMessenger clientMessenger = getClientMessenger(11);  // create a messager to send it to the master
         ManagedSystemElement returnValue = (ManagedSystemElement) clientMessenger.sendRequest().decodeObject();   // send the request to the master and get the return value
         clientMessenger.free();
         return (returnValue);
         } // get the replica's field
      return (super.getPhysicalFacet());
      } // getPhysicalFacet


   public ManagedSystemElement getPrimaryFacet()
      { // accessor method for field 'primaryFacet'
      if ((coordinationState & 4) != 0)
         { // get the replica's field
         ClientMessenger clientMessenger = getClientMessenger(12);  // create a messager to send it to the master
         ManagedSystemElement returnValue = (ManagedSystemElement) clientMessenger.sendRequest().decodeObject();   // send the request to the master and get the return value
         clientMessenger.free();
         return (returnValue);
         } // get the replica's field
      return (primaryFacet);
      } // accessor method for field 'primaryFacet'


   public String getStatusDescription()
      { // getStatusDescription
      if ((coordinationState & 4) != 0)
         { // get the replica's field
         ClientMessenger clientMessenger = getClientMessenger(13);  // create a messager to send it to the master
         String returnValue = (String) clientMessenger.sendRequest().decodeObject();   // send the request to the master and get the return value
         clientMessenger.free();
         return (returnValue);
         } // get the replica's field
      return (super.getStatusDescription());
      } // getStatusDescription


   public IdentitySet getSubelements()
      { // getSubelements
      if ((coordinationState & 4) != 0)
         { // get the replica's field
         ClientMessenger clientMessenger = getClientMessenger(14);  // create a messager to send it to the master
         IdentitySet returnValue = (IdentitySet) clientMessenger.sendRequest().decodeObject();   // send the request to the master and get the return value
         clientMessenger.free();
         return (returnValue);
         } // get the replica's field
      return (super.getSubelements());
      } // getSubelements


   public Sequence getSubelements(java.lang.Class elementClass)
      { // getSubelements(Class)
      if ((coordinationState & 4) != 0)
         { // get the replica's field
         ClientMessenger clientMessenger = getClientMessenger(15);  // create a messager to send it to the master
         // The class argument is sent with encodeClass, and the matching elements come back as a
         // single Sequence.
         clientMessenger.encodeClass(elementClass);
         Sequence returnValue = (Sequence) clientMessenger.sendRequest().decodeObject();   // send the request to the master and get the return value
         clientMessenger.free();
         return (returnValue);
         } // get the replica's field
      return (super.getSubelements(elementClass));
      } // getSubelements(Class)


   public IdentitySet getSubfacets()
      { // getSubfacets
      if ((coordinationState & 4) != 0)
         { // get the replica's field
         ClientMessenger clientMessenger = getClientMessenger(16);  // create a messager to send it to the master
         IdentitySet returnValue = (IdentitySet) clientMessenger.sendRequest().decodeObject();   // send the request to the master and get the return value
         clientMessenger.free();
         return (returnValue);
         } // get the replica's field
      return (super.getSubfacets());
      } // getSubfacets


   public ManagedSystemElement getSuperelement()
      { // accessor method for field 'superelement'
      if ((coordinationState & 4) != 0)
         { // get the replica's field
         ClientMessenger clientMessenger = getClientMessenger(17);  // create a messager to send it to the master
         ManagedSystemElement returnValue = (ManagedSystemElement) clientMessenger.sendRequest().decodeObject();   // send the request to the master and get the return value
         clientMessenger.free();
         return (returnValue);
         } // get the replica's field
      return (superelement);
      } // accessor method for field 'superelement'


   public boolean isInstalled()
      { // accessor method for field 'installed'
      if ((coordinationState & 4) != 0)
         { // get the replica's field
         ClientMessenger clientMessenger = getClientMessenger(18);  // create a messager to send it to the master
         boolean returnValue = clientMessenger.sendRequest().decodeBoolean();   // send the request to the master and get the return value
         clientMessenger.free();
         return (returnValue);
         } // get the replica's field
      return (installed);
      } // accessor method for field 'installed'


   //-----------------------
   // Other Methods
   //-----------------------
   
   
   public TransactionEvent refreshMaster()
      { // refreshMaster
      if ((coordinationState & 4) != 0)
         { // this is a replica
         ClientMessenger clientMessenger = getClientMessenger(19);  // create a messager to send it to the master
         // The master's refresh result comes back as a decoded TransactionEvent. Only replicas
         // forward it; with 0x8 alone, the refresh runs locally.
         TransactionEvent returnValue = (TransactionEvent) clientMessenger.sendRequest().decodeObject();   // send the request to the master and get the return value
         clientMessenger.free();
         return (returnValue);
         } // this is a replica
      return (super.refreshMaster());
      } // refreshMaster


   public boolean representsSameThingAs(ManagedSystemElement element)
      { // representsSameThingAs
      if ((coordinationState & 4) != 0)
         { // this is a replica
         ClientMessenger clientMessenger = getClientMessenger(20);  // create a messager to send it to the master
         // The element being compared travels as a coordinated object, so the comparison itself
         // runs on the master.
         clientMessenger.encodeCoordinatedObject(element);
         boolean returnValue = clientMessenger.sendRequest().decodeBoolean();   // send the request to the master and get the return value
         clientMessenger.free();
         return (returnValue);
         } // this is a replica
      return (super.representsSameThingAs(element));
      } // representsSameThingAs


   //-----------------------
   // Field-Set Methods
   //-----------------------
   
   
   public void setCaption(String caption)
      { // mutator method for field 'caption'
      if ((coordinationState & 4) != 0)
         { // set the replica's field
         ClientMessenger clientMessenger = getClientMessenger(21);  // create a messager to send it to the master
         clientMessenger.encodeString(caption);
         clientMessenger.sendRequest();                          // send the request to the master
         clientMessenger.free();
         return;
         } // set the replica's field
      if (localId != 0)
         { // transaction modifiable
         AbstractTransaction transaction = getTransaction();
         transaction.update(this, "caption", caption, "objectUpdated");  // update the field
         this.caption = caption;   // set the field
         transaction.commitStatement();
         return;
         } // transaction modifiable
      this.caption = caption;
      } // mutator method for field 'caption'


   public void setDescription(String description)
      { // mutator method for field 'description'
      if ((coordinationState & 4) != 0)
         { // set the replica's field
         ClientMessenger clientMessenger = getClientMessenger(22);  // create a messager to send it to the master
         clientMessenger.encodeString(description);
         clientMessenger.sendRequest();                          // send the request to the master
         clientMessenger.free();
         return;
         } // set the replica's field
      if (localId != 0)
         { // transaction modifiable
         AbstractTransaction transaction = getTransaction();
         transaction.update(this, "description", description, "objectUpdated");  // update the field
         this.description = description;  // set the field
         transaction.commitStatement();
         return;
         } // transaction modifiable
      this.description = description;
      } // mutator method for field 'description'


   public void setInstalled(boolean installed)
      { // mutator method for field 'installed'
      if ((coordinationState & 4) != 0)
         { // set the replica's field
         ClientMessenger clientMessenger = getClientMessenger(23);  // create a messager to send it to the master
         clientMessenger.encodeBoolean(installed);
         clientMessenger.sendRequest();                          // send the request to the master
         clientMessenger.free();
         return;
         } // set the replica's field
      if (localId != 0)
         { // transaction modifiable
         AbstractTransaction transaction = getTransaction();
         // The boolean is boxed because the transaction is handed the new value as an object,
         // together with the field name and the "objectUpdated" event name.
         transaction.update(this, "installed", new Boolean(installed), "objectUpdated");  // update the field
         this.installed = installed;    // set the field
         transaction.commitStatement();
         return;
         } // transaction modifiable
      this.installed = installed;
      } // mutator method for field 'installed'


   public void setPrimaryFacet(ManagedSystemElement element)
      { // mutator method for field 'primaryFacet'
      if ((coordinationState & 4) != 0)
         { // set the replica's field
         ClientMessenger clientMessenger = getClientMessenger(24);  // create a messager to send it to the master
         // The new element is sent as a coordinated object. On a replica, no local field is
         // touched.
         clientMessenger.encodeCoordinatedObject(element);
         clientMessenger.sendRequest();                          // send the request to the master
         clientMessenger.free();
         return;
         } // set the replica's field
      // Unlike the other setters, this one checks neither localId nor starts a transaction.
      // updateParentField receives the field name and the new element and does all of the local
      // work.
      updateParentField("primaryFacet", element);
      } // mutator method for field 'primaryFacet'


   public void setSuperelement(ManagedSystemElement element)
      { // mutator method for field 'superelement'
      if ((coordinationState & 4) != 0)
         { // set the replica's field
         ClientMessenger clientMessenger = getClientMessenger(25);  // create a messager to send it to the master
         clientMessenger.encodeCoordinatedObject(element);
         clientMessenger.sendRequest();                          // send the request to the master
         clientMessenger.free();
         return;
         } // set the replica's field
      // As in setPrimaryFacet, the local path goes only through updateParentField, with no localId
      // check.
      updateParentField("superelement", element);
      } // mutator method for field 'superelement'


   //-----------------------
   // Field-Get Methods
   //-----------------------
   
   
   public int getAvailability()
      { // accessor method for field 'availability'
      if ((coordinationState & 4) != 0)
         { // get the replica's field
         ClientMessenger clientMessenger = getClientMessenger(26);  // create a messager to send it to the master
         int returnValue = clientMessenger.sendRequest().decodeInteger();   // send the request to the master and get the return value
         clientMessenger.free();
         return (returnValue);
         } // get the replica's field
      return (availability);
      } // accessor method for field 'availability'


   public IdentitySet getTasks()
      { // getTasks
      if ((coordinationState & 4) != 0)
         { // get the replica's field
         ClientMessenger clientMessenger = getClientMessenger(27);  // create a messager to send it to the master
         IdentitySet returnValue = (IdentitySet) clientMessenger.sendRequest().decodeObject();   // send the request to the master and get the return value
         clientMessenger.free();
         return (returnValue);
         } // get the replica's field
      return (super.getTasks());
      } // getTasks


   public boolean isInUse()
      { // accessor method for field 'inUse'
      if ((coordinationState & 4) != 0)
         { // get the replica's field
         ClientMessenger clientMessenger = getClientMessenger(28);  // create a messager to send it to the master
         boolean returnValue = clientMessenger.sendRequest().decodeBoolean();   // send the request to the master and get the return value
         clientMessenger.free();
         return (returnValue);
         } // get the replica's field
      return (inUse);
      } // accessor method for field 'inUse'


   //-----------------------
   // Field-Set Methods
   //-----------------------
   
   
   public void setAvailability(int availability)
      { // mutator method for field 'availability'
      if ((coordinationState & 4) != 0)
         { // set the replica's field
         ClientMessenger clientMessenger = getClientMessenger(29);  // create a messager to send it to the master
         clientMessenger.encodeInteger(availability);
         clientMessenger.sendRequest();                          // send the request to the master
         clientMessenger.free();
         return;
         } // set the replica's field
      if (localId != 0)
         { // transaction modifiable
         AbstractTransaction transaction = getTransaction();
         // The int is boxed as an Integer for the same reason. On a replica, by contrast, the raw
         // int is sent to the master with encodeInteger.
         transaction.update(this, "availability", new Integer(availability), "objectUpdated");  // update the field
         this.availability = availability; // set the field
         transaction.commitStatement();
         return;
         } // transaction modifiable
      this.availability = availability;
      } // mutator method for field 'availability'


   public void setInUse(boolean inUse)
      { // mutator method for field 'inUse'
      if ((coordinationState & 4) != 0)
         { // set the replica's field
         ClientMessenger clientMessenger = getClientMessenger(30);  // create a messager to send it to the master
         clientMessenger.encodeBoolean(inUse);
         clientMessenger.sendRequest();                          // send the request to the master
         clientMessenger.free();
         return;
         } // set the replica's field
      if (localId != 0)
         { // transaction modifiable
         AbstractTransaction transaction = getTransaction();
         transaction.update(this, "inUse", new Boolean(inUse), "objectUpdated");  // update the field
         this.inUse = inUse;        // set the field
         transaction.commitStatement();
         return;
         } // transaction modifiable
      this.inUse = inUse;
      } // mutator method for field 'inUse'


   //-----------------------
   // Other Methods
   //-----------------------
   
   
   public String[] getConfigurableAttributes()
      { // getConfigurableAttributes
      if ((coordinationState & 4) != 0)
         { // this is a replica
         ClientMessenger clientMessenger = getClientMessenger(31);  // create a messager to send it to the master
         // The whole String array is sent back in the reply and cast after decoding. Only the 0x4
         // bit decides whether the call is forwarded.
         String[] returnValue = (String[]) clientMessenger.sendRequest().decodeObject();   // send the request to the master and get the return value
         clientMessenger.free();
         return (returnValue);
         } // this is a replica
      return (super.getConfigurableAttributes());
      } // getConfigurableAttributes


   //-----------------------
   // Field-Get Methods
   //-----------------------
   
   
   public PluginType getType()
      { // accessor method for field 'type'
      if ((coordinationState & 4) != 0)
         { // get the replica's field
         ClientMessenger clientMessenger = getClientMessenger(32);  // create a messager to send it to the master
         PluginType returnValue = (PluginType) clientMessenger.sendRequest().decodeObject();   // send the request to the master and get the return value
         clientMessenger.free();
         return (returnValue);
         } // get the replica's field
      return (type);
      } // accessor method for field 'type'


   public boolean isEnabled()
      { // accessor method for field 'enabled'
      if ((coordinationState & 4) != 0)
         { // get the replica's field
         ClientMessenger clientMessenger = getClientMessenger(33);  // create a messager to send it to the master
         boolean returnValue = clientMessenger.sendRequest().decodeBoolean();   // send the request to the master and get the return value
         clientMessenger.free();
         return (returnValue);
         } // get the replica's field
      return (enabled);
      } // accessor method for field 'enabled'


   //-----------------------
   // Other Methods
   //-----------------------
   
   
   public String open()
      { // open
      if ((coordinationState & 4) != 0)
         { // this is a replica
         ClientMessenger clientMessenger = getClientMessenger(34);  // create a messager to send it to the master
         String returnValue = (String) clientMessenger.sendRequest().decodeObject();   // send the request to the master and get the return value
         clientMessenger.free();
         return (returnValue);
         } // this is a replica
      return (super.open());
      } // open


   public String prepare()
      { // prepare
      if ((coordinationState & 4) != 0)
         { // this is a replica
         ClientMessenger clientMessenger = getClientMessenger(35);  // create a messager to send it to the master
         String returnValue = (String) clientMessenger.sendRequest().decodeObject();   // send the request to the master and get the return value
         clientMessenger.free();
         return (returnValue);
         } // this is a replica
      return (super.prepare());
      } // prepare


   public void setActive(boolean active)
      { // setActive
      // setActive tests 0xc like the transaction methods, not 0x4 like the setters around it. It
      // is therefore forwarded in more states than setEnabled or setType.
      if ((coordinationState & 0xc) != 0)
         { // this is not the master
         ClientMessenger clientMessenger = getClientMessenger(36);  // create a messager to send it to the master
         clientMessenger.encodeBoolean(active);
         clientMessenger.sendRequest();                          // send the request to the master
         clientMessenger.free();
         return;
         } // this is not the master
      super.setActive(active);
      } // setActive


   //-----------------------
   // Field-Set Methods
   //-----------------------
   
   
   public void setEnabled(boolean enabled)
      { // mutator method for field 'enabled'
      if ((coordinationState & 4) != 0)
         { // set the replica's field
         ClientMessenger clientMessenger = getClientMessenger(37);  // create a messager to send it to the master
         clientMessenger.encodeBoolean(enabled);
         clientMessenger.sendRequest();                          // send the request to the master
         clientMessenger.free();
         return;
         } // set the replica's field
      if (localId != 0)
         { // transaction modifiable
         AbstractTransaction transaction = getTransaction();
         transaction.update(this, "enabled", new Boolean(enabled), "objectUpdated");  // update the field
         this.enabled = enabled;      // set the field
         transaction.commitStatement();
         return;
         } // transaction modifiable
      this.enabled = enabled;
      } // mutator method for field 'enabled'


   public void setType(PluginType type)
      { // mutator method for field 'type'
      if ((coordinationState & 4) != 0)
         { // set the replica's field
         ClientMessenger clientMessenger = getClientMessenger(38);  // create a messager to send it to the master
         clientMessenger.encodeCoordinatedObject(type);
         clientMessenger.sendRequest();                          // send the request to the master
         clientMessenger.free();
         return;
         } // set the replica's field
      if (localId != 0)
         { // transaction modifiable
         AbstractTransaction transaction = getTransaction();
         transaction.update(this, "type", type, "objectUpdated");  // update the field
         this.type = type;         // set the field
         transaction.commitStatement();
         return;
         } // transaction modifiable
      this.type = type;
      } // mutator method for field 'type'


   //-----------------------
   // Other Methods
   //-----------------------
   
   
   public String shutdown()
      { // shutdown
      if ((coordinationState & 4) != 0)
         { // this is a replica
         ClientMessenger clientMessenger = getClientMessenger(39);  // create a messager to send it to the master
         String returnValue = (String) clientMessenger.sendRequest().decodeObject();   // send the request to the master and get the return value
         clientMessenger.free();
         return (returnValue);
         } // this is a replica
      return (super.shutdown());
      } // shutdown


   public String startup()
      { // startup
      if ((coordinationState & 4) != 0)
         { // this is a replica
         ClientMessenger clientMessenger = getClientMessenger(40);  // create a messager to send it to the master
         String returnValue = (String) clientMessenger.sendRequest().decodeObject();   // send the request to the master and get the return value
         clientMessenger.free();
         return (returnValue);
         } // this is a replica
      return (super.startup());
      } // startup


   public void doStartupAction()
      { // doStartupAction
      if ((coordinationState & 4) != 0)
         { // this is a replica
         ClientMessenger clientMessenger = getClientMessenger(41);  // create a messager to send it to the master
         // This is one of the three methods named in getExportDescriptors. A replica forwards it
         // with no arguments and returns without reading a value.
         clientMessenger.sendRequest();                          // send the request to the master
         clientMessenger.free();
         return;
         } // this is a replica
      super.doStartupAction();
      } // doStartupAction


   public void launchSibling()
      { // launchSibling
      if ((coordinationState & 4) != 0)
         { // this is a replica
         ClientMessenger clientMessenger = getClientMessenger(42);  // create a messager to send it to the master
         clientMessenger.sendRequest();                          // send the request to the master
         clientMessenger.free();
         return;
         } // this is a replica
      super.launchSibling();
      } // launchSibling


   public void readFile()
      { // readFile
      if ((coordinationState & 4) != 0)
         { // this is a replica
         ClientMessenger clientMessenger = getClientMessenger(43);  // create a messager to send it to the master
         clientMessenger.sendRequest();                          // send the request to the master
         clientMessenger.free();
         return;
         } // this is a replica
      super.readFile();
      } // readFile


   //-----------------------
   // Coordination Methods
   //-----------------------

   
   public void encodeState(TransportOutputStream stream)
      { // encodeState(TransportOutputStream)
      // This write order is the wire format. decodeState reads the same fourteen values in the
      // same order, starting with coordinationState. A field that is added, removed or moved must
      // change in both methods together, or every later value is read into the wrong field.
      stream.encodeShort  (coordinationState);
      stream.encodeString(name);
      stream.encodeString(description);
      stream.encodeString(caption);
      stream.encodeBoolean(installed);
      stream.encodeCoordinatedObject(superelement);
      stream.encodeCollection(subelements);
      stream.encodeCoordinatedObject(primaryFacet);
      stream.encodeCollection(subfacets);
      stream.encodeInteger(availability);
      stream.encodeBoolean(inUse);
      stream.encodeCollection(tasks);
      stream.encodeBoolean(enabled);
      stream.encodeCoordinatedObject(type);

      } // encodeState(TransportOutputStream)


   public void decodeState(TransportInputStream stream)
      { // decodeState(TransportInputStream)
      // Each read mirrors one write in encodeState. Values written by encodeString,
      // encodeCoordinatedObject and encodeCollection all come back through decodeObject, so each
      // cast must match the field's type or a ClassCastException follows. Only the short, the
      // booleans and the integer use typed reads.
      coordinationState                      = stream.decodeShort();
      name                  = (String) stream.decodeObject();
      description           = (String) stream.decodeObject();
      caption               = (String) stream.decodeObject();
      installed                              = stream.decodeBoolean();
      superelement          = (ManagedSystemElement) stream.decodeObject();
      subelements           = (IdentitySet) stream.decodeObject();
      primaryFacet          = (ManagedSystemElement) stream.decodeObject();
      subfacets             = (IdentitySet) stream.decodeObject();
      availability                           = stream.decodeInteger();
      inUse                                  = stream.decodeBoolean();
      tasks                 = (IdentitySet) stream.decodeObject();
      enabled                                = stream.decodeBoolean();
      type                  = (PluginType) stream.decodeObject();

      } // decodeState(TransportInputStream)


   /**
    * This is always true for this subclass, and it does not depend on coordinationState.
    */
   public boolean isCoordinated()
      {
      return (true);
      }

      
   public void copyFrom(CoordinatedObject object)
      { // copyFrom(CoordinatedObject)
      // The argument must be a NodeTestX, or the first cast throws ClassCastException before any
      // field changes. coordinationState is not copied, so this object keeps its own role.
      // Collections and referenced elements are assigned by reference, so both objects share the
      // same IdentitySet instances afterwards.
      name                  = ((NodeTestX) object).name;
      description           = ((NodeTestX) object).description;
      caption               = ((NodeTestX) object).caption;
      installed             = ((NodeTestX) object).installed;
      superelement          = ((NodeTestX) object).superelement;
      subelements           = ((NodeTestX) object).subelements;
      primaryFacet          = ((NodeTestX) object).primaryFacet;
      subfacets             = ((NodeTestX) object).subfacets;
      availability          = ((NodeTestX) object).availability;
      inUse                 = ((NodeTestX) object).inUse;
      tasks                 = ((NodeTestX) object).tasks;
      enabled               = ((NodeTestX) object).enabled;
      type                  = ((NodeTestX) object).type;

      } // copyFrom(CoordinatedObject)

      
   /**
    * Only doStartupAction, launchSibling and readFile are listed. A new entry needs its name
    * followed by a null slot, so that every later name stays on an even index.
    */
   public static String[] getExportDescriptors()
      { // getExportDescriptors
      // exported method names at even indexes, each followed by an empty slot
      String[] returnValue = {
            "doStartupAction",
            null,
            "launchSibling",
            null,
            "readFile",
            null,
         };
      return (returnValue);
      } // getExportDescriptors

   } // class NodeTestX
