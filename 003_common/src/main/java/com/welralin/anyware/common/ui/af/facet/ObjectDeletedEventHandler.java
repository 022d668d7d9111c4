/*
 * Package-private class declaring no members, so it carries no behavior.
 */
package com.welralin.anyware.common.ui.af.facet;

class ObjectDeletedEventHandler
{
}
