/*
 * Sends each sorter operation as a request through a client messenger when the coordination state
 * bits call for it, and otherwise runs it locally through the superclass or the ascending field.
 * The master operations and performQuery forward when either bit 0x4 or 0x8 is set, while
 * isAscending, setAscending and both sort overloads forward only on bit 0x4. Each forwarded call
 * gets a messenger with its own request index, encodes its arguments, sends, reads any reply and
 * then frees the messenger. encodeState and decodeState carry the coordination state and ascending
 * flag, and copyFrom copies only the flag.
 */
package com.solvino.coordinator.queryMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.Sequence;

import java.util.Iterator;

/**
 * An abstract sorter whose operations are sent as requests through a
 * client messenger when the coordination state says so, and are run
 * locally otherwise.
 */
public abstract class AbstractSorterX extends AbstractSorter
{

    public void deleteMaster()
    {
        // The mask 0xc tests two bits at once, so a state of 0x8 alone still forwards here but
        // would run locally in isAscending.
        if ((coordinationState & 0xc) != 0)
        {
            ClientMessenger msngr = getClientMessenger(0);
            msngr.sendRequest();
            msngr.free();
        }
        else
        {
            super.deleteMaster();
        }
    }

    public void disableResourceCommits()
    {
        if ((coordinationState & 0xc) != 0)
        {
            ClientMessenger msngr = getClientMessenger(1);
            msngr.sendRequest();
            msngr.free();
        }
        else
        {
            super.disableResourceCommits();
        }
    }

    public Sequence performQuery(String query, Filter filter)
    {
        if ((coordinationState & 0xc) != 0)
        {
            ClientMessenger msngr = getClientMessenger(2);
            // Arguments must be encoded in this order, query before filter, before sendRequest is
            // called.
            msngr.encodeString(query);
            msngr.encodeCoordinatedObject(filter);
            // The reply is read from the stream that sendRequest returns, and cast to Sequence,
            // before the messenger is freed.
            Sequence result = (Sequence) msngr.sendRequest().decodeObject();
            msngr.free();
            return result;
        }
        else
        {
            return super.performQuery(query, filter);
        }
    }

    public void purgeMaster()
    {
        if ((coordinationState & 0xc) != 0)
        {
            ClientMessenger msngr = getClientMessenger(3);
            msngr.sendRequest();
            msngr.free();
        }
        else
        {
            super.purgeMaster();
        }
    }

    public boolean storeMaster()
    {
        if ((coordinationState & 0xc) != 0)
        {
            ClientMessenger msngr = getClientMessenger(4);
            // The boolean reply is decoded before free is called, since the messenger is released
            // afterwards.
            boolean result = msngr.sendRequest().decodeBoolean();
            msngr.free();
            return result;
        }
        else
        {
            return super.storeMaster();
        }
    }

    public boolean storeMaster(DatabaseConnection database)
    {
        if ((coordinationState & 0xc) != 0)
        {
            ClientMessenger msngr = getClientMessenger(5);
            msngr.encodeCoordinatedObject(database);
            boolean result = msngr.sendRequest().decodeBoolean();
            msngr.free();
            return result;
        }
        else
        {
            return super.storeMaster(database);
        }
    }

    public boolean isAscending()
    {
        // Only bit 0x4 is tested, so a state with just 0x8 set reads the local field.
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger msngr = getClientMessenger(6);
            boolean result = msngr.sendRequest().decodeBoolean();
            msngr.free();
            return result;
        }
        else
        {
            return ascending;
        }
    }

    public void setAscending(boolean value)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger msngr = getClientMessenger(7);
            msngr.encodeBoolean(value);
            msngr.sendRequest();
            msngr.free();
        }
        else if (localId != 0)
        {
            // Persisted objects record the change in the current transaction.
            AbstractTransaction transaction = getTransaction();
            // The update is recorded with the new value before the field is assigned, and
            // commitStatement then closes the statement; an object with localId 0 skips the
            // transaction entirely.
            transaction.update(this, "ascending", new Boolean(value), "objectUpdated");
            this.ascending = value;
            transaction.commitStatement();
        }
        else
        {
            this.ascending = value;
        }
    }

    public void sort(Sequence sequence)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger msngr = getClientMessenger(8);
            msngr.encodeCollection(sequence);
            msngr.sendRequest();
            msngr.free();
        }
        else
        {
            super.sort(sequence);
        }
    }

    public Iterator sort(Iterator iterator)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger msngr = getClientMessenger(9);
            // The iterator is sent as a reference rather than encoded as a collection, unlike the
            // Sequence overload.
            msngr.encodeReference(iterator);
            Iterator result = (Iterator) msngr.sendRequest().decodeObject();
            msngr.free();
            return result;
        }
        else
        {
            return super.sort(iterator);
        }
    }

    public void encodeState(TransportOutputStream output)
    {
        // The field order written here, short then boolean, must match the order decodeState
        // reads.
        output.encodeShort(coordinationState);
        output.encodeBoolean(ascending);
    }

    public void decodeState(TransportInputStream input)
    {
        // Restores the coordination state first, so it decides how later calls on this object are
        // routed.
        coordinationState = input.decodeShort();
        ascending = input.decodeBoolean();
    }

    public boolean isCoordinated()
    {
        return true;
    }

    public void copyFrom(CoordinatedObject source)
    {
        // The cast throws ClassCastException if source is not an AbstractSorterX;
        // coordinationState is left unchanged.
        this.ascending = ((AbstractSorterX) source).ascending;
    }

    /**
     * Returns the export descriptors for this object: pairs of method name
     * and parameter type descriptor, null where there is no parameter.
     *
     * @return String[]
     */
    public static String[] getExportDescriptors()
    {
        // Only the four ascending and sort methods are listed; "Z" is the JVM descriptor for
        // boolean, and the two sort entries differ only by their parameter type.
        return new String[]{
            "isAscending", null,
            "setAscending", "Z",
            "sort", "Lcom/solvino/coordinator/utilities/Sequence;",
            "sort", "Ljava/util/Iterator;"
        };
    }
}
