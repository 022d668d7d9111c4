/*
 * Keeps the local node's part of a management set: the plugin types it knows, its node spec, a
 * superstructure mutex that serializes structural changes, and the join, leave, removal and
 * resynchronization of nodes. A join runs on the joining node. joinManagementSetContaining calls
 * doJoinOperation, which locks the root's and the peer root's superstructures and then has each
 * online local node run doLocalJoinStep inside one transaction. A removal goes through the root's
 * doRemovalOperation, which asks the removee to run leaveSystem and tells each connected sibling
 * to purge the removee. init or postFetchInit must set objectRegistry and localSpec from
 * masterNode, and initMutex must run before any lockSuperstructure call.
 */
package com.solvino.coordinator.systemMgr;

import com.solvino.coordinator.BasicObject;
import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.eventMgr.EventAdapter;
import com.solvino.coordinator.eventMgr.SystemEvent;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.registryMgr.LocalRegistry;
import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.schemaMgr.CodeInjector;
import com.solvino.coordinator.taskMgr.Command;
import com.solvino.coordinator.taskMgr.CoordinatorThread;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.ObjectUpdatedEvent;
import com.solvino.coordinator.transactionMgr.Transaction;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.ConnectionFailureException;
import com.solvino.coordinator.transporter.MulticastGroup;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;
import com.solvino.coordinator.utilities.DisplayStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Mutex;
import com.solvino.coordinator.utilities.Sequence;
import com.solvino.coordinator.utilities.TraceSwitch;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Iterator;

public class ConfigurationManager extends CoordinatedObject {

	/**
	 * The trace switch comes from CoordinatorBase; the removal and purge paths pass it to trace.
	 */
	private static TraceSwitch traceSwitch = CoordinatorBase.getTraceSwitch();
	
	/**
	 * Persistent list of known plugin types, unlike the transient fields below. addPluginType
	 * appends to it without a duplicate check, so getRawPluginTypeFor searches it before adding.
	 */
	public Sequence pluginTypes;

	/**
	 * postFetchInit resets this to false; installPluginClosureContaining asks a peer for classes
	 * only while it is true.
	 */
	private transient boolean injectionEnabled;

	/**
	 * Created on the first addInjectionListener call and null until then, so every reader checks
	 * for null first.
	 */
	private transient IdentitySet listeners;

	/**
	 * Null until initMutex runs. lockSuperstructure, unlockSuperstructure and the structural
	 * operations all lock and unlock this one instance.
	 */
	private transient Mutex superstructureMutex;

	/**
	 * Set from masterNode.spec by postFetchInit and startup, or from the argument of
	 * configureFrom.
	 */
	private transient NodeSpec localSpec;

	/**
	 * Refers to masterNode's registry; postFetchInit assigns it.
	 */
	private transient LocalRegistry objectRegistry;

	/**
	 * Created in startup and connected to masterNode.standardEventSource. It listens for
	 * "objectUpdated" and "nodeJoined", the names of the two handler methods below.
	 */
	private transient EventAdapter eventListener;

	// peer in the target management set for a join operation
	private transient Node joinPeer;

	// flag that indicates if a join operation is in progress
	private transient boolean joining;

	/**
	 * Synchronized so that two threads adding the first listener at once cannot each create a
	 * separate set and lose one of the listeners.
	 */
	public synchronized void addInjectionListener( IInjectionListener listener ) {
		if ( listeners == null ) {
			listeners = new IdentitySet();
		}
		listeners.add( listener );
	}

	/**
	 * fieldUpdated reports the change to the persistent pluginTypes field after the append.
	 */
	public void addPluginType( PluginType type ) {
		pluginTypes.add( type );
		fieldUpdated( "pluginTypes" );
	}

	/**
	 * Collects every registry object mastered by node into purgees and marks each one being
	 * purged, then drops the node's directory servers, then purges the whole set with one registry
	 * call. Collecting first means the registry is not edited while it is being iterated.
	 */
	private void basicPurgeReferencesTo( Node node, boolean purgeSystemElements ) {
		Pragma_neverForward();
		IdentitySet purgees = new IdentitySet();
		for ( Iterator i = objectRegistry.iterator(); i.hasNext(); ) {
			CoordinatedObject obj = (CoordinatedObject) i.next();
			if ( obj.masterNode == node ) {
				// When purgeSystemElements is false, as in cleanupOldIncarnation, the node's
				// system model elements stay in the registry, so the node object itself can be
				// re-added as a forwarder afterwards.
				if ( purgeSystemElements || !obj.isSystemModelElement() ) {
					obj.markBeingPurged();
					purgees.add( obj );
				}
			}
		}
		GlobalDirectory dir = masterNode.globalDirectory;
		// The servers are walked with stableIterator because removeServer edits the same server
		// collection inside the loop.
		for ( Iterator serverIter = dir.getServers().stableIterator(); serverIter.hasNext(); ) {
			DirectoryServer s = (DirectoryServer) serverIter.next();
			if ( s.masterNode == node ) {
				dir.removeServer( s );
			}
		}
		objectRegistry.purge( purgees );
	}

	/**
	 * Only the root node fans a status out; any other node hands the call to its root's
	 * configuration manager. Nothing is sent when masterNode has no root.
	 */
	public void broadcastNodeStatus( Node node, String status ) {
		// Prints a stack trace when the local node is about to announce itself offline, so the
		// call path appears in the output; the broadcast still goes ahead.
		if (node == masterNode && status.equals( Node.OFFLINE )) {
			(new Throwable("DIAGNOSTIC TRACE: local node about to broadcast offline")).printStackTrace();
		}
		Node rootNode = masterNode.rootNode;
		if ( rootNode == null ) {
			return;
		}
		if ( rootNode == masterNode ) {
			MulticastGroup rnodes = new MulticastGroup( masterNode );
			for ( Iterator nodes = objectRegistry.nodes(); nodes.hasNext(); ) {
				Node n = (Node) nodes.next();
				try {
					// A recipient must be a connected forwarder in the same set and must not be
					// the node the status is about. A connection failure while checking skips that
					// one node only.
					if ( n != node && n.isForwarder() && n.isConnected() && n.rootNode == rootNode ) {
						rnodes.add( n.getConfigurationManager() );
					}
				} catch ( ConnectionFailureException forFallThrough ) {
				}
			}
			if ( !rnodes.isEmpty() ) {
				System.out.println( new StringBuffer( "broadcasting status update for " ).append( node ).append( ", status=" ).append( status ).toString() );
				// The descriptor names the parameter types (Node, String) of receiveNodeStatus.
				// The encodeObject and encodeString calls that follow must match that order.
				rnodes.initMessage( "receiveNodeStatus", "Lcom/solvino/coordinator/systemMgr/Node;Ljava/lang/String;" );
				ClientMessenger messenger = rnodes.getMessenger();
				messenger.encodeObject( node );
				messenger.encodeString( status );
				rnodes.send();
			}
		} else {
			// If the root cannot be reached, the status is not resent; the node reopens its
			// transport connections to all siblings instead.
			try {
				ConfigurationManager rcm = getRootConfigurationManager();
				if ( rcm != null ) {
					rcm.broadcastNodeStatus( node, status );
				}
			} catch ( ConnectionFailureException forFallThrough ) {
				System.out.println( new StringBuffer( "Connection failure when asked rootnode to broadcast " ).append( rootNode ).toString() );
				connectToAllNodes();
			}
		}
	}

