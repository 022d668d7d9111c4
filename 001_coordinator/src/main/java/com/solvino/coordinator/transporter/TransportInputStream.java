package com.solvino.coordinator.transporter;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.schemaMgr.FieldDescriptor;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.systemMgr.NodeDescriptor;
import com.solvino.coordinator.utilities.BasicCollection;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;
import com.solvino.coordinator.utilities.TypeNotFoundException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

/**
* This is the base class for classes used by the transport mechanism to
* decode and read inputs.
*/
public abstract class TransportInputStream extends TransportStream  {
  /**
   * During transport, this sentinel object is the distinguished
   * value of an object input stream at end of stream.
   */
  public static Object eosSentinel = new Object();

  /**
   * Index of the last field read..available for debugging.
   */
  public short fieldIndex;
  
  // statics for reflection
  private static Class transportInputStreamClass;
  private static Class stringClass;
  private static Class nodeDescriptorClass;

  /** this table associates primitive types to their decode methods */
  protected static HashMap decoderMap = new HashMap(9);
  /** this is kept separately so that we can assume any value we pull out of the decoder map is non-null */
  protected static Method referenceDecoder;

  /**
   * Initialize the reflection map for accelerating decode
   */
  static {
    transportInputStreamClass = 
      (transportInputStreamClass != null) ? transportInputStreamClass
        : (transportInputStreamClass = classForName("com.solvino.coordinator.transporter.TransportInputStream"));
    Class[] argType = new Class[0];
  
    try {
      decoderMap.put(Integer.TYPE, transportInputStreamClass.getMethod("decodeInteger", argType));
      decoderMap.put(Byte.TYPE, transportInputStreamClass.getMethod("decodeByte", argType));
      decoderMap.put(Short.TYPE, transportInputStreamClass.getMethod("decodeShort", argType));
      decoderMap.put(Character.TYPE, transportInputStreamClass.getMethod("decodeChar", argType));
      decoderMap.put(Boolean.TYPE, transportInputStreamClass.getMethod("decodeBoolean", argType));
      decoderMap.put(Long.TYPE, transportInputStreamClass.getMethod("decodeLong", argType));
      decoderMap.put(Float.TYPE, transportInputStreamClass.getMethod("decodeFloat", argType));
      decoderMap.put(Double.TYPE, transportInputStreamClass.getMethod("decodeDouble", argType));
      referenceDecoder = transportInputStreamClass.getMethod("decodeObject", argType);
    } catch (NoSuchMethodException e) {
      throw new CoordinatorRuntimeException(e);
    }
  }
  
