package com.welralin.anyware.dptpm.ui;

import com.welralin.anyware.common.CommitFailureError;
import com.welralin.anyware.common.Status;
import com.welralin.anyware.common.ui.BasePropertyDialog;
import com.welralin.anyware.common.ui.Help;
import com.welralin.anyware.common.ui.UIConstants;
import com.welralin.anyware.common.ui.UIToolkit;
import com.welralin.anyware.dptpm.DPTSubsystem;
import com.welralin.util.RBundle;
import com.welralin.util.ui.MessageBoxPlus;
import com.solvino.coordinator.transactionMgr.CommitFailureException;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
    This dialog allows the user to select a value between 0
    and 9 for the priority of the background task, and write
    the value selected directly onto the controller.
 */

public class SetSubsystemPriorityDialog extends BasePropertyDialog {
    /**
     * The bundle must be static because the constructor uses it inside the super() call, where
     * instance fields cannot be used yet.
     */
    private static RBundle bundle = new RBundle(
           SetSubsystemPriorityDialog.class,
           "DefaultRB");

    private static final String TASK_SPEED_HELP_TOPIC = "Setting_Controller_Task_Priority";
    
    private Frame parentFrame;
    private JPanel sliderPanel = null;
    private JSlider prioritySlider = null;
    private boolean hitOK;
    /**
     * Both values are on the 0–9 slider scale, not on the controller's task speed scale.
     */
    private int originalPriority, currentPriority;
    private DPTSubsystem subsystem = null;

    /**
        Create a new SetPriorityDialog that will allow the user to pick
        a value between 0 and 9 for the priority of the background task.
        @param frame parent frame for a modal dialog
        @param subsystem reference to the DPTSubsystem facet which will store
        the priority value the user selects
    */
    public SetSubsystemPriorityDialog(Frame frame, DPTSubsystem subsystem) {
        super(frame, bundle.getString("setPriorities.dlgTitle"),
            11);
        init(frame, subsystem);
    }

    /**
        return the priority selected by the user
    */
    public int getUserPiority(){
        // This is the last slider position, even when the dialog was cancelled. Callers should
        // check userHitOK first.
        return currentPriority;
    }

    /**
        This method initializes the dialog, setting it up for display
        and user input
        @param frame parent frame for a modal dialog
        @param subsystem reference to the DPTSubsystem facet which will store
        the priority value the user selects
    */
    protected void init(Frame frame, DPTSubsystem subsystem){
        hitOK = false;
        this.subsystem = subsystem;
        // The controller speed is divided by 10 and truncated, then clamped to 0–9. For example,
        // 47 gives 4, 95 gives 9, and -5 gives 0.
        originalPriority = currentPriority =
            (subsystem.getSubsystemTaskSpeed() / 10);
        if( originalPriority < 0 ) {
            currentPriority = originalPriority = 0;
        }
        else if( originalPriority > 9 ) {
            currentPriority = originalPriority = 9;
        }
        parentFrame = frame;
        getRootPane().setDefaultButton(okButton);
        sliderPanel = new JPanel();
        sliderPanel.setLayout(new BorderLayout());
        sliderPanel.setBorder( new EmptyBorder( 3,3,3,3));
        // The clamping above keeps the starting value inside the slider's 0–9 range.
        prioritySlider = new JSlider(JSlider.HORIZONTAL,0,9,originalPriority);
        prioritySlider.setPaintLabels(true);
        Hashtable sliderLabels = new Hashtable();
        JLabel label;
        label = new JLabel(bundle.getString("background.label"));
        label.setFont(UIConstants.PROPERTY_LABEL_FONT);
        // Only the two ends carry text labels: 0 for background and 9 for foreground.
        sliderLabels.put(new Integer( 0 ), label);
        label = new JLabel(bundle.getString("foreground.label"));
        label.setFont(UIConstants.PROPERTY_LABEL_FONT);
        sliderLabels.put(new Integer( 9 ), label);
        prioritySlider.setLabelTable(sliderLabels);
        prioritySlider.setPaintTicks(true);
        prioritySlider.setMajorTickSpacing(1);
        // Snapping with a tick spacing of 1 means the slider only ever reports whole steps from 0
        // to 9.
        prioritySlider.setSnapToTicks(true);
        prioritySlider.setFont(UIConstants.PROPERTY_LABEL_FONT);
        prioritySlider.setPreferredSize(
            bundle.getDimension("prioritySlider.size"));
        prioritySlider.setMinimumSize(
            bundle.getDimension("prioritySlider.size"));
            

        JPanel topPanel = new JPanel();
        topPanel.setLayout(new BorderLayout());
        JTextArea priorityText = new JTextArea(
            bundle.getString("prioritySetting.text"));
        priorityText.setWrapStyleWord(true);
        priorityText.setEditable(false);
        priorityText.setLineWrap(true);
        priorityText.setOpaque(false);
        priorityText.setFont(UIConstants.PROPERTY_LABEL_FONT);
        priorityText.setPreferredSize(
            bundle.getDimension("priorityText.size"));
        priorityText.setMinimumSize(
            bundle.getDimension("priorityText.size"));
            
        sliderPanel.add(priorityText, BorderLayout.NORTH);
        sliderPanel.add(prioritySlider, BorderLayout.SOUTH);
        // The listener tracks each slider move in currentPriority. Nothing is written to the
        // controller until OK is pressed.
        prioritySlider.addChangeListener(new PrioritySliderChangeListener());

        // OK Button
        okButton.addActionListener(new OKAction());

        //Cancel Button
        cancelButton.addActionListener(new CancelAction());

        // Help button
        Help help = Help.getInstance();
        help.setHelpLink(helpButton, TASK_SPEED_HELP_TOPIC);
        help.setHelpKeyLink(this.getRootPane(), TASK_SPEED_HELP_TOPIC);

        // The slider panel becomes the dialog body, then the dialog is packed to size before it is
        // positioned and shown.
        setSubject(sliderPanel);
        pack();
        UIToolkit.cascade(parentFrame, this);
        // The dialog is shown only at the end of init, after every listener and help link is
        // attached.
        setVisible(true);
    }

