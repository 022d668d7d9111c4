package com.welralin.anyware.dptpm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.solvino.coordinator.Launcher;
import com.solvino.coordinator.systemMgr.LogicalElement;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.systemMgr.Plugin;
import com.solvino.coordinator.taskMgr.CoordinatorThread;
import com.solvino.coordinator.utilities.AbstractCollection;
import com.solvino.coordinator.utilities.Sequence;
import com.welralin.anyware.common.Status;
import com.welralin.anyware.common.ui.af.component.TabPaneDefinition;
import com.welralin.anyware.common.ui.af.facet.FacetRegistry;
import com.welralin.anyware.core.DeviceInterface;
import com.welralin.anyware.dptpm.ui.DPTAmcPlugin;
import com.welralin.anyware.dptpm.ui.DPTContainerNodeFacet;
import com.welralin.anyware.dptpm.ui.DPTContainerPropertyPanel;
import com.welralin.anyware.storage.Container;
import com.welralin.anyware.storage.ContainerDescriptor;
import com.welralin.anyware.storage.ContainerParameters;
import com.welralin.anyware.storage.DiskDescriptor;
import com.welralin.anyware.storage.StorageSpace;
import com.welralin.anyware.storage.ui.AdvancedCreateArrayDialog;

import dptjnisim.DptController;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.Callable;

import org.junit.Test;

/**
 * The shipped server spec started by Launcher in a temporary install root, with the controller behind
 * libdptjni (-Djava.library.path): the DPT plugin comes online and discovers the controller's disks and the array
 * it already holds on part of one disk, which deleteContainer takes away, leaving each disk whole and free; a
 * RAID-1 created through the subsystem as the create-array wizard does it (calculateContainer, then
 * containerWizardCreate as CreateArrayThread calls it) becomes a container of the chosen disks, which
 * deleteContainer (as the delete dialog calls it) takes away again; a RAID 5 is built by a controller
 * task (a DPTTask on the array, polled to its end) while a rebuild is refused with the controller's text; a rescan
 * reads a calibrating battery; a RAID-1 with a failed member reads degraded and its rebuild runs to its end; a second
 * verify of that RAID-1 is seen running on it.
 */
public class DPTPluginNodeTest {

