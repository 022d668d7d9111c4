package com.solvino.coordinator.transactionMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.eventMgr.CompoundEvent;
import com.solvino.coordinator.eventMgr.SystemEvent;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.taskMgr.Command;
import com.solvino.coordinator.taskMgr.OperationBegunEvent;
import com.solvino.coordinator.taskMgr.OperationCompletedEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.Sequence;

/**
 * Each operation here either forwards itself through a ClientMessenger or runs the inherited
 * Transaction code, never both, and the choice rests only on coordinationState. The four master
 * operations test mask 0xc, so bit 0x4 or bit 0x8 forwards them; every other operation tests bit
 * 0x4 alone. With a state of 0x8, deleteMaster forwards while commit runs locally.
 */
public class TransactionX extends Transaction
{
    /**
     * Each constant is passed to getClientMessenger to tag the forwarded request, so the number,
     * not the name, is what a call carries. The values are not consecutive (the list goes 8, 24,
     * 10, 25), so a new number must be checked against all of them, and renumbering changes what
     * existing requests ask for.
     */
    private static final int DELETEMASTER_METHOD = 0;
    private static final int DISABLERESOURCECOMMITS_METHOD = 1;
    private static final int PERFORMQUERY_METHOD = 2;
    private static final int PURGEMASTER_METHOD = 3;
    private static final int STOREMASTER_INCOORDINATEDOBJECT_METHOD = 4;
    private static final int STOREMASTERWITHCONTEXT_INDATABASECONNECTION_METHOD = 5;
    private static final int ACCEPTEVENT_INSYSTEMEVENT_METHOD = 6;
    private static final int ACCUMULATEERRORS_INSEQUENCE_METHOD = 7;
    private static final int ADDEVENTS_INSEQUENCE_METHOD = 8;
    /**
     * Constants 24 through 46 line up with getExportDescriptors: pair k sits at result[2k] and
     * result[2k+1] and matches number 24 + k. For example, registerAgentAt at result[10] is pair
     * 5, and 24 + 5 = 29.
     */
    private static final int ADDPREDECESSOR_INCOMPOUNDEVENT_METHOD = 24;
    private static final int ADDRESOURCEMANAGER_INDATABASECONNECTION_METHOD = 10;
    private static final int BEMULTISTATEMENT_METHOD = 25;
    private static final int BESINGLESTATEMENT_METHOD = 26;
    private static final int BEGIN_METHOD = 27;
    private static final int COORDINATORFOR_INCOORDINATEDOBJECT_METHOD = 14;
    private static final int GETSHADOWFOR_INCOORDINATEDOBJECT_METHOD = 15;
    private static final int PROPAGATEEFFECTS_METHOD = 16;
    private static final int PROPAGATEREGISTRATION_INOBJECT_DATABASECONNECTION_METHOD = 17;
    private static final int REGISTER_METHOD = 28;
    private static final int REGISTERAGENTAT_INNODE_INT_METHOD = 29;
    private static final int ROLLBACK_METHOD = 30;
    private static final int SHOULDPROPAGATECONTEXTTO_INNODE_METHOD = 31;
    private static final int UNDOUPDATES_METHOD = 22;
    private static final int UNLOCKTRANSACTIONCOORDINATOR_METHOD = 23;
    private static final int BEGIN_INTRANSACTIONPOLICY_METHOD = 32;
    private static final int BEGINOPERATION_INOPERATIONBEGUNEVENT_METHOD = 33;
    private static final int CANCEL_METHOD = 34;
    private static final int COMMIT_METHOD = 35;
    private static final int COMMITSTATEMENT_METHOD = 36;
    private static final int COMPUTEONCOMMIT_INCOMMAND_METHOD = 37;
    private static final int ENDOPERATION_INOPERATIONCOMPLETEDEVENT_METHOD = 38;
    private static final int GETTRID_METHOD = 39;
    private static final int HASCHANGES_METHOD = 40;
    private static final int ISORIGINATOR_METHOD = 41;
    private static final int POSTUPDATE_INOBJECTUPDATEDEVENT_METHOD = 42;
    private static final int RESETTRID_METHOD = 43;
    private static final int RESTART_METHOD = 44;
    private static final int REVERTSHADOWS_METHOD = 45;
    private static final int TERMINATE_METHOD = 46;

