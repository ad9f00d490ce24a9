package com.ibm.es.migration.config;

import com.ibm.es.control.cmdline.format.SimpleFormatter;
import com.ibm.es.control.common.Env;
import com.ibm.es.control.common.FileUtility;
import com.ibm.es.control.config.IConfigConstants;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.control.config.SystemConfig;
import com.ibm.es.control.config.SystemConfigSave;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Logger;
import com.ibm.es.util.ExtendedProperties;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Enumeration;
import com.ibm.es.oss.message.Codes;

/**
 * Base class for migration utilities.
 */
public class MigrateConfigFilesBase implements IConfigConstants
{
    private static final String ES_FILE = "MigrateConfigFilesBase";

    private static final String MIGRATION_TEXT_FILE = "migration.txt";
    private static final String MIGRATION_LOG_FILE = "migration";
    
    // current collection we are updating
    protected String collectionId = null;

    // properties that we intend to change
    protected String[] properties = null;
    protected String fileName = null;

    // methods that we intend to call to perform a change
    protected String[] methodNames = null;

    /** Indicates the version from which to migrate. */
    public final static String VERSION_820 = "8.2";
    /** Indicates the version from which to migrate. */
    public final static String VERSION_821 = "8.2.1";
    /** Indicates the version from which to migrate. */
    public final static String VERSION_822 = "8.2.2";
    /** Indicates the version from which to migrate. */
    public final static String VERSION_83 = "8.3";
    /** Indicates the version from which to migrate. */
    public final static String VERSION_84 = "8.4";
    
    /** Versions that we support in the migration assistant. */
    public final static String[] VERSIONS = { VERSION_820, VERSION_821, VERSION_822, VERSION_83, VERSION_84 };
    
    /** Flag to indicate verbose on output of changes. */
    protected boolean verbose = false;

    /**
     * Constructor to create an instance of MigrateConfigFilesBase.
     */
    public MigrateConfigFilesBase()
    {
    	// Logging is redirected as soon as an instance is built.
    	setMigrationLog();
    }

    /**
     * Reset the key data used to migrate data.
     */
    private void reset()
    {
        // Runs after every session migration, so state from one call cannot leak into the next.
        properties = null;
        collectionId = null;
        fileName = null;
        methodNames = null;
    }

    private void setCollectionId(String collectionId)
    {
        this.collectionId = collectionId;
    }
    
    /**
     * Changes only the Logger's settings in memory, based on the installed log.prp, so output goes
     * to files prefixed "migration". Any failure is only printed, and construction goes on.
     */
    public void setMigrationLog()
    {
        try
        {
            // lets redirect the log
            // Modify the contents of the log.prp file
            String tmpRoot = Env.getInstallRoot();
            String currentLogConfigFile = tmpRoot + File.separator + "default_config" + File.separator + "log.prp";
            ExtendedProperties properties = new ExtendedProperties(currentLogConfigFile);
            properties.setProperty("FileNamePrefix", MIGRATION_LOG_FILE);
            properties.setProperty("Style", "Decentralized");
            properties.setProperty("Level", "Informational");
            
            // Call the Logger to reset its properties
            Logger.getLogger().setProperties(properties);
        }
        catch (Throwable e)
        {
        	e.printStackTrace();
        }
    }

    public void setVerbose(boolean verbose)
    {
        this.verbose = verbose;
    }
    
