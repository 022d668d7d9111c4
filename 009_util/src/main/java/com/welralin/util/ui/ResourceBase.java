package com.welralin.util.ui;

/**
* This class is the super class for all resource objects.
*/
public class ResourceBase {
	/**
	 * Lazily created shared root. Its superclassInstance is null, so it ends the resource chain.
	 */
	private static ResourceBase instance = null;
	private static final String UI_RESOURCE_FILE_NAME = "DefaultRB";

	// Identify the super class resource object
	protected ResourceBase superclassInstance = null;

	// Identify the resource bundle for this resource object
	protected com.welralin.util.IBundle bundle = null;

	//********************************************************
	// Constructors
	//********************************************************

	protected ResourceBase() {
		this(null);
	}

	/** Create a new Resource Base using the passed Resource object.
	 *
	 *  @param aResourceBase the resourceBase before this resource base in the hierarchy.
	 */
	protected ResourceBase(ResourceBase aResourceBase) {
		// Links to the next resource object up the chain; null marks the root.
		superclassInstance = aResourceBase;

		// Instantiate the resource bundle for this resource object
		bundle = new com.welralin.util.RIBundle(this);
	}

	//********************************************************
	// Public Methods
	//********************************************************

	public static ResourceBase getInstance() {
		// Create the singleton representing all default UI resources
		if (instance == null) {
			instance = new ResourceBase();
		}

		return instance;
	}

	// Returns the resource bundle for this resource object
	public com.welralin.util.IBundle getResourceBundle() {
		return bundle;
	}

	/**
	 * Returns the name of the resource file for this resource object
	 * Subclasses should overide this method and return their resource bundle name
	 */
	public String getResourceBundleName() {
		// Subclasses override this to name their own resource bundle.
		return UI_RESOURCE_FILE_NAME;
	}

	// Returns the super class resource bundle for this resource object
	public com.welralin.util.IBundle getSuperclassBundle() {
		// The root of the chain has no parent bundle.
		if (superclassInstance == null) {
			return null;
		}

		return superclassInstance.getResourceBundle();
	}

	// Returns the super class resource object
	public ResourceBase getSuperclassInstance() {
		return superclassInstance;
	}
}
