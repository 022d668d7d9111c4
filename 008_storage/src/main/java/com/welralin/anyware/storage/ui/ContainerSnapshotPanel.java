/*
 * Builds the display for one snapshot connection: its type, chunk size and percent full, then the
 * names of its original and backup containers, and below them a wrapped hint text. Each row is a
 * label, a value label and a status button that AFControlSet.connect ties to an AFChannel bound to
 * a named property of a source object. Value labels that need formatting get an
 * IData2StringConverter that turns the channel's data into text. The percent-full converter looks
 * up two channels by their names, so those names must match the ones given when the channels are
 * built. All components are created and wired once, in the constructor.
 */
package com.welralin.anyware.storage.ui;

import com.welralin.anyware.common.ui.af.component.AFChannel;
import com.welralin.anyware.common.ui.af.component.AFControlSet;
import com.welralin.anyware.common.ui.af.component.AFLabel;
import com.welralin.anyware.common.ui.af.component.AFPanel;
import com.welralin.anyware.common.ui.af.component.AFStatusButton;
import com.welralin.anyware.common.ui.af.component.AFTitleLabel;
import com.welralin.anyware.common.ui.af.component.ControlSetLayout;
import com.welralin.anyware.common.ui.af.component.IAFChangeDispatcher;
import com.welralin.anyware.common.ui.af.component.IData2StringConverter;
import com.welralin.anyware.common.ui.af.component.OneColumnLayout;
import com.welralin.anyware.storage.Container;
import com.welralin.anyware.storage.SnapshotConnection;
import com.welralin.anyware.storage.StorageSpace;
import com.welralin.util.MultiLineLabel;
import com.welralin.util.RBundle;

import java.awt.Insets;
import java.text.NumberFormat;

import javax.swing.JSeparator;
import javax.swing.border.EmptyBorder;

/**
* The Container Snapshot panel contains snaphot information for connections
* between container objects.
*/
public class ContainerSnapshotPanel extends AFPanel
{
    /**
     * The name of the resource bundle file to use.
     */
    private static final String RESOURCE_FILE = "StorageRB";

    /* Resource Bundles (property files) */
    RBundle bundle = new RBundle(
                                 com.welralin.anyware.storage.ui.ContainerPropertyPanel.class,
                                 RESOURCE_FILE);

    /**
     * Partners captured from the snapshot during construction; the two container-name rows bind to
     * these objects, so assigning these fields later does not rebind those rows.
     */
    protected Container originalContainer = null;
    protected Container backupContainer = null;

