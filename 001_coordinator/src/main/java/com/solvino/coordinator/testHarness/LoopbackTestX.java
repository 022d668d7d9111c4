/*
 * Gives a managed plugin element a coordinated form: each public call is either run locally
 * through the superclass or inherited fields, or forwarded as a request through a ClientMessenger,
 * chosen by bits of coordinationState. Forwarded calls share one sequence: get a messenger for a
 * numeric request code, encode the arguments in parameter order, call sendRequest, decode the
 * reply as the method's return type, then free the messenger. Local setters record the change in
 * the current transaction when localId is non-zero. encodeState and decodeState move the full
 * field set across a transport stream in one fixed order, and copyFrom copies the same fields
 * between two instances.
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

//
// Coordinated form of LoopbackTest: while the coordination state bits are set,
// each call is forwarded through a client messenger instead of running locally.
//
public class LoopbackTestX extends LoopbackTest
{
  /**
   * Forwards when bit 4 of coordinationState is set and otherwise runs the superclass version. For
   * example, a state of 4 or 12 forwards; a state of 8 or 0 runs locally, because 8 & 4 is 0.
   */
  public String startup()
  {
    try
    {
      if ((coordinationState & 4) != 0)
      {
        // The integer passed to getClientMessenger differs for every method in this class, so the
        // messenger can tell the requests apart; this request has no arguments, so nothing is
        // encoded before sendRequest.
        ClientMessenger cm = getClientMessenger(40);
        String retVal = ((String) (cm.sendRequest().decodeObject()));
        // The reply is decoded into retVal before free is called, so the value is taken from the
        // messenger while it is still held.
        cm.free();
        return retVal;
      }

      return super.startup();
    }
    catch (RuntimeException re)
    {
      throw re;
    }
    catch (Error e)
    {
      throw e;
    }
    catch (Throwable t)
    {
      // Checked throwables reach this branch and leave through rethrowUnchecked, which throws the
      // same object again, so callers see the original exception without a wrapper even though the
      // method declares none.
      throw rethrowUnchecked(t);
    }
  }

  public void purgeMaster()
  {
    try
    {
      // The mask 0xc tests bits 4 and 8 together, so this call is forwarded for a wider set of
      // states than the 4-only methods. For example, with a state of 8, startup runs locally while
      // purgeMaster is forwarded, because 8 & 0xc is 8.
      if ((coordinationState & 0xc) != 0)
      {
        ClientMessenger cm = getClientMessenger(3);
        // The reply from sendRequest is not decoded here, because the method returns void; the
        // request is still sent before the messenger is freed.
        cm.sendRequest();
        cm.free();
        return;
      }

      super.purgeMaster();
    }
    catch (RuntimeException re)
    {
      throw re;
    }
    catch (Error e)
    {
      throw e;
    }
    catch (Throwable t)
    {
      throw rethrowUnchecked(t);
    }
  }

  public boolean storeMaster()
  {
    try
    {
      if ((coordinationState & 0xc) != 0)
      {
        ClientMessenger cm = getClientMessenger(4);
        // The reply is read with decodeBoolean instead of decodeObject, so the primitive result
        // needs no cast.
        boolean retVal = cm.sendRequest().decodeBoolean();
        cm.free();
        return retVal;
      }

      return super.storeMaster();
    }
    catch (RuntimeException re)
    {
      throw re;
    }
    catch (Error e)
    {
      throw e;
    }
    catch (Throwable t)
    {
      throw rethrowUnchecked(t);
    }
  }

  public void disableResourceCommits()
  {
    try
    {
      if ((coordinationState & 0xc) != 0)
      {
        ClientMessenger cm = getClientMessenger(1);
        cm.sendRequest();
        cm.free();
        return;
      }

      super.disableResourceCommits();
    }
    catch (RuntimeException re)
    {
      throw re;
    }
    catch (Error e)
    {
      throw e;
    }
    catch (Throwable t)
    {
      throw rethrowUnchecked(t);
    }
  }

  public boolean storeMaster(DatabaseConnection connection)
  {
    try
    {
      if ((coordinationState & 0xc) != 0)
      {
        ClientMessenger cm = getClientMessenger(5);
        // The connection argument must be encoded after the messenger is obtained and before
        // sendRequest; otherwise the request goes out without it.
        cm.encodeCoordinatedObject(connection);
        boolean retVal = cm.sendRequest().decodeBoolean();
        cm.free();
        return retVal;
      }

      return super.storeMaster(connection);
    }
    catch (RuntimeException re)
    {
      throw re;
    }
    catch (Error e)
    {
      throw e;
    }
    catch (Throwable t)
    {
      throw rethrowUnchecked(t);
    }
  }

  public Sequence performQuery(String query, Filter filter)
  {
    try
    {
      if ((coordinationState & 0xc) != 0)
      {
        ClientMessenger cm = getClientMessenger(2);
        // The query string is encoded first and the filter second, in parameter order; both
        // arguments must be written before sendRequest runs.
        cm.encodeString(query);
        cm.encodeCoordinatedObject(filter);
        // decodeObject returns an Object, so the reply is cast to Sequence; a reply of another
        // type fails here with a ClassCastException.
        Sequence retVal = ((Sequence) (cm.sendRequest().decodeObject()));
        cm.free();
        return retVal;
      }

      return super.performQuery(query, filter);
    }
    catch (RuntimeException re)
    {
      throw re;
    }
    catch (Error e)
    {
      throw e;
    }
    catch (Throwable t)
    {
      throw rethrowUnchecked(t);
    }
  }

  public void deleteMaster()
  {
    try
    {
      if ((coordinationState & 0xc) != 0)
      {
        ClientMessenger cm = getClientMessenger(0);
        cm.sendRequest();
        cm.free();
        return;
      }

      super.deleteMaster();
    }
    catch (RuntimeException re)
    {
      throw re;
    }
    catch (Error e)
    {
      throw e;
    }
    catch (Throwable t)
    {
      throw rethrowUnchecked(t);
    }
  }

  public void doStartupAction()
  {
    try
    {
      // Unlike the master and query operations above, this call checks only bit 4, so a state of 8
      // alone runs it locally.
      if ((coordinationState & 4) != 0)
      {
        ClientMessenger cm = getClientMessenger(41);
        cm.sendRequest();
        cm.free();
        return;
      }

      super.doStartupAction();
    }
    catch (RuntimeException re)
    {
      throw re;
    }
    catch (Error e)
    {
      throw e;
    }
    catch (Throwable t)
    {
      throw rethrowUnchecked(t);
    }
  }

  public String open()
  {
    try
    {
      if ((coordinationState & 4) != 0)
      {
        ClientMessenger cm = getClientMessenger(34);
        String retVal = ((String) (cm.sendRequest().decodeObject()));
        cm.free();
        return retVal;
      }

      return super.open();
    }
    catch (RuntimeException re)
    {
      throw re;
    }
    catch (Error e)
    {
      throw e;
    }
    catch (Throwable t)
    {
      throw rethrowUnchecked(t);
    }
  }

  public String shutdown()
  {
    try
    {
      if ((coordinationState & 4) != 0)
      {
        ClientMessenger cm = getClientMessenger(39);
        String retVal = ((String) (cm.sendRequest().decodeObject()));
        cm.free();
        return retVal;
      }

      return super.shutdown();
    }
    catch (RuntimeException re)
    {
      throw re;
    }
    catch (Error e)
    {
      throw e;
    }
    catch (Throwable t)
    {
      throw rethrowUnchecked(t);
    }
  }

  public String prepare()
  {
    try
    {
      if ((coordinationState & 4) != 0)
      {
        ClientMessenger cm = getClientMessenger(35);
        String retVal = ((String) (cm.sendRequest().decodeObject()));
        cm.free();
        return retVal;
      }

      return super.prepare();
    }
    catch (RuntimeException re)
    {
      throw re;
    }
    catch (Error e)
    {
      throw e;
    }
    catch (Throwable t)
    {
      throw rethrowUnchecked(t);
    }
  }

  public TransactionEvent refreshMaster()
  {
    try
    {
      if ((coordinationState & 4) != 0)
      {
        ClientMessenger cm = getClientMessenger(19);
        // The reply is cast to TransactionEvent. The local path takes its result from the
        // superclass.
        TransactionEvent retVal = ((TransactionEvent) (cm.sendRequest().decodeObject()));
        cm.free();
        return retVal;
      }

      return super.refreshMaster();
    }
    catch (RuntimeException re)
    {
      throw re;
    }
    catch (Error e)
    {
      throw e;
    }
    catch (Throwable t)
    {
      throw rethrowUnchecked(t);
    }
  }

  public boolean representsSameThingAs(ManagedSystemElement element)
  {
    try
    {
      if ((coordinationState & 4) != 0)
      {
        ClientMessenger cm = getClientMessenger(20);
        // The element to compare is sent as a coordinated object. The comparison result comes back
        // as a boolean.
        cm.encodeCoordinatedObject(element);
        boolean retVal = cm.sendRequest().decodeBoolean();
        cm.free();
        return retVal;
      }

      return super.representsSameThingAs(element);
    }
    catch (RuntimeException re)
    {
      throw re;
    }
    catch (Error e)
    {
      throw e;
    }
    catch (Throwable t)
    {
      throw rethrowUnchecked(t);
    }
  }

  public void setActive(boolean active)
  {
    try
    {
      // setActive uses the 0xc mask, unlike the other setters, which test bit 4 only. Its local
      // path delegates to the superclass instead of writing a field here.
      if ((coordinationState & 0xc) != 0)
      {
        ClientMessenger cm = getClientMessenger(36);
        cm.encodeBoolean(active);
        cm.sendRequest();
        cm.free();
        return;
      }

      super.setActive(active);
    }
    catch (RuntimeException re)
    {
      throw re;
    }
    catch (Error e)
    {
      throw e;
    }
    catch (Throwable t)
    {
      throw rethrowUnchecked(t);
    }
  }

  public void setName(String name)
  {
    try
    {
      if ((coordinationState & 4) != 0)
      {
        ClientMessenger cm = getClientMessenger(7);
        // When forwarded, only the new value travels with the request; no local field or
        // transaction is touched.
        cm.encodeString(name);
        cm.sendRequest();
        cm.free();
        return;
      }

      // A non-zero localId makes the change go through the current transaction. With localId of 0
      // the field is simply assigned below.
      if (localId != 0)
      {
        AbstractTransaction tx = getTransaction();
        // The update is registered with the property name and the "objectUpdated" label while the
        // field still holds its old value. The field is assigned afterwards and the statement
        // committed last; the same three steps in the same order appear in every transactional
        // setter here.
        tx.update(this, "name", name, "objectUpdated");
        this.name = name;
        // commitStatement runs only after the field is assigned. If update or the assignment
        // throws, no commit is made.
        tx.commitStatement();
        return;
      }

      // Reached only when localId is 0, so the value is stored without any transaction call.
      this.name = name;
    }
    catch (RuntimeException re)
    {
      throw re;
    }
    catch (Error e)
    {
      throw e;
    }
    catch (Throwable t)
    {
      throw rethrowUnchecked(t);
    }
  }

  public void setDescription(String description)
  {
    try
    {
      if ((coordinationState & 4) != 0)
      {
        ClientMessenger cm = getClientMessenger(22);
        cm.encodeString(description);
        cm.sendRequest();
        cm.free();
        return;
      }

      if (localId != 0)
      {
        AbstractTransaction tx = getTransaction();
        tx.update(this, "description", description, "objectUpdated");
        this.description = description;
        tx.commitStatement();
        return;
      }

      this.description = description;
    }
    catch (RuntimeException re)
    {
      throw re;
    }
    catch (Error e)
    {
      throw e;
    }
    catch (Throwable t)
    {
      throw rethrowUnchecked(t);
    }
  }

  public void setCaption(String caption)
  {
    try
    {
      if ((coordinationState & 4) != 0)
      {
        ClientMessenger cm = getClientMessenger(21);
        cm.encodeString(caption);
        cm.sendRequest();
        cm.free();
        return;
      }

      if (localId != 0)
      {
        AbstractTransaction tx = getTransaction();
        tx.update(this, "caption", caption, "objectUpdated");
        this.caption = caption;
        tx.commitStatement();
        return;
      }

      this.caption = caption;
    }
    catch (RuntimeException re)
    {
      throw re;
    }
    catch (Error e)
    {
      throw e;
    }
    catch (Throwable t)
    {
      throw rethrowUnchecked(t);
    }
  }

  public void setInstalled(boolean installed)
  {
    try
    {
      if ((coordinationState & 4) != 0)
      {
        ClientMessenger cm = getClientMessenger(23);
        cm.encodeBoolean(installed);
        cm.sendRequest();
        cm.free();
        return;
      }

      if (localId != 0)
      {
        AbstractTransaction tx = getTransaction();
        // The primitive is boxed with Boolean.valueOf because update takes the new value as an
        // object.
        tx.update(this, "installed", Boolean.valueOf(installed), "objectUpdated");
        this.installed = installed;
        tx.commitStatement();
        return;
      }

      this.installed = installed;
    }
    catch (RuntimeException re)
    {
      throw re;
    }
    catch (Error e)
    {
      throw e;
    }
    catch (Throwable t)
    {
      throw rethrowUnchecked(t);
    }
  }

  public void setSuperelement(ManagedSystemElement element)
  {
    try
    {
      if ((coordinationState & 4) != 0)
      {
        ClientMessenger cm = getClientMessenger(25);
        cm.encodeCoordinatedObject(element);
        cm.sendRequest();
        cm.free();
        return;
      }

      // Local changes to the superelement go through updateParentField with the property name,
      // instead of the update-assign-commit sequence the scalar setters use.
      updateParentField("superelement", element);
    }
    catch (RuntimeException re)
    {
      throw re;
    }
    catch (Error e)
    {
      throw e;
    }
    catch (Throwable t)
    {
      throw rethrowUnchecked(t);
    }
  }

  public void setPrimaryFacet(ManagedSystemElement element)
  {
    try
    {
      if ((coordinationState & 4) != 0)
      {
        ClientMessenger cm = getClientMessenger(24);
        cm.encodeCoordinatedObject(element);
        cm.sendRequest();
        cm.free();
        return;
      }

      // Same local path as setSuperelement, using the "primaryFacet" property name.
      updateParentField("primaryFacet", element);
    }
    catch (RuntimeException re)
    {
      throw re;
    }
    catch (Error e)
    {
      throw e;
    }
    catch (Throwable t)
    {
      throw rethrowUnchecked(t);
    }
  }

  public void setAvailability(int availability)
  {
    try
    {
      if ((coordinationState & 4) != 0)
      {
        ClientMessenger cm = getClientMessenger(29);
        cm.encodeInteger(availability);
        cm.sendRequest();
        cm.free();
        return;
      }

      if (localId != 0)
      {
        AbstractTransaction tx = getTransaction();
        // The int is boxed with Integer.valueOf for the transaction, while the field keeps the
        // primitive value.
        tx.update(this, "availability", Integer.valueOf(availability), "objectUpdated");
        this.availability = availability;
        tx.commitStatement();
        return;
      }

      this.availability = availability;
    }
    catch (RuntimeException re)
    {
      throw re;
    }
    catch (Error e)
    {
      throw e;
    }
    catch (Throwable t)
    {
      throw rethrowUnchecked(t);
    }
  }

  public void setInUse(boolean inUse)
  {
    try
    {
      if ((coordinationState & 4) != 0)
      {
        ClientMessenger cm = getClientMessenger(30);
        cm.encodeBoolean(inUse);
        cm.sendRequest();
        cm.free();
        return;
      }

      if (localId != 0)
      {
        AbstractTransaction tx = getTransaction();
        tx.update(this, "inUse", Boolean.valueOf(inUse), "objectUpdated");
        this.inUse = inUse;
        tx.commitStatement();
        return;
      }

      this.inUse = inUse;
    }
    catch (RuntimeException re)
    {
      throw re;
    }
    catch (Error e)
    {
      throw e;
    }
    catch (Throwable t)
    {
      throw rethrowUnchecked(t);
    }
  }

  public void setType(PluginType type)
  {
    try
    {
      if ((coordinationState & 4) != 0)
      {
        ClientMessenger cm = getClientMessenger(38);
        cm.encodeCoordinatedObject(type);
        cm.sendRequest();
        cm.free();
        return;
      }

      if (localId != 0)
      {
        AbstractTransaction tx = getTransaction();
        // The PluginType object is passed as is; on the forwarded path it is sent as a coordinated
        // object.
        tx.update(this, "type", type, "objectUpdated");
        this.type = type;
        tx.commitStatement();
        return;
      }

      this.type = type;
    }
    catch (RuntimeException re)
    {
      throw re;
    }
    catch (Error e)
    {
      throw e;
    }
    catch (Throwable t)
    {
      throw rethrowUnchecked(t);
    }
  }

  public void setEnabled(boolean enabled)
  {
    try
    {
      if ((coordinationState & 4) != 0)
      {
        ClientMessenger cm = getClientMessenger(37);
        cm.encodeBoolean(enabled);
        cm.sendRequest();
        cm.free();
        return;
      }

      if (localId != 0)
      {
        AbstractTransaction tx = getTransaction();
        tx.update(this, "enabled", Boolean.valueOf(enabled), "objectUpdated");
        this.enabled = enabled;
        tx.commitStatement();
        return;
      }

      this.enabled = enabled;
    }
    catch (RuntimeException re)
    {
      throw re;
    }
    catch (Error e)
    {
      throw e;
    }
    catch (Throwable t)
    {
      throw rethrowUnchecked(t);
    }
  }

  public Object getValue(Object key)
  {
    try
    {
      if ((coordinationState & 4) != 0)
      {
        ClientMessenger cm = getClientMessenger(42);
        // The key is sent with encodeReference rather than encodeCoordinatedObject, since it can
        // be any Object. getValue is also one of the two names listed by getExportDescriptors.
        cm.encodeReference(key);
        Object retVal = cm.sendRequest().decodeObject();
        cm.free();
        return retVal;
      }

      return super.getValue(key);
    }
    catch (RuntimeException re)
    {
      throw re;
    }
    catch (Error e)
    {
      throw e;
    }
    catch (Throwable t)
    {
      throw rethrowUnchecked(t);
    }
  }

  public String privateGetName()
  {
    try
    {
      if ((coordinationState & 4) != 0)
      {
        ClientMessenger cm = getClientMessenger(6);
        String retVal = ((String) (cm.sendRequest().decodeObject()));
        cm.free();
        return retVal;
      }

      // Locally the name field is returned directly, with no superclass call or transaction.
      return name;
    }
    catch (RuntimeException re)
    {
      throw re;
    }
    catch (Error e)
    {
      throw e;
    }
    catch (Throwable t)
    {
      throw rethrowUnchecked(t);
    }
  }

  public String getCaption()
  {
    try
    {
      if ((coordinationState & 4) != 0)
      {
        ClientMessenger cm = getClientMessenger(8);
        String retVal = ((String) (cm.sendRequest().decodeObject()));
        cm.free();
        return retVal;
      }

      return caption;
    }
    catch (RuntimeException re)
    {
      throw re;
    }
    catch (Error e)
    {
      throw e;
    }
    catch (Throwable t)
    {
      throw rethrowUnchecked(t);
    }
  }

  public String getDescription()
  {
    try
    {
      if ((coordinationState & 4) != 0)
      {
        ClientMessenger cm = getClientMessenger(9);
        String retVal = ((String) (cm.sendRequest().decodeObject()));
        cm.free();
        return retVal;
      }

      return description;
    }
    catch (RuntimeException re)
    {
      throw re;
    }
    catch (Error e)
    {
      throw e;
    }
    catch (Throwable t)
    {
      throw rethrowUnchecked(t);
    }
  }

  public ManagedSystemElement getPhysicalFacet()
  {
    try
    {
      if ((coordinationState & 4) != 0)
      {
        ClientMessenger cm = getClientMessenger(11);
        ManagedSystemElement retVal = ((ManagedSystemElement) (cm.sendRequest().decodeObject()));
        cm.free();
        return retVal;
      }

      // Unlike getPrimaryFacet, which returns a field, the local result here comes from the
      // superclass.
      return super.getPhysicalFacet();
    }
    catch (RuntimeException re)
    {
      throw re;
    }
    catch (Error e)
    {
      throw e;
    }
    catch (Throwable t)
    {
      throw rethrowUnchecked(t);
    }
  }

  public ManagedSystemElement getPrimaryFacet()
  {
    try
    {
      if ((coordinationState & 4) != 0)
      {
        ClientMessenger cm = getClientMessenger(12);
        ManagedSystemElement retVal = ((ManagedSystemElement) (cm.sendRequest().decodeObject()));
        cm.free();
        return retVal;
      }

      return primaryFacet;
    }
    catch (RuntimeException re)
    {
      throw re;
    }
    catch (Error e)
    {
      throw e;
    }
    catch (Throwable t)
    {
      throw rethrowUnchecked(t);
    }
  }

  public String getStatusDescription()
  {
    try
    {
      if ((coordinationState & 4) != 0)
      {
        ClientMessenger cm = getClientMessenger(13);
        String retVal = ((String) (cm.sendRequest().decodeObject()));
        cm.free();
        return retVal;
      }

      return super.getStatusDescription();
    }
    catch (RuntimeException re)
    {
      throw re;
    }
    catch (Error e)
    {
      throw e;
    }
    catch (Throwable t)
    {
      throw rethrowUnchecked(t);
    }
  }

  public IdentitySet getSubelements()
  {
    try
    {
      if ((coordinationState & 4) != 0)
      {
        ClientMessenger cm = getClientMessenger(14);
        IdentitySet retVal = ((IdentitySet) (cm.sendRequest().decodeObject()));
        cm.free();
        return retVal;
      }

      return super.getSubelements();
    }
    catch (RuntimeException re)
    {
      throw re;
    }
    catch (Error e)
    {
      throw e;
    }
    catch (Throwable t)
    {
      throw rethrowUnchecked(t);
    }
  }

  public Sequence getSubelements(Class elementClass)
  {
    try
    {
      if ((coordinationState & 4) != 0)
      {
        ClientMessenger cm = getClientMessenger(15);
        // The Class argument is sent with encodeClass. The matching subelements come back as a
        // Sequence.
        cm.encodeClass(elementClass);
        Sequence retVal = ((Sequence) (cm.sendRequest().decodeObject()));
        cm.free();
        return retVal;
      }

      return super.getSubelements(elementClass);
    }
    catch (RuntimeException re)
    {
      throw re;
    }
    catch (Error e)
    {
      throw e;
    }
    catch (Throwable t)
    {
      throw rethrowUnchecked(t);
    }
  }

  public IdentitySet getSubfacets()
  {
    try
    {
      if ((coordinationState & 4) != 0)
      {
        ClientMessenger cm = getClientMessenger(16);
        IdentitySet retVal = ((IdentitySet) (cm.sendRequest().decodeObject()));
        cm.free();
        return retVal;
      }

      return super.getSubfacets();
    }
    catch (RuntimeException re)
    {
      throw re;
    }
    catch (Error e)
    {
      throw e;
    }
    catch (Throwable t)
    {
      throw rethrowUnchecked(t);
    }
  }

  public ManagedSystemElement getSuperelement()
  {
    try
    {
      if ((coordinationState & 4) != 0)
      {
        ClientMessenger cm = getClientMessenger(17);
        ManagedSystemElement retVal = ((ManagedSystemElement) (cm.sendRequest().decodeObject()));
        cm.free();
        return retVal;
      }

      return superelement;
    }
    catch (RuntimeException re)
    {
      throw re;
    }
    catch (Error e)
    {
      throw e;
    }
    catch (Throwable t)
    {
      throw rethrowUnchecked(t);
    }
  }

  public boolean isInstalled()
  {
    try
    {
      if ((coordinationState & 4) != 0)
      {
        ClientMessenger cm = getClientMessenger(18);
        boolean retVal = cm.sendRequest().decodeBoolean();
        cm.free();
        return retVal;
      }

      return installed;
    }
    catch (RuntimeException re)
    {
      throw re;
    }
    catch (Error e)
    {
      throw e;
    }
    catch (Throwable t)
    {
      throw rethrowUnchecked(t);
    }
  }

  public int getAvailability()
  {
    try
    {
      if ((coordinationState & 4) != 0)
      {
        ClientMessenger cm = getClientMessenger(26);
        // decodeInteger reads the reply as a primitive int, matching the int return type.
        int retVal = cm.sendRequest().decodeInteger();
        cm.free();
        return retVal;
      }

      return availability;
    }
    catch (RuntimeException re)
    {
      throw re;
    }
    catch (Error e)
    {
      throw e;
    }
    catch (Throwable t)
    {
      throw rethrowUnchecked(t);
    }
  }

  public IdentitySet getTasks()
  {
    try
    {
      if ((coordinationState & 4) != 0)
      {
        ClientMessenger cm = getClientMessenger(27);
        IdentitySet retVal = ((IdentitySet) (cm.sendRequest().decodeObject()));
        cm.free();
        return retVal;
      }

      return super.getTasks();
    }
    catch (RuntimeException re)
    {
      throw re;
    }
    catch (Error e)
    {
      throw e;
    }
    catch (Throwable t)
    {
      throw rethrowUnchecked(t);
    }
  }

  public boolean isInUse()
  {
    try
    {
      if ((coordinationState & 4) != 0)
      {
        ClientMessenger cm = getClientMessenger(28);
        boolean retVal = cm.sendRequest().decodeBoolean();
        cm.free();
        return retVal;
      }

      return inUse;
    }
    catch (RuntimeException re)
    {
      throw re;
    }
    catch (Error e)
    {
      throw e;
    }
    catch (Throwable t)
    {
      throw rethrowUnchecked(t);
    }
  }

  public String[] getConfigurableAttributes()
  {
    try
    {
      if ((coordinationState & 4) != 0)
      {
        ClientMessenger cm = getClientMessenger(31);
        // The reply must decode to a String array; any other type makes this cast throw.
        String[] retVal = ((String[]) (cm.sendRequest().decodeObject()));
        cm.free();
        return retVal;
      }

      return super.getConfigurableAttributes();
    }
    catch (RuntimeException re)
    {
      throw re;
    }
    catch (Error e)
    {
      throw e;
    }
    catch (Throwable t)
    {
      throw rethrowUnchecked(t);
    }
  }

  public PluginType getType()
  {
    try
    {
      if ((coordinationState & 4) != 0)
      {
        ClientMessenger cm = getClientMessenger(32);
        PluginType retVal = ((PluginType) (cm.sendRequest().decodeObject()));
        cm.free();
        return retVal;
      }

      return type;
    }
    catch (RuntimeException re)
    {
      throw re;
    }
    catch (Error e)
    {
      throw e;
    }
    catch (Throwable t)
    {
      throw rethrowUnchecked(t);
    }
  }

  public boolean isEnabled()
  {
    try
    {
      if ((coordinationState & 4) != 0)
      {
        ClientMessenger cm = getClientMessenger(33);
        boolean retVal = cm.sendRequest().decodeBoolean();
        cm.free();
        return retVal;
      }

      return enabled;
    }
    catch (RuntimeException re)
    {
      throw re;
    }
    catch (Error e)
    {
      throw e;
    }
    catch (Throwable t)
    {
      throw rethrowUnchecked(t);
    }
  }

  public boolean isCoordinated()
  {
    // Always true for this class, whatever the value of coordinationState.
    return true;
  }

  public void encodeState(TransportOutputStream tos)
  {
    // coordinationState is written first and as a short. The fields follow in an order that
    // decodeState must read back exactly; adding, removing or reordering a field here without the
    // same change there shifts every later value.
    tos.encodeShort(coordinationState);
    tos.encodeString(name);
    tos.encodeString(description);
    tos.encodeString(caption);
    tos.encodeBoolean(installed);
    tos.encodeCoordinatedObject(superelement);
    // The three IdentitySet fields are written with encodeCollection, while single elements and
    // the type use encodeCoordinatedObject.
    tos.encodeCollection(subelements);
    tos.encodeCoordinatedObject(primaryFacet);
    tos.encodeCollection(subfacets);
    tos.encodeInteger(availability);
    tos.encodeBoolean(inUse);
    tos.encodeCollection(tasks);
    tos.encodeBoolean(enabled);
    tos.encodeCoordinatedObject(type);
  }

  public void decodeState(TransportInputStream tis)
  {
    // Reads in the same order encodeState writes. Each object field is cast to its declared type,
    // so a stream from a different field layout fails with a ClassCastException or assigns wrong
    // values.
    coordinationState = tis.decodeShort();
    name = ((String) (tis.decodeObject()));
    description = ((String) (tis.decodeObject()));
    caption = ((String) (tis.decodeObject()));
    installed = tis.decodeBoolean();
    superelement = ((ManagedSystemElement) (tis.decodeObject()));
    subelements = ((IdentitySet) (tis.decodeObject()));
    primaryFacet = ((ManagedSystemElement) (tis.decodeObject()));
    subfacets = ((IdentitySet) (tis.decodeObject()));
    availability = tis.decodeInteger();
    inUse = tis.decodeBoolean();
    tasks = ((IdentitySet) (tis.decodeObject()));
    enabled = tis.decodeBoolean();
    type = ((PluginType) (tis.decodeObject()));
  }

  public void copyFrom(CoordinatedObject obj)
  {
    // obj must be a LoopbackTestX, or the first cast throws a ClassCastException.
    // coordinationState is not copied, so this instance keeps its own forwarding choice.
    name = ((LoopbackTestX) obj).name;
    description = ((LoopbackTestX) obj).description;
    caption = ((LoopbackTestX) obj).caption;
    installed = ((LoopbackTestX) obj).installed;
    superelement = ((LoopbackTestX) obj).superelement;
    // Reference fields are assigned, not duplicated. After the copy, both instances hold the same
    // IdentitySet objects for subelements, subfacets and tasks.
    subelements = ((LoopbackTestX) obj).subelements;
    primaryFacet = ((LoopbackTestX) obj).primaryFacet;
    subfacets = ((LoopbackTestX) obj).subfacets;
    availability = ((LoopbackTestX) obj).availability;
    inUse = ((LoopbackTestX) obj).inUse;
    tasks = ((LoopbackTestX) obj).tasks;
    enabled = ((LoopbackTestX) obj).enabled;
    type = ((LoopbackTestX) obj).type;
  }

  public static String[] getExportDescriptors()
  {
    // Returns a flat array of name and descriptor pairs, two pairs in all. The getValue entry
    // carries the JVM descriptor of its single Object parameter; doStartupAction, which takes no
    // arguments, has null.
    return (new String[]
            {
              "doStartupAction", null,
              "getValue", "Ljava/lang/Object;"
            });
  }

  /**
   * Rethrows any throwable as it is, so that checked exceptions pass through unwrapped.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T
  {
    // The cast to T is unchecked and erased at runtime, so the original throwable is thrown
    // unchanged. At each call site T is inferred as RuntimeException, so no throws clause is
    // needed. The RuntimeException return type lets callers write "throw rethrowUnchecked(t)",
    // which tells the compiler the branch ends there.
    throw (T) thrown;
  }

}
