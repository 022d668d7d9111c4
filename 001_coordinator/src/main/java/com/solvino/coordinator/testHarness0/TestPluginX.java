/*
 * Wraps TestPlugin so that each public operation either runs in this object or is sent through a
 * ClientMessenger, depending on bits in coordinationState. When the tested bits are set, a method
 * gets a messenger by its own integer, encodes its arguments in order, and sends the request. It
 * then decodes a reply of the declared type if it has one and frees the messenger. Otherwise it
 * falls back to the superclass or reads the inherited field, and plain setters record changes
 * through the current transaction when localId is nonzero. encodeState, decodeState and copyFrom
 * move the same set of fields, and getExportDescriptors names four of the forwarded methods.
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

/**
 * Every override below has the same try/catch shape, so any Throwable, checked or not, leaves
 * through rethrow without appearing in a throws clause.
 */
public class TestPluginX extends TestPlugin {
	
	/**
	 * Forwards when bit 4 or bit 8 of coordinationState is set, and otherwise runs the superclass
	 * version.
	 */
	public void deleteMaster() {
	try {
    	  // The & widens to int, and the short cast leaves the value unchanged because the mask is
    	  // 12. A state of 8 gives 8 and forwards, a state of 5 gives 4 and forwards, and a state
    	  // of 1 gives 0 and runs locally.
    	  if (((short)(this.coordinationState&(4|8))) != 0) {
    		  ClientMessenger messenger = getClientMessenger(0);
    		  // No arguments are encoded and the reply stream is not read, so only completion of
    		  // the request matters.
    		  messenger.sendRequest();

    		  // free is reached only after sendRequest has returned normally.
    		  messenger.free();
    		  
    		  return;
    	  }
    	  
    	  super.deleteMaster();
      } catch (Throwable error) {
        throw rethrow(error);
      }
	}
	
	/**
	 * Same forwarding pattern as deleteMaster, with messenger number 1 and no arguments or result.
	 */
	public void disableResourceCommits() {
		try {
	    	  if (((short)(this.coordinationState&(4|8))) != 0) {
	    		  ClientMessenger messenger = getClientMessenger(1);
	    		  messenger.sendRequest();

	    		  messenger.free();
	    		  
	    		  return;
	    	  }
	    	  
	    	  super.disableResourceCommits();
	      } catch (Throwable error) {
	        throw rethrow(error);
	      }
	}
	
	/**
	 * Forwards on bit 4 or 8, encoding the query string first and the filter second, and returns
	 * the decoded reply as a Sequence.
	 */
	public Sequence performQuery(String queryString, Filter condition) {
		try {
	    	  if (((short)(this.coordinationState&(4|8))) != 0) {
	    		  ClientMessenger messenger = getClientMessenger(2);

	    		  messenger.encodeString(queryString);
	    		  // The filter goes through encodeCoordinatedObject, the same encoder used for the
	    		  // other object arguments in this class.
	    		  messenger.encodeCoordinatedObject(condition);

	    		  // The reply is decoded from the stream sendRequest returns, before the messenger
	    		  // is freed; a reply that is not a Sequence fails at the cast below with
	    		  // ClassCastException, which rethrow passes on.
	    		  Object result = messenger.sendRequest().decodeObject();

	    		  messenger.free();
	    		  
	    		  return (Sequence)result;
	    	  }
	    	  
	    	  return super.performQuery(queryString, condition);
	      } catch (Throwable error) {
	        throw rethrow(error);
	      }
	}
	
	/**
	 * Same forwarding pattern as deleteMaster, with messenger number 3.
	 */
	public void purgeMaster() {
		try {
	    	  if (((short)(this.coordinationState&(4|8))) != 0) {
	    		  ClientMessenger messenger = getClientMessenger(3);
	    		  messenger.sendRequest();

	    		  messenger.free();
	    		  
	    		  return;
	    	  }
	    	  
	    	  super.purgeMaster();
	      } catch (Throwable error) {
	        throw rethrow(error);
	      }
	}
	
	/**
	 * The two storeMaster overloads use different messenger numbers, 4 here and 5 for the one
	 * taking a connection, and both decode a boolean reply.
	 */
	public boolean storeMaster() {
		try {
	    	  if (((short)(this.coordinationState&(4|8))) != 0) {
	    		  ClientMessenger messenger = getClientMessenger(4);

	    		  boolean result = messenger.sendRequest().decodeBoolean();

	    		  messenger.free();
	    		  
	    		  return result;
	    	  }
	    	  
	    	  return super.storeMaster();
	      } catch (Throwable error) {
	        throw rethrow(error);
	      }
	}
	
