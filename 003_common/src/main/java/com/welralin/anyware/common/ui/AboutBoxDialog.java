package com.welralin.anyware.common.ui;

import com.welralin.anyware.common.ui.af.component.ButtonLayout;
import com.welralin.anyware.common.ui.af.component.CommonResourceBase;
import com.welralin.anyware.common.ui.af.component.OneColumnLayout;
import com.welralin.util.IconSpec;
import com.welralin.util.ImageResourceManager;
import com.welralin.util.RBundle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

public class AboutBoxDialog extends JDialog {

    private static final Font helv10Font  = new Font("Helvetica", Font.BOLD,  10);
    private static final Font helv11Font = new Font("Helvetica", Font.BOLD, 11);
    private static final Font helv12PFont = new Font("Helvetica", Font.PLAIN, 12);
    private static final Font warningFont = helv10Font;
    private static final Font copyrightFont = helv11Font;
    
    /**
     * Messages for this dialog, keyed by name. WarningBox also reads this bundle through its
     * reference to the dialog, so the field must be set before the warning panel is built.
     */
    private RBundle bundle = null;
    private JLabel imageLabel = null;
    
	public AboutBoxDialog(Frame aParentFrame, String aTitle) {
		// The true argument makes the dialog modal, so it blocks input to its owner until it is
		// closed.
		super(aParentFrame, aTitle, true);
        // Created before any panel is built, because createWarningPanel, createButtonPanel and
        // WarningBox all read from it.
        bundle = new RBundle(AboutBoxDialog.class);
        setResizable(false);
        JPanel panel = new JPanel();
        OneColumnLayout layout = new OneColumnLayout(false);
        // Leaves a 5 pixel gap above each stacked component, and no extra space around separators.
        layout.setCompInsets(new Insets(5,0,0,0));
        layout.setSeparatorInsets(new Insets(0,0,0,0));
        
        panel.setBorder(new EmptyBorder(12, 12, 12, 12));
        panel.setLayout(layout);
        
        ImageIcon logo = ImageResourceManager.getInstance().getIcon(AboutBoxDialog.class,
                                                            "StorageMgr_300w.gif");
        imageLabel = new JLabel(logo);
        imageLabel.setBorder(new EmptyBorder(0,0,0,0));
        JSeparator sep = new JSeparator();
        sep.setForeground(Color.gray);
        panel.add(imageLabel);
        panel.add(createWarningPanel());
        panel.add(sep);
        panel.add(createButtonPanel());
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(panel, BorderLayout.CENTER);
	}

    /**
     * Places OK on the left and the plugin-info button on the right within one inner panel. The
     * ButtonLayout panel then pins that group to the right edge, with 9 pixels of space above it.
     */
    private JPanel createButtonPanel() {
        RBundle commonBundle = new RBundle(CommonResourceBase.class);
        ImageIcon okIcon = ImageResourceManager.getInstance().
                                    getIcon(CommonResourceBase.class, 
                                            IconSpec.getCmdIconName("OK",IconSpec.SMALL));
        JButton okButton = new JButton(commonBundle.getString("ok.button"), okIcon);
        // The mnemonic character is read from the common bundle, so the keyboard shortcut can
        // change with the language in use.
        okButton.setMnemonic(commonBundle.getChar("ok.accel"));
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Closing via OK releases the dialog, which also ends the blocking setVisible call
				// in show.
				dispose();
			}
		});

        ImageIcon propertiesIcon = 
                        ImageResourceManager.getInstance().
                                    getIcon(CommonResourceBase.class, 
                                            IconSpec.getCmdIconName("Properties",IconSpec.SMALL));
        JButton pluginButton = new JButton(bundle.getString("pluginInfo.button"), propertiesIcon);
        pluginButton.setMnemonic(bundle.getChar("pluginInfo.accel"));
        pluginButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
                // A new plugin dialog is built on each click and placed 75 pixels right of and
                // below this dialog's current position. The offset matches the one show uses, so
                // the two windows cascade.
                PluginInfoDialog pluginDialog = new PluginInfoDialog();
                pluginDialog.pack();
                Point aboutBoxLocation = AboutBoxDialog.this.getLocation();
                pluginDialog.setLocation(new Point(aboutBoxLocation.x + 75,
                                                   aboutBoxLocation.y + 75));
                pluginDialog.setVisible(true);                                                
			}
		});
        
        JPanel innerPanel = new JPanel();
        innerPanel.setLayout(new BorderLayout(5,0));
        innerPanel.add(okButton, BorderLayout.WEST);
        innerPanel.add(pluginButton, BorderLayout.EAST);
        JPanel panel = new JPanel();
        panel.setLayout(new ButtonLayout());
        // The "Right" constraint tells ButtonLayout to align the button group to the right.
        panel.add(innerPanel, "Right");
        panel.setBorder(new EmptyBorder(9, 0, 0, 0));
        return panel;
    }

    private JPanel createWarningPanel() {
        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout(0,0));
        
        JLabel copyright = new JLabel(bundle.getString("copyright"));
        copyright.setFont(copyrightFont);
        copyright.setForeground(Color.black);
        copyright.setBorder(new EmptyBorder(5, 2, 5, 0));
        panel.add(copyright, BorderLayout.NORTH);
        
        WarningBox warning = new WarningBox(this);
        panel.add(warning, BorderLayout.CENTER);
        return panel;
    }
    
    /**
     * When parentFrame is null, the offset is taken from the screen origin, so the box appears at
     * (75, 75).
     */
    public static void show(JFrame parentFrame, String boxTitle) {
        AboutBoxDialog aboutBox = new AboutBoxDialog(parentFrame, boxTitle);
        aboutBox.pack();
        Point parentLocation = (parentFrame == null) ? new Point(0,0) :
                                                       parentFrame.getLocation();
        aboutBox.setLocation(new Point(parentLocation.x + 75,
                                       parentLocation.y + 75));
        
        // For this modal dialog, this call blocks until the dialog is disposed, for example
        // through the OK button.
        aboutBox.setVisible(true);
    }
    
    /**
     * A text area that wraps at word boundaries and whose preferred size depends on a row and
     * column count, not on the length of its text.
     */
    private static class WarningBox extends JTextArea {
        private final AboutBoxDialog dialog;
        private int numRow;
        private int numCol;
        public WarningBox(AboutBoxDialog dialog) {
            this.dialog = dialog;
            // The bundle's dimension is read as width equals columns and height equals rows.
            Dimension d = dialog.bundle.getDimension("warningBox.dim");
            numRow = d.height;
            numCol = d.width;
            setLineWrap(true);
            setWrapStyleWord(true);
            // Uses a default label's background so the text area looks like static label text
            // rather than an input field.
            setBackground(new JLabel().getBackground());
            setText(dialog.bundle.getString("warning.txt"));
            setFont(warningFont);
        }
        /**
         * Width is the column count times the width of 'm', and height is the row count times the
         * line height. For example, 60 columns by 5 rows, with a 9 pixel 'm' and a 13 pixel line,
         * gives 540 by 65.
         */
        public Dimension getPreferredSize() {
            Dimension d = new Dimension(0,0);
            FontMetrics metrics = getFontMetrics(warningFont);
            d.width = numCol * metrics.charWidth('m');
            d.height = numRow * metrics.getHeight(); 
            return d;
        }
    }
}
