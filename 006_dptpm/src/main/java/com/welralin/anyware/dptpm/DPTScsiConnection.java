package com.welralin.anyware.dptpm;

import com.welralin.anyware.common.PropertyNotSupportedException;
import com.welralin.anyware.middleware.ObjectFactory;
import com.welralin.anyware.storage.ScsiConnection;
import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.schemaMgr.FieldDescriptor;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.Transaction;
import com.solvino.coordinator.utilities.TraceSwitch;

/**
 * SCSI channel connection. channelHandle identifies the channel to DPTApi and stays -1 until set.
 */
public class DPTScsiConnection extends ScsiConnection {
   /**
    * Values for the status field. A new object starts as NORMAL.
    */
   public static final int  NORMAL     = 0;
   public static final int  NO_EXIST   = 1;
   public static final int  FAULTED    = 2;
   public static final int  DISABLED   = 3;
   public static final int  UNKNOWN    = 4;
   
    /**
     * Values for the termination field, which starts at 0, the same as TERMINATION_AUTO.
     */
    public static final int TERMINATION_AUTO         = 0;
    public static final int TERMINATION_ON           = 1;
    public static final int TERMINATION_OFF          = 2;

   static transient TraceSwitch dptTraceSwitch = DPTPlugin.getTraceSwitch();
   public int status = NORMAL;
   
   public long channelHandle = -1;
   public long termination = 0;
   public boolean terminalPower = false;

   static Class dptScsiConnectionClass;
   static Class coordinatedObjectClass;

   static Class classForName(String className) {
       try {
          return Class.forName(className);
       } catch(ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
       }
    }



   /**
    * Returns false when DPTApi is unavailable or reports failure, and true only on its success.
    */
   public boolean clearIOStats(){
    Pragma_alwaysForward();

    DPTApi api = DPTPlugin.getDPTApi();
    if (api == null) {
					trace(dptTraceSwitch,"DPTScsiConnection.clearIOStats(): unable to get instance of DPTApi");
					return false;
				}		

		// The handle is cast to int for the log only. A value beyond int range shows truncated.
		trace(dptTraceSwitch,"DPTScsiConnection.clearIOStats(): HBA tag is: {0}", 
																	(int) channelHandle);
 
		if ( !api.clearIOStats(channelHandle)) {
			   trace(dptTraceSwitch,"DPTScsiConnection.clearIOStats(): call to DPTApi failed");
					 return false;
				}

	return true;

   } // clearIOStats()

   /**
    * Copies changed coordinated data fields from this object into sc inside the current
    * transaction. It does nothing when this object has no descriptor or when sc's descriptor is a
    * different object.
    */
   public void copyStateTo(DPTScsiConnection sc) {
   			 ClassDescriptor cd = this.getClassDescriptor();		

 	  		 if (cd ==null){
						trace(dptTraceSwitch,"DPTScsiConnection.copyStateTo(): object, cd is null...aborting.");
						return;
					}	

 	  		 if (cd != sc.getClassDescriptor()) return; 

					 // With no transaction available, the check below returns before any field is
					 // touched.
					 AbstractTransaction t = Transaction.getOrCreateCurrent();
    		 
           FieldDescriptor[] fieldArray = cd.getCoordinatedFields();
					 FieldDescriptor field = null;

           Object oldVal = null;
					 Object myVal = null;

					 // We don't want to do anything fiddly if there is no current transaction
					 if (t==null){
							trace(dptTraceSwitch,"DPTScsiConnection.copyStateTo(): object, t is null...aborting.");
							return;
					 }

           for (int i=0; i<fieldArray.length; i++) {
						 field = fieldArray[i];	
						 if (field == null) {
								trace(dptTraceSwitch,"DPTScsiConnection.copyStateTo(): field is null...skipping.");
								continue;
							}		
    				 // Only data-valued fields are compared and copied.
    				 if ( ! field.isDataValued() ) continue;
       		   // An exception on one field is printed, and the loop goes on with the next field.
       		   try {
									 
           					 oldVal = field.get(sc);
           					 myVal = field.get(this);
            
            // Attempt to see if we have changed in some way...
            // The basic gist here is if we have a value, but the old value
            // was null, we mark that field as modified.  If we both have a
            // value and an old value and they are NOT equal, we mark that field
            // as modifed.  If both values are null or if both values are equal
            // we continue uno don't make any calls to select the field.
						if (field.getDeclaringClass() != (coordinatedObjectClass!=null?coordinatedObjectClass:(coordinatedObjectClass=classForName("com.solvino.coordinator.CoordinatedObject")))) { 
								// Fields declared on CoordinatedObject itself are skipped, and so
								// are inUse and smartInfo. A field is copied when this object has
								// a value and sc's value is null or unequal. A null here never
								// clears sc's value.
								if ( ! (oldVal==null && myVal==null) ) {
										if ( ! (oldVal!=null && myVal==null) ) {
												if ( ! field.getName().equals("inUse") ) {
                            if ( ! field.getName().equals("smartInfo") ) {
														// oldVal cannot be null when equals is reached,
														// because the first operand covers that case.
														if ( (oldVal==null && myVal!=null) || !oldVal.equals(myVal) ) {
																	field.set(
         																	sc,
																			myVal,
																			t
         																	);
														}
                         } 
												}
										}
								}
							}
        			} catch (Exception e) {e.printStackTrace();}
					 }
			 // One commitStatement after the loop covers every field set above.
			 t.commitStatement();
	} // copyStateTo()


