/*
 * Adds request forwarding to NullObject. Each overridden operation first tests coordinationState.
 * When the tested bits are set, it gets a ClientMessenger for its own request code, from 0 to 8,
 * encodes any arguments, calls sendRequest, decodes any reply and then calls free. Otherwise it
 * runs the inherited behavior or uses the local name field. Master operations and performQuery
 * test mask 0xc, while name access and equals test only bit 4. encodeState and decodeState carry
 * coordinationState and name in a fixed order.
 */
package com.solvino.coordinator.uif;

import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.MessengerInputStream;
import com.solvino.coordinator.utilities.Sequence;

public class NullObjectX
    extends com.solvino.coordinator.uif.NullObject {

/*
| Forwarder for local objets
*/
    public void deleteMaster(){
        // The mask 0xc is nonzero when bit 4 or bit 8 is set. For example, with coordinationState
        // 8 this call is forwarded, while privateGetName, which tests only bit 4, would read the
        // local field.
        if ( ( coordinationState & 0xc ) != 0 ) {
            
            // Request code 0 carries no arguments and its reply is never read, so free follows
            // sendRequest directly.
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
            
            ClientMessenger messenger = getClientMessenger( 2 );
            MessengerInputStream reply = null;
            try {
                messenger.encodeString( query );
                messenger.encodeCoordinatedObject( filter );
                // free runs after the reply is decoded, and also if decoding throws. A reply that
                // carries an exception or a lost connection is freed by processReply itself.
                reply = messenger.sendRequest();
                return ( Sequence ) ( reply.decodeObject() );
            } finally {
                if ( reply != null ) messenger.free();
            }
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
            
            ClientMessenger messenger = getClientMessenger( 4 );
            // The boolean reply is decoded into result before free is called, so the value is
            // already held locally when the messenger is released.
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
            // The connection is encoded before sendRequest, so it travels with request 5; the
            // overload without a connection uses code 4 instead.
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
        // A nonzero localId routes the change through the current transaction. update receives the
        // new name while the field still holds the old value, the field is then assigned, and
        // commitStatement ends the statement. With localId 0, only the field is set.
        if( localId != 0 ) {
            com.solvino.coordinator.transactionMgr.AbstractTransaction txn = getTransaction();txn.update( this , "name" , name , "objectUpdated" );this.  name  =  name ;
            txn.commitStatement();
            return;
        }
        
    this.   name  =  name ;
    }
    
/*
| Forwarder for local objets
*/
    
    public boolean equals( java.lang.Object other ) {
        if ( ( coordinationState & 4 ) != 0 ) {
            
            com.solvino.coordinator.transporter.ClientMessenger messenger =
            getClientMessenger( 8 );
            // other is encoded as a reference, not as a coordinated object or a string, and the
            // boolean decoded from the reply is returned as is.
            messenger.encodeReference( other );
            boolean result =  messenger.sendRequest().decodeBoolean();
            messenger.free();
            return result;
        }
        else{
            
            return  super.equals( other );
        }
    }
    
/*
| Write state
*/
    public void encodeState( com.solvino.coordinator.transporter.TransportOutputStream stream ) {
        // The field order here, a short and then a string, must match decodeState, which reads a
        // short and then an object cast to String.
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
        // source must be a NullObjectX or the cast throws ClassCastException; only name is copied,
        // and coordinationState is left unchanged.
        this.name = ( ( com.solvino.coordinator.uif.   NullObjectX  ) source ).name;
    }
    
    public boolean isCoordinated( ) {
        return true;
    }
    
/*
| Export descriptors of this class.
*/
    public static java.lang.String[]  getExportDescriptors
        ( ) {
        // The array holds pairs: the method name equals, followed by the JVM descriptor of its
        // single Object parameter.
        return new java.lang.String[]{
            "equals"
            , "Ljava/lang/Object;"
        };
    }
}