    /**
        This method allows programs to determine if the user selected
        OK (and a new priority) or if the user clicked on Cancel, thus
        withdrawing the dialog without selecting a new priority
        @return boolean true if the user selected a new priority with
        "OK", false if the user canceled
    */
    public boolean userHitOK() {
        return hitOK;
    }

    public class OKAction implements ActionListener{
        public void actionPerformed(ActionEvent event) {
            // hitOK becomes true even if nothing changed; a failed commit below resets it to false.
            hitOK = true;
            // The controller is written only when the slider moved. An unchanged dialog leaves an
            // unrounded speed such as 47 as it is, instead of writing back 40.
            if( originalPriority != currentPriority ) {
                try {
                    // number returned by the slider is 0 to 9, needs to be
                    // 0 to 90 in increment of 10.
                    subsystem.setSubsystemTaskSpeed( currentPriority * 10 );
                } catch (CommitFailureException e) {
                    hitOK = false;
                    // Only the first commit error is inspected.
                    CommitFailureError cError =
                        (CommitFailureError)e.getErrors().first();
                    Status results = cError.getStatus();
                    // A message box appears for primary status 2 and for any other failure
                    // before the dialog closes.
                    if( results.getPrimaryStatus() ==
                        2 ) {

                        String changePriorityFailText = 
                            results.getDisplayString();
                        String changePriorityDialogTitle =
                            bundle.getString("commitFailed.title");
                        MessageBoxPlus.showMessageDialog(parentFrame,
                            changePriorityFailText,
                            changePriorityDialogTitle,
                            JOptionPane.ERROR_MESSAGE);
                    } else {
                        MessageBoxPlus.showMessageDialog(parentFrame,
                            results.getDisplayString(),
                            bundle.getString("commitFailed.title"),
                            JOptionPane.ERROR_MESSAGE);
                    }
                }
            }
            // The dialog closes in every case, including after a failed commit.
            dispose();
        }
    }

    public class CancelAction implements ActionListener {
        public void actionPerformed(ActionEvent event) {
            // Cancel writes nothing and leaves hitOK false.
            dispose();
        }
    }

    class PrioritySliderChangeListener implements ChangeListener {
        public void stateChanged(ChangeEvent e) {
            currentPriority = prioritySlider.getValue();
        }
    }
}
