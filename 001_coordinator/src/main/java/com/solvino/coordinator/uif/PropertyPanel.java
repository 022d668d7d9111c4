package com.solvino.coordinator.uif;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseContainer;
import com.solvino.coordinator.queryMgr.AttributeFilter;
import com.solvino.coordinator.queryMgr.Filter;

import java.util.Iterator;

import javax.swing.JButton;

/**
 * A PropertyPanel instance can be used to view or create
 * a persistent application object.
 * This class extends the functionality of BasicPanel by creating all
 * edit-related buttons (apply, cancel) and supports querying by example.
 */
public abstract class PropertyPanel extends BasicPanel {

/**
 * The single Apply button instance (may be hidden).
 */
protected JButton applyButton;

/**
 * The single Cancel button instance (may be hidden).
 */
protected JButton cancelButton;

/**
 * The QueryResultList to which this panel sends query results.
 */
protected QueryResultList resultList;

/**
 * Default constructor.
 */
public PropertyPanel() {
    // Apply starts disabled, and setMode enables it only while transactionChannel is editing.
    // Cancel stays enabled.
    applyButton = (JButton)GUIUtilities.getButton(JButton.class, getLayeredPane(), "Apply", null, "", 'a');
    applyButton.setToolTipText("Apply changes.");
    applyButton.setEnabled(false);
    cancelButton = (JButton)GUIUtilities.getButton(JButton.class, getLayeredPane(), "Cancel", null, "", 'c');
    cancelButton.setToolTipText("Cancel changes and close panel.");
    cancelButton.setEnabled(true);
}

/**
 * Place this panel in mode 'browse'.
 *
 * @param object the object to browse.
 */
public void browse(Object object) {
    // Access mode 0 is used for browsing and 2 for creating.
    subjectChannel.setAccessMode(SubjectChannel.BROWSE);
    setSubject(object);
    open();
}

/**
 * Place this panel in mode 'create'.
 *
 * @param object the object to create.
 */
public void create(Object object) {
    subjectChannel.setAccessMode(SubjectChannel.CREATE);
    setSubject(object);
    open();
}

/**
 * This method doesn't actually perform a database query.
 * It simply returns a QueryResultList, opening one if needed, in which
 * results may be shown. See the queryByExample() method.
 *
 * @return the QueryResultList object
 */

public QueryResultList getQueryResultList() {
    // The list is created once and reused. QueryResultList.close clears this field through
    // querySource, so the next call opens a fresh list. querySource is assigned before open so
    // that close can reach back to this panel.
    if (resultList == null) {
        resultList = new QueryResultList();
        manager.connectPanel(resultList, CoordinatedObject.class);
        resultList.querySource = this;
        resultList.open();
    }

    return resultList;
}

/**
 * Invoke a minimal version of searching for the subject class of this panel.
 * Form a search expression from the panel's subchannels and send all results
 * to this panel's QueryResultList.
 *
 */
public void queryByExample() {
    Filter filter = null;
    Class classToQuery = subjectChannel.getSubjectClass();
    DatabaseContainer db = manager.getDatabaseContainer(classToQuery);

    for (Iterator it = subjectChannel.subchannelIterator(); it.hasNext();) {
        SubjectChannel sub = (SubjectChannel)it.next();
        Object o = sub.getSubject();
        // Null and empty-string values add no condition. If every subchannel is skipped, the plain
        // Filter below selects all instances of the class.
        if (o == null || (o instanceof String && ((String)o).length() == 0)) {
            continue;
        }

        // Strings containing '*' use isLike: "Sm*" gives isLike, while "Smith" gives ==. Values
        // that are not strings always use ==.
        String comparison = ((o instanceof String) && ((String)o).indexOf('*') >= 0)? "isLike" : "==";
        AttributeFilter exp = new AttributeFilter(classToQuery, sub.getName(), comparison, o);

        if (filter == null) {
            filter = exp;
        } else {
            // All conditions are joined with and, so a result must match every filled-in field.
            filter = filter.and(exp);
        }
    }
    if (filter == null) {
        filter = new Filter(classToQuery);
    }
    getQueryResultList().showResults(db.select(filter));
}
/**
 * Update the title and the Apply button to this panel's current mode.
 */
protected void setMode() {
    String name = subjectChannel.getClassDescriptor().getName();
    String mode = subjectChannel.getModeName();
    setTitle(mode + " " + name);

    // transactionChannel may be null, which keeps Apply disabled.
    applyButton.setEnabled(transactionChannel != null && transactionChannel.isEditing());
}

/**
 * Call super, then listen for mode changes and add commands 'apply' and 'cancel'.
 *
 * @param channel the new (sub, etc.) channel.
 */
protected void setSubjectChannel(SubjectChannel channel) {
    super.setSubjectChannel(channel);

    subjectChannel.addModeListener(this);

    new CommandChannel("apply", this, applyButton);
    new CommandChannel("cancel", this, cancelButton);
}

}
