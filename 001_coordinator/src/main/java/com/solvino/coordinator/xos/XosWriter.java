/*
 * Serializes a graph of objects into a tagged text form and writes it to the file given to open.
 * write first traces every top-level object, creating one ItemInfo per reached item (kept in
 * itemInfoMap) with a unique tag, a reference count and a storage mode, and collecting structured
 * items into storedItems in discovery order. It then writes each stored item: TOP_LEVEL items as
 * 'tag: ' followed by their form, embedded items inline when their referrer is written, and
 * SUPPRESS items not at all from the loop. topItem, topInfo and itemStackDepth form a stack shared
 * by trace and the write methods, and depth 1 versus deeper decides between a full form and just a
 * tag. open must run before write, which closes the output stream when it finishes or fails.
 */
package com.solvino.coordinator.xos;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.CoordinatorConstants;
import com.solvino.coordinator.NamedObject;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.schemaMgr.ExternalClassDescriptor;
import com.solvino.coordinator.schemaMgr.FieldDescriptor;
import com.solvino.coordinator.schemaMgr.VirtualFieldDescriptor;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.utilities.BasicCollection;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;
import com.solvino.coordinator.utilities.DisplayStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;
import com.solvino.coordinator.utilities.Set;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringBufferInputStream;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

public class XosWriter implements CoordinatorConstants {
 /**
  * Per-item state shared by tracing and writing; there is one instance per item in itemInfoMap,
  * and next links it to the entry below it on the item stack.
  */
 protected class ItemInfo {
  public Object item;
  public CoordinatedObject coordinatedItem;
  public XosClassInfo classInfo;
  public int category;
  public String tag;
  public int refCount = 0;
  public ItemInfo next;
  public int storageMode = TOP_LEVEL;
  public String fieldName; //if traced via a field
 
  /**
   * Takes class info from the item's class, or from the base class for Coordinated objects, then
   * assigns a tag: 'localNode' for the master node, else the item's name with non letters and
   * digits removed and made unique, else a numbered tag from the class's tag base.
   */
  public ItemInfo(Object obj) {
   item = obj;
   if (item instanceof Class) {
    classInfo = getClassInfo((Class)item);
    category = TC_CLASS; //class object
   }
   else {
    Class cls = item.getClass();
    if (item instanceof CoordinatedObject) {
     coordinatedItem = (CoordinatedObject)item;
     cls = coordinatedItem.getBaseClass();
    }
    classInfo = getClassInfo(cls);
    category = classInfo.category;
   }

   //ensure unique tag for item
   if (category == TC_NODE && coordinatedItem.isMaster()) { //the master node
    tag = "localNode";
    storageMode = SUPPRESS;
   }
   else {
    if (item instanceof NamedObject) {
     tag = ((NamedObject)item).getName();
     if (tag != null) {
      // Default names are dropped so the item falls through to a class-based tag.
      if (tag.equals("<unnamed>") || tag.equals("<inaccessible>"))
       tag = null; //eliminate default tag
      else
       tag = uniqueTagFor(removeNonTagChars(tag));
     }
    }
    if (tag == null) {
     // The base is passed explicitly because uniqueTagFor(null) would read topInfo, which still
     // points to the item below this one while pushItem builds the entry.
     tag = uniqueTagFor(classInfo.getItemTagBase());
    }
   }
  }
	
  /**
   * Prints this entry and then each entry linked through next, labelled with the field being
   * traced from it when one was recorded.
   */
  public void showTracePath() {
   System.out.println((fieldName==null ? "item" : fieldName) + " = " + item);
   if (next != null)
    next.showTracePath();
  }
 }	

