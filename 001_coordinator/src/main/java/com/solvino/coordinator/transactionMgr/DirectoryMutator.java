/*
 * Applies directory-server stores and deletes found in a transaction event to a global directory.
 * The constructor captures the directory's servers, current server and storage.
 * processTransactionEvent passes each event whose subject is a DirectoryServer to
 * adjustServerConnection. A transaction is started lazily on the first real change and reused
 * after that.
 */
package com.solvino.coordinator.transactionMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.eventMgr.SystemEvent;
import com.solvino.coordinator.systemMgr.DirectoryServer;
import com.solvino.coordinator.systemMgr.DirectoryServiceInaccessibleException;
import com.solvino.coordinator.systemMgr.GlobalDirectory;
import com.solvino.coordinator.utilities.IdentitySet;

import java.util.Iterator;

public class DirectoryMutator implements TransactionConstants {
  GlobalDirectory directory;
  AbstractTransaction transaction;
  IdentitySet /* DirectoryServer */ servers;
  DirectoryServer currentServer;
  DatabaseConnection storage;
  public DirectoryMutator(GlobalDirectory d) {
    directory = d;
    servers = d.getServers();
    currentServer = d.getCurrentServer();
    storage = d.storage;
  }
  private void adjustServerConnection(SystemEvent e, DirectoryServer server) {
    switch (e.getAction()) {
      case STORE_ACTION:
        // A store for a server already in the set changes nothing and starts no transaction.
        if (!servers.contains(server)) {
          startTransaction();
          transaction.propagateRegistration(server, storage);
          directory.addServer(server);
        }
        break;
      case DELETE_ACTION:
        // A delete always starts a transaction and calls removeServer, whether or not the server
        // is present.
        startTransaction();
        directory.removeServer(server);
        break;
    }
  }
  public void processTransactionEvent(TransactionEvent event) {
    try {
      for (Iterator i=event.events.iterator(); i.hasNext(); ) {
        SystemEvent e = (SystemEvent)i.next();
        CoordinatedObject subject = e.subject;
        if (subject instanceof DirectoryServer) adjustServerConnection(e, (DirectoryServer)subject);
      }
    }
    catch (DirectoryServiceInaccessibleException e) {
      // The exception ends the loop, so the remaining events are not processed. The message prints
      // only when the server set is non-empty.
      if (!servers.isEmpty()) {
        System.out.println("directory not updated for transaction " + event.trid);
      }
    }
  }
  private void startTransaction() {
    // The transaction is kept in a field, so every later change made through this mutator joins
    // the same transaction.
    if (transaction == null) transaction = (Transaction)Transaction.getOrCreateCurrent();
  }
}
