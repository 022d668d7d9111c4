package com.welralin.anyware.core.ui;

import com.welralin.anyware.common.ui.af.facet.ElementStatus;
import com.welralin.anyware.common.ui.af.facet.FacetDescriptor;
import com.welralin.anyware.common.ui.af.facet.FacetRegistry;
import com.welralin.anyware.common.ui.af.facet.FacetTableView;
import com.welralin.anyware.core.DeviceSlot;
import com.welralin.util.RBundle;

import java.text.MessageFormat;

/**
 * DeviceNodeFacet for DeviceSlots.
 */
public class SlotNodeFacet extends EnclosureDeviceNodeFacet
{
    private boolean identifyOn = false;
    private int slotID = -1;
    private int scsiID = -1;
    private int insertionCount = -1;

    /**
     * Class objects are resolved lazily and cached. The static block registers this facet for
     * DeviceSlot under the "slot" key when the class loads.
     */
    static Class deviceSlotClass;
    static Class slotNodeFacetClass;
    static Class booleanClass;

    static {
        // Register with FacetRegistry so that we will be invoked when a plugin
        // needs to display this class of element.
        FacetRegistry.registerFacetClass((deviceSlotClass != null) ? deviceSlotClass : (deviceSlotClass = loadClass("com.welralin.anyware.core.DeviceSlot")),
                                         (slotNodeFacetClass != null) ? slotNodeFacetClass : (slotNodeFacetClass = loadClass("com.welralin.anyware.core.ui.SlotNodeFacet")),
                                         "slot");
    }

