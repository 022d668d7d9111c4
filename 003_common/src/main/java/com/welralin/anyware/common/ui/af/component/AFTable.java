package com.welralin.anyware.common.ui.af.component;

import com.welralin.anyware.common.ui.IDisposable;
import com.welralin.anyware.common.ui.af.facet.ColumnDescriptor;
import com.welralin.anyware.common.ui.af.facet.IElementFacet;
import com.welralin.anyware.common.ui.af.facet.ISelection;
import com.welralin.anyware.common.ui.af.view.IWindowView;
import com.welralin.anyware.common.ui.af.view.ViewManager;
import com.welralin.anyware.navigator.ui.NavigatorView;
import com.welralin.util.Assert;
import com.solvino.coordinator.utilities.OsType;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * A generic table component for the Application Framework
 */

public class AFTable extends JPanel implements IDisposable
{
	private JTable tableComponent = null;
	private JPanel tablePanel = null;
	private IWindowView parentView = null;	// in case table belongs to navigator or view window 
	private Window parentWin = null;				// in case table belongs to dialog or application win
	private TableModel tableModel = null;
	private ColumnDescriptor[] colDescriptors = null;
	private StatusCellRenderer statusRenderer = null;
	private BooleanCellRenderer booleanRenderer = null;
	private TristateStatusCellRenderer tristateStatusRenderer = null;
    private ProgressCellRenderer progressCellRenderer = null;
	private int[] selectedRows = null;
	/**
	 * True only for tables built on a parent view, because the selection and the popup menus both
	 * need that view's selection.
	 */
	private boolean updateSelection = false; // default is false, as it is false for dialogs and app win
	private List listenerList = null;
	private static final int ROW_HEIGHT = 18;
    private static final Font TABLE_FONT = new Font("sanserif", Font.PLAIN, 11);
    private static Color selectedBackgroundColor = javax.swing.UIManager.getColor("textHighlight");    
    private static Color backgroundColor = javax.swing.UIManager.getColor("text");    

public AFTable(AFPanel aPropertyPanel)
{
}
/**
 * contructs and initializes the table 
 */
public AFTable(IWindowView aParentView, IElementFacet aParentFacet, Class anAssocType)
{
	// the table gets populated and the tableModel is updated
	parentView = aParentView;
	// The focus, selection and mouse listeners below are added only by this constructor, so they
	// can rely on a parent view and a FacetTableModel.
	updateSelection = true;
	FacetTableModel facetTableModel = new FacetTableModel(aParentFacet, anAssocType, aParentFacet.getChildTableView(anAssocType));
	init(facetTableModel);

	tablePanel.setBackground(Color.white);
	tableComponent.setBackground(Color.white);

	// add the mouse listener
	tableComponent.addMouseListener(new MyMouseListener(this));
	
	// add selection listener
	ListSelectionModel selectionModel = tableComponent.getSelectionModel ();	
	selectionModel.addListSelectionListener (new MySelectionListener ());

	// add focus listener: updates the selection from the selected rows when the table gains focus
	tableComponent.addFocusListener (new MyFocusListener ());
	if (parentView instanceof FocusListener)
		tableComponent.addFocusListener ((FocusListener)parentView);
}

/**
 * contructs and initializes the table 
 */
public AFTable(Window aParentWin, ColumnDescriptor[] columns)
{
	Assert.assert_(columns != null);
	
	parentWin = aParentWin;
	updateSelection = false;
	
	SimpleTableModel tableModel = new SimpleTableModel(columns);
	init(tableModel);
}

/**
 * contructs and initializes the table 
 */
public AFTable(JDialog aDialog, ColumnDescriptor[] columns)
{
	Assert.assert_(columns != null);
	
	updateSelection = false;
	
	DialogTableModel tableModel = new DialogTableModel(aDialog, columns);
	init(tableModel);
}
/**
 * clears selection
 */ 
public void clearSelection()
{
	if(tableComponent != null)	
		tableComponent.clearSelection();
}
/**
 * this table implements IDisposable
 */
public void dispose()
{
	// dispose of table model which implements IDisposable
	if (tableModel != null)
		((SimpleTableModel)tableModel).dispose();
}
/**
 * Valid only when the parent view is a NavigatorView.
 */
public NavigatorView getNavigatorView()
{
	return (NavigatorView)parentView;
}
public ISelection getSelection()
{	
	if (parentView != null)
		return parentView.getSelection();
	return null;
}
public JTable getTable()
{
	return tableComponent;
}
 public TableModel getTableModel()
 {
     return tableModel;
 }

/**
 * The column descriptors are stored by the TableModel -- this method does all the job
 */
public void init(TableModel aTableModel)
{
	// The model must be a SimpleTableModel or a subclass of it; dispose() and the column
	// descriptor lookup cast to that type.
	Assert.assert_(aTableModel instanceof SimpleTableModel);
	tableModel = aTableModel;

	statusRenderer = new StatusCellRenderer();
	booleanRenderer = new BooleanCellRenderer();
	tristateStatusRenderer = new TristateStatusCellRenderer();
	progressCellRenderer = new ProgressCellRenderer();
	
	this.setLayout(new BorderLayout());

	setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
	
	colDescriptors = ((SimpleTableModel)tableModel).getColumnDescriptors();
	tableComponent = new JTable(tableModel);
	updateColumns(colDescriptors, tableModel.getRowCount());
	
	// center-justify the table column names obtained from the ColumnDescriptors
	TableCellRenderer renderer = tableComponent.getTableHeader().getDefaultRenderer();
	if (renderer != null)
	{
		Component rendererComponent = renderer.getTableCellRendererComponent(tableComponent, null  /* value is not needed if we just want to get the definition */, 
																														false /* not selected */, false /* does not have focus */, 
																														0 /* row */, 0 /* column */);
		if (rendererComponent != null && rendererComponent instanceof JLabel)
			((JLabel)rendererComponent).setHorizontalAlignment(SwingConstants.CENTER);
		
	}
	// add our own booleanCellRenderer
	tableComponent.setDefaultRenderer(Boolean.class, booleanRenderer);
	tableComponent.setDefaultRenderer(TristateStatus.class, tristateStatusRenderer);

	
	tableComponent.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	
	// The table is not in a scroll pane, so its header would not show unless it is added to this
	// panel by hand.
	tablePanel = new JPanel(new BorderLayout());
	JTableHeader tableHeader = tableComponent.getTableHeader();
	tableHeader.setFont(TABLE_FONT);
	
	tablePanel.setBorder(BorderFactory.createLineBorder(Color.lightGray,1));
	tablePanel.add(tableHeader, BorderLayout.NORTH);
	tablePanel.add(tableComponent, BorderLayout.CENTER);
	
	add(tablePanel, BorderLayout.CENTER);

	tableComponent.setFont(TABLE_FONT);
	tableComponent.setShowHorizontalLines(true);
	tableComponent.setShowVerticalLines(true);
	
	tableComponent.setColumnSelectionAllowed(false);
	// setCellSelectionEnabled(false) also turns off row selection, so row selection has to be
	// turned back on afterwards, not before.
	tableComponent.setCellSelectionEnabled(false);	
    tableComponent.setRowSelectionAllowed(true);
	
	tableComponent.setRowHeight(ROW_HEIGHT);
	
	// Setting auto resize mode to AUTO_RESIZE_LAST_COLUMN leaves the last
	// column to absorb all slack.
	tableComponent.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
	
	tableComponent.setAutoscrolls(true);
}

public void requestFocus()
{
    if(tableComponent != null)
        tableComponent.requestFocus();
}
/**
 * Set up the colummns in the table component. 
 */
void updateColumns( ColumnDescriptor[] aColDescriptors, int aRowCount ) {
	if (aColDescriptors == null)
		return;
	
	for (int colIndex=0; colIndex<aColDescriptors.length; colIndex++) 	
	{
		String        label      = aColDescriptors[colIndex].getLabel();
		TableColumn   tableColumn = tableComponent.getColumn(label);

        // How is the data actually rendered, depending on its type.
		Class dataClass = aColDescriptors[colIndex].getDataClass();

 		Component editComponent = aColDescriptors[colIndex].getEditor();
		if (editComponent != null && editComponent instanceof ComboCellEditorRenderer)
		{
			tableColumn.setCellEditor((ComboCellEditorRenderer)editComponent);
			// The renderer is a second instance of the editor's class, so drawing cells never
			// touches the editing component. The class needs an accessible no-argument
			// constructor.
			final Class theClass = editComponent.getClass();
			try
			{
				ComboCellEditorRenderer renderer = (ComboCellEditorRenderer)theClass.newInstance();
				tableColumn.setCellRenderer(renderer);
			}
			catch(IllegalAccessException illegalAccessException)
			{
				// keep the default renderer
			}
			catch(InstantiationException instantiationException)
			{
				// keep the default renderer
			}
		}
		// Setting default renderers for different data class types
		else if(dataClass.equals(com.welralin.anyware.common.ui.af.facet.ElementStatus.class))
			tableColumn.setCellRenderer( statusRenderer );
        else if(dataClass.equals(com.welralin.anyware.common.ui.af.facet.ProgressValue.class))
            tableColumn.setCellRenderer( progressCellRenderer );

		// Now that we have all the infrastructure in place let's
		// set the initial dimensions for each column.
		tableColumn.setWidth(aColDescriptors[colIndex].getPreferredWidth());
		tableColumn.setMinWidth(aColDescriptors[colIndex].getMinWidth());
		tableColumn.setMaxWidth(aColDescriptors[colIndex].getMaxWidth());
	}
}
/**
 * Makes the parent view active, replaces its selection with the facets of the
 * selected table rows and notifies the selection listeners.
 */
public void updateSelection()
{
	// make yourself active, and update the selection in the currently active navigator views
	ViewManager.getInstance().setActiveView(parentView);
	
	getSelection().clear();
	if(tableComponent != null)
	{		
		selectedRows = tableComponent.getSelectedRows();
	
		if (selectedRows != null && selectedRows.length > 0)
		{
			IElementFacet nodeFacet = null;
			int rowIndex;
			
			for(int i=0; i< selectedRows.length; i++)
			{
				// get the facet value in each row
				rowIndex = selectedRows[i];
				nodeFacet = ((FacetTableModel)tableModel).getFacetForRow(rowIndex);
				getSelection().add(nodeFacet);			
			}
		}
	}
	getSelection().fireSelectionChanged(this);	
}

/**
 * Auxiliary class . Updates facet selection set when the table gains focus
 */
class MyFocusListener implements FocusListener
{		
	public void focusGained (FocusEvent e)
    {
			updateSelection();
    }
	