    /**
     * Logs a BaseException as it is and wraps any other Throwable with its stack trace. If logging
     * fails, the failure is wrapped the same way. As a last resort both stack traces are printed.
     */
    protected void logThrowable(Throwable t)
    {
        BaseException b = null;
        
        try
        {
            if (t instanceof BaseException)
            {
                b = (BaseException) t;
                Logger.log(b);
                System.out.println(SimpleFormatter.getMessageListAsString(b.getMessages(), Env.line_separator));
            }
            else
            {
                b = new BaseException(1107296274, Codes.ES_ERR_UNCAUGHT_EXCEPTION);
                b.getErrorMessage().addArgument(BaseException.throwableStackTrace(t));
                Logger.log(b);
                System.out.println(SimpleFormatter.getMessageListAsString(b.getMessages(), Env.line_separator));
            }
        }
        catch (Throwable t2)
        {
            try
            {
            	b = new BaseException(1107296274, Codes.ES_ERR_UNCAUGHT_EXCEPTION);
                b.getErrorMessage().addArgument(BaseException.throwableStackTrace(t2));
                Logger.log(b);
                System.out.println(SimpleFormatter.getMessageListAsString(b.getMessages(), Env.line_separator));
            }
            catch (Throwable t3)
            {
                t2.printStackTrace();
                t3.printStackTrace();
            }
        }
    }
    
    /**
     * Copies the configuration file to the destination, creating the destination folder if needed.
     * @param sourceFile
     * @param destinationFile
     */
    protected boolean migrateConfigFile(String sourceFile, String destinationFile)
    {
        boolean success = false;
        try
        {
            File destinationFileAsFile = new File(destinationFile);
            File sourceFileAsFile = new File(sourceFile);

            // if the folder isn't there then create it
            File destinationFolderAsFile = new File(destinationFileAsFile.getParent());
            // Missing parent folders are created so the copy can succeed. A destination with no
            // parent path fails and is logged.
            if (!destinationFolderAsFile.exists())
            	destinationFolderAsFile.mkdirs();
            
            // now lets copy the proper config file here
            FileUtility.copyFile(sourceFile, destinationFile);

            // collectionId is set only by the per-session loops, so the message names a collection
            // only there.
            if (collectionId != null && collectionId.length() > 0)
                System.out.println("Updated file " + destinationFile + " file for collection " + this.collectionId);
            else
                System.out.println("Updated file " + destinationFile);

            success = true;
        }
        catch (Throwable t)
        {
            logThrowable(t);
        }
         
        return success;
    }

    /**
     * Replaces a file in three steps: write fileName.tmp, rename the original to fileName.orig,
     * then rename the temp file onto the original name. For "a.prp" the names are "a.prp.tmp" and
     * "a.prp.orig". A failure before the final rename leaves the original in place. Exceptions
     * from store reach the caller.
     */
    private boolean writePropertyFile(String fileName, ExtendedProperties properties) throws BaseException
    {
    	boolean success = false;
    	int ret = 0;
    	
        // re-write the file
    	String newFileName = fileName + ".tmp";
        File newFile = new File(newFileName);
        // A temp file left by an earlier run is removed first; if it cannot be removed, nothing is
        // written and the original is not touched.
        if (newFile.exists())
        {
        	if (!newFile.delete())
        	{
        		// we couldn't delete the leftover temporary file
        		System.out.println("Unable to delete file " + newFileName);
        		return success;
        	}
        }
        properties.store(newFileName);

        // lets set the file names back to the original
        String oldFileName = fileName + ".orig";
        File currentFile = new File(fileName);
        File oldFile = new File(oldFileName);
                
        // rename current file to old
        ret = currentFile.renameTo(oldFile)?0:1;
        if (ret != 0)
        {
    		// we couldn't back up the original file
    		System.out.println("Unable to rename file " + fileName +" to file " + oldFile);
    		return success;
        }

        // Starting at 1 means that if the rename below throws, the finally block still sees a
        // failure and puts the backup back. The return inside that finally also replaces the
        // thrown exception, so the caller gets false instead.
        ret = 1;
        try
        {
            // now rename the new file to the current
            ret = newFile.renameTo(currentFile)?0:1;
        }
        finally
        {
	        if (ret != 0)
	        {
	    		// we couldn't put the new file in place so rollback
	    		System.out.println("Unable to rename file " + newFileName +" to file " + fileName);
	            
	            // lets restore the old file
	            oldFile.renameTo(currentFile);

	            // exit
	    		return success;
	        }
        }

        // delete the old file
        if (!oldFile.delete())
        {
        	// we couldn't delete the backup file.  continue anyway though.
            System.out.println("Unable to delete file " + oldFileName);
        }
        // Success does not depend on removing the .orig backup; a leftover backup is only
        // reported.
        success = true;

        return success;
    }
    
