/*
 * Accepts incoming sockets on a listening port and hands each one to a pooled TransportConnection.
 * It also hands out pooled messengers and input streams, and sends messages to the master node of
 * a destination object. The constructor builds four resource pools, and later calls allocate from
 * them. openListener must succeed before startup, because startup starts the listener thread only
 * when a socket is bound. run then accepts connections until running is cleared. shutdown closes
 * the socket and then shuts down the pools. A TaskSchedule can call reportStatus repeatedly to
 * print pool status.
 */
package com.solvino.coordinator.transporter;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.CoordinatorResource;
import com.solvino.coordinator.CoordinatorResourcePool;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.taskMgr.Command;
import com.solvino.coordinator.taskMgr.CoordinatorThread;
import com.solvino.coordinator.taskMgr.TaskSchedule;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.utilities.DisplayStream;
import com.solvino.coordinator.utilities.OsType;
import com.solvino.coordinator.utilities.TraceSwitch;

import java.io.IOException;
import java.net.BindException;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * The <code>TransportManager</code> is responsible for listening for incoming socket connections 
 * and handing them to pooled TransportConnections.  Incoming connections arrive via 
 * a ServerSocket bound to a user-specified port number.
 */
//:BTDOC transportManager
public class TransportManager 
	extends CoordinatorResource implements TransporterConstants {
	/**
	 * Shared by every instance; run passes it to trace, and getTraceSwitch returns it.
	 */
	public static TraceSwitch traceSwitch = new TraceSwitch();
//:ETDOC
//:BTDOC ctor
public TransportManager(Node node) {
	super(node);
	// The static Class fields cache each loaded class, so only the first constructed instance
	// calls loadClass for it.
	messengerInputStreams = new CoordinatorResourcePool(node,
		messengerInputStreamClass != null ? messengerInputStreamClass : 
			(messengerInputStreamClass = loadClass("com.solvino.coordinator.transporter.MessengerInputStream")), 
			1000);
	clientMessengers = new CoordinatorResourcePool(node,
		clientMessengerClass != null ? clientMessengerClass : 
			(clientMessengerClass = loadClass("com.solvino.coordinator.transporter.ClientMessenger")), 
			1000);
	serverMessengers = new CoordinatorResourcePool(node,
		serverMessengerClass != null ? serverMessengerClass : 
			(serverMessengerClass = loadClass("com.solvino.coordinator.transporter.ServerMessenger")),
			1000);
	connections = new CoordinatorResourcePool(node,
		transportConnectionClass != null ? transportConnectionClass : 
			(transportConnectionClass = loadClass("com.solvino.coordinator.transporter.TransportConnection")),
			1000);
	}
//:ETDOC

	private ServerSocket listenerSocket;
	/**
	 * Set only when openListener binds; it is used in the trace message and the listener thread's
	 * name.
	 */
	private int listenerPortNumber;
	private CoordinatorResourcePool messengerInputStreams;
	private CoordinatorResourcePool serverMessengers;
	private CoordinatorResourcePool clientMessengers;
	private CoordinatorResourcePool connections;
	/**
	 * Created on the first enable and kept afterwards, so later enables restart the same schedule.
	 */
	private TaskSchedule reportSchedule;

	// class references, loaded lazily on first use
	static Class messengerInputStreamClass;
	static Class clientMessengerClass;
	static Class serverMessengerClass;
	static Class transportConnectionClass; 
	static Class timerClass;

	//:BTDOC allocateConnection
	public TransportConnection allocateConnection() {
		return (TransportConnection) connections.allocate();
	}
	//:ETDOC
	//:BTDOC loadClass
	static Class loadClass(String className) {
	    try { 
	    	return Class.forName(className); 
	    }
	    catch (ClassNotFoundException ex) { 
	    	throw new NoClassDefFoundError(ex.getMessage()); 
	    }
	}
	//:ETDOC	
	
//:BTDOC getClientMessenger1
public ClientMessenger getClientMessenger() {
	return (ClientMessenger) clientMessengers.allocate();
}
//:ETDOC

//:BTDOC getClientMessenger2
public ClientMessenger getClientMessenger(CoordinatedObject destination, int operationIndex) {
	// The connection comes from the destination's master node, and the new messenger is prepared
	// for operationIndex before the caller gets it.
	TransportConnection connection = destination.masterNode.getTransportConnection();
	ClientMessenger clientMessenger = (ClientMessenger) clientMessengers.allocate();
	clientMessenger.prepareRequest(connection, destination, operationIndex);
	return clientMessenger;
}
//:ETDOC

//:BTDOC getMessengerInputStream
public MessengerInputStream getMessengerInputStream() {
	return (MessengerInputStream) messengerInputStreams.allocate();
}
//:ETDOC
//:BTDOC getServerMessenger
public ServerMessenger getServerMessenger() {
	return (ServerMessenger) serverMessengers.allocate();
}
//:ETDOC

//:BTDOC getTraceSwitch
public static TraceSwitch getTraceSwitch() {
	return traceSwitch;
	}
//:ETDOC
	
//:BTDOC openListener
public boolean openListener(int portNumber) 
	throws IOException {
	// A BindException, such as a port already in use, returns false and leaves listenerPortNumber
	// unchanged; any other IOException propagates to the caller.
	try {
		listenerSocket = new ServerSocket(portNumber);
		listenerPortNumber = portNumber;
		return true;
		}
	catch (BindException ex) {
		}
	return false;
	}
//:ETDOC
//:BTDOC reportStatus
public void reportStatus() {
	DisplayStream stream = new DisplayStream(DisplayStream.BASIC);
	showStatus(stream);
	System.out.print(stream.toString()); 
	}
//:ETDOC

//:BTDOC run
public void run() {
	running = true;
	Socket incomingSocket = null;
	trace(traceSwitch, "listener started on port {0}", listenerPortNumber);
	while (running)
		try {
			// Blocks until a client connects or the socket is closed.
			incomingSocket = listenerSocket.accept();
			trace(traceSwitch, "received incoming {0}", incomingSocket);
			// If allocate, bind or setSocket throws an IOException, incomingSocket is still set,
			// so the catch block closes it.
			TransportConnection connection = (TransportConnection) connections.allocate();
			connection.bind(this, null, false);
connection.setSocket(incomingSocket);
			// the connection now owns the socket
			incomingSocket = null;
			}
		catch (IOException ex) {
			// When accept itself fails, incomingSocket is null and nothing is closed; the loop
			// then tests running again.
			if (incomingSocket != null) {
				try { incomingSocket.close(); }
				catch (IOException ignored) {}
				incomingSocket = null;
				}
			}
	}
//:ETDOC
//:BTDOC sendOneWay
public void sendOneWay(CoordinatedObject destination, byte[] data) {
	// One-way send: the messenger is not returned, so the caller cannot wait for a reply.
	ClientMessenger clientMessenger = (ClientMessenger) clientMessengers.allocate();
	clientMessenger.sendOneWay(destination.masterNode.getTransportConnection(), destination, data);
}
//:ETDOC
//:BTDOC sendRequestCopyAsynchronously1
public ClientMessenger sendRequestCopyAsynchronously(CoordinatedObject destination, ClientMessenger clientMessenger) {
	// A fresh pooled messenger sends a copy of the given messenger's request, and the caller
	// receives that fresh messenger.
	ClientMessenger responseClientMessenger = (ClientMessenger) clientMessengers.allocate();
	responseClientMessenger.sendRequestCopyAsynchronously(destination.masterNode.getTransportConnection(), destination, clientMessenger);
	return responseClientMessenger;
}
//:ETDOC
//:BTDOC sendRequestCopyAsynchronously2
public ClientMessenger sendRequestCopyAsynchronously(CoordinatedObject destination, ClientMessenger clientMessenger, TransactionEvent transactionEvent) {
	ClientMessenger responseClientMessenger = (ClientMessenger) clientMessengers.allocate();
	// Same as the two-argument form, but also passes transactionEvent to the messenger.
	responseClientMessenger.sendRequestCopyAsynchronously(destination.masterNode.getTransportConnection(), destination, clientMessenger, transactionEvent);
	return responseClientMessenger;
}
//:ETDOC
//:BTDOC setStatusReportingEnabled
public void setStatusReportingEnabled(boolean enableReporting) {
	// Enabling twice calls start again on the same schedule. Disabling terminates it but keeps the
	// reference for a later enable.
	if (enableReporting) {
		if (reportSchedule == null) {
			reportSchedule = new TaskSchedule();
			reportSchedule.setTaskClass(timerClass != null ? timerClass : 
				(timerClass = loadClass("com.solvino.coordinator.taskMgr.Timer")));
			// The Command names reportStatus by string, so renaming that method breaks the
			// schedule.
			reportSchedule.setCommand(new Command(this, "reportStatus"));
			reportSchedule.setCycleLimit(0);
			reportSchedule.setPeriod(1000);
			}
		reportSchedule.start();
		}
	else if (reportSchedule != null) {
		reportSchedule.terminate();
		}
	}
//:ETDOC
//:BTDOC showStatus
public void showStatus(DisplayStream stream) {
	// Prints a heading and then each pool's status in a fixed order, followed by a blank line.
	stream.println("---- Transport Manager ----");
	connections.showStatus(stream);
	messengerInputStreams.showStatus(stream);
	serverMessengers.showStatus(stream);
	clientMessengers.showStatus(stream);
	stream.newLine();
}
//:ETDOC
//:BTDOC shutdown
public void shutdown() {
	// Closing the listener makes a blocked accept in run throw, which lets the loop see the
	// running flag.
	super.shutdown();
	if (listenerSocket != null) {
		// the listener socket is left open on Solaris x86
		if (!OsType.isSolarisX86())
			try { listenerSocket.close(); }
			catch (IOException ignored) {} 
		// Cleared on every OS, so a later startup does not start a listener thread without a new
		// openListener call.
		listenerSocket = null;
	}
	// The pools are shut down only after the listener stops taking new sockets.
	connections.shutdown();
	messengerInputStreams.shutdown();
	clientMessengers.shutdown();
	serverMessengers.shutdown();
}
//:ETDOC
//:BTDOC startup
public void startup() {
	// Without a bound listener this does nothing. The thread runs at two below the maximum
	// priority.
	if (listenerSocket != null) {
		thread = new CoordinatorThread(this, 
			"TransportManager listener " + listenerPortNumber);
		thread.bind();
		thread.setPriority(Thread.MAX_PRIORITY-2);
		thread.start();
	}
}
//:ETDOC
}
