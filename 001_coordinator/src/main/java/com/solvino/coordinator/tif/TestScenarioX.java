/*
 * Proxy form of TestScenario built like TestRunX: its lifecycle and property methods test
 * coordinationState and, when the bits are set, send a numbered ClientMessenger request, writing
 * the arguments and decoding any reply before freeing the messenger. Otherwise they act locally:
 * through the superclass for lifecycle calls, getTypeLabel and instantiateIn, by reading fields
 * for getters, and through a transaction for setters on objects with a non-zero localId. Besides
 * its own place and activity, it also proxies the inherited name, description and node lifecycle
 * policy fields.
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

public class TestScenarioX extends TestScenario
{

public TestScenarioX () { }



/**
 * The six lifecycle calls use request numbers 0 to 5 and forward when either bit of 0xc is set.
 * The accessors below forward only on bit 4, so a state with just bit 8 set forwards these calls
 * but answers the accessors locally.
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
 * Writes the query name and then the filter, and casts the decoded reply to Sequence.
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
 * Requests 6 to 12 cover the inherited name, description, type label and node lifecycle policy
 * members in the order they appear here; when local, this returns the name field directly.
 */
public String privateGetName ()
  {
    if ((coordinationState & 4) != 0)
      {
        ClientMessenger messenger;
        String answer;

        messenger = getClientMessenger (6);

        answer = (String) messenger.sendRequest ().decodeObject ();
        messenger.free ();
        return (answer);
      }
    else return (name);
  }
/**
 * With a non-zero localId, the change is logged to the transaction under the field name and
 * objectUpdated before the field changes, and then the statement is committed; with localId zero
 * only the field is set. The other setters here follow the same three-way choice.
 */
public void setName (String name)
  {
    if ((coordinationState & 4) != 0)
      {
        ClientMessenger messenger;

        messenger = getClientMessenger (7);
        messenger.encodeString (name);
        messenger.sendRequest ();
        messenger.free ();
      }
    else if (localId != 0)
      {
        AbstractTransaction trans;

        trans = getTransaction ();
        trans.update (this, "name", name, "objectUpdated");
        this.name = name;
        trans.commitStatement ();
      }
    else this.name = name;
  }
public String getDescription ()
  {
    if ((coordinationState & 4) != 0)
      {
        ClientMessenger messenger;
        String answer;

        messenger = getClientMessenger (8);

        answer = (String) messenger.sendRequest ().decodeObject ();
        messenger.free ();
        return (answer);
      }
    else return (description);
  }
/**
 * Unlike the other getters, the local path calls the superclass method rather than reading a
 * field.
 */
public String getTypeLabel ()
  {
    if ((coordinationState & 4) != 0)
      {
        ClientMessenger messenger;
        String answer;

        messenger = getClientMessenger (9);

        answer = (String) messenger.sendRequest ().decodeObject ();
        messenger.free ();
        return (answer);
      }
    else return (super.getTypeLabel ());
  }
public void setDescription (String description)
  {
    if ((coordinationState & 4) != 0)
      {
        ClientMessenger messenger;

        messenger = getClientMessenger (10);
        messenger.encodeString (description);
        messenger.sendRequest ();
        messenger.free ();
      }
    else if (localId != 0)
      {
        AbstractTransaction trans;

        trans = getTransaction ();
        trans.update (this, "description", description, "objectUpdated");
        this.description = description;
        trans.commitStatement ();
      }
    else this.description = description;
  }
public String getNodeLifecyclePolicy ()
  {
    if ((coordinationState & 4) != 0)
      {
        ClientMessenger messenger;
        String answer;

        messenger = getClientMessenger (11);

        answer = (String) messenger.sendRequest ().decodeObject ();
        messenger.free ();
        return (answer);
      }
    else return (nodeLifecyclePolicy);
  }
public void setNodeLifecyclePolicy (String nodeLifecyclePolicy)
  {
    if ((coordinationState & 4) != 0)
      {
        ClientMessenger messenger;

        messenger = getClientMessenger (12);
        messenger.encodeString (nodeLifecyclePolicy);
        messenger.sendRequest ();
        messenger.free ();
      }
    else if (localId != 0)
      {
        AbstractTransaction trans;

        trans = getTransaction ();
        trans.update (this, "nodeLifecyclePolicy", nodeLifecyclePolicy, "objectUpdated");
        this.nodeLifecyclePolicy = nodeLifecyclePolicy;
        trans.commitStatement ();
      }
    else this.nodeLifecyclePolicy = nodeLifecyclePolicy;
  }




/**
 * Requests 13 to 17 match the five pairs in getExportDescriptors in order: getActivity is pair 0
 * and request 13, and setPlace is pair 4 and request 17.
 */
