/*
 * Builds the enclosure environmental property panel as a single label whose text is read from the
 * CoreRB bundle under the notAvailable.text key; the subsystem argument is not consulted.
 */
package com.welralin.anyware.core.ui;

import com.welralin.anyware.common.ui.af.component.AFPanel;
import com.welralin.anyware.core.EnclosureSubsystem;
import com.welralin.util.RBundle;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;

/** Enclosure environmental property panel. */
public class EnclosureEnvPropertyPanel extends AFPanel
{
    public EnclosureEnvPropertyPanel(EnclosureSubsystem aSubject)
    {
        RBundle bundle = new RBundle(this, "CoreRB");
        GridBagLayout gbl = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        setLayout(gbl);
        // With no constraints given, GridBagLayout applies its defaults, so the lone label sits
        // centered.
        add(new JLabel(bundle.getString("notAvailable.text")));
    }
}
