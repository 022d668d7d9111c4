/*
 * Shows the first wizard page: a read-only, word-wrapped intro list over the panel background,
 * with navigation set so the user can go forward but cannot go back or finish.
 */
package com.welralin.anyware.storage.ui;

import com.welralin.anyware.common.ui.Help;
import com.welralin.util.RBundle;
import com.welralin.util.ui.WizardPanel;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

/**
 * Introduction panel for Create Array Wizard.
 */

public class CreateArrayWizardIntroPanel extends WizardPanel
{
  protected JTextArea infoText;

  /* enabled condition */
  protected boolean panelEnabled = false;

  private static String HELP_TOPIC = "Using_the_Wizard";

  /** Resource bundle */
  protected static RBundle bundle = new RBundle(CreateArrayWizardIntroPanel.class, "StorageRB");

  /** Panel, Instructions, Navigation button text */
  protected static String title = new String(bundle.getString("createArrayWizardIntro.title"));
  protected static String topDescription = new String(bundle.getString("createArrayWizardIntroDescription.text"));
  protected static String clickStuff = new String(bundle.getString("wizardIntroClickStuff.text"));

  /**
   * Constructor
   */
  public CreateArrayWizardIntroPanel()
  {
    super(title, topDescription, clickStuff);

    JTextArea ta;
    JPanel p = new JPanel();

    p.setLayout(new BorderLayout(3, 3));

    ta = new JTextArea(bundle.getString("createArrayWizardIntroList.text"));
    ta.setWrapStyleWord(true);
    ta.setEditable(false);
    ta.setLineWrap(true);
    // Not opaque, so the panel behind shows through the text area.
    ta.setOpaque(false);
    ta.setFont(new Font("sanserif", Font.PLAIN, 10));
    ta.setBorder(new EmptyBorder(15, 10, 5, 15));
    p.add(BorderLayout.NORTH, ta);

    this.add(BorderLayout.CENTER, p);

    // Nothing in this class changes these flags after construction.
    canMoveBackward = false;
    canMoveForward = true;
    canGoFinish = false;
  }

  public void setEnabled(boolean arg)
  {
    panelEnabled = arg;

    // Help is linked only when the panel is enabled: the topic is set on the navigator's help
    // button and on the root pane's help key. Disabling only clears panelEnabled and leaves those
    // links as they were.
    if (panelEnabled)
    {
      Help help = Help.getInstance();
      JButton wizardHelpButton = getWizardNavigator().getHelpButton();
      help.setHelpLink(wizardHelpButton, HELP_TOPIC);
      help.setHelpKeyLink(this.getRootPane(), HELP_TOPIC);
    }
  }
}
