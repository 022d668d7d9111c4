/*
 * Presents an enclosure subsystem as a node in the management UI tree and runs the commands a user
 * issues on the enclosure's slots, fans and power supplies. The static block registers the facet
 * against the enclosure element class when the class loads. getSubelements and initDescriptor
 * declare four child facet kinds: fans, thermal sensors, power supplies and slots.
 * getParentCmdList pairs each enclosure command with the child facet class it acts on, and
 * adjustCmdSet enables or disables commands from the enclosure state or the chosen slot. Each cmd
 * method walks the shared Selection singleton, casts every entry to the expected child facet, acts
 * on its element and then refreshes command state through Selection.updateCmds.
 */
package com.welralin.anyware.core.ui;

import com.welralin.anyware.common.Status;
import com.welralin.anyware.common.ui.af.component.TabPaneDefinition;
import com.welralin.anyware.common.ui.af.facet.CmdSet;
import com.welralin.anyware.common.ui.af.facet.EventTraceObject;
import com.welralin.anyware.common.ui.af.facet.FacetDescriptor;
import com.welralin.anyware.common.ui.af.facet.FacetRegistry;
import com.welralin.anyware.common.ui.af.facet.IElementFacet;
import com.welralin.anyware.common.ui.af.facet.IVisualFacet;
import com.welralin.anyware.common.ui.af.facet.Selection;
import com.welralin.anyware.common.ui.af.view.ViewManager;
import com.welralin.anyware.core.DeviceInterface;
import com.welralin.anyware.core.DeviceSlot;
import com.welralin.anyware.core.EnclosureSubsystem;
import com.welralin.anyware.core.Fan;
import com.welralin.anyware.core.PowerSupply;
import com.welralin.anyware.core.Subsystem;
import com.welralin.anyware.core.TemperatureSensor;
import com.welralin.util.Assert;
import com.welralin.util.IBundle;
import com.welralin.util.ui.MessageBoxPlus;
import com.solvino.coordinator.NamedObject;
import com.solvino.coordinator.transactionMgr.CommitFailureException;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JFrame;

/**
 * Description:
 *      Enclosure Facet definition.    
 */
public class EnclosureNodeFacet extends SubsystemNodeFacet
{
    
    /** Valid SCSI IDs */
    private List validIDs=null;
    private List fanFacets=null;

    private List temperatureFacets=null;
    private List powerFacets=null;
    private List slotFacets=null;

    private int temperatureLimit = 80;
    
    private int pollingInterval = -1;

    // Lazily resolved class references
    static Class enclosureSubsystemClass;
    static Class enclosureNodeFacetClass;
    static Class fanNodeFacetClass;
    static Class powerSupplyNodeFacetClass;
    static Class thermNodeFacetClass;
    static Class slotNodeFacetClass;

    static
    {
        // Runs once when the class is initialised, so the enclosure element class is mapped to
        // this facet under the key "enclosure" before any instance can be asked for. Each class
        // reference uses the same lazy pattern as the rest of the file: a static field is filled
        // on first use and reused after that.
        FacetRegistry.registerFacetClass(enclosureSubsystemClass != null ? 
            enclosureSubsystemClass : (enclosureSubsystemClass = 
            classForName("com.welralin.anyware.core.EnclosureSubsystem")), 
            enclosureNodeFacetClass != null ? 
            enclosureNodeFacetClass : (enclosureNodeFacetClass = 
            classForName("com.welralin.anyware.core.ui.EnclosureNodeFacet")), 
            "enclosure");
    }

