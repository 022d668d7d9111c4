package com.welralin.util;

import com.welralin.util.ui.ResourceBase;

/**
 * The <code>RIBundle</code> class extends RBundle to support
 * resource inheritance. It requires a <code>ResourceBase<code> 
 * object which maintains both a resource bundle and a link to its
 * superclass.
 * <br>
 * <code>RIBundle</code> is generally constructed by the 
 * <code>ResourceBase.getResourceBundle()</code> method. 
 *
 * <p>Example: 
 * <code>
 * <pre>
 *   ResourceBase resourceBase = new TestFrame3();
 *      RBundle resourceBundle = resourceBase.getResourceBundle();
 *      String msg1 = resourceBundle.getString("key1");
 *      String msg2 = resourceBundle.getString("key2");
 *      String msg3 = resourceBundle.getString("key3");
 *      RA_StringRB localBundle1 = new RA_StringRB("superclassKey");
 *      RA_StringRB localBundle2 = new 
 *         RA_StringRB(resourceBase.getResourceBundleName());
 *      this.testMessage("Interface Test\n\n");
 *      this.testMessage("msg1=\"" + msg1 + "\"\n");
 *      this.testMessage("msg2=\"" + msg2 + "\"\n");
 *      this.testMessage("msg3=\"" + msg3 + "\"\n");
 * 
 *      return;
 * </pre>
 * </code>
 */

public class RIBundle extends RBundle {
   ResourceBase resourceBase = null;
   String bundleName = null;

   public RIBundle(ResourceBase aResourceBase) {
      // Opens <package of the ResourceBase's class>.lang.<bundle name> through RBundle.openBundle.
      super(aResourceBase, aResourceBase.getResourceBundleName());
      resourceBase = aResourceBase;
      bundleName = resourceBase.getResourceBundleName();
   }

   /**
    * Searches this bundle first, then each superclass instance's bundle. A miss is reported only
    * once, after the whole chain has failed.
    */
   public Object getObject(String key) {
      Object obj = null;

      ResourceBase currResourceBase = getResourceBase();
      IBundle currBundle = this;

      // If getResourceBase is null, the loop is skipped and the key is reported missing at once.
      while (currResourceBase != null) {
         // Uses the silent lookup so that misses partway up the chain produce no message.
         obj = currBundle.getObjectNoMsg(key);
         if (obj != null)
            return (obj);

         currResourceBase = currResourceBase.getSuperclassInstance();
         if (currResourceBase == null) 
            break;

         currBundle = currResourceBase.getResourceBundle();
      }

      printMissingResourceMsg(key);
      return (null);
   }

   public ResourceBase getResourceBase() {
      return (resourceBase);
   }
}
