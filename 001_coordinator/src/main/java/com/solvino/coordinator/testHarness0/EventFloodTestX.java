/*
 * Chooses, on every call, whether to run the test's public operations here or send them to a
 * remote peer, based on the bits in coordinationState. Each forwarded call follows the same
 * sequence: get a messenger for the method's request number, encode the arguments in parameter
 * order, call sendRequest, decode any reply from the stream it returns, then free the messenger.
 * When a local setter runs on an object whose localId is nonzero, the change is recorded in the
 * transaction from getTransaction and then committed. encodeState, decodeState and copyFrom move
 * the whole inherited field set between instances, and getExportDescriptors names the exported
 * calls.
 */
package com.solvino.coordinator.testHarness0;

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
import com.solvino.coordinator.utilities.CoordinatedSemaphore;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

// Coordinated variant of EventFloodTest: when the coordination state bits are set,
// each call is forwarded as a numbered request through a ClientMessenger instead of
// running locally.
public class EventFloodTestX extends EventFloodTest
{

  /**
   * Declares no fields of its own; every field used below is inherited and initialised by the
   * superclass constructors.
   */
  public EventFloodTestX()
  {
    super();
  }

  public void deleteMaster()
  {
    // Mask 0xc tests two bits at once. With coordinationState 8, 8 & 12 = 8, so the call is
    // forwarded; with 0 it falls through to the inherited deleteMaster.
    if ((coordinationState & 0xc) != (short)0)
    {
      ClientMessenger client;
      // Request number 0 identifies this method; no two methods in this class pass the same number
      // to getClientMessenger.
      client = getClientMessenger(0);
      // The stream returned by sendRequest is ignored because deleteMaster has no result, but the
      // messenger is still freed afterwards.
      client.sendRequest();
      client.free();
    }
    else super.deleteMaster();
  }

  public void disableResourceCommits()
  {
    if ((coordinationState & 0xc) != (short)0)
    {
      ClientMessenger client;
      // Same two-bit test and no-argument pattern as deleteMaster, using request number 1.
      client = getClientMessenger(1);
      client.sendRequest();
      client.free();
    }
    else super.disableResourceCommits();
  }

  public Sequence performQuery(String queryName,Filter filter)
  {
    if ((coordinationState & 0xc) != (short)0)
    {
      ClientMessenger client;
      client = getClientMessenger(2);
      // Arguments are encoded in parameter order: the query name as a string first, then the
      // filter as a coordinated object.
      client.encodeString(queryName);
      client.encodeCoordinatedObject(filter);
      Object result;
      // sendRequest returns the reply stream, and one object is decoded from it. The cast below
      // throws ClassCastException if that object is not a Sequence; a null reply passes the cast
      // and is returned as null.
      result = client.sendRequest().decodeObject();
      // The reply is already held in result, so the messenger can be freed before returning.
      client.free();
      return (Sequence)result;
    }
    else return super.performQuery(queryName,filter);
  }

  public void purgeMaster()
  {
    if ((coordinationState & 0xc) != (short)0)
    {
      ClientMessenger client;
      client = getClientMessenger(3);
      client.sendRequest();
      client.free();
    }
    else super.purgeMaster();
  }

  public boolean storeMaster()
  {
    if ((coordinationState & 0xc) != (short)0)
    {
      ClientMessenger client;
      boolean result;
      client = getClientMessenger(4);
      // A boolean reply is read with decodeBoolean, so no cast is needed and the result can never
      // be null.
      result = client.sendRequest().decodeBoolean();
      client.free();
      return result;
    }
    else return super.storeMaster();
  }

  public boolean storeMaster(DatabaseConnection con)
  {
    if ((coordinationState & 0xc) != (short)0)
    {
      ClientMessenger client;
      // This overload uses request number 5, separate from the number 4 used by the no-argument
      // storeMaster, which keeps the two calls apart.
      client = getClientMessenger(5);
      client.encodeCoordinatedObject(con);
      boolean result;
      result = client.sendRequest().decodeBoolean();
      client.free();
      return result;
    }
    else return super.storeMaster(con);
  }

  public String privateGetName()
  {
    // Mask 4 tests a single bit. With coordinationState 8, 8 & 4 = 0, so the local name is
    // returned even though deleteMaster would forward under the same state. With 4, both methods
    // forward.
    if ((coordinationState & 4) != (short)0)
    {
      ClientMessenger client;
      Object result;
      client = getClientMessenger(6);
      result = client.sendRequest().decodeObject();
      client.free();
      return (String)result;
    }
    else return name;
  }

