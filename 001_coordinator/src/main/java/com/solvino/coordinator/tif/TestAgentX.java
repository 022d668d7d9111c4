/*
 * Wraps TestAgent so that each test-lifecycle call and each inherited master or query operation
 * either runs locally or is sent on through a messenger. The test calls forward only on bit 4 of
 * coordinationState, while setup and the master operations forward when bit 4 or bit 8 is set. A
 * forwarded call takes a messenger by a per-method index, encodes its arguments, sends the
 * request, decodes any reply and frees the messenger. Only coordinationState and the unit travel
 * in encoded state; the controller, command, thread and result stay on each side.
 */
package com.solvino.coordinator.tif;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.Sequence;

// Each call is forwarded through a ClientMessenger when the matching
// coordinationState bits are set, and runs locally otherwise.
public class TestAgentX extends TestAgent {

  public void deleteMaster() {
    try {
      // The master-level calls forward under mask 0xc, so a state of 4 or 8 sends the call and a
      // state of 0 runs super.
      if ((coordinationState & 0xc) != 0) {
        ClientMessenger messenger = getClientMessenger(0);
        messenger.sendRequest();
        messenger.free();
      } else {
        super.deleteMaster();
      }
    } catch (Throwable thrown) {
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
        messenger.encodeString(queryName);
        messenger.encodeCoordinatedObject(queryFilter);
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

  public void abortTest() {
    try {
      // Test-lifecycle calls test only bit 4. With coordinationState 8 they run locally (8 & 4 =
      // 0), while setup and the master calls still forward.
      if ((coordinationState & 4) != 0) {
        ClientMessenger messenger = getClientMessenger(6);
        messenger.sendRequest();
        messenger.free();
      } else {
        super.abortTest();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void beginTest() {
    try {
      if ((coordinationState & 4) != 0) {
        ClientMessenger messenger = getClientMessenger(7);
        messenger.sendRequest();
        messenger.free();
      } else {
        super.beginTest();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public TestResult endTest() {
    try {
      if ((coordinationState & 4) != 0) {
        ClientMessenger messenger = getClientMessenger(8);
        // The remote TestResult comes back as a decoded object and is read before the messenger is
        // freed.
        TestResult returnValue = (TestResult) messenger.sendRequest().decodeObject();
        messenger.free();
        return returnValue;
      } else {
        return super.endTest();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void run() {
    try {
      if ((coordinationState & 4) != 0) {
        ClientMessenger messenger = getClientMessenger(9);
        messenger.sendRequest();
        messenger.free();
      } else {
        // On the local path, super.run() invokes the unit's run selector and then calls agentDone
        // on the controller that setup stored.
        super.run();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void runTest() {
    try {
      if ((coordinationState & 4) != 0) {
        ClientMessenger messenger = getClientMessenger(10);
        messenger.sendRequest();
        messenger.free();
      } else {
        super.runTest();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void setup(SimpleUnitTest testUnit, TestController controller) {
    try {
      // setup uses the wider 0xc mask, like the master calls, so it forwards in states where the
      // test calls stay local.
      if ((coordinationState & 0xc) != 0) {
        ClientMessenger messenger = getClientMessenger(11);
        // The unit and the controller are both encoded as coordinated objects, in parameter order.
        messenger.encodeCoordinatedObject(testUnit);
        messenger.encodeCoordinatedObject(controller);
        messenger.sendRequest();
        messenger.free();
      } else {
        // The local path stores the unit and controller and gives the agent a new TestResult.
        // beginTest, run and endTest all read these, so setup has to come first.
        super.setup(testUnit, controller);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public void encodeState(TransportOutputStream outStream) {
    // Only the state short and the unit are written, and decodeState reads them back in this
    // order.
    outStream.encodeShort(coordinationState);
    outStream.encodeCoordinatedObject(unit);
  }

  public void decodeState(TransportInputStream inStream) {
    coordinationState = inStream.decodeShort();
    unit = (SimpleUnitTest) inStream.decodeObject();
  }
  public boolean isCoordinated() {
    return true;
  }

  public void copyFrom(CoordinatedObject coordinatedObject) {
    // The argument must be a TestAgentX. Only unit is copied, so this object keeps its own
    // controller and result.
    unit = ((TestAgentX) coordinatedObject).unit;
  }
  public static String[] getExportDescriptors() {
    // Twelve slots pair six method names at even indices with an argument descriptor at the
    // following odd index. Only setup takes arguments, so index 11 is the only descriptor that is
    // set.
    String[] descriptors = new String[12];
    descriptors[0] = "abortTest";
    descriptors[2] = "beginTest";
    descriptors[4] = "endTest";
    descriptors[6] = "run";
    descriptors[8] = "runTest";
    descriptors[10] = "setup";
    descriptors[11] = "Lcom/solvino/coordinator/tif/SimpleUnitTest;Lcom/solvino/coordinator/tif/TestController;";
    return descriptors;
  }

  // Rethrows any throwable without requiring it to be declared.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The unchecked cast to the erased T lets a checked throwable escape unchanged.
    throw (T) thrown;
  }
}
