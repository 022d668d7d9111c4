/*
 * Settings object whose remotely callable methods either forward the call through a
 * ClientMessenger or run locally, chosen on each call by bits of coordinationState. A forwarded
 * call gets a messenger for a fixed method id, encodes its arguments, sends the request, decodes
 * any result from the reply and then frees the messenger. Local setters record the change in a
 * transaction when localId is nonzero, and otherwise just assign the field. encodeState and
 * decodeState write and read the same fields in the same order, copyFrom copies those nine fields
 * from another instance, and getExportDescriptors lists the forwarded property methods with their
 * parameter signatures.
 */
package com.welralin.anyware.logserver.ui;

import com.solvino.coordinator.CoordinatedObject;
import com.solvino.coordinator.databaseMgr.DatabaseConnection;
import com.solvino.coordinator.queryMgr.Filter;
import com.solvino.coordinator.transactionMgr.AbstractTransaction;
import com.solvino.coordinator.transporter.ClientMessenger;
import com.solvino.coordinator.transporter.TransportInputStream;
import com.solvino.coordinator.transporter.TransportOutputStream;
import com.solvino.coordinator.utilities.Sequence;

public class LogBrowserDefaultSettingsX extends LogBrowserDefaultSettings {

    // Overridden methods inherited from class CoordinatedObject
    // that may be called remotely

    public void deleteMaster() {
        // The mask 0xc tests the bits worth 4 and 8, and either one forwards the call. For
        // example, a state of 8 sends deleteMaster remotely, while the property accessors below,
        // which test only bit 4, run locally for that same state.
        if ( (coordinationState & 0xc) != 0 ) {

            // Method ids run from 0 to 23, one for each forwarded method in this class, and
            // deleteMaster uses 0.
            int methodId = 0;

            ClientMessenger cm = getClientMessenger( methodId );

            // perform the request

            cm.sendRequest();

            // No reply is decoded, so the messenger is freed as soon as the request returns.
            cm.free();

        } else {

            // With neither bit set, the inherited behaviour runs in this process.
            super.deleteMaster();
        }
    }


    public void disableResourceCommits() {
        if ( (coordinationState & 0xc) != 0 ) {

            // This is the same pattern as deleteMaster with id 1; nothing is encoded and no result
            // is read.
            int methodId = 1;

            ClientMessenger cm = getClientMessenger( methodId );

            // perform the request

            cm.sendRequest();

            cm.free();

        } else {

            super.disableResourceCommits();
        }
    }


    public Sequence performQuery( String s , Filter filter ) {
        if ( (coordinationState & 0xc) != 0 ) {

            int methodId = 2;

            ClientMessenger cm = getClientMessenger( methodId );

            // encode out parameters

            cm.encodeString( s );
            // Arguments are written in parameter order: the string first, then the filter as a
            // coordinated object.
            cm.encodeCoordinatedObject( filter );

            // perform the request

            TransportInputStream tis = cm.sendRequest();

            // decode out parameters


            Object rc = tis.decodeObject();

            // The result is decoded from the reply before the messenger is freed.
            cm.free();

            // A reply object that is not a Sequence makes this cast throw ClassCastException,
            // while a null reply is returned as null.
            return (Sequence)rc;

        } else {

            return super.performQuery( s , filter );
        }
    }


    public void purgeMaster() {
        if ( (coordinationState & 0xc) != 0 ) {

            int methodId = 3;

            ClientMessenger cm = getClientMessenger( methodId );

            // perform the request

            cm.sendRequest();

            cm.free();

        } else {

            super.purgeMaster();
        }
    }


    public boolean storeMaster() {
        if ( (coordinationState & 0xc) != 0 ) {

            // The no-argument storeMaster uses id 4, and the overload that takes a connection uses
            // 5, so the two requests carry different ids.
            int methodId = 4;

            ClientMessenger cm = getClientMessenger( methodId );

            // perform the request

            TransportInputStream tis = cm.sendRequest();

            // decode out parameters


            boolean rc = tis.decodeBoolean();

            cm.free();

            // The boolean comes from the reply, not from the local superclass.
            return rc;

        } else {

            return super.storeMaster();
        }
    }


