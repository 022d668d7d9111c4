/*
 * Builds a wizard step in which the user orders four array characteristics by priority and sees a
 * suggested array type derived from that order. The list model is filled each time the panel is
 * enabled. It comes either from four holders saved under the keys array.charac0.object to
 * array.charac3.object in the wizard's data model or, if any of them is missing, from
 * ArrayCharacteristicsDataModel.getPriorities for the stored array.type.integer. The Move Up and
 * Move Down listeners reorder that model, recompute the suggestion, and write the new order and
 * the suggested type back to the data model. The nested ArrayPrioritiesPanel creates the list,
 * buttons and text area and assigns them into this panel's fields, so it must run before anything
 * touches them.
 */
package com.welralin.anyware.storage.ui;

import com.welralin.anyware.common.ui.Help;
import com.welralin.anyware.storage.RaidSubsystem;
import com.welralin.util.IconSpec;
import com.welralin.util.ImageResourceManager;
import com.welralin.util.MultiLineLabel;
import com.welralin.util.RBundle;
import com.welralin.util.ui.DataCollectionModel;
import com.welralin.util.ui.WizardPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * This class is a wizard panel which allows the user to enter the characteristics of the array.
 * User enters the array characteristics such as future expansion, redundancy, capacity and performance.
 * Each has a priority which may be moved up or down.
 */

public class ArrayCharacteristicsWizardPanel extends WizardPanel {

    /**
     * Created by ArrayPrioritiesPanel.innerPanel; its model is replaced on every enable, and each
     * element is cast to ArrayCharacteristicsDataModel wherever it is read.
     */
    protected JList             arrayCharacteristicsList;
    /**
     * Both buttons are created in ArrayPrioritiesPanel.buttonPanel and switched on or off by
     * CharacteristicsListListener according to the selected index.
     */
    protected JButton           moveUpButton;
    protected JButton           moveDownButton;
    /**
     * Read-only wrapping area that shows the description of the currently selected list item.
     */
    protected JTextArea         arrayCharacteristicsText;
    /**
     * Shows the suggested array type; it starts with the blank icon and switches to the inform
     * icon once the no-argument setArrayTypeText() runs.
     */
    protected MultiLineLabel    arrayTypeText;

    /**
     * Topic bound to the wizard's help button and to the root pane's help key in setEnabled.
     */
    private static String HELP_TOPIC = "Wiz_Array_Characteristics";

    /**
     * Static, so the bundle is fetched once at class initialization and is also reachable from the
     * static nested classes.
     */
    protected static RBundle bundle = StorageUIResources.getBundle();

    /**
     * These strings are static, so they exist before any instance does, which lets the constructor
     * hand them to the superclass constructor.
     */
    protected static String title = new String(bundle.getString("arrayCharacteristics.title"));

    protected static String topDescription = new String(bundle.getString("characteristicsDescription.text"));

    protected static String clickStuff = new String(bundle.getString("clickStuff.text"));
    protected ImageResourceManager images = ImageResourceManager.getInstance();
    /**
     * Both icon initializers share the static commonResourceBaseClass cache: whichever runs first
     * loads the class by name and stores it, and the other reuses it.
     */
    protected ImageIcon blankIcon = images.getIcon(commonResourceBaseClass != null
            ? commonResourceBaseClass
            : (commonResourceBaseClass = loadClass("com.welralin.anyware.common.ui.af.component.CommonResourceBase")),
            IconSpec.getBadgeIconName("Blank", IconSpec.LARGE));

    protected ImageIcon informIcon = images.getIcon(commonResourceBaseClass != null
            ? commonResourceBaseClass
            : (commonResourceBaseClass = loadClass("com.welralin.anyware.common.ui.af.component.CommonResourceBase")),
            IconSpec.getBadgeIconName("Inform", IconSpec.LARGE));

