package com.ibm.es.nuvo.configuration;

import com.ibm.es.nuvo.authentication.UnauthorizedRepositoryAccessException;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.service.ServicesFactory;
import com.ibm.es.nuvo.util.stream.StreamGobbler;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Properties;
import java.util.Vector;

/**
 * Holds repository connection settings, loads them from workspace files, and rebuilds those files
 * through the CM command-line utilities.
 */
public class CMConfiguration 
{
	// default values
	
	private static final String CM_DEFAULT_PORT = "50000";
	/**
	 * Defaults apply only until loadProperties or a setter replaces them.
	 */
	private static final String CM_DEFAULT_DATABASE = "icmnlsdb";
	private static final String CM_DEFAULT_SCHEMA = "ICMADMIN";
	
	// property keys used by configuration
	
	private static final String CM_DATABASE_PROPERTY = "cmDatabase";
	private static final String CM_SCHEMA_PROPERTY = "cmSchema";
	private static final String ICM_HOSTNAME_PROPERTY = "ICMHOSTNAME";
	private static final String ICM_PORT_PROPERTY = "ICMPORT";
	
	// files used to create repository connection
	
	private static final String CM_CMGMT_CONNECTORS_PATH = 
		"cmgmt" + File.separator + "connectors";		
	private static final String IBMCMCONFIG_PROPERTIES = 
		"ibmcmconfig.properties";
	private static final String CM_CMBICMSRVS_INI_FILE =
		"cmbicmsrvs.ini";
	
	// list of files managed by this class
	
	private static final String[] CM_FILES = 
	{		
		CM_CMGMT_CONNECTORS_PATH + File.separator + "cmbicmsrvs.ini",
		CM_CMGMT_CONNECTORS_PATH + File.separator + "cmbicmenv.ini",
		"cmgmt" + File.separator + "cmbcmenv.properties",
		"cmgmt" + File.separator + IBMCMCONFIG_PROPERTIES,
		RALConfiguration.RAL_PROPERTIES_FILE_RELATIVE_PATH
	};
	
	private String database = CM_DEFAULT_DATABASE;
	private String schema = CM_DEFAULT_SCHEMA;
	private String hostname = null;
	private String username = null;
	private String password = null;
	private String cmUsername = null;
	private String cmPassword = null;
	private String port = CM_DEFAULT_PORT;

	/**
	 * Returns the array itself, so changes made by a caller also change which files configure
	 * deletes.
	 */
	public static String[] getConfigurationFiles ()
	{
		return CM_FILES;
	}
	
	// executes external command; if exit code is non-zero, collects all
	// output from the process stream gobblers and throws it as exception
	// message
	
	private void execCmd (String[] cmd)
		throws ExtendedException
	{
		try
		{
			Process process = null;					// command process
			ByteArrayOutputStream baos1 = null;		// for collecting process error messages
			PrintStream ps1 = null;					// for collecting process error messages
			StreamGobbler sg1 = null;				// for collecting process error messages
			ByteArrayOutputStream baos2 = null;		// for collecting process output messages
			PrintStream ps2 = null;					// for collecting process output messages
			StreamGobbler sg2 = null;				// for collecting process output messages
			
			int exitCode = 0;
			
			// set up process 
			
			process = Runtime.getRuntime().exec (cmd);
			
			// create error gobbler and save contents in exception message
			// if needed
			
			baos1 = new ByteArrayOutputStream();
			ps1 = new PrintStream (baos1);
			sg1 = new StreamGobbler (process.getErrorStream(), "", ps1);
			
			// create output gobbler and save contents in exception message
			// if needed
			
			baos2 = new ByteArrayOutputStream();
			ps2 = new PrintStream (baos2);
			sg2 = new StreamGobbler (process.getInputStream(), "", ps2);
			
			// start gobblers and wait for the process to finish
			
			sg1.start();
			sg2.start();
			
			try
			{
				exitCode = process.waitFor();
			}
			catch (InterruptedException ie)
			{
				exitCode = 0;
			}
			
			// Join both gobblers before reading the buffers so all output written before exit is
			// captured in the message.
			sg1.join();
			sg2.join();
			
			String output1 = baos1.toString();
			String output2 = baos2.toString();
			baos1.close();
			baos2.close();
			
			// if command fails, get all output from console and throw as exception
			// message; the connection password is masked
			
			if (0 != exitCode)
			{
				StringBuffer ebuff = new StringBuffer();
				for (String arg : cmd)
				{
					// Any argument equal to cmPassword is shown as asterisks, even when it is
					// passed for another option; null arguments print as "null".
					ebuff.append (((arg != null && arg.equals (cmPassword)) ? "********" : arg) + " ");
				}
				throw new ExtendedException (ebuff.toString() + System.getProperty("line.separator") + output1 + " " + output2);
			}
		}
		catch (ExtendedException ee)
		{
			throw ee;
		}
		catch (Exception e)
		{
			throw new ExtendedException (e);
		}
	
		return;
	}
	/**
	 * Load most important configuration properties from file system
	 * into this object.
	 */
	
