package com.solvino.coordinator.uif;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.eventMgr.SystemEvent;
import com.solvino.coordinator.queryMgr.AttributeAccessor;
import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.schemaMgr.FieldDescriptor;
import com.solvino.coordinator.schemaMgr.MethodNotFoundException;
import com.solvino.coordinator.utilities.CoordinatorRuntimeException;
import com.solvino.coordinator.utilities.DisplayStream;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Iterator;

import javax.swing.JLayeredPane;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 *	A Channel that is bound to one "Subject" (model element) at a time.
 *	As such, it represents or captures the "selection" state of some
 *	element of the model, and is a recipient for inward and generator for
 *	outward data tranfers that affect (or are affected by) this state. 
 *
 * <br><b> See Also: </b> <p>
 *	{@link ControlChannel}
 */

public class SubjectChannel extends ControlChannel implements MouseListener, MouseMotionListener {

/** The initial state for a newly constructed SubjectChannel */
	public static final int BROWSE = 0;
/** The state for a SubjectChannel representing a field which is being edited */
	public static final int EDIT = 1;
/** The state for a SubjectChannel representing a field which is to be added */
	public static final int CREATE = 2;
/** The state for a SubjectChannel representing a field which is to be removed */
	public static final int DELETE = 3;
/** The state for a SubjectChannel being edited as a query (search example) */
	public static final int QUERY = 4;

/* arg array for useful methods */
	protected static Object[] nullArg = new Object[0];
	
/* The "subject" object for this channel, whose field value is being
	get/set through this control */
	protected Object subject;

/* The "type" of the object that is contained "in the subject" */
	protected ClassDescriptor type;

/* If non-null, the accessor used to interact with the subject */
	protected AttributeAccessor accessor;

/* Set while an update reported by a control is being applied */
	protected boolean updateComingFromControl;

/* Set while the current subject is being pushed out to the controls */
	protected boolean updateGoingToControl;

/* True if subjects may be set on this object */
	protected boolean isWritable;

/* Used to indicate that any value presented as a subject should "immediately"
	have its outward control updates also sent to the subject, rather than the
	default policy of batching them pending a later Action (such as an OK press). */
	protected boolean updateImmediately;
	
/* One of BROWSE, EDIT, CREATE, DELETE, QUERY */
	protected int accessMode;

/* if non-null, the panel notified of mode changes and applied updates */
	protected BasicPanel modeListener;

/**
* The distinguished "primary" component (if any) to be used when painting influenced by this channel
*/
	protected Component primaryComponent;
	
	/**
	 * Replaced on every mouse press; nothing in this class clears it.
	 */
	protected MouseEvent mousePressedEvent;
	
	protected FieldDescriptor parentPointer;	// non-null if this is a "column of parents of subjects in superchannel".
	
	/**
	 * The popup and its items are built once per channel and reused for every right click; only
	 * their enabled state changes.
	 */
	private JPopupMenu popup = new JPopupMenu();
	private JMenuItem cutMenuItem = new JMenuItem("Cut");
	private JMenuItem copyMenuItem = new JMenuItem("Copy");
	private JMenuItem pasteMenuItem = new JMenuItem("Paste");
/**
 *	Creates an untyped SubjectChannel with the specified name.
 */
	public SubjectChannel(String nam) {
		super(nam);
		// Writable by default; setAccessor later overrides this from the accessor, and beReadOnly
		// clears it.
		isWritable = true;	// value can be set until beReadOnly() is called
        cutMenuItem.addActionListener( new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            { doCut(); }
        } );
        copyMenuItem.addActionListener( new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            { doCopy(); }
        } );
        pasteMenuItem.addActionListener( new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            { doPaste(); }
        } );
        popup.add(cutMenuItem);
        popup.add(copyMenuItem);
        popup.add(pasteMenuItem);
	}
	
/**
 *	Creates an SubjectChannel with the specified name, specialized to
 *	accepting values of the specified Class
 */
	public SubjectChannel(String nam, Class stype) {
		this(nam);
		setType(stype);
	}

