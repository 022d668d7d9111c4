package com.welralin.util.ui;

import com.welralin.util.MultiLineLabel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;

/** MessageBox is a simple dialog showing a multi line message and a set
  * of buttons.<p>
  * This is a very simple message box simply set the message which should be
  * the first parameter and the second parameter should represent the set
  * mask of buttons. It can be any one of the buttons or
  * a set of buttons by using the + notation.
  * MessageBox.YES + MessageBox.NO<p>
  * To check which button was pressed use getButtonPressed().
  * <code> if (getButtonPressed() == YES) {...</code>
  ** The following is an example:
  * <code>
  * &nbsp&nbspString msg="This is my beautiful message."<br>
  * &nbsp&nbsp&nbsp&nbspint mask = MessageBox.OK+MessageBox.CANCEL<br>
  * &nbsp&nbspMessageBox dlg=new MessageBox(new Frame(),"Question",msg,mask);<br>
  * &nbsp&nbspdlg.setVisible(true);<br>
  * &nbsp&nbspif (dlg.getButtonPressed() == MessageBox.OK)<br>
  * &nbsp&nbsp&nbsp  &nbsp&nbsp   // put your code here to process when
  * &nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp       // the ok is pressed.<br>
  * </code><br>
  */

public class MessageBox extends BaseDialog {

  /**
   * These are distinct bits, so they combine with + or | as long as each appears once, e.g.
   * OK+CANCEL = 3.
   */
  public static final int OK=1;
  public static final int CANCEL=2;
  public static final int YES=4;
  public static final int NO=8;

  /** the message displayed in the content pane of the dialog */
  String message;
  /** the mask which indicates which buttons to display*/
  private int mask=OK;
  /** the button that was pressed which dismmissed the dialog */
  private int buttonPressed=0;


  public MessageBox( Frame aFrame,String aTitle, String aMsg, int aMask) {
    super(aFrame,aTitle);
    message=aMsg;
    mask=aMask;
    // init() runs after message and mask are set, because jbInit() and addButtons() read them.
    init();
    
    // This resizes to the preferred size and centres on screen, replacing the placement relative
    // to the frame made in init().
    setSize( getPreferredSize() );
    center();
    setResizable(false);
  }

  private void addButtons() {
    JPanel btnPanel=new JPanel(new FlowLayout(FlowLayout.CENTER,10,10));
    if ((mask&OK)==OK)
      btnPanel.add(ok);
    if ((mask&CANCEL)==CANCEL)
      btnPanel.add(cancel);
    if ((mask&NO)==NO)
      btnPanel.add(createButton("NO",null));
    if ((mask&YES)==YES)
      btnPanel.add(createButton("Yes",null));

    getContentPane().add(btnPanel,BorderLayout.SOUTH);
  }


  public void cancelPressed() {
  	buttonPressed=CANCEL;
  }

  /**
   * gets the button pressed which dismissed the dialog
   * @return int the button pressed
   */
  public int getButtonPressed() {
    // This is 0 if the dialog was closed without a button, since closing the window disposes it
    // without an action event.
    return buttonPressed;
  }


  protected void jbInit() throws Exception {
    MultiLineLabel label= new MultiLineLabel(message, 0);
    getContentPane().setLayout(new BorderLayout(30,30));
    getContentPane().add(label,BorderLayout.CENTER);
    getContentPane().add(new JLabel(""),BorderLayout.NORTH);
    getContentPane().add(new JLabel(""),BorderLayout.EAST);
    getContentPane().add(new JLabel(""),BorderLayout.WEST);
    addButtons();
  }
  public static void main(String[] args) {
     String msg="This is my beautiful message.";
     // 11 = OK + CANCEL + NO (1 + 2 + 8).
     int mask = 11;

    Frame frame = new Frame("This is a test");
    frame.setVisible(true);
 
    if (args.length>=1)
      msg=args[0];
    if (args.length>=2)
      mask=(new Integer(args[1])).intValue();
 
    MessageBox dlg=new MessageBox(frame,"Message Box Title",
               msg,mask);
 
    dlg.setVisible(true);
    // Reached only after the modal dialog is disposed.
    System.exit(0);
  }

  /**
   * Called by the base dialog when the OK button is pressed; records OK as
   * the button pressed.
   */
  public boolean okPressed() {
    buttonPressed=OK;
    return true;
  }
  public void processActionEvent(ActionEvent evt) {
    
	String action=evt.getActionCommand();
	// This logs the value before the update below.
	print (" Action Event "+buttonPressed);
	if (action.equalsIgnoreCase("OK"))
	  buttonPressed=OK;
	else if (action.equalsIgnoreCase("Cancel"))
	  buttonPressed=CANCEL;
	else if (action.equalsIgnoreCase("YES"))
	  buttonPressed=YES;
	else if (action.equalsIgnoreCase("NO"))
	  buttonPressed=NO;
	print (" Disposing "+buttonPressed);
	dispose();
  }

}
