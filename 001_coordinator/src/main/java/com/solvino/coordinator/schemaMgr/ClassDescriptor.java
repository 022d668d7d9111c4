/*
 * Builds and caches one descriptor per Java class, recording the class's instance fields, methods
 * and a "coordinated" (augmented) class that is either loaded pre-built or produced from the class
 * file. forClass creates descriptors on demand: superclass first, then the subclass, which copies
 * its parent's field tables and adds its own. Under one lock on classToDescriptorMap,
 * getCoordinatedClass, getClassFile and methodMap walk the superclass chain so that inherited
 * export indexes and method maps exist first. encode/decode move object state through transport
 * streams, either field by field or through a class's own encodeState/decodeState.
 * initTypeRegistry must run first, because it sets the id generator and the registry that
 * assignIdFor and assumeIdentityOf use.
 */
package com.solvino.coordinator.schemaMgr;

import com.solvino.coordinator.BasicObject;
import com.solvino.coordinator.databaseMgr.cs.CoordinatorStoreIdGenerator;
import com.solvino.coordinator.eventMgr.EventType;
import com.solvino.coordinator.generator.ClassFile;
import com.solvino.coordinator.generator.MethodInfo;
import com.solvino.coordinator.registryMgr.LocalRegistry;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.taskMgr.Command;
import com.solvino.coordinator.taskMgr.TaskSchedule;
import com.solvino.coordinator.transporter.ExternalTransporter;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;
import com.solvino.coordinator.utilities.DisplayStream;
import com.solvino.coordinator.utilities.Sequence;
import com.solvino.coordinator.xos.XosReader;
import com.solvino.coordinator.xos.XosWriter;

import java.awt.Color;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
A ClassDescriptor represents an object type encapsulated by
instances of type Class.
 */
public class ClassDescriptor extends Type {
	public static final String OM_NONE = "none";
	public static final String OM_CACHE_FILES = "cache class files";
	public static final String OM_DYNAMIC = "dynamically augment classes";
	public static final String OM_PRE_AUGMENTED = "classes are pre-augmented";
	public static final String OM_STATIC = "use statically-augmented classes";
	public static final String OM_AUGMENTING = "perform offline augmentation";
	public static final String OM_INLINE = "inline augmentation";
	/**
	 * The modes offered to callers; setOptimizationMode also accepts OM_PRE_AUGMENTED and
	 * OM_CACHE_FILES, which are not listed here.
	 */
	public static final String[] optimizationModes = { OM_NONE, OM_DYNAMIC,
			OM_INLINE, OM_AUGMENTING, OM_STATIC };
	/**
	 * Period and initial delay of the schedule built by enableClassFileAging: 10 * 1000 = 10000.
	 */
	public static int CLASS_AGING_INTERVAL = 10 * 1000;
	public static String optimizationMode = OM_NONE;
	/** a descriptor for the class CoordinatedObject */
	public static ClassDescriptor coDescriptor;
	/** caches produced descriptors for mirrored classes */
	public static Hashtable classToDescriptorMap = new Hashtable();
	/** the registry holding the descriptors with well-known identifiers */
	public static LocalRegistry registry;
	/**
	 * the generator for assigning transient node-local numbers to
	 * freshly-loaded descriptors.
	 */
	private static CoordinatorStoreIdGenerator idGenerator;
	/**
	 * A timer schedule for flushing all cached descriptors, and all
	 * class files cached by the ClassManager.
	 */
	private static TaskSchedule agingSchedule;
	/**
	 * Set only by setOptimizationMode(OM_AUGMENTING); it makes warn print instead of panicking and
	 * makes augmentation record augmented files and export names.
	 */
	public static boolean performingOfflineAugmentation = false;
	/**
	 * Maps each installed coordinated class to the ClassFile it was built from, filled only during
	 * offline augmentation.
	 */
	public static Hashtable classToAugmentedFileMap;
	public static boolean classesPreAugmented = false;
	/**
	 * Flat list of selector/signature pairs appended by exportMethodFor during offline
	 * augmentation, in the same two-entries-per-method layout that getCoordinatedClass reads back
	 * from getExportDescriptors.
	 */
	public static Vector exportDescriptors;
	/**
	 * Shared empty argument arrays for reflective calls with no parameters.
	 */
	protected static Class[] nullParamType = new Class[0];
	protected static Object[] nullParam = new Object[0];
	/** describedClass is the mirrored class */
	public Class describedClass;
	/**
	 * True if the receiver was assigned a well-known identifier.
	 */
	public boolean wellKnown;
	/**
	 * coordinatedClass is a coordinated version of describedClass; at the moment,
	 * this is an augmented variation of describedClass.
	 */
	public transient Class coordinatedClass;
	/** superclass is a ClassDescriptor for the superclass of the described class */
	public ClassDescriptor superclass;
	/** an array containing the descriptors of all the non-transient fields */
	public FieldDescriptor[] coordinatedFields;
	/**
	 * publicFields is a Sequence containing the descriptors of all the public
	 * fields within the class
	 */
	public Sequence publicFields;
	/**
	 * fieldMap is a Hashtable of the FieldDescriptors of all fields in the
	 * class -- including private fields!
	 */
	public Hashtable fieldMap;
	/** the ClassFile that the describedClass was augmented from */
	public transient ClassFile classFile;
	/**
	 * Exported methods by index: the superclass's list is cloned first, so inherited exports keep
	 * their indexes and local ones are appended after them.
	 */
	public transient Sequence exportedMethods;
	/** The encodeState method */
	public transient Method encoder;
	/** The decodeState method object */
	public transient Method decoder;
	/**
	 * Built lazily by methodMap() and chained to the superclass's map.
	 */
	private transient MethodMap methodMap;
	/**
	 * Class objects resolved lazily by the `x != null ? x : (x = classForName(...))` idiom, so
	 * each name is looked up at most once after it succeeds.
	 */
	static Class coordinatedObjectClass;
	static Class stringClass;
	static Class classClass;
	static Class numberClass;
	static Class shortClass;
	static Class booleanClass;
	static Class integerClass;
	static Class longClass;
	static Class basicObjectClass;
	static Class namedObjectClass;
	static Class databaseClass;
	static Class databaseConnectionClass;
	static Class dataSourceClass;
	static Class coordinatorStoreSourceClass;
	static Class coordinatorStoreConnectionClass;
	static Class coordinatorStoreIdGeneratorClass;
	static Class eventChannelClass;
	static Class eventBundleClass;
	static Class domainEventClass;
	static Class filterClass;
	static Class classDescriptorClass;
	static Class codeInjectorClass;
	static Class nodeClass;
	static Class hostSystemClass;
	static Class directoryClass;
	static Class globalDirectoryClass;
	static Class directoryServerClass;
	static Class directoryServiceClass;
	static Class coordinatorBaseClass;
	static Class configurationManagerClass;
	static Class nodeSpecClass;
	static Class pluginTypeClass;
	static Class transactionClass;
	static Class remoteAgentGroupClass;
	static Class remoteTransactionAgentClass;
	static Class objectStoredEventClass;
	static Class objectDeletedEventClass;
	static Class objectUpdatedEventClass;
	static Class childAddedEventClass;
	static Class childRemovedEventClass;
	static Class transactionEventClass;
	static Class operationBegunEventClass;
	static Class operationCompletedEventClass;
	static Class elementAddedEventClass;
	static Class elementRemovedEventClass;
	static Class collectionClass;
	static Class setClass;
	static Class sequenceClass;
	static Class weakIdentitySetClass;
	static Class weakSequenceClass;
	static Class dateClass;
	static Class colorClass;
	static Class urlClass;
	static Class timerClass;

