/*
 * Shows an ActionSet as a vertical column of fixed-size command buttons inside a bordered,
 * scrollable background panel. The constructor builds the component chain once: imagePanel, laid
 * out top to bottom, sits in the scroll pane's viewport, which fills this panel's center. New
 * content always arrives through setCommands, whether from a constructor or from a selection
 * change. It sorts the actions, clears imagePanel and adds one button per action from
 * createButton, which subclasses can override.
 */
package com.welralin.anyware.common.ui.af.component;

import com.welralin.anyware.common.ui.af.facet.ActionCmd;
import com.welralin.anyware.common.ui.af.facet.ActionSet;
import com.welralin.anyware.common.ui.af.facet.ISelection;
import com.welralin.anyware.common.ui.af.facet.ISelectionListener;
import com.welralin.anyware.common.ui.af.view.ViewManager;
import com.welralin.util.RBundle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

/**
 * Implements AnyFolder's rendering of ActionSet as buttons
 * within a panel.
 */
public
class CmdPanel extends JPanel implements ISelectionListener {

  /**
   * Light fill set as imagePanel's background behind the buttons.
   */
  private static final Color PANEL_COLOR = new Color(239, 239, 239);
  private static final Color BUTTON_COLOR = new Color(192, 192, 192);


  /**
   * Image for button background
   */
  private ImageIcon buttonBackgroundImage = null;


  /**
   * Command set currently displayed
   */
  private ActionSet currentActions = null;


  /**
   * Paints background image for panel
   */
  private JPanel imagePanel = null;



  /**
   * Focus listener supplied at construction
   */
  private FocusListener focusListener = null;


  /**
   * Scroll pane whose viewport holds imagePanel; when there are more buttons than fit, the column
   * scrolls vertically.
   */
  private JScrollPane sp = null;



  /**
   * Used to pick up i18n strings
   */
  private RBundle bundle = new RBundle(this);


  /**
   * Sorted copy of the set last shown; TreeSet uses the elements' natural ordering, so each
   * ActionCmd must be Comparable, and entries that compare equal collapse into one button.
   */
  private java.util.TreeSet actions = null;

  /**
   * List of JButtons
   */
  private List buttons = null;


  /**
   * Applied as minimum, preferred and maximum size of every button; defaults to 180x28.
   */
  private Dimension buttonSize = null;

  /**
   * Minimum and preferred size of this panel; defaults to 200x100.
   */
  private Dimension panelSize = null;





  /**
   * Passes null sizes, so the 180x28 button and 200x100 panel defaults apply; no buttons appear
   * until setCommands is called.
   */
  public CmdPanel(FocusListener aFocusListener, ImageIcon aButtonBackgroundImage) {
    this(aFocusListener, aButtonBackgroundImage, null, null);
  }
    

  /**
   * A null set leaves the panel empty.
   */
  public CmdPanel(FocusListener aFocusListener, ImageIcon aButtonBackgroundImage, ActionSet anActionSet) {
    this(aFocusListener, aButtonBackgroundImage);
    setCommands(anActionSet);
  }

  public CmdPanel(FocusListener aFocusListener, ImageIcon aButtonBackgroundImage, Dimension aButtonSize, Dimension aPanelSize) {
    super(new BorderLayout());
    focusListener = aFocusListener;
    buttonBackgroundImage = aButtonBackgroundImage;

    buttonSize = (aButtonSize == null ? new Dimension(180, 28) : aButtonSize);
    panelSize = (aPanelSize == null ? new Dimension(200, 100) : aPanelSize);

    imagePanel = new ImagePanel(getClass(), "misc/CommandPanelBackground.jpg");

    imagePanel.setLayout(new BoxLayout(imagePanel, BoxLayout.Y_AXIS));
    imagePanel.setBackground(PANEL_COLOR);
    Border border0 = BorderFactory.createBevelBorder(BevelBorder.LOWERED);
    Border border1 = BorderFactory.createEmptyBorder(10, 10, 10, 10);
    // Lowered bevel on the outside, with 10 pixels of empty padding between the bevel and the
    // buttons.
    imagePanel.setBorder(BorderFactory.createCompoundBorder(border0, border1));



    // Set up scrollable area for button panel

    sp = new JScrollPane();
    sp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    sp.setBorder(BorderFactory.createEmptyBorder());

    sp.getViewport().add(imagePanel);
    JScrollBar sb = sp.getVerticalScrollBar();
    // One arrow click moves 32 pixels, about one default button (28) plus its 4-pixel strut; one
    // page click moves four such rows.
    sb.setUnitIncrement(32);
    sb.setBlockIncrement(128);



    add(sp, BorderLayout.CENTER);
    setMinimumSize(panelSize);
    setPreferredSize(panelSize);
  }

  /**
   * Deliver a JButton that can respond to the associated command.
   */
  protected JButton createButton(ActionCmd anAction) {
    // All three sizes are pinned because a Y_AXIS BoxLayout would otherwise stretch each button
    // toward the panel width.
    CmdButton button = new CmdButton(anAction, buttonBackgroundImage);
    button.setMinimumSize(buttonSize);
    button.setPreferredSize(buttonSize);
    button.setMaximumSize(buttonSize);
    button.setHorizontalAlignment(SwingConstants.LEFT);
    button.setMargin(new Insets(2, 4, 2, 4));
    return button;
  }

  /**
   * Intentional NOT-IMPL
   */
  public void enableCommands(boolean enable) {
  }


  /**
   * The source and selection are ignored; only the facet's action set decides which buttons show.
   */
  public void notifySelectionChanged(Component aSource, ISelection aSelection, ActionSet aFacetActionSet) {
    setCommands(aFacetActionSet);
  }

  public void notifySelectionContentsChanged(ISelection aSelection) {
  }



  /**
   * Render commands as buttons
   */
  public void setCommands(ActionSet aCmdSet) {
    // The cursor is restored in finally, so it comes back even if building a button throws.
    AFCursor.waitCursor(ViewManager.getActiveView());
    try {
      // Skips the rebuild only when both sets are non-null and equal; the first set always renders
      // because currentActions starts null, and a null set always falls through.
      if((currentActions != null) && ((aCmdSet != null) && aCmdSet.equals(currentActions))) {
        // Do not need to repaint
        return;
      }

      currentActions = aCmdSet;

      // Clearing happens before the null check, so setCommands(null) empties the panel.
      imagePanel.removeAll();

      if(aCmdSet != null) {
        actions = new TreeSet(aCmdSet);

        buttons = new ArrayList();

        // Add to panel
        JButton aButton = null;
        for(Iterator cmdIter = actions.iterator(); cmdIter.hasNext();) {
          ActionCmd aCmd = (ActionCmd)cmdIter.next();

          aButton = createButton(aCmd);

          buttons.add(aButton);

          imagePanel.add(aButton);
          // A 4-pixel gap follows every button, including the last.
          imagePanel.add(Box.createVerticalStrut(4));
        }
      }

      // Children changed after the panel may already be shown, so layout must be redone and the
      // area redrawn.
      revalidate();
      repaint();
    }
    finally {
      AFCursor.restoreCursor(ViewManager.getActiveView());
    }
  }

}
