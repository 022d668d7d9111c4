package com.welralin.anyware.dptpm;

import com.welralin.anyware.storage.Container;
import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

/**
 * Each property accessor and operation either forwards to the master through a ClientMessenger or
 * acts locally, depending on bits in coordinationState. Two masks are in use. Mask 0xc (bit 4 or
 * bit 8) guards deleteMaster, disableResourceCommits, performQuery, purgeMaster, both storeMaster
 * overloads and refresh. Mask 4 alone guards everything else. For example, with state 8,
 * deleteMaster forwards while getCaption returns the local caption; with state 4 both forward;
 * with state 0 neither does.
 */
public class DPTSnapshotConnectionX extends DPTSnapshotConnection {


  /** 
    *  deleteMaster
    *  
    *  Forwards the request to the master when the coordination state
    *  requires it, otherwise defers to the superclass.
    */
  public void deleteMaster() {

    // If the coordination state requires a remote request ...

    if ( ( coordinationState & 0xc ) != 0) {

      // Send a message to the master ...

      
      ClientMessenger messenger = getClientMessenger ( 0 );
      // Mask 0xc forwards when either bit 4 or bit 8 is set. No arguments are encoded and the
      // reply stream is not read.
      messenger.sendRequest ();
      messenger.free ();

    } else
      super.deleteMaster ();
  } // deleteMaster


  /** 
    *  disableResourceCommits
    *  
    *  Forwards the request to the master when the coordination state
    *  requires it, otherwise defers to the superclass.
    */
  public void disableResourceCommits() {

    // If the coordination state requires a remote request ...

    if ( ( coordinationState & 0xc ) != 0) {

      // Send a message to the master ...

      
      ClientMessenger messenger = getClientMessenger ( 1 );
      // Same routing as deleteMaster: bit 4 or bit 8 sends the request, otherwise the superclass
      // runs locally.
      messenger.sendRequest ();
      messenger.free ();

    } else
      super.disableResourceCommits ();
  } // disableResourceCommits


  /** 
    *  performQuery
    *  
    *  Runs the query on the master when the coordination state requires it,
    *  otherwise defers to the superclass.
  */
  public Sequence performQuery(String type, Filter arguments) {

    // If the coordination state requires a remote request ...

    if ( ( coordinationState & 0xc ) != 0) {

      // Send a message to the master ...

      
      ClientMessenger messenger = getClientMessenger ( 2 );
      // Arguments are encoded before sendRequest, type first and then the filter; that order is
      // part of the request.
      messenger.encodeString ( type );
      messenger.encodeCoordinatedObject ( arguments );
    
      // The reply is decoded as a single object and cast to Sequence, so any other reply type
      // throws ClassCastException here. It is decoded before free is called.
      Sequence result = (Sequence) messenger.sendRequest ().decodeObject ();
      messenger.free ();
      return (result);

    } else
      return (super.performQuery (type, arguments));
  } // performQuery


  /** 
    *  purgeMaster
    *  
    *  Forwards the request to the master when the coordination state
    *  requires it, otherwise defers to the superclass.
    */
  public void purgeMaster() {

    // If the coordination state requires a remote request ...

    if ( ( coordinationState & 0xc ) != 0) {

      // Send a message to the master ...

      
      ClientMessenger messenger = getClientMessenger ( 3 );
      // No arguments and no reply are used; only the request index distinguishes this call.
      messenger.sendRequest ();
      messenger.free ();

    } else
      super.purgeMaster ();
  } // purgeMaster


  /** 
    *  storeMaster
    *  
    *  Forwards the request to the master when the coordination state
    *  requires it, otherwise defers to the superclass.
    */
  public boolean storeMaster() {

    // If the coordination state requires a remote request ...

    if ( ( coordinationState & 0xc ) != 0) {

      // Send a message to the master ...

      
      ClientMessenger messenger = getClientMessenger ( 4 );
    
      // The reply carries a single boolean, read before the messenger is freed.
      boolean result = messenger.sendRequest ().decodeBoolean ();
    
      messenger.free ();
      return (result);

    } else
      return (super.storeMaster ());
  } // storeMaster


