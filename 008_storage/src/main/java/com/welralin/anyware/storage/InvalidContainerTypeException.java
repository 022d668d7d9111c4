package com.welralin.anyware.storage;

import com.welralin.anyware.common.IdiomException;

/**
 * This exception is thrown when an invalid container type is used.
 */
public class InvalidContainerTypeException extends IdiomException
{
}