    /**
     * Removes every property of fileToUpdate whose name starts with one of the given prefixes,
     * then copies every template property with a matching prefix. For prefix "a." both "a.x" and
     * "a.y" are replaced, and names with that prefix that exist only in the old file are dropped.
     * Returns false with no change to the file when the prefix list is null or empty.
     */
    public boolean updatePropertyFile(String templateFile, String fileToUpdate, String[] properties)
    {
        boolean success = false;

        try
        {
            if (properties == null || properties.length <= 0)
            	return success;

            int added = 0;
            int removed = 0;
            
            // remove all properties prefixed by the properties variable
            ExtendedProperties updatingProperties = new ExtendedProperties();
            updatingProperties.load(fileToUpdate, false, false);
            Enumeration names = updatingProperties.propertyNames();
            while (names.hasMoreElements())
            {
            	String name = (String) names.nextElement();
            	
                for (int i=0; i<properties.length; i++)
                {
                    // indexOf(...) == 0 is a prefix test. A name matching two prefixes is counted
                    // twice, in both the removed and the added totals.
                    if (name.indexOf(properties[i]) == 0)
                    {
                        if (this.verbose)
                            System.out.println("Removed property/value " + name + " from file " + fileToUpdate);

                        ++removed;
                        updatingProperties.remove(name);
                    }
                }
            }

            // now update the properties from the template file
            ExtendedProperties templateProps = new ExtendedProperties();
            templateProps.load(templateFile, false, false);
            names = templateProps.propertyNames();
            while (names.hasMoreElements())
            {
            	String name = (String) names.nextElement();
            	
                // check the list of data we want to change
                for (int i=0; i<properties.length; i++)
                {
                    if (name.indexOf(properties[i]) == 0)
                    {
                    	++added;

                        if (this.verbose)
                            System.out.println("Added property/value " + name + " to file " + fileToUpdate);

                        updatingProperties.setProperty(name, templateProps.getProperty(name));
                    }
                }
            }
            
            if (!writePropertyFile(fileToUpdate, updatingProperties))
            	return success;

            // Counts are reported only after the rewrite has succeeded.
            if (removed > 0)
                System.out.println("Removed " + removed + " properties from file " + fileToUpdate);
            if (added > 0)
                System.out.println("Added " + added + " properties to file " + fileToUpdate);
            
            success = true;
        }
        catch (Throwable t)
        {
            logThrowable(t);
        }
         
        return success;
    }

    /**
     * Invokes each named public method, found on the runtime class, with (SystemConfig,
     * SessionConfig). Returns true if at least one call reported true, even if others did not. An
     * exception stops the remaining calls and gives false.
     */
    private boolean migrateSessionFileUsingMethods(String[] methodNames, SystemConfig systemConfig, SessionConfig session)
    {
        boolean successfullyMigrated = false;
        
        try
        {
            Object[] args = new Object[] {systemConfig, session};
            Class[] argTypes = new Class[] {SystemConfig.class, SessionConfig.class};
            
            // lets call each method from the list
            Object returnMe;
            for (int i=0; i<methodNames.length; i++)
            {
                Method m = this.getClass().getMethod(methodNames[i], argTypes);
                if (m != null)
                {
                	returnMe = m.invoke(this, args);
                	// Any result whose string form is "true" counts, whether Boolean.TRUE or the
                	// String "true".
                	if (returnMe.toString().equals(Boolean.TRUE.toString()))
                	{
                		successfullyMigrated = true;
                	}
                }
            }
        }
        catch (Throwable t)
        {
            logThrowable(t);
        }

        return successfullyMigrated;
    }
    
