/*
 * Describes one commit failure as an error kind, plus the CoordinatedObject and field involved
 * when known; TransactionCoordinator.checkUpdate fills all three for UPDATE_CONFLICT.
 */
package com.solvino.coordinator.transactionMgr;

import com.solvino.coordinator.CoordinatedObject;

public class TransactionCommitError {
  public static final String UPDATE_CONFLICT = "update conflict";
  public static final String EXTERNAL_UPDATE_FAILURE = "external update failure";
  public String errorType;
  public CoordinatedObject subject;
  public String fieldName;

  /**
   * Leaves subject and fieldName null, so their getters return null for errors not tied to one
   * field.
   */
  public TransactionCommitError(String errorType) {
    this.errorType = errorType;
    }
  public TransactionCommitError(String errorType,CoordinatedObject subject,String fieldName) {
    this(errorType);
    this.subject=subject;
    this.fieldName=fieldName;
    }
  public String getErrorType() {return errorType;}
  public String getFieldName() {return fieldName;}
  public CoordinatedObject getSubject() {return subject;}
  }
