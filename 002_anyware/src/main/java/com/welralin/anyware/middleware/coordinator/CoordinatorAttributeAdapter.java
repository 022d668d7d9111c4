package com.welralin.anyware.middleware.coordinator;

import com.welralin.anyware.common.PropertyNotSetException;
import com.welralin.anyware.common.PropertyNotSupportedException;
import com.welralin.anyware.common.ui.af.component.AFTraceObject;
import com.welralin.anyware.middleware.IAttributeAdapter;
import com.welralin.anyware.middleware.TransactedData;
import com.solvino.coordinator.BasicObject;
import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.Transaction;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * This class wraps a Coordinatd Object and adapts it to a common object interface defined in IAttributeAdapter.
 * This ensures that all attribute-safe views can obtain information about attribute
 * values using this interface.
 */
public class CoordinatorAttributeAdapter implements IAttributeAdapter
{
   /* package */ Object attributeObject = null; // The object we're adapting
   /* package */ String fieldname = null;
   
   /**
    * Non-null only while a transaction is set and the adapted object is a CoordinatedObject. get
    * and set then work on the shadow instead of the object.
    */
   Object shadow = null;   // If this is a CO, it may have a shadow if in this particular transaction.
   
   /**
    * The reflected field and its accessor methods.
    */
   /* package */ Field field;
   /* package */ Method getter;
   /* package */ Method setter;
   /* package */ Transaction transaction = null;
   
   boolean readOnly;
   
   
   
   // Implements IAttributeAdapter
   public int defineAttribute(Object theAttributeObject, String theFieldname)
   {
      // These two are replaced even when resolution below fails and ERROR is returned.
      attributeObject = theAttributeObject;
      fieldname = theFieldname;
      
      // Set up the getter and if possible, the setter
      try
      {
         // getField finds only public fields, inherited ones included. A null or missing name, or
         // a null object, throws here, and the method returns ERROR.
         field = attributeObject.getClass().getField(theFieldname);
         
         // Example: "speed" gives "Speed", then "setSpeed" and "getSpeed".
         String capitalizedFieldname = new String(theFieldname.substring(0, 1).toUpperCase() + theFieldname.substring(1));
         String setterName = new String("set" + capitalizedFieldname);
         String getterName;
         
         // Getters may be of the form "isVar" for boolean return value.
         if (boolean.class.isAssignableFrom(field.getType()))
         {
            getterName = new String("is" + capitalizedFieldname);
         }
         else
         {
            getterName = new String("get" + capitalizedFieldname);
         }
         
         // A missing getter makes the whole attribute undefined (ERROR), not just read-only.
         getter = theAttributeObject.getClass().getMethod(getterName, null);
         try
         {
            // Will throw exception if it's not possible to write to the field because there is no setter method
            setter = theAttributeObject.getClass().getMethod(setterName, new Class[] { (Class) getter.getReturnType() });
            readOnly = false;
         }
         catch (NoSuchMethodException e)
         {
            setter = null;
            readOnly = true;
         }
         
         // If transacted object type
         if (attributeObject instanceof CoordinatedObject && transaction != null)
         {
            // A shadow is looked up only if setTransaction ran earlier. Otherwise setTransaction
            // finds it later, so either call order works.
            shadow = ((AbstractTransaction) transaction).getShadowFor((CoordinatedObject) attributeObject);
         }
         else
         {
            shadow = null;
         }
      }
      catch (Exception e) // SecurityException, NoSuchFieldException, NoSuchMethodException e
      {
         return IAttributeAdapter.ERROR;
      }
      
      return IAttributeAdapter.SUCCESS;
   }
   
   public TransactedData get()
   {
      int statusCode;
      // Reading through the shadow shows values changed inside the transaction.
      Object subject = (shadow == null ? attributeObject : shadow);
      
      Object data = null;
      
      try
      {
         data = getter.invoke(subject, NO_ARGS);
         return new TransactedData(data, IAttributeAdapter.SUCCESS);
      }
      catch (InvocationTargetException e)
      {
         // The getter itself threw; its exception is mapped to a status code.
         Throwable exception = e.getTargetException();
         
         // Get appropriate reason for failure
         if (exception instanceof PropertyNotSetException)
         {
            statusCode = IAttributeAdapter.ERR_PROPERTY_NOT_SET;
         }
         else if (exception instanceof PropertyNotSupportedException)
         {
            statusCode = IAttributeAdapter.ERR_PROPERTY_NOT_SUPPORTED;
         }
         else
         {
            statusCode = IAttributeAdapter.ERR_INTERNAL_ERROR;
            
            ((BasicObject) AFTraceObject.getInstance()).trace(AFTraceObject.getTraceSwitch(), "...Target InvocationException is:  ", exception);
         }
         
         return new TransactedData(null, statusCode);
      }
      catch (Exception e) // IllegalArgumentException, IllegalAccessException e)
      {
         e.printStackTrace();
      }
      
      // Reached on reflection failures, including a null getter when defineAttribute failed or was
      // never called.
      return new TransactedData(null, IAttributeAdapter.ERR_INTERNAL_ERROR);
   }
   
   public Object getAttributeObject()
   {
      return attributeObject;
   }
   
   public String getFieldname()
   {
      return fieldname;
   }
   
   public boolean isReadOnly()
   {
      return readOnly;
   }
   
   public int set(Object aData)
   {
      // Writes go to the shadow when one exists, so changes stay within the transaction until
      // commit.
      Object subject = (shadow == null ? attributeObject : shadow);
      
      try
      {
         Object[] args = new Object[]{aData};
         // On a read-only attribute, setter is null; the call fails into the general catch and the
         // method returns ERROR without throwing.
         setter.invoke(subject, args);
         return IAttributeAdapter.SUCCESS;
      }
      catch (InvocationTargetException e)
      {
         Throwable exception = e.getTargetException();
         
         AFTraceObject traceSwitch = AFTraceObject.getInstance();
         traceSwitch.trace("Caught InvocationTargetException while setting attribute");
         traceSwitch.trace(" -> Target Exception = " + exception);
         traceSwitch.trace(" -> Class = " + subject.getClass().toString() + ", field = " + setter.getName());
      }
      catch (Exception e) // IllegalArgumentException, IllegalAccessException e)
      {
         AFTraceObject traceSwitch = AFTraceObject.getInstance();
         traceSwitch.trace("Caught exception " + e + " while setting attribute!");
         // A read-only attribute has no setter
         traceSwitch.trace(" -> Class = " + subject.getClass().toString() + ", field = " + (setter == null ? null : setter.getName()));
      }
      
      // Failures are only traced, never thrown, so callers must check the return code.
      return IAttributeAdapter.ERROR;
   }
   
   public void setTransaction(Object aTransaction)
   {
      // Now we know we will be in a transaction
      transaction = (Transaction) aTransaction;
      
      if (attributeObject != null && attributeObject instanceof CoordinatedObject)
      {
         // aTransaction must be a non-null Transaction when a CoordinatedObject is adapted,
         // otherwise this call throws. The shadow is looked up again on every transaction change.
         shadow = ((AbstractTransaction) transaction).getShadowFor((CoordinatedObject) attributeObject);
      }
      else
      {
         shadow = null;
      }
   }  
}
