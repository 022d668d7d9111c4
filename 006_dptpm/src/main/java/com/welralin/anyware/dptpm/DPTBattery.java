package com.welralin.anyware.dptpm;

import com.welralin.anyware.common.ModelElementStatus;
import com.welralin.anyware.common.Status;
import com.welralin.anyware.middleware.ObjectFactory;
import com.welralin.util.RBundle;
import com.solvino.coordinator.eventMgr.DomainEvent;
import com.solvino.coordinator.eventMgr.SystemEvent;
import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.transactionMgr.ObjectUpdatedEvent;

import java.util.Calendar;
import java.util.Date;

/**
 * DPT specific battery model.
 */
public class DPTBattery extends com.welralin.anyware.storage.Battery
{
	public static final String	 		RESOURCE_FILE = "com.welralin.anyware.storage.lang.DefaultRB";
	static RBundle                      bundle = null;
	public static String                fileVersion = "$Revision$";
	/**
	 * Calibration types accepted by calibrate().
	 */
	public final static int             INITIAL_CALIBRATION = 0;
	public final static int             MAINTENANCE_CALIBRATION = 1;
	public Calendar 					initCalibDate;
	public Calendar 					maintenanceDate;
	public long 						remainingTime;
	public String 						deviceChemistry;

	public int dptBatteryState;
	public DomainEvent lastErrorCauseEvent;

	static Class	dptBatteryClass;

	static {
		// Changes to availability are noted under the "batteryStateChanged" update event type.
		// This runs once, when the class loads.
		ClassDescriptor classDescriptor = ClassDescriptor.forClass((dptBatteryClass != null) ? dptBatteryClass : (dptBatteryClass = classForName("com.welralin.anyware.dptpm.DPTBattery")));
		classDescriptor.noteUpdatesTo("availability", "batteryStateChanged");
		bundle = new RBundle(RESOURCE_FILE);	
	}

	/**
	 * Constructor for DPTBattery.
	 */
	public DPTBattery() 
	{
		super();
	}

	 public Status calibrate(int calibrationType) {

		 Pragma_alwaysForward();
		 // The code starts nonzero so that a missing subsystem falls into the failure branch
		 // without calling the API.
		 int statusCode = 25;
		 Status status;

		 DPTSubsystem dptSubSystem = (DPTSubsystem)(getNvram().getSubsystem());

		 // Battery can be calibrated only when the subsystem is known
		 if (dptSubSystem != null) {
			 // The subsystem handle is narrowed to int for the API call.
			 statusCode = DPTPlugin.getDPTApi().e.calibrateBattery((int) dptSubSystem.getHandle(),
					 calibrationType); 
		 }

		 // If success set the status and return.
		 if (statusCode == 0 && dptSubSystem != null) {
			 status = new DPTStatus(Status.STS_SUCCESS);

		 } else {

			 // A failure status carries the API code and the "DefaultRB" bundle. The subsystem
			 // name is added only when the subsystem is known.
			 status = new DPTStatus(Status.STS_FAILURE, statusCode,"DefaultRB");
			 ((DPTStatus)status).setStatusType(1);
			 if (dptSubSystem != null)
				 ((DPTStatus)status).setSubsystemName(dptSubSystem.getDisplayString());
		 }
		 return status;
	 }

	///////////////////////////////////////////////////////////////////////////
	// UTILITY METHODS
	///////////////////////////////////////////////////////////////////////////

	// Utility method which wraps Class.forName
	static Class classForName(String className) {

		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	public static DPTBattery createDPTBattery() { 

		return (DPTBattery) 
		ObjectFactory.createHardwareObject((dptBatteryClass != null) ? dptBatteryClass : (dptBatteryClass = classForName("com.welralin.anyware.dptpm.DPTBattery")));
	}

	// Returns the description of the error (if any) for this device.
	public String getCauseDescription() {

		// With no recorded error event, the result is the empty string, never null.
		String causeDescription = "";

		if(getLastErrorCauseEvent()!= null){
			// lastErrorCauseEvent must be a SystemEvent here, or the cast throws
			// ClassCastException.
			causeDescription = lastErrorCauseEvent.getDisplayString();
		}

		return causeDescription;
	}

	public String getDeviceChemistry() {
		return deviceChemistry;
	}

	public int getDptBatteryState() {
		return dptBatteryState;
	}

	public com.solvino.coordinator.systemMgr.IManagedSystemElementStatus getElementStatus() {

		// Check the device state. If it is failed etc create a status object.
		ModelElementStatus unitStatus = null;

		// Only availability 8 or 10 yields a status object. Every other value returns null and
		// drops the last error cause.
		switch(getAvailability()) {

		case 8:
		case 10:

			// Construct the class object and set the info.
			unitStatus = new ModelElementStatus();
			unitStatus.setStatusDescription(getStatusDescription());
			unitStatus.setAvailability(availability);
			unitStatus.setCauseDescription(getCauseDescription());
			unitStatus.setAvailability(availability);

			// Assign the date and time.
			Date date = new Date();
			// The timestamp is the time of this call, not the time of the error event.
			unitStatus.setCauseTimestampLong(date.getTime());

			break;

		default:

			//Validate Error cause.
			// If previously there was an error the objects state will be no good.. So valiate it!

			if (getLastErrorCauseEvent() != null) {
				lastErrorCauseEvent = null;
			}
		}

		// return the status object.
		return unitStatus;
	}

	public Calendar getInitCalibDate() {
		return initCalibDate;
	}

	public DomainEvent getLastErrorCauseEvent() {
		return lastErrorCauseEvent;
	}

	public Calendar getMaintenanceDate() {
		return maintenanceDate;
	}

	public long getRemainingTime() {
		return remainingTime;
	}

	/**
	 * Return a string describing the device status.
	 * @return	String      
	 */
	public String getStatusDescription() {

		// The description comes from an update event built for the current availability, using the
		// event type registered for that field in this class.
		SystemEvent systemEvent = new ObjectUpdatedEvent(this, "availability", 
				new Integer(availability), 
				(getField("availability")).getUpdateEventType(getClass()));

		return (systemEvent.getDisplayString());
	}

	public void setDeviceChemistry(String chemistry) {
		deviceChemistry = chemistry;
	}

	public void setDptBatteryState(int aState) {
		dptBatteryState = aState;
	}

	public void setInitCalibDate(Calendar aDate) {
		initCalibDate = aDate;
	}

	public void setLastErrorCauseEvent(DomainEvent aErrorEvent) {
		lastErrorCauseEvent = aErrorEvent;
	}

	public void setMaintenanceDate(Calendar aDate) {
		maintenanceDate = aDate;
	}

	public void setRemainingTime(long time) {
		remainingTime = time;
	}

}
