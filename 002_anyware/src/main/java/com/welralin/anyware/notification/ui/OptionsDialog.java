/*
 * Shows a dialog for editing three mail settings, the SMTP host, the sender address and the
 * reply-to address, which are read from and written to PersistedProperties. The constructor loads
 * the bundle and properties, then jbInit builds one label and text field row per column of the
 * values table, wires OK, Cancel and Help, and sets up a focus loop. On OK, transferData checks
 * the fields in order with NamePanel validators and stops at the first error, which it shows in a
 * message box. Only when every field passes are the values stored and saved, and the shared
 * instance cleared so getInstance builds a fresh dialog.
 */
package com.welralin.anyware.notification.ui;

import com.welralin.anyware.common.ui.BasePropertyDialog;
import com.welralin.anyware.common.ui.Help;
import com.welralin.anyware.common.ui.UIConstants;
import com.welralin.anyware.common.ui.UIToolkit;
import com.welralin.anyware.notification.NotifyPrint;
import com.welralin.util.PersistedProperties;
import com.welralin.util.RBundle;
import com.welralin.util.ui.MessageBoxPlus;
import com.solvino.coordinator.uif.GUIUtilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Presents the user with a dialog for configuring the e-mail options 
 *
 */
public class OptionsDialog extends BasePropertyDialog {
	private NotifyPrint print = new NotifyPrint();
	private IconLoader icons = new IconLoader();
	private PersistedProperties props;
	private String mailHost;
	/**
	 * One field per column of values, in the same order, so fields[i] holds the text for property
	 * values[1][i].
	 */
	private JTextField[] fields;
	/**
	 * A single constraints object is reused for every component, so each add must set gridwidth
	 * and weights explicitly.
	 */
	private GridBagConstraints gbc;
	private RBundle bundle ;
	private GridBagLayout gridbag;
	private Frame parentFrame;
	private Vector compVector = new Vector();
	private static String helpID = "Notification_E_Mail_Settings";
	/**
	 * Row 0 holds bundle keys for the labels and row 1 the property keys; each column pairs a
	 * label with its stored setting, such as "options.SMTP_HOST" with "SMTP_HOST".
	 */
	private String[][] values = 
		{
			{ "options.SMTP_HOST", "options.notifyFrom", "options.replyTo" },
			{ "SMTP_HOST", "notifyFrom", "replyTo" }
		};
		/**
		 * Shared instance for getInstance, cleared by OK and Cancel; the public constructor
		 * bypasses it, as main does.
		 */
		private static OptionsDialog myInstance = null;
		static Class notifyPrintClass;
	
		/**
		 * Constructs an OptionsDialog object.
		 *
		 * @param frame
		 */
		public OptionsDialog( final Frame frame ) {
			super( frame, null, 0 );
			setResizable(false);
			parentFrame = frame;
			// props and bundle must be set before jbInit runs, because initPanel reads both while
			// building the fields.
			bundle = new RBundle(notifyPrintClass != null ? notifyPrintClass : (notifyPrintClass = loadClass("com.welralin.anyware.notification.NotifyPrint")));
			setTitle(bundle.getString("options.TITLE"));
			props = new PersistedProperties();
			super.init(frame, 11);
			// jbInit also reads the inherited okButton, cancelButton and helpButton fields, and it
			// is called after init.
			jbInit();
		}
	
		/*-------------------------------------------------
					 Private
		--------------------------------------------------*/
       
		/**
		 * Adds a labelled text field to the panel.
		 */
		 private JTextField addField(String aLabel, JPanel panel, String aValue, ImageIcon icon ) {
				 JTextField txtFld = new JTextField(aValue);
				 Dimension d = txtFld.getSize();
				 // A field not yet laid out usually reports width 0, so in practice the preferred
				 // width comes out as 180 pixels.
				 int width = Math.max(d.width, 180);
				 d.width = width;            
				 txtFld.setPreferredSize(d);
						
				 JLabel lbl = new JLabel(aLabel);  
				 lbl.setVerticalTextPosition(SwingConstants.CENTER);
				 lbl.setHorizontalTextPosition(SwingConstants.RIGHT);  
				 
				 lbl.setFont(UIConstants.PROPERTY_LABEL_FONT);
				 lbl.setForeground(UIConstants.PROPERTY_LABEL_COLOR);  
						
				 // The label takes one cell and the field takes the rest of the row, so each
				 // setting gets its own row; gridwidth is reset to 1 afterwards for the next
				 // label.
				 gbc.gridwidth = 1;
				 gbc.weightx = 0.1;
				 gridbag.setConstraints(lbl, gbc);
				 panel.add(lbl);
				 gbc.weightx = 1.0;
				 gbc.gridwidth = GridBagConstraints.REMAINDER;
				 gridbag.setConstraints(txtFld, gbc);
				 panel.add(txtFld);
				 gbc.gridwidth = 1;
				 return txtFld;
		}
       //	===============================================   Class Methods


