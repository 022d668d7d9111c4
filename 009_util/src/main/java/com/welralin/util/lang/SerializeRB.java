/*
 * Supplies English message text for file and serialization errors as a ListResourceBundle, mapping
 * each key in the first column to its display string.
 */
package com.welralin.util.lang;

import java.util.ListResourceBundle;

public class SerializeRB extends ListResourceBundle {

	/**
	 * Lookup uses each key exactly as spelled. Object_stream_corrupt and Object_stream_bad give
	 * the same text, and the Exception value ends in a colon and a space, ready for text to
	 * follow.
	 */
	static final Object[][] contents =
	{
		{"File_not_found",			 			"File not found"},
		{"Not_a_valid_file",	 					"File is not a file"},
		{"File_is_read_only",					"File is read only"},
		{"File_name_is_null",					"The file name is null"},
		{"File_ref_not_init",					"File reference not initiallized"},
		{"No_read_access",						"File does not have read access"},
		{"IO_fail_opening_write",				"IO failure opening file for write"},
		{"Object_stream_corrupt",				"Object stream is corrupt or out of date"},
		{"IO_fail_opening_read",		 		"IO failure opening file for read"},		
		{"Output_Stream_not_init",	 			"Output Stream not initialized"},
		{"Class_non_serializable",	 			"This class may not be serialized"},
		{"Write_invalid_class",		 			"Tried to write an invalid class"},
		{"IO_failure_saving_obj",	 			"IO failure saving object"},
		{"Input_Stream_not_init",	 			"File Input Stream not initialized"},
		{"Read_invalid_class",		 			"Tried to read an invalid class"},
		{"Class_not_found_in_file",			"Class not found in file"},
		{"Object_stream_bad",		 			"Object stream is corrupt or out of date"},
		{"Optional_Data_error",		 			"Optional Data error. Unexpected data appeared"},
		{"IO_failure",				 			"IO failure"},
		{"General_exception_failure", 		"General exception failure"},
		{"IO_failure_closing",		 			"IO failure closing files"},
		{"Exception",				 				"EXCEPTION: "}
    };
	
    /**
     * Returns the shared static table itself, not a copy.
     */
    public Object[][] getContents() {
        return contents;
    }
}
