/*
 * Builds the where clause of an SQL select from callbacks made while a query filter is walked.
 * Each callback appends text to one buffer: parentheses, and/or, column names, operators and
 * literals. selectFromClass must run before getField and iterator, because both read the container
 * it sets. compare must come before its constant so LIKE patterns get rewritten. For example,
 * enterFilter, getField on a field mapped to NAME, compare(EQUALS), constant("Bob") and
 * leaveFilter give "(NAME='Bob')", which iterator then runs through a JdbcInputStream.
 */
package com.solvino.coordinator.databaseMgr.jdbc;

import com.solvino.coordinator.databaseMgr.DatabaseColumn;
import com.solvino.coordinator.databaseMgr.DatabaseContainer;
import com.solvino.coordinator.queryMgr.IQueryTranslator;
import com.solvino.coordinator.queryMgr.ValueComparator;
import com.solvino.coordinator.schemaMgr.FieldDescriptor;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;

import java.util.Iterator;

public class JdbcQueryTranslator implements IQueryTranslator {
    /**
     * Never cleared, so each translator builds a single query.
     */
    private StringBuffer buffer = new StringBuffer();
    Class elementClass;
    JdbcConnection connection;
    DatabaseContainer container;
    /**
     * Holds the last code passed to compare; constant reads it to decide whether to rewrite
     * wildcards.
     */
    int comparisonCode;

    public JdbcQueryTranslator(JdbcConnection c) {
        connection = c;
    }

    public void and() {
        buffer.append(" and ");
    }

    public void compare(int code) {
        String s = null;
        comparisonCode = code;
        // EQUALS and IDENTICAL both give =, NOT_EQUALS and NOT_IDENTICAL both give <>. The code is
        // kept so that constant can rewrite LIKE patterns.
        switch (code) {
            case ValueComparator.EQUALS:
                s = "=";
                break;
            case ValueComparator.NOT_EQUALS:
                s = "<>";
                break;
            case ValueComparator.IDENTICAL:
                s = "=";
                break;
            case ValueComparator.NOT_IDENTICAL:
                s = "<>";
                break;
            case ValueComparator.LT:
                s = "<";
                break;
            case ValueComparator.LE:
                s = "<=";
                break;
            case ValueComparator.GT:
                s = ">";
                break;
            case ValueComparator.GE:
                s = ">=";
                break;
                // '*' becomes wildcard in string constant.
            case ValueComparator.IS_LIKE:
                // Padded with spaces, unlike the symbol operators, so the keyword does not run
                // into the column name or literal.
                s = " LIKE ";
                break;
            default:
                // Any code not listed above stops translation.
                throw new CoordinatorRuntimeException("comparator not found");
        }
        buffer.append(s);
    }

    public void constant(Object constant) {
        if (constant instanceof String) {
            buffer.append("'");
            // With IS_LIKE, "Sm*th" becomes 'Sm%th'. The quote doubling then turns O'B* into
            // 'O''B%'.
            if (comparisonCode == ValueComparator.IS_LIKE) {
                constant = ((String)constant).replace('*', '%');
            }
            // single quotes are doubled so the literal stays intact
            buffer.append(constant.toString().replace("'", "''"));
            buffer.append("'");
        }
        else {
            // Non-strings are written by toString without quotes; a null constant fails here.
            buffer.append(constant.toString());
        }
    }

    public void enterFilter() {
        buffer.append('(');
    }

    public void getField(FieldDescriptor field) {
        // Needs the container set by selectFromClass and a column mapped for the field.
        DatabaseColumn column = container.dbTable.getColumnFor(field);
        buffer.append(column.name);
    }

    public Iterator iterator() {
        if (elementClass == null) {
            throw new CoordinatorRuntimeException("select must specify a class");
        }
        JdbcInputStream jis = new JdbcInputStream(connection, container);
        // An empty buffer produces no where clause, so every row of the table is fetched.
        jis.fetchWhere(buffer.toString());
        return jis;
    }

    public void leaveFilter() {
        buffer.append(')');
    }

    /**
     * Appends nothing, so a negation adds no text to the clause.
     */
    public void not() {
    }

    public void or() {
        buffer.append(" or ");
    }

    public void selectFromClass(Class targetClass) {
        elementClass = targetClass;
        // Fixes the table that getField and iterator use for the rest of the query.
        container = connection.getContainerFor(elementClass);
    }

}
