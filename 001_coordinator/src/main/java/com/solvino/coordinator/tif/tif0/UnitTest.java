package com.solvino.coordinator.tif.tif0;

/**
 * A unit test of a test plugin.
 * A unit test is a public method in some class. A unit
 * test is identified by the fully qualified class name
 * of the class and the name of the method in the class the
 * represents this unit test. For example, if the class
 * <code>Foo.SimpleTest</code> has a public void method <code>test10()</code>
 * then this method might be a unit test identified by the
 * class name <code>Foo.SimpleTest</code> and the method
 * name <code>test10</code>.
 */
public class UnitTest
extends Named
{

	/**
	 * Both fields are public, so they can be set directly as well as through the setters.
	 */
	public String className;
	public String methodName;

/**
 * Compare this unit test with another unit test.
 * 
 * @param object the object to compare with.
 * @return
 * <TABLE>
 * <TR>
 *   	<TD><B>Returns:</B></TD>
 * 		<TD>true if a given object is a unit test and matches this test.
 *   		Return false otherwise.</TD>
 * </TR>
 * </TABLE>
 */
public boolean equals(Object object)
{
	// Equality uses class and method name only and ignores the inherited name, so two differently
	// named tests of the same method are equal.
	if (object != null && object instanceof UnitTest)
	{
		if (object == this)
			return true;
		return ((UnitTest)object).getClassName().equals(getClassName()) && ((UnitTest)object).getMethodName().equals(getMethodName());
	}
	return false;
}
/**
 * @return Returns the className.
 */
public String getClassName()
{
	return className;
}
/**
 * @return Returns the methodName.
 */
public String getMethodName()
{
	return methodName;
}
/**
 * @param className The className to set.
 */
public void setClassName(String className)
{
	this.className = className;
}
/**
 * @param methodName The methodName to set.
 */
public void setMethodName(String methodName)
{
	this.methodName = methodName;
}
public String toString()
{
	// Example: "Unit Test: t1 (Foo.SimpleTest.test10)".
	return "Unit Test: " + getName() + " ("+ getClassName() +"." + getMethodName() + ")";
}
}
