/*
 * Holds one user's array-creation preferences: stripe size, RAID 5 creation mode, read cache,
 * write cache setting, and a nested file-system defaults object that most file-system accessors
 * delegate to. retrieveArrayDefaultsSettings fetches the object from the account preferences under
 * arrayDefaultsString. When none is stored, it creates one, seeds it and adds it to the account.
 */
package com.welralin.anyware.storage.ui;

import com.welralin.anyware.authentication.Account;
import com.welralin.anyware.console.ui.AMCApplication;
import com.welralin.anyware.middleware.ObjectFactory;
import com.solvino.coordinator.CoordinatedObject;

/**
 * Settings object to store user preferences related to creating an array. These
 * settings will be stored in the account.
 */
public class ArrayDefaultsSettings extends CoordinatedObject {
    public static String fileVersion = "$Revision$";

    // Filesystem
    public CreateArrayFileSystemDefaults fileSystemDefaults;

    /**
     * -1 means unset; getStripeSize replaces it with 32 on first read and keeps that value.
     */
    public int stripeSize = -1;

    public int raid5Creation;

    public boolean enableReadCache;

    public int writeCacheSetting;

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * Built through ObjectFactory, then given a fresh file-system defaults object so that the
     * delegating accessors have a target.
     */
    protected static ArrayDefaultsSettings createArrayDefaultsSettings() {
        ArrayDefaultsSettings ads = (ArrayDefaultsSettings) ObjectFactory
                .createObject(loadClass("com.welralin.anyware.storage.ui.ArrayDefaultsSettings"));
        ads.fileSystemDefaults = CreateArrayFileSystemDefaults
                .createArrayFileSystemDefaults();
        return ads;
    }

    public int getAllocationUnitSize() {
        return fileSystemDefaults.getAllocationUnitSize();
    }

    /**
     * Unlike the other delegating accessors, this one creates the nested defaults when they are
     * null instead of throwing NullPointerException.
     */
    public int getFileSystem() {
        if (fileSystemDefaults == null) {
            fileSystemDefaults = CreateArrayFileSystemDefaults
                    .createArrayFileSystemDefaults();
        }
        return fileSystemDefaults.getFileSystem();
    }

    public CreateArrayFileSystemDefaults getFileSystemDefaults() {
        return fileSystemDefaults;
    }

    public String getFileSystemLabel() {
        return fileSystemDefaults.getFileSystemLabel();
    }

    public int getRaid5Creation() {
        return raid5Creation;
    }

    public int getStripeSize() {
        // Settings seeded by retrieveArrayDefaultsSettings start at 0, not -1, so this
        // substitution does not apply to them.
        if (stripeSize == -1) {
            stripeSize = 32;
        }
        return stripeSize;
    }

    public int getWriteCacheSetting() {
        return writeCacheSetting;
    }

    public boolean isDriveLetter() {
        return fileSystemDefaults.isDriveLetter();
    }

    public boolean isEnableCompression() {
        return fileSystemDefaults.isEnableCompression();
    }

    public boolean isEnableReadCache() {
        return enableReadCache;
    }

    public boolean isQuickFormat() {
        return fileSystemDefaults.isQuickFormat();
    }

    /**
     * Returns null after printing a message when no user account is available, so callers must
     * handle null. Fresh settings are seeded with stripe size 0, RAID 5 creation 0, read cache on
     * and write cache setting 2.
     */
    public static ArrayDefaultsSettings retrieveArrayDefaultsSettings() {
        Account userAccount = AMCApplication.getUserAccount();
        if (userAccount == null) {
            System.out.println("No account?????");
            return null;
        }

        ArrayDefaultsSettings ads = (ArrayDefaultsSettings) userAccount
                .getPreferences(arrayDefaultsString);

        if (ads == null) {
            ads = createArrayDefaultsSettings();

            // Initialize default values
            ads.setStripeSize(0);
            ads.setRaid5Creation(0);
            ads.setEnableReadCache(true);
            ads.setWriteCacheSetting(2);

            userAccount.addPreferences(arrayDefaultsString, ads);

        } // if
        return ads;
    }

    public void setAllocationUnitSize(int newSize) {
        fileSystemDefaults.setAllocationUnitSize(newSize);
    }

    public void setDriveLetter(boolean newSetting) {
        fileSystemDefaults.setDriveLetter(newSetting);
    }

    public void setEnableCompression(boolean compressionEnabled) {
        fileSystemDefaults.setEnableCompression(compressionEnabled);
    }

    public void setEnableReadCache(boolean newEnable) {
        enableReadCache = newEnable;
    }

    public void setFileSystem(int newFS) {
        fileSystemDefaults.setFileSystem(newFS);
    }

    /**
     * Copies each field into the existing nested object instead of replacing the reference, so
     * other holders of that object see the new values; both objects must be non-null.
     */
    public void setFileSystemDefaults(CreateArrayFileSystemDefaults newDefaults) {
        fileSystemDefaults.setFileSystem(newDefaults.getFileSystem());
        fileSystemDefaults.setDriveLetter(newDefaults.isDriveLetter());
        fileSystemDefaults.setFileSystemLabel(newDefaults.getFileSystemLabel());
        fileSystemDefaults.setAllocationUnitSize(newDefaults
                .getAllocationUnitSize());
        fileSystemDefaults.setEnableCompression(newDefaults
                .isEnableCompression());
        fileSystemDefaults.setQuickFormat(newDefaults.isQuickFormat());
    }

    public void setFileSystemLabel(String newLabel) {
        fileSystemDefaults.setFileSystemLabel(newLabel);
    }

    public void setQuickFormat(boolean newQuickFormat) {
        fileSystemDefaults.setQuickFormat(newQuickFormat);
    }

    public void setRaid5Creation(int newSetting) {
        raid5Creation = newSetting;
    }

    public void setStripeSize(int newSize) {
        stripeSize = newSize;
    }

    public void setWriteCacheSetting(int newEnable) {
        writeCacheSetting = newEnable;
    }

    /**
     * Preference key used both to look up and to add these settings in the account.
     */
    public static String arrayDefaultsString = "arrayDefaults";
}
