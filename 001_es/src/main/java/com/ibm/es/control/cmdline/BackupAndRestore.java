/*
 * Backs up, restores or validates two things, chosen by the mode and component arguments:
 * collection data directories that lie outside the product data directory, and the Derby
 * databases. main parses argv into the shared static params and checks mode, component and
 * backupDir. It then loads the system configuration and dispatches to doValidate, doBackup or
 * doRestore, which all read static fields assigned in main, so main must set them first. Backup
 * writes collection copies under backupDir/custom_data keyed by collection ID, and databases under
 * backupDir/database; restore reads the same layout back. Each failure prints a formatted message
 * and ends the process with its own exit code.
 */
package com.ibm.es.control.cmdline;

import com.ibm.es.control.cmdline.format.SimpleFormatter;
import com.ibm.es.control.common.Env;
import com.ibm.es.control.common.FileUtility;
import com.ibm.es.control.communication.common.CtrlMessageNameValuePairs;
import com.ibm.es.control.config.CollectionConfig;
import com.ibm.es.control.config.SystemConfig;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Cryption;
import com.ibm.es.oss.Message;
import com.ibm.es.oss.MessageList;
import com.ibm.es.oss.ProductInfo;

import java.io.File;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;
import com.ibm.es.oss.message.Codes;

/**
 * <p>
 * Backup and/or restore of the custom collection data and database directories. 
 * <p>
 * Backup and/or restore may be requested for individual components or all components.
 * </p>
 * <p>
 * Usage example: 
 * </p>
 * <pre>
 * <p>
 * Backup example:
 * BackupAndRestore --backup -mode backup -component all -backupDir "/path/to/backup"
 * </p>
 * <p>
 * Restore example:
 * BackupAndRestore --restore -mode restore -component all -backupDir "/path/to/backup"
 * </p>
 * <p>
 * Validate example:
 * BackupAndRestore --validate -mode validate -component all -backupDir "/path/to/backup"
 * </p>
 * </pre>
 */
public class BackupAndRestore {

	/**
	 * Assigned once by initializeSystemConfig; restoreData uses it to look collections up by the
	 * IDs found in the backup.
	 */
	private static SystemConfig sysConfig = null;
	/**
	 * Filled in main from sysConfig before any mode runs; validateData and backupData iterate over
	 * it.
	 */
	private static CollectionConfig[] allCollectionConfigs = null;	
	
	private static String ES_FILE = "BackupAndRestore.java";	
	/**
	 * SUCCESS and ERROR are the return values of doValidate and validateData, not process exit
	 * codes.
	 */
	private static int SUCCESS = 0;
	private static int ERROR = 1;
		
	private static final String CONSTANT_CustomDirectoryName = "custom_data";
	private static final String CONSTANT_DatabaseDirectoryName = "database";
	
	private static final String CONSTANT_ArgDoublePrefix = "--";
	private static final String CONSTANT_ArgSinglePrefix = "-";
	
	private static final String CONSTANT_ParamMode 		= "mode"; 
	private static final String CONSTANT_ParamBackupDir 	= "backupDir";
	private static final String CONSTANT_ParamToolName 	= "toolName";	
	private static final String CONSTANT_ParamComponent 	= "component";	
	
	private static String OPT_BACKUP 		= "backup";
	private static String OPT_RESTORE 	= "restore";
	private static String OPT_VALIDATE 	= "validate";		
	private static String OPT_CONFIG 		= "config";
	private static String OPT_DATABASE 	= "database";
	private static String OPT_DATA 		= "data";
	private static String OPT_ALL 		= "all";	
	
	/**
	 * Holds each parsed argument keyed by its name without the dash prefix; a switch given without
	 * a value is stored as the string "true".
	 */
	static CtrlMessageNameValuePairs params = new CtrlMessageNameValuePairs();
	
	/**
	 * These four are set by main from params and read by the mode methods; toolName may stay null
	 * and is only passed on as a message argument.
	 */
	private static String mode = null;
	private static String component = null;
	private static String backupDirectory = null;
	private static String toolName = null;
	