  /**
   * Has three paths: forward when bit 4 is set, otherwise go through a transaction when localId is
   * nonzero, otherwise assign the field with no transaction when localId is 0.
   */
  public void setName(String newName)
  {
    if ((coordinationState & 4) != (short)0)
    {
      ClientMessenger client;
      client = getClientMessenger(7);
      client.encodeString(newName);
      client.sendRequest();
      client.free();
    }
    else if (localId != 0)
    {
      AbstractTransaction tx;
      // getTransaction is called on every update; no transaction is kept between calls.
      tx = getTransaction();
      // The update is recorded under the attribute name "name" with the event label
      // "objectUpdated" before the field is assigned. commitStatement runs only after the
      // assignment, so the field changes between the two transaction calls.
      tx.update(this,"name",newName,"objectUpdated");
      name = newName;
      tx.commitStatement();
    }
    else name = newName;
  }

  public String getCaption()
  {
    // The local path reads the caption field directly instead of calling the superclass getter.
    if ((coordinationState & 4) != (short)0)
    {
      ClientMessenger client;
      Object result;
      client = getClientMessenger(8);
      result = client.sendRequest().decodeObject();
      client.free();
      return (String)result;
    }
    else return caption;
  }

  public String getDescription()
  {
    if ((coordinationState & 4) != (short)0)
    {
      ClientMessenger client;
      Object result;
      client = getClientMessenger(9);
      result = client.sendRequest().decodeObject();
      client.free();
      return (String)result;
    }
    else return description;
  }

  public ManagedSystemElement getPhysicalFacet()
  {
    // Unlike getPrimaryFacet, the local path here delegates to the superclass rather than reading
    // a field.
    if ((coordinationState & 4) != (short)0)
    {
      ClientMessenger client;
      Object result;
      client = getClientMessenger(11);
      result = client.sendRequest().decodeObject();
      client.free();
      return (ManagedSystemElement)result;
    }
    else return super.getPhysicalFacet();
  }

  public ManagedSystemElement getPrimaryFacet()
  {
    // Returns the stored primaryFacet field when not forwarded; setPrimaryFacet writes it through
    // updateParentField.
    if ((coordinationState & 4) != (short)0)
    {
      ClientMessenger client;
      Object result;
      client = getClientMessenger(12);
      result = client.sendRequest().decodeObject();
      client.free();
      return (ManagedSystemElement)result;
    }
    else return primaryFacet;
  }

  public String getStatusDescription()
  {
    if ((coordinationState & 4) != (short)0)
    {
      ClientMessenger client;
      Object result;
      client = getClientMessenger(13);
      result = client.sendRequest().decodeObject();
      client.free();
      return (String)result;
    }
    else return super.getStatusDescription();
  }

  public IdentitySet getSubelements()
  {
    if ((coordinationState & 4) != (short)0)
    {
      ClientMessenger client;
      Object result;
      client = getClientMessenger(14);
      result = client.sendRequest().decodeObject();
      client.free();
      return (IdentitySet)result;
    }
    else return super.getSubelements();
  }

  public Sequence getSubelements(Class elementClass)
  {
    if ((coordinationState & 4) != (short)0)
    {
      ClientMessenger client;
      Object result;
      client = getClientMessenger(15);
      // The Class argument is sent with encodeClass, so the peer receives the filter type for this
      // overload, which uses request 15 rather than the 14 of the no-argument version.
      client.encodeClass(elementClass);
      result = client.sendRequest().decodeObject();
      client.free();
      return (Sequence)result;
    }
    else return super.getSubelements(elementClass);
  }

  public IdentitySet getSubfacets()
  {
    if ((coordinationState & 4) != (short)0)
    {
      ClientMessenger client;
      Object result;
      client = getClientMessenger(16);
      result = client.sendRequest().decodeObject();
      client.free();
      return (IdentitySet)result;
    }
    else return super.getSubfacets();
  }

  public ManagedSystemElement getSuperelement()
  {
    if ((coordinationState & 4) != (short)0)
    {
      ClientMessenger client;
      Object result;
      client = getClientMessenger(17);
      result = client.sendRequest().decodeObject();
      client.free();
      return (ManagedSystemElement)result;
    }
    else return superelement;
  }

