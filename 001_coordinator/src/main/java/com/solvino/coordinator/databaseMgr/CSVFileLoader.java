/*
 * Loads rows of a comma-separated text file into new coordinated objects, one object per line. The
 * constructor resolves the given field names against the class descriptor once. load then opens a
 * TokenStream, and for each line it creates an instance, lets readInto assign that line's tokens
 * to the resolved fields in order, and stores the instance on the connection. All rows are read
 * between transaction.begin and a single commit after the last row, and the times for reading and
 * for the commit are printed to standard output.
 */
package com.solvino.coordinator.databaseMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.CoordinatorConstants;
import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.schemaMgr.FieldDescriptor;
import com.solvino.coordinator.transactionMgr.Transaction;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class CSVFileLoader implements CoordinatorConstants {
	
	
	private File sourceFile;
	private DatabaseConnection connection;
	private Class objectClass;
	private FieldDescriptor[] fields;

/**
 * Reads the file one line at a time. hasNextRow must be called before nextToken or readInto,
 * because it loads the line and resets the cursor that nextToken advances.
 */
class TokenStream {
	String line;
	BufferedReader reader;
	int charIndex = 0;
	int lineLength;
	FieldDescriptor[] fields;
	
	public TokenStream(File source, FieldDescriptor[] descriptors) throws FileNotFoundException {
		fields = descriptors;
		reader = new BufferedReader(new FileReader(source));
	}

	public void close() {
		try {
			reader.close();
		}
		catch (IOException exc) {;}
	}

	public boolean hasNextRow() throws IOException {
		line = reader.readLine();
		if (line != null) {
			charIndex = 0;
			lineLength = line.length();
			return true;
		}
		return false;
	}

	/**
	 * Returns the text up to the next separator and moves the cursor past it. A field that opens
	 * with a quote ends at the next quote, so it can hold commas. Example: on the line a,"b,c" the
	 * first call returns a and leaves the cursor on the quote, and the second returns b,c. Past
	 * the end of the line it returns an empty string.
	 */
	public String nextToken() {
		char fieldSep;
		if (charIndex >= lineLength) return "";
		if (line.charAt(charIndex) == '"') {
			fieldSep = '"';
			charIndex++;
		}
		else fieldSep = ',';
		int startIndex = charIndex;
		char c;
		do {
			c = line.charAt(charIndex++);
			if (charIndex >= lineLength) {
				// drop a closing quote or trailing comma at the end of the line
				if (c == fieldSep) return line.substring(startIndex, charIndex-1);
				return line.substring(startIndex);
			}
		} while (c != fieldSep);
		String token = line.substring(startIndex, charIndex-1);
		if (fieldSep == '"') charIndex++; // next char better a comma, forget it
		return token;
	}

	public void readInto(CoordinatedObject target) {
		int i = 0;
		while (true) {
			// Tokens are matched to fields by position, so the i-th token goes to the i-th field.
			// A line with too few tokens gives the later fields empty strings.
			if (i >= fields.length) break;
			String token = nextToken();
			FieldDescriptor fd = fields[i++];
			switch(fd.getTypeCategory()) {
				// TC_STRING is the only category accepted, and its token is stored trimmed.
				case TC_STRING: fd.set(target, token.trim());
					  break;
				default: throw new CoordinatorRuntimeException("unsupported type: " + fd.getType());
			}
		}
	}
} // TokenStream

	/**
	 * Throws here if any name is not a field of objectClass, so a bad column list fails before the
	 * file is opened.
	 */
	public CSVFileLoader(File sourceFile, DatabaseConnection connection, Class objectClass, String[] fieldNames) {
		this.sourceFile = sourceFile;
		this.connection = connection;
		this.objectClass = objectClass;
		ClassDescriptor cd = ClassDescriptor.forClass(objectClass);
		fields = new FieldDescriptor[fieldNames.length];
		for (int i=0; i<fieldNames.length; i++) {
			FieldDescriptor fd = cd.getField(fieldNames[i]);
			if (fd == null) throw new CoordinatorRuntimeException("field not recognized: " + fieldNames[i]);
			else fields[i] = fd;
		}
	}

	public void load() throws IOException {
		TokenStream tokens = new TokenStream(sourceFile, fields);
		try {
			Transaction transaction = new Transaction();
			transaction.begin();
			long start, elapsed;
			int i = 0;
			start = System.currentTimeMillis();
			while (tokens.hasNextRow()) {
				CoordinatedObject target = CoordinatedObject.newInstance(objectClass);
				tokens.readInto(target);
				target.store(connection);
				i++;
			}
			elapsed = System.currentTimeMillis() - start;
			System.out.println("read " + i + " rows in " + (float)elapsed/1000.0F + " sec, " + (float)elapsed/i + " msec/row");
			start = System.currentTimeMillis();
			transaction.commit();
			elapsed = System.currentTimeMillis() - start;
			System.out.println("inserted rows in " + (float)elapsed/1000.0F + " sec, " + (float)elapsed/i + " msec/row");
		}
		finally { tokens.close(); }
	}
} // CSVFileLoader
