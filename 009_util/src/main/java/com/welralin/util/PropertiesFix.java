package com.welralin.util;

import java.util.Properties;

/**
 * This Class is to be used if values are not defined in the java directory
 * and need to be retrieved from a default.
 */
	public class PropertiesFix extends Properties  
	{

	public PropertiesFix()
		{
		// No defaults list, so getPropertyFix stops at this level.
		super(null);
		}
	/**
	 * Creates an empty property list with the specified defaults.
	 *
	 * @param   defaults   the defaults.
	 */
public PropertiesFix(PropertiesFix defaults)
{
    super();
    // Sets the inherited protected defaults field directly. Because the constructor takes only a
    // PropertiesFix, every list in the chain is one.
    this.defaults = defaults;
}
/**
 * Searches for the property with the specified key in this property list.
 * The method returns <code>null</code> if the property is not found.
 *
 * @param   key   the property key.
 * @return  the value in this property list with the specified key value.
 * @see     java.util.Properties#defaults
 */
	public Object getPropertyFix(String key) {
	// A raw Hashtable get, so values that are not Strings come back too, unlike
	// Properties.getProperty.
	Object val = super.get(key);
	if ((val == null) && (defaults != null)){
		// This cast holds because defaults is only ever set to a PropertiesFix through the
		// constructor.
		PropertiesFix fix = (PropertiesFix) defaults;
		return fix.getPropertyFix(key);
		}
	else	return (val);
}
/**
 * Searches for the property with the specified key in this property list.
 * The method returns the value of defaultValue if the property is not
 * found.
 *
 * @param   key   the property key.
 * @param   defaultValue   if method returns <code>null</code> this value is used.
 * @return  the value in this property list with the specified key value,
 *          or defaultValue if it is not found.
 */

public Object getPropertyFix(String key, Object defaultValue) {
	Object val = getPropertyFix(key );
	// Hashtable cannot store null, so null here always means the key is absent.
	return (val == null) ? defaultValue : val ;
}
}
