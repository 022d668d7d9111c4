/*
 * Builds a summary panel for the read and write cache settings of an array about to be created,
 * adding each row only when the given subsystem reports that setting as supported. The constructor
 * stores the subsystem and builds the rows at once. populatePanel later reads the stored array
 * defaults and passes them to the two setters, which turn them into localized text. Each setter
 * checks the same support flag used while building, so it writes only to a label that was created.
 */
package com.welralin.anyware.storage.ui;

import com.welralin.anyware.common.ui.UIConstants;
import com.welralin.anyware.common.ui.af.component.OneColumnLayout;
import com.welralin.anyware.common.ui.af.component.TwoColumnLayout;
import com.welralin.anyware.storage.Cache;
import com.welralin.anyware.storage.RaidSubsystem;
import com.welralin.util.RBundle;

import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class VerifyCachePanel extends JPanel
{
    protected RBundle    bundle     = null;

	/**
	 * Public labels that stay null when the matching setting is unsupported, so outside code must
	 * check support before using them.
	 */
	public JLabel writeCacheStateLabel;
    public JLabel readCacheStateLabel;

    /**
     * Queried while the rows are built and again in every setter call; it must be non-null, or
     * building the rows throws NullPointerException.
     */
    protected RaidSubsystem subsystemInstance = null;

    public VerifyCachePanel( RaidSubsystem instance)
    {
        bundle = new RBundle( VerifyCachePanel.class, "StorageRB");

        subsystemInstance = instance;

        OneColumnLayout layout = new OneColumnLayout(false);
        layout.setCompInsets(new Insets(0,0,0,0));
        setLayout( layout);
        setBorder( new EmptyBorder( 10, 10, 10, 10));

        JPanel cachePanel = new JPanel();
        cachePanel.setName("cachePanel");
        cachePanel.setLayout( layout);
        cachePanel.add( createCacheStatePanel());
        add(cachePanel);
    }

	private JPanel createCacheStatePanel()
	{
		JPanel cacheStatePanel = new JPanel();
        cacheStatePanel.setName("cacheStatePanel");
        TwoColumnLayout layout = new TwoColumnLayout(false);
        layout.setAVInsets(new Insets(0,3,3,0));
		cacheStatePanel.setLayout(layout);
		cacheStatePanel.setBorder( new CompoundBorder( new TitledBorder( new EmptyBorder( 0, 0, 0, 0), bundle.getString( "cache.title")),
                                                       new EmptyBorder( 10, 10, 10, 10)));

        // The read row is added before the write row, so when both are supported read appears
        // first.
        if( subsystemInstance.isReadCacheSettingSupported())
        {
            JLabel textLabel = new JLabel( bundle.getString( "readCache.title"));
            textLabel.setFont( UIConstants.PROPERTY_LABEL_FONT);
            textLabel.setForeground( UIConstants.PROPERTY_LABEL_COLOR);
		    cacheStatePanel.add( textLabel);
            readCacheStateLabel = new JLabel("");
            readCacheStateLabel.setBorder( new EtchedBorder());
            readCacheStateLabel.setFont( UIConstants.PROPERTY_LABEL_FONT);
            readCacheStateLabel.setForeground( UIConstants.PROPERTY_LABEL_COLOR);
		    cacheStatePanel.add( readCacheStateLabel);
        }

        if( subsystemInstance.isWriteCacheSettingSupported())
        {
            JLabel textLabel = new JLabel( bundle.getString( "writeCache.title"));
            textLabel.setFont( UIConstants.PROPERTY_LABEL_FONT);
            textLabel.setForeground( UIConstants.PROPERTY_LABEL_COLOR);
		    cacheStatePanel.add( textLabel);
            writeCacheStateLabel = new JLabel("");
            writeCacheStateLabel.setBorder( new EtchedBorder());
            writeCacheStateLabel.setFont( UIConstants.PROPERTY_LABEL_FONT);
            writeCacheStateLabel.setForeground( UIConstants.PROPERTY_LABEL_COLOR);
		    cacheStatePanel.add( writeCacheStateLabel);
        }

		return( cacheStatePanel);
	}

    public void populatePanel()
    {
        // Both cache values come from the same stored defaults that populate the rest of the
        // verify pages.
        ArrayDefaultsSettings ads = ArrayDefaultsSettings.retrieveArrayDefaultsSettings();

        setReadCacheState(ads.isEnableReadCache());
        setWriteCacheState(ads.getWriteCacheSetting());
    }

	/**
	 * Chooses the enable or disable caption from the bundle. When read cache setting is
	 * unsupported, the call does nothing, since its label was never created.
	 */
	public void setReadCacheState( boolean enabled)
	{
        if( subsystemInstance.isReadCacheSettingSupported())
        {
            if( enabled)
            {
                readCacheStateLabel.setText( bundle.getString( "readCacheEnable.label"));
            }
            else
            {
                readCacheStateLabel.setText( bundle.getString( "readCacheDisable.label"));
            }
        }
	}

	public void setWriteCacheState( int state)
	{
        if( subsystemInstance.isWriteCacheSettingSupported())
        {
            // The int state is turned into text by the subsystem's Cache object, so this panel
            // keeps no mapping of its own from state values to words.
            Cache aCache = subsystemInstance.getCacheInstance();
            String text = aCache.getWriteCacheSettingsString(state);
            writeCacheStateLabel.setText(text);
        }
	}

}
