/*
 * Extends Query so that each overridden operation either runs locally or is forwarded to another
 * party, depending on bits in coordinationState. On the local path a method reads its field, calls
 * the Query implementation, or records a change in the current transaction. On the forwarded path
 * it takes a ClientMessenger for a fixed method number, encodes its arguments in order, sends the
 * request, decodes any reply and then frees the messenger. encodeState and decodeState move the
 * same fields in the same order, and copyFrom copies them between two instances.
 * getExportDescriptors lists name and parameter-descriptor pairs for a subset of the operations.
 */
package com.solvino.coordinator.queryMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

import java.util.Iterator;

/**
 * Coordinated Query: while the coordination state flags are set, calls are
 * forwarded through a ClientMessenger (identified by a method number) instead
 * of running locally.
 */
public class QueryX extends Query {

	/**
	 * The 0xc mask tests two bits at once (4 and 8), so the call is forwarded if either is set.
	 * For example, a state of 8 gives 8 & 0xc = 8 and forwards, while a state of 0 or 1 gives 0
	 * and runs super.deleteMaster().
	 */
	public void deleteMaster() {
		if ((coordinationState & 0xc) == 0) {
			super.deleteMaster();
		} else {
			// There are no arguments to encode, so the request is sent straight away. The reply is
			// ignored, and free() is called only after sendRequest() returns.
			ClientMessenger m = getClientMessenger(0);
			m.sendRequest();
			m.free();
		}
	}

	public void disableResourceCommits() {
		if ((coordinationState & 0xc) == 0) {
			super.disableResourceCommits();
		} else {
			ClientMessenger m = getClientMessenger(1);
			m.sendRequest();
			m.free();
		}
	}

	/**
	 * Like the other master operations, this uses the wider 0xc test, unlike the accessors further
	 * down, which test bit 4 only.
	 */
	public Sequence performQuery(String query, Filter postFilter) {
		if ((coordinationState & 0xc) == 0) {
			return super.performQuery(query, postFilter);
		} else {
			ClientMessenger m = getClientMessenger(2);
			// Arguments are written in a fixed order, the query string and then the post filter.
			// The receiving side has to read them back in that same order for method 2.
			m.encodeString(query);
			m.encodeCoordinatedObject(postFilter);
			// The reply is decoded before free() is called, and only then cast to Sequence. A
			// reply that is not a Sequence throws ClassCastException after the messenger has
			// already been freed.
			Object result = m.sendRequest().decodeObject();
			m.free();
			return (Sequence) result;
		}
	}

	public void purgeMaster() {
		if ((coordinationState & 0xc) == 0) {
			super.purgeMaster();
		} else {
			ClientMessenger m = getClientMessenger(3);
			m.sendRequest();
			m.free();
		}
	}

	/**
	 * The boolean result is decoded with decodeBoolean() rather than decodeObject(), so no cast is
	 * needed.
	 */
	public boolean storeMaster() {
		if ((coordinationState & 0xc) == 0) {
			return super.storeMaster();
		} else {
			ClientMessenger m = getClientMessenger(4);
			boolean result = m.sendRequest().decodeBoolean();
			m.free();
			return result;
		}
	}

	/**
	 * This overload gets its own method number (5, against 4 for the no-argument form), so the
	 * receiver can tell the two apart. The connection is sent as a coordinated object.
	 */
	public boolean storeMaster(DatabaseConnection connection) {
		if ((coordinationState & 0xc) == 0) {
			return super.storeMaster(connection);
		} else {
			ClientMessenger m = getClientMessenger(5);
			m.encodeCoordinatedObject(connection);
			boolean result = m.sendRequest().decodeBoolean();
			m.free();
			return result;
		}
	}

	/**
	 * Only bit 4 is tested here, so a state of 8 still returns the local name even though
	 * deleteMaster would forward. That happens because 8 & 4 = 0, while 8 & 0xc = 8.
	 */
	public String privateGetName() {
		if ((coordinationState & 4) == 0) {
			return name;
		} else {
			ClientMessenger m = getClientMessenger(6);
			Object result = m.sendRequest().decodeObject();
			m.free();
			return (String) result;
		}
	}

