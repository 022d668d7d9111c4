/*
 * Runs each LogicalElement operation either locally or through a ClientMessenger, chosen on each
 * call from the bits of coordinationState. Operations named with Master test mask 0xc, so either
 * bit 4 or bit 8 sends them out; every other operation tests bit 4 alone. A forwarded call gets a
 * messenger for its own operation number, encodes its arguments, sends the request, decodes any
 * result from the reply, and frees the messenger. Local setters record the change in the current
 * transaction when the object has a nonzero localId. encodeState and decodeState carry the full
 * field state, and copyFrom refreshes it from another instance.
 */
package com.welralin.anyware.core;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.NamedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.systemMgr.LogicalElement;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

/**
 * Coordinated form of AnyWareLogicalElement.  Depending on the coordination
 * state bits, each call is either forwarded through a ClientMessenger or
 * handled on the local state.
 */
public class AnyWareLogicalElementX extends AnyWareLogicalElement {

  /**
   * With coordinationState 8 or 4, the masked value is nonzero and the call is forwarded as
   * operation 0; with 0, or any value lacking both bits, the inherited deleteMaster runs here.
   */
  public void deleteMaster()
  {
    if ( (coordinationState & 0xc) != 0 ) {
      ClientMessenger messenger = getClientMessenger (0);
      // Nothing is encoded and the reply is not read; the messenger is released straight after the
      // request.
      messenger.sendRequest ();
      messenger.free ();
    } else
      super.deleteMaster ();
  }

  /**
   * Routed like deleteMaster, as operation 1, with no arguments and no result.
   */
  public void disableResourceCommits()
  {
    if ( (coordinationState & 0xc) != 0 ) {
      ClientMessenger messenger = getClientMessenger (1);
      messenger.sendRequest ();
      messenger.free ();
    } else
      super.disableResourceCommits ();
  }

  /**
   * Forwarded as operation 2 when either masked bit is set; otherwise the inherited query runs
   * locally with the same arguments.
   */
  public Sequence performQuery(String query, Filter filter)
  {
    if ( (coordinationState & 0xc) != 0 ) {
      ClientMessenger messenger = getClientMessenger (2);
      // Arguments are encoded in parameter order, the query string first and then the filter as a
      // coordinated object.
      messenger.encodeString (query);
      messenger.encodeCoordinatedObject (filter);
      // The reply object is read before free is called, then cast; a reply that is not a Sequence
      // raises ClassCastException at the return.
      Object returnObject = messenger.sendRequest ().decodeObject ();
      messenger.free ();
      return (Sequence) returnObject;
    } else
      return super.performQuery (query, filter);
  }

  /**
   * Operation 3, routed by mask 0xc like the other master calls.
   */
  public void purgeMaster()
  {
    if ( (coordinationState & 0xc) != 0 ) {
      ClientMessenger messenger = getClientMessenger (3);
      messenger.sendRequest ();
      messenger.free ();
    } else
      super.purgeMaster ();
  }

  /**
   * Operation 4; the boolean comes straight from decodeBoolean on the reply, so no cast is needed.
   */
  public boolean storeMaster()
  {
    if ( (coordinationState & 0xc) != 0 ) {
      ClientMessenger messenger = getClientMessenger (4);
      boolean returnValue = messenger.sendRequest ().decodeBoolean ();
      messenger.free ();
      return returnValue;
    } else
      return super.storeMaster ();
  }

  /**
   * Operation 5 sends the connection as a coordinated object, which keeps it apart from the
   * no-argument overload on operation 4.
   */
  public boolean storeMaster(DatabaseConnection conn)
  {
    if ( (coordinationState & 0xc) != 0 ) {
      ClientMessenger messenger = getClientMessenger (5);
      messenger.encodeCoordinatedObject (conn);
      boolean returnValue = messenger.sendRequest ().decodeBoolean ();
      messenger.free ();
      return returnValue;
    } else
      return super.storeMaster (conn);
  }

  /**
   * Methods from here on test only bit 4, so a state holding bit 8 alone is handled locally; with
   * a state of 8, storeMaster is forwarded but this returns the name field.
   */
  public String privateGetName()
  {
    if ( (coordinationState & 4) != 0 ) {
      ClientMessenger messenger = getClientMessenger (6);
      Object returnObject = messenger.sendRequest ().decodeObject ();
      messenger.free ();
      return (String) returnObject;
    } else
      return name;
  }

