/*
 * Shows a tabbed property dialog for editing the default settings used to create arrays. It always
 * has an array tab, adds a cache tab when the subsystem supports read or write cache settings, and
 * adds a file system tab when it is filesystem capable. The constructor builds the tabs, loads
 * stored defaults into them, relabels and wires the dialog's buttons, and then shows it. On OK the
 * listener copies each shown panel's values back into the settings object loaded at startup and
 * closes the dialog; Cancel closes it without copying.
 */
package com.welralin.anyware.storage.ui;

import com.welralin.anyware.common.ui.GeneralPropertyDialog;
import com.welralin.anyware.common.ui.Help;
import com.welralin.anyware.common.ui.af.component.TabPaneDefinition;
import com.welralin.anyware.storage.RaidSubsystem;
import com.welralin.util.IconSpec;
import com.welralin.util.ImageResourceManager;
import com.welralin.util.RBundle;

import java.awt.Window;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;

public class ArrayDefaultsDialog	{
	RBundle bundle = new RBundle(ArrayDefaultsDialog.class, "StorageRB");
	ImageResourceManager images = ImageResourceManager.getInstance();
	protected ImageIcon dialogIcon = images.getIcon(ArrayDefaultsDialog.class, 
		IconSpec.getCmdIconName("CreateArray", IconSpec.SMALL)); 
	JFrame parentFrame = null;
    ArrayDefaultsArrayPropertyPanel arrayPropertyPanel = null;
    ArrayDefaultsCachePanel cachePropertyPanel = null;
    ArrayDefaultsFileSystemPanel fileSystemPropertyPanel = null;
    GeneralPropertyDialog arrayDefaultsDialog = null;
    protected RaidSubsystem subsystem = null;
	protected ArrayDefaultsSettings arrayDefaults; 	
	protected boolean isFilesystemSupported = false;

    private static String DEFAULT_PROPERTIES_HELP_ID =
        "Veiwing_and_Setting_the_Default_Array_Creation_Properties";
        
    public ArrayDefaultsDialog(Window aParentWindow, RaidSubsystem aSubsystem) {
    	// The parent window must be a JFrame; any other Window fails this cast with a
    	// ClassCastException.
    	parentFrame = (JFrame)aParentWindow;
    	subsystem = aSubsystem;
	    isFilesystemSupported = subsystem.isFilesystemCapable();      	

    	String dialogTitle = new String(bundle.getString("arrayDefaults.title"));
    	String dialogInfoString = new String(bundle.getString("arrayDefaultsInfo.text"));
    	Vector panels = new Vector();
    	arrayPropertyPanel = new ArrayDefaultsArrayPropertyPanel();
		TabPaneDefinition arrayPane = new TabPaneDefinition(bundle.getString("container.tab"), 
			arrayPropertyPanel, 
			DEFAULT_PROPERTIES_HELP_ID);
    	panels.add(arrayPane);
	    // The same condition guards the cache panel in initializeDefaultPanelSettings, and the OK
	    // listener checks each cache flag on its own; these must stay consistent, because
	    // cachePropertyPanel stays null when this tab is not created.
	    if (subsystem.isReadCacheSettingSupported() || 
	    	subsystem.isWriteCacheSettingSupported()) 
	    {
    	    cachePropertyPanel = new ArrayDefaultsCachePanel(subsystem);
			TabPaneDefinition cachePane = new TabPaneDefinition(bundle.getString("cache.tab"), 
				cachePropertyPanel, 
				DEFAULT_PROPERTIES_HELP_ID);
    	    panels.add(cachePane);
    	}
    	if (isFilesystemSupported) {
    	    fileSystemPropertyPanel = new ArrayDefaultsFileSystemPanel();
			TabPaneDefinition fileSystemPane = new TabPaneDefinition(bundle.getString("filesystem.tab"), 
				fileSystemPropertyPanel, 
				DEFAULT_PROPERTIES_HELP_ID);
    	    panels.add(fileSystemPane);
    	}
		
    	arrayDefaultsDialog = new GeneralPropertyDialog(parentFrame, dialogTitle, 
			panels, dialogInfoString, dialogIcon);			
		// Must run after the panels above exist, because it calls setPanelDefaults on each created
		// panel.
		initializeDefaultPanelSettings();
    	JButton okButton = arrayDefaultsDialog.getOkButton();
    	okButton.setText(bundle.getString("saveDefaults.button"));
    	okButton.setMnemonic(
    		((Character)bundle.getObject("saveDefaults.button.accel")).charValue());
    	okButton.addActionListener(new OkButtonActionListener());
		JButton cancelButton = arrayDefaultsDialog.getCancelButton();
		cancelButton.addActionListener(new CancelButtonListener());
		JButton applyButton = arrayDefaultsDialog.getApplyButton();
		// With Apply disabled, the OK listener is the path that copies panel values into
		// arrayDefaults.
		applyButton.setEnabled(false);

		JButton helpButton = arrayDefaultsDialog.getHelpButton();
        Help help = Help.getInstance();
        help.setHelpLink(helpButton, DEFAULT_PROPERTIES_HELP_ID);

		((JDialog)arrayDefaultsDialog).setLocationRelativeTo(parentFrame);
		((Window)arrayDefaultsDialog).pack();
		arrayDefaultsDialog.setVisible( true);
	}
	
