/*
 * Registers this facet for DPT CD-ROM units under the key "dptCdRomUnit" when the class loads, and
 * takes the format and array-creation commands out of every command set the superclass builds for
 * such a node. adjustCmdSet and getInitialCmdSet both remove the same three commands.
 */
package com.welralin.anyware.dptpm.ui;

import com.welralin.anyware.common.ui.af.facet.CmdSet;
import com.welralin.anyware.common.ui.af.facet.FacetRegistry;
import com.welralin.anyware.common.ui.af.facet.IElementFacet;
import com.welralin.anyware.storage.ui.CdRomNodeFacet;

public class DPTCdRomUnitNodeFacet extends CdRomNodeFacet
{

    static Class dptCdRomUnitClass;
    static Class dptCdRomUnitNodeFacetClass;
    
    /**
     * Each ternary loads its class by name on the first access and reuses the cached value after
     * that; a missing class becomes a NoClassDefFoundError, which fails class initialization.
     */
    static
    {
        FacetRegistry.registerFacetClass((dptCdRomUnitClass != null
                                            ? dptCdRomUnitClass
                                            : (dptCdRomUnitClass = classForName("com.welralin.anyware.dptpm.DPTCdRomUnit"))),
                                         (dptCdRomUnitNodeFacetClass != null
                                            ? dptCdRomUnitNodeFacetClass
                                            : (dptCdRomUnitNodeFacetClass = classForName("com.welralin.anyware.dptpm.ui.DPTCdRomUnitNodeFacet"))),
                                         "dptCdRomUnit");
    }

/** Adjusts the CmdSet object which we pass in, based on the selected element and facet. */
    public void adjustCmdSet (CmdSet aCmdSet, IElementFacet aSelectedFacet)
    {
        // The superclass fills the set first, so these removals take effect even for commands it
        // adds.
        super.adjustCmdSet (aCmdSet, aSelectedFacet);
        aCmdSet.remove("cmdFormat");
        aCmdSet.remove("cmdCreateArray");
        aCmdSet.remove("cmdCreateArrayWizard");
    }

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

/** Returns the set of initially enabled commands. */
    public CmdSet getInitialCmdSet()
    {
        CmdSet cmdSet = super.getInitialCmdSet();

        // A null set from the superclass is passed back unchanged.
        if(cmdSet != null)
        {
            cmdSet.remove("cmdFormat");
            cmdSet.remove("cmdCreateArray");
            cmdSet.remove("cmdCreateArrayWizard");
        }

        return(cmdSet);
    }
}
