package com.solvino.coordinator.tif;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.Sequence;

/**
 * This class is a stub subclass of TestHost, containing Coordinator-generated 
 * code to manage coordinator-related work for the TestHost class.
 */
public class TestHostX extends TestHost {

	//
	// Overriding Methods (from Place, Element)
	//

	/**
	 * Overriding deleteMaster with Coordinator call and automatic return information
	 * filling.
	 */
	public void deleteMaster() {
		try {
			// Same split as TestGangX: master operations forward on either bit of 0xc, and the
			// accessors below forward on bit 4 only.
			if ((coordinationState & 0xc) != 0) { 
				// Keys 0 to 10 name the same methods as in TestGangX. From 11 on they differ, so a
				// key identifies a method only within its own class.
				ClientMessenger msgr = getClientMessenger(0);
				msgr.sendRequest();
				msgr.free();
			} else 
				super.deleteMaster();
		} catch (Throwable thrown) {
			// The original Throwable reaches the caller unchanged.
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
				msgr.encodeString(queryObjectClassName);
				msgr.encodeCoordinatedObject(filter);
				// The reply is decoded before the messenger is freed.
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
				msgr.encodeCoordinatedObject(dbConnection);
				// Key 5 keeps this overload apart from storeMaster() at 4.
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
				if (localId != 0) {
					AbstractTransaction trans = getTransaction();
					// The new value goes to update before the field changes, and commitStatement
					// runs last. With localId 0 no transaction is used.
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
	 * Overriding getResources with Coordinator call and automatic return information
	 * filling. 
	 */
	public String getResources() {
		try {
			if ((coordinationState & 4) != 0) {
				// Locally the field is read directly rather than through TestHost.getResources.
				ClientMessenger msgr = getClientMessenger(11);
				Object result = msgr.sendRequest().decodeObject();
				msgr.free();
				return (String)result;
			} else 
				return super.resources;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Overriding instantiateIn with Coordinator call.  This method has
	 * methodKey 12.
	 */
	public void instantiateIn(TestController controller) {
		try {
			if ((coordinationState & 4) != 0) { 
				ClientMessenger msgr = getClientMessenger(12);
				msgr.encodeCoordinatedObject(controller);
				msgr.sendRequest();
				msgr.free();
			} else {
				// TestHost.instantiateIn is empty, so the local branch has no effect.
				super.instantiateIn( controller);
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Overriding setResources with Coordinator call.  This method has
	 * methodKey 13.
	 */
	public void setResources(String resources) {
		try {
			if ((coordinationState & 4) != 0) { 
				ClientMessenger msgr = getClientMessenger(13);
				msgr.encodeString(resources);
				msgr.sendRequest();
				msgr.free();
			} else {
				if (localId != 0) {
					AbstractTransaction trans = getTransaction();
					trans.update(this,"resources", resources, "objectUpdated");
					// Unlike setName, the value is stored through TestHost.setResources, still
					// between update and commitStatement.
					super.setResources(resources);
					trans.commitStatement();
				} else {
					super.setResources(resources);
				}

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
        // Write order must match decodeState: state as a short, then name, description, resources.
        // The transient platformAddress is neither sent nor read back.
        out.encodeShort(coordinationState);
		out.encodeString(name);
		out.encodeString(description);	
		out.encodeString(resources);	
	}

	
	/**
	 * Decodes all remoteable state for this object.
	 * 
	 * @param in to get the objects
	 */
	public void decodeState(TransportInputStream in) {
        // Same order as encodeState. A mismatch misreads every later field.
        coordinationState = in.decodeShort();
		name = (String)in.decodeObject();
		description = (String)in.decodeObject();
		resources = (String)in.decodeObject();	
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
	 * a TestHostX.
	 */
	public void copyFrom(CoordinatedObject original) {
		// platformAddress and coordinationState are not copied, so the target keeps its own cached
		// address and forwarding mode.
		name = ((TestHostX)original).name;
		description = ((TestHostX)original).description;
		resources = ((TestHostX)original).resources;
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
   		// Three pairs for keys 11 to 13. A new exported method adds its name and its descriptor,
   		// or null when it takes no parameters.
   		return new String[] 
		{
		"getResources",	// 11
		null,
		"instantiateIn",	// 12
		"Lcom/solvino/coordinator/tif/TestController;",
		"setResources",	// 13
		"Ljava/lang/String;",
		};
	}

	/**
	 * Throws the given throwable without requiring it to be declared.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException, so checked exceptions pass without being declared.
		// The method never returns normally.
		throw (T) thrown;
	}
	
	
}
