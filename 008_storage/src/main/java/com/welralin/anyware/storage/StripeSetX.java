/*
 * StripeSetX overrides the public accessors, mutators and master operations of StripeSet, and each
 * one checks coordinationState before doing anything else. When the bits it tests are set, the
 * method gets a ClientMessenger with its own number, encodes its arguments, sends the request,
 * decodes any reply value and then frees the messenger. When they are clear, it reads or writes
 * local fields or calls the superclass. Local setters of scalar fields go through the current
 * transaction only when localId is nonzero. encodeState, decodeState and copyFrom each handle the
 * same set of fields, so their field lists must stay aligned.
 */
package com.welralin.anyware.storage;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.NamedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.systemMgr.LogicalElement;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

/**
 * Coordinated variant of StripeSet: while the coordination state bits are set,
 * each call is sent as a request through a ClientMessenger instead of running locally.
 */
public class StripeSetX
    extends StripeSet
{

    public void deleteMaster() {
        // Master operations test mask 0xc, so either bit 4 or bit 8 sends them remotely. With
        // coordinationState 8, 8 & 0xc is 8 and the request is sent, while most accessors below
        // test only 4, see 8 & 4 = 0 and run locally.
        if( ( coordinationState & 0xc ) != 0 ) {
           
            // Each method passes a distinct number to getClientMessenger; this one uses 0.
            ClientMessenger messenger = getClientMessenger( 0 );
            // No arguments are encoded and the returned reply is ignored; StripeSet.deleteMaster
            // is not run on this path.
            messenger.sendRequest();

            // free() is called only after sendRequest has returned.
            messenger.free();

            // Returning here keeps the superclass call below from also running locally.
            return;
        }

        // Reached only when both bits of 0xc are clear; all local behaviour lives in StripeSet.
        super.deleteMaster();
    }

    public void disableResourceCommits() {
        if( ( coordinationState & 0xc ) != 0 ) {
            ClientMessenger messenger;
            messenger= getClientMessenger( 1 );

            // Same shape as deleteMaster, with messenger number 1 and nothing encoded or decoded.
            messenger.sendRequest();

            messenger.free();

            return;
        }

        super.disableResourceCommits();
    }

    public Sequence performQuery( String query,
        Filter filter ) {
        if( ( coordinationState & 0xc ) != 0 ) {
            ClientMessenger messenger;
            messenger= getClientMessenger( 2 );

            // Arguments are encoded in parameter order, query then filter, and all of them are
            // written before sendRequest.
            messenger.encodeString( query );
            
            messenger.encodeCoordinatedObject( filter );
            

            TransportInputStream reply = messenger.sendRequest();
            // The reply carries one object, cast to Sequence, and it is decoded before free()
            // releases the messenger.
            Sequence return_ = (Sequence) reply.decodeObject();

            messenger.free();

            return return_;
        }

        // The superclass runs the query when both bits of 0xc are clear.
        return super.performQuery( query, filter );
    }

    public void purgeMaster() {
        if( ( coordinationState & 0xc ) != 0 ) {
            ClientMessenger messenger;
            // Messenger number 3; no arguments, and the reply is ignored.
            messenger= getClientMessenger( 3 );

            messenger.sendRequest();

            messenger.free();

            return;
        }

        super.purgeMaster();
    }

    public boolean storeMaster() {
        if( ( coordinationState & 0xc ) != 0 ) {
            ClientMessenger messenger;
            messenger= getClientMessenger( 4 );

            TransportInputStream reply = messenger.sendRequest();
            // The boolean result is read with decodeBoolean as a primitive, not with decodeObject
            // and a cast.
            boolean return_ = reply.decodeBoolean();

            messenger.free();

            return return_;
        }

        return super.storeMaster();
    }

    public boolean storeMaster( DatabaseConnection connection ) {
        if( ( coordinationState & 0xc ) != 0 ) {
            ClientMessenger messenger;
            messenger= getClientMessenger( 5 );

            
            // The two storeMaster overloads use different numbers, 4 and 5, and only this one
            // encodes an argument, the connection, as a coordinated object.
            messenger.encodeCoordinatedObject( connection );
            

            TransportInputStream reply = messenger.sendRequest();
            boolean return_ = reply.decodeBoolean();

            messenger.free();

            return return_;
        }

        return super.storeMaster( connection );
    }

    public String privateGetName() {
        // Unlike the master operations above, the accessors and setters test mask 4 alone.
        if( ( coordinationState & 4 ) != 0 ) {
            ClientMessenger messenger;
            messenger= getClientMessenger( 6 );

            TransportInputStream reply = messenger.sendRequest();
            String return_ = (String) reply.decodeObject();

            messenger.free();

            return return_;
        }

        // Locally the name field is returned directly, without calling the superclass.
        return name;
    }

    public void setName( String newName ) {
        if( ( coordinationState & 4 ) != 0 ) {
            ClientMessenger messenger;
            messenger= getClientMessenger( 7 );

            // The new name is the only argument, and the request has no reply value to decode.
            messenger.encodeString( newName );
            

            messenger.sendRequest();

            messenger.free();

            return;
        }

        // localId picks the local path: nonzero goes through the current transaction, while zero
        // assigns the field with no transaction call at all.
        if( localId != 0 ) {
            AbstractTransaction transaction = getTransaction();

            // transaction.update is called before the field changes and commitStatement after it. The same
            // three-step order is kept in every setter of this class.
            transaction.update( this, "name", newName, "objectUpdated" );
            name = newName;
            transaction.commitStatement();
        } else {
            name = newName;
        }
    }

    public String getCaption() {
        if( ( coordinationState & 4 ) != 0 ) {
            ClientMessenger messenger;
            messenger= getClientMessenger( 8 );

            TransportInputStream reply = messenger.sendRequest();
            String return_ = (String) reply.decodeObject();

            messenger.free();

            return return_;
        }

        // Local reads of plain fields like caption skip the superclass entirely.
        return caption;
    }

    public String getDescription() {
        if( ( coordinationState & 4 ) != 0 ) {
            ClientMessenger messenger;
            messenger= getClientMessenger( 9 );

            TransportInputStream reply = messenger.sendRequest();
            String return_ = (String) reply.decodeObject();

            messenger.free();

            return return_;
        }

        return description;
    }

    public ManagedSystemElement getPhysicalFacet() {
        if( ( coordinationState & 4 ) != 0 ) {
            ClientMessenger messenger;
            messenger= getClientMessenger( 11 );

            TransportInputStream reply = messenger.sendRequest();
            ManagedSystemElement return_ = (ManagedSystemElement) reply.decodeObject();

            messenger.free();

            return return_;
        }

        // Locally this delegates to StripeSet instead of reading a field, unlike getPrimaryFacet
        // below, which returns primaryFacet directly.
        return super.getPhysicalFacet();
    }

    public ManagedSystemElement getPrimaryFacet() {
        if( ( coordinationState & 4 ) != 0 ) {
            ClientMessenger messenger;
            messenger= getClientMessenger( 12 );

            TransportInputStream reply = messenger.sendRequest();
            ManagedSystemElement return_ = (ManagedSystemElement) reply.decodeObject();

            messenger.free();

            return return_;
        }

        return primaryFacet;
    }

    public String getStatusDescription() {
        if( ( coordinationState & 4 ) != 0 ) {
            ClientMessenger messenger;
            messenger= getClientMessenger( 13 );

            TransportInputStream reply = messenger.sendRequest();
            String return_ = (String) reply.decodeObject();

            messenger.free();

            return return_;
        }

        return super.getStatusDescription();
    }

    public IdentitySet getSubelements() {
        if( ( coordinationState & 4 ) != 0 ) {
            ClientMessenger messenger;
            messenger= getClientMessenger( 14 );

            TransportInputStream reply = messenger.sendRequest();
            // The no-argument overload returns an IdentitySet, while the overload taking a class
            // returns a Sequence.
            IdentitySet return_ = (IdentitySet) reply.decodeObject();

            messenger.free();

            return return_;
        }

        return super.getSubelements();
    }

    public Sequence getSubelements( java.lang.Class elementClass )
    {
        if( ( coordinationState & 4 ) != 0 ) {
            ClientMessenger messenger;
            messenger= getClientMessenger( 15 );

            
            // The class argument is written with encodeClass, the only use of that encoder in this
            // class.
            messenger.encodeClass( elementClass );
            
            TransportInputStream reply = messenger.sendRequest();
            Sequence return_ = (Sequence) reply.decodeObject();

            messenger.free();

            return return_;
        }

        return super.getSubelements( elementClass );
    }

    public IdentitySet getSubfacets() {
        if( ( coordinationState & 4 ) != 0 ) {
            ClientMessenger messenger;
            messenger= getClientMessenger( 16 );

            TransportInputStream reply = messenger.sendRequest();
            IdentitySet return_ = (IdentitySet) reply.decodeObject();

            messenger.free();

            return return_;
        }

        return super.getSubfacets();
    }

    public ManagedSystemElement getSuperelement() {
        if( ( coordinationState & 4 ) != 0 ) {
            ClientMessenger messenger;
            messenger= getClientMessenger( 17 );

            TransportInputStream reply = messenger.sendRequest();
            ManagedSystemElement return_ = (ManagedSystemElement) reply.decodeObject();

            messenger.free();

            return return_;
        }

        return superelement;
    }

    public boolean isInstalled() {
        if( ( coordinationState & 4 ) != 0 ) {
            ClientMessenger messenger;
            messenger= getClientMessenger( 18 );

            TransportInputStream reply = messenger.sendRequest();
            boolean return_ = reply.decodeBoolean();

            messenger.free();

            return return_;
        }

        return installed;
    }

    public TransactionEvent refreshMaster() {
        // refreshMaster tests mask 4 like the accessors, not 0xc like the other master operations,
        // so coordinationState 8 alone runs it locally.
        if( ( coordinationState & 4 ) != 0 ) {
            ClientMessenger messenger;
            messenger= getClientMessenger( 19 );

            TransportInputStream reply = messenger.sendRequest();
            // The reply object is cast to TransactionEvent, which is also the local return type
            // from the superclass.
            TransactionEvent return_ = (TransactionEvent) reply.decodeObject();

            messenger.free();

            return return_;
        }

        return super.refreshMaster();
    }

    public boolean representsSameThingAs( ManagedSystemElement element ) {
        if( ( coordinationState & 4 ) != 0 ) {
            ClientMessenger messenger;
            messenger= getClientMessenger( 20 );

            
            // The element goes out as a coordinated object and the answer comes back as a
            // primitive boolean.
            messenger.encodeCoordinatedObject( element );
            

            TransportInputStream reply = messenger.sendRequest();
            boolean return_ = reply.decodeBoolean();

            messenger.free();

            return return_;
        }

        return super.representsSameThingAs( element );
    }

    public void setCaption( String newCaption ) {
        if( ( coordinationState & 4 ) != 0 ) {
            ClientMessenger messenger;
            messenger= getClientMessenger( 21 );

            messenger.encodeString( newCaption );
            

            messenger.sendRequest();

            messenger.free();

            return;
        }

        // Same transaction path as setName, with "caption" as the field name passed to update.
        if( localId != 0 ) {
            AbstractTransaction transaction = getTransaction();

            transaction.update( this, "caption", newCaption, "objectUpdated" );
            caption = newCaption;
            transaction.commitStatement();
        } else {
            caption = newCaption;
        }
    }

    public void setDescription( String newDescription ) {
        if( ( coordinationState & 4 ) != 0 ) {
            ClientMessenger messenger;
            messenger= getClientMessenger( 22 );

            messenger.encodeString( newDescription );
            

            messenger.sendRequest();

            messenger.free();

            return;
        }

        if( localId != 0 ) {
            AbstractTransaction transaction = getTransaction();

            // The field name string given to update matches the field assigned on the next line.
            transaction.update( this, "description", newDescription, "objectUpdated" );
            description = newDescription;
            transaction.commitStatement();
        } else {
            description = newDescription;
        }
    }

    public void setInstalled( boolean newInstalled ) {
        if( ( coordinationState & 4 ) != 0 ) {
            ClientMessenger messenger;
            messenger= getClientMessenger( 23 );

            // encodeBoolean sends the primitive value, so no boxing happens on the remote path.
            messenger.encodeBoolean( newInstalled );
            

            messenger.sendRequest();

            messenger.free();

            return;
        }

        if( localId != 0 ) {
            AbstractTransaction transaction = getTransaction();

            // update receives the value boxed as a Boolean, while the field itself keeps the
            // primitive.
            transaction.update( this, "installed", new Boolean( newInstalled ), "objectUpdated" );
            installed = newInstalled;
            transaction.commitStatement();
        } else {
            installed = newInstalled;
        }
    }

    public void setPrimaryFacet( ManagedSystemElement element ) {
        if( ( coordinationState & 4 ) != 0 ) {
            ClientMessenger messenger;
            messenger= getClientMessenger( 24 );

            
            messenger.encodeCoordinatedObject( element );
            

            messenger.sendRequest();

            messenger.free();

            return;
        }

        // The local path has no localId check: the change goes to the inherited updateParentField
        // with the field name "primaryFacet".
        updateParentField( "primaryFacet", element );
    }

    public void setSuperelement( ManagedSystemElement element ) {
        if( ( coordinationState & 4 ) != 0 ) {
            ClientMessenger messenger;
            messenger= getClientMessenger( 25 );

            
            messenger.encodeCoordinatedObject( element );
            

            messenger.sendRequest();

            messenger.free();

            return;
        }

        // Same inherited helper as setPrimaryFacet, here for the field "superelement".
        updateParentField( "superelement", element );
    }

    public int getAvailability() {
        if( ( coordinationState & 4 ) != 0 ) {
            ClientMessenger messenger;
            messenger= getClientMessenger( 26 );

            TransportInputStream reply = messenger.sendRequest();
            // decodeInteger reads the int reply directly.
            int return_ = reply.decodeInteger();

            messenger.free();

            return return_;
        }

        return availability;
    }

    public IdentitySet getTasks() {
        if( ( coordinationState & 4 ) != 0 ) {
            ClientMessenger messenger;
            messenger= getClientMessenger( 27 );

            TransportInputStream reply = messenger.sendRequest();
            IdentitySet return_ = (IdentitySet) reply.decodeObject();

            messenger.free();

            return return_;
        }

        return super.getTasks();
    }

    public boolean isInUse() {
        if( ( coordinationState & 4 ) != 0 ) {
            ClientMessenger messenger;
            messenger= getClientMessenger( 28 );

            TransportInputStream reply = messenger.sendRequest();
            boolean return_ = reply.decodeBoolean();

            messenger.free();

            return return_;
        }

        // Local read of the inUse field; setInUse below writes it.
        return inUse;
    }

    public void setAvailability( int newAvailability ) {
        if( ( coordinationState & 4 ) != 0 ) {
            ClientMessenger messenger;
            messenger= getClientMessenger( 29 );

            messenger.encodeInteger( newAvailability );
            

            messenger.sendRequest();

            messenger.free();

            return;
        }

        if( localId != 0 ) {
            AbstractTransaction transaction = getTransaction();

            // The value is boxed as an Integer for update, the same pattern used for the Boolean
            // and Long fields.
            transaction.update( this, "availability", new Integer( newAvailability ), "objectUpdated" );
            availability = newAvailability;
            transaction.commitStatement();
        } else {
            availability = newAvailability;
        }
    }

    public void setInUse( boolean newInUse ) {
        if( ( coordinationState & 4 ) != 0 ) {
            ClientMessenger messenger;
            messenger= getClientMessenger( 30 );

            messenger.encodeBoolean( newInUse );
            

            messenger.sendRequest();

            messenger.free();

            return;
        }

        if( localId != 0 ) {
            AbstractTransaction transaction = getTransaction();

            transaction.update( this, "inUse", new Boolean( newInUse ), "objectUpdated" );
            inUse = newInUse;
            transaction.commitStatement();
        } else {
            inUse = newInUse;
        }
    }

    public void delete() {
        // delete tests mask 4 only, so it goes remote under the same condition as the accessors,
        // not the wider 0xc that deleteMaster uses.
        if( ( coordinationState & 4 ) != 0 ) {
            ClientMessenger messenger;
            messenger= getClientMessenger( 31 );

            messenger.sendRequest();

            messenger.free();

            return;
        }

        // Local deletion is left entirely to StripeSet.
        super.delete();
    }

    public long getStripeSize() {
        if( ( coordinationState & 4 ) != 0 ) {
            ClientMessenger messenger;
            messenger= getClientMessenger( 32 );

            TransportInputStream reply = messenger.sendRequest();
            // The stripe size travels as a long both ways: decodeLong here, encodeLong in
            // setStripeSize.
            long return_ = reply.decodeLong();

            messenger.free();

            return return_;
        }

        return stripeSize;
    }

    public void setContainer( Container newContainer ) {
        if( ( coordinationState & 4 ) != 0 ) {
            ClientMessenger messenger;
            messenger= getClientMessenger( 33 );

            
            messenger.encodeCoordinatedObject( newContainer );
            

            messenger.sendRequest();

            messenger.free();

            return;
        }

        // Locally the change goes through the inherited updateOneToOneField, not updateParentField
        // as the facet and superelement setters do.
        updateOneToOneField( "container", newContainer );
    }

    public void setStripeSize( long newStripeSize ) {
        if( ( coordinationState & 4 ) != 0 ) {
            ClientMessenger messenger;
            messenger= getClientMessenger( 34 );

            messenger.encodeLong( newStripeSize );
            

            messenger.sendRequest();

            messenger.free();

            return;
        }

        if( localId != 0 ) {
            AbstractTransaction transaction = getTransaction();

            // The value is boxed as a Long for update; with localId 0 only the field changes.
            transaction.update( this, "stripeSize", new Long( newStripeSize ), "objectUpdated" );
            stripeSize = newStripeSize;
            transaction.commitStatement();
        } else {
            stripeSize = newStripeSize;
        }
    }

    public void encodeState( TransportOutputStream stream ) {
        // coordinationState is written first, as a short, and decodeState reads it first; the
        // other values follow in a fixed order, fourteen values in all.
        stream.encodeShort( coordinationState );
        // Strings are written with encodeString but read back in decodeState with decodeObject and
        // a cast.
        stream.encodeString( name );
        stream.encodeString( description );
        stream.encodeString( caption );
        stream.encodeBoolean( installed );
        stream.encodeCoordinatedObject( superelement );
        // Collections are written whole with encodeCollection, and decodeState reads each one back
        // as an IdentitySet.
        stream.encodeCollection( subelements );
        stream.encodeCoordinatedObject( primaryFacet );
        stream.encodeCollection( subfacets );
        stream.encodeInteger( availability );
        stream.encodeBoolean( inUse );
        stream.encodeCollection( tasks );
        stream.encodeCoordinatedObject( container );

        // stripeSize is written last; a new field must go in at the same position in encodeState,
        // decodeState and copyFrom.
        stream.encodeLong( stripeSize );
    }

    public void decodeState( TransportInputStream stream ) {
        // Values are read in exactly the order encodeState writes them; one value out of order or
        // of the wrong type would shift every later field.
        coordinationState = stream.decodeShort();
        name = (java.lang.String) stream.decodeObject();
        description = (java.lang.String) stream.decodeObject();
        caption = (java.lang.String) stream.decodeObject();
        installed = stream.decodeBoolean();
        superelement = (ManagedSystemElement) stream.decodeObject();
        subelements = (com.solvino.coordinator.utilities.IdentitySet) stream.decodeObject();
        primaryFacet = (ManagedSystemElement) stream.decodeObject();
        subfacets = (com.solvino.coordinator.utilities.IdentitySet) stream.decodeObject();
        availability = stream.decodeInteger();
        inUse = stream.decodeBoolean();
        tasks = (com.solvino.coordinator.utilities.IdentitySet) stream.decodeObject();
        // The container is read as a plain object and cast to Container, matching the
        // encodeCoordinatedObject call on the write side.
        container = (com.welralin.anyware.storage.Container) stream.decodeObject();

        stripeSize = stream.decodeLong();
    }

/***************************
 *  Special methods follow *
 ***************************/
    public boolean isCoordinated() { return true; }

    public void copyFrom( CoordinatedObject object ) {
        // Every field except coordinationState is copied, so this instance keeps its own routing
        // state. The argument must be a StripeSetX, or the cast throws ClassCastException.
        name = ((StripeSetX) object).name;
        description = ((StripeSetX) object).description;
        caption = ((StripeSetX) object).caption;
        installed = ((StripeSetX) object).installed;
        superelement = ((StripeSetX) object).superelement;
        // Collections are assigned by reference, so both instances then share the same IdentitySet
        // objects.
        subelements = ((StripeSetX) object).subelements;
        primaryFacet = ((StripeSetX) object).primaryFacet;
        subfacets = ((StripeSetX) object).subfacets;
        availability = ((StripeSetX) object).availability;
        inUse = ((StripeSetX) object).inUse;
        tasks = ((StripeSetX) object).tasks;
        container = ((StripeSetX) object).container;

        stripeSize = ((StripeSetX) object).stripeSize;
    }

    // Pairs of method name and parameter descriptor (null when the method takes no parameters)
    public static String[] getExportDescriptors() {
        // The array holds four pairs, eight entries. "J" is the JVM descriptor for long, and the
        // L...; form names the Container class, matching the parameters of setStripeSize and
        // setContainer.
        return new String[] { "delete",
                              null,
                              "getStripeSize",
                              null,
                              "setContainer",
                              "Lcom/welralin/anyware/storage/Container;",
                              "setStripeSize",
                              "J",
                              };
    }
}
