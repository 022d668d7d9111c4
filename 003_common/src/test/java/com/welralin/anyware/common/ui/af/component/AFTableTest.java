/*
 * Checks that the renderer an AFTable gives a Boolean column, used for one row and then the next,
 * drops the check icon and selection colour of a selected true cell when it next draws an
 * unselected null cell.
 */
package com.welralin.anyware.common.ui.af.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.welralin.anyware.common.ui.af.facet.ColumnDescriptor;

import java.awt.Window;
import java.util.Arrays;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import org.junit.Test;

public class AFTableTest {

	/** A Boolean column drawn top down: the unknown cell after a selected true cell looks like neither. */
	@Test
	public void unknownCellAfterSelectedTrueCellShowsNoCheckAndNoHighlight() {
		ColumnDescriptor present = new ColumnDescriptor("present", "Present", Boolean.class, 20, 30, 40, ColumnDescriptor.RIGHT);
		// Row 0 holds TRUE and row 1 null; asList over the array keeps the null.
		present.setData(Arrays.asList(new Object[] { Boolean.TRUE, null }));
		JTable table = new AFTable((Window) null, new ColumnDescriptor[] { present }).getTable();
		TableCellRenderer renderer = table.getCellRenderer(0, 0);

		// Drawn as selected without focus, which sets an icon that the next call on the same
		// renderer has to clear.
		JLabel trueCell = (JLabel) renderer.getTableCellRendererComponent(table, table.getValueAt(0, 0), true, false, 0, 0);
		assertNotNull(trueCell.getIcon());
		JLabel unknownCell = (JLabel) renderer.getTableCellRendererComponent(table, table.getValueAt(1, 0), false, false, 1, 0);
		assertNull(unknownCell.getIcon());
		assertEquals(table.getBackground(), unknownCell.getBackground());
	}
}
