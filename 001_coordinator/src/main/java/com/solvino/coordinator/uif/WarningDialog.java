package com.solvino.coordinator.uif;

import com.solvino.coordinator.utilities.CoordinatorRuntimeException;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * A {@code WarningDialog} is a generic dialog that warns the user.
 */
public class WarningDialog {

	/**
	 * Show a warning and throw a Coordinator runtime exception.
	 */

	public static void complain(String message) {
		// The warning is shown first; this method always throws.
		warn(message);
		throw new CoordinatorRuntimeException(message);
	}

	/**
	 * Show a warning and throw a Coordinator wrapper around the given
	 * exception.
	 */

	public static void complain(String message, Exception e) {
		warn(message);
		// The message goes only to the dialog; the exception wraps e, not the message.
		throw new CoordinatorRuntimeException(e);
	}

	/** Say goodbye when getting ready to shut down. */

	public static void sayGoodbye(Object object) {
		try {
			JOptionPane.showMessageDialog(null, object, "Fatal Error",
					JOptionPane.ERROR_MESSAGE);
		} catch (Exception e) {
		}
	}

	/** Present a warning to the user. */

	public static void warn(Component parent, String title, Object object) {
		// Any exception from showing the dialog is discarded, so a warning never interrupts the
		// caller.
		try {
			JOptionPane.showMessageDialog(parent, object, title,
					JOptionPane.ERROR_MESSAGE);
		} catch (Exception e) {
		}
	}

	/** Present a warning to the user. */

	public static void warn(Object object) {
		warn(null, "Warning", object);
	}
}