    /**
     * Brings each session's copy of fileName up to the default values: a missing file is copied
     * whole. In an existing file every default key that is missing or differs is set to the
     * default value. Keys found only in the session file are kept. An existing file is rewritten
     * even when no value changed.
     */
    private int mergeSessionFile(String type, String subtype)
    {
        int fileErrorCount = 0;

        try
        {
            SystemConfig systemConfig = new SystemConfig();
            systemConfig.init(Env.getNodeRoot()+File.separator+"master_config");

            // collect all sessions of a given type
            SessionConfig[] sessions = systemConfig.getSessions(null, type, subtype);
           
            // lets bring in the default properties to merge into each session
            ExtendedProperties defaultProperties = null;

            // For type "t" and subtype "s" the folder is <install root>/default_config/t.s/; with
            // no subtype it is default_config/t/.
            String defaultDir = Env.getInstallRoot()+File.separator+"default_config"+File.separator+type;
            if (subtype != null)
                defaultDir += "."+subtype;            

            defaultDir += File.separator;
            
            String defaultFileName = defaultDir + fileName;
            File defaultFile = new File(defaultFileName);
            
            if (!defaultFile.exists())
            {
            }
            defaultProperties = new ExtendedProperties();
            defaultProperties.load(defaultFileName, false, false);
            
            // update property values that are missing or differ from the default

            // if we have sessions then migrate otherwise nothing to do
            if (sessions != null &&
                sessions.length > 0)
            {
                // migrate the properties in the text file to each session
                for (int i=0; i<sessions.length; i++)
                {
                    String collection = sessions[i].getCollectionId();
                    SessionConfig session = sessions[i];
                    // Sessions carrying a clone_sid property are skipped by both this merge and
                    // the per-file migration.
                    if (session.getProperty("clone_sid") == null)
                    {
                        setCollectionId(collection);
                        String destinationFile = systemConfig.getConfigRoot() + File.separator + session.getRelativeConfigDir() + File.separator + this.fileName;

                        File destinationFileAsFile = new File(destinationFile);
                        
                        if (!destinationFileAsFile.exists())
                        {
                            // we didn't have a file in that directory so lets copy the default one
                            if (!migrateConfigFile(defaultFileName, destinationFile))
                                ++fileErrorCount;
                        }
                        else
                        {
                            // we have a "current" file that we can merge properties into.
                            ExtendedProperties currentProperties = new ExtendedProperties();
                            currentProperties.load(destinationFile, false, false);

                            // lets check each default property to see if the current value is missing or different
                            int propertiesChanged = 0;
                            Enumeration defaultKeys = defaultProperties.propertyNames();
                            while (defaultKeys.hasMoreElements())
                            {
                            	String defaultKey = (String) defaultKeys.nextElement();
                            	
                            	String defaultValue = defaultProperties.getProperty(defaultKey);
                            	String currentValue = currentProperties.getProperty(defaultKey);
                            	
                            	// currentValue is checked for null first because a key that is
                            	// missing must be added, not compared.
                            	if (currentValue != null && defaultValue.equals(currentValue))
                            		continue;

                            	// accept value from latest
                            	propertiesChanged = 1;
                                String newValue = defaultValue;
                                
                                // set the new property
                                currentProperties.setProperty(defaultKey, newValue);
                                System.out.println("Updated property " + defaultKey + "=" + newValue + " in file " + destinationFile);
                            }
                            
                            // lets rewrite the properties file
                            if (!writePropertyFile(destinationFile, currentProperties))
                                ++fileErrorCount;
                        }
                    }
                }
            }
        }
        catch (Throwable t)
        {
            logThrowable(t);
            ++fileErrorCount;
        }
        finally
        {
            // reset() clears fileName, properties and methodNames after every run. Each public
            // entry point must set them again before calling.
            reset();
        }

        return fileErrorCount;
    }

