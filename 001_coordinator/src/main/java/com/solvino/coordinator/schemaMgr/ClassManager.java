package com.solvino.coordinator.schemaMgr;

import com.solvino.coordinator.generator.ClassFile;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * ClassManager loads classes and resources from either directories or
 * jar files.  It knows how to do this using a "code source" mechanism.
 * Each code source can be either a File or a ZipFile (JAR).  Code
 * sources are searched in the order in which they were registered.
 */
public class ClassManager extends java.lang.ClassLoader {
  /**
   * Holds the most recently constructed ClassManager. CodeInjector reads its outputDirectory
   * through this field, so it is only usable after a ClassManager has been constructed.
   */
  public static ClassManager instance;

	/**
	 * When false, load() only reads the bytes to confirm the class exists and then obtains the
	 * class through Class.forName instead of defineClass.
	 */
	static boolean definesClasses = false;

	// the code sources
	private Vector codeSourcePaths;

	// the vector of actual code source objects
	public Vector codeSources;

	// path of first registered code source directory
	public String outputDirectory;

	// path of source directory
	private String sourceDirectory;

	// tracing is disabled
	private void trace(String s) {
	}

	/**
	 * Standard ClassLoader constructor.
	 */
	public ClassManager() {
    // Set before the preload below, so classes loaded during construction can already reach this
    // instance.
    instance = this;
		String installRoot = System.getProperty("installRoot");

		codeSourcePaths = new Vector();
		char fileSep = File.separatorChar;
		char pathSep = ';';

		// first thing we add is the -DoutputDirectory setting if any:
		String outputDir = System.getProperty("outputDirectory");
		if (outputDir != null)
			codeSourcePaths.addElement(outputDir);

		// get the coordinated class path file:
		String dataDirectory = installRoot + fileSep + "data" + fileSep;

		String coordinationClassPathString = null;

		// the file may be present under either name
		boolean fromFile;
		File coordinationClassPath =
			new File(dataDirectory, "CoordinatedClassPath.dat");
		if (!coordinationClassPath.exists())
			coordinationClassPath = new File(dataDirectory, "CoordCls.dat");
		String base;
		try {
			FileInputStream fis = new FileInputStream(coordinationClassPath);
			byte[] classPathFile;
			try {
				classPathFile = new byte[fis.available()];
				fis.read(classPathFile);
			} finally {
				fis.close();
			}
			coordinationClassPathString = new String(classPathFile);
			// replace all '\'s with fileSep to be OS-safe
			coordinationClassPathString =
				coordinationClassPathString.replace('\\', fileSep);
			base = installRoot + fileSep;
			fromFile = true;
		} catch (IOException iox) {
			// if there is no coordination class path file, we use the class path
			// that was used to invoke this installation of the coordination
			// system.  Note that the paths in the classpath are used
			// relative to the current directory, which should be INSTALLROOT,
			// so we don't use the INSTALLROOT-relative expansion stuff below
			coordinationClassPathString = System.getProperty("java.class.path");
			base = "";
			fromFile = false;
			System.out.println(
				coordinationClassPath.getAbsolutePath()
					+ " MISSING!!! SYSTEM WILL RUN MUCH SLOWER...");
		}

		// Entries are separated by ';' on every platform. Empty entries (";;" or a leading ';')
		// are skipped by the first branch.
		int startPointer = 0;
		int pathSepPtr;
		boolean haveMorePaths = true;
		while (haveMorePaths) {
			pathSepPtr = coordinationClassPathString.indexOf(pathSep, startPointer);
			String nextSource;
			if (pathSepPtr == startPointer) {
				// if the path separator is at the start pointer then
				// the directory is pathLess (probably root) so we want
				// to skip over it by incrementing the start pointer
				// and continuing the loop
				startPointer++;
				continue;
			} else if (pathSepPtr >= 0) {
				nextSource =
					coordinationClassPathString.substring(startPointer, pathSepPtr);
				startPointer = pathSepPtr + 1;
			} else {
				nextSource = coordinationClassPathString.substring(startPointer).trim();
				haveMorePaths = false;
			}
			// Each leading ".." drops three characters (the dots and a separator) and moves one
			// directory up in base. For example, base "/opt/app/" and "../lib/x.jar": lastSlash
			// goes from 8 to 4, which gives "/opt/lib/x.jar".
			if (fromFile) {
				int lastSlash = base.length() - 1;
				boolean makeAbsolute = false;
				while (nextSource.startsWith("..")) {
					nextSource = nextSource.substring(3);
					lastSlash = base.lastIndexOf(fileSep, lastSlash - 1);
					makeAbsolute = true;
				}
				if (makeAbsolute)
					nextSource = base.substring(0, lastSlash + 1) + nextSource;
				else
					nextSource = base + nextSource;
			}
			codeSourcePaths.addElement(nextSource);
		}

		// preload the core classes
		try {
			loadClass("com.solvino.coordinator.BasicObject");
			loadClass("com.solvino.coordinator.CoordinatedObject");
			loadClass("com.solvino.coordinator.schemaMgr.ClassDescriptor");
			loadClass("com.solvino.coordinator.systemMgr.ManagedSystemElement");
			loadClass("com.solvino.coordinator.systemMgr.LogicalElement");
			// LogicalElement must already be loaded here, so this call stays after its loadClass.
			ClassDescriptor.forClass(
				"com.solvino.coordinator.systemMgr.LogicalElement").noteUpdatesHeterogeneouslyTo(
				"availability");
			loadClass("com.solvino.coordinator.systemMgr.Node");
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure to preload the core classes ends the process.
			System.exit(1);
		}
	}

