package com.ibm.es.crawler.migrate;

import com.ibm.es.crawler.migrate.httpauth.HttpAuthPasswordMigrateFunction;
import com.ibm.es.crawler.migrate.httpauth.HttpAuthUpdater;
import com.ibm.es.crawler.migrate.property.PropertyConfigPasswordMigrateFunction;
import com.ibm.es.crawler.migrate.property.PropertyConfigUpdater;
import com.ibm.es.crawler.migrate.util.ConfigFileUtil;
import com.ibm.es.crawler.migrate.xml.XMLConfigPasswordMigrateFunction;
import com.ibm.es.crawler.migrate.xml.XMLConfigUpdater;
import com.ibm.es.oss.BaseException;
import com.ibm.es.util.MigrateEncryption;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

/**
 * A class that migrates an old version of crawler configuration files to new format.<br>
 * It leaves the old configuration files as <i>original_configuration_file_name.bkup</i> file.
 *
 */
public class MigrateWebCrawlerConfig implements MigrateEncryption
{

	private static final boolean DEBUG = false; //:for debugging
	
	private static final String BACKUPFILEEXTENSION = ".bkup";
	
	
	private static final String RDSINI = "rds.ini";
	private static final String[] RDSINI_VALUES_ENCRYPTED = {"DBPassword"};

	private static final String CRAWLPROPERTIES = "crawl.properties";
	private static final String[] CRAWLPROPERTIES_VALUES_ENCRYPTED = {"cacerts_password"};	
	
	private static final String FBAXML = "fba.xml";
	/**
	 * translate() maps T, R, U and E to lower case, so Encrypted="TRUE", "True" or "true" all
	 * select the Param; any other value leaves it untouched.
	 */
	private static final String[] ENCRYPTEDELEMENTS = {"/WebCrawlerConfig/FBAs/FBA/Form/Param[translate(@Encrypted, \"TRUE\", \"true\")=\"true\"]"};	
	
	
	private static final String PROXYXML = "proxy.xml";
	/**
	 * Only the BasicPW attribute is selected, and only on proxies whose BasicEnc reads true in any
	 * letter case.
	 */
	private static final String[] ENCRYPTEDELEMENTS_PROXY = {"/WebCrawlerConfig/Proxies/HTTPProxy[translate(@BasicEnc, \"TRUE\", \"true\")=\"true\"]/@BasicPW"};		


	/**
	 * Restore and clean build their backup list from this array only, so a file migrated by
	 * migrate() but left out here is never restored or cleaned.
	 */
	private static final String CONFIGFILES[] = { FBAXML, CRAWLPROPERTIES, "httpauth.ini",  PROXYXML, RDSINI };


	/**
	 * A public method to migrate DSCrawler configuration files to new format.
	 * @param dirNameOfConfigFiles A string that represents the directory which includes all of DSCrawler configuration files.
	 * @throws BaseException
	 */
	public void migrate(String dirNameOfConfigFiles, boolean isDirectory) throws BaseException
	{
		// No key store name or key password is given here; only the two XML migrate functions
		// receive these values, which are null on this path.
		migrate( dirNameOfConfigFiles, isDirectory, null, null);
	}


