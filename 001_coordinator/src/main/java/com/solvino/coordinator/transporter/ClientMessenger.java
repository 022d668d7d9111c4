package com.solvino.coordinator.transporter;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.transactionMgr.Transaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;
import com.solvino.coordinator.utilities.Sequence;

import java.util.NoSuchElementException;

import lombok.SneakyThrows;

/**
* This class represents a conversation with a communications peer at the client end.  A service invokes prepareRequest to prepare the request and one of the send methods to send the request and read the response.
*/

public class ClientMessenger extends MessengerOutputStream {

	boolean bufContainsMessage;
	boolean returnsResult;
	Thread client;

private void checkThread() {

// Messengers must be used by the same thread that prepared them.

	if( client != null && client != Thread.currentThread() )
		throw new CoordinatorRuntimeException("thread is bogus");
}

public synchronized void free() {

	checkThread();
	client = null;
 	super.free();
} //free

public byte[] getMessage() {

	if (!bufContainsMessage) {
		buf = getEncoding();
		bufContainsMessage = true;
		}
	 return buf;
	}

public void prepare() {

	transaction	= null;
	bufContainsMessage = false;
	super.prepare();
	client = Thread.currentThread();
} //prepare

public void prepareRequest(TransportConnection conn, CoordinatedObject targ, int operationIndex) {

// Prepares this messenger to send a request to the node that the receiver resides on.

	checkThread();
	if (client == CoordinatedObject.instantiator)
		throw new CoordinatorRuntimeException("making remote call while instantiating");

	receiver = targ;
	setConnection(conn);
	requestId			= connection.generateNextRequestId();
	classDescriptor = receiver.getClassDescriptor();
	method			= classDescriptor.exportedMethodAt(operationIndex);
	returnsResult = method.getReturnType() != void.class;

	if (TransportStream.traceSwitch.tracingIsEnabled)
		trace(TransportStream.traceSwitch, "sending request {0}::{1}, id={2}, op={3}",
			classDescriptor.name, method.getName(),
			new Integer(requestId), new Integer(operationIndex));

	transaction = Transaction.current();
	if (transaction != null && transaction.shouldPropagateContextTo(peer)) {
		writeMessageHeader(MT_TRANSACTED_REQUEST);
		transaction.register();

		trace(TransportStream.traceSwitch, "    propagating context for {0}", transaction);
		writeInteger(requestId);
		receiver.writeRemoteId(this);
		writeInteger(transaction.getTrid());
		writeInteger(transaction.masterNode.guid);
		}
	else {
		writeMessageHeader(MT_REQUEST);
		writeInteger(requestId);
		receiver.writeRemoteId(this);
		}

	writeShort(operationIndex);
	requestHeaderSize = count;
} //prepareRequest

@SneakyThrows
public MessengerInputStream processReply() {

// Decodes and processes a single reply message, returning the input stream containing the decoded reply

	pause();
	state = "ready";

	switch (in.messageType) {
		case MT_REPLY:
			break;

		case MT_TRANSACTED_REPLY: {
			int agentId = in.readInteger();
			if (agentId > 0)
				transaction.registerAgentAt(peer, agentId);
			transaction.addEvents((Sequence)in.decodeObject());
			break;
			}

		case MT_EXCEPTION:{
			Exception e = (Exception)in.decodeObject();
			e.fillInStackTrace();

			free();
			System.out.println("Exception thrown from " + peer + ":");
			throw e;
			}

		case MT_NO_SUCH_TARGET: {
			free();
			throw new NoSuchElementException("receiver not found: class=" + receiver.getClass().getName() +
											", remoteId=" + receiver.remoteId +
											", method=" + method.getName() +
											", requestId=" + id);
			}

		default:
			System.out.println("broken response: " + in);
			free();
			throw new CoordinatorRuntimeException("unrecognized response type");
		}

	trace(TransportStream.traceSwitch, "got reply, id={0}", requestId);
	in.state = null;
	return in;
}//processReply

public void receive(MessengerInputStream responseStream) {

	in = responseStream;
	in.bind(this);
	proceed("decoding request");
} //receive

@SneakyThrows
public synchronized byte[] sendOneWay() {

// Sends the first request of an asynchronous series and returns the message buffer object so that the series can be completed by invoking sendOneWay(TransportConnection, CoordinatedObject, byte[]) again for each additional request.
// The message is a replication of the last synchronous request, with requestId and receiver.remoteId replaced.

	buf[0] = MT_ONE_WAY_REQUEST;
	trace(TransportStream.traceSwitch, "sending first oneway request");
	connection.sendMessage(this, getMessage());
	free();
	return buf;
} //sendOneway

public void sendOneWay(TransportConnection conn, CoordinatedObject targ, byte[] message) {

// This method is called a second or subsequent time, to replicate another message in an asynchronous series.
// The messenger is automatically freed.

	receiver = targ;
	setConnection(conn);
	requestId = connection.generateNextRequestId();
	buf = message;
	bufContainsMessage = true;
	count = 5;
	writeInteger(requestId);
	receiver.writeRemoteId(this);
	
	trace(TransportStream.traceSwitch, "sending additional oneway request, id={0}", requestId);
	connection.sendMessage(this, message);
	free();
} //sendOneway

@SneakyThrows
public MessengerInputStream sendRequest() {

// Sends this request and returns a MessengerInputStream containing the reply.

	connection.sendRequest(this);
	return processReply();
} //sendRequest

public void sendRequestAsynchronously() {

// Sends this request without waiting for a reply.

	trace(TransportStream.traceSwitch, "sending initial asynchronous request, id={0}", requestId);
	connection.sendRequest(this);
} //sendRequestAsynchronously

public void sendRequestCopyAsynchronously(TransportConnection conn, CoordinatedObject targ, ClientMessenger initialMessenger) {

// Sends another request like the previous one, differing only in that its receiver is targ.

	transaction	= initialMessenger.transaction;
	method		= initialMessenger.method;
	classDescriptor = initialMessenger.classDescriptor;
	returnsResult = initialMessenger.returnsResult;
	buf = initialMessenger.getMessage();
	bufContainsMessage = true;

	receiver = targ;
	setConnection(conn);
	requestId = connection.generateNextRequestId();
	count = 5;
	writeInteger(requestId);
	receiver.writeRemoteId(this);
	
	trace(TransportStream.traceSwitch, "sending subsequent asynchronous request, id={0}", requestId);
	connection.sendRequest(this);
} //sendRequestCopyAsynchronously

public void sendRequestCopyAsynchronously(TransportConnection conn, CoordinatedObject targ, ClientMessenger initialMessenger, TransactionEvent te) {

// Sends another request like the previous one, differing only in that its receiver is targ and it has one extra parameter, which is the event te.

	System.arraycopy(initialMessenger.buf, 0, buf, 0, initialMessenger.requestHeaderSize);
	count = initialMessenger.requestHeaderSize;
	setConnection(conn);
	encodeObject(te);

	transaction	= initialMessenger.transaction;
	method		= initialMessenger.method;
	classDescriptor = initialMessenger.classDescriptor;
	returnsResult = initialMessenger.returnsResult;
	buf = getMessage();
	bufContainsMessage = true;

	receiver = targ;
	requestId = connection.generateNextRequestId();

	count = 5;
	writeInteger(requestId);
	receiver.writeRemoteId(this);
	
	trace(TransportStream.traceSwitch, "sending subsequent asynchronous request, id={0}", requestId);
	connection.sendRequest(this);
} //sendRequestCopyAsynchronously

@SneakyThrows
public MessengerInputStream sendStreamingRequest () {

// Sends this request and returns a MessengerInputStream containing the reply.

	buf[0] = MT_STREAMING_REQUEST;
	sendRequest();
	return in;
}

public void setConnection(TransportConnection conn) {

	super.setConnection(conn);
	connection.checkConnected(this);
} //setConnection



} //ClientMessenger
