/*
 * Models a disk drive reached through the DPT plugin as a transaction resource. When a commit
 * lists the read or write cache flag as changed, prepareToCommit calls setCacheSettings, which
 * packs both flags into a long array and passes them with the stored device handle to the plugin
 * API's native call. The rotation-rate, cylinder, head and cache getters answer only while
 * attributesSupported is set, and throw PropertyNotSupportedException otherwise. copyStateTo
 * writes changed data-valued fields onto another drive of the same class descriptor within one
 * transaction statement.
 */
package com.welralin.anyware.dptpm;

import com.welralin.anyware.common.CommitFailureError;
import com.welralin.anyware.common.PropertyNotSetException;
import com.welralin.anyware.common.PropertyNotSupportedException;
import com.welralin.anyware.common.Status;
import com.welralin.anyware.middleware.ObjectFactory;
import com.welralin.anyware.storage.PhysicalDiskDrive;
import com.solvino.coordinator.schemaMgr.ClassDescriptor;
import com.solvino.coordinator.schemaMgr.FieldDescriptor;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.ITransactionResource;
import com.solvino.coordinator.transactionMgr.Transaction;
import com.solvino.coordinator.utilities.Sequence;
import com.solvino.coordinator.utilities.TraceSwitch;

import java.util.Iterator;

public class DPTPhysicalDiskDrive extends PhysicalDiskDrive implements ITransactionResource {
    /**
     * Gates every attribute getter, and through the two cache getters also setCacheSettings, which
     * returns 5 while this is false.
     */
    public boolean attributesSupported;
    static transient TraceSwitch dptTraceSwitch;
    /**
     * Handle passed to the native cache call; transient, so Java serialization skips it and it has
     * to be set again with setHandle.
     */
    transient int deviceHandle;

    public void commit() {
    }

    /**
     * Returns at once when pd has a different class descriptor; otherwise each data-valued
     * coordinated field is read from both objects and written to pd through the current or a newly
     * created transaction.
     */
    public void copyStateTo(DPTPhysicalDiskDrive pd) {
        ClassDescriptor cd = getClassDescriptor();
        if (cd != pd.getClassDescriptor())
            return;
        AbstractTransaction t = Transaction.getOrCreateCurrent();

        FieldDescriptor[] fieldArray = cd.getCoordinatedFields();
        for (int i = 0; i < fieldArray.length; i++) {
            FieldDescriptor field = fieldArray[i];
            if (!field.isDataValued())
                continue;
            try {
                Object oldVal = field.get(pd);
                Object myVal = field.get(this);
                // A null value on this drive never overwrites pd, so copying cannot clear a field:
                // pd holding 7 and this holding null is skipped.
                if (oldVal == null && myVal == null)
                    continue;
                if (oldVal != null && myVal == null)
                    continue;
                // Fields declared by the CoordinatedObject class and the field named inUse are
                // never copied.
                if (field.getDeclaringClass() != ((coordinatedObjectClass != null) ? coordinatedObjectClass : (coordinatedObjectClass = classForName("com.solvino.coordinator.CoordinatedObject")))
                        && !field.getName().equals("inUse")) {
                    // only update field if old and new values differ
                    if ((oldVal != null || myVal == null) && oldVal.equals(myVal))
                        continue;
                    field.set(pd, myVal, t);
                }
            } catch (Exception e) {
                // A failure on one field is printed and the loop goes on with the rest.
                e.printStackTrace(); // FIXME upgrade errhandling
            }
        }
        // Runs once after the loop, so every field set lands in a single statement, even if some
        // fields failed.
        t.commitStatement();
    }

    /**
     * Creates a disk drive object through the object factory.
     */
    public static DPTPhysicalDiskDrive createDPTPhysicalDiskDrive() {
        return (DPTPhysicalDiskDrive) ObjectFactory
                .createHardwareObject((dptPhysicalDiskDriveClass != null) ? dptPhysicalDiskDriveClass : (dptPhysicalDiskDriveClass = classForName("com.welralin.anyware.dptpm.DPTPhysicalDiskDrive")));
    }

    public int getHandle() {
        return deviceHandle;
    }

    /**
     * Reads the inherited field only while attributesSupported is true, like the other attribute
     * getters.
     */
    public int getMediumRotationRate() throws PropertyNotSupportedException, PropertyNotSetException {
        if (!isAttributesSupported()) {
            throw new PropertyNotSupportedException(getClass().getName(), "numberOfCylinders");
        } else
            return super.mediumRotationRate;
    }

    public long getNumberOfCylinders() throws PropertyNotSupportedException, PropertyNotSetException {
        if (!isAttributesSupported())
            throw new PropertyNotSupportedException(getClass().getName(), "numberOfCylinders");
        return super.numberOfCylinders;
    }

