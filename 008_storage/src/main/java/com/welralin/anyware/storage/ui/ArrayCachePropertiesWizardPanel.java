package com.welralin.anyware.storage.ui;

import com.welralin.anyware.common.ui.Help;
import com.welralin.anyware.common.ui.UIConstants;
import com.welralin.anyware.common.ui.af.component.OneColumnLayout;
import com.welralin.anyware.storage.Cache;
import com.welralin.anyware.storage.RaidSubsystem;
import com.welralin.util.RBundle;
import com.welralin.util.ui.WizardPanel;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Wizard panel for array cache properties.  Read cache can be enabled and
 * disabled; the write cache setting can be selected.
 */
public class ArrayCachePropertiesWizardPanel extends WizardPanel implements ItemListener 
{
	/** Radio button to enable read cache */
	protected JRadioButton enableReadCache=null;
	/** Radio button to disable read cache */
	protected JRadioButton disableReadCache=null;
	/** Read Cache Description */
	protected JTextArea readCacheDescription;
	/** Write Cache Description */
	protected JTextArea writeCacheDescription;
	/** Button group for write cache radio buttons */
	protected ButtonGroup wcGroup=null;
	/** Vector of write cache radio buttons */
	protected Vector wcButtons=null;
	/** Top level raid subsystem */
	protected RaidSubsystem subsystemInstance = null;

	/** String for Help topic */
	private static String HELP_TOPIC = "Wiz_Array_Cache_Props";

	/** Font for Cache radio buttons */
	protected Font font;

	/**
	 * Cached Class for the bundle below. Static fields initialise in text order, so this is still
	 * null when bundle is built, and loadClass runs once.
	 */
	static Class arrayCachePropertiesWizardPanelClass;

  	/** Resource bundle */
  	protected static RBundle bundle = new RBundle( (arrayCachePropertiesWizardPanelClass != null ? 
  						arrayCachePropertiesWizardPanelClass : (arrayCachePropertiesWizardPanelClass = 
						loadClass("com.welralin.anyware.storage.ui.ArrayCachePropertiesWizardPanel"))), "StorageRB");
  	/** String title for wizard panel */
	protected static String title = new String(bundle.getString("arrayCacheProperties.title"));
  	/** String description for top of wizard panel */
	protected static String topDescription  = new String(bundle.getString("cacheDescription.text"));
  	/** String description for click of info button */
	protected static String clickStuff  = new String(bundle.getString("clickStuff.text"));

	/**
	 * Parallel to wcButtons, so button i stands for wcValues[i]. This stays null unless the write
	 * cache setting is supported.
	 */
	protected int [] wcValues;
	/**
	 * Because this is static, the remembered write cache index outlives this panel and is shared
	 * by every instance.
	 */
	protected static int wcSelectedIndex = 0;

/**
 * ArrayCaching Constructor
 * @param subsys top level RAID subsystem instance
 */
	public ArrayCachePropertiesWizardPanel(RaidSubsystem subsys) 
	{
	    super(title,topDescription,clickStuff);
	    setTopPreferredSize(bundle.getDimension("cacheTop.size"));
	
	    font = new Font("sanserif",Font.PLAIN,10);

	    subsystemInstance = subsys;
	    JPanel cachePanel =new JPanel();
	    cachePanel.setLayout(new BorderLayout());
	    // The first supported panel takes NORTH and the second takes SOUTH. With only write cache
	    // supported, the write cache panel sits in NORTH.
	    String panelPos = BorderLayout.NORTH;
	    
	    if (subsys.isReadCacheSettingSupported()) 
	    {
			// ReadCachePanel fills enableReadCache and disableReadCache, so the listeners can only
			// be added after it is built. Adding them after its default selection means that
			// selection fires no itemStateChanged.
			ReadCachePanel readCache = new ReadCachePanel(this);
			cachePanel.add(readCache, panelPos);
			panelPos = BorderLayout.SOUTH;
			enableReadCache.addItemListener(this);
			disableReadCache.addItemListener(this);
	    }
	    if (subsys.isWriteCacheSettingSupported()) 
	    {
			// Same order as above: WriteCachePanel creates wcButtons and selects the last one
			// before any listener is attached.
			WriteCachePanel writeCache = new WriteCachePanel(this);
			cachePanel.add(writeCache,panelPos);
	        for(int i=0; i< wcButtons.size(); i++)
	        {
		    	JRadioButton rb = (JRadioButton)wcButtons.elementAt(i);
		    	rb.addItemListener(this);
			}
	    }
	    
	    this.add(BorderLayout.CENTER, cachePanel);
	    
	    // Every button group starts with a selection, so the user may go on or finish without
	    // touching this panel.
	    canMoveForward = true;
	    canGoFinish=true;
	}

