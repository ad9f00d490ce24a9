/*
 * Holds the process-wide settings read from a configuration file and builds the directory and file
 * paths that other code uses. loadFrom registers one setter per configuration path and lets the
 * parser fill a fresh instance. It then fills blank install, config, log and queue paths from
 * defaults, and initialize stores the result in the static field that getConfiguration returns.
 * validate is a separate, later step that checks directories on disk, creates missing ones, picks
 * the per-instance working temp directory and loads the pipeline extension class. Path getters
 * only join strings, except getConfigFileName, which probes for an override file.
 */
package com.ibm.es.nuvo.configuration;

import com.ibm.es.nuvo.api.DocumentPipelineExtension;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.common.ReleaseInfo;
import com.ibm.es.nuvo.util.FileUtils;
import com.ibm.es.nuvo.util.parser.ParseException;
import com.ibm.es.nuvo.util.parser.ParseTree;
import com.ibm.es.nuvo.util.parser.Parser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Vector;

public class GlobalConfiguration {

  private static final String copyright = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office."; //$NON-NLS-1$

  /**
   * Opens the named file and replaces the shared configuration. validate is not called here, so no
   * directories are checked or created until a caller runs it.
   */
  public static void initialize(String configurationFile) throws ParseException, FileNotFoundException {
    configuration = loadFrom(new FileInputStream(configurationFile), configurationFile);
  }

  /**
   * Builds a new instance without touching the shared one. Elements absent from the input leave
   * the field defaults below in place. configurationFile is used only to derive an install path
   * when none was given.
   */
  public static GlobalConfiguration loadFrom(InputStream inputStream, String configurationFile) throws ParseException {
    Parser parser = new Parser();
    
    ParseTree parseTree = new ParseTree();

    // Each entry pairs an element path with the name of a setter on this class. A third argument
    // gives the setter's parameter type for int or boolean values; entries without it name setters
    // that take a String.
    parseTree.addPath("/config/installPath/", "setInstallPath"); //$NON-NLS-1$ //$NON-NLS-2$
    parseTree.addPath("/config/configPath/", "setConfigPath"); //$NON-NLS-1$ //$NON-NLS-2$
    parseTree.addPath("/config/logPath/", "setLogPath"); //$NON-NLS-1$ //$NON-NLS-2$
    parseTree.addPath("/config/defaultDataDirectory/", "setDefaultDataDirectory"); //$NON-NLS-1$ //$NON-NLS-2$
    parseTree.addPath("/config/documentQueueSize/", "setDocumentQueueSize", int.class); //$NON-NLS-1$ //$NON-NLS-2$
    parseTree.addPath("/config/numberOfOpenIndexes","setNumberOfOpenIndexes",int.class);
    parseTree.addPath("/config/numberOfLocalIndexerThreads","setNumberOfLocalIndexerThreads",int.class);
    parseTree.addPath("/config/numberOfRemoteIndexerThreadsPerNode","setNumberOfRemoteIndexerThreadsPerNode",int.class);
    parseTree.addPath("/config/maxNumberOfIndexerThreads","setMaxNumberOfIndexerThreads",int.class);
    parseTree.addPath("/config/numberOfTokenizers","setNumberOfTokenizers",int.class);
    parseTree.addPath("/config/numberOfSearchables","setNumberOfSearchables",int.class);
    parseTree.addPath("/config/stellent/path", "setStellentPath");
    parseTree.addPath("/config/hostname","setHostname");
    parseTree.addPath("/config/tempDirectory","setTempDirectory");
    parseTree.addPath("/config/docQueueDirectory","setDocQueueDirectory");
    parseTree.addPath("/config/asyncAnchorTextProcessingIntervals","setAsyncAnchorTextProcessingIntervals",int.class);
    parseTree.addPath("/config/numCrawlerThreads","setNumCrawlerThreads",int.class);
    parseTree.addPath("/config/documentBatchSize","setDocumentBatchSize",int.class);
    // The element name and the setter name differ here: the element is
    // useMultipleThreadPerCollection but the setter is setMultipleThreadPerCollection.
    parseTree.addPath("/config/useMultipleThreadPerCollection","setMultipleThreadPerCollection",boolean.class);
    parseTree.addPath("/config/indexWriterQueueSize","setIndexWriterQueueSize",int.class);
    parseTree.addPath("/config/debugSearchService","setDebugSearchService",boolean.class);
    parseTree.addPath("/config/documentPipelineExtension/className", "setDocumentPipelineExtensionClassName");
    
    GlobalConfiguration config = new GlobalConfiguration();
    
    // The new instance is passed as the target, so the setters registered above run against it.
    parser.parse(inputStream, parseTree, config);
    
    // Must come after parsing, because it only fills paths that are still null or empty, so values
    // from the file win over defaults.
    config.prepareDirectories(configurationFile);

    return config;
  }

