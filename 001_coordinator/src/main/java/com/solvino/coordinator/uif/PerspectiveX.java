/*
 * Adds the same forwarding layer to the abstract Perspective. Each overridden operation either
 * sends a numbered request through a ClientMessenger, when the tested bits of coordinationState
 * are set, or falls back to the inherited behavior or the local name field. Master operations and
 * performQuery test mask 0xc, while name access tests only bit 4. Arguments are encoded before
 * sendRequest, and replies are decoded before free. State is written and read as coordinationState
 * and then name.
 */
package com.solvino.coordinator.uif;

import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.utilities.Sequence;

public abstract class PerspectiveX
    extends com.solvino.coordinator.uif.Perspective {

/*
| Forwarder for local objets
*/
    public void deleteMaster(){
        if ( ( coordinationState & 0xc ) != 0 ) {
            
            ClientMessenger messenger = getClientMessenger( 0 );
            messenger.sendRequest();
            messenger.free();
            return;
        }
        super.deleteMaster();
    }
    
/*
| Forwarder for local objets
*/
    public void disableResourceCommits(){
        if ( ( coordinationState & 0xc ) != 0 ) {
            
            ClientMessenger messenger = getClientMessenger( 1 );
            messenger.sendRequest();
            messenger.free();
            return;
        }
        super.disableResourceCommits();
    }
    
/*
| Forwarder for local objets
*/
    public Sequence performQuery( java.lang.String query , Filter filter ){
        if ( ( coordinationState & 0xc ) != 0 ) {
            
            // Request 2 carries the query string and then the filter, and the reply object is cast
            // to Sequence before the messenger is freed.
            ClientMessenger messenger = getClientMessenger( 2 );
            messenger.encodeString( query );
            messenger.encodeCoordinatedObject( filter );
            Sequence result = ( Sequence ) ( messenger.sendRequest().decodeObject() );
            messenger.free();
            return result;
        }
        else{
            
            return super.performQuery( query , filter );
        }
    }
    
/*
| Forwarder for local objets
*/
    public void purgeMaster(){
        if ( ( coordinationState & 0xc ) != 0 ) {
            
            ClientMessenger messenger = getClientMessenger( 3 );
            messenger.sendRequest();
            messenger.free();
            return;
        }
        super.purgeMaster();
    }
    
/*
| Forwarder for local objets
*/
    public boolean storeMaster(){
        if ( ( coordinationState & 0xc ) != 0 ) {
            
            // Request 4 has no arguments, and the boolean reply is read into result before free is
            // called.
            ClientMessenger messenger = getClientMessenger( 4 );
            boolean result = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return result;
        }
        else{
            
            return super.storeMaster();
        }
    }
    
/*
| Forwarder for local objets
*/
    public boolean storeMaster( DatabaseConnection connection ){
        if ( ( coordinationState & 0xc ) != 0 ) {
            
            ClientMessenger messenger = getClientMessenger( 5 );
            messenger.encodeCoordinatedObject( connection );
            boolean result = messenger.sendRequest().decodeBoolean();
            messenger.free();
            return result;
        }
        else{
            
            return super.storeMaster( connection );
        }
    }
    
/*
| Forwarder for local objets
*/
    public java.lang.String privateGetName(){
        // Only bit 4 is tested here. With coordinationState 8, the master operations are forwarded
        // while the name is still read from the local field.
        if ( ( coordinationState & 4 ) != 0 ) {
            
            com.solvino.coordinator.transporter.ClientMessenger messenger =
            getClientMessenger( 6 );
            String result = ( java.lang.String ) ( messenger.sendRequest().decodeObject() );
            messenger.free();
            return result;
        }
        else{
            
            return name;
        }
    }
    
/*
| Forwarder for local objets
*/
    public void setName( java.lang.String name ){
        if ( ( coordinationState & 4 ) != 0 ) {
            
            com.solvino.coordinator.transporter.ClientMessenger messenger = getClientMessenger(7);
            messenger.encodeString( name );
            messenger.sendRequest();
            messenger.free();
            return;
        }
        // When localId is nonzero, the transaction's update is called with the new name while the
        // field still holds the old value. The field is then assigned and commitStatement ends the
        // statement. With localId 0, the field is set without any transaction.
        if( localId != 0 ) {
            com.solvino.coordinator.transactionMgr.AbstractTransaction txn = getTransaction();txn.update( this , "name" , name , "objectUpdated" );this.  name  =  name ;
            txn.commitStatement();
            return;
        }
        
    this.   name  =  name ;
    }
    
    
/*
| Write state
*/
    public void encodeState( com.solvino.coordinator.transporter.TransportOutputStream stream ) {
        // The order here, a short and then a string, must match decodeState, which reads them back
        // in the same order.
        stream.  encodeShort ( coordinationState );
        stream.  encodeString ( name );
    }
    
/*
| Read state
*/
    public void decodeState( com.solvino.coordinator.transporter.TransportInputStream stream ) {
        coordinationState  =  stream.  decodeShort (); 
        name  =  ( java.lang.String ) stream.  decodeObject (); 
    }
    
    public void copyFrom( com.solvino.coordinator.CoordinatedObject source ) {
        // A source that is not a PerspectiveX makes the cast throw ClassCastException; only name
        // is copied.
        this.name = ( ( com.solvino.coordinator.uif.   PerspectiveX  ) source ).name;
    }
    
    public boolean isCoordinated( ) {
        return true;
    }
    
/*
| Export descriptors of this class.
*/
    public static java.lang.String[]  getExportDescriptors
        ( ) {
        // No method descriptors are exported; unlike NullObjectX, this class does not override
        // equals.
        return new java.lang.String[]{};
    }
}
