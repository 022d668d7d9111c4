package com.solvino.coordinator.transporter;

/*******************************************************************************
 * Transporter constants.
 */
interface TransporterConstants {
    // priority of the pump() threads
    static final int PUMP_PRIORITY = 8;

    /**
     * Starting capacity for an outgoing message buffer, in bytes.
     */
    static final int MSG_DEFAULTSIZE = 200;
    /**
     * Messages begin with a 5-byte header, bytes 0 to 4.
     */
    static final int MSG_HEADERSIZE = 5;
    /**
     * Equals MSG_HEADERSIZE, so the request id begins at the first byte after the header.
     */
    static final int MSG_REQUESTIDINDEX = 5;    //position of request id in message

    /* message types
    */
    static final byte MT_REQUEST = (byte) 1;    //requests
    /**
     * Every message type is a single byte. Each code must be distinct across all MT_ constants,
     * because that byte alone identifies the type. Requests use 1 to 4.
     */
    static final byte MT_STREAMING_REQUEST = (byte) 2;
    static final byte MT_TRANSACTED_REQUEST = (byte) 3;
    static final byte MT_ONE_WAY_REQUEST = (byte) 4;

    /**
     * Replies use 5 to 8. MT_EXCEPTION belongs to this range and takes the place of a normal
     * reply.
     */
    static final byte MT_REPLY = (byte) 5;      //replies
    static final byte MT_STREAMING_REPLY = (byte) 6;
    static final byte MT_TRANSACTED_REPLY = (byte) 7;
    static final byte MT_EXCEPTION = (byte) 8;

    /**
     * Control messages use 9 to 15. Connect (10) is answered by 11, and ping (14) by 15.
     */
    static final byte MT_CLOSECONNECTION = (byte) 9;    //control messages 
    static final byte MT_CONNECT_REQUEST = (byte) 10;
    static final byte MT_CONNECT_ACK = (byte) 11;
    static final byte MT_NO_SUCH_TARGET = (byte) 12;
    static final byte MT_REDUNDANT_CONNECTION = (byte) 13;
    static final byte MT_PING_REQUEST = (byte) 14;
    static final byte MT_PING_ACK = (byte) 15;

    /* stream types
    */
    static final int STRM_INITREGSIZE = 61;

    /**
     * the peer is unreachable
     */
    String STATE_PEER_INACCESSIBLE = "peer inaccessible";

    /**
     * not connected to this client, we don't know the host's address
     */
    String STATE_DISCONNECTED = "disconnected";

    /**
     * connection has begun, but not completed
     */
    String STATE_CONNECTING = "connecting";

    /**
     * connection successfully created
     */
    String STATE_CONNECTED = "connected";

    /**
     * waiting for a peer to acknowledge a request to connect, will not send any other messages over this connection
     */
    String STATE_WAITING_FOR_CONNECT_ACK = "waiting for connect acknowledgement";

    /**
     * waiting for peer to resolve our object reference, will not send any messages over this connection
     */
    String STATE_RELEASING = "releasing";

    /**
     * waiting for peer to acknowledge a ping, will not send any requests over this connection
     */
    String STATE_WAITING_FOR_PING_ACK = "waiting for ping to acknowledgement";

    /**
     * waiting for another peer's response
     */
    String STATE_WAITING_FOR_RESPONSE = "waiting for response";

    /**
     * waiting for another peer to send a message
     */
    String STATE_WAITING_FOR_MESSAGE = "waiting for message";

    /**
     * decoding another peer's request
     */
    String STATE_DECODING_REQUEST = "decoding request";

    /**
     * invoking a remote object locally in behalf of another peer
     */
    String STATE_INVOKING_REQUEST = "invoking request";

    /**
     * encoding a return value or exception for another peer
     */
    String STATE_ENCODING_RESPONSE = "encoding response";

    /**
     * decoding another peer's response
     */
    String STATE_DECODING_RESPONSE = "decoding response";

    /**
     * constructing a request
     */
    String STATE_REQUEST = "request";
}
