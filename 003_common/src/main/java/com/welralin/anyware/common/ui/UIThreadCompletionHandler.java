/*
 * Callback that a worker fills with a result or exception before it is run.
 */
package com.welralin.anyware.common.ui;

public abstract class UIThreadCompletionHandler implements Runnable {
  protected Object result;
  protected Exception exception;

  abstract public void run();
  public void setException(Exception anException) {exception=anException;}
  public void setResult(Object aResult) {result=aResult;}
}
