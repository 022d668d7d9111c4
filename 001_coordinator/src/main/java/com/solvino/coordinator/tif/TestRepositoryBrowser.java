/*
 * Provides a Swing panel that searches a test-element repository by name pattern and by checked
 * place and activity classes, shows the matches in a single-selection table and offers open, copy,
 * delete and create actions on them. Checkbox and text-field listeners only invalidate the cached
 * query. fetch rebuilds it through getQuery, runs it against the manager's storage and hands the
 * result to a table channel bound to the JTable. Lifecycle events about test elements trigger a
 * refetch when the current query accepts their subject. setSubjectChannel wires the selection and
 * table channels that the open, copy and delete actions read from, and the name-pattern text is
 * written to a file on close and read back during construction.
 */
package com.solvino.coordinator.tif;

import com.solvino.coordinator.eventMgr.EventAdapter;
import com.solvino.coordinator.eventMgr.SystemEvent;
import com.solvino.coordinator.queryMgr.AttributeFilter;
import com.solvino.coordinator.queryMgr.ClassSetFilter;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.queryMgr.Query;
import com.solvino.coordinator.queryMgr.RegularExpressionFilter;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.uif.ClassListRenderer;
import com.solvino.coordinator.uif.ControlChannel;
import com.solvino.coordinator.uif.PropertyPanel;
import com.solvino.coordinator.uif.SelectionChannel;
import com.solvino.coordinator.uif.SubjectChannel;
import com.solvino.coordinator.uif.TableChannel;
import com.solvino.coordinator.utilities.IdentitySet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

public class TestRepositoryBrowser extends PropertyPanel
{
    /**
     * Column headers handed to TestElementTableChannel; their order must match the column indexes
     * handled in its getValueAt.
     */
    private static String[] colNames= {"Name", "Type", "Description"};

    // UI components & supporting fields.
    private JCheckBox allPlacesCheckBox= new JCheckBox("All Places");
    private JCheckBox testWorldCheckBox= new JCheckBox("Test World");
    private JCheckBox testHostCheckBox= new JCheckBox("Test Host");
    private JCheckBox testNodeCheckBox= new JCheckBox("Test Node");
    private JCheckBox testGangCheckBox= new JCheckBox("Test Gang");
    private JCheckBox testEnsembleCheckBox= new JCheckBox("Test Ensemble");
    private JCheckBox allActivitiesCheckBox= new JCheckBox("All Activities");
    private JCheckBox unitTestCheckBox= new JCheckBox("Unit Test");
    private JCheckBox testSuiteCheckBox= new JCheckBox("Test Suite");
    private JCheckBox testScenarioCheckBox= new JCheckBox("Test Scenario");
    private JCheckBox launchInConsoleCheckBox= new JCheckBox("Launch in console");
    private JButton fetchButton= new JButton("Fetch");
    private JButton selectAllButton= new JButton("Select All");
    private JButton clearAllButton= new JButton("Clear All");
    private JButton tcpButton= new JButton("Control Panel");
    private JButton deleteButton= new JButton("Delete");
    private JButton openButton= new JButton("Open");
    private JButton copyButton= new JButton("Copy");
    private JButton closeButton= new JButton("Close");
    private JTextField namePatternField= new JTextField();
    /**
     * Created in setSubjectChannel from the manager's subject classes rather than at field
     * initialization.
     */
    private JComboBox createComboBox;
    private JTable table= new JTable();

    /**
     * Backs the JTable: fetch replaces its subject with each query result, and the selection
     * channel uses it as its domain.
     */
    private TableChannel tableChannel;

    private EventAdapter eventAdapter;
    /**
     * Cached query; null means getQuery must rebuild it from the current UI state, so every
     * listener that changes filter input clears it through flushQuery.
     */
    private Query query;
    /**
     * Element currently selected in the table, refreshed by subjectSelected; open and copy do
     * nothing while it is null.
     */
    private TestElement subject;

    /**
     * Holds the trimmed name-field text, reset by the document listener on every edit.
     */
    private RegularExpressionFilter nameFilter;

