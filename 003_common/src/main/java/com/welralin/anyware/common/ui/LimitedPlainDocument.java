package com.welralin.anyware.common.ui;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Plain document that beeps and rejects inserts beyond a maximum length.
 * A negative maximum means no limit.
 */
public class LimitedPlainDocument extends PlainDocument {
   int maxCharacters; 
   boolean useMaxLength = false;

   public LimitedPlainDocument (int maxChars) {
      super();
      initMaxCharacters(maxChars);
   }
   
   public int getMaxCharacters() {
      return maxCharacters; 
   }

   /**
    * Zero accepts no text at all; any negative value turns the check off.
    */
   protected void initMaxCharacters(int maxChars) {
      maxCharacters = maxChars; 
      
      //Only check max length if it is not negative
      if(maxChars > -1) {
         useMaxLength = true;
      } else {
         useMaxLength = false;
      }      
   }
   
    public void insertString(int offs, String text, AttributeSet attributes)  throws BadLocationException    
    { 
       if(useMaxLength) {
         // The whole insert is rejected, not truncated: with a limit of 10 and 8 characters
         // present, pasting 3 beeps and inserts nothing.
         if ((getLength() + text.length()) <= maxCharacters) {
                super.insertString(offs, text, attributes);
         } else {
                Toolkit.getDefaultToolkit().beep();
         }
       } else {
          super.insertString(offs, text, attributes);      	
       }  
    }
    
    /**
     * @param maxChars The maxCharacters to set.
     */
    public void setMaxCharacters(int maxChars) {
          initMaxCharacters(maxChars);
    }
}
