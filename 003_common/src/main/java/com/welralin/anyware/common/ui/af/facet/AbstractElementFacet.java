package com.welralin.anyware.common.ui.af.facet;

import com.welralin.anyware.common.ui.af.component.PropertyDialog;
import com.welralin.anyware.common.ui.af.view.ViewManager;
import com.welralin.anyware.core.ui.AnalyzeStatusDialog;
import com.welralin.anyware.core.ui.NodeNodeFacet;
import com.welralin.anyware.core.ui.SubsystemNodeFacet;
import com.welralin.anyware.storage.ui.RaidSubsystemNodeFacet;
import com.welralin.util.Assert;
import com.welralin.util.IBundle;
import com.welralin.util.IconSpec;
import com.welralin.util.ImageResourceManager;
import com.welralin.util.RBundle;
import com.welralin.util.Utilities;
import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.NamedObject;
import com.solvino.coordinator.systemMgr.IManagedSystemElementStatus;
import com.solvino.coordinator.systemMgr.LogicalElement;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.transporter.ConnectionFailureException;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * This is the base facet for all facets. It maintains the facet's
 * hierarchical relationship with other facets as well as  all contained 
 * facets associated with this facet for a particular associationType.
 * Property panels, problem lists, status, tooltip, and popup menu 
 * contents are stored with a base facet. Base facets can also act
 * as a mutation listener for their respective managed objects. Mutation
 * notification results in the base facet sending notification to all 
 * the views that are listening for mutations on their contained facets.
 */
public abstract class AbstractElementFacet extends AbstractVisualFacet implements IElementFacet {

  /**
   * Resource key for the string denoting "not available".
   */
  protected static final String NA_STRING_KEY = "naString";

  public static final String STATUS_FIELD_NAME = "status";

  public static final String AVAILABILITY_FIELD_NAME = "availability";

  /**
   * Facet state: idle.
   */
  public static final int STATE_IDLE = 0;

  /**
   * Facet state: offline.
   */
  public static final int STATE_OFFLINE = 1;

  /**
   * Facet state: paused.
   */
  public static final int STATE_PAUSED = 2;

  /**
   * When aggregating status the max number of nodes to followed.
   */
  protected static final int MAX_NODE_DEPTH = 50;

  private static IBundle classResources = null;

  protected FacetDescriptor descriptor = null;

  protected ManagedSystemElement element = null;

  /**
   * Storage area for subfacets of this facet. These two arrays are parallel --
   * an association index value is used for indexing into both. The first array
   * contains immediate subfacets only and the second array contains aggregate
   * associations of aggregate relationships.
   */
  protected java.util.List[][] childFacets = null;

  /**
   * This set stores the intersection of all the declared association types for
   * this class.
   */
  protected java.util.List allAssociations = null;

  protected boolean initialized = false;

  /**
   * A facet may have multiple parents. A secondary parent is any parent other
   * than the first in the list.
   */
  protected java.util.List secondaryParentFacets = null;

  /**
   * The entire list of all parent facet objects.
   */
  protected java.util.List parentFacets = null;

  protected java.util.List parentCmdList = null;

  protected Vector propertyPanels = null;

  /**
   * The facets that are listeners for changes to this facet.
   */
  protected java.util.List listenerList = null;

  protected FacetNotificationSet listenerEvents = new FacetNotificationSet();

  protected ElementStatus status = null;

  protected AggregateStatus aggregateStatus = null;

  static Class managedSystemElementClass;
  static Class abstractElementFacetClass;
  static Class iElementFacetClass;
  static Class allAssociationTypesClass;
  static Class nullAssociationClass;
  static Class allSubfacetsAssociationClass;
  static Class taskFacetClass;
  static Class commonResourceBaseClass;

  static {

    // The three handlers are registered once, when the class is loaded, and apply to every
    // ManagedSystemElement.
    FacetEventAdapter eventAdapter = FacetEventAdapter.getInstance();

    eventAdapter.listenForEvents("objectUpdated",
      (managedSystemElementClass != null ? managedSystemElementClass :
      (managedSystemElementClass = loadClass(
        "com.solvino.coordinator.systemMgr.ManagedSystemElement"))),
      new ObjectUpdatedEventHandler());

    eventAdapter.listenForEvents("childAdded",
      (managedSystemElementClass != null ? managedSystemElementClass :
      (managedSystemElementClass = loadClass(
        "com.solvino.coordinator.systemMgr.ManagedSystemElement"))),
      new ChildAddedEventHandler());

    eventAdapter.listenForEvents("childRemoved",
      (managedSystemElementClass != null ? managedSystemElementClass :
      (managedSystemElementClass = loadClass(
        "com.solvino.coordinator.systemMgr.ManagedSystemElement"))),
      new ChildRemovedEventHandler());

    classResources = new RBundle((abstractElementFacetClass != null ?
        abstractElementFacetClass :
        (abstractElementFacetClass = loadClass(
        "com.welralin.anyware.common.ui.af.facet.AbstractElementFacet"))),
        "FacetResources");

  }

  /**
   * Add a listener to this facet. This listener will receive notification
   * of changes in this facet.
   * @param aListener new listener to be added
   */
  public void addFacetListener(IFacetListener aListener) {

    if (aListener == null) {
      return;
    }

    if (listenerList == null) {
      listenerList = new java.util.ArrayList();
    }

    // Removing before adding keeps each listener once and moves a repeated listener to the end.
    // The facet registers with FacetRegistry on every add and unregisters in removeFacetListener
    // when the list empties.
    listenerList.remove(aListener);
    listenerList.add(aListener);
    FacetRegistry.addNotifyFacet(this);

  }

  /**
   * Cache changes to the facet.
   */
  public void addNotificationEvent(Class anAssocType, String aFieldName,

    Date aTimestamp) {

    listenerEvents.add(new FacetNotificationEvent(this, anAssocType,
      aFieldName, aTimestamp));

  }

  public static java.util.List addNotificationParent(IElementFacet anElementFacet)
  {
    return null;
  }

  /**
   * Adds a parent facet if it is not already in the parent list.
   */
  protected void addParent(final IElementFacet aParentFacet) {

    if (aParentFacet == null) {
      return;
    }

    if (!parentFacets.contains(aParentFacet)) {
      parentFacets.add(aParentFacet);
    }

  }

  /**
   * Optionally modify the CmdSet.
   * @param aCmdSet CmdSet to adjust.
   * @param aSelectedFacet facet that is selected
   */
  public void adjustCmdSet(final CmdSet aCmdSet, IElementFacet aSelectedFacet)
  {

    super.adjustCmdSet(aCmdSet);

    if (aCmdSet.isEmpty()) {
      return;
    }

    // hasProblems builds the aggregate status of the whole subtree if it is not cached.
    if (!hasProblems()) {
      aCmdSet.setEnabled("cmdAnalyze", false);
    }

    switch (getState()) {

      case STATE_OFFLINE:
        aCmdSet.setEnabled("cmdProperties", false);
        break;

    }

  }