	/**
	 * Drops siblings that no longer report membership in the set under masterNode.rootNode.
	 */
	public void checkSiblingsInSet() {
		Pragma_neverForward();
		IdentitySet nodeNotInSet = new IdentitySet();
		// The expression reduces to "this is the root, or the root is offline". Only in those
		// cases does this node test each sibling and purge the ones that fail locally.
		if ( masterNode.isRootNode() || !masterNode.isRootNode() && !masterNode.rootNode.isOnline() ) {
			for ( Iterator nodes = masterNode.getSystemSiblings().iterator(); nodes.hasNext(); ) {
				try {
					Node n = (Node) nodes.next();
					if ( !n.isStillInSet( masterNode.rootNode ) ) {
						nodeNotInSet.add( n );
						purgeReferencesToSiblingNodeAt( n.guid );
					}
				} catch ( ConnectionFailureException forFallThrough ) {
				}
			}
		}
		// The root also forwards every dropped node's guid to each other connected sibling. A
		// connection failure on one sibling skips the rest of that sibling's purges.
		if ( masterNode.isRootNode() ) {
			for ( Iterator nodes = masterNode.getSystemSiblings().iterator(); nodes.hasNext(); ) {
				Node n = (Node) nodes.next();
				if ( n.isConnected() && n != masterNode ) {
					try {
						for ( Iterator nodeToPurgeIt = nodeNotInSet.iterator(); nodeToPurgeIt.hasNext(); ) {
							Node nodeToPurge = (Node) nodeToPurgeIt.next();
							n.getConfigurationManager().purgeReferencesToSiblingNodeAt( nodeToPurge.guid );
						}
					} catch ( ConnectionFailureException forFallThrough ) {
					}
				}
			}
		}
	}

	/**
	 * Turns the checked ClassNotFoundException into NoClassDefFoundError with the same message, so
	 * the lazy class lookups that fill the static caches below need no throws clause.
	 */
	static Class classForName( String className ) {
		try {
			return Class.forName( className );
		} catch ( ClassNotFoundException forFallThrough ) {
			throw new NoClassDefFoundError( forFallThrough.getMessage() );
		}
	}

	/**
	 * Runs under the exclusive superstructure lock. It removes the node's non-system objects,
	 * detaches the node's host system from the root domain when this is the root, then
	 * re-registers the node as a forwarder.
	 */
	void cleanupOldIncarnation( Node node ) {
		Pragma_neverForward();
		System.out.println( new StringBuffer( "cleaning up references to old incarnation of " ).append( node.getDisplayString() ).toString() );
		lockSuperstructure( this, true );
		node.eventDistributor = null;
		AbstractTransaction t = Transaction.current();
		// The call joins a transaction that is already running; it starts, and later commits, a
		// transaction only when there is none.
		boolean ifNew = t == null;
		if ( ifNew ) {
			t = Transaction.start();
		}
		basicPurgeReferencesTo( node, false );
		Domain rootDomain = masterNode.getRootDomain();
		if ( masterNode.isRootNode() && rootDomain != null ) {
			rootDomain.getSubelements().remove( node.getSystem() );
			// fieldUpdated is skipped when the root domain is mastered by the node being cleaned
			// up.
			if ( rootDomain.masterNode != node ) {
				rootDomain.fieldUpdated( "subelements" );
			}
		}
		// Resetting the distribution state and adding the node back keeps it known as a forwarder
		// after the purge.
		node.setDistributionState( CS_FORWARDER );
		objectRegistry.add( node );
		if ( ifNew ) {
			((Transaction) t).commit();
		}
		superstructureMutex.unlock( this );
	}

	/**
	 * All plugin types are added before any plugin is installed, so every install already sees the
	 * complete pluginTypes list. The CoordinatorBase plugin is started last.
	 */
	public void configureFrom( NodeSpec spec ) {
		Pragma_neverForward();
		localSpec = spec;
		for ( Iterator i = spec.pluginIterator(); i.hasNext(); ) {
			Plugin p = (Plugin) i.next();
			addPluginType( p.type );
		}
		for ( Iterator i = spec.pluginIterator(); i.hasNext(); ) {
			Plugin p = (Plugin) i.next();
			p.install( spec, p.type );
		}
		// The CoordinatorBase class is resolved on first use and cached in a static field for
		// later calls.
		startupPluginOfClass( coordinatorBaseClassCache != null ? coordinatorBaseClassCache : ( coordinatorBaseClassCache = classForName( "com.solvino.coordinator.systemMgr.CoordinatorBase" ) ) );
	}

	/**
	 * A connection failure on one sibling is ignored, so the remaining siblings are still tried.
	 */
	private void connectToAllNodes() {
		Pragma_neverForward();
		for ( Iterator nodes = masterNode.getSystemSiblings().iterator(); nodes.hasNext(); ) {
			try {
				((Node) nodes.next()).getTransportConnection().open();
			} catch ( ConnectionFailureException forFallThrough ) {
			}
		}
	}

	/**
	 * Starts an asynchronous join (joinNow is false) toward the peer URL in the local spec. A null
	 * URL does nothing, and lookup errors are swallowed, so startup continues without a join.
	 */
	public void connectToSystem() {
		Pragma_neverForward();
		try {
			joinManagementSetContaining( localSpec.joinPeerUrl, false );
		} catch ( UnknownHostException uhe ) {
		} catch ( MalformedURLException mue ) {
		}
		// Opens the connection to the join peer that the background joiner waits on.
		if ( isJoinPending() ) {
			joinPeer.getTransportConnection().open();
		}
		if ( masterNode.isRootNode() ) {
			connectToAllNodes();
		}
	}