  /**
   * Helper to load a class for this package, throwing NoClassDefFoundError if it
   * fails
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
            
public Object decode(byte[] encoding) {
  buf = encoding;
  return decodeObject();
}

public boolean decodeBoolean() {
  count++;
  return buf[count++] != 0;
}

public byte decodeByte() {
  count++;
  return buf[count++];
}

public char decodeChar() {
  count++;
  int ch1 = buf[count++];
  int ch2 = buf[count++] & 0xFF;
  return (char) ((ch1 << 8) + ch2);
}

public double decodeDouble() {
  count++;
  return readDouble();
}

public float decodeFloat() {
  count++;
  return readFloat();
}

public int decodeInteger() {
  count++;
  int ch1 = buf[count++];
  int ch2 = buf[count++] & 0xFF;
  int ch3 = buf[count++] & 0xFF;
  int ch4 = buf[count++] & 0xFF;
  return (
    (ch1 << 24)
      + (ch2 << 16)
      + (ch3 << 8)
      + ch4);
}

public long decodeLong() {
  count++;
  return readLong();
}

public Object decodeObject() {
  byte typeCode = buf[count++];
  Object result;
  switch (typeCode) {
    case TC_EOS : // end of stream
      result = eosSentinel;
      break;
    case TC_NULL : // null
      result = null;
      break;
    case TC_BOOLEAN : // boolean
      result = new Boolean(readBoolean());
      break;
    case TC_BYTE : // byte
      result = new Byte(readByte());
      break;
    case TC_CHAR : // char
      result = new Character(readChar());
      break;
    case TC_DOUBLE : // double
      result = new Double(readDouble());
      break;
    case TC_FLOAT : // float
      result = new Float(readFloat());
      break;
    case TC_INT : // int
      result = new Integer(readInteger());
      break;
    case TC_LONG : // long
      result = new Long(readLong());
      break;
    case TC_SERIALIZED : // java-serialized object
      result = readSerialized();
      break;
    case TC_SHORT : // short
      result = new Short(readShort());
      break;
    case TC_OBJECT : // object
      result = readObject();
      break;
    case TC_ARRAY : // array
      result = readArray();
      break;
    case TC_NODE_DESCRIPTOR : // node descriptor
      result = readNodeDescriptor();
      break;
    case TC_NODE_GUID : // node guid
      result = readNodeByGuid();
      break;
    case TC_STRING : // string
      result = readString();
      break;
    case TC_HASHTABLE : // hashtable
      result = readHashtable();
      break;
      case TC_VECTOR : // vector
      result = readVector();
      break;
      case TC_HASHMAP : // hashmap
      result = readHashMap();
      break;
    case TC_CLASS : // class
      result = readClass();
      break;
    case TC_TYPE : // type
      result = readType();
      break;
    case TC_TYPE_REFERENCE : // type reference
      result = readTypeReference();
      break;
    case TC_METHOD : // method
      result = readMethod();
      break;
    case TC_FIELD_REFERENCE : // field
      result = readFieldReference();
      break;
    case TC_EXCEPTION : // exception
      result = readException();
      break;
    case TC_COORDINATED : // coordinated object
      result = readCoordinatedObject();
      break;
    case TC_REFERENCE : // reference
      result = readReference();
      break;
    case TC_COLLECTION : // collection
      result = readCollection();
      break;
    default :
      throw new CoordinatorRuntimeException("unrecognized typecode=" + typeCode + ", count=" + count
       + ", size=" + buf.length);
  }
  return result;
}

public short decodeShort() {
  count++;
  int ch1 = buf[count++];
  int ch2 = buf[count++] & 0xFF;
  return (short) ((ch1 << 8) + ch2);
}

public int decodeUnsignedByte() {
  count++;
  return buf[count++] & 0xFF;
}

/**
 * Return non-null type decoder for a given type. No unboxing is performed.
 * @param type Class the class of a value to be decoded
 * @return Method the decoding method for the class
 */
public Method decoderForType(Class type) {
  Method m = (Method)decoderMap.get(type);
  return (m != null) ? m : referenceDecoder;
}

public boolean peekIfIs(byte value) {
  if (buf[count] == value) {
    count++;
    return true;
  } else
    return false;
}

public void read(byte[] data, int size) {
  for (int n = 0; n < size; n++) {
    data[n] = buf[count++];
  }
}

protected Object readArray() {
  byte typecode = readByte();
  int length = readInteger();
  Object object;
  switch (typecode) {
    case TC_BOOLEAN : // boolean
      { boolean[] array = new boolean[length];
        for (int i = 0; i < length; i++) array[i] = readBoolean();
        object = array;
        break; }
    case TC_BYTE : // byte
      { byte[] array = new byte[length];
        read(array, length);
        object = array;
        break; }
    case TC_CHAR : // char
      { char[] array = new char[length];
        for (int i = 0; i < length; i++) array[i] = readChar();
        object = array;
        break; }
    case TC_DOUBLE : // double
      { double[] array = new double[length];
        for (int i = 0; i < length; i++) array[i] = readDouble();
        object = array;
        break; }
    case TC_FLOAT : // float
      { float[] array = new float[length];
        for (int i = 0; i < length; i++) array[i] = readFloat();
        object = array;
        break; }
    case TC_INT : // int
      { int[] array = new int[length];
        for (int i = 0; i < length; i++) array[i] = readInteger();
        object = array;
        break; }
    case TC_LONG : // long
      { long[] array = new long[length];
        for (int i = 0; i < length; i++) array[i] = readLong();
        object = array;
        break; }
    case TC_SHORT : // short
      { short[] array = new short[length];
        for (int i = 0; i < length; i++) array[i] = readShort();
        object = array;
        break; }
    case TC_OBJECT : { // object
      Class componentClass = (Class) decodeObject();
      try {
        object = Array.newInstance(componentClass, length);
        Object[] array = (Object[]) object;
        for (int i = 0; i < length; i++) array[i] = decodeObject();
      } catch (Exception e) {
        throw new CoordinatorRuntimeException(e);
      }
    } break;
    default :
      throw new CoordinatorRuntimeException(
        "TransportInputStream.readArray: unrecognized typecode: " + typecode);
  }

  return object;
}

public boolean readBoolean() {
  return buf[count++] != 0;
}

public byte readByte() {
  return buf[count++];
}

public char readChar() {
  int ch1 = buf[count++];
  int ch2 = buf[count++] & 0xFF;
  return (char) ((ch1 << 8) + ch2);
}

/**
 * Read a Class from the input stream.
 * @return Class a newly created Class object, which may already exist
 * in the resources of this VM.
 */
public Class readClass() {
  classDescriptor = (ClassDescriptor) decodeObject();
  return classDescriptor.describedClass;
}

/**
 * Read a collection (on receipt/install, non-networked) from the
 * input stream.
 * @return BasicCollection a newly instantiated collection with contents
 * deserialized from the input stream.
 */
protected BasicCollection readCollection() {
  classDescriptor = (ClassDescriptor) decodeObject();
  try {
    BasicCollection c = (BasicCollection)classDescriptor.describedClass.newInstance();  
    c.decodeState(this);
    return  c;
  } catch (Exception e) {
    throw new CoordinatorRuntimeException(e);
  }
}

/** 
 * Reads a coordinated object; supplied by subclasses.
 */
protected abstract Object readCoordinatedObject();

public double readDouble() {
 return Double.longBitsToDouble(readLong());
}

public Exception readException() {
  Class c = ((ClassDescriptor)decodeObject()).describedClass;
  String message = (String)decodeObject();
  String backtrace = (String)decodeObject();
  Class[] signature = new Class[1];
  Constructor cons = null;
  signature[0] = (stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String"));
  // Only a Throwable class is constructed from the message.
  if (!Throwable.class.isAssignableFrom(c))
    throw new CoordinatorRuntimeException("not an exception class: " + c);
  try { 
    cons = c.getConstructor(signature);  
  } catch (NoSuchMethodException e) {
    throw new CoordinatorRuntimeException("no 1-arg constructor for exception class: " + c);
  }
  Object[] params = new Object[1]; 
  params[0] = message; 
  Exception exception = null;
  try {
    exception = (Exception)cons.newInstance(params);
  } catch (Exception e) {
    // If the exception cannot be constructed catch THAT exception and return it 
    // so that the real exception can be transported
    return e;
  }
    // For CoordinatorRuntimeExceptions, the exception includes the backtrace list
    if(exception instanceof com.solvino.coordinator.utilities.CoordinatorRuntimeException) {
      ((com.solvino.coordinator.utilities.CoordinatorRuntimeException)exception).addExtraBacktrace(backtrace);
    } else {
      System.out.println("    exception thrown from remote node");
      System.out.print(backtrace);
    }
  return exception;
}

/**
 * On receipt, readFieldReference returns a local instance of the field
 * descriptor, building one if necessary.
 */
protected FieldDescriptor readFieldReference() {
    ClassDescriptor cd = (ClassDescriptor) decodeObject();
    ClassDescriptor declaringCd = (ClassDescriptor) decodeObject();
    String fieldName = readName();
    int typeCategory = readInteger();
    FieldDescriptor fd = null;
    //Find existing field, if any.
    fd = declaringCd.getField(fieldName);
    if(fd==null) {
        try {
            //If none, create it.
            fd = (FieldDescriptor)cd.describedClass.newInstance();
        }
        catch (Exception e) {
            throw new CoordinatorRuntimeException("cannot create field descriptor");
        }
        fd.name = fieldName;
        fd.classDescriptor = declaringCd;
        fd.typeCategory = typeCategory;
        //Register the new descriptor with the declaring class.
        declaringCd.addPublicField(fd);
    }
    return(fd);
}

public float readFloat() {
  return Float.intBitsToFloat(readInteger());
}

public void readFrom(byte[] encoding) {
  buf = encoding;
  count = 0;
}

/** 
 * Read a hashmap from the stream. 
 * @return HashMap fully specified hash including number
 * and type of elements it contains
 */
protected HashMap readHashMap() {
  int size = readInteger();
  HashMap t = (HashMap) readJdkCollection();
  while (size-- > 0) 
    t.put(decodeObject(), decodeObject());
  return t;
}

/** 
 * Read a hashtable from the stream. 
 * @return Hashtable fully specified hash including number
 * and type of elements it contains
 */
protected Hashtable readHashtable() {
  int size = readInteger();
  Hashtable t = (Hashtable) readJdkCollection();
  while (size-- > 0) {
    Object key = decodeObject();
    Object value = decodeObject();
    if (key == null)
      diagnosticBacktrace("decoded a null hashtable key, value = "+value);
    else if (value == null)
      diagnosticBacktrace("decoded a null hashtable value, key = "+key);
    else
      t.put(key, value);
  }
  return t;
}
    
public int readInteger() {
  int ch1 = buf[count++];
  int ch2 = buf[count++] & 0xFF;
  int ch3 = buf[count++] & 0xFF;
  int ch4 = buf[count++] & 0xFF;
  return ((ch1 << 24) + (ch2 << 16) + (ch3 << 8) + ch4);
}

/** 
 * Read a JDK-specific collection (vector, hashtable, et al) 
 * from the stream. The class to be instantiated is a transported ClassDescriptor
 * in the buffer.
 * @return Object created by the call
 */
protected Object readJdkCollection() {
  classDescriptor = (ClassDescriptor)decodeObject();
  java.lang.reflect.Constructor cons = null;
  try {
    cons = classDescriptor.describedClass.getConstructor();
  } catch (NoSuchMethodException e) {
    throw new CoordinatorRuntimeException(
      "no constructor for collection class: " + classDescriptor.describedClass);
  }
  try {
    return cons.newInstance();
  } catch (Exception e) {
    throw new CoordinatorRuntimeException(e);
  }
}

public long readLong() {
  return (((long) readInteger()) << 32) + (readInteger() & 0xFFFFFFFFL);
}

protected Method readMethod() {
    classDescriptor = (ClassDescriptor)decodeObject();
    return(classDescriptor.getMethod(readName(),readName()));
}

public String readName() {
  int len = readUnsignedByte();
  char[] str = new char[len];
  for (int c = 0 ; c < len ; c++)
    str[c] = (char)(buf[count++]);
  return(new String(str,0,len));
}

/**
 * Return the node local to this stream at the supplied guid.
 */
protected Node readNodeByGuid() {
  int guid = readInteger();
  Node node = localNode.lookupNode(guid);
  if (node != null)
    return node;
  else
    throw new CoordinatorRuntimeException("node not found at guid=" + guid);
}

/**
 * Return a node descriptor
 */
protected NodeDescriptor readNodeDescriptor() {
  ClassDescriptor c =
    ClassDescriptor.forClass(
      (nodeDescriptorClass != null)
        ? nodeDescriptorClass
        : (nodeDescriptorClass = classForName("com.solvino.coordinator.systemMgr.NodeDescriptor")));
  return (NodeDescriptor) c.decode(this);
}

protected Object readObject() {
  classDescriptor = (ClassDescriptor) decodeObject();
  return classDescriptor.decode(this);
}

/** Reads the class descriptor and resolves the reference for it. */
protected CoordinatedObject readReference() {
  ClassDescriptor desc = (ClassDescriptor)decodeObject();
  return(readReference(desc));
}

/** Supplied by subclasses. */
protected abstract CoordinatedObject readReference(ClassDescriptor descriptor);

protected Object readSerialized() {
  int size = readInteger();
  byte[] data = new byte[size];
  read(data,size);
  ByteArrayInputStream bis = new ByteArrayInputStream(data,0,size);
  ObjectInputStream ois;
  try {
    // Only the JDK's value classes (and the time zone a Calendar holds) and this program's own
    // classes are read; any other class is refused.
    ois = new ObjectInputStream(bis) {
      protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
        // An array of objects is judged by its element class; an array of primitives is read.
        String name = desc.getName().replaceFirst("^\\[+L", "");
        if (!name.matches("\\[+[ZBCSIJFD]") && !name.startsWith("java.") && !name.startsWith("sun.util.calendar.")
            && !name.startsWith("com.solvino.") && !name.startsWith("com.welralin."))
          throw new InvalidClassException(desc.getName(), "class not admitted");
        return super.resolveClass(desc);
      }
    };
    return ois.readObject();
  } catch (Exception e) {
    throw new CoordinatorRuntimeException("failure to deserialize");
  }
}

public short readShort() {
  int ch1 = buf[count++];
  int ch2 = buf[count++] & 0xFF;
  return (short) ((ch1 << 8) + ch2);
}

public String readString() {
  return readUTF();
}

/**
 * Given a typeID as a second word, read and return the matching
 * instance of ClassDescriptor out of the local object registry.
 * @return ClassDescriptor the descriptor associated with this type
 */
protected ClassDescriptor readType() {
  int typeId = readInteger();
  ClassDescriptor cd = (ClassDescriptor)objectRegistry.at(typeId);
  if (cd == null) 
    throw new CoordinatorRuntimeException("cannot find descriptor at "+typeId);
  return cd;
}

/**
 * Given a class name, read and return the matching transported (persisted) ClassDescriptor
 * instance. If the class object is found the ClassDescriptor for that class is created and returned.
 */
protected ClassDescriptor readTypeReference() {
  String className = readName();
  Class c = null;
  try {
    c = Class.forName(className);
  } catch (java.lang.ClassNotFoundException e) {
    throw new TypeNotFoundException(className);
  }
  catch (java.lang.NoClassDefFoundError e) {
    // This occurs for a call such that string refers to a no-existent class
    throw new TypeNotFoundException(className);
  }    
  return ClassDescriptor.forClass(c);
}

public String readUTF() {
  int utflen = readUnsignedShort();
  char[] str = new char[utflen];
  int c = 0;
  int strlen = 0;
  while (c < utflen) {
    int char1 = readUnsignedByte();
    switch (char1 >> 4) {
      case 0 :
      case 1 :
      case 2 :
      case 3 :
      case 4 :
      case 5 :
      case 6 :
      case 7 :
        /* 0xxxxxxx*/
        c++;
        str[strlen++] = (char) char1;
        break;
      case 12 :
      case 13 :
        /* 110x xxxx   10xx xxxx*/
        c += 2;
        int char2 = readUnsignedByte();
        str[strlen++] = (char) (((char1 & 0x1F) << 6) | (char2 & 0x3F));
        break;
      case 14 :
        /* 1110 xxxx  10xx xxxx  10xx xxxx */
        c += 3;
        char2 = readUnsignedByte();
        int char3 = readUnsignedByte();
        str[strlen++] = (char) (((char1 & 0x0F) << 12) | ((char2 & 0x3F) << 6) | ((char3 & 0x3F) << 0));
        break;
      default :
        return null;
    }
  }
  return new String(str, 0, strlen);
}
    

public int readUnsignedByte() {
  return buf[count++] & 0xFF;
}

public int readUnsignedShort() {
  int ch1 = buf[count++] & 0xFF;
  int ch2 = buf[count++] & 0xFF;
  return (ch1 << 8) + ch2;
}
    
/** 
 * Read a vector from the stream. 
 * @return Vector fully specified Vector including number
 * and contents it contains
 */
protected Vector readVector() {
  int size = readInteger();
  Vector v = (Vector) readJdkCollection();
  while (size-- > 0) v.addElement(decodeObject());
  return v;
}
}
