/*
 * Holds the properties of a file system on a storage space, created through the hardware object
 * factory: type, drive letter and label, sizes, block and allocation-unit size, case handling,
 * compression and encryption. Two static tables, indexed by numeric code, map file-system types
 * and allocation-unit codes to resource keys. getTypeString and getAllocUnitSizeString look those
 * keys up in a resource bundle, while getDisplayString shows the raw key.
 * getSupportedAllocUnitSize lists the allocation-unit codes allowed for each partition type, and
 * getAllocUnitSizeValue turns such a code into a byte count. The static initializer also registers
 * the storageSpace association and update notes for fileSystemType and driveLetter with the class
 * descriptor.
 */
package com.welralin.anyware.storage;

import com.welralin.anyware.core.AnyWareLogicalElement;
import com.welralin.anyware.middleware.ObjectFactory;
import com.welralin.util.RBundle;
import com.solvino.coordinator.BasicObject;
import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.utilities.TraceSwitch;

import java.util.Vector;

public class FileSystem extends AnyWareLogicalElement {
    public static final String UNKNOWN_COMPRESSION = "Unknown";
    public static final String COMPRESSED = "Compressed";
    public static final String NOT_COMPRESSED = "NotCompressed";
    public static final String UNKNOWN_ENCRYPTION = "Unknown";
    public static final String ENCRYPTED = "Encrypted";
    public static final String NOT_ENCRYPTED = "NotEncrypted";
    public static final int Unknown = 0;
    public static final int Other = 1;
    public static final int ASCII = 2;
    public static final int Unicode = 3;
    public static final int ISO2022 = 4;
    public static final int ISO8859 = 5;
    public static final int ExtUnixCode = 6;
    /**
     * Type codes that index fsTypeString. Values 5 and 6 are not defined here, and codes 12 to 14
     * get no table entry, so those slots hold null.
     */
    public static final int NONE = 0;
    public static final int FSA = 1;
    public static final int MULTI_PARTTN = 2;
    public static final int NOT_AVAILABLE = 3;
    public static final int UNKNOWN = 4;
    public static final int NTFS = 7;
    public static final int FAT = 8;
    public static final int HPFS = 9;
    public static final int BUSY = 10;
    public static final int NETWARE = 11;
    public static final int UX_VALID = 12;
    public static final int UX_OPEN = 13;
    public static final int UX_DELETED = 14;
    public static final int FAT32 = 15;
    /**
     * Sizes the type table, so valid type indices run from 0 to 15.
     */
    public static final int MAXFSTYPES = 16;
    /**
     * Allocation-unit codes: code n above 0 stands for 512 << (n - 1) bytes, so code 4 is 4096 and
     * code 10 is 262144, while code 0 means the default size.
     */
    public static final int FSA_ALLOC_UNIT_SIZE_0 = 0;
    public static final int FSA_ALLOC_UNIT_SIZE_512 = 1;
    public static final int FSA_ALLOC_UNIT_SIZE_1024 = 2;
    public static final int FSA_ALLOC_UNIT_SIZE_2048 = 3;
    public static final int FSA_ALLOC_UNIT_SIZE_4096 = 4;
    public static final int FSA_ALLOC_UNIT_SIZE_8192 = 5;
    public static final int FSA_ALLOC_UNIT_SIZE_16384 = 6;
    public static final int FSA_ALLOC_UNIT_SIZE_32768 = 7;
    public static final int FSA_ALLOC_UNIT_SIZE_65536 = 8;
    public static final int FSA_ALLOC_UNIT_SIZE_131072 = 9;
    public static final int FSA_ALLOC_UNIT_SIZE_262144 = 10;
    public static final int MAXALLOCUNITSIZES = 11;
    /**
     * Double literals truncated to long by the cast: 4294967295, 536870911 and 34359738367, each
     * one less than 2^32, 2^29 and 2^35 respectively.
     */
    public static final long MAX_FAT_SIZE = (long) 4.29496729510E9;
    public static final long MIN_FAT32_SIZE = (long) 5.3687091110E8;
    public static final long MAX_FAT32_SIZE = (long) 3.435973836710E10;
    public static final int FILE_SYSTEM_LABEL_SIZE = 32;
    /**
     * Both are filled by the static initializer, indexed by code, and hold resource keys rather
     * than display text.
     */
    protected static Vector allocUnitSizeString;
    protected static Vector fsTypeString;
    /* Loads a class by name, turning a ClassNotFoundException into a
       NoClassDefFoundError. */
    static
     Class classForName(String className) {
        Class theClass;

        try {
            theClass = Class.forName(className);
        } catch (ClassNotFoundException cfe) {

            NoClassDefFoundError error = new NoClassDefFoundError(
                                         cfe.getMessage());
            // Turning the checked exception into an Error lets the inline class lookups, including
            // those in the static initializer, run without try blocks, since a static initializer
            // may not throw checked exceptions.
            throw error;

        }

        return theClass;

    }
    public StorageSpace storageSpace = null;
    public long startBlock = 0L;
    public long totalSpaceInBytes = 0L;
    public long availableSpaceInBytes = 0L;
    public int blockSize = 0;
    public int maxFileNameLength;
    public boolean casePreserved;
    public boolean caseSensitive;
    public String compressionMethod;
    public String encryptionMethod;
    public int[] codeSet;
    public char driveLetter;
    public int fileSystemType;
    public boolean bootPartition;
    public boolean systemPartition;
    public int allocUnitSize;
    public boolean volumeCompressed;
    public boolean quickFormat;
    public long serialNumber;
    public String driveLabel;
    public long offsetInBytes;
    static transient TraceSwitch storageTraceSwitch;
    static
     Class fileSystemClass;
    static
     Class storageSpaceClass;
    public static FileSystem createFileSystem() {
        // The class object is cached on first use, so later calls skip Class.forName.
        return (FileSystem)ObjectFactory.createHardwareObject(fileSystemClass != null
                                                      ? fileSystemClass
                                                      : (fileSystemClass = classForName("com.welralin.anyware.storage.FileSystem")));
    }
    public int getAllocUnitSize() {
        return allocUnitSize;
    }
    private static final String RESOURCE_FILE = "com.welralin.anyware.storage.lang.DefaultRB";
    static
     RBundle bundle = null;
    /**
     * The argument is an allocation-unit code from 0 to 10, not a byte count. For example 2
     * selects the key "1KBytes", which the bundle then resolves. A code outside 0 to 10 makes
     * Vector.elementAt throw ArrayIndexOutOfBoundsException.
     */
    public static String getAllocUnitSizeString(int allocUnitSize) {
        return bundle.getString((String)(com.welralin.anyware.storage.FileSystem.
                                       allocUnitSizeString.elementAt(
                                       allocUnitSize)));
    }
    /**
     * The result depends only on size: it reads the full code list for partition type 0 (codes 0
     * to 10 in order), picks the entry at position size and converts it to bytes. Code 0 stays 0,
     * meaning default. Example: size 3 gives code 3, and 2 << 10 = 2048.
     */
    public static int getAllocUnitSizeValue(int type,
                                            int size,
                                            boolean isCompressed) {
        int associatedValue;
        int[] supportedValues;
        supportedValues = getSupportedAllocUnitSize(0,
                                                    false);
        int[] allocUnitSupported;
        allocUnitSupported = new int[supportedValues.length];
        for (int i = 0;
             i < supportedValues.length;
             ++i) {

            // index 0 means default; others map to a size of 2 << (index + 7) bytes
            if (supportedValues[i] == 0) {
                allocUnitSupported[i] = supportedValues[i];
            } else {
                // Shift binds more loosely than +, so this evaluates as 2 << (code + 7); code 1
                // gives 512 and code 10 gives 2 << 17 = 262144.
                allocUnitSupported[i] = (2 << supportedValues[i] + 7);
            }

        }
        // size must lie from 0 to 10, or this access throws ArrayIndexOutOfBoundsException.
        associatedValue = allocUnitSupported[size];
        return associatedValue;
    }
    public long getAvailableSpaceInBytes() {
        return availableSpaceInBytes;
    }
    public int getBlockSize() {
        return blockSize;
    }
    public int[] getCodeSet() {
        return codeSet;
    }
    public String getCompressionMethod() {
        return compressionMethod;
    }
    /**
     * Shows the raw resource key, not localized text: type 7 with drive C gives "FileSystem
     * FsNtfs:C". A code with no table entry appends "null", and a code above 15 throws
     * ArrayIndexOutOfBoundsException.
     */
    public String getDisplayString() {
        ((BasicObject)this).Pragma_neverForward();
        StringBuffer tmp = new StringBuffer("FileSystem ");
        tmp.append((String)(com.welralin.anyware.storage.FileSystem.fsTypeString.
                            elementAt(fileSystemType)));
        tmp.append(":");
        tmp.append(driveLetter);
        return tmp.toString();
    }
    public String getDriveLabel() {
        return driveLabel;
    }
    public char getDriveLetter() {
        return driveLetter;
    }
    public String getEncryptionMethod() {
        return encryptionMethod;
    }
    public int getFileSystemType() {
        return fileSystemType;
    }
    public int getMaxFileNameLength() {
        return maxFileNameLength;
    }
    /**
     * Fixed byte counts that ignore this object's state; 1073741824 is 2^30 and the under-1G
     * minimum, 1048576, is 2^20.
     */
    public long getNTFSExtendSize() {
        return 1073741824L;
    }
    public long getNTFSMinExtendSize1GandOver() {
        return 8225280L;
    }
    public long getNTFSMinExtendSizeUnder1G() {
        return 1048576L;
    }
    public long getOffsetInBytes() {
        return offsetInBytes;
    }
    public long getSerialNumber() {
        return serialNumber;
    }
    public long getStartBlock() {
        return startBlock;
    }
    public StorageSpace getStorageSpace() {
        return storageSpace;
    }
    /**
     * Returns allocation-unit codes allowed for a partition type. Types 8 (FAT) and 15 (FAT32) get
     * the default plus codes 5 to 10, that is 8 KB to 256 KB. Type 7 (NTFS) gets codes 0 to 8, or
     * only 0 to 4 (up to 4 KB) when compressed. Any other type gets all codes 0 to 10.
     * isCompressed matters only for type 7, and a fresh array is built on each call.
     */
    public static int[] getSupportedAllocUnitSize(int partitionType,
                                                  boolean isCompressed) {
        int[] allAllocUnitSizes = null;
        if (partitionType == 8) {
            allAllocUnitSizes = new int[7];
            allAllocUnitSizes[0] = 0;
            allAllocUnitSizes[1] = 5;
            allAllocUnitSizes[2] = 6;
            allAllocUnitSizes[3] = 7;
            allAllocUnitSizes[4] = 8;
            allAllocUnitSizes[5] = 9;
            allAllocUnitSizes[6] = 10;
        } else if (partitionType == 7) {

            if (isCompressed) {
                allAllocUnitSizes = new int[5];
                allAllocUnitSizes[0] = 0;
                allAllocUnitSizes[1] = 1;
                allAllocUnitSizes[2] = 2;
                allAllocUnitSizes[3] = 3;
                allAllocUnitSizes[4] = 4;
            } else {
                allAllocUnitSizes = new int[9];
                allAllocUnitSizes[0] = 0;
                allAllocUnitSizes[1] = 1;
                allAllocUnitSizes[2] = 2;
                allAllocUnitSizes[3] = 3;
                allAllocUnitSizes[4] = 4;
                allAllocUnitSizes[5] = 5;
                allAllocUnitSizes[6] = 6;
                allAllocUnitSizes[7] = 7;
                allAllocUnitSizes[8] = 8;
            }

        } else if (partitionType == 15) {
            allAllocUnitSizes = new int[7];
            allAllocUnitSizes[0] = 0;
            allAllocUnitSizes[1] = 5;
            allAllocUnitSizes[2] = 6;
            allAllocUnitSizes[3] = 7;
            allAllocUnitSizes[4] = 8;
            allAllocUnitSizes[5] = 9;
            allAllocUnitSizes[6] = 10;
        } else {
            allAllocUnitSizes = new int[11];
            allAllocUnitSizes[0] = 0;
            allAllocUnitSizes[1] = 1;
            allAllocUnitSizes[2] = 2;
            allAllocUnitSizes[3] = 3;
            allAllocUnitSizes[4] = 4;
            allAllocUnitSizes[5] = 5;
            allAllocUnitSizes[6] = 6;
            allAllocUnitSizes[7] = 7;
            allAllocUnitSizes[8] = 8;
            allAllocUnitSizes[9] = 9;
            allAllocUnitSizes[10] = 10;
        }
        return allAllocUnitSizes;
    }
    public int[] getSupportedFileSystemTypes() {
        // Returns a new one-element array holding only NONE.
        int[] fileSystemType = new int[1];
        fileSystemType[0] = 0;
        return fileSystemType;
    }
    public long getTotalSpaceInBytes() {
        return totalSpaceInBytes;
    }
    /**
     * fsType indexes fsTypeString. Codes with no entry (5, 6 and 12 to 14) pass a null key to the
     * bundle, and codes outside 0 to 15 throw ArrayIndexOutOfBoundsException.
     */
    public static String getTypeString(int fsType) {
        return bundle.getString((String)(com.welralin.anyware.storage.FileSystem.
                                       fsTypeString.elementAt(fsType)));
    }
    public boolean isBootPartition() {
        return bootPartition;
    }
    public boolean isCasePreserved() {
        return casePreserved;
    }
    public boolean isCaseSensitive() {
        return caseSensitive;
    }
    public boolean isQuickFormat() {
        return quickFormat;
    }
    public boolean isSystemPartition() {
        return systemPartition;
    }
    public boolean isVolumeCompressed() {
        return volumeCompressed;
    }
    public void setAllocUnitSize(int aAllocUnitSize) {
        allocUnitSize = aAllocUnitSize;
    }
    public void setAvailableSpaceInBytes(long aAvailableSpaceInBytes) {
        availableSpaceInBytes = aAvailableSpaceInBytes;
    }
    public void setBlockSize(int blocksize) {
        blockSize = blocksize;
    }
    public void setBootPartition(boolean aBootPartition) {
        bootPartition = aBootPartition;
    }
    public void setCasePreserved(boolean aCasePreserved) {
        casePreserved = aCasePreserved;
    }
    public void setCaseSensitive(boolean aCaseSensitive) {
        caseSensitive = aCaseSensitive;
    }
    public void setCodeSet(int[] aCodeSet) {
        codeSet = aCodeSet;
    }
    public void setCompressionMethod(String aCompressionMethod) {
        compressionMethod = aCompressionMethod;
    }
    public void setDriveLabel(String aDriveLabel) {
        driveLabel = aDriveLabel;
    }
    public void setDriveLetter(char aDriveLetter) {
        driveLetter = aDriveLetter;
    }
    public void setEncryptionMethod(String aEncryptionMethod) {
        encryptionMethod = aEncryptionMethod;
    }
    public void setFileSystemType(int aFileSystemType) {
        fileSystemType = aFileSystemType;
    }
    public void setMaxFileNameLength(int aMaxFileNameLength) {
        maxFileNameLength = aMaxFileNameLength;
    }
    public void setOffsetInBytes(long aOffsetInBytes) {
        offsetInBytes = aOffsetInBytes;
    }
    public void setQuickFormat(boolean aQuickFormat) {
        quickFormat = aQuickFormat;
    }
    public void setSerialNumber(long aSerialNumber) {
        serialNumber = aSerialNumber;
    }
    public void setStartBlock(long startblock) {
        startBlock = startblock;
    }
    public void setStorageSpace(StorageSpace aStorageSpace) {
        storageSpace = aStorageSpace;
    }
    public void setSystemPartition(boolean aSystemPartition) {
        systemPartition = aSystemPartition;
    }
    public void setTotalSpaceInBytes(long aTotalSpaceInBytes) {
        totalSpaceInBytes = aTotalSpaceInBytes;
    }
    public void setVolumeCompressed(boolean aVolumeCompressed) {
        volumeCompressed = aVolumeCompressed;
    }
    static {
        // Runs once, when the class loads, before any instance exists, so the registrations below
        // apply to every FileSystem.
        ClassDescriptor objectDescriptor = ClassDescriptor.
                                                                              forClass(
                                                                              fileSystemClass != null
                                                                              ? fileSystemClass
                                                                              : (fileSystemClass = classForName("com.welralin.anyware.storage.FileSystem")));
        // Registers storageSpace as an association to StorageSpace, paired with the name
        // "osPartitions".
        objectDescriptor.declareAssociation(
          "storageSpace",
          (
            storageSpaceClass != null ? storageSpaceClass : (storageSpaceClass =
            classForName("com.welralin.anyware.storage.StorageSpace"))),
          "osPartitions");
        // Ties fileSystemType and driveLetter to the names given, through the descriptor's
        // noteUpdatesTo.
        objectDescriptor.noteUpdatesTo("fileSystemType",
                                       "fileSystemTypeChanged");
        objectDescriptor.noteUpdatesTo("driveLetter",
                                       "driveLetterChanged");
        storageTraceSwitch = StorageBase.getTraceSwitch();
        // setSize fills all 16 slots with null first. Without it, setElementAt would throw
        // ArrayIndexOutOfBoundsException, because it writes only to indices below the vector's
        // current size.
        fsTypeString = new Vector(MAXFSTYPES);
        fsTypeString.setSize(MAXFSTYPES);
        fsTypeString.setElementAt("FsNone",
                                  NONE);
        fsTypeString.setElementAt("FsFsa",
                                  FSA);
        fsTypeString.setElementAt("FsMultiplePartitions",
                                  MULTI_PARTTN);
        fsTypeString.setElementAt("FsNotAvailable",
                                  NOT_AVAILABLE);
        fsTypeString.setElementAt("FsUnknown",
                                  UNKNOWN);
        fsTypeString.setElementAt("FsNtfs",
                                  NTFS);
        fsTypeString.setElementAt("FsFat",
                                  FAT);
        fsTypeString.setElementAt("FsFat32",
                                  FAT32);
        fsTypeString.setElementAt("FsHpfs",
                                  HPFS);
        fsTypeString.setElementAt("FsBusy",
                                  BUSY);
        fsTypeString.setElementAt("FsNetware",
                                  NETWARE);
        // The bundle must be loaded before getTypeString or getAllocUnitSizeString can work; both
        // dereference it.
        bundle = new RBundle(com.welralin.anyware.storage.FileSystem.RESOURCE_FILE);
        allocUnitSizeString = new Vector(MAXALLOCUNITSIZES);
        // Same presizing as the type table, giving slots 0 to 10 for the allocation-unit codes.
        allocUnitSizeString.setSize(MAXALLOCUNITSIZES);
        allocUnitSizeString.setElementAt("Default",
                                         FSA_ALLOC_UNIT_SIZE_0);
        allocUnitSizeString.setElementAt("512Bytes",
                                         FSA_ALLOC_UNIT_SIZE_512);
        allocUnitSizeString.setElementAt("1KBytes",
                                         FSA_ALLOC_UNIT_SIZE_1024);
        allocUnitSizeString.setElementAt("2KBytes",
                                         FSA_ALLOC_UNIT_SIZE_2048);
        allocUnitSizeString.setElementAt("4KBytes",
                                         FSA_ALLOC_UNIT_SIZE_4096);
        allocUnitSizeString.setElementAt("8KBytes",
                                         FSA_ALLOC_UNIT_SIZE_8192);
        allocUnitSizeString.setElementAt("16KBytes",
                                         FSA_ALLOC_UNIT_SIZE_16384);
        allocUnitSizeString.setElementAt("32KBytes",
                                         FSA_ALLOC_UNIT_SIZE_32768);
        allocUnitSizeString.setElementAt("64KBytes",
                                         FSA_ALLOC_UNIT_SIZE_65536);
        allocUnitSizeString.setElementAt("128KBytes",
                                         FSA_ALLOC_UNIT_SIZE_131072);
        allocUnitSizeString.setElementAt("256KBytes",
                                         FSA_ALLOC_UNIT_SIZE_262144);
    }
    public static String fileVersion = "$Revision$";
}
