package com.solvino.coordinator.systemMgr;

import com.solvino.coordinator.eventMgr.CompoundEvent;
import com.solvino.coordinator.eventMgr.ICompoundEventListener;
import com.solvino.coordinator.eventMgr.SystemEvent;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.transactionMgr.DirectoryMutator;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ConnectionFailureException;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Mutex;
import com.solvino.coordinator.utilities.Sequence;

import java.util.Iterator;

/**
 * A subclass of {@link Directory} that forwards its collection
 * operations to one of a set of known {@link DirectoryServer}s.
 * <p>
 * If a forwarded call fails with a connection failure, the current
 * server is cleared and the call is retried on another server. The
 * local server is always chosen first, so its own failure is thrown.
 */
public class GlobalDirectory extends Directory implements ICompoundEventListener {

    /** Directory servers known to this node. */
    public IdentitySet servers;

    /** The local directory server, if any. */
    public DirectoryServer localServer;

    /** The directory server requests are currently forwarded to. */
    private transient DirectoryServer currentServer;

    /**
     * Accept an incoming compound event.
     * <p>
     * Transaction events are applied to this directory through a
     * {@link DirectoryMutator}.
     *
     * @param ev  The event describing the update
     * @see DirectoryMutator#processTransactionEvent(TransactionEvent)
     */
    public void acceptCompoundEvent(CompoundEvent ev) {
        if (ev instanceof TransactionEvent) {
            // Each transaction event gets its own mutator. Other compound events are ignored.
            new DirectoryMutator(this).processTransactionEvent((TransactionEvent)ev);
        }
    }

    /**
     * Accept an incoming event from the monitor.  Events are ignored.
     *
     * @param    ev    The event describing the update
     */
    public void acceptEvent(SystemEvent ev) {
        Pragma_neverForward();
    }

    public boolean add(Object element) {
        try {
            // On a connection failure the current server is cleared and the call recurses. This
            // repeats until a call succeeds or getServer throws. When localServer is set,
            // getServer picks it again, so a failure of the local server itself is thrown.
            return getServer().add(element);
        } catch (ConnectionFailureException ex) {
            if (currentServer == localServer) throw ex;
            currentServer = null;
            return add(element);
        }
    }

    /**
     * Add the specified server to the set of directory servers known
     * to this node.
     * <p>
     * A master server becomes the local server; the first server added
     * becomes the current server.  This method is never forwarded.
     */
    public void addServer(DirectoryServer s) {
        Pragma_neverForward();
        // A server already in the set is ignored. Only a newly added server can become local or
        // current.
        if (servers.add(s)) {
            noteServersUpdate();
            // A later master replaces any earlier local server.
            if (s.isMaster())
                localServer = s;
            if (currentServer == null)
                currentServer = s;
        }
    }

    public void clear() {
        try {
            getServer().clear();
        } catch (ConnectionFailureException ex) {
            if (currentServer == localServer) throw ex;
            currentServer = null;
            clear();
        }
    }

    public boolean contains(Object o) {
        try {
            return getServer().contains(o);
        } catch (ConnectionFailureException ex) {
            if (currentServer == localServer) throw ex;
            currentServer = null;
            return contains(o);
        }
    }

    /**
     * Get the directory server requests are currently forwarded to.
     * This method is never forwarded.
     *
     * @return  The current directory server (or null if none yet set)
     * @see #setCurrentServer
     */
    public DirectoryServer getCurrentServer() {
        Pragma_neverForward();
        return currentServer;
    }

    /**
     * Get the master node of the directory server requests are
     * forwarded to.
     *
     * @return  The target node (<code>null</code>, if no directory
     *	       server is accessible).
     */
    public Node getDirectoryServerNode() {
        Pragma_neverForward();
        try {
            // Only DirectoryServiceInaccessibleException maps to null. Connection failures
            // propagate.
            return getServer().masterNode;
        } catch (DirectoryServiceInaccessibleException ex) {
            return null;
        }
    }

    /**
     * Get the known directory servers whose master node is online.
     */
    public Sequence getLiveDirectoryServers() {
        Pragma_neverForward();
        Sequence liveServers = new Sequence();
        Iterator s = servers.iterator();
        while(s.hasNext()) {
            DirectoryServer server = (DirectoryServer)s.next();
            // This reads each node's reported status and never pings.
            if(server.masterNode.isOnline()) {
                liveServers.add(server);
            }
        }
        return liveServers;
    }

    /**
     * Get the local directory server set on this node.
     * This method is never forwarded.
     *
     * @return  The local server (null, if none found)
     * @see #setLocalServer
     */
    public DirectoryServer getLocalServer() {
        Pragma_neverForward();
        return localServer;
    }

