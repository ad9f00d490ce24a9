package com.ibm.es.nuvo.inyo.util;

import com.ibm.es.nuvo.configuration.GlobalConfiguration;

import java.io.File;
import java.util.Locale;

public class InyoUtil {

    private final static String copyright =  
			"Example Corp Confidential " +
	        "OCO Source Materials " +
	        "Program Number: 5724-V36 " +
	        "(c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
	        "The source code for this program is not published or otherwise " + 
	        "divested of its trade secrets, " +
	        "irrespective of what has been deposited with the U.S. Copyright " +
	        "Office."; 

	private static final String sourceClass = InyoUtil.class.getName();	

	/**
	 * Get the collection's configuration path
	 * 
	 * @return The absolute path of the configuration file for the collection 
	 */
	public static String getCollectionConfigPath(String collName) 
    {
		InyoTracer.entering(sourceClass, "getCollectionConfigPath");

		GlobalConfiguration globalCfg = GlobalConfiguration.getConfiguration();
	    String dir = globalCfg.getCollectionPath();

	    // The separator is added only when it is missing, so a configured path that already ends
	    // with it is not doubled.
	    if (!dir.endsWith(File.separator))
	        dir += File.separator;

	    String collCfg = dir + collName;
	    
	    InyoTracer.exiting(sourceClass, "getCollectionConfigPath");
	    
	    return collCfg;
    }
    
    /**
     * Get the collection data directory
     *
     * @return The absolute path of the data directory for the collection
     */
    public static String getCollectionDataDirPath(String collName)  
    {
		InyoTracer.entering(sourceClass, "getCollectionDataDirPath");
		GlobalConfiguration globalCfg = GlobalConfiguration.getConfiguration();
	    String dir = globalCfg.getCollectionPath();

	    if(!dir.endsWith(File.separator))
	        dir += File.separator;
	    // Example: "/x/coll" and "c1" give "/x/coll/c1/data". The result ends in "data", never in
	    // a separator.
	    String collData = dir +  collName + File.separator + "data";
	    InyoTracer.exiting(sourceClass, "getCollectionDataDirPath");
	    
	    return collData;
    }

    
    /**
     * Get the collection version info file
     * @returns The absolute path of the version info file for the collection
     */

	public static String getCollectionVersionInfoFile(String collName) {
		InyoTracer.entering(sourceClass, "getCollectionVersionInfoFile");
		String collDataName = getCollectionDataDirPath(collName);

	    // The data directory path ends in "data", so the separator is always appended here.
	    // Example: "/x/coll/c1/data/version.info".
	    if (!collDataName.endsWith(File.separator))
	        collDataName += File.separator;
	    String collInfoFile = collDataName + "version.info";
	
	    InyoTracer.exiting(sourceClass, "getCollectionVersionInfoFile");
	    return collInfoFile;
	}    

    
    /**
     * Get the collection backup state file
     */

	public static String getCollectionBackupStateFile(String collName) {
		InyoTracer.entering(sourceClass, "getCollectionBackupStateFile");
		String collDataName = getCollectionDataDirPath(collName);

		if (!collDataName.endsWith(File.separator)){
		    collDataName += File.separator;
		}
		// Example: "/x/coll/c1/data/backup.list".
		String backupStateFile = collDataName + "backup.list";

		InyoTracer.exiting(sourceClass, "getCollectionBackupStateFile");
		return backupStateFile;
	}

    /**
     * Get the collection's index  path
     *
     * @return The absolute path of the index  directory for
     * the collection
     */
	public static String getCollectionIndexDirPath(String collName) 
    {
        InyoTracer.entering(sourceClass, "getCollectionIndexDirPath");
        String collDataName = getCollectionDataDirPath(collName);
        String indexDir = collDataName + File.separator + File.separator + "text";

        return (indexDir);
    }

    /**
     * Get the collection's synonym path
     *
     * @return The absolute path of the synonym directory for
     * the collection
     */
    public static String getCollectionSynonymDirPath(String collName) 
    {
        InyoTracer.entering(sourceClass, "getCollectionSynonymDirPath");
        String collDataName = getCollectionDataDirPath(collName);
        String indexDir = collDataName + File.separator + File.separator + "synonym";

        return (indexDir);
    }

    
    /**
     * Get a Locale object associated with a localeString
     *
     * @return Locale object
     */
    public static Locale getLocale(String localeString) 
    {
        InyoTracer.entering(sourceClass, "getLocale");
        // The input must be at least 5 characters in the form language, one separator character,
        // country. For example, "en_US" gives "en" and "US". The character at index 2 is ignored.
        // A shorter string throws StringIndexOutOfBoundsException, and a null one throws
        // NullPointerException.
        String language = localeString.substring(0, 2);
        String country = localeString.substring(3, 5);
        InyoTracer.exiting(sourceClass, "getLocale");
        return new Locale(language, country);
    }

    /**
     * Checks if debug property is set
     *
     * @return boolean
     */
    public static boolean checkDebugOn() 
    {
        InyoTracer.entering(sourceClass, "checkDebugOn");
		String value = null;
		boolean debugOn = false;

		// True only when the system property "debug" equals "true" in any case. An unset property
		// or any other value gives false.
		value = System.getProperty("debug");

        if ((value != null) && (value.equalsIgnoreCase("true"))) {
            debugOn = true;
        }
        InyoTracer.exiting(sourceClass, "checkDebugOn");
        return debugOn;
    }

    /**
     * Checks if profile property is set
     *
     * @return boolean
     */
    public static boolean checkProfileOn() 
    {
        InyoTracer.entering(sourceClass, "checkProfileOn");
		String value = null;
		boolean profileOn = false;

		// True only when the system property "profile" equals "true" in any case. An unset
		// property or any other value gives false.
		value = System.getProperty("profile");

        if ((value != null) && (value.equalsIgnoreCase("true"))) {
            profileOn = true;
        }
        InyoTracer.exiting(sourceClass, "checkProfileOn");
        return profileOn;
    }
}