	/**
	 * The joining node first moves joinPeer to the peer's root node. It requires the coordinator
	 * revisions to agree on major and minor numbers; unless the debugFlag system property is
	 * exactly "true", each online local plugin must also match, in major and minor revision, every
	 * peer plugin with the same name.
	 */
	private void doJoinOperation() {
		System.out.println( new StringBuffer( "trying to join " ).append( joinPeer ).append( " ..." ).toString() );
		joinPeer = joinPeer.getRootNode();
		Revision localRevision = masterNode.getCoordinatorRevision();
		Revision peerRevision = joinPeer.getCoordinatorRevision();
		if ( !localRevision.majorMinorEquals( peerRevision ) ) {
			throw new RevisionMismatchException();
		}
		// Don't do this check for debugging purposes
		String debugFlag = System.getProperty( "debugFlag" );
		if ( debugFlag == null || !debugFlag.equals( "true" ) ) {
			Iterator pluginIter = masterNode.pluginIterator();
			IdentitySet objs = joinPeer.getSpec().getSubelements();
			while ( pluginIter.hasNext() ) {
				Plugin pl = (Plugin) pluginIter.next();
				if ( pl.getStatus() == Plugin.ONLINE ) {
					// Only peer plugins with the same name are compared. A local plugin that the
					// peer lacks does not stop the join.
					Iterator peerPluginIter = objs.iterator( pluginClassCache != null ? pluginClassCache : ( pluginClassCache = classForName( "com.solvino.coordinator.systemMgr.Plugin" ) ) );
					while ( peerPluginIter.hasNext() ) {
						Plugin peerPl = (Plugin) peerPluginIter.next();
						if ( peerPl.getName().equals( pl.getName() ) ) {
							Revision plRev = pl.getType().getRevision();
							Revision peerPlRev = peerPl.getType().getRevision();
							if ( !plRev.majorMinorEquals( peerPlRev ) ) {
								throw new RevisionMismatchException();
							}
						}
					}
				}
			}
		}
		// Every acquired mutex is kept here, so the finally block can release them even when a
		// later step throws.
		IdentitySet locks = new IdentitySet();
		try {
			locks.add( getRootConfigurationManager().lockSuperstructure( this, true ) );
			locks.add( joinPeer.getConfigurationManager().lockSuperstructure( this, true ) );
			// Equal roots mean the two sets are already joined; then the method only takes and
			// releases the two locks.
			if ( masterNode.rootNode != joinPeer.rootNode ) {
				// collect the local management set
				Sequence localSiblings = masterNode.getSystemSiblings();
				// masterNode is put at index 0 so the local node is checked, locked, repointed and
				// given its own doLocalJoinStep along with its siblings.
				localSiblings.add( 0, masterNode );
				Domain localDomain = masterNode.getRootDomain();
				DirectoryServer localServer = masterNode.globalDirectory.getCurrentServer();
				// if admin, check for unreachable peers
				if ( masterNode.isDirectoryManager() ) {
					for ( Iterator i = localSiblings.iterator(); i.hasNext(); ) {
						Node n = (Node) i.next();
						// When this node is a directory manager, any offline local node aborts the
						// join before anything has changed. The background joiner catches this
						// ConnectionFailureException and retries.
						if ( n.status.equals( Node.OFFLINE ) ) {
							throw new ConnectionFailureException();
						}
					}
				}
				// lock the online siblings and point all of them at the new root
				for ( Iterator i = localSiblings.iterator(); i.hasNext(); ) {
					Node n = (Node) i.next();
					if ( n.status.equals( Node.ONLINE ) ) {
						locks.add( n.getConfigurationManager().lockSuperstructure( this, true ) );
					}
					// rootNode is repointed for every local node, online or not, but only online
					// nodes are locked.
					n.rootNode = joinPeer;
				}
				// initiate the join transaction
				Transaction t = Transaction.start();
				System.out.println( "starting join transaction ... " );
				// The peer's system model is fetched with distribution turned off, and
				// distribution is turned back on for the join steps.
				t.setDistributed( false );
				// acquire system model of the new system
				Sequence model = joinPeer.getConfigurationManager().getSystemModel();
				t.setDistributed( true );
				Iterator modelIterator = model.iterator();
				// getSystemModel puts the root domain first, so the rest are the peer root and its
				// siblings. doLocalJoinStep then gets all of them.
				Domain peerDomain = (Domain) modelIterator.next();
				Sequence peerSiblings = new Sequence();
				peerSiblings.addAll( modelIterator );
				DirectoryServer peerServer = joinPeer.getDirectoryServer();
				// distribute the join operation to all local nodes
				for ( Iterator siblingIter = localSiblings.iterator(); siblingIter.hasNext(); ) {
					Node n = (Node) siblingIter.next();
					if ( n.status.equals( Node.ONLINE ) ) {
						// Offline nodes skip their local join step, although their rootNode was
						// already moved above.
						n.getConfigurationManager().doLocalJoinStep( joinPeer, peerSiblings, peerDomain, peerServer );
					}
				}
				// clean up local instances of the superelement domain and directory server
				if ( localDomain != null ) {
					t.coordinatorFor( localDomain ).delete();
				}
				if ( localServer != null ) {
					t.coordinatorFor( localServer ).delete();
				}
				// commit the join transaction
				t.commit();
				// post join event and make sure bundler is empty
				masterNode.asynchronousEventSink.distributeEvent( new NodeJoinedEvent( masterNode, joinPeer ) );
				masterNode.eventBundler.deliverBundle();
				// Flow connections to the siblings are updated only after the commit and the event
				// delivery.
				updateFlowConnections();
				// the joined node is listed in the set's directory, where peers look nodes up
				masterNode.globalDirectory.add( masterNode );
				System.out.println( "join transaction completed" );
			}
		} finally {
			for ( Iterator i = locks.iterator(); i.hasNext(); ) {
				((Mutex) i.next()).unlock( this );
			}
			// now that we've added a new root node, need to update connections.
			if ( ! masterNode.isRootNode() ) {
				connectToAllNodes();
			}
		}
	}

