/*
 * Wraps an attribute filter so that each public operation either runs on the local inherited state
 * or is sent as a numbered remote request, depending on bits in coordinationState. Lifecycle calls
 * such as store, delete, purge and performQuery are forwarded when either the bit with value 4 or
 * the bit with value 8 is set. Attribute getters, setters and filter operations are forwarded only
 * when bit 4 is set. Each forwarded call takes a messenger for its opcode, encodes the arguments
 * in parameter order, sends the request, decodes any result from the reply and frees the
 * messenger. encodeState and decodeState move the whole field set in one fixed order, and
 * getExportDescriptors lists which methods are exported with their parameter types.
 */
package com.solvino.coordinator.queryMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.DisplayStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

import java.util.Iterator;

/**
 * Coordinated variant of AttributeFilter: depending on the coordination state bits,
 * calls are sent as remote requests through a ClientMessenger instead of running locally.
 */
public class AttributeFilterX extends AttributeFilter
  {
  
  /**
   * Returns true for every instance, whatever the bits in coordinationState.
   */
  public boolean isCoordinated()
    {
    return true;
    }
  
  /**
   * Copies each persistent field from source by plain assignment, so reference fields end up
   * shared with source rather than duplicated. coordinationState and localId are not copied. A
   * source that is not an AttributeFilterX fails the cast with a ClassCastException.
   */
  public void copyFrom(CoordinatedObject source)
    {
    name = ((AttributeFilterX)source).name;
    description = ((AttributeFilterX)source).description;
    caption = ((AttributeFilterX)source).caption;
    installed = ((AttributeFilterX)source).installed;
    superelement = ((AttributeFilterX)source).superelement;
    // Assigning subelements and subfacets makes both objects hold the same IdentitySet instances,
    // so changing one set through either object shows up in the other.
    subelements = ((AttributeFilterX)source).subelements;
    primaryFacet = ((AttributeFilterX)source).primaryFacet;
    subfacets = ((AttributeFilterX)source).subfacets;
    scopeClass = ((AttributeFilterX)source).scopeClass;
    this.source = ((AttributeFilterX)source).source;
    replicationDepth = ((AttributeFilterX)source).replicationDepth;
    leftOperand = ((AttributeFilterX)source).leftOperand;
    rightOperand = ((AttributeFilterX)source).rightOperand;
    comparator = ((AttributeFilterX)source).comparator;
    }
  
  /**
   * Reads fields in exactly the order encodeState writes them, with coordinationState first. A
   * field added to or reordered in either method must be changed in the other as well, or every
   * later field decodes from the wrong position.
   */
  public void decodeState(TransportInputStream inStream)
    {
    // The restored coordination bits take effect right away and decide whether later calls on this
    // object run locally or are forwarded.
    coordinationState = inStream.decodeShort();
    name = (String)inStream.decodeObject();
    description = (String)inStream.decodeObject();
    caption = (String)inStream.decodeObject();
    installed = inStream.decodeBoolean();
    superelement = (ManagedSystemElement)inStream.decodeObject();
    subelements = (IdentitySet)inStream.decodeObject();
    primaryFacet = (ManagedSystemElement)inStream.decodeObject();
    subfacets = (IdentitySet)inStream.decodeObject();
    scopeClass = (Class)inStream.decodeObject();
    source = (Filter)inStream.decodeObject();
    replicationDepth = inStream.decodeInteger();
    leftOperand = (IAccessor)inStream.decodeObject();
    rightOperand = (IAccessor)inStream.decodeObject();
    comparator = (ValueComparator)inStream.decodeObject();
    }
  
  /**
   * The encoder is picked by field kind: strings, a boolean and an integer use value encoders, and
   * superelement, primaryFacet and source use the coordinated-object encoder. The two IdentitySets
   * use the collection encoder, while the operands and comparator use the reference encoder.
   * decodeState reads every field back with a generic decodeObject.
   */
  public void encodeState(TransportOutputStream outStream)
    {
    outStream.encodeShort(coordinationState);
    outStream.encodeString(name);
    outStream.encodeString(description);
    outStream.encodeString(caption);
    outStream.encodeBoolean(installed);
    outStream.encodeCoordinatedObject(superelement);
    outStream.encodeCollection(subelements);
    outStream.encodeCoordinatedObject(primaryFacet);
    outStream.encodeCollection(subfacets);
    outStream.encodeClass(scopeClass);
    outStream.encodeCoordinatedObject(source);
    outStream.encodeInteger(replicationDepth);
    outStream.encodeReference(leftOperand);
    outStream.encodeReference(rightOperand);
    outStream.encodeReference(comparator);
    }
  
  /**
   * The mask 0xc is true when either the 4 bit or the 8 bit is set. For example, state 8 gives 8 &
   * 0xc = 8 and forwards the call, while state 1 gives 0 and runs it locally.
   */
  public void deleteMaster()
    {
    if ((coordinationState & 0xc) != 0)
      {
      // Opcode 0 carries no arguments, and the reply is ignored because the method returns
      // nothing.
      ClientMessenger messenger = getClientMessenger(0);
      messenger.sendRequest();
      messenger.free();
      return;
      }
    // Reached only when neither bit in 0xc is set, so the inherited behaviour runs on this object.
    super.deleteMaster();
    }
  
  public void disableResourceCommits()
    {
    if ((coordinationState & 0xc) != 0)
      {
      ClientMessenger messenger = getClientMessenger(1);
      messenger.sendRequest();
      messenger.free();
      return;
      }
    super.disableResourceCommits();
    }
  
  /**
   * The query text is encoded before the view filter, in the order the receiving side reads them
   * for opcode 2.
   */
  public Sequence performQuery(String queryText, Filter viewFilter)
    {
    if ((coordinationState & 0xc) != 0)
      {
      ClientMessenger messenger = getClientMessenger(2);
      messenger.encodeString(queryText);
      messenger.encodeCoordinatedObject(viewFilter);
      // The reply holds one object, which is cast to Sequence. Any other type in the reply ends in
      // a ClassCastException here.
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();
      return (Sequence)result;
      }
    return super.performQuery(queryText, viewFilter);
    }
  
  public void purgeMaster()
    {
    if ((coordinationState & 0xc) != 0)
      {
      ClientMessenger messenger = getClientMessenger(3);
      messenger.sendRequest();
      messenger.free();
      return;
      }
    super.purgeMaster();
    }
  
  /**
   * The boolean outcome comes from the reply with decodeBoolean, so the remote result is passed
   * straight back to the caller.
   */
  public boolean storeMaster()
    {
    if ((coordinationState & 0xc) != 0)
      {
      ClientMessenger messenger = getClientMessenger(4);
      boolean result = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return result;
      }
    return super.storeMaster();
    }
  
  public boolean storeMaster(DatabaseConnection database)
    {
    if ((coordinationState & 0xc) != 0)
      {
      // Opcode 5 differs from the no-argument storeMaster (opcode 4) only in carrying the database
      // as a coordinated object.
      ClientMessenger messenger = getClientMessenger(5);
      messenger.encodeCoordinatedObject(database);
      boolean result = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return result;
      }
    return super.storeMaster(database);
    }
  
  /**
   * Tests only bit 4. With state 8, the name is read locally here even though storeMaster would be
   * forwarded.
   */
  public String privateGetName()
    {
    if ((coordinationState & 4) != 0)
      {
      ClientMessenger messenger = getClientMessenger(6);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();
      return (String)result;
      }
    return name;
    }
  
  /**
   * When not forwarding, a persisted object (localId not 0) records the change in its transaction.
   * An object with localId 0 just gets the field assigned, with no transaction involved.
   */
  public void setName(String name)
    {
    if ((coordinationState & 4) != 0)
      {
      ClientMessenger messenger = getClientMessenger(7);
      messenger.encodeString(name);
      messenger.sendRequest();
      messenger.free();
      return;
      }
    if (localId != 0)
      {
      AbstractTransaction transaction = getTransaction();
      // update receives the field name, the new value and an event name, and runs before the field
      // is assigned, so at that moment the object still holds the old value.
      transaction.update(this, "name", name, "objectUpdated");
      this.name = name;
      // commitStatement runs only after the field holds the new value, which closes the change
      // started by update.
      transaction.commitStatement();
      }
    else this.name = name;
    }
  
  public String getCaption()
    {
    if ((coordinationState & 4) != 0)
      {
      ClientMessenger messenger = getClientMessenger(8);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();
      return (String)result;
      }
    return caption;
    }
  
  public String getDescription()
    {
    if ((coordinationState & 4) != 0)
      {
      ClientMessenger messenger = getClientMessenger(9);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();
      return (String)result;
      }
    return description;
    }
  
  /**
   * The logical facet has no field copy here, so the local path relies on the inherited
   * computation.
   */
  public ManagedSystemElement getLogicalFacet()
    {
    if ((coordinationState & 4) != 0)
      {
      ClientMessenger messenger = getClientMessenger(10);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();
      return (ManagedSystemElement)result;
      }
    return super.getLogicalFacet();
    }
  
  public ManagedSystemElement getPhysicalFacet()
    {
    if ((coordinationState & 4) != 0)
      {
      ClientMessenger messenger = getClientMessenger(11);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();
      return (ManagedSystemElement)result;
      }
    return super.getPhysicalFacet();
    }
  
  public ManagedSystemElement getPrimaryFacet()
    {
    if ((coordinationState & 4) != 0)
      {
      ClientMessenger messenger = getClientMessenger(12);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();
      return (ManagedSystemElement)result;
      }
    return primaryFacet;
    }
  
  public String getStatusDescription()
    {
    if ((coordinationState & 4) != 0)
      {
      ClientMessenger messenger = getClientMessenger(13);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();
      return (String)result;
      }
    return super.getStatusDescription();
    }
  
  public IdentitySet getSubelements()
    {
    if ((coordinationState & 4) != 0)
      {
      ClientMessenger messenger = getClientMessenger(14);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();
      return (IdentitySet)result;
      }
    return super.getSubelements();
    }
  
  public Sequence getSubelements(Class theClass)
    {
    if ((coordinationState & 4) != 0)
      {
      ClientMessenger messenger = getClientMessenger(15);
      messenger.encodeClass(theClass);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();
      return (Sequence)result;
      }
    return super.getSubelements(theClass);
    }
  
  public IdentitySet getSubfacets()
    {
    if ((coordinationState & 4) != 0)
      {
      ClientMessenger messenger = getClientMessenger(16);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();
      return (IdentitySet)result;
      }
    return super.getSubfacets();
    }
  
  public ManagedSystemElement getSuperelement()
    {
    if ((coordinationState & 4) != 0)
      {
      ClientMessenger messenger = getClientMessenger(17);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();
      return (ManagedSystemElement)result;
      }
    return superelement;
    }
  
  public boolean isInstalled()
    {
    if ((coordinationState & 4) != 0)
      {
      ClientMessenger messenger = getClientMessenger(18);
      boolean result = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return result;
      }
    return installed;
    }
  
  public TransactionEvent refreshMaster()
    {
    if ((coordinationState & 4) != 0)
      {
      ClientMessenger messenger = getClientMessenger(19);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();
      return (TransactionEvent)result;
      }
    return super.refreshMaster();
    }
  
  public boolean representsSameThingAs(ManagedSystemElement subject)
    {
    if ((coordinationState & 4) != 0)
      {
      ClientMessenger messenger = getClientMessenger(20);
      messenger.encodeCoordinatedObject(subject);
      boolean result = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return result;
      }
    return super.representsSameThingAs(subject);
    }
  
  public void setCaption(String caption)
    {
    if ((coordinationState & 4) != 0)
      {
      ClientMessenger messenger = getClientMessenger(21);
      messenger.encodeString(caption);
      messenger.sendRequest();
      messenger.free();
      return;
      }
    if (localId != 0)
      {
      AbstractTransaction transaction = getTransaction();
      transaction.update(this, "caption", caption, "objectUpdated");
      this.caption = caption;
      transaction.commitStatement();
      }
    else this.caption = caption;
    }
  
  public void setDescription(String description)
    {
    if ((coordinationState & 4) != 0)
      {
      ClientMessenger messenger = getClientMessenger(22);
      messenger.encodeString(description);
      messenger.sendRequest();
      messenger.free();
      return;
      }
    if (localId != 0)
      {
      AbstractTransaction transaction = getTransaction();
      transaction.update(this, "description", description, "objectUpdated");
      this.description = description;
      transaction.commitStatement();
      }
    else this.description = description;
    }
  
  public void setInstalled(boolean installed)
    {
    if ((coordinationState & 4) != 0)
      {
      ClientMessenger messenger = getClientMessenger(23);
      messenger.encodeBoolean(installed);
      messenger.sendRequest();
      messenger.free();
      return;
      }
    if (localId != 0)
      {
      AbstractTransaction transaction = getTransaction();
      // The primitive is wrapped in a Boolean because update is passed an object value, in the
      // same way setReplicationDepth wraps its int in an Integer.
      transaction.update(this, "installed", new Boolean(installed), "objectUpdated");
      this.installed = installed;
      transaction.commitStatement();
      }
    else this.installed = installed;
    }
  
  /**
   * The local path hands the field name and new parent to updateParentField instead of using the
   * update and commitStatement pattern that the plain setters use.
   */
  public void setPrimaryFacet(ManagedSystemElement parent)
    {
    if ((coordinationState & 4) != 0)
      {
      ClientMessenger messenger = getClientMessenger(24);
      messenger.encodeCoordinatedObject(parent);
      messenger.sendRequest();
      messenger.free();
      return;
      }
    updateParentField("primaryFacet", parent);
    }
  
  public void setSuperelement(ManagedSystemElement parent)
    {
    if ((coordinationState & 4) != 0)
      {
      ClientMessenger messenger = getClientMessenger(25);
      messenger.encodeCoordinatedObject(parent);
      messenger.sendRequest();
      messenger.free();
      return;
      }
    updateParentField("superelement", parent);
    }
  
  /**
   * The subject is encoded as a reference rather than a coordinated object, because it can be any
   * Object. This request uses opcode 37.
   */
  public boolean accepts(Object subject)
    {
    if ((coordinationState & 4) != 0)
      {
      ClientMessenger messenger = getClientMessenger(37);
      messenger.encodeReference(subject);
      boolean result = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return result;
      }
    return super.accepts(subject);
    }
  
  /**
   * The other filter is sent as a coordinated object, and the combined filter comes back in the
   * reply.
   */
  public Filter and(Filter other)
    {
    if ((coordinationState & 4) != 0)
      {
      ClientMessenger messenger = getClientMessenger(27);
      messenger.encodeCoordinatedObject(other);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();
      return (Filter)result;
      }
    return super.and(other);
    }
  
  /**
   * The iterator argument is encoded as a reference, and the reply is cast to Iterator.
   */
  public Iterator elementsFrom(Iterator subjects)
    {
    if ((coordinationState & 4) != 0)
      {
      ClientMessenger messenger = getClientMessenger(28);
      messenger.encodeReference(subjects);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();
      return (Iterator)result;
      }
    return super.elementsFrom(subjects);
    }
  
  public int getReplicationDepth()
    {
    if ((coordinationState & 4) != 0)
      {
      ClientMessenger messenger = getClientMessenger(29);
      // The depth is read with decodeInteger, which matches how encodeState writes
      // replicationDepth.
      int result = messenger.sendRequest().decodeInteger();
      messenger.free();
      return result;
      }
    return replicationDepth;
    }
  
  public Class getScopeClass()
    {
    if ((coordinationState & 4) != 0)
      {
      ClientMessenger messenger = getClientMessenger(30);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();
      return (Class)result;
      }
    return scopeClass;
    }
  
  public Filter getSource()
    {
    if ((coordinationState & 4) != 0)
      {
      ClientMessenger messenger = getClientMessenger(31);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();
      return (Filter)result;
      }
    return source;
    }
  
  public Iterator iterateOver(Iterator subjects)
    {
    if ((coordinationState & 4) != 0)
      {
      ClientMessenger messenger = getClientMessenger(32);
      messenger.encodeReference(subjects);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();
      return (Iterator)result;
      }
    return super.iterateOver(subjects);
    }
  
  public Filter selectFrom(Filter subjects)
    {
    if ((coordinationState & 4) != 0)
      {
      ClientMessenger messenger = getClientMessenger(33);
      messenger.encodeCoordinatedObject(subjects);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();
      return (Filter)result;
      }
    return super.selectFrom(subjects);
    }
  
  /**
   * Same pattern as the other setters: forward when bit 4 is set, otherwise go through the
   * transaction for a persisted object or assign the field directly when localId is 0.
   */
  public void setReplicationDepth(int newDepth)
    {
    if ((coordinationState & 4) != 0)
      {
      ClientMessenger messenger = getClientMessenger(34);
      messenger.encodeInteger(newDepth);
      messenger.sendRequest();
      messenger.free();
      return;
      }
    if (localId != 0)
      {
      AbstractTransaction transaction = getTransaction();
      transaction.update(this, "replicationDepth", new Integer(newDepth), "objectUpdated");
      replicationDepth = newDepth;
      transaction.commitStatement();
      }
    else replicationDepth =  newDepth;
    }
  
  public void setScopeClass(Class scopeClass)
    {
    if ((coordinationState & 4) != 0)
      {
      ClientMessenger messenger = getClientMessenger(35);
      // The Class argument uses encodeClass, the same encoder encodeState uses for scopeClass.
      messenger.encodeClass(scopeClass);
      messenger.sendRequest();
      messenger.free();
      return;
      }
    if (localId != 0)
      {
      AbstractTransaction transaction = getTransaction();
      transaction.update(this, "scopeClass", scopeClass, "objectUpdated");
      this.scopeClass = scopeClass;
      transaction.commitStatement();
      }
    else this.scopeClass = scopeClass;
    }
  
  /**
   * The translator goes out as a reference, and no reply value is read.
   */
  public void translate(IQueryTranslator translator)
    {
    if ((coordinationState & 4) != 0)
      {
      ClientMessenger messenger = getClientMessenger(38);
      messenger.encodeReference(translator);
      messenger.sendRequest();
      messenger.free();
      return;
      }
    super.translate(translator);
    }
  
  public ValueComparator getComparator()
    {
    if ((coordinationState & 4) != 0)
      {
      ClientMessenger messenger = getClientMessenger(39);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();
      return (ValueComparator)result;
      }
    return comparator;
    }
  
  public String getComparison()
    {
    if ((coordinationState & 4) != 0)
      {
      ClientMessenger messenger = getClientMessenger(40);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();
      return (String)result;
      }
    return super.getComparison();
    }
  
  public IAccessor getLeftOperand()
    {
    if ((coordinationState & 4) != 0)
      {
      ClientMessenger messenger = getClientMessenger(41);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();
      return (IAccessor)result;
      }
    return leftOperand;
    }
  
  public IAccessor getRightOperand()
    {
    if ((coordinationState & 4) != 0)
      {
      ClientMessenger messenger = getClientMessenger(42);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();
      return (IAccessor)result;
      }
    return rightOperand;
    }
  
  public boolean printState(DisplayStream stream)
    {
    if ((coordinationState & 4) != 0)
      {
      ClientMessenger messenger = getClientMessenger(43);
      messenger.encodeReference(stream);
      // The boolean result comes from the reply, so what printState returns depends on the
      // receiving side when bit 4 is set.
      boolean result = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return result;
      }
    return super.printState(stream);
    }
  
  public void setComparator(ValueComparator newComparator)
    {
    if ((coordinationState & 4) != 0)
      {
      ClientMessenger messenger = getClientMessenger(44);
      messenger.encodeReference(newComparator);
      messenger.sendRequest();
      messenger.free();
      return;
      }
    if (localId != 0)
      {
      AbstractTransaction transaction = getTransaction();
      transaction.update(this, "comparator", newComparator, "objectUpdated");
      this.comparator = newComparator;
      transaction.commitStatement();
      }
    else this.comparator = newComparator;
    }
  
  /**
   * The local path hands the comparison text to the inherited setComparison instead of assigning a
   * field here.
   */
  public void setComparison(String comparisonSpec)
    {
    if ((coordinationState & 4) != 0)
      {
      ClientMessenger messenger = getClientMessenger(45);
      messenger.encodeString(comparisonSpec);
      messenger.sendRequest();
      messenger.free();
      return;
      }
    super.setComparison(comparisonSpec);
    }
  
  public void setLeftOperand(IAccessor newOperand)
    {
    if ((coordinationState & 4) != 0)
      {
      ClientMessenger messenger = getClientMessenger(46);
      messenger.encodeReference(newOperand);
      messenger.sendRequest();
      messenger.free();
      return;
      }
    if (localId != 0)
      {
      AbstractTransaction transaction = getTransaction();
      transaction.update(this, "leftOperand", newOperand, "objectUpdated");
      this.leftOperand = newOperand;
      transaction.commitStatement();
      }
    else this.leftOperand = newOperand;
    }
  
  public void setRightOperand(IAccessor newOperand)
    {
    if ((coordinationState & 4) != 0)
      {
      ClientMessenger messenger = getClientMessenger(47);
      messenger.encodeReference(newOperand);
      messenger.sendRequest();
      messenger.free();
      return;
      }
    if (localId != 0)
      {
      AbstractTransaction transaction = getTransaction();
      transaction.update(this, "rightOperand", newOperand, "objectUpdated");
      this.rightOperand = newOperand;
      transaction.commitStatement();
      }
    else this.rightOperand = newOperand;
    }
  
  // Pairs of (method name, parameter type descriptor); methods without parameters leave the second slot null.
  public static String[] getExportDescriptors()
    {
    // Eleven exported methods take two slots each, so the array holds 22 entries: the name at
    // index 2k and its parameter descriptor at 2k+1. For example, printState sits at 12 and its
    // DisplayStream descriptor at 13.
    String[] result = new String[22];
    // Descriptors use the JVM type-descriptor form, L followed by the slash-separated class name
    // and a semicolon.
    result[0] = "accepts";
    result[1] = "Ljava/lang/Object;";
    result[2] = "translate";
    result[3] = "Lcom/solvino/coordinator/queryMgr/IQueryTranslator;";
    result[4] = "getComparator";
    // getComparison takes slot 6 right after getComparator at 4, leaving slot 5 null.
    result[6] = "getComparison";
    result[8] = "getLeftOperand";
    result[10] = "getRightOperand";
    result[12] = "printState";
    result[13] = "Lcom/solvino/coordinator/utilities/DisplayStream;";
    result[14] = "setComparator";
    result[15] = "Lcom/solvino/coordinator/queryMgr/ValueComparator;";
    // setComparison's descriptor names String because its single parameter is the comparison text.
    result[16] = "setComparison";
    result[17] = "Ljava/lang/String;";
    result[18] = "setLeftOperand";
    result[19] = "Lcom/solvino/coordinator/queryMgr/IAccessor;";
    result[20] = "setRightOperand";
    result[21] = "Lcom/solvino/coordinator/queryMgr/IAccessor;";
    // The array is built anew on each call, so a caller can change it without affecting later
    // calls.
    return result;
    }
  
  }