	/**
	 * Leaves every field unset; decodeState fills in only localId, name and coordinatedFields on
	 * such an instance.
	 */
	public ClassDescriptor() {
	}

	/**
	 * Builds the field tables for cl from superdesc's tables plus cl's declared non-static fields,
	 * then looks up custom state encoders; callers pass the superclass descriptor already built.
	 */
	protected ClassDescriptor(Class cl, ClassDescriptor superdesc) {
		this.describedClass = cl;
		this.name = getSimpleName(cl);
		this.superclass = superdesc;
		FieldDescriptor[] inheritedFields = null;
		Field[] localFields = null;
		// Registration happens before the field tables exist, so a lookup during construction
		// already finds this descriptor (forClass holds the map lock throughout).
		this.registerType();
		// Coordinated classes get strict checks on their fields below; other classes are described
		// without warnings.
		boolean isCoordinated = (coordinatedObjectClass != null ? coordinatedObjectClass
				: (coordinatedObjectClass = classForName("com.solvino.coordinator.CoordinatedObject")))
				.isAssignableFrom(this.describedClass);
		Vector localFieldDescriptors = new Vector();
		int coordinatedFieldCount = 0;
		// String gets an empty field map and no coordinated fields; its declared fields are not
		// scanned and its superclass's fields are not copied.
		if (!this.name.equals("String")) {
			if (this.superclass == null) {
				this.fieldMap = new Hashtable(7);
				this.publicFields = new Sequence();
			} else {
				// The clones are shallow, so an inherited FieldDescriptor is the same object in
				// parent and child, and changes to it (such as updateEventType) are seen by both.
				this.fieldMap = (Hashtable) this.superclass.fieldMap.clone();
				this.publicFields = (Sequence) this.superclass.publicFields.clone();
				inheritedFields = this.superclass.coordinatedFields;
				// Inherited coordinated fields come first; local ones are counted on from here.
				coordinatedFieldCount = inheritedFields.length;
			}
			localFields = this.describedClass.getDeclaredFields();
			if (localFields == null) {
				System.out.println(this.describedClass
						+ ".getDeclaredFields() returned null!!!");
				localFields = new Field[0];
			}
			// Example: a parent with 2 coordinated fields and a class declaring a, transient b and
			// static c gives 2 + 1 = 3 coordinated fields, in the order parent fields, then a.
			for (int n = 0; n < localFields.length; n++) {
				Field fld = localFields[n];
				if (!Modifier.isStatic(fld.getModifiers())) {
					String fldName = fld.getName();
					FieldDescriptor existing = (FieldDescriptor) this.fieldMap
							.get(fldName);
					FieldDescriptor f = new FieldDescriptor();
					// The field descriptor is told whether the owning class is coordinated.
					f.setField(fld, this, isCoordinated);
					// In a coordinated class, shadowing an inherited field, or a field that is
					// neither public nor transient, raises a warning, which panics the node unless
					// offline augmentation is running.
					if (isCoordinated) {
						if (existing != null)
							warn(f + " redefines " + existing);
						if (!(f.isTransient() || f.isPublic()))
							warn(f + ": must be public or transient");
					}
					// A local field replaces an inherited one of the same name in fieldMap, but
					// the inherited one stays in coordinatedFields.
					this.fieldMap.put(fldName, f);
					if (f.isPublic()) {
						this.publicFields.add(f);
					}
					// Transient fields stay reachable by name but are left out of state encoding.
					if (!f.isTransient()) {
						localFieldDescriptors.addElement(f);
						coordinatedFieldCount++;
					}
				}
			}
		} else {
			this.fieldMap = new Hashtable();
		}
		// The array is sized exactly: inherited fields fill the first slots, local ones follow in
		// getDeclaredFields order; encode and decode depend on this order.
		this.coordinatedFields = new FieldDescriptor[coordinatedFieldCount];
		int n = 0;
		if (inheritedFields != null) {
			for (int j = 0; j < inheritedFields.length; j++)
				this.coordinatedFields[n++] = inheritedFields[j];
		}
		int size = localFieldDescriptors.size();
		for (int k = 0; k < size; k++)
			this.coordinatedFields[n++] = (FieldDescriptor) localFieldDescriptors
					.elementAt(k);
		// Done after the field tables, so the category is computed for the fully built descriptor.
		this.typeCategory = typeCategoryFor(this.describedClass);
		// A class without encodeState leaves encoder null, which selects field-by-field encoding.
		try {
			this.encoder = getMethod("encodeState");
		} catch (MethodNotFoundException mnfe) {
		}
		// Methods declared only by CoordinatedObject itself are ignored, so subclasses that don't
		// override them fall back to field-by-field encoding; an override in any other class is
		// kept.
		if (this.encoder != null && this.encoder
				.getDeclaringClass() == (coordinatedObjectClass != null ? coordinatedObjectClass
						: (coordinatedObjectClass = classForName(
								"com.solvino.coordinator.CoordinatedObject")))) {
			this.encoder = null;
		}
		// Same lookup and filtering for the decoding side.
		try {
			this.decoder = getMethod("decodeState");
		} catch (MethodNotFoundException mnfe) {
		}
		if (this.decoder != null && this.decoder
				.getDeclaringClass() == (coordinatedObjectClass != null
						? coordinatedObjectClass
						: (coordinatedObjectClass = classForName(
								"com.solvino.coordinator.CoordinatedObject")))) {
			this.decoder = null;
		}
	}

