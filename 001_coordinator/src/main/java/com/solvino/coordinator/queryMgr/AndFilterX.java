/*
 * Makes an AndFilter act as a proxy: depending on bits of coordinationState, each overridden call
 * is sent to a remote counterpart through a ClientMessenger instead of running locally. Every
 * remote path follows the same order: take a messenger for a numeric method index, encode the
 * arguments in parameter order, call sendRequest, decode any result from the returned stream, then
 * free the messenger. The master and query methods forward when bit 4 or bit 8 is set. The
 * accessors, setters and filter operations forward only on bit 4. encodeState, decodeState and
 * copyFrom move the same set of fields, and the first two must agree on field order.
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
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

import java.util.Iterator;
import java.util.Vector;

/**
 * This is the proxy class for the AndFilter class.
 * @see AndFilter
 */
public class AndFilterX extends AndFilter {

  /**
   * @see AndFilter#deleteMaster
   */
  public void deleteMaster() {
    // The mask 0xc tests bits 4 and 8 together, so either bit forwards this call. For example, a
    // state of 8 forwards deleteMaster, while the accessors below test only bit 4 and would run
    // locally for that same state.
    if ((coordinationState & 0xc) != 0) {
      // Index 0 names the remote method, no arguments are encoded and the reply is ignored. free
      // is called after sendRequest returns, so the messenger is released only once the request
      // has been answered.
      ClientMessenger messenger = getClientMessenger(0);
      messenger.sendRequest();
      messenger.free();
      return;
    }
    super.deleteMaster();
  }

  /**
   * @see AndFilter#disableResourceCommits
   */
  public void disableResourceCommits() {
    // The routing is the same as deleteMaster, using index 1 and no arguments; when neither bit is
    // set, the local superclass implementation runs.
    if ((coordinationState & 0xc) != 0) {
      ClientMessenger messenger = getClientMessenger(1);
      messenger.sendRequest();
      messenger.free();
      return;
    }
    super.disableResourceCommits();
  }

  /**
   * @see AndFilter#performQuery
   */
  public Sequence performQuery(String query, Filter filter) {
    // Either routing bit sends the query remotely, and the local fallback passes both arguments
    // unchanged to the superclass.
    if ((coordinationState & 0xc) != 0) {
      ClientMessenger messenger = getClientMessenger(2);
      // The arguments are written in parameter order: query as a string, then filter through
      // encodeCoordinatedObject rather than as a plain value.
      messenger.encodeString(query);
      messenger.encodeCoordinatedObject(filter);
      // sendRequest returns the reply stream, which is decoded as a generic object and cast to
      // Sequence; the value is held in retVal so the messenger can be freed before returning.
      Sequence retVal = (Sequence)messenger.sendRequest().decodeObject();
      messenger.free();
      return retVal;
    }
    return super.performQuery(query, filter);
  }

  /**
   * @see AndFilter#purgeMaster
   */
  public void purgeMaster() {
    if ((coordinationState & 0xc) != 0) {
      ClientMessenger messenger = getClientMessenger(3);
      messenger.sendRequest();
      messenger.free();
      return;
    }
    super.purgeMaster();
  }

  /**
   * @see AndFilter#storeMaster
   */
  public boolean storeMaster() {
    if ((coordinationState & 0xc) != 0) {
      ClientMessenger messenger = getClientMessenger(4);
      // The boolean reply is read with decodeBoolean directly, so no cast or unboxing is involved.
      boolean retVal = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return retVal;
    }
    return super.storeMaster();
  }

  /**
   * @see AndFilter#storeMaster
   */
  public boolean storeMaster(DatabaseConnection connection) {
    if ((coordinationState & 0xc) != 0) {
      // Index 5 distinguishes this overload from the no-argument storeMaster at index 4, and the
      // connection is sent as a coordinated object.
      ClientMessenger messenger = getClientMessenger(5);
      messenger.encodeCoordinatedObject(connection);
      boolean retVal = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return retVal;
    }
    return super.storeMaster(connection);
  }

