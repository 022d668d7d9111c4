package com.solvino.coordinator.systemMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.Sequence;

/**
 * Extended class for <code>FileSpace</code>
 * specific to the Java platform.
 * <p>
 * When the coordination state marks the object as remote, calls are
 * forwarded through a <code>ClientMessenger</code> identified by the
 * method's index in this class.
 *
 * @see FileSpace
 */
public class FileSpaceX extends FileSpace {

/**
 * @see FileSpace#deleteMaster
 */
public void deleteMaster() {
    // Either bit of 0xc forwards these master operations. The methods from addDirectory on test
    // only bit 4.
    if ((coordinationState & 0xc) != 0) {
        // Indices run 0 to 11 in declaration order, so reordering the forwarding methods shifts
        // every later index.
        ClientMessenger cm = getClientMessenger(0);
        cm.sendRequest();
        cm.free();
    }
    else {
        super.deleteMaster();  // implied local
    }
}

/**
 * @see FileSpace#disableResourceCommits
 */
public void disableResourceCommits() {
    if ((coordinationState & 0xc) != 0) {
        ClientMessenger cm = getClientMessenger(1);
        cm.sendRequest();
        cm.free();
    }
    else {
        super.disableResourceCommits();
    }
}

/**
 * @see FileSpace#performQuery
 */
public Sequence performQuery(String query, Filter f) {
    Sequence result;
    if ((coordinationState & 0xc) != 0) {
        ClientMessenger cm = getClientMessenger(2);
        // Argument order must match the remote side: query, then the filter as a coordinated
        // object.
        cm.encodeString(query);
        cm.encodeCoordinatedObject(f);
        result = (Sequence)cm.sendRequest().decodeObject();
        cm.free();
    }
    else {
        result = super.performQuery(query, f);
    }
    return result;
}

/**
 * @see FileSpace#purgeMaster
 */
public void purgeMaster() {
    if ((coordinationState & 0xc) != 0) {
        ClientMessenger cm = getClientMessenger(3);
        cm.sendRequest();
        cm.free();
    }
    else {
        super.purgeMaster();
    }
}

/**
 * @see FileSpace#storeMaster()
 */
public boolean storeMaster() {
    boolean b;
    if ((coordinationState & 0xc) != 0) {
        ClientMessenger cm = getClientMessenger(4);
        b = cm.sendRequest().decodeBoolean();
        cm.free();
    }
    else {
        b = super.storeMaster();
    }
    return b;
}

/**
 * @see FileSpace#storeMaster(DatabaseConnection)
 */
public boolean storeMaster(DatabaseConnection dc) {
    boolean b;
    if ((coordinationState & 0xc) != 0) {
        ClientMessenger cm = getClientMessenger(5);
        cm.encodeCoordinatedObject(dc);
        b = cm.sendRequest().decodeBoolean();
        cm.free();
    }
    else {
        b = super.storeMaster(dc);
    }
    return b;
}

/**
 * @see FileSpace#addDirectory
 */
public FileSpaceDirectory addDirectory(String name, String pattern, String path) {
    FileSpaceDirectory d;
    // Only bit 4 forwards here, unlike the 0xc test on the master operations.
    if ((coordinationState & 4) != 0) {
        ClientMessenger cm = getClientMessenger(6);
        // The three strings are sent as name, pattern, path. Swapping them changes meaning on the
        // receiving side without any error.
        cm.encodeString(name);
        cm.encodeString(pattern);
        cm.encodeString(path);
        d = (FileSpaceDirectory)cm.sendRequest().decodeObject();
        cm.free();
    }
    else {
        d = super.addDirectory(name, pattern, path);
    }
    return d;
}

/**
 * @see FileSpace#getDirectories
 */
public Sequence getDirectories() {
    if ((coordinationState & 4) != 0) {
        ClientMessenger cm = getClientMessenger(7);
        Sequence s = (Sequence)cm.sendRequest().decodeObject();
        cm.free();
        return s;
    }
    // The caller gets the field's own Sequence, not a copy.
    return directories;
}

/**
 * @see FileSpace#getHosts
 */
public Sequence getHosts() {
    if ((coordinationState & 4) != 0) {
        ClientMessenger cm = getClientMessenger(8);
        Sequence s = (Sequence)cm.sendRequest().decodeObject();
        cm.free();
        return s;
    }
    return hosts;
}

/**
 * @see FileSpace#getReplicationPolicy
 */
public int getReplicationPolicy() {
    if ((coordinationState & 4) != 0) {
        ClientMessenger cm = getClientMessenger(9);
        int x = cm.sendRequest().decodeInteger();
        cm.free();
        return x;
    }
    return super.getReplicationPolicy();
}

/**
 * @see FileSpace#setDirectories
 */
public void setDirectories(Sequence s) {
    if ((coordinationState & 4) != 0) {
        ClientMessenger cm = getClientMessenger(10);
        // Sequences travel through encodeCollection, and decodeState reads them back through
        // decodeObject.
        cm.encodeCollection(s);
        cm.sendRequest();
        cm.free();
    }
    else if (localId != 0) {
        // update runs before the field is assigned and commitStatement runs after it. With localId
        // 0, the field is set with no transaction.
        AbstractTransaction t = getTransaction();
        t.update(this, "directories", s, "objectUpdated");
        directories = s;
        t.commitStatement();
    }
    else {
        directories = s;
    }
}

/**
 * @see FileSpace#setHosts
 */
public void setHosts(Sequence s) {
    if ((coordinationState & 4) != 0) {
        ClientMessenger cm = getClientMessenger(11);
        cm.encodeCollection(s);
        cm.sendRequest();
        cm.free();
    }
    else if (localId != 0) {
        AbstractTransaction t = getTransaction();
        t.update(this, "hosts", s, "objectUpdated");
        hosts = s;
        t.commitStatement();
    }
    else {
        hosts = s;
    }
}

//
// FileSpace streaming.
//

/**
 * @see FileSpace#encodeState
 */
public void encodeState(TransportOutputStream outs) {
    //
    // Must write in order prescribed by decodeState().
    //
    outs.encodeShort(coordinationState);
    // Wire order is coordinationState, directories, hosts. decodeState must read the same three in
    // the same order.
    outs.encodeCollection(directories);
    outs.encodeCollection(hosts);
}

/**
 * @see FileSpace#decodeState
 */
public void decodeState(TransportInputStream ins) {
    //
    // Must read in the order the data was written
    //
    coordinationState = ins.decodeShort();
    directories = (Sequence)ins.decodeObject();
    hosts = (Sequence)ins.decodeObject();
}

/**
 * @see Coordinatable#isCoordinated
 */
public boolean isCoordinated() {
    //
    // This object participates in distributed coordination.
    //
    return true;
}

/**
 * @see CoordinatedObject#copyFrom
 */
public void copyFrom(CoordinatedObject src) {
    //
    // Copies state from a separate local object.
    //
    FileSpaceX obj = (FileSpaceX)src;
    // coordinationState is not copied, and both Sequences are shared with src. src must be a
    // FileSpaceX or the cast throws.
    directories = obj.directories;
    hosts = obj.hosts;
}

/**
 * Pairs of exported method name and argument descriptor
 * (null for no arguments).
 */
public static String[] getExportDescriptors () {
    // Name and descriptor pairs. The order matches messenger indices 6 to 11, addDirectory through
    // setHosts.
    return new String[] {
        "addDirectory",           "Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;",
        "getDirectories",         null,
        "getHosts",               null,
        "getReplicationPolicy",   null,
        "setDirectories",         "Lcom/solvino/coordinator/utilities/Sequence;",
        "setHosts",               "Lcom/solvino/coordinator/utilities/Sequence;"
    };
}

} // end class FileSpaceX
