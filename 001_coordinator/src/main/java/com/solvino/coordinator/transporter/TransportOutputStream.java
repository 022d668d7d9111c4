/*
 * Serializes Java values into the growable byte array `buf` and the write position `count`, both
 * inherited from `TransportStream`. Each `encode*` method writes a one-byte type tag and then a
 * payload built from the `write*` primitives, which write untagged big-endian bytes.
 * `encodeObject` dispatches on the runtime class's `ClassDescriptor.typeCategory`, and the
 * container encoders recurse through `encodeReference` for every element. A static table built by
 * reflection maps primitive types to their encode methods for `encoderForType`. Call `prepare`
 * before each reuse: it resets the position, the high-water mark `extent` and the buffer. `seek`
 * allows patching earlier bytes, and `getEncoding` returns everything up to the furthest byte
 * written.
 */
package com.solvino.coordinator.transporter;

import com.solvino.coordinator.BasicObject;
import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.schemaMgr.FieldDescriptor;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.systemMgr.NodeDescriptor;
import com.solvino.coordinator.utilities.BasicCollection;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

public class TransportOutputStream extends TransportStream
{
	//***************************************************************************
	//*	F I E L D S
	//***************************************************************************

	protected static HashMap encoderMap = new HashMap(9);

	/**
	 * Fallback that `encoderForType` returns for any type not in `encoderMap`; it resolves to
	 * `encodeReference(Object)`.
	 */
	protected static java.lang.reflect.Method referenceEncoder;


protected int replicationDepth = 0;

/**
 * Adjusted by `incrementReplicationLevel` and `decrementReplicationLevel`, and reset to 0 by
 * `prepare`.
 */
public int replicationBound;

/**
 * Furthest write position seen so far. `seek` and `getEncoding` raise it to `count` before `count`
 * can move back, so bytes written past a later backward seek still appear in the output.
 */
protected int extent;

	//Lazily resolved class objects.
	static Class transportOutputStreamClass;
	/**
	 * Filled by the static initializer as the parameter type used to look up `encodeReference`.
	 */
	static Class objectClass;
	/**
	 * Resolved on the first `encodeNodeDescriptor` call and reused afterwards.
	 */
	static Class nodeDescriptorClass;

	//***************************************************************************
	//*	C L A S S  I N I T I A L I Z E R
	//***************************************************************************

	static
	{
		// Resolves this class by name and caches it in `transportOutputStreamClass` so that its
		// public encode methods can be fetched by reflection.
		Class c =
			(transportOutputStreamClass != null) ?
				transportOutputStreamClass :
				(transportOutputStreamClass = classForName("com.solvino.coordinator.transporter.TransportOutputStream"));
		// One array holds the single parameter type and is rebound before each group of lookups.
		// `encodeByte`, `encodeShort` and `encodeCharacter` take an `int`, so they are found with
		// `Integer.TYPE` but stored under their own primitive keys.
		Class[] argType = new Class[1];
		try
		{
			argType[0] = Integer.TYPE;
			encoderMap.put(Integer.TYPE, c.getMethod("encodeInteger", argType));
			encoderMap.put(Byte.TYPE, c.getMethod("encodeByte", argType));
			encoderMap.put(Short.TYPE, c.getMethod("encodeShort", argType));
			encoderMap.put(Character.TYPE, c.getMethod("encodeCharacter", argType));
			argType[0] = Boolean.TYPE;
			encoderMap.put(Boolean.TYPE, c.getMethod("encodeBoolean", argType));
			argType[0] = Long.TYPE;
			encoderMap.put(Long.TYPE, c.getMethod("encodeLong", argType));
			argType[0] = Float.TYPE;
			encoderMap.put(Float.TYPE, c.getMethod("encodeFloat", argType));
			argType[0] = Double.TYPE;
			encoderMap.put(Double.TYPE, c.getMethod("encodeDouble", argType));
			argType[0] =
				(objectClass != null) ?
					objectClass :
					(objectClass = classForName("java.lang.Object"));
			referenceEncoder = c.getMethod("encodeReference", argType);
		}
		catch ( NoSuchMethodException e )
		{
			// A missing method would leave the table incomplete, so class initialization fails
			// instead.
			throw new CoordinatorRuntimeException(e);
		}
	}