  /**
   * Returns null until initialize has run; loadFrom alone does not change it.
   */
  public static GlobalConfiguration getConfiguration() {
    return configuration;
  }

  public void setInstallPath(String installPath) {
    this.installPath = installPath;
  }

  public String getInstallPath() {
    return installPath;
  }
  
  public int getDocumentBatchSize(){
	  return documentBatchSize;
  }
  
  public void setDocumentBatchSize(int documentBatchSize){
	  this.documentBatchSize = documentBatchSize;
  }

  public void setLogPath(String logPath) {
    this.logPath = logPath;
  }

  public String getLogPath() {
    return logPath;
  }

  public void setDocumentQueueSize(int documentQueueSize) {
    this.documentQueueSize = documentQueueSize;
  }

  public int getDocumentQueueSize() {
    return documentQueueSize;
  }
  
  public boolean isDebugSearchService(){
	  return debugSearchService;
  }
  
  public void setDebugSearchService(boolean debugSearchService) {
	    this.debugSearchService = debugSearchService;
	  }

  public void setConfigPath(String configPath) {
    this.configPath = configPath;
  }

  public String getConfigPath() {
    return configPath;
  }

  /**
   * Derived from configPath on each call, so it follows any later setConfigPath; for example,
   * /opt/app/config gives /opt/app/config/collections on Unix.
   */
  public String getCollectionPath() {
    return configPath + File.separator + CollectionSubdirectory;
  }
  
  /**
   * Built on getResourcePath, so the result lies in the install tree:
   * installPath/resource/stylesheets.
   */
  public String getStyleSheetPath() {
    return getResourcePath() + File.separator + StyleSheetSubdirectory;
  }
  
  public String getResourcePath() {
    return installPath + File.separator + ResourceSubdirectory;
  }
  
  public String getBinPath(){
	  return installPath + File.separator + BinSubdirectory;
  }
  
  public String getSpellDirectory(){
	  return getConfigPath() + File.separator + SpellSubdirectory;
  }
  
  public String getUimaDataPath(){
	  return getResourcePath() + File.separator + "uima";
  }

  public String getJettyConfigFilePath() {
	  return getConfigPath() + File.separator + JettyConfigFileName;
  }
  
  public String getJettySearchConfigFilePath() {
	  return getConfigPath() + File.separator + JettySearchConfigFileName;
  }
  
  public String getKeystoreFile(){
	  return getConfigPath() + File.separator + KeystoreFileName;
  }

  public String getDefaultsDirectory(){
    return getConfigPath() + File.separator + DefaultsSubdirectory;
  }

  public String getDocQueueDirectory(){
    return docQueueDirectory;
  }

  /**
   * prepareDirectories strips a trailing separator from docQueueDirectory, so this join does not
   * double it.
   */
  public String getDocQueueFileName(){
    return docQueueDirectory + File.separator + "doc_queue.xml";
  }

  @edu.umd.cs.findbugs.annotations.SuppressWarnings(value = "IS", justification = "Findbugs should allow this")
  public String getHostname(){
	// An unset, empty or "replace_hostname" value means the local machine's name is resolved
	// instead. The check is repeated inside the lock so that threads which waited do not resolve
	// again after one thread has stored a name.
	if (hostname == null || hostname.length() == 0 || hostname.equals("replace_hostname")){
		synchronized(this){
			if (hostname == null || hostname.length() == 0 || hostname.equals("replace_hostname")){
				try{
					// Tries the canonical (fully qualified) name first, then the plain host name,
					// and finally the literal "localhost" if the local host cannot be resolved at
					// all.
					hostname = InetAddress.getLocalHost().getCanonicalHostName();
				}
				catch(UnknownHostException uhe){
					try{
						hostname = InetAddress.getLocalHost().getHostName();
					}
					catch(UnknownHostException e){
						hostname = "localhost";
					}
				}
			}
		}
	}
    return hostname;
  }
  
