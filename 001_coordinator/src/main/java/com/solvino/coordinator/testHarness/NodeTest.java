/*
 * Registers two actions on the master node's test shell and keeps a "client" NodeSpec in the
 * global directory, building and storing it only when the lookup finds none. launchSibling writes
 * that spec out and launches a node by its name, so doStartupAction must run first or client is
 * null. readFile reads a fixed .xos file and prints each element.
 */
package com.solvino.coordinator.testHarness;

import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.systemMgr.NodeSpec;
import com.solvino.coordinator.xos.XosFile;
import com.solvino.coordinator.xos.XosReader;

import java.awt.Rectangle;
import java.io.IOException;

public class NodeTest extends TestPlugin
{
/***********************************************************************************************
 *	Fields
 **********************************************************************************************/

	transient NodeSpec client;
	
/***********************************************************************************************
 *	Operations
 **********************************************************************************************/


	public void doStartupAction ()
	{
		masterNode.testShell.addMenuItem ( "Node Test", "Launch sibling",this, "launchSibling" );
		masterNode.testShell.addMenuItem ( "Node Test", "Read file", this, "readFile" );
		
		//	Reuse the stored client spec if there is one, otherwise create and store it.
		client = ( NodeSpec ) masterNode.getGlobalDirectory().at ( NodeSpec.class, "client" );
		if ( client == null )
		{

			client = new NodeSpec ();
			client.name = "client";
			// The new client joins through the master node's URL.
			client.joinPeerUrl = masterNode.url;
			client.testShellOpened = true;
			client.testShellBounds = new Rectangle( 600, 400, 600, 400 );
			client.eventMonitorEnabled = true;
			
			client.activeTraceControllers.add ( com.solvino.coordinator.transporter.TransportManager.class );
			client.activeTraceControllers.add ( com.solvino.coordinator.transactionMgr.AbstractTransaction.class );
			client.databaseFlushedOnStart = true;
			// Storing here means later startups find this spec instead of rebuilding it.
			client.store ();
			
		}
			

	}

	public void launchSibling ()
	{	
		// The spec is written out before launching, since only the name is passed on.
		client.writeSpecFile ( true );
		Node.launch ( client.name );
		
	}
	
	public void readFile ()
	{
	
		XosFile f = new XosFile ( "i:\\acme\\idiom\\data\\client.xos" );
		
		try
		{
			XosReader reader = f.iterator ();
			// read() runs before the hasNext/next loop begins.
			reader.read ();
			
			while ( reader.hasNext () ) System.out.println ( reader.next () );
		}
		catch ( IOException e ) { e.printStackTrace (); }
	}


}
