package com.welralin.anyware.common.ui.af.component;

import com.welralin.anyware.common.ui.af.facet.ActionCmd;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

/**
 * Menu item for the commands executed in the menus
 * of the AnyController.
 * 
 * It extends a MenuItem Swing component and
 * executes the set ActionCmd when the item has been clicked.
 * 
 * @see ActionCmd
 */
public class CmdMultiStateMenuItem extends JMenuItem
{
	// The Action of the CmdMultiStateMenuItem
	private ActionCmd cmd = null;

	public CmdMultiStateMenuItem(ActionCmd aCmd)
	{
		// cmd is set before init, and aCmd must be non-null because init dereferences it.
		cmd = aCmd;
		init(aCmd);
	}
	public void doActionCmd()
	{
		if (cmd != null)
			cmd.invoke();
	} // end of doActionCmd()
	/**
	 *	Initializes the label and mnemonic from the Action and invokes it on click. 
	 */
	public void init(ActionCmd cmd)
	{
		init(cmd.getLabel(), null);
		setMnemonic(cmd.getMnemonic());

		// The command is read at click time, so setActionCmd changes what a click runs.
		addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				doActionCmd();
			} // end of actionPerformed()
		});
	}

	public boolean isEnabled()
	{
		// With no command the item reports disabled. setEnable changes nothing.
		return (cmd != null) ? cmd.isEnabled() : false;
	} // end of isEnabled()
    public void setEnable(boolean isEnabled)
    {
    } // end of setEnable()    

	public synchronized void setActionCmd(ActionCmd cmd)
	{
		// The listener from init runs whatever command is set here, so it is not attached again.
		this.cmd = cmd;
	} // end of setActionCmd()	

	public void update()
	{
	}

} // end of CmdMultiStateMenuItem
