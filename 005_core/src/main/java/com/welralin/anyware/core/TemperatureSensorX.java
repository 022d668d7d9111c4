/*
 * Gives a temperature sensor a coordinated form: each accessor, mutator and persistence call
 * either runs on this object or is sent over a ClientMessenger, chosen by bits of the inherited
 * coordinationState field. A remote call gets a messenger with a per-method integer, encodes the
 * arguments in order, sends the request, decodes any reply and then calls free. A local mutator
 * records a change on the current transaction when localId is nonzero, and otherwise just assigns
 * the field. encodeState and decodeState carry the full field set in one fixed order, copyFrom
 * copies those fields from another instance, and getExportDescriptors lists the temperature
 * methods.
 */
package com.welralin.anyware.core;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

/**
 * Every public method follows the same dispatch shape, so a new member should copy the nearest
 * existing one, including its test mask, a getClientMessenger integer not used by any other
 * method, and the messenger call order.
 */
public class TemperatureSensorX extends TemperatureSensor 
{
   // Methods:
   public void deleteMaster()
      {
      // The mask 0xc includes the 4 bit that the attribute accessors below test, plus the 8 bit.
      // These persistence operations are therefore forwarded in every state that forwards
      // accessors, and also in states where only the 8 bit is set.
      if((coordinationState & 0xc) != 0)
         {ClientMessenger messenger = getClientMessenger(0);
         // For void operations the reply from sendRequest is discarded, but the call is still
         // made, so the caller waits on the round trip and no result is read.
         messenger.sendRequest();
         // free comes last on every remote path. This messenger is not used again after it.
         messenger.free();}
      else super.deleteMaster();}
   public void disableResourceCommits()
      {
      if((coordinationState & 0xc) != 0)
         {ClientMessenger messenger = getClientMessenger(1);
         messenger.sendRequest();
         messenger.free();}
      else super.disableResourceCommits();}
   
   public Sequence performQuery(String sql, Filter filter)
      {
      if((coordinationState & 0xc) != 0)
         {ClientMessenger messenger = getClientMessenger(2);
         // The arguments are encoded in parameter order, the SQL string first and the filter
         // second, and a receiver that decodes them must read them in that order.
         messenger.encodeString(sql);
         messenger.encodeCoordinatedObject(filter);
         // The reply is decoded into a local before free is called, and only then cast. A reply of
         // another type throws ClassCastException at the cast, and a null reply passes through the
         // cast as null.
         Object retVal = messenger.sendRequest().decodeObject();
         messenger.free();
         return (Sequence) retVal;}
      else return super.performQuery(sql, filter);}
   public void purgeMaster()
      {
      if((coordinationState & 0xc) != 0)
         {ClientMessenger messenger = getClientMessenger(3);
         messenger.sendRequest();
         messenger.free();}
      else super.purgeMaster();}
   /**
    * The no-argument overload sends no payload. Its boolean result comes straight from
    * decodeBoolean on the reply stream.
    */
   public boolean storeMaster()
      {
      if((coordinationState & 0xc) != 0)
         {ClientMessenger messenger = getClientMessenger(4);
         boolean retVal = messenger.sendRequest().decodeBoolean();
         messenger.free();
         return retVal;}
      else return super.storeMaster();}
   public boolean storeMaster(DatabaseConnection dbConnection)
      {
      if((coordinationState & 0xc) != 0)
         {ClientMessenger messenger = getClientMessenger(5);
         // The connection is encoded as a coordinated object, not as raw data, so it is sent the
         // same way as the filter in performQuery.
         messenger.encodeCoordinatedObject(dbConnection);
         boolean retVal = messenger.sendRequest().decodeBoolean();
         messenger.free();
         return retVal;}
      else return super.storeMaster(dbConnection);}
   
   /**
    * Locally this reads the name field directly, while getName falls back to super.getName(), so
    * the two can return different values.
    */
   public String privateGetName()
      {
      // The attribute accessors and mutators test only the 4 bit, so a state with just the 8 bit
      // set runs them locally while still forwarding the persistence calls above.
      if((coordinationState & 4) != 0)
         {ClientMessenger messenger = getClientMessenger(6);
         Object retVal = messenger.sendRequest().decodeObject();
         messenger.free();
         return (String) retVal;}
      else return name;}
   
