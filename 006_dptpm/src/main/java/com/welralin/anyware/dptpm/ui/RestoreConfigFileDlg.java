/*
 * Specializes the shared config file chooser dialog for restoring a configuration: the constructor
 * passes frame, title and subsystem facet to ConfigFileChooserDlg, then ties its help button to
 * the restore topic, while the static getTitle lets callers fetch the title before building the
 * dialog.
 */
package com.welralin.anyware.dptpm.ui;

import com.welralin.anyware.common.ui.Help;
import com.welralin.util.RBundle;

import javax.swing.JFrame;

public class RestoreConfigFileDlg extends ConfigFileChooserDlg {

    JFrame parentFrame = null;
    public static String RESTORE_CONFIG_HELP_TOPIC =
            "Restoring_a_Configuration_From_a_File";

    /**
     * @param parentframe
     * @param title
     * @param aSubsystemFacet
     */
    public RestoreConfigFileDlg(JFrame parentframe, String title, DPTSubsystemNodeFacet aSubsystemFacet) {
        super(parentframe, title, aSubsystemFacet);
        
        parentFrame = parentframe;
        Help help = Help.getInstance();
        help.setHelpLink(getHelpButton(), RESTORE_CONFIG_HELP_TOPIC);
    }
    
    public static String getTitle() {
        // The bundle is keyed to ConfigFileChooserDlg, so the title key sits with the shared
        // chooser resources.
        RBundle bundle = new RBundle(ConfigFileChooserDlg.class,
            ConfigFileChooserDlg.getResourceBundleName());
        return (bundle.getString("restoreConfigFileDlg.title"));
    }

}
