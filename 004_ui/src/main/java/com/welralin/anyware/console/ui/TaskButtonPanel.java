package com.welralin.anyware.console.ui;

import com.welralin.anyware.common.ui.af.component.CmdButton;
import com.welralin.anyware.common.ui.af.component.ImagePanel;
import com.welralin.anyware.common.ui.af.component.OneColumnLayout;
import com.welralin.anyware.common.ui.af.facet.ActionCmd;
import com.welralin.anyware.common.ui.af.facet.ActionSet;
import com.welralin.anyware.common.ui.af.facet.Selection;
import com.welralin.util.RBundle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Insets;
import java.awt.event.FocusListener;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

/** This panel is responsible for displaying the buttons for all the 
 *  commands that are part of the provided action set. The buttons are
 *  updated whenever the command set changes.
 */

public class TaskButtonPanel extends JPanel {
    
    /**Stores the background color of this panel. */
    private static final Color PANEL_COLOR = new Color( 239, 239, 239);
    
    /**Stores the background color of the buttons in this panel. */
    private static final Color BUTTON_COLOR = new Color( 192, 192, 192);

    /**Stores the image that was loaded for use as a button background. */
    private ImageIcon buttonBackgroundImage = null;
    
    /**Stores the current set of facet commands that are being shown in the panel. */
    private ActionSet currentActions = null;
    
    /**Stores the set of CmdButtons that are currently in this panel. */
    private Vector buttons = new Vector();
    
    /**Stores a reference to the main panel that buttons are added to. */
    private JPanel imagePanel;
    
    /**Stores a reference to the focus listener that is to be used in this panel.*/
    private FocusListener focusListener = null;
    
    /**Stores a reference to the JScrollPane for this panel. */
    private JScrollPane sp;
    
    /**Cached class of TaskButtonPanel, looked up on first use. */
    static Class taskButtonPanelClass;
    