	/**
	 * A local change is logged through the transaction only when localId is non-zero. With localId
	 * 0 the field is simply assigned, and no update or commitStatement happens.
	 */
	public void setName(String name) {
		if ((coordinationState & 4) == 0) {
			if (localId != 0) {
				AbstractTransaction t = getTransaction();
				// update() is given the field name, the new value and the event name
				// "objectUpdated". The field is then assigned between update() and
				// commitStatement(), so the assignment falls inside that statement.
				t.update(this, "name", name, "objectUpdated");
				this.name = name;
				t.commitStatement();
			} else {
				this.name = name;
			}
		} else {
			// The forwarded setter sends the new name as method 7 and decodes no reply.
			ClientMessenger m = getClientMessenger(7);
			m.encodeString(name);
			m.sendRequest();
			m.free();
		}
	}

	public String getCaption() {
		if ((coordinationState & 4) == 0) {
			return caption;
		} else {
			ClientMessenger m = getClientMessenger(8);
			Object result = m.sendRequest().decodeObject();
			m.free();
			return (String) result;
		}
	}

	public String getDescription() {
		if ((coordinationState & 4) == 0) {
			return description;
		} else {
			ClientMessenger m = getClientMessenger(9);
			Object result = m.sendRequest().decodeObject();
			m.free();
			return (String) result;
		}
	}

	/**
	 * Locally this defers to Query's own logic rather than a field, whereas getPrimaryFacet below
	 * returns its field directly.
	 */
	public ManagedSystemElement getLogicalFacet() {
		if ((coordinationState & 4) == 0) {
			return super.getLogicalFacet();
		} else {
			ClientMessenger m = getClientMessenger(10);
			Object result = m.sendRequest().decodeObject();
			m.free();
			return (ManagedSystemElement) result;
		}
	}

	public ManagedSystemElement getPhysicalFacet() {
		if ((coordinationState & 4) == 0) {
			return super.getPhysicalFacet();
		} else {
			ClientMessenger m = getClientMessenger(11);
			Object result = m.sendRequest().decodeObject();
			m.free();
			return (ManagedSystemElement) result;
		}
	}

	public ManagedSystemElement getPrimaryFacet() {
		if ((coordinationState & 4) == 0) {
			return primaryFacet;
		} else {
			ClientMessenger m = getClientMessenger(12);
			Object result = m.sendRequest().decodeObject();
			m.free();
			return (ManagedSystemElement) result;
		}
	}

	public String getStatusDescription() {
		if ((coordinationState & 4) == 0) {
			return super.getStatusDescription();
		} else {
			ClientMessenger m = getClientMessenger(13);
			Object result = m.sendRequest().decodeObject();
			m.free();
			return (String) result;
		}
	}

	public IdentitySet getSubelements() {
		if ((coordinationState & 4) == 0) {
			return super.getSubelements();
		} else {
			ClientMessenger m = getClientMessenger(14);
			Object result = m.sendRequest().decodeObject();
			m.free();
			return (IdentitySet) result;
		}
	}

	/**
	 * The target class is sent with encodeClass, and the reply is cast to Sequence, not to the
	 * IdentitySet returned by the no-argument form.
	 */
	public Sequence getSubelements(Class targetClass) {
		if ((coordinationState & 4) == 0) {
			return super.getSubelements(targetClass);
		} else {
			ClientMessenger m = getClientMessenger(15);
			m.encodeClass(targetClass);
			Object result = m.sendRequest().decodeObject();
			m.free();
			return (Sequence) result;
		}
	}

	public IdentitySet getSubfacets() {
		if ((coordinationState & 4) == 0) {
			return super.getSubfacets();
		} else {
			ClientMessenger m = getClientMessenger(16);
			Object result = m.sendRequest().decodeObject();
			m.free();
			return (IdentitySet) result;
		}
	}

