package com.solvino.coordinator.tif;

import com.solvino.coordinator.systemMgr.SpecElement;
import com.solvino.coordinator.uif.WarningDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Properties;

/**
 * A place with a free-text resources field and a platform address looked up by host name in a map
 * that all hosts share.
 */
public class TestHost extends TestPlace {
	public String resources;
	/** 
	 * Transient cache of the platform address for accessing the host's agent.
	 * It is null until getPlatformAddress() is first called, and "<unbound>"
	 * when the host map has no address for this host.
	 */
	public transient String platformAddress;

	/**
	 * Host map shared by all hosts, keyed by host name and with values of
	 * platform address. It is read from the file hostmap.dat on first use.
	 */
	private static Properties hostMap;
	
	private String getHostMapFilePath() {
		Pragma_neverForward();
		return SpecElement.pathForDataFile("hostmap.dat");
	}
	
	/**
	 * Returns the platform address of this host, reading the host map
	 * on first use.
	 * 
	 * @return the platform address, or "<unbound>" if none is mapped
	 */
	public String getPlatformAddress() {
		Pragma_neverForward();
		// A miss is cached as "<unbound>", so the map is consulted at most once per instance. A
		// null name or an unreadable map also ends in "<unbound>".
		if (platformAddress == null) {
			if (hostMap == null) this.readHostMap();
			if (name != null && hostMap != null) platformAddress = (String)hostMap.get(name);
			if (platformAddress == null) platformAddress = "<unbound>";
		}
		return platformAddress;
	}
	
	/**
	 * Answers the value of the resources field.
	 */
	public String getResources() {
		return resources;
	}
	
	/**
	 * Empty implementation, overridden in the generated stub.
	 * 
	 * @param controller the Controller to which this Host is added
	 */
	public void instantiateIn(TestController controller) {
	}

	/**
	 * Reads the host map from hostmap.dat into the shared Properties,
	 * complaining if the file is missing or cannot be read.
	 */
	public void readHostMap() {
		Pragma_neverForward();
		String mapName = getHostMapFilePath();
		try {
			File inFile = new File(mapName);
			if (inFile.exists()) {
				FileInputStream fis = new FileInputStream(inFile);
				// hostMap is replaced only when the file exists. If load throws, hostMap keeps
				// whatever entries were read.
				try {
					hostMap = new Properties();
					hostMap.load(fis);
				} finally {
					fis.close();
				}
			} else {
				WarningDialog.complain("Can't find " + mapName, null);
			}
		} catch (IOException ex) {
			WarningDialog.complain("Error reading " + mapName, ex);
		}
	}
	
	/**
	 * Sets the platform address and saves it in the host map.
	 */
	public void setPlatformAddress(String newPlatformAddress) {
		platformAddress = newPlatformAddress;
		// The existing map is read first so that writing does not drop other hosts' entries.
		// Properties rejects a null name or address with NullPointerException.
		if (hostMap == null) readHostMap();
		if (hostMap == null) hostMap = new Properties();
		hostMap.put(name, platformAddress);
		writeHostMap();
	}
	
	/**
	 * Sets the value of the resources field.
	 */
	public void setResources(String newResources) {
		resources = newResources;
	}
	
	/**
	 * Writes the host map to hostmap.dat as key=value lines,
	 * complaining if the file cannot be written.
	 */
	public void writeHostMap() {
		Pragma_neverForward();
		String mapName = getHostMapFilePath();
		try {
			PrintWriter out = new PrintWriter(new FileOutputStream(mapName), false);
			// Hashtable enumeration order is unspecified, so line order in the file can change
			// between writes.
			Enumeration keys = hostMap.keys();
			while (keys.hasMoreElements()) {
				String key = (String)keys.nextElement();
				out.print(escapeForHostMap(key));
				out.print('=');
				out.println(escapeForHostMap((String)hostMap.get(key)));  
			}
			out.close();
			if (out.checkError()) WarningDialog.complain("Error writing " + mapName, null);
		} catch (IOException ex) {
			WarningDialog.complain("Error writing " + mapName, ex);
		}
	}

	private static String escapeForHostMap(String s) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '\t': sb.append("\\t"); break;
			case '\n': sb.append("\\n"); break;
			case '\r': sb.append("\\r"); break;
			case '\f': sb.append("\\f"); break;
			case '\\': case ' ': case '=': case ':': case '#': case '!':
				sb.append('\\').append(c); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

}
