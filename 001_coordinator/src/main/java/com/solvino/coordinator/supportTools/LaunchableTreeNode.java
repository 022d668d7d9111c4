package com.solvino.coordinator.supportTools;

import com.solvino.coordinator.systemMgr.LaunchableSpec;
import com.solvino.coordinator.uif.NamedObjectTreeNode;

/**
 * LaunchableTreeNode extends NamedObjectTreeNode to badge the node when the
 * LaunchableSpec it wraps is running.
 */
public class LaunchableTreeNode extends NamedObjectTreeNode
	{
	public LaunchableTreeNode ()
		{}

	public void showState ()
		{
		super.showState ();
		// userObject must be a LaunchableSpec. The badge is added after the base state is shown.
		if (((LaunchableSpec)userObject).isRunning ())
			addBadge (GalaxyTreeModel.icons.getIcon ("greenBall"));
		}
	}
