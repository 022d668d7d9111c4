/*
 * Parses a tagged text stream into Java objects, arrays, collections and maps, then links the
 * references between them and optionally stores the persistent ones. open() sets up a tokenizer
 * over the file, and read() parses "tag : item" definitions until end of stream, binding each tag
 * in objectMap, the same table that holds introduced class names. A word that names no bound tag
 * yet becomes a ForwardReference, and the container being filled at that moment (the top of
 * itemStack) is queued in resolvees. Structure fields are only collected into propertyMap, and
 * setter calls into setterCalls, during parsing. Once input ends, read() patches the queued
 * containers, runs the setter calls, stores the objects marked with '!', and only then lets
 * hasNext() and next() iterate the results.
 */
package com.solvino.coordinator.xos;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.CoordinatorConstants;
import com.solvino.coordinator.NamedObject;
import com.solvino.coordinator.queryMgr.ClassSetFilter;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.registryMgr.LocalRegistry;
import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.schemaMgr.ExternalClassDescriptor;
import com.solvino.coordinator.schemaMgr.FieldDescriptor;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.taskMgr.TransactedCommand;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.Transaction;
import com.solvino.coordinator.utilities.BasicCollection;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;
import com.solvino.coordinator.utilities.EndOfStreamException;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;
import com.solvino.coordinator.utilities.Tokenizer;
import com.solvino.coordinator.utilities.TokenizerConstants;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Array;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

/** 
* A reader of files encoded in the XOS format.
*/

public class XosReader implements Iterator, CoordinatorConstants, TokenizerConstants {

	/**
	 * Decides which parsed named objects are matched by name against objects of their class
	 * already in the local registry; an accepted match replaces the parsed object.
	 */
	public Filter               lookupByNameFilter     = new ClassSetFilter();

	private XosFile                  xosFile;
	/**
	 * Maps tags and introduced class names to the objects and classes they denote; starts with
	 * "localNode" bound to the local node, so files can refer to it by that word.
	 */
	public  HashMap                  objectMap           = new HashMap(7);
	/**
	 * For each parsed structure that has "field = value" entries, holds the field-name-to-value
	 * map that resolveStructure assigns later.
	 */
	public  HashMap                  propertyMap         = new HashMap(7);
	/**
	 * Setter calls held back until forward references can be resolved; read() runs them after the
	 * resolvees are patched.
	 */
	public  Sequence                 setterCalls         = new Sequence();
	/**
	 * Tag of the definition being parsed; the reader that creates the object binds it and clears
	 * it, so nested items never take the outer tag.
	 */
	public  String                   tag;
	public  Class                    itemClass;
	public  ClassDescriptor          itemDescriptor;
	/**
	 * Containers currently being filled, innermost last; readValue queues the innermost one as a
	 * resolvee when it meets an unbound word.
	 */
	public  Sequence                 itemStack;
	public  IdentitySet              resolvees;
	public  Sequence                 items;
	/**
	 * Structures whose item began with '!', stored in one transacted command at the end of read().
	 */
	public  Sequence                 storedItems         = new Sequence();
	private Tokenizer                tokenizer;
	private Iterator                 itemStream;
	private InputStreamReader        reader;

	// states

	private boolean                  guidAbsolute;
	private boolean                  storesObjects       = true; // causes reader to store the persistent objects

	// standard nodes

	private Node                     localNode           = Node.local();
	private LocalRegistry            objectRegistry      = localNode.objectRegistry;

	// cached classes

