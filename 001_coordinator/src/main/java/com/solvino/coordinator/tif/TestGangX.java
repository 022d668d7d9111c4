package com.solvino.coordinator.tif;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

/**
 * This class is a stub subclass of TestGang, containing Coordinator-generated 
 * code to manage coordinator-related work for the TestGang class.
 */
public class TestGangX extends TestGang {

	//
	// Overriding Methods (from Place, Element, or Gang)
	//

	/**
	 * Overriding deleteMaster with Coordinator call and automatic return information
	 * filling.
	 */
	public void deleteMaster() {
		try {
			// Master operations forward when either bit of 0xc (4 or 8) is set. The field
			// accessors further down test bit 4 alone, so with only bit 8 set those act locally
			// while these still forward.
			if ((coordinationState & 0xc) != 0) { 
				// The argument to getClientMessenger is the methodKey. Keys run 0 to 18 in the
				// order the methods appear in this class.
				ClientMessenger msgr = getClientMessenger(0);
				msgr.sendRequest();
				msgr.free();
			} else 
				super.deleteMaster();
		} catch (Throwable thrown) {
			// rethrow passes any Throwable on unchanged, checked ones included, so callers see the
			// same exception on either branch.
			throw rethrow(thrown);
		}
	}

	/**
	 * Overriding disableResourceCommits with Coordinator call and automatic return information
	 * filling.
	 */
	public void disableResourceCommits() {
		try {
			if ((coordinationState & 0xc) != 0) { 
				ClientMessenger msgr = getClientMessenger(1);
				msgr.sendRequest();
				msgr.free();
			} else 
				super.disableResourceCommits();
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Overriding performQuery with Coordinator call and automatic return information
	 * filling.
	 */
	public Sequence performQuery(java.lang.String queryObjectClassName, Filter filter) {
		try {
			if ((coordinationState & 0xc) != 0) { 
				ClientMessenger msgr = getClientMessenger(2);
				// Arguments are encoded in parameter order, before sendRequest is called.
				msgr.encodeString(queryObjectClassName);
				msgr.encodeCoordinatedObject(filter);
				// The reply is decoded before free is called on the messenger.
				Sequence result = (Sequence)msgr.sendRequest().decodeObject();
				msgr.free();
				return result;
			} else 
				return super.performQuery(queryObjectClassName, filter);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	
	/**
	 * Overriding purgeMaster with Coordinator call and automatic return information
	 * filling.
	 */
	public void purgeMaster() {
		try {
			if ((coordinationState & 0xc) != 0) {
				ClientMessenger msgr = getClientMessenger(3);
				msgr.sendRequest();
				msgr.free();
			} else 
				super.purgeMaster();
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Overriding storeMaster with Coordinator call and automatic return information
	 * filling.
	 */
	public boolean storeMaster() {
		try {
			if ((coordinationState & 0xc) != 0) { 
				ClientMessenger msgr = getClientMessenger(4);
				// The reply holds a primitive boolean, so it is read with decodeBoolean rather
				// than decodeObject.
				boolean result = msgr.sendRequest().decodeBoolean();
				msgr.free();
				return result;
			} else 
				return super.storeMaster();
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Overriding storeMaster with Coordinator call and automatic return information
	 * filling.
	 */
	public boolean storeMaster(DatabaseConnection dbConnection) {
		try {
			if ((coordinationState & 0xc) != 0) { 
				ClientMessenger msgr = getClientMessenger(5);
				// This overload has its own key, 5, separate from the no-argument storeMaster's 4.
				msgr.encodeCoordinatedObject(dbConnection);
				boolean result = msgr.sendRequest().decodeBoolean();
				msgr.free();
				return result;
			} else 
				return super.storeMaster(dbConnection);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Overriding privateGetName with Coordinator call and automatic return information
	 * filling. 
	 */
	public String privateGetName() {
		try {
			if ((coordinationState & 4) != 0) {
				ClientMessenger msgr = getClientMessenger(6);
				Object result = msgr.sendRequest().decodeObject();
				msgr.free();
				return (String)result;
			} else 
				return name;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Overriding setName with Coordinator call and automatic return information
	 * filling.  This method has methodKey 7.
	 */
	public void setName(String name) {
		try {
			if ((coordinationState & 4) != 0) { 
				ClientMessenger msgr = getClientMessenger(7);
				msgr.encodeString(name);
				msgr.sendRequest();
				msgr.free();
			} else {
				// With a nonzero localId the change goes through a transaction. The new value is
				// passed to update before the field is assigned, and commitStatement runs only
				// after both. With localId 0 the field is just assigned.
				if (localId != 0) {
					AbstractTransaction trans = getTransaction();
					trans.update(this,"name", name, "objectUpdated");
					this.name = name;
					trans.commitStatement();
				} else {
					this.name = name;
				}

			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Overriding getDescription with Coordinator call and automatic return information
	 * filling. 
	 */
	public String getDescription() {
		try {
			if ((coordinationState & 4) != 0) {
				ClientMessenger msgr = getClientMessenger(8);
				Object result = msgr.sendRequest().decodeObject();
				msgr.free();
				return (String)result;
			} else 
				return description;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Overriding getTypeLabel with Coordinator call and automatic return information
	 * filling.
	 */
	public String getTypeLabel() {
		try {
			// Unlike the name and description getters, the local branch delegates to super rather
			// than reading a field.
			if ((coordinationState & 4) != 0) {
				ClientMessenger msgr = getClientMessenger(9);
				Object result = msgr.sendRequest().decodeObject();
				msgr.free();
				return (String)result;
			} else 
				return super.getTypeLabel();
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Overriding setDescription with Coordinator call and automatic return information
	 * filling. This method has methodKey 10.
	 */
	public void setDescription(String description) {
		try {
			if ((coordinationState & 4) != 0) { 
				ClientMessenger msgr = getClientMessenger(10);
				msgr.encodeString(description);
				msgr.sendRequest();
				msgr.free();
			} else {
				if (localId != 0) {
					AbstractTransaction trans = getTransaction();
					trans.update(this,"description", description, "objectUpdated");
					this.description = description;
					trans.commitStatement();
				} else {
					this.description = description;
				}

			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Overriding getGang with Coordinator call and automatic return information
	 * filling. 
	 */
	public TestGang getGang() {
		try {
			if ((coordinationState & 4) != 0) {
				ClientMessenger msgr = getClientMessenger(11);
				Object result = msgr.sendRequest().decodeObject();
				msgr.free();
				return (TestGang)result;
			} else 
				return super.gang;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Overriding getHost with Coordinator call and automatic return information
	 * filling. 
	 */
	public TestHost getHost() {
		try {
			if ((coordinationState & 4) != 0) {
				ClientMessenger msgr = getClientMessenger(12);
				Object result = msgr.sendRequest().decodeObject();
				msgr.free();
				return (TestHost)result;
			} else 
				return super.host;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Overriding getWorld with Coordinator call and automatic return information
	 * filling. 
	 */
	public TestWorld getWorld() {
		try {
			if ((coordinationState & 4) != 0) {
				ClientMessenger msgr = getClientMessenger(13);
				Object result = msgr.sendRequest().decodeObject();
				msgr.free();
				return (TestWorld)result;
			} else 
				return super.world;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Overriding setGang with Coordinator call.  This method has
	 * methodKey 14.
	 */
	public void setGang(TestGang gang) {
		try {
			if ((coordinationState & 4) != 0) { 
				ClientMessenger msgr = getClientMessenger(14);
				msgr.encodeCoordinatedObject(gang);
				msgr.sendRequest();
				msgr.free();
			} else {
				// gang and world are set through updateParentField, not the update, assign,
				// commitStatement sequence that setHost uses for host.
				updateParentField("gang", gang);
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Overriding setHost with Coordinator call.  This method has
	 * methodKey 15.
	 */
	public void setHost(TestHost host) {
		try {
			if ((coordinationState & 4) != 0) { 
				ClientMessenger msgr = getClientMessenger(15);
				msgr.encodeCoordinatedObject(host);
				msgr.sendRequest();
				msgr.free();
			} else {
				if (localId != 0) {
					AbstractTransaction trans = getTransaction();
					trans.update(this,"host", host, "objectUpdated");
					this.host = host;
					trans.commitStatement();
				} else {
					this.host = host;
				}

			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Overriding setWorld with Coordinator call.  This method has
	 * methodKey 16.
	 */
	public void setWorld(TestWorld world) {
		try {
			if ((coordinationState & 4) != 0) { 
				ClientMessenger msgr = getClientMessenger(16);
				msgr.encodeCoordinatedObject(world);
				msgr.sendRequest();
				msgr.free();
			} else {
				updateParentField("world", world);
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Overriding getMembers with Coordinator call and automatic return information
	 * filling. 
	 */
	public IdentitySet getMembers() {
		try {
			if ((coordinationState & 4) != 0) {
				// Keys 17 and 18 are the two methods listed in getExportDescriptors.
				ClientMessenger msgr = getClientMessenger(17);
				Object result = msgr.sendRequest().decodeObject();
				msgr.free();
				return (IdentitySet)result;
			} else 
				return super.getMembers();
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	/**
	 * Overriding instantiateIn with Coordinator call.  This method has
	 * methodKey 18.
	 */
	public void instantiateIn(TestController controller) {
		try {
			if ((coordinationState & 4) != 0) { 
				ClientMessenger msgr = getClientMessenger(18);
				msgr.encodeCoordinatedObject(controller);
				msgr.sendRequest();
				msgr.free();
			} else {
				super.instantiateIn( controller);
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

    //
    // State Management
    //

	/**
	 * Encodes all remoteable state for this element, including its
	 * listed parts and those of its parents.
	 * 
	 * @param out on which to encode the objects
	 */
	public void encodeState(TransportOutputStream out) {
        // Write order must match decodeState exactly: state as a short, then name, description,
        // world, host, gang, members. Changing the order on one side only shifts every later read.
        out.encodeShort(coordinationState);
		out.encodeString(name);
		out.encodeString(description);	
		out.encodeCoordinatedObject(world);	
		out.encodeCoordinatedObject(host);	
		out.encodeCoordinatedObject(gang);	
		out.encodeCollection(members);
	}
	
	/**
	 * Decodes all remoteable state for this object.
	 * 
	 * @param in to get the objects
	 */
	public void decodeState(TransportInputStream in) {
        // Reads in the order encodeState writes. A cast throws ClassCastException if a different
        // type sits at that position.
        coordinationState = in.decodeShort();
		name = (String)in.decodeObject();
		description = (String)in.decodeObject();
		world = (TestWorld)in.decodeObject();	
		host = (TestHost)in.decodeObject();	
		gang = (TestGang)in.decodeObject();	
		members = (IdentitySet)in.decodeObject();
	}

	
	//
	// Instance Methods
	//
	
	/**
	 * Returns that this element is coordinated.
	 */
	public boolean isCoordinated() {return true;}

	/**
	 * Copies the field values from the passed object, which must be
	 * a TestGangX.
	 */
	public void copyFrom(CoordinatedObject original) {
		// original must be a TestGangX, or the first cast throws. coordinationState is not copied,
		// so this object keeps its own forwarding mode. members is assigned by reference, so both
		// objects then share one IdentitySet.
		name = ((TestGangX)original).name;
		description = ((TestGangX)original).description;
		world = ((TestGangX)original).world;
		host = ((TestGangX)original).host;
		gang = ((TestGangX)original).gang;
		members = ((TestGangX)original).members;
	}
	
	//
	// Class Methods
	//
	
	/**
	 * Returns string pairs describing the methods customized in the stub.
	 * Each pair consists of the method name followed by its parameter
	 * descriptor, or null when the method takes no parameters.
	 */
	public static String[] getExportDescriptors() {
   		// Entries come in name/descriptor pairs, so the length is always even. A single object
   		// parameter is written in JVM form, L, then the slash-separated class path, then ;.
   		return new String[] 
		{
		"getMembers",	
		null,
		"instantiateIn",	
		"Lcom/solvino/coordinator/tif/TestController;",
		};
	}

	/**
	 * Throws the given throwable without requiring it to be declared.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException at each call site, so no checked exception has to be
		// declared. The cast is erased, so the original Throwable is thrown as is. The method
		// never returns, and its return type only lets callers write throw rethrow(...).
		throw (T) thrown;
	}
	
}
