package com.welralin.anyware.navigator.ui;

import com.welralin.anyware.common.ui.af.component.ButtonLayout;
import com.welralin.anyware.common.ui.af.facet.ElementStatus;
import com.welralin.util.IconSpec;
import com.welralin.util.ImageResourceManager;
import com.welralin.util.RBundle;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

public class TreeNodeComponent extends JPanel {

	// -- Class Constants --
	// Icon names
	private static final String LARGE_ARROW_NAME = "RightArrow_32.gif";
	private static final String SMALL_ARROW_NAME = "RightArrow_16.gif";
	
	// -- Class Members --
	private static Icon arrowIcon = null;	// sel icon from image mgr

	// Common resources
	private static final Font NODE_FONT            = new Font("sanserif", Font.PLAIN, 11);
	private static final Color SELECTED_COLOR      = new Color(206, 207, 255);
	private static final Color HIGHLIGHT_COLOR     = new Color(142, 209, 233);			
	private static final Border SELECTED_NO_FOCUS_BORDER = BorderFactory.createLineBorder(SELECTED_COLOR);
	private static final Border EMPTY_BORDER = BorderFactory.createEmptyBorder();
	
	private static final Dimension panelSize = null;
	
	// -- Instance Members --
	/** i18n label + size resources */
	private RBundle      bundle               = new RBundle(treeNodeComponentClass != null ? treeNodeComponentClass : (treeNodeComponentClass = loadClass("com.welralin.anyware.navigator.ui.TreeNodeComponent")), "NavigatorResources");
	private JLabel       selectedLabel; 		// Selection arrow
	private JLabel       subjectLabel; 			// Subject icon
	private JLabel       statusLabel; 			// Status badge
	private JLabel       lockedLabel; 			// Locked icon for tree display
	private JLabel       snapshotLabel; 		// Snapshot icon for tree display
	private JLabel 		 taskTypeLabel;			// Current task
	private ProgressPanel progressIcon = null;	// Task progress bar
	private JLabel       captionLabel; 			// Caption icon
	private boolean 		 largeIcons = false;	// True when rendering large icons


	// -- Constructor(s) --

	/** Create a node component. This method initializes an instance of the node
	 * @param useLargeIcons Set true to use large icons in the panel
	 */
	public TreeNodeComponent(boolean useLargeIcons) {
		// Remember the size of the icons we're rendering
		largeIcons = useLargeIcons;
		
		// Configure components and add to panel
		setLayout(new ButtonLayout(0));
		// One border instance is shared by the badge and caption labels, giving 3 pixels on the
		// left and 1 on the right of each.
		EmptyBorder itemBorder = new EmptyBorder(0,3,0,1);
		setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
		// This background is drawn only while setSelected has made the panel opaque.
		setBackground(SELECTED_COLOR);

		// Selection arrow label
		selectedLabel = new JLabel();
		// arrowIcon is static, so every construction and every setHighlighted call overwrites the
		// one shared field. Each label keeps the icon it was given, so the last writer only
		// affects the field.
		arrowIcon = ImageResourceManager.getInstance().getIcon(this, useLargeIcons() ? LARGE_ARROW_NAME : SMALL_ARROW_NAME);
		selectedLabel.setIcon(arrowIcon);
		selectedLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		add(selectedLabel, "Left");
				
		// Start w/ icon for subject
		subjectLabel = new JLabel();
		subjectLabel.setHorizontalAlignment(SwingConstants.LEFT);
		subjectLabel.setBackground(HIGHLIGHT_COLOR);
		add(subjectLabel, "Left");
		
		// Snapshot icon
		snapshotLabel = new JLabel();
		snapshotLabel.setBorder(itemBorder);
		snapshotLabel.setHorizontalAlignment(SwingConstants.LEFT);
		add(snapshotLabel, "Left");

		// Status icon
		statusLabel = new JLabel();
		statusLabel.setBorder(itemBorder);
		statusLabel.setHorizontalAlignment(SwingConstants.LEFT);
		add(statusLabel, "Left");

		// Locked icon
		lockedLabel = new JLabel();
		lockedLabel.setBorder(itemBorder);
		lockedLabel.setHorizontalAlignment(SwingConstants.LEFT);
		add(lockedLabel, "Left");
	
		// Task type icon
		taskTypeLabel = new JLabel();
		taskTypeLabel.setBorder(itemBorder);
		add(taskTypeLabel, "Left");

		// Task progress icon
		progressIcon = new ProgressPanel();
		// The bar stays hidden until setProgressValue receives a value of 0 or more.
		progressIcon.setVisible(false);
		add(progressIcon, "Left");

		// Description
		captionLabel = new JLabel();
		captionLabel.setBorder(itemBorder);
		captionLabel.setHorizontalAlignment(SwingConstants.LEFT);
		captionLabel.setFont(NODE_FONT);
		captionLabel.setForeground(Color.black);
		captionLabel.setBackground(SELECTED_COLOR);
		
		add(captionLabel, "Left");
	}

