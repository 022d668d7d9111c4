package com.welralin.util.ui;

import com.welralin.util.IconSpec;
import com.welralin.util.ImageResourceManager;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.StringTokenizer;

import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

//--------------------------------------------------------------------------
//
/**   
    A display wrapper for JOptionPane

    "JOptionPane.showConfirmDialog" and "JOptionPane.showMessageDialog",
    <i>methods</i> are shown using this replacement interface.


    This wrapper class does not attempt to replicate all of JOptionPane's
    functionalty but rather provides a simpler mechanism more easily
    understood by those unfamiliar with Swing.
    <br><br>
    <b>Note</b>
    <br>
    JOptionPane is based on the "Do or Die" model. If you set input, or use
    any form of optional proportional space, or anything else that might
    cause the pane to become too big, there is no way for you to discover
    that the resulting panel might not be big enough and some content does
    not display. You'll have to test this out in a development environment,
    and then carefully craft your sizes so that the dialog size is not exceeded.
    <br><br>
    If the message text exceeds the Dialog's width, each line will be
    reformatted into two lines. The two strings are built splitting the
    input string into two, the first string containing all the text less
    the last half of the message, and the second string will contains the
    last half of the message.
    <br><br>
    <b>Example Usage:</b><br>
    <pre><tt>
            // Create the parent
            JFrame MyFrame = new JFrame();
                :
            MessageBoxPlus.showMessageDialog(MyFrame,"This is Information","Information",MessageBoxPlus.INFORMATION_MESSAGE);
                :
            strMsg[0] = "Do you wish to have more coffee";
            int iAnswer = MessageBoxPlus.showConfirmationDialog(MyFrame,strMsg,"Coffee");
            if ( iAnswer == MessageBoxPlus.YES_OPTION )
            {
               MessageBoxPlus.showMessageDialog(MyFrame,"You selected Yes","Coffee",MessageBoxPlus.PLAIN_MESSAGE);
                // Go get more coffee
            }
            else
            {
               MessageBoxPlus.showMessageDialog(MyFrame,"You selected No","Coffee",MessageBoxPlus.PLAIN_MESSAGE);
                // No Coffee for You
            }
                :
    </tt></pre>
<br><br>

 **/
//--------------------------------------------------------------------------

public class MessageBoxPlus
{
    /** Used for error message. */
    public static final int ERROR_MESSAGE       = 0;
    /** Used for information message. */
    public static final int INFORMATION_MESSAGE = 1;
    /** Used for warning message. */
    public static final int WARNING_MESSAGE     = 2;
    /** Used for question message. */
    public static final int QUESTION_MESSAGE    = 3;
    /** No icon is used. */
    public static final int PLAIN_MESSAGE       = -1;

    /** Type value indicating that only an OK button should be shown. */
    public static final int OK_FORMAT     = -1;

    /** Type value indicating that OK and Cancel buttons should be shown. */
    public static final int OK_CANCEL_FORMAT     = 2;

    /** Type value indicating that Yes and No buttons should be shown. */
    public static final int YES_NO_FORMAT     = 0;

    /** Type value indicating that Yes, No and Cancel buttons should be shown. */
    public static final int YES_NO_CANCEL_FORMAT = 1;

    /** Unknown value .*/
    public static final int ERROR       = -2;

    /** Indicates that the user closed the option dialog with the explicit intent not of not answering. */
    public static final int CLOSED_OPTION = -1;

    /** Return value from class method if CANCEL is chosen. */
    public static final int CANCEL_OPTION = 2;

    /** Return value from class method if NO is chosen. */
    public static final int NO_OPTION = 1;

    /** Return value from class method if OK is chosen. */
    public static final int OK_OPTION       = 0;

    /** Return value from class method if YES is chosen. */
    public static final int YES_OPTION      = 0;


    //------------------------------------------------------------------------------

    protected MessageBoxPlus () {}


    /**
     * Splits strings due to length problems.
     * Refer to the description of this class for details.
     * @param Lines The Lines to reformat
     */

