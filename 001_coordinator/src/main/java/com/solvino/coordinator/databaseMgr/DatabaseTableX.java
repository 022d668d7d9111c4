/*
 * Wraps DatabaseTable so that most of its operations either run locally or are forwarded as a
 * request through a ClientMessenger, chosen by testing bits of coordinationState. Lifecycle and
 * query calls forward when either bit in 0xc is set, while the name and column accessors forward
 * only on bit 4. A forwarded call gets a messenger with the method's fixed operation number,
 * encodes any arguments, sends the request, decodes any reply and then frees the messenger. Table
 * state crosses the wire through the paired encodeState and decodeState.
 */
package com.solvino.coordinator.databaseMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.schemaMgr.FieldDescriptor;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.Sequence;

import java.util.Hashtable;

public class DatabaseTableX extends DatabaseTable {

    /**
     * Method names sit at even indexes, each followed by a type descriptor string; the single pair
     * here names getColumnFor with a FieldDescriptor parameter type.
     */
    public static String[] getExportDescriptors() {
	String[] rval = new String[2];
	rval[0] = "getColumnFor";
	rval[1] = "Lcom/solvino/coordinator/schemaMgr/FieldDescriptor;";
	return rval;
    }

    /**
     * Field references are taken from the source, so afterwards both objects share the same
     * columns, auxilliaryFields and columnMap instances. A source of another class fails the cast
     * with ClassCastException, and coordinationState is not copied.
     */
    public void copyFrom(CoordinatedObject source) {
	name = ((DatabaseTableX) source).name;
	columns = ((DatabaseTableX) source).columns;
	auxilliaryFields = ((DatabaseTableX) source).auxilliaryFields;
	columnMap = ((DatabaseTableX) source).columnMap;
    }

    /**
     * Reads fields in exactly the order encodeState writes them: the state short, name, columns,
     * auxilliaryFields, then columnMap. Changing one side without the other misaligns every later
     * field.
     */
    public void decodeState(TransportInputStream decoder) {
	coordinationState = decoder.decodeShort();
	name = (String) decoder.decodeObject();
	columns = (Sequence) decoder.decodeObject();
	auxilliaryFields = (Sequence) decoder.decodeObject();
	columnMap = (Hashtable) decoder.decodeObject();
    }

    public void deleteMaster() {
	// 0xc covers the bits worth 4 and 8. With a state of 8, this call is forwarded, because 8 &
	// 0xc is 8, but the name accessors still answer locally, because 8 & 4 is 0.
	if ((coordinationState & 0xc) != 0) {
	    ClientMessenger m = getClientMessenger(0);
	    m.sendRequest();
	    m.free();
	    return;
	}
	super.deleteMaster();
    }

    public void disableResourceCommits() {
	if ((coordinationState & 0xc) != 0) {
	    ClientMessenger m = getClientMessenger(1);
	    m.sendRequest();
	    m.free();
	    return;
	}
	super.disableResourceCommits();
    }

    public void encodeState(TransportOutputStream encoder) {
	encoder.encodeShort(coordinationState);
	encoder.encodeString(name);
	encoder.encodeCollection(columns);
	encoder.encodeCollection(auxilliaryFields);
	encoder.encodeHashtable(columnMap);
    }

    public Sequence performQuery(String domainClassName, Filter queryFilter) {
	if ((coordinationState & 0xc) != 0) {
	    ClientMessenger m = getClientMessenger(2);
	    m.encodeString(domainClassName);
	    m.encodeCoordinatedObject(queryFilter);
	    Sequence rval = (Sequence)m.sendRequest().decodeObject();
	    m.free();
	    return rval;
	}
	return super.performQuery(domainClassName, queryFilter);
    }

    public boolean isCoordinated() {
	return true;
    }

    public void purgeMaster() {
	if ((coordinationState & 0xc) != 0) {
	    ClientMessenger m = getClientMessenger(3);
	    m.sendRequest();
	    m.free();
	    return;
	}
	super.purgeMaster();
    }

    public boolean storeMaster() {
	if ((coordinationState & 0xc) != 0) {
	    ClientMessenger m = getClientMessenger(4);
	    boolean rval = m.sendRequest().decodeBoolean();
	    m.free();
	    return rval;
	}
	return super.storeMaster();
    }

    public boolean storeMaster(DatabaseConnection connection) {
	if ((coordinationState & 0xc) != 0) {
	    ClientMessenger m = getClientMessenger(5);
	    m.encodeCoordinatedObject(connection);
	    boolean rval = m.sendRequest().decodeBoolean();
	    m.free();
	    return rval;
	}
	return super.storeMaster(connection);
    }

    public String privateGetName() {
	if ((coordinationState & 4) != 0) {
	    ClientMessenger m = getClientMessenger(6);
	    Object rval = m.sendRequest().decodeObject();
	    m.free();
	    return (String) rval;
	}
	return name;
    }

    public void setName(String value) {
	if ((coordinationState & 4) != 0) {
	    ClientMessenger m = getClientMessenger(7);
	    m.encodeString(value);
	    m.sendRequest();
	    m.free();
	    return;
	}
	// A nonzero localId routes the change through the current transaction: the update is recorded
	// before the field changes, and the statement is committed afterwards. With localId 0 the
	// field is simply assigned.
	if (localId != 0) {
	    AbstractTransaction t = getTransaction();
	    t.update(this, "name", value, "objectUpdated");
	    name = value;
	    t.commitStatement();
	    return;
	}
	name = value;
    }

    public DatabaseColumn getColumnFor(FieldDescriptor field) {
	if ((coordinationState & 4) != 0) {
	    ClientMessenger m = getClientMessenger(8);
	    m.encodeFieldDescriptor(field);
	    DatabaseColumn rval = (DatabaseColumn) m.sendRequest().decodeObject();
	    m.free();
	    return rval;
	}
	return super.getColumnFor(field);
    }
}
