// Stand-in for the RAID controller (a device) that the DPT plugin reaches through the native library dptjni.
// libdptjni.so (stubs/dptjni/dptjni.c) hands each native method of com.welralin.anyware.dptpm.enjin.Enjin on
// to the static methods of this class, which keep a small simulated controller: one HBA with two buses,
// six disks, one SAF-TE enclosure and a battery. Every answer is computed from that state and the call's
// arguments. The C side writes the results into Enjin's fields and makes Enjin's callbacks.
package dptjnisim;

import com.welralin.anyware.dptpm.enjin.BatteryInfo;
import com.welralin.anyware.dptpm.enjin.BusInfo;
import com.welralin.anyware.dptpm.enjin.DevInfo;
import com.welralin.anyware.dptpm.enjin.EncInfo;
import com.welralin.anyware.dptpm.enjin.HbaInfo;
import com.welralin.anyware.dptpm.enjin.SysInfo;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The simulated controller. All entry points are static and synchronized on the class, because the
 * library may be called from several threads (the poll thread, command threads).
 */
public final class DptController
{
    // Status codes of the simulated engine (0 = done). The plugin shows them through its DefaultRB
    // bundle, keyed by the code in hex.
    public static final int OK                = 0;
    public static final int ERR_BAD_TAG       = 0x2001; // no such object, or not of the kind the call needs
    public static final int ERR_DISK_IN_USE   = 0x2002; // disk already in an array, a spare or being formatted
    public static final int ERR_DISK_COUNT    = 0x2003; // number of disks does not fit the RAID type
    public static final int ERR_BAD_TYPE      = 0x2004; // RAID type (or type change) not supported
    public static final int ERR_SIZE          = 0x2005; // requested size does not fit on the disks
    public static final int ERR_BUSY          = 0x2006; // a task already runs on the object
    public static final int ERR_NOT_REDUNDANT = 0x2007; // array has no redundancy to rebuild
    public static final int ERR_NO_TASK       = 0x2008; // no such task running
    public static final int ERR_TABLE_FULL    = 0x2009; // controller's array table is full
    public static final int ERR_BATTERY       = 0x200A; // battery not in a state for calibration
    public static final int ERR_BAD_VALUE     = 0x200B; // argument out of range
    public static final int ERR_ALARM_OFF     = 0x200C; // alarm is disabled

    // Engine array types as Enjin.createArray passes them.
    static final int T_RAID0 = 0, T_RAID1 = 1, T_VOLUME = 4, T_RAID5 = 5, T_RAID10 = 13, T_RAID50 = 23;
    // Task types as Enjin.updateTask reports them (DPTApi.newTask names them).
    static final int TASK_VERIFY = 1, TASK_REBUILD = 2, TASK_RECONFIGURE = 3, TASK_BUILD = 11, TASK_FORMAT = -1;
    // Array states reported through Enjin.updateState; 2, 3, 10 and 11 mean a task still runs.
    static final int STATE_OPTIMAL = 0, STATE_BUILDING = 2, STATE_RECONSTRUCTING = 3,
                     STATE_VERIFYING = 10, STATE_RECONFIGURING = 11;

    static final int RAID_PHYSICAL = 0xFFFF, RAID_HOT_SPARE = 0xFE;
    static final int MAX_ARRAYS = 16;        // entries of the controller's array table
    static final int BLOCKS_PER_MB = 2048;   // 512-byte blocks
    static final int STEP_MS = 5000;         // time of a task's step and of a quarter of a calibration: the poll thread's cycle

    private static final DptController ctl = new DptController();

    // ---------------------------------------------------------------- state
    private int nextTag = 1;
    private final Hba hba;
    private final Map disks = new LinkedHashMap();   // Integer tag -> Disk (incl. the enclosure device)
    private final Map arrays = new LinkedHashMap();  // Integer tag -> Arr
    private final Map spares = new LinkedHashMap();  // Integer spare tag -> Disk
    private final Map tasks = new LinkedHashMap();   // Integer owner tag -> Task
    private final List endedStates = new ArrayList(); // long[]{tag, state} waiting for the next poll
    private final List log = new ArrayList();         // LogEntry
    private final long powerOn = System.currentTimeMillis();

    static final class Hba {
        int tag;
        int rate = 50;                 // task rate 0..100, set by nSetRate
        boolean alarmEnabled = true, alarmOn = false, advisory = false, paused = false;
        long cmdCount = 0;
        int memSize = 64 * 1024 * 1024;
        Battery battery = new Battery();
        Disk enclosure;
    }

    static final class Battery {
        // battery states as the plugin decodes them (DPTApi.newBattery, DPTBatteryPanel): 8 good; a calibration
        // discharges (0x8003 initial, 0x4003 maintenance), then recharges (0x8102 initial, 0x4002 maintenance)
        static final long GOOD = 8, INIT_DISCHARGE = 0x8003, INIT_RECHARGE = 0x8102,
                          MAINT_DISCHARGE = 0x4003, MAINT_CHARGE = 0x4002;
        long status = GOOD;
        int designCapacity = 1200, fullCharge = 1150, remaining = 1150;   // mAh
        int cycles = 0;
        int[] made = { 2024, 3, 12 }, initCalib = { 2024, 3, 12 }, maintenance = null;
        int calibrating = -1;          // calibration type while discharging and recharging
        long at;                       // time the calibration was last moved on to
    }

    static final class Disk {
        int tag, bus, id, capMB;
        String vendor, product, fw;
        boolean enclosure, smart = true, readCache = true, writeCache = false;
        int arrayTag = 0;              // array this disk is a component of
        int spareTag = 0;              // hot-spare handle while a global spare
        long usedBlocks = 0;           // blocks used by the array
        int blinks = 0;
        int formatPercent = 100;       // 100 when no format runs
        long readCmds, writeCmds;
        boolean identify;
        boolean failed;                // a member failed (a "failed" line of a restored configuration)
        long blocks() { return (long) capMB * BLOCKS_PER_MB; }
    }

    static final class Arr {
        int tag, raidType, createType, stripeBlocks, parentTag = 0;
        String label;
        boolean writeCache;
        List comps = new ArrayList();  // Integer tags: disks, or sub-arrays for RAID-10/50
        long perDisk;                  // blocks used on each member disk
        long shownBlocks = -1;         // capacity shown while a reconfigure runs
        int state = STATE_OPTIMAL;
        long readCmds, writeCmds;
    }

    static final class Task {
        int owner, type;
        long done, total;
        long at = System.currentTimeMillis();   // time the task was last moved on to
    }

    static final class LogEntry {
        String text; boolean alert; long[] event;
        LogEntry(String t, boolean a, long[] e) { text = t; alert = a; event = e; }
    }

    private DptController()
    {
        hba = new Hba();
        hba.tag = nextTag++;
        // bus 0: three 18 GB disks; bus 1: two 18 GB and one 36 GB disk in the SAF-TE enclosure's slots
        addDisk(0, 0, 17366, "ST318404LW");
        addDisk(0, 1, 17366, "ST318404LW");
        addDisk(0, 2, 17366, "ST318404LW");
        addDisk(1, 0, 17366, "ST318404LW");
        addDisk(1, 1, 17366, "ST318404LW");
        addDisk(1, 2, 34732, "ST336704LW");
        Disk enc = new Disk();
        enc.tag = nextTag++; enc.bus = 1; enc.id = 6; enc.enclosure = true; enc.smart = false;
        enc.vendor = "SIMENCL "; enc.product = "SAF-TE BACKPLANE"; enc.fw = "0100";
        disks.put(new Integer(enc.tag), enc);
        hba.enclosure = enc;
        addLog("Controller powered on, " + (disks.size() - 1) + " disks found", false, null);
    }

