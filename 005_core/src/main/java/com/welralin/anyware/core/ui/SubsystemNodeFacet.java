/*
 * Shows a Subsystem element as a node: a static block registers this facet for Subsystem when the
 * class loads. The display name is built from manufacturer, model and name, and device interfaces
 * are added as subelements. initDescriptor sets up table columns and associations and routes pause
 * and resume events to SubsystemEventHandler. isPaused feeds both the icon choice and the state
 * override, and pauseIO asks for confirmation.
 */
package com.welralin.anyware.core.ui;

import com.welralin.anyware.common.ui.af.facet.FacetDescriptor;
import com.welralin.anyware.common.ui.af.facet.FacetEventAdapter;
import com.welralin.anyware.common.ui.af.facet.FacetEventHandler;
import com.welralin.anyware.common.ui.af.facet.FacetRegistry;
import com.welralin.anyware.common.ui.af.facet.FacetTableView;
import com.welralin.anyware.common.ui.af.facet.IElementFacet;
import com.welralin.anyware.common.ui.af.view.ViewManager;
import com.welralin.anyware.core.Subsystem;
import com.welralin.util.Assert;
import com.welralin.util.IBundle;
import com.welralin.util.Utilities;
import com.welralin.util.ui.MessageBoxPlus;

import java.util.List;

/**
 * DeviceNodeFacet for Subsystems
 */
public class SubsystemNodeFacet extends DeviceNodeFacet
{
    // List of Device Slot Facets that belong to this Subsystem.
    private List unitFacets = null;

    // List of Logical Ports available within this Subsystem.
    private List logicalElementFacets = null;

    /** Key for the subsystem facet class. */
    private static final String SUBSYSTEM_CLASS_KEY = "subsystem";

    /**
     * Class caches filled on first use and shared by the static block, getSubelements and
     * initDescriptor.
     */
    static Class subsystemClass;
    static Class subsystemNodeFacetClass;
    static Class deviceInterfaceNodeFacetClass;
    static Class deviceNodeFacetClass;

    /**
     * Register with FacetRegistry.
     */
    static {
        // Registers under the key "subsystem" when the class loads, so Subsystem elements are
        // shown through this facet.
        FacetRegistry.registerFacetClass((subsystemClass != null) ? subsystemClass
                                                                  : (subsystemClass = loadClass("com.welralin.anyware.core.Subsystem")),
                                         (subsystemNodeFacetClass != null) ? subsystemNodeFacetClass
                                                                           : (subsystemNodeFacetClass = loadClass("com.welralin.anyware.core.ui.SubsystemNodeFacet")),
                                         "subsystem");
    }

