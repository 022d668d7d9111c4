package com.welralin.anyware.administrator.ui;

import com.welralin.anyware.common.ui.UIToolkit;
import com.welralin.anyware.common.ui.af.facet.AbstractViewFacet;
import com.welralin.anyware.common.ui.af.facet.ActionCmd;
import com.welralin.anyware.common.ui.af.facet.ActionSet;
import com.welralin.anyware.common.ui.af.facet.ISelection;
import com.welralin.anyware.common.ui.af.facet.IViewFacet;
import com.welralin.anyware.common.ui.af.view.Application;
import com.welralin.anyware.common.ui.af.view.IView;
import com.welralin.anyware.common.ui.af.view.IWindowView;
import com.welralin.util.RBundle;

import java.awt.Component;
import java.awt.Window;

import javax.swing.JFrame;

/**
 * Launch the configuration dialog for remote joins
 */
public class MasterDirectoryViewFacet extends AbstractViewFacet implements IViewFacet {
    
    private static final String MASTERDIRECTORY_CLASS_KEY = "masterDirectory";
    
    
    
    /**
     * Get the icon name of this facet; same as its name
     * 
     * @see com.welralin.anyware.common.ui.af.facet.IViewFacet#getIconName()
     */
    public String getIconName() {
        // The icon name follows the facet name, so renaming the facet also changes the icon that
        // is looked up.
        return getName();
    }
    
    /**
     * Get the name of this facet (not translated)
     * 
     * @see com.welralin.anyware.common.ui.af.facet.IViewFacet#getName()
     */
    public String getName() {
        // Not translated, so it can serve as a stable key.
        return "SystemConnect";
    }
    
    /**
     * Get the name of the resource bundle
     * 
     * @see com.welralin.anyware.common.ui.af.facet.IViewFacet#getResourceBundleName()
     */
    public String getResourceBundleName() {
        return "AdministratorRB";
    }
    
    /**
     * Get the selection (object) that this facet will act on
     * 
     * @see com.welralin.anyware.common.ui.af.facet.IViewFacet#getSelection()
     */
    public ISelection getSelection() {
        // This facet acts on no selected object.
        return null;
    }

    static Class masterDirectoryViewFacetClass;
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public ActionSet getActions() {
        // Called for its effect of filling super.actionSet. The set returned below is that same
        // set, changed in place.
        super.getActions();
        
        // Change the category and resource of the inherited "Open" command
        ActionCmd openViewCmd = super.actionSet.find("cmdOpenView");
        // If the inherited set has no "cmdOpenView", it is returned unchanged.
        if (openViewCmd != null) {
            openViewCmd.setCategory(3);
            openViewCmd.setCmdResource("cmdOpenMasterDirectory");
        }
        
        return super.actionSet;
    }
    
    public IWindowView createFrameView() {
        return null;
    }
    
    public IView createView() {
        
        RBundle rb = new RBundle((masterDirectoryViewFacetClass != null) ? masterDirectoryViewFacetClass :
                                 (masterDirectoryViewFacetClass = classForName(
                                  "com.welralin.anyware.administrator.ui.MasterDirectoryViewFacet")),
                                 getResourceBundleName());
        // The desktop window must be a JFrame, or this cast throws ClassCastException.
        final JFrame desktop = (JFrame)com.welralin.anyware.common.ui.af.view.Application.getDesktopWindow();
        final DMConfigDialog joinDialog = new DMConfigDialog(desktop, rb.getString("remoteConfigDialog.title"));
        
        // Packing first gives the dialog its size before it is cascaded and shown.
        joinDialog.pack();
        // cascade the window in the desktop
        UIToolkit.cascade(desktop, joinDialog);
        joinDialog.setVisible(true);
        
        // No view object is produced; the dialog is the whole result.
        return null;
    }
    
}