  public boolean isInstalled()
  {
    // Returns the installed field locally; the forwarded reply is decoded as a primitive boolean.
    if ((coordinationState & 4) != (short)0)
    {
      ClientMessenger client;
      boolean result;
      client = getClientMessenger(18);
      result = client.sendRequest().decodeBoolean();
      client.free();
      return result;
    }
    else return installed;
  }

  public TransactionEvent refreshMaster()
  {
    if ((coordinationState & 4) != (short)0)
    {
      ClientMessenger client;
      Object result;
      client = getClientMessenger(19);
      // The decoded reply is cast to TransactionEvent, and the local path takes its event from the
      // superclass.
      result = client.sendRequest().decodeObject();
      client.free();
      return (TransactionEvent)result;
    }
    else return super.refreshMaster();
  }

  public boolean representsSameThingAs(ManagedSystemElement element)
  {
    if ((coordinationState & 4) != (short)0)
    {
      ClientMessenger client;
      boolean result;
      client = getClientMessenger(20);
      // The element to compare goes through encodeCoordinatedObject because it is a coordinated
      // object rather than a primitive or string.
      client.encodeCoordinatedObject(element);
      result = client.sendRequest().decodeBoolean();
      client.free();
      return result;
    }
    else return super.representsSameThingAs(element);
  }

  public void setCaption(String newCaption)
  {
    // Follows the same three-way pattern as setName, using request 21 and the attribute name
    // "caption".
    if ((coordinationState & 4) != (short)0)
    {
      ClientMessenger client;
      client = getClientMessenger(21);
      client.encodeString(newCaption);
      client.sendRequest();
      client.free();
    }
    else if (localId != 0)
    {
      AbstractTransaction tx;
      tx = getTransaction();
      // The string "caption" names the attribute in the transaction record and is separate from
      // the Java field assigned on the next line.
      tx.update(this,"caption",newCaption,"objectUpdated");
      caption = newCaption;
      tx.commitStatement();
    }
    else caption = newCaption;
  }

  public void setDescription(String newDescription)
  {
    if ((coordinationState & 4) != (short)0)
    {
      ClientMessenger client;
      client = getClientMessenger(22);
      client.encodeString(newDescription);
      client.sendRequest();
      client.free();
    }
    else if (localId != 0)
    {
      AbstractTransaction tx;
      tx = getTransaction();
      // The attribute name and event label follow the same convention as the other setters: the
      // field name plus "objectUpdated".
      tx.update(this,"description",newDescription,"objectUpdated");
      description = newDescription;
      tx.commitStatement();
    }
    else description = newDescription;
  }

  public void setInstalled(boolean newInstalled)
  {
    if ((coordinationState & 4) != (short)0)
    {
      ClientMessenger client;
      client = getClientMessenger(23);
      // The primitive is encoded directly with encodeBoolean, so no boxing is needed on the
      // forwarded path.
      client.encodeBoolean(newInstalled);
      client.sendRequest();
      client.free();
    }
    else if (localId != 0)
    {
      AbstractTransaction tx;
      tx = getTransaction();
      // new Boolean boxes the primitive so it can be passed as the recorded value, while the field
      // itself stays a primitive boolean.
      tx.update(this,"installed",new Boolean(newInstalled),"objectUpdated");
      installed = newInstalled;
      tx.commitStatement();
    }
    else installed = newInstalled;
  }

  public void setPrimaryFacet(ManagedSystemElement element)
  {
    // Only the bit-4 test is made here. The local path hands the change to updateParentField and
    // does not check localId, unlike the plain setters.
    if ((coordinationState & 4) != (short)0)
    {
      ClientMessenger client;
      client = getClientMessenger(24);
      client.encodeCoordinatedObject(element);
      client.sendRequest();
      client.free();
    }
    else updateParentField("primaryFacet",element);
  }

  public void setSuperelement(ManagedSystemElement element)
  {
    if ((coordinationState & 4) != (short)0)
    {
      ClientMessenger client;
      client = getClientMessenger(25);
      // Same as setPrimaryFacet, except that the request number is 25 and the parent field named
      // is "superelement".
      client.encodeCoordinatedObject(element);
      client.sendRequest();
      client.free();
    }
    else updateParentField("superelement",element);
  }