  /** 
    *  storeMaster
    *  
    *  Forwards the request with the given connection to the master when the
    *  coordination state requires it, otherwise defers to the superclass.
    */
  public boolean storeMaster(DatabaseConnection dbConnection) {

    // If the coordination state requires a remote request ...

    if ( ( coordinationState & 0xc ) != 0) {

      // Send a message to the master ...

      
      ClientMessenger messenger = getClientMessenger ( 5 );
      // The connection goes over as a coordinated object ahead of the request.
      messenger.encodeCoordinatedObject ( dbConnection );
    
      boolean result = messenger.sendRequest ().decodeBoolean ();
      messenger.free ();
      return (result);

    } else
      return (super.storeMaster (dbConnection));
  } // storeMaster


  /**
   *  privateGetName
   *
   */
  public String privateGetName() {
    // This uses mask 4 only, unlike storeMaster, so state 8 alone reads the local name field.
    if  ( (coordinationState & 4) != 0)  {
      ClientMessenger messenger = getClientMessenger ( 6 );
      String result = (String) messenger.sendRequest ().decodeObject ();
      messenger.free ();
      return (result);
    } else
      return ( name );
  } // privateGetName


  /**
    *  setName
    *  
    */
  public void setName(
  String value)
  {
    // If the coordination state requires it, forward the message to the master ...

    if  ( (coordinationState & 4) != 0 ) {
      // The remote branch returns without assigning the local name, so the field keeps its old
      // value until the state is replaced, for example by decodeState.
      ClientMessenger messenger = getClientMessenger ( 7 );
      messenger.encodeString ( value );
      messenger.sendRequest ();
      messenger.free ();
      return;
    }

    // If the object has a local id, record the update in the transaction ...

    if ( localId != 0) {
      // When localId is nonzero, the change is recorded in the transaction first, then the field
      // is assigned, and commitStatement runs last, so the field already holds the new value at
      // commit. When localId is 0, no transaction is touched and the field is simply set.
      AbstractTransaction transaction = getTransaction ();
      transaction.update ( this, "name", value, "objectUpdated"  );

      name = value;
      transaction.commitStatement ();
      return;
    }

    // Just update the field ...

    name = value;
  } // setName


  /** 
    *  getCaption
    *  
    *  This method returns the caption of this element.
  */
  public String getCaption() {

    // If the coordination state requires a remote request ...

    if ( ( coordinationState & 4 ) != 0) {

      // Send a message to the master ...

      
      ClientMessenger messenger = getClientMessenger ( 8 );
    
      // Only bit 4 forwards; otherwise the local caption field is returned as is, including null.
      String result = (String) messenger.sendRequest ().decodeObject ();
      messenger.free ();
      return (result);

    } else
      return ( caption );
  } // getCaption


  /** 
    *  getDescription
    *  
    *  The description of the element.
  */
  public String getDescription() {

    // If the coordination state requires a remote request ...

    if ( ( coordinationState & 4 ) != 0) {

      // Send a message to the master ...

      
      ClientMessenger messenger = getClientMessenger ( 9 );

      String result = (String) messenger.sendRequest ().decodeObject ();
      messenger.free ();
      return (result);

    } else
      return ( description );
  } // getDescription


  /** 
    *  getPhysicalFacet
    *  
  */
  public ManagedSystemElement getPhysicalFacet() {

    // If the coordination state requires a remote request ...

    if ( ( coordinationState & 4 ) != 0) {

      // Send a message to the master ...

      
      ClientMessenger messenger = getClientMessenger ( 11 );

      // The local branch defers to the superclass rather than reading a field of this class.
      ManagedSystemElement result = (ManagedSystemElement) messenger.sendRequest ().decodeObject ();
      messenger.free ();
      return (result);

    } else
      return (super.getPhysicalFacet ());
  } // getPhysicalFacet


