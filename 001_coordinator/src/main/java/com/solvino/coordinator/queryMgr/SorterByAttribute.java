/*
 * Orders two objects by one attribute: an AttributeAccessor built from a selector string pulls a
 * value out of each object, and precedes compares the two values with a primitive or String
 * comparison chosen by a cached type category. setSelector installs a new accessor and clears that
 * cache, so the category is worked out again from the first value read after each change.
 */
package com.solvino.coordinator.queryMgr;

import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;

//******************** Active Sorter Code ******************//

//-------------------- file --> SorterByAttribute.java ---------------------
public class SorterByAttribute extends AbstractSorter {

    public AttributeAccessor accessor;

    /**
     * Zero means not yet known; precedes fills it in from the class of the first non-null left
     * value and reuses it for every later call until setSelector resets it.
     */
    public int typeCategory;


    public SorterByAttribute() {
    }

    public SorterByAttribute(String aSelector) {
        setSelector(aSelector);
    }

    /**
     * Needs an accessor installed by setSelector or the one-argument constructor; after the
     * no-argument constructor alone this dereferences null.
     */
    public String getSelector() {
        return accessor.getSelector();
    }

    public boolean precedes(Object left, Object right) {

        Object lobj = accessor.get(left);
        Object robj;

        if (lobj == null) {     // TODO:  Very bad ordering for null's
            System.out.println("attempting to sort null value");
            return true;
        }
        // The right value is cast to the same wrapper type as the left one, so every value the
        // selector yields must share that class or the cast throws ClassCastException.
        if (typeCategory == 0)
            typeCategory = ClassDescriptor.forClass(lobj.getClass()).typeCategory;
        robj = accessor.get(right);
        if (robj == null) {
            System.out.println("attempting to sort null value");
            return false;
        }

        // type category codes as defined by ClassDescriptor
        switch (typeCategory) {
            case TC_BOOLEAN:
                return (!((Boolean) lobj).booleanValue());
            case TC_CHAR:
                return (((Character) lobj).charValue() < ((Character) robj).charValue());
            case TC_STRING:
                return (((String) lobj).compareTo((String) robj) < 0);
            case TC_FLOAT:
                return (((Float) lobj).floatValue() < ((Float) robj).floatValue());
            case TC_DOUBLE:
                return (((Double) lobj).doubleValue() < ((Double) robj).doubleValue());
            case TC_BYTE:
                return (((Byte) lobj).byteValue() < ((Byte) robj).byteValue());
            case TC_SHORT:
                return (((Short) lobj).shortValue() < ((Short) robj).shortValue());
            // For example, Integer values 3 and 7 give 3 < 7, so the left object precedes the
            // right.
            case TC_INT:
                return (((Integer) lobj).intValue() < ((Integer) robj).intValue());
            case TC_LONG:
                return (((Long) lobj).longValue() < ((Long) robj).longValue());
            default:
                throw new CoordinatorRuntimeException("attempting to sort unordered type: " + ClassDescriptor.forClass(lobj.getClass()).getName());
        }
    }

    protected void setAccessor(AttributeAccessor value) {
        accessor = value;
    }

    public void setSelector(String aSelector) {
        AttributeAccessor aAccessor = new AttributeAccessor(aSelector);
        setAccessor(aAccessor);
        typeCategory = 0;
    }
}
