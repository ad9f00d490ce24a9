/*
 * Shared launch names and wire-protocol values; MessageHandler implements this interface so it can
 * use them without qualification.
 */
package com.ibm.es.nuvo.dataio.util.fenced;

import java.nio.ByteOrder;

/**
 * Constants of the DataIO core and server.
 */
public interface ProcessConstants {

    public static final String DATAIO_EXECUTABLE_WINDOWS = "pstdataio.exe";
    
    public static final String JAVA_EXE = "java.exe";
    public static final String JAVA_UNIX_EXE = "java";
    public static final String JAVA_MAIN = "com.ibm.es.nuvo.dataio.server.NotesDataIOMain";
    public static final String JAVA_MAIN_DEBUG = "com.ibm.es.nuvo.dataio.server.java.JavaDataIOMain";
    
    // The message type name
    public static final int MESSAGE_TYPE_UNKNOWN = 0;
    /**
     * Values of the header's message type; MESSAGE_TYPE_TERMINATE ends the read loop in
     * MessageHandler.handleRequest.
     */
    public static final int MESSAGE_TYPE_REQUEST = 1;
    public static final int MESSAGE_TYPE_REPLY = 2;
    public static final int MESSAGE_TYPE_TERMINATE = 3;

    // The command name
    public static final int COMMAND_NO_OPERATION = 0;
    public static final int COMMAND_INGEST_FILE = 1;
    public static final int COMMAND_EXPORT_FILE = 2;

    // The result of message
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_FALSE = 1;
    public static final int RESULT_FATAL = 2;

    // The status of document
    public static final int DOCUMENT_STATUS_SUCCESS = 0;
    /**
     * Status int that precedes each document record; DOCUMENT_STATUS_END stops a result reply
     * early.
     */
    public static final int DOCUMENT_STATUS_ERROR = 1;
    public static final int DOCUMENT_STATUS_END = 2;

    // Parameter
    public static final String PARAM_INGEST_FILENAME = "filename";
    public static final String PARAM_EXPORT_LISTS = "uris";
    public static final String PARAM_EXPORT_FILENAME = "filename";
    public static final String PARAM_EXPORT_APPEND = "append";

    // Communication parameters
    public static final int HEADER_LENGTH = 32;
    public static final int READ_BUFFER = 1024;
    public static final int LENGTH_SIZE = 4;
    public static final ByteOrder BYTE_ORDER = ByteOrder.LITTLE_ENDIAN;
    public static final String BYTE_ENCODE_UTF8 = "UTF-8";

    // Notes document UNID.
    public static final String METADATA_NAME_UNID = "$DocUNID";
    /**
     * Accept timeout in milliseconds; 180000 ms is three minutes.
     */
    public static final int SOCKET_ACCEPT_MAX_TIMEOUT = 180000;

    // Debug
    public static final boolean DEBUG_MAIN = false;
    public static final boolean DEBUG_FILE = false;
}
