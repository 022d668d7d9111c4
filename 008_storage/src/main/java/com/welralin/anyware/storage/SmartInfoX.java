/*
 * Gives a storage element's attributes and master-record operations two routes, chosen on every
 * call from coordinationState. On the forwarding route, a method takes a ClientMessenger for a
 * fixed integer code, encodes any arguments, sends the request, decodes any reply and frees the
 * messenger. On the local route, it reads or writes the inherited fields or calls SmartInfo. The
 * lifecycle operations test the mask 0xc, while the attribute accessors test only bit 4, so a
 * state with just bit 8 set forwards master operations but serves attributes locally. encodeState
 * and decodeState move the full field set in one fixed order, copyFrom copies it between
 * instances, and getExportDescriptors lists this class's own accessors with their parameter
 * descriptors.
 */
package com.welralin.anyware.storage;

import com.welralin.anyware.common.Status;
import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.systemMgr.ManagedSystemElement;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transactionMgr.TransactionEvent;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.IdentitySet;
import com.solvino.coordinator.utilities.Sequence;

// Coordinated variant of SmartInfo: when the coordination state bits are set,
// each call is forwarded to the master object through a numbered ClientMessenger
// request; otherwise it works on the local state.
public class SmartInfoX extends com.welralin.anyware.storage.SmartInfo
{

    /**
     * Has an empty body; coordinationState and the attributes are set afterwards, for example by
     * decodeState or by inherited code, and every method below reads coordinationState again on
     * each call.
     */
    public SmartInfoX ()
    {
    }

    /**
     * Forwards with code 0 and no payload; nothing is returned, so the reply stream from
     * sendRequest is not kept.
     */
    public void deleteMaster ()
    {
        // The mask 0xc tests bits 4 and 8 together. A state of 8 gives 8 & 0xc = 8 and forwards
        // here, even though the attribute accessors, which test only 4, stay local for that same
        // state. A state of 1 gives 0 and runs the superclass.
        if ((coordinationState & 0xc) != 0)
        {
            ClientMessenger messenger = getClientMessenger(0);
            messenger.sendRequest();
            // free is reached only after sendRequest returns; no try/finally surrounds these
            // steps, so an exception from sendRequest leaves free uncalled.
            messenger.free();
        }
        else super.deleteMaster();
    }

    /**
     * Same shape as deleteMaster but with code 1: no payload, no reply read, and the superclass
     * version runs when neither bit 4 nor bit 8 is set.
     */
    public void disableResourceCommits ()
    {
        if ((coordinationState & 0xc) != 0)
        {
            ClientMessenger messenger = getClientMessenger(1);
            messenger.sendRequest();
            messenger.free();
        }
        else super.disableResourceCommits();
    }

    /**
     * Encodes the query text first and the filter second, after code 2, and reads back one object,
     * which it returns as a Sequence.
     */
    public Sequence performQuery (String theQueryString, Filter theScopingFilter)
    {
        if ((coordinationState & 0xc) != 0)
        {
            ClientMessenger messenger = getClientMessenger(2);
            messenger.encodeString(theQueryString);
            // The filter goes through encodeCoordinatedObject, the same encoder that the element
            // and connection arguments use further down.
            messenger.encodeCoordinatedObject(theScopingFilter);

            TransportInputStream response = messenger.sendRequest();
            // The object is decoded before free is called, so the reply is read while the
            // messenger is still held. The cast comes after free: it throws ClassCastException if
            // the reply is not a Sequence and passes a decoded null through unchanged.
            Object result = response.decodeObject();
            messenger.free();
            return (Sequence) result;
        }
        else return super.performQuery(theQueryString, theScopingFilter);
    }

    /**
     * Code 3, with no payload and no reply decoding, mirroring deleteMaster.
     */
    public void purgeMaster ()
    {
        if ((coordinationState & 0xc) != 0)
        {
            ClientMessenger messenger = getClientMessenger(3);
            messenger.sendRequest();
            messenger.free();
        }
        else super.purgeMaster();
    }

    /**
     * Code 4 with no arguments; the single boolean in the reply becomes the return value.
     */
    public boolean storeMaster ()
    {
        if ((coordinationState & 0xc) != 0)
        {
            ClientMessenger messenger = getClientMessenger(4);
            TransportInputStream response = messenger.sendRequest();

            // decodeBoolean yields a primitive, so unlike the object-returning calls there is no
            // cast and no null result.
            boolean result = response.decodeBoolean();
            messenger.free();
            return result;
        }
        else return super.storeMaster();
    }

