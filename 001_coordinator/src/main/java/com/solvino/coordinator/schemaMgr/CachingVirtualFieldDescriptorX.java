/*
 * Client-side stub that overrides each descriptor operation so a call either runs in-process or is
 * forwarded through a ClientMessenger, chosen by bits of the inherited coordinationState. To
 * forward, a stub obtains a messenger with a number that differs for every stub here, encodes the
 * arguments in parameter order, sends the request, decodes any reply with the decoder matching the
 * return type, then frees the messenger. Otherwise the inherited behaviour runs, sometimes with a
 * field access or a transaction step inlined. encodeState, decodeState and copyFrom move the
 * descriptor's persisted fields, and getExportDescriptors lists get and set by name and parameter
 * descriptor.
 */
package com.solvino.coordinator.schemaMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.ObjectUpdatedEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.Sequence;

/*
 * ClientStub for CachingVirtualFieldDescriptor
 */
public class CachingVirtualFieldDescriptorX extends CachingVirtualFieldDescriptor
{
  /*
   * Client stubs
   */
	
   /*
    * Client stubs for method deleteMaster
    */
   public void deleteMaster()
   {
      ClientMessenger messenger;

      // 0xc tests bits 4 and 8 together, so this and the other storage and query stubs forward
      // when either bit is set; with neither set the inherited deleteMaster runs in-process.
      if ((coordinationState & 0xc) != 0)
      {
         messenger = getClientMessenger(0);
         
         // No arguments are encoded and no reply is decoded; the call is complete once the request
         // is sent and the messenger is freed.
         messenger.sendRequest();
         messenger.free();
         return;
      }
      
      super.deleteMaster();
   }
   /*
    * Client stubs for method disableResourceCommits
    */
   public void disableResourceCommits()
   {
      ClientMessenger messenger;

      // Same forwarding rule as deleteMaster: bit 4 or bit 8 sends the call away.
      if ((coordinationState & 0xc) != 0)
      {
         messenger = getClientMessenger(1);
         
         messenger.sendRequest();
         messenger.free();
         return;
      }
      
      super.disableResourceCommits();
   }
   /*
    * Client stubs for method performQuery
    */
   public Sequence performQuery(String query, Filter aFilter)
   {
      ClientMessenger messenger;

      if ((coordinationState & 0xc) != 0)
      {
         messenger = getClientMessenger(2);
         
         // The query is written as a string and the filter as a coordinated object, in that order,
         // matching the parameter order.
         messenger.encodeString(query);
         messenger.encodeCoordinatedObject(aFilter);
         // The reply is decoded generically and cast to Sequence; decoding happens before free, so
         // the reply is fully read before the messenger is released.
         Sequence result = (Sequence)messenger.sendRequest().decodeObject();
         messenger.free();

         return result;
      }
      
      return super.performQuery(query, aFilter);
   }
   /*
    * Client stubs for method purgeMaster
    */
   public void purgeMaster()
   {
      ClientMessenger messenger;

      // Forwards under the same combined bit test as the other storage and query stubs.
      if ((coordinationState & 0xc) != 0)
      {
         messenger = getClientMessenger(3);
         
         messenger.sendRequest();
         messenger.free();
         return;
      }
      
      super.purgeMaster();
   }
   /*
    * Client stubs for method storeMaster
    */
   public boolean storeMaster()
   {
      ClientMessenger messenger;

      if ((coordinationState & 0xc) != 0)
      {
         messenger = getClientMessenger(4);
         
         // The boolean reply from the far side is returned as is; in-process the result of
         // super.storeMaster is returned instead.
         boolean result = messenger.sendRequest().decodeBoolean();
         messenger.free();

         return result;
      }
      
      return super.storeMaster();
   }
   /*
    * Client stubs for method storeMaster
    */
   public boolean storeMaster(DatabaseConnection active)
   {
      ClientMessenger messenger;

      if ((coordinationState & 0xc) != 0)
      {
         messenger = getClientMessenger(5);
         
         // The connection is sent as a coordinated object, the only argument of this overload.
         messenger.encodeCoordinatedObject(active);
         boolean result = messenger.sendRequest().decodeBoolean();
         messenger.free();

         return result;
      }
      
      return super.storeMaster(active);
   }
   /*
    * Client stubs for method privateGetName
    */
   public String privateGetName()
   {
      ClientMessenger messenger;

      // From here on every stub tests only bit 4, so bit 8 alone leaves these calls in-process.
      if ((coordinationState & 4) != 0)
      {
         messenger = getClientMessenger(6);
         
         String result = (String)messenger.sendRequest().decodeObject();
         messenger.free();

         return result;
      }
      
      // In-process the name field is read directly rather than through an inherited getter.
      return name;
   }
   /*
    * Client stubs for method setName
    */
   public void setName(String value)
   {
      ClientMessenger messenger;

      if ((coordinationState & 4) != 0)
      {
         messenger = getClientMessenger(7);
         
         // The new name is sent as a string; the far side receives it and nothing is returned.
         messenger.encodeString(value);
         messenger.sendRequest();
         messenger.free();
         return;
      }
      
      // With a nonzero localId the change is recorded on the current transaction under the field
      // name "name" and the label "objectUpdated" before the field is assigned, and
      // commitStatement runs after the assignment; with localId 0 the field is assigned without
      // any transaction.
      if(localId != 0)
 	    {
 	      AbstractTransaction  trans = getTransaction();
 	      trans.update(this,"name",value,"objectUpdated");
 	      name = value;
 	      trans.commitStatement();
 	    }
      else
         name = value;
    }
   /*
    * Client stubs for method decode
    */
   public Object decode(TransportInputStream tis, Object[] table)
   {
      ClientMessenger messenger;

      if ((coordinationState & 4) != 0)
      {
         messenger = getClientMessenger(8);
         
         // The stream is sent as a reference and the table as an array, and the decoded reply is
         // returned without a cast because the return type is Object.
         messenger.encodeReference(tis);
         messenger.encodeArray(table);
         Object result = messenger.sendRequest().decodeObject();
         messenger.free();

         return result;
      }
      
      return super.decode(tis, table);
   }
   /*
    * Client stubs for method decode
    */
   public void decode(Object anObject, TransportInputStream tis, Object[] table)
   {
      ClientMessenger messenger;

      if ((coordinationState & 4) != 0)
      {
         messenger = getClientMessenger(9);
         
         // Target object, stream and table are encoded in parameter order; nothing is returned.
         messenger.encodeReference(anObject);
         messenger.encodeReference(tis);
         messenger.encodeArray(table);
         messenger.sendRequest();
         messenger.free();
         return;
      }
      
      super.decode(anObject, tis, table);
   }
   /*
    * Client stubs for method encode
    */
   public void encode(Object anObject, Object[] table, TransportOutputStream tos)
   {
      ClientMessenger messenger;

      if ((coordinationState & 4) != 0)
      {
         messenger = getClientMessenger(10);
         
         // Same order as the parameters: object, table as an array, then the output stream as a
         // reference.
         messenger.encodeReference(anObject);
         messenger.encodeArray(table);
         messenger.encodeReference(tos);
         messenger.sendRequest();
         messenger.free();
         return;
      }
      
      super.encode(anObject, table, tos);
   }
   /*
    * Client stubs for method get
    */
   public Object get(Object receiver)
   {
      ClientMessenger messenger;

      // In-process this reaches CachingVirtualFieldDescriptor.get, so local reads use and fill
      // this instance's cache, while forwarded reads do not touch it.
      if ((coordinationState & 4) != 0)
      {
         messenger = getClientMessenger(42);
         
         messenger.encodeReference(receiver);
         Object result = messenger.sendRequest().decodeObject();
         messenger.free();

         return result;
      }
      
      return super.get(receiver);
   }
   /*
    * Client stubs for method getDeclaringClass
    */
   public Class getDeclaringClass()
   {
      ClientMessenger messenger;

      if ((coordinationState & 4) != 0)
      {
         // The decoded reply is cast to Class; the same shape is used by getType.
         messenger = getClientMessenger(34);
         
         Class result = (Class)messenger.sendRequest().decodeObject();
         messenger.free();

         return result;
      }
      
      return super.getDeclaringClass();
   }
   /*
    * Client stubs for method getInverse
    */
   public FieldDescriptor getInverse()
   {
      ClientMessenger messenger;

      if ((coordinationState & 4) != 0)
      {
         messenger = getClientMessenger(14);
         
         FieldDescriptor result = (FieldDescriptor)messenger.sendRequest().decodeObject();
         messenger.free();

         return result;
      }
      
      // In-process the inverse field is returned directly rather than through super.getInverse.
      return inverse;
   }
   /*
    * Client stubs for method getType
    */
   public Class getType()
   {
      ClientMessenger messenger;

      if ((coordinationState & 4) != 0)
      {
         messenger = getClientMessenger(35);
         
         Class result = (Class)messenger.sendRequest().decodeObject();
         messenger.free();

         return result;
      }
      
      return super.getType();
   }
   /*
    * Client stubs for method getTypeCategory
    */
   public int getTypeCategory()
   {
      ClientMessenger messenger;

      if ((coordinationState & 4) != 0)
      {
         messenger = getClientMessenger(16);
         
         // Integer results use decodeInteger, so no cast is needed.
         int result = messenger.sendRequest().decodeInteger();
         messenger.free();

         return result;
      }
      
      return super.getTypeCategory();
   }
   /*
    * Client stubs for method isChildrenPointer
    */
   public boolean isChildrenPointer()
   {
      ClientMessenger messenger;

      if ((coordinationState & 4) != 0)
      {
         // Boolean queries like this one decode the reply with decodeBoolean and need no
         // arguments.
         messenger = getClientMessenger(17);
         
         boolean result = messenger.sendRequest().decodeBoolean();
         messenger.free();

         return result;
      }
      
      return super.isChildrenPointer();
   }
   /*
    * Client stubs for method isCopyable
    */
   public boolean isCopyable()
   {
      ClientMessenger messenger;

      if ((coordinationState & 4) != 0)
      {
         messenger = getClientMessenger(36);
         
         boolean result = messenger.sendRequest().decodeBoolean();
         messenger.free();

         return result;
      }
      
      return super.isCopyable();
   }
   /*
    * Client stubs for method isDataValued
    */
   public boolean isDataValued()
   {
      ClientMessenger messenger;

      if ((coordinationState & 4) != 0)
      {
         messenger = getClientMessenger(19);
         
         boolean result = messenger.sendRequest().decodeBoolean();
         messenger.free();

         return result;
      }
      
      return super.isDataValued();
   }
   /*
    * Client stubs for method isEquivalentTo
    */
   public boolean isEquivalentTo(FieldDescriptor anotherField)
   {
      ClientMessenger messenger;

      if ((coordinationState & 4) != 0)
      {
         messenger = getClientMessenger(20);
         
         // FieldDescriptor arguments go through encodeFieldDescriptor rather than as plain
         // references, here and in typeEquals and setInverse.
         messenger.encodeFieldDescriptor(anotherField);
         boolean result = messenger.sendRequest().decodeBoolean();
         messenger.free();

         return result;
      }
      
      return super.isEquivalentTo(anotherField);
   }
   /*
    * Client stubs for method isParentPointer
    */
   public boolean isParentPointer()
   {
      ClientMessenger messenger;

      if ((coordinationState & 4) != 0)
      {
         messenger = getClientMessenger(21);
         
         boolean result = messenger.sendRequest().decodeBoolean();
         messenger.free();

         return result;
      }
      
      return super.isParentPointer();
   }
   /*
    * Client stubs for method isPublic
    */
   public boolean isPublic()
   {
      ClientMessenger messenger;

      if ((coordinationState & 4) != 0)
      {
         messenger = getClientMessenger(37);
         
         boolean result = messenger.sendRequest().decodeBoolean();
         messenger.free();

         return result;
      }
      
      return super.isPublic();
   }
   /*
    * Client stubs for method isTransient
    */
   public boolean isTransient()
   {
      ClientMessenger messenger;

      if ((coordinationState & 4) != 0)
      {
         messenger = getClientMessenger(38);
         
         boolean result = messenger.sendRequest().decodeBoolean();
         messenger.free();

         return result;
      }
      
      return super.isTransient();
   }
   /*
    * Client stubs for method notesUpdates
    */
   public boolean notesUpdates()
   {
      ClientMessenger messenger;

      if ((coordinationState & 4) != 0)
      {
         messenger = getClientMessenger(24);
         
         boolean result = messenger.sendRequest().decodeBoolean();
         messenger.free();

         return result;
      }
      
      return super.notesUpdates();
   }
   /*
    * Client stubs for method set
    */
   public ObjectUpdatedEvent set(CoordinatedObject receiver, Object aValue, AbstractTransaction trans)
   {
      ClientMessenger messenger;

      if ((coordinationState & 4) != 0)
      {
         messenger = getClientMessenger(39);
         
         // Receiver and transaction are sent as coordinated objects and the value as a plain
         // reference; the reply is cast to ObjectUpdatedEvent.
         messenger.encodeCoordinatedObject(receiver);
         messenger.encodeReference(aValue);
         messenger.encodeCoordinatedObject(trans);
         ObjectUpdatedEvent result = (ObjectUpdatedEvent)messenger.sendRequest().decodeObject();
         messenger.free();

         return result;
      }
      
      return super.set(receiver, aValue, trans);
   }
   /*
    * Client stubs for method set
    */
   public void set(Object anObject, Object aCurrentValue)
   {
      ClientMessenger messenger;

      // In-process this reaches CachingVirtualFieldDescriptor.set, which writes through and then
      // updates the cache; a forwarded set leaves this instance's cache unchanged.
      if ((coordinationState & 4) != 0)
      {
         messenger = getClientMessenger(43);
         
         messenger.encodeReference(anObject);
         messenger.encodeReference(aCurrentValue);
         messenger.sendRequest();
         messenger.free();
         return;
      }
      
      super.set(anObject, aCurrentValue);
   }
   /*
    * Client stubs for method setInverse
    */
   public void setInverse(FieldDescriptor inverseField)
   {
      ClientMessenger messenger;

      if ((coordinationState & 4) != 0)
      {
         messenger = getClientMessenger(27);
         
         messenger.encodeFieldDescriptor(inverseField);
         messenger.sendRequest();
         messenger.free();
         return;
      }
      
      // Same transaction pattern as setName: the update is recorded under "inverse",
      // super.setInverse assigns it, then the statement is committed; with localId 0 only
      // super.setInverse runs.
      if(localId != 0)
 	    {
 	      AbstractTransaction  trans = getTransaction();
 	      trans.update(this,"inverse",inverseField,"objectUpdated");
 	      super.setInverse(inverseField);
 	      trans.commitStatement();
 	    }
      else
         super.setInverse(inverseField);
   }
   /*
    * Client stubs for method setParent
    */
   public void setParent(CoordinatedObject parent, CoordinatedObject child)
   {
      ClientMessenger messenger;

      if ((coordinationState & 4) != 0)
      {
         messenger = getClientMessenger(28);
         
         // Both objects are sent as coordinated objects, parent first; setPeer encodes its
         // arguments the same way.
         messenger.encodeCoordinatedObject(parent);
         messenger.encodeCoordinatedObject(child);
         messenger.sendRequest();
         messenger.free();
         return;
      }
      
      super.setParent(parent, child);
   }
   /*
    * Client stubs for method setPeer
    */
   public void setPeer(CoordinatedObject parent, CoordinatedObject child)
   {
      ClientMessenger messenger;

      if ((coordinationState & 4) != 0)
      {
         messenger = getClientMessenger(29);
         
         messenger.encodeCoordinatedObject(parent);
         messenger.encodeCoordinatedObject(child);
         messenger.sendRequest();
         messenger.free();
         return;
      }
      
      super.setPeer(parent, child);
   }
   /*
    * Client stubs for method toString
    */
   public String toString()
   {
      ClientMessenger messenger;

      if ((coordinationState & 4) != 0)
      {
         // The string form comes from the far side when forwarded, otherwise from the inherited
         // toString.
         messenger = getClientMessenger(30);
         
         String result = (String)messenger.sendRequest().decodeObject();
         messenger.free();

         return result;
      }
      
      return super.toString();
   }
   /*
    * Client stubs for method typeEquals
    */
   public boolean typeEquals(FieldDescriptor anotherField)
   {
      ClientMessenger messenger;

      if ((coordinationState & 4) != 0)
      {
         messenger = getClientMessenger(31);
         
         messenger.encodeFieldDescriptor(anotherField);
         boolean result = messenger.sendRequest().decodeBoolean();
         messenger.free();

         return result;
      }
      
      return super.typeEquals(anotherField);
   }
   /*
    * Client stubs for method update
    */
   public void update(Object aReceiver, Object aNewValue)
   {
      ClientMessenger messenger;

      if ((coordinationState & 4) != 0)
      {
         // Receiver and new value are both sent as plain references, in parameter order.
         messenger = getClientMessenger(32);
         
         messenger.encodeReference(aReceiver);
         messenger.encodeReference(aNewValue);
         messenger.sendRequest();
         messenger.free();
         return;
      }
      
      super.update(aReceiver, aNewValue);
   }
   /*
    * Client stubs for method getSetterSelector
    */
   public String getSetterSelector()
   {
      ClientMessenger messenger;

      if ((coordinationState & 4) != 0)
      {
         messenger = getClientMessenger(41);
         
         String result = (String)messenger.sendRequest().decodeObject();
         messenger.free();

         return result;
      }
      
      return super.getSetterSelector();
   }
  