    /**
     * Adjusts commands in two cases. When the enclosure node itself is selected, the superclass
     * settings are applied first and then narrowed by state. When a slot child is selected,
     * cmdActivate follows that slot's status flag 12. Any other selection leaves the set
     * untouched.
     */
    public void adjustCmdSet(CmdSet aCmdSet, IElementFacet aSelectedFacet)
    {
        if(aSelectedFacet == this)
        {
            super.adjustCmdSet(aCmdSet, aSelectedFacet);
            // State 1 disables cmdPrepareForRemoval and then falls through, so it also loses the
            // five device commands that states 0 and 3 disable. State 2 and any unlisted value
            // keep whatever the superclass enabled.
            switch(((SubsystemNodeFacet) ((EnclosureNodeFacet) (aSelectedFacet)))
                .getState())
            {
            case 1:
                aCmdSet.setEnabled("cmdPrepareForRemoval", false);
                // fall through

            case 0:
            case 3:
                aCmdSet.setEnabled("cmdSetFanSpeed", false);
                aCmdSet.setEnabled("cmdIdentifyOn", false);
                aCmdSet.setEnabled("cmdIdentifyOff", false);
                aCmdSet.setEnabled("cmdSetPowerOff", false);
                aCmdSet.setEnabled("cmdSetPowerOn", false);
                break;

            case 2:
            default:
                break;
            }
        } 
        else if(aSelectedFacet instanceof SlotNodeFacet)
        {
            // The element of a SlotNodeFacet is taken to be a DeviceSlot. If the cast fails, a
            // ClassCastException is thrown while the command set is being refreshed.
            DeviceSlot slot = (DeviceSlot)(((IElementFacet) (SlotNodeFacet) 
                aSelectedFacet).getElement());
            // cmdActivate is disabled while status flag 12 is set on the slot and enabled
            // otherwise, so the check runs again on every selection change.
            if(slot.getDeviceSlotStatus(12))
                aCmdSet.setEnabled("cmdActivate", false);
            else
                aCmdSet.setEnabled("cmdActivate", true);
        }
    }


    /**
     * Resolves a class by fully qualified name. A ClassNotFoundException is rethrown as
     * NoClassDefFoundError, so a missing child facet class surfaces as an Error at the first
     * lookup, which can be during static initialisation.
     */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Activates every selected slot in selection order. Every selection entry must be a
     * SlotNodeFacet, or the cast throws.
     */
    public void cmdActivate()
    {
        EnclosureSubsystem enclosure = (EnclosureSubsystem)getElement();
        IBundle bundle = getResourceBundle();
        SlotNodeFacet slotFacet;
        DeviceSlot slot;
        for(Iterator iter = Selection.getInstance().iterator(); iter.hasNext();)
        {
            slotFacet = (SlotNodeFacet)iter.next();
            slot = (DeviceSlot)slotFacet.getElement();
            if(slot != null)
            {
                Status status = slot.activate();
                // Stops at the first slot that does not report STS_SUCCESS. Slots already
                // activated stay activated, and neither the confirmation nor the command refresh
                // runs. With three slots where the second fails, the first is active, the third is
                // never tried, and only the error dialog appears.
                if(status.getPrimaryStatus() != Status.STS_SUCCESS)
                {
                    String errorString = status.getPluginDisplayString();
                    // A failed status without a plugin display string returns silently, with no
                    // dialog.
                    if(errorString != null)
                        MessageBoxPlus.showMessageDialog((JFrame)ViewManager.getActiveWindow(),
                            errorString,
                            getResourceBundle().getString("errorDlgTitle"), MessageBoxPlus.ERROR_MESSAGE);
                    return;
                }
            }
        }

        ViewManager.getInstance();
        MessageBoxPlus.showMessageDialog(ViewManager.getActiveWindow(),
            bundle.getString("activated"),
            bundle.getString("confirmation.title"),
            MessageBoxPlus.INFORMATION_MESSAGE);
        Selection.getInstance().updateCmds();
    }

