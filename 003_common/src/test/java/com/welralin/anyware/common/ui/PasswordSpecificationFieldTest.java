/*
 * Tests a side effect across components. The arrow action is found through the plain field's own
 * input and action maps, as a key press would find it, instead of by sending a key event.
 */
package com.welralin.anyware.common.ui;

import static org.junit.Assert.assertEquals;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;

import javax.swing.Action;
import javax.swing.JPasswordField;
import javax.swing.KeyStroke;

import org.junit.Test;

public class PasswordSpecificationFieldTest {

	/** After a password specification field exists, the left arrow still moves the caret in a plain password field. */
	@Test
	public void leftArrowInOtherPasswordFieldMovesCaret() {
		new PasswordSpecificationField("secret");
		JPasswordField other = new JPasswordField("abc");
		other.setSize(200, 20);
		// A size and one paint onto an offscreen image lay the field out without showing it on
		// screen.
		other.paint(new BufferedImage(200, 20, BufferedImage.TYPE_INT_RGB).getGraphics());
		other.setCaretPosition(3);

		Action left = other.getActionMap().get(other.getInputMap().get(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0)));
		left.actionPerformed(new ActionEvent(other, ActionEvent.ACTION_PERFORMED, null));
		// The caret starts at 3, the end of "abc", and one step left puts it at 2.
		assertEquals(2, other.getCaretPosition());
	}
}
