package com.welralin.anyware.administrator.ui;

import com.welralin.anyware.authentication.Account;
import com.welralin.anyware.authentication.ui.PermissionDialog;
import com.welralin.anyware.common.ui.af.view.Application;
import com.welralin.anyware.console.ui.AMCApplication;
import com.welralin.util.IconSpec;
import com.welralin.util.ImageResourceManager;
import com.welralin.util.RBundle;
import com.welralin.util.ui.MessageBoxPlus;
import com.solvino.coordinator.systemMgr.HostSystem;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.systemMgr.NodeSpec;
import com.solvino.coordinator.systemMgr.RevisionMismatchException;
import com.solvino.coordinator.transporter.ConnectionFailureException;
import com.solvino.coordinator.utilities.Sequence;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;

import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Base for directory manager configuration tasks. The step helpers show their own error dialog
 * before throwing ConfigFailedException, so callers only need to abort.
 */
public abstract class DMAbstractTask
{
	/**
	 * Port used for every system URL that getSystemUrl builds.
	 */
	private static final int	PORTNUMBER = 2521; 
	
	/**
	 * Values a task can return to say whether its dialog closes or stays open.
	 */
	protected static final int CLOSE_DIALOG = 0;
	protected static final int KEEP_DIALOG_OPEN = 1;
	
	protected String taskID;
	protected String taskSynopsis;
	protected String taskDefinition;
	
	protected RBundle bundle;
	
	//
	// a class used to indicate a failed configuration step.
	protected static class ConfigFailedException extends Exception
	{
		protected String message;
		/**
		 * The message is kept in its own field; getMessage returns it, not the superclass message.
		 */
		ConfigFailedException(String strMessage)
		{
			super();
			message = null;
			message = strMessage;
		}
		public String getMessage()
		{
			return message;
		}
	}
	
	// cached class references for resource lookups
	static Class dmAbstractTaskClass;
	static Class messageBoxPlusClass;
	
	/**
	 * taskID is the base bundle key: "x" requires "x.syn" and "x.def" in AdministratorRB.
	 */
	public DMAbstractTask(String baseTaskKey)
	{
		super();
		taskID = baseTaskKey;
		// A new bundle is created per task, but the class lookup is cached in the static field.
		bundle	= new RBundle(dmAbstractTaskClass != null ? dmAbstractTaskClass :
		(dmAbstractTaskClass = classForName("com.welralin.anyware.administrator.ui.DMAbstractTask")), "AdministratorRB");
		taskSynopsis = bundle.getString(new String(taskID + ".syn"));
		taskDefinition = bundle.getString(new String(taskID + ".def"));
	}
	
	static Class classForName(String className)
	{
		try {
			return Class.forName(className);
		} catch (java.lang.ClassNotFoundException e) {
			throw new java.lang.NoClassDefFoundError(e.getMessage());
		}
	}

	//  does the actual set up to join the joinerNode to the 
	//  joinee Node manager of the node of the dirMgrUrl 
	protected void doJoin(Node joinerNode, URL dirMgrUrl) throws ConfigFailedException
	{
		try
		{
			// Each failure below shows its own dialog before throwing, so callers must not show
			// another.
			joinerNode.getConfigurationManager().joinManagementSetContaining(dirMgrUrl,
				true );
		}
		catch (UnknownHostException e)
		{
			// A blank argument is passed, so the format's placeholder shows a space instead of a
			// host name.
			showRemoteConfigError("unknownHost.msgFmt",  " ");
			throw new ConfigFailedException("Unknown Host");
		}
		catch (MalformedURLException urle)
		{
			String msg = 
				"Caught MalformedURL for system : " + 
				urle.getMessage();
			
			AdministratorTraceObject.getInstance().trace(msg);
			
			showRemoteConfigError("invalidIPAddress.msgFmt",  " ");
			throw new ConfigFailedException("Invalid IP Address");
		}
		catch (ConnectionFailureException e)
		{
			showConnectionFailureMsg(e);	
			throw new ConfigFailedException("Connection Failure On Join");
		}
		catch (RevisionMismatchException e)
		{
			// The bundle text is shown as it is, without formatting.
			showRemoteConfigError(bundle.getString("revisionMismatch"));	
			throw new ConfigFailedException("Revision Mismatch");
		}
	}

	public abstract int doTask();