    /**
     * Turns identification off on each selected slot and updates the facet's own identify flag to
     * match, so the two are kept in step. No status is checked, so the confirmation is always
     * shown once the loop finishes.
     */
    public void cmdIdentifyOff()
    {
        EnclosureSubsystem enclosure = (EnclosureSubsystem)getElement();
        IBundle bundle = getResourceBundle();
        SlotNodeFacet slotFacet;
        DeviceSlot slot;
        for (Iterator iter = Selection.getInstance().iterator(); iter.hasNext();)
        {
            slotFacet = (SlotNodeFacet) iter.next();
            slot = (DeviceSlot) slotFacet.getElement();
            if (slot != null)
            {
                slot.identify(false);
                slotFacet.setIdentifyOn(false);
            }
        }

        ViewManager.getInstance();
        MessageBoxPlus.showMessageDialog(ViewManager.getActiveWindow(),
            bundle.getString("identifySlotOff"),
            bundle.getString("confirmation.title"),
            MessageBoxPlus.INFORMATION_MESSAGE);
        Selection.getInstance().updateCmds();
    }

    /**
     * Mirrors cmdIdentifyOff with true. Device and facet flags are both set, and the confirmation
     * follows without checking any result.
     */
    public void cmdIdentifyOn()
    {
        EnclosureSubsystem enclosure = (EnclosureSubsystem)getElement();
        IBundle bundle = getResourceBundle();
        SlotNodeFacet slotFacet;
        DeviceSlot slot;
        for (Iterator iter = Selection.getInstance().iterator(); iter.hasNext();)
        {
            slotFacet = (SlotNodeFacet) iter.next();
            slot = (DeviceSlot) slotFacet.getElement();
            if (slot != null)
            {
                slot.identify(true);
                slotFacet.setIdentifyOn(true);
            }
        }

        ViewManager.getInstance();
        MessageBoxPlus.showMessageDialog(ViewManager.getActiveWindow(),
            bundle.getString("identifySlotOn"),
            bundle.getString("confirmation.title"),
            MessageBoxPlus.INFORMATION_MESSAGE);
        Selection.getInstance().updateCmds();
    }

    /**
     * Works in two passes over the selection. The first decides whether to ask for confirmation
     * and the second prepares each slot.
     */
    public void cmdPrepareForRemoval()
    {
        boolean inArray = false, response = false;
        EnclosureSubsystem enclosure = (EnclosureSubsystem)getElement();
        IBundle bundle = getResourceBundle();
        if (enclosure == null)
        {
            EventTraceObject.getInstance().trace("Error getting enclosure element");
            return;
        }
        for (Iterator iter = Selection.getInstance().iterator(); iter.hasNext();)
        {
            SlotNodeFacet slotFacet = (SlotNodeFacet) iter.next();
            DeviceSlot slotElement = (DeviceSlot) slotFacet.getElement();
            // If any selected slot lacks status flag 7, confirmation is required. If every slot
            // has the flag, the dialog is skipped and preparation starts at once.
            if (!slotElement.getDeviceSlotStatus(7))
            {
                inArray  = true;
            }
        }

        if (inArray)
        {
            ViewManager.getInstance();
            // Anything other than YES, including closing the dialog, cancels before any slot is
            // touched.
            if(MessageBoxPlus.showConfirmationDialog(ViewManager.getActiveWindow(),
                bundle.getString("prepareSlots"),
                bundle.getString("confirmation.title")) != MessageBoxPlus.YES_OPTION)
               return;
        }

        for (Iterator iter = Selection.getInstance().iterator(); iter.hasNext();)
        {
            SlotNodeFacet slotFacet = (SlotNodeFacet) iter.next();
            DeviceSlot slotElement = (DeviceSlot) slotFacet.getElement();

            // Stops at the first slot whose prepareInsertRemove fails. Earlier slots stay
            // prepared, later ones are not attempted, and the "slotsPrepared" message is not
            // shown.
            Status status = slotElement.prepareInsertRemove();
            if(status.getPrimaryStatus() != Status.STS_SUCCESS){
                String errorString;
                if ((errorString = status.getPluginDisplayString()) != null){
                    MessageBoxPlus.showMessageDialog((JFrame)ViewManager.getActiveWindow(),
                    errorString,
                    getResourceBundle().getString("errorDlgTitle"), MessageBoxPlus.ERROR_MESSAGE);
                }
                return;
            }
         }

         ViewManager.getInstance();
         MessageBoxPlus.showMessageDialog(ViewManager.getActiveWindow(),
              bundle.getString("slotsPrepared"),
              bundle.getString("message.title"),
              MessageBoxPlus.INFORMATION_MESSAGE);
    }

