/*
 * Turns two boolean channels of a control, "initialized" and "legacyDisk", into a localized usage
 * label. The initialized flag wins, and the legacy flag only matters when the disk is not
 * initialized.
 */
package com.welralin.anyware.storage.ui;

import com.welralin.anyware.common.ui.af.component.AFMultiChannelControl;
import com.welralin.anyware.common.ui.af.component.IAFChangeDispatcher;
import com.welralin.anyware.common.ui.af.component.IData2StringConverter;
import com.welralin.util.IBundle;
import com.welralin.util.RBundle;

public class UsageField implements IData2StringConverter
{
	IBundle bundle;
	AFMultiChannelControl control;
	
	public UsageField(AFMultiChannelControl control, IBundle bundle)
	{
		this.bundle = bundle;
		this.control = control;
	}
	
    /**
     * Example: initialized false and legacyDisk true gives legacyDisk.text, while initialized true
     * gives initialized.text whatever legacyDisk holds.
     */
    public String convert2String(IAFChangeDispatcher aChangeDispatcher) {
    	RBundle bundle = new RBundle(UsageField.class, "StorageRB");
    	boolean initVal = getBoolean(aChangeDispatcher, "initialized");
    	boolean legacyVal = getBoolean(aChangeDispatcher, "legacyDisk");
    	
    	if (initVal == false && legacyVal == false ) return bundle.getString("unInitialized.text");
    	else if (initVal == false && legacyVal == true) return bundle.getString("legacyDisk.text");
    	else if (initVal == true) return bundle.getString("initialized.text");
    	
        return bundle.getString("unknown.text");
    	
    }
    
    /**
     * Maps the logical name to the control's channel name, then unboxes the dispatcher's data. A
     * null or non-Boolean value would throw.
     */
    private boolean getBoolean(IAFChangeDispatcher aChangeDispatcher, String s) {
    	String channelName = control.getChannelName(s);
        return ((Boolean)aChangeDispatcher.getData(channelName)).booleanValue();
	}

}
