package com.welralin.anyware.storage.ui;

import com.welralin.anyware.common.Status;
import com.welralin.anyware.common.ui.af.facet.AbstractElementFacet;
import com.welralin.anyware.common.ui.af.facet.CmdSet;
import com.welralin.anyware.common.ui.af.facet.FacetDescriptor;
import com.welralin.anyware.common.ui.af.facet.FacetRegistry;
import com.welralin.anyware.common.ui.af.facet.IElementFacet;
import com.welralin.anyware.common.ui.af.facet.Selection;
import com.welralin.anyware.core.ui.UnitNodeFacet;
import com.welralin.anyware.storage.DiskUnit;
import com.welralin.anyware.storage.StorageSpace;
import com.welralin.anyware.storage.StorageUnit;
import com.welralin.util.ui.MessageBoxPlus;
import com.solvino.coordinator.utilities.IdentitySet;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
  Facet for displaying disk units in the GUI.
*/
public class DiskUnitNodeFacet extends UnitNodeFacet {
    /**
     * Kept only in this facet, starts unlocked and changes only after a lock or unlock succeeds.
     * It is never read back from the drive.
     */
    private boolean isLocked = false; // For removable disks

	static {
		// Registering when the class loads ties DiskUnit elements to this facet under "diskUnit".
		FacetRegistry.registerFacetClass( DiskUnitNodeFacet.diskUnitClass != null ? DiskUnitNodeFacet.diskUnitClass : (DiskUnitNodeFacet.diskUnitClass = loadClass("com.welralin.anyware.storage.DiskUnit")), DiskUnitNodeFacet.class, "diskUnit" );
	}
/**
    Given a cmd set, adjust so that those items which are not valid are forced to be appropriately
    hypened.

    @param aCmdSet CmdSet a command set
    @param aSelectedFacet IFacet
 */
    public void adjustCmdSet(CmdSet aCmdSet, IElementFacet aSelectedFacet) {
    // Perform parent class operation
     super.adjustCmdSet(aCmdSet, aSelectedFacet);
     
     // Contribute any other disables that need to go in.
     DiskUnit hdu = (DiskUnit)getElement();
     // Fixed disks are skipped here because getInitialCmdSet already removes their eject and lock
     // commands.
     if ((hdu != null) && hdu.isRemovableMedia()) {
        // If there's no media in the drive, disable the lock and eject buttons
        if (hdu.isMediaPresent()) {
            // Set proper lock button state based on lock variable
            aCmdSet.setStateKey("cmdLock", isLocked ? "locked" : "unlocked");
		} else {
            // Disable eject button
            aCmdSet.setEnabled("cmdEject", false);
            
            // Disable lock button
            aCmdSet.setEnabled("cmdLock", false);
        }
     }
     
  }
	/**
	 * method loadClass 
	 * @param name 
	 * @return Class 
	 */
	static Class loadClass(String name) { try { return Class.forName(name); } catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }}
	
	static Class diskUnitClass;
	
	static Class spaceNodeFacetClass;
	
/**
	Eject the removable media.

    @facetcmd cmdNameLabel="Eject Removable Media" cmdDescriptionLabel="Ejects the removable media." cmdMnemonic="E" cmdToolTip="Eject Removable Media"
*/
public void cmdEject() {
    DiskUnit hdu = (DiskUnit)getElement();
    if (hdu != null) {
        Status stat = hdu.ejectMedia();
		// Any primary status other than 1 is reported in an error dialog; the eject is not
		// retried.
		if (stat.getPrimaryStatus() != Status.STS_SUCCESS) {
			MessageBoxPlus.showMessageDialog(null, getResourceBundle().getString("mediaEjectFailed.text"), getResourceBundle().getString("ejectError.text"), MessageBoxPlus.ERROR_MESSAGE);
        }
	}
}

