/*
 * Re-encrypts the passwords stored in a node's master configuration, keeping a backup of each
 * changed file and putting the backups back if any step fails. migrate() drives the run: first the
 * main config named by the ES_CFG system property, then the datalistener folder, then the crawler
 * sessions, and only when force migration is set, the user credentials, the CAS-to-JDBC session
 * files and the LDAP/JDBC external source files. The per-area helpers walk collections and
 * sessions from a SystemConfig and carry out one of three actions: migrate, clean (drop backups)
 * or restore. The migrator fields and bMigratedCrawlerConfig record which areas were touched, so
 * restoreAll undoes only those. setForceMigration must be called before migrate() to widen the
 * scope.
 */
package com.ibm.es.migration.crypt;

import com.ibm.es.admin.xmls.monitor.IListElement;
import com.ibm.es.admin.xmls.monitor.IListInstance;
import com.ibm.es.admin.xmls.uima.ICollection;
import com.ibm.es.admin.xmls.uima.IUIMAConfiguration;
import com.ibm.es.cas2jdbc.MigrateCAS2JDBC;
import com.ibm.es.control.cmdline.format.SimpleFormatter;
import com.ibm.es.control.config.BasicPearCfgHandler;
import com.ibm.es.control.config.CollectionConfig;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.control.config.SystemConfig;
import com.ibm.es.crawler.migrate.MigrateDSCrawlerConfig;
import com.ibm.es.crawler.migrate.MigrateDataListenerConfig;
import com.ibm.es.crawler.migrate.MigrateWebCrawlerConfig;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Logger;
import com.ibm.es.oss.ProductInfo;
import com.ibm.es.util.ExtendedProperties;
import com.ibm.es.util.MigrateESConfig;

import java.io.File;

public class MigrateESPassword 
{

	public static final String ES_CFG = "ES_CFG";
	/**
	 * Action codes passed as the options argument of each migrate* helper; a value other than
	 * these three matches no switch case, so the helper walks the configuration and does nothing.
	 */
	private static final int migrateAction = 0;
	private static final int cleanAction = 1;
	private static final int restoreAction = 2;
	/**
	 * File-name prefix for the migration log; it is also printed in the failure hint so the user
	 * can find that log.
	 */
	private static final String MIGRATE_LOG = "migratePassword";

	/**
	 * Each migrator stays null until its area is first reached during migration; restoreAll treats
	 * non-null as "backups may exist here" and restores and cleans only those areas.
	 */
	private MigrateESConfig mESConfig = null ;
    private MigrateCAS2JDBC mCas2JDBCConfig = null ;
	private MigrateUserCredentials mUserCredentials = null;
	private MigrateDataListenerConfig mDataListenerConfig = null;
	private MigrateExternalSourcesConfig mExternalSourcesConfig = null;
	/**
	 * Set once a crawler session directory has been sent to a migrator, so restoreAll knows to
	 * re-walk the crawler sessions.
	 */
	private boolean bMigratedCrawlerConfig = false;
	/**
	 * False limits migration to the main config, datalistener and crawler sessions; true adds user
	 * credentials, CAS-to-JDBC and external sources, and is also passed to MigrateESConfig.
	 */
	private boolean toMigrateAll = false;
	
	public void setForceMigration(boolean fixEncryptionViolation) 
	{   
		toMigrateAll = fixEncryptionViolation;
	}

	/**
	 * Loads the default log.prp from the install directory, overrides prefix, style and level, and
	 * installs the result on the shared Logger, so later migration messages go to the
	 * migratePassword log.
	 */
	public void setMigrateLog() throws BaseException
	{
		String logPropFile = ProductInfo.getInstallDirectory() + File.separator + "default_config"
		+File.separator + "log.prp";
		ExtendedProperties prop = new ExtendedProperties(logPropFile);
		prop.setProperty("FileNamePrefix",MIGRATE_LOG);
		prop.setProperty("Style","Decentralized");
		prop.setProperty("Level","Informational");
		Logger.getLogger().setProperties(prop);
	}
	