	/**
	 * Removes the node through the local node's configuration manager. If the unreachable node is
	 * the directory manager, the user may choose to leave directly. Every other outcome shows an
	 * error and ends in ConfigFailedException.
	 */
	protected void doUnjoin (Node nodeToRemove) throws ConfigFailedException
	{
		String nodeToRemoveName = nodeToRemove.getSystem().getDisplayString();
		
		// first try to remove nodeToRemove from any enclosing management sets.
		try
		{	
			Node.local().getConfigurationManager().removeFromSystem(nodeToRemove);
			// Besides a successful leave-now, this is the only return that does not throw.
			return;
		}
		catch (ConnectionFailureException e)
		{
			// Get the node that couldn't be contacted
			if (e.getDisconnectedNode() == Node.local().getDirectoryManagerNode()) {
				//
				// UnJoin a failed DM so inform the user and give them a choice
				//
				String[] failedReason = bundle.getStringArray("disconnectFailToConnect.msg");
				if(userWantsToLeaveNow(failedReason)){
					try{
						AdministratorTraceObject.getInstance().trace("DM Down, making call to leaveSystem");
						// Called on the node itself, so the unreachable directory manager is not
						// involved.
						nodeToRemove.getConfigurationManager().leaveSystem(new Sequence());
						return;			
					}
					catch (Exception e2){
						AdministratorTraceObject.getInstance().trace(e2 + 
								"thrown while trying to leaveSystem");
						e2.printStackTrace();
						showRemoteConfigError("failedDisconnect.msgFmt", 
												nodeToRemoveName);
					}
				}
			}
			else {	
				// Unable to connect to Non DM - cannot unjoin	
				AdministratorTraceObject.getInstance().trace("ConnectionFailure on nonDM - abort unjoin");
				showRemoteConfigError("failedDisconnect.msgFmt", 
										nodeToRemoveName);
			}
		}
		catch (Exception e)
		{
			AdministratorTraceObject.getInstance().trace(e + 
				"thrown while attempting unjoining from Directory Manager");
			e.printStackTrace();
			showRemoteConfigError("failedDisconnect.msgFmt", nodeToRemoveName);
		}
		// Reached after every failure path, including when the user chooses Later.
		throw new ConfigFailedException("Unjoin Error");
	}
	
	/**
	 * Errors are reported using systemName, not the URL.
	 */
	protected Node getNode(URL systemURL, String systemName) throws ConfigFailedException
	{
		Node systemNode = null;
		try{
			systemNode = Node.local().lookup(systemURL);
			return systemNode;
		}
		catch (UnknownHostException e)
		{
			showRemoteConfigError("unknownHost.msgFmt", systemName);
			throw new ConfigFailedException("Unknown Host");
		}
		catch (MalformedURLException urlException)
		{
			String msg = 
				"Caught MalformedURL for system " + systemName + 
				": " + urlException.getMessage();
			
			AdministratorTraceObject.getInstance().trace( msg );
			
			showRemoteConfigError("invalidIPAddress.msgFmt", systemName);
			throw new ConfigFailedException("Invalid IP Address");
		}
	}
	
	protected URL getSystemUrl(String hostName) throws ConfigFailedException
	{
		URL serverURL = null;
		try{
			// Any exception, not only URL errors, becomes a dialog followed by
			// ConfigFailedException.
			serverURL = NodeSpec.urlTo(hostName, PORTNUMBER);
			return serverURL;
		}
		catch (Exception e)
		{
			showRemoteConfigError("urlError.msgFmt", hostName);
			AdministratorTraceObject.getInstance().trace("Exception occured while forming URL");
			e.printStackTrace();
			throw new ConfigFailedException("Can't form URL");
		}
	}
		
	String getTaskID()
	{
		return taskID;
	}
	
	String getTaskSynopsis()
	{
		return taskSynopsis;
	}
	
	public abstract DMTaskInfoPanel getUserInputPanel();
	
	/**
	 * Success dialogs are parented to the task's input panel.
	 */
	protected void popUpRegisteredMsg()
	{
		String title = bundle.getString("configSuccess.title");
		String msg = bundle.getString("registerSuccess");
		MessageBoxPlus.showMessageDialog(getUserInputPanel(), msg, title,
								JOptionPane.INFORMATION_MESSAGE);
	}

