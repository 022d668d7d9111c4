package com.solvino.coordinator.transactionMgr;

import com.solvino.coordinator.eventMgr.CompoundEvent;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.transporter.MessengerInputStream;
import com.solvino.coordinator.transporter.MessengerOutputStream;
import com.solvino.coordinator.utilities.DisplayStream;
import com.solvino.coordinator.utilities.Sequence;

/**
 * A whole transaction sent as one compound event, identified by trid.
 */
public class TransactionEvent extends CompoundEvent {
  public int trid;
/**
 * Create a new TransactionEvent instance.
 */
  public TransactionEvent() {
    }
/**
 * Create a new TransactionEvent instance for the specified origin Node.
 */
  public TransactionEvent(int trid,Node origin,Sequence events) {
    super(origin);
    this.typeName="transactionEvent";
    this.trid=trid;
    this.events=events;
    }
/**
 * Replay the transaction represented by the receiver.
 */
  public void applyIn(Node localNode) {
    // Each application replays with a fresh RemoteTransaction; localNode is not used.
    new RemoteTransaction().replayTransaction(this);
    }
/**
 * Read the trid parameter from the specified MessengerInputStream.
 */
  public void decodeState(MessengerInputStream in) {
    // trid must be read first, matching encodeState, which writes it before the superclass state.
    trid=in.readInteger();
    super.decodeState(in);
    }
/**
 * Write the trid parameter to the specified MessengerOutputStream.
 */
  public void encodeState(MessengerOutputStream out) {
    out.writeInteger(trid);
    super.encodeState(out);
    }
  public boolean printState(DisplayStream s) {
    super.printState(s);
    s.print(", trid=");
    s.print(trid);
    return true;
    }
  }