	/**
	 * The next getCodeSources call rebuilds the list from codeSourcePaths.
	 */
	synchronized public void clearCache() {
		codeSources = null;
	}

	/**
	 * className must contain a '.'. The package's recorded classDirectory is tried before the code
	 * sources, in registration order.
	 */
	public ClassFile getClassFile(String className) {
		String packageName =
			className.substring(0, className.lastIndexOf('.'));
		com.solvino.coordinator.systemMgr.Package pkg =
			com.solvino.coordinator.systemMgr.Package.getPackageNamed(packageName);
		ClassFile classFile = new ClassFile(pkg, className);
		byte[] classData = null;
		try {
			if (pkg.classDirectory != null)
				classData = loadClassFromDirectory(pkg.classDirectory, classFile);
			if (classData == null) {
				// On a hit, loadClassFromDirectory or loadClassFromZipfile records the location on
				// the package, so later lookups for the same package go there first.
				Enumeration cssources = getCodeSources();
				while (cssources.hasMoreElements()) {
					Object src = cssources.nextElement();
					if (src instanceof ZipFile)
						classData = loadClassFromZipfile((ZipFile) src, classFile);
					else
						classData = loadClassFromDirectory((File) src, classFile);
					if (classData != null)
						break;
				}
			}
		} catch (IOException iox) {
			throw new CoordinatorRuntimeException(
				"error reading file: " + className);
		}
		if (classData == null)
			throw new CoordinatorRuntimeException(
				"file for class not found: " + className);
		return classFile;
	}

	/**
	 * Built lazily and cached until clearCache. Paths ending in .jar or .zip become ZipFiles.
	 * Other paths are kept only if they are directories. Archives that fail to open are dropped
	 * silently. An unreadable directory raises IllegalArgumentException, which is not caught here.
	 */
	synchronized public Enumeration getCodeSources() {
		if (codeSources == null) {
			Vector built = new Vector(codeSourcePaths.size());
			Enumeration sources = codeSourcePaths.elements();
			while (sources.hasMoreElements()) {
				String src = (String) sources.nextElement();
				try {
					if (src.endsWith(".jar") || src.endsWith(".zip")) {
						ZipFile jarFile = new ZipFile(src);
						built.addElement(jarFile);
						trace("registered JAR file: " + src);
					} else {
						File fileOrDirectory = new File(src);
						if (fileOrDirectory.isDirectory()) {
							if (!fileOrDirectory.canRead())
								throw new IllegalArgumentException(
									"Don't have read access for directory " + src);
							built.addElement(fileOrDirectory);
							trace("registered directory: " + src);
							// The first readable directory becomes outputDirectory unless one was
							// already set.
							if (outputDirectory == null)
								outputDirectory = src;
						}
					}
				} catch (IOException ioe) {
					trace("ignoring " + src);
				}
			}
			codeSources = built;
		}
		return codeSources.elements();
	}

