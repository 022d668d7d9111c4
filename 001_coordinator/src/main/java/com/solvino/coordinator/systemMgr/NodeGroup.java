/*
 * Groups launchable specs into a tree whose children, held in nodeSpecs, are other NodeGroups or
 * NodeSpecs. Flush, launch and stop walk the children, recursing into subgroups. Running state
 * travels upward: setRunning asks the parent group to recompute, and updateRunningState becomes
 * true when any child runs. launch can first have each distinct host assign tiling bounds inside a
 * transaction, then it starts every child that is not some NodeSpec's sibling.
 */
package com.solvino.coordinator.systemMgr;

import com.solvino.coordinator.transactionMgr.Transaction;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

import java.io.IOException;
import java.util.Iterator;

public class NodeGroup extends LaunchableSpec
{

	// Specs of nodes that are launchable directly from this
	// group.
	public Sequence nodeSpecs;
	
	// Should bounds be assigned to NodeSpecs in this group by
	// the host systems hosting them?
	public boolean testShellTilingEnabled;

public void flushDatabase()
{
	for (Iterator i = nodeSpecs.iterator(); i.hasNext();) {
		Object spec = i.next();
		// Any child that is not a NodeGroup is cast to NodeSpec, so another LaunchableSpec subtype
		// in nodeSpecs would throw ClassCastException here.
		if ( spec instanceof NodeGroup ) {
			((NodeGroup) spec).flushDatabase();
		} else {
			((NodeSpec) spec).flushDatabase();
		}
	}
}

public void flushSnapshot()
{
	for (Iterator i = nodeSpecs.iterator(); i.hasNext();) {
		Object spec = i.next();
		if ( spec instanceof NodeGroup ) {
			((NodeGroup) spec).flushSnapshot();
		} else {
			((NodeSpec) spec).flushSnapshot();
		}
	}
}

public Sequence getNodeSpecs()
{
	return nodeSpecs;
}

public NodeGroup getRootNodeGroup()
{
	// Climbs superelement links recursively until it reaches a group with none; the cast requires
	// each superelement to be a NodeGroup.
	return ( superelement == null )? this : ((NodeGroup)superelement).getRootNodeGroup();
}

public void init()
{
	super.init();
	// nodeSpecs starts as an empty Sequence, and the flush, launch and stop loops dereference it,
	// so init must run before them.
	nodeSpecs = new Sequence();
	testShellTilingEnabled = true;
}

public boolean isTestShellTilingEnabled()
{
	return testShellTilingEnabled;
}

public void launch()
throws IOException
{	
	if ( testShellTilingEnabled == true ) {		
		Transaction transaction = new Transaction();
		transaction.begin();
		IdentitySet hosts = new IdentitySet();
		Iterator i = nodeSpecs.iterator();
		while ( i.hasNext() ) {
			LaunchableSpec spec = (LaunchableSpec)i.next();			
			if ( spec instanceof NodeSpec ) {
				NodeSpec node = (NodeSpec)spec;			
				HostSystem host = node.getResolvedHostSystem();
				// The hosts set makes each host assign bounds only once; for example, three specs
				// on two hosts give two assignBoundsTo calls, each over the whole nodeSpecs list.
				if ( hosts.contains( host ) == false ) {
					hosts.add( host );
					host.getTestShellBoundsManager().assignBoundsTo( nodeSpecs );
				}				
			}		
		}				
		transaction.commit();
	}
	
	// Collect the set of things that we shouldn't launch because
	// their siblings are going to launch them.
	IdentitySet toPostpone = new IdentitySet();	
	Iterator i = nodeSpecs.iterator();
	while ( i.hasNext() ) {
		LaunchableSpec launchable = (LaunchableSpec)i.next();
		if ( launchable instanceof NodeSpec ) {
			NodeSpec nodeSpec = (NodeSpec)launchable;
			toPostpone.add( nodeSpec.getSibling() );
		}
	}	
	
    i = nodeSpecs.iterator();
	while ( i.hasNext() ) {
		LaunchableSpec launchable = (LaunchableSpec)i.next();
		// Launching runs as a second pass, so the postponed set is complete before any child
		// starts, and a sibling listed before its NodeSpec is still skipped.
		if ( toPostpone.contains( launchable ) == false ) {
			launchable.launch();
		}
	}
}

public void setRunning( boolean flag )
{
	running = flag;
	if ( superelement != null ) {
		((NodeGroup)superelement).updateRunningState();
	}
}

public void setTestShellTilingEnabled( boolean flag )
{
	testShellTilingEnabled = flag;
}

public void stop()
{
	Iterator i = nodeSpecs.iterator();
	while ( i.hasNext() ) {
		LaunchableSpec spec = (LaunchableSpec)i.next();
		spec.stop();
	}
}

public void updateRunningState()
{
	boolean atLeastOneChildRunning = false;
	
	for ( Iterator i = nodeSpecs.iterator(); i.hasNext(); ) {
		LaunchableSpec spec = (LaunchableSpec)i.next();
		if ( spec.isRunning() == true ) {
			atLeastOneChildRunning = true;
			break;
		}		
	}
	// setRunning is called only on a change and then updates the parent, so a change climbs the
	// tree until it reaches a group whose state already matches.
	if ( atLeastOneChildRunning != running ) {
		setRunning( atLeastOneChildRunning );
	}
}
}
