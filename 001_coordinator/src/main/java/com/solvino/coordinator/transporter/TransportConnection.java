/*
 * Maintains one point-to-point link to a peer node over a socket and moves it through string
 * states from "disconnected" via "connecting" and "waiting for connect acknowledgement" to
 * "connected", with "peer inaccessible" and "releasing" as side states. Up to three worker threads
 * serve it: a connection initiator that opens outgoing sockets on a retry schedule, a message pump
 * that reads the socket and sends requests, replies and control messages to their handlers, and a
 * ping initiator that closes a silent link. Senders queue messengers, which setState wakes
 * whenever the link connects or drops. All shared state is changed while holding the manager's
 * lock, and a reference count keeps the pooled resource alive until every thread has exited.
 */
package com.solvino.coordinator.transporter;

import com.solvino.coordinator.CoordinatorPooledResource;
import com.solvino.coordinator.registryMgr.LocalRegistry;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.systemMgr.NodeDescriptor;
import com.solvino.coordinator.taskMgr.Command;
import com.solvino.coordinator.taskMgr.CommandProcessor;
import com.solvino.coordinator.taskMgr.CoordinatorThread;
import com.solvino.coordinator.transactionMgr.RemoteTransactionAgent;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;
import com.solvino.coordinator.utilities.DisplayStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.TraceSwitch;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketException;
import java.util.Iterator;

/*
** Provides point-to-point communication with a peer node.
*/

public class TransportConnection extends CoordinatorPooledResource implements TransporterConstants {

	/**
	 * Read in pairs by scheduleRetry as (interval in seconds, retry count); a count of -1 means
	 * retry at that interval forever.
	 */
	public static int[] connectionRetrySchedule = {5, 3, 5, 24, 120, -1};

	/**
	 * Shared by all connections only to give each worker thread a distinct name.
	 */
	private static int threadId = 0;
	protected static TraceSwitch traceSwitch = TransportManager.getTraceSwitch();

	/**
	 * Its monitor is the lock that guards this connection's state, socket and threads, and the
	 * lock that other connections take too.
	 */
	TransportManager manager;
	public Node peer;

	private Socket socket;
	private InputStream socketInput;
	private OutputStream socketOutput;
	private MessengerInputStream in;
	/**
	 * True when this end opened the socket; used with the node guids to pick which socket of a
	 * crossed pair survives.
	 */
	private boolean socketIsOutgoing;
	private int nextRequestId = 1;

	/**
	 * Messengers that are waiting either for the link to connect or for a reply to their request
	 * id.
	 */
	protected IdentitySet waitingMessengers;
	private CoordinatorThread messagePump;
	private CoordinatorThread connectionInitiator;
	private CoordinatorThread pingInitiator;
	private boolean connectionInitiatorRunning;
	private boolean pingInitiatorRunning;
	private boolean pingRequestSent;
	private boolean pingRequestReceived;
	private int pingRetryInterval;
	private int pingRetryCount;

	private ConnectionGuard connectionGuard;

	/**
	 * Starts at 1 for the owner; each running worker thread adds one, and the resource shuts down
	 * when the count drops to zero.
	 */
	private int referenceCount;
	private int tryIndex;			// controls retry intervals and retries
	private int retriesLeft;		// -1 means indefinite number
	private long retryInterval;

	private transient CommandProcessor commandProcessor;

	/**
	 * Used by waitUntilConnected; only the transition to "connected" in setState calls proceed.
	 */
	class ConnectionGuard {
		// Blocks callers until the connection reaches the "connected" state.

		public synchronized void pause() {
			// States are compared by reference, so every state must be assigned from one of these
			// string literals.
			while (state != "connected") {
				try {
					wait();
				} catch (InterruptedException e) { }
			}
		}

		public synchronized void proceed() {
			notifyAll();
		}
	}