    /**
     * Sets no state of its own; coordinationState keeps whatever the superclass gives it until
     * decodeState overwrites it.
     */
    public TransactionX()
    {
        // default constructor
    }

    /** Deletes the CoordinatedObject that this is a master for.  When
        called directly by a client, deletes the object's coordination
        information and forces the object (when the transaction commits)
        to be deleted.  When the request comes from another site, it
        need only delete the local master copy. */

    public void deleteMaster()
    {
        // Mask 0xc forwards when either bit 0x4 or bit 0x8 is set. Only the master operations use
        // this wider test.
        if ((coordinationState & 0xc) != 0)
        {
            ClientMessenger messenger = getClientMessenger(DELETEMASTER_METHOD);

            // No arguments are encoded, so the request carries only the method number, and the
            // reply is not read.
            messenger.sendRequest();
            messenger.free();
        }
        else
        {
            super.deleteMaster();
        }
    }


    /** Disables the resource from committing it's updates. */

    public void disableResourceCommits()
    {
        if ((coordinationState & 0xc) != 0)
        {
            ClientMessenger messenger = getClientMessenger(DISABLERESOURCECOMMITS_METHOD);

            messenger.sendRequest();
            messenger.free();
        }
        else
        {
            super.disableResourceCommits();
        }
    }


    /** Performs a query on behalf of a query formula. */

    public Sequence performQuery(String aSequenceName, Filter aFilter)
    {
        if ((coordinationState & 0xc) != 0)
        {
            ClientMessenger messenger = getClientMessenger(PERFORMQUERY_METHOD);

            // Arguments go onto the request in parameter order, sequence name before filter, so
            // reordering these lines changes which value lands in which parameter.
            messenger.encodeString(aSequenceName);
            messenger.encodeCoordinatedObject(aFilter);

            // The reply is decoded while the messenger is still held, and free() comes only after
            // the value is in hand.
            Object result = messenger.sendRequest().decodeObject();

            messenger.free();

            // A reply of any other type fails this cast with ClassCastException; a null reply is
            // returned as null.
            return (Sequence) result;
        }
        else
        {
            return super.performQuery(aSequenceName, aFilter);
        }
    }


    /** Purges the CoordinatedObject that this is a master for.  When
        called directly by a client it is equivalent to a deletion
        followed by a commit, with the following exception.  If the
        master is the root of a shared structure, only the root is
        deleted.  This is the only case when this behavior is
        different then a deletion. */

    public void purgeMaster()
    {
        if ((coordinationState & 0xc) != 0)
        {
            ClientMessenger messenger = getClientMessenger(PURGEMASTER_METHOD);

            messenger.sendRequest();
            messenger.free();
        }
        else
        {
            super.purgeMaster();
        }
    }


    public boolean storeMaster()
    {
        if ((coordinationState & 0xc) != 0)
        {
            // The two storeMaster overloads forward with different numbers, 4 without a connection
            // and 5 with one, so the request itself tells them apart.
            ClientMessenger messenger = getClientMessenger(STOREMASTER_INCOORDINATEDOBJECT_METHOD);

            boolean result = messenger.sendRequest().decodeBoolean();

            messenger.free();

            return result;
        }
        else
        {
            return super.storeMaster();
        }
    }


    public boolean storeMaster(DatabaseConnection aDbConn)
    {
        if ((coordinationState & 0xc) != 0)
        {
            ClientMessenger messenger = getClientMessenger(STOREMASTERWITHCONTEXT_INDATABASECONNECTION_METHOD);

            messenger.encodeCoordinatedObject(aDbConn);

            boolean result = messenger.sendRequest().decodeBoolean();

            messenger.free();

            return result;
        }
        else
        {
            return super.storeMaster(aDbConn);
        }
    }


    /** Accepts an event notification from the transaction coordinator
        and responds with the reference to the object to which the
        transaction coordinator is a shadow.  This is used to relate
        the object with the transaction coordinator when the event is a
        valueChanged event; however when there are other events that get
        broadcasted (such as committed, aborted, terminated) it is
        unnecessary for listeners to track the object reference. */