	private static final String CONSTANT_DerbyDriver = "org.apache.derby.jdbc.ClientDriver";
	private static final String CONSTANT_ImcDbName = "OmniFind_imc";
	private static final String CONSTANT_DLDbName = "OmniFind_datalistener";
	private static final String CONSTANT_DsCrawlerDbDir = "OmniFind_crawlers"; 
	
	/**
	 * shutdownDB uses these three to tell an expected connection failure from a real one; 08006 is
	 * the SQLState Derby reports for a successful database shutdown.
	 */
	private static final int SQL_ERR_CONNECTION_FAILED = -4499; 
	private static final String DERBY_ERR_DATABASE_DOES_NOT_EXIST = "08004";
	private static final String DERBY_DATABASE_SHUTDOWN_EXCEPTION = "08006";
		
	/**
	 * Fills params from argv: an element starting with -- or - gives a name, and the next element
	 * becomes its value unless that one also starts with -, in which case the name is a switch set
	 * to "true". Example: {"--backup","-mode","backup"} yields backup=true and mode=backup. An
	 * element with neither prefix throws ES_ERR_INVALID_ARGUMENT naming it, and any other failure
	 * is wrapped as ES_ERR_INVALID_UNKNOWN_PARAMETER.
	 */
	public static void parseArguments(String[] argv) throws BaseException {
		int funcId = 855641132;
		try {
			for (int i=0; i<argv.length; i++) {
				String name = null;
				String value = "true";
				// The double prefix must be tested first, because every "--" argument also starts
				// with "-"; reversed, "--backup" would be stored under the name "-backup".
				if (argv[i].indexOf(CONSTANT_ArgDoublePrefix) == 0) {
					// argument name is expected to start with -- or -
					name = argv[i].substring(CONSTANT_ArgDoublePrefix.length());
				} else {
					if (argv[i].indexOf(CONSTANT_ArgSinglePrefix) == 0) {
						// argument name is expected to start with -- or -
						name = argv[i].substring(CONSTANT_ArgSinglePrefix.length());
					} else {
						BaseException be = new BaseException(
								funcId,	Codes.ES_ERR_INVALID_ARGUMENT);
						be.getErrorMessage().addArgument(argv[i]);
						throw be;
					}
				} 
				// The bounds check keeps the last argument from reading past argv; ++i consumes
				// the value so the loop does not treat it as a name.
				if (i+1 < argv.length && argv[i+1].indexOf(CONSTANT_ArgSinglePrefix) != 0) {
					
					// next string does not start with single dash so must be a value, set value
					params.setValue(name, argv[++i]);					
				} else {
					// argument is a switch, set to true
					params.setValue(name, value);					
				}
			}			
		} catch (BaseException e) {
			// Rethrown as is so the Throwable handler below does not rewrap the specific
			// invalid-argument error.
			throw e;
		} catch (Throwable e) {
			BaseException be = new BaseException(
					funcId,	Codes.ES_ERR_INVALID_UNKNOWN_PARAMETER
					,e
					);
			throw be;
		}						
	}
	
    /**
     * Sets sysConfig from the first existing location among backupDir/master_config,
     * nodeDir/master_config and nodeDir/config, and throws if none exists. Taking the backup's
     * copy first lets a restore use the collection layout that was in force when the backup was
     * made.
     */
    private static void initializeSystemConfig() throws BaseException {
	  int funcId = 855641133;
	  
	  // prefer the configuration under the backup directory, if that is not found then
	  // use the live configuration. If neither can be found we have a serious problem
	  String pathToConfig = backupDirectory 
				+ Env.file_separator + "master_config";
	  
	  File file = new File(pathToConfig);
	  if (!file.exists()) {
		  pathToConfig =
				  ProductInfo.getNodeDirectory() + Env.file_separator
				  + "master_config";
		  file = new File(pathToConfig);
		  if (!file.exists()) {
			  pathToConfig = ProductInfo.getNodeDirectory()
				  + Env.file_separator + "config";  
			  file = new File(pathToConfig);
			  if (!file.exists()) {
				  BaseException be = new BaseException(funcId, 50336857);
				  throw be;  
			  }
		  }
	  }
	  
	  sysConfig = new SystemConfig();	  	  
	  sysConfig.init(pathToConfig);
    }	
	
