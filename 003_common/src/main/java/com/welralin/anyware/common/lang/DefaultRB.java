/*
 * Defines the English default messages for numeric result and error codes returned by disk array
 * operations. Each entry pairs a decimal code, kept as a string key, with its message text, and
 * the standard ListResourceBundle lookup returns the text for that key. Codes 1 and 2 report plain
 * success or failure. Codes 3 to 9 and 20 to 37 explain why a configuration or reconfiguration
 * request was refused. No codes 10 to 19 are defined here.
 */
package com.welralin.anyware.common.lang;

import java.util.ListResourceBundle;

public class DefaultRB
	extends ListResourceBundle
{
	/**
	 * Each row is a {key, value} pair. ListResourceBundle needs the key in the first slot and the
	 * message in the second. Looking up a key that has no row, such as "10", throws
	 * MissingResourceException rather than returning null.
	 */
	static final Object[][] contents = {
	
	    	{"1", "The operation was successful."},
	    	{"2", "The operation failed."},
			{"3", "The specified adapter was not found."},
			{"4", "The array type specified is unsupported."},
			{"5", "The specified operation is not supported."},
			{"6", "The specified size is too large."},
			{"7", "There are not enough disks specified for this operation. Please select more disks or specify smaller size."},
			{"8", "The number of disks specified must be even."},
			{"9", "The specified size is too small."},
			{"20", "Uninitialized disks may not be forced into the destination array."},
			{"21", "This operation requires that the source array's disks be selected."},
			{"22", "Too many or inappropriate disks are forced into the array to be created."},
			{"23", "Unchecking Force Channel Optimization will allow the configuration to be created."},
			{"24", "This reconfiguration operation requires that a minimum of 32 MB of additional space be specified."},
			{"25", "The selected destination array type requires that a minimum of 1 initialized disk with sufficient free space be selected."},
			{"26", "The selected destination array type requires that a minimum of 2 initialized disks with sufficient free space be selected."},
			{"27", "The selected destination array type requires that a minimum of 3 initialized disks with sufficient free space be selected."},
			{"28", "The selected destination array type requires that a minimum of 4 initialized disks with sufficient free space be selected."},
			{"29", "The selected destination array type requires that a minimum of 1 initialized disk with sufficient free space, in addition to the original source disk(s), be selected."},
			{"30", "The selected destination array type requires that a minimum of 2 initialized disks with sufficient free space, in addition to the original source disk(s), be selected."},
			{"31", "The selected destination array type requires that a minimum of 3 initialized disks with sufficient free space, in addition to the original source disk(s), be selected."},
			{"32", "The selected destination array type requires that a minimum of 4 initialized disks with sufficient free space, in addition to the original source disk(s), be selected."},
			{"33", "This operation would exceed the maximum number of partitions for this array type."},
			{"34", "This operation would require more spaces than are allowed in the destination array type."},
			{"35", "Selected less then minimum number of disks needed for this reconfiguration."},
			{"36", "The selected object is in use."},
			{"37", "The number of disks specified must be a multiple of 3 or 5 for RAID50."},
			};


    /**
     * ListResourceBundle calls this once per bundle instance when it first needs a key, and builds
     * its lookup table from the rows. After that, lookups go through the table rather than through
     * this array.
     */
    public Object[][] getContents()
    {
        // Returns the shared static array itself, so every instance of this bundle reads from the
        // same rows.
        return contents;
    }

}