  public int getNumCrawlerThreads(){
	  return numCrawlerThreads;
  }
  
  public void setNumCrawlerThreads(int numCrawlerThreads){
	  this.numCrawlerThreads = numCrawlerThreads;
  }
  
  /**
   * Setting null, empty or the placeholder makes the next getHostname call resolve the name again.
   */
  public void setHostname(String hostname){
    this.hostname = hostname;
  }

  public void setDocQueueDirectory(String docQueueDirectory){
    this.docQueueDirectory = docQueueDirectory;
  }
  
  public String getDefaultDataDirectory() {
    return defaultDataDirectory;
  }

  public void setDefaultDataDirectory(String defaultDataDirectory) {
    this.defaultDataDirectory = defaultDataDirectory;
  }

  /**
   * Stays null until validate loads a non-empty class name; setting the name alone does not load
   * the class.
   */
  public Class<DocumentPipelineExtension> getDocumentPipelineExtensionClass() {
    return documentPipelineExtensionClass;
  }

  public void setDocumentPipelineExtensionClassName(String documentPipelineExtensionClassName) {
    this.documentPipelineExtensionClassName = documentPipelineExtensionClassName;
  }

  /**
   * A path given by the configuration element or by either override setter wins over the default
   * subdirectory under installPath.
   */
  public String getStellentPath() {
	if(stellentDirectoryOverride != null){
		return stellentDirectoryOverride;
	}
    return getInstallPath() + File.separator + StellentSubdirectory;
  }

  /**
   * Returns the build properties file name in the config directory.
   */
  public String getBuildPropertiesFileName() {
    return configPath + File.separator + "build_info.properties";
  }

  /**
   * Writes the same field as setStellentDirectoryOverride; this is the name the parse tree
   * registers.
   */
  public void setStellentPath(String stellentPth){
	stellentDirectoryOverride = stellentPth;
  }

  public String getKeyPath() {
    return configPath + File.separator + "key.txt";

  }

  public int getNumberOfLocalIndexerThreads() {
    return numberOfLocalIndexerThreads;
  }

  public void setNumberOfLocalIndexerThreads(int numberOfLocalIndexerThreads) {
    this.numberOfLocalIndexerThreads = numberOfLocalIndexerThreads;
  }

  
  public int getNumberOfOpenIndexes() {
    return numberOfOpenIndexes;
  }

  public void setNumberOfOpenIndexes(int numberOfOpenIndexes) {
    this.numberOfOpenIndexes = numberOfOpenIndexes;
  }
  
  
  public int getNumberOfRemoteIndexerThreadsPerNode() {
    return numberOfRemoteIndexerThreadsPerNode;
  }

  public void setNumberOfRemoteIndexerThreadsPerNode(int numberOfRemoteIndexerThreadsPerNode) {
    this.numberOfRemoteIndexerThreadsPerNode = numberOfRemoteIndexerThreadsPerNode;
  }

  public int getMaxNumberOfIndexerThreads() {
    return maxNumberOfIndexerThreads;
  }

  public void setMaxNumberOfIndexerThreads(int maxNumberOfIndexerThreads) {
    this.maxNumberOfIndexerThreads = maxNumberOfIndexerThreads;
  }  

  public int getAsyncAnchorTextProcessingIntervals(){
    return asyncAnchorTextProcessingIntervals;
  }
  
  /**
   * A value of zero or less falls back to the local indexer thread count, so with the defaults (0
   * and 2) this returns 2.
   */
  public int getNumberOfTokenizers() {
    return numberOfTokenizers > 0 ? numberOfTokenizers : numberOfLocalIndexerThreads;
  }  

  public int getNumberOfSearchables() {
    return numberOfSearchables;
  } 
  
  
  public void setAsyncAnchorTextProcessingIntervals(int asyncAnchorTextProcessingIntervals){
    this.asyncAnchorTextProcessingIntervals = asyncAnchorTextProcessingIntervals;
  }
  
