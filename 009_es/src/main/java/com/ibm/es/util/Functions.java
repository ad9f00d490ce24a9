/*
 * Holds named int constants whose names join a package path, a class name and a member name with
 * underscores. Nothing here runs or keeps state; other code only reads these values. Within each
 * group the values run consecutively, and several groups continue one shared sequence.
 */
package com.ibm.es.util;

/**
 * Every member is a public static final int initialised with a literal, so each is a compile-time
 * constant. Classes that read one copy its value when they are compiled, so changing a number here
 * means recompiling those readers too.
 */
public class Functions {
    public static final int CBELogViewer__main = 0x07000005;

    /**
     * The four Nodelock names take 0x07000246 through 0x07000249, one apart in declaration order.
     */
    public static final int license_Nodelock_Nodelock = 0x07000246;
    public static final int license_Nodelock_loadCertificate = 0x07000247;
    public static final int license_Nodelock_checkLicense = 0x07000248;
    public static final int license_Nodelock_makeNodelockFile = 0x07000249;

    /**
     * This group ends at 0x07000282, and the GCLCollection group below starts at 0x07000283, so
     * the two groups share one sequence.
     */
    public static final int util_htmlmetadata_HTMLMetaTagFile_HTMLMetaTagFile = 0x0700027d;
    /**
     * When a class and member pair repeats, a trailing digit (1, 2) keeps each field name unique,
     * and the repeat takes the next value in the run.
     */
    public static final int util_htmlmetadata_HTMLMetaTagFile_HTMLMetaTagFile1 = 0x0700027e;
    public static final int util_htmlmetadata_HTMLMetaTagFile_writeHeader = 0x0700027f;
    public static final int util_htmlmetadata_HTMLMetaTagFile_addField = 0x07000280;
    public static final int util_htmlmetadata_HTMLMetaTagFile_getFile = 0x07000281;
    public static final int util_htmlmetadata_HTMLMetaTagFile_main = 0x07000282;

    /**
     * The fifteen GCLCollection names cover 0x07000283 through 0x07000291: 0x291 minus 0x283 is
     * 14, plus one for the first entry.
     */
    public static final int util_gcl_GCLCollection_GCLCollection = 0x07000283;
    public static final int util_gcl_GCLCollection_GCLCollection1 = 0x07000284;
    public static final int util_gcl_GCLCollection_GCLCollection2 = 0x07000285;
    public static final int util_gcl_GCLCollection_getName = 0x07000286;
    public static final int util_gcl_GCLCollection_setName = 0x07000287;
    public static final int util_gcl_GCLCollection_getID = 0x07000288;
    public static final int util_gcl_GCLCollection_setID = 0x07000289;
    public static final int util_gcl_GCLCollection_getServerName = 0x0700028a;
    public static final int util_gcl_GCLCollection_setServerName = 0x0700028b;
    public static final int util_gcl_GCLCollection_getPortNumber = 0x0700028c;
    public static final int util_gcl_GCLCollection_setPortNumber = 0x0700028d;
    public static final int util_gcl_GCLCollection_getProperties = 0x0700028e;
    public static final int util_gcl_GCLCollection_setProperties = 0x0700028f;
    public static final int util_gcl_GCLCollection_toXML = 0x07000290;
    public static final int util_gcl_GCLCollection_parseXML = 0x07000291;

    public static final int util_gcl_GlobalCollectionListAPI_refreshConfiguration = 0x07000292;
    public static final int util_gcl_GlobalCollectionListAPI_enableLocalCollection = 0x07000293;
    public static final int util_gcl_GlobalCollectionListAPI_disableLocalCollection = 0x07000294;
    public static final int util_gcl_GlobalCollectionListAPI_isLocalCollectionEnabled = 0x07000295;
    public static final int util_gcl_GlobalCollectionListAPI_refreshLocalCollection = 0x07000296;
    public static final int util_gcl_GlobalCollectionListAPI_getGlobalCollections = 0x07000297;
    public static final int util_gcl_GlobalCollectionListAPI_getLocalCollections = 0x07000298;
    public static final int util_gcl_GlobalCollectionListAPI_enableRemoteCollection = 0x07000299;
    public static final int util_gcl_GlobalCollectionListAPI_disableRemoteCollection = 0x0700029a;
    public static final int util_gcl_GlobalCollectionListAPI_getFieldValue = 0x0700029b;
    public static final int util_gcl_GlobalCollectionListAPI_extractCollections = 0x0700029c;
    public static final int util_gcl_GlobalCollectionListAPI_GlobalCollectionListAPI = 0x0700029d;
    public static final int util_gcl_GlobalCollectionListAPI_initLocalSettings = 0x0700029e;
    public static final int util_gcl_GlobalCollectionListAPI_sendRequest = 0x0700029f;
    public static final int util_gcl_GlobalCollectionListAPI_sendRequest1 = 0x070002a0;
    /**
     * This value lies outside the consecutive run, which ends at 0x070002a0 on the line before.
     */
    public static final int util_gcl_GlobalCollectionListAPI_refreshApplications = 0x070003ff;
}
