package com.ibm.es.migration.crypt;

import com.ibm.es.admin.xmls.configs.CrawlerConfigFactory;
import com.ibm.es.admin.xmls.configs.ICrawlerConfig;
import com.ibm.es.admin.xmls.configs.ICrawlerConfigFactory;
import com.ibm.es.admin.xmls.configs.IDataSourcesConfig;
import com.ibm.es.admin.xmls.configs.IServerConfig;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Cryption;
import com.ibm.es.util.MigrateEncryption;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * Migrates the LDAP bind password, or the DB2/JDBC password, in one esldap.xml or esjdbc.xml file.
 * A sibling .bkup copy is kept until clean is called. The folder mode and the array overloads do
 * nothing.
 */
public class MigrateExternalSourcesConfig implements MigrateEncryption 
{
	
	/**
	 * Migrate the password in the given configuration file. Create the backup file as .bkup 
	 * within same directory. Caller will clean all .bkup files after completing the validation of all
	 * configuration files. If bFolder = true nothing is done.
	 * @param configPath
	 * @param bFolder
	 * @throws BaseException
	 */
	public void migrate(String configPath, boolean bFolder) throws BaseException 
	{
		migrate(configPath, bFolder, null, null);
	}

	public void migrate(String[] subFolders, boolean bRecursively) throws BaseException 
	{
        // noop, not recursively
	}
	
	/**
	 * Migrate the password in the given configuration file from the old to the new password.
	 * Create the backup file as .bkup within same directory. Caller will clean all .bkup files
	 * after completing the validation of all configuration files. If bFolder = true nothing is done.
	 * 
	 * @param configPath
	 * @param bFolder
	 * @param oldPassword
	 * @param newPassword
	 * @throws BaseException
	 */
	public void migrate(String configPath, boolean bFolder, String oldPassword, String newPassword) throws BaseException 
	{
		// The backup is written before the file is touched. migratePassword runs before the
		// delete, so a parse or encryption failure leaves the original in place.
		if (bFolder)
		{
			// noop
		}
		else if (configPath != null)
		{
			File file = new File(configPath);
			if (file.exists())
			{
				//create the backup
				writeBackupFile(file);
				// re-encrypt the password
				String newXML = migratePassword(file, oldPassword, newPassword);		
				file.delete();
				//write new xml out
				writeNewFile(configPath, newXML);
			}
		}	
	}
	
	
	/**
	 * Restore the configuration file from its backup
	 * @param configPath
	 * @param bFolder
	 * @throws BaseException
	 */
	public void restore(String configPath, boolean bFolder) throws BaseException 
	{
		if (bFolder)
		{
			//noop
		}
		else if (configPath != null)
		{
			File file = new File (configPath);
			if (file.exists())	
				restoreBackupFile(file);
		}
	}

	public void restore(String[] subFolders, boolean bRecursively) throws BaseException {
	}

	/**
	 * Delete the backup files from disk
	 * @param configPath
	 * @param bFolder
	 * @throws BaseException
	 */
	public void clean(String configPath, boolean bFolder) throws BaseException 
	{
		if (bFolder)
		{
			// noop
		}
		else if (configPath != null)
		{
			// Removes only the backup; the migrated file stays.
			File file = new File(configPath+".bkup");
			if (file.exists())
				file.delete();
		}
		
	}

	public void clean(String[] subFolders, boolean bRecursively) throws BaseException {
	}
	
	private void  writeBackupFile(File file) throws BaseException
	{
		try
		{
			String path = file.getAbsolutePath();
			File newOriginalFile = new File(path+".bkup");
			FileReader fileReader = new FileReader(file);
			FileWriter fileWriter = new FileWriter(newOriginalFile);
			int aByte;
			while((aByte=fileReader.read())!=-1)
			{
				fileWriter.write(aByte);
			}
			fileReader.close();
			fileWriter.close();
		}
		catch(FileNotFoundException fe)
		{
			throw new BaseException(0,251658536, (Throwable)fe);
		
		}
		catch(IOException e)
		{
			e.printStackTrace();
			throw new BaseException(0,251658536, (Throwable)e);
		}
	}
	
