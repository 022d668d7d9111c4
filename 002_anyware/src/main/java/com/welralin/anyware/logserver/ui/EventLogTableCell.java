package com.welralin.anyware.logserver.ui;

import javax.swing.Icon;

/**
 * One cell of an event-log row built by RowBuilder.XbuildRow: a text with an optional icon,
 * shown by EventLogTableCellRenderer.
 */
public class EventLogTableCell {
	private String text;
	private Icon icon;

	public EventLogTableCell(String aText) {
		this(aText, null);
	}

	public EventLogTableCell(String aText, Icon aIcon) {
		text = aText;
		icon = aIcon;
	}

	public String getText() {
		return text;
	}

	public Icon getIcon() {
		return icon;
	}
}