    /**
     * Overload with code 5 that sends the connection as its one argument. Both storeMaster forms
     * test the 0xc mask, so they forward under the same states.
     */
    public boolean storeMaster (DatabaseConnection db)
    {
        if ((coordinationState & 0xc) != 0)
        {
            ClientMessenger messenger = getClientMessenger(5);
            messenger.encodeCoordinatedObject(db);

            TransportInputStream response = messenger.sendRequest();
            boolean result = response.decodeBoolean();
            messenger.free();
            return result;
        }
        else return super.storeMaster(db);
    }

    /**
     * From here on, the test is bit 4 alone. With coordinationState 4 or 12, the value comes from
     * the reply to code 6; with 0 or 8, the inherited name field is returned directly.
     */
    public String privateGetName ()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(6);
            TransportInputStream response = messenger.sendRequest();

            // The reply is decoded as a generic object and narrowed to String by the cast on
            // return.
            Object result = response.decodeObject();
            messenger.free();
            return (String) result;
        }
        else return name;
    }

    /**
     * Makes a three-way choice: forward with code 7 when bit 4 is set; otherwise go through a
     * transaction when localId is nonzero; otherwise assign the field with no transaction at all.
     */
    public void setName (String theName)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(7);
            // Only the new value travels with a forwarded setter, and its reply is never read.
            messenger.encodeString(theName);

            messenger.sendRequest();
            messenger.free();
        }
        else if (localId != 0)
        {
            // tx.update is called while name still holds the old value, and commitStatement runs
            // only after the assignment, so the statement is closed with the new value already in
            // the field.
            AbstractTransaction tx = getTransaction();
            tx.update(this, "name", theName, "objectUpdated");
            name = theName;
            tx.commitStatement();
        }
        else name = theName;
    }

    /**
     * Code 8. A decoded null passes the String cast and is returned as null, and the local route
     * returns the caption field as stored.
     */
    public String getCaption ()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(8);
            TransportInputStream response = messenger.sendRequest();

            Object result = response.decodeObject();
            messenger.free();
            return (String) result;
        }
        else return caption;
    }

    /**
     * Code 9; same pattern as getCaption but for the description field.
     */
    public String getDescription ()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(9);
            TransportInputStream response = messenger.sendRequest();

            Object result = response.decodeObject();
            messenger.free();
            return (String) result;
        }
        else return description;
    }

    /**
     * Uses code 11. No method in this class sends code 10, so the codes are not a gapless count of
     * the methods here.
     */
    public ManagedSystemElement getPhysicalFacet ()
    {
        // The local route defers to SmartInfo's getPhysicalFacet instead of returning a field.
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(11);
            TransportInputStream response = messenger.sendRequest();

            Object result = response.decodeObject();
            messenger.free();
            return (ManagedSystemElement) result;
        }
        else return super.getPhysicalFacet();
    }

    /**
     * Code 12; the local route returns the primaryFacet field itself, unlike getPhysicalFacet.
     */
    public ManagedSystemElement getPrimaryFacet ()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(12);
            TransportInputStream response = messenger.sendRequest();

            Object result = response.decodeObject();
            messenger.free();
            return (ManagedSystemElement) result;
        }
        else return primaryFacet;
    }

    /**
     * Code 13; the local value comes from SmartInfo's implementation, not from a field read here.
     */
    public String getStatusDescription ()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(13);
            TransportInputStream response = messenger.sendRequest();

            Object result = response.decodeObject();
            messenger.free();
            return (String) result;
        }
        else return super.getStatusDescription();
    }

    /**
     * Code 14 with no arguments, returning the decoded IdentitySet or, locally, the superclass
     * result.
     */
    public IdentitySet getSubelements ()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(14);
            TransportInputStream response = messenger.sendRequest();

            Object result = response.decodeObject();
            messenger.free();
            return (IdentitySet) result;
        }
        else return super.getSubelements();
    }

    /**
     * Overload that sends the requested Class with encodeClass after code 15 and returns the reply
     * as a Sequence, whereas the no-argument form returns an IdentitySet.
     */
    public Sequence getSubelements (Class theSubelementType)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(15);
            messenger.encodeClass(theSubelementType);

            TransportInputStream response = messenger.sendRequest();
            Object result = response.decodeObject();
            messenger.free();
            return (Sequence) result;
        }
        else return super.getSubelements(theSubelementType);
    }

    /**
     * Code 16; the forwarded and local results are both IdentitySet, matching getSubelements().
     */
    public IdentitySet getSubfacets ()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(16);
            TransportInputStream response = messenger.sendRequest();

            Object result = response.decodeObject();
            messenger.free();
            return (IdentitySet) result;
        }
        else return super.getSubfacets();
    }

    /**
     * Code 17 when forwarded; locally, the superelement field is returned as stored.
     */
    public ManagedSystemElement getSuperelement ()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(17);
            TransportInputStream response = messenger.sendRequest();

            Object result = response.decodeObject();
            messenger.free();
            return (ManagedSystemElement) result;
        }
        else return superelement;
    }

    /**
     * Code 18; boolean getters decode with decodeBoolean, so the result cannot be null.
     */
    public boolean isInstalled ()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(18);
            TransportInputStream response = messenger.sendRequest();

            boolean result = response.decodeBoolean();
            messenger.free();
            return result;
        }
        else return installed;
    }

    /**
     * Tests only bit 4, unlike the other master operations at the top, which test 0xc. With
     * coordinationState 8, this refresh runs SmartInfo's version locally while storeMaster
     * forwards.
     */
    public TransactionEvent refreshMaster ()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(19);
            TransportInputStream response = messenger.sendRequest();

            Object result = response.decodeObject();
            messenger.free();
            return (TransactionEvent) result;
        }
        else return super.refreshMaster();
    }

    /**
     * Sends the element to compare as a coordinated object with code 20 and returns the boolean
     * that comes back.
     */
    public boolean representsSameThingAs (ManagedSystemElement theElement)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(20);
            messenger.encodeCoordinatedObject(theElement);

            TransportInputStream response = messenger.sendRequest();
            boolean result = response.decodeBoolean();
            messenger.free();
            return result;
        }
        else return super.representsSameThingAs(theElement);
    }

    /**
     * Same three-way routing as setName, with code 21 and the field literal "caption" passed to
     * the transaction.
     */
    public void setCaption (String theCaption)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(21);
            messenger.encodeString(theCaption);

            messenger.sendRequest();
            messenger.free();
        }
        else if (localId != 0)
        {
            AbstractTransaction tx = getTransaction();
            tx.update(this, "caption", theCaption, "objectUpdated");
            caption = theCaption;
            tx.commitStatement();
        }
        else caption = theCaption;
    }

    /**
     * Code 22, with the field literal "description"; the transaction call again precedes the
     * assignment and the commit follows it.
     */
    public void setDescription (String theDescription)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(22);
            messenger.encodeString(theDescription);

            messenger.sendRequest();
            messenger.free();
        }
        else if (localId != 0)
        {
            AbstractTransaction tx = getTransaction();
            tx.update(this, "description", theDescription, "objectUpdated");
            description = theDescription;
            tx.commitStatement();
        }
        else description = theDescription;
    }

    /**
     * Forwarding encodes the primitive directly with encodeBoolean under code 23.
     */
    public void setInstalled (boolean theInstalled)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(23);
            messenger.encodeBoolean(theInstalled);

            messenger.sendRequest();
            messenger.free();
        }
        else if (localId != 0)
        {
            AbstractTransaction tx = getTransaction();
            // tx.update takes the value as an object, so the boolean is boxed into a
            // java.lang.Boolean here; the field itself stays a primitive.
            tx.update(this, "installed", new java.lang.Boolean(theInstalled), "objectUpdated");
            installed = theInstalled;
            tx.commitStatement();
        }
        else installed = theInstalled;
    }

    /**
     * Has no localId test: whenever bit 4 is clear, the field name and the new facet go to the
     * inherited updateParentField.
     */
    public void setPrimaryFacet (ManagedSystemElement theFacet)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(24);
            messenger.encodeCoordinatedObject(theFacet);

            messenger.sendRequest();
            messenger.free();
        }
        else updateParentField("primaryFacet", theFacet);
    }

    /**
     * Like setPrimaryFacet, the local route always goes through updateParentField, here with the
     * literal "superelement", under code 25 when forwarded.
     */
    public void setSuperelement (ManagedSystemElement theSuperelement)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(25);
            messenger.encodeCoordinatedObject(theSuperelement);

            messenger.sendRequest();
            messenger.free();
        }
        else updateParentField("superelement", theSuperelement);
    }

    /**
     * Code 26; integer getters decode with decodeInteger and, locally, return the availability
     * field.
     */
    public int getAvailability ()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(26);
            TransportInputStream response = messenger.sendRequest();

            int result = response.decodeInteger();
            messenger.free();
            return result;
        }
        else return availability;
    }

    /**
     * Code 27; the local route takes the task set from SmartInfo.
     */
    public IdentitySet getTasks ()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(27);
            TransportInputStream response = messenger.sendRequest();

            Object result = response.decodeObject();
            messenger.free();
            return (IdentitySet) result;
        }
        else return super.getTasks();
    }

    /**
     * Code 28; the local route returns the inUse field.
     */
    public boolean isInUse ()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(28);
            TransportInputStream response = messenger.sendRequest();

            boolean result = response.decodeBoolean();
            messenger.free();
            return result;
        }
        else return inUse;
    }

    /**
     * Forwarding uses encodeInteger with code 29, and the local transaction path boxes the int
     * into java.lang.Integer for tx.update.
     */
    public void setAvailability (int theAvailability)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(29);
            messenger.encodeInteger(theAvailability);

            messenger.sendRequest();
            messenger.free();
        }
        else if (localId != 0)
        {
            AbstractTransaction tx = getTransaction();
            tx.update(this, "availability", new java.lang.Integer(theAvailability), "objectUpdated");
            availability = theAvailability;
            tx.commitStatement();
        }
        else availability = theAvailability;
    }

    /**
     * Code 30, the last code used for the attributes that getExportDescriptors leaves out.
     */
    public void setInUse (boolean theInUse)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(30);
            messenger.encodeBoolean(theInUse);

            messenger.sendRequest();
            messenger.free();
        }
        else if (localId != 0)
        {
            AbstractTransaction tx = getTransaction();
            tx.update(this, "inUse", new java.lang.Boolean(theInUse), "objectUpdated");
            inUse = theInUse;
            tx.commitStatement();
        }
        else inUse = theInUse;
    }

    /**
     * Codes 31 to 63 cover, in the same order, the accessors that getExportDescriptors lists: code
     * = slot / 2 + 31. So getErrorCount at slot 0 uses 31 and setTestControl at slot 64 uses 63.
     */
    public int getErrorCount ()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(31);
            TransportInputStream response = messenger.sendRequest();

            int result = response.decodeInteger();
            messenger.free();
            return result;
        }
        else return errorCount;
    }

    public int getIntervalTimer ()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(32);
            TransportInputStream response = messenger.sendRequest();

            int result = response.decodeInteger();
            messenger.free();
            return result;
        }
        else return intervalTimer;
    }

    public int getMethodOfReporting ()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(33);
            TransportInputStream response = messenger.sendRequest();

            int result = response.decodeInteger();
            messenger.free();
            return result;
        }
        else return methodOfReporting;
    }

    /**
     * Code 34, slot 6 in the export list; the local route returns reportCount.
     */
    public int getReportCount ()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(34);
            TransportInputStream response = messenger.sendRequest();

            int result = response.decodeInteger();
            messenger.free();
            return result;
        }
        else return reportCount;
    }

    /**
     * Code 35. The cast names ScsiConnection with its full package, which is the same type that
     * decodeState refers to by its short name.
     */
    public com.welralin.anyware.storage.ScsiConnection getScsiConnection ()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(35);
            TransportInputStream response = messenger.sendRequest();

            Object result = response.decodeObject();
            messenger.free();
            return (com.welralin.anyware.storage.ScsiConnection) result;
        }
        else return scsiConnection;
    }

    /**
     * Codes 36 to 46 are the boolean getters, taken in alphabetical order of their names, which
     * matches their slots 10 to 30 in getExportDescriptors.
     */
    public boolean isChangeExceptionControl ()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(36);
            TransportInputStream response = messenger.sendRequest();

            boolean result = response.decodeBoolean();
            messenger.free();
            return result;
        }
        else return changeExceptionControl;
    }

    public boolean isChangeIntervalTimer ()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(37);
            TransportInputStream response = messenger.sendRequest();

            boolean result = response.decodeBoolean();
            messenger.free();
            return result;
        }
        else return changeIntervalTimer;
    }

    public boolean isChangeLogErrorsControl ()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(38);
            TransportInputStream response = messenger.sendRequest();

            boolean result = response.decodeBoolean();
            messenger.free();
            return result;
        }
        else return changeLogErrorsControl;
    }

    public boolean isChangeMethodOfReporting ()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(39);
            TransportInputStream response = messenger.sendRequest();

            boolean result = response.decodeBoolean();
            messenger.free();
            return result;
        }
        else return changeMethodOfReporting;
    }

    public boolean isChangePerformance ()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(40);
            TransportInputStream response = messenger.sendRequest();

            boolean result = response.decodeBoolean();
            messenger.free();
            return result;
        }
        else return changePerformance;
    }

    public boolean isChangeReportCount ()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(41);
            TransportInputStream response = messenger.sendRequest();

            boolean result = response.decodeBoolean();
            messenger.free();
            return result;
        }
        else return changeReportCount;
    }

    public boolean isChangeTestControl ()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(42);
            TransportInputStream response = messenger.sendRequest();

            boolean result = response.decodeBoolean();
            messenger.free();
            return result;
        }
        else return changeTestControl;
    }

    /**
     * Code 43 (slot 24, k = 12); the local route returns the exceptionControl field.
     */
    public boolean isExceptionControl ()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(43);
            TransportInputStream response = messenger.sendRequest();

            boolean result = response.decodeBoolean();
            messenger.free();
            return result;
        }
        else return exceptionControl;
    }

    public boolean isLogErrorsControl ()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(44);
            TransportInputStream response = messenger.sendRequest();

            boolean result = response.decodeBoolean();
            messenger.free();
            return result;
        }
        else return logErrorsControl;
    }

    public boolean isPerformance ()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(45);
            TransportInputStream response = messenger.sendRequest();

            boolean result = response.decodeBoolean();
            messenger.free();
            return result;
        }
        else return performance;
    }

    public boolean isTestControl ()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(46);
            TransportInputStream response = messenger.sendRequest();

            boolean result = response.decodeBoolean();
            messenger.free();
            return result;
        }
        else return testControl;
    }

    /**
     * Code 47 returns the decoded Status, and the local route runs SmartInfo's reset; both routes
     * hand back whatever object those calls produce.
     */
    public Status reset ()
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(47);
            TransportInputStream response = messenger.sendRequest();

            Object result = response.decodeObject();
            messenger.free();
            return (Status) result;
        }
        else return super.reset();
    }

    /**
     * Code 48, matching the export entry at slot 34, whose descriptor Z at slot 35 records the
     * boolean parameter encoded here.
     */
    public void setChangeExceptionControl (boolean theChangeExceptionControl)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(48);
            messenger.encodeBoolean(theChangeExceptionControl);

            messenger.sendRequest();
            messenger.free();
        }
        else if (localId != 0)
        {
            AbstractTransaction tx = getTransaction();
            // The literal "changeExceptionControl" names the field in the update, and the field is
            // assigned only after this call returns.
            tx.update(this, "changeExceptionControl", new java.lang.Boolean(theChangeExceptionControl), "objectUpdated");
            changeExceptionControl = theChangeExceptionControl;
            tx.commitStatement();
        }
        else changeExceptionControl = theChangeExceptionControl;
    }

    public void setChangeIntervalTimer (boolean theChangeIntervalTimer)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(49);
            messenger.encodeBoolean(theChangeIntervalTimer);

            messenger.sendRequest();
            messenger.free();
        }
        else if (localId != 0)
        {
            AbstractTransaction tx = getTransaction();
            tx.update(this, "changeIntervalTimer", new java.lang.Boolean(theChangeIntervalTimer), "objectUpdated");
            changeIntervalTimer = theChangeIntervalTimer;
            tx.commitStatement();
        }
        else changeIntervalTimer = theChangeIntervalTimer;
    }

    public void setChangeLogErrorsControl (boolean theChangeLogErrorsControl)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(50);
            messenger.encodeBoolean(theChangeLogErrorsControl);

            messenger.sendRequest();
            messenger.free();
        }
        else if (localId != 0)
        {
            AbstractTransaction tx = getTransaction();
            tx.update(this, "changeLogErrorsControl", new java.lang.Boolean(theChangeLogErrorsControl), "objectUpdated");
            changeLogErrorsControl = theChangeLogErrorsControl;
            tx.commitStatement();
        }
        else changeLogErrorsControl = theChangeLogErrorsControl;
    }

    public void setChangeMethodOfReporting (boolean theChangeMethodOfReporting)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(51);
            messenger.encodeBoolean(theChangeMethodOfReporting);

            messenger.sendRequest();
            messenger.free();
        }
        else if (localId != 0)
        {
            AbstractTransaction tx = getTransaction();
            tx.update(this, "changeMethodOfReporting", new java.lang.Boolean(theChangeMethodOfReporting), "objectUpdated");
            changeMethodOfReporting = theChangeMethodOfReporting;
            tx.commitStatement();
        }
        else changeMethodOfReporting = theChangeMethodOfReporting;
    }

    public void setChangePerformance (boolean theChangePerformance)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(52);
            messenger.encodeBoolean(theChangePerformance);

            messenger.sendRequest();
            messenger.free();
        }
        else if (localId != 0)
        {
            AbstractTransaction tx = getTransaction();
            tx.update(this, "changePerformance", new java.lang.Boolean(theChangePerformance), "objectUpdated");
            changePerformance = theChangePerformance;
            tx.commitStatement();
        }
        else changePerformance = theChangePerformance;
    }

    public void setChangeReportCount (boolean theChangeReportCount)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(53);
            messenger.encodeBoolean(theChangeReportCount);

            messenger.sendRequest();
            messenger.free();
        }
        else if (localId != 0)
        {
            AbstractTransaction tx = getTransaction();
            tx.update(this, "changeReportCount", new java.lang.Boolean(theChangeReportCount), "objectUpdated");
            changeReportCount = theChangeReportCount;
            tx.commitStatement();
        }
        else changeReportCount = theChangeReportCount;
    }

    public void setChangeTestControl (boolean theChangeTestControl)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(54);
            messenger.encodeBoolean(theChangeTestControl);

            messenger.sendRequest();
            messenger.free();
        }
        else if (localId != 0)
        {
            AbstractTransaction tx = getTransaction();
            tx.update(this, "changeTestControl", new java.lang.Boolean(theChangeTestControl), "objectUpdated");
            changeTestControl = theChangeTestControl;
            tx.commitStatement();
        }
        else changeTestControl = theChangeTestControl;
    }

    public void setErrorCount (int theErrorCount)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(55);
            messenger.encodeInteger(theErrorCount);

            messenger.sendRequest();
            messenger.free();
        }
        else if (localId != 0)
        {
            AbstractTransaction tx = getTransaction();
            tx.update(this, "errorCount", new java.lang.Integer(theErrorCount), "objectUpdated");
            errorCount = theErrorCount;
            tx.commitStatement();
        }
        else errorCount = theErrorCount;
    }

    public void setExceptionControl (boolean theExceptionControl)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(56);
            messenger.encodeBoolean(theExceptionControl);

            messenger.sendRequest();
            messenger.free();
        }
        else if (localId != 0)
        {
            AbstractTransaction tx = getTransaction();
            tx.update(this, "exceptionControl", new java.lang.Boolean(theExceptionControl), "objectUpdated");
            exceptionControl = theExceptionControl;
            tx.commitStatement();
        }
        else exceptionControl = theExceptionControl;
    }

    /**
     * Code 57 (slot 52); the int travels as encodeInteger when forwarded and as a boxed Integer in
     * the local transaction.
     */
    public void setIntervalTimer (int theIntervalTimer)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(57);
            messenger.encodeInteger(theIntervalTimer);

            messenger.sendRequest();
            messenger.free();
        }
        else if (localId != 0)
        {
            AbstractTransaction tx = getTransaction();
            tx.update(this, "intervalTimer", new java.lang.Integer(theIntervalTimer), "objectUpdated");
            intervalTimer = theIntervalTimer;
            tx.commitStatement();
        }
        else intervalTimer = theIntervalTimer;
    }

    public void setLogErrorsControl (boolean theLogErrorsControl)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(58);
            messenger.encodeBoolean(theLogErrorsControl);

            messenger.sendRequest();
            messenger.free();
        }
        else if (localId != 0)
        {
            AbstractTransaction tx = getTransaction();
            tx.update(this, "logErrorsControl", new java.lang.Boolean(theLogErrorsControl), "objectUpdated");
            logErrorsControl = theLogErrorsControl;
            tx.commitStatement();
        }
        else logErrorsControl = theLogErrorsControl;
    }

    public void setMethodOfReporting (int theMethodOfReporting)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(59);
            messenger.encodeInteger(theMethodOfReporting);

            messenger.sendRequest();
            messenger.free();
        }
        else if (localId != 0)
        {
            AbstractTransaction tx = getTransaction();
            tx.update(this, "methodOfReporting", new java.lang.Integer(theMethodOfReporting), "objectUpdated");
            methodOfReporting = theMethodOfReporting;
            tx.commitStatement();
        }
        else methodOfReporting = theMethodOfReporting;
    }

    public void setPerformance (boolean thePerformance)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(60);
            messenger.encodeBoolean(thePerformance);

            messenger.sendRequest();
            messenger.free();
        }
        else if (localId != 0)
        {
            AbstractTransaction tx = getTransaction();
            tx.update(this, "performance", new java.lang.Boolean(thePerformance), "objectUpdated");
            performance = thePerformance;
            tx.commitStatement();
        }
        else performance = thePerformance;
    }

    /**
     * Code 61 (slot 60), the last int setter; the transaction path boxes reportCount before the
     * assignment and commits after it.
     */
    public void setReportCount (int theReportCount)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(61);
            messenger.encodeInteger(theReportCount);

            messenger.sendRequest();
            messenger.free();
        }
        else if (localId != 0)
        {
            AbstractTransaction tx = getTransaction();
            tx.update(this, "reportCount", new java.lang.Integer(theReportCount), "objectUpdated");
            reportCount = theReportCount;
            tx.commitStatement();
        }
        else reportCount = theReportCount;
    }

    /**
     * The local route uses the inherited updateOneToOneField, with no transaction or localId test
     * here. The forwarded route encodes the connection as a coordinated object under code 62.
     */
    public void setScsiConnection (com.welralin.anyware.storage.ScsiConnection theConnection)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(62);
            messenger.encodeCoordinatedObject(theConnection);

            messenger.sendRequest();
            messenger.free();
        }
        else updateOneToOneField("scsiConnection", theConnection);
    }

    /**
     * Code 63 (slot 64), the highest code sent by this class.
     */
    public void setTestControl (boolean theTestControl)
    {
        if ((coordinationState & 4) != 0)
        {
            ClientMessenger messenger = getClientMessenger(63);
            messenger.encodeBoolean(theTestControl);

            messenger.sendRequest();
            messenger.free();
        }
        else if (localId != 0)
        {
            AbstractTransaction tx = getTransaction();
            tx.update(this, "testControl", new java.lang.Boolean(theTestControl), "objectUpdated");
            testControl = theTestControl;
            tx.commitStatement();
        }
        else testControl = theTestControl;
    }

    /**
     * Writes 28 values, coordinationState first, in exactly the order that decodeState reads them.
     * No field names are written, so inserting or reordering a line here without the same change
     * in decodeState shifts every later value into the wrong field.
     */
    public void encodeState (TransportOutputStream objectStream)
    {
        // coordinationState goes first, so the decoded copy takes on the sender's forwarding bits
        // before any attribute is restored.
        objectStream.encodeShort(coordinationState);
        // Strings are written with encodeString but read back with decodeObject and a cast, so
        // writer and reader pair up by position, not by matching method names.
        objectStream.encodeString(name);
        objectStream.encodeString(description);
        objectStream.encodeString(caption);
        objectStream.encodeBoolean(installed);
        objectStream.encodeCoordinatedObject(superelement);
        // Collections go through encodeCollection and come back through decodeObject, cast to
        // IdentitySet.
        objectStream.encodeCollection(subelements);
        objectStream.encodeCoordinatedObject(primaryFacet);
        objectStream.encodeCollection(subfacets);
        objectStream.encodeInteger(availability);
        objectStream.encodeBoolean(inUse);
        objectStream.encodeCollection(tasks);

        // The second group holds this class's own attributes. Each change flag follows the value
        // it pairs with, except errorCount, which has no flag, and scsiConnection comes last.
        objectStream.encodeInteger(methodOfReporting);
        objectStream.encodeBoolean(changeMethodOfReporting);
        objectStream.encodeBoolean(performance);
        objectStream.encodeBoolean(changePerformance);
        objectStream.encodeBoolean(exceptionControl);
        objectStream.encodeBoolean(changeExceptionControl);
        objectStream.encodeBoolean(testControl);
        objectStream.encodeBoolean(changeTestControl);
        objectStream.encodeBoolean(logErrorsControl);
        objectStream.encodeBoolean(changeLogErrorsControl);
        objectStream.encodeInteger(intervalTimer);
        objectStream.encodeBoolean(changeIntervalTimer);
        objectStream.encodeInteger(reportCount);
        objectStream.encodeBoolean(changeReportCount);
        objectStream.encodeInteger(errorCount);
        objectStream.encodeCoordinatedObject(scsiConnection);
    }

    /**
     * Reads the fields back in encodeState's order and overwrites each of them, including
     * coordinationState, so later calls route according to the decoded state.
     */
    public void decodeState (TransportInputStream objectStream)
    {
        coordinationState = objectStream.decodeShort();
        // A decoded null passes the cast. A value of another type throws ClassCastException, and
        // the fields assigned after this point keep their previous values.
        name = (String) objectStream.decodeObject();
        description = (String) objectStream.decodeObject();
        caption = (String) objectStream.decodeObject();
        installed = objectStream.decodeBoolean();
        superelement = (ManagedSystemElement) objectStream.decodeObject();
        subelements = (IdentitySet) objectStream.decodeObject();
        primaryFacet = (ManagedSystemElement) objectStream.decodeObject();
        subfacets = (IdentitySet) objectStream.decodeObject();
        availability = objectStream.decodeInteger();
        inUse = objectStream.decodeBoolean();
        tasks = (IdentitySet) objectStream.decodeObject();
        methodOfReporting = objectStream.decodeInteger();
        changeMethodOfReporting = objectStream.decodeBoolean();
        performance = objectStream.decodeBoolean();
        changePerformance = objectStream.decodeBoolean();
        exceptionControl = objectStream.decodeBoolean();
        changeExceptionControl = objectStream.decodeBoolean();
        testControl = objectStream.decodeBoolean();
        changeTestControl = objectStream.decodeBoolean();
        logErrorsControl = objectStream.decodeBoolean();
        changeLogErrorsControl = objectStream.decodeBoolean();
        intervalTimer = objectStream.decodeInteger();
        changeIntervalTimer = objectStream.decodeBoolean();
        reportCount = objectStream.decodeInteger();
        changeReportCount = objectStream.decodeBoolean();
        errorCount = objectStream.decodeInteger();
        // Here ScsiConnection is the short name of the same type that getScsiConnection casts to
        // with its full package.
        scsiConnection = (ScsiConnection) objectStream.decodeObject();
    }

    /**
     * Returns true for every instance, whatever coordinationState holds.
     */
    public boolean isCoordinated ()
    { return true; }
    
    /**
     * Copies the same attributes that encodeState writes, except coordinationState, which keeps
     * this object's own routing bits.
     */
    public void copyFrom (CoordinatedObject srcObj)
    {
        // Throws ClassCastException if srcObj is not a SmartInfoX. A null srcObj passes the cast
        // and then fails with NullPointerException at the first field read.
        SmartInfoX src = (SmartInfoX) srcObj;
        name = src.name;
        description = src.description;
        caption = src.caption;
        installed = src.installed;
        superelement = src.superelement;
        // Collections are assigned by reference, so after the copy both objects hold the same
        // IdentitySet instances, and a change made through one is seen through the other.
        subelements = src.subelements;
        primaryFacet = src.primaryFacet;
        subfacets = src.subfacets;
        availability = src.availability;
        inUse = src.inUse;
        tasks = src.tasks;
        
        // The second group mirrors the order of encodeState, ending with scsiConnection, and
        // assigns references and primitives directly.
        methodOfReporting = src.methodOfReporting;
        changeMethodOfReporting = src.changeMethodOfReporting;
        performance = src.performance;
        changePerformance = src.changePerformance;
        exceptionControl = src.exceptionControl;
        changeExceptionControl = src.changeExceptionControl;
        testControl = src.testControl;
        changeTestControl = src.changeTestControl;
        logErrorsControl = src.logErrorsControl;
        changeLogErrorsControl = src.changeLogErrorsControl;
        intervalTimer = src.intervalTimer;
        changeIntervalTimer = src.changeIntervalTimer;
        reportCount = src.reportCount;
        changeReportCount = src.changeReportCount;
        errorCount = src.errorCount;
        scsiConnection = src.scsiConnection;
    }

    public static java.lang.String[] getExportDescriptors ()
    {
        // Slots 0 to 32 hold the 17 methods without parameters, and their odd slots stay null.
        // Slots 34 to 65 hold the 16 one-argument setters, giving 33 pairs, or 66 slots.
        java.lang.String[] retValue = new java.lang.String[66];
        // Entries run in alphabetical order of name, and that order also fixes the request codes:
        // the entry at slot 2k uses code 31 + k. For example, reset at slot 32 has k = 16 and
        // sends code 47.
        retValue[0] = "getErrorCount";
        retValue[2] = "getIntervalTimer";
        retValue[4] = "getMethodOfReporting";
        retValue[6] = "getReportCount";
        retValue[8] = "getScsiConnection";
        retValue[10] = "isChangeExceptionControl";
        retValue[12] = "isChangeIntervalTimer";
        retValue[14] = "isChangeLogErrorsControl";
        retValue[16] = "isChangeMethodOfReporting";
        retValue[18] = "isChangePerformance";
        retValue[20] = "isChangeReportCount";
        retValue[22] = "isChangeTestControl";
        retValue[24] = "isExceptionControl";
        retValue[26] = "isLogErrorsControl";
        retValue[28] = "isPerformance";
        retValue[30] = "isTestControl";
        retValue[32] = "reset";
        retValue[34] = "setChangeExceptionControl";
        retValue[35] = "Z";
        retValue[36] = "setChangeIntervalTimer";
        retValue[37] = "Z";
        retValue[38] = "setChangeLogErrorsControl";
        retValue[39] = "Z";
        retValue[40] = "setChangeMethodOfReporting";
        retValue[41] = "Z";
        retValue[42] = "setChangePerformance";
        retValue[43] = "Z";
        retValue[44] = "setChangeReportCount";
        retValue[45] = "Z";
        retValue[46] = "setChangeTestControl";
        retValue[47] = "Z";
        retValue[48] = "setErrorCount";
        retValue[49] = "I";
        retValue[50] = "setExceptionControl";
        retValue[51] = "Z";
        retValue[52] = "setIntervalTimer";
        retValue[53] = "I";
        retValue[54] = "setLogErrorsControl";
        retValue[55] = "Z";
        retValue[56] = "setMethodOfReporting";
        retValue[57] = "I";
        retValue[58] = "setPerformance";
        retValue[59] = "Z";
        retValue[60] = "setReportCount";
        retValue[61] = "I";
        retValue[62] = "setScsiConnection";
        // The object descriptor uses slashes in the package path and ends with a semicolon, as JVM
        // field descriptors do.
        retValue[63] = "Lcom/welralin/anyware/storage/ScsiConnection;";
        retValue[64] = "setTestControl";
        retValue[65] = "Z";
        return retValue;
    }

}
