/*
 * Gives PhysicalPackage objects two modes. Each overridden operation tests bits of
 * coordinationState and then takes one of two paths. In one, it sends the call as a request
 * through a ClientMessenger, named by a numeric code and followed by its encoded arguments. In the
 * other, it runs locally against fields or the superclass. Local setters for plain values record
 * the change in a transaction when localId is nonzero. encodeState and decodeState carry the whole
 * field set across a transport stream in one fixed order, and copyFrom takes the same fields,
 * except the state, from another instance. Bit 4 governs attribute access, while the store,
 * delete, purge, commit and query operations test bits 4 and 8 together.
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
 * Every override keeps the inherited behaviour or a plain field access as its fallback branch, so
 * with the tested bits clear an instance acts like its PhysicalPackage superclass.
 */
public class PhysicalPackageX
     extends PhysicalPackage
{
   /**
    * The mask 0xc tests bits 4 and 8 together. A state of 8 gives 8 & 12 = 8 and sends request
    * 0x0000. A state of 1 gives 1 & 12 = 0 and runs the inherited deletion instead. No arguments
    * are encoded and no reply is read.
    */
   public void deleteMaster()
   {
      if ((coordinationState & 0xc) != 0)
      {
         ClientMessenger messenger;
         
         // The messenger is obtained, used and freed within this one call, and no reference to it
         // is kept in a field.
         messenger = this.getClientMessenger(0x0000);
         messenger.sendRequest();
         messenger.free();
      }
      else
      {
         super.deleteMaster();
      };
   }
   
   
   /**
    * Uses the same 0xc test as deleteMaster. So in a state such as 8 this call is forwarded, while
    * the attribute accessors, which test only bit 4, still run locally.
    */
   public void disableResourceCommits()
   {
      if ((coordinationState & 0xc) != 0)
      {
         ClientMessenger messenger;
         
         messenger = this.getClientMessenger(0x0001);
         messenger.sendRequest();
         messenger.free();
      }
      else
      {
         super.disableResourceCommits();
      };
   }
   
   
   /**
    * Arguments are encoded in parameter order, the query string first and then the filter as a
    * coordinated object, all before sendRequest. The local branch passes both unchanged to the
    * inherited query.
    */
   public Sequence performQuery(String query,Filter filter)
   {
      if ((coordinationState & 0xc) != 0)
      {
         ClientMessenger messenger;
         Sequence returnValue;
         
         messenger = this.getClientMessenger(0x0002);
         messenger.encodeString(query);
         messenger.encodeCoordinatedObject(filter);
         // decodeObject reads from the value sendRequest returns, and only after that is free
         // called, so the reply is read while the messenger is still held. The cast to Sequence
         // throws ClassCastException if the reply holds another type.
         returnValue = (Sequence)(messenger.sendRequest().decodeObject());
         messenger.free();
         
         return returnValue;
      }
      else
      {
         return super.performQuery(query,filter);
      }
   }
   
   
   /**
    * Forwarded under the same 0xc mask as the other master operations, with code 0x0003 and no
    * arguments. Otherwise the inherited purge runs.
    */
   public void purgeMaster()
   {
      if ((coordinationState & 0xc) != 0)
      {
         ClientMessenger messenger;
         
         messenger = this.getClientMessenger(0x0003);
         messenger.sendRequest();
         messenger.free();
      }
      else
      {
         super.purgeMaster();
      };
   }
   
   
   /**
    * The remote result is decoded with decodeBoolean, not decodeObject, so it maps directly onto
    * the primitive return value without a cast.
    */
   public boolean storeMaster()
   {
      if ((coordinationState & 0xc) != 0)
      {
         ClientMessenger messenger;
         boolean returnValue;
         
         messenger = this.getClientMessenger(0x0004);
         returnValue = messenger.sendRequest().decodeBoolean();
         messenger.free();
         
         return returnValue;
      }
      else
      {
         return super.storeMaster();
      }
   }
   
   
   /**
    * This overload uses code 0x0005, distinct from the 0x0004 of the no-argument form, so the two
    * are told apart in the request. The connection travels as a coordinated object.
    */
   public boolean storeMaster(DatabaseConnection connection)
   {
      if ((coordinationState & 0xc) != 0)
      {
         ClientMessenger messenger;
         boolean returnValue;
         
         messenger = this.getClientMessenger(0x0005);
         messenger.encodeCoordinatedObject(connection);
         returnValue = messenger.sendRequest().decodeBoolean();
         messenger.free();
         
         return returnValue;
      }
      else
      {
         return super.storeMaster(connection);
      }
   }
   
   
   /**
    * Only bit 4 is tested here. A state of 8 gives 8 & 4 = 0 and returns the local name field
    * directly, while a state of 4 or 12 forwards request 0x0006.
    */
   public String privateGetName()
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger;
         String returnValue;
         
         messenger = this.getClientMessenger(0x0006);
         returnValue = (String)(messenger.sendRequest().decodeObject());
         messenger.free();
         
         return returnValue;
      }
      else
      {
         return this.name;
      }
   }
   
   
   /**
    * With bit 4 set, the new name is sent with code 0x0007 and no reply is read. Otherwise the
    * transaction path is taken only if localId is nonzero. With localId zero the field is simply
    * assigned and nothing is recorded.
    */
   public void setName(String _name)
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger;
         
         messenger = this.getClientMessenger(0x0007);
         messenger.encodeString(_name);
         messenger.sendRequest();
         messenger.free();
      }
      else
      {
         if (this.localId != 0)
         {
            AbstractTransaction changes;
            
            changes = this.getTransaction();
            // The update is registered with the field name, the new value and the event label
            // before the field is assigned. commitStatement runs only after the assignment, so the
            // statement closes with the object already holding the new value.
            changes.update(this,"name",_name,"objectUpdated");
            this.name = _name;
            changes.commitStatement();
         }
         else
         {
            this.name = _name;
         };
      };
   }
   
   
   /**
    * The local branch reads the caption field directly rather than asking the superclass.
    */
   public String getCaption()
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger;
         String returnValue;
         
         messenger = this.getClientMessenger(0x0008);
         returnValue = (String)(messenger.sendRequest().decodeObject());
         messenger.free();
         
         return returnValue;
      }
      else
      {
         return this.caption;
      }
   }
   
   
   /**
    * Remote code 0x0009 with no arguments. The reply is cast to String, and a null from
    * decodeObject passes the cast and is returned as null.
    */
   public String getDescription()
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger;
         String returnValue;
         
         messenger = this.getClientMessenger(0x0009);
         returnValue = (String)(messenger.sendRequest().decodeObject());
         messenger.free();
         
         return returnValue;
      }
      else
      {
         return this.description;
      }
   }
   
   
   /**
    * The local branch delegates to the superclass rather than reading a field. The remote reply is
    * cast to ManagedSystemElement.
    */
   public ManagedSystemElement getLogicalFacet()
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger;
         ManagedSystemElement returnValue;
         
         messenger = this.getClientMessenger(0x000a);
         returnValue = (ManagedSystemElement)(messenger.sendRequest().decodeObject());
         messenger.free();
         
         return returnValue;
      }
      else
      {
         return super.getLogicalFacet();
      }
   }
   
   
   /**
    * No arguments are encoded, so the code passed to getClientMessenger, 0x000c, is what separates
    * this request from the other no-argument getters. Locally the primaryFacet field is returned.
    */
   public ManagedSystemElement getPrimaryFacet()
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger;
         ManagedSystemElement returnValue;
         
         messenger = this.getClientMessenger(0x000c);
         returnValue = (ManagedSystemElement)(messenger.sendRequest().decodeObject());
         messenger.free();
         
         return returnValue;
      }
      else
      {
         return this.primaryFacet;
      }
   }
   
   
   /**
    * The status text comes from the superclass when local. Remotely it is decoded as an object and
    * cast to String.
    */
   public String getStatusDescription()
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger;
         String returnValue;
         
         messenger = this.getClientMessenger(0x000d);
         returnValue = (String)(messenger.sendRequest().decodeObject());
         messenger.free();
         
         return returnValue;
      }
      else
      {
         return super.getStatusDescription();
      }
   }
   
   
   /**
    * Locally the set comes from the superclass. Remotely it is the IdentitySet decoded from the
    * reply, a separate object from the subelements field that encodeState sends.
    */
   public IdentitySet getSubelements()
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger;
         IdentitySet returnValue;
         
         messenger = this.getClientMessenger(0x000e);
         returnValue = (IdentitySet)(messenger.sendRequest().decodeObject());
         messenger.free();
         
         return returnValue;
      }
      else
      {
         return super.getSubelements();
      }
   }
   
   
   /**
    * This overload encodes the Class argument with encodeClass. It returns a Sequence rather than
    * the IdentitySet of the no-argument form, in both branches.
    */
   public Sequence getSubelements(Class _type)
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger;
         Sequence returnValue;
         
         messenger = this.getClientMessenger(0x000f);
         messenger.encodeClass(_type);
         returnValue = (Sequence)(messenger.sendRequest().decodeObject());
         messenger.free();
         
         return returnValue;
      }
      else
      {
         return super.getSubelements(_type);
      }
   }
   
   
   /**
    * Same shape as getSubelements, with code 0x0010. The reply is cast to IdentitySet, and the
    * local branch defers to the superclass.
    */
   public IdentitySet getSubfacets()
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger;
         IdentitySet returnValue;
         
         messenger = this.getClientMessenger(0x0010);
         returnValue = (IdentitySet)(messenger.sendRequest().decodeObject());
         messenger.free();
         
         return returnValue;
      }
      else
      {
         return super.getSubfacets();
      }
   }
   
   
   /**
    * The local branch returns the superelement field, the same field that setSuperelement passes
    * by name to updateParentField.
    */
   public ManagedSystemElement getSuperelement()
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger;
         ManagedSystemElement returnValue;
         
         messenger = this.getClientMessenger(0x0011);
         returnValue = (ManagedSystemElement)(messenger.sendRequest().decodeObject());
         messenger.free();
         
         return returnValue;
      }
      else
      {
         return this.superelement;
      }
   }
   
   
   /**
    * The boolean reply is decoded with decodeBoolean. The local branch reads the installed field,
    * which setInstalled assigns.
    */
   public boolean isInstalled()
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger;
         boolean returnValue;
         
         messenger = this.getClientMessenger(0x0012);
         returnValue = messenger.sendRequest().decodeBoolean();
         messenger.free();
         
         return returnValue;
      }
      else
      {
         return this.installed;
      }
   }
   
   
   /**
    * Unlike storeMaster and the other master operations, refresh tests only bit 4. With a state of
    * 8 it runs the inherited refresh locally, while storeMaster would be forwarded.
    */
   public TransactionEvent refreshMaster()
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger;
         TransactionEvent returnValue;
         
         messenger = this.getClientMessenger(0x0013);
         returnValue = (TransactionEvent)(messenger.sendRequest().decodeObject());
         messenger.free();
         
         return returnValue;
      }
      else
      {
         return super.refreshMaster();
      }
   }
   
   
   /**
    * The reference to compare is sent as a coordinated object, and the boolean verdict is decoded
    * from the reply. In local mode the superclass decides.
    */
   public boolean representsSameThingAs(ManagedSystemElement _reference)
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger;
         boolean returnValue;
         
         messenger = this.getClientMessenger(0x0014);
         messenger.encodeCoordinatedObject(_reference);
         returnValue = messenger.sendRequest().decodeBoolean();
         messenger.free();
         
         return returnValue;
      }
      else
      {
         return super.representsSameThingAs(_reference);
      }
   }
   
   
   /**
    * Follows the same local sequence as setName for the caption field: register the update, assign
    * the field, then commit the statement, and only when localId is nonzero.
    */
   public void setCaption(String _caption)
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger;
         
         messenger = this.getClientMessenger(0x0015);
         messenger.encodeString(_caption);
         messenger.sendRequest();
         messenger.free();
      }
      else
      {
         if (this.localId != 0)
         {
            AbstractTransaction changes;
            
            changes = this.getTransaction();
            changes.update(this,"caption",_caption,"objectUpdated");
            this.caption = _caption;
            changes.commitStatement();
         }
         else
         {
            this.caption = _caption;
         };
      };
   }
   
   
   /**
    * The remote branch sends the new description with code 0x0016 and reads no reply. The local
    * branch records it under the field name description.
    */
   public void setDescription(String _description)
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger;
         
         messenger = this.getClientMessenger(0x0016);
         messenger.encodeString(_description);
         messenger.sendRequest();
         messenger.free();
      }
      else
      {
         if (this.localId != 0)
         {
            AbstractTransaction changes;
            
            changes = this.getTransaction();
            changes.update(this,"description",_description,"objectUpdated");
            this.description = _description;
            changes.commitStatement();
         }
         else
         {
            this.description = _description;
         };
      };
   }
   
   
   /**
    * The remote form encodes the primitive with encodeBoolean. The local form follows the same
    * localId test as the string setters.
    */
   public void setInstalled(boolean _installed)
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger;
         
         messenger = this.getClientMessenger(0x0017);
         messenger.encodeBoolean(_installed);
         messenger.sendRequest();
         messenger.free();
      }
      else
      {
         if (this.localId != 0)
         {
            AbstractTransaction changes;
            
            changes = this.getTransaction();
            // The primitive is boxed in a Boolean so it can be passed as the value argument, just
            // as the string setters pass their string values.
            changes.update(this,"installed",new Boolean(_installed),"objectUpdated");
            this.installed = _installed;
            changes.commitStatement();
         }
         else
         {
            this.installed = _installed;
         };
      };
   }
   
   
   /**
    * Reference fields are set through updateParentField with the field name, not through the
    * update-and-commit sequence used for plain values. No localId check is made here.
    */
   public void setPrimaryFacet(ManagedSystemElement _facet)
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger;
         
         messenger = this.getClientMessenger(0x0018);
         messenger.encodeCoordinatedObject(_facet);
         messenger.sendRequest();
         messenger.free();
      }
      else
      {
         this.updateParentField("primaryFacet",_facet);
      };
   }
   
   
   /**
    * Sends the new superelement as a coordinated object under code 0x0019. Locally it delegates to
    * updateParentField, as setPrimaryFacet does.
    */
   public void setSuperelement(ManagedSystemElement _superelement)
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger;
         
         messenger = this.getClientMessenger(0x0019);
         messenger.encodeCoordinatedObject(_superelement);
         messenger.sendRequest();
         messenger.free();
      }
      else
      {
         this.updateParentField("superelement",_superelement);
      };
   }
   
   
   /**
    * The remote reply is cast to PhysicalPackage, the same type decodeState uses when it restores
    * the containingPackage field.
    */
   public PhysicalPackage getContainingPackage()
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger;
         PhysicalPackage returnValue;
         
         messenger = this.getClientMessenger(0x001a);
         returnValue = (PhysicalPackage)(messenger.sendRequest().decodeObject());
         messenger.free();
         
         return returnValue;
      }
      else
      {
         return this.containingPackage;
      }
   }
   
   
   /**
    * Bit 4 selects between request 0x001b and the manufacturer field. setManufacturer writes the
    * same field.
    */
   public String getManufacturer()
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger;
         String returnValue;
         
         messenger = this.getClientMessenger(0x001b);
         returnValue = (String)(messenger.sendRequest().decodeObject());
         messenger.free();
         
         return returnValue;
      }
      else
      {
         return this.manufacturer;
      }
   }
   
   
   /**
    * Forwards code 0x001c when bit 4 is set, and otherwise returns the model field.
    */
   public String getModel()
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger;
         String returnValue;
         
         messenger = this.getClientMessenger(0x001c);
         returnValue = (String)(messenger.sendRequest().decodeObject());
         messenger.free();
         
         return returnValue;
      }
      else
      {
         return this.model;
      }
   }
   
   
   /**
    * Returns the SKU field locally, and under bit 4 the string decoded from the reply to code
    * 0x001d.
    */
   public String getSKU()
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger;
         String returnValue;
         
         messenger = this.getClientMessenger(0x001d);
         returnValue = (String)(messenger.sendRequest().decodeObject());
         messenger.free();
         
         return returnValue;
      }
      else
      {
         return this.SKU;
      }
   }
   
   
   /**
    * Returns the serialNumber field locally, or the reply to code 0x001e when forwarded.
    */
   public String getSerialNumber()
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger;
         String returnValue;
         
         messenger = this.getClientMessenger(0x001e);
         returnValue = (String)(messenger.sendRequest().decodeObject());
         messenger.free();
         
         return returnValue;
      }
      else
      {
         return this.serialNumber;
      }
   }
   
   
   /**
    * Returns the tag field locally, or the decoded reply to code 0x001f.
    */
   public String getTag()
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger;
         String returnValue;
         
         messenger = this.getClientMessenger(0x001f);
         returnValue = (String)(messenger.sendRequest().decodeObject());
         messenger.free();
         
         return returnValue;
      }
      else
      {
         return this.tag;
      }
   }
   
   
   /**
    * Returns the version field locally, or the reply to code 0x0020 when bit 4 is set.
    */
   public String getVersion()
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger;
         String returnValue;
         
         messenger = this.getClientMessenger(0x0020);
         returnValue = (String)(messenger.sendRequest().decodeObject());
         messenger.free();
         
         return returnValue;
      }
      else
      {
         return this.version;
      }
   }
   
   
   /**
    * The package reference is sent as a coordinated object. Locally the containingPackage field is
    * updated by name through updateParentField.
    */
   public void setContainingPackage(PhysicalPackage _reference)
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger;
         
         messenger = this.getClientMessenger(0x0021);
         messenger.encodeCoordinatedObject(_reference);
         messenger.sendRequest();
         messenger.free();
      }
      else
      {
         this.updateParentField("containingPackage",_reference);
      };
   }
   
   
   /**
    * The remote branch sends the string and ignores any reply. The local branch records the
    * manufacturer update only for an object with a nonzero localId.
    */
   public void setManufacturer(String _manufacturer)
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger;
         
         messenger = this.getClientMessenger(0x0022);
         messenger.encodeString(_manufacturer);
         messenger.sendRequest();
         messenger.free();
      }
      else
      {
         if (this.localId != 0)
         {
            AbstractTransaction changes;
            
            changes = this.getTransaction();
            changes.update(this,"manufacturer",_manufacturer,"objectUpdated");
            this.manufacturer = _manufacturer;
            changes.commitStatement();
         }
         else
         {
            this.manufacturer = _manufacturer;
         };
      };
   }
   
   
   /**
    * Same pattern with code 0x0023 and field label model.
    */
   public void setModel(String _model)
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger;
         
         messenger = this.getClientMessenger(0x0023);
         messenger.encodeString(_model);
         messenger.sendRequest();
         messenger.free();
      }
      else
      {
         if (this.localId != 0)
         {
            AbstractTransaction changes;
            
            changes = this.getTransaction();
            changes.update(this,"model",_model,"objectUpdated");
            this.model = _model;
            changes.commitStatement();
         }
         else
         {
            this.model = _model;
         };
      };
   }
   
   
   /**
    * The field label passed to update is the uppercase SKU, matching the field name, even though
    * the parameter is named sku.
    */
   public void setSKU(String sku)
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger;
         
         messenger = this.getClientMessenger(0x0024);
         messenger.encodeString(sku);
         messenger.sendRequest();
         messenger.free();
      }
      else
      {
         if (this.localId != 0)
         {
            AbstractTransaction changes;
            
            changes = this.getTransaction();
            changes.update(this,"SKU",sku,"objectUpdated");
            this.SKU = sku;
            changes.commitStatement();
         }
         else
         {
            this.SKU = sku;
         };
      };
   }
   
   
   /**
    * Code 0x0025 remotely. Locally the serialNumber update is recorded, then assigned, then
    * committed.
    */
   public void setSerialNumber(String _serialNumber)
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger;
         
         messenger = this.getClientMessenger(0x0025);
         messenger.encodeString(_serialNumber);
         messenger.sendRequest();
         messenger.free();
      }
      else
      {
         if (this.localId != 0)
         {
            AbstractTransaction changes;
            
            changes = this.getTransaction();
            changes.update(this,"serialNumber",_serialNumber,"objectUpdated");
            this.serialNumber = _serialNumber;
            changes.commitStatement();
         }
         else
         {
            this.serialNumber = _serialNumber;
         };
      };
   }
   
   
   /**
    * Code 0x0026 remotely. Locally the tag change is recorded when localId is nonzero, or just
    * assigned when it is zero.
    */
   public void setTag(String _tag)
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger;
         
         messenger = this.getClientMessenger(0x0026);
         messenger.encodeString(_tag);
         messenger.sendRequest();
         messenger.free();
      }
      else
      {
         if (this.localId != 0)
         {
            AbstractTransaction changes;
            
            changes = this.getTransaction();
            changes.update(this,"tag",_tag,"objectUpdated");
            this.tag = _tag;
            changes.commitStatement();
         }
         else
         {
            this.tag = _tag;
         };
      };
   }
   
   
   /**
    * Code 0x0027 remotely. Locally the version update follows the same three-step sequence as the
    * other string setters.
    */
   public void setVersion(String _version)
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger;
         
         messenger = this.getClientMessenger(0x0027);
         messenger.encodeString(_version);
         messenger.sendRequest();
         messenger.free();
      }
      else
      {
         if (this.localId != 0)
         {
            AbstractTransaction changes;
            
            changes = this.getTransaction();
            changes.update(this,"version",_version,"objectUpdated");
            this.version = _version;
            changes.commitStatement();
         }
         else
         {
            this.version = _version;
         };
      };
   }
   
   
   /**
    * getContents is the name placed in getExportDescriptors. Locally the set comes from the
    * superclass, and remotely from the reply to code 0x0028.
    */
   public IdentitySet getContents()
   {
      if ((coordinationState & 4) != 0)
      {
         ClientMessenger messenger;
         IdentitySet returnValue;
         
         messenger = this.getClientMessenger(0x0028);
         returnValue = (IdentitySet)(messenger.sendRequest().decodeObject());
         messenger.free();
         
         return returnValue;
      }
      else
      {
         return super.getContents();
      }
   }
   
   
   /**
    * Writes coordinationState first as a short, then the sixteen fields, each with the encoder for
    * its kind: strings, a boolean, coordinated references and collections. decodeState reads the
    * same items in the same sequence, so adding, removing or reordering a field here needs the
    * identical change there.
    */
   public void encodeState(TransportOutputStream networkStream)
   {
      networkStream.encodeShort(this.coordinationState);
      networkStream.encodeString(this.name);
      networkStream.encodeString(this.description);
      networkStream.encodeString(this.caption);
      networkStream.encodeBoolean(this.installed);
      networkStream.encodeCoordinatedObject(this.superelement);
      networkStream.encodeCollection(this.subelements);
      networkStream.encodeCoordinatedObject(this.primaryFacet);
      networkStream.encodeCollection(this.subfacets);
      networkStream.encodeString(this.tag);
      networkStream.encodeString(this.manufacturer);
      networkStream.encodeString(this.serialNumber);
      networkStream.encodeString(this.model);
      networkStream.encodeString(this.version);
      networkStream.encodeString(this.SKU);
      networkStream.encodeCoordinatedObject(this.containingPackage);
      networkStream.encodeCollection(this.contents);
   }
   
   
   /**
    * Apart from the state short and the installed boolean, every item is read through decodeObject
    * and cast. A change in order on either side shows up as a ClassCastException, or, between two
    * string fields, as values landing in the wrong field without any error.
    */
   public void decodeState(TransportInputStream networkStream)
   {
      // The restored coordinationState decides, from this point on, which branch every accessor in
      // this class takes.
      this.coordinationState = networkStream.decodeShort();
      this.name = (String)(networkStream.decodeObject());
      this.description = (String)(networkStream.decodeObject());
      this.caption = (String)(networkStream.decodeObject());
      this.installed = networkStream.decodeBoolean();
      this.superelement = (ManagedSystemElement)(networkStream.decodeObject());
      this.subelements = (IdentitySet)(networkStream.decodeObject());
      this.primaryFacet = (ManagedSystemElement)(networkStream.decodeObject());
      this.subfacets = (IdentitySet)(networkStream.decodeObject());
      this.tag = (String)(networkStream.decodeObject());
      this.manufacturer = (String)(networkStream.decodeObject());
      this.serialNumber = (String)(networkStream.decodeObject());
      this.model = (String)(networkStream.decodeObject());
      this.version = (String)(networkStream.decodeObject());
      this.SKU = (String)(networkStream.decodeObject());
      this.containingPackage = (PhysicalPackage)(networkStream.decodeObject());
      this.contents = (IdentitySet)(networkStream.decodeObject());
   }
   
   
   /**
    * Returns true for this class whatever the current coordinationState bits are.
    */
   public boolean isCoordinated()
   {
      return true;
   }
   
   
   /**
    * Each line casts the replica to PhysicalPackageX, so any other CoordinatedObject throws
    * ClassCastException at the first assignment. coordinationState is not copied, so this object
    * keeps its own mode. Collections and references are assigned rather than duplicated, so both
    * objects then share the same instances.
    */
   public void copyFrom(CoordinatedObject replica)
   {
      this.name = ((PhysicalPackageX)(replica)).name;
      this.description = ((PhysicalPackageX)(replica)).description;
      this.caption = ((PhysicalPackageX)(replica)).caption;
      this.installed = ((PhysicalPackageX)(replica)).installed;
      this.superelement = ((PhysicalPackageX)(replica)).superelement;
      this.subelements = ((PhysicalPackageX)(replica)).subelements;
      this.primaryFacet = ((PhysicalPackageX)(replica)).primaryFacet;
      this.subfacets = ((PhysicalPackageX)(replica)).subfacets;
      this.tag = ((PhysicalPackageX)(replica)).tag;
      this.manufacturer = ((PhysicalPackageX)(replica)).manufacturer;
      this.serialNumber = ((PhysicalPackageX)(replica)).serialNumber;
      this.model = ((PhysicalPackageX)(replica)).model;
      this.version = ((PhysicalPackageX)(replica)).version;
      this.SKU = ((PhysicalPackageX)(replica)).SKU;
      this.containingPackage = ((PhysicalPackageX)(replica)).containingPackage;
      this.contents = ((PhysicalPackageX)(replica)).contents;
   }
   
   
   /**
    * Builds the array on each call. Its first element names getContents, the accessor listed for
    * export by this class.
    */
   public static String[] getExportDescriptors()
   {
      String[] array;
      
      array = new String[2];
      array[0] = "getContents";
      
      return array;
   }
   
}
