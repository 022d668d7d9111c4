package com.welralin.anyware.dptpm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welralin.anyware.dptpm.enjin.DevInfo;
import com.welralin.anyware.dptpm.enjin.Enjin;
import com.welralin.anyware.dptpm.enjin.EnjinArrayStatus;
import com.solvino.coordinator.schemaMgr.ClassManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.junit.Test;

/**
 * The engine side of the DPT plugin against the controller behind libdptjni (run with
 * -Djava.library.path pointing at the built library): discovery builds the controller's tree, and an
 * array created and deleted through Enjin, as DPTSubsystem.createContainer and DPTContainer.pmDelete
 * call it, joins and leaves that tree.
 */
public class EnjinControllerTest {

    @Test
    public void discoveryFindsDisksAndCreateThenDeleteOfAnArrayChangesTheTree() {
        new ClassManager();   // the schema set-up a node does first (Launcher.main), for the disk units below
        Enjin e = Enjin.getEnjin();
        assertTrue("libdptjni did not load", e.Init());
        assertTrue(e.Connect());
        e.acquireSystemTree(true);

        assertEquals(1, e.hbas().size());
        Integer hba = (Integer) e.hbas().iterator().next();
        List disks = new ArrayList();
        int enclosures = 0;
        for (Iterator b = e.busOnHbaIterator(hba); b.hasNext(); ) {
            Integer bus = (Integer) b.next();
            if (e.devicesOnBus(bus) != null) disks.addAll(e.devicesOnBus(bus));
            if (e.enclosuresOnBus(bus) != null) enclosures += e.enclosuresOnBus(bus).size();
        }
        assertEquals(2, e.busesOnHba(hba).size());
        assertEquals(6, disks.size());
        assertEquals(1, enclosures);
        assertEquals(null, e.arraysOnHba(hba));

        List members = new ArrayList();
        Set tags = new HashSet();
        for (int i = 0; i < 2; i++) {
            DPTHardDiskUnit unit = new DPTHardDiskUnit();
            unit.setTag(((Integer) disks.get(i)).intValue());
            members.add(unit);
            tags.add(disks.get(i));
        }
        // RAID-1 (engine type 1), size 0 = whole disks, 32-block stripes, as createContainer passes them
        EnjinArrayStatus st = e.createArray(hba.intValue(), 0, 1, 32, members, "mirror", false);
        assertEquals(0, st.status);
        Integer array = new Integer(st.arrayTag);
        assertEquals(1, e.arraysOnHba(hba).size());
        assertEquals(tags, e.devicesInArray(array));
        DevInfo info = e.getDeviceInfo(array);
        assertEquals("mirror", info.name);
        assertEquals(1, info.raidType);
        assertEquals(Math.min(e.getDeviceInfo((Integer) disks.get(0)).capacity,
                              e.getDeviceInfo((Integer) disks.get(1)).capacity), info.capacity);

        assertEquals(0, e.deleteArray(hba.intValue(), st.arrayTag, true));
        e.acquireSystemTree(true);
        assertEquals(null, e.arraysOnHba(hba));
        assertEquals(false, e.getDeviceInfo((Integer) disks.get(0)).isArray);
    }
}
