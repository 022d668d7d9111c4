/*
 * Each FormPerspective operation either runs locally or is sent as a request through a
 * ClientMessenger, chosen by bits of coordinationState. A forwarded call takes a messenger by its
 * own number from 0 to 11 and encodes its arguments in order. It then sends, decodes any reply
 * before calling free, and returns without running the local code. The master, resource and query
 * methods forward when either bit of 0xc (4 or 8) is set, while the name, layout and field methods
 * forward only when bit 4 is set. encodeState, decodeState and copyFrom move the name and the two
 * field lists between instances. Every Throwable caught is passed unchanged through rethrow, which
 * lets checked ones escape undeclared.
 */
package com.solvino.coordinator.uif;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.Sequence;

/*	Coordinated extension of the FormPerspective class.  Depending on the coordination state, calls are
 *  forwarded as requests through a ClientMessenger instead of being executed locally.
 */  
public class FormPerspectiveX extends FormPerspective
  { 

      public void deleteMaster()
        {try {
            // 0xc is 4 plus 8, so a state with only bit 8 set forwards this call but runs
            // privateGetName and the field methods locally.
            if ((coordinationState & 0xc) != 0)
              {ClientMessenger cm = getClientMessenger(0);
                cm.sendRequest();
               cm.free();
               return;
              }
            // Reached only when neither bit is set.
            super.deleteMaster();
           } catch (Throwable error) {throw rethrow(error);}
        }

      public void disableResourceCommits()
        {try {
            if ((coordinationState & 0xc) != 0)
              {ClientMessenger cm = getClientMessenger(1);
                cm.sendRequest();
               cm.free();
               return;
              }
            super.disableResourceCommits();
           } catch (Throwable error) {throw rethrow(error);}
        }

      public Sequence performQuery(String qsubject, Filter qfilter)
        {try {
            if ((coordinationState & 0xc) != 0)
              {ClientMessenger cm = getClientMessenger(2);
               // Arguments are encoded in parameter order, query subject first, then the filter.
               cm.encodeString(qsubject);
               cm.encodeCoordinatedObject(qfilter);
               // The reply is read from the stream that sendRequest returns, before free.
               Object returnResult = (cm.sendRequest()).decodeObject();
               cm.free();
               return (Sequence)returnResult;
              }
            return super.performQuery(qsubject, qfilter);
           } catch (Throwable error) {throw rethrow(error);}
        }

      public void purgeMaster()
        {try {
            if ((coordinationState & 0xc) != 0)
              {ClientMessenger cm = getClientMessenger(3);
                cm.sendRequest();
               cm.free();
               return;
              }
            super.purgeMaster();
           } catch (Throwable error) {throw rethrow(error);}
        }

      public boolean storeMaster()
        {try {
            if ((coordinationState & 0xc) != 0)
              {ClientMessenger cm = getClientMessenger(4);
               // The remote side's boolean result is returned in place of the local store.
               boolean returnResult = (cm.sendRequest()).decodeBoolean();
               cm.free();
               return returnResult;
              }
            return super.storeMaster();
           } catch (Throwable error) {throw rethrow(error);}
        }

      public boolean storeMaster(DatabaseConnection dbase)
        {try {
            if ((coordinationState & 0xc) != 0)
              {ClientMessenger cm = getClientMessenger(5);
               // The connection is encoded as a coordinated object, not as a reference.
               cm.encodeCoordinatedObject(dbase);
               boolean returnResult = (cm.sendRequest()).decodeBoolean();
               cm.free();
               return returnResult;
              }
            return super.storeMaster(dbase);
           } catch (Throwable error) {throw rethrow(error);}
        }

      public String privateGetName()
        {try {
            // The remote path returns the far side's name; otherwise the local field is read
            // directly.
            if ((coordinationState & 4) != 0)
              {ClientMessenger cm = getClientMessenger(6);
               Object returnResult = (cm.sendRequest()).decodeObject();
               cm.free();
               return (String)returnResult;
              }
            return name;
           } catch (Throwable error) {throw rethrow(error);}
        }

      public void setName(String newName)
        {try {
            if ((coordinationState & 4) != 0)
              {ClientMessenger cm = getClientMessenger(7);
               cm.encodeString(newName);
               cm.sendRequest();
               cm.free();
               return;
              }
            // A nonzero localId takes the transactional path; a zero localId just assigns the
            // field.
            if (localId != 0)
              {AbstractTransaction transaction = getTransaction();
               // The update is recorded in the transaction before the field changes, and
               // commitStatement runs after the assignment.
               transaction.update(this, "name", newName, "objectUpdated");
               this.name = newName;
               transaction.commitStatement();
               return;
              }
            this.name = newName;
           } catch (Throwable error) {throw rethrow(error);}
        }

      public void initLayout(PropertyPanel parent)
        {try {
            if ((coordinationState & 4) != 0)
              {ClientMessenger cm = getClientMessenger(8);
               // The panel is sent as a reference, so the far side works on the same panel object.
               cm.encodeReference(parent);
               cm.sendRequest();
               cm.free();
               return;
              }
            super.initLayout(parent);
           } catch (Throwable error) {throw rethrow(error);}
        }

      public void addFields(String[] names)
        {try {
            if ((coordinationState & 4) != 0)
              {ClientMessenger cm = getClientMessenger(9);
               // The name array is encoded as a whole; locally, super.addFields replaces any
               // earlier added list.
               cm.encodeArray(names);
               cm.sendRequest();
               cm.free();
               return;
              }
            super.addFields(names);
           } catch (Throwable error) {throw rethrow(error);}
        }

      public Sequence getFields()
        {try {
            if ((coordinationState & 4) != 0)
              {ClientMessenger cm = getClientMessenger(10);
               // The remote side builds the Sequence; locally it comes from the subject channel's
               // class descriptor.
               Object returnResult = (cm.sendRequest()).decodeObject();
               cm.free();
               return (Sequence)returnResult;
              }
            return super.getFields();
           } catch (Throwable error) {throw rethrow(error);}
        }

      public void suppressFields(String[] names)
        {try {
            if ((coordinationState & 4) != 0)
              {ClientMessenger cm = getClientMessenger(11);
               // Like addFields, the local path replaces any earlier suppressed list instead of
               // extending it.
               cm.encodeArray(names);
               cm.sendRequest();
               cm.free();
               return;
              }
            super.suppressFields(names);
           } catch (Throwable error) {throw rethrow(error);}
        }


   // State transfer methods //
  
   public void	encodeState(TransportOutputStream os)
          {os.encodeShort(coordinationState);
           // Fields go out as coordinationState, name, suppressedFieldNames, addedFieldNames, and
           // decodeState reads them back in exactly this order, so the two methods must change
           // together.
           os.encodeString(name);
           os.encodeCollection(suppressedFieldNames);
           os.encodeCollection(addedFieldNames);
          }

   /**
    * coordinationState is restored too, so a decoded copy forwards or runs locally just like its
    * source.
    */
   public void decodeState(TransportInputStream is)
          {coordinationState = is.decodeShort();
           name = (String)is.decodeObject();
           suppressedFieldNames = (Sequence)is.decodeObject();
           addedFieldNames = (Sequence)is.decodeObject();
          }

   /**
    * Always true.
    */
   public boolean isCoordinated()
          {return true;
          }

   /**
    * The cast throws ClassCastException for any other source type; coordinationState is left
    * unchanged, and the field lists are shared with the source rather than duplicated.
    */
   public void copyFrom(CoordinatedObject source)
          {name = ((FormPerspectiveX)source).name;
           suppressedFieldNames = ((FormPerspectiveX)source).suppressedFieldNames;
           addedFieldNames = ((FormPerspectiveX)source).addedFieldNames;
          }

   public static String[] getExportDescriptors()
          {String[] descriptor = new String[6];
           descriptor[0] = "addFields";
           // JVM descriptor for a String array, matching addFields(String[]).
           descriptor[1] = "[Ljava/lang/String;";
           descriptor[2] = "getFields";
           // getFields takes no arguments, so its descriptor slot is null.
           descriptor[3] = null;
           descriptor[4] = "suppressFields";
           descriptor[5] = "[Ljava/lang/String;";
           return descriptor;
          }

   /* Rethrow any throwable without declaring it. */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
          {throw (T)thrown;
          }

}
