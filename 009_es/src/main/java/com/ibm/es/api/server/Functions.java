/*
 * Holds twenty-two public int constants, named by package path, class and method, with no methods
 * or mutable state. The values run from 0x19000001 to 0x19000016 in declaration order, one apart.
 * Their high part, 0x19000000, differs from the 0x18000000 used in the common package's table, so
 * no value appears in both.
 */
package com.ibm.es.api.server;

public class Functions
{
    public static final int api_server_handlers_MethodHandler_AddURL_MethodHandler_AddURL = 0x19000001;
    public static final int api_server_handlers_MethodHandler_AddURL_handle = 0x19000002;
    public static final int api_server_handlers_MethodHandler_RemoveURL_MethodHandler_RemoveURL = 0x19000003;
    public static final int api_server_handlers_MethodHandler_RemoveURL_handle = 0x19000004;
    public static final int api_server_handlers_MethodHandler_SearchRemote_MethodHandler_SearchRemote = 0x19000005;
    public static final int api_server_handlers_MethodHandler_SearchRemote_handle = 0x19000006;
    public static final int api_server_handlers_MethodHandler_getAvailLanguages_MethodHandler_getAvailLanguages = 0x19000007;
    public static final int api_server_handlers_MethodHandler_getAvailLanguages_handle = 0x19000008;
    public static final int api_server_handlers_MethodHandler_getAvailCollections_MethodHandler_getAvailCollections = 0x19000009;
    public static final int api_server_handlers_MethodHandler_getAvailCollections_handle = 0x1900000A;
    public static final int api_server_handlers_UTF8URLDecoder_decode = 0x1900000B;
    public static final int api_server_handlers_AbstractMethodHandler_AbstractMethodHandler = 0x1900000C;
    /**
     * The CountRemote handler entries come after AbstractMethodHandler instead of sitting with the
     * other handlers. They still take the next numbers, 0x1900000D and 0x1900000E, because
     * numbering follows declaration order, not name.
     */
    public static final int api_server_handlers_MethodHandler_CountRemote_MethodHandler_CountRemote = 0x1900000D;
    public static final int api_server_handlers_MethodHandler_CountRemote_handle = 0x1900000E;
    public static final int api_server_MethodHandlersMapping_get = 0x1900000F;
    public static final int api_server_MethodHandlersMapping_put = 0x19000010;
    public static final int api_server_Trace_print = 0x19000011;
    public static final int api_server_TreviHttpTransportV0_TreviHttpTransportV0 = 0x19000012;
    public static final int api_server_TreviHttpTransportV0_handle = 0x19000013;
    public static final int api_server_TreviHttpTransportV0_getMethodsHandlers = 0x19000014;
    public static final int api_server_TreviHttpTransportV0_setMethodsHandlers = 0x19000015;
    public static final int api_server_TreviServlet_doGet = 0x19000016;
    public static final int api_server_TreviServlet_doPost = 0x19000017;
    /**
     * This is the last and highest value in this class, 0x19000016.
     */
    public static final int api_server_TreviServlet_setTreviSearchableServer = 0x19000018;
}
