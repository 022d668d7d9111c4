package com.welralin.anyware.storage;

import com.welralin.anyware.core.AnyWareLogicalElement;
import com.welralin.anyware.middleware.ObjectFactory;
import com.welralin.util.RBundle;
import com.solvino.coordinator.schemaMgr.ClassDescriptor;

import java.util.Vector;

/**
 * Abstract cache description. Write-cache setting and status codes double as indexes into the
 * label vectors below, so a new code needs a matching vector slot and a larger MAX constant.
 */
public abstract class Cache extends AnyWareLogicalElement {
	public static final int WRITE_CACHE_DISABLED = 0;
	public static final int WRITE_CACHE_ENABLED_PROTECTED = 1;
	public static final int WRITE_CACHE_ENABLED_ALWAYS = 2;

	/**
	 * Number of write-cache setting codes (0 to 2); sizes writeSettingString so each setting code
	 * is a valid index.
	 */
	public static final int MAXWRITECACHESETTINGS = 3;
	public static final int READ_CACHE_FORCE_IO_SIZE_DEFAULT = 0;
	public static final int READ_CACHE_FORCE_IO_SIZE_4K = 1;
	public static final int READ_CACHE_FORCE_IO_SIZE_8K = 2;
	public static final int READ_CACHE_FORCE_IO_SIZE_16K = 3;
	public static final int READ_CACHE_FORCE_IO_SIZE_32K = 4;
	public static final int READ_CACHE_FORCE_IO_SIZE_64K = 5;
	public static final int ACTIVE_PROTECTED = 1;
	public static final int ACTIVE_BATTERY_LOW = 2;
	public static final int ACTIVE_RECONDITION = 3;
	public static final int ACTIVE_BATTERY_NOT_PRESENT = 4;
	public static final int ACTIVE_NOT_PROTECTED = 5;
	public static final int INACTIVE_CACHE_DISABLED = 6;
	public static final int INACTIVE_ARRAY_ON_SHARED_BUS = 7;
	public static final int INACTIVE_BATTERY_LOW = 8;
	public static final int INACTIVE_RECONDITION = 9;
	public static final int BATTERY_NOT_PRESENT = 10;
	public static final int INACTIVE_NOT_SUPPORTED = 11;

	/**
	 * One past the highest status code (11), so every status code from 0 to 11 is a valid index
	 * into writeStatusString.
	 */
	public static final int MAXWRITECACHESTATUS = 12;
	public static String fileVersion = "$Revision$";

	// RESOURCE File Name
	private static final String RESOURCE_FILE = "com.welralin.anyware.storage.lang.DefaultRB";

	/**
	 * Assigned once in the static initializer, after both label vectors are filled.
	 */
	static RBundle bundle = null;

	protected static Vector writeSettingString; // 3 settings
	protected static Vector writeStatusString; // 12 possible status

	static {
		ClassDescriptor cd = ClassDescriptor.forClass(Cache.class);
		// The association name matches the container field, with "cache" as the name on the
		// Container side.
		cd.declareAssociation("container", Container.class, "cache");

		writeSettingString = new Vector(3);
		// setSize pads the vector with nulls so setElementAt can write by index; the initial
		// capacity of 3 only sets starting storage.
		writeSettingString.setSize(MAXWRITECACHESETTINGS);
		writeSettingString.setElementAt("WCDisable", 0);
		writeSettingString.setElementAt("WCEnable", 1);
		writeSettingString.setElementAt("WCEnableAlways", 2);

		writeStatusString = new Vector(3);
		// Slots 0 and 7 are never filled, so a lookup by either of those codes yields null rather
		// than a label key.
		writeStatusString.setSize(MAXWRITECACHESTATUS);
		writeStatusString.setElementAt("activeProtected.label", 1);
		writeStatusString.setElementAt("activeBatLow.label", 2);
		writeStatusString.setElementAt("activeRecondition.label", 3);
		writeStatusString.setElementAt("activeBatNotPresent.label", 4);
		writeStatusString.setElementAt("activeNotProtected.label", 5);
		writeStatusString.setElementAt("inactiveCacheDisabled.label", 6);
		writeStatusString.setElementAt("inactiveBatLow.label", 8);
		writeStatusString.setElementAt("inactiveRecondition.label", 9);
		writeStatusString.setElementAt("inactiveBatNotPresent.label", 10);
		writeStatusString.setElementAt("inactiveNotSupported.label", 11);

		bundle = new RBundle(RESOURCE_FILE);

	}

	/**
	 * Turns the checked ClassNotFoundException into an unchecked error, so the factory method
	 * needs no throws clause.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new java.lang.NoClassDefFoundError(e.getMessage());
		}
	}

	/* Factory method */
	public static Cache createCache() {
		// The class is looked up on the first call and kept in cacheClass; later calls reuse it.
		Cache cache = (Cache) ObjectFactory.createHardwareObject(cacheClass != null ? cacheClass : (cacheClass = loadClass("com.welralin.anyware.storage.Cache")));
		return cache;
	}

	public int readCacheValue;

	public boolean readCacheEnabled;

	public boolean readCacheSupported;

	public boolean discardWriteCache;

	public int writeCacheSetting;

	public int writeCacheStatus;

	/* WriteCacheDisableSupported property tells whether the write cache can be disabled */
	public boolean writeCacheDisableSupported;

	public Container container;

	static Class cacheClass;
	static Class containerClass;