  /*
   * Method to encode the object state of CachingVirtualFieldDescriptorX onto the transport stream
   */
  public void encodeState(TransportOutputStream tos)
  {
     // The write order here must match the read order in decodeState field for field; cache
     // contents are never written.
     tos.encodeShort(coordinationState);
     tos.encodeString(name);
     tos.encodeClassDescriptor(classDescriptor);
     tos.encodeFieldDescriptor(inverse);
     tos.encodeInteger(typeCategory);
  }
  
  
  /*
   * Method to decode the object state of CachingVirtualFieldDescriptorX off the transport stream
   */
  public void decodeState(TransportInputStream tis)
  {
     // Reads back in the same order as encodeState: a short for coordinationState, then name,
     // classDescriptor and inverse decoded generically and cast, then the integer typeCategory.
     coordinationState = tis.decodeShort();
     name = (String)tis.decodeObject();
     classDescriptor = (ClassDescriptor)tis.decodeObject();
     inverse = (FieldDescriptor)tis.decodeObject();
     typeCategory = tis.decodeInteger();
  }
  
  
  /*
   * Method to indicate whether the object should be treated as a coordinated object
   */
  public boolean isCoordinated()
  {
    // Unconditionally true, so every instance of this stub is treated as coordinated.
    return true;
  }
  
  
  /*
   * Method to initialize the object from another instance of the same class
   */
  public void copyFrom(CoordinatedObject obj)
  {
     // obj must be a CachingVirtualFieldDescriptorX or the casts throw ClassCastException;
     // coordinationState and the cache are not copied, so this instance keeps its own forwarding
     // mode and cached values.
     name = ((CachingVirtualFieldDescriptorX)obj).name;
     classDescriptor = ((CachingVirtualFieldDescriptorX)obj).classDescriptor;
     inverse = ((CachingVirtualFieldDescriptorX)obj).inverse;
     typeCategory = ((CachingVirtualFieldDescriptorX)obj).typeCategory;
  }
  

  /*
   * Method to return the set of export method descriptors for the class
   */
  public static String [] getExportDescriptors()
  {
    // Entries come in pairs, a method name followed by its JVM parameter descriptor: get takes one
    // Object and set takes two; a new array is built on each call.
    String [] methods =
    {
        "get", "Ljava/lang/Object;", 
"set", "Ljava/lang/Object;Ljava/lang/Object;"

    };
    
    return methods;
  }
}