	/**
	 * Ensures room for `bytesNeeded` more bytes past `count`, plus 2 spare bytes. Only the first
	 * `count` bytes are copied into a grown buffer.
	 */
	protected void allocBuffer( int bytesNeeded )
	//Allocate a buffer of the specified size.  Enough for the current count plus the bytes required.
	//The buffer will grow, with a minimum growth size to ensure efficiency.
	{
		int totalNeeded = count + bytesNeeded + 2;	//We add 2 to make sure the subsequent check succeeds.
		// Example: length 1024, count 1020, need 9. The total 1031 exceeds 1024, so the new length
		// is max(2048, 2055) = 2055.
		if ( totalNeeded > buf.length )	//The buffer needs to grow.
		{	int newLength = Math.max(buf.length << 1, (totalNeeded + 1024));
			try
			{	byte[] newbuf = new byte[newLength];
				System.arraycopy(buf, 0, newbuf, 0, count);
				buf = newbuf;
			}
			catch (OutOfMemoryError e)
			{	System.out.println("allocation failed, newLength=" + newLength);
				// Rethrown after logging the requested size, so the caller still sees the failure.
				throw e;
			}
		}
	}

	/**
	 * Converts the checked `ClassNotFoundException` into an `Error`, so the method can be used
	 * inside static initializers and field expressions.
	 */
	static Class classForName(String className)
	{
		try { return Class.forName(className); }
		catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
	}

	public void decrementReplicationLevel(int delta)
	{
		replicationBound -= delta;
	}

	/**
	 * Boxed primitives are unboxed and written with their tagged primitive encoder. Everything
	 * else, including `null` and `String`, goes to `encodeReference`.
	 */
	public void encode(Object v)
	{
		if (v instanceof Byte)
			encodeByte(((Byte) v).byteValue());
		else if (v instanceof Character)
			encodeCharacter(((Character) v).charValue());
		else if (v instanceof Short)
			encodeShort(((Short) v).shortValue());
		else if (v instanceof Integer)
			encodeInteger(((Integer) v).intValue());
		else if (v instanceof Long)
			encodeLong(((Long) v).longValue());
		else if (v instanceof Float)
			encodeFloat(((Float) v).floatValue());
		else if (v instanceof Double)
			encodeDouble(((Double) v).doubleValue());
		else if (v instanceof Boolean)
			encodeBoolean(((Boolean) v).booleanValue());
		else encodeReference(v);
	}

