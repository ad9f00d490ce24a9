/*
 * Holds a fixed table of 24 fully qualified method names, each written as package, class and
 * method joined by dots, with a constructor written as its class name repeated. The static
 * initializer allocates the array and then fills it through init0. Once the class is initialized,
 * every index from 0 to 23 yields a non-null name.
 */
package com.ibm.es.oss.function;

class Lookup24 {
    /**
     * Only code in this package can reach this field, because the class has default access. The
     * field is neither final nor copied, so such code can replace the array or any entry after
     * initialization.
     */
    public static String[] functions;
    static {
        // The allocation must come before init0, which writes into this array. Without it the
        // first store would throw NullPointerException and class initialization would fail. The
        // length 24 equals the highest index written, 23, plus one.
        Lookup24.functions = new String[24];
        init0();
    }
    
    private static void init0() {
        // Each entry is built with new String, so it is a different object from the literal.
        // Callers must compare entries with equals, not ==.
        Lookup24.functions[0] = new String("com.ibm.trevi.api.server.handlers.MethodHandler_AddURL.MethodHandler_AddURL");
        Lookup24.functions[1] = new String("com.ibm.trevi.api.server.handlers.MethodHandler_AddURL.handle");
        Lookup24.functions[2] = new String("com.ibm.trevi.api.server.handlers.MethodHandler_RemoveURL.MethodHandler_RemoveURL");
        Lookup24.functions[3] = new String("com.ibm.trevi.api.server.handlers.MethodHandler_RemoveURL.handle");
        Lookup24.functions[4] = new String("com.ibm.trevi.api.server.handlers.MethodHandler_SearchRemote.MethodHandler_SearchRemote");
        Lookup24.functions[5] = new String("com.ibm.trevi.api.server.handlers.MethodHandler_SearchRemote.handle");
        Lookup24.functions[6] = new String("com.ibm.trevi.api.server.handlers.MethodHandler_getAvailLanguages.MethodHandler_getAvailLanguages");
        Lookup24.functions[7] = new String("com.ibm.trevi.api.server.handlers.MethodHandler_getAvailLanguages.handle");
        Lookup24.functions[8] = new String("com.ibm.trevi.api.server.handlers.MethodHandler_getAvailCollections.MethodHandler_getAvailCollections");
        Lookup24.functions[9] = new String("com.ibm.trevi.api.server.handlers.MethodHandler_getAvailCollections.handle");
        Lookup24.functions[10] = new String("com.ibm.trevi.api.server.handlers.UTF8URLDecoder.decode");
        Lookup24.functions[11] = new String("com.ibm.trevi.api.server.handlers.AbstractMethodHandler.AbstractMethodHandler");
        Lookup24.functions[12] = new String("com.ibm.trevi.api.server.handlers.MethodHandler_CountRemote.MethodHandler_CountRemote");
        Lookup24.functions[13] = new String("com.ibm.trevi.api.server.handlers.MethodHandler_CountRemote.handle");
        Lookup24.functions[14] = new String("com.ibm.trevi.api.server.MethodHandlersMapping.get");
        Lookup24.functions[15] = new String("com.ibm.trevi.api.server.MethodHandlersMapping.put");
        Lookup24.functions[16] = new String("com.ibm.trevi.api.server.Trace.print");
        Lookup24.functions[17] = new String("com.ibm.trevi.api.server.TreviHttpTransportV0.TreviHttpTransportV0");
        Lookup24.functions[18] = new String("com.ibm.trevi.api.server.TreviHttpTransportV0.handle");
        Lookup24.functions[19] = new String("com.ibm.trevi.api.server.TreviHttpTransportV0.getMethodsHandlers");
        Lookup24.functions[20] = new String("com.ibm.trevi.api.server.TreviHttpTransportV0.setMethodsHandlers");
        Lookup24.functions[21] = new String("com.ibm.trevi.api.server.TreviServlet.doGet");
        Lookup24.functions[22] = new String("com.ibm.trevi.api.server.TreviServlet.doPost");
        Lookup24.functions[23] = new String("com.ibm.trevi.api.server.TreviServlet.setTreviSearchableServer");
    }
}
