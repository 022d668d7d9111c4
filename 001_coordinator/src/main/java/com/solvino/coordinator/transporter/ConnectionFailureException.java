/*
 * Runtime exception for a failed connection that can carry the disconnected node. The node
 * constructor uses the node's text as the message, or "<no node>" when given null.
 */
package com.solvino.coordinator.transporter;

import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;

public class ConnectionFailureException extends CoordinatorRuntimeException {

	private Node disconnectedNode;

	public ConnectionFailureException() {}

	public ConnectionFailureException(Node n) {
		super(n != null ? n.toString() : "<no node>");
		disconnectedNode = n;
		}

	public ConnectionFailureException(String s) {
		super(s);
		}

	public Node getDisconnectedNode() { return disconnectedNode; }

}