    private void addDisk(int bus, int id, int capMB, String product)
    {
        Disk d = new Disk();
        d.tag = nextTag++; d.bus = bus; d.id = id; d.capMB = capMB;
        d.vendor = "SEAGATE "; d.product = product; d.fw = "0003";
        disks.put(new Integer(d.tag), d);
    }

    // ---------------------------------------------------------------- helpers

    private void addLog(String text, boolean alert, long[] event)
    {
        log.add(new LogEntry("HBA 0: " + text, alert, event));
    }

    private Disk disk(long tag)
    {
        Disk d = (Disk) disks.get(new Integer((int) tag));
        return (d == null || d.enclosure) ? null : d;
    }

    private Arr arr(long tag) { return (Arr) arrays.get(new Integer((int) tag)); }

    private boolean isHba(int tag) { return tag == hba.tag; }

    private static String typeName(int t)
    {
        switch (t) {
        case T_RAID0: return "RAID-0";
        case T_RAID1: return "RAID-1";
        case T_RAID5: return "RAID-5";
        case T_VOLUME: return "volume set";
        case T_RAID10: return "RAID-10";
        case T_RAID50: return "RAID-50";
        default: return "type " + t;
        }
    }

    /** Usable blocks of an array, from its members. */
    private long arrayBlocks(Arr a)
    {
        if (a.shownBlocks >= 0) return a.shownBlocks;
        return realBlocks(a);
    }

    private long realBlocks(Arr a)
    {
        long sum = 0;
        if (a.createType == T_RAID10 || a.createType == T_RAID50) {
            for (Iterator it = a.comps.iterator(); it.hasNext(); ) sum += realBlocks(arr(((Integer) it.next()).intValue()));
            return sum;
        }
        int n = a.comps.size();
        switch (a.raidType) {
        case T_RAID0: return n * a.perDisk;
        case T_RAID1: return a.perDisk;
        case T_RAID5: return (n - 1) * a.perDisk;
        default:
            for (Iterator it = a.comps.iterator(); it.hasNext(); ) sum += disk(((Integer) it.next()).intValue()).usedBlocks;
            return sum;
        }
    }

    /** All member disks of an array, through its sub-arrays. */
    private List memberDisks(Arr a)
    {
        List l = new ArrayList();
        for (Iterator it = a.comps.iterator(); it.hasNext(); ) {
            int t = ((Integer) it.next()).intValue();
            if (arr(t) != null) l.addAll(memberDisks(arr(t)));
            else l.add(disk(t));
        }
        return l;
    }

    private boolean redundant(Arr a)
    {
        return a.raidType == T_RAID1 || a.raidType == T_RAID5
            || a.createType == T_RAID10 || a.createType == T_RAID50;
    }

    private boolean degraded(Arr a)
    {
        for (Iterator it = memberDisks(a).iterator(); it.hasNext(); ) if (((Disk) it.next()).failed) return true;
        return false;
    }

    private Arr top(Arr a) { return a.parentTag == 0 ? a : top(arr(a.parentTag)); }

    private long[] event(int type, int sub, Disk d)
    {
        return new long[] { hba.tag, type, sub, d.bus, d.id, 0 };
    }

    private String diskName(Disk d) { return "disk " + d.bus + ":" + d.id; }

    /** Checks that each tag is a free disk of this HBA; returns the disks or null with why in err[0]. */
    private List freeDisks(long[] tags, int from, int n, int[] err)
    {
        List l = new ArrayList();
        for (int i = 0; i < n; i++) {
            Disk d = (from + i < tags.length) ? disk(tags[from + i]) : null;
            if (d == null || l.contains(d)) { err[0] = ERR_BAD_TAG; return null; }
            if (d.arrayTag != 0 || d.spareTag != 0 || d.formatPercent != 100) { err[0] = ERR_DISK_IN_USE; return null; }
            l.add(d);
        }
        return l;
    }

    // ---------------------------------------------------------------- identification

    /** The engine answers once the controller is there; tracing is handled by the library. */
    public static synchronized boolean init(boolean tracing)
    {
        return ctl.hba != null;
    }

    public static synchronized boolean connect()
    {
        ctl.addLog("Management engine connected", false, null);
        return true;
    }

    public static synchronized void disconnect()
    {
        ctl.addLog("Management engine disconnected", false, null);
    }

    public static synchronized SysInfo sysInfo()
    {
        SysInfo s = new SysInfo();
        s.driverVersion = "SIM 1.0";
        s.engineVersion = "SIM 1.0";
        s.osType = System.getProperty("os.name");
        String[] v = System.getProperty("os.version", "0.0").split("[^0-9]+");
        s.osMajorVersion = v.length > 0 && v[0].length() > 0 ? Integer.parseInt(v[0]) : 0;
        s.osMinorVersion = v.length > 1 ? Integer.parseInt(v[1]) : 0;
        return s;
    }

    /** Tag 0: the HBAs. An HBA tag: the physical devices on it. */
    public static synchronized int[] idPhysicals(int tag, boolean all, boolean doRescan)
    {
        if (tag == 0) return new int[] { ctl.hba.tag };
        if (!ctl.isHba(tag)) return null;
        if (doRescan) ctl.hba.cmdCount += 2;   // one scan command per bus
        int[] l = new int[ctl.disks.size()];
        int i = 0;
        for (Iterator it = ctl.disks.keySet().iterator(); it.hasNext(); ) l[i++] = ((Integer) it.next()).intValue();
        return l;
    }

    /** Tag 0 or an HBA tag: the top-level arrays. */
    public static synchronized int[] idLogicals(int tag)
    {
        if (tag != 0 && !ctl.isHba(tag)) return null;
        List l = new ArrayList();
        for (Iterator it = ctl.arrays.values().iterator(); it.hasNext(); ) {
            Arr a = (Arr) it.next();
            if (a.parentTag == 0) l.add(new Integer(a.tag));
        }
        return toInts(l);
    }

    /** The direct components of an array: disks, or sub-arrays for RAID-10/50. */
    public static synchronized int[] idComponents(int tag)
    {
        Arr a = ctl.arr(tag);
        return a == null ? null : toInts(a.comps);
    }

    public static synchronized long[] getRAIDComponents(int tag)
    {
        Arr a = ctl.arr(tag);
        if (a == null) return null;
        long[] l = new long[a.comps.size()];
        for (int i = 0; i < l.length; i++) l[i] = ((Integer) a.comps.get(i)).intValue();
        return l;
    }

    public static synchronized boolean validateContainer(int tag) { return ctl.arr(tag) != null; }

    private static int[] toInts(List l)
    {
        int[] r = new int[l.size()];
        for (int i = 0; i < r.length; i++) r[i] = ((Integer) l.get(i)).intValue();
        return r;
    }

    // ---------------------------------------------------------------- information

