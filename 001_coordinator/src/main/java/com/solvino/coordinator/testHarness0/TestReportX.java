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
    // Either bit 0x4 or bit 0x8 selects forwarding. The call then goes out as request id 0 and the
    // local body is skipped.
    if ((coordinationState & 0xC) != 0)
	{
	ClientMessenger _msg = getClientMessenger(0);
	_msg.sendRequest();
	_msg.free();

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
	ClientMessenger _msg = getClientMessenger(1);
	_msg.sendRequest();
	_msg.free();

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
	ClientMessenger _msg = getClientMessenger(2);
	// Arguments are encoded in parameter order. The serving side decodes them in that order, so
	// reordering them breaks the call.
	_msg.encodeString(query);
	_msg.encodeCoordinatedObject(filter);
	// The reply is decoded before free() releases the messenger.
	final Object _value = _msg.sendRequest().decodeObject();
	_msg.free();

	return (Sequence)_value;
	}
    else
	return super.performQuery(query, filter);
}
public void
purgeMaster()
{
    if ((coordinationState & 0xC) != 0)
	{
	ClientMessenger _msg = getClientMessenger(3);
	_msg.sendRequest();
	_msg.free();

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
	ClientMessenger _msg = getClientMessenger(4);
	final boolean _value = _msg.sendRequest().decodeBoolean();
	_msg.free();

	return _value;
	}
    else
	return super.storeMaster();
}
public boolean
storeMaster(final DatabaseConnection connection)
{
    if ((coordinationState & 0xC) != 0)
	{
	ClientMessenger _msg = getClientMessenger(5);
	_msg.encodeCoordinatedObject(connection);
	final boolean _value = _msg.sendRequest().decodeBoolean();
	_msg.free();

	return _value;
	}
    else
	return super.storeMaster(connection);
}
public Object
add(final String key, final Object value)
{
    if ((coordinationState & 0xC) != 0)
	{
	// Ids 6 to 11 follow the pair order of getExportDescriptors. add is pair 0, so it is id 6, and
	// setProperties is pair 5, so it is id 11. Adding or moving a method must shift both.
	ClientMessenger _msg = getClientMessenger(6);
	_msg.encodeString(key);
	_msg.encodeReference(value);
	final Object _value = _msg.sendRequest().decodeObject();
	_msg.free();

	return (Object)_value;
	}
    else
	return super.add(key, value);
}
public Object
get(final String key)
{
    if ((coordinationState & 0xC) != 0)
	{
	ClientMessenger _msg = getClientMessenger(7);
	_msg.encodeString(key);
	final Object _value = _msg.sendRequest().decodeObject();
	_msg.free();

	return (Object)_value;
	}
    else
	return super.get(key);
}
public Sequence
getKeys()
{
    if ((coordinationState & 0xC) != 0)
	{
	ClientMessenger _msg = getClientMessenger(8);
	final Object _value = _msg.sendRequest().decodeObject();
	_msg.free();

	return (Sequence)_value;
	}
    else
	return super.getKeys();
}
public Hashtable
getProperties()
{
    if ((coordinationState & 0xC) != 0)
	{
	ClientMessenger _msg = getClientMessenger(9);
	final Object _value = _msg.sendRequest().decodeObject();
	_msg.free();

	return (Hashtable)_value;
	}
    else
	return super.getProperties();
}
public TestTimestamp
getTimestamp()
{
    if ((coordinationState & 0xC) != 0)
	{
	ClientMessenger _msg = getClientMessenger(10);
	final Object _value = _msg.sendRequest().decodeObject();
	_msg.free();

	return (TestTimestamp)_value;
	}
    else
	return super.getTimestamp();
}
public void
setProperties(final Properties properties)
{
    if ((coordinationState & 0xC) != 0)
	{
	ClientMessenger _msg = getClientMessenger(11);
	// Properties is a Hashtable subclass, so it travels through encodeHashtable.
	_msg.encodeHashtable(properties);
	_msg.sendRequest();
	_msg.free();

	return;
	}
    else
	super.setProperties(properties);
}
public void
encodeState(final TransportOutputStream outStream)
{
    // The field order here must match decodeState exactly, with the state short first.
    outStream.encodeShort(coordinationState);
    outStream.encodeHashtable(properties);
    outStream.encodeReference(map);
    outStream.encodeCoordinatedObject(timestamp);
}
public void
decodeState(final TransportInputStream inStream)
{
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
    // Any other class throws ClassCastException. Fields are shared by reference, not copied, and
    // coordinationState is left as it is.
    properties = ((TestReportX)object).properties;
    map = ((TestReportX)object).map;
    timestamp = ((TestReportX)object).timestamp;
}
public static String[]
getExportDescriptors()
{
    // Each exported method takes two slots: its name, then its parameter descriptor. Methods
    // without parameters leave the second slot null, e.g. slot 5 for getKeys.
    final String[] _descriptors = new String[12];

    _descriptors[0] = "add";
    _descriptors[1] = "Ljava/lang/String;Ljava/lang/Object;";
    _descriptors[2] = "get";
    _descriptors[3] = "Ljava/lang/String;";
    _descriptors[4] = "getKeys";
    _descriptors[6] = "getProperties";
    _descriptors[8] = "getTimestamp";
    _descriptors[10] = "setProperties";
    _descriptors[11] = "Ljava/util/Properties;";

    return _descriptors;
}
}