	public ManagedSystemElement getSuperelement() {
		if ((coordinationState & 4) == 0) {
			return superelement;
		} else {
			ClientMessenger m = getClientMessenger(17);
			Object result = m.sendRequest().decodeObject();
			m.free();
			return (ManagedSystemElement) result;
		}
	}

	public boolean isInstalled() {
		if ((coordinationState & 4) == 0) {
			return installed;
		} else {
			ClientMessenger m = getClientMessenger(18);
			boolean result = m.sendRequest().decodeBoolean();
			m.free();
			return result;
		}
	}

	public TransactionEvent refreshMaster() {
		if ((coordinationState & 4) == 0) {
			return super.refreshMaster();
		} else {
			ClientMessenger m = getClientMessenger(19);
			Object result = m.sendRequest().decodeObject();
			m.free();
			return (TransactionEvent) result;
		}
	}

	/**
	 * The element to compare is sent as a coordinated object, and the answer comes back as a
	 * boolean.
	 */
	public boolean representsSameThingAs(ManagedSystemElement element) {
		if ((coordinationState & 4) == 0) {
			return super.representsSameThingAs(element);
		} else {
			ClientMessenger m = getClientMessenger(20);
			m.encodeCoordinatedObject(element);
			boolean result = m.sendRequest().decodeBoolean();
			m.free();
			return result;
		}
	}

	public void setCaption(String caption) {
		if ((coordinationState & 4) == 0) {
			if (localId != 0) {
				AbstractTransaction t = getTransaction();
				t.update(this, "caption", caption, "objectUpdated");
				this.caption = caption;
				t.commitStatement();
			} else {
				this.caption = caption;
			}
		} else {
			ClientMessenger m = getClientMessenger(21);
			m.encodeString(caption);
			m.sendRequest();
			m.free();
		}
	}

	public void setDescription(String description) {
		if ((coordinationState & 4) == 0) {
			if (localId != 0) {
				AbstractTransaction t = getTransaction();
				t.update(this, "description", description, "objectUpdated");
				this.description = description;
				t.commitStatement();
			} else {
				this.description = description;
			}
		} else {
			ClientMessenger m = getClientMessenger(22);
			m.encodeString(description);
			m.sendRequest();
			m.free();
		}
	}

	/**
	 * The transaction's update() takes an object value, so the primitive is boxed in a Boolean
	 * before being recorded.
	 */
	public void setInstalled(boolean installed) {
		if ((coordinationState & 4) == 0) {
			if (localId != 0) {
				AbstractTransaction t = getTransaction();
				t.update(this, "installed", new Boolean(installed), "objectUpdated");
				this.installed = installed;
				t.commitStatement();
			} else {
				this.installed = installed;
			}
		} else {
			ClientMessenger m = getClientMessenger(23);
			m.encodeBoolean(installed);
			m.sendRequest();
			m.free();
		}
	}

	/**
	 * Unlike the plain setters, the local path hands the change to updateParentField with the
	 * field name. It does not call the transaction here directly.
	 */
	public void setPrimaryFacet(ManagedSystemElement element) {
		if ((coordinationState & 4) == 0) {
			updateParentField("primaryFacet", element);
		} else {
			ClientMessenger m = getClientMessenger(24);
			m.encodeCoordinatedObject(element);
			m.sendRequest();
			m.free();
		}
	}

	public void setSuperelement(ManagedSystemElement element) {
		if ((coordinationState & 4) == 0) {
			updateParentField("superelement", element);
		} else {
			ClientMessenger m = getClientMessenger(25);
			m.encodeCoordinatedObject(element);
			m.sendRequest();
			m.free();
		}
	}

	/**
	 * The candidate is sent with encodeReference, whereas Filter and sorter arguments elsewhere
	 * use encodeCoordinatedObject. The method number here is 37.
	 */
	public boolean accepts(Object candidate) {
		if ((coordinationState & 4) == 0) {
			return super.accepts(candidate);
		} else {
			ClientMessenger m = getClientMessenger(37);
			m.encodeReference(candidate);
			boolean result = m.sendRequest().decodeBoolean();
			m.free();
			return result;
		}
	}