    public int getNumberOfHeads() throws PropertyNotSupportedException, PropertyNotSetException {
        if (!isAttributesSupported())
            throw new PropertyNotSupportedException(getClass().getName(), "numberOfHeads");
        return super.numberOfHeads;
    }

    public boolean isAttributesSupported() {
        return attributesSupported;
    }

    public boolean isReadCacheEnabled() throws PropertyNotSupportedException, PropertyNotSetException {
        if (!isAttributesSupported()) {
            throw new PropertyNotSupportedException(getClass().getName(), "numberOfCylinders");
        } else
            return super.readCacheEnabled;

    }

    public boolean isWriteCacheEnabled() throws PropertyNotSupportedException, PropertyNotSetException {
        if (!isAttributesSupported()) {
            throw new PropertyNotSupportedException(getClass().getName(), "numberOfCylinders");
        } else
            return super.writeCacheEnabled;
    }

    /**
     * This call can be used to setCacheSettings
     */
    public Sequence prepareToCommit(Sequence fieldNames) {
        Pragma_neverForward();
        // Nothing reaches the hardware unless the API and its plugin exist and the plugin reports
        // the status "online"; each of those early exits returns null.
        DPTApi api = DPTPlugin.getDPTApi();
        if (api == null)
            return null;
        DPTPlugin pm = api.getPm();
        if (pm == null) {
            return null;
        }
        String status = pm.getStatus();
        if (!status.equals("online")) {
            return null;
        }
        int rval = 1;
        {
            StringBuffer sb = new StringBuffer();
            sb.append(this);
            sb.append(" committed, fieldNames=");
            Sequence bad = new Sequence();

            // fieldNames must be non-null. If both cache flags changed, setCacheSettings runs
            // twice, and each call sends both flags; a nonzero result records a CommitFailureError
            // naming that field.
            for (Iterator iterator = fieldNames.iterator(); iterator.hasNext();) {
                String changedFieldName = (String) iterator.next();
                sb.append(changedFieldName);
                // look for specific field changing
                sb.append(" ");
                if (changedFieldName.equals("readCacheEnabled"))
                {
                    rval = setCacheSettings();
                    if (rval != 0) {
                        DPTStatus sts = new DPTStatus(Status.STS_FAILURE, rval, "DefaultRB");
                        sts.setStatusType(2);
                        sts.setDeviceName(getPrimaryFacet().getName());

                        bad.add(new CommitFailureError(this, changedFieldName, sts));
                    }
                }
                if (changedFieldName.equals("writeCacheEnabled"))
                {
                    rval = setCacheSettings();
                    if (rval != 0) {
                        DPTStatus sts = new DPTStatus(Status.STS_FAILURE, rval, "DefaultRB");
                        sts.setStatusType(2);
                        sts.setDeviceName(getPrimaryFacet().getName());

                        bad.add(new CommitFailureError(this, changedFieldName, sts));
                    }
                }
            }
            return null;
        }
    }

    public void rollback(Sequence updatedFieldNames) {
    }

    public void setAttributesSupported(boolean command) {
        attributesSupported = command;
    }

    public int setCacheSettings() {
        // Returns 0 when the native call succeeds. It returns 5 when the API or its e member is
        // missing, when either cache getter throws because attributes are unsupported, or when the
        // native call returns anything nonzero.
        int status = -1;
        // slot 0 holds the read cache flag, slot 1 the write cache flag
        long[] longBuff = new long[5];
        DPTApi api = DPTPlugin.getDPTApi();
        if (api == null)
            return 5;
        if (api.e == null)
            return 5;
        try {
            // Example: read cache on and write cache off gives {1, 0, 0, 0, 0}; slots 2 to 4 stay
            // zero.
            if (isReadCacheEnabled())
                longBuff[0] = 1L;
            else
                longBuff[0] = 0L;
            if (isWriteCacheEnabled())
                longBuff[1] = 1L;
            else
                longBuff[1] = 0L;

            status = api.e.setCacheSettings(getHandle(), longBuff);
            // A nonzero native status becomes the exception caught below, so the caller sees 5
            // instead of the native code.
            if (status != 0)
                throw new PropertyNotSetException();
            return status;
        } catch (PropertyNotSetException e) {

            return 5;
        }

        catch (PropertyNotSupportedException e) {
            return 5;
        }
    }

    public void setHandle(int handle) {
        deviceHandle = handle;
    }

    /**
     * Wraps the checked ClassNotFoundException in NoClassDefFoundError, so the lazy class lookups
     * need no throws clause.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Class objects cached on first use by the conditional expressions in
     * createDPTPhysicalDiskDrive and copyStateTo.
     */
    static Class dptPhysicalDiskDriveClass;
    static Class coordinatedObjectClass;
}
