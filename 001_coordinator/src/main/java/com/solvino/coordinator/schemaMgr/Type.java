/*
 * Abstract base for named schema types that encode and decode values over transport streams and
 * carry a numeric category and an optional supertype. Instances add themselves to a shared name
 * table through registerType, so named can find them later. The static typeCategoryFor maps any
 * Java class to a category. It checks primitives, arrays and a fixed set of library and framework
 * classes, then falls back up the superclass chain. SignatureParser uses it for reference types
 * that are not CoordinatedObject subclasses.
 */
package com.solvino.coordinator.schemaMgr;

import com.solvino.coordinator.NamedObject;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;
import com.solvino.coordinator.utilities.DisplayStream;

import java.util.Hashtable;

public abstract class Type extends NamedObject

{
	/**
	 * Shared by every Type. A second registration under the same name replaces the first, and
	 * Hashtable rejects a null name.
	 */
	protected static Hashtable nameToTypeMap = new Hashtable ();
	public int typeCategory;
	public Type supertype;
	
	public Type () {}
	
	public Type (String name)
	{	this.name = name;
	}
	
  /**
   * Turns a missing class into NoClassDefFoundError, so the lazy lookups in typeCategoryFor need
   * no checked handling.
   */
  static Class loadClass (String className)
  { try 
    { return Class.forName (className);
    }
    catch (ClassNotFoundException exception)
    { throw new NoClassDefFoundError (exception.getMessage ());
    }
  }
  
	public abstract Object decode (TransportInputStream inputStream);
	
	public abstract void decode (Object object, TransportInputStream inputStream);
		
	public abstract void decodeState (TransportInputStream inputStream);

	public abstract void encode (Object object, TransportOutputStream outputStream);
	
	public abstract void encodeState (TransportOutputStream outputStream);
	
	/**
	 * Reads the category through getTypeCategory, so an overriding subclass that fetches the
	 * category remotely is honoured. Primitive categories give a boxed zero or false. Every other
	 * category, including void and arrays, gives null.
	 */
	public Object getDefaultValue ()
	{	Object value = null;
		switch (getTypeCategory())
		{	case TC_BOOLEAN:
				value = new Boolean (false);
				break;
			case TC_BYTE:
				value = new Byte ((byte) 0);
				break;
			case TC_CHAR:
				value = new Character ((char) 0);
				break;
			case TC_DOUBLE:
				value = new Double (0.0);
				break;
			case TC_FLOAT:
				value = new Float (0.0f);
				break;
			case TC_INT:
				value = new Integer (0);
				break;
			case TC_LONG:
				value = new Long (0);
				break;
			case TC_SHORT:
				value = new Short ((short) 0);
				break;
			default:
				break;
		}
		return value;
	}
	
	public Type getSupertype ()
	{	return supertype;
	}
	
	public int getTypeCategory ()
	{	return typeCategory;
	}
	
	public void init ()
	{	coordinationState = CS_MASTER;
	}
	
	/**
	 * Returns null when no type was registered under that name.
	 */
	public static Type named (String name)
	{	return (Type) nameToTypeMap.get (name);
	}
	
	/**
	 * Prints the name as its own token before the inherited state, and always returns true.
	 */
	public boolean printState (DisplayStream displayStream)
	{	displayStream.startToken ();
		displayStream.print (name);
		super.printState (displayStream);
		return true;
	}
	
	/**
	 * The entry is keyed by the name at call time, so the name must be set before registering.
	 * Renaming later does not move the entry.
	 */
	protected void registerType ()
	{	nameToTypeMap.put (name, this);
	}
	
  /**
   * Class constants loaded on first use by typeCategoryFor and cached for later calls.
   */
  static Class javaLangClass, schemaMgrType, javaLangString, basicCollection, javaUtilVector;
  static Class javaUtilHashtable, javaUtilHashMap, coordinatedObject, fieldDescriptor, reflectMethod;
  static Class javaLangByte, javaLangCharacter, javaLangBoolean, javaLangShort, javaLangInteger;
  static Class javaLangLong, javaLangFloat, javaLangDouble, javaLangException, nodeDescriptor;

