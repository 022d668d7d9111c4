/*
 * Runs a wizard step that lets the user pick a RAID array type from the ones the subsystem
 * supports. It shows that type's description and, below it, either the largest array the disks
 * found at construction could form or an error saying why none can be formed. When the panel is
 * enabled it refills the combo's list, preselects the level already stored under
 * "array.type.integer" in the wizard data model, and sets the explanation text from that level.
 * Each selection recalculates a container over all disks, writes the chosen level back to the data
 * model, sets the forward and finish flags from the result and asks the navigator to revalidate
 * the current card.
 */
package com.welralin.anyware.storage.ui;

import com.welralin.anyware.common.Status;
import com.welralin.anyware.common.ui.Help;
import com.welralin.anyware.storage.Container;
import com.welralin.anyware.storage.ContainerDescriptor;
import com.welralin.anyware.storage.InvalidContainerTypeException;
import com.welralin.anyware.storage.RaidSubsystem;
import com.welralin.anyware.storage.StorageSpace;
import com.welralin.util.IconSpec;
import com.welralin.util.ImageResourceManager;
import com.welralin.util.MultiLineLabel;
import com.welralin.util.RBundle;
import com.welralin.util.ui.ComboBoxPlus;
import com.welralin.util.ui.WizardPanel;
import com.solvino.coordinator.utilities.BasicCollection;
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
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class RecommendedArrayTypeWizardPanel extends WizardPanel implements ItemListener
{

  /**
   * Draws each combo entry as the RAID type's short name from Container.getTypeString, not its
   * longer description, so every value it receives must be a RecommendedArrayTypeDataModel or the
   * cast fails.
   */
  static class ArrayTypeComboCellRenderer extends JLabel implements ListCellRenderer
  {
    private final RecommendedArrayTypeWizardPanel panel;

    ArrayTypeComboCellRenderer(RecommendedArrayTypeWizardPanel panel)
    {
      this.panel = panel;

      // Without opaque painting a JLabel ignores its background, so the selection colours set
      // below would not show.
      setOpaque(true);
    }

    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
                                                  boolean callHasFocus)
    {
      int raidLevel = ((RecommendedArrayTypeDataModel) value).getRaidLevel();
      String displayText = Container.getTypeString(raidLevel);
      setFont(new Font("Dialog", Font.PLAIN, 10));

      setText(displayText);
      // Colours come from the look and feel's List keys, so combo entries match ordinary list
      // selection styling.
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
   * Built over arrayTypeList, the same Vector that initializeDataModel clears and refills, so
   * entries follow the order of the subsystem's supported types.
   */
  protected ComboBoxPlus arrayTypeCombo;
  protected Vector arrayTypeList = new Vector();
  protected JTextArea arrayTypeCharacteristics;
  protected MultiLineLabel arraySize;
  protected RaidSubsystem subsystemInstance;
  /**
   * Gathered once in the constructor; every container calculation in itemStateChanged uses this
   * same set of disks, and its size is what the minimum-disk check compares against.
   */
  protected Sequence allDiskDescriptors;
  private static String HELP_TOPIC = "Wiz_Rec_Array_Type";

  protected static RBundle bundle = StorageUIResources.getBundle();
  /**
   * The static strings are read from the bundle once, when the class is initialized; the instance
   * strings below are read again for each panel.
   */
  protected static String title = new String(bundle.getString("recommendedAryTypeWizard.title"));
  protected static String recAryTypeDesc = new String(bundle.getString("recommendedAryTypeDesc.text"));
  protected static String clickStuff = new String(bundle.getString("clickStuff.text"));
  protected String aryTypeCharTitle = new String(bundle.getString("arrayTypeCharacteristics.title"));
  protected String largestArySizeDesc = new String(bundle.getString("largestArySize.text"));
  protected ImageResourceManager images = ImageResourceManager.getInstance();
  /**
   * The ternary loads the resource base class on first use and caches it in the static field, so
   * the later icon lookups, including those of later panels, reuse it.
   */
  protected ImageIcon errorIcon = images.getIcon(
          (commonResourceBaseClass != null ? commonResourceBaseClass : (commonResourceBaseClass = RecommendedArrayTypeWizardPanel.loadClass("com.welralin.anyware.common.ui.af.component.CommonResourceBase"))),
          IconSpec.getBadgeIconName("Fatal", IconSpec.LARGE));
  protected ImageIcon blankIcon = images.getIcon(
          (commonResourceBaseClass != null ? commonResourceBaseClass : (commonResourceBaseClass = RecommendedArrayTypeWizardPanel.loadClass("com.welralin.anyware.common.ui.af.component.CommonResourceBase"))),
          IconSpec.getBadgeIconName("Blank", IconSpec.LARGE));
  protected ImageIcon informIcon = images.getIcon(
          (commonResourceBaseClass != null ? commonResourceBaseClass : (commonResourceBaseClass = RecommendedArrayTypeWizardPanel.loadClass("com.welralin.anyware.common.ui.af.component.CommonResourceBase"))),
          IconSpec.getBadgeIconName("Inform", IconSpec.LARGE));
  /**
   * Index in arrayTypeList of the level stored in the data model, which itemStateChanged compares
   * against the user's selection; if no supported type matches, it keeps whatever value it held
   * before, 0 at first.
   */
  private int suggestedRaidTypeIndex = 0;
  static Class commonResourceBaseClass;

  public RecommendedArrayTypeWizardPanel(RaidSubsystem subsystemInstance)
  {
    super(title, recAryTypeDesc, clickStuff);
    this.subsystemInstance = subsystemInstance;

    allDiskDescriptors = AdvancedCreateArrayDialog.findDiskDescriptors(subsystemInstance);

    arrayTypeCombo = new ComboBoxPlus(arrayTypeList);
    ((JComboBox) arrayTypeCombo).setRenderer(new ArrayTypeComboCellRenderer(this));
    ((JComboBox) arrayTypeCombo).addItemListener(this);
    arrayTypeCombo.setFont(new Font("sanserif", Font.PLAIN, 10));

    JPanel arrayInfoPanel = new JPanel();
    arrayInfoPanel.setLayout(new BorderLayout(3, 3));
    arrayInfoPanel.setBorder(new TitledBorder(new EtchedBorder(), aryTypeCharTitle));
    arrayTypeCharacteristics = new JTextArea();
    arrayTypeCharacteristics.setWrapStyleWord(true);
    arrayTypeCharacteristics.setEditable(false);
    arrayTypeCharacteristics.setLineWrap(true);
    arrayTypeCharacteristics.setOpaque(false);
    arrayTypeCharacteristics.setFont(new Font("sanserif", Font.PLAIN, 10));
    arrayInfoPanel.add(arrayTypeCharacteristics, "Center");

    // Combo on top, description in the middle, size or error message at the bottom; the message
    // starts with a blank icon until the first selection sets one.
    JPanel panel = new JPanel();
    panel.setLayout(new BorderLayout(3, 3));
    panel.add((JComboBox) arrayTypeCombo, "North");
    panel.add(arrayInfoPanel, "Center");
    arraySize = new MultiLineLabel();
    arraySize.attachComponent(arrayInfoPanel);
    arraySize.setFont(new Font("sanserif", Font.PLAIN, 10));
    arraySize.setBorder(new EmptyBorder(15, 2, 5, 15));
    arraySize.setIcon(blankIcon);
    panel.add(arraySize, "South");

    add("Center", panel);
  }

  /**
   * Turns a missing class into NoClassDefFoundError, an unchecked error, so the lookup can sit
   * inside field initializer expressions that cannot throw checked exceptions.
   */
  static Class loadClass(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException ex)
    {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }

  /**
   * Reads "array.type.integer", so that value must already be in the data model: a missing value
   * makes intValue throw and a non-Integer makes the cast throw. Example: supported types {0, 1,
   * 5} with stored level 5 give three entries and suggestedRaidTypeIndex 2.
   */
  private void initializeDataModel()
  {
    //Load array panel with supported array types.
    int[] supportedRaidTypes = subsystemInstance.getSupportedRaidTypes();
    int suggestedRaidLevel = ((Integer) getDataModel().getValue("array.type.integer")).intValue();

    // Clearing first keeps repeated enabling from stacking duplicate entries.
    arrayTypeList.removeAllElements();
    for (int index = 0; index < supportedRaidTypes.length; index++)
    {
      RecommendedArrayTypeDataModel dm = new RecommendedArrayTypeDataModel();
      dm.setDescription(Container.getRaidTypeDescription(supportedRaidTypes[index]));
      dm.setRaidLevel(supportedRaidTypes[index]);
      if (supportedRaidTypes[index] == suggestedRaidLevel)
        suggestedRaidTypeIndex = index;

      arrayTypeList.addElement(dm);
    }
  }

  public void itemStateChanged(ItemEvent e)
  {
    // Only SELECTED events do work; DESELECTED ones, which a change of selection also fires, fall
    // through to the revalidation at the end.
    if (e.getStateChange() == ItemEvent.SELECTED)
    {
      // Picking any entry other than the suggested one removes the stored disk sequence from the
      // data model; reselecting the suggested entry leaves it in place.
      if (suggestedRaidTypeIndex != ((JComboBox) arrayTypeCombo).getSelectedIndex())
        getDataModel().removeValue("array.disks.sequence");

      RecommendedArrayTypeDataModel dm = (RecommendedArrayTypeDataModel) ((JComboBox) arrayTypeCombo).getSelectedItem();
      arrayTypeCharacteristics.setText(dm.getDescription());
      // Called with a size of 0L and all disks found at construction; on success the descriptor's
      // container size is what the message reports as the largest possible array.
      ContainerDescriptor cd = subsystemInstance.calculateContainer(dm.getRaidLevel(), 0L, false, null, allDiskDescriptors);
      if (cd.getStatus().getPrimaryStatus() != Status.STS_SUCCESS)
      {
        // If getMinimumDisks throws, this stays 0, which never exceeds the disk count, so the
        // message falls to the status-based branch below.
        int minimumDisksRequired = 0;
        try
        {
          minimumDisksRequired = subsystemInstance.getMinimumDisks(dm.getRaidLevel());
        }
        catch (InvalidContainerTypeException e1)
        {
          System.out.println("Exception should NOT happen here!!"); //Already checked for invalid container type.
        }
        // Example: a level needing 3 disks with only 2 found formats needMinimum.text with 3 and
        // shows the error icon.
        if (minimumDisksRequired > ((BasicCollection) allDiskDescriptors).size())
        {
          MessageFormat msgFormat = new MessageFormat(bundle.getString("needMinimum.text"));
          Object[] argObj = {new Long(minimumDisksRequired)};
          arraySize.setText(msgFormat.format(argObj));
          arraySize.setIcon(errorIcon);
        }
        else
        {
          // Any failure status other than STS_NOT_ENOUGH_DISKS shows the fixed
          // notEnoughDisksToContinue text; STS_NOT_ENOUGH_DISKS shows the status's own display
          // string.
          if (cd.getStatus().getPrimaryStatus() != Status.STS_NOT_ENOUGH_DISKS)
            arraySize.setText(bundle.getString("notEnoughDisksToContinue.text"));
          else
            arraySize.setText(cd.getStatus().getDisplayString());
          arraySize.setIcon(errorIcon);
        }

        // Blocking both Next and Finish keeps the wizard on this step while no container can be
        // formed; the level is still stored so setEnabled, which reads it back after selecting,
        // describes the chosen type.
        super.canMoveForward = false;
        super.canGoFinish = false;
        getDataModel().setValue("array.type.integer", new Integer(dm.getRaidLevel()));
      }
      else
      {
        // StorageSpace.spaceToString turns the descriptor's size into the text passed as argument
        // 0 of largestPossibleArray.text.
        MessageFormat msgFormat = new MessageFormat(bundle.getString("largestPossibleArray.text"));
        Object[] argObj = {StorageSpace.spaceToString(cd.getContainerSize())};
        arraySize.setText(msgFormat.format(argObj));
        arraySize.setIcon(informIcon);
        super.canMoveForward = true;
        super.canGoFinish = true;
        getDataModel().setValue("array.type.integer", new Integer(dm.getRaidLevel()));
      }
    }

    // Runs for every event, DESELECTED included, so the navigator rechecks the current card after
    // the flags above change.
    getWizardNavigator().checkValidation(getWizardDeck().getCurrent());
  }

  /**
   * Only enabling does work: it points the help button and the root pane's help key at this
   * panel's topic, rebuilds the type list and selects the suggested entry.
   */
  public void setEnabled(boolean enabled)
  {
    if (enabled)
    {
      Help help = Help.getInstance();
      JButton helpButton = getWizardNavigator().getHelpButton();
      help.setHelpLink(helpButton, HELP_TOPIC);
      help.setHelpKeyLink(getRootPane(), HELP_TOPIC);

      initializeDataModel();
      ((JComboBox) arrayTypeCombo).setSelectedIndex(suggestedRaidTypeIndex);
      int raidType = ((Integer) getDataModel().getValue("array.type.integer")).intValue();
      String arrayType = Container.getTypeString(raidType);
      // The same text passed to the superclass constructor is reused here as a pattern, with the
      // selected type's name as argument 0.
      MessageFormat msgFormat = new MessageFormat(recAryTypeDesc);
      Object[] argObj = {arrayType};
      setExplain(msgFormat.format(argObj));
    }
  }
}
