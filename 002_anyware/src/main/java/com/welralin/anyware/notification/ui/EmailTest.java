/*
 * Dialog that lets the user send a test message to one of an account's two addresses. Radio
 * buttons choose the e-mail or pager address, and actionPerformed copies the choice into the To
 * label. OKAction sends the To text with the subject and message through EmailSend, then reports
 * the outcome in a message box. One instance is shared through getInstance and myInstance until
 * CancelAction disposes it and clears the field. The constructor stores the addresses, warns when
 * no SMTP host is configured, and then builds the layout in jbInit.
 */
package com.welralin.anyware.notification.ui;

import com.welralin.anyware.common.ui.BasePropertyDialog;
import com.welralin.anyware.common.ui.Help;
import com.welralin.anyware.common.ui.UIConstants;
import com.welralin.anyware.common.ui.UIToolkit;
import com.welralin.anyware.common.ui.af.component.OneColumnLayout;
import com.welralin.anyware.notification.NotificationTraceObject;
import com.welralin.anyware.notification.NotifyPrint;
import com.welralin.anyware.notification.email.EmailAddress;
import com.welralin.anyware.notification.email.EmailSend;
import com.welralin.util.PersistedProperties;
import com.welralin.util.RBundle;
import com.welralin.util.ui.MessageBoxPlus;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

/**
 * Dialog that sends a test notification message to a user's e-mail or pager address.
 */
public class EmailTest extends BasePropertyDialog implements ActionListener
{
    private static final String PAGER = "pager";
    private static final String EMAIL = "email";

    /**
     * Help topic key attached to both the root pane and the help button in jbInit.
     */
    private static String helpID = "Sending_a_Test_E_Mail_Notification";

