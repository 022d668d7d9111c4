/*
 * Help window with two side-by-side HTML panes. The left pane loads the given URL, and activating
 * a link in it loads that page into the right pane. If the help URL cannot be read, the
 * IOException is printed and neither pane is added, so the frame shows an empty panel.
 */
package com.welralin.anyware.common.ui.af.component;

import java.awt.BorderLayout;
import java.io.IOException;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

public class HelpFrame extends JFrame {

  public HelpFrame(URL aHelpURL) {
    setBounds(20, 20, 760, 525);
    setTitle("AMC Help");
    JPanel main = new JPanel();
    // With no layout manager, the setBounds calls below alone decide where the two panels appear.
    main.setLayout(null);

    try {
      JEditorPane indexhtml = new JEditorPane(aHelpURL);
      JScrollPane indexScr = new JScrollPane(indexhtml);
      indexScr.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
      indexScr.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
      JPanel indexPan = new JPanel();
      indexPan.setBorder(new EmptyBorder(10, 10, 10, 10));
      indexPan.setLayout(new BorderLayout());
      // Both panels are 360 wide; the left starts at x 10 and the right at x 390, leaving a 20
      // pixel gap. Each is offset by the frame insets.
      indexPan.setBounds(10 + getInsets().left, 36 + getInsets().top, 360, 425);
      indexScr.setBorder(new SoftBevelBorder(SoftBevelBorder.LOWERED));
      indexPan.add(indexScr, "Center");
      main.add(indexPan);

      final JEditorPane contenthtml = new JEditorPane();
      contenthtml.setEditable(false);
      indexhtml.setEditable(false);
      indexhtml.addHyperlinkListener(new HyperlinkListener() {
        public void hyperlinkUpdate(HyperlinkEvent ev) {
          // Only ACTIVATED events load a page, so hovering over a link (ENTERED or EXITED) changes
          // nothing.
          if (ev.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
            try {
              contenthtml.setPage(ev.getURL());
            } catch (IOException ex) {
              // A page that fails to load is only printed, and the content pane keeps its previous
              // page.
              System.out.println(ex);
            }
          }
        }
      });
      JScrollPane contentScr = new JScrollPane(contenthtml);
      contentScr.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
      contentScr.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
      JPanel contentPan = new JPanel();
      contentPan.setBorder(new EmptyBorder(10, 10, 10, 10));
      contentPan.setLayout(new BorderLayout());
      contentPan.setBounds(390 + getInsets().left, 36 + getInsets().top, 360, 425);
      contentScr.setBorder(new SoftBevelBorder(SoftBevelBorder.LOWERED));
      contentPan.add(contentScr, "Center");
      main.add(contentPan);

    } catch (IOException e) {
      System.out.println(e);
    }
    getContentPane().add(main, "Center");
  }
}
