/*
 * Proxies an attribute querier across a client connection, so each public operation either runs
 * locally or is forwarded as a numbered request. Each forwarding method tests bits of
 * coordinationState, obtains a ClientMessenger for that operation's code, encodes the arguments,
 * sends the request, decodes any reply and then frees the messenger. When the bits are clear, the
 * call falls through to the inherited behaviour or to the fields. The setters for selector,
 * subjectType and filter also log the change in the current transaction when localId is non-zero.
 * encodeState and decodeState move the state across the transport in a fixed field order.
 */
package com.solvino.coordinator.queryMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.DisplayStream;
import com.solvino.coordinator.utilities.Sequence;

import java.util.Iterator;

public class AttributeQuerierX
  extends AttributeQuerier
{
  public AttributeQuerierX()
  {
  }
    
  /**
   * The master-level operations test the mask 0xc, so either bit 4 or bit 8 forwards them; with
   * coordinationState 8, for example, 8&0xc is 8 and deleteMaster is sent remotely, while get()
   * runs locally because 8&4 is 0.
   */
  public void deleteMaster()
  {
    if ((coordinationState& 0xc) != 0)
    {
      // Operation code 0 identifies deleteMaster; no arguments are encoded and the reply is
      // ignored.
      ClientMessenger messenger = getClientMessenger(0);
      messenger.sendRequest();
      messenger.free();
    }
    else
      super.deleteMaster();
  }

  public void disableResourceCommits()
  {
    if ((coordinationState& 0xc) != 0)
    {
      ClientMessenger messenger = getClientMessenger(1);
      messenger.sendRequest();
      messenger.free();
    }
    else
      super.disableResourceCommits();
  }

  /**
   * The query string is encoded before the scope filter, and the reply is decoded as a single
   * object and cast to Sequence.
   */
  public Sequence performQuery(String query, Filter scope)
  {
    if ((coordinationState&0xc) != 0)
    {
      ClientMessenger messenger = getClientMessenger(2);
      messenger.encodeString(query);
      messenger.encodeCoordinatedObject(scope);
      // The reply is decoded before free() is called, then the messenger is released whether or
      // not the cast that follows succeeds.
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();
      return ( (Sequence)result);
    }
    return super.performQuery(query, scope);
  }

  public void purgeMaster()
  {
    if ((coordinationState&0xc) != 0)
    {
      ClientMessenger messenger = getClientMessenger(3);
      messenger.sendRequest();
      messenger.free();
    }
    else
      super.purgeMaster();
  }

  public boolean storeMaster()
  {
    if ((coordinationState&0xc) != 0)
    {
      ClientMessenger messenger = getClientMessenger(4);
      boolean result = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return result;
    }
    return super.storeMaster();
  }

  /**
   * The connection is sent with encodeCoordinatedObject rather than encodeReference, and code 5
   * keeps this overload apart from storeMaster() with code 4.
   */
  public boolean storeMaster(DatabaseConnection connection)
  {
    if ((coordinationState&0xc) != 0)
    {
      ClientMessenger messenger = getClientMessenger(5);
      messenger.encodeCoordinatedObject(connection);
      boolean result = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return result;
    }
    return super.storeMaster(connection);
  }

  /**
   * The per-attribute operations from here on test only bit 4, so a state with just bit 8 set
   * handles them locally.
   */
  public Sequence get(Sequence keys)
  {
    if ((coordinationState&4) != 0)
    {
      ClientMessenger messenger = getClientMessenger(6);
      messenger.encodeCollection(keys);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();
      return ( (Sequence)result);
    }
    return super.get(keys);
  }

  public Iterator iterateOver(Iterator keys)
  {
    if ((coordinationState&4) != 0)
    {
      ClientMessenger messenger = getClientMessenger(7);
      // The key iterator travels with encodeReference, and the iterator that comes back is
      // whatever object the reply decodes to.
      messenger.encodeReference(keys);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();
      return ( (Iterator)result);
    }
    return super.iterateOver(keys);
  }

  public Object get(Object objectAsKey)
  {
    if ((coordinationState&4) != 0)
    {
      ClientMessenger messenger = getClientMessenger(8);
      messenger.encodeReference(objectAsKey);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();
      return result;
    }
    return super.get(objectAsKey);
  }

  public String getSelector()
  {
    if ((coordinationState&4) != 0)
    {
      ClientMessenger messenger = getClientMessenger(9);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();
      return ( (String)result);
    }
    // The local path reads the selector field directly rather than calling the inherited getter.
    return selector;
  }

  public String getSetterSelector()
  {
    if ((coordinationState&4) != 0)
    {
      ClientMessenger messenger = getClientMessenger(10);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();
      return ( (String)result);
    }
    return super.getSetterSelector();
  }

  public Class getSubjectType()
  {
    if ((coordinationState&4) != 0)
    {
      ClientMessenger messenger = getClientMessenger(11);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();
      return ( (Class)result);
    }
    // As with getSelector, the local path returns the field itself.
    return subjectType;
  }

  public Class getValueType()
  {
    if ((coordinationState&4) != 0)
    {
      ClientMessenger messenger = getClientMessenger(12);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();
      return ( (Class)result);
    }
    return super.getValueType();
  }

  public void initAccessors()
  {
    if ((coordinationState&4) != 0)
    {
      ClientMessenger messenger = getClientMessenger(13);
      messenger.sendRequest();
      messenger.free();
    }
    else
      super.initAccessors();
  }

  public boolean isSettable()
  {
    if ((coordinationState&4) != 0)
    {
      ClientMessenger messenger = getClientMessenger(14);
      boolean result = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return result;
    }
    return super.isSettable();
  }

  /**
   * The display stream is passed by reference, and the reply is read as a boolean; this method
   * uses code 20.
   */
  public boolean printState(DisplayStream ds)
  {
    if ((coordinationState&4) != 0)
    {
      ClientMessenger messenger = getClientMessenger(20);
      messenger.encodeReference(ds);
      boolean result = messenger.sendRequest().decodeBoolean();
      messenger.free();
      return result;
    }
    return super.printState(ds);
  }

  public void set(Object objectAsKey, Object value)
  {
    if ((coordinationState&4) != 0)
    {
      ClientMessenger messenger = getClientMessenger(16);
      messenger.encodeReference(objectAsKey);
      messenger.encodeReference(value);
      messenger.sendRequest();
      messenger.free();
    }
    else
      super.set(objectAsKey, value);
  }

  /**
   * There are three paths: forward when bit 4 is set, record a transactional update when localId
   * is non-zero, or otherwise just assign the field.
   */
  public void setSelector(String value)
  {
    if ((coordinationState&4) != 0)
    {
      ClientMessenger messenger = getClientMessenger(17);
      messenger.encodeString(value);
      messenger.sendRequest();
      messenger.free();
    }
    else if (localId != 0)
    {
      AbstractTransaction transaction = getTransaction();
      // The update is logged with the new value before the field changes, and commitStatement runs
      // only after the assignment, so the statement closes over the changed state.
      transaction.update(this, "selector", value, "objectUpdated");
      selector = value;
      transaction.commitStatement();
    }
    else
      selector = value;
  }

  public void setSubjectType(Class subjectType)
  {
    if ((coordinationState&4) != 0)
    {
      ClientMessenger messenger = getClientMessenger(18);
      messenger.encodeClass(subjectType);
      messenger.sendRequest();
      messenger.free();
    }
    else if (localId != 0)
    {
      AbstractTransaction transaction = getTransaction();
      transaction.update(this, "subjectType", subjectType, "objectUpdated");
      // Unlike the other two setters, the field is changed through the inherited setter inside the
      // transaction.
      super.setSubjectType(subjectType);
      transaction.commitStatement();
    }
    else
      super.setSubjectType(subjectType);
  }

  public void translate(IQueryTranslator translator)
  {
    if ((coordinationState&4) != 0)
    {
      ClientMessenger messenger = getClientMessenger(19);
      messenger.encodeReference(translator);
      messenger.sendRequest();
      messenger.free();
    }
    else
      super.translate(translator);
  }

  public Iterator elementsFor(Object key)
  {
    if ((coordinationState&4) != 0)
    {
      ClientMessenger messenger = getClientMessenger(21);
      messenger.encodeReference(key);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();
      return ( (Iterator)result);
    }
    return super.elementsFor(key);
  }

  public Filter getFilter()
  {
    if ((coordinationState&4) != 0)
    {
      ClientMessenger messenger = getClientMessenger(22);
      Object result = messenger.sendRequest().decodeObject();
      messenger.free();
      return ( (Filter)result);
    }
    return filter;
  }

  public void setFilter(Filter value)
  {
    if ((coordinationState&4) != 0)
    {
      ClientMessenger messenger = getClientMessenger(23);
      // The filter is encoded with encodeCoordinatedObject, matching the way encodeState writes
      // it.
      messenger.encodeCoordinatedObject(value);
      messenger.sendRequest();
      messenger.free();
    }
    else if (localId != 0)
    {
      AbstractTransaction transaction = getTransaction();
      transaction.update(this, "filter", value, "objectUpdated");
      filter = value;
      transaction.commitStatement();
    }
    else
      filter = value;
  }

    
  /**
   * The write order is state short, selector, subject type, value type and then filter, and
   * decodeState must read back in exactly this order.
   */
  public void encodeState(TransportOutputStream transportOutputStream)
  {
    transportOutputStream.encodeShort(coordinationState);
    transportOutputStream.encodeString(selector);
    transportOutputStream.encodeClass(subjectType);
    transportOutputStream.encodeClass(valueType);
    transportOutputStream.encodeCoordinatedObject(filter);
  }

  public void decodeState(TransportInputStream transportInputStream)
  {
    // Every field after the short is read with decodeObject and cast, so each cast depends on the
    // matching encode call in encodeState.
    coordinationState = transportInputStream.decodeShort();
    selector = ((String)(transportInputStream.decodeObject()));
    subjectType = ((Class)(transportInputStream.decodeObject()));
    valueType = ((Class)(transportInputStream.decodeObject()));
    filter = ((Filter)(transportInputStream.decodeObject()));
  }

  public boolean isCoordinated()
  {
    // This always reports true, whatever the current value of coordinationState.
    return true;
  }

  /**
   * The argument must be an AttributeQuerierX, or the cast throws ClassCastException;
   * coordinationState is not copied, only the four attribute fields.
   */
  public void copyFrom(CoordinatedObject obj)
  {
    selector = ((AttributeQuerierX) obj).selector;
    subjectType = ((AttributeQuerierX) obj).subjectType;
    valueType = ((AttributeQuerierX) obj).valueType;
    filter = ((AttributeQuerierX) obj).filter;
  }

  /**
   * Entries alternate between a method name and a JVM type descriptor for its parameter.
   */
  public static String[] getExportDescriptors()
  {
    String[] s = new String[8];
    s[0] = "printState";
    s[1] = "Lcom/solvino/coordinator/utilities/DisplayStream;";
    s[2] = "elementsFor";
    s[3] = "Ljava/lang/Object;";
    s[4] = "getFilter";
    s[6] = "setFilter";
    s[7] = "Lcom/solvino/coordinator/queryMgr/Filter;";
    return s;
  }
}
