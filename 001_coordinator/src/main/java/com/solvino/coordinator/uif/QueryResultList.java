package com.solvino.coordinator.uif;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.DisplayPrintable;
import com.solvino.coordinator.queryMgr.Sorter;
import com.solvino.coordinator.utilities.Sequence;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * QueryResultList shows a set of search results, sorted by display string,
 * and lets the user edit or delete the selected result.
 */
public class QueryResultList extends BasicPanel {

/**
 * querySource is the PropertyPanel that invoked this dialog.
 */
public PropertyPanel querySource;

private JButton deleteButton;
private JButton editButton;
private JList resultList = new JList();
private ListChannel resultsChannel;
private SelectionChannel resultChannel;
/**
 * Results are ordered by getDisplayString with "<", so elements are expected to be
 * DisplayPrintable.
 */
private Sorter sorter = new Sorter(DisplayPrintable.class, "getDisplayString", "<");
private CoordinatedObject selectedInstance;
private JPanel buttons = new JPanel();

/**
 * The default constructor instantiates the two pushbuttons and retain a reference to them.
 */
public QueryResultList() {
    super();
    setTitle("Query Results");
    deleteButton = new JButton("Delete");
    editButton = new JButton("Edit");
    ListCellRenderer renderer = new NameCellRenderer();
    resultList.setCellRenderer(renderer);
}

/**
 * Add a pushbutton to the button bar of this <tt>QueryResultList</tt> panel.
 * Disable the button.
 *
 * @param button the button to be added
 */
protected void addButton(JButton button) {
    // Buttons start disabled. resultSelected enables them once a result is selected.
    button.setSize(100, 25);
    buttons.add(button);
    button.setEnabled(false);
}

/**
 * Nullify the querySource reference then call close.
 */
public void close() {
    // querySource must be set before closing. Clearing it makes the PropertyPanel open a new list
    // on its next query.
    querySource.resultList = null;
    super.close();
}

/**
 * Delete the selected instance. To use this, bind this to a pushbutton
 * by performing the following interface statement:
 * CommandChannel delete = new CommandChannel("deleteInstance", this, deleteButton)
 */
public void deleteInstance() {
    // This relies on a selection existing. The buttons that call it are enabled only while
    // selectedInstance is non-null.
    selectedInstance.delete();
}

/**
 * Edit the selected instance. To use this, bind this to a pushbutton
 * by performing the following interface statement:
 * <pre>
 * CommandChannel editInstance = new CommandChannel("editInstance", this, editButton)
 * </pre>
 */
public void editInstance() {
    manager.browse(selectedInstance, this);
}

protected void initLayout() {
    super.initLayout();
    setSize(600, 600);
    setLocation(500, 150);
    JPanel main = (JPanel) mainPane;
    main.setLayout(new BorderLayout());

    JPanel work = new JPanel(new GridLayout(1, 2));
    work.setBorder(new EmptyBorder(6, 5, 6, 2));
    main.add("Center", work);

    JPanel subPanel = new JPanel(new BorderLayout());
    subPanel.add("North", new JLabel("Results:"));
    subPanel.add("Center", new JScrollPane(resultList));
    work.add(subPanel);
    buttons.setLayout(new FlowLayout());
    addButton(editButton);
    addButton(deleteButton);

    main.add("South",  buttons);
}

protected void resultSelected() {
    // A null selection disables both Edit and Delete.
    selectedInstance = (CoordinatedObject)resultChannel.getSubject();
    boolean sel = selectedInstance != null;
    editButton.setEnabled(sel);
    deleteButton.setEnabled(sel);
}

/**
 * Instantiate the ListChannel instances and set their attributes.
 *
 * @param channel the super channel
 */
protected void setSubjectChannel(SubjectChannel channel)  {
    super.setSubjectChannel(channel);
    resultList.setName("results");

    // The list channel drives the JList from this panel's subject channel. resultChannel then
    // follows its selection through setDomainChannel below.
    resultsChannel = new ListChannel("results", com.solvino.coordinator.CoordinatedObject.class);
    resultsChannel.connectControl(resultList);
    resultsChannel.connectSuperchannel(subjectChannel);
    // This keeps button state and selectedInstance in step with the list selection.
    resultsChannel.addSelectionListener(
        new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                QueryResultList.this.resultSelected();
            }
        }
    );

    resultChannel = new SelectionChannel("result", com.solvino.coordinator.CoordinatedObject.class);
    resultChannel.setDomainChannel(resultsChannel);

    new CommandChannel("editInstance", this, editButton);
    new CommandChannel("deleteInstance", this, deleteButton);
}

/**
 * Reset this dialog's channel by installing a list of search result elements.
 *
 * @param results a Sequence of search results.
 */
public void showResults(Sequence results) {
    // The results are sorted before they reach the channel, so the list always shows them in
    // display-string order.
    sorter.sort(results);
    resultsChannel.setSubject(results);
}

}