/**
	* Accept an event - and
	* if the sender is the current/suject object, present it to the current control
	*/
	public void acceptEvent(SystemEvent e) {
        if (e.getSubject() == subject) {
            // Skipped while editing so an outside change does not overwrite values the user has
            // not yet applied.
            if (!isEditing())
				updateDependents(false);
		}
		super.acceptEvent(e);
	}

	public void addModeListener(PropertyPanel p) {
		// Only one listener is held; a later call replaces the earlier panel.
		modeListener = p;
	}

/**
 *	In addition to copying from the control, apply the data value to the subject
  */
	public void applyUpdates() {
		// Order matters: control values are copied in first, so updateSubject writes the latest
		// value.
		super.applyUpdates();
		updateSubject();
	}
	
/**
 *	Indicate that the variable associated with this control should NOT be modified
  */
	public void beReadOnly() {
		isWritable = false;
		if(primaryComponent != null)
            primaryComponent.setEnabled(false);
	}
	
/**
 *	Restore the controls to the state present before the last applyUpdates
 */
	public void cancelUpdates() {
		// Only in EDIT mode, the value is read again from the supersubject through the accessor,
		// discarding the edited one; the superchannel must be a SubjectChannel.
		if (accessor != null && accessMode == EDIT) {
			trace(this.traceSwitch, 
				new StringBuffer("cancelling update of ").append(primaryControl).toString());
			subjectHasChanged(((SubjectChannel)superchannel).subject, false);
		}
		super.cancelUpdates();
		// Leaves the channel in BROWSE whatever mode it was in.
		setAccessMode(BROWSE);		
	}

/** Helper method to locate a named class.
 */
	static Class classForName(String className) {
		Class c;
		try {
			c = Class.forName(className);
		}
		catch (ClassNotFoundException ex) {
			// A missing class becomes an Error, so callers need no checked handling.
			throw new NoClassDefFoundError(ex.getMessage());
		}
		return c;
	}

/** Connect the receiver as a child of
 *	the specified control theControl.<p>
 *
 * This configures the receiver to provide an interface
 * to a field in the Object held in its parent SubjectChannel, 
 * having the same "name" as
 * the SubjectChannel itself 
 */
	public ControlChannel connectAsAttributeChannelOf(ControlChannel sup) {
		try {
			// If mapping the attribute fails, the channel is detached before rethrowing, so it is
			// never left connected without an accessor.
			connectSuperchannel(sup);
			mapAttribute(name);
		}
		catch (MethodNotFoundException e) {
			this.disconnectSuperchannel();
			throw e;
		}
		return this;
	}

/**
 *	Connect the receiver, in "internal" model format,
 *	to the specified object to be presented as its interface to a user.<p>  
 * The specified objects may be of any type/class, for which a "component class"
 * is prepared to mediate between the system and the user.
  *
 */
	public ControlChannel connectControl(Object control) {
		super.connectControl(control);
		if (control instanceof Component) {
			// The first Component connected becomes the primary one; later components do not
			// replace it.
			if (primaryComponent==null) {
				primaryComponent = (Component)control;
			}
		}
		// A newly connected control shows the current subject at once rather than waiting for the
		// next change.
		if (subject != null) updateControl(control);
		// Double-click navigation and the cut/copy/paste popup are wired only for object-valued
		// channels.
		if (primaryComponent != null && subjectsAreObjects()) {
			primaryComponent.removeMouseListener(this);
			primaryComponent.removeMouseMotionListener(this);
			primaryComponent.addMouseListener(this);
			primaryComponent.addMouseMotionListener(this);
		}
		return this;
	}