  public int getAvailability()
  {
    if ((coordinationState & 4) != (short)0)
    {
      ClientMessenger client;
      int result;
      client = getClientMessenger(26);
      // An integer reply is read with decodeInteger, matching the int return type.
      result = client.sendRequest().decodeInteger();
      client.free();
      return result;
    }
    else return availability;
  }

  public IdentitySet getTasks()
  {
    if ((coordinationState & 4) != (short)0)
    {
      ClientMessenger client;
      Object result;
      client = getClientMessenger(27);
      result = client.sendRequest().decodeObject();
      client.free();
      return (IdentitySet)result;
    }
    else return super.getTasks();
  }

  public boolean isInUse()
  {
    if ((coordinationState & 4) != (short)0)
    {
      ClientMessenger client;
      boolean result;
      client = getClientMessenger(28);
      result = client.sendRequest().decodeBoolean();
      client.free();
      return result;
    }
    else return inUse;
  }

  public void setAvailability(int newAvailability)
  {
    if ((coordinationState & 4) != (short)0)
    {
      ClientMessenger client;
      client = getClientMessenger(29);
      // The new value is sent with encodeInteger, which pairs with the decodeInteger used for the
      // matching getter's reply.
      client.encodeInteger(newAvailability);
      client.sendRequest();
      client.free();
    }
    else if (localId != 0)
    {
      AbstractTransaction tx;
      tx = getTransaction();
      // new Integer boxes the value for the transaction record; the field below receives the
      // primitive.
      tx.update(this,"availability",new Integer(newAvailability),"objectUpdated");
      availability = newAvailability;
      tx.commitStatement();
    }
    else availability = newAvailability;
  }

  public void setInUse(boolean newInUse)
  {
    if ((coordinationState & 4) != (short)0)
    {
      ClientMessenger client;
      client = getClientMessenger(30);
      client.encodeBoolean(newInUse);
      client.sendRequest();
      client.free();
    }
    else if (localId != 0)
    {
      AbstractTransaction tx;
      tx = getTransaction();
      // Same transaction sequence as the other setters, recording "inUse" as the attribute name.
      tx.update(this,"inUse",new Boolean(newInUse),"objectUpdated");
      inUse = newInUse;
      tx.commitStatement();
    }
    else inUse = newInUse;
  }

  public String[] getConfigurableAttributes()
  {
    if ((coordinationState & 4) != (short)0)
    {
      ClientMessenger client;
      Object result;
      client = getClientMessenger(31);
      result = client.sendRequest().decodeObject();
      client.free();
      // The reply is cast to String[], so the peer must return an array of strings or the cast
      // throws ClassCastException.
      return (String[])result;
    }
    else return super.getConfigurableAttributes();
  }

  public PluginType getType()
  {
    // The local path returns the type field, which setType assigns.
    if ((coordinationState & 4) != (short)0)
    {
      ClientMessenger client;
      Object result;
      client = getClientMessenger(32);
      result = client.sendRequest().decodeObject();
      client.free();
      return (PluginType)result;
    }
    else return type;
  }

  public boolean isEnabled()
  {
    if ((coordinationState & 4) != (short)0)
    {
      ClientMessenger client;
      boolean result;
      client = getClientMessenger(33);
      result = client.sendRequest().decodeBoolean();
      client.free();
      return result;
    }
    else return enabled;
  }

  public String open()
  {
    if ((coordinationState & 4) != (short)0)
    {
      ClientMessenger client;
      Object result;
      client = getClientMessenger(34);
      result = client.sendRequest().decodeObject();
      client.free();
      return (String)result;
    }
    else return super.open();
  }

  public String prepare()
  {
    if ((coordinationState & 4) != (short)0)
    {
      ClientMessenger client;
      Object result;
      client = getClientMessenger(35);
      result = client.sendRequest().decodeObject();
      client.free();
      return (String)result;
    }
    else return super.prepare();
  }

  public void setActive(boolean newActive)
  {
    // setActive uses mask 0xc, whereas the other setters use 4. With state 8, setActive is
    // forwarded but setEnabled runs locally.
    if ((coordinationState & 0xc) != (short)0)
    {
      ClientMessenger client;
      client = getClientMessenger(36);
      client.encodeBoolean(newActive);
      client.sendRequest();
      client.free();
    }
    else super.setActive(newActive);
  }

