package com.solvino.coordinator.uif;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.Database;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.databaseMgr.DatabaseContainer;
import com.solvino.coordinator.eventMgr.EventChannel;
import com.solvino.coordinator.systemMgr.Node;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Random;
import java.util.Vector;

import javax.swing.FocusManager;
import javax.swing.JFrame;

/**
* A {@code UifManager} manages multiple {@code BasicPanel}s, and so
* is the central point of control for a user interface task.  It can store and
* track subject objects and their corresponding panels and can 
* select object creation or presentation panel specifications based on the data
* types of the objects involved.
*/

public class UifManager extends ControlChannel {
    /** A hashtable that associates subject classes to subject panel
    * instances. */

    protected Hashtable panelSpecMap = new Hashtable(7);

    /** The database. */

    protected Database database;

    /** The storage. */

    protected DatabaseConnection storage;

    /** 
    * An object that subpanels update with a reference to their subjects
    * when the user resolves an object reference by dereferencing it.
    */

    protected CoordinatedObject subjectBuffer;

    /** A place to hold an object when another panel is spawned. */

    protected Object rememberedObject;

    /** The object that is being dragged around the screen. */

    protected Object dragee;

    /** The source of update events from all other channels. */

    protected EventChannel eventSource;

    /** The full screen extent. */

    protected final Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

    /** Create a user interface coordinator using the local node's local
    * storage. */

    public UifManager() {
        this(Node.local().getHomeBaseConnection());
    }

    /** Create a user interface coordinator for the given storage. */

    public UifManager(DatabaseConnection db) {
        super("UIF manager");

        this.storage = db;
        Node localNode = Node.local();
        // The node is made a UI client before its standard event source is taken.
        localNode.beUiClient();

        this.eventSource = localNode.getStandardEventSource();
        this.eventSource.connect(this);

        // This replaces the focus manager for the whole application, on every construction.
        FocusManager.setCurrentManager(new LoopFocusManager());
    }

    /**
    * Bind the coordinated object class to an inspection panel capable of
    * displaying any coordinated object.
    */

    public void bindGenericInspectorPanel() {
        // Bound to CoordinatedObject, this covers every subclass that lacks its own binding,
        // because newPanel walks up the superclass chain.
        bindPanelSpec(CoordinatedObject.class
                ,new PerspectiveDefinedPropertyPanel(
                    new com.solvino.coordinator.uif.InspectorPerspective()));
    }

    /**
    * Bind the coordinated object class to a property editing panel capable
    * of displaying any coordinated object.
    */

    public void bindGenericPropertyPanel() {
        PerspectiveDefinedPropertyPanel template =
            new PerspectiveDefinedPropertyPanel();

        // Suppress system-defined fields.
        
        ((FormPerspective)template.getPerspective()).
            suppressFields(new String[] {"coordinationState", "masterNode"});

        // The panel is kept as a template; newPanel asks it for a new instance each time.
        bindPanelSpec(CoordinatedObject.class, template);
    }

    /** Add a binding from a subject class to a panel spec. */

    public void bindPanelSpec(Class subjectClass, Object panelSpec) {
        // A spec is either a BasicPanel class or a BasicPanel template; a later binding for the
        // same class replaces the earlier one.
        this.panelSpecMap.put(subjectClass, panelSpec);
    }

    /** Open a read-only panel for the given subject. */

    public void browse(Object subject, Component spawningComponent) {
        // Coordinated objects are looked up by base class, others by their runtime class.
        Class subjectClass = (subject instanceof CoordinatedObject)
            ? ((CoordinatedObject)subject).getBaseClass()
            : subject.getClass();

        // With no binding newPanel returns null and nothing opens; a bound spec must produce a
        // PropertyPanel or the cast fails.
        PropertyPanel panel = (PropertyPanel)newPanel(subjectClass,
                spawningComponent);
        if (panel != null) {
            panel.browse(subject);
        }
    }

    /** Deregister the event channel. */

