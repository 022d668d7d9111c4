/*
 * Shows test modules, the unit tests of the chosen module, and the chosen unit test's status and
 * cycle figures, with Start and Stop buttons. initLayout only places widgets; setSubjectChannel
 * builds a chain of channels: the module list is filled from TestModule.getModules() and feeds a
 * module selection, the unit test list hangs off that selection and feeds a unit test selection,
 * and that selection drives four text fields and two commands. It uses transactionChannel,
 * applyButton and cancelButton from PropertyPanel, and calls super before reading
 * transactionChannel.
 */
package com.solvino.coordinator.tif;

import com.solvino.coordinator.uif.CommandChannel;
import com.solvino.coordinator.uif.ListChannel;
import com.solvino.coordinator.uif.NameCellRenderer;
import com.solvino.coordinator.uif.PropertyPanel;
import com.solvino.coordinator.uif.SelectionChannel;
import com.solvino.coordinator.uif.SubjectChannel;
import com.solvino.coordinator.uif.TextChannel;

import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;

///////////////////////////////////////////////////////////////////////////////

/**
* <B>TestControlPanel</B> lists unit tests for a test module and displays
* status information for a selected unit test. Whenever a test module is 
* selected in the module list, its unit tests are automatically loaded into
* the unit test list.
*/
public class TestControlPanel extends PropertyPanel {
    /**
     * Channels are created in setSubjectChannel, so these four stay null until it runs.
     */
    private ListChannel modules;
    private SelectionChannel module;
    private ListChannel unitTests;
    private SelectionChannel unitTest;
    
    private JList moduleList = new JList();
    private JList unitTestList = new JList();
    private JTextField cyclesRunField = new JTextField();
    private JTextField cycleLimitField = new JTextField();
    private JTextField avgCycleTimeField = new JTextField();
    private JTextField statusField = new JTextField();
    private JButton startButton = new JButton("Start");
    private JButton stopButton = new JButton("Stop");
    
///////////////////////////////////////////////////////////////////////////////

static Class classForName (String className) {
    try {
        return Class.forName(className);
    } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
    }
}

protected void initLayout () {
    super.initLayout();
    setTitle("Test Control Panel");
    setSize(557, 451);
    // Left column from top to bottom: module list, Start/Stop buttons at 192, status at 228, the
    // three cycle fields from 264 to 336, then the reused apply/cancel buttons at 384. The unit
    // test list fills the right column from 24 down.
    addComponent(moduleList, 12, 24, 228, 158);
    addComponent(cyclesRunField, 108, 264, 132, 26);
    addComponent(cycleLimitField, 108, 300, 132, 26);
    addComponent(avgCycleTimeField, 108, 336, 132, 26);
    addComponent(unitTestList, 252, 24, 292, 368);
    addComponent(applyButton, 12, 384, 84, 25);	// applyButton is reused
    addComponent(cancelButton, 108, 384, 84, 24);	// cancelButton is reused
    addComponent(statusField, 108, 228, 132, 26);
    addComponent(startButton, 12, 192, 87, 24);
    // new Color(0) is black; the Start button gets a pure green background.
    startButton.setForeground(new Color(0));
    startButton.setBackground(new Color(0x00, 0xFF, 0x00));
    addComponent(stopButton, 108, 192, 87, 24);
    stopButton.setForeground(new Color(0x00, 0x00, 0x00));
    stopButton.setBackground(new Color(0xFC, 0x5C, 0x2E));
    addComponent(new JLabel("Unit Tests:"), 252, 0, 84, 24);
    addComponent(new JLabel("Cycles run:"), 0, 264, 96, 24);
    addComponent(new JLabel("Cycle limit:"), 0, 300, 96, 24);
    addComponent(new JLabel("Avg cycle time:"), 0, 336, 96, 24);
    addComponent(new JLabel("Test Modules:"), 12, 0, 84, 24);
    addComponent(new JLabel("Status:"), 0, 228, 96, 24);
}	

/**
 * Filled the first time setSubjectChannel needs them; later calls reuse the cached Class.
 */
static Class testModuleClass;
static Class unitTest0Class;

protected void setSubjectChannel (SubjectChannel channel) {
    super.setSubjectChannel(channel);
    // One renderer instance serves both lists.
    ListCellRenderer cellRenderer = new NameCellRenderer();
    unitTestList.setCellRenderer(cellRenderer);
    moduleList.setCellRenderer(cellRenderer);
    
    modules = new ListChannel("modules");
    modules
        .connectSuperchannel(transactionChannel)
        .connectControl(moduleList);
    // The module list's contents come only from TestModule.getModules(), read once here.
    modules.setSubject(TestModule.getModules());
    
    module = new SelectionChannel (
        "module",
        testModuleClass != null ? testModuleClass :
            (testModuleClass = classForName("com.solvino.coordinator.tif.TestModule"))
    );
    module
        .connectSuperchannel(transactionChannel);
    // Restricts the module selection to entries of the module list channel.
    module.setDomainChannel(modules);
    
    unitTests = new ListChannel("unitTests");
    // Hangs off the module selection rather than transactionChannel.
    unitTests
        .connectAsAttributeChannelOf(module)
        .connectControl(unitTestList);
    // Typed by UnitTest0, while its choices come from the unitTests channel.
    unitTest = new SelectionChannel (
        "unitTest",
        unitTest0Class != null ? unitTest0Class :
            (unitTest0Class = classForName("com.solvino.coordinator.tif.UnitTest0"))
    );
    unitTest
        .connectSuperchannel(transactionChannel);
    unitTest.setDomainChannel(unitTests);
    
    // Each field is paired with a channel by a name string; keep the pairs matched, e.g.
    // avgCycleTimeField goes with "averageCycleTime", not "avgCycleTime".
    TextChannel status = new TextChannel("status");
    status
        .connectAsAttributeChannelOf(unitTest)
        .connectControl(statusField);
    TextChannel c = new TextChannel("cyclesRun");
    c
        .connectAsAttributeChannelOf(unitTest)
        .connectControl(cyclesRunField);
    TextChannel cl = new TextChannel("cycleLimit");
    cl
        .connectAsAttributeChannelOf(unitTest)
        .connectControl(cycleLimitField);
    TextChannel acc = new TextChannel("averageCycleTime");
    acc
        .connectAsAttributeChannelOf(unitTest)
        .connectControl(avgCycleTimeField);
    // Commands attach with connectSuperchannel, not as attributes; the Stop button is wired to the
    // name "terminate", not "stop".
    CommandChannel start = new CommandChannel("start");
    start
        .connectSuperchannel(unitTest)
        .connectControl(startButton);
    CommandChannel stop = new CommandChannel("terminate");
    stop
        .connectSuperchannel(unitTest)
        .connectControl(stopButton);
}
}