	protected void popUpRemovedMsg()
	{
		String title = bundle.getString("configSuccess.title");
		String msg = bundle.getString("removeSuccess");
		MessageBoxPlus.showMessageDialog(getUserInputPanel(), msg, title,
								JOptionPane.INFORMATION_MESSAGE);
	}

	//=========================================================================
	// Check that the joiner node can be registered with the directory manager
	//=========================================================================
	
	protected boolean registrationValidityCheckOK (Node joinerNode, Node dirMgrNode)
	{
		Node joinerMgrNode;

		try
		{
			// get the management node of the node to be joined
			joinerMgrNode = joinerNode.getDirectoryManagerNode();
			
                // Registering with itself is checked first, before the already-registered test.
                if ( joinerNode == dirMgrNode )
                {
                	MessageBoxPlus.showMessageDialog( getUserInputPanel(),
                				bundle.getString("cantRegWithSelf"),
                				bundle.getString("configAborted.title"),
                				JOptionPane.ERROR_MESSAGE);
                	return false;
                }
                else if ( (joinerMgrNode!= null) && 
                    joinerMgrNode == dirMgrNode.getDirectoryManagerNode() )
                {
                	// Both nodes already report the same directory manager. A joiner with no
                	// manager is never treated as registered.
                	MessageBoxPlus.showMessageDialog( getUserInputPanel(),
                				bundle.getString("alreadyRegistered"),
                				bundle.getString("configAborted.title"),
                				JOptionPane.INFORMATION_MESSAGE);
                	return false;
                }
                else
                {
                	return true;
                }
        }
        catch (ConnectionFailureException cfe)
        {
        	// connection failure when verifying
			showConnectionFailureMsg(cfe);
			return false;
        }
	}

	/**
	 * Falls back to the generic message when the node, its system or its display name is missing.
	 */
	protected void showConnectionFailureMsg(ConnectionFailureException cfe)
	{
		// Get the failed node
		String msgFmtKey;
		Node failedNode = cfe.getDisconnectedNode(); 
		if ( failedNode != null )
		{
			HostSystem failedSystem = failedNode.getSystem();
			if ( failedSystem != null )
			{
				String systemName = failedSystem.getDisplayString();
				if ( systemName != null )
				{
					msgFmtKey = "connectFail.msgFmt";
					showRemoteConfigError(msgFmtKey, systemName);
					return;
				}
			}
		}

		// Couldn't get the system/systemName from the ConnectionFailureException 
		showRemoteConfigError(bundle.getString("connectFail.msg"));
	}
		
	private void showRemoteConfigError(String msg)
	{
		String title = bundle.getString("remoteConfigError.title");
		MessageBoxPlus.showMessageDialog(getUserInputPanel(), msg, title,
								JOptionPane.ERROR_MESSAGE);
	}
	
	/**
	 * Formats a bundle pattern with one argument: "unknownHost.msgFmt" with "hostA" puts "hostA"
	 * in place of {0}.
	 */
	private void showRemoteConfigError(String msgFormatKey, String argString)
	{
		String msgFmt = bundle.getString(msgFormatKey);
		String args[] = new String[] { argString };
		String msg = java.text.MessageFormat.format(msgFmt, args);
		
		showRemoteConfigError(msg);
	}

	protected boolean userAuthenticatedAsGlobalAdmin()
	{
		// Make sure that we have a valid global access account.  
		// If we already have one then return that it is valid
		Account globalLogin = AMCApplication.getGlobalAccount();
		// A cached global account with privilege 0 skips the login prompt.
		if ( globalLogin != null && globalLogin.hasPrivilege(Account.PRIVILEGE_ADMINISTRATOR) ) { 
			return true;
		}
			
		// Get user's global or local administrator name and/or password
		PermissionDialog login	= new PermissionDialog((JFrame) Application.getDesktopWindow(), 
															2);

		Account globalUserAccount = login.login();

		// If the person isn't allowed to do config then stop doing the config						
		// now and say that the account is not valid.								
		if ( globalUserAccount != null && globalUserAccount.isGlobal() &&
			 globalUserAccount.hasPrivilege(Account.PRIVILEGE_ADMINISTRATOR) ) 
		{
			// If the user is allowed to administer globally then remember that					
			// account so that it doesn't have to be re-entered.							
			AMCApplication.setGlobalAccount(globalUserAccount);

			return true;
		}
		
		// tell the user that they don't have a global admin account
		MessageBoxPlus.showMessageDialog( getUserInputPanel(),
					bundle.getString("globalAdmin.msg"),
					bundle.getString("configAborted.title"),
					JOptionPane.ERROR_MESSAGE);
		
		return false;
	}
	
