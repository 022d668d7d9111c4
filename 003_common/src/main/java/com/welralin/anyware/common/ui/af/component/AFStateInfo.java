package com.welralin.anyware.common.ui.af.component;

import javax.swing.ImageIcon;

/**
 * <b>AFStateInfo</b> class associates state information with each state.
 */
public class AFStateInfo {
    
    /** Indicates no error. */
    public static final int NO_ERROR     = 0;
    
    /** Indicates an error. */
    public static final int ERROR        = 1;
    
    /** Indicates an information msg. */
    public static final int INFORMATIONAL = 2;

    /**
     * Every field is set only in the constructor and has no setter, so an info object does not
     * change after construction.
     */
    private int state_info_status;
    /**
     * The state that built this info; each shown state passes itself.
     */
    private AFState state;
    /**
     * True for ConnectionFailure, InternalError, GenericInternalError, NotSupported, ReadOnly and
     * Uninitialized; false for the other states.
     */
    private boolean disableControls;
    /**
     * Null for AFStateInSync and AFStateUserEdited.
     */
    private ImageIcon statusIcon;
    /**
     * Every shown state passes null.
     */
    private ImageIcon dialogIcon;
    /**
     * Null for AFStateInSync and AFStateUserEdited.
     */
    private String statusTip;

    /**
     * AFStateInfo constructor sets private field values to values passed in.
     * @param aStatus status for this state.
     * @param aState the state this information belongs to.
     * @param disableTheControls if true then the controls for this state will be disable.
     * @param aStatusIcon the state icon which reflects the state.
     * @param aDialogIcon the dialog icon for this state.
     * @param aStatusTip the state tooltip which is the text which is displayed when the mouse
     *	                 cursor hovers over the <b>statusIcon</b>.
     */
    public AFStateInfo( int aStatus,
    					 AFState aState,
                         boolean disableTheControls,
                         ImageIcon aStatusIcon, 
                         ImageIcon aDialogIcon, 
                         String aStatusTip) {
        // The shown states pass NO_ERROR, ERROR or INFORMATIONAL; the value is not checked here.
        state_info_status = aStatus;
        state = aState;
        disableControls = disableTheControls;
        statusIcon = aStatusIcon;
        dialogIcon = aDialogIcon;
        statusTip = aStatusTip;
    }


    /**
     * <code>disableControls</code> indicates if the controls are disabled when this state is in effect.
     * @return true, if the controls for this state must be disabled, false otherwise.
     */
    public boolean disableControls() {
        return disableControls;
    }

    /**
     * <code>getDialogIcon</code> returns the dialogIcon for this state.
     * @return the dialogIcon for this state.
     */
    public ImageIcon getDialogIcon() {
        return dialogIcon;
    }

    /**
     * <code>getState</code> returns the state object associated with this state info object.
     * @return the state object associated with this state info object.
     */
    public AFState getState() {
        return state;
    }

    /**
     * <code>getStatus</code> returns the status code for this state.
     * @return the status code for this state.
     */
    public int getStatus() {
        return state_info_status;
    }

    /**
     * <code>getStatusIcon</code> returns the state icon which reflects this state object.
     * @return the state icon which reflects this state object.
     */
    public ImageIcon getStatusIcon() {
        return statusIcon;
    }

    /**
     * <code>getStatusTip</code> returns the tool tip associated with the state icon.
     * @return the tool tip associated with the state icon.
     */
    public String getStatusTip() {
        return statusTip;
    }

}
