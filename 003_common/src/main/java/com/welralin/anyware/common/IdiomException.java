/*
 * Exception that may carry its own message and a wrapped exception. printStackTrace prints the
 * wrapped exception's trace before its own, and toString shows the class name, plus the message
 * when one was given.
 */
package com.welralin.anyware.common;

import java.io.PrintStream;

public class IdiomException extends Exception {

    protected String errorMessage;
    protected Exception wrappedException = null;


// ---------------------------------
// --------- Constructors ---------
// ---------------------------------


    public IdiomException(){
        super();
    }



    /**
     * The wrapped exception is kept only in wrappedException and is not handed to super as a
     * cause; no message is stored, so toString shows the bare class name.
     */
    public IdiomException(Exception exception){
        super();
        wrappedException = exception;
    }



    /**
     * The text goes both to Exception's message and to errorMessage; toString reads only
     * errorMessage.
     */
    public IdiomException(String errorMsg){
        super(errorMsg);
        setErrorMsg(errorMsg);
    }



// ----------------------------
// --------- Getters ---------
// ----------------------------

    protected String getErrorMsg() {
        return errorMessage;
    }


    protected Exception getWrappedException() {
        return wrappedException;
    }


// --------------------------
// --------- Public ---------
// --------------------------
    public void printStackTrace( PrintStream pstrm )
    {
        if ( getWrappedException() != null )
        {
            getWrappedException().printStackTrace(pstrm);
        }

        super.printStackTrace(pstrm);
    }


// ----------------------------
// --------- Setters ---------
// ----------------------------

    protected void setErrorMsg(String errorMsg) {
        errorMessage = errorMsg;
    }


// ----------------------------
// --------- Others ---------
// ----------------------------

    public String toString(){
        // Produces the class name, plus ":: " and the message when one was set. For example:
        // "com.welralin.anyware.common.IdiomException:: disk full".
        StringBuffer errorMsg = new StringBuffer(getClass().getName());

        if(getErrorMsg() != null)
            errorMsg.append(":: " + getErrorMsg());

		  return errorMsg.toString();
    }
}