	public void migrateExternalSourcesConfig(SystemConfig systemConfig , int options )throws BaseException 
	{
		CollectionConfig[] collections = systemConfig.getCollections();	
		if (collections!= null && collections.length > 0)
		{
			String configFileName = null;
			boolean bFolder = false;
			for (int iCounter = 0; iCounter < collections.length; iCounter++ )
			{
				String strCollectionId = collections[iCounter].getCollectionId();
				SessionConfig [] sessionConfig = systemConfig.getSessions(strCollectionId,"colconfig",null);
				if (sessionConfig!= null && sessionConfig.length>0)
				{
				    for (int nSession = 0; nSession < sessionConfig.length;nSession++ )
				    {   
				        String strSubType = sessionConfig[nSession].getSubtype();
				        if (strSubType !=null)
				        {
				        	configFileName = null;
					        if (strSubType.equals("LDAP"))
					        {
					        	configFileName  = "esldap.xml";
					        } else if (strSubType.equals("JDBC"))
					        {
					        	configFileName = "esjdbc.xml";
					        } else
					        	continue;
					        String configPath = ProductInfo.getNodeDirectory() + File.separator + "master_config" + File.separator + sessionConfig[nSession].getRelativeConfigDir()+File.separator+configFileName;
							File file = new File(configPath);
							if (file.exists() && file.isFile())
							{
								// Created just before the first action, so if the migration of the
								// first file throws, the field is already non-null and restoreAll
								// still restores and cleans the external sources.
								if (mExternalSourcesConfig == null)
									mExternalSourcesConfig = new MigrateExternalSourcesConfig();
								switch (options)
								{
								case migrateAction:
									mExternalSourcesConfig.migrate(configPath, bFolder);
									System.out.println("Migrated password configuration for "+sessionConfig[nSession].getSessionId()+", " + configPath);
									break;
								case cleanAction:
									mExternalSourcesConfig.clean(configPath, bFolder);
									break;
								case restoreAction:
									mExternalSourcesConfig.restore(configPath, bFolder);
									System.out.println("Restored password configuration for "+sessionConfig[nSession].getSessionId()+", " + configPath);
									break;
								}
							}
				        }
				    }
				}
		
			}
		}
	}

