/*
 * Gives every TestSpec operation, plus the inherited master, commit and query operations, two
 * paths chosen by coordinationState & 0xC. A nonzero result sends a numbered request through a
 * ClientMessenger: arguments are encoded first, and the typed result is decoded from the reply. A
 * zero result calls the TestSpec version. Numbers 0 to 5 serve the inherited operations, and 6 to
 * 17 follow the order of names in getExportDescriptors. encodeState and decodeState carry
 * coordinationState, mediator, map and timestamp, while copyFrom takes only the last three.
 */
package com.solvino.coordinator.testHarness0;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.Sequence;
import com.solvino.coordinator.utilities.SequenceMap;

// In a forwarding coordination state, each call is sent as a remote request instead of running locally.
public class TestSpecX extends TestSpec
{
// IMPLEMENTATION
public void
deleteMaster()
{
    // Only the bits worth 4 and 8 count: state 5 gives 5 & 0xC = 4 and forwards, while state 3
    // gives 0 and runs deleteMaster locally; every method here opens with the same test.
    if ((coordinationState & 0xC) != 0)
	{
	ClientMessenger messenger = getClientMessenger(0);
	messenger.sendRequest();
	messenger.free();

	return;
	}
    else
	super.deleteMaster();
}
public void
disableResourceCommits()
{
    if ((coordinationState & 0xC) != 0)
	{
	ClientMessenger messenger = getClientMessenger(1);
	messenger.sendRequest();
	messenger.free();

	return;
	}
    else
	super.disableResourceCommits();
}
public Sequence
performQuery(final String query, final Filter filter)
{
    if ((coordinationState & 0xC) != 0)
	{
	ClientMessenger messenger = getClientMessenger(2);
	messenger.encodeString(query);
	messenger.encodeCoordinatedObject(filter);
	final Object result = messenger.sendRequest().decodeObject();
	messenger.free();

	return (Sequence)result;
	}
    else
	return super.performQuery(query, filter);
}
public void
purgeMaster()
{
    if ((coordinationState & 0xC) != 0)
	{
	ClientMessenger messenger = getClientMessenger(3);
	messenger.sendRequest();
	messenger.free();

	return;
	}
    else
	super.purgeMaster();
}
public boolean
storeMaster()
{
    if ((coordinationState & 0xC) != 0)
	{
	ClientMessenger messenger = getClientMessenger(4);
	final boolean result = messenger.sendRequest().decodeBoolean();
	messenger.free();

	return result;
	}
    else
	return super.storeMaster();
}
public boolean
storeMaster(final DatabaseConnection connection)
{
    if ((coordinationState & 0xC) != 0)
	{
	ClientMessenger messenger = getClientMessenger(5);
	messenger.encodeCoordinatedObject(connection);
	final boolean result = messenger.sendRequest().decodeBoolean();
	messenger.free();

	return result;
	}
    else
	return super.storeMaster(connection);
}
public String
add(final String key, final String value)
{
    if ((coordinationState & 0xC) != 0)
	{
	ClientMessenger messenger = getClientMessenger(6);
	// Key and value are both sent as strings in parameter order. The reply is decoded as a general
	// object and cast to String, so a non-string reply throws ClassCastException.
	messenger.encodeString(key);
	messenger.encodeString(value);
	final Object result = messenger.sendRequest().decodeObject();
	messenger.free();

	return (String)result;
	}
    else
	return super.add(key, value);
}
public Object
get(final String key)
{
    if ((coordinationState & 0xC) != 0)
	{
	ClientMessenger messenger = getClientMessenger(7);
	messenger.encodeString(key);
	final Object result = messenger.sendRequest().decodeObject();
	messenger.free();

	return result;
	}
    else
	return super.get(key);
}
public boolean
getBoolean(final String key)
{
    if ((coordinationState & 0xC) != 0)
	{
	ClientMessenger messenger = getClientMessenger(8);
	messenger.encodeString(key);
	final boolean result = messenger.sendRequest().decodeBoolean();
	messenger.free();

	return result;
	}
    else
	return super.getBoolean(key);
}
public char
getCharacter(final String key)
{
    if ((coordinationState & 0xC) != 0)
	{
	ClientMessenger messenger = getClientMessenger(9);
	messenger.encodeString(key);
	// Each primitive getter reads its reply with the decoder for its return type: decodeBoolean,
	// decodeChar, decodeInteger or decodeLong, instead of decodeObject and a cast.
	final char result = messenger.sendRequest().decodeChar();
	messenger.free();

	return result;
	}
    else
	return super.getCharacter(key);
}
public int
getInteger(final String key)
{
    if ((coordinationState & 0xC) != 0)
	{
	ClientMessenger messenger = getClientMessenger(10);
	messenger.encodeString(key);
	final int result = messenger.sendRequest().decodeInteger();
	messenger.free();

	return result;
	}
    else
	return super.getInteger(key);
}
public Sequence
getKeys()
{
    if ((coordinationState & 0xC) != 0)
	{
	ClientMessenger messenger = getClientMessenger(11);
	final Object result = messenger.sendRequest().decodeObject();
	messenger.free();

	return (Sequence)result;
	}
    else
	return super.getKeys();
}
public long
getLong(final String key)
{
    if ((coordinationState & 0xC) != 0)
	{
	ClientMessenger messenger = getClientMessenger(12);
	messenger.encodeString(key);
	final long result = messenger.sendRequest().decodeLong();
	messenger.free();

	return result;
	}
    else
	return super.getLong(key);
}
public TestPlugin
getMediator()
{
    if ((coordinationState & 0xC) != 0)
	{
	ClientMessenger messenger = getClientMessenger(13);
	// No arguments are sent; the reply is cast to TestPlugin, the type that setMediator sends
	// under number 17.
	final Object result = messenger.sendRequest().decodeObject();
	messenger.free();

	return (TestPlugin)result;
	}
    else
	return super.getMediator();
}
public String
getString(final String key)
{
    if ((coordinationState & 0xC) != 0)
	{
	ClientMessenger messenger = getClientMessenger(14);
	messenger.encodeString(key);
	final Object result = messenger.sendRequest().decodeObject();
	messenger.free();

	return (String)result;
	}
    else
	return super.getString(key);
}
public TestTimestamp
getTimestamp()
{
    if ((coordinationState & 0xC) != 0)
	{
	ClientMessenger messenger = getClientMessenger(15);
	final Object result = messenger.sendRequest().decodeObject();
	messenger.free();

	return (TestTimestamp)result;
	}
    else
	return super.getTimestamp();
}
public boolean
load(final String path)
{
    if ((coordinationState & 0xC) != 0)
	{
	ClientMessenger messenger = getClientMessenger(16);
	messenger.encodeString(path);
	final boolean result = messenger.sendRequest().decodeBoolean();
	messenger.free();

	return result;
	}
    else
	return super.load(path);
}
public void
setMediator(final TestPlugin value)
{
    if ((coordinationState & 0xC) != 0)
	{
	ClientMessenger messenger = getClientMessenger(17);
	// The mediator is encoded with encodeCoordinatedObject, the same call encodeState uses for it,
	// and nothing is read from the reply.
	messenger.encodeCoordinatedObject(value);
	messenger.sendRequest();
	messenger.free();

	return;
	}
    else
	super.setMediator(value);
}
public void
encodeState(final TransportOutputStream outStream)
{
    // Fields are written as short, mediator, map, timestamp; decodeState reads them in exactly
    // this order, so the two must change together.
    outStream.encodeShort(coordinationState);
    outStream.encodeCoordinatedObject(mediator);
    outStream.encodeReference(map);
    outStream.encodeCoordinatedObject(timestamp);
}
public void
decodeState(final TransportInputStream inStream)
{
    coordinationState = inStream.decodeShort();
    // Each object field is read with decodeObject and cast to its declared type, so a field
    // written out of order would fail its cast here.
    mediator = (TestPlugin)inStream.decodeObject();
    map = (SequenceMap)inStream.decodeObject();
    timestamp = (TestTimestamp)inStream.decodeObject();
}
public boolean
isCoordinated()
{
    return true;
}
public void
copyFrom(final CoordinatedObject object)
{
    // The source must be a TestSpecX or the casts throw ClassCastException; the fields are then
    // shared by reference with it, and coordinationState keeps its current value.
    mediator = ((TestSpecX)object).mediator;
    map = ((TestSpecX)object).map;
    timestamp = ((TestSpecX)object).timestamp;
}
public static String[]
getExportDescriptors()
{
    // Twenty-four slots hold twelve pairs: slot 2k names a method and slot 2k+1 gives its argument
    // type descriptors. The second slot stays null for methods without arguments, such as getKeys
    // (slot 11), getMediator (15) and getTimestamp (19). Pair k matches messenger number k + 6, so
    // load, pair 10, is number 16.
    final String[] descriptors = new String[24];

    descriptors[0] = "add";
    descriptors[1] = "Ljava/lang/String;Ljava/lang/String;";
    descriptors[2] = "get";
    descriptors[3] = "Ljava/lang/String;";
    descriptors[4] = "getBoolean";
    descriptors[5] = "Ljava/lang/String;";
    descriptors[6] = "getCharacter";
    descriptors[7] = "Ljava/lang/String;";
    descriptors[8] = "getInteger";
    descriptors[9] = "Ljava/lang/String;";
    descriptors[10] = "getKeys";
    descriptors[12] = "getLong";
    descriptors[13] = "Ljava/lang/String;";
    descriptors[14] = "getMediator";
    descriptors[16] = "getString";
    descriptors[17] = "Ljava/lang/String;";
    descriptors[18] = "getTimestamp";
    descriptors[20] = "load";
    descriptors[21] = "Ljava/lang/String;";
    descriptors[22] = "setMediator";
    descriptors[23] = "Lcom/solvino/coordinator/testHarness0/TestPlugin;";

    return descriptors;
}
}
