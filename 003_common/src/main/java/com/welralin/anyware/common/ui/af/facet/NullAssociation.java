package com.welralin.anyware.common.ui.af.facet;

/**
 * <p>Represent no association between child and parent objects.</p>
 *
 */
public class NullAssociation {
}
