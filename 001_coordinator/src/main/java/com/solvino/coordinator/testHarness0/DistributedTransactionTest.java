/*
 * Checks that a value set inside one transaction reaches every node under test along a chain of
 * plugin copies. The initiator finds no published spec, so it publishes one that names itself as
 * mediator, installs a copy on each non-root node other than the mediator's and links the copies
 * in order through setNext. After the callback and starter handshake, each transaction sets a
 * random value on the first copy, whose setField passes it down the chain. The initiator then
 * commits and reads the value back from every copy. The copies only wait until stopTest releases
 * them, then parse their logs into the mediator's binder.
 */
package com.solvino.coordinator.testHarness0;

import java.io.File;
import java.util.Iterator;
import java.util.Random;
import java.util.Vector;

import javax.swing.JOptionPane;

//-----------------------------------------------------------------------------
public class DistributedTransactionTest extends com.solvino.coordinator.testHarness0.TestPlugin
// SUPERCLASSES
{
  /**
   * Next copy in the chain, set by the initiator; it is null on the last copy, which ends
   * forwarding.
   */
  public DistributedTransactionTest next = null;
  /**
   * Set inside this instance's monitor by stopTest, which also wakes the wait loop in testBody;
   * volatile so the unsynchronized loops also see the change.
   */
  private transient volatile boolean stop = false;

// OWNED OBJECTS
  public com.solvino.coordinator.utilities.CoordinatedSemaphore callback;
  public com.solvino.coordinator.utilities.CoordinatedSemaphore starter;
  /**
   * Last value received through setField; the initiator compares it with the value it sent.
   */
  public int field;


// ACCESSORS
  /** Returns the callback semaphore reference. */
  public com.solvino.coordinator.utilities.CoordinatedSemaphore getCallback()
    {
    Pragma_alwaysForward();

    return callback;
    }


  /** Returns field. */
  public int getField()
    {
    Pragma_alwaysForward();

    return field;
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


    type.setName( "Distributed transaction test" );
    type.setDescription( "Generates line of distributed transactions." );

    type.setRevision( "#major#", "#minor#",
      "#dash#", "#build#" );

    type.setPluginClass( DistributedTransactionTest.class );
    type.addPackage( "com.solvino.coordinator.testHarness0" );
    }


  /** Sets field. */
  public void setField( int field )
    {
    Pragma_alwaysForward();

    // The value is stored before forwarding, so a failure further down still leaves this copy
    // holding the new value.
    this.field = field;
    System.out.println( "Setting: " + field );

    if ( next != null )
      try
        {
        System.out.println( "Trying to set " + field + " on: " + next );
        // Forwarding is recursive down the chain: with copies A, B and C linked in order, one call
        // on A sets A, then B, then C.
        next.setField( field );
        }
      catch ( Throwable t )
        {
        // A failure is printed and not rethrown, so it shows up only as a mismatched field in the
        // initiator's check.
        t.printStackTrace( System.out );
        }
    }


  /** Sets the next reference. */
  public void setNext( DistributedTransactionTest next )
    {
    Pragma_alwaysForward();

    this.next = next;
    }


  /** Stops test execution. */
  public void stopTest()
    {
    Pragma_alwaysForward();


    // Holding the monitor allows notifyAll, which wakes a copy blocked in the wait loop of
    // testBody.
    synchronized ( this )
    {
    stop = true;
    notifyAll();
    }
    }


  /** Runs the distributed transaction test. */
  public void testBody()
    {
    // Cleared so that a stop from an earlier run does not end this one at once.
    stop = false;


    com.solvino.coordinator.systemMgr.GlobalDirectory global = com.solvino.coordinator.systemMgr.Node.local().getGlobalDirectory();

    boolean bInitiator = false;

    // With no spec in the directory this instance is the initiator; installed copies find the
    // published spec instead.
    TestSpec spec = findSpec();
    if ( spec == null )
      {
      bInitiator = true;

      String sSpecPath = getTestDirectory() + File.separator + "ditt.def";

      if ( !showStartTestMessage( "Click OK when all DITT NUTs have launched.", sSpecPath ) ) return;


      spec = (TestSpec) com.solvino.coordinator.CoordinatedObject.newInstance( TestSpec.class );

      spec.setMediator( this );
      spec.add( "transactions", "500" );

      if ( spec.load( sSpecPath ) ) spec.add( "spec path", sSpecPath );

      spec.store();
      global.add( spec );


      // Created before any copy is installed, so copies can reach them through the mediator's
      // getters.
      callback = (com.solvino.coordinator.utilities.CoordinatedSemaphore) com.solvino.coordinator.CoordinatedObject.newInstance( com.solvino.coordinator.utilities.CoordinatedSemaphore.class );
      starter = (com.solvino.coordinator.utilities.CoordinatedSemaphore) com.solvino.coordinator.CoordinatedObject.newInstance( com.solvino.coordinator.utilities.CoordinatedSemaphore.class );
      }


    Vector nuts = new Vector();

    String sMediatorNode = spec.getTimestamp().getNodeSpec().getSubject().getName();
    Iterator itr = global.iterator( com.solvino.coordinator.systemMgr.Node.class );
    while ( itr.hasNext() && !stop )
      {
      com.solvino.coordinator.systemMgr.Node node = (com.solvino.coordinator.systemMgr.Node) itr.next();

      // The spec creator's node is the mediator's node; it and root nodes are left out of the
      // chain.
      if ( !node.getName().equals( sMediatorNode ) && !node.isRootNode() ) nuts.add( node );
      }


    if ( stop )
      {
      if ( bInitiator ) discardSpec( global, spec );
      return;
      }

    // A single NUT is enough, since the chain then has one copy for the initiator to check.
    if ( nuts.size() == 0 )
      {
      if ( bInitiator ) discardSpec( global, spec );
      showMessage( "There should be at least 1 NUT.", JOptionPane.ERROR_MESSAGE );
      return;
      }


    if ( bInitiator )
      {
      DistributedTransactionTest initialPoint = null;
      Vector blockers = new Vector();
      Vector tests = new Vector();

      DistributedTransactionTest prevTest = null;

      itr = nuts.iterator();
      while ( itr.hasNext() && !stop )
        {
        com.solvino.coordinator.systemMgr.Node node = (com.solvino.coordinator.systemMgr.Node) itr.next();

        DistributedTransactionTest test = (DistributedTransactionTest) node.installPlugin( DistributedTransactionTest.class );
        // Links the copies in the order of nuts; the first copy becomes initialPoint, where every
        // value enters the chain.
        if ( prevTest != null ) prevTest.setNext( test );
        else initialPoint = test;

        prevTest = test;

        // The semaphore of each copy is kept so that the initiator can wait on every copy after
        // stopping them.
        blockers.add( test.getSemaphore() );
        tests.add( test );
        }


      // One pause for each copy, paired with the callback.proceed that each copy calls before it
      // waits on the starter.
      for ( int i = 0; i < tests.size(); i++ ) callback.pause();

      // One proceed for each copy, matching each copy's starter.pause.
      for ( int i = 0; i < tests.size(); i++ ) starter.proceed();


      int nTransactions = spec.getInteger( "transactions" );
      // Seeded with the clock, so each run sends different values.
      Random random = new Random( System.currentTimeMillis() );

      try
        {
        for ( int i = 0; i < nTransactions && !stop; i++ )
          {
          // originator generates a field
          int field = random.nextInt();

          // begins a transaction
          com.solvino.coordinator.transactionMgr.Transaction tx = (com.solvino.coordinator.transactionMgr.Transaction) com.solvino.coordinator.CoordinatedObject.newInstance( com.solvino.coordinator.transactionMgr.Transaction.class );
          tx.begin();
          System.out.println( "Transaction: " + i + " began." );

          // propagates field
          initialPoint.setField( field );

          // commits the transaction
          tx.commit();
          System.out.println( "Transaction: " + i + " committed." );


          // checks if all nodes have received the field
          DistributedTransactionTest test;
          for ( int k = 0; k < tests.size(); k++ )
            {
            test = (DistributedTransactionTest) tests.elementAt( k );
            // Each copy is read after the commit; a mismatch adds a report naming that copy and
            // fails the run, but the loop goes on.
            if ( test.getField() != field )
              {
              TestReport report = (TestReport) com.solvino.coordinator.CoordinatedObject.newInstance( TestReport.class );
              report.add( "wrong field", test );

              binder.add( report );
              binder.setSuccessful( false );
              }
            }
          }
        }
      catch ( Throwable t )
        {
        // Any throwable ends the loop, rolls back a transaction left open and fails the run, but the stop, wait and cleanup steps below still run.
        t.printStackTrace( System.out );
        com.solvino.coordinator.transactionMgr.Transaction.rollbackCurrent();
        binder.setSuccessful( false );
        }


      // Stopping each copy ends its wait loop, so it goes on to parse its log; the pauses below
      // then wait on each copy's semaphore.
      for ( int i = 0; i < tests.size(); i++ )
        ((DistributedTransactionTest) tests.elementAt( i )).stopTest();


      for ( int i = 0; i < tests.size(); i++ ) ((com.solvino.coordinator.utilities.CoordinatedSemaphore) blockers.elementAt( i )).pause();

      for ( int i = 0; i < tests.size(); i++ ) ((com.solvino.coordinator.utilities.CoordinatedSemaphore) blockers.elementAt( i )).delete();


      // Copies parse into this binder, so the report covers the whole chain.
      parseLogFile( binder );
      showReport( spec );

      callback.delete();
      starter.delete();

      global.remove( spec );
      spec.delete();


      // Nodes are shut down only after a successful run; a connection failure is printed and the
      // remaining nodes are still shut down.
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
          catch ( com.solvino.coordinator.transporter.ConnectionFailureException e )
            {
            System.out.println( e );
            }
          }
        }
      }
    else
      {
      DistributedTransactionTest mediator = (DistributedTransactionTest) spec.getMediator();
      mediator.getCallback().proceed();
      mediator.getStarter().pause();


      synchronized ( this )
      {
      // Loops on stop, so an interrupt, which is swallowed, or any wakeup that comes without
      // stopTest just leads to waiting again.
      while ( !stop )
        {
        try
          {
          wait();
          }
        catch ( InterruptedException ie )
          {
          }
        }
      }

      // Parses into the mediator's binder, so the results gather in the initiator's report.
      parseLogFile( mediator.getBinder() );
      }
    }


  /** Removes the spec from the global directory and deletes the semaphores. */
  private void discardSpec( com.solvino.coordinator.systemMgr.GlobalDirectory global, TestSpec spec )
    {
    // Called only by the initiator before any copy is installed; it deletes the semaphores, then
    // unpublishes and deletes the spec.
    callback.delete();
    starter.delete();

    global.remove( spec );
    spec.delete();
    }
  }
