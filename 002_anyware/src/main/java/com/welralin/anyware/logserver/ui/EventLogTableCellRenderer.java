package com.welralin.anyware.logserver.ui;

import java.text.DateFormat;
import java.util.Date;

import javax.swing.Icon;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renderer of the event-log table's columns: the severity column holds an Icon, the timestamp
 * column a Date (shown in the same short date, medium time form as SystemEvent), the others text.
 * An EventLogTableCell shows its text and icon.
 */
public class EventLogTableCellRenderer extends DefaultTableCellRenderer {
	private DateFormat timestampFormat =
		DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM);


	protected void setValue(Object value) {
		if (value instanceof Icon) {
			setIcon((Icon)value);
			setText("");
		} else if (value instanceof EventLogTableCell) {
			setIcon(((EventLogTableCell)value).getIcon());
			setText(((EventLogTableCell)value).getText());
		} else if (value instanceof Date) {
			setIcon(null);
			setText(timestampFormat.format((Date)value));
		} else {
			setIcon(null);
			super.setValue(value);
		}
	}
}