	/**
	 * Runs on each local node of the set that is joining. It repoints the peer's nodes and the old
	 * root to newRoot, then merges the local host into the peer domain.
	 */
	public void doLocalJoinStep( Node newRoot, Sequence peerSiblings, Domain peerDomain, DirectoryServer peerServer ) {
		HostSystem myHost = masterNode.getSystem();
		for ( Iterator i = peerSiblings.iterator(); i.hasNext(); ) {
			((Node) i.next()).rootNode = newRoot;
		}
		// The old root's reference is changed first, while masterNode.rootNode still names the old
		// root; after setRootNode it would name newRoot.
		masterNode.rootNode.rootNode = newRoot;
		masterNode.setRootNode( newRoot );
		HostSystem existingHost = null;
		for ( Iterator subelementIter = peerDomain.getSubelements().iterator(); subelementIter.hasNext(); ) {
			HostSystem h = (HostSystem) subelementIter.next();
			// Hosts are matched by name. For example, with a local host named "alpha" and peer
			// hosts "alpha" and "beta", the peer's "alpha" becomes existingHost; it is stored only
			// if it is a different object from myHost, and "beta" is stored.
			if ( myHost.name.equals( h.name ) ) {
				existingHost = h;
				if ( existingHost != myHost ) {
					h.store();
				}
			} else {
				h.store();
			}
		}
		if ( existingHost != null ) {
			if ( myHost != null ) {
				// When the peer already has a host with this name, the local node moves under that
				// host and the local host object is deleted in the current transaction.
				if ( existingHost != myHost ) {
					masterNode.setSuperelement( existingHost );
					Transaction.getCurrent().coordinatorFor( myHost ).delete();
				}
				existingHost.setSuperelement( peerDomain );
			}
		} else if ( myHost != null ) {
			myHost.setSuperelement( peerDomain );
		}
		GlobalDirectory globalDirectory = masterNode.getGlobalDirectory();
		DirectoryServer currentServer = globalDirectory.getCurrentServer();
		// The node's current directory server is replaced by the peer's, which is then stored
		// locally.
		if ( currentServer != null ) {
			globalDirectory.removeServer( currentServer );
		}
		globalDirectory.addServer( peerServer );
		peerServer.store();
		for ( Iterator pluginIter = localSpec.pluginIterator(); pluginIter.hasNext(); ) {
			((Plugin) pluginIter.next()).doJoinAction();
		}
	}

	/**
	 * Runs on the root under the exclusive superstructure lock. It can first ask the removee to
	 * leave, handing it a snapshot of the directory; if the removee cannot be reached, the removal
	 * still continues.
	 */
	public void doRemovalOperation( Node removee, boolean askRemoveeToLeave ) {
		trace( traceSwitch, "starting removal of {0}, askRemoveeToLeave = {1}", removee, new Boolean( askRemoveeToLeave ) );
		lockSuperstructure( this, true );
		if ( askRemoveeToLeave ) {
			try {
				removee.getConfigurationManager().leaveSystem( getDirectoryContents() );
			} catch ( ConnectionFailureException forFallThrough ) {
			}
		}
		Transaction t = Transaction.start();
		trace( traceSwitch, "starting transaction to remove {0}", removee );
		// The removee becomes its own root, then it is purged here and on each connected sibling
		// other than itself.
		removee.rootNode = removee;
		purgeReferencesToNodeAt( removee.guid );
		for ( Iterator nodes = masterNode.getSystemSiblings().iterator(); nodes.hasNext(); ) {
			Node n = (Node) nodes.next();
			if ( n.isConnected() && n != removee ) {
				try {
					n.getConfigurationManager().purgeReferencesToNodeAt( removee.guid );
				} catch ( ConnectionFailureException forFallThrough ) {
				}
			}
		}
		t.acceptEvent( new NodeRemovedEvent( masterNode, removee.getName() ) );
		// homeBaseConnection takes part in the commit as a resource manager.
		t.addResourceManager( masterNode.homeBaseConnection );
		t.commit();
		trace( traceSwitch, "node removal transaction completed" );
		superstructureMutex.unlock( this );
		// The disconnect command for the removee is scheduled after the commit and the unlock,
		// instead of running at once.
		new Command( removee, "disconnect" ).executeAfter( 4000L );
	}

	/**
	 * The serving side of code injection: it finds the plugin type owning the package and sends
	 * the plugin class names of that type's closure to the receiver. An unknown package throws
	 * CoordinatorRuntimeException.
	 */
	public void exportPluginClosureContaining( String packageName, CodeInjector receiver ) {
		System.out.println( new StringBuffer( "injection requested for " ).append( packageName ).toString() );
		PluginType pt = getPluginTypeContaining( packageName );
		if ( pt == null ) {
			throw new CoordinatorRuntimeException( new StringBuffer( "configuration error: package not found: " ).append( packageName ).toString() );
		}
		Sequence classNames = new Sequence();
		for ( Iterator i = pt.getClosure().iterator(); i.hasNext(); ) {
			classNames.add( ((PluginType) i.next()).getPluginClass().getName() );
		}
		receiver.installPlugins( classNames );
		receiver.unregisterNow();
	}

	/**
	 * Returns the first subelement of localSpec selected by pluginClass; p stays null when
	 * localSpec is null.
	 */
	public Plugin findPluginOfClass( Class pluginClass ) {
		Pragma_neverForward();
		Plugin p = null;
		if ( localSpec != null ) {
			p = (Plugin) localSpec.getSubelements().select( pluginClass ).first();
		}
		return p;
	}

	/**
	 * A Filter with replication depth 1 selects from the global directory. An inaccessible
	 * directory is reported as a ConnectionFailureException naming joinPeer, which can be null
	 * outside a join.
	 */
	public Sequence getDirectoryContents() {
		Filter f = new Filter();
		f.setReplicationDepth( 1 );
		try {
			return masterNode.globalDirectory.select( f );
		} catch ( DirectoryServiceInaccessibleException dsie ) {
			throw new ConnectionFailureException( joinPeer );
		}
	}

	/**
	 * When the spec has no plugin of this class, a new one is created and installed with the type
	 * from getRawPluginTypeFor. That type is not initialized.
	 */
	public Plugin getPluginOfClass( Class pluginClass ) {
		Pragma_neverForward();
		Plugin p = findPluginOfClass( pluginClass );
		if ( p == null ) {
			p = (Plugin) CoordinatedObject.newInstance( pluginClass );
			PluginType pt = getRawPluginTypeFor( pluginClass );
			p.install( localSpec, pt );
		}
		return p;
	}

	public Plugin getPluginOfType( PluginType type ) {
		Pragma_neverForward();
		return getPluginOfClass( type.pluginClass );
	}

	/**
	 * Linear scan of every plugin type and each of its packages. The first exact name match wins,
	 * and null means no type lists the package.
	 */
	public PluginType getPluginTypeContaining( String packageName ) {
		Pragma_neverForward();
		PluginType pt = null;
		for ( Iterator i = getPluginTypeIterator(); i.hasNext(); ) {
			pt = (PluginType) i.next();
			for ( Iterator j = pt.getPackages().iterator(); j.hasNext(); ) {
				if ( ((Package) j.next()).name.equals( packageName ) ) {
					return pt;
				}
			}
		}
		return null;
	}

