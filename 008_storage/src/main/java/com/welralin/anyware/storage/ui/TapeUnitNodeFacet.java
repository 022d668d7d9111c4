package com.welralin.anyware.storage.ui;

import com.welralin.anyware.common.Status;
import com.welralin.anyware.common.ui.af.facet.CmdSet;
import com.welralin.anyware.common.ui.af.facet.FacetDescriptor;
import com.welralin.anyware.common.ui.af.facet.FacetRegistry;
import com.welralin.anyware.common.ui.af.facet.IElementFacet;
import com.welralin.anyware.common.ui.af.facet.Selection;
import com.welralin.anyware.core.ui.UnitNodeFacet;
import com.welralin.anyware.storage.StorageSpace;
import com.welralin.anyware.storage.TapeUnit;
import com.welralin.util.ui.MessageBoxPlus;
import com.solvino.coordinator.utilities.IdentitySet;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Node facet providing UI functionality for a tape unit
 */
public class TapeUnitNodeFacet extends UnitNodeFacet
{

    private boolean isLocked = false;

    static
    {
        // Runs once when the class loads, binding TapeUnit elements to this facet under
        // "tapeUnit".
        FacetRegistry.registerFacetClass(TapeUnit.class, TapeUnitNodeFacet.class, "tapeUnit");
    }

    /**
     * With media present, the lock command's state key follows isLocked. With no element, the
     * settings from super are left unchanged.
     */
    public void adjustCmdSet(CmdSet aCmdSet, IElementFacet aSelectedFacet)
    {
        super.adjustCmdSet(aCmdSet, aSelectedFacet);

        // If there is no media in the device, then disable the Media Eject and Media Lock commands
        TapeUnit tape = (TapeUnit) getElement();
        if (tape != null)
        {
            if (tape.isMediaPresent())
            {
                aCmdSet.setStateKey("cmdLock", isLocked ? "locked" : "unlocked");
            }
            else
            {
                aCmdSet.setEnabled("cmdEject", false);
                aCmdSet.setEnabled("cmdLock", false);
            }
        }
    }

    /**
     * A primary status of 1 is treated as success and stays silent. Any other status shows an
     * error dialog with no parent window.
     */
    public void cmdEject()
    {
        TapeUnit tape = (TapeUnit) getElement();
        if (tape != null)
        {
            Status stat = tape.ejectMedia();
            //If fail, alert user otherwise will be silent
            if (stat.getPrimaryStatus() != Status.STS_SUCCESS)
            {
                MessageBoxPlus.showMessageDialog(null, getResourceBundle().getString("mediaEjectFailed.text"),
                                                 getResourceBundle().getString("ejectError.text"),
                                                 MessageBoxPlus.ERROR_MESSAGE);
            }

        }
    }


    /**
     * The "unlocked" key issues lockMedia; any other key issues unlockMedia. updateCmds runs
     * either way, so adjustCmdSet re-reads isLocked.
     */
    public void cmdLock(String aStateKey)
    {
        TapeUnit tape = (TapeUnit) getElement();
        if (tape != null)
        {
            if (aStateKey.equals("unlocked"))
            {
                Status stat = tape.lockMedia();
                if (stat.getPrimaryStatus() != Status.STS_SUCCESS)
                {
                    MessageBoxPlus.showMessageDialog(null,
                                      getResourceBundle().getString("mediaLockFailed.text"),
                                      getResourceBundle().getString("lockError.text"),
                                      MessageBoxPlus.ERROR_MESSAGE);
                }

                else
                {
                    isLocked = true;

                }
            }
            else
            {
                Status stat = tape.unlockMedia();
                if (stat.getPrimaryStatus() != Status.STS_SUCCESS)
                {
                    MessageBoxPlus.showMessageDialog(null,
                                      getResourceBundle().getString("mediaUnlockFailed.text"),
                                      getResourceBundle().getString("unlockError.text"),
                                      MessageBoxPlus.ERROR_MESSAGE);
                }

                else
                {
                    isLocked = false;

                }
            }
            Selection.getInstance().updateCmds();
        }
    }

    /**
     * With no comparator, children keep the order returned by getSubelements.
     */
    public Comparator getChildComparator(int anAssociationType)
    {
        return null;
    }

    public String getIconName()
    {
        return "TapeDrive";
    }

    public CmdSet getInitialCmdSet()
    {
        CmdSet cmdSet = super.getInitialCmdSet();
        if (cmdSet != null)
        {
            TapeUnit element = (TapeUnit) getElement();
        }

        return cmdSet;
    }


    /**
     * Wrapper for the getSubElements method
     *
     * @param anAssocType the class for which subelements will be returned
     * @return subelements
     */
    public List getSubelements(Class anAssocType)
    {

        // we only know how to handle subspaces
        if (anAssocType != SpaceNodeFacet.class)
        {
            return super.getSubelements(anAssocType);
        }

        // this cast should always succeed because if it fails we would be finding spaces
        // for some class other than a tapeUnit, which shouldn't be common

        TapeUnit tapeUnit = (TapeUnit) getElement();
        // Returns null, not an empty list, when there is no element or no space.
        if (tapeUnit == null)
        {
            return null;
        }

        // the space is a wrapper for the RemovableElement
        // The UI needs to represent things in terms of Unit->space->removable Element

        StorageSpace space = tapeUnit.getSpace();
        if (space == null)
        {
            return null;
        }

        // otherwise create a list containing the subspaces of this space
        // if there are no subspaces, just return the whole space.

        List childElements = new ArrayList();
        // Null and empty sets both fall back to the whole space, and null entries are skipped.
        IdentitySet subspaceSet = space.getSubspaces();
        if (subspaceSet == null || subspaceSet.isEmpty())
        {
            childElements.add(space);
        }
        else
        {
            // Child order follows the IdentitySet iterator.
            Iterator iter = subspaceSet.iterator();

            while (iter.hasNext())
            {
                StorageSpace subspace = (StorageSpace) iter.next();

                if (subspace != null)
                {
                    childElements.add(subspace);
                }
            }
        }
        return childElements;
    }

    /**
     * Declares SpaceNodeFacet as the child association, the only type getSubelements handles
     * itself.
     */
    public static void initDescriptor(FacetDescriptor facetDescriptor)
    {
        facetDescriptor.addAssociation(SpaceNodeFacet.class);
    }
}