    /** { HbaInfo, BusInfo[], BatteryInfo } */
    public static synchronized Object[] hbaInfo(int tag)
    {
        if (!ctl.isHba(tag)) return null;
        Hba h = ctl.hba;
        HbaInfo i = new HbaInfo();
        i.tag = h.tag; i.type = 1; i.driverHbaNum = 0; i.addrHbaNum = 0; i.numChannels = 2;
        i.vendorID = "DPT     "; i.productID = "SIM-RAID-U2 2CH "; i.fwRevision = "SIM1";
        i.hostBusType = 2; i.ioAddress = 0xD000; i.irqNum = 11; i.irqLevel = true; i.busType = "PCI";
        i.dma = true; i.hostBusSpeed = "132"; i.eata = false; i.ECC_memory = true;
        i.currTemperature = 35 + ctl.tasks.size();
        i.serialNumber = "SIM00000001"; i.memSize = h.memSize;
        i.memBank0 = (short) (h.memSize / (1024 * 1024)); i.moduleList = 0;
        i.alarmEnabled = h.alarmEnabled; i.alarmOn = h.alarmOn;
        i.batteryStatus = (short) h.battery.status; i.batteryFlags = 0;
        i.maxComponents = 16;
        i.freeRaidEntries = (short) (MAX_ARRAYS - ctl.arrays.size());
        BusInfo[] b = new BusInfo[2];
        for (int n = 0; n < 2; n++) {
            b[n] = new BusInfo();
            b[n].hbaTag = h.tag; b[n].addrHbaNum = 0; b[n].addrBusNum = (byte) n; b[n].addrId = 7;
            b[n].isWideScsi = true; b[n].speed = 40; b[n].commandQueueingEnabled = true;
            b[n].externalCableAttached = n == 1; b[n].autoTerminationSupported = true;
            b[n].terminationState = 0; b[n].terminalPower = true;
        }
        Battery bt = h.battery;
        BatteryInfo bi = new BatteryInfo();
        bi.hbaTag = h.tag; bi.status = bt.status; bi.flags = 0;
        bi.current = bt.calibrating >= 0 ? 500 : 0; bi.voltage = 4800;
        bi.designCapacity = bt.designCapacity; bi.fullChargeCapacity = bt.fullCharge;
        bi.remainingCapacity = bt.remaining;
        // minutes the battery keeps the cache at about 10 mA
        bi.remainingTime = bt.remaining * 60L / 10; bi.maxRemainingTime = bt.fullCharge * 60L / 10;
        bi.temperature = 30; bi.maintenanceCycleCount = bt.cycles; bi.hwDesignVersion = 1;
        bi.manufactureYear = (byte) (bt.made[0] - 1980); bi.manufactureMonth = (byte) bt.made[1];
        bi.manufactureDay = (byte) bt.made[2];
        bi.writeThruThreshold = 300; bi.predictiveFailureThreshold = 200; bi.thresholdEnable = 1;
        if (bt.maintenance != null) {
            bi.maintenanceYear = (byte) (bt.maintenance[0] - 1980); bi.maintenanceMonth = (byte) bt.maintenance[1];
            bi.maintenanceDay = (byte) bt.maintenance[2];
        }
        bi.initCalibYear = (byte) (bt.initCalib[0] - 1980); bi.initCalibMonth = (byte) bt.initCalib[1];
        bi.initCalibDay = (byte) bt.initCalib[2];
        bi.deviceChemistry = "NiMH"; bi.manufacturerName = "SIMCELL"; bi.deviceName = "SIM-BBU";
        return new Object[] { i, b, bi };
    }

    public static synchronized DevInfo devInfo(int tag)
    {
        Disk d = (Disk) ctl.disks.get(new Integer(tag));
        if (d != null) return ctl.diskInfo(d);
        Arr a = ctl.arr(tag);
        return a == null ? null : ctl.arrayInfo(a);
    }

    private DevInfo diskInfo(Disk d)
    {
        DevInfo i = common(d.tag, d);
        i.vendorID = d.vendor; i.productID = d.product; i.fwRevision = d.fw;
        if (d.enclosure) {
            i.type = 3; i.isSafte = true; i.name = "SAF-TE " + d.bus + ":" + d.id;
            i.capacity = 0; i.blockSize = 0; i.raidType = RAID_PHYSICAL;
            return i;
        }
        i.type = 0;
        i.name = diskName(d);
        i.capacity = d.capMB; i.blockSize = 512;
        i.numOfHeads = 16; i.numOfCylinders = (int) (d.blocks() / (16 * 63)); i.rotationRate = 10000;
        i.readCache = d.readCache; i.writeCache = d.writeCache;
        i.cacheFlags = (byte) ((d.readCache ? 1 : 0) | (d.writeCache ? 4 : 0));
        i.smartDrive = d.smart ? 1 : 0;
        i.isHotSpare = d.spareTag != 0;
        i.isArray = d.arrayTag != 0;
        i.raidParentTag = d.arrayTag != 0 ? d.arrayTag : (d.spareTag != 0 ? d.spareTag : -1);
        i.raidType = d.spareTag != 0 ? RAID_HOT_SPARE : RAID_PHYSICAL;
        i.devStatus = d.formatPercent != 100 ? 10 : d.failed ? 3 : 0;
        if (d.arrayTag != 0) {
            Arr a = arr(d.arrayTag);
            i.stripeSize = a.stripeBlocks;
            i.numStripes = (int) (d.usedBlocks / a.stripeBlocks);
        } else {
            i.stripeSize = 0; i.numStripes = 0;
        }
        return i;
    }

    private DevInfo arrayInfo(Arr a)
    {
        Disk first = (Disk) memberDisks(a).get(0);
        DevInfo i = common(a.tag, first);
        i.type = 0;
        i.vendorID = "DPT     "; i.productID = typeName(a.createType); i.fwRevision = "SIM1";
        i.name = a.label;
        long blocks = arrayBlocks(a);
        i.capacity = (int) (blocks / BLOCKS_PER_MB); i.blockSize = 512;
        i.readCache = true; i.writeCache = a.writeCache;
        i.cacheFlags = (byte) (1 | (a.writeCache ? 4 : 0));
        i.isArray = a.parentTag != 0;
        i.raidParentTag = a.parentTag != 0 ? a.parentTag : -1;
        i.raidType = a.raidType;
        i.stripeSize = a.stripeBlocks / 2;              // KB
        i.numStripes = (int) (blocks / a.stripeBlocks);
        // 0 optimal, 1 building, 2 reconstructing or a member failed (the plugin shows 1 and 2 as degraded)
        int st = top(a).state;
        i.devStatus = st == STATE_BUILDING ? 1 : st == STATE_RECONSTRUCTING || degraded(top(a)) ? 2 : 0;
        return i;
    }

    private DevInfo common(int tag, Disk at)
    {
        DevInfo i = new DevInfo();
        i.tag = tag; i.hbaTag = hba.tag; i.managerTag = hba.tag; i.hbaIndex = 0;
        i.addrHbaNum = 0; i.addrBusNum = (byte) at.bus; i.addrId = (byte) at.id; i.addrLun = 0;
        i.busSpeed = 40; i.busWidth = 16; i.xferSpeed = 80; i.syncXfer = 1; i.cmdQue = 1; i.linkedCmd = 0;
        i.attributesSupported = true;
        return i;
    }

