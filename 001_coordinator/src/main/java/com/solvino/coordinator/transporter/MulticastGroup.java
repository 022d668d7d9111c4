package com.solvino.coordinator.transporter;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.registryMgr.LocalRegistry;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * A set of coordinated objects that receive the same message, collecting
 * each member's result or exception in a results table.
 */
public class MulticastGroup extends IdentitySet implements Cloneable {
/*package*/ TransportManager transportManager;
protected ClientMessenger messenger;
protected LocalRegistry registry;
protected Hashtable resultsTable = new Hashtable(7);
/*package*/ Iterator memberStream;
/**
 * Creates a multicast group that uses the transport manager and registry of the local node.
 */
public MulticastGroup (Node local) {
	transportManager= local.transportManager;
	registry= local.objectRegistry;}
/*-----------------------------------------------------------------------------*/
//* Convenience methods-------------------------------------------------------*/
//-----------------------------------------------------------------------------*/
public Object clone () {
/**
 * Clones the receiver.
 */
	MulticastGroup clone= null;
	try {
		clone= (MulticastGroup) super.clone ();
		clone.resultsTable= (Hashtable) resultsTable.clone ();
		clone.messenger= null;
		clone.memberStream= null;}
	catch (Exception e) {}
	return clone;}

public ClientMessenger getMessenger () {
/**
 * An accessor method for the <code>messenger</code> instance variable
 */
	return messenger;}

public Hashtable getResultsTable () {
/**
 * An accessor method for the <code>resultsTable</code> instance variable
 */
	return resultsTable;}
/*-----------------------------------------------------------------------------*/
//* Instance methods----------------------------------------------------------*/
//-----------------------------------------------------------------------------*/
public synchronized void initMessage (String selector, String signature) {
/**
 * Uses the specified <code>selector</code> and <code>signature</code> 
 * to initialize the <code>memberStream</code> and to create the 
 * <code>ClientMessenger</code> for the first member that can be reached.
 * Members that cannot be reached get their exception in the
 * <code>resultsTable</code>.
 */
	messenger= null;
	resultsTable.clear ();
	memberStream= iterator ();
	while ((memberStream.hasNext ()) && (messenger == null)) {
		CoordinatedObject member= (CoordinatedObject) memberStream.next ();
		try {messenger= transportManager.getClientMessenger (
			member, member.getClassDescriptor ().indexOfOperation (selector, signature));}
		catch (ConnectionFailureException e) {resultsTable.put (member, e);}}}

public synchronized void logExceptions () {
	boolean gotException= false;
	Enumeration members= resultsTable.keys ();
	while (members.hasMoreElements ()) {
		Object member= members.nextElement ();
		Object result= resultsTable.get (member);
		if (result instanceof Throwable) {
			if (!gotException) {
				gotException= true;
				System.out.println ("got exception during multicast");}
			System.out.print ("    ");
			((Throwable) result).printStackTrace ();}}}

public synchronized void send () {
/**
 * Send the message to the network and store the result or exception in the
 *	<code>resultsTable</code>.
 */
	if (messenger == null) return;
	Sequence activeMessengers= new Sequence (size ());
	try {
		messenger.sendRequestAsynchronously ();
		activeMessengers.add (messenger);}
	catch (Exception e) {
		e.printStackTrace ();
		resultsTable.put (messenger.receiver, e);}
	while ((memberStream.hasNext ())) {
		CoordinatedObject member= (CoordinatedObject) memberStream.next ();
		try {activeMessengers.add (transportManager.sendRequestCopyAsynchronously (member, messenger));}
		catch (Exception e) {resultsTable.put (member, e);}}
	int n= activeMessengers.size ();
	for (int i= 0;i < n;i++) {
		ClientMessenger m= (ClientMessenger) activeMessengers.at (i);
		try {
			MessengerInputStream s= m.processReply ();
			if (m.returnsResult) {
				Object result= s.decodeObject ();
				if (result != null) resultsTable.put (m.receiver, result);}
			m.free ();}
		catch (Exception exception) {resultsTable.put (m.receiver, exception);}}}

public synchronized void send (TransactionEvent te) {
/**
 * Send the message to the network and store the result or exception in the
 *	<code>resultsTable</code>.
 */
	if (messenger == null) return;
	Sequence activeMessengers= new Sequence (size ());
	try {
		messenger.sendRequestAsynchronously ();
		activeMessengers.add (messenger);}
	catch (Exception e) {
		e.printStackTrace ();
		resultsTable.put (messenger.receiver, e);}
	while ((memberStream.hasNext ())) {
		CoordinatedObject member= (CoordinatedObject) memberStream.next ();
		try {activeMessengers.add (transportManager.sendRequestCopyAsynchronously (member, messenger, te));}
		catch (Exception e) {resultsTable.put (member, e);}}
	int n= activeMessengers.size ();
	for (int i= 0;i < n;i++) {
		ClientMessenger m= (ClientMessenger) activeMessengers.at (i);
		try {
			MessengerInputStream s= m.processReply ();
			if (m.returnsResult) {
				Object result= s.decodeObject ();
				if (result != null) resultsTable.put (m.receiver, result);}
			m.free ();}
		catch (Exception exception) {resultsTable.put (m.receiver, exception);}}}

public synchronized void sendArglessMessage (String selector) {
/**
 * Sends the specified argumentless message to this multicast group.
 */
	if (!isEmpty ()) {
		initMessage (selector, "");
		send ();}}

public synchronized boolean sendFailed () {
/**
 * Answers with whether or not any exceptions were returned from the multicast.
 */
	Enumeration results= resultsTable.elements ();
	while (true) 
		if (!results.hasMoreElements ()) return false;
		else if (results.nextElement () instanceof Throwable) return true;}

public synchronized void sendOneWay () {
/**
 * Send the message to the network.  The multicast group returns no
 *	responses to the calling object; send failures are stored in the
 *	<code>resultsTable</code>.  One-way calls may not be executed
 *	within a transaction.
 */
	if (messenger == null) return;
	if (messenger.transaction != null) throw new CoordinatorRuntimeException ("attempting to perform one-way operation within transaction.");
	byte[] message= messenger.getMessage ();
	try {messenger.sendOneWay ();}
	catch (Exception e) {resultsTable.put (messenger.receiver, e);}
	while ((memberStream.hasNext ())) {
		CoordinatedObject member= (CoordinatedObject) memberStream.next ();
		try {transportManager.sendOneWay (member, message);}
		catch (Exception e) {resultsTable.put (member, e);}}}

public synchronized void sendOneWay (String selector) {
/**
 * Sends the specified one-way argumentless message to this multicast group.
 */
	if (!isEmpty ()) {
		initMessage (selector, "");
		sendOneWay ();}}

public synchronized void throwException (String message, boolean throwConnectionFailures) throws MulticastException {
/**
 * Throws an exception if any member of this multicast group
 * threw an exception or returned a reply that indicates
 * a java-level exception has been caught and forwarded to the caller.
 * @param message The error message to use when an exception happens.
 * @param throwConnectionFailures a switch to throw or not throw a connection
 * failure.
 */
	Hashtable exceptionResults= null;
	Enumeration members= resultsTable.keys ();
	while (members.hasMoreElements ()) {
		Object member= members.nextElement ();
		Object result= resultsTable.get (member);
		if ((result instanceof Throwable) 
			&& ((!(result instanceof ConnectionFailureException)) || throwConnectionFailures)) {
			if (exceptionResults == null) exceptionResults= new Hashtable ();
			exceptionResults.put (member, result);}}
	if (exceptionResults != null) throw new MulticastException (message, exceptionResults);}

public void unregisterGroup () {
	Iterator m= iterator ();
	while (m.hasNext ()) registry.remove ((CoordinatedObject) m.next ());}}
