package com.welralin.anyware.common.ui.af.component;

import com.welralin.anyware.common.ui.Help;

import javax.swing.JPanel;

/**
 * This class is a definition for a tab of a JTabbedPane: a title and its pane.
 */
public class TabPaneDefinition {
    String tabTitle = null;
    JPanel pane = null;

    /**
     * Constructor for the object.  No help link is set for the pane.
     * @param aTitle The title of the tab for the pane.
     * @param aPanel The pane to be associated with this tabbed pane.
     */
    public TabPaneDefinition(String aTitle, JPanel aPanel) {
        // Delegates with a null help id, so no help link is registered.
        this(aTitle, aPanel, null);
    }

    /**
     * Constructor for the object.  If a help id is given, it is linked to the pane.
     * @param aTitle The title of the tab for the pane.
     * @param aPanel The pane to be associated with this tabbed pane.
     * @param aHelpId The help id associated with this panel.
     */
    public TabPaneDefinition(String aTitle, JPanel aPanel, String aHelpId) {
        // Title and pane are stored as given. Neither is checked for null.
        tabTitle = aTitle;
        pane = aPanel;
        // The help link is registered with the Help singleton as a side effect of construction,
        // against the pane passed in.
        if (aHelpId != null)
            Help.getInstance().setHelpLink(aPanel, aHelpId);
    }

    /**
     * Method to access the pane associated with this definition.
     * @return The pane that is associated with this definition.
     */
    public JPanel getPane() {
        return pane;
    }


    /**
     * Method to access the title associated with this definition.
     * @return The title to be associated with the pane that is referenced in this definition.
     */
    public String getTitle() {
        return tabTitle;
    }

}
