/*
 * Moves the state of an object saved under an older class definition into the current one. The
 * constructor pairs each stored field with the current field of the same name. decodeState then
 * reads every stored field in stored order and assigns only the fields that still exist.
 */
package com.solvino.coordinator.databaseMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.schemaMgr.FieldDescriptor;

import java.util.HashMap;

/**
 * a mutator is used in a MutatingInputStream
 */
public class ObjectMutator {

  	private static Object[] args= new Object[0];
	private ClassDescriptor currentDescriptor;
	private FieldDescriptor storedFields[];
	private FieldDescriptor mappedFields[];

	public ObjectMutator(ClassDescriptor currentDescriptor, ClassDescriptor storedCd) {
		this.currentDescriptor= currentDescriptor;
		FieldDescriptor currentFields[]= currentDescriptor.getCoordinatedFields();
		this.storedFields= storedCd.coordinatedFields;
		int size= Math.max(currentFields.length, storedFields.length);
		this.mappedFields= new FieldDescriptor[size];
		HashMap fieldMap= new HashMap(7);
		for (int i= 0; i<currentFields.length; i++) {
			FieldDescriptor currentField= currentFields[i];
			fieldMap.put(currentField.name, currentField);
		}
		for (int i= 0; i<storedFields.length; i++) {
			FieldDescriptor storedField= storedFields[i];
			FieldDescriptor currentField= (FieldDescriptor)fieldMap.get(storedField.name);
			// A slot left null marks a stored field whose name is no longer in the current class.
			if (currentField!=null) mappedFields[i]= currentField;
		}
	}

	public void decodeState(CoordinatedObject object, DatabaseInputStream in) {
		for (int i= 0; i<storedFields.length; i++) {
			FieldDescriptor storedField= storedFields[i];
			// The value is decoded even when it has no target, because skipping it would misalign
			// every later field in the stream.
			Object value= storedField.decode(in, args);
			FieldDescriptor currentField= mappedFields[i];
			if (currentField!=null) currentField.set(object, value);
		}
	}
}
