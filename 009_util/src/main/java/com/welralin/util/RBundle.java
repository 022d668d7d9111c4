package com.welralin.util;

import com.welralin.util.ui.MessageBoxPlus;

import java.awt.Color;
import java.awt.Dimension;
import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;

/**
 * Tool for accessing values in a ResourceBundle via a key. The generic method,
 * RBundle.getObject(key) gets objects from the ResourceBundle. There are also
 * specialized methods, RBundle.getString(key), RBundle.getInt(key) for getting
 * String and int values, respectively.
 *
 * <p>Example:
 * <code>
 * <pre>
 *   String s = new String("\nRBundle Test\n");
 *   char ch = RBundle.getChar(key0);
 *   RBundle theObj = new RBundle(this, "resourceFile");
 *   RBundle ResourceBundle = new RBundle("com.welralin.utility.R.properties");
 *   Color theColor = ResourceBundle.getColor(key2);
 *   Dimension theDimension = ResourceBundle.getDimension(key6);
 *   Integer number = ResourceBundle.getInteger(key5);
 *   ImageIcon theIcon = ResourceBundle.getIcon(this, key3);
 *   String msg = ResourceBundle.getString(key1);
 *   int number = ResourceBundle.getInt(key5);
 *   Object theObj = ResourceBundle.getObject(key4);
 *   String key0 = new String("mnemonic");
 *   String key1 = new String("openMessage");
 *   String key2 = new String("BACKGROUND_COLOR");
 *   String key3 = new String("openIcon");
 *   String key4 = new String("statusIcon");
 *   String key5 = new String("windowCount");
 *   String key6 = new String("windowSize");
 *  
 *   System.out.print(s);
 *   System.out.println(key0 + " = " + ch);
 *   System.out.println(obj);
 *   System.out.println(key1 + " = " + msg);
 *   System.out.println(key2 + " = " + theColor);
 *   System.out.println(key3 + " = " + theIcon);
 *   System.out.println(key4 + " = " + theObj);
 *   System.out.println(key5 + " = " + number);
 *   System.out.println(key6 + " = " + theDimension);
 * </pre>
 * </code>
 *
 * <br>
 * See <code>RIBundle</code> for more information.
 *
 */

public class RBundle implements IBundle {

   /**
    * The bundle for this class's own error texts; loadMessages reads it each time a bundle is
    * opened.
    */
   String thisResourceFile = "com.welralin.util.lang.utilRB";  // Class to hold utility classes messages

   String DEFAULT_RB     = "lang.DefaultRB"; // default resource bundle name
   /**
    * Only when this is true do the missing-resource methods also show a MessageBoxPlus dialog.
    */
   boolean showDialog = false;              // flag shows dialog on not found error
   protected ResourceBundle bundle = null;      // holds current resource bundle
   private   String resourceFile = null;        // current resource bundle name
   private   ImageResourceManager imageManager = null;

   private String noBundleMsgFormat;              // when no resource bundle found
   private String noResourceKeyMsgFormat;         // when no key in resource bundle
   private String resourceErrorString;            // when no key in resource bundle
   private String unspecifiedResource;            // resource name when none is given

   public RBundle(Class theClass) {
      openBundle(theClass, null);
   }

   public RBundle(Class theClass, String resourceFilename) {
      openBundle(theClass, resourceFilename);
   }

   public RBundle(Object obj) {
      openBundle(obj.getClass(), null);
   }

   public RBundle(Object obj, String resourceFilename) {
      openBundle(obj.getClass(), resourceFilename);
   }

   public RBundle(String resourceClassPath) {
      openResource(resourceClassPath);
   }

   /**
    * Instantiates a RBundle on an open ResourceBundle
    *
    * @param rb open ResourceBundle
    */
   public RBundle(ResourceBundle rb) {
      // resourceFile is assigned after loadMessages, because loadMessages fills in
      // unspecifiedResource.
      bundle = rb;
      imageManager = ImageResourceManager.getInstance();

      loadMessages();
      resourceFile = unspecifiedResource;
   }

   /**
    * Returns the char value for the given key, or returns '.' if it is
    * not found.
    *
    * @param key a String key
    */
   public char getChar(String key) {
      // getCharacter never returns null, so unboxing here cannot fail on a missing key.
      char ch = getCharacter(key);
      return (ch);
   }

