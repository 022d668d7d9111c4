package com.solvino.coordinator.queryMgr;

//-------------------- file --> Sorter.java ---------------------
public class Sorter extends AbstractSorter {

    /**
     * the comparator used to sort the objects.
     */

    public ValueComparator comparator;

    /**
     * the accessor that extracts comparible attributes for sorting.
     */

    public AttributeAccessor accessor;  // for Object oriented attribute accessors.


    public Sorter() {
    }

    public Sorter(ValueComparator svc) {
        setComparator(svc);
    }

    public Sorter(Class c, String comparison) {
        // used primarily for sorting atomic, comparable objects like Strings

        comparator = ValueComparator.comparatorFor(c);
        comparator.setComparison(comparison);
    }

    public Sorter(Class c, String attributeName, String comparison) {
        accessor = new AttributeAccessor(c, attributeName);

        // The comparator is chosen by the attribute's value type, not by the class passed in.
        comparator = ValueComparator.comparatorFor(accessor.getValueType());
        comparator.setComparison(comparison);
    }

    public ValueComparator getComparator() {
        return comparator;
    }

    /**
     * With no accessor the comparator sees the objects themselves; otherwise it compares the
     * extracted attribute values.
     */
    public boolean precedes(Object left, Object right) {
        if (accessor == null) {
            return comparator.compare(left, right); // use comparator to compare objects         
        } else {
            left = accessor.get(left);         // extract sortable qualities
            // A null left value always precedes, even when the right value is also null.
            if (left == null) {
                System.out.println("attempting to sort null value");
                return true;
            }
            right = accessor.get(right);
            // Checked only after a non-null left, so a null right makes the left not precede.
            if (right == null) {
                System.out.println("attempting to sort null value");
                return false;
            }
            return comparator.compare(left, right);
        }

    }

    public void setComparator(ValueComparator cvc) {
        comparator = cvc;
    }
 }
