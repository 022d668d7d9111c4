package com.solvino.coordinator.xos;

import com.solvino.coordinator.CoordinatorConstants;
import com.solvino.coordinator.schemaMgr.CachingVirtualFieldDescriptor;
import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.schemaMgr.ExternalClassDescriptor;
import com.solvino.coordinator.schemaMgr.FieldDescriptor;
import com.solvino.coordinator.utilities.Sequence;

import java.util.HashMap;
import java.util.Iterator;

/**
 * An XosClassInfo object provides mappings needed to write instances of a particular class
 * to or from a Xos file.
 */
public class XosClassInfo implements CoordinatorConstants {
	public Class clazz;                // Java class represented by this object
	public ClassDescriptor classDescriptor;            // Corresponding schemaMgr class descriptor
	public int category;            // Type category of this class
	public String tag;                    // Xml tag used for object
    public String itemTagBase;            // Xml tag used for elements in collection, if any
  	public String typeName;            // Name of xosappropriate type
    public Sequence/*<FieldDescriptor>*/ fields;     // Fields to be written to/read from Xos file
    public XosClassInfo componentInfo;    // If an array or collection, info for contained items
    public boolean isStructured;        // True if objects of this class are structured
	public boolean hasEncodedFields;    // True if instances of this class may contain targets of encoded fields

    public boolean
        isExternal;    // True if this class corresponds to an external class

    /**
     * Registers itself in the writer's map before looking up the component type or writing an
     * introduction, so any getInfo for this class during those steps returns this instance instead
     * of building a second one.
     */
    public XosClassInfo(Class c, XosWriter writer) {
        clazz = c;
        classDescriptor = ClassDescriptor.forClass(clazz);
        category = classDescriptor.getTypeCategory();
        isStructured = (category > TC_MAXPRIM && category != TC_STRING);
        isExternal = (classDescriptor instanceof ExternalClassDescriptor);
        writer.classInfoMap.put(c, this);
        if (clazz.isArray()) {
            componentInfo = getInfo(c.getComponentType(), writer);
            if (componentInfo.category == TC_STRING) {
                writer.writeClassIntroduction(c.getComponentType());
                typeName = "String[]";
            } else if (componentInfo.isStructured)
                typeName = componentInfo.tag + "[]";
            else typeName = componentInfo.typeName + "[]";
        } else {
            tag = writer.uniqueTagFor(classDescriptor.getName());
            typeName = clazz.getName();
            if (isStructured) writer.writeClassIntroduction(c);
        }
        HashMap classInfoMap = writer.classInfoMap;
        // Only superclasses already in the writer's map are consulted. A superclass registered
        // later does not set hasEncodedFields here.
        for (Class supclass = c.getSuperclass(); supclass != null; supclass = supclass.getSuperclass()) {
            XosClassInfo ci = (XosClassInfo) classInfoMap.get(supclass);
            if (ci != null && ci.hasEncodedFields) {
                hasEncodedFields = true;
                break;
            }
        }
    }

    /**
     * Any field of the same name is replaced, and the virtual field goes at the end, so field
     * order changes. Returns this so calls can be chained.
     */
    public XosClassInfo addVirtualField(String fieldName) {
        FieldDescriptor existingField = getField(fieldName);
        if (existingField != null) fields.remove(existingField);
        fields.add(new CachingVirtualFieldDescriptor(clazz, fieldName));
        return this;
    }

    private FieldDescriptor getField(String fieldName) {
        Iterator i = getFieldIterator();
        while (i.hasNext()) {
            FieldDescriptor f = (FieldDescriptor) i.next();
            if (f.name.equals(fieldName)) return f;
        }
        return null;
    }

    public Iterator getFieldIterator() {
        // Fields are copied from the descriptor on first use. addVirtualField and removeField
        // reach this through getField, so fields is set before they change it.
        if (fields == null) fields = classDescriptor.getCopyableStoredFields();
        return fields.iterator();
    }

    /**
     * One info per class per writer. A class not yet in the writer's map is built and registered.
     */
    static XosClassInfo getInfo(Class c, XosWriter writer) {
        XosClassInfo classInfo = (XosClassInfo) writer.classInfoMap.get(c);
        if (classInfo == null)
            classInfo = new XosClassInfo(c, writer);
        return classInfo;
    }

    /**
     * Computed once and cached. Only the first character is lowered, e.g. tag "OrderLine" gives
     * "orderLine". An array of it gives "orderLines", and an array of those gives "orderLiness".
     */
    String getItemTagBase() {
        if (itemTagBase == null) {
            if (componentInfo != null)
                itemTagBase = componentInfo.getItemTagBase() + "s";
            else {
                itemTagBase = tag;
                if (Character.isUpperCase(itemTagBase.charAt(0))) {
                    int length = itemTagBase.length();
                    char[] lower = new char[length];
                    for (int i = 0; i < length; ++i) {
                        char c = itemTagBase.charAt(i);
                        lower[i] = i == 0 ? Character.toLowerCase(c) : c;
                    }
                    itemTagBase = new String(lower);
                }
            }
        }
        return itemTagBase;
    }

    public String getType() {
        return classDescriptor.name;
    }

    public XosClassInfo removeField(String fieldName) {
        FieldDescriptor removedField = getField(fieldName);
        if (removedField != null) fields.remove(removedField);
        return this;
    }
}