 	/**
 	 * The checks compare class identity, so only the exact class matches. A wrapper such as
 	 * java.lang.Integer gets the same category as int. Node is matched by class name without being
 	 * loaded. A class extending java.lang.Exception fails every test, climbs the superclass chain
 	 * and returns TC_EXCEPTION.
 	 */
 	public static int typeCategoryFor (Class type)
	{	if (type.isPrimitive ())
		{	if (type == byte.class)
				return TC_BYTE;
			else if (type == char.class)
				return TC_CHAR;
			else if (type == double.class)
				return TC_DOUBLE;
			else if (type == float.class)
				return TC_FLOAT;
			else if (type == int.class)
				return TC_INT;
			else if (type == long.class)
				return TC_LONG;
			else if (type == short.class)
				return TC_SHORT;
			else if (type == boolean.class)
				return TC_BOOLEAN;
			else if (type == void.class)
				return TC_VOID;
			else
				throw new CoordinatorRuntimeException ("unrecognized type: " + type.getName ());
		}
		else if (type.isArray ())
			return TC_ARRAY;
		else if (type == (javaLangClass != null ? javaLangClass :
      (javaLangClass = loadClass ("java.lang.Class"))))
			return TC_CLASS;
		else if (type == (schemaMgrType != null ? schemaMgrType : 
      (schemaMgrType = loadClass ("com.solvino.coordinator.schemaMgr.Type"))))
			return TC_TYPE;
		else if (type == (javaLangString != null ? javaLangString :
       (javaLangString = loadClass ("java.lang.String"))))
			return TC_STRING;
		else if (type == (basicCollection != null ? basicCollection :
       (basicCollection = loadClass ("com.solvino.coordinator.utilities.BasicCollection"))))
			return TC_COLLECTION;
		else if (type == (javaUtilVector != null ? javaUtilVector :
       (javaUtilVector = loadClass ("java.util.Vector"))))
			return TC_VECTOR;
		else if (type == (javaUtilHashtable != null ? javaUtilHashtable :
       (javaUtilHashtable = loadClass ("java.util.Hashtable"))))
			return TC_HASHTABLE;
		else if (type == (javaUtilHashMap != null ? javaUtilHashMap :
       (javaUtilHashMap = loadClass ("java.util.HashMap"))))
			return TC_HASHMAP;
		else if (type == (coordinatedObject != null ? coordinatedObject :
       (coordinatedObject = loadClass ("com.solvino.coordinator.CoordinatedObject"))))
			return TC_COORDINATED;
		else if (type == (fieldDescriptor != null ? fieldDescriptor :
       (fieldDescriptor = loadClass ("com.solvino.coordinator.schemaMgr.FieldDescriptor"))))
			return TC_FIELD_REFERENCE;
		else if (type == (reflectMethod != null ? reflectMethod :
       (reflectMethod = loadClass ("java.lang.reflect.Method"))))
			return TC_METHOD;
		else if (type == (javaLangByte != null ? javaLangByte :
       (javaLangByte = loadClass ("java.lang.Byte"))))
			return TC_BYTE;
		else if (type == (javaLangCharacter != null ? javaLangCharacter :
       (javaLangCharacter = loadClass ("java.lang.Character"))))
			return TC_CHAR;
		else if (type == (javaLangBoolean != null ? javaLangBoolean :
       (javaLangBoolean = loadClass ("java.lang.Boolean"))))
			return TC_BOOLEAN;
		else if (type == (javaLangShort != null ? javaLangShort :
       (javaLangShort = loadClass ("java.lang.Short"))))
			return TC_SHORT;
		else if (type == (javaLangInteger != null ? javaLangInteger :
       (javaLangInteger = loadClass ("java.lang.Integer"))))
			return TC_INT;
		else if (type == (javaLangLong != null ? javaLangLong :
       (javaLangLong = loadClass ("java.lang.Long"))))
			return TC_LONG;
		else if (type == (javaLangFloat != null ? javaLangFloat :
       (javaLangFloat = loadClass ("java.lang.Float"))))
			return TC_FLOAT;
		else if (type == (javaLangDouble != null ? javaLangDouble :
       (javaLangDouble = loadClass ("java.lang.Double"))))
			return TC_DOUBLE;
		else if (type == (javaLangException != null ? javaLangException :
       (javaLangException = loadClass ("java.lang.Exception"))))
			return TC_EXCEPTION;
		else if (type == (nodeDescriptor != null ? nodeDescriptor : 
      (nodeDescriptor = loadClass ("com.solvino.coordinator.systemMgr.NodeDescriptor"))))
			return TC_NODE_DESCRIPTOR;
		else if (type.getName ().equals ("com.solvino.coordinator.systemMgr.Node"))
			return TC_NODE;
		else
		{	Class supertype = type.getSuperclass ();
			// Interfaces and java.lang.Object have no superclass, so they end at TC_OBJECT. So
			// does any chain that matches nothing above.
			if (supertype != null)
				return typeCategoryFor (supertype);
		}
		return TC_OBJECT;
	}
}
