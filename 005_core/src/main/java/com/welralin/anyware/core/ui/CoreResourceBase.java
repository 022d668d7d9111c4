package com.welralin.anyware.core.ui;

import com.welralin.anyware.common.ui.af.facet.FacetResourceBase;
import com.welralin.util.ui.ResourceBase;

/**
 *
 *Supplies the resource bundle of the core plugin.
 */
public class CoreResourceBase extends FacetResourceBase
{
	/**
	 * The name of the plugins resource bundle.
	 */
	private static final String UI_RESOURCE_FILE_NAME = "CoreRB";

	/**
	 * Stores the singleton instance for this class.
	 */
	private static CoreResourceBase instance = null;
  
	//---------------------------------------------------------------------------
	/**
	 * Protected constructor
	 */
	protected CoreResourceBase ( ResourceBase aResourceBase )
	{
		super ( aResourceBase );
	}
    
  //---------------------------------------------------------------------------
    
	/**
	 * Returns the singleton instance for this class.
	 */
	public static ResourceBase getInstance()
	{
		// Created on the first call, wrapping the shared FacetResourceBase instance. Every later
		// call returns that same object.
		if ( instance == null )
		{
			instance = new CoreResourceBase ( FacetResourceBase.getInstance() );
		}
		return instance;
	}
    
   //---------------------------------------------------------------------------
    /**
     * Returns the name of the resource bundle that contains resources for this
     * plugin.
     */
    public String getResourceBundleName()
    {
        // Short bundle name, unlike the fully qualified name used for icon labels and by
        // CoreUIResources.
        return UI_RESOURCE_FILE_NAME;
    }
}