	/**
	 * Return the corresponding <code>Class</code> object for the supplied name
	 * if this loader has already loaded it.  Does not actually do the loading.
	 */
	public Class getLoadedClass(String className) {
		return findLoadedClass(className);
	}

	/**
	 * Only directory sources are searched here; archives are skipped.
	 */
	public URL getResource(String location) {
		String namePath = location.replace('/', File.separatorChar);
		Enumeration cssources = getCodeSources();
		while (cssources.hasMoreElements()) {
			Object src = cssources.nextElement();
			File dir;
			if (src instanceof File) {
				dir = (File) src;
				if (!dir.isDirectory())
					continue;
			} else
				continue;
			File resFile = new File(dir, namePath);
			if (resFile.exists()) {
				trace(
					"found resource " + location + " from directory " + dir.getName());
				try {
					return resFile.getAbsoluteFile().toURI().toURL();
				} catch (MalformedURLException badurl) {
					badurl.printStackTrace();
					return null;
				}
			}
		}
		System.out.println("found no resource for " + location);
		return null;
	}

	/**
	 * The system class loader is asked first. Code sources are searched only if it finds nothing.
	 */
	public InputStream getResourceAsStream(String resourceName) {
		InputStream resourceStream =
			ClassLoader.getSystemResourceAsStream(resourceName);
		if (resourceStream == null) {
			Enumeration cssources = getCodeSources();
			while (cssources.hasMoreElements()) {
				Object src = cssources.nextElement();
				if (src instanceof ZipFile)
					resourceStream =
						loadResourceFromZipfile((ZipFile) src, resourceName);
				else
					resourceStream =
						loadResourceFromDirectory((File) src, resourceName);
				if (resourceStream != null)
					break;
			}
		} else
			trace("Loaded resource " + resourceName + " from system.");
		return resourceStream;
	}

	/**
	 * Derived once from outputDirectory by cutting at its first "output", so outputDirectory must
	 * contain that word. For example, "/app/output/classes" gives "/app/source/". Returns null
	 * until outputDirectory is known.
	 */
	public String getSourceDirectory() {
		if ((sourceDirectory == null) && (outputDirectory != null)) {
			String dir = outputDirectory.substring(0, outputDirectory.indexOf("output"));
			sourceDirectory = dir + "source" + File.separatorChar;
		}
		return sourceDirectory;
	}

	public Class installClass(String name, byte[] data)
		throws ClassNotFoundException {

		trace("ClassManager: installing " + name + ", data length=" + data.length);
		// Defining the same name twice in this loader raises LinkageError.
		Class c = defineClass(name, data, 0, data.length);
		resolveClass(c);
		return c;
	}

	/**
	 * Load a class with the supplied name from the supplied JAR file or
	 * directory.
	 * @param maybeZip the JAR file or directory in which to look for the class
	 * @return the loaded class; may be null if the class isn't found in
	 * the supplied code source
	 */
	private Class load(String name, Object maybeZip, ClassFile classFile) {
		Class c = null;
		byte[] classData;
		if (maybeZip != null) {
			if (maybeZip instanceof ZipFile)
				try {
					classData = loadClassFromZipfile((ZipFile) maybeZip, classFile);
				} catch (IOException ioe) {
					ioe.printStackTrace();
					classData = null;
				}
			else
				try {
					classData = loadClassFromDirectory((File) maybeZip, classFile);
				} catch (IOException ioe) {
					ioe.printStackTrace();
					classData = null;
				}
			if (classData != null) {
				if (definesClasses) {
					// classData holds the class contents
					c = defineClass(name, classData, 0, classData.length);
					trace("Defined class " + name + "(" + c.hashCode() + ")");
				} else {
					try {
						c = Class.forName(name);
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
						throw new CoordinatorRuntimeException(e);
					}
				}
			}
		}
		return c;
	}

