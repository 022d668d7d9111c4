package com.welralin.anyware.common.ui.af.component;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AFListTest {

	/** A list showing names for separate data values selects the name of the channel's value. */
	@Test
	public void channelValueSelectsMatchingNameWithModelData() {
		AFList list = new AFList(new Object[] { "RAID 0", "RAID 1" }, new Object[] { new Integer(0), new Integer(1) }, "raidLevelList");
		new AFControlSet(null, list, new AFStatusButton("raidLevelButton"));

		new AFChangeDispatcher(new Integer(1), "raidLevelChannel", null, null).notify(list);
		assertEquals(1, list.getSelectedIndex());
	}
}