    public boolean storeMaster( DatabaseConnection connection ) {
        if ( (coordinationState & 0xc) != 0 ) {

            int methodId = 5;

            // Only the connection is encoded, as a coordinated object, before the request is sent.
            ClientMessenger cm = getClientMessenger( methodId );

            // encode out parameters

            cm.encodeCoordinatedObject( connection );

            // perform the request

            TransportInputStream tis = cm.sendRequest();

            // decode out parameters


            boolean rc = tis.decodeBoolean();

            cm.free();

            return rc;

        } else {

            return super.storeMaster( connection );
        }
    }

    // Property get methods that may be called remotely

    public int getDay() {
        // Property accessors test only bit 4, not the 0xc mask used by the methods above. So with
        // a state of only 8, these getters and setters work on the local fields.
        if ( (coordinationState & 4) != 0 ) {

            int methodId = 6;

            ClientMessenger cm = getClientMessenger( methodId );

            // perform the request

            TransportInputStream tis = cm.sendRequest();

            // decode out parameters


            int rc = tis.decodeInteger();

            cm.free();

            return rc;

        } else {

            // Locally the inherited field is read directly.
            return super.day;
        }
    }

    public int getFilterOption() {
        if ( (coordinationState & 4) != 0 ) {

            int methodId = 7;

            ClientMessenger cm = getClientMessenger( methodId );

            // perform the request

            TransportInputStream tis = cm.sendRequest();

            // decode out parameters


            int rc = tis.decodeInteger();

            cm.free();

            return rc;

        } else {

            return super.filterOption;
        }
    }

    public int getGenericDayCombo() {
        if ( (coordinationState & 4) != 0 ) {

            int methodId = 8;

            ClientMessenger cm = getClientMessenger( methodId );

            // perform the request

            TransportInputStream tis = cm.sendRequest();

            // decode out parameters


            int rc = tis.decodeInteger();

            cm.free();

            return rc;

        } else {

            // Unlike the other getters, the local path here calls the superclass getter instead of
            // reading the field.
            return super.getGenericDayCombo();
        }
    }

    public String getHost() {
        if ( (coordinationState & 4) != 0 ) {

            int methodId = 9;

            ClientMessenger cm = getClientMessenger( methodId );

            // perform the request

            TransportInputStream tis = cm.sendRequest();

            // decode out parameters


            Object rc = tis.decodeObject();

            cm.free();

            // The host string comes back as a generic object and is cast, so a non-String reply
            // throws ClassCastException.
            return (String)rc;

        } else {

            return super.host;
        }
    }

    public int getHour() {
        if ( (coordinationState & 4) != 0 ) {

            int methodId = 10;

            ClientMessenger cm = getClientMessenger( methodId );

            // perform the request

            TransportInputStream tis = cm.sendRequest();

            // decode out parameters


            int rc = tis.decodeInteger();

            cm.free();

            return rc;

        } else {

            return super.hour;
        }
    }

    public int getMinute() {
        if ( (coordinationState & 4) != 0 ) {

            int methodId = 11;

            ClientMessenger cm = getClientMessenger( methodId );

            // perform the request

            TransportInputStream tis = cm.sendRequest();

            // decode out parameters


            int rc = tis.decodeInteger();

            cm.free();

            return rc;

        } else {

            return super.minute;
        }
    }

    public int getMonth() {
        if ( (coordinationState & 4) != 0 ) {

            int methodId = 12;

            ClientMessenger cm = getClientMessenger( methodId );

            // perform the request

            TransportInputStream tis = cm.sendRequest();

            // decode out parameters


            int rc = tis.decodeInteger();

            cm.free();

            return rc;

        } else {

            return super.month;
        }
    }

    public int getSecond() {
        if ( (coordinationState & 4) != 0 ) {

            int methodId = 13;

            ClientMessenger cm = getClientMessenger( methodId );

            // perform the request

            TransportInputStream tis = cm.sendRequest();

            // decode out parameters


            int rc = tis.decodeInteger();

            cm.free();

            return rc;

        } else {

            return super.second;
        }
    }

    public int getYear() {
        if ( (coordinationState & 4) != 0 ) {

            int methodId = 14;

            ClientMessenger cm = getClientMessenger( methodId );

            // perform the request

            TransportInputStream tis = cm.sendRequest();

            // decode out parameters


            int rc = tis.decodeInteger();

            cm.free();

            return rc;

        } else {

            return super.year;
        }
    }

    // Property set methods that may be called remotely