    /**
     * Chooses one action per session: prefix merge when properties is set, else the method list,
     * else a plain copy of the default file. The result counts failed sessions. An exception
     * counts one more error and stops the remaining sessions.
     */
    private int migrateSessionFile(String type, String subtype)
    {
        int fileErrorCount = 0;

        try
        {
            SystemConfig systemConfig = new SystemConfig();
            systemConfig.init(Env.getNodeRoot()+File.separator+"master_config");

            // collect all sessions of a given type
            SessionConfig[] sessions = systemConfig.getSessions(null, type, subtype);
           
            // directory holding the default files for this type/subtype
            String defaultDir = Env.getInstallRoot()+File.separator+"default_config"+File.separator+type;
            if (subtype != null)
            	defaultDir += "."+subtype;            
            defaultDir += File.separator;
            
            // if we have sessions then migrate otherwise nothing to do
            if (sessions != null &&
                sessions.length > 0)
            {
                // migrate the properties in the text file to each session
                for (int i=0; i<sessions.length; i++)
                {
                    String collection = sessions[i].getCollectionId();
                    SessionConfig session = sessions[i];
                    String collectionDefaultDir = null;
                    
                    // The session's configuration folder under the config root is where the target
                    // file lives.
                    if (session.getProperty("clone_sid") == null)
                    {
                        // figure out the configuration directory of this session
                        collectionDefaultDir = systemConfig.getConfigRoot() + File.separator + session.getRelativeConfigDir() + File.separator;

                        setCollectionId(collection);

                        // properties provided then we need to merge
                        if (properties != null)
                        {
                            // lets merge the properties
                            if (!updatePropertyFile(defaultDir + this.fileName, collectionDefaultDir + this.fileName, properties))
                                ++fileErrorCount;
                        }
                        // list of methods provided then we need to call them
                        else if (methodNames != null)
                        {
                            // migrate the file using the methods provided
                            if (!migrateSessionFileUsingMethods(methodNames, systemConfig, session))
                                ++fileErrorCount;
                        }
                        // nothing to do just do a copy
                        else
                        {
                            // nothing to merge so we just copy the default file
                            if (!migrateConfigFile(defaultDir + this.fileName, collectionDefaultDir + this.fileName))
                                ++fileErrorCount;
                        }
                    }
                }
            }
        }
        catch (Throwable t)
        {
            logThrowable(t);
            ++fileErrorCount;
        }
        finally
        {
            reset();
        }

        return fileErrorCount;
    }

    /**
     * The template is default_config/services_template.ini. Subtype and clone_sid are null, so
     * every session of the type is migrated.
     */
    public int migrateServiceConfig(String[] methodNames, String type)
    {
        return migrateSessionConfig(Env.getInstallRoot()+File.separator+"default_config"+File.separator+"services_template.ini", methodNames, type, null, null);
    }

    /**
     * templatePath is resolved under default_config in the install root.
     */
    public int migrateCollectionConfig(String methodName, String templatePath, String type, String subtype)
    {
        String[] methodNames = new String[1];
        methodNames[0] = methodName;
        return migrateSessionConfig(Env.getInstallRoot()+File.separator+"default_config"+File.separator+templatePath, methodNames, type, subtype, null);
    }