    public void acceptEvent(SystemEvent anEvent)
    {
        // From here on only bit 0x4 selects forwarding, so with bit 0x8 alone these operations run
        // the inherited code.
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(ACCEPTEVENT_INSYSTEMEVENT_METHOD);

            // Events, policies and commands are sent with encodeReference, while filters,
            // connections and coordinated objects use encodeCoordinatedObject. Each parameter
            // keeps the encoder shown for its type.
            messenger.encodeReference(anEvent);

            messenger.sendRequest();
            messenger.free();
        }
        else
        {
            super.acceptEvent(anEvent);
        }
    }


    /** Accumulates errors that occurred on a remote node back into the
        transaction coordinator.  Essentially this asks the transaction
        coordinator to accept a sequence of system events as if they were
        returned from an event broadcast.  This method is used to help
        implement broadcastAndWaitFor(). */

    public void accumulateErrors(Sequence anEventSet)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(ACCUMULATEERRORS_INSEQUENCE_METHOD);

            // A Sequence goes through encodeCollection rather than as a single object.
            messenger.encodeCollection(anEventSet);

            messenger.sendRequest();
            messenger.free();
        }
        else
        {
            super.accumulateErrors(anEventSet);
        }
    }


    /** Adds the given events to this TransactionCoordinator's local
        eventSet so they can be broadcasted to other TransactionCoordinators
        during commit. */

    public void addEvents(Sequence anEventSet)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(ADDEVENTS_INSEQUENCE_METHOD);

            messenger.encodeCollection(anEventSet);

            messenger.sendRequest();
            messenger.free();
        }
        else
        {
            super.addEvents(anEventSet);
        }
    }


    /** Links this compound event to the last compound event that
        was created.  This operation is required so that compound
        events that are caused in a nested transaction get delivered
        after the events caused by the parent transaction. */

    public void addPredecessor(CompoundEvent anEvent)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(ADDPREDECESSOR_INCOMPOUNDEVENT_METHOD);

            messenger.encodeReference(anEvent);

            messenger.sendRequest();
            messenger.free();
        }
        else
        {
            super.addPredecessor(anEvent);
        }
    }


    /** Adds the given connection to the participants if the set of participants
        does not already contain another connection to the same site.  If an equivalent
        resource is already included as a participant, the given resource
        is discarded. */

    public void addResourceManager(DatabaseConnection aDbCxn)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(ADDRESOURCEMANAGER_INDATABASECONNECTION_METHOD);

            messenger.encodeCoordinatedObject(aDbCxn);

            messenger.sendRequest();
            messenger.free();
        }
        else
        {
            super.addResourceManager(aDbCxn);
        }
    }


    /** Treats multiple statements as a single transaction. */

    public void beMultiStatement()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(BEMULTISTATEMENT_METHOD);

            messenger.sendRequest();
            messenger.free();
        }
        else
        {
            super.beMultiStatement();
        }
    }


    /** Treats each statement as individual transactions. */

    public void beSingleStatement()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(BESINGLESTATEMENT_METHOD);

            messenger.sendRequest();
            messenger.free();
        }
        else
        {
            super.beSingleStatement();
        }
    }


    /** Starts a new database transaction. */

    public void begin()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(BEGIN_METHOD);

            messenger.sendRequest();
            messenger.free();
        }
        else
        {
            super.begin();
        }
    }


    /** Returns the transaction coordinator for a shadow. */

    public TransactionCoordinator coordinatorFor(CoordinatedObject anObject)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(COORDINATORFOR_INCOORDINATEDOBJECT_METHOD);

            messenger.encodeCoordinatedObject(anObject);

            Object result = messenger.sendRequest().decodeObject();

            messenger.free();

            // Same cast rule as performQuery: another reply type throws ClassCastException, and
            // null is returned as null.
            return (TransactionCoordinator) result;
        }
        else
        {
            return super.coordinatorFor(anObject);
        }
    }


    /** Looks up the shadow version of a coordinated object. */

    public CoordinatedObject getShadowFor(CoordinatedObject anObject)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(GETSHADOWFOR_INCOORDINATEDOBJECT_METHOD);

            messenger.encodeCoordinatedObject(anObject);

            Object result = messenger.sendRequest().decodeObject();

            messenger.free();

            return (CoordinatedObject) result;
        }
        else
        {
            return super.getShadowFor(anObject);
        }
    }


    /** Forces this transaction coordinator to send its effects to its
        participating agents (those agents that have performed
        operations that require commitment of updates to the database).
        The effects of the updates are coded as context objects. */

    public void propagateEffects()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(PROPAGATEEFFECTS_METHOD);

            messenger.sendRequest();
            messenger.free();
        }
        else
        {
            super.propagateEffects();
        }
    }


    /** Requests a set of nodes to register copies of the given object. */

    public void propagateRegistration(Object anObject, DatabaseConnection aContext)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(PROPAGATEREGISTRATION_INOBJECT_DATABASECONNECTION_METHOD);

            // anObject is typed Object rather than CoordinatedObject, so it goes by reference,
            // followed by the context in parameter order.
            messenger.encodeReference(anObject);
            messenger.encodeCoordinatedObject(aContext);

            messenger.sendRequest();
            messenger.free();
        }
        else
        {
            super.propagateRegistration(anObject, aContext);
        }
    }


    /** Register the transaction as being open. */

    public void register()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(REGISTER_METHOD);

            messenger.sendRequest();
            messenger.free();
        }
        else
        {
            super.register();
        }
    }


    /** Sends this Transaction's unique key to the agent on a remote
        node (node) so that the transaction can be properly bound
        and registered on the given node. */

    public void registerAgentAt(Node aNode, int anRid)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(REGISTERAGENTAT_INNODE_INT_METHOD);

            // The node goes before the int, matching the parameter order of registerAgentAt(Node,
            // int).
            messenger.encodeNode(aNode);
            messenger.encodeInteger(anRid);

            messenger.sendRequest();
            messenger.free();
        }
        else
        {
            super.registerAgentAt(aNode, anRid);
        }
    }


    public void rollback()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(ROLLBACK_METHOD);

            messenger.sendRequest();
            messenger.free();
        }
        else
        {
            super.rollback();
        }
    }


    /** Returns whether context updates should be propagated to <code>aNode</code>.
        Returns 'true' if the context being updated (global environment ...)
        has changed since the last time it was sent to <code>aNode</code>.
        Allows for the elimination of unnecessary updates. */

    public boolean shouldPropagateContextTo(Node aNode)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(SHOULDPROPAGATECONTEXTTO_INNODE_METHOD);

            messenger.encodeNode(aNode);

            boolean result = messenger.sendRequest().decodeBoolean();
            messenger.free();

            return result;
        }
        else
        {
            return super.shouldPropagateContextTo(aNode);
        }
    }


    /** Undoes all of the updates in a transaction.  We do this by
        reverting the agent's update list to their shadow versions,
        which restores the values of all shadow objects and notifies
        all other shadows (who may have a data dependency on the shadows
        who were updated) of the now invalid state. */

    public void undoUpdates()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(UNDOUPDATES_METHOD);

            messenger.sendRequest();
            messenger.free();
        }
        else
        {
            super.undoUpdates();
        }
    }


    /** Unlocks the coordinator so that its state can be changed directly. */

    public void unlockTransactionCoordinator()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(UNLOCKTRANSACTIONCOORDINATOR_METHOD);

            messenger.sendRequest();
            messenger.free();
        }
        else
        {
            super.unlockTransactionCoordinator();
        }
    }


    /** Starts the specified transaction. */

    public void begin(TransactionPolicy aPolicy)
    {
        if ((coordinationState & 4) != 0)
        {
            // begin(TransactionPolicy) forwards as 32 while begin() forwards as 27; the overloads
            // differ on the wire only by this number.
            ClientMessenger messenger = getClientMessenger(BEGIN_INTRANSACTIONPOLICY_METHOD);

            messenger.encodeReference(aPolicy);

            messenger.sendRequest();
            messenger.free();
        }
        else
        {
            super.begin(aPolicy);
        }
    }


    /** Begins a subtransaction of this transaction.  All updates and
        deletes to the resource's database are accumulated by the resource
        manager rather than applied to the master copies. */

    public void beginOperation(OperationBegunEvent anEvent)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(BEGINOPERATION_INOPERATIONBEGUNEVENT_METHOD);

            messenger.encodeReference(anEvent);

            messenger.sendRequest();
            messenger.free();
        }
        else
        {
            super.beginOperation(anEvent);
        }
    }


    /** Cancels a transaction. The next change to an object or commit will start
        a new transaction. */

    public void cancel()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(CANCEL_METHOD);

            messenger.sendRequest();
            messenger.free();
        }
        else
        {
            super.cancel();
        }
    }


    /** Commits the current database transaction, and if a transaction
        coordinator was used, also commits the semantic transaction. */

    public void commit()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(COMMIT_METHOD);

            messenger.sendRequest();
            messenger.free();
        }
        else
        {
            super.commit();
        }
    }


    /** Commits all of the pending statements.  May be used when connected
        to various sites at once and one site has an incompatible
        TransactionPolicy. */

    public void commitStatement()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(COMMITSTATEMENT_METHOD);

            messenger.sendRequest();
            messenger.free();
        }
        else
        {
            super.commitStatement();
        }
    }


    /** Adds the given <var>aCommand</var> object to the local set
        of deferred commands to execute on commit.  When asked to
        commit, the transaction coordinator forwards all deferred
        commands to each agent to execute on behalf of the transaction
        coordinator. */

    public void computeOnCommit(Command aCommand)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(COMPUTEONCOMMIT_INCOMMAND_METHOD);

            messenger.encodeReference(aCommand);

            messenger.sendRequest();
            messenger.free();
        }
        else
        {
            super.computeOnCommit(aCommand);
        }
    }


    /** Ends a subtransaction of this transaction. */

    public void endOperation(OperationCompletedEvent anEvent)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(ENDOPERATION_INOPERATIONCOMPLETEDEVENT_METHOD);

            messenger.encodeReference(anEvent);

            messenger.sendRequest();
            messenger.free();
        }
        else
        {
            super.endOperation(anEvent);
        }
    }


    /** Returns the TRID for this operation, as used by the agents for
        binding information specific to an operation.  */

    public int getTrid()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(GETTRID_METHOD);

            // When forwarded, the TRID comes from the reply, not from any local field, so it
            // reflects the other side's value.
            int result = messenger.sendRequest().decodeInteger();
            messenger.free();

            return result;
        }
        else
        {
            return super.getTrid();
        }
    }


    public boolean hasChanges()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(HASCHANGES_METHOD);

            boolean result = messenger.sendRequest().decodeBoolean();
            messenger.free();

            return result;
        }
        else
        {
            return super.hasChanges();
        }
    }


    /** Returns whether or not this is the originating transaction. */

    public boolean isOriginator()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(ISORIGINATOR_METHOD);

            boolean result = messenger.sendRequest().decodeBoolean();
            messenger.free();

            return result;
        }
        else
        {
            return super.isOriginator();
        }
    }


    /** Posts an update to the shadow related to the given event (where
        'event' is the event on the object whose master copy is related
        to the shadow whose TransactionCoordinator this is).
        <P>
        Keeps track of all creates, deletes, and updates in the transactional update
        list.  An update is generated when a valueChanged operation is
        invoked on a shadow.  Each TransactionCoordinator has a
        separate update list so objects that operate within a
        transaction can update shared objects without affecting objects
        locked by other transactions.
       <P>
        This method also looks to see if an equivalent update
        event is already in the transactional update list and, if it
        is, overwrites this old event, so that the latest version
        of the update is kept. */

    public void postUpdate(ObjectUpdatedEvent anEvent)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(POSTUPDATE_INOBJECTUPDATEDEVENT_METHOD);

            messenger.encodeReference(anEvent);

            messenger.sendRequest();
            messenger.free();
        }
        else
        {
            super.postUpdate(anEvent);
        }
    }


    /** Resets the operation id. */

    public void resetTrid()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(RESETTRID_METHOD);

            messenger.sendRequest();
            messenger.free();
        }
        else
        {
            super.resetTrid();
        }
    }


    /** Restarts a semantic transaction.  Clears all data structures
        (changes, deletions, participating agents, etc.) that are
        used to retain information about a semantic transaction committment */

    public void restart()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(RESTART_METHOD);

            messenger.sendRequest();
            messenger.free();
        }
        else
        {
            super.restart();
        }
    }


    /** Reverts the state of the shadows that have been created past a
        certain floor value to their original values (the values at the
        time their shadow was created).  Removes all notifications
        that have been deferred (suspended) past that floor value. */

    public void revertShadows()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(REVERTSHADOWS_METHOD);

            messenger.sendRequest();
            messenger.free();
        }
        else
        {
            super.revertShadows();
        }
    }


    /** Terminates this transaction coordinator by freeing all of the
        resources used to create and run the transaction.  Also forces
        the real object to remove this shadow from its registry of shadows
        (this->master).  */

    public void terminate()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(TERMINATE_METHOD);

            messenger.sendRequest();
            messenger.free();
        }
        else
        {
            super.terminate();
        }
    }


    /** Encodes this object's state (data representation) into a
        transport stream. */

    public void encodeState(TransportOutputStream aStream)
    {
        // Only coordinationState is written, as a short. A decoded copy therefore carries just the
        // bits that choose between forwarding and local execution.
        aStream.encodeShort(coordinationState);
    }


    /** Decodes this object's state (data representation) from a
        transport stream. */

    public void decodeState(TransportInputStream aStream)
    {
        // Replaces the whole state with the decoded value, so the copy forwards or runs locally
        // exactly as the encoded object did when it was written. Both sides must stay a single
        // short.
        coordinationState = aStream.decodeShort();
    }


    /** Returns whether or not this object supports coordination. */

    public boolean isCoordinated()
    {
        // Always true for this class, whatever coordinationState holds.
        return true;
    }


    /** Copies no state; <i>anObject</i> is ignored. */

    public void copyFrom(CoordinatedObject anObject)
    {
    }


    /** Returns the list of selector descriptions for this class. */

    public static String[] getExportDescriptors()
    {
        // 46 slots hold 23 pairs: the method name at each even index and its parameter descriptor
        // at the following odd index.
        String[] result = new String[ 46];

        result[ 0] = "addPredecessor";
        result[ 1] = "Lcom/solvino/coordinator/eventMgr/CompoundEvent;";

        // No-argument methods leave the odd slot null; result[3] stays null for beMultiStatement.
        result[ 2] = "beMultiStatement";

        result[ 4] = "beSingleStatement";

        // begin appears twice, at result[6] with no descriptor and at result[16] with a
        // TransactionPolicy, so only the descriptor tells the two entries apart.
        result[ 6] = "begin";

        result[ 8] = "register";

        result[10] = "registerAgentAt";
        // Node then int, matching registerAgentAt(Node, int).
        result[11] = "Lcom/solvino/coordinator/systemMgr/Node;I";

        result[12] = "rollback";

        result[14] = "shouldPropagateContextTo";
        result[15] = "Lcom/solvino/coordinator/systemMgr/Node;";

        result[16] = "begin";
        result[17] = "Lcom/solvino/coordinator/transactionMgr/TransactionPolicy;";

        result[18] = "beginOperation";
        result[19] = "Lcom/solvino/coordinator/taskMgr/OperationBegunEvent;";

        result[20] = "cancel";

        result[22] = "commit";

        result[24] = "commitStatement";

        result[26] = "computeOnCommit";
        result[27] = "Lcom/solvino/coordinator/taskMgr/Command;";

        result[28] = "endOperation";
        result[29] = "Lcom/solvino/coordinator/taskMgr/OperationCompletedEvent;";

        result[30] = "getTrid";

        result[32] = "hasChanges";

        result[34] = "isOriginator";

        result[36] = "postUpdate";
        result[37] = "Lcom/solvino/coordinator/transactionMgr/ObjectUpdatedEvent;";

        result[38] = "resetTrid";

        result[40] = "restart";

        result[42] = "revertShadows";

        result[44] = "terminate";

        // Methods numbered below 24 have no entry in this array.
        return result;
    }
}
