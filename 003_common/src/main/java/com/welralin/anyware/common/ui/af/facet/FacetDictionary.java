/*
 * Declares an empty public class with no fields or methods.
 */
package com.welralin.anyware.common.ui.af.facet;

public class FacetDictionary
{
}