 /**
  * Registers the encoder for its target field and flags each class info already in classInfoMap
  * whose class is the target class or a subclass, so writeStructure only looks up encoders for
  * those classes.
  */
 public void addFieldEncoder(XosFieldEncoder encoder) {
  encoderMap.put(encoder.targetField, encoder);
  Class targetClass = encoder.targetClass;
  encodedClasses.add(targetClass);
  getClassInfo(targetClass); //to "seed" the hierarchy
  for (java.util.Iterator e = classInfoMap.values().iterator(); e.hasNext(); ) {
   XosClassInfo ci = (XosClassInfo)e.next();
   if (targetClass.isAssignableFrom(ci.clazz))
    ci.hasEncodedFields = true;
  }
 }

/**
* Adds a filter used to select which objects are included in the stored database
* during a <code>write</code> operation.  If there are no filters, all objects are
* selected.  If there is one filter, this filter alone controls which objects will
* be included.  If there are more than one filter, the effect will be the logical
* conjunction of the filters.
*/
 public void addFilter(Filter filter) {
  if (objectFilter == null) 
   objectFilter = filter;
  else
   objectFilter = objectFilter.and(filter);
 }

/**
* Defines a field of a class used only for the persistent form of its instances.
* A <i>virtual field</i> is written as a call on its setter selector with the
* field value as its single argument.
*/
 public void addVirtualField(Class targetClass, String fieldName) {
  getClassInfo(targetClass).addVirtualField(fieldName);
 }
 
 /**
  * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError so callers such
  * as open need not handle it.
  */
 static Class classForName(String name) {
  try {
   return Class.forName(name);
  } catch (ClassNotFoundException e) {
   throw new NoClassDefFoundError(e.getMessage());
  }
 }

 /**
  * Writes one field of the structure being written on a new line, either 'name = value' or
  * 'setter( value )' for a virtual field; values that itemIsDefault reports as default are left
  * out, so an int field holding 0 produces no line.
  */
 public void encodeField(FieldDescriptor field, Object item) {
  //a local name does not need to be stored (it is the same as the tag)
  if (field == nameField) {
   if (item.equals(topInfo.tag))
    return;
  }

  // Pushing raises the depth above the containing structure, so a shared or Coordinated value is
  // written as its tag rather than in full.
  pushItem(item);
  if (!itemIsDefault()) {
   newline();
   if (field instanceof VirtualFieldDescriptor) {
    stream.print(((VirtualFieldDescriptor)field).getSetterSelector());
    stream.print("( ");
	 writeItem();
    stream.print(" )");
   }
   else {
    stream.print(field.getName());
    stream.print(" = ");
	 writeItem();
   }
  }
  popItem();
 }

 public XosClassInfo getClassInfo(Class cls) {
  return XosClassInfo.getInfo(cls, this);
 }

 public boolean isMarksPersistentObjects() {
  return marksPersistentObjects;
 }

 /**
  * Reports null and zero or false primitives as defaults; for float and double, comparing with 0.0
  * also treats -0.0 as default. Strings and structured items are not defaults.
  */
 protected boolean itemIsDefault() {
  if (topItem == null)
   return true;
  switch (topInfo.category) {
   case TC_BOOLEAN :
    return !((Boolean)topItem).booleanValue();
   case TC_INT :
    return ((Integer)topItem).intValue() == 0;
   case TC_LONG :
    return ((Long)topItem).longValue() == 0;
   case TC_SHORT :
    return ((Short)topItem).shortValue() == 0;
   case TC_BYTE :
    return ((Byte)topItem).byteValue() == 0;
   case TC_CHAR :
    return ((Character)topItem).charValue() == 0;
   case TC_FLOAT :
    return ((Float)topItem).floatValue() == 0.0;
   case TC_DOUBLE :
    return ((Double)topItem).doubleValue() == 0.0;
  }
  return false; //for all other category types
 }

 protected void newline() {
  stream.newLine();
 }

/**
* Opens an output stream on the file named by the <code>url</code> of the given XosFile
* and records its lastModified information in the XosFile.
* The data is written to this file when the <code>write</code> method is invoked.
*/
 public void open(XosFile xosFile) throws IOException {
  this.xosFile = xosFile;
  File f = new File(xosFile.getUrl());
  out = new FileOutputStream(f);
  // Read before write puts any data into the file.
  xosFile.lastModified = f.lastModified(); //from before it is updated
  if (namedObjectClass == null)
   namedObjectClass = classForName("com.solvino.coordinator.NamedObject");
  nameField = ClassDescriptor.forClass(namedObjectClass).getField("name");
 }

