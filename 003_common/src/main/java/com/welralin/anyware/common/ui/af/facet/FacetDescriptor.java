package com.welralin.anyware.common.ui.af.facet;

import com.welralin.util.Assert;
import com.welralin.util.IBundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
Program logic object that defines a class's facet: its associations
and table views.
*/
public class FacetDescriptor
{
    protected Class subjectClass;

    protected String className;
    protected Class superclass;
    protected FacetDescriptor superclassDescriptor;
    protected String classKey;                          // look-up key
    protected String assocLabel;                        // association label (in parent view)
    protected boolean synthetic;
    protected List syntheticMembers;
    protected CmdSet initialCmdSet;

    protected List allAssocList;                // list of Class objects
    protected HashMap associationMap;           // map of Class -> FacetAssoc object
    protected ArrayList viewList;               // list of FacetTableView objects;
                                                // the first item always defines the default view

    protected String resourceFileName;
    protected IBundle resources;                // locale-specific resource bundle

    /**
    Constructor.
    @param aFacetClass core object interface implemented by the client class
    @param aClassKey class key used as a look-up key
    @param isSynthetic true if a synthetic object is implemented by this facet
    */
    public FacetDescriptor(Class aFacetClass, String aClassKey, boolean isSynthetic)
    {
        // The superclass descriptor is looked up now, so it is only found if the superclass was
        // registered first.
        subjectClass = aFacetClass;
        classKey = aClassKey;
        className = getSimpleName(aFacetClass);
        superclass = aFacetClass.getSuperclass();
        superclassDescriptor = FacetRegistry.getFacetDescriptor(superclass);
        synthetic = isSynthetic;
        viewList = new ArrayList();
        // The default view is always at index 0; getDefaultTableView and the fallback in
        // getTableView depend on this. Later views are only appended after it.
        viewList.add(new DefaultFacetView(classKey));
    }

    public FacetTableView addAggregationView()
    {
        return addTableView("aggregationView");
    }

    public void addAssociation(Class anAssocClass)
    {
        addAssociation(anAssocClass, null, null);
    }

    public void addAssociation(Class anAssocClass, Class anAggregateAssocClass)
    {
        addAssociation(anAssocClass, anAggregateAssocClass, null);
    }

    /**
    Add a new association to the facet descriptor.
    @param anAssocClass facet class associated with this class
    @param anAggregateAssocClass facet class representing this class's contributions
        to the aggregate view of the association (may be the same as anAssocClass)
    @param aViewName name of the association's table view
    */
    public void addAssociation(Class anAssocClass, Class anAggregateAssocClass, String aViewName)
    {
        // all associations are defined as primary
        getAssociationMap().put(anAssocClass, new FacetAssociation(getSubjectClass(), anAssocClass,
            anAggregateAssocClass, true, aViewName));

        if ( allAssocList == null )
            allAssocList = new ArrayList();

        // with no insert-before class the association goes to the front of the list
        Class insertBeforeClass = null;
        insertAssociation(allAssocList, anAssocClass, insertBeforeClass);
    }

    public void addAssociation(Class anAssocClass, String aViewName)
    {
        addAssociation(anAssocClass, null, aViewName);
    }

    /**
    Add a secondary association to the facet descriptor.
    @param anAssocClass facet class associated with this class
    @param aViewName name of the association's table view
    */
    public void addSecondaryAssociation(Class anAssocClass, String aViewName)
    {
        getAssociationMap().put(anAssocClass, new FacetAssociation(getSubjectClass(), anAssocClass,
            null, false, aViewName));

        if ( allAssocList == null )
            allAssocList = new ArrayList();

        // with no insert-before class the association goes to the front of the list
        Class insertBeforeClass = null;
        insertAssociation(allAssocList, anAssocClass, insertBeforeClass);
    }

