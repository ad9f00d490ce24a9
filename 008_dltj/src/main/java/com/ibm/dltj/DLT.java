package com.ibm.dltj;

/**
 *  DLT is a pure static class using the DLT library for basic tasks.
 *
 */
public class DLT {

    public static final String copyright=
        "\n\nLicensed Materials - Property of Example Corp.\nASW16ZZ\n(C) Copyright Example Corp. 2003, 2009. All Rights Reserved.\n" +
        "US Government Users Restricted Rights - Use, duplication or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";


    /** The version of the DLT library, one byte per version part */
    public static final int VERSION  = 0x07010104;

    /** Build type suffix of the version string */
    private static final String BUILD_TYPE = "";

    /** the object that stores the feature information (and accessor methods) */
    static CapMatrix cm = null;

    /**
     * mutex guards cm and initialized together.
     */
    static Object mutex = new Object();

    /** whether the library has been initialized */
    private static volatile boolean initialized = false;

    /**
     * No instances of DLT should exist.
     */
    private DLT() {
    }

    /**
     * Return true if the static factory has been initialized. False, otherwise.
     */
    public static boolean isInitialized() {
        synchronized(mutex) { return initialized; }
    }

    /**
     * Initialize the library from the property "dlt.data.spec", by default the files "./*.dic",
     * useful when the runtime directory contains all the dictionary files.
     *
     */
    public static final boolean init() throws DLTException {
        // If the system property is absent, every .dic file in the working directory is used.
        return init(System.getProperty("dlt.data.spec", "./*.dic"));
    }
    
    /**
     * Initialize the DLT library using a specification of dictionary files.
     *
     * @param fileSpec
     */
    public static final boolean init(String fileSpec) throws DLTException
    {
    	// cm and the flag are set under one lock. If the CapMatrix constructor throws, both keep
    	// their previous values.
    	synchronized(mutex) {
    	    cm = new CapMatrix(fileSpec);
            DLT.initialized = true;
    	}
        return true;
    }

    /**
     * Initialize the DLT library using a specification of dictionary files.
     *
     * @param fileSpec
     * @param preSave
     */
    public static final boolean init(String fileSpec, String preSave) throws DLTException
    {
        // preSave is ignored.
        return DLT.init(fileSpec);
    }
    
    /**
     * Load the library using a property set.
     * 
     * @param av_props
     * @param its_props
     * @param pos_replacement
     * @return 
     * @throws DLTException
     */
    public static final boolean init(String av_props, String its_props, String pos_replacement)
            throws DLTException {
        // Only its_props takes effect. pos_replacement is passed on as preSave, which is ignored,
        // and av_props is unused.
        return DLT.init(its_props, pos_replacement);
    }
    
    /**
     * Return the version number of the DLT library.
     */
    public static final int getVersion() throws DLTException {
    	return DLT.VERSION;
    }

    /**
     * Return the version number as a formatted string of the DLT library.
     */
    public static final String getStrVersion() throws DLTException {
    	// The capacity is only a size hint: four one- or two-digit parts plus dots fit in roughly
    	// 8 chars.
    	StringBuffer vString = new StringBuffer(DLT.BUILD_TYPE.length() + 8);
    	buildVersionString(DLT.VERSION, vString);
    	vString.append(DLT.BUILD_TYPE);
        return vString.toString() ;
    }

    /**
     * Return the version number as a formatted string.
     */
	public static String buildVersionString(int version)
	{
        StringBuffer vString = new StringBuffer(8);
		buildVersionString(version,vString);
        return vString.toString();
	}

	private static void buildVersionString(int version, StringBuffer vString)
	{
        vString.append(version >> 24).append('.').
            append((version & 0x0ff0000) >> 16).append('.').
            append((version & 0x0ff00) >> 8).append('.').
            append(version & 0x0ff);
	}

    /**
     * Get a list of the languages supported by the library.
     */
    public static final String[] getLanguages() throws DLTException {
        synchronized(mutex) {
            // Before init this returns an empty array, never null.
            if (cm == null) return new String[]{};
            return cm.getAvailableLangs();
        }
    }

    /**
     * This locks the DLT class, not mutex, so it does not wait for an init in progress.
     */
    public synchronized static CapMatrix getCapMatrix() {
    	return cm;
    }
}
