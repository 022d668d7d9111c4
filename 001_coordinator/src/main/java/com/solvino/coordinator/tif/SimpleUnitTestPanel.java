/*
 * Builds the Swing editor for a SimpleUnitTest: a class name field, a place field and three combo
 * boxes for the begin, run and end selectors, laid out beside the fields the parent panel
 * supplies. Pressing Read, or assigning a subject, refills methodNames with the public methods
 * declared by the named class. That one Sequence is the shared domain of all three combo boxes.
 * setSubjectChannel binds each control to the subject attribute of the same name through text and
 * combo box channels.
 */
package com.solvino.coordinator.tif;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.uif.ComboBoxChannel;
import com.solvino.coordinator.uif.SubjectChannel;
import com.solvino.coordinator.uif.TextChannel;
import com.solvino.coordinator.utilities.Sequence;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class SimpleUnitTestPanel extends UnitTestPanel
{
	private JTextField		placeField;
	private JTextField		agentClassNameField;
	private JComboBox		beginComboBox;
	private JComboBox		endComboBox;
	private JComboBox		runComboBox;
	private JButton		readButton;
	private Sequence		methodNames;
	static Class			stringClass;
	
	public SimpleUnitTestPanel ()
	{
		super ();
		
		placeField = new JTextField ();
		agentClassNameField = new JTextField ();
		beginComboBox = new JComboBox ();
		endComboBox = new JComboBox ();
		runComboBox = new JComboBox ();
		readButton = new JButton ("Read");
		methodNames = new Sequence ();

		setFocusLoop
			(
			new JComponent[] 
				{
				nameTextField, descriptionTextField, executeButton, placeField,
				agentClassNameField, readButton, beginComboBox, endComboBox,
				runComboBox, okButton, cancelButton, applyButton
				}, nameTextField
			);
		readButton.setToolTipText ("Read class methods.");
		readButton.addActionListener
			(
			new ActionListener ()
				{
					public void actionPerformed (ActionEvent e)
					{
						readClassMethods (agentClassNameField.getText ());
					}
				}
			);
		// Keeps Read enabled only while the class field holds at least one character. All three
		// document events go through insertUpdate, so clearing the field disables the button and
		// typing one letter enables it again.
		agentClassNameField.getDocument ().addDocumentListener
			(
			new DocumentListener ()
				{
					public void changedUpdate (DocumentEvent e)
					{
						insertUpdate (e);
					}
					
					public void insertUpdate (DocumentEvent e)
					{
						readButton.setEnabled (e.getDocument ().getLength () > 0);
					}
					
					public void removeUpdate (DocumentEvent e)
					{
						insertUpdate (e);
					}
				}
			);
	}
	/**
	 * Wraps the checked ClassNotFoundException in an unchecked NoClassDefFoundError, so the call
	 * can sit inside the expressions of setSubjectChannel without a try block.
	 */
	static Class loadClass (String name)
	{
		try
		{
			return Class.forName (name);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError (e.getMessage ());
		}
	}
	public void create (CoordinatedObject subject)
	{
		super.create (subject);
		// Selecting the whole prefix means the first keystroke replaces it.
		agentClassNameField.setText ("com.solvino.coordinator.testHarness.");
		agentClassNameField.selectAll ();
	}
	protected void initLayout ()
	{
		super.initLayout ();

		this.setSize (457, 403);		

		addComponent (new JLabel ("Name:"), 15, 12, 100, 12);		
		addComponent (nameTextField, 15, 24, 144, 24); 


		addComponent (new JLabel ("Description:"), 15, 63, 100, 12);		
		addComponent (descriptionTextField, 15, 76, 188, 24); 

		addComponent (executeButton, 218, 24, 100, 25);

		addComponent (new JLabel ("Class:"), 15, 115, 100, 12);		
		addComponent (agentClassNameField, 15, 128, 303, 24); 
		addComponent (readButton, 333, 128, 100, 25);

		addComponent (new JLabel ("Begin:"), 15, 167, 100, 12);		
		addComponent (beginComboBox, 15, 181, 144, 24); 

		addComponent (new JLabel ("Run:"), 15, 220, 100, 12);		
		addComponent (runComboBox, 15, 232, 144, 24); 

		addComponent (new JLabel ("End:"), 15, 270, 100, 12);		
		addComponent (endComboBox, 15, 284, 144, 24); 

		addComponent (new JLabel ("Place:"), 218, 167, 100, 12);		
		addComponent (placeField, 218, 181, 250, 24); 

		addComponent (new JLabel ("Node Lifecycle Policy:"), 218, 220, 200, 12);		
		addComponent (nodeLifecyclePolicyComboBox, 218, 232, 250, 24); 

		addComponent (okButton, 15, 343, 100, 25);
		addComponent (cancelButton, 130, 343, 100, 25);
		addComponent (applyButton, 333, 343, 100, 25);
	}
	/**
	 * Uses getDeclaredMethods, so only methods declared by that class itself are listed, not
	 * inherited ones, and only the public ones among them. If loading fails, including for a null
	 * name, the exception is dropped before clear runs, so the combo boxes keep the previous list.
	 */
	private void readClassMethods (String className)
	{
		try
		{
			Class clazz;
			
			clazz = Class.forName (className);
			Method m[] = clazz.getDeclaredMethods ();
			methodNames.clear ();
			for (int i=0; i<m.length; i++)
			{
				Method method = m[i];
				
				if (Modifier.isPublic (method.getModifiers ()))
				{
					methodNames.add (method.getName ());
				}
			}
		}
		catch (Exception e)
		{
		}
	}
	public void setSubject (CoordinatedObject newSubject)
	{
		super.setSubject (newSubject);
		// The subject must be a SimpleUnitTest or the cast throws; reading its methods here fills
		// the selector boxes as soon as a subject is shown.
		readClassMethods (((SimpleUnitTest) newSubject).getAgentClassName ());
	}
	protected void setSubjectChannel (SubjectChannel sc)
	{
		super.setSubjectChannel (sc);
		new TextChannel ("agentClassName").connectAsAttributeChannelOf (subjectChannel).connectControl (agentClassNameField);
		new TextChannel ("place").connectAsAttributeChannelOf (subjectChannel).connectControl (placeField);
		// All three channels use the same methodNames Sequence as their domain, so
		// readClassMethods refills one list that every selector box draws from. The conditional
		// loads String only while stringClass is still null.
		new ComboBoxChannel ("beginSelector", stringClass != null ? stringClass : (stringClass = loadClass ("java.lang.String"))).setDomain (methodNames).connectAsAttributeChannelOf (subjectChannel).connectControl (beginComboBox);
		new ComboBoxChannel ("runSelector", stringClass != null ? stringClass : (stringClass = loadClass ("java.lang.String"))).setDomain (methodNames).connectAsAttributeChannelOf (subjectChannel).connectControl (runComboBox);
		new ComboBoxChannel ("endSelector", stringClass != null ? stringClass : (stringClass = loadClass ("java.lang.String"))).setDomain (methodNames).connectAsAttributeChannelOf (subjectChannel).connectControl (endComboBox);
	}
}