	/**
	 * A null array becomes `TC_NULL`. Otherwise the layout is `TC_ARRAY`, then an element-kind
	 * byte, a 4-byte length and the elements. Primitive elements are written untagged; reference
	 * arrays also carry the element class, and each element is written as a tagged reference.
	 */
	public void encodeArray(Object obj)
	{	if (obj == null)
			encodeNull();
		else
		{
			Class type = obj.getClass().getComponentType();	//This is the type of the array elements.
			// Overwrites the shared `classDescriptor` with the element type's descriptor. A later
			// `encodeClassOf` therefore finds a mismatch and looks the class up again.
			classDescriptor = ClassDescriptor.forClass(type);
			int typeCategory = classDescriptor.typeCategory;
			writeByte(TC_ARRAY);	//A magic code indicating that an array follows.
			switch (typeCategory)
			{	case TC_BYTE:
				{	writeByte(typeCategory);
					byte[] array = (byte[]) obj;
					int length = array.length;
					writeInteger(length);
					// Byte arrays are copied as one block rather than element by element.
					write(array, 0, length);
					break;
				}
				case TC_CHAR:
				{	writeByte(typeCategory);
					char[] array = (char[]) obj;
					int length = array.length;
					writeInteger(length);
					for (int i = 0; i < length; i++)
						writeCharacter(array[i]);
					break;
				}
				case TC_BOOLEAN:
				{	writeByte(typeCategory);
					boolean[] array = (boolean[]) obj;
					int length = array.length;
					writeInteger(length);
					for (int i = 0; i < length; i++)
						writeBoolean(array[i]);
					break;
				}
				case TC_SHORT:
				{	writeByte(typeCategory);
					short[] array = (short[]) obj;
					int length = array.length;
					writeInteger(length);
					for (int i = 0; i < length; i++)
						writeShort(array[i]);
					break;
				}
				case TC_INT:
				{	writeByte(typeCategory);
					int[] array = (int[]) obj;
					int length = array.length;
					writeInteger(length);
					for (int i = 0; i < length; i++)
						writeInteger(array[i]);
					break;
				}
				case TC_LONG:
				{	writeByte(typeCategory);
					long[] array = (long[]) obj;
					int length = array.length;
					writeInteger(length);
					for (int i = 0; i < length; i++)
						writeLong(array[i]);
					break;
				}
				case TC_FLOAT:
				{	writeByte(typeCategory);
					float[] array = (float[]) obj;
					int length = array.length;
					writeInteger(length);
					for (int i = 0; i < length; i++)
						writeFloat(array[i]);
					break;
				}
				case TC_DOUBLE:
				{	writeByte(typeCategory);
					double[] array = (double[]) obj;
					int length = array.length;
					writeInteger(length);
					for (int i = 0; i < length; i++)
						writeDouble(array[i]);
					break;
				}
				default:
				{	//This is the case when the elements are references to objects.
					// Reference arrays carry `TC_OBJECT` where primitive arrays carry their
					// category byte, so a reader can tell the two element layouts apart.
					writeByte(TC_OBJECT);
					Object[] array = (Object[]) obj;
					int length = array.length;
					writeInteger(length);
					// The element class follows the length, so a reader knows the element type
					// before any element arrives.
					encodeClass(type);
					for (int i = 0; i < length; i++)
						encodeReference(array[i]);	//NOTE: NULLs get encoded!
				}
			}
		}
	}

	/**
	 * Writes the tag and then 1 for true or 0 for false, reserving exactly the 2 bytes it writes.
	 */
	public void encodeBoolean(boolean data)
	{	allocBuffer(2);
		buf[count++] = 3;	//Can't use write() because it would allocate buffer space again!
		buf[count++] = (byte) (data ? 1 : 0);
	}

	public void encodeByte(int data)
	{	allocBuffer(2);
		buf[count++] = 1;	//Can't use write() because it would allocate buffer space again!
		buf[count++] = (byte) data;
	}

	/**
	 * Writes the tag and then the two bytes of the char, high byte first. For example, `'A'`
	 * (0x41) becomes 0x00 0x41.
	 */
	public void encodeCharacter(int data)
	{	allocBuffer(3);
		buf[count++] = 2;	//Can't use write() because it would allocate buffer space again!
		buf[count++] = (byte) (data >>> 8);
		buf[count++] = (byte) data;
	}

	/**
	 * A null class becomes `TC_NULL`; otherwise it writes `TC_CLASS` followed by the class's
	 * descriptor.
	 */
	public void encodeClass(Class clazz)
	{	if (clazz == null)
			encodeNull();
		else
		{
			writeByte(TC_CLASS);
			ClassDescriptor cd = ClassDescriptor.forClass(clazz);
			encodeClassDescriptor(cd);
		}
	}

	/**
	 * Well-known classes are written as `TC_TYPE` plus their 4-byte local id. Others are sent as
	 * `TC_TYPE_REFERENCE` plus the class name with a one-byte length prefix, so such names are
	 * limited to 255 characters by `writeName`.
	 */
	public void encodeClassDescriptor(ClassDescriptor classdesc)
	{	if (classdesc == null)
			encodeNull();
		else
		{
			int typeId = classdesc.localId;
			if (classdesc.wellKnown)
			{
				writeByte(TC_TYPE);
				writeInteger(typeId);
			}
			else
			{
				//Classes that are not well known are sent by name.
				writeByte(TC_TYPE_REFERENCE);
				writeName(classdesc.describedClass.getName());
			}
		}
	}