  /**
   * Aggregate all the subfacet associations of type aSubAssoc from the facets in
   * aFacetList.
   * @param aFacetList list containing facets whose subfacets will be aggregated
   * @param aSubAssoc association type to aggregate
   */
  public List aggregateSubfacets(List aFacetList, Class aSubAssoc) {

    // When aSubAssoc is primary for this facet, its own immediate subfacets come first. Each
    // listed facet's subfacets are appended after them, and duplicates are kept.
    if ( aFacetList == null || aSubAssoc == null ) {
      return null;
    }

    List tempList = null;
    List aggregateList = null;

    if ( getDescriptor().isPrimary(aSubAssoc) ) {
      tempList = getImmediateSubfacets(aSubAssoc );
      if ( tempList != null ) {
        aggregateList = new ArrayList(tempList);
        int size = aggregateList.size();
      }
    }

    if ( aggregateList == null ) {
       aggregateList = new ArrayList();
    }

    Iterator iter = aFacetList.iterator();

    while ( iter.hasNext() ) {

      IElementFacet facet = (IElementFacet)iter.next();

      tempList = facet.getSubfacets(aSubAssoc);

      if ( tempList != null )  {
        aggregateList.addAll(tempList);
      }

    }

    return aggregateList;

  }

  public void buildNotificationList(FacetNotificationSet aNotificationSet,

      int aMaxDepth, int aDepth) {

    // With a maximum depth of 0, only this facet's own events are collected. Collected events stay
    // cached until clearNotificationEvents.
    if (aDepth > aMaxDepth) {
      return;
    }

    if (listenerEvents.size() > 0) {
      aNotificationSet.addAll(listenerEvents);
    }

    List subfacets = getSubfacets(allSubfacetsAssociationClass !=
        null ? allSubfacetsAssociationClass :
        (allSubfacetsAssociationClass = loadClass(
        "com.welralin.anyware.common.ui.af.facet.AllSubfacetsAssociation")));

    if (subfacets == null || subfacets.size() <= 0) {
      return;
    }

    Iterator iter = subfacets.iterator();

    while (iter.hasNext()) {

      IElementFacet facet = (IElementFacet)iter.next();

      if (facet != null) {
        facet.buildNotificationList(aNotificationSet, aMaxDepth, aDepth + 1);
      }

    }

  }