    /**
    Indicate that this class can be an association member of
    a synthetic facet.
    @param aClass class that can be a member of this facet's
        synthetic association
    */
    public void addSyntheticAssociationMember(Class aClass)
    {
        if ( syntheticMembers == null )
            syntheticMembers = new ArrayList();

        syntheticMembers.add(aClass);
    }

    public FacetTableView addTableView(String aViewName)
    {
        FacetTableView view = new FacetTableView(aViewName);
        viewList.add(view);
        return view;
    }

    public Class getAggregationAssociation(Class anAssocType)
    {
        FacetAssociation assocInfo = (FacetAssociation)getAssociationMap().get(anAssocType);
        if ( assocInfo == null )
            return null;
        else
            return assocInfo.getAggregationAssociation();
    }

    public FacetAssociation getAssociation(Class anAssocType)
    {
        return (FacetAssociation)getAssociationMap().get(anAssocType);
    }

    public int getAssociationCount()
    {
        List assocList = getAssociationTypes();
        if ( assocList == null )
            return 0;
        else
            return assocList.size();
    }

    /**
    Given an association type, return its index within the
    association list.
    @param anAssocType an association type
    @return index of the association type in the association list
        (assignable association types are searched linearly
        if no exact match exists); returns -1 if
        no match was found or the association list doesn't exist
    */
    public int getAssociationIndex(Class anAssocType)
    {
        List assocList = getAssociationTypes();
        if ( assocList == null )
            return -1;

        Iterator iter = assocList.iterator();
        int index = 0;
        while ( iter.hasNext() )
        {
            Class assocType = (Class)iter.next();
            if ( assocType == anAssocType )
                return index;
            index++;
        }

        iter = assocList.iterator();
        index = 0;
        while ( iter.hasNext() )
        {
            Class assocType = (Class)iter.next();
            // try to find any sub-facet associations that might
            // represent the given association class
            if ( assocType.isAssignableFrom(anAssocType) )
                return index;
            index++;
        }

        return -1;
    }

    /** This method works like getAssociationIndex, except that a list of indices is built,
    since the child types may be spread out in the association types list.
    The result could be null.
    The match possibilities in order are:
        1) exact match to the association type.
        2) the association type is assignable from the child class.
        3) the child class is a member of a synthetic association type.
    */
    public List getAssociationIndexListForClass(Class aChildClass)
    {
        List assocList = getAssociationTypes();
        if ( assocList == null )
            return null;

        List indexList = new ArrayList();

        Iterator iter = assocList.iterator();
        int index = 0;
        while ( iter.hasNext() )
        {
            Class assocType = (Class)iter.next();
            if ( assocType == aChildClass )
                indexList.add(new Integer(index));
            index++;
        }

        iter = assocList.iterator();
        index = 0;
        while ( iter.hasNext() )
        {
            Class assocType = (Class)iter.next();
            // try to find any sub-facet associations that might
            // represent the given association class
            if ( assocType != aChildClass && assocType.isAssignableFrom(aChildClass) )
                indexList.add(new Integer(index));
            index++;
        }

        // Every association type must have a registered descriptor, because the result is
        // dereferenced without a null check.
        iter = assocList.iterator();
        index = 0;
        while ( iter.hasNext() )
        {
            Class assocType = (Class)iter.next();
            FacetDescriptor descriptor = FacetRegistry.getFacetDescriptor(assocType);
            if ( descriptor.isSynthetic() && descriptor.hasMemberOfSyntheticAssociation(aChildClass) )
                indexList.add(new Integer(index));
            index++;
        }

        if ( indexList.size() > 0 )
            return indexList;

        return null;
    }

    /**
     * Returns null after logging if inheritAssociations has not run yet; callers that dereference
     * the result then fail.
     */
    public Map getAssociationMap()
    {
        if ( associationMap == null )
        {
            System.out.println(
                "FacetDescriptor::getAssociationMap() - association map is null");
            System.out.println(
                "   FacetRegistry::registerFacet() was not called for this facet class!");
            System.out.println("   Descriptor facet class = "
                + subjectClass);
        }
        return associationMap;
    }