  /** 
    *  getPrimaryFacet
    *  
  */
  public ManagedSystemElement getPrimaryFacet() {

    // If the coordination state requires a remote request ...

    if ( ( coordinationState & 4 ) != 0) {

      // Send a message to the master ...

      
      ClientMessenger messenger = getClientMessenger ( 12 );

      // The local branch returns the primaryFacet field directly.
      ManagedSystemElement result = (ManagedSystemElement) messenger.sendRequest ().decodeObject ();
      messenger.free ();
      return (result);

    } else
      return ( primaryFacet );
  } // getPrimaryFacet


  /** 
    *  getStatusDescription
    *  
  */
  public String getStatusDescription() {

    // If the coordination state requires a remote request ...

    if ( ( coordinationState & 4 ) != 0) {

      // Send a message to the master ...

      
      ClientMessenger messenger = getClientMessenger ( 13 );
    
      String result = (String) messenger.sendRequest ().decodeObject ();
      messenger.free ();
      return (result);

    } else
      return (super.getStatusDescription ());
  } // getStatusDescription


  /** 
    *  getSubelements
    *  
  */
  public IdentitySet getSubelements() {

    // If the coordination state requires a remote request ...

    if ( ( coordinationState & 4 ) != 0) {

      // Send a message to the master ...

      
      ClientMessenger messenger = getClientMessenger ( 14 );

      // The reply is cast to IdentitySet; locally the superclass supplies the set.
      IdentitySet result = (IdentitySet) messenger.sendRequest ().decodeObject ();
      messenger.free ();
      return (result);

    } else
      return (super.getSubelements ());
  } // getSubelements


  /** 
    *  getSubelements
    *  
    *  Returns the sub-elements of the given class.
  */
  public Sequence getSubelements(Class targetClass) {

    // If the coordination state requires a remote request ...

    if ( ( coordinationState & 4 ) != 0) {

      // Send a message to the master ...

      
      ClientMessenger messenger = getClientMessenger ( 15 );
      // The target class is encoded as the request's only argument.
      messenger.encodeClass ( targetClass );
    
      Sequence result = (Sequence) messenger.sendRequest ().decodeObject ();
      messenger.free ();
      return (result);

    } else
      return (super.getSubelements (targetClass));
  } // getSubelements


  /** 
    *  getSubfacets
    *  
  */
  public IdentitySet getSubfacets() {

    // If the coordination state requires a remote request ...

    if ( ( coordinationState & 4 ) != 0) {

      // Send a message to the master ...

      
      ClientMessenger messenger = getClientMessenger ( 16 );

      IdentitySet result = (IdentitySet) messenger.sendRequest ().decodeObject ();
      messenger.free ();
      return (result);

    } else
      return (super.getSubfacets ());
  } // getSubfacets


  /** 
    *  getSuperelement
    *  
  */
  public ManagedSystemElement getSuperelement() {

    // If the coordination state requires a remote request ...

    if ( ( coordinationState & 4 ) != 0) {

      // Send a message to the master ...

      
      ClientMessenger messenger = getClientMessenger ( 17 );

      ManagedSystemElement result = (ManagedSystemElement) messenger.sendRequest ().decodeObject ();
      messenger.free ();
      return (result);

    } else
      return ( superelement );
  } // getSuperelement


  /** 
    *  isInstalled
    *  
*/
  public boolean isInstalled() {

    // If the coordination state requires a remote request ...

    if ( ( coordinationState & 4 ) != 0) {

      // Send a message to the master ...

      
      ClientMessenger messenger = getClientMessenger ( 18 );

      boolean result = messenger.sendRequest ().decodeBoolean ();
      messenger.free ();
      return (result);

    } else
      return ( installed );
  } // isInstalled


