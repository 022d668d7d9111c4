/*
 * Stores and retrieves per-plugin preference objects on the account returned by
 * AMCApplication.getUserAccount, keyed by plugin name.
 */
package com.welralin.anyware.common;

import com.welralin.anyware.authentication.Account;
import com.welralin.anyware.console.ui.AMCApplication;

public class UserAccountPreferences {
	public static void addPreferences(String pluginName, Object preferences) 
	{
		Account userAccount = AMCApplication.getUserAccount();
		// With no account the call prints a notice and stores nothing, and getPreferences returns
		// null in the same case.
		if (userAccount == null)
		{
			System.out.println ("No account???");
			return;
		} // end if

		userAccount.addPreferences (pluginName, preferences);
	} // end addPreferences

	public static Object getPreferences(String pluginName) 
	{
		Object settings = null;
		Account userAccount = AMCApplication.getUserAccount();
		if (userAccount == null)
		{
			System.out.println ("No account???");
			return null;
		} // end if

		settings = userAccount.getPreferences(pluginName);
		return settings;
	} // end getPreferences

	
}
