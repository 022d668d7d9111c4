/*
 * A property dialog for a NodeGroup edits its name, a test-shell tiling flag and the set of node
 * specs it contains. It shows two lists: "Elements" is bound to the group's nodeSpecs attribute,
 * and "Available Elements" holds a standalone Sequence that setSubject fills with every manager
 * node not already in the group, minus the group itself. Add and remove commands move objects
 * between the two list channels. A shared selection listener, plus explicit calls after each move,
 * keeps each button enabled only when it has something to act on. setSubjectChannel creates the
 * channels that setSubject and the commands use, so it must run first.
 */
package com.solvino.coordinator.supportTools;

import com.solvino.coordinator.systemMgr.NodeGroup;
import com.solvino.coordinator.systemMgr.SpecElement;
import com.solvino.coordinator.uif.CheckboxChannel;
import com.solvino.coordinator.uif.CommandChannel;
import com.solvino.coordinator.uif.GUIUtilities;
import com.solvino.coordinator.uif.HighlightedTextField;
import com.solvino.coordinator.uif.ListChannel;
import com.solvino.coordinator.uif.NameCellRenderer;
import com.solvino.coordinator.uif.PropertyPanel;
import com.solvino.coordinator.uif.SubjectChannel;
import com.solvino.coordinator.uif.TextChannel;
import com.solvino.coordinator.utilities.OperationAbortedException;
import com.solvino.coordinator.utilities.Sequence;

