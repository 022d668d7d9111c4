package com.welralin.anyware.dptpm.lang;

import java.util.ListResourceBundle;

/**
 * Node-side bundle of the DPT plugin. PluginType reads the plugin.* keys from it (revision, name,
 * description) and EventType the pattern of each event type the plugin owns. DPTApi, DPTTask,
 * DPTSubsystem, DPTCache, DPTFCConnection, DPTContainer and DPTHardDiskUnit read the other keys;
 * papm_M_S and lapm_M_S are built from a drive's or an array's main and sub status.
 */
public class DefaultRB extends ListResourceBundle
{
    static final Object[][] contents = {

	{"plugin.major","1"},
	{"plugin.minor","0"},
	{"plugin.dash","0"},
	{"plugin.build","1668"},
	{"plugin.name","DPT Plugin"},
	{"plugin.description","Manages DPT RAID controllers"},

	{"engineVersionMismatch","The RAID engine version does not match the driver."},

	{"hba.transfer_rate","MB/Sec"},
	{"bit","bit"},

	{"FCNotSupported.status","Not supported"},
	{"FCNotSupported.cause","Fibre Channel connections are not managed."},

	{"Build","Build"},

	{"raid5CreateVerify","Verify"},
	{"raid5CreateClear","Clear"},

	{"WCDisable","Disable"},
	{"WCEnable","Enable When Protected"},
	{"WCEnableAlways","Enable Always"},
	{"activeProtected.label","Active, protected"},
	{"activeBatLow.label","Active, not protected, battery low"},
	{"activeRecondition.label","Active, not protected, battery reconditioning"},
	{"activeBatNotPresent.label","Active, not protected, battery not present"},
	{"activeNotProtected.label","Active, not protected"},
	{"inactiveCacheDisabled.label","Inactive, cache disabled"},
	{"inactiveBatLow.label","Inactive, battery low"},
	{"inactiveRecondition.label","Inactive, battery reconditioning"},
	{"inactiveBatNotPresent.label","Inactive, battery not present"},
	{"inactiveNotSupported.label","Inactive, not supported"},

	{"papm_0_0","Optimal"},
	{"papm_1_0","Not present"},
	{"papm_2_0","Unconfigured"},
	{"papm_3_0","Failed"},
	{"papm_4_0","Expanding"},
	{"papm_5_0","Warning"},
	{"papm_6_0","Parameter mismatch"},
	{"papm_7_0","Blank"},
	{"papm_8_0","Building"},
	{"papm_9_0","Bad replacement"},
	{"papm_10_0","Uninitialized or verifying"},
	{"papm_12_0","No RAID table"},

	{"lapm_0_0","Optimal"},
	{"lapm_1_0","Degraded"},
	{"lapm_2_0","Rebuilding"},
	{"lapm_3_0","Expanding"},
	{"lapm_4_0","Failed"},
	{"lapm_5_0","Warning"},
	{"lapm_10_0","Verifying"},
	{"lapm_11_0","Building"},
	{"lapm_12_0","No RAID table"},
    };

    public Object[][] getContents()
    {
        return contents;
    }
}