	/**
	 * Reuses the cached `classDescriptor` only when it describes exactly `obj`'s class, compared
	 * by identity, so subclasses get their own descriptor. `obj` must not be null.
	 */
	public void encodeClassOf(Object obj)
	{	Class c = obj.getClass();
		if ((classDescriptor == null) || (classDescriptor.describedClass != c))
			classDescriptor = ClassDescriptor.forClass(c);
		encodeClassDescriptor(classDescriptor);
	}

	/**
	 * Writes `TC_COLLECTION` and the concrete class, then lets the collection write its own state
	 * back through this stream.
	 */
	public void encodeCollection(BasicCollection c)
	{	if (c == null)
			encodeNull();
		else
		{
			writeByte(TC_COLLECTION);
			encodeClassOf(c);
			c.encodeState(this);
		}
	}

	public void encodeCoordinatedObject(CoordinatedObject obj)
	{
	}

	/**
	 * Writes the tag and then the IEEE 754 bits, most significant byte first, 9 bytes in all. For
	 * example, 1.0 (0x3FF0000000000000) becomes 3F F0 00 00 00 00 00 00.
	 */
	public void encodeDouble(double data)
	{	long value = Double.doubleToLongBits(data);
		allocBuffer(9);
		buf[count++] = 8;	//Can't use write() because it would allocate buffer space again!
		buf[count++] = (byte) (value >>> 56);
		buf[count++] = (byte) (value >>> 48);
		buf[count++] = (byte) (value >>> 40);
		buf[count++] = (byte) (value >>> 32);
		buf[count++] = (byte) (value >>> 24);
		buf[count++] = (byte) (value >>> 16);
		buf[count++] = (byte) (value >>> 8);
		buf[count++] = (byte) value;
	}

	/**
	 * Writes `TC_EXCEPTION`, the concrete throwable class, the message (`TC_NULL` if absent) and
	 * the printed stack trace as a single string. No nested throwable objects are encoded.
	 */
	public void encodeException(Throwable e)
	{	writeByte(TC_EXCEPTION);
		encodeClassOf(e);
		encodeReference(e.getMessage());
		StringWriter s = new StringWriter();
		e.printStackTrace(new PrintWriter(s));
		encodeReference(s.toString());
	}

	/**
	 * A null descriptor becomes `TC_NULL`. Otherwise it writes `TC_FIELD_REFERENCE`, the
	 * descriptor's own class, the owning class's descriptor, the field name and the field's type
	 * category as a 4-byte int.
	 */
	public void encodeFieldDescriptor(FieldDescriptor fd)
	{	if (fd == null)
			encodeNull();
		else
		{
			writeByte(TC_FIELD_REFERENCE);
			encodeClassOf(fd);
			// A descriptor made by noteUpdatesHeterogeneouslyTo has no classDescriptor: its field's class is sent.
			encodeClassDescriptor(fd.classDescriptor != null ? fd.classDescriptor : ClassDescriptor.forClass(fd.getDeclaringClass()));
			writeName(fd.name);
			writeInteger(fd.typeCategory);
		}
	}

	/**
	 * Writes the tag and then the 4 IEEE 754 bytes, most significant first.
	 */
	public void encodeFloat(float data)
	{	int value = Float.floatToIntBits(data);
		allocBuffer(5);
		buf[count++] = 7;	//Can't use write() because it would allocate buffer space again!
		buf[count++] = (byte) (value >>> 24);
		buf[count++] = (byte) (value >>> 16);
		buf[count++] = (byte) (value >>> 8);
		buf[count++] = (byte) value;
	}

