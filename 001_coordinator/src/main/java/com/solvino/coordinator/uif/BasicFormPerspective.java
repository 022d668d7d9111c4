package com.solvino.coordinator.uif;

import com.solvino.coordinator.queryMgr.AttributeAccessor;
import com.solvino.coordinator.schemaMgr.FieldDescriptor;
import com.solvino.coordinator.schemaMgr.MethodNotFoundException;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;
import com.solvino.coordinator.utilities.Sequence;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;

/** This is a subclass of Perspective which presents a simple fill-out-the-form type of 
  * interface.
  */
public abstract class BasicFormPerspective extends Perspective
//************
{
	/* control sizing defaults
	*/
	public static int DEFAULT_TEXT_HEIGHT = 20;
	public static int DEFAULT_LIST_HEIGHT = 80;
	public static int DEFAULT_CONTROL_WIDTH = 300;
	public static int DEFAULT_HGAP = 10;
	public static int DEFAULT_VGAP = 10;
	public static int DEFAULT_INSET = 10;
	
	/**
	 * A body taller than this is clipped to it and wrapped in a scroll pane.
	 */
	public static int MAX_HEIGHT = 600;
	
	
	/* the default list renderer is one that renders objects by name
	*/
	private static ListCellRenderer listCellRenderer = new NameCellRenderer();
	
	
	/** the collection of form components created to access the subject's properties
      */
	protected transient Sequence controls;
	
	/** the buttons panel
      */
	protected transient JPanel buttons;
	
	/** the body of the form
	  */
	protected transient JPanel formBody;
	
	
	/** the property panel which manages me
	  */
	protected transient PropertyPanel panel;
	
	
	/** the subject channel which is feeding the fields
	  */
	protected transient SubjectChannel mainChannel;
	
	
/** Adds the button to the list of controls and also installs it as one of my buttons.
  */
	protected void addButton(JButton button)
	//**************
	{
		// Buttons also go into controls, so they join the focus loop after the fields.
		button.setSize(100, 25);
		controls.add(button);
		buttons.add(button);
	}
	
/** Creates a control and channel to represent the named field in the formBody.
  */
	protected void createControl(FieldDescriptor field)
	//*************
	{
		String fieldName = field.getName();
		JComponent control;
		SubjectChannel channel;
		int height = DEFAULT_TEXT_HEIGHT;
		
		// Pick the control by the field's type category.
		if (field.isPublic())
		switch (field.getTypeCategory())
		{
			// Only public fields reach this switch. A case that returns adds nothing to the form,
			// not even the field's label.
			case TC_BOOLEAN:
				channel = new CheckboxChannel(fieldName);
				control = new JCheckBox();
				break;
				
			case TC_OBJECT:
				System.out.println("suppressing field " + field);
				return;
				
			// categories which get no control at all
			case TC_ARRAY:
			case TC_VECTOR:
			case TC_HASHTABLE:
			case TC_HASHMAP:
				return;
				
			case TC_COORDINATED:
				channel = new ComboBoxChannel(fieldName);
				control = new JComboBox();
				((JComboBox) control).setRenderer(listCellRenderer);
				((ComboBoxChannel) channel).setDomain(panel.manager.getDatabaseContainer(field.getType()));
				break;
				
			case TC_COLLECTION:
				channel = new ListChannel(fieldName);
				control = new JList();
				((JList) control).setCellRenderer(listCellRenderer);
				// Lists are 80 pixels high. All other controls are 20.
				height = DEFAULT_LIST_HEIGHT;
				break;
				
			default:
				channel = new TextChannel(fieldName);
				control = new JTextField();
				break;
		}
		else
		{
			// Non-public fields get a bare label with no channel. They stay out of controls and
			// the focus loop, and keep their default size.
			channel = null;
			control = new JLabel("<private>");
		}
		
		// Connect the channel
		if (channel != null)
		{
			// Throws CoordinatorRuntimeException if the field has no accessor, which abandons the
			// form part-way through.
			channel.setAccessor(getAccessor(fieldName));
			channel.connectSuperchannel(mainChannel);
			channel.connectControl(control);
			control.setPreferredSize(new Dimension(DEFAULT_CONTROL_WIDTH, height));
			controls.add(control);
		}
		
		// Add the pair into the form body.
		formBody.add(new JLabel(fieldName + ":"));
		formBody.add(control);
	}
	
	
/** Returns an accessor prepared to retrieve and update a field from an object in my domain.
  */
	protected AttributeAccessor getAccessor(String fieldName)
	//*************
	{
		AttributeAccessor accessor = null;
		try
		{
			// Reads mainChannel, so initLayout must set it before any control is created.
			accessor = new AttributeAccessor(mainChannel.type.describedClass, fieldName);
			accessor.initAccessors();
		}
		catch (MethodNotFoundException exception)
		{
			// Turns the checked lookup failure into an unchecked one.
			throw new CoordinatorRuntimeException("field " + fieldName + " not found or accessible");
		}
		return accessor;
	}
	
	
/** Subclasses must return a collection of FieldDescritors that identify all the fields that are to be included on
  * the form.
  */
	public abstract Sequence getFields();
	
	
	/** This method is responsible for layout out and adding the controls for manipulating 
	   * the contents of the subject of this perspective to the specified context.
	   */
	public void initLayout(PropertyPanel p)
	//**************
	{
		// Do form local inits.
		panel = p;
		// Must be assigned before getFields() is iterated, because createControl reads panel and
		// mainChannel.
		mainChannel = panel.subjectChannel;
		controls = new Sequence();
		buttons = new JPanel();
		formBody = new JPanel();
		
		// Lay out the body.
		Container mainPane = panel.getContentPane();
		mainPane.setLayout(new BorderLayout());
		formBody.setFont(new Font("Helvetica", Font.PLAIN, 10));
		formBody.setLayout(new FormLayout(DEFAULT_HGAP, DEFAULT_VGAP, DEFAULT_INSET));
		Iterator i = getFields().iterator();
		while (i.hasNext())
			createControl((FieldDescriptor) i.next());
		// Measured only after every field control is in the body.
		Dimension size = formBody.getPreferredSize();
		int bodyWidth = size.width;
		int bodyHeight = size.height;
		// A 400x750 body becomes a 426x600 panel body, with 26 pixels of width added alongside the
		// scroll pane.
		if (bodyHeight > MAX_HEIGHT)
		{
			bodyHeight = MAX_HEIGHT;
			bodyWidth += 26;
			JScrollPane scrollPane = new JScrollPane(formBody);
			mainPane.add("Center", scrollPane);
		}
		else
			mainPane.add("Center", formBody);
		
		// Lay out the buttons.
		buttons.setLayout(new FlowLayout());
		addButton(panel.okButton);
		addButton(panel.applyButton);
		addButton(panel.cancelButton);
		// Read after the three buttons are added.
		int buttonHeight = buttons.getPreferredSize().height;
		mainPane.add("South", buttons);
		
		// Set the panel's size.
		panel.setSize(new Dimension(bodyWidth, bodyHeight + buttonHeight + 10));
		
		// Establish focus loop.
		GUIUtilities.addFocusLoop(panel, (Component []) controls.toArray(new Component[0]));
	}
}
