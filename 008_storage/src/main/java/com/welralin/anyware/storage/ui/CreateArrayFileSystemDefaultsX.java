/*
 * Wraps CreateArrayFileSystemDefaults so that each public operation either runs on the inherited
 * state or is forwarded as a numbered request through a ClientMessenger, depending on bits of
 * coordinationState. The master-record and query methods forward when bit 0x4 or bit 0x8 is set,
 * while the property getters and setters forward only on bit 0x4. A forwarded call encodes its
 * arguments in parameter order, sends the request, decodes any result from the reply and then
 * frees the messenger. encodeState and decodeState carry coordinationState and the six properties
 * in one fixed order. getExportDescriptors names the twelve property accessors with their JVM
 * argument descriptors.
 */
package com.welralin.anyware.storage.ui;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.Sequence;

/**
 * A proxy class for the CreateArrayFileSystemDefaults class. It masks any remoting requirements from its owning class.
 */

public class CreateArrayFileSystemDefaultsX
  extends CreateArrayFileSystemDefaults
{
  // ----------------
  // Internal Methods
  // ----------------

  public void deleteMaster()
  {
    // The mask 0xc tests two bits at once, so a set 0x4 or a set 0x8 sends the call remote; with
    // both clear, for example coordinationState 0x1, the inherited deleteMaster runs locally.
    if ((coordinationState & 0xc) != 0)
    {
      ClientMessenger messenger;

      // Each method here uses its own request number from 0 to 17, in the order the methods
      // appear; every forwarded path frees its messenger after the request is sent.
      messenger = getClientMessenger(0);

      messenger.sendRequest();
      messenger.free();
    }
    else
      super.deleteMaster();
  }

  public void disableResourceCommits()
  {
    if ((coordinationState & 0xc) != 0)
    {
      ClientMessenger messenger;

      messenger = getClientMessenger(1);

      messenger.sendRequest();
      messenger.free();
    }
    else
      super.disableResourceCommits();
  }

  public Sequence performQuery(String queryComponentLabel, Filter filter)
  {
    Sequence result;

    if ((coordinationState & 0xc) != 0)
    {
      ClientMessenger messenger;

      messenger = getClientMessenger(2);

      // Arguments are encoded in parameter order, label then filter, before the request is sent;
      // the reply's object is cast to Sequence, so a reply of any other type throws
      // ClassCastException.
      messenger.encodeString(queryComponentLabel);
      messenger.encodeCoordinatedObject(filter);

      result = (Sequence) messenger.sendRequest().decodeObject();
      messenger.free();
    }

    else

      result = super.performQuery(queryComponentLabel, filter);

    return result;
  }

  public void purgeMaster()
  {
    if ((coordinationState & 0xc) != 0)
    {
      ClientMessenger messenger;

      messenger = getClientMessenger(3);

      messenger.sendRequest();
      messenger.free();
    }
    else
      super.purgeMaster();
  }

  public boolean storeMaster()
  {
    boolean outcome;

    if ((coordinationState & 0xc) != 0)
    {
      ClientMessenger messenger;

      messenger = getClientMessenger(4);

      // The reply carries a boolean that becomes the return value; with neither 0x4 nor 0x8 set,
      // the local storeMaster decides it instead.
      outcome = messenger.sendRequest().decodeBoolean();
      messenger.free();
    }

    else

      outcome = super.storeMaster();

    return outcome;
  }

  public boolean storeMaster(DatabaseConnection connection)
  {
    boolean outcome;

    if ((coordinationState & 0xc) != 0)
    {
      ClientMessenger messenger;

      messenger = getClientMessenger(5);

      // Works like the no-argument form, but uses request 5 and encodes the connection as a
      // coordinated object before the request is sent.
      messenger.encodeCoordinatedObject(connection);
      outcome = messenger.sendRequest().decodeBoolean();
      messenger.free();
    }

    else

      outcome = super.storeMaster(connection);

    return outcome;
  }


  // ------------------
  // Accessibility APIs
  // ------------------

  public int getAllocationUnitSize()
  {
    int result;

    // Getters test only bit 0x4, so with coordinationState 0x8 alone the value is read from the
    // inherited field rather than fetched remotely, unlike the master and query methods above.
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger messenger;

      messenger = getClientMessenger(6);

      result = messenger.sendRequest().decodeInteger();
      messenger.free();
    }

    else

      result = super.allocationUnitSize;

    return result;
  }

  public int getFileSystem()
  {
    int result;

    if ((coordinationState & 4) != 0)
    {
      ClientMessenger messenger;

      messenger = getClientMessenger(7);

      result = messenger.sendRequest().decodeInteger();
      messenger.free();
    }

    else

      result = super.fileSystem;

    return result;
  }

  public String getFileSystemLabel()
  {
    String result;

    if ((coordinationState & 4) != 0)
    {
      ClientMessenger messenger;

      messenger = getClientMessenger(8);

      result = (String) messenger.sendRequest().decodeObject();
      messenger.free();
    }

    else

      result = super.fileSystemLabel;

    return result;
  }

  public boolean isDriveLetter()
  {
    boolean result;

    if ((coordinationState & 4) != 0)
    {
      ClientMessenger messenger;

      messenger = getClientMessenger(9);

      result = messenger.sendRequest().decodeBoolean();
      messenger.free();
    }

    else

      result = super.driveLetter;

    return result;
  }

  public boolean isEnableCompression()
  {
    boolean result;

    if ((coordinationState & 4) != 0)
    {
      ClientMessenger messenger;

      messenger = getClientMessenger(10);

      result = messenger.sendRequest().decodeBoolean();
      messenger.free();
    }

    else

      result = super.enableCompression;

    return result;
  }

  public boolean isQuickFormat()
  {
    boolean result;

    if ((coordinationState & 4) != 0)
    {
      ClientMessenger messenger;

      messenger = getClientMessenger(11);

      result = messenger.sendRequest().decodeBoolean();
      messenger.free();
    }

    else

      result = super.quickFormat;

    return result;
  }

  public void setAllocationUnitSize(int value)
  {
    // Setters choose among three paths: bit 0x4 forwards the new value as request 12; otherwise a
    // nonzero localId routes the change through the current transaction; with localId zero the
    // field is simply assigned and nothing is recorded.
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger messenger;

      messenger = getClientMessenger(12);

      messenger.encodeInteger(value);
      messenger.sendRequest();
      messenger.free();
    }

    else if (localId != 0)
    {
      AbstractTransaction transaction;

      transaction = getTransaction();

      // The update is recorded with the property name, the boxed new value and the "objectUpdated"
      // tag before the field changes, and commitStatement runs only after the assignment.
      transaction.update(this, "allocationUnitSize", new Integer(value), "objectUpdated");
      super.allocationUnitSize = value;
      transaction.commitStatement();
    }

    else

      super.allocationUnitSize = value;
  }

  public void setDriveLetter(boolean value)
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger messenger;

      messenger = getClientMessenger(13);

      messenger.encodeBoolean(value);
      messenger.sendRequest();
      messenger.free();
    }

    else if (localId != 0)
    {
      AbstractTransaction transaction;

      transaction = getTransaction();

      transaction.update(this, "driveLetter", new Boolean(value), "objectUpdated");
      super.driveLetter = value;
      transaction.commitStatement();
    }

    else

      super.driveLetter = value;
  }

  public void setEnableCompression(boolean value)
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger messenger;

      messenger = getClientMessenger(14);

      messenger.encodeBoolean(value);
      messenger.sendRequest();
      messenger.free();
    }

    else if (localId != 0)
    {
      AbstractTransaction transaction;

      transaction = getTransaction();

      transaction.update(this, "enableCompression", new Boolean(value), "objectUpdated");
      super.enableCompression = value;
      transaction.commitStatement();
    }

    else

      super.enableCompression = value;
  }

  public void setFileSystem(int value)
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger messenger;

      messenger = getClientMessenger(15);

      messenger.encodeInteger(value);
      messenger.sendRequest();
      messenger.free();
    }

    else if (localId != 0)
    {
      AbstractTransaction transaction;

      transaction = getTransaction();

      transaction.update(this, "fileSystem", new Integer(value), "objectUpdated");
      super.fileSystem = value;
      transaction.commitStatement();
    }

    else

      super.fileSystem = value;
  }

  public void setFileSystemLabel(String value)
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger messenger;

      messenger = getClientMessenger(16);

      messenger.encodeString(value);
      messenger.sendRequest();
      messenger.free();
    }

    else if (localId != 0)
    {
      AbstractTransaction transaction;

      transaction = getTransaction();

      // The String goes to update as it is, with no boxing, unlike the int and boolean setters.
      transaction.update(this, "fileSystemLabel", value, "objectUpdated");
      super.fileSystemLabel = value;
      transaction.commitStatement();
    }

    else

      super.fileSystemLabel = value;
  }

  public void setQuickFormat(boolean value)
  {
    if ((coordinationState & 4) != 0)
    {
      ClientMessenger messenger;

      messenger = getClientMessenger(17);

      messenger.encodeBoolean(value);
      messenger.sendRequest();
      messenger.free();
    }

    else if (localId != 0)
    {
      AbstractTransaction transaction;

      transaction = getTransaction();

      transaction.update(this, "quickFormat", new Boolean(value), "objectUpdated");
      super.quickFormat = value;
      transaction.commitStatement();
    }

    else

      super.quickFormat = value;
  }

  // -------------------------
  // Coordinated Object  APIs
  // -------------------------

  public void encodeState(TransportOutputStream stream)
  {
    // Writes coordinationState as a short, then the six properties; decodeState must read them
    // back in exactly this order and with matching types, or every later value is misread.
    stream.encodeShort(coordinationState);
    stream.encodeInteger(super.fileSystem);
    stream.encodeBoolean(super.driveLetter);
    stream.encodeString(super.fileSystemLabel);
    stream.encodeInteger(super.allocationUnitSize);
    stream.encodeBoolean(super.enableCompression);
    stream.encodeBoolean(super.quickFormat);
  }

  public void decodeState(TransportInputStream stream)
  {
    coordinationState = stream.decodeShort();
    super.fileSystem = stream.decodeInteger();
    super.driveLetter = stream.decodeBoolean();
    // The label is written with encodeString but read back with decodeObject and a cast, the same
    // pairing the label getter uses for its reply.
    super.fileSystemLabel = (String) stream.decodeObject();
    super.allocationUnitSize = stream.decodeInteger();
    super.enableCompression = stream.decodeBoolean();
    super.quickFormat = stream.decodeBoolean();
  }

  /**
   * Always reports true, so every instance counts as coordinated.
   */
  public boolean isCoordinated()
  {
    return true;
  }

  public void copyFrom(CoordinatedObject arg)
  {
    // arg must be a CreateArrayFileSystemDefaultsX or the cast throws ClassCastException; only the
    // six properties are copied, so this object keeps its own coordinationState and localId.
    super.fileSystem = ((CreateArrayFileSystemDefaultsX) arg).fileSystem;
    super.driveLetter = ((CreateArrayFileSystemDefaultsX) arg).driveLetter;
    super.fileSystemLabel = ((CreateArrayFileSystemDefaultsX) arg).fileSystemLabel;
    super.allocationUnitSize = ((CreateArrayFileSystemDefaultsX) arg).allocationUnitSize;
    super.enableCompression = ((CreateArrayFileSystemDefaultsX) arg).enableCompression;
    super.quickFormat = ((CreateArrayFileSystemDefaultsX) arg).quickFormat;
  }

  public static String[] getExportDescriptors()
  {
    return new String[] {"getAllocationUnitSize", null,
                         "getFileSystem", null,
                         "getFileSystemLabel", null,
                         "isDriveLetter", null,
                         "isEnableCompression", null,
                         "isQuickFormat", null,
                         "setAllocationUnitSize", "I",
                         "setDriveLetter", "Z",
                         "setEnableCompression", "Z",
                         "setFileSystem", "I",
                         "setFileSystemLabel", "Ljava/lang/String;",
                         "setQuickFormat", "Z"};
  }

}
