package com.ibm.es.crawler.config.addin;

import com.ibm.es.crawler.config.ConfigurationException;
import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import com.ibm.es.oss.message.Codes;

/**
 * Configuration for Metadata plugin.
 * 
 */
public class MetadataConfig {
	static Logger logger = LogManager.instance().getLogger(MetadataConfig.class);
	
	// read config file as UTF-8
	static final String CHARSET = "UTF-8";
	
	/**
	 * A line is a comment only if its trimmed text starts with #. A # later in a line stays part
	 * of the value.
	 */
	static final String KEY_COMMENT = "#"; 

	// mandatory keys for config
	static final String  KEY_CLASSNAME = "classname=";
	static final String KEY_CLASSPATH = "classpath=";

	// optional keys for config
	static final String KEY_DSTYPE = "dstype=";
	static final String KEY_USEMAP = "usemap=";
	
    /**
     * Starts true, so setConfigFile must run before loadConfig. Otherwise the file path is still
     * null when it is opened.
     */
    private boolean isAvailable = true;

	static final String METACNFFILE = "metadataplugin.properties";
	private String classname = null;
	private String[] classpathes = null;
	private String dsType = null;
	private boolean useMap = false;
	
	private String configFile = null;

	
	/**
	 * constructor
	 */
	public MetadataConfig() {
		super();
		// dstype stays CM when the file has no dstype line.
		this.dsType = "CM";
		this.configFile = null;
	}

	/**
	 * set config file to get metadata plugin info
	 * @param pathToConf directory containing the config file
	 * 
	 */
	public void setConfigFile(String pathToConf) 
	{
        // Avoids a doubled separator: on Unix, "/conf/" and "/conf" both give
        // "/conf/metadataplugin.properties".
        if (pathToConf.endsWith(File.separator)) {
        	configFile = pathToConf + METACNFFILE;
        } else {
        	configFile = pathToConf + File.separator + METACNFFILE;
        }
    	// A directory with the file's name counts as unavailable.
    	if (new File(configFile).isFile()) {
    		setAvailable(true);
    	}
    	else {
    		setAvailable(false);
    	}
	}

	/**
	 * load config information 
	 * loaded information must be validated
	 * 
	 * 
	 * @throws ConfigurationException	load/validation errors
	 */
	public void loadConfig ()
		throws ConfigurationException
	{
		logger.entry1(603983195);
		// Fields keep their current values. After construction, classname is null and dsType is
		// CM.
		if (! isAvailable()) {
			// just return if the config file was not available
			return;
		}

		BufferedReader in = null;
		try {
			in = new BufferedReader(new InputStreamReader
			(new FileInputStream(configFile),CHARSET));
			String line;
			// parse line by line
			while ((line = in.readLine()) != null)
			{
				line = line.trim();
				if (line.length() <= 0) {
					// skip for blank line
					continue;
				}
				handleLine(line);
			}
			// Validation runs once after all lines are read, so key order in the file does not
			// matter. A repeated key keeps its last value.
			validateConfig();
			logger.exit1(603983195, 0);
		}
		catch (FileNotFoundException e){
			// config file is not found
			Message msg = new Message(
							603983195,
							Codes.ES_ERR_CRWL_CFG_LOAD_RDS_INI_ERROR,
							configFile,
							e);
			logger.error(msg);
			throw new ConfigurationException(msg);
		}
		catch (IOException e)
		{
			// failure on reading config file
			Message msg = new Message(
					603983195,
					Codes.ES_ERR_CRWL_CFG_LOAD_RDS_INI_ERROR,
					configFile,
					e);
			logger.error(msg);
			throw new ConfigurationException(msg);
		}
		finally
		{
			// close stream; a failure on close is reported as a configuration error
			try{
				if (in != null) {
					// A throw from here replaces any exception already leaving the try block,
					// including a validation error.
					in.close();
				}
			}
			catch (IOException e){
				// failure just when stream close
				Message msg = new Message(
						603983195,
						Codes.ES_ERR_CRWL_CFG_LOAD_RDS_INI_ERROR,
						configFile,
						e);
				logger.error(msg);
				throw new ConfigurationException(msg);
			}
		}
	}