	/**
	 * Encodes the connection before sending, so the reply is read only after the argument has gone
	 * out.
	 */
	public boolean storeMaster(DatabaseConnection databaseConnection) {
		try {
	    	  if (((short)(this.coordinationState&(4|8))) != 0) {
	    		  ClientMessenger messenger = getClientMessenger(5);

	    		  messenger.encodeCoordinatedObject(databaseConnection);

	    		  boolean result = messenger.sendRequest().decodeBoolean();

	    		  messenger.free();
	    		  
	    		  return result;
	    	  }
	    	  
	    	  return super.storeMaster(databaseConnection);
	      } catch (Throwable error) {
	        throw rethrow(error);
	      }
	}
	
	/**
	 * Tests only bit 4, unlike the methods above. With a state of 8, this returns the local name
	 * field, while deleteMaster would forward for the same state.
	 */
	public String privateGetName() {
		try {
	      if (((short)(coordinationState&4)) != 0) {
	    	  ClientMessenger messenger = getClientMessenger(6);

	    	  Object result = messenger.sendRequest().decodeObject();

	    	  messenger.free();
	    	  
	    	  return (String)result;
	      }
	      
	      return this.name;
	      
	    } catch (Throwable error) {
	      throw rethrow(error);
	    }
	}
	
	/**
	 * Forwards the new name on bit 4; otherwise updates the field, recording the change in the
	 * current transaction when the object has a local id.
	 */
	public void setName(String newName) {
		try {
	      if (((short)(coordinationState&4)) != 0) {
	    	  ClientMessenger messenger = getClientMessenger(7);

	    	  messenger.encodeString(newName);

	    	  messenger.sendRequest();

	    	  messenger.free();
	    	  
	          return;
	      }
	      
	      // A localId of 0 only assigns the field; any other value goes through the transaction
	      // first.
	      if (this.localId != 0) {
	        AbstractTransaction transaction = getTransaction();

	        // update runs while name still holds the previous value, and commitStatement runs only
	        // after the field has been assigned.
	        transaction.update(this, "name", newName, "objectUpdated");

	        this.name = newName;

	        transaction.commitStatement();

	      } else
	        this.name = newName;
	    } catch (Throwable error) {
	      throw rethrow(error);
	    }
	}
	
	/**
	 * Bit 4 forwards with messenger 8; otherwise the caption field is returned as it stands.
	 */
	public String getCaption() {
		try {
	      if (((short)(coordinationState&4)) != 0) {
	    	  ClientMessenger messenger = getClientMessenger(8);

	    	  Object result = messenger.sendRequest().decodeObject();

	    	  messenger.free();
	    	  
	    	  return (String)result;
	      }
	      
	      return this.caption;
	    } catch (Throwable error) {
	      throw rethrow(error);
	    }
	}
	
	/**
	 * Bit 4 forwards with messenger 9; otherwise the description field is returned directly.
	 */
	public String getDescription() {
		try {
	      if (((short)(coordinationState&4)) != 0) {
	    	  ClientMessenger messenger = getClientMessenger(9);

	    	  Object result = messenger.sendRequest().decodeObject();

	    	  messenger.free();
	    	  
	    	  return (String)result;
	      }
	      
	      return this.description;
	    } catch (Throwable error) {
	      throw rethrow(error);
	    }
	}
	
	/**
	 * The local path defers to the superclass rather than reading a field, unlike getPrimaryFacet
	 * below.
	 */
	public ManagedSystemElement getPhysicalFacet() {
		try {
	      if (((short)(coordinationState&4)) != 0) {
	    	  ClientMessenger messenger = getClientMessenger(11);

	    	  Object result = messenger.sendRequest().decodeObject();

	    	  messenger.free();
	    	  
	    	  return (ManagedSystemElement)result;
	      }
	      
	      return super.getPhysicalFacet();
	    } catch (Throwable error) {
	      throw rethrow(error);
	    }
	}
	