  public void setNumberOfTokenizers(int numberOfTokenizers) {
    this.numberOfTokenizers = numberOfTokenizers;
  }  

  public void setNumberOfSearchables(int numberOfSearchables) {
    this.numberOfSearchables = numberOfSearchables;
  } 
  
  /**
   * Both values come from system properties read once, when the class is loaded.
   */
  public final String getJavaHome(){
    return JavaHomeDirectory;
  }
  
  public final String getJavaClassPath(){
    return JavaClassPath;
  }

public String getStellentDirectoryOverride() {
	return stellentDirectoryOverride;
}

public void setStellentDirectoryOverride(String stellentDirectoryOverride) {
	this.stellentDirectoryOverride = stellentDirectoryOverride;
}

public void setMultipleThreadPerCollection(boolean useMultipleThreadPerCollection)
{
	this.useMultipleThreadPerCollection = useMultipleThreadPerCollection;

}

public boolean getMultipleThreadPerCollection()
{
	return useMultipleThreadPerCollection;
}

public int getIndexWriterQueueSize() {
	return indexWriterQueueSize;
}

public void setIndexWriterQueueSize(int indexWriterQueueSize) {
	this.indexWriterQueueSize = indexWriterQueueSize;
}

public String getLockDirectory() {
	return getConfigPath() + File.separator + LockDirectoryName;	
}

/**
 * Checks and prepares the filesystem in a fixed order and stops at the first failure with a
 * GlobalConfigurationException. The install and config directories and their required entries must
 * exist, the log and document queue directories are created if absent, and the working temp
 * directory is chosen and tested. It relies on paths filled by prepareDirectories, so it belongs
 * after loadFrom. It also loads the pipeline extension class and may raise
 * maxNumberOfIndexerThreads.
 */
@edu.umd.cs.findbugs.annotations.SuppressWarnings(value = "RV", justification = "It does not matter if we cannot delete the file")
public void validate() throws GlobalConfigurationException {
    File installDir = new File(installPath);
    if(!installDir.exists())
    {
  	  Message message = new Message("G0039E.INSTALL_DIRECTORY_DOES_NOT_EXIST", installPath);
  	  throw new GlobalConfigurationException(message);
    }
	  
    File configDir = new File(configPath);
    if(!configDir.exists())
    {
  	  Message message = new Message("G0040E.CONFIG_DIRECTORY_DOES_NOT_EXIST", configPath);
  	  throw new GlobalConfigurationException(message);
    }

    // The returned vectors are treated as lists of missing entries, where null or empty means
    // none. Both trees are checked before anything is thrown, so problems in both can be reported
    // together.
    String [] installRequiredSubDirs = {"lib", "resource"};
    Vector installMissing = FileUtils.validateDirectoryContains(installPath, installRequiredSubDirs);
    
    String [] configRequiredSubDirs = {"defaults", "mimetypes.xml"};
    Vector configMissing = FileUtils.validateDirectoryContains(configPath, configRequiredSubDirs);

    if ((installMissing != null && installMissing.size() > 0) || 
    	(configMissing != null && configMissing.size() > 0))
    {
    	Message installMessage = null;
    	Message configMessage = null;

    	if(installMissing != null && installMissing.size() > 0){
   	 		StringBuffer buf = new StringBuffer (200);
			for (int i = 0; i < installMissing.size(); i++){
				if (i != 0) buf.append(",");
				buf.append(installMissing.elementAt(i).toString());
			}
  	 		installMessage = new Message("G0041E.INSTALL_DIRECTORY_MISSING_FILES", installPath, buf.toString());
    	}

    	if (configMissing != null && configMissing.size() > 0) {
    		StringBuffer buf = new StringBuffer(200);
    		for (int i=0; i<configMissing.size(); i++) {
    			if (i != 0) buf.append(",");
    			buf.append(configMissing.elementAt(i).toString());
    		}
    		configMessage = new Message("G0042E.CONFIG_DIRECTORY_MISSING_FILES", configPath, buf.toString());
    	}
  	  
  	  GlobalConfigurationException gce = null;
  	  
  	  // When both trees are incomplete, the config message is chained as the cause of the install
  	  // message, so one exception carries both.
  	  if (installMessage != null && configMessage != null) {
  		  gce = new GlobalConfigurationException(installMessage,new GlobalConfigurationException(configMessage));
  	  } else if (installMessage != null) {
  		  gce = new GlobalConfigurationException(installMessage);
  	  } else {
  		  gce = new GlobalConfigurationException(configMessage);
  	  }
  	  throw gce;
    }

    File logDir = new File(logPath);
    
    // mkdirs also creates missing parents. Failing to create the log directory is fatal, unlike a
    // configured temp directory below.
    if(!logDir.exists() && !logDir.mkdirs()){
    	Message message = new Message("G0149E.COULD_NOT_CREATE_DIRECTORY",logDir.getAbsolutePath());
    	throw new GlobalConfigurationException(message);
    }

    // A configured temp directory that cannot be created is not fatal. The field is cleared so
    // getTempDirectory falls back to java.io.tmpdir, and a warning naming both paths goes to
    // standard error.
    if(tempDirectory != null && tempDirectory.length() > 0){
    	File tempDir = new File(tempDirectory);
       if(!tempDir.exists() && !tempDir.mkdirs()){
        	String configuredTempDir = tempDirectory;
        	tempDirectory = null; //reset temp directory
        	String defTempDir = getTempDirectory(); //get java.io.tmpdir as default temp directory

        	Message message = new Message ("G0054W.COULD_NOT_CREATE_TEMP_DIRECTORY",configuredTempDir, defTempDir);
        	System.err.println(message.getFormattedTextWithDisplayKey());
        	
        }
    	
    	
    }
    
    //Build the working temp directory name, suffixed with a jetty port or the current time
    
    String tempDirName = getTempDirectory();
    
    // The configured base already ends with a separator after prepareDirectories, but
    // java.io.tmpdir may not, so one is added. Example: base /tmp with number 8080 gives
    // /tmp/IQQ_8080/.
    if(!tempDirName.endsWith(File.separator)){
    	tempDirName += File.separator;
    }
    
    tempDirName += TempSubDirectoryName + "_" + getTempDirNumber() + File.separator;
   
    //check if temp directory is available
    
    File tempDir = new File(tempDirName);
    
    if(!tempDir.exists()){
    	if(!tempDir.mkdirs()){
    		Message message = new Message("G0102E.COULD_NOT_CREATE_IQQ_TEMP_DIRECTORY",tempDirName);
      	    throw new GlobalConfigurationException(message);
		}
    }
    else{
    	// An existing directory is probed for write access by creating and deleting dummy.txt. A
    	// false return from createNewFile, as when the file is already there, fails the same way
    	// an IOException does.
    	File tempDummyFile = new File (tempDir,"dummy.txt");
    	boolean success = false;
    	try{
    		success = tempDummyFile.createNewFile();
    		tempDummyFile.delete();
    	}
    	catch(IOException e){
    		success = false;
    	}
    	
    	if (!success){
    		Message message = new Message("G0139E.COULD_NOT_CREATE_FILE_IN_TEMP_DIR",tempDirName);
      	    throw new GlobalConfigurationException(message);
    	}
    }
 
    // The document queue directory is handled like the log directory. After it, setTempDirectory
    // replaces the configured base with the working directory, so later getTempDirectory calls
    // return the IQQ_ path.
    File docQueueDir = new File (docQueueDirectory);
    
    if(!docQueueDir.exists() && !docQueueDir.mkdirs()){
    	Message message = new Message("G0149E.COULD_NOT_CREATE_DIRECTORY",docQueueDir.getAbsolutePath());
    	throw new GlobalConfigurationException(message);
    }
    
    //set temp directory Name
    
    setTempDirectory(tempDirName);
    
    // Verify that the document pipeline extension object exists, can be created, can be cast
    if(documentPipelineExtensionClassName != null && documentPipelineExtensionClassName.length() > 0){
    	try {
			// Loading and instantiating here makes a bad class name, or a class that cannot be
			// created with its no-argument constructor, fail at startup. The created instance is
			// discarded and only the Class is kept; each failure becomes the cause of a
			// GlobalConfigurationException.
			documentPipelineExtensionClass = (Class<DocumentPipelineExtension>) Class.forName(documentPipelineExtensionClassName);
			documentPipelineExtensionClass.newInstance();
		} catch (ClassNotFoundException e) {
			throw new GlobalConfigurationException(e);
		} catch (IllegalAccessException e) {
			throw new GlobalConfigurationException(e);
		} catch (InstantiationException e) {
			throw new GlobalConfigurationException(e);
		} catch (ClassCastException e){
			throw new GlobalConfigurationException(e);
		}
    }
    
    // Keeps the maximum at least as large as the local thread count; for example, 40 local threads
    // with the default maximum of 32 raise the maximum to 40.
    if(maxNumberOfIndexerThreads < numberOfLocalIndexerThreads) maxNumberOfIndexerThreads = numberOfLocalIndexerThreads;
  }
  
