package com.solvino.coordinator.utilities;

import java.io.File;

public class TempFile {

  /**
     This routine looks for an unused file name in a given temp directory
     with given prefix and suffix.  If the specified temp directory is
     null the system dependent default temp directory will be used.
     If the specified prefix is null no prefix will be used.
     If the specified suffix is null the suffix ".tmp" will be used.
     */
  public static String getUniquePath(String tempDirectory, String prefix, String suffix) {
    // The name is directory + prefix + current milliseconds + suffix, e.g. "/tmp/" + "log" + 12345
    // + ".tmp".
    String uniquePath;
    String dirname;
    if (tempDirectory != null) {
      dirname = tempDirectory;
    } else {
      // look for the system property - this is provided by the JRE
      dirname = System.getProperty("java.io.tmpdir");
      if (dirname == null) {
        // if that's not provided try defaults specific to the operating system
        if (OsType.isWindows()) {
          dirname = "c:\\temp\\";
        } else if (OsType.isNetWare()) {
          dirname = "SYS:\\TEMP\\";
        } else if (OsType.isUnix()) {
          File f = new File("/tmp");
          if (f.exists()) {
              dirname = "/tmp/";
          } else {
              dirname = "/var/tmp/";
          }
        }
      }
    }
    // Reached only when java.io.tmpdir is unset and the OS is not recognized.
    if (dirname == null) {
      throw new CoordinatorRuntimeException(System.getProperty("os.name") + " is not supported.");
    }
    File dir = new File(dirname);
    // The directory is created with its parents when missing; failure throws.
    if (!dir.exists()) {
      if (!dir.mkdirs()) {
        // dir doesn't exist and we can't create it
        throw new CoordinatorRuntimeException("Can not create: " + dirname);
      }
    }
    // ensure that the directory string ends with a '/', '\' or whatever the OS uses
    if (dirname.charAt(dirname.length() - 1) != File.separatorChar) {
      dirname += File.separatorChar;
    }
    // ensure there is a prefix and suffix for the filename
    if (prefix == null) {
        prefix = "";
    }
    if (suffix == null) {
        suffix = ".tmp";
    }
    // Loops until a candidate with no existing file is found; the file itself is not created here.
    while (true) {
      // get the current time
      long milliseconds = System.currentTimeMillis();
      // append to the dir string and the termination
      uniquePath = dirname + prefix + milliseconds + suffix;
      // check for collision
      File f = new File(uniquePath);
      if (!f.exists()) {
        break;
      }
    }
    return uniquePath;
  }
}