	/**
	 * A public method to migrate DSCrawler configuration files to new format.
	 * @param dirNameOfConfigFiles A string that represents the directory which includes all of DSCrawler configuration files.
	 * @param keyStoreName A string represents the name of keyStore which stores keys to encrypt/decrypt.
	 * @param keyPass A password string to decrypt the key.
	 * @throws BaseException
	 */
	public void migrate(String dirNameOfConfigFiles, boolean isDirectory, String keyStoreName, String keyPass) throws BaseException
	{
		//<=== Check the parameter 'isDirectory;
		checkParameterIsDirectory(isDirectory);

		
		//<=== Check the given directory exists or not
		File   dirCfgFiles = new File(dirNameOfConfigFiles);
		// A missing path and a path naming a plain file are both rejected with the same message.
		if (! (dirCfgFiles.exists() && dirCfgFiles.isDirectory()) )
		{
			Exception ex = new Exception ("The input directory " +dirNameOfConfigFiles+ " does not exist. ");	
			System.err.println(ex.getMessage());			
			throw new BaseException( 0, 251658536, ex);
		}

	
		//<=== Update rds.ini
		File rdsFile = new File(dirNameOfConfigFiles + File.separator + RDSINI);
		// Unlike crawl.properties and fba.xml, a missing rds.ini is skipped without a warning;
		// httpauth.ini and proxy.xml are treated the same way.
		if (rdsFile.exists() && rdsFile.isFile())
		{
			try
			{
				// The backup goes into the file's own parent directory, so /cfg/rds.ini is copied
				// to /cfg/rds.ini.bkup before the file is rewritten.
				backupOriginalConfigFile(rdsFile.getCanonicalPath(), rdsFile.getParentFile().getCanonicalPath(), BACKUPFILEEXTENSION);

				PropertyConfigUpdater rdsUpdater = new PropertyConfigUpdater(rdsFile.getCanonicalPath());
				
				// Each key named in the array is passed through the password migrate function; add
				// a key name there to migrate it too.
				for (int i=0; i<RDSINI_VALUES_ENCRYPTED.length; i++)
				{
					rdsUpdater.update(RDSINI_VALUES_ENCRYPTED[i], new PropertyConfigPasswordMigrateFunction());
				}

				//Save to file
				rdsUpdater.toPropertyFile(rdsFile.getCanonicalPath());
			}
			catch (Throwable t)
			{
				// Catching Throwable turns any failure into a BaseException, which main() answers
				// by restoring from the backups taken so far.
				Exception ex = new Exception ("An error occured while migrating rds.ini file.", t);
				System.err.println(ex.getMessage());
				throw new BaseException( 0, 251658536, ex);
			}
		}

	
		//<== Update crawl.properties
		File crawlPropertiesFile = new File(dirNameOfConfigFiles + File.separator + CRAWLPROPERTIES);
		if (crawlPropertiesFile.exists() && crawlPropertiesFile.isFile())
		{
			try
			{
				backupOriginalConfigFile(crawlPropertiesFile.getCanonicalPath(), crawlPropertiesFile.getParentFile().getCanonicalPath(), BACKUPFILEEXTENSION);

				PropertyConfigUpdater crawlPropertiesUpdater = new PropertyConfigUpdater(crawlPropertiesFile.getCanonicalPath());

				for (int i=0; i<CRAWLPROPERTIES_VALUES_ENCRYPTED.length; i++)
				{
					crawlPropertiesUpdater.update(CRAWLPROPERTIES_VALUES_ENCRYPTED[i], new PropertyConfigPasswordMigrateFunction());
				}

				//Save to file
				crawlPropertiesUpdater.toPropertyFile(crawlPropertiesFile.getCanonicalPath());
			}
			catch (Throwable t)
			{
				Exception ex = new Exception ("An error occured while migrating crawl.properties file.", t);				
				System.err.println(ex.getMessage());
				throw new BaseException( 0, 251658536, ex);
			}
		}
		else
		{
			warningForOptionalFile( CRAWLPROPERTIES   );
		}


		//<=== Update httpauth.ini
		File httpAuthFile = new File(dirNameOfConfigFiles+File.separator+"httpauth.ini");
		if (httpAuthFile.exists() && httpAuthFile.isFile())
		{
			try
			{
				backupOriginalConfigFile(httpAuthFile.getCanonicalPath(), dirCfgFiles.getCanonicalPath(), BACKUPFILEEXTENSION);
				HttpAuthUpdater httpAuthUpdater = new HttpAuthUpdater(httpAuthFile.getCanonicalPath());
				
				httpAuthUpdater.update(new HttpAuthPasswordMigrateFunction());

				//Save to file
				httpAuthUpdater.toFile(httpAuthFile.getCanonicalPath());
			}
			catch (Throwable t)
			{
				Exception ex = new Exception ("An error occured while migrating httpauth.ini file.", t);
				System.err.println(ex.getMessage());
				throw new BaseException( 0, 251658536, ex);
			}
		}

		
		//<=== Update fba.xml
		File fbaXMLfile = new File(dirNameOfConfigFiles+File.separator+FBAXML);
		if (fbaXMLfile.exists() && fbaXMLfile.isFile())
		{
			String fbaXML = null; 
			try
			{
				fbaXML = fbaXMLfile.getCanonicalPath();
				// Here the updater is built before the backup is taken, whereas the property and
				// httpauth files are backed up first; the file is rewritten only after its backup
				// exists.
				XMLConfigUpdater fbaxmlUpdater = new XMLConfigUpdater(fbaXML);

				//create backup
				backupOriginalConfigFile(fbaXML, fbaXMLfile.getParentFile().getCanonicalPath(), BACKUPFILEEXTENSION);

				// The key store name and password are passed on exactly as received from the
				// caller.
				fbaxmlUpdater.update( ENCRYPTEDELEMENTS, new XMLConfigPasswordMigrateFunction( keyStoreName, keyPass ) );
				
				fbaxmlUpdater.toXMLFile( fbaXML );
			}
			catch (Throwable t)
			{
				Exception ex = new Exception ("An error occured while migrating WebCrawler fba.xml file.", t);
				System.err.println(ex.getMessage());
				throw new BaseException( 0, 251658536, ex);
			}			
		}
		else
		{
			warningForOptionalFile(FBAXML);
		}

		
		//<=== Update proxy.xml for HttpProxy
		File proxyxmlFile = new File(dirNameOfConfigFiles+File.separator+PROXYXML);
		if (proxyxmlFile.exists() && proxyxmlFile.isFile())
		{
			String proxyXML = null; 
			try
			{
				proxyXML = proxyxmlFile.getCanonicalPath();
				
				XMLConfigUpdater proxyxmlUpdater = new XMLConfigUpdater(proxyXML);

				//create backup
				backupOriginalConfigFile(proxyXML, proxyxmlFile.getParentFile().getCanonicalPath(), BACKUPFILEEXTENSION);

				proxyxmlUpdater.update( ENCRYPTEDELEMENTS_PROXY, new XMLConfigPasswordMigrateFunction( keyStoreName, keyPass ) );				
				
				proxyxmlUpdater.toXMLFile( proxyXML );
			}
			catch (Throwable t)
			{
				Exception ex = new Exception ("An error occured while migrating WebCrawler proxy.xml file.", t);
				System.err.println(ex.getMessage());
				throw new BaseException( 0, 251658536, ex);
			}				
		}
	}


