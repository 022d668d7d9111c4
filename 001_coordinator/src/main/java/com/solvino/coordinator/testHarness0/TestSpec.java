/*
 * Keeps string-keyed test settings in a SequenceMap, with typed getters that parse the stored
 * value's text and a loader that copies every entry of a StringHashtable read from a path into the
 * map. It also holds a mediator and a TestTimestamp, which init creates with this object as owner.
 */
package com.solvino.coordinator.testHarness0;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.supportTools.StringHashtable;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;
import com.solvino.coordinator.utilities.Sequence;
import com.solvino.coordinator.utilities.SequenceMap;

import java.util.Enumeration;

public class TestSpec extends CoordinatedObject
{
// PROPERTIES
public synchronized String
add(final String key, final String value)
{
    Pragma_alwaysForward();
    return (String)map.put(key, value);
}
public synchronized Object
get(final String key)
{
    Pragma_alwaysForward();
    return map.get(key);
}
public boolean
getBoolean(final String key)
{
    Pragma_alwaysForward();
    // Boolean.valueOf returns true only for the text "true" in any letter case, so "TRUE" gives
    // true while "yes" or "1" give false.
    return Boolean.valueOf(get(key).toString()).booleanValue();
}
public char
getCharacter(final String key)
{
    Pragma_alwaysForward();
    // Only the first character of the stored text is returned; an empty string makes charAt(0)
    // throw StringIndexOutOfBoundsException.
    return get(key).toString().charAt(0);
}
public int
getInteger(final String key)
{
    Pragma_alwaysForward();
    try
	{
	return Integer.valueOf(get(key).toString()).intValue();
	}
    catch (NumberFormatException e)
	{
	// The value is looked up again to build the message, e.g. "Invalid format: 12x", and the
	// original NumberFormatException is not attached.
	throw new CoordinatorRuntimeException("Invalid format: " + get(key));
	}
}
public Sequence
getKeys()
{
    Pragma_alwaysForward();
    return map.getKeys();
}
public long
getLong(final String key)
{
    Pragma_alwaysForward();
    try
	{
	return Long.valueOf(get(key).toString()).longValue();
	}
    catch (NumberFormatException e)
	{
	throw new CoordinatorRuntimeException("Invalid format: " + get(key));
	}
}
public TestPlugin
getMediator()
{
    Pragma_alwaysForward();
    return mediator;
}
public String
getString(final String key)
{
    Pragma_alwaysForward();
    return (String)get(key);
}
public TestTimestamp
getTimestamp()
{
    Pragma_alwaysForward();
    return timestamp;
}
public void
init()
{
    super.init();
    timestamp = TestTimestamp.newInstance(this);
}
public synchronized boolean
load(final String path)
{
    Pragma_alwaysForward();
    final StringHashtable table = new StringHashtable();
    // A failed load returns false before any entry reaches map, leaving the map as it was.
    if (!table.load(path))
	return false;

    final Enumeration keys = table.keys();
    while (keys.hasMoreElements())
	{
	final String key = (String)keys.nextElement();
	map.put(key, table.get(key));
	}
    return true;
}
public void
setMediator(final TestPlugin value)
{
    Pragma_alwaysForward();
    mediator = value;
}
// REPLICATION
public TestPlugin mediator;
public SequenceMap map = new SequenceMap();
public TestTimestamp timestamp;
}
