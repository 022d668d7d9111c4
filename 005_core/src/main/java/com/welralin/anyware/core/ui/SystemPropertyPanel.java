/*
 * Shows read-only host properties: the name and IP address as plain fields, plus one OS line that
 * an AFMultiChannelControl assembles from the osName, osVersion and cpuArchitecture properties.
 * The inner OsConverter turns the three channel values delivered by the dispatcher into a single
 * string, using the same Windows and NetWare mapping as SystemNodeFacet.getDisplayName. The
 * constructor binds every control to the given HostSystem.
 */
package com.welralin.anyware.core.ui;

import com.welralin.anyware.common.ui.af.component.AFControlSetPanel;
import com.welralin.anyware.common.ui.af.component.AFMultiChannelControl;
import com.welralin.anyware.common.ui.af.component.IAFChangeDispatcher;
import com.welralin.anyware.common.ui.af.component.IData2StringConverter;
import com.welralin.util.RBundle;
import com.solvino.coordinator.systemMgr.HostSystem;

/**
 *  System properties
 */
public class SystemPropertyPanel extends AFControlSetPanel {           
    
    /**
     * Keeps the control so each property name can be translated into the channel name under which
     * the dispatcher delivers its data.
     */
    class OsConverter implements IData2StringConverter {
        AFMultiChannelControl control;
        public OsConverter(AFMultiChannelControl control) {
            this.control = control;
        }
        /**
         * Produces "os ( arch )". For osName "Windows 95", version "4.10" and architecture "A",
         * the result is the bundle's "Windows 98" text followed by " ( A )". The spacing differs
         * from the facet's "(arch )".
         */
        public String convert2String(IAFChangeDispatcher dispatcher) {
            String os;
            String osName, osVer, arch;
            osName = getString(dispatcher, "osName");
            osVer = getString(dispatcher, "osVersion");
            arch = getString(dispatcher, "cpuArchitecture");

            RBundle res = CoreUIResources.getBundle();
            if (osName.equals("Windows 95")) {
                if(osVer.equals("4.10")) {
                    os = res.getString("Windows 98");
                }
                else {
                    os = res.getString("Windows 95") + " " + osVer;
                }
            }
            else if (osName.equals("Windows NT")) {
                if(osVer.equals("5.0")) {
                    os = res.getString("Windows 2000 Server");
                }
                else {
                    os = res.getString("Windows NT") + " " + osVer;
                }
            }
            else if (osName.equals("NetWare 5.00")) {
                os = "NetWare 5.x";
            }
            else if (osName.equals("NetWare 4.11")) {
                os = "NetWare 4.x";
            }
            else {
                os = osName + " " + osVer;		    
            }
   
            return os + " ( " + arch + " )";
        }
        /**
         * A missing value becomes an empty string, so the equals checks and concatenation above
         * never meet null. An unmatched name "Q" with no version gives "Q ".
         */
        private String getString(IAFChangeDispatcher dispatcher, String getter) {
            String s;
            s = control.getChannelName(getter);
            s = (String)dispatcher.getData(s);
            if (s == null) s = new String();
            return s;
        }
    }
    
    /**
     * Loaded from "CoreRB" in the constructor; it supplies the field labels and is handed to the
     * OS control for its "hostOS.label" key.
     */
    RBundle bundle = null;
    
    public SystemPropertyPanel(HostSystem system)
    {
        super(true);
        bundle = new RBundle(this, "CoreRB");
        addReadOnlyField(bundle.getString("hostName.label"), "name", system, "name");
        addReadOnlyField(
            bundle.getString("hostAddress.label"), "ipAddress", system, "ipAddress");
        // The three channel names added here are the property names that OsConverter.getString
        // asks the control to resolve, so the two must stay in step.
        AFMultiChannelControl osControl = 
            new AFMultiChannelControl("OsTypeLabel", this, "hostOS.label", bundle);
        osControl.addChannel(system, "osName");
        osControl.addChannel(system, "osVersion");
        osControl.addChannel(system, "cpuArchitecture");
        osControl.connect();
        osControl.addData2String(new OsConverter(osControl));
        osControl.addControls();
    }
}
