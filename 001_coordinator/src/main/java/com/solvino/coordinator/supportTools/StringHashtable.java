package com.solvino.coordinator.supportTools;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;

/** 
  * Subclass of Hashtable with the persistence methods needed
  * to create and retrieve such objects from property files.
  * A common idiom might be:
  * <pre>
  * <code>
  *       StringHashtable h = new StringHashtable(defaultPropertyTable);
  *       h.load(fileName);
  * </code>
  * </pre>
  */
public class StringHashtable extends Hashtable {
  /**
    * Default constructor for the StringHashtable class.
    */
  public StringHashtable() { }
  /**
    * constructor for the StringHashtable class.
    * @param h The default table of properties.
    */
  public StringHashtable( Hashtable h ) 
  {
    Object key;
    Enumeration e = h.keys();
    
    while( e.hasMoreElements() ) {
      key = e.nextElement();
      // Entries are copied once, by reference. Later changes to h do not show up here.
      put( key, h.get(key) );
    }
  }

  /**
    * Return the value stored under the given key, cast to a String.
    * @param o The key whose String value is to be retrieved.
    * @return The String value.
    */
  public String getString( Object o )
  { return (String) get(o); }
  /**
    * Load properties from a standard property file.
    * @param fileName The file to read the properties from.
    * @return True if the read succeeded, false otherwise.
    */
  public boolean load( String fileName ) {
    BufferedReader in    = null;
    boolean        rc    = false;
    String         buff  = null;
    String         key   = null;
    String         val   = null;
    int            n     = 0;
    
    try {
      in  = new BufferedReader( new FileReader( fileName ) );
      while( ( buff = in.readLine() ) != null ) {
        if( buff.trim().length() > 0){
          // property names can not have a leading pound sign
          if (buff.charAt(0) != '#'){   
            // Lines without '=' are skipped. The split is at the first '=', so "a = b=c" gives key
            // "a" and value "b=c".
            if( ( n = buff.indexOf('=') ) != -1 ) {
              key = buff.substring(0,n).trim(); 
              val = buff.substring(n+1,buff.length()).trim();
              // A repeated key overwrites the earlier value. Existing entries are kept, because
              // loading merges rather than replaces.
              put( key , val );
            }
          }
        }
      }
      // After an IOException, false is returned, but entries read before the failure stay in the
      // table.
      rc = true;
    }
    catch( IOException e ) { rc = false; }
    finally {
      if( in != null ) { try { in.close(); } catch( IOException e ) { } in = null; }
    }
    return rc;
  }
  /**
    * Save properties to a standard property file.
    * @param fileName The file to save the properties to.
    * @return True if the save succeeded, false otherwise.
    */
  public boolean save( String fileName ) {
    PrintWriter out   = null;
    boolean     rc    = false;
    String      buff  = null;
    
    try {     
      out = new PrintWriter( new FileOutputStream(fileName) );
      Enumeration keys = keys();
      while (keys.hasMoreElements()) {
        // Every key must be a String, otherwise the cast throws ClassCastException.
        buff = (String) keys.nextElement();
        out.println( buff + "=" + get(buff) );
      }
      rc = !out.checkError();
    }
    catch( IOException e ) { rc = false; }
    finally {
      if ( out != null ) { out.close(); }
      out = null;
    }
    return rc;
  }
}
