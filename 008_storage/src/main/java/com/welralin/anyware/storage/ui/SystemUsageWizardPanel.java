/*
 * Presents system usage profiles in a combo box, maps each to a RAID level, and asks the
 * RaidSubsystem whether a container of that level can be built from the disks found at
 * construction. Enabling the panel through setEnabled(true) refills the profile list and restores
 * the last chosen index. Restoring that index can fire itemStateChanged. That handler shows the
 * profile description and a result message, sets the forward and finish flags, and writes or
 * removes the chosen type and usage in the wizard data model. The chosen index is held in a static
 * field between enable cycles.
 */
package com.welralin.anyware.storage.ui;

import com.welralin.anyware.common.Status;
import com.welralin.anyware.common.ui.Help;
import com.welralin.anyware.common.ui.af.component.CommonResourceBase;
import com.welralin.anyware.storage.ContainerDescriptor;
import com.welralin.anyware.storage.InvalidContainerTypeException;
import com.welralin.anyware.storage.RaidSubsystem;
import com.welralin.util.IconSpec;
import com.welralin.util.ImageResourceManager;
import com.welralin.util.MultiLineLabel;
import com.welralin.util.RBundle;
import com.welralin.util.ui.ComboBoxPlus;
import com.welralin.util.ui.WizardPanel;
import com.solvino.coordinator.utilities.Sequence;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class SystemUsageWizardPanel extends WizardPanel implements ItemListener
{
    protected ComboBoxPlus systemUsageCombo;
    /**
     * Backing store for the combo box. It is empty until initializeData fills it with
     * SystemUsageDataModel entries, which is why the renderer and the handlers cast every item to
     * that type.
     */
    protected Vector systemUsageList = new Vector();
    protected JTextArea usageCharacteristics;
    protected MultiLineLabel usageArrayType;

    /**
     * Static, so an index saved by any instance is the one the next enabled instance restores.
     */
    protected static int selectedIndex = 0;
    protected Sequence allDiskDescriptors = null;
    protected RaidSubsystem subsystemInstance = null;
    private static String HELP_TOPIC = "Wiz_System_Usage";

    protected static RBundle bundle = StorageUIResources.getBundle();
    protected static String title = bundle.getString("systemUsage.title");
    protected static String topDescription = bundle.getString("systemUsageDescription.text");
    protected static String clickStuff = bundle.getString("clickStuff.text");

    /**
     * Bundle string arrays loaded per instance. initializeData reads elements 0 and 1 of seven of
     * them, so each of those needs at least two entries or indexing fails.
     */
    protected String[] missionCriticalData = bundle.getStringArray("missionCriticalData.title");
    protected String[] appServer = bundle.getStringArray("applicationServer.title");
    protected String[] devEnviron = bundle.getStringArray("developerEnvironment.title");
    protected String[] mailServer = bundle.getStringArray("mailServer.title");
    protected String[] transServer = bundle.getStringArray("transactionServer.title");
    protected String[] videoServer = bundle.getStringArray("videoServer.title");
    protected String[] webServer = bundle.getStringArray("webServer.title");
    protected String[] combination = bundle.getStringArray("combination.title");
    protected String[] uncertain = bundle.getStringArray("uncertain.title");

    /**
     * Pattern with one argument, filled with the RAID type string when the chosen level can be
     * built.
     */
    protected String usageCharFormat = bundle.getString("usageCharFormat.text");

    protected ImageResourceManager images = ImageResourceManager.getInstance();
    /**
     * Badges for the result label: blank before any choice, error when the container can't be
     * built, inform on success.
     */
    protected ImageIcon errorIcon = images.getIcon(CommonResourceBase.class, IconSpec.getBadgeIconName("Fatal", IconSpec.LARGE));
    protected ImageIcon blankIcon = images.getIcon(CommonResourceBase.class, IconSpec.getBadgeIconName("Blank", IconSpec.LARGE));
    protected ImageIcon informIcon = images.getIcon(CommonResourceBase.class, IconSpec.getBadgeIconName("Inform", IconSpec.LARGE));

    public SystemUsageWizardPanel(RaidSubsystem subsystemInstance)
    {
        super(title, topDescription, clickStuff);
        // Disks are gathered once here and reused by every calculateContainer call and
        // minimum-disk comparison in itemStateChanged.
        allDiskDescriptors = AdvancedCreateArrayDialog.findDiskDescriptors(subsystemInstance);
        this.subsystemInstance = subsystemInstance;

        JPanel usageInfoPanel = new JPanel();
        usageInfoPanel.setLayout(new BorderLayout(3,3));
        usageInfoPanel.setBorder(new TitledBorder(new EtchedBorder(), new String(bundle.getString("usageChar.title"))));

        JPanel usagePanel = new JPanel();
        usagePanel.setLayout(new BorderLayout(3,3));

        // The combo is built over systemUsageList, which initializeData refills later, and this
        // panel listens to it for selection changes.
        systemUsageCombo = new ComboBoxPlus(systemUsageList);
        systemUsageCombo.addItemListener(this);
        systemUsageCombo.setRenderer(new UsageComboCellRenderer(this));
        systemUsageCombo.setFont( new Font("sanserif", Font.PLAIN, 10) );
        usagePanel.add(systemUsageCombo, BorderLayout.NORTH);
        usagePanel.add(usageInfoPanel, BorderLayout.CENTER);

        usageCharacteristics = new JTextArea();
        usageCharacteristics.setWrapStyleWord(true);
        usageCharacteristics.setEditable(false);
        usageCharacteristics.setLineWrap(true);
        usageCharacteristics.setOpaque(false);
        usageCharacteristics.setFont( new Font("sanserif", Font.PLAIN, 10) );
        usageInfoPanel.add(usageCharacteristics, BorderLayout.CENTER);

        usageArrayType = new MultiLineLabel();
        usageArrayType.setIcon(blankIcon);
        usageArrayType.attachComponent(usageInfoPanel);
        usageArrayType.setOpaque(false);
        usageArrayType.setFont( new Font("sanserif", Font.PLAIN, 10) );
        usageArrayType.setBorder(new EmptyBorder(15, 2, 5, 15));
        usagePanel.add(usageArrayType, BorderLayout.SOUTH);

        add("Center", usagePanel);

        // Forward and finish stay off until itemStateChanged finds a buildable container, while
        // going back is allowed from the start.
        canMoveForward = false;
        canGoFinish = false;
        canMoveBackward = true;
    }

    /**
     * Draws each combo entry as its usage type text in a 10-point Dialog font. It uses the look
     * and feel's list colours for the selected and unselected states and casts every value to
     * SystemUsageDataModel.
     */
    static class UsageComboCellRenderer extends JLabel implements ListCellRenderer
    {
        private final SystemUsageWizardPanel panel;
        UsageComboCellRenderer(SystemUsageWizardPanel panel)
        {
            this.panel = panel;
            setOpaque(true);
        }
        
        public Component getListCellRendererComponent(JList list,
                                                      Object value,
                                                      int index,
                                                      boolean isSelected,
                                                      boolean callHasFocus)
        {
            SystemUsageDataModel usageDataModel = (SystemUsageDataModel)value;
            String text = usageDataModel.getUsageType();
            setFont(new Font("Dialog", Font.PLAIN, 10));
            setText(text);

            if (isSelected)
            {
                setBackground(UIManager.getColor("List.selectionBackground"));
                setForeground(UIManager.getColor("List.selectionForeground"));
            }
            else
            {
                setBackground(UIManager.getColor("List.background"));
                setForeground(UIManager.getColor("List.foreground"));
            }
            return this;
        }
    }
    
    /**
     * Re-reads the current combo selection, so it yields the same level as the entry handled in
     * itemStateChanged; it assumes an item is selected.
     */
    private int getRaidType()
    {
        SystemUsageDataModel dm = (SystemUsageDataModel)systemUsageCombo.getSelectedItem();
        return dm.getRaidLevel();
    }


    /**
     * Rebuilds the seven profiles in combo order, each paired with a RAID level:
     * missionCriticalData 5, appServer 4, devEnviron 5, mailServer 5, transServer 5, videoServer
     * 0, webServer 0. These positions are what selectedIndex refers to.
     */
    private void initializeData()
    {
        // Cleared first so that enabling the panel again does not append a second set of entries.
        systemUsageList.removeAllElements();
        // Need an object to correspond to each item in the combo box.
        SystemUsageDataModel dm = new SystemUsageDataModel();
        dm.setUsageType(missionCriticalData[0]);  //This "0" should correspond to the "title" string, "1" should correspond to the "description" string
        dm.setDescription(missionCriticalData[1]);
        dm.setRaidLevel(5);
        systemUsageList.addElement(dm);

        dm = new SystemUsageDataModel();
        dm.setUsageType(appServer[0]);
        dm.setDescription(appServer[1]);
        dm.setRaidLevel(4);
        systemUsageList.addElement(dm);

        dm = new SystemUsageDataModel();
        dm.setUsageType(devEnviron[0]);
        dm.setDescription(devEnviron[1]);
        dm.setRaidLevel(5);
        systemUsageList.addElement(dm);

        dm = new SystemUsageDataModel();
        dm.setUsageType(mailServer[0]);
        dm.setDescription(mailServer[1]);
        dm.setRaidLevel(5);
        systemUsageList.addElement(dm);

        dm = new SystemUsageDataModel();
        dm.setUsageType(transServer[0]);
        dm.setDescription(transServer[1]);
        dm.setRaidLevel(5);
        systemUsageList.addElement(dm);

        dm = new SystemUsageDataModel();
        dm.setUsageType(videoServer[0]);
        dm.setDescription(videoServer[1]);
        dm.setRaidLevel(0);
        systemUsageList.addElement(dm);

        dm = new SystemUsageDataModel();
        dm.setUsageType(webServer[0]);
        dm.setDescription(webServer[1]);
        dm.setRaidLevel(0);
        systemUsageList.addElement(dm);

    }


    /**
     * Reacts to a combo selection by validating the profile's RAID level against the disks. The
     * final checkValidation runs for deselection events too, so the navigator is refreshed with
     * the current flags after every event.
     */
    public void itemStateChanged(ItemEvent e)
    {
        //Only pay attention to the "selected" events and not the "de-selected" events..
        if (e.getStateChange() == ItemEvent.SELECTED)
        {
            SystemUsageDataModel dm = (SystemUsageDataModel)systemUsageCombo.getSelectedItem();
            usageCharacteristics.setText(dm.getDescription());

            // clear previous array object values from the data model
            getDataModel().removeValue("array.charac0.object");
            getDataModel().removeValue("array.charac1.object");
            getDataModel().removeValue("array.charac2.object");
            getDataModel().removeValue("array.charac3.object");

            // Only the returned status is examined here, and any status other than success takes
            // the error branch.
            ContainerDescriptor cd = subsystemInstance.calculateContainer(dm.getRaidLevel(), 0L, false, null, allDiskDescriptors);
            if (cd.getStatus().getPrimaryStatus() != Status.STS_SUCCESS)
            {
                // This stays 0 if the lookup throws, so the count test below is then false and the
                // message is taken from the else branch.
                int minimumDisksRequired = 0;
                try
                {
                    //Find the minimum number of disks for the type of potential array.
                    minimumDisksRequired = subsystemInstance.getMinimumDisks(dm.getRaidLevel());
                }
                catch (InvalidContainerTypeException e1)
                {
                    System.out.println("Exception should NOT happen here!!");
                }

                //Check if they have the minimum amount of disks for the potential array type.
                if (minimumDisksRequired > allDiskDescriptors.size())
                {
                   // For example, if getMinimumDisks returns 3 and two disks were found,
                   // needMinimum.text is formatted with the Long 3.
                   MessageFormat msgFormat = new MessageFormat(bundle.getString("needMinimum.text"));
                   Object[] argObj = { new Long(minimumDisksRequired) };
                   
                   usageArrayType.setText(msgFormat.format(argObj));
                   usageArrayType.setIcon(errorIcon);
                }
                else
                {
                    //If there is a different problem from not having the correct amount of disks, report that.
                    if (cd.getStatus().getPrimaryStatus() != Status.STS_NOT_ENOUGH_DISKS)
                    {
                        usageArrayType.setText(bundle.getString("notEnoughDisksToContinue.text"));
                    }
                    else
                    {
                        usageArrayType.setText(cd.getStatus().getDisplayString());
                    }
                    usageArrayType.setIcon(errorIcon);
                }

                // Any failure blocks moving on, and the type and usage keys are removed so the
                // data model holds no earlier valid choice.
                canMoveForward = false;
                canGoFinish = false;

                //Reset the model values because we are not in a valid state.
                getDataModel().removeValue("array.type.integer");
                getDataModel().removeValue("array.usage.string");
            }
            else
            {
                // The type string from Container.getTypeString for the selected level fills
                // usageCharFormat. The data model then receives the level as an Integer and the
                // usage title.
                String[] objString = { new String(com.welralin.anyware.storage.Container.getTypeString(this.getRaidType())) };
                usageArrayType.setText(MessageFormat.format(usageCharFormat, objString));
                usageArrayType.setIcon(informIcon);
                canMoveForward = true;
                canGoFinish = true;
                getDataModel().setValue("array.type.integer", new Integer(dm.getRaidLevel()));
                getDataModel().setValue("array.usage.string", dm.getUsageType());
            }
        }

        getWizardNavigator().checkValidation(getWizardDeck().getCurrent());
    }

    /**
     * Enabling runs these steps in order: bind help to the topic, turn off forward and finish and
     * revalidate, refill the list, then restore the saved index and revalidate again. Restoring
     * the index can fire itemStateChanged, which recomputes the flags. Disabling only records the
     * current index.
     */
    public void setEnabled(boolean enabled)
    {
        if (enabled)
        {
            Help help = Help.getInstance();

            JButton helpButton = getWizardNavigator().getHelpButton();
            help.setHelpLink(helpButton, HELP_TOPIC);
            help.setHelpKeyLink(getRootPane(), HELP_TOPIC);

            canMoveForward = false;
            canGoFinish = false;
            getWizardNavigator().checkValidation(getWizardDeck().getCurrent());

            initializeData();
                                    
            systemUsageCombo.requestFocus();
            systemUsageCombo.setSelectedIndex(selectedIndex);

            getWizardNavigator().checkValidation(getWizardDeck().getCurrent());
        }
        else
        {
            // -1 means nothing is selected; clamping it to 0 keeps the next setSelectedIndex call
            // in range.
            selectedIndex = systemUsageCombo.getSelectedIndex();
            if (selectedIndex < 0)
                selectedIndex = 0;
        }
    }
}
