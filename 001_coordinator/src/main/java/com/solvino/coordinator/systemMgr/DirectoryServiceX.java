/*
 * Overrides DirectoryService operations so that each call either goes out through a
 * ClientMessenger or runs locally, depending on bits of coordinationState. A forwarding branch
 * gets a messenger by a method-specific index, encodes the arguments in parameter order, sends the
 * request, decodes any reply and frees the messenger. Most methods forward when bit 0x4 is set.
 * deleteMaster, disableResourceCommits, performQuery, purgeMaster, both storeMaster overloads and
 * setActive also forward on bit 0x8. Most local setters go through the current transaction when
 * localId is nonzero. encodeState and decodeState move the same fourteen values in one order, and
 * caught throwables leave through rethrow.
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

public class DirectoryServiceX extends com.solvino.coordinator.systemMgr.DirectoryService
{
  /**
   * Forwards when either bit 0x4 or bit 0x8 of coordinationState is set. For a state of 8, 8 & 0xC
   * = 8, so the request is sent; for a state of 0 the inherited deletion runs here. The request
   * carries no arguments and no reply is decoded.
   */
  @Override
  public void deleteMaster()
  {
    try
    {
      if ((this.coordinationState & 0xC) != 0)
      {
        // Each override in this class passes a different integer to getClientMessenger; this one
        // passes 0.
        ClientMessenger clientMessenger = getClientMessenger(0);
        // If sendRequest throws, free() is not reached and the throwable goes straight to the
        // catch below.
        clientMessenger.sendRequest();
        clientMessenger.free();
      }
      else
      {
        super.deleteMaster();
      }
    }
    catch (Throwable thrown)
    {
      // rethrow never returns normally. Writing throw here only lets the compiler see the method
      // end, and the original throwable, checked or not, reaches the caller unwrapped.
      throw rethrow(thrown);
    }
  }
  
  /**
   * Same routing as deleteMaster, with index 1. It forwards on bit 0x4 or 0x8 with no arguments
   * and no reply, otherwise it runs the inherited method.
   */
  @Override
  public void disableResourceCommits()
  {
    try
    {
      if ((this.coordinationState & 0xC) != 0)
      {
        ClientMessenger clientMessenger = getClientMessenger(1);
        clientMessenger.sendRequest();
        clientMessenger.free();
      }
      else
      {
        super.disableResourceCommits();
      }
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  /**
   * Arguments are written in parameter order, query then filter, before the request is sent. The
   * reply is decoded as a plain object and cast only after free(), so a reply that is not a
   * Sequence still frees the messenger and then throws ClassCastException, which rethrow passes
   * on.
   */
  @Override
  public Sequence performQuery(String query, Filter filter)
  {
    try
    {
      if ((this.coordinationState & 0xC) != 0)
      {
        ClientMessenger clientMessenger = getClientMessenger(2);
        clientMessenger.encodeString(query);
        clientMessenger.encodeCoordinatedObject(filter);
        Object result = clientMessenger.sendRequest().decodeObject();
        clientMessenger.free();
        return (Sequence)result;
      }
      else
      {
        return super.performQuery(query, filter);
      }
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  /**
   * Index 3. It forwards on bit 0x4 or 0x8, sending no arguments and reading no reply.
   */
  @Override
  public void purgeMaster()
  {
    try
    {
      if ((this.coordinationState & 0xC) != 0)
      {
        ClientMessenger clientMessenger = getClientMessenger(3);
        clientMessenger.sendRequest();
        clientMessenger.free();
      }
      else
      {
        super.purgeMaster();
      }
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  /**
   * On the forwarded path the result is read from the reply with decodeBoolean, so no cast is
   * involved; on the local path it is whatever the inherited storeMaster returns.
   */
  @Override
  public boolean storeMaster()
  {
    try
    {
      if ((this.coordinationState & 0xC) != 0)
      {
        ClientMessenger clientMessenger = getClientMessenger(4);
        boolean result = clientMessenger.sendRequest().decodeBoolean();
        clientMessenger.free();
        return result;
      }
      else
      {
        return super.storeMaster();
      }
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  /**
   * Shares its name with the no-argument overload but uses its own index, 5. The connection is its
   * only encoded argument, and it forwards on the same bits 0x4 or 0x8.
   */
  @Override
  public boolean storeMaster(DatabaseConnection connection)
  {
    try
    {
      if ((this.coordinationState & 0xC) != 0)
      {
        ClientMessenger clientMessenger = getClientMessenger(5);
        clientMessenger.encodeCoordinatedObject(connection);
        boolean result = clientMessenger.sendRequest().decodeBoolean();
        clientMessenger.free();
        return result;
      }
      else
      {
        return super.storeMaster(connection);
      }
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  /**
   * Unlike the methods above, this tests only bit 0x4. With a state of 8, 8 & 0x4 = 0, so the
   * local name field is returned even though deleteMaster would forward at that same state.
   */
  @Override
  public String privateGetName()
  {
    try
    {
      if ((this.coordinationState & 0x4) != 0)
      {
        ClientMessenger clientMessenger = getClientMessenger(6);
        Object result = clientMessenger.sendRequest().decodeObject();
        clientMessenger.free();
        return (String)result;
      }
      else
      {
        return this.name;
      }
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  /**
   * Has three paths. It forwards the new name on bit 0x4; otherwise, when localId is nonzero, it
   * records the change in the current transaction; otherwise it only assigns the field.
   * setCaption, setDescription, setInstalled, setAvailability, setInUse, setEnabled and setType
   * repeat this shape with their own field key and index.
   */
  @Override
  public void setName(String name)
  {
    try
    {
      if ((this.coordinationState & 0x4) != 0)
      {
        ClientMessenger clientMessenger = getClientMessenger(7);
        clientMessenger.encodeString(name);
        clientMessenger.sendRequest();
        clientMessenger.free();
      }
      else if (this.localId != 0)
      {
        AbstractTransaction transaction = getTransaction();
        // update is handed the new value while the field still holds the old one, and the field
        // changes before commitStatement runs.
        transaction.update(this, "name", name, "objectUpdated");
        // If update throws, the field keeps its old value; if commitStatement throws, the field
        // has already been changed when the catch rethrows.
        this.name = name;
        transaction.commitStatement();
      }
      else
      {
        // A localId of 0 lands here, and no transaction call is made for the change.
        this.name = name;
      }
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  /**
   * The local branch reads the caption field directly rather than calling an inherited getter. The
   * forwarded reply is cast to String.
   */
  @Override
  public String getCaption()
  {
    try
    {
      if ((this.coordinationState & 0x4) != 0)
      {
        ClientMessenger clientMessenger = getClientMessenger(8);
        Object result = clientMessenger.sendRequest().decodeObject();
        clientMessenger.free();
        return (String)result;
      }
      else
      {
        return this.caption;
      }
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  /**
   * Index 9. If the decoded reply is null, the String cast yields null rather than failing.
   */
  @Override
  public String getDescription()
  {
    try
    {
      if ((this.coordinationState & 0x4) != 0)
      {
        ClientMessenger clientMessenger = getClientMessenger(9);
        Object result = clientMessenger.sendRequest().decodeObject();
        clientMessenger.free();
        return (String)result;
      }
      else
      {
        return this.description;
      }
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  /**
   * Index 11. Unlike getPrimaryFacet, the local branch defers to the inherited getter instead of
   * reading a field here.
   */
  @Override
  public ManagedSystemElement getPhysicalFacet()
  {
    try
    {
      if ((this.coordinationState & 0x4) != 0)
      {
        ClientMessenger clientMessenger = getClientMessenger(11);
        Object result = clientMessenger.sendRequest().decodeObject();
        clientMessenger.free();
        return (ManagedSystemElement)result;
      }
      else
      {
        return super.getPhysicalFacet();
      }
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  /**
   * The local branch returns the primaryFacet field, whose name is also the key that
   * setPrimaryFacet passes to updateParentField.
   */
  @Override
  public ManagedSystemElement getPrimaryFacet()
  {
    try
    {
      if ((this.coordinationState & 0x4) != 0)
      {
        ClientMessenger clientMessenger = getClientMessenger(12);
        Object result = clientMessenger.sendRequest().decodeObject();
        clientMessenger.free();
        return (ManagedSystemElement)result;
      }
      else
      {
        return this.primaryFacet;
      }
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  /**
   * Forwarded with index 13 on bit 0x4. Locally it returns the inherited status text unchanged.
   */
  @Override
  public String getStatusDescription()
  {
    try
    {
      if ((this.coordinationState & 0x4) != 0)
      {
        ClientMessenger clientMessenger = getClientMessenger(13);
        Object result = clientMessenger.sendRequest().decodeObject();
        clientMessenger.free();
        return (String)result;
      }
      else
      {
        return super.getStatusDescription();
      }
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  /**
   * The no-argument overload uses index 14 and sends nothing. The reply is cast to IdentitySet,
   * while the Class overload below returns a Sequence.
   */
  @Override
  public IdentitySet getSubelements()
  {
    try
    {
      if ((this.coordinationState & 0x4) != 0)
      {
        ClientMessenger clientMessenger = getClientMessenger(14);
        Object result = clientMessenger.sendRequest().decodeObject();
        clientMessenger.free();
        return (IdentitySet)result;
      }
      else
      {
        return super.getSubelements();
      }
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  @Override
  public Sequence getSubelements(Class elementClass)
  {
    try
    {
      if ((this.coordinationState & 0x4) != 0)
      {
        // The class argument is written with encodeClass before sending, the only use of that
        // encoder in this class.
        ClientMessenger clientMessenger = getClientMessenger(15);
        clientMessenger.encodeClass(elementClass);
        Object result = clientMessenger.sendRequest().decodeObject();
        clientMessenger.free();
        return (Sequence)result;
      }
      else
      {
        return super.getSubelements(elementClass);
      }
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  /**
   * Index 16. Like getSubelements, the local branch defers to the inherited getter and the reply
   * is cast to IdentitySet.
   */
  @Override
  public IdentitySet getSubfacets()
  {
    try
    {
      if ((this.coordinationState & 0x4) != 0)
      {
        ClientMessenger clientMessenger = getClientMessenger(16);
        Object result = clientMessenger.sendRequest().decodeObject();
        clientMessenger.free();
        return (IdentitySet)result;
      }
      else
      {
        return super.getSubfacets();
      }
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  /**
   * The local branch returns the superelement field, which is also the key setSuperelement passes
   * to updateParentField.
   */
  @Override
  public ManagedSystemElement getSuperelement()
  {
    try
    {
      if ((this.coordinationState & 0x4) != 0)
      {
        ClientMessenger clientMessenger = getClientMessenger(17);
        Object result = clientMessenger.sendRequest().decodeObject();
        clientMessenger.free();
        return (ManagedSystemElement)result;
      }
      else
      {
        return this.superelement;
      }
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  /**
   * Returns the installed field locally. A forwarded reply is read with decodeBoolean, so a
   * non-boolean reply never reaches a cast.
   */
  @Override
  public boolean isInstalled()
  {
    try
    {
      if ((this.coordinationState & 0x4) != 0)
      {
        ClientMessenger clientMessenger = getClientMessenger(18);
        boolean result = clientMessenger.sendRequest().decodeBoolean();
        clientMessenger.free();
        return result;
      }
      else
      {
        return this.installed;
      }
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  /**
   * Index 19. It forwards only on bit 0x4, unlike storeMaster and purgeMaster, which also forward
   * on 0x8; for a state of 8 this refresh runs locally.
   */
  @Override
  public TransactionEvent refreshMaster()
  {
    try
    {
      if ((this.coordinationState & 0x4) != 0)
      {
        ClientMessenger clientMessenger = getClientMessenger(19);
        Object result = clientMessenger.sendRequest().decodeObject();
        clientMessenger.free();
        return (TransactionEvent)result;
      }
      else
      {
        return super.refreshMaster();
      }
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  /**
   * The element is encoded before sending and the answer comes back through decodeBoolean. The
   * local path uses the inherited comparison.
   */
  @Override
  public boolean representsSameThingAs(ManagedSystemElement element)
  {
    try
    {
      if ((this.coordinationState & 0x4) != 0)
      {
        ClientMessenger clientMessenger = getClientMessenger(20);
        clientMessenger.encodeCoordinatedObject(element);
        boolean result = clientMessenger.sendRequest().decodeBoolean();
        clientMessenger.free();
        return result;
      }
      else
      {
        return super.representsSameThingAs(element);
      }
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  /**
   * Follows the setName pattern with field key "caption" and index 21.
   */
  @Override
  public void setCaption(String caption)
  {
    try
    {
      if ((this.coordinationState & 0x4) != 0)
      {
        ClientMessenger clientMessenger = getClientMessenger(21);
        clientMessenger.encodeString(caption);
        clientMessenger.sendRequest();
        clientMessenger.free();
      }
      else if (this.localId != 0)
      {
        AbstractTransaction transaction = getTransaction();
        transaction.update(this, "caption", caption, "objectUpdated");
        this.caption = caption;
        transaction.commitStatement();
      }
      else
      {
        this.caption = caption;
      }
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  /**
   * Follows the setName pattern with field key "description" and index 22. It is also the setter
   * DirectoryService.init calls with an empty string.
   */
  @Override
  public void setDescription(String description)
  {
    try
    {
      if ((this.coordinationState & 0x4) != 0)
      {
        ClientMessenger clientMessenger = getClientMessenger(22);
        clientMessenger.encodeString(description);
        clientMessenger.sendRequest();
        clientMessenger.free();
      }
      else if (this.localId != 0)
      {
        AbstractTransaction transaction = getTransaction();
        transaction.update(this, "description", description, "objectUpdated");
        this.description = description;
        transaction.commitStatement();
      }
      else
      {
        this.description = description;
      }
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  @Override
  public void setInstalled(boolean installed)
  {
    try
    {
      if ((this.coordinationState & 0x4) != 0)
      {
        ClientMessenger clientMessenger = getClientMessenger(23);
        clientMessenger.encodeBoolean(installed);
        clientMessenger.sendRequest();
        clientMessenger.free();
      }
      else if (this.localId != 0)
      {
        AbstractTransaction transaction = getTransaction();
        // The boolean is boxed into a Boolean before it is handed to update, while the forwarded
        // path writes it raw with encodeBoolean.
        transaction.update(this, "installed", new Boolean(installed), "objectUpdated");
        this.installed = installed;
        transaction.commitStatement();
      }
      else
      {
        this.installed = installed;
      }
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  /**
   * There is no localId test or transaction here. The local path hands the field key and element
   * straight to updateParentField.
   */
  @Override
  public void setPrimaryFacet(ManagedSystemElement element)
  {
    try
    {
      if ((this.coordinationState & 0x4) != 0)
      {
        ClientMessenger clientMessenger = getClientMessenger(24);
        clientMessenger.encodeCoordinatedObject(element);
        clientMessenger.sendRequest();
        clientMessenger.free();
      }
      else
      {
        updateParentField("primaryFacet", element);
      }
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  /**
   * Mirrors setPrimaryFacet with key "superelement" and index 25.
   */
  @Override
  public void setSuperelement(ManagedSystemElement element)
  {
    try
    {
      if ((this.coordinationState & 0x4) != 0)
      {
        ClientMessenger clientMessenger = getClientMessenger(25);
        clientMessenger.encodeCoordinatedObject(element);
        clientMessenger.sendRequest();
        clientMessenger.free();
      }
      else
      {
        updateParentField("superelement", element);
      }
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  /**
   * A forwarded reply is read with decodeInteger; locally the availability field is returned as
   * stored.
   */
  @Override
  public int getAvailability()
  {
    try
    {
      if ((this.coordinationState & 0x4) != 0)
      {
        ClientMessenger clientMessenger = getClientMessenger(26);
        int result = clientMessenger.sendRequest().decodeInteger();
        clientMessenger.free();
        return result;
      }
      else
      {
        return this.availability;
      }
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  /**
   * Index 27. The local branch defers to the inherited getter, and the reply is cast to
   * IdentitySet.
   */
  @Override
  public IdentitySet getTasks()
  {
    try
    {
      if ((this.coordinationState & 0x4) != 0)
      {
        ClientMessenger clientMessenger = getClientMessenger(27);
        Object result = clientMessenger.sendRequest().decodeObject();
        clientMessenger.free();
        return (IdentitySet)result;
      }
      else
      {
        return super.getTasks();
      }
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  /**
   * Returns the inUse field locally, or a boolean decoded from the reply.
   */
  @Override
  public boolean isInUse()
  {
    try
    {
      if ((this.coordinationState & 0x4) != 0)
      {
        ClientMessenger clientMessenger = getClientMessenger(28);
        boolean result = clientMessenger.sendRequest().decodeBoolean();
        clientMessenger.free();
        return result;
      }
      else
      {
        return this.inUse;
      }
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  @Override
  public void setAvailability(int availability)
  {
    try
    {
      if ((this.coordinationState & 0x4) != 0)
      {
        ClientMessenger clientMessenger = getClientMessenger(29);
        clientMessenger.encodeInteger(availability);
        clientMessenger.sendRequest();
        clientMessenger.free();
      }
      else if (this.localId != 0)
      {
        AbstractTransaction transaction = getTransaction();
        // The int is boxed into an Integer for update, while the forwarded path writes it with
        // encodeInteger.
        transaction.update(this, "availability", new Integer(availability), "objectUpdated");
        this.availability = availability;
        transaction.commitStatement();
      }
      else
      {
        this.availability = availability;
      }
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  @Override
  public void setInUse(boolean inUse)
  {
    try
    {
      if ((this.coordinationState & 0x4) != 0)
      {
        ClientMessenger clientMessenger = getClientMessenger(30);
        clientMessenger.encodeBoolean(inUse);
        clientMessenger.sendRequest();
        clientMessenger.free();
      }
      else if (this.localId != 0)
      {
        AbstractTransaction transaction = getTransaction();
        transaction.update(this, "inUse", new Boolean(inUse), "objectUpdated");
        this.inUse = inUse;
        transaction.commitStatement();
      }
      else
      {
        this.inUse = inUse;
      }
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  /**
   * The reply is cast to String[] after free(), so a reply of any other type throws
   * ClassCastException.
   */
  @Override
  public String[] getConfigurableAttributes()
  {
    try
    {
      if ((this.coordinationState & 0x4) != 0)
      {
        ClientMessenger clientMessenger = getClientMessenger(31);
        Object result = clientMessenger.sendRequest().decodeObject();
        clientMessenger.free();
        return (String[])result;
      }
      else
      {
        return super.getConfigurableAttributes();
      }
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  /**
   * Index 32. The local branch returns the type field directly.
   */
  @Override
  public PluginType getType()
  {
    try
    {
      if ((this.coordinationState & 0x4) != 0)
      {
        ClientMessenger clientMessenger = getClientMessenger(32);
        Object result = clientMessenger.sendRequest().decodeObject();
        clientMessenger.free();
        return (PluginType)result;
      }
      else
      {
        return this.type;
      }
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  @Override
  public boolean isEnabled()
  {
    try
    {
      if ((this.coordinationState & 0x4) != 0)
      {
        ClientMessenger clientMessenger = getClientMessenger(33);
        boolean result = clientMessenger.sendRequest().decodeBoolean();
        clientMessenger.free();
        return result;
      }
      else
      {
        return this.enabled;
      }
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  /**
   * open, prepare, shutdown and startup share one shape. On bit 0x4 they forward with no arguments
   * and cast the reply to String; otherwise they return the inherited result.
   */
  @Override
  public String open()
  {
    try
    {
      if ((this.coordinationState & 0x4) != 0)
      {
        ClientMessenger clientMessenger = getClientMessenger(34);
        Object result = clientMessenger.sendRequest().decodeObject();
        clientMessenger.free();
        return (String)result;
      }
      else
      {
        return super.open();
      }
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  @Override
  public String prepare()
  {
    try
    {
      if ((this.coordinationState & 0x4) != 0)
      {
        ClientMessenger clientMessenger = getClientMessenger(35);
        Object result = clientMessenger.sendRequest().decodeObject();
        clientMessenger.free();
        return (String)result;
      }
      else
      {
        return super.prepare();
      }
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  /**
   * Unlike the other setters, this forwards on bits 0x4 or 0x8 and has no transaction path.
   * Locally it defers entirely to the inherited setActive.
   */
  @Override
  public void setActive(boolean active)
  {
    try
    {
      if ((this.coordinationState & 0xC) != 0)
      {
        ClientMessenger clientMessenger = getClientMessenger(36);
        clientMessenger.encodeBoolean(active);
        clientMessenger.sendRequest();
        clientMessenger.free();
      }
      else
      {
        super.setActive(active);
      }
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  /**
   * Follows the setName pattern with field key "enabled" and index 37, boxing the flag for update
   * as setInstalled does.
   */
  @Override
  public void setEnabled(boolean enabled)
  {
    try
    {
      if ((this.coordinationState & 0x4) != 0)
      {
        ClientMessenger clientMessenger = getClientMessenger(37);
        clientMessenger.encodeBoolean(enabled);
        clientMessenger.sendRequest();
        clientMessenger.free();
      }
      else if (this.localId != 0)
      {
        AbstractTransaction transaction = getTransaction();
        transaction.update(this, "enabled", new Boolean(enabled), "objectUpdated");
        this.enabled = enabled;
        transaction.commitStatement();
      }
      else
      {
        this.enabled = enabled;
      }
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  /**
   * The type is sent with encodeCoordinatedObject rather than encodeString, and update receives
   * the PluginType object itself.
   */
  @Override
  public void setType(PluginType type)
  {
    try
    {
      if ((this.coordinationState & 0x4) != 0)
      {
        ClientMessenger clientMessenger = getClientMessenger(38);
        clientMessenger.encodeCoordinatedObject(type);
        clientMessenger.sendRequest();
        clientMessenger.free();
      }
      else if (this.localId != 0)
      {
        AbstractTransaction transaction = getTransaction();
        transaction.update(this, "type", type, "objectUpdated");
        this.type = type;
        transaction.commitStatement();
      }
      else
      {
        this.type = type;
      }
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  @Override
  public String shutdown()
  {
    try
    {
      if ((this.coordinationState & 0x4) != 0)
      {
        ClientMessenger clientMessenger = getClientMessenger(39);
        Object result = clientMessenger.sendRequest().decodeObject();
        clientMessenger.free();
        return (String)result;
      }
      else
      {
        return super.shutdown();
      }
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  @Override
  public String startup()
  {
    try
    {
      if ((this.coordinationState & 0x4) != 0)
      {
        ClientMessenger clientMessenger = getClientMessenger(40);
        Object result = clientMessenger.sendRequest().decodeObject();
        clientMessenger.free();
        return (String)result;
      }
      else
      {
        return super.startup();
      }
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  /**
   * Writes coordinationState first, then the thirteen data fields. decodeState reads them back in
   * this exact order with matching kinds, so adding, removing or reordering a field has to be done
   * in both methods.
   */
  @Override
  public void encodeState(TransportOutputStream stream)
  {
    stream.encodeShort(this.coordinationState);
    stream.encodeString(this.name);
    stream.encodeString(this.description);
    stream.encodeString(this.caption);
    stream.encodeBoolean(this.installed);
    stream.encodeCoordinatedObject(this.superelement);
    // Collections go out with encodeCollection and come back through decodeObject cast to
    // IdentitySet.
    stream.encodeCollection(this.subelements);
    stream.encodeCoordinatedObject(this.primaryFacet);
    stream.encodeCollection(this.subfacets);
    stream.encodeInteger(this.availability);
    stream.encodeBoolean(this.inUse);
    stream.encodeCollection(this.tasks);
    stream.encodeBoolean(this.enabled);
    stream.encodeCoordinatedObject(this.type);
  }
  
  @Override
  public void decodeState(TransportInputStream stream)
  {
    // Restoring coordinationState also restores the bits that decide whether each method above
    // forwards or runs locally.
    this.coordinationState = stream.decodeShort();
    // Strings were written with encodeString but are read through decodeObject and a String cast.
    this.name = ((String)stream.decodeObject());
    this.description = ((String)stream.decodeObject());
    this.caption = ((String)stream.decodeObject());
    this.installed = stream.decodeBoolean();
    this.superelement = ((ManagedSystemElement)stream.decodeObject());
    this.subelements = ((IdentitySet)stream.decodeObject());
    this.primaryFacet = ((ManagedSystemElement)stream.decodeObject());
    this.subfacets = ((IdentitySet)stream.decodeObject());
    this.availability = stream.decodeInteger();
    this.inUse = stream.decodeBoolean();
    this.tasks = ((IdentitySet)stream.decodeObject());
    this.enabled = stream.decodeBoolean();
    this.type = ((PluginType)stream.decodeObject());
  }
  
  /**
   * Returns true for every instance, without looking at coordinationState.
   */
  @Override
  public boolean isCoordinated()
  {
    return true;
  }
  
  /**
   * Copies the thirteen data fields but not coordinationState, so this object keeps its own
   * forwarding bits. References are assigned, not cloned, so both objects then share the same
   * IdentitySet and element instances. An argument that is not a DirectoryServiceX throws
   * ClassCastException at the first cast.
   */
  @Override
  public void copyFrom(CoordinatedObject object)
  {
    this.name = ((DirectoryServiceX)object).name;
    this.description = ((DirectoryServiceX)object).description;
    this.caption = ((DirectoryServiceX)object).caption;
    this.installed = ((DirectoryServiceX)object).installed;
    this.superelement = ((DirectoryServiceX)object).superelement;
    this.subelements = ((DirectoryServiceX)object).subelements;
    this.primaryFacet = ((DirectoryServiceX)object).primaryFacet;
    this.subfacets = ((DirectoryServiceX)object).subfacets;
    this.availability = ((DirectoryServiceX)object).availability;
    this.inUse = ((DirectoryServiceX)object).inUse;
    this.tasks = ((DirectoryServiceX)object).tasks;
    this.enabled = ((DirectoryServiceX)object).enabled;
    this.type = ((DirectoryServiceX)object).type;
  }
  
  public static String[] getExportDescriptors()
  {
    // Each call builds a new zero-length array, so callers get no descriptors.
    return new String[0];
  }
  
  // Rethrows any throwable, checked ones included, without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    // The cast to T is unchecked and erased, so nothing is checked at runtime and the original
    // throwable is thrown as is; the declared RuntimeException is never returned.
    throw (T)thrown;
  }
}
