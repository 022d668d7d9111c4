/*
 * Unchecked exception whose message is the method name it is given.
 */
package com.solvino.coordinator.schemaMgr;

import com.solvino.coordinator.utilities.CoordinatorRuntimeException;

public class MethodNotFoundException extends CoordinatorRuntimeException
{

public MethodNotFoundException(String methodName)
{
	super(methodName);
}

}
