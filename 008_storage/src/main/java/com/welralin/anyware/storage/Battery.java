package com.welralin.anyware.storage;

import com.welralin.anyware.common.ModelElementStatus;
import com.welralin.anyware.common.Status;
import com.welralin.anyware.core.AnyWareLogicalElement;
import com.welralin.anyware.middleware.ObjectFactory;
import com.welralin.util.RBundle;
import com.solvino.coordinator.BasicObject;
import com.solvino.coordinator.eventMgr.SystemEvent;
import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.systemMgr.IManagedSystemElementStatus;
import com.solvino.coordinator.systemMgr.LogicalElement;
import com.solvino.coordinator.transactionMgr.ObjectUpdatedEvent;

import java.util.Date;

//- #############
//- ### Class ###
//- #############

/**
 * This is the implementation class for a battery object.
*/
public class Battery extends AnyWareLogicalElement {

    //-----------------
    //- Common Fields -
    //-----------------

    /** The ID number for versioning. */
    public static String fileVersion = "$Revision$";

    //-----------------
    //- Local Fields -
    //-----------------

    //- ### Constants ###

    /** Battery is not there. */
    public static final int NONE = 0;
    /** Battery needs reconditioning. */
    public static final int RECONDITIONING = 1;
    /** Battery is in low power state. */
    public static final int LOWPOWER = 2;
    /** Battery state is ok. */
    public static final int OK = 3;
    /** Battery state is bad. */
    public static final int BAD = 4;

    /** A reference to the resource file. */
    public static final String RESOURCE_FILE =
        "com.welralin.anyware.storage.lang.DefaultRB";

    /**
     * Static initializers run in textual order. This null is assigned before the static block
     * below sets the bundle, so moving the block above this line would leave bundle null.
     */
    static RBundle bundle = null;

    // ### Implementation Fields ###
    /** The status of the battery. */
    public int status;

    //- ### Association Fields ###

    /** Reference to the NVRAM associated to this battery. */
    public Nvram nvram;
    /** Is battery require reconditioning? */
    public boolean reconditionRequired;

    /** Cached class objects, resolved lazily by name. */
    static Class batteryClass;
    static Class nvramClass;

    /**
     * This runs once, when the class is loaded. It declares the nvram association with "battery"
     * as the role on the Nvram side, and ties availability updates to "batteryStateChanged".
     */
    static
    {
        // batteryClass has no initializer, so it is still null here and the class is always looked
        // up by name. createBattery then reuses the cached value.
        ClassDescriptor cd =
            ClassDescriptor.forClass(batteryClass != null
                                         ? batteryClass
                                         : (batteryClass =
                                                classForName("com.welralin.anyware.storage.Battery")));
        //- ########################################
        //- ### Initialize Associations roles
        //- ########################################

        cd.declareAssociation("nvram",
                              nvramClass != null
                                  ? nvramClass
                                  : (nvramClass =
                                         classForName("com.welralin.anyware.storage.Nvram")),
                              "battery");

        cd.noteUpdatesTo("availability", "batteryStateChanged");
        // The bundle is loaded last. If a class lookup above fails, initialization stops before
        // this line runs.
        bundle = new RBundle(RESOURCE_FILE);
    }

    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            // This rethrows as an Error so callers and the static block need no throws clause. An
            // Error thrown during class initialization propagates unwrapped. Only the message is
            // kept, not the original exception.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    //---------------------
    //- Methods
    //---------------------

    /** Creates a <code>Battery</code> object.
     *  @return        <code>Battery</code> object.
     */
    public static Battery createBattery()
    {
        // The cast assumes the factory returns a Battery for this class. Any other type raises
        // ClassCastException.
        return (Battery)ObjectFactory.createHardwareObject(batteryClass != null
                                                               ? batteryClass
                                                               : (batteryClass =
                                                                      classForName("com.welralin.anyware.storage.Battery")));
    }

    /** Returns a string representation of the battery.
     *  @return        a string representation of the battery.
     */
    public String getDisplayString()
    {
        //- Do not forward this request
        Pragma_neverForward();
        return "Battery";
    }

    // ########################
    // ### assorted methods ###
    // ########################

    /** Returns a <code>ModelElementStatus</code> object for availability
     *  values 8 and 10, otherwise null.
     */
    public IManagedSystemElementStatus getElementStatus()
    {
        // a ModelElementStatus is only sent for the availability values below
        ModelElementStatus mes = null;
        // Every availability other than 8 or 10 returns null, so callers must handle null.
        switch (getAvailability())
        {
            case LogicalElement.OFFLINE:
            case LogicalElement.DEGRADED:
            {
                mes = new ModelElementStatus();
                mes.setStatusDescription(getStatusDescription());
                mes.setAvailability(availability);
                java.util.Date date = new java.util.Date();
                // The timestamp is taken when this method is called, not when availability
                // changed.
                mes.setCauseTimestampLong(date.getTime());
            }
        }
        return mes;
    }

    /** Returns a <code>Nvram</code> object
     */
    public Nvram getNvram()
    {
        return nvram;
    }

    /** Returns the status of this <code>Battery</code>
     *  @return        status
     */
    public int getStatus()
    {
        return status;
    }

    /** Returns a string description of <code>Status</code> for this <code>Battery</code>
     *  @return        status as a localized String
     */
    public String getStatusDescription()
    {
        // The event is built only to get its localized display string.
        SystemEvent e =
            new ObjectUpdatedEvent(
                this, "availability", new Integer(availability),
                getField("availability").getUpdateEventType(getClass()));
        return e.getDisplayString();
    }

    /** Is battery require reconditioning?
     *  @return        boolean true if battery needs reconditioning else false;
     */
    public boolean isReconditionRequired()
    {
        return reconditionRequired;
    }

    /** Recondition the battery.
     * 
     * @return a <code>Status</code> with code 5
     */
    public Status recondition()
    {
        // Nothing on the battery changes here. The result is always code 5, and
        // reconditionRequired is left as it is.
        return new Status(5);
    }

    /** Sets a <code>Nvram</code> object for this <code>Battery</code>.
     *  @param          newNvram Nvram object
     */
    public void setNvram(Nvram newNvram)
    {
        // Only this side of the association is set. The Nvram's reference back is not touched.
        nvram = newNvram;
    }

    /** Sets recondition required for this battery on or off.
     * 
     * @param  aReconditionRequired  true or false
     */
    public void setReconditionRequired(boolean aReconditionRequired)
    {
        reconditionRequired = aReconditionRequired;
    }

    /** Set Status for this Battery.
     *  @param newStatus the new status
     */
    public void setStatus(int newStatus)
    {
        // Any int is stored. Values are not limited to the constants NONE through BAD (0 to 4).
        status = newStatus;
    }

}