	public void bind(TransportManager manager, Node peer, boolean socketIsOutgoing) {
		this.manager = manager;
		this.peer = peer;
		this.socketIsOutgoing = socketIsOutgoing;
		waitingMessengers = new IdentitySet();
		state = "disconnected";
		connectionGuard = new ConnectionGuard();
		// Changes the shared static schedule, so the first phase becomes 2 retries 5 seconds apart
		// for every connection.
		connectionRetrySchedule[1] = 2;
		referenceCount = 1;
	}

	/**
	 * A null message makes sendMessage only wait for the connection, or throw if the peer is
	 * inaccessible.
	 */
	public void checkConnected(ClientMessenger m) {
		if (state != "connected")
			sendMessage(m, null);
	}

	/**
	 * Each pass tries one socket only while still connecting; a socket that arrives after the
	 * state has moved on is reported redundant if needed and closed.
	 */
	private void connectionInitiatorBody() {
		while (connectionInitiatorRunning) {
			Socket s = null;
			if (state == "connecting" || state == "peer inaccessible") {
				try {
					trace(traceSwitch, "requesting new socket");
					s = new Socket(peer.getAddress(), peer.getPort());
					trace(traceSwitch, "created outgoing {0}", s);
				} catch (Exception e) { }
			}

			synchronized (manager) {
				if (s != null) {
					if (state == "connecting" || state == "peer inaccessible") {
						setSocket(s);
						sendControlMessage(socketOutput, MT_CONNECT_REQUEST, true);	// connect
						setState("waiting for connect acknowledgement");
					} else {
						if (state == "releasing" || state == "connected") {
							// Tell the far end that this new socket is redundant.
							try { sendControlMessage(s.getOutputStream(), MT_REDUNDANT_CONNECTION, false); }
							catch (IOException e) { }
						}
						try { s.close(); }
						catch (IOException e) { }
					}
					// Any socket ends the initiator, so it exits both when a connect request has
					// been sent and when the socket has been discarded.
					break;
				}
				// With the default schedule, two failed tries set "peer inaccessible" and then
				// 5-second retries follow; after 24 more, 120-second retries go on forever because
				// retriesLeft becomes -1 and is never counted down again.
				if (retriesLeft > 0 && --retriesLeft == 0) {
					if (state == "connecting")
						setState("peer inaccessible");
					scheduleRetry();
				}
			}

			if (!connectionInitiatorRunning) break;

			/*
			** Wait for opportunity to retry.
			*/

			Thread.currentThread();
			try { Thread.sleep(retryInterval * 1000); }
			catch (InterruptedException e) { }

			// State is read without the lock here; a connection made by an incoming socket also
			// stops the retries.
			if (state == "connected") break;
		}

		connectionInitiator = null;
		decrementReferenceCount();
	}

	public void decrementReferenceCount() {
		synchronized (manager) {
			if (--referenceCount == 0) super.shutdown();
		}
	}

	public void dequeueMessenger(MessengerOutputStream m) {
		waitingMessengers.remove(m);
	}

	int generateNextRequestId() {
		synchronized (manager) {
			return nextRequestId++;
		}
	}

	/**
	 * The match is removed from the waiting set, so each reply is delivered to one messenger at
	 * most once.
	 */
	private ClientMessenger getWaitingClientMessenger (int requestId) {
		Iterator i = waitingMessengers.stableIterator();
		while (i.hasNext()) {
			MessengerOutputStream messenger = (MessengerOutputStream) i.next();
			if (    messenger instanceof ClientMessenger
			    &&  messenger.requestId == requestId  ) {

				dequeueMessenger(messenger);
				return (ClientMessenger) messenger;
			}
		}
		return null;
	}

	public void incrementReferenceCount() {
		referenceCount++;
	}

	public boolean isConnected() {
		return state == "connected";
	}

	/**
	 * Example: with local guid 3 and peer guid 7, this end's outgoing socket gives true == true,
	 * so it is redundant; at the peer the same socket is incoming and gives false == (7 < 3), also
	 * redundant, so both ends drop it.
	 */
	private boolean isSocketRedundant() {
		/*
		** Both ends of the connection must make the same decision about
		** which socket to keep; the node guids decide it.
		*/

		return socketIsOutgoing == (localNode.guid < peer.guid);
	}