	/**
	 * The local path returns the primaryFacet field directly, which may be null if it was never
	 * set or was decoded as null.
	 */
	public ManagedSystemElement getPrimaryFacet() {
		try {
	      if (((short)(coordinationState&4)) != 0) {
	    	  ClientMessenger messenger = getClientMessenger(12);

	    	  Object result = messenger.sendRequest().decodeObject();

	    	  messenger.free();
	    	  
	    	  return (ManagedSystemElement)result;
	      }
	      
	      return this.primaryFacet;
	    } catch (Throwable error) {
	      throw rethrow(error);
	    }
	}
	
	/**
	 * Bit 4 forwards with messenger 13; otherwise the superclass builds the description.
	 */
	public String getStatusDescription() {
		try {
	      if (((short)(coordinationState&4)) != 0) {
	    	  ClientMessenger messenger = getClientMessenger(13);

	    	  Object result = messenger.sendRequest().decodeObject();

	    	  messenger.free();
	    	  
	    	  return (String)result;
	      }
	      
	      return super.getStatusDescription();
	    } catch (Throwable error) {
	      throw rethrow(error);
	    }
	}
	
	/**
	 * The decoded reply is cast to IdentitySet, the same type decodeState uses for subelements.
	 */
	public IdentitySet getSubelements() {
		try {
	      if (((short)(coordinationState&4)) != 0) {
	    	  ClientMessenger messenger = getClientMessenger(14);

	    	  Object result = messenger.sendRequest().decodeObject();

	    	  messenger.free();
	    	  
	    	  return (IdentitySet)result;
	      }
	      
	      return super.getSubelements();
	    } catch (Throwable error) {
	      throw rethrow(error);
	    }
	}
	
	/**
	 * Encodes the requested class as the only argument, and returns a Sequence rather than the
	 * IdentitySet returned by the overload above.
	 */
	public Sequence getSubelements(Class elementClass) {
		try {
	      if (((short)(coordinationState&4)) != 0) {
	    	  ClientMessenger messenger = getClientMessenger(15);

	    	  messenger.encodeClass(elementClass);

	    	  Object result = messenger.sendRequest().decodeObject();

	    	  messenger.free();
	    	  
	    	  return (Sequence)result;
	      }
	      
	      return super.getSubelements(elementClass);
	    } catch (Throwable error) {
	      throw rethrow(error);
	    }
	}
	
	/**
	 * Bit 4 forwards with messenger 16, and the reply is cast to IdentitySet; otherwise the
	 * superclass answers.
	 */
	public IdentitySet getSubfacets() {
		try {
	      if (((short)(coordinationState&4)) != 0) {
	    	  ClientMessenger messenger = getClientMessenger(16);

	    	  Object result = messenger.sendRequest().decodeObject();

	    	  messenger.free();
	    	  
	    	  return (IdentitySet)result;
	      }
	      
	      return super.getSubfacets();
	    } catch (Throwable error) {
	      throw rethrow(error);
	    }
	}
	
	/**
	 * The local path returns the superelement field directly.
	 */
	public ManagedSystemElement getSuperelement() {
		try {
	      if (((short)(coordinationState&4)) != 0) {
	    	  ClientMessenger messenger = getClientMessenger(17);

	    	  Object result = messenger.sendRequest().decodeObject();

	    	  messenger.free();
	    	  
	    	  return (ManagedSystemElement)result;
	      }
	      
	      return this.superelement;
	    } catch (Throwable error) {
	      throw rethrow(error);
	    }
	}
	
	/**
	 * Bit 4 forwards and decodes a boolean; otherwise the installed field is returned.
	 */
	public boolean isInstalled() {
		try {
	      if (((short)(coordinationState&4)) != 0) {
	    	  ClientMessenger messenger = getClientMessenger(18);

	    	  boolean result = messenger.sendRequest().decodeBoolean();

	    	  messenger.free();
	    	  
	    	  return result;
	      }
	      
	      return this.installed;
	    } catch (Throwable error) {
	      throw rethrow(error);
	    }
	}
	
	/**
	 * Bit 4 forwards with messenger 19, and the reply is cast to TransactionEvent; otherwise the
	 * superclass answers.
	 */
	public TransactionEvent refreshMaster() {
		try {
	      if (((short)(coordinationState&4)) != 0) {
	    	  ClientMessenger messenger = getClientMessenger(19);

	    	  Object result = messenger.sendRequest().decodeObject();

	    	  messenger.free();
	    	  
	    	  return (TransactionEvent)result;
	      }
	      
	      return super.refreshMaster();
	    } catch (Throwable error) {
	      throw rethrow(error);
	    }
	}
	