    /* Class loading support */
    static Class loadClass(String name)
    {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException notFound) {
            throw new NoClassDefFoundError(notFound.getMessage());
        }
    }

    /**
     * Compares this object to another SlotNodeFacet object.  This is required to
     * facilitate sorting of slots.
     */
    public int compareTo(Object facet)
    {
        if (this == facet)
            return 0;

        // Objects of other types are ordered by the inherited comparison. Slots are ordered by
        // ascending id.
        if (!(facet instanceof SlotNodeFacet))
            return super.compareTo(facet);

        SlotNodeFacet slotFacet = (SlotNodeFacet)facet;

        if (this.getId() > slotFacet.getId())
            return 1;
        else if (this.getId() < slotFacet.getId())
            return -1;
        return super.compareTo(facet);
    }

    /**
     * Returns true iff this slot is active.
     */
    public boolean getActive()
    {
        return updateActive();
    }

    /**
     * Returns the name which should be used in the UI.  This value is used in the NodeView.
     * It is certainly not a unique value for the slot.
     */
    public String getDisplayName()
    {
        return this.getName();
    }

    /**
     * Returns the name of the icon used to represent this element.
     */
    public String getIconName()
    {
        return "AvailableDisk";
    }

    /**
     * Returns the ID of this slot.
     */
    public int getId()
    {
        return updateId();
    }

    /**
     * Returns the number of times that this element has been inserted.
     */
    public String getInsertionCount()
    {
        // An absent slot yields null rather than a count. getScsiID and getUse do the same.
        if (!this.getPresent())
            return null;
        return Integer.toString(updateInsertionCount());
    }

    /**
     * Returns the model of this slot.
     * For DeviceSlot instances, we just return an empty String.
     */
    public String getModel()
    {
        // no model info for device slots...
        return "";
    }

    /**
     * Returns the name of this slot.
     */
    public String getName()
    {
        // The id is passed as a string so MessageFormat does not apply locale grouping. Passed as
        // a number, 1000 would come out as "1,000", but here it stays "1000".
        String msg = getResourceBundle().getString("slotName");
        String[] args = { Integer.toString(getId()) };
        return MessageFormat.format(msg, args);
    }

    /**
     * Returns the present status of this slot.
     */
    public boolean getPresent()
    {
        return updatePresent();
    }

    public String getProgress() {
        // Reads flag 10, the same flag updatePresent uses.
        if(((DeviceSlot)(getElement())).getDeviceSlotStatus(10))
            return getResourceBundle().getString("inProgress.text");
        return "";
    }


    /**
     * Returns the rebuild status of this slot.
     */
    public boolean getRebuild()
    {
        return updateRebuild();
    }

    /**
     * Returns the scrub status of this slot.
     */
    public boolean getScrub()
    {
        return updateScrub();
    }

    /**
     * Returns the SCSI ID of this slot.
     */
    public String getScsiID()
    {
        if (!this.getPresent())
            return null;
        return Integer.toString(updateScsiID());
    }

    /**
     * Returns the status of this element.
     */
    public ElementStatus getStatus()
    {
        // the status value depends on the slot state flags
        DeviceSlot dev = (DeviceSlot) getElement();
        // The return value is discarded. The inherited status field is what gets adjusted below
        // and returned.
        super.getStatus();
        // Precedence matters: flag 4 or 6 gives 2 even if 3, 9 or 1 is also set. Status 1 is given
        // only when none of these flags is set.
        if (dev.getDeviceSlotStatus(4) ||
            dev.getDeviceSlotStatus(6))
            status.setStatus(2);
        else if (dev.getDeviceSlotStatus(3) ||
                dev.getDeviceSlotStatus(9) ||
                dev.getDeviceSlotStatus(1))
            status.setStatus(3);
        else 
            status.setStatus(1);
        return status;
    }

    /**
     * Returns the use status of this element.
     */
    public String getUse()
    {
        if (!this.getPresent())
            return null;
        return updateUse();
    }

    public static void initDescriptor(FacetDescriptor facetDescriptor)
    {
        FacetTableView view = facetDescriptor.getDefaultTableView();
        // Removed and added back so the name column gets this facet's sizes.
        view.removeColumn("name");
        view.addColumn("name", null, 40, 60, 60, 2);
        view.addColumn("scsiID", null, 40, 50, 50, 2);
        // Only the boolean getters get the Boolean column class. The other columns pass null.
        view.addColumn("active", (booleanClass != null) ? booleanClass
                                                        : (booleanClass = loadClass("java.lang.Boolean")), 50, 50, 50, 2);
        view.addColumn("present", (booleanClass != null) ? booleanClass
                                                         : (booleanClass = loadClass("java.lang.Boolean")), 50, 50, 50, 2);
        view.addColumn("use", null, 50, 50, 50, 2);
        view.addColumn("rebuild", (booleanClass != null) ? booleanClass
                                                         : (booleanClass = loadClass("java.lang.Boolean")), 50, 50, 50, 2);
        view.addColumn("scrub", (booleanClass != null) ? booleanClass
                                                       : (booleanClass = loadClass("java.lang.Boolean")), 50, 50, 50, 2);
        view.addColumn("insertionCount", null, 50, 50, 50, 2);
    }

    /**
     * Returns true iff this slot is identifying itself.
     */
    public boolean isIdentifyOn()
    {
        return identifyOn;
    }

    /**
     * Turns identify on/off for this slot.
     */
    public void setIdentifyOn(boolean isOn)
    {
        // Only a local flag; nothing is sent to the slot.
        identifyOn = isOn;
    }

    /**
     * No commands are defined for a SlotNodeFacet up front.
     */
    public void setInitialCmdSet()
    {
    }


    /**
     * Queries this slot to determine if it is active.
     */
    public boolean updateActive()
    {
        return ((DeviceSlot)(getElement())).getDeviceSlotStatus(12);
    }

    /**
     * Queries this slot for its ID.
     */
    public int updateId()
    {
        // Each call queries the element again and overwrites the cached slotID. The cached fields
        // stay -1 until their update method first runs.
        return this.slotID = ((DeviceSlot)(getElement())).getDeviceId();
    }

    /**
     * Queries this slot to determine the number of insertions.
     */
    public int updateInsertionCount()
    {
        return this.insertionCount = ((DeviceSlot)(getElement())).getNumberOfInsertions();
    }

    /**
     * Queries this slot for its present state.
     */
    public boolean updatePresent()
    {
        return ((DeviceSlot)(getElement())).getDeviceSlotStatus(10);
    }

    /**
     * Queries this slot for its rebuild state.
     */
    public boolean updateRebuild()
    {
        return ((DeviceSlot)(getElement())).getDeviceSlotStatus(2);
    }

    /**
     * Queries this slot for its scrub state.
     */
    public boolean updateScrub()
    {
        return ((DeviceSlot)(getElement())).getDeviceSlotStatus(5);
    }

    /**
     * Queries this slot for its SCSI id.
     */
    public int updateScsiID()
    {
        return this.scsiID = ((DeviceSlot)(getElement())).getDeviceSlotScsiId();
    }

    /**
     * Queries this slot for its use status.
     */
    public String updateUse()
    {
        RBundle res = CoreUIResources.getBundle();
        // Unconfigured and spare gives usedAsSpare. Unconfigured and not spare gives an empty
        // string. Configured gives configuredUsedAsSpare or configured, depending on the spare
        // flag.
        boolean isSpare = ((DeviceSlot)(getElement())).getDeviceSlotStatus(8);
        boolean isUnconfigured = ((DeviceSlot)(getElement())).getDeviceSlotStatus(7);
        if (isUnconfigured) {
            if (isSpare)
                return res.getString("usedAsSpare");
            return "";
        } else {
            if (isSpare)
                return res.getString("configuredUsedAsSpare");
            return res.getString("configured");
        }
    }
}