	/**
	 * Exit codes: 1 unparsable arguments, 2 missing mode, 3 unknown mode, 5 unknown component, 6
	 * missing backupDir, 7 validation failed, 8 BaseException during the run, 9 any other
	 * Throwable. A successful run returns normally, giving 0.
	 */
	public static void main(String[] args) {
		int funcId = 855640848;
		try {
			parseArguments(args);						
		} catch (BaseException be) {
			printMessage(be);			
			System.exit(1);
		}
		mode = params.getValue(CONSTANT_ParamMode);
		if (mode == null) {
			// missing parameter
			BaseException be = new BaseException(
					funcId
					,50336459
			);		
			be.getErrorMessage().addArgument(CONSTANT_ParamMode);
			printMessage(be);
			System.exit(2);			
		}
		// mode is non-null here because System.exit in the branch above does not return.
		if (! (mode.equals(OPT_BACKUP) || mode.equals(OPT_RESTORE) || mode.equals(OPT_VALIDATE))) {
			BaseException be = new BaseException(
					funcId
					,50336884
			);		
			be.getErrorMessage().addArgument(CONSTANT_ParamMode);
			printMessage(be);			
			System.exit(3);			
		}			
		component = params.getValue(CONSTANT_ParamComponent);
		// An omitted component means all, so a plain backup covers both data and databases.
		if (component == null) component = OPT_ALL;
		if (! (component.equals(OPT_CONFIG) 
				|| component.equals(OPT_DATABASE)
				|| component.equals(OPT_DATA)
				|| component.equals(OPT_ALL)
				)) {
			BaseException be = new BaseException(
					funcId
					,50336884
			);					
			be.getErrorMessage().addArgument(CONSTANT_ParamComponent);
			printMessage(be);			
			System.exit(5);			
		}
		
		backupDirectory = params.getValue(CONSTANT_ParamBackupDir);
		if (backupDirectory == null) {
			// missing parameter
			BaseException be = new BaseException(
					funcId
					,50336459
			);		
			be.getErrorMessage().addArgument(CONSTANT_ParamBackupDir);
			printMessage(be);			
			System.exit(6);						
		}

		toolName = params.getValue(CONSTANT_ParamToolName);
		
		System.out.println("---------------------------------------------------");		
		System.out.println("Input params ");
		System.out.println("Mode             : " + mode);
		System.out.println("Component        : " + component);		
		System.out.println("Backup Directory : " + backupDirectory);
		System.out.println("Tool Name        : " + toolName);
		System.out.println("---------------------------------------------------");		
		
		try {
			initializeSystemConfig();
			// Must follow initializeSystemConfig, since sysConfig is null until then.
			allCollectionConfigs = sysConfig.getCollections();			
			if (mode.equals(OPT_VALIDATE)) {
				if (doValidate() == SUCCESS) {					
					return;
				} else {
					System.exit(7);
				}
			} else if (mode.equals(OPT_BACKUP)) {
				doBackup();
			} else if (mode.equals(OPT_RESTORE)) {
				doRestore();
			}			
		} catch (BaseException be) {				
			printMessage(be);
			System.exit(8);			
		} catch (Throwable e) {
			printMessage(e);			
			System.exit(9);			
		}
	}
    