	/**
	 * Encodes the facet to compare and decodes a boolean answer; otherwise the superclass performs
	 * the comparison.
	 */
	public boolean representsSameThingAs(ManagedSystemElement facet) {
		try {
	      if (((short)(coordinationState&4)) != 0) {
	    	  ClientMessenger messenger = getClientMessenger(20);

	    	  messenger.encodeCoordinatedObject(facet);

	    	  boolean result = messenger.sendRequest().decodeBoolean();

	    	  messenger.free();
	    	  
	    	  return result;
	      }
	      
	      return super.representsSameThingAs(facet);
	    } catch (Throwable error) {
	      throw rethrow(error);
	    }
	}
	
	/**
	 * Same flow as setName, with the literal attribute name "caption" passed to the transaction.
	 */
	public void setCaption(String newCaption) {
		try {
	      if (((short)(coordinationState&4)) != 0) {
	    	  ClientMessenger messenger = getClientMessenger(21);

	    	  messenger.encodeString(newCaption);

	    	  messenger.sendRequest();

	    	  messenger.free();
	    	  
	    	  return;
	      }
	      
	      if (this.localId != 0) {
	        AbstractTransaction transaction = getTransaction();

	        transaction.update(this, "caption", newCaption, "objectUpdated");

	        this.caption = newCaption;

	        transaction.commitStatement();

	      } else
	        this.caption = newCaption;
	    } catch (Throwable error) {
	      throw rethrow(error);
	    }
	}
	
	/**
	 * Same flow as setName, with the literal attribute name "description" passed to the
	 * transaction.
	 */
	public void setDescription(String newDescription) {
		try {
	      if (((short)(coordinationState&4)) != 0) {
	    	  ClientMessenger messenger = getClientMessenger(22);

	    	  messenger.encodeString(newDescription);

	    	  messenger.sendRequest();

	    	  messenger.free();
	    	  
	    	  return;
	      }
	      
	      if (this.localId != 0) {
	        AbstractTransaction transaction = getTransaction();

	        transaction.update(this, "description", newDescription, "objectUpdated");

	        this.description = newDescription;

	        transaction.commitStatement();

	      } else
	        this.description = newDescription;
	    } catch (Throwable error) {
	      throw rethrow(error);
	    }
	}
	
	/**
	 * Same flow as setName. The boolean is passed to update as a Boolean object, while the field
	 * keeps the primitive.
	 */
	public void setInstalled(boolean booleanValue) {
		try {
	      if (((short)(coordinationState&4)) != 0) {
	    	  ClientMessenger messenger = getClientMessenger(23);

	    	  messenger.encodeBoolean(booleanValue);

	    	  messenger.sendRequest();

	    	  messenger.free();
	    	  
	    	  return;
	      }
	      
	      if (this.localId != 0) {
	        AbstractTransaction transaction = getTransaction();

	        transaction.update(this, "installed", new Boolean(booleanValue), "objectUpdated");

	        this.installed = booleanValue;

	        transaction.commitStatement();

	      } else
	        this.installed = booleanValue;
	    } catch (Throwable error) {
	      throw rethrow(error);
	    }
	}
	
	/**
	 * The local path goes through updateParentField with the field name instead of the localId
	 * check and transaction used by the plain setters.
	 */
	public void setPrimaryFacet(ManagedSystemElement element) {
		try {
	      if (((short)(coordinationState&4)) != 0) {
	    	  ClientMessenger messenger = getClientMessenger(24);

	    	  messenger.encodeCoordinatedObject(element);

	    	  messenger.sendRequest();

	    	  messenger.free();
	    	  
	    	  return;
	      }

	      this.updateParentField("primaryFacet", element);
	    } catch (Throwable error) {
	      throw rethrow(error);
	    }
	}
	
	/**
	 * Same as setPrimaryFacet, but for the superelement field with messenger 25.
	 */
	public void setSuperelement(ManagedSystemElement element) {
		try {
	      if (((short)(coordinationState&4)) != 0) {
	    	  ClientMessenger messenger = getClientMessenger(25);

	    	  messenger.encodeCoordinatedObject(element);

	    	  messenger.sendRequest();

	    	  messenger.free();
	    	  
	    	  return;
	      }

	      this.updateParentField("superelement", element);
	    } catch (Throwable error) {
	      throw rethrow(error);
	    }
	}
	
