/*
 * Builds a read-only panel of a physical device's product details. It shows a title plus
 * manufacturer, model, version and serial number fields, each labeled from the core UI resource
 * bundle and bound to the same-named property of the given device.
 */
package com.welralin.anyware.core.ui;

import com.welralin.anyware.common.ui.af.component.AFControlSetPanel;
import com.welralin.anyware.core.PhysicalDevice;
import com.welralin.util.RBundle;

public class PhysicalDevicePanel extends AFControlSetPanel {
	
    RBundle bundle = null;
    PhysicalDevice device = null;

    public PhysicalDevicePanel(PhysicalDevice theDevice){
    	super(true);
    	bundle = CoreUIResources.getBundle();
    	device = theDevice;
    	addTitle(bundle.getString("productInfo.title"), "productTitle");
    	addReadOnlyField(bundle.getString("encManufacturer.label"), "manufacturer", device, "manufacturer");
    	addReadOnlyField(bundle.getString("encModel.label"), "model", device, "model");
    	addReadOnlyField(bundle.getString("encVersion.label"), "version", device, "version");
    	addReadOnlyField(bundle.getString("serialNum.label"), "serialNumber", device, "serialNumber");
    }
}
