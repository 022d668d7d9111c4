/*
 * Exception type that declares nothing beyond CoordinatorRuntimeException, so only its class
 * distinguishes it.
 */
package com.solvino.coordinator.systemMgr;

import com.solvino.coordinator.utilities.CoordinatorRuntimeException;

public class DirectoryServiceInaccessibleException extends CoordinatorRuntimeException
{
}
