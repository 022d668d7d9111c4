package com.welralin.util;

import java.awt.Dimension;
import java.awt.Point;
import java.util.Enumeration;
import java.util.Vector;

  /**
   * PersistedProperties is a class which contains application properties 
   * saved from execution to execution by the use of serialization to 
   * an internal file.  A PersistedProperties class is not for normal
   * application execution configuration specifications such as INI files.
   * <p>
   * The PersistedProperties class only establishes the keywords to be used
   * and the file name to be used to store them.  All control to
   * reading, writing, and location of the file is left to the owning
   * application should the file location or permissions restrict the desired
   * access.
   * <p>
   * When the properties are loaded from a valid file name, the properties
   * previously saved are restored.  However, if there are no previously saved
   * properties with the same name as the one provided, a default set of known
   * entries will be established with default values.
   * <p>
   * Persistence is only accomplished through the explicit save function call.
   * The owning class is responsible for calling this function when changes to 
   * the set of properties occur.
   */

public class PersistedProperties {

  // Public constants provide access to defined keywords within the properties.
  // Not all keywords may be used by all applications, however, this class 
  // serves as the central location for defined keywords.
 
  /** addrBook contains the size of the address book. */
  public final static String ADDR_BOOK_SIZE = "size";
  /** addrBook contains the location of the address book. */
  public final static String ADDR_BOOK_LOC = "location";
  /** importPath contains the path from which to open a user list. */
  public final static String IMPORT_PATH = "directory";
  /** dirServer contains the directory servers. */
  public final static String DIRECT_SERVERS = "dirServer";
  /** mail host name for SMTP. */
  public final static String SMTP_HOST = "SMTP_HOST"; 
  /** sender address for notifications. */
  public final static String NOTIFY_FROM = "notifyFrom"; 
  /** displays email reply name. */
  public final static String REPLY_TO = "replyTo"; 
  /** User table column width */
  public final static String USER_TBL_COL_WIDTH   = "userTableCols" ; 
  /**
   * Neither table-column key gets a default in createDefaultProperties, so lookups return null
   * until a value is put.
   */
  public final static String USER_TBL_COL_INDEX   = "userTableWidth" ; 

  // Private members
  
  // Private access to the properties class mantains the desired data

  /** properties holds the hash table containing the keywords and their values. */
  static PropertiesFix properties = null;

  // Application variables for this instance of use.
  
  /** Filename used to save the application properties in. */
  protected static String fileName = "Notification.dat";   
  /** Set to true once a load of properties has been attempted. */
  protected static boolean loaded = false;  
  /** Set to true to get debug messages to the console. */
  public static boolean DEBUG = false;

  //-----------------------------------------------------------------
    
  /**
   * Function to provide the default property values for a new and 
   * non-existant properties file.  All known keyword values must
   * be added to the new properties list.  Additional functionality
   * such as providing default values or default values from related
   * properties can be done in this function.
   *
   * <p>
   */

  public static void createDefaultProperties()
    {
    // Establish the default set of properties
    PropertiesFix defaults = new PropertiesFix();
   
    // Prints only when DEBUG is true.
    print(" Creating Default Properties");       // Debug

    // Values are stored as objects (Dimension, Point, Vector), not strings. Read them with get or
    // getPropertyFix, because Properties.getProperty returns null for any value that is not a
    // String.
    defaults.put(ADDR_BOOK_SIZE, new Dimension(640, 480));  // Defaults screened to minimal system 640x480
    defaults.put(ADDR_BOOK_LOC, new Point(100, 100));
    defaults.put(IMPORT_PATH, new String("C:\\"));
    defaults.put(DIRECT_SERVERS, new Vector());
    defaults.put(SMTP_HOST, new String(""));
    defaults.put(NOTIFY_FROM, new String(""));
    defaults.put(REPLY_TO, new String(""));
   
    // Establish the set of default properties with our properties
    properties = new PropertiesFix(defaults);
    }
    
  //-----------------------------------------------------------------
    
  /**
   * Used to accomplish a get from a stored hasttable of values.
   * <p>
   * 
   * @param key Key string used to fetch properties by
   * 
   * @return Object representing the data or null if not found
   */
  public Object get(Object key)
    {
    // This is a plain Hashtable lookup on the top-level list only. Keys that exist only as
    // defaults return null here, unlike getProperty. It throws NullPointerException if neither
    // load nor getProperties has run yet.
    return properties.get(key);
    }
  
  /**
   * Gets the properties that are serializable.  This will insure that the 
   * stored properties are intialized from a file if it exists, or 
   * will force the default properties to be established and returned.
   * <br>
   * <b>Note:</ b> It is not recommended that the caller of this function try to 
   * manipulate the properties themselves.  This is because the owner of this 
   * file has the same link to the properties as you and by changing them here 
   * will have then altered elsewhere.  To correctly chnage properties and save
   * them after properties have been changed.
   * <br>
   * This function is really of value to use with the set and to fetch the file
   * name being used for persistence storage.
   * <p>
   * 
   * @return properties
   */

