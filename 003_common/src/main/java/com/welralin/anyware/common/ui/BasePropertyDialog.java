package com.welralin.anyware.common.ui;

import com.welralin.anyware.common.ui.af.view.IWindowView;
import com.welralin.anyware.common.ui.af.view.ViewManager;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.border.EmptyBorder;

/**
 * The JDialog used to present all attributes of an Object to the user.  The
 * "PropertySheet" is constructed internally by this class.  On top of the
 * property sheet's right hand side, there are Ok, Cancel and Apply buttons.
 * Below them, there are the Help and Close buttons.
 */
public class BasePropertyDialog extends JDialog
{
	/**
	 * These are bit flags combined with OR; OK | CANCEL | HELP is 11. OK, CANCEL and APPLY go in
	 * the top group, HELP and CLOSE in the bottom group.
	 */
	public static final int NO_STANDARD_BUTTONS	= 0;
	public static final int OK					= 1;
	public static final int CANCEL				= 2;
	public static final int APPLY				= 4;
	public static final int HELP				= 8;
	public static final int CLOSE				= 16;

	Frame parentFrame			= null;
	IWindowView parentView		= null;
	BasePropertyPanel mainPanel = null;

	protected JButton okButton		= null;
	protected JButton cancelButton	= null;
	protected JButton applyButton	= null;
	protected JButton helpButton	= null;
	protected JButton closeButton	= null;

/**
 * Creates the modal BasePropertyDialog.
 */
public BasePropertyDialog()
{
	// There is no owner, so no parent view is found and no child count is kept.
	super((Frame)null, (String)null, true);
	init(null, 0);
}

/**
 * Creates the modeless BasePropertyDialog using specified owner, title and buttons.
 */
public BasePropertyDialog(Frame owner, String title, int buttons)
{
	super(owner, title, false);
	init(owner, buttons);
}

/**
 * Creates the BasePropertyDialog using specified modality, owner, title and buttons.
 */
public BasePropertyDialog(Frame owner, String title, boolean modal, int buttons)
{
	super(owner, title, modal);
	init(owner, buttons);
}

/**
 * Adds the specified button to the bottom right of the property sheet.
 */
public void addBottomButton(JButton theButton)
{
	mainPanel.addBottomButton(theButton);
}

/**
 * Adds the specified standard buttons to the right of the property sheet.
 * @param buttons the standard buttons be affected. If this is NO_STANDARD_BUTTONS,
 *				  there is no standard button to display.
 */
public void addStandardButtons(int buttons)
{
	// Buttons are always added in the order OK, Cancel, Apply, then Help, Close, whatever the
	// order of the bits. Calling this again with the same flag adds a second button, and the field
	// then refers only to the newest one.
	if (buttons != NO_STANDARD_BUTTONS)
	{
		// add OK button
		if ((buttons & OK) != 0)
		{
			okButton = UIToolkit.createOKButton();
			addTopButton(okButton);
		}

		// add Cancel button
		if ((buttons & CANCEL) != 0)
		{
			cancelButton = UIToolkit.createCancelButton();
			addTopButton(cancelButton);
		}

		// add Apply button
		if ((buttons & APPLY) != 0)
		{
			applyButton = UIToolkit.createApplyButton();
			addTopButton(applyButton);
		}

		// add Help button
		if ((buttons & HELP) != 0)
		{
			helpButton = UIToolkit.createHelpButton();
			addBottomButton(helpButton);
		}

		// add Close button
		if ((buttons & CLOSE) != 0)
		{
			closeButton = UIToolkit.createCloseButton();
			addBottomButton(closeButton);
		}
	}
}

/**
 * Adds the specified button above all others (on the top right).
 */
public void addTopButton(JButton theButton)
{
	mainPanel.addTopButton(theButton);
}

/**
 * Close and destroy this dialog.
 */
public void dispose()
{
	// Balances incrementChildCount in init, and only runs when a parent view was found there.
	if (parentView != null)
		parentView.decrementChildCount();
	super.dispose();
}

/**
 * Obtains the specified standard button.
 * @param buttonType the type of standard button, can only be one of the following:
 *				     <code>OK</code>, <code>CANCEL</code>, <code>APPLY</code>,
 *					 <code>HELP</code> or <code>CLOSE</code>.
 */
public JButton getStandardButton(int buttonType)
{
	JButton button;

	// Takes a single flag. Combined flags such as OK | CANCEL fall to default and return null. A
	// flag whose button was never requested also gives null.
	switch (buttonType)
	{
	case OK:
		button = okButton;
		break;
	case CANCEL:
		button = cancelButton;
		break;
	case APPLY:
		button = applyButton;
		break;
	case HELP:
		button = helpButton;
		break;
	case CLOSE:
		button = closeButton;
		break;
	default:
		button = null;
		break;
	}

	return button;
}

/**
 * For private use.
 * Initializes this dialog with specified owner and buttons.
 */
protected void init(Frame owner, int buttons)
{
	// Called from the constructors, so an override runs before the subclass's own field
	// initializers.
	parentFrame = owner;
	setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

	if (parentFrame != null)
		parentView = ViewManager.getViewForWindow(parentFrame);

	if (parentView != null)
	{
		parentView.incrementChildCount();
		// Disables every command registered on the parent view while this dialog exists.
		parentView.getCmdRegistry().disableAll();
	}

	mainPanel = new BasePropertyPanel();
	mainPanel.setBorder(new EmptyBorder(10, 10, 10, 10));

	Container cPane = getContentPane();

	cPane.setLayout(new BorderLayout());
	cPane.add(mainPanel, BorderLayout.CENTER);

	// Must come after mainPanel is created, because addTopButton and addBottomButton delegate to
	// it.
	addStandardButtons(buttons);
}

/**
 * Sets the component as the subject of the property sheet.
 */
public void setSubject(Component theComp)
{
	mainPanel.setSubject(theComp);
}

}
