/*
 * A frame view that, on init, launches AfaCli.exe through a command shell and shows an error box
 * if the launch reports failure; close only hides the window.
 */
package com.welralin.anyware.cli.ui;

import com.welralin.anyware.common.ui.af.facet.IViewFacet;
import com.welralin.anyware.common.ui.af.view.AbstractView;
import com.welralin.anyware.common.ui.af.view.FrameView;
import com.welralin.anyware.common.ui.af.view.IView;
import com.welralin.util.RBundle;
import com.welralin.util.Shell;
import com.welralin.util.ui.MessageBoxPlus;

public class SwingCliView extends FrameView {
    /**
     * This constructor skips init, so nothing is launched until init is called.
     */
    public SwingCliView() {
    }

    public SwingCliView(IView aParentView, IViewFacet aFacet) {
	init(aParentView, aFacet);
    }

    public void close() {
	((AbstractView)this).getWindow().setVisible(false);
    }

    public synchronized void dispose() {
	super.dispose();
    }

    public synchronized void init(IView aParentView, IViewFacet aFacet) {
	// The parent init runs first, so the view is set up even when the launch below fails.
	super.init(aParentView, aFacet);

	if (Shell.Invoke("CMD /C AfaCli.exe") == false) {
	    RBundle bundle = new RBundle(SwingCliView.class);
	    MessageBoxPlus.showMessageDialog(null, bundle.getString("FASTnotInstalled.err"),
					 bundle.getString("CLIError.title"), MessageBoxPlus.ERROR_MESSAGE);
	}
    }
}
