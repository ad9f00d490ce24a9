package com.ibm.es.crawler.plugin;

/**
 * Error codes
 *
 */
public class PluginDefs {
    /**
     * Operation succeeded.
     */
    public static final int SUCCESS = 0;

    /**
     * Other invalid errors are returned.
     */
    public static final int ERROR_INVALID = -1;

    ///////////////////////////////////////////////////////////////////////
    // Error code used in Crawler server core module
    ///////////////////////////////////////////////////////////////////////
    /**
     * Loading required class for plug-in was failed.
     */
    public static final int ERROR_CLSINFO = 1000;

    /**
     * Communication was abnormally failed
     */
    public static final int ERROR_COMM = 1001;

    ///////////////////////////////////////////////////////////////////////
    // Error code used in plug-in module
    ///////////////////////////////////////////////////////////////////////
    /**
     * Instance creation failed
     */
    public static final int ERROR_NOOBJ = 2000;

    /**
     * Initialization for instance failed.
     */
    public static final int ERROR_INIT = 2001;

    /**
     * Metadata extraction failed.
     */
    public static final int ERROR_META = 2002;

    /**
     * Updating failed.
     */
    public static final int ERROR_UPDATE = 2003;

    /**
     * Finishing instance failed.
     */
    public static final int ERROR_TERM = 2004;

    ///////////////////////////////////////////////////////////////////////
    // Port number corresponding to various error
    ///////////////////////////////////////////////////////////////////////
    /**
     * Error port.
     */
    public static final int ERROR_PORT = -1;

    ///////////////////////////////////////////////////////////////////////
    // Returned value to Crawler server core module from plug-in
    ///////////////////////////////////////////////////////////////////////
    /**
     * Generating metadata and content succeeded.
     */
    public static final int INFO_USE_META_CONTENT = 3001;

    /**
     * Generating metadata succeeded.
     */
    public static final int INFO_USE_META = 3002;

    /**
     * Generating content succeeded.
     */
    public static final int INFO_USE_CONTENT = 3003;

    /**
     * Neither metadata nor content was extracted.
     */
    public static final int INFO_USE_NONE = 3004;
}