	/**
	 * The forwarded reply is read with decodeInteger, which matches the encodeInteger call used
	 * for this field in encodeState.
	 */
	public int getAvailability() {
		try {
	      if (((short)(coordinationState&4)) != 0) {
	    	  ClientMessenger messenger = getClientMessenger(26);

	    	  int result = messenger.sendRequest().decodeInteger();

	    	  messenger.free();
	    	  
	    	  return result;
	      }
	      
	      return this.availability;
	    } catch (Throwable error) {
	      throw rethrow(error);
	    }
	}
	
	/**
	 * Bit 4 forwards with messenger 27, and the reply is cast to IdentitySet; otherwise the
	 * superclass answers.
	 */
	public IdentitySet getTasks() {
		try {
	      if (((short)(coordinationState&4)) != 0) {
	    	  ClientMessenger messenger = getClientMessenger(27);

	    	  Object result = messenger.sendRequest().decodeObject();

	    	  messenger.free();
	    	  
	    	  return (IdentitySet)result;
	      }
	      
	      return super.getTasks();
	    } catch (Throwable error) {
	      throw rethrow(error);
	    }
	}

	/**
	 * Bit 4 forwards and decodes a boolean; otherwise the inUse field is returned.
	 */
	public boolean isInUse() {
		try {
	      if (((short)(coordinationState&4)) != 0) {
	    	  ClientMessenger messenger = getClientMessenger(28);

	    	  boolean result = messenger.sendRequest().decodeBoolean();

	    	  messenger.free();
	    	  
	    	  return result;
	      }
	      
	      return this.inUse;
	    } catch (Throwable error) {
	      throw rethrow(error);
	    }
	}

	/**
	 * The parameter shadows the field, so this.availability is needed in both branches. The int is
	 * passed to update as an Integer object.
	 */
	public void setAvailability(int availability) {	
		try {
	      if (((short)(coordinationState&4)) != 0) {
	    	  ClientMessenger messenger = getClientMessenger(29);

	    	  messenger.encodeInteger(availability);

	    	  messenger.sendRequest();

	    	  messenger.free();
	    	  
	    	  return;
	      }
	      
	      if (this.localId != 0) {
		        AbstractTransaction transaction = getTransaction();
	
		        transaction.update(this, "availability", new Integer(availability), "objectUpdated");
	
		        this.availability = availability;
	
		        transaction.commitStatement();
	
		      } else
		        this.availability = availability;
	      
	    } catch (Throwable error) {
	      throw rethrow(error);
	    }
	}

	/**
	 * Same flow as setAvailability. The parameter shadows the inUse field, and the value is passed
	 * to update as a Boolean.
	 */
	public void setInUse(boolean inUse) {
		try {
		      if (((short)(coordinationState&4)) != 0) {
		    	  ClientMessenger messenger = getClientMessenger(30);

		    	  messenger.encodeBoolean(inUse);

		    	  messenger.sendRequest();

		    	  messenger.free();
		    	  
		    	  return;
		      }
		      
		      if (this.localId != 0) {
			        AbstractTransaction transaction = getTransaction();
		
			        transaction.update(this, "inUse", new Boolean(inUse), "objectUpdated");
		
			        this.inUse = inUse;
		
			        transaction.commitStatement();
		
			      } else
			        this.inUse = inUse;
		      
		    } catch (Throwable error) {
		      throw rethrow(error);
		    }

	}

	/**
	 * The forwarded reply is decoded as one object and cast to String[], so the array is sent as a
	 * whole.
	 */
	public String[] getConfigurableAttributes() {
		try {
		      if (((short)(coordinationState&4)) != 0) {
		    	  ClientMessenger messenger = getClientMessenger(31);

		    	  Object result = messenger.sendRequest().decodeObject();

		    	  messenger.free();
		    	  
		    	  return (String[])result;
		      }
		      
		      return super.getConfigurableAttributes();
		    } catch (Throwable error) {
		      throw rethrow(error);
		    }
	}

	/**
	 * Bit 4 forwards and casts the reply to PluginType; otherwise the type field is returned.
	 */
	public PluginType getType() {
		try {
		      if (((short)(coordinationState&4)) != 0) {
		    	  ClientMessenger messenger = getClientMessenger(32);

		    	  Object result = messenger.sendRequest().decodeObject();

		    	  messenger.free();
		    	  
		    	  return (PluginType)result;
		      }
		      
		      return this.type;
		    } catch (Throwable error) {
		      throw rethrow(error);
		    }
	}


