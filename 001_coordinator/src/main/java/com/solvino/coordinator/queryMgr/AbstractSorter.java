package com.solvino.coordinator.queryMgr;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.utilities.Sequence;

import java.util.Iterator;

//-------------------- file --> AbstractSorter.java ---------------------
/**
 * The sorter half of Query.orderBy.  Subclasses answer whether one object
 * precedes another; the sorter orders sequences and iterators by that rule,
 * or in reverse when it is not ascending.
 */
public abstract class AbstractSorter extends CoordinatedObject {

    public boolean ascending = true;


    public AbstractSorter() {
    }

    public abstract boolean precedes(Object left, Object right);

    public boolean isAscending() {
        return ascending;
    }

    public void setAscending(boolean value) {
        ascending = value;
    }

    /**
     * Sort the contents of the specified Sequence in place.
     */
    public void sort(Sequence sequence) {
        quicksort(sequence.privateTable(), 0, sequence.size() - 1);
    }

    /**
     * Sort the contents of the specified iterator, answering an iterator
     * over the sorted elements.
     */
    public Iterator sort(Iterator iterator) {
        Sequence objects = new Sequence();
        objects.addAll(iterator);
        sort(objects);
        return objects.iterator();
    }

    private boolean inOrder(Object left, Object right) {
        return ascending ? precedes(left, right) : precedes(right, left);
    }

    private void quicksort(Object[] objects, int low, int high) {
        int i, j;

        if (low >= high)
            return;
        i = low;
        j = (low + high) / 2;
        swap(objects, i, j);
        j = low;
        for (i = low + 1; i <= high; i++)
            if (inOrder(objects[i], objects[low]))
                swap(objects, ++j, i);
        swap(objects, low, j);
        quicksort(objects, low, j - 1);
        quicksort(objects, j + 1, high);
    }

    private void swap(Object[] objects, int i, int j) {
        Object tmp = objects[i];
        objects[i] = objects[j];
        objects[j] = tmp;
    }
}