    /**
     * The subsystemInstance argument is not used in this constructor.
     */
    public ArrayCharacteristicsWizardPanel(RaidSubsystem subsystemInstance) {

        super (title, topDescription, clickStuff);

        // Layout the panel

        JPanel        panel = new JPanel();
        // Must be built before the setEnabled calls below, because its constructor creates
        // moveUpButton, moveDownButton, the list and the text area and stores them in this panel's
        // fields; without it those calls would throw NullPointerException.
        ArrayPrioritiesPanel prioritiesPanel = new ArrayPrioritiesPanel(this);

        panel.setLayout (new BorderLayout (3, 3));

        panel.add(prioritiesPanel,  BorderLayout.CENTER);
        arrayTypeText = new MultiLineLabel();
        arrayTypeText.setIcon(blankIcon);
        arrayTypeText.setOpaque(false);
        arrayTypeText.setFont(new Font("sanserif", Font.PLAIN, 10));
        arrayTypeText.setBorder(new EmptyBorder(15, 2, 5, 15));
        arrayTypeText.attachComponent(prioritiesPanel);
        panel.add(arrayTypeText, BorderLayout.SOUTH);

        add (BorderLayout.CENTER, panel);
        // These need to be set for Next and Finish buttons to be enabled
        super.canMoveForward = true;
        super.canGoFinish = true;

        // Initally disabled
        moveUpButton.setEnabled(false); 
        moveDownButton.setEnabled(false); 
    }

    /**
     * Builds the model that setEnabled installs in the list. Stored holders are reused only if all
     * four keys are present; if any one is missing, the whole list is rebuilt from defaults, with
     * one new holder per value returned by getPriorities, in that order.
     */
    private DefaultListModel createDefaultListModel() {

        DefaultListModel defaultListModel = new DefaultListModel();

        defaultListModel.removeAllElements();

        // Get the default values for this array
        // Depending on the array type in dataModel, select the 
        // appropriate priorities. The method 
        // ArrayCharacteristicsDataModel.getPriorities(atype) will give
        // them.
        int arrayType =        ((Integer) this.getDataModel().getValue("array.type.integer", new Integer(5))).intValue();

        DataCollectionModel dataModel = this.getDataModel();
        ArrayCharacteristicsDataModel memberHolder0 = (ArrayCharacteristicsDataModel) dataModel.getValue("array.charac0.object");
        ArrayCharacteristicsDataModel memberHolder1 = (ArrayCharacteristicsDataModel) dataModel.getValue("array.charac1.object");
        ArrayCharacteristicsDataModel memberHolder2 = (ArrayCharacteristicsDataModel) dataModel.getValue("array.charac2.object");
        ArrayCharacteristicsDataModel memberHolder3 = (ArrayCharacteristicsDataModel) dataModel.getValue("array.charac3.object");

        // The all-or-nothing test keeps a partial set of saved holders from being mixed with
        // defaults.
        if( (memberHolder0 == null) ||
            (memberHolder1 == null) ||
            (memberHolder2 == null) ||
            (memberHolder3 == null) ) {

            // Get the default priorities for this array type
            int[] priorities = ArrayCharacteristicsDataModel.getPriorities(arrayType);

            for (int i = 0; i < priorities.length; i++) {
                ArrayCharacteristicsDataModel memberHolder = new ArrayCharacteristicsDataModel(priorities[i]);

                defaultListModel.addElement(memberHolder);
            }

        } else {

            // The saved order is restored exactly, so a reordering made before leaving the panel
            // survives re-entry.
            defaultListModel.addElement(memberHolder0);
            defaultListModel.addElement(memberHolder1);
            defaultListModel.addElement(memberHolder2);
            defaultListModel.addElement(memberHolder3);
        }

        return defaultListModel;

    }