    /**
     * Hands the active window and the whole current selection to SetFanSpeedDialog, which does the
     * actual work. Nothing is read back here.
     */
    public void cmdSetFanSpeed()
    {
        EnclosureSubsystem enclosure = 
            (EnclosureSubsystem)getElement();
        IBundle bundle = getResourceBundle();
        new SetFanSpeedDialog((Frame)ViewManager.getActiveWindow(), 
            Selection.getInstance());
    }

    /**
     * After a YES confirmation, applies the power state change to every selected
     * PowerSupplyNodeFacet's element. Entries of any other facet type make the cast throw.
     */
    public void cmdSetPowerOff()
    {
        IBundle bundle = getResourceBundle();
        ViewManager.getInstance();
        if(MessageBoxPlus.showConfirmationDialog(ViewManager.getActiveWindow(),
            bundle.getString("powerSupplyOff"),
            bundle.getString("confirmation.title")) != MessageBoxPlus.YES_OPTION) 
            return;

        boolean commitFailure = false;        
        PowerSupply powerSupply = null;
        for(Iterator iterator = Selection.getInstance().iterator(); 
            iterator.hasNext();)
        {
            PowerSupplyNodeFacet powerSupplyFacet = 
                (PowerSupplyNodeFacet)iterator.next();
            powerSupply = (PowerSupply)powerSupplyFacet.getElement();
            Assert.assert_(powerSupply != null);
            if(powerSupply != null)
            {
                try
                {
                    // A CommitFailureException only sets a flag, so the loop still tries the
                    // remaining supplies. With three supplies where the first fails, the other two
                    // are still committed, and one error is reported at the end.
                    powerSupply.setActivatePowerState(true);
                }
                catch(CommitFailureException e)
                {
                    commitFailure = true;
                }
            }
        }
        
        // Commands are refreshed only when every commit succeeded. After any failure the user sees
        // the "commitFail.msg" error and the command state is left as it was.
        if(commitFailure)
        {
            displayError("commitFail.msg");
        } 
        else
        {
            Selection.getInstance().updateCmds();        
        }
    }

    /**
     * Same flow as cmdSetPowerOff with the opposite argument. The user confirms, every selected
     * supply is tried, failures are collected, and one error is reported or the commands are
     * refreshed.
     */
    public void cmdSetPowerOn()
    {
        IBundle bundle = getResourceBundle();
        ViewManager.getInstance();
        if(MessageBoxPlus.showConfirmationDialog(ViewManager.getActiveWindow(),
            bundle.getString("powerSupplyOn"),
            bundle.getString("confirmation.title")) != MessageBoxPlus.YES_OPTION) 
            return;

        boolean commitFailure = false;        
        PowerSupply powerSupply = null;
        for(Iterator iterator = Selection.getInstance().iterator(); 
            iterator.hasNext();)
        {
            PowerSupplyNodeFacet powerSupplyFacet = 
                (PowerSupplyNodeFacet)iterator.next();
            powerSupply = (PowerSupply)powerSupplyFacet.getElement();
            Assert.assert_(powerSupply != null);
            if(powerSupply != null)
            {
                try
                {
                    powerSupply.setActivatePowerState(false);
                }
                catch(CommitFailureException e)
                {
                    commitFailure = true;
                }
            }
        }
        
        if(commitFailure)
        {
            displayError("commitFail.msg");
        }
        else 
        {
            Selection.getInstance().updateCmds();        
        }
    }