	/**
	 * Loops reading one message at a time until stopMessagePump clears running or a read fails; a
	 * failure closes the socket and marks the link disconnected.
	 */
	private void messagePumpBody() {
		running = true;
		try {
			while (running) {
				in = manager.getMessengerInputStream();
				in.state = "waiting for message";
				Socket sourceSocket;
				InputStream sourceStream;
				// The socket is captured with its stream so that a later REDUNDANT_CONNECTION only
				// closes the socket it arrived on, not one handed over since.
				synchronized (manager) {
					sourceSocket = socket;
					sourceStream = socketInput;
				}
				in.readMessage(sourceStream);

				switch (in.messageType) {

					// requests
					case MT_REQUEST:
					case MT_STREAMING_REQUEST:
					case MT_TRANSACTED_REQUEST:
					case MT_ONE_WAY_REQUEST:
						in.state = "request";
						ServerMessenger server = manager.getServerMessenger();
						server.receive(this, in);
						break;

					// replies
					case MT_REPLY:
					case MT_TRANSACTED_REPLY:
					case MT_EXCEPTION:
					case MT_NO_SUCH_TARGET:
						ClientMessenger messenger = getWaitingClientMessenger(in.requestId);
						if (messenger != null) messenger.receive(in);
						else {
							System.out.println("\nmessenger not found for " + in + ", id=" + in.requestId);
							in.free();
							manager.reportStatus();
						}
						break;

					// connect and connect acknowledgement
					case MT_CONNECT_REQUEST:
					case MT_CONNECT_ACK:
						in.readByte();
						NodeDescriptor nd = in.readNodeDescriptor();
						int messageType = in.messageType;
						in.free();
						// The descriptor is registered with the local node first, so the
						// connection logic works with the registered Node for the peer.
						receiveConnectMessage(messageType, localNode.registerPeer(nd));
						break;

					// redundant connection
					case MT_REDUNDANT_CONNECTION:
						in.free();
						synchronized (manager) {
							if (socket == sourceSocket) {
								trace(traceSwitch, "got REDUNDANT_CONNECTION, closing socket {0}", socket);
								try	{ socket.close(); }
								catch (IOException e) { }
								socket = null;
								setState("disconnected");
								stopMessagePump();
								stopPingInitiator();
							}
						}
						break;

					// ping request and ping reply
					case MT_PING_REQUEST:
					case MT_PING_ACK:
						in.readByte();
						in.readNodeDescriptor();
						messageType = in.messageType;
						in.free();
						trace(traceSwitch, "received " + TransportStream.getMessageTypeName(messageType));
						synchronized (manager) {
							pingRequestSent = false;
							// Any ping message counts as proof of life and clears the outstanding
							// request; only a request gets an acknowledgement.
							if (state == "connected" && messageType == MT_PING_REQUEST) {
								sendControlMessage(socketOutput, MT_PING_ACK, true);
							}
						}
						break;

					default:
						// Shuts down and then throws; the catch below still marks the link
						// disconnected.
						shutdown();
						throw new CoordinatorRuntimeException("unrecognized message type");
				}
			}
		} catch (Exception e) {
			if (e instanceof SocketException || e instanceof EOFException) {
				trace(traceSwitch, "closed on far end: {0}", socket);
			}
			else e.printStackTrace();
			// Any exception ends the pump: its input is released, the socket closed, and the ping
			// thread told to stop.
			in.free();
			in = null;
			synchronized (manager) {
				if (socket != null) {
					try	{ socket.close(); }
					catch (IOException ex) { }
				}
			}
			setState("disconnected");
			stopMessagePump();
			stopPingInitiator();
		}

		socketInput = null;
		decrementReferenceCount();
	}

	public void open() {
		synchronized (manager) {
			if (state == "disconnected" || state == "peer inaccessible") setState("connecting");
		}
	}

