/*
 * Shows a confirmation dialog that presents the given panels with a title, info line and icon
 * loaded once per class. It relabels the inherited apply button as Back, with a left-arrow icon.
 * Closing disposes the dialog and tells the parent window's view that one child is gone. setBusy
 * disables all three buttons and swaps the info line for busy text while work runs; clearing busy
 * restores both.
 */
package com.welralin.anyware.storage.ui;

import com.welralin.anyware.common.ui.GeneralPropertyDialog;
import com.welralin.anyware.common.ui.Help;
import com.welralin.anyware.common.ui.af.component.CommonResourceBase;
import com.welralin.anyware.common.ui.af.view.IWindowView;
import com.welralin.anyware.common.ui.af.view.ViewManager;
import com.welralin.util.IconSpec;
import com.welralin.util.ImageResourceManager;
import com.welralin.util.RBundle;

import java.awt.Cursor;
import java.awt.Window;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;

public class VerifyCreateArrayDialog extends GeneralPropertyDialog
{
    private static String VERIFY_CREATE_ARRAY_HELP_TOPIC = "Verifying_the_Create_Array_Settings";

    protected RBundle bundle;
    protected static ImageResourceManager images =
	                   ImageResourceManager.getInstance();
	protected JFrame parentFrame = null;
	protected IWindowView parentView;
    protected ArrayDefaultsSettings arrayDefaults;
    protected static VerifyArrayPanel arrayPanel;
    protected static VerifyCachePanel cachePanel;
    protected static VerifyFileSystemPanel fileSystemPanel;
    protected static Vector panels = new Vector();
    /**
     * These strings are set by the static block below, which runs before any constructor, because
     * the constructor passes them to super before instance fields exist.
     */
    protected static String dialogTitle;
    protected static String dialogInfo;
    protected static String dialogBusy;
    /**
     * Depends on images being set above it, since static initializers run in source order; placing
     * this line before images would use a null manager.
     */
    protected static ImageIcon dialogIcon = images.getIcon( VerifyCreateArrayDialog.class, IconSpec.getCmdIconName( "CreateArray", IconSpec.SMALL));

    static
    {
        RBundle bundle = new RBundle( VerifyCreateArrayDialog.class, "StorageRB");

        dialogTitle = new String( bundle.getString( "verifyArray.title"));
        dialogInfo  = new String( bundle.getString( "verifyArrayInfo.text"));
        dialogBusy  = new String( bundle.getString( "verifyBusy.text"));
    }

    public VerifyCreateArrayDialog( Window aParentWindow, Vector panels)
    {
        // The parent must be a JFrame; any other Window throws ClassCastException here.
        super( (JFrame) aParentWindow, dialogTitle, panels, dialogInfo, dialogIcon);

        bundle = new RBundle( VerifyCreateArrayDialog.class, "StorageRB");
        setDefaultCloseOperation( JDialog.DISPOSE_ON_CLOSE);
        parentView = ViewManager.getViewForWindow( aParentWindow);
        ImageIcon arrowLeftIcon = images.getIcon( CommonResourceBase.class, IconSpec.getCmdIconName( "left", IconSpec.MEDIUM));

        // The base class's apply button is reused as Back, and getBackButton returns this same
        // button.
        JButton backButton = getApplyButton();
        backButton.setText( bundle.getString( "back.button"));
        // The bundle entry for the accelerator must hold a Character object, or the cast throws
        // ClassCastException.
        backButton.setMnemonic( ((Character)bundle.getObject( "back.button.accel")).charValue());
        backButton.setIcon( arrowLeftIcon);
        backButton.setEnabled( true);

        // Attach the help topic to this dialog
        Help help = Help.getInstance();
        help.setHelpKeyLink( getRootPane(), VERIFY_CREATE_ARRAY_HELP_TOPIC);

        pack();
    }

    public void dispose()
	{
        // The view may be null when the window has no registered view. Otherwise its child count
        // drops on every call, so disposing twice decrements twice.
        if( parentView != null)
            parentView.decrementChildCount();
		super.dispose();
	}

	public JButton getBackButton()
	{
		return( getApplyButton());
	}

	public void setBusy( boolean busyState)
	{
        JButton okButton    = getOkButton();
        JButton backButton  = getBackButton();
        JButton cancelButton = getCancelButton();

		// Both branches set all three buttons to the opposite of busyState. They differ only in
		// the subject text: busy text when true, the info text when false.
		if( busyState)	// busy
		{
			okButton.setEnabled( !busyState);
			backButton.setEnabled( !busyState);
			cancelButton.setEnabled( !busyState);
			setSubjectLabel( dialogBusy);
		}
		else
		{
			okButton.setEnabled( !busyState);
			backButton.setEnabled( !busyState);
			cancelButton.setEnabled( !busyState);
			setSubjectLabel( dialogInfo);
		}
	}

	public void setCursor( Cursor aCursor)
	{
		super.setCursor( aCursor);
	}

}
