package com.solvino.coordinator.databaseMgr.cs;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.Database;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;

import java.io.IOException;

/**
 * A fixed-size segment of a local CoordinatorStore database.
 */
public class CoordinatorStoreDataSegment extends NewCoordinatorStoreSegment
{
	Database database;

	private boolean segmentGrew;

	public CoordinatorStoreDataSegment()
	{
	}

	public CoordinatorStoreDataSegment(String tag, NewCoordinatorStoreConnection connection, int base, int size)
	{
		super(tag, connection, base, size);
	}


	//------------------------------------------------------------------------
	// Finalize this segment's header
	//------------------------------------------------------------------------
	public void commit() throws IOException
	{
		// Only an append moves freePtr, so in-place overwrites skip rewriting the segment header.
		if (segmentGrew)
		{
			System.out.println("updating data segment freePtr to " + freePtr);

			// update freePtr
			out.seek(0);
			// freePtr is kept as the first integer of the segment.
			out.writeInteger(freePtr);
			writeBuffer();

			segmentGrew = false;
		}
	}


	//------------------------------------------------------------------------
	// RECORD ACCESS
	//------------------------------------------------------------------------
	public void deleteRecord(CoordinatedObject object) throws IOException
	{
		byte[] aSlot = new byte[1];
		// The type byte sits just after the two-byte size prefix of the slot.
		aSlot[0] = 12; // set leading record type byte to "deleted"
		fileAccessor.seek(object.slotAddress + base + 2);
		fileAccessor.write(aSlot);
	}

	public void insertRecord(CoordinatedObject object) throws IOException
	{
		// encode the object
		out.seek(2);
		// Encoding starts at offset 2, leaving room for the slot's size short.
		out.encodeCoordinatedObject(object);

		byte[] flatObj = out.getBuffer();
		int aSize = object.slotSize;
		int bSize = out.getPosition();
		int address;

		// bSize counts the two prefix bytes, so reuse happens only when the whole encoding fits.
		if (aSize > 0 && bSize <= aSize)
		{
			// write over old slot, keeping its size prefix
			address = object.slotAddress;
			fileAccessor.seek(address + base + 2);
			fileAccessor.write(flatObj, 2, bSize - 2);
		}
		else
		{
			// calculate new slot size
			aSize = (int)(bSize * RECORD_PADDING);
			// The slot size is stored as a short, so it cannot exceed 32767.
			if (aSize > Short.MAX_VALUE)
				throw new CoordinatorRuntimeException("record is too big");

			if (freePtr + aSize > maxSegmentExtent)
				throw new CoordinatorRuntimeException("" + this + " overflowed");

			// delete any old slot for this object
			if (object.slotSize > 0)
				deleteRecord(object);

			// write new slot at end of file
			address = freePtr;
			freePtr += aSize;
			segmentGrew = true;

			out.seek(0);
			out.writeShort(aSize);

			fileAccessor.seek(address + base);
			fileAccessor.write(flatObj, 0, bSize);

			object.slotSize = aSize;
			object.slotAddress = address;
		}

		trace(traceSwitch, "inserted {0}", object);
		trace(traceSwitch, "  size={0}, address={1}", aSize, address);
	}
}
