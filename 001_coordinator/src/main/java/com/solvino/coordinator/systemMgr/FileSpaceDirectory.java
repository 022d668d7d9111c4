package com.solvino.coordinator.systemMgr;

import com.solvino.coordinator.NamedObject;
import com.solvino.coordinator.queryMgr.FileNameFilter;

/**
 * This describes a node of a FileSpace replication architecture.
 */
public class FileSpaceDirectory extends NamedObject {
  /**
   * This is the filename pattern used to select the files of this directory.
   */
  public String pattern;
    
  /**
   * This is a list (per host) of the paths of the directories for the file space.
   */
  public String[] directoryPaths;
  
  transient public FileNameFilter filter;
  
  /**
   * pads out the list of directories to match the owners list of hosts.
   * The new path matches the first entry.
   */
  public void addDirectoryPath() {
    // The new host's path copies the first host's path, or is empty when there are no paths yet.
    addDirectoryPath(directoryPaths.length == 0 ? "" : directoryPaths[0]);
  }
  
  /**
   * adds a directory path
   */
  public void addDirectoryPath(String newPath) {
    // Grows the array by exactly one. Entry i belongs to the host at index i of the file space's
    // hosts.
    int length = directoryPaths.length;
    int newLength = length + 1;
    String[] newPaths = new String[newLength];
    System.arraycopy(directoryPaths, 0, newPaths, 0, length);
    newPaths[length] = newPath;
    directoryPaths = newPaths;
  }
  
  /**
   * Returns the per-host directory paths.
   */
  public String[] getDirectoryPaths() {
    return directoryPaths;
  }

  public synchronized FileNameFilter getFilter() {
    // Built from the pattern on first use and then kept until setPattern changes the pattern.
    // Transient, so a transported copy builds its own.
    if (filter == null) filter = new FileNameFilter(pattern);
    return filter;
  }
  
  /** 
   * This gets the filename pattern
   */
  public String getPattern() {
    return pattern;
  }
  
  public int getReplicationPolicy() {
    return 3;
  }
  
  public void init() {
    super.init();
    pattern = "";
    // Starts as an empty array, so addDirectoryPath can copy from a zero-length array.
    directoryPaths = new String[0];
  }
  
  /**
   * This sets the pattern for the directory
   * @param pattern the pattern to use
   */
  public synchronized void setPattern(String pattern) {
    this.pattern = pattern;
    filter = null;
  }
  
}
