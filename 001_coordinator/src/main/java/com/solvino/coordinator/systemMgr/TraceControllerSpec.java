package com.solvino.coordinator.systemMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.databaseMgr.DatabaseContainer;
import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.utilities.AbstractCollection;
import com.solvino.coordinator.utilities.Sequence;
import com.solvino.coordinator.utilities.TraceSwitch;

import java.lang.reflect.Method;
import java.util.Iterator;

public class TraceControllerSpec extends ClassSpec {

	/* 
	 * The primary node is resolved lazily only when needed, 
	 * it is nil indicating that the primary is not yet resolved.
	 */
	static private Node primaryNode;
	
	public static DatabaseContainer specContainer;	


 

	public TraceControllerSpec parent;	
		// The parent spec, if any
		// Monitored: true 
	public Sequence children;
		// Each spec may have zero or more child spec objects
		// ClassDescriptor: inverse :parent
		// Monitored: true 

	
	/**
	 * Non-persisted trace switch instance, 
	 * this field is set only when the tracer classes
	 * have been demand loaded (during discoverTraceControllers())
	 */
	transient private TraceSwitch traceSwitch;
	

	static Class traceControllerSpecClass;  // Cached Class object
		

	static {
		// Descriptor Class entry:
		Class cls; 
		// The class is resolved once and cached. Later code reuses traceControllerSpecClass, or
		// repeats this lookup if it is still null.
		if (( cls = traceControllerSpecClass) == null) {
			cls = classForName("com.solvino.coordinator.systemMgr.TraceControllerSpec");
			traceControllerSpecClass = cls;
		};

		ClassDescriptor cd = ClassDescriptor.forClass(cls);
		// Declares parent and children as the two ends of one association.
		cd.declareAssociation("parent", cls, "children"); 
	};

/** Contribute receiver and its children to a depth-first walk for
 *  aWalk.
 */

private void accumulateInDepthFirstWalk(Sequence aWalk) {
	// Pre-order: the receiver precedes its children, and a null children field is treated as a
	// leaf.
	aWalk.add(this);
	if (children == null) {  return;  };

	Iterator i = children.iterator();
	while (i.hasNext()) {
		((TraceControllerSpec)i.next()).accumulateInDepthFirstWalk(aWalk);
	}
}
/*
 * Convenience method to lookup the given class and catch the exception.
 * This methods is more caller friendly since it throws a NoClassDefFoundError
 * (rather than the checked ClassNotFoundException).
 * 
 * @parm String Same as Class.forName()
 * @return Class
 */
static Class classForName(String className) {
	try {
	return Class.forName(className);
	} catch (ClassNotFoundException e) { 
		// Turns the checked exception into an unchecked error, keeping the original message.
		throw new NoClassDefFoundError(e.getMessage());
		}
	}
/** Answer a depth-first walk from the receiver.
 *
 *
*/

public Sequence depthFirstWalk() {
	Sequence walk = new Sequence();
	accumulateInDepthFirstWalk(walk);
	return walk;
}
/*
 * Single shot method to discover all of the instrumented TraceControllers
 * and manage a persistent corresponding instance of TraceControllerSpec for each.
 * 
 * @parm aControllerClassName String holding the fully qualified name of a controller class
 * @parm aSupercontroller TraceControllerSpec holding the poplulated superspec or null
 *
 */
public static void discoverTraceControllers(String aControllerClassName, TraceControllerSpec aSupercontroller) {

	// An existing spec with this class name is reused, so repeated discovery does not store a
	// duplicate.
	TraceControllerSpec spec = lookupSpecNamed(aControllerClassName);
	TraceSwitch ts = null;

	String controllerClassName;

	try {

		Class cls = Class.forName(aControllerClassName);
		Class[] argTypes = new Class[0];
		Object[] noarg = new Object[0];
		Method method;
 
		// Both methods are invoked with a null target, so the controller class must declare them
		// static. A class without getTraceSwitch throws here and never gets a spec.
		method = cls.getMethod("getTraceSwitch", argTypes);
		ts = (TraceSwitch) method.invoke(null, noarg);

		if (spec == null) {
		/* 
		* Lets register this one
		*/
			spec = (TraceControllerSpec)
			CoordinatedObject.newInstance(
				traceControllerSpecClass != null ? 
				traceControllerSpecClass :
				(traceControllerSpecClass = classForName("com.solvino.coordinator.systemMgr.TraceControllerSpec"))
				);
			spec.name = ClassDescriptor.forClass(cls).getName();
			spec.className = aControllerClassName;
			spec.store();
		}

		// An existing parent is kept. The supercontroller is applied only to a spec that has none.
		if ((spec.parent == null) && (aSupercontroller != null)) {
			spec.setParent(aSupercontroller);
		};
		// Set on every run because the switch is transient and is not restored from storage.
		spec.traceSwitch = ts;

		/* 
		 * Now
		 * loop to check each of the subcontrollers of this class
		 */

		method = cls.getMethod("getSubcontrollerNames", argTypes);
		String [] subcontrollerNames = (String []) method.invoke(null, noarg);
		for ( int i = 0; i < subcontrollerNames.length; i++ ) {
			controllerClassName = subcontrollerNames[i];
			// Each recursive call catches its own exceptions, so one failing subcontroller does
			// not stop its siblings.
			discoverTraceControllers(controllerClassName, spec);
		}
	} catch (Exception ex) { /* controllers that cannot be loaded or inspected are skipped */ };	

 
}
/*
 * 	Flush the instance cached specContainer and primary node
 * 
 */
static public void flushSpecsCache() {
	// Clearing both makes the next getSpecs() re-resolve the local node and its container.
	specContainer = null;
	primaryNode = null;
}
/**
 * Lazy initializer to ensure
 * that the children field is Sequence, never null.
 *
 */
public Sequence getChildren() {
	if (children == null) {
		children = new Sequence();
	};
	return children;
}
/** Answer receiver's depth in the spec tree
*/
public int getDepth() {
	// A root has depth 0, and a child of a root has depth 1.
	return parent == null ? 0 : (1 + parent.getDepth());
}
public TraceControllerSpec getParent() {
	return parent;
}
/*
* Answer a collection of TraceControllerSpecs.
*
* If the primary node has no home-base connection, the active trace
* controllers of the node's spec are answered instead.
*
*/
static public AbstractCollection getSpecs() {
	// Without a home-base connection specContainer stays null, so every call retries the
	// connection. primaryNode is cached either way.
	if (specContainer == null) {
		if (primaryNode == null) {
				primaryNode = Node.local();
			};
	DatabaseConnection dbc = primaryNode.getHomeBaseConnection();
		/*
		 * If there is no home-base then use the node's spec
		 * to provide the specs.
		 */
		if (dbc == null) {
			return primaryNode.getSpec().getActiveTraceControllers();
			};
		specContainer = dbc.getContainerFor(
			traceControllerSpecClass != null ? 
				traceControllerSpecClass :
				(traceControllerSpecClass = classForName("com.solvino.coordinator.systemMgr.TraceControllerSpec"))
		);
		specContainer.setCaching(true);  // These specs are static and may be cached.
	};
	return specContainer;
}
/**
* Loookup and answer a TraceControllerSpec coresponding to the class named aControllerClassName.
*/
public static TraceControllerSpec lookupSpecNamed(String aControllerClassName) {
		TraceControllerSpec spec;
		spec = null;
	
		Iterator i = getSpecs().iterator();
		while (i.hasNext()){
			spec = (TraceControllerSpec) i.next();
			// Linear scan. The first spec whose className matches is answered.
			if (spec.className.equals(aControllerClassName)) { return spec; }
		};
		return null;
	}
public void setParent(TraceControllerSpec aNewParent) {
	parent = aNewParent;
}
/** If there is a traceSwitch associated with this receiver
 *  then tracing is enabled or disabled depending on flag.
 * @parm flag boolean holding the desired state
 */

public void setTracingEnabled(boolean flag) {
	if (flag) {
    	// Discovery passes no supercontroller, so the spec's existing parent is unchanged.
    	if (traceSwitch == null) {
    		// Switch has not yet been discovered.
    		discoverTraceControllers(className, null);
    	};
        if (traceSwitch != null && !traceSwitch.isTracingEnabled()) {
            traceSwitch.setTracingEnabled(true);
            // A message is printed only when the switch actually changes state.
            System.out.println(this + " enabled");
        }
    } else if (traceSwitch != null) {
        if (traceSwitch.isTracingEnabled()) {
            traceSwitch.setTracingEnabled(false);
            System.out.println(this + " disabled");
        }
    }
}
}