	/**
	 * Unlike getRawPluginTypeFor, this calls initialize on the type at every call.
	 */
	public PluginType getPluginTypeFor( Class pluginClass ) {
		Pragma_neverForward();
		PluginType pt = getRawPluginTypeFor( pluginClass );
		pt.initialize();
		return pt;
	}

	public Iterator getPluginTypeIterator() {
		return pluginTypes.iterator();
	}

	public Sequence getPluginTypes() {
		return pluginTypes;
	}

	/**
	 * Plugin classes are compared by identity. A class with no type gets a new PluginType, which
	 * is appended through addPluginType and stored, so the next lookup finds it.
	 */
	public PluginType getRawPluginTypeFor( Class pluginClass ) {
		Pragma_neverForward();
		PluginType pt = null;
		for ( Iterator i = getPluginTypeIterator(); i.hasNext(); ) {
			pt = (PluginType) i.next();
			if ( pt.getPluginClass() == pluginClass ) {
				return pt;
			}
		}
		pt = (PluginType) CoordinatedObject.newInstance( pluginTypeClassCache != null ? pluginTypeClassCache : ( pluginTypeClassCache = classForName( "com.solvino.coordinator.systemMgr.PluginType" ) ) );
		pt.pluginClass = pluginClass;
		addPluginType( pt );
		pt.store();
		return pt;
	}

	/**
	 * The result has the same length and order as ids. An id with no registry object yields
	 * Integer 0, and resynchronizePeer tests for Integer to find those slots; for ids {7, 9} with
	 * only 7 registered, the result is [object 7, 0].
	 */
	public Sequence getReplicas( int[] ids ) {
		int size = ids.length;
		Sequence values = new Sequence( size );
		values.setReplicationDepth( 1 );
		for ( int i = 0; i < size; ++i ) {
			Object value = objectRegistry.at( ids[ i ] );
			if ( value == null ) {
				value = new Integer( 0 );
			}
			values.add( value );
		}
		return values;
	}

	/**
	 * The result lives on the root node. Callers catch ConnectionFailureException when the root
	 * cannot be reached.
	 */
	private ConfigurationManager getRootConfigurationManager() {
		Pragma_neverForward();
		return masterNode.rootNode.getConfigurationManager();
	}

	/**
	 * The order is root domain, then this node, then its siblings. doJoinOperation and
	 * resynchronizeSystemModel skip the first element and treat the rest as nodes.
	 */
	public Sequence getSystemModel() {
		Sequence model = new Sequence();
		model.setReplicationDepth( 1 );
		model.add( masterNode.getRootDomain() );
		model.add( masterNode() );
		model.addAll( masterNode.getSystemSiblings() );
		return model;
	}

	/**
	 * A new instance gets an empty pluginTypes list and then the same transient setup that a
	 * fetched instance gets.
	 */
	public void init() {
		super.init();
		pluginTypes = new Sequence();
		postFetchInit();
	}

	/**
	 * Must run before any lock or unlock call; until then superstructureMutex is null.
	 */
	public void initMutex() {
		superstructureMutex = (Mutex) CoordinatedObject.newInstance( mutexClassCache != null ? mutexClassCache : ( mutexClassCache = classForName( "com.solvino.coordinator.utilities.Mutex" ) ) );
	}

	/**
	 * Returns the descriptor for className. If injection is on and no local plugin type owns the
	 * package, the closure is first fetched from peer.
	 */
	public ClassDescriptor installPluginClosureContaining( String className, Node peer ) {
		if ( injectionEnabled ) {
			// The package is the text before the last dot, so "a.b.C" gives "a.b". A name with no
			// dot makes lastIndexOf return -1, and substring then throws.
			String packageName = className.substring( 0, className.lastIndexOf( '.' ) );
			PluginType pt = getPluginTypeContaining( packageName );
			if ( pt == null ) {
				if ( listeners != null ) {
					for ( Iterator i = listeners.iterator(); i.hasNext(); ) {
						((IInjectionListener) i.next()).injectionStarted();
					}
				}
				CodeInjector receiver = (CodeInjector) CoordinatedObject.newInstance( codeInjectorClassCache != null ? codeInjectorClassCache : ( codeInjectorClassCache = classForName( "com.solvino.coordinator.schemaMgr.CodeInjector" ) ) );
				boolean done = false;
				// Retries at once, with no delay, for as long as the peer reports
				// DirectoryServiceInaccessibleException. Any other exception leaves the loop and
				// skips injectionFinished.
				while ( !done ) {
					try {
						System.out.println( new StringBuffer( "requesting injection of " ).append( className ).append( " from " ).append( peer ).toString() );
						peer.getConfigurationManager().exportPluginClosureContaining( packageName, receiver );
						done = true;
					} catch ( DirectoryServiceInaccessibleException dsie ) {
					}
				}
				receiver.unregisterNow();
				if ( listeners != null ) {
					for ( Iterator i = listeners.iterator(); i.hasNext(); ) {
						((IInjectionListener) i.next()).injectionFinished();
					}
				}
			}
			try {
				// After injection, a class that still cannot be found is reported as an injection
				// failure, not as a missing class.
				return ClassDescriptor.forClass( className );
			} catch ( ClassNotFoundException cnfe ) {
				throw new CoordinatorRuntimeException( new StringBuffer( "injection failed on: " ).append( className ).toString() );
			}
		}
		// else, injection is not enabled
		try {
			return ClassDescriptor.forClass( className );
		} catch ( ClassNotFoundException cnfe ) {
			throw new CoordinatorRuntimeException( new StringBuffer( "class not found: " ).append( className ).toString() );
		}
	}

	public boolean isInjectionEnabled() {
		return injectionEnabled;
	}

	/**
	 * True while a join peer is set and this node's root differs from the peer's root. A completed
	 * join makes the roots equal, which ends the joiner loop.
	 */
	public boolean isJoinPending() {
		return joinPeer != null && masterNode.rootNode != joinPeer.rootNode;
	}

	public boolean isSystemModelElement() {
		Pragma_neverForward();
		return true;
	}

	/**
	 * Records the peer and sets joining, which makes resynchronizeSystemModel skip its work. With
	 * joinNow true the join runs in the caller and its exceptions propagate.
	 */
	public void joinManagementSetContaining( Node member, boolean joinNow ) {
		joinPeer = member;
		joining = true;
		if ( joinNow ) {
			try {
				doJoinOperation();
			} finally {
				joining = false;
			}
		} else {
			// The joiner waits for the peer connection and retries after each
			// ConnectionFailureException. Any other exception is printed and ends the loop.
			Runnable joinRunnable = new Runnable() {

				public void run() {
					while ( isJoinPending() ) {
						joinPeer.waitUntilConnected();
						try {
							doJoinOperation();
						} catch ( ConnectionFailureException cfe ) {
							System.out.println( new StringBuffer( "join peer " ).append( joinPeer )
                                        .append( " is inaccessible.  Waiting for connection." ).toString() );
						} catch ( Exception e ) {
							System.out.println( "failure during joining:" );
							e.printStackTrace();
							break;
						}
					}
					trace( traceSwitch, "joiner terminated." );
				}

			};
			// The thread is named after the peer, and bind is called before start.
			CoordinatorThread joiner = new CoordinatorThread( joinRunnable, new StringBuffer( "joiner to " ).append( joinPeer ).toString() );
			joiner.bind();
			joiner.start();
		}
		joining = false;
	}