	/**
	 * A request is sent when none is outstanding; with pingRetryCount 2 and a 120-second interval,
	 * an unanswered request counts down at 120 and 240 seconds and then drops the link.
	 */
	private void pingInitiatorBody() {
		trace(traceSwitch, "Ping initiator started.");
		int pingRetriesLeft = 0;
		while (pingInitiatorRunning) {
			synchronized (manager) {
				if (! pingRequestSent) {
					if (state == "connected") {
						sendControlMessage(socketOutput, MT_PING_REQUEST, true);
						pingRetriesLeft = pingRetryCount;
						pingRequestSent = true;
					}
				} else {
					// When the system property debugFlag is "true", unanswered pings never drop
					// the link.
					String debugFlag = System.getProperty("debugFlag");
					if (!(debugFlag != null && debugFlag.equals("true"))) {
						if (pingRetriesLeft > 0 && --pingRetriesLeft == 0) {
							// Closing the socket ends the pump's blocked read.
							if (socket != null) {
								try	{ socket.close(); }
								catch (IOException e) { }
							}
							setState("disconnected");
							stopMessagePump();
						}
					}
				}
			}

			if (! pingInitiatorRunning) break;
			try { Thread.currentThread().sleep(pingRetryInterval * 1000); }
			catch (InterruptedException e) {}

			if (state == "disconnected") break;
		}

		pingInitiator = null;
		trace(traceSwitch, "Ping initiator terminated.");
		decrementReferenceCount();
	}

	public boolean printState(DisplayStream s) {
		super.printState(s);
        if (peer != null) {
            s.startToken();
            peer.printName(s);
        }
		return true;
	}

	private void proceedWaitingMessengers() {
		Iterator i = waitingMessengers.stableIterator();
		while (i.hasNext()) {
			MessengerOutputStream s = (MessengerOutputStream) i.next();
			trace(traceSwitch, "proceeding {0}", s);
			s.proceed(state);
		}
	}

	private void receiveConnectMessage (int messageType, Node peer) {
		/*
		** If the peer already has another connection, either hand the
		** socket over to it or report this socket as redundant, then
		** release this connection.
		*/

		trace(traceSwitch, "received " + TransportStream.getMessageTypeName(messageType));
		this.peer = peer;
		// A connect message on an already connected link changes nothing but may still start the
		// pinger.
		synchronized (manager) {
			if (state != "connected") {
				TransportConnection existing = peer.transportConnection;
				if (existing != null && existing != this) {
					// A connection that is already releasing passes the message straight on to the
					// surviving connection.
					if (state == "releasing") {
						existing.receiveConnectMessage (messageType, peer);
					} else {
						// An existing connection without a socket simply takes this one; otherwise
						// the guid rule decides which socket survives.
						if (existing.socket == null) {
							trace(traceSwitch, "handing socket to {0}", existing);
							existing.setSocket(this.socket);
						} else {
							if (isSocketRedundant()) {
								trace(traceSwitch, "socket is redundant: {0}", socket);
								sendControlMessage(socketOutput, MT_REDUNDANT_CONNECTION, false);
							} else {
								trace(traceSwitch, "handing socket to {0}", existing);
								existing.setSocket(this.socket);
								existing.setState(state);
							}
						}
						// The surviving connection then handles the same message, so it connects
						// and acknowledges; this one becomes "releasing", stops its pump after the
						// current message, and drops its initial reference.
						existing.receiveConnectMessage(messageType, peer);

						setState("releasing");

						stopMessagePump();
						decrementReferenceCount();
					}
				} else {
					peer.setTransportConnection(this);
					// The side that sent the connect request connects only on the acknowledgement;
					// the accepting side connects on the request and answers with an ACK.
					if (state != "waiting for connect acknowledgement" || messageType == MT_CONNECT_ACK)
						setState("connected");
					if (messageType == MT_CONNECT_REQUEST) sendControlMessage(socketOutput, MT_CONNECT_ACK, true);
				}
			}
			if (pingInitiator == null && state == "connected") startToPingPeer();
		}
	}

