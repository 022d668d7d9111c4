package com.welralin.anyware.common.ui.af.component;

/**
 * A checked exception indicating that the user's input was not correct.
 */
public class UserInputException extends Exception {

    protected String  userMsg;
    
public UserInputException(String userMessage)
{
    // Kept only in userMsg; getMessage() stays null.
    userMsg = userMessage;    
}

public String  getUserMessage()
{
    return userMsg;
}
}
