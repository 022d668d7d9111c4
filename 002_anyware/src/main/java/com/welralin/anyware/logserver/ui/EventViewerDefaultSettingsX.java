/*
 * Coordinated form of the event viewer settings, in which each operation either runs locally or
 * goes out as a numbered request. When the relevant coordinationState bits are set, the call takes
 * a ClientMessenger for that request, encodes the arguments, sends it, decodes any reply and then
 * frees the messenger. The master operations (delete, disable commits, query, purge, store) test
 * mask 0xc, while the field getters and setters test only bit value 4. A local setter on an object
 * with a nonzero localId records the change in a transaction, assigns the field and then commits
 * the statement. encodeState and decodeState move the state in one fixed order.
 */
package com.welralin.anyware.logserver.ui;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.Sequence;

public class EventViewerDefaultSettingsX extends EventViewerDefaultSettings
{
    public void deleteMaster()
    {
        // Mask 0xc matches either bit value 4 or 8, so either one sends the call remotely.
        if ((coordinationState & 0xc) != 0)
        {
            // Each forwarded method uses its own request number, running 0 through 9 in the order
            // the methods are declared.
            ClientMessenger clientMessenger = getClientMessenger(0);

            clientMessenger.sendRequest();

            // The messenger is freed only after the request completes, and in methods with a reply
            // only after that reply is decoded.
            clientMessenger.free();
        }
        else
            super.deleteMaster();
   }

   public void disableResourceCommits()
   {
        if ((coordinationState & 0xc) != 0)
        {
            ClientMessenger clientMessenger = getClientMessenger(1);

            clientMessenger.sendRequest();

            clientMessenger.free();
        }
        else
            super.disableResourceCommits();
   }

   public Sequence performQuery(String query, com.solvino.coordinator.queryMgr.Filter filter)
   {
        if ((coordinationState & 0xc) != 0)
        {
            ClientMessenger clientMessenger = getClientMessenger(2);

            // Arguments are encoded in parameter order, query and then filter, before the request
            // is sent.
            clientMessenger.encodeString(query);
            clientMessenger.encodeCoordinatedObject(filter);

            TransportInputStream transportInputStream = clientMessenger.sendRequest();

            // The reply is read as a generic object and cast to Sequence.
            Object ret = transportInputStream.decodeObject();

            clientMessenger.free();
            return (Sequence)ret;
        }
        else
            return super.performQuery(query, filter);
   }

   public void purgeMaster()
   {
        if ((coordinationState & 0xc) != 0)
        {
            ClientMessenger clientMessenger = getClientMessenger(3);

            clientMessenger.sendRequest();

            clientMessenger.free();
        }
        else
            super.purgeMaster();
   }

   public boolean storeMaster()
   {
        if ((coordinationState & 0xc) != 0)
        {
            // Request 4 is the no-argument store and request 5 the store with a connection, which
            // tells the two overloads apart.
            ClientMessenger clientMessenger = getClientMessenger(4);

            TransportInputStream transportInputStream = clientMessenger.sendRequest();

            boolean ret = transportInputStream.decodeBoolean();

            clientMessenger.free();
            return ret;
        }
        else
            return super.storeMaster();
   }

   public boolean storeMaster(DatabaseConnection databaseConnection)
   {
        if ((coordinationState & 0xc) != 0)
        {
            ClientMessenger clientMessenger = getClientMessenger(5);

            clientMessenger.encodeCoordinatedObject(databaseConnection);

            TransportInputStream transportInputStream = clientMessenger.sendRequest();

            boolean ret = transportInputStream.decodeBoolean();

            clientMessenger.free();
            return ret;
        }
        else
            return super.storeMaster(databaseConnection);
   }

   public int getFilterOption()
   {
        // Only bit value 4 is tested here. For example, with coordinationState 8, deleteMaster
        // forwards (8 & 0xc = 8) but this getter returns the local field (8 & 4 = 0).
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger clientMessenger = getClientMessenger(6);

            TransportInputStream transportInputStream = clientMessenger.sendRequest();

            int ret = transportInputStream.decodeInteger();

            clientMessenger.free();
            return ret;
        }
        else
            return filterOption;
   }

   public String getHost()
   {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger clientMessenger = getClientMessenger(7);

            TransportInputStream transportInputStream = clientMessenger.sendRequest();

            Object ret = transportInputStream.decodeObject();

            clientMessenger.free();
            return (String)ret;
        }
        else
            return host;
   }

   public void setFilterOption(int filterOption)
   {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger clientMessenger = getClientMessenger(8);

            clientMessenger.encodeInteger(filterOption);

            clientMessenger.sendRequest();

            clientMessenger.free();
        }
        else
        if (localId != 0)
        {
            // A nonzero localId routes the change through a transaction. A zero localId takes the
            // final branch and only assigns the field.
            AbstractTransaction transaction = getTransaction();

            // The int is boxed for the transaction, which records the field name "filterOption"
            // with the "objectUpdated" event.
            transaction.update(this, "filterOption", new Integer(filterOption), "objectUpdated");

            this.filterOption = filterOption;

            // The statement is committed only after the field already holds the new value.
            transaction.commitStatement();
        }
        else
            this.filterOption = filterOption;
   }

   public void setHost(String host)
   {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger clientMessenger = getClientMessenger(9);

            clientMessenger.encodeString(host);

            clientMessenger.sendRequest();

            clientMessenger.free();
        }
        else
        if (localId != 0)
        {
            AbstractTransaction transaction = getTransaction();

            // Same transaction pattern as setFilterOption: record "host", assign it, then commit.
            transaction.update(this, "host", host, "objectUpdated");

            this.host = host;

            transaction.commitStatement();
        }
        else
            this.host = host;
   }

   public void encodeState(TransportOutputStream transportOutputStream)
   {
        // Written as short state, int filter option, then host string, and decodeState reads them
        // back in exactly this order.
        transportOutputStream.encodeShort(coordinationState);
        transportOutputStream.encodeInteger(filterOption);
        transportOutputStream.encodeString(host);
   }

   public void decodeState(TransportInputStream transportInputStream)
   {
        coordinationState = transportInputStream.decodeShort();
        filterOption = transportInputStream.decodeInteger();
        host = (String)transportInputStream.decodeObject();
   }

   public boolean isCoordinated()
   {
        // Always reports this object as coordinated.
        return true;
   }

   public void copyFrom(CoordinatedObject sourceObject)
   {
        // Only filterOption and host are copied, not coordinationState. The source must be an
        // EventViewerDefaultSettingsX, or the cast throws ClassCastException.
        filterOption = ((EventViewerDefaultSettingsX)sourceObject).filterOption;
        host = ((EventViewerDefaultSettingsX)sourceObject).host;
   }

   public static String[] getExportDescriptors()
   {
      String exportDescriptors[];

      // Eight slots hold name and parameter-descriptor pairs, names at even indexes and JVM
      // descriptors at odd ones. "I" stands for int and "Ljava/lang/String;" for String, while the
      // getters take no argument, so slots 1 and 3 stay null.
      exportDescriptors = new String[8];

      exportDescriptors[0] = "getFilterOption";
      exportDescriptors[2] = "getHost";
      exportDescriptors[4] = "setFilterOption";
      exportDescriptors[5] = "I";
      exportDescriptors[6] = "setHost";
      exportDescriptors[7] = "Ljava/lang/String;";

      return exportDescriptors;
   }
}
