package com.solvino.coordinator.uif;

import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.OperationAbortedException;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.PrintJob;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Iterator;
import java.util.Properties;

import javax.swing.FocusManager;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * This is the parent class for all Coordinator GUIs.
 */

public abstract class BasicPanel extends JFrame {
   
   public static final int WINDOWTITLEBARHEIGHT = 15;

   protected SubjectChannel subjectChannel;

   /** The transaction channel connects directly to the subject channel.
     */
   protected TransactionChannel transactionChannel;

   protected Container mainPane;

   protected JComponent initialFocus;

   /**
    * A field initializer, so it runs after JFrame's constructor and before the constructor body
    * below. getLayeredPane is already usable at that point. The JButton class is loaded once and
    * cached in jButtonClass.
    */
   protected JButton okButton = (JButton) GUIUtilities.getButton(
			jButtonClass!=null ? jButtonClass : (jButtonClass = classForName( "javax.swing.JButton")), 
			getLayeredPane(), "OK", null, "", 'o');

	public UifManager manager;

/** Creates a new panel.
  */
	public BasicPanel() {
		super();
		okButton.setEnabled( true);
		okButton.setToolTipText( "Apply edits and close panel.");
		// The window's close box goes through close(), so the transaction channel is cancelled
		// before the frame is disposed.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener( new WindowAdapter() {
			public void windowClosing( WindowEvent e) {close();}
			public void windowOpened(WindowEvent event) {
       		// Stays null until setFocusLoop runs. In that case no focus is requested.
       		if (initialFocus != null) {
       			initialFocus.requestFocus();
       		}
     		}
		});
	}
	
/** Adds the component to the mainpane and initializes it for 
  * display.
  */
	protected void addComponent( JComponent component, int left, int top, int width, int height)
	//**************
	{		
		// Labels and buttons get bold 12-point Dialog. Every other component keeps its own font.
		if (component instanceof JLabel || component instanceof JButton) {
			component.setFont( new Font("Dialog", Font.BOLD, 12));
		}
		component.setBounds( left, top, width, height);
		// mainPane is set by initLayout, so this must not be called before it.
		mainPane.add( component);
   	}

/** This method instructs the panel to apply the edits to
  * the subject channel.
  */
	public void apply() {
		// An aborted apply is ignored here and the panel stays open. complain has already shown
		// the warning.
		try {
			transactionChannel.apply();
		} catch (OperationAbortedException ex) {}
	}

/** This method instructs the panel not to apply the edits 
  * to the subject channel.
  */
	public void cancel() {
		close();
	}

/** Utility to return a class given its name.
  */
	static Class classForName (String s)
	{
		try
		{	return Class.forName (s);
		}
		catch (ClassNotFoundException e)
		{	throw new NoClassDefFoundError (e.getMessage());
		}
	}

/** This method closes the panel, causing the transaction
  * channel to be cancelled.  This method is called from
  * <code>cancel</code>, from <code>ok</code> and from 
  * <code>exit</code> (to dispose of panels before quitting altogether.) 
  */
	public void close()
	//****************
	{
		boolean shouldDispose = false;		
		// The check and clear happen under the lock, so only the first close cancels and disposes.
		// Later calls, for example a window close after ok, do nothing.
		synchronized (this) {
 			if (transactionChannel != null) {
  				transactionChannel.cancel();
  				transactionChannel.disconnectSuperchannel();
  				transactionChannel = null;
  				shouldDispose = true;
			}
		}
		if (shouldDispose) {
			// Disposal happens outside the lock.
			dispose();
			GUIUtilities.removeFocusLoop(this);
		}
	}

/** Brings up a warning dialog for this panel.
  * @param string the message to warn the user
  */
	public void complain(String string) throws OperationAbortedException 
   {
		// The title and "Edit Error" are joined with no separator.
		WarningDialog.warn( this, getTitle() + "Edit Error", string);
   	throw new OperationAbortedException("Edit Error");
   }

/** This method instructs the panel (and system) to exit.
  */
	public void exit () {
		// Panels are closed before the node shuts down.
		close();
		Node.local().shutdown();
	}
	
/** Returns the object under edit by this panel.
  */
	public Object getSubject() {
		return subjectChannel.getSubject();
	}

/** Returns the subject channel which scrrently connects the 
  * subject through the transaction channel to the panel's 
  * editing fields.
  */
	public SubjectChannel getSubjectChannel()
	//************
	{
		return subjectChannel;
	}

/** This method initializes the layout of this panel.
  */
	protected void initLayout()
	//*****************
	{
		mainPane = getContentPane();
		// A null layout makes the bounds given to addComponent absolute.
		mainPane.setLayout( null);
		setVisible( false);
	}

   
