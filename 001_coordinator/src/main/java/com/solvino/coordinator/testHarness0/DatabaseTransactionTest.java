package com.solvino.coordinator.testHarness0;

import javax.swing.JOptionPane;

//-----------------------------------------------------------------------------
public class DatabaseTransactionTest extends com.solvino.coordinator.testHarness0.TestPlugin
// SUPERCLASSES
{
// OWNED OBJECTS
  public TransactionProbe storageProbe;
  public TransactionProbe rollbackProbe;
  public TransactionProbe deletionProbe;


// METHODS
  private void action()
    {
    storageProbe = (TransactionProbe) com.solvino.coordinator.CoordinatedObject.newInstance( TransactionProbe.class );
    storageProbe.setCaption( "storage" );
    // Verification expects this probe to read back as 1.
    storageProbe.setState( 1 );
    storageProbe.store();

    rollbackProbe = (TransactionProbe) com.solvino.coordinator.CoordinatedObject.newInstance( TransactionProbe.class );
    rollbackProbe.setCaption( "rollback" );
    rollbackProbe.setState( 0 );
    // Stored before the transaction, so the rollback has this saved state to revert to.
    rollbackProbe.store();

    com.solvino.coordinator.transactionMgr.Transaction tx = new com.solvino.coordinator.transactionMgr.Transaction();
    tx.begin();

    // Changed only inside the transaction, so verification expects 0 after the rollback. The
    // change is noted in the transaction, so that the rollback restores the stored state.
    tx.update( rollbackProbe, "intField", new Integer( 1 ), "objectUpdated" );
    rollbackProbe.setState( 1 );
    tx.rollback();

    deletionProbe = (TransactionProbe) com.solvino.coordinator.CoordinatedObject.newInstance( TransactionProbe.class );
    deletionProbe.setCaption( "deletion" );
    deletionProbe.store();
    // Stored and then deleted. Verification expects the reference to be null.
    deletionProbe.delete();


    parseLogFile( binder );
    showReport( (TestSpec) com.solvino.coordinator.CoordinatedObject.newInstance( TestSpec.class ) );

    // The local node is shut down, keeping its store for the verification part, only after a successful action part.
    if ( binder.isSuccessful() ) com.solvino.coordinator.systemMgr.Node.local().shutdown();
    }


  /** Initializes type information. */
  public void initializeType()
    {
    Pragma_neverForward();


    type.setName( "Standalone database transaction test" );
    type.setDescription( "Tests storage, rollback, deletion and propagation transactions capabilities." );

    type.setRevision( "#major#", "#minor#",
      "#dash#", "#build#" );

    type.setPluginClass( DatabaseTransactionTest.class );
    type.addPackage( "com.solvino.coordinator.testHarness0" );
    }


  /** Test main body. */
  public void testBody()
    {
    // One run performs the action part and a later run performs the verification part. The user
    // picks which.
    int option = JOptionPane.showConfirmDialog( null,
      "Click 'Yes' if this is an action part, or\nclick 'No' if this is a verification part.",
      getType().getName(), JOptionPane.YES_NO_OPTION );


    if ( option == JOptionPane.YES_OPTION ) action();
    else verification();
    }


  private void verification()
    {
    TestReport report = (TestReport) com.solvino.coordinator.CoordinatedObject.newInstance( TestReport.class );

    // The pass values are storage at 1, rollback at 0 and the deletion probe gone.
    report.add( "storage", new Boolean( storageProbe.getState() == 1 ) );
    report.add( "rollback", new Boolean( rollbackProbe.getState() == 0 ) );
    report.add( "deletion", new Boolean( deletionProbe == null ) );

    getBinder().add( report );


    parseLogFile( binder );
    showReport( (TestSpec) com.solvino.coordinator.CoordinatedObject.newInstance( TestSpec.class ) );
    }
  }
