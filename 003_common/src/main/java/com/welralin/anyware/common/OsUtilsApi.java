/*
 * Gives static access to three native Windows routines in the osutils library: flushing the
 * process working set, binding the JVM to the first CPU, and bringing a titled window to the
 * foreground. Each public call first gets the lazily created singleton through getInstance, whose
 * constructor loads the library and sets loadSuccessful. A load error surfaces as
 * UnsatisfiedLinkError, which the callers turn into false. The static fields myInstance,
 * loadSuccessful and firstTime are shared by every call, and the CPU binding is tried only after a
 * successful flush, until it has once succeeded.
 */
package com.welralin.anyware.common;

import com.welralin.anyware.flushws.FlushWSPlugin;
import com.solvino.coordinator.BasicObject;
import com.solvino.coordinator.systemMgr.HostSystem;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.utilities.OsType;
import com.solvino.coordinator.utilities.TraceSwitch;

import java.io.File;

public class OsUtilsApi
{
	public static String fileVersion = "$Revision$";

    //########################################################
    // NATIVE APIS
    //########################################################

    private native int    NativeWsFlush();
    /**
     * The int-returning native calls report success as 1, and flushWorkingSet treats any other
     * value as failure.
     */
    private native int    bindJVMtoFirstCPU();
	private native boolean W2kSetWindowForeground(String winTitle);	// windows specific 
	
	
	/* ========================================================================
	 * flushWorkingSet:
	 * Flushes the working set of Windows memory. On the first successful
	 * call the JVM is also bound to the first CPU.
	 * Returns:
	 *     true  - if successful.
	 *     false - if unsuccessful
	 *   ======================================================================*/
    public static boolean flushWorkingSet()
	{

        //
        // Load the plugin dll
        //
        int         retValue;
        OsUtilsApi osapi;

        try
        {
            osapi = getInstance();
        }
        catch (UnsatisfiedLinkError e)
        {
            return false;
        }

        if (loadSuccessful == false)
            return false;

        //
        // Flush the working set; the first time through also
        // bind the JVM to the first CPU.
        //
        retValue = osapi.NativeWsFlush();
        // Any return other than 1 stops here, so the CPU binding is never tried after a failed
        // flush.
        if (retValue != 1)
            return false;

        if (firstTime)
        {
            retValue = osapi.bindJVMtoFirstCPU();
            if (retValue != 1)
            {
		        FlushWSPlugin plugin = FlushWSPlugin.getInstance();
		        TraceSwitch flushTraceSwitch = FlushWSPlugin.getTraceSwitch ();
                ((BasicObject) plugin).trace (flushTraceSwitch, "OsUtils: bindJVMtoFirstCPU failed");
                return false;
            }
            // Cleared only after the binding succeeds, so a failed binding is tried again on the
            // next call.
            firstTime = false;
        }

        return true;

    } // end flushWorkingSet()

	static OsUtilsApi myInstance = null;
    static boolean loadSuccessful = false;
    public static boolean firstTime = true;

    private OsUtilsApi()
    {
        FlushWSPlugin plugin = FlushWSPlugin.getInstance();
        TraceSwitch flushTraceSwitch = FlushWSPlugin.getTraceSwitch ();
        // On other platforms the instance is still created and cached, but loadSuccessful stays
        // false, so later calls to either public method return false without trying the load
        // again.
        if (!OsType.isWindows())
        {
            ((BasicObject) plugin).trace (flushTraceSwitch, "OsUtils: not supported on Non-Windows system");
            return;
        }

		try 
        {
            String libName;

		    libName = new StringBuffer (".") 
				            .append(File.separator)
				            .append("osutils") 
				            .toString();

		    libName = new StringBuffer() 
				    .append ("osutils") 
				    .toString();
		    
		    // Runtime.loadLibrary maps the bare name to the platform's library file name and
		    // searches the library path for it.
		    Runtime.getRuntime().loadLibrary( libName );
		
		    if (plugin != null)
		    {
                ((BasicObject) plugin).trace (flushTraceSwitch, "OsUtils: loadLibrary() successful.");
		    }
		} 
		catch (UnsatisfiedLinkError e) 
		{
		    if (plugin != null)
            {
                ((BasicObject) plugin).trace (flushTraceSwitch, "OsUtils: error loading ");
            }
		    // Rethrowing leaves myInstance null, so the next getInstance call attempts the load
		    // again.
		    throw new UnsatisfiedLinkError();
		}
		catch (SecurityException e) 
		{
            if (plugin != null)
		    {
                ((BasicObject) plugin).trace (flushTraceSwitch, "OsUtils: security exception loading");
            }
            throw new UnsatisfiedLinkError();
        } 

        loadSuccessful = true;
	}


	private static OsUtilsApi getInstance()
	{
	    if (myInstance == null)
        {
		    myInstance = new OsUtilsApi();
        }
		return myInstance;
	}

	/* ***********************************************************
	 * 
	 * 			SetWindowForeground
	 * 
	 * 	Brings the window with the given title to the foreground
	 * 
	 * **********************************************************/
	public static boolean setWindowForeground(String winTitle) 
	{
        // Make sure we do this only on Windows2K
	    HostSystem hs = Node.local().getSystem();
	    // The check runs before getInstance, so on other systems this method never loads the
	    // library.
	    if ( ! hs.isWindows2000() )
	    {
	        return false;
	    }
	    
		OsUtilsApi osapi;

		try 
		{
			osapi = getInstance();
		} 
		catch (UnsatisfiedLinkError e) 
		{
			return false;
		}

        if (loadSuccessful == false)
		{
			return false;
		}


		return osapi.W2kSetWindowForeground(winTitle);
	}

};
