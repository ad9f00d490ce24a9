package com.ibm.es.wc;

/**
 * This class is used to centralize function names and identifiers for the Web Crawler.
 */
public class Functions
{
    /**
     * Each identifier is one greater than the one before it, from 1090520663 here to 1090520927 at
     * the end: 265 values with no gap or repeat. The scheme is the name of the owning class and
     * member joined by underscores, each bound to one fixed number. For example, setOldHTTPStatus
     * is 1090520663 and getOldHTTPStatus is 1090520665. These are static final ints set from
     * literals, so they are compile-time constants. The Java compiler copies the number into every
     * class that reads one, so changing a value here does not reach those classes until they are
     * recompiled too. Because no two values are equal, they can serve as case labels in a single
     * switch; a repeated value there would not compile.
     */
    public final static int wc_sql_CrawlRec_setOldHTTPStatus            = 1090520663;
    /**
     * A trailing digit gives a second member with the same base name its own number. This constant
     * is 1090520664, directly after setOldHTTPStatus at 1090520663. Keep the suffix when adding
     * another member that shares a base name, or two names would collide.
     */
    public final static int wc_sql_CrawlRec_setOldHTTPStatus1           = 1090520664;
    public final static int wc_sql_CrawlRec_getOldHTTPStatus            = 1090520665;
    public final static int wc_sql_CrawlRec_setHTTPStatusCount          = 1090520666;
    public final static int wc_sql_CrawlRec_setHTTPStatusCount1         = 1090520667;
    public final static int wc_sql_CrawlRec_getHTTPStatusCount          = 1090520668;
    public final static int wc_sql_CrawlRec_setNewFingerprint           = 1090520669;
    public final static int wc_sql_CrawlRec_setNewFingerprint1          = 1090520670;
    public final static int wc_sql_CrawlRec_getNewFingerprint           = 1090520671;
    public final static int wc_sql_CrawlRec_setOldFingerprint           = 1090520672;
    public final static int wc_sql_CrawlRec_setOldFingerprint1          = 1090520673;
    public final static int wc_sql_CrawlRec_getOldFingerprint           = 1090520674;
    public final static int wc_sql_CrawlRec_setContent                  = 1090520675;
    public final static int wc_sql_CrawlRec_getContent                  = 1090520676;
    public final static int wc_sql_CrawlRec_setHTTPHeader               = 1090520677;
    public final static int wc_sql_CrawlRec_getHTTPHeader               = 1090520678;
    public final static int wc_sql_CrawlRec_setHTTPBasicAuthACLString   = 1090520679;
    public final static int wc_sql_CrawlRec_getHTTPBasicAuthACLString   = 1090520680;
    public final static int wc_sql_CrawlRec_setTruncated                = 1090520681;
    public final static int wc_sql_CrawlRec_isTruncated                 = 1090520682;
    public final static int wc_sql_CrawlRec_setCompressed               = 1090520683;
    public final static int wc_sql_CrawlRec_isCompressed                = 1090520684;
    public final static int wc_sql_CrawlRec_setContentTypeLC            = 1090520685;
    public final static int wc_sql_CrawlRec_getContentTypeLC            = 1090520686;
    public final static int wc_sql_CrawlRec_setEncoding                 = 1090520687;
    public final static int wc_sql_CrawlRec_getEncoding                 = 1090520688;
    public final static int wc_sql_CrawlRec_setEncodingKnown            = 1090520689;
    public final static int wc_sql_CrawlRec_setOutLinks                 = 1090520690;
    public final static int wc_sql_CrawlRec_getOutLinks                 = 1090520691;
    public final static int wc_sql_CrawlRec_addSecurityACLs             = 1090520692;
    public final static int wc_sql_CrawlRec_getSecurityACLs             = 1090520693;
    public final static int wc_sql_CrawlRec_setSecurityACLs             = 1090520694;
    public final static int wc_sql_CrawlRec_setNoIndex                  = 1090520695;
    public final static int wc_sql_CrawlRec_isNoIndex                   = 1090520696;
    public final static int wc_sql_CrawlRec_setNoFollow                 = 1090520697;
    public final static int wc_sql_CrawlRec_isNoFollow                  = 1090520698;
    public final static int wc_sql_CrawlRec_setCCCCountry               = 1090520699;
    public final static int wc_sql_CrawlRec_getCCCCountry               = 1090520700;
    public final static int wc_sql_CrawlRec_setCCCRegion                = 1090520701;
    public final static int wc_sql_CrawlRec_getCCCRegion                = 1090520702;
    public final static int wc_sql_CrawlRec_setContentLanguage          = 1090520703;
    public final static int wc_sql_CrawlRec_getContentLanguage          = 1090520704;
    public final static int wc_sql_CrawlRec_setContentLanguageKnown     = 1090520705;
    public final static int wc_sql_CrawlRec_setServerDate               = 1090520706;
    public final static int wc_sql_CrawlRec_getServerDate               = 1090520707;
    public final static int wc_sql_CrawlRec_setExpirationDate           = 1090520708;
    public final static int wc_sql_CrawlRec_getExpirationDate           = 1090520709;
    public final static int wc_sql_CrawlRec_setLastModifiedDate         = 1090520710;
    public final static int wc_sql_CrawlRec_getLastModifiedDate         = 1090520711;
    /**
     * The doubled underscore is part of this constant's name as written. It stays distinct from
     * any single-underscore name, and each form needs its own value.
     */
    public final static int wc_sql_CrawlRec__parseDateString            = 1090520712;
    public final static int wc_sql_CrawlRec_setServerID                 = 1090520713;
    public final static int wc_sql_CrawlRec_getServerID                 = 1090520714;
    public final static int wc_sql_CrawlRec_setMetadata                 = 1090520715;
    public final static int wc_sql_CrawlRec_getMetadata                 = 1090520716;
    public final static int wc_sql_CrawlRec_setWriteRDS                 = 1090520717;
    public final static int wc_sql_CrawlRec_doWriteRDS                  = 1090520718;
    public final static int wc_sql_CrawlRec_setUpdateURL                = 1090520719;
    public final static int wc_sql_CrawlRec_doUpdateURL                 = 1090520720;
    public final static int wc_sql_CrawlRec_addMetadataField            = 1090520721;
    public final static int wc_sql_CrawlRec_getMetadataFields           = 1090520722;
    public final static int wc_sql_CrawlRec_setMetadataFields           = 1090520723;
    public final static int wc_sql_CrawlRec_metadataProcessing          = 1090520724;
    public final static int wc_sql_CrawlRec__doPostparsePlugins         = 1090520725;
    public final static int wc_sql_CrawlRec_handleDownloadException     = 1090520726;
    public final static int wc_sql_CrawlRec__syncMetadataFields         = 1090520727;
    public final static int wc_sql_CrawlRec_checkDownstreamURLNeeded    = 1090520728;
    public final static int wc_sql_CrawlRec__handleAnomalies            = 1090520729;
    public final static int wc_sql_CrawlRec__handleDominoOutlinks       = 1090520730;
    public final static int wc_sql_CrawlRec__doDominoExclusions         = 1090520731;
    public final static int wc_sql_CrawlRec__doDominoGlobbing           = 1090520732;
    public final static int wc_sql_CrawlRec__cumulateExpandedSections   = 1090520733;
    public final static int wc_sql_CrawlRec__generateMetadata           = 1090520734;
    public final static int wc_sql_CrawlRec__metadataForCrawledDoc      = 1090520735;
    public final static int wc_sql_CrawlRec__dumpMetadata               = 1090520736;
    public final static int wc_sql_CrawlRec__metadataForUncrawledDoc    = 1090520737;
    public final static int wc_sql_CrawlRec__escapedCrawlerID           = 1090520738;
    public final static int wc_sql_CrawlRec__escapedCrawlerName         = 1090520739;
    public final static int wc_sql_CrawlRec_isProxied                   = 1090520740;
    public final static int wc_sql_CrawlRec_setBucket                   = 1090520741;
    public final static int wc_sql_CrawlRec_getBucket                   = 1090520742;
    public final static int wc_sql_CrawlRec_deregister                  = 1090520743;
    public final static int wc_sql_CrawlRec_setFetching                 = 1090520744;
    public final static int wc_sql_CrawlRec__setDateOfCommonMeta        = 1090520745;
    public final static int wc_sql_CrawlRec__getDateOfCommonMeta        = 1090520746;
    public final static int wc_sql_CrawlRec_s_init                      = 1090520747;
    /**
     * The numbering runs on across the change of class without restarting. A new CrawlRec constant
     * placed before this line, after s_init, would have to take 1090520748 and shift every value
     * below it, unless it takes a number past the end of the run.
     */
    public final static int wc_sql_Datum_Datum                          = 1090520748;
    public final static int wc_sql_Datum_isNull                         = 1090520749;
    public final static int wc_sql_Datum_setNull                        = 1090520750;
    public final static int wc_sql_HostUpdateSQL_HostUpdateSQL          = 1090520751;
    /**
     * The same member name, getConnection, also appears under RobotsScanSQL, RobotsUpdateBSSQL and
     * RobotsUpdateRobotsSQL. Each one has a different number, so a value identifies a member of
     * one particular class, not a member name alone.
     */
    public final static int wc_sql_HostUpdateSQL_getConnection          = 1090520752;
    public final static int wc_sql_HostUpdateSQL_getSQLString           = 1090520753;
    public final static int wc_sql_IntDatum_IntDatum                    = 1090520754;
    public final static int wc_sql_IntDatum_IntDatum1                   = 1090520755;
    public final static int wc_sql_IntDatum_IntDatum2                   = 1090520756;
    public final static int wc_sql_IntDatum_getDatum                    = 1090520757;
    public final static int wc_sql_IntDatum_setDatum                    = 1090520758;
    public final static int wc_sql_IntDatum_setDatum1                   = 1090520759;
    public final static int wc_sql_IntDatum__setDatum                   = 1090520760;
    public final static int wc_sql_RobotsScanSQL_RobotsScanSQL                              = 1090520761;
    public final static int wc_sql_RobotsScanSQL_getConnection                              = 1090520762;
    public final static int wc_sql_RobotsScanSQL_getSQLString                               = 1090520763;
    /**
     * For a class nested inside another, the name lists the outer class, then the inner class,
     * then the member. BoundedPQ_Extractor and BoundedPQ_Inserter further down follow the same
     * layout.
     */
    public final static int wc_sql_RobotsScanSQL_BucketRobotsData_BucketRobotsData          = 1090520764;
    public final static int wc_sql_RobotsScanSQL_BucketRobotsData_getHostHash               = 1090520765;
    public final static int wc_sql_RobotsScanSQL_BucketRobotsData_setHostHash               = 1090520766;
    public final static int wc_sql_RobotsScanSQL_BucketRobotsData_getHostname               = 1090520767;
    public final static int wc_sql_RobotsScanSQL_BucketRobotsData_getProtocol               = 1090520768;
    public final static int wc_sql_RobotsScanSQL_BucketRobotsData_setProtocol               = 1090520769;
    public final static int wc_sql_RobotsScanSQL_BucketRobotsData_getPort                   = 1090520770;
    public final static int wc_sql_RobotsScanSQL_BucketRobotsData_setPort                   = 1090520771;
    public final static int wc_sql_RobotsScanSQL_BucketRobotsData_setHostname               = 1090520772;
    public final static int wc_sql_RobotsScanSQL_BucketRobotsData_getRobotsFailCount        = 1090520773;
    public final static int wc_sql_RobotsScanSQL_BucketRobotsData_setRobotsFailCount        = 1090520774;
    public final static int wc_sql_RobotsScanSQL_BucketRobotsData_getNumberOfInetAddresses  = 1090520775;
    public final static int wc_sql_RobotsScanSQL_BucketRobotsData_getInetAddress            = 1090520776;
    public final static int wc_sql_RobotsScanSQL_BucketRobotsData_addInetAddress            = 1090520777;
    public final static int wc_sql_RobotsScanSQL_BucketRobotsData_getRobotsURLString        = 1090520778;
    public final static int wc_sql_RobotsScanSQL_BucketRobotsData_getRobotsContent          = 1090520779;
    public final static int wc_sql_RobotsScanSQL_BucketRobotsData_setRobotsContent          = 1090520780;
    public final static int wc_sql_RobotsScanSQL_BucketRobotsData_getRobotsTimestamp        = 1090520781;
    public final static int wc_sql_RobotsScanSQL_BucketRobotsData_setRobotsTimestamp        = 1090520782;
    public final static int wc_sql_RobotsScanSQL_BucketRobotsData_clrRobotsFailCount        = 1090520783;
    public final static int wc_sql_RobotsScanSQL_BucketRobotsData_incRobotsFailCount        = 1090520784;
    /**
     * rto and _rto differ only by the underscore and are two separate constants, 1090520785 and
     * 1090520786. Merging them or renaming one would change which value a caller gets.
     */
    public final static int wc_sql_RobotsScanSQL_rto                                        = 1090520785;
    public final static int wc_sql_RobotsScanSQL__rto                                       = 1090520786;
    public final static int wc_sql_RobotsUpdateBSSQL_RobotsUpdateBSSQL      = 1090520787;
    public final static int wc_sql_RobotsUpdateBSSQL_getConnection          = 1090520788;
    public final static int wc_sql_RobotsUpdateBSSQL_getSQLString           = 1090520789;
    /**
     * The name otr appears again under RobotsUpdateRobotsSQL at 1090520794. As with getConnection,
     * the two are kept apart only by the class part of the name.
     */
    public final static int wc_sql_RobotsUpdateBSSQL_otr                    = 1090520790;
    public final static int wc_sql_RobotsUpdateRobotsSQL_RobotsUpdateRobotsSQL  = 1090520791;
    public final static int wc_sql_RobotsUpdateRobotsSQL_getConnection          = 1090520792;
    public final static int wc_sql_RobotsUpdateRobotsSQL_getSQLString           = 1090520793;
    public final static int wc_sql_RobotsUpdateRobotsSQL_otr                    = 1090520794;
    public final static int wc_sql_SQLDiag_dump                         = 1090520795;
    public final static int wc_sql_SQLDiag_isRemovedKey                 = 1090520796;
    public final static int wc_sql_SQLDiag_isDupKey                     = 1090520797;
    public final static int wc_sql_ShortDatum_ShortDatum                = 1090520798;
    public final static int wc_sql_ShortDatum_ShortDatum1               = 1090520799;
    public final static int wc_sql_ShortDatum_ShortDatum2               = 1090520800;
    public final static int wc_sql_ShortDatum_getDatum                  = 1090520801;
    public final static int wc_sql_ShortDatum_setDatum                  = 1090520802;
    public final static int wc_sql_ShortDatum_setDatum1                 = 1090520803;
    public final static int wc_sql_ShortDatum__setDatum                 = 1090520804;
    /**
     * The first name segment changes here from sql to sync, and the numbering again continues
     * without restarting. Counting from the first sql constant, this is the 143rd value:
     * 1090520805 − 1090520663 + 1 = 143.
     */
    public final static int wc_sync_BoundedPQ_BoundedPQ                 = 1090520805;
    public final static int wc_sync_BoundedPQ_BoundedPQ1                = 1090520806;
    public final static int wc_sync_BoundedPQ_get                       = 1090520807;
    public final static int wc_sync_BoundedPQ_get1                      = 1090520808;
    public final static int wc_sync_BoundedPQ_put                       = 1090520809;
    public final static int wc_sync_BoundedPQ_put1                      = 1090520810;
    public final static int wc_sync_BoundedPQ_capacity                  = 1090520811;
    public final static int wc_sync_BoundedPQ_getNumLevels              = 1090520812;
    public final static int wc_sync_BoundedPQ_setCapacity               = 1090520813;
    public final static int wc_sync_BoundedPQ_size                      = 1090520814;
    /**
     * main has its own identifier in the same way as the other members of BoundedPQ.
     */
    public final static int wc_sync_BoundedPQ_main                      = 1090520815;
    public final static int wc_sync_BoundedPQ_Extractor_Extractor         = 1090520816;
    public final static int wc_sync_BoundedPQ_Extractor_toString          = 1090520817;
    public final static int wc_sync_BoundedPQ_Extractor_run               = 1090520818;
    public final static int wc_sync_BoundedPQ_Inserter_Inserter           = 1090520819;
    public final static int wc_sync_BoundedPQ_Inserter_run                = 1090520820;
    public final static int wc_sync_RWLock_RWLock                       = 1090520821;
    public final static int wc_sync_RWLock_getReadLock                  = 1090520822;
    public final static int wc_sync_RWLock_releaseReadLock              = 1090520823;
    public final static int wc_sync_RWLock_getWriteLock                 = 1090520824;
    public final static int wc_sync_RWLock_releaseWriteLock             = 1090520825;
    public final static int wc_sync_Semaphore_Semaphore                 = 1090520826;
    public final static int wc_sync_Semaphore_mayWait                   = 1090520827;
    public final static int wc_sync_Semaphore_post                      = 1090520828;
    public final static int wc_sync_Semaphore_set                       = 1090520829;
    public final static int wc_sync_Semaphore_val                       = 1090520830;
    public final static int wc_sync_Semaphore_lim                       = 1090520831;
    /**
     * Start of the th group. WCQRunnableImpl and WCRunnableImpl below both have a member named
     * _clientRunCore, given 1090520837 and 1090520897. Those names differ only in the class
     * segment, so take care to use the right one.
     */
    public final static int wc_th_WCQRunnableImpl_WCQRunnableImpl                 = 1090520832;
    public final static int wc_th_WCQRunnableImpl__dequeueRequest                 = 1090520833;
    public final static int wc_th_WCQRunnableImpl__dequeueRequest1                = 1090520834;
    public final static int wc_th_WCQRunnableImpl_enqueueRequest                  = 1090520835;
    public final static int wc_th_WCQRunnableImpl_enqueueRequest1                 = 1090520836;
    public final static int wc_th_WCQRunnableImpl__clientRunCore                  = 1090520837;
    public final static int wc_th_WCQRunnableImpl__processRequest                 = 1090520838;
    public final static int wc_th_WCQRunnableImpl__processTimeout                 = 1090520839;
    public final static int wc_th_WCQRunnableImpl__setQueueSizes                  = 1090520840;
    public final static int wc_th_WCQRunnableImpl__setQueueTimeoutSec             = 1090520841;
    public final static int wc_th_WCRunnableException_WCRunnableException                   = 1090520842;
    public final static int wc_th_WCRunnableException_WCRunnableException1                  = 1090520843;
    public final static int wc_th_WCRunnableException__supplyArguments                      = 1090520844;
    /**
     * For nested classes such as INIT, the inner name is repeated for its constructor entry, in
     * the same layout as a top-level class whose constructor constant repeats the class name
     * (compare WCRunnableException_WCRunnableException above). INIT, START, PAUSE, RESUME, STOP,
     * RELEASE, RUN and CFG each occupy two consecutive values, and CFG takes a third for
     * _supplyArguments.
     */
    public final static int wc_th_WCRunnableException_INIT_INIT                            = 1090520845;
    public final static int wc_th_WCRunnableException_INIT__getMessageCode                  = 1090520846;
    public final static int wc_th_WCRunnableException_START_START                          = 1090520847;
    public final static int wc_th_WCRunnableException_START__getMessageCode                = 1090520848;
    public final static int wc_th_WCRunnableException_PAUSE_PAUSE                          = 1090520849;
    public final static int wc_th_WCRunnableException_PAUSE__getMessageCode                = 1090520850;
    public final static int wc_th_WCRunnableException_RESUME_RESUME                        = 1090520851;
    public final static int wc_th_WCRunnableException_RESUME__getMessageCode              = 1090520852;
    public final static int wc_th_WCRunnableException_STOP_STOP                            = 1090520853;
    public final static int wc_th_WCRunnableException_STOP__getMessageCode                 = 1090520854;
    public final static int wc_th_WCRunnableException_RELEASE_RELEASE                       = 1090520855;
    public final static int wc_th_WCRunnableException_RELEASE__getMessageCode             = 1090520856;
    public final static int wc_th_WCRunnableException_RUN_RUN                              = 1090520857;
    public final static int wc_th_WCRunnableException_RUN__getMessageCode                  = 1090520858;
    public final static int wc_th_WCRunnableException_CFG_CFG                              = 1090520859;
    public final static int wc_th_WCRunnableException_CFG__getMessageCode                  = 1090520860;
    public final static int wc_th_WCRunnableException_CFG__supplyArguments                  = 1090520861;
    /**
     * WCRunnableImpl's block runs from 1090520862 to 1090520912: 51 values with no gap. This
     * includes pairs such as getRunLevelName and _getRunLevelName, which differ only by an
     * underscore and have separate values.
     */
    public final static int wc_th_WCRunnableImpl_WCRunnableImpl                            = 1090520862;
    public final static int wc_th_WCRunnableImpl_init                                      = 1090520863;
    public final static int wc_th_WCRunnableImpl_start                                     = 1090520864;
    public final static int wc_th_WCRunnableImpl_pause                                    = 1090520865;
    public final static int wc_th_WCRunnableImpl_resume                                    = 1090520866;
    public final static int wc_th_WCRunnableImpl_stop                                      = 1090520867;
    public final static int wc_th_WCRunnableImpl_release                                   = 1090520868;
    public final static int wc_th_WCRunnableImpl_run                                       = 1090520869;
    public final static int wc_th_WCRunnableImpl_getStatus1                                = 1090520870;
    public final static int wc_th_WCRunnableImpl__exec                                     = 1090520871;
    public final static int wc_th_WCRunnableImpl_getLogIdent                               = 1090520872;
    public final static int wc_th_WCRunnableImpl_getName                                   = 1090520873;
    public final static int wc_th_WCRunnableImpl_getRunLevel                               = 1090520874;
    public final static int wc_th_WCRunnableImpl_getRunLevelName                           = 1090520875;
    public final static int wc_th_WCRunnableImpl__getRunLevelName                          = 1090520876;
    public final static int wc_th_WCRunnableImpl_getSubRunLevel                            = 1090520877;
    public final static int wc_th_WCRunnableImpl_getTerminationManner                      = 1090520878;
    public final static int wc_th_WCRunnableImpl_getTerminationMannerName                  = 1090520879;
    public final static int wc_th_WCRunnableImpl_getTerminationStackTraceListing           = 1090520880;
    public final static int wc_th_WCRunnableImpl_getTerminationThrowable                   = 1090520881;
    public final static int wc_th_WCRunnableImpl__handlePause                              = 1090520882;
    public final static int wc_th_WCRunnableImpl_isConfigured                              = 1090520883;
    public final static int wc_th_WCRunnableImpl_isRunning                                 = 1090520884;
    public final static int wc_th_WCRunnableImpl__setConfigured                            = 1090520885;
    public final static int wc_th_WCRunnableImpl_wasRunEntered                             = 1090520886;
    public final static int wc_th_WCRunnableImpl_wasRunExited                              = 1090520887;
    public final static int wc_th_WCRunnableImpl_addListener                               = 1090520888;
    public final static int wc_th_WCRunnableImpl_removeListener                            = 1090520889;
    public final static int wc_th_WCRunnableImpl__notifyListeners                          = 1090520890;
    public final static int wc_th_WCRunnableImpl__clientInit                               = 1090520891;
    public final static int wc_th_WCRunnableImpl__clientStart                              = 1090520892;
    public final static int wc_th_WCRunnableImpl__clientPause                              = 1090520893;
    public final static int wc_th_WCRunnableImpl__clientResume                             = 1090520894;
    public final static int wc_th_WCRunnableImpl__clientStop                               = 1090520895;
    public final static int wc_th_WCRunnableImpl__clientRelease                            = 1090520896;
    public final static int wc_th_WCRunnableImpl__clientRunCore                            = 1090520897;
    public final static int wc_th_WCRunnableImpl__clientRun                                = 1090520898;
    public final static int wc_th_WCRunnableImpl__assignThread                             = 1090520899;
    public final static int wc_th_WCRunnableImpl__checkConfigured                          = 1090520900;
    public final static int wc_th_WCRunnableImpl__getThread                                = 1090520901;
    public final static int wc_th_WCRunnableImpl__pauseRequested                           = 1090520902;
    public final static int wc_th_WCRunnableImpl__setSubRunLevel                           = 1090520903;
    public final static int wc_th_WCRunnableImpl__setStopTime                              = 1090520904;
    public final static int wc_th_WCRunnableImpl__shouldStopLooping                        = 1090520905;
    public final static int wc_th_WCRunnableImpl_stopPending                               = 1090520906;
    public final static int wc_th_WCRunnableImpl__stopRequested                            = 1090520907;
    public final static int wc_th_WCRunnableImpl__waitForState                             = 1090520908;
    public final static int wc_th_WCRunnableImpl__setRunLevel                              = 1090520909;
    public final static int wc_th_WCRunnableImpl__terminated                               = 1090520910;
    public final static int wc_th_WCRunnableImpl__terminated1                              = 1090520911;
    public final static int wc_th_WCRunnableImpl__setWCLIdent                              = 1090520912;
    /**
     * WCThread and its nested Status1 close the list. Status1 follows the outer_inner_member
     * layout used for BoundedPQ_Extractor.
     */
    public final static int wc_th_WCThread_WCThread                                         = 1090520913;
    public final static int wc_th_WCThread_getRunnable                                     = 1090520914;
    public final static int wc_th_WCThread_getCreationTime                                 = 1090520915;
    public final static int wc_th_WCThread_getStartTime                                    = 1090520916;
    public final static int wc_th_WCThread_getStopTime                                      = 1090520917;
    public final static int wc_th_WCThread_getStatus1                                       = 1090520918;
    public final static int wc_th_WCThread_getStatus2                                       = 1090520919;
    public final static int wc_th_WCThread_setStopTime                                      = 1090520920;
    public final static int wc_th_WCThread_start                                            = 1090520921;
    public final static int wc_th_WCThread_compareTo                                        = 1090520922;
    public final static int wc_th_WCThread_sleepSec                                         = 1090520923;
    public final static int wc_th_WCThread_Status1_Status1                                  = 1090520924;
    public final static int wc_th_WCThread_Status1_getColWidths                             = 1090520925;
    public final static int wc_th_WCThread_Status1_getCol                                   = 1090520926;
    /**
     * This is the highest value in the class. A constant added after it that keeps the run
     * unbroken would take 1090520928. Reusing any number already listed would make two names
     * indistinguishable by value.
     */
    public final static int wc_th_WCThread_Status1_toString                                 = 1090520927;
}
