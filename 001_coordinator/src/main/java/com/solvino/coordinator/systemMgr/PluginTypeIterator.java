package com.solvino.coordinator.systemMgr;

import com.solvino.coordinator.utilities.Sequence;

import java.util.Iterator;

/** Iterates over the prerequisites of a given PluginType, then over its associations.

@see com.solvino.coordinator.systemMgr.PluginType
*/
public class PluginTypeIterator implements Iterator {

/**
 * A shared empty iterator stands in when a sequence is null.
 */
protected static Iterator nullIterator = new Sequence().iterator();

/** the plugin type whose supporting types are listed */
private PluginType type;

private Iterator iter;

private boolean prerequisitesDone;

private ConfigurationManager cm;

PluginTypeIterator(PluginType type) {
    this.type = type;
    cm = type.masterNode.configurationManager;
    iter = type.prerequisites == null? nullIterator: type.prerequisites.iterator();
}
/**
 * Switches to associations only here, so hasNext must precede each next or nextPlugin. Once both
 * sequences are exhausted, it stays false.
 */
public boolean hasNext() {
    if (iter.hasNext()) return true;
    if (prerequisitesDone) return false;
/* Prerequisites are exhausted; continue with the associations */
    prerequisitesDone = true;
    iter = type.associations == null? nullIterator: type.associations.iterator();
    return hasNext();
}
public Object next() {
    return iter.next(); 
}
/**
 * Maps the next type to the plugin the configuration manager holds for it.
 */
public Plugin nextPlugin() {
    return cm.getPluginOfType((PluginType)iter.next());
}
public void remove() {} // removal is not supported
}