	// Lazily resolved class, used as the anchor for the resource bundle
	static Class treeNodeComponentClass;
	/**
	 * Wraps ClassNotFoundException in NoClassDefFoundError, an unchecked Error, so the lazy anchor
	 * lookups need no try blocks and a missing class fails at its first use.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}	

	// Lazily resolved classes used as anchors for icon lookups
	static Class commonResourceBaseClass;
	/**
	 * Each anchor is resolved once on first use and then cached. Without synchronization two
	 * threads may both resolve it, but Class.forName gives back the same Class, so the cache ends
	 * up the same.
	 */
	static Class containerNodeFacetClass;
	static Class storageResourceBaseClass;
		
	
	// -- Public methods --
	
	/** Override getPreferredSize to size the panel */
	public Dimension getPreferredSize() {
		// Sizes come from NavigatorResources, so every node is 400x34 with large icons or 400x20
		// with small ones, whatever its caption length.
		if (useLargeIcons())
			return bundle.getDimension("treeNodePanelSizeLarge");
		else
			return bundle.getDimension("treeNodePanelSizeSmall");
	}
	
	/** Set the highlight state for this node
	 * @param isHighlighted True to highlight the tree node component 
	 */
	public void setHighlighted(boolean isHighlighted) {
		// Ask the image manager for the requested icon
		ImageResourceManager imageMgr = ImageResourceManager.getInstance();
		// When not highlighted the arrow is replaced by a padding image rather than null, so the
		// label still holds an icon.
		if (isHighlighted)
			arrowIcon = imageMgr.getIcon(this, this.useLargeIcons() ? LARGE_ARROW_NAME : SMALL_ARROW_NAME);
		else
			arrowIcon = imageMgr.getIcon(this, "Padding_16.gif");
		selectedLabel.setIcon(arrowIcon);
	}
	
	/** Set the lock mode */
	public void setLocked(boolean isLocked) {
		ImageResourceManager imageMgr = ImageResourceManager.getInstance();
		Icon lockedIcon = null;
		// When unlocked the label is hidden and its icon is set to null, so a stale lock badge
		// cannot reappear when it is shown again.
		lockedLabel.setVisible(isLocked);
		if (isLocked) // get lock badge icon if needed
			lockedIcon = imageMgr.getIcon(containerNodeFacetClass != null ? containerNodeFacetClass : (containerNodeFacetClass = loadClass("com.welralin.anyware.storage.ui.ContainerNodeFacet")), "commands/Lock_16.gif");
		lockedLabel.setIcon(lockedIcon);
	}

	/** Set the current value of the progress panel.
	* @param aProgressValue If 0 or greater, then show the progress 
	* panel and set the value. If less than 0, hide the progress panel. */
	public void setProgressValue(int aProgressValue) {
		// Zero or more shows the bar with that value, and any negative value hides it.
		if (aProgressValue >= 0) {
			if (!progressIcon.isVisible())
				progressIcon.setVisible(true);
			progressIcon.setValue(aProgressValue);
		} else {
			progressIcon.setVisible(false);
		}
	}

	/** Set the selection highlighting of the panel. */
	public void setSelected(boolean aSelected, boolean hasFocus) {
		// Only the selected and focused state makes the panel opaque, which is the only time its
		// SELECTED_COLOR background is painted. The subject label stays non-opaque in every
		// branch.
		if (aSelected) {
			if (hasFocus) {	// Selected & focused: Highlight the panel
				this.setOpaque(true);
				subjectLabel.setOpaque(false);
			} else {	// Selected, no focus: no background
				this.setOpaque(false);
				subjectLabel.setOpaque(false);
			}			
		} else {	// Not selected: Clear subject icon background
			this.setOpaque(false);
			subjectLabel.setOpaque(false);
		}
	}
	
