package com.welralin.util.ui;

//--------------------------------------------------------------------------
//
/**   
	   Thrown by MessageBoxPlus when a dialog has too much text to fit
	   within the screen boundaries.

	   Usage:

			try
			{
			   iReturnCode = MessageBoxPlus.showConfirmationDialog(Parent,strMsg, "Question");
			}
			catch (MessageBoxPlusException e)
			{
			   iReturnCode = MessageBoxPlus.ERROR;
			   ErrorMessage = e.getMessage();
			}
 
	 Note:	JOptionPane is based on the "Do or Die" model. If you set input, or use
			any form of optional proportional space, or anything else that might
			cause the pane to become to big, there is no way for you to discover
			that the resulting panel might not be big enough and some content does
			not display. You'll have to test this out in a development environment,
			and then carefully craft your sizes so that the dialog size is not exceeded.
	 
 **/
//--------------------------------------------------------------------------

public class MessageBoxPlusException extends Exception 
{
	/**
	 * The message is kept here rather than in Throwable, so getMessage is overridden.
	 * getLocalizedMessage and toString still reach it through getMessage.
	 */
	protected String m_strMessage = null;



	//------------------------------------------------------------------------------

	MessageBoxPlusException ( String strMessage )
		{
		// The constructor is package-private, so only classes in this package can throw this
		// exception.
		m_strMessage = strMessage;
		}


	//------------------------------------------------------------------------------
	/**
	 * Get the message
	 */

	public String getMessage()
		{
		return m_strMessage;
		}

} // MessageBoxPlusException
