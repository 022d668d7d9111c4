package com.welralin.anyware.common.ui.af.facet;

import com.welralin.util.Assert;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A class that tracks facet-facet associations.
 *
 * @class    AssociationMap
 */
public class AssociationMap {


/**
 * Constructor.
 */
public AssociationMap() {
}


// -- Data Members

private HashMap parentMap = new HashMap(30);
/**
 * Kept mirrored with parentMap: childMap maps a parent to its children, parentMap maps a child to
 * its parents. add updates both.
 */
private HashMap childMap = new HashMap(30);


// -- METHODS

/**
 * Adds an association between a parent and child facet class.
 */
public void add(Class  aParentClass,
                Class  aChildClass) {
    // Pairs are not de-duplicated; adding the same pair twice lists the child twice.
    List associationList = (List)childMap.get(aParentClass);
    if (associationList == null) {
        associationList = new ArrayList();
        childMap.put(aParentClass, associationList);
    }
    associationList.add(aChildClass);
    associationList = (List)parentMap.get(aChildClass);
    if (associationList == null) {
        associationList = new ArrayList();
        parentMap.put(aChildClass, associationList);
    }
    associationList.add(aParentClass);
}

/**
 * Class variables.
 */
static Class abstractElementFacetClass;
static Class objectClass;

/**
 * Utility method for loading a class by name.
 */
static Class loadClass(String className) {
    try {
        return Class.forName(className);
    } catch (java.lang.ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
    }
}

/**
 * Return a list of all child facet classes associated with
 * the named parent part facet class.
 *
 * @param[in]   aParentClass        Class of the parent facet
 *                                  whose list is to be retrieved.
 * @return      List of classes of all the child facets
 *              associated with the parent, or null if none.
 */
public List getChildClassList(Class aParentClass) {
    Assert.assert_(childMap != null);
    if (aParentClass == null)
        return null;
    // See whether an entry exists for the parent class
    // or one of its superclasses.
    Object value = null;
    // Walks up the superclass chain, stopping before AbstractElementFacet and Object, so entries
    // keyed on those two are never found. The nearest registered class wins and lists are not
    // merged. For example, if B extends A and only A is registered, B gets A's list.
    for (Class currClass=aParentClass;
        value==null &&
        currClass != (abstractElementFacetClass == null ?
            (abstractElementFacetClass = loadClass("com.welralin.anyware.common.ui.af.facet.AbstractElementFacet")) :
            abstractElementFacetClass) &&
        currClass != (objectClass == null ?
            (objectClass = loadClass("java.lang.Object")) :
            objectClass);
        currClass=currClass.getSuperclass()) {
        value = childMap.get(currClass);
        if (value != null)
            return (List)value;
    }
    return null;
}

/**
 * Return a list of all parent facet classes associated with
 * the named child part facet class.
 *
 * @param[in]   aChildClass         Class of the child facet
 *                                  whose parent list is to be retrieved.
 * @return      List of classes of all the parent facets
 *              associated with the child, or null if none.
 */
public List getParentClassList(Class aChildClass) {
    Assert.assert_(parentMap != null);
    if (aChildClass == null)
        return null;
    // See whether an entry exists for the child class
    // or one of its superclasses.
    Object value = null;
    // Same superclass walk as getChildClassList, over parentMap.
    for (Class currClass=aChildClass;
        value==null &&
        currClass != (abstractElementFacetClass == null ?
            (abstractElementFacetClass = loadClass("com.welralin.anyware.common.ui.af.facet.AbstractElementFacet")) :
            abstractElementFacetClass) &&
        currClass != (objectClass == null ?
            (objectClass = loadClass("java.lang.Object")) :
            objectClass);
        currClass=currClass.getSuperclass()) {
        value = parentMap.get(currClass);
        if (value != null)
            return (List)value;
    }
    return null;
}

}