    public void close() {
        Node.local().getStandardEventSource().disconnect(this);
        if (subchannels != null) {
            // Every subchannel is expected to be a TransactionChannel, as connectPanel creates
            // them.
            Iterator s = subchannels.stableIterator();
            while (s.hasNext()) {
                ((TransactionChannel)s.next()).closePanel();
            }
        }
    }

    /** Create and connect a property panel. */

    public void connectPanel(BasicPanel panel, Class subjectClass) {

        // Create a transaction channel and connect it.

        TransactionChannel transactionChannel =
            new TransactionChannel(panel);
        // The chain is manager, then transaction channel, then subject channel; the panel holds
        // the subject channel.
        transactionChannel.connectSuperchannel(this);

        // Create a subject channel and connect it.

        SubjectChannel subjectChannel =
            new SubjectChannel("subject", subjectClass);
        subjectChannel.connectSuperchannel(transactionChannel);
        panel.setSubjectChannel(subjectChannel);

        // Add a layout so the panel's UI is initialized.

        panel.initLayout();
    }


    /** Return the remembered object. */

    public Object consumeRememberedObject() {
        // This is a one-time read: the object is cleared, unlike getRememberedObject.
        Object temp = this.rememberedObject;
        this.rememberedObject = null;
        return temp;
    }

    /** Open a creation panel for a new instance of the indicated subject
    * class.
    */

    public void create(Class subjectClass, Component spawningComponent) {
        PropertyPanel panel = (PropertyPanel)
            newPanel(subjectClass, spawningComponent);
        if (panel != null) {
            panel.create(createInstance(subjectClass));
        }
    }

    /** Return an instance of the indicated class.  */

    public Object createInstance(Class c) {
        if (CoordinatedObject.class.isAssignableFrom(c)) {

            // Query the storage's master node before creating the object.

            storage.masterNode();
            // The storage's master node is queried before the object is created; the result is not
            // used.
            CoordinatedObject instance = CoordinatedObject.newInstance(c);

            // Record the object in the database.

            instance.replicate();

            return instance;
        } else {
            Object instance = null;
            try {
                // Non-coordinated classes need a public no-argument constructor; failures are
                // wrapped.
                instance = c.newInstance();
            } catch (Exception e) {
                throw new CoordinatorRuntimeException(e);
            }

            return instance;
        }
            
    }

    /** Return a database container for the given class and enable caching. */

    public DatabaseContainer getDatabaseContainer(Class domainClass) {
        DatabaseContainer c = storage.getContainerFor(domainClass);
        // Caching is switched on at every call, not just the first.
        c.setCaching(true);
        return c;
    }

    /** Return the drag object. */
    
    public Object getDragee() {
        Object temp = this.dragee;
        // As with consumeRememberedObject, a second call returns null.
        this.dragee = null;
        return temp;
    }

    /** Return the UIF manager. */
    
    public UifManager getManager() {
        return this;
    }

    /** Return a panel of the given class, or null if none can be found. */
    
    public BasicPanel getPanelOfClass(Class panelSpec) {
        if (subchannels != null) {
            Iterator s = subchannels.stableIterator();

            while (s.hasNext()) {
                TransactionChannel tc = (TransactionChannel)s.next();
                BasicPanel p = tc.getPanel();
                // The first match in subchannel order wins, and subclasses of panelSpec also
                // match.
                if (panelSpec.isInstance(p)) {
                    return p;
                }
            }
        }

        return null;
    }

    /** Return the currently remembered object. */

    public Object getRememberedObject() {
        return this.rememberedObject;
    }

    /** Return the storage. */

    public DatabaseConnection getStorage() {
        return this.storage;
    }


    /** Return a vector of classes for which panels have been registered. */

    public Vector getSubjectClasses() {
        Vector classes = new Vector();
        // Hashtable keys come in no defined order.
        Enumeration e = panelSpecMap.keys();
        while (e.hasMoreElements()) {
            classes.addElement(e.nextElement());
        }

        return classes;
    }

