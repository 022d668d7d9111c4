package com.welralin.anyware.dptpm;

import static org.junit.Assert.assertFalse;

import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.schemaMgr.ClassManager;
import com.welralin.anyware.storage.Container;
import com.welralin.anyware.storage.StorageSpace;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * DPTContainer.representsSameThingAs, by which the DPT container nodes are sorted: members are
 * compared pairwise, nested containers by the same rule.
 */
public class DPTContainerCompareTest {

	@BeforeClass
	public static void schema() {
		// as Launcher does before it launches a node
		new ClassManager();
		ClassDescriptor.setOptimizationMode("use statically-augmented classes");
		ClassDescriptor.initTypeRegistry();
	}

	/** A volume whose members, in its own order, are a plain space and then a nested container. */
	static DPTContainer volume(int nestedType) {
		while (true) {
			DPTContainer volume = new DPTContainer();
			volume.setGeometryType(Container.VOLUME);
			Container nested = new Container();
			nested.setGeometryType(nestedType);
			volume.getSubelements().add(new StorageSpace());
			volume.getSubelements().add(nested);
			if (!(volume.getSubelements().stableIterator().next() instanceof Container))
				return volume;
		}
	}

	@Test
	public void differingNestedContainersAfterAPlainMemberDiffer() {
		assertFalse(volume(Container.RAID1).representsSameThingAs(volume(Container.RAID5)));
	}
}
