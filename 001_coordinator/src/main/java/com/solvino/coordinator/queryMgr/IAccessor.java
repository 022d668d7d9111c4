/*
 * Declares reading a value from a subject and emitting that access to an IQueryTranslator.
 */
package com.solvino.coordinator.queryMgr;

public interface IAccessor {

public Object get(Object subject);
	
public void translate(IQueryTranslator translator);
	
}