	/**
	 * Rollback is tried only while connected; agents whose master is the peer are removed from the
	 * registry either way.
	 */
	private void rollbackAllAgents() {
		/*
		** Roll back and drop the transaction agents whose master is the peer.
		*/

		if (localNode.status != Node.ONLINE) return;
		LocalRegistry registry = localNode.objectRegistry;
		Iterator i = registry.iterator(RemoteTransactionAgent.class);
		while (i.hasNext()) {
			RemoteTransactionAgent agent = (RemoteTransactionAgent) i.next();
			if (agent.masterNode == peer) {
				if (state == "connected") {
					try { agent.rollback(); }
					catch (ConnectionFailureException e) { }
				}
				registry.remove(agent);
			}
		}
	}

	/**
	 * Example: starting at index 0, it yields interval 5 and 2 retries and moves the index to 2;
	 * when the retries run out it yields 5 and 24; after those 24 it yields 120 and -1.
	 */
	private synchronized void scheduleRetry() {
		// When the count is already -1, the last pair is read again, so retrying at 120 seconds
		// never ends.
		if (retriesLeft < 0) tryIndex -= 2;
		retryInterval = connectionRetrySchedule[tryIndex++];
		retriesLeft = connectionRetrySchedule[tryIndex++];
	}

	private void sendControlMessage(OutputStream output, byte messageType, boolean sendNode) {
		ClientMessenger m = manager.getClientMessenger();
		m.writeMessageHeader(messageType);
		m.writeInteger(0);
		if (sendNode) m.encodeNodeDescriptor(new NodeDescriptor(localNode));
		byte[] message = m.getEncoding();
		trace(traceSwitch, "writing message, type={0}, size={1}", TransportStream.getMessageTypeName(message[0]), new Integer(message.length));
		try {
			output.write(message);
		} catch (IOException e) {
			System.out.println("*** ignore the following, for info only");
			e.printStackTrace();
		}
		m.free();
	}

	/**
	 * Loops until the message is written while connected; a failed write is retried, and a
	 * messenger that arrives before the link connects is queued and paused until setState proceeds
	 * it.
	 */
	public void sendMessage(ClientMessenger messenger, byte[] message) {
		boolean isConnecting;
		for (;;) {
			isConnecting = false;
			synchronized (manager) {
				if (state == "connected") {
					try {
						if (message != null) write(message);
						return;
					} catch (Exception e) { }
				} else {
					// Only "peer inaccessible" fails fast; every other state that is not connected
					// starts or joins a connection attempt.
					if (state == "peer inaccessible") throw new ConnectionFailureException(peer);
					isConnecting = true;
					waitingMessengers.add(messenger);
					setState("connecting");
				}
			}
			if (isConnecting) messenger.pause();
			Thread.currentThread();
			Thread.yield();
		}
	}

	public void sendRequest(ClientMessenger messenger) {
		messenger.state = "waiting for response";
		// Queued before sending so that a reply arriving straight away finds its messenger by
		// request id.
		waitingMessengers.add(messenger);
		sendMessage(messenger, messenger.getMessage());
	}

	/**
	 * setState posts status commands through commandProcessor, so setNode must run before any
	 * state change made with a peer set.
	 */
	public void setNode(Node n) {
		super.setNode(n);
		commandProcessor = localNode.getCommandProcessor();
	}

	/**
	 * Also starts a message pump if none is running, so handing over a socket makes the receiving
	 * connection begin reading it.
	 */
	void setSocket(Socket s) {
		socket = s;
		trace(traceSwitch, "socket = {0}", socket);
		try {
			socketInput = s.getInputStream();
			socketOutput = s.getOutputStream();
		} catch (IOException e) { e.printStackTrace(); return; }
		startMessagePump();
	}