import java.awt.Component;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class NodeGroupPanel
	extends PropertyPanel
	{
// object
	private NodeGroup group;
// heterogeneous
	private GalaxyManager galaxyMgr;
// attributes
	private TextChannel nameChannel;
	private JTextField nameTextField = new HighlightedTextField ();
	/**
	 * Bound to the group's testShellTilingEnabled attribute in setSubjectChannel.
	 */
	private JCheckBox tileTestShellsCheckBox = (JCheckBox)GUIUtilities.getButton
		(JCheckBox.class, getLayeredPane (), "Tile test shells", null,
			"Tile screen with test shells.", 't');
// elements
	private ListSelectionListener listSelectionListener;
	private JList elementsList = new JList ();
	private ListChannel elementsChannel;
// available elements
	private JList availableElementsList = new JList ();
	/**
	 * Not an attribute channel of the group: its subject is a separate Sequence that setSubject
	 * replaces on every call.
	 */
	private ListChannel availableElementsChannel;

	/**
	 * These four buttons are wired to addElement, addAllElements, removeElement and
	 * removeAllElements by the CommandChannels created in setSubjectChannel.
	 */
	private JButton addButton = (JButton)GUIUtilities.getButton
		(JButton.class, getLayeredPane (), "< Add",
			null, "Add selected spec.", 'a');
	private JButton addAllButton = (JButton)GUIUtilities.getButton
		(JButton.class, getLayeredPane (), "Add All",
			null, "Add all specs.", 'd');
	private JButton removeButton = (JButton)GUIUtilities.getButton
		(JButton.class, getLayeredPane (), "Remove >",
			null, "Remove selected spec.", 'r');
	private JButton removeAllButton = (JButton)GUIUtilities.getButton
		(JButton.class, getLayeredPane (), "Remove All",
			null, "Remove all specs.", 'e');

	public NodeGroupPanel ()
		{
		GUIUtilities.setEscapeButton
			(getLayeredPane (), cancelButton);
		GUIUtilities.addFocusLoop (this, new Component[]
			{
			nameTextField,
			elementsList,
			addButton,
			addAllButton,
			removeButton,
			removeAllButton,
			availableElementsList,
			okButton,
			cancelButton,
			});
		GUIUtilities.setDefaultFocus (this, nameTextField);
		GUIUtilities.setCloseButton (this, cancelButton);
// keep the add and remove buttons in step with the list selections
		listSelectionListener = new ListSelectionListener ()
			{
			// A selection change in either list re-evaluates all four buttons.
			public void valueChanged (ListSelectionEvent event)
				{enableAddAndRemoveButtons ();}
			};
// render the specs' names
		ListCellRenderer cellRenderer = new NameCellRenderer ();
		elementsList.setCellRenderer (cellRenderer);
		availableElementsList.setCellRenderer (cellRenderer);
		}

	/**
	 * Moves one object from the available list into the group's elements. Both selections are
	 * cleared so no stale selection remains pointing at a moved entry.
	 */
	private void add (Object element)
		{
		elementsChannel.add (element);
		elementsList.clearSelection ();
		availableElementsChannel.remove (element);
		availableElementsList.clearSelection ();
		}

	public void addAllElements ()
		{
		// Each add removes the element from this same channel while the loop walks it, so the loop
		// uses stableIterator rather than a plain iterator.
		Iterator i = availableElementsChannel.getElements ()
			.stableIterator ();
		while (i.hasNext ())
			add (i.next ());
		// The buttons are refreshed once, after the whole batch has moved.
		enableAddAndRemoveButtons ();
		}

	public void addElement ()
		{
		// Moves whatever is selected on the available side; addButton is enabled only while that
		// selection is non-empty.
		add (availableElementsChannel.getSelectedSubject ());
		enableAddAndRemoveButtons ();
		}

	static Class classForName (String className)
		{
		try	{return Class.forName (className);}
		catch (ClassNotFoundException e)
			{throw new NoClassDefFoundError (e.getMessage ());}
		}

	/**
	 * Example: with no elements, both Remove buttons are disabled; with 3 elements and none
	 * selected, Remove All is on and Remove is off. The add side follows the same rule for the
	 * available list.
	 */
	private void enableAddAndRemoveButtons ()
		{
// remove buttons based on selection in elements list
		if (elementsChannel.getSize () == 0)
			{
			removeButton.setEnabled (false);
			removeAllButton.setEnabled (false);
			}
		else
			{
			removeAllButton.setEnabled (true);
			removeButton.setEnabled (!elementsList.isSelectionEmpty ());
			}
// add buttons based on selection in available elements list
		if (availableElementsChannel.getSize () == 0)
			{
			addButton.setEnabled (false);
			addAllButton.setEnabled (false);
			}
		else
			{
			addAllButton.setEnabled (true);
			addButton.setEnabled (!availableElementsList.isSelectionEmpty ());
			}
		}

	protected void initLayout ()
		{
		super.initLayout ();
		// Three columns: the member list at x=15, the move buttons at x=180 and the available list
		// at x=295. Add buttons sit at the top of the column and Remove buttons at the bottom.
		setSize (462, 315);
// name
		addComponent (new JLabel
			("Name:"), 15, 10, 100, 12);
		addComponent (nameTextField, 15, 24, 150, 24);

		addComponent (tileTestShellsCheckBox, 295, 10, 150, 24);
// elements
		addComponent (new JLabel
			("Elements:"), 15, 63, 100, 12);
		addComponent (new JScrollPane (elementsList), 15, 77, 150, 145);
// available elements
		addComponent (new JLabel
			("Available Elements:"), 295, 63, 150, 12);
		addComponent (new JScrollPane (availableElementsList), 295, 77, 150, 145);

		addComponent (addButton, 180, 77, 100, 25);
		addComponent (addAllButton, 180, 107, 100, 25);
		addComponent (removeButton, 180, 166, 100, 25);
		addComponent (removeAllButton, 180, 196, 100, 25);

// bottom button group
		addComponent (okButton, 15, 257, 100, 25);
		addComponent (applyButton, 130, 257, 100, 25);
		addComponent (cancelButton, 245, 257, 100, 25);
		}

	/**
	 * Mirror of add: returns the object to the available list and clears both selections.
	 */
	private void remove (Object element)
		{
		elementsChannel.remove (element);
		elementsList.clearSelection ();
		availableElementsChannel.add (element);
		availableElementsList.clearSelection ();
		}

	public void removeAllElements ()
		{
		// Iterates stably for the same reason as addAllElements: remove takes each element out of
		// the channel being walked.
		Iterator i = elementsChannel.getElements ()
			.stableIterator ();
		while (i.hasNext ())
			remove (i.next ());
		enableAddAndRemoveButtons ();
		}

	public void removeElement ()
		{
		remove (elementsChannel.getSelectedSubject ());
		enableAddAndRemoveButtons ();
		}

	/**
	 * A new group gets a unique default name from the manager before super.setSubject, so the name
	 * field shows it. The available list is then rebuilt from the manager's nodes. Example: nodes
	 * {A, B, G} with group G holding {A} gives available {B}.
	 */
	public void setSubject (Object newSubject)
		{
//  use this to update attrs marked in subject, covering preexisting subject
		group = (NodeGroup)newSubject;
		if (subjectChannel.isCreating ())
			{
			group.name = ((GalaxyManager)manager).
				getUniqueName ("group");
			}
		super.setSubject (group);
		Sequence elements = elementsChannel.getElements ();
		Sequence availableElements = ((GalaxyManager)manager).getNodes ().toSequence ();
		availableElements.removeAll (elements);
		// Removing the group itself keeps it from being offered as a member of itself.
		availableElements.remove (group);
		availableElementsChannel.setSubject (availableElements);
		// Both lists have just been repopulated, so the buttons are brought in line with the new
		// sizes.
		enableAddAndRemoveButtons ();
		}

	/**
	 * Binds the name, tiling flag and nodeSpecs to the subject. The available list gets its own
	 * empty Sequence instead, which setSubject fills.
	 */
	protected void setSubjectChannel (SubjectChannel channel)
		{
		super.setSubjectChannel (channel);
//  get galaxy
		galaxyMgr = (GalaxyManager)manager;
//  setup attribute channels
		nameChannel = new TextChannel ("name");
		nameChannel.connectAsAttributeChannelOf (subjectChannel).connectControl (nameTextField);
		new CheckboxChannel ("testShellTilingEnabled").connectAsAttributeChannelOf
			(subjectChannel).connectControl (tileTestShellsCheckBox);
		elementsChannel = new ListChannel ("nodeSpecs");
		elementsChannel.connectAsAttributeChannelOf (subjectChannel);
		elementsChannel.connectControl (elementsList);
		availableElementsChannel = new ListChannel ("availableElements");
		availableElementsChannel.setSubject (new Sequence ());
		availableElementsChannel.connectControl (availableElementsList);

		new CommandChannel ("addElement", this, addButton);
		new CommandChannel ("addAllElements", this, addAllButton);
		new CommandChannel ("removeElement", this, removeButton);
		new CommandChannel ("removeAllElements", this, removeAllButton);

		// Listeners are attached only after the channels exist, because the handler reads
		// elementsChannel and availableElementsChannel.
		elementsList.addListSelectionListener (listSelectionListener);
		availableElementsList.addListSelectionListener (listSelectionListener);
		}

	public void validateSubject () throws OperationAbortedException
		{
		// Reads the name from the channel rather than from group.
		String name = (String)nameChannel.getSubject ();
		// Example: "rack 1" fails because of the space, and focus returns to the name field.
		if (!(nameChannel.isAlphaNumeric ()))
			{
			nameTextField.requestFocus ();
			complain ("Invalid name: " + name + "\nName can contain either letters or digits");
			}
		// Uniqueness is checked when creating or renaming. The edited name is already in the group
		// here, so only another element holding it counts, and a group may keep its own name.
		boolean taken = false;
		for (Iterator i = galaxyMgr.getSpecElements ().iterator (); i.hasNext (); )
			{
			SpecElement element = (SpecElement)i.next ();
			// Compares by identity, so only the group object itself is skipped. Another element
			// with the same name, such as a node already called "web" when the group is renamed
			// "web", marks the name as taken.
			if ((element != group) && (name.equals (element.getName ())))
				taken = true;
			}
		if (taken)
			{
			nameTextField.requestFocus ();
			complain ("An object with name: " + (name) + " already exists.");
			}
		}
	}