 /**
  * When the stack becomes empty topItem keeps its last value; only topInfo becomes null.
  */
 protected void popItem() {
  topInfo = topInfo.next;
  if (topInfo != null)
   topItem = topInfo.item;
  itemStackDepth--;
 }

 /**
  * Reuses the ItemInfo recorded for the item, so the tag, refCount and storageMode computed while
  * tracing carry over to writing; next is relinked to the current top on each push.
  */
 protected void pushItem(Object item) {
  topItem = item;
  ItemInfo ttInfo = (ItemInfo)itemInfoMap.get(topItem);
  if (ttInfo == null) {
   ttInfo = new ItemInfo(topItem);
   itemInfoMap.put(topItem, ttInfo);
  }
  ttInfo.next = topInfo;
  topInfo = ttInfo;
  itemStackDepth++;
 }

/**
* Removes a field from the persistent form for a given class.
*/
 public void removeField(Class targetClass, String fieldName) {
  getClassInfo(targetClass).removeField(fieldName);
 }

 /**
  * Drops every character that is not a letter or digit, counting first so a name needing no change
  * is returned without copying; for example 'Main Server-2' becomes 'MainServer2'.
  */
 protected String removeNonTagChars(String name) {
  int hits = 0;
  int length = name.length();
  for (int i=0; i<length; i++) {
   if (!Character.isLetterOrDigit(name.charAt(i)))
    hits++;
  }
  if (hits == 0)
   return name;  
  char[] chars = new char[length-hits];
  hits = 0;
  for (int i=0; i<length; i++) {
   char ch = name.charAt(i);
   if (Character.isLetterOrDigit(ch))
    chars[hits++] = ch;
  }
  return new String(chars);
 }
  
/**
* Specifies whether persistent Coordinated objects are marked with the '!' character
* and written with their <code>guid</code> values.  When this is false, 0 is written
* in place of the guid.
*/
 public void setMarksPersistentObjects(boolean flag) {
  marksPersistentObjects = flag;
 }

/**
* Stores the single object data into a file, as specified by the <code>open</code> method.
*/
 public void store(Object item) throws IOException {
  Sequence sequence = new Sequence();
  sequence.add(item);
  write(sequence);
 }

/**
* Collects the full set of structured objects reachable from <code>item</code>.
* This method's application is the primary step in the <code>write</code> procedure.
* A Set is used to record the Objects associated with this traversal.
*/
 protected void trace(Object item) {
  if (item == null)
   return; //null items just return
  // A repeat reference from inside another item promotes an embedded item on its second reference.
  // For example, if A holds B in two fields, the first visit makes B EMBED with refCount 1 and the
  // second raises it to 2 and TOP_LEVEL, so A writes B's tag and B gets its own 'tag: ' entry.
  if (tracedItems.contains(item)) { //existing items only count the further reference
   ItemInfo seen = (ItemInfo)itemInfoMap.get(item);
   if (itemStackDepth > 0 && seen.storageMode == EMBED && ++seen.refCount == 2) {
    seen.storageMode = TOP_LEVEL;
    if (seen.tag == null)
     seen.tag = uniqueTagFor(seen.classInfo.getItemTagBase());
   }
   return;
  }
  if (item instanceof Class) { //record class dependency, but do not trace its fields
   getClassInfo((Class)item);
   return;
  }
  // A filtered item is skipped every time it is reached, since it is never added to tracedItems.
  if (objectFilter != null && !objectFilter.accepts(item))
   return;
  pushItem(item);
  tracedItems.add(topItem);
  XosClassInfo classInfo = topInfo.classInfo;
  if (!classInfo.isStructured) {
   popItem();
   return;
  }
  storedItems.add(topItem);
  // Depth above 1 means the item was reached through a field or element of another item; top-level
  // items keep their default TOP_LEVEL mode with a count of 0.
  if (itemStackDepth > 1) {
   topInfo.refCount++;
   switch (topInfo.category) {
    case TC_OBJECT :
    case TC_ARRAY :
    case TC_VECTOR :
    case TC_HASHTABLE :
    case TC_HASHMAP :
    case TC_COLLECTION :
     //embedded when referenced once, stored at top level when shared
     if (topInfo.refCount == 1) {
      topInfo.storageMode = EMBED;
     }
     else if (topInfo.refCount == 2) {
      topInfo.storageMode = TOP_LEVEL;
      if (topInfo.tag == null) {
       topInfo.tag = uniqueTagFor(null);
      }
     }
     break;
    // Non-master nodes and Coordinated objects are never embedded; their first nested reference
    // leaves them TOP_LEVEL so referrers write only the tag.
    case TC_NODE : 
     if (!((Node)topItem).isMaster()) {
      if (topInfo.refCount == 1) {
       if (topInfo.tag == null) {
        topInfo.tag = uniqueTagFor(null);
       }
       topInfo.storageMode = TOP_LEVEL;
      }
     }
     break;
    case TC_COORDINATED : 
     if (topInfo.refCount == 1) {
      if (topInfo.tag == null) {
       topInfo.tag = uniqueTagFor(null);
      }
      topInfo.storageMode = TOP_LEVEL;
     }
     break;
    case TC_CLASS : break;
    default : 
     typeNotSupported();
   }
  }
  switch (topInfo.category) {
   case TC_COORDINATED : 
   case TC_OBJECT :
    Iterator fields = topInfo.classInfo.getFieldIterator();
    while (fields.hasNext()) {
     FieldDescriptor field = (FieldDescriptor)fields.next();
     // Fields that report isDataValued are not traced; topInfo.fieldName records the field being
     // followed for showTracePath.
     if (!field.isDataValued()) {
      Object fitem = field.get(topItem);
      topInfo.fieldName = field.name;
      trace(fitem);
      // A children pointer's value is traced so its contents are found, then marked SUPPRESS so
      // the write loop does not emit it; writeStructure also skips such fields.
      if (fitem != null && field.isChildrenPointer()) { //remove from top level storage
       ItemInfo itemInfo = (ItemInfo)itemInfoMap.get(fitem);
       if (itemInfo != null)
        itemInfo.storageMode = SUPPRESS;
      }
     }
    }
    break;
   case TC_CLASS : break;
   case TC_ARRAY : //structured arrays include multi-dimensional
    // Arrays with non-structured components are not walked; the Object[] cast is only reached when
    // components are structured.
    if (classInfo.componentInfo.isStructured) {
     Object[] array = (Object[])topItem;
     int length = array.length;
     for (int i=0; i<length; i++) {
      trace(array[i]);
     }
    }
    break;
   case TC_VECTOR :
    Enumeration e = ((Vector)topItem).elements();
    while (e.hasMoreElements())
     trace(e.nextElement());
    break;
   case TC_HASHTABLE :
    Hashtable h = (Hashtable)topItem;
    Enumeration en = h.keys();
    while (en.hasMoreElements()) {
     Object key = en.nextElement();
     trace(key);
     trace(h.get(key));
    }
    break;
   case TC_HASHMAP :
    // Both keys and values are traced, since either may be a structured item.
    HashMap m = (HashMap)topItem;
    Iterator it = m.keySet().iterator();
    while (it.hasNext()) {
     Object key = it.next();  //for map data, save both keys and values using 'keys'
     trace(key);
     trace(m.get(key));
    }
    break;
   case TC_COLLECTION :
    Iterator ii = ((BasicCollection)topItem).iterator();
    while (ii.hasNext())
     trace(ii.next());
    break;
   case TC_NODE : 
    break;
   default : 			  
    typeNotSupported();
  }
  popItem();
 }

