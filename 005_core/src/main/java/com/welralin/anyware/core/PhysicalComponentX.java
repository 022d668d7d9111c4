/*
 * Gives PhysicalComponent objects two modes: each overridden call is either sent as a numbered
 * request through a ClientMessenger or handled on the local fields. Master operations forward when
 * bit 4 or bit 8 of coordinationState is set (mask 0xc). Field reads and writes forward only on
 * bit 4. Local setters on an object with a nonzero localId record the change in the current
 * transaction, assign the field, then commit the statement. encodeState and decodeState carry
 * coordinationState and all fields in one fixed order, so any change to one must be mirrored in
 * the other.
 */
package com.welralin.anyware.core;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.NamedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.systemMgr.PhysicalElement;
import com.solvino.coordinator.systemMgr.PhysicalPackage;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

/**
A physical component is a physical object that is part of some larger
object. For example, motherboards, power supplies, tape drives, LAN adapters,
cables, and so on.
*/

public class PhysicalComponentX extends PhysicalComponent
{
  // When the coordination state bits are set, each call is forwarded through a
  // ClientMessenger; otherwise it is handled locally.
  public void deleteMaster()
  {
    // Mask 0xc tests two bits at once. A state of 8 gives 8 & 0xc = 8 and forwards. A state of 4
    // also forwards. A state of 1 gives 0 and runs the superclass version. The field accessors
    // below test only bit 4, so with a state of 8 alone, master operations go remote while field
    // reads are answered locally.
    if ((coordinationState & 0xc) != 0)
    {
      // The integer passed to getClientMessenger tells the receiver which operation is meant. Each
      // method here passes its own distinct value, so reusing one would route a request to the
      // wrong handler.
      ClientMessenger msg = getClientMessenger(0);
      msg.sendRequest();
      msg.free();
    }
    else super.deleteMaster();
  }
  
  public void disableResourceCommits()
  {
    if ((coordinationState & 0xc) != 0)
    {
      ClientMessenger msg = getClientMessenger(1);
      msg.sendRequest();
      msg.free();
    }
    else super.disableResourceCommits();
  }
  
  public Sequence performQuery(String name, Filter filter)
  {
    // Arguments are encoded in parameter order, name first and then filter, so the receiver must
    // decode them in that same order.
    if ((coordinationState & 0xc) != 0)
    {
      ClientMessenger msg = getClientMessenger(2);
      msg.encodeString(name);
      msg.encodeCoordinatedObject(filter);
      // The reply is taken as a generic object from the stream returned by sendRequest and read
      // before free is called. It is cast to Sequence only on return.
      Object reply = msg.sendRequest().decodeObject();
      msg.free();
      return (Sequence)reply;
    }
    return super.performQuery(name, filter);
  }
  
  public void purgeMaster()
  {
    if ((coordinationState & 0xc) != 0)
    {
      ClientMessenger msg = getClientMessenger(3);
      msg.sendRequest();
      msg.free();
    }
    else super.purgeMaster();
  }
  
  public boolean storeMaster()
  {
    // storeMaster has two overloads that share this 0xc test but use different request indices: 4
    // for this one and 5 for the one taking a connection.
    if ((coordinationState & 0xc) != 0)
    {
      ClientMessenger msg = getClientMessenger(4);
      TransportInputStream in = msg.sendRequest();
      // The boolean result is read with decodeBoolean rather than decodeObject, so the receiver
      // must reply with a bare boolean.
      boolean completed = in.decodeBoolean();
      msg.free();
      return completed;
    }
    return super.storeMaster();
  }
  
  public boolean storeMaster(DatabaseConnection dbConn)
  {
    if ((coordinationState & 0xc) != 0)
    {
      ClientMessenger msg = getClientMessenger(5);
      // The connection is encoded as a coordinated object, so the receiver gets it by object
      // reference rather than by its fields.
      msg.encodeCoordinatedObject(dbConn);
      TransportInputStream in = msg.sendRequest();
      boolean completed = in.decodeBoolean();
      msg.free();
      return completed;
    }
    return super.storeMaster(dbConn);
  }
  
