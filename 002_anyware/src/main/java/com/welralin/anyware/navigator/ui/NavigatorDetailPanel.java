package com.welralin.anyware.navigator.ui;

import com.welralin.anyware.common.ui.IDisposable;
import com.welralin.anyware.common.ui.af.component.AFTable;
import com.welralin.anyware.common.ui.af.component.ButtonLayout;
import com.welralin.anyware.common.ui.af.facet.ActionSet;
import com.welralin.anyware.common.ui.af.facet.AssociationMap;
import com.welralin.anyware.common.ui.af.facet.FacetRegistry;
import com.welralin.anyware.common.ui.af.facet.IElementFacet;
import com.welralin.anyware.common.ui.af.facet.ISelection;
import com.welralin.anyware.common.ui.af.facet.ISelectionListener;
import com.welralin.anyware.common.ui.af.facet.NullAssociation;
import com.welralin.anyware.common.ui.af.facet.TreeAssociationMap;
import com.welralin.anyware.common.ui.af.view.IView;
import com.welralin.anyware.common.ui.af.view.IWindowView;
import com.welralin.util.Assert;
import com.welralin.util.IBundle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.TableModel;

/**
 * The <code>NavigatorDetailPanel</code> renders a tab page for each
 * child association of the input element.  The children for each
 * association are displayed in a table format.  The class listens
 * for table selection changes and updates the main keyboard
 * selections accordingly.  This is the drill-down panel for an
 * element in the navigator tree view.
 */

