package com.solvino.coordinator.systemMgr;

import com.solvino.coordinator.utilities.TraceSwitch;

import java.io.File;

/**
 * SpecElement is the abstract superclass for elements that are generated from
 * technical specifications.
 */
public abstract class SpecElement extends LogicalElement {

	/**
 	 * The fileSeparator static variable is used as a convenience function. It describes
 	 * the characters used in files on the current host platform to separate directories
 	 * from each other or from files.
 	 */
	public static String fileSeparator = File.separator;

	/**
 	 * The fileSeparatorChar static variable is used as a convenience function. It describes
 	 * the characters used in files on the current host platform to separate directories
 	 * from each other or from files.
 	 */
	public static char fileSeparatorChar = File.separatorChar;
	/**
 	 * The local trace switch.
 	 */
	protected static TraceSwitch traceSwitch = new TraceSwitch();

	/**
 	 * true if the corresponding ManagedSystemElements are modeling some product or
 	 * product component.
 	 */
	public boolean productPart;

	/**
	 * (NOT SYNCED) The revision of a SpecElement.
	 */
	public transient Revision revision;

	/**
 	 * A cached copy of the local install root to prevent searching properties
 	 * table for this value and removing trailing file separators.
 	 */
	public static String localInstallRoot;

	/**
 	 * Returns the data directory under the install root.
 	 */
	public String dataDirectory() {
		// The install root comes back without a trailing separator, so a root of /opt/app/ gives
		// /opt/app/data on a platform whose separator is /.
		return (getInstallRoot() + fileSeparator + "data");
	}
	/**
 	 * Returns the default data directory based upon the existing installation path.
 	 */
	public static String getDefaultDataDirectory() {
		// This reads the property directly, without the cache or trimming in getInstallRoot. A
		// root of /opt/app/ therefore gives /opt/app//data.
		return (System.getProperty("install.root") + fileSeparator + "data");
	}
	/**
 	 * Returns the install.root system property without a trailing file separator,
 	 * cached after the first call.
 	 */
  public String getInstallRoot() {
	  // The cache is static and shared by every instance. The first call fixes the value, and
	  // later changes to the install.root property are not seen.
	  if(localInstallRoot==null){
		  localInstallRoot = System.getProperty("install.root");
		  // install.root must be set and non-empty, or this line throws. Only one trailing
		  // separator is removed: /opt/app/ becomes /opt/app, while /opt/app// becomes /opt/app/.
		  if(localInstallRoot.charAt(localInstallRoot.length()-1)==File.separatorChar)
			  localInstallRoot=localInstallRoot.substring(0,localInstallRoot.length()-1);
	  }
	return localInstallRoot;
  }
	/**
	 * (NOT SYNCED)  The getter method corresponding to the revision attribute.
	 *
	 * See Also: revision attribute
	 */
	public Revision getRevision() {
		return revision;
	}
	/**
 	 * The getTraceSwitch static method allows the trace switch to be accessed.
 	 */
	public static TraceSwitch getTraceSwitch() {
		return traceSwitch;
	}
	/**
	 * The getter method corresponding to productPart.
	 *
	 * Returns: true if the corresponding ManagedSystemElements are modeling some product
	 * or product component.
	 */
	public boolean isProductPart() {
		return (productPart);
	}
	/**
 	 * Returns a path to the default data directory concatenated with the
 	 * file separator and the name of the desired data file.
 	 */
	public static String pathForDataFile(String filename) {
		// With install.root /opt/app and the name log.txt, this gives /opt/app/data/log.txt.
		return(getDefaultDataDirectory() + fileSeparator + filename);
	}
	/**
	 * The setter method for productPart.
	 * Parameter b: true if the corresponding ManagedSystemElements are modeling some
	 * product or product component.
	 */
	public void setProductPart(boolean b) {
		productPart = b;
	}

	/**
	 * (NOT SYNCED) Sets the revision of a SpecElement.
	 */
	public void setRevision(Revision r) {
		revision = r;
	}
	/**
	 * (NOT SYNCED) Sets the revision of a SpecElement from its parts.
	 */
	public void setRevision(String major, String minor, String dash, String build) {
		// The parts are passed to Revision in the order major, minor, dash, build.
		setRevision(new Revision(major,minor,dash,build));
	}
}