	/**
	 * A public method to migrate DSCrawler configuration files in specified directories to new format.
	 * @param dirNamesOfConfigFiles A string that represents the directories which includes all of DSCrawler configuration files.
	 * @throws BaseException
	 */
	public void migrate(final String[] dirNamesOfConfigFiles, boolean isDirectory) throws BaseException {

		//<=== Check the parameter 'isDirectory;
		checkParameterIsDirectory(isDirectory);

		
		// The loop stops at the first directory that fails; directories processed earlier stay
		// migrated.
		for (int i = 0; i < dirNamesOfConfigFiles.length; i++) {
			migrate( dirNamesOfConfigFiles[ i ], isDirectory );
		}
		
	}	
	
	
	/**
	 * A public method to restore DSCrawler configuration files in specified directory to original format.
	 * @param dirNameOfConfigFilesToRestore A string that represents the directory which includes DSCrawler configuration files.
	 * @throws BaseException
	 */
	public void restore(String dirNameOfConfigFilesToRestore, boolean isDirectory) throws BaseException
	{
		
		//<=== Check the parameter 'isDirectory;
		checkParameterIsDirectory(isDirectory);

		
		//<=== Check the given directory exists or not
		File   dirCfgFiles = new File(dirNameOfConfigFilesToRestore);
		if (! (dirCfgFiles.exists() && dirCfgFiles.isDirectory()) )
		{
			Exception ex = new Exception ("The input directory " +dirNameOfConfigFilesToRestore+ " does not exist. ");	
			System.err.println(ex.getMessage());			
			throw new BaseException( 0, 251658536, ex);
		}

	
		//<=== Collect related backup file
		Vector backups = new Vector();
		// Only names are built here; whether each backup exists is checked later.
		for (int i = 0; i < CONFIGFILES.length; i++) {

			try {
				backups.add(new File(dirCfgFiles.getCanonicalPath()+File.separator+CONFIGFILES[i]+BACKUPFILEEXTENSION));
			} catch (IOException ioe ) {
				throw new BaseException( 0, 251658536, ioe );
			}
		}

		
		//<==== Restore as original file
		for (Iterator iter = backups.iterator(); iter.hasNext(); )
		{
		 File backup = (File)iter.next();
		 
		 // Only files with a backup are copied back; a config file without one is left as it is.
		 if (backup.exists() && backup.isFile())
		 {
			String backupFile = null;
			try
			{
				backupFile = backup.getCanonicalPath();
				restoreConfigFile( backupFile, backup.getParentFile().getCanonicalPath(), BACKUPFILEEXTENSION);				
			}
			catch (Throwable t)
			{
				Exception ex = new Exception ("An error occured while restoring the backup file :"+backupFile, t);
				System.err.println(ex.getMessage());
				throw new BaseException( 0, 251658536, ex);
			}
		 }
		}	
	}


