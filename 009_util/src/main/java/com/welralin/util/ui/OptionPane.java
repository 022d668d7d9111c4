package com.welralin.util.ui;

import com.welralin.util.IconSpec;
import com.welralin.util.ImageResourceManager;
import com.welralin.util.MultiLineLabel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * A general extensible modal dialog widget.  The main difference between this widget and {@link JOptionPane}
 * is that here you are not restricted to the standard 4 types of dialog (info, warn, etc.) as defined in {@link JOptionPane},
 * and also a 2nd JComponent and the button panel is separate from the main contents of the widget.
 * <p>
 * To use this widget:
 * <ol>
 *      <li>Create an array of one or more {@link ButtonDescriptor} objects describing the buttons you want to appear in the panel.
 *      <li>Create an ActionListener object for each button
 *      <li>Create an OptionPane using the parameters appropriate for your dialog
 *      <li>Possibly set the default button with {@link #setDefaultButton(int)}.
 *      <li>Set the ActionListener for each button in the widget using {@link #getButtons()}
 *      <li>Make the dialog visible using {@link #showDialog()}
 *    </ol>
 *
 * For example:
 * <pre><tt>
 *      String message = "Would you like tea or coffee?";
 *      ButtonDescriptor[] buttonDesc = new ButtonDescriptor[2];
 *      buttonDesc[0] = new ButtonDescriptor("Tea", KeyEvent.VK_T);
 *      buttonDesc[1] = new ButtonDescriptor("Coffee", KeyEvent.VK_C);
 *      ActionListener[] listener = new ActionListener[2];
 *      listener[0] = new TeaActionListener();
 *      listener[1] = new CoffeeActionListener();
 *
 *      OptionPane bast = new OptionPane(null,
 *                                       "Beverage Assistance",
 *                                       message,
 *                                       null,
 *                                       OptionPane.QUESTION_MESSAGE,
 *                                       buttonDesc);
 *      bast.setDefaultButton(0);
 *
 *      JButton[] buttons = bast.getButtons();
 *      for (int i=0; i<buttons.length; i++)
 *      {
 *          buttons[i].addActionListener(listener[i]);
 *      }
 *
 *      bast.showDialog();
 *
 * </tt></pre>
 *
 * Note that the value of {@link #showDialog()} can also be checked for return status, but the listeners
 * are usually more useful and appropriate.
 *
 *
 * @see ButtonDescriptor
 */ 
public class OptionPane extends JDialog
{ 
     
    private static final Font messageFont = new Font("sanserif", Font.BOLD, 11);

    public final static int ERROR_MESSAGE       = 1;
    public final static int INFORMATION_MESSAGE = 2;
    public final static int WARNING_MESSAGE     = 3;
    public final static int QUESTION_MESSAGE    = 4;
    public final static int PLAIN_MESSAGE       = 5;
    
            protected JComponent     messageComp1;
            protected JComponent     messageComp2;
    protected JButton        focusButton; 

    protected Icon           icon;
    protected Frame          owner;
    protected JPanel         mainPanel;
    protected JPanel         centerPanel;
    protected JPanel         iconPanel;
    protected JPanel         contentPanel;
    protected JPanel         buttonPanel;
    protected JButton[]      buttons = null;  
    protected int            selectedButton = -1;
     

    /**
     * Create a dialog that works the standard way of JOption panes.  For instance, you can specify the text to display on the buttons.
     *
     * @param title        Dialog title
     * @param message      Message String
     * @param messageComp2 The sub component of the dialog.
     * @param messageType  The type of message to be displayed:  ERROR_MESSAGE, INFORMATION_MESSAGE, WARNING_MESSAGE,
     *                     QUESTION_MESSAGE, or PLAIN_MESSAGE.
     * @param buttonDesc  An array of ButtonDescriptor objects, one for each of the buttons you want to appear in the panel.
     * This array may not be null.  Note that this class creates
     * the buttons, assigns the desired mnemonic if any, and adds the buttons to its panel.  Use the
     * method {@link #getButtons()} to get the list of buttons.  Then you can add the ActionListener for
     * each one, as you see fit (using the same listener for all or a different one for each).
     */ 

    public OptionPane (Frame       owner, 
                       String      title,
                       String      message,
                       JComponent  messageComp2, 
                       int         messageType,
                       ButtonDescriptor[] buttonDesc)  
    {                   
        // The dialog is modal, so showDialog blocks until it is closed.
        super(owner, title, true); 

        // The local icon goes to init, which stores it in the field.
        Icon icon = getIcon(messageType);
        messageComp1 = new MultiLineLabel(message);
        messageComp1.setFont(messageFont);

        init(owner, messageComp1, messageComp2, icon, buttonDesc);
    } 

    /**
     * If you need to control what the message components look like (multi-line, alignment, font, etc.), use this constructor.
     * 
     *
     * @param title        Dialog title
     * @param messageComp1 The "main" message that lets the user what is going on.
     * @param messageComp2 The "sub" message for additional information or special messages.  May be null if there is nothing to go here.
     * @param icon        The icon to display.  You can replace the OS icons
     * @param buttonDesc  An array of ButtonDescriptor objects, one for each of the buttons you want to appear in the panel.
     * This array may not be null.   
     * 
     */

    public OptionPane (Frame       owner, 
                       String      title,
                       JComponent  messageComp1,
                       JComponent  messageComp2,
                       Icon        icon, 
                       ButtonDescriptor[] buttonDesc)  
    {   
        super(owner, title, true);
        init(owner, messageComp1, messageComp2, icon, buttonDesc);
    } 

     
    /** 
     * Centers the dialog on the passed in component, keeping its top left corner
     * at least at (10,10) on the screen.
     */
    public void centerDialogOn(Component comp)
    {
        // With no component, for example a null owner, the dialog keeps its current location.
        if (comp == null || !comp.isShowing()) return;
     
        // getLocationOnScreen needs the component to be showing, otherwise AWT throws
        // IllegalComponentStateException.
        Point  compLocation = comp.getLocationOnScreen();
        Dimension compBounds   = comp.getSize();
        Dimension optionBounds = getSize();
        
        // For example, a component at (100,100) sized 400x300 and a 600x200 dialog give x = 100 +
        // (400-600)/2 = 0, which is raised to 10, and y = 100 + (300-200)/2 = 150.
        Point optionLocation = new Point(compLocation.x + (compBounds.width - optionBounds.width) / 2,
                                         compLocation.y + (compBounds.height - optionBounds.height) / 2);   
                                        
        // Center the dialog unless it doesn't fit, in which case force the
        // top left corner to be (10,10).
        optionLocation.x = (optionLocation.x < 10) ? 10  : optionLocation.x;
        // Only the top and left edges are clamped. A dialog wider or taller than the space to the
        // right or below still runs past the screen.
        optionLocation.y = (optionLocation.y < 10) ? 10  : optionLocation.y;
        
        setLocation(optionLocation.x, optionLocation.y);
    }
     
    private JPanel createBorderLayoutPanel()
    {
        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        return panel;
    }
     
    /**
     * Creates a panel with a line of buttons across the bottom of the widget.
     * Buttons are FlowLayout and centered in the panel
     */
    protected JPanel createButtonPanel(ButtonDescriptor[] buttonDesc)
    { 
        JPanel panel = createBorderLayoutPanel();
        JPanel buttonSubPanel = new JPanel();
        buttonSubPanel.setLayout(new FlowLayout());
        
        // The array follows the order of buttonDesc, so getButtons()[i] matches buttonDesc[i]. A
        // null buttonDesc fails here.
        this.buttons = new JButton[buttonDesc.length];
        for (int i=0; i<buttonDesc.length; i++)
        {
            ButtonDescriptor d = buttonDesc[i];
            JButton button = new JButton();
            if (d.text != null)     button.setText(d.text);
            if (d.icon != null)     button.setIcon(d.icon);
            if (d.mnemonic != '\uffff')
            {
                button.setMnemonic(d.mnemonic);
            }
        
            // This internal listener is added before the caller can add any. It records the index
            // and disposes the dialog, and the caller's listeners still run.
            button.addActionListener(new ButtonListener(i));
            
            buttonSubPanel.add(button);
            buttons[i] = button;
        }
        
        panel.add(buttonSubPanel, BorderLayout.CENTER);
        
        // Somewhat sloppy way to separate buttons visually from the message panels
        panel.setBorder(new EmptyBorder(10, 0, 0, 0));
        
        return panel;
    }
     
    /** 
     * Returns the buttons that got created for this dialog.  This allows you to attach listeners as you
     * see fit.
     */
    public JButton[] getButtons()
    {
        return buttons;     
    }
     
    protected Icon getIcon(int msgType)
    {
        String iconName = null;

        // These message types run from 1 to 5 and differ from JOptionPane's and MessageBoxPlus's
        // values. PLAIN_MESSAGE and unknown values give no icon.
        switch (msgType) {
        case ERROR_MESSAGE:
            iconName = "Error";
            break;
            
        case INFORMATION_MESSAGE:
            iconName = "Inform";
            break;
            
        case WARNING_MESSAGE:
            iconName = "Warn";
            break;
            
        case QUESTION_MESSAGE:
            iconName = "Question";
            break;
        }
        
        Icon icon = null;
        if (iconName != null) {
            icon = com.welralin.util.ImageResourceManager.getInstance().getIcon(OptionPane.class, IconSpec.getBadgeIconName(iconName, IconSpec.LARGE));
        }
        
        return icon;
    }
     

    protected void init(Frame        owner, 
                        JComponent   messageComp1, 
                        JComponent   messageComp2,                        
                        Icon         icon,
                        ButtonDescriptor[] buttonDesc)
    {
        this.icon          = icon;
        
        this.messageComp1  = messageComp1;
        this.messageComp2  = messageComp2;
        
        this.owner         = owner;
        setResizable(false);
        
        // The close box does nothing, so the dialog only goes away through a button or a call by
        // the caller. That is why showDialog normally returns a button index.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        
            // The layout for the entire dialog box (everything except border)
        mainPanel           = createBorderLayoutPanel();
        
            // The border layout grouping of the Icon and the text messages.
        centerPanel         = createBorderLayoutPanel();
        contentPanel        = createBorderLayoutPanel();
        
        // Without an icon no icon panel is added, and the messages take the full width.
        if (icon != null)
        {        
            JLabel iconLabel    = new JLabel(icon);
            
                // Icon requires layout as text messages float vertically centered along the side
            JPanel iconFlowPanel = new JPanel();
            iconFlowPanel.setLayout(new FlowLayout());
            iconFlowPanel.add(iconLabel);
            
                // Border Layout places icon along the left border
            iconPanel           = createBorderLayoutPanel();
            // NORTH keeps the icon at the top at its preferred height instead of stretching it
            // down the side.
            iconPanel.add(iconFlowPanel, BorderLayout.NORTH);
            
            // Horrible way to space the icon from text, but its the best we can do with this layout manager.
            iconPanel.setBorder(new EmptyBorder(0, 0, 0, 10));
            centerPanel.add(iconPanel, BorderLayout.WEST);
        }
           
        // Either message component may be null, and its slot is then left empty.
        if (messageComp1 != null)
        {
            contentPanel.add(messageComp1, BorderLayout.CENTER);
        }
        if (messageComp2 != null)
        {
            contentPanel.add(messageComp2, BorderLayout.SOUTH);
        }
        
        centerPanel.add(contentPanel, BorderLayout.CENTER);
        
        buttonPanel        = createButtonPanel(buttonDesc);
         
        mainPanel.add(centerPanel, BorderLayout.CENTER);
        mainPanel.add(buttonPanel, BorderLayout.SOUTH);   
            
        mainPanel.setBorder(new EmptyBorder(12, 12, 12, 12)); 

        getContentPane().setLayout(new BorderLayout());                   
        getContentPane().add(mainPanel, BorderLayout.CENTER);
        
        // pack must come before centerDialogOn, which centers using the packed size.
        pack();    
        
        centerDialogOn(owner);          
    }

    protected class ButtonListener implements ActionListener
    {
        int index = -1;
        
        public ButtonListener(int i)
        {
            index = i;
        }
        
        public void actionPerformed(ActionEvent e)
        {
            // dispose ends the modal setVisible in showDialog, which then returns this index.
            selectedButton = index;
            dispose();
        }
    }
     
    /**
     * Sets the default button so the widget can be selected entirely from the keyboard  
     */
    public void setDefaultButton(int index)
    {
        // An out-of-range index, including -1, clears the default button instead.
        if (buttons != null && index >= 0 && index < buttons.length)
        {
            JButton button = buttons[index];
            button.setDefaultCapable(true);
            getRootPane().setDefaultButton(button); 
        }
        else
        {
            getRootPane().setDefaultButton(null);
        }
    }
     
    /**
     * Forces the widget to appear to the user immediate and requires some type of input before further action can proceed. 
     * 
     * @return The index of the button the user pressed.  -1 indicates that the user did not press a button.
     */
    public int showDialog()
    { 
        // The dialog is modal, so this blocks until a button disposes it. A result of -1 means it
        // was hidden without a button press.
        setVisible(true);
        return selectedButton;
    }
}