	/**
	 * The check order matters. Coordinated objects are diverted first, so they never reach Java
	 * serialization. `Serializable` values that are not `BasicObject` are serialized by Java, and
	 * anything else is encoded field by field through its `ClassDescriptor`.
	 */
	public void encodeGeneralObject(Object obj)
	{
		if (obj instanceof CoordinatedObject)
			encodeCoordinatedObject((CoordinatedObject) obj);
		else if (obj == null)
			encodeNull();
		else if ((obj instanceof Serializable) && !(obj instanceof BasicObject))
		{
			writeByte(TC_SERIALIZED);

			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			try
			{	ObjectOutputStream oos = new ObjectOutputStream(bos);
				oos.writeObject(obj);
				oos.flush();
				// The 4-byte length prefix lets a reader slice out exactly the serialized bytes,
				// including the `ObjectOutputStream` header.
				writeInteger(bos.size());
				write(bos.toByteArray(), 0, bos.size());
			}
			catch (Exception e)
			{
				// Any serialization failure becomes this exception. By then the `TC_SERIALIZED`
				// tag, and possibly the length, are already in the buffer.
				throw new CoordinatorRuntimeException("Java serialization failed");
			}
		}
		else
		{
			writeByte(TC_OBJECT);
			encodeClassOf(obj);
			// `classDescriptor` was set or confirmed by `encodeClassOf` on the line before, so the
			// field encoding uses `obj`'s own descriptor. This ordering is required.
			classDescriptor.encode(obj, this);
		}
	}

	/**
	 * Uses the same tag as `Hashtable`. It writes the size, the concrete map class, then
	 * alternating key and value references in iteration order. Null keys or values are written as
	 * `TC_NULL`.
	 */
	public void encodeHashMap(HashMap map)
	{	if (map != null)
		{	int size = map.size();
			writeByte(TC_HASHTABLE);
			writeInteger(size);
			encodeClassOf(map);
			Iterator keys = map.keySet().iterator();
			while (keys.hasNext())
			{	Object key = keys.next();
				Object value = map.get(key);
				encodeReference(key);
				encodeReference(value);
			}
		}
		else
			encodeNull();
	}

	/**
	 * Same layout as `encodeHashMap`. A null value throws, but only after the header and any
	 * earlier entries have been written.
	 */
	public void encodeHashtable(Hashtable table)
	{	if (table != null)
		{	int size = table.size();
			writeByte(TC_HASHTABLE);
			writeInteger(size);
			encodeClassOf(table);
			Enumeration keys = table.keys();
			while (keys.hasMoreElements())
			{	Object key = keys.nextElement();
				Object value = table.get(key);
				if (value == null)
					throw new CoordinatorRuntimeException("attempting to write a null hashtable value");
                encodeReference(key);
				encodeReference(value);
			}
		}
		else
			encodeNull();
	}

	/**
	 * Writes the tag and then 4 bytes, high first. For example, 258 becomes 00 00 01 02.
	 */
	public void encodeInteger(int data)
	{	allocBuffer(5);
		buf[count++] = 5;	//Can't use write() because it would allocate buffer space again!
		buf[count++] = (byte) (data >>> 24);
		buf[count++] = (byte) (data >>> 16);
		buf[count++] = (byte) (data >>> 8);
		buf[count++] = (byte) data;
	}

	/**
	 * Writes the tag and then 8 bytes, high first. The mask and casts keep just the low 8 bits of
	 * each shifted value.
	 */
	public void encodeLong(long data)
	{	allocBuffer(9);
		buf[count++] = 6;	//Can't use write() because it would allocate buffer space again!
		buf[count++] = (byte) (int) ((data >>> 56) & 0xFF);
		buf[count++] = (byte) (int) ((data >>> 48) & 0xFF);
		buf[count++] = (byte) (int) ((data >>> 40) & 0xFF);
		buf[count++] = (byte) (int) ((data >>> 32) & 0xFF);
		buf[count++] = (byte) (int) ((data >>> 24) & 0xFF);
		buf[count++] = (byte) (int) ((data >>> 16) & 0xFF);
		buf[count++] = (byte) (int) ((data >>> 8) & 0xFF);
		buf[count++] = (byte) (int) (data & 0xFF);
	}

	/**
	 * Writes `TC_METHOD`, the declaring class, the method name and the parameter signature. The
	 * signature distinguishes overloads, and both strings go through `writeName`, so each is
	 * limited to 255 characters.
	 */
	public void encodeMethod(java.lang.reflect.Method m)
	{	if (m == null)
			encodeNull();
		else
		{
			writeByte(TC_METHOD);
			ClassDescriptor cd = ClassDescriptor.forClass(m.getDeclaringClass());
			encodeClassDescriptor(cd);
			writeName(m.getName());
			writeName(com.solvino.coordinator.schemaMgr.SignatureStream.parameterSignatureFor(m));
		}
	}