   /**
    * Returns a java.lang.Character object representation of the value for the
    * given key, or returns Character('.') if it is not found.
    *
    * @param key a String key
    */
   public Character getCharacter(String key) {
      // The typed getters replace only a missing value. A value of another type throws
      // ClassCastException.
      Character Ch = (Character) getObject(key);
      if (Ch == null)
         Ch = new Character('.');

      return (Ch);
   }

   /**
    * Returns a java.lang.Color object representation of the value for the
    * given key, or returns Color.darkGray if it is not found.
    *
    * @param key a String key
    */
   public Color getColor(String key) {
      Color c = (Color) getObject(key);
      if (c == null)
         return (Color.darkGray);

      return (c);
   }

   /**
    * Returns a java.awt.Dimension object representation of the value for the
    * given key, or returns Dimension(0,0) if it is not found.
    *
    * @param key a String key
    */
   public Dimension getDimension(String key) {
      Dimension d = (Dimension) getObject(key);
      if (d == null)
         return (new Dimension(0, 0));

      return (d);
   }

   /***
    * Returns a javax.swing.ImageIcon object representation of the value for the
    * given key.
    *
    * @param key a String key
    */
   public ImageIcon getIcon(Object obj, String key) {
      String filename = null;
      filename = (String) getObject(key);
      if (filename == null)
         return (imageManager.getDefaultIcon());

      return (imageManager.getIcon(obj, filename));
   }

   /***
    * Returns a javax.swing.ImageIcon object representation of the value for the
    * given key.
    *
    * @param key a String key
    */
   public ImageIcon getIcon(String key) {
      String filename = null;
      filename = (String) getObject(key);
      if (filename == null)
         return (imageManager.getDefaultIcon());

      return (imageManager.getIcon(filename));
   }

   /**
    * Returns the int value for the given key. If not found, returns 0.
    *
    * @param key a String key
    */
   public int getInt(String key) {
      Integer num = getInteger(key);
      // getInteger substitutes 0 for a missing key, so this unboxing is never on null.
      return (num.intValue());
   }

   /**
    * Returns a java.lang.Integer object representation of the value for the
    * given key, or returns Integer(0) if it is not found.
    *
    * @param key a String key
    */
   public Integer getInteger(String key) {
      Integer num = (Integer) getObject(key);
      if (num == null) {
         return (new Integer(0));
      }
      return (num);
   }

   /**
    * Returns the object for the given key. Returns null if it is not found.
    *
    * @param key a String key
    */
   public Object getObject(String key) {
      // bundle is null when opening failed. That case returns null silently, without the
      // missing-key message.
      if (bundle == null) {
         return null;
      }

      Object obj = null;
      try {
         obj = bundle.getObject(key);
         return (obj);
      }
      catch (MissingResourceException e) {
         // Prints the message and the caller frames, and shows a dialog if showDialog is set.
         printMissingResourceMsg(key);
         return (null);
      }
   }

   /**
    * Returns the object for the given key. Returns null if it is not found.
    * Supresses error dialog updates.
    *
    * @param key a String key
    */
   public Object getObjectNoMsg(String key) {
      // Same lookup as getObject but silent. RIBundle uses it to probe each bundle in its chain
      // without reporting every miss.
      if (bundle == null) {
         return null;
      }

      Object obj = null;
      try {
         obj = bundle.getObject(key);
         return (obj);
      }
      catch (MissingResourceException e) {
         return (null);
      }
   }

   /**
    * Returns a java.lang.String object representation of the value for the
    * given key, or returns "Resource Error" if it is not found.
    *
    * @param key a String key
    */
   public String getString(String key) {
      String string = null;
      string = (String) getObject(key);
      if (string == null) {
         // Defaults to "Resource Error" unless utilRB supplies resourceError.msg.
         string = new String(resourceErrorString);
      }

      return (string);
   }

   /**
    * Returns a array of java.lang.String object representation of the value for the
    * given key, or returns "Resource Error" if it is not found.
    *
    * @param key a String key
    */
   public String[] getStringArray(String key) {
      String[] stringArray = (String[]) getObject(key);
      if (stringArray == null) {
         // A missing key yields a one-element array holding the error text.
         stringArray = new String[] {new String(resourceErrorString)};
      }

      return (stringArray);
   }

