package com.welralin.anyware.navigator.ui;

import com.welralin.anyware.core.ui.CoreAmcPlugin;
import com.welralin.util.ImageResourceManager;
import com.welralin.util.RBundle;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;

/**
 * A progress bar that can show a pause icon on top of it.
 * It is a subclass of JProgressBar in order to allow for icon-overlay on top of it
 * 
 */
public class ProgressPanel extends JProgressBar {

    // Paused state
    private boolean        isPaused = false;

    // Instance attributes
    private JLabel pauseIcon = null;
    
// CONSTRUCTION
   public ProgressPanel() {
    super();

    // Create the human interface elements
    RBundle resources = new RBundle(ProgressPanel.class, "NavigatorResources");
    setForeground(Color.blue);

    // A layout is needed so the pause label can be added as a child and centred over the bar.
    setLayout(new BorderLayout());

    // The bar runs 0 to 100, so a value of 40 fills 40 percent.
    setMinimum(0);
    setMaximum(100);
    setBorderPainted(true);
    setPreferredSize(resources.getDimension("progressPanelSize"));
    
    ImageResourceManager imageMgr = ImageResourceManager.getInstance();

    // Initialization stuff
    pauseIcon = new JLabel();
    
    // Center the pause icon within the progress panel
    pauseIcon.setOpaque(false);

    // Stays hidden until setPaused(true) is called.
    pauseIcon.setVisible(false); 
    
    pauseIcon.setHorizontalAlignment(SwingConstants.CENTER);
    pauseIcon.setHorizontalTextPosition(SwingConstants.CENTER);
    pauseIcon.setVerticalAlignment(SwingConstants.CENTER);
    pauseIcon.setVerticalTextPosition(SwingConstants.CENTER);
    
    // The pause badge is loaded from the resources of CoreAmcPlugin, not of this package.
    Icon icon = imageMgr.getIcon(CoreAmcPlugin.class, "badges/Paused_10.gif");
    
    pauseIcon.setIcon(icon);

    // Place the pause icon over the progress panel, in the CENTER
    add(pauseIcon, BorderLayout.CENTER); 
}
/**
 * Toggle the visibility of the paused indicator within the progress bar
 * 
 * @param doPause   true: the job is paused. false: the job is not paused.
 */
public void setPaused(boolean doPause) {
    // The flag is always recorded, but the label is only revalidated and repainted when visibility
    // actually changes. Repeated calls with the same value do nothing further.
    this.isPaused = doPause;

    if( pauseIcon.isVisible() && !doPause ) { 
        pauseIcon.setVisible(doPause);

        pauseIcon.validate();
        pauseIcon.repaint();
    }

    if( !pauseIcon.isVisible() && doPause ) {
        pauseIcon.setVisible(doPause);

        pauseIcon.validate();
        pauseIcon.repaint();
    }
}
}