  public String privateGetName()
  {
    // From here on, only bit 4 decides forwarding. A local call returns the name field directly,
    // without calling the superclass.
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger msg = getClientMessenger(6);
      Object reply = msg.sendRequest().decodeObject();
      msg.free();
      return (String)reply;
    }
    return name;
  }
  
  public void setName(String name)
  {
    if ((coordinationState & 4) != 0)
    {
      // A forwarded setter sends the new value and ignores any reply, so the local field keeps its
      // old value.
      ClientMessenger msg = getClientMessenger(7);
      msg.encodeString(name);
      msg.sendRequest();
      msg.free();
    }
    else if (localId != 0) {
      AbstractTransaction xAction = getTransaction();
      xAction.update(this, "name", name, "objectUpdated");
      this.name = name;
      xAction.commitStatement();
    }
    else
    {
      // With localId 0, the field is assigned without any transaction record.
      this.name = name;
    }
  }
  
  public String getCaption()
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger msg = getClientMessenger(8);
      Object reply = msg.sendRequest().decodeObject();
      msg.free();
      return (String)reply;
    }
    // Like the other plain getters, the local path reads the inherited field as it stands, with no
    // lookup or default.
    return caption;
  }
  
  public String getDescription()
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger msg = getClientMessenger(9);
      Object reply = msg.sendRequest().decodeObject();
      msg.free();
      return (String)reply;
    }
    return description;
  }
  
  public ManagedSystemElement getLogicalFacet()
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger msg = getClientMessenger(10);
      Object reply = msg.sendRequest().decodeObject();
      msg.free();
      return (ManagedSystemElement)reply;
    }
    // Unlike getPrimaryFacet, the local path here defers to the superclass instead of reading a
    // field.
    return super.getLogicalFacet();
  }
  
  public ManagedSystemElement getPrimaryFacet()
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger msg = getClientMessenger(12);
      Object reply = msg.sendRequest().decodeObject();
      msg.free();
      return (ManagedSystemElement)reply;
    }
    return primaryFacet;
  }
  
  public String getStatusDescription()
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger msg = getClientMessenger(13);
      Object reply = msg.sendRequest().decodeObject();
      msg.free();
      return (String)reply;
    }
    return super.getStatusDescription();
  }
  
  public IdentitySet getSubelements()
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger msg = getClientMessenger(14);
      Object reply = msg.sendRequest().decodeObject();
      msg.free();
      return (IdentitySet)reply;
    }
    return super.getSubelements();
  }
  
  public Sequence getSubelements(Class elementClass)
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger msg = getClientMessenger(15);
      // The element class is sent with encodeClass, so the receiver filters the subelements by
      // that class on its side.
      msg.encodeClass(elementClass);
      Object reply = msg.sendRequest().decodeObject();
      msg.free();
      return (Sequence)reply;
    }
    return super.getSubelements(elementClass);
  }
  
  public IdentitySet getSubfacets()
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger msg = getClientMessenger(16);
      Object reply = msg.sendRequest().decodeObject();
      msg.free();
      return (IdentitySet)reply;
    }
    return super.getSubfacets();
  }
  
  public ManagedSystemElement getSuperelement()
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger msg = getClientMessenger(17);
      Object reply = msg.sendRequest().decodeObject();
      msg.free();
      return (ManagedSystemElement)reply;
    }
    return superelement;
  }
  
  public boolean isInstalled()
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger msg = getClientMessenger(18);
      TransportInputStream in = msg.sendRequest();
      boolean completed = in.decodeBoolean();
      msg.free();
      return completed;
    }
    return installed;
  }
  
  public TransactionEvent refreshMaster()
  {
    // refreshMaster forwards on bit 4 alone, unlike the other master operations, which use mask
    // 0xc. A state of 8 alone therefore refreshes locally.
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger msg = getClientMessenger(19);
      Object reply = msg.sendRequest().decodeObject();
      msg.free();
      return (TransactionEvent)reply;
    }
    return super.refreshMaster();
  }
  
  public boolean representsSameThingAs(ManagedSystemElement masterObj)
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger msg = getClientMessenger(20);
      // The element to compare is sent as a coordinated object, and the boolean answer comes
      // straight from the stream.
      msg.encodeCoordinatedObject(masterObj);
      TransportInputStream in = msg.sendRequest();
      boolean completed = in.decodeBoolean();
      msg.free();
      return completed;
    }
    return super.representsSameThingAs(masterObj);
  }
  
  public void setCaption(String caption)
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger msg = getClientMessenger(21);
      msg.encodeString(caption);
      msg.sendRequest();
      msg.free();
    }
    else if (localId != 0) {
      AbstractTransaction xAction = getTransaction();
      xAction.update(this, "caption", caption, "objectUpdated");
      this.caption = caption;
      xAction.commitStatement();
    }
    else
    {
      this.caption = caption;
    }
  }
  
  public void setDescription(String description)
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger msg = getClientMessenger(22);
      msg.encodeString(description);
      msg.sendRequest();
      msg.free();
    }
    else if (localId != 0) {
      AbstractTransaction xAction = getTransaction();
      xAction.update(this, "description", description, "objectUpdated");
      this.description = description;
      xAction.commitStatement();
    }
    else
    {
      this.description = description;
    }
  }
  
  public void setInstalled(boolean installed)
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger msg = getClientMessenger(23);
      msg.encodeBoolean(installed);
      msg.sendRequest();
      msg.free();
    }
    else if (localId != 0) {
      AbstractTransaction xAction = getTransaction();
      // The boolean is boxed because update takes the new value as an object.
      xAction.update(this, "installed", new Boolean(installed), "objectUpdated");
      this.installed = installed;
      xAction.commitStatement();
    }
    else
    {
      this.installed = installed;
    }
  }
  
  public void setPrimaryFacet(ManagedSystemElement parent)
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger msg = getClientMessenger(24);
      // A null parent is still encoded and sent. What it means is left to the receiver.
      msg.encodeCoordinatedObject(parent);
      msg.sendRequest();
      msg.free();
    }
    else {
      // Parent references go through updateParentField with the field name instead of the localId
      // and transaction branch used by the plain setters.
      updateParentField("primaryFacet", parent);
    }
  }
  
  public void setSuperelement(ManagedSystemElement parent)
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger msg = getClientMessenger(25);
      msg.encodeCoordinatedObject(parent);
      msg.sendRequest();
      msg.free();
    }
    else {
      updateParentField("superelement", parent);
    }
  }
  
  public PhysicalPackage getContainingPackage()
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger msg = getClientMessenger(26);
      Object reply = msg.sendRequest().decodeObject();
      msg.free();
      return (PhysicalPackage)reply;
    }
    // The containing package is returned as stored, with no check that this component is listed in
    // it.
    return containingPackage;
  }
  
  public String getManufacturer()
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger msg = getClientMessenger(27);
      Object reply = msg.sendRequest().decodeObject();
      msg.free();
      return (String)reply;
    }
    return manufacturer;
  }
  
  public String getModel()
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger msg = getClientMessenger(28);
      Object reply = msg.sendRequest().decodeObject();
      msg.free();
      return (String)reply;
    }
    return model;
  }
  
  public String getSKU()
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger msg = getClientMessenger(29);
      Object reply = msg.sendRequest().decodeObject();
      msg.free();
      return (String)reply;
    }
    return SKU;
  }
  
  public String getSerialNumber()
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger msg = getClientMessenger(30);
      Object reply = msg.sendRequest().decodeObject();
      msg.free();
      return (String)reply;
    }
    return serialNumber;
  }
  
  public String getTag()
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger msg = getClientMessenger(31);
      Object reply = msg.sendRequest().decodeObject();
      msg.free();
      return (String)reply;
    }
    return tag;
  }
  
  public String getVersion()
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger msg = getClientMessenger(32);
      Object reply = msg.sendRequest().decodeObject();
      msg.free();
      return (String)reply;
    }
    return version;
  }
  
  public void setContainingPackage(PhysicalPackage parent)
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger msg = getClientMessenger(33);
      msg.encodeCoordinatedObject(parent);
      msg.sendRequest();
      msg.free();
    }
    else {
      // This uses the same field-name convention as the other parent setters, so the string must
      // match the field name exactly.
      updateParentField("containingPackage", parent);
    }
  }
  
  public void setManufacturer(String manufacturer)
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger msg = getClientMessenger(34);
      msg.encodeString(manufacturer);
      msg.sendRequest();
      msg.free();
    }
    else if (localId != 0) {
      AbstractTransaction xAction = getTransaction();
      xAction.update(this, "manufacturer", manufacturer, "objectUpdated");
      this.manufacturer = manufacturer;
      xAction.commitStatement();
    }
    else
    {
      this.manufacturer = manufacturer;
    }
  }
  
  public void setModel(String model)
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger msg = getClientMessenger(35);
      msg.encodeString(model);
      msg.sendRequest();
      msg.free();
    }
    else if (localId != 0) {
      AbstractTransaction xAction = getTransaction();
      xAction.update(this, "model", model, "objectUpdated");
      this.model = model;
      xAction.commitStatement();
    }
    else
    {
      this.model = model;
    }
  }
  
  public void setSKU(String SKU)
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger msg = getClientMessenger(36);
      msg.encodeString(SKU);
      msg.sendRequest();
      msg.free();
    }
    else if (localId != 0) {
      AbstractTransaction xAction = getTransaction();
      // The field name passed to update is "SKU", written exactly as the field is named.
      xAction.update(this, "SKU", SKU, "objectUpdated");
      this.SKU = SKU;
      xAction.commitStatement();
    }
    else
    {
      this.SKU = SKU;
    }
  }
  
  public void setSerialNumber(String serialNumber)
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger msg = getClientMessenger(37);
      msg.encodeString(serialNumber);
      msg.sendRequest();
      msg.free();
    }
    else if (localId != 0) {
      AbstractTransaction xAction = getTransaction();
      xAction.update(this, "serialNumber", serialNumber, "objectUpdated");
      this.serialNumber = serialNumber;
      xAction.commitStatement();
    }
    else
    {
      this.serialNumber = serialNumber;
    }
  }
  
  public void setTag(String tag)
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger msg = getClientMessenger(38);
      msg.encodeString(tag);
      msg.sendRequest();
      msg.free();
    }
    else if (localId != 0) {
      AbstractTransaction xAction = getTransaction();
      xAction.update(this, "tag", tag, "objectUpdated");
      this.tag = tag;
      xAction.commitStatement();
    }
    else
    {
      this.tag = tag;
    }
  }
  
  public void setVersion(String version)
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger msg = getClientMessenger(39);
      msg.encodeString(version);
      msg.sendRequest();
      msg.free();
    }
    else if (localId != 0) {
      AbstractTransaction xAction = getTransaction();
      xAction.update(this, "version", version, "objectUpdated");
      this.version = version;
      xAction.commitStatement();
    }
    else
    {
      this.version = version;
    }
  }
  
  public void encodeState(TransportOutputStream out)
  {
    // coordinationState is written first, as a short, so the receiving copy knows at once whether
    // it forwards calls.
    out.encodeShort(coordinationState);
    out.encodeString(name);
    out.encodeString(description);
    out.encodeString(caption);
    out.encodeBoolean(installed);
    // Parent references are written with encodeCoordinatedObject, and the sets are written as
    // whole collections.
    out.encodeCoordinatedObject(superelement);
    out.encodeCollection(subelements);
    out.encodeCoordinatedObject(primaryFacet);
    out.encodeCollection(subfacets);
    out.encodeString(tag);
    out.encodeString(manufacturer);
    out.encodeString(serialNumber);
    out.encodeString(model);
    out.encodeString(version);
    out.encodeString(SKU);
    // containingPackage is the last item written, so decodeState must read it last as well.
    out.encodeCoordinatedObject(containingPackage);
  }
  
  public void decodeState(TransportInputStream in)
  {
    // The decoded state replaces this object's own bits, so after decoding, whether calls are
    // forwarded follows what the sender encoded.
    coordinationState = in.decodeShort();
    // Strings written with encodeString are read back through decodeObject and cast. Each read
    // must match the position of its write in encodeState, or later fields receive the wrong
    // values.
    name = (String)in.decodeObject();
    description = (String)in.decodeObject();
    caption = (String)in.decodeObject();
    installed = in.decodeBoolean();
    superelement = (ManagedSystemElement)in.decodeObject();
    // The set is taken as decoded and cast to IdentitySet, replacing the old reference rather than
    // merging into it.
    subelements = (IdentitySet)in.decodeObject();
    primaryFacet = (ManagedSystemElement)in.decodeObject();
    subfacets = (IdentitySet)in.decodeObject();
    tag = (String)in.decodeObject();
    manufacturer = (String)in.decodeObject();
    serialNumber = (String)in.decodeObject();
    model = (String)in.decodeObject();
    version = (String)in.decodeObject();
    SKU = (String)in.decodeObject();
    containingPackage = (PhysicalPackage)in.decodeObject();
  }
  public boolean isCoordinated()
  {
    // Always returns true, whatever the current coordinationState.
    return true;
  }
  public void copyFrom(CoordinatedObject other)
  {
    // Every read casts other to PhysicalComponentX, so passing any other CoordinatedObject throws
    // ClassCastException.
    name = ((PhysicalComponentX)other).name;
    description = ((PhysicalComponentX)other).description;
    caption = ((PhysicalComponentX)other).caption;
    installed = ((PhysicalComponentX)other).installed;
    superelement = ((PhysicalComponentX)other).superelement;
    // Collections are copied by reference, so both objects share the same subelements and
    // subfacets sets afterwards.
    subelements = ((PhysicalComponentX)other).subelements;
    primaryFacet = ((PhysicalComponentX)other).primaryFacet;
    subfacets = ((PhysicalComponentX)other).subfacets;
    tag = ((PhysicalComponentX)other).tag;
    manufacturer = ((PhysicalComponentX)other).manufacturer;
    serialNumber = ((PhysicalComponentX)other).serialNumber;
    model = ((PhysicalComponentX)other).model;
    version = ((PhysicalComponentX)other).version;
    SKU = ((PhysicalComponentX)other).SKU;
    // coordinationState is not copied, so this object keeps its own forwarding mode.
    containingPackage = ((PhysicalComponentX)other).containingPackage;
  }
  public static String[] getExportDescriptors()
  {
    // Each call builds a new, empty array.
    String[] descriptors = {
      };
    return descriptors;
  }
}
