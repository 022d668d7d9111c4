/*
 * Directory that takes the fixed server id and, on deletion, detaches from snapshots and the
 * global directory.
 */
package com.solvino.coordinator.systemMgr;

public class DirectoryServer extends LocalDirectory {
public void init ()
{
    super.init();
    // Set after super.init(), so base initialisation cannot overwrite it.
    localId = DIRECTORY_SERVER_ID;
}

public void doDeleteAction ()
{
    GlobalDirectory gObject;
    Pragma_neverForward();
    masterNode.homeBaseConnection.removeSnapshotContributor(this);
    gObject = masterNode.getGlobalDirectory();
    if (gObject != null) {
        gObject.removeServer(this);
    }
    super.doDeleteAction();
}

public boolean isSystemModelElement ()
{
    Pragma_neverForward();
    return true;
}

}