    /**
     * Return a list of the valid SCSI IDs (0-15 without 7).
     */
    public List getAvailableScsiIDs(int aSlotIndex)
    {
        // Builds the list on the first call and caches it in validIDs. Every later call returns
        // the same list instance, so a caller that modifies it changes what all later callers see.
        if(validIDs == null)
        {
            validIDs = new ArrayList();

            validIDs.add("0");
            validIDs.add("1");
            validIDs.add("2");
            validIDs.add("3");
            validIDs.add("4");
            validIDs.add("5");
            validIDs.add("6");
            validIDs.add("8");
            validIDs.add("9");
            validIDs.add("10");
            validIDs.add("11");
            validIDs.add("12");
            validIDs.add("13");
            validIDs.add("14");
            validIDs.add("15");
        }

        return validIDs;
    }

    /**
     * Finds the controller that the enclosure is attached to. It walks the enclosure's device
     * interfaces and returns the facet of the first interface subsystem that is not the enclosure
     * itself, compared by identity. It returns null when there are no interfaces or each one leads
     * back to the enclosure.
     */
    public SubsystemNodeFacet getControllerFacet()
    {
        EnclosureSubsystem enclosure = (EnclosureSubsystem)getElement();
        Subsystem controller = null;
        DeviceInterface channel = null;
        Collection channels = ((Subsystem) (enclosure)).getDeviceInterfaces();
        for (Iterator chanIterator = channels.iterator(); chanIterator.hasNext();)
        {
            channel = (DeviceInterface) chanIterator.next();
            controller = channel.getSubsystem();
            if(controller != enclosure)
                return (SubsystemNodeFacet) FacetRegistry.getFacetInstance(controller);
        }

        return null;
    }

    public String getIconName()
    {
        return "Enclosure";
    }

    /**
     * Removes the enclosure-specific commands from the superclass's initial set. These commands
     * act on child facets and reach them through getParentCmdList, so they do not appear as
     * ordinary enclosure commands. A null set from the superclass is passed through unchanged.
     */
    public CmdSet getInitialCmdSet()
    {
        CmdSet cmdSet = super.getInitialCmdSet();
        if(cmdSet != null)
        {
            cmdSet.remove("cmdPauseIO");
            cmdSet.remove("cmdIdentifyOn");
            cmdSet.remove("cmdIdentifyOff");
            cmdSet.remove("cmdActivate");
            cmdSet.remove("cmdPrepareForRemoval");
            cmdSet.remove("cmdSetFanSpeed");
            cmdSet.remove("cmdSetPowerOff");
            cmdSet.remove("cmdSetPowerOn");
        }
        return cmdSet;
    }

    public String getName()
    {
        // The element must implement NamedObject. A null name falls back to the shared
        // not-available string instead of returning null.
        String n = ((NamedObject)this.getElement()).getName();
        if(n != null)
        {
            return n;
        }

        return getNAString();
    }

