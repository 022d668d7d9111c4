package com.welralin.anyware.storage;

import com.welralin.anyware.core.AnyWareLogicalElement;
import com.welralin.anyware.middleware.ObjectFactory;
import com.solvino.coordinator.schemaMgr.ClassDescriptor;

public class ContainerSpareConnection extends AnyWareLogicalElement {
    public HardDiskUnit unit;
    public Container container;
    static {
        ClassDescriptor classDescr = ClassDescriptor
                .forClass(ContainerSpareConnection.class);

        classDescr.declareAssociation("unit", HardDiskUnit.class,
                "containerSpareConnections");
        classDescr.declareAssociation("container", Container.class,
                "spareConnections");

    }

    /**
     * Constructs a Container Spare Connection
     */
    public ContainerSpareConnection() {
    }

    /**
     * Constructs a Container Spare Connection
     * 
     * @param aUnit is the unit that is connected
     * @param aContainer is the container that is connected to
     */
    public static ContainerSpareConnection createContainerSpareConnection(HardDiskUnit aUnit, Container aContainer) {
        ContainerSpareConnection spareConnection;

        // Created through the factory rather than the public constructor. Both ends are then set
        // as given, with no null check.
        spareConnection = (ContainerSpareConnection) ObjectFactory.createHardwareObject(ContainerSpareConnection.class);

        spareConnection.setUnit(aUnit);
        spareConnection.setContainer(aContainer);

        return spareConnection;
    }

    /**
     * Gets the container for this connection.
     */
    public Container getContainer() {
        return container;
    }

    /**
     * Gets the device for this connection.
     */
    public HardDiskUnit getUnit() {
        return unit;
    }

    /**
     * Sets the container for this connection.
     */
    public void setContainer(Container newContainer) {
        container = newContainer;
    }

    /**
     * Sets the unit for this connection.
     */
    public void setUnit(HardDiskUnit newUnit) {
        unit = newUnit;
    }

}
