/*
 * Proxy form of TestRun whose lifecycle and property methods first test bits of coordinationState.
 * When those bits are set, the call goes out as a numbered ClientMessenger request, and any reply
 * is decoded before the messenger is freed. Otherwise lifecycle calls go to the superclass,
 * getters read fields or the superclass, and most setters record the change in the object's
 * transaction when localId is non-zero. encodeState and decodeState move the persistent fields in
 * one fixed order, and getExportDescriptors lists the members whose request numbers follow the six
 * lifecycle calls.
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

public class TestRunX extends TestRun
{

public TestRunX () { }



/**
 * Lifecycle calls use request numbers 0 to 5 and forward when either bit of 0xc is set, whereas
 * the property accessors below test only bit 4.
 */
public void deleteMaster ()
  {
    if ((coordinationState & 0xc) != 0)
      {
        ClientMessenger messenger;

        messenger = getClientMessenger (0);
        messenger.sendRequest ();
        messenger.free ();
      }
    else super.deleteMaster ();
  }

public void disableResourceCommits ()
  {
    if ((coordinationState & 0xc) != 0)
      {
        ClientMessenger messenger;

        messenger = getClientMessenger (1);
        messenger.sendRequest ();
        messenger.free ();
      }
    else super.disableResourceCommits ();
  }

/**
 * The query name and then the filter are written before sending; the reply is decoded as an object
 * and cast to Sequence.
 */
public Sequence performQuery (String queryName, Filter filter)
  {
    if ((coordinationState & 0xc) != 0)
      {
        ClientMessenger messenger;
        Object answer;

        messenger = getClientMessenger (2);
        messenger.encodeString (queryName);
        messenger.encodeCoordinatedObject (filter);
        answer = messenger.sendRequest ().decodeObject ();
        messenger.free ();
        return ((Sequence) answer);
      }
    else return (super.performQuery (queryName, filter));
  }

public void purgeMaster ()
  {
    if ((coordinationState & 0xc) != 0)
      {
        ClientMessenger messenger;

        messenger = getClientMessenger (3);
        messenger.sendRequest ();
        messenger.free ();
      }
    else super.purgeMaster ();
  }

public boolean storeMaster ()
  {
    if ((coordinationState & 0xc) != 0)
      {
        ClientMessenger messenger;
        boolean answer;

        messenger = getClientMessenger (4);
        answer = messenger.sendRequest ().decodeBoolean ();
        messenger.free ();
        return (answer);
      }
    else return (super.storeMaster ());
  }

public boolean storeMaster (DatabaseConnection connection)
  {
    if ((coordinationState & 0xc) != 0)
      {
        ClientMessenger messenger;
        boolean answer;

        messenger = getClientMessenger (5);
        messenger.encodeCoordinatedObject (connection);
        answer = messenger.sendRequest ().decodeBoolean ();
        messenger.free ();
        return (answer);
      }
    else return (super.storeMaster (connection));
  }

/**
 * Request numbers 6 to 12 follow the order of the name pairs in getExportDescriptors:
 * getCycleLimit is export 0 and so request 6, and setTest is export 6 and so request 12.
 */
public int getCycleLimit ()
  {
    if ((coordinationState & 4) != 0)
      {
        ClientMessenger messenger;
        int answer;

        messenger = getClientMessenger (6);
        answer = messenger.sendRequest ().decodeInteger ();
        messenger.free ();
        return (answer);
      }
    else return (cycleLimit);
  }
public String getDisplayString ()
  {
    if ((coordinationState & 4) != 0)
      {
        ClientMessenger messenger;
        String answer;

        messenger = getClientMessenger (7);

        answer = (String) messenger.sendRequest ().decodeObject ();
        messenger.free ();
        return (answer);
      }
    else return (super.getDisplayString ());
  }
public long getStartTime ()
  {
    if ((coordinationState & 4) != 0)
      {
        ClientMessenger messenger;
        long answer;

        messenger = getClientMessenger (8);
        answer = messenger.sendRequest ().decodeLong ();
        messenger.free ();
        return (answer);
      }
    else return (startTime);
  }
/**
 * For a local object with a non-zero localId, the transaction update is issued with the field
 * name, the new value and the objectUpdated event while the field still holds its old value; only
 * then is the field set and the statement committed. With localId zero the field is simply
 * assigned.
 */
