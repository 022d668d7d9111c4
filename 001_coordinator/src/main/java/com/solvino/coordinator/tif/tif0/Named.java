package com.solvino.coordinator.tif.tif0;

/** Base of the test definition elements, which are known by name. */
abstract class Named {

    private String name;

    String getName() {
        return name;
    }

    void setName(String name) {
        this.name = name;
    }

}
