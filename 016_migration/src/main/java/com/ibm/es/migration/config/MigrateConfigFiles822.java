package com.ibm.es.migration.config;

import com.ibm.es.control.common.Env;
import com.ibm.es.control.common.FileUtility;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.control.config.SystemConfig;
import com.ibm.es.control.configmanager.server.CpmUpdateConfig;
import com.ibm.es.control.parserservice.common.IComponentParserServiceConstants;

import java.io.File;

/*
 * Description: Base class to update config files  
 */
public class MigrateConfigFiles822 extends MigrateConfigFilesBase implements IComponentParserServiceConstants {
	private static final String ES_FILE = "MigrateConfigFiles822";
	
	/**
	 * This string must match the name of updateCPMConfigFiles, because the method is passed by
	 * name.
	 */
	protected static final String UPDATE_CPM_METHOD = "updateCPMConfigFiles";
	/**
	 * This string must match the name of updateSessionMaxHeap, because the method is passed by
	 * name.
	 */
	protected static final String UPDATE_MAX_HEAP_METHOD = "updateSessionMaxHeap";

	/**
	 * Updates CPM configuration files for the session specified
	 * @param config SystemConfig object
	 * @param session SessionConfig object
	 * @return true if successful, otherwise false if failed
	 */
	public boolean updateCPMConfigFiles(SystemConfig config, SessionConfig session) {
		boolean status = false;
		
		try {
			String installSpecifiersDir = com.ibm.es.control.common.Env.getInstallRoot()+File.separator+
				"default_config"+File.separator+"parserdriver"+File.separator+"specifiers";
			String relDir = session.getRelativeConfigDir();
			String sessionDir = config.getConfigRoot() + File.separator + relDir;
			String specifiersDir = sessionDir+File.separator+"specifiers";
			File specdir = new File(specifiersDir);
			boolean addDirInfo = true;
			// The session's specifiers files are removed first, so only the installed defaults
			// remain after the copy. Any local changes in that directory are lost.
			if (specdir.exists()) {
				com.ibm.es.control.common.FileUtility.removeDirFiles(specifiersDir, true, null);
			}
			com.ibm.es.control.common.FileUtility.copyDirectory(installSpecifiersDir, specifiersDir, 
					addDirInfo);
			// This uses the collectionId member, not session.getCollectionId().
			CpmUpdateConfig.update(collectionId, config);
			System.out.println("Updated CPM parser configuration files for collection "+collectionId+".");
			status = true;
		} catch (Throwable e) {
			logThrowable(e);
		}	
	
		return status;
	}
	
	/**
	 * Updates the specified session with the same specified property as the template session configuration file.
	 * @param templateSession SessionConfig object for template session
	 * @param session SessionConfig object
	 * @param propertyToUpdate property to update with value
	 * @return true if successful, otherwise false if failed
	 */
	protected boolean updateSessionHeap(SessionConfig templateSession,
			SessionConfig session, String propertyToUpdate) {
		boolean status = false;
		
		try {
			String value = templateSession.getProperty(propertyToUpdate);
			// When the template lacks the property, the session is left unchanged and false is
			// returned.
			if (value == null) {
				System.out.println(propertyToUpdate+" is not set for template session "+templateSession.
						getSessionId()+".");
				System.out.println("Unable to update "+propertyToUpdate+" for session "+
						session.getSessionId()+".");
				return status;
			}
			session.setProperty(propertyToUpdate, value);
			System.out.println("Updated "+propertyToUpdate+"="+value+" for session "+session.getSessionId()+".");
			status = true;
		} catch (Throwable e) {
			logThrowable(e);
		}
		
		return status;
	}
	
	/**
	 * Updates the specified session with the max_heap parameter as the template session configuration file.
	 * @param templateSession SessionConfig object for template session
	 * @param session SessionConfig object
	 * @return true if successful, otherwise false if failed
	 */
	public boolean updateSessionMaxHeap(SessionConfig templateSession,
			SessionConfig session) {
		return updateSessionHeap(templateSession, session, "max_heap");
	}

	/**
	 * Runs migration methods for the specified version
	 * @param version version to migrate to
	 * @return error status
	 */
	public int migrate(String version) {
		int status = 0;
		
		// The parent's steps run first, so older migrations always come before this version's
		// steps.
		status += super.migrate(version);
		
		// A null version means "all", and every step runs. Otherwise the steps run only for
		// exactly "8.2.2".
		if (version != null) {
			// If version is not null, then only apply fixes if version corresponds to this class.
			if (!version.equals("8.2.2")) {
				return status;
			}
		}
		
		System.out.println(com.ibm.es.control.common.Env.line_separator+"Starting migration for version "+"8.2.2"+com.ibm.es.control.common.Env.line_separator);

		// migrate config-migrator.prp for parserdriver sessions
		status += migrateSessionFile("config-migrator.prp", "parserdriver", null);
		
		// migrate EsNativeXMLMapping.xml for parserdriver sessions
		status += migrateSessionFile("EsNativeXMLMapping.xml", "parserdriver", null);
		
		// Update max_heap for utilities and parserservice sessions from the template sessions
		status += migrateServiceConfig(UPDATE_MAX_HEAP_METHOD, "utilities");
		status += migrateServiceConfig(UPDATE_MAX_HEAP_METHOD, "parserservice");
		//add bundleSize property to store.ini for parserdriver sessions
		status += addProperty("store.ini", "bundleSize", "parserdriver", null);
		
		// update CPM files
		status += migrateSessionFileUsingMethod(UPDATE_CPM_METHOD, "parserdriver", null);
		
		// Status sums failure counts. It is reduced to 0 or 1, so 3 failed steps give 1.
		if (status > 1) {
			status = 1;
		}
		
		return status;
	}
}
