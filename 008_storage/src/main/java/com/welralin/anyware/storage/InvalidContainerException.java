package com.welralin.anyware.storage;

import com.welralin.anyware.common.IdiomException;

/**
 * This exception is thrown when an invalid container is used.
 */
public class InvalidContainerException extends IdiomException
{
}
