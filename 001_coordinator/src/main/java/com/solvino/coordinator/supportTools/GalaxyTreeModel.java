/*
 * Builds the tree view of spec elements by mapping each record class (node spec, node group, host,
 * plugin, trace controller spec) to a tree-node class and an icon. The constructor loads the icons
 * into a static field that every node class reads when drawing badges. Each node class rebuilds
 * its children in showState from its user object, using the type's tree model to create child
 * nodes. Only SpecElement instances pass the subject filter.
 */
package com.solvino.coordinator.supportTools;

import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.systemMgr.HostSystem;
import com.solvino.coordinator.systemMgr.NodeGroup;
import com.solvino.coordinator.systemMgr.NodeSpec;
import com.solvino.coordinator.systemMgr.Plugin;
import com.solvino.coordinator.systemMgr.PluginType;
import com.solvino.coordinator.uif.BasicTreeModel;
import com.solvino.coordinator.uif.BasicTreeNode;
import com.solvino.coordinator.uif.IconManager;
import com.solvino.coordinator.uif.NamedObjectTreeNode;
import com.solvino.coordinator.uif.TreeNodeType;

import java.util.Iterator;

public class GalaxyTreeModel
  extends BasicTreeModel
{
  /**
   * Static and replaced by each new model, so all nodes read from whichever model was constructed
   * last.
   */
  public static IconManager icons;

  public static class HostTreeNode
    extends NamedObjectTreeNode
  {

    public void showState() {
      super.showState();
      HostSystem host = (HostSystem)userObject;
      // The local host never gets a badge. A remote host shows green while its agent is connected
      // and red otherwise.
      if (!host.isLocal()) {
	addBadge((host.isAgentConnected()
		  ? GalaxyTreeModel.icons.getIcon("greenBall")
		  : GalaxyTreeModel.icons.getIcon("redBall")));
      }
    }

  }

  public static class NodeGroupTreeNode
    extends LaunchableTreeNode
  {

    public void showState() {
      super.showState();
      // Children are cleared and rebuilt on every refresh, giving one child per node spec in the
      // group, in the group's iteration order.
      removeAllChildren();
      NodeGroup group = (NodeGroup)userObject;
      for (Iterator elts = group.getNodeSpecs().iterator(); elts.hasNext();)
	add(type.treeModel.createNodeFor(elts.next(), null));
    }

  }

  public static class NodeTreeNode
    extends LaunchableTreeNode
  {
    public void showState() {
      super.showState();
      removeAllChildren();
      NodeSpec n = (NodeSpec)userObject;
      BasicTreeModel model = type.treeModel;
      // Details are listed only when the node has no reference path. A node reached through
      // another node's link shows just its badges, which keeps the tree from expanding links
      // endlessly.
      if (referencePath == null) {
	HostSystem h = n.getHostSystem();
	if (h != null)
	  add(model.createNodeFor(h, null));
	if (n.getJoinPeer() != null)
	  add(model.createNodeFor(n.getJoinPeer(), "join"));
	// A configured plugin type appears only when the node actually holds a plugin of that class.
	for (Iterator i = n.getConfiguredPluginTypes().iterator(); i.hasNext();) {
	  PluginType pt = (PluginType)i.next();
	  Plugin p = n.getPluginOfClass(pt.getPluginClass());
	  if (p != null)
	    add(model.createNodeFor(p, null));
	}
	// Plain value rows for settings, placed between the plugin entries and the sibling link.
	add(new BasicTreeNode("Port", n.getPort()));
	add(new BasicTreeNode("Flush Database", n.isDatabaseFlushedOnStart()));
	add(new BasicTreeNode("Open Test Shell", n.isTestShellOpened()));

	if (n.getSibling() != null)
	  add(model.createNodeFor(n.getSibling(), "sibling"));
	for (Iterator t = n.getActiveTraceControllers().iterator(); t.hasNext();)
	  add(model.createNodeFor(t.next(), null));
      }
      // Badges are set whether or not the children were built, so a linked node still shows its
      // trace and flush state.
      if (!n.getActiveTraceControllers().isEmpty())
	addBadge(icons.getIcon("trace"));
      if (n.isDatabaseFlushedOnStart())
	addBadge(icons.getIcon("flush"));
    }
  }

  static Class specElementClass;

  static Class nodeSpecClass;

  static Class nodeTreeNodeClass;

  static Class nodeGroupClass;

  static Class nodeGroupTreeNodeClass;

  static Class hostSystemClass;

  static Class hostTreeNodeClass;

  static Class pluginClass;

  static Class namedObjectTreeNodeClass;

  static Class traceControllerSpecClass;

  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException x) {
      throw new NoClassDefFoundError(x.getMessage());
    }
  }

  /**
   * Icons are loaded before any TreeNodeType is built, since each registration looks up its icon
   * from this manager.
   */
  public GalaxyTreeModel() {
    icons = new IconManager(this, "images");

    subjectFilter = new Filter(specElementClass != null ? specElementClass : (specElementClass = classForName("com.solvino.coordinator.systemMgr.SpecElement")));

    addTreeNodeType(new TreeNodeType(nodeSpecClass != null ? nodeSpecClass : (nodeSpecClass = classForName("com.solvino.coordinator.systemMgr.NodeSpec")), nodeTreeNodeClass != null ? nodeTreeNodeClass : (nodeTreeNodeClass = classForName("com.solvino.coordinator.supportTools.GalaxyTreeModel$NodeTreeNode")),
    icons.getIcon("node")));

    addTreeNodeType(new TreeNodeType(nodeGroupClass != null ? nodeGroupClass : (nodeGroupClass = classForName("com.solvino.coordinator.systemMgr.NodeGroup")), nodeGroupTreeNodeClass != null ? nodeGroupTreeNodeClass :  (nodeGroupTreeNodeClass = classForName("com.solvino.coordinator.supportTools.GalaxyTreeModel$NodeGroupTreeNode")), icons.getIcon("nodeGroup")));

    addTreeNodeType(new TreeNodeType(hostSystemClass != null ? hostSystemClass : (hostSystemClass = classForName("com.solvino.coordinator.systemMgr.HostSystem")), hostTreeNodeClass != null ? hostTreeNodeClass : (hostTreeNodeClass = classForName("com.solvino.coordinator.supportTools.GalaxyTreeModel$HostTreeNode")), icons.getIcon("host")));

    // Plugins and trace controller specs use the generic named-object node, so they show only
    // their name and base state.
    addTreeNodeType(new TreeNodeType(pluginClass != null ? pluginClass : (pluginClass = classForName("com.solvino.coordinator.systemMgr.Plugin")), namedObjectTreeNodeClass != null ? namedObjectTreeNodeClass : (namedObjectTreeNodeClass = classForName("com.solvino.coordinator.uif.NamedObjectTreeNode")), icons.getIcon("plugin")));

    addTreeNodeType(new TreeNodeType(traceControllerSpecClass != null ? traceControllerSpecClass : (traceControllerSpecClass = classForName("com.solvino.coordinator.systemMgr.TraceControllerSpec")), namedObjectTreeNodeClass != null ? namedObjectTreeNodeClass : (namedObjectTreeNodeClass = classForName("com.solvino.coordinator.uif.NamedObjectTreeNode")), icons.getIcon("trace")));
  }
}
