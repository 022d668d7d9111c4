package com.welralin.anyware.storage;

import static org.junit.Assert.assertEquals;

import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.schemaMgr.ClassManager;
import com.solvino.coordinator.utilities.Sequence;
import com.welralin.anyware.dptpm.DPTSubsystem;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * RaidSubsystem.calculateContainer, which the create-array wizard runs (never forwarded) to pick
 * the disks and the size of a new array.
 */
public class CalculateContainerTest {

	@BeforeClass
	public static void schema() {
		// as Launcher does before it launches a node
		new ClassManager();
		ClassDescriptor.setOptimizationMode("use statically-augmented classes");
		ClassDescriptor.initTypeRegistry();
	}

	/** An initialized, healthy disk in use whose whole space (blocks of 512 bytes) is free. */
	static DiskDescriptor disk(long blocks) {
		HardDiskUnit unit = new HardDiskUnit();
		StorageSpace space = new StorageSpace();
		space.setBlockSize(512);
		space.setNumberOfBlocks(blocks);
		space.setUtilized(false);
		unit.space = space;
		unit.initialized = true;
		unit.inUse = true;
		unit.availability = 3;
		return new DiskDescriptor(unit);
	}

	static ContainerDescriptor calculate(int type, long size, long[] disks) {
		DPTSubsystem subsystem = new DPTSubsystem();
		subsystem.maxElementsPerStripeSet = 16;
		subsystem.maxElementsPerRaid5Set = 16;
		Sequence descriptors = new Sequence();
		for (int i = 0; i < disks.length; i++)
			descriptors.add(disk(disks[i]));
		return subsystem.calculateContainer(type, size, false, null, descriptors);
	}

	@Test
	public void raid5UsesTheSmallestDiskOnEachMemberAndKeepsOneForParity() {
		ContainerDescriptor cd = calculate(4, 0, new long[] {100, 300, 200});
		assertEquals(1, cd.getStatus().getPrimaryStatus());
		assertEquals(3, cd.getDiskDescriptors().size());
		assertEquals(100 * 512, cd.getPerDiskSize());
		assertEquals(2 * 100 * 512, cd.getContainerSize());
	}

	@Test
	public void stripeSetLeavesOutADiskThatWouldMakeItSmaller() {
		// two disks give 2 x 200 blocks, three only 3 x 100
		ContainerDescriptor cd = calculate(0, 0, new long[] {100, 300, 200});
		assertEquals(1, cd.getStatus().getPrimaryStatus());
		assertEquals(2, cd.getDiskDescriptors().size());
		assertEquals(2 * 200 * 512, cd.getContainerSize());
	}

	@Test
	public void tooFewDisksOrTooLargeASizeIsRefused() {
		assertEquals(7, calculate(4, 0, new long[] {100, 300}).getStatus().getPrimaryStatus());
		assertEquals(6, calculate(4, 3 * 100 * 512, new long[] {100, 300, 200}).getStatus().getPrimaryStatus());
	}
}