     /**
      * Returns null if the factory gives none. Otherwise the target id and lun are set before
      * return.
      */
     public static DPTScsiConnection createDPTScsiConnection(int id, int lun){

       DPTScsiConnection fsc  =  (DPTScsiConnection) ObjectFactory.createHardwareObject(
                dptScsiConnectionClass!=null?dptScsiConnectionClass:(dptScsiConnectionClass=classForName("com.welralin.anyware.dptpm.DPTScsiConnection"))
       );
       
			 if (fsc == null) return null;

			 	 fsc.setTargetId(id);
			 	 fsc.setTargetLun(lun);

				 return fsc;
	}  // createDPTScsiConnection()



public long getChannelHandle(){

			 return channelHandle;
}

	/**
	 * Returns null when DPTApi is unavailable or its call fails. Otherwise it returns the filled
	 * IOStats.
	 */
	public IOStats getIOStats(){

				Pragma_alwaysForward();
				IOStats is = new IOStats();
				if(is==null){
                           trace(dptTraceSwitch,"DPTScsiConnection.getIOStats(): unable to create instance of IOStats");
                           return null;
				}

				DPTApi api = DPTPlugin.getDPTApi();

				if (api == null) {
					trace(dptTraceSwitch,"DPTScsiConnection.getIOStats(): unable to get instance of DPTApi");
					return null;
				}		

				trace(dptTraceSwitch,"DPTScsiConnection.getIOStats(): HBA tag is: {0}", 
																		(int) channelHandle);
			 	if ( !api.getIOStats(channelHandle, is)) { 
					   trace(dptTraceSwitch,"DPTScsiConnection.getIOStats(): call to DPTApi failed");
                       return null;
				}

		trace(dptTraceSwitch,"DPTScsiConnection.getIOStats(): Read Commands : {0}", (int) is.read_cmds);
        return is;
   } // getIOStats()



  	public int getStatus(){
      return status;
	}

     /**
      * get the Termination status of this device.
      */	 
		public long getTermination(){
				return termination;
		}



	/**
    * Check the configuration to find out if linked mode
    * is enabled.
    */
    public boolean isLinkedCommandEnabled() throws PropertyNotSupportedException {
        // Reads the inherited field directly. The declared exception is never thrown here.
        return super.linkedCommandEnabled;
    }

     /* 
		 	* Check the configuration to find out if sync mode
       * is enabled.
    */
   public boolean isSyncModeEnabled() throws PropertyNotSupportedException {
        return super.syncModeEnabled;
   }

     /* 
      * get the terminal power flag of this device.
      */
      public boolean isTerminalPower(){
           return terminalPower;
      }


	public void setChannelHandle(long aChannelHandle){
       channelHandle = aChannelHandle;
   }

	public void setStatus(int aStatus){
    	 status = aStatus;
	}




    /**
     * set the terminal power flag of this device.
     */
		public void setTerminalPower(boolean termPower){
            	terminalPower = termPower;
		}


    /**
     * set the Termination status of this device.
     */
		public void setTermination(long term){
            	termination = term;
		}

} // end class