 protected void typeNotSupported() {
  throw new CoordinatorRuntimeException("writer not implemented for class=" + topInfo.classInfo.clazz.getName());
 }	  

 /**
  * Returns base if no earlier tag used it, else appends the first free counter: with 'point' and
  * 'point1' taken, the result is 'point2'. A null base takes the tag base of topInfo's class. Tags
  * stay reserved for the writer's lifetime.
  */
 protected String uniqueTagFor(String base) {
  if (base == null)
   base = topInfo.classInfo.getItemTagBase();
  if (!tags.contains(base)) {
   tags.add(base);
   return base;
  }
  int count = 1;
  String tt;
  do {
   tt = base + count++;
  } while (tags.contains(tt));
  tags.add(tt);
  return tt;
 }

 public void write(Collection topLevelObjects) throws IOException, IllegalArgumentException {
  write(topLevelObjects.iterator());
 }

 /**
  * Tracing all top-level objects finishes before any output, so every reference count and storage
  * mode is final when writing begins.
  */
 public void write(Iterator topLevelObjects) throws IOException, IllegalArgumentException {
  try {
  while (topLevelObjects.hasNext()) { //trace the top level, and populate STORED set
   trace(topLevelObjects.next());
  }
  Iterator objects = storedItems.iterator();
  while (objects.hasNext()) {
   // Each stored item is pushed at depth 1, so writeItem emits its full form while the items it
   // holds are written at depth 2 and beyond.
   pushItem(objects.next());
   switch (topInfo.storageMode) {
    case TOP_LEVEL :
     if (topInfo.tag != null) {
      stream.print(topInfo.tag);
      stream.print(": ");
     }
     // '! ' is printed only for persistent Coordinated objects while marking is on.
     if (topInfo.coordinatedItem != null && topInfo.coordinatedItem.isPersistent()&&marksPersistentObjects) {
      stream.print("! ");
     }
     writeItem();
     newline();
     break;
    // An EMBED item still present here prints its full form without a tag; items already written
    // inside a parent are SUPPRESS by now and match no case.
    case EMBED :
     writeItem();
     break;
   }
   popItem();
  }
  // The whole text is built in the DisplayStream and written to the file in one call; the finally
  // closes the file even when tracing or writing throws.
  out.write(stream.toData());	  
  } finally {
   out.close();
  }
 }

