/*
 * Copies field values from one object into another by reflection. It touches only the non-static,
 * non-private, non-final fields declared on a single class, and writes a field only when its value
 * differs. Callers set it up with setClassName, setDontCopy and setCoordinated, then call copy,
 * which resolves that class through getGenericClass before doCopy walks the fields. In coordinated
 * mode the writes run inside the current transaction, an update event is posted for each changed
 * field of a CoordinatedObject target, and the statement is committed afterwards.
 */
package com.welralin.anyware.common;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.schemaMgr.FieldDescriptor;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.ObjectUpdatedEvent;
import com.solvino.coordinator.transactionMgr.Transaction;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class Copy {
  private String className = null;
  private boolean coordinated = false;
  private Class genericClass = null;
  private AbstractTransaction transaction = null;
  private String[] dontCopy = null;
  
  public boolean DEBUG = false;

  
  static Class  loadClass(String className) {
    try {return Class.forName(className);}
    catch (ClassNotFoundException excep) {throw new NoClassDefFoundError(excep.getMessage());}
  }


  /**
   * Returns true when the tables differ, meaning the field should be copied. They differ if either
   * is null, if their sizes differ, or if some key of the first is missing from the second or maps
   * to an unequal value; with equal sizes this one-way key check covers both directions.
   */
  private boolean compareHashtable(Hashtable hash1, Hashtable hash2) {
    // a missing table on either side counts as a difference
    if(hash1 == null || hash2 == null)
      return true;
    if(hash1.size() != hash2.size()) {
      print("Hashtables different size");
      return true;
    }
      Enumeration em1 = hash1.keys();
      Enumeration em2 = hash2.keys();
      Vector againstVec = new Vector(hash2.size());
      while(em2.hasMoreElements())
        againstVec.addElement(em2.nextElement());
      while(em1.hasMoreElements()) {
        Object key1ptr = em1.nextElement();
        Object obj1ptr = hash1.get(key1ptr);
        print("Object "+obj1ptr.toString());
        if( !againstVec.contains(key1ptr) || !obj1ptr.equals(hash2.get(key1ptr)) ) {
          print("keys are different ");
          return true;
        }
      }
    return false;
  }


  private String convertFieldName(Field f, boolean makeGet, boolean boolType) {
    String name = f.getName();
    String prefix = "";

    // Subtracting 32 turns a lower-case ASCII first letter into upper case, so the field "size"
    // yields "getSize", "isSize" or "setSize".
    char chr = (char)(name.charAt(0) - 32);

    if(makeGet) {
      prefix = (boolType ? "is" : "get" );
      name = prefix + chr + name.substring(1);
    }
    else { //Make set method name
      prefix = "set";
      name = prefix + chr + name.substring(1);
    }
    print(" New name is "+name);
     
    return name;
  }


  public void copy(Object to, Object from) {
    genericClass = getGenericClass(from);
    if(genericClass == null)
      return;
      
    // getOrCreateCurrent joins the caller's transaction if there is one, so emitEvent can post
    // updates into it during doCopy; commitStatement is reached only if doCopy returns normally.
    if(coordinated) {
	  // start a transaction here
      transaction = Transaction.getOrCreateCurrent();
      
      doCopy(to,from);
	  
	  // commit the transaction here
	  transaction.commitStatement();
    }
    else {
      doCopy(to,from);
    }
  }

  public void doCopy(Object to, Object from) {
    Class fclass = from.getClass();
    Class tclass = to.getClass();

	// Fields come from genericClass, not from the objects' own classes, so fields added by a
	// subclass of that class are not copied, and neither are fields inherited from its
	// superclasses.
	Field[] myFields = genericClass.getDeclaredFields();
    boolean doit = false;
	Object fieldValue = null;
    Object myValue = null;
    int mods;

	
	for(int ifield = 0; ifield < myFields.length; ifield++) {
      mods = myFields[ifield].getModifiers();
	  if(!Modifier.isStatic( mods ) && !Modifier.isPrivate( mods ) && !Modifier.isFinal( mods )) {
        try {
		  doit = false;
          String fieldName = myFields[ifield].getName();
          // Package-private and protected fields of a class in another package are reached too.
          myFields[ifield].setAccessible(true);
	      fieldValue = myFields[ifield].get(from);
          myValue = myFields[ifield].get(to);
			  
          print(" Fields "+fieldName+" source - "+fieldValue+" me - "+myValue);
          if(okToCopy(fieldName) && !(myValue == null && fieldValue == null)) {
            // Only fields declared exactly as Hashtable use the table comparison; the class is
            // looked up once and cached in hashtableClass.
            if(myFields[ifield].getType() == (hashtableClass != null? hashtableClass : (hashtableClass = loadClass("java.util.Hashtable")))) {
              doit = compareHashtable((Hashtable)myValue,(Hashtable)fieldValue);
            } else { // use equals method
              // A null target value always takes the source value; otherwise the target's equals
              // decides, so a non-null target with a null source is overwritten with null.
              if(myValue == null)
                doit = true;
              else if(!myValue.equals(fieldValue))
                doit = true;
            }	// end else
            
            if(doit) {
              print("Updating field: "+myFields[ifield].getName());
        	  myFields[ifield].set(to,fieldValue);
              emitEvent(to, fieldName, fieldValue);  
            }
          }
		} catch (IllegalAccessException eptr) { 
          printException("Illegal Access Exception");
        }
      }	// end if static || private || final else..
    }  // end foreach field
  }
	
  /**
   * Posts only when coordinated mode is on, copy has obtained a transaction, and the target is a
   * CoordinatedObject; in every other case the field has still been set, but no event is sent.
   */
  private void emitEvent(Object to, String fieldname, Object fieldValue) {
    if((transaction != null) && (coordinated) && (to instanceof CoordinatedObject)) {
      CoordinatedObject toobj = (CoordinatedObject)to;
      ObjectUpdatedEvent updEvent = new ObjectUpdatedEvent(toobj, fieldname, fieldValue, FieldDescriptor.defaultUpdateEventType);
      transaction.postUpdate(updEvent);
    }
  }

  private Object getFieldType(Field f) {
    Object obj = null;
    try {
      obj = f.get(this);
	  if(obj != null)
	    return obj.getClass();
    }
    catch(IllegalAccessException eptr) {
      eptr.printStackTrace();
    }
	return obj;
  }

  public Class getGenericClass(Object obj) {
    try {
	  // The class name is fixed by the first call or by setClassName, so later copies on this
	  // instance reuse that class even when they are given objects of another type.
	  if(className == null) {
	    className = obj.getClass().getName();
	  }
      genericClass = Class.forName(className);
    }
    catch(ClassNotFoundException cnfe) {
      cnfe.printStackTrace();
      genericClass = null;
    }
    return genericClass;
  }

  public boolean okToCopy(String fieldName) {
    boolean ok = true;
    if(dontCopy != null) {
      for(int i=0; i < dontCopy.length; i++) {
        if(fieldName.equals(dontCopy[i])) {
          print("DONT COPY: "+fieldName);
          return false;
        }
      }
      return true;
    }
    return ok;
  }
  
  private void print(String s) {
    if(DEBUG)
      System.out.println("COPY: "+s);
  }
  private void printException(String err) { print("************** "+err+" ****************"); }
  public void setClassName(String className) { this.className = className; }
  public void setCoordinated(boolean tf) { coordinated = tf; }
  public void setDontCopy(String[] names) { dontCopy = names; }
  static Class hashtableClass;
}