    /**
     * Derives the suggested type from the criteria types of the first three list entries through a
     * fixed decision tree, so the fourth entry never changes the result. The model must still hold
     * at least four elements because index 3 is read; with fewer, getElementAt throws
     * ArrayIndexOutOfBoundsException. Example: criteria 2, 3, 1 in the first three positions take
     * the prio_0 == 2, prio_1 == 3, prio_2 == 1 branch and return 5, while 2, 3, 4 fall to its
     * else and return 4.
     */
    private int getSuggestedRaidType() {

        // Only a fallback, since every branch below assigns its own value.
        int suggestedRaidType = 4;

        DefaultListModel defaultListModel = (DefaultListModel)arrayCharacteristicsList.getModel();

        ArrayCharacteristicsDataModel memberHolder = (ArrayCharacteristicsDataModel) defaultListModel.getElementAt(0);
        int prio_0 = memberHolder.getCriteriaType();

        memberHolder = (ArrayCharacteristicsDataModel) defaultListModel.getElementAt(1);
        int prio_1 = memberHolder.getCriteriaType();

        memberHolder = (ArrayCharacteristicsDataModel) defaultListModel.getElementAt(2);
        int prio_2 = memberHolder.getCriteriaType();

        memberHolder = (ArrayCharacteristicsDataModel) defaultListModel.getElementAt(3);
        memberHolder.getCriteriaType();

        // The criteria types of the first three priorities decide the suggested RAID type

        if( prio_0 == 2) {

            // Under a first criterion of 2, the second criterion picks one of three sub-branches
            // and the third only chooses between two outcomes in each of them.
            if( prio_1 == 3) {

                if( prio_2 == 1) {
                    suggestedRaidType = 5;
                } else {
                    suggestedRaidType = 4;
                }
            } else if( prio_1 == 1) {

                if( prio_2 == 3) {
                    suggestedRaidType = 5;
                } else {
                    suggestedRaidType = 4;
                }
            } else {

                // Example: 2, 4, 3 gives 4, and 2, 4, 1 gives 6.
                if( prio_2 == 3) {
                    suggestedRaidType = 4;
                } else {
                    suggestedRaidType = 6;
                }
            }
        } else if( prio_0 == 3) {

            // Example for a first criterion of 3: 3, 2, 1 gives 5, and 3, 1, 4 gives 0.
            if( prio_1 == 2) {

                if( prio_2 == 1) {
                    suggestedRaidType = 5;
                } else {
                    suggestedRaidType = 4;
                }
            } else if( prio_1 == 1) {

                if( prio_2 == 2) {
                    suggestedRaidType = 5;
                } else {
                    suggestedRaidType = 0;
                }
            } else {

                if( prio_2 == 2) {
                    suggestedRaidType = 4;
                } else {
                    suggestedRaidType = 0;
                }
            }
        } else if( prio_0 == 1) {

            // Example for a first criterion of 1: 1, 2, 3 gives 5, and 1, 3, 4 gives 0.
            if( prio_1 == 2) {

                if( prio_2 == 3) {
                    suggestedRaidType = 5;
                } else {
                    suggestedRaidType = 4;
                }
            } else if( prio_1 == 3) {

                if( prio_2 == 2) {
                    suggestedRaidType = 4;
                } else {
                    suggestedRaidType = 0;
                }
            } else {

                if( prio_2 == 2) {
                    suggestedRaidType = 4;
                } else {
                    suggestedRaidType = 6;
                }
            }


        } else {
            // Reached whenever the first criterion is none of 1, 2 or 3, so only the second and
            // third then matter. Example: 4, 2, 3 gives 4, and 4, 1, 3 gives 0.
            if( prio_1 == 2) {

                if( prio_2 == 3) {
                    suggestedRaidType = 4;
                } else {
                    suggestedRaidType = 6;
                }
            } else if( prio_1 == 3) {

                if( prio_2 == 2) {
                    suggestedRaidType = 4;
                } else {
                    suggestedRaidType = 0;
                }
            } else {

                if( prio_2 == 2) {
                    suggestedRaidType = 4;
                } else {
                    suggestedRaidType = 0;
                }
            }


        } // main if

        // The caller turns this number into a display name with Container.getTypeString and stores
        // it under array.type.integer.
        return suggestedRaidType;
    }

    // Updates text area with given string
    public void setArrayCharacteristicsText(String arrayCharacteristicsAsString) {
        arrayCharacteristicsText.setText(arrayCharacteristicsAsString);
    }

