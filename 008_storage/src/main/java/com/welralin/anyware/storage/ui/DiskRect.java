package com.welralin.anyware.storage.ui;

import com.welralin.anyware.common.ui.IDisposable;
import com.welralin.anyware.common.ui.af.facet.AbstractElementFacet;
import com.welralin.anyware.common.ui.af.facet.FacetNotificationEvent;
import com.welralin.anyware.common.ui.af.facet.FacetNotificationSet;
import com.welralin.anyware.common.ui.af.facet.IElementFacet;
import com.welralin.anyware.common.ui.af.facet.IFacetListener;
import com.welralin.anyware.common.ui.af.facet.IVisualFacet;
import com.welralin.anyware.common.ui.af.view.IWindowView;
import com.welralin.anyware.storage.Container;
import com.welralin.anyware.storage.FileSystem;
import com.welralin.anyware.storage.StorageSpace;
import com.welralin.util.RBundle;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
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
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * This class defines essential attributes of a 'Disk' visual element for the Storage domain.
 */
public class DiskRect extends JComponent implements MouseListener, FocusListener, IFacetListener, IDisposable {
    // ----------------------------------------------------------------------
	private static final Color DEFAULT_BACKGROUND = new Color(166,202,240);
	private static final Font LABEL_FONT  = new Font("Helvetica", Font.PLAIN, 11);
	private static final Color SELECTION_COLOR   = new Color(206, 207, 255);
	private static final Color BORDER_LIGHT_GRAY = new Color(226, 226, 226);

	// The following colors are present to create the 3D look of the panel
	private static final Color BORDER_MID_GRAY   = new Color(127, 127, 127);
	private static final Color BORDER_DARK_GRAY  = new Color( 51,  51,  51);
	private static final int SELECTION_BORDER_WIDTH = 2;
	/**
	 * Padding reserves the selection border plus one pixel on each side, with four extra on the
	 * left. With a width of 2 this gives top 3, left 7, bottom 3, right 3.
	 */
	private static final Insets DISK_RECT_INSETS  = new Insets(SELECTION_BORDER_WIDTH+1,
																SELECTION_BORDER_WIDTH+5,
																SELECTION_BORDER_WIDTH+1,
																SELECTION_BORDER_WIDTH+1);
	private static final int TEXT_X_PADDING = 5;
	
	/**
	 * These rectangles are shared by every instance and rewritten on each paint. paintComponent
	 * resets them before use.
	 */
	private static Rectangle paintIconR = new Rectangle();
	private static Rectangle paintTextR = new Rectangle();
	private static Rectangle paintViewR = new Rectangle();
	
    // ----------------------------------------------------------------------
	protected IElementFacet storageFacet   = null;
	protected IWindowView view        = null;
	protected String text;
	protected Icon   icon;
	protected boolean  paintBorder = true;
	
	protected Object[] filesystemInfo;
	protected int[] filesystemType;
	protected long[] filesystemSize;
	
	private boolean hasFocus = false;
	
    // ----------------------------------------------------------------------
	//  C O N S T R U C T O R   M E T H O D S
	// ----------------------------------------------------------------------
	/**
	 * Construct a <code>DiskRect</code>.
	 * @param aView the <code>IWindowView</code> holding the object.
	 * @param aContainerFacet the <code>ContainerNodeFacet</code> source for the object.
	 */
	public DiskRect(IWindowView aView, ContainerNodeFacet aContainerFacet) {
		// RESOURCES
		RBundle bundle = new RBundle(DiskRect.class, "StorageRB");

		// The preferredSize field is declared further down, but its initializer runs before this
		// constructor body, so this assignment is not overwritten.
		preferredSize = bundle.getDimension("diskRectSize");
		view = aView;
		storageFacet = aContainerFacet;

		paintBorder = true;
		setBackground(DEFAULT_BACKGROUND);
		
		// The icon is fetched once here; refresh() updates only the text and filesystem info.
		icon = ((IVisualFacet) storageFacet).getIcon(false, false);
		
		addFocusListener(this);
		// The view receives the same focus events, so it can track which element is active.
		if (view instanceof FocusListener) {
		    addFocusListener((FocusListener)view);
		}
	    addMouseListener(this);
	    ((AbstractElementFacet) aContainerFacet).addFacetListener(this);

		// Fills text, and for containers the filesystem info, before the first paint.
		refresh();
	}

