/*
 * Password field whose first keystroke after gaining focus replaces the whole content instead of
 * editing it. newFocus is set at construction and on each focus gain. PasswordDocument reads it on
 * the next insert or remove, clears the document or widens the removal to the full length, then
 * resets it. The left and right arrow keys go through ArrowAction, which ignores them while
 * newFocus is still set, so the caret cannot be moved into the old text before it is replaced.
 */
package com.welralin.anyware.common.ui;

import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.KeyStroke;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.Keymap;
import javax.swing.text.PlainDocument;

public class PasswordSpecificationField extends PasswordFieldPlus {
   boolean newFocus;

   public PasswordSpecificationField () {
      super();

      initField(null);
   }

   public PasswordSpecificationField (String text) {
      super();

      initField(text);
   }

   /**
    * Searches the editor kit's actions in order for one whose NAME equals name; returns null when
    * none matches, and ArrowAction allows for that.
    */
   protected Action getDefaultAction (String name) {
      Action[] actions =
             getUI().getEditorKit(this).getActions();

      for (int i = 0; i < actions.length; i++) {
         if (((String) actions[i].getValue(Action.NAME)).equals(name))
            return actions[i];
      }

      return null;
   }

   protected void initField (String text) {
      newFocus = true;
      // Installing the document before setText sends the initial text through PasswordDocument,
      // and the overridden setDocument attaches the user-edit listener to it.
      setDocument(new PasswordDocument(this));
      setText(text);

      addFocusListener(new FocusAdapter() {
         public void focusGained (FocusEvent e) {
            newFocus = true;
         }
      } );

      // A keymap of this field's own, so the keymap shared by the other password fields is left
      // alone.
      Keymap keymap = addKeymap(null, getKeymap());
      KeyStroke leftArrow = KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0);
      keymap.addActionForKeyStroke(leftArrow,
             new ArrowAction(this, DefaultEditorKit.backwardAction));

      KeyStroke rightArrow = KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0);
      keymap.addActionForKeyStroke(rightArrow,
             new ArrowAction(this, DefaultEditorKit.forwardAction));

      setKeymap(keymap);

   }

   public boolean isNewFocus () {
      return newFocus;
   }

   public static class PasswordDocument extends PlainDocument {
      private final PasswordSpecificationField passwordField;

      public PasswordDocument (PasswordSpecificationField passwordField) {
         this.passwordField = passwordField;
      }

      public void insertString (int offset, String text, AttributeSet a)
             throws BadLocationException {
         // Example: the field holds "secret", focus returns and the user types "x": all six
         // characters are removed, "x" goes in at offset 0, and the field then edits normally.
         if (passwordField.newFocus) {
            remove(0, getLength());
            offset = 0;
            passwordField.newFocus = false;
         }

         super.insertString(offset, text, a);
      }

      public void remove (int offset, int len) throws BadLocationException {
         // A backspace or delete right after focus gain removes everything, whatever offset and
         // length were asked for.
         if (passwordField.newFocus) {
            offset = 0;
            len = getLength();
            passwordField.newFocus = false;
         }

         super.remove(offset, len);
      }
   }

   public static class ArrowAction extends AbstractAction {
      private final PasswordSpecificationField passwordField;
      Action arrowAction;

      public ArrowAction (PasswordSpecificationField passwordField, String actionName) {
         this.passwordField = passwordField;
         arrowAction        = passwordField.getDefaultAction(actionName);
      }

      public void actionPerformed (ActionEvent e) {
         // Returning without delegating makes the arrow key do nothing until the first edit clears
         // newFocus.
         if (((PasswordSpecificationField) e.getSource()).isNewFocus())
            return;
         else if (arrowAction != null) {
            arrowAction.actionPerformed(e);
         } else {
            System.out.println("Ugggggggg");
         }
      }
   }
}
