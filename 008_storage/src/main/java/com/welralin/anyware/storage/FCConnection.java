/*
 * Models an FC connection that a target ID and LUN identify. The factory method builds an instance
 * through the hardware object factory, then stores the ID and LUN on it. updateName turns the two
 * numbers into the object's name. The static initializer sets up the shared two-digit number
 * format that updateName needs.
 */
package com.welralin.anyware.storage;

import com.welralin.anyware.middleware.ObjectFactory;
import com.solvino.coordinator.NamedObject;
import com.solvino.coordinator.utilities.TraceSwitch;

import java.text.DecimalFormat;

public class FCConnection extends ScsiConnection {
    /* Loads a class by name, turning a ClassNotFoundException into a
       NoClassDefFoundError. */
    static
     Class classForName(String className) {
        Class theClass;

        try {
            theClass = Class.forName(className);
        } catch (ClassNotFoundException cfe) {

            NoClassDefFoundError error = new NoClassDefFoundError(
                                         cfe.getMessage());
            // Rethrowing as an Error removes the checked exception, so callers such as the inline
            // class lookup in the factory method need no try block.
            throw error;

        }

        return theClass;

    }
    static transient TraceSwitch storageTraceSwitch;
    static transient DecimalFormat targetFormat;
    static
     Class fcConnectionClass;
    public static FCConnection createFCConnection(int tId,
                                                  int tLun) {
        FCConnection tmp;
        // The class is looked up once and cached in fcConnectionClass; later calls reuse it
        // instead of calling Class.forName again.
        tmp = (FCConnection)ObjectFactory.createHardwareObject(fcConnectionClass != null
                                                 ? fcConnectionClass
                                                 : (fcConnectionClass = classForName("com.welralin.anyware.storage.FCConnection")));
        tmp.setTargetId(tId);
        tmp.setTargetLun(tLun);
        return tmp;
    }
    /**
     * The name is the target ID padded to at least two digits, a colon, the LUN and "(FC)". For
     * example ID 5 and LUN 0 give "05:0(FC)", and ID 123 prints in full as "123:0(FC)".
     */
    public void updateName() {
        ((NamedObject)this).setName(new StringBuffer(
                                                              	targetFormat.format(super.targetId)).append(
                                                              	":").append(
                                                              	super.targetLun).append(
                                                              	"(FC)").toString());
    }
    static {
        storageTraceSwitch = StorageBase.getTraceSwitch();
        // Pattern "00" pads to a minimum of two digits and adds no fraction digits for these
        // integers.
        targetFormat = new DecimalFormat("00");
    }
}
