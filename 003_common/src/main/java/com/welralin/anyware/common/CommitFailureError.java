/*
 * Holds the result of a failed commit: the coordinated object it failed on, the name of the field
 * involved, and a Status describing the outcome. It is a plain value holder with public fields and
 * getters, and has no behaviour of its own.
 */
package com.welralin.anyware.common;

/***********************************************************
* <code>CommitFailureError</code>
* <p>
* This class encapsulates the status of commit operations
* on systemCoordinated objects.
* </p>
***********************************************************/
public class CommitFailureError {

    public static String fileVersion = "$Revision$";

    public com.welralin.anyware.common.Status status;
    public String fieldName;
    public com.solvino.coordinator.CoordinatedObject subject;

/*******************************************************************************
    Constructor
*******************************************************************************/
public CommitFailureError() {}

/**
 * Stores the three arguments unchanged and does not check them for null; the no-argument
 * constructor instead leaves all three fields null until they are assigned directly.
 */
public CommitFailureError(com.solvino.coordinator.CoordinatedObject subject,
                     String fieldName, Status status) {
  this.status=status;
  this.subject = subject;
  this.fieldName=fieldName;
  }

/*******************************************************************************
    Getters
*******************************************************************************/

public String getFieldName() { return fieldName; }
public Status getStatus() { return status; }

/**
* Return the object the commit failed on.
*/
public com.solvino.coordinator.CoordinatedObject getSubject() { return subject; }

}
