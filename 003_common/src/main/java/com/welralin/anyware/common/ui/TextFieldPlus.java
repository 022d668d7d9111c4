/*
 * Text field with a length limit on its document, optional digits-only key filtering, and a
 * one-time notification of the first user edit. Its default model is an unlimited
 * LimitedPlainDocument; setMaximumLength swaps in a limited one and moves the shared document
 * listener across. That listener sets userEdit on the first insert or remove made while
 * changeMadeByUser is true and notifies the registered ChangeListeners. setText turns
 * changeMadeByUser off around its own change, so text set in code raises no event, and
 * resetUserEditFlag re-arms the notification.
 */
package com.welralin.anyware.common.ui;

import java.awt.Cursor;
import java.awt.Toolkit;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

public class TextFieldPlus extends JTextField {
   /**
    * Set by the first user change and cleared only by resetUserEditFlag; while it is set, later
    * edits notify nobody.
    */
   boolean userEdit;
   boolean changeMadeByUser;
   boolean digitsOnly = false;
   ArrayList listeners;
   /**
    * -1 means no limit, matching the unlimited default document.
    */
   int maximumLength  = -1;
   /**
    * Kept in a field so setMaximumLength can detach it from the old document and attach it to the
    * new one.
    */
   DocumentListener documentListener;
   
   public TextFieldPlus () {
      super();
      
      init();
   }

   public TextFieldPlus (int columns) {
      super(columns);

      init();
   }

   public TextFieldPlus (String text) {
      super(text);

      init();
   }

   public TextFieldPlus (String text, int columns) {
      super(text, columns);

      init();
   }
   
   public void addUserEditListener (ChangeListener listener) {
      this.listeners.add(listener); 
   }

   /**
    * @see javax.swing.text.JTextComponent#createDefaultModel()
    */
   protected Document createDefaultModel() {
      // The JTextField constructor calls this, so every field starts with a document that never
      // rejects an insert.
      return new LimitedPlainDocument(-1);      
   }
   
   public int getMaximumLength () {
      return maximumLength; 
   }

   protected void init() {
      userEdit          = false;
      changeMadeByUser  = true;
      listeners         = new ArrayList();
      setCursor(Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR)); 
      addFocusListener(new FocusAdapter() { 
         public void focusGained(FocusEvent e) { 
            // select all text when textField gains focus 
            selectAll(); 
         } 
         
         public void focusLost(FocusEvent e) {
            // focus was lost => make the caret pos 0 again
            setCaretPosition(0);
            moveCaretPosition(0);
         } 
      } );
      
      Document doc = getDocument();
      doc.addDocumentListener(documentListener =
         new DocumentListener() {
            private void changed () {
              if ((changeMadeByUser) && (!userEdit)) {
                 userEdit = true; 
                 notifyUserEditListeners();
              }
            }   
            
            public void changedUpdate (DocumentEvent e) {
               // Not called for PlainDocument
            }
   
            public void insertUpdate (DocumentEvent e) {
               changed();
            }
   
            public void removeUpdate (DocumentEvent e) {
               changed();
            }
         }
      );
   }

   protected void notifyUserEditListeners() {
      Iterator i = listeners.iterator();

      ChangeEvent e = new ChangeEvent(this);

      while (i.hasNext()) {
         ChangeListener listener = (ChangeListener) i.next();
         listener.stateChanged(e);
      }
   }

   /**
    * @see java.awt.Component#processKeyEvent(java.awt.event.KeyEvent)
    */
   protected void processKeyEvent (KeyEvent e) {
      if(digitsOnly) { //check which keys are well received
         // Key events without modifiers are checked here; with modifiers, only typed non-digits are held back.
         if(e.getModifiers() == 0) { //no control key, no alt key
            char keyChar = e.getKeyChar();
            // Allowing CHAR_UNDEFINED lets through press and release events of keys that have no
            // character, such as the arrow keys; any other non-digit key beeps and is not passed
            // on.
            if ((!Character.isDigit(keyChar)) && (keyChar != KeyEvent.VK_ENTER)
               && (keyChar != KeyEvent.VK_BACK_SPACE) && (keyChar != KeyEvent.VK_DELETE)
               && (keyChar != KeyEvent.VK_TAB) && (keyChar != KeyEvent.CHAR_UNDEFINED)) {

               Toolkit.getDefaultToolkit().beep();//send a beep 
            }
            else {
               super.processKeyEvent(e);
            }
         }
         else if ((e.getID() != KeyEvent.KEY_TYPED) || (Character.isDigit(e.getKeyChar()))) {
            super.processKeyEvent(e);
         }
      }
      else {
         super.processKeyEvent(e);
      }

      
   }

   public void resetUserEditFlag () {
      userEdit = false; 
   }
   
   /**
    * Make sure that only digits can be typed in this textField
    */
   public void setDigitsOnly(boolean value){
      digitsOnly = value;
   }
   
   public void setMaximumLength (int length) {
      maximumLength = length;
      // The new document starts empty, so the current text is dropped; for example, "12345"
      // followed by setMaximumLength(3) leaves an empty field that accepts at most three
      // characters.
      getDocument().removeDocumentListener(documentListener);
      setDocument(new LimitedPlainDocument(length)); 
      getDocument().addDocumentListener(documentListener);
   }
   
   public void setText (String text) {
      // Because this is false during the replace, its remove and insert events reach the listener
      // but set nothing and notify nobody.
      changeMadeByUser = false;
      
      super.setText(text);
      
      changeMadeByUser = true;
   }
}
