/*
 * Sets up and queries the coordinator's configuration store of hosts, node specs, node groups,
 * launchable specs, spec elements, plugin types and trace controller specs. The constructor first
 * records a "localhost" host, refreshes join peers and binds a property-panel class or template to
 * each record class. It then fetches one database container per record class into the public
 * fields, which all later lookups and name checks read. Plugin-type flags can be raised from a
 * text file, and trace controllers are discovered per plugin type inside one transacted command.
 */
package com.solvino.coordinator.supportTools;

import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.databaseMgr.DatabaseContainer;
import com.solvino.coordinator.systemMgr.ConfigurationManager;
import com.solvino.coordinator.systemMgr.HostSystem;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.systemMgr.NodeSpec;
import com.solvino.coordinator.systemMgr.PluginType;
import com.solvino.coordinator.systemMgr.SpecElement;
import com.solvino.coordinator.systemMgr.TraceControllerSpec;
import com.solvino.coordinator.taskMgr.TransactedCommand;
import com.solvino.coordinator.uif.FormPerspective;
import com.solvino.coordinator.uif.PerspectiveDefinedPropertyPanel;
import com.solvino.coordinator.uif.UifManager;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;
import com.solvino.coordinator.utilities.Sequence;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.io.IOException;
import java.io.StreamTokenizer;
import java.util.Iterator;

