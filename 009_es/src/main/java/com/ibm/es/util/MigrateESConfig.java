/*
 * Encrypts, or migrates to a new encryption, the two password properties of a configuration file,
 * with a backup so the change can be undone. migrate first copies the file to a ".bkup" sibling
 * and then rewrites the passwords. restore renames that backup over the file, and clean deletes
 * it. Each single-file call throws at once when force is true; the array overloads do nothing.
 */
package com.ibm.es.util;

import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Cryption;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import com.ibm.es.oss.message.Codes;

/**
 * The flag chosen at construction decides whether Cryption.migrate or Cryption.encrypt is applied
 * to each password.
 */
public class MigrateESConfig implements MigrateEncryption {
	
	private static String WAS_USER_PASSWORD = "WASPassword";
	private static String USER_PASSWORD = "Password";
	private boolean toMigrate;
	
	public MigrateESConfig(boolean toMigrate)
	{
		this.toMigrate = toMigrate;	
	}
	
	public void migrate(String configFile, boolean force) throws BaseException {
		if(force)
			throw new BaseException(0, Codes.ES_ERR_FILE_NOT_REGULAR);
		else
		{
			// Back up config file in order to clean it later		
			copyFiles(configFile, configFile + ".bkup");
	
			boolean toStore = false;
			ExtendedProperties props = new ExtendedProperties(configFile);
			try{
				String userPassword = null;
				String WASuserPassword = null;
				
				userPassword = props.getProperty(USER_PASSWORD);
				WASuserPassword = props.getProperty(WAS_USER_PASSWORD);
				if (userPassword != null)
				{
					String modUserPwd = null;
					if(toMigrate)
						modUserPwd = Cryption.migrate(userPassword);
					else
						modUserPwd = Cryption.encrypt(userPassword);
					props.setProperty(USER_PASSWORD, modUserPwd);
					toStore = true;
				}
				if (WASuserPassword != null)
				{
					String modWASuserPwd = null;
					if(toMigrate)
						modWASuserPwd = Cryption.migrate(WASuserPassword);
					else
						modWASuserPwd = Cryption.encrypt(WASuserPassword);
					props.setProperty(WAS_USER_PASSWORD, modWASuserPwd);
					toStore = true;
				}
			}
			catch(BaseException e)
			{
				System.err.println("User Password is absent in es.cfg");
				throw e;
			}
			finally
			{
				// Runs even when a later Cryption call throws, so a password already replaced is
				// still written back. The file is left unchanged when neither property exists.
				if (toStore)
					props.store(configFile);
			}
		}
	}

	public void migrate(String[] proFiles, boolean force) throws BaseException {
	}

	public void restore(String configFile, boolean force) throws BaseException {
		if(force)
			throw new BaseException(0, Codes.ES_ERR_FILE_NOT_REGULAR);
		else
		{
			String src = configFile + ".bkup";
			File from = new File(src);
			File to = new File(configFile);
			// Replaces the configuration file with the backup. A failed rename leaves both files
			// in place and raises an error.
			if (!from.renameTo(to))
				throw new BaseException(0, 251658419);
		}
		
	}

	public void restore(String[] proFiles, boolean force) throws BaseException {
	}

	public void clean(String configFile, boolean force) throws BaseException {
		if(force)
			throw new BaseException(0, Codes.ES_ERR_FILE_NOT_REGULAR);
		else
		{
			String src = configFile + ".bkup";
			File from = new File(src);
			// A missing backup is not an error.
			if (from.exists())
				from.delete();		
		}
	}

	public void clean(String[] proFiles, boolean force) throws BaseException {
	}
	
	private void copyFiles(String fileFrom, String fileTo) throws BaseException{
		FileReader in = null;
		FileWriter out = null;
		try {
			in = new FileReader(new File(fileFrom));
			out = new FileWriter(new File(fileTo));
			int c = -1;
			char[] buffer = new char[1024];
			// Copies in 1024-character chunks until read returns -1; both streams use the platform
			// default character set.
			while((c = in.read(buffer, 0, 1024)) != -1)
				out.write(buffer, 0, c);
			out.close();
			in.close();
		}
		catch(FileNotFoundException fnfe)
		{
			throw new BaseException(0, Codes.ES_ERR_FILE_DOES_NOT_EXIST);
		}
		catch(IOException ioe)
		{
			throw new BaseException(0, 251658419);
		}
	}
	
	public static void main(String[] args)
	{
		MigrateESConfig mtool = new MigrateESConfig(false);
		// The file path comes from the ES_CFG system property, and the run encrypts in place and
		// then deletes the backup.
		String f = System.getProperty("ES_CFG");
		try{
			mtool.migrate(f, false);
			mtool.clean(f, false);
		}
		catch(BaseException be)
		{
			System.out.println(be.getErrorMessage().toString());
			be.printStackTrace();
		}
	}
}