    /**
     * Formats the suggested type's name into the arrayTypeCharacteristics.text pattern as argument
     * {0}, swaps in the inform icon and records the number in the data model. getSuggestedRaidType
     * runs twice here on the same list order, so the displayed name and the stored number agree.
     */
    public void setArrayTypeText() {
        String aryTypeChar = bundle.getString("arrayTypeCharacteristics.text");
        String[] objString = { new String(com.welralin.anyware.storage.Container.getTypeString(getSuggestedRaidType())) };
        arrayTypeText.setText(MessageFormat.format(aryTypeChar, objString));
        arrayTypeText.setIcon(informIcon);

        // Update the model
        this.getDataModel().setValue("array.type.integer", new Integer(getSuggestedRaidType()));
    }

    //
    // Updates the label with given string
    public void setArrayTypeText(String arrayTypeAsString) {

        // Replaces only the text; unlike the no-argument overload it leaves the icon and the
        // stored array type unchanged.
        arrayTypeText.setText(arrayTypeAsString);

    } 

    /**
     * When enabled, hooks up help, fills the priorities list and
     * updates the suggested array type.
     */

    public void setEnabled(boolean enable) {

        // Only the enable path does any work; a call with false returns from this override without
        // changing anything.
        if (enable) {
            Help help = Help.getInstance();

            JButton helpButton = super.getWizardNavigator().getHelpButton();
            // The help topic is re-bound on each enable, since the navigator's help button is
            // shared across wizard steps.
            help.setHelpLink (helpButton, HELP_TOPIC);
            help.setHelpKeyLink (getRootPane(), HELP_TOPIC);

            // The list is rebuilt on every enable, so changes made elsewhere to the stored holders
            // or array type are picked up here.
            DefaultListModel defaultListModel = createDefaultListModel();

            arrayCharacteristicsList.setModel(defaultListModel);
            arrayCharacteristicsList.requestFocus();
            // Runs after setModel so the suggestion reflects the order just installed.
            setArrayTypeText();

            // By default no item is selected
            if(arrayCharacteristicsList.getSelectedIndex() == -1) {
                // JList.setModel clears the selection, so this branch normally runs; the buttons
                // are enabled again only once CharacteristicsListListener sees a selection.
                moveUpButton.setEnabled(false); 
                moveDownButton.setEnabled(false); 
            }
        }
    }

    /**
     * Copies the list, in display order, back into the four holder keys that
     * createDefaultListModel reads. Like getSuggestedRaidType, it needs at least four elements. It
     * is called only after a Move Up or Move Down click, so until then the saved keys keep
     * whatever they held before.
     */
    private void updateDataModel() {

        DataCollectionModel dataModel = this.getDataModel();
        DefaultListModel defaultListModel = (DefaultListModel)arrayCharacteristicsList.getModel();

        ArrayCharacteristicsDataModel memberHolder = (ArrayCharacteristicsDataModel) defaultListModel.getElementAt(0);
        dataModel.setValue("array.charac0.object", memberHolder);

        memberHolder = (ArrayCharacteristicsDataModel) defaultListModel.getElementAt(1);
        dataModel.setValue("array.charac1.object", memberHolder);

        memberHolder = (ArrayCharacteristicsDataModel) defaultListModel.getElementAt(2);
        dataModel.setValue("array.charac2.object", memberHolder);

        memberHolder = (ArrayCharacteristicsDataModel) defaultListModel.getElementAt(3);
        dataModel.setValue("array.charac3.object", memberHolder);
    }

    /**
     * Static, so it holds an explicit reference to the wizard panel; it creates the wizard's list,
     * buttons and text area and assigns them into that panel's protected fields.
     */
    static class ArrayPrioritiesPanel extends JPanel {

        private final ArrayCharacteristicsWizardPanel      wizardPanel;

        public ArrayPrioritiesPanel(ArrayCharacteristicsWizardPanel wizardPanel) {

            // Call the parent constructor
            super();
            this.wizardPanel = wizardPanel;
            // Layout the panel 
            setLayout(new BorderLayout (3, 3));
            setBorder(new TitledBorder (new EtchedBorder(), new String(bundle.getString("priorities.title"))));

            //////////////// North

            add (innerPanel(), BorderLayout.NORTH);


            //////////////// South
            add (descriptionPanel(), BorderLayout.SOUTH); 

        }