 protected void writeAggregate() {
  // Embedded aggregates are marked SUPPRESS before their contents are written, so the write loop
  // skips any later pass over the same aggregate.
  if (topInfo.storageMode == EMBED)
   topInfo.storageMode = SUPPRESS;
  switch (topInfo.category) {
   case TC_ARRAY :
    writeOpenBracket('{');
    stream.print(topInfo.classInfo.typeName);
    // Elements are read through reflection so primitive arrays work as well as object arrays;
    // output looks like '{typeName v1 v2}'.
    int length = Array.getLength(topItem);
    for (int i=0; i<length; i++) {
     stream.space();
     writeValue(Array.get(topItem, i));
    }
    writeCloseBracket('}');
    break;
   case TC_VECTOR : 
    writeOpenBracket('(');
    stream.print(topInfo.classInfo.tag);
    Enumeration e = ((Vector)topItem).elements();
    while (e.hasMoreElements()) {
     stream.space();
     writeValue(e.nextElement());
    }
    writeCloseBracket(')');
    break;
   case TC_HASHTABLE :
    writeOpenBracket('(');
    stream.print(topInfo.classInfo.tag);
    Hashtable h = (Hashtable)topItem;	
    Enumeration en = h.keys();
    while (en.hasMoreElements()) {
     Object key = en.nextElement();
     // Each map entry starts a new line as 'key = value'.
     newline();
     writeValue(key);
     stream.print(" = ");
     writeValue(h.get(key));
    }
    writeCloseBracket(')');
    break;
   case TC_HASHMAP :
    writeOpenBracket('(');
    stream.print(topInfo.classInfo.tag);
    HashMap m = (HashMap)topItem;	
    Iterator it = m.keySet().iterator();
    while (it.hasNext()) {
     Object key = it.next();
     newline();
     writeValue(key);
     stream.print(" = ");
     writeValue(m.get(key));
    }
    writeCloseBracket(')');
    break;
   case TC_COLLECTION :  
    writeOpenBracket('(');
    stream.print(topInfo.classInfo.tag);
    Iterator ii = ((BasicCollection)topItem).iterator();
    while (ii.hasNext()) {
     stream.space();
     writeValue(ii.next());
    }
    writeCloseBracket(')');
    break;
   default : ;
  }
 }

