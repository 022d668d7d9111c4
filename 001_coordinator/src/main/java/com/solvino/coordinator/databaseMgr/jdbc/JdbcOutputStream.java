/*
 * Writes coordinated objects into the rows of a container's table. On the first insertRecord call,
 * the stream's own buffer is used to build "insert into T values (...)" with one placeholder per
 * column. That text is turned into a PreparedStatement that is reused for every later object, with
 * each column binding its parameters. encodeObject writes SQL literals into the buffer. execute
 * runs the buffered text as an update through the statement that prepare opened.
 */
package com.solvino.coordinator.databaseMgr.jdbc;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseColumn;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.databaseMgr.DatabaseContainer;
import com.solvino.coordinator.databaseMgr.DatabaseOutputStream;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Statement;

public class JdbcOutputStream extends DatabaseOutputStream
{
    protected Connection sourceConnection;
    protected Statement statement;
    protected PreparedStatement insertStatement;
    /**
     * Taken from the container and left null when there is none.
     */
    DatabaseColumn[] columns;

    public JdbcOutputStream(DatabaseConnection conn, DatabaseContainer cont)
    {
        super(conn, cont);
        sourceConnection = ((JdbcConnection)conn).sourceConnection;
        if (container != null) {
            columns = container.getColumns();
        }
    }

    public void deleteRecord(CoordinatedObject obj)
    {
        throw new CoordinatorRuntimeException("unimplemented");
    }

    /**
     * Null writes nothing. Strings are quoted, so O'Brien is written as 'O''Brien'; any other
     * value is written by toString.
     */
    public void encodeObject(Object value)
    {
        if (value == null) {
            return;
        }
        if (value instanceof String) {
            String s = (String)value;
            writeByte('\'');
            // single quotes are doubled so the literal stays intact
            writeBytes(s.replace("'", "''"));
            writeByte('\'');
        }
        else {
            writeBytes(value.toString());
        }
    }

    /**
     * Needs a prior prepare() to open the statement. The statement is closed even when the update
     * fails, so each execute needs a new prepare.
     */
    protected void execute() throws java.sql.SQLException
    {
        String contents = getContents();
        System.out.println(new StringBuffer("about to execute: ").append(contents).toString());
        try {
            statement.executeUpdate(contents);
        }
        finally {
            statement.close();
        }
    }

    /**
     * Returns the text written to the buffer so far, the first count entries of buf.
     */
    String getContents()
    {
        return new String(buf, 0, count);
    }

    public void insertRecord(CoordinatedObject subject)
    {
        try {
            if (insertStatement == null) {
                // prepare opens a plain statement that the insert path does not use, so it is
                // closed right away.
                prepare();
                statement.close();
                writeBytes("insert into ");
                writeBytes(container.dbTable.name);
                writeBytes(" values (");
                // Writes one placeholder per column, each after startItem; three columns give
                // three placeholders.
                for (int ix = columns.length; ix > 0; ix--) {
                    startItem();
                    writeByte('?');
                }
                writeByte(')');
                String statementString = getContents();
                insertStatement = sourceConnection.prepareStatement(statementString);
            }

            // Parameter indexes start at 1. Each encodeFieldIn returns the index where the next
            // column starts binding.
            int index = 1;
            for (int ix = index-1; ix < columns.length; ix++) {
                index = ((JdbcColumn)columns[ix]).encodeFieldIn(subject, insertStatement, index);
            }

            // Runs one insert per object. The prepared statement stays open for reuse across
            // calls.
            insertStatement.executeUpdate();

        }
        catch(java.sql.SQLException e) {
            throw new CoordinatorRuntimeException(e);
        }
    }

    /**
     * Opens the statement that execute uses, after the superclass preparation; an SQLException is
     * wrapped.
     */
    public void prepare()
    {
        super.prepare();
        try {
            statement = sourceConnection.createStatement();
        }
        catch(java.sql.SQLException e) {
            throw new CoordinatorRuntimeException(e);
        }
    }
}
