package com.welralin.anyware.common.ui.af.component;

import com.welralin.anyware.common.ui.IDisposable;
import com.welralin.anyware.common.ui.UIToolkit;

import java.awt.Component;

import javax.swing.JPanel;

/**
 * Definition for a generic panel that will dispose itself when removed
 */

public class DisposablePanel extends JPanel implements IDisposable
{
    /*============================================================================
     PUBLIC METHODS
    ============================================================================*/
    
    /*
     * Implements the IDisposable interface
     * 
     * @see IDisposable#dispose
     */
    public void dispose()
    {
        // Only the direct children are handed to UIToolkit.disposeAll. The panel itself is neither
        // removed nor changed here.
        Component[] panelComponents = getComponents();

        UIToolkit.disposeAll(panelComponents);
    }
}