	/**
	 * A public method to restore DSCrawler configuration files in specified directories to original format.<br>
	 * @param dirNamesOfConfigFiles A string that represents the directories which includes all of DSCrawler configuration files.
	 * @throws BaseException
	 */
	public void restore(final String[] dirNamesOfConfigFiles, boolean isDirectory) throws BaseException {

		//<=== Check the parameter 'isDirectory;
		checkParameterIsDirectory(isDirectory);

		
		
		for (int i = 0; i < dirNamesOfConfigFiles.length; i++) {
			restore( dirNamesOfConfigFiles[ i ], isDirectory);
		}
		
	}	
	
	
	/**
	 * A public method to remove all of backup files for DSCrawler configuration files in specified directory.
	 * @param dirName A string that represents the directory which includes all of backup files.
	 * @throws BaseException
	 */
	public void clean(String dirName, boolean isDirectory) throws BaseException
	{ 
		
		//<=== Check the parameter 'isDirectory;
		checkParameterIsDirectory(isDirectory);

		
		//<=== Check the given directory exists or not
		File   dirCfgFiles = new File(dirName);
		if (! (dirCfgFiles.exists() && dirCfgFiles.isDirectory()) )
		{
			Exception ex = new Exception ("The input directory " +dirName+ " does not exist. ");	
			System.err.println(ex.getMessage());			
			throw new BaseException( 0, 251658536, ex);
		}

	
		//<=== Collect related backup file
		Vector backups = new Vector();
		for (int i = 0; i < CONFIGFILES.length; i++) {
			try {
				backups.add(new File(dirCfgFiles.getCanonicalPath()+File.separator+CONFIGFILES[i]+BACKUPFILEEXTENSION));
			} catch (IOException ioe ) {
				throw new BaseException( 0, 251658536, ioe );
			}
		}

		
		//<=== Remove Backup files
		for (Iterator iter = backups.iterator(); iter.hasNext(); )
		{
		 File backup = (File)iter.next();
		 
		 // A backup that cannot be deleted is ignored, and the method still returns normally.
		 if (backup.exists())
		 {
		   if (backup.delete())
		   {
		   	//successfully removed
		   }
		   else
		   {
		   	//failed to remove backupfile (can be ignored)
		   }
		 }
		}
	}


	/**
	 * A public method to remove all of backup files for DSCrawler configuration files in specified directories.
	 * @param dirNamesOfBackupFiles A string that represents the directories which includes all of backup files.
	 * @throws BaseException
	 */
	public void clean( String[] dirNamesOfBackupFiles, boolean isDirectory) throws BaseException {

		//<=== Check the parameter 'isDirectory;
		checkParameterIsDirectory(isDirectory);

		
		for (int i = 0; i < dirNamesOfBackupFiles.length; i++) {
			clean(dirNamesOfBackupFiles[i], isDirectory);
		}
		
	}	

	
	/*******************
	 * Private Util methods
	 */
	private void checkParameterIsDirectory(boolean isDirectory) throws BaseException {

		//<=== Check the parameter 'isDirectory;
		if (isDirectory == false)
		{
			Exception ex = new Exception ("The parameter for MigrateDSCrawlerConfig must be a directory.");	
			System.err.println(ex.getMessage());			
			throw new BaseException( 0, 251658536, ex);
		}		
	}	
	
	
	private void backupOriginalConfigFile(String configFileFullPath, String dirToBackupFile, String extension) throws Exception
	{
		//<=== Generate target folder for backup
		File backupDir = new File(dirToBackupFile);
		if (!backupDir.exists())
		{	
			//<=== Create folder for migrate
			if (! backupDir.mkdir())
			{	   
				throw new Exception ("The specified backup directory could not be created.");
			} 
		}
		else
		{
			//<=== Check the directory for migrate exists as folder or not.
			if (!backupDir.isDirectory())		
			{
				throw new Exception ("The specified backup directory exits as a file.");
			}

		}

		
		//<=== Copy configFileFullPath to backupdir with defined backup extension (.bkup)
		try
		{
			File configFile = new File(configFileFullPath);			
			// The backup name is the config file name plus the extension, such as fba.xml to
			// fba.xml.bkup.
			String backupFileName = backupDir.getCanonicalPath() + File.separator + configFile.getName() + extension;
		
			File backupFile = new File(backupFileName);
			if (backupFile.exists())
			{
			}
		
			ConfigFileUtil.copyFile(configFileFullPath, backupFileName);		
		}
		catch (IOException e)
		{
			throw e;
		}
		
	}