		static Class loadClass(String paramString)
		{
			try
				{
					return Class.forName(paramString);
				}
				catch (ClassNotFoundException localClassNotFoundException)
				{
					throw new NoClassDefFoundError(localClassNotFoundException.getMessage());
				}
		}

	//	===============================================   InstancelMethods

		/**
		 * Method createConstraint.
		 * @return GridBagConstraints
		 */
		protected GridBagConstraints createConstraint() {
				// fill BOTH with zero weights lets cells stretch only where a caller later raises
				// a weight.
				GridBagConstraints gbc = new GridBagConstraints();
  
				gbc.fill = GridBagConstraints.BOTH;
				gbc.ipadx = 5;
				gbc.ipady = 5;
				gbc.insets = new java.awt.Insets(5, 10, 5, 10);
  
				gbc.weightx = 0.0;
				gbc.weighty = 0.0;
				return gbc;
		}
		
		/**
		 * Adds a focus loop and sets the default focus.
		 */
		 private void doFocusLoop(Vector compVect, JPanel panel) {
				 // compVect must hold at least one component, since the first one gets the default
				 // focus.
				 Component[] compAry = new Component[compVect.size()];
  
				 // Copy the vector into the array.
				 for (int i = 0; i < compVect.size(); i++) compAry[i] =
						 (Component) compVect.elementAt(i);
  
				 // The first text field takes focus first, and Tab cycles through the fields and
				 // then OK, Cancel and Help, in the order jbInit added them.
				 GUIUtilities.setDefaultFocus(this, compAry[0]);
				 GUIUtilities.addFocusLoop(panel, compAry);
		 }
  
		 /*
		  * Fill in any empty border layouts.
		  */
		 private void fillBorderLayout(JPanel aPanel, String layout) {
				 // Every region except the given one gets an empty label; with SOUTH, the east,
				 // west and north regions are filled and south stays empty.
				 if (!layout.equals(BorderLayout.EAST)) aPanel.add(new JLabel(""), BorderLayout.EAST);
				 if (!layout.equals(BorderLayout.WEST)) aPanel.add(new JLabel(""), BorderLayout.WEST);
				 if (!layout.equals(BorderLayout.NORTH)) aPanel.add(new JLabel(""), BorderLayout.NORTH);
				 if (!layout.equals(BorderLayout.SOUTH)) aPanel.add(new JLabel(""), BorderLayout.SOUTH);
		 }
  
		 /**
		  * Return an instance.
		  */
		 public static OptionsDialog getInstance(Frame frame) {
				 // Not synchronized, so it relies on being called from one thread, such as the
				 // Swing event thread.
				 if (myInstance == null) myInstance = new OptionsDialog(frame);
				 return myInstance;
		 }
  
		 /**
		  * Builds the panel of labelled text fields.
		  */
		 private JPanel initPanel() {
				 gridbag = new GridBagLayout();
				 gbc = createConstraint();
				 JPanel panel = new JPanel(gridbag);
  
				 // Create the fields.
				 int length = values[0].length;
				 fields = new JTextField[length];
				 // A property that is unset reaches the JTextField constructor as its initial text
				 // unchanged.
				 for (int i = 0; i < length; i++) {
						 String val = (String) props.getProperty(values[1][i]);

						 fields[i] = addField(bundle.getString(values[0][i]), panel, val, null);
						 fields[i].setRequestFocusEnabled(true);
						 compVector.addElement(fields[i]);
				 }
  
				 // Filler panel to push the fields to the top.
				 JPanel pnl = new JPanel();
				 // The filler takes all the extra vertical weight, so the field rows keep their
				 // height and sit at the top.
				 gbc.weightx = 0.0;
				 gbc.weighty = 1.0;
				 gbc.gridwidth = GridBagConstraints.REMAINDER;
				 gridbag.setConstraints(pnl, gbc);
				 panel.add(pnl);
				 return panel;
		 }
  
