/*
 * Settings object whose accessors either forward each call to a remote peer or run it locally,
 * chosen by bits of coordinationState. When the relevant bit is set, a ClientMessenger picked by a
 * fixed index encodes the arguments, sends the request, decodes any reply and is freed. Otherwise
 * the call goes to the superclass or reads a field directly. Local setters for five fields
 * (stripeSize, raid5Creation, enableReadCache, writeCacheSetting, fileSystemDefaults) record the
 * change in a transaction when localId is nonzero, and the same five fields are the ones
 * encodeState, decodeState and copyFrom carry.
 */
package com.welralin.anyware.storage.ui;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;

public class ArrayDefaultsSettingsX extends com.welralin.anyware.storage.ui.ArrayDefaultsSettings {
public void deleteMaster() {
    // The master operations (deleteMaster through both storeMaster overloads) forward when either
    // 4 or 8 is set, while the getters and setters below test only 4; with coordinationState equal
    // to 8, this call is forwarded but getStripeSize runs locally.
    if ((coordinationState & (4 | 8)) != 0) {

        // Messenger indices run 0 through 27 in the order the methods are declared here, one
        // distinct index per method, so each index identifies exactly one operation.
        ClientMessenger messenger = getClientMessenger(0);
        // A void operation discards the reply stream that sendRequest returns; the call only waits
        // for the request to complete.
        messenger.sendRequest();

        messenger.free();
        return;
    }
    // With neither bit set, the inherited behavior runs unchanged.
    super.deleteMaster();
}
public void disableResourceCommits() {
    if ((coordinationState & (4 | 8)) != 0) {

        ClientMessenger messenger = getClientMessenger(1);
        messenger.sendRequest();

        messenger.free();
        return;
    }
    super.disableResourceCommits();
}
public com.solvino.coordinator.utilities.Sequence performQuery(java.lang.String query, com.solvino.coordinator.queryMgr.Filter filter) {
    if ((coordinationState & (4 | 8)) != 0) {
        com.solvino.coordinator.utilities.Sequence result;

        // Arguments are encoded in parameter order, query first and then filter, before the
        // request is sent.
        ClientMessenger messenger = getClientMessenger(2);
        messenger.encodeString(query);
        messenger.encodeCoordinatedObject(filter);
        TransportInputStream inputStream = messenger.sendRequest();
        // The reply is decoded as a generic object and cast, so a reply of any other type fails
        // here with ClassCastException.
        result = (com.solvino.coordinator.utilities.Sequence)inputStream.decodeObject();

        // The messenger is freed only after the reply has been read from its input stream.
        messenger.free();
        return result;
    }
    return super.performQuery(query, filter);
}
public void purgeMaster() {
    if ((coordinationState & (4 | 8)) != 0) {

        ClientMessenger messenger = getClientMessenger(3);
        messenger.sendRequest();

        messenger.free();
        return;
    }
    super.purgeMaster();
}
public boolean storeMaster() {
    if ((coordinationState & (4 | 8)) != 0) {
        boolean result;

        // The two storeMaster overloads use separate indices, 4 and 5; only index 5 carries an
        // argument, the connection, encoded as a coordinated object.
        ClientMessenger messenger = getClientMessenger(4);
        TransportInputStream inputStream = messenger.sendRequest();
        result = inputStream.decodeBoolean();

        messenger.free();
        return result;
    }
    return super.storeMaster();
}
public boolean storeMaster(com.solvino.coordinator.databaseMgr.DatabaseConnection connection) {
    if ((coordinationState & (4 | 8)) != 0) {
        boolean result;

        ClientMessenger messenger = getClientMessenger(5);
        messenger.encodeCoordinatedObject(connection);
        TransportInputStream inputStream = messenger.sendRequest();
        result = inputStream.decodeBoolean();

        messenger.free();
        return result;
    }
    return super.storeMaster(connection);
}
/**
 * The plain getters from here on forward only when bit 4 is set, and each decodes a reply whose
 * type matches its return type: decodeInteger for int, decodeBoolean for boolean, decodeObject
 * plus a cast for object types.
 */
public int getAllocationUnitSize() {
    if ((coordinationState & 4) != 0) {
        int result;

        ClientMessenger messenger = getClientMessenger(6);
        TransportInputStream inputStream = messenger.sendRequest();
        result = inputStream.decodeInteger();

        messenger.free();
        return result;
    }
    return super.getAllocationUnitSize();
}
public int getFileSystem() {
    if ((coordinationState & 4) != 0) {
        int result;

        ClientMessenger messenger = getClientMessenger(7);
        TransportInputStream inputStream = messenger.sendRequest();
        result = inputStream.decodeInteger();

        messenger.free();
        return result;
    }
    return super.getFileSystem();
}
public com.welralin.anyware.storage.ui.CreateArrayFileSystemDefaults getFileSystemDefaults() {
    if ((coordinationState & 4) != 0) {
        com.welralin.anyware.storage.ui.CreateArrayFileSystemDefaults result;

        ClientMessenger messenger = getClientMessenger(8);
        TransportInputStream inputStream = messenger.sendRequest();
        result = (com.welralin.anyware.storage.ui.CreateArrayFileSystemDefaults)inputStream.decodeObject();

        messenger.free();
        return result;
    }
    // Locally this returns the field itself rather than calling super; fileSystemDefaults is one
    // of the five fields serialized by encodeState.
    return fileSystemDefaults;
}
public java.lang.String getFileSystemLabel() {
    if ((coordinationState & 4) != 0) {
        java.lang.String result;

        ClientMessenger messenger = getClientMessenger(9);
        TransportInputStream inputStream = messenger.sendRequest();
        result = (java.lang.String)inputStream.decodeObject();

        messenger.free();
        return result;
    }
    return super.getFileSystemLabel();
}
public int getRaid5Creation() {
    if ((coordinationState & 4) != 0) {
        int result;

        ClientMessenger messenger = getClientMessenger(10);
        TransportInputStream inputStream = messenger.sendRequest();
        result = inputStream.decodeInteger();

        messenger.free();
        return result;
    }
    // Like getWriteCacheSetting and isEnableReadCache, this reads the serialized field directly.
    // getStripeSize goes through super even though stripeSize is also serialized.
    return raid5Creation;
}
public int getStripeSize() {
    if ((coordinationState & 4) != 0) {
        int result;

        ClientMessenger messenger = getClientMessenger(11);
        TransportInputStream inputStream = messenger.sendRequest();
        result = inputStream.decodeInteger();

        messenger.free();
        return result;
    }
    return super.getStripeSize();
}
public int getWriteCacheSetting() {
    if ((coordinationState & 4) != 0) {
        int result;

        ClientMessenger messenger = getClientMessenger(12);
        TransportInputStream inputStream = messenger.sendRequest();
        result = inputStream.decodeInteger();

        messenger.free();
        return result;
    }
    return writeCacheSetting;
}
public boolean isDriveLetter() {
    if ((coordinationState & 4) != 0) {
        boolean result;

        ClientMessenger messenger = getClientMessenger(13);
        TransportInputStream inputStream = messenger.sendRequest();
        result = inputStream.decodeBoolean();

        messenger.free();
        return result;
    }
    return super.isDriveLetter();
}
public boolean isEnableCompression() {
    if ((coordinationState & 4) != 0) {
        boolean result;

        ClientMessenger messenger = getClientMessenger(14);
        TransportInputStream inputStream = messenger.sendRequest();
        result = inputStream.decodeBoolean();

        messenger.free();
        return result;
    }
    return super.isEnableCompression();
}
public boolean isEnableReadCache() {
    if ((coordinationState & 4) != 0) {
        boolean result;

        ClientMessenger messenger = getClientMessenger(15);
        TransportInputStream inputStream = messenger.sendRequest();
        result = inputStream.decodeBoolean();

        messenger.free();
        return result;
    }
    return enableReadCache;
}
public boolean isQuickFormat() {
    if ((coordinationState & 4) != 0) {
        boolean result;

        ClientMessenger messenger = getClientMessenger(16);
        TransportInputStream inputStream = messenger.sendRequest();
        result = inputStream.decodeBoolean();

        messenger.free();
        return result;
    }
    return super.isQuickFormat();
}
/**
 * Setters of fields outside the serialized five, such as this one, delegate to super locally and
 * do not touch the transaction here.
 */
public void setAllocationUnitSize(int allocationUnitSize) {
    if ((coordinationState & 4) != 0) {

        ClientMessenger messenger = getClientMessenger(17);
        messenger.encodeInteger(allocationUnitSize);
        messenger.sendRequest();

        messenger.free();
        return;
    }
    super.setAllocationUnitSize(allocationUnitSize);
}
public void setDriveLetter(boolean driveLetter) {
    if ((coordinationState & 4) != 0) {

        ClientMessenger messenger = getClientMessenger(18);
        messenger.encodeBoolean(driveLetter);
        messenger.sendRequest();

        messenger.free();
        return;
    }
    super.setDriveLetter(driveLetter);
}
public void setEnableCompression(boolean enableCompression) {
    if ((coordinationState & 4) != 0) {

        ClientMessenger messenger = getClientMessenger(19);
        messenger.encodeBoolean(enableCompression);
        messenger.sendRequest();

        messenger.free();
        return;
    }
    super.setEnableCompression(enableCompression);
}
public void setEnableReadCache(boolean enableReadCache) {
    if ((coordinationState & 4) != 0) {

        ClientMessenger messenger = getClientMessenger(20);
        messenger.encodeBoolean(enableReadCache);
        messenger.sendRequest();

        messenger.free();
        return;
    }
    // A nonzero localId routes the change through the transaction. update is called with the field
    // name "enableReadCache" and the event "objectUpdated" before the field is assigned, and
    // commitStatement runs after. With localId 0 the field is simply assigned.
    if (localId != 0) {
        AbstractTransaction transaction = getTransaction();
        // The primitive is boxed into a Boolean because update takes an object value.
        transaction.update(this, "enableReadCache", new java.lang.Boolean(enableReadCache), "objectUpdated");
        this.enableReadCache = enableReadCache;
        transaction.commitStatement();
    }
    else {
        this.enableReadCache = enableReadCache;
    }
    return;
}
public void setFileSystem(int fileSystem) {
    if ((coordinationState & 4) != 0) {

        ClientMessenger messenger = getClientMessenger(21);
        messenger.encodeInteger(fileSystem);
        messenger.sendRequest();

        messenger.free();
        return;
    }
    super.setFileSystem(fileSystem);
}
public void setFileSystemDefaults(com.welralin.anyware.storage.ui.CreateArrayFileSystemDefaults fileSystemDefaults) {
    if ((coordinationState & 4) != 0) {

        ClientMessenger messenger = getClientMessenger(22);
        messenger.encodeCoordinatedObject(fileSystemDefaults);
        messenger.sendRequest();

        messenger.free();
        return;
    }
    // Same transaction pattern as setEnableReadCache, but the value is stored through the
    // superclass setter instead of a direct field write, so whatever that setter does runs between
    // update and commitStatement.
    if (localId != 0) {
        AbstractTransaction transaction = getTransaction();
        transaction.update(this, "fileSystemDefaults", fileSystemDefaults, "objectUpdated");
        super.setFileSystemDefaults(fileSystemDefaults);
        transaction.commitStatement();
    }
    else {
        super.setFileSystemDefaults(fileSystemDefaults);
    }
    return;
}
public void setFileSystemLabel(java.lang.String fileSystemLabel) {
    if ((coordinationState & 4) != 0) {

        ClientMessenger messenger = getClientMessenger(23);
        messenger.encodeString(fileSystemLabel);
        messenger.sendRequest();

        messenger.free();
        return;
    }
    super.setFileSystemLabel(fileSystemLabel);
}
public void setQuickFormat(boolean quickFormat) {
    if ((coordinationState & 4) != 0) {

        ClientMessenger messenger = getClientMessenger(24);
        messenger.encodeBoolean(quickFormat);
        messenger.sendRequest();

        messenger.free();
        return;
    }
    super.setQuickFormat(quickFormat);
}
public void setRaid5Creation(int raid5Creation) {
    if ((coordinationState & 4) != 0) {

        ClientMessenger messenger = getClientMessenger(25);
        messenger.encodeInteger(raid5Creation);
        messenger.sendRequest();

        messenger.free();
        return;
    }
    if (localId != 0) {
        AbstractTransaction transaction = getTransaction();
        // The field name passed to update matches the assigned field; the int is boxed as an
        // Integer.
        transaction.update(this, "raid5Creation", new java.lang.Integer(raid5Creation), "objectUpdated");
        this.raid5Creation = raid5Creation;
        transaction.commitStatement();
    }
    else {
        this.raid5Creation = raid5Creation;
    }
    return;
}
public void setStripeSize(int stripeSize) {
    if ((coordinationState & 4) != 0) {

        ClientMessenger messenger = getClientMessenger(26);
        messenger.encodeInteger(stripeSize);
        messenger.sendRequest();

        messenger.free();
        return;
    }
    // stripeSize follows the same update, assign, commitStatement sequence even though its getter
    // reads through super.
    if (localId != 0) {
        AbstractTransaction transaction = getTransaction();
        transaction.update(this, "stripeSize", new java.lang.Integer(stripeSize), "objectUpdated");
        this.stripeSize = stripeSize;
        transaction.commitStatement();
    }
    else {
        this.stripeSize = stripeSize;
    }
    return;
}
public void setWriteCacheSetting(int writeCacheSetting) {
    if ((coordinationState & 4) != 0) {

        ClientMessenger messenger = getClientMessenger(27);
        messenger.encodeInteger(writeCacheSetting);
        messenger.sendRequest();

        messenger.free();
        return;
    }
    // writeCacheSetting is the last of the transaction-wrapped fields, and its index 27 is the
    // highest messenger index in use.
    if (localId != 0) {
        AbstractTransaction transaction = getTransaction();
        transaction.update(this, "writeCacheSetting", new java.lang.Integer(writeCacheSetting), "objectUpdated");
        this.writeCacheSetting = writeCacheSetting;
        transaction.commitStatement();
    }
    else {
        this.writeCacheSetting = writeCacheSetting;
    }
    return;
}
/**
 * Writes coordinationState as a short, then the five fields in a fixed order. decodeState reads
 * them back in exactly this order, so a field added or moved here must change in both methods at
 * the same position.
 */
public void encodeState(TransportOutputStream stream) {
    stream.encodeShort(coordinationState);
    stream.encodeInteger(stripeSize);
    stream.encodeInteger(raid5Creation);
    stream.encodeBoolean(enableReadCache);
    stream.encodeInteger(writeCacheSetting);
    stream.encodeCoordinatedObject(fileSystemDefaults);
}
public void decodeState(TransportInputStream stream) {
    // Restoring coordinationState from the stream decides whether this object forwards calls or
    // runs them locally after decoding.
    this.coordinationState = stream.decodeShort();
    this.stripeSize = stream.decodeInteger();
    this.raid5Creation = stream.decodeInteger();
    this.enableReadCache = stream.decodeBoolean();
    this.writeCacheSetting = stream.decodeInteger();
    // fileSystemDefaults is written with encodeCoordinatedObject but read back with decodeObject
    // and a cast.
    this.fileSystemDefaults = (com.welralin.anyware.storage.ui.CreateArrayFileSystemDefaults)stream.decodeObject();
}
/**
 * Returns true unconditionally, for every instance of this class.
 */
public boolean isCoordinated() {
    return true;
}
/**
 * The argument is cast to ArrayDefaultsSettingsX, so any other CoordinatedObject type throws
 * ClassCastException. coordinationState is not copied, unlike in encodeState. fileSystemDefaults
 * is copied as a reference, so both objects then share one instance.
 */
public void copyFrom(CoordinatedObject object) {
    this.stripeSize = ((ArrayDefaultsSettingsX)object).stripeSize;
    this.raid5Creation = ((ArrayDefaultsSettingsX)object).raid5Creation;
    this.enableReadCache = ((ArrayDefaultsSettingsX)object).enableReadCache;
    this.writeCacheSetting = ((ArrayDefaultsSettingsX)object).writeCacheSetting;
    this.fileSystemDefaults = ((ArrayDefaultsSettingsX)object).fileSystemDefaults;
}
// Method names at even indices, each followed by its parameter descriptor (if any).
public static String[] getExportDescriptors() {
    // Holds 44 slots, two for each of the 22 exported getters and setters; the master operations
    // are not listed. Getters leave their odd slot null because they take no parameter. A pair
    // starting at slot k matches messenger index 6 + k/2, e.g. setWriteCacheSetting at slot 42
    // maps to index 27.
    String[] descriptors = new String[44];
    descriptors[0] = "getAllocationUnitSize";
    descriptors[2] = "getFileSystem";
    descriptors[4] = "getFileSystemDefaults";
    descriptors[6] = "getFileSystemLabel";
    descriptors[8] = "getRaid5Creation";
    descriptors[10] = "getStripeSize";
    descriptors[12] = "getWriteCacheSetting";
    descriptors[14] = "isDriveLetter";
    descriptors[16] = "isEnableCompression";
    descriptors[18] = "isEnableReadCache";
    descriptors[20] = "isQuickFormat";
    descriptors[22] = "setAllocationUnitSize";
    descriptors[22 + 1] = "I";
    descriptors[24] = "setDriveLetter";
    descriptors[24 + 1] = "Z";
    descriptors[26] = "setEnableCompression";
    descriptors[26 + 1] = "Z";
    descriptors[28] = "setEnableReadCache";
    descriptors[28 + 1] = "Z";
    descriptors[30] = "setFileSystem";
    descriptors[30 + 1] = "I";
    descriptors[32] = "setFileSystemDefaults";
    // Object parameters are named with slash-separated class paths, as JVM descriptors require.
    descriptors[32 + 1] = "Lcom/welralin/anyware/storage/ui/CreateArrayFileSystemDefaults;";
    descriptors[34] = "setFileSystemLabel";
    descriptors[34 + 1] = "Ljava/lang/String;";
    descriptors[36] = "setQuickFormat";
    descriptors[36 + 1] = "Z";
    descriptors[38] = "setRaid5Creation";
    descriptors[38 + 1] = "I";
    descriptors[40] = "setStripeSize";
    descriptors[40 + 1] = "I";
    descriptors[42] = "setWriteCacheSetting";
    descriptors[42 + 1] = "I";
    return descriptors;
}
}
