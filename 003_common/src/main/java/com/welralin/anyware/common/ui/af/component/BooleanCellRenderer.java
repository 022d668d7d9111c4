package com.welralin.anyware.common.ui.af.component;

import com.welralin.util.IconSpec;
import com.welralin.util.ImageResourceManager;

import java.awt.Color;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * a cell renderer to decorate the cell content according to the boolean data 
 */
class BooleanCellRenderer extends DefaultTableCellRenderer
{
	/**
	 * Non-Boolean values use the default rendering. Boolean cells show a centered check icon for
	 * true and no icon for false. Icon and background are set on every Boolean call because this
	 * one component is reused for all cells.
	 */
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		// for non boolean data, let the uper class do the job for
		if (!(value instanceof Boolean))
		{
			setIcon(null);
			setHorizontalAlignment(JLabel.LEADING);
			setBackground(null);
			return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		}

		// boolean data will be presented with an Icon
		Icon booleanIcon = null;
		// true will have its Icon, false does not has an Icon
		if (((Boolean)value).booleanValue())
		{
			// The resource base class is looked up only on first use and then kept in
			// commonResourceBaseClass.
			ImageResourceManager imageMgr = ImageResourceManager.getInstance();
			// load the common icon
			booleanIcon = imageMgr.getIcon(commonResourceBaseClass != null ? commonResourceBaseClass : (commonResourceBaseClass = loadClass("com.welralin.anyware.common.ui.af.component.CommonResourceBase")), IconSpec.getBadgeIconName("Check", IconSpec.MEDIUM));
		}
		// set the cell's renderer
		setIcon(booleanIcon);
		// center align the Icon
		setHorizontalAlignment(JLabel.CENTER);
		// highlight the cell if it's selected
		if (isSelected)
			setBackground(selectedColor);
		else
			setBackground(unselectedColor);
		return this;
	}

	// color for selected cell
	private static Color selectedColor = UIManager.getColor("textHighlight");
	// color for unseleted cell
	private static Color unselectedColor = UIManager.getColor("text");
	/**
	 * Left null until the first true cell is rendered.
	 */
	static Class commonResourceBaseClass;
	/**
	 * Loads a class from the current classloader. This method throws a NoClassDefFoundError rather than a ClassNotFoundException.
	 * 
	 * @param className Fully qualified class name
	 */
	static Class loadClass(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			// Turns the checked exception into an Error, so callers need no throws clause.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