    /**
     * Finds the template session for type/subtype, then runs every named method on a clone of each
     * matching session and saves the clone. Methods here take (template, session), both
     * SessionConfig. Each call that does not report true adds one error, but the session is saved
     * anyway.
     */
    private int migrateSessionConfig(String templatePath, String[] methodNames, String type, String subtype, String clone_sid)
    {
        int fileErrorCount = 0;

        try
        {
            // read in the template file and find the session based on type/subtype
            SessionConfig[] templates = SystemConfig.getSessionsFromTemplate(templatePath);
            SessionConfig template = null;
                        
            if (templates != null)
            {
                for (int i=0; i<templates.length; i++)
                {
                    // The first template with the same type wins. A null subtype matches any
                    // template subtype.
                    if (templates[i].getType().equals(type) &&
                        (subtype == null ||
                        subtype.equals(templates[i].getSubtype())))
                    {
                        template = templates[i];
                        break;
                    }
                }
            }

            // if no template found then report an error
            if (template == null)
            {
                // Without a template, no session is touched and the result is a single error.
                System.out.println("Could not find session(s) of type " + type + ", subtype " + subtype + " in file " + templatePath);
                System.out.println("Unable to update session(s) of type " + type + ", subtype " + subtype);
                ++fileErrorCount;
                
                // exit
                return fileErrorCount;                
            }
        
            SystemConfigSave systemConfig = new SystemConfigSave();
            systemConfig.init(Env.getNodeRoot()+File.separator+"master_config");

            // collect all sessions of a given type
            SessionConfig[] sessions = systemConfig.getSessions(clone_sid, type, subtype);
           
            // parameter types of the migration methods
            Class[] args = new Class[] {SessionConfig.class, SessionConfig.class};

            if (sessions != null)
            {
                // migrate each session
                for (int i=0; i<sessions.length; i++)
                {
                    // clone the session
                    SessionConfig session = (SessionConfig) sessions[i].clone();
                    
                    // arguments to the method
                    Object[] actualArgs = new Object[] {template, session};
                    Object returnMe;
                    
                    // call the list of methods to migrate the session data
                    for (int j=0; j<methodNames.length; j++)
                    {
                        Method m = this.getClass().getMethod(methodNames[j], args);
                        if (m != null)
                        {
                            returnMe = m.invoke(this, actualArgs);
                            if (!returnMe.toString().equals(Boolean.TRUE.toString()))
                            {
                                ++fileErrorCount;
                            }
                        }
                    }

                    // update the session in the system configuration file
                    systemConfig.updateSession(session.getSessionId(), session);
                }
            }
        }
        catch (Throwable t)
        {
            logThrowable(t);
            ++fileErrorCount;
        }
        finally
        {
            reset();
        }

        return (fileErrorCount);
    }

    /**
     * All prefixes share one pass over each session file.
     */
    public int addProperties(String fileName, String[] properties, String type, String subtype)
    {
        this.fileName = fileName;
        this.properties = properties;

        return migrateSessionFile(type, subtype);
    }

    /**
     * Single-prefix form of addProperties.
     */
    public int addProperty(String fileName, String property, String type, String subtype)
    {
        this.properties = new String[1];
        this.properties[0] = property;
        this.fileName = fileName;
        
        return (migrateSessionFile(type, subtype));
    }

    /**
     * With no properties or methods set, this copies the default file over each session's file.
     */
    public int migrateSessionFile(String fileName, String type, String subtype)
    {
        this.fileName = fileName;
        
        return (migrateSessionFile(type, subtype));
    }

    public int migrateSessionFileUsingMethod(String methodName, String type, String subtype)
    {
        this.methodNames = new String[1];
        this.methodNames[0] = methodName;
        
        return (migrateSessionFile(type, subtype));
    }

    /**
     * Merges default values instead of overwriting the whole file.
     */
    public int mergeSessionFile(String fileName, String type, String subtype)
    {
        this.fileName = fileName;
        
        return (mergeSessionFile(type, subtype));
    }

    /**
     * Each method takes (SystemConfig, SessionConfig) and is run once per session that has no
     * clone_sid.
     */
    public int migrateSessionFileUsingMethods(String[] methodNames, String type, String subtype)
    {
        this.methodNames = methodNames;
        
        return (migrateSessionFile(type, subtype));
    }

    /**
     * Single-method form of migrateServiceConfig.
     */
    public int migrateServiceConfig(String methodName, String type)
    {
        String[] methodNames = new String[1];
        methodNames[0] = methodName;
        
        return (migrateServiceConfig(methodNames, type));
    }
    
    public int migrate(String targetVersion)
    {
        return 0;
    }
}
