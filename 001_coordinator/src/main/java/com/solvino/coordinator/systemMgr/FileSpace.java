package com.solvino.coordinator.systemMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.utilities.Sequence;

import java.util.Iterator;

/**
 * FileSpace defines the domain of shared data, and the hosts that will share that data.
 */
public class FileSpace extends CoordinatedObject {  
	
	public com.solvino.coordinator.utilities.Sequence directories;

	/**
	 * This is a list of the names of the hosts that participate in replicating the data.
	 */
	public com.solvino.coordinator.utilities.Sequence hosts;
 
	static Class fileSpaceDirectoryClass;
	
	public void addDirectory(FileSpaceDirectory d) {
	  Pragma_neverForward();
	  directories.add(d);
	  fieldUpdated("directories");
	}
	
	public FileSpaceDirectory addDirectory(String name, String pattern, String path) {
	  // The class is looked up once and kept in a static field. The new directory starts with the
	  // given path and is padded so it has one path per host.
	  FileSpaceDirectory d = (FileSpaceDirectory) newInstance(fileSpaceDirectoryClass != null ? fileSpaceDirectoryClass : (fileSpaceDirectoryClass = loadClass("com.solvino.coordinator.systemMgr.FileSpaceDirectory")));
	  d.name = name;
	  d.pattern = pattern;
	  d.addDirectoryPath(path);
	  for (int k = 1; k < hosts.size(); k++)
	    d.addDirectoryPath();
	  addDirectory(d);
	  return d;
	}
	
	/**
	 * This adds a host to the hosts list and pads out each directory's paths.
	 * @param host the host to add
	 */
	
	public void addHost(HostSystem host) {
	  Pragma_neverForward();
	  
	  // Hosts are stored by name. Each directory then gains one path, so directoryPaths stays
	  // aligned with hosts by index.
	  hosts.add(host.name);
	  fieldUpdated("hosts");
	  
	  // walk each directory to pad out the paths
	  Iterator i = directories.iterator();
	  while (i.hasNext()) {
	    FileSpaceDirectory d = (FileSpaceDirectory) i.next();
	    d.addDirectoryPath();
	  }
      fieldUpdated("directories");
	  
	}
	
	static Class loadClass(String className) {
	  try {
	    return Class.forName(className);
	  }
	  catch (ClassNotFoundException e) {
	    // A missing class becomes an Error instead of a checked exception.
	    throw new NoClassDefFoundError(e.getMessage());
      }
	}
	
	/**
	 * This returns a set of the directories for this space.
	 */
	public Sequence getDirectories() {
		return directories;
	}
	
	/**
	 * This finds the index of the host in the hosts array.
	 * @return the index, or -1 if not found.
	 */
	public int getHostIndex(HostSystem host) {
	  Pragma_neverForward();
      
	  // Hosts are compared by name. If names are duplicated, the first index wins.
	  for (int i = 0; i < hosts.size(); i++)
	    if (host.name.equals(hosts.at(i))) return i;
	  return -1;
	}

	/**
	 * This returns a Sequence of the Strings representing the names of the hosts that
	 * participate in this file space.
	 */
	public Sequence getHosts() {
	  return hosts;
	}
	
	public int getReplicationPolicy() {
	  return 3;
	}
	
	public void init() {
	  super.init();
	  // Both lists must exist before addDirectory or addHost is called.
	  directories = new Sequence();
	  hosts = new Sequence();
	}
	
	/**
	 * This method sets the directories list explicitly
	 */
	public void setDirectories(Sequence directories) {
	  this.directories = directories;
	}
	
	/**
	 * This method sets the hosts list
	 */
	public void setHosts(Sequence hosts) {
	  this.hosts = hosts;
	}

}