    /**
     * File.compareTo compares abstract path names, so a root is recognized only when spelled the
     * way File.listRoots returns it.
     */
    private static boolean isRoot(File file, File[] roots) {

        for (int i = 0; i < roots.length; i++) {
            if ( roots[i].compareTo(file) == 0) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Recurses up to the highest missing ancestor, whose parent exists or is a filesystem root,
     * and tests creation by making and deleting that one directory. Example: for /a/b/c with only
     * /a present, the call moves to /a/b, whose parent /a exists, so /a/b is created, deleted and
     * reported as true.
     */
    private static boolean canCreateDir(File dirPath) {
    	File parent = dirPath.getParentFile();
    	if (!isRoot(parent, File.listRoots()) && !parent.exists()) {
    		return canCreateDir(parent);
    	} else {
    		if (dirPath.mkdir()) {
    			// cleaning up..
    			dirPath.delete();
    			return true;
    		} else {
    			return false;
    		}
    	}    	
    }
	
	/**
	 * The formatter receives a BaseException, Message, MessageList or Throwable, depending on the
	 * caller.
	 */
	private static void printMessage(Object obj) {
		SimpleFormatter formatter = new SimpleFormatter();
		System.out.println(formatter.format(obj));
	}
	
	/**
	 * Only the data component has anything to check before a restore, so any other component
	 * reports success.
	 */
	private static int doValidate() {
		int funcId = 855641134;
		if (component.equals(OPT_ALL) || component.equals(OPT_DATA)) {
			// validate the system to ensure it is ok to restore
			return validateData();
		} else {
			// if not handling data just return a successful result
			return SUCCESS;
		}
	}
			
	/**
	 * For each collection whose data directory lies outside the product data directory and does
	 * not exist yet, checks that it could be created. An error message is collected per failing
	 * collection and all are printed together, so one run reports every problem; a failed
	 * data-directory lookup returns ERROR at once.
	 */
	private static int validateData() {		
		int funcId = 855641135;
		String systemDataDirectory = null;
		try {
			systemDataDirectory = ProductInfo.getDataDirectory();			
			// Both paths end in a separator so the prefix test matches whole path components:
			// "/opt/data/" is not a prefix of "/opt/data2/c1/", so that collection counts as
			// outside.
			if (!systemDataDirectory.endsWith(Env.file_separator)) {
				systemDataDirectory =  systemDataDirectory + Env.file_separator;
			}
		} catch (BaseException be) {				
			printMessage(be);
			return ERROR;
		}
		MessageList chainedErrorMessageList = new MessageList();
		// validate that the collection directories may be created if they do not exist
		for (int i=0; i<allCollectionConfigs.length; i++) {
			String collectionDataDirectory = allCollectionConfigs[i].getCollectionDataDir();
			if (!collectionDataDirectory.endsWith(Env.file_separator)) {
				collectionDataDirectory =  collectionDataDirectory + Env.file_separator;
			}
			// Collection directories inside the product data directory are skipped here, as in
			// backupData, so only the custom locations are checked.
			if (!collectionDataDirectory.startsWith(systemDataDirectory)) {
				File filePath = new File(collectionDataDirectory);
				if (!filePath.exists()) {					
					// try to create the directory -- delete it immediately 
					// just ensuring we have permissions to create the directory
					// if the directory cannot be created, then this is a problem
					if (!canCreateDir(filePath)) {
						Message msg = new Message(
								Message.LevelError
								,funcId
								,Codes.ES_ERR_RESTORE_CUSTOM_DATA_DIR_CREATE 
								,ES_FILE, 0);
						msg.addArgument(toolName);
						msg.addArgument(collectionDataDirectory);
						msg.addArgument(allCollectionConfigs[i].getDisplayName());
						chainedErrorMessageList.addMessage(msg);
					}					
				}				
			}						
		}
		if (chainedErrorMessageList.count() > 0) {
			printMessage(chainedErrorMessageList);
			return ERROR;
		} else {
			return SUCCESS;
		}		
	}	

	/**
	 * Runs the data backup before the database backup, each only when component selects it.
	 */
	private static void doBackup() throws BaseException {
		if (component.equals(OPT_ALL) || component.equals(OPT_DATA)) {
			backupData();
		}
		if (component.equals(OPT_ALL) || component.equals(OPT_DATABASE)) {
			backupDatabase();			
		}		
	}	

	/**
	 * Recreates backupDir/custom_data empty, then copies each collection directory lying outside
	 * the product data directory into a subdirectory named by collection ID. restoreData reads
	 * those subdirectory names back as collection IDs.
	 */
	private static void backupData() throws BaseException {
		int funcId = 855641137;
		// create directory under backup for holding
		// any directories containing crawler data
		String backupCustomRoot = backupDirectory
		+ Env.file_separator + CONSTANT_CustomDirectoryName;
		File backupCustomRootFile = new File(backupCustomRoot);
		// Old contents are removed so stale collection copies from an earlier run cannot end up in
		// this backup and later be restored.
		if (backupCustomRootFile.exists()) {
			// a directory already exists for the custom data
			Message msg = new Message(
					Message.LevelWarning
					,funcId
					,Codes.ES_WARN_DIRECTORY_EXIST_DELETING 
					,ES_FILE, 0);
			msg.addArgument(toolName);
			msg.addArgument(backupCustomRoot);
			printMessage(msg);
			try {
				FileUtility.removeFile(backupCustomRoot, true);
			} catch (BaseException be) {				
				printMessage(be);
				BaseException e = new BaseException(
						funcId
						,Codes.ES_ERR_DELETE_DIRECTORY_ERROR
				);
				e.getErrorMessage().addArgument(toolName);		
				e.getErrorMessage().addArgument(backupCustomRoot);		
				throw e;
			}			
		}
		// mkdir does not create parents, so backupDirectory itself must already exist or this
		// throws ES_ERR_CREATE_DIRECTORY_ERROR.
		if (!backupCustomRootFile.mkdir()) {
			// Cannot create directory
			BaseException be = new BaseException(
					funcId
					,Codes.ES_ERR_CREATE_DIRECTORY_ERROR
			);				
			be.getErrorMessage().addArgument(toolName);		
			be.getErrorMessage().addArgument(backupCustomRoot);		
			throw be;
		}		
		
		String systemDataDirectory = ProductInfo.getDataDirectory();
		if (!systemDataDirectory.endsWith(Env.file_separator)) {
			systemDataDirectory =  systemDataDirectory + Env.file_separator;
		}
		
		// copy the collection directories that lie outside the system data directory
		for (int i=0; i<allCollectionConfigs.length; i++) {
			String collectionDataDirectory = allCollectionConfigs[i].getCollectionDataDir();
			if (!collectionDataDirectory.endsWith(Env.file_separator)) {
				collectionDataDirectory =  collectionDataDirectory + Env.file_separator;
			}
			if (!collectionDataDirectory.startsWith(systemDataDirectory)) {
				String backupCustomCollectionDataDirectory = backupCustomRoot
				+ Env.file_separator + allCollectionConfigs[i].getCollectionId(); 
				FileUtility.copyDirectory(collectionDataDirectory, 
						backupCustomCollectionDataDirectory, true);
			}			
		}
	}	

	/**
	 * Recreates backupDir/database empty and copies the crawler database directory as plain files
	 * when it exists. It then loads the Derby client driver and takes online backups of the IMC
	 * and datalistener databases into that root. Derby's backup procedure writes each database
	 * into a subdirectory named after it, which is the path restoreDerbyDatabase later reads.
	 */
	private static void backupDatabase() throws BaseException {
		int funcId = 855641138;
				
		// create directory under backup for holding
		// any directories containing database data
		String backupDatabaseRoot = backupDirectory
			+ Env.file_separator + CONSTANT_DatabaseDirectoryName;
		File backupDatabaseRootFile = new File(backupDatabaseRoot);
		if (backupDatabaseRootFile.exists()) {
			// a directory already exists for the database data
			Message msg = new Message(
					Message.LevelWarning
					,funcId
					,Codes.ES_WARN_DIRECTORY_EXIST_DELETING 
					,ES_FILE, 0);
			msg.addArgument(toolName);
			msg.addArgument(backupDatabaseRoot);
			printMessage(msg);
			try {
				FileUtility.removeFile(backupDatabaseRoot, true);
			} catch (BaseException be) {				
				printMessage(be);
				BaseException e = new BaseException(
						funcId
						,Codes.ES_ERR_DELETE_DIRECTORY_ERROR
				);
				e.getErrorMessage().addArgument(toolName);		
				e.getErrorMessage().addArgument(backupDatabaseRoot);		
				throw e;
			}			
		}
		if (!backupDatabaseRootFile.mkdir()) {
			// Cannot create directory
			BaseException be = new BaseException(
					funcId
					,Codes.ES_ERR_CREATE_DIRECTORY_ERROR
			);				
			be.getErrorMessage().addArgument(toolName);		
			be.getErrorMessage().addArgument(backupDatabaseRoot);		
			throw be;
		}	
			
		String databaseDirectoryRoot = ProductInfo.getDerbyDataDirectory();
		String crawlerDatabaseDirectory = databaseDirectoryRoot
		+ Env.file_separator 
		+ CONSTANT_DsCrawlerDbDir;
		
		File file = new File(crawlerDatabaseDirectory);
		// The crawler database directory is optional; without it only the two Derby databases are
		// backed up.
		if (file.exists())
		{						
			// copy the derby crawler database directory
			String backupCrawlerDatabaseDirectory = backupDatabaseRoot
				+ Env.file_separator 
				+ CONSTANT_DsCrawlerDbDir;		
			file = new File(backupCrawlerDatabaseDirectory);			
			if (file.exists()) {
				FileUtility.removeFile(backupCrawlerDatabaseDirectory, true);
			}
			file.mkdirs();
			FileUtility.copyDirectory(crawlerDatabaseDirectory,
					backupCrawlerDatabaseDirectory, true);	
		}
		
		// Load the driver for db connection
		try {
			// Loading the class registers the Derby network client with DriverManager, which
			// getConnection in backupDerbyDatabase needs.
			Class.forName(CONSTANT_DerbyDriver).newInstance();
		} catch (Throwable e) {
			BaseException be = new BaseException(
					funcId
					,Codes.ES_ERR_UNCAUGHT_EXCEPTION
					,e
			);		
			be.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
			throw be;
		}
		
		// find the IMC derby database directory
		String imcDatabaseDirectory = new String(
				backupDatabaseRoot
				+ Env.file_separator 
				+ CONSTANT_ImcDbName
				);
		backupDerbyDatabase(databaseDirectoryRoot, CONSTANT_ImcDbName, backupDatabaseRoot);		
		backupDerbyDatabase(databaseDirectoryRoot, CONSTANT_DLDbName, backupDatabaseRoot);
	}
	
	private static void backupDerbyDatabase(String databaseDirectoryRoot, 
			String databaseName, String targetDirectory) throws BaseException {
		
		int funcId = 855641139;		
		String databaseDir = databaseDirectoryRoot
				+ Env.file_separator 
				+ databaseName;
		File file = new File(databaseDir);
		if (!file.exists()) return;
		// initialize derby connection properties
		StringBuffer sb = new StringBuffer();
		sb.append("jdbc:derby://");
		sb.append(ProductInfo.getDerbyServerHostName());
		sb.append(":");
		sb.append(ProductInfo.getDerbyServerPort());
		sb.append("/");
		sb.append(databaseDirectoryRoot);
		sb.append("/");
		sb.append(databaseName);
		Properties derbyProperties = new Properties();
		derbyProperties.setProperty("user", ProductInfo.getUserName());
		// The stored password is kept encrypted and is decrypted only to build the connection
		// properties.
		derbyProperties.setProperty("password", Cryption.decrypt(ProductInfo.getUserPassword()));		
		Connection connection = null;		
		CallableStatement cs = null;
		try {
			connection = DriverManager.getConnection(sb.toString(),derbyProperties);			
			// call parameterized stored procedure
			final String sqlstmt = 
				"CALL SYSCS_UTIL.SYSCS_BACKUP_DATABASE(?)";			
			cs = connection.prepareCall(sqlstmt);
			cs.setString(1, targetDirectory);			
			cs.execute();			
			
		} catch (SQLException e) {			
			// SQL failures carry only their message; any other Throwable is wrapped with its stack
			// trace below.
			BaseException be = new BaseException(
					funcId
					,Codes.ES_ERR_UNCAUGHT_EXCEPTION
			);		
			be.getErrorMessage().addArgument(e.getMessage());
			throw be;							
		} catch (Throwable e) {
			BaseException be = new BaseException(
					funcId
					,Codes.ES_ERR_UNCAUGHT_EXCEPTION
					,e
			);	
			be.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));		
			throw be;			
		} finally {
			// Closing in finally with errors swallowed keeps a close failure from hiding the
			// exception already being thrown.
			if (cs != null) {
            	try { cs.close(); } catch (Throwable e) {}
            	cs = null;
            }
            if (connection != null)
            {
                try { connection.close(); } catch (Throwable e) {}
                connection = null;
			}				
		}
	}
	
