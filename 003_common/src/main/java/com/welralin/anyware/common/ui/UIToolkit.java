package com.welralin.anyware.common.ui;

import com.welralin.util.IconSpec;
import com.welralin.util.ImageResourceManager;
import com.welralin.util.RBundle;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Window;

import javax.swing.ImageIcon;
import javax.swing.JButton;

public class UIToolkit {

	/**
	 * Default offset in pixels from the parent's top-left corner, used by cascade(parent, child).
	 */
	private static final int CASCADE_X = 25;
	private static final int CASCADE_Y = 25;

	static Class propertyDialogClass;

	/**
	 * Cascade the relationship of the parent window to the child window by a
	 * default amount.
	 * @param parent The parent window
	 * @param child The child window that will be cascaded below the parent
	 */
	public static void cascade(Window parent, Window child) {
		tileWindow(parent, child, CASCADE_X, CASCADE_Y);
	}

	/**
	 * Cascade the relationship of the parent window to the child window by
	 * the given amount.
	 * @param parent The parent window
	 * @param child The child window that will be cascaded below the parent
	 * @param xSpace x axis space 
	 * @param ySpace y axis space 
	 */
	public static void cascade(Window parent, Window child, int xSpace, int ySpace){
		tileWindow(parent, child, xSpace, ySpace);
	}
	
	/**
	 * Centers the relationship of the parent to the child window.
	 * @param parent the parent window
	 * @param child the child window that will be centered below the parent
	 */
	public static void center(Window parent, Window child) {
		// Half the size difference is added to the parent's origin. It is clamped at 0, so a child
		// larger than the parent starts at the parent's corner. For example, a 400 wide parent
		// with a 200 wide child gives an offset of 100; with a 500 wide child the offset is 0.
		Point parentLocation = parent.getLocation();
		Dimension parentBounds = parent.getSize();
		Dimension childBounds = child.getSize();
		child.setLocation(
			parentLocation.x
				+ Math.max(((parentBounds.width - childBounds.width) / 2), 0),
			parentLocation.y
				+ Math.max(((parentBounds.height - childBounds.height) / 2), 0));
	}

	/**
	 * Turns the checked lookup failure into an error, so callers need no throws clause.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	public static JButton createApplyButton() {
		return createButton("apply.button", "apply.accel", "apply.tooltip", "apply");
	}

	public static JButton createButton(String nameKey, String accelKey, String tooltipKey, String imageBaseName) {
		// The class is looked up once and cached in propertyDialogClass. Its bundle supplies every
		// key passed in.
		RBundle bundle = new RBundle((propertyDialogClass!=null)?propertyDialogClass:(propertyDialogClass = loadClass("com.welralin.anyware.common.ui.af.component.PropertyDialog")));
		JButton button = new JButton(bundle.getString(nameKey));

		if (imageBaseName != null) {
			// The icon is resolved against the same class as the bundle.
			ImageIcon cmdIcon = ImageResourceManager.getInstance().getIcon((propertyDialogClass!=null)?propertyDialogClass:(propertyDialogClass = loadClass("com.welralin.anyware.common.ui.af.component.PropertyDialog")), IconSpec.getCmdIconName(imageBaseName, IconSpec.SMALL));
			button.setIcon(cmdIcon);
		}

		// tooltipKey and imageBaseName may be null to skip the tooltip or icon. nameKey and
		// accelKey have no null check.
		if (tooltipKey != null) {
			button.setToolTipText(bundle.getString(tooltipKey));
		}

		button.setMnemonic(bundle.getChar(accelKey));
		return button;
	}

	public static JButton createCancelButton() {
		return createButton("cancel.button", "cancel.accel", "cancel.tooltip", "Cancel");
	}

	public static JButton createCloseButton() {
		return createButton("close.button", "close.accel", "close.tooltip", "Close");
	}

	public static JButton createHelpButton() {
		return createButton("help.button", "help.accel", "help.tooltip", "Help");
	}

	public static JButton createOKButton() {
		return createButton("ok.button", "ok.accel", "ok.tooltip", "OK");
	}

	/**
	 * Invokes the dispose() of any of the components.
	 */
	public static void disposeAll(Component[] aComponentList) {
		// Components that don't implement IDisposable are skipped. A null array throws
		// NullPointerException.
		for (int i=0; i<aComponentList.length; i++) {
			Component c = aComponentList[i];
			if (c instanceof IDisposable) {
				((IDisposable)c).dispose();
			}
		}
	}

	/**
	 * Cascade the relationship of the parent window to the child window by a
	 * the amount specified by x and y space.
	 * @param parent The parent window
	 * @param child The child window that will be cascaded below the parent
	 */
	private static void tileWindow(Window parent, Window child, int xSpace, int ySpace) {
		// Only the parent's location counts; child size and screen bounds are ignored.
		Point parentLoc = parent.getLocation();
		Point childLoc = new Point(parentLoc.x + xSpace, parentLoc.y + ySpace);
		child.setLocation(childLoc);
	}

}