	/** Convenience method for loading class, encapsulating the 
	 * try/catch for ClassNotFoundException.
	 */
	static Class loadClass( String className ) {
		// Turns the checked exception into an Error so this can be called from a static field
		// initialiser.
		try {
			return Class.forName( className );
		} catch (ClassNotFoundException x) {
			throw new NoClassDefFoundError( x.getMessage() );
		}
	}
/**
 * Determines which of the write cache radio buttons is selected 
 * @return int index of the selected button, or -1 if none
 */
private int getSelectedIndex()
{
	int selectedIndex = -1;
	JRadioButton rb;

	// wcButtons is null when the write cache panel was never built.
	if(wcButtons == null || wcButtons.isEmpty() ) return selectedIndex;

    for(int i=0; i< wcButtons.size(); i++)
    {
        rb = (JRadioButton)wcButtons.elementAt(i);
		if (rb.isSelected())
		{
			selectedIndex = i;
			break;
		}
	}
    return selectedIndex;
}
/**
 * ItemListener associated with the radio buttons 
 * @param evt ItemEvent 
 */
public void itemStateChanged  (ItemEvent evt) 
{
	// Fires for both the deselected and the selected button. During the deselect event no button
	// may be selected yet, so -1 can be stored briefly; the select event that follows overwrites
	// it.
	if (subsystemInstance.isWriteCacheSettingSupported())
	{	
		wcSelectedIndex = getSelectedIndex();
		if (wcSelectedIndex != -1) {
		
	    	// Stores the setting value, not the index. With wcValues {7,9} and button 1 selected,
	    	// 9 is stored.
	    	getDataModel().setValue("array.writeCache.integer", new Integer(wcValues[wcSelectedIndex]));
		} else {
			getDataModel().setValue("array.writeCache.integer", new Integer(-1));
		}
	}
	// Both keys are rewritten on any change, whichever group fired.
	if (subsystemInstance.isReadCacheSettingSupported())
	{		
    	getDataModel().setValue("array.readCache.boolean", new Boolean(enableReadCache.isSelected()));
	}
}
/**
 * Called when panel is selected or not 
 * @param value boolean  
 */
public void setEnabled(boolean value)
{
	// Entering the panel. itemStateChanged runs only on a change, so the write cache value is
	// pushed here for a user who never clicks.
	if (value)
	{
		Help help = Help.getInstance();
		// get the help buttons from the WizardNavigator
		JButton helpButton = getWizardNavigator().getHelpButton();
		help.setHelpLink(helpButton, HELP_TOPIC  );
		help.setHelpKeyLink(getRootPane(), HELP_TOPIC  );
		// write cache values only exist when the write cache setting is supported
		if (wcValues != null)
		{
    		getDataModel().setValue("array.writeCache.integer", new Integer(wcValues[wcSelectedIndex]));
		}
	} else {
		// Leaving the panel. -1 becomes 0 so that wcValues[wcSelectedIndex] above stays a valid
		// index.
		wcSelectedIndex = getSelectedIndex();
		if (wcSelectedIndex == -1) wcSelectedIndex = 0;
	}
	
}
/**
 * Panel used to enable and disable read cache
 * @see Cache
 */
static class ReadCachePanel extends JPanel 
{
	private final ArrayCachePropertiesWizardPanel owner;

