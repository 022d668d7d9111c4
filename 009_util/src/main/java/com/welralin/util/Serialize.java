package com.welralin.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.NotSerializableException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;
import java.util.Vector;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Tool for saving and restoring an object's state. It supports opening a 
 * serialization stream and loading or saving the object(s) of interest.
 * <br>
 * <p>Example:
 * <code>
 * <pre>
 * // save() example
 *
 *   Serialize theSerialFile = new Serialize("myObj.ser", Serialize.WRITE);
 *   theSerialFile.save(aValue);
 *   theSerialFile.close();
 * 
 * 
 * // load() example
 *
 *   Serialize theSerialFile = new Serialize("myObj.ser", Serialize.READ);
 *   Object anObj = theSerialFile.load();
 *   theSerialFile.close();
 *
 * </pre>
 * </code>
 */
public class Serialize 
{
  RBundle res;
  
  /**
   * Cached Class used to find com.welralin.util.lang.SerializeRB for the messages.
   */
  static Class  serializeClass;
	  
  // Constants used to indicate the direction of operation

  public static final int READ  = 0;
  public static final int WRITE = 1;

  private int     operationType;
  /**
   * Only reported back by isZIPenabled; both open paths always wrap the streams in GZIP.
   */
  private boolean useZip       = true;
	  
  private String        fileName; 
  private ObjectInputStream inputStream  = null;
  private ObjectOutputStream outputStream = null;
  private File              file = null;

  /** Set to true to get debug messages to the console. */
  public boolean DEBUG = false;
	
  private String errorMessage = null;
  private Vector errorMsgList = new Vector();