public class GalaxyManager
  extends UifManager
{
  /**
   * Port reported by getDefaultPort; it is public and mutable, so callers may change it before
   * asking for the default.
   */
  public short basePort = 2521;

  public void defineTraceControllers() {
    // The iterator is taken before the transaction starts and is drained inside body(), so each
    // plugin type known to the configuration manager is visited once within a single transacted
    // command.
    final Iterator i = Node.local().getConfigurationManager().getPluginTypeIterator();
    new TransactedCommand() {
      public Object body() {
	while (i.hasNext()) {
	  PluginType pt = (PluginType)i.next();
	  TraceControllerSpec.discoverTraceControllers(pt.getPluginClass().getName(), null);
	}
	return null;
      }
    }.invoke();
  }

  short getDefaultPort() {
    return basePort;
  }

  DatabaseContainer getHosts() {
    return hosts;
  }

  /**
   * Synchronized so the scan of nodes runs under this manager's lock while building the candidate
   * list.
   */
  synchronized Sequence getJoinNodesFor(NodeSpec spec) {
    Sequence joinNodes = new Sequence();
    Iterator i = nodes.iterator();
    while (i.hasNext()) {
      NodeSpec node = (NodeSpec)i.next();
      // Spec is compared by identity, so it never joins itself. Another node qualifies if it is a
      // directory server, or if it has no join peer of its own. A node that is not a directory
      // server and already joins a peer is skipped.
      if (node != spec && (node.isDirectoryServer() || node.getJoinPeer() == null))
	joinNodes.add(node);
    }
    return joinNodes;
  }

  DatabaseContainer getLaunchableSpecs() {
    return launchableSpecs;
  }

  DatabaseContainer getNodeGroups() {
    return domains;
  }

  DatabaseContainer getNodes() {
    return nodes;
  }

  public DatabaseContainer getPluginTypes() {
    return pluginTypes;
  }

  DatabaseContainer getSpecElements() {
    return specElements;
  }

  DatabaseContainer getTraceSpecs() {
    return traceSpecs;
  }

  /**
   * Appends 0, 1, 2 and so on until the name is unused; with "node0" and "node1" taken, prefix
   * "node" yields "node2". The loop has no upper bound.
   */
  String getUniqueName(String prefix) {
    int i = 0;
    for (;;) {
      String name = prefix + i;
      if (isNameUnique(name))
	return name;
      ++i;
    }
  }

  /**
   * Linear scan over every spec element with an exact, case-sensitive name match.
   */
  boolean isNameUnique(String name) {
    Iterator i = specElements.iterator();
    while (i.hasNext())
      if (name.equals(((SpecElement)i.next()).getName()))
	return false;
    return true;
  }

  /**
   * True when at least one node spec names this exact object, by identity, as its sibling.
   */
  private boolean isSiblingForSomeone(NodeSpec nodeSpec) {
    Iterator i = nodes.iterator();
    while (i.hasNext())
      if (((NodeSpec)i.next()).getSibling() == nodeSpec)
	return true;
    return false;
  }

  /**
   * Reads whitespace-separated triples: class name, product-part flag, configurable flag. A flag
   * counts only when its token is exactly "true". Returns false only when the file cannot be
   * opened; a class that cannot be loaded or processed is reported and skipped.
   */
  public boolean loadPluginTypes(String fileName) {
    StreamTokenizer in;
    InputStreamReader reader;
    try {
      in = new StreamTokenizer
	(reader = new InputStreamReader
	 (new BufferedInputStream(new FileInputStream(fileName))));
    } catch (FileNotFoundException e) {
      return false;
    }
    ConfigurationManager cm = Node.local().getConfigurationManager();
    try {
      // Each pass consumes three tokens, so a file whose token count is not a multiple of three
      // ends with a short final group.
      while (in.nextToken() != in.TT_EOF) {
	String className = in.sval;
	in.nextToken();
	boolean isProductPart = in.sval.equals("true");
	in.nextToken();
	boolean isConfigurable = in.sval.equals("true");
	try {
	  Class pluginClass = Class.forName(className);
	  PluginType pt = cm.getPluginTypeFor(pluginClass);
	  // Flags are only ever switched on here. A "false" in the file never clears a flag that is
	  // already set, and a flag that is already on is not written again.
	  if (isProductPart && !pt.isProductPart())
	    pt.setProductPart(true);
	  if (isConfigurable && !pt.isConfigurable())
	    pt.setConfigurable(true);
	} catch (AbstractMethodError e) {
	  // AbstractMethodError is caught before the general handler so a plugin class lacking
	  // initializeType() gets its own message instead of a stack trace.
	  System.out.println(className + " doesn't define initializeType()");
	} catch (ClassNotFoundException e) {
	  System.out.println(className + " not found (ignored).");
	} catch (Exception e) {
	  e.printStackTrace();
	}
      }
    } catch (Exception e) {
      // Errors from the tokenizer itself abort the whole load as an unchecked exception. Per-class
      // problems are already handled inside the loop.
      throw new CoordinatorRuntimeException(e);
    } finally {
      try {
	// Runs on both normal and failing paths; a failure while closing is ignored, so it cannot hide
	// the earlier outcome.
	reader.close();
      } catch (IOException e) {
      }
    }
    return true;
  }
  
  /**
   * Assigned once in the constructor from getDatabaseContainer; domains holds the NodeGroup
   * records that getNodeGroups returns.
   */
  public DatabaseContainer hosts;
  public DatabaseContainer nodes;
  public DatabaseContainer domains;
  public DatabaseContainer launchableSpecs;
  public DatabaseContainer specElements;
  public DatabaseContainer pluginTypes;
  public DatabaseContainer traceSpecs;

  public GalaxyManager(DatabaseConnection storage) {
    super(storage);
    // The local host record is stored before any container is fetched, so the hosts container
    // holds at least the localhost entry.
    HostSystem stub = HostSystem.lookup("localhost");
    stub.store();
    NodeSpec.updateJoinPeers();
    // Each Class reference is resolved on first use and cached in a static field, so later
    // constructions reuse it instead of loading the class again.
    bindPanelSpec(nodeSpecClass != null ? nodeSpecClass : (nodeSpecClass = classForName("com.solvino.coordinator.systemMgr.NodeSpec")),
nodeSpecPanelClass != null ? nodeSpecPanelClass : (nodeSpecPanelClass = classForName("com.solvino.coordinator.supportTools.NodeSpecPanel")));
    bindPanelSpec(hostSystemClass != null ? hostSystemClass : (hostSystemClass = classForName("com.solvino.coordinator.systemMgr.HostSystem")), hostPanelClass != null ? hostPanelClass : (hostPanelClass = classForName("com.solvino.coordinator.supportTools.HostPanel")));
    bindPanelSpec(nodeGroupClass != null ? nodeGroupClass : (nodeGroupClass = classForName("com.solvino.coordinator.systemMgr.NodeGroup")), nodeGroupPanelClass != null ? nodeGroupPanelClass : (nodeGroupPanelClass = classForName("com.solvino.coordinator.supportTools.NodeGroupPanel")));
    PerspectiveDefinedPropertyPanel template;
    FormPerspective fp;
    template = new PerspectiveDefinedPropertyPanel();
    fp = new FormPerspective();
    // The generic spec-element panel hides these bookkeeping properties and shows only the rest.
    fp.suppressFields(
      new String[] {
	"coordinationState",
	"description",
	"caption",
	"installed",
	"superelement",
	"subelements",
	"primaryFacet",
	"subfacets",
	"tasks",
	"inUse",
	"productPart",
      }
		      );
    template.setPerspective(fp);
    bindPanelSpec(specElementClass != null ? specElementClass : (specElementClass = classForName("com.solvino.coordinator.systemMgr.SpecElement")), template);
    // Plugins get their own perspective rather than the suppressed-field template used for spec
    // elements.
    template = new PerspectiveDefinedPropertyPanel(new PluginFormPerspective());
    bindPanelSpec(pluginClass != null ? pluginClass : (pluginClass = classForName("com.solvino.coordinator.systemMgr.Plugin")), template);
    hosts = getDatabaseContainer(hostSystemClass != null ? hostSystemClass : (hostSystemClass = classForName("com.solvino.coordinator.systemMgr.HostSystem")));
    nodes = getDatabaseContainer(nodeSpecClass != null ? nodeSpecClass : (nodeSpecClass = classForName("com.solvino.coordinator.systemMgr.NodeSpec")));
    domains = getDatabaseContainer(nodeGroupClass != null ? nodeGroupClass : (nodeGroupClass = classForName("com.solvino.coordinator.systemMgr.NodeGroup")));
    launchableSpecs = getDatabaseContainer(launchableSpecClass != null ? launchableSpecClass : (launchableSpecClass = classForName("com.solvino.coordinator.systemMgr.LaunchableSpec")));
    specElements = getDatabaseContainer(specElementClass != null ? specElementClass : (specElementClass = classForName("com.solvino.coordinator.systemMgr.SpecElement")));
    pluginTypes = getDatabaseContainer(pluginTypeClass != null ? pluginTypeClass : (pluginTypeClass = classForName("com.solvino.coordinator.systemMgr.PluginType")));
    traceSpecs = getDatabaseContainer(traceControllerSpecClass != null ? traceControllerSpecClass :(traceControllerSpecClass = classForName("com.solvino.coordinator.systemMgr.TraceControllerSpec")));
    // Asks every stored host for its boot agent; any failure, such as an unreachable host, is
    // swallowed so construction still completes.
    for (Iterator i = hosts.iterator(); i.hasNext();)
      try {
	((HostSystem)i.next()).getBootAgent();
      } catch (Exception e) {
      }
  }

  static Class nodeSpecClass;

  static Class nodeSpecPanelClass;

  static Class hostSystemClass;

  static Class hostPanelClass;

  static Class nodeGroupClass;

  static Class nodeGroupPanelClass;

  static Class specElementClass;

  static Class pluginClass;

  static Class launchableSpecClass;

  static Class pluginTypeClass;

  static Class traceControllerSpecClass;


  /**
   * Converts the checked ClassNotFoundException into an Error, so a missing class fails at the
   * point of binding without a throws clause.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException x) {
      throw new NoClassDefFoundError(x.getMessage());
    }
  }

}
