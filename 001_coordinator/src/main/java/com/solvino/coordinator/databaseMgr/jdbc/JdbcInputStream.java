/*
 * Reads the rows of one container's table back as coordinated objects. fetchWhere builds a select
 * of all columns once, runs it with an optional where clause, and moves to the first row. hasNext
 * and next then walk the result set: each row reuses an object already in the registry or creates
 * a raw proxy from its type id, and columns from the third onward are decoded into it. The
 * statement is closed once the last row is read. getCount and getCountWhere run separate COUNT(*)
 * queries on the same connection.
 */
package com.solvino.coordinator.databaseMgr.jdbc;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseColumn;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.databaseMgr.DatabaseContainer;
import com.solvino.coordinator.databaseMgr.DatabaseInputStream;
import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class JdbcInputStream extends DatabaseInputStream implements Iterator {
    protected Connection sourceConnection;
    protected Statement statement;
    protected Hashtable idToTypeMap;
    protected String baseFetchQuery;
    /**
     * Stays null when the stream is built without a container, in which case fetchWhere fails when
     * it builds the query.
     */
    DatabaseColumn[] columns;
    ResultSet resultSet;
    /**
     * True while resultSet sits on a row not yet returned. Both fetchWhere and next set it.
     */
    boolean hasNext;

    public JdbcInputStream(DatabaseConnection conn, DatabaseContainer cont) {
        super(conn, cont);
        sourceConnection = ((JdbcConnection)conn).sourceConnection;
        idToTypeMap = connection.getIdToTypeMap();
        if (container != null) {
            columns = container.getColumns();
        }
    }

    public void fetchWhere(String whereClause) {
        try {
            // Built only on the first call and reused. For columns a, b, c in table T it becomes
            // "select a,b,c from T".
            if (baseFetchQuery == null) {
                // call here once to set up.
                StringBuffer sb = new StringBuffer();
                sb.append("select ");
                for (int ix = 0; ix < columns.length; ix++) {
                    if (ix > 0) {
                        sb.append(',');
                    }
                    sb.append(columns[ix].name);
                }
                sb.append(" from ");
                sb.append(container.dbTable.name);
                baseFetchQuery = sb.toString();
            }
            // Closing the previous statement also closes its result set, so a second fetch
            // releases the first.
            closeStatement(statement);
            statement = sourceConnection.createStatement();
            String query = baseFetchQuery;
            // A null or empty clause selects all rows. "x=1" gives "select a,b,c from T where
            // x=1", with the clause inserted as raw SQL text.
            if (whereClause != null && whereClause.length() > 0) {
                query = new StringBuffer(String.valueOf(query)).append(" where ").toString();
                query = new StringBuffer(String.valueOf(query)).append(whereClause).toString();
            }
            System.out.println(new StringBuffer("query=").append(query).toString());
            resultSet = statement.executeQuery(query);
            // Moves to the first row. An empty result closes the statement at once, and hasNext
            // stays false.
            hasNext = resultSet.next();
            if (!hasNext) {
                statement.close();
            }
        }
        catch(java.sql.SQLException e) {
            throw new CoordinatorRuntimeException(e);
        }
    }

    /**
     * On SQLException this prints the trace and returns 0, whereas getCountWhere throws instead.
     */
    public int getCount() {
        int count = 0;
        Statement countStatement = null;
        try {
            countStatement = sourceConnection.createStatement();
            String queryString = new StringBuffer("SELECT COUNT(*) FROM ").append(container.dbTable.name).toString();
            ResultSet countResult = countStatement.executeQuery(queryString);
            countResult.next();
            count = countResult.getInt(1);
            countResult.close();
        }
        catch(java.sql.SQLException e) {
            e.printStackTrace();
        }
        finally {
            closeStatement(countStatement);
        }
        return count;
    }

    public int getCountWhere(String whereClause) {
        int count = 0;
        Statement countStatement = null;
        try {
            countStatement = sourceConnection.createStatement();
            String queryString = new StringBuffer("SELECT COUNT(*) FROM ").append(container.dbTable.name).append(" WHERE ").append(whereClause).toString();
            ResultSet countResult = countStatement.executeQuery(queryString);
            countResult.next();
            count = countResult.getInt(1);
            countResult.close();
        }
        catch(java.sql.SQLException e) {
            throw new CoordinatorRuntimeException(e);
        }
        finally {
            closeStatement(countStatement);
        }
        return count;
    }

    /**
     * Accepts null and only prints a failure to close, so it never throws from a finally block.
     */
    private static void closeStatement(Statement s) {
        if (s != null) {
            try {
                s.close();
            }
            catch(java.sql.SQLException e) {
                e.printStackTrace();
            }
        }
    }

    public boolean hasNext() {
        return hasNext;
    }

    public Object next() {
        if (!hasNext) {
            throw new NoSuchElementException(this.toString());
        }

        try {
            // Positions 1 and 2 are read as the local id and the type id, independent of the
            // column names.
            int localId = resultSet.getInt(1), typeId = resultSet.getInt(2);
            // if its already in the table, then ignore it, since it's probably dirty.
            CoordinatedObject object = objectRegistry.at(localId);
            if (object == null) {

                // The type id selects the class descriptor used to build an empty proxy owned by
                // the local node.
                ClassDescriptor cd = (ClassDescriptor)idToTypeMap.get(new Integer(typeId));
                object = CoordinatedObject.newRaw(cd);
                object.beProxyFor(localNode, localId, false, localNode);
            }

            // JDBC positions start at 1. Decoding starts at result position 3 with columns[2], and
            // each decodeFieldIn returns the position where the next column starts reading.
            int index=3;
            for (int ix=index-1; ix < columns.length; ix++) {
                index = ((JdbcColumn) columns[ix]).decodeFieldIn(object, resultSet, index,objectRegistry);
            }
            installNewlyFetched(object);

            // After the last row the statement is closed, which also closes resultSet. A further
            // next call then throws NoSuchElementException.
            hasNext = resultSet.next();
            if (!hasNext) {
                statement.close();
            }

            return object;
        }
        catch(Exception e) {
            throw new CoordinatorRuntimeException(e);
        }
    }

    /**
     * Does nothing; rows are never removed through the iterator.
     */
    public void remove() {
    }
}
