package com.welralin.anyware.logserver.lang;

import java.util.ListResourceBundle;

/**
 * This resource bundle contains an array records in which each record is
 * a two element array in which the first element is the name of a var
 * and the second is the value.
 */

public class DefaultRB extends ListResourceBundle
{

   /**
    * Every value is a String, the version parts included, so each key can be read with getString.
    */
   static final Object[][] contents = {
   	{"plugin.major", "1"},
   	{"plugin.minor", "0"},
   	{"plugin.dash", "0"},
   	{"plugin.build", "1668"},
   	{"plugin.name", "Log Server"},
   	{"plugin.description", "Records events."},
   	{"Unknown_Host","<Unknown Host>"},
   	{"Unknown_Subject","<Unknown Subject>"},
	{"LogFileOpenError", "Unable to open/create the log record files."},
   	{"LogFileReadWriteError", "Unable to read/write to the log record files."}
   };

   /**
    * ListResourceBundle builds its lookup table from this array; the shared static array itself is
    * returned.
    */
   public Object [][] getContents () {
      return contents;
      }

   }  // DefaultRB
