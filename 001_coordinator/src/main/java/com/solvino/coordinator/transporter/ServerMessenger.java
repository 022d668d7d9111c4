/*
 * Runs server-side remote calls, one worker thread per messenger, turning each decoded request
 * into a reflective method call and writing back a reply. receive hands over the input stream and
 * connection and calls proceed; the run loop calls pause, then processRequest, then free. A
 * transacted request first runs bindTransaction, which attaches a local transaction or a remote
 * transaction agent to the messenger and its thread. processRequest clears that binding after each
 * request, so the next request on the thread starts unbound.
 */
package com.solvino.coordinator.transporter;

import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.taskMgr.CoordinatorThread;
import com.solvino.coordinator.transactionMgr.RemoteTransactionAgent;
import com.solvino.coordinator.transactionMgr.Transaction;
import com.solvino.coordinator.utilities.Semaphore;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.net.SocketException;

/**
 * This class executes incoming transaction or non-transaction requests
 * and encodes the replies.
 *
 * @see RemoteTransactionAgent
 * @see ClientMessenger
 *
 */
public class ServerMessenger extends MessengerOutputStream {
/**
 * Read by run, which clears it before pausing on a new Semaphore, so only the request that finds
 * it set is held.
 */
public static boolean jamNextRequest= false;
/**
 * Set only by bindTransaction when the transaction is not local. While non-null, the reply is a
 * transacted reply carrying the agent's new events.
 */
private RemoteTransactionAgent agent;
/*-----------------------------------------------------------------------------*/
/**
 * Binds the transaction identified by <code>trid</code> and <code>origin</code>
 * to this messenger and its thread.  A local transaction is used when the
 * origin is the local node; otherwise a registered remote transaction agent
 * is used, or a new one is created.
 * 
 * @param trid the transaction id at the origin
 * @param origin the node where the transaction originated
 * @see RemoteTransactionAgent
 */
private void bindTransaction (int trid, Node origin) {
	// A new agent's id is drawn before the registry lock, as in MessengerInputStream.readReference.
	int freshId= origin != localNode && objectRegistry.at (trid, origin) == null ? objectRegistry.nextId () : 0;
	// freshId stays 0 when the origin is local or an agent is already registered, and is used only
	// when a new agent is created.
	synchronized (objectRegistry) {
		// A local origin looks the trid up directly. If that yields null, the code falls through
		// to the agent lookup keyed by origin.
		if (origin == localNode) transaction= (Transaction) objectRegistry.at (trid);
		if (transaction == null) {
			agent= (RemoteTransactionAgent) objectRegistry.at (trid, origin);
			if (agent == null) {
				agent= new RemoteTransactionAgent (trid, localNode, origin, freshId);
				trace (TransportStream.traceSwitch, "created {0}", agent);
				transaction= agent;
				agent.thread= thread;
				// When the origin is not the peer that sent the request, the new agent registers
				// itself with the origin at once. Otherwise the transacted reply tells the
				// originator instead.
				if (origin != peer && !agent.originatorHasBeenInformed) {
					thread.transaction= transaction;
					agent.shouldPropagateContext= true;
					origin.registerAgentAt (localNode, agent.localId);
					agent.originatorHasBeenInformed= true;}}
			else {
				trace (TransportStream.traceSwitch, "found {0}", agent);
				transaction= agent;
				agent.thread= thread;}}
		thread.transaction= transaction;}}

private void processException (Throwable e) {
		// An exception reply is only encoded here. processRequest then writes it to the connection
		// along with any other reply.
		if (in.messageType == MT_ONE_WAY_REQUEST) {		// one-way request: nobody to reply to
			System.out.println ("got exception when serving one-way call:");
			e.printStackTrace ();}
		else {
			state= "encoding response";
			writeMessageHeader (MT_EXCEPTION);		// exception reply
			writeInteger (requestId);
			encodeException (e);}}

private void processRequest () throws IOException {
	Object[] args;
	short operationIndex;
	int nargs;
	method= null;
	requestId= in.requestId;
	receiver= in.readLocalReference ();
	switch (in.messageType) {
		case MT_TRANSACTED_REQUEST: bindTransaction (in.readInteger (), in.readNodeByGuid ());		// transacted request, then handled like the others
		case MT_REQUEST: 
		case MT_STREAMING_REQUEST: 
		case MT_ONE_WAY_REQUEST: {
			// A missing receiver gets the fault even for one-way requests. The transaction binding
			// is dropped before returning so the thread does not keep it.
			if (receiver == null) {
				state= "encoding response";
				writeMessageHeader (MT_NO_SUCH_TARGET);		// NO_SUCH_TARGET fault
				writeInteger (requestId);
				connection.write (getEncoding ());
				trace (TransportStream.traceSwitch, "sent NO_SUCH_TARGET fault, id={0}", requestId);
				if (transaction != null) {
					if (agent != null) {
						agent.thread= null;
						agent= null;}
					thread.transaction= null;
					transaction= null;}
				return;}
			operationIndex= in.readShort ();
			classDescriptor= receiver.getClassDescriptor ();
			method= (classDescriptor.exportedMethodAt (operationIndex));
			// The argument count comes from the exported method's parameter list, so exactly that
			// many objects are decoded from the stream.
			nargs= method.getParameterTypes ().length;
			if (TransportStream.traceSwitch.tracingIsEnabled) {
				if (transaction != null) trace (TransportStream.traceSwitch, "received request of {0}::{1}, id={2}, {3}",
						(classDescriptor.getName ()), method.getName (), new Integer (requestId), transaction);
				else trace (TransportStream.traceSwitch, "received request of {0}::{1}, id={2}",
						(classDescriptor.getName ()), (method.getName ()), new Integer (requestId), transaction);}
			args= new Object [nargs];
			for (int i= 0;i < nargs;i++) args [i]= in.decodeObject ();
			state= "invoking request";
			try {
				// The decoded last argument is replaced by this messenger. The header is written
				// before invoking, so anything the callee encodes follows it.
				if (in.messageType == MT_STREAMING_REQUEST) {
					// the callee gets this messenger as its last argument and encodes the reply itself
					args [nargs - 1]= this;
					writeMessageHeader (MT_REPLY);
					writeInteger (requestId);
					method.invoke (receiver, args);
					state= "encoding response";}
				else {
					Object result= method.invoke (receiver, args);
					// One-way calls return here with no reply encoded or written.
					if (in.messageType == MT_ONE_WAY_REQUEST) return;
					state= "encoding response";
					// Transacted reply layout: header, request id, then the agent's local id on
					// its first reply or 0 afterwards, then the new events, then the result.
					if (agent != null) {
						writeMessageHeader (MT_TRANSACTED_REPLY);		// transacted reply
						writeInteger (requestId);
						if (!agent.originatorHasBeenInformed) {
							trace (TransportStream.traceSwitch, "returning transacted reply for trid {0}, agent {1}", agent.remoteId, agent.localId);
							agent.writeLocalId (this);
							agent.originatorHasBeenInformed= true;}
						else writeInteger (0);
						encode (agent.getNewEvents ());}
					else {
						writeMessageHeader (MT_REPLY);		// plain reply
						writeInteger (requestId);}
					// Void methods add nothing after the header.
					if (method.getReturnType () != Void.TYPE) encode (result);}}
			catch (InvocationTargetException e) {
				Throwable targetException= e.getTargetException ();
				trace (TransportStream.traceSwitch, "got InvocationTargetException invoking receiver");
				targetException.printStackTrace ();
				processException (targetException);}
			catch (IllegalAccessException accessException) {
				if (!Modifier.isPublic (method.getModifiers ())) System.out.println (
					"" + this + ": MUST BE PUBLIC: " + method);
				else System.out.println ("" + this + ": got IllegalAccessException invoking " + method);
				processException (accessException);}
			// Reached after success and after either caught exception, so the thread and agent are
			// unbound before the reply is sent.
			if (transaction != null) {
				if (agent != null) {
					agent.thread= null;
					agent= null;}
				thread.transaction= null;
				transaction= null;}
			// A closed socket only aborts this reply. The loop in run continues with the next
			// request.
			if (connection != null) {
				try {connection.write (getEncoding ());
					trace (TransportStream.traceSwitch, "sent reply, id={0}", requestId);}
				catch (SocketException e) {trace (TransportStream.traceSwitch, "socket closed, reply aborted, id={0}", requestId);}
				catch (Exception e) {trace (TransportStream.traceSwitch, "unexpected exception, reply aborted, id={0}", requestId);}}
			break;}
		default: System.out.println ("broken request: " + in); break;}}
/*-----------------------------------------------------------------------------*/
public void receive (TransportConnection conn, MessengerInputStream s) {
	// The stream is bound to this messenger before the connection is set and the worker is resumed
	// through proceed.
	in= s;
	in.bind (this);
	setConnection (conn);
	proceed ("decoding request");}
/*-----------------------------------------------------------------------------*/
public void run () {
	trace (TransportStream.traceSwitch, "server messenger pump started");
	running= true;
	while (running) {
		// Exceptions from one request are caught here, and free runs after each iteration, so one
		// bad request does not stop the loop.
		try {pause ();
			if (jamNextRequest) {
				jamNextRequest= false;
				new Semaphore ().pause ();}
			processRequest ();}
		catch (SocketException e) {}
		catch (Exception e) {
			System.out.println ("exception while processing request");
			e.printStackTrace ();}
		free ();}
	trace (TransportStream.traceSwitch, "server messenger pump terminated");}
/*-----------------------------------------------------------------------------*/
public void setNode (Node local) {
	super.setNode (local);
	// The worker thread is created and started with this messenger once its node is known, so
	// setNode must run before any request is received.
	thread= new CoordinatorThread (this, "ServerMessenger worker");
	thread.bind ();
	thread.start ();}}