    public List getAssociationTypes()
    {
        return allAssocList;
    }

    /**
    Given a facet descriptor, return its table view for the association
    from this descriptor to the given one.

    @param aFacetDescriptor descriptor of a facet associated with this class
    @return The given descriptor's table view that represents the association
    */
    public FacetTableView getChildTableView(FacetDescriptor aFacetDescriptor)
    {
        if ( aFacetDescriptor == null )
            return null;

        FacetAssociation assocInfo =
            getAssociation(aFacetDescriptor.getSubjectClass());
        if ( assocInfo == null )
            return null;

        return aFacetDescriptor.getTableView(assocInfo.getViewKey());
    }

    /**
    Given an association class, return the table view containing the
    association.

    @param aToClass Java class of a child associated with this class
    @return The descriptor's table view that represents the association
        to the given child
    */
    public FacetTableView getChildTableView(Class aToClass)
    {
        if ( aToClass == null )
            return null;

        FacetAssociation assocInfo = getAssociation(aToClass);
        if ( assocInfo == null )
            return null;
        Assert.assert_(assocInfo != null, "FacetDescriptor::getChildTableView() - " +
            subjectClass + ", " + aToClass);

        FacetDescriptor facetDescriptor =
            FacetRegistry.getFacetDescriptor(aToClass);
        if ( facetDescriptor == null )
            return null;

        return facetDescriptor.getTableView(assocInfo.getViewKey());
    }

    /**
    Given an association class, get the label of the table view containing the
    association.

    @param aToClass Java class of a child associated with this class
    @return The label of the table view (as a string), or empty string if there is none
    */
    public String getChildTableViewLabel(Class aToClass)
    {
        String viewLabel = "";
        FacetTableView view = getChildTableView(aToClass);
        if ( view != null )
            viewLabel = view.getLabel();

        return viewLabel;
    }

    public String getClassKey()
    {
        return classKey;
    }

    public FacetTableView getDefaultTableView()
    {
        Assert.assert_(viewList != null,
            "Facet descriptor view list is null: " + this);

        return (FacetTableView)viewList.get(0);
    }

    public CmdSet getInitialCmdSet()
    {
        return initialCmdSet;
    }

    /**
     * Valid only after localize has been given a non-null bundle.
     */
    public IBundle getResourceBundle()
    {
        Assert.assert_(resources != null);
        return resources;
    }

    /**
     * Strips the package and adds one "[]" per array dimension. For example, java.lang.String[][]
     * gives "String[][]", int[] gives "int[]", and a nested class keeps its "$" as in "Map$Entry".
     */
    public static String getSimpleName(Class type)
    {
        int dimensions = 0;
        Class baseType = type;
        if ( type.isArray() )
        {
            while ( baseType.isArray() )
            {
                dimensions++;
                baseType = baseType.getComponentType();
            }
        }
        String name = baseType.getName();
        int index = name.lastIndexOf('.');
        if ( index != -1 )
            name = name.substring(index + 1);

        if ( dimensions > 0 )
        {
            StringBuffer sb = new StringBuffer();
            sb.append(name);
            while ( dimensions-- > 0 )
                sb.append("[]");

            name = sb.toString();
        }

        return name;
    }

    public Class getSubjectClass()
    {
        return subjectClass;
    }

    /**
     * Returns the first view whose name matches. Otherwise, including for a null name, it falls
     * back to the default view, so it never returns null.
     */
    public FacetTableView getTableView(String aViewName)
    {
        Assert.assert_(viewList != null,
            "Facet descriptor view list is null: " + this);

        Iterator iter = viewList.iterator();
        while ( iter.hasNext() )
        {
            FacetTableView view = (FacetTableView)iter.next();
            String viewName = view.getName();
            if ( viewName != null && viewName.equals(aViewName) )
                return view;
        }

        return getDefaultTableView();
    }

