/*
 * Models a CD-ROM unit for the DPT plugin and takes part in transactions as a resource. Tag,
 * parent tag and device info are set from outside after construction. The tray can be ejected
 * directly through ejectMedia(), which uses the tag in devInfo, or by committing the ejectMedia
 * field, which uses the tag field, so both must be set before either path is used.
 */
package com.welralin.anyware.dptpm;

import com.welralin.anyware.common.Status;
import com.welralin.anyware.dptpm.enjin.DevInfo;
import com.welralin.anyware.middleware.ObjectFactory;
import com.solvino.coordinator.systemMgr.Plugin;
import com.solvino.coordinator.transactionMgr.ITransactionResource;
import com.solvino.coordinator.utilities.Sequence;
import com.solvino.coordinator.utilities.TraceSwitch;

import java.util.Iterator;

public class DPTCdRomUnit extends com.welralin.anyware.storage.CdRomUnit implements ITransactionResource
{

	public static String	fileVersion = "$Revision$";

	static transient TraceSwitch	DPTTraceSwitch = DPTPlugin.getTraceSwitch();

	// Private member variables

	transient DevInfo	devInfo = null;
	/**
	 * Set through setTag and used by getTag and by the commit-time eject.
	 */
	transient int		tag;
	transient int		parentTag;
	public boolean ejectMedia;	//Flags ejection of the CDROM TRAY
    public boolean mediumRemovalState;

	public DPTCdRomUnit()
	{
		super();
	}

	/**
	 * setDevInfo must have been called first, since the tag comes from devInfo; the API's boolean
	 * maps to success or to operation-not-supported.
	 */
	public Status ejectMedia()
	{
		Pragma_alwaysForward();

		//Get handle to the API.
		DPTApi	dptApi = DPTPlugin.getDPTApi();
		boolean rval = dptApi.e.ejectMedia(devInfo.tag);
		if (rval)
			return new Status(Status.STS_SUCCESS);
		else
			return new Status(Status.STS_OPERATION_NOT_SUPPORTED);
	}

	public int getTag()
	{
		return(tag);
	}

	public void commit()
	{
	}

	public void rollback(Sequence sequence)
	{
	}

	/**
	 * Offline plugins return null at once; otherwise each committed ejectMedia field triggers an
	 * eject, and null is returned whatever the API reports, so no field is ever listed as failed.
	 */
	public Sequence prepareToCommit(Sequence updatedFieldNames)
	{
		Pragma_neverForward();
		String changedFieldName;

		StringBuffer	sb = new StringBuffer();

		sb.append(this);
		sb.append(" committed, fieldNames=");


		//Get handle to the API.
		DPTApi dptApi = DPTPlugin.getDPTApi();
		Plugin pm = dptApi.getPm();
		if (!"online".equals(pm.getStatus()))
			return null;

		for (Iterator n = updatedFieldNames.iterator(); n.hasNext();)
		{
			changedFieldName = (String)(n.next());

			sb.append(changedFieldName);
			sb.append(" ");

			// Check for the commit for DPTCdRomUnit specific
			// commit operation (eject media).
			if (changedFieldName.equals("ejectMedia"))
				dptApi.e.ejectMedia(tag);
		}
		return(null);
	}

	public void setParentTag(int aTag)
	{
		parentTag = aTag;
	}

	public void setDevInfo (DevInfo newDevInfo)
	{
		devInfo = newDevInfo;
	}

	public void setTag (int aTag)
	{
		tag	= aTag;
	}


   // Utility method which wraps Class.forName
   static Class classForName(String className)
   {
      try
      { return Class.forName(className); }
      catch (ClassNotFoundException e)
      { throw new NoClassDefFoundError(e.getMessage()); }
   }

   static Class dptCdRomUnitClass = null;

   /**
    * The class object is looked up on the first call and kept in dptCdRomUnitClass for later
    * calls.
    */
   public static DPTCdRomUnit createDPTCdRomUnit()
   {
      return((DPTCdRomUnit)
         ObjectFactory.createHardwareObject(
             (dptCdRomUnitClass != null)
                      ? dptCdRomUnitClass
                      : (dptCdRomUnitClass = classForName("com.welralin.anyware.dptpm.DPTCdRomUnit"))));
   }
}
