/*
 * Sets out what the console asks of one element's facet beyond IVisualFacet.
 * FacetRegistry.newFacetInstance keeps one facet per element and calls init on it each time it is
 * asked for. FacetRegistry.notifyViews calls notifyViews on each registered notify facet, then
 * calls clearNotificationEvents on those facets and on every live facet.
 */
package com.welralin.anyware.common.ui.af.facet;

import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.transporter.ConnectionFailureException;

import java.util.Date;
import java.util.List;
import java.util.Vector;

/**
 * The facet of a managed system element: its place in the facet hierarchy,
 * its subfacets per association, status, task progress and the listeners
 * told of its changes. AbstractElementFacet implements it.
 */
public interface IElementFacet extends IVisualFacet
{
    public void addFacetListener(IFacetListener aListener);

    public void adjustCmdSet(CmdSet aCmdSet, IElementFacet aSelectedFacet);

    /**
     * Fills the set with the events to hand a listener. Because the set is a LinkedHashSet, it
     * keeps each event once, in recording order.
     */
    public void buildNotificationList(FacetNotificationSet aNotificationSet,
        int aMaxDepth, int aDepth);

    public void clearAggregateAssociations();

    public void clearChildren();

    /**
     * FacetRegistry.notifyViews calls this after the whole round of notifyViews calls has
     * finished.
     */
    public void clearNotificationEvents();

    public void connectionFailureHandler(ConnectionFailureException aCFE);

    public void fireAssociationChanged(Class anAssoc, Date aTimestamp);

    public void fireChildAdded(IElementFacet aChildFacet, Date aTimestamp);

    public void fireChildRemoved(IElementFacet aChildFacet, Date aTimestamp);

    public void fireFacetEvent(IFacetEvent aFacetEvent);

    public AggregateStatus getAggregateStatus();

    public AggregateStatus getAggregateStatus(int aLevel);

    public Object getAttribute(String anAttrName);

    /**
     * A FacetTableView column added with anIncludeParent true reads its value through this form.
     */
    public Object getAttribute(String anAttrName, IElementFacet aParentFacet);

    public List getCachedParentCmdList();

    public FacetTableView getChildTableView(Class anAssociationType);

    public String getDisplayName();

    public ManagedSystemElement getElement();

    public List getIndicatorAssociations();

    public List getParents();

    public IElementFacet[] getPath();

    public Vector getPropertyPanels();

    public ElementStatus getStatus();

    public List getSubfacets(Class anAssoc);

    public int getTaskProgress(boolean isForAggregate);

    public String getTaskType(boolean isForAggregate);

    public boolean hasAssociation(Class aClass);

    public boolean hasFacetInPath(IElementFacet aFacet);

    /**
     * Can run more than once on the same facet, because the registry reuses a facet for its
     * element and passes each new parent.
     */
    public void init(ManagedSystemElement anElement, IElementFacet aParentFacet);

    public boolean isDisplayable();

    public boolean isInitialized();

    public boolean isProgressField(String aFieldName);

    public boolean isStatusField(String aFieldName);

    public boolean isTaskPaused();

    public void notifyViews();

    public void removeFacetListener(IFacetListener aListener);
}
