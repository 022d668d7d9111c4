/*
 * Adds remote forwarding and state transfer to TestActivity's name, description and node lifecycle
 * policy. Each public operation first tests coordinationState: the inherited master and query
 * operations forward when bit 4 or bit 8 is set, while the property accessors forward only when
 * bit 4 is set, and otherwise the call runs on this object. A forwarded call takes a messenger by
 * a per-method index, encodes its arguments, sends the request, decodes any reply and then frees
 * the messenger. encodeState and decodeState must write and read the same fields in the same
 * order.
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

// Each call is forwarded through a ClientMessenger when the matching
// coordinationState bits are set, and runs locally otherwise.
public abstract class TestActivityX extends TestActivity {

  public void deleteMaster() {
    try {
      // The mask 0xc covers bits 4 and 8. With a state of 8 this method forwards (8 & 0xc = 8),
      // but the property accessors below run locally (8 & 4 = 0).
      if ((coordinationState & 0xc) != 0) {
        // Each method passes its own fixed index, from 0 to 12 in declaration order here.
        ClientMessenger messenger = getClientMessenger(0);
        messenger.sendRequest();
        messenger.free();
      } else {
        super.deleteMaster();
      }
    } catch (Throwable thrown) {
      // Any throwable, checked or not, leaves unchanged. The throw keyword is there only for the
      // compiler, because rethrow never returns.
      throw rethrow(thrown);
    }
  }

  public void disableResourceCommits() {
    try {
      if ((coordinationState & 0xc) != 0) {
        ClientMessenger messenger = getClientMessenger(1);
        messenger.sendRequest();
        messenger.free();
      } else {
        super.disableResourceCommits();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public Sequence performQuery(String queryName, Filter queryFilter) {
    try {
      if ((coordinationState & 0xc) != 0) {
        ClientMessenger messenger = getClientMessenger(2);
        // Arguments are encoded in parameter order: the query name as a string, then the filter as
        // a coordinated object.
        messenger.encodeString(queryName);
        messenger.encodeCoordinatedObject(queryFilter);
        // The reply is decoded before free() so the result is read while the messenger is still
        // held. The cast expects the reply to be a Sequence.
        Sequence returnValue = (Sequence) messenger.sendRequest().decodeObject();
        messenger.free();
        return returnValue;
      } else {
        return super.performQuery(queryName, queryFilter);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void purgeMaster() {
    try {
      if ((coordinationState & 0xc) != 0) {
        ClientMessenger messenger = getClientMessenger(3);
        messenger.sendRequest();
        messenger.free();
      } else {
        super.purgeMaster();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public boolean storeMaster() {
    try {
      if ((coordinationState & 0xc) != 0) {
        ClientMessenger messenger = getClientMessenger(4);
        boolean returnValue = messenger.sendRequest().decodeBoolean();
        messenger.free();
        return returnValue;
      } else {
        return super.storeMaster();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public boolean storeMaster(DatabaseConnection databaseConnection) {
    try {
      if ((coordinationState & 0xc) != 0) {
        ClientMessenger messenger = getClientMessenger(5);
        messenger.encodeCoordinatedObject(databaseConnection);
        boolean returnValue = messenger.sendRequest().decodeBoolean();
        messenger.free();
        return returnValue;
      } else {
        return super.storeMaster(databaseConnection);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public String privateGetName() {
    try {
      // Property reads forward only on bit 4. The local branch returns the field directly instead
      // of calling an inherited getter.
      if ((coordinationState & 4) != 0) {
        ClientMessenger messenger = getClientMessenger(6);
        String returnValue = (String) messenger.sendRequest().decodeObject();
        messenger.free();
        return returnValue;
      } else {
        return name;
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void setName(String newName) {
    try {
      if ((coordinationState & 4) != 0) {
        ClientMessenger messenger = getClientMessenger(7);
        messenger.encodeString(newName);
        messenger.sendRequest();
        messenger.free();
      } else {
        // With localId 0 the field is set without a transaction. Any other id records the change
        // through the transaction as an objectUpdated update.
        if (localId == 0) {
          name = newName;
        } else {
          AbstractTransaction stmt = getTransaction();
          stmt.update(this, "name", newName, "objectUpdated");
          // The field is assigned after update() and before commitStatement(), so the new value is
          // already in place when the statement commits.
          name = newName;
          stmt.commitStatement();
        }
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public String getDescription() {
    try {
      if ((coordinationState & 4) != 0) {
        ClientMessenger messenger = getClientMessenger(8);
        String returnValue = (String) messenger.sendRequest().decodeObject();
        messenger.free();
        return returnValue;
      } else {
        return description;
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public String getTypeLabel() {
    try {
      if ((coordinationState & 4) != 0) {
        ClientMessenger messenger = getClientMessenger(9);
        String returnValue = (String) messenger.sendRequest().decodeObject();
        messenger.free();
        return returnValue;
      } else {
        return super.getTypeLabel();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void setDescription(String newDescription) {
    try {
      if ((coordinationState & 4) != 0) {
        ClientMessenger messenger = getClientMessenger(10);
        messenger.encodeString(newDescription);
        messenger.sendRequest();
        messenger.free();
      } else {
        if (localId == 0) {
          description = newDescription;
        } else {
          AbstractTransaction stmt = getTransaction();
          stmt.update(this, "description", newDescription, "objectUpdated");
          description = newDescription;
          stmt.commitStatement();
        }
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public String getNodeLifecyclePolicy() {
    try {
      if ((coordinationState & 4) != 0) {
        ClientMessenger messenger = getClientMessenger(11);
        String returnValue = (String) messenger.sendRequest().decodeObject();
        messenger.free();
        return returnValue;
      } else {
        return nodeLifecyclePolicy;
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void setNodeLifecyclePolicy(String newNodeLifecyclePolicy) {
    try {
      if ((coordinationState & 4) != 0) {
        ClientMessenger messenger = getClientMessenger(12);
        messenger.encodeString(newNodeLifecyclePolicy);
        messenger.sendRequest();
        messenger.free();
      } else {
        // The string is stored as given. It is not checked against nodeLifecyclePolicies.
        if (localId == 0) {
          nodeLifecyclePolicy = newNodeLifecyclePolicy;
        } else {
          AbstractTransaction stmt = getTransaction();
          stmt.update(this, "nodeLifecyclePolicy", newNodeLifecyclePolicy, "objectUpdated");
          nodeLifecyclePolicy = newNodeLifecyclePolicy;
          stmt.commitStatement();
        }
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void encodeState(TransportOutputStream outStream) {
    // Fields are written as one short followed by three strings. decodeState reads them back in
    // exactly this order, so a new field has to be added at the same position in both methods.
    outStream.encodeShort(coordinationState);
    outStream.encodeString(name);
    outStream.encodeString(description);
    outStream.encodeString(nodeLifecyclePolicy);
  }

  public void decodeState(TransportInputStream inStream) {
    // Values written with encodeString are read back with decodeObject and cast to String.
    coordinationState = inStream.decodeShort();
    name = (String) inStream.decodeObject();
    description = (String) inStream.decodeObject();
    nodeLifecyclePolicy = (String) inStream.decodeObject();
  }
  public boolean isCoordinated() {
    return true;
  }

  public void copyFrom(CoordinatedObject coordinatedObject) {
    // The argument must be a TestActivityX or the cast throws ClassCastException. Only the three
    // data fields are copied; coordinationState is left as it was.
    name = ((TestActivityX) coordinatedObject).name;
    description = ((TestActivityX) coordinatedObject).description;
    nodeLifecyclePolicy = ((TestActivityX) coordinatedObject).nodeLifecyclePolicy;
  }
  public static String[] getExportDescriptors() {
    // Slots are paired: an even index holds a method name and the next odd index holds its
    // argument descriptor. That descriptor is left null for the no-argument getter, so four slots
    // describe two methods.
    String[] descriptors = new String[4];
    descriptors[0] = "getNodeLifecyclePolicy";
    descriptors[2] = "setNodeLifecyclePolicy";
    descriptors[3] = "Ljava/lang/String;";
    return descriptors;
  }

  // Rethrows any throwable without requiring it to be declared.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // Because T is erased, the cast is unchecked at run time and the original throwable propagates
    // as is.
    throw (T) thrown;
  }
}