	/** Add a public field to the collection of public fields */
	public void addPublicField(FieldDescriptor f) {
		this.publicFields.add(f);
		this.fieldMap.put(f.name, f);
		f.classDescriptor = this;
	}

	/**
	 * Creates a field descriptor with no backing declared field and makes it public and reachable
	 * by name.
	 */
	public VirtualFieldDescriptor addVirtualField(String fieldName) {
		VirtualFieldDescriptor v = new VirtualFieldDescriptor(this.describedClass,
				fieldName);
		this.addPublicField(v);
		return v;
	}

	/**
	 * Fails with a CoordinatorRuntimeException naming this descriptor when the condition is false.
	 */
	void assert_(boolean condition) {
		if (!condition)
			throw new CoordinatorRuntimeException(this + ": assertion violation");
	}

	/**
	 * Gives c's descriptor a negative id from the well-known generator the first time; a localId
	 * of 0 means no id yet, so a second call for the same class changes nothing.
	 */
	private static void assignIdFor(LocalRegistry r, Class c) {
		ClassDescriptor cd = forClass(c);
		// registry is still null throughout initTypeRegistry, so every descriptor passed in from
		// there is marked well-known.
		if (registry == null)
			cd.wellKnown = true;
		if (cd.localId == 0) {
			cd.localId = -idGenerator.next();
			r.add(cd);
		}
	}

	/**
	 * Take on the identity of another class descriptor and mark the receiver
	 * persistent
	 * 
	 * @param c
	 *          another class descriptor (presumably already installed)
	 */
	public void assumeIdentityOf(ClassDescriptor c) {
		this.localId = c.localId;
		this.setIsPersistent(true);
		// Well-known descriptors are already in the registry built by initTypeRegistry, so only
		// others are added; the static registry must be set by then.
		if (!this.wellKnown)
			registry.add(this);
	}

	/**
	 * Turns a missing class into an unchecked Error, so the lazy Class lookups need no throws
	 * clauses.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Run by the aging schedule through coDescriptor; it ignores the receiver and acts on every
	 * cached descriptor.
	 */
	public void clearCache() {
		synchronized (classToDescriptorMap) {
			Runtime r = Runtime.getRuntime();
			r.gc();
			r.freeMemory();
			ClassManager.instance.clearCache();
			// Dropping classFile makes the next getClassFile call fetch and parse the file again
			// from ClassManager.
			for (Enumeration descriptors = classToDescriptorMap
					.elements(); descriptors.hasMoreElements();)
				((ClassDescriptor) descriptors.nextElement()).classFile = null;
			r.gc();
			r.freeMemory();
		}
	}

	/** build descriptors for those classes that need to be externalized */
	static void createExternalDescriptors() {
		ExternalClassDescriptor cd;
		cd = ExternalClassDescriptor
				.createDescriptorFor(dateClass != null ? dateClass
						: (dateClass = classForName("java.util.Date")));
		cd.setTransporter(new ExternalTransporter(cd) {
			public Object decode(TransportInputStream stream) {
				// Dates travel as the long millisecond value from getTime.
				return new Date(stream.readLong());
			}

			public Object decode(XosReader reader) {
				try {
					// The textual form is the string produced by BasicObject.shortDateTimeFormat;
					// a parse failure becomes a CoordinatorRuntimeException.
					return BasicObject.shortDateTimeFormat
							.parseObject((String) reader.readValue());
				} catch (ParseException pe) {
					throw new CoordinatorRuntimeException(pe);
				}
			}

			public void encode(Object object, TransportOutputStream stream) {
				stream.writeLong(((Date) object).getTime());
			}

			public void encode(Object object, XosWriter writer, DisplayStream stream) {
				stream.printAsStringLiteral(
						BasicObject.shortDateTimeFormat.format((Date) object));
			}
		});
		cd = ExternalClassDescriptor
				.createDescriptorFor(colorClass != null ? colorClass
						: (colorClass = classForName("java.awt.Color")));
		cd.setTransporter(new ExternalTransporter(cd) {
			public Object decode(TransportInputStream stream) {
				// Colors travel as the integer from getRGB and are rebuilt with the Color(int)
				// constructor.
				return new Color(stream.decodeInteger());
			}

			public Object decode(XosReader reader) {
				return new Color(reader.readInt());
			}

			public void encode(Object object, TransportOutputStream stream) {
				stream.encodeInteger(((Color) object).getRGB());
			}

			public void encode(Object object, XosWriter writer, DisplayStream stream) {
				stream.print(((Color) object).getRGB());
			}
		});
		cd = ExternalClassDescriptor
				.createDescriptorFor(urlClass != null ? urlClass
						: (urlClass = classForName("java.net.URL")));
		cd.setTransporter(new ExternalTransporter(cd) {
			public Object decode(TransportInputStream stream) {
				try {
					// URLs travel as their external-form string and are rebuilt with new URL; a
					// malformed string becomes a CoordinatorRuntimeException.
					return new URL((String) stream.decodeObject());
				} catch (MalformedURLException mue) {
					throw new CoordinatorRuntimeException(mue);
				}
			}

			public Object decode(XosReader reader) {
				try {
					return new URL((String) reader.readValue());
				} catch (MalformedURLException mue) {
					throw new CoordinatorRuntimeException(mue);
				}
			}

			public void encode(Object object, TransportOutputStream stream) {
				stream.encodeString(((URL) object).toExternalForm());
			}

			public void encode(Object object, XosWriter writer, DisplayStream stream) {
				stream.printAsStringLiteral(((URL) object).toExternalForm());
			}
		});
	}

	/**
	 * Links the two named fields as inverses through FieldDescriptor.setInverse; the peer's
	 * descriptor is created if absent.
	 */
	public void declareAssociation(String myFieldName, Class peerClass,
			String peerFieldName) {
		ClassDescriptor peer = forClass(peerClass);
		this.getField(myFieldName).setInverse(peer.getField(peerFieldName));
	}

	/**
	 * The peer class is taken from the declared type of myFieldName.
	 */
	public void declareAssociation(String myFieldName, String peerFieldName) {
		FieldDescriptor myField = this.getField(myFieldName);
		ClassDescriptor peer = forClass(myField.getType());
		myField.setInverse(peer.getField(peerFieldName));
	}

