/*
 * Builds a tab of radio buttons for the default cache settings of new arrays. It has a read-cache
 * enable/disable pair and one button per write-cache setting value reported by the subsystem's
 * cache, and each section is added only when the subsystem supports it. The constructor creates
 * the sections, setPanelDefaults then selects buttons from stored defaults, and
 * getWriteCacheSetting and isEnableReadCache read the choices back. Write-cache buttons are kept
 * in writeCacheButtons in the same order as wcValues, so a button's position is the index of its
 * value.
 */
package com.welralin.anyware.storage.ui;

import com.welralin.anyware.common.ui.UIConstants;
import com.welralin.anyware.common.ui.af.component.OneColumnLayout;
import com.welralin.anyware.storage.Cache;
import com.welralin.anyware.storage.RaidSubsystem;
import com.welralin.util.RBundle;

import java.awt.Insets;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public class ArrayDefaultsCachePanel extends javax.swing.JPanel {
  protected RBundle bundle = null;
  /**
   * Makes the two read-cache buttons mutually exclusive; it stays null, like both read button
   * fields, when read cache setting is unsupported.
   */
  protected ButtonGroup rcGroup; 
  public JRadioButton readEnableButton = null;
  public JRadioButton readDisableButton = null;
  protected ButtonGroup wcGroup; 
  /**
   * Parallel to writeCacheButtons: entry i is the setting value for button i; null when write
   * cache setting is unsupported.
   */
  protected int[] wcValues;
  protected Vector writeCacheButtons = null;
  protected RaidSubsystem subsystem = null;

  public ArrayDefaultsCachePanel(RaidSubsystem subsystem) {
    bundle = new RBundle(ArrayDefaultsCachePanel.class, "StorageRB");
    this.subsystem = subsystem;

    // Set up the layout for this panel
    OneColumnLayout layout = new OneColumnLayout(false);
    // This same layout object is also installed on the inner panel below, so its zero insets apply
    // to both.
    layout.setCompInsets(new Insets(0,0,0,0));
    this.setLayout(layout);
    this.setBorder(new EmptyBorder(10, 10, 10, 10));

    // Create the panel
    JPanel panel = new JPanel();
    panel.setName( "cachePanel");
    panel.setLayout(layout);

    // Fill the panel
    // 1. Read Cache
    // 2. Write Cache

    if (subsystem.isReadCacheSettingSupported()) 
      panel.add(createReadCachePanel());
    if (subsystem.isWriteCacheSettingSupported()) 
      panel.add(createWriteCachePanel());

    // Add the panel to the main
    this.add(panel);
  }
  
  private JPanel createReadCachePanel() {
    JPanel rcPanel = new JPanel();
    rcPanel.setName("readCachePanel");
    OneColumnLayout layout = new OneColumnLayout(false);
    layout.setCompInsets(new Insets(0,0,0,0));
    rcPanel.setLayout(layout);
    rcPanel.setBorder(new CompoundBorder(new TitledBorder(bundle.getString("readCache.title")),  new EmptyBorder(0,4,0,4)));  
    readEnableButton = new JRadioButton(bundle.getString("readCacheEnable.label"));
    // The accelerator entry must be stored as a Character in the bundle; any other type fails the
    // cast with a ClassCastException.
    readEnableButton.setMnemonic(
    	((Character)bundle.getObject("readCacheEnable.label.accel")).charValue());
    readEnableButton.setFont(UIConstants.PROPERTY_LABEL_FONT);
    readDisableButton = new JRadioButton(bundle.getString("readCacheDisable.label"));
    readDisableButton.setMnemonic(
    	((Character)bundle.getObject("readCacheDisable.label.accel")).charValue());
    readDisableButton.setFont(UIConstants.PROPERTY_LABEL_FONT);
    rcGroup = new ButtonGroup();
    rcGroup.add(readEnableButton);
    rcPanel.add(readEnableButton);
    rcGroup.add(readDisableButton);
    rcPanel.add(readDisableButton);

    return rcPanel;

  }
  
   private JPanel createWriteCachePanel() {
    JPanel wcPanel = new JPanel();
    OneColumnLayout layout = new OneColumnLayout(false);
    layout.setCompInsets(new Insets(0,0,0,0));
    wcPanel.setName("writeCachePanel");
    wcPanel.setLayout(layout);
    wcPanel.setBorder(new CompoundBorder(new TitledBorder(bundle.getString("writeCache.title")), new EmptyBorder(0,4,0,4)));  
    wcGroup = new ButtonGroup();
    writeCacheButtons = new Vector();
    Cache aCache = subsystem.getCacheInstance();
    wcValues = aCache.getWriteCacheSettingValues(); // buttons are added in the order of these values
    for (int index = 0; index < wcValues.length; index++) {
      // The label is looked up from the value at the same index, so button text and wcValues entry
      // always describe one setting.
      String text = aCache.getWriteCacheSettingsString(wcValues[index]);
      JRadioButton button = new JRadioButton(text);
      button.setFont(UIConstants.PROPERTY_LABEL_FONT);
      wcGroup.add(button);
      wcPanel.add(button);
      writeCacheButtons.addElement(button);
    }
    return wcPanel;
  }

  /**
   * Returns the wcValues entry at the index of the selected write-cache button, or -1 when the
   * section was never built, has no buttons or none is selected; e.g. with wcValues {2, 5, 7} and
   * the second button selected, the index is 1 and the result is 5.
   */
  public int getWriteCacheSetting(){
    int selectedIndex = -1;
    if (writeCacheButtons != null && !writeCacheButtons.isEmpty()) {
      for (int index = 0; index < writeCacheButtons.size(); index++) {
        JRadioButton button = (JRadioButton)writeCacheButtons.elementAt(index);
        if (button.isSelected()) {
          // remember the position of the selected button
          selectedIndex = index;
          break;
        }
      }
    }
    
    // use the selectedIndex to get the correct value for the selected string from wcValues array.
    if (selectedIndex != -1) {
      selectedIndex = wcValues[selectedIndex];
    }
    return selectedIndex;
  }
  
  /**
   * False when the read-cache section was never built, since the enable button is then null.
   */
  public boolean isEnableReadCache() {
    boolean returnValue = false;
    if (readEnableButton  != null) {
      returnValue = readEnableButton.isSelected();
    }
    return returnValue;
  }
  
  public void setPanelDefaults(RaidSubsystem aSubsystem,		
  	int defaultWriteCacheSetting, 
  	boolean defaultReadCacheEnable) {
  	
  	// Both read buttons are set explicitly; the null checks skip this when read cache setting is
  	// unsupported.
  	if (readEnableButton != null) {
  		readEnableButton.setSelected(defaultReadCacheEnable);
  	}

  	if (readDisableButton != null) {
  		readDisableButton.setSelected(!defaultReadCacheEnable);
  	}
    
    // select the button matching the default setting, or the first one
    if (writeCacheButtons != null && !writeCacheButtons.isEmpty()) {
      // Starting at the first button keeps a write-cache choice selected even when the default
      // matches no entry; e.g. default 9 against {2, 5, 7} selects the button for 2.
      int selectedIndex = 0;
      for (int index = 0; index < writeCacheButtons.size(); index++) {
        if (defaultWriteCacheSetting == wcValues[index]) {
          selectedIndex = index;
          break;
        }
      }
      JRadioButton button = (JRadioButton)writeCacheButtons.elementAt(selectedIndex);
      button.setSelected(true);
    }
  }
}
