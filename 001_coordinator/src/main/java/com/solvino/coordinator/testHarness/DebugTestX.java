/*
 * Wraps DebugTest so that each overridden operation either runs locally through super or is sent
 * as a remote request, depending on bits of the short coordinationState. When (coordinationState &
 * 0xC) is nonzero, or for the actualTest methods when bit 0x4 alone is set, a method gets a
 * ClientMessenger by a fixed integer index, encodes any arguments, calls sendRequest, decodes a
 * result from the reply where there is one, and frees the messenger. encodeState and decodeState
 * carry coordinationState as a single short, so the two must be used as a pair. Throwables from
 * either path are rethrown unchecked through sneakyThrow.
 */
package com.solvino.coordinator.testHarness;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.Sequence;

public class DebugTestX
  extends DebugTest
{
  /**
   * Returns ten slots with the five test names at indices 0, 2, 4, 6 and 8; the odd slots stay
   * null.
   */
  public static String[] getExportDescriptors()
  {
    String[] strs = new String[10];
    strs[0] = "actualTest1";
    strs[2] = "actualTest2";
    strs[4] = "actualTest3";
    strs[6] = "actualTest4";
    strs[8] = "actualTest5";
    return strs;
  }
  
  /**
   * Reads exactly one short, matching the single short written by encodeState.
   */
  public void decodeState(TransportInputStream stream)
  {
    this.coordinationState = stream.decodeShort();
  }
  
  public void disableResourceCommits()
  {
    try
    {
      // Mask 0xC is nonzero when either bit 0x4 or 0x8 is set; for example, state 8 forwards here
      // but runs actualTest1 locally, since 8 & 0x4 is 0.
      if ((this.coordinationState & 0xC) != 0)
      {
        // The integer picks the remote operation; indexes 0 to 10 are each used by exactly one
        // method in this class.
        ClientMessenger clientMessenger = getClientMessenger(1);
        clientMessenger.sendRequest();
        clientMessenger.free();
        return;
      }
      super.disableResourceCommits();
    }
    catch (Throwable thrown)
    {
      // The RuntimeException return type of sneakyThrow only lets this throw statement satisfy the
      // compiler; the original throwable is what actually propagates.
      throw sneakyThrow(thrown);
    }
  }
  
  public void encodeState(TransportOutputStream stream)
  {
    stream.encodeShort(this.coordinationState);
  }
  
  public void actualTest1()
  {
    try
    {
      // The five actualTest methods test only bit 0x4, unlike the 0xC mask used by the other
      // forwarding methods.
      if ((this.coordinationState & 0x4) != 0)
      {
        // Indexes 6 through 10 map to actualTest1 through actualTest5 in order.
        ClientMessenger clientMessenger = getClientMessenger(6);
        clientMessenger.sendRequest();
        clientMessenger.free();
        return;
      }
      super.actualTest1();
    }
    catch (Throwable thrown)
    {
      throw sneakyThrow(thrown);
    }
  }
  
  public void actualTest2()
  {
    try
    {
      if ((this.coordinationState & 0x4) != 0)
      {
        ClientMessenger clientMessenger = getClientMessenger(7);
        clientMessenger.sendRequest();
        clientMessenger.free();
        return;
      }
      super.actualTest2();
    }
    catch (Throwable thrown)
    {
      throw sneakyThrow(thrown);
    }
  }
  
  public void actualTest3()
  {
    try
    {
      if ((this.coordinationState & 0x4) != 0)
      {
        ClientMessenger clientMessenger = getClientMessenger(8);
        clientMessenger.sendRequest();
        clientMessenger.free();
        return;
      }
      super.actualTest3();
    }
    catch (Throwable thrown)
    {
      throw sneakyThrow(thrown);
    }
  }
  
  public void actualTest4()
  {
    try
    {
      if ((this.coordinationState & 0x4) != 0)
      {
        ClientMessenger clientMessenger = getClientMessenger(9);
        clientMessenger.sendRequest();
        clientMessenger.free();
        return;
      }
      super.actualTest4();
    }
    catch (Throwable thrown)
    {
      throw sneakyThrow(thrown);
    }
  }
  
  public void actualTest5()
  {
    try
    {
      if ((this.coordinationState & 0x4) != 0)
      {
        ClientMessenger clientMessenger = getClientMessenger(10);
        clientMessenger.sendRequest();
        clientMessenger.free();
        return;
      }
      super.actualTest5();
    }
    catch (Throwable thrown)
    {
      throw sneakyThrow(thrown);
    }
  }
  
  public void copyFrom(CoordinatedObject object) {}
  
  public void deleteMaster()
  {
    try
    {
      if ((this.coordinationState & 0xC) != 0)
      {
        ClientMessenger clientMessenger = getClientMessenger(0);
        clientMessenger.sendRequest();
        clientMessenger.free();
        return;
      }
      super.deleteMaster();
    }
    catch (Throwable thrown)
    {
      throw sneakyThrow(thrown);
    }
  }
  
  public Sequence performQuery(String query, Filter filter)
  {
    try
    {
      if ((this.coordinationState & 0xC) != 0)
      {
        ClientMessenger clientMessenger = getClientMessenger(2);
        // Arguments are encoded in parameter order, query then filter, before the request is sent.
        clientMessenger.encodeString(query);
        clientMessenger.encodeCoordinatedObject(filter);
        ClientMessenger messenger = clientMessenger;
        // The reply is decoded before free is called, so the messenger is still held while the
        // result is read.
        Object result = clientMessenger.sendRequest().decodeObject();
        messenger.free();
        // The decoded object is cast to Sequence; any other type raises ClassCastException, which
        // the catch below rethrows.
        return (Sequence)result;
      }
      return super.performQuery(query, filter);
    }
    catch (Throwable thrown)
    {
      throw sneakyThrow(thrown);
    }
  }
  
  public void purgeMaster()
  {
    try
    {
      if ((this.coordinationState & 0xC) != 0)
      {
        ClientMessenger clientMessenger = getClientMessenger(3);
        clientMessenger.sendRequest();
        clientMessenger.free();
        return;
      }
      super.purgeMaster();
    }
    catch (Throwable thrown)
    {
      throw sneakyThrow(thrown);
    }
  }
  
  public boolean storeMaster()
  {
    try
    {
      if ((this.coordinationState & 0xC) != 0)
      {
        ClientMessenger clientMessenger = getClientMessenger(4);
        // The boolean answer is read from the reply stream that sendRequest returns.
        boolean bool = clientMessenger.sendRequest().decodeBoolean();
        clientMessenger.free();
        return bool;
      }
      return super.storeMaster();
    }
    catch (Throwable thrown)
    {
      throw sneakyThrow(thrown);
    }
  }
  
  public boolean storeMaster(DatabaseConnection connection)
  {
    try
    {
      if ((this.coordinationState & 0xC) != 0)
      {
        ClientMessenger clientMessenger = getClientMessenger(5);
        // The connection is sent as a coordinated object, the same encoding performQuery uses for
        // its filter.
        clientMessenger.encodeCoordinatedObject(connection);
        ClientMessenger messenger = clientMessenger;
        boolean bool = clientMessenger.sendRequest().decodeBoolean();
        messenger.free();
        return bool;
      }
      return super.storeMaster(connection);
    }
    catch (Throwable thrown)
    {
      throw sneakyThrow(thrown);
    }
  }
  
  /**
   * Reports true whatever coordinationState holds.
   */
  public boolean isCoordinated()
  {
    return true;
  }
  
  // Rethrows any throwable, including checked ones, without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    // The cast to the type parameter is erased, so no check runs and the throwable is thrown as
    // is, even if it is checked.
    throw (T)thrown;
  }
}