  /** 
    *  refreshMaster
    *  
  */
  public TransactionEvent refreshMaster() {

    // If the coordination state requires a remote request ...

    if ( ( coordinationState & 4 ) != 0) {

      // Send a message to the master ...

      
      ClientMessenger messenger = getClientMessenger ( 19 );

      TransactionEvent result = (TransactionEvent) messenger.sendRequest ().decodeObject ();
      messenger.free ();
      return (result);

    } else
      return (super.refreshMaster ());
  } // refreshMaster


  /** 
    *  representsSameThingAs
    *  
    *  parameters...
    *  
    *    otherEntity - the other element to compare against
    *    
*/
  public boolean representsSameThingAs(ManagedSystemElement otherEntity) {

    // If the coordination state requires a remote request ...

    if ( ( coordinationState & 4 ) != 0) {

      // Send a message to the master ...

      
      ClientMessenger messenger = getClientMessenger ( 20 );
      // The other element is encoded as a coordinated object, and the comparison result comes back
      // as a boolean.
      messenger.encodeCoordinatedObject ( otherEntity );
    
      boolean result = messenger.sendRequest ().decodeBoolean ();
      messenger.free ();
      return (result);

    } else
      return (super.representsSameThingAs (otherEntity));
  } // representsSameThingAs


  /** 
    *  setCaption
    *  
    */
  public void setCaption(
  String value)
  {
    // If the coordination state requires it, forward the message to the master ...

    if  ( (coordinationState & 4) != 0 ) {
      ClientMessenger messenger = getClientMessenger ( 21 );
      messenger.encodeString ( value );
      messenger.sendRequest ();
      messenger.free ();
      return;
    }

    // If the object has a local id, record the update in the transaction ...

    if ( localId != 0) {
      AbstractTransaction transaction = getTransaction ();
      // This follows the same order as setName: record the update, assign caption, then commit the
      // statement.
      transaction.update ( this, "caption", value, "objectUpdated"  );

      caption = value;
      transaction.commitStatement ();
      return;
    }

    // Just update the field ...

    caption = value;
  } // setCaption


  /** 
    *  setDescription
    *  
    */
  public void setDescription(
  String value)
  {
    // If the coordination state requires it, forward the message to the master ...

    if  ( (coordinationState & 4) != 0 ) {
      ClientMessenger messenger = getClientMessenger ( 22 );
      messenger.encodeString ( value );
      messenger.sendRequest ();
      messenger.free ();
      return;
    }

    // If the object has a local id, record the update in the transaction ...

    if ( localId != 0) {
      AbstractTransaction transaction = getTransaction ();
      transaction.update ( this, "description", value, "objectUpdated"  );

      description = value;
      transaction.commitStatement ();
      return;
    }

    // Just update the field ...

    description = value;
  } // setDescription


  /** 
    *  setInstalled
    *  
    */
  public void setInstalled(
  boolean value)
  {
    // If the coordination state requires it, forward the message to the master ...

    if  ( (coordinationState & 4) != 0 ) {
      ClientMessenger messenger = getClientMessenger ( 23 );
      messenger.encodeBoolean ( value );
      messenger.sendRequest ();
      messenger.free ();
      return;
    }

    // If the object has a local id, record the update in the transaction ...

    if ( localId != 0) {
      AbstractTransaction transaction = getTransaction ();
      // The boolean is boxed for the update call; the primitive field is assigned afterwards.
      transaction.update ( this, "installed", new Boolean(value), "objectUpdated"  );

      installed = value;
      transaction.commitStatement ();
      return;
    }

    // Just update the field ...

    installed = value;
  } // setInstalled


  /** 
    *  setPrimaryFacet
    *  
    */
  public void setPrimaryFacet(
  ManagedSystemElement value)
  {
    // If the coordination state requires it, forward the message to the master ...

    if  ( (coordinationState & 4) != 0 ) {
      // The local path has no localId check of its own and hands the field name and value to
      // updateParentField.
      ClientMessenger messenger = getClientMessenger ( 24 );
      messenger.encodeCoordinatedObject ( value );
      messenger.sendRequest ();
      messenger.free ();
      return;
    }

    // Update the parent field ...

    updateParentField ( "primaryFacet", value);
  } // setPrimaryFacet