	public void encodeNode(Node n)
	{
	}

	/**
	 * Writes `TC_NODE_DESCRIPTOR` and then the fields, using the `NodeDescriptor` class
	 * descriptor. No class is written because the tag already implies it.
	 */
	public void encodeNodeDescriptor(NodeDescriptor info)
	{	writeByte(TC_NODE_DESCRIPTOR);
		ClassDescriptor.forClass((nodeDescriptorClass != null) ? nodeDescriptorClass : (nodeDescriptorClass = classForName("com.solvino.coordinator.systemMgr.NodeDescriptor"))).encode(info, this);
	}

	public void encodeNull()
	{	writeByte(TC_NULL);
	}

	/**
	 * Main dispatcher. It looks up the descriptor of `obj`'s runtime class, stores it in the
	 * shared `classDescriptor`, and branches on its category. `obj` must not be null; callers with
	 * possibly null values use `encodeReference`. Any category not listed goes to
	 * `encodeGeneralObject`.
	 */
	public void encodeObject(Object obj)
	{	classDescriptor = ClassDescriptor.forClass(obj.getClass());
		switch (classDescriptor.typeCategory)
		{	case TC_BYTE:
				encodeByte(((Byte) obj).byteValue());
				break;
			case TC_CHAR:
				encodeCharacter(((Character) obj).charValue());
				break;
			case TC_BOOLEAN:
				encodeBoolean(((Boolean) obj).booleanValue());
				break;
			case TC_SHORT:
				encodeShort(((Short) obj).shortValue());
				break;
			case TC_INT:
				encodeInteger(((Integer) obj).intValue());
				break;
			case TC_LONG:
				encodeLong(((Long) obj).longValue());
				break;
			case TC_FLOAT:
				encodeFloat(((Float) obj).floatValue());
				break;
			case TC_DOUBLE:
				encodeDouble(((Double) obj).doubleValue());
				break;
			case TC_STRING:
				encodeString((String) obj);
				break;
			case TC_VECTOR:
				encodeVector((Vector) obj);
				break;
			case TC_METHOD:
				encodeMethod((java.lang.reflect.Method) obj);
				break;
			case TC_COLLECTION:
				encodeCollection((BasicCollection) obj);
				break;
			case TC_EXCEPTION:
				encodeException((Throwable) obj);
				break;
			case TC_CLASS:
				encodeClass((Class) obj);
				break;
			case TC_NODE:
				encodeNode((Node) obj);
				break;
			case TC_NODE_DESCRIPTOR:
				encodeNodeDescriptor((NodeDescriptor) obj);
				break;
			case TC_TYPE:
				encodeClassDescriptor((ClassDescriptor) obj);
				break;
			case TC_COORDINATED:
				encodeCoordinatedObject((CoordinatedObject) obj);
				break;
			case TC_FIELD_REFERENCE:
				encodeFieldDescriptor((FieldDescriptor) obj);
				break;
			case TC_HASHTABLE:
				encodeHashtable((java.util.Hashtable) obj);
				break;
			case TC_HASHMAP:
				encodeHashMap((java.util.HashMap) obj);
				break;
			case TC_ARRAY:
				encodeArray(obj);
				break;
			default:
				encodeGeneralObject(obj);
		}
	}

	/**
	 * Null-safe entry point, used for every nested element, key and value.
	 */
	public void encodeReference(Object obj)
	{	if (obj == null)
			encodeNull();
		else
			encodeObject(obj);
	}

	/**
	 * Writes the tag and then the low 16 bits of `data`, high byte first.
	 */
	public void encodeShort(int data)
	{	allocBuffer(3);
		buf[count++] = 4;	//Can't use write() because it would allocate buffer space again!
		buf[count++] = (byte) (data >>> 8);
		buf[count++] = (byte) data;
	}