	public Filter and(Filter filter) {
		if ((coordinationState & 4) == 0) {
			return super.and(filter);
		} else {
			ClientMessenger m = getClientMessenger(27);
			m.encodeCoordinatedObject(filter);
			Object result = m.sendRequest().decodeObject();
			m.free();
			return (Filter) result;
		}
	}

	/**
	 * The iterator argument is sent by reference, and the reply is cast to Iterator.
	 */
	public Iterator elementsFrom(Iterator iter) {
		if ((coordinationState & 4) == 0) {
			return super.elementsFrom(iter);
		} else {
			ClientMessenger m = getClientMessenger(28);
			m.encodeReference(iter);
			Object result = m.sendRequest().decodeObject();
			m.free();
			return (Iterator) result;
		}
	}

	/**
	 * The depth is decoded as an int with decodeInteger(), so there is no cast and no null case on
	 * the forwarded path.
	 */
	public int getReplicationDepth() {
		if ((coordinationState & 4) == 0) {
			return replicationDepth;
		} else {
			ClientMessenger m = getClientMessenger(29);
			int result = m.sendRequest().decodeInteger();
			m.free();
			return result;
		}
	}

	public Class getScopeClass() {
		if ((coordinationState & 4) == 0) {
			return scopeClass;
		} else {
			ClientMessenger m = getClientMessenger(30);
			Object result = m.sendRequest().decodeObject();
			m.free();
			return (Class) result;
		}
	}

	public Filter getSource() {
		if ((coordinationState & 4) == 0) {
			return source;
		} else {
			ClientMessenger m = getClientMessenger(31);
			Object result = m.sendRequest().decodeObject();
			m.free();
			return (Filter) result;
		}
	}

	public Iterator iterateOver(Iterator iter) {
		if ((coordinationState & 4) == 0) {
			return super.iterateOver(iter);
		} else {
			ClientMessenger m = getClientMessenger(38);
			m.encodeReference(iter);
			Object result = m.sendRequest().decodeObject();
			m.free();
			return (Iterator) result;
		}
	}

	/**
	 * This overload takes a Filter and returns a Filter. The String overload further down uses
	 * method 45 and returns a Query.
	 */
	public Filter selectFrom(Filter source) {
		if ((coordinationState & 4) == 0) {
			return super.selectFrom(source);
		} else {
			ClientMessenger m = getClientMessenger(33);
			m.encodeCoordinatedObject(source);
			Object result = m.sendRequest().decodeObject();
			m.free();
			return (Filter) result;
		}
	}

	/**
	 * The int is boxed in an Integer for update(). On the local path the new depth is stored as
	 * given, with no range check.
	 */
	public void setReplicationDepth(int depth) {
		if ((coordinationState & 4) == 0) {
			if (localId != 0) {
				AbstractTransaction t = getTransaction();
				t.update(this, "replicationDepth", new Integer(depth), "objectUpdated");
				this.replicationDepth = depth;
				t.commitStatement();
			} else {
				this.replicationDepth = depth;
			}
		} else {
			ClientMessenger m = getClientMessenger(34);
			m.encodeInteger(depth);
			m.sendRequest();
			m.free();
		}
	}

	/**
	 * The class value goes into update() as is, since a Class is already an object. When forwarded
	 * it is written with encodeClass.
	 */
	public void setScopeClass(Class type) {
		if ((coordinationState & 4) == 0) {
			if (localId != 0) {
				AbstractTransaction t = getTransaction();
				t.update(this, "scopeClass", type, "objectUpdated");
				this.scopeClass = type;
				t.commitStatement();
			} else {
				this.scopeClass = type;
			}
		} else {
			ClientMessenger m = getClientMessenger(35);
			m.encodeClass(type);
			m.sendRequest();
			m.free();
		}
	}