    /**
     * Builds a fresh list on each call. Each entry is a two-element array of command name and
     * facet class. The class in each entry matches the cast that the corresponding cmd method
     * applies to the selection, so changing one without the other makes the command throw on a
     * valid selection.
     */
    protected java.util.List getParentCmdList()
    {
        List parentCmdList = new ArrayList();

        Object cmdData[] = {
            "cmdPrepareForRemoval", 
            slotNodeFacetClass != null ? slotNodeFacetClass : 
            (slotNodeFacetClass = classForName("com.welralin.anyware.core.ui.SlotNodeFacet"))
        };        
        parentCmdList.add(cmdData);

        Object cmdData1[] = {
            "cmdActivate", 
            slotNodeFacetClass != null ? slotNodeFacetClass : 
            (slotNodeFacetClass = classForName("com.welralin.anyware.core.ui.SlotNodeFacet"))
        };        
        parentCmdList.add(cmdData1);

        Object cmdData2[] = {
            "cmdIdentifyOn", 
            slotNodeFacetClass != null ? slotNodeFacetClass : 
            (slotNodeFacetClass = classForName("com.welralin.anyware.core.ui.SlotNodeFacet"))
        };        
        parentCmdList.add(cmdData2);

        Object cmdData3[] = {
            "cmdIdentifyOff", 
            slotNodeFacetClass != null ? slotNodeFacetClass : 
            (slotNodeFacetClass = classForName("com.welralin.anyware.core.ui.SlotNodeFacet"))
        };        
        parentCmdList.add(cmdData3);

        Object cmdData4[] = {
            "cmdSetFanSpeed", 
            fanNodeFacetClass != null ? fanNodeFacetClass : 
            (fanNodeFacetClass = classForName("com.welralin.anyware.core.ui.FanNodeFacet"))
        };        
        parentCmdList.add(cmdData4);

        Object cmdData5[] = {
            "cmdSetPowerOff", 
            powerSupplyNodeFacetClass != null ? powerSupplyNodeFacetClass : 
            (powerSupplyNodeFacetClass = classForName("com.welralin.anyware.core.ui.PowerSupplyNodeFacet"))
        };        
        parentCmdList.add(cmdData5);

        Object cmdData6[] = {
            "cmdSetPowerOn", 
            powerSupplyNodeFacetClass != null ? powerSupplyNodeFacetClass : 
            (powerSupplyNodeFacetClass = classForName("com.welralin.anyware.core.ui.PowerSupplyNodeFacet"))
        };        
        parentCmdList.add(cmdData6);

        return parentCmdList;
    }

    /**
     * Returns a single tab built on EnclosureInfoPropertyPanel and titled from the "encInfoTab"
     * resource. A new Vector and panel are created on every call.
     */
    public Vector getPropertyPanels()
    {
        Vector propertyPanels = new Vector();
        IBundle bundle = getResourceBundle();

        TabPaneDefinition infoPane = 
            new TabPaneDefinition(bundle.getString("encInfoTab"), 
            new EnclosureInfoPropertyPanel(this), "props_Enclosure");

        propertyPanels.add(infoPane);

        return propertyPanels;
    }

    public java.util.List getSubelements(Class anAssocType)
    {
        // Handles only the four child facet classes registered in initDescriptor. Any other
        // association type is delegated unchanged to SubsystemNodeFacet.
        if(anAssocType != (fanNodeFacetClass != null ? fanNodeFacetClass : 
            (fanNodeFacetClass = 
            classForName("com.welralin.anyware.core.ui.FanNodeFacet"))) && 
            anAssocType != (thermNodeFacetClass != null ? thermNodeFacetClass : 
            (thermNodeFacetClass = 
            classForName("com.welralin.anyware.core.ui.ThermNodeFacet"))) && 
            anAssocType != (powerSupplyNodeFacetClass != null ? 
            powerSupplyNodeFacetClass : (powerSupplyNodeFacetClass = 
            classForName("com.welralin.anyware.core.ui.PowerSupplyNodeFacet"))) && 
            anAssocType != (slotNodeFacetClass != null ? slotNodeFacetClass : 
            (slotNodeFacetClass = 
            classForName("com.welralin.anyware.core.ui.SlotNodeFacet"))))
            return super.getSubelements(anAssocType);
        List elements = new ArrayList();
        EnclosureSubsystem enclosure = (EnclosureSubsystem)getElement();
        // A missing enclosure element or a null device collection yields an empty list, not null,
        // so callers can always iterate the result.
        if(enclosure == null)
            return elements;
        Collection devices = enclosure.getEnclosureDevices();
        if(devices == null)
            return elements;
        Iterator iter = devices.iterator();
        // Filters the enclosure devices by runtime type for the requested facet class. For devices
        // [Fan, PowerSupply, Fan, DeviceSlot] and the FanNodeFacet class, it returns the two Fan
        // objects in collection order. Devices of other types are skipped.
        do
        {
            if(!iter.hasNext())
                break;
            Object enclosureDevice = iter.next();
            if(anAssocType == (fanNodeFacetClass != null ? fanNodeFacetClass : 
                (fanNodeFacetClass = 
                classForName("com.welralin.anyware.core.ui.FanNodeFacet"))))
            {
                if(enclosureDevice instanceof Fan)
                    elements.add(enclosureDevice);
            } else
            if(anAssocType == (thermNodeFacetClass != null ? thermNodeFacetClass : 
                (thermNodeFacetClass = 
                classForName("com.welralin.anyware.core.ui.ThermNodeFacet"))))
            {
                if(enclosureDevice instanceof TemperatureSensor)
                    elements.add(enclosureDevice);
            } else
            if(anAssocType == (powerSupplyNodeFacetClass != null ? 
                powerSupplyNodeFacetClass : (powerSupplyNodeFacetClass = 
                classForName("com.welralin.anyware.core.ui.PowerSupplyNodeFacet"))))
            {
                if(enclosureDevice instanceof PowerSupply)
                    elements.add(enclosureDevice);
            } else
            if(anAssocType == (slotNodeFacetClass != null ? slotNodeFacetClass : 
                (slotNodeFacetClass = 
                classForName("com.welralin.anyware.core.ui.SlotNodeFacet"))) && 
                (enclosureDevice instanceof DeviceSlot))
                elements.add(enclosureDevice);
        } while(true);
        return elements;
    }

