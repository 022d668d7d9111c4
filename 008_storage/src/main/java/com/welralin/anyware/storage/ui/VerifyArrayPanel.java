/*
 * Builds a read-only summary panel that shows five values for an array about to be created, each
 * as a localized caption beside an etched value label. The constructor loads the resource bundle,
 * then builds one titled two-column section and keeps each value label in a field. The setter
 * methods then write text into those labels. populatePanel fills only the stripe size, from the
 * stored array defaults, so the other values stay blank until a caller sets them.
 */
package com.welralin.anyware.storage.ui;

import com.welralin.anyware.common.ui.UIConstants;
import com.welralin.anyware.common.ui.af.component.OneColumnLayout;
import com.welralin.anyware.common.ui.af.component.TwoColumnLayout;
import com.welralin.util.RBundle;

import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class VerifyArrayPanel extends JPanel
{
    private static final String RESOURCE_FILE    = "StorageRB";

    /**
     * Loaded in the constructor before createArrayPanel runs, which matters because every caption,
     * the section title and the stripe-size text are read from it.
     */
    RBundle                bundle                    = null;

    /**
     * Value labels written by the setters; they are null until the constructor has built the
     * section, so no setter may run before construction finishes.
     */
    JLabel                 arrayName                 = null;
    JLabel                 arrayType                 = null;
    JLabel                 arraySize                 = null;
    JLabel                 stripeSize                = null;
    JLabel                 raid5Create               = null;

    public VerifyArrayPanel()
    {
        bundle = new RBundle( VerifyArrayPanel.class, RESOURCE_FILE);

        // Zero component insets let the titled section fill the panel inside the 10-pixel empty
        // border set just below.
        OneColumnLayout layout = new OneColumnLayout(false);
        layout.setCompInsets(new Insets(0,0,0,0));
        setLayout(layout);
        setBorder( new EmptyBorder( 10, 10, 10, 10));

        JPanel arrayPanel = createArrayPanel();
        add(arrayPanel);
    }

    /**
     * Captions and value labels are added in alternating pairs, caption first, so the two-column
     * layout puts each caption beside its own value; reordering the adds would mismatch them.
     */
    private JPanel createArrayPanel()
	{
		JPanel aPanel = new JPanel();
        TwoColumnLayout layout = new TwoColumnLayout(false);
        layout.setAVInsets(new Insets(0,3,3,0));
		aPanel.setLayout( layout);
        aPanel.setFont( UIConstants.PROPERTY_LABEL_FONT);
		// The inner 10-pixel empty border pads the caption and value rows away from the title and
		// the panel edges.
		aPanel.setBorder( new CompoundBorder( new TitledBorder( new EmptyBorder( 0, 0, 0, 0), // no bevel
                                                                bundle.getString( "containerInfo.title")),
                                                              new EmptyBorder( 10, 10, 10, 10)));
		JLabel aLabel = new JLabel( bundle.getString( "arrayName.label"));
        aLabel.setFont( UIConstants.PROPERTY_LABEL_FONT);
        aLabel.setForeground( UIConstants.PROPERTY_LABEL_COLOR);
        aPanel.add(aLabel);
		// Value labels carry an etched border, while captions have none, so values are set apart
		// from their captions.
		arrayName = new JLabel();
		arrayName.setFont( UIConstants.PROPERTY_LABEL_FONT);
        arrayName.setForeground( UIConstants.PROPERTY_LABEL_COLOR);
        arrayName.setBorder( new EtchedBorder());
		aPanel.add( arrayName);

		aLabel = new JLabel( bundle.getString( "arrayType.label"));
        aLabel.setFont( UIConstants.PROPERTY_LABEL_FONT);
        aLabel.setForeground( UIConstants.PROPERTY_LABEL_COLOR);
		aPanel.add( aLabel);
		arrayType = new JLabel();
		arrayType.setFont( UIConstants.PROPERTY_LABEL_FONT);
        arrayType.setForeground( UIConstants.PROPERTY_LABEL_COLOR);
        arrayType.setBorder( new EtchedBorder());
		aPanel.add( arrayType);

		aLabel = new JLabel( bundle.getString( "arraySize.label"));
        aLabel.setFont( UIConstants.PROPERTY_LABEL_FONT);
        aLabel.setForeground( UIConstants.PROPERTY_LABEL_COLOR);
		aPanel.add( aLabel);
		arraySize = new JLabel();
		arraySize.setFont( UIConstants.PROPERTY_LABEL_FONT);
        arraySize.setForeground( UIConstants.PROPERTY_LABEL_COLOR);
        arraySize.setBorder( new EtchedBorder());
		aPanel.add( arraySize);

		aLabel = new JLabel( bundle.getString( "stripeSize.label"));
        aLabel.setFont( UIConstants.PROPERTY_LABEL_FONT);
        aLabel.setForeground( UIConstants.PROPERTY_LABEL_COLOR);
		aPanel.add( aLabel);
		stripeSize = new JLabel();
		stripeSize.setFont( UIConstants.PROPERTY_LABEL_FONT);
        stripeSize.setForeground( UIConstants.PROPERTY_LABEL_COLOR);
        stripeSize.setBorder( new EtchedBorder());
		aPanel.add( stripeSize);

		aLabel = new JLabel( bundle.getString( "raid5CreationBy.label"));
        aLabel.setFont( UIConstants.PROPERTY_LABEL_FONT);
        aLabel.setForeground( UIConstants.PROPERTY_LABEL_COLOR);
		aPanel.add( aLabel);
		raid5Create = new JLabel();
		raid5Create.setFont( UIConstants.PROPERTY_LABEL_FONT);
        raid5Create.setForeground( UIConstants.PROPERTY_LABEL_COLOR);
        raid5Create.setBorder( new EtchedBorder());
		aPanel.add( raid5Create);

		return( aPanel);
	}

    /**
     * Only the stripe size is filled here, from the array defaults; name, type, size and the RAID
     * 5 value must come through the setters.
     */
    public void populatePanel()
    {
        ArrayDefaultsSettings ads = ArrayDefaultsSettings.retrieveArrayDefaultsSettings();

        int size = ads.getStripeSize();
        String sizeInKB;

        // A stripe size of 0 shows the localized default text instead of a number; any other
        // value, say 64, shows as "64" followed by a space and the kbytes text.
        if( size == 0)
        {
            sizeInKB = new String(bundle.getString("default.text"));
        }
        else
        {
            sizeInKB = new String(new StringBuffer().append(size).append(" ").append(bundle.getString("kbytes.text")).toString());
        }

        setStripeSize( sizeInKB);
    }

    /**
     * An empty name is shown as a single space so the label keeps the height of one line of text;
     * a null name throws NullPointerException from length().
     */
    public void setArrayName( String name)
	{
        if( name.length() == 0)
            arrayName.setText( " ");
        else
            arrayName.setText( name);
	}

    /**
     * Unlike setArrayName, this and the following setters pass text through unchanged, with no
     * substitution for empty strings.
     */
    public void setArraySize( String size)
	{
		arraySize.setText( size);
	}

    public void setArrayType( String type)
	{
		arrayType.setText( type);
	}

    public void setRaid5CreateType( String type)
	{
		raid5Create.setText( type);
	}

    public void setStripeSize( String size)
	{
		stripeSize.setText( size);
	}
}
