/*
 * A property dialog for one host record lets the user type either a hostname or an IP address and
 * fills in the other field by resolving it through InetAddress. A lookup runs when either field
 * fires an action (Enter) or loses focus. The two fields are bound to the subject's "name" and
 * "ipAddress" attributes through text channels created in setSubjectChannel. setSubject casts the
 * subject to HostSystem and copies its agent-connection state into a read-only checkbox.
 * validateSubject checks the values held on that host. setSubject must run before any field event,
 * because both lookup handlers read host.
 */
package com.solvino.coordinator.supportTools;

import com.solvino.coordinator.systemMgr.HostSystem;
import com.solvino.coordinator.uif.GUIUtilities;
import com.solvino.coordinator.uif.HighlightedTextField;
import com.solvino.coordinator.uif.PropertyPanel;
import com.solvino.coordinator.uif.SubjectChannel;
import com.solvino.coordinator.uif.TextChannel;
import com.solvino.coordinator.utilities.OperationAbortedException;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

public class HostPanel
	extends PropertyPanel
	implements FocusListener, ActionListener
	{
	private boolean creating;
// attributes
	private TextChannel nameChannel;
	private JTextField nameTextField = new HighlightedTextField ();
	private TextChannel ipAddressChannel;
	private JTextField ipAddressTextField = new HighlightedTextField ();

	/**
	 * Display-only indicator: the constructor disables it and setSubject sets it from
	 * host.isAgentConnected().
	 */
	private JCheckBox agentRunningCheckBox =
		(JCheckBox)GUIUtilities.getButton
			(JCheckBox.class, getLayeredPane (), "Agent is running",
			null,	"Remote agent is current running and accessible.", (char)0);

// object
	private HostSystem host;
// heterogeneous
	private GalaxyManager galaxyMgr;

	public HostPanel ()
		{
		agentRunningCheckBox.setEnabled (false);
		GUIUtilities.setEscapeButton
			(getLayeredPane (), cancelButton);
		// Tab order cycles through these components only; the checkbox is left out because it
		// cannot be edited.
		GUIUtilities.addFocusLoop (this, new Component[]
			{
			nameTextField,
			ipAddressTextField,
			okButton,
			applyButton,
			cancelButton,
			});
		// Closing the window does nothing by itself; the close action is left to the cancel button
		// registered with setCloseButton below.
		setDefaultCloseOperation (WindowConstants.DO_NOTHING_ON_CLOSE);
		GUIUtilities.setDefaultFocus (this, nameTextField);
		GUIUtilities.setCloseButton (this, cancelButton);
// resolve the other field whenever a hostname or address is entered
		nameTextField.addActionListener (this);
		// Listening for focus loss as well as Enter means tabbing or clicking away from a field
		// also triggers a lookup.
		nameTextField.addFocusListener (this);
		ipAddressTextField.addActionListener (this);
		ipAddressTextField.addFocusListener (this);
		}

	public void actionPerformed (ActionEvent e)
		{
		// Only the two text fields register this listener, so any source other than the address
		// field is treated as the name field.
		if (e.getSource () == ipAddressTextField)
			addressEntered ();
		else  // e.getSource () == nameTextField
			nameEntered ();
		}

	/**
	 * Reverse direction: turns the typed address into a hostname. Nothing happens for an empty
	 * field or when the text still equals host.ipAddress, so leaving an unchanged field does no
	 * lookup.
	 */
	void addressEntered ()
		{
		String address = ipAddressTextField.getText ();
		if ((address != null) &&
			(address.length () > 0) &&
			(!address.equals (host.ipAddress)))
			{
			// getByName and getHostName can block on DNS while running on the event thread, so a
			// wait cursor is shown meanwhile.
			setCursor (Cursor.getPredefinedCursor (Cursor.WAIT_CURSOR));
			try
				{
				InetAddress inetAddress = InetAddress.getByName (address);
				// For a literal IP, getByName does no lookup, and getHostName does a reverse
				// lookup that returns the textual address if no name is found.
				String hostName = inetAddress.getHostName ();
				nameTextField.setText (hostName);
				}
			catch (UnknownHostException e) {}
			setCursor (Cursor.getPredefinedCursor (Cursor.DEFAULT_CURSOR));
			}
		}

	/**
	 * Turns the checked ClassNotFoundException into a NoClassDefFoundError that carries the same
	 * message, so callers need no try block.
	 */
	static Class classForName (String className)
		{
		try	{return Class.forName (className);}
		catch (ClassNotFoundException e)
			{throw new NoClassDefFoundError (e.getMessage ());}
		}

	/**
	 * Only focus loss matters; gaining focus needs no action.
	 */
	public void focusGained (FocusEvent e) {}

	public void focusLost (FocusEvent e)
		{
		// Uses the same routing as actionPerformed, so leaving a field resolves it just as
		// pressing Enter does.
		if (e.getSource () == ipAddressTextField)
			addressEntered ();
		else  // e.getSource () == nameTextField
			nameEntered ();
		}
	protected void initLayout ()
		{
		super.initLayout ();
		// Fixed 365x220 dialog. The address field sits at x=15 with the checkbox beside it at
		// x=135 on the same row, y=108.
		setSize (365, 220);
// name
		addComponent (new JLabel
			("Fill-in one of the following fields:"), 15, 10, 240, 12);
		addComponent (new JLabel ("hostname:"), 15, 40, 180, 12);
		addComponent (nameTextField, 15, 54, 180, 24);
		addComponent (new JLabel ("ip address:"), 15, 94, 180, 12);
		addComponent (ipAddressTextField, 15, 108, 100, 24);
		addComponent (agentRunningCheckBox, 135, 108, 150, 24);
// bottom button group
		addComponent (okButton, 15, 148, 100, 25);
		addComponent (applyButton, 130, 148, 100, 25);
		addComponent (cancelButton, 245, 148, 100, 25);
		}

	/**
	 * Forward direction: resolves the typed hostname and writes its textual IP (getHostAddress)
	 * into the address field. It is skipped when the field is empty or matches host.name.
	 */
	void nameEntered ()
		{
		String name = nameTextField.getText ();
		if ((name != null) &&
			(name.length () > 0) &&
			(!name.equals (host.name)))
			{
			setCursor (Cursor.getPredefinedCursor (Cursor.WAIT_CURSOR));
			try
				{
				InetAddress inetAddress = InetAddress.getByName (name);
				String address = inetAddress.getHostAddress ();
				ipAddressTextField.setText (address);
				}
			catch (UnknownHostException e) {}
			setCursor (Cursor.getPredefinedCursor (Cursor.DEFAULT_CURSOR));
			}
		}
	public void setSubject (Object newSubject)
		{
//  use this to update attrs marked in subject, covering preexisting subject
		host = (HostSystem)newSubject;
		// host is assigned first because the lookup handlers compare the field text against it.
		agentRunningCheckBox.setSelected (host.isAgentConnected ());
		super.setSubject (host);
		}

	protected void setSubjectChannel (SubjectChannel channel)
		{
		super.setSubjectChannel (channel);
//  get galaxy
		galaxyMgr = (GalaxyManager)manager;
//  setup attribute channels
		nameChannel = new TextChannel ("name");
		nameChannel.connectAsAttributeChannelOf (subjectChannel).connectControl (nameTextField);
		ipAddressChannel = new TextChannel ("ipAddress");
		ipAddressChannel.connectAsAttributeChannelOf (subjectChannel).connectControl (ipAddressTextField);
		}

	/**
	 * Checks the values stored on host, not the raw field text, in this order: missing name,
	 * duplicate name, missing address. Each failure moves focus to the offending field before
	 * complain is called.
	 */
	public void validateSubject () throws OperationAbortedException
		{
		String name = host.name;
		String address = host.ipAddress;
		if ((name == null) || (name.length () == 0))
			{
			nameTextField.requestFocus ();
			complain ("A hostname is required.");
			}
		if (!(galaxyMgr.isNameUnique (name)))
			{
			nameTextField.requestFocus ();
			complain ("An object with name: " + (name) + " already exists.");
			}
		if ((address == null) || (address.length () == 0))
			{
			ipAddressTextField.requestFocus ();
			complain ("An IP address is required");
			}
		}
	}
