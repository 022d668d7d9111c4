/*
 * An exception that carries an integer error code next to its optional message; the no-argument
 * constructor falls back to UNKNOWN (100), and the other constructors store whatever code the
 * caller passes.
 */
package com.welralin.anyware.core;

import com.welralin.anyware.common.IdiomException;

public class DomainEventException extends IdiomException {


    public static int UNKNOWN = 100;
    public static int SUBJECT_NOT_SET = 101;
    public static int EVENTTYPE_NOT_SET = 102;
    public static int EVENTTYPE_NOT_REGISTERED = 103;

    public int errorCode;

    public DomainEventException() {
        errorCode = UNKNOWN;
    }

    public DomainEventException(int code) {
        errorCode = code;
    }

    public DomainEventException(String message, int code) {
        super(message);
        setErrorCode(code);
    }

    public int getErrorCode() {
        return errorCode;
    }

    private void setErrorCode(int code) {
        errorCode = code;
    }

}
