/*
 * Reports an attribute that a class does not support, keeping the class and field names and
 * formatting the message "Field <field> of the <class>.java not supported" from them.
 */
package com.welralin.anyware.common;

/**
Field not supported (class attribute).
*/
public class PropertyNotSupportedException extends IdiomException
{
	/** Name of the class where the field is not supported */
	private String className; 
	/** Name of the field not supported */
	private String fieldName;

	public PropertyNotSupportedException ()
	{
	}

	public PropertyNotSupportedException (Exception exception)
	{
		super (exception);
	}

	public PropertyNotSupportedException(String objName, String propertyName) 
    {
		super (new StringBuffer ()
		   .append ("Field ")
		   .append (propertyName)
		   .append (" of the ")
		   .append (objName)
		   .append (".java not supported")
		   .toString ());

		// The names are kept after the message is built, so either private setter can rebuild the
		// message while the other name stays unchanged.
		className = objName;
		fieldName = propertyName;
	}

	private String getClassName ()
	{
		return className;
	}

	private String getFieldName ()
	{
		return fieldName;
	}

	private void setClassName (String newClassName)
	{
		className = newClassName;
		super.setErrorMsg (new StringBuffer ()
		  .append ("Field ")
		  .append (fieldName)
		  .append (" of the ")
		  .append (className)
		  .append (".java not supported.")
		  .toString ());
	}

	private void setFieldName (String newFieldName)
	{
		fieldName = newFieldName;
		super.setErrorMsg (new StringBuffer ()
		  .append ("Field ")
		  .append (fieldName)
		  .append (" of the ")
		  .append (className)
		  .append (".java not supported")
		  .toString ());
	}

	public String toString ()
	{
		// The result is the class name, followed by ":: " and the message when one is set, for
		// example "com.welralin.anyware.common.PropertyNotSupportedException:: Field raid of the
		// Disk.java not supported".
		StringBuffer errorMsg = new StringBuffer (getClass ().getName ());

		if (super.getErrorMsg () != null) {
			errorMsg.append (
				new StringBuffer()
					.append (":: ")
					.append (super.getErrorMsg ())
					.toString ()
			);
		}

		return errorMsg.toString ();
	}
}
