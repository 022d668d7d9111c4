/*
 * Builds the chooser dialog for saving a configuration, then links its help button to the save
 * help topic.
 */
package com.welralin.anyware.dptpm.ui;

import com.welralin.anyware.common.ui.Help;
import com.welralin.util.RBundle;

import javax.swing.JFrame;

public class SaveConfigFileDlg extends ConfigFileChooserDlg {

    /**
     * This is an instance field, so it is set after super() returns and before the constructor
     * body reads it.
     */
    public String SAVE_CONFIG_HELP_TOPIC =
            "Saving_a_Configuration_to_File";
    /**
     * @param parentframe
     * @param title
     * @param aSubsystemFacet
     */
    public SaveConfigFileDlg(JFrame parentframe, String title, DPTSubsystemNodeFacet aSubsystemFacet) {
        super(parentframe, title, aSubsystemFacet);

        Help help = Help.getInstance();
        help.setHelpLink(getHelpButton(), SAVE_CONFIG_HELP_TOPIC);
    }
    
    public static String getTitle() {
        // The title is read from the shared chooser bundle.
        RBundle bundle = new RBundle(ConfigFileChooserDlg.class,
            ConfigFileChooserDlg.getResourceBundleName());
        return (bundle.getString("saveConfigFileDlg.title"));
    }
}