public void setCycleLimit (int cycleLimit)
  {
    if ((coordinationState & 4) != 0)
      {
        ClientMessenger messenger;

        messenger = getClientMessenger (9);
        messenger.encodeInteger (cycleLimit);
        messenger.sendRequest ();
        messenger.free ();
      }
    else if (localId != 0)
      {
        AbstractTransaction trans;

        trans = getTransaction ();
        trans.update (this, "cycleLimit", new Integer (cycleLimit), "objectUpdated");
        this.cycleLimit = cycleLimit;
        trans.commitStatement ();
      }
    else this.cycleLimit = cycleLimit;
  }
/**
 * result is transient and absent from encodeState, so a local change is assigned and announced
 * through noteUpdate rather than a transaction; TestRun's static block registers the same field
 * name with noteUpdatesTo. The remote path sends it with encodeReference, unlike setTest's
 * encodeCoordinatedObject.
 */
public void setResult (TestResult result)
  {
    if ((coordinationState & 4) != 0)
      {
        ClientMessenger messenger;

        messenger = getClientMessenger (10);
        messenger.encodeReference (result);
        messenger.sendRequest ();
        messenger.free ();
      }
    else 
      {
        this.result = result;
        noteUpdate ("result", result, "objectUpdated");
      }
  }
public void setStartTime (long startTime)
  {
    if ((coordinationState & 4) != 0)
      {
        ClientMessenger messenger;

        messenger = getClientMessenger (11);
        messenger.encodeLong (startTime);
        messenger.sendRequest ();
        messenger.free ();
      }
    else if (localId != 0)
      {
        AbstractTransaction trans;

        trans = getTransaction ();
        trans.update (this, "startTime", new Long (startTime), "objectUpdated");
        this.startTime = startTime;
        trans.commitStatement ();
      }
    else this.startTime = startTime;
  }
public void setTest (UnitTest unitTest)
  {
    if ((coordinationState & 4) != 0)
      {
        ClientMessenger messenger;

        messenger = getClientMessenger (12);
        messenger.encodeCoordinatedObject (unitTest);
        messenger.sendRequest ();
        messenger.free ();
      }
    else if (localId != 0)
      {
        AbstractTransaction trans;

        trans = getTransaction ();
        trans.update (this, "test", unitTest, "objectUpdated");
        test = unitTest;
        trans.commitStatement ();
      }
    else test = unitTest;
  }





/**
 * Writes coordinationState as a short, then test, startTime, cycleLimit and logFilename.
 * decodeState must read them back in exactly this order and type. cyclesRun, result and agents are
 * not written.
 */
public void encodeState (TransportOutputStream stream)
  {
    stream.encodeShort (coordinationState);
    stream.encodeCoordinatedObject (test);
    stream.encodeLong (startTime);
    stream.encodeInteger (cycleLimit);
    stream.encodeString (logFilename);
  }
public void decodeState (TransportInputStream stream)
  {
    coordinationState = stream.decodeShort ();
    test = (UnitTest) stream.decodeObject ();
    startTime = stream.decodeLong ();
    cycleLimit = stream.decodeInteger ();
    logFilename = (String) stream.decodeObject ();
  }
public boolean isCoordinated ()
  {
    return (true);
  }



/**
 * Copies the same four fields that encodeState sends, and leaves coordinationState, cyclesRun and
 * result as they were. The source must be a TestRunX or the cast throws ClassCastException.
 */
public void copyFrom (CoordinatedObject source) {
    test = ((TestRunX)source).test;
    startTime = ((TestRunX)source).startTime;
    cycleLimit = ((TestRunX)source).cycleLimit;
    logFilename = ((TestRunX)source).logFilename;
}

public static String[] getExportDescriptors () {
    String[] answer;
 
    answer = new String [14];
    answer[0] = "getCycleLimit";
    answer[2] = "getDisplayString";
    answer[4] = "getStartTime";
    answer[6] = "setCycleLimit";
    answer[7] = "I";
    answer[8] = "setResult";
    answer[9] = "Lcom/solvino/coordinator/tif/TestResult;";
    answer[10] = "setStartTime";
    answer[11] = "J";
    answer[12] = "setTest";
    answer[13] = "Lcom/solvino/coordinator/tif/UnitTest;";
    return (answer);
  }
}
