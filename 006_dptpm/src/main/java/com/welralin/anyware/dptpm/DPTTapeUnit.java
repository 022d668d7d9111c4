/*
 * Represents a tape device managed through the DPT engine as a transactional hardware object.
 * Instances come from the object factory and receive their tags and engine device record through
 * the setters. They send eject requests to the engine either directly or when a committed change
 * lists the ejectMedia field. The engine handle is fetched from DPTPlugin on each call rather than
 * stored.
 */
package com.welralin.anyware.dptpm;

import com.welralin.anyware.common.Status;
import com.welralin.anyware.dptpm.enjin.DevInfo;
import com.welralin.anyware.middleware.ObjectFactory;
import com.welralin.anyware.storage.TapeUnit;
import com.solvino.coordinator.transactionMgr.ITransactionResource;
import com.solvino.coordinator.utilities.Sequence;
import com.solvino.coordinator.utilities.TraceSwitch;

import java.util.Iterator;

public class DPTTapeUnit extends TapeUnit implements ITransactionResource {

	static public String fileVersion = "$Revision$";

	static transient TraceSwitch DPTTraceSwitch = DPTPlugin.getTraceSwitch();

	transient DevInfo devInfo = null;
	transient int tag;
	transient int parentTag;
	public boolean ejectMedia;
	public boolean mediumRemovalState;

	///@todo determine if this method is necessary (may be done automatically)
	static Class class$(String s) {
		// Loads a class by name and rethrows a ClassNotFoundException as NoClassDefFoundError, so
		// callers need no checked-exception handling.
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException _ex) {
			throw new NoClassDefFoundError(_ex.getMessage());
		}
	}

	public void commit() {
	}

	public static DPTTapeUnit createDPTTapeUnit() {
		// The class object is looked up on the first call and cached in dptTapeUnitClass; later
		// calls reuse it.
		return (DPTTapeUnit) ObjectFactory.createHardwareObject(dptTapeUnitClass == null ? (dptTapeUnitClass = class$("com.welralin.anyware.dptpm.DPTTapeUnit")) : dptTapeUnitClass);

	}

	/**
	 * Ejects the media.
	 * @grouping operation
	 */
	public Status ejectMedia() {
		Pragma_alwaysForward();
		DPTApi api = DPTPlugin.getDPTApi();
		// Needs setDevInfo to have been called first, because the engine is addressed by
		// devInfo.tag rather than by the tag field. A false result from the engine is reported as
		// operation-not-supported, not as a failure.
		boolean result = (api.e.ejectMedia(devInfo.tag));
		return result ? new Status(Status.STS_SUCCESS) : new Status(Status.STS_OPERATION_NOT_SUPPORTED);
	}

	public int getTag() {
		return tag;
	}

	public Sequence prepareToCommit(Sequence fn) {
		Pragma_neverForward();
		StringBuffer strBuf = new StringBuffer();
		strBuf.append(this);
		strBuf.append(" committed, fieldNames=");

		// Changed fields are acted on only while the plugin status reads online; otherwise nothing
		// is sent to the engine. Null is returned on both paths.
		if (DPTPlugin.getDPTApi().getPm().getStatus() == "online") {
			DPTApi api = DPTPlugin.getDPTApi();
			// fn holds the names of all fields that were updated
			Iterator it = fn.iterator();
			while (it.hasNext()) {
				String fieldName = (String) it.next();
				strBuf.append(fieldName);  // this is just here for debugging
				strBuf.append(" ");
				// a changed ejectMedia field triggers an eject in the engine
				if (fieldName.equals("ejectMedia")) {
					// This path addresses the engine with the tag field set by setTag, not with
					// devInfo.tag.
					api.e.ejectMedia(tag);
				}
			}
			return null;
		}
		return null;
	}

	public void rollback(Sequence fn) {
	}

	public void setDevInfo(DevInfo newDevInfo) {
		devInfo = newDevInfo;
	}

	public void setParentTag(int aTag) {
		parentTag = aTag;
	}

	public void setTag(int aTag) {
		tag = aTag;
	}

	static Class dptTapeUnitClass;
}
