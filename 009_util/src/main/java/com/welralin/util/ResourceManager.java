/*
 * Looks up resource values from dotted keys through one shared instance. The constructor records
 * itself as the static instance that every static getter uses, so one must be built before any
 * lookup; dispose clears it. Each key is split at its last dot: the front names a bundle under the
 * base path, and the tail names the entry. Failures are printed to the error stream, and the
 * getters fall back to default values.
 */
package com.welralin.util;

import java.awt.Dimension;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ResourceManager {
  private String bundlePath        = null;
  private static ResourceManager instance = null;

  /**
   * Each construction replaces the shared instance, so the most recent manager serves every static
   * lookup.
   */
  public ResourceManager( String bundlePath ) {
    instance   = this;
    this.bundlePath  = bundlePath + "." ;
  }

	  public synchronized void dispose() {
		instance   = null;
	  }

  private ResourceBundle findBundle( String key ) {
    ResourceBundle resourceBundle = null;
    int dotIndex;
    String bundleName ;
    // With base path "app.res", key "menu.file.open" gives bundle "app.res.menu.file", while a key
    // with no dot uses "app.res.DefaultRB".
    if ((dotIndex = key.lastIndexOf(".")) != -1) {
			  bundleName= bundlePath + key.substring(0, dotIndex );
		  } else {
			  bundleName = bundlePath + "DefaultRB";
  }
    
		  // Find the resource bundle by its fully qualified name
    try {
      resourceBundle = ResourceBundle.getBundle( bundleName );
    } catch( MissingResourceException e ) {
      System.err.println( "Can't find resource bundle \"" + bundleName + "\"" );
    }
    return resourceBundle;
  }
 
  public static
  char getChar( String key ) {
	  // '?' is returned when the bundle or entry is missing or the value is not a Character.
	  char value = '?';
	  ResourceBundle res;
    
	  if (( res = getInstance().findBundle( key )) != null ) {
	  	try {
      value = ((Character) res.getObject( getName( key ))).charValue();
	} catch (MissingResourceException e) {
	      System.err.println( "Can't find resource \"" + key + "\"" );
	} catch (ClassCastException e) {
	      System.err.println( "Resource \"" + key + "\" is not a Character" );
	}
    }
    return( value );
  }  

  public static
  Dimension getDimension( String key ) {

    Dimension value = null;
    ResourceBundle res;
    if (( res = getInstance().findBundle ( key )) != null ) {
	  	try {
		      value = ((Dimension) res.getObject( getName( key )));

	} catch (MissingResourceException e) {
	      System.err.println( "Can't find resource \"" + key + "\"" );
	} catch (ClassCastException e) {
	      System.err.println( "Resource \"" + key + "\" is not a Dimension" );
	} finally {
	      // The 100x100 fallback applies only when the bundle was found; if findBundle returns
	      // null, this method returns null.
	      if( value==null ) {
		value = new Dimension( 100, 100 );
	      }
	 }
    }
    return( value );
  }

  static public
  ResourceManager getInstance() {
    Assert.assert_(instance);
    return instance;
  }

  private static
  String getName( String key ) {
    int dotIndex;
    if (( dotIndex = key.lastIndexOf( "." )) == -1 ) {
      return( key );
    }
    return( key.substring( dotIndex + 1 ));
  }

  static public
  String getString( String key ) {
    // Starting from the key's last segment means a missing bundle or entry returns that segment,
    // for example "open" for "menu.file.open".
    String value = getName( key );
    ResourceBundle res;
    if (( res = getInstance().findBundle( key )) != null ) {
		try {
		      value = res.getString( value );
		 } catch (MissingResourceException e) {
      System.err.println( "Can't find resource \"" + key + "\"" );
    }
     }
    return( value );
  }
}