	// ----------------------------------------------------------------------
	/**
	 * Construct a <code>DiskRect</code>.
	 * @param aView the <code>IWindowView</code> holding the object.
	 * @param aDiskFacet the <code>DiskUnitNodeFacet</code> source for the object.
	 */
	public DiskRect(IWindowView aView, DiskUnitNodeFacet aDiskFacet) {
		// RESOURCES
		RBundle bundle = new RBundle(DiskRect.class, "StorageRB");

		preferredSize = bundle.getDimension("diskRectSize");

		view = aView;
		storageFacet = aDiskFacet;

		paintBorder = true;
		setBackground(DEFAULT_BACKGROUND);
		
		icon = ((IVisualFacet) storageFacet).getIcon(false, false);
		
		addFocusListener(this);
		if (view instanceof FocusListener) {
		    addFocusListener((FocusListener)view);
		}
	    addMouseListener(this);
	    ((AbstractElementFacet) aDiskFacet).addFacetListener(this);

		refresh();
	}

	// ----------------------------------------------------------------------
	//  D I S P O S A B L E   I N T E R F A C E   M E T H O D S
	// ----------------------------------------------------------------------
    public void dispose() {
        // Removes the listener added in the constructor, so the facet no longer holds this
        // component or refreshes it.
        storageFacet.removeFacetListener(this);
    }
	
    // ----------------------------------------------------------------------
	//  I N T E R F A C E    M E T H O D S
	// ----------------------------------------------------------------------
	/**
	 * Method to be invoked when focus gained by this component.
	 * @param e  the event that triggered the action.
	 */
	public void focusGained(FocusEvent e) {
		// Focus means single selection: the selection is replaced by this element's facet alone
		// and then announced.
		repaint();
		((List) view.getSelection()).clear();
		((List) view.getSelection()).add(this.getFacet());
	    view.getSelection().fireSelectionChanged(this);
	}

	// ----------------------------------------------------------------------
	/**
	 * Method to be invoked when the source loses focus.
	 * @param e  the event that triggered the action.
	 */
	public void focusLost(FocusEvent e) {
		repaint();
	}

	// ----------------------------------------------------------------------
	/**
	 * Method to return the facet associated with this component.
	 * @return the storage facet associated with this object.
	 */
	public IElementFacet getFacet() {
		return storageFacet;
	}

	// ----------------------------------------------------------------------
	/**
	 * Method to return the font ascent of the component.
	 * @param g         The graphics object used to paint the component.
	 * @return font ascent.
	 */
	protected int getFontAscent(Graphics g) {
		return g.getFontMetrics().getMaxAscent();
	}

	// ----------------------------------------------------------------------
	/**
	 * Method to return the font height of the component.
	 * @param g         The graphics object used to paint the component.
	 * @return font height.
	 */
	protected int getFontHeight(Graphics g) {
		return g.getFontMetrics().getHeight();
	}

	// ----------------------------------------------------------------------
	/**
	 * Method to return the insets of this component.
	 * @return the inset attributes of this object.
	 */
	public Insets getInsets() {
		return DISK_RECT_INSETS;
	}

	// ----------------------------------------------------------------------
	/*
	 * Method to get this items notification policy
	 */
	public int getNotificationPolicy() {
		return 0;
	}

	// ----------------------------------------------------------------------
	// Returns the fixed preferred size of this component.
	//
	private Dimension preferredSize = null;
	public Dimension getPreferredSize() {
		return preferredSize;
	}

