// Stand-in for the per-host boot agent that com.solvino.coordinator.agent.AgentClient talks to: a server on each
// host that copies files to and from it and starts and stops coordinator nodes there (a host program, not
// rebuilt). This one serves AgentClient's wire protocol (see AgentClient's class comment) and runs every
// request on this machine: files are read and written at the path the client names (a relative path is taken
// under the install root), launchNode starts `java -cp <this class path> com.solvino.coordinator.Launcher
// -installRoot <root> -name N`, runProcess runs the command it is given, and stopNode ends the process that a
// launchNode or runProcess (its -name argument) started for that node name.
//
//   java -cp "target/classes:target/lib/*" agentstandin.BootAgent -installRoot . [-agentPort 2566] [-bindAddress HOST]
//
// It listens on the loopback unless bindAddress names another address.
package agentstandin;

import com.solvino.coordinator.agent.AgentClient;
import com.solvino.coordinator.utilities.ArgumentStream;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class BootAgent implements Runnable {
	protected File installRoot;
	protected ServerSocket serverSocket;
	/** node name -> Process started for it */
	protected Hashtable processes = new Hashtable();

	public BootAgent(File installRoot, InetAddress bindAddress, int port) throws IOException {
		this.installRoot = installRoot.getAbsoluteFile();
		serverSocket = new ServerSocket(port, 50, bindAddress);
	}

	public static void main(String[] args) throws IOException {
		(new ArgumentStream(args)).parseIntoProperties();
		String root = System.getProperty("installRoot", ".");
		String bind = System.getProperty("bindAddress");
		BootAgent agent = new BootAgent(new File(root), bind == null ? InetAddress.getLoopbackAddress() : InetAddress.getByName(bind),
				Integer.getInteger("agentPort", AgentClient.DEFAULT_PORT).intValue());
		System.out.println("boot agent for " + agent.installRoot + " listening on " + agent.serverSocket.getLocalSocketAddress());
		agent.run();
	}

	public int getPort() {
		return serverSocket.getLocalPort();
	}

	/** Accepts connections until the server socket is closed; each is served by a thread of its own. */
	public void run() {
		try {
			while (true) {
				final Socket socket = serverSocket.accept();
				Thread t = new Thread("boot agent connection " + socket.getRemoteSocketAddress()) {
					public void run() {
						serve(socket);
					}
				};
				t.setDaemon(true);
				t.start();
			}
		} catch (IOException e) {
			// closed
		}
	}

	public void close() throws IOException {
		serverSocket.close();
	}

	protected void serve(Socket socket) {
		try {
			DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
			DataOutputStream out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
			while (true) {
				String command;
				try {
					command = in.readUTF();
				} catch (EOFException e) {
					break;
				}
				// the request is read in full before it is carried out, so an error reply leaves the stream in step
				ByteArrayOutputStream results = new ByteArrayOutputStream();
				try {
					perform(command, in, new DataOutputStream(results));
					out.writeBoolean(true);
					results.writeTo(out);
				} catch (Exception e) {
					out.writeBoolean(false);
					out.writeUTF(String.valueOf(e));
				}
				out.flush();
			}
		} catch (IOException e) {
		} finally {
			try {
				socket.close();
			} catch (IOException e) {
			}
		}
	}

	protected void perform(String command, DataInputStream in, DataOutputStream out) throws Exception {
		if (command.equals("deleteFile")) {
			out.writeBoolean(file(in.readUTF()).delete());
		} else if (command.equals("getLocalFileFor")) {
			File f = file(in.readUTF());
			if (!f.exists())
				throw new FileNotFoundException(f.getPath());
			out.writeUTF(f.getPath());
		} else if (command.equals("getProperty")) {
			String value = System.getProperty(in.readUTF());
			out.writeBoolean(value != null);
			if (value != null)
				out.writeUTF(value);
		} else if (command.equals("getScreenSize")) {
			Dimension size = Toolkit.getDefaultToolkit().getScreenSize();
			out.writeInt(size.width);
			out.writeInt(size.height);
		} else if (command.equals("runProcess")) {
			String line = in.readUTF();
			Vector words = new Vector();
			for (StringTokenizer st = new StringTokenizer(line); st.hasMoreTokens();)
				words.addElement(st.nextToken());
			int name = words.indexOf("-name");
			start(name == -1 || name + 1 == words.size() ? line : (String) words.elementAt(name + 1), words);
		} else if (command.equals("putFile")) {
			File f = file(in.readUTF());
			boolean overwrite = in.readBoolean();
			byte[] contents = new byte[in.readInt()];
			in.readFully(contents);
			if (overwrite || !f.exists()) {
				FileOutputStream file = new FileOutputStream(f);
				try {
					file.write(contents);
				} finally {
					file.close();
				}
			}
		} else if (command.equals("getFile")) {
			File f = file(in.readUTF());
			byte[] contents = new byte[(int) f.length()];
			DataInputStream file = new DataInputStream(new FileInputStream(f));
			try {
				file.readFully(contents);
			} finally {
				file.close();
			}
			out.writeInt(contents.length);
			out.write(contents);
		} else if (command.equals("launchNode")) {
			String name = in.readUTF();
			Vector words = new Vector();
			words.addElement(new File(System.getProperty("java.home"), "bin" + File.separator + "java").getPath());
			words.addElement("-cp");
			words.addElement(System.getProperty("java.class.path"));
			words.addElement("com.solvino.coordinator.Launcher");
			words.addElement("-installRoot");
			words.addElement(installRoot.getPath());
			words.addElement("-name");
			words.addElement(name);
			start(name, words);
		} else if (command.equals("stopNode")) {
			String name = in.readUTF();
			Process p = (Process) processes.remove(name);
			if (p == null)
				throw new IOException("no node " + name + " launched by this agent");
			p.destroy();
			p.waitFor();
		} else {
			throw new IOException("unknown request " + command);
		}
	}

	protected File file(String path) {
		File f = new File(path);
		return f.isAbsolute() ? f : new File(installRoot, path);
	}

	/** Starts the process for the node; its output is copied to this agent's output. */
	protected void start(final String name, Vector words) throws IOException {
		String[] command = new String[words.size()];
		words.copyInto(command);
		final Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
		processes.put(name, p);
		Thread pump = new Thread(name + " output") {
			public void run() {
				try {
					BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()));
					String line;
					while ((line = r.readLine()) != null)
						System.out.println(name + ": " + line);
				} catch (IOException e) {
				}
				processes.remove(name, p);
			}
		};
		pump.setDaemon(true);
		pump.start();
	}
}
