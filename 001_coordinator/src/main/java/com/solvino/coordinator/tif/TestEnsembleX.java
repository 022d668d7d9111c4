/*
 * Routes each call of a TestEnsemble either to a remote peer or to the local superclass state,
 * depending on bits of coordinationState. When a routing bit is set, a method gets a
 * ClientMessenger with its own fixed index (0 to 21, each used once), encodes its arguments, sends
 * the request, decodes any reply and frees the messenger. Otherwise local setters write the field,
 * inside a transaction when localId is nonzero. encodeState and decodeState move the fields in one
 * shared order, copyFrom takes field values from another instance, and getExportDescriptors lists
 * four methods by name and parameter type.
 */
package com.solvino.coordinator.tif;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.Sequence;

// Coordinated variant of TestEnsemble: while the coordination state flags are set, each call is
// forwarded as a request through a client messenger; otherwise it is handled locally.
public class TestEnsembleX extends TestEnsemble
{
  /**
   * The mask 0xc forwards when either bit 4 or bit 8 is set, so a state of 8 forwards this call,
   * while the accessors further down, which test only bit 4, would answer locally in that state.
   */
  public void deleteMaster()
  {
    if ((coordinationState & 0xc) != 0) {
      ClientMessenger messenger = getClientMessenger(0);
      messenger.sendRequest();
      // Freeing follows sendRequest, so the messenger is released only after the request has been
      // sent.
      messenger.free();
    }
    else
      super.deleteMaster();
  }
  
  public void disableResourceCommits()
  {
    if ((coordinationState & 0xc) != 0) {
      ClientMessenger messenger = getClientMessenger(1);
      messenger.sendRequest();
      messenger.free();
    }
    else
      super.disableResourceCommits();
  }
  
  public Sequence performQuery(String aStatement, Filter aFilter)
  {
    if ((coordinationState & 0xc) != 0) {
      ClientMessenger messenger = getClientMessenger(2);
      messenger.encodeString(aStatement);
      messenger.encodeCoordinatedObject(aFilter);
      // The reply is decoded before free is called, so the result is read while the messenger is
      // still held; the cast then assumes the peer returned a Sequence or null.
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();
      return (Sequence)result;
    }
    else {
      return super.performQuery(aStatement, aFilter);
    }
  }
  
  public void purgeMaster()
  {
    if ((coordinationState & 0xc) != 0) {
      ClientMessenger messenger = getClientMessenger(3);
      messenger.sendRequest();
      messenger.free();
    }
    else
      super.purgeMaster();
  }
  
  public boolean storeMaster()
  {
    if ((coordinationState & 0xc) != 0) {
      ClientMessenger messenger = getClientMessenger(4);
      // sendRequest returns the reply stream directly, and decodeBoolean reads the single value
      // the peer writes back.
      boolean result = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return result;
    }
    else {
      return super.storeMaster();
    }
  }
  
  public boolean storeMaster(DatabaseConnection aDBConnection)
  {
    if ((coordinationState & 0xc) != 0) {
      ClientMessenger messenger = getClientMessenger(5);
      // The connection goes as a coordinated object rather than as raw fields, the same way the
      // filter is sent in performQuery.
      messenger.encodeCoordinatedObject(aDBConnection);
      boolean result = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return result;
    }
    else {
      return super.storeMaster(aDBConnection);
    }
  }
  