public class NavigatorDetailPanel extends JPanel
				  implements ISelectionListener {
	//--------------------------------------------------------
	// Shared data for the detail panel of a
	// <code>NavigatorView</code>

	static private Font BUTTON_FONT	= new Font ("sanserif",	Font.PLAIN,  10);
	static private Font HEADER_FONT = new Font ("sanserif",	Font.PLAIN,  11);
	static private JLabel NO_DETAIL_LABEL = null;

	// Lazily loaded facet and association classes
	static Class systemNodeFacetClass;
	static Class subsystemNodeFacetClass;
	static Class deviceNodeFacetClass;
	static Class containerNodeFacetClass;
	static Class taskFacetClass;
	static Class spareAssociationClass;
	static Class spaceNodeFacetClass;
	static Class arrayMemberAssociationClass;
	static Class snapshotAssociationClass;
	static Class snapshotForAssociationClass;
	static Class deviceInterfaceNodeFacetClass;
	static Class hardDiskUnitNodeFacetClass;
	static Class spareForAssociationClass;
	static Class enclosureNodeFacetClass;
	static Class slotNodeFacetClass;
	static Class fanNodeFacetClass;
	static Class powerSupplyNodeFacetClass;
	static Class thermNodeFacetClass;

	/**
	 * Each row pairs a parent facet class with one child facet or association class; the child
	 * columns give the tabs for that parent. The conditional assignments fill the static class
	 * fields as the initializer runs, so each name is loaded once and later rows reuse the loaded
	 * class. If any name is missing, classForName throws NoClassDefFoundError and this class fails
	 * to initialize.
	 */
	static final private Class [][] detailsViewAssociations = {
		{ systemNodeFacetClass != null ? systemNodeFacetClass : (systemNodeFacetClass = classForName("com.welralin.anyware.core.ui.SystemNodeFacet")),
		  subsystemNodeFacetClass != null ? subsystemNodeFacetClass : (subsystemNodeFacetClass = classForName("com.welralin.anyware.core.ui.SubsystemNodeFacet")) },
		{ systemNodeFacetClass != null ? systemNodeFacetClass : (systemNodeFacetClass = classForName("com.welralin.anyware.core.ui.SystemNodeFacet")),
		  deviceNodeFacetClass != null ? deviceNodeFacetClass : (deviceNodeFacetClass = classForName("com.welralin.anyware.core.ui.DeviceNodeFacet")) },
		{ systemNodeFacetClass != null ? systemNodeFacetClass : (systemNodeFacetClass = classForName("com.welralin.anyware.core.ui.SystemNodeFacet")),
		  containerNodeFacetClass != null ? containerNodeFacetClass : (containerNodeFacetClass = classForName("com.welralin.anyware.storage.ui.ContainerNodeFacet")) },
		{ systemNodeFacetClass != null ? systemNodeFacetClass : (systemNodeFacetClass = classForName("com.welralin.anyware.core.ui.SystemNodeFacet")),
		  taskFacetClass != null ? taskFacetClass : (taskFacetClass = classForName("com.welralin.anyware.core.ui.TaskFacet")) },
		{ subsystemNodeFacetClass != null ? subsystemNodeFacetClass : (subsystemNodeFacetClass = classForName("com.welralin.anyware.core.ui.SubsystemNodeFacet")),
		  deviceNodeFacetClass != null ? deviceNodeFacetClass : (deviceNodeFacetClass = classForName("com.welralin.anyware.core.ui.DeviceNodeFacet")) },
		{ subsystemNodeFacetClass != null ? subsystemNodeFacetClass : (subsystemNodeFacetClass = classForName("com.welralin.anyware.core.ui.SubsystemNodeFacet")),
		  containerNodeFacetClass != null ? containerNodeFacetClass : (containerNodeFacetClass = classForName("com.welralin.anyware.storage.ui.ContainerNodeFacet")) },
		{ subsystemNodeFacetClass != null ? subsystemNodeFacetClass : (subsystemNodeFacetClass = classForName("com.welralin.anyware.core.ui.SubsystemNodeFacet")),
		  spareAssociationClass != null ? spareAssociationClass : (spareAssociationClass = classForName("com.welralin.anyware.storage.ui.SpareAssociation")) },
		{ subsystemNodeFacetClass != null ? subsystemNodeFacetClass : (subsystemNodeFacetClass = classForName("com.welralin.anyware.core.ui.SubsystemNodeFacet")),
		  taskFacetClass != null ? taskFacetClass : (taskFacetClass = classForName("com.welralin.anyware.core.ui.TaskFacet")) },
		{ containerNodeFacetClass != null ? containerNodeFacetClass : (containerNodeFacetClass = classForName("com.welralin.anyware.storage.ui.ContainerNodeFacet")),
		  spaceNodeFacetClass != null ? spaceNodeFacetClass : (spaceNodeFacetClass = classForName("com.welralin.anyware.storage.ui.SpaceNodeFacet")) },
		{ containerNodeFacetClass != null ? containerNodeFacetClass : (containerNodeFacetClass = classForName("com.welralin.anyware.storage.ui.ContainerNodeFacet")),
		  arrayMemberAssociationClass != null ? arrayMemberAssociationClass : (arrayMemberAssociationClass = classForName("com.welralin.anyware.storage.ui.ArrayMemberAssociation")) },
		{ containerNodeFacetClass != null ? containerNodeFacetClass : (containerNodeFacetClass = classForName("com.welralin.anyware.storage.ui.ContainerNodeFacet")),
		  spareAssociationClass != null ? spareAssociationClass : (spareAssociationClass = classForName("com.welralin.anyware.storage.ui.SpareAssociation")) },
		{ containerNodeFacetClass != null ? containerNodeFacetClass : (containerNodeFacetClass = classForName("com.welralin.anyware.storage.ui.ContainerNodeFacet")),
		  snapshotAssociationClass != null ? snapshotAssociationClass : (snapshotAssociationClass = classForName("com.welralin.anyware.storage.ui.SnapshotAssociation")) },
		{ containerNodeFacetClass != null ? containerNodeFacetClass : (containerNodeFacetClass = classForName("com.welralin.anyware.storage.ui.ContainerNodeFacet")),
		  snapshotForAssociationClass != null ? snapshotForAssociationClass : (snapshotForAssociationClass = classForName("com.welralin.anyware.storage.ui.SnapshotForAssociation")) },
		{ containerNodeFacetClass != null ? containerNodeFacetClass : (containerNodeFacetClass = classForName("com.welralin.anyware.storage.ui.ContainerNodeFacet")),
		  taskFacetClass != null ? taskFacetClass : (taskFacetClass = classForName("com.welralin.anyware.core.ui.TaskFacet")) },
		{ deviceInterfaceNodeFacetClass != null ? deviceInterfaceNodeFacetClass : (deviceInterfaceNodeFacetClass = classForName("com.welralin.anyware.core.ui.DeviceInterfaceNodeFacet")),
		  deviceNodeFacetClass != null ? deviceNodeFacetClass : (deviceNodeFacetClass = classForName("com.welralin.anyware.core.ui.DeviceNodeFacet")) },
		{ deviceInterfaceNodeFacetClass != null ? deviceInterfaceNodeFacetClass : (deviceInterfaceNodeFacetClass = classForName("com.welralin.anyware.core.ui.DeviceInterfaceNodeFacet")),
		  taskFacetClass != null ? taskFacetClass : (taskFacetClass = classForName("com.welralin.anyware.core.ui.TaskFacet")) },
		{ hardDiskUnitNodeFacetClass != null ? hardDiskUnitNodeFacetClass : (hardDiskUnitNodeFacetClass = classForName("com.welralin.anyware.storage.ui.HardDiskUnitNodeFacet")),
		  spaceNodeFacetClass != null ? spaceNodeFacetClass : (spaceNodeFacetClass = classForName("com.welralin.anyware.storage.ui.SpaceNodeFacet")) },
		{ hardDiskUnitNodeFacetClass != null ? hardDiskUnitNodeFacetClass : (hardDiskUnitNodeFacetClass = classForName("com.welralin.anyware.storage.ui.HardDiskUnitNodeFacet")),
		  containerNodeFacetClass != null ? containerNodeFacetClass : (containerNodeFacetClass = classForName("com.welralin.anyware.storage.ui.ContainerNodeFacet")) },
		{ hardDiskUnitNodeFacetClass != null ? hardDiskUnitNodeFacetClass : (hardDiskUnitNodeFacetClass = classForName("com.welralin.anyware.storage.ui.HardDiskUnitNodeFacet")),
		  spareForAssociationClass != null ? spareForAssociationClass : (spareForAssociationClass = classForName("com.welralin.anyware.storage.ui.SpareForAssociation")) },
		{ hardDiskUnitNodeFacetClass != null ? hardDiskUnitNodeFacetClass : (hardDiskUnitNodeFacetClass = classForName("com.welralin.anyware.storage.ui.HardDiskUnitNodeFacet")),
		  taskFacetClass != null ? taskFacetClass : (taskFacetClass = classForName("com.welralin.anyware.core.ui.TaskFacet")) },
		{ enclosureNodeFacetClass != null ? enclosureNodeFacetClass : (enclosureNodeFacetClass = classForName("com.welralin.anyware.core.ui.EnclosureNodeFacet")),
		  slotNodeFacetClass != null ? slotNodeFacetClass : (slotNodeFacetClass = classForName("com.welralin.anyware.core.ui.SlotNodeFacet")) },
		{ enclosureNodeFacetClass != null ? enclosureNodeFacetClass : (enclosureNodeFacetClass = classForName("com.welralin.anyware.core.ui.EnclosureNodeFacet")),
		  fanNodeFacetClass != null ? fanNodeFacetClass : (fanNodeFacetClass = classForName("com.welralin.anyware.core.ui.FanNodeFacet")) },
		{ enclosureNodeFacetClass != null ? enclosureNodeFacetClass : (enclosureNodeFacetClass = classForName("com.welralin.anyware.core.ui.EnclosureNodeFacet")),
		  powerSupplyNodeFacetClass != null ? powerSupplyNodeFacetClass : (powerSupplyNodeFacetClass = classForName("com.welralin.anyware.core.ui.PowerSupplyNodeFacet")) },
		{ enclosureNodeFacetClass != null ? enclosureNodeFacetClass : (enclosureNodeFacetClass = classForName("com.welralin.anyware.core.ui.EnclosureNodeFacet")),
		  thermNodeFacetClass != null ? thermNodeFacetClass : (thermNodeFacetClass = classForName("com.welralin.anyware.core.ui.ThermNodeFacet")) }
	};

	/**
	 * This must stay below detailsViewAssociations, because static fields initialize in textual
	 * order and the map is built from that finished table.
	 */
	static AssociationMap detailsViewAssocMap =
	FacetRegistry.createAssociationMap(detailsViewAssociations);

	private static final Font TAB_PANE_FONT = new Font ("sanserif",	Font.BOLD,   11);

	private IElementFacet 	subjectFacet	= null;
	private JPanel 		detailPanel 	= null;
	private PathPanel	pathPanel 	= null;

	private IWindowView view   = null;

	/**
	 * Creates an UI element which 
	 * refreshes according to changes in selection.
	 */
	public NavigatorDetailPanel (IWindowView aView) {
		
		// The layout holds the path button panel in "North" and the current ChildTablePanel in
		// "Center".
		super (new BorderLayout ());

		this.setOpaque(true);
		this.view = aView;

		IBundle resources = ((IView) view).getResourceBundle();

		// NO_DETAIL_LABEL is static but is rebuilt by every constructor, so all panels share the
		// most recently built label. A Swing component has only one parent, so each
		// ChildTablePanel adds its own copy of it.
		NO_DETAIL_LABEL = new JLabel(resources.getString("noDetail.label"));
		NO_DETAIL_LABEL.setBorder(new EmptyBorder(10, 10, 0, 0));
		NO_DETAIL_LABEL.setForeground(Color.black);
		NO_DETAIL_LABEL.setFont(HEADER_FONT);

		JPanel buttonPanel = new JPanel(new ButtonLayout());
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(4, 8, 3, 3));
		JLabel pathLabel = new JLabel(resources.getString("detailFor.label"));
		pathLabel.setFont(HEADER_FONT);
		pathLabel.setForeground(Color.black);
		buttonPanel.add(pathLabel, "Left");

		TreeAssociationMap viewAssociationMap = null;
		// The view must be a NavigatorView, or the cast throws ClassCastException before the
		// assertions run.
		NavigatorTree tree = ((NavigatorView) aView).getLastActiveTree();
		if (tree != null) {
			viewAssociationMap = tree.getTreePanel().getAssociationMap();
		}

		// The lookup above tolerates a null tree so that these assertions, rather than a
		// NullPointerException, report the failure.
		Assert.assert_(tree!=null, "NavigatorDetailPanel: tree was null");
		Assert.assert_(viewAssociationMap != null,
			      "NavigatorDetailPanel: association map was null");

		this.pathPanel = new PathPanel(true, viewAssociationMap);
		buttonPanel.add(pathPanel, "Left");
		this.add (buttonPanel, "North");
	}

	/**
	 * Loads a class by name, turning a ClassNotFoundException
	 * into a NoClassDefFoundError.
	 */
	static Class classForName(String className) {
		// An Error rather than a checked exception lets this be called from static field
		// initializers, which cannot throw checked exceptions.
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException notFound) {
			throw new NoClassDefFoundError(notFound.getMessage());
		}
	}

	/**
	 * The table in this are components of the view.  They register
	 * for global keyboard navigation and selection.  This method
	 * informs the panel that a new selection has been made 
	 * causing these tables to clear their selection.
	 */

	public void clearSelection() {
		if (detailPanel != null && detailPanel instanceof ChildTablePanel) {
			((ChildTablePanel) detailPanel).clearSelection();
		}
	}

	/**
	 * All instances share one static map, built once from detailsViewAssociations.
	 */
	public AssociationMap getAssociationMap() {
		return detailsViewAssocMap;
	}

	/**
	 * Selection callback; rebuilds the detail panel when the
	 * selected subject changes.
	 */
	public void notifySelectionChanged(Component aSource, ISelection aSelection,
						ActionSet facetActions) {

		// The first selected item is the new subject
		IElementFacet newSubjectFacet = view.getSelection().getFirstItem();

		// If nothing changed, we're done.
		if (newSubjectFacet == this.subjectFacet) {
			return;
		}

		// The path panel listens to the old subject, even once a multiple selection has cleared
		// its own subject.
		IElementFacet oldSubjectFacet = this.subjectFacet;
		this.subjectFacet = newSubjectFacet;

		// Since the subject hase changed, remove and destroy
		// the old detailPanel panel.
		if (this.detailPanel != null) {
			// The old panel is detached before its tabs are disposed, and detailPanel is null
			// whenever no detail is shown.
			this.remove (this.detailPanel);
			if (this.detailPanel instanceof ChildTablePanel) {
				((ChildTablePanel) this.detailPanel).dispose();
			}
			this.detailPanel = null;
		}

		// If we have a new subject, create a new detailPanel panel
		// for the new subject.
		if (this.subjectFacet != null) {
			IElementFacet tempSubjectFacet = this.subjectFacet;

			if (tempSubjectFacet != null) {
				this.detailPanel = new ChildTablePanel (this, view, tempSubjectFacet);
				this.add (this.detailPanel, "Center");
				// The path panel listens only to the current subject, so it is unhooked from the
				// previous one before being attached to the new one.
				if (oldSubjectFacet != null) {
					oldSubjectFacet.removeFacetListener(pathPanel);
				}
				pathPanel.setSubjectFacet(tempSubjectFacet);
				tempSubjectFacet.addFacetListener(pathPanel);
			}
		}

		// This runs even when the selection is empty, so the path panel always follows the latest
		// selection.
		pathPanel.refreshFromSelection(aSelection);

		// Revalidate in order to layout the new panel.
		this.revalidate();

		// When nothing new was added, an explicit repaint redraws the area left by the removed
		// panel.
		if (this.detailPanel == null) {
			this.repaint();
		}
	}

	/**
	 * Only a change of the first selected item matters here; content changes need no rebuild.
	 */
	public void notifySelectionContentsChanged(ISelection aSelection) {
	}

	//--------------------------------------------------------------------
	// A nested panel which holds a multi-tabbed pane of child tables
	// for the subject of the NavigatorDetailPanel.
	//
	static class ChildTablePanel extends JPanel 
	implements	FocusListener, ChangeListener {

		/**
		 * tabPane and scrollPane stay null when the subject has no associations. Every method
		 * below checks tabPane for that case.
		 */
		private final NavigatorDetailPanel outerPanel;
		JTabbedPane tabPane;
		JScrollPane scrollPane;

		public ChildTablePanel (NavigatorDetailPanel outerPanel, IWindowView aView, IElementFacet aFacet) {
			super (new BorderLayout ());

			this.outerPanel	= outerPanel;
			this.tabPane 	= null;
			this.scrollPane = null;

			IElementFacet parentFacet = aFacet;
			// The child list is looked up by the facet's runtime class, so a subclass gets only
			// the rows registered for its own class.
			List assocTypes = outerPanel.getAssociationMap().getChildClassList(aFacet.getClass());

			// Are there any associated tables?
			if (assocTypes == null
				|| assocTypes.size() == 0
				|| (assocTypes.size() == 1 && assocTypes.get(0) == NullAssociation.class)) {

				// If not, make sure the panel is blank.
				JLabel noDetailLabel = new JLabel(NO_DETAIL_LABEL.getText());
				noDetailLabel.setBorder(NO_DETAIL_LABEL.getBorder());
				noDetailLabel.setForeground(NO_DETAIL_LABEL.getForeground());
				noDetailLabel.setFont(NO_DETAIL_LABEL.getFont());
				this.add(noDetailLabel, "North");
				// A null list, an empty list, or a list holding only NullAssociation all show the
				// no-detail label and build no tab pane.
				return;
			}
			this.tabPane = new JTabbedPane ();
			this.tabPane.setBackground(new Color(223, 223, 223));
			this.tabPane.setFont(TAB_PANE_FONT);

			// Build a table for every association, parented at this element
			Iterator iter = assocTypes.iterator();

			while(iter.hasNext()) {

				// Create a tab and table for this association
				Class assocClass = (Class) iter.next();

				// Look up the view-specific name of the association.
				String label = FacetRegistry.getAssociationLabel(aFacet.getClass(), assocClass);

				// Space children get a partition panel instead of a table. outerPanel.subjectFacet
				// already equals aFacet here, because it is assigned before this panel is built.
				if (assocClass == spaceNodeFacetClass) {

					PartitionInfoPanel partitionPanel = new PartitionInfoPanel (outerPanel.view, outerPanel.subjectFacet);
					this.tabPane.addTab(label, partitionPanel);

				} else if (parentFacet.hasAssociation(assocClass)) {

					// Create the table for this particular association
					AFTable table = new AFTable (aView, parentFacet, assocClass);
					this.tabPane.addTab(label, table);

					JTable tableComponent = table.getTable();
					Assert.assert_(tableComponent != null);
					tableComponent.getSelectionModel();

					// Global view selection updated through table selection updated through model changes ...
					TableModel tableModel = tableComponent.getModel();
					// Model changes in each table are passed back to the view so the global
					// selection follows the table contents.
					tableModel.addTableModelListener(new DetailTableModelListener((NavigatorView) aView, table));
				}
			}

			// If a tab is selected, move focus to its component
			this.tabPane.addChangeListener(this);

			// When the tab pane gains focus, update the selection from the visible table
			this.tabPane.addFocusListener (this);

			this.scrollPane = new JScrollPane (this.tabPane);
			this.scrollPane.setBackground(Color.white);
			IBundle resources = ((IView) aView).getResourceBundle();
			// The minimum size comes from the view's resource bundle, so a missing key surfaces
			// here.
			this.scrollPane.setMinimumSize(resources.getDimension("scrollPanelMinSize"));
			JScrollBar sb = this.scrollPane.getVerticalScrollBar();
			// Scroll increments are in pixels. For example, one arrow click moves 20 pixels
			// vertically, and a track click moves 200.
			sb.setUnitIncrement(20);
			sb.setBlockIncrement(200);
			sb = this.scrollPane.getHorizontalScrollBar();
			sb.setUnitIncrement(40);
			sb.setBlockIncrement(100);

			this.add(this.scrollPane, "Center");
		}

		/**
		 * The table in this are components of the view.  They register
		 * for global keyboard navigation and selection.  This method
		 * informs the panel that a new selection has been made 
		 * causing these tables to clear their selection.
		 */

		public void clearSelection() {
			// With no tab pane there are no tables to clear.
			if (this.tabPane == null) {
				return;
			}
			for (int i = 0; i < this.tabPane.getTabCount(); i++) {
				// Tabs may hold non-table panels such as the partition panel; only AFTable tabs
				// have a selection to clear.
				Object tableObject = (JComponent) this.tabPane.getComponentAt(i);
				if (tableObject instanceof AFTable) {
					((AFTable) tableObject).clearSelection();
				}
			}
		}

		/**
		 * Dispose all disposable tabs registered with this panel.
		 */
		public void dispose() {
			if (this.tabPane != null) {
				for (int i = 0; i < this.tabPane.getTabCount(); i++) {
					// Only tabs that implement IDisposable are disposed; other tab components are
					// left as they are.
					Component obj = this.tabPane.getComponentAt(i);	
					if (obj instanceof IDisposable)
						((IDisposable) obj).dispose();
				}
			}
		}

		/**
		 * Updates the selection from the visible table when the
		 * tab pane gains focus.
		 */
		public void focusGained(FocusEvent e) {
			if (this.tabPane == null) {
				return;
			}

			// Only the visible tab's table feeds the selection; tables on hidden tabs are not
			// consulted.
			Component tabPaneComponent = this.tabPane.getSelectedComponent();
			if (tabPaneComponent != null && tabPaneComponent instanceof AFTable) {
				((AFTable) tabPaneComponent).updateSelection();
			}
		}

		// no action on focus lost
		public void focusLost(FocusEvent e) {
		}

		// no refresh required
		public void refresh() {
		}

		/**
		 * Activate the table of the selected tab.
		 */
		public void stateChanged(ChangeEvent e) {
			if (this.tabPane == null) {
				return;
			}

			Component tabPaneComponent = this.tabPane.getSelectedComponent();
			if ( tabPaneComponent != null ) {
				// Moving focus to the newly shown tab lets keyboard navigation act on that tab's
				// component straight away.
				tabPaneComponent.requestFocus();
			}
		}
	}
}