        /**
         * The listeners are created with wizardPanel.new because they are inner classes bound to
         * that instance's list and buttons.
         */
        private JPanel buttonPanel() {

            JPanel panel = new JPanel();
            panel.setLayout(new BorderLayout());

            wizardPanel.moveUpButton = new JButton(bundle.getString("moveUp.button"));
            // The accelerator resource must be a Character object; any other type fails this cast
            // with ClassCastException.
            wizardPanel.moveUpButton.setMnemonic(((Character)bundle.getObject("moveUp.button.accel")).charValue());
            MoveUpActionListener moveUpActionListener = wizardPanel.new MoveUpActionListener();
            wizardPanel.moveUpButton.addActionListener(moveUpActionListener);

            wizardPanel.moveDownButton = new JButton(bundle.getString("moveDown.button"));
            wizardPanel.moveDownButton.setMnemonic(((Character)bundle.getObject("moveDown.button.accel")).charValue());
            MoveDownActionListener moveDownActionListener = wizardPanel.new MoveDownActionListener();
            wizardPanel.moveDownButton.addActionListener(moveDownActionListener);

            panel.add(wizardPanel.moveUpButton, BorderLayout.NORTH);
            panel.add(wizardPanel.moveDownButton, BorderLayout.SOUTH);

            return panel;

        }

        private JPanel descriptionPanel() {

            JPanel panel = new JPanel();
            panel.setLayout(new BorderLayout());

            // Text Area
            wizardPanel.arrayCharacteristicsText = new JTextArea();
            wizardPanel.arrayCharacteristicsText.setWrapStyleWord(true);
            wizardPanel.arrayCharacteristicsText.setEditable(false);
            wizardPanel.arrayCharacteristicsText.setLineWrap(true);
            wizardPanel.arrayCharacteristicsText.setOpaque(false);
            wizardPanel.arrayCharacteristicsText.setFont(new Font("sanserif", Font.PLAIN, 10));
            panel.add(wizardPanel.arrayCharacteristicsText, BorderLayout.NORTH); 

            return panel;

        }

        private JPanel innerPanel() {

            JPanel panel = new JPanel();
            panel.setLayout(new BorderLayout(5, 5));

            wizardPanel.arrayCharacteristicsList = new JList();
            // The list's preferred size comes from the resource bundle, not from its content.
            Dimension   listBoxSize = bundle.getDimension ("prioritiesList.size");
            wizardPanel.arrayCharacteristicsList.setBorder(new EtchedBorder());
            wizardPanel.arrayCharacteristicsList.setPreferredSize(listBoxSize);
            // Single selection matches the move listeners, which act only on getSelectedIndex.
            wizardPanel.arrayCharacteristicsList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            wizardPanel.arrayCharacteristicsList.addListSelectionListener(wizardPanel.new CharacteristicsListListener());
            wizardPanel.arrayCharacteristicsList.setCellRenderer(new CharacteristicsListCellRenderer(wizardPanel));
            panel.add(wizardPanel.arrayCharacteristicsList, BorderLayout.CENTER);
            panel.add(buttonPanel(), BorderLayout.EAST);

            return panel;
        }

    } // class ArrayPrioritiesPanel

    /**
     * Moves the selected item one place earlier. Example: the item at index 2 is removed and
     * reinserted at 1, then index 1 is selected, which fires CharacteristicsListListener to
     * refresh the description and buttons. At index 0 nothing moves, but the suggestion and the
     * saved order are still rewritten.
     */
    class MoveUpActionListener implements ActionListener {

        public void actionPerformed(ActionEvent event) {

            int selectedItemIndex = arrayCharacteristicsList.getSelectedIndex();
            if(selectedItemIndex != -1) {
                DefaultListModel defaultListModel = (DefaultListModel)arrayCharacteristicsList.getModel();
                if(selectedItemIndex > 0) {
                    ArrayCharacteristicsDataModel memberHolder = (ArrayCharacteristicsDataModel) defaultListModel.getElementAt(selectedItemIndex);
                    defaultListModel.removeElementAt(selectedItemIndex);
                    defaultListModel.add(selectedItemIndex - 1, memberHolder);
                    arrayCharacteristicsList.setSelectedIndex(selectedItemIndex - 1);
                }
                setArrayTypeText();
                updateDataModel();
            }
        }
    }