    /**
     * The parent facet is cast to DeviceInterfaceNodeFacet, so this only works when the enclosure
     * sits under a device interface node. Any other non-null parent throws ClassCastException. A
     * null parent or a null subsystem returns null.
     */
    public IElementFacet getSubsystemFacet()
    {
        DeviceInterfaceNodeFacet deviceInterfaceFacet = 
            (DeviceInterfaceNodeFacet)getParent();
        if(deviceInterfaceFacet != null)
        {
            Subsystem subsystem = 
                ((DeviceInterface)(deviceInterfaceFacet.getElement())).
                getSubsystem();
            if(subsystem != null)
                return FacetRegistry.getFacetInstance(subsystem);
        }
        return null;
    }

    /**
     * Delegates to getSubsystemFacet and falls back to the not-available string when no subsystem
     * facet can be found.
     */
    public String getSubsystemName()
    {
        IElementFacet subsystemFacet = getSubsystemFacet();
        if(subsystemFacet != null)
            return ((IVisualFacet)(subsystemFacet)).getName();
        return getNAString();
    }

    /**
     * Clears any associations already on the descriptor and then adds the fan, power supply,
     * thermal and slot facet classes in that order. The same four classes are the ones
     * getSubelements answers for directly.
     */
    public static void initDescriptor(FacetDescriptor facetDescriptor)
    {
        facetDescriptor.removeAllAssociations();
        facetDescriptor.addAssociation(fanNodeFacetClass != null ? 
        fanNodeFacetClass : (fanNodeFacetClass = 
        classForName("com.welralin.anyware.core.ui.FanNodeFacet")));
        facetDescriptor.addAssociation(powerSupplyNodeFacetClass != null ? 
        powerSupplyNodeFacetClass : (powerSupplyNodeFacetClass = 
        classForName("com.welralin.anyware.core.ui.PowerSupplyNodeFacet")));
        facetDescriptor.addAssociation(thermNodeFacetClass != null ? 
        thermNodeFacetClass : (thermNodeFacetClass = 
        classForName("com.welralin.anyware.core.ui.ThermNodeFacet")));
        facetDescriptor.addAssociation(slotNodeFacetClass != null ? 
        slotNodeFacetClass : (slotNodeFacetClass = 
        classForName("com.welralin.anyware.core.ui.SlotNodeFacet")));
    }

    public boolean updateSlotIDs(List slotIDs, List newScsiIDs)
    {
        boolean success = true;
        return false;
    }
    

}