	/**
	 * The translator is passed by reference, and nothing is decoded from the reply.
	 */
	public void translate(IQueryTranslator translator) {
		if ((coordinationState & 4) == 0) {
			super.translate(translator);
		} else {
			ClientMessenger m = getClientMessenger(36);
			m.encodeReference(translator);
			m.sendRequest();
			m.free();
		}
	}

	public Filter getEffectiveFilter() {
		if ((coordinationState & 4) == 0) {
			return super.getEffectiveFilter();
		} else {
			ClientMessenger m = getClientMessenger(39);
			Object result = m.sendRequest().decodeObject();
			m.free();
			return (Filter) result;
		}
	}

	public Filter getFilter() {
		if ((coordinationState & 4) == 0) {
			return filter;
		} else {
			ClientMessenger m = getClientMessenger(40);
			Object result = m.sendRequest().decodeObject();
			m.free();
			return (Filter) result;
		}
	}

	public AbstractSorter getSorter() {
		if ((coordinationState & 4) == 0) {
			return sorter;
		} else {
			ClientMessenger m = getClientMessenger(41);
			Object result = m.sendRequest().decodeObject();
			m.free();
			return (AbstractSorter) result;
		}
	}

	public Transformer getTransformer() {
		if ((coordinationState & 4) == 0) {
			return transformer;
		} else {
			ClientMessenger m = getClientMessenger(42);
			Object result = m.sendRequest().decodeObject();
			m.free();
			return (Transformer) result;
		}
	}

	/**
	 * Both orderBy overloads return the decoded reply cast to Query. The two are distinguished by
	 * method numbers 43 and 44.
	 */
	public Query orderBy(AbstractSorter sorter) {
		if ((coordinationState & 4) == 0) {
			return super.orderBy(sorter);
		} else {
			ClientMessenger m = getClientMessenger(43);
			m.encodeCoordinatedObject(sorter);
			Object result = m.sendRequest().decodeObject();
			m.free();
			return (Query) result;
		}
	}

	public Query orderBy(String expression) {
		if ((coordinationState & 4) == 0) {
			return super.orderBy(expression);
		} else {
			ClientMessenger m = getClientMessenger(44);
			m.encodeString(expression);
			Object result = m.sendRequest().decodeObject();
			m.free();
			return (Query) result;
		}
	}

	public Query selectFrom(String expression) {
		if ((coordinationState & 4) == 0) {
			return super.selectFrom(expression);
		} else {
			ClientMessenger m = getClientMessenger(45);
			m.encodeString(expression);
			Object result = m.sendRequest().decodeObject();
			m.free();
			return (Query) result;
		}
	}

	public Query setFilter(Filter filter) {
		if ((coordinationState & 4) == 0) {
			return super.setFilter(filter);
		} else {
			ClientMessenger m = getClientMessenger(46);
			m.encodeCoordinatedObject(filter);
			Object result = m.sendRequest().decodeObject();
			m.free();
			return (Query) result;
		}
	}

	public Query setTransformer(Transformer customizer) {
		if ((coordinationState & 4) == 0) {
			return super.setTransformer(customizer);
		} else {
			ClientMessenger m = getClientMessenger(47);
			m.encodeCoordinatedObject(customizer);
			Object result = m.sendRequest().decodeObject();
			m.free();
			return (Query) result;
		}
	}

	/**
	 * The write order here must match decodeState field for field. coordinationState goes first as
	 * a short, then the remaining fields follow in sequence. Subelements and subfacets are written
	 * as collections, while the other object fields are written as coordinated objects, strings or
	 * classes.
	 */
	public void encodeState(TransportOutputStream dest) {
		dest.encodeShort(coordinationState);
		dest.encodeString(name);
		dest.encodeString(description);
		dest.encodeString(caption);
		dest.encodeBoolean(installed);
		dest.encodeCoordinatedObject(superelement);
		dest.encodeCollection(subelements);
		dest.encodeCoordinatedObject(primaryFacet);
		dest.encodeCollection(subfacets);
		dest.encodeClass(scopeClass);
		dest.encodeCoordinatedObject(source);
		dest.encodeInteger(replicationDepth);
		dest.encodeCoordinatedObject(filter);
		dest.encodeCoordinatedObject(transformer);
		dest.encodeCoordinatedObject(sorter);
	}