   /**
    * There are three paths: forward the new value, record the change in a transaction when localId
    * is nonzero, or, when localId is 0, assign the field with no transaction.
    */
   public void setName(String name)
      {
      if((coordinationState & 4) != 0)
         {ClientMessenger messenger = getClientMessenger(7);
         messenger.encodeString(name);
         messenger.sendRequest();
         messenger.free();}
      else if(localId != 0)
         {AbstractTransaction transaction = getTransaction();
         // The update is recorded under the field name "name" with the event label "objectUpdated"
         // before the field changes, and commitStatement runs after the assignment, so the
         // statement brackets the write.
         transaction.update(this, "name", name, "objectUpdated");
         this.name = name;
         transaction.commitStatement();}
      else this.name = name;}
   
   public String getCaption()
      {
      if((coordinationState & 4) != 0)
         {ClientMessenger messenger = getClientMessenger(8);
         Object retVal = messenger.sendRequest().decodeObject();
         messenger.free();
         return (String) retVal;}
      else return caption;}
   public String getDescription()
      {
      if((coordinationState & 4) != 0)
         {ClientMessenger messenger = getClientMessenger(9);
         Object retVal = messenger.sendRequest().decodeObject();
         messenger.free();
         return (String) retVal;}
      else return description;}
   /**
    * Some local branches return a field and others call the superclass. This one defers to
    * super.getPhysicalFacet(), so no physicalFacet field is read here.
    */
   public ManagedSystemElement getPhysicalFacet()
      {
      if((coordinationState & 4) != 0)
         {ClientMessenger messenger = getClientMessenger(11);
         Object retVal = messenger.sendRequest().decodeObject();
         messenger.free();
         return (ManagedSystemElement) retVal;}
      else return super.getPhysicalFacet();}
   public ManagedSystemElement getPrimaryFacet()
      {
      if((coordinationState & 4) != 0)
         {ClientMessenger messenger = getClientMessenger(12);
         Object retVal = messenger.sendRequest().decodeObject();
         messenger.free();
         return (ManagedSystemElement) retVal;}
      else return primaryFacet;}
   public String getStatusDescription()
      {
      if((coordinationState & 4) != 0)
         {ClientMessenger messenger = getClientMessenger(13);
         Object retVal = messenger.sendRequest().decodeObject();
         messenger.free();
         return (String) retVal;}
      else return super.getStatusDescription();}
   public IdentitySet getSubelements()
      {
      if((coordinationState & 4) != 0)
         {ClientMessenger messenger = getClientMessenger(14);
         Object retVal = messenger.sendRequest().decodeObject();
         messenger.free();
         return (IdentitySet) retVal;}
      else return super.getSubelements();}
   public Sequence getSubelements(Class subelementClass)
      {
      if((coordinationState & 4) != 0)
         {ClientMessenger messenger = getClientMessenger(15);
         // A Class argument has its own encoder, encodeClass, separate from the string and
         // coordinated-object encoders.
         messenger.encodeClass(subelementClass);
         Object retVal = messenger.sendRequest().decodeObject();
         messenger.free();
         return (Sequence) retVal;}
      else return super.getSubelements(subelementClass);}
   public IdentitySet getSubfacets()
      {
      if((coordinationState & 4) != 0)
         {ClientMessenger messenger = getClientMessenger(16);
         Object retVal = messenger.sendRequest().decodeObject();
         messenger.free();
         return (IdentitySet) retVal;}
      else return super.getSubfacets();}
   public ManagedSystemElement getSuperelement()
      {
      if((coordinationState & 4) != 0)
         {ClientMessenger messenger = getClientMessenger(17);
         Object retVal = messenger.sendRequest().decodeObject();
         messenger.free();
         return (ManagedSystemElement) retVal;}
      else return superelement;}
   public boolean isInstalled()
      {
      if((coordinationState & 4) != 0)
         {ClientMessenger messenger = getClientMessenger(18);
         boolean retVal = messenger.sendRequest().decodeBoolean();
         messenger.free();
         return retVal;}
      else return installed;}
   /**
    * Even this refresh is forwarded when the 4 bit is set. The returned TransactionEvent is
    * whatever the reply decodes to.
    */
   public TransactionEvent refreshMaster()
      {
      if((coordinationState & 4) != 0)
         {ClientMessenger messenger = getClientMessenger(19);
         Object retVal = messenger.sendRequest().decodeObject();
         messenger.free();
         return (TransactionEvent) retVal;}
      else return super.refreshMaster();}
   public boolean representsSameThingAs(ManagedSystemElement other)
      {
      if((coordinationState & 4) != 0)
         {ClientMessenger messenger = getClientMessenger(20);
         // The comparison target is encoded as a coordinated object. The local path lets the
         // superclass decide equality of meaning.
         messenger.encodeCoordinatedObject(other);
         boolean retVal = messenger.sendRequest().decodeBoolean();
         messenger.free();
         return retVal;}
      else return super.representsSameThingAs(other);}
   public void setCaption(String caption)
      {
      if((coordinationState & 4) != 0)
         {ClientMessenger messenger = getClientMessenger(21);
         messenger.encodeString(caption);
         messenger.sendRequest();
         messenger.free();}
      else if(localId != 0)
         {AbstractTransaction transaction = getTransaction();
         transaction.update(this, "caption", caption, "objectUpdated");
         this.caption = caption;
         transaction.commitStatement();}
      else this.caption = caption;}
   public void setDescription(String description)
      {
      if((coordinationState & 4) != 0)
         {ClientMessenger messenger = getClientMessenger(22);
         messenger.encodeString(description);
         messenger.sendRequest();
         messenger.free();}
      else if(localId != 0)
         {AbstractTransaction transaction = getTransaction();
         transaction.update(this, "description", description, "objectUpdated");
         this.description = description;
         transaction.commitStatement();}
      else this.description = description;}
   /**
    * Boolean and integer mutators encode the primitive with encodeBoolean or encodeInteger on the
    * remote path.
    */
   public void setInstalled(boolean installed)
      {
      if((coordinationState & 4) != 0)
         {ClientMessenger messenger = getClientMessenger(23);
         messenger.encodeBoolean(installed);
         messenger.sendRequest();
         messenger.free();}
      else if(localId != 0)
         {AbstractTransaction transaction = getTransaction();
         // The transaction update takes an object value, so the primitive is boxed with new
         // Boolean; the field itself stays a primitive.
         transaction.update(this, "installed", new Boolean(installed), "objectUpdated");
         this.installed = installed;
         transaction.commitStatement();}
      else this.installed = installed;}
   /**
    * The local path does not assign primaryFacet directly. It hands the field name and value to
    * the inherited updateParentField, and there is no localId check here.
    */
   public void setPrimaryFacet(ManagedSystemElement primaryFacet)
      {
      if((coordinationState & 4) != 0)
         {ClientMessenger messenger = getClientMessenger(24);
         messenger.encodeCoordinatedObject(primaryFacet);
         messenger.sendRequest();
         messenger.free();}
      else updateParentField("primaryFacet", primaryFacet);}
   public void setSuperelement(ManagedSystemElement superelement)
      {
      if((coordinationState & 4) != 0)
         {ClientMessenger messenger = getClientMessenger(25);
         messenger.encodeCoordinatedObject(superelement);
         messenger.sendRequest();
         messenger.free();}
      else updateParentField("superelement", superelement);}
   
