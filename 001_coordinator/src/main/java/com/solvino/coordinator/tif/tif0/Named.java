package com.solvino.coordinator.tif.tif0;

/** Base of the test definition elements, which are known by name. Public, like the fields of the other classes
    sent between nodes, so a unit test's name can be encoded. */
public abstract class Named {

    public String name;

    String getName() {
        return name;
    }

    void setName(String name) {
        this.name = name;
    }

}
