/*
 * Abstract base for sources of database connections: subclasses supply createConnection, and the
 * other methods are defaults meant to be overridden (no added columns, no auxiliary fields,
 * identifiers unchanged, flush only logs).
 */
package com.solvino.coordinator.databaseMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.utilities.DisplayStream;
import com.solvino.coordinator.utilities.Sequence;

import java.io.IOException;

public abstract class DataSource extends CoordinatedObject {

	public String url;

	public abstract DatabaseConnection createConnection();

	public void addColumnsTo(DatabaseTable table, Sequence sequence, DatabaseMapping mapping) {
		return;
	}

	public void flush() throws IOException {
		System.out.println("********* " + this + " FLUSHED ***********");
	}

	public Sequence getAuxilliaryFieldsFor(ClassDescriptor cd) {
		return new Sequence(0);
	}

	public String getUrl() {
		return url;
	}

	/**
	 * Prints the url only when the superclass printed something and the url is set, and returns
	 * the superclass result unchanged.
	 */
	public boolean printState(DisplayStream stream) {
		Pragma_neverForward();
		boolean gotOne = super.printState(stream);
		if (gotOne && url != null) stream.printAttribute("url", this);
		return gotOne;
	}

	public void setUrl(String u) {
		Pragma_neverForward();
		url = u;
	}

	public String sourceIdentifierFor(String name) {
		// Returns the source identifier for an internal name; by default the
		// name itself. Subclasses may override this.
		return name;
	}
} // DataSource