	/**
	 * Load the contents from the supplied input stream into a byte array
	 * @param zipStream the input stream containing the data
	 * @param n the size of the byte array which will be used as a buffer
	 * to copy data from the supplied input stream
	 */
	private byte[] loadBytesFromStream(java.io.InputStream zipStream, int n)
		throws IOException {

		// read may return fewer bytes than requested, so the loop continues until n bytes are read
		// or the stream ends. The array always has length n, and any unread tail stays zero. n
		// must be non-negative.
		int read, count = 0;
		byte[] data;

		data = new byte[n];
		while ((n > 0) && ((read = zipStream.read(data, count, n)) != -1)) {
			count += read;
			n -= read;
		}
		return data;
	}

	/**
	 * Called to load the specified class.  Classes whose name starts with
	 * the "java" package are loaded as system classes; all others are
	 * loaded through Class.forName.
	 * @param name the name of the class to load
	 * @param resolve indicates if the class should be resolved or not
	 */
	protected Class loadClass(String name, boolean resolve)
		throws ClassNotFoundException {

		// check if class has been loaded already if so return that
		Class loaded = findLoadedClass(name);
		// findLoadedClass sees only classes that this loader defined itself.
		if (loaded != null) { return loaded; }

		String packageName;
		// Names without a package are rejected. Only the first name segment is compared below.
		int dotLoc = name.indexOf('.');
		if (dotLoc == -1)
			throw new IllegalArgumentException(
				"attempting to load class with no package: " + name);
		packageName = name.substring(0, dotLoc);
		if (packageName.equals("java") || packageName.equals("com.sun"))
			return findSystemClass(name);
		else
			return Class.forName(name);
	}

	/**
	 * Load the class with the supplied name from the supplied directory
	 */
	private byte[] loadClassFromDirectory(File dir, ClassFile classFile)
		throws IOException {

		File file = new File(dir, classFile.filePath);
		if (file.exists()) {
			InputStream fis = new FileInputStream(file);
			try {
				// The whole file is read into one array, so its length must fit in an int.
				int len = (int) file.length();
				byte[] data = loadBytesFromStream(fis, len);
				classFile.setInfo(file, data);
				classFile.pkg.classDirectory = dir;
				return data;
			} finally {
				// The stream is closed even if reading or setInfo fails.
				fis.close();
			}
		}
		return null;
	}

	/**
	 * Load the class described by the supplied class file from the supplied JAR file
	 * @param jar the jar file
	 * @param classFile the class file naming the zip entry to load
	 * @return the class data or null if the class does not exist in the supplied
	 * JAR file
	 */
	private byte[] loadClassFromZipfile(ZipFile jar, ClassFile classFile)
		throws IOException {

		ZipEntry entry;
		entry = jar.getEntry(classFile.zipEntryName);
		if (entry != null) {
			// entry.getSize() must be known for the entry; it is used as the exact buffer size.
			InputStream zis = jar.getInputStream(entry);
			byte[] data;
			try {
				data = loadBytesFromStream(zis, (int) entry.getSize());
			} finally {
				zis.close();
			}
			classFile.setInfo(jar, data);
			classFile.pkg.jarPath = jar.getName();
			return data;
		}
		return null;
	}

	/**
	 * Load the resource with the supplied name from the supplied directory
	 */
	private InputStream loadResourceFromDirectory(File dir, String name) {

		String namePath = name.replace('/', File.separatorChar);
		File resFile = new File(dir, namePath);
		if (resFile.exists()) {
			try {
				trace(
					"Loaded resource " + name + " from directory" + dir.getName());
				// The caller owns the returned stream and must close it.
				return new FileInputStream(resFile);
			} catch (FileNotFoundException shouldnothappen) {
				shouldnothappen.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Load the resource with the supplied name from the supplied JAR file 
	 * @param jar the jar file
	 * @param name of the resource to load. For example META-INF/MANIFEST.MF.
	 * @return the input stream for reading the resource; may be null if
	 * the resource does not exist in the supplied JAR file.
	 */
	private InputStream loadResourceFromZipfile(ZipFile jar, String name) {

		try {
			ZipEntry entry = jar.getEntry(name);
			if (entry != null) {
				trace(
					"Loaded resource " + name + " from zip file" + jar.getName());
				// The stream reads from the open ZipFile and is valid only while that archive
				// stays open.
				return jar.getInputStream(entry);
			} else
				return null;
		} catch (IOException ioe) {
			ioe.printStackTrace();
			return null;
		}
	}
}