   public int getAvailability()
      {
      if((coordinationState & 4) != 0)
         {ClientMessenger messenger = getClientMessenger(26);
         // Integer replies use decodeInteger rather than decodeObject, so no cast or null case
         // arises.
         int retVal = messenger.sendRequest().decodeInteger();
         messenger.free();
         return retVal;}
      else return availability;}
   public IdentitySet getTasks()
      {
      if((coordinationState & 4) != 0)
         {ClientMessenger messenger = getClientMessenger(27);
         Object retVal = messenger.sendRequest().decodeObject();
         messenger.free();
         return (IdentitySet) retVal;}
      else return super.getTasks();}
   public boolean isInUse()
      {
      if((coordinationState & 4) != 0)
         {ClientMessenger messenger = getClientMessenger(28);
         boolean retVal = messenger.sendRequest().decodeBoolean();
         messenger.free();
         return retVal;}
      else return inUse;}
   public void setAvailability(int availability)
      {
      if((coordinationState & 4) != 0)
         {ClientMessenger messenger = getClientMessenger(29);
         messenger.encodeInteger(availability);
         messenger.sendRequest();
         messenger.free();}
      else if(localId != 0)
         {AbstractTransaction transaction = getTransaction();
         // With localId 0, as for a new object, only the final assignment runs, so no
         // "objectUpdated" update is recorded.
         transaction.update(this, "availability", new Integer(availability), "objectUpdated");
         this.availability = availability;
         transaction.commitStatement();}
      else this.availability = availability;}
   public void setInUse(boolean inUse)
      {
      if((coordinationState & 4) != 0)
         {ClientMessenger messenger = getClientMessenger(30);
         messenger.encodeBoolean(inUse);
         messenger.sendRequest();
         messenger.free();}
      else if(localId != 0)
         {AbstractTransaction transaction = getTransaction();
         transaction.update(this, "inUse", new Boolean(inUse), "objectUpdated");
         this.inUse = inUse;
         transaction.commitStatement();}
      else this.inUse = inUse;}
   