	/**
	 * Restores data before databases, each only when component selects it.
	 */
	private static void doRestore() throws BaseException {
		if (component.equals(OPT_ALL) || component.equals(OPT_DATA)) {
			restoreData();
		}
		if (component.equals(OPT_ALL) || component.equals(OPT_DATABASE)) {
			restoreDatabase();			
		}		
	}
	
	/**
	 * Treats each entry under backupDir/custom_data as a collection ID, looks up that collection's
	 * data directory in sysConfig, empties or creates it, and copies the backed-up contents in.
	 * With no custom_data directory, or an empty one, nothing is restored.
	 */
	private static void restoreData() throws BaseException {
		int funcId = 855641141;
		String backupCustomRoot = backupDirectory
		+ Env.file_separator + CONSTANT_CustomDirectoryName;
		File backupCustomRootFile = new File(backupCustomRoot);
		if (!backupCustomRootFile.exists()) {
			return;
		}
		String[] collectionIds = backupCustomRootFile.list();
		if (collectionIds == null || collectionIds.length == 0) {
			return;
		}
		for (int i=0; i<collectionIds.length; i++) {
			CollectionConfig collectionConfig = sysConfig.getCollectionConfig(collectionIds[i]);
			String collectionDataDirectory = 
				collectionConfig.getCollectionDataDir();
			File file = new File(collectionDataDirectory);
			// Removing and recreating the directory keeps files that are not in the backup from
			// surviving the restore; mkdirs is used when it is missing so absent parents are
			// created too.
			if (file.exists()) {
				FileUtility.removeFile(collectionDataDirectory, true);
				file.mkdir();				
			} else {
				file.mkdirs();
			}
			String backupCustomCollectionDataDirectory = backupCustomRoot
				+ Env.file_separator 
				+ collectionIds[i];
			FileUtility.copyDirectory(backupCustomCollectionDataDirectory,
					collectionDataDirectory, true);			
		}
	}				

