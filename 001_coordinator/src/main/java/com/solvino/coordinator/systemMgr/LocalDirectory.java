/*
 * Keeps a directory's members in an identity set and routes membership changes through the
 * transaction. add and remove check membership, post an element-added or element-removed event for
 * the contents field and commit the statement; basicAdd, basicRemove, clear and restore change the
 * set directly. For snapshots it records a command that looks the directory up through the master
 * node and restores the selected elements.
 */
package com.solvino.coordinator.systemMgr;

import com.solvino.coordinator.databaseMgr.IDatabaseSnapshotContributor;
import com.solvino.coordinator.eventMgr.SystemEvent;
import com.solvino.coordinator.taskMgr.Command;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.ElementAddedEvent;
import com.solvino.coordinator.transactionMgr.ElementRemovedEvent;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

import java.util.Iterator;

public class LocalDirectory
	extends Directory
	implements IDatabaseSnapshotContributor
{
/**
 * Null until init creates it, so every method that uses it needs init to have run first.
 */
public IdentitySet contents;

//--- Local methods -------------------------------------

{
    name = "" ;
}

/**
 * All events are ignored.
 */
public void acceptEvent(SystemEvent e) {
}

public boolean add(Object element)
{
    // A duplicate returns false and posts no event.
    if (contents.contains(element)) {
	return false;
    }
    AbstractTransaction t = this.getTransaction();
    // add never touches contents itself; the change is expressed only as an event on the
    // transaction.
    t.acceptEvent(new ElementAddedEvent(this, "contents", element));
    t.commitStatement();
    return true;
}

public void addToSnapshot(Sequence snapshotSet)
{
    Sequence contentsToSnapshot = 
	contents.select(masterNode.homeBaseConnection.getClassesToSnapshot());
    if (!contentsToSnapshot.isEmpty()) {
	// Reference to this directory, looked up through the master node
	Command reference = new Command(masterNode,
					(this instanceof DirectoryServer) ?
					    "getDirectoryServer" :
					    "getLocalDirectory");
	// The restore command runs against whichever directory the reference resolves to, and re-adds
	// the selected elements.
	snapshotSet.add(new Command(reference, "restore", contentsToSnapshot));
    }
}

public void basicAdd(Object element)
{
    contents.add(element);
}

public void basicRemove(Object element)
{
    contents.remove(element);
}

public void clear()
{
    contents.clear();
}

public boolean contains(Object object)
{
    return contents.contains(object);
}

public IdentitySet getContents()
{
    return contents;
}

public void init()
{
    super.init();
    contents = new IdentitySet();
}

public Iterator iterator()
{
    return contents.iterator();
}

public boolean remove(Object element)
{
    if (!contents.contains(element)) {
	return false;
    }
    AbstractTransaction t = this.getTransaction();
    t.acceptEvent(new ElementRemovedEvent(this, "contents", element));
    t.commitStatement();
    return true;
}

public void restore(Sequence elements)
{
    // Adds directly, posting no events.
    contents.addAll(elements);
}

public int size()
{
    return contents.size();
}

}
