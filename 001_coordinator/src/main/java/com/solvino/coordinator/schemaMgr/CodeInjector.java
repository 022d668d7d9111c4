/*
 * Copies a package's code from a node that has it to a node that lacks it, using two CodeInjector
 * instances that call each other. On the requesting side, loadPackage creates a peer on the master
 * node of each forwarder directory server and calls the peer's sendCode with itself. The peer then
 * drives the transfer by calling createFile, write and close back on the requester for each file.
 * Each side keeps only one open file in fileAccessor, so every createFile must be followed by its
 * writes and a close before the next file starts.
 */
package com.solvino.coordinator.schemaMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.systemMgr.DirectoryServer;
import com.solvino.coordinator.systemMgr.Plugin;
import com.solvino.coordinator.transactionMgr.Transaction;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;
import com.solvino.coordinator.utilities.Sequence;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Iterator;

public class CodeInjector extends CoordinatedObject {
	public static int BlockSize = 8096;
	/**
	 * The receiving side opens this for writing in createFile; the sending side opens it for
	 * reading in sendFile.
	 */
	private transient RandomAccessFile fileAccessor;
	private transient CodeInjector peer;
	private transient Sequence pluginNames;

	public void close() {
		try {
			fileAccessor.close();
			fileAccessor = null;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Open the given file for writing: class files go under the output
	 * directory in their package path, other files under the install root.
	 */
	public void createFile(String file, String pkgName) {
		// Turns a dotted package name into a relative directory path, so com.x becomes com/x where
		// the separator is a slash.
		pkgName = pkgName.replace('.', File.separatorChar);
		try {
			if (file.endsWith(".class")) {
				File base = new File(ClassManager.instance.outputDirectory);
				// resolveWithin rejects a name whose canonical path leaves the base directory. The
				// IOException it throws is printed, and fileAccessor is not reassigned.
				File f = resolveWithin(base, pkgName + File.separator + file);
				File dir = f.getParentFile();
				if (dir != null && !dir.exists())
					dir.mkdirs();
				fileAccessor = new RandomAccessFile(f, "rw");
			} else {
				String installRoot = System.getProperty("installRoot");
				// When the installRoot property is unset, files are resolved against the canonical
				// current directory.
				File f = resolveWithin(
					installRoot == null ? null : new File(installRoot), file);
				fileAccessor = new RandomAccessFile(f, "rw");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Canonicalises both paths, then requires the result to start with the base plus a trailing
	 * separator. The separator stops a sibling such as /a/bc from passing for base /a/b.
	 */
	private static File resolveWithin(File base, String name) throws IOException {
		File baseDir = (base == null ? new File("") : base).getCanonicalFile();
		File f = new File(baseDir, name).getCanonicalFile();
		String prefix = baseDir.getPath();
		if (!prefix.endsWith(File.separator))
			prefix += File.separator;
		if (!f.getPath().startsWith(prefix))
			throw new IOException("path outside of " + baseDir + ": " + name);
		return f;
	}
	public void installPlugins() {
		Pragma_neverForward();
		// plugin installation is non-distributed!
		Plugin p = null;
		Transaction t = Transaction.start();
		t.setDistributed(false);
		// Every plugin startup runs inside one non-distributed transaction. A missing class throws
		// before commit is reached.
		for (Iterator i =  pluginNames.iterator(); i.hasNext();) {
			String pluginName = (String) i.next();
			try {
				Class c = Class.forName(pluginName);
				masterNode.configurationManager.startupPluginOfClass(c);
			} catch (ClassNotFoundException e) {
				throw new CoordinatorRuntimeException(
					"still can't find " + pluginName);
			}
		}
		t.commit();
		if (p != null)
			p.startup();
	}

	/**
	 * Stores the given names and then installs them, for callers that did not go through
	 * pluginsToLoad.
	 */
	public void installPlugins(Sequence pluginNames) {
		this.pluginNames = pluginNames;
		installPlugins();
	}

	public void loadPackage(String pkgName) {
		boolean packageFound = false;
		// traverse the set of forwarders on this directory
		Iterator servers =
			masterNode.getGlobalDirectory().getServers().iterator();
		while (servers.hasNext()) {
			DirectoryServer server = (DirectoryServer) servers.next();
			if (!server.isForwarder())
				continue;
			// Any exception from a server, including a failure to create the peer, is swallowed,
			// and the next forwarder is tried.
			try {
				peer =
					(CodeInjector) server.masterNode.createInstance(CodeInjector.class);
				if (peer.sendCode(pkgName, this)) {
					peer.unregisterNow();
					packageFound = true;
					break;
				} else
					peer.unregisterNow();
			} catch (Exception e) {
			} // try the next server
		}
		// The exception skips the unregister call below, so this injector stays registered after a
		// failed load.
		if (!packageFound)
			throw new CoordinatorRuntimeException(
				"All directory servers inaccessible, unable to load package: "
					+ pkgName);
		unregister();
	}
	/**
	 * Keeps the whole list for a later installPlugins call and returns only the names
	 * Class.forName cannot find here. For example, [A, B] with only A loadable gives [B].
	 */
	public Sequence pluginsToLoad(Sequence stringNames) {
		pluginNames = stringNames;
		Sequence missingPluginNames = new Sequence();
		for (Iterator i = pluginNames.iterator(); i.hasNext();) {
			String pluginName = (String) i.next();
			try {
				Class.forName(pluginName);
			} catch (ClassNotFoundException e) {
				missingPluginNames.add(pluginName);
			}
		}
		return missingPluginNames;
	}
	/**
	 * Runs on the node that has the package. A false return, when lookupPackageNamed finds
	 * nothing, makes loadPackage try the next forwarder.
	 */
	public boolean sendCode(String pkgName, CodeInjector injector)
		throws ClassNotFoundException {

		peer = injector;
		com.solvino.coordinator.systemMgr.Package pkg =
			com.solvino.coordinator.systemMgr.Package.lookupPackageNamed(pkgName);
		if (pkg == null)
			return false;
		Plugin p = null;
		if (p != null) {
			Sequence closure =
				p.getType().getClosure();
			// for each name I'd like to get, I need to load the class that has it now
			Sequence remainingPluginNames = peer.pluginsToLoad(closure);
			for (Iterator i = remainingPluginNames.iterator(); i.hasNext();) {
				Class c = Class.forName((String) i.next());
				sendPackage(com.solvino.coordinator.systemMgr.Package.getPackageContaining(c));
			}
			peer.installPlugins();
		} else
			sendPackage(pkg);
		return true;
	}
	public void sendFile(String path, String jpath) {
		try {
			// A null path means jpath is already a full path, as for a jar; otherwise jpath names
			// a file inside directory path.
			if (path == null)
				fileAccessor = new RandomAccessFile(new File(jpath), "r");
			else
				fileAccessor = new RandomAccessFile(new File(path, jpath), "r");
			int chunkLen = 0;
			byte[] inChunk = new byte[BlockSize];
			while ((chunkLen = fileAccessor.read(inChunk)) > 0) {
				byte[] outChunk;
				// A full chunk of BlockSize bytes is sent as it is. A shorter last chunk is copied
				// so the peer receives exactly chunkLen bytes, for example 100 bytes rather than
				// 8096.
				if (chunkLen < BlockSize) {
					outChunk = new byte[chunkLen];
					System.arraycopy(inChunk, 0, outChunk, 0, chunkLen);
				} else
					outChunk = inChunk;
				peer.write(outChunk);
			}
			fileAccessor.close();
			// Closing the peer's file ends this transfer, so the next createFile on the peer can
			// open another file.
			peer.close();
		} catch (IOException e) {
			e.printStackTrace();
			throw new CoordinatorRuntimeException("unable to send file: " + jpath);
		}
	}
	private void sendPackage(com.solvino.coordinator.systemMgr.Package pkg) {
		// A directory-loaded package sends each .class entry found directly in its class
		// directory, without recursing. A jar-loaded package sends the whole jar under its file
		// name.
		if (pkg.jarPath == null) {
			String classNames[] = pkg.classDirectory.list();
			String path =
				pkg.classDirectory.getAbsolutePath() + File.separator;
			for (int i = 0; i < classNames.length; i++) {
				String className = classNames[i];
				if (className.endsWith(".class")) {
					peer.createFile(className, pkg.name);
					sendFile(path, className);
				}
			}
		} else {
			peer.createFile(new File(pkg.jarPath).getName(), pkg.name);
			sendFile(null, pkg.jarPath);
		}
	}

	/**
	 * Appends at the current position of the file opened by createFile, so createFile must come
	 * first.
	 */
	public void write(byte[] b) {
		try {
			fileAccessor.write(b);
		} catch (IOException e) {
			e.printStackTrace();
			throw new CoordinatorRuntimeException("unable to write file");
		}

	}

}
