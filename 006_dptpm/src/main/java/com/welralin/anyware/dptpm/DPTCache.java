/*
 * Models the cache of one container for the DPT plugin and takes part in coordinator transactions
 * as a resource. When a commit includes writeCacheSetting, prepareToCommit walks from the
 * container to its virtual disk unit and subsystem, sends the new setting through the DPT API and,
 * on a nonzero result, returns the field as a CommitFailureError. commit and rollback are empty,
 * so the hardware change happens only in prepareToCommit. updateFields walks the same chain, also
 * requires the container in the subsystem's container-id map, and only traces which cache fields
 * changed.
 */
package com.welralin.anyware.dptpm;

import com.welralin.anyware.common.CommitFailureError;
import com.welralin.anyware.common.Status;
import com.welralin.anyware.middleware.ObjectFactory;
import com.welralin.anyware.storage.VirtualDiskUnit;
import com.welralin.util.RBundle;
import com.solvino.coordinator.systemMgr.Plugin;
import com.solvino.coordinator.utilities.Sequence;
import com.solvino.coordinator.utilities.TraceSwitch;

import java.util.Iterator;

public class DPTCache extends com.welralin.anyware.storage.Cache
implements com.solvino.coordinator.transactionMgr.ITransactionResource
{
    public static String fileVersion = "$Revision$";

    /**
     * Shared with the plugin and fetched once when the class loads; every trace call in this class
     * goes through it.
     */
    static transient TraceSwitch dptTraceSwitch = DPTPlugin.getTraceSwitch();
    static RBundle bundle = null; 
    
    private static final String RESOURCE_FILE = "com.welralin.anyware.dptpm.lang.DefaultRB";

    /**
     * Loaded once at class load; the two string lookup methods read from it.
     */
    static
    {
        bundle = new RBundle(RESOURCE_FILE);
    }

    public DPTCache()
    { super(); }

    // Utility method which wraps Class.forName
    static Class classForName(String className)
    {
        // Turns the checked exception into an Error, so the lookup can sit inside the ternary in
        // createDPTCache without a throws clause.
        try
        { return Class.forName(className); }
        catch (ClassNotFoundException e)
        { throw new NoClassDefFoundError(e.getMessage()); }
    }

    public void commit()
    { }
    
    /**
     * Filled on the first createDPTCache call and reused afterwards.
     */
    static Class dptCacheClass = null;

    public static DPTCache createDPTCache()
    { 
        return((DPTCache)(ObjectFactory.
                    createHardwareObject((dptCacheClass != null) ? dptCacheClass : (dptCacheClass = classForName("com.welralin.anyware.dptpm.DPTCache")))));
    }

    /**
     * A fresh array on each call, holding the two setting values 1 and 2.
     */
    public int[] getWriteCacheSettingValues()
    {
        int[] writeCacheValue = new int[2];
        writeCacheValue[0] = 1;
        writeCacheValue[1] = 2;
        return(writeCacheValue);
    }

    /**
     * The setting value is used directly as an index, so a value outside the vector's range makes
     * elementAt throw ArrayIndexOutOfBoundsException.
     */
    public String getWriteCacheSettingsString(int writeCacheSetting)
    {
        return(bundle.getString((String)writeSettingString.elementAt(writeCacheSetting)));
    }

    public String getWriteCacheStatusString(int writeCacheStatus)
    {
        return(bundle.getString((String)writeStatusString.elementAt(writeCacheStatus)));
    }

    /**
    * @see com.solvino.coordinator.transactionMgr.ITransactionResource#rollback(Sequence)
    */
    public void rollback(Sequence updatedFieldNames)
    { }

    /**
    * @see com.solvino.coordinator.transactionMgr.ITransactionResource#prepareToCommit(Sequence)
    */
    public Sequence prepareToCommit(Sequence updatedFieldNames) 
    {
        Pragma_neverForward();
        long statusCode = 0;
		int retStatus = 0;
        Sequence failedFields = new Sequence();

        trace(dptTraceSwitch,"DPTCache:: in prepareToCommit.");
        
        //Get handle to the API.
        DPTApi dptApi = DPTPlugin.getDPTApi();
        // While the plugin is not online, null is returned, which reports no failed fields, and
        // nothing is sent to the hardware.
        Plugin pm = dptApi.getPm();
        if (!"online".equals(pm.getStatus()))
            return null;

        // Only writeCacheSetting causes an API call; other names are only traced and null names
        // are skipped.
        for (Iterator n = updatedFieldNames.iterator(); n.hasNext();)
        {
            String fieldName = (String)(n.next());
            if (fieldName != null)
            {
                trace(dptTraceSwitch,"DPTCache::updateFields::field name = " + fieldName);                
                
                // if the write cache setting is updated, set new params.
                if (fieldName.equals("writeCacheSetting"))
                {
        				    // A missing container, unit or subsystem skips the field without
        				    // adding it to the failed list.
        				    DPTContainer	 		container = (DPTContainer)getContainer();
               		
	                		if (container == null)
	                 		    continue;
                	    	
	                	   	VirtualDiskUnit diskUnit = (VirtualDiskUnit)(container.getUnit());
	               		
	                		if (diskUnit == null)
	                        continue;
	                    
	               		 	DPTSubsystem subSystem = (DPTSubsystem)diskUnit.getSubsystem();
	               		
	                		if (subSystem == null)
                      			continue;
		                
	                		trace(dptTraceSwitch,"Set read/write cache called.");
	
	                    int i = 0;
	                    long cacheValue[] = new long[1];
									
		              		int writeCacheSetting = getWriteCacheSetting();
	                    // Setting 1 sends 1; any other setting, for example 2, sends 0.
	                    if(writeCacheSetting == 1)
	                        cacheValue[i++] = 1;
	                    else
	                        cacheValue[i++] = 0;

	                		//  update attributes in the agent's DLL:
	                		int unitTag = (int)container.getContainerNumber();
	                		// The container number, narrowed to int, serves as the tag the API
	                		// addresses.
	                		statusCode = dptApi.e.setArrayCache(unitTag, cacheValue);                   
	                		// A result of -1 is replaced by 6 before it goes into the failure
	                		// status.
	                		if(statusCode == -1) 
	                            statusCode = 6;
		                
	                		//No exception thrown, settings did not change.
	                		if (statusCode != 0)
	                		{
		                		// Status type 0 with the container name, so the failure is
		                		// reported against this container.
		                		Status status = new DPTStatus(Status.STS_FAILURE, (int)statusCode, "DefaultRB");
	                    ((DPTStatus)status).setStatusType(0);
	                    ((DPTStatus)status).setContainerName(getContainer().getName());					
		                
		                		trace(dptTraceSwitch,"Set Container cache failed: status = {0}",statusCode);
										// Keeps the last nonzero code; it decides at the end
										// whether failedFields is returned.
										retStatus = (int)statusCode;
	                    
		                		// add the field which could not be updated to the failed list.
		                		failedFields.add(new CommitFailureError(this, fieldName, status));
		                		continue;
	                		}

							// After success the status follows the value sent: 1 for setting 1,
							// otherwise 6.
							if(writeCacheSetting == 1)
								setWriteCacheStatus(1);
							else
								setWriteCacheStatus(6);
                }
            }
        }
		// retStatus becomes nonzero only when a failure is added, so a non-null return always
		// holds at least one CommitFailureError.
		if(retStatus != 0)
			return failedFields;
		else
        	return null;
    }

    /**
     * Reads no state from the hardware here.
     */
    public void refresh()
    {  Pragma_alwaysForward(); }

    /**
    * Traces the updated cache fields of this container.
	* @return always null
    */
    public long[] updateFields(Sequence fieldNames)
    {
        boolean setCache = false;
        
        // Any missing link in the chain ends the method early with null.
        DPTContainer	 		container = (DPTContainer)getContainer();
      	
        if (container == null)
         	return null;
        
       	VirtualDiskUnit diskUnit = (VirtualDiskUnit)(container.getUnit());
      	
        if (diskUnit == null)
            return null;
        
      	DPTSubsystem subSystem = (DPTSubsystem)diskUnit.getSubsystem();
      	
        if (subSystem == null)
          	return null;

        // The container must be registered in the subsystem's map; otherwise null is returned
        // before any field is examined.
        Long containerHandleObject = (Long)subSystem.getContainerToContainerIdMap().get(container);
        
		if (containerHandleObject == null)
			return null;

        trace(dptTraceSwitch,"size of fieldnames = {0}.",(long)fieldNames.size());

        // Traces each non-null name that is one of the three cache fields; nothing is sent to the
        // API.
        for (Iterator n = fieldNames.iterator(); n.hasNext();)
        {
            String fieldName = (String)(n.next());
            if (fieldName != null)
            {
                trace(dptTraceSwitch,"DPTCache::updateFields::field name = " + fieldName);

                // if any of these attributes is updated, set new params.
                if (fieldName.equals("readCacheEnabled") || fieldName.equals("writeCacheSetting") || fieldName.equals("readCacheValue")) {
                	setCache = true;
                    trace(dptTraceSwitch,"Set read/write cache called.");
                }
            }
        }
        
        return null;
    }
}