    /**
     * Answer the directory server to forward requests to, choosing one
     * if none is current: the local server, else the first online server,
     * else the first server that answers a ping.
     *
     * @throws DirectoryServiceInaccessibleException if no server is found
     */
    DirectoryServer getServer() {
        Pragma_neverForward();
        ConfigurationManager cm = masterNode.configurationManager;
        // The lock is held while currentServer is chosen, so concurrent callers see one choice.
        Mutex lock = cm.lockSuperstructure(cm, true);
        DirectoryServer s;

        // The choice order is localServer, then the first server reporting online, then the first
        // server whose ping succeeds.
        if (currentServer == null) {  // auto-retrieve
            if (localServer == null) {
                Iterator ds = servers.iterator();
                // check status FIRST
                while (ds.hasNext()) {
                    s = (DirectoryServer)ds.next();
                    if (s.masterNode.isOnline()) {
                        currentServer = s;
                        break;
                    }
                }
                if (currentServer == null) {
                    // Pinging runs only when no server reports online. A server whose ping throws
                    // ConnectionFailureException is skipped.
                    ds = servers.iterator();
                    // try pinging each server
                    while (ds.hasNext()) {
                        s = (DirectoryServer)ds.next();
                        try {
                            s.masterNode.ping();
                            // no exception thrown, node status is OK
                            currentServer = s;
                            break;
                        } catch (ConnectionFailureException ex2) {
                        }
                    }
                }
            }
            else {
                currentServer = localServer;
            }
        }

        // The lock is released before the result is checked, so the exception below leaves it
        // unlocked.
        lock.unlock(cm);

        if (currentServer != null) {
            return currentServer;
        }
        else {
            throw new DirectoryServiceInaccessibleException();
        }
    }

    /**
     * Get the current set of directory servers known to this node.
     * This method is never forwarded.
     *
     * @return  The set of directory servers
     */
    public IdentitySet getServers(){
        Pragma_neverForward();
        return servers;
    }

    public void init() {
        super.init();
        // The server set is created after super.init(), and starts empty.
        servers = new IdentitySet();
    }

    public Iterator iterator() {
        // Iterators run over a Sequence returned by select, a snapshot taken at call time rather
        // than a live view.
        return select(Object.class).iterator();
    }

    public Iterator iterator(Filter f) {
        return select(f).iterator();
    }

    public Iterator iterator(Class type) {
        return select(type).iterator();
    }

    /**
     * Mark the <code>servers</code> field as updated and local
     * to this node.
     */
    private void noteServersUpdate() {
        fieldUpdated("servers").beLocalOnly();
    }

    public boolean remove(Object o) {
        try {
            return getServer().remove(o);
        } catch (ConnectionFailureException ex) {
            if (currentServer == localServer) throw ex;
            currentServer = null;
            return remove(o);
        }
    }

    /**
     * Remove the specified server from the set of directory servers
     * known to this node, clearing it as local or current server.
     * This method is never forwarded.
     */
    public void removeServer(DirectoryServer s) {
        Pragma_neverForward();
        // Removing an unknown server changes nothing.
        if (servers.remove(s)) {
            noteServersUpdate();
            if (s == localServer)
                localServer = null;
            if (s == currentServer)
                currentServer = null;
        }
    }

    /**
     * Remove all servers known to this node and clear the local
     * and current server.  This method is never forwarded.
     */
    public void removeServers() {
        Pragma_neverForward();
        // A new set replaces the old one, so holders of the previous set from getServers keep its
        // contents.
        servers = new IdentitySet();
        localServer = null;
        currentServer = null;
        noteServersUpdate();
    }

    public Sequence select() {
        try {
            return getServer().select();
        } catch (ConnectionFailureException ex) {
            if (currentServer == localServer) throw ex;
            currentServer = null;
            return select();
        }
    }

    public Sequence select(Filter f) {
        try {
            return getServer().select(f);
        } catch (ConnectionFailureException ex) {
            if (currentServer == localServer) throw ex;
            currentServer = null;
            return select(f);
        }
    }

    /**
     * Set the directory server requests are forwarded to.
     * This method is never forwarded.
     *
     * @param s  The directory server
     * @see #getCurrentServer
     */
    public void setCurrentServer(DirectoryServer s) {
        Pragma_neverForward();
        // s need not be in servers. Passing null makes the next getServer choose again.
        currentServer = s;
    }

    /**
     * Set the local directory server and add it to the known servers.
     * It also becomes the current server if none is set.
     * This method is never forwarded.
     *
     * @param s The directory server
     * @see #getLocalServer
     */
    public void setLocalServer(DirectoryServer s) {
        Pragma_neverForward();
        // Any earlier local server is replaced. The current server changes only when none is set.
        localServer = s;
        if (currentServer == null)
            currentServer = localServer;
        if (servers.add(s))
            noteServersUpdate();
    }

    public int size() {
        try {
            return getServer().size();
        } catch (ConnectionFailureException ex) {
            if (currentServer == localServer) throw ex;
            currentServer = null;
            return size();
        }
    }

}
