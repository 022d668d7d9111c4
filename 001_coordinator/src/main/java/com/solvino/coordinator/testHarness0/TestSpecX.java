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
    // Either bit 0x4 or bit 0x8 selects forwarding. Ids 0 to 5 cover the same methods, with the
    // same numbers, as in TestReportX.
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
	_msg.encodeString(query);
	_msg.encodeCoordinatedObject(filter);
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
public String
add(final String key, final String value)
{
    if ((coordinationState & 0xC) != 0)
	{
	// Ids from 6 follow the pair order of getExportDescriptors. add is pair 0, so it is id 6, and
	// setMediator is pair 11 (slots 22 and 23), so it is id 17. Adding or reordering a method must
	// shift both.
	ClientMessenger _msg = getClientMessenger(6);
	_msg.encodeString(key);
	// Unlike TestReportX.add, the value is encoded as a string, matching the String parameter.
	_msg.encodeString(value);
	final Object _value = _msg.sendRequest().decodeObject();
	_msg.free();

	return (String)_value;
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
public boolean
getBoolean(final String key)
{
    if ((coordinationState & 0xC) != 0)
	{
	ClientMessenger _msg = getClientMessenger(8);
	_msg.encodeString(key);
	final boolean _value = _msg.sendRequest().decodeBoolean();
	_msg.free();

	return _value;
	}
    else
	return super.getBoolean(key);
}
public char
getCharacter(final String key)
{
    if ((coordinationState & 0xC) != 0)
	{
	ClientMessenger _msg = getClientMessenger(9);
	_msg.encodeString(key);
	final char _value = _msg.sendRequest().decodeChar();
	_msg.free();

	return _value;
	}
    else
	return super.getCharacter(key);
}
public int
getInteger(final String key)
{
    if ((coordinationState & 0xC) != 0)
	{
	ClientMessenger _msg = getClientMessenger(10);
	_msg.encodeString(key);
	// The text-to-int conversion runs where the request is served. Only the decoded int arrives
	// here.
	final int _value = _msg.sendRequest().decodeInteger();
	_msg.free();

	return _value;
	}
    else
	return super.getInteger(key);
}
public Sequence
getKeys()
{
    if ((coordinationState & 0xC) != 0)
	{
	ClientMessenger _msg = getClientMessenger(11);
	final Object _value = _msg.sendRequest().decodeObject();
	_msg.free();

	return (Sequence)_value;
	}
    else
	return super.getKeys();
}
public long
getLong(final String key)
{
    if ((coordinationState & 0xC) != 0)
	{
	ClientMessenger _msg = getClientMessenger(12);
	_msg.encodeString(key);
	final long _value = _msg.sendRequest().decodeLong();
	_msg.free();

	return _value;
	}
    else
	return super.getLong(key);
}
public TestPlugin
getMediator()
{
    if ((coordinationState & 0xC) != 0)
	{
	ClientMessenger _msg = getClientMessenger(13);
	final Object _value = _msg.sendRequest().decodeObject();
	_msg.free();

	return (TestPlugin)_value;
	}
    else
	return super.getMediator();
}
public String
getString(final String key)
{
    if ((coordinationState & 0xC) != 0)
	{
	ClientMessenger _msg = getClientMessenger(14);
	_msg.encodeString(key);
	final Object _value = _msg.sendRequest().decodeObject();
	_msg.free();

	return (String)_value;
	}
    else
	return super.getString(key);
}
public TestTimestamp
getTimestamp()
{
    if ((coordinationState & 0xC) != 0)
	{
	ClientMessenger _msg = getClientMessenger(15);
	final Object _value = _msg.sendRequest().decodeObject();
	_msg.free();

	return (TestTimestamp)_value;
	}
    else
	return super.getTimestamp();
}
public boolean
load(final String path)
{
    if ((coordinationState & 0xC) != 0)
	{
	ClientMessenger _msg = getClientMessenger(16);
	// The path is sent as text and is opened where the request is served, not on this node.
	_msg.encodeString(path);
	final boolean _value = _msg.sendRequest().decodeBoolean();
	_msg.free();

	return _value;
	}
    else
	return super.load(path);
}
public void
setMediator(final TestPlugin value)
{
    if ((coordinationState & 0xC) != 0)
	{
	ClientMessenger _msg = getClientMessenger(17);
	_msg.encodeCoordinatedObject(value);
	_msg.sendRequest();
	_msg.free();

	return;
	}
    else
	super.setMediator(value);
}
public void
encodeState(final TransportOutputStream outStream)
{
    // This must mirror decodeState field for field: short, mediator, map, timestamp.
    outStream.encodeShort(coordinationState);
    outStream.encodeCoordinatedObject(mediator);
    outStream.encodeReference(map);
    outStream.encodeCoordinatedObject(timestamp);
}
public void
decodeState(final TransportInputStream inStream)
{
    coordinationState = inStream.decodeShort();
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
    // Any other class throws ClassCastException. References are shared and coordinationState is
    // kept.
    mediator = ((TestSpecX)object).mediator;
    map = ((TestSpecX)object).map;
    timestamp = ((TestSpecX)object).timestamp;
}
public static String[]
getExportDescriptors()
{
    // Twelve methods take two slots each. getKeys, getMediator and getTimestamp take no parameters
    // and leave slots 11, 15 and 19 null.
    final String[] _descriptors = new String[24];

    _descriptors[0] = "add";
    _descriptors[1] = "Ljava/lang/String;Ljava/lang/String;";
    _descriptors[2] = "get";
    _descriptors[3] = "Ljava/lang/String;";
    _descriptors[4] = "getBoolean";
    _descriptors[5] = "Ljava/lang/String;";
    _descriptors[6] = "getCharacter";
    _descriptors[7] = "Ljava/lang/String;";
    _descriptors[8] = "getInteger";
    _descriptors[9] = "Ljava/lang/String;";
    _descriptors[10] = "getKeys";
    _descriptors[12] = "getLong";
    _descriptors[13] = "Ljava/lang/String;";
    _descriptors[14] = "getMediator";
    _descriptors[16] = "getString";
    _descriptors[17] = "Ljava/lang/String;";
    _descriptors[18] = "getTimestamp";
    _descriptors[20] = "load";
    _descriptors[21] = "Ljava/lang/String;";
    _descriptors[22] = "setMediator";
    _descriptors[23] = "Lcom/solvino/coordinator/testHarness0/TestPlugin;";

    return _descriptors;
}
}