	/**
	 * A null URL does nothing. Lookup errors are rethrown with fixed messages, "Unknown Host" or
	 * "Invalid IP Address", in place of the originals.
	 */
	public void joinManagementSetContaining( URL memberUrl, boolean joinNow ) throws UnknownHostException, MalformedURLException {
		if ( memberUrl != null ) {
			Node member = null;
			try {
				member = masterNode.lookup( memberUrl );
			} catch ( UnknownHostException uhe ) {
				throw new UnknownHostException( "Unknown Host" );
			} catch ( MalformedURLException mue ) {
				throw new MalformedURLException( "Invalid IP Address" );
			}
			joinManagementSetContaining( member, joinNow );
		}
	}

	/**
	 * Turns this node into a one-node set: its own root, the only node under its host, that host
	 * the only one under its domain, and a new local directory server. The work runs under the
	 * exclusive lock and in one transaction.
	 */
	public void leaveSystem( Sequence directoryContents ) {
		Pragma_oneWay();
		trace( traceSwitch, "starting removal from system..." );
		lockSuperstructure( this, true );
		HostSystem host = (HostSystem) masterNode.superelement;
		// The node's superelement must be a HostSystem whose superelement is a Domain, or these
		// casts fail.
		Domain domain = (Domain) host.superelement;
		// With this node not the root and the root offline, no root will notify the siblings, so
		// the node asks each connected sibling directly to purge it.
		if ( !masterNode.isRootNode() && !masterNode.rootNode.isOnline() ) {
			for ( Iterator nodes = masterNode.getSystemSiblings().iterator(); nodes.hasNext(); ) {
				Node n = (Node) nodes.next();
				if ( n.isConnected() && n != masterNode ) {
					try {
						n.getConfigurationManager().purgeReferencesToSiblingNodeAt( masterNode.guid );
					} catch ( ConnectionFailureException forFallThrough ) {
					}
				}
			}
		}
		masterNode.eventDistributor.clear();
		for ( Iterator siblings = masterNode.getSystemSiblings().iterator(); siblings.hasNext(); ) {
			((Node) siblings.next()).disconnect();
		}
		Transaction t = Transaction.start();
		Node oldRoot = masterNode.rootNode;
		// Clearing joinPeerUrl makes a later connectToSystem pass a null URL, so no join is
		// attempted.
		localSpec.joinPeerUrl = null;
		masterNode.setRootNode( masterNode );
		joinPeer = null;
		// A host held only as a remote proxy is taken over as a master copy before its subelements
		// are rewritten.
		if ( host.isRemoteProxy() ) {
			host.setDistributionState( CS_MASTER );
			host.masterNode = masterNode;
		}
		host.subelements = new IdentitySet();
		host.subelements.add( masterNode );
		domain.setDistributionState( CS_MASTER );
		domain.masterNode = masterNode;
		domain.subelements = new IdentitySet();
		domain.subelements.add( host );
		masterNode.globalDirectory.removeServers();
		masterNode.createDirectoryServer();
		IdentitySet purgees = new IdentitySet();
		for ( Iterator objIter = objectRegistry.iterator(); objIter.hasNext(); ) {
			CoordinatedObject obj = (CoordinatedObject) objIter.next();
			Node n = obj.masterNode;
			// Objects mastered by the old management set are adopted when they appear in
			// directoryContents and purged otherwise. Purged ones are dropped from
			// directoryContents before the remainder is added to the local server. Objects with no
			// master node (the class descriptors in the first local node's registry) are kept.
			if ( n != null && n != masterNode && n.rootNode == oldRoot ) {
				if ( directoryContents.contains( obj ) ) {
					obj.setMasterNode( masterNode );
				} else {
					obj.markBeingPurged();
					purgees.add( obj );
					directoryContents.remove( obj );
				}
			}
		}
		// The registry purge happens before directoryContents is copied into the local server, and
		// by then the purged objects have already been removed from directoryContents.
		objectRegistry.purge( purgees );
		t.acceptEvent( new NodeLeftEvent( masterNode ) );
		masterNode.globalDirectory.getLocalServer().contents.addAll( directoryContents );
		for ( Iterator pluginIter = localSpec.pluginIterator(); pluginIter.hasNext(); ) {
			((Plugin) pluginIter.next()).doLeaveAction();
		}
		t.commit();
		superstructureMutex.unlock( this );
		trace( traceSwitch, "removal done." );
	}

	/**
	 * Returns the mutex itself, so a remote caller such as doJoinOperation can collect it and
	 * unlock it later with itself as owner.
	 */
	public Mutex lockSuperstructure( CoordinatedObject owner, boolean exclusive ) {
		superstructureMutex.lock( owner, exclusive );
		return superstructureMutex;
	}

	/**
	 * Only remote proxy nodes are handled: flow to the node is updated, then every thread waiting
	 * on that node object's monitor is woken.
	 */
	public void nodeJoined( SystemEvent e ) {
		Pragma_neverForward();
		Node n = (Node) e.subject;
		if ( n.isRemoteProxy() ) {
			masterNode.updateFlowTo( n );
			synchronized ( n ) {
				n.notifyAll();
			}
		}
	}

	/**
	 * The cast assumes each objectUpdated event is an ObjectUpdatedEvent. Only changes to the
	 * activeTraceControllers or testShellOpened fields of localSpec reconfigure the shell and
	 * tracing.
	 */
	public void objectUpdated( SystemEvent e ) {
		Pragma_neverForward();
		CoordinatedObject subject = e.getSubject();
		String fieldName = ((ObjectUpdatedEvent) e).getFieldName();
		if ( subject == localSpec && ( fieldName.equals( "activeTraceControllers" ) || fieldName.equals( "testShellOpened" ) ) ) {
			masterNode.configureShellAndTracing();
		}
	}

	/**
	 * Rebuilds only these transient fields; listeners, the mutex and the event adapter are set up
	 * elsewhere.
	 */
	public void postFetchInit() {
		super.postFetchInit();
		injectionEnabled = false;
		objectRegistry = masterNode.objectRegistry;
		localSpec = masterNode.spec;
	}