	public ReadCachePanel(ArrayCachePropertiesWizardPanel owner){
		this.owner = owner;
		setLayout(new BorderLayout(5,5));
		setBorder(new TitledBorder( new EtchedBorder(),
					    new String(bundle.getString("readCacheSettings.title"))));

    	owner.readCacheDescription = new JTextArea(bundle.getString("readCacheDescription.text"));
    	owner.readCacheDescription.setWrapStyleWord(true);
    	owner.readCacheDescription.setEditable(false);
    	owner.readCacheDescription.setLineWrap(true);
    	owner.readCacheDescription.setOpaque(false);
    	owner.readCacheDescription.setFont(new Font("sanserif",Font.PLAIN,10));
    	add(owner.readCacheDescription,BorderLayout.NORTH);

	    JPanel rcPanel = new JPanel();
	    OneColumnLayout layout = new OneColumnLayout(false);
	    layout.setCompInsets(new Insets(0,0,0,0));
	    rcPanel.setLayout(layout);
	    owner.enableReadCache = new JRadioButton(bundle.getString("readCache.checkbox"));
	    owner.enableReadCache.setFont(new Font("sanserif",Font.PLAIN,10));
	    // The bundle entry must hold a Character, or this cast throws ClassCastException.
	    owner.enableReadCache.setMnemonic((Character)bundle.getObject("readCacheEnable.label.accel"));
	    owner.disableReadCache = new JRadioButton(bundle.getString("disableRead.button"));
	    owner.disableReadCache.setFont(new Font("sanserif",Font.PLAIN,10));
	    owner.disableReadCache.setMnemonic((Character)bundle.getObject("disableRead.button.accel"));
	    
	    rcPanel.add(owner.enableReadCache);
	    rcPanel.add(owner.disableReadCache);
		
		// Groups the two buttons so exactly one is selected.
		ButtonGroup rcGroup = new ButtonGroup();
		rcGroup.add(owner.enableReadCache);
		rcGroup.add(owner.disableReadCache);	
		// by default select enable read cache
		owner.enableReadCache.setSelected(true);
		add(rcPanel,BorderLayout.SOUTH);
	}	
}
/**
 * Panel used to select the write cache setting
 * @see Cache
 */
static class WriteCachePanel extends JPanel 
{
	private final ArrayCachePropertiesWizardPanel owner;

	public WriteCachePanel (ArrayCachePropertiesWizardPanel owner){
		this.owner = owner;
		setLayout(new BorderLayout(5,5));
		setBorder(new TitledBorder( new EtchedBorder(),
					    new String(bundle.getString("writeCacheSettings.title"))));

    	owner.writeCacheDescription = new JTextArea(bundle.getString("writeCacheDescription.text"));
    	owner.writeCacheDescription.setWrapStyleWord(true);
    	owner.writeCacheDescription.setEditable(false);
    	owner.writeCacheDescription.setLineWrap(true);
    	owner.writeCacheDescription.setOpaque(false);
    	owner.writeCacheDescription.setFont(new Font("sanserif",Font.PLAIN,10));
    	add(owner.writeCacheDescription,BorderLayout.NORTH);

	    JPanel wcPanel = new JPanel();
	    OneColumnLayout layout = new OneColumnLayout(false);
	    layout.setCompInsets(new Insets(0,0,0,0));
	    wcPanel.setLayout(layout);
	    	    
	    owner.wcGroup = new ButtonGroup();
	    owner.wcButtons = new Vector();
        Cache aCache = owner.subsystemInstance.getCacheInstance();
        owner.wcValues = aCache.getWriteCacheSettingValues();
        // One button per value in the same order, keeping wcButtons index i matched to
        // wcValues[i].
        for (int i = 0; i < owner.wcValues.length; i++)
        {
		    String text = aCache.getWriteCacheSettingsString(owner.wcValues[i]);
		    JRadioButton button = new JRadioButton(text);
		    button.setFont(UIConstants.PROPERTY_LABEL_FONT);
			owner.wcGroup.add(button);
			wcPanel.add(button);
			owner.wcButtons.addElement(button);
		}
		
		// The last value is the default selection. An empty value array makes lastElement throw
		// NoSuchElementException.
		JRadioButton button = (JRadioButton)owner.wcButtons.lastElement();
		button.setSelected(true);
		wcSelectedIndex = owner.wcButtons.size() - 1;
		add(wcPanel, BorderLayout.SOUTH);
	}
}
}