    /** { EncInfo, int[] target ids or null }. */
    public static synchronized Object[] encInfo(int tag, boolean isSafte)
    {
        Disk e = (Disk) ctl.disks.get(new Integer(tag));
        if (e == null || !e.enclosure || !isSafte) return null;
        EncInfo i = new EncInfo();
        i.enclosureID = 0x5AF7E0001L; i.vendorID = e.vendor; i.productID = e.product; i.fwRevision = e.fw;
        i.encType = "SAF-TE"; i.encTypeVersion = "1.00";
        i.numPwrSupplies = 2; i.pwrSupplyStatus = (byte[]) ctl.psu.clone();
        i.powerSupplyByte2 = new byte[2]; i.powerSupplyByte3 = new byte[2];
        i.numFans = 2; i.fanStatus = new byte[2]; i.fanByte3 = new byte[2];
        for (int f = 0; f < 2; f++) {
            // SAF-TE fan status as the plugin decodes it: 0 operational (also when set to speed 0), 1 malfunction,
            // 2 not installed; both fans are installed and work
            i.fanStatus[f] = 0;
            i.fanByte3[f] = (byte) ctl.fanSpeed[f];
        }
        // SAF-TE temperatures are in degrees F with an offset of 10
        boolean psuOn = (ctl.psu[0] & 1) == 0 || (ctl.psu[1] & 1) == 0;
        i.numTemps = 2; i.isCelsius = false;
        i.temperature = new byte[] { (byte) (86 + 10 + ctl.tasks.size()), (byte) (80 + 10 + (psuOn ? 0 : -5)) };
        i.tempByte3 = new byte[2];
        // the enclosure's slots hold target ids 0..5 of its bus
        i.numSlots = 6; i.slotScsiId = new byte[6]; i.slotStatus = new int[6]; i.slotInserts = new short[6];
        i.slotByte2 = new byte[6]; i.slotByte3 = new byte[6];
        i.slotArrayByte1 = new byte[6]; i.slotArrayByte2 = new byte[6]; i.slotArrayByte3 = new byte[6];
        for (int s = 0; s < 6; s++) {
            i.slotScsiId[s] = (byte) s;
            Disk d = ctl.diskAt(e.bus, s);
            if (d != null) {
                // SAF-TE slot status as the plugin decodes it (DPTSAFTEDeviceSlot.refresh): 0x1 no error,
                // 0x80 unconfigured (no array member), 0x100 hot spare, 0x1000000 device inserted,
                // 0x4000000 activated (ready, not being formatted); 0x20000 identify (the plugin does not read it)
                i.slotStatus[s] = 0x1000000 | 1 | (d.formatPercent == 100 ? 0x4000000 : 0) | (d.spareTag != 0 ? 0x100 : 0)
                    | (d.arrayTag == 0 ? 0x80 : 0) | (d.identify ? 0x20000 : 0);
                i.slotInserts[s] = 1;
                i.slotArrayByte1[s] = (byte) (d.arrayTag != 0 ? 1 : 0);
            }
        }
        i.doorLockInstalled = false; i.doorLockStatus = 0;
        i.speakerInstalled = true; i.speakerStatus = (byte) ctl.encAlarm;
        i.powerOnTime = (System.currentTimeMillis() - ctl.powerOn) / 60000; i.powerOnCycles = 1;
        // A SAF-TE enclosure reports its slots only in slotScsiId: no target list, so its disks stay
        // listed on their bus (the plugin adds an enclosure's devices back only for SES).
        return new Object[] { i, null };
    }

    private byte[] psu = new byte[] { 0, 0 };     // SAF-TE codes: 0x00 on, 0x01 off
    private int[] fanSpeed = new int[] { 2, 2 };
    private int encAlarm = 0;

    private Disk diskAt(int bus, int id)
    {
        for (Iterator it = disks.values().iterator(); it.hasNext(); ) {
            Disk d = (Disk) it.next();
            if (!d.enclosure && d.bus == bus && d.id == id) return d;
        }
        return null;
    }

    public static synchronized int getDevCapacity(int tag)
    {
        Disk d = ctl.disk(tag);
        if (d != null) return d.capMB;
        Arr a = ctl.arr(tag);
        return a == null ? -1 : (int) (ctl.arrayBlocks(a) / BLOCKS_PER_MB);
    }

    public static synchronized String getOSNameForArray(long tag, long osCode)
    {
        Arr a = ctl.arr(tag);
        if (a == null) return null;
        Disk d = (Disk) ctl.memberDisks(a).get(0);
        return "0:" + d.bus + ":" + d.id + ":0";
    }

    // ---------------------------------------------------------------- arrays

    /** longParams: [hba, size in blocks, type, n, stripe, write cache, n disk tags]. Returns {status, tag}. */
    public static synchronized long[] createArray(long[] lp, String[] sp)
    {
        if (lp == null || lp.length < 6 || !ctl.isHba((int) lp[0])) return new long[] { ERR_BAD_TAG, 0 };
        String label = (sp != null && sp.length > 0 && sp[0] != null) ? sp[0] : "";
        int[] err = new int[1];
        List l = ctl.freeDisks(lp, 6, (int) lp[3], err);
        if (l == null) return new long[] { err[0], 0 };
        Arr a = ctl.create((int) lp[2], lp[1], (int) lp[4], lp[5] == 1, l, label, err);
        return a == null ? new long[] { err[0], 0 } : new long[] { OK, a.tag };
    }

    private Arr create(int type, long sizeBlocks, int stripe, boolean wc, List l, String label, int[] err)
    {
        int n = l.size();
        int groups = 1, per = n;
        switch (type) {
        case T_RAID0: if (n < 2) { err[0] = ERR_DISK_COUNT; return null; } break;
        case T_RAID1: if (n != 2) { err[0] = ERR_DISK_COUNT; return null; } break;
        case T_RAID5: if (n < 3) { err[0] = ERR_DISK_COUNT; return null; } break;
        case T_VOLUME: if (n < 1) { err[0] = ERR_DISK_COUNT; return null; } break;
        case T_RAID10: if (n < 4 || n % 2 != 0) { err[0] = ERR_DISK_COUNT; return null; } groups = n / 2; per = 2; break;
        case T_RAID50: if (n < 6 || n % 3 != 0) { err[0] = ERR_DISK_COUNT; return null; } groups = n / 3; per = 3; break;
        default: err[0] = ERR_BAD_TYPE; return null;
        }
        if (stripe <= 0 || (stripe & (stripe - 1)) != 0) { err[0] = ERR_BAD_VALUE; return null; }
        int entries = (type == T_RAID10 || type == T_RAID50) ? groups + 1 : 1;
        if (arrays.size() + entries > MAX_ARRAYS) { err[0] = ERR_TABLE_FULL; return null; }
        long smallest = Long.MAX_VALUE;
        for (Iterator it = l.iterator(); it.hasNext(); ) smallest = Math.min(smallest, ((Disk) it.next()).blocks());
        long perDisk = smallest / stripe * stripe;
        if (sizeBlocks > 0 && type != T_VOLUME) {
            int data = type == T_RAID1 ? 1 : type == T_RAID5 ? n - 1 : type == T_RAID10 ? n / 2
                     : type == T_RAID50 ? n - groups : n;
            long want = (sizeBlocks + data - 1) / data;
            want = (want + stripe - 1) / stripe * stripe;
            if (want > perDisk) { err[0] = ERR_SIZE; return null; }
            perDisk = want;
        }
        Arr a = new Arr();
        a.tag = nextTag++; a.createType = type; a.stripeBlocks = stripe; a.writeCache = wc; a.label = label;
        a.raidType = (type == T_RAID10 || type == T_RAID50) ? T_RAID0 : type;
        a.perDisk = perDisk;
        arrays.put(new Integer(a.tag), a);
        if (type == T_RAID10 || type == T_RAID50) {
            for (int g = 0; g < groups; g++) {
                Arr s = new Arr();
                s.tag = nextTag++; s.createType = type == T_RAID10 ? T_RAID1 : T_RAID5;
                s.raidType = s.createType; s.stripeBlocks = stripe; s.writeCache = wc; s.label = "";
                s.parentTag = a.tag; s.perDisk = perDisk;
                arrays.put(new Integer(s.tag), s);
                a.comps.add(new Integer(s.tag));
                join(s, l.subList(g * per, g * per + per), perDisk);
            }
        } else {
            join(a, l, perDisk);
        }
        hba.cmdCount += n;
        addLog("Array " + a.tag + " \"" + label + "\" created: " + typeName(type) + ", " + n + " disks, "
            + realBlocks(a) / BLOCKS_PER_MB + " MB", false, null);
        if (type == T_RAID5 || type == T_RAID50) startTask(a, TASK_BUILD, STATE_BUILDING);
        return a;
    }

