/*
 * Presents a coordinator Node as a UI facet that exposes the node's name, host address and port.
 * While the node is online it lists the node's subsystems by querying the node. Status updates and
 * connection failures both go through setOnline, which clears the node's facets when it goes
 * offline and tells the parent system facet that its associations changed. initDescriptor declares
 * the subsystem and device associations and the table columns. It also registers handlers that
 * turn nodeLeftSystem, nodeRemoved and nodeJoined system events into facet events. fireFacetEvent
 * routes node-left and node-removed events to a refresh of the domain views.
 */
package com.welralin.anyware.core.ui;

import com.welralin.anyware.common.ui.af.facet.AbstractElementFacet;
import com.welralin.anyware.common.ui.af.facet.AllAssociationTypes;
import com.welralin.anyware.common.ui.af.facet.EventTraceObject;
import com.welralin.anyware.common.ui.af.facet.FacetDescriptor;
import com.welralin.anyware.common.ui.af.facet.FacetEventAdapter;
import com.welralin.anyware.common.ui.af.facet.FacetRegistry;
import com.welralin.anyware.common.ui.af.facet.FacetTableView;
import com.welralin.anyware.common.ui.af.facet.IElementFacet;
import com.welralin.anyware.common.ui.af.facet.IFacetEvent;
import com.welralin.anyware.core.Subsystem;
import com.solvino.coordinator.NamedObject;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.transporter.ConnectionFailureException;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class NodeNodeFacet extends ElementFacet {

  static {
    // Binds Node elements to this facet class under the key node when the class loads.
    FacetRegistry.registerFacetClass(Node.class, NodeNodeFacet.class, "node");
  }

  public boolean isOnline = true;

  public NodeNodeFacet(){
    super();
  }

  public void fireFacetEvent(IFacetEvent anEvent){
    // Node-removed and node-left events both only refresh the domain views through
    // DomainNodeFacet. Any other event takes the superclass path.
    if (anEvent instanceof NodeRemovedFacetEvent){
      fireNodeRemovedFromManagementSet((NodeRemovedFacetEvent) anEvent);
    }
    else if (anEvent instanceof NodeLeftSetFacetEvent){
      fireNodeLeftManagementSet((NodeLeftSetFacetEvent) anEvent);
    }
    else{
      super.fireFacetEvent(anEvent);
    }
  }

  public void fireNodeLeftManagementSet(NodeLeftSetFacetEvent anEvent){
    DomainNodeFacet.refreshViews();
  }

  public void fireNodeRemovedFromManagementSet(NodeRemovedFacetEvent anEvent){
    DomainNodeFacet.refreshViews();
  }

  public String getHost(){
    // Host, name and port fall back to an empty string or 0 while no element is attached.
    if (element != null)
      return ((Node)element).getIPString();
    else
      return "";
  }

  public String getIconName(){
    return "Node";
  }

  public String getNodeName(){
    if (element != null){
      return ((NamedObject)element).getName();
    }
    else{
      return "";
    }
  }

  public int getPort(){
    if (element != null){
      return ((Node)element).getPort();
    }
    else{
      return 0;
    }
  }

  /** Return the subsystems of this node, queried from the node while it is
    * online. Other association types yield null.
    *
    * @param anAssocType  Type of association.
    */
    public List getSubelements(Class anAssocType){
    // The comparison is with the subsystem facet class itself, so only that exact association type
    // is served. While the node is offline the query is skipped and null is returned.
    if (anAssocType == SubsystemNodeFacet.class && isOnline()){
      List subsystems = new Vector();
      Filter f = new Filter(Subsystem.class);
      f.setReplicationDepth(10);
      // The query returns a Collection, so its results are copied into a new Vector to give
      // callers a List.
      Collection subelements = ((Node)getElement()).performQuery("getSubelements", f);
      Iterator iter = subelements.iterator();
      while(iter.hasNext()){
        subsystems.add(iter.next());
      }
      return subsystems;
    }
    else{
      return null;
    }
  }

  public static void handleConnectionFailure(ConnectionFailureException e){

    // A null exception is ignored and prints nothing.
    if (e == null){
      return;
    }

    System.out.println("ConnectionFailureException in NodeNodeFacet.  This is a DIAGNOSTIC stack trace:");
    CoordinatorRuntimeException diagExp = new CoordinatorRuntimeException(e);
    diagExp.printStackTrace();

    // set the disconnected node's facet to offline
    Node disconnectedNode = e.getDisconnectedNode();
    // A failure that names no disconnected node only prints the diagnostic trace. Otherwise the
    // node's registered facet is marked offline with the current time.
    if (disconnectedNode != null){
      NodeNodeFacet nodeFacet = (NodeNodeFacet) FacetRegistry.getFacetInstance(disconnectedNode);
      if (nodeFacet != null){
        nodeFacet.setOnline(false, new Date());
      }
      else{
        System.out.println("NodeNodeFacet::handleConnectionFailure() - no node facet has been registered for: " + disconnectedNode);
      }
    }
  }

  /** Initialize the given descriptor for node facets.
   */
  public static void initDescriptor(FacetDescriptor facetDescriptor){

    // Add associations
    facetDescriptor.addAssociation(SubsystemNodeFacet.class);
    facetDescriptor.addAssociation(DeviceNodeFacet.class, SubsystemNodeFacet.class, "manufacturer");

    // Set table view
    FacetTableView view = facetDescriptor.getDefaultTableView();
    // These column keys match the getNodeName, getHost and getPort accessors.
    view.addColumn("nodeName",      null,  100, 100, 200, 2);
    view.addColumn("host",          null,  100, 100, 200, 2);
    view.addColumn("port",          null,  100, 100, 200, 2);

    // Add event handlers
    FacetEventAdapter.getInstance().listenForEvents("nodeLeftSystem", Node.class, new NodeLeftSetEventHandler());
    FacetEventAdapter.getInstance().listenForEvents("nodeRemoved", Node.class, new NodeRemovedEventHandler());
    FacetEventAdapter.getInstance().listenForEvents("nodeJoined", Node.class, new RootChangedEventHandler());
  }

/**
 * Return true if this node is online
 *
 * @return true if this node is online
 */
  public boolean isOnline(){
    // Online state comes from the Node element on each call.
    return ((Node)getElement()).isOnline();
  }

  public boolean processUpdateEvent(String aFieldName, Object aNewValue, Date aTimestamp){
    EventTraceObject.getInstance().trace("Node field " + aFieldName + " changed: " + aNewValue);
    // Only the status field is handled here, and its new value must be a String. The value online
    // sets the node online, and any other string sets it offline. Other fields go to the
    // superclass.
    if (aFieldName != null && aFieldName.equals("status")){
      setOnline(((String) aNewValue).equals("online"), aTimestamp);
      return true;
    }
    else{
      return super.processUpdateEvent(aFieldName, aNewValue, aTimestamp);
    }
  }

  /** Set the online status of the node.
    */
  public void setOnline(boolean onlineStatus, Date aTimestamp){
    EventTraceObject.getInstance().trace("NodeNodeFacet::setOnline called, onlineStatus = " + onlineStatus);
    IElementFacet systemFacet = getParent();
    // Without a parent system facet, nothing is cleared or notified.
    if (systemFacet == null){
      return;
    }
    else if (!onlineStatus){
      // Going offline clears the facets registered for this node before the parent is told its
      // associations changed. Going online only notifies the parent.
      FacetRegistry.clearAllFacets((Node)getElement());
    }
    systemFacet.fireAssociationChanged(AllAssociationTypes.class, aTimestamp);
  }
}