	/**
	 * Bit 4 forwards and decodes a boolean; otherwise the enabled field is returned.
	 */
	public boolean isEnabled() {
		try {
		      if (((short)(coordinationState&4)) != 0) {
		    	  ClientMessenger messenger = getClientMessenger(33);

		    	  boolean result = messenger.sendRequest().decodeBoolean();

		    	  messenger.free();
		    	  
		    	  return result;
		      }
		      
		      return this.enabled;
		    } catch (Throwable error) {
		      throw rethrow(error);
		    }
	}

	/**
	 * Bit 4 forwards with messenger 34 and returns the reply as a String; otherwise the superclass
	 * produces the string.
	 */
	public String open() {
		try {
		      if (((short)(coordinationState&4)) != 0) {
		    	  ClientMessenger messenger = getClientMessenger(34);

		    	  Object result = messenger.sendRequest().decodeObject();

		    	  messenger.free();
		    	  
		    	  return (String)result;
		      }
		      
		      return super.open();
		    } catch (Throwable error) {
		      throw rethrow(error);
		    }
	}

	/**
	 * Same pattern as open, with messenger 35.
	 */
	public String prepare() {
		try {
		      if (((short)(coordinationState&4)) != 0) {
		    	  ClientMessenger messenger = getClientMessenger(35);

		    	  Object result = messenger.sendRequest().decodeObject();

		    	  messenger.free();
		    	  
		    	  return (String)result;
		      }
		      
		      return super.prepare();
		    } catch (Throwable error) {
		      throw rethrow(error);
		    }
	}

	/**
	 * Tests bits 4 and 8, unlike setEnabled below, so with a state of 8 this forwards while
	 * setEnabled runs locally.
	 */
	public void setActive(boolean isActive) {
		try {
	    	  if (((short)(this.coordinationState&(4|8))) != 0) {
	    		  ClientMessenger messenger = getClientMessenger(36);

	    		  messenger.encodeBoolean(isActive);
	    		  messenger.sendRequest();

	    		  messenger.free();
	    		  
	    		  return;
	    	  }
	    	  
	    	  super.setActive(isActive);
	      } catch (Throwable error) {
	        throw rethrow(error);
	      }
	}

	/**
	 * Same flow as setName, boxing the flag as a Boolean for the transaction.
	 */
	public void setEnabled(boolean isEnabled) {
		try {
		      if (((short)(coordinationState&4)) != 0) {
		    	  ClientMessenger messenger = getClientMessenger(37);

		    	  messenger.encodeBoolean(isEnabled);

		    	  messenger.sendRequest();

		    	  messenger.free();
		    	  
		    	  return;
		      }
		      
		      if (this.localId != 0) {
			        AbstractTransaction transaction = getTransaction();
		
			        transaction.update(this, "enabled", new Boolean(isEnabled), "objectUpdated");
		
			        this.enabled = isEnabled;
		
			        transaction.commitStatement();
		
			      } else
			        this.enabled = isEnabled;
		      
		    } catch (Throwable error) {
		      throw rethrow(error);
		    }
	}

	/**
	 * The PluginType is passed to update as it is, with no boxing, and is encoded as a coordinated
	 * object when forwarded.
	 */
	public void setType(PluginType pluginType) {
		try {
		      if (((short)(coordinationState&4)) != 0) {
		    	  ClientMessenger messenger = getClientMessenger(38);

		    	  messenger.encodeCoordinatedObject(pluginType);

		    	  messenger.sendRequest();

		    	  messenger.free();
		    	  
		    	  return;
		      }
		      
		      if (this.localId != 0) {
			        AbstractTransaction transaction = getTransaction();
		
			        transaction.update(this, "type", pluginType, "objectUpdated");
		
			        this.type = pluginType;
		
			        transaction.commitStatement();
		
			      } else
			        this.type = pluginType;
		      
		    } catch (Throwable error) {
		      throw rethrow(error);
		    }
	}
	
