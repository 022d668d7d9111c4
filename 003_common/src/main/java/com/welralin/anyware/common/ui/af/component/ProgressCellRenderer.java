package com.welralin.anyware.common.ui.af.component;

import com.welralin.anyware.common.ui.af.facet.ProgressValue;
import com.welralin.anyware.core.ui.ElementFacet;
import com.welralin.anyware.navigator.ui.ProgressPanel;
import com.welralin.util.RBundle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.text.MessageFormat;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

/**
 * Table cell renderer that shows a progress bar with a percentage label.
 */
class ProgressCellRenderer extends ProgressPanel implements TableCellRenderer
{
	RBundle bundle = new RBundle( this, "DefaultRB" );
    /**
     * Constructor.
     */
	public ProgressCellRenderer()
	{
        // Set the border
		setBorder( new EmptyBorder( 3,2,3,2 ) );

        // Make the background opaque
		setOpaque( true );

        // Defines the label that displays progression
		textLabel = new JLabel();
		textLabel.setHorizontalAlignment( SwingConstants.CENTER );
		textLabel.setHorizontalTextPosition( SwingConstants.CENTER );
		textLabel.setVerticalAlignment( SwingConstants.CENTER );
		textLabel.setVerticalTextPosition( SwingConstants.CENTER );

		// The label is see-through so the bar shows behind the white text.
		textLabel.setOpaque( false );

		textLabel.setVisible( true );
		textLabel.setForeground( Color.white );

		add( textLabel, BorderLayout.CENTER );
	}


//	------------------------------------------------------------------------------------------
// ---------------------------------------------------- Public Methods
//	------------------------------------------------------------------------------------------
    /**
     * Shows the progress held by a ProgressValue cell.
     * @param table       The table being rendered
     * @param value       The cell value
     * @param isSelected  If cell is selected
     * @param hasFocus    If cell has the focus
     * @param row         Which row in table is involved
     * @param column      Which column in that row is involved
     * @return      This renderer, set up for the cell
     */
	public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column )
	{
        // The table reuses one renderer for every cell. A value that is not a ProgressValue leaves
        // the text and bar as the previous cell set them.
        if ( value instanceof ProgressValue )
        {
            int    progress     = ( ( ProgressValue ) value ).get();
            boolean   isPaused = ( ( ProgressValue ) value ).isPaused();
    
            // The bar is set first, and the unavailable case then resets it to 0 so no fill shows
            // for -3.
            setValue( progress );
    
            // -3 means the progress is not available
    		if( progress == ElementFacet.TASK_NOT_AVAILABLE )
            {
    			textLabel.setText( bundle.getString( "notAvailable" ) );
	    		setValue( 0 );
	    	}
            else
            {
                // The progress number fills the {0} slot of the bundle pattern. For example, 42
                // gives the pattern's text with "42" in place.
                String[] tokens = new String[1];
                tokens[0] = String.valueOf( progress );
		        textLabel.setText( MessageFormat.format( bundle.getString( "percentString" ), tokens ) );
			}
        
		    ( ( ProgressPanel ) this ).setPaused( isPaused );
        }

		// The renderer is returned whether or not the value was a ProgressValue.
		return this;
	}

//	------------------------------------------------------------------------------------------
// ---------------------------------------------------- Private Members
//	------------------------------------------------------------------------------------------
	private static Color selectedColor   = null;
	private static Color unselectedColor = null;
	private JLabel textLabel = null;
}
