/*
 * Builds a file chooser for picking configuration files: it starts in the default data directory,
 * shows only directories and .cfg files, and appends a right-aligned help button. The button's
 * text, mnemonic, size and margins all come from the DefaultRB bundle. The button is only created
 * here, and callers reach it through getHelpButton to attach behaviour. getTitle gives the
 * localized title that callers can pass to the constructor.
 */
package com.welralin.anyware.dptpm.ui;

import com.welralin.anyware.common.ui.UIConstants;
import com.welralin.util.RBundle;
import com.solvino.coordinator.systemMgr.SpecElement;

import java.awt.FlowLayout;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

class ConfigFileChooserDlg extends JFileChooser {

    JFrame parentFrame = null;
    protected DPTSubsystemNodeFacet controllerFacet;
    protected JButton helpButton = null;

    public ConfigFileChooserDlg(JFrame parentframe, String title, DPTSubsystemNodeFacet aSubsystemFacet ) {
        parentFrame = parentframe;
        controllerFacet = aSubsystemFacet;
        setDialogTitle(title);
        setFileFilter(new CfgFileFilter() );
        File defaultpath = new File(SpecElement.getDefaultDataDirectory());
        setCurrentDirectory(defaultpath);
        setFont(UIConstants.TEXT_FONT);

        RBundle bundle = new RBundle( ConfigFileChooserDlg.class,
                getResourceBundleName() );

        FlowLayout layout = new FlowLayout();
        layout.setAlignment(FlowLayout.RIGHT);
        JPanel bottomPanel = new JPanel( layout );
        // Both margins are read as integers. EmptyBorder puts topmargin above the button row and
        // rightmargin on its right, and leaves the left and bottom margins at zero.
        int topmargin = bundle.getInteger( "helpButton.topmargin" );
        int rightmargin = bundle.getInteger( "helpButton.rightmargin" );
        bottomPanel.setBorder( new EmptyBorder( topmargin, 0, 0, rightmargin ) );
        helpButton = new JButton( bundle.getString( "helpButton.title" ) );
        helpButton.setMnemonic( bundle.getChar( "helpButton.accel" ) );
        // The same bundle dimension sets both the maximum and the preferred size, and FlowLayout
        // sizes the button by its preferred size.
        helpButton.setMaximumSize( bundle.getDimension( "helpButton.size" ) );
        helpButton.setPreferredSize( bundle.getDimension( "helpButton.size" ) );
        bottomPanel.add( helpButton );
        // The panel is appended to the chooser's own children rather than placed in a separate
        // dialog.
        add(bottomPanel);
    }

    public JButton getHelpButton() {
        return helpButton;
    }

    /**
     * Gives the one bundle name used by both the constructor and getTitle; CfgFileFilter repeats
     * the same literal.
     */
    public static String getResourceBundleName() {
        return "DefaultRB";
    }

    /**
     *  Return formatted (i18n) title for this thingy
     *  @return      title of thingy
     */
    public static String getTitle( ) {
        RBundle bundle = new RBundle( ConfigFileChooserDlg.class,
                getResourceBundleName() );
        return bundle.getString( "configFileChooser.title" );
    }

}
