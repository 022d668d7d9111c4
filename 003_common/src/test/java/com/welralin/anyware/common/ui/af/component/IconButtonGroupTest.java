package com.welralin.anyware.common.ui.af.component;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IconButtonGroupTest {

	/** Clicking one icon of a group selects it and clears the one selected before. */
	@Test
	public void clickSelectsButtonAndClearsTheOther() {
		IconButton first = new IconButton("first");
		IconButton second = new IconButton("second");
		IconButtonGroup group = new IconButtonGroup();
		group.add(first);
		group.add(second);

		first.doClick(0);
		assertTrue(first.getModel().isSelected());
		second.doClick(0);
		assertTrue(second.getModel().isSelected());
		assertFalse(first.getModel().isSelected());
	}
}
