/*
 * Each edit is checked before it reaches the document. insertString and remove both build the text
 * the edit would leave and pass it to parses, and only a text that passes goes on to the
 * PlainDocument superclass.
 */
package com.welralin.anyware.common.ui;

import java.awt.Toolkit;
import java.text.Format;
import java.text.ParsePosition;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Plain document that beeps and rejects an insert or removal whose resulting
 * text the format cannot parse as a whole. An empty text is allowed.
 */
public class FormattedDocument extends PlainDocument {
   private Format format;

   public FormattedDocument(Format f) {
      super();
      format = f;
   }

   public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
      String currentText = getText(0, getLength());
      // The inserted text is spliced in at offs. For example, "12" with "x" at offs 1 gives "1x2".
      String proposedResult = currentText.substring(0, offs) + str + currentText.substring(offs);

      if (parses(proposedResult)) {
         super.insertString(offs, str, a);
      } else {
         Toolkit.getDefaultToolkit().beep();
      }
   }

   public void remove(int offs, int len) throws BadLocationException {
      String currentText = getText(0, getLength());
      // Drops the len characters starting at offs. For example, "123" with remove(1, 1) gives
      // "13".
      String proposedResult = currentText.substring(0, offs) + currentText.substring(offs + len);

      if (parses(proposedResult)) {
         super.remove(offs, len);
      } else {
         Toolkit.getDefaultToolkit().beep();
      }
   }

   private boolean parses(String text) {
      if (text.length() == 0) {
         return true;
      }
      ParsePosition pos = new ParsePosition(0);
      // parseObject can succeed on a prefix, so the end index must reach the text's length. With a
      // NumberFormat, "12a" parses 12 but stops at index 2 of 3, so it is rejected.
      return format.parseObject(text, pos) != null && pos.getIndex() == text.length();
   }
}