	private void warningForOptionalFile (String filename) {
		System.err.println( "Warning : The Web Crawler configuration file " + filename + " does not exist. " );
	}

	private void debug( String msg ) {
		if (DEBUG) { System.out.println( msg );}
	}

	private void restoreConfigFile(String backupFileName, String dirObcfgs, String extension) throws Exception
	{
		//<=== Check the folder of the backup
		File backupDir = new File(dirObcfgs);
		if (!backupDir.exists())
		{	
			//error
			throw new Exception ("The specified backup directory does not exists.");
		}
		else
		{
			//<=== Check the directory for migrate exists as folder or not.
			if (!backupDir.isDirectory())		
			{
				throw new Exception ("The specified backup directory exits as a file.");
			}

		}

		
		//<=== Copy the backup file back to the original config file name (without .bkup)
		try
		{
			File backupFile = new File(backupFileName);			
			String cfgFileName = backupDir.getCanonicalPath() + File.separator + backupFile.getName();
			// The backslash escapes the leading dot of the extension in the regex, and $ strips it
			// only at the end, so fba.xml.bkup becomes fba.xml. This relies on the extension
			// starting with a dot.
			cfgFileName = cfgFileName.replaceAll("\\"+BACKUPFILEEXTENSION+"$","");
		
			File cfgFile = new File(cfgFileName);
			if (cfgFile.exists())
			{
				//existing config file is overwritten
			}
		
			ConfigFileUtil.copyFile(backupFileName, cfgFileName);		
		}
		catch (IOException e)
		{
			throw e;
		}
		
	}


	//*******************
	//* Main
	//*******************
	public static void main(String[] args)
	{
		MigrateWebCrawlerConfig mCfg = new MigrateWebCrawlerConfig();

		if (args.length != 2)
		{
			System.out.println("Usage: java MigrateWebCrawlerConfig [ migrate | restore | clean ] <directory where DSCrawler configuration files located>" );
			System.out.println("For example: java MigrateWebCrawlerConfig $ES_NODE_ROOT/master_config/col_XXXX.WEB" );
			System.exit(1);
		}


		//Check main operation
		int operation=-1;
		if (args[0].equals("migrate"))
		{
			operation = 0;
		}
		else if (args[0].equals("restore"))
		{
			operation = 1;
		}
		else if (args[0].equals("clean"))
		{
			operation = 2;
		}	
		
		File directory = new File( args[ 1 ] );
		// A path that is not an existing directory still reaches the operation with false, so
		// checkParameterIsDirectory() throws and the failure path below runs.
		boolean isDir = directory.isDirectory();
		
		try
		{
		switch (operation)
		{
		 case 0: 	//migrate
					mCfg.migrate(directory.getAbsolutePath(), isDir);
					System.out.println("Check your configuration files have been updated successfully.");
					break;
		 case 1:	//restore
					mCfg.restore(directory.getAbsolutePath(), isDir);
					System.out.println("Check your configuration files have been restored successfully.");
					break;
		 case 2:	//clean
					mCfg.clean(directory.getAbsolutePath(), isDir);
					System.out.println("Check your configuration backup files have been removed successfully.");
					break;
		 // Any first argument other than migrate, restore or clean ends here with exit status 1.
		 default:	System.out.println("Usage: java MigrateWebCrawlerConfig [ migrate | restore | clean ] <directory where DSCrawler configuration files located>");
					System.out.println("For example: java MigrateWebCrawlerConfig migrate $ES_NODE_ROOT/master_config/col_XXXX.DB2");
					System.exit(1);
		} 
		}
		catch (BaseException e)
		{
			e.printStackTrace();
			System.out.println("An error occured while migration.");

			try {
				// Restore runs after a failure in any operation, including restore and clean
				// themselves. It copies back every backup present, which may include backups left
				// by an earlier run.
				mCfg.restore(directory.getAbsolutePath(), isDir);
			}
			catch (BaseException eRestore)
			{
				System.out.println("An error occured while restore.");
				System.exit(1);
			}
			System.exit(1);
		}
	
  		// The status is 0 only when the operation succeeded.
  		System.exit(0); 
	}

}
