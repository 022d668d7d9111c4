package com.welralin.util;

/**
 * Tool for executing a command in the command shell (OS)
 *
 * <p>Example:
 * <code>
 * <pre>
 *      Shell.Invoke("firefox http://www.google.com/");
 * 
 * </pre>
 * </code>
 */
public class Shell
{
	public static boolean Invoke(String strCommand)
	{
		boolean bSuccess = true;
		try
		{
			Process p;
			// exec splits the command on whitespace, so an argument containing a space becomes
			// several tokens.
			p = Runtime.getRuntime().exec(strCommand);
			if(p == null)
			{
				bSuccess = false;
			}
			else
			{
				drain(p.getInputStream());
				drain(p.getErrorStream());
				// exitValue throws IllegalThreadStateException while the process is still running.
				// A process that has already exited, even successfully, is reported as a failure.
				try
				{
					// test to see if the process didn't die off on first startup
					p.exitValue();
					// if we get here the process died
					bSuccess = false;
				}
				catch(IllegalThreadStateException e2)
				{
					// if we get here the process is still running, which is what we want
				}		
			}
		}
		catch (Exception e)
		{
			bSuccess = false;
			e.printStackTrace();
		}
			
		return(bSuccess);
	}

	private static void drain(final java.io.InputStream in)
	{
		Thread t = new Thread()
		{
			public void run()
			{
				byte[] buf = new byte[4096];
				try
				{
					while(in.read(buf) != -1)
					{
					}
				}
				catch(java.io.IOException e)
				{
				}
				finally
				{
					try { in.close(); } catch(java.io.IOException e) { }
				}
			}
		};
		t.setDaemon(true);
		t.start();
	}
}
