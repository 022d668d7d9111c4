package com.welralin.util;

import java.awt.Color;
import java.awt.Dimension;
import java.util.ResourceBundle;

import javax.swing.Icon;

/**
 * Tool for accessing values in a ResourceBundle via a key. The generic method,
 * getObject(key) gets objects from the ResourceBundle.  There are also
 * specialized methods, getString(key), getIcon(key) for getting String and  Icon values,
 * respectively.
 *
 * <p>Example:
 * <code>
 * <pre>
 *    rBundle8 = new TypedResourceBundle( 
 *    		"com.welralin.troubleshooter.resources.Troubleshooter8_19RB",
 *            "com.welralin.troubleshooter.defaultImages");
 *
 *    Icon color1 = rBundle8.getIcon( "color1" );
 *    Icon color2 = rBundle8.getIcon( "color2" );
 *    Icon color3 = rBundle8.getIcon( "color3" );
 *    Icon color4 = rBundle8.getIcon( "color4" );
 *
 *    String var1 = rBundle8.getString( "var1" );
 *
 *    this.testMessage( "var1="+  var1 );
 *    this.testMessage( "color1="  +  color1 );
 *    this.testMessage( "color2="  +  color2 );
 *    this.testMessage( "color3="  +  color3 );
 *    this.testMessage( "color4="  +  color4 );
 *    
 *    Troubleshooter8_19RB.properties
 *    	var1=mValue1
 *    	color1=GreenDot.gif
 *    	
 *    Find this icon file in the specified resource path unless the 
 *    relative path is explicitly specified in the properties file:
 *    GreenDot.gif
 *
 *      Find this icon file in the directory lang:
 *      lang\\GreenDot.gif
 *    
 *      Find this icon file in directory relative to the package: com....interfaceTest:
 *      	$com.welralin.examples.interfaceTest.GreenDot.gif
 *
 *      Find this icon file in directory relative to the package: com.welralin:
 *      	@GreenDot.gif 
 *    
 *      Find this icon file in another directory:
 *      	lang/GreenDot.gif 
 *      Note: You may use / or \ 
 *
 *
 * </pre>
 * </code>
 */

public class  TypedResourceBundle {
	private ResourceBundle rb;
	private ImageResource imgRes;
	/**
	 * Returned by getCharacter when the key is missing.
	 */
	private static Character defaultCharacter    = new Character(' ');
        public boolean	DEBUG = false;	 

//===========================================================
/**
 * 
 * @param resourceClassName  Fully qualified pathname to class name holding the language specific resources
 * @param path               Fully qualified pathname to directory holding the images
 */
public TypedResourceBundle(String resourceClassName, String path) {
	// Unlike RBundle, a missing bundle throws MissingResourceException out of this constructor.
	rb = ResourceBundle.getBundle( resourceClassName );
	imgRes = new ImageResource( this, path );
     }
//===========================================================
/**
 * Returns the char value for the given key.  
 * <P>
 * 
 * @param key String
 * 
 * @return char
 */
public char getChar( String key )
{
    // A missing key throws MissingResourceException and a value of another type throws
    // ClassCastException; no default is applied.
    return ((Character)rb.getObject( key)).charValue();

}
//===========================================================
/**
 * Returns the java.lang.Character object representation of the value for the
 * given key.  If not found, returns defaultCharacter.
 * @param key a String key
 */
public Character getCharacter( String key ) {
      // Only a missing key gets the default. The cast is outside getObj's try block, so a value of
      // another type still throws.
      return ((Character)(getObj( key, defaultCharacter )));
 }
//===========================================================
/**
 * Returns the java.awt.Color object representation of the value for the
 * given key.  
 *
 * @param key a String key
 */
public Color getColor( String key ) {
      // No default: a missing key throws MissingResourceException.
      return ((Color)rb.getObject( key));
 }
//===========================================================
/**
 * Get the Dimension for a key.
 * 
 * @param key String
 * 
 * @return Dimension
 */
public Dimension getDimension( String key ) {
    return( (Dimension)rb.getObject( key ));
}
//===========================================================
/**
 * Returns the java.awt.Icon object representation of the value for the
 * given key.
 * @param key a String key
 */
public Icon getIcon( String key )
{
	// ResourceBundle.getString throws on a missing key and on a value that is not a String.
	String iconName= rb.getString (key);
	return imgRes.getImageResource(iconName );
}
//===========================================================
/**
 * Returns the int value for the given key.
 *
 * @param key a String key
 */
public int getInt( String key ) {
      return ((Integer)rb.getObject( key)).intValue();
 }
//===========================================================
/**
 * Returns the java.lang.Integer object representation of the value for the
 * given key.
 * <P>
 * @param key a String key
 */
public Integer getInteger( String key ) {
      return ((Integer)rb.getObject( key));
}
//===========================================================
/**
 * Returns the object representation of the value for the
 * given key, or def if it is not found.
 *
 * @param key a String key
 */
public Object getObj( String key , Object def) {
	
	Object value = def;
        try {
		 // Any exception, including MissingResourceException, leaves value at def.
		 value  = rb.getObject( key);
        } catch (Exception e) {
                 // Printed even when DEBUG is false.
                 print("EXCEPTION "+key);
        }
	return  value;
}
//===========================================================
/**
 * Returns the java.lang.String object representation of the value for the
 * given key.  If not found, returns " ".
 * @param key a String key
 */
public String getString( String key ) {
	// A missing key gives a single space. A value that is not a String still throws
	// ClassCastException at the cast.
	return( (String) getObj(key, new String(" ")));
}
//===========================================================
/**
 *  This function does a standard debug print message for this class
 */
private void print(String msg)
{
   System.out.println("TYPED RES BUNDLE: "+ msg);
}}