    /**
     * Mirrors MoveUpActionListener: an item at index i below the last moves to i + 1, and on the
     * last item only the suggestion and the saved order are refreshed.
     */
    class MoveDownActionListener implements ActionListener {

        public void actionPerformed(ActionEvent event) {

            int selectedItemIndex = arrayCharacteristicsList.getSelectedIndex();
            if(selectedItemIndex != -1) {
                DefaultListModel defaultListModel = (DefaultListModel) arrayCharacteristicsList.getModel();
                if(selectedItemIndex < defaultListModel.getSize() - 1) {

                    ArrayCharacteristicsDataModel memberHolder = (ArrayCharacteristicsDataModel) defaultListModel.getElementAt(selectedItemIndex);
                    defaultListModel.removeElementAt(selectedItemIndex);
                    defaultListModel.add(selectedItemIndex + 1, memberHolder);
                    arrayCharacteristicsList.setSelectedIndex(selectedItemIndex + 1);
                }
                setArrayTypeText();
                updateDataModel();
            }
        }
    }

    // Gets the valueChanged() messages
    class CharacteristicsListListener implements ListSelectionListener {

        /**
         * When the selection is cleared (index -1) nothing is updated, so the buttons and
         * description keep their previous state. Example with four items: index 0 disables only
         * Move Up, index 3 disables only Move Down, and indices 1 and 2 enable both.
         */
        public void valueChanged(ListSelectionEvent e) {

            int selectedItemIndex = arrayCharacteristicsList.getSelectedIndex();
            if(selectedItemIndex != -1) {
                ListModel listModel = arrayCharacteristicsList.getModel();
                ArrayCharacteristicsDataModel memberHolder = (ArrayCharacteristicsDataModel) listModel.getElementAt(selectedItemIndex);

                setArrayCharacteristicsText(memberHolder.getDescription());

                // Update button states
                if(selectedItemIndex == 0) {
                    moveUpButton.setEnabled(false); 
                } else
                    moveUpButton.setEnabled(true); 

                if(selectedItemIndex == (listModel.getSize() - 1) ) {
                    moveDownButton.setEnabled(false); 
                } else
                    moveDownButton.setEnabled(true); 
            }
        }
    }

    /**
     * One JLabel is reused for every cell, so each call resets the text, font and colors to keep
     * state from one cell out of the next.
     */
    static class CharacteristicsListCellRenderer extends JLabel implements ListCellRenderer {

        private final ArrayCharacteristicsWizardPanel    wizardPanel;

        CharacteristicsListCellRenderer(ArrayCharacteristicsWizardPanel wizardPanel) {
            this.wizardPanel = wizardPanel;
            setOpaque (true);
        }

        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean callHasFocus) {

            ArrayCharacteristicsDataModel memberHolder = (ArrayCharacteristicsDataModel) value;
            // The cell shows getCriteria, while the text area under the list shows getDescription
            // of the selected item.
            String characteristicsString = memberHolder.getCriteria();

            setFont(new Font ("Dialog", Font.PLAIN, 10));

            setText(characteristicsString);

            // foreground, background color
            if (isSelected)
            {
                // Colors come from the current look and feel's list defaults, so cells follow a
                // look-and-feel change.
                setBackground (UIManager.getColor ("List.selectionBackground"));
                setForeground (UIManager.getColor ("List.selectionForeground"));
            }
            else
            {
                setBackground (UIManager.getColor ("List.background"));
                setForeground (UIManager.getColor ("List.foreground"));
            }
            return this;
        }
    }

    /**
     * Filled on first use by the icon initializers through loadClass and shared by all instances.
     */
    static Class commonResourceBaseClass;
    /**
     * Loads a class by name, rethrowing a missing class as NoClassDefFoundError so the field
     * initializers need no checked-exception handling.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }


} // class ArrayCharacteristicsWizardPanel
