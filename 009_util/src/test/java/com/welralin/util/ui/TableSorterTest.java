package com.welralin.util.ui;

import static org.junit.Assert.assertEquals;

import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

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

	@Test
	public void pressOnHeaderPastLastColumnIsIgnored() {
		TableSorter sorter = new TableSorter(pluginModel());
		JTable table = new JTable(sorter);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);   // as the event log's table
		for (int i = 0; i < 2; i++)
			table.getColumnModel().getColumn(i).setHeaderRenderer(new TableHeaderButtonRenderer());
		sorter.addMouseListenerToHeaderInTable(table);
		JTableHeader header = table.getTableHeader();
		int x = table.getColumnModel().getTotalColumnWidth() + 20;
		sorter.getMouseListener().mousePressed(
				new MouseEvent(header, MouseEvent.MOUSE_PRESSED, 0, 0, x, 5, 1, false));
		sorter.getMouseListener().mouseReleased(
				new MouseEvent(header, MouseEvent.MOUSE_RELEASED, 0, 0, x, 5, 1, false));
		assertEquals("StorageBase", sorter.getValueAt(0, 0));
	}
}
