/*
 * Shows the run queue of a TestController it creates for itself, plus the status and result of the
 * selected run. setSubjectChannel makes the controller, stores this panel in it, and reuses the
 * controller's own queue and selection channels. Runs added through schedule therefore land in the
 * list this panel displays. Buttons, fields and a result sub-channel hang off these channels, and
 * the controller becomes the subject only after all wiring is done. close aborts any running run
 * before closing.
 */
package com.solvino.coordinator.tif;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.uif.CommandChannel;
import com.solvino.coordinator.uif.ListChannel;
import com.solvino.coordinator.uif.NameCellRenderer;
import com.solvino.coordinator.uif.PropertyPanel;
import com.solvino.coordinator.uif.SelectionChannel;
import com.solvino.coordinator.uif.SubjectChannel;
import com.solvino.coordinator.uif.TextChannel;

import java.awt.Color;
import java.text.DateFormat;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;

///////////////////////////////////////////////////////////////////////////////

/**
* This panel shows the queue of TestRuns of a TestController and the status
* and result of the selected TestRun.
*/
public class TestControllerPanel extends PropertyPanel {
    /**
     * Null until setSubjectChannel runs, so close and schedule must not be called before it.
     */
    private TestController controller;
    /**
     * These two are the controller's channel objects, not copies made here.
     */
    private ListChannel testRunQueueChannel;
    private SelectionChannel testRunChannel;
    private SubjectChannel resultChannel;
    
    private JList testRunList = new JList();
    private JButton startButton = new JButton("Start");
    private JButton abortButton = new JButton("Abort");
    private JButton shutdownButton = new JButton("Shutdown");
    private JTextField statusField = new JTextField();
    private JTextField startTimeField = new JTextField();
    private JTextField cyclesRunField = new JTextField();
    private JTextField cycleLimitField = new JTextField();
    private JTextField avgCycleTimeField = new JTextField();
    private JTextField resultStatusField = new JTextField();
    
///////////////////////////////////////////////////////////////////////////////

static Class classForName (String className) {
    try {
	return Class.forName(className);
    } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
    }
}

/**
 * TestController.abortRun acts only while status is "running", so closing an idle panel just
 * closes it.
 */
public void close () {
    controller.abortRun();
    super.close();
}

protected void initLayout () {
    super.initLayout();
    setTitle("Test Control Panel");
    setSize(557, 451);
    addComponent(new JLabel("Runs:"), 4, 0, 84, 24);
    addComponent(testRunList, 4, 24, 292, 368);
    addComponent(startButton, 310, 24, 87, 24);
    startButton.setForeground(new Color(0));
    startButton.setBackground(new Color(0x00, 0xFF, 0x00));
    addComponent(abortButton, 404, 24, 87, 24);
    abortButton.setForeground(new Color(0x00, 0x00, 0x00));
    abortButton.setBackground(new Color(0xFC, 0x5C, 0x2E));
    addComponent(shutdownButton, 494, 24, 87, 24);
    shutdownButton.setForeground(new Color(0x00, 0x00, 0x00));
    shutdownButton.setBackground(Color.blue);
    addComponent(new JLabel("Status:"), 310, 60, 96, 24);
    addComponent(statusField, 404, 60, 132, 26);
    addComponent(new JLabel("Cycles run:"), 310, 96, 96, 24);
    addComponent(cyclesRunField, 404, 96, 132, 26);
    addComponent(new JLabel("Cycle limit:"), 310, 132, 96, 24);
    addComponent(cycleLimitField, 404, 132, 132, 26);
    addComponent(new JLabel("Start time:"), 310, 168, 96, 24);
    addComponent(startTimeField, 404, 168, 132, 26);
    addComponent(new JLabel("Avg cycle time:"), 310, 204, 96, 24);
    addComponent(avgCycleTimeField, 404, 204, 132, 26);
    addComponent(new JLabel("Result status:"), 310, 240, 96, 24);
    addComponent(resultStatusField, 404, 240, 132, 26);
    addComponent(applyButton, 310, 400, 84, 25);	// applyButton is reused
    addComponent(cancelButton, 404, 400, 84, 24);	// cancelButton is reused
}	