  /**
   * @see AndFilter#privateGetName
   */
  public String privateGetName() {
    // Only bit 4 is tested here. A state with only bit 8 set therefore returns the local name
    // field, even though the master methods above would forward for that state.
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(6);
      String retVal = (String)messenger.sendRequest().decodeObject();
      messenger.free();
      return retVal;
    }
    // The local path reads the field directly instead of calling the superclass method.
    return name;
  }

  /**
   * @see AndFilter#setName
   */
  public void setName(String name) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(7);
      messenger.encodeString(name);
      messenger.sendRequest();
      messenger.free();
      return;
    }
    // A nonzero localId takes the transactional path. The change is given to the transaction as
    // field name, new value and the "objectUpdated" tag, the field is then assigned, and
    // commitStatement runs last. When localId is 0, the field is simply assigned with no
    // transaction.
    if (localId != 0) {
      AbstractTransaction transaction = getTransaction();
      transaction.update(this, "name", name, "objectUpdated");
      this.name = name;
      transaction.commitStatement();
    }
    else {
      this.name = name;
    }
  }

  /**
   * @see AndFilter#getCaption
   */
  public String getCaption() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(8);
      String retVal = (String)messenger.sendRequest().decodeObject();
      messenger.free();
      return retVal;
    }
    // Like name, the local caption comes straight from the field; getLogicalFacet and
    // getPhysicalFacet below use the superclass instead.
    return caption;
  }

  /**
   * @see AndFilter#getDescription
   */
  public String getDescription() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(9);
      String retVal = (String)messenger.sendRequest().decodeObject();
      messenger.free();
      return retVal;
    }
    return description;
  }

  /**
   * @see AndFilter#getLogicalFacet
   */
  public ManagedSystemElement getLogicalFacet() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(10);
      ManagedSystemElement retVal = (ManagedSystemElement)messenger.sendRequest().decodeObject();
      messenger.free();
      return retVal;
    }
    // The local path defers to AndFilter, unlike getPrimaryFacet, which returns its field
    // directly.
    return super.getLogicalFacet();
  }

  /**
   * @see AndFilter#getPhysicalFacet
   */
  public ManagedSystemElement getPhysicalFacet() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(11);
      ManagedSystemElement retVal = (ManagedSystemElement)messenger.sendRequest().decodeObject();
      messenger.free();
      return retVal;
    }
    return super.getPhysicalFacet();
  }

  /**
   * @see AndFilter#getPrimaryFacet
   */
  public ManagedSystemElement getPrimaryFacet() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(12);
      ManagedSystemElement retVal = (ManagedSystemElement)messenger.sendRequest().decodeObject();
      messenger.free();
      return retVal;
    }
    return primaryFacet;
  }

  /**
   * @see AndFilter#getStatusDescription
   */
  public String getStatusDescription() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(13);
      String retVal = (String)messenger.sendRequest().decodeObject();
      messenger.free();
      return retVal;
    }
    return super.getStatusDescription();
  }

  /**
   * @see AndFilter#getSubelements
   */
  public IdentitySet getSubelements() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(14);
      // The remote reply is cast to IdentitySet, the same type decodeState uses for subelements.
      IdentitySet retVal = (IdentitySet)messenger.sendRequest().decodeObject();
      messenger.free();
      return retVal;
    }
    return super.getSubelements();
  }

  /**
   * @see AndFilter#getSubelements
   */
  public Sequence getSubelements(Class elementClass) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(15);
      // The Class argument goes through encodeClass rather than encodeCoordinatedObject, so the
      // remote side receives a class rather than an object.
      messenger.encodeClass(elementClass);
      Sequence retVal = (Sequence)messenger.sendRequest().decodeObject();
      messenger.free();
      return retVal;
    }
    return super.getSubelements(elementClass);
  }

  /**
   * @see AndFilter#getSubfacets
   */
  public IdentitySet getSubfacets() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(16);
      IdentitySet retVal = (IdentitySet)messenger.sendRequest().decodeObject();
      messenger.free();
      return retVal;
    }
    return super.getSubfacets();
  }

  /**
   * @see AndFilter#getSuperelement
   */
  public ManagedSystemElement getSuperelement() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(17);
      ManagedSystemElement retVal = (ManagedSystemElement)messenger.sendRequest().decodeObject();
      messenger.free();
      return retVal;
    }
    return superelement;
  }

  /**
   * @see AndFilter#isInstalled
   */
  public boolean isInstalled() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(18);
      boolean retVal = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return retVal;
    }
    return installed;
  }

  /**
   * @see AndFilter#refreshMaster
   */
  public TransactionEvent refreshMaster() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(19);
      // The forwarded refresh returns the TransactionEvent decoded from the reply; locally the
      // superclass produces it.
      TransactionEvent retVal = (TransactionEvent)messenger.sendRequest().decodeObject();
      messenger.free();
      return retVal;
    }
    return super.refreshMaster();
  }

  /**
   * @see AndFilter#representsSameThingAs
   */
  public boolean representsSameThingAs(ManagedSystemElement element) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(20);
      // The element is encoded as a coordinated object, so the comparison runs on the remote side
      // against what the messenger transmits.
      messenger.encodeCoordinatedObject(element);
      boolean retVal = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return retVal;
    }
    return super.representsSameThingAs(element);
  }

  /**
   * @see AndFilter#setCaption
   */
  public void setCaption(String caption) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(21);
      messenger.encodeString(caption);
      messenger.sendRequest();
      messenger.free();
      return;
    }
    // The setter uses the same localId test and transaction sequence as setName, with "caption" as
    // the field name.
    if (localId != 0) {
      AbstractTransaction transaction = getTransaction();
      transaction.update(this, "caption", caption, "objectUpdated");
      this.caption = caption;
      transaction.commitStatement();
    }
    else {
      this.caption = caption;
    }
  }

  /**
   * @see AndFilter#setDescription
   */
  public void setDescription(String description) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(22);
      messenger.encodeString(description);
      messenger.sendRequest();
      messenger.free();
      return;
    }
    if (localId != 0) {
      AbstractTransaction transaction = getTransaction();
      transaction.update(this, "description", description, "objectUpdated");
      this.description = description;
      transaction.commitStatement();
    }
    else {
      this.description = description;
    }
  }

  /**
   * @see AndFilter#setInstalled
   */
  public void setInstalled(boolean installed) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(23);
      messenger.encodeBoolean(installed);
      messenger.sendRequest();
      messenger.free();
      return;
    }
    if (localId != 0) {
      AbstractTransaction transaction = getTransaction();
      // The primitive is boxed with new Boolean because update takes the value as an object.
      transaction.update(this, "installed", new Boolean(installed), "objectUpdated");
      this.installed = installed;
      transaction.commitStatement();
    }
    else {
      this.installed = installed;
    }
  }

  /**
   * @see AndFilter#setPrimaryFacet
   */
  public void setPrimaryFacet(ManagedSystemElement element) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(24);
      messenger.encodeCoordinatedObject(element);
      messenger.sendRequest();
      messenger.free();
      return;
    }
    // Parent links are not assigned here; the field name and element are handed to
    // updateParentField, which performs the local change.
    updateParentField("primaryFacet", element);
  }

  /**
   * @see AndFilter#setSuperelement
   */
  public void setSuperelement(ManagedSystemElement element) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(25);
      messenger.encodeCoordinatedObject(element);
      messenger.sendRequest();
      messenger.free();
      return;
    }
    // This mirrors setPrimaryFacet, with "superelement" as the field name and index 25 for the
    // remote call.
    updateParentField("superelement", element);
  }

  /**
   * @see AndFilter#accepts
   */
  public boolean accepts(Object candidate) {
    // Method indices skip numbers: 26, 27 and 36 are unused in this class, and accepts, and and
    // translate take 37 to 39. Each remote method is bound to its index, so renumbering one breaks
    // the pairing. The candidate is sent with encodeReference because it can be any object, not
    // only a coordinated one.
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(37);
      messenger.encodeReference(candidate);
      boolean retVal = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return retVal;
    }
    return super.accepts(candidate);
  }

  /**
   * @see AndFilter#and
   */
  public Filter and(Filter filter) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(38);
      messenger.encodeCoordinatedObject(filter);
      // The combined filter built remotely comes back as a decoded object cast to Filter.
      Filter retVal = (Filter)messenger.sendRequest().decodeObject();
      messenger.free();
      return retVal;
    }
    return super.and(filter);
  }

  /**
   * @see AndFilter#elementsFrom
   */
  public Iterator elementsFrom(Iterator iterator) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(28);
      // The iterator goes through encodeReference, because an Iterator is not sent as a
      // coordinated object or a collection.
      messenger.encodeReference(iterator);
      Iterator retVal = (Iterator)messenger.sendRequest().decodeObject();
      messenger.free();
      return retVal;
    }
    return super.elementsFrom(iterator);
  }

  /**
   * @see AndFilter#getReplicationDepth
   */
  public int getReplicationDepth() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(29);
      // decodeInteger reads the primitive reply, matching encodeInteger used by
      // setReplicationDepth.
      int retVal = messenger.sendRequest().decodeInteger();
      messenger.free();
      return retVal;
    }
    return replicationDepth;
  }

  /**
   * @see AndFilter#getScopeClass
   */
  public Class getScopeClass() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(30);
      Class retVal = (Class)messenger.sendRequest().decodeObject();
      messenger.free();
      return retVal;
    }
    return scopeClass;
  }

  /**
   * @see AndFilter#getSource
   */
  public Filter getSource() {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(31);
      Filter retVal = (Filter)messenger.sendRequest().decodeObject();
      messenger.free();
      return retVal;
    }
    return source;
  }

  /**
   * @see AndFilter#iterateOver
   */
  public Iterator iterateOver(Iterator iterator) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(32);
      messenger.encodeReference(iterator);
      Iterator retVal = (Iterator)messenger.sendRequest().decodeObject();
      messenger.free();
      return retVal;
    }
    return super.iterateOver(iterator);
  }

  /**
   * @see AndFilter#selectFrom
   */
  public Filter selectFrom(Filter filter) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(33);
      messenger.encodeCoordinatedObject(filter);
      Filter retVal = (Filter)messenger.sendRequest().decodeObject();
      messenger.free();
      return retVal;
    }
    return super.selectFrom(filter);
  }

  /**
   * @see AndFilter#setReplicationDepth
   */
  public void setReplicationDepth(int replicationDepth) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(34);
      messenger.encodeInteger(replicationDepth);
      messenger.sendRequest();
      messenger.free();
      return;
    }
    if (localId != 0) {
      AbstractTransaction transaction = getTransaction();
      // The int is boxed with new Integer so it can be passed to update as an object, following
      // the same record, assign and commit order as the other setters.
      transaction.update(this, "replicationDepth", new Integer(replicationDepth), "objectUpdated");
      this.replicationDepth = replicationDepth;
      transaction.commitStatement();
    }
    else {
      this.replicationDepth = replicationDepth;
    }
  }

  /**
   * @see AndFilter#setScopeClass
   */
  public void setScopeClass(Class scopeClass) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(35);
      // The scope class travels through encodeClass, the same encoding used for the Class argument
      // of getSubelements.
      messenger.encodeClass(scopeClass);
      messenger.sendRequest();
      messenger.free();
      return;
    }
    if (localId != 0) {
      AbstractTransaction transaction = getTransaction();
      transaction.update(this, "scopeClass", scopeClass, "objectUpdated");
      this.scopeClass = scopeClass;
      transaction.commitStatement();
    }
    else {
      this.scopeClass = scopeClass;
    }
  }

  /**
   * @see AndFilter#translate
   */
  public void translate(IQueryTranslator translator) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(39);
      // translate has no result, so the reply to sendRequest is discarded. The translator is
      // passed by reference, like the iterators.
      messenger.encodeReference(translator);
      messenger.sendRequest();
      messenger.free();
      return;
    }
    super.translate(translator);
  }


  /**
   * @see CoordinatedObject#encodeState
   */
  public void encodeState(TransportOutputStream tos) {
    // coordinationState is written first as a short, followed by thirteen fields in a fixed order.
    // decodeState reads them back in exactly this order, so adding, removing or reordering a field
    // must be done in both methods.
    tos.encodeShort(coordinationState);
    tos.encodeString(name);
    tos.encodeString(description);
    tos.encodeString(caption);
    tos.encodeBoolean(installed);
    tos.encodeCoordinatedObject(superelement);
    // The two identity sets use encodeCollection and components uses encodeVector, while
    // decodeState reads all three with decodeObject and casts them.
    tos.encodeCollection(subelements);
    tos.encodeCoordinatedObject(primaryFacet);
    tos.encodeCollection(subfacets);
    tos.encodeClass(scopeClass);
    tos.encodeCoordinatedObject(source);
    tos.encodeInteger(replicationDepth);
    tos.encodeVector(components);
  }

  /**
   * @see CoordinatedObject#decodeState
   */
  public void decodeState(TransportInputStream tis) {
    // Reading coordinationState first means the routing bits are restored from the sender, so a
    // decoded instance forwards or runs locally according to the transmitted state.
    coordinationState = tis.decodeShort();
    // Each string written with encodeString is read back through decodeObject and cast, so a null
    // string travels as a null object.
    name = (String)tis.decodeObject();
    description = (String)tis.decodeObject();
    caption = (String)tis.decodeObject();
    installed = tis.decodeBoolean();
    superelement = (ManagedSystemElement)tis.decodeObject();
    subelements = (IdentitySet)tis.decodeObject();
    primaryFacet = (ManagedSystemElement)tis.decodeObject();
    subfacets = (IdentitySet)tis.decodeObject();
    scopeClass = (Class)tis.decodeObject();
    source = (Filter)tis.decodeObject();
    replicationDepth = tis.decodeInteger();
    // components is cast to the raw Vector type, matching the encodeVector call that wrote it.
    components = (Vector)tis.decodeObject();
  }

  /**
   * @see CoordinatedObject#isCoordinated
   */
  public boolean isCoordinated() {
    // This proxy type always reports itself as coordinated, whatever the current coordinationState
    // bits are.
    return true;
  }


  /**
   * @see CoordinatedObject#copyFrom
   */
  public void copyFrom(CoordinatedObject cSrc) {
    // cSrc must be an AndFilterX, or each cast throws ClassCastException. Fields are copied by
    // reference, so the two objects then share the same subelements, subfacets and components
    // collections. coordinationState is not copied, so this instance keeps its own routing bits.
    name = ((AndFilterX)cSrc).name;
    description = ((AndFilterX)cSrc).description;
    caption = ((AndFilterX)cSrc).caption;
    installed = ((AndFilterX)cSrc).installed;
    superelement = ((AndFilterX)cSrc).superelement;
    subelements = ((AndFilterX)cSrc).subelements;
    primaryFacet = ((AndFilterX)cSrc).primaryFacet;
    subfacets = ((AndFilterX)cSrc).subfacets;
    scopeClass = ((AndFilterX)cSrc).scopeClass;
    source = ((AndFilterX)cSrc).source;
    replicationDepth = ((AndFilterX)cSrc).replicationDepth;
    components = ((AndFilterX)cSrc).components;
  }

  /**
   * Returns descriptors for exported methods
   * @return descriptors for exported methods
   */
  public static String[] getExportDescriptors() {
    // The strings come in pairs of method name and type descriptor of that method's single
    // parameter. The three pairs cover accepts, and and translate, the methods that use indices 37
    // to 39.
    return new String[] {
      "accepts", "Ljava/lang/Object;",
      "and", "Lcom/solvino/coordinator/queryMgr/Filter;",
      "translate", "Lcom/solvino/coordinator/queryMgr/IQueryTranslator;"
    };
  }
}