   /**
    * Locally this returns the connection field as it stands, with no lookup.
    */
   public Connection getConnection()
      {
      if((coordinationState & 4) != 0)
         {ClientMessenger messenger = getClientMessenger(31);
         Object retVal = messenger.sendRequest().decodeObject();
         messenger.free();
         return (Connection) retVal;}
      else return connection;}
   public DeviceSlot getDeviceSlot()
      {
      if((coordinationState & 4) != 0)
         {ClientMessenger messenger = getClientMessenger(32);
         Object retVal = messenger.sendRequest().decodeObject();
         messenger.free();
         return (DeviceSlot) retVal;}
      else return deviceSlot;}
   public Sequence getNeighboringUnits()
      {
      if((coordinationState & 4) != 0)
         {ClientMessenger messenger = getClientMessenger(33);
         Object retVal = messenger.sendRequest().decodeObject();
         messenger.free();
         return (Sequence) retVal;}
      else return super.getNeighboringUnits();}
   /**
    * connection and deviceSlot go through updateOneToOneField, while primaryFacet, superelement
    * and enclosureSubsystem use updateParentField. A new reference setter must pick the helper
    * that matches its field.
    */
   public void setConnection(Connection connection)
      {
      if((coordinationState & 4) != 0)
         {ClientMessenger messenger = getClientMessenger(34);
         messenger.encodeCoordinatedObject(connection);
         messenger.sendRequest();
         messenger.free();}
      else updateOneToOneField("connection", connection);}
   public void setDeviceSlot(DeviceSlot deviceSlot)
      {
      if((coordinationState & 4) != 0)
         {ClientMessenger messenger = getClientMessenger(35);
         messenger.encodeCoordinatedObject(deviceSlot);
         messenger.sendRequest();
         messenger.free();}
      else updateOneToOneField("deviceSlot", deviceSlot);}
   
   public int getDeviceId()
      {
      if((coordinationState & 4) != 0)
         {ClientMessenger messenger = getClientMessenger(36);
         int retVal = messenger.sendRequest().decodeInteger();
         messenger.free();
         return retVal;}
      else return deviceId;}
   public EnclosureSubsystem getEnclosureSubsystem()
      {
      if((coordinationState & 4) != 0)
         {ClientMessenger messenger = getClientMessenger(37);
         Object retVal = messenger.sendRequest().decodeObject();
         messenger.free();
         return (EnclosureSubsystem) retVal;}
      else return enclosureSubsystem;}
   /**
    * Unlike privateGetName, the local branch here calls super.getName() rather than reading the
    * name field.
    */
   public String getName()
      {
      if((coordinationState & 4) != 0)
         {ClientMessenger messenger = getClientMessenger(38);
         Object retVal = messenger.sendRequest().decodeObject();
         messenger.free();
         return (String) retVal;}
      else return super.getName();}
   public void setDeviceId(int deviceId)
      {
      if((coordinationState & 4) != 0)
         {ClientMessenger messenger = getClientMessenger(39);
         messenger.encodeInteger(deviceId);
         messenger.sendRequest();
         messenger.free();}
      else if(localId != 0)
         {AbstractTransaction transaction = getTransaction();
         transaction.update(this, "deviceId", new Integer(deviceId), "objectUpdated");
         this.deviceId = deviceId;
         transaction.commitStatement();}
      else this.deviceId = deviceId;}
   public void setEnclosureSubsystem(EnclosureSubsystem enclosureSubsystem)
      {
      if((coordinationState & 4) != 0)
         {ClientMessenger messenger = getClientMessenger(40);
         messenger.encodeCoordinatedObject(enclosureSubsystem);
         messenger.sendRequest();
         messenger.free();}
      else updateParentField("enclosureSubsystem", enclosureSubsystem);}
   
