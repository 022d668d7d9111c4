/*
 * Runtime exception for a multicast failure that can carry a Hashtable of exception results,
 * returned by getResultsTable; the one-argument constructor leaves that table null.
 */
package com.solvino.coordinator.transporter;

import com.solvino.coordinator.utilities.CoordinatorRuntimeException;

import java.util.Hashtable;

public class MulticastException extends CoordinatorRuntimeException {

	public Hashtable exceptionResults;

	public MulticastException(String aString) {
		super(aString);
	}

	public MulticastException(String aString, Hashtable aTable) {
		super( aString );
		exceptionResults = aTable;
	}
	
	public Hashtable getResultsTable() {  
      return exceptionResults;
   }
}