/**
 *	Update the current value from the outside world, as reported by the control.
 */
	protected void controlUpdated(Object newValue) {
		// updateGoingToControl suppresses the echo of a value this channel is itself pushing out;
		// an equal value starts no edit.
		if (!updateGoingToControl && !isCurrentValue(newValue) ) {
			if (isWritable) {		// only set it if mapped to a variable
				startEditing();
				// Set around setSubject so updateDependents does not push the value back to the
				// controls that reported it; subchannels are still refreshed.
				updateComingFromControl = true;
				setSubject(newValue);
				updateComingFromControl = false;
				// Without immediate mode the new value waits in the channel until applyUpdates.
				if (updateImmediately) 
					updateSubject();
			}
		}
	}
	
/**
	* Take action to cause the current subject to be removed from its containing
	* collection
	*/
	public void deleteSubject() {
		int oldAccessMode = accessMode;
		setAccessMode(DELETE);
		// Only a delete started from BROWSE marks the superchannel as edited; for DELETE,
		// setAccessMode itself only notifies the mode listener.
		if (oldAccessMode == BROWSE && superchannel != null) {	// cause a superchannel update
			superchannel.startEditing();
		}		
	}
	
/**
 *	Remember the selected subject of this SubjectChannel for a later paste
 */
	private void doCopy() {
		getManager().rememberObject(getSelectedSubject()); /* TBD: CLONE here? */
	}

	protected void doCut() {
		// Cut records the subject exactly like Copy; the channel's subject is left unchanged.
		doCopy();
	}
	
/**
 *	Drop the remembered drop/paste-"data" information into this SubjectChannel
 */
	private void doPaste() {
		drop(getManager().getRememberedObject());
	}

/**
 *	Take action to use the data in the specified drop-"data" information
 *	into this SubjectChannel
 */
	public void drop(Object dragee) {
		// Dropping the very same object is ignored; equal but distinct objects pass here and are
		// filtered by isCurrentValue.
		if (dragee != subject) {
			// Requires a type; values of other classes are refused with a warning and never set.
			if (type.describedClass.isInstance(dragee)) { /* Only incorporate into channel if its type describes our intrinsic data type. */
				if (this.isWritable) {
					if (!isCurrentValue(dragee)) {
						startEditing();	
						setSubject(dragee);
						if (updateImmediately) {
							updateSubject();
						}
					}
				}
			}
			else {
				WarningDialog
					.warn(primaryComponent,
						"Type violation",
						new StringBuffer().append(dragee).append
							(" is not an instance of ").append(type.getName())
							.toString());
			}
		}
	}
/**
	* Update the current value of a "set-valued" attribute given a (new) element
	*/
	public void elementAdded(Object element) {
		// parentPointer is set only for a children-pointer field; the link is made from the
		// element's side by setting its parent field, and editing that side updates this set.
		if (parentPointer != null) {
			// link the other side back; start editing in the reverse direction
			Object parent = ((SubjectChannel)superchannel).subject;
			// getSubchannelFor creates and connects the parent-field subchannel if the element's
			// channel has none.
			SubjectChannel childChannel = getTransactionChannel().getChannelForSubject(element);
			childChannel = childChannel.getSubchannelFor(parentPointer);
			childChannel.setSubject(parent);	
			childChannel.startEditing();	 // cause the other side to be updated (to add the element to this set)
		}
		else {
			startEditing();
		}
	}

/**
	* Update the current value of a "set-valued" attribute given
	* a (prior) element that has been removed
	*/
	public void elementRemoved(Object element) {
		if (parentPointer != null) {
			// unlink the other side; start editing in the reverse direction
			SubjectChannel childChannel = getTransactionChannel().getChannelForSubject(element);
			childChannel = childChannel.getSubchannelFor(parentPointer);	
			// Clearing the element's parent field is what removes it from this set once applied.
			childChannel.setSubject(null);	
			childChannel.startEditing();	 // cause the other side to be updated (to remove the element from this set)
		}
		else {
			startEditing();
		}
	}

/**
 *	Return the current accessMode of this SubjectChannel
 *	(one of BROWSE, EDIT, CREATE, DELETE, QUERY).
 */
	public int getAccessMode() {
		return accessMode;
	}

