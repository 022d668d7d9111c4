package com.welralin.anyware.storage;

import com.welralin.anyware.common.IdiomException;

/*
 * This exception is thrown whenever an operation doesn't have enough 
 * disks to perform successfully.
 */

public class NotEnoughDisksException extends IdiomException
{
}