/**
 * The controller adds the run to the queue channel and selects it via setTestRun, which aborts any
 * running run. It then opens the run gate.
 */
public void schedule (TestRun run) {
    controller.schedule(run);
}

///////////////////////////////////////////////////////////////////////////////
// LOCAL PRIMITIVES
static Class testControllerClass;
static Class testResultClass;

protected void setSubjectChannel (SubjectChannel channel) {
    super.setSubjectChannel(channel);
    // controlPanel must be set before the controller's setTestRun is used, since that method calls
    // controlPanel.toFront().
    controller = (TestController) CoordinatedObject.newInstance(
	testControllerClass != null ? testControllerClass :
	    (testControllerClass = classForName("com.solvino.coordinator.tif.TestController"))
    );
    controller.controlPanel = this;
    
    ListCellRenderer cellRenderer = new NameCellRenderer();
    testRunList.setCellRenderer(cellRenderer);
    testRunQueueChannel = controller.testRunQueueChannel;
    testRunQueueChannel
	.connectAsAttributeChannelOf(subjectChannel)
	.connectControl(testRunList);
    testRunChannel = controller.testRunChannel;
    // Selection is limited to queue entries, and setUpdateImmediately(true) is applied to it.
    testRunChannel.connectAsAttributeChannelOf(subjectChannel);
    testRunChannel.setDomainChannel(testRunQueueChannel);
    testRunChannel.setUpdateImmediately(true);
    // These command names equal TestController's public methods startRun, abortRun and shutdown.
    CommandChannel start = new CommandChannel("startRun");
    start
	.connectSuperchannel(subjectChannel)
	.connectControl(startButton);
    CommandChannel abort = new CommandChannel("abortRun");
    abort
	.connectSuperchannel(subjectChannel)
	.connectControl(abortButton);
    CommandChannel shutdown = new CommandChannel("shutdown");
    shutdown
	.connectSuperchannel(subjectChannel)
	.connectControl(shutdownButton);
    
    // Status is read from the controller itself, whose class descriptor notes updates to "status".
    // The remaining fields follow the selected run.
    TextChannel status = new TextChannel("status");
    status
	.connectAsAttributeChannelOf(subjectChannel)
	.connectControl(statusField);
    TextChannel c = new TextChannel("cyclesRun");
    c
	.connectAsAttributeChannelOf(testRunChannel)
	.connectControl(cyclesRunField);
    TextChannel cl = new TextChannel("cycleLimit");
    cl
	.connectAsAttributeChannelOf(testRunChannel)
	.connectControl(cycleLimitField);
    TextChannel stc = new TextChannel("startTime");
    stc.connectAsAttributeChannelOf(testRunChannel);
    stc.connectControl(startTimeField);
    // TestController stores System.currentTimeMillis() as the start time. This shows it as a
    // medium-style time of day only, with no date.
    stc.setFormat(DateFormat.getTimeInstance(DateFormat.MEDIUM));
    // Forms a run-to-result-to-text chain: the field shows the selected run's result through its
    // "getStatusString" channel. The controller sets the result only in finishExecution, so a run
    // still executing has none yet.
    resultChannel = new SubjectChannel(
	"result",
	testResultClass != null ? testResultClass :
	    (testResultClass = classForName("com.solvino.coordinator.tif.TestResult"))
    );
    resultChannel.connectAsAttributeChannelOf(testRunChannel);
    TextChannel rs = new TextChannel("getStatusString");
    rs
	.connectAsAttributeChannelOf(resultChannel)
	.connectControl(resultStatusField);
    // Set last, after every channel is connected.
    subjectChannel.setSubject(controller); 
}
}
