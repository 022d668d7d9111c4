/*
 * Wraps each Package operation so that, when bit 0x4 or 0x8 of coordinationState is set, its
 * arguments are encoded into a ClientMessenger chosen by a numeric code, the request is sent, any
 * result is decoded from the reply, and the messenger is freed. Otherwise the inherited or local
 * code runs. The name and contains calls test only bit 0x4. encodeState and decodeState carry the
 * state flags and the name.
 */
package com.solvino.coordinator.systemMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.Sequence;

public class PackageX extends Package {

  public void deleteMaster() {
    // Masking with 0xc tests bits 0x4 and 0x8 together, so either bit alone sends the call
    // remotely. Each method passes its own code, from 0 to 8, to getClientMessenger.
    if ((coordinationState & 0xc) != 0) {
      ClientMessenger clientMsgr = getClientMessenger(0);
      clientMsgr.sendRequest();
      clientMsgr.free();
    }
    else {
      super.deleteMaster();
    }
  }

  public void disableResourceCommits() {
    if ((coordinationState & 0xc) != 0) {
      ClientMessenger clientMsgr = getClientMessenger(1);
      clientMsgr.sendRequest();
      clientMsgr.free();
    }
    else {
      super.disableResourceCommits();
    }
  }

  public Sequence performQuery(String filterExpression, Filter filter) {
    if ((coordinationState & 0xc) != 0) {
      Sequence result;
      ClientMessenger clientMsgr = getClientMessenger(2);
      clientMsgr.encodeString(filterExpression);
      clientMsgr.encodeCoordinatedObject(filter);
      // The decoded reply is cast to Sequence, so a reply of another type throws
      // ClassCastException here.
      result = (Sequence)clientMsgr.sendRequest().decodeObject();
      clientMsgr.free();
      return result;
    }
    return super.performQuery(filterExpression, filter);
  }

  public void purgeMaster() {
    if ((coordinationState & 0xc) != 0) {
      ClientMessenger clientMsgr = getClientMessenger(3);
      clientMsgr.sendRequest();
      clientMsgr.free();
    }
    else {
      super.purgeMaster();
    }
  }

  public boolean storeMaster() {
    if ((coordinationState & 0xc) != 0) {
      boolean result;
      ClientMessenger clientMsgr = getClientMessenger(4);
      // This overload encodes no arguments; the boolean comes straight from the reply.
      result = clientMsgr.sendRequest().decodeBoolean();
      clientMsgr.free();
      return result;
    }
    return super.storeMaster();
  }

  public boolean storeMaster(DatabaseConnection databaseConnection) {
    if ((coordinationState & 0xc) != 0) {
      boolean result;
      ClientMessenger clientMsgr = getClientMessenger(5);
      clientMsgr.encodeCoordinatedObject(databaseConnection);
      result = clientMsgr.sendRequest().decodeBoolean();
      clientMsgr.free();
      return result;
    }
    return super.storeMaster(databaseConnection);
  }

  public String privateGetName() {
    // Only bit 0x4 is tested here, so a state with just 0x8 set reads the local name field.
    if ((coordinationState & 4) != 0) {
      Object result;
      ClientMessenger clientMsgr = getClientMessenger(6);
      result = clientMsgr.sendRequest().decodeObject();
      clientMsgr.free();
      return (String)result;
    }
    return name;
  }

  public void setName(String v) {
    if ((coordinationState & 4) != 0) {
      ClientMessenger clientMsgr = getClientMessenger(7);
      clientMsgr.encodeString(v);
      clientMsgr.sendRequest();
      clientMsgr.free();
    }
    else {
      // A nonzero localId routes the change through the transaction: update gets the field name,
      // the new value and the label objectUpdated before the field is assigned, and
      // commitStatement runs afterwards. With localId 0, only the field is set.
      if (localId != 0) {
        AbstractTransaction transaction = getTransaction();
        transaction.update(this, "name", v, "objectUpdated");
        name = v;
        transaction.commitStatement();
      }
      else {
        name = v;
      }
    }
  }

  public boolean contains(Class interfaceClass) {
    if ((coordinationState & 4) != 0) {
      boolean result;
      ClientMessenger clientMsgr = getClientMessenger(8);
      clientMsgr.encodeClass(interfaceClass);
      result = clientMsgr.sendRequest().decodeBoolean();
      clientMsgr.free();
      return result;
    }
    return super.contains(interfaceClass);
  }

  /**
   * Writes the short state and then the name; decodeState reads them back in this order.
   */
  public void encodeState(TransportOutputStream out) {
    out.encodeShort(coordinationState);
    out.encodeString(name);
  }

  public void decodeState(TransportInputStream in) {
    coordinationState = in.decodeShort();
    name = (String)in.decodeObject();
  }

  public boolean isCoordinated() {
    return true;
  }

  public void copyFrom(CoordinatedObject objectToCopy) {
    // Only name is copied, and coordinationState is kept. An argument that is not a PackageX makes
    // the cast throw ClassCastException.
    name = ((PackageX)objectToCopy).name;
  }

  // Pairs of exported method name and parameter descriptor
  public static String[] getExportDescriptors() {
    // Only one pair is listed, so contains(Class) is the only method described.
    return new String[] {
      "contains", "Ljava/lang/Class;"
    };
  }

}