  /** 
    *  setSuperelement
    *  
    */
  public void setSuperelement(
  ManagedSystemElement value)
  {
    // If the coordination state requires it, forward the message to the master ...

    if  ( (coordinationState & 4) != 0 ) {
      ClientMessenger messenger = getClientMessenger ( 25 );
      messenger.encodeCoordinatedObject ( value );
      messenger.sendRequest ();
      messenger.free ();
      return;
    }

    // Update the parent field ...

    updateParentField ( "superelement", value);
  } // setSuperelement


  /** 
    *  getAvailability
    *  
    */
  public int getAvailability() {

    // If the coordination state requires a remote request ...

    if ( ( coordinationState & 4 ) != 0) {

      // Send a message to the master ...

      
      ClientMessenger messenger = getClientMessenger ( 26 );

      // The reply is decoded as an integer, matching the primitive return type.
      int result = messenger.sendRequest ().decodeInteger ();
      messenger.free ();
      return (result);

    } else
      return ( availability );
  } // getAvailability


  /** 
    *  getTasks
    *  
    */
  public IdentitySet getTasks() {

    // If the coordination state requires a remote request ...

    if ( ( coordinationState & 4 ) != 0) {

      // Send a message to the master ...

      
      ClientMessenger messenger = getClientMessenger ( 27 );

      IdentitySet result = (IdentitySet) messenger.sendRequest ().decodeObject ();
      messenger.free ();
      return (result);

    } else
      return (super.getTasks ());
  } // getTasks


  /** 
    *  isInUse
    *  
    */
  public boolean isInUse() {

    // If the coordination state requires a remote request ...

    if ( ( coordinationState & 4 ) != 0) {

      // Send a message to the master ...

      
      ClientMessenger messenger = getClientMessenger ( 28 );

      boolean result = messenger.sendRequest ().decodeBoolean ();
      messenger.free ();
      return (result);

    } else
      return ( inUse );
  } // isInUse


  /** 
    *  setAvailability
    *  
    */
  public void setAvailability(
  int value)
  {
    // If the coordination state requires it, forward the message to the master ...

    if  ( (coordinationState & 4) != 0 ) {
      ClientMessenger messenger = getClientMessenger ( 29 );
      messenger.encodeInteger ( value );
      messenger.sendRequest ();
      messenger.free ();
      return;
    }

    // If the object has a local id, record the update in the transaction ...

    if ( localId != 0) {
      AbstractTransaction transaction = getTransaction ();
      // The int is boxed into an Integer for the transaction record before the field is assigned.
      transaction.update ( this, "availability", new Integer(value), "objectUpdated"  );

      availability = value;
      transaction.commitStatement ();
      return;
    }

    // Just update the field ...

    availability = value;
  } // setAvailability


  /** 
    *  setInUse
    *  
    */
  public void setInUse(
  boolean value)
  {
    // If the coordination state requires it, forward the message to the master ...

    if  ( (coordinationState & 4) != 0 ) {
      ClientMessenger messenger = getClientMessenger ( 30 );
      messenger.encodeBoolean ( value );
      messenger.sendRequest ();
      messenger.free ();
      return;
    }

    // If the object has a local id, record the update in the transaction ...

    if ( localId != 0) {
      AbstractTransaction transaction = getTransaction ();
      transaction.update ( this, "inUse", new Boolean(value), "objectUpdated"  );

      inUse = value;
      transaction.commitStatement ();
      return;
    }

    // Just update the field ...

    inUse = value;
  } // setInUse