	/**
	 * Bit 4 forwards with messenger 39 and returns a String; otherwise the superclass runs the
	 * shutdown.
	 */
	public String shutdown() {
		try {
		      if (((short)(coordinationState&4)) != 0) {
		    	  ClientMessenger messenger = getClientMessenger(39);

		    	  Object result = messenger.sendRequest().decodeObject();

		    	  messenger.free();
		    	  
		    	  return (String)result;
		      }
		      
		      return super.shutdown();
		    } catch (Throwable error) {
		      throw rethrow(error);
		    }
	}
	
	/**
	 * Same pattern as shutdown, with messenger 40.
	 */
	public String startup() {
		try {
		      if (((short)(coordinationState&4)) != 0) {
		    	  ClientMessenger messenger = getClientMessenger(40);

		    	  Object result = messenger.sendRequest().decodeObject();

		    	  messenger.free();
		    	  
		    	  return (String)result;
		      }
		      
		      return super.startup();
		    } catch (Throwable error) {
		      throw rethrow(error);
		    }
	}
	
	/**
	 * One of the four names listed by getExportDescriptors; it forwards on bit 4 or 8.
	 */
	public void doStartupAction() {
		try {
	    	  if (((short)(this.coordinationState&(4|8))) != 0) {
	    		  ClientMessenger messenger = getClientMessenger(41);

	    		  messenger.sendRequest();

	    		  messenger.free();
	    		  
	    		  return;
	    	  }
	    	  
	    	  super.doStartupAction();
	      } catch (Throwable error) {
	        throw rethrow(error);
	      }
	}
	
	/**
	 * Forwards on bit 4 or 8 and casts the reply to ReportBinder; otherwise the superclass
	 * supplies the binder.
	 */
	public ReportBinder getBinder() {
		try {
	    	  if (((short)(this.coordinationState&(4|8))) != 0) {
	    		  ClientMessenger messenger = getClientMessenger(42);

	    		  Object result = messenger.sendRequest().decodeObject();

	    		  messenger.free();
	    		  
	    		  return (ReportBinder)result;
	    	  }
	    	  
	    	  return super.getBinder();
	      } catch (Throwable error) {
	        throw rethrow(error);
	      }
	}
	
	/**
	 * Forwards on bit 4 or 8 and casts the reply to CoordinatedSemaphore; otherwise the superclass
	 * supplies it.
	 */
	public CoordinatedSemaphore getSemaphore() {
		try {
	    	  if (((short)(this.coordinationState&(4|8))) != 0) {
	    		  ClientMessenger messenger = getClientMessenger(43);

	    		  Object result = messenger.sendRequest().decodeObject();

	    		  messenger.free();
	    		  
	    		  return (CoordinatedSemaphore)result;
	    	  }
	    	  
	    	  return super.getSemaphore();
	      } catch (Throwable error) {
	        throw rethrow(error);
	      }
	}
	
	/**
	 * Forwards on bit 4 or 8 with no arguments; otherwise the superclass runs the test body.
	 */
	public void testBody() {
		try {
	    	  if (((short)(this.coordinationState&(4|8))) != 0) {
	    		  ClientMessenger messenger = getClientMessenger(44);

	    		  messenger.sendRequest();

	    		  messenger.free();
	    		  
	    		  return;
	    	  }
	    	  
	    	  super.testBody();
	      } catch (Throwable error) {
	        throw rethrow(error);
	      }
	}

	/**
	 * Writes the state in a fixed order that decodeState reads back field by field. A field added
	 * or moved here must be changed at the same position there and also in copyFrom.
	 */
	public void encodeState(TransportOutputStream outputStream) {
	    // coordinationState goes first, so a reader restores the routing bits before any other
	    // field.
	    outputStream.encodeShort(this.coordinationState);
	    outputStream.encodeString(this.name);
	    outputStream.encodeString(this.description);
	    outputStream.encodeString(this.caption);
	    outputStream.encodeBoolean(this.installed);
	    outputStream.encodeCoordinatedObject(this.superelement);
	    outputStream.encodeCollection(this.subelements);
	    outputStream.encodeCoordinatedObject(this.primaryFacet);
	    outputStream.encodeCollection(this.subfacets);
	    outputStream.encodeInteger(this.availability);
	    outputStream.encodeBoolean(this.inUse);
	    outputStream.encodeCollection(this.tasks);
	    outputStream.encodeBoolean(this.enabled);
	    outputStream.encodeCoordinatedObject(this.type);
	    outputStream.encodeString(this.testsDirectory);
	    outputStream.encodeCollection(this.semaphores);
	    outputStream.encodeCoordinatedObject(this.binder);
	    // lock is written with encodeReference, but decodeState reads it back with decodeObject.
	    outputStream.encodeReference(this.lock);
	    outputStream.encodeBoolean(this.testComplete);
	    
	}

