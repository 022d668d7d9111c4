package com.welralin.anyware.dptpm.lang;

import java.util.ListResourceBundle;

/**
 * Node-side bundle of the DPT plugin. PluginType reads the plugin.* keys from it (revision, name,
 * description) and EventType the pattern of each event type the plugin owns. DPTApi, DPTTask,
 * DPTSubsystem, DPTCache, DPTFCConnection, DPTContainer and DPTHardDiskUnit read the other keys;
 * papm_M_S and lapm_M_S are built from a drive's or an array's main and sub status. DPTStatus
 * reads the text of a status code under the code in lowercase hex.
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

	// status codes raised by the plugin itself
	{"6","The operation failed"},
	{"7","A value is out of range"},
	{"19","The controller was not found"},
	{"2a","The array is locked"},
	{"1389","A mirror set needs exactly two disks"},
	{"138a","A RAID 5 set needs at least three disks"},
	{"138b","A disk is not known to the controller"},
	{"1771","The array was not found on the controller"},
	{"-80000000","The request could not be started"},

	// status codes returned by the controller
	{"2001","No such device or array on the controller"},
	{"2002","The disk is already in use"},
	{"2003","The number of disks does not fit the RAID type"},
	{"2004","The RAID type is not supported"},
	{"2005","The size does not fit on the disks"},
	{"2006","A task is already running on it"},
	{"2007","The array has no redundancy to rebuild"},
	{"2008","No such task is running"},
	{"2009","The controller's array table is full"},
	{"200a","The battery cannot be calibrated now"},
	{"200b","A value is out of range"},
	{"200c","The alarm is disabled"},
    };

    public Object[][] getContents()
    {
        return contents;
    }
}