 /**
  * Emits a class declaration line of the form 'tag: (Class full.name)'.
  */
 protected void writeClassIntroduction(Class cls) {
  XosClassInfo classInfo = getClassInfo(cls);
  stream.print(classInfo.tag);
  stream.print(": ");
  writeOpenBracket('(');
  stream.print("Class ");
  stream.print(cls.getName());
  writeCloseBracket(')');
  newline();
 }

 /**
  * Each close pairs with the stream.enter in writeOpenBracket, so brackets must be opened and
  * closed through these two methods to keep enter and leave balanced.
  */
 protected void writeCloseBracket(char bracket) {
  stream.print(bracket);
  stream.leave();
 }

 /**
  * Chooses output by category: primitives and strings are printed as values, classes as their tag,
  * and structured items either in full or as a tag depending on storage mode and depth.
  */
 protected void writeItem() {
  switch (topInfo.category) {
   case TC_INT :
    stream.print(((Integer)topItem).intValue());
    break;
   case TC_LONG :
    stream.print(((Long)topItem).longValue());
    break;
   case TC_SHORT :
    stream.print(((Short)topItem).shortValue());
    break;
   case TC_CHAR :
    stream.print(((Character)topItem).charValue());
    break;
   case TC_BYTE :
    stream.print(((Byte)topItem).byteValue());
    break;
   case TC_DOUBLE :
    stream.print(((Double)topItem).doubleValue());
    break;
   case TC_FLOAT :
    stream.print(((Float)topItem).floatValue());
    break;
   case TC_BOOLEAN :
    stream.print(((Boolean)topItem).booleanValue());
    break;
   case TC_STRING : writeString((String)topItem); break;
   case TC_CLASS :
    stream.print(topInfo.classInfo.tag);
    break;
   case TC_OBJECT : 
    switch (topInfo.storageMode) {
     // At depth 1 this is the item's own top-level entry; deeper it is a reference to that entry.
     case TOP_LEVEL  : if (itemStackDepth == 1)
                        writeStructure();
                       else if (itemStackDepth > 1)
                        writeReference();
                       break;
     case EMBED      : writeStructure();
                       // Marking SUPPRESS after writing keeps the write loop from printing the
                       // same embedded item again.
                       topInfo.storageMode = SUPPRESS;
                       break;
    }
    break;
   case TC_VECTOR : 
   case TC_HASHTABLE : 
   case TC_HASHMAP : 
   case TC_COLLECTION : 
   case TC_ARRAY : 
    switch (topInfo.storageMode) {
     case TOP_LEVEL  : if (itemStackDepth == 1)
                        writeAggregate();
                       else if (itemStackDepth > 1)
                        writeReference();
                       break;
     case EMBED      : writeAggregate();
                       topInfo.storageMode = SUPPRESS;
                       break;
    }
    break;

   // Nodes and Coordinated objects ignore storage mode here: full form at depth 1, tag otherwise.
   case TC_NODE : 
    if (itemStackDepth == 1) {
     writeNode();
    }
    else writeReference();
    break;

   case TC_COORDINATED : 
    if (itemStackDepth == 1) {
     writeStructure();
    }
    else writeReference();
    break;

   default : typeNotSupported();
  }
 }	

 /**
  * The master node prints 'localNode'; any other node is written as its class tag and quoted url
  * inside parentheses.
  */
 protected void writeNode() {
  Node node = (Node)topItem;
  if (node.isMaster()) {
   stream.print("localNode");
  }
  else {
   writeOpenBracket('(');
   stream.print(topInfo.classInfo.tag);
   stream.space();
   writeString(node.url.toString());
   writeCloseBracket(')');
  }
 }

 protected void writeOpenBracket(char bracket) {
  stream.print(bracket);
  stream.enter();
 }

 protected void writeReference() {
  stream.print(topInfo.tag);
 }