  public void setEnabled(boolean newEnabled)
  {
    if ((coordinationState & 4) != (short)0)
    {
      ClientMessenger client;
      client = getClientMessenger(37);
      client.encodeBoolean(newEnabled);
      client.sendRequest();
      client.free();
    }
    else if (localId != 0)
    {
      AbstractTransaction tx;
      tx = getTransaction();
      // Same transaction sequence as the other setters, recording "enabled" as the attribute name.
      tx.update(this,"enabled",new Boolean(newEnabled),"objectUpdated");
      enabled = newEnabled;
      tx.commitStatement();
    }
    else enabled = newEnabled;
  }

  public void setType(PluginType newType)
  {
    if ((coordinationState & 4) != (short)0)
    {
      ClientMessenger client;
      client = getClientMessenger(38);
      // The PluginType is sent as a coordinated object. On the local path it is stored without
      // boxing because it is already a reference.
      client.encodeCoordinatedObject(newType);
      client.sendRequest();
      client.free();
    }
    else if (localId != 0)
    {
      AbstractTransaction tx;
      tx = getTransaction();
      tx.update(this,"type",newType,"objectUpdated");
      type = newType;
      tx.commitStatement();
    }
    else type = newType;
  }

  public String shutdown()
  {
    if ((coordinationState & 4) != (short)0)
    {
      ClientMessenger client;
      Object result;
      client = getClientMessenger(39);
      // The reply is a string. The two-bit mask is not used here, so with state 8 shutdown runs
      // the superclass version.
      result = client.sendRequest().decodeObject();
      client.free();
      return (String)result;
    }
    else return super.shutdown();
  }

  public String startup()
  {
    if ((coordinationState & 4) != (short)0)
    {
      ClientMessenger client;
      Object result;
      client = getClientMessenger(40);
      // Mirrors shutdown with request number 40; the local path uses the superclass startup.
      result = client.sendRequest().decodeObject();
      client.free();
      return (String)result;
    }
    else return super.startup();
  }

  public void doStartupAction()
  {
    // Uses the two-bit mask, so state 8 forwards this call even though startup would run locally.
    if ((coordinationState & 0xc) != (short)0)
    {
      ClientMessenger client;
      client = getClientMessenger(41);
      client.sendRequest();
      client.free();
    }
    else super.doStartupAction();
  }

  public ReportBinder getBinder()
  {
    if ((coordinationState & 0xc) != (short)0)
    {
      ClientMessenger client;
      Object result;
      client = getClientMessenger(42);
      // The binder comes back as a decoded object and is cast to ReportBinder.
      result = client.sendRequest().decodeObject();
      client.free();
      return (ReportBinder)result;
    }
    else return super.getBinder();
  }

  public CoordinatedSemaphore getSemaphore()
  {
    if ((coordinationState & 0xc) != (short)0)
    {
      ClientMessenger client;
      Object result;
      // The semaphore is decoded from the reply rather than taken from the local semaphores
      // sequence.
      client = getClientMessenger(43);
      result = client.sendRequest().decodeObject();
      client.free();
      return (CoordinatedSemaphore)result;
    }
    else return super.getSemaphore();
  }

  public void testBody()
  {
    // testBody uses mask 4, unlike the other three exported calls, which use 0xc. State 8
    // therefore runs this test body locally.
    if ((coordinationState & 4) != (short)0)
    {
      ClientMessenger client;
      client = getClientMessenger(45);
      client.sendRequest();
      client.free();
    }
    else super.testBody();
  }

  public CoordinatedSemaphore getCallback()
  {
    if ((coordinationState & 0xc) != (short)0)
    {
      ClientMessenger client;
      Object result;
      client = getClientMessenger(46);
      // getCallback and getStarter both return a CoordinatedSemaphore but use separate request
      // numbers, 46 and 47.
      result = client.sendRequest().decodeObject();
      client.free();
      return (CoordinatedSemaphore)result;
    }
    else return super.getCallback();
  }

  public CoordinatedSemaphore getStarter()
  {
    if ((coordinationState & 0xc) != (short)0)
    {
      ClientMessenger client;
      Object result;
      client = getClientMessenger(47);
      result = client.sendRequest().decodeObject();
      client.free();
      return (CoordinatedSemaphore)result;
    }
    else return super.getStarter();
  }

  public void stopTest()
  {
    // stopTest is forwarded under either bit of mask 0xc and sends no arguments.
    if ((coordinationState & 0xc) != (short)0)
    {
      ClientMessenger client;
      client = getClientMessenger(48);
      client.sendRequest();
      client.free();
    }
    else super.stopTest();
  }

