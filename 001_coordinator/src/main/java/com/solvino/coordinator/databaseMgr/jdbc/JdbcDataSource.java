/*
 * Maps coordinated objects onto relational tables through JDBC. addColumnsTo builds one JdbcColumn
 * per field descriptor, and getAuxilliaryFieldsFor adds the localId and typeTag fields that every
 * stored row carries. getSourceConnection loads and registers the configured driver if needed,
 * then opens a java.sql connection with the inherited url plus username and password.
 * sourceIdentifierFor appends an underscore to names that clash with reserved words. The
 * JdbcColumn and JdbcConnection classes are resolved by name on first use and cached in static
 * fields.
 */
package com.solvino.coordinator.databaseMgr.jdbc;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DataSource;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.databaseMgr.DatabaseMapping;
import com.solvino.coordinator.databaseMgr.DatabaseTable;
import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.schemaMgr.FieldDescriptor;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;
import com.solvino.coordinator.utilities.Sequence;
import com.solvino.coordinator.utilities.Set;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.util.Enumeration;
import java.util.Iterator;

/**
 *  A Database that stores all objects as rows in tables in a relational database.
 */

public class JdbcDataSource extends DataSource implements JdbcConstants {
    /**
     * Filled once by the static initializer. sourceIdentifierFor upper-cases the identifier before
     * the lookup, so only upper-case entries can ever match.
     */
    private static Set reservedWords = new Set();
    public String username;
    public String password;
    public String driverClassName;

    /**
     * Both stay null until the first addColumnsTo or createConnection call resolves them through
     * loadClass; later calls reuse the cached Class.
     */
    static Class jdbcConnectionClass;
    static Class jdbcColumnClass;

    static {
        reservedWords.copyFrom(JdbcConstants.reservedWordArray);
    }

    /**
     * Creates a fresh column for each field. The column is added to the table only when setField
     * returns true, so fields it rejects get no column.
     */
    public void addColumnsTo(DatabaseTable table, Sequence fields,
        DatabaseMapping map)
    {
        Pragma_neverForward();
        Iterator i = fields.iterator();
        while (i.hasNext()) {
            JdbcColumn c = (JdbcColumn)CoordinatedObject.newInstance((jdbcColumnClass!=null) ? jdbcColumnClass : (jdbcColumnClass = loadClass("com.solvino.coordinator.databaseMgr.jdbc.JdbcColumn")));
            FieldDescriptor fd = (FieldDescriptor)
                i.next();
            if (c.setField(fd, this, map)) {
                table.addColumn(c);
            }
        }
    }

    /**
     * Turns the checked ClassNotFoundException into the unchecked NoClassDefFoundError, which lets
     * the lazy field initializers call it inline.
     */
    static Class loadClass(String className) {
        Class cls = null;
        try {
            cls = Class.forName(className);
        }
        catch(java.lang.ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
        return cls;
    }

    /**
     * Only instantiates the connection object; this method itself opens no java.sql connection.
     */
    public DatabaseConnection createConnection() {
        Pragma_neverForward();
        return (DatabaseConnection)CoordinatedObject.newInstance((jdbcConnectionClass!=null) ? jdbcConnectionClass : (jdbcConnectionClass = loadClass("com.solvino.coordinator.databaseMgr.jdbc.JdbcConnection")));
    }

    public void flush() {
        // Always throws, whatever the state of the source.
        throw new CoordinatorRuntimeException("Flushing JDBC data source is unimplemented");
    }

    /**
     * Returns two entries in fixed order, localId then typeTag. JdbcInputStream.next reads the
     * local id from result column 1 and the type id from column 2, which matches this order when
     * these fields lead the table's columns.
     */
    public Sequence getAuxilliaryFieldsFor(ClassDescriptor cd) {
        Pragma_neverForward();
        Sequence fields = new Sequence();
        // the local id uniquely identifies the object within its home db.
        fields.add(cd.getField("localId"));
        // a type tag field is needed at this level
        FieldDescriptor f = cd.getField("typeTag");
        // A later call finds the virtual field created here and reuses it, so typeTag is never
        // added twice.
        if (f == null) {
            f = cd.addVirtualField("typeTag");
            f.typeCategory = TC_OBJECT_TYPE;
        }
        fields.add(f);
        return fields;
    }

    Connection getSourceConnection() {
        Connection conn = null;
        try {
            // The driver is loaded on every call, and registered only if no instance of it is
            // registered yet, before the connection is opened with url, username and password.
            // Any failure, including a missing driver class, surfaces as CoordinatorRuntimeException.
            Class dc = Class.forName(driverClassName);
            if (!isDriverRegistered(dc)) {
                Driver driver = (Driver)dc.newInstance();
                DriverManager.registerDriver(driver);
            }
            conn = DriverManager.getConnection(url, username, password);
            return conn;
        } catch(Exception e) {
            throw new CoordinatorRuntimeException(e);
        }
    }

    /**
     * Uses isInstance, so a registered instance of a subclass of dc also counts and prevents a
     * second registration.
     */
    private static boolean isDriverRegistered(Class dc) {
        Enumeration e = DriverManager.getDrivers();
        while (e.hasMoreElements()) {
            if (dc.isInstance(e.nextElement())) {
                return true;
            }
        }
        return false;
    }

    public String getUsername() {
        return username;
    }

    public void setPassword(String newPassword) {
        this.password = newPassword;
    }

    public void setUsername(String newName) {
        this.username = newName;
    }

    /**
     * If SELECT were in the list, "select" would come back as "select_" with its original case
     * kept; any other identifier is returned unchanged. A null identifier fails on toUpperCase.
     */
    public String sourceIdentifierFor(String identifier) {
        if (reservedWords.contains(identifier.toUpperCase())) {
            return new StringBuffer(String.valueOf(identifier)).append('_').toString();
        } else {
            return identifier;
        }
    }
}