	/**
	 * Reads the fields in exactly the order encodeState writes them. Strings and collections come
	 * back through decodeObject and are cast to the field types, so a mismatch in order shows up
	 * as a ClassCastException.
	 */
	public void decodeState(TransportInputStream inputStream) {
	    // This overwrites the routing bits, so after decoding, each method forwards or runs
	    // locally according to the decoded state.
	    this.coordinationState = inputStream.decodeShort();
	    this.name = (String)inputStream.decodeObject();
	    this.description = (String)inputStream.decodeObject();
	    this.caption = (String)inputStream.decodeObject();
	    this.installed = inputStream.decodeBoolean();
	    this.superelement = (ManagedSystemElement)inputStream.decodeObject();
	    this.subelements = (IdentitySet)inputStream.decodeObject();
	    this.primaryFacet = (ManagedSystemElement)inputStream.decodeObject();
	    this.subfacets = (IdentitySet)inputStream.decodeObject();
	    this.availability = inputStream.decodeInteger();
	    this.inUse = inputStream.decodeBoolean();
	    this.tasks = (IdentitySet)inputStream.decodeObject();
	    this.enabled = inputStream.decodeBoolean();
	    this.type = (PluginType)inputStream.decodeObject();
	    this.testsDirectory = (String)inputStream.decodeObject();
	    this.semaphores = (Sequence)inputStream.decodeObject();
	    this.binder = (ReportBinder)inputStream.decodeObject();
	    this.lock = inputStream.decodeObject();
	    this.testComplete = inputStream.decodeBoolean();
	    
	}

	/**
	 * Always reports true.
	 */
	public boolean isCoordinated() {
		return true;
	}

	/**
	 * Copies every field encodeState writes except coordinationState, so the target keeps its own
	 * routing bits. Collections and objects are shared by reference, not duplicated. An argument
	 * that is not a TestPluginX fails at the first cast.
	 */
	public void copyFrom(CoordinatedObject coordinatedObject) {
	    this.name = ((TestPluginX)coordinatedObject).name;
	    this.description = ((TestPluginX)coordinatedObject).description;
	    this.caption = ((TestPluginX)coordinatedObject).caption;
	    this.installed = ((TestPluginX)coordinatedObject).installed;
	    this.superelement = ((TestPluginX)coordinatedObject).superelement;
	    this.subelements = ((TestPluginX)coordinatedObject).subelements;
	    this.primaryFacet = ((TestPluginX)coordinatedObject).primaryFacet;
	    this.subfacets = ((TestPluginX)coordinatedObject).subfacets;
	    this.availability = ((TestPluginX)coordinatedObject).availability;
	    this.inUse = ((TestPluginX)coordinatedObject).inUse;
	    this.tasks = ((TestPluginX)coordinatedObject).tasks;
	    this.enabled = ((TestPluginX)coordinatedObject).enabled;
	    this.type = ((TestPluginX)coordinatedObject).type;
	    this.testsDirectory = ((TestPluginX)coordinatedObject).testsDirectory;
	    this.semaphores = ((TestPluginX)coordinatedObject).semaphores;
	    this.binder = ((TestPluginX)coordinatedObject).binder;
	    this.lock = ((TestPluginX)coordinatedObject).lock;
	    this.testComplete = ((TestPluginX)coordinatedObject).testComplete;
	    
	}

	/**
	 * Returns an eight-slot array with names only at even indexes, so the four odd slots stay
	 * null. Each name is one of the methods above that forwards on bit 4 or 8.
	 */
	public static String[] getExportDescriptors() {
	    String[] strings = new String[8];
	    
	    strings[0] = "doStartupAction";
	    strings[2] = "getBinder";
	    strings[4] = "getSemaphore";
	    strings[6] = "testBody";
	    
	    return strings;
	  }

	// Rethrows any throwable, checked ones included, without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
	    // T is inferred at each call site as an unchecked type, and the cast is erased at run
	    // time, so the original throwable propagates unchanged. The method never returns normally;
	    // its declared return type lets callers write throw rethrow(error) so the compiler sees
	    // that path end.
	    throw (T) thrown;
	}
}