		 /**
		  * Method jbInit.
		  * Override base class version to customize UI.
		  */
		 protected void jbInit() {
				 JPanel mainPanel = new JPanel();
				 mainPanel.setLayout(new BorderLayout(10, 10));
  
				 // Add the text field panel.
				 JPanel txtFieldPanel = initPanel();
				 mainPanel.add(txtFieldPanel, BorderLayout.CENTER);
				 fillBorderLayout(mainPanel, BorderLayout.SOUTH);
				 setSubject(mainPanel);
				
				 // Add appropriate listeners.
				 getRootPane().setDefaultButton(okButton);
				 mainPanel.getRootPane().setDefaultButton(okButton);
				 // OK saves only through OKAction, which validates the data again before saving.
				 okButton.addActionListener(new OKAction());;
				 cancelButton.addActionListener(new CancelAction());
				 Help help = Help.getInstance();
				 help.setHelpKeyLink(getRootPane(),helpID);
				 help.setHelpLink(helpButton,helpID);				 
				

				 // For accessibility.
				 compVector.addElement(okButton);
				 compVector.addElement(cancelButton);
				 compVector.addElement(helpButton);
				 // pack runs before the focus loop and cascade so the dialog has its final size
				 // when it is positioned.
				 pack();
				 doFocusLoop(compVector, txtFieldPanel);
				 UIToolkit.cascade(parentFrame, this);
		 }
  
		 /**
		  * Test entry point that shows the dialog over an empty frame.
		  */
		 public static void main(String[] args) {
				 Frame frame = new Frame("This is a test");
				 frame.pack();
				 frame.setVisible(true);
				 OptionsDialog dlg = new OptionsDialog(frame);
				 dlg.setVisible(true);
		 }
  
		 /**
		  * Display an error message and bring the parent frame to the front.
		  */
		 private void msgBox(String msg) {
				 MessageBoxPlus.showMessageDialog(parentFrame, msg, bundle.getString("Required_Field_Title") , MessageBoxPlus.ERROR_MESSAGE );
				 // Brings the parent frame forward after the error box is dismissed.
				 parentFrame.toFront();
		 }
  
		 /**
		  * Overrides method in the base class. Called if the OK button is pressed.
		  * @return true if valid data (else return false).
		  */
		 public boolean okPressed() {
				 // Validates and stores the values, but does not save them to disk; OKAction
				 // performs the save.
				 return transferData();
		 }
  
		 /**
		  * Local implementation of print.
		  */
		 protected void print(String msg) {
				 // Delegates to NotifyPrint, labelling every message "OPTIONS".
				 print.print("OPTIONS", msg);
		 }
  
		 public void setTheSize() {}
  
		 /**
		  * Verify data in the fields and save.
		  */
		 private boolean transferData() {
				 int length = values[0].length;
				 // Fixed at three slots, matching the three columns of values; a fourth column
				 // would overrun this array.
				 String userEntry[] = { null, null, null };
				 boolean allAreValid = true;
				 // Checking stops at the first invalid field, so the user sees only one error box
				 // per press.
				 for (int i = 0; allAreValid && i < length; i++) {
					 // Each branch is chosen by the label key, not by position; a column whose key
					 // matches no branch leaves its entry null.
					 if (values[0][i].equals("options.SMTP_HOST")) {
						 userEntry[i] = fields[i].getText();
								String errString = NamePanel.verifyTextField(userEntry[i], "SMTPServer.msg");
								if(errString != null)
								{
									msgBox(errString);
									allAreValid = false;
								}
					 }
					 else if (values[0][i].equals("options.notifyFrom")) {
						 userEntry[i] = fields[i].getText();
						 String errString = NamePanel.verifyEmailTextField(userEntry[i], "FromEmailAddress.msg");
						 if(errString != null)
						 {
						 	msgBox(errString);
							 allAreValid=false;
						 }
					}
					 else if (values[0][i].equals("options.replyTo")) {
						 userEntry[i] = fields[i].getText();
						 String errString = NamePanel.verifyEmailTextField(userEntry[i], "ToEmailAddress.msg");
						 if(errString != null)
						 {
							 msgBox(errString);
							 allAreValid=false;
						}
					}

					 
				}
  			
				 // Either all three values are stored or none are; for example, an invalid sender
				 // address leaves the stored SMTP host unchanged as well.
				 if (allAreValid) {
						 for (int i = 0; i < length; i++) {
								 PersistedProperties.put(values[1][i], userEntry[i]);
						 }
						 return true;
				 }
				 return false;
		 }
  
		 /*
		  * Action listener class
		  */
		 public class OKAction implements ActionListener {
				 public void actionPerformed(ActionEvent event) {
						if (transferData()) {
								 // Save the properties and reset the instance var.
								 PersistedProperties.save();
								 // Clearing the shared instance means the next getInstance builds
								 // a new dialog that rereads the saved properties.
								 myInstance = null;
								 dispose();
						 }
				}
		 }
  
		 public class CancelAction implements ActionListener {
				 public void actionPerformed(ActionEvent event) {
				 	// Cancel discards the edits and also clears the shared instance, so reopening
				 	// starts from the stored values.
				 	myInstance = null;
						dispose();
				}
		}

   
}