	public void focusLost(FocusEvent e)
    {		
    }
}

/**
 * Auxiliary class
 */
class MySelectionListener implements  ListSelectionListener
{		
	public void valueChanged(ListSelectionEvent e)
	{		
		// don't update selection if not in focus
		if (!tableComponent.hasFocus())
        {
            return;
		}

		// Value will be true if they are still dragging the mouse and want to add and remove items, or false 
		// if they have stopped dragging the mouse.	
        if (e.getValueIsAdjusting())
            return;
		
		updateSelection();
	}
}

/**
 * Auxiliary class
 */
private static class MyMouseListener extends MouseAdapter
{
private final AFTable  afTable;

MyMouseListener(AFTable  afTable)
{
	this.afTable = afTable;
}

/**
 * On NetWare a single click with button 2 or 3 counts as the popup trigger; elsewhere the platform
 * decides.
 */
protected boolean isPopupTrigger(MouseEvent evt){
    if (!OsType.isNetWare()) {
        return evt.isPopupTrigger();
    }
    return ((evt.getModifiers() & (InputEvent.BUTTON2_MASK|InputEvent.BUTTON3_MASK))!=0 &&  evt.getClickCount() == 1);
}

/**
 * The same checks run on press and release, because some platforms signal the popup trigger on
 * press and others on release.
 */
public void mousePressed(MouseEvent e)
{
	if( afTable.updateSelection == false || (afTable.tableModel instanceof FacetTableModel) == false)
        return;

	// With one row selected, a right-click moves the selection to the clicked row before the menu
	// opens. A click outside any row leaves it unchanged.
	if (isPopupTrigger(e) && afTable.getSelection().size() == 1)
	{
		int selRow = afTable.tableComponent.rowAtPoint(e.getPoint());
		if (selRow != -1)
		{
			afTable.tableComponent.clearSelection();
			afTable.tableComponent.addRowSelectionInterval(selRow, selRow);
		}
	}
	
	if (isPopupTrigger(e) && afTable.getSelection().size() > 1)
	{
		
	}
	
	if (isPopupTrigger(e) && afTable.getSelection().size() > 0)
	{
		afTable.getSelection().doContextMenu(e.getComponent(), e.getX(), e.getY());
	}
}

public void mouseReleased(MouseEvent e)
{
	if( afTable.updateSelection == false || (afTable.tableModel instanceof FacetTableModel) == false)
        return;

	if (isPopupTrigger(e) && afTable.getSelection().size() == 1)
	{
		int selRow = afTable.tableComponent.rowAtPoint(e.getPoint());
		if (selRow != -1)
		{
			afTable.tableComponent.clearSelection();
			afTable.tableComponent.addRowSelectionInterval(selRow, selRow);
		}
	}
	
	if (isPopupTrigger(e) && afTable.getSelection().size() > 1)
	{
		
	}
	
	if (isPopupTrigger(e) && afTable.getSelection().size() > 0)
	{
		afTable.getSelection().doContextMenu(e.getComponent(), e.getX(), e.getY());
	}
}

}

}