  /** 
    *  getBackupPartner
    *  
    */
  public Container getBackupPartner() {

    // If the coordination state requires a remote request ...

    if ( ( coordinationState & 4 ) != 0) {

      // Send a message to the master ...

      
      ClientMessenger messenger = getClientMessenger ( 31 );

      Container result = (Container) messenger.sendRequest ().decodeObject ();
      messenger.free ();
      return (result);

    } else
      return ( backupPartner );
  } // getBackupPartner


  /** 
    *  getChunkSize
    *  
    */
  public int getChunkSize() {

    // If the coordination state requires a remote request ...

    if ( ( coordinationState & 4 ) != 0) {

      // Send a message to the master ...

      
      ClientMessenger messenger = getClientMessenger ( 32 );

      int result = messenger.sendRequest ().decodeInteger ();
      messenger.free ();
      return (result);

    } else
      return ( chunkSize );
  } // getChunkSize


  /** 
    *  getOriginalPartner
    *  
    */
  public Container getOriginalPartner() {

    // If the coordination state requires a remote request ...

    if ( ( coordinationState & 4 ) != 0) {

      // Send a message to the master ...

      
      ClientMessenger messenger = getClientMessenger ( 33 );

      Container result = (Container) messenger.sendRequest ().decodeObject ();
      messenger.free ();
      return (result);

    } else
      return ( originalPartner );
  } // getOriginalPartner


  /** 
    *  getPercentFull
    *  
    */
  public int getPercentFull() {

    // If the coordination state requires a remote request ...

    if ( ( coordinationState & 4 ) != 0) {

      // Send a message to the master ...

      
      ClientMessenger messenger = getClientMessenger ( 34 );

      int result = messenger.sendRequest ().decodeInteger ();
      messenger.free ();
      return (result);

    } else
      return ( percentFull );
  } // getPercentFull


  /** 
    *  getSnapshotType
    *  
    */
  public int getSnapshotType() {

    // If the coordination state requires a remote request ...

    if ( ( coordinationState & 4 ) != 0) {

      // Send a message to the master ...

      
      ClientMessenger messenger = getClientMessenger ( 35 );

      int result = messenger.sendRequest ().decodeInteger ();
      messenger.free ();
      return (result);

    } else
      return ( snapshotType );
  } // getSnapshotType


  /** 
    *  setBackupPartner
    *  
    */
  public void setBackupPartner(
  Container value)
  {
    // If the coordination state requires it, forward the message to the master ...

    if  ( (coordinationState & 4) != 0 ) {
      // The local path delegates to updateOneToOneField instead of assigning backupPartner
      // directly.
      ClientMessenger messenger = getClientMessenger ( 36 );
      messenger.encodeCoordinatedObject ( value );
      messenger.sendRequest ();
      messenger.free ();
      return;
    }

    // Update the one-to-one field ...

    updateOneToOneField ( "backupPartner", value);
  } // setBackupPartner


  /** 
    *  setChunkSize
    *  
    */
  public void setChunkSize(
  int value)
  {
    // If the coordination state requires it, forward the message to the master ...

    if  ( (coordinationState & 4) != 0 ) {
      ClientMessenger messenger = getClientMessenger ( 37 );
      messenger.encodeInteger ( value );
      messenger.sendRequest ();
      messenger.free ();
      return;
    }

    // If the object has a local id, record the update in the transaction ...

    if ( localId != 0) {
      AbstractTransaction transaction = getTransaction ();
      transaction.update ( this, "chunkSize", new Integer(value), "objectUpdated"  );

      chunkSize = value;
      transaction.commitStatement ();
      return;
    }

    // Just update the field ...

    chunkSize = value;
  } // setChunkSize


  /** 
    *  setOriginalPartner
    *  
    */
  public void setOriginalPartner(
  Container value)
  {
    // If the coordination state requires it, forward the message to the master ...

    if  ( (coordinationState & 4) != 0 ) {
      ClientMessenger messenger = getClientMessenger ( 38 );
      messenger.encodeCoordinatedObject ( value );
      messenger.sendRequest ();
      messenger.free ();
      return;
    }

    // Update the one-to-one field ...

    updateOneToOneField ( "originalPartner", value);
  } // setOriginalPartner