	/**
	 * A null string becomes `TC_NULL`; otherwise it writes `TC_STRING` followed by the
	 * length-prefixed modified UTF-8 bytes from `writeUTF`.
	 */
	public void encodeString(String string)
	{	if (string == null)
			encodeNull();
		else
		{	writeByte(TC_STRING);
			writeUTF(string);
		}
	}

	/**
	 * Writes `TC_VECTOR`, the size, the concrete class, then each element as a tagged reference.
	 */
	public void encodeVector(Vector vector)
	{	if (vector != null)
		{	int size = vector.size();
			writeByte(TC_VECTOR);
			writeInteger(size);
			encodeClassOf(vector);
			for (int i = 0; i < size; i++)
				encodeReference(vector.elementAt(i));	//NOTE: NULLs get encoded!
		}
		else
			encodeNull();
	}

	/**
	 * Primitive class keys map to their encoders, for example `Long.TYPE` to `encodeLong`. Every
	 * other class, including `Long.class` and `String.class`, maps to `encodeReference`.
	 */
	public java.lang.reflect.Method encoderForType(Class type)
	{	java.lang.reflect.Method m = (java.lang.reflect.Method) encoderMap.get(type);
		return (m != null) ? m : referenceEncoder;
	}

	/**
	 * Copies `extent` bytes. For example: write 20 bytes, `seek(4)`, then write 4 more. That
	 * leaves count 8 and extent 20, so 20 bytes are returned.
	 */
	public byte[] getEncoding()
	{	if (count > extent) extent = count;
		byte[] encoding = new byte[extent];
		System.arraycopy(buf, 0, encoding, 0, extent);
		return encoding;
	}

	public void incrementReplicationLevel(int delta)
	{
		replicationBound += delta;
	}

	/**
	 * Prepares a pooled instance for reuse. The buffer is replaced with 1024 bytes when it is
	 * missing, larger than 1024 or smaller than 100, so a buffer grown for one large message is
	 * not kept.
	 */
	public void prepare()
	{	super.prepare();
		replicationDepth = 0;
		replicationBound = 0;
		extent = 0;
		if ((buf == null) || (buf.length > 1024) || (buf.length < 100))
			buf = new byte[1024];	//Use a medium size buffer.
	}

	/**
	 * Records the furthest position before moving, unlike the base `seek`, which only sets
	 * `count`.
	 */
	public void seek(int newPosition)
	{	if (count > extent) extent = count;
		count = newPosition;
	}

	public void write(int data)
	{	allocBuffer(1);
		buf[count++] = (byte) data;
	}

	/**
	 * Copies `len` bytes from `b` starting at `off`, with no tag or length prefix.
	 */
	public void write(byte[] b, int off, int len)
	{	allocBuffer(len);
		System.arraycopy(b, off, buf, count, len);
		count += len;
	}

	public void writeBoolean(boolean data)
	{	allocBuffer(1);
		buf[count++] = (byte) (data ? 1 : 0);
	}

	public void writeByte(int data)
	{	allocBuffer(1);
		buf[count++] = (byte) data;
	}

	/**
	 * Each char contributes only its low 8 bits. For example, `'A'` becomes 0x41.
	 */
	public void writeBytes(String s)
	{	int len = s.length();
		allocBuffer(len);
		for (int i = 0; i < len; i++)
			buf[count++] = (byte) s.charAt(i);
	}

	public void writeCharacter(int data)
	{	allocBuffer(2);
		buf[count++] = (byte) (data >>> 8);
		buf[count++] = (byte) data;
	}

	/**
	 * Writes two bytes per char, high byte first, with no length prefix.
	 */
	public final void writeChars(String s)
	{	int len = s.length();
		int nbytes = 2 * len;	//There are two bytes per character.
		allocBuffer(nbytes);
		for (int i = 0; i < len; i++)
		{	int v = s.charAt(i);
			buf[count++] = (byte) (v >>> 8);
			buf[count++] = (byte) v;
		}
	}

	public void writeDouble(double data)
	{	long value = Double.doubleToLongBits(data);
		allocBuffer(8);
		buf[count++] = (byte) (value >>> 56);
		buf[count++] = (byte) (value >>> 48);
		buf[count++] = (byte) (value >>> 40);
		buf[count++] = (byte) (value >>> 32);
		buf[count++] = (byte) (value >>> 24);
		buf[count++] = (byte) (value >>> 16);
		buf[count++] = (byte) (value >>> 8);
		buf[count++] = (byte) value;
	}