	/**
	 * Loads the stored defaults into arrayDefaults, the object the OK listener later updates, and
	 * pushes each value into its panel.
	 */
	private void initializeDefaultPanelSettings() { 
		arrayDefaults = ArrayDefaultsSettings.retrieveArrayDefaultsSettings();			
		// fall back to the subsystem's default stripe size when none is set
		if (arrayDefaults.getStripeSize() == 0) {
			arrayDefaults.setStripeSize(subsystem.getDefaultStripeSize());
		}
		arrayPropertyPanel.setPanelDefaults(subsystem, arrayDefaults.getStripeSize(), 
			arrayDefaults.getRaid5Creation());
	    if (subsystem.isReadCacheSettingSupported() || 
	    	subsystem.isWriteCacheSettingSupported()) { 
			cachePropertyPanel.setPanelDefaults(subsystem, arrayDefaults.getWriteCacheSetting(), 
				arrayDefaults.isEnableReadCache());
		}
		if (isFilesystemSupported) {
			fileSystemPropertyPanel.setPanelDefaults(subsystem, 
				arrayDefaults.getFileSystemDefaults());
		}	
	}
	
	/**
	 * Copies values only for features the subsystem supports, so entries for unsupported features
	 * keep their loaded values; cachePropertyPanel exists whenever either cache check here passes.
	 */
	class OkButtonActionListener implements java.awt.event.ActionListener {
		public void actionPerformed(java.awt.event.ActionEvent e) {
		    arrayDefaults.setStripeSize(arrayPropertyPanel.getStripeSize());
		    arrayDefaults.setRaid5Creation(arrayPropertyPanel.getRaid5CreationType());
		    if (subsystem.isReadCacheSettingSupported()) {
			    arrayDefaults.setEnableReadCache(cachePropertyPanel.isEnableReadCache());
            }
            if (subsystem.isWriteCacheSettingSupported()) {
			    arrayDefaults.setWriteCacheSetting(cachePropertyPanel.getWriteCacheSetting());
			}
			if (isFilesystemSupported) {
			    arrayDefaults.setFileSystemDefaults(fileSystemPropertyPanel.getFileSystemDefaults());
			}	
			arrayDefaultsDialog.dispose();
		}
	}
	
	class CancelButtonListener implements java.awt.event.ActionListener {
	    public void actionPerformed(java.awt.event.ActionEvent e) {
			// Closes without reading any panel, so arrayDefaults keeps the values it was loaded
			// with.
			arrayDefaultsDialog.dispose();
	    }
	}
    
}
