package com.ibm.es.nuvo.configuration;

import com.ibm.es.nuvo.authentication.AuthenticationManager;
import com.ibm.es.nuvo.authentication.AuthenticationModule;
import com.ibm.es.nuvo.authentication.RALAuthenticationModule;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.service.ServicesFactory;
import com.ibm.es.nuvo.service.interfaces.RALUtilService;
import com.ibm.es.nuvo.util.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * Singleton class for retrieving and releasing ral configuration.
 *  
 */
public class RALConfiguration {

    private static final String COPYRIGHT = "Examplesoft Confidential OCO Source Materials Program Number: 5724-V36 " +
            "(c) Copyright Examplesoft Ltd. 2006, 2008. All Rights Reserved." +
            "The source code for this program is not published or otherwise divested of " +
            "its trade secrets, irrespective of what has been deposited with the U.S. " +
            "Copyright Office.";

    /**
     * Created lazily by getConfiguration and never reassigned afterwards, so the availability
     * found at creation holds for the rest of the run.
     */
    private static RALConfiguration RALConfigInstance = null;

    private boolean isAvailable = false;
    private File ralPath = null;
    public static final String RAL_FOLDER = "ral";
    
    /**
     * The two setters keep at most one of these non-null, and loadConfiguration sets only one.
     */
    private CMConfiguration CMConfigInstance = null;
    private FilenetConfiguration FilenetConfigInstance = null;

    private File ralDefaultsPath = null;
    private File repositoryDefaultsPath = null;
    
    private static final String RAL_COMMON_PATH = "common";
    private static final String CM_FOLDER = "cm";
    private static final String FILENET_FOLDER = "p8";
    public static final String CM_REPOSITORY_TYPE = "CM" ;
    public static final String FILENET_REPOSITORY_TYPE = "P8" ;


    private static final String RAL_PROPERTIES_FILE = "ral.properties";
    static final String CM_CMGMT_PATH = "cmgmt";
    static final String RAL_PROPERTIES_FILE_RELATIVE_PATH = RAL_COMMON_PATH + File.separator + RAL_PROPERTIES_FILE;

    public static final String ADMIN_USER_PROPERTY="adminUser";
    public static final String ADMIN_PASSWORD_PROPERTY="adminPassword";
    public static final String REPOSITORY_TYPE_PROPERTY="REPOSITORY_TYPE";
    public static final String CM_REPOSITORY_PROPERTY_VALUE="ICM";
    public static final String FILENET_REPOSITORY_PROPERTY_VALUE="P8";

    
    /**
     * Private singleton constructor, use getConfiguration().
     * @throws ExtendedException
     */
    private RALConfiguration() throws ExtendedException {
        GlobalConfiguration globalConfiguration = GlobalConfiguration.getConfiguration();

        String configPath = globalConfiguration.getConfigPath();
        
        // Verify that the ral defaults folder exists
        ralDefaultsPath = new File(globalConfiguration.getDefaultsDirectory(), RAL_FOLDER);
        
        // Without a ral defaults directory the instance reports unavailable, and ralPath stays
        // null.
        if (!ralDefaultsPath.isDirectory()) {
            // RAL defaults don't exist; return an instance that will indicate
            // that RAL isn't available on this system
            isAvailable = false;
            
            return;
        }
        
        isAvailable = true;        

        ralPath = new File(configPath, RAL_FOLDER);
        // Creates the ral folder under the config path on first use. A failed mkdirs raises G0105E
        // with the absolute path.
        if (!ralPath.isDirectory()) {
            if (!ralPath.mkdirs()) {
                Message msg = new Message("G0105E.DIRECTORY_CREATE_FAILED", ralPath
                        .getAbsolutePath());
                throw new ExtendedException(msg);
            }
        }
    }

    /**
     * Return the RAL configuration for this installation
     * 
     * @return RAL configuration for this installation.
     * @throws ExtendedException
     */
    public final synchronized static RALConfiguration getConfiguration() throws ExtendedException {
        // Static synchronized, so concurrent first calls build only one instance. If the
        // constructor throws, the field stays null and the next call tries again.
        if (null == RALConfigInstance) {
            RALConfigInstance = new RALConfiguration();
        }
        return RALConfigInstance;
    }
    