  public String privateGetName()
  {
    // Only bit 4 decides forwarding for the field accessors; on the local path the field is
    // returned directly, with no call to the superclass.
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(6);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();
      return (String)result;
    }
    else
      return name;
  }
  
  public void setName(String newName)
  {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(7);
      messenger.encodeString(newName);
      messenger.sendRequest();
      messenger.free();
    }
    else if (localId != 0) {
      AbstractTransaction transaction = getTransaction();
      // The update is recorded with the field name and the new value, tagged "objectUpdated",
      // before the field itself changes.
      transaction.update(this, "name", newName, "objectUpdated");
      name = newName;
      // The statement is committed only after the field holds the new value, so committing sees
      // the updated state.
      transaction.commitStatement();
    }
    else
      name = newName;
  }
  
  public String getDescription()
  {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(8);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();
      return (String)result;
    }
    else
      return description;
  }
  
  public String getTypeLabel()
  {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(9);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();
      return (String)result;
    }
    else {
      return super.getTypeLabel();
    }
  }
  
  public void setDescription(String newDesc)
  {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(10);
      messenger.encodeString(newDesc);
      messenger.sendRequest();
      messenger.free();
    }
    else if (localId != 0) {
      AbstractTransaction transaction = getTransaction();
      transaction.update(this, "description", newDesc, "objectUpdated");
      description = newDesc;
      transaction.commitStatement();
    }
    else
      description = newDesc;
  }
  
  public TestGang getGang()
  {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(11);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();
      return (TestGang)result;
    }
    else
      return gang;
  }
  
  public TestHost getHost()
  {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(12);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();
      return (TestHost)result;
    }
    else
      return host;
  }
  
  public TestWorld getWorld()
  {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(13);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();
      return (TestWorld)result;
    }
    else
      return world;
  }
  
  public void setGang(TestGang newGang)
  {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(14);
      messenger.encodeCoordinatedObject(newGang);
      messenger.sendRequest();
      messenger.free();
    }
    else
      updateParentField("gang", newGang);
  }
  
  public void setHost(TestHost newHost)
  {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(15);
      messenger.encodeCoordinatedObject(newHost);
      messenger.sendRequest();
      messenger.free();
    }
    else if (localId != 0) {
      AbstractTransaction transaction = getTransaction();
      transaction.update(this, "host", newHost, "objectUpdated");
      host = newHost;
      transaction.commitStatement();
    }
    else
      host = newHost;
  }
  
  public void setWorld(TestWorld newWorld)
  {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(16);
      messenger.encodeCoordinatedObject(newWorld);
      messenger.sendRequest();
      messenger.free();
    }
    else
      updateParentField("world", newWorld);
  }
  
  public int getCount()
  {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(17);
      // The count comes back from decodeInteger as a primitive, so no cast is needed, unlike the
      // object accessors.
      int result = messenger.sendRequest().decodeInteger();
      messenger.free();
      return result;
    }
    else
      return count;
  }
  
  public TestSite getTemplate()
  {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(18);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();
      return (TestSite)result;
    }
    else
      return template;
  }
  
  public void instantiateIn(TestController aTestController)
  {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(19);
      messenger.encodeCoordinatedObject(aTestController);
      messenger.sendRequest();
      messenger.free();
    }
    else
      super.instantiateIn(aTestController);
  }
  
  public void setCount(int newCount)
  {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(20);
      messenger.encodeInteger(newCount);
      messenger.sendRequest();
      messenger.free();
    }
    else if (localId != 0) {
      AbstractTransaction transaction = getTransaction();
      // The int is boxed because transaction.update takes an object value; the field itself is set
      // through super.setCount rather than by direct assignment.
      transaction.update(this, "count", new Integer(newCount), "objectUpdated");
      super.setCount(newCount);
      transaction.commitStatement();
    }
    else
      super.setCount(newCount);
  }
  
  public void setTemplate(TestSite newTemplate)
  {
    if ((coordinationState & 4) != 0) {
      ClientMessenger messenger = getClientMessenger(21);
      messenger.encodeCoordinatedObject(newTemplate);
      messenger.sendRequest();
      messenger.free();
    }
    else if (localId != 0) {
      AbstractTransaction transaction = getTransaction();
      transaction.update(this, "template", newTemplate, "objectUpdated");
      template = newTemplate;
      transaction.commitStatement();
    }
    else
      template = newTemplate;
  }
  
  public void encodeState(TransportOutputStream outputStream)
  {
    // The order here, a short, two strings, four coordinated objects and an integer, must match
    // decodeState exactly. For example, putting host before world in one method only would swap
    // those two references on the receiving side.
    outputStream.encodeShort(coordinationState);
    outputStream.encodeString(name);
    outputStream.encodeString(description);
    outputStream.encodeCoordinatedObject(world);
    outputStream.encodeCoordinatedObject(host);
    outputStream.encodeCoordinatedObject(gang);
    outputStream.encodeCoordinatedObject(template);
    outputStream.encodeInteger(count);
  }
  
  public void decodeState(TransportInputStream inputStream)
  {
    // Reading coordinationState first means the decoded copy uses the sender's routing bits from
    // then on.
    coordinationState = inputStream.decodeShort();
    name = (String)inputStream.decodeObject();
    description = (String)inputStream.decodeObject();
    world = (TestWorld)inputStream.decodeObject();
    host = (TestHost)inputStream.decodeObject();
    gang = (TestGang)inputStream.decodeObject();
    template = (TestSite)inputStream.decodeObject();
    count = inputStream.decodeInteger();
  }
  
  public boolean isCoordinated()
  {
    return true;
  }
  
  public void copyFrom(CoordinatedObject coordinatedObject)
  {
    // Each cast throws ClassCastException if the argument is not a TestEnsembleX.
    // coordinationState is not copied, so the receiver keeps its own routing. Object references
    // are shared, not cloned.
    name = ((TestEnsembleX)coordinatedObject).name;
    description = ((TestEnsembleX)coordinatedObject).description;
    world = (((TestEnsembleX)coordinatedObject).world);
    host = (((TestEnsembleX)coordinatedObject).host);
    gang = (((TestEnsembleX)coordinatedObject).gang);
    template = (((TestEnsembleX)coordinatedObject).template);
    count = ((TestEnsembleX)coordinatedObject).count;
  }
  
  public static String[] getExportDescriptors()
  {
    // Entries come in pairs: the method name at an even index and a JVM parameter descriptor at
    // the following odd index. "I" stands for int, and "L...;" stands for a class type. getCount
    // and getTemplate take no parameter, so slots 1 and 3 stay null.
    String[] descriptors = new String[10];
    descriptors[0] = "getCount";
    descriptors[2] = "getTemplate";
    descriptors[4] = "instantiateIn";
    descriptors[5] = "Lcom/solvino/coordinator/tif/TestController;";
    descriptors[6] = "setCount";
    descriptors[7] = "I";
    descriptors[8] = "setTemplate";
    descriptors[9] = "Lcom/solvino/coordinator/tif/TestSite;";
    return descriptors;
  }
}
