package com.solvino.coordinator.tif;

import com.solvino.coordinator.NamedObject;

/**
* This class models the superclass of all named items in ensemble-land.
* It provides a default implementation to override, the display
* name defaults to the item 'type' assigned by the subclass.
*/

public abstract class TestElement extends NamedObject {
    /**
     * Public and null until setDescription assigns it.
     */
    public String description;

    /**
     * Package-private, so only classes in this package can extend it directly.
     */
    TestElement() {
    }
    
    /**
    * Answer the user-entered specialized description of this item.
    */
    
    public String getDescription() {
        return description;
    }
    
    /**
    * Answer the label we use to display some readable string that
    * describes the type of the item.
    */
    
    public String getTypeLabel() {
        // The label is the class descriptor's name, not the user-set name or description.
        return this.getClassDescriptor().name;
    }
    
    /**
    * set the instance description.
    */
    
    public void setDescription(String newDescription) {
        this.description = newDescription;
    }
    
}