	/* Construct and return an object from a binary bit stream */
	public Object decode(TransportInputStream stream) {
		try {
			// Needs a no-argument constructor reachable by newInstance; any failure, including one
			// from decoding, is wrapped in CoordinatorRuntimeException.
			Object object = this.describedClass.newInstance();
			this.decode(object, stream);
			return object;
		} catch (Exception e1) {
			throw new CoordinatorRuntimeException(e1);
		}
	}

	/* Populate the specified object from a binary bit stream */
	public void decode(Object object, TransportInputStream stream) {
		// reset field index
		stream.fieldIndex = 0;
		// Fields are read in coordinatedFields order, which must match the order encode wrote
		// them.
		if (this.decoder == null) {
			// ok, we have to do this the hard way...
			Object[] noArgs = new Object[0];
			for (int i = 0; i < this.coordinatedFields.length; i++)
				this.coordinatedFields[i].decode(object, stream, noArgs);
		} else {
			// load the object state from the stream using the decode method
			Object[] decoderArgs = new Object[1];
			// The class's own decodeState receives the stream as its single argument.
			decoderArgs[0] = stream;
			try {
				this.decoder.invoke(object, decoderArgs);
			} catch (InvocationTargetException ite) {
				throw new CoordinatorRuntimeException(ite);
			} catch (IllegalAccessException iae) {
				// For a non-public decodeState the message names the method; other access failures
				// are wrapped unchanged.
				if (!Modifier.isPublic(this.decoder.getModifiers()))
					throw new CoordinatorRuntimeException(
							"attempting to invoke non-public method: " + this.decoder);
				throw new CoordinatorRuntimeException(iae);
			} catch (IllegalArgumentException iae) {
				// The details are printed and the original exception rethrown unwrapped.
				System.out.println("illegal argument exception: method="
						+ this.decoder.getDeclaringClass() + "." + this.decoder.getName()
						+ " object=" + object + " stream=" + stream);
				throw iae;
			}
		}
	}

	/** Initialize the receiver from a binary encoding */
	public void decodeState(TransportInputStream in) {
		// Reads the layout written by encodeState: int id, name, short field count, then one
		// summary per field; the descriptors built hold only those summaries.
		this.localId = in.readInteger();
		this.name = in.readName();
		int count = in.readShort();
		this.coordinatedFields = new FieldDescriptor[count];
		for (int i = 0; i < count; i++) {
			FieldDescriptor f = new FieldDescriptor();
			f.decodeSummary(in);
			this.coordinatedFields[i] = f;
		}
	}

	public static void enableClassFileAging() {
		// With pre-augmented classes no class files are cached, so no aging schedule is started.
		if (!classesPreAugmented) {
			agingSchedule = new TaskSchedule();
			agingSchedule.setTaskClass(timerClass != null ? timerClass
					: (timerClass = classForName("com.solvino.coordinator.taskMgr.Timer")));
			// The periodic command calls clearCache on coDescriptor, which getCoordinatedClass
			// sets once CoordinatedObject has been augmented.
			agingSchedule.setCommand(new Command(coDescriptor, "clearCache"));
			agingSchedule.setPeriod(CLASS_AGING_INTERVAL);
			agingSchedule.setInitialDelay(CLASS_AGING_INTERVAL);
			agingSchedule.start();
		}
	}

	/* Write the specified object to a binary bit stream */
	public void encode(Object object, TransportOutputStream stream) {
		// One array is reused for every field or reflective call in this encoding.
		Object[] args = new Object[1];
		if (this.encoder == null) {
			// ok, we have to do this the hard way...
			for (int i = 0; i < this.coordinatedFields.length; i++)
				this.coordinatedFields[i].encode(object, args, stream);
		} else {
			args[0] = stream;
			try {
				this.encoder.invoke(object, args);
			} catch (InvocationTargetException ite) {
				// The cause's stack trace is printed before it is wrapped.
				ite.getTargetException().printStackTrace();
				throw new CoordinatorRuntimeException(ite);
			} catch (IllegalAccessException iae) {
				if (!Modifier.isPublic(this.encoder.getModifiers()))
					throw new CoordinatorRuntimeException(
							"attempting to invoke non-public method: " + this.encoder);
				throw new CoordinatorRuntimeException(iae);
			}
		}
	}

	/** Write the receiver to the given binary stream */
	public void encodeState(TransportOutputStream out) {
		// Writes the fully qualified class name, while the constructor sets name to the simple
		// name, so decodeState gives the descriptor the qualified name.
		out.writeInteger(this.localId);
		out.writeName(this.describedClass.getName());
		int count = this.coordinatedFields.length;
		out.writeShort(count);
		for (int i = 0; i < count; i++)
			this.coordinatedFields[i].encodeSummary(out);
	}

	/**
	 * Register the given method as exported if the described class declares it;
	 * answer its index in the export list
	 */
	public int exportMethodFor(MethodInfo m) {
		// Called while a class is being augmented, after getCoordinatedClass has set
		// exportedMethods; the method must exist or MethodNotFoundException propagates.
		String mname = m.getName();
		String signature = m.getSignature();
		MethodDescriptor desc = this.getMethodDescriptor(mname, signature);
		Method method = desc.method;
		int index;
		// Only methods declared by this class get a new index: with 3 inherited exports, a new
		// local method gets index 3; an inherited one reuses the index its descriptor already
		// carries.
		if (method.getDeclaringClass() == this.describedClass) {
			index = this.exportedMethods.size();
			desc.index = index;
			this.exportedMethods.add(method);
			if (performingOfflineAugmentation) {
				exportDescriptors.addElement(mname);
				// An empty signature is stored as null so the pre-augmented reader can map it back
				// to "".
				if (signature.length() == 0)
					signature = null;
				exportDescriptors.addElement(signature);
			}
		} else {
			index = desc.index;
		}
		return index;
	}

	public Method exportedMethodAt(int index) {
		// Export lists exist only after the coordinated class has been produced, so they are built
		// on first use.
		if (this.coordinatedClass == null) {
			try {
				this.getCoordinatedClass();
			} catch (ClassNotFoundException e) {
				throw new CoordinatorRuntimeException(e);
			}
		}
		return (Method) this.exportedMethods.at(index);
	}