  /**
   * On the local path, a nonzero localId sends the change through the transaction; with localId 0
   * only the field is set and no transaction is touched.
   */
  public void setName(String newName)
  {
    if ( (coordinationState & 4) != 0 ) {
      ClientMessenger messenger = getClientMessenger (7);
      messenger.encodeString (newName);
      messenger.sendRequest ();
      messenger.free ();
    } else {
      if (localId != 0) {
        AbstractTransaction tx = getTransaction ();
        // The update is recorded under the field name "name" with the tag "objectUpdated" before
        // the field changes, and commitStatement runs only after the assignment.
        tx.update(this, "name", newName, "objectUpdated");
        name = newName;
        tx.commitStatement ();
      } else {
        name = newName;
      }
    }
  }

  /**
   * Operation 8; locally the caption field is returned as is, possibly null.
   */
  public String getCaption()
  {
    if ( (coordinationState & 4) != 0 ) {
      ClientMessenger messenger = getClientMessenger (8);
      Object returnObject = messenger.sendRequest ().decodeObject ();
      messenger.free ();
      return (String) returnObject;
    } else
      return caption;
  }

  public String getDescription()
  {
    if ( (coordinationState & 4) != 0 ) {
      ClientMessenger messenger = getClientMessenger (9);
      Object returnObject = messenger.sendRequest ().decodeObject ();
      messenger.free ();
      return (String) returnObject;
    } else
      return description;
  }

  /**
   * Operation 11; the local branch defers to the inherited getPhysicalFacet rather than reading a
   * field.
   */
  public ManagedSystemElement getPhysicalFacet()
  {
    if ( (coordinationState & 4) != 0 ) {
      ClientMessenger messenger = getClientMessenger (11);
      Object returnObject = messenger.sendRequest ().decodeObject ();
      messenger.free ();
      return (ManagedSystemElement) returnObject;
    } else
      return super.getPhysicalFacet ();
  }

  /**
   * Operation 12; locally returns the primaryFacet field directly.
   */
  public ManagedSystemElement getPrimaryFacet()
  {
    if ( (coordinationState & 4) != 0 ) {
      ClientMessenger messenger = getClientMessenger (12);
      Object returnObject = messenger.sendRequest ().decodeObject ();
      messenger.free ();
      return (ManagedSystemElement) returnObject;
    } else
      return primaryFacet;
  }

  public String getStatusDescription()
  {
    if ( (coordinationState & 4) != 0 ) {
      ClientMessenger messenger = getClientMessenger (13);
      Object returnObject = messenger.sendRequest ().decodeObject ();
      messenger.free ();
      return (String) returnObject;
    } else
      return super.getStatusDescription ();
  }

  /**
   * Operation 14; the remote reply is cast to IdentitySet, while the local path uses the inherited
   * method.
   */
  public IdentitySet getSubelements()
  {
    if ( (coordinationState & 4) != 0 ) {
      ClientMessenger messenger = getClientMessenger (14);
      Object returnObject = messenger.sendRequest ().decodeObject ();
      messenger.free ();
      return (IdentitySet) returnObject;
    } else
      return super.getSubelements ();
  }

  /**
   * Operation 15 sends the class argument through encodeClass and expects a Sequence back.
   */
  public Sequence getSubelements(Class elementClass)
  {
    if ( (coordinationState & 4) != 0 ) {
      ClientMessenger messenger = getClientMessenger (15);
      messenger.encodeClass (elementClass);
      Object returnObject = messenger.sendRequest ().decodeObject ();
      messenger.free ();
      return (Sequence) returnObject;
    } else
      return super.getSubelements (elementClass);
  }

  public IdentitySet getSubfacets()
  {
    if ( (coordinationState & 4) != 0 ) {
      ClientMessenger messenger = getClientMessenger (16);
      Object returnObject = messenger.sendRequest ().decodeObject ();
      messenger.free ();
      return (IdentitySet) returnObject;
    } else
      return super.getSubfacets ();
  }

  public ManagedSystemElement getSuperelement()
  {
    if ( (coordinationState & 4) != 0 ) {
      ClientMessenger messenger = getClientMessenger (17);
      Object returnObject = messenger.sendRequest ().decodeObject ();
      messenger.free ();
      return (ManagedSystemElement) returnObject;
    } else
      return superelement;
  }

  public boolean isInstalled()
  {
    if ( (coordinationState & 4) != 0 ) {
      ClientMessenger messenger = getClientMessenger (18);
      boolean returnValue = messenger.sendRequest ().decodeBoolean ();
      messenger.free ();
      return returnValue;
    } else
      return installed;
  }

