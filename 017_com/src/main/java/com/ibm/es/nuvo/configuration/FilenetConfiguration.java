package com.ibm.es.nuvo.configuration;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.service.ServicesFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

/**
 * Class that handles transferring configuration information to and from the
 * filenet property files.
 */
public class FilenetConfiguration {

	private final static String COPYRIGHT = "IBM Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright IBM Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	
	private String username = null;
    private String password = null;
    private String domain = null;
    private String objectStore = null;
    private String contentEngineURI = null;

    /**
     * Every file listed here is deleted before configure rewrites the properties.
     */
    private final static String[] FILENET_FILES = {
    	RALConfiguration.RAL_PROPERTIES_FILE_RELATIVE_PATH
    	};

    public final static String WASP_LOCATION_PROPERTY = "wasp.location";
    private final static String FILENET_OBJECT_STORE_PROPERTY = "p8ObjectStore";
    private final static String FILENET_DOMAIN_PROPERTY = "p8Domain";
    private final static String FILENET_URI_PROPERTY = "p8Uri";

    private static final String FILENET_PROTOCOL_PROPERTY = "p8Protocol";
    private static final String FILENET_WSI_PROTOCOL_VALUE = "FileNetP8WSI";
    private final static String FILENET_FOLDER = "filenet";

    /**
     *
     * Used to obtain the list of files used by the filenet configuration
     *
     * @return the files used by the filenet configuration
     */
    public static String[] getConfigurationFiles() {
        // Returns the shared array itself, so a caller that changes an entry changes it here too.
        return FILENET_FILES;
    }

    /**
     *
     * Method that sets the wasp location system property
     *
     * @throws ExtendedException
     */
    public static void setWASPLocation() throws ExtendedException {
        String configureDir = RALConfiguration.getConfiguration().getConfigurePath();
        File  waspLocation = new File(configureDir, FILENET_FOLDER);
        // Points the system property at <configure path>/filenet. This affects the whole JVM, not
        // one collection.
        System.setProperty(WASP_LOCATION_PROPERTY, waspLocation.getAbsolutePath());
    }

    /**
     *
     * Reads the properties from the collection configuration files
     * @param collectionDir
     * @throws ExtendedException
     */
    public void loadProperties(File collectionDir) throws ExtendedException {

        File filenetProperties = new File(collectionDir + File.separator +
        		RALConfiguration.RAL_PROPERTIES_FILE_RELATIVE_PATH);

        FileInputStream filenetPropertiesStream = null;

        try {
            filenetPropertiesStream = new FileInputStream(filenetProperties);

            Properties p = new Properties();

            p.load(filenetPropertiesStream);

            // Any property absent from the file leaves its field null.
            domain = p.getProperty(
                    FILENET_DOMAIN_PROPERTY, null);
            contentEngineURI = p.getProperty(
                    FILENET_URI_PROPERTY, null);
            objectStore = p.getProperty(
                    FILENET_OBJECT_STORE_PROPERTY, null);

            username = p.getProperty("adminUser", null);
            password = p.getProperty("adminPassword", null);
            // The file stores the password encrypted. The field holds it decrypted, and configure
            // encrypts it again before writing.
            password = ServicesFactory.getInstance().getRALUtilService().decrypt(password);

            filenetPropertiesStream.close();
            // Nulled after an explicit close so the finally block does not close the stream twice.
            filenetPropertiesStream = null;
        }
        catch(Throwable e) {
            // Any failure, including a missing file, is reported as an ExtendedException.
            throw new ExtendedException(e);
        }
        finally {
            if(filenetPropertiesStream != null) {
                try {
                    filenetPropertiesStream.close();
                }
                catch(Throwable e) {
                    throw new ExtendedException(e);
                }
            }
        }
    }

    /**
     *
     * Writes the filenet properties file into the collection directory
     *
     * @param collectionDir the collection directory
     * @throws ExtendedException
     */
    public void configure(File collectionDir) throws ExtendedException {
        // Create or overwrite the file
        try {
            FileOutputStream fileStream = null;

            try {
                Properties p = new Properties();
                // Properties is a Hashtable and rejects null values. Object store, URI, domain,
                // user and password must all be set, or the NullPointerException comes back
                // wrapped in an ExtendedException.
                p.put(FILENET_OBJECT_STORE_PROPERTY, objectStore);
                p.put(FILENET_URI_PROPERTY, contentEngineURI);
                // The protocol is always WSI, the same value verifyConfiguration checks against.
                p.put(FILENET_PROTOCOL_PROPERTY, FILENET_WSI_PROTOCOL_VALUE);
                p.put(FILENET_DOMAIN_PROPERTY, domain);
                p.put("REPOSITORY_TYPE", "P8");
                p.put("adminUser", username);

                String passwordStr = ServicesFactory.getInstance().getRALUtilService().encrypt(password);
                p.put("adminPassword", passwordStr);

                // Check if files already exist. If so, delete them.
                for (int i=0; i<FILENET_FILES.length; i++) {
                    File oldFile = new File(collectionDir + File.separator +
                            FILENET_FILES[i]);
                    if (oldFile.exists()) {
                        // If the file will not get deleted
                        if (!oldFile.delete()) {
                            Message msg = null;

                            msg = new Message("G0074E.FILES_NOT_DELETED",
                                    oldFile.getAbsolutePath());

                            // Stops before anything is written if an old file cannot be deleted.
                            throw new ExtendedException(msg);
                        }
                    }
                }

                // Clear the existing contents and save the properties.
                File filenetPropertiesFile = new File(collectionDir +
                		File.separator + RALConfiguration.RAL_PROPERTIES_FILE_RELATIVE_PATH);
                fileStream = new FileOutputStream(filenetPropertiesFile, false);
                // The stream already opens in overwrite mode. The truncate also leaves the file
                // empty before store writes.
                fileStream.getChannel().truncate(0L);
                p.store(fileStream, "");

                // Runs only after the file is written, so a failed write leaves the system
                // property unchanged.
                setWASPLocation();
            }
            finally {
                if(fileStream != null) {
                    fileStream.close();
                }
            }
        }
        catch(ExtendedException e) {
            // Passed on as is so it is not wrapped a second time.
            throw e;
        }
        catch(Exception e) {
            throw new ExtendedException(e);
        }
    }

    /**
     * @param objectStore the objectStore to set
     */
    public void setObjectStore(String objectStore) {
        this.objectStore = objectStore;
    }

    /**
     * @param domain the domain to set
     */
    public void setDomain(String domain) {
        this.domain = domain;
    }

    /**
     * @param contentEngineURI the contentEngineURI to set
     */
    public void setContentEngineURI(String contentEngineURI) {
        this.contentEngineURI = contentEngineURI;
    }

    /**
     * @param username the username to set
     */
    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * @param password the password to set
     */
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * @return the password
     */
    public String getPassword() {
        return this.password;
    }

    /**
     * @return the username
     */
    public String getUsername() {
        return this.username;
    }

    /**
     * @return the content engine URI
     */
    public String getContentEngineURI() {
        return this.contentEngineURI;
    }

    /**
     * Verify that the FileNet configuration is valid using the RAL security
     * service.
     *
     * @throws ExtendedException
     */
    public void verifyConfiguration() throws ExtendedException {
        // Checks the values held in memory, not the file, so it can run before configure or after
        // loadProperties.
        ServicesFactory.getInstance().getRALSecurityService().verifyFilenetConfiguration(
                this.username,
                this.password,
                this.contentEngineURI,
                this.domain,
                this.objectStore,
                FILENET_WSI_PROTOCOL_VALUE);
    }
}
