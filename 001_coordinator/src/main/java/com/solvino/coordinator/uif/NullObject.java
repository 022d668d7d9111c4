package com.solvino.coordinator.uif;

import com.solvino.coordinator.NamedObject;

public class NullObject extends NamedObject {
    
    public static NullObject instance = new NullObject();

    static { instance.name = "<none>"; }

    public boolean equals(Object object) {
        // Equal to itself and to null.
        return ((this == object) || (object == null));        
    }
}
