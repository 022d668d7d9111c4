package com.welralin.util.ui;

import static org.junit.Assert.assertEquals;

import javax.swing.table.DefaultTableModel;

import org.junit.Test;

public class TableSorterTest {

	private DefaultTableModel pluginModel() {
		return new DefaultTableModel(new Object[][] {
				{ "StorageBase", "1.0.0.12" },
				{ "AMCPlugin", "1.0.0.1668" },
				{ "DPTPlugin", "1.2.0.3" } },
				new Object[] { "Plugin", "Revision" });
	}

	@Test
	public void sortsViewRowsByColumnAndMapsThemBackToModelRows() {
		TableSorter sorter = new TableSorter(pluginModel());
		sorter.sortByColumn(0, true);
		assertEquals("AMCPlugin", sorter.getValueAt(0, 0));
		assertEquals("DPTPlugin", sorter.getValueAt(1, 0));
		assertEquals("StorageBase", sorter.getValueAt(2, 0));
		assertEquals("1.0.0.1668", sorter.getValueAt(0, 1));
		assertEquals(1, sorter.getRowIndex(0));
		assertEquals(0, sorter.getRowIndex(2));

		sorter.sortByColumn(0, false);
		assertEquals("StorageBase", sorter.getValueAt(0, 0));
		assertEquals("AMCPlugin", sorter.getValueAt(2, 0));
	}

	@Test
	public void modelChangeResetsViewToModelOrderForNewRowCount() {
		DefaultTableModel model = pluginModel();
		TableSorter sorter = new TableSorter(model);
		sorter.sortByColumn(0, true);
		model.removeRow(1);
		assertEquals(2, sorter.getRowCount());
		assertEquals("StorageBase", sorter.getValueAt(0, 0));
		assertEquals("DPTPlugin", sorter.getValueAt(1, 0));
	}
}
