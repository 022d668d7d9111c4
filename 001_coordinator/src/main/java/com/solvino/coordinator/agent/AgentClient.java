package com.solvino.coordinator.agent;

import com.solvino.coordinator.systemMgr.HostSystem;
import com.solvino.coordinator.systemMgr.IHostAgent;
import com.solvino.coordinator.systemMgr.NodeSpec;
import com.solvino.coordinator.systemMgr.ProcessHandle;

import java.awt.Dimension;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.Hashtable;

/**
 * Client of the boot agent that runs on each host and starts the
 * coordinator nodes there.
 * <p>
 * The agent listens on TCP port <code>agentPort</code> (system property,
 * default DEFAULT_PORT) of the host named by the HostSystem.  Each request is
 * written with DataOutputStream: the command name (UTF), then its arguments;
 * each reply starts with a boolean: true is followed by the results, false by
 * an error message (UTF), which the client throws as an IOException.
 * <pre>
 *   deleteFile      name                                 -> boolean
 *   getLocalFileFor fileName                             -> path
 *   getProperty     name                                 -> boolean present [, value]
 *   getScreenSize                                        -> int width, int height
 *   runProcess      command                              ->  (kept under the value of its -name argument)
 *   putFile         path, boolean overwrite, int length, bytes ->
 *   getFile         path                                 -> int length, bytes
 *   launchNode      name                                 ->
 *   stopNode        name                                 ->
 * </pre>
 * Strings are written with writeUTF, files as raw bytes.
 */
public class AgentClient implements IHostAgent {
	public static final int DEFAULT_PORT = 2566;

	protected HostSystem host;
	protected Socket socket;
	protected DataInputStream in;
	protected DataOutputStream out;
	/** Property values already fetched, for getProperty with useCache. */
	protected Hashtable properties = new Hashtable();

	public AgentClient(HostSystem host) {
		this.host = host;
	}

	/**
	 * Opens the connection to the agent on the host.
	 */
	public synchronized void connect() throws IOException {
		socket = new Socket(host.getName(), Integer.getInteger("agentPort", DEFAULT_PORT).intValue());
		in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
		out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
	}

	/**
	 * Closes the connection to the agent, if open.
	 */
	public synchronized void disconnect() {
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException e) {
			}
			socket = null;
			in = null;
			out = null;
		}
	}

	private void request(String command) throws IOException {
		if (socket == null)
			throw new IOException("not connected to the agent on " + host.getName());
		out.writeUTF(command);
	}

	private void request(String command, String argument) throws IOException {
		request(command);
		out.writeUTF(argument);
	}

	/** Sends the request and reads the status of the reply. */
	private void reply() throws IOException {
		out.flush();
		if (!in.readBoolean())
			throw new IOException(in.readUTF());
	}

	public synchronized boolean deleteFile(String name) throws IOException {
		request("deleteFile", name);
		reply();
		return in.readBoolean();
	}

	/**
	 * Copies the file at remotePath on the agent's host to localPath; an
	 * existing local file is kept unless overwrite is set.
	 */
	public synchronized void getFile(String remotePath, String localPath, boolean overwrite) throws IOException {
		File localFile = new File(localPath);
		if (!overwrite && localFile.exists())
			return;
		request("getFile", remotePath);
		reply();
		byte[] contents = new byte[in.readInt()];
		in.readFully(contents);
		FileOutputStream file = new FileOutputStream(localFile);
		try {
			file.write(contents);
		} finally {
			file.close();
		}
	}

	public HostSystem getHost() {
		return host;
	}

	public synchronized String getLocalFileFor(String fileName) throws IOException {
		request("getLocalFileFor", fileName);
		reply();
		return in.readUTF();
	}

	public synchronized String getProperty(String propertyName, boolean useCache) throws IOException {
		if (useCache && properties.containsKey(propertyName))
			return (String) properties.get(propertyName);
		request("getProperty", propertyName);
		reply();
		String value = in.readBoolean() ? in.readUTF() : null;
		if (value != null)
			properties.put(propertyName, value);
		return value;
	}

	public synchronized Dimension getScreenSize() throws IOException {
		request("getScreenSize");
		reply();
		int width = in.readInt();
		return new Dimension(width, in.readInt());
	}

	public boolean isFullAgent() {
		return false;
	}

	/**
	 * Asks the agent to start a node by the name of its spec file, which must
	 * already be on the host (see putFile).
	 */
	public synchronized void launchNode(String name) throws IOException {
		request("launchNode", name);
		reply();
	}

	/**
	 * Copies the local file at path to the same path on the agent's host; an
	 * existing file there is kept unless overwrite is set.
	 */
	public synchronized void putFile(String path, boolean overwrite) throws IOException {
		File localFile = new File(path);
		byte[] contents = new byte[(int) localFile.length()];
		DataInputStream file = new DataInputStream(new FileInputStream(localFile));
		try {
			file.readFully(contents);
		} finally {
			file.close();
		}
		request("putFile", path);
		out.writeBoolean(overwrite);
		out.writeInt(contents.length);
		out.write(contents);
		reply();
	}

	/**
	 * Starts the command as a process on the agent's host. The process stays
	 * with the agent, so no local handle is returned: the node is marked
	 * running and is stopped by name through stopNode.
	 */
	public synchronized ProcessHandle runProcess(NodeSpec node, String command) throws IOException {
		request("runProcess", command);
		reply();
		node.setRunning(true);
		return null;
	}

	/**
	 * Asks the agent to stop the node it launched by that name.
	 */
	public synchronized void stopNode(String name) throws IOException {
		request("stopNode", name);
		reply();
	}
}
