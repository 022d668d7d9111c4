/*
 * Extends the generic hard disk node facet for DPTHardDiskUnit elements with blink control and
 * limits tied to array membership. adjustCmdSet decides which commands are enabled and which state
 * key the blink command carries. cmdBlink acts on that key by calling blink or unblink on the
 * element and shows failures in a dialog, and isBlinking supplies the element's current flag. The
 * facet also drops the initialize and clear commands, and it hides the disk cache tab for disks
 * used in an array.
 */
package com.welralin.anyware.dptpm.ui;

import com.welralin.anyware.common.Status;
import com.welralin.anyware.common.ui.af.component.TabPaneDefinition;
import com.welralin.anyware.common.ui.af.facet.CmdSet;
import com.welralin.anyware.common.ui.af.facet.FacetRegistry;
import com.welralin.anyware.common.ui.af.facet.IElementFacet;
import com.welralin.anyware.common.ui.af.view.ViewManager;
import com.welralin.anyware.dptpm.DPTHardDiskUnit;
import com.welralin.anyware.storage.HardDiskUnit;
import com.welralin.anyware.storage.ui.DiskCachePanel;
import com.welralin.anyware.storage.ui.HardDiskUnitNodeFacet;
import com.welralin.util.IBundle;
import com.welralin.util.ui.MessageBoxPlus;

import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JOptionPane;

public class DPTHardDiskUnitNodeFacet extends HardDiskUnitNodeFacet {

	 /*-- Static Member(s) ------------------------------------------------------*/
    static {
        // Runs once when the class is initialized and maps DPTHardDiskUnit elements to this facet
        // class under the key "dptHardDisk".
        FacetRegistry.registerFacetClass (
              DPTHardDiskUnit.class,
              DPTHardDiskUnitNodeFacet.class,
              "dptHardDisk");
    }

    /*-- Member Methods --------------------------------------------------------*/
    public void adjustCmdSet (CmdSet aCmdSet, IElementFacet aSelectedFacet) {
        super.adjustCmdSet (aCmdSet, aSelectedFacet);
        // Only a selection of this facet class is adjusted further; any other selection keeps what
        // the superclass set.
        if (aSelectedFacet instanceof DPTHardDiskUnitNodeFacet)
        {
            DPTHardDiskUnitNodeFacet diskFacet = (DPTHardDiskUnitNodeFacet) aSelectedFacet;
            HardDiskUnit hdu = (HardDiskUnit) diskFacet.getElement();

            // States 1 and 3 disable format, and the else branch below also disables blink for
            // them. In any other state, for example 2, blink gets a state key from the current
            // flag, and format is enabled only when the disk is not used in an array.
            if (getState () == 1)
            {
               aCmdSet.setEnabled ("cmdFormat", false) ;
            }

            if (getState () == 3)
            {
               aCmdSet.setEnabled ("cmdFormat", false) ;
            }
			
            if ((getState () != 1) && (getState () != 3))
            {
                // A blinking disk gets the key "blink" and an idle one "unblink"; cmdBlink treats
                // "unblink" as the request to call blink().
                if (isBlinking())
                    aCmdSet.setStateKey ("cmdBlink", "blink");
                else
                    aCmdSet.setStateKey ("cmdBlink", "unblink");

                if (!hdu.isUsedInArray())
                   aCmdSet.setEnabled ("cmdFormat", true) ;
                else 
                   aCmdSet.setEnabled ("cmdFormat", false) ;

            }
            else aCmdSet.setEnabled ("cmdBlink", false) ;

        }
    }