	void setState(String newState) {
		synchronized (manager) {
			// Repeating the current state does nothing, so the side effects below happen once per
			// transition.
			if (newState == state) return;
			String oldState = state;
			state = newState;

			// Only the move from "disconnected" starts an initiator; a move from "peer
			// inaccessible" lets the running one go on.
			if (state == "connecting") {
				if (oldState == "disconnected") startConnectionInitiator();
			} else if (state == "connected") {
				// Resetting these makes the next reconnect start the retry schedule from its first
				// pair.
				tryIndex = 0;
				retriesLeft = 0;
				if (peer != null) {
					commandProcessor.execute (
						new Command(peer, "setStatus", Node.ONLINE)
					);
					connectionGuard.proceed();
				}
				trace(traceSwitch, "connected to {0}", peer);
				proceedWaitingMessengers();
			} else if (state == "disconnected" || state == "peer inaccessible") {
				// Only the reference is cleared; closing the socket is left to the caller.
				if (socket != null) {
					trace(traceSwitch, "releasing {0}", socket);
					socket = null;
				}
				if (peer != null) {
					commandProcessor.execute (
						new Command(peer, "setStatus", Node.OFFLINE)
					);
				}
				proceedWaitingMessengers();
			}
		}
	}

	/**
	 * Threads are only told to stop here; each releases its reference as it exits, and waiting
	 * messengers are woken so they see the final state.
	 */
	public void shutdown() {
		synchronized (manager) {
			trace(traceSwitch, "shutting down");
			stopConnectionInitiator();
			stopMessagePump();
			stopPingInitiator();
			if (socket != null) {
				trace(traceSwitch, "closing socket {0}", socket);
				try	{ socket.close(); }
				catch (IOException e) { }
				socket = null;
			}
			proceedWaitingMessengers();

			rollbackAllAgents();

			if (peer != null) peer.setTransportConnection(null);
		}
	}

	private void startConnectionInitiator() {
		synchronized (manager) {
			if (connectionInitiator == null) {
				incrementReferenceCount();
				// The schedule is loaded before the thread starts, so the first wait already has
				// an interval.
				scheduleRetry();
				Runnable pumpRunnable = new Runnable() {
					public void run() {
						connectionInitiatorBody();
					}
				};
				connectionInitiatorRunning = true;
				connectionInitiator = new CoordinatorThread(pumpRunnable, "connection initiator " + threadId++);
				connectionInitiator.bind();
				connectionInitiator.setPriority(8);
				connectionInitiator.start();
			}
		}
	}

	private void startMessagePump() {
		if (messagePump == null) {
			incrementReferenceCount();
			Runnable pumpRunnable = new Runnable() {
				public void run() {
					messagePumpBody();
				}
			};
			messagePump = new CoordinatorThread(pumpRunnable, "message pump " + threadId++);
			messagePump.bind();
			messagePump.setPriority(PUMP_PRIORITY);
			messagePump.start();
		}
	}

	private void startToPingPeer() {
		if (pingInitiator == null) {
			incrementReferenceCount();
			Runnable pumpRunnable = new Runnable() {
				public void run() {
					pingInitiatorBody();
				}
			};
			pingInitiatorRunning = true;
			pingRequestSent = false;
			pingRequestReceived = false;
			// Two unanswered checks at this interval drop the link, roughly four minutes after the
			// request.
			pingRetryInterval = 120; // seconds
			pingRetryCount = 2;
			pingInitiator = new CoordinatorThread(pumpRunnable, "ping initiator " + threadId++);
			pingInitiator.bind();
			pingInitiator.setPriority(8);
			pingInitiator.start();
		}
	}

	private void stopConnectionInitiator() {
		connectionInitiatorRunning = false;
	}

	/**
	 * The pump thread notices this only after its current read returns, so callers that need it to
	 * end at once also close the socket.
	 */
	private void stopMessagePump() {
		synchronized (manager) {
			running = false;
			messagePump = null;
		}
	}

	private void stopPingInitiator() {
		pingInitiatorRunning = false;
	}

	/**
	 * Blocks until the state is "connected", swallowing interrupts.
	 */
	public void waitUntilConnected() 
		{connectionGuard.pause();}

	/**
	 * Not locked itself; sendMessage calls it while holding the manager's lock.
	 */
	public void write(byte[] message) throws IOException {
		socketOutput.write(message);
	}
}