    public void setDay( int day ) {
        if ( (coordinationState & 4) != 0 ) {

            int methodId = 15;

            ClientMessenger cm = getClientMessenger( methodId );

            // encode out parameters

            cm.encodeInteger( day );

            // perform the request

            cm.sendRequest();

            cm.free();

        } else {

            // With a nonzero localId, the change goes through the current transaction. With
            // localId 0, the field is only assigned and nothing is recorded.
            if ( localId != 0 ) {

                AbstractTransaction transaction = getTransaction();

                // The update names the field, carries the boxed new value and the event name
                // objectUpdated. It is registered before the field changes, and commitStatement
                // runs only after the assignment.
                transaction.update( this , "day" , new Integer(day) , "objectUpdated" );

                super.day = day;

                transaction.commitStatement();

            } else {

                super.day = day;
            }
        }
    }

    public void setFilterOption( int filterOption ) {
        if ( (coordinationState & 4) != 0 ) {

            int methodId = 16;

            ClientMessenger cm = getClientMessenger( methodId );

            // encode out parameters

            cm.encodeInteger( filterOption );

            // perform the request

            cm.sendRequest();

            cm.free();

        } else {

            // This uses the same transaction sequence as setDay, keyed by the field name
            // filterOption.
            if ( localId != 0 ) {

                AbstractTransaction transaction = getTransaction();

                transaction.update( this , "filterOption" , new Integer(filterOption) , "objectUpdated" );

                super.filterOption = filterOption;

                transaction.commitStatement();

            } else {

                super.filterOption = filterOption;
            }
        }
    }

    public void setGenericDayCombo( int genericDayCombo ) {
        if ( (coordinationState & 4) != 0 ) {

            int methodId = 17;

            ClientMessenger cm = getClientMessenger( methodId );

            // encode out parameters

            cm.encodeInteger( genericDayCombo );

            // perform the request

            cm.sendRequest();

            cm.free();

        } else {

            if ( localId != 0 ) {

                AbstractTransaction transaction = getTransaction();

                // The field name string passed to update must match the field being assigned on
                // the next step.
                transaction.update( this , "genericDayCombo" , new Integer(genericDayCombo) , "objectUpdated" );

                super.genericDayCombo = genericDayCombo;

                transaction.commitStatement();

            } else {

                super.genericDayCombo = genericDayCombo;
            }
        }
    }

    public void setHost( String host ) {
        if ( (coordinationState & 4) != 0 ) {

            int methodId = 18;

            ClientMessenger cm = getClientMessenger( methodId );

            // encode out parameters

            cm.encodeString( host );

            // perform the request

            cm.sendRequest();

            cm.free();

        } else {

            if ( localId != 0 ) {

                AbstractTransaction transaction = getTransaction();

                // The host String is passed to the transaction as is, with no boxing, unlike the
                // int setters.
                transaction.update( this , "host" , host , "objectUpdated" );

                super.host = host;

                transaction.commitStatement();

            } else {

                super.host = host;
            }
        }
    }

    public void setHour( int hour ) {
        if ( (coordinationState & 4) != 0 ) {

            int methodId = 19;

            ClientMessenger cm = getClientMessenger( methodId );

            // encode out parameters

            cm.encodeInteger( hour );

            // perform the request

            cm.sendRequest();

            cm.free();

        } else {

            if ( localId != 0 ) {

                AbstractTransaction transaction = getTransaction();

                transaction.update( this , "hour" , new Integer(hour) , "objectUpdated" );

                super.hour = hour;

                transaction.commitStatement();

            } else {

                super.hour = hour;
            }
        }
    }

    public void setMinute( int minute ) {
        if ( (coordinationState & 4) != 0 ) {

            int methodId = 20;

            ClientMessenger cm = getClientMessenger( methodId );

            // encode out parameters

            cm.encodeInteger( minute );

            // perform the request

            cm.sendRequest();

            cm.free();

        } else {

            if ( localId != 0 ) {

                AbstractTransaction transaction = getTransaction();

                transaction.update( this , "minute" , new Integer(minute) , "objectUpdated" );

                super.minute = minute;

                transaction.commitStatement();

            } else {

                super.minute = minute;
            }
        }
    }

    public void setMonth( int month ) {
        if ( (coordinationState & 4) != 0 ) {

            int methodId = 21;

            ClientMessenger cm = getClientMessenger( methodId );

            // encode out parameters

            cm.encodeInteger( month );

            // perform the request

            cm.sendRequest();

            cm.free();

        } else {

            if ( localId != 0 ) {

                AbstractTransaction transaction = getTransaction();

                transaction.update( this , "month" , new Integer(month) , "objectUpdated" );

                super.month = month;

                transaction.commitStatement();

            } else {

                super.month = month;
            }
        }
    }

