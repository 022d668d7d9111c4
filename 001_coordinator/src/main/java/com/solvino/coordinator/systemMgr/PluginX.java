/*
 * Routes each public operation from deleteMaster through startup either to a peer or to the
 * inherited local code, choosing per call by testing bits of coordinationState. A forwarded call
 * gets a messenger for a fixed request number, encodes the arguments in parameter order, calls
 * sendRequest, reads any reply from the stream that call returns, and then frees the messenger. A
 * local setter on an object with a nonzero localId records the change in the current transaction,
 * assigns the field and then commits the statement. encodeState and decodeState move the whole
 * field set in one fixed order, and getExportDescriptors lists the last ten forwarded methods.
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

// When the coordination state bits are set, each call is sent as a numbered
// request through a client messenger instead of running locally.
public abstract class PluginX extends Plugin
{
  /**
   * Tests mask 0xc, so bit 4 or bit 8 alone is enough to forward. For example, coordinationState 8
   * gives 8 & 0xc = 8 and this call goes out as request 0, while the accessors below test only bit
   * 4 and with the same value 8 run locally.
   */
  public void    deleteMaster()
  { try
    { if ((coordinationState & 0xc) != 0)
      { ClientMessenger     messenger = getClientMessenger(0);
        
        // This request carries no arguments and gets no reply, so the stream returned by
        // sendRequest is not read.
        messenger.sendRequest();
        // The messenger is freed only after sendRequest returns, so it stays held for the whole
        // round trip.
        messenger.free();
      }
      else
        super.deleteMaster();
    }
    finally {}
  }

  /**
   * Uses the same 0xc test as deleteMaster and sends request 1 with no arguments and no reply.
   */
  public void    disableResourceCommits()
  { try
    { if ((coordinationState & 0xc) != 0)
      { ClientMessenger     messenger = getClientMessenger(1);
        
        messenger.sendRequest();
        messenger.free();
      }
      else
        super.disableResourceCommits();
    }
    finally {}
  }

  /**
   * Sends request 2 under the 0xc test. This is the only forwarded call here that sends two
   * arguments.
   */
  public Sequence performQuery(String query, Filter filter)
  { try
    { if ((coordinationState & 0xc) != 0)
      { ClientMessenger     messenger = getClientMessenger(2);
        
        // Arguments are encoded before sendRequest and in declaration order: the query string
        // first, then the filter.
        messenger.encodeString(query);
        // The filter is sent as a coordinated object rather than as a plain value.
        messenger.encodeCoordinatedObject(filter);
        { Object return_value = null;

          // The reply is read from the stream returned by sendRequest. It is cast to Sequence only
          // after free, so a reply of another type fails with a ClassCastException at the return.
          return_value = messenger.sendRequest().decodeObject();
          messenger.free();
          return (Sequence )return_value;
        }
      }
      else
        return super.performQuery(query, filter);
    }
    finally {}
  }

  /**
   * Sends request 3 under the 0xc test, with no arguments and no reply.
   */
  public void    purgeMaster()
  { try
    { if ((coordinationState & 0xc) != 0)
      { ClientMessenger     messenger = getClientMessenger(3);
        
        messenger.sendRequest();
        messenger.free();
      }
      else
        super.purgeMaster();
    }
    finally {}
  }

  /**
   * Sends request 4 under the 0xc test. The initial false is always replaced by the decoded reply
   * before it is returned.
   */
  public boolean storeMaster()
  { try
    { if ((coordinationState & 0xc) != 0)
      { ClientMessenger     messenger = getClientMessenger(4);
        
        { boolean       return_value = false;

          return_value = messenger.sendRequest().decodeBoolean();
          messenger.free();
          return return_value;
        }
      }
      else
        return super.storeMaster();
    }
    finally {}
  }

  /**
   * This overload has its own request number, 5, distinct from the 4 used by the no-argument form.
   * It sends the connection as its only argument.
   */
  public boolean storeMaster(DatabaseConnection connection)
  { try
    { if ((coordinationState & 0xc) != 0)
      { ClientMessenger     messenger = getClientMessenger(5);
        
        messenger.encodeCoordinatedObject(connection);
        { boolean       return_value = false;

          // The reply is read as a boolean, matching the declared return type. decodeBoolean is
          // used here instead of decodeObject and a cast.
          return_value = messenger.sendRequest().decodeBoolean();
          messenger.free();
          return return_value;
        }
      }
      else
        return super.storeMaster(connection);
    }
    finally {}
  }

  /**
   * Tests only bit 4. On the local path it returns the name field directly instead of calling the
   * inherited method.
   */
  public String  privateGetName()
  { try
    { if ((coordinationState & 4) != 0)
      { ClientMessenger     messenger = getClientMessenger(6);
        
        { Object        return_value = null;

          return_value = messenger.sendRequest().decodeObject();
          messenger.free();
          return (String )return_value;
        }
      }
      else
        return name;
    }
    finally {}
  }

  /**
   * Uses one of three paths: forward as request 7 when bit 4 is set, record the change in a
   * transaction when localId is nonzero, or otherwise assign the field with no transaction.
   */
  public void    setName(String s)
  { try
    { if ((coordinationState & 4) != 0)
      { ClientMessenger     messenger = getClientMessenger(7);
        
        // The new name goes out as a string. The setter has no reply, so nothing is decoded after
        // sendRequest.
        messenger.encodeString(s);
        messenger.sendRequest();
        messenger.free();
      }
      else if (localId != 0)
      { AbstractTransaction transaction = getTransaction();
        
        // update runs before the field changes and receives the field name, the new value and the
        // event name "objectUpdated". The assignment follows, and commitStatement closes the
        // statement.
        transaction.update(this, "name", s, "objectUpdated");
        name = s;
        transaction.commitStatement();
      }
      else
        name = s;
    }
    finally {}
  }

  /**
   * Sends request 8 when bit 4 is set; otherwise it returns the local caption field.
   */
  public String  getCaption()
  { try
    { if ((coordinationState & 4) != 0)
      { ClientMessenger     messenger = getClientMessenger(8);
        
        { Object        return_value = null;

          return_value = messenger.sendRequest().decodeObject();
          messenger.free();
          return (String )return_value;
        }
      }
      else
        return caption;
    }
    finally {}
  }

  /**
   * Sends request 9 when bit 4 is set; otherwise it returns the local description field.
   */
  public String  getDescription()
  { try
    { if ((coordinationState & 4) != 0)
      { ClientMessenger     messenger = getClientMessenger(9);
        
        { Object        return_value = null;

          return_value = messenger.sendRequest().decodeObject();
          messenger.free();
          return (String )return_value;
        }
      }
      else
        return description;
    }
    finally {}
  }

  /**
   * Uses request 11, because number 10 is not used by any method in this class. The local path
   * defers to the inherited getPhysicalFacet.
   */
  public ManagedSystemElement getPhysicalFacet()
  { try
    { if ((coordinationState & 4) != 0)
      { ClientMessenger     messenger = getClientMessenger(11);
        
        { Object        return_value = null;

          return_value = messenger.sendRequest().decodeObject();
          messenger.free();
          return (ManagedSystemElement )return_value;
        }
      }
      else
        return super.getPhysicalFacet();
    }
    finally {}
  }

  /**
   * Sends request 12; the local path reads the primaryFacet field directly.
   */
  public ManagedSystemElement getPrimaryFacet()
  { try
    { if ((coordinationState & 4) != 0)
      { ClientMessenger     messenger = getClientMessenger(12);
        
        { Object        return_value = null;

          return_value = messenger.sendRequest().decodeObject();
          messenger.free();
          return (ManagedSystemElement )return_value;
        }
      }
      else
        return primaryFacet;
    }
    finally {}
  }

  /**
   * Sends request 13; the local path defers to the inherited method.
   */
  public String  getStatusDescription()
  { try
    { if ((coordinationState & 4) != 0)
      { ClientMessenger     messenger = getClientMessenger(13);
        
        { Object        return_value = null;

          return_value = messenger.sendRequest().decodeObject();
          messenger.free();
          return (String )return_value;
        }
      }
      else
        return super.getStatusDescription();
    }
    finally {}
  }

  /**
   * This no-argument form uses request 14, and the overload taking a Class uses 15.
   */
  public IdentitySet getSubelements()
  { try
    { if ((coordinationState & 4) != 0)
      { ClientMessenger     messenger = getClientMessenger(14);
        
        { Object        return_value = null;

          return_value = messenger.sendRequest().decodeObject();
          messenger.free();
          return (IdentitySet )return_value;
        }
      }
      else
        return super.getSubelements();
    }
    finally {}
  }

  /**
   * The Class argument is written with encodeClass. It is not written as a coordinated object.
   */
  public Sequence getSubelements(Class subelementClass)
  { try
    { if ((coordinationState & 4) != 0)
      { ClientMessenger     messenger = getClientMessenger(15);
        
        messenger.encodeClass(subelementClass);
        { Object        return_value = null;

          return_value = messenger.sendRequest().decodeObject();
          messenger.free();
          return (Sequence )return_value;
        }
      }
      else
        return super.getSubelements(subelementClass);
    }
    finally {}
  }

  /**
   * Sends request 16 and casts the reply to IdentitySet, the same type that encodeState writes for
   * subfacets.
   */
  public IdentitySet getSubfacets()
  { try
    { if ((coordinationState & 4) != 0)
      { ClientMessenger     messenger = getClientMessenger(16);
        
        { Object        return_value = null;

          return_value = messenger.sendRequest().decodeObject();
          messenger.free();
          return (IdentitySet )return_value;
        }
      }
      else
        return super.getSubfacets();
    }
    finally {}
  }

  /**
   * Sends request 17; the local path returns the superelement field directly.
   */
  public ManagedSystemElement getSuperelement()
  { try
    { if ((coordinationState & 4) != 0)
      { ClientMessenger     messenger = getClientMessenger(17);
        
        { Object        return_value = null;

          return_value = messenger.sendRequest().decodeObject();
          messenger.free();
          return (ManagedSystemElement )return_value;
        }
      }
      else
        return superelement;
    }
    finally {}
  }

  /**
   * Sends request 18 and reads the reply as a primitive boolean.
   */
  public boolean isInstalled()
  { try
    { if ((coordinationState & 4) != 0)
      { ClientMessenger     messenger = getClientMessenger(18);
        
        { boolean       return_value = false;

          return_value = messenger.sendRequest().decodeBoolean();
          messenger.free();
          return return_value;
        }
      }
      else
        return installed;
    }
    finally {}
  }

  /**
   * Sends request 19 under the bit-4 test only. This differs from deleteMaster, purgeMaster and
   * storeMaster, which also forward on bit 8.
   */
  public TransactionEvent refreshMaster()
  { try
    { if ((coordinationState & 4) != 0)
      { ClientMessenger     messenger = getClientMessenger(19);
        
        { Object        return_value = null;

          return_value = messenger.sendRequest().decodeObject();
          messenger.free();
          return (TransactionEvent )return_value;
        }
      }
      else
        return super.refreshMaster();
    }
    finally {}
  }

  /**
   * Sends request 20, and the element being compared travels as a coordinated object.
   */
  public boolean representsSameThingAs(ManagedSystemElement managedSystemElement)
  { try
    { if ((coordinationState & 4) != 0)
      { ClientMessenger     messenger = getClientMessenger(20);
        
        messenger.encodeCoordinatedObject(managedSystemElement);
        { boolean       return_value = false;

          return_value = messenger.sendRequest().decodeBoolean();
          messenger.free();
          return return_value;
        }
      }
      else
        return super.representsSameThingAs(managedSystemElement);
    }
    finally {}
  }

  /**
   * Follows the same three paths as setName, using request 21 and field "caption".
   */
  public void    setCaption(String caption)
  { try
    { if ((coordinationState & 4) != 0)
      { ClientMessenger     messenger = getClientMessenger(21);
        
        messenger.encodeString(caption);
        messenger.sendRequest();
        messenger.free();
      }
      else if (localId != 0)
      { AbstractTransaction transaction = getTransaction();
        
        // The parameter shadows the field, so this.caption is needed to assign the field rather
        // than the argument.
        transaction.update(this, "caption", caption, "objectUpdated");
        this.caption = caption;
        transaction.commitStatement();
      }
      else
        this.caption = caption;
    }
    finally {}
  }

  /**
   * Follows the same three paths as setName, using request 22 and field "description".
   */
  public void    setDescription(String description)
  { try
    { if ((coordinationState & 4) != 0)
      { ClientMessenger     messenger = getClientMessenger(22);
        
        messenger.encodeString(description);
        messenger.sendRequest();
        messenger.free();
      }
      else if (localId != 0)
      { AbstractTransaction transaction = getTransaction();
        
        transaction.update(this, "description", description, "objectUpdated");
        this.description = description;
        transaction.commitStatement();
      }
      else
        this.description = description;
    }
    finally {}
  }

  /**
   * Follows the same three paths as setName, using request 23 and field "installed".
   */
  public void    setInstalled(boolean installed)
  { try
    { if ((coordinationState & 4) != 0)
      { ClientMessenger     messenger = getClientMessenger(23);
        
        messenger.encodeBoolean(installed);
        messenger.sendRequest();
        messenger.free();
      }
      else if (localId != 0)
      { AbstractTransaction transaction = getTransaction();
        
        // The primitive is wrapped in a Boolean so it can be passed as the value argument of
        // update, which here receives objects.
        transaction.update(this, "installed", new Boolean(installed), "objectUpdated");
        this.installed = installed;
        transaction.commitStatement();
      }
      else
        this.installed = installed;
    }
    finally {}
  }

  /**
   * When local, it goes through updateParentField instead of the localId check and direct
   * assignment used by the plain setters.
   */
  public void    setPrimaryFacet(ManagedSystemElement msElement)
  { try
    { if ((coordinationState & 4) != 0)
      { ClientMessenger     messenger = getClientMessenger(24);
        
        // The facet is sent as a coordinated object and may be null.
        messenger.encodeCoordinatedObject(msElement);
        messenger.sendRequest();
        messenger.free();
      }
      else
        updateParentField("primaryFacet", msElement);
    }
    finally {}
  }

  /**
   * Sends request 25; the local path also delegates to updateParentField, with field
   * "superelement".
   */
  public void    setSuperelement(ManagedSystemElement parent)
  { try
    { if ((coordinationState & 4) != 0)
      { ClientMessenger     messenger = getClientMessenger(25);
        
        messenger.encodeCoordinatedObject(parent);
        messenger.sendRequest();
        messenger.free();
      }
      else
        updateParentField("superelement", parent);
    }
    finally {}
  }

  /**
   * Sends request 26, and the reply is read as an int with decodeInteger.
   */
  public int     getAvailability()
  { try
    { if ((coordinationState & 4) != 0)
      { ClientMessenger     messenger = getClientMessenger(26);
        
        { int           return_value = 0;

          return_value = messenger.sendRequest().decodeInteger();
          messenger.free();
          return return_value;
        }
      }
      else
        return availability;
    }
    finally {}
  }

  /**
   * Sends request 27; the local path defers to the inherited getTasks.
   */
  public IdentitySet getTasks()
  { try
    { if ((coordinationState & 4) != 0)
      { ClientMessenger     messenger = getClientMessenger(27);
        
        { Object        return_value = null;

          return_value = messenger.sendRequest().decodeObject();
          messenger.free();
          return (IdentitySet )return_value;
        }
      }
      else
        return super.getTasks();
    }
    finally {}
  }

  /**
   * Sends request 28; the local path returns the inUse field.
   */
  public boolean isInUse()
  { try
    { if ((coordinationState & 4) != 0)
      { ClientMessenger     messenger = getClientMessenger(28);
        
        { boolean       return_value = false;

          return_value = messenger.sendRequest().decodeBoolean();
          messenger.free();
          return return_value;
        }
      }
      else
        return inUse;
    }
    finally {}
  }

  /**
   * Follows the same three paths as setName, using request 29 and field "availability".
   */
  public void    setAvailability(int availability)
  { try
    { if ((coordinationState & 4) != 0)
      { ClientMessenger     messenger = getClientMessenger(29);
        
        messenger.encodeInteger(availability);
        messenger.sendRequest();
        messenger.free();
      }
      else if (localId != 0)
      { AbstractTransaction transaction = getTransaction();
        
        // The int is boxed as an Integer before update, in the same way the boolean setters box to
        // Boolean.
        transaction.update(this, "availability", new Integer(availability), "objectUpdated");
        this.availability = availability;
        transaction.commitStatement();
      }
      else
        this.availability = availability;
    }
    finally {}
  }

  /**
   * Follows the same three paths as setName, using request 30 and field "inUse".
   */
  public void    setInUse(boolean inUse)
  { try
    { if ((coordinationState & 4) != 0)
      { ClientMessenger     messenger = getClientMessenger(30);
        
        messenger.encodeBoolean(inUse);
        messenger.sendRequest();
        messenger.free();
      }
      else if (localId != 0)
      { AbstractTransaction transaction = getTransaction();
        
        transaction.update(this, "inUse", new Boolean(inUse), "objectUpdated");
        this.inUse = inUse;
        transaction.commitStatement();
      }
      else
        this.inUse = inUse;
    }
    finally {}
  }

  /**
   * Request 31 begins the run of ten methods, numbered 31 through 40, that getExportDescriptors
   * lists.
   */
  public String[] getConfigurableAttributes()
  { try
    { if ((coordinationState & 4) != 0)
      { ClientMessenger     messenger = getClientMessenger(31);
        
        { Object        return_value = null;

          return_value = messenger.sendRequest().decodeObject();
          messenger.free();
          return (String[] )return_value;
        }
      }
      else
        return super.getConfigurableAttributes();
    }
    finally {}
  }

  /**
   * Sends request 32; the local path returns the type field.
   */
  public PluginType getType()
  { try
    { if ((coordinationState & 4) != 0)
      { ClientMessenger     messenger = getClientMessenger(32);
        
        { Object        return_value = null;

          return_value = messenger.sendRequest().decodeObject();
          messenger.free();
          return (PluginType )return_value;
        }
      }
      else
        return type;
    }
    finally {}
  }

  /**
   * Sends request 33; the local path returns the enabled field.
   */
  public boolean isEnabled()
  { try
    { if ((coordinationState & 4) != 0)
      { ClientMessenger     messenger = getClientMessenger(33);
        
        { boolean       return_value = false;

          return_value = messenger.sendRequest().decodeBoolean();
          messenger.free();
          return return_value;
        }
      }
      else
        return enabled;
    }
    finally {}
  }

  /**
   * Sends request 34; the local path defers to the inherited open.
   */
  public String  open()
  { try
    { if ((coordinationState & 4) != 0)
      { ClientMessenger     messenger = getClientMessenger(34);
        
        { Object        return_value = null;

          return_value = messenger.sendRequest().decodeObject();
          messenger.free();
          return (String )return_value;
        }
      }
      else
        return super.open();
    }
    finally {}
  }

  /**
   * Sends request 35; the local path defers to the inherited prepare.
   */
  public String  prepare()
  { try
    { if ((coordinationState & 4) != 0)
      { ClientMessenger     messenger = getClientMessenger(35);
        
        { Object        return_value = null;

          return_value = messenger.sendRequest().decodeObject();
          messenger.free();
          return (String )return_value;
        }
      }
      else
        return super.prepare();
    }
    finally {}
  }

  /**
   * This is the only bit-test method in the exported group that uses mask 0xc, so it forwards when
   * either bit 4 or bit 8 is set.
   */
  public void    setActive(boolean active)
  { try
    { if ((coordinationState & 0xc) != 0)
      { ClientMessenger     messenger = getClientMessenger(36);
        
        messenger.encodeBoolean(active);
        messenger.sendRequest();
        messenger.free();
      }
      else
        super.setActive(active);
    }
    finally {}
  }

  /**
   * Follows the same three paths as setName, using request 37 and field "enabled".
   */
  public void    setEnabled(boolean enabled)
  { try
    { if ((coordinationState & 4) != 0)
      { ClientMessenger     messenger = getClientMessenger(37);
        
        messenger.encodeBoolean(enabled);
        messenger.sendRequest();
        messenger.free();
      }
      else if (localId != 0)
      { AbstractTransaction transaction = getTransaction();
        
        transaction.update(this, "enabled", new Boolean(enabled), "objectUpdated");
        this.enabled = enabled;
        transaction.commitStatement();
      }
      else
        this.enabled = enabled;
    }
    finally {}
  }

  /**
   * Sends request 38, with the type sent as a coordinated object. Locally, a nonzero localId
   * routes the change through the transaction.
   */
  public void    setType(PluginType type)
  { try
    { if ((coordinationState & 4) != 0)
      { ClientMessenger     messenger = getClientMessenger(38);
        
        messenger.encodeCoordinatedObject(type);
        messenger.sendRequest();
        messenger.free();
      }
      else if (localId != 0)
      { AbstractTransaction transaction = getTransaction();
        
        transaction.update(this, "type", type, "objectUpdated");
        this.type = type;
        transaction.commitStatement();
      }
      else
        this.type = type;
    }
    finally {}
  }

  /**
   * Sends request 39; the local path defers to the inherited shutdown.
   */
  public String  shutdown()
  { try
    { if ((coordinationState & 4) != 0)
      { ClientMessenger     messenger = getClientMessenger(39);
        
        { Object        return_value = null;

          return_value = messenger.sendRequest().decodeObject();
          messenger.free();
          return (String )return_value;
        }
      }
      else
        return super.shutdown();
    }
    finally {}
  }

  /**
   * Sends request 40, the highest request number in this class.
   */
  public String  startup()
  { try
    { if ((coordinationState & 4) != 0)
      { ClientMessenger     messenger = getClientMessenger(40);
        
        { Object        return_value = null;

          return_value = messenger.sendRequest().decodeObject();
          messenger.free();
          return (String )return_value;
        }
      }
      else
        return super.startup();
    }
    finally {}
  }

  /**
   * The write order here must match the read order in decodeState exactly, because the stream
   * carries no field names. Moving or adding a field on one side only would shift every later
   * value.
   */
  public void    encodeState(TransportOutputStream messenger)
  {
    // coordinationState is written first, so a reader restores the routing bits before any other
    // field.
    messenger.encodeShort(coordinationState);
    messenger.encodeString(name);
    messenger.encodeString(description);
    messenger.encodeString(caption);
    messenger.encodeBoolean(installed);
    messenger.encodeCoordinatedObject(superelement);
    // Collections are written with encodeCollection, and decodeState reads them back as
    // IdentitySet.
    messenger.encodeCollection(subelements);
    messenger.encodeCoordinatedObject(primaryFacet);
    messenger.encodeCollection(subfacets);
    messenger.encodeInteger(availability);
    messenger.encodeBoolean(inUse);
    messenger.encodeCollection(tasks);
    messenger.encodeBoolean(enabled);
    messenger.encodeCoordinatedObject(type);
  }

  /**
   * Reads fields in the same order encodeState writes them. It replaces every field, including
   * coordinationState, which copyFrom leaves untouched.
   */
  public void    decodeState(TransportInputStream messenger)
  {
    coordinationState = messenger.decodeShort();
    // Strings written with encodeString are read back through decodeObject and a cast, so a null
    // name round-trips as null.
    name = (String )messenger.decodeObject();
    description = (String )messenger.decodeObject();
    caption = (String )messenger.decodeObject();
    installed = messenger.decodeBoolean();
    superelement = (ManagedSystemElement )messenger.decodeObject();
    subelements = (IdentitySet )messenger.decodeObject();
    primaryFacet = (ManagedSystemElement )messenger.decodeObject();
    subfacets = (IdentitySet )messenger.decodeObject();
    // Primitives use their typed decoders, so these fields never go through a cast.
    availability = messenger.decodeInteger();
    inUse = messenger.decodeBoolean();
    tasks = (IdentitySet )messenger.decodeObject();
    enabled = messenger.decodeBoolean();
    type = (PluginType )messenger.decodeObject();
  }

  /**
   * Always true, with no dependence on coordinationState.
   */
  public boolean isCoordinated()
  {
    return true;
  }

  /**
   * Copies the same fields as encodeState except coordinationState, so this object keeps its own
   * routing bits. The source must be a PluginX, or the first cast throws ClassCastException before
   * any field changes.
   */
  public void    copyFrom(CoordinatedObject source)
  {
    name = ((PluginX )source).name;
    description = ((PluginX )source).description;
    caption = ((PluginX )source).caption;
    installed = ((PluginX )source).installed;
    superelement = ((PluginX )source).superelement;
    // Collections and referenced elements are assigned by reference, so after the copy both
    // objects share the same subelements, subfacets and tasks instances.
    subelements = ((PluginX )source).subelements;
    primaryFacet = ((PluginX )source).primaryFacet;
    subfacets = ((PluginX )source).subfacets;
    availability = ((PluginX )source).availability;
    inUse = ((PluginX )source).inUse;
    tasks = ((PluginX )source).tasks;
    enabled = ((PluginX )source).enabled;
    type = ((PluginX )source).type;
  }

  /**
   * Returns ten pairs in 20 slots: each even index holds a method name, and the following odd
   * index holds its parameter type in JVM descriptor form. A slot is left null when the method
   * takes no parameter.
   */
  public static String[] getExportDescriptors()
  {
    // The size must stay at twice the number of exported methods. For example, ten methods need 20
    // slots, and adding one more needs 22.
    String[]        defs = new String[20];

    defs[0] = "getConfigurableAttributes";
    defs[2] = "getType";
    defs[4] = "isEnabled";
    defs[6] = "open";
    defs[8] = "prepare";
    defs[10] = "setActive";
    // "Z" is the JVM descriptor for boolean, the single parameter type of setActive.
    defs[11] = "Z";
    defs[12] = "setEnabled";
    defs[13] = "Z";
    defs[14] = "setType";
    // Reference types use the L<binary name>; form with slashes, naming setType's single
    // PluginType parameter.
    defs[15] = "Lcom/solvino/coordinator/systemMgr/PluginType;";
    defs[16] = "shutdown";
    // startup takes no parameters, so slot 19 stays null, as do slots 1, 3, 5, 7, 9 and 17.
    defs[18] = "startup";

    return defs;
  }

}