  /** 
    *  setPercentFull
    *  
    */
  public void setPercentFull(
  int value)
  {
    // If the coordination state requires it, forward the message to the master ...

    if  ( (coordinationState & 4) != 0 ) {
      ClientMessenger messenger = getClientMessenger ( 39 );
      messenger.encodeInteger ( value );
      messenger.sendRequest ();
      messenger.free ();
      return;
    }

    // If the object has a local id, record the update in the transaction ...

    if ( localId != 0) {
      AbstractTransaction transaction = getTransaction ();
      transaction.update ( this, "percentFull", new Integer(value), "objectUpdated"  );

      percentFull = value;
      transaction.commitStatement ();
      return;
    }

    // Just update the field ...

    percentFull = value;
  } // setPercentFull


  /** 
    *  setSnapshotType
    *  
    */
  public void setSnapshotType(
  int value)
  {
    // If the coordination state requires it, forward the message to the master ...

    if  ( (coordinationState & 4) != 0 ) {
      ClientMessenger messenger = getClientMessenger ( 40 );
      messenger.encodeInteger ( value );
      messenger.sendRequest ();
      messenger.free ();
      return;
    }

    // If the object has a local id, record the update in the transaction ...

    if ( localId != 0) {
      AbstractTransaction transaction = getTransaction ();
      transaction.update ( this, "snapshotType", new Integer(value), "objectUpdated"  );

      snapshotType = value;
      transaction.commitStatement ();
      return;
    }

    // Just update the field ...

    snapshotType = value;
  } // setSnapshotType


  /** 
    *  commit
    *  
  */
  public void commit() {

    // If the coordination state requires a remote request ...

    if ( ( coordinationState & 4 ) != 0) {

      // Send a message to the master ...

      
      ClientMessenger messenger = getClientMessenger ( 41 );
      // Commit forwards on bit 4 only; state 8 alone runs the superclass commit locally.
      messenger.sendRequest ();
      messenger.free ();

    } else
      super.commit ();
  } // commit


  /** 
    *  prepareToCommit
    *  
    *  objects
    *  
    *    The objects passed on to the master or the superclass.
    *    
    *  returns
    *  
    *    The sequence produced by the master or the superclass.
  */
  public Sequence prepareToCommit(Sequence objects) {

    // If the coordination state requires a remote request ...

    if ( ( coordinationState & 4 ) != 0) {

      // Send a message to the master ...

      
      ClientMessenger messenger = getClientMessenger ( 42 );
      // The whole collection is encoded as the single argument, and the master's reply is cast to
      // Sequence.
      messenger.encodeCollection ( objects );
    
      Sequence result = (Sequence) messenger.sendRequest ().decodeObject ();
      messenger.free ();
      return (result);

    } else
      return (super.prepareToCommit (objects));
  } // prepareToCommit


  /** 
    *  refresh
    *  
    */
  public void refresh() {

    // If the coordination state requires a remote request ...

    if ( ( coordinationState & 0xc ) != 0) {

      // Send a message to the master ...

      
      ClientMessenger messenger = getClientMessenger ( 43 );
      // Refresh uses mask 0xc, unlike commit, prepareToCommit and rollback, so bit 8 alone is
      // enough to forward it.
      messenger.sendRequest ();
      messenger.free ();

    } else
      super.refresh ();
  } // refresh


  /** 
    *  rollback
    *  
    */
  public void rollback(Sequence objectCollection) {

    // If the coordination state requires a remote request ...

    if ( ( coordinationState & 4 ) != 0) {

      // Send a message to the master ...

      
      ClientMessenger messenger = getClientMessenger ( 44 );
      // The collection is sent and no reply is read.
      messenger.encodeCollection ( objectCollection );
      messenger.sendRequest ();
      messenger.free ();

    } else
      super.rollback (objectCollection);
  } // rollback