  /**
   * Runs once from loadFrom after parsing. A blank install path becomes the grandparent of the
   * configuration file, so /opt/app/config/global.xml gives /opt/app. Config and log paths default
   * to config and log under the install path.
   */
  private void prepareDirectories(String configFileName) {
    if(installPath == null || installPath.length() == 0){
      File configurationFile = new File(configFileName);
      File configFileParent = new File(configurationFile.getParent());
      installPath = configFileParent.getParent();
    }
    
    if(configPath == null || configPath.length() == 0){
      configPath = installPath + File.separator + DefaultConfigDirectory;
    }
    
    if(logPath == null || logPath.length() == 0){
      logPath = installPath + File.separator + DefaultLogDirectory;
    }
    
    // An empty temp directory becomes null so that getTempDirectory uses java.io.tmpdir. A
    // non-empty one gains a trailing separator, so /data/tmp becomes /data/tmp/.
    if(tempDirectory != null){
      if(tempDirectory.length() > 0){
    	if(!tempDirectory.endsWith(File.separator)) tempDirectory += File.separator;
      }
      else tempDirectory = null;
    }
    
    // Defaults to configPath/doc_queue. A configured value loses one trailing separator, so /q/
    // becomes /q, because getDocQueueFileName adds its own.
    if(docQueueDirectory == null || docQueueDirectory.length() == 0){
      docQueueDirectory = getConfigPath() + File.separator + DefaultDocQueueSubdirectory;
    }
    else{
      if (docQueueDirectory.endsWith(File.separator)){
        docQueueDirectory = docQueueDirectory.substring(0, docQueueDirectory.length() - File.separator.length());
      }
    }
  }