    protected String[] Splitum(String[] Lines)
    {
        // The result is always twice as long as the input. A line of two or more
        // whitespace-separated words takes two slots, a shorter line one and a null line none.
        // Unused slots at the end stay null.
        String[] NewLines = new String[Lines.length * 2];
        int      iNew     = 0;

        for (int i = 0; i < Lines.length; i++)
        {
            if ( Lines[i] != null )
            {
                StringTokenizer st      = new StringTokenizer(Lines[i]);
                int             iCur    = 1;
                // The first half gets the rounded-down half of the words and the second gets the
                // rest. For example, "a b c d e" gives "a b " and "c d e ". Words are rejoined
                // with single spaces, so tabs and runs of spaces are lost, and each half ends with
                // a space.
                int             iHalf   = st.countTokens() / 2;

                // A line of zero or one word cannot be split and is copied unchanged into one
                // slot.
                if ( iHalf >= 1 )
                {
                    // Both slots start empty so the += below does not prepend "null".
                    NewLines[iNew]     = "";
                    NewLines[iNew + 1] = "";

                    while ( st.hasMoreTokens() )
                    {
                        if ( iCur > iHalf )
                            NewLines[iNew + 1] += st.nextToken() + " ";
                        else
                            NewLines[iNew] += st.nextToken() + " ";
                        iCur++;
                    }
                    iNew += 2;
                }
                else
                    NewLines[iNew++] = Lines[i];
            }
        }
        return NewLines;
    }

    /**
     * Counts the lines that are not null.
     * @param Lines The Lines to count
     */

    private static int countLines(String[] Lines)
    {
        int iCount = 0;

        for (int i = 0; i < Lines.length; i++)
            if ( Lines[i] != null )
                iCount++;
        return iCount;
    }



    // ---------------------------------------------------------------------------
    /**
     *  Choose an Icon based on the Message Type
     *  @param thePane the pane whos Icon will be replaced
     *  @param theMessageType Indicates the icon to be used for the message from ERROR_MESSAGE, INFORMATION_MESSAGE,
     *                        WARNING_MESSAGE, and QUESTION_MESSAGE values.
     *
     *  @see com.welralin.util.IconSpec
     */

    static public void setIcon(JOptionPane thePane, int theMessageType)
    {
        String strName = null;

        // PLAIN_MESSAGE and any unlisted value leave strName null. The pane then keeps whatever
        // icon JOptionPane chose for its message type.
        switch( theMessageType )
        {
        case INFORMATION_MESSAGE:
            strName = "Inform";
            break;

        case WARNING_MESSAGE:
            strName = "Warn";
            break;

        case ERROR_MESSAGE:
            strName = "Error";
            break;

        case QUESTION_MESSAGE:
            strName = "Question";
            break;
        }

        if ( strName != null )
        {
            // OptionPane.getIcon looks up the same badge names.
            Icon ErrIcon = com.welralin.util.ImageResourceManager.getInstance().getIcon(MessageBoxPlus.class, IconSpec.getBadgeIconName(strName, IconSpec.LARGE));
            thePane.setIcon(ErrIcon);
        }
    }

    // ---------------------------------------------------------------------------
    /**
     * Asks a confirming question like yes/no.  Uses a single string.
     * See {@link #showConfirmationDialog(Component,String[],String)} for more information.
     *
     * @param Parent      Frame on which to display dialog.
     * @param strMessage  The string to be displayed.
     * @param strTitle    The string to be used as the dialog title.
     *
     * @return Integer indicating the selected option, or ERROR if the dialog is too
     * big for the screen.  Type can be one of the following values:  YES_OPTION or NO_OPTION.
     */

    static public int showConfirmationDialog(Component Parent, String strMessage, String strTitle)
    {
        String strMsg[] = new String[1];
        // This start value is always replaced, by the answer or by ERROR when the text is too tall
        // for the screen.
        int       iReturnCode = CLOSED_OPTION;

        strMsg[0] = strMessage;

        try
        {
            // A too-tall message becomes ERROR here instead of an exception, so callers of this
            // form need no try block.
            iReturnCode = showConfirmationDialog(Parent, strMsg, strTitle);
        }
        catch (MessageBoxPlusException e)
        {
            iReturnCode = ERROR;
        }

        return iReturnCode;
    }