 /**
	* Establish an opened serialize I/O operation to the given filename.
	* Errors are recorded in the error message list.
	*
	* @param aFileName                 Filename to open (read or write).
	* @param anOperationType           Type of operation (READ or WRITE)
	*/
  public Serialize(String aFileName, int anOperationType) 
  {
    // Missing message keys come back as RBundle's resource error text, not as null.
    res = new RBundle(serializeClass!=null?serializeClass:
         (serializeClass=classForName("com.welralin.util.Serialize")),
	      "SerializeRB");
    
    // First check for valid open type specified in the operation specified
    if ((anOperationType!=READ) && (anOperationType!=WRITE)) 
    {
      // Both streams stay null, so load and save later return null with a "not initialized" error.
      fileError(false, "A read/write type was not specified");
      return;
    }

    // Must be set before getFileObject, whose checks apply only to READ.
    operationType = anOperationType;
		          
    // Check for filename for attempt to create local file reference
    fileName = aFileName;
    // Null here means the error has already been recorded.
    file = (File)getFileObject(aFileName);
    if (file==null)
      return;

    // So far so good, now open the desired stream for use
    // The read and write are opposite operations
    if (anOperationType==READ)
      inputStream = (ObjectInputStream)openForRead();
    else
      outputStream = (ObjectOutputStream)openForWrite();
   }

  
  /**
   * A constructor that automatically saves the object given.
   * This is useful in saving simple, non-collection type objects that do not
   * require a minimal set of properly specified values to accurately reflect
   * their value.
   * When constructed with this constructor, no additional save calls can be
   * made as the file has already been closed.
   * @param aFileName                 Filename to open (read or write).
   * @param anObj                     Object to save
   */
  public Serialize(String aFileName, Object anObj) 
  {
    this(aFileName, WRITE);
    // After this close, further save calls only record an "Output_Stream_not_init" error.
    save(anObj);
    close();
  }


///////////////////////////////////////////////////////////////////////////////
  static Class classForName(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch(ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
///////////////////////////////////////////////////////////////////////////////
  
 /** 
	* Close operation on the file.  This will insure proper closure of the
	* application stream object.  Once closed, a new Serialization file 
	* object instance must be created before further operations can be
	* performed on the file.
  *
  * <p>
  *
  *
  */
  public void close()
  {
    // Closing the output stream also closes the GZIP stream, which writes its trailer. The file is
    // not a complete GZIP file until then.
    try {
        
      if (inputStream!=null) {
          inputStream.close();
          // Each stream is nulled after closing, so a second close, including the one from
          // finalize, does nothing.
          inputStream = null;
      }

      if (outputStream!=null) {
          outputStream.close();
          outputStream = null;
      }
    }

    catch (IOException e) {
        fileError(true, res.getString("IO_failure_closing") );
    }
  }

  //---------------------------------------------------------------------

 /**
	* Records whether the stream should be ZIP compressed.
  *
  * @param zip  is the boolean condition of the enable setting.
  */

  public void enableZIP(boolean zip)
  {
    useZip = zip;
  }


  //---------------------------------------------------------------------

 /** This routine will be used by the source IO stream to establish a 
  * similar error message flow on any filename detectable error
  * that will be readily accessible to the caller up on failure 
  * of the fetch call.
  *
  * If the exception flag is TRUE, the message is prefixed with the
  * exception text.  The message is printed when debugging is enabled,
  * and null is returned indicating a file standard error condition.
  *
  * <p>
  *
  * @param isException true if it is a true exception condition
  * @param aMsg        error message to be tagged
  *                      
  * @return null
  *
  */
  protected Object fileError(boolean isException, String aMsg)
  {
  String text;
  
  // errorMessage keeps only the latest message; errorMsgList keeps all of them. Returning null
  // lets callers write "return fileError(...)".
  errorMessage = aMsg;
  errorMsgList.addElement( aMsg );
    text  = aMsg;
    if( isException ) {
      text = res.getString( "Exception" )
        + aMsg;
    }
    print( text );
    return( null );
  }
  
  //---------------------------------------------------------------------
 /**
  * Function to be called upon final destruction of the stream object.
  * This function is used to close the stream properly if no one
  * explicitly completed the close() call.
  */
   
  protected void finalize() throws Throwable {
    super.finalize();
    // Closes the streams if the owner never called close.
    close();
  }

  //---------------------------------------------------------------------

 /**
	* Return the count of error messages in the message list.  
  *
  * @return number of error messages in the list
  *
  */
  public int getErrorCount()
  {
    return errorMsgList.size();
  } 

  //---------------------------------------------------------------------

 /**
	* Return the last error message generated on the file reference.
  *
  * @return the last error message generated on the file.
  *
  */
  public String getErrorMessage()
  {
    return errorMessage;
  } 

  //---------------------------------------------------------------------

 /**
	* Return the vector of all messages that resulted from file I/O operations
  *
  * @return the vector of all messages from this file reference.
  *
  */
  public Vector getErrorMessages()
  {
    // Returns the list itself, not a copy, so changes made by the caller show up here.
    return errorMsgList;
  } 

  //---------------------------------------------------------------------

  /** Standard routine which will handle filename errors such as nulls, file
  * does exist, and permission to access.
  *
  * <p>
  *
  * @param aFileName Filename to check
  *
  * @return the appropriately interpreted reference fetched
  */
 private Object getFileObject(String aFileName) 
 {
    // For WRITE, any non-null name passes, and the file is created when opened. For READ, it must
    // exist, be a regular file and be readable.
    try {
        // Check the filename for valid specification (nulls are detectable
        // exception conditions or non null objects myst be proper filename
        // forms).
        File newFile = new File(aFileName);

        // Check to verify the file does exist when reading.
        if (!newFile.exists() && (operationType==READ))
            return fileError(false, res.getString("File_not_found"));

        // Check to verify the file is a full, valid file. If not, send
        // an error condition
        if (!newFile.isFile() && (operationType==READ))
            return fileError(false, res.getString("Not_a_valid_file"));

        // Check to verify that the file does have at least read-access on it
        // (this reference is not tested for pseudo opens since the read/write
        // form will not fail unless there really is read-only access and
        // we should never get this sfar in code).
        if (!newFile.canRead() && (operationType==READ))
            return fileError(false, res.getString("File_is_read_only"));

        // Return the file object reference on no exception occurring
        return newFile;
    }
    // After trying to create the file object we may get an exception
    // due to the filename being null.
    catch (NullPointerException e) {
        // new File(null) throws NullPointerException, which is reported here as a null file name.
        return fileError(true, res.getString("File_name_is_null"));
    }
  }

  //---------------------------------------------------------------------

 /**
	* Returns the recorded ZIP compression setting.
  *
  * @return boolean enabled condition of zip compression.
  */

  public boolean isZIPenabled()
  {
      return useZip;
  }
	  
  //---------------------------------------------------------------------
     
  /**
	* Reads the next object from the stream.
  *
  * @return Object to be restore
  */

  public Object load() 
  {
    if (inputStream==null)
      return fileError(false, res.getString("Input_Stream_not_init"));

    // Attempt to load an object from  the file in the default format.
    try {
      // Reads only the next object, so one load matches one earlier save.
      return inputStream.readObject();
     }

    catch (InvalidClassException e) {
      // These specific stream exceptions subclass IOException and must be caught before it.
      return fileError(true, res.getString("Read_invalid_class"));
    }
    // Class not found for the object written in the file
    catch (ClassNotFoundException e) {
      return fileError(true, res.getString("Class_not_found_in_file"));
    }
    // If the stream of data is not read correctly, the severity depends
    // on where the damage is (for example, at the header of the file
    // we may not get anything out).
    catch (StreamCorruptedException e) {
      return fileError(true, res.getString("Object_stream_bad"));
    }
    // We get this exception if the data aspects of the file (such as
    // conditional structure where data is optional or not) are not
    // propely interpreted as the caller expects them to be.
    catch (OptionalDataException e) {
      return fileError(true, res.getString("Optional_Data_error"));
    }
    // We' ll get some kind of IO error reading the stream (bad stream,
    // permission error, corrupted serialized file).
    catch (IOException e) {
      return fileError(true, res.getString("IO_failure"));
    }
    // Any other exceptional condition
    catch (Exception e) {
      return fileError(true, res.getString("General_exception_failure"));
    }
  }
	  
  //---------------------------------------------------------------------
   
  private Object openForRead() 
  {
    try {
        // Open the file through a GZIP stream
        FileInputStream fis   = new FileInputStream(file);
        try {
            // The GZIPInputStream constructor reads the GZIP header, so a file that is not GZIP fails
            // here as an IOException.
            GZIPInputStream zipIn = new GZIPInputStream(fis);
            // The ObjectInputStream constructor reads the stream header; a bad header raises
            // StreamCorruptedException.
            return new ObjectInputStream(zipIn);
        }
        catch (IOException e) {
            try { fis.close(); } catch (IOException ce) { }
            throw e;
        }
    }
    catch (FileNotFoundException e) {
        // Still reachable if the file vanishes after the existence check.
        return fileError(true, res.getString("File_not_found") );
    }
    catch (SecurityException e) {
        return fileError(true, res.getString("No_read_access") );
    }
    catch (StreamCorruptedException e) {
        return fileError(true, res.getString("Object_stream_corrupt" ));
    }
    catch (IOException e) {
        return fileError(true, res.getString("IO_fail_opening_read") );
    }
  }
	  
  //---------------------------------------------------------------------

  private Object openForWrite() 
  {
    try {
        if (file==null)
          return fileError(false,
                           res.getString("File_ref_not_init") );

        // Open the file through a GZIP stream
        FileOutputStream fos = new FileOutputStream(file);
        // FileOutputStream has already truncated any existing file by this point.
        GZIPOutputStream gzos = new GZIPOutputStream(fos);
        // The ObjectOutputStream constructor writes the stream header immediately.
        return new ObjectOutputStream(gzos);
    }
    catch (SecurityException e) {
		 // Uses the same message key as the read path.
		 return fileError(true, res.getString("No_read_access") );
    }
    catch (IOException e ) {
        return fileError(true, res.getString("IO_fail_opening_write") );
    }
  }

  //---------------------------------------------------------------------

 /**
  * Print a debug message to the screen when the debug variable is
  * set.
  * <p>
  *
  */

  private void print(String msg)
  {
    if (DEBUG)
      System.out.println("SERIALIZE: "+ msg);
  }

  //---------------------------------------------------------------------

 /**
	* Writes an Object to the stream.
  *
  * @param anObjToSave object to be saved
  *
  * @return the Output Stream of the operation
  */

  public Object save( Object anObjToSave ) {
    // Check for valid application object reference
    if (outputStream==null)
      return fileError(false, res.getString("Output_Stream_not_init") );

    try {
        // Serialize the object to the file
        outputStream.writeObject(anObjToSave);
        // flush does not finish the GZIP data; only close does.
        outputStream.flush();
        // A non-null return means success; every failure path returns null.
        return outputStream;
    } catch (NotSerializableException e) {
        // These subclasses must be caught before IOException.
        return fileError(true, res.getString("Class_non_serializable") );
    } catch (InvalidClassException e) {
        return fileError(true, res.getString("Write_invalid_class") );
    } catch (IOException e) {
        return fileError(true, res.getString("IO_failure_saving_obj") );
    }
  }
  //---------------------------------------------------------------------

  }
