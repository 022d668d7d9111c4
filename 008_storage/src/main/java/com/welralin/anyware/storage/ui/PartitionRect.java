package com.welralin.anyware.storage.ui;

import com.welralin.anyware.common.ui.IDisposable;
import com.welralin.anyware.common.ui.af.component.IValue;
import com.welralin.anyware.common.ui.af.facet.FacetNotificationEvent;
import com.welralin.anyware.common.ui.af.facet.FacetNotificationSet;
import com.welralin.anyware.common.ui.af.facet.IElementFacet;
import com.welralin.anyware.common.ui.af.facet.IFacetListener;
import com.welralin.anyware.common.ui.af.view.IWindowView;
import com.welralin.util.Assert;
import com.welralin.util.RBundle;
import com.solvino.coordinator.utilities.OsType;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.MessageFormat;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * Utility class used to draw a rectangle representing a single partition.
 *
 * This class was created with the goal of making a very quick and dirty
 * and simple component.
 *
 * The tooltip text is the label drawn in the rectangle.
 */
public class PartitionRect extends JComponent implements IValue, MouseListener, 
                                                         FocusListener, IFacetListener,
                                                         IDisposable {

    private static final Font     smallFont        = new Font("Helvetica", Font.PLAIN, 10);
    private static final Font     largeFont        = new Font("Helvetica", Font.PLAIN, 11);

    // Temporary rectangle used for simplicity/length of method parameters
    private static Rectangle paintIconR        = new Rectangle();
    private static Rectangle paintTextR        = new Rectangle();
    private static Rectangle paintViewR        = new Rectangle();

    // All pertinent UI strings
    private static RBundle bundle = new RBundle(classForName("com.welralin.anyware.storage.ui.PartitionRect"), "StorageRB");

    /**
     * Associate partition
     */
    protected SpaceNodeFacet spaceFacet;

    /**
     * Containing view, the purpose of the view is to relay
     * all notable mouse events and the right click menu
     * data.
     */
    protected IWindowView view;

    /**
     * Whether or not this partition was assigned or free space
     */
    protected boolean utilized;

    /**
     * State of the partition, such as good, failed etc.
     */
    protected int partitionState;

    /**
     * Label that will be drawn
     */
    protected String label;

    /**
     * Value of this partition
     */
    protected double value;

    /**
     * Whether or not we should draw a border/beveling.
     */
    protected boolean paintBorder = true;

    /**
     * Whether or not we are drawing a disk or partition.
     */
    protected boolean forDisk;

    //--------------------------------------------------------------- 

    /**
     * The Insets passed to appear around our drawable area.
     */
    private static final Insets PARTITION_INSETS = new Insets(4, 7, 4, 3);

    /**
     * The width of the selection border.
     */
    private static final int SELECTION_BORDER_WIDTH = 2;

    /**
     * Thte color of the selection border.
     */
    private static final Color SELECTION_COLOR = new Color(206, 207, 255);

    /**
     * The light color used in the bevel.
     */
    private static final Color BORDER_LIGHT_GRAY = new Color(226, 226, 226);

    /**
     * The medium color used in the bevel.
     */
    private static final Color BORDER_MID_GRAY   = new Color(127, 127, 127);

    /**
     * The dark color used in the bevel.
     */
    private static final Color BORDER_DARK_GRAY  = new Color(51, 51, 51);

    /**
     * The color used to draw a utilized partition (or disk).
     */
    private static final Color UTILIZED_COLOR   = new Color(139, 139, 139);

    /**
     * The color used to draw a free space partiton (or disk).
     */
    private static final Color FREESPACE_COLOR   = new Color(202, 202, 202);

    private static final Color ERROR_COLOR   = new Color(180, 180, 180);

    //---------------------------------------------------------------
    // Constructor
    public PartitionRect(IWindowView aView, SpaceNodeFacet aSpaceFacet, boolean aForDisk) {
        
        // Ensure valid arguments
        Assert.assert_(aSpaceFacet != null);

        // Set state
        spaceFacet     = aSpaceFacet;
        view           = aView;
        forDisk        = aForDisk;

        // Always paint border
        paintBorder = true;

        // Must run after forDisk and spaceFacet are set, because refresh reads both. It runs
        // before the listeners are added, so label, value and state are filled before any paint or
        // notification.
        refresh();
        
        // We implement FocusListener, allow us to set
        // the focus on and off.
        addFocusListener(this);

        // A view that listens for focus also hears this component's focus changes, since selection
        // changes start from focusGained.
        if (view instanceof FocusListener) {
            addFocusListener ((FocusListener)view);
        }
    
        addMouseListener (this);

        // The facet holds this listener until dispose is called.
        spaceFacet.addFacetListener(this);
    }

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            // A missing class becomes an Error, so it surfaces while the static bundle field is
            // initialised instead of as a checked exception.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * We must me sure to remove (and not leak) ourselves from our
     * service object.
     */
    public void dispose () {
        spaceFacet.removeFacetListener(this);
    }// End method dispose

    //---------------------------------------------------------------

    // Satisfy FocusListener
    public void focusGained(FocusEvent e) {
        repaint();
        // Makes this partition's facet the only selected element before notifying, so a context
        // menu acts on this partition alone.
        view.getSelection().clear();
        IElementFacet facet = getFacet();
        if (facet != null) view.getSelection().add(facet);
        view.getSelection().fireSelectionChanged(this);

    } // End method focusGained

    // Satisfy FocusListener
    public void focusLost(FocusEvent e) {
        repaint();
    } // End method focusLost

    //---------------------------------------------------------------

    public SpaceNodeFacet getFacet() {
        return spaceFacet;

    } // End method getFacet

    /**
     * We have some spacing around our basic drawable area.
     */
    public Insets getInsets() {
        return PARTITION_INSETS;
    }

    /**
     * Must override because component will not get drawn
     * if it is not accounted for in the layout mechanism.
     */
    public Dimension getMinimumSize() {
        return bundle.getDimension("partitionRectMinSize");
    }

    public int getNotificationPolicy() {
        return 0;
    }

    /**
     * Must override because component will not get drawn
     * if it is not accounted for in the layout mechanism.
     */
    public Dimension getPreferredSize() {
        return bundle.getDimension("partitionRectPrefSize");
    }

    //-------------------------------------------------------------
    // Bean pattern

    public double getValue() {
        return value;
    }

    /**
     * Border can be painted, removing the effect
     * of the column bordering.
     */
    public boolean isBorderPainted() {
        return paintBorder;
    }

    /**
     * On NetWare a single click with the middle or right button
     * is treated as a popup trigger.
     */
    protected boolean isPopupTrigger(MouseEvent e) {
        // Elsewhere the platform decides. On NetWare, a middle or right button event with a click
        // count of exactly 1 counts, so a second click of a double click does not open the menu.
        if (!OsType.isNetWare()) {
            return e.isPopupTrigger();
        }
        else {
            return (e.getModifiers() & (InputEvent.BUTTON2_MASK | InputEvent.BUTTON3_MASK)) != 0 && e.getClickCount() == 1;
        }
    }

    //--------------------------------------------------------------

    // Mouse Listeners
    public void mouseClicked (MouseEvent e) {
        // Not needed
    }
    public void mouseDragged (MouseEvent e) {
        // Not needed
    }
    public void mouseEntered (MouseEvent e) {
        // Not needed 
    }
    public void mouseExited  (MouseEvent e) {
        // Not needed 
    }
    public void mouseMoved (MouseEvent e) {
        // Not needed 
    }
    public void mousePressed (MouseEvent e) {

        // We request the focus even for popup triggers
        // We mus make sure we have the focus as the REAL current
        // owner of the right click menu
        if (!hasFocus()) {
            requestFocus();
            // Focus arrives later, so a press that opens the menu selects this partition now.
            if (isPopupTrigger(e)) {
                view.getSelection().clear();
                view.getSelection().add(getFacet());
                view.getSelection().fireSelectionChanged(this);
            }
        }

        // Popup triggers come on press on some platforms and on release on others, so both
        // handlers check. The size check skips the menu while the selection is still empty.
        if (isPopupTrigger(e) && view.getSelection().size() > 0) {
            view.getSelection().doContextMenu (e.getComponent(), e.getX(), e.getY());
        }

    } // End method mousePressed
    public void mouseReleased (MouseEvent e) {

        if (isPopupTrigger(e) && view.getSelection().size() > 0) {
            view.getSelection().doContextMenu (e.getComponent(), e.getX(), e.getY());
        }
    } // End method mouseReleased

    //--------------------------------------------------------------

    public void notifyFacetModelChanged (FacetNotificationSet aNotificationSet) {
    
        // Nothing to do
        if (aNotificationSet == null || spaceFacet == null) return;

        // Stops at the first event about this facet with no association type and refreshes once.
        // Events about this facet that carry an association type are ignored.
        Iterator iter = aNotificationSet.iterator();
        FacetNotificationEvent event = null;
        
        // Get each FNE, see if we care
        while (iter.hasNext()) {
        
            event = (FacetNotificationEvent)iter.next();   
        
            // Check if the event is valid, and involving us...
            if (event == null || spaceFacet != event.getSubjectFacet()) continue;

            // We care about something...
            if (event.getAssociationType() == null) {             
                refresh();
                return;
            }
        }
    }

    public void paintComponent (Graphics g) {

        Dimension size = getSize();

        // Adjust the fill color based on the state of
        // this space facet.
        switch(partitionState) {

            // State 0 fills with UTILIZED_COLOR, 1 with FREESPACE_COLOR, and any other value with
            // ERROR_COLOR. The same value chooses the state icon below.
            case 0:
                g.setColor(UTILIZED_COLOR);
                break;
            case 1:
                g.setColor(FREESPACE_COLOR);
                break;
            default:
                g.setColor(ERROR_COLOR);
                break;
                
        } // End switch


        // Fills the whole component, insets included, before any text or border is drawn on top.
        g.fillRect(0,0,size.width,size.height);

        g.setColor(getForeground());
        g.setFont (largeFont);

        FontMetrics fm = g.getFontMetrics();

        // Layout and parse the label...
        Insets paintViewInsets = getInsets();
        paintViewR.x = paintViewInsets.left;
        paintViewR.y = paintViewInsets.top;
        // For a 100x40 component with insets (4, 7, 4, 3), the text area is 90 wide and 32 high,
        // starting at (7, 4).
        paintViewR.width  = getWidth() - (paintViewInsets.left + paintViewInsets.right);
        paintViewR.height = getHeight() - (paintViewInsets.top + paintViewInsets.bottom);
        // These rectangles are shared by every instance and layoutCompoundLabel writes into them,
        // so they are zeroed before each use.
        paintIconR.x = paintIconR.y = paintIconR.width = paintIconR.height = 0;
        paintTextR.x = paintTextR.y = paintTextR.width = paintTextR.height = 0;            

        // Returns the label clipped with an ellipsis when it is wider than paintViewR. The tooltip
        // keeps the full text.
        String newLabel = SwingUtilities.layoutCompoundLabel(
            fm,
            label,
            null,
            SwingUtilities.TOP,
            SwingUtilities.LEFT,
            SwingUtilities.TOP,
            SwingUtilities.LEFT,
            paintViewR,
            paintIconR,
            paintTextR,
            0);

        // Draw the name of the container within the rectangle
        g.drawString(newLabel, paintViewInsets.left, paintViewInsets.top + g.getFontMetrics().getMaxAscent());

        int xTextOffset = paintViewInsets.left;

        Icon icon = spaceFacet.getStateIcon(partitionState);
        if (icon != null) {
            // The icon sits 17 pixels below the label row, and the state text moves right by the
            // icon width plus a 3-pixel gap. A 16-pixel icon puts the text at x = 7 + 16 + 3 = 26.
            icon.paintIcon(this, g, paintViewInsets.left, paintViewInsets.top + 17);
            xTextOffset += icon.getIconWidth() + 3;
        }

        g.setFont(smallFont);

        g.drawString(spaceFacet.getStateLabel(), xTextOffset, paintViewInsets.top + 15 + g.getFontMetrics().getMaxAscent());

        // A two-pixel bevel drawn after the text: light on the outer top and left, dark one pixel
        // inside them and on the outer bottom and right. The insets keep the text clear of it.
        if (isBorderPainted()) {

            // Beveled border
            g.setColor(BORDER_LIGHT_GRAY);
            g.drawLine (0,0, size.width - 2,0);
            g.drawLine (0,0, 0, size.height - 1);
            g.drawLine (2, size.height - 2, size.width - 2, size.height - 2);
            g.drawLine (size.width - 2, 0, size.width - 2, size.height - 2);

            g.setColor(BORDER_DARK_GRAY);
            g.drawLine (1,1, size.width - 3, 1);
            g.drawLine (1,1, 1, size.height - 1);
            g.drawLine (1, size.height - 1, size.width - 1, size.height - 1);
            g.drawLine (size.width - 1, 0, size.width - 1, size.height - 1);

        } // End if border painted

        // Draw the focus rectangle
        if (hasFocus()) {
            // Draw the selected border
            g.setColor (SELECTION_COLOR);

            // Create a blue border
            for (int i = 0 ; i < SELECTION_BORDER_WIDTH ; i++) {
                // Two nested rectangles inside the bevel. For a 100-wide component the outer spans
                // x 2 to 97 and the inner spans x 3 to 96.
                g.drawRect (i + 2, i + 2, size.width - i * 2 - 5, size.height - i * 2 - 5);
            }
        }

    } // End method paintComponent

    /** 
     * Refresh the visual display.
     */
    public void refresh () {
 
        // Value and state are cached here and used by getValue and paintComponent until the next
        // refresh.
        value = spaceFacet.getCapacity();
        partitionState = spaceFacet.getPartitionState();
        if (forDisk) {
            label = spaceFacet.getCapacityString();
        }
        else {
            String msgFormat = bundle.getString("partitionRect.msgFormat");
            final String[] args =
            {
                spaceFacet.getCapacityString(),
                spaceFacet.getName()
            };
            // Argument 0 is the capacity string and argument 1 is the partition name. A disk shows
            // only the capacity.
            label = MessageFormat.format(msgFormat, (Object[]) args);
        }
            // Kept equal to the label so that text clipped in the rectangle can still be read in
            // full.
            setToolTipText(label);
        repaint();

    } // End method refresh

    /**
     * Border can be painted, removing the effect
     * of the column bordering.
     */
    public void setBorderPainted(boolean b) {
        paintBorder = b;
        repaint();
    }

    /**
     * Bean pattern
     */
    public void setValue (double aValue) {
        // Not needed.
    } // End method setValue

} // End class PartitionRect