  public void encodeState(TransportOutputStream stream)
  {
    // coordinationState is written first, so a decoded copy takes on the same forwarding bits as
    // the original.
    stream.encodeShort(coordinationState);
    stream.encodeString(name);
    stream.encodeString(description);
    stream.encodeString(caption);
    stream.encodeBoolean(installed);
    stream.encodeCoordinatedObject(superelement);
    // Collections are written with encodeCollection and read back in decodeState as IdentitySet or
    // Sequence through decodeObject.
    stream.encodeCollection(subelements);
    stream.encodeCoordinatedObject(primaryFacet);
    stream.encodeCollection(subfacets);
    stream.encodeInteger(availability);
    stream.encodeBoolean(inUse);
    stream.encodeCollection(tasks);
    stream.encodeBoolean(enabled);
    stream.encodeCoordinatedObject(type);
    stream.encodeString(testsDirectory);
    stream.encodeCollection(semaphores);
    stream.encodeCoordinatedObject(binder);
    // lock is written with encodeReference, but decodeState reads it back with plain decodeObject.
    stream.encodeReference(lock);
    stream.encodeBoolean(testComplete);
  }

  /**
   * Reads the fields in exactly the order encodeState writes them. Adding or moving a field
   * requires the same change in both methods, and each cast must match the type written at that
   * position.
   */
  public void decodeState(TransportInputStream stream)
  {
    coordinationState = stream.decodeShort();
    // Strings written with encodeString are read back through decodeObject and then cast to
    // String.
    name = (String)stream.decodeObject();
    description = (String)stream.decodeObject();
    caption = (String)stream.decodeObject();
    installed = stream.decodeBoolean();
    superelement = (ManagedSystemElement)stream.decodeObject();
    subelements = (IdentitySet)stream.decodeObject();
    primaryFacet = (ManagedSystemElement)stream.decodeObject();
    subfacets = (IdentitySet)stream.decodeObject();
    availability = stream.decodeInteger();
    inUse = stream.decodeBoolean();
    tasks = (IdentitySet)stream.decodeObject();
    enabled = stream.decodeBoolean();
    type = (PluginType)stream.decodeObject();
    testsDirectory = (String)stream.decodeObject();
    semaphores = (Sequence)stream.decodeObject();
    binder = (ReportBinder)stream.decodeObject();
    lock = stream.decodeObject();
    testComplete = stream.decodeBoolean();
  }

  public boolean isCoordinated()
  {
    // Always returns true for this class, whatever the current coordinationState.
    return true;
  }

  /**
   * Copies every field except coordinationState, so the target keeps its own forwarding mode.
   * source must be an EventFloodTestX or each cast throws ClassCastException. Collections and
   * objects are shared by reference, not duplicated.
   */
  public void copyFrom(CoordinatedObject source)
  {
    name = ((EventFloodTestX)source).name;
    description = ((EventFloodTestX)source).description;
    caption = ((EventFloodTestX)source).caption;
    installed = ((EventFloodTestX)source).installed;
    superelement = ((EventFloodTestX)source).superelement;
    subelements = ((EventFloodTestX)source).subelements;
    primaryFacet = ((EventFloodTestX)source).primaryFacet;
    subfacets = ((EventFloodTestX)source).subfacets;
    availability = ((EventFloodTestX)source).availability;
    inUse = ((EventFloodTestX)source).inUse;
    tasks = ((EventFloodTestX)source).tasks;
    enabled = ((EventFloodTestX)source).enabled;
    type = ((EventFloodTestX)source).type;
    testsDirectory = ((EventFloodTestX)source).testsDirectory;
    semaphores = ((EventFloodTestX)source).semaphores;
    binder = ((EventFloodTestX)source).binder;
    lock = ((EventFloodTestX)source).lock;
    testComplete = ((EventFloodTestX)source).testComplete;
  }

  public static String[] getExportDescriptors()
  {
    // The four exported method names sit at indices 0, 2, 4 and 6, and indices 1, 3, 5 and 7 stay
    // null.
    String[] descriptors = new String[8];
    descriptors[0] = "testBody";
    descriptors[2] = "getCallback";
    descriptors[4] = "getStarter";
    descriptors[6] = "stopTest";
    return descriptors;
  }

}