    /**
     * The key "unblink" asks for confirmation and then calls blink() on the element; any other key
     * calls unblink() at once. On a non-success status, the plugin's own text is shown if it has
     * one; otherwise the bundle's generic message is shown.
     */
    public void cmdBlink(String aStateKey) {
        Status oStatus;
        String errorString;
        if (aStateKey.equals("unblink")) {
            IBundle bundle = getResourceBundle ();
            // MessageFormat puts the facet name in place of {0} in the warning text.
            String warningMsg =
                MessageFormat.format (bundle.getString ("blinkDevice.warning"),
                                      new String[] {getName ()});
            ViewManager vm = ViewManager.getInstance();

            // Answering No or closing the dialog returns without calling the device.
            if (MessageBoxPlus.showConfirmationDialog(
                vm.getActiveWindow (), warningMsg,
                bundle.getString ("blinkDevice.title")) != JOptionPane.YES_OPTION)
            {
                return;
            }
            oStatus = ((DPTHardDiskUnit) getElement()).blink();
            if (oStatus.getPrimaryStatus() != Status.STS_SUCCESS)
            {
                errorString = oStatus.getPluginDisplayString();
                if (errorString != null) 
				{
                    MessageBoxPlus.showMessageDialog(null, errorString,
                        getResourceBundle ()
                            .getString("blinkDeviceError.title"),
                        JOptionPane.ERROR_MESSAGE);
                } 
				else 
				{
                    MessageBoxPlus.showMessageDialog(null,
                        getResourceBundle ()
                            .getString("blinkDeviceError.msg"),
                        getResourceBundle ()
                            .getString("blinkDeviceError.title"),
                        JOptionPane.ERROR_MESSAGE);
                }
            }
        } else { // unblink
            oStatus = ((DPTHardDiskUnit) getElement()).unblink();
            if (oStatus.getPrimaryStatus() != Status.STS_SUCCESS)
            {
                errorString = oStatus.getPluginDisplayString();
                if (errorString != null)
				{
                    MessageBoxPlus.showMessageDialog(null, errorString,
                        getResourceBundle ()
                            .getString("unblinkDeviceError.title"),
                        JOptionPane.ERROR_MESSAGE);
                } 
				else 
				{
                    MessageBoxPlus.showMessageDialog(null,
                        getResourceBundle ()
                            .getString("unblinkDeviceError.msg"),
                        getResourceBundle ()
                            .getString("unblinkDeviceError.title"),
                        JOptionPane.ERROR_MESSAGE);
                }
            }
        }
    }


   /**
    * A null set from the superclass is returned unchanged; otherwise initialize and clear are
    * taken out, so this disk type never offers them.
    */
   public CmdSet getInitialCmdSet() {
       CmdSet cmdSet = super.getInitialCmdSet();
       if (cmdSet != null) {
	   //remove initialize and clear
           cmdSet.remove("cmdInitialize") ;
           cmdSet.remove("cmdClear") ;
       }
       return cmdSet;
   }

    /**
     * For a disk used in an array, removes the first tab whose pane is a DiskCachePanel. The loop
     * stops right after the removal, so the enumeration does not go on over the changed Vector.
     */
    public Vector getPropertyPanels() {
        Vector propertyPanels =  super.getPropertyPanels () ;
		HardDiskUnit hd = (HardDiskUnit) this.element;
		if (hd.isUsedInArray() == true)
		{
			boolean bFound =false;
			Enumeration elts = propertyPanels.elements() ;
			while (elts.hasMoreElements() && !bFound) 
			{
				TabPaneDefinition tabDef = (TabPaneDefinition) elts.nextElement() ;
				if ((Object) tabDef.getPane() instanceof DiskCachePanel)
				{
					propertyPanels.remove (tabDef) ;
					bFound = true;
				}
			}

		}
		return propertyPanels;
    }

	/**
	 * Returns false for any element that is not a DPTHardDiskUnit, null included, since instanceof
	 * is false for null.
	 */
	public boolean isBlinking() 
	{
        Object o=getElement();
        boolean bIsBlinking = false;
        if (o instanceof DPTHardDiskUnit)
        {
            bIsBlinking = ((DPTHardDiskUnit)o).isBlinking();
        }

        return bIsBlinking;
    }


}
