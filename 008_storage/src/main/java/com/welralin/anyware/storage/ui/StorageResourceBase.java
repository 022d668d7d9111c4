package com.welralin.anyware.storage.ui;

import com.welralin.anyware.core.ui.CoreResourceBase;
import com.welralin.util.ui.ResourceBase;

/**
 *	Class that implements the ResourceBase interface used by UI classes.
 */
public class StorageResourceBase extends CoreResourceBase
{
	private static final String UI_RESOURCE_FILE_NAME = "StorageRB"; // NOI18N
	/**
	 * Created on the first getInstance call, not when the class loads.
	 */
	private static StorageResourceBase instance = null;
	
	/** Instantiates the class.
	 */
	protected StorageResourceBase(ResourceBase aResourceBase)
	{
		super(aResourceBase);
	}
	
	/**
	 * Gets the instance of ResourceBase.
	 * @return The instance of ResourceBase.
	 */
	public static ResourceBase getInstance()
	{
		if (instance == null)
		{
			// Wraps the core resource base, which is obtained first and passed to the superclass
			// constructor.
			instance = new StorageResourceBase(CoreResourceBase.getInstance());
		}
		return instance; 
	}
	
	/** Get name of resource file.
	 *	@return The name of the resource file. */
	public String getResourceBundleName()
	{
		return StorageResourceBase.UI_RESOURCE_FILE_NAME;
	}

}