	// ----------------------------------------------------------------------
	/**
	 * Method to check if the border is painted.
	 * @return border painted attribute.
	 */
	public boolean isBorderPainted() {
		return paintBorder;
	}

	// ----------------------------------------------------------------------
	/**
	 * Method to check if the listener is triggering a popup menu call.  On
	 * NetWare a single click with mouse button 2 or 3 counts as a trigger.
	 * @param e the mouse event to check.
	 * @return boolean true if trigger.
	 */
	protected boolean isPopupTrigger(MouseEvent e) {
		boolean bPopTrigger = false;
		if(OsType.isNetWare()) {
			// On NetWare any single click with button 2 or 3 counts. Elsewhere the platform
			// decides, and it may report the trigger on press or on release, which is why both
			// mouse handlers check it.
			bPopTrigger = ((e.getModifiers() & (InputEvent.BUTTON2_MASK | InputEvent.BUTTON3_MASK)) != 0 && e.getClickCount() == 1 );
		}
		else {
			bPopTrigger = e.isPopupTrigger();
		}
		return bPopTrigger;	
	}

	// ----------------------------------------------------------------------
	/**
	 * Method to be invoked when the mouse button is clicked.
	 * @param e  the event that triggered the action.
	 */
	public void mouseClicked(MouseEvent e) { }

	// ----------------------------------------------------------------------
	/**
	 * Method to be invoked when the mouse button is dragged.
	 * @param e  the event that triggered the action.
	 */
	public void mouseDragged(MouseEvent e) { }

	// ----------------------------------------------------------------------
	/**
	 * Method to be invoked when the mouse enters the disk.
	 * @param e  the event that triggered the action.
	 */
	public void mouseEntered(MouseEvent e) { }

	// ----------------------------------------------------------------------
	/**
	 * Method to be invoked when the mouse exits the disk.
	 * @param e  the event that triggered the action.
	 */
	public void mouseExited(MouseEvent e) { }

	// ----------------------------------------------------------------------
	/**
	 * Method to be invoked when the mouse is in motion.
	 * @param e  the event that triggered the action.
	 */
	public void mouseMoved(MouseEvent e) { }

	// ----------------------------------------------------------------------
	/**
	 * Method to be invoked when the mouse button is pressed.
	 * @param e  the event that triggered the action.
	 */
	public void mousePressed(MouseEvent e) {
		// Grab focus
		if (!hasFocus()) {
			// Requesting focus lets focusGained make this element the selection that the context
			// menu acts on.
			requestFocus();
		}

		// show the popup menu
		if( isPopupTrigger(e) && 
			view.getSelection().size() > 0 ) {
				// The context menu opens only when something is selected.
				view.getSelection().doContextMenu(e.getComponent(), e.getX(), e.getY());
		} 
	}

	// ----------------------------------------------------------------------
	/**
	 * Method to be invoked when the mouse button is released.
	 * @param e  the event that triggered the action.
	 */
	public void mouseReleased (MouseEvent e) {
		// Grab focus
		if (!hasFocus()) {
			requestFocus();
		}
		// show the popup menu
		if( isPopupTrigger(e) && 
			view.getSelection().size() > 0 ) {
				view.getSelection().doContextMenu(e.getComponent(), e.getX(), e.getY());
		} 
	}

	// ----------------------------------------------------------------------
	/**
	 * Method to notify the object that the model it's looking at has been changed.
	 * @param aFacetNotificationSet set of notifications from the model
	 */
	public void notifyFacetModelChanged(FacetNotificationSet aFacetNotificationSet) {
		if (aFacetNotificationSet != null && storageFacet != null) {
			// The notification set must be a HashSet or this cast fails.
			for (Iterator itr = ((HashSet) aFacetNotificationSet).iterator(); itr.hasNext(); ) {
				FacetNotificationEvent facetEvent = (FacetNotificationEvent) itr.next();
				if (facetEvent != null) {
					// Only events about this element's own facet with no association type cause a
					// refresh. The loop stops after the first match, so one set refreshes at most
					// once.
					if (storageFacet == facetEvent.getSubjectFacet() &&
						      facetEvent.getAssociationType() == null) {
						refresh();
						break;
					}
				}
			}
		}
	}

