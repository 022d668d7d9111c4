/*
 * Password field that reports the first user edit to its registered ChangeListeners, then stays
 * quiet until resetUserEditFlag is called. A document listener sets userEdit on any insert or
 * remove made while changeMadeByUser is true. setText clears changeMadeByUser around its own
 * change, so text set in code raises no event. Gaining focus selects all the text; losing focus
 * puts the caret at 0 with nothing selected.
 */
package com.welralin.anyware.common.ui;

import java.awt.Cursor;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JPasswordField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

public class PasswordFieldPlus extends JPasswordField {
   /**
    * True once the user has changed the text since the last reset; while it is set, later edits
    * notify nobody.
    */
   boolean userEdit;
   /**
    * False only while setText runs, so changes made in code are not counted as user edits.
    */
   boolean changeMadeByUser;
   ArrayList listeners;
   UserEditListener userEditListener;

   public PasswordFieldPlus () {
      super();
      
      init();
   }

   public PasswordFieldPlus (int columns) {
      super(columns);

      init();
   }

   public PasswordFieldPlus (String text) {
      super(text);

      init();
   }

   public PasswordFieldPlus (String text, int columns) {
      super(text, columns);

      init();
   }
   
   public void addUserEditListener (ChangeListener listener) {
      this.listeners.add(listener); 
   }
   
   protected DocumentListener getUserEditListener() {
      return userEditListener; 
   }
   
   protected void init() {
      userEdit          = false;
      changeMadeByUser  = true;
      listeners         = new ArrayList();
      setCursor(Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR));
      addFocusListener(new FocusAdapter() { 
         public void focusGained(FocusEvent e) { 
            selectAll(); 
         } 
         
         public void focusLost(FocusEvent e) {
         // focus was lost => make the caret pos 0 again
         setCaretPosition(0);
         // Moving the caret to 0 right after setting it to 0 leaves mark and dot both at 0, which
         // clears the selection made on focus gain.
         moveCaretPosition(0);
      } 
      } );

      userEditListener = new UserEditListener();
      Document doc = getDocument();
      doc.addDocumentListener(userEditListener);    
   }

   protected void notifyUserEditListeners() {
      Iterator i = listeners.iterator();

      ChangeEvent e = new ChangeEvent(this);

      while (i.hasNext()) {
         ChangeListener listener = (ChangeListener) i.next();
         listener.stateChanged(e);
      }
   }

   public void resetUserEditFlag () {
      userEdit = false; 
   }

   /**
    * A replaced document does not carry the listener over, so it is attached again here; without
    * this, user edits in the new document would go unreported.
    */
   public void setDocument (Document doc) {
      super.setDocument(doc);
      
      Document docModel = getDocument();
      docModel.addDocumentListener(userEditListener);
   }

   public void setText (String text) {
      changeMadeByUser = false;
      
      super.setText(text);
      
      // Restored only after super.setText returns, so the listener sees the whole replace as a
      // change made in code.
      changeMadeByUser = true;
   }
   
   protected class UserEditListener implements DocumentListener {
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
}
