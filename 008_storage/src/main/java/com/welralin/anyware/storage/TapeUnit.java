/*
 * TapeUnit is a StorageUnit whose instances are created through ObjectFactory.createHardwareObject
 * with a Class object that is looked up lazily and cached. Its media accessors read and write the
 * inherited mediaPresent and removableMedia fields. The eject, lock and unlock methods each return
 * a new Status built with code 1 and change no state.
 */
package com.welralin.anyware.storage;

import com.welralin.anyware.common.Status;
import com.welralin.anyware.middleware.ObjectFactory;

public class TapeUnit
	extends StorageUnit
{
    // Class object for TapeUnit, looked up once and cached
    static Class tapeUnitClass;

    static Class classForName( String name ) {
        try {
            return Class.forName( name );
        } catch( ClassNotFoundException e ) {
            // A missing class is rethrown as the unchecked NoClassDefFoundError with the original
            // message, so callers need no catch.
            throw new NoClassDefFoundError( e.getMessage() );
        }
    }

    public static TapeUnit createTapeUnit() {
        // The first call resolves the class by name and stores it in tapeUnitClass; later calls
        // reuse the cached value.
        return (TapeUnit) ObjectFactory.createHardwareObject(
            ( tapeUnitClass != null ? tapeUnitClass :
              ( tapeUnitClass = classForName( "com.welralin.anyware.storage.TapeUnit" )
                ) ) );
    }

    public static TapeUnit createTapeUnit( boolean unRegisterFlag ) {
        return (TapeUnit) ObjectFactory.createHardwareObject(
            ( tapeUnitClass != null ? tapeUnitClass :
              ( tapeUnitClass = classForName( "com.welralin.anyware.storage.TapeUnit" )
                ) ), unRegisterFlag );
    }

    public com.welralin.anyware.common.Status ejectMedia() {
        return new Status( 1 );
    }

    public void init() {
	super.init();
    }

    public boolean isMediaPresent() {
	return super.mediaPresent;
    }

    public boolean isRemovableMedia() {
	return super.removableMedia;
    }

    public com.welralin.anyware.common.Status lockMedia() {
        return new Status( 1 );
    }

    public void setMediaPresent( boolean newMediaPresent ) {
	super.mediaPresent = newMediaPresent;
    }

    public void setRemovableMedia( boolean newRemovableMedia ) {
	super.removableMedia = newRemovableMedia;
    }

    public String toString() {
	return "TapeUnit";
    }

    public com.welralin.anyware.common.Status unlockMedia() {
        return new Status( 1 );
    }
}