    /**
     * Construct a ContainerSnapshotPanel that displays information
     * about a snapshot connection.
     *
     * @param snapshot The SnapshotConnection object to display.
     */
    public ContainerSnapshotPanel(SnapshotConnection snapshot)
    {
        // Both partners are read before any channel is built, because the original and backup rows
        // further down bind their channels to these references.
        originalContainer = snapshot.getOriginalPartner();
        backupContainer = snapshot.getBackupPartner();

        // Set the layout to be one column with no insets so the panel lays
        // out correctly.
        OneColumnLayout mainLayout = new OneColumnLayout(false);
        mainLayout.setCompInsets(new Insets(0, 0, 0, 0));
        setLayout(mainLayout);

        // Inner panel that holds every row and both titles; each row adds its label, value and
        // button in that order, and that order is what the ControlSetLayout receives.
        AFPanel mainPanel = new AFPanel();
        // EmptyBorder takes top, left, bottom, right, so this pads 10 pixels above and below and
        // nothing at the sides.
        mainPanel.setBorder(new EmptyBorder(10, 0, 10, 0));
        mainPanel.setLayout(new ControlSetLayout(false, true));

        AFTitleLabel title = new AFTitleLabel(
            bundle.getString("snapshotInfo.title"), "SnapshotInfoTitle");
        mainPanel.add(title);

        // ==============================================================
        //                     Snapshot Type
        // ==============================================================
        AFLabel snapshotTypeValue = new AFLabel("", "snapshotTypeValue", true);
        // Turns the channel's data into the type name from SnapshotConnection.getTypeString; when
        // there is no data the label shows a single space instead of a type name.
        snapshotTypeValue.setData2StringConverter(new IData2StringConverter()
            {
                public String convert2String(IAFChangeDispatcher d)
                {
                    Object data = d.getData();
                    if (data != null)
                    {
                        // The snapshotType property must arrive as an Integer; any other non-null
                        // type makes this cast throw ClassCastException.
                        int intData = ((Integer)data).intValue();
                        return (new String(
                                SnapshotConnection.getTypeString(intData)));
                    }
                    else
                    {
                        return(new String(" "));
                    }
                }
            });

        AFLabel snapshotTypeLabel = new AFLabel(
                bundle.getString("snapshotType.label"),
                "snapshotTypeLabel");

        AFStatusButton snapshotTypeButton = new AFStatusButton(
                "snapshotTypeButton");
        // Binds the snapshot's "snapshotType" property; the percent-full converter reads this
        // channel by the name "snapshotTypeChannel", so that name must not change on its own.
        AFChannel snapshotTypeChannel = new AFChannel(snapshot,
                                                      "snapshotType",
                                                      mainPanel,
                                                      "snapshotTypeChannel");
        // Joins the channel with the row's label, value and status button so they work as one set.
        AFControlSet.connect(snapshotTypeChannel,
                             snapshotTypeLabel,
                             snapshotTypeValue,
                             snapshotTypeButton);
        mainPanel.add(snapshotTypeLabel);
        mainPanel.add(snapshotTypeValue);
        mainPanel.add(snapshotTypeButton);

        // ==============================================================
        //                     Chunk size
        // ==============================================================
        AFLabel chunkSizeValue = new AFLabel("",
                                             "chunkSizeValue", true,
                                             0);
        // Chunk size arrives as an Integer and is rendered by StorageSpace.spaceToString; with no
        // data the label shows a single space, as the type row does.
        chunkSizeValue.setData2StringConverter(new IData2StringConverter()
            {
                public String convert2String(IAFChangeDispatcher d)
                {
                    Object data = d.getData();
                    if (data != null)
                    {
                        int intData = ((Integer)data).intValue();
                        return StorageSpace.spaceToString(intData);
                    }
                    else
                    {
                        return(new String(" "));
                    }
                }
            });

        AFLabel chunkSizeLabel = new AFLabel(
                bundle.getString("snapshotChunkSize.label"),
                "chunkSizeLabel");

        AFStatusButton chunkSizeButton = new AFStatusButton(
                "chunkSizeButton");
        // Binds the snapshot's "chunkSize" property; unlike the percent-full row, no other
        // converter reads this channel by name.
        AFChannel chunkSizeChannel = new AFChannel(snapshot,
                                                   "chunkSize",
                                                   mainPanel,
                                                   "chunkSizeChannel");
        AFControlSet.connect(chunkSizeChannel,
                             chunkSizeLabel,
                             chunkSizeValue,
                             chunkSizeButton);
        mainPanel.add(chunkSizeLabel);
        mainPanel.add(chunkSizeValue);
        mainPanel.add(chunkSizeButton);

        // ==============================================================
        //                     Percent full
        // ==============================================================
        AFLabel percentFullValue = new AFLabel("",
                                             "percentFullValue", true,
                                             0);
        // This converter ignores its own channel's default data and reads two channels by name,
        // because the text depends on both the percentage and the snapshot type.
        percentFullValue.setData2StringConverter(new IData2StringConverter()
            {
                public String convert2String(IAFChangeDispatcher d)
                {
                    // Both values are looked up by the names given to the AFChannel constructors
                    // below and in the type row.
                    Integer percentFull = (Integer)
                                          d.getData("percentFullChannel");
                    Integer type = (Integer)d.getData("snapshotTypeChannel");

                    // Examples: type 1 with 42 shows "42"; type 2 with 42 shows the not-applicable
                    // text; a null type or a null percentage also shows the not-applicable text.
                    if (type != null && percentFull != null)
                    {
                        // Percent full only applies to snapshot type 1.
                        if((type.intValue()) == 1)
                        {
                            NumberFormat numFormat =
                                         NumberFormat.getInstance();
                            // NumberFormat.getInstance follows the default locale, so grouping can
                            // appear; for example 1234 shows as "1,234" under a US locale.
                            return(numFormat.format(percentFull.intValue()));
                        }
                        else
                        {
                            return(bundle.getString(
                                    "notApplicable.text"));
                        }
                    }
                    else
                    {
                        return(bundle.getString(
                                "notApplicable.text"));
                    }
                }
            });

        AFLabel percentFullLabel = new AFLabel(
                bundle.getString("snapshotPercentFull.label"),
                "percentFullLabel");

        AFStatusButton percentFullButton = new AFStatusButton(
                "percentFullButton");
        // Binds the snapshot's "percentFull" property under the name "percentFullChannel", which
        // is the name the converter above reads.
        AFChannel percentFullChannel = new AFChannel(snapshot,
                                                   "percentFull",
                                                   mainPanel,
                                                   "percentFullChannel");
        AFControlSet.connect(percentFullChannel,
                             percentFullLabel,
                             percentFullValue,
                             percentFullButton);
        mainPanel.add(percentFullLabel);
        mainPanel.add(percentFullValue);
        mainPanel.add(percentFullButton);

        // Separator
        JSeparator sep = new JSeparator();
        // The name identifies the separator among the panel's components; the separator has no
        // channel or converter.
        sep.setName("snapshotArraySeparator");
        mainPanel.add(sep);

        AFTitleLabel arrayTitle = new AFTitleLabel(
            bundle.getString("snapshotArray.title"), "snapshotArrayTitle");
        mainPanel.add(arrayTitle);

        // ==============================================================
        //                     Original container
        // ==============================================================
        AFLabel originalContainerValue = new AFLabel("",
                                                     "originalContainerValue",
                                                     true, 0);

        AFLabel originalContainerLabel = new AFLabel(
                bundle.getString("originalContainer.label"),
                "originalContainerLabel");

        AFStatusButton originalContainerButton = new AFStatusButton(
                "originalContainerButton");
        // The row shows the original partner's "name" property; this channel is bound to the
        // container, not to the snapshot, so its data comes from that object.
        AFChannel originalContainerChannel = new AFChannel(originalContainer,
                                                   "name",
                                                   mainPanel,
                                                   "originalContainerChannel");
        AFControlSet.connect(originalContainerChannel,
                             originalContainerLabel,
                             originalContainerValue,
                             originalContainerButton);
        mainPanel.add(originalContainerLabel);
        mainPanel.add(originalContainerValue);
        mainPanel.add(originalContainerButton);

        // ==============================================================
        //                     Backup container
        // ==============================================================
        AFLabel backupContainerValue = new AFLabel("",
                                                   "backupContainerValue",
                                                   true, 0);

        AFLabel backupContainerLabel = new AFLabel(
                bundle.getString("backupContainer.label"),
                "backupContainerLabel");

        AFStatusButton backupContainerButton = new AFStatusButton(
                "backupContainerButton");
        // The row shows the backup partner's "name" property, bound the same way as the original
        // container row.
        AFChannel backupContainerChannel = new AFChannel(backupContainer,
                                                   "name",
                                                   mainPanel,
                                                   "backupContainerChannel");
        AFControlSet.connect(backupContainerChannel,
                             backupContainerLabel,
                             backupContainerValue,
                             backupContainerButton);
        mainPanel.add(backupContainerLabel);
        mainPanel.add(backupContainerValue);
        mainPanel.add(backupContainerButton);

        // Attach the main panel to this panel
        add(mainPanel);

        // ------------------------------------------------------------
        //  Create a containment hint panel.
        // ------------------------------------------------------------
        AFPanel hintPanel = new AFPanel();
        // The hint panel is separate from mainPanel so it can use its own one-column layout and
        // its own border.
        hintPanel.setName("snapshotHintPanel");

        // Uses the no-argument OneColumnLayout constructor, unlike the panel's own layout, which
        // is built with false.
        OneColumnLayout containmentLayout = new OneColumnLayout();
        containmentLayout.setCompInsets(new Insets(0, 0, 0, 0));
        hintPanel.setLayout(containmentLayout);

        // Put the hint in a MultiLineLabel so it can handle wrapping.
        MultiLineLabel containmentLabel = new MultiLineLabel(
                bundle.getString("snapshot.hint"));

        hintPanel.add(containmentLabel);

        // Four pixels of padding on every side of the hint text.
        hintPanel.setBorder(new EmptyBorder(4, 4, 4, 4));

        // Added after mainPanel, so it comes second in this panel's one-column layout.
        add(hintPanel);
    }
}