	protected boolean userAuthenticatedToLocalAccountOnRemoteSys(Node loginNode)
	{
		PermissionDialog authDialog  = new PermissionDialog((JFrame) Application.getDesktopWindow(), 
     													3,
     													loginNode);
											 		
		// The return value is ignored here; success is read from isAuthenticated.
		authDialog.login();
		if ( !authDialog.isAuthenticated() ) {
			MessageBoxPlus.showMessageDialog( getUserInputPanel(),
					bundle.getString("localAuthFail.msg"),
					bundle.getString("configAborted.title"),
					JOptionPane.ERROR_MESSAGE);
			return false;
		}
		else {
			return true;
		}
	}
	
	protected boolean userConfirmXfer2DM(String dirMgrName )
	{
		String msgFmt = bundle.getString( "regWithDM.msgFmt" );
		String args[] = new String[] { dirMgrName };
		String msg = java.text.MessageFormat.format( msgFmt, args );
		
		// ask user to confirm rejoin with new system
		int answer = userConfirmation(msg);
		
		// Any answer other than YES_OPTION counts as no.
		boolean userAnswer = (answer == JOptionPane.YES_OPTION);
		
		return userAnswer;
	}
	
	protected int userConfirmation(String question)
	{
		String title = bundle.getString("configConfirm.title");
		int answer = MessageBoxPlus.showOptionDialog( getUserInputPanel(),
							question,
							title,	
							JOptionPane.QUESTION_MESSAGE,
							JOptionPane.YES_NO_OPTION );
		return answer;
	}

	/**  Asks the user to confirm a removal; returns true if the
	 * user answered yes.
	 */
	protected boolean userConfirmsRemove(String question)
	{

		int answer = userConfirmation(question);
	
		boolean userAnswer = (answer == JOptionPane.YES_OPTION);
		
		return userAnswer;
	}

	/**  Bring up Message Box to indicate removal status of 				
	 * the given node.  The message will comprise of the string				
	 * failureString and an indication of options for the user.				
	 * The user is prompted to "Leave System Now" or "Later"				
	 * returning a boolean true indicating "Leave System Now"				
	 * false indicating "Leave System Later".								
	 */
	protected boolean userWantsToLeaveNow(String[] failureString)
	{

		String title = bundle.getString("remoteConfigError.title");
		String [] userPrompt = bundle.getStringArray("leaveSystem.prompt");
		// One extra slot holds the blank separator line, e.g. 2 failure lines plus 3 prompt lines
		// make 6 entries.
		String [] totalMsg = new String[failureString.length + userPrompt.length + 1];
		int i = 0;
		int j =0;
		while(j < failureString.length){
			totalMsg[i] =  failureString[j];
			j++;
			i++;
		}
		totalMsg[i++] = new String(" ");
		// append prompt string to error string
		j =0;
		while(j < userPrompt.length){
			totalMsg[i] =  userPrompt[j];
			j++;
			i++;
		}
		// set up the dialog icon
		
		Icon icon = ImageResourceManager.getInstance().getIcon(
				messageBoxPlusClass != null ? messageBoxPlusClass :
                (messageBoxPlusClass = classForName("com.welralin.util.ui.MessageBoxPlus")),
				IconSpec.getBadgeIconName(
					"Error",
					IconSpec.LARGE));
		
		// set up labels for buttons
		String later = bundle.getString("tryLater.button");
		String now = bundle.getString("leaveNow.button");
		// Order matters: index 0 is Later and index 1 is Leave Now, matching the check below.
		String [] options = {later, now};

		// set up dialog for user choice
		
		int option = JOptionPane.showOptionDialog(
							getUserInputPanel(),
							totalMsg,
							title,	
							JOptionPane.YES_NO_OPTION,
							JOptionPane.ERROR_MESSAGE,
							icon, 
							options,
							later); 
		// determine which button user pushed; index 1 is "leave now"
		if(option == 1)
			return true;
		else	
			return false;
	}


}
