/*
 * Facet event recording which field of a managed system element changed and its new value, beside
 * the subject and timestamp kept by the FacetEvent base.
 */
package com.welralin.anyware.common.ui.af.facet;

import com.solvino.coordinator.systemMgr.ManagedSystemElement;

import java.util.Date;

public class ObjectUpdatedFacetEvent extends FacetEvent {

	public ObjectUpdatedFacetEvent
		(
			ManagedSystemElement  aSubjectElement,
			String				  aFieldName,
			Object				  aValue,
			Date			      aTimestamp
		 )
	{
		super( aSubjectElement, aTimestamp);
		fieldName = aFieldName;
		value = aValue;
	}

	public String getFieldName() { return fieldName; }
	public Object getValue()	 { return value; }	

	private String 	fieldName = null;
	private Object  value = null;

}