  /**
   * Operation 19 returns the TransactionEvent decoded from the reply; locally the inherited
   * refreshMaster runs.
   */
  public TransactionEvent refreshMaster()
  {
    if ( (coordinationState & 4) != 0 ) {
      ClientMessenger messenger = getClientMessenger (19);
      Object returnObject = messenger.sendRequest ().decodeObject ();
      messenger.free ();
      return (TransactionEvent) returnObject;
    } else
      return super.refreshMaster ();
  }

  /**
   * Operation 20 encodes the other element as a coordinated object and reads back a boolean
   * answer.
   */
  public boolean representsSameThingAs(ManagedSystemElement element)
  {
    if ( (coordinationState & 4) != 0 ) {
      ClientMessenger messenger = getClientMessenger (20);
      messenger.encodeCoordinatedObject (element);
      boolean returnValue = messenger.sendRequest ().decodeBoolean ();
      messenger.free ();
      return returnValue;
    } else
      return super.representsSameThingAs (element);
  }

  public void setCaption(String newCaption)
  {
    if ( (coordinationState & 4) != 0 ) {
      ClientMessenger messenger = getClientMessenger (21);
      messenger.encodeString (newCaption);
      messenger.sendRequest ();
      messenger.free ();
    } else {
      if (localId != 0) {
        AbstractTransaction tx = getTransaction ();
        tx.update(this, "caption", newCaption, "objectUpdated");
        caption = newCaption;
        tx.commitStatement ();
      } else {
        caption = newCaption;
      }
    }
  }

  public void setDescription(String newDescription)
  {
    if ( (coordinationState & 4) != 0 ) {
      ClientMessenger messenger = getClientMessenger (22);
      messenger.encodeString (newDescription);
      messenger.sendRequest ();
      messenger.free ();
    } else {
      if (localId != 0) {
        AbstractTransaction tx = getTransaction ();
        tx.update(this, "description", newDescription, "objectUpdated");
        description = newDescription;
        tx.commitStatement ();
      } else {
        description = newDescription;
      }
    }
  }

  /**
   * Operation 23; the local path follows the same localId rule as setName.
   */
  public void setInstalled(boolean newInstalled)
  {
    if ( (coordinationState & 4) != 0 ) {
      ClientMessenger messenger = getClientMessenger (23);
      messenger.encodeBoolean (newInstalled);
      messenger.sendRequest ();
      messenger.free ();
    } else {
      if (localId != 0) {
        AbstractTransaction tx = getTransaction ();
        // tx.update takes an object value, so the primitive is boxed in a new Boolean.
        tx.update(this, "installed", new Boolean (newInstalled), "objectUpdated");
        installed = newInstalled;
        tx.commitStatement ();
      } else {
        installed = newInstalled;
      }
    }
  }

  /**
   * Operation 24; locally this and setSuperelement call updateParentField with the field name,
   * without the localId check the other setters make.
   */
  public void setPrimaryFacet(ManagedSystemElement element)
  {
    if ( (coordinationState & 4) != 0 ) {
      ClientMessenger messenger = getClientMessenger (24);
      messenger.encodeCoordinatedObject (element);
      messenger.sendRequest ();
      messenger.free ();
    } else {
      updateParentField("primaryFacet", element);
    }
  }

  public void setSuperelement(ManagedSystemElement element)
  {
    if ( (coordinationState & 4) != 0 ) {
      ClientMessenger messenger = getClientMessenger (25);
      messenger.encodeCoordinatedObject (element);
      messenger.sendRequest ();
      messenger.free ();
    } else {
      updateParentField("superelement", element);
    }
  }

  /**
   * Operation 26 decodes an int with decodeInteger; locally the availability field is returned.
   */
  public int getAvailability()
  {
    if ( (coordinationState & 4) != 0 ) {
      ClientMessenger messenger = getClientMessenger (26);
      int returnValue = messenger.sendRequest ().decodeInteger ();
      messenger.free ();
      return returnValue;
    } else
      return availability;
  }

  public IdentitySet getTasks()
  {
    if ( (coordinationState & 4) != 0 ) {
      ClientMessenger messenger = getClientMessenger (27);
      Object returnObject = messenger.sendRequest ().decodeObject ();
      messenger.free ();
      return (IdentitySet) returnObject;
    } else
      return super.getTasks ();
  }

  public boolean isInUse()
  {
    if ( (coordinationState & 4) != 0 ) {
      ClientMessenger messenger = getClientMessenger (28);
      boolean returnValue = messenger.sendRequest ().decodeBoolean ();
      messenger.free ();
      return returnValue;
    } else
      return inUse;
  }