	public void writeFloat(float data)
	{	int value = Float.floatToIntBits(data);
		allocBuffer(4);
		buf[count++] = (byte) (value >>> 24);
		buf[count++] = (byte) (value >>> 16);
		buf[count++] = (byte) (value >>> 8);
		buf[count++] = (byte) value;
	}

	public void writeInteger(int data)
	{	allocBuffer(4);
		buf[count++] = (byte) (data >>> 24);
		buf[count++] = (byte) (data >>> 16);
		buf[count++] = (byte) (data >>> 8);
		buf[count++] = (byte) data;
	}

	public void writeLong(long data)
	{	allocBuffer(8);
		buf[count++] = (byte) ((data >>> 56) & 0xFF);
		buf[count++] = (byte) ((data >>> 48) & 0xFF);
		buf[count++] = (byte) ((data >>> 40) & 0xFF);
		buf[count++] = (byte) ((data >>> 32) & 0xFF);
		buf[count++] = (byte) ((data >>> 24) & 0xFF);
		buf[count++] = (byte) ((data >>> 16) & 0xFF);
		buf[count++] = (byte) ((data >>> 8) & 0xFF);
		buf[count++] = (byte) (data & 0xFF);
	}

	/**
	 * Writes a one-byte length and then the bytes. Lengths of 128 to 255 are stored in that byte
	 * as negative values, so a reader must treat the byte as unsigned.
	 */
	public final void writeName(String s)
	{	int len = s.length();
		if (len > 255)
			throw new CoordinatorRuntimeException("name too long: " + s);
		writeByte((byte) len);
		writeBytes(s);
	}

	public void writeShort(int data)
	{	allocBuffer(2);
		buf[count++] = (byte) (data >>> 8);
		buf[count++] = (byte) data;
	}

	/**
	 * Writes a 2-byte length and then modified UTF-8: the char 0 takes two bytes, and each
	 * surrogate takes three. For example, 'é' (0xE9) becomes 00 02 C3 A9, and '€' (0x20AC) becomes
	 * 00 03 E2 82 AC.
	 */
	public void writeUTF(String s)
	{   int oldCount = count;
		int len = s.length();
		int nbytes = 0;
		for (int i = 0; i < len; i++)
		{	int c = s.charAt(i);
			if ((c >= 0x01) && (c <= 0x7F))
				nbytes++;
			else
				if (c > 0x07FF)
					nbytes += 3;
				else
				nbytes += 2;
		}
		// The length prefix is 16 bits, so at most 65535 encoded bytes fit.
		if (nbytes > 65535)
			throw new CoordinatorRuntimeException("UTF string too long: " + s);
		// The 2 spare bytes that `allocBuffer` adds cover the length prefix written next, so the
		// direct `buf` writes below stay in bounds.
		allocBuffer(nbytes);	//This way we only do one buffer allocation for the string.
		writeShort(nbytes);
		for (int i = 0; i < len; i++)
		{	int c = s.charAt(i);
			if ((c >= 0x01) && (c <= 0x7F))
				buf[count++] = (byte) c;	//Can't use write() because it would allocate buffer space again!
			else
			{
				if (c > 0x07FF)
				{	buf[count++] = (byte) (0xE0 | ((c >> 12) & 0x0F));	//Can't use write() because it would allocate buffer space again!
					buf[count++] = (byte) (0x80 | ((c >> 6) & 0x3F));	//Can't use write() because it would allocate buffer space again!
					buf[count++] = (byte) (0x80 | (c & 0x3F));	//Can't use write() because it would allocate buffer space again!
				}
				else
				{
					buf[count++] = (byte) (0xC0 | ((c >> 6) & 0x1F));	//Can't use write() because it would allocate buffer space again!
					buf[count++] = (byte) (0x80 | (c & 0x3F));	//Can't use write() because it would allocate buffer space again!
				}
			}
		}
	}
}