  /**
   * Before validate this is the configured base, or java.io.tmpdir when none is set. After
   * validate it is the working IQQ_ directory.
   */
  public String getTempDirectory() {
	String path = tempDirectory;
	if(path == null){
		path = System.getProperty("java.io.tmpdir");
	}
	return path;
  }
  
  public void setTempDirectory(String tempDirectory){
	this.tempDirectory = tempDirectory;	
  }

  public String getShutdownFileName() {
    return getConfigPath() + File.separator + ShutdownFileName;
  }

  /**
   * When the release info names a ConfigDirectoryOverride, the file is first sought under
   * configPath/overrides/<override>/ plus the optional subdirectory. If it is not there, the plain
   * configPath path is returned without checking that it exists. Example: override r2,
   * subdirectory xsl and file a.xml try overrides/r2/xsl/a.xml, then xsl/a.xml. A null
   * subdirectory skips that level.
   */
  public String getConfigFileName(String subdirectory, String configFileName){
    String path = null;

    String releaseDirectory = ReleaseInfo.getReleaseInfo().getValue("System", "ConfigDirectoryOverride");

    if(releaseDirectory != null && releaseDirectory.length() > 0){
      path= getConfigPath() + File.separator + OverridesSubdirectory  + File.separator + releaseDirectory  + File.separator;
      if(subdirectory != null) path += subdirectory + File.separator;
      path += configFileName;
      File test = new File(path);
      if(!test.exists()) path = null;
    }

    if(path == null){
      path = getConfigPath() + File.separator;
      if(subdirectory != null) path += subdirectory + File.separator;
      path += configFileName;
    }

    return path;
  }
  
  
  /**
   * Supplies the suffix that keeps the working temp directory distinct per instance. It takes the
   * first positive port from the admin HTTP, admin HTTPS, search HTTP and search HTTPS settings,
   * in that order. Errors while reading the file are ignored. A missing file, null configPath or
   * no positive port falls back to the current time in milliseconds. Example: admin HTTP 0 and
   * admin HTTPS 8443 give "8443".
   */
  @edu.umd.cs.findbugs.annotations.SuppressWarnings(value = "REC", justification = "Protect against all error when reading jetty file")
private String getTempDirNumber(){
	  long numberToUse = 0;
	  if(configPath != null) {
		  File jettyConfigFile2 = new File(getJettyConfigFilePath());
		  
		  if(jettyConfigFile2.exists()) {
			  try{
				  JettyConfiguration jettyConfigFile= new JettyConfiguration(jettyConfigFile2);
			  
			  
			  	  numberToUse = jettyConfigFile.getAdminHttpPort();
			  
			  	  if(numberToUse <= 0){
				  	numberToUse = jettyConfigFile.getAdminHttpsPort();
			  	  }
			  
			  	  if(numberToUse <= 0){
			  		numberToUse = jettyConfigFile.getSearchHttpPort();
			  	  }
			  
			  	  if(numberToUse <= 0){
				  	numberToUse = jettyConfigFile.getSearchHttpsPort();
			  	  }
			  }
			  catch(Exception e){
				// Do Nothing
			  }
		  }
	  }
	  
	  if(numberToUse <= 0){
		  numberToUse = System.currentTimeMillis();
	  }
	  
	 return (String.valueOf(numberToUse));
  }
  
