/*
 * Thread subclass that carries per-thread coordinator context: the local Node, an optional
 * transaction, a flag allowing transactions to be created, and a status event channel. Code
 * running on such a thread reaches this state through current(), and workers such as
 * CommandExecutor enable transaction creation and then commit or roll back after each command.
 */
package com.solvino.coordinator.taskMgr;

import com.solvino.coordinator.eventMgr.EventChannel;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.Transaction;

/**
 * Coordinator subclass of Thread. Keeps track of the current local
 * Node and (optionally) the current Transaction and an outbound
 * event channel.
 */
public class CoordinatorThread extends Thread {

	public AbstractTransaction transaction;
	public Node localNode;
	public boolean transactionCreationEnabled;
	public EventChannel statusChannel;
	
	public CoordinatorThread (Runnable target) {
		super (target);
	}

	public CoordinatorThread (Runnable target, String name) {
		super (target, name);
	}

	public CoordinatorThread (String name) {
		super (name);
	}

	public CoordinatorThread (ThreadGroup group, Runnable target) {
		super (group, target);
	}

	public CoordinatorThread (ThreadGroup group, Runnable target, String name) {
		super (group, target, name);
	}

	public CoordinatorThread (ThreadGroup group, String name) {
		super (group, name);
	}

	public void bind (){
		localNode = Node.local();
	}

	/**
	 * Both commit and rollback first clear transactionCreationEnabled; commit casts the
	 * transaction to Transaction, so it needs that subclass, while rollback works on any
	 * AbstractTransaction.
	 */
	public void commit (){
		transactionCreationEnabled = false;
		if (transaction != null) {
			((Transaction)transaction).commit();
		}
	}
	/**
	 * Only valid on a CoordinatorThread; from a plain Thread the cast throws ClassCastException.
	 */
	public static CoordinatorThread current () {
		return (CoordinatorThread) Thread.currentThread();
	}
	public Node getLocalNode(){
		return localNode;
	}
	/**
	 * Created on first request and then reused.
	 */
	public EventChannel getStatusChannel(){
		if (statusChannel == null) {
			statusChannel = EventChannel.create();
		}
		return statusChannel;
	}
	public AbstractTransaction getTransaction(){
		return transaction;
	}
	public void rollback (){
		transactionCreationEnabled = false;
		if (transaction != null) {
			transaction.rollback();
		}
	}
	public void setNode (Node n) {
		localNode = n;
	}
	public void setStatusChannel(EventChannel c) {
		statusChannel = c;
	}
	public void setTransaction(AbstractTransaction t) {
		transaction = t;
	}
	public void setTransactionCreationEnabled(boolean flag) {
		transactionCreationEnabled = flag;
	}
}
