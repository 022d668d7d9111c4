/*
 * Wraps Database so that most of its operations either run locally or are forwarded through a
 * ClientMessenger, the choice made by testing bits of coordinationState. Lifecycle, query and
 * connection calls forward when either bit in 0xc is set, and every other forwarding method tests
 * only bit 4. A forwarded call obtains a messenger with its fixed operation number, encodes its
 * arguments, sends the request, decodes any reply and frees the messenger. Locally, the plain
 * field setters record changes through the current transaction when localId is nonzero, and the
 * full state crosses the wire through the paired encodeState and decodeState.
 */
package com.solvino.coordinator.databaseMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

public class DatabaseX extends Database {

    /**
     * Twelve slots hold six method names at even indexes. Only setSource, the last, gets a
     * descriptor in the odd slot after it, naming its DataSource parameter; the other odd slots
     * stay null.
     */
    public static String[] getExportDescriptors() {
	String[] rval = new String[12];
	rval[0] = "createConnection";
	rval[2] = "createDefaultTables";
	rval[4] = "getConnection";
	rval[6] = "getMapping";
	rval[8] = "getSource";
	rval[10] = "setSource";
	rval[11] = "Lcom/solvino/coordinator/databaseMgr/DataSource;";
	return rval;
    }

    /**
     * References are copied, so collections such as subelements and subfacets become shared with
     * the source object. The cast requires a DatabaseX source, and coordinationState is left
     * unchanged.
     */
    public void copyFrom(CoordinatedObject object) {
	name = ((DatabaseX) object).name;
	description = ((DatabaseX) object).description;
	caption = ((DatabaseX) object).caption;
	installed = ((DatabaseX) object).installed;
	superelement = ((DatabaseX) object).superelement;
	subelements = ((DatabaseX) object).subelements;
	primaryFacet = ((DatabaseX) object).primaryFacet;
	subfacets = ((DatabaseX) object).subfacets;
	source = ((DatabaseX) object).source;
	mapping = ((DatabaseX) object).mapping;
    }

    /**
     * The order must mirror encodeState field for field: state short, three strings, installed,
     * superelement, subelements, primaryFacet, subfacets, source, then mapping. installed is the
     * only primitive and is read with decodeBoolean rather than decodeObject.
     */
    public void decodeState(TransportInputStream decoder) {
	coordinationState = decoder.decodeShort();
	name = (String) decoder.decodeObject();
	description = (String) decoder.decodeObject();
	caption = (String) decoder.decodeObject();
	installed = decoder.decodeBoolean();
	superelement = (ManagedSystemElement) decoder.decodeObject();
	subelements = (IdentitySet) decoder.decodeObject();
	primaryFacet = (ManagedSystemElement) decoder.decodeObject();
	subfacets = (IdentitySet) decoder.decodeObject();
	source = (DataSource) decoder.decodeObject();
	mapping = (DatabaseMapping) decoder.decodeObject();
    }