    // ---------------------------------------------------------------------------
    /**
     * Asks a confirming question like yes/no.  Uses a String[].  See note at top.
     * If the {@link JOptionPane} exceeds the Dialog dimensions, the text will be split and reformatted into two strings
     *
     * @param Parent       Frame on which to display dialog.
     * @param strMessages  Array of Strings to be displayed.
     * @param strTitle     The string to be used as the dialog title.
     *
     * @throws MessageBoxPlusException if the dialog is too tall for the screen
     *
     * @return Integer indicating the selected option, or ERROR.
     * Type can be one of the following values: YES_OPTION or NO_OPTION.
     */

    static public int showConfirmationDialog(Component Parent, String[] strMessages, String strTitle ) throws MessageBoxPlusException
    {
        // QUESTION_MESSAGE and YES_NO_FORMAT go straight to JOptionPane. The message, format and
        // return constants of this class therefore equal JOptionPane's own values. ERROR is -2, so
        // it never matches a real answer.
        JOptionPane myPane = new JOptionPane(strMessages, QUESTION_MESSAGE, YES_NO_FORMAT);

        setIcon(myPane, QUESTION_MESSAGE);

        JDialog paneDialog = myPane.createDialog(Parent, strTitle);
        Toolkit tk = Toolkit.getDefaultToolkit();

        if ( tk != null )
        {
            Dimension ScreenSize = tk.getScreenSize();
            Dimension DialogSize = paneDialog.getSize();

            // createDialog has already packed the dialog, so its size is known before it is shown.
            // The dialog must leave a 10-pixel margin. If it is too wide, the text is split and
            // the whole call repeats with the new lines. This dialog is then never shown.
            if ( DialogSize.width + 10 > ScreenSize.width )
            {
                paneDialog.dispose();
                int iReturn = ERROR;
                MessageBoxPlus mbp = new MessageBoxPlus();

                if ( mbp != null )
                {
                    // Split up the string
                    String[] NewLines = mbp.Splitum(strMessages);

                    // Text that no split can change stays too wide, so give up with ERROR.
                    if ( countLines(NewLines) <= countLines(strMessages) )
                        return(iReturn);

                    //
                    // Now show this confirmation dialog again
                    //
                    try
                    {
                        // The retry splits again while the dialog is still too wide. A too-tall
                        // exception from the retry is swallowed here, so this path returns ERROR
                        // instead of throwing.
                        iReturn = showConfirmationDialog(Parent, NewLines, strTitle);
                    }
                    catch (MessageBoxPlusException e)
                    {
                        ;
                    }
                }
                return(iReturn);
            }

            // Height is checked only once the width fits. The exception therefore comes only from
            // a dialog that would otherwise be shown.
            if ( DialogSize.height + 10 > ScreenSize.height )
            {
                paneDialog.dispose();
                throw new MessageBoxPlusException("Too much text for screen resolution");
            }
        }

        // The dialog is modal, so this blocks until it is dismissed.
        paneDialog.setVisible(true);
        paneDialog.dispose();
        Object objSelection = myPane.getValue();

        // The pressed button arrives as an Integer equal to one of the option constants. Any other
        // value, as when no button was pressed, maps to ERROR.
        if (objSelection != null && objSelection instanceof Integer)
            return(((Integer) objSelection).intValue());

        return ERROR;
    }

    // ---------------------------------------------------------------------------
    /**
     * Displays a message.  Uses a single string.
     * See {@link #showMessageDialog(Component,String[],String,int)} for more information.
     *
     * @param Parent      Frame on which to display dialog.
     * @param strMessage  The string to be displayed.
     * @param strTitle    The string to be used as the dialog title.
     * @param iMessageType Indicates the icon to be used for the message from ERROR_MESSAGE, INFORMATION_MESSAGE,
     *                    WARNING_MESSAGE, and QUESTION_MESSAGE values.
     *
     * @see com.welralin.util.IconSpec
     *
     * @return Integer indicating the selected option, or ERROR if the dialog is too big for the screen.
     */