    /**
    Given a table view name, return the name of the matching view.

    @param aViewName name of a view
    @return The name of the view (as a string), or empty string if there is none
    */
    public String getViewLabel(String aViewName)
    {
        String viewLabel = "";
        FacetTableView view = getTableView(aViewName);
        if ( view != null )
            viewLabel = view.getName();

        return viewLabel;
    }

    public boolean hasMemberOfSyntheticAssociation(Class aClass)
    {
        if ( syntheticMembers != null )
            return syntheticMembers.contains(aClass);
        else
            return false;
    }

    /**
    Copy the association list and association map from the
    superclass descriptor.
    */
    public void inheritAssociations()
    {
        if ( superclassDescriptor != null )
        {
            List assocList = superclassDescriptor.getAssociationTypes();
            if ( assocList != null )
                allAssocList = new ArrayList(assocList);

            Map superclassAssocMap = superclassDescriptor.getAssociationMap();
            if ( superclassAssocMap != null )
                associationMap = new HashMap(superclassAssocMap);
        }

        if ( associationMap == null )
            associationMap = new HashMap(4);
    }

    /**
    Insert an association into an association list.
    */
    protected void insertAssociation(List assocList, Class anAssocClass, Class insertBeforeClass)
    {
        // The association goes before the given class if that class is present, otherwise at the
        // front; it is never appended at the end.
        if ( insertBeforeClass != null )
        {
            int pos = assocList.indexOf(insertBeforeClass);
            if ( pos != -1 )
            {
                assocList.add(pos, anAssocClass);
                return;
            }
        }

        assocList.add(0, anAssocClass);
    }

    public boolean isAggregate(Class anAssocType)
    {
        FacetAssociation assocInfo = (FacetAssociation)getAssociationMap().get(anAssocType);
        if ( assocInfo == null )
            return false;
        else
            return assocInfo.isAggregate();
    }

    public boolean isPrimary(Class anAssocType)
    {
        FacetAssociation assocInfo = (FacetAssociation)getAssociationMap().get(anAssocType);
        if ( assocInfo == null )
            return false;
        else
            return assocInfo.isPrimary();
    }

    public boolean isSynthetic()
    {
        return synthetic;
    }

    /**
    @param aResourceBundle IBundle locale-specific resource bundle
    */
    public void localize(IBundle aResourceBundle)
    {
        if ( aResourceBundle == null )
        {
            System.out.println("FacetDescriptor.localize() - null resource bundle: "
                + subjectClass);
            return;
        }
        resources = aResourceBundle;
        Iterator iter = viewList.iterator();
        while ( iter.hasNext() )
        {
            FacetTableView view = (FacetTableView)iter.next();
            if ( view != null )
                view.localize(resources);
        }
    }

    /*
    Called when populating a derived facet descriptor to override
    an inherited base type association with a derived type
    */
    public void overrideAssociation(Class anOldAssocClass, Class aNewAssocClass)
    {
        FacetAssociation newAssocInfo =
            (FacetAssociation)getAssociationMap().get(aNewAssocClass);
        if ( newAssocInfo == null )
            return;

        removeAssociation(anOldAssocClass);
        getAssociationMap().put(anOldAssocClass, newAssocInfo);
    }

    /*
    Remove all associations from this descriptor.
    */
    public void removeAllAssociations()
    {
        getAssociationMap().clear();
        if ( allAssocList != null )
            allAssocList.clear();
    }

    /*
    Remove an association from this descriptor.
    */
    public void removeAssociation(Class anAssocClass)
    {
        // List.remove drops only the first copy, so a class added twice stays in the list once.
        FacetAssociation assocInfo = (FacetAssociation)getAssociationMap().get(anAssocClass);
        getAssociationMap().remove(anAssocClass);
        if ( allAssocList != null )
            allAssocList.remove(anAssocClass);
    }

}