/**
 * If this channel is associated with an object type which is understood by the coordinator schema,
 * return the "type" of the object that is contained by this channel
 */
	public ClassDescriptor getClassDescriptor() {
		return type;
	}

/** Interface for drag-and-drop protocol */	
	public Object getDragee() {
		return subject;
	}
	
/**
 *	Return the display name of the current access mode, or null if unknown.
  */
	public String getModeName() {
		switch (accessMode) {
			case BROWSE: return "Browse";
			case EDIT: return "Edit";
			case CREATE: return "Create";
			case DELETE: return "Delete";
			case QUERY: return "Query";
		}
		// Values outside BROWSE..QUERY yield null.
		return null;
	}
	
	public Component getPrimaryComponent() {	// would be nice to get rid of this altogether wrt default def of connectControl
		return primaryComponent;
	}

/**
 *	Return the current subject object for this Channel.
  */
	public Object getSelectedSubject() {
		return subject;
	}

	public SubjectChannel getSubchannelFor(FieldDescriptor field) {
		String fieldName = field.getName();
		Iterator s = subchannelIterator();
		while (s.hasNext()) {
			SubjectChannel sc = (SubjectChannel)s.next();
			// Subchannels are matched by name only; every subchannel is assumed to be a
			// SubjectChannel.
			if (sc.name.equals(fieldName)) return sc;
		}
		// With no match, a new subchannel is created for the field and attached, so later calls
		// find it.
		SubjectChannel sc = new SubjectChannel(fieldName, field.getType());
		sc.connectAsAttributeChannelOf(this);
		return sc;
	}
	
/**
 *	Return the current subject object for this Channel.
  */
	public Object getSubject() {
		return subject;
	}
			
/**
 *	Return the "class" of the object/field channeled at this level.
  */
	public Class getSubjectClass() {
		// Requires a type to have been set.
		return type.describedClass;
	}
		
/**
 *	Return true if the channel is in BROWSE access mode.
  */
	public boolean isBrowsing() {
		return accessMode == BROWSE;
	}
	
/**
 *	Return true if the channel is in CREATE access mode.
  */
	public boolean isCreating() {
		return accessMode == CREATE;
	}
	
/**
	* Return true if the presented object is the current value of the channel
	*/
	protected boolean isCurrentValue(Object newValue) {
		// Equality, not identity; two nulls count as equal, so setting null twice is ignored.
		return (newValue == null ?
			subject == null :
				newValue.equals(subject));
	}
	
/**
 * OVERRIDE ALERT: subclasses should return a boolean indicating whether
 * the implemented cut, copy, paste semantics is applicable to the specialized
	* channel type 
 */
	protected boolean isCutCopyPasteAllowable() {
		return subjectsAreObjects();
	}
	
/**
 *	Return true if the channel is in DELETE access mode.
  */
	public boolean isDeleting() {
		return accessMode == DELETE;
	}

/**
 *	Return true if the channel is in EDIT access mode.
  */
	public boolean isEditing() {
		return accessMode == EDIT;
	}
	
/**
 *	Return true if the channel is in QUERY access mode.
  */
	public boolean isFetching() {
		return accessMode == QUERY;
	}
		
	public boolean isSubjectChannel() {
		return true;
	}

/**
 *	Reset the receiver to directly observe and control the attribute
 *	named by newName of the supersubject
 */
	public SubjectChannel mapAttribute(String newName) {
		return mapAttribute(newName, null);
	}

/**
 *	Reset the receiver to directly observe and control the attribute
 *	named by newName of the supersubject such that newName is presented
 *	within the specified aType context.<p>
 * This method should only be called if the superchannel is a 
 *	SubjectChannel.
 */
	public SubjectChannel mapAttribute(String newName, Class aType) {
		if (!superchannel.isSubjectChannel())
			throw new CoordinatorRuntimeException("superchannel not a subject channel");
		// The accessor is built against the superchannel's type, which must already be set.
		setAccessor(new AttributeAccessor(((SubjectChannel)superchannel).type.describedClass, newName));
		return this;
	}