    private void join(Arr a, List l, long perDisk)
    {
        for (Iterator it = l.iterator(); it.hasNext(); ) {
            Disk d = (Disk) it.next();
            d.arrayTag = a.tag;
            d.usedBlocks = a.raidType == T_VOLUME ? d.blocks() / a.stripeBlocks * a.stripeBlocks : perDisk;
            a.comps.add(new Integer(d.tag));
        }
    }

    public static synchronized int deleteArray(int tag)
    {
        Arr a = ctl.arr(tag);
        if (a == null || a.parentTag != 0) return ERR_BAD_TAG;
        ctl.remove(a);
        ctl.addLog("Array " + tag + " \"" + a.label + "\" deleted", false, null);
        return OK;
    }

    private void remove(Arr a)
    {
        if (tasks.remove(new Integer(a.tag)) != null) endedStates.add(new long[] { a.tag, STATE_OPTIMAL });
        for (Iterator it = a.comps.iterator(); it.hasNext(); ) {
            int t = ((Integer) it.next()).intValue();
            if (arr(t) != null) remove(arr(t));
            else { Disk d = disk(t); d.arrayTag = 0; d.usedBlocks = 0; d.failed = false; }
        }
        arrays.remove(new Integer(a.tag));
        hba.cmdCount++;
    }

    /** longParams: [hba, array tag, type, n, n new disk tags]. */
    public static synchronized int expandArray(long[] lp)
    {
        if (lp == null || lp.length < 4 || !ctl.isHba((int) lp[0])) return ERR_BAD_TAG;
        Arr a = ctl.arr(lp[1]);
        if (a == null || a.parentTag != 0) return ERR_BAD_TAG;
        if (ctl.tasks.containsKey(new Integer(a.tag))) return ERR_BUSY;
        int type = (int) lp[2];
        boolean same = type == a.createType && (type == T_RAID0 || type == T_RAID5 || type == T_VOLUME);
        if (!same && !(a.createType == T_RAID1 && type == T_RAID5)) return ERR_BAD_TYPE;
        int[] err = new int[1];
        List l = ctl.freeDisks(lp, 4, (int) lp[3], err);
        if (l == null) return err[0];
        if (l.isEmpty()) return ERR_DISK_COUNT;
        for (Iterator it = l.iterator(); it.hasNext(); )
            if (((Disk) it.next()).blocks() < a.perDisk && type != T_VOLUME) return ERR_SIZE;
        long before = ctl.realBlocks(a);
        a.createType = type; a.raidType = type;
        ctl.join(a, l, a.perDisk);
        a.shownBlocks = before;   // the new capacity shows once the reconfigure is done
        ctl.addLog("Array " + a.tag + " \"" + a.label + "\": expanding by " + l.size() + " disks to "
            + typeName(type), false, null);
        ctl.startTask(a, TASK_RECONFIGURE, STATE_RECONFIGURING);
        return OK;
    }

    public static synchronized int setName(int tag, String label)
    {
        Arr a = ctl.arr(tag);
        if (a == null || label == null) return ERR_BAD_TAG;
        a.label = label;
        return OK;
    }

    public static synchronized int setArrayCache(int tag, long[] p)
    {
        Arr a = ctl.arr(tag);
        if (a == null || p == null || p.length < 1) return ERR_BAD_TAG;
        a.writeCache = p[0] == 1;
        return OK;
    }

    public static synchronized int setCacheSettings(int tag, long[] p)
    {
        Disk d = ctl.disk(tag);
        if (d == null || p == null || p.length < 2) return ERR_BAD_TAG;
        d.readCache = p[0] == 1;
        d.writeCache = p[1] == 1;
        return OK;
    }

    // ---------------------------------------------------------------- tasks

    private void startTask(Arr a, int type, int state)
    {
        Task t = new Task();
        t.owner = a.tag; t.type = type; t.total = realBlocks(a);
        tasks.put(new Integer(a.tag), t);
        a.state = state;
    }

    public static synchronized int raidRebuild(int tag)
    {
        Arr a = ctl.arr(tag);
        if (a == null) return ERR_BAD_TAG;
        a = ctl.top(a);
        if (!ctl.redundant(a)) return ERR_NOT_REDUNDANT;
        if (ctl.tasks.containsKey(new Integer(a.tag))) return ERR_BUSY;
        ctl.startTask(a, TASK_REBUILD, STATE_RECONSTRUCTING);
        ctl.addLog("Array " + a.tag + " \"" + a.label + "\": rebuild started", true, null);
        return OK;
    }

    /** Verify of an array (redundancy check) or of a single disk (media check). */
    public static synchronized int verify(int tag)
    {
        Arr a = ctl.arr(tag);
        if (a != null) {
            a = ctl.top(a);
            if (ctl.tasks.containsKey(new Integer(a.tag))) return ERR_BUSY;
            ctl.startTask(a, TASK_VERIFY, STATE_VERIFYING);
            ctl.addLog("Array " + a.tag + " \"" + a.label + "\": verify started", false, null);
            return OK;
        }
        Disk d = ctl.disk(tag);
        if (d == null) return ERR_BAD_TAG;
        if (ctl.tasks.containsKey(new Integer(d.tag))) return ERR_BUSY;
        Task t = new Task();
        t.owner = d.tag; t.type = TASK_VERIFY; t.total = d.blocks();
        ctl.tasks.put(new Integer(d.tag), t);
        ctl.addLog(ctl.diskName(d) + ": verify started", false, null);
        return OK;
    }

    public static synchronized int terminateRaidVerify(int tag)
    {
        Arr a = ctl.arr(tag);
        int owner = a != null ? ctl.top(a).tag : tag;
        Task t = (Task) ctl.tasks.get(new Integer(owner));
        if (t == null || t.type != TASK_VERIFY) return ERR_NO_TASK;
        ctl.stop(t, "verify terminated");
        return OK;
    }

    public static synchronized boolean abortTask(int tag)
    {
        Task t = (Task) ctl.tasks.get(new Integer(tag));
        if (t == null || t.type == TASK_RECONFIGURE) return false;   // a reconfigure cannot be undone half way
        ctl.stop(t, "task aborted");
        return true;
    }

