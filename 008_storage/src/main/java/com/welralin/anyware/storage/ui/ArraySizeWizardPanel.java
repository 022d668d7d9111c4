/*
 * A wizard step that lets the user accept the largest array size or enter a custom size in MB, GB
 * or TB. The constructor has CreateArraySizePanel build the controls as fields of this panel, then
 * attaches listeners that all lead to saveCustomSize or the max-size branch of itemStateChanged.
 * saveCustomSize checks the entered bytes against the subsystem minimum and maxArraySize and sets
 * canMoveForward and canGoFinish. Data model writes happen only after setEnabled(true), which sets
 * panelEnabled and loads maxArraySize from "array.size.long".
 */
package com.welralin.anyware.storage.ui;

import com.welralin.anyware.common.ui.DecimalField;
import com.welralin.anyware.common.ui.Help;
import com.welralin.anyware.storage.RaidSubsystem;
import com.welralin.anyware.storage.StorageSpace;
import com.welralin.util.RBundle;
import com.welralin.util.ui.ComboBoxPlus;
import com.welralin.util.ui.WizardPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class ArraySizeWizardPanel extends WizardPanel implements ItemListener {
    protected RaidSubsystem subsystemInstance;
    protected ComboBoxPlus  sizeUnitsCombo;
    protected JRadioButton  useMaxRadio;
    protected JRadioButton  customRadio;
    protected ButtonGroup   sizeGroup;
    protected JTextArea     largestSizeText;
    protected JTextArea     sizeMessages;
    protected DecimalField  customSizeField;
    /**
     * Stays 0 until setEnabled(true) reads it from the data model, so before that any custom size
     * at or above the minimum fails the upper-bound check.
     */
    protected long          maxArraySize = 0;

    protected ActionListener customSizeFieldListener;
    protected DocumentListener customSizeDocumentListener;

    /**
     * Guards every data model write; it is set by setEnabled, so events fired while the panel is
     * being built only update flags and messages.
     */
    protected boolean panelEnabled = false;

    private static String HELP_TOPIC = "Wiz_Array_Size";
    static Class arraySizeWizardPanelClass;

    /**
     * The Class object is cached in arraySizeWizardPanelClass, and classForName turns a missing
     * class into NoClassDefFoundError during static initialization.
     */
    protected static RBundle bundle =
	new RBundle((arraySizeWizardPanelClass!=null) ?
	    arraySizeWizardPanelClass : 
	    (arraySizeWizardPanelClass = classForName("com.welralin.anyware.storage.ui.ArraySizeWizardPanel")), 
	    "StorageRB");
    /**
     * These strings are read at class load because the constructor must pass them to super before
     * any instance state exists.
     */
    protected static String title  = new String(bundle.getString("arraySizeWizard.title"));
    protected static String topDescription = new String(bundle.getString("arraySizeDescription.text"));
    protected static String clickStuff = new String(bundle.getString("clickStuff.text"));

    public ArraySizeWizardPanel(RaidSubsystem subsystemInstance) {
	super(title, topDescription, clickStuff);
	this.subsystemInstance = subsystemInstance;
	JPanel panel = new JPanel();
	panel.setLayout(new BorderLayout(3, 3));
	JPanel sizePanel = new JPanel();
	sizePanel.setLayout(new BorderLayout(3, 3));
	sizePanel.setBorder(new TitledBorder(new EtchedBorder(), new String(bundle.getString("arraySizing.title"))));	

        // Creating this panel assigns useMaxRadio, customRadio, sizeGroup, customSizeField and
        // sizeUnitsCombo on this object, so it must come before the listener registration below,
        // which would otherwise hit null fields.
        JPanel arraySizePanel = new CreateArraySizePanel(this);
	sizePanel.add(arraySizePanel, "South");


	largestSizeText = new JTextArea();
	largestSizeText.setWrapStyleWord(true);
	largestSizeText.setEditable(false);
	largestSizeText.setLineWrap(true);
	largestSizeText.setOpaque(false);
	largestSizeText.setFont(new Font("sanserif", Font.PLAIN, 10));
	sizePanel.add(largestSizeText, "North");
	panel.add(sizePanel, "North");

	sizeMessages = new JTextArea();
	sizeMessages.setWrapStyleWord(true);
	sizeMessages.setEditable(false);
	sizeMessages.setLineWrap(true);
	sizeMessages.setOpaque(false);
	sizeMessages.setFont(new Font("sanserif", Font.PLAIN, 10));
	sizeMessages.setBorder(new EmptyBorder(15, 2, 5, 15));
	panel.add(sizeMessages, "South");

	add("Center", panel);

	super.canMoveForward = true;
	super.canGoFinish = true;

	customSizeFieldListener = new CustomSizeFieldListener();
	customSizeField.addActionListener(customSizeFieldListener);
	customSizeDocumentListener = new CustomSizeDocumentListener();
	customSizeField.getDocument().addDocumentListener(customSizeDocumentListener);
	CustomSizeFocusAdapter customSizeFocusAdapter = new CustomSizeFocusAdapter(this);
	customSizeField.addFocusListener(customSizeFocusAdapter);

	// Listeners are registered before the initial selection, so setSelected(true) fires
	// itemStateChanged; with panelEnabled still false, that call only sets the navigation flags.
	sizeUnitsCombo.addItemListener(this);
	useMaxRadio.addItemListener(this);
	customRadio.addItemListener(this);

	useMaxRadio.setSelected(true);       // initialize to "use maximum size"
    }

    static Class classForName(String className) {
       try {
           return Class.forName(className);
       } catch (ClassNotFoundException e) {
           throw new NoClassDefFoundError(e.getMessage());
       }
    }

    /**
     * Converts the field value to bytes using the factor chosen by the units combo index: 0 for
     * MB, 1 for GB, 2 for TB. For example, 1.5 with GB selected gives 1.5 × 1073741824 =
     * 1610612736 bytes. The result is 0 when no unit is selected or the text is empty, and the
     * cast to long drops any fraction of a byte.
     */
    private long customSizeEntered() {
	long BYTES	= 1;
	long KBYTES	= 1024*BYTES;
	long MBYTES	= 1024*KBYTES;
	long GBYTES	= 1024*MBYTES;
	long TBYTES	= 1024*GBYTES;

	// Index order must match the order of the items added to sizeUnitsCombo in
	// CreateArraySizePanel.
	double units[] = { MBYTES, GBYTES, TBYTES };

	String customSizeString;
	try {
	    customSizeString = new String(customSizeField.getText());
	} catch(NullPointerException e)  {
            return 0;
	}
	int index = sizeUnitsCombo.getSelectedIndex();
	if((index == -1) || (customSizeString.length() == 0))
	    return 0;

	double dsize = customSizeField.getValue() * units[index];

	return (long)dsize;
    }

    /**
     * Picking a unit switches to custom mode. Setting customRadio can fire a nested
     * itemStateChanged for each radio, so saveCustomSize may run more than once for one user
     * action. Each run writes the same values.
     */
    public void itemStateChanged(ItemEvent e) {
	if(e.getSource() == sizeUnitsCombo)
	    customRadio.setSelected(true);

	if(customRadio.isSelected())
	    saveCustomSize();
	else {
	    super.canMoveForward = true;
	    super.canGoFinish = true;
	    if(panelEnabled) {
		// In max mode the stored size becomes maxArraySize.
		getDataModel().setValue("array.size.long",
		    new Long(maxArraySize));

		// Re-runs the navigator's validation of the current card after the flags change.
		getWizardNavigator().checkValidation(getWizardDeck().getCurrent());
	    }

	    super.canMoveForward = true;
	    super.canGoFinish = true;
	}
    }

    /**
     * Handles three cases. A size below the subsystem minimum, or above maxArraySize, resets
     * "array.size.long" to the maximum, blocks Next and Finish, and shows the formatted bound. A
     * size in range stores the bytes under "array.customSize.long", allows navigation and clears
     * the message.
     */
    private void saveCustomSize() {
	long size = customSizeEntered();
	if(size < (subsystemInstance.getMinimumArraySizeInBytes())) {
	    if(panelEnabled)
		getDataModel().setValue("array.size.long",
		    new Long(maxArraySize));
	    super.canMoveForward = false;
	    super.canGoFinish = false;

	    MessageFormat msgFormat = new MessageFormat(bundle.getString("mustBeGT.text"));
	    Object argObj[] = { StorageSpace.spaceToString(subsystemInstance.getMinimumArraySizeInBytes()) };
	    sizeMessages.setText(msgFormat.format(argObj));
	} else if(size > maxArraySize) {
	    if(panelEnabled)
		getDataModel().setValue("array.size.long",
		    new Long(maxArraySize));
	    super.canMoveForward = false;
	    super.canGoFinish = false;

	    MessageFormat msgFormat = new MessageFormat(bundle.getString("mustBeLT.text"));
	    Object argObj[] = { StorageSpace.spaceToString(maxArraySize) };
	    sizeMessages.setText(msgFormat.format(argObj));
	} else {
	    if(panelEnabled)
		getDataModel().setValue("array.customSize.long",
		    new Long(customSizeEntered()));
	    super.canMoveForward = true;
	    super.canGoFinish = true;
	    sizeMessages.setText("");
	}

	// Runs in all three cases, so the navigator always sees the latest flags.
	getWizardNavigator().checkValidation(getWizardDeck().getCurrent());
    }

    /**
     * Expects an earlier step to have stored a Long under "array.size.long" and an Integer under
     * "array.type.integer"; a missing or differently typed value makes the cast or unboxing throw.
     * This panel writes only maxArraySize back to "array.size.long" and keeps custom sizes under a
     * separate key, so enabling the panel again reads the same maximum.
     */
    public void setEnabled(boolean enabled) {
	panelEnabled = enabled;

	if(enabled) {
	    Help help = (Help.getInstance());
	    JButton helpButton = getWizardNavigator().getHelpButton();
	    help.setHelpLink(helpButton, HELP_TOPIC);
	    help.setHelpKeyLink(getRootPane(), HELP_TOPIC);

	    maxArraySize = ((Long)
		getDataModel().getValue("array.size.long")).longValue();

	    MessageFormat msgFormat = new MessageFormat(bundle.getString("largestSizeArray.text"));
	    String size = StorageSpace.spaceToString(maxArraySize);

	    Object argObj[] = { size };
	    largestSizeText.setText(msgFormat.format(argObj));

	    int raidType =
	       ((Integer)getDataModel().getValue("array.type.integer")).intValue();
	    String arrayType = com.welralin.anyware.storage.Container.getTypeString(raidType);
	    
	    // topDescription is used as a pattern here: argument 0 is the RAID type string and
	    // argument 1 is the formatted maximum size.
	    msgFormat = new MessageFormat(topDescription);
	    Object argObj2[] = { arrayType, size };
	    setExplain(msgFormat.format(argObj2));
	}
    }

    /**
     * Uses a grid layout. The max radio sits in row 0 across two columns. Row 1 holds the custom
     * radio, the decimal field, which takes all extra width through weightx 1, and the units combo
     * with 2-pixel side insets. The ButtonGroup keeps the two radios mutually exclusive.
     */
    static class CreateArraySizePanel extends JPanel {

        private final ArraySizeWizardPanel wizardPanel;
	
    	public CreateArraySizePanel(ArraySizeWizardPanel wizardPanel) {
	    this.wizardPanel = wizardPanel;
	    GridBagLayout gbl = new GridBagLayout();
	    this.setLayout(gbl);
    
	    final Font font = new Font("sanserif", Font.PLAIN, 10);

	    GridBagConstraints gbc = new GridBagConstraints();

	    wizardPanel.useMaxRadio = new JRadioButton(ArraySizeWizardPanel.bundle.getString("largest.button"));
	    // The bundle must store the mnemonic as a Character object, or this cast throws
	    // ClassCastException.
	    wizardPanel.useMaxRadio.setMnemonic(((Character)ArraySizeWizardPanel.bundle.getObject("largest.button.accel")).charValue());
	    wizardPanel.useMaxRadio.setFont(font);
    
	    gbc.gridx = 0;
	    gbc.gridy = 0;
	    gbc.gridheight = 1;
	    gbc.gridwidth = 2;
	    gbc.fill = GridBagConstraints.NONE;
	    gbc.anchor = GridBagConstraints.WEST;
	    gbc.weightx = 0;
	    gbc.weighty = 0;
   
	    gbl.setConstraints(wizardPanel.useMaxRadio, gbc);
	    this.add(wizardPanel.useMaxRadio);
    
	    wizardPanel.customRadio = new JRadioButton(ArraySizeWizardPanel.bundle.getString("customSize.button"));
	    wizardPanel.customRadio.setMnemonic(((Character)ArraySizeWizardPanel.bundle.getObject("customSize.button.accel")).charValue());
	    wizardPanel.customRadio.setFont(font);
    
	    gbc.gridx = 0;
	    gbc.gridy = 1;
	    gbc.gridheight = GridBagConstraints.REMAINDER;
	    gbc.gridwidth = 1;
	    gbc.fill = GridBagConstraints.NONE;
	    gbc.anchor = GridBagConstraints.WEST;
	    gbc.weightx = 0;
	    gbc.weighty = 0;

	    gbl.setConstraints(wizardPanel.customRadio, gbc);
	    this.add(wizardPanel.customRadio);
    
	    wizardPanel.sizeGroup = new ButtonGroup();
	    wizardPanel.sizeGroup.add(wizardPanel.useMaxRadio);
	    wizardPanel.sizeGroup.add(wizardPanel.customRadio);
    
	    java.text.NumberFormat numberFormat = java.text.NumberFormat.getNumberInstance();
	    // Limits the displayed and parsed value to two fraction digits, so 1.234 is formatted to
	    // 1.23.
	    numberFormat.setMaximumFractionDigits(2);
	    wizardPanel.customSizeField = new DecimalField(0.0, 10, numberFormat);
	    wizardPanel.customSizeField.setFont(font);
	    wizardPanel.customSizeField.setPreferredSize(new Dimension(70, 20));
	    wizardPanel.customSizeField.setBorder(new BevelBorder(BevelBorder.LOWERED));
            gbc.gridx = 1;
            gbc.gridy = 1;
	    gbc.gridheight = GridBagConstraints.REMAINDER;
            gbc.gridwidth = 1;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.anchor = GridBagConstraints.CENTER;
            gbc.weightx = 1.0;
	    gbc.weighty = 0;
    
            gbl.setConstraints(wizardPanel.customSizeField, gbc);
            this.add(wizardPanel.customSizeField);
    
	    wizardPanel.sizeUnitsCombo = new ComboBoxPlus();

	    gbc.gridx = 3;
	    gbc.gridy = 1;
	    gbc.gridheight = GridBagConstraints.REMAINDER;
	    gbc.gridwidth = GridBagConstraints.REMAINDER;
	    gbc.fill = GridBagConstraints.NONE;
	    gbc.anchor = GridBagConstraints.CENTER;

	    gbc.insets = new Insets(0,2,0,2);
	    gbc.weightx = 0;
	    gbc.weighty = 0;

	    gbl.setConstraints(wizardPanel.sizeUnitsCombo, gbc);

	    wizardPanel.sizeUnitsCombo.setPreferredSize(new Dimension(50, 20)); 
	    wizardPanel.sizeUnitsCombo.addItem(ArraySizeWizardPanel.bundle.getString("MB.text"));
	    wizardPanel.sizeUnitsCombo.addItem(ArraySizeWizardPanel.bundle.getString("GB.text"));
	    wizardPanel.sizeUnitsCombo.addItem(ArraySizeWizardPanel.bundle.getString("TB.text"));
	    // MB is the default unit, which matches units[0] in customSizeEntered.
	    wizardPanel.sizeUnitsCombo.setSelectedIndex(0);
	    wizardPanel.sizeUnitsCombo.setFont(font);
	    this.add(wizardPanel.sizeUnitsCombo);
    	}
    }

    class CustomSizeFieldListener
	    implements ActionListener {

    	/**
    	 * Pressing Enter in the field re-validates the current value.
    	 */
    	public void actionPerformed(ActionEvent e) {
	    saveCustomSize();
    	}
    }

    class CustomSizeDocumentListener
	    implements DocumentListener {

    	public void changedUpdate(DocumentEvent e) {}

    	/**
    	 * Replacing text fires a remove and then an insert. The field can be empty in between,
    	 * which makes customSizeEntered return 0, so a below-minimum message may appear briefly
    	 * before the insert corrects it.
    	 */
    	public void insertUpdate(DocumentEvent e) {
	    customRadio.setSelected(true);
	    saveCustomSize();
    	}

    	public void removeUpdate(DocumentEvent e) {
	    customRadio.setSelected(true);
	    saveCustomSize();
    	}
    }

    static class CustomSizeFocusAdapter
            extends FocusAdapter {

    	private final ArraySizeWizardPanel wizardPanel;
	
    	CustomSizeFocusAdapter(ArraySizeWizardPanel wizardPanel) {
	    this.wizardPanel = wizardPanel;
    	}

    	/**
    	 * Clicking into the field switches to custom mode and validates whatever value is already
    	 * there.
    	 */
    	public void focusGained(FocusEvent e) {
	    wizardPanel.customRadio.setSelected(true);
	    wizardPanel.saveCustomSize();
    	}

    	public void focusList(FocusEvent e) {}
    }
}
