/*
 * Builds the modal create-array dialog: it sizes the dialog from the resource bundle, creates a
 * JWizard over a background image and adds the panels in step order. Intro, usage, priorities,
 * types, drives and stripe are always added, while size, file system and cache are added only when
 * the subsystem reports the matching capability, and verify always comes last. The wizard fills
 * the centre of a BorderLayout content pane, starts at its first panel and has verify set as its
 * last step.
 */
package com.welralin.anyware.storage.ui;

import com.welralin.anyware.storage.RaidSubsystem;
import com.welralin.util.ImageResourceManager;
import com.welralin.util.RBundle;
import com.welralin.util.ui.JWizard;
import com.welralin.util.ui.PLAF;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * CreateArrayWizard is the driver for the CreateArray Wizard.<br>
 * This class implements the steps and panels of the CreateArray Wizard.
 *
 */

public class CreateArrayWizard extends JDialog
{
  protected static RBundle bundle = new RBundle(CreateArrayWizard.class, "StorageRB");
  protected static String title = bundle.getString("createArrayWizard.title");
  protected ImageResourceManager images = ImageResourceManager.getInstance();

  /**
   * Constructor
   */

  public CreateArrayWizard(JFrame parent, RaidSubsystem rs, RaidSubsystemNodeFacet facet)
  {
    super(parent, title, true);

    Dimension dim;
    ImageIcon bkg;

    dim = bundle.getDimension("createArrayWizard.size");
    this.setSize(dim);

    new CreateArrayParamsDataModel();

    // Get the background image resource.
    bkg = images.getIcon(CreateArrayWizard.class, "objects/CreateArrayWizard_180x460.gif");
    JWizard wizard = new JWizard(bkg);

    wizard.addPanel("intro", new CreateArrayWizardIntroPanel());
    wizard.addPanel("usage", new SystemUsageWizardPanel(rs));
    wizard.addPanel("priorities", new ArrayCharacteristicsWizardPanel(rs));
    wizard.addPanel("types", new RecommendedArrayTypeWizardPanel(rs));
    wizard.addPanel("drives", new DiskSelectionWizardPanel(rs));
    wizard.addPanel("stripe", new StripeSizeWizardPanel(rs));
    if (rs.isCustomSizeCapable())
      wizard.addPanel("size", new ArraySizeWizardPanel(rs));
    if (rs.isFilesystemCapable())
      wizard.addPanel("file", new ArrayFileSystemWizardPanel(rs));
    // The cache panel is added when either the read or the write cache setting is supported, so a
    // subsystem that supports only one of them still gets this step.
    if (rs.isReadCacheSettingSupported() || rs.isWriteCacheSettingSupported())
      wizard.addPanel("cache", new ArrayCachePropertiesWizardPanel(rs));
    wizard.addPanel("verify", new VerifyCreateParamsWizardPanel(parent, rs, facet));

    this.getContentPane().setLayout(new BorderLayout());
    this.getContentPane().add(BorderLayout.CENTER, wizard);

    wizard.setFirst();
    wizard.setLast("verify");  // only enable finish button at the end.

    PLAF.setNativeLookAndFeel(false);

  }
}