    /**
     * Read the repository type property from the RAL properties file
     * @param ralPropertiesFile the RAL properties file
     * @return the repository type, or null if not set
     * @throws ExtendedException
     */
    private String getRepositoryTypeProperty (File ralPropertiesFile) throws ExtendedException  {
        // Reads key=value text through Properties.load, not XML. Every error is wrapped, including
        // one from close. fis is set to null after the explicit close so that finally does not
        // close it again.
        FileInputStream fis = null;
        try {
            // Find the repository type
            fis = new FileInputStream (ralPropertiesFile);
            Properties ral_props = new Properties();
            ral_props.load(fis);
            fis.close();
            fis = null;
            return ral_props.getProperty(REPOSITORY_TYPE_PROPERTY, null);
        } catch (Throwable e) {
            ExtendedException ee = new ExtendedException(e);
            throw ee;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Throwable e) {
                    ExtendedException ee = new ExtendedException(e);
                    throw ee;
                }
            }
        }
    }
    
    /**
     * Load RAL configuration if it has been configured.
     */
    public void loadConfiguration() throws ExtendedException {
        // Loads at most once: it returns if either configuration is already set by an earlier load
        // or a setter. A missing ral.properties, a missing REPOSITORY_TYPE or an unknown value
        // leaves both null. The match here is case-sensitive, while isConfigured ignores case.
        if (CMConfigInstance != null || FilenetConfigInstance != null) {
            return;
        }
        // Resolves to <config>/ral/common/ral.properties.
        File ralPropertiesFile = new File(ralPath + File.separator + RAL_PROPERTIES_FILE_RELATIVE_PATH);
        if (!ralPropertiesFile.exists()) {
            return;
        }
        String repositoryType = getRepositoryTypeProperty(ralPropertiesFile);        
        if (repositoryType != null ){
        // Instantiate the configuration instance 
        if (repositoryType.equals(CM_REPOSITORY_PROPERTY_VALUE)){
            // We assume this is a CM repository
            CMConfigInstance = new CMConfiguration();
        	CMConfigInstance.loadProperties(ralPath);
        } else if (repositoryType.equals(FILENET_REPOSITORY_PROPERTY_VALUE)) {
            // We assume this is a Filenet repository
            FilenetConfigInstance = new FilenetConfiguration();
            FilenetConfigInstance.loadProperties(ralPath);
        }
        }
    }

    /**
     * Find out if RAL is available in this installation
     * 
     * @return true if RAL is available
     */
    public boolean isAvailable() {
        return isAvailable;
    }

    /**
     * Test whether RAL has been configured or not.
     * 
     * @return true if RAL has been configured.
     */
    public boolean isConfigured() throws ExtendedException {
        // Configured means that ral.properties exists, REPOSITORY_TYPE is ICM or P8 ignoring case,
        // and every file listed by that type's getConfigurationFiles is present under ralPath. As
        // side effects it may replace the admin module and set the WASP location.
        File ralPropertiesFile = new File(ralPath, RAL_PROPERTIES_FILE_RELATIVE_PATH);
        if (!ralPropertiesFile.isFile()) {
            return false;
        }
        try {
        	FileInputStream fin = null;

            Properties ral_props = new Properties();
            fin = new FileInputStream(ralPropertiesFile);
            try {
                ral_props.load(fin);            

                String rep_type = ral_props.getProperty(REPOSITORY_TYPE_PROPERTY);
                
                if (rep_type == null) {
                    return false;
                }

                String[] required_files = null;
                
                // Depending on what type of repository it is, check for configuration
                // files accordingly
                if (rep_type.equalsIgnoreCase(CM_REPOSITORY_PROPERTY_VALUE)) {
                    required_files = CMConfiguration.getConfigurationFiles();
                } else if (rep_type.equalsIgnoreCase(FILENET_REPOSITORY_PROPERTY_VALUE)) {
                    required_files = FilenetConfiguration.getConfigurationFiles();
                } else {
                    // We don't have this type of repository
                    return false;
                }
                
                for (int i=0; i<required_files.length; i++) {
                    File f = new File(ralPath + File.separator + required_files[i]);
                    if (!f.isFile()) {
                        return false;
                    }
                }
                
                // Check to make sure that the Admin AuthenticationModule matches the repository set
                // for this installation
                AuthenticationModule auth_mod = AuthenticationManager.getInstance().getAdminModule();

                // A null admin module is left as it is; only a module of another type is replaced.
                if (auth_mod != null) {
                    if (!(auth_mod instanceof RALAuthenticationModule)) {
                        auth_mod = new RALAuthenticationModule();
                        AuthenticationManager.getInstance().setAdminModule(auth_mod);
                    }
                }
                // Compares case-sensitively, and runs only while the wasp.location system property
                // is unset, so an existing value is kept.
                if(rep_type.equals(FILENET_REPOSITORY_PROPERTY_VALUE) && System.getProperty("wasp.location")==null)
                {
                	FilenetConfiguration.setWASPLocation();
                }
            } finally {
            	if (fin != null)
            		fin.close();
            }

        } catch (Exception e) {
        	ExtendedException ee = new ExtendedException(e);
            throw ee;
        }


        return true;
    }

    /**
     * Configure RAL for the specific repository sub-type (assumes that
     * a configuration has already been loaded).
     * 
     * @throws ExtendedException
     */
    private void configure() throws ExtendedException {
        // Copies the repository defaults into ralPath before the type-specific configure runs on
        // that folder. An ExtendedException passes through unchanged; anything else is wrapped as
        // G0108E.
        try {

            if (repositoryDefaultsPath != null) {
                FileUtils.copyDirectory(repositoryDefaultsPath, ralPath, true);
            }
            if (CMConfigInstance != null){
                CMConfigInstance.configure(ralPath);
            } else if (FilenetConfigInstance != null) {
                FilenetConfigInstance.configure(ralPath);
            }
            
        } catch (ExtendedException e) {
            throw e;
        } catch (Exception e) {
            Message message = new Message("G0108E.RAL_CONFIGURATION_FAILED");
            throw new ExtendedException(message, e);
        }
    }

    /**
     * Remove the existing RAL configuration.
     * 
     * @throws ExtendedException
     */
    public synchronized void removeConfiguration() throws ExtendedException {
        // For each loaded type, deletes its listed files that exist, then clears the instance. The
        // first failed delete stops the loop, leaving that instance set, and surfaces as G0108E
        // with G0119E as its cause.
        try {
        	String [] config_files = null;
        	
            if (null != CMConfigInstance) {
                // Remove existing configuration files
                config_files = CMConfiguration.getConfigurationFiles();
                for (int i=0; i< config_files.length; i++) {
                    File f = new File(ralPath + File.separator + config_files[i]);
                    if (f.isFile()) {
                        if (!f.delete()) {
                            Message msg = new Message("G0119E.FILE_DELETE_ERROR", f.getAbsolutePath());
                            throw new ExtendedException(msg);
                        }
                    }
                }
                CMConfigInstance = null;
                
            }
            if (null != FilenetConfigInstance) {
                // Remove existing configuration files
                config_files = FilenetConfiguration.getConfigurationFiles();
                for (int i=0; i< config_files.length; i++) {
                	File f = new File(ralPath + File.separator + config_files[i]);
                	if (f.isFile()) {
                		if (!f.delete()) {
                			Message msg = new Message("G0119E.FILE_DELETE_ERROR", f.getAbsolutePath());
                			throw new ExtendedException(msg);
                		}
                	}
                }
                FilenetConfigInstance = null;
            }            
        } catch (Exception e) {
            Message message = new Message("G0108E.RAL_CONFIGURATION_FAILED");
            throw new ExtendedException(message, e);
        }
    }

    /**
     * Get the absolute path for the RAL configure folder
     * 
     * @return the absolute path for the RAL configure folder
     */
    public String getConfigurePath() {
        String absolute_path = null;
        try {
            // Prefers the canonical path and falls back to the absolute path if resolving it
            // throws.
            absolute_path = ralPath.getCanonicalPath();
        } catch (IOException ioe) {
            absolute_path = ralPath.getAbsolutePath();
        }
        return absolute_path;
    }
    
    /**
     * Two entries joined by the path separator. On Unix with configure path /cfg/ral this gives
     * "/cfg/ral/common:/cfg/ral/cmgmt".
     */
    public String getClasspathPaths(){
        String configurePath = getConfigurePath();
        StringBuilder paths = new StringBuilder(configurePath);
        paths.append(File.separator);
        paths.append(RAL_COMMON_PATH);
        paths.append(File.pathSeparator);
        paths.append(configurePath);
        paths.append(File.separator);
        paths.append(CM_CMGMT_PATH);
        
        return paths.toString();
    }

    /**
     * Returns P8 whenever no CM configuration is set, including when nothing is configured.
     */
    public synchronized String getRepositoryType() {
        if (CMConfigInstance != null) {
            return CM_REPOSITORY_TYPE;
        } 
        
        return FILENET_REPOSITORY_TYPE;
        
    }

    /**
     * Set the CM configuration for this installation.
     * 
     * @param config
     * @throws ExtendedException
     */
    public synchronized void setCMConfiguration (CMConfiguration config) throws ExtendedException {
        // The fields are assigned before configure reads them. If configure throws, the new
        // configuration remains set.
        CMConfigInstance = config;
        FilenetConfigInstance = null;
        repositoryDefaultsPath = new File(ralDefaultsPath, CM_FOLDER); 
        configure();
    }    
    
    /**
     * Set the Filenet configuration for this installation.
     * 
     * @param config
     * @throws ExtendedException
     */
    public synchronized void setFilenetConfiguration (FilenetConfiguration config) throws ExtendedException {
        FilenetConfigInstance = config;
        CMConfigInstance = null;
        repositoryDefaultsPath = new File(ralDefaultsPath, FILENET_FOLDER);
        configure();
    }
  
    /**
     * Retrieve the CM configuration for this installation.
     * 
     * @return CMConfiguration
     */
    public synchronized CMConfiguration getCMConfiguration () {
        return CMConfigInstance;
    }    

    /**
     * Retrieve the Filenet configuration for this installation.
     * 
     * @return FilenetConfiguration
     */
    public synchronized FilenetConfiguration getFilenetConfiguration () {
        return FilenetConfigInstance;
    }    

    /**
     * Get the username of the RAL EDM repository.
     * 
     * @return String username, or null if not configured
     * @throws ExtendedException
     */   
    public synchronized String getEDMAdminUsername() throws ExtendedException
    {
    	try {
    		String username = null;

    		// Stays null when neither repository is configured.
    		if (CMConfigInstance != null) {
    			username = CMConfigInstance.getUsername();
    		} else if (FilenetConfigInstance != null) {
    			username = FilenetConfigInstance.getUsername();
    		}

    		return username;
    	} catch (Exception e) {
    		ExtendedException ee = new ExtendedException(e);
    		throw ee;
    	}
    }
 
    /**
     * Get the password of the RAL EDM repository.
     * 
     * @return String password
     * @throws ExtendedException
     */
    public synchronized String getEDMAdminPassword() throws ExtendedException
    {

		try {
    		String password = null;
    		
    		if (CMConfigInstance != null) {
    			password = CMConfigInstance.getPassword();
    		} else if (FilenetConfigInstance != null) {
    			password = FilenetConfigInstance.getPassword();
    		}

    		// A null password skips decryption and is returned as null.
    		if (password != null) {
    			RALUtilService ral_utils = ServicesFactory.getInstance().getRALUtilService();
    			try {
    				password = ral_utils.decrypt(password);
    			} catch (Exception e) {
    				// Decryption failed; use the password as is
    			}
    		}
    		
    		return password;
    	} catch (ExtendedException ee) {
    		throw ee;
    	} catch (Exception e) {
    		ExtendedException ee = new ExtendedException(e);
    		throw ee;
    	}
    }


}