   /**
    * private method loadMessages().
    */
   private void loadMessages() {
      // The built-in texts are assigned first, so each one survives when utilRB or one of its keys
      // is missing.
      noBundleMsgFormat = new String
         ("MISSING RESOURCE FILE:  {0}");
      noResourceKeyMsgFormat = new String
         ("MISSING RESOURCE KEY:\n...Resource File: {0}\n...Resource Key:  {1}");
      resourceErrorString = new String("Resource Error");
      unspecifiedResource = new String("Not Specified");

      ResourceBundle thisBundle;

      try {
         thisBundle = ResourceBundle.getBundle(thisResourceFile);
      }
      catch (Exception e) {
         // Without utilRB, all four texts keep their built-in English values.
         return;
      }

      try {
         // Each key has its own try block, so one missing key does not skip the others.
         noBundleMsgFormat = thisBundle.getString("noBundle.msgFormat");
      }
      catch (Exception e) {
      }

      try {
         noResourceKeyMsgFormat =
            thisBundle.getString("noResourceKey.msgFormat");
      }
      catch (Exception e) {
      }

      try {
         resourceErrorString =
            thisBundle.getString("resourceError.msg");
      }
      catch (Exception e) {
      }

      try {
         unspecifiedResource =
            thisBundle.getString("unspecifiedResource");
      }
      catch (Exception e) {
      }

      return;
   }

   private void openBundle(Class theClass, String resourceFilename) {
      // For class com.x.Foo, "SerializeRB" gives com.x.lang.SerializeRB and null gives
      // com.x.lang.DefaultRB. A class with no package gives lang.SerializeRB.
      String filename = (resourceFilename == null) ? DEFAULT_RB :
         new String("lang."+resourceFilename);
      String className = theClass.getName();
      String resourceName;

      int lastPeriod;
      if ((lastPeriod = className.lastIndexOf(".")) != -1) {
         String packageName = className.substring(0, lastPeriod);
         resourceName = new String(packageName + "." + filename);
      }
      else
         resourceName = new String(filename);

      openResource(resourceName);
   }

   private void openResource(String resourceClassPath) {
      // Set before loading, so the no-bundle message can name the file.
      resourceFile = resourceClassPath;
      loadMessages();

      imageManager = ImageResourceManager.getInstance();
      try {
         // getBundle throws MissingResourceException when nothing matches. bundle is then left
         // null and every lookup returns null.
         bundle = ResourceBundle.getBundle(resourceFile);
      }
      catch (Exception e) {
         bundle = null;
         printNoBundleMsg();
      }
   }

   /**
    * protected printMissingResourceMsg(String).
    * @param aKey String
    */
   protected void printMissingResourceMsg(String aKey) {
      // {0} is the resource file and {1} is the missing key.
      Object[] args = {resourceFile, aKey};
      String msg = MessageFormat.format(noResourceKeyMsgFormat, args);
      System.out.println(msg);  // debug
      printTrace();

      if (showDialog == true) {
         MessageBoxPlus.showOptionDialog(null, msg,
                               resourceErrorString,
                               0,
                               -1);
      }
   }

   /**
    * private printNoBundleMsg().
    */
   private void printNoBundleMsg() {
      Object[] args = {resourceFile};
      String msg = MessageFormat.format(noBundleMsgFormat, args);
      System.out.println(msg);  // debug
      printTrace();

      if (showDialog == true) {
         MessageBoxPlus.showOptionDialog(null, msg,
                               resourceErrorString,
                               0,
                               -1);
      }
   }

   /**
    * protected printTrace().
    */
   protected void printTrace() {
      ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
      PrintWriter pw = new PrintWriter(byteStream);
      Exception e = new Exception();
      e.printStackTrace(pw);
      pw.flush();

      String stackTrace = byteStream.toString();
      // Finds the last stack frame containing "RBundle". Printing starts on the line after it,
      // which is the first caller frame outside that class.
      int lastRBundleIndex = stackTrace.lastIndexOf("RBundle");
      int firstCharIndex = stackTrace.indexOf("\n", lastRBundleIndex);
      firstCharIndex++;

      int lastCharIndex = firstCharIndex;
      // Advances three line ends. Starting at index 200, with newlines at 230, 260 and 290, this
      // ends at 291.
      for (int i=0; i<3; i++) {
         lastCharIndex = stackTrace.indexOf("\n", lastCharIndex);
         if (lastCharIndex == -1) {
            lastCharIndex = stackTrace.length() + 1;
            break;
         }
         lastCharIndex++;
      }

      // Stepping back one index drops the final newline from the printed frames.
      System.out.println(stackTrace.substring(firstCharIndex, --lastCharIndex));
      return;
   }
}