  /**
    * encodeState
    *
    */
  public void encodeState ( TransportOutputStream stream  ) {
    // The write order here is the layout that decodeState reads back: coordinationState as a
    // short, then sixteen values in this exact sequence. Adding, removing or moving a field means
    // changing both methods the same way.
    stream.encodeShort ( coordinationState );
    stream.encodeString ( name );
    stream.encodeString ( description );
    stream.encodeString ( caption );
    stream.encodeBoolean ( installed );
    stream.encodeCoordinatedObject ( superelement );
    stream.encodeCollection ( subelements );
    stream.encodeCoordinatedObject ( primaryFacet );
    stream.encodeCollection ( subfacets );
    stream.encodeInteger ( availability );
    stream.encodeBoolean ( inUse );
    stream.encodeCollection ( tasks );
    stream.encodeCoordinatedObject ( originalPartner );
    stream.encodeCoordinatedObject ( backupPartner );
    stream.encodeInteger ( chunkSize );
    stream.encodeInteger ( snapshotType );
    stream.encodeInteger ( percentFull );
  } // encodeState

  /**
    * decodeState
    *
    */
  public void decodeState ( TransportInputStream stream  ) {
    // Fields are read in the same order encodeState wrote them. coordinationState is overwritten
    // first, so after decoding, the remote-or-local routing follows the sender's state.
    coordinationState = stream.decodeShort ();
    name = (String) stream.decodeObject ();
    description = (String) stream.decodeObject ();
    caption = (String) stream.decodeObject ();
    installed = stream.decodeBoolean ();
    superelement = (ManagedSystemElement) stream.decodeObject ();
    subelements = (IdentitySet) stream.decodeObject ();
    primaryFacet = (ManagedSystemElement) stream.decodeObject ();
    subfacets = (IdentitySet) stream.decodeObject ();
    availability = stream.decodeInteger ();
    inUse = stream.decodeBoolean ();
    tasks = (IdentitySet) stream.decodeObject ();
    originalPartner = (Container) stream.decodeObject ();
    backupPartner = (Container) stream.decodeObject ();
    chunkSize = stream.decodeInteger ();
    snapshotType = stream.decodeInteger ();
    percentFull = stream.decodeInteger ();
  } // decodeState


  /**
    *  isCoordinated
    *
    */
  public boolean isCoordinated (  )
  { return (true); }

  /**
    *  copyFrom
    *
    */
  public void copyFrom ( CoordinatedObject sourceObj ) {
    // The cast throws ClassCastException for any other type. coordinationState is not copied, so
    // this object keeps its own routing. Collections and references are assigned, not duplicated,
    // so source and target share the same set instances.
    DPTSnapshotConnectionX source = (DPTSnapshotConnectionX) sourceObj;
    name = source.name;
    description = source.description;
    caption = source.caption;
    installed = source.installed;
    superelement = source.superelement;
    subelements = source.subelements;
    primaryFacet = source.primaryFacet;
    subfacets = source.subfacets;
    availability = source.availability;
    inUse = source.inUse;
    tasks = source.tasks;
    originalPartner = source.originalPartner;
    backupPartner = source.backupPartner;
    chunkSize = source.chunkSize;
    snapshotType = source.snapshotType;
    percentFull = source.percentFull;
  }

  /**
    * getExportDescriptors
    *
    */
  public static String[] getExportDescriptors (  ) {
    // Entries come in pairs: a method name, then the JVM type descriptor of its single argument,
    // or null when it takes none. The four names match commit, prepareToCommit, refresh and
    // rollback as declared here.
    String[] descriptors = {
      "commit", null,
      "prepareToCommit", "Lcom/solvino/coordinator/utilities/Sequence;",
      "refresh", null,
      "rollback", "Lcom/solvino/coordinator/utilities/Sequence;"
    };
    // A new array is built on every call, so a caller that changes it does not affect later calls.
    return (descriptors);
  }

}