	public void loadProperties (File workspace)
		throws ExtendedException
	{
		// ral.properties
		
		File ralPropertiesFile =  new File (workspace + File.separator + 
			RALConfiguration.RAL_PROPERTIES_FILE_RELATIVE_PATH);
		FileInputStream fis = null;
		
		try
		{
			fis = new FileInputStream (ralPropertiesFile);
			Properties props = new Properties();
			props.load (fis);
			fis.close();
			fis = null;
		
			// save and free ral.properties configuration options
			
			database = (props.getProperty (CM_DATABASE_PROPERTY, null));
			schema = (props.getProperty (CM_SCHEMA_PROPERTY, null));
			username = props.getProperty ("adminUser", null);
			password = props.getProperty ("adminPassword", null);
			// The stored admin password is encrypted; configure writes it back with encrypt, so
			// the two must stay paired.
			password = ServicesFactory.getInstance().getRALUtilService().decrypt(password);
			// The same Properties object is reused for cmbicmsrvs.ini; clearing it keeps
			// ral.properties keys from being read as server settings.
			props.clear();
			
			// srvs.ini
			
			File srvsFile = new File (
				workspace.getAbsolutePath() + File.separator + CM_CMGMT_CONNECTORS_PATH +
				File.separator + CM_CMBICMSRVS_INI_FILE);
		
			fis = new FileInputStream (srvsFile);
			props.load (fis);
		
			hostname = props.getProperty (ICM_HOSTNAME_PROPERTY, null);
			port = props.getProperty (ICM_PORT_PROPERTY, null);
			
			fis.close();
			fis = null;
		}
		catch (Throwable e)
		{
			throw new ExtendedException (e);
		}
		finally
		{
			if (null != fis)
			{
				try
				{
					fis.close();
				}
				catch (Throwable t)
				{
					throw new ExtendedException (t);
				}
			}
		}
		
		return;
	}
	
	/**
	 * Creates file system and database connection configuration in the
	 * workspace; existing configuration files are deleted first.
	 */
	