	/*
	 * getContainer()
	 * 
	 * @summary Returns the Container.
	 * 
	 * @returns Container
	 * 
	 */
	public Container getContainer() {
		return container;
	}

	public String getDisplayString() {
		this.Pragma_neverForward();

		return "Cache";
	}

	/*
	 * getReadCacheValue()
	 * 
	 * @summary Returns the readCacheValue.
	 * 
	 * 
	 * @returns int
	 * 
	 */
	public int getReadCacheValue() {
		return readCacheValue;
	}

	/*
	 * getWriteCacheSetting()
	 * 
	 * @summary Returns the writeCache setting.
	 * 
	 * 
	 * @returns int
	 * 
	 */
	public int getWriteCacheSetting() {
		return writeCacheSetting;
	}

	/*
	 * getWriteCacheSettingValues()
	 * 
	 * @summary Returns the writeCache setting values.
	 * 
	 * 
	 * @returns int[]
	 * 
	 */
	public int[] getWriteCacheSettingValues() {
		// A new array is built on every call, so callers may change it without affecting other
		// callers.
		int writeCacheValue[] = new int[3];

		writeCacheValue[0] = WRITE_CACHE_DISABLED;
		writeCacheValue[1] = WRITE_CACHE_ENABLED_PROTECTED;
		writeCacheValue[2] = WRITE_CACHE_ENABLED_ALWAYS;

		return writeCacheValue;
	}

	/*
	 * getWriteCacheSettingsString()
	 * 
	 * @summary Returns the write cache setting string at index howMuch
	 * 
	 * 
	 * @returns String
	 * 
	 */
	public abstract String getWriteCacheSettingsString(int howMuch);

	/*
	 * getWriteCacheStatus()
	 * 
	 * @summary Returns the writeCache status.
	 * 
	 * 
	 * @returns int
	 * 
	 */
	public int getWriteCacheStatus() {
		return writeCacheStatus;
	}

	/*
	 * getWriteCacheStatusString()
	 * 
	 * @summary Returns the write cache status string at index howMuch
	 * 
	 * 
	 * @returns String
	 * 
	 */
	public abstract String getWriteCacheStatusString(int howMuch);

	/*
	 * isDiscardWriteCache()
	 * 
	 * @summary Returns the discardWriteCache (flag).
	 * 
	 * 
	 * @returns boolean
	 * 
	 */
	public boolean isDiscardWriteCache() {
		return discardWriteCache;
	}

	/*
	 * isReadCacheEnabled()
	 * 
	 * @summary Returns the readCacheEnabled (flag).
	 * 
	 * 
	 * @returns boolean
	 * 
	 */
	public boolean isReadCacheEnabled() {
		return readCacheEnabled;
	}

	/*
	 * isReadCacheSupported()
	 * 
	 * @summary Returns the readCacheSupported, (flag).
	 * 
	 * 
	 * @returns boolean
	 * 
	 */
	public boolean isReadCacheSupported() {
		return readCacheSupported;
	}

	/*
	 * isWriteCacheDisableSupported()
	 * 
	 * @summary Returns the writeCacheDisableSupported (boolean).
	 * 
	 * 
	 * @returns boolean
	 * 
	 */
	public boolean isWriteCacheDisableSupported() {
		return writeCacheDisableSupported;
	}

	/*
	 * setContainer()
	 * 
	 * @summary Sets the Container.
	 * 
	 * @returns void
	 * 
	 */
	public void setContainer(Container aContainer) {

		container = aContainer;
	}

	/*
	 * setDiscardWriteCache()
	 * 
	 * @summary Sets the discardWriteCache.
	 * 
	 * 
	 * @returns void
	 * 
	 */
	public void setDiscardWriteCache(boolean newDiscardWriteCache) {

		discardWriteCache = newDiscardWriteCache;
	}

	/*
	 * setReadCacheEnabled()
	 * 
	 * @summary Sets the readCacheEnabled.
	 * 
	 * 
	 * @returns void
	 * 
	 */
	public void setReadCacheEnabled(boolean isEnabled) {

		readCacheEnabled = isEnabled;
	}

	/*
	 * setReadCacheSupported()
	 * 
	 * @summary Sets the readCacheSupported.
	 * 
	 * 
	 * @returns void
	 * 
	 */
	public void setReadCacheSupported(boolean isSupported) {

		readCacheSupported = isSupported;
	}

	/*
	 * setReadCacheValue()
	 * 
	 * @summary Sets the readCacheValue.
	 * 
	 * 
	 * @returns void
	 * 
	 */
	public void setReadCacheValue(int newReadCacheValue) {

		readCacheValue = newReadCacheValue;
	}

	/*
	 * setWriteCacheDisableSupported()
	 * 
	 * @summary Sets the writeCacheDisableSupported .
	 * 
	 * 
	 * @returns void
	 * 
	 */
	public void setWriteCacheDisableSupported(boolean isSupported) {

		writeCacheDisableSupported = isSupported;
	}

	/*
	 * setWriteCacheSetting()
	 * 
	 * @summary Sets the writeCacheSetting
	 * 
	 * 
	 * @returns void
	 * 
	 */
	public void setWriteCacheSetting(int newWriteCacheSetting) {

		writeCacheSetting = newWriteCacheSetting;
	}

	/*
	 * setWriteCacheStatus()
	 * 
	 * @summary Sets the writeCacheStatus.
	 * 
	 * 
	 * @returns void
	 * 
	 */
	public void setWriteCacheStatus(int newWriteCacheStatus) {

		writeCacheStatus = newWriteCacheStatus;
	}
}