	static Class namedObjectClass;
	/**
	 * Loaded on first use in readStructure and then reused.
	 */
	static Class coordinatedObjectClass;

/* constructor */
public XosReader() {
	objectMap.put("localNode", localNode);
	}

/* support */
static Class classForName (String className) {
	try {
		// Turns a missing class into an error, so the lazy lookups in readStructure need no
		// checked-exception handling.
		return Class.forName (className);
		}
	catch (ClassNotFoundException exception) {throw new NoClassDefFoundError (exception.getMessage());}
	}
/**
 * Boxes a parsed number as the type of the given category, so a value written as 3 reaches a long
 * field as Long 3; non-numeric categories throw.
 */
public Object decodeNumber (Number value, int category) {
	switch (category) {
		case TC_BYTE: return new Byte    (value.byteValue    ());
		case TC_SHORT: return new Short   (value.shortValue   ());
		case TC_INT: return new Integer (value.intValue     ());
		case TC_LONG: return new Long    (value.longValue    ());
		case TC_FLOAT: return new Float   (value.floatValue   ());
		case TC_DOUBLE: return new Double  (value.doubleValue  ());
		default: throw new IllegalArgumentException ("illegal type category on line " + tokenizer.lineNumber);
		}
	}
/**
 * Reads one token and throws, citing the current line, unless it has the given type.
 */
public void expectToken (int expectedType) {
	tokenizer.nextToken();
	if (expectedType != tokenizer.tokenType) unrecognizedToken();
	}
public Filter getLookupByNameFilter () {return lookupByNameFilter;}
/**
 * Fallback for array element types, which may be written as primitive names that are never bound
 * in objectMap; any other name throws.
 */
public Class getPrimitiveClass(String className) {
	if (className.equals("boolean")) {return boolean.class;}
	if (className.equals("byte"   )) {return byte   .class;}
	if (className.equals("char"   )) {return char   .class;}
	if (className.equals("int"    )) {return int    .class;}
	if (className.equals("double" )) {return double .class;}
	if (className.equals("float"  )) {return float  .class;}
	if (className.equals("long"   )) {return long   .class;}
	if (className.equals("short"  )) {return short  .class;}
	throw new CoordinatorRuntimeException("unrecognized primitive class " + className + " on line " + tokenizer.lineNumber);
	}
public boolean hasNext() {
	// items is set by read(), so iterating before read() fails here rather than on a null
	// itemStream.
	if (items == null) throw new CoordinatorRuntimeException("must call read() before iterating");
	return itemStream.hasNext();
	}
public boolean isGuidAbsolute () {return guidAbsolute;}
public boolean isStoresObjects () {return storesObjects;}
public Object next () {
	if (items == null) throw new CoordinatorRuntimeException("must call read() before iterating");
	return itemStream.next();
	}
/**
 * Records the file's modification time on xosFile and resets itemStack and resolvees; objectMap is
 * not cleared, so tags and class introductions from an earlier file stay bound.
 */
public void open (XosFile xosFile) throws IOException {
	this.xosFile = xosFile;
	File file = new File (xosFile.getUrl ());
	xosFile.lastModified = file.lastModified();
	itemStack = new Sequence();
	resolvees = new IdentitySet();
	reader = new InputStreamReader (new BufferedInputStream (new FileInputStream (file)));
	tokenizer = new Tokenizer (reader);
	}
public Sequence read () throws IOException {
	AbstractTransaction transaction = Transaction.current();
	// Joins the caller's transaction if one is current; otherwise it begins its own, which only
	// this method commits or rolls back.
	boolean inOwnTransaction = transaction == null;
	if (inOwnTransaction) {
		transaction = new Transaction();
		transaction.begin();
		}
	items = new Sequence();
	try {
		// Parsing ends only through EndOfStreamException; any other failure skips resolution and
		// storing and goes straight to the finally block.
		for (;;) items.add (readDefinition ());
		}
	catch (EndOfStreamException exception) {
		// Placeholders resolve against objectMap as it stands after the whole stream, so a tag may
		// be used before the line that defines it.
		for (Iterator i = resolvees.iterator(); i.hasNext();) {
			Object item = i.next();
			switch (ClassDescriptor.forObject (item).getTypeCategory()) {
				case TC_ARRAY:   resolveArray     ((Object[])            item); break;
				case TC_OBJECT:
				case TC_COORDINATED:   resolveStructure (item);                      break;
				case TC_COLLECTION:
					if (item instanceof Sequence){  resolveSequence((Sequence) item); }
					else                         {  resolveSet     ((IdentitySet) item); }
					           break;
				case TC_HASHTABLE:   resolveHashtable ((Hashtable)           item); break;
				case TC_HASHMAP:   resolveHashMap   ((HashMap)             item); break;
				default:   break;
				}
			}
		// Setter calls run after all queued fields are assigned, so each setter sees a target
		// whose fields are already resolved.
		for (Iterator i = setterCalls.iterator(); i.hasNext();) ((SetterCall) i.next()).resolve();
		// Storing comes last, so each stored object already carries its resolved fields and setter
		// effects.
		if (storesObjects) {
			new TransactedCommand() {
				public Object body() {
					Iterator i = storedItems.iterator();
					while (i.hasNext()) ((CoordinatedObject)i.next()).store();
					return null;
					};
				}.invoke();
			}
		itemStream = items.iterator();
		if (inOwnTransaction) ((Transaction)transaction).commit();
		return items;
		}
	finally {
		reader.close();
		// If an exception escaped before commit, the transaction this reader began is still
		// current and is rolled back; a caller's transaction is left alone.
		if (inOwnTransaction && Transaction.current() == transaction) transaction.rollback();
		}
	}
private Object readArray () {
	Object  answer = null;
	// Saves and clears the tag so elements parsed below are not bound to it; the array is bound
	// only once it is built.
	String  tag2 = tag;
	tag = null;
	String className = readWord();
	// The element type comes from an introduced class name or, failing that, a primitive name, as
	// in "{int [] 1 2 3}".
	itemClass = (Class) objectMap.get (className);
	if (itemClass == null) {
		itemClass = getPrimitiveClass(className);
		if (itemClass == null) throw new CoordinatorRuntimeException("unrecognized class name: " + className);
		}
	int category = ClassDescriptor.forClass(itemClass).getTypeCategory();
	int dimensions = 0;
	// A "[]" pair may appear at most once; the first other token ends the header and starts the
	// elements.
	while (true) {
		if (tokenizer.testToken('['))
			{expectToken(']');
			if (++dimensions > 1) throw new CoordinatorRuntimeException("array has too many dimensions");
			continue;}
		// Elements are first collected in a Sequence pushed on itemStack, so a forward reference
		// marks the Sequence, because the array does not exist yet.
		Sequence elements = new Sequence();
		itemStack.add (elements);
		while (!tokenizer.testToken('}')) elements.add (readValue());
		itemStack.removeLast();
		try {
			answer = Array.newInstance (itemClass, elements.size());
			int i = 0;
			for (Iterator j = elements.iterator(); j.hasNext();) {
				Object element = j.next();
				if (element instanceof Number) element = decodeNumber ((Number) element, category);
				Array.set (answer, i++, element);
				}
			}
		catch (Exception exception) {
			exception.printStackTrace();
			throw new CoordinatorRuntimeException("failure creating array");
			}
		if (tag2 != null) objectMap.put (tag2, answer);
		// Moves the resolvee mark from the temporary Sequence to the array, so resolveArray
		// patches the real elements.
		if (resolvees.contains (elements)) {
			resolvees.remove (elements);
			resolvees.add (answer);
			}
		return answer;
		}
	}
/**
 * Handles "(Class some.qualified.Name)": loads the class and binds it to the current tag, which
 * later items then use as their class name.
 */
private Class readClassIntroduction() {
	String className = readWord();
	try {
		Class answer = Class.forName (className);
		objectMap.put (tag, answer);
		expectToken (')');
		return answer;
		}
	catch (ClassNotFoundException exception) {
		throw new CoordinatorRuntimeException("Class not found: " + className);
		}
	}
/**
 * Creates itemClass with its no-argument constructor, binds the tag before reading, and adds
 * values until ')'; because it sits on itemStack, a forward-reference value queues it for
 * resolution.
 */
private BasicCollection readCollection() {
	BasicCollection  answer = null;
	try {answer = (BasicCollection) itemClass.newInstance();}
	catch (Exception exception) {throw new CoordinatorRuntimeException("failure creating item");}
	storeTag (answer);
	itemStack.add (answer);
	while (!tokenizer.testToken(')')) answer.add (readValue());
	itemStack.removeLast();
	return answer;
	}
private Object readDefinition () {
	readTag();
	expectToken (':');
	return readItem();
	}
/**
 * Reads "key = value" pairs until ')'; only values are later checked for forward references, while
 * keys stay as read.
 */
private Object readHashMap () {
	HashMap answer = new HashMap (7);
	storeTag (answer);
	itemStack.add (answer);
	while (!tokenizer.testToken(')')) {
		Object key = readValue();
		expectToken ('=');
		Object value = readValue();
		answer.put (key, value);
		}
	itemStack.removeLast();
	return answer;
	}
/**
 * Same grammar as readHashMap, but builds a Hashtable.
 */
private Object readHashtable () {
	Hashtable answer = new Hashtable (7);
	storeTag (answer);
	itemStack.add (answer);
	while (!tokenizer.testToken(')')) {
		Object key = readValue();
		expectToken ('=');
		Object value = readValue();
		answer.put (key, value);
		}
	itemStack.removeLast();
	return answer;
	}
public int readInt () {
	expectToken (-2);
	// A number token whose value is not an Integer fails here with ClassCastException.
	return ((Integer) tokenizer.token).intValue();
	}
/**
 * '!' marks the item for storing, but only the structure branch honours it; '(' starts a
 * class-named item, and anything else must be '{' opening an array.
 */
private Object readItem () { // parser
	Object    answer         = null;
	boolean   makePersistent = false;
	if (tokenizer.testToken('!')) makePersistent = true;
	if (tokenizer.testToken('(')) {
		String className = readWord();
		if (className.equals("Class")) return readClassIntroduction();
		else {
			// Class names resolve only through objectMap, so a class must be introduced with
			// "(Class ...)" earlier in the stream.
			itemClass = (Class) objectMap.get (className);
			if (itemClass == null) throw new CoordinatorRuntimeException("unrecognized class name: " + className);
			}
		itemDescriptor = ClassDescriptor.forClass (itemClass);
		switch (itemDescriptor.getTypeCategory()) {
			case TC_HASHTABLE: return readHashtable ();
			case TC_HASHMAP: return readHashMap   ();
			case TC_COLLECTION: return readCollection();
			case TC_NODE: return readNode      ();
			default:
				answer = readStructure();
				if (makePersistent) storedItems.add (answer);
				return answer;
			}
		}
	else {
		expectToken ('{');
		return readArray();
		}
	}
/**
 * Reads a URL string and ')' and returns the node that localNode.lookup finds for it; a malformed
 * URL or a lookup failure surfaces as CoordinatorRuntimeException.
 */
private Object readNode () {
	Node     answer = null;
	Object   value = readValue();
	String   url = (String) value;
	expectToken (')');
	try {answer = localNode.lookup (new URL (url));}
	catch (IOException exception) {throw new CoordinatorRuntimeException(exception);}
	if (tag != null) {
		objectMap.put (tag, answer);
		tag = null;
		}
	return answer;
	}
private Object readStructure () {
	Object     answer = null;
	String     tag2 = tag;
	boolean    isNamedObject  = (namedObjectClass     != null? namedObjectClass     : (namedObjectClass     = 
		classForName ("com.solvino.coordinator.NamedObject"))).isAssignableFrom (itemClass);
	boolean    isCoordinatedObject = (coordinatedObjectClass != null? coordinatedObjectClass : (coordinatedObjectClass =
		classForName ("com.solvino.coordinator.CoordinatedObject"))).isAssignableFrom (itemClass);
	boolean    found = false;
	Class      class_ = itemClass;
	Sequence   setterCalls2 = null;
	// Coordinated objects carry an integer id right after the class name; an id of 0 leaves the
	// new object out of the registry.
	if (isCoordinatedObject) {
		int localId = readInt();
		// With absolute ids, an object already registered under the id is reused, and the
		// properties below overwrite its fields.
		if (guidAbsolute && localId != 0) answer = objectRegistry.at (localId);
		if (answer == null) {
			CoordinatedObject coordinatedItem = CoordinatedObject.newInstance (class_);
			answer = coordinatedItem;
			coordinatedItem.masterNode = localNode;
			if (localId != 0) {
				if (guidAbsolute) {
					coordinatedItem.localId = localId;
					// Keeps the generator from later handing out an id that was taken from the
					// stream.
					objectRegistry.idGenerator.advanceTo (localId);
					}
				else coordinatedItem.localId = objectRegistry.nextId();
				objectRegistry.add (coordinatedItem);
				}
			}
		}
	else {

// external
	if (itemDescriptor instanceof ExternalClassDescriptor) {
		// Classes with an external descriptor are handed this reader, so their transporter parses
		// its own content; only the closing ')' is checked here, and no tag binding or fields
		// follow.
		ExternalClassDescriptor xcd = (ExternalClassDescriptor) itemDescriptor;
		answer = xcd.transporter.decode (this);
		expectToken (')');
		return answer;
		}

	// All other classes need an accessible no-argument constructor.
	try {answer = class_.newInstance();}
	catch (NoSuchMethodError  exception) {throw new CoordinatorRuntimeException("got NoSuchMethodError when instantiating " + class_);}
	catch (Exception          exception) {throw new CoordinatorRuntimeException("got failure when instantiating " + class_);}
	}

	// Binding the tag before the fields are read lets nested values refer back to this object
	// directly rather than through a forward reference.
	if (tag != null) {
		objectMap.put (tag, answer);
		tag = null;
		}
	HashMap      properties = new HashMap (3);
	itemStack.add (answer);
	// Each entry is a field name followed either by "(value)", held as a setter call, or by "=
	// value", collected for resolveStructure; no field is assigned during parsing.
	while (!tokenizer.testToken(')')) {
		String fieldName = readWord();
		tokenizer.nextToken();
		switch (tokenizer.tokenType) {
			case '(': // setter call
				if (setterCalls2 == null) setterCalls2 = new Sequence();
				setterCalls2.add (new SetterCall (answer, fieldName, readValue()));
				expectToken (')');
				break;
			case '=':
				Object value = readValue();
				properties.put (fieldName, value);
				break;
			default: unrecognizedToken();
			}
		}
	itemStack.removeLast();
	if (isNamedObject) {
		String name = (String) properties.get ("name");
		// A named object without a "name" property takes its tag as its name; tag "printer1" gives
		// the name "printer1".
		if (name == null) {name = tag2; properties.put ("name", name);}
		// An accepted object is swapped for the first registry object of the same class with an
		// equal name; the tag is rebound to it, and the parsed properties and setter calls are
		// dropped.
		if (lookupByNameFilter.accepts (answer)) {
			for (Iterator i = objectRegistry.iterator (class_); i.hasNext();) {
				NamedObject candidate = (NamedObject) i.next();
				if (name != null && name.equals (candidate.name)) {
					answer = candidate;
					objectMap.put (tag2, answer);
					found = true;
					break;}
				}
			}
		}
	if (!found) {
		// Only objects with properties are queued for resolveStructure, which is where all their
		// fields are assigned, not just the ones holding references.
		if (properties.size() > 0) {
			resolvees.add (answer);
			propertyMap.put (answer, properties);
			}
		if (setterCalls2 != null) setterCalls.addAll (setterCalls2);
		}
	return answer;
	}
public void readTag () {
	tag = readWord();
	}
private void storeTag (Object answer) {
	if (tag != null) {
		objectMap.put (tag, answer);
		tag = null;
		}
	}
/**
 * A quoted word yields its text without quotes; true and false yield Booleans; a bound word yields
 * its object; an unbound word yields a ForwardReference; '(' or '{' starts a nested item; a number
 * token is returned as parsed.
 */
public Object readValue () { // basic-value parser
	Object answer = null;
	tokenizer.nextToken();
	String word = tokenizer.tokenString;
	switch (tokenizer.tokenType) {
		case -3:
			if (word.charAt (0) == '"') {
				answer = word.substring (1, word.length() - 1);
				break;
				}
			// fall through
		case '[':
			if (word.equals("true"))  {answer = new Boolean (true);  break;}
			if (word.equals("false")) {answer = new Boolean (false); break;}
			answer = objectMap.get (word);
			if (answer != null) break;
			Object token = itemStack.at (itemStack.size() - 1);
			resolvees.add (token);
			answer = new ForwardReference (word);
			break;
		case '{':
		case '(':
			// Puts the opening token back, because readItem tests for it itself.
			tokenizer.pushbackToken();
			answer = readItem();
			break;
		case -2:   
			answer = tokenizer.token; 
			break;
		default: unrecognizedToken();
		}
	return answer;
	}
public String readWord (){
	tokenizer.nextToken();
	if (tokenizer.tokenType != -3) unrecognizedToken();
	return tokenizer.tokenString; 
	}
public void remove() {throw new CoordinatorRuntimeException("unsupported operation");}
private void resolveArray (Object[] array) {
	for (int i = 0, size = array.length; i < size; i++) {
		Object element = array[i];
		if (element instanceof ForwardReference) array[i] = ((ForwardReference) element).resolve();
		}
	}
private void resolveHashMap (HashMap hashMap) {
	// Replacing the value of an existing key is not a structural change, so iterating the keySet
	// survives these puts.
	for (Iterator i = hashMap.keySet().iterator(); i.hasNext();) {
		Object key = i.next();
		Object value = hashMap.get (key);
		if (value instanceof ForwardReference) hashMap.put (key, ((ForwardReference) value).resolve());
		}
	}
private void resolveHashtable (Hashtable hashtable) {
	for (Enumeration i = hashtable.keys(); i.hasMoreElements();) {
		Object key = i.nextElement();
		Object value = hashtable.get (key);
		if (value instanceof ForwardReference) hashtable.put (key, ((ForwardReference) value).resolve());
		}
	}
private void resolveSequence (Sequence sequence) {
	for (int i=0, size = sequence.size(); i<size; i++) {
		Object value = sequence.at (i);
		if (value instanceof ForwardReference) sequence.put (i, ((ForwardReference) value).resolve());
		}
	}
private void resolveSet (IdentitySet set) {
	// Set members cannot be replaced in place, so each placeholder is removed and its target added
	// while the loop walks the set.
	for (Iterator i = set.stableIterator(); i.hasNext();) {
		Object forwardReference = i.next();
		if (forwardReference instanceof ForwardReference) {
			set.remove (forwardReference);
			set.add (((ForwardReference)forwardReference).resolve());
			}
		}
	}
private void resolveStructure (Object answer) {
	ClassDescriptor cd = ClassDescriptor.forObject (answer);
	HashMap         properties = (HashMap) propertyMap.get (answer);
	// structures queued only for setter-call references have no properties
	if (properties == null) return;
	for (Iterator i = properties.keySet().iterator(); i.hasNext();) {
		String fieldName = (String) i.next();
		// Field names with no matching field descriptor are ignored.
		FieldDescriptor f = cd.getField (fieldName);
		if (f != null) {
			Object value = properties.get (fieldName);
			if (value instanceof ForwardReference) value = ((ForwardReference) value).resolve();
			// Numbers are converted to the field's own category; 2 written for a short field
			// becomes Short 2.
			if (value instanceof Number) value = decodeNumber ((Number) value, f.getTypeCategory());
			f.update (answer, value);
			}
		}
	}
public void setGuidAbsolute (boolean guidAbsolute) {this.guidAbsolute = guidAbsolute;}
public void setLookupByNameFilter (Filter lookupByNameFilter) {this.lookupByNameFilter = lookupByNameFilter;}
/**
 * Turning this off still parses and resolves '!' items, but does not store them.
 */
public void setStoresObjects (boolean storesObjects) {this.storesObjects = storesObjects;}
protected void typeNotSupported (Class class_) {throw new CoordinatorRuntimeException("reader not implemented for class=" + class_.getName());}
public void unrecognizedToken () {throw new CoordinatorRuntimeException("unrecognized token on line " + tokenizer.lineNumber);}

/**
 * Placeholder for a word that was not yet bound when read; resolve() looks the word up at call
 * time and yields null if it was never defined.
 */
private class ForwardReference {
	public String tag;
	public ForwardReference (String tag) {this.tag = tag;}
	public Object resolve () {return objectMap.get (tag);}
	}

private class HashtableWrapper {
	public Hashtable table;
	public HashtableWrapper (Hashtable table) {this.table = table;}
	}

private class SetterCall {
	public Object target;
	public String selector;
	public Object value;
	public SetterCall (Object target, String selector, Object value) {this.target = target; this.selector = selector; this.value = value;}
	/**
	 * Calls the method named selector on target, with the value, resolved against objectMap at
	 * call time, as its only argument.
	 */
	public void resolve() {
		if (value instanceof ForwardReference) value = ((ForwardReference) value).resolve();
		ClassDescriptor.invokeMethod (target, selector, null, new Object[] {value});
		}
	}
}