	public void configure (File workspace)
		throws ExtendedException
	{
		// Steps run in order: delete old files, add the fileSystem connector, write
		// ibmcmconfig.properties, add the ICM connection, add the server, write ral.properties. A
		// failure part way throws with earlier files already deleted or rewritten.
		try
		{
			Vector<String> vcmd = new Vector<String>();
			
			// java executable and CM utility classpath
			
			GlobalConfiguration globalConfig = GlobalConfiguration.getConfiguration();
			File javaApp = new File (globalConfig.getJavaHome() + File.separator + "bin" + File.separator + "java");
			File cmJars = new File (globalConfig.getInstallPath() + File.separator + "lib" + File.separator + "ral" + File.separator + "cm");
			String javaCp = cmJars.getAbsolutePath() + File.separator + "cmbutil81.jar" + File.pathSeparator +
				cmJars.getAbsolutePath() + File.separator + "cmbutilicm81.jar";
		
			// delete old files
			
			for (int i=0; i<CM_FILES.length; i++)
			{
				// Paths in CM_FILES are relative to the workspace; a missing file is skipped, but
				// one that exists and cannot be deleted stops configuration with G0074E.
				File oldFile = new File (workspace, CM_FILES[i]);
				if (oldFile.exists())
				{
					if (!oldFile.delete())
					{
						Message msg = new Message ("G0074E.FILES_NOT_DELETED", oldFile.getAbsolutePath());
						throw new ExtendedException (msg);
					}
				}
			}
			
			// create connector "fileSystem" without any configuration info
			
			String wpath = workspace.getAbsolutePath();
			String cmgmtPath = wpath + File.separator + "cmgmt";
			String connectorsPath = wpath + File.separator + CM_CMGMT_CONNECTORS_PATH;	
			
			vcmd.add (javaApp.getAbsolutePath());
			vcmd.add ("-classpath");
			vcmd.add (javaCp);
			vcmd.add ("com.ibm.mm.sdk.util.cmbcmenv");
			vcmd.add ("-a");
			vcmd.add ("add");
			vcmd.add ("-c");
			vcmd.add ("fileSystem");
			vcmd.add ("-p");
			vcmd.add (connectorsPath);
			vcmd.add ("-d");
			vcmd.add (cmgmtPath);
			
			execCmd (vcmd.toArray (new String[0]));
			
			// create ibmcmconfig.properties text file 
			
			Properties ibmcmconfigProperties = new Properties();
			ibmcmconfigProperties.put ("IBMCMWorkingDirectory", wpath);
			
			FileOutputStream fsout = new FileOutputStream (cmgmtPath + File.separator + "ibmcmconfig.properties", false);
			
			try
			{
				BufferedOutputStream bout = new BufferedOutputStream (fsout);
				ibmcmconfigProperties.store (bout, "For details info, refer to: " + 
					"http://publib.boulder.ibm.com/infocenter/cmgmt/v8r4m0/topic/com.ibm.programmingcm.doc/dcmlt008.htm");
				// Closing the buffered stream flushes it and closes fsout; the close in the
				// finally block still runs if store throws.
				bout.close();
			}
			finally
			{
				fsout.close();
			}
			
			// create connection to ICM with database name, userid, password
			
			vcmd.clear();			
			vcmd.add (javaApp.getAbsolutePath());
			vcmd.add ("-classpath");
			vcmd.add (javaCp);
			vcmd.add ("com.ibm.mm.sdk.util.cmbenvicm");
			vcmd.add ("-a");
			vcmd.add ("add");
			vcmd.add ("-s");
			vcmd.add (database);
			vcmd.add ("-u");
			vcmd.add (cmUsername);
			vcmd.add ("-p");
			// The CM password goes on the command line; execCmd masks it only in its error
			// message.
			vcmd.add (cmPassword);			
			vcmd.add ("-d");
			vcmd.add (connectorsPath);
			
			execCmd (vcmd.toArray (new String[0]));
			
			// create server (cmbicmsrvs.ini file)
			
			vcmd.clear();			
			vcmd.add (javaApp.getAbsolutePath());
			vcmd.add ("-classpath");
			vcmd.add (javaCp);
			vcmd.add ("com.ibm.mm.sdk.util.cmbsrvsicm");
			vcmd.add ("-a");
			vcmd.add ("add");
			vcmd.add ("-s");
			// The same database name is given both as the server name (-s) and as the remote
			// database name (-rdb).
			vcmd.add (database);
			vcmd.add ("-sm");
			vcmd.add (schema);
			vcmd.add ("-d");
			vcmd.add (connectorsPath);
			vcmd.add ("-host");
			vcmd.add (hostname);
			vcmd.add ("-port");
			vcmd.add (port);
			vcmd.add ("-rdb");
			vcmd.add (database);
			vcmd.add ("-os");
			vcmd.add ("NT");
			
			execCmd (vcmd.toArray (new String[0]));
			
			// create new ral.properties file
			
			ibmcmconfigProperties.clear();
			
			ibmcmconfigProperties.put ("REPOSITORY_TYPE", "ICM");
			ibmcmconfigProperties.put (CM_DATABASE_PROPERTY, database);
			ibmcmconfigProperties.put (CM_SCHEMA_PROPERTY, schema);
			ibmcmconfigProperties.put ("adminUser", username);
			// Only the admin password is stored, and only encrypted; the CM user and password are
			// not written to ral.properties.
			ibmcmconfigProperties.put ("adminPassword", ServicesFactory.getInstance().getRALUtilService().encrypt (password));

			File ralPropertiesFile = new File (workspace + File.separator + RALConfiguration.RAL_PROPERTIES_FILE_RELATIVE_PATH);
			fsout = new FileOutputStream (ralPropertiesFile, false);
			
			try
			{
				ibmcmconfigProperties.store (fsout, "RAL configuration");				
			}
			finally
			{
				fsout.close();				
			}
			
		}
		catch (ExtendedException ee)
		{
			throw ee;
		}
		catch (Exception e)
		{
			throw new ExtendedException (e);
		}
	}
	
	/**
	 * Verifies connection ID for current values. Makes database connection.
	 * 
	 * @throws ExtendedException
	 * @throws UnauthorizedRepositoryAccessException
	 */
	
	public void verifyConnectionID()
		throws ExtendedException, UnauthorizedRepositoryAccessException
	{
		// Authenticates with the CM user and password, not the admin user, against the current
		// host, port and database.
		ServicesFactory.getInstance().getRALSecurityService().jdbc_authenticate (hostname, port, database, cmUsername, cmPassword);
	}
	
	/**
	* Setters
	*/
	
	public void setDatabaseName (String databaseIn)
	{
		database = databaseIn;
	}
	
	public void setSchemaName (String schemaIn)
	{
		schema = schemaIn;
	}
	
	public void setHostname (String hostnameIn)
	{
		hostname = hostnameIn; 
	}
	
	public void setPort (String portIn)
	{
		port = portIn;
	}
	
	public void setUsername (String usernameIn)
	{
		username = usernameIn;
	}
	
	public void setPassword (String passwordIn)
	{
		password = passwordIn;
	}
	
	public void setCMUsername (String cmUsernameIn)
	{
		cmUsername = cmUsernameIn;
	}
	
	public void setCMPassword (String cmPasswordIn)
	{
		cmPassword = cmPasswordIn;
	}
	
	/**
	 * Getters
	 */
	
	public String getPassword()
	{
		return password;
	}
	
	public String getUsername()
	{
		return username;
	}
	
	public String getHostname()
	{
		return hostname;
	}
	
	public String getPort()
	{
		return port;
	}
}
