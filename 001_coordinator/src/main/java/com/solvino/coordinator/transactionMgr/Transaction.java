package com.solvino.coordinator.transactionMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.eventMgr.CompoundEvent;
import com.solvino.coordinator.eventMgr.SystemEvent;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.taskMgr.Command;
import com.solvino.coordinator.taskMgr.CoordinatorThread;
import com.solvino.coordinator.taskMgr.OperationBegunEvent;
import com.solvino.coordinator.taskMgr.OperationCompletedEvent;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * A transaction originated on the local node. Accumulates system events
 * and commits them through its coordinators and any remote agents.
 *
 * @see AbstractTransaction
 */
public class Transaction extends AbstractTransaction {

/**
 * The agents on peer nodes taking part in this transaction
 */
protected transient RemoteAgentGroup remoteAgents;
/**
 * False once commit has started or when the transaction is not distributed
 */
protected transient boolean needsMasterLocks = true;
/**
 * True if this transaction is currently distributed
 */
protected transient boolean distributed = true;
/**
 * An (optional) sequence of commands to invoke at the start of commit.
 * These are queued up using computeOnCommit and invoked in order
 * until none are left.
 */
protected transient Sequence commitCommands;
/**
 * The policy object notified of commit, commit failure and rollback
 */
protected transient TransactionPolicy policy;
/**
 * If this is true, commitStatement commits the transaction.
 */
protected transient boolean singleStatement;
/**
 * The stack of operations begun but not yet ended in this transaction.
 */
protected transient Sequence operationStack;

/**
 * The local transaction current on the thread when this one began (a node starts its plugins inside
 * one). Its work so far is committed when this one begins, and it is begun again when this one ends.
 */
protected transient Transaction setAside;

/**
 * Filled on first use in registerAgentAt and reused after that.
 */
static Class remoteTransactionAgentClass;

public void addPredecessor(CompoundEvent e) {
    trace(traceSwitch, "adding predecessor {0}", e);
    transactionEvent.addPredecessor(e);
}

public void beMultiStatement() {
    singleStatement = false;
}

public void beSingleStatement() {
    singleStatement = true;
}

public void begin() {
    begin(new TransactionPolicy());
}

public void begin(TransactionPolicy policy) {
    // Restart can call begin again. A local transaction current on the thread is committed and
    // set aside; any other is refused.
    AbstractTransaction t = current();
    if ((t != null) && (t != this) && !(t instanceof Transaction))
        throw new CoordinatorRuntimeException("already in transaction!");
    if ((t != null) && (t != this)) { setAside = (Transaction) t; setAside.commit(); }
    super.begin();
    this.policy = policy;
    policy.transaction = this;
    masterNode = localNode;
    // An id is given only once. After a restart the nonzero id is kept.
    if (localId == 0)
        localId = localNode.objectRegistry.nextId();
    events = new Sequence();
    transactionEvent = new TransactionEvent(localId, localNode, events);
    // An OptimisticTransaction is never bound to the thread, so current() does not return it.
    if (!(this instanceof OptimisticTransaction))
        bindToThread();
    trace(traceSwitch, "begun");
}

public void beginOperation(OperationBegunEvent e) {
    if (operationStack == null)
        operationStack = new Sequence();
    operationStack.add(e);
    // The event is pushed before it is accepted. endOperation pops it again.
    acceptEvent(e);
}

protected void bindToThread() {
    // A CoordinatorThread holds its transaction in a field. Any other thread is tracked in the
    // shared map.
    if (thread instanceof CoordinatorThread)
        ((CoordinatorThread) thread).transaction = this;
    else threadToTransactionMap.put(thread, this);
}

public void cancel() {
    rollback();
}

static Class classForName(String className) {
    try {
        return Class.forName(className);
    } catch (ClassNotFoundException notFound) {
        // The checked exception becomes an Error, so callers need no throws clause.
        throw new NoClassDefFoundError(notFound.getMessage());
    }
}

public void commit() throws CommitFailureException {
    if (commitCommands != null)
        while (!commitCommands.isEmpty()) {
            // Each command is removed before it runs. Commands queued during the loop are run in
            // the same loop.
            Command cmd = (Command) commitCommands.at(0);
            commitCommands.remove(cmd);
            cmd.invoke();
        }
    // Reached when begin was never called or terminate already ran. Commit commands still run
    // first.
    if (events == null) return;
    try {
        synchronized (localNode.transactionManager) {
            trace(traceSwitch, "starting commit phase 1");
            // Cleared before propagateEffects so that work in phase 1 no longer asks for master
            // locks.
            needsMasterLocks = false;
            propagateEffects();
            // let every coordinator prepare to commit
            for (TransactionCoordinator c = firstCoordinator; c != null; c = c.next)
                c.prepareToCommit();
            // An empty transaction still counts as success: agents are rolled back, local updates
            // are undone, and policy.committed() is called.
            if (events.isEmpty()) {
                // there are no events, drop the participants and return success immediately
                trace(traceSwitch, "dropped (nothing done)");
                if (remoteAgents != null)
                    remoteAgents.rollback();
                undoUpdates();
                terminate();
                policy.committed();
                return;
            }
            // The id has to be assigned before the event is sent to agents and logged.
            transactionEvent.assignId();  // the event needs an id before it is logged

            // send the TE to every agent so they can prepare to commit
            if (remoteAgents != null) {
                remoteAgents.prepareToCommit(transactionEvent);
                Hashtable results = remoteAgents.getResultsTable();
                // Hashtable order is unspecified. Any agent's RuntimeException may be the one
                // thrown, and each other result must be a Sequence of errors.
                for (Enumeration i = results.elements(); i.hasMoreElements();) {
                    Object result = i.nextElement();
                    if (result instanceof RuntimeException)
                        throw (RuntimeException) result;
                    accumulateErrors((Sequence) result);
                }
            }
            if (errors != null) {
                trace(traceSwitch, "commit failed");
                CommitFailureException e = new CommitFailureException(this + "commit failed", errors);
                throw e;
            }

        // log it and complete the processing of the commit locally
            localNode.transactionManager.logEvent(transactionEvent);
            locallyCommit();
        }

        trace(traceSwitch, "starting commit phase 2");
        // ask every agent to commit; the first exception reported is rethrown
        if (remoteAgents != null) {
            remoteAgents.commit();
            Hashtable results = remoteAgents.getResultsTable();
            for (Enumeration i = results.elements(); i.hasMoreElements();) {
                Object result = i.nextElement();
                if (result instanceof RuntimeException)
                    throw (RuntimeException) result;
            }
        }
    // unbind from the thread
        terminate();
        trace(traceSwitch, "committed");
    } catch (RuntimeException e) { // this covers both error cases above
        trace(traceSwitch, "commit failed");
        policy.commitFailed(e);
        throw e;  // rethrow exception for application to handle
    }
    // broadcast the TE unless the master's root node already took part as an agent
    if (distributed && ((remoteAgents == null) || !remoteAgents.containsParticipant(masterNode.getRootNode())))
        localNode.transactionManager.broadcastEvent(transactionEvent);
    // The event is captured before policy.committed(), so a callback that begins this transaction
    // again, which replaces transactionEvent, does not change which event is sent.
    TransactionEvent te = transactionEvent;
    policy.committed();
    te.sendTo(localNode.standardEventSource);  // send it to all local listeners
    // This is read after terminate has unbound this transaction. Anything bound now, other than
    // the transaction set aside, was begun during the commit.
    Transaction secondary = (Transaction) current();
    if (secondary != null && secondary != setAside) { // a transaction begun while committing is committed as well
        // A non-distributed commit makes the secondary transaction non-distributed too.
        if (!distributed)
            secondary.setDistributed(false);
        secondary.commit();
    }
}

public static void commitCurrent() {
    Transaction t = (Transaction) current();
    if (t != null) t.commit();
}

public void commitStatement() {
    // In multi-statement mode this does nothing, and the caller must commit explicitly.
    if (singleStatement) commit();
}

/**
 * Queue a command to be invoked at the start of the next commit.
 * A command equal to one already queued is not added again.
 *
 * @param command the command to invoke on commit
 */
public void computeOnCommit(Command command) {
    if (commitCommands == null)
        commitCommands = new Sequence();
    // Duplicates are found with equals, not identity. An equal command is dropped.
    for (Iterator i = commitCommands.iterator();i.hasNext();)
        if (command.equals((Command) i.next())) return;
    commitCommands.add(command);
}

public static AbstractTransaction current() {
    Thread t = Thread.currentThread();
    if (t instanceof CoordinatorThread)
        return ((CoordinatorThread) t).transaction;
    else return (AbstractTransaction) threadToTransactionMap.get(t);
}

public void endOperation(OperationCompletedEvent e) {
    // The top entry is removed before the subjects are compared. A mismatch still pops it, then
    // throws.
    if ((operationStack == null) || operationStack.isEmpty() || ((SystemEvent) operationStack.removeLast()).subject != e.subject)
        throw new CoordinatorRuntimeException(this + ": endOperation called out of phase");
    propagateEffects();
    acceptEvent(e);
}

public static AbstractTransaction getCurrent() throws NotInTransactionException {
    AbstractTransaction t = current();
    if (t == null) throw new NotInTransactionException();
    return t;
}

public static AbstractTransaction getOrCreateCurrent() {
    AbstractTransaction t = current();
    if (t == null) {
        Transaction created = new Transaction();
        created.begin();
        // A transaction created implicitly is single-statement, so the next commitStatement
        // commits it.
        created.beSingleStatement();
        return created;
    } else return t;
}

public int getTrid() {
    return localId;
}

public boolean hasChanges() {
    // False before begin and after terminate.
    return events != null;
}

public boolean isDistributed() {
    return distributed;
}

public boolean isOriginator() {
	return true;
}

public boolean needsMasterLocks() {
    return needsMasterLocks;
}

public void postUpdate(ObjectUpdatedEvent e) {
    coordinatorFor(e.subject).postUpdate(e);
}

public void register() {
    localNode.objectRegistry.add(this);
}

public void registerAgentAt(Node peer, int agentId) {
    if (remoteAgents == null)
        remoteAgents = new RemoteAgentGroup(localNode);
    // Only one agent is allowed per peer node.
    if (remoteAgents.containsParticipant(peer))
        throw new CoordinatorRuntimeException("redundant agent created");
    // The agent class is looked up by name once and cached in the static field.
    RemoteTransactionAgent agent = (RemoteTransactionAgent) CoordinatedObject.newRaw(remoteTransactionAgentClass != null ? remoteTransactionAgentClass : (remoteTransactionAgentClass = classForName("com.solvino.coordinator.transactionMgr.RemoteTransactionAgent")));
    agent.beProxyFor(peer, agentId, true, localNode);
    remoteAgents.add(agent);
    trace(traceSwitch, "registered agent {0}", agent);
}

public void resetTrid() {
    // A zero id means none has been given yet. That case is left for begin to fill.
    if (localId != 0)
        localId = localNode.objectRegistry.nextId();
}

public void restart() {
    // The resource managers are cleared before the coordinators restart. begin(policy) then keeps
    // the same localId.
    resourceManagers = new IdentitySet();
    for (TransactionCoordinator c = firstCoordinator; c != null; c = c.next)
        c.restart();
    begin(policy);  // rebinds to the thread
}

public void revertShadows() {
    for (TransactionCoordinator c = firstCoordinator; c != null; c = c.next)
        c.revertShadow();
}

public void rollback() {
    // The policy is told only after the superclass rollback has finished.
    super.rollback();
    policy.rolledBack();
}

public static void rollbackCurrent() {
    AbstractTransaction t = current();
    if (t != null) t.rollback();
}

public void setDistributed(boolean isDistributed) {
    // Turning distribution off also stops master-lock requests, and turning it on restores them.
    needsMasterLocks = isDistributed;
    distributed = isDistributed;
}

public boolean shouldPropagateContextTo(Node peer) {
    // Context is passed only when distributed and only to a peer under the same root node.
    return distributed && (localNode.rootNode == peer.rootNode);
}

public static Transaction start() {
    Transaction t = new Transaction();
    t.begin();
    return t;
}

public static Transaction start(TransactionPolicy policy) {
    Transaction t = new Transaction();
    t.begin(policy);
    return t;
}

public void terminate() {
    unbindFromThread();
    if (setAside != null) { // begun again as a new transaction for the rest of its work
        setAside.firstCoordinator = setAside.lastCoordinator = null; setAside.remoteAgents = null;
        setAside.needsMasterLocks = setAside.distributed; setAside.resetTrid(); setAside.begin(setAside.policy); }
    events = null;
    // Registry removal happens only when agents were registered. events is set to null so that a
    // repeated commit returns early.
    if (remoteAgents != null) {
        remoteAgents.unregisterGroup();
        localNode.objectRegistry.remove(this);
    }
}

protected void unbindFromThread() {
    if (thread instanceof CoordinatorThread)
        ((CoordinatorThread) thread).transaction = null;
    else threadToTransactionMap.remove(thread);
}
}
