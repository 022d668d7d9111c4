package com.welralin.anyware.storage.ui;

/**
 *	Class that implements information about a storage space.
 */

public class StorageSpaceInfo
{
	/**
	 * These fields are set only by the constructor and never checked. Size may be any double,
	 * including negative or NaN, and name may be null. The getters return them unchanged.
	 */
	boolean utilized;
	double size;
	String name;

	/**
	 * Instantiates the class.
	 * @param aSize The size of the storage space.
	 * @param aName The name of the storage space.
	 * @param isUtilized If the storage space is utilized or not.
	 */
	public StorageSpaceInfo(double aSize, String aName, boolean isUtilized)
	{
		super();
		this.utilized = isUtilized;
		this.size = aSize;
		this.name = aName;
	}

	/**
	 * Gets the name of this storage space.
	 * @return The name of this storage space.
	 */
	public String getDiskName()
	{
		return name;
	}

	/**
	 * Gets the size of this storage space.
	 * @return The size of this storage space.
	 */
	public double getSize()
	{
		return size;
	}

	/**
	 * Gets whether this storage space is utilized or not.
	 * @return Whether this storage space is utilized or not.
	 */
	public boolean isUtilized()
	{
		return utilized;
	}
}
