package com.welralin.anyware.dptpm;

import com.welralin.anyware.core.GenericUnit;
import com.welralin.anyware.dptpm.enjin.DevInfo;
import com.welralin.anyware.middleware.ObjectFactory;
import com.solvino.coordinator.utilities.TraceSwitch;

public class DPTGenericUnit extends GenericUnit
{
	public static String fileVersion = "$Revision$";

	static transient TraceSwitch DPTTraceSwitch	= DPTPlugin.getTraceSwitch();
    /**
     * These transient fields are not serialized. After deserialization devInfo is null and both
     * tags are 0 until the setters run.
     */
    transient DevInfo devInfo = null;
    transient int	tag;
    transient int	parentTag;
	
public DPTGenericUnit(){}

public static DPTGenericUnit createDPTGenericUnit()
{
	 // Built through ObjectFactory rather than the public constructor.
	 return (DPTGenericUnit)ObjectFactory.createHardwareObject(DPTGenericUnit.class);
}


public int getTag()
{
	// 0 until setTag is called.
	return tag;
}


public void setDevInfo(DevInfo newDevInfo)
{
	devInfo = newDevInfo;
}


/**
 * Sets the value of parentTag
 * @param aTag The value to assign parentTag.
 * @uml.property  name="parentTag"
 */
public void setParentTag(int aTag)
{
	parentTag = aTag;
}


/**
 * Sets the value of tag
 * @param aTag The value to assign tag.
 * @uml.property  name="tag"
 */
public void setTag(int aTag)
{
	tag = aTag;
}



}