public TestActivity getActivity ()
  {
    if ((coordinationState & 4) != 0)
      {
        ClientMessenger messenger;
        Object answer;

        messenger = getClientMessenger (13);

        answer = messenger.sendRequest ().decodeObject ();
        messenger.free ();
        // The reply is decoded as a plain object and cast, so a reply of another type fails here
        // with ClassCastException.
        return ((TestActivity) answer);
      }
    else return (activity);
  }
public TestPlace getPlace ()
  {
    if ((coordinationState & 4) != 0)
      {
        ClientMessenger messenger;
        Object answer;

        messenger = getClientMessenger (14);

        answer = messenger.sendRequest ().decodeObject ();
        messenger.free ();
        return ((TestPlace) answer);
      }
    else return (place);
  }
/**
 * The controller is sent as a coordinated object so the remote side runs the instantiation;
 * locally, TestScenario passes it on to place.
 */
public void instantiateIn (TestController controller)
  {
    if ((coordinationState & 4) != 0)
      {
        ClientMessenger messenger;

        messenger = getClientMessenger (15);
        messenger.encodeCoordinatedObject (controller);
        messenger.sendRequest ();
        messenger.free ();
      }
    else super.instantiateIn (controller);
  }
/**
 * Sends the activity as a coordinated object; setPlace below does the same with its place.
 */
public void setActivity (TestActivity activity)
  {
    if ((coordinationState & 4) != 0)
      {
        ClientMessenger messenger;

        messenger = getClientMessenger (16);
        messenger.encodeCoordinatedObject (activity);
        messenger.sendRequest ();
        messenger.free ();
      }
    else if (localId != 0)
      {
        AbstractTransaction trans;

        trans = getTransaction ();
        trans.update (this, "activity", activity, "objectUpdated");
        this.activity = activity;
        trans.commitStatement ();
      }
    else this.activity = activity;
  }
public void setPlace (TestPlace place)
  {
    if ((coordinationState & 4) != 0)
      {
        ClientMessenger messenger;

        messenger = getClientMessenger (17);
        messenger.encodeCoordinatedObject (place);
        messenger.sendRequest ();
        messenger.free ();
      }
    else if (localId != 0)
      {
        AbstractTransaction trans;

        trans = getTransaction ();
        trans.update (this, "place", place, "objectUpdated");
        this.place = place;
        trans.commitStatement ();
      }
    else this.place = place;
  }





/**
 * Writes coordinationState as a short, then the three strings and the two object references.
 * decodeState reads the same sequence back, so both must change together.
 */
public void encodeState (TransportOutputStream stream)
  {
    stream.encodeShort (coordinationState);
    stream.encodeString (name);
    stream.encodeString (description);
    stream.encodeString (nodeLifecyclePolicy);
    stream.encodeCoordinatedObject (place);
    stream.encodeCoordinatedObject (activity);
  }
public void decodeState (TransportInputStream stream)
  {
    // Strings written with encodeString are read back with decodeObject and cast.
    coordinationState = stream.decodeShort ();
    name = (String) stream.decodeObject ();
    description = (String) stream.decodeObject ();
    nodeLifecyclePolicy = (String) stream.decodeObject ();
    place = (TestPlace) stream.decodeObject ();
    activity = (TestActivity) stream.decodeObject ();
  }
public boolean isCoordinated ()
  {
    return (true);
  }



/**
 * Copies the five fields that encodeState sends and leaves coordinationState alone; the source
 * must be a TestScenarioX or the cast fails.
 */
public void copyFrom (CoordinatedObject source) {
    name = ((TestScenarioX)source).name;
    description = ((TestScenarioX)source).description;
    nodeLifecyclePolicy = ((TestScenarioX)source).nodeLifecyclePolicy;
    place = ((TestScenarioX)source).place;
    activity = ((TestScenarioX)source).activity;
}

/**
 * Lists only the five members this class declares: names sit in even slots, the JVM type
 * descriptor of the single parameter sits in the next odd slot, and the slot is null where the
 * member takes none.
 */
public static String[] getExportDescriptors () {
    String[] answer;
 
    answer = new String [10];
    answer[0] = "getActivity";
    answer[2] = "getPlace";
    answer[4] = "instantiateIn";
    answer[5] = "Lcom/solvino/coordinator/tif/TestController;";
    answer[6] = "setActivity";
    answer[7] = "Lcom/solvino/coordinator/tif/TestActivity;";
    answer[8] = "setPlace";
    answer[9] = "Lcom/solvino/coordinator/tif/TestPlace;";
    return (answer);
  }
}
