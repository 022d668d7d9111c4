/*
 * Records the node and the millisecond time of a stamp, together with an owner object. newInstance
 * builds one through CoordinatedObject.newInstance and then sets the owner. init stamps it through
 * reset with the local node's spec and the current time. resetOnMaster restamps the same two
 * fields, and toString prints the base class, date and node spec.
 */
package com.solvino.coordinator.testHarness0;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.systemMgr.NodeSpec;

import java.util.Date;

public class TestTimestamp extends CoordinatedObject
{
private static Class classTestTimestamp;
static Class
classForName(final String name)
{
    try
	{
	return Class.forName(name);
	}
    catch (ClassNotFoundException e)
	{
	// A missing class is rethrown as NoClassDefFoundError, an unchecked error, so callers need no
	// throws clause.
	throw new NoClassDefFoundError(e.getMessage());
	}
}
// IMPLEMENTATION
public NodeSpec
getNodeSpec()
{
    Pragma_alwaysForward();
    return nodeSpec;
}
public Object
getOwner()
{
    Pragma_alwaysForward();
    return owner;
}
public long
getTime()
{
    Pragma_alwaysForward();
    return time;
}
public void
init()
{
    super.init();
    reset();
}
public static TestTimestamp
newInstance(final Object owner)
{
    // The Class object is looked up on first use and kept in classTestTimestamp for later calls.
    if (classTestTimestamp == null)
	classTestTimestamp =
	    classForName("com.solvino.coordinator.testHarness0.TestTimestamp");
    final TestTimestamp timestamp = (TestTimestamp)CoordinatedObject.newInstance(classTestTimestamp);

    {
    timestamp.setOwner(owner);
    }

    return timestamp;
}
public synchronized void
reset()
{
    Pragma_neverForward();
    nodeSpec = Node.local().getSpec();
    time = System.currentTimeMillis();
}
public synchronized void
resetOnMaster()
{
    Pragma_alwaysForward();
    nodeSpec = Node.local().getSpec();
    time = System.currentTimeMillis();
}
public void
setOwner(final Object owner)
{
    Pragma_alwaysForward();
    this.owner = owner;
}
public String
toString()
{
    Pragma_alwaysForward();
    return getBaseClass() + " at " + new Date(time) + " on " + nodeSpec;
}
// REPLICATION
public NodeSpec nodeSpec;
public Object owner;
public long time;
}
