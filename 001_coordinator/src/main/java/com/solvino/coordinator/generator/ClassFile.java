/*
 * Holds a class file in memory, either parsed from raw bytes or built as a generated subclass of a
 * parsed base, and writes it back out as bytes. To parse, call setInfo and then parse. It reads
 * the header, constant pool, metadata, interfaces, fields, methods and attributes in file order.
 * It then collects the methods that MethodAnalyzer marks for augmentation. To build, call augment:
 * it gathers new constants in a deduplicating Set while CodeWriter generates methods, then lays
 * the Set out into the indexed constants vector. write emits the sections in the same order, and
 * install loads the written bytes through ClassManager.
 */
package com.solvino.coordinator.generator;

import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.schemaMgr.ClassManager;
import com.solvino.coordinator.schemaMgr.FieldDescriptor;
import com.solvino.coordinator.schemaMgr.SignatureStream;
import com.solvino.coordinator.schemaMgr.VirtualMachineConstants;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;
import com.solvino.coordinator.utilities.Sequence;
import com.solvino.coordinator.utilities.Set;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

//
// Rep of class file format.  There are direct access
// methods to support class file augmentation and introspection.
//

public class ClassFile 
	extends ClassFileElement {

	/**
	 * Appended to the base class's internal name to make the generated subclass's name, so a/B
	 * becomes a/BX. install also uses it to name the dump file.
	 */
	static String augmentedSuffix = "X";	// appended to name of augmented class

// time stamp for parser instrumentation
	protected static DateFormat timestampFormat = DateFormat.getTimeInstance(DateFormat.MEDIUM);

	/**
	 * Running totals over all instances: parse adds each input's length, and write adds each
	 * output's size.
	 */
	public static int baseClassBytes = 0;
	public static int augmentedClassBytes = 0;

// search aids
	static NameAndType nameAndTypeProbe = new NameAndType();
	/**
	 * These shared probe objects are reused by every pool lookup. Each lookup overwrites their key
	 * fields before matching against the constant pool Set.
	 */
	static MethodRef methodRefProbe = new MethodRef();
	static StringInfo stringInfoProbe = new StringInfo();
	static ClassInfo classInfoProbe = new ClassInfo();

	public String className;			// internal name of this class
	public String superclassName;		// internal name of the super class
	public ClassDescriptor classDescriptor;	// reflection object
	public long lastModified;			// mod time of file
	public String filePath;
	public String zipEntryName;
	public ClassFile superfile;			// raw file of this file's superclass
	public com.solvino.coordinator.systemMgr.Package pkg;
	public Object origin;				// source of class bits


	/**
	 * Set through setInfo, and cleared both at the end of parse and by flush.
	 */
	private byte[] data;				// raw class bytes
	private int magic;					// used to id file format
	private int majorVersion;
	private int minorVersion;
	private int accessFlags;			// public, static, interface, etc.

	private short classNameIndex;		// index of "this class" in constant pool
	private short superclassNameIndex;	// index of super class in constant pool

	/**
	 * Slot 0 holds null because pool indices start at 1. During parse, entries are appended so
	 * that each vector position equals its pool index. A Long or Double is followed by a null that
	 * fills its second slot.
	 */
	private Vector constants;			// table for constants, strings, etc
	/**
	 * Used only while pooling. Each ClassFileElement takes the next value when it is added, and
	 * Strings and numbers take the values left over when augment lays out the table.
	 */
	private short nextConstantIndex;	// next index to assign in the constant pool
	private Vector literals;
	private Vector interfaces;			// interface constants
	private Vector fields;				// FieldInfo
	public Vector methods;     			// MethodInfo
	/**
	 * Methods the generated subclass overrides. The list starts from the superfile's list, drops
	 * entries the analyzer accepts in this class, and takes in this class's other methods.
	 */
	private Vector augmentedMethods;
	private Vector attributes;			// class attributes

	private Sequence fieldRefs;

	private DataInputStream in;
	protected DataOutputStream out;

	/**
	 * Maps Strings and numbers to the pool index they received when augment laid out the table.
	 */
	private Hashtable constantIndexMap;
	/**
	 * Maps a field name to its FieldRef. It is filled from this class's own parsed refs and by
	 * getFieldRef, which searches it along the superfile chain.
	 */
	private Hashtable instanceFieldTable;
	/**
	 * Non-null only during augment. Its presence switches addConstant from appending to
	 * deduplicated, indexed collection.
	 */
	private Set constantPool;

// An empty shell, filled in later through setInfo
	public ClassFile() {
		this.reset();
		instanceFieldTable = new Hashtable(10);
	}

// A file for a named class of a package
	public ClassFile(com.solvino.coordinator.systemMgr.Package p, String cname) {
		pkg = p;
		className = cname.replace('.','/');
		filePath = cname.replace('.',File.separatorChar) + ".class";
		zipEntryName = className + ".class";
		instanceFieldTable = new Hashtable(10);
	}

	/**
	 * In pooled mode, each ClassFileElement takes the next index when it is inserted, while
	 * Strings and numbers wait for augment's layout. In append mode, the value is simply added, so
	 * its vector position becomes its pool index.
	 */
	void addConstant(Object constant) {
		if (constantPool != null) {
			if (constant instanceof ClassFileElement) {
				((ClassFileElement)constant).constantTableIndex = nextConstantIndex++;
			}
			constantPool.add(constant);
		} else {
			constants.addElement(constant);
		}
	}

	void assert_(boolean condition) {
		if (!condition) {
			throw new CoordinatorRuntimeException("Assertion violated.");
		}
	}

// create an augmented version of the argument.

	public void augment(ClassFile base) {
		// Switches addConstant into pooled mode. Every intern, get* and CodeWriter call below
		// depends on this being set first.
		constantPool = new Set();

		CodeWriter writer = new CodeWriter(this);

		classDescriptor = base.classDescriptor;

		if (ClassDescriptor.performingOfflineAugmentation) {
			ClassDescriptor.exportDescriptors = new Vector();
		}
	
		superfile = base;
		magic = base.magic;
		// From version 50 on the JVM expects StackMapTable frames, which are not written.
		majorVersion = Math.min(base.majorVersion, 49);
		minorVersion = base.minorVersion;
		accessFlags = base.accessFlags;
		// The base's name becomes the superclass, and the suffix makes the new name, so the
		// generated class extends the base.
		superclassName = intern(base.className);
		className = intern(superclassName + augmentedSuffix);
		constantIndexMap = new Hashtable();

		// Creating these two ClassInfo constants here gives them element indices before any method
		// constants are added.
		superclassNameIndex = indexOfClass(superclassName);
		classNameIndex = indexOfClass(className);
		attributes.addElement(new SourceFileAttribute(this,"SourceFile",classDescriptor.getName() + ".java"));
	
	//
	// augment the methods
	//
		Enumeration baseMethods = superfile.augmentedMethods.elements();
		// CodeWriter writes an overriding version of each method that the base chain marked for
		// augmentation.
		while (baseMethods.hasMoreElements()) {
			MethodInfo baseMethod = (MethodInfo)baseMethods.nextElement();
			methods.addElement(writer.writeAugmentedMethod(baseMethod));
		}
		// Encode and decode methods are generated only when the descriptor has no custom encoder
		// or decoder.
		if (classDescriptor.encoder == null) {
			methods.addElement(writer.writeEncodeMethod());
		}
		if (classDescriptor.decoder == null) {
			methods.addElement(writer.writeDecodeMethod());
		}
		methods.addElement(writer.writeInitMethod());
		methods.addElement(writer.writeIsCoordinatedMethod());
		methods.addElement(writer.writeCopyFromMethod());
		if (ClassDescriptor.performingOfflineAugmentation) {
			methods.addElement(writer.writeGetExportDescriptorsMethod(ClassDescriptor.exportDescriptors));
		}

	//
	// now create the table; it is one higher than the number
	// of constants we added
	//
		assert_(constants.size() == 1);
		// While pooling, constants holds only reset's null. The size is the pool count plus one
		// for slot 0. Elements keep the index assigned in addConstant, and the other values fill
		// upward from nextConstantIndex. For example, 5 elements at indices 1–5 plus 3 Strings
		// give size 9, with the Strings at 6, 7 and 8.
		short size = (short)(constantPool.size() + 1);
		constants = new Vector(size);
		constants.addElement(null);
		// setSize fills the vector with nulls so that setElementAt can place entries in any order.
		constants.setSize(size);
		Iterator i = constantPool.iterator();
		while (i.hasNext()) {
			Object element = i.next();
			if (element instanceof ClassFileElement) {
				constants.setElementAt(element,((ClassFileElement)element).constantTableIndex);
			} else {
				constantIndexMap.put(element,new Short(nextConstantIndex));
				constants.setElementAt(element,nextConstantIndex);
				nextConstantIndex++;
			}
		}
		// Returns addConstant to append mode. intern and the get* lookups read constantPool, so
		// they work only during augment.
		constantPool = null;
	}

	Object constantAt(short index) {
		return constants.elementAt(index);
	}

	/**
	 * Drops the parse and build buffers. className, methods, superfile, augmentedMethods and
	 * instanceFieldTable stay, and a subclass's parse and getFieldRef still read these through
	 * superfile.
	 */
	public void flush() {
		constants = null;
		literals = null;
		interfaces = null;
		fields = null;
		attributes = null;
		origin = null;
		data = null;
		fieldRefs = null;
		in = null;
		out = null;
		constantIndexMap = null;
		constantPool = null;
	}

	/**
	 * Looks for a ClassInfo with this name in the pool and adds a new one only on a miss, so each
	 * class name gets a single constant.
	 */
	ClassInfo getClassInfo(String cname) {
		classInfoProbe.name = cname;
		ClassInfo c = (ClassInfo)constantPool.elementMatching(classInfoProbe);
		if (c == null) {
			c = new ClassInfo(this, cname);
			addConstant(c);
		}
		return c;
	}

	/**
	 * Returns a FieldRef in this file's pool. A ref already in this file's table is returned as
	 * is. A ref found on an ancestor is copied into a new ref with the same owner and descriptor,
	 * since indices belong to one file's pool. Otherwise the ClassDescriptor supplies the
	 * signature and declaring class. If that lookup throws, the stack trace is printed and null is
	 * returned.
	 */
	FieldRef getFieldRef(String name) {
	// first look in super class chain	
		ClassFile cf = this;
		FieldRef f = null;
		// Stops at the first file whose table has the name. cf is left pointing at that file, and
		// the check after the descriptor branch tests it against this.
		for (;cf != null; cf = cf.superfile) {
			f = (FieldRef)cf.instanceFieldTable.get(name);
			if (f != null) {
				break;
			}
		}
	//
	// didn't find a field ref, go to the descriptor
	//
		if (f == null) {
			try {
				FieldDescriptor fd = classDescriptor.getField(name);
				NameAndType nat = getNameAndType(name, intern(new SignatureStream().signatureFor(fd)));
				String declClassName = intern(fd.getDeclaringClass().getName().replace('.','/'));
				f = new FieldRef(this, declClassName, nat);
				addConstant(f);
				instanceFieldTable.put(name, f);
				return f;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
	//
	// found a reference to an inherited field, so create a subclass ref
	//
		if (cf != this) {
			NameAndType nat = getNameAndType(name, f.nameAndType.descriptor);
			f = new FieldRef(this, intern(f.className), nat);
			addConstant(f);
			instanceFieldTable.put(name, f);
		}
		return f;
	}

	/**
	 * The NameAndType is fetched from the pool first, so identical calls share one NameAndType and
	 * then one MethodRef with the same owner class.
	 */
	MethodRef getMethodRef(String className, String methodName, String descriptor) {
		NameAndType nat = getNameAndType(methodName, descriptor);
	// check to see if the same methodRef has already been created
		methodRefProbe.nameAndType = nat;
		methodRefProbe.className = className;
		MethodRef m = (MethodRef)constantPool.elementMatching(methodRefProbe);
		if (m == null) {
			m = new MethodRef(this, className, nat);
			addConstant(m);
		}
		return m;
	}

	NameAndType getNameAndType(String name, String descriptor) {
		nameAndTypeProbe.name = name;
		nameAndTypeProbe.descriptor = descriptor;
		NameAndType nat = (NameAndType)constantPool.elementMatching(nameAndTypeProbe);
		if (nat == null) {
			nat = new NameAndType(this,name,descriptor);
			addConstant(nat);
		}
		return nat;
	}

	StringInfo getStringInfo(String string) {
		stringInfoProbe.name = string;
		StringInfo s = (StringInfo)constantPool.elementMatching(stringInfoProbe);
		if (s == null) {
			s = new StringInfo(this,string);
			addConstant(s);
		}
		return s;
	}

	short indexOfClass(String cname) {
		return getClassInfo(cname).constantTableIndex;
	}

	/**
	 * Elements carry their own index. Strings and numbers are looked up in the map built by
	 * augment, with a linear search of the vector when the map has no entry. A result of 0 or -1
	 * prints a message but is still returned.
	 */
	short indexOfConstant(Object constant) {
		short ndx;
		if (constant instanceof ClassFileElement) {
			ndx = ((ClassFileElement)constant).constantTableIndex;
		} else {
			Short index = (Short)constantIndexMap.get(constant);
			if (index == null) {
				ndx = (short)constants.indexOf(constant);
			} else {
				ndx = index.shortValue();
			}
		}
		if (ndx == 0 || ndx == -1) {
			System.out.println("no index assigned");
		}
		return ndx;
	}

	/**
	 * Writes the class to memory and passes the bytes to ClassManager under its dotted name. On
	 * any failure it checks the field refs, dumps the bytes to install.root/data/<name>X.class,
	 * and throws.
	 */
	public Class install() throws ClassNotFoundException{
		Class installedClass =  null;
		ByteArrayOutputStream s = new ByteArrayOutputStream();
		try {
			this.write(new DataOutputStream(s));
		} catch (IOException e) {}
		try {
			installedClass = 
				ClassManager.instance.installClass(className.replace('/','.'),s.toByteArray());
		} catch (Throwable e) {
			verify();	// to nail offending method
			System.out.println(className + " failed to install: ");
			e.printStackTrace();
			System.out.println("dumping to file");
			try {
				String path = System.getProperty("install.root") + File.separator +
					"data" + File.separator +
					classDescriptor.name + augmentedSuffix + ".class";
				write(path);
			} catch (IOException e2) {
				e2.printStackTrace();
			}
			throw new CoordinatorRuntimeException("class generator error: " + className);
		}
		return installedClass;
	}

	/**
	 * Returns the equal String already in the pool, if there is one, so repeated names share one
	 * Utf8 constant.
	 */
	String intern(String string) {
		Object existing = constantPool.elementMatching(string);
		if (existing != null) {
			return (String)existing;
		}
		addConstant(string);
		return string;
	}

	/**
	 * Reads a two-byte pool index and returns that entry from constants, so it works only after
	 * readConstants has filled the table.
	 */
	Object nextConstant() throws IOException {
		return constants.elementAt(in.readUnsignedShort());
	}

	short nextCount() throws IOException {
		return (short)in.readUnsignedShort();
	}

	short nextFlags() throws IOException {
		return (short)in.readUnsignedShort();
	}

	short nextIndex() throws IOException {
		return (short)in.readUnsignedShort();
	}

	int nextSize() throws IOException {
		return in.readInt();
	}

//
// parse reads the raw class bytes and collects the list
// of methods that need augmenting
//
	public void parse() {
		// reset clears every table before reading. data must have been supplied through setInfo,
		// since its length is read right away.
		reset();
		baseClassBytes += data.length;

		try {
			in = new DataInputStream(new ByteArrayInputStream(data));
			// Each reader consumes exactly the bytes of its section, so these calls must keep the
			// class-file order.
			readHeader();
			readConstants();
			readMeta();
			readInterfaces();
			readFields();
			readMethods();
			readAttributes();
			in.close();
			in = null;
			// The raw bytes are dropped once read, so parsing again needs a new setInfo.
			data = null;
		} catch (IOException e) {}

		// Works on a copy so that removals below leave the superclass's own list unchanged.
		augmentedMethods = superfile == null || superfile.augmentedMethods == null
				? new Vector()
				: (Vector)superfile.augmentedMethods.clone();

		MethodAnalyzer analyzer = new MethodAnalyzer();
		Enumeration meths = methods.elements();
		boolean hasNullaryConstructor = false;
		while (meths.hasMoreElements()) {
			MethodInfo mInfo = (MethodInfo)meths.nextElement();
			// A result of 1 removes any matching inherited entry, and only then is the zero-arg
			// constructor noted. Any other result passes the method to internIn against the list.
			if (analyzer.analyze(mInfo) == 1) {
				if (mInfo.isNullaryConstructor()) {
					hasNullaryConstructor = true;
				}
				MethodInfo m = mInfo.elementMatching(augmentedMethods);
				if (m != null) {
					augmentedMethods.removeElement(m);
				}
			} else {
				mInfo.internIn(augmentedMethods);
			}
		}
		// Warns when no method that returned 1 was a zero-arg constructor.
		if (!hasNullaryConstructor) {
			classDescriptor.warn(classDescriptor.describedClass.getName() + " has no zero-arg constructor.");
		}
	}

	void readAttributes() throws IOException {
		int attributeCount = nextCount();
		for (int i = 0; i < attributeCount; i++) {
			attributes.addElement(AttributeInfo.read(this));
		}
	}

	Object readConstant() throws IOException {
		byte tag = in.readByte();
		Object value = null;
		switch (tag) {
			case VirtualMachineConstants.CONSTANT_Integer:		value = new Integer(nextSize()); break;
			case VirtualMachineConstants.CONSTANT_Float:		value = new Float(in.readFloat()); break;
			case VirtualMachineConstants.CONSTANT_Long:		value = new Long(in.readLong()); break;
			case VirtualMachineConstants.CONSTANT_Double:		value = new Double(in.readDouble()); break;
			case VirtualMachineConstants.CONSTANT_Utf8:		value = in.readUTF().intern(); break;
			case VirtualMachineConstants.CONSTANT_Class:		value = new ClassInfo().read(this); break;
			case VirtualMachineConstants.CONSTANT_String:		value = new StringInfo().read(this); break;
			case VirtualMachineConstants.CONSTANT_MethodRef:	
						value = new MethodRef().read(this); break;
			case VirtualMachineConstants.CONSTANT_NameAndType:
						value = new NameAndType().read(this); break;
			case VirtualMachineConstants.CONSTANT_FieldRef:
						value = new FieldRef().read(this);
						fieldRefs.add(value);
						break;
			case VirtualMachineConstants.CONSTANT_InterfaceMethodRef:
						value = new InterfaceMethodRef().read(this); break;
			default:
				throw new CoordinatorRuntimeException("unrecognized constant tag: " + tag);
		}
		return value;
	}

	/**
	 * The count in the file is one more than the number of slots used, so the loop starts at 1.
	 * For example, with count 5 and a Long first, slots 1 and 2 go to the Long and its null, and
	 * the next entry is read into slot 3.
	 */
	void readConstants() throws IOException {
		int constantCount = nextCount();
		fieldRefs = new Sequence();
		for (int i=1; i<constantCount; i++) {
			Object c = readConstant();
			addConstant(c);
	// skip 2 positions for double precision float and long
			if (c instanceof Long || c instanceof Double) {
				addConstant(null);
				i++;
			}
		}
	//
	// account for constants referenced by higher constants
	//
		for (int i=1; i<constantCount; i++) {
			// This second pass lets elements resolve indices that point forward to entries the
			// first pass had not yet read.
			Object c = constants.elementAt(i);
			if (c instanceof ClassFileElement) {
				((ClassFileElement)c).resolve(this);
			}
		}
	//
	// add the class' instance field names to a table
	// for fast search of inherited fields
	//
		Iterator i = fieldRefs.iterator();
		while (i.hasNext()) {
			FieldRef f = (FieldRef)i.next();
			// Only refs owned by this class go into the table. getFieldRef finds inherited ones by
			// walking the superfile chain.
			if (f.className.equals(className)) {
				instanceFieldTable.put(f.name,f);
			}
		}
		fieldRefs = null;
	}

	void readData(byte[] d) throws IOException {
		in.readFully(d);
	}

	void readFields() throws IOException {
		int fieldCount = nextCount();
		for (int i = 0; i < fieldCount; i++) {
			fields.addElement(new FieldInfo().read(this));
		}
	}

	void readHeader() throws IOException {
		magic = nextSize();
		minorVersion = nextIndex();
		majorVersion = nextIndex();
	}

	void readInterfaces() throws IOException {
		int interfaceCount = nextCount();
		for (int i = 0; i < interfaceCount; i++) {
			interfaces.addElement(nextConstant());
		}
	}

	void readMeta() throws IOException {
		accessFlags = nextFlags();
		classNameIndex = nextIndex();
		superclassNameIndex = nextIndex();
		// Both names come from ClassInfo entries, so readConstants must run first.
		className = ((ClassInfo)constantAt(classNameIndex)).name;
		superclassName = ((ClassInfo)constantAt(superclassNameIndex)).name;
	}

	void readMethods() throws IOException {
		int methodCount = nextCount();
		for (int i = 0; i < methodCount; i++) {
			methods.addElement(new MethodInfo().read(this));
		}
	}

	public void reset() {
		constants =	new Vector();
		literals =	new Vector();
		interfaces =	new Vector();
		fields =		new Vector();
		methods =		new Vector();
		attributes =	new Vector();
		// Fills reserved slot 0 so that vector positions match pool indices. nextConstantIndex is
		// reset afterwards, so this null takes no element index.
		addConstant(null);
		nextConstantIndex = 1;
	}

	public void setInfo(Object orig, byte[] dat) {
		origin = orig;
		data = dat;
	}

	public void setSuperfile(ClassFile sf) {
		superfile = sf;
		if (superfile != null) {
			superclassName = superfile.className;
		}
		for (ClassFile sup = sf; sup != null; sup = sup.superfile) {
		}
	}

	void skip(int bytes) throws IOException {
		in.skip(bytes);
	}

	public String toString() {
		return "ClassFile(" + className + ")";
	}

	private void verify() {
		Enumeration fields = instanceFieldTable.elements();
		while (fields.hasMoreElements()) {
			FieldRef f = (FieldRef)fields.nextElement();
			f.verify(this);
		}
	}

	/**
	 * Writes the sections in class-file order, then closes the destination. out is set only during
	 * this call, and the element write methods reach the stream through it.
	 */
	public void write(DataOutputStream destination) throws IOException {
		out = destination;
		writeHeader();
		writeConstants();
		writeMeta();
		writeInterfaces();
		writeFields();
		writeMethods();
		writeAttributes();
		augmentedClassBytes += out.size();
		out.close();
		out = null;
	}


//
// Save in a file.  Create the directory if necessary
//
	public void write(String path) throws IOException {
		// If the open fails with FileNotFoundException, the parent directory is created and the
		// open is retried once. A second failure propagates.
		try {
			write(new DataOutputStream(new BufferedOutputStream(new FileOutputStream(path))));
		} catch (FileNotFoundException e) {
			String dir = path.substring(0,path.lastIndexOf(File.separator));
			new File(dir).mkdirs();
			write(new DataOutputStream(new BufferedOutputStream(new FileOutputStream(path))));
		}
	}

	void writeAttributes() throws IOException {
		out.writeShort(attributes.size());
		for (int i = 0; i < attributes.size(); i++) {
			((AttributeInfo)attributes.elementAt(i)).write(this);
		}
	}

	/**
	 * Chooses the tag from the runtime type. Boxed numbers and Strings are written here, and any
	 * other value is cast to ClassFileElement and writes itself. writeUTF adds the two-byte length
	 * and uses modified UTF-8, the class-file Utf8 form.
	 */
	void writeConstant(Object constant) throws IOException {
		Class type = constant.getClass();
		if (constant instanceof Number) {
			if (type == Integer.class) {
				out.writeByte(VirtualMachineConstants.CONSTANT_Integer);
				out.writeInt(((Integer)constant).intValue());
			} else if (type == Long.class) {
				out.writeByte(VirtualMachineConstants.CONSTANT_Long);
				out.writeLong(((Long)constant).longValue());
			} else if (type == Float.class) {
				out.writeByte(VirtualMachineConstants.CONSTANT_Float);
				out.writeFloat(((Float)constant).floatValue());
			} else if (type == Double.class) {
				out.writeByte(VirtualMachineConstants.CONSTANT_Double);
				out.writeDouble(((Double)constant).doubleValue());
			} else {
				System.out.println("unrecognized field type: " + type);
			}
		} else if (constant instanceof String) {
			out.writeByte(VirtualMachineConstants.CONSTANT_Utf8);
			out.writeUTF((String)constant);
		} else {
			((ClassFileElement)constant).write(this);
		}
	}

	void writeConstants() throws IOException {
		// The vector size already counts slot 0, which matches the format's count of entries plus
		// one. Slot 0 itself is never written.
		int constantCount = constants.size();
	//
	// index zero is reserved
	//
		out.writeShort(constantCount);
		for (int i=1; i<constantCount; i++) {
			writeConstant(constants.elementAt(i));
		}
	}

	void writeFields() throws IOException {
		out.writeShort(fields.size());
		for (int i = 0; i < fields.size(); i++) {
			((FieldInfo)fields.elementAt(i)).write(this);
		}
	}

	void writeHeader() throws IOException {
		out.writeInt(magic);
		out.writeShort(minorVersion);
		out.writeShort(majorVersion);
	}

	void writeInterfaces() throws IOException {
		out.writeShort(0);
	}

	void writeMeta() throws IOException {
		out.writeShort(accessFlags);
		out.writeShort(classNameIndex);
		out.writeShort(superclassNameIndex);
	}

	void writeMethods() throws IOException {
		out.writeShort(methods.size());
		for (int i = 0; i < methods.size(); i++) {
			((MethodInfo)methods.elementAt(i)).write(this);
		}
	}
}
