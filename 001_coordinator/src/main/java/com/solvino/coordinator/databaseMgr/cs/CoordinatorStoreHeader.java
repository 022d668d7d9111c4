/*
 * Keeps the shared id generator's state in the header segment of the store file. The constructor
 * links the generator and this header to each other. read() decodes the generator from the bytes
 * at base and returns false for an empty file. write() encodes it back only when the generator is
 * dirty and writes are enabled.
 */
package com.solvino.coordinator.databaseMgr.cs;

import com.solvino.coordinator.utilities.CoordinatorRuntimeException;

import java.io.IOException;

/**
 * The database header segment, which stores the state of the id generator.
 */
public class CoordinatorStoreHeader extends CoordinatorStoreSegment implements IHeader
{	
	transient CoordinatorStoreIdGenerator idGenerator;

	transient boolean writeEnabled;

	public CoordinatorStoreHeader()
	{
	}

	public CoordinatorStoreHeader(String tag, CoordinatorStoreConnection parent, int base, int size)
	{
		super("header", parent, base, size);

		this.idGenerator = parent.masterNode.objectRegistry.idGenerator;
		this.idGenerator.header = this;

		this.writeEnabled = true;
	}

	public boolean read()
	{
		try
		{
			fileAccessor.seek(base);
			int length = (int) fileAccessor.length();
			// A zero-length file holds no stored header, so the generator is left undecoded.
			if (length == 0)
				return false;

			buffer = new byte[size];
			
			fileAccessor.read(buffer);
			in.readFrom(buffer);
			idGenerator.decode(in);
		}
		catch (IOException ioException)
		{
			throw new CoordinatorRuntimeException(ioException);
		}
		
		return true;
	}

	public void write() throws IOException
	{
		// Locks the connection so that encoding and writing the buffer don't interleave with other
		// code synchronized on it.
		synchronized (connection)
		{
			// Only update if the id generator has changed
			if (idGenerator.dirty && writeEnabled)
			{
				out.prepare();
				idGenerator.encode(out);

				fileAccessor.seek(base);
				writeBuffer(base);
			}
		}
	}

}