	/**
	 * Find the class descriptor matching the given Class object; synthesize it if
	 * necessary
	 */
	public static ClassDescriptor forClass(Class cl) {
		ClassDescriptor cd = null;
		// forClass recurses on the superclass inside this lock, so ancestors are always described
		// before their subclasses; the lock is reentrant, and the new descriptor registers itself
		// from its constructor.
		synchronized (classToDescriptorMap) {
			cd = (ClassDescriptor) classToDescriptorMap.get(cl);
			if (cd == null) {
				Class superclass = cl.getSuperclass();
				cd = new ClassDescriptor(cl, superclass == null ? null
						: forClass(superclass));
			}
		}
		return cd;
	}

	public static ClassDescriptor forClass(String className)
			throws ClassNotFoundException {
		// nameToTypeMap is keyed by fully qualified name, as registerType stores it, so a
		// descriptor already built is found without loading the class.
		ClassDescriptor cd = (ClassDescriptor) nameToTypeMap.get(className);
		if (cd == null) {
			Class c = Class.forName(className);
			cd = forClass(c);
		}
		return cd;
	}

	/** Find the class descriptor matching the given object */
	public static ClassDescriptor forObject(Object obj) {
		return forClass(obj.getClass());
	}

	public ClassFile getClassFile() {
		// Cached until clearCache clears it; each reload restarts the aging schedule, if one
		// exists.
		if (this.classFile == null) {
			if (agingSchedule != null) {
				agingSchedule.restart();
			}
			this.classFile = ClassManager.instance.getClassFile(this.describedClass.getName());
			this.classFile.classDescriptor = this;
			// BasicObject is the root of the chain: its file is neither linked to a parent file
			// nor parsed, while every other file is linked to its superclass's file (loaded
			// recursively) and then parsed.
			if (this.describedClass != (basicObjectClass != null ? basicObjectClass
					: (basicObjectClass = classForName(
							"com.solvino.coordinator.BasicObject")))) {
				this.classFile.setSuperfile(this.superclass.getClassFile());
				this.classFile.parse();
			}
		}
		return this.classFile;
	}

	/**
	 * Answer the coordinated version of the described class, loading the
	 * pre-augmented class or augmenting the class file if necessary
	 */
	public Class getCoordinatedClass() throws ClassNotFoundException {
		synchronized (classToDescriptorMap) {
			if (this.coordinatedClass == null) {
				// ok, the base descriptor has describedClass = coordinatedClass!!
				if (this.describedClass == (basicObjectClass != null ? basicObjectClass
						: (basicObjectClass = classForName(
								"com.solvino.coordinator.BasicObject")))) {
					this.coordinatedClass = this.describedClass;
					this.exportedMethods = new Sequence();
				} else {
					// The superclass's coordinated class is produced first, so its export list
					// exists and can be cloned here.
					this.superclass.getCoordinatedClass();
					this.exportedMethods = (Sequence) this.superclass.exportedMethods
							.clone();
					if (classesPreAugmented) {
						// A pre-augmented class is looked up under the described class name with
						// "X" appended.
						String augmentedClassName = this.describedClass.getName() + "X";
						try {
							this.coordinatedClass = Class.forName(augmentedClassName);
							try {
								Method m = this.coordinatedClass
										.getDeclaredMethod("getExportDescriptors", nullParamType);
								// The static getExportDescriptors returns pairs in export order;
								// with 2 inherited exports and pairs {"run", null, "stop", s}, run
								// gets index 2 with signature "" and stop gets index 3.
								String[] desc = (String[]) m.invoke(null, nullParam);
								int i = 0;
								while (i < desc.length) {
									// A null signature is an empty parameter list, not any overload of the name.
									String selector = desc[i++], signature = desc[i++];
									MethodDescriptor md = this.getMethodDescriptor(selector,
											signature == null ? "" : signature);
									Method method = md.method;
									md.index = this.exportedMethods.size();
									this.exportedMethods.add(method);
								}
							} catch (Exception e) {
								throw new CoordinatorRuntimeException(e);
							}
						} catch (ClassNotFoundException e) {
							// When the pre-augmented class is missing only a message is printed;
							// coordinatedClass stays null, so the class is augmented below
							// instead.
							System.out
									.println("pre-augmented class not found: " + augmentedClassName);
						}
					}
					if (this.coordinatedClass == null) {
						if (this.describedClass == (coordinatedObjectClass != null
								? coordinatedObjectClass
								: (coordinatedObjectClass = classForName(
										"com.solvino.coordinator.CoordinatedObject")))) {
							coDescriptor = this;
						}
						// The augmented file is built from the parsed class file and installed as
						// a new class.
						ClassFile augmentedFile = new ClassFile();
						augmentedFile.augment(this.getClassFile());
						this.coordinatedClass = augmentedFile.install();
						if (performingOfflineAugmentation) {
							classToAugmentedFileMap.put(this.coordinatedClass,
									augmentedFile);
						} else {
							// Outside offline augmentation the source class file is flushed once
							// its augmented version is installed.
							if (this.classFile != null)
								this.classFile.flush();
						}
					}
					// Instances of the augmented class then resolve through forObject to this same
					// descriptor.
					classToDescriptorMap.put(this.coordinatedClass, this);
					this.methodMap();
				}
			}
			return this.coordinatedClass;
		}
	}

	public FieldDescriptor[] getCoordinatedFields() {
		return this.coordinatedFields;
	}

	/** Return all the public FieldDescriptors that can be shadow copied */
	public Sequence getCopyableFields() {
		Sequence fields = new Sequence();
		Iterator i = this.publicFields.iterator();
		while (i.hasNext()) {
			FieldDescriptor field = (FieldDescriptor) i.next();
			if (field.isCopyable()) {
				fields.add(field);
			}
		}
		return fields;
	}

	/** Return all the public stored FieldDescriptors that can be shadow copied */
	public Sequence getCopyableStoredFields() {
		// Same filter as getCopyableFields, also dropping transient fields.
		Sequence fields = new Sequence();
		Iterator i = this.publicFields.iterator();
		while (i.hasNext()) {
			FieldDescriptor field = (FieldDescriptor) i.next();
			if (field.isCopyable() && !field.isTransient()) {
				fields.add(field);
			}
		}
		return fields;
	}

	/** Return the described class */
	public Class getDescribedClass() {
		return this.describedClass;
	}

	/** Return the FieldDescriptor for the named field */
	public FieldDescriptor getField(String fieldName) {
		// Returns null for an unknown name; private and inherited fields are found as well.
		return (FieldDescriptor) this.fieldMap.get(fieldName);
	}