  /**
   * Operation 29 encodes the int; locally the localId rule of setName applies, with the value
   * boxed in an Integer for tx.update.
   */
  public void setAvailability(int newAvailability)
  {
    if ( (coordinationState & 4) != 0 ) {
      ClientMessenger messenger = getClientMessenger (29);
      messenger.encodeInteger (newAvailability);
      messenger.sendRequest ();
      messenger.free ();
    } else {
      if (localId != 0) {
        AbstractTransaction tx = getTransaction ();
        tx.update(this, "availability", new Integer (newAvailability), "objectUpdated");
        availability = newAvailability;
        tx.commitStatement ();
      } else {
        availability = newAvailability;
      }
    }
  }

  /**
   * Operation 30; the local path matches setInstalled.
   */
  public void setInUse(boolean newInUse)
  {
    if ( (coordinationState & 4) != 0 ) {
      ClientMessenger messenger = getClientMessenger (30);
      messenger.encodeBoolean (newInUse);
      messenger.sendRequest ();
      messenger.free ();
    } else {
      if (localId != 0) {
        AbstractTransaction tx = getTransaction ();
        tx.update(this, "inUse", new Boolean (newInUse), "objectUpdated");
        inUse = newInUse;
        tx.commitStatement ();
      } else {
        inUse = newInUse;
      }
    }
  }

  /**
   * Writes coordinationState as a short, then all eleven fields in a fixed order; decodeState
   * reads the same order, so a field that is added or moved must change in both.
   */
  public void encodeState(TransportOutputStream stream)
  {
  stream.encodeShort (coordinationState);
  stream.encodeString (name);
  stream.encodeString (description);
  stream.encodeString (caption);
  stream.encodeBoolean (installed);
  // Single element references go out as coordinated objects and sets as collections; both come
  // back through decodeObject.
  stream.encodeCoordinatedObject (superelement);
  stream.encodeCollection (subelements);
  stream.encodeCoordinatedObject (primaryFacet);
  stream.encodeCollection (subfacets);
  stream.encodeInteger (availability);
  stream.encodeBoolean (inUse);
  stream.encodeCollection (tasks);
  }

  public void decodeState(TransportInputStream stream)
  {
    // The coordination state itself is overwritten from the stream, so the routing of later calls
    // follows the decoded value.
    coordinationState = stream.decodeShort ();
    // Strings written with encodeString are read back with decodeObject and cast.
    name = (String) stream.decodeObject ();
    description = (String) stream.decodeObject ();
    caption = (String) stream.decodeObject ();
    installed = stream.decodeBoolean ();
    superelement = (ManagedSystemElement) stream.decodeObject ();
    subelements = (IdentitySet) stream.decodeObject ();
    primaryFacet = (ManagedSystemElement) stream.decodeObject ();
    subfacets = (IdentitySet) stream.decodeObject ();
    availability = stream.decodeInteger ();
    inUse = stream.decodeBoolean ();
    tasks = (IdentitySet) stream.decodeObject ();
  }

  /**
   * Always true for this class, whose calls are routed through coordinationState.
   */
  public boolean isCoordinated()
  {
    return true;
  }

  /**
   * Copies every field that encodeState writes except coordinationState, so the routing stays as
   * it was. obj must be an AnyWareLogicalElementX or the first cast throws ClassCastException.
   * Plain field assignment means the sets and element references are shared with obj, not
   * duplicated.
   */
  public void copyFrom(CoordinatedObject obj)
  {
    name = ((AnyWareLogicalElementX) obj).name;
    description = ((AnyWareLogicalElementX) obj).description;
    caption = ((AnyWareLogicalElementX) obj).caption;
    installed = ((AnyWareLogicalElementX) obj).installed;
    superelement = ((AnyWareLogicalElementX) obj).superelement;
    subelements = ((AnyWareLogicalElementX) obj).subelements;
    primaryFacet = ((AnyWareLogicalElementX) obj).primaryFacet;
    subfacets = ((AnyWareLogicalElementX) obj).subfacets;
    availability = ((AnyWareLogicalElementX) obj).availability;
    inUse = ((AnyWareLogicalElementX) obj).inUse;
    tasks = ((AnyWareLogicalElementX) obj).tasks;
  }

  /**
   * Returns a new empty array on each call, so no descriptors are listed for this class.
   */
  public static String[] getExportDescriptors()
  {
    String[] s = {
    };
    return s;
  }
}