   /**
    * The Celsius getters have no backing field in this class and defer to the superclass. The
    * Fahrenheit getters return stored fields.
    */
   public int getCelsiusTemperature()
      {
      if((coordinationState & 4) != 0)
         {ClientMessenger messenger = getClientMessenger(41);
         // A forwarded call returns the remote integer, so the local superclass computation is
         // skipped.
         int retVal = messenger.sendRequest().decodeInteger();
         messenger.free();
         return retVal;}
      else return super.getCelsiusTemperature();}
   public int getCelsiusThreshold()
      {
      if((coordinationState & 4) != 0)
         {ClientMessenger messenger = getClientMessenger(42);
         int retVal = messenger.sendRequest().decodeInteger();
         messenger.free();
         return retVal;}
      else return super.getCelsiusThreshold();}
   public int getFahrenheitTemperature()
      {
      if((coordinationState & 4) != 0)
         {ClientMessenger messenger = getClientMessenger(43);
         int retVal = messenger.sendRequest().decodeInteger();
         messenger.free();
         return retVal;}
      else return fahrenheitTemperature;}
   public int getFahrenheitThreshold()
      {
      if((coordinationState & 4) != 0)
         {ClientMessenger messenger = getClientMessenger(44);
         int retVal = messenger.sendRequest().decodeInteger();
         messenger.free();
         return retVal;}
      else return fahrenheitThreshold;}
   /**
    * Both integers are encoded in parameter order, which first and then the temperature. Locally
    * the pair goes to the superclass unchanged, with no transaction here.
    */
   public void setCurrentTemp(int which, int CurrentTemp)
      {
      if((coordinationState & 4) != 0)
         {ClientMessenger messenger = getClientMessenger(45);
         messenger.encodeInteger(which);
         messenger.encodeInteger(CurrentTemp);
         messenger.sendRequest();
         messenger.free();}
      else super.setCurrentTemp(which, CurrentTemp);}
   public void setFahrenheitTemperature(int fahrenheitTemperature)
      {
      if((coordinationState & 4) != 0)
         {ClientMessenger messenger = getClientMessenger(46);
         messenger.encodeInteger(fahrenheitTemperature);
         messenger.sendRequest();
         messenger.free();}
      else if(localId != 0)
         {AbstractTransaction transaction = getTransaction();
         // The same bracket of update, assignment and commitStatement as the other primitive
         // setters, with the value boxed through new Integer.
         transaction.update(this, "fahrenheitTemperature", new Integer(fahrenheitTemperature), "objectUpdated");
         this.fahrenheitTemperature = fahrenheitTemperature;
         transaction.commitStatement();}
      else this.fahrenheitTemperature = fahrenheitTemperature;}
   public void setFahrenheitThreshold(int fahrenheitThreshold)
      {
      if((coordinationState & 4) != 0)
         {ClientMessenger messenger = getClientMessenger(47);
         messenger.encodeInteger(fahrenheitThreshold);
         messenger.sendRequest();
         messenger.free();}
      else if(localId != 0)
         {AbstractTransaction transaction = getTransaction();
         transaction.update(this, "fahrenheitThreshold", new Integer(fahrenheitThreshold), "objectUpdated");
         this.fahrenheitThreshold = fahrenheitThreshold;
         transaction.commitStatement();}
      else this.fahrenheitThreshold = fahrenheitThreshold;}
   /**
    * This mirrors setCurrentTemp, two integers in parameter order, but uses its own messenger
    * integer and superclass method.
    */
   public void setTemperatureThreshold(int which, int Temperature)
      {
      if((coordinationState & 4) != 0)
         {ClientMessenger messenger = getClientMessenger(48);
         messenger.encodeInteger(which);
         messenger.encodeInteger(Temperature);
         messenger.sendRequest();
         messenger.free();}
      else super.setTemperatureThreshold(which, Temperature);}
   /**
    * This writes coordinationState and then each stored field. decodeState must read exactly the
    * same sequence with matching types, so adding, removing or moving a field here needs the same
    * change in decodeState and copyFrom.
    */
   public void encodeState(TransportOutputStream output)
      {
      // coordinationState is written first so the receiver restores the dispatch bits before the
      // field values.
      output.encodeShort(coordinationState);
      output.encodeString(name);
      output.encodeString(description);
      output.encodeString(caption);
      output.encodeBoolean(installed);
      output.encodeCoordinatedObject(superelement);
      // Collections are written with encodeCollection but read back in decodeState with
      // decodeObject and cast to IdentitySet.
      output.encodeCollection(subelements);
      output.encodeCoordinatedObject(primaryFacet);
      output.encodeCollection(subfacets);
      output.encodeInteger(availability);
      output.encodeBoolean(inUse);
      output.encodeCollection(tasks);
      output.encodeCoordinatedObject(connection);
      output.encodeCoordinatedObject(deviceSlot);
      output.encodeCoordinatedObject(enclosureSubsystem);
      output.encodeInteger(deviceId);
      output.encodeInteger(fahrenheitTemperature);
      output.encodeInteger(fahrenheitThreshold);}
   /**
    * This reads fields in the order encodeState writes them; a mismatch shifts every later read
    * onto the wrong value.
    */
   public void decodeState(TransportInputStream input)
      {
      coordinationState = input.decodeShort();
      // Strings written with encodeString are read back through decodeObject and cast, so a null
      // string is kept as null only if the stream carries it.
      name = (String) input.decodeObject();
      description = (String) input.decodeObject();
      caption = (String) input.decodeObject();
      installed = input.decodeBoolean();
      superelement = (ManagedSystemElement) input.decodeObject();
      subelements = (IdentitySet) input.decodeObject();
      primaryFacet = (ManagedSystemElement) input.decodeObject();
      subfacets = (IdentitySet) input.decodeObject();
      availability = input.decodeInteger();
      inUse = input.decodeBoolean();
      tasks = (IdentitySet) input.decodeObject();
      connection = (Connection) input.decodeObject();
      deviceSlot = (DeviceSlot) input.decodeObject();
      enclosureSubsystem = (EnclosureSubsystem) input.decodeObject();
      deviceId = input.decodeInteger();
      fahrenheitTemperature = input.decodeInteger();
      fahrenheitThreshold = input.decodeInteger();}
   /**
    * This always reports true for this class, whatever coordinationState holds.
    */
   public boolean isCoordinated() {return true;}
   /**
    * This copies the same seventeen fields that encodeState writes after coordinationState, but
    * leaves coordinationState itself untouched. Object and collection fields are plain reference
    * assignments, so both instances share the same referenced objects afterward.
    */
   public void copyFrom(CoordinatedObject proxy)
      {
      // proxy must be a TemperatureSensorX; any other CoordinatedObject throws ClassCastException
      // on this first cast.
      name = ((TemperatureSensorX) proxy).name;
      description = ((TemperatureSensorX) proxy).description;
      caption = ((TemperatureSensorX) proxy).caption;
      installed = ((TemperatureSensorX) proxy).installed;
      superelement = ((TemperatureSensorX) proxy).superelement;
      subelements = ((TemperatureSensorX) proxy).subelements;
      primaryFacet = ((TemperatureSensorX) proxy).primaryFacet;
      subfacets = ((TemperatureSensorX) proxy).subfacets;
      availability = ((TemperatureSensorX) proxy).availability;
      inUse = ((TemperatureSensorX) proxy).inUse;
      tasks = ((TemperatureSensorX) proxy).tasks;
      connection = ((TemperatureSensorX) proxy).connection;
      deviceSlot = ((TemperatureSensorX) proxy).deviceSlot;
      enclosureSubsystem = ((TemperatureSensorX) proxy).enclosureSubsystem;
      deviceId = ((TemperatureSensorX) proxy).deviceId;
      fahrenheitTemperature = ((TemperatureSensorX) proxy).fahrenheitTemperature;
      fahrenheitThreshold = ((TemperatureSensorX) proxy).fahrenheitThreshold;}
   /**
    * Only the eight temperature methods are listed, four getters with no arguments and four
    * setters. Each "I" stands for one int parameter in JVM descriptor notation, so "II" matches
    * the two-int setCurrentTemp and setTemperatureThreshold, and "I" matches the one-int
    * Fahrenheit setters.
    */
   public static String[] getExportDescriptors()
      {
      // Pairs of method name and argument signature; no-argument methods have a null signature
      return new String[]
         {
         "getCelsiusTemperature", null,
         "getCelsiusThreshold", null,
         "getFahrenheitTemperature", null,
         "getFahrenheitThreshold", null,
         "setCurrentTemp", "II",
         "setFahrenheitTemperature", "I",
         "setFahrenheitThreshold", "I",
         "setTemperatureThreshold", "II"};}}
