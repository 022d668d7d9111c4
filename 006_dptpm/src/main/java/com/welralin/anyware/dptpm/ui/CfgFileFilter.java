/*
 * Accepts existing directories, and existing files whose name ends in .CFG in any letter case, for
 * a Swing file chooser; the description shown for the filter is a localized string from the
 * chooser's DefaultRB bundle.
 */
package com.welralin.anyware.dptpm.ui;

import com.welralin.util.RBundle;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class CfgFileFilter extends FileFilter {

    public boolean accept( File f ) {
        boolean accepted = false;
        if (f.exists()) {
            if (f.isDirectory()) {
                accepted = true;
            } else {
                // Upper-casing the name makes the test case-insensitive, so "setup.cfg" and
                // "SETUP.Cfg" both pass.
                String filename = f.getName().toUpperCase();
                if (filename.endsWith( ".CFG" )) {
                    accepted = true;
                }
            }
        }
        return accepted;
    }

    public String getDescription() {
        RBundle bundle = new RBundle( ConfigFileChooserDlg.class,
                "DefaultRB" );
        return bundle.getString( "CFGfiles" );
    }

}
