package com.welralin.anyware.middleware;

/**
 * This interface defines how a view should access an attribute of a business model object.
 * Developers writing a view that uses the Transaction Manager will have to instantiate
 * an AttributeAdapter to get and manipulate data.
 * Values are read and written through the methods get and set.
 *
 * <p>Usage:</p>
 * <pre>
 *   Object widget = new Widget();
 *   IAttributeAdapter adapter = new CoordinatorAttributeAdapter();
 *   adapter.defineAttribute(widget, "velocity");
 *
 *   // Set value
 *   adapter.set(new Integer(5));
 *
 *   // Get method
 *   TransactedData theData = adapter.get();
 *
 *   </pre>
 */
public interface IAttributeAdapter
{
   /**
    * SUCCESS and NO_ERROR are both 0, so a status can be tested against either.
    * CoordinatorAttributeAdapter.get fills TransactedData with these codes, so compare its status
    * code with the constants here, not with the TransactedData ones.
    */
   public static final int SUCCESS = 0;
   public static final int NO_ERROR = 0;
   
   /** The requested operation had an error */
   public static final int ERROR = -1;
   
   /** An internal error occurred.  Such as an exception. */
   public static final int ERR_INTERNAL_ERROR = 1;
   
   /** The property is not supported on this object/adaptor */
   public static final int ERR_PROPERTY_NOT_SUPPORTED = 2;
   
   /** The property has not been set on the object yet. */
   public static final int ERR_PROPERTY_NOT_SET = 3;
   
   /**
    * Shared empty argument array for reflective calls to no-argument getters. It has zero length,
    * so sharing it carries no state between calls.
    */
   public static final Object[] NO_ARGS = new Object[0];
   
   /**
    * This method sets the Object attribute that this adapter will manipulate.
    * The object diversity allows this method to apply to a variety of object classes.
    * Such as CO, COT, and basic java objects.
    * 
    * @param
    *            theAttributeObject Object instance to adapt to
    * @param
    *            theFieldname The name of the member field that this adapter will access
    * @returns
    *            SUCCESS on success,
    *            ERROR if the field or its accessor cannot be resolved.
    * 
    */
   public int defineAttribute(Object theAttributeObject, String theFieldname);
   
   /**
    * Reads the value of the attribute and returns it together with a status code.
    */
   public TransactedData get();
   
   /**
    * Returns the attribute object assigned to this adapter.
    */
   public Object getAttributeObject();
   
   /**
    * Returns the fieldname assigned to this adapter.
    */
   public String getFieldname();
   
   /**
    * Returns false if the attribute can set values.  Returns true if
    * the method cannot be used to set values.
    */
   public boolean isReadOnly();
   
   /**
    * @param aData The object data to set.
    * @return SUCCESS on success, ERROR otherwise.
    */
   public int set(Object aData);
   
   /**
    * Sets the transaction that this adapter should use.
    */
   public void setTransaction(Object aTransaction);
}