/** MouseListener methods */
	public void mouseClicked( MouseEvent e)
	{
		// A left double click opens the subject through navigateToSubject.
		if ((e.getModifiers() & InputEvent.BUTTON1_MASK) ==
				InputEvent.BUTTON1_MASK)
		{
			// this is a LEFT mouse button
			if (e.getClickCount() == 2)
			{
				navigateToSubject();
			}
		}
		int modifiers = e.getModifiers();
		// A right single click opens the edit popup, only where cut/copy/paste is allowed.
		if ((modifiers & InputEvent.BUTTON3_MASK) == InputEvent.BUTTON3_MASK
							&& e.getClickCount() == 1 &&
							isCutCopyPasteAllowable())
		{
			// bring up a "popup" to edit
	            if(subject == null) {
	                // Cut and Copy need a subject; Paste needs something previously remembered.
	                cutMenuItem.setEnabled( false );
		            copyMenuItem.setEnabled( false );
		        } else {
	                cutMenuItem.setEnabled( true );
		            copyMenuItem.setEnabled( true );
		        }
	            pasteMenuItem.setEnabled(
	            	getManager().getRememberedObject() != null );
	            popup.show(e.getComponent(), e.getX(), e.getY());
		}
	}
		
/** MouseMotionListener methods */
	public void mouseDragged( MouseEvent e){}
	public void mouseEntered( MouseEvent e){}
	public void mouseExited( MouseEvent e){}
	public void mouseMoved( MouseEvent e){}
	public void mousePressed( MouseEvent e)
	{ mousePressedEvent = e; }
	public void mouseReleased( MouseEvent e){}

/**
 *	Allow the application context to take action on this SubjectChannel
 */
	protected void navigateToSubject() {
		Object selectedSubject = getSelectedSubject();
		if (selectedSubject == null)
			return;
		Component component = primaryComponent;
		// Climbs the parents until a Frame, so primaryComponent must sit inside a Frame.
		while (!(component instanceof Frame)) {
			component = component.getParent();
		}
		getManager().browse(selectedSubject, component);
	}

	public boolean printState(DisplayStream s) {
		super.printState(s);
		if (accessor != null) {
			// Detail level 1 prints the compact form "superchannel.name"; other levels print the
			// superchannel as an attribute.
			if (s.detailLevel == DisplayStream.TERSE) {
				s.startToken();
				s.print(superchannel.name);
				s.print(".");
				s.print(name);
			}
			else {
				s.printAttribute("superchannel",superchannel);
			}
		}
		return true;
	}

/**
 *	Construct and return a "selector" -- the concatenation of prefix plus the capitalization of the attribute name..
 */
	protected String selector(String prefix) {
		// Example: prefix "get" and name "size" give "getSize". The name must be non-empty.
		int namelen = name.length();
		int prefixlen = prefix.length();
		char[] buf = new char[namelen+prefixlen];
		prefix.getChars(0, prefixlen, buf, 0);
		buf[prefixlen] = Character.toUpperCase(name.charAt(0));
		name.getChars(1, namelen, buf, prefixlen+1);
		return new String(buf);
	}

	public void setAccessMode(int newAccessMode) {
		accessMode = newAccessMode;
		// Entering CREATE marks the superchannel as edited instead of telling the mode listener;
		// every other mode goes to the listener.
		if (accessMode == CREATE && superchannel != null) {	// cause a superchannel update
			superchannel.startEditing();
		}
		else if (modeListener != null)
			modeListener.setMode();
	}

