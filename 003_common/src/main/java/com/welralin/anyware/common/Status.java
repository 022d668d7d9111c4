package com.welralin.anyware.common;

import com.welralin.util.RBundle;

import java.io.Serializable;

/** This class handles primary and plugin status.
 *
 */

public class Status
implements Serializable
{
    //------------------------------------------------------------------
    //
    // DATA MEMBERS
    //
    //------------------------------------------------------------------

    /** Primary status */
    public int primaryStatus;

    /** Plugin status */
    public int pluginStatus;

    /** Resource bundle string to dereference substatus code */ 
    public String resourceBundle; 
    /** Class used for the resource bundle ("this" if null). */
    public Class resourceClass;
    /**
     * Replaced on every display lookup, so it holds the bundle used by the most recent one.
     */
    public RBundle bundle;

	
    //------------------------------------------------------------------
    //
    // CONSTANTS
    //
    //------------------------------------------------------------------

    public static final int PLUGIN_SUCCESS                        = 0;
    /**
     * Primary success is 1 while plugin success is 0. A default-constructed Status therefore has
     * primary 0, which matches no constant defined here.
     */
    public static final int STS_SUCCESS                           = 1;
    /**
    Failure on the level of the operation initiated for the selected
    element. Returned by services and elements.
    */
    public static final int STS_FAILURE                           = 2;
    /**
    Adapter not found while discovery a disk.
    */
    public static final int STS_ADAPTER_NOT_FOUND                 = 3;
    /**
    Container type not supported or container type combination not supported.
    */
    public static final int STS_UNSUPPORTED_CONTAINER_TYPE        = 4;
    /**
    Operation is not supported by an element or service.
    */
    public static final int STS_OPERATION_NOT_SUPPORTED           = 5;
    /**
    Size of a container is bigger than max spanning segment size. 
    */
    public static final int STS_SIZE_TOO_BIG                      = 6;
    /**
    The user gave container type X, but has less than the minimum number
    of disks for container type X.
    */
    public static final int STS_NOT_ENOUGH_DISKS                  = 7;
    /** Odd number of disks chosen.
     * Returned in a Simple Status object if an odd number of RAID-10
     * arrays are detected to exist at an single level in a conglomerated
     * abstraction.
     * This error message will only occur if the user originates it in
     * the abstraction process. If a RAID-10 conglomerate results from
     * a reverse abstraction process this will not be detected since the
     * number of disks associated with a container has not impact in the
     * level or number of RAID-10 conglomerates that exist.
     */
    public static final int STS_ODD_NUMBER_OF_DISKS               = 8;
    /**
    Limit object excluded the container from eligibility due to
    violations of the computed size and or mediasize constraints.
    */
	public static final int STS_SIZE_TOO_SMALL					  = 9;
    /**
    The user selected a container type or RAID level which has
    less than the minimum number of disks for that type.
    */
	public static final int STS_UNINIT_FORCED                     = 20;
    /** 
    Two disk capacity needed for RAID levels above 0.
     */
	public static final int STS_NEED_DISK						  = 21;
	/**
    Force type not specified precisely enough.
    */	
	public static final int STS_TOO_MANY_FORCED					  = 22;
    /** 
    No storsolv optimization. Used by ExistingArrays.
    */
	public static final int STS_TRY_NO_OPT						  = 23;
    /** 
    Minimum addition must be 10 megabytes.
    */
	public static final int STS_MIN_ADDITION_10MEG				  = 24;
	public static final int STS_LESS_THAN_1PART	    			  = 25;
	public static final int STS_LESS_THAN_2PART	    			  = 26;
	public static final int STS_LESS_THAN_3PART	    			  = 27;
	public static final int STS_LESS_THAN_4PART	    			  = 28;
	public static final int STS_LESS_THAN_1NEWPART	    		  = 29;
	public static final int STS_LESS_THAN_2NEWPART	    		  = 30;
	public static final int STS_LESS_THAN_3NEWPART	    		  = 31;
	public static final int STS_LESS_THAN_4NEWPART	    		  = 32;
	public static final int STS_NOT_ENOUGH_TOPLEVELCONT   	      = 33;
	public static final int STS_NOT_ENOUGH_UNDERCONT   	          = 34;
	/**
    1000 Meg Partitions have to be space-contiguous and at least 1 Meg apart.
    */
	public static final int STS_LESS_THAN_MINIMUM   	    	  = 35;
	/**
    Container in use.
    */
	public static final int STS_IN_USE   	    				  = 36;
	public static final int STS_RAID50_NOT_ENOUGH_DISKS =  37; 	// There are not enough disks for this disk set to form RAID50


    /**
     * Loaded lazily by getDisplayString and shared by all instances. Being static, it is not part
     * of the serialized form.
     */
    static Class cachedStatusClass;

    //------------------------------------------------------------------
    //
    // CLASS CONSTRUCTORS
    //
    //------------------------------------------------------------------

    public Status ()
    {
    }

    /**
     * Plugin status is set to PLUGIN_SUCCESS, so getDisplayString always shows the text for the
     * primary code.
     */
    public Status (int newPrimaryStatus)
    {
        primaryStatus = newPrimaryStatus;
        pluginStatus = PLUGIN_SUCCESS;
    }

    public Status (int newPrimaryStatus,
		   int newPluginStatus,
		   String newResourceBundle)
    {
	primaryStatus = newPrimaryStatus;
	pluginStatus = newPluginStatus;
	resourceBundle = newResourceBundle;
    }

	
    public Status (int newPrimaryStatus,
		   int newPluginStatus,
		   String newResourceBundle,
		   Class newResourceClass)
    {
	primaryStatus = newPrimaryStatus;
	pluginStatus = newPluginStatus;
	resourceBundle = newResourceBundle;
	resourceClass = newResourceClass;
    }

    /**
     * Converts the checked ClassNotFoundException into an unchecked error, so callers need no
     * throws clause.
     */
    static Class classForName(String className) 
    {
        try {
	    return Class.forName(className);
	} catch(ClassNotFoundException cnf) {
	    throw new NoClassDefFoundError(cnf.getMessage());
	}
    }


    //------------------------------------------------------------------
    //
    // PUBLIC METHODS
    //
    //------------------------------------------------------------------

    /**
	Look up display status string.
    */
    public  String  getDisplayString ()
    {
	    String returnCode;


	    // With no bundle name, the text comes from the bundle tied to Status itself, and
	    // resourceClass is ignored.
	    if (resourceBundle == null) 
    {

	        if (cachedStatusClass == null)
	        {
	            cachedStatusClass = classForName("com.welralin.anyware.common.Status");
            }
            bundle = new RBundle(cachedStatusClass);

	    } 
        else 
        {
	        // Without resourceClass, the named bundle is resolved relative to this object.
	        if (resourceClass == null) 
            {
	            bundle = new RBundle(this, resourceBundle);
	        } 
            else 
            {
	            bundle = new RBundle(resourceClass, resourceBundle);
	        }
	    }

	
	    // Primary text is shown when either level succeeded. For example, primary 2 with plugin 0
	    // gives key "2", while primary 2 with plugin 5 defers to the plugin text for key "5". That
	    // plugin text is null when resourceBundle is null.
	    if ((primaryStatus == STS_SUCCESS) || (pluginStatus == PLUGIN_SUCCESS)) {

		returnCode = Integer.toString(primaryStatus);

	    } else {

		return getPluginDisplayString();

	    }

	    return bundle.getString(returnCode);
    }



    /**
	Look up plugin display status string.
    */
    public String getPluginDisplayString() 
    {
	    String returnCode;
	    
	    // Without a bundle name there is no plugin text, so null is returned.
	    if (resourceBundle == null) 
        {
	        return null;
	    } else {

		// The key is the plugin code in decimal, e.g. 5 becomes "5".
		returnCode = Integer.toString(pluginStatus);

	    }


		bundle = (resourceClass == null) ? new RBundle(this, resourceBundle) : new RBundle(resourceClass, resourceBundle);
	    return bundle.getString(returnCode);
    }
	

    //=========================================================
    // COMPLEMENTARY ACCESSOR METHODS
    //=========================================================


    /** Returns plugin status 
    */
    public int getPluginStatus() 
    {
	    return pluginStatus;
    }


    /** Returns primary status 
    */
    public int getPrimaryStatus() 
    {
	    return primaryStatus;
    }

    /** Returns resource bundle 
    */
    public String getResourceBundle() 
    {
	    return resourceBundle;
    }
    

    /** Returns resource class 
    */
    public Class getResourceClass() 
    {
	    return resourceClass;
    }


    /** Set plugin status 
    */
    public void setPluginStatus(int newPluginStatus) 
    {
	    pluginStatus = newPluginStatus;
    }


    /** Set primary status 
    */
    public void setPrimaryStatus(int newPrimaryStatus) 
    {
	    primaryStatus = newPrimaryStatus;
    }

    /** Set resource bundle 
    */
    public void setResourceBundle(String newResourceBundle) 
    {
	    resourceBundle = newResourceBundle;
    }
    


    /** Set resource class 
    */
    public void setResourceClass(Class newResourceClass) 
    {
	    resourceClass = newResourceClass;
    }

}