	/**
	 * Returns when the backup has no database directory. Otherwise it replaces the live crawler
	 * database directory with the backed-up copy, if one exists, and then restores the IMC and
	 * datalistener Derby databases.
	 */
	private static void restoreDatabase() throws BaseException {
		int funcId = 855641142;				
		String backupDatabaseRoot = backupDirectory
			+ Env.file_separator + CONSTANT_DatabaseDirectoryName;
		
		File file = new File(backupDatabaseRoot);
		if (!file.exists()) {
			return;
		}
		String backupCrawlerDatabaseDirectory = backupDatabaseRoot + Env.file_separator 
			+ CONSTANT_DsCrawlerDbDir;
		file = new File(backupCrawlerDatabaseDirectory);
		
		String databaseDirectoryRoot = ProductInfo.getDerbyDataDirectory();
		if (file.exists()) {			
			// copy the derby crawler database directory
			String crawlerDatabaseDirectory = databaseDirectoryRoot
				+ Env.file_separator 
				+ CONSTANT_DsCrawlerDbDir;
			file = new File(crawlerDatabaseDirectory);
			if (file.exists()) {
				FileUtility.removeFile(crawlerDatabaseDirectory, true);
			}
			file.mkdirs();
			FileUtility.copyDirectory(backupCrawlerDatabaseDirectory,
					crawlerDatabaseDirectory, true);
		}
	
		// Load the drivers.  
		try 
		{
			Class.forName(CONSTANT_DerbyDriver).newInstance();
		} catch (Throwable e) {
			BaseException be = new BaseException(
					funcId
					,Codes.ES_ERR_UNCAUGHT_EXCEPTION
					,e
			);	
			be.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));		
			throw be;
		}
		 
		restoreDerbyDatabase(databaseDirectoryRoot, CONSTANT_ImcDbName, backupDatabaseRoot);		
		restoreDerbyDatabase(databaseDirectoryRoot, CONSTANT_DLDbName, backupDatabaseRoot);
	}					
	
	/**
	 * Connects with ;shutdown=true to release the database before a restore and never throws, so
	 * the restore continues. Derby signals a successful shutdown with SQLState 08006, which is
	 * treated as success. Error -4499 with state 08004 is ignored silently when the database
	 * directory cannot be listed; any other failure is printed.
	 */
	private static void shutdownDB(String jdbcPrefix, Properties props, String databaseDirectory) {
		
		// shut down the database, ignoring any expected exceptions
		String shutdownStr = jdbcPrefix + ";shutdown=true";
		System.out.println("SQL shutdown stmt : " + shutdownStr);
		Connection connection = null;		
		try {
			connection = DriverManager.getConnection(
				shutdownStr,props);						
		} catch (SQLException e) {
			if (!e.getSQLState().equals(DERBY_DATABASE_SHUTDOWN_EXCEPTION)) {
				// shutdown was unsuccessful; this is expected only if the
				// database directory does not exist
				File directory = new File(databaseDirectory);
				String[] fileList = directory.list();
				// File.list returns null when the path does not exist or is not a directory, which
				// marks the missing-database case.
				if (fileList == null && 
						e.getErrorCode() == SQL_ERR_CONNECTION_FAILED &&
						e.getSQLState().equals(DERBY_ERR_DATABASE_DOES_NOT_EXIST)) {
					// just a directory does not exist issue, which is OK 
					return;
				}
				// log the unexpected shutdown exception
				printMessage(e);
			} else {
				// the database shut down successfully
			}			
		} catch (Throwable e) {
			printMessage(e);
			// continue with the restore regardless			
		} finally {			
            if (connection != null)
            {
                try { connection.close(); } catch (Throwable e) {}
                connection = null;
			}
		}    	
	}
	
	/**
	 * Skips databases with no backup copy. It first shuts the live database down through the
	 * network server, then opens a connection whose URL carries restoreFrom pointing at
	 * backupDir/database/name, which makes Derby replace the database with the backup. The
	 * connection is closed at once, because opening it performs the restore.
	 */
	private static void restoreDerbyDatabase(String databaseDirectoryRoot, 
			String databaseName, String backupDatabaseRoot) throws BaseException {
		
		int funcId = 855641139;
		
		String backupDatabaseDir = backupDatabaseRoot
			+ Env.file_separator 
			+ databaseName;
		File file = new File(backupDatabaseDir);
		if (!file.exists()) return;		
	
		// initialize derby connection properties
		StringBuffer sb = new StringBuffer();
		sb.append("jdbc:derby://");
		sb.append(ProductInfo.getDerbyServerHostName());
		sb.append(":");
		sb.append(ProductInfo.getDerbyServerPort());
		sb.append("/");
		sb.append(databaseDirectoryRoot);
		sb.append("/");
		sb.append(databaseName);
		Properties derbyProperties = new Properties();
		derbyProperties.setProperty("user", ProductInfo.getUserName());
		derbyProperties.setProperty("password", Cryption.decrypt(ProductInfo.getUserPassword()));		
		String databaseDirectory = databaseDirectoryRoot
			+ Env.file_separator 
			+ databaseName;
		
		// Must come before the restoreFrom connection, because Derby restores only a database that
		// is not booted.
		shutdownDB(sb.toString(), derbyProperties, databaseDirectory);
		
		// connecting with restoreFrom restores the database from the backup
		sb.append(";restoreFrom=");
		sb.append(backupDatabaseDir);		
		Connection connection = null;
		System.out.println("SQL stmt : " + sb.toString());
		try {
			connection = DriverManager.getConnection(
				sb.toString(),derbyProperties);						
		} catch (SQLException e) {			
			BaseException be = new BaseException(
					funcId
					,Codes.ES_ERR_UNCAUGHT_EXCEPTION
			);		
			be.getErrorMessage().addArgument(e.getMessage());
			throw be;							
		} catch (Throwable e) {
			BaseException be = new BaseException(
					funcId
					,Codes.ES_ERR_UNCAUGHT_EXCEPTION
					,e
			);			
			be.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));		
			throw be;			
		} finally {			
            if (connection != null)
            {
                try { connection.close(); } catch (Throwable e) {}
                connection = null;
			}
		}
    }	    
}