	/**
	 * Requires master_config/uima.xml; the pear handler reads it to find each collection's
	 * CAS-to-DB2 list. Each list instance's Filename attribute names a file in the config
	 * directory of the collection's "parserdriver" session, and each such existing file is
	 * migrated, cleaned or restored. Collections marked external are skipped.
	 */
	public void migrateCasToJDBCConfig(SystemConfig systemConfig , int options )throws BaseException 
	{
		CollectionConfig[] collections = systemConfig.getCollections();	
		if (collections!= null && collections.length > 0)
		{
			String configFileName = "uima.xml";
			String sessionFileName = null;
			String currConfigPath = ProductInfo.getNodeDirectory() + File.separator + "master_config" + File.separator + configFileName;
			File pearFile = new File(currConfigPath);
			if (pearFile.exists() && pearFile.isFile())
			{
				BasicPearCfgHandler pearCfgHandler = new BasicPearCfgHandler();	
				pearCfgHandler.init( ProductInfo.getNodeDirectory() + File.separator + "master_config");
				IUIMAConfiguration pearConfig = pearCfgHandler.getUimaConfig();
				// No UIMA configuration could be read, so there are no CAS-to-JDBC files to
				// process and the method returns without touching anything.
				if (pearConfig == null)
					return;
				
				for (int iCounter = 0; iCounter < collections.length; iCounter++ )
				{
					//Process DB2ParserCollection session.
					String strCollectionId = collections[iCounter].getCollectionId();
					if (collections[iCounter].getExternalCollection())
					    continue;
					
					SessionConfig parserConfig = systemConfig.getSession(strCollectionId, "parserdriver");
					ICollection collObj = pearCfgHandler.getCollectionObject(pearConfig, strCollectionId);
					if (collObj != null)
					{	
						IListElement casToDB2 = collObj.getCAStoDB2();
						if (casToDB2 != null)
						{
							IListInstance[] listInstances = casToDB2.getChildElements();
							if (listInstances != null)
							{
								for (int i1 = 0; i1 < listInstances.length; ++i1)
								{
									sessionFileName = (String)listInstances[i1].getAttributes().get("Filename");
									String sessionConfigPath = ProductInfo.getNodeDirectory() + File.separator + "master_config" + File.separator + parserConfig.getRelativeConfigDir()+File.separator+sessionFileName;
									File file = new File (sessionConfigPath);
									if (file.exists() && file.isFile())
									{
										// Created lazily like the other migrators; a non-null
										// value is what makes restoreAll re-run this method with
										// restore and clean.
										if (mCas2JDBCConfig == null)
											mCas2JDBCConfig = new MigrateCAS2JDBC();
										switch (options)
										{
										case migrateAction:
											mCas2JDBCConfig.migrate(sessionConfigPath, false);
											System.out.println("Migrated password configuration for "+parserConfig.getSessionId()+", " + sessionConfigPath);
											break;
										case cleanAction:
											mCas2JDBCConfig.clean(sessionConfigPath, false);
											break;
										case restoreAction:
										    mCas2JDBCConfig.restore(sessionConfigPath,false);
										    System.out.println("Restored password configuration for "+parserConfig.getSessionId()+", " + sessionConfigPath);
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}
	
	
	/**
	 * For each collection's "crawler" sessions, works on the whole session config directory, not
	 * on a single file, and passes true as the folder flag. Subtype WEB goes to the web crawler
	 * migrator; any other non-null subtype goes to the data source crawler migrator. Sessions with
	 * a null subtype or a missing directory are skipped.
	 */
	public void migrateCrawlerConfig(SystemConfig systemConfig , int options )throws BaseException 
	{   
		CollectionConfig[] collections = systemConfig.getCollections();	
		if (collections!= null && collections.length > 0)
		{
			for (int iCounter = 0; iCounter < collections.length; iCounter++ )
			{
				String strCollectionId = collections[iCounter].getCollectionId();
				SessionConfig [] sessionConfig = systemConfig.getSessions(strCollectionId,"crawler",null);
				if (sessionConfig!= null && sessionConfig.length>0)
				{
				    MigrateDSCrawlerConfig migrateDSCrawlerConfig = null;
				    MigrateWebCrawlerConfig migrateWebCrawlerConfig = null;
				    for (int nSession = 0; nSession < sessionConfig.length;nSession++ )
				    {
				        String strSubType = sessionConfig[nSession].getSubtype();
				        if (strSubType !=null)
				        {
					        String configPath = ProductInfo.getNodeDirectory() + File.separator + "master_config" + File.separator + sessionConfig[nSession].getRelativeConfigDir();
							File file = new File(configPath);
							if (file.exists() && file.isDirectory())
							{
								if (migrateDSCrawlerConfig == null)
									migrateDSCrawlerConfig = new MigrateDSCrawlerConfig();
								if (migrateWebCrawlerConfig == null)
									migrateWebCrawlerConfig = new MigrateWebCrawlerConfig();
								switch (options)
								{
								case migrateAction:
									// Set before the migrate call, so a failure on the first
									// crawler session still leads restoreAll to restore the
									// crawler config.
									bMigratedCrawlerConfig = true;
									if (strSubType.equals("WEB"))
									    migrateWebCrawlerConfig.migrate(configPath, true);
									else
										migrateDSCrawlerConfig.migrate(configPath, true);
									System.out.println("Migrated password configuration for "+sessionConfig[nSession].getSessionId()+", " + configPath);
									break;
								case cleanAction:
									if (strSubType.equals("WEB"))
									    migrateWebCrawlerConfig.clean(configPath, true);
									else
										migrateDSCrawlerConfig.clean(configPath, true);
									break;
								case restoreAction:
									if (strSubType.equals("WEB"))
									    migrateWebCrawlerConfig.restore(configPath, true);
									else
										migrateDSCrawlerConfig.restore(configPath, true);
									System.out.println("Restored password configuration for "+sessionConfig[nSession].getSessionId()+", " + configPath);
									break;
								}
							}
				        }
				    }
				}
		
			}
		}
	}
	
	
	/**
	 * Undoes each recorded area by restoring first and then cleaning, since clean deletes the
	 * .bkup files that restore reads. The crawler, CAS-to-JDBC and external source areas are found
	 * again by re-walking systemConfig. Their markers are only set after systemConfig has been
	 * initialised, so it is non-null whenever those branches run.
	 */
	public void restoreAll(SystemConfig systemConfig, String configPath, String datalisteningPath ) throws BaseException 
	{
		if (mESConfig!= null)
		{
			mESConfig.restore(configPath, false);
			mESConfig.clean(configPath, false);
			System.out.println("Restored password in "+configPath);
		}
		
		if ( mDataListenerConfig!= null)
		{
			mDataListenerConfig.restore(datalisteningPath, true);
			mDataListenerConfig.clean(datalisteningPath, true);
			System.out.println("Restored datalistener password, "+datalisteningPath);
		}
		
		if (bMigratedCrawlerConfig)
		{
			migrateCrawlerConfig(systemConfig, restoreAction);
			migrateCrawlerConfig(systemConfig, cleanAction);
		}
		
		if (mUserCredentials != null)
		{
			mUserCredentials.restore( ProductInfo.getTmpDirectory(), true);
			mUserCredentials.clean( ProductInfo.getTmpDirectory(), true);
			System.out.println("Restored user credentials password, "+ProductInfo.getTmpDirectory());
		}
		
	    if (mCas2JDBCConfig != null) {
	    	migrateCasToJDBCConfig(systemConfig, restoreAction);
            migrateCasToJDBCConfig(systemConfig, cleanAction);
        }
	    if (mExternalSourcesConfig != null) {
	    	migrateExternalSourcesConfig(systemConfig, restoreAction);
            migrateExternalSourcesConfig(systemConfig, cleanAction);
	    }
	}

	
	// scan the node folder and migrate the passwords, clean the backup files;
	// when any step fails, restore the originals and rethrow the exception
	public void migrate() throws BaseException 
	{	
		// Declared outside the try so the finally block can pass them to restoreAll; they are
		// still null if the failure happened before they were set.
		String configPath = null;
		String datalisteningPath = null;
		
		// restore the password if migration failed
		boolean localFlag = false;
		SystemConfig systemConfig = null;
		try
		{
			String masterConfigPath = ProductInfo.getNodeDirectory() + File.separator + "master_config";
			File masterConfig = new File(masterConfigPath);
			// With no master_config directory there is nothing to migrate: the flag is set so the
			// finally block skips the restore, and the method returns normally.
			if (!(masterConfig.exists() && masterConfig.isDirectory()))
			{
				localFlag = true;
				return;
			}
			
			setMigrateLog();
			try
			{
				// An exception thrown by the property lookup becomes a BaseException. An unset
				// property instead gives null, which is passed on to MigrateESConfig unchanged.
				configPath = System.getProperty(ES_CFG);
			}
			catch (Exception e1)
			{
				throw new BaseException(0,251658521);    	
			}
			
			System.out.println("Migrating password in " +  configPath);
			// Assigned before its migrate call, so a failure inside that call still makes
			// restoreAll restore configPath.
			mESConfig = new MigrateESConfig(toMigrateAll);
			mESConfig.migrate(configPath, false);  //migrate
			System.out.println("Migrated password in " +  configPath);
			
			System.out.println("Migrating password Datalistener password ");
			//datalisteningPath config 
			datalisteningPath = ProductInfo.getNodeDirectory() + File.separator + "master_config" + File.separator + "datalistener";
			File datalisteningPathDir = new File(datalisteningPath);
			if (datalisteningPathDir.exists() && datalisteningPathDir.isDirectory())
			{
				mDataListenerConfig = new MigrateDataListenerConfig();
				mDataListenerConfig.migrate(datalisteningPath, true);
				System.out.println("Migrated datalistener password, "+ datalisteningPath);
			}
			System.out.println("Migrated password Datalistener password ");
			
			System.out.println("Migrating webcrawler password ");
			//MC configuration 
			systemConfig = new SystemConfig();
			// read the configuration
			systemConfig.init(ProductInfo.getNodeDirectory()+File.separator+"master_config");
			migrateCrawlerConfig(systemConfig, migrateAction);
			System.out.println("Migrated webcrawler password ");
			// The backups are cleaned only after every area in scope has migrated. An earlier
			// failure therefore leaves all backups in place for restoreAll.
			if (toMigrateAll == false)
			{
				migrateCrawlerConfig(systemConfig, cleanAction); 	
				if ( mDataListenerConfig!= null)
					mDataListenerConfig.clean(datalisteningPath, true);
				mESConfig.clean(configPath, false);
			}
			else // migrate all
			{
			
			    System.out.println("Migrating usercredential password ");			
				//User credentials migration
				mUserCredentials = new MigrateUserCredentials();
				mUserCredentials.migrate(ProductInfo.getTmpDirectory(), true);
				System.out.println("Migrated credentials password, "+ProductInfo.getTmpDirectory());
				
				System.out.println("Migrating cas2jdbc password ");
				//CAS2JDBC migration
				migrateCasToJDBCConfig(systemConfig, migrateAction); 
				System.out.println("Migrated cas2jdbc password ");
				
				System.out.println("Migrating external source password ");
			    //External sources migration
				migrateExternalSourcesConfig(systemConfig,  migrateAction);
				System.out.println("Migrated external source password ");
				
				//clean all
				migrateExternalSourcesConfig(systemConfig, cleanAction);
				migrateCasToJDBCConfig(systemConfig,  cleanAction);
				mUserCredentials.clean(ProductInfo.getTmpDirectory(), true);
				
				migrateCrawlerConfig(systemConfig, cleanAction); 	
				if ( mDataListenerConfig!= null)
					mDataListenerConfig.clean(datalisteningPath, true);
				mESConfig.clean(configPath, false);
				System.out.println("Cleaned up Migration state files  ");
			}
			
			// Reached only after every migrate and clean step has succeeded. Any exception leaves
			// the flag false, so the finally block restores the touched areas and the exception
			// then propagates to the caller.
			localFlag = true;
		}
		finally
		{
		    if (localFlag == false)
			{
		    	restoreAll(systemConfig, configPath,datalisteningPath);
		    	System.out.println("Please check migration log in "+ProductInfo.getLogDirectory() + File.separator + MIGRATE_LOG + "_<date>.log" + " for more information.");
			}	
		}
	}
		
	/**
	 * Runs a migration with the default, non-forced scope. Any Throwable is formatted to stderr
	 * rather than rethrown, so the exit status does not show a failure.
	 */
	public static void main(String args[])
	{
		try
		{
			MigrateESPassword migrateESMC = new MigrateESPassword();	
			migrateESMC.migrate();	
		}
		catch (Throwable bo)
		{
			SimpleFormatter localFormatter = new SimpleFormatter ();
    		System.err.println(localFormatter.format(bo));
		}
	}

}
