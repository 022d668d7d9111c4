/*
 * Reports a required attribute that was not set, keeping the class and field names and building
 * the message "Field <field> of the <class>.java not set" from them.
 */
package com.welralin.anyware.common;

/**
Required Field not set (class attribute).
*/
public class PropertyNotSetException extends IdiomException
{
	private String className;
	private String fieldName;

	/**
	 * The no-argument and wrapping constructors leave className and fieldName null.
	 */
	public PropertyNotSetException ()
	{
	}

	public PropertyNotSetException (Exception exception)
	{
		super (exception);
	}

	public PropertyNotSetException(String objName, String attributeName)
	{
		super (new StringBuffer ()
		   .append ("Field ")
		   .append (attributeName)
		   .append (" of the ")
		   .append (objName)
		   .append (".java not set")
		   .toString ());

		// The names are stored after super has received the message, and the two private setters
		// later rebuild the message from both fields.
		className = objName;
		fieldName = attributeName;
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
		// The message is rebuilt from both names, so a field name that is still unset appears as
		// the text null.
		super.setErrorMsg (new StringBuffer ()
		  .append ("Field ")
		  .append (fieldName)
		  .append (" of the ")
		  .append (className)
		  .append (".java not set")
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
		  .append (".java not set")
		  .toString ());
	}

	public String toString ()
	{
		StringBuffer errorMsg = new StringBuffer (getClass ().getName ());

		// Example output: "com.welralin.anyware.common.PropertyNotSetException:: Field size of the
		// Disk.java not set". With no message, only the class name is returned.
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