  public static PropertiesFix getProperties()
    {
    // Loads lazily on first access. load never leaves properties null, because it falls back to
    // the defaults.
    if (properties==null)
      load();

    return properties;
    }

  //-----------------------------------------------------------------

  /**
   * Return the value of the provided property key in a frozen object state.
   * Presumptions of value types or reasonable conversion to defined values
   * is left to the caller of the function.
   * 
   * @param key   property key requested
   * @return property object requested or null if non-existent
   */
  public Object getProperty(String key)
    {
    // Walks the defaults chain, so a key that was never put still returns its default value.
    return properties.getPropertyFix(key);
    }

  //-----------------------------------------------------------------

  /**
   * Return the value of the provided property key in a frozen object state.
   * Presumptions of value types or reasonable conversion to defined values
   * is left to the caller of the function.
   * 
   * @param key      property key requested
   * @param defValue default value if property is not found
   * 
   * @return properties object requested or default value if non-existent
   */
  public Object getProperty(String key, String defValue)
    {
    // defValue is returned only when neither the top list nor any default list holds the key.
    return properties.getPropertyFix(key, defValue);
    }

  //-----------------------------------------------------------------

  /**
   * Return the status of whether or not a load of the properties file
   * has been attempted.  This allows the owner of this class
   * an opportunity to react to loaded or non-existant property files.
   */
  public boolean isLoaded()
    {
    // True after any load attempt, even one that fell back to the defaults.
    return loaded;
    }

  //---------------------------------------------------------------

  /** Overloaded load function which allows load without providing a filename,
   * i.e. load from the same file name as last used.
   * 
   * <p>

   */
  public static void load()
    {
    // A null name keeps the current fileName, so this reloads from the last file used.
    load(null);
    }


  //---------------------------------------------------------------

  /** Function which does the reading of the file containing the data
   * from a previous execution.  A filename may be provided allowing the
   * access of a named file in a new location.  If a filename is not
   * provided, the filename used last is kept; initially this is
   * Notification.dat.
   * If the properties cannot be read from the file, we force the properties
   * to the default set established in createDefaultProperties.  This allows
   * a file to be created next save.
   * <p>
   * @param aFileName     filename to be used for the data.
   * 
   */
  public static synchronized void load(String aFileName)
    {
    if (aFileName!=null)
      fileName = aFileName;
    
    // Set before the read, so it stays true even when the read fails.
    loaded = true;

    // Printed whether or not DEBUG is set.
    System.out.println(" Load " + fileName);
    
    //Open the datafile in ReadOnly mode
    Serialize in = new Serialize(fileName, Serialize.READ);

    // Attempt to load the object from the file
    properties = (PropertiesFix) in.load();  

    // Insure some form of properties exist when the load failed.
    if (properties==null)
      createDefaultProperties();

    // close ignores streams that were never opened, so this is reached even after a failed open.
    in.close();
    }

  //-----------------------------------------------------------------
    
  /**
   * Prints the current contents of this PersistedProperties class contents
   * to the output device.
   */
  public void print()
    {
    if (properties!=null)
      print(properties);
    }

  //-----------------------------------------------------------------
  
  /**
   * Allows the output of a compare list of keywords and their
   * values.
   */
  public void print(PropertiesFix props)
    {
    // Keys come from the static list, including its defaults, while the values come from props.
    // print() passes the static list itself.
    Enumeration e = properties.propertyNames();
    while (e.hasMoreElements())
      {
      Object obj = e.nextElement();
      Object def = props.getPropertyFix(obj.toString());
      // props.get sees only the top level, so a key not yet overridden shows null here and its
      // inherited value under DEFAULT.
      print("       "+obj + " -- "+props.get(obj)+" -- DEFAULT -- "+def);
      }
    }
  
  //-----------------------------------------------------------------
    
  /**
   * Print a debug message to the screen when the debug variable is 
   * set.
   * <p>
   * 
   */
  public static void print(String msg)
    {
    if (DEBUG)
      System.out.println(" PROPERTIES " + msg);
    }

  //-----------------------------------------------------------------
  
  /**
   * Used to accomplish a put into a stored hasttable of values.
   * <p>
   * 
   * @param key   Key string used to store properties by
   * @param value Object to be stored at that key location.
   * 
   * @return Object null or the prior value
   */

  synchronized public static Object put(Object key, Object value)
    {
    // Writes to the top list only. Hashtable rejects a null key or a null value with
    // NullPointerException.
    return properties.put(key, value);
    }

  //---------------------------------------------------------------
  
  /** Function which does the writing of the file containing the data
   * from this execution to the current file name.
   *  <p>
   */
  synchronized public static void save()
    {
    // If properties are not established, there is no reason to save them.
    if (properties!=null)
      {
      // Printed whether or not DEBUG is set.
      System.out.println("Saving data to "+fileName);

      // Overwrites the file with a GZIP-compressed object stream.
      Serialize out = new Serialize(fileName, Serialize.WRITE);

      // Failures are recorded only in this Serialize instance's error list and are not reported to
      // the caller.
      out.save(properties);

      out.close();
      }
    }
 }