    static public int showMessageDialog(Component Parent, String strMessage, String strTitle, int iMessageType )
    {
        int iReturnCode = OK_OPTION;
        String strMsg[] = new String[1];

        strMsg[0] = strMessage;

        try
        {
            // Same mapping: too-tall text becomes ERROR instead of an exception.
            iReturnCode = showMessageDialog(Parent, strMsg, strTitle, iMessageType);
        }
        catch (MessageBoxPlusException e)
        {
            iReturnCode = ERROR;
        }

        return iReturnCode;
    }


    // ---------------------------------------------------------------------------
    /**
     * Displays a message.  Uses a String[].
     * If the {@link JOptionPane} exceeds the Dialog dimensions, the text will be split and reformatted into two strings
     *
     * @param Parent      Frame on which to display dialog.
     * @param strMessages Array of Strings to be displayed.
     * @param strTitle    The string to be used as the dialog title.
     * @param iMessageType Indicates the icon to be used for the message from ERROR_MESSAGE, INFORMATION_MESSAGE,
     *                    WARNING_MESSAGE, and QUESTION_MESSAGE values.
     *
     * @see com.welralin.util.IconSpec
     *
     * @throws MessageBoxPlusException if the dialog is too tall for the screen
     *
     * @return returns MessageBoxPlus.OK_OPTION if successful
     */

    static public int showMessageDialog(Component Parent, String[] strMessages, String strTitle, int iMessageType)
        throws MessageBoxPlusException
    {
        // With no option type, JOptionPane shows only an OK button. A normal dismissal therefore
        // returns OK_OPTION (0).
        JOptionPane myPane = new JOptionPane(strMessages, iMessageType);

        // For PLAIN_MESSAGE this leaves the pane without an icon.
        setIcon(myPane, iMessageType);
        JDialog paneDialog = myPane.createDialog(Parent, strTitle);
        Toolkit tk = Toolkit.getDefaultToolkit();

        if ( tk != null )
        {
            Dimension ScreenSize = tk.getScreenSize();
            Dimension DialogSize = paneDialog.getSize();

            // Same width rule as showConfirmationDialog: split, retry, and never show this dialog.
            if ( DialogSize.width + 10 > ScreenSize.width )
            {
                paneDialog.dispose();
                int iReturn = ERROR;
                MessageBoxPlus mbp= new MessageBoxPlus();

                if ( mbp != null )
                {
                    // Split up the string
                    String[] NewLines = mbp.Splitum(strMessages);

                    // Text that no split can change stays too wide, so give up with ERROR.
                    if ( countLines(NewLines) <= countLines(strMessages) )
                        return(iReturn);

                    //
                    // Now show this message dialog again
                    //
                    try
                    {
                        // A too-tall exception from the retry is swallowed, so the result is
                        // ERROR.
                        iReturn = showMessageDialog(Parent, NewLines, strTitle,iMessageType);
                    }
                    catch (MessageBoxPlusException e)
                    {
                        ;
                    }
                }
                return(iReturn);
            }

            // The height exception is reached only when the width already fits.
            if ( DialogSize.height + 10 > ScreenSize.height )
            {
                paneDialog.dispose();
                throw new MessageBoxPlusException("Too much text for screen resolution");
            }
        }

        paneDialog.setVisible(true);
        paneDialog.dispose();
        Object objSelection = myPane.getValue();

        if (objSelection != null && objSelection instanceof Integer)
            return(((Integer) objSelection).intValue());

        return ERROR;
    }

    // ---------------------------------------------------------------------------
    /**
     * Asks the user to acknowledge a message or select a choice.
     * See {@link #showOptionDialog(Component,String[],String,int,int)} for more information.
     *
     * @param Parent          Frame on which to display dialog.
     * @param strMessage      The string to be displayed.
     * @param strTitle        The string to be used as the dialog title.
     * @param iMessageType     Type can be one of the following values:  ERROR_MESSAGE, INFORMATION_MESSAGE, QUESTION_MESSAGE, WARNING_MESSAGE and PLAIN_MESSAGE.
     * @param iFormat         Indicates type of display buttons can be one of the following values:  OK_FORMAT, OK_CANCEL_FORMAT,
     *                                                              YES_NO_FORMAT or YES_NO_CANCEL_FORMAT
     * @return Type can be one of the following values:
     *                      CLOSED_OPTION, CANCEL_OPTION, NO_OPTION, OK_OPTION or YES_OPTION (dependent on Type) or ERROR.
     */