	/** Set the snapshot mode */
	public void setSnapshot(boolean isSnapshot) {
		ImageResourceManager imageMgr = ImageResourceManager.getInstance();
		Icon snapshotIcon = null;
		// Same rule as setLocked: hide the label and clear its icon when not a snapshot.
		snapshotLabel.setVisible(isSnapshot);
		if (isSnapshot) // get snapshot badge icon if needed
			snapshotIcon = imageMgr.getIcon(containerNodeFacetClass != null ? containerNodeFacetClass : (containerNodeFacetClass = loadClass("com.welralin.anyware.storage.ui.ContainerNodeFacet")), "badges/Snapshot_10.gif");
		snapshotLabel.setIcon(snapshotIcon);
	}
	
	/** Set the status icon
	 * @param aStatus Status value; 1 and -1 hide the status badge */
	public void setStatus(int aStatus) {
		ImageResourceManager imageMgr = ImageResourceManager.getInstance();
		Icon statusIcon;
		// Visibility is decided before the switch: status 1 and -1 hide the badge, and every other
		// value leaves the label visible. Status 3 shows the Fatal badge and 2 the Warning badge.
		statusLabel.setVisible(((aStatus != ElementStatus.STATUS_OK) && (aStatus != ElementStatus.STATUS_NOT_SET)));
		switch (aStatus) {
			case ElementStatus.STATUS_OK :
			case ElementStatus.STATUS_NOT_SET :
				statusLabel.setIcon(null);
				break;
			case ElementStatus.STATUS_FAILED :
				statusIcon = imageMgr.getIcon(commonResourceBaseClass != null ? commonResourceBaseClass : (commonResourceBaseClass = loadClass("com.welralin.anyware.common.ui.af.component.CommonResourceBase")), IconSpec.getBadgeIconName("Fatal", IconSpec.MEDIUM));
				statusLabel.setIcon(statusIcon);
				break;
			case ElementStatus.STATUS_WARNING :
				statusIcon = imageMgr.getIcon(commonResourceBaseClass != null ? commonResourceBaseClass : (commonResourceBaseClass = loadClass("com.welralin.anyware.common.ui.af.component.CommonResourceBase")), IconSpec.getBadgeIconName("Warning", IconSpec.MEDIUM));
				statusLabel.setIcon(statusIcon);
				break;
			default :
				statusIcon = imageMgr.getIcon(commonResourceBaseClass != null ? commonResourceBaseClass : (commonResourceBaseClass = loadClass("com.welralin.anyware.common.ui.af.component.CommonResourceBase")), IconSpec.getBadgeIconName("Unknown", IconSpec.MEDIUM));
				// The Unknown badge is looked up here but the label is cleared, so this status
				// shows a visible but empty slot.
				statusLabel.setIcon(null); // remove for this badge
				break;
		}
	}
		
	/** Update the subject (graphic) icon displayed to the left of the label. Pass
	 * null to clear the icon display.
	 * @param aSubjectIcon Icon to be displayed next to the label */
	public void setSubjectIcon(Icon aSubjectIcon) {
		subjectLabel.setIcon(aSubjectIcon);
	}

	/** Update the subject label displayed with the panel.
	 * @param aLabel Label to be displayed in the panel */
	public void setSubjectLabel(String aLabel) {
		captionLabel.setText(aLabel);
	}

	/** Set the active paused mode */
	public void setTaskPaused(boolean pause) {
		progressIcon.setPaused(pause);
	}
	
	/** Set the current task type */
	public void setTaskType(String aTaskType) {
		ImageResourceManager imageMgr = ImageResourceManager.getInstance();
		Icon taskTypeIcon = null;
		// aTaskType must not be null, since equals is called on it. Task types other than Clear,
		// Verify and Verify and replace clear the icon.
		if (aTaskType.equals("Clear"))
			taskTypeIcon = imageMgr.getIcon(storageResourceBaseClass != null ? storageResourceBaseClass : (storageResourceBaseClass = loadClass("com.welralin.anyware.storage.ui.StorageResourceBase")), "badges/Clear_10.gif");
		else if (aTaskType.equals("Verify") || aTaskType.equals("Verify and replace")) 
			taskTypeIcon = imageMgr.getIcon(storageResourceBaseClass != null ? storageResourceBaseClass : (storageResourceBaseClass = loadClass("com.welralin.anyware.storage.ui.StorageResourceBase")), "badges/Verify_10.gif") ;
		taskTypeLabel.setIcon(taskTypeIcon);
	}
		
	/** Returns true when large icons are being used on the node
	 * @return True when rendering large node icons  */
	public boolean useLargeIcons() {
		return largeIcons;
	}

}
