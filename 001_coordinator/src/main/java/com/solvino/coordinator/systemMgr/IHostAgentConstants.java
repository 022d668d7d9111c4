package com.solvino.coordinator.systemMgr;

/**
 * Constants used by the host agent.
 */
public interface IHostAgentConstants {
	/**
	 * Symbolic keys for file types
	 */
	public static String FILE_TYPE_ASCII = "ascii";
	/**
	 * Interface fields are implicitly static and final, so these never change.
	 */
	public static String FILE_TYPE_BINARY = "binary";
	/**
	 * The TCP port Coordinator assigns for starting new bots.
	 */
	public static int COORDINATOR_ASSIGNED_PORT = 2565;
}