    /** Spawn the property panel that will be used to visualize
    * the indicated subject class. */

    public BasicPanel newPanel(Class subjectClass, Component spawner) {
        Object panelSpec = null;
        
        // This walks from the subject class up to Object and stops at the first binding; e.g. B
        // extends A with only A bound gives A's spec. Interfaces are not searched.
        for (Class c = subjectClass;
                (panelSpec = this.panelSpecMap.get(c)) == null &&
                (c != Object.class);
                c = c.getSuperclass()) {
        }

        if (panelSpec == null) return null;

        BasicPanel panel = null;
        try {
            if (panelSpec instanceof Class) {
                panel = (BasicPanel)(((Class) panelSpec).newInstance());
            } else {
                panel = ((BasicPanel) panelSpec).newInstance();
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new CoordinatorRuntimeException(e);
        }

        // The panel is connected with the requested subject class, not the class that had the
        // binding.
        connectPanel(panel, subjectClass);
        setLocation(panel, spawner);

        return panel;
    }

    /** Return the first panel in the channel's subchannel list that
    * contains the given point.  */

    public PropertyPanel panelContaining(Point p) {
        Iterator elts = subchannelIterator();
        while (elts.hasNext()) {
            TransactionChannel tc = (TransactionChannel)elts.next();
            BasicPanel panel = tc.panel;
            Rectangle bounds = panel.getBounds();
            System.out.println("bounds=" + bounds);
            if ((panel instanceof PropertyPanel) &&
                    bounds.contains(p)) {
                return (PropertyPanel)panel;
            }
        }
        return null;
    }

    /** Store the given object for other panels to know about somehow. */

    public void rememberObject(Object o) {
        this.rememberedObject = o;
    }

    /** Remember the object being dragged around the screen. */

    public void setDragee(Object d) {
        this.dragee = d;
    }

    /** Position the frame as closely as possible to but outside the spawning
    * component's bounds, ideally down and to the right. */

    public void setLocation(JFrame frame, Component spawner) {

        if (spawner != null) {
            Rectangle spawnerBounds = spawner.getBounds();
            Rectangle frameBounds = frame.getBounds();

            int frameWidth = frameBounds.width;
            int frameHeight = frameBounds.height;

            int margin = 10;
            int x;
            int y;
            int top = spawnerBounds.y - margin;
            int bottom = spawnerBounds.y + spawnerBounds.height + margin;
            int left = spawnerBounds.x - margin;
            int right = spawnerBounds.x + spawnerBounds.width + margin;

            // Placement is tried right, then below, then left, then above, then at random. E.g. a
            // 1280 wide screen with spawner x=100 and width 300 gives right=410, and a 600 wide
            // frame fits at x=410.
            if (frameWidth < (screenSize.width - right)) {
                x = right;
                y = spawnerBounds.y;
            } else if (frameHeight <  (screenSize.height - bottom)) {
                x = spawnerBounds.x;
                y = bottom;
            } else if (frameWidth < left) {
                x = left - frameWidth;
                y = spawnerBounds.y;
            } else if (frameHeight < top) {
                x = spawnerBounds.x;
                y = top - frameHeight;
            } else {
                Random r = new Random();
                // When the frame is smaller than the screen, the random position keeps it fully on
                // screen.
                x = (int)((screenSize.width - frameWidth) * r.nextFloat());
                y = (int)((screenSize.height - frameHeight) * r.nextFloat());
            }

            frame.setLocation(x, y);
        }
    }

    /** Make a panel of the given class visible. */

    public BasicPanel showPanel(Class panelClass, Class subjectClass) {
        BasicPanel p = getPanelOfClass(panelClass);
        // An existing panel of the class is reused and raised; a new one is connected but not
        // positioned here.
        if (p == null) {
            try {
                p = (BasicPanel)panelClass.newInstance();
                connectPanel(p, subjectClass);
            } catch (Exception e) {
                throw new CoordinatorRuntimeException(e);
            }
        } else {
            p.toFront();
        }

        return p;
    }
}
