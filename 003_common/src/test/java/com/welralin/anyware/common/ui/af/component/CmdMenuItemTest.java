/*
 * Checks that command menu items given one ActionCmd in their constructor and a second through a
 * setter run the command once per click. Target counts calls to cmdCopyToClipboard, the name both
 * commands carry.
 */
package com.welralin.anyware.common.ui.af.component;

import static org.junit.Assert.assertEquals;

import com.welralin.anyware.common.ui.af.facet.ActionCmd;
import com.welralin.anyware.common.ui.af.facet.ICmdTarget;
import com.welralin.anyware.common.ui.af.facet.lang.FacetResources;
import com.welralin.util.IBundle;
import com.welralin.util.RBundle;

import org.junit.Test;

public class CmdMenuItemTest {

	public static class Target implements ICmdTarget {
		/**
		 * Each test makes its own Target, so this count starts at 0.
		 */
		public int copies = 0;
		public IBundle getResourceBundle() {
			return new RBundle(new FacetResources());
		}
		public void cmdCopyToClipboard() {
			copies++;
		}
	}

	/** A menu item given its command through setActionCmd runs it once per click. */
	@Test
	public void clickAfterSetActionCmdRunsCommandOnce() {
		Target target = new Target();
		CmdMenuItem item = new CmdMenuItem(new ActionCmd("cmdCopyToClipboard", null, target.getResourceBundle(), 0, null, target));
		item.setActionCmd(new ActionCmd("cmdCopyToClipboard", null, target.getResourceBundle(), 0, null, target));

		// doClick(0) presses and releases with no hold time; a count of 2 here would mean both the
		// constructor's and the setter's command ran.
		item.doClick(0);
		assertEquals(1, target.copies);
	}

	/** The multi-state and radio button items run a command set on them once per click too. */
	@Test
	public void clickAfterSettingCommandOnSiblingItemsRunsCommandOnce() {
		Target target = new Target();
		CmdMultiStateMenuItem multiState = new CmdMultiStateMenuItem(new ActionCmd("cmdCopyToClipboard", null, target.getResourceBundle(), 0, null, target));
		multiState.setActionCmd(new ActionCmd("cmdCopyToClipboard", null, target.getResourceBundle(), 0, null, target));
		CmdRadioButtonMenuItem radio = new CmdRadioButtonMenuItem(new ActionCmd("cmdCopyToClipboard", null, target.getResourceBundle(), 0, null, target));
		// The radio item takes its second command through setCommand, not setActionCmd.
		radio.setCommand(new ActionCmd("cmdCopyToClipboard", null, target.getResourceBundle(), 0, null, target));

		multiState.doClick(0);
		radio.doClick(0);
		// One click on each item, so 2 means one run apiece.
		assertEquals(2, target.copies);
	}
}