    public void setSecond( int second ) {
        if ( (coordinationState & 4) != 0 ) {

            int methodId = 22;

            ClientMessenger cm = getClientMessenger( methodId );

            // encode out parameters

            cm.encodeInteger( second );

            // perform the request

            cm.sendRequest();

            cm.free();

        } else {

            if ( localId != 0 ) {

                AbstractTransaction transaction = getTransaction();

                transaction.update( this , "second" , new Integer(second) , "objectUpdated" );

                super.second = second;

                transaction.commitStatement();

            } else {

                super.second = second;
            }
        }
    }

    public void setYear( int year ) {
        if ( (coordinationState & 4) != 0 ) {

            int methodId = 23;

            ClientMessenger cm = getClientMessenger( methodId );

            // encode out parameters

            cm.encodeInteger( year );

            // perform the request

            cm.sendRequest();

            cm.free();

        } else {

            if ( localId != 0 ) {

                AbstractTransaction transaction = getTransaction();

                transaction.update( this , "year" , new Integer(year) , "objectUpdated" );

                super.year = year;

                transaction.commitStatement();

            } else {

                super.year = year;
            }
        }
    }

    // Methods inherited from class CoordinatedObject

    public void encodeState( TransportOutputStream tos ) {

        // coordinationState goes first as a short, followed by the nine fields. decodeState reads
        // back exactly this order and these types, so any change must be made in both methods.
        tos.encodeShort( coordinationState );

        tos.encodeInteger( super.filterOption );
        // host is written with encodeString, but decodeState reads it with decodeObject and a
        // cast.
        tos.encodeString( super.host );
        tos.encodeInteger( super.genericDayCombo );
        tos.encodeInteger( super.month );
        tos.encodeInteger( super.day );
        tos.encodeInteger( super.year );
        tos.encodeInteger( super.hour );
        tos.encodeInteger( super.minute );
        tos.encodeInteger( super.second );
    }

    public void decodeState( TransportInputStream tis ) {

        // Decoding replaces coordinationState too, so after this call the object forwards or runs
        // locally according to the sender's bits.
        coordinationState = tis.decodeShort();

        super.filterOption = tis.decodeInteger();
        super.host = (String)tis.decodeObject();
        super.genericDayCombo = tis.decodeInteger();
        super.month = tis.decodeInteger();
        super.day = tis.decodeInteger();
        super.year = tis.decodeInteger();
        super.hour = tis.decodeInteger();
        super.minute = tis.decodeInteger();
        super.second = tis.decodeInteger();
    }

    /**
     * Every instance reports true, whatever its coordinationState.
     */
    public boolean isCoordinated() { return true; }

    public void copyFrom( CoordinatedObject object ) {

        // The cast throws ClassCastException for any CoordinatedObject that is not this class.
        LogBrowserDefaultSettingsX source = (LogBrowserDefaultSettingsX)object;

        // coordinationState is not copied, so the target keeps its own choice between forwarding
        // and local calls.
        super.filterOption = source.filterOption;
        super.host = source.host;
        super.genericDayCombo = source.genericDayCombo;
        super.month = source.month;
        super.day = source.day;
        super.year = source.year;
        super.hour = source.hour;
        super.minute = source.minute;
        super.second = source.second;
    }

    // Additional methods

    // Pairs of method name and parameter signature (null when the method takes none)
    public static String[] getExportDescriptors() {

        // Pair k matches method id k + 6: getDay is id 6, and setYear, the last pair, is id 23.
        // The methods with ids 0 to 5 are not listed.
        return new String[] {

                "getDay" , null ,
                "getFilterOption" , null ,
                "getGenericDayCombo" , null ,
                "getHost" , null ,
                "getHour" , null ,
                "getMinute" , null ,
                "getMonth" , null ,
                "getSecond" , null ,
                "getYear" , null ,
                "setDay" , "I" ,
                "setFilterOption" , "I" ,
                "setGenericDayCombo" , "I" ,
                "setHost" , "Ljava/lang/String;" ,
                "setHour" , "I" ,
                "setMinute" , "I" ,
                "setMonth" , "I" ,
                "setSecond" , "I" ,
                "setYear" , "I"
        };
    }
}
