package com.solvino.coordinator.supportTools;

import com.solvino.coordinator.uif.BasicPanel;
import com.solvino.coordinator.uif.CommandChannel;
import com.solvino.coordinator.uif.GUIUtilities;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;

/** A GUI window to display the transcript from remote processes connected
  * to the configurator.</p>
  */
public class ProcessTranscript extends BasicPanel {

  private JTextArea textArea;
  private JScrollPane scrollPane;
  private JButton closeButton;
  private JCheckBox popToTop;
  private final int MAX_LINES = 150;

/** Standard constructor for the ProcessTranscript gui.
  */
  public ProcessTranscript() {
    textArea    = new JTextArea();
    scrollPane  = new JScrollPane(textArea);
    closeButton = (JButton) 
        GUIUtilities.getButton(
            JButton.class, getLayeredPane(), "Close", null, 
            "Close transcript", 'c');
    popToTop = (JCheckBox) 
        GUIUtilities.getButton(
            JCheckBox.class, getLayeredPane(),
            "Pop to top", null, 
            "Pop up transcript on each new message.", 'j');
    popToTop.setSelected(false);
    textArea.setEditable(true);
    GUIUtilities.setEscapeButton(getLayeredPane(), closeButton);
    GUIUtilities.addFocusLoop(this, new Component[] {closeButton});
    GUIUtilities.setDefaultFocus(this, closeButton);
    GUIUtilities.setCloseButton(this, closeButton);
    // Closing from the window frame does nothing by itself. Closing goes through closeButton,
    // which runs bury and only hides the window, so the text is kept for the next pop-up.
    setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    new CommandChannel("bury", this, closeButton);
    initLayout();
  }
  
  /** Bury the transcript gui. */
  public void bury() {
    setVisible(false);
  }

/** Initialize the contents and layout of the gui panel. */
  protected void initLayout() {
    
    super.initLayout();

    setTitle("Galaxy Configurator Process Transcript");
    setSize(437, 499);
    
    Container cp = this.getContentPane();
    cp.setLayout(null);
   
    // the label and the scrollable transcript text
    GUIUtilities.addComponent(cp, new JLabel("Transcript:"), 15, 10, 100, 12);
    GUIUtilities.addComponent(cp, scrollPane, 15, 24, 
                              400, 397);

    GUIUtilities.addComponent(cp, popToTop, 15, 436, 100, 24);
    GUIUtilities.addComponent(cp, closeButton, 315, 436, 100, 25);

  }  /* initLayout() */

/** Display a line of text in the transcript window.  Pop up to top if necessary.
  * String context to print before text.
  * String text to print.
  */
  public synchronized void printLine(String context, String text) {
    // Synchronized so that concurrent callers do not interleave the append, line count and trim
    // steps.
    int i;
    // The window is raised only when it is hidden and "Pop to top" is ticked. A window that is
    // already visible is not brought to the front again.
    if((this.isVisible() == false) && (popToTop.isSelected() == true)) {
      this.setVisible(true);
      this.toFront();
    }
    textArea.append(context + ":  " + text + '\n');
    i = textArea.getLineCount();
    if(i > MAX_LINES) {
      try {
        // Once the transcript passes 150 lines, everything up to the end of line i/10 is removed
        // in one step, so trimming does not run on every append. For example, at 151 lines, lines
        // 0 to 15 are cut, leaving 135. If the offset is out of range, the text is simply left
        // untrimmed.
        textArea.getDocument().remove(0,textArea.getLineEndOffset(i / 10));
      }
      catch (BadLocationException e) { }
    }

    // scroll to the last (newest) line of the transcript
    SwingUtilities.invokeLater(
      new Runnable() {
        // This runs later on the event thread so the text area's size already includes the
        // appended line.
        public void run() {
          JViewport vp = scrollPane.getViewport();
          // A y of text height minus viewport height puts the last line at the bottom of the
          // visible area.
          Point p = new Point(
            0, 
            textArea.getSize().height - vp.getExtentSize().height);
          vp.setViewPosition(p);
        }
      }
    );
  
  }  /* printLine() */

}  /* ProcessTranscript */