	/**
	 * Answer the locally-defined FieldDescriptors for the class; don't include
	 * inherited instance variables
	 */
	public Sequence getLocalCoordinatedFields() {
		// Declared fields are matched by name in fieldMap, so static fields and transient fields
		// are left out and the result follows getDeclaredFields order.
		Field[] localFields = this.describedClass.getDeclaredFields();
		Sequence lfds = new Sequence(localFields.length);
		for (int i = 0; i < localFields.length; i++) {
			FieldDescriptor lf = this.getField(localFields[i].getName());
			if (lf != null && !lf.isTransient())
				lfds.add(lf);
		}
		return lfds;
	}

	/**
	 * Answer a Method object of the described selector sans argument
	 */
	public Method getMethod(String selector) {
		return this.getMethod(selector, (String) null);
	}

	/**
	 * Answer a Method object of the described selector and single, non-array
	 * argument type
	 */
	public Method getMethod(String selector, Class parameter1Type) {
		Class[] parameterType = new Class[1];
		parameterType[0] = parameter1Type;
		return this.getMethod(selector, parameterType);
	}

	/** Answer a Method object from the given method descriptor */
	public Method getMethod(String selector, String signature) {
		return this.getMethodDescriptor(selector, signature).method;
	}

	/** Find a method in the receiver's class by name and signature */
	public Method getMethod(String selector, Class[] parameterTypes) {
		// The parameter types are turned into a signature string by SignatureStream and resolved
		// like any other signature.
		return this.getMethod(selector, SignatureStream
				.parameterSignatureFor(parameterTypes));
	}

	/**
	 * Find a method in the receiver's class by name and matching signature
	 */
	protected MethodDescriptor getMethodDescriptor(String selector,
			String signature) {
		// The method map for this class and its ancestors is built on first use; a null signature
		// is passed through to the lookup unchanged.
		MethodDescriptor md = this.methodMap()
				.getEntryMatching(new MethodDescriptor(selector, signature));
		if (md == null) {
			// Example message for selector "stop" and a null signature: "stop() not understood by
			// " followed by the fully qualified class name.
			StringBuffer sb = new StringBuffer();
			sb.append(selector);
			sb.append('(');
			if (signature != null)
				sb.append(signature);
			sb.append(')');
			sb.append(" not understood by ");
			sb.append(this.describedClass.getName());
			throw new MethodNotFoundException(sb.toString());
		}
		return md;
	}

	public static String[] getOptimizationModes() {
		return optimizationModes;
	}

	public Sequence getPublicFields() {
		return this.publicFields;
	}

	/**
	 * Return the simple (package-independent) name of the specified type.
	 */
	public static String getSimpleName(Class type) {
		// Counts array dimensions and strips the package: int[][] gives "int[][]", and an array of
		// java.lang.String gives "String[]".
		int dimensions = 0;
		Class baseType = type;
		if (type.isArray()) {
			while (baseType.isArray()) {
				dimensions++;
				baseType = baseType.getComponentType();
			}
		}
		String name = baseType.getName();
		int index = name.lastIndexOf('.');
		if (index != -1)
			name = name.substring(index + 1);
		if (dimensions > 0) {
			StringBuffer sb = new StringBuffer();
			sb.append(name);
			while (dimensions-- > 0)
				sb.append("[]");
			name = sb.toString();
		}
		return name;
	}

	public ClassDescriptor getSuperclass() {
		return this.superclass;
	}

	public boolean hasSameFieldsAs(ClassDescriptor c) {
		// Fields are compared position by position, so the same fields in a different order are
		// not equivalent.
		FieldDescriptor[] fields = c.coordinatedFields;
		int count = this.coordinatedFields.length;
		if (fields.length != count)
			return false;
		for (int i = 0; i < count; i++) {
			if (!this.coordinatedFields[i].isEquivalentTo(fields[i]))
				return false;
		}
		return true;
	}

	/**
	 * Return the index of the given method selector and signature in the
	 * receiver's class export list
	 */
	public int indexOfOperation(String selector, String signature) {
		// The index is the position in the export list that exportMethodFor or getCoordinatedClass
		// assigned.
		return this.getMethodDescriptor(selector, signature).index;
	}

