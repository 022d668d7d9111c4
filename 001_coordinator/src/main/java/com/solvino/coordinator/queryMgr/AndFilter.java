package com.solvino.coordinator.queryMgr;

/**
 * A filter that accepts an object only when all of its component filters accept it.
 */
public class AndFilter extends CompoundFilter
{

    public boolean accepts(Object object)
    {
        // With no components every object is accepted. Evaluation stops at the first rejecting
        // filter.
        for (int i = 0; i < components.size(); i++)
        {
            if (!((Filter)(components.elementAt(i))).accepts(object))
                return false;
        }
        return true;
    }

    public Filter and(Filter filter)
    {
        // This adds to this filter rather than to a copy, so chained calls accumulate here.
        components.addElement(filter);
        return this;
    }

    public void translate(IQueryTranslator translator)
    {
        translator.selectFromClass(scopeClass);
    }
}
