package com.welralin.anyware.core.ui;

import com.welralin.anyware.common.ui.af.facet.AbstractElementFacet;
import com.welralin.anyware.common.ui.af.facet.FacetDescriptor;
import com.welralin.anyware.common.ui.af.facet.FacetRegistry;
import com.welralin.anyware.common.ui.af.facet.IElementFacet;
import com.welralin.anyware.core.ExternalTask;
import com.welralin.util.Assert;
import com.welralin.util.Utilities;
import com.solvino.coordinator.systemMgr.LogicalElement;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;

import java.util.Iterator;
import java.util.List;

/** Implements an IElementFacet for a ManagedSystemElement. */
public class ElementFacet extends AbstractElementFacet
{
    /** State value indicating an element is supporting a task. */
    public static final int STATE_TASK_RUNNING = 3;
    /** No tasks running on the represented element facet. */
    public static final int TASK_NOT_RUNNING = -1;
    /** Task state uninitialized value
     *  outside the range of TaskFacet values.
     */
    public static final int TASK_PROGRESS_UNINITIALIZED = -2;
    /** Task progress not available. */
    public static final int TASK_NOT_AVAILABLE = -3;
    /** Field name of the aggregate task progress value. */
    static final String TASK_PROGRESS_FIELD_NAME = "taskProgress";
    /** true if the task on this element has been dismissed */
    private boolean taskDismissed = false;
    /** lazily loaded class references */
    static Class managedSystemElementClass;
    /**
     * Each class cache is null until first use, is then filled by loadClass, and is reused
     * afterwards.
     */
    static Class elementFacetClass;
    static Class taskFacetClass;
    static Class allSubfacetsAssociationClass;
    static {
        // register this facet class for ManagedSystemElement
        FacetRegistry.registerFacetClass((managedSystemElementClass != null) ? managedSystemElementClass
            : (managedSystemElementClass = loadClass("com.solvino.coordinator.systemMgr.ManagedSystemElement")),
            (elementFacetClass != null) ? elementFacetClass
            : (elementFacetClass = loadClass("com.welralin.anyware.core.ui.ElementFacet")), "elementFacet");
    }
    /** Loads the named class */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ce) {
            // A missing class is rethrown as an unchecked Error, so callers and static
            // initializers need no checked-exception handling.
            throw new NoClassDefFoundError(ce.getMessage());
        }

    }

    /** Returns the aggregate task completion percentage.
     * This is the minimum of the task progress values of all the tasks, recursively.
     * If there are no running tasks, the task progress value is TASK_NOT_RUNNING.
     * @return  the value of the aggregate task progress field. */
    public int getAggregateTaskProgress() {
        // False walks the subfacets of every level, not just direct children.
        return getTaskProgress(false);
    }

    /** Returns the immediate task completion percentage.
     * This is the minimum of the task progress values of the tasks on this element only.
     * If there are no running tasks, the task progress value is TASK_NOT_RUNNING.
     * @return  the value of the immediate task progress field. */
    public int getImmediateTaskProgress() {
        return getTaskProgress(true);
    }

    /** Returns this element's state.
     *  If the element is accessible and a task is running on it,
     *  the state is set to running. */
    public int getState() {
        // Only tasks on this element count toward the running state. An inaccessible element keeps
        // the superclass state even while tasks run.
        if (isAccessible() && (getImmediateTaskProgress() != TASK_NOT_RUNNING))
            return ElementFacet.STATE_TASK_RUNNING;
        return super.getState();
    }

    /** Returns a list of associated subelements.
     *  If the association type parameter is TaskFacet,
     * uses the result of <code>LogicalElement.getTasks()</code>
     * to return the conceptual subelement list,
     * whether instantiated as facets or not.
     * @param anAssocType   association type
     */
    public List getSubelements(Class anAssocType) {
        // Class identity comparison. For the TaskFacet type the list comes from the element's own
        // tasks, not from created facets. It is null when the element is not a LogicalElement, so
        // callers must handle null.
        if (anAssocType == ((taskFacetClass != null) ? taskFacetClass
            : (taskFacetClass = loadClass("com.welralin.anyware.core.ui.TaskFacet"))))
            return (getElement() instanceof LogicalElement)?
                    Utilities.identitySetToList(((LogicalElement)getElement()).getTasks())
                :   null;
        return super.getSubelements(anAssocType);
    }

    /* Calculates the task progress value.
     * @param   immediateOnly   if true iterate over only the immediate subelements
     * @return  the calculated value of the task progress field. */
    public int getTaskProgress(boolean immediateOnly) {
        // Starts above any percentage so the first real value replaces it. For example, tasks at
        // 40 and 75 give 40.
        int progress = 101;
        boolean foundOne = false;  // true if a task state or error is found
        // Negative progress values are sentinel states. They are ignored, except
        // TASK_NOT_AVAILABLE.
        final int firstPriorityState = 0;  // first task priority state
        List subfacets = null;
        if (immediateOnly)
            subfacets = getImmediateSubfacets((taskFacetClass != null) ? taskFacetClass
                : (taskFacetClass = loadClass("com.welralin.anyware.core.ui.TaskFacet")));
        else {
            subfacets = getSubfacets((taskFacetClass != null) ? taskFacetClass
                : (taskFacetClass = loadClass("com.welralin.anyware.core.ui.TaskFacet")));
        }
        if ((subfacets != null) && (subfacets.size() > 0)) {
            for (Iterator iter = subfacets.iterator(); iter.hasNext();) {
                IElementFacet facet = (IElementFacet)iter.next();
                // Null entries and non-task facets are skipped.
                if (facet == null || !(facet instanceof TaskFacet))
                    continue;
                int prog = ((TaskFacet)facet).getProgressValue();
                if ((prog >= firstPriorityState) && (prog < progress)) {
                    // save lowest progress value
                    progress = prog;
                    foundOne = true;
                } else if (prog == TASK_NOT_AVAILABLE) {
                    // An unavailable task forces 0, the lowest percentage, so later tasks cannot
                    // raise it. For example, 40, TASK_NOT_AVAILABLE and 75 give 0.
                    foundOne = true;
                    // progress not available, report it as 0
                    progress = 0;
                }
            }
        }
        // This is reached when no task was found or every task held another negative sentinel.
        if (!foundOne)
            progress = TASK_NOT_RUNNING;
        return progress;
    }

    /** Gets the task type of the sole task.
     * If no task or more than one task is running, a predefined string is returned.
     * @param immediateOnly true if only the immediate subelements should be iterated
     * @return  the name of the sole task type, "None", or "More..." */
    public String getTaskType(boolean immediateOnly) {
        String type = new String();
        int taskCount = 0;
        List subfacets = null;
        if (immediateOnly)
            subfacets = getImmediateSubfacets((taskFacetClass != null) ? taskFacetClass
                : (taskFacetClass = loadClass("com.welralin.anyware.core.ui.TaskFacet")));
        else {
            subfacets = getSubfacets((taskFacetClass != null) ? taskFacetClass
                : (taskFacetClass = loadClass("com.welralin.anyware.core.ui.TaskFacet")));
        }
        if ((subfacets != null) && (subfacets.size() > 0)) {
            for (Iterator iter = subfacets.iterator(); iter.hasNext();) {
                IElementFacet facet = (IElementFacet)iter.next();
                if (facet == null || !(facet instanceof TaskFacet))
                    continue;
                // more than one task return a "More ..." message
                if (++taskCount > 1)
                    return getResourceBundle().getString("task.multiple");
                // save the name of a single task
                type = ((TaskFacet)facet).getName();
            }
        }
        // no task
        if (taskCount == 0)
            return getResourceBundle().getString("task.none");
        return type;
    }

    /** Gets the task type name of the sole task.
     * The value returned is a localized translation of the task name.
     * If no task or more than one task is running, a localized string is returned.
     * @param immediateOnly true if only the immediate subelements should be iterated
     * @return  the localized name of the sole task type, "None", or "More..." */
    public String getTaskTypeName(boolean immediateOnly) {
        String resultType = getTaskType(immediateOnly);
        // Compared by value with the localized messages. A task named exactly like one of them is
        // returned unlocalized.
        if (resultType.equals(getResourceBundle().getString("task.none"))
        || resultType.equals(getResourceBundle().getString("task.multiple")))
            return resultType;
        return ExternalTask.getLocalizedName(resultType);
    }

    /** Initializes this facet with its element and parent facet.
     * The element may be null only for a DomainNodeFacet. */
    public void init(ManagedSystemElement anElement, IElementFacet aParentFacet) {
        // Only a DomainNodeFacet may be initialized without an element.
        Assert.assert_(this instanceof DomainNodeFacet || anElement != null, this + ".init() - null element");
        super.init(anElement, aParentFacet);
    }
    /**
     * Initializes the specified facet descriptor for use with this facet.
     * The facet descriptor defines the facet--HAS A--associations for this facet.
     * The HAS A relationship is defined between this facet type and
     * the sub-facet types specified with --ALL subfacets-- association.
     * @param facetDescriptor   the facet descriptor to be initialized
     */
    public static void initDescriptor(FacetDescriptor facetDescriptor)
    {
        // Adds TaskFacet to this descriptor under the all-subfacets association type.
        facetDescriptor.addAssociation((taskFacetClass != null) ? taskFacetClass
            : (taskFacetClass = loadClass("com.welralin.anyware.core.ui.TaskFacet")),
        (allSubfacetsAssociationClass != null) ? allSubfacetsAssociationClass
            : (allSubfacetsAssociationClass = loadClass("com.welralin.anyware.common.ui.af.facet.AllSubfacetsAssociation")));
    }

    /* Returns true if the supplied field name is the same
     * as {@link #TASK_PROGRESS_FIELD_NAME}.
     * @param aFieldName    the field name to test
     * @return  true if the field is the task progress field */
    public boolean isProgressField(String aFieldName) {
        // Calling equals on the constant makes a null name return false.
        if (TASK_PROGRESS_FIELD_NAME.equals(aFieldName))
            return true;
        return false;
    }

    /** Returns true if the task on this element has been dismissed. */
    public boolean isTaskDismissed() {
        return taskDismissed;
    }

    /** Returns true if any TaskFacet, child of this facet,
     * has its Progress paused.
     * @return  true if any task is paused
     * @see com.welralin.anyware.core.ui.TaskFacet#getProgress()
     */
    public boolean isTaskPaused() {
        boolean isPaused = false;
        // Searches subfacets at all levels and returns on the first paused task.
        List subfacets = getSubfacets((taskFacetClass != null) ? taskFacetClass
            : (taskFacetClass = loadClass("com.welralin.anyware.core.ui.TaskFacet")));
        if ((subfacets != null) && (subfacets.size() > 0)) {
            for (Iterator iter = subfacets.iterator(); iter.hasNext();) {
                IElementFacet facet = (IElementFacet)iter.next();
                if ((facet != null)
                && (facet instanceof TaskFacet)
                && (((TaskFacet)facet).getProgress().isPaused()))
                    return true;
            }
        }
        return false;
    }

    /** Sets the task dismissal status of this element. */
    public void setTaskDismissed(boolean flag) {
        taskDismissed = flag;
    }
}