/** This is an object factory for this panel.  It makes and 
  * returns a new panel of the same class.
  * @return the newly created BasicPanel;
  */
	public BasicPanel newInstance()
	throws InstantiationException, IllegalAccessException
	{
		return (BasicPanel) this.getClass().newInstance();
	}

/** This method instructs the panel to apply the edits to
  * the subject channel and close the panel.
  */
	public void ok() {
		try {
			// close runs only if apply succeeds. An abort leaves the panel open.
			transactionChannel.apply();
			close();
		} catch (OperationAbortedException ex) {}
	}

/** This method instructs the panel to lay itself out when the GUI
  * is opened for the first time.  It also makes the panel visible.
  */
	public void open() {
		// A width of 0 means the panel was never laid out, so layout happens only on the first
		// open.
		if (getSize().width == 0) {initLayout();}
		setVisible( true);
	}


/** This method instructs the panel to print itself.
  */
	public void printView() {
		PrintJob pjob = getToolkit().getPrintJob(this, "Printer", new Properties() );
		// Null when no print job is started, and then nothing is printed.
		if (pjob != null) {
			Graphics g = pjob.getGraphics();
			g.setColor (Color.black);
			int h = 70;
			g.setFont (new Font ("Monospaced", Font.PLAIN, 12));
			printAll( g);
			g.dispose();
			pjob.end();
		}
	}

/** This method sets the ordering of the focus loop on this panel
  * and the component which gets focus when the panel opens.
  */
	protected void setFocusLoop( JComponent[] focusLoop, JComponent initial) {
		((LoopFocusManager) FocusManager.getCurrentManager()).addLoop( this, focusLoop);
		// The cast above requires the current FocusManager to be a LoopFocusManager.
		initialFocus = initial;
	}

/** Hook for subclasses to set enable/disable for the
  * various command controls on this panel.
  */
	protected void setMode () {}

/** This method installs a new object as the subject
  * of this panel.
  *
  * @param o subject value  
  */
	public void setSubject (Object o){
		subjectChannel.setSubject (o);
	}

/** Sets up the subject channel used for transport into and 
  * out of this panel and installs this panel beneath it.
  */
	protected void setSubjectChannel(SubjectChannel sc)
	//******************
	{
		subjectChannel = sc;
		// The subject channel's superchannel must be a TransactionChannel, or a ClassCastException
		// is thrown. The manager comes from it.
		transactionChannel = (TransactionChannel) subjectChannel.getSuperchannel();
		manager = transactionChannel.getManager();
		subjectChannel.connectControl( this);
		// Binds the "ok" command to okButton. The channel object itself is not kept here.
		new CommandChannel( "ok", this, okButton);
	}
	
   /**
    * Prints addComponent(...) lines that reproduce the current bounds. Channel controls come
    * first, labelled with their channel names, then the remaining mainPane components.
    */
   public void showLayout()
   {
   	IdentitySet ids = new IdentitySet();
      for (Iterator i=subjectChannel.subchannelIterator(); i.hasNext(); )
      {
      	SubjectChannel channel = (SubjectChannel) i.next();
         Component control = channel.getPrimaryComponent();
         showLayoutOf(control, channel.name, ids);
      }
      Component[] components = mainPane.getComponents();
      for (int i=0; i<components.length; i++)
      {
      	String label = null;
      	Component c = components[i];
         if (c instanceof JLabel) label = ((JLabel) c).getText();
      	showLayoutOf(c, label, ids);
      }
   }
   
   void showLayoutOf(Component c, String label, IdentitySet visited)
   {
   	// Each component is printed at most once across both passes.
   	if (visited.contains(c)) return;
   	visited.add(c);
      StringBuffer s = new StringBuffer();
      Rectangle b = c.getBounds();
      s.append("addComponent(new ");
      s.append(ClassDescriptor.getSimpleName(c.getClass()));
      if (label != null)
      {
      	s.append("(\""); s.append(label); s.append("\"), ");
      }
      else
      	s.append("(), ");
      s.append(b.x + ", ");
      s.append(b.y + ", ");
      s.append(b.width + ", ");
      s.append(b.height + ");");
   	System.out.println(s.toString());
   }	

/** Hook for subclasses to respond to the subject being deleted.
  */
	protected void subjectDeleted() {
	}

/** Hook for subclasses to respond to the subject being stored.
  */
	protected void subjectStored() {
	}

/** This method validates the subject prior to storing.
  */
	public void validateSubject() throws OperationAbortedException {
	}

	/**
	 * Shared by all panels and filled in lazily by the okButton initializer.
	 */
	static Class jButtonClass;

}
