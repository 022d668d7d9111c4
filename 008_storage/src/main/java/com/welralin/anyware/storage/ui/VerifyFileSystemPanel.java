package com.welralin.anyware.storage.ui;

import com.welralin.anyware.common.ui.UIConstants;
import com.welralin.anyware.common.ui.af.component.OneColumnLayout;
import com.welralin.anyware.common.ui.af.component.TwoColumnLayout;
import com.welralin.anyware.storage.FileSystem;
import com.welralin.util.RBundle;

import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * A panel to show the user the file system settings when creating an Array.
 *
 */
public class VerifyFileSystemPanel
    extends JPanel
{
    /**
     * Bundle of resources.
     */
    protected RBundle bundle = new RBundle(VerifyFileSystemPanel.class, "StorageRB");

    /**
     * Text to show when a value is not applicable.
     */
    protected String notApplicable = new String(bundle.getString("notApplicable.text"));

    /**
     * Panel used to hold file system type, label, drive letter and allocation
     * unit size.
     */
    protected JPanel fsPanel;

    /**
     * Labels used to show the file system type.
     */
    protected JLabel fsType;
    protected JLabel fsTypeLabel;

    /**
     * Labels used to show the drive letter.
     */
    protected JLabel driveLetter;
    protected JLabel dlLabel;

    /**
     * Labels used to show the allocation unit size.
     */
    protected JLabel allocSize;
    protected JLabel allocSizeLabel;

    /**
     * Labels used to show the file system label.
     */
    protected JLabel fileSystemLabel;
    protected JLabel fsLabelLabel;

    /**
     * Labels used to show the compression enable state.
     */
    protected JLabel enableCompression;
    protected JLabel enableCompressionLabel;

    /**
     * Labels used to show the Quick format enable state.
     */
    protected JLabel quickFormat;
    protected JLabel quickFormatLabel;

    /**
     * Array default settings shown by this panel.
     */
    protected ArrayDefaultsSettings ads = null;

    /**
     * Default constructor.
     */
    public VerifyFileSystemPanel()
    {
        // This one layout instance is set on both this panel and the inner panel below.
        OneColumnLayout lm = new OneColumnLayout(false);
        lm.setCompInsets(new Insets(0, 0, 0, 0));

        setLayout(lm);
        setBorder(new EmptyBorder(10, 10, 10, 10));

        JPanel filesystemPanel = new JPanel();
        filesystemPanel.setName("fileSystemPanel");
        filesystemPanel.setLayout(lm);

        // The add order sets the stacking from top to bottom: file system info, a separator, then
        // the format options.
        filesystemPanel.add(createFileSystemInfoPanel());
        filesystemPanel.add(new JSeparator());
        filesystemPanel.add(createFormatParamsPanel());

        add(filesystemPanel);
    }

    /**
     * Creates a panel that contains the information related to the file system,
     * file system label, drive letter and allocation unit size.
     *
     * @return A panel with the related widgets.
     */
    private JPanel createFileSystemInfoPanel()
    {
        JPanel fsPanel = new JPanel();
        TwoColumnLayout fsPanelLyt = new TwoColumnLayout(false);
        fsPanelLyt.setAVInsets(new Insets(0, 3, 3, 0));
        fsPanel.setLayout(fsPanelLyt);
        fsPanel.setFont(UIConstants.PROPERTY_LABEL_FONT);
        fsPanel.setBorder(new CompoundBorder(
                                             new TitledBorder(new EmptyBorder(0, 0, 0, 0),
                                                              bundle.getString("fileSystemPanel.title")),
                                             new EmptyBorder(10, 10, 10, 10)));
        // Each row is added as a caption followed by its value label, in display order.
        fsTypeLabel = new JLabel(bundle.getString("fileSystemType.label"));
        fsTypeLabel.setFont(UIConstants.PROPERTY_LABEL_FONT);
        fsTypeLabel.setForeground(UIConstants.PROPERTY_LABEL_COLOR);
        fsType = new JLabel();
        fsType.setFont(UIConstants.PROPERTY_LABEL_FONT);
        fsType.setForeground(UIConstants.PROPERTY_LABEL_COLOR);
        fsType.setBorder(new EtchedBorder());
        fsPanel.add(fsTypeLabel);
        fsPanel.add(fsType);

        dlLabel = new JLabel(bundle.getString("driveLetter.label"));
        dlLabel.setFont(UIConstants.PROPERTY_LABEL_FONT);
        dlLabel.setForeground(UIConstants.PROPERTY_LABEL_COLOR);
        driveLetter = new JLabel();
        driveLetter.setFont(UIConstants.PROPERTY_LABEL_FONT);
        driveLetter.setForeground(UIConstants.PROPERTY_LABEL_COLOR);
        driveLetter.setBorder(new EtchedBorder());
        fsPanel.add(dlLabel);
        fsPanel.add(driveLetter);

        fsLabelLabel = new JLabel(bundle.getString("fileSystemLabel.label"));
        fsLabelLabel.setFont(UIConstants.PROPERTY_LABEL_FONT);
        fsLabelLabel.setForeground(UIConstants.PROPERTY_LABEL_COLOR);
        // Starts as a single space rather than empty so the bordered label keeps the height of a
        // text line before any value is set.
        fileSystemLabel = new JLabel(" ");
        fileSystemLabel.setFont(UIConstants.PROPERTY_LABEL_FONT);
        fileSystemLabel.setForeground(UIConstants.PROPERTY_LABEL_COLOR);
        fileSystemLabel.setBorder(new EtchedBorder());
        fsPanel.add(fsLabelLabel);
        fsPanel.add(fileSystemLabel);

        allocSizeLabel = new JLabel(bundle.getString("allocUnitSize.label"));
        allocSizeLabel.setFont(UIConstants.PROPERTY_LABEL_FONT);
        allocSizeLabel.setForeground(UIConstants.PROPERTY_LABEL_COLOR);
        allocSize = new JLabel();
        allocSize.setFont(UIConstants.PROPERTY_LABEL_FONT);
        allocSize.setForeground(UIConstants.PROPERTY_LABEL_COLOR);
        allocSize.setBorder(new EtchedBorder());
        fsPanel.add(allocSizeLabel);
        fsPanel.add(allocSize);

        return fsPanel;
    }

    /**
     * Creates a panel that contains the information related to the format
     * params , compression and quick format .
     *
     * @return a panel with the verify format paramaters  widgets.
     */
    private JPanel createFormatParamsPanel()
    {
        JPanel formatPanel = new JPanel();
        TwoColumnLayout formatLyt = new TwoColumnLayout(false);
        formatLyt.setAVInsets(new Insets(0, 3, 3, 0));
        formatPanel.setLayout(formatLyt);
        formatPanel.setBorder(new CompoundBorder(
                                                 new TitledBorder(new EmptyBorder(0, 0, 0, 0),
                                                                  bundle.getString("format.title")),
                                                 new EmptyBorder(10, 10, 10, 10)));

        enableCompressionLabel = new JLabel(bundle.getString("compressionEnable.label"));
        enableCompressionLabel.setFont(UIConstants.PROPERTY_LABEL_FONT);
        enableCompressionLabel.setForeground(UIConstants.PROPERTY_LABEL_COLOR);
        enableCompression = new JLabel();
        enableCompression.setFont(UIConstants.PROPERTY_LABEL_FONT);
        enableCompression.setForeground(UIConstants.PROPERTY_LABEL_COLOR);
        enableCompression.setBorder(new EtchedBorder());
        formatPanel.add(enableCompressionLabel);
        formatPanel.add(enableCompression);

        quickFormatLabel = new JLabel(bundle.getString("quickFormat.label"));
        quickFormatLabel.setFont(UIConstants.PROPERTY_LABEL_FONT);
        quickFormatLabel.setForeground(UIConstants.PROPERTY_LABEL_COLOR);
        quickFormat = new JLabel();
        quickFormat.setFont(UIConstants.PROPERTY_LABEL_FONT);
        quickFormat.setForeground(UIConstants.PROPERTY_LABEL_COLOR);
        quickFormat.setBorder(new EtchedBorder());
        formatPanel.add(quickFormatLabel);
        formatPanel.add(quickFormat);

        return formatPanel;
    }

    /**
     * Retrieves the array default settings and updates the display.
     */
    public void populatePanel()
    {
        // The ads field is null until this runs. setAllocUnitSize, setEnableCompression,
        // setFileSystemLabel and setQuickFormat all read it, so they must not be called before
        // this method.
        ads = ArrayDefaultsSettings.retrieveArrayDefaultsSettings();
        setFileSystemType(FileSystem.getTypeString(ads.getFileSystem()));
        setDriveLetter(ads.isDriveLetter());
        setFileSystemLabel(ads.getFileSystemLabel());
        // The size string is built here, but setAllocUnitSize replaces it with the not-applicable
        // text when the type is 0.
        setAllocUnitSize(FileSystem.getAllocUnitSizeString(ads.getAllocationUnitSize()));
        setEnableCompression(ads.isEnableCompression());
        setQuickFormat(ads.isQuickFormat());
    }

    /**
     * Sets the allocation unit size label.
     * Will show "not applicable" when the file system type is 0.
     * @param size The text.
     */
    public void setAllocUnitSize(String size)
    {
        // File system type 0 hides every format value except compression, which has its own test.
        if (ads.getFileSystem() == 0) {
            allocSize.setText(notApplicable);
        } else {
            allocSize.setText(size);
        }
    }

    /**
     * Sets the drive letter label, either next available or none.
     * @param letter True if drive letter is enabled.
     */
    public void setDriveLetter(boolean letter)
    {
        if (letter) {
            driveLetter.setText(bundle.getString("nextAvailableDriveLetter.text"));
        } else {
            driveLetter.setText(bundle.getString("noDriveLetter.text"));
        }
    }

    /**
     * Sets the enable compression label. Displays either 'yes' or 'no'.
     * Will show "not applicable" for file system types other than 7.
     * @param enabled True if compression is enabled, false otherwise.
     */
    public void setEnableCompression(boolean enabled)
    {
        // Only type 7 shows yes or no. Every other type, 0 included, shows the not-applicable
        // text.
        if (ads.getFileSystem() != 7) {
            enableCompression.setText(notApplicable);
        } else if (enabled) {
            enableCompression.setText(bundle.getString("yes.text"));
        } else {
            enableCompression.setText(bundle.getString("no.text"));
        }
    }

    /**
     * Sets the file system label. If no drive letter is assigned or the file
     * system type is 0, will show not applicable. If the user specified a
     * blank string for label, will show a single space.
     * @param label The file system label text string.
     */
    public void setFileSystemLabel(String label)
    {
        // This reads the drive letter setting from ads, not from the label shown by
        // setDriveLetter, so call order between the two setters does not matter.
        if (!ads.isDriveLetter() || ads.getFileSystem() == 0) {
            fileSystemLabel.setText(notApplicable);
        } else {
            // The label must not be null on this branch. An empty label becomes a single space so
            // the bordered field keeps its height.
            if (label.length() == 0) {
                fileSystemLabel.setText(" ");
            } else {
                fileSystemLabel.setText(label);
            }
        }
    }

    /**
     * Sets the file system type label.
     * @param type The text.
     */
    public void setFileSystemType(String type)
    {
        fsType.setText(type);
    }

    /**
     * Sets the quick format label. Displays either 'yes' or 'no'.
     * Will show "not applicable" when the file system type is 0.
     * @param enabled True if quick format is enabled, false otherwise.
     */
     public void setQuickFormat(boolean enabled)
    {
        if (ads.getFileSystem() == 0) {
            quickFormat.setText(notApplicable);
        } else if (enabled) {
            quickFormat.setText(bundle.getString("yes.text"));
        } else {
            quickFormat.setText(bundle.getString("no.text"));
        }
    }

}