	public void decodeState(TransportInputStream src) {
		// Reading the state first means every later call on this instance chooses local or
		// forwarded handling from the received bits.
		coordinationState = src.decodeShort();
		name = (String) src.decodeObject();
		description = (String) src.decodeObject();
		caption = (String) src.decodeObject();
		installed = src.decodeBoolean();
		superelement = (ManagedSystemElement) src.decodeObject();
		// The collections written with encodeCollection are read back through the generic
		// decodeObject() and cast to IdentitySet.
		subelements = (IdentitySet) src.decodeObject();
		primaryFacet = (ManagedSystemElement) src.decodeObject();
		subfacets = (IdentitySet) src.decodeObject();
		// After scopeClass and source, the replication depth is read as a primitive int, matching
		// encodeInteger on the writing side.
		scopeClass = (Class) src.decodeObject();
		source = (Filter) src.decodeObject();
		replicationDepth = src.decodeInteger();
		filter = (Filter) src.decodeObject();
		transformer = (Transformer) src.decodeObject();
		sorter = (AbstractSorter) src.decodeObject();
	}

	public boolean isCoordinated() {
		// This returns true unconditionally, whatever the current coordinationState bits are.
		return true;
	}

	/**
	 * The argument is cast to QueryX on each line, so any other CoordinatedObject throws
	 * ClassCastException on the first cast. Fields are copied by reference, so both instances
	 * share the same sets and filters afterwards. coordinationState and localId are not copied.
	 */
	public void copyFrom(CoordinatedObject source) {
		name = ((QueryX) source).name;
		description = ((QueryX) source).description;
		caption = ((QueryX) source).caption;
		installed = ((QueryX) source).installed;
		superelement = ((QueryX) source).superelement;
		subelements = ((QueryX) source).subelements;
		primaryFacet = ((QueryX) source).primaryFacet;
		subfacets = ((QueryX) source).subfacets;
		scopeClass = ((QueryX) source).scopeClass;
		// The "this." qualifier is needed because the parameter is also named source. Without it,
		// the assignment would target the parameter rather than the field.
		this.source = ((QueryX) source).source;
		replicationDepth = ((QueryX) source).replicationDepth;
		filter = ((QueryX) source).filter;
		transformer = ((QueryX) source).transformer;
		sorter = ((QueryX) source).sorter;
	}

	// Pairs of method name and parameter descriptor; no-argument methods leave the descriptor null.
	public static String[] getExportDescriptors() {
		// Method names sit at even indexes and their descriptors at the following odd index,
		// giving 11 pairs in 22 slots. For example, orderBy appears at 12 and at 14, and only the
		// descriptors at 13 and 15 tell the overloads apart.
		String sa[] = new String[22];
		sa[0] = "accepts";
		sa[1] = "Ljava/lang/Object;";
		sa[2] = "iterateOver";
		sa[3] = "Ljava/util/Iterator;";
		sa[4] = "getEffectiveFilter";
		sa[6] = "getFilter";
		sa[8] = "getSorter";
		sa[10] = "getTransformer";
		sa[12] = "orderBy";
		sa[13] = "Lcom/solvino/coordinator/queryMgr/AbstractSorter;";
		sa[14] = "orderBy";
		sa[15] = "Ljava/lang/String;";
		sa[16] = "selectFrom";
		sa[17] = "Ljava/lang/String;";
		sa[18] = "setFilter";
		sa[19] = "Lcom/solvino/coordinator/queryMgr/Filter;";
		sa[20] = "setTransformer";
		sa[21] = "Lcom/solvino/coordinator/queryMgr/Transformer;";
		return sa;
	}
}