 /**
  * Strings without CR, LF or backslash are printed as they are. Otherwise each CR or LF becomes a
  * stream line break and each backslash is doubled, so a single backslash is written as two and a
  * CR LF pair yields two line breaks.
  */
 protected void writeString(String string) {
  stream.print("\"");
  if (string.indexOf(0x0d) > -1 || string.indexOf(0x0a) > -1 || string.indexOf('\\') > -1) {
   int length = string.length();
   for (int i=0; i<length; i++) {
    char ch = string.charAt(i);
    if (ch == '\n' || ch == '\r') {
     stream.println();
     continue;
    }
    else if (ch == '\\' ) {
     stream.print('\\');  //backslashes are doubled
    }
    stream.print(ch);
   }
  }
  else {
   stream.print(string);
  }
  stream.print("\"");
 }

 /**
  * Writes '(tag fields...)', adding the guid, or 0 when marking is off, for Coordinated objects.
  * Null and children-pointer fields are skipped, a field with a registered encoder is handed to
  * it, and an external class writes its body through its transporter.
  */
 protected void writeStructure() {
   writeOpenBracket('(');
   stream.print(topInfo.classInfo.tag);
   if (topInfo.coordinatedItem != null) {
    stream.space();
    if (marksPersistentObjects)
     topInfo.coordinatedItem.printGuid(stream);
    else
     stream.print(0);
   }
   XosClassInfo classInfo = topInfo.classInfo;
   if (!classInfo.isExternal) {
    boolean hasEncodedFields = classInfo.hasEncodedFields;
    Iterator fields = classInfo.getFieldIterator();
    while (fields.hasNext()) {
     FieldDescriptor field = (FieldDescriptor)fields.next();
     if (!field.isChildrenPointer()) {
      Object item = field.get(topItem);
      if (item != null) {
       XosFieldEncoder encoder;
       if (hasEncodedFields && (encoder = (XosFieldEncoder)encoderMap.get(field))!= null) {
        encoder.encodeOn(this, stream, item);
       }
	      else
       encodeField(field, item);
      }
     }
    }
   }
   else {
    ((ExternalClassDescriptor)classInfo.classDescriptor).transporter.encode(topItem, this, stream);
   }
   writeCloseBracket(')');
 }

 /**
  * Writes a nested value one level deeper than the current item, restoring the stack afterwards.
  */
 protected void writeValue(Object item) {
  pushItem(item);
  writeItem();
  popItem();
 }

 public XosFile xosFile;

 protected FileOutputStream out;
 protected DisplayStream stream = new DisplayStream();

 HashMap classInfoMap = new HashMap(7); //maps Class objects to XosClassInfo objects

 protected Filter objectFilter;
 protected HashMap itemInfoMap = new HashMap(7); //maps items to ItemInfo objects
 /**
  * When true, persistent Coordinated objects get '! ' and their real guid.
  */
 protected boolean marksPersistentObjects = true;
 /**
  * Every tag handed out by uniqueTagFor, used to keep tags distinct across the whole output.
  */
 protected Set tags = new Set();
 /**
  * Structured items in trace order; the write loop walks this.
  */
 protected Sequence storedItems = new Sequence();
 /**
  * Items already traced, compared by identity, so a revisited item only updates its count.
  */
 protected IdentitySet tracedItems = new IdentitySet();
 
 protected Object topItem;
 protected ItemInfo topInfo;
 /**
  * Number of entries on the item stack; 1 means the current item is being written as its own
  * top-level entry.
  */
 protected int itemStackDepth = 0;

 protected IdentitySet encodedClasses = new IdentitySet();
 protected HashMap encoderMap = new HashMap();
 static Class namedObjectClass;

 /**
  * Storage modes: SUPPRESS is not written by the write loop, TOP_LEVEL gets its own tagged entry
  * and is referred to by tag, EMBED is written in full inside its single referrer.
  */
 protected static final int SUPPRESS = 0;
 protected static final int TOP_LEVEL = 1;
 protected static final int EMBED = 2;
 /**
  * Static, so it is shared by every writer and set again by each open call.
  */
 protected static FieldDescriptor nameField;
}
