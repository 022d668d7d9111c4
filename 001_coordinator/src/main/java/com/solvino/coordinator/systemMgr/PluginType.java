package com.solvino.coordinator.systemMgr;

import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;
import com.solvino.coordinator.utilities.DisplayStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

import java.util.Iterator;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
Describes a plugin class, its prerequisites and associations.
Names, descriptions and revisions are read from the resource bundle of its packages.
*/
public class PluginType extends SpecElement {

public Class pluginClass; 
/** plugin types supporting this type */
public Sequence prerequisites; 
/** association types this type is a member of */
public Sequence associations;
/** member types grouped by this association type */
public Sequence members;
/**
 * Parallel to prerequisites: entry i holds the revision required of prerequisite i. Only the major
 * number is compared, and "-1" means the prerequisite must share this plugin's major.
 */
public Sequence prereqRevisions; 
public boolean configurable;
/** Resource Bundle */
private transient ResourceBundle pluginResources;
/** packages searched for resource bundles */
private transient Sequence packages;
/** flag to indicate that the plugin type is initialized */
private transient boolean initialized;


public synchronized void addPackage(Package p) {
    Pragma_neverForward();
    if (!packages.contains(p)) {
        packages.add(p);
    }
}
public void addPackage(String packageName) {
    Pragma_neverForward();
    addPackage(Package.getPackageNamed(packageName));
}
public synchronized void addPrerequisite(PluginType t, String majorNum) { 
    Pragma_neverForward();
    if (prerequisites == null) {
        prerequisites = new Sequence();
    }
    if (prereqRevisions == null) {
        prereqRevisions = new Sequence();
    }
    // A type already listed keeps its first required major. Repeated calls add nothing, which
    // keeps the two sequences aligned.
    if (!prerequisites.contains(t)) {
        prerequisites.add(t); 
        //minor, dash, build = 0
        prereqRevisions.add(new Revision(majorNum, "0", "0", "0"));
	fieldUpdated("prerequisites");
	}
}
public synchronized void addPrerequisite(Class pluginClass) {
    Pragma_neverForward();
    addPrerequisite(masterNode.getConfigurationManager()
                              .getPluginTypeFor(pluginClass), "-1");
}
public synchronized void addPrerequisite(Class pluginClass, String requiredMajor) {
    Pragma_neverForward();
    addPrerequisite(masterNode.getConfigurationManager().getPluginTypeFor(pluginClass), requiredMajor);
}
/**
 * Post-order walk: supporting types are added before the types they support. The identity set
 * stops cycles and duplicates. Example: A needs B and B needs C, giving [C, B, A].
 */
private void addToClosure(IdentitySet visited, Sequence closure) {
    if (visited.add(this)) {
        Iterator p = getSupportingTypesIterator();
        while (p.hasNext()) {
            ((PluginType)p.next()).addToClosure(visited, closure);
        }
        closure.add(this);
    }
}
/** Associates this plugin type with a member plugin
*/
public void associate(PluginType member, String majorNum) {
    Pragma_neverForward();
    if (members == null) members = new Sequence();
    if (!members.contains(member)) {
	members.add(member); 
	fieldUpdated("members");
    }
    // The member becomes a prerequisite of the association and records the association, so each
    // lists the other as supporting. The state guards in Plugin stop the resulting cycle.
    addPrerequisite(member, majorNum); 
    member.registerAssociation(this);
}
public void associate(Class pluginClass) {
    Pragma_neverForward();
    associate(masterNode.getConfigurationManager().getPluginTypeFor(pluginClass), "-1");
}
public void associate(Class pluginClass, String majorNum) {
    Pragma_neverForward();
    associate(masterNode.getConfigurationManager().getPluginTypeFor(pluginClass), majorNum);
}
/**
If any prerequisite revision mismatches the version, return true.

@param pluginRev -- revision of the plugin that is about to be prepared
*/
public boolean checkRevisionCompatibility(Revision pluginRev) {
    // Stops at the first mismatching prerequisite, after printing it.
    boolean mismatch = false;
    String plName, prePlName; 
    if (prerequisites != null && !prerequisites.isEmpty()) {
        for (int i = 0; i < prerequisites.size(); i ++) {
            PluginType pt = (PluginType)prerequisites.at(i);
            Revision prereqPluginRev = (Revision)prereqRevisions.at(i);
            mismatch = compareRevision(pt, prereqPluginRev, pluginRev);
            if (mismatch) {
                plName = ClassDescriptor.getSimpleName(pluginClass);
                prePlName = ClassDescriptor.getSimpleName(pt.getPluginClass());
                System.out.print(plName + " has revision mismatch with "
                                    + prePlName);
                System.out.println(". " + plName + 
                                   " will not be available.");
                return true;
            }
       }
   }
   return false;
}
/** check the revision of prereqPt and perform the comparison

@param prereqPt -- the type of the prerequisite
@param prereqRev -- required revision of the prerequisite, stored in the plugin 
                    to be prepared 
@param myRev -- revision of the plugin to be prepared 
*/
private boolean compareRevision(PluginType prereqPt, Revision prereqRev, Revision myRev) {
    // Example: with a required major of 3, a prerequisite at 3.1 matches and one at 4.0
    // mismatches. With -1, a plugin at 2.x needs the prerequisite at 2.y.
    int majorNum = prereqRev.getMajor();
    Revision ptRev = prereqPt.getRevision();
    if (majorNum == -1) { //not explicitly set major rev
        return (myRev.getMajor() != ptRev.getMajor());
    }
    return (ptRev.getMajor() != prereqRev.getMajor());
}
@Override
public void doDeleteAction() {
    Pragma_neverForward();
    installed = false;
    super.doDeleteAction();
}
public Sequence getClosure() {
    Sequence closure = new Sequence();
    IdentitySet visited = new IdentitySet();
    addToClosure(visited, closure);
    return closure;
}
public Sequence getPackages() {
    initialize();
    return packages;
}
public Class getPluginClass() {
    return pluginClass;
}
/**
 * The result is cached. Only packages whose names end in ".lang" are searched, and the first one
 * found decides. DefaultRB is tried first, then PluginResources; if that is also absent,
 * MissingResourceException escapes. Having no such package also throws.
 */
public synchronized ResourceBundle getPluginResources() 
throws MissingResourceException {
    Pragma_neverForward();
    if (pluginResources == null) {
	Iterator i = getPackages().iterator();
	find: while (i.hasNext()) {
	    Package p =  (Package)i.next();
	    String nm = p.name;
/* Search packages for native language packages */
	    if (! nm.endsWith(".lang")) continue find;
	    try {
		pluginResources = ResourceBundle.getBundle(nm + ".DefaultRB");
	    }	
	    catch(MissingResourceException e) {
		pluginResources = ResourceBundle.getBundle(nm + ".PluginResources");
	    }
	    break find;
	}
	 if (pluginResources == null) {
	     throw new MissingResourceException
		 ("no resource bundle found ", pluginClass.getName(), ".DefaultRB");
	 }
    }
    return pluginResources;
}
/**
 * Cached after the first call. ResourceBundle.getString throws for an absent key, so one missing
 * part, or a missing bundle, yields 0.0.0.0.
 */
public Revision getRevision() {
    if (revision == null){
        try{
            String major = getString("plugin.major");
            if (major == null){
                major = "0";
            }
            String minor = getString("plugin.minor");
            if (minor == null){
                minor = "0";
            }
            String dash = getString("plugin.dash");
            if (dash == null){
                dash = "0";
            }
            String build = getString("plugin.build");
            if (build == null){
                build = "0";
            }
            setRevision(major, minor, dash, build); 
        }
        catch(MissingResourceException excpt){
            setRevision("0", "0", "0", "0"); //default value
        }
    }
    return revision;
}
public String getString(String key) throws MissingResourceException {
    return getPluginResources().getString(key);
}
/** returns an enumeration of plugin types used to define roles supported by
this plugin */
public PluginTypeIterator getSupportingTypesIterator() {
    Pragma_neverForward();
    return new PluginTypeIterator(this);
}
/** initializes the plugin type from the corresponding class or plugin */
void initialize() {
    Pragma_neverForward();
    // Prefers an existing plugin of the class. Otherwise a new instance is made through the
    // no-argument constructor, and any failure is rethrown wrapped.
    if (!initialized) {
        //see if I can find an existing plugin to initialize the type
        Plugin p = masterNode.configurationManager.findPluginOfClass(pluginClass);
        if (p == null) {
            try {
                p = (Plugin)pluginClass.newInstance();
            } 
            catch(Exception e) {
                throw new CoordinatorRuntimeException(e);
            }
        }
        initializeWith(p);
    }
}
/** initializes this plugin type from a hosted plugin */
synchronized void initializeWith(Plugin p) {
    // The plugin takes this type even when the type is already initialized.
    p.type = this;
    if (!initialized) {
        // The type is marked initialized and given an empty package list before initializeType.
        // Packages can therefore be added during that call, and a cycle back to this type ends
        // here.
        initialized = true;
        packages = new Sequence();
        p.initializeType();
        if (packages.isEmpty()) {
            System.out.println(this + " has no packages");
        }
        else {
            String pluginDescription = null;
            if (p.description == null || p.type.description == null) {
                if (p.type.description != null) { //work from the plugin type
                    p.setDescription(p.type.description);
                }
                else { //set default
                    try {
                	pluginDescription = getString("plugin.description");
                    } 
                    catch(MissingResourceException e) {
                	p.description = description;//default is the plugin type's description
                    }
                    if (pluginDescription != null) {
                	p.type.description = pluginDescription;
                	p.setDescription(pluginDescription);
                    }
                }
            }
            // The name comes from the bundle only when not already set. With no packages, the name
            // is not checked.
            if (name == null) { //first look for class-specific name
                try  {
                    name = getString("plugin.name");
                } 
                catch (MissingResourceException e) {}
                if (name == null) {
                    throw new CoordinatorRuntimeException(this + " has no name!");
                }
            }
        }
        // Supporting types are initialized after this one, including when it has no packages.
        Iterator i = getSupportingTypesIterator();
        while(i.hasNext()) {
            ((PluginType)i.next()).initialize();
        }
    }
}
/**
 * A type is an association exactly when members has been created, which associate does.
 */
public boolean isAssociation() {
    return members != null;
}
public boolean isConfigurable() {
    return configurable;
}
public void printName(DisplayStream s) {
    Pragma_neverForward();
    s.startToken();
    if (name != null) {
	s.print(name);
    }
    else if (pluginClass != null) {
	s.print(ClassDescriptor.getSimpleName(pluginClass));
    }
}
/** records an association between this (supporting) plugin type with the specified associate

@see com.solvino.coordinator.systemMgr.PluginType#associate
*/
protected synchronized void registerAssociation(PluginType association) {
    if (associations == null) {
        associations = new Sequence();
    }
    if (!associations.contains(association)) {
        associations.add(association);
	fieldUpdated("associations");
    }
}
public void setConfigurable(boolean flag) {
    configurable = flag;
}
public void setPluginClass (Class c) {
    pluginClass = c;
}
}