	/**
	 * An unknown guid only produces trace output. The method opens no transaction of its own;
	 * doRemovalOperation starts one before calling it locally.
	 */
	public void purgeReferencesToNodeAt( int nodeGuid ) {
		Node removee = masterNode.lookupNode( nodeGuid );
		trace( traceSwitch, "purging references to {0} ...", removee );
		if ( removee != null ) {
			basicPurgeReferencesTo( removee, true );
			masterNode.disconnectFlowTo( removee );
			// The root keeps its transport connection to the removee; other nodes drop it.
			if ( !masterNode.isRootNode() ) {
				removee.disconnect();
			}
		}
		trace( traceSwitch, "references purged" );
	}

	/**
	 * Unlike purgeReferencesToNodeAt, this runs its own transaction, posts NodeRemovedEvent and
	 * always disconnects. It does so only when the removee is among the registry's nodes.
	 */
	public void purgeReferencesToSiblingNodeAt( int nodeGuid ) {
		Node removee = masterNode.lookupNode( nodeGuid );
		trace( traceSwitch, "purgeReferencesToSiblingNodeAt::purging references to {0} ...", removee );
		if ( removee != null ) {
			// The name is read before the purge and then used for the event.
			String removeeName = removee.getName();
			trace( traceSwitch, "purgeReferencesToSiblingNodeAt::found removee" );
			for ( Iterator localNodes = objectRegistry.nodes(); localNodes.hasNext(); ) {
				Node n = (Node) localNodes.next();
				if ( n == removee ) {
					Transaction t = Transaction.start();
					basicPurgeReferencesTo( removee, true );
					masterNode.disconnectFlowTo( removee );
					removee.disconnect();
					t.acceptEvent( new NodeRemovedEvent( masterNode, removeeName ) );
					t.commit();
					trace( traceSwitch, "purgeReferencesToSiblingNodeAt::references purged" );
				}
			}
		} else {
			trace( traceSwitch, "purgeReferencesToSiblingNodeAt:: removee not found." );
		}
	}

	/**
	 * In one transaction, places each sibling under the host named by its URL host name and makes
	 * this node its root.
	 */
	public void rebuildManagementSet( Sequence siblings ) {
		HostSystem myHost = masterNode.getSystem();
		Domain rootDomain = masterNode.getRootDomain();
		Transaction t = Transaction.start();
		for ( Iterator i = siblings.iterator(); i.hasNext(); ) {
			Node sibling = (Node) i.next();
			HostSystem host = HostSystem.lookup( sibling.url.getHost() );
			if ( host != myHost ) {
				host.localId = 0;
			}
			// The sibling is switched to CS_MASTER while it is edited and back to CS_FORWARDER
			// afterwards.
			sibling.setDistributionState( CS_MASTER );
			sibling.setSuperelement( host );
			sibling.setRootNode( masterNode );
			sibling.setDistributionState( CS_FORWARDER );
			host.setSuperelement( rootDomain );
			// A host other than the local one is taken out of the registry, given localId 0,
			// remoteId HOST_SYSTEM_ID and the sibling as master, made a replica, and registered
			// again with those values.
			if ( host != myHost ) {
				objectRegistry.remove( host );
				host.localId = 0;
				host.remoteId = HOST_SYSTEM_ID;
				host.masterNode = sibling;
				host.setDistributionState( CS_REPLICA );
				objectRegistry.add( host );
			}
		}
		t.commit();
		trace( BasicObject.alwaysEnabled, "management set rebuilt" );
	}

	/**
	 * The one-way receiver of broadcastNodeStatus messages. When another non-root node comes
	 * online, this node tells it its own current status.
	 */
	public void receiveNodeStatus( Node node, String status ) {
		Pragma_oneWay();
		System.out.println( new StringBuffer( "received update for " ).append( node ).append( ", status=" ).append( status ).toString() );
		node.setStatus( status );
		if ( !node.isRootNode() && masterNode != node && status.equals( Node.ONLINE ) ) {
			node.setSiblingStatus( masterNode, masterNode.status );
		}
	}

	/**
	 * The root may remove others but not itself. A non-root that removes itself takes a directory
	 * snapshot first, has the root run the removal without calling back, then leaves on its own. A
	 * non-root that removes another node leaves everything to the root.
	 */
	public void removeFromSystem( Node removee ) {
		if ( masterNode.isRootNode() ) {
			if ( removee == masterNode ) {
				throw new CoordinatorRuntimeException( "cannot remove a root node from system" );
			}
			doRemovalOperation( removee, true );
		} else {
			if ( removee == masterNode ) {
				Sequence directoryContents = getDirectoryContents();
				getRootConfigurationManager().doRemovalOperation( removee, false );
				leaveSystem( directoryContents );
			} else {
				getRootConfigurationManager().doRemovalOperation( removee, true );
			}
		}
	}

	public void removeInjectionListener( IInjectionListener listener ) {
		if ( listeners != null ) {
			listeners.remove( listener );
		}
	}

	/**
	 * For a system sibling, drops local replicas whose master copies the sibling no longer holds,
	 * then reconnects flow to it.
	 */
	void resynchronizePeer( Node n ) {
		if ( n.isSystemSibling( masterNode ) ) {
			Sequence proxies = new Sequence();
			for ( Iterator i = objectRegistry.iterator(); i.hasNext(); ) {
				CoordinatedObject obj = (CoordinatedObject) i.next();
				if ( obj.isReplica() && obj.masterNode == n && !obj.isSystemModelElement() ) {
					proxies.add( obj );
				}
			}
			int size = proxies.size();
			if ( size > 0 ) {
				// ids runs in the same order as proxies, so values.at(j) answers for
				// proxies.at(j).
				int[] ids = new int[ size ];
				for ( int index = 0; index < size; ++index ) {
					ids[ index ] = ((CoordinatedObject) proxies.at( index )).remoteId;
				}
				Transaction t = Transaction.start();
				t.setDistributed( false );
				try {
					Sequence values = n.getConfigurationManager().getReplicas( ids );
					for ( int j = 0; j < size; ++j ) {
						if ( values.at( j ) instanceof Integer ) {
							((CoordinatedObject) proxies.at( j )).unregister();
						}
					}
					t.commit();
				} catch ( ConnectionFailureException forFallThrough ) {
					t.rollback();
					System.out.println( "got connection failure in refreshSiblingConnection()" );
				}
			}
			masterNode.connectFlowTo( n );
		} else {
			Domain rootDomain = masterNode.getRootDomain();
			if ( rootDomain != null ) {
				if ( rootDomain.getSubelements().contains( n.getSystem() ) ) {
					if ( masterNode.isRootNode() ) {
					} else {
					}
				}
			}
		}
	}

