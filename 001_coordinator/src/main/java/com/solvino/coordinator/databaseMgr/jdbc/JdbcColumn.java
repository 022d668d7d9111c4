package com.solvino.coordinator.databaseMgr.jdbc;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DataSource;
import com.solvino.coordinator.databaseMgr.DatabaseColumn;
import com.solvino.coordinator.databaseMgr.DatabaseMapping;
import com.solvino.coordinator.databaseMgr.DatabaseOutputStream;
import com.solvino.coordinator.registryMgr.LocalRegistry;
import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.schemaMgr.FieldDescriptor;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;

import java.lang.reflect.Field;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Hashtable;

/**
 * Maps one field of a CoordinatedObject to one SQL column. typeCategory selects how values move
 * between the field and JDBC, and typeCode selects the declared SQL type.
 */
public class JdbcColumn extends DatabaseColumn {
	
	// Attributes
	public int typeCategory;
	public int typeCode;
	public DatabaseMapping mapping;
	
	public transient Hashtable typeToIdMap;

/**
 * Decode the value of the field represented by this JdbcColumn into the specified
 * CoordinatedObject.
 *
 * @param object the CoordinatedObject to be filled.
 * @param rs the ResultSet containing the value of the field.
 * @param columnIndex the index in the ResultSet where the value of the field is stored.
 * @param registry the LocalRegistry used to resolve object references.
 * @return the index of the next column.
 */
public int decodeFieldIn (CoordinatedObject object, ResultSet rs, int columnIndex, LocalRegistry registry) throws SQLException {
	
	// Variables
	Field field;
	int localId;
	CoordinatedObject obj;

	// # begin decodeFieldIn
	Pragma_neverForward ();
	field = fieldDescriptor.getField ();
	try {
		// An unmatched category throws rather than leaving the field unset.
		switch (typeCategory) {
			case TC_LONG: { // long
				field.setLong (object, rs.getLong (columnIndex) );
				break;
				}

			case TC_INT: { // int
				field.setInt (object, rs.getInt (columnIndex) );
				break;
				}

			case TC_SHORT: { // short
				field.setShort (object, rs.getShort (columnIndex) );
				break;
				}

			case TC_BYTE: { // byte
				field.setByte (object, rs.getByte (columnIndex) );
				break;
				}

			case TC_CHAR: { // char
				// A non-empty value is required: charAt(0) throws on a NULL or empty column, so a
				// char field always needs one stored character.
				field.setChar (object, rs.getString (columnIndex).charAt (0) );
				break;
				}

			case TC_STRING: { // String
				field.set (object, rs.getString (columnIndex) );
				break;
				}

			case TC_DOUBLE: { // double
				field.setDouble (object, rs.getDouble (columnIndex) );
				break;
				}

			case TC_FLOAT: { // float
				field.setFloat (object, rs.getFloat (columnIndex) );
				break;
				}

			case TC_BOOLEAN: { // boolean
				// Only a stored 1 reads as true; 0 and any other byte read as false. This matches
				// the 1/0 written by encodeFieldIn.
				field.setBoolean (object, rs.getByte (columnIndex) == 1);
				break;
				}

			case TC_COORDINATED: { // object reference
				// The column holds the referenced object's localId, which the registry resolves
				// back to the object.
				localId = rs.getInt (columnIndex);
				obj = registry.at (localId);
				field.set (object, obj);
				break;
				}

			default: {
				throw new CoordinatorRuntimeException (this + ": unrecognized type category");
				}
			}
		}
	catch (IllegalAccessException e) {
		throw new CoordinatorRuntimeException (e);
		}

	// Each field takes exactly one column, so callers chain the calls. A field read at index 3
	// returns 4 for the next field.
	return columnIndex + 1;
	}

/**
 * Encode the value of the field represented by this JdbcColumn into the PreparedStatement.
 *
 * @param object the CoordinatedObject to be encoded.
 * @param ps the PreparedStatement.
 * @param columnIndex the index in the PreparedStatement where the value of the field is to
 * be stored.
 * @return the index of the next column.
 */
public int encodeFieldIn (CoordinatedObject object, PreparedStatement ps, int columnIndex) throws SQLException {
	
	// Variables
	ClassDescriptor cd;
	Field field;
	Integer typeId;
	Object value;
	CoordinatedObject subObject;
	String string;

	// # begin encodeFieldIn
	Pragma_neverForward ();
	field = fieldDescriptor.getField ();
	try {
		value = (field == null) ? null : field.get (object);
		switch (typeCategory) {
			case TC_LONG: { // long
				ps.setLong (columnIndex, field.getLong (object) );
				break;
				}

			case TC_INT: { // int
				ps.setInt (columnIndex, field.getInt (object) );
				break;
				}

			case TC_SHORT: { // short
				ps.setShort (columnIndex, field.getShort (object) );
				break;
				}

			case TC_FLOAT: { // float
				ps.setFloat (columnIndex, field.getFloat (object) );
				break;
				}

			case TC_DOUBLE: { // double
				ps.setDouble (columnIndex, field.getDouble (object) );
				break;
				}

			case TC_BYTE: { // byte
				ps.setByte (columnIndex, field.getByte (object) );
				break;
				}

			case TC_BOOLEAN: { // boolean, stored as 1 for true
				ps.setByte (columnIndex, field.getBoolean (object) ? (byte) 1 : (byte) 0);
				break;
				}

			case TC_STRING: { // String
				string = (String) field.get (object);
				// A null String is written as SQL NULL typed by typeCode (VARCHAR from setField)
				// rather than passed to setString.
				if (string == null) {
					ps.setNull (columnIndex, typeCode);
					}
				else {
					ps.setString (columnIndex, string);
					}
				break;
				}

			case TC_COORDINATED: { // object reference
				subObject = (CoordinatedObject) field.get (object);
				// Only the referenced object's localId is written; no object is written as SQL NULL.
				if (subObject == null) ps.setNull (columnIndex, typeCode);
				else ps.setInt (columnIndex, subObject.localId);
				break;
				}

			case TC_OBJECT_TYPE: { // type id of the subject's class
				// Fetched from the mapping once and then cached. Because the field is transient,
				// it is refetched after the column has been serialized.
				if (typeToIdMap == null) {
					typeToIdMap = mapping.getTypeToIdMap ();
					}
				cd = object.getClassDescriptor ();
				// The encoded object's class descriptor must be present in the map. A missing
				// entry gives null, and intValue then throws.
				typeId = (Integer) typeToIdMap.get (cd);
				ps.setInt (columnIndex, typeId.intValue () );
				break;
				}

			case TC_CHAR: { // char
				// A char is stored as a one-character string in a CHAR column.
				ps.setString (columnIndex, new Character (field.getChar (object) ).toString () );
				break;
				}

			default: {
				throw new CoordinatorRuntimeException (this + ": unrecognized type category");
				}
			}
		}
	catch (IllegalAccessException e) {
		throw new CoordinatorRuntimeException (e);
		}

	return columnIndex + 1;
	}

/**
 * Return the SQL type name for the type code of this column.
 *
 * @return the type name to be used in the CREATE TABLE statement.
 */
public String getSourceType () {
	
	// # begin getSourceType
	Pragma_neverForward ();
	// Names exist only for the codes setField assigns, plus 21. Any other code prints a message
	// and yields null.
	switch (typeCode) {
		case Types.INTEGER: { return "integer"; }
		case Types.SMALLINT: { return "smallint"; }
		case Types.TINYINT: { return "tinyint"; }
		case Types.BIGINT: { return "bigint"; }
		case Types.DOUBLE: { return "double"; }
		case Types.FLOAT: { return "float"; }
		case Types.BIT: { return "bit"; }
		case Types.CHAR: { return "char"; }
		case Types.VARCHAR: { return "varchar"; }
		case 21: { return "integer"; }
		default: {
			System.out.println ("unable to map column: " + name);
			return null;
			}
		}
	}

/**
 * Set the field whose value is stored in this column and derive the column's type code.
 *
 * @param fieldDescriptor the FieldDescriptor representing the field whose value will
 * be stored in the column.
 * @param source the DataSource supplying the field value.
 * @param mapping the DatabaseMapping this column belongs to.
 * @return true if the column was mapped, false otherwise.
 */
public boolean setField (FieldDescriptor fieldDescriptor, DataSource source, DatabaseMapping mapping) {
	
	// # begin setField
	Pragma_neverForward ();
	super.setField (fieldDescriptor, source);
	typeCategory = fieldDescriptor.getTypeCategory ();
	this.mapping = mapping;
	// A double maps to Types.FLOAT just like a float, so getSourceType declares both as "float".
	// byte and boolean share TINYINT.
	switch (typeCategory) {
		case TC_CHAR: { // char
			typeCode = Types.CHAR;
			return true;
			}

		case TC_INT: // int
		case TC_COORDINATED: { // object reference
			typeCode = Types.INTEGER;
			return true;
			}

		case TC_BYTE: // byte
		case TC_BOOLEAN: { // boolean
			typeCode = Types.TINYINT;
			return true;
			}

		case TC_SHORT: { // short
			typeCode = Types.SMALLINT;
			return true;
			}

		case TC_LONG: { // long
			typeCode = Types.BIGINT;
			return true;
			}

		case TC_FLOAT: { // float
			typeCode = Types.FLOAT;
			return true;
			}

		case TC_DOUBLE: { // double
			typeCode = Types.FLOAT;
			return true;
			}

		case TC_OBJECT_TYPE: { // type id
			typeCode = Types.INTEGER;
			return true;
			}

		case TC_STRING: { // String
			typeCode = Types.VARCHAR;
			size = 64;
			return true;
			}

		default: {
			System.out.println ("unable to map column: " + name);
			// Unmapped categories return false and leave typeCode unchanged, although mapping has
			// already been stored above.
			return false;
			}
		}
	}

/**
 * Write this JdbcColumn to the DatabaseOutputStream suitable for a CREATE TABLE statement.
 *
 * @param stream the DatabaseOutputStream.
 */
public void writeColumnDeclaration (DatabaseOutputStream stream) {
	
	// # begin writeColumnDeclaration
	Pragma_neverForward ();
	stream.startItem ();
	stream.writeBytes (name);
	stream.writeSpace ();
	stream.writeBytes (getSourceType () );
	// Parentheses are added only when size is positive. A String field named "title" yields "title
	// varchar(64)"; a column with size 0 gets no parentheses.
	if (size > 0) {
		stream.writeByte ('(');
		stream.writeBytes (String.valueOf (size) );
		stream.writeByte (')');
		}
	}

}