  /**
   * Shared instance, set only by initialize.
   */
  private static GlobalConfiguration configuration = null;
  private static final String JettyConfigFileName = "jetty.xml";
  private static final String JettySearchConfigFileName = "jetty_search.xml";
  private static final String KeystoreFileName = "keystore";
  private static final String DefaultConfigDirectory = "config";
  private static final String DefaultLogDirectory = "log";
  /**
   * Public, unlike its neighbours. The same name is used by getDefaultsDirectory and is one of the
   * entries validate requires in the config directory.
   */
  public static final String DefaultsSubdirectory = "defaults";
  private static final String CollectionSubdirectory = "collections";
  private static final String StellentSubdirectory = "stellent";
  private static final String BinSubdirectory="bin";
  
  private static final String SpellSubdirectory = "spell";
  private static final String ResourceSubdirectory = "resource";
  protected static final String DefaultDocQueueSubdirectory = "doc_queue";
  private static final String StyleSheetSubdirectory = "stylesheets";
  private static final String OverridesSubdirectory = "overrides";

  private static final String ShutdownFileName = "shutdown.txt";
 
  /**
   * Path fields stay null until parsing or prepareDirectories sets them. validate builds File
   * objects from installPath, configPath, logPath and docQueueDirectory, so they must be non-null
   * by then.
   */
  private String installPath = null;
  private String logPath = null;
  private String configPath = null;
  private String tempDirectory = null;
  private String defaultDataDirectory = null;
  private String docQueueDirectory = null;
  private String hostname = null;
  private String stellentDirectoryOverride = null;
  private int asyncAnchorTextProcessingIntervals = 20;
  private int numCrawlerThreads = 6;
  
  /**
   * Without an element in the file, documentQueueSize stays 0, and documentBatchSize and
   * indexWriterQueueSize stay -1; nothing in this class interprets those values.
   */
  private int documentQueueSize;
  private int documentBatchSize = -1;
  private int numberOfOpenIndexes = 2;
  private int numberOfLocalIndexerThreads = 2;
  private int numberOfRemoteIndexerThreadsPerNode = 2;  
  private int maxNumberOfIndexerThreads = 32;
  private int numberOfTokenizers=0;
  private int numberOfSearchables=10;
  private boolean useMultipleThreadPerCollection = false;
  private boolean debugSearchService=false;
  
  private int indexWriterQueueSize = -1;
  
  private String documentPipelineExtensionClassName = null;
  /**
   * Filled only by validate, from documentPipelineExtensionClassName.
   */
  private Class<DocumentPipelineExtension> documentPipelineExtensionClass = null;

  private static final String JavaHomeDirectory = System.getProperty("java.home");
  private static final String JavaClassPath = System.getProperty("java.class.path");
  private static final String TempSubDirectoryName = "IQQ";
  private static final String LockDirectoryName = "locks";
}