/**
 *	Sets the attribute accessor (AttributeAccessor) to be used for setting
 *	and getting the current value from an attribute of the supersubject.
 *	The accessor's value class is tagged as the "content" type of this
 *	SubjectChannel.
 */
	public void setAccessor(AttributeAccessor newAccessor) {
		accessor = newAccessor;
		// Name, writability and type all come from the accessor, overriding earlier settings.
		name = accessor.getSelector();
		isWritable = accessor.isSettable();
		setType(accessor.getValueType());
		FieldDescriptor f = accessor.getField();
		// For a children-pointer field the inverse parent field is kept, so element additions and
		// removals are mirrored from the element's side.
		if (f != null && f.isChildrenPointer()) {	// if bound to a "children/parent pointer", give the back pointer to the channel
			parentPointer = f.getInverse();
		}
	}

/**
 *	Reset the current subject (value known in the user task context) to newValue.
 *	Propagate the change to all interface components.
 *	Mark all control values as having changed; if their value has changed
 *	and the value is coming from a control, defer notification of the update
 *	pending a later explicit Action by the user.
 */ 	
	public void setSubject(Object newValue) {
		// Equal values are ignored entirely, so no control or subchannel update happens.
		if (isCurrentValue(newValue))
			return;
		subject = newValue;
		trace(traceSwitch, new StringBuffer("set to ").append(subject).toString());

		// With subchannels present, the type follows the new subject's class;
		// record whether it changed so the subchannels can retarget their accessors.
		boolean typeHasChanged = false;
		// With subchannels, the type follows the runtime class of each non-null subject; a null
		// subject keeps the old type.
		if (subject != null  && subchannels != null) {

			ClassDescriptor oldType = type;
			type = ClassDescriptor.forClass(subject.getClass());
			// The first type assignment, where the old type is null, does not count as a change.
			typeHasChanged = (oldType != null && type != oldType && subchannels != null); 
		}
		updateDependents(typeHasChanged);
	}

/**
	* Complete the installation of the type of values (used to describe object
	* state)
	*/
	public SubjectChannel setType(Class subjectClass) {
		// A null class keeps the current type.
		if (subjectClass != null) {	// allow setting a subject to null
			type = ClassDescriptor.forClass(subjectClass);
			trace(traceSwitch, new StringBuffer(" type=").append(type.name).toString());
		}
		return this;
	}

/**
 *	Indicate that any value presented as a subject should "immediately"
 *	have its outward control updates also sent to the subject, rather than the
 *	default policy of batching them pending a later Action (such as an OK press).
 */ 	
	public void setUpdateImmediately(boolean flag) {
		// Immediate mode writes through accessor.set on every change, so it needs an accessor and
		// a writable channel.
		if (flag && accessor==null)
			throw new CoordinatorRuntimeException(new StringBuffer().append(this).append(": no accessor").toString());
		if (flag && !isWritable)
			throw new CoordinatorRuntimeException(new StringBuffer().append(this).append(": read-only").toString());
		updateImmediately = flag;		
	}

	public void startEditing() {
		// A no-op once editing or in immediate mode, which also stops repeated propagation up the
		// chain; CREATE, DELETE and QUERY keep their mode but still propagate.
		if (updateImmediately || accessMode==EDIT)
			return;
		if (accessMode==BROWSE)
			setAccessMode(EDIT);
		if (superchannel != null)
			superchannel.startEditing();
	}
	
	private SubjectChannel subchannelOfComponentIn(BasicPanel panel, Point p) {
		Iterator elts = subchannelIterator();
		Point rootOffset = panel.getRootPane().getLocation();
		// Converts p in place, so the caller's Point is changed.
		p.translate(-rootOffset.x, -rootOffset.y);	// p is now in the panel's coordinate system
		while (elts.hasNext()) {
			SubjectChannel sc = (SubjectChannel)elts.next();
			Component component= sc.primaryComponent;
			Component container = component;
			Point pointInComponent = new Point(p);
			while (true) {
				// A primary component not placed under a JLayeredPane ends the search and returns
				// this channel without checking later subchannels.
				if (container == null) return this;	// outa components with no contained subchannel => this one
				// Offsets are summed from the component up to the layered pane, giving the point
				// in the component's own coordinates.
				if (container instanceof JLayeredPane) break;
				Point containerOffset = container.getLocation();
				pointInComponent.translate(-containerOffset.x, -containerOffset.y);	// pointInComponent is now in "container" coordinates
				container = container.getParent();
			}
			// The first subchannel whose component contains the point wins.
			if (component.contains(pointInComponent.x, pointInComponent.y))
				return sc;
		}
		return this;
	}
	
	protected void subjectHasChanged(Object supersubject, boolean typeHasChanged) {
		if (accessor != null) {
			if (typeHasChanged) {
				// The accessor is retargeted to the superchannel's new class before it reads the
				// value.
				accessor.setSubjectType(((SubjectChannel)superchannel).type.describedClass);
			}
			// A null supersubject gives a null subject.
			setSubject(supersubject!=null
				? accessor.get(supersubject)
				: null);
		}
	}
	
