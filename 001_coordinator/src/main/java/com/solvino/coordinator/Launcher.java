/*
 * Starts a coordinator node from the command line. Arguments become system properties, and
 * installRoot and name are both required. The optimization mode is read from the node's spec file
 * before the type registry is initialized and the node is launched.
 */
package com.solvino.coordinator;

import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.schemaMgr.ClassManager;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.utilities.ArgumentStream;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class Launcher {
  static String installRoot;
  static String nodeName;

public static void main(String[] args) {
    (new ArgumentStream(args)).parseIntoProperties();
    installRoot = System.getProperty("installRoot");
    // The install root is also published under the property name install.root.
    System.getProperties().put("install.root", installRoot);
    nodeName = System.getProperty("name");
    if (installRoot == null) Node.panic("No installRoot supplied!");
    if (nodeName == null) Node.panic("No node name supplied.");
    new ClassManager();
    Launcher.setOptimization();
    ClassDescriptor.initTypeRegistry();
    Node.launch(nodeName);
  }

  static void setOptimization() {
    // For example, installRoot /opt/c and name alpha give /opt/c/data/alpha.xos where the
    // separator is /.
    String specFileName = installRoot + File.separator + "data" + File.separator + nodeName + ".xos";
    BufferedReader reader = null;
    try {
      reader = new BufferedReader(new FileReader(specFileName));
      while(true) {
        String line = reader.readLine();
        if (line == null) return;
        line = line.trim();
        // Only the first line starting with optimization counts; if no line does, the mode is left
        // unchanged.
        if (line.startsWith("optimization")) {
          // The mode is the text between the first two double quotes, so optimization = "fast"
          // yields fast; the line must contain two quotes.
          int firstQuoteIndex = line.indexOf('"');
          int lastQuoteIndex = line.indexOf('"', firstQuoteIndex + 1);
          String optimizationMode = line.substring(firstQuoteIndex + 1, lastQuoteIndex);
          ClassDescriptor.setOptimizationMode(optimizationMode);
          break;
        }
      }

    } catch(FileNotFoundException fnfe) {
      Node.panic("Spec file not found: " + specFileName);
    } catch(IOException io) {
      Node.panic("Error reading spec file: " + specFileName);
    } finally {
      try {reader.close();} catch(IOException io2){};
    }
  }
}