	private void restoreBackupFile(File file) throws BaseException
	{
		try
		{
			String path = file.getAbsolutePath();
			File newOriginalFile = new File(path+".bkup");
			// The backup is opened before the delete. A missing .bkup raises FileNotFoundException
			// here and leaves the current file untouched.
			FileReader fileReader = new FileReader(newOriginalFile);
			file.delete();
			file.createNewFile();
			FileWriter fileWriter = new FileWriter(file);
			int aByte;
			while((aByte=fileReader.read())!=-1)
			{
				fileWriter.write(aByte);
			}
			fileReader.close();
			fileWriter.close();
		}
		catch(FileNotFoundException fe)
		{
		
		}
		catch(IOException e)
		{
			e.printStackTrace();
			throw new BaseException(0,251658536, (Throwable)e);
		}
	}
	
	private void writeNewFile(String oldPath, String newXML)throws BaseException
	{
	    try
		{	
	    	File savedFile = new File(oldPath);
	    	FileOutputStream fos = new FileOutputStream(savedFile);
	    	String strToWrite;
	    	strToWrite = newXML;
	    	// The serialized XML is written as UTF-8 bytes.
	    	fos.write(strToWrite.getBytes("UTF-8"));
	    	fos.flush();
	    	fos.close();
		}
		catch (FileNotFoundException fnfe)
		{
			//uncatched case should not happen
			throw new BaseException(0,251658536, (Throwable)fnfe);
		}
		catch(UnsupportedEncodingException ue)
		{
			ue.printStackTrace();
			throw new BaseException(0,251658536, (Throwable)ue);
		}
		catch (IOException e)
		{   
			e.printStackTrace();
			throw new BaseException(0,251658536, (Throwable)e);
		}
	}
	
	private String migratePassword(File file, String old, String newPassword )throws BaseException
	{
	    ICrawlerConfigFactory crawlerFactory = CrawlerConfigFactory.getCrawlerConfigFactory();
	    ICrawlerConfig crawlerCfg = null;
        try
        {
        	FileInputStream fis = new FileInputStream(file);
            crawlerCfg = crawlerFactory.createFromXML(fis);
            fis.close();
            
        }catch (Exception e)
        {
            e.printStackTrace();
            throw new BaseException(0,251658536, (Throwable)e);	
        }
        
        //find the server configuration
        IDataSourcesConfig dataSourceConfig = null;
        IServerConfig serverConfig = null;
        dataSourceConfig = crawlerCfg.getDataSources();
        if (dataSourceConfig !=null)
        {
            IServerConfig[] servers = dataSourceConfig.getServers(); 
            // Only the first server entry is migrated.
            if (servers!=null && servers.length >0)
                serverConfig = servers[0];
        }
        String decPassword = null;
        String dataSourceType = crawlerCfg.getDataSourceType();
        // The type is compared case-insensitively. LDAP uses the bind DN password; DB2 and JDBC
        // use the plain password. For any other type the password is left alone.
        if (dataSourceType.compareToIgnoreCase("LDAP")==0)
        {	
			decPassword = serverConfig.getBindDNPassword();
        }
        else if (dataSourceType.compareToIgnoreCase("DB2")==0 || 
        	dataSourceType.compareToIgnoreCase("JDBC")==0)
            decPassword = serverConfig.getPassword();
       
		// A null or blank password is left as it is.
		if (decPassword != null && decPassword.trim().length()>0)
		{
		 	String encPassword = Cryption.migrate(decPassword, old,  newPassword);
		 	if (dataSourceType.compareToIgnoreCase("LDAP")==0)
		 		serverConfig.setBindDNPassword(encPassword);
		 	else
		 	if (dataSourceType.compareToIgnoreCase("DB2")==0 || 
				 	dataSourceType.compareToIgnoreCase("JDBC")==0)
		 		serverConfig.setPassword(encPassword);
        }
		
		// The file is rewritten from the serialized configuration even when no password changed.
		return crawlerCfg.serialize();
	}
	
	public static void main(String args[])
	{
		MigrateExternalSourcesConfig migrateliseningConfig = new MigrateExternalSourcesConfig();	
	    try {
			migrateliseningConfig.migrate("d:\\temp\\esjdbc.xml",false);
			migrateliseningConfig.restore("d:\\temp\\esjdbc.xml",false);
			migrateliseningConfig.clean("d:\\temp\\esjdbc.xml",false);
			migrateliseningConfig.migrate("d:\\temp\\esldap.xml",false);
			migrateliseningConfig.restore("d:\\temp\\esldap.xml",false);
			migrateliseningConfig.clean("d:\\temp\\esldap.xml",false);
		}
	    catch (BaseException e) 
		{
			e.printStackTrace();
		}
	}

}
