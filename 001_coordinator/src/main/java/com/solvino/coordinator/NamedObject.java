/*
 * A coordinated object whose name is cached locally. getName fills the cache from privateGetName,
 * which a subclass may answer remotely. applyUpdate refreshes the cache on forwarders when the
 * name field changes. The printing methods put the name first, or show only the name at detail
 * level 0.
 */
package com.solvino.coordinator;

import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.ObjectUpdatedEvent;
import com.solvino.coordinator.transporter.ConnectionFailureException;
import com.solvino.coordinator.utilities.DisplayStream;

import java.util.NoSuchElementException;

public class NamedObject extends CoordinatedObject {
  public String name;

  @Override
public void applyUpdate(ObjectUpdatedEvent updateEvent, AbstractTransaction transaction) {
    Pragma_neverForward();
    super.applyUpdate(updateEvent, transaction);
    // Only forwarders copy the new name here, which keeps the value read by getName current.
    if (isForwarder() && updateEvent.fieldName.equals("name")) {
      this.name = (String)updateEvent.value;
    }
  }

  public String getDisplayString() {
    Pragma_neverForward();
    String name = getName();
    return (name==null) ? "<unnamed>" : name;
  }

  public String getName() {
    Pragma_neverForward();
    // Failures are not cached: name stays null, a placeholder string is returned, and the next
    // call tries again.
    if (name == null) {
      try {
        name = privateGetName();
      } catch(ConnectionFailureException cfe) {
        return "<inaccessible>";
      } catch(NoSuchElementException nse) {
        return "<purged>";
      }
    }
    return name;
  }

  @Override
public void print(DisplayStream s) {
    Pragma_neverForward();
    // At detail level 0 only the name is printed.
    if (s.detailLevel == 0) printName(s); else super.print(s);
  }

  public void printName(DisplayStream s) {
    Pragma_neverForward();
    String name = getName();
    if (name != null) { s.startToken(); s.print(name); }
  }

  @Override
public boolean printState(DisplayStream s) {
    Pragma_neverForward();
    // The name is printed before the rest of the state
    printName(s);
    super.printState(s);
    return true;
  }

  public String privateGetName() { return name; }
  public void setName(String aName) { name = aName; }
}