	// ----------------------------------------------------------------------
	/**
	 * Paints the disk rectangle with its label, filesystem info, border and focus mark.
	 * @param g         The graphics object used to paint the component.
	 */
	public void paintComponent(Graphics g) {
		Dimension d = getSize();

		g.setColor(getBackground());
		g.fillRect(0, 0, d.width, d.height);

		g.setFont(LABEL_FONT);
		g.setColor(getForeground());

		int xTextOffset = 0;
        Insets paintViewInsets = getInsets();
        FontMetrics fm = g.getFontMetrics();
        paintViewR.x = paintViewInsets.left;
        paintViewR.y = paintViewInsets.top;
        // Width leaves room for TEXT_X_PADDING because the text is drawn shifted right by that
        // amount. For a width of 200 with the insets above: 200 - (7 + 3) - 5 = 185.
        paintViewR.width = this.getWidth() - (paintViewInsets.left + paintViewInsets.right) - TEXT_X_PADDING;
        paintViewR.height = this.getHeight() - (paintViewInsets.top + paintViewInsets.bottom);

        // The rectangles are static and still hold the previous paint's results, so they are
        // cleared before layout.
        paintIconR.x = paintIconR.y = paintIconR.width = paintIconR.height = 0;
        paintTextR.x = paintTextR.y = paintTextR.width = paintTextR.height = 0;
        // Returns the text clipped with an ellipsis if it does not fit paintViewR; that clipped
        // text is what is drawn.
        String newLabel = SwingUtilities.layoutCompoundLabel(fm,
                                                   text,
                                                   icon,
                                                   SwingConstants.TOP,
                                                   SwingConstants.LEFT,
                                                   SwingConstants.CENTER,
                                                   SwingConstants.RIGHT,
                                                   paintViewR,
                                                   paintIconR,
                                                   paintTextR,
                                                   0);
        
        if (icon != null) {
            icon.paintIcon(this, g, paintIconR.x, paintIconR.y);
        }
        
        // drawString takes a baseline, so the top of the text rectangle is moved down by the
        // ascent.
        g.drawString(newLabel, paintTextR.x + TEXT_X_PADDING, paintTextR.y + fm.getAscent());
        
        //Now place filesystem info on second row.
        if (filesystemInfo != null) {
            StringBuffer fsString = new StringBuffer();
            
            // The arrays are sized for all partitions, but refresh fills only those with a drive
            // letter, so the first null entry marks the end.
            for (int i = 0; i < filesystemInfo.length && filesystemInfo[i] != null; i++) {
                fsString.append(((String) filesystemInfo[i]) + ":");
                fsString.append("(" + FileSystem.getTypeString(filesystemType[i]) + " " + StorageSpace.spaceToString(filesystemSize[i]) + ")");
                if (i + 1 < filesystemInfo.length && filesystemInfo[i + 1] != null) {
                    fsString.append(", ");
                }
            }
            
            // The second row uses a fixed baseline of 38 pixels, independent of the font and the
            // first row's height.
            g.drawString(fsString.toString(), paintViewInsets.left + 2, 38);
        }

		// Two-pixel bevel: light gray on the outer top and left edges and the inner bottom and
		// right edges, dark gray on the rest, giving a raised look.
		if (isBorderPainted()) {
			g.setColor(BORDER_LIGHT_GRAY);
			g.drawLine(0, 0, d.width-2, 0);
			g.drawLine(0, 0, 0, d.height-1);
			g.drawLine(2, d.height-2, d.width-2, d.height-2);
			g.drawLine(d.width-2, 0, d.width-2, d.height-2);

			g.setColor(BORDER_DARK_GRAY);
			g.drawLine(1, 1, d.width-3,1);
			g.drawLine(1, 1, 1, d.height-1);
			g.drawLine(1, d.height-1, d.width-1, d.height-1);
			g.drawLine(d.width-1, 0, d.width-1, d.height-1);
		}

        if (this.hasFocus()) {
	        g.setColor(SELECTION_COLOR);
			for (int i=0; i<SELECTION_BORDER_WIDTH; i++) {
				// Draws nested rectangles inside the two bevel pixels. For a width of 100, i=0
				// spans x 2 to 97 and i=1 spans x 3 to 96.
				g.drawRect(2+i, 2+i, d.width-i*2-5, d.height-i*2-5);
			}
        }
	}

