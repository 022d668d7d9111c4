package com.solvino.coordinator.systemMgr;

import com.solvino.coordinator.utilities.IdentitySet;

/**
	 * @shortdesc An OperatorGroup designates a set of SystemOperators who are to be
	 * considered as a group.
	 */
public class OperatorGroup extends SystemOperator
{

	// The members of this group.
	public IdentitySet members;

public synchronized IdentitySet getMembers()
{
	// The set is created on first call. Synchronization means concurrent first callers share one
	// set.
	if ( members == null ) {
		members = new IdentitySet();
	}
	return members;
}
}