    static public int showOptionDialog(Component Parent, String strMessage, String strTitle, int iMessageType, int iFormat )
    {
        String strMsg[] = new String[1];
        int    iReturnCode = CLOSED_OPTION;

        strMsg[0] = strMessage;

        try
        {
            // Too-tall text becomes ERROR here instead of an exception.
            iReturnCode = showOptionDialog(Parent, strMsg, strTitle,iMessageType, iFormat);
        }
        catch (MessageBoxPlusException e)
        {
            iReturnCode = ERROR;
        }

        return(iReturnCode);
    }

    // ---------------------------------------------------------------------------
    /**
     * Asks the user to acknowledge a message or select a choice.
     * Available buttons for decision can be configured.     See note at top.
     * If the {@link JOptionPane} exceeds the Dialog dimensions, the text will be split and reformatted into two strings
     *
     * @param Parent          Frame on which to display dialog.
     * @param strMessages    Array of strings to be displayed.
     * @param strTitle        The string to be used as the dialog title.
     * @param iMessageType     Type can be one of the following values:  ERROR_MESSAGE, INFORMATION_MESSAGE, QUESTION_MESSAGE, WARNING_MESSAGE and PLAIN_MESSAGE.
     * @param iFormat             Indicates type of display buttons can be one of the following values:  OK_FORMAT, OK_CANCEL_FORMAT,
     *                                                                      YES_NO_FORMAT or YES_NO_CANCEL_FORMAT
     *
     * @throws MessageBoxPlusException if the dialog is too tall for the screen
     *
     * @return Indicates the selected option, or ERROR.
     */

    static public int showOptionDialog(Component Parent, String[] strMessages, String strTitle, int iMessageType,  int iFormat)
        throws MessageBoxPlusException
    {
        // iMessageType and iFormat go to JOptionPane unchanged, so they must be the constants
        // declared above.
        JOptionPane myPane = new JOptionPane(strMessages, iMessageType, iFormat);

        setIcon(myPane, iMessageType);
        JDialog paneDialog = myPane.createDialog(Parent, strTitle);
        Toolkit tk = Toolkit.getDefaultToolkit();

        if ( tk != null )
        {
            Dimension ScreenSize = tk.getScreenSize();
            Dimension DialogSize = paneDialog.getSize();

            // Same width rule as the other dialogs: split the text and retry instead of showing
            // this one.
            if ( DialogSize.width + 10 > ScreenSize.width )
            {
                paneDialog.dispose();
                int iReturn = ERROR;
                MessageBoxPlus mbp = new MessageBoxPlus();

                if ( mbp != null)
                {
                    // Split up the string
                    String[] NewLines = mbp.Splitum(strMessages);

                    // Text that no split can change stays too wide, so give up with ERROR.
                    if ( countLines(NewLines) <= countLines(strMessages) )
                        return iReturn;

                    //
                    // Now show this option dialog again
                    //
                    try
                    {
                        // The retry's too-tall exception is swallowed, so this path returns ERROR.
                        iReturn = showOptionDialog(Parent, NewLines, strTitle, iMessageType, iFormat);
                    }
                    catch (MessageBoxPlusException e)
                    {
                        ;
                    }
                }
                return iReturn;
            }

            if ( DialogSize.height + 10 > ScreenSize.height )
            {
                paneDialog.dispose();
                throw new MessageBoxPlusException("Too much text for screen resolution");
            }
        }

        paneDialog.setVisible(true);
        paneDialog.dispose();
        Object objSelection = myPane.getValue();

        // A dialog closed from its window control has no value and returns CLOSED_OPTION.
        // Otherwise only the Integer a button sets counts as an answer. Anything else returns ERROR.
        if (objSelection == null)
            return( CLOSED_OPTION );
        if (objSelection != null && objSelection instanceof Integer)
            return(((Integer) objSelection).intValue());

        return( ERROR );
    }

}