/**
	Invoke the lock or unlock media method.

    @facetcmd cmdNameLabel="Lock Removable Media" cmdDescriptionLabel="Locks the removable media." cmdMnemonic="L" cmdToolTip="Lock/Unlock Removable Media" cmdCheckbox=true
*/
public void cmdLock(String aStateKey) {
    // aStateKey is the current state: "unlocked" locks the media, any other value unlocks it. A
    // null key throws NullPointerException.
    DiskUnit hdu = (DiskUnit)getElement();
	if (hdu != null) {
        Status stat;
        // An unlock state key means the new state will be "locked"
        if (aStateKey.equals("unlocked")) {

            // isLocked changes only on success, so after a failure the checkbox keeps its old
            // state.
            stat = hdu.lockMedia();
            if (stat.getPrimaryStatus() != Status.STS_SUCCESS) {
                MessageBoxPlus.showMessageDialog(null, getResourceBundle().getString("mediaLockFailed.text"), getResourceBundle().getString("lockError.text"), MessageBoxPlus.ERROR_MESSAGE);
            } else {
                // Set lock state
                isLocked = true;
            }
        } else {
            // Unlock
            stat = hdu.unlockMedia();
            if (stat.getPrimaryStatus() != Status.STS_SUCCESS) {
                MessageBoxPlus.showMessageDialog(null, getResourceBundle().getString("mediaUnlockFailed.text"), getResourceBundle().getString("unlockError.text"), MessageBoxPlus.ERROR_MESSAGE);
            } else {
                // Set lock state
                isLocked = false;
            }
        }
                
	// Update lock state
		Selection.getInstance().updateCmds();
        
    }
}
/**
	Get the child comparator.

    @param anAssociationType int
    @return the child facet comparator.
*/
  public Comparator getChildComparator(int anAssociationType) {
    return null;
  }	

/**
	Get the initial command set.

    @return the new command set.
*/
public CmdSet getInitialCmdSet() {
    // Adjust command set with only available commands
    CmdSet cmdSet = super.getInitialCmdSet();
    if (cmdSet != null) {
        DiskUnit hdu = (DiskUnit)getElement();
        
        // With no element, the full command set is kept, eject and lock included.
        if ((hdu != null) && !hdu.isRemovableMedia()) {
            // Remove eject drive option if disk is not removable
            cmdSet.remove("cmdEject");
            cmdSet.remove("cmdLock");
        }
    }
    return cmdSet;
}
/**
	Get all the subelements of a given association.

    @param anAssocType
    @return a list containing subelements of the given association.
*/
    public List getSubelements(Class anAssocType) {
    // Only the SpaceNodeFacet association is answered here; every other association goes to the
    // superclass.
    if (anAssocType != (spaceNodeFacetClass != null ? spaceNodeFacetClass : (spaceNodeFacetClass = loadClass("com.welralin.anyware.storage.ui.SpaceNodeFacet"))))
        return super.getSubelements(anAssocType);

    DiskUnit diskUnit = (DiskUnit) getElement();

    if (diskUnit == null)
       return null;

    // A disk with no element or no space has no subelements, and null is returned.
    StorageSpace space = ((StorageUnit)diskUnit).getSpace();

	if (space == null)
       return null;

    List childElements = new ArrayList();

    IdentitySet subspaceSet = space.getSubspaces();

    // Non-null subspaces are shown in place of the space. The space itself is the child only when
    // it has no subspaces.
    if ( (subspaceSet != null) && !(subspaceSet.isEmpty())) {
		Iterator iter = subspaceSet.iterator();
        StorageSpace subspace;
            while ( iter.hasNext() ) {
                subspace = (StorageSpace)iter.next();
                if ( subspace != null ) {
                    childElements.add(subspace);
                }
            }

		return childElements;
    }

    childElements.add(space);

    return childElements;
  }

/**
 * Setup the facet descriptor for this facet.  This is done in a method other
 * than getDescriptor since that function can be executed more than once.
 * @param facetDescriptor FacetDescriptor 
 */ 

    public static void initDescriptor(FacetDescriptor facetDescriptor) {
    // Define Associations
		facetDescriptor.addAssociation(spaceNodeFacetClass != null ? spaceNodeFacetClass : (spaceNodeFacetClass = loadClass("com.welralin.anyware.storage.ui.SpaceNodeFacet")));

    }

  }
