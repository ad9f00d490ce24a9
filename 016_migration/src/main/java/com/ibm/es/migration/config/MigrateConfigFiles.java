package com.ibm.es.migration.config;

import com.ibm.es.control.common.Env;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.ProductInfo;

/*
 * Description: Driver to update config files  
 */
public class MigrateConfigFiles {
	private static final String ES_FILE = "MigrateConfigFiles";

	// All the migration code is in classes named MigrateConfigFilesXYZ in this directory, where
	// XYZ stands for the version.
	private static final String PACKAGE_NAME = "com.ibm.es.migration.config."; 
	
	/**
	 * Prints list of available migration versions
	 * @throws Throwable
	 */
	public static void printAvailableVersions() throws Throwable {
		System.out.println(com.ibm.es.control.common.Env.line_separator+"Available versions:");
		// The loop starts at index 1, so VERSIONS[0] is never listed here, though main still
		// accepts it.
		for (int i=1; i < MigrateConfigFilesBase.VERSIONS.length; i++) {
			System.out.println("   "+MigrateConfigFilesBase.VERSIONS[i]);
		}
	}
	
	/**
	 * Prints usage and the list of available migration versions
	 * @throws Throwable
	 */
	public static void printUsage() throws Throwable {
		System.out.println("Usage:");
		System.out.println("   MigrateConfigFiles [-v]");
		System.out.println("      - Applies the currently installed version ("+ProductInfo.getProductVersion()+")");
		System.out.println("   MigrateConfigFiles all [-v]");
		System.out.println("      - Applies all versions sequentially");
		System.out.println("   MigrateConfigFiles help");
		System.out.println("   MigrateConfigFiles version [-v]");
		System.out.println(com.ibm.es.control.common.Env.line_separator+"Options:");
		System.out.println("   -v is for verbose output (optional)");
		printAvailableVersions();
	}

	/**
	 * Removes the specified character from the string
	 * @param str string to be updated
	 * @param charToRemove char to remove from string
	 * @return the string with the character removed
	 * @throws BaseException
	 */
	private static String removeChar(String str, char charToRemove) throws BaseException {
    	// A null version means the installed product version. For example, "8.3" becomes "83".
    	if (str == null) {
    		str = ProductInfo.getProductVersion(); 
    	}
    	String returnString = "";
    	for (int i=0; i < str.length();i++) {
    		if (str.charAt(i) != charToRemove) {
    			returnString += str.charAt(i);
    		}
    	}
    	return returnString;
	}

	/**
	 * Instantiates the corresponding migration class and calls migrate
	 * @param version migrates to the specified version
	 * @param verbose sets verbose mode
	 * @return error status 
	 */
	public static int migrate(String version, boolean verbose) {
	    // Stays 1 when the class cannot be loaded or created, or when its migrate throws.
	    int status = 1;    	
    	
    	try {
    		// The class name is built from the version with the dots removed. For example, "8.2.2"
    		// gives com.ibm.es.migration.config.MigrateConfigFiles822. With a null version the
    		// installed version's class is loaded, and null is passed on, so every version class
    		// in its superclass chain applies its steps.
    		MigrateConfigFilesBase obj = (MigrateConfigFilesBase)Class.forName(
    				PACKAGE_NAME+ES_FILE+removeChar(version, '.')).newInstance();
    		obj.setVerbose(verbose);
        	status = obj.migrate(version);
    	} catch (Throwable e) {
    		e.printStackTrace();
    	}
    	
    	return status;
	}
	
	/**
	 * Instantiates the corresponding migration class and calls migrate
	 * @param version migrates to the specified version
	 * @return error status 
	 */
	public static int migrate(String version) {
		return migrate(version, false);
	}

	/**
	 * Scans args for specified string
	 * @param args string array
	 * @param argName string to find
	 * @return true if found, else false if not
	 */
	public static boolean argExists(String[] args, String argName) {
		 boolean found = false;
		 
		 // A null array finds nothing.
		 if (args == null) {
			 return found;
		 }
		 for (int i=0; i < args.length; i++) {
			 if (args[i].equalsIgnoreCase(argName)) {
				 found = true;
				 break;
			 }
		 }
		 
		 return found;
	}
	
	/**
	 * main method for migrating config files
	 * @param args arguments, type help for more details
	 */
    public static void main(String[] args) {
    	int len = 0;
    	int status = 0;
    	boolean verbose = false;
    	String version = null;
    	
    	try {
    		len = args.length;
    		
    		// "-v" is matched anywhere, but args[0] is still read as the command, so "-v" must
    		// come after the version or "all".
    		if (argExists(args, "-v")) {
    			verbose = true;
    			len--;
    		}

    		if (len > 0) {
        		if (args[0].equalsIgnoreCase("help")) {
        			printUsage();
        			return;
        		}
    			// "all" leaves version null, which makes every class in the chain apply its steps.
    			if (!args[0].equalsIgnoreCase("all")) {
    				version = args[0];
    				// Is the version number valid?
    				boolean found = false;
    				// Validation starts at index 0, unlike the printed list.
    				for (int i=0; i < MigrateConfigFilesBase.VERSIONS.length;i++) {
    					if (version.equals(MigrateConfigFilesBase.VERSIONS[i])) {
    						found = true;
    						break;
    					}
    				}
    				if (!found) {
    					System.out.println("Unknown version number "+version);
    					printAvailableVersions();
    					return;
    				}
        		}
    		} else if (len <= 0) {
    			// The installed version is not null, so only the class for that version applies
    			// its steps. Older versions only run their parent migrate calls.
    			version = ProductInfo.getProductVersion();
    		}

    		status = migrate(version, verbose);
    		
    		System.out.println(com.ibm.es.control.common.Env.line_separator+ES_FILE+" status = "+status);
    		if (status == 0) {
    			System.out.println("Migration completed successfully.");
    		} else {
    			System.out.println("Migration completed with errors.");
    			System.out.println("Please check migration log in ES_NODE_ROOT/logs/migration_<date>.log for more information.");
    		}
    	} catch (Throwable e) {
    		e.printStackTrace();
    	}
    }
}
