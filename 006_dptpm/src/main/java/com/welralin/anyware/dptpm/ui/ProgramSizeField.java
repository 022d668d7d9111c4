package com.welralin.anyware.dptpm.ui;

import com.welralin.anyware.common.ui.af.component.IAFChangeDispatcher;
import com.welralin.anyware.common.ui.af.component.IData2StringConverter;
import com.welralin.util.RBundle;

import java.text.MessageFormat;

/** 
    The ProgramSizeField is a special converter used to set the disk
    program widget containing memorySize, executionMemorySize,
    and programMemorySize.
 */
public class ProgramSizeField implements IData2StringConverter {
    /**
     * The bundle must contain the "memory.label" pattern, which takes three arguments.
     */
    private RBundle bundle;
    
    /**
        Create a ProgramSizeField - a converter used to set
        the text in disk program widget.
        @param bundle - the bundle to use for localization
     */
    public ProgramSizeField( RBundle bundle ) {
	this.bundle = bundle;
    }
    

    /**
        This method converts three long value into a single
        String for display on a widget.
    */
    public String convert2String(  IAFChangeDispatcher disp ){
	// All three values are whole megabytes as produced by getLong.
	long memorySize = getLong( disp, "memorySize" );
	long execMemSize = getLong( disp, "executionMemorySize" );
	long progMemSize = getLong( disp, "programMemorySize" );
	// assemble the arguments for the memory label
	String ary[] = new String[3];
	ary[0] = new Long( memorySize ).toString();
	ary[1] = new Long( progMemSize ).toString();
	ary[2] = new Long( execMemSize ).toString();
	return( MessageFormat.format( bundle.getString( "memory.label" ), ary ));
    }

    /**
        Retrieve a long from the IAFChangeDispatcher and 
	convert it to megabytes.
        @param disp a reference to the class IAFChangeDispatcher which is 
	being used for passing data from the source (subsystem) 
	to the destination channel (component)
	@param getter - parameter to getData
	@return long value in megabytes
    */
    private long getLong( IAFChangeDispatcher disp, String getter ){
        
	Long val = (Long)disp.getData( getter );
	// 0x0100000 is 1,048,576 bytes, one megabyte. The division truncates, so 3,670,016 bytes
	// becomes 3, not 3.5.
	return( val.longValue() / 0x0100000L );
    }
}
