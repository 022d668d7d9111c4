/*
 * A form perspective whose fields are the public fields of the main channel's class descriptor,
 * each read and written through a FieldAccessor on the described class by field name.
 */
package com.solvino.coordinator.uif;

import com.solvino.coordinator.queryMgr.AttributeAccessor;
import com.solvino.coordinator.queryMgr.FieldAccessor;
import com.solvino.coordinator.utilities.Sequence;

public class InspectorPerspective
extends BasicFormPerspective {

    protected AttributeAccessor getAccessor(String fieldName) {
        return new FieldAccessor(mainChannel.type.describedClass, fieldName);
    }

    public Sequence getFields() {
        return mainChannel.getClassDescriptor().getPublicFields();
    }
}