    public void deleteMaster() {
	// Lifecycle operations test 0xc, so either the 4 or the 8 bit forwards them. With a state of
	// 8, this call goes out as a request while getters such as getCaption, which test only 4,
	// answer from local fields.
	if ((coordinationState & 0xc) != 0) {
	    // Operation numbers run from 0 to 31 in this class, one per method. Numbers 0 to 7 cover
	    // the same methods in the same order as in DatabaseTableX.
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
	encoder.encodeString(description);
	encoder.encodeString(caption);
	encoder.encodeBoolean(installed);
	encoder.encodeCoordinatedObject(superelement);
	encoder.encodeCollection(subelements);
	encoder.encodeCoordinatedObject(primaryFacet);
	encoder.encodeCollection(subfacets);
	encoder.encodeCoordinatedObject(source);
	encoder.encodeCoordinatedObject(mapping);
    }

    public Sequence performQuery(String domainClassName, Filter queryFilter) {
	if ((coordinationState & 0xc) != 0) {
	    ClientMessenger m = getClientMessenger(2);
	    m.encodeString(domainClassName);
	    m.encodeCoordinatedObject(queryFilter);
	    // The reply is decoded before free is called, so the result is read while the messenger is
	    // still held.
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
	// A nonzero localId means the change is recorded in the transaction before the field is
	// assigned, and the statement is committed afterwards. Otherwise the field is simply assigned.
	if (localId != 0) {
	    AbstractTransaction t = getTransaction();
	    t.update(this, "name", value, "objectUpdated");
	    name = value;
	    t.commitStatement();
	    return;
	}
	name = value;
    }

    public String getCaption() {
	if ((coordinationState & 4) != 0) {
	    ClientMessenger m = getClientMessenger(8);
	    Object rval = m.sendRequest().decodeObject();
	    m.free();
	    return (String) rval;
	}
	return caption;
    }

    public String getDescription() {
	if ((coordinationState & 4) != 0) {
	    ClientMessenger m = getClientMessenger(9);
	    Object rval = m.sendRequest().decodeObject();
	    m.free();
	    return (String) rval;
	}
	return description;
    }

    /**
     * Unlike getCaption and getDescription, which return a field, this getter and the other
     * derived getters fall back to the superclass computation when the call is not forwarded.
     */
    public ManagedSystemElement getLogicalFacet() {
	if ((coordinationState & 4) != 0) {
	    ClientMessenger m = getClientMessenger(10);
	    Object rval = m.sendRequest().decodeObject();
	    m.free();
	    return (ManagedSystemElement) rval;
	}
	return super.getLogicalFacet();
    }

    public ManagedSystemElement getPhysicalFacet() {
	if ((coordinationState & 4) != 0) {
	    ClientMessenger m = getClientMessenger(11);
	    Object rval = m.sendRequest().decodeObject();
	    m.free();
	    return (ManagedSystemElement) rval;
	}
	return super.getPhysicalFacet();
    }

    public ManagedSystemElement getPrimaryFacet() {
	if ((coordinationState & 4) != 0) {
	    ClientMessenger m = getClientMessenger(12);
	    Object rval = m.sendRequest().decodeObject();
	    m.free();
	    return (ManagedSystemElement) rval;
	}
	return primaryFacet;
    }

    public String getStatusDescription() {
	if ((coordinationState & 4) != 0) {
	    ClientMessenger m = getClientMessenger(13);
	    Object rval = m.sendRequest().decodeObject();
	    m.free();
	    return (String) rval;
	}
	return super.getStatusDescription();
    }

    public IdentitySet getSubelements() {
	if ((coordinationState & 4) != 0) {
	    ClientMessenger m = getClientMessenger(14);
	    Object rval = m.sendRequest().decodeObject();
	    m.free();
	    return (IdentitySet) rval;
	}
	return super.getSubelements();
    }

    public Sequence getSubelements(Class desiredElementClass) {
	if ((coordinationState & 4) != 0) {
	    ClientMessenger m = getClientMessenger(15);
	    // The requested element class is encoded into the request, so the forwarded call carries
	    // the same argument the local superclass call would receive.
	    m.encodeClass(desiredElementClass);
	    Object rval = m.sendRequest().decodeObject();
	    m.free();
	    return (Sequence) rval;
	}
	return super.getSubelements(desiredElementClass);
    }

    public IdentitySet getSubfacets() {
	if ((coordinationState & 4) != 0) {
	    ClientMessenger m = getClientMessenger(16);
	    Object rval = m.sendRequest().decodeObject();
	    m.free();
	    return (IdentitySet) rval;
	}
	return super.getSubfacets();
    }

    public ManagedSystemElement getSuperelement() {
	if ((coordinationState & 4) != 0) {
	    ClientMessenger m = getClientMessenger(17);
	    Object rval = m.sendRequest().decodeObject();
	    m.free();
	    return (ManagedSystemElement) rval;
	}
	return superelement;
    }

    public boolean isInstalled() {
	if ((coordinationState & 4) != 0) {
	    ClientMessenger m = getClientMessenger(18);
	    boolean rval = m.sendRequest().decodeBoolean();
	    m.free();
	    return rval;
	}
	return installed;
    }

    public TransactionEvent refreshMaster() {
	// Unlike the other master operations, refreshMaster forwards only on bit 4, so a state of 8
	// alone refreshes locally through the superclass.
	if ((coordinationState & 4) != 0) {
	    ClientMessenger m = getClientMessenger(19);
	    Object rval = m.sendRequest().decodeObject();
	    m.free();
	    return (TransactionEvent) rval;
	}
	return super.refreshMaster();
    }

    public boolean representsSameThingAs(ManagedSystemElement theOtherElement) {
	if ((coordinationState & 4) != 0) {
	    ClientMessenger m = getClientMessenger(20);
	    // The other element is sent as a coordinated object, and the boolean answer is decoded
	    // straight from the reply.
	    m.encodeCoordinatedObject(theOtherElement);
	    boolean rval = m.sendRequest().decodeBoolean();
	    m.free();
	    return rval;
	}
	return super.representsSameThingAs(theOtherElement);
    }

    public void setCaption(String value) {
	if ((coordinationState & 4) != 0) {
	    ClientMessenger m = getClientMessenger(21);
	    m.encodeString(value);
	    m.sendRequest();
	    m.free();
	    return;
	}
	if (localId != 0) {
	    AbstractTransaction t = getTransaction();
	    t.update(this, "caption", value, "objectUpdated");
	    caption = value;
	    t.commitStatement();
	    return;
	}
	caption = value;
    }

    public void setDescription(String value) {
	if ((coordinationState & 4) != 0) {
	    ClientMessenger m = getClientMessenger(22);
	    m.encodeString(value);
	    m.sendRequest();
	    m.free();
	    return;
	}
	if (localId != 0) {
	    AbstractTransaction t = getTransaction();
	    t.update(this, "description", value, "objectUpdated");
	    description = value;
	    t.commitStatement();
	    return;
	}
	description = value;
    }

    public void setInstalled(boolean value) {
	if ((coordinationState & 4) != 0) {
	    ClientMessenger m = getClientMessenger(23);
	    m.encodeBoolean(value);
	    m.sendRequest();
	    m.free();
	    return;
	}
	if (localId != 0) {
	    AbstractTransaction t = getTransaction();
	    // The primitive is wrapped in a Boolean for the transaction record, while the field itself
	    // stays a primitive boolean.
	    t.update(this, "installed", new Boolean(value), "objectUpdated");
	    installed = value;
	    t.commitStatement();
	    return;
	}
	installed = value;
    }

    public void setPrimaryFacet(ManagedSystemElement value) {
	if ((coordinationState & 4) != 0) {
	    ClientMessenger m = getClientMessenger(24);
	    m.encodeCoordinatedObject(value);
	    m.sendRequest();
	    m.free();
	    return;
	}
	// Locally, this parent-style field goes through updateParentField instead of the localId and
	// transaction branch used by the plain setters; setSuperelement below does the same.
	updateParentField("primaryFacet", value);
    }

    public void setSuperelement(ManagedSystemElement value) {
	if ((coordinationState & 4) != 0) {
	    ClientMessenger m = getClientMessenger(25);
	    m.encodeCoordinatedObject(value);
	    m.sendRequest();
	    m.free();
	    return;
	}
	updateParentField("superelement", value);
    }

    public DatabaseConnection createConnection() {
	// Connection access forwards on either bit in 0xc, like the lifecycle operations, whereas
	// createDefaultTables below forwards only on bit 4.
	if ((coordinationState & 0xc) != 0) {
	    ClientMessenger m = getClientMessenger(26);
	    Object rval = m.sendRequest().decodeObject();
	    m.free();
	    return (DatabaseConnection) rval;
	}
	return super.createConnection();
    }

    public void createDefaultTables() {
	if ((coordinationState & 4) != 0) {
	    ClientMessenger m = getClientMessenger(27);
	    m.sendRequest();
	    m.free();
	    return;
	}
	super.createDefaultTables();
    }

    public DatabaseConnection getConnection() throws Exception {
	if ((coordinationState & 0xc) != 0) {
	    ClientMessenger m = getClientMessenger(28);
	    Object rval = m.sendRequest().decodeObject();
	    m.free();
	    return (DatabaseConnection) rval;
	}
	return super.getConnection();
    }

    public DatabaseMapping getMapping() {
	if ((coordinationState & 4) != 0) {
	    ClientMessenger m = getClientMessenger(29);
	    Object rval = m.sendRequest().decodeObject();
	    m.free();
	    return (DatabaseMapping) rval;
	}
	return super.getMapping();
    }

    public DataSource getSource() {
	if ((coordinationState & 4) != 0) {
	    ClientMessenger m = getClientMessenger(30);
	    Object rval = m.sendRequest().decodeObject();
	    m.free();
	    return (DataSource) rval;
	}
	return source;
    }

    public void setSource(DataSource value) {
	if ((coordinationState & 4) != 0) {
	    ClientMessenger m = getClientMessenger(31);
	    m.encodeCoordinatedObject(value);
	    m.sendRequest();
	    m.free();
	    return;
	}
	// setSource follows the same transaction path as setName, and it is the only setter the export
	// descriptors list with a parameter type.
	if (localId != 0) {
	    AbstractTransaction t = getTransaction();
	    t.update(this, "source", value, "objectUpdated");
	    source = value;
	    t.commitStatement();
	    return;
	}
	source = value;
    }
}
