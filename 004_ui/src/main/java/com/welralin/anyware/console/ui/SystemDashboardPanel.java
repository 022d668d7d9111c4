package com.welralin.anyware.console.ui;

import com.welralin.anyware.common.ui.UIConstants;
import com.welralin.anyware.common.ui.af.component.IconButton;
import com.welralin.anyware.common.ui.af.facet.AbstractElementFacet;
import com.welralin.anyware.common.ui.af.facet.EventTraceObject;
import com.welralin.anyware.common.ui.af.facet.IElementFacet;
import com.welralin.anyware.common.ui.af.facet.ISelection;
import com.welralin.anyware.common.ui.af.facet.IViewFacet;
import com.welralin.anyware.common.ui.af.view.IWindowView;
import com.welralin.anyware.core.ui.DomainNodeFacet;
import com.welralin.anyware.core.ui.SystemNodeFacet;
import com.solvino.coordinator.utilities.OsType;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;

/** This panel displays an icon button for each system that the console 
 *  knows about. The icons are laid out in a grid that fits the width
 *  of the view's viewport.
 */

public class SystemDashboardPanel extends JPanel {
    
    /**Stores the background color of this panel. */
    private static final Color PANEL_COLOR = new Color(243, 243, 243);

    /**Stores a reference to the view that owns this dashboard panel. */
    private IWindowView view = null;

    /**Stores a reference to the icon button that was last selected. */
    private IconButton selectedButton = null;

    /**Stores a reference the list of icon buttons that are currently on display. */
    private List buttonList = null;

    /**Stores a sample string whose width limits how much of a server name
     *  is to be displayed. */
    private String serverNameExtentString = "BOY3536A";
    
    /**Stores a string for indicating that the server name was truncated. */
    private String ellipsisString = "...";
    
    /**Stores a reference to the preferred size for this panel, which is updated
     *  whenver more buttons need to be displayed. */
    private Dimension preferredSize = null;
    
    /**Stores the number of columns that are currently being displayed. */
    private int columns;
    
    /**Stores the number of rows that are currently being displayed. */
    private int rows;
    
    /**Stores the number of systems that are currently being displayed. */
    private int numSystems;

    /**Cached class of SystemNodeFacet, looked up on first use. */
    static Class systemNodeFacetClass;

    /**Cached class of NodeNodeFacet, looked up on first use. */
    static Class nodeNodeFacetClass;

    /** Creates a new instance of SystemDashboardPanel. Initializes
     *  the layout, saves a reference to the owner's view, and sets up the
     *  listeners for user events.
     */
    public SystemDashboardPanel( IWindowView aView, IViewFacet aFacet) {
        super( new FlowLayout() );
        setBackground( PANEL_COLOR );
        view = aView;

        //Set up tab, forward, backward, upward and downward arrow key action listeners
        MyTabListener mTab = new MyTabListener();
        MyForwardListener mForward = new MyForwardListener();
        MyBackwardListener mBackward = new MyBackwardListener();
        MyUpwardListener mUpward = new MyUpwardListener();
        MyDownwardListener mDownward = new MyDownwardListener();

        // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes these keys work while any icon button inside
        // the panel has focus.
        registerKeyboardAction( mTab, KeyStroke.getKeyStroke(KeyEvent.VK_TAB,0),
        JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT );

        registerKeyboardAction( mForward, KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT,0),
            JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT );

        registerKeyboardAction( mDownward, KeyStroke.getKeyStroke(KeyEvent.VK_DOWN,0),
            JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT );

        registerKeyboardAction( mBackward, KeyStroke.getKeyStroke(KeyEvent.VK_LEFT,0),
            JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT );

        registerKeyboardAction( mUpward, KeyStroke.getKeyStroke(KeyEvent.VK_UP,0),
            JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT );

        refreshPanel();
    }

    /** Adds the provided list of systems to the system list panel. Creates
     *  an IconButton for each system, and then adds this button to
     *  the display. Sets up the mouse listeners for the icon buttons
     *  so that we respond to user events. This method only adds the
     *  buttons that we requested to the dashboard panel. It doesn't
     *  clear it in any way. Callers are responsible for
     *  clearing the old contents, and revalidating/repainting the dashboard
     *  as appropriate.
     */
    void addSystems( List systems) {
        // numSystems, columns and rows describe the grid that the arrow-key navigation walks. They
        // must match the buttons in buttonList, which are added in row-major order.
        numSystems = systems.size();

        int xOffset = 0;
        int yOffset = 0;

        int inset = 15;
        int iconX = 2;
        int panelSize = 90;
        // A 90-pixel cell with a 15-pixel inset on each side leaves a 60-pixel icon square.
        int iconSize = panelSize - 2* inset;

        Rectangle oneIcon = new Rectangle( 0, 0, iconSize, iconSize );
        EmptyBorder buttonBorder = new EmptyBorder( new Insets( iconX, iconX, iconX, iconX ) );

        MyFocusListener fl = new MyFocusListener( this );
        MyMouseListener ml = new MyMouseListener( this );

        if( preferredSize == null ) {
            preferredSize = new Dimension();
        }
        
        columns = 1;

        //Now determie the positions based on how wide the panel is
        JViewport viewport = ((DashboardView)view).getViewport();

        if( viewport != null ) {
            int availableWidth = viewport.getWidth();
            // One column per 90-pixel cell, so a 400-pixel viewport gives 4 columns. A viewport
            // that is not laid out yet has width 0, which is clamped to one column below.
            columns = availableWidth / panelSize;

            if( columns < 1 ) {
                columns = 1;
            }
            
            // Rounds up so a partly filled last row still counts. For example, 10 systems in 4
            // columns give 2 full rows plus one, so 3 rows.
            rows = numSystems / columns;

            if( (rows * columns) < numSystems ) {
                rows++;
            }
            
            // The width reserves one cell beyond the columns and the height covers every row. For
            // example, 4 columns and 3 rows give 450 by 270 pixels.
            preferredSize.width = (columns+1) * panelSize;
            preferredSize.height = rows * panelSize;

            if (systems != null) {
                Iterator iter = systems.iterator();                    
                while( iter.hasNext() ) {
                    SystemNodeFacet systemFacet = (SystemNodeFacet)iter.next();
                    if( systemFacet != null ) {
                       // Query the NodeNodeFacet subfacets; the result is not used.
                       ((AbstractElementFacet)systemFacet).getSubfacets(nodeNodeFacetClass != null ? nodeNodeFacetClass : (nodeNodeFacetClass = classForName("com.welralin.anyware.core.ui.NodeNodeFacet")));
                    }

                    IconButton cur = new IconButton( getTruncatedServerName( systemFacet.getName()),
                                                     ((AbstractElementFacet)systemFacet).getIcon( true, true ) );   
                    

                    // Places the button inside its cell. Column 2, row 1 gives x=195, y=105. These
                    // bounds hold only because refreshPanel removes the layout manager before
                    // calling this.
                    oneIcon.x = (xOffset*panelSize)+inset;
                    oneIcon.y = (yOffset*panelSize)+inset;
                    cur.setBounds( oneIcon );
                    cur.setBorder( buttonBorder );
                    add( cur );
                    // buttonList must already exist; refreshPanel creates it before calling this.
                    // The list order is the row-major order that the navigation methods count
                    // through.
                    buttonList.add( cur );
                    cur.setTarget( systemFacet );
                    cur.setBackground( UIConstants.PRIMARY3_COLOR );
                    cur.setForeground( java.awt.Color.black );
                    cur.addFocusListener( fl );
                    cur.addMouseListener( ml ); 
                    cur.setToolTipText( systemFacet.getDisplayName());                   
                    // The local system becomes the selection. If several systems are local, the
                    // last one wins.
                    if( systemFacet.isLocal()) {
                        setSelectedButton( cur);
                    }                    
                    xOffset++;
                    // Starts a new row after every columns buttons, keeping xOffset and yOffset in
                    // step with the list order.
                    if( xOffset == columns ) {
                        xOffset = 0;
                        yOffset++;
                    }
                }                
            }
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
            // Turns the checked exception into an error so the lookup can sit inside the caching
            // expressions without a try block.
            throw new NoClassDefFoundError(e.getMessage());
        }

    }

    /** Returns the preferred size for this panel, based on the currently displayed
     *  number of systems and the width of the viewport.
     */
    public Dimension getPreferredSize() {
        // Returns the shared Dimension itself, which addSystems updates in place on each refresh.
        return preferredSize;
    }

    /** Returns a reference to the IElementFacet of the selected system, or of
     *  the first known system if no button is selected. */
    public IElementFacet getSelectedSystem() {
        if( selectedButton == null ) {
        
            // With no button selected, this falls back to the first system subfacet of the domain.
            // No button is highlighted in that case.
            List systems = ((AbstractElementFacet) DomainNodeFacet.getInstance()).getSubfacets(systemNodeFacetClass != null ? systemNodeFacetClass : (systemNodeFacetClass = classForName("com.welralin.anyware.core.ui.SystemNodeFacet")));

            if (systems != null && systems.size() > 0 ) {
                return (IElementFacet)systems.get( 0 );
            }        
            
            return (null);
        }
        
        return selectedButton.getTarget();
    }
    
    /** This method truncates a server name for display. */
    String getTruncatedServerName( String name) {
        // getGraphics returns null while the panel is not displayable, so names are shown
        // untruncated until then.
        Graphics g = getGraphics();

        if( g == null ) {
            return name;
        }
        
        FontMetrics fm = g.getFontMetrics();
        
        if( fm == null ) {
            return name;
        }

        // A name wider than the sample string is cut one character at a time until it fits the
        // sample width minus the ellipsis width. The result with the ellipsis is then no wider
        // than the sample.
        int ellipsisWidth = fm.stringWidth( ellipsisString );
        int serverWidth = fm.stringWidth( serverNameExtentString );
        int checkWidth = serverWidth - ellipsisWidth;
        int endIndex = name.length() - 1;
        String temp = name.substring( 0, endIndex--);
        int tempWidth = fm.stringWidth( temp );

        if( fm.stringWidth( name) > serverWidth ) {
            while( tempWidth > checkWidth ) {
                temp = name.substring( 0, endIndex--);
                tempWidth = fm.stringWidth( temp );
            }
            
            temp = new String( temp + ellipsisString );            
            return (temp);
        }
        
        return name;
    }

    /** Returns a reference to the view that owns this panel. */
    public IWindowView getView() {
        return view;
    }    
    
    /**Moves the selection to the next or previous system icon in the grid.
     *  @param forward Indicates if it should move to the next element
     */
    public void moveHorizontalSelection(boolean forward) {
        Iterator buttons = buttonList.iterator();
        IconButton item = null;
        IconButton prev = null;
        IconButton nextSel = null;
        boolean done = false;
        int myColumn = 0;
        int myRow = 0;
        int targetColumn = 0;
        int targetRow = 0;
            
        //find current button
        while( !done && buttons.hasNext() ) {
            item = (IconButton)buttons.next();
            
            if( item != selectedButton ) {
                //keep track of where in rows/columns we are
                myColumn += 1;
                
                if( myColumn == columns ) {
                    myColumn = 0;
                    myRow += 1;
                }
                
                continue;
            }

            done = true;
        }
        
        //figure out where we should be going and where the selected button is
        if( forward ) {
            // Steps right and wraps to the start of the next row at the last column.
            targetColumn = myColumn + 1;
            targetRow = myRow;
            
            if( targetColumn == columns ) {
                targetColumn = 0;
                targetRow++;
            }
            
            //now make sure that it is a button that exists (the last row
            //may be only partly filled)
            if( (((targetRow)*columns)+targetColumn)+1 > numSystems ) {
                //force us to the last valid
                int numInLastRow = numSystems - ( targetRow * columns);

                targetColumn = numInLastRow-1;
                targetRow = rows - 1;
            }            
        }
        else {
            targetColumn = myColumn - 1;
            targetRow = myRow;
            
            // Wraps to the end of the previous row. From the first cell the target row becomes -1,
            // which matches no button, so the selection stays.
            if( targetColumn < 0 ) {
                targetColumn = columns - 1;
                targetRow--;
            }
            
            if( targetColumn < 0 ) {
                //already first column and row, then stay
                targetColumn = 0;
                targetRow = 0;
            }
        }
            
        //now go again and find the target of our destiny
        buttons = buttonList.iterator();
        done = false;
        myColumn = 0;
        myRow = 0;
        
        // Second pass: finds the button at the target cell with the same row-major count. A target
        // outside the grid leaves nextSel null, and the selection is unchanged.
        while( !done && buttons.hasNext() ) {
            item = (IconButton)buttons.next();
            
            if( (myColumn == targetColumn) && (myRow == targetRow) ) {
                //we found it!
                nextSel = item;
                done = true;
                continue;
            }
            myColumn++;
            
            if( myColumn == columns ) {
                myColumn = 0;
                myRow++;
            }
        }
        
        if( nextSel != null ) {
            setSelectedButton( nextSel );
        }
    }
    
    /**Moves the selection up or down to the system icon in the next row.
     *  @param downward Indicates if it should move to the next row
     */
    public void moveVerticalSelection(boolean downward) {
        Iterator buttons = buttonList.iterator();
        IconButton item = null;
        IconButton prev = null;
        IconButton nextSel = null;
        boolean done = false;
        int myColumn = 0;
        int myRow = 0;
        int targetColumn = 0;
        int targetRow = 0;
            
        //find current button
        while( !done && buttons.hasNext() ) {
            item = (IconButton)buttons.next();
            
            if( item != selectedButton ) {
                //keep track of where in rows/columns we are
                myColumn += 1;
                
                if( myColumn == columns ) {
                    myColumn = 0;
                    myRow += 1;
                }
                
                continue;
            }

            done = true;
        }
        
        //figure out where we should be going and where the selected button is
        if( downward ) {
            targetRow = myRow + 1;
            targetColumn = myColumn;
            
            // From the last row, or on the up arrow from the top row, the method returns without
            // changing anything.
            if( targetRow == rows ) {
               //we are at the last row, do nothing
               return;  
            }
            
            //now make sure that it is a button that exists (the last row
            //may be only partly filled)
            if( ((targetRow*columns)+targetColumn)+1 > numSystems ) {
                //force us to the last valid
                int numInLastRow = numSystems - ( targetRow * columns);

                targetColumn = numInLastRow-1;
                targetRow = rows - 1;
            }            
        }
        else {
            targetColumn = myColumn;
            targetRow = myRow - 1;
            
            if( targetRow < 0 ) {
               //we are at the top do nothing
               return;
            }
        }
            
        // Reached when clamping lands back on the current button.
        if( (myRow == targetRow) && (myColumn == targetColumn) ) {
           //already at the target
           return;
        }
        
        //now go again and find the target of our destiny
        buttons = buttonList.iterator();
        done = false;
        myColumn = 0;
        myRow = 0;
        
        while( !done && buttons.hasNext() ) {
            item = (IconButton)buttons.next();
            
            if( (myColumn == targetColumn) && (myRow == targetRow) ) {
                //we found it!
                nextSel = item;
                done = true;
                continue;
            }
            myColumn++;
            
            if( myColumn == columns ) {
                myColumn = 0;
                myRow++;
            }
        }
        
        if( nextSel != null ) {
            setSelectedButton( nextSel );
        }
    }
    
    /** Updates this panel by re-querying all system subfacets of the
     *  domain facet.
     */
    public void refreshPanel() {
        EventTraceObject.getInstance().trace( "Refreshing dashboard system panel" );

        // Order matters. The list and selection are reset before the old buttons are removed, so
        // setSelectedButton in addSystems never compares against a discarded button.
        buttonList = new ArrayList();       
        selectedButton = null;
        removeAll();

        DomainNodeFacet rootDomainFacet = DomainNodeFacet.getInstance();

        List systems = ((AbstractElementFacet)rootDomainFacet).getSubfacets(systemNodeFacetClass != null ? systemNodeFacetClass : (systemNodeFacetClass = classForName("com.welralin.anyware.core.ui.SystemNodeFacet")));

        // A null layout keeps the bounds that addSystems sets on each button.
        setLayout( null );
        addSystems( systems );

        // Pushes the selection into the view and notifies listeners with this panel as the source.
        // This happens even when no local system was found, using the first system instead.
        IElementFacet selectedSystem = getSelectedSystem();
        if( selectedSystem != null ) {
            // Remember the new selected system.
            ISelection sel = view.getSelection();
            sel.clear();
            sel.add(selectedSystem);
            sel.fireSelectionChanged( this );
        }

        revalidate();
        repaint();
    }

    /** Marks the specified system icon button as the selected button. Only
     *  one button can be selected at a time.
     */
    public void setSelectedButton( IconButton sys ) {

        // Selecting the button that is already selected changes nothing.
        if( (selectedButton != null) && (selectedButton != sys) ) {
            selectedButton.setSelected( false );
        }

        if( (sys != null) && (selectedButton != sys) ) {
            selectedButton = sys;
            selectedButton.setSelected( true );
        }
    }
    

    /**--------- inner classes follow --------- */


    /** Inner class responsible for tracking focus events and
     *  marking the focused icon button as selected.
     */
    static class MyFocusListener extends FocusAdapter {

        private final SystemDashboardPanel panel;

        MyFocusListener(SystemDashboardPanel panel) {
            this.panel = panel;
        }
        /** Marks the button that has the current focus as being selected. */
        public void focusGained( FocusEvent e ) {

            // The cast relies on this listener being attached only to IconButtons, as addSystems
            // does.
            IconButton target = (IconButton)e.getComponent();

           panel.setSelectedButton( target ); 
        }

    }
    
    /** Inner class for tab pressed*/
    class MyTabListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
                System.out.println("Tab received");
        }
    }

    /** Inner class for right arrow pressed*/ 
    class MyForwardListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
                SystemDashboardPanel.this.moveHorizontalSelection(true);
        }
    }
    
    /** Inner class for left arrow pressed*/  
    class MyBackwardListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
                SystemDashboardPanel.this.moveHorizontalSelection(false);
        }
    }        

    /** Inner class for up arrow pressed*/ 
    class MyUpwardListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
                SystemDashboardPanel.this.moveVerticalSelection(false);
        }
    }
    
    /** Inner class for down arrow pressed*/  
    class MyDownwardListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
                SystemDashboardPanel.this.moveVerticalSelection(true);
        }
    }
    
    /** This mouse listener is responsible for responding to mouse events
     *  originating from the icon buttons of this panel.
     */
    private static class MyMouseListener extends MouseAdapter {

        private final SystemDashboardPanel panel;

        MyMouseListener(SystemDashboardPanel panel) {
            this.panel = panel;
        }
        /** This is a convenience function that returns whether a mouse
         *  event is a request from the user to cause a menu to
         *  appear.  On NetWare, a single click with the second or third
         *  mouse button counts as such a request.
         *
         *  @param e The mouse event that may require a PopupMenu to appear.
         */
        protected boolean isPopupTrigger( MouseEvent e ) {
            // Elsewhere the platform's own popup trigger is used. On the checked platform, any
            // single press of button 2 or 3 counts.
            if( !OsType.isNetWare() ) {
                return( e.isPopupTrigger() );
            } else {
                return( ((e.getModifiers() & (MouseEvent.BUTTON2_MASK | MouseEvent.BUTTON3_MASK)) != 0) && (e.getClickCount() == 1) );
            }
        }

        /** Selects the pressed system, launches a browser on it when double-clicked
         *  and shows the context menu on a popup trigger. */
        public void mousePressed(MouseEvent e) {
            IconButton current = (IconButton)e.getComponent();
            
            if( current != null ) {
                panel.setSelectedButton( current );

                // Handle double-clicking on system icon.
                if (e.getClickCount() > 1 ) {
                    IElementFacet target = current.getTarget();
                    if ( target != null && target instanceof SystemNodeFacet && panel.view != null && panel.view instanceof DashboardView)
                        ((DashboardView)panel.view).openSelectedSystemBrowser();
                }

                if (panel.view != null && panel.view instanceof DashboardView)
                {
                    IElementFacet selectedSystem = panel.getSelectedSystem();
                    if( selectedSystem == null ) {
                        return;
                    }                    
                    
                    // Remember the new selected system.
                    ISelection sel = panel.view.getSelection();
                    sel.clear();
                    sel.add(selectedSystem);
                    sel.fireSelectionChanged(panel);

                    // If we're on a popup trigger and something is selected
                    // then bring up the menu
                    if (sel != null && isPopupTrigger(e) && sel.size() > 0)
                    {
                        sel.doContextMenu(e.getComponent(), e.getX(), e.getY());
                    }                    
                }
            }
        }

        /** Responds to mouse up events by selecting the system and showing
         *  the context menu on a popup trigger. */
        public void mouseReleased( MouseEvent e ) {
            IconButton current = (IconButton)e.getComponent();
            
            if( current != null ) {
                panel.setSelectedButton( current );
            }

            if (panel.view != null && panel.view instanceof DashboardView)
            {
                IElementFacet selectedSystem = panel.getSelectedSystem();
                if( selectedSystem == null ) {
                    return;
                }                    

                // Remember the new selected system.
                ISelection sel = panel.view.getSelection();
                sel.clear();
                sel.add(selectedSystem);
                sel.fireSelectionChanged(panel);

                // If we're on a popup trigger and something is selected
                // then bring up the menu
                if( sel != null && isPopupTrigger(e) && sel.size() > 0)
                {
                    // Give the button the focus before showing the menu
                    e.getComponent().requestFocus();
                    sel.doContextMenu(e.getComponent(), e.getX(), e.getY());
                }
            }
        }
    }	
    
}
