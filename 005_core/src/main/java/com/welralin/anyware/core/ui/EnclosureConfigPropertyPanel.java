/*
 * Builds a panel for an enclosure subsystem's configuration properties whose only content is one
 * label, with its text looked up under the configNotAvail.label key of the CoreRB bundle.
 */
package com.welralin.anyware.core.ui;

import com.welralin.anyware.common.ui.af.component.AFPanel;
import com.welralin.anyware.core.EnclosureSubsystem;
import com.welralin.util.RBundle;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;

public class EnclosureConfigPropertyPanel extends AFPanel {

    public EnclosureConfigPropertyPanel(EnclosureSubsystem aSubject) {
        RBundle bundle = new RBundle(this, "CoreRB");
        GridBagLayout gbl = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        setLayout(gbl);
        // Added without constraints, so GridBagLayout uses default constraints and centers this
        // single label in the panel.
        add(new JLabel(bundle.getString("configNotAvail.label")));
    }

}