    /**
     * Class objects resolved by name on first use and cached in these static fields through the
     * "(x != null) ? x : (x= classForName(...))" idiom, so later lookups skip Class.forName.
     */
    static Class testElementClass;
    static Class testPlaceClass;
    static Class testWorldClass;
    static Class testActivityClass;
    static Class unitTestClass;
    static Class testScenarioClass;
    static Class testSuiteClass;

    /**
     * Initializes a new TestRepositoryBrowser object.
     */
    public TestRepositoryBrowser()
    {
        // Only allow a single item to be selected at a time.
        table.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // Instantiate a regular expression filter to use for filtering by name.
        nameFilter= new RegularExpressionFilter();

        // Updates the name filter and flushes the query cache as soon as the name
        // pattern field is modified.
        namePatternField.getDocument().addDocumentListener(new DocumentListener()
        {
            // Attribute changes take the same path as insertions, since the handler rereads the
            // whole text and does not depend on which edit occurred.
            public void changedUpdate(DocumentEvent event)
            {
                insertUpdate(event);
            }
            public void insertUpdate(DocumentEvent event)
            {
                try
                {
                    Document document= event.getDocument();
                    // The range from offset 0 to the document length covers the full text, and
                    // trimming turns "  Foo " into the pattern "Foo".
                    nameFilter.setPattern(document.getText(0, document.getLength()).trim());

                    // Flush the query cache to reflect the new pattern.
                    flushQuery();
                }
                catch (BadLocationException exception) {}
            }
            // Removals reuse the same path, so deleting the last character leaves an empty pattern
            // and still flushes the query.
            public void removeUpdate(DocumentEvent event)
            {
                insertUpdate(event);
            }
        });

        fetchButton.setToolTipText("Fetch repository items.");
        fetchButton.setEnabled(true);
        fetchButton.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent event)
            {
                fetch();
            }
        });

        openButton.setToolTipText("Open selected repository item.");
        openButton.setEnabled(true);
        openButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent event)
            {
                browseSelectedElement();
            }
        });

        copyButton.setToolTipText("Copy selected repository item to clipboard.");
        copyButton.setEnabled(true);
        copyButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent event)
            {
                copySelectedElement();
            }
        });

        selectAllButton.setToolTipText("Select all items to fetch.");
        selectAllButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent event)
            {
                // setSelected does not fire ActionEvents, so the all-box listeners do not run
                // here; disabling the individual boxes and flushing the query are done by hand
                // first.
                setPlacesEnabled(false);
                setActivitiesEnabled(false);
                allPlacesCheckBox.setSelected(true);
                allActivitiesCheckBox.setSelected(true);
            }
        });

        // Build a listener to deselect all of the selection checkboxes.
        clearAllButton.setToolTipText("Clear all selections.");
        clearAllButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent event)
            {
                // For the same reason the boxes are re-enabled and the query flushed explicitly,
                // since the setSelected calls below fire no action listeners.
                setPlacesEnabled(true);
                setActivitiesEnabled(true);
                allPlacesCheckBox.setSelected(false);
                allActivitiesCheckBox.setSelected(false);
                testWorldCheckBox.setSelected(false);
                testHostCheckBox.setSelected(false);
                testNodeCheckBox.setSelected(false);
                testGangCheckBox.setSelected(false);
                testEnsembleCheckBox.setSelected(false);
                unitTestCheckBox.setSelected(false);
                testScenarioCheckBox.setSelected(false);
                testSuiteCheckBox.setSelected(false);
            }
        });

        // Disable individual checkboxes when all places is selected.
        allPlacesCheckBox.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent event)
            {
                // setPlacesEnabled also flushes the query, so toggling this box forces a rebuild
                // on the next fetch.
                setPlacesEnabled(!allPlacesCheckBox.isSelected());
            }
        });

        // Disable individual checkboxes when all activities is selected.
        allActivitiesCheckBox.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent event)
            {
                setActivitiesEnabled(!allActivitiesCheckBox.isSelected());
            }
        });

        // Flush the query cache as soon any of the filtering checkboxes are pushed.
        ActionListener filterButtonListener= new ActionListener()
        {
            public void actionPerformed(ActionEvent event)
            {
                flushQuery();
            }
        };

        // These boxes only flush the cache; the table is not refetched until Fetch is pressed or a
        // matching lifecycle event arrives.
        testWorldCheckBox.addActionListener(filterButtonListener);
        testHostCheckBox.addActionListener(filterButtonListener);
        testNodeCheckBox.addActionListener(filterButtonListener);
        testGangCheckBox.addActionListener(filterButtonListener);
        testEnsembleCheckBox.addActionListener(filterButtonListener);
        unitTestCheckBox.addActionListener(filterButtonListener);
        testScenarioCheckBox.addActionListener(filterButtonListener);
        testSuiteCheckBox.addActionListener(filterButtonListener);

        tcpButton.setToolTipText("Open Controller Panel.");
        tcpButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent event)
            {
                ((TifUiManager) manager).getControllerPanel(TestRepositoryBrowser.this);
            }
        });

        deleteButton.setToolTipText("Delete selected repository item.");
        deleteButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent event)
            {
                deleteSelectedElement();
            }
        });

        // Save the search criteria and close the panel.
        closeButton.setToolTipText("Close panel.");
        closeButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent event)
            {
                close();
            }
        });

        // Initialize event adapter for refetching in response to lifecycle events
        // of test elements.
        eventAdapter= new EventAdapter(this);
        // The subject filter set next limits delivered events to those whose subject passes a
        // TestElement class filter; lifecycleEvent below bears the name registered here.
        eventAdapter.listenForEvents("lifecycleEvent");
        eventAdapter.setSubjectFilter(new Filter((testElementClass != null) ? testElementClass : (testElementClass= classForName("com.solvino.coordinator.tif.TestElement"))));
        // Connects the adapter to the local node's standard event source, so events raised there
        // reach this panel.
        Node.local().getStandardEventSource().connect(eventAdapter);

        // Restore the previous session before initializing the focus loop.
        restore();

        setFocusLoop(new JComponent[] {namePatternField, fetchButton, allPlacesCheckBox,
            testWorldCheckBox, testHostCheckBox, testNodeCheckBox, testGangCheckBox, testEnsembleCheckBox,
            allActivitiesCheckBox, unitTestCheckBox, testSuiteCheckBox, testScenarioCheckBox, selectAllButton,
            clearAllButton, tcpButton, table, createComboBox, deleteButton, openButton, copyButton, applyButton,
            cancelButton, closeButton}, namePatternField);
    }

    /**
     * Hands the selected element to the manager for browsing, passing this panel along; with no
     * selection nothing happens.
     */
    protected void browseSelectedElement()
    {
        if (subject != null)
            manager.browse(subject, this);
    }

    public void cancel()
    {
        // Delegates to the inherited transaction channel.
        transactionChannel.cancel();
    }

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so callers
     * inside ternaries and constructors need no try block and a missing class fails at first use.
     */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }

        catch (ClassNotFoundException exception)
        {
            throw new NoClassDefFoundError(exception.getMessage());
        }
    }

    /**
     * Saves search criteria and close the panel.
     */
    public void close()
    {
        // The pattern is written before the base class closes the panel.
        store();
        super.close();
    }

    protected void copySelectedElement()
    {
        // Only the selected element is passed to manager.rememberObject; with no selection the
        // button does nothing.
        if (subject != null)
            manager.rememberObject(subject);
    }

    protected void deleteSelectedElement()
    {
        // Deletes the subject of the selection channel installed in setSubjectChannel, that is,
        // the element selected in the table.
        subjectChannel.deleteSubject();

        // Refresh the list after an item is deleted.
        fetch();
    }

    /**
     * Uses the cached query when present, so repeated fetches with no filter change rerun the same
     * Query object.
     */
    private void fetch()
    {
        namePatternField.getText();

        // The storage result replaces the table channel's subject, whose rows are then read
        // through getValueAt in TestElementTableChannel.
        tableChannel.setSubject(manager.getStorage().select(getQuery()));
    }

    /**
     * Clears the query cache.
     */
    private void flushQuery()
    {
        // Writes a trace line to standard output on each invalidation.
        System.out.println("flushing query");
        query= null;
    }

    /**
     * Returns the query derived from the state of the UI object.
     * @return the query derived from the state of the UI object.
     */
    private Query getQuery()
    {
        // Rebuilds only after a listener has cleared the cache; otherwise the existing query is
        // returned as built from the UI state at that time.
        if (query == null)
        {
            query= new Query();

            // Build a class set filter and get a reference to the class set.
            ClassSetFilter filter= new ClassSetFilter();
            // Classes are added after the filter is installed, through the set reference returned
            // by getClasses. With nothing checked, that set stays empty. Only items whose name
            // matches the name pattern pass as well; the display string stands for a null name.
            query.setFilter(filter.and(new AttributeFilter((testElementClass != null) ? testElementClass : (testElementClass= classForName("com.solvino.coordinator.tif.TestElement")),
                    "getDisplayString", "isLike", namePatternField.getText().trim())));
            // Example: All Places checked, All Activities unchecked and only Unit Test checked
            // gives the set {TestPlace, UnitTest}.
            IdentitySet selectedClasses= filter.getClasses();

            // Build a set of places objects to restrict the search results before
            // searching.
            if (allPlacesCheckBox.isSelected())
                selectedClasses.add((testPlaceClass != null) ? testPlaceClass : (testPlaceClass= classForName("com.solvino.coordinator.tif.TestPlace")));
            else
            {
                // Consulted only when All Places is unchecked; each checked box then adds one
                // class.
                if (testWorldCheckBox.isSelected())
                    selectedClasses.add((testWorldClass != null) ? testWorldClass : (testWorldClass= classForName("com.solvino.coordinator.tif.TestWorld")));

                // TestHost, TestNode, TestGang and TestEnsemble have no static cache field, so
                // each rebuild resolves them through classForName again.
                if (testHostCheckBox.isSelected())
                    selectedClasses.add(classForName("com.solvino.coordinator.tif.TestHost"));

                if (testNodeCheckBox.isSelected())
                    selectedClasses.add(classForName("com.solvino.coordinator.tif.TestNode"));

                if (testGangCheckBox.isSelected())
                    selectedClasses.add(classForName("com.solvino.coordinator.tif.TestGang"));

                if (testEnsembleCheckBox.isSelected())
                    selectedClasses.add(classForName("com.solvino.coordinator.tif.TestEnsemble"));
            }

            // Build a set of activity types to restrict the search results before searching.
            if (allActivitiesCheckBox.isSelected())
                selectedClasses.add((testActivityClass != null) ? testActivityClass : (testActivityClass= classForName("com.solvino.coordinator.tif.TestActivity")));
            else
            {
                // Same scheme for activities, except that each class here is cached in its static
                // field.
                if (unitTestCheckBox.isSelected())
                    selectedClasses.add((unitTestClass != null)
                            ? unitTestClass
                            : (unitTestClass = classForName("com.solvino.coordinator.tif.UnitTest")));

                if (testScenarioCheckBox.isSelected())
                    selectedClasses.add((testScenarioClass != null)
                            ? testScenarioClass
                            : (testScenarioClass = classForName("com.solvino.coordinator.tif.TestScenario")));

                if (testSuiteCheckBox.isSelected())
                    selectedClasses.add((testSuiteClass != null)
                            ? testSuiteClass
                            : (testSuiteClass = classForName("com.solvino.coordinator.tif.TestSuite")));
            }
        }

        // The same instance is returned until the next flushQuery, and lifecycleEvent tests event
        // subjects against it.
        return query;
    }

    /**
     * Initialize the panel.
     */
    protected void initLayout()
    {
        // applyButton and cancelButton, placed at the bottom, are inherited fields.
        super.initLayout();

        setTitle("Test Repository Browser");
        setSize(731, 342);

        // By first argument the panel has three columns: filter controls at 15, with individual
        // boxes indented to 29 under their All box and side buttons at 149; the repository table
        // from 260; and the create, action and dialog controls at 611.
        addComponent(new JLabel("Name:"), 15, 10, 100, 15);
        addComponent(namePatternField, 15, 26, 117, 24);
        addComponent(fetchButton, 149, 26, 96, 25);
        addComponent(allPlacesCheckBox, 15, 62, 100, 24);
        addComponent(testWorldCheckBox, 29, 86, 100, 24);
        addComponent(testHostCheckBox, 29, 108, 100, 24);
        addComponent(testNodeCheckBox, 29, 134, 100, 24);
        addComponent(testGangCheckBox, 29, 158, 100, 24);
        addComponent(testEnsembleCheckBox, 29, 182, 115, 24);
        addComponent(allActivitiesCheckBox, 15, 208, 100, 24);
        addComponent(unitTestCheckBox, 29, 232, 100, 24);
        addComponent(testSuiteCheckBox, 29, 256, 100, 24);
        addComponent(testScenarioCheckBox, 29, 280, 100, 24);
        addComponent(selectAllButton, 149, 96, 96, 25);
        addComponent(clearAllButton, 149, 132, 96, 25);
        addComponent(tcpButton, 109, 206, 136, 25);
        addComponent(launchInConsoleCheckBox, 149, 242, 96, 25);
        addComponent(new JLabel("Repository:"), 260, 10, 120, 15);
        addComponent(new JScrollPane(table), 260, 26, 336, 277);
        addComponent(new JLabel("Create:"), 611, 13, 100, 12);
        // createComboBox is assigned in setSubjectChannel, so that must have run before this
        // method adds it.
        addComponent(createComboBox, 611, 26, 96, 25);
        addComponent(deleteButton, 611, 62, 96, 25);
        addComponent(openButton, 611, 98, 96, 25);
        addComponent(copyButton, 611, 134, 96, 25);
        addComponent(applyButton, 611, 206, 96, 25);
        addComponent(cancelButton, 611, 242, 96, 25);
        addComponent(closeButton, 611, 278, 96, 25);
    }

    protected void instantiateSelectedClass()
    {
        // The combo holds Class objects from manager.getSubjectClasses, hence the cast.
        Class subjectClass= (Class) createComboBox.getSelectedItem();

        // A null selection means there is nothing to create.
        if (subjectClass == null)
            return;

        // Asks the manager to create an instance of the chosen class, passing this panel along.
        manager.create(subjectClass, this);
    }

    /**
     * Handler for the "lifecycleEvent" events registered in the constructor.
     */
    public void lifecycleEvent(SystemEvent event)
    {
        // Refetches only when the current query accepts the event's subject; an event about an
        // element the query rejects leaves the table as it is.
        if (getQuery().accepts(event.getSubject()))
            fetch();
    }

    public void open()
    {
        super.open();
        // setSelected fires no action listener, so the individual boxes keep their enabled state
        // and the cached query is not flushed by these two calls.
        allPlacesCheckBox.setSelected(true);
        allActivitiesCheckBox.setSelected(true);

        // Fills the table as soon as the panel opens, then requests the same controller panel as
        // the Control Panel button.
        fetch();

        ((TifUiManager) manager).getControllerPanel(this);
    }

    /**
     * Restores the search criteria's state from the disk.
     */
    private void restore()
    {
        // Stays unassigned if reading fails; the return in the catch keeps it from being used.
        String name;
        try
        {
            // Path is the installRoot system property, or the current directory when unset,
            // followed by data/TestRepositoryPanel.ser, the file store writes.
            ObjectInputStream in= new ObjectInputStream(
                    new FileInputStream(System.getProperty("installRoot", ".") +
                            File.separator + "data" + File.separator + "TestRepositoryPanel.ser"));

            try
            {
                // The file holds one serialized String; any other object type raises
                // ClassCastException, which the catch below also absorbs.
                name= (String) in.readObject();
            }
            finally
            {
                // Closing in finally releases the file even when readObject throws.
                in.close();
            }
        }

        // If there's an error restoring the state, just return without doing anything.
        catch (Exception exception)
        {
            return;
        }

        // Setting the text fires the document listener, which resets nameFilter and flushes the
        // query.
        namePatternField.setText(name);
    }

    /**
     * Shared by the All Activities box and the select and clear buttons; the flush means any
     * change in which boxes apply forces a rebuild.
     */
    private void setActivitiesEnabled(boolean flag)
    {
        unitTestCheckBox.setEnabled(flag);
        testScenarioCheckBox.setEnabled(flag);
        testSuiteCheckBox.setEnabled(flag);

        flushQuery();
    }

    /**
     * Same role for the place boxes, used by All Places and the select and clear buttons.
     */
    private void setPlacesEnabled(boolean flag)
    {
        testWorldCheckBox.setEnabled(flag);
        testHostCheckBox.setEnabled(flag);
        testNodeCheckBox.setEnabled(flag);
        testGangCheckBox.setEnabled(flag);
        testEnsembleCheckBox.setEnabled(flag);

        flushQuery();
    }

    protected void setSubjectChannel(SubjectChannel channel)
    {
        // The incoming channel's superchannel is kept so both replacement channels join the same
        // parent.
        ControlChannel transactionChannel= channel.getSuperchannel();
        // A SelectionChannel for TestElement replaces the given channel, so the subject follows
        // the table selection.
        SelectionChannel newChannel= new SelectionChannel("subject", (testElementClass != null) ? testElementClass : (testElementClass= classForName("com.solvino.coordinator.tif.TestElement")));
        newChannel.connectSuperchannel(transactionChannel);
        // Detaching the original leaves only the replacement under the parent.
        channel.disconnectSuperchannel();
        channel= newChannel;

        // The base class receives the replacement, not the channel passed in.
        super.setSubjectChannel(channel);

        tableChannel= new TestElementTableChannel(this);
        tableChannel.connectSuperchannel(transactionChannel);
        // Binds the channel to the JTable, whose rows and selection are then driven through it.
        tableChannel.connectControl(table);

        // Makes the table channel the domain of the selection channel, linking the selected row to
        // the subject that subjectSelected reads.
        newChannel.setDomainChannel(tableChannel);

        tableChannel.addSelectionListener(new ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent event)
            {
                subjectSelected();
            }
        });

        // Built here because it needs manager.getSubjectClasses; each entry is a Class shown
        // through ClassListRenderer.
        createComboBox= new JComboBox(manager.getSubjectClasses());
        createComboBox.setToolTipText("Create new repository item.");
        createComboBox.setRenderer(new ClassListRenderer());
        // Choosing an entry creates an instance at once; no separate create button exists.
        createComboBox.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent event)
            {
                instantiateSelectedClass();
            }
        });

        // launchInConsoleChannel is a static field of ExecutionNode, so every browser binds its
        // checkbox to that one channel.
        ExecutionNode.launchInConsoleChannel.connectControl(launchInConsoleCheckBox);
    }

    /**
     * Stores the state of the search criteria on the disk.
     */
    private void store()
    {
        ObjectOutputStream out;

        try
        {
            // Same path as restore; only the name-field text is written, as one serialized String.
            out= new ObjectOutputStream(new FileOutputStream(System.getProperty("installRoot", ".") +
                        File.separator + "data" + File.separator + "TestRepositoryPanel.ser"));

            try
            {
                out.writeObject(namePatternField.getText());

                out.flush();
            }
            finally
            {
                // Closing in finally releases the file even if writing fails; a failure to open,
                // such as a missing data directory, falls to the empty catch.
                out.close();
            }
        }

        // If an error occurs writing the state, just do nothing.
        catch (IOException exception) {}
    }

    /**
     * Runs on each selection change reported by the table channel.
     */
    private void subjectSelected()
    {
        subject= (TestElement) subjectChannel.getSubject();
        // getSelectedRow returns -1 with no row selected, which disables all three actions
        // together.
        boolean subjectisSelected= table.getSelectedRow() >= 0;
        openButton.setEnabled(subjectisSelected);
        copyButton.setEnabled(subjectisSelected);
        deleteButton.setEnabled(subjectisSelected);
    }

    static class TestElementTableChannel extends TableChannel
    {
        private final TestRepositoryBrowser browser;

        public TestElementTableChannel(TestRepositoryBrowser browser)
        {
            // Declares TestElement as the element class of this channel.
            super("elements", (testElementClass != null) ? testElementClass : (testElementClass= classForName("com.solvino.coordinator.tif.TestElement")));
            this.browser= browser;

            setColumnNames(colNames);
        }

        public Object getValueAt(int row, int col)
        {
            // Each row of the inherited elements collection is cast to TestElement.
            TestElement element= (TestElement) elements.at(row);

            // Column 0 gives the name, 1 the type label and 2 the description, matching colNames;
            // any other index returns null.
            switch (col)
            {
                case 0: return element.getName();

                case 1: return element.getTypeLabel();

                case 2: return element.getDescription();
            }

            return null;
        }
    }
}
