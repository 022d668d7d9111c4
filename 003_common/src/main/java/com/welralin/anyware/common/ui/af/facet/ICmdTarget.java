package com.welralin.anyware.common.ui.af.facet;

import com.welralin.util.IBundle;

/**
 * An object that commands can be aimed at; it supplies the resource bundle
 * that localizes those commands.
 */
public interface ICmdTarget
{
	public IBundle getResourceBundle();
}
