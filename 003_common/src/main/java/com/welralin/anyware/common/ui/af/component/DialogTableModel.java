package com.welralin.anyware.common.ui.af.component;

import com.welralin.anyware.common.ui.af.facet.ColumnDescriptor;

import javax.swing.JDialog;

/**
 * A SimpleTableModel whose only addition is a reference to the owning
 * dialog.
 */
public class DialogTableModel extends SimpleTableModel
{
    /**
     * Null when the constructor is given null; getDialog returns whatever was passed in.
     */
    private JDialog dialog = null;
    
    public JDialog getDialog()
    {
        return dialog;
    }
    
    /**
     * Constructor
     * @param aDialog the owning dialogbox
     * @param aColDescriptors an array of column descriptors
     */
    public DialogTableModel(JDialog aDialog, ColumnDescriptor[] aColDescriptors)
    {
        super(aColDescriptors);
        dialog = aDialog;
    }
}
