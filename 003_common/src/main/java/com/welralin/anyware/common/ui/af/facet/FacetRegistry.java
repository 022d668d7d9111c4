package com.welralin.anyware.common.ui.af.facet;

import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.systemMgr.Node;
import com.welralin.util.IBundle;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The console's registry of facets. The plugins fill it while they are
 * prepared: element class -> facet class (registerFacetClass, from the facet
 * classes' static initializers), one FacetDescriptor per facet class
 * (registerFacet, which runs the class's static initDescriptor), the view
 * facets offered on the dashboard (addViewFacet), and the factory that makes
 * the facet of an element with no registered facet class (init).
 * It also keeps the live facet of each element and the facets whose
 * listeners are told of changes by notifyViews.
 */
public class FacetRegistry
{
    private static FacetRegistry instance = new FacetRegistry();

    private static IFacetFactory facetFactory = null;

    private static Map facetClasses = new HashMap();      // element class -> facet class
    private static Map classKeys = new HashMap();         // facet class -> class key
    private static Set syntheticClasses = new HashSet();  // synthetic association classes
    private static Map descriptors = new HashMap();       // facet class -> FacetDescriptor
    private static Map facets = new HashMap();            // element -> IElementFacet
    private static Set notifyFacets = new LinkedHashSet(); // facets with listeners
    private static Map viewFacets = new LinkedHashMap();  // key -> view facet class

    private FacetRegistry()
    {
    }

    public static FacetRegistry getInstance()
    {
        return instance;
    }

    /**
     * Install the factory of the facets of elements whose class has no facet class.
     */
    public static synchronized void init(IFacetFactory aFactory)
    {
        facetFactory = aFactory;
    }

    // -- facet classes and descriptors

    /**
     * Map a managed element class to the facet class that presents it.
     * @param anElementClass element class (its subclasses map there too)
     * @param aFacetClass facet class
     * @param aClassKey look-up key of the facet class (its default view name)
     */
    public static synchronized void registerFacetClass(Class anElementClass, Class aFacetClass, String aClassKey)
    {
        facetClasses.put(anElementClass, aFacetClass);
        classKeys.put(aFacetClass, aClassKey);
    }

    /**
     * Give a facet class that presents no element class of its own its look-up key.
     */
    public static synchronized void registerFacetClass(Class aFacetClass, String aClassKey)
    {
        classKeys.put(aFacetClass, aClassKey);
    }

    /**
     * Register a synthetic association class (a facet class with no element class).
     */
    public static synchronized void registerSyntheticFacetClass(Class anAssocClass, String aClassKey)
    {
        classKeys.put(anAssocClass, aClassKey);
        syntheticClasses.add(anAssocClass);
    }

    /**
     * Build the descriptor of a facet class: it inherits the associations of
     * the descriptor of its superclass (register that first), the class's own
     * static initDescriptor(FacetDescriptor) fills it, and the bundle localizes
     * its views.
     */
    public static void registerFacet(Class aFacetClass, IBundle aResourceBundle)
    {
        // the class's static initializer registers its element class or synthetic key
        try {
            Class.forName(aFacetClass.getName(), true, aFacetClass.getClassLoader());
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }

        FacetDescriptor descriptor;
        synchronized (FacetRegistry.class) {
            descriptor = new FacetDescriptor(aFacetClass, (String)classKeys.get(aFacetClass),
                syntheticClasses.contains(aFacetClass));
            descriptors.put(aFacetClass, descriptor);
        }
        descriptor.inheritAssociations();

        Method initMethod = null;
        try {
            initMethod = aFacetClass.getDeclaredMethod("initDescriptor", new Class[] { FacetDescriptor.class });
        } catch (NoSuchMethodException ex) {
            // the class adds nothing to what it inherits
        }
        if (initMethod != null && Modifier.isStatic(initMethod.getModifiers())) {
            try {
                initMethod.setAccessible(true);
                initMethod.invoke(null, new Object[] { descriptor });
            } catch (IllegalAccessException ex) {
                throw new IllegalStateException(aFacetClass.getName() + ".initDescriptor: " + ex);
            } catch (InvocationTargetException ex) {
                Throwable cause = ex.getTargetException();
                if (cause instanceof RuntimeException)
                    throw (RuntimeException)cause;
                if (cause instanceof Error)
                    throw (Error)cause;
                throw new IllegalStateException(aFacetClass.getName() + ".initDescriptor: " + cause);
            }
        }

        descriptor.localize(aResourceBundle);
    }

    /**
     * The descriptor of the facet class or, if it has none, of its nearest
     * registered superclass; null if there is none.
     */
    public static synchronized FacetDescriptor getFacetDescriptor(Class aFacetClass)
    {
        for (Class c = aFacetClass; c != null; c = c.getSuperclass()) {
            FacetDescriptor descriptor = (FacetDescriptor)descriptors.get(c);
            if (descriptor != null)
                return descriptor;
        }
        return null;
    }

    /**
     * The facet class registered for the element class or its nearest
     * registered superclass; null if there is none.
     */
    static synchronized Class getFacetClass(Class anElementClass)
    {
        for (Class c = anElementClass; c != null; c = c.getSuperclass()) {
            Class facetClass = (Class)facetClasses.get(c);
            if (facetClass != null)
                return facetClass;
        }
        return null;
    }

    /**
     * The label of the table view that shows the association of the facet class.
     */
    public static String getAssociationLabel(Class aFacetClass, Class anAssocClass)
    {
        FacetDescriptor descriptor = getFacetDescriptor(aFacetClass);
        if (descriptor == null)
            return "";
        return descriptor.getChildTableViewLabel(anAssocClass);
    }

    /**
     * Build an association map from {parent facet class, child facet class} pairs.
     */
    public static AssociationMap createAssociationMap(Class[][] anAssociations)
    {
        AssociationMap map = new AssociationMap();
        for (int i = 0; i < anAssociations.length; i++)
            map.add(anAssociations[i][0], anAssociations[i][1]);
        return map;
    }

    // -- facet instances

    /**
     * The live facet of the element, or null if it has none.
     */
    public static synchronized IElementFacet getFacetInstance(ManagedSystemElement anElement)
    {
        if (anElement == null)
            return null;
        return (IElementFacet)facets.get(anElement);
    }

    /**
     * The facet of the element, made if it has none yet (of the facet class
     * registered for the element's class, else by the factory), and
     * initialized with the given parent, which joins its parents.
     * @return the facet, or null if none can be made
     */
    public static synchronized IElementFacet newFacetInstance(ManagedSystemElement anElement, IElementFacet aParentFacet)
    {
        if (anElement == null)
            return null;

        IElementFacet facet = (IElementFacet)facets.get(anElement);
        if (facet == null) {
            Class facetClass = getFacetClass(anElement.getClass());
            try {
                if (facetClass != null)
                    facet = (IElementFacet)facetClass.newInstance();
                else if (facetFactory != null)
                    facet = facetFactory.newFacetInstance();
            } catch (InstantiationException ex) {
                System.out.println("FacetRegistry::newFacetInstance() - cannot make " + facetClass + ": " + ex);
            } catch (IllegalAccessException ex) {
                System.out.println("FacetRegistry::newFacetInstance() - cannot make " + facetClass + ": " + ex);
            }
            if (facet == null)
                return null;
            facets.put(anElement, facet);
        }

        facet.init(anElement, aParentFacet);
        return facet;
    }

    /**
     * Forget every facet instance.
     */
    public static synchronized void clearAllFacets()
    {
        facets.clear();
    }

    /**
     * Forget the facets of the node and of the elements it masters.
     */
    public static synchronized void clearAllFacets(Node aNode)
    {
        Iterator iter = facets.keySet().iterator();
        while (iter.hasNext()) {
            ManagedSystemElement element = (ManagedSystemElement)iter.next();
            if (element == aNode || element.masterNode() == aNode)
                iter.remove();
        }
    }

    // -- notification

    /**
     * Add a facet whose listeners notifyViews tells of changes.
     */
    public static synchronized void addNotifyFacet(IElementFacet aFacet)
    {
        notifyFacets.add(aFacet);
    }

    public static synchronized void removeNotifyFacet(IElementFacet aFacet)
    {
        notifyFacets.remove(aFacet);
    }

    /**
     * Tell the listeners of every notify facet of the changes recorded since
     * the last call, then drop those changes.
     */
    public static void notifyViews()
    {
        List notifyList;
        Set changed;
        synchronized (FacetRegistry.class) {
            notifyList = new ArrayList(notifyFacets);
            changed = new LinkedHashSet(notifyFacets);
            changed.addAll(facets.values());
        }

        Iterator iter = notifyList.iterator();
        while (iter.hasNext())
            ((IElementFacet)iter.next()).notifyViews();

        iter = changed.iterator();
        while (iter.hasNext())
            ((IElementFacet)iter.next()).clearNotificationEvents();
    }

    // -- view facets

    /**
     * Register a view facet class under a key. A class registered under
     * several keys is still one view facet.
     */
    public static synchronized void addViewFacet(String aKey, Class aViewFacetClass)
    {
        viewFacets.put(aKey, aViewFacetClass);
    }

    /**
     * The registered view facet classes, each once, in registration order.
     */
    public static synchronized Collection getViewFacetClasses()
    {
        return new ArrayList(new LinkedHashSet(viewFacets.values()));
    }

    /**
     * A new view facet of the class, or null if none can be made.
     */
    public static IViewFacet newViewFacet(Class aViewFacetClass)
    {
        try {
            return (IViewFacet)aViewFacetClass.newInstance();
        } catch (InstantiationException ex) {
            System.out.println("FacetRegistry::newViewFacet() - cannot make " + aViewFacetClass + ": " + ex);
        } catch (IllegalAccessException ex) {
            System.out.println("FacetRegistry::newViewFacet() - cannot make " + aViewFacetClass + ": " + ex);
        } catch (ClassCastException ex) {
            System.out.println("FacetRegistry::newViewFacet() - not a view facet: " + aViewFacetClass);
        }
        return null;
    }
}
