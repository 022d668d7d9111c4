package com.welralin.anyware.logserver.ui;

import com.solvino.coordinator.NamedObject;
import com.solvino.coordinator.eventMgr.EventAdapter;
import com.solvino.coordinator.eventMgr.EventChannel;
import com.solvino.coordinator.eventMgr.EventType;
import com.solvino.coordinator.eventMgr.SystemEvent;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.systemMgr.Node;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;

/**
 * Table of system events. It starts with a single placeholder row.
 */
public class EventLog extends JPanel implements TableModelListener {
	
    /**
     * Instance Variables
     */
    private JTable eventLogTable;
    private Vector columnHeadings;
    private Vector eventRows;
    private JScrollPane eventLogScrollPane;

    private Node localNode;
    private transient EventChannel synchronousChannel;
    private transient EventChannel asynchronousChannel;
    private transient EventAdapter listener;

    private transient Print print = new Print();              // Useful for printing


    /**
     * Class Methods
     */

  public EventLog() {
        print( "EventLog() constructor started" );  //DEBUG


        setLayout (new BorderLayout());
        // Headings and rows must exist before the DefaultTableModel below is built from them.
        createColumnHeadings();
        populateEventRows();

	// Create a new default table model with the columns and rows
	DefaultTableModel model = new DefaultTableModel(eventRows, columnHeadings);
	// Create a new table with the table model
        eventLogTable = new JTable (model);

	// Set the listener on the table model
	model.addTableModelListener(this);

	// Set the table to NOT automatically resize/expand its columns
	eventLogTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

	// Set the table background to white
	eventLogTable.setBackground(Color.white);

	// Set the style on the table
        eventLogTable.setShowHorizontalLines (true);
        eventLogTable.setRowSelectionAllowed (true);
        eventLogTable.setColumnSelectionAllowed (false);
	eventLogTable.setSelectionForeground(Color.white);
	eventLogTable.setSelectionBackground(Color.blue);
	eventLogTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

	// Create a scroller for the table
        eventLogScrollPane = new JScrollPane(eventLogTable);

	// Add the scroller into the EventLog panel
        this.add(eventLogScrollPane, "Center");

        print( "EventLog() constructor completed" );  //DEBUG
    }

    public void createColumnHeadings(){
	// Initialize the Event Log Column Headings
	String[] initialColumnHeadings = { "Severity", "Timestamp", "Event Source", "Event Type", "Event Code", "Event Description" };
	columnHeadings = new Vector();
	// The bound of 6 matches the headings array, and eventDisplay adds six cells per row in the
	// same order.
	for (int iCounter=0; iCounter < 6; iCounter++){
		columnHeadings.addElement(initialColumnHeadings[iCounter]);
	}
    }

	private void eventDisplay(SystemEvent event) {
		
	    EventType eventType = event.getType();
		
		Vector newEventRow = new Vector();
		
		// A subject that is not both ManagedSystemElement and NamedObject throws
		// ClassCastException.
		ManagedSystemElement subject = (ManagedSystemElement) event.getSubject();
		newEventRow.addElement(new Integer(event.getSeverity()));
		newEventRow.addElement(event.getTimestamp());
		newEventRow.addElement(((NamedObject)subject).getName());
		newEventRow.addElement(event.getTypeName());
		newEventRow.addElement(new Integer(eventType.getTypecode()));
		// Any exception here is replaced by fixed text, so the row still gets its sixth cell.
		try{
			newEventRow.addElement(event.getDisplayString());
		}
		catch (Exception e){
			newEventRow.addElement("No display string available");
		}

		DefaultTableModel model = (DefaultTableModel) eventLogTable.getModel();

		// addRow fires a rows-inserted event, and fireTableDataChanged then fires a whole-table
		// change, so listeners hear twice per event.
		model.addRow(newEventRow);

		model.fireTableDataChanged();
	
	} //eventDisplay(EventLog)

    public void populateEventRows() {
		// Six cells to match the headings. Severity is a String here but an Integer in
		// eventDisplay.
		String[] fakeRow = { "None", "55:55:55.55 FDT 55-MAY-5555", "fake", "fake", "fake", "no description" };
		Vector row0 = new Vector();
		row0.addElement(fakeRow[0]);
		row0.addElement(fakeRow[1]);
		row0.addElement(fakeRow[2]);
		row0.addElement(fakeRow[3]);
		row0.addElement(fakeRow[4]);
		row0.addElement(fakeRow[5]);
		eventRows = new Vector();
		eventRows.addElement(row0);
    }

    private void print( String msg ) {
        print.print( "EVENT LOG", msg );
    }


    //*************************  INTERFACE METHODS ********************************
    // Receives system events and adds them to the table

	public void systemEvent(SystemEvent e) {
		
		print( "Got a system event" );  //DEBUG
		
		eventDisplay(e);
	} //systemEvent(EventLog)
	
	// implement TableModelListener method
	public void tableChanged(TableModelEvent e) {
		
		print( "Model changed" );  //DEBUG
	}

} //EventLog(JPanel)
