package com.solvino.coordinator.uif;

import com.solvino.coordinator.utilities.BasicCollection;
import com.solvino.coordinator.utilities.Sequence;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A SelectionChannel samples selections in a list.
 * <p>
 * It listens for selection changes by attaching a selection listener
 * to a CollectionChannel, which serves as the control for the SelectionChannel; a list
 * connected to that channel is the real control.
 */
public class SelectionChannel extends SubjectChannel implements ListSelectionListener {
    /**
     * A flag for single or multiple selection.
     */
    protected transient boolean isMultiSelect;
    /**
     * The channel whose selection this channel follows.
     */
    protected CollectionChannel domainChannel;

    /**
     * The default constructor.
     *
     * @param nam symbolic name for the channel
     */
    public SelectionChannel(String nam) {
        super(nam);
    }

    /**
     * Create a typed SelectionChannel.
     *
     * @param nam name
     * @param type type
     */
    public SelectionChannel(String nam, Class type) {
        super(nam, type);
    }

    /**
     * When the control's selection changes, the channel marks its data by
     * calling startEditing() only if (accessor != null) and (!isCurrentValue(newdata)).
     *
     * @param newdata new data value.
     */
    protected void controlUpdated(Object newdata) {
        // Editing starts only when an accessor exists and the new selection differs from the
        // current value.
        if (accessor != null && !isCurrentValue(newdata)) {
            startEditing();
        }

        // This flag makes updateDependents skip writing the selection back to the list while a
        // control-driven update is running. If setSubject throws, the flag stays true.
        updateComingFromControl = true;
        setSubject(newdata);
        updateComingFromControl = false;

        if (updateImmediately) {
            updateSubject();
        }
    }

    /**
     * Link this channel to its domain channel.
     *
     * @param channel the CollectionChannel instance.
     */
    public void setDomainChannel(CollectionChannel channel) {
        domainChannel = channel;
        domainChannel.addSelectionListener(this);
    }

    /**
     * Set the class of subject entities managed by this channel and compute the isMultiSelect flag.
     *
     * @param type the new class of managed objects
     *
     */
    public SubjectChannel setType(Class type) {
        super.setType(type);
        // Any BasicCollection type means multiple selection. The subject is then a Sequence of the
        // selected elements.
        isMultiSelect = BasicCollection.class.isAssignableFrom(type);

        trace(ControlChannel.traceSwitch, "isMultiSelect="+isMultiSelect);
        return this;
    }

    /**
     * Does nothing.
     *
     * @param control control value
     */
    protected void updateControl(Object control) {
    }

    /**
     * When subject changes, update the domain channel's selection by determining
     * the index values of the currently selected data elements.
     *
     * @param hasChanged a flag passed on to super
     */
    protected void updateDependents(boolean hasChanged) {
        super.updateDependents(hasChanged);

        int[] indices = null;
        // domainChannel must be set through setDomainChannel before any subject change reaches
        // this method.
        Sequence domain = domainChannel.getElements();

        // A null subject yields no indices, which clears the list selection.
        if (subject == null) {
            indices = new int[0];
        }
        else if (isMultiSelect) {
            Sequence val = (Sequence)subject;
            indices = new int[val.size()];

            for (int i = 0; i < indices.length; i++) {
                indices[i] = domain.indexOf(val.at(i));
            }
        }
        else {
            indices = new int[1];
            indices[0] = domain.indexOf(subject);
        }

        if (!updateComingFromControl) {
            // This flag suppresses the valueChanged callback that setSelectedIndices would
            // trigger, so the change is not fed back as a control update.
            updateGoingToControl = true;
            domainChannel.setSelectedIndices(indices);
            updateGoingToControl = false;
        }
    }

    /**
     * Respond to a visual event in the attached list.
     *
     * @param e the event
     */
    public void valueChanged(ListSelectionEvent e) {
        if (!updateGoingToControl) {
            // Intermediate events during a drag are ignored, and only the final selection is
            // applied.
            if (!e.getValueIsAdjusting()) {
                if (isMultiSelect) {
                    controlUpdated(domainChannel.getSelectedSubjects());
                }
                else {
                    controlUpdated(domainChannel.getSelectedSubject());
                }
            }
        }
    }

}
