package com.welralin.util.ui;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

/** BaseDialog is the very basic dialog which has a content
  *      pane empty, and ok and cancel buttons created by
  *      createButtons().<p>
  *  After creating a subclass you should have it implement 
  *  okPressed to return true or false depending on the 
  *  validaty of your dialog. if you just want to have the 
  *  default processing then nothing needs to be overridden.<p>
  *  Action events with commands other than "OK" and "Cancel"
  *  are passed to processActionEvent, which may be overridden.<p>
  *  You should override jbInit to create the your components
  *  into the contentpane of the dialog, and call init() once
  *  the subclass has been constructed.
*/
public class BaseDialog extends JDialog implements ActionListener {

	/**
	 * A static flag shared by every dialog; when true, print() writes to standard output.
	 */
	public static boolean DEBUG=false;

	/**
	 * the ok button on the button bar
	 */
	protected JButton ok;
	/**
	 * the cancel button on the button bar
	 */
	protected JButton cancel;
	/**
	 * the dialogs parent
	 */
	private Frame frame;
	/**
	 * was the OK button pressed
	 */
	private boolean hitOk=false;


	public BaseDialog(Frame aFrame,String aTitle) {
		// The dialog is modal, so setVisible(true) blocks the caller until dispose().
		super(aFrame,aTitle,true);
		frame=aFrame;
		// the init should be called after all data items
		// are initialized and the proper cstructor call
		// is completed. you have to use the constructor
		// for this base dialog inorder to pass the parent
		// information correctly to the super 
	}

	/**
	 *  when a button is pressed on the button bar the
	 *   action events will be delivered to this method.
	 *   by default it checks for action commands of "OK",
	 *   "Cancel" otherwise it will pass the event to the
	 *   processActionEvent method.<p>
	 *   normally you should not override this and user the
	 *   processActionEvent.
	 *  @param e - the event coming from the button bar
	 */
	public void actionPerformed(ActionEvent e) {
		String action=e.getActionCommand();
		print("ACTION PERFORMED "+action);
		// Commands are matched without regard to case; a null command throws. hitOk is set before
		// okPressed() runs, and is reset if okPressed() rejects, so the dialog stays open.
		if (action.equalsIgnoreCase("OK"))  {
			hitOk=true;	
			if (okPressed()) {
				dispose();
			}
			else
				hitOk=false;
		}
	    else if (action.equalsIgnoreCase("Cancel")) {
		   	hitOk=false;
		   	// cancelPressed() runs before dispose(), so subclasses can record the result first.
		   	cancelPressed();
			dispose();
		}
		else {
		  // user override when ever needed
		  processActionEvent(e);
	    }
	 }


	public void cancelPressed() {
	}

	public void center() {
		Dimension screenSize= Toolkit.getDefaultToolkit().getScreenSize();
		Dimension ourSize= getSize();
		// The size is clamped so an oversized dialog is placed at the screen origin, not at a
		// negative position.
		if (ourSize.height> screenSize.height)
			ourSize.height= screenSize.height;
		if (ourSize.width> screenSize.width)
			ourSize.width= screenSize.width;
		setLocation((screenSize.width - ourSize.width)/2,
				   (screenSize.height - ourSize.height)/2);
	}

	public JButton createButton(String txt,ImageIcon anIcon) {
		JButton btn=new JButton(txt);
		// The command equals the label. The OK/Cancel routing in actionPerformed depends on the
		// labels "OK" and "Cancel".
		btn.setActionCommand(txt);
		btn.addActionListener(this);
		if (anIcon!=null)
			btn.setIcon(anIcon);
		
		return btn;
	}

	public JPanel createButtonPanel() {
		JPanel btnPanel=new JPanel(new FlowLayout(FlowLayout.RIGHT,10,10));
		// createButtons() must have run first, or ok and cancel are null.
		btnPanel.add(ok);
		btnPanel.add(cancel);
		return btnPanel;
	}

	public void createButtons() {
		ok=createButton("OK",null);
		cancel=createButton("Cancel",null);
		ok.setMnemonic('O');
		cancel.setMnemonic('C');
	}

	protected GridBagConstraints createConstraint() {
		GridBagConstraints gbc=new GridBagConstraints();
		gbc.fill=GridBagConstraints.BOTH;
		gbc.ipadx=5;
		gbc.ipady=5;
		gbc.insets=new Insets(5,10,5,10);
		gbc.weightx=0;
		gbc.weighty=0;
		return gbc;
	}


	/**
	 * The order matters. Buttons exist before jbInit() so subclasses can place them. pack() sets
	 * the size before positioning. setTheSize() and setTheLocation() run last, so they override
	 * the placement relative to the frame. Any exception is printed and swallowed, leaving the
	 * dialog partly built.
	 */
	public void init() {
		try {
			
			createButtons();
			jbInit();
			pack();			
			setLocationRelativeTo(frame);
			setTheSize();
			setTheLocation();
			setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	protected void jbInit() throws Exception {
			// if any components are to be added
			// it should be done here
	
	}

	public boolean okPressed() {
	  return true;
	}

	protected void print(String msg) {
		if (DEBUG) 
			System.out.println( " BASE DIALOG: "+msg); 
	}

	public void processActionEvent(ActionEvent e) { }


	public void setIcons(ImageIcon okIcon,ImageIcon cancelIcon) {
		// Needs createButtons() to have run, or this throws NullPointerException.
		ok.setIcon(okIcon);
		cancel.setIcon(cancelIcon);
	}
	
	public void setTheLocation() {

	}

	public void setTheSize() {

	}

	public boolean wasOkPressed() { return hitOk; }


}