	// ----------------------------------------------------------------------
	/**
	 * Method to refresh the attributes of the label.
	 */
	public void refresh() {
		// A disk label is its name, two spaces, then the capacity string.
		if (storageFacet instanceof DiskUnitNodeFacet) {
			text = new StringBuffer(String.valueOf(((IVisualFacet) storageFacet).getName()))
					 .append("  ")
					 .append(((DiskUnitNodeFacet) storageFacet).getCapacityString())
					 .toString();
		} else if (storageFacet instanceof ContainerNodeFacet) {
			ContainerNodeFacet containerFacet = (ContainerNodeFacet) storageFacet;
			Container container = (Container) storageFacet.getElement();
			
			// 
			// Assign filesystem information if it's present
			//
			
			Collection filesystems = ((StorageSpace) container).getOsPartitions();
			filesystemInfo = null;
			
			// Filesystem info is gathered only for a filesystem-capable subsystem, for a container
			// with no superelement, and when there are OS partitions.
			if (containerFacet.getRaidSubsystemInstance().isFilesystemCapable() && 
			       ((ManagedSystemElement)container).getSuperelement() == null && 
			       !filesystems.isEmpty()) {
				
				filesystemInfo = new Object[filesystems.size()];
				filesystemType = new int[filesystems.size()];
				filesystemSize = new long[filesystems.size()];
				
				Iterator filesystemIt = filesystems.iterator();
				int i = 0;
				
				while (filesystemIt.hasNext()) {
					FileSystem fs = (FileSystem) filesystemIt.next();
					
					// Partitions whose drive letter is a space are skipped and do not advance i,
					// so trailing array slots stay null.
					if(fs.getDriveLetter() != ' ') {
						filesystemInfo[i] = String.valueOf(fs.getDriveLetter());
						filesystemType[i] = fs.getFileSystemType();
						filesystemSize[i] = fs.getTotalSpaceInBytes();
						i++;
					}
				}
				
				//If there were no volumes we want to leave filesystem null to avoid drawing it
				if(i==0) {
					filesystemInfo = null;
				}
			}
			
			String containerHandle = container.getOsHandle();
			if(containerHandle != null) {
				// With a handle the label becomes the display name, three spaces, then "[ handle
				// ]".
				text = new StringBuffer(String.valueOf(storageFacet.getDisplayName()))
											.append("  ")
											.append(" [ ")
											.append(containerHandle)
											.append(" ]")
											.toString();
			}
			else { 
				text = storageFacet.getDisplayName();
			}
		}

		// The tooltip holds the full text, even when the painted label is clipped.
		setToolTipText(text);
		repaint();
	}

	// ----------------------------------------------------------------------
	/**
	 * Method to set property (border painted) for the component.
	 * @param b         paint border attribute.
	 */
	public void setBorderPainted(boolean b) {
		paintBorder = b;

		repaint();
	}

	// ----------------------------------------------------------------------
	/**
	 * Method to set the preferred size for the component.
	 * @param newSize   the new preferred size.
	 */
	public void setPreferredSize(Dimension newSize) {
		preferredSize = newSize;
	}
}
