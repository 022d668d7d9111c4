package com.welralin.anyware.storage.ui;

import com.welralin.anyware.common.ui.af.facet.FacetRegistry;
import com.welralin.anyware.storage.FCConnection;

/**
 * The facet we register for our FCConnection class.
 */

public class FCConnectionFacet
    extends ScsiConnectionFacet
{

    // Static initializers

    static {
        // Runs once when the class is loaded, registering this facet for FCConnection objects
        // under "fcConnection".
        FacetRegistry.registerFacetClass(FCConnection.class,
                                         FCConnectionFacet.class,
                                         "fcConnection");
    }


    /**
     * Construct a new FCConnectionFacet
     */

    public FCConnectionFacet() {
    }


    public  String getIconName() {
        return "FibreChannel";
    }

   }