    @Test
    public void serverDiscoversTheControllerAndCreatesThenDeletesAnArray() throws Exception {
        File root = Files.createTempDirectory("dptnode").toFile();
        new File(root, "data").mkdir();
        Files.copy(new File("data/server.xos").toPath(), new File(root, "data/server.xos").toPath());
        // the controller comes up holding a RAID-1 of an 18 GB disk and the 36 GB one, of which it uses a part
        File held = new File(root, "held.cfg");
        Files.write(held.toPath(), "array 1 128 0 0:0,1:2 uneven\n".getBytes());
        assertTrue(DptController.restoreConfiguration(held.getPath()));
        Launcher.main(new String[] {"-installRoot", root.getPath(), "-name", "server"});
        for (int i = 0; i < 600 && Node.locallyHostedNodes.isEmpty(); i++) Thread.sleep(100);
        Node node = (Node) Node.locallyHostedNodes.at(0);
        for (int i = 0; i < 600 && !node.isOnline(); i++) Thread.sleep(100);
        node.bindToCurrentThread();
        Plugin plugin = node.getConfigurationManager().findPluginOfClass(DPTPlugin.class);
        assertEquals(Plugin.ONLINE, plugin.getStatus());

        DPTSubsystem sub = null;
        for (Iterator i = node.getSubelements().iterator(DPTSubsystem.class); i.hasNext(); )
            sub = (DPTSubsystem) i.next();
        assertNotNull(sub);

        // that array holds the whole 18 GB disk and a partition of the larger one, each disk once; deleted, it
        // leaves the larger disk whole and free in an array of its own, as each of the six disks is found
        final Container uneven = containerNamed(sub, "uneven");
        assertNotNull(uneven);
        assertEquals(2, uneven.getSubelements().size());
        StorageSpace bigDisk = null;
        for (Iterator i = uneven.getSubelements().iterator(); i.hasNext(); ) {
            StorageSpace s = (StorageSpace) i.next();
            if (s.getSuperspace() != null) bigDisk = s.getSuperspace();
        }
        assertNotNull(bigDisk);
        assertEquals(1, inCoordinatorThread(new Callable() {
            public Object call() { return uneven.deleteContainer(false); } }).getPrimaryStatus());
        for (int i = 0; i < 200 && containerNamed(sub, "uneven") != null; i++) Thread.sleep(100);
        assertEquals(null, containerNamed(sub, "uneven"));
        assertTrue(bigDisk.getSubspaces().isEmpty());
        assertNotNull(bigDisk.getSuperelement());
        Sequence disks = AdvancedCreateArrayDialog.findDiskDescriptors(sub);
        assertEquals(6, disks.size());
        assertEquals(6, sub.getContainers().size());   // each free disk is presented as a one-disk array
        int enclosures = 0;
        for (Iterator i = sub.getDeviceInterfaces().iterator(); i.hasNext(); )
            for (Iterator d = ((DeviceInterface) i.next()).getDeviceSet().iterator(); d.hasNext(); )
                if (d.next() instanceof DPTEnclosureSubsystem) enclosures++;
        assertEquals(1, enclosures);
        assertNotNull(sub.getNvram().getBattery());

        Sequence chosen = new Sequence();
        chosen.add(disks.at(0));
        chosen.add(disks.at(1));
        ContainerDescriptor cd = sub.calculateContainer(1, 0, true, null, chosen);
        assertEquals(1, cd.getStatus().getPrimaryStatus());
        cd.setLabel("mirror");
        cd.setContainerParameters(new ContainerParameters());
        final DPTSubsystem subsystem = sub;
        final ContainerDescriptor descriptor = cd;
        assertEquals(1, inCoordinatorThread(new Callable() {
            public Object call() { return subsystem.containerWizardCreate(descriptor); } }).getPrimaryStatus());

        Set members = new HashSet();
        for (Iterator i = chosen.iterator(); i.hasNext(); )
            members.add(((DiskDescriptor) i.next()).getDisk());
        Container array = null;
        for (int i = 0; i < 200 && (array = containerOf(sub, members)) == null; i++) Thread.sleep(100);
        assertNotNull(array);
        assertEquals(5, sub.getContainers().size());

        // its property pages are the DPT container panel's
        new DPTAmcPlugin().doPrepareAction();
        Vector panes = ((DPTContainerNodeFacet) FacetRegistry.newFacetInstance(array, null)).getPropertyPanels();
        assertTrue(((TabPaneDefinition) panes.get(0)).getPane() instanceof DPTContainerPropertyPanel);

        // the delete waits for the shared lock, and takes it only in the one step that createContainer's check
        // and set also take: freed while another holds that step, the delete waits until it is let go
        final DPTLock lock = DPTLock.getLock();
        Field guardField = DPTSubsystem.class.getDeclaredField("LOCK_GUARD");
        guardField.setAccessible(true);
        final Object guard = guardField.get(null);
        final boolean[] deleted = new boolean[2];
        lock.setLocked(true);
        Thread other = new Thread() {
            public void run() {
                try {
                    Thread.sleep(500);
                    synchronized (guard) { lock.setLocked(false); Thread.sleep(500); deleted[1] = deleted[0]; }
                } catch (InterruptedException e) { }
            } };
        other.start();
        final Container created = array;
        assertEquals(1, inCoordinatorThread(new Callable() {
            public Object call() { Status s = created.deleteContainer(false); deleted[0] = true; return s; } }).getPrimaryStatus());
        other.join();
        assertFalse(deleted[1]);
        for (int i = 0; i < 200 && containerOf(sub, members) != null; i++) Thread.sleep(100);
        assertEquals(null, containerOf(sub, members));
        assertEquals(6, sub.getContainers().size());
        assertEquals(6, AdvancedCreateArrayDialog.findDiskDescriptors(sub).size());

        // a RAID 5 is built by a controller task: the task shows on the new array, a rebuild asked for
        // meanwhile is refused in words, and the task runs to its end
        Sequence three = new Sequence();
        for (int i = 0; i < 3; i++) three.add(AdvancedCreateArrayDialog.findDiskDescriptors(sub).at(i));
        cd = sub.calculateContainer(4, 0, true, null, three);
        cd.setLabel("r5");
        cd.setContainerParameters(new ContainerParameters());
        final ContainerDescriptor raid5 = cd;
        assertEquals(1, inCoordinatorThread(new Callable() {
            public Object call() { return subsystem.containerWizardCreate(raid5); } }).getPrimaryStatus());
        members.clear();
        for (Iterator i = three.iterator(); i.hasNext(); )
            members.add(((DiskDescriptor) i.next()).getDisk());
        for (int i = 0; i < 200 && (array = containerOf(sub, members)) == null; i++) Thread.sleep(100);
        assertNotNull(array);
        DPTTask task = null;
        for (int i = 0; i < 600 && (task = (DPTTask) ((AbstractCollection) ((LogicalElement) array).getTasks()).first()) == null; i++) Thread.sleep(100);
        assertNotNull(task);
        assertEquals("Build", task.getName());
        final DPTContainer building = (DPTContainer) array;
        Status refused = inCoordinatorThread(new Callable() {
            public Object call() { return building.raidRebuild(); } });
        assertEquals("r5: A task is already running on it", refused.getPluginDisplayString());
        for (int i = 0; i < 1200 && !((LogicalElement) array).getTasks().isEmpty(); i++) Thread.sleep(100);
        assertEquals("completed", task.getStatus());

        // Battery Maintenance as the battery panel starts it: a rescan reads the calibrating battery
        DPTBattery battery = (DPTBattery) sub.getNvram().getBattery();
        assertEquals(1, battery.calibrate(1).getPrimaryStatus());
        inCoordinatorThread(new Callable() { public Object call() { return subsystem.rescan(); } });
        assertEquals(1, battery.getStatus());

        // a restored configuration fails a member: its RAID-1 reads degraded with no task (the console then offers
        // Rebuild), and the rebuild runs to its end
        final File cfg = new File(root, "failed.cfg");
        Files.write(cfg.toPath(), "array 1 128 0 0:0,0:1 mirror\nfailed 0:1\n".getBytes());
        inCoordinatorThread(new Callable() {
            public Object call() { assertTrue(subsystem.restoreConfig(cfg.getPath())); return null; } });
        final DPTContainer mirror = (DPTContainer) containerNamed(sub, "mirror");
        assertEquals(10, mirror.getAvailability());
        assertTrue(mirror.getTasks().isEmpty());
        assertEquals(1, inCoordinatorThread(new Callable() {
            public Object call() { return mirror.raidRebuild(); } }).getPrimaryStatus());
        for (int i = 0; i < 600 && (task = (DPTTask) ((AbstractCollection) mirror.getTasks()).first()) == null; i++) Thread.sleep(100);
        assertEquals("Reconstruction", task.getName());
        for (int i = 0; i < 1200 && !mirror.getTasks().isEmpty(); i++) Thread.sleep(100);
        assertEquals("completed", task.getStatus());
        for (int i = 0; i < 600 && mirror.getAvailability() != 3; i++) Thread.sleep(100);
        assertEquals(3, mirror.getAvailability());

        // a verify of the mirror, and a second one, are seen on it and still a second later: each task started adds a
        // progress poll, and the controller's work takes its time however often it is polled
        for (int v = 0; v < 2; v++) {
            for (int i = 0; i < 1200 && !mirror.getTasks().isEmpty(); i++) Thread.sleep(100);
            assertEquals(1, inCoordinatorThread(new Callable() {
                public Object call() { return mirror.getRedundancyGroup().verify(true); } }).getPrimaryStatus());
            for (int i = 0; i < 100 && (task = (DPTTask) ((AbstractCollection) mirror.getTasks()).first()) == null; i++) Thread.sleep(100);
            Thread.sleep(1000);
            assertNotNull(task);
            assertEquals(task, ((AbstractCollection) mirror.getTasks()).first());
        }
    }

    /** Runs a job on a CoordinatorThread bound to this thread's node, as the console's dialogs do. */
    static Status inCoordinatorThread(final Callable job) throws Exception {
        final Object[] result = new Object[1];
        CoordinatorThread thread = new CoordinatorThread(new Runnable() {
            public void run() {
                try { result[0] = job.call(); } catch (Throwable t) { result[0] = t; }
            } });
        thread.bind();
        thread.start();
        thread.join();
        if (result[0] instanceof Throwable) throw new AssertionError((Throwable) result[0]);
        return (Status) result[0];
    }

    static Container containerNamed(DPTSubsystem sub, String name) {
        for (Iterator i = sub.getContainers().iterator(); i.hasNext(); ) {
            Container c = (Container) i.next();
            if (name.equals(((LogicalElement) c).getName())) return c;
        }
        return null;
    }

    static Container containerOf(DPTSubsystem sub, Set disks) {
        for (Iterator i = sub.getContainers().iterator(); i.hasNext(); ) {
            Container c = (Container) i.next();
            if (disks.equals(new HashSet(c.getDisks()))) return c;
        }
        return null;
    }
}
