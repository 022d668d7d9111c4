/*
 * Declares the steps a translator receives: entering and leaving a filter, boolean connectives,
 * comparison by operator code, constants, field reads and class selection.
 */
package com.solvino.coordinator.queryMgr;

import com.solvino.coordinator.schemaMgr.FieldDescriptor;

public interface IQueryTranslator { 

public void and();

public void compare(int op);

public void constant(Object c);

public void enterFilter();

public void getField(FieldDescriptor coordinatorFieldDescriptor);

public void leaveFilter();

public void not();

public void or();

public void selectFromClass(Class cls);

}