    private void stop(Task t, String why)
    {
        tasks.remove(new Integer(t.owner));
        Arr a = arr(t.owner);
        if (a != null) {
            a.state = STATE_OPTIMAL;
            addLog("Array " + a.tag + " \"" + a.label + "\": " + why, false, null);
        } else {
            addLog(diskName(disk(t.owner)) + ": " + why, false, null);
        }
        endedStates.add(new long[] { t.owner, STATE_OPTIMAL });
    }

    public static synchronized int formatDrive(long tag)
    {
        Disk d = ctl.disk(tag);
        if (d == null) return ERR_BAD_TAG;
        if (d.arrayTag != 0 || d.spareTag != 0) return ERR_DISK_IN_USE;
        if (ctl.tasks.containsKey(new Integer(d.tag))) return ERR_BUSY;
        Task t = new Task();
        t.owner = d.tag; t.type = TASK_FORMAT; t.total = d.blocks();
        ctl.tasks.put(new Integer(d.tag), t);
        d.formatPercent = 0;
        ctl.addLog(ctl.diskName(d) + ": low-level format started", false, null);
        return OK;
    }

    public static synchronized long formatProgress(int tag)
    {
        Disk d = ctl.disk(tag);
        return d == null ? -1 : d.formatPercent;
    }

    /**
     * One engine poll: each task of the HBA advances by (10 + rate) percent of its size per STEP_MS
     * unless I/O is paused, and reports through Enjin.updateTask; tasks stopped since the last poll report
     * their array's state through Enjin.updateState. Returns the callbacks, each {name, long[]}.
     */
    public static synchronized Object[] pollEngine(int hbaTag)
    {
        List cb = new ArrayList();
        if (!ctl.isHba(hbaTag)) return cb.toArray();
        Hba h = ctl.hba;
        Battery b = h.battery;
        long now = System.currentTimeMillis(), part = b.fullCharge / 4 * (now - b.at) / STEP_MS;
        b.at = now;
        if (b.calibrating >= 0 && (b.status & 0xFF) == 3) {
            b.remaining = (int) Math.max(0, b.remaining - part);
            if (b.remaining == 0) b.status = b.calibrating == 0 ? Battery.INIT_RECHARGE : Battery.MAINT_CHARGE;
        } else if (b.calibrating >= 0) {
            b.remaining = (int) Math.min(b.fullCharge, b.remaining + part);
            if (b.remaining == b.fullCharge) {
                Calendar c = Calendar.getInstance();
                int[] today = { c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH) };
                if (b.calibrating == 0) b.initCalib = today; else b.maintenance = today;
                b.calibrating = -1; b.status = Battery.GOOD; b.cycles++;
                ctl.addLog("Battery calibration complete, " + b.fullCharge + " mAh", false, null);
            }
        }
        for (Iterator it = ctl.endedStates.iterator(); it.hasNext(); )
            cb.add(new Object[] { "updateState", it.next() });
        ctl.endedStates.clear();
        for (Iterator it = new ArrayList(ctl.tasks.values()).iterator(); it.hasNext(); ) {
            Task t = (Task) it.next();
            if (!h.paused) {
                long step = Math.max(1, t.total * (10 + h.rate) / 100 * (now - t.at) / STEP_MS);
                t.done = Math.min(t.total, t.done + step);
                ctl.account(t);
            }
            t.at = now;
            if (t.type != TASK_FORMAT)
                cb.add(new Object[] { "updateTask", new long[] { t.owner, t.type, 0, t.done, t.total } });
            else
                ctl.disk(t.owner).formatPercent = (int) (t.done * 100 / t.total);
            if (t.done == t.total) ctl.finish(t);
        }
        return cb.toArray();
    }

    private void account(Task t)
    {
        Arr a = arr(t.owner);
        List members = a != null ? memberDisks(a) : new ArrayList();
        if (a == null) members.add(disk(t.owner));
        for (Iterator it = members.iterator(); it.hasNext(); ) {
            Disk d = (Disk) it.next();
            if (t.type == TASK_VERIFY || t.type == TASK_RECONFIGURE) d.readCmds++;
            if (t.type != TASK_VERIFY) d.writeCmds++;
            hba.cmdCount++;
        }
    }

    private void finish(Task t)
    {
        tasks.remove(new Integer(t.owner));
        Arr a = arr(t.owner);
        if (a == null) {
            Disk d = disk(t.owner);
            if (t.type == TASK_FORMAT) d.formatPercent = 100;
            addLog(diskName(d) + (t.type == TASK_FORMAT ? ": low-level format complete" : ": verify complete, no errors"),
                false, event(101, 300, d));
            return;
        }
        a.state = STATE_OPTIMAL;
        a.shownBlocks = -1;
        if (t.type == TASK_REBUILD)
            for (Iterator it = memberDisks(a).iterator(); it.hasNext(); ) ((Disk) it.next()).failed = false;
        String what = t.type == TASK_BUILD ? "build" : t.type == TASK_REBUILD ? "rebuild"
                    : t.type == TASK_RECONFIGURE ? "expansion" : "verify";
        addLog("Array " + a.tag + " \"" + a.label + "\": " + what + " complete"
            + (t.type == TASK_VERIFY ? ", no errors" : ", " + realBlocks(a) / BLOCKS_PER_MB + " MB"),
            false, event(101, 301, (Disk) memberDisks(a).get(0)));
    }

    // ---------------------------------------------------------------- event log

    /**
     * Reads the controller's event log past lastOffset. The first read (notFirst 0) only returns the
     * end of the log. Returns {Long new offset, callbacks...}: each entry goes to
     * Enjin.jniTraceToLog, and entries about a changed device or array to Enjin.newJniEvent.
     */
    public static synchronized Object[] readLog(int hbaTag, long lastOffset, int notFirst)
    {
        List cb = new ArrayList();
        int end = ctl.log.size();
        cb.add(new Long(end));
        if (!ctl.isHba(hbaTag) || notFirst == 0) return cb.toArray();
        for (int i = (int) Math.max(0, Math.min(lastOffset, end)); i < end; i++) {
            LogEntry e = (LogEntry) ctl.log.get(i);
            cb.add(new Object[] { "jniTraceToLog", e.text, Boolean.valueOf(e.alert) });
            if (e.event != null) cb.add(new Object[] { "newJniEvent", e.event });
        }
        return cb.toArray();
    }

    // ---------------------------------------------------------------- spares

    /** longParams: [n, n disk tags]. */
    public static synchronized int assignGlobalSpares(int hbaTag, long[] lp)
    {
        if (!ctl.isHba(hbaTag) || lp == null || lp.length < 1) return ERR_BAD_TAG;
        int[] err = new int[1];
        List l = ctl.freeDisks(lp, 1, (int) lp[0], err);
        if (l == null) return err[0];
        for (Iterator it = l.iterator(); it.hasNext(); ) {
            Disk d = (Disk) it.next();
            d.spareTag = ctl.nextTag++;
            ctl.spares.put(new Integer(d.spareTag), d);
            ctl.addLog(ctl.diskName(d) + " is now a global hot spare", false, null);
        }
        return OK;
    }

    /** longParams: [n, n hot-spare handles (the disks' parent tags)]. */
    public static synchronized int removeGlobalSpares(int hbaTag, long[] lp)
    {
        if (!ctl.isHba(hbaTag) || lp == null || lp.length < 1) return ERR_BAD_TAG;
        for (int i = 0; i < lp[0]; i++)
            if (i + 1 >= lp.length || !ctl.spares.containsKey(new Integer((int) lp[i + 1]))) return ERR_BAD_TAG;
        for (int i = 0; i < lp[0]; i++) {
            Disk d = (Disk) ctl.spares.remove(new Integer((int) lp[i + 1]));
            if (d == null) continue;
            d.spareTag = 0;
            ctl.addLog(ctl.diskName(d) + " is no longer a hot spare", false, null);
        }
        return OK;
    }

    // ---------------------------------------------------------------- RAID-1 copy

    public static synchronized int checkRaid1Components(int hbaTag, int src, int dst)
    {
        if (!ctl.isHba(hbaTag)) return ERR_BAD_TAG;
        int[] err = new int[1];
        List l = ctl.freeDisks(new long[] { src, dst }, 0, 2, err);
        if (l == null) return err[0];
        return ((Disk) l.get(1)).blocks() < ((Disk) l.get(0)).blocks() ? ERR_SIZE : OK;
    }

    public static synchronized boolean isCorrectDirection(int hbaTag, int src, int dst)
    {
        return checkRaid1Components(hbaTag, src, dst) == OK;
    }

    /** Mirrors src onto dst: a RAID-1 array whose build copies the source. */
    public static synchronized boolean createRaid1WithCopy(int hbaTag, int src, int dst)
    {
        if (checkRaid1Components(hbaTag, src, dst) != OK) return false;
        List l = new ArrayList();
        l.add(ctl.disk(src)); l.add(ctl.disk(dst));
        int[] err = new int[1];
        Arr a = ctl.create(T_RAID1, 0, 128, false, l, "", err);
        if (a == null) return false;
        ctl.startTask(a, TASK_BUILD, STATE_BUILDING);
        return true;
    }

    // ---------------------------------------------------------------- controller settings

    public static synchronized int getRate(int hbaTag) { return ctl.isHba(hbaTag) ? ctl.hba.rate : -1; }

    public static synchronized int setRate(int hbaTag, int rate)
    {
        if (!ctl.isHba(hbaTag)) return ERR_BAD_TAG;
        if (rate < 0 || rate > 100) return ERR_BAD_VALUE;
        ctl.hba.rate = rate;
        return OK;
    }

    public static synchronized int alarmOnOff(int hbaTag, boolean on)
    {
        if (!ctl.isHba(hbaTag)) return ERR_BAD_TAG;
        if (on && !ctl.hba.alarmEnabled) return ERR_ALARM_OFF;
        ctl.hba.alarmOn = on;
        return OK;
    }

    public static synchronized int alarmEnableDisable(int hbaTag, boolean enable)
    {
        if (!ctl.isHba(hbaTag)) return ERR_BAD_TAG;
        ctl.hba.alarmEnabled = enable;
        if (!enable) ctl.hba.alarmOn = false;
        return OK;
    }

    public static synchronized boolean getAlarmStatus(int hbaTag) { return ctl.isHba(hbaTag) && ctl.hba.alarmOn; }

    public static synchronized boolean isAlarmEnabled(int hbaTag) { return ctl.isHba(hbaTag) && ctl.hba.alarmEnabled; }

    public static synchronized int setAdvisoryOnOff(int hbaTag, boolean on)
    {
        if (!ctl.isHba(hbaTag)) return ERR_BAD_TAG;
        ctl.hba.advisory = on;
        return OK;
    }

    /** The cache is forced to write-through while the battery cannot hold it (not charged). */
    public static synchronized boolean isForcedWriteThruCacheEnabled(int hbaTag)
    {
        return ctl.isHba(hbaTag) && ctl.hba.battery.status != Battery.GOOD;
    }

    /** Type 0 = initial calibration, 1 = maintenance: the battery is discharged and recharged, a quarter per STEP_MS. */
    public static synchronized int calibrateBattery(int hbaTag, int type)
    {
        if (!ctl.isHba(hbaTag)) return ERR_BAD_TAG;
        if (type != 0 && type != 1) return ERR_BAD_VALUE;
        Battery b = ctl.hba.battery;
        if (b.status != Battery.GOOD) return ERR_BATTERY;
        b.calibrating = type; b.status = type == 0 ? Battery.INIT_DISCHARGE : Battery.MAINT_DISCHARGE;
        b.at = System.currentTimeMillis();
        ctl.addLog("Battery calibration started", false, null);
        return OK;
    }

    public static synchronized boolean pauseIO(long tag)
    {
        if (!ctl.isHba((int) tag) || ctl.hba.paused) return false;
        ctl.hba.paused = true;
        return true;
    }

    public static synchronized boolean resumeIO(long tag)
    {
        if (!ctl.isHba((int) tag) || !ctl.hba.paused) return false;
        ctl.hba.paused = false;
        return true;
    }

    // ---------------------------------------------------------------- devices

    public static synchronized boolean blinkDrive(long tag)
    {
        Disk d = ctl.disk(tag);
        if (d == null) return false;
        d.blinks++;
        return true;
    }

    /** No removable media on this controller. */
    public static synchronized boolean ejectMedia(long tag) { return false; }

    /** {SMART supported, threshold exceeded, temperature C} */
    public static synchronized long[] smartInformation(long tag)
    {
        Disk d = ctl.disk(tag);
        if (d == null) return null;
        return new long[] { d.smart ? 1 : 0, 0, 30 + (ctl.tasks.containsKey(new Integer(d.tag)) ? 5 : 0) };
    }

    public static synchronized boolean deviceSmartInfo(int tag, long[] buf)
    {
        long[] s = smartInformation(tag);
        if (s == null || buf == null) return false;
        System.arraycopy(s, 0, buf, 0, Math.min(s.length, buf.length));
        return s[0] == 1;
    }

    public static synchronized boolean getIoStats(long tag, Object stats)
    {
        Disk d = ctl.disk(tag);
        Arr a = ctl.arr(tag);
        if ((d == null && a == null) || stats == null) return false;
        long r = 0, w = 0;
        List members = a != null ? ctl.memberDisks(a) : new ArrayList();
        if (d != null) members.add(d);
        for (Iterator it = members.iterator(); it.hasNext(); ) {
            Disk m = (Disk) it.next();
            r += m.readCmds; w += m.writeCmds;
        }
        if (a != null) { r -= a.readCmds; w -= a.writeCmds; }
        set(stats, "read_cmds", r);
        set(stats, "write_cmds", w);
        return true;
    }

    public static synchronized boolean clearIoStats(long tag)
    {
        Disk d = ctl.disk(tag);
        Arr a = ctl.arr(tag);
        if (d != null) { d.readCmds = 0; d.writeCmds = 0; return true; }
        if (a == null) return false;
        // an array's counters start over from the members' current counts
        long r = 0, w = 0;
        for (Iterator it = ctl.memberDisks(a).iterator(); it.hasNext(); ) {
            Disk m = (Disk) it.next();
            r += m.readCmds; w += m.writeCmds;
        }
        a.readCmds = r; a.writeCmds = w;
        return true;
    }

    public static synchronized boolean getHBAIoStats(long tag, Object stats)
    {
        if (!ctl.isHba((int) tag) || stats == null) return false;
        set(stats, "cmdCount", ctl.hba.cmdCount);
        set(stats, "totalCacheBlks", ctl.hba.memSize / 512);
        return true;
    }

    public static synchronized boolean clearHBAIoStats(long tag)
    {
        if (!ctl.isHba((int) tag)) return false;
        ctl.hba.cmdCount = 0;
        return true;
    }

    private static void set(Object o, String name, long v)
    {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            f.setLong(o, v);
        } catch (Exception e) {
            throw new IllegalArgumentException("no counter " + name + " in " + o.getClass().getName());
        }
    }

    // ---------------------------------------------------------------- enclosure

    public static synchronized void safteIdentifySlot(int encTag, int slot, boolean on)
    {
        Disk e = (Disk) ctl.disks.get(new Integer(encTag));
        if (e == null || !e.enclosure) return;
        Disk d = ctl.diskAt(e.bus, slot);
        if (d != null) d.identify = on;
    }

    /** There is no SES enclosure on this controller. */
    public static synchronized void sesIdentifySlot(int encTag, int slot, boolean on) { }

    private static boolean isEnclosure(int tag)
    {
        Disk e = (Disk) ctl.disks.get(new Integer(tag));
        return e != null && e.enclosure;
    }

    public static synchronized int setSafteAlarmState(int encTag, int state)
    {
        if (!isEnclosure(encTag)) return ERR_BAD_TAG;
        if (state < 0 || state > 255) return ERR_BAD_VALUE;
        ctl.encAlarm = state;
        return OK;
    }

    public static synchronized int setSafteFanSpeed(int encTag, int fan, int speed)
    {
        if (!isEnclosure(encTag)) return ERR_BAD_TAG;
        if (fan < 0 || fan >= ctl.fanSpeed.length || speed < 0 || speed > 4) return ERR_BAD_VALUE;
        ctl.fanSpeed[fan] = speed;
        return OK;
    }

    /** state 1 switches the supply on, 0 off. */
    public static synchronized int activatePowerSupply(int encTag, int supply, int state)
    {
        if (!isEnclosure(encTag)) return ERR_BAD_TAG;
        if (supply < 0 || supply >= ctl.psu.length || (state != 0 && state != 1)) return ERR_BAD_VALUE;
        ctl.psu[supply] = (byte) (state == 1 ? 0x00 : 0x01);
        ctl.addLog("Enclosure power supply " + supply + " switched " + (state == 1 ? "on" : "off"), state == 0, null);
        return OK;
    }

    // ---------------------------------------------------------------- configuration file

    /**
     * Writes the arrays (type, stripe, write cache, member addresses, label) and hot spares.
     */
    public static synchronized boolean saveConfiguration(String file)
    {
        if (file == null) return false;
        try {
            PrintWriter w = new PrintWriter(new FileWriter(file));
            w.println("# simulated controller configuration");
            w.println("rate " + ctl.hba.rate);
            for (Iterator it = ctl.arrays.values().iterator(); it.hasNext(); ) {
                Arr a = (Arr) it.next();
                if (a.parentTag != 0) continue;
                StringBuffer sb = new StringBuffer("array " + a.createType + " " + a.stripeBlocks + " "
                    + (a.writeCache ? 1 : 0) + " ");
                List m = ctl.memberDisks(a);
                for (int i = 0; i < m.size(); i++)
                    sb.append(i == 0 ? "" : ",").append(((Disk) m.get(i)).bus).append(':').append(((Disk) m.get(i)).id);
                w.println(sb.append(' ').append(a.label));
            }
            for (Iterator it = ctl.spares.values().iterator(); it.hasNext(); ) {
                Disk d = (Disk) it.next();
                w.println("spare " + d.bus + ":" + d.id);
            }
            w.close();
            return !w.checkError();
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Replaces the arrays and spares by those of a file written by saveConfiguration. A line "failed BUS:ID",
     * after the array holding that disk, fails the disk: its redundant array reads degraded until a rebuild.
     */
    public static synchronized boolean restoreConfiguration(String file)
    {
        if (file == null) return false;
        List lines = new ArrayList();
        int rate = ctl.hba.rate;
        try {
            BufferedReader r = new BufferedReader(new FileReader(file));
            for (String s; (s = r.readLine()) != null; ) {
                if (s.startsWith("#") || s.trim().length() == 0) continue;
                String[] f = s.split(" ", 6);
                if (f[0].equals("rate") && f.length == 2) rate = Integer.parseInt(f[1]);
                else if (f[0].equals("array") && f.length >= 5) {
                    Integer.parseInt(f[1]); Integer.parseInt(f[2]); Integer.parseInt(f[3]);
                    if (ctl.parseDisks(f[4]) == null) { r.close(); return false; }
                    lines.add(f);
                } else if ((f[0].equals("spare") || f[0].equals("failed")) && f.length == 2 && ctl.parseDisks(f[1]) != null) lines.add(f);
                else { r.close(); return false; }
            }
            r.close();
        } catch (IOException e) {
            return false;
        } catch (NumberFormatException e) {
            return false;
        }
        for (Iterator it = new ArrayList(ctl.arrays.values()).iterator(); it.hasNext(); ) {
            Arr a = (Arr) it.next();
            if (a.parentTag == 0 && ctl.arrays.containsKey(new Integer(a.tag))) ctl.remove(a);
        }
        for (Iterator it = ctl.spares.values().iterator(); it.hasNext(); ) ((Disk) it.next()).spareTag = 0;
        ctl.spares.clear();
        ctl.hba.rate = rate;
        boolean ok = true;
        for (Iterator it = lines.iterator(); it.hasNext(); ) {
            String[] f = (String[]) it.next();
            List l = ctl.parseDisks(f[0].equals("array") ? f[4] : f[1]);
            long[] tags = new long[l.size()];
            for (int i = 0; i < tags.length; i++) tags[i] = ((Disk) l.get(i)).tag;
            int[] err = new int[1];
            if (f[0].equals("failed")) {
                ok &= ctl.fail((Disk) l.get(0));
                continue;
            }
            if (ctl.freeDisks(tags, 0, tags.length, err) == null) { ok = false; continue; }
            if (f[0].equals("spare")) {
                ok &= assignGlobalSpares(ctl.hba.tag, new long[] { 1, tags[0] }) == OK;
                continue;
            }
            ok &= ctl.create(Integer.parseInt(f[1]), 0, Integer.parseInt(f[2]), f[3].equals("1"), l,
                f.length > 5 ? f[5] : "", err) != null;
        }
        ctl.addLog("Configuration restored from " + file + (ok ? "" : " with errors"), !ok, new long[] { ctl.hba.tag, 100, 200 });
        return ok;
    }

    /** A member of a redundant array fails; a disk of no array or of one without redundancy cannot. */
    private boolean fail(Disk d)
    {
        Arr a = arr(d.arrayTag);
        if (a == null || !redundant(a)) return false;
        d.failed = true;
        addLog(diskName(d) + " failed, array " + top(a).tag + " \"" + top(a).label + "\" degraded", true, null);
        return true;
    }

    private List parseDisks(String s)
    {
        List l = new ArrayList();
        String[] a = s.split(",");
        for (int i = 0; i < a.length; i++) {
            String[] bt = a[i].split(":");
            if (bt.length != 2) return null;
            Disk d;
            try {
                d = diskAt(Integer.parseInt(bt[0]), Integer.parseInt(bt[1]));
            } catch (NumberFormatException e) {
                return null;
            }
            if (d == null) return null;
            l.add(d);
        }
        return l;
    }
}
