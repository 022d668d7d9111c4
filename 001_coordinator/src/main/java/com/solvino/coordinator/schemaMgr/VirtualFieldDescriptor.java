/*
 * Describes a field whose value is reached through an AttributeAccessor instead of a real Java
 * field. get, set, getType, getSetterSelector and getDeclaringClass all delegate to the accessor.
 * The descriptor reports itself as public, transient and not copyable.
 */
package com.solvino.coordinator.schemaMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.queryMgr.AttributeAccessor;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.ObjectUpdatedEvent;

public class VirtualFieldDescriptor extends FieldDescriptor

{
	private transient AttributeAccessor accessor;
	private transient Class valueType; 

	public VirtualFieldDescriptor() {}

  /**
   * Only this constructor creates the accessor, so the delegating methods need it. The no-argument
   * constructor leaves accessor null.
   */
  public VirtualFieldDescriptor (Class declaringClass, String fieldName)
	{	name = fieldName;		
		accessor = new AttributeAccessor (declaringClass, name);
		accessor.setField (this);
	}	

	public Object get (Object object)
	{ return accessor.get (object);		
	}
	
	public AttributeAccessor getAccessor ()
	{
		return accessor;
	}

  public Class getDeclaringClass ()
	{ return accessor.getSubjectType ();
	}
	
	public String getSetterSelector ()
	{	return accessor.getSetterSelector ();
	}
	
	/**
	 * SignatureStream.append(FieldDescriptor) calls getType, so a virtual field's signature
	 * follows the accessor's value type.
	 */
	public Class getType ()
	{	return accessor.getValueType ();
	}

	public boolean isCopyable ()
	{	return false;
	}
	
	public boolean isPublic ()
	{	return true;
	}
	
	public boolean isTransient ()
	{	return true;
	}

	/**
	 * The transaction is ignored and null is returned, so setting a virtual field produces no
	 * update event.
	 */
	public ObjectUpdatedEvent set (CoordinatedObject object, Object value, AbstractTransaction transaction)
	{	this.set (object, value);
		return null;
	}

	public void set (Object object, Object value)
	{	accessor.set (object, value);
	}

}