    private static Cursor waitCursor = Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR );
    private static Cursor defaultCursor = Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR );

    /**
     * notifyPrintClass is declared further down and is still null here, so loadClass runs and
     * caches the NotifyPrint class for the bundle.
     */
    private static RBundle res = new RBundle( EmailTest.notifyPrintClass != null ? EmailTest.notifyPrintClass :
                                                (notifyPrintClass = loadClass( "com.welralin.anyware.notification.NotifyPrint" ) ));
    private NotifyPrint print = new NotifyPrint();

    private JTextField msgText = new JTextField();
    private JScrollPane scrollPane;
    private JLabel to = new JLabel();
    private JLabel from = new JLabel();
    private JLabel subject = new JLabel();
    private JLabel lblTo = new JLabel( res.getString( "To" ) );
    private JLabel lblFrom = new JLabel( res.getString( "From" ) );
    private JLabel lblSubj = new JLabel( res.getString( "Subject" ) );
    private JLabel lblTextArea = new JLabel( res.getString( "Text" ) );
    private JPanel mainPanel;

    private String sender;
    private String senderName;
    private String rcvEmail;
    private String rcvPager;

    /**
     * Always false here, so the constructor always fills the subject and message text from the
     * bundle.
     */
    private boolean DEBUG = false;

    private IconLoader icons = new IconLoader();
    private String mailHost = "";
    private Frame frame;

    private boolean btnSelected = false;

    private static EmailTest myInstance = null;
    
    static Class notifyPrintClass;

    private EmailTest( Frame aFrame, String aSender, String aSenderName, String aReceiverEmail,
            String aReceiverPager )
    {
        super( aFrame, res.getString( "Test_Email_Frame" ), JDialog.DO_NOTHING_ON_CLOSE );

        frame = aFrame;

        sender = aSender;
        senderName = aSenderName;
        rcvEmail = aReceiverEmail;
        rcvPager = aReceiverPager;

        // The subject shows as a fixed label, while the message field stays editable for the user.
        if ( !DEBUG )
        {
            subject.setText( res.getString( "Test_Subject" ) );
            msgText.setText( res.getString( "Test_Message" ) );
            msgText.setEnabled( true );
            msgText.setEditable( true );
        }

        /*
         * Initialize the properties
         */
        PersistedProperties props = new PersistedProperties();
        // mailHost serves only this emptiness check; the dialog is still built when it is missing,
        // and EmailSend is not handed this value.
        mailHost = ( String )props.getProperty( "SMTP_HOST" );

        /*
         * Check for empty or nulls in the smtp host name.
         */
        if ( mailHost == null || mailHost.length() == 0 )
        {
            MessageBoxPlus.showMessageDialog( frame, res.getString( "No_SMTP_Msg" ), res
                    .getString( "EmailMsgBoxTitle" ), JOptionPane.ERROR_MESSAGE );
        }

        init( frame, 25 );
        
        // jbInit uses okButton, closeButton and helpButton from BasePropertyDialog.
        jbInit();
    }

    /**
     * Shows the address that belongs to the chosen radio button.
     */
    public void actionPerformed( ActionEvent event )
    {
        // The To label is what OKAction sends to, so this choice decides the recipient.
        String commandStr = event.getActionCommand();

        if ( commandStr.equals( EMAIL ) )
        {
            to.setText( rcvEmail );
        }
        else if ( commandStr.equals( PAGER ) )
        {
            to.setText( rcvPager );
        }
    }

    /**
     * Creates a radio button; it is disabled when the address is empty.
     */
    private JRadioButton addButton( String text, ButtonGroup bg, String command, String mail,
            boolean selectThis )
    {
        JRadioButton b = new JRadioButton( res.getString( text ) );

        b.setActionCommand( command );
        b.addActionListener( this );
        bg.add( b );

        // Only a non-empty address gives an enabled button, and only then is OK enabled, which
        // reverses the disable done in initNotifyChoice. Example: an empty e-mail and a set pager
        // give a disabled e-mail button, an enabled but unselected pager button and an enabled OK.
        // To still shows the empty e-mail address until pager is clicked.
        if ( mail != null && mail.length() >= 1 )
        {
            b.setSelected( selectThis );
            super.okButton.setEnabled( true );

            if ( !btnSelected && selectThis )
                btnSelected = true;
        }
        else
            b.setEnabled( false );

        return b;
    }

    static Class loadClass( String aClassname )
    {
        try
        {
            return Class.forName( aClassname );
        }
        catch ( java.lang.ClassNotFoundException x )
        {
            throw new java.lang.NoClassDefFoundError( x.getMessage() );
        }
    }

    /**
     * Returns the shared dialog, creating it on first use.
     */
    public static EmailTest getInstance( Frame aFrame, String aSender, String aSenderName, String aReceiverEmail,
            String aReceiverPager )
    {
        // Arguments are used only when the dialog is created; later calls return the existing
        // dialog with its original addresses until CancelAction clears myInstance.
        if ( myInstance == null )
            myInstance = new EmailTest( aFrame, aSender, aSenderName, aReceiverEmail, aReceiverPager );

        return myInstance;
    }

    private JPanel initMessagePanel()
    {
        JPanel messagePanel = new JPanel();
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        messagePanel.setLayout( gridbag );
        c.fill = GridBagConstraints.BOTH;

        // Every row shares this padding and these insets; each pair uses weightx 0.05 for the
        // label and 1.0 for the value, so the values take nearly all extra width.
        c.ipadx = 5;
        c.ipady = 5;
        c.insets = new Insets( 5, 10, 5, 10 );

        //  to label
        c.weighty = 0.0;
        c.weightx = 0.05;
        gridbag.setConstraints( lblTo, c );
        messagePanel.add( lblTo );
        lblTo.setFont( UIConstants.BDIALOG11 );

        //  to field
        c.weightx = 1.0;
        // REMAINDER ends the row after the value; the next label resets gridwidth to 1.
        c.gridwidth = GridBagConstraints.REMAINDER; //  end row
        gridbag.setConstraints( to, c );
        to.setFont( UIConstants.DIALOG11 );
        to.setForeground( UIConstants.PROPERTY_LABEL_COLOR );
        messagePanel.add( to );

        //From label
        c.weightx = 0.05;
        c.gridwidth = 1;
        gridbag.setConstraints( lblFrom, c );
        messagePanel.add( lblFrom );
        lblFrom.setFont( UIConstants.BDIALOG11 );

        //from field
        c.weightx = 1.0;
        c.gridwidth = GridBagConstraints.REMAINDER; //  end row
        gridbag.setConstraints( from, c );
        from.setForeground( UIConstants.PROPERTY_LABEL_COLOR );
        from.setFont( UIConstants.DIALOG11 );
        messagePanel.add( from );

        //            Subject label
        c.weightx = 0.05;
        c.gridwidth = 1;
        gridbag.setConstraints( lblSubj, c );
        messagePanel.add( lblSubj );
        lblSubj.setFont( UIConstants.BDIALOG11 );

        //            subject field
        c.weightx = 1.0;
        c.gridwidth = GridBagConstraints.REMAINDER; //  end row
        gridbag.setConstraints( subject, c );
        subject.setFont( UIConstants.DIALOG11 );
        subject.setForeground( UIConstants.PROPERTY_LABEL_COLOR );
        subject.setFont( UIConstants.DIALOG11 );
        messagePanel.add( subject );

        //Text label
        c.weightx = 0.05;
        c.weighty = 0.0;
        c.gridwidth = 1;
        // A gridheight of 0 is GridBagConstraints.REMAINDER, which makes the Text label part of
        // the last row as well.
        c.gridheight = 0;
        gridbag.setConstraints( lblTextArea, c );
        messagePanel.add( lblTextArea );
        lblTextArea.setFont( UIConstants.BDIALOG11 );

        //text area
        c.weightx = 1.0;
        // Only the message field has weighty above zero, so it takes all extra height.
        c.weighty = 0.1;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.gridheight = GridBagConstraints.REMAINDER;
        gridbag.setConstraints( msgText, c );
        messagePanel.add( msgText );

        return messagePanel;
    }

    private JPanel initNotifyChoice()
    {
        JPanel notifyPanel = new JPanel();
        OneColumnLayout ocl = new OneColumnLayout( false );
        ocl.setCompInsets( new Insets( 0, 10, 0, 0 ) );
        notifyPanel.setLayout( ocl );
        notifyPanel.setBorder( new TitledBorder( res.getString( "ChoiceTitle" ) ) );
        // OK stays disabled unless addButton finds a non-empty address.
        super.okButton.setEnabled( false );

        ButtonGroup group = new ButtonGroup();
        JRadioButton button;

        // E-mail is offered as the default selection and pager is not, matching the To label that
        // jbInit fills with the e-mail address.
        button = addButton( "Email_Addr", group, EMAIL, rcvEmail, true );
        notifyPanel.add( button );

        button = addButton( "Pager_Email_Addr", group, PAGER, rcvPager, false );
        notifyPanel.add( button );

        return notifyPanel;
    }

    protected void jbInit()
    {
	  JPanel mainPanel = new JPanel(new BorderLayout());
	  mainPanel.setBorder(new EmptyBorder(10,10,10,10));

	  mainPanel.add(initNotifyChoice(),BorderLayout.NORTH);
	  mainPanel.add( initMessagePanel(),BorderLayout.SOUTH );

	  setSubject( mainPanel );
      super.okButton.setText( res.getString( "Send_Btn" ) );

      super.okButton.setIcon( icons.email );
      super.okButton.setToolTipText( res.getString( "Send_TT" ) );
      // OKAction sends and leaves the dialog open; only CancelAction on the close button disposes
      // it.
      super.okButton.addActionListener( new OKAction() );
      super.closeButton.addActionListener(new CancelAction());

      to.setText( rcvEmail );
      from.setText( sender );

      Help h = Help.getInstance();
  	  h.setHelpKeyLink( this.getRootPane(),helpID );
      h.setHelpLink( super.helpButton,helpID );

      // pack sizes the dialog from both panels before UIToolkit.cascade is called with frame.
      pack();

	  UIToolkit.cascade( frame, this );
    }

    protected void print( String aMessage )
    {
        print.print( "EMAIL TEST", aMessage );
    }

    /**
     * Sends the test message and reports the result.
     */
    public class OKAction implements ActionListener
    {

        public void actionPerformed( ActionEvent event )
        {

            EmailSend emailSender = new EmailSend();
            boolean bSent = false;
            // The result key stays at the failure text unless SendMessage returns true.
            String msgKey = new String( "Msg_Not_Sent" );
            StringBuffer msgTxt = new StringBuffer();

            EmailTest.this.setCursor( waitCursor );

            try
            {
                // The recipient pairs the To label text, which is the chosen address, with
                // senderName, which CommandFactory fills with the receiver's first name.
                EmailAddress rcpt = new EmailAddress( to.getText(), senderName );

                bSent = emailSender.SendMessage( msgText.getText(), subject.getText(), rcpt );

                if ( bSent == true )
                    msgKey = new String( "Msg_Sent" );
            }
            catch ( Exception e )
            {
                // An exception leaves bSent false, so the failure message and EmailSend's error
                // string are shown.
                NotificationTraceObject.getInstance().trace( "Exception occurred while sending a test message" );
            }
            finally
            {
                // Runs on every path, so the wait cursor is always replaced and the user always
                // sees a result box.
                EmailTest.this.setCursor( defaultCursor );

                msgTxt.append( res.getString( msgKey ) );

                if ( !bSent )
                {
                    // Example: a false return shows the Msg_Not_Sent text, a line break, then the
                    // error string.
                    msgTxt.append( "\n" + emailSender.getErrorString() );
                }

                MessageBoxPlus.showMessageDialog( frame, msgTxt.toString(), res
                        .getString( "Test_Email" ), JOptionPane.PLAIN_MESSAGE );
            }
        }
    }

    /**
     * Closes the dialog and drops the shared instance.
     */
    public class CancelAction implements ActionListener
    {
        public void actionPerformed( ActionEvent event )
        {
            // Clearing the field first makes the next getInstance build a new dialog with fresh
            // addresses.
            EmailTest.myInstance = null;
            dispose();
        }
    }

}
