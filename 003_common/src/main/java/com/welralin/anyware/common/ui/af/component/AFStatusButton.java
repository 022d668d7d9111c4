/*
 * Shows a small icon button that reflects a status pushed by a change dispatcher and, when
 * clicked, opens a message dialog with the status details. stateChanged is the listener entry
 * point: it reads the message, tip, status and icon from the dispatching IAFChangeDispatcher and
 * stores them in fields that the click handler reads later. The button is disabled while the
 * status is NO_ERROR, so the dialog opens only for other statuses.
 */
package com.welralin.anyware.common.ui.af.component;

import com.welralin.util.IconSpec;
import com.welralin.util.ImageResourceManager;
import com.welralin.util.ui.MessageBoxPlus;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class AFStatusButton
    extends JButton
    implements ChangeListener
{

    /**
     * Badge icon shown when no status icon is supplied, both at construction and whenever the
     * state carries no icon.
     */
    private static final String NO_ERROR_ICON = "transparent_10";

    AFControlSet controlSet = null;   

    String toolTip, statusMsg;
    ImageIcon statusIcon;
    /**
     * Dialog type for MessageBoxPlus; only ERROR and INFORMATIONAL set it, so any other status
     * keeps the previous value.
     */
    int statusType;
    

    public AFStatusButton(String fieldName) 
    {
        this(null,fieldName);
    }

    public AFStatusButton(ImageIcon theIcon, String fieldName)
    {
        setName(fieldName);
        if (theIcon == null)
            statusIcon = ImageResourceManager.getInstance().getIcon(this, IconSpec.getBadgeIconName(AFStatusButton.NO_ERROR_ICON));
        else
            statusIcon = theIcon;
        setIcon(statusIcon);
        // Zero margin and no border keep the button the size of its icon.
        setMargin(new Insets(0,0,0,0));
        setBorder(null);
        addActionListener(
            new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    MessageBoxPlus.showMessageDialog(
                            AFStatusButton.this,
                            statusMsg,
                            toolTip,
                            statusType
                        );
                    // After the dialog closes, focus goes back to the control set's own control,
                    // if a control set was attached.
                    if (controlSet != null)
                        controlSet.requestControlFocus();
                }
            }
        );
    }

    public boolean isFocusTraversable()
    {
        // Keeps the button out of keyboard focus traversal.
        return (false);
    }
    public void setControlSet(AFControlSet theControlSet)
    {
        controlSet = theControlSet;
    }

    public void stateChanged(ChangeEvent e)
    {
        IAFChangeDispatcher dispatcher = (IAFChangeDispatcher)e.getSource();
        AFStateInfo     stateInfo = dispatcher.getStateInfo();
    
        statusMsg = dispatcher.getStatusMsg();
        toolTip = stateInfo.getStatusTip();
        setToolTipText(toolTip);
    
        // map the status to the message dialog type
        switch (stateInfo.getStatus())
        {
            case AFStateInfo.ERROR:
                statusType = MessageBoxPlus.ERROR_MESSAGE;
                break;
            case AFStateInfo.INFORMATIONAL:
                statusType = MessageBoxPlus.INFORMATION_MESSAGE;
                break;
        }

        ImageIcon theIcon = stateInfo.getStatusIcon();
        if(theIcon == null)
            theIcon = ImageResourceManager.getInstance().getIcon(this, IconSpec.getBadgeIconName(AFStatusButton.NO_ERROR_ICON));
        setIcon(theIcon);

        if (stateInfo.getStatus() == AFStateInfo.NO_ERROR)
            setEnabled(false);
        else
            setEnabled(true);
    }

}