/* Cached classes for subjectsAreObjects(): true if and only if the channel's type
* is a "non-primitive" type other than String or Date
*/	
	static Class stringClass;
	static Class dateClass;
	
	public boolean subjectsAreObjects() {
		if (type==null) return false;
		Class c = type.describedClass;	// is channel for a transferable type?
		// Primitives, String and Date count as plain values; the two classes are looked up once
		// and cached.
		return !c.isPrimitive() &&
			c != (stringClass != null ?
				stringClass :
				(stringClass = classForName("java.lang.String"))) &&
			c != (dateClass != null ?
				dateClass :
				(dateClass = classForName("java.util.Date")));
	}

/**
 *	OVERRIDE ALERT: subclasses need to provide a presentation of the given
 *	data (newValue) with the model of the given control (control)
 */
	protected void updateControl(Object control) {}

/**
 *	Propagate the given update force to all interface components.
 */
	protected void updateDependents(boolean typeHasChanged) {
		// Controls are skipped when the change came from a control; subchannels are always told.
		if (controls != null && !updateComingFromControl) {
			updateGoingToControl = true;
			Iterator stream = controls.iterator(); 
			while (stream.hasNext()) { 
				updateControl(stream.next());
			}
			updateGoingToControl = false;
		}
		Iterator s = subchannelIterator();	// superclass interface
		while (s.hasNext()) {
			((ControlChannel)s.next()).subjectHasChanged(subject, typeHasChanged);
		}
	}

/**
 *	If this SubjectChannel next to the "top" of the receiver/control hierarchy,
 *	propagate the controls' current value to the original "supersubject"
 *	parameter provided in connectControl.
 */
	protected void updateSubject() {
		Object supersubject = null;
		if (superchannel instanceof SubjectChannel) {
			supersubject = ((SubjectChannel)superchannel).subject;
		}
		// Immediate mode writes straight through and leaves the access mode unchanged.
		if (updateImmediately) {
			accessor.set(supersubject, subject);
		}
		else {
			switch (accessMode) {
				case EDIT:
					// The panel validates before the value is written.
					if (modeListener != null) {
						modeListener.validateSubject();
					}
					if (accessor != null) {
						trace(traceSwitch, new StringBuffer("applying update of ").append(primaryControl).toString());
						// A read-only attribute is not set; a CoordinatedObject owner is instead
						// told the field was updated.
						if (isWritable) {
							accessor.set(supersubject, subject);
						}
						else if (supersubject instanceof CoordinatedObject) {
							((CoordinatedObject)supersubject).fieldUpdated(this.name);
						}
					}
					break;
		
		// CREATE: Signal subject to store itself.
				case CREATE:
					// CREATE and DELETE need a mode listener and a subject that is a
					// CoordinatedObject.
					modeListener.validateSubject();
					((CoordinatedObject)subject).store(getStorage());
					modeListener.subjectStored();
					break;
		
		// DELETE: Signal subject to delete.
				case DELETE:
					((CoordinatedObject)subject).delete();
					modeListener.subjectDeleted();
					break;
			}
			// Every applied batch, in any mode including BROWSE and QUERY, ends back in BROWSE.
			setAccessMode(BROWSE);
		}
	}
}
