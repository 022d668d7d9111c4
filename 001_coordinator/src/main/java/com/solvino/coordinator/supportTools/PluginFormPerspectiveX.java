package com.solvino.coordinator.supportTools;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.Sequence;

/** 
 * coordinated variant of PluginFormPerspective: while the coordination state
 * requires it, calls are forwarded through a client messenger.
 */
public class PluginFormPerspectiveX extends PluginFormPerspective {

/** 
 * externalize common method for x method.deleteMaster
 */
  public void deleteMaster()  {
    try {
      // When either bit of 0xc is set, the call goes out through a client messenger and nothing
      // runs locally. Otherwise the superclass method runs.
      if ((coordinationState & 0xc) != 0)  {

        //  common to both client and server
        ClientMessenger  clientMessenger= getClientMessenger(/* method.deleteMaster */0);
        //  no parameters
        clientMessenger.sendRequest();
        // Skipped if sendRequest throws.
        clientMessenger.free();
        return;
      }//creator
      super.deleteMaster();

    } catch (Throwable thrown) {
      // Every throwable, checked or not, leaves unchanged and unwrapped.
      throw rethrow(thrown);
    }
  }//deleteMaster

/** 
 * externalize common method for x method.disableResourceCommits
 */
  public void disableResourceCommits()  {
    try {
      if ((coordinationState & 0xc) != 0)  {

        //  common to both client and server
        ClientMessenger  clientMessenger= getClientMessenger(/* method.disableResourceCommits */1);
        //  no parameters
        clientMessenger.sendRequest();
        clientMessenger.free();
        return;
      }//creator
      super.disableResourceCommits();

    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }//disableResourceCommits

/** 
 * externalize common method for x method.performQuery
 */
  public com.solvino.coordinator.utilities.Sequence performQuery(String query, com.solvino.coordinator.queryMgr.Filter filter)  {
    try {
      if ((coordinationState & 0xc) != 0)  {

        //  common to both client and server
        ClientMessenger  clientMessenger= getClientMessenger(/* method.performQuery */2);
        
        //  decl param(s)
        clientMessenger.encodeString(query);
        clientMessenger.encodeCoordinatedObject(filter);
        
        // The result is decoded from the response before the messenger is freed.
        Sequence result= (Sequence)clientMessenger.sendRequest().decodeObject();
        clientMessenger.free();
        return result;
      }//creator
      return super.performQuery(query, filter);

    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }//performQuery

/** 
 * externalize common method for x method.purgeMaster
 */
  public void purgeMaster()  {
    try {
      if ((coordinationState & 0xc) != 0)  {

        //  common to both client and server
        ClientMessenger  clientMessenger= getClientMessenger(/* method.purgeMaster */3);
        //  no parameters
        clientMessenger.sendRequest();
        clientMessenger.free();
        return;
      }//creator
      super.purgeMaster();

    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }//purgeMaster

/** 
 * externalize common method for x method.storeMaster
 */
  public boolean storeMaster()  {
    try {
      if ((coordinationState & 0xc) != 0)  {

        //  common to both client and server
        ClientMessenger  clientMessenger= getClientMessenger(/* method.storeMaster$ */4);
        
        //  no parameters
        
        boolean result= clientMessenger.sendRequest().decodeBoolean();
        clientMessenger.free();
        return result;
      }//creator
      return super.storeMaster();

    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }//storeMaster

/** 
 * externalize common method for x method.storeMaster
 */
  public boolean storeMaster(com.solvino.coordinator.databaseMgr.DatabaseConnection connection)  {
    try {
      if ((coordinationState & 0xc) != 0)  {

        //  common to both client and server
        ClientMessenger  clientMessenger= getClientMessenger(/* method.storeMaster */5);
        
        //  decl param(s)
        clientMessenger.encodeCoordinatedObject(connection);
        
        boolean result= clientMessenger.sendRequest().decodeBoolean();
        clientMessenger.free();
        return result;
      }//creator
      return super.storeMaster(connection);

    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }//storeMaster


  public java.lang.String privateGetName()  {
    try {
      // Name access and the form methods test only bit 4, so bit 8 alone runs them locally.
      if ((coordinationState & 4) != 0)  {

        //  common to both client and server
        ClientMessenger  clientMessenger= getClientMessenger(/* method.privateGetName */6);
        
        //  no parameters
        
        String result= (String)clientMessenger.sendRequest().decodeObject();
        clientMessenger.free();
        return result;
      }//creator
        return name;

    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }//privateGetName


  public void setName(java.lang.String name)  {
    try {
      if ((coordinationState & 4) != 0)  {

        //  common to both client and server
        ClientMessenger  clientMessenger= getClientMessenger(/* method.setName */7);
        
        //  decl param(s)
        clientMessenger.encodeString(name);
        
        clientMessenger.sendRequest();
        clientMessenger.free();
        return;
      }//creator
      // With a local id, the change is recorded in the transaction before the field is set, then
      // the statement is committed. Without one, only the field changes.
      if (localId != 0) {
        AbstractTransaction  transaction= getTransaction();
        transaction.update(this, "name", name, "objectUpdated");
        this.name= name;
        transaction.commitStatement();
      } else { 
        this.name= name; }

    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }//setName


  public void initLayout(com.solvino.coordinator.uif.PropertyPanel panel)  {
    try {
      if ((coordinationState & 4) != 0)  {

        //  common to both client and server
        ClientMessenger  clientMessenger= getClientMessenger(/* method.initLayout */8);
        
        //  decl param(s)
        clientMessenger.encodeReference(panel);
        
        clientMessenger.sendRequest();
        clientMessenger.free();
        return;
      }//creator
      super.initLayout(panel);

    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }//initLayout


  public com.solvino.coordinator.utilities.Sequence getFields()  {
    try {
      if ((coordinationState & 4) != 0)  {

        //  common to both client and server
        ClientMessenger  clientMessenger= getClientMessenger(/* method.getFields */9);
        
        //  no parameters
        
        Sequence result= (Sequence)clientMessenger.sendRequest().decodeObject();
        clientMessenger.free();
        return result;
      }//creator
      return super.getFields();

    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }//getFields

// conversation helpers

/** 
 * writes the coordination state and the name to the transport stream.
 * @param  transportStream  non-null output stream
 */
  public void encodeState(TransportOutputStream transportStream)  {
    // decodeState reads the same two values in this order: the state as a short, then the name.
    transportStream.encodeShort(coordinationState); 
    transportStream.encodeString(name);
  }//encodeState



/** 
 * reads the coordination state and the name from the transport stream.
 */
  public void decodeState(TransportInputStream transportStream)  {
    coordinationState= transportStream.decodeShort();
    name= (String)transportStream.decodeObject();
  }//decodeState


  public boolean isCoordinated() {
    return true;
  }

  public void copyFrom(CoordinatedObject object) {
    // Throws ClassCastException for any other type; only the name is copied.
    this.name= ((PluginFormPerspectiveX)object).name;
  }

  // export descriptors; only the first slot is filled
  
  public static String[] getExportDescriptors() {
    // Two slots; the second stays null.
    String[] exportDescriptors= new String[2];
    exportDescriptors[0]= "getFields";
    return exportDescriptors;
  } 

  // rethrows any throwable unchanged, without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // Never returns. The RuntimeException return type lets callers write "throw rethrow(...)", so
    // the compiler sees the method end there.
    throw (T) thrown;
  }

}//PluginFormPerspectiveX
