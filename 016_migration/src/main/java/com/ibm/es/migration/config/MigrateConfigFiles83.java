package com.ibm.es.migration.config;

import com.ibm.es.control.common.Env;
import com.ibm.es.control.common.FileUtility;
import com.ibm.es.control.config.CollectionConfig;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.control.config.SystemConfig;
import com.ibm.es.control.config.SystemConfigSave;
import com.ibm.es.control.configmanager.server.ComponentConfigManager;
import com.ibm.es.control.indexer.common.IComponentIndexerConstants;
import com.ibm.es.control.parserdriver.common.IComponentParserDriverConstants;
import com.ibm.es.control.parserservice.common.IComponentParserServiceConstants;
import com.ibm.es.control.runtime.common.IComponentRuntimeConstants;
import com.ibm.es.oss.ProductInfo;
import com.ibm.es.util.ExtendedProperties;

import java.io.File;

/*
 * Description: To do config file migration for version 8.3  
 */
public class MigrateConfigFiles83 extends MigrateConfigFiles822 implements IComponentParserServiceConstants,
IComponentRuntimeConstants, IComponentIndexerConstants {
	private static final String ES_FILE = "MigrateConfigFiles83";

	// Updates flags of sessions from the template sessions
	protected static final String UPDATE_FLAGS_METHOD = "updateSessionFlags";
	// Copy runtime specifiers directory
	protected static final String UPDATE_RUNTIME_SPECIFIERS_DIR = "updateRuntimeSpecifiersDirectory";
	// Specific to runtime
	protected static final String UPDATE_RUNTIME_PROPS_FILE = "updateRuntimePropertiesFile";
	
	/**
	 * Updates the trevi.sourcetype and trevi.autorank.*.boost values in the runtime.properties for the session.
	 * @param config SystemConfig object
	 * @param session SessionConfig object
	 * @return true if successful, otherwise false if failed
	 */
	public boolean updateRuntimePropertiesFile(SystemConfig config, SessionConfig session) {
		boolean status = false;
		
		try {
			String relDir = session.getRelativeConfigDir();
			String sessionDir = config.getConfigRoot() + File.separator + relDir;
			String runtimePropertiesFile = sessionDir+File.separator+"runtime.properties";
			ExtendedProperties ep = new ExtendedProperties();
			// The file is only read here. Changes are written later through updatePropertyFile.
			ep.load(runtimePropertiesFile, false, false);
			int indexType = session.getCollectionConfig().getIndexType();
			String sourceType = ep.getProperty("trevi.sourcetype");
			// Stops before anything is written when trevi.sourcetype is missing.
			if (sourceType == null) {
				System.out.println("Unable to update boost properties in "+runtimePropertiesFile+". Could not find "+
						"trevi.sourcetype"+" property.");
				return status;
			}
			boolean sourceTypeChanged = false;
			String runtimeDir = null;
			String fileToUpdateFrom = null;
			String[] propsToUpdate = {"trevi.sourcetype"};
			String[] propsToUpdateAllInstall = new String[] {
					"trevi.autorank.rc0.boost",
					"trevi.autorank.rc1.boost"
			};
			
			// Index type sets both the default directory and the expected source type: 1 gives
			// runtime.1 and "1", 0 gives runtime.0 and "3", 2 gives runtime.2 and "2". Any other
			// index type aborts with false.
			if (indexType == CollectionConfig.INDEX_TYPE_LINK_BASED) {
				runtimeDir = "runtime.1";
				if (!sourceType.equals("1")) {
					sourceType = "1";
					sourceTypeChanged = true;
				}
			} else if (indexType == CollectionConfig.INDEX_TYPE_NO_STATIC_RANK) {
				runtimeDir = "runtime.0";
				if (!sourceType.equals("3")) {
					sourceType = "3";
					sourceTypeChanged = true;
				}
			} else if (indexType == CollectionConfig.INDEX_TYPE_DATE_BASED) {
				runtimeDir = "runtime.2";
				if (!sourceType.equals("2")) {
					sourceType = "2";
					sourceTypeChanged = true;
				}
			} else {
				System.out.println("Invalid property "+"trevi.sourcetype"+"="+sourceType+
						". Unable to update file "+runtimePropertiesFile);
				return status;
			}			

			// For example, index type 0 reads <install
			// root>/default_config/runtime.0/runtime.properties.
			fileToUpdateFrom = com.ibm.es.control.common.Env.getInstallRoot()+File.separator+
				"default_config"+File.separator+runtimeDir+File.separator+"runtime.properties";
			
			// trevi.sourcetype is copied from the defaults only when it differed. The boost
			// properties below are always overwritten from the defaults.
			if (sourceTypeChanged) {
				status = updatePropertyFile(fileToUpdateFrom, runtimePropertiesFile,
						propsToUpdate);
				if (!status) {
					return status;
				}
				System.out.println("Fixed "+"trevi.sourcetype"+" in file "+runtimePropertiesFile+
					" to be of type "+sourceType+".");
			}	
			
			// Update the boost properties from the installed defaults
			status = updatePropertyFile(fileToUpdateFrom, runtimePropertiesFile,
					propsToUpdateAllInstall);
			if (!status) {
				return status;
			}
			status = true;
		} catch (Throwable e) {
			logThrowable(e);
		}
		
		return status;	
	}

	/**
	 * Updates the runtime.<index type>/specifiers directory from the parserdriver.<index type>/specifiers
	 * directory.
	 * @param config SystemConfig object
	 * @param session SessionConfig object
	 * @return true if successful, otherwise false if failed
	 */
	public boolean updateRuntimeSpecifiersDirectory(SystemConfig config, SessionConfig session) {
		boolean status = false;
		
		try {
			String relDir = session.getRelativeConfigDir();
			String sessionDir = config.getConfigRoot() + File.separator + relDir;
			String runtimeSpecifiersDirectory = sessionDir+File.separator+"specifiers";
			// The source is the parserdriver session of the same collection. migrate refreshes
			// that session's specifiers before this method runs.
			SessionConfig templateSession = config.getSession(session.getCollectionId(), 
					"parserdriver");
			String relTemplateDir = templateSession.getRelativeConfigDir();
			String templateDir = config.getConfigRoot()+File.separator+relTemplateDir;
			String parserDriverSpecifiersDirectory = templateDir+File.separator+"specifiers";
		
			// Make directory if it doesn't already exist
			if (!new File(runtimeSpecifiersDirectory).exists()) {
				FileUtility.makeDir(runtimeSpecifiersDirectory);
			}
			
			// Only copy the files needed for runtime
			for (int i=0; i < IComponentParserDriverConstants.RUNTIME_SPECIFIERS_FILES.length; i++) {
				String fromFile = parserDriverSpecifiersDirectory + File.separator + 
					IComponentParserDriverConstants.RUNTIME_SPECIFIERS_FILES[i];
				String toFile = runtimeSpecifiersDirectory + File.separator + 
					IComponentParserDriverConstants.RUNTIME_SPECIFIERS_FILES[i];
				// Copy file
				FileUtility.copyFile(fromFile, toFile);
				if (verbose) {
					System.out.println("Copied file from "+fromFile+" to "+toFile);
				}
			}
			System.out.println("Copied files from directory "+parserDriverSpecifiersDirectory+
					" to "+runtimeSpecifiersDirectory);
			status = true;
		} catch (Throwable e) {
			logThrowable(e);
		}
		
		return status;
	}

	/**
	 * Updates flags property for the session with the same value in the template session object
	 * @param templateSession SessionConfig object for template session
	 * @param session SessionConfig object
	 * @return true if successful, otherwise false if failed
	 */
	public boolean updateSessionFlags(SessionConfig templateSession,
			SessionConfig session) {
		boolean status = false;
		
		try {
			// The template's flags value is copied as is, replacing the session's value.
			session.setFlags(templateSession.getFlags());
			System.out.println("Updated flags="+templateSession.getFlags()+" for session "+session.getSessionId()+".");
			status = true;
		} catch (Throwable e) {
			logThrowable(e);
		}
	
		return status;
	}

	/**
	 * Moves a directory from sourceDir to targetDir
	 * @param sourceDir source directory to move files from
	 * @param targetDir target directory to move files to
	 * @return 0 if successful, otherwise 1 if failed
	 */
	public int migrateDirectory(String sourceDir, String targetDir) {
		// Returns 0 when the source directory does not exist. That counts as nothing to move, not
		// as a failure.
		int status = 1;
		
		try {
			File dir = new File(sourceDir);
			if (dir.isDirectory()) {
				File targetDirectory = new File(targetDir);
				if (!targetDirectory.isDirectory()) {
					// When the target cannot be created, 1 is returned and nothing is copied or
					// removed.
					if (!targetDirectory.mkdirs()) {
						System.out.println("Unable to create directory "+targetDir);
						return status;
					}
				}
				FileUtility.copyDirectory(dir, targetDirectory, true);
				// The source is removed only after the copy returns without throwing.
				FileUtility.removeFile(sourceDir, true);
				System.out.println("Moved directory "+sourceDir+" to "+targetDir);
			} // else return status=0 when directory is not found in source (normal condition)
			status = 0;		
		} catch (Throwable e) {
			logThrowable(e);
		}
		
		return status;
	}

	/**
	 * Moves the custom_dictionary subdirectory to the data directory
	 * @return 0 if successful, otherwise 1 if failed
	 */
	public int migrateCustomDictionaryDirectory() {
		int status = 1;
		
		try {
			// Moves <node directory>/custom_dictionary to <data directory>/custom_dictionary.
			status = migrateDirectory(ProductInfo.getNodeDirectory()+File.separator+
					"custom_dictionary", ProductInfo.getDataDirectory()+File.separator+
					"custom_dictionary");
		} catch (Throwable e) {
			logThrowable(e);
		}	
			
		return status;
	}

	/**
	 * Adds a session of type sessionType to configFile
	 * @param templateConfigFile full path to template file to add the session from
	 * @param configFile file specified by full path where session is to be added
	 * @param sessionType type of session to add
	 * @param sessionIdPart portion of session ID to match or null for first session of the type
	 * @param collectionId collection ID assigned to session (null for service sessions)
	 */
	private int addSession(String templateConfigFile, String configFile, String sessionType,
			String sessionIdPart, String collectionId) {
		// Returns 0 when the session was added or already exists, and 1 on failure. sessionIdPart
		// is matched as a case-sensitive substring of the session ID, and null takes the first
		// session of the type.
		int count = 0;
		
		try {
			// Get session from template file
			SessionConfig getSession = null;
			SessionConfig[] templateSessions = SystemConfig.getSessionsFromTemplate(templateConfigFile);
			if (templateSessions != null) {
				for (int i=0; i < templateSessions.length; i++) {
					if (templateSessions[i].getType().equals(sessionType)) {
						String sessionId = templateSessions[i].getSessionId(); 
						if ((sessionIdPart == null) || (sessionId.indexOf(sessionIdPart) >= 0)) {
							getSession = templateSessions[i];
							break;
						}
					}
				}
			}
			if (getSession == null) {
				System.out.println("Could not find session(s) of type " + sessionType + " ("+
					sessionIdPart+") in file " + templateConfigFile);
				System.out.println("Unable to update session(s) of type " + sessionType + " ("+
						sessionIdPart+") in file " + configFile);
				count++;
				return count;
			} 

			// Populate session from config file
            SystemConfigSave config = new SystemConfigSave();
            // Sessions are read from and added to master_config under the node root. configFile is
            // used only in messages.
            config.init(Env.getNodeRoot()+File.separator+"master_config");
            
            // Check if session exists in config
            SessionConfig[] existingSessions = config.getSessions(collectionId, sessionType, null);
			SessionConfig existingSession = null;
			if (existingSessions != null) {
				for (int i=0; i < existingSessions.length; i++) {
					if ((sessionIdPart == null) || 
							(existingSessions[i].getSessionId().indexOf(sessionIdPart) >= 0)) {
						existingSession = existingSessions[i];
						break;
					}
				}
			}
			// A matching session already present is left alone, so running this again adds
			// nothing.
			if (existingSession != null) {
				System.out.println("Session(s) of type "+sessionType+" (" + existingSession.getSessionId() +
						") already exists in file " + configFile);
				return count;
			}
            
            // Use the template session as the new session
            SessionConfig newSession = getSession;
            // Service sessions pass null and keep the template's collection ID.
            if (collectionId != null) {
                newSession.setCollectionId(collectionId);
            }
            ComponentConfigManager.updateFromSessionConfig(newSession, getSession,
                    config);
            
            config.addSession(newSession, false);			
			System.out.println(newSession);
            System.out.println("Added session(s) of type "+sessionType+" ("+
            		newSession.getSessionId() +
            		") to file " + configFile);
		} catch (Throwable e) {
			logThrowable(e);
			count++;
		}
		
		return count;
	}
	
	/**
	 * Adds a session of type sessionType to the services.ini file
	 * @param sessionType type of session to add
	 * @param sessionIdPart portion of session ID to match or null for first session of the type
	 */
	public int addServiceSession(String sessionType, String sessionIdPart) {
		String configFile = com.ibm.es.control.common.Env.getNodeRoot()+File.separator+
			"master_config"+File.separator+"services.ini";
		String templateConfigFile = com.ibm.es.control.common.Env.getInstallRoot()+File.
			separator+"default_config"+File.separator+"services_template.ini";
		return addSession(templateConfigFile, configFile, sessionType, sessionIdPart, null);
	}
	
	/**
	 * Adds a session of type sessionType to each collection_config.ini file
	 * @param sessionType type of session to add
	 * @param sessionIdPart portion of session ID to match or null for first session of the type
	 * @param skipExternal if true, external collections are skipped
	 */
	public int addCollectionSession(String sessionType, String sessionIdPart, boolean skipExternal) {
		// Counts one failure per collection that could not be updated. No collections gives 0.
		int count = 0;
		
		try {
			SystemConfig config = new SystemConfig();
			config.init(com.ibm.es.control.common.Env.getNodeRoot()+File.separator+"master_config");
			CollectionConfig[] collections = config.getCollections();
			if ((collections == null) || (collections.length <= 0)) {
				return count;
			}
			String templateConfigFile = com.ibm.es.control.common.Env.getInstallRoot()+
				File.separator+"default_config"+File.separator+
				"collection_sessions_template.ini";
			for (int i=0; i < collections.length; i++) {
				if (skipExternal) {
					if (collections[i].getExternalCollection()) {
						continue;
					}
				}
				String collectionId = collections[i].getCollectionId();
				// For example, collection "col1" gives master_config/col1_config.ini. This path is
				// used only in messages.
				String configFile = com.ibm.es.control.common.Env.getNodeRoot()+File.separator+
					"master_config"+File.separator+collectionId+"_config.ini";
				count += addSession(templateConfigFile, configFile, sessionType, sessionIdPart, collectionId);
			}
		} catch (Throwable e) {
			logThrowable(e);
			count++;
		}
		
		return count;
	}
	
	/**
	 * Updates searchservertimeout of all nodes to 180 sec
	 * @return error status
	 */
	public int updateSearchServerTimeout() {
		int status = 0;
		String settingName = "searchservertimeout";
		String configFile = com.ibm.es.control.common.Env.getNodeRoot()+File.
			separator+"master_config"+File.separator+"nodes.ini";
		// The timeout is in seconds.
		String newValue = Integer.toString(180);

		try {
    		boolean needToFix = false;

    		if (new File(configFile).exists()) {
    			ExtendedProperties ep = new ExtendedProperties();
    			ep.load(configFile, false, false);
    			// Nodes are read as node1, node2 and so on, stopping at the first number with no
    			// role. If node3.role is missing, node4 and later nodes are never checked.
    			int nodeNum = 1;
    			while (true) {			    				
    				String nodeName = "node"+nodeNum+".";
    				String role = ep.getProperty(nodeName+"role");
    				if (role == null) {
    					break;
    				}
    				String currValue = ep.getProperty(nodeName+settingName);
    				// Only nodes that already have the setting are changed. A node without
    				// searchservertimeout is not given one.
    				if (currValue != null && !currValue.equals(newValue)) {
    					System.out.println("Found "+nodeName+settingName+"="+currValue+". Will update to "+newValue);
    					ep.setProperty(nodeName+settingName,newValue);
    					needToFix = true;
    				}
    				nodeNum++;
    			}
    			
    			// The file is rewritten only when at least one value changed.
    			if (needToFix) {
    				ep.store(configFile);
     		   		System.out.println("Updated values for "+settingName+" in "+configFile);
    			} else {
     		   		System.out.println("No need to update values for "+settingName+" in "+configFile);    				
    			}
    		} else {
    			System.out.println("File "+configFile+" not found.  No need to update "+settingName);
    		}
		} catch (Throwable e) {
			logThrowable(e);
			System.err.println("Error: Fail to update "+settingName+" in "+configFile);
			status++;
		}
		
		return status;
	}
	
	/**
	 * Runs the migration methods for the specified version
	 * @param version version to migrate to
	 * @return status error status
	 */
	public int migrate(String version) {
		int status = 0;
		
		// The parent's steps, including 8.2.2, run first.
		status += super.migrate(version);
		
		// A null version means "all", and every step runs. Otherwise the steps run only for
		// exactly "8.3".
		if (version != null) {
			// If version is not null, then only apply fixes if version corresponds to this class.
			if (!version.equals("8.3")) {
				return status;
			}
		}
		
		// Order matters. jfrost_dict_lookup.xml and the CPM files are updated in the parserdriver
		// sessions before the runtime specifiers are copied from those parserdriver directories.
		System.out.println(com.ibm.es.control.common.Env.line_separator+"Starting migration for version "+"8.3"+com.ibm.es.control.common.Env.line_separator);

		// update boost.prp for indexer sessions
		status += migrateSessionFile("boost.prp", "indexer", null);
		
		// update field attribute properties file
		status += migrateSessionFile(IComponentParserDriverConstants.FIELD_ATTR_PROP_FILE, 
				"parserdriver", null);

		// update default fields properties file
		status += migrateSessionFile(IComponentParserDriverConstants.DEFAULT_FIELDS_PROP_FILE, 
				"parserdriver", null);

		// update throttle.prp for parserservice sessions
		status += migrateSessionFile("throttle.prp", 
				"parserservice", null);
		
		// add numberOfCpmThreads property to collection.properties
		status += addProperty("collection.properties", 
				"numberOfCpmThreads",
				"parserdriver", null); 
		
		// update flags for parserservice sessions
		status += migrateServiceConfig(UPDATE_FLAGS_METHOD, "parserservice");

		String[] tokenizerProps = {
			"trevi.memoryPerCollection",
			"trevi.memoryPerCpmThread",
			"trevi.numberOfParserServiceSessions",
			"trevi.tokenizer.jedii.data.dir" 
		};
		// add other parserservice properties to tokenizer.properties
		status += addProperties("tokenizer.properties", tokenizerProps,
				"parserservice", null);
		
		//add ability to support custom dictionaries, copy jfrost_dict_lookup.xml to parserdriver/specifiers directory
		status += migrateSessionFile(new StringBuffer().append("specifiers").append(File.separator).append("jfrost_dict_lookup.xml").toString(), 
				"parserdriver", null);

		//update cpm config files in collection config directory for jfrost_dict_lookup.xml
		status += migrateSessionFileUsingMethod(UPDATE_CPM_METHOD, "parserdriver", null);
		
		// Updates files in runtime.<index type>/specifiers directory from corresponding parserdriver.<index type>/specifiers directory
		status += migrateSessionFileUsingMethod(UPDATE_RUNTIME_SPECIFIERS_DIR, "runtime", null);

		// move custom_dictionary sub-directory to the data directory
		status += migrateCustomDictionaryDirectory();
		
		// update runtime.properties
		status += migrateSessionFileUsingMethod(UPDATE_RUNTIME_PROPS_FILE, "runtime", null);
		
		// add delta indexer session to non-external collections
		status += addCollectionSession("indexer", "delta", true);
		
		// add CustomCommunicationServer service in services.ini
		status += addServiceSession("customcommunication", null);

		// update max_heap for monitor sessions
		status += migrateServiceConfig(UPDATE_MAX_HEAP_METHOD, "monitor");

		//update searchservertimeout to 180 sec
		status += updateSearchServerTimeout();
		
		// update log.prp for WEB crawler sessions
		status += migrateSessionFile("log.prp", 
				"crawler", "WEB");
		
		// Status sums failure counts from every step, including the parent's. It is reduced to 0
		// or 1.
		if (status > 1) {
			status = 1;
		}
		
		return status;
	}
}
