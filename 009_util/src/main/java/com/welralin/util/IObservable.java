/*
 * Observer-registration contract: observers are added and removed one at a time or all at once,
 * and a changed flag is set and queried alongside the two notifyObservers forms, one carrying an
 * argument.
 */
package com.welralin.util;

// -----------------------------------------------------------------------
//
//  Public Interface Declaration
//
// -----------------------------------------------------------------------

public interface IObservable {

  // -----------------------------------------------------------------------
  //
  //  Public Methods
  //
  // -----------------------------------------------------------------------

  void addObserver(IObserver anObserver);
  void deleteObserver(IObserver anObserver);
  void deleteObservers();
  boolean hasChanged();
  void notifyObservers();
  void notifyObservers(Object args);
  void setChanged();
}