  /**
   * Turning the checked exception into an error lets this be used inside expressions and the
   * static initializer.
   */
  static Class loadClass(String name) {

    try {
      return Class.forName(name);
    } catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }

  }

  /**
   * Compare two classes for a match.
   * @param aTargetFacetClass target facet class
   * @param aCurrentFacetClass current facet class
   * @param aMustEqual if true, perform strict comparison
   * @return true if the classes match, false otherwise
   */
  protected boolean classesMatch(Class aTargetFacetClass,
    Class aCurrentFacetClass, boolean aMustEqual) {

    if ( aMustEqual ) {
      return aTargetFacetClass.equals(aCurrentFacetClass);
    } else {
      return aTargetFacetClass.isAssignableFrom(aCurrentFacetClass);
    }

  }

  /**
   * Clear out the hierarchical data.
   */
  public void clear() {

    parentFacets = null;

    initialized = false;

  }

  /**
   * Clear out the aggregate associations.
   */
  public void clearAggregateAssociations() {

    // Only the aggregate row is cleared; immediate subfacet lists stay cached.
    if ( childFacets == null || childFacets[1] == null ) {
      return;
    }

    int size = childFacets[1].length;

    for ( int i=0; i < size; ++i ) {
      childFacets[1][i] = null;
    }

  }

  /**
   * Clear the aggregate status.
   */
  protected void clearAggregateValues() {

    aggregateStatus = null;
    status = null;

  }

  /**
   * Clear out the given association.
   * @param anAssocType If null clear out all association, otherwise just the
   *                    specific one.
   */
  public void clearAssociation(Class anAssocType) {

    if ( childFacets == null ) {
      return;
    }

    List tempList = null;
    Integer assocIndex = null;
    Iterator iter = null;

    // Null or AllAssociationTypes empties both rows and the union. AllSubfacetsAssociation drops
    // only the union. Any other class clears every index the descriptor maps it to, skipping -1.
    // The cached status is not touched here.
    if ( anAssocType == null || anAssocType ==
        (allAssociationTypesClass != null ? allAssociationTypesClass :
        (allAssociationTypesClass = loadClass(
        "com.welralin.anyware.common.ui.af.facet.AllAssociationTypes")))) {

      if (this instanceof RaidSubsystemNodeFacet)
      {
        int i = 1;
      }

      allAssociations = null;
      int size = 0;

      if ( childFacets[0] != null ) {

        size = childFacets[0].length;

        for ( int i=0; i < size; ++i ) {
          childFacets[0][i] = null;
        }

      }

      if ( childFacets[1] != null ) {

        size = childFacets[1].length;

        for ( int i=0; i < size; ++i ) {
          childFacets[1][i] = null;
        }

      }

    }
    else if ( anAssocType ==
      (allSubfacetsAssociationClass != null ? allSubfacetsAssociationClass :
      (allSubfacetsAssociationClass = loadClass(
      "com.welralin.anyware.common.ui.af.facet.AllSubfacetsAssociation")))) {

      allAssociations = null;

    }
    else {

      allAssociations = null;

      tempList = descriptor.getAssociationIndexListForClass(anAssocType );

      if ( tempList == null ) { return; }

      iter = tempList.iterator();

      while ( iter.hasNext() ) {

        assocIndex = (Integer)iter.next();

        if ( assocIndex == null || assocIndex.intValue() == -1 ) {
          continue;
        }

        if ( childFacets[0] != null) {
          childFacets[0][assocIndex.intValue()] = null;
        }

        if ( childFacets[1] != null) {
          childFacets[1][assocIndex.intValue()] = null;
        }

      }

    }

  }

  /**
   * Clear out the entire set of aggregate and non-aggregate
   * associations.
   */
  public final void clearChildren() {

    // Both the cached status and every association list are dropped, so the next reads rebuild
    // them.
    clearAggregateValues();
    clearAssociation(null);

  }

  /**
   * Clear the cache of notification events.
   */
  public void clearNotificationEvents() {

    listenerEvents.clear();

  }

  /**
   * Clear the cached data for this facets aggregate associations.
   */
  protected void clearParentAggregateAssociations() {

    AbstractElementFacet parentFacet = null;

    Iterator iter = null;

    java.util.List tempList = getParents();

    if ( tempList == null ) {
      return;
    }

    iter = tempList.iterator();

    while ( iter.hasNext() ) {

      parentFacet = (AbstractElementFacet)iter.next();

      if ( parentFacet == null ) {
        continue;
      }

      parentFacet.clearAggregateAssociations();
      // Clearing recurses through all ancestors, since each one's aggregates may include this
      // facet's subfacets.
      parentFacet.clearParentAggregateAssociations();

    }

  }

  /**
   * Analyze the facet problems.
   */
  public void cmdAnalyze() {

    Object element = getElement();
    String name = ((NamedObject)getElement()).getName();

    if (hasProblems()) {

      new AnalyzeStatusDialog(ViewManager.getActiveWindow(), getProblemList());
      return;

    }

  }

  /**
   * Displays information about the object based on how it is implemented.
   */
  public void cmdProperties() {

    PropertyDialog theDialog = new PropertyDialog(ViewManager.getActiveWindow(),
                                                  "Properties",
                                                  getPropertyPanels(),
                                                  getName(),
                                                  getIcon(true, false));

    // Laying the dialog out and packing it before it is shown sizes it to its property panels.
    theDialog.invalidate();
    theDialog.validate();
    theDialog.pack();
    theDialog.setVisible(true);

  }

  /**
   * A connection has been lost to a given node. Update this facet status
   * accordingly.
   * @param aCFE exception indicating problem with connection
   */
  public void connectionFailureHandler(ConnectionFailureException aCFE) {

    NodeNodeFacet.handleConnectionFailure(aCFE);

    displayError("connectionFailure");

  }

  /**
   * Facet should dispose of any references to object to allow GC to
   * complete.
   */
  public synchronized void dispose() {

    super.dispose();

  }

  /**
   * Returns a list of objects that are only of a given class.
   * @param aList list that will be filtered and returned
   * @param aFilterClass only objects of this class will be added to the list.
   * @return a filtered list.
   */
  public List filterList(List aList, Class aFilterClass) {

    if (aList == null || aFilterClass == null) {
      return null;
    }

    ArrayList filteredList = new ArrayList();

    Object item = null;
    Iterator iter = aList.iterator();

    while ( iter.hasNext() ) {

      item = iter.next();

      // Subclasses of aFilterClass pass the filter, and the original order is kept.
      if (aFilterClass.isAssignableFrom(item.getClass())) {
        filteredList.add(item);
      }

    }

    return filteredList;

  }

  /**
   * Common handler for a <code>IFacetEvent</code> if it is an <code>
   * AssociationChangedFacetEvent</code> object.
   *
   * @param anAssociationChangedEvent event passed into this dispatcher
   */
  public void fireAssociationChanged(AssociationChangedFacetEvent



      anAssociationChangedEvent) {

    fireAssociationChanged(anAssociationChangedEvent.getAssociation(),

      anAssociationChangedEvent.getTimestamp());

  }

  /**
   * Notify the facet that an association was changed.
   * @param anAssoc association type that changed
   * @param aTimestamp timestamp when association was changed
   */
  public void fireAssociationChanged(Class anAssoc, Date aTimestamp) {

    try {
      updateAssociation(this, anAssoc, aTimestamp, 0);
    } catch (ConnectionFailureException ex) {
      connectionFailureHandler(ex);
    }

  }

  /**
   * Common handler for a <code>IFacetEvent</code> if it is a <code>
   * ChildAddedFacetEvent</code> object.
   *
   * @param aChildAddedEvent event passed into this dispatcher
   */
  public void fireChildAdded(ChildAddedFacetEvent aChildAddedEvent) {

    IElementFacet child = FacetRegistry.newFacetInstance
      (aChildAddedEvent.getChildElement(), this);

    fireChildAdded(child, aChildAddedEvent.getTimestamp());

  }

  /**
   * Notify the facet that a child facet was added.
   *
   * @param aChildFacet facet that was added to <code>this</code> facet.
   */
  public void fireChildAdded(IElementFacet aChildFacet, Date aTimestamp) {

    // Non-displayable children are ignored. The change is keyed by the child facet's class, which
    // becomes the association type cleared up the hierarchy.
    if (aChildFacet == null || !aChildFacet.isDisplayable()) {
      return;
    }

    fireAssociationChanged(aChildFacet.getClass(), aTimestamp);

  }

  /**
   * Common handler for a <code>IFacetEvent</code> if it is a <code>
   * ChildRemovedFacetEvent</code> object.
   *
   * @param aChildRemovedEvent event passed into this dispatcher
   */
  public void fireChildRemoved(ChildRemovedFacetEvent aChildRemovedEvent) {

    IElementFacet child = FacetRegistry.getFacetInstance(aChildRemovedEvent.getChildElement());

    fireChildRemoved(child, aChildRemovedEvent.getTimestamp());

  }

  /**
   * Notify the facet that a child facet was removed.
   *
   * @param aChildFacet facet that was removed from <code>this</code>
   * facet.
   */
  public void fireChildRemoved(IElementFacet aChildFacet, Date aTimestamp) {

    // No displayability check is made here, since a removed child may no longer be accessible.
    if (aChildFacet == null) {
      return;
    }

    fireAssociationChanged(aChildFacet.getClass(), aTimestamp);

  }

  /**
   * A <code>IFacetEvent</code> object handler.
   *
   * @param aFacetEvent <code>IFacetEvent</code>
   * object passed into this dispatcher
   */
  public void fireFacetEvent(IFacetEvent aFacetEvent) {

    if (aFacetEvent instanceof ObjectUpdatedFacetEvent) {
      fireFacetUpdated((ObjectUpdatedFacetEvent)aFacetEvent);
    }
    else if (aFacetEvent instanceof ChildAddedFacetEvent) {
      fireChildAdded((ChildAddedFacetEvent)aFacetEvent);
    }
    else if (aFacetEvent instanceof ChildRemovedFacetEvent) {
      fireChildRemoved((ChildRemovedFacetEvent)aFacetEvent);
    }
    else if (aFacetEvent instanceof AssociationChangedFacetEvent) {
      fireAssociationChanged((AssociationChangedFacetEvent)aFacetEvent);
    }

  }

  /**
   * Notify all listeners that this <code>this</code>
   * facet has changed. Usually as result of a mutation event.
   */
  public void fireFacetUpdated() {

    // A null association and a null field name mark a change to the whole facet.
    addNotificationEvent((Class)null, null, new Date());
    FacetRegistry.notifyViews();

  }

  /**
   * Notify all listeners that this <code>this</code>
   * facet has changed. Usually as result of a mutation event.
   */
  public void fireFacetUpdated(ObjectUpdatedFacetEvent anOUFE) {

    try {

      String fieldName = anOUFE.getFieldName();
      Date timestamp = anOUFE.getTimestamp();

      if (processUpdateEvent(fieldName, anOUFE.getValue(), timestamp)) {
        updateField(this, fieldName, timestamp, 0);
      }

    } catch (ConnectionFailureException ex) {
      connectionFailureHandler(ex);
    }

  }

  /**
   * Returns an aggregate status for this facet. The aggregate
   * status takes into account the status of all of it's subfacets. The
   * aggregated status for maximum status of all subfacets.
   * @returns complete aggregated status for this facet.
   * @see getSubfacets()
   */
  public AggregateStatus getAggregateStatus() {

    return getAggregateStatus(0);

  }

  /**
   * Internal implementation that adds a level parameter.
   */
  public AggregateStatus getAggregateStatus( int aLevel )
  {
    // The status is assigned to the cache before the subfacets are visited. A subfacet that leads
    // back here receives the partly merged status instead of recursing again.
    if ( aggregateStatus == null ) {

      AggregateStatus tempStatus = null;

      aggregateStatus = new AggregateStatus(getStatus());

      // At MAX_NODE_DEPTH (50) levels below the caller, a facet contributes only its own status
      // and not its subfacets.
      if ( aLevel >= MAX_NODE_DEPTH ) {
        return aggregateStatus;
      }

      List tempList = getAggregateSubfacets();

      if (tempList == null || tempList.size() <= 0 ) {
        return aggregateStatus;
      }

      Iterator iter = tempList.iterator();

      while ( iter.hasNext() ) {

        IElementFacet af = (IElementFacet)iter.next();

        if ( af != null ) {
          tempStatus = af.getAggregateStatus(aLevel + 1);

          if (tempStatus != null && aggregateStatus != null) {
            aggregateStatus.merge(tempStatus);
          }

        }

      }

    }

    return aggregateStatus;

  }

  /**
   * This method returns a list of all of the facets associated with
   * <code>this</code> facet, where each facet contained in the list represents
   * a subfacet.
   * @returns returns a list of all of the facets associated with
   * <code>this</code> facet, where each facet contained in the list represents
   * a subfacet.
   */
  protected java.util.List getAggregateSubfacets() {
    return getSubfacets(allSubfacetsAssociationClass != null ?
      allSubfacetsAssociationClass :
      (allSubfacetsAssociationClass = loadClass(
      "com.welralin.anyware.common.ui.af.facet.AllSubfacetsAssociation")));
  }

  /**
   * Returns a set of facets where each element of the set represents a
   * facet intersecting an aggregating relationship with this facet.
   * @param anImmediateAssoc type of association to which aggregation starts
   * @param anAggregateAssoc type of association to aggregate
   * @return set of facets that are part of an aggregate association.
   */
  public final java.util.List getAggregateSubfacets(

    Class anImmediateAssoc,Class anAggregateAssoc) {

     java.util.List tempList = getImmediateSubfacets(anImmediateAssoc);
     return aggregateSubfacets(tempList, anAggregateAssoc);

  }

  /**
   * Returns the task progress value between 0-100. This method considers the
   * entire logical hierarchy of tasks from this facet down.
   */
  public abstract int getAggregateTaskProgress();

  /**
   * Returns a list of all of the non-aggregate associations.
   * @return list containing all the associations
   */
  public java.util.List getAssociationTypes() {
    return getDescriptor().getAssociationTypes();
  }

  public Object getAttribute(String anAttrName) {

    return getAttribute(anAttrName, null);

  }

  /**
   * Looks up an attribute by reflectively invoking its getter, first with the
   * parent facet as argument if one is given, then without arguments.
   */
  public Object getAttribute(String anAttrName, IElementFacet aParentFacet) {

    // An attribute name becomes its getter name: "status" becomes "getStatus". anAttrName must be
    // non-null and at least one character long.
    String getter = new StringBuffer().append("get").
      append(anAttrName.substring(0,1).toUpperCase()).
      append(anAttrName.substring(1)).toString();

    try {

      // With a parent, getX(IElementFacet) is tried first. If that method does not exist, the
      // no-argument getX is tried, and null is returned when neither exists.
      if (aParentFacet != null) {

        return invokeMethod(getter, iElementFacetClass != null ?
          iElementFacetClass :
          (iElementFacetClass = loadClass(
          "com.welralin.anyware.common.ui.af.facet.IElementFacet")),

          aParentFacet);

      }
    } catch (NoSuchMethodException ex) {}

    try {
      return invokeMethod(getter);
    } catch (NoSuchMethodException ex) {
      return null;
    }

  }

  public ImageIcon getBadgeStatusIcon() {

    if ( status == null ) {
      return null;
    }

    ImageIcon statusIcon = null;

    String icnSev = new String();

    // Status 1 and any value not listed produce no badge, and null is returned.
    switch (status.getStatus())
    {

      case ElementStatus.STATUS_UNKNOWN:
        icnSev = "Unknown";
        break;

      case ElementStatus.STATUS_FAILED:
        icnSev = "Fatal";
        break;

      case ElementStatus.STATUS_WARNING:
        icnSev = "Warning";
        break;

    }

    if ( !icnSev.equals("") ) {

      statusIcon = ImageResourceManager.getInstance().getIcon(
        (commonResourceBaseClass != null ? commonResourceBaseClass :
        (commonResourceBaseClass = loadClass(
          "com.welralin.anyware.common.ui.af.component.CommonResourceBase"))),
        IconSpec.getBadgeIconName(icnSev, IconSpec.MEDIUM));

    }

    return statusIcon;

  }

  /**
   * Returns a list of command, target class arrays. Each array
   * contains a command id and target class pair is use to build
   * a command set correctly matched to a selected facet.
   */
  public java.util.List getCachedParentCmdList() {
    // A null result is not remembered, so a facet without parent commands rebuilds the list on
    // every call. init resets the cache.
    if ( parentCmdList == null ) {
      parentCmdList = getParentCmdList();
    }
    return parentCmdList;
  }

  public Comparator getChildComparator(Class anAssociationType) {

    return null;

  }

  public FacetTableView getChildTableView(Class anAssociationType) {

    return getDescriptor().getChildTableView(anAssociationType);

  }

  /**
   * This method returns the set of Commands available for this facet.
   * Also the commands for this facet are reevaluated for enabling based on
   * the context of <code>this</code> facet.
   */
  public CmdSet getCmds() {

    CmdSet cmdSet = super.getCmds();

    if (cmdSet != null) {
      adjustCmdSet(cmdSet,this);
    }

    CmdSet parentCmdSet = getParentCmds();

    if (parentCmdSet != null) {

      if (cmdSet == null) {
        cmdSet = parentCmdSet;
      }
      else {
        cmdSet.addAll(parentCmdSet);
      }

    }

    return cmdSet;

  }

  /**
   * Return the column descriptors for this facet. This descriptor
   * is an array of <code>ColumnDescriptor</code> objects.
   *
   * @return Object array containing column descriptors for this facet
   */
  public ColumnDescriptor[] getColumnDescriptors () {
    return getDescriptor().getDefaultTableView().getColumnDescriptors();
  }

  /**
   * Get the FacetDescriptor.
   */
  public FacetDescriptor getDescriptor() {

    // init must have run, because the descriptor is assigned only there.
    Assert.assert_(descriptor != null);
    return descriptor;

  }

  public String getDisplayName() {

    if (getElement() != null) {
      return ((NamedObject)getElement()).getDisplayString();
    }
    else {
      return getNAString();
    }

  }

  /**
   * Returns the managed element for this facet.
   * @return managed element for this facet.
   */
  public ManagedSystemElement getElement() {
    return element;
  }

  /**
   * Return the current original facet registry. This method provides a
   * consistent way to access this information.
   */
  public FacetRegistry getFacetRegistry() {
    return FacetRegistry.getInstance();
  }

  /**
   * Returns the help key for this facet.
   */
  public String getHelpKey() {
    return "";
  }

  /**
   * Return the associated icon for this facet.
   *
   * @return the icon associated with this facet
   */
  public Icon getIcon(boolean isLarge, boolean isSelected) {

    ImageResourceManager imageMgr = ImageResourceManager.getInstance();
    // The icon name variant is chosen from three flags: large gives 3 and small 1, accessible
    // gives 0 and inaccessible 1, selected gives 2 and unselected 1.
    Icon iconImage = imageMgr.getIcon(this, IconSpec.getObjectIconName(
      getIconName(), isLarge ? IconSpec.LARGE : IconSpec.SMALL,
      isAccessible() ? IconSpec.ONLINE : IconSpec.OFFLINE,
      isSelected ? IconSpec.SELECTED : IconSpec.UNSELECTED));

    return iconImage;

  }

  public String getIconName() {

    return getNAString();

  }

  /**
   * Returns the set of facets immediately associated with this facet given
   * that the association <code>anAssociation</code> exists.
   * @returns set of facets immediately associated with this facet.
   */
  public final java.util.List getImmediateSubfacets(Class anAssoc) {

    return getSubfacets(anAssoc, true);

  }

  /**
   * Returns the task progress value between 0-100. This method considers only
   * the immediate subfacets of this object.
   */
  public abstract int getImmediateTaskProgress();

  /**
   * Returns a list of Class's representing the indicator associations
   * for the facet.
   */
  public java.util.List getIndicatorAssociations() {

    return null;

  }

  protected String getNAString() {

    return classResources.getString(NA_STRING_KEY);

  }

  /**
   * Gets the name for this facet.
   *
   * @return the name of this facet
   */
  public String getName() {

    java.lang.String name = getElement() != null ? ((NamedObject)getElement()).getName() : null;

    if ( name == null ) {
      name = getNAString();
    }

    return name;

  }

  /**
   * Gets the parent facet for this facet, which is simply the first parent
   * in a possible list of parents.
   */
  public IElementFacet getParent() {

    if (parentFacets == null || parentFacets.size() == 0) {
      return null;
    }

    // testing!
    if (parentFacets.size() > 1) {

      IElementFacet theParent = null;
      Iterator iter = parentFacets.iterator();

      while (iter.hasNext()) {

        theParent = (IElementFacet)iter.next();
        System.out.println("AbstractElementFacet::getParent() - parent: " +
                           theParent);

      }

    }

    return (IElementFacet)parentFacets.get(0);

  }

  /**
   * Gets the command information this facet provides to it's parent. These
   * commands, when evaluated for enablement will be evaluated within the
   * context that <code>this</code> facet is the parent.
   */
  protected java.util.List getParentCmdList() {
    return null;
  }

  /**
   * Gets a command set for this facet's parent in context of this facet as
   * the target facet.
   */
  public final CmdSet getParentCmds() {

    CmdSet cmdSet = new CmdSet();
    CmdRegistry cmdReg = CmdRegistry.getInstance();
    IElementFacet parentFacet = null;
    List parentList = getParents();

    // The walk follows each first parent up to the root. At every ancestor, its parent command
    // list is filtered to the entries whose target class accepts this facet's class, and the
    // ancestor adjusts them with this facet as the selection.
    while (true) {

      if (parentList == null || parentList.size() <= 0) {
        break;
      }

      parentFacet = (IElementFacet)parentList.get(0);

      if (parentFacet == null) {
        break;
      }

      java.util.List parentCmds = parentFacet.getCachedParentCmdList();

      if (parentCmds != null) {

        CmdSet parentCmdSet = new CmdSet();
        Iterator cmdIter = parentCmds.iterator();

        Object[] cmdArr = null;
        ActionCmd cmd = null;

        while (cmdIter.hasNext()) {

          // Each entry is an Object array holding a command id String at index 0 and a target
          // Class at index 1.
          cmdArr = (Object[])cmdIter.next();

          Class targetClass = (Class)cmdArr[1];
          Class fClass = getClass();

          if (!targetClass.isAssignableFrom(fClass)) {
            continue;
          }

          cmd = cmdReg.findCmd((String)cmdArr[0]);

          if (cmd == null) {
            continue;
          }

          Command c = new Command(cmd.getCommand());
          // The command runs against the ancestor, not against this facet.
          c.setTarget(parentFacet);
          parentCmdSet.add(c);

        }

        parentFacet.adjustCmdSet(parentCmdSet, this);
        cmdSet.addAll(parentCmdSet);

      }

      parentList = parentFacet.getParents();

    }

    return cmdSet;

  }

  /**
   * Returns the number of parent facets associated with this facet.
   */
  public int getParentFacetCount() {

    if (parentFacets == null) {
      return 0;
    }

    return parentFacets.size();

  }

  /**
   * Return the parent facet registry. This method provides a
   * consistent way to access this information.
   */
  public FacetRegistry getParentFacetRegistry() {

    return FacetRegistry.getInstance();

  }

  /**
   * Gets the set of parents for this facet. Note that a given facet is only
   * allowed to have a maximum of one primary parent.
   * Note that only the first parent returned may have
   * hierachical implications.
   */
  public java.util.List getParents() {
    return parentFacets;
  }

  /**
   * Returns the path from the logical root of the facet hierarchy to <code>this</code>
   * facet. If several ancestor elements exist for <code>this</code> facet, they
   * are ignored for the path creation.
   * @see com.welralin.anyware.common.IElementFacet#getPath()
   */
  public IElementFacet[] getPath() {
    return getPathToRoot(this, 0);
  }

  /**
   * Used internally for path creation.
   * @param aFacet current facet to process
   * @param aDepth current depth of facet tree
   * @return array of facets from <code>aFacet</code> up to the logical root
   * of the facet tree.
   */
  protected IElementFacet[] getPathToRoot(IElementFacet aFacet, int aDepth) {

    IElementFacet[] facetPath = null;

    if (aFacet == null) {

      // A null facet at depth 0 is only possible for a direct call with null; it yields null
      // rather than an empty array.
      if (aDepth == 0) {
        return null;
      }

      facetPath = new IElementFacet[aDepth];

    }
    else {

      aDepth ++;

      java.util.List parents = aFacet.getParents();
      IElementFacet parent = null;

      if (parents != null && parents.size() != 0) {

        // grab one parent off the list
        parent = (IElementFacet)parents.get(0);

      }

      facetPath = getPathToRoot(parent, aDepth);
      // Depth grows on the way up and sizes the array once the top is passed, and each facet is
      // then written at length minus its depth. Example: C under B under A gives depths 1, 2 and 3
      // and a length of 3, so A lands at 0, B at 1 and C at 2. Only the first parent of each facet
      // is followed.
      facetPath[(facetPath.length - aDepth)] = aFacet;

    }

    return facetPath;

  }

  public ArrayList getProblemList() {

    AggregateStatus stat = getAggregateStatus();

    if ( stat == null ) {
      return null;
    }

    return stat.getProblemList();

  }

  /**
   * Get the property panels for this facet.
   */
  public Vector getPropertyPanels() {

    if ( propertyPanels == null ) {
      propertyPanels = new Vector();
    }

    return propertyPanels;

  }

  /**
   * If we don't have a resource bundle then use the one defined
   * by the facet descriptor.
   */
  public IBundle getResourceBundle() {

    // The bundle is copied into the superclass field on first use and kept from then on.
    if ( super.resources == null ) {
      super.resources = getDescriptor().getResourceBundle();
    }

    return super.resources;

  }

  /**
   * Returns the root facet of the hierarchy of facets for which
   * <code>this</code> is a member.
   * @return root of the facet tree
   */
  public IElementFacet getRoot() {

    IElementFacet tempFacet = this;
    java.util.List parents = getParents();

    // The walk stops at the first facet that is not initialized or has no parents. An
    // uninitialized starting facet returns itself.
    while (tempFacet.isInitialized() && parents != null && parents.size() > 0) {

      tempFacet = (IElementFacet)parents.get(0);

      parents = tempFacet.getParents();

    }

    return tempFacet;

  }

  /**
   * Gets the set of secondary parents (tertiary, etc.) for this facet. These
   * parents are not primary parents so hierachical implications
   */
  public java.util.List getSecondaryParents() {
    return secondaryParentFacets;
  }

  /**
   * Return the state for this facet.
   */
  public int getState() {

    // Only STATE_OFFLINE and STATE_IDLE come from this method.
    if ( !isAccessible() ) {
      return STATE_OFFLINE;
    }

    return STATE_IDLE;

  }

  /**
   * Returns this facet's status information.
   */
  public ElementStatus getStatus() {

    if ( status == null ) {

      status = new ElementStatus();

      // getElement() must be a LogicalElement. Availability 1 or 3 becomes status 1, 8 becomes 3,
      // 10 becomes 2, and anything else becomes 0. getBadgeStatusIcon maps 3 to "Fatal", 2 to
      // "Warning" and 0 to "Unknown".
      switch ( ((LogicalElement)getElement()).getAvailability() ) {

        case LogicalElement.OTHER:
        case LogicalElement.RUNNING:
          status.setStatus(ElementStatus.STATUS_OK);
          break;

        case LogicalElement.OFFLINE:
          status.setStatus(ElementStatus.STATUS_FAILED);
          break;

        case LogicalElement.DEGRADED:
          status.setStatus(ElementStatus.STATUS_WARNING);
          break;

        default:
          status.setStatus(ElementStatus.STATUS_UNKNOWN);
          break;

      }

      // This must follow the assignment above, because setProblems reads and fills this.status.
      setProblems();

    }

    return status;

  }

  public ImageIcon getStatusIconFromAvailability(int aStatusVal) {

    ImageIcon statusIcon = null;

    String icnSev = new String();

    // This switch takes raw availability values, not ElementStatus values. 8 and 10 give the same
    // badges that getStatus produces for them through statuses 3 and 2.
    switch (aStatusVal)
    {

      case LogicalElement.OFFLINE:
        icnSev = "Fatal";
        break;

      case LogicalElement.DEGRADED:
        icnSev = "Warning";
        break;

    }

    if ( !icnSev.equals("") ) {

      statusIcon = ImageResourceManager.getInstance().getIcon(
        (commonResourceBaseClass != null ? commonResourceBaseClass :
        (commonResourceBaseClass = loadClass(
          "com.welralin.anyware.common.ui.af.component.CommonResourceBase"))),
        IconSpec.getBadgeIconName(icnSev, IconSpec.MEDIUM));

    }

    return statusIcon;

  }

  /**
   * Returns a collection of element's for a particular association.
   * @return collection of elements
   */
  public java.util.List getSubelements(Class anAssociationClass) {

    return null;

  }

  /**
   * Returns the set of facets associated with this facet given that the
   * association <code>anAssociation</code> exists. This method implicitly
   * adds any aggregate relationships for the given association type.
   * @returns set of facets associated with <code>this</code>.
   */
  public final java.util.List getSubfacets( Class anAssoc ) {

    return getSubfacets( anAssoc, false );

  }

  /**
   * Retrieves a set of facets related to <code>this</code> by <code>anAssoc</code>.
   * Aggregate relationships may be implied.
   * @param anAssoc facet association type
   * @param aImmediateOnly if not true the resulting set is implicitly an aggregate
   * @return set of associated facets
   */
  protected java.util.List getSubfacets(Class anAssoc,

    boolean aImmediateOnly) {

    if ( anAssoc == null ||

      anAssoc == (nullAssociationClass != null ?
        nullAssociationClass :
        (nullAssociationClass = loadClass(
        "com.welralin.anyware.common.ui.af.facet.NullAssociation")))

      || anAssoc == (allAssociationTypesClass != null ?
        allAssociationTypesClass : (allAssociationTypesClass =
        loadClass("com.welralin.anyware.common.ui.af.facet.AllAssociationTypes"))) ) {

      return null;

    }

    ViewManager.getActiveWindow();

    java.util.List ec = null;
    FacetDescriptor descriptor = getDescriptor();

    // The cache is allocated on first use with one slot per descriptor association index in each
    // row. The two rows have the same length, so one index addresses both.
    if (childFacets == null) {

      int assocCount = descriptor.getAssociationCount();
      childFacets = new java.util.List[2][];

      childFacets[0] = new java.util.List[assocCount]; // non-agg
      childFacets[1] = new java.util.List[assocCount]; // agg.

    }

    if ( anAssoc ==

      (allSubfacetsAssociationClass != null ?
        allSubfacetsAssociationClass : (allSubfacetsAssociationClass =

        loadClass("com.welralin.anyware.common.ui.af.facet.AllSubfacetsAssociation"))))

    {

      // client wants all the subfacets regarless of association type, so we
      // iterate throught all association types building aggregate
      // subfacet list

      if (allAssociations == null) {

        java.util.List associations = getAssociationTypes();

        if (associations == null) {
          return null;
        }

        // A HashSet removes facets reached through more than one association. The union therefore
        // has no defined order.
        HashSet allFacetSet = new HashSet();
        Class theAssociation = null;
        Iterator assocIter = associations.iterator();
        ec = null;

        while (assocIter.hasNext()) {

          theAssociation = (Class)assocIter.next();
          ec = getImmediateSubfacets(theAssociation);

          // Operator precedence makes this skip an association when it is null, when its list is
          // null, or when it is aggregate or non-primary, unless it is the TaskFacet class. So
          // only primary non-aggregate associations and TaskFacet feed the union.
          if (theAssociation == null ||
              (getDescriptor().isAggregate(theAssociation) ||

              !getDescriptor().isPrimary(theAssociation)) &&

              theAssociation != (taskFacetClass != null ?
                taskFacetClass : (taskFacetClass =
                loadClass("com.welralin.anyware.core.ui.TaskFacet"))) ||

              ec == null) {

            continue;

          }

          allFacetSet.addAll(ec);

        }

        // The union stays cached until any branch of clearAssociation resets allAssociations.
        allAssociations = new ArrayList(allFacetSet);

      }

      ec = allAssociations;

    }
    else {

      // Row 0 of childFacets holds immediate subfacets and row 1 holds aggregated ones. An
      // immediate-only request, or an association the descriptor does not mark as aggregate,
      // always reads row 0.
      int aggregateList = aImmediateOnly || !descriptor.isAggregate(anAssoc)
        ? 0 : 1;

      int assocIndex = descriptor.getAssociationIndex(anAssoc);

      if ( assocIndex != -1 )
      {
        // A null slot means "not computed yet". A filled slot is returned as is until
        // clearAssociation or clearAggregateAssociations sets it back to null.
        if ( childFacets[aggregateList][assocIndex] == null )
        {
          if ( aggregateList == 0 ) {

            childFacets[0][assocIndex] = updateSubfacets(anAssoc);

          }
          else if (aggregateList == 1) {

            // The descriptor names the immediate association to start from. Each of those facets
            // then contributes its own subfacets of anAssoc, which may themselves be aggregates.
            Class aggregateAssoc = descriptor.getAggregationAssociation(anAssoc);
            java.util.List tempList = getAggregateSubfacets(aggregateAssoc,anAssoc);

            if ( tempList != null ) {

              if ( childFacets[1][assocIndex] == null ) {
                childFacets[1][assocIndex] = new ArrayList(tempList);
              }
              else {
                childFacets[1][assocIndex].addAll(tempList );
              }

            }

          }

        }

        ec = childFacets[aggregateList][assocIndex];

      }

    }

    // Callers never receive an empty list. An association with no subfacets comes back as null,
    // the same as an unknown association.
    if ( ec != null && ec.size() == 0 ) { ec = null; }

    return ec;

  }

  /**
   * Return the table view for this facet. This view is
   * defines the contents of the table when this facet is a object (row).
   * <code>FacetTableView</code> objects.
   *
   * @return Object array containing table view for this facet
   */
  public FacetTableView getTableView(String aTableViewName) {
    return getDescriptor().getTableView(aTableViewName);
  }

  /**
   * Returns the task progress value between 0-100. A <code>isForAggregate</code>
   * value of <code>true</code> indicates that the aggregate hierarchy for
   * this facet should be part of the progress count.
   * @param isForAggregate whether the aggregate hierarchy is included
   * @return progress value
   */
  public abstract int getTaskProgress(boolean isForAggregate);

  /**
   * Returns the task type for this object. A <code>isForAggregate</code>
   * value of <code>true</code> indicates the aggregate hierarchy should be
   * part of the type aggregation.
   */
  public abstract String getTaskType(boolean isForAggregate);

  /**
   * Gets the type specific icon for this facet.
   *
   * @return the type icon
   */
  public ImageIcon getTypeIcon() {
    return (ImageIcon)getIcon(false,false);
  }

  /**
   * Determines if this facet has a given class of association.
   * param aClass class of association to check
   */
  public boolean hasAssociation(Class aClass) {

    if (aClass == (allAssociationTypesClass != null ?
          allAssociationTypesClass : (allAssociationTypesClass =
          loadClass("com.welralin.anyware.common.ui.af.facet.AllAssociationTypes")))) {
      return true;
    }

    java.util.List tempList = getDescriptor().getAssociationIndexListForClass(aClass);
    return (tempList != null);

  }

  /**
   * Determines if a node in the facet path is the same as the
   * given facet.
   * @param aFacet facet to search for on path to root
   * @return true if given facet is found on path to root, false otherwise
   */
  public boolean hasFacetInPath(IElementFacet aFacet) {

    if (this == aFacet) {
      return true;
    }

    IElementFacet[] path = getPath();

    // Starting at length minus 2 skips the last entry, which is this facet and is handled above.
    // The loop runs down to index 0, so the root is compared as well.
    for (int i = path.length - 2; i >= 0; --i) {

      if (aFacet == path[i]) {
        return true;
      }

    }

    return false;

  }

  public boolean hasProblems() {

    ArrayList pl = getProblemList();

    if ( pl == null || pl.isEmpty() ) {
      return false;
    }

    return true;

  }

  /**
   * All the constructors for GUI facets call this method during initial
   * construction or if need on the fly re-initialization.
   */
  public void init(ManagedSystemElement anElement, IElementFacet aParentFacet)
  {
    // A parent is recorded even when the facet is already initialized, so a facet reached from
    // several parents collects all of them. The first one added is the primary parent.
    if (parentFacets == null) {
      parentFacets = new ArrayList();
    }

    if ( aParentFacet != null && !parentFacets.contains( aParentFacet )) {
      addParent( aParentFacet );
    }

    // Element, descriptor and caches are set up only until initialization. initialized turns true
    // only when a parent is supplied, so a facet built without a parent repeats this setup on
    // every init.
    if ( !isInitialized() )
    {

      element = anElement;

      descriptor = FacetRegistry.getFacetDescriptor(getClass());

      clearChildren();

      parentCmdList = null;

      if ( aParentFacet != null ) { initialized = true; }

    }

  }

  public Object invokeMethod(String aMethodName) throws NoSuchMethodException {

    return invokeMethod(aMethodName, null, null);

  }

  public Object invokeMethod(String aMethodName, Class aClass, Object aParam)

    throws NoSuchMethodException {

    Method method = null;
    Class theClass = getClass();

    try {

      Class[] parmTypes = null;
      Object[] parmObjs = null;

      // A null parameter always selects the no-argument overload, whatever aClass is.
      if (aParam == null) {

        parmTypes = new Class[0];
        parmObjs = new Object[0];

      }
      else {

        parmTypes = new Class[] { aClass };
        parmObjs = new Object[] { aParam };

      }

      // Class.getMethod finds only public methods, inherited ones included, and matches the
      // parameter types exactly.
      method = theClass.getMethod(aMethodName, parmTypes);
      return method.invoke(this, parmObjs);

    }
    catch (NoSuchMethodException nsme) {
      throw nsme;
    }
    catch (InvocationTargetException ite) {
      // Exceptions thrown by the invoked method come back wrapped as unchecked
      // CoordinatorRuntimeExceptions. Only NoSuchMethodException stays checked, so callers can
      // fall back to another overload.
      throw new CoordinatorRuntimeException(ite);
    }
    catch (IllegalAccessException iace) {

      // method is non-null here, because getMethod must have succeeded for invoke to throw.
      if (!Modifier.isPublic(method.getModifiers())) {

        throw new CoordinatorRuntimeException("attempting to invoke non-public method: " +
                                              method);

      }

      throw new CoordinatorRuntimeException(iace);

    }
    catch (IllegalArgumentException iae) {
      throw new CoordinatorRuntimeException(iae);
    }
    catch (Exception ex) {
      throw new CoordinatorRuntimeException(ex);
    }

  }

  /**
   * Is the facet's element accessible, ie can you connect to the node and is
   * it in use.
   */
  public boolean isAccessible() {

    if ( getElement() == null ) {

      EventTraceObject.getInstance().trace("** Element is null! Facet = " +
          getName());

      return false;
    }

    boolean isInUse = true;
    boolean isDeleted = false;

    if ( getElement() instanceof LogicalElement ) {

      isInUse = ((LogicalElement)getElement()).isInUse();
      isDeleted = ((LogicalElement)getElement()).isDeleted();

    }

    // A forwarder counts as accessible only while its master node is online; other elements ignore
    // the node state. Elements that are not LogicalElements are treated as in use and not deleted.
    boolean isOnline = ((CoordinatedObject)getElement()).masterNode().isOnline();
    boolean isForwarder = ((CoordinatedObject)getElement()).isForwarder();
    return ((isForwarder && isOnline) || !isForwarder) && isInUse && !isDeleted;

  }

  /**
   * Checks if the facet is accessible at the current time.
   */
  public boolean isDisplayable() {
    return isAccessible();
  }

  /**
   * True if the facet has been initialized.
   */
  public boolean isInitialized() {
    return initialized;
  }

  /**
   * Checks if the facet's master node is online.
   */
  public boolean isOnline() {

    return ((CoordinatedObject)getElement()).masterNode().isOnline();

  }

  /**
   * True if the field name is associated with a progress field value.
   */
  public abstract boolean isProgressField(String aFieldName);

  /**
   * Indicates whether this facet is read only, i.e. cannot be modified
   * in any way by the user.
   * @return true if read only, false otherwise.
   */
  public boolean isReadOnly() {
    return false;
  }

  /**
   * True if the field name is associated with a status field value.
   */
  public boolean isStatusField(String aFieldName) {

    return STATUS_FIELD_NAME.equals(aFieldName) || AVAILABILITY_FIELD_NAME
      .equals(aFieldName);

  }

  /**
   * True if the task of this facet is paused.
   */
  public abstract boolean isTaskPaused();

  /**
   * Notify all listeners that this set of facets for a given association have
   * changed. Usually as result of a mutation event.
   */
  public void notifyViews() {

    if ( listenerList == null || listenerList.size() <= 0) {
      return;
    }

    EventTraceObject.getInstance().trace(getName() + "::notifyViews()");

    // copy is made to avoid moderate possibility of a concurrency problem.
    try {

      // Iterating over a copy keeps a listener that adds or removes listeners during notification
      // from breaking the loop.
      java.util.List notifyList = new ArrayList(listenerList);

      Iterator iter = notifyList.iterator();

      FacetNotificationSet tempNotificationSet = null;
      IFacetListener facetListener = null;

      while ( iter.hasNext() ) {

        // build a new notification set each time.
        facetListener = (IFacetListener)(iter.next());
        tempNotificationSet = new FacetNotificationSet();
        // Each listener gets its own set, collected down to the depth given by its notification
        // policy.
        buildNotificationList(tempNotificationSet,
                              facetListener.getNotificationPolicy(), 0);
        EventTraceObject.getInstance().trace(getName() +
          "::notifyViews() - notifying listener: " +
          Utilities.getObjectName(facetListener));
        facetListener.notifyFacetModelChanged(tempNotificationSet);

      }

    } catch (ConnectionFailureException ex) {
      connectionFailureHandler(ex);
    }

  }

  /**
   * Handles the common case where the inUse field changed. Only the first
   * non-null parent is notified.
   * @param aFieldName name of the field that was updated.
   * @param aNewValue new value of the field.
   * @param aTimestamp timestamp when the event occurred.
   */
  public boolean processUpdateEvent(String aFieldName, Object aNewValue, Date aTimestamp) {

    // An inUse change is turned into childAdded or childRemoved on the first non-null parent, and
    // false is returned so the caller skips updateField. aNewValue must be a non-null Boolean
    // here.
    if ( aFieldName != null && aFieldName.equals("inUse") ) {

      java.util.List parents = getParents();

      if (parents == null || parents.size() == 0) {
        return false;
      }

      Iterator pIter = parents.iterator();

      AbstractElementFacet parent = null;

      while (pIter.hasNext()) {

        parent = (AbstractElementFacet)pIter.next();

        if (parent == null) {
          continue;
        }

        if (((Boolean)aNewValue).booleanValue()) {
          parent.fireChildAdded(this, aTimestamp);
        }
        else {
          parent.fireChildRemoved(this, aTimestamp);
        }

        // stop, don't fire notification events in this case since the parent fires them
        return false;

      }

      // True is reached only when every parent entry is null, so normal field propagation runs.
      return true;

    }

    return true;

  }

  /**
   * Opposite of <code>addFacetListener()</code>.
   * @param aListener listener to delete
   */
  public void removeFacetListener(IFacetListener aListener) {

    if (aListener != null && listenerList != null) {

      listenerList.remove(aListener);

      if (listenerList.size() == 0) {
        FacetRegistry.removeNotifyFacet(this);
      }

    }

  }

  /**
   * Sets the managed element for this facet.
   */
  void setElement(ManagedSystemElement anElement) {
    element = anElement;
  }

  protected ElementStatus setProblems() {

    LogicalElement element = (LogicalElement)getElement();

    IManagedSystemElementStatus status;

    if (element != null) {

      status = ((ManagedSystemElement)element).getElementStatus();

      if (status != null) {

        ElementStatus estatus = this.status;
        IManagedSystemElementStatus prevStatus = estatus.getCoreStatus();

        // The core status is compared by reference, so the problem list is rebuilt only when the
        // element hands back a different status object. It is cleared first, so it holds exactly
        // one report afterwards.
        if (prevStatus == null || prevStatus != status) {

          estatus.getSingleElementProblemList().clear();
          estatus.setCoreStatus(status);

          // getBadgeStatusIcon reads the status field, which is already set when this runs from
          // getStatus.
          ProblemReport pr = new ProblemReport((ImageIcon)getIcon(false,false), getDisplayName
            (), getBadgeStatusIcon(), status);

          estatus.addSingleElementProblemReport(pr);

        }

      }

    }

    return this.status;

  }

  /**
   * Sets the setTaskDismissed attribute
   */
  public abstract void setTaskDismissed(boolean isTaskDismissed);

  /**
   * Update all the facets associated with this facet for the given
   * association type.
   * @param aFacet originating facet or null.
   * @param anAssocType association type of the change
   * @param aTimestamp timestamp of when the update occurred.
   */
  private final void updateAssociation(IElementFacet aFacet, Class anAssocType,

    Date aTimestamp, int aLevel) {

    if (aFacet == null) {
      aFacet = this;
    }

    // The caches are cleared before the association check. An ancestor that does not declare this
    // association still drops its cached lists and aggregate status, but it stops the upward walk
    // and records no event.
    clearAssociation(anAssocType);
    clearAggregateValues();

    if (aFacet != this) {

      if (!hasAssociation(anAssocType)) {
        return;
      }

    }

    // The originating facet always records the event, whether or not it declares the association
    // itself.
    addNotificationEvent(anAssocType, null, aTimestamp);

    java.util.List parentList = getParents();
    AbstractElementFacet parent = null;

    if (parentList != null) {

      Iterator parentIter = parentList.iterator();

      while (parentIter.hasNext()) {

        parent = (AbstractElementFacet)parentIter.next();

        if (parent == null) {
          continue;
        }

        parent.updateAssociation(aFacet, anAssocType, aTimestamp, aLevel + 1);

      }

    }

  }

  /**
   * Update all the facets associated with this facet for the given
   * field value.
   * @param aFacet originating facet or null.
   * @param aFieldName field name which changed
   * @param aTimestamp timestamp of when the update occurred.
   */
  private final void updateField(IElementFacet aFacet, String aFieldName,

    Date aTimestamp, int aLevel) {

    if (aFacet == null) {
      aFacet = this;  // root of given hierarchy
    }

    boolean isStatusField = isStatusField(aFieldName);

    boolean isProgressField = isProgressField(aFieldName);

    Iterator iter = listenerEvents.iterator();

    // A new event is cached only when none is cached yet, or when exactly one is cached, it is not
    // a status field, and this field is a status or progress field. A status change can therefore
    // join one earlier non-status event, but the cache never grows past two entries here.
    if ( listenerEvents.size() == 0 ||


        listenerEvents.size() == 1 && (isStatusField || isProgressField) &&

        !isStatusField(((FacetNotificationEvent)iter.next()).getFieldName()) )


    {

      addNotificationEvent((Class)null, aFieldName, aTimestamp);

    }

    // Only status and progress changes travel up to the parents, and every parent is visited, not
    // just the primary one. A status change also drops the cached aggregate status at each level
    // so it is recomputed from the new value.
    if (isStatusField || isProgressField) {

      if (isStatusField) {
        clearAggregateValues();
      }

      java.util.List parentList = getParents();
      AbstractElementFacet parent = null;

      if (parentList != null) {

        Iterator parentIter = parentList.iterator();

        while (parentIter.hasNext()) {

          parent = (AbstractElementFacet)parentIter.next();

          if (parent == null) {
            continue;
          }

          parent.updateField(aFacet, aFieldName, aTimestamp, aLevel + 1);

        }

      }

    }

  }

  protected java.util.List updateSubfacets(Class anAssocType) {

    // These two pseudo-associations have no descriptor slot; getSubfacets and clearAssociation
    // handle them separately.
    Assert.assert_( anAssocType != ( allSubfacetsAssociationClass != null ?
      allSubfacetsAssociationClass : (allSubfacetsAssociationClass =
        loadClass( "com.welralin.anyware.common.ui.af.facet.AllSubfacetsAssociation" )))
          && anAssocType != ( allAssociationTypesClass != null ?
        allAssociationTypesClass : (allAssociationTypesClass =
          loadClass( "com.welralin.anyware.common.ui.af.facet.AllAssociationTypes" ))));

    IElementFacet ef = null;
    java.util.List ec = null;
    java.util.List elements = null;
    LogicalElement sysElement = null;

    // No subelements yields an empty list, not null. getSubfacets caches it in the slot, so the
    // lookup is not repeated.
    elements = getSubelements(anAssocType);

    if (elements == null || elements.size() == 0) {

      ec = new ArrayList();
      return ec;

    }

    // Without a comparator the TreeSet needs Comparable facets. In either case, facets that
    // compare equal collapse into one entry.
    Comparator tc = getChildComparator(anAssocType);
    TreeSet set = null;

    if ( tc != null ) {
      set = new TreeSet(tc);
    }
    else {
      set = new TreeSet();
    }

    Iterator iter = elements.iterator();

    while ( iter.hasNext() ) {

      try {

        sysElement = (LogicalElement)iter.next();

        if ( sysElement == null ) {

          System.out.println("Null subelement for " + getName() +

            ", association = " + anAssocType.getName());

          continue;

        }

        if (this instanceof SubsystemNodeFacet) {

          int i = 1;

        }

        ef = null;

        // Only primary associations make this facet the new facet's parent. Other associations
        // create facets without a parent.
        if (getDescriptor().isPrimary(anAssocType)) {
          ef = this; // set primary parent
        }

        ef = FacetRegistry.newFacetInstance(sysElement, ef);

        if ( ef == null || !ef.isDisplayable()) {
          continue;
        }

        set.add(ef);

      } catch (ConnectionFailureException ex) {
        connectionFailureHandler(ex);
      }

    }

    // The ancestors' aggregate lists were built from the older immediate lists, so they are
    // dropped whenever a non-empty list is produced. If every element is filtered out, null is
    // returned and the slot stays uncomputed.
    if ( set.size() > 0 ) {

      clearParentAggregateAssociations();
      ec = new ArrayList(set);

    }

    return ec;

  }

}
