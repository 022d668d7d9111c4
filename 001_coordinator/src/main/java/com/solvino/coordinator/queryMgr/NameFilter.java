/*
 * Accepts objects whose NamedObject name equals the stored name, but only after the inherited
 * Filter check passes. The one-argument constructor scopes the filter to NamedObject, loading that
 * class by name once and caching it in a static field.
 */
package com.solvino.coordinator.queryMgr;

import com.solvino.coordinator.NamedObject;

public class NameFilter extends Filter {

    static Class namedObjectClass;

    public NameFilter()
    {}

    public NameFilter(Class inClass, String inName) {
        super(inClass);
        name = inName;
    }

    public NameFilter(String inName)
    {
        super(NameFilter.namedObjectClass != null ? NameFilter.namedObjectClass
                : (NameFilter.namedObjectClass = NameFilter.loadClass("com.solvino.coordinator.NamedObject")));
        name = inName;
    }

    @Override
    public boolean accepts(final Object object) {
        if (!super.accepts(object)) {
            return false;
        }

        return name.equals(((NamedObject)object).name);
    }

    static Class loadClass(final String className)
    {
        try {
            return Class.forName(className);
        }
        catch (final ClassNotFoundException e) {
            // An unchecked error lets this method run inside a super(...) argument.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
