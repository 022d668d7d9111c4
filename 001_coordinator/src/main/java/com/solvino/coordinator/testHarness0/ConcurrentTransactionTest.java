/*
 * Runs a throughput test of concurrent transactions across the nodes under test. The first
 * instance to run finds no published TestSpec, so it becomes the initiator: it publishes a spec
 * that names itself as mediator and installs a copy of this plugin on each non-root node other
 * than the mediator's. Through the callback and starter semaphores, every copy checks in and is
 * then released in one pass. Each copy times a run of transactions that touch the other nodes and
 * adds its figures to the mediator's binder. The initiator then waits on each copy's semaphore,
 * reports and, after a successful run, shuts the nodes down.
 */
package com.solvino.coordinator.testHarness0;

import java.io.File;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JOptionPane;

//-----------------------------------------------------------------------------
public class ConcurrentTransactionTest extends com.solvino.coordinator.testHarness0.TestPlugin
// SUPERCLASSES
{
  /**
   * Written by stopTest and read by the loops in testBody; volatile makes the write visible to the
   * thread running those loops.
   */
  private transient volatile boolean stop = false;

// OWNED OBJECTS
  public com.solvino.coordinator.utilities.CoordinatedSemaphore callback;
  /**
   * Created only by the initiator; copies reach both semaphores through getCallback and getStarter
   * on the spec's mediator.
   */
  public com.solvino.coordinator.utilities.CoordinatedSemaphore starter;


// ACCESSORS
  /** Returns the callback semaphore reference. */
  public com.solvino.coordinator.utilities.CoordinatedSemaphore getCallback()
    {
    Pragma_alwaysForward();

    return callback;
    }


  /** Returns the starter semaphore reference. */
  public com.solvino.coordinator.utilities.CoordinatedSemaphore getStarter()
    {
    Pragma_alwaysForward();

    return starter;
    }


// METHODS
  /** Initializes type information. */
  public void initializeType()
    {
    Pragma_neverForward();


    type.setName( "Concurrent transaction test" );
    type.setDescription( "Generates concurrent transactions." );

    type.setRevision( "#major#", "#minor#",
      "#dash#", "#build#" );

    type.setPluginClass( ConcurrentTransactionTest.class );
    type.addPackage( "com.solvino.coordinator.testHarness0" );
    }


  /** Stops test execution. */
  public void stopTest()
    {
    Pragma_alwaysForward();


    stop = true;
    }


  /** Removes the published spec from the directory and deletes it with both semaphores. */
  private void releaseSpec( com.solvino.coordinator.systemMgr.GlobalDirectory global, TestSpec spec )
    {
    // Undoes the initiator's setup when the run ends before any copy has been installed.
    global.remove( spec );
    spec.delete();

    callback.delete();
    starter.delete();
    }


  /** Generates transaction. */
  public void testBody()
    {
    // Cleared so that a stop from an earlier run does not end this one at once.
    stop = false;


    com.solvino.coordinator.systemMgr.GlobalDirectory global = com.solvino.coordinator.systemMgr.Node.local().getGlobalDirectory();

    boolean bInitiator = false;

    // With no spec in the directory this instance is the initiator; an installed copy instead
    // finds the spec the initiator published.
    TestSpec spec = findSpec();
    if ( spec == null )
      {
      bInitiator = true;

      String sSpecPath = getTestDirectory() + File.separator + "ctt.def";

      // Returning here, before anything is created, leaves nothing to release.
      if ( !showStartTestMessage( "Click OK when all CTT NUTs have launched.", sSpecPath ) ) return;


      callback = (com.solvino.coordinator.utilities.CoordinatedSemaphore) com.solvino.coordinator.CoordinatedObject.newInstance( com.solvino.coordinator.utilities.CoordinatedSemaphore.class );
      starter = (com.solvino.coordinator.utilities.CoordinatedSemaphore) com.solvino.coordinator.CoordinatedObject.newInstance( com.solvino.coordinator.utilities.CoordinatedSemaphore.class );

      spec = (TestSpec) com.solvino.coordinator.CoordinatedObject.newInstance( TestSpec.class );

      // Records this instance so that each copy can reach its semaphores and binder through
      // getMediator.
      spec.setMediator( this );
      spec.add( "transactions", "500" );

      // The 'spec path' entry is added only when load reports success.
      if ( spec.load( sSpecPath ) ) spec.add( "spec path", sSpecPath );

      spec.store();
      global.add( spec );
      }


    Vector nuts = new Vector();

    // The node that created the spec is the mediator's node; it and root nodes are never tested.
    String sMediatorNode = spec.getTimestamp().getNodeSpec().getSubject().getName();
    Iterator itr = global.iterator( com.solvino.coordinator.systemMgr.Node.class );
    while ( itr.hasNext() && !stop )
      {
      com.solvino.coordinator.systemMgr.Node node = (com.solvino.coordinator.systemMgr.Node) itr.next();

      if ( !node.getName().equals( sMediatorNode ) && !node.isRootNode() ) nuts.add( node );
      }


    // Only the initiator owns the spec and semaphores, so only the initiator releases them.
    if ( stop )
      {
      if ( bInitiator ) releaseSpec( global, spec );
      return;
      }

    // Each copy later removes its own node and updates the rest, so with 2 NUTs each copy updates
    // exactly the other node.
    if ( nuts.size() < 2 )
      {
      if ( bInitiator ) releaseSpec( global, spec );
      showMessage( "There should be at least 2 NUTs.", JOptionPane.ERROR_MESSAGE );
      return;
      }


    if ( bInitiator )
      {
      Vector blockers = new Vector();

      itr = nuts.iterator();
      while ( itr.hasNext() && !stop )
        {
        com.solvino.coordinator.systemMgr.Node node = (com.solvino.coordinator.systemMgr.Node) itr.next();

        // The semaphore of each installed copy is kept so that the initiator can wait on every
        // copy after the run.
        TestPlugin test = (TestPlugin) node.installPlugin( ConcurrentTransactionTest.class );
        blockers.add( test.getSemaphore() );
        }


      int nBlockers = blockers.size();


      int i;
      // One pause for each copy, paired with the single callback.proceed that each copy calls
      // before it waits on the starter.
      for ( i = 0; i < nBlockers; i++ ) callback.pause();

      // One proceed for each copy, matching each copy's starter.pause, so all copies are let go in
      // one pass.
      for ( i = 0; i < nBlockers; i++ ) starter.proceed();


      for ( i = 0; i < nBlockers; i++ ) ((com.solvino.coordinator.utilities.CoordinatedSemaphore) blockers.elementAt( i )).pause();

      for ( i = 0; i < nBlockers; i++ ) ((com.solvino.coordinator.utilities.CoordinatedSemaphore) blockers.elementAt( i )).delete();


      // Copies add their reports to this binder, so the parsed results cover every node.
      parseLogFile( binder );
      showReport( spec );

      callback.delete();
      starter.delete();

      global.remove( spec );
      spec.delete();


      // Nodes are shut down only after a successful run; a node whose connection fails is skipped
      // silently.
      if ( binder.isSuccessful() )
        {
        itr = nuts.iterator();
        while ( itr.hasNext() )
          {
          com.solvino.coordinator.systemMgr.Node node = (com.solvino.coordinator.systemMgr.Node) itr.next();

          try
            {
            node.shutdown();
            }
          catch ( com.solvino.coordinator.transporter.ConnectionFailureException e ) {}
          }
        }
      }
    else
      {
      ConcurrentTransactionTest mediator = (ConcurrentTransactionTest) spec.getMediator();
      mediator.getCallback().proceed();
      mediator.getStarter().pause();


      // The count comes from the shared spec, so every copy runs the same number of transactions.
      int nTransactions = spec.getInteger( "transactions" );

      // Removes this node, so each transaction touches only the other NUTs.
      nuts.remove( com.solvino.coordinator.systemMgr.Node.local() );


      TestReport report = (TestReport) com.solvino.coordinator.CoordinatedObject.newInstance( TestReport.class );

      long lStart = System.currentTimeMillis();

      try
        {
        for ( int i = 0; i < nTransactions && !stop; i++ )
          {
          com.solvino.coordinator.transactionMgr.Transaction tx = new com.solvino.coordinator.transactionMgr.Transaction();
          tx.begin();

          for ( int k = 0; k < nuts.size(); k++ )
            {
            com.solvino.coordinator.systemMgr.Node node = (com.solvino.coordinator.systemMgr.Node) nuts.elementAt( k );

            // Setting each name to its current value makes every transaction update every other
            // NUT without changing its data.
            node.setName( node.getName() );
            }

          tx.commit();
          }


        long lDuration = System.currentTimeMillis() - lStart;

        report.add( "startTime", new Date( lStart ).toString() );
        report.add( "durationMs", new Long( lDuration ) );

        // The rate uses the full count, for example 500 transactions in 2000 ms gives 250 per
        // second; a stopped run records a reason instead.
        if ( stop ) report.add( "reason", "Test has been stopped." );
        else report.add( "transactionsPerSecond", new Double( nTransactions * 1000.0 / lDuration ) );

        mediator.getBinder().add( report );
        }
      finally
        {
        // Runs in finally, so the log is parsed into the mediator's binder even when a transaction
        // throws.
        parseLogFile( mediator.getBinder() );
        }
      }
    }
  }
