package com.solvino.coordinator.uif;

import com.solvino.coordinator.eventMgr.SystemEvent;
import com.solvino.coordinator.transactionMgr.Transaction;
import com.solvino.coordinator.utilities.OperationAbortedException;

import java.util.Iterator;

/**
* A {@code TransactionChannel} connects a {@code BasicPanel} to a
* {@code SubjectChannel} and keeps them synchronized in matters of editing --
* none of the paramters passed between the panel and the subject updates
* actually do any work until the panel's OK or Apply button is invoked.
*/

public class TransactionChannel extends ControlChannel {

    /** The panel. */
    protected transient BasicPanel panel;

    /** Flag set while edits are in progress and not yet committed. */
    protected transient boolean editing;

    /** Create a channel for flow of control between a panel and a subject
    * object. */

    public TransactionChannel(BasicPanel p) {
        super("transaction");
        this.panel = p;
    }

    /** Events are ignored while an editing session is in progress. */

    public void acceptEvent(SystemEvent e) {
        // The event is dropped, not held back, so incoming updates cannot overwrite values the
        // user has entered but not yet applied.
        if (!this.editing) {
            super.acceptEvent(e);
        }
    }

    /** Transmit the previously received updates and commit them as a
    * transaction. */

    public void apply() {
        if (this.editing) {
            Transaction t = null;
            try {
                // All updates run inside one transaction and editing ends only after a successful
                // commit, so an aborted apply leaves the panel still in editing mode.
                t = Transaction.start();
                applyUpdates();
                t.commit();
                finishEditing();
            } catch (OperationAbortedException e) {
                // After the rollback the abort is rethrown, and the editing flag stays set so the
                // user can retry or cancel.
                t.rollback();
                throw e;
            }
        }
    }

    /** Stop editing without committing. */

    public void cancel() {
        if (this.editing) {
            cancelUpdates();
            finishEditing();
        }
    }

    /** Close the panel. */

    public void closePanel() {
        if (this.panel != null) {
            this.panel.close();
        }
    }

    /** Conclude an editing session. */

    public void finishEditing() {
        setEditing(false);
    }

    /** Return the subject channel for the indicated object. */

    public SubjectChannel getChannelForSubject(Object subject) {
        Iterator s = subchannelIterator();
        while (s.hasNext()) {
            SubjectChannel sc = (SubjectChannel) s.next();
            // Subjects are matched by identity, so two equal but distinct objects get separate
            // subject channels.
            if (sc.subject == subject) {
                return sc;
            }
        }

        // With no match, a new subject channel is created and attached beneath this channel.
        SubjectChannel sc = new SubjectChannel("subject", subject.getClass());
        sc.setSubject(subject);
        sc.connectSuperchannel(this);
        return sc;
    }

    /** Return the panel.
    * @return A reference to the panel.
    */

    public BasicPanel getPanel() {
        return this.panel;
    }

    /** Transaction channels delegate their requests for a
    * transaction channel to themselves. */

    public TransactionChannel getTransactionChannel() {
        return this;
    }

    /** Return the editing flag.
    * @return TRUE if edits have been entered but not committed.
    */

    public boolean isEditing() {
        return this.editing;
    }

    /** Set the editing flag and adjust panel mode appropriately. */

    public void setEditing(boolean flag) {
        // Only a real change updates the panel mode and traces, so repeated start or finish calls
        // do nothing.
        if (flag != this.editing) {
            this.editing = flag;
            // The panel must be non-null here, although closePanel tolerates a null panel.
            this.panel.setMode();

            trace(traceSwitch,
                    editing
                    ? "editing transaction started"
                    : "editing transaction finished");
        }
    }

    /** Mark the beginning of an editing session. */

    public void startEditing() {
        setEditing(true);
    }

}