	//
	// this method resynchronizes the local system model with the system model of the root
	// node.  if this node is no longer part of the root node's system model, it leaves the
	// system.
	//
	public void resynchronizeSystemModel() {
		trace( BasicObject.alwaysEnabled, "resynchronizeSystemModel called");
		// While a join is in progress, the method returns at once, before taking the
		// superstructure lock.
		if (joining) {
			trace( BasicObject.alwaysEnabled, "skipping resychronizeSystemModel, since join operation is in progress");
			return;
		}
		// The exclusive lock is held through the possible leaveSystem call below and released at
		// the end.
		lockSuperstructure( this, true );
		boolean stillInSystem = true;
		Sequence directoryContents = new Sequence();
		Transaction t = null;
		try {
			getRootConfigurationManager();
			t = Transaction.start();
			t.setDistributed( false );
			Sequence model = getRootConfigurationManager().getSystemModel();
			Node rootNode = getRootConfigurationManager().masterNode;
			IdentitySet modelNodes = new IdentitySet();
			// skip the root domain, the remaining model elements are nodes
			Iterator modelIterator = model.iterator();
			// Skips the root domain; every later model element is a node.
			modelIterator.next();
			modelNodes.addAll( modelIterator );
			stillInSystem = modelNodes.contains( masterNode );
			GlobalDirectory globalDirectory = masterNode.getGlobalDirectory();
			DirectoryServer masterNodeServer = globalDirectory.getCurrentServer();
			// A node no longer in the root's model only saves its directory contents, if it has a
			// server. A node still in it replaces its directory server with the root's.
			if ( !stillInSystem ) {
				if ( masterNodeServer != null ) { // at least save copy
					                              // of directory contents
					                              // before doing anything
					directoryContents = getDirectoryContents();
				}
			} else { // stillInSystem
				DirectoryServer rootNodeServer = rootNode.getDirectoryServer();
				if ( masterNodeServer != null ) {
					globalDirectory.removeServer( masterNodeServer );
				}
				globalDirectory.addServer( rootNodeServer );
				if ( globalDirectory.getCurrentServer() == null ) {
					globalDirectory.setCurrentServer( rootNodeServer );
				}
				rootNodeServer.store();
			}
			// fix up rootNode references and blow away local references to
			// nodes not found in the system model
			if ( stillInSystem ) {
       			for ( Iterator localNodes = objectRegistry.nodes(); localNodes.hasNext(); ) {
       				Node n = (Node) localNodes.next();
       				if ( modelNodes.contains( n ) ) {
       					if ( n.rootNode != rootNode ) {
       						n.rootNode = rootNode;
       						n.fieldUpdated( "rootNode" );
       					}
       				} else { // local nodes no longer in system model are purged locally
       					// Local nodes missing from the root's model are purged, including system
       					// elements, and a removal event is recorded for each.
       					basicPurgeReferencesTo( n, true );
       					t.acceptEvent( new NodeRemovedEvent( masterNode, n.getName() ) );
       				}
       			}
			}
			t.commit();
		} catch ( ConnectionFailureException forFallThrough ) {
			// A connection failure rolls back. stillInSystem then keeps its last value, true if
			// the model was never fetched, so no leave follows.
			if ( t != null ) {
				t.rollback();
			}
			System.out.println( "got connection failure in resynchronizeSystemModel()" );
		}
		if ( !stillInSystem ) {
			leaveSystem( directoryContents );
		}
		superstructureMutex.unlock( this );
	}

	/**
	 * The flag changes only when enabled is true and this node is not a directory manager;
	 * postFetchInit sets it back to false.
	 */
	public void setInjectionEnabled( boolean enabled ) {
		if ( enabled && !masterNode.isDirectoryManager() ) {
			injectionEnabled = enabled;
		}
	}

	/**
	 * An owner means an exclusive holder, a positive count means shared holders, and neither means
	 * unlocked.
	 */
	public void showStatus( DisplayStream s ) {
		s.println( "---- Configuration Manager ----" );
		CoordinatedObject lockOwner = superstructureMutex.getOwner();
		int count = superstructureMutex.getCount();
		if ( lockOwner != null ) {
			s.println( new StringBuffer( "superstructure lock owned by " ).append( lockOwner ).toString() );
		} else if ( count > 0 ) {
			s.println( new StringBuffer( "superstructure shared by " ).append( count ).append( " owners" ).toString() );
		} else {
			s.println( "superstructure is unlocked" );
		}
		s.println();
	}

	/**
	 * Event delivery begins only after startup connects the adapter to
	 * masterNode.standardEventSource.
	 */
	public void startup() {
		Pragma_neverForward();
		localSpec = masterNode.spec;
		eventListener = new EventAdapter( this );
		masterNode.standardEventSource.connect( eventListener );
		eventListener.listenForEvents( "objectUpdated" );
		eventListener.listenForEvents( "nodeJoined" );
	}

	/**
	 * Finds or installs the plugin, then marks it active before calling its startup.
	 */
	public Plugin startupPluginOfClass( Class pluginClass ) {
		Pragma_neverForward();
		Plugin p = getPluginOfClass( pluginClass );
		p.setActive( true );
		p.startup();
		return p;
	}

	/**
	 * A one-way call; an IOException while reading the spec file propagates, and localSpec stays
	 * unchanged.
	 */
	public void synchronizeConfiguration()
		throws IOException {
		Pragma_oneWay();
		// reread the local spec file and merge its settings into the local spec
		localSpec.updateFrom( NodeSpec.readSpecFile( localSpec.getSpecFile() ) );
	}

	/**
	 * Releases the mutex held by owner, the counterpart of lockSuperstructure for remote holders.
	 */
	public void unlockSuperstructure( CoordinatedObject owner ) {
		superstructureMutex.unlock( owner );
	}

	/**
	 * Refreshes flow to every sibling; doJoinOperation calls it after the join transaction
	 * commits.
	 */
	private void updateFlowConnections() {
		Pragma_neverForward();
		for ( Iterator i = masterNode.getSystemSiblings().iterator(); i.hasNext(); ) {
			masterNode.updateFlowTo( (Node) i.next() );
		}
	}

	/**
	 * Class objects resolved lazily through classForName on first use and reused by later calls.
	 */
	static Class mutexClassCache;
	static Class coordinatorBaseClassCache;
	static Class pluginTypeClassCache;
	static Class codeInjectorClassCache;
	static Class pluginClassCache;

}