    /** Creates a new instance of TaskButtonPanel. Take the focus listener that
     *  is to be associated with all buttons that are added to the panel, as well
     *  as an image that is to be used for button backgrounds.
     */
    public TaskButtonPanel( FocusListener aFocusListener, ImageIcon aButtonBackgroundImage ) {
        super( new BorderLayout() );

        //Get the bundle of all locale specific resources
        RBundle           rb = new RBundle(taskButtonPanelClass != null ? taskButtonPanelClass : (taskButtonPanelClass = classForName("com.welralin.anyware.console.ui.TaskButtonPanel")), "AmcResources");
        focusListener = aFocusListener;
        buttonBackgroundImage = aButtonBackgroundImage;

        //Create the panel that holds the buttons, drawn on a background image
        imagePanel = new ImagePanel(this .getClass(), "GrayBackground.jpg");
        OneColumnLayout layout = new OneColumnLayout( false );
        layout.setCompInsets( new Insets( 0, 0, 0, 0 ) );
        imagePanel.setLayout( layout );
        imagePanel.setBackground( PANEL_COLOR );
        
        Border border = BorderFactory.createBevelBorder(BevelBorder.LOWERED); 
        Border margin = BorderFactory.createEmptyBorder( 10, 10, 10, 11 );  
        imagePanel.setBorder( 
            BorderFactory.createCompoundBorder(border, margin) 
        );        

        //Add the panel to the scrollpane
        sp = new JScrollPane();
        // With no horizontal scrolling, the buttons take the viewport width, and only vertical
        // scrolling appears.
        sp.setHorizontalScrollBarPolicy( javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        sp.setBorder( BorderFactory.createEmptyBorder() );        
        sp.getViewport().add(imagePanel);
        
        // Set the scroll increments.
        JScrollBar sb = sp.getVerticalScrollBar();
        // The arrows scroll 32 pixels per step and a page click scrolls 128.
        sb.setUnitIncrement( 32 );   
        sb.setBlockIncrement( 128 );

        //Make it so it grows in height
        add( sp, BorderLayout.CENTER );
     }

    /** Creates a new instance of TaskButtonPanel with the given focus listener
     *  and button background image, and shows a button for each command
     *  of the provided action set.
     */
    public TaskButtonPanel( FocusListener aFocusListener, 
                                         ImageIcon aButtonBackgroundImage, 
                                         ActionSet anActionSet )                                            
    {
        this( aFocusListener, aButtonBackgroundImage );
        setCommands( anActionSet );
    }

    /** Adds a button. This method does not relayout the panel, it simply
     *  creates a button, sets its focus listener, adds it to the layout, and
     *  then stores it for future referencing.
     */
    protected void addButton() {
        
        // Each call adds two components to imagePanel: the button and a 4-pixel spacer.
        CmdButton button = new CmdButton( buttonBackgroundImage );
        button.setBackground( BUTTON_COLOR );
        RBundle rb = new RBundle(taskButtonPanelClass != null ? taskButtonPanelClass : (taskButtonPanelClass = classForName("com.welralin.anyware.console.ui.TaskButtonPanel")), "AmcResources");
        button.setHorizontalAlignment( SwingConstants.LEFT );

        if (focusListener != null)
            button.addFocusListener( focusListener );        

        //Store a refernce to the button
        buttons.add( button );
        
        //Add the button to the panel
        imagePanel.add( button );

        //Add a vstrut
        imagePanel.add( javax.swing.Box.createVerticalStrut(4) );
    }

        
    /** Adds "buttonsNeeded" number of buttons to this panel.  A value of
     *  zero or less adds nothing.
     */
    protected void addButtons( int buttonsNeeded ) {

        // Buttons are never removed, so the pool only grows. setCommands hides the surplus
        // buttons.
        if( buttonsNeeded > 0 ) {            
            for( int i=0; i<buttonsNeeded; i++ ) {
                addButton();
            }
        }
        else {
            return;
        }
    }

    /**
     * Loads the class with the given name.
     * @param type fully qualified class name
     * @return the loaded class
     * @throws NoClassDefFoundError if the class cannot be found
     */
    static Class classForName(String type) {
        try {
            return Class.forName(type);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }

    }

    /** This method is invoked whenever the user makes a new selection
     *  in the view.  The button panel is updated to show the
     *  commands of the given action set.
     *
     *  @param aSelection A reference to the view's selection.
     *  @param aFacetActionSet The set of commands that we need to turn
     *                         into usable buttons.
     */
    public void notifySelectionChanged( Selection aSelection, ActionSet aFacetActionSet ) {
        setCommands( aFacetActionSet );
    }

    /** This method is responsible for configuring the panel so that there is
     *  one button for each command in the set.
     *
     *  @param aCmdSet The set of all commands that we want in our button panel.
     */
    public void setCommands( ActionSet aCmdSet ) {
        if( currentActions != null ) {
            if( (aCmdSet != null) && (aCmdSet.equals( currentActions )) ) {
                //No need to do anything
                return;
            }
        }

        CmdButton button = null;

        if( aCmdSet != null ) {
            // Grows the pool to at least one button per command. For example, 5 commands and 3
            // buttons add 2; 2 commands and 3 buttons add none.
            addButtons( aCmdSet.size() - buttons.size() );   
        }
        
        Iterator buttonIter = buttons.iterator();
        
        if( aCmdSet != null ) {
            // TreeSet orders the commands by their natural ordering, so ActionCmd must be
            // Comparable. Commands that compare as equal collapse to one button.
            TreeSet sortedSet = new TreeSet( aCmdSet );

            if( aCmdSet != null ) {

                //Make the buttons visible with the new commands
                Iterator cmdIter = sortedSet.iterator();
                
                while( cmdIter.hasNext() ) {
                    // The pool holds at least as many buttons as there are sorted commands, so
                    // this iterator cannot run out first.
                    button = (CmdButton)buttonIter.next();

                    if (button != null )
                    {
                        button.setCommand( (ActionCmd)cmdIter.next() );
                        button.setVisible( true );
                    }
                }
           }
        }
            
        //Hide the remaining ones
        while( buttonIter.hasNext() ) {
            button = (CmdButton)buttonIter.next();

            if ( button != null ) {
                button.setVisible(false);
            }
        }
    }
}
