/*
 * Wraps each public operation so that it either runs the inherited ReportBinder code or sends a
 * request through a ClientMessenger. The request carries an operation index and the encoded
 * arguments, and any result is decoded from the reply. Indexes 0 to 9 follow the order of the
 * thunks below. The class also writes and reads its state as a stream, copies state between
 * instances, and lists the exported methods with their parameter descriptors. Any Throwable,
 * checked or not, leaves through rethrow unchanged.
 */
package com.solvino.coordinator.testHarness0;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.Sequence;

/**
 * Coordinated form of ReportBinder: while any of the coordination state bits 0xc
 * are set, operations are sent through a client messenger instead of running locally.
 */

public class ReportBinderX extends ReportBinder
{

	// Operation thunks

	public void deleteMaster ()
	{
		try
		{
			// The mask 0xc tests bits 2 and 3 of coordinationState. For example, a state of 4 or 8
			// gives a nonzero result and sends the request, while 0 or 1 runs the inherited code.
			if ((coordinationState & 0xc) != 0)
			{
				final ClientMessenger messenger = getClientMessenger(0);
				try
				{
					messenger.sendRequest();
				}
				finally
				{
					// free runs in a finally block, so it is reached even when sendRequest throws.
					messenger.free();
				}
			}
			else
				super.deleteMaster();
		}
		catch (Throwable exception)
		{
			throw rethrow (exception);
		}
	}

	public void disableResourceCommits ()
	{
		try
		{
			if ((coordinationState & 0xc) != 0)
			{
				final ClientMessenger messenger = getClientMessenger(1);
				try
				{
					messenger.sendRequest();
				}
				finally
				{
					messenger.free();
				}
			}
			else
				super.disableResourceCommits();
		}
		catch (Throwable exception)
		{
			throw rethrow (exception);
		}
	}

	public Sequence performQuery (String query, Filter filter)
	{
		try
		{
			if ((coordinationState & 0xc) != 0)
			{
				final ClientMessenger messenger = getClientMessenger(2);
				try
				{
					// Arguments are encoded in parameter order before sendRequest, and the reply
					// it returns is decoded as the result.
					messenger.encodeString (query);
					messenger.encodeCoordinatedObject (filter);
					return (Sequence)messenger.sendRequest().decodeObject();
				}
				finally
				{
					messenger.free();
				}
			}
			else
				return super.performQuery(query, filter);
		}
		catch (Throwable exception)
		{
			throw rethrow (exception);
		}
	}

	public void purgeMaster ()
	{
		try
		{
			if ((coordinationState & 0xc) != 0)
			{
				final ClientMessenger messenger = getClientMessenger(3);
				try
				{
					messenger.sendRequest();
				}
				finally
				{
					messenger.free();
				}
			}
			else
				super.purgeMaster();
		}
		catch (Throwable exception)
		{
			throw rethrow (exception);
		}
	}

	public boolean storeMaster ()
	{
		try
		{
			if ((coordinationState & 0xc) != 0)
			{
				final ClientMessenger messenger = getClientMessenger(4);
				try
				{
					// The boolean result is decoded from the reply that sendRequest returns.
					return messenger.sendRequest().decodeBoolean();
				}
				finally
				{
					messenger.free();
				}
			}
			else
				return super.storeMaster();
		}
		catch (Throwable exception)
		{
			throw rethrow (exception);
		}
	}

	public boolean storeMaster (DatabaseConnection connection)
	{
		try
		{
			if ((coordinationState & 0xc) != 0)
			{
				final ClientMessenger messenger = getClientMessenger(5);
				try
				{
					messenger.encodeCoordinatedObject (connection);
					return messenger.sendRequest().decodeBoolean();
				}
				finally
				{
					messenger.free();
				}
			}
			else
				return super.storeMaster(connection);
		}
		catch (Throwable exception)
		{
			throw rethrow (exception);
		}
	}

	public void add (TestReport report)
	{
		try
		{
			if ((coordinationState & 0xc) != 0)
			{
				final ClientMessenger messenger = getClientMessenger(6);
				try
				{
					messenger.encodeCoordinatedObject (report);
					messenger.sendRequest();
				}
				finally
				{
					messenger.free();
				}
			}
			else
				super.add(report);
		}
		catch (Throwable exception)
		{
			throw rethrow (exception);
		}
	}

	public Sequence getReports ()
	{
		try
		{
			if ((coordinationState & 0xc) != 0)
			{
				final ClientMessenger messenger = getClientMessenger(7);
				try
				{
					return (Sequence)messenger.sendRequest().decodeObject();
				}
				finally
				{
					messenger.free();
				}
			}
			else
				return super.getReports();
		}
		catch (Throwable exception)
		{
			throw rethrow (exception);
		}
	}

	public boolean isSuccessful ()
	{
		try
		{
			if ((coordinationState & 0xc) != 0)
			{
				final ClientMessenger messenger = getClientMessenger(8);
				try
				{
					return messenger.sendRequest().decodeBoolean();
				}
				finally
				{
					messenger.free();
				}
			}
			else
				return super.isSuccessful();
		}
		catch (Throwable exception)
		{
			throw rethrow (exception);
		}
	}

	public void setSuccessful (boolean successful)
	{
		try
		{
			if ((coordinationState & 0xc) != 0)
			{
				final ClientMessenger messenger = getClientMessenger(9);
				try
				{
					messenger.encodeBoolean (successful);
					messenger.sendRequest();
				}
				finally
				{
					messenger.free();
				}
			}
			else
				super.setSuccessful(successful);
		}
		catch (Throwable exception)
		{
			throw rethrow (exception);
		}
	}

	// Methods

	public void encodeState (TransportOutputStream stream)
	{
		// Fields are written in the order state short, reports, successful. decodeState reads them
		// back in that exact order, so the two methods must change together.
		stream.encodeShort (coordinationState);
		stream.encodeCollection (reports);
		stream.encodeBoolean (successful);
	}

	public void decodeState (TransportInputStream stream)
	{
		coordinationState = stream.decodeShort ();
		reports = (Sequence)stream.decodeObject();
		successful = stream.decodeBoolean();
	}

	public boolean isCoordinated () {return true;}

	/**
	 * Assigns the source's reports reference, so both instances then share one Sequence. A source
	 * that is not a ReportBinderX throws ClassCastException, and coordinationState is not copied.
	 */
	public void copyFrom (CoordinatedObject source)
	{
		reports = ((ReportBinderX)source).reports;
		successful = ((ReportBinderX)source).successful;
	}

	public static String[] getExportDescriptors () {
	// Entries come in pairs: a method name followed by its parameter descriptor, where the
	// TestReport entry is an object descriptor and Z means boolean. The no-argument getReports and
	// isSuccessful leave their descriptor slot null, and the four names match the export list on
	// ReportBinder.
	String[] descriptions = new String[8];
	descriptions[0] = "add";
	descriptions[1] = "Lcom/solvino/coordinator/testHarness0/TestReport;";
	descriptions[2] = "getReports";
	descriptions[4] = "isSuccessful";
	descriptions[6] = "setSuccessful";
	descriptions[7] = "Z";
	return descriptions;
	}

	// Passes checked exceptions from the transport on without declaring them
	private static <T extends Throwable> RuntimeException rethrow (Throwable thrown) throws T
	{
		// The cast to T is erased at run time, so the original Throwable is thrown unchanged. The
		// RuntimeException return type lets callers write throw rethrow(exception), and the method
		// never returns normally.
		throw (T)thrown;
	}

}
