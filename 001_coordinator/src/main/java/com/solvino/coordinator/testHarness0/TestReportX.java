/*
 * Wraps each TestReport operation in a test on coordinationState. When the test selects
 * forwarding, the arguments are encoded into a ClientMessenger chosen by a fixed number, the
 * request is sent, any result is decoded from the reply and the messenger is freed. Otherwise the
 * TestReport version runs locally. Numbers 0 to 5 cover the inherited master, commit and query
 * operations, and 6 to 11 follow the order of names in getExportDescriptors. encodeState and
 * decodeState move coordinationState, properties, map and timestamp in one fixed order.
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

import java.util.Hashtable;
import java.util.Properties;

// In a forwarding coordination state, each call is sent as a remote request instead of running locally.
public class TestReportX extends TestReport
{
// IMPLEMENTATION
public void
deleteMaster()
{
    // Only the bits worth 4 and 8 count: state 5 gives 5 & 0xC = 4 and forwards, while state 3
    // gives 0 and runs the local deleteMaster; every method here opens with the same test.
    if ((coordinationState & 0xC) != 0)
	{
	// With no arguments to encode, the request goes out as soon as the messenger is obtained, and
	// nothing is read from the reply.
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
	// Arguments are encoded in parameter order, query then filter, and the decoded reply is cast
	// to Sequence, so a reply of another type throws ClassCastException here.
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
public Object
add(final String key, final Object value)
{
    if ((coordinationState & 0xC) != 0)
	{
	ClientMessenger messenger = getClientMessenger(6);
	messenger.encodeString(key);
	messenger.encodeReference(value);
	final Object result = messenger.sendRequest().decodeObject();
	messenger.free();

	return result;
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
public Sequence
getKeys()
{
    if ((coordinationState & 0xC) != 0)
	{
	ClientMessenger messenger = getClientMessenger(8);
	final Object result = messenger.sendRequest().decodeObject();
	messenger.free();

	return (Sequence)result;
	}
    else
	return super.getKeys();
}
public Hashtable
getProperties()
{
    if ((coordinationState & 0xC) != 0)
	{
	ClientMessenger messenger = getClientMessenger(9);
	final Object result = messenger.sendRequest().decodeObject();
	messenger.free();

	return (Hashtable)result;
	}
    else
	return super.getProperties();
}
public TestTimestamp
getTimestamp()
{
    if ((coordinationState & 0xC) != 0)
	{
	ClientMessenger messenger = getClientMessenger(10);
	final Object result = messenger.sendRequest().decodeObject();
	messenger.free();

	return (TestTimestamp)result;
	}
    else
	return super.getTimestamp();
}
public void
setProperties(final Properties properties)
{
    if ((coordinationState & 0xC) != 0)
	{
	ClientMessenger messenger = getClientMessenger(11);
	messenger.encodeHashtable(properties);
	messenger.sendRequest();
	messenger.free();

	return;
	}
    else
	super.setProperties(properties);
}
public void
encodeState(final TransportOutputStream outStream)
{
    // Fields are written as a short followed by properties, map and timestamp, which is exactly
    // the order decodeState reads them back, so the two methods must change together.
    outStream.encodeShort(coordinationState);
    outStream.encodeHashtable(properties);
    outStream.encodeReference(map);
    outStream.encodeCoordinatedObject(timestamp);
}
public void
decodeState(final TransportInputStream inStream)
{
    // Each object field is read with decodeObject and cast to its declared type, so a field
    // written out of order would fail its cast here.
    coordinationState = inStream.decodeShort();
    properties = (Hashtable)inStream.decodeObject();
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
    // The argument must be a TestReportX or the casts throw; the three fields are then shared by
    // reference with that object, and coordinationState keeps its current value.
    properties = ((TestReportX)object).properties;
    map = ((TestReportX)object).map;
    timestamp = ((TestReportX)object).timestamp;
}
public static String[]
getExportDescriptors()
{
    // Twelve slots hold six pairs: slot 2k names a method and slot 2k+1 gives its argument type
    // descriptors, left null when there are none, as for getKeys in slot 5. Pair k matches
    // messenger number k + 6, so setProperties, pair 5, is number 11.
    final String[] descriptors = new String[12];

    descriptors[0] = "add";
    descriptors[1] = "Ljava/lang/String;Ljava/lang/Object;";
    descriptors[2] = "get";
    descriptors[3] = "Ljava/lang/String;";
    descriptors[4] = "getKeys";
    descriptors[6] = "getProperties";
    descriptors[8] = "getTimestamp";
    descriptors[10] = "setProperties";
    descriptors[11] = "Ljava/util/Properties;";

    return descriptors;
}
}