    /* Class loading support */
    static Class loadClass(String name)
    {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException notFound) {
            // Turns the checked exception into an Error so this can be used in static
            // initializers.
            throw new NoClassDefFoundError(notFound.getMessage());
        }
    }

    /**
     * Returns the display name of this element.
     */
    public String getDisplayName()
    {
        StringBuffer text = new StringBuffer();
        String mfg = this.getManufacturer();
        String model = this.getModel();
        // A value equal to the N/A string counts as missing, just like null.
        boolean hasMfg = (mfg != null && !mfg.equals(getNAString())) ? true : false;
        boolean hasModel = (model != null && !model.equals(getNAString())) ? true : false;

        // For example, manufacturer "M", model "X" and name "S" give "M X (S)"; only a model gives
        // "X (S)"; neither gives "S".
        if (hasMfg) {
            text.append(mfg);

            if (hasModel)
                text.append(" ");
        }

        if (hasModel)
            text.append(model);

        if (hasMfg || hasModel)
            text.append(" (");

        text.append(this.getName());

        if (hasMfg || hasModel)
            text.append(")");

        return text.toString();
    }

    /**
     * Returns the icon name of this subsystem
     */
    public String getIconName()
    {
        if (isPaused())
            return "SubsystemPaused";
        return "Subsystem";
    }

    /**
     * Returns the state of this element.
     */
    public int getState()
    {
        // a paused subsystem overrides any state other than 1
        int state = super.getState();
        // For example, a superclass state of 1 is kept while paused, but 3 becomes 2.
        if (isPaused() && state != 1)
            state = 2;
        return state;
    }

    /**
     * Gets the collection of elements related to this element over the relationship
     * specified by the given class.
     */
    public List getSubelements(Class anAssocType)
    {
        // Compares Class objects by identity; only the device interface association is answered
        // here, and all others go to the superclass.
        if (anAssocType == ((deviceInterfaceNodeFacetClass != null) ? deviceInterfaceNodeFacetClass
                                                                    : (deviceInterfaceNodeFacetClass = loadClass("com.welralin.anyware.core.ui.DeviceInterfaceNodeFacet")))) {
            // Converts the subsystem's device interface set into the List this method returns.
            return Utilities.identitySetToList(((Subsystem)(getElement())).getDeviceInterfaces());
        }
        return super.getSubelements(anAssocType);
    }

    /**
     * Returns this facet.
     */
    public IElementFacet getSubsystemFacet()
    {
        // A subsystem is its own subsystem facet.
        return this;
    }

    /**
     * Returns the name of this subsystem
     */
    public String getSubsystemName()
    {
        return this.getName();
    }

    public static void initDescriptor(FacetDescriptor facetDescriptor)
    {
        FacetTableView view = facetDescriptor.getDefaultTableView();
        // Adds manufacturer, model and connection columns to the default table view.
        view.addColumn("manufacturer", null, 80, 100, 200, 2);
        view.addColumn("model", null, 80, 100, 200, 2);
        view.addColumn("connection", null, 60, 80, 120, 2);

        // Reassigns view, so the following column goes into the new aggregation view, not the
        // default one.
        view = facetDescriptor.addAggregationView();
        view.addColumn("subsystem", null, 60, 100, 200, 2);

        facetDescriptor.addAssociation((deviceInterfaceNodeFacetClass != null) ? deviceInterfaceNodeFacetClass
                                                                               : (deviceInterfaceNodeFacetClass = loadClass("com.welralin.anyware.core.ui.DeviceInterfaceNodeFacet")));
        facetDescriptor.addAssociation((deviceNodeFacetClass != null) ? deviceNodeFacetClass
                                                                      : (deviceNodeFacetClass = loadClass("com.welralin.anyware.core.ui.DeviceNodeFacet")),
                                       (deviceInterfaceNodeFacetClass != null) ? deviceInterfaceNodeFacetClass
                                                                               : (deviceInterfaceNodeFacetClass = loadClass("com.welralin.anyware.core.ui.DeviceInterfaceNodeFacet")));

        FacetEventAdapter eventAdapter = FacetEventAdapter.getInstance();
        // One handler instance serves both event registrations below.
        FacetEventHandler seh = new SubsystemEventHandler();
        eventAdapter.listenForEvents("pauseSubsystem", (subsystemClass != null) ? subsystemClass
                                                                               : (subsystemClass = loadClass("com.welralin.anyware.core.Subsystem")), seh);
        eventAdapter.listenForEvents("resumeSubsystem", (subsystemClass != null) ? subsystemClass
                                                                               : (subsystemClass = loadClass("com.welralin.anyware.core.Subsystem")), seh);
    }

    /**
     * Returns true iff the subsystem is paused; the pause state is not
     * queried, so this is always false.
     */
    public boolean isPaused()
    {
				// Because this returns false, getIconName gives "Subsystem" and getState returns
				// the superclass state unchanged.
				return false;
    }

    /**
     * Pauses IO to this element.
     */
    protected void pauseIO()
    {
        // Prompt that this might not really stop the i/o
        Subsystem ss = (Subsystem)getElement();
        // Precondition: the facet must wrap a Subsystem element.
        Assert.assert_(ss != null);

        IBundle res = getResourceBundle();
        ViewManager vm = ViewManager.getInstance();
        // Shows the confirmation over the active window.
        int answer = MessageBoxPlus.showConfirmationDialog(vm.getActiveWindow(),
                                                           res.getString("pauseIOWarning"), res.getString("pauseIO.title"));

        // Any answer other than YES returns here.
        if (answer != MessageBoxPlus.YES_OPTION)
            return;
    }
}
