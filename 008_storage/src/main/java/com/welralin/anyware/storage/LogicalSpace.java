package com.welralin.anyware.storage;

/**
 * A logical storage space.
 *
 */
public class LogicalSpace extends StorageSpace
{

}