	/**
	 * Initialize the meta-schema. We use a special registry to ensure that
	 * class, coordinator, repository, etc. descriptors are assigned well-known
	 * identifiers.
	 */
	public static void initTypeRegistry() {
		// Ids come from this registry's generator in call order, so changing the order below
		// changes every well-known id.
		LocalRegistry r = new LocalRegistry();
		idGenerator = r.idGenerator;
		assignIdFor(r, stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")));
		assignIdFor(r, classClass != null ? classClass : (classClass = classForName("java.lang.Class")));
		assignIdFor(r,numberClass != null ? numberClass : (numberClass = classForName("java.lang.Number")));
		assignIdFor(r, shortClass != null ? shortClass : (shortClass = classForName("java.lang.Short")));
		assignIdFor(r,booleanClass != null ? booleanClass : (booleanClass = classForName("java.lang.Boolean")));
		assignIdFor(r, integerClass != null ? integerClass : (integerClass = classForName("java.lang.Integer")));
		assignIdFor(r, longClass != null ? longClass : (longClass = classForName("java.lang.Long")));
		assignIdFor(r, basicObjectClass != null ? basicObjectClass : (basicObjectClass = classForName("com.solvino.coordinator.BasicObject")));
		assignIdFor(r, coordinatedObjectClass != null ? coordinatedObjectClass : (coordinatedObjectClass = classForName("com.solvino.coordinator.CoordinatedObject")));
		assignIdFor(r, namedObjectClass != null ? namedObjectClass : (namedObjectClass = classForName("com.solvino.coordinator.NamedObject")));
		assignIdFor(r, databaseClass != null ? databaseClass : (databaseClass = classForName("com.solvino.coordinator.databaseMgr.Database")));
		assignIdFor(r, databaseConnectionClass != null ? databaseConnectionClass : (databaseConnectionClass = classForName("com.solvino.coordinator.databaseMgr.DatabaseConnection")));
		assignIdFor(r, dataSourceClass != null ? dataSourceClass : (dataSourceClass = classForName("com.solvino.coordinator.databaseMgr.DataSource")));
		assignIdFor(r, coordinatorStoreSourceClass != null ? coordinatorStoreSourceClass : (coordinatorStoreSourceClass = classForName("com.solvino.coordinator.databaseMgr.cs.CoordinatorStoreSource")));
		assignIdFor(r, coordinatorStoreConnectionClass != null ? coordinatorStoreConnectionClass : (coordinatorStoreConnectionClass = classForName("com.solvino.coordinator.databaseMgr.cs.CoordinatorStoreConnection")));
		assignIdFor(r, coordinatorStoreIdGeneratorClass != null ? coordinatorStoreIdGeneratorClass : (coordinatorStoreIdGeneratorClass = classForName("com.solvino.coordinator.databaseMgr.cs.CoordinatorStoreIdGenerator")));
		assignIdFor(r, eventChannelClass != null ? eventChannelClass : (eventChannelClass = classForName("com.solvino.coordinator.eventMgr.EventChannel")));
		assignIdFor(r, eventBundleClass != null ? eventBundleClass : (eventBundleClass = classForName("com.solvino.coordinator.eventMgr.EventBundle")));
		assignIdFor(r, domainEventClass != null ? domainEventClass : (domainEventClass = classForName("com.solvino.coordinator.eventMgr.DomainEvent")));
		assignIdFor(r, filterClass != null ? filterClass : (filterClass = classForName("com.solvino.coordinator.queryMgr.Filter")));
		assignIdFor(r, classDescriptorClass != null ? classDescriptorClass : (classDescriptorClass = classForName("com.solvino.coordinator.schemaMgr.ClassDescriptor")));
		assignIdFor(r, codeInjectorClass != null ? codeInjectorClass : (codeInjectorClass = classForName("com.solvino.coordinator.schemaMgr.CodeInjector")));
		assignIdFor(r, nodeClass != null ? nodeClass : (nodeClass = classForName("com.solvino.coordinator.systemMgr.Node")));
		assignIdFor(r, hostSystemClass != null ? hostSystemClass : (hostSystemClass = classForName("com.solvino.coordinator.systemMgr.HostSystem")));
		assignIdFor(r, directoryClass != null ? directoryClass : (directoryClass = classForName("com.solvino.coordinator.systemMgr.Directory")));
		assignIdFor(r, globalDirectoryClass != null ? globalDirectoryClass : (globalDirectoryClass = classForName("com.solvino.coordinator.systemMgr.GlobalDirectory")));
		assignIdFor(r, directoryServerClass != null ? directoryServerClass : (directoryServerClass = classForName("com.solvino.coordinator.systemMgr.DirectoryServer")));
		assignIdFor(r, directoryServiceClass != null ? directoryServiceClass : (directoryServiceClass = classForName("com.solvino.coordinator.systemMgr.DirectoryService")));
		assignIdFor(r, coordinatorBaseClass != null ? coordinatorBaseClass : (coordinatorBaseClass = classForName("com.solvino.coordinator.systemMgr.CoordinatorBase")));
		assignIdFor(r, configurationManagerClass != null ? configurationManagerClass : (configurationManagerClass = classForName("com.solvino.coordinator.systemMgr.ConfigurationManager")));
		assignIdFor(r, nodeSpecClass != null ? nodeSpecClass : (nodeSpecClass = classForName("com.solvino.coordinator.systemMgr.NodeSpec")));
		assignIdFor(r, pluginTypeClass != null ? pluginTypeClass : (pluginTypeClass = classForName("com.solvino.coordinator.systemMgr.PluginType")));
		assignIdFor(r, transactionClass != null ? transactionClass : (transactionClass = classForName("com.solvino.coordinator.transactionMgr.Transaction")));
		assignIdFor(r, remoteAgentGroupClass != null ? remoteAgentGroupClass : (remoteAgentGroupClass = classForName("com.solvino.coordinator.transactionMgr.RemoteAgentGroup")));
		assignIdFor(r, remoteTransactionAgentClass != null ? remoteTransactionAgentClass : (remoteTransactionAgentClass = classForName("com.solvino.coordinator.transactionMgr.RemoteTransactionAgent")));
		assignIdFor(r, objectStoredEventClass != null ? objectStoredEventClass : (objectStoredEventClass = classForName("com.solvino.coordinator.transactionMgr.ObjectStoredEvent")));
		assignIdFor(r, objectDeletedEventClass != null ? objectDeletedEventClass : (objectDeletedEventClass = classForName("com.solvino.coordinator.transactionMgr.ObjectDeletedEvent")));
		assignIdFor(r, objectUpdatedEventClass != null ? objectUpdatedEventClass : (objectUpdatedEventClass = classForName("com.solvino.coordinator.transactionMgr.ObjectUpdatedEvent")));
		assignIdFor(r, childAddedEventClass != null ? childAddedEventClass : (childAddedEventClass = classForName("com.solvino.coordinator.transactionMgr.ChildAddedEvent")));
		assignIdFor(r, childRemovedEventClass != null ? childRemovedEventClass : (childRemovedEventClass = classForName("com.solvino.coordinator.transactionMgr.ChildRemovedEvent")));
		assignIdFor(r, transactionEventClass != null ? transactionEventClass : (transactionEventClass = classForName("com.solvino.coordinator.transactionMgr.TransactionEvent")));
		assignIdFor(r, operationBegunEventClass != null ? operationBegunEventClass : (operationBegunEventClass = classForName("com.solvino.coordinator.taskMgr.OperationBegunEvent")));
		assignIdFor(r, operationCompletedEventClass != null ? operationCompletedEventClass : (operationCompletedEventClass = classForName("com.solvino.coordinator.taskMgr.OperationCompletedEvent")));
		assignIdFor(r, elementAddedEventClass != null ? elementAddedEventClass : (elementAddedEventClass = classForName("com.solvino.coordinator.transactionMgr.ElementAddedEvent")));
		assignIdFor(r, elementRemovedEventClass != null ? elementRemovedEventClass : (elementRemovedEventClass = classForName("com.solvino.coordinator.transactionMgr.ElementRemovedEvent")));
		assignIdFor(r, collectionClass != null ? collectionClass : (collectionClass = classForName("java.util.Collection")));
		assignIdFor(r, setClass != null ? setClass : (setClass = classForName("com.solvino.coordinator.utilities.Set")));
		assignIdFor(r, sequenceClass != null ? sequenceClass : (sequenceClass = classForName("com.solvino.coordinator.utilities.Sequence")));
		assignIdFor(r, weakIdentitySetClass != null ? weakIdentitySetClass : (weakIdentitySetClass = classForName("com.solvino.coordinator.utilities.WeakIdentitySet")));
		assignIdFor(r, weakSequenceClass != null ? weakSequenceClass : (weakSequenceClass = classForName("com.solvino.coordinator.utilities.WeakSequence")));
		// Descriptors created after this point are no longer marked well-known, and the first id
		// not handed out here becomes the boundary for ordinary ids.
		registry = r;
		LocalRegistry.firstNonWellKnownId = idGenerator.peek();
		ClassDescriptor classDescriptor = forClass(classDescriptorClass != null ? classDescriptorClass : (classDescriptorClass = classForName("com.solvino.coordinator.schemaMgr.ClassDescriptor")));
		// ClassDescriptor is marked as its own coordinated class with an empty export list, so
		// getCoordinatedClass never augments it.
		classDescriptor.coordinatedClass = classDescriptor.describedClass;
		classDescriptor.exportedMethods = new Sequence();
		createExternalDescriptors();
	}

	public static Object invokeMethod(Object target, String selector) {
		// Calls a method taking no arguments, using the empty signature.
		return invokeMethod(target, selector, "", new Object[0]);
	}

	/** Invoke the specified method; print stack trace if InvocationException */
	public static Object invokeMethod(Object target, String selector,
			String parameterSignature, Object[] args) {
		// A missing method throws MethodNotFoundException here, before the try block, so only
		// failures of the call itself are caught.
		Method m = forObject(target).getMethod(selector, parameterSignature);
		Object results = null;
		try {
			results = m.invoke(target, args);
		} catch (Exception e) {
			e.printStackTrace();
			if (e instanceof InvocationTargetException)
				System.out.println(((InvocationTargetException) e).getTargetException());
		}
		return results;
	}

	private MethodMap methodMap() {
		// Built once, with the superclass's map as parent, recursively up to the root.
		if (this.methodMap == null) {
			MethodMap supermap = (this.superclass == null ? null : this.superclass
					.methodMap());
			this.methodMap = MethodMap.forClass(this.describedClass, supermap);
		}
		return this.methodMap;
	}

	/** Add a heterogeneous update event notifier into the receiving field */
	public synchronized ClassDescriptor noteUpdatesHeterogeneouslyTo(
			String fieldName) {
		// The descriptor is replaced only in this descriptor's tables; subclass descriptors built
		// earlier still hold the original object, and a second call leaves the field as it is.
		FieldDescriptor field = this.getField(fieldName);
		if (!(field instanceof FieldDescriptorWithEventTypeMap))
			this.replaceField(field, new FieldDescriptorWithEventTypeMap(field));
		return this;
	}

	/**
	 * Schedule an object/field update domain event to be generated whenever the
	 * given named field of an instance of the receiver's class is modified
	 */
	public ClassDescriptor noteUpdatesTo(String fieldName) {
		return this.noteUpdatesTo(fieldName, "objectUpdated");
	}

	/**
	 * Schedule a domain event of the specified type to be generated whenever the
	 * given named field of an instance of the receiver's class is modified
	 */
	public synchronized ClassDescriptor noteUpdatesTo(String fieldName,
			String eventTypeName) {
		FieldDescriptor field = this.getField(fieldName);
		EventType newType = EventType.forName(eventTypeName);
		// A field with a per-class map records the event type for this described class only.
		if (field instanceof FieldDescriptorWithEventTypeMap) {
			FieldDescriptorWithEventTypeMap fieldWithMap = (FieldDescriptorWithEventTypeMap) field;
			fieldWithMap.updateEventTypeMap.put(this.describedClass, newType);
		} else {
			// A plain field has one event type shared by every class holding the same descriptor
			// object.
			EventType existingType = field.updateEventType;
			if (existingType != null && newType != existingType) {
				// Only the declaring class may change an already-set type; a subclass asking for a
				// different one must first call noteUpdatesHeterogeneouslyTo.
				if (this != field.classDescriptor)
					throw new CoordinatorRuntimeException(
							"attempting to define heterogeneous update events on homogeneous field");
			}
			field.updateEventType = newType;
		}
		return this;
	}

	public boolean printState(DisplayStream s) {
		s.startToken();
		s.print(this.name);
		super.printState(s);
		return true;
	}

	protected void registerType() {
		super.registerType();
		// Registered both by fully qualified name (for forClass(String)) and by Class object (for
		// forClass(Class)).
		nameToTypeMap.put(this.describedClass.getName(), this);
		classToDescriptorMap.put(this.describedClass, this);
	}

	/**
	 * Switch out a field descriptor for its replacement in the coordinated
	 * fields, the public fields and the field map
	 */
	void replaceField(FieldDescriptor original, FieldDescriptor replacement) {
		// Only the first slot identical to original is swapped, which keeps the field's encoding
		// position.
		for (int i = 0; i < this.coordinatedFields.length; i++) {
			if (this.coordinatedFields[i] == original) {
				this.coordinatedFields[i] = replacement;
				break;
			}
		}
		int index = this.publicFields.indexOf(original);
		if (index >= 0)
			this.publicFields.put(index, replacement);
		this.fieldMap.put(replacement.name, replacement);
		// The peer field's inverse pointer is moved to the replacement so the association survives
		// the swap.
		if (original.inverse != null)
			original.inverse.inverse = replacement;
	}

	/** Specify the augmentation control mode */
	public static void setOptimizationMode(String mode) {
		// Flags are only ever set here, never cleared, so a later call with another mode leaves
		// earlier flags in place.
		optimizationMode = mode;
		if (mode.equals(OM_PRE_AUGMENTED) || mode.equals(OM_STATIC))
			classesPreAugmented = true;
		else if (mode.equals(OM_AUGMENTING)) {
			performingOfflineAugmentation = true;
			// capture the augmented class files as they are produced
			classToAugmentedFileMap = new Hashtable();
		} else if (mode.equals(OM_INLINE)) {
			// Inline mode only sets ClassManager.definesClasses; the other listed modes change
			// nothing but optimizationMode.
			ClassManager.definesClasses = true;
		}
	}

	/**
	 * Issue a warning message; print it when performing offline augmentation,
	 * otherwise panic the node
	 */
	public void warn(String warning) {
		// Offline augmentation prints the message and continues; otherwise the node is made to
		// panic.
		if (performingOfflineAugmentation)
			System.out.println(warning);
		else
			Node.panic(warning);
	}
}