	/**
	 * handle a line 
	 * set information to appropriate member variable
	 * 
	 * @param line	line read from config file
	 */
	private void handleLine (String line)
	{
		if (line.startsWith(KEY_COMMENT)) {
			// skip for comment line
			return;
		}

		// handle lines
		String v = null;
		// Keys are found anywhere in the line and checked in this order. The first hit claims the
		// line, and unknown lines are ignored.
		v = retreiveValue(line, KEY_CLASSNAME );
		if ( v != null ) {
			// this is classname
			this.classname = v;
			return;
		}
		v = retreiveValue(line, KEY_CLASSPATH);
		if ( v != null ) {
			// this is classpathes
			this.classpathes = v.split(File.pathSeparator);
			return;
		}
		v = retreiveValue(line, KEY_DSTYPE);
		if ( v != null ) {
			// this is dstype
			this.dsType = v;
			return;
		}
		v = retreiveValue(line, KEY_USEMAP);
		if ( v != null ) {
			// this is usemap
			if(v.equalsIgnoreCase("true") || v.equalsIgnoreCase("yes"))
				this.useMap = true;
			return;
		}
	}

	/**
	 * retreive value for the key
	 * 
	 * @param line	line read from configuration file
	 * @param keyname	keyname to retrieve value
	 * 
	 * @return	value for the key; null if key is not found
	 */
	private String retreiveValue (String line, String keyname)
	{
		// The value is everything after the key, untrimmed. "classname= Foo" gives " Foo", and
		// "classname = Foo" matches no key.
		int t1 = line.indexOf(keyname);
		if ( t1 != -1 )
		{
			// key found
			return line.substring(t1+keyname.length());
		}
		else
		{
			// key is not found
		    return null;
		}
	}

	/**
	 * validate configuration information
	 * 
	 * @throws ConfigurationException	configuration validation error
	 */
	private void validateConfig ()
	throws ConfigurationException
	{
		logger.entry1(603983195);
		// An empty classpath line passes: "classpath=" splits to one empty entry, not null.
		if ( this.classname == null || this.classpathes == null) {
			// if one of mandatory information is not specified
			Message msg = new Message(
					603983195,
					Codes.ES_ERR_CRWL_CFG_METAPLUGIN_VALID,
					METACNFFILE);
			logger.error(msg);
			logger.exit1(603983195, 0);
			throw new ConfigurationException(msg);
		}
		else {
			logger.exit1(603983195, 0);
			return;
		}
	}

	/**
	 * @return Returns the classname.
	 */
	public String getClassname() {
		return classname;
	}
	/**
	 * @return Returns the classpathes.
	 */
	public String[] getClasspathes() {
		return classpathes;
	}
	/**
	 * @return Returns the dsType.
	 */
	public String getDsType() {
		return dsType;
	}

	/**
	 * @param classname The classname to set.
	 */
	public void setClassname(String classname) {
		this.classname = classname;
	}
	/**
	 * @param classpathes The classpathes to set.
	 */
	public void setClasspathes(String[] classpathes) {
		this.classpathes = classpathes;
	}
	/**
	 * @param dsType The dsType to set.
	 */
	public void setDsType(String dsType) {
		this.dsType = dsType;
	}

	/**
	 * @return Returns the useMap.
	 */
	public boolean isUseMap() {
		return useMap;
	}

	public String classpathAt(int i){
		// No bounds check. Throws if i is out of range or nothing was loaded.
		return classpathes[i];
	}
	/**
	 * main method for test
	 */
	public static void main (String[] args)
	{
		MetadataConfig metaconf = new MetadataConfig();
		try {
			metaconf.setConfigFile("/home/tester/tcase/metaaddin");
			if(metaconf.isAvailable()){
				metaconf.loadConfig();
				System.out.println("classname = " + metaconf.getClassname());
				for (int i = 0; metaconf.getClasspathes() != null && i < metaconf.getClasspathes().length; i++)
				{
					System.out.println(metaconf.classpathAt(i));
				}
			}else{
				System.out.println("The config file was not found or was not valid.");
			}
		} catch (ConfigurationException e) {
			e.printStackTrace();
		}
	}
    /**
     * @return Returns the isAvailable.
     */
    public boolean isAvailable() {
        return isAvailable;
    }

    /**
     * @param isAvailable The isAvailable to set.
     */
    public void setAvailable(boolean isAvailable) {
        this.isAvailable = isAvailable;
    }
	
}
