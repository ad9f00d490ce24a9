package com.ibm.es.control.configmanager.server;

import com.ibm.es.control.common.FileUtility;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.communication.common.CtrlMessageNameValuePairs;
import com.ibm.es.control.config.BasicPearCfgHandler;
import com.ibm.es.control.config.CollectionConfig;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Message;
import com.ibm.es.oss.MessageList;
import com.ibm.es.oss.ProductInfo;
import com.ibm.es.util.CryptoUtil;
import com.ibm.es.util.ExtendedProperties;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import com.ibm.es.oss.message.Codes;

/**
 * Exports one collection's master configuration files, plus a generated es.cfg, into a single zip
 * file. Each instance works in its own timestamped temp directory, which writeZipFile removes when
 * it finishes.
 */
public class Export extends ImportExportBase {

	/* Constants */
	private static final String ES_FILE = "Export";
	
	private static final String SPECIFIERS_DIR = "specifiers";
	private static final String CRAWL_PROPS_SUFFIX = "_crawl.properties";
	private static final String SCHEDULES_FILE = "schedules.xml";
	private static final String PRODUCT_VERSION_PROPERTY = "ProductVersion";
	
	/* Member variables */
    // Temporary working directory.
	protected File 	m_tempDirectory 	= null;
	// Zip file stream
	protected ZipOutputStream m_zipOutStream = null;


	/*****************************************************************************
	 * Constructor
	 * 
	 * @param configmanager
	 *     The configmanager containing the configmanager config data.
	 * @exception  BaseException
	 *     The BaseException object containing an error condition, if encountered.
	 *****************************************************************************/
	public Export(ComponentConfigManager configmanager) throws BaseException {
		// The temp directory is created at construction, so writeZipFile is expected to run
		// afterwards to remove it.
		super(configmanager);
		
		// Generate working directory.
		m_tempDirectory = new File(ProductInfo.getDumpDirectory()+File.separator+getTimeStamp());
		
		// Create the temp directory.
		FileUtility.makeDir(m_tempDirectory.getAbsolutePath());
	}

	
	/*****************************************************************************
	 * Validate arguments
	 * 
	 * @param param
	 *     The name/value pairs of the request.
	 * @exception  BaseException
	 *     The BaseException object containing an error condition, if encountered.
	 *****************************************************************************/
	public void validateArguments(CtrlMessageNameValuePairs param) throws BaseException {
		int functionId = 855641227;

		// Call superclass's validateArguments.
		super.validateArguments(param);

		// Collection id must be specified.
		if (m_cid == null) {
			BaseException b = new BaseException(functionId, 50336459);
			b.getErrorMessage().addArgument("cid");
			throw b;
		}

		// Check if collection id exists.
		if (m_masterSystemConfig.getCollectionConfig(m_cid) == null) {   
    		BaseException b = new BaseException(functionId, 50336463);
    		b.getErrorMessage().addArgument(m_cid);
    		throw b;
		}

	}

	
	/*****************************************************************************
	 * writeZipFile
	 *
	 * Create the zip file
	 * 
	 * @exception BaseException
	 *                The BaseException object containing an error condition, if
	 *                encountered.
	 *****************************************************************************/
	public MessageList writeZipFile() throws BaseException {
		int functionId = 855641228;
		
		// Verify that we can create the file.
		checkZipName();
 
		// Open the zip stream.
		try {
			File file = new File(m_zipFilename);
            // An existing zip file is overwritten; the caller gets only a warning.
            if (file.exists()) {
                Message msg = new Message(Message.LevelWarning, functionId, Codes.ES_WARN_FILE_ALREADY_EXISTS, null, 0);
                msg.addArgument(m_zipFilename);
                addInfoMsg(msg);
            }
			m_zipOutStream = new ZipOutputStream(new FileOutputStream(m_zipFilename));
		} catch (FileNotFoundException fnfe) {
			BaseException b = new BaseException(functionId, Codes.ES_ERR_FILE_NOT_WRITABLE);
			b.getErrorMessage().addArgument(m_zipFilename);
			throw b;
		} catch (SecurityException e) {
			BaseException b = new BaseException(functionId, Codes.ES_ERR_FILE_ACCESS_DENIED);
			b.getErrorMessage().addArgument(m_zipFilename);
			throw b;
		}
		
        // Open a separate stream to write out the list of files/dirs being exported, 
		// into a text file, along with the timestamps.
		FileOutputStream tsos = null;
		String timeStampOutFile = ProductInfo.getDumpDirectory()+File.separator+"filetimestamp_"+getTimeStamp()+".txt";
        File fileTimeStampOutFile = new File(timeStampOutFile);

		try {
			tsos = new FileOutputStream(timeStampOutFile);
		} catch (FileNotFoundException e) {
			BaseException b = new BaseException(functionId, Codes.ES_ERR_FILE_NOT_WRITABLE);
			b.getErrorMessage().addArgument(timeStampOutFile);
			throw b;
		} catch (SecurityException e) {
			BaseException b = new BaseException(functionId, Codes.ES_ERR_FILE_ACCESS_DENIED);
			b.getErrorMessage().addArgument(timeStampOutFile);
			throw b;
		}

		boolean bException = false;
	    // m_tsPw writes through tsos, so both are closed in the finally block below.
	    m_tsPw = new PrintWriter(tsos);

        try{
			getCollectionInfo();
        } catch (BaseException b) {
            bException = true;
		    addInfoMsgs(b.getMessages());
        } catch (Throwable e) {
            bException = true;
            BaseException b = new BaseException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION);
            b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
            addInfoMsgs(b.getMessages());
        } finally {    
        	// Failures during cleanup are only recorded as messages, so every later cleanup step
        	// still runs. writeZipFile throws only when the zip or timestamp file cannot be
        	// opened.
        	try {
        		// The timestamp list goes into the archive top level under its bare file name,
        		// even when getCollectionInfo failed.
        		m_tsPw.flush();
        		addOutputToZip(fileTimeStampOutFile.getParentFile(), fileTimeStampOutFile.getName());
        	} catch (BaseException b) {
		        addInfoMsgs(b.getMessages());
        	}
		
        	if (tsos != null){
        		try { tsos.close(); } 
        		catch (Throwable e) {BaseException b = new BaseException(functionId, 251658419);
        		b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
		        addInfoMsg(b.getErrorMessage());
        		}
        	}	
        	if (m_tsPw != null){
        		try {m_tsPw.close();}
        		catch (Throwable e) {BaseException b = new BaseException(functionId, 251658419);
        		b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
		        addInfoMsg(b.getErrorMessage());
        		}
        	}
        	
        	// Close the zip stream.
        	try {m_zipOutStream.finish();}
        	catch (Throwable e) {BaseException b = new BaseException(functionId, 251658419);
    		b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
		    addInfoMsg(b.getErrorMessage());
        	}
        	try {m_zipOutStream.close();}
        	catch (Throwable e) {BaseException b = new BaseException(functionId, 251658419);
    		b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
		    addInfoMsg(b.getErrorMessage());
        	}
        	
        	// Only a failure inside getCollectionInfo deletes the zip. A failure adding the
        	// timestamp entry or closing streams leaves it in place.
        	if (!bException){
	        	CollectionConfig collConfig = m_masterSystemConfig.getCollectionConfig(m_cid);
	    		Message msg = new Message(Message.LevelInformational, functionId, 50337053, null, 0);
	    		msg.addArgument(collConfig.getDisplayId());
	    		msg.addArgument(m_zipFilename);
	    		addInfoMsg(msg);
        	} else {
        		// Delete dest zip file iff exception was encountered
          		try {
            		FileUtility.removeFile(m_zipFilename,true);
        		} catch (BaseException b) {
		            addInfoMsgs(b.getMessages());
        		}
        	} 
        	// Delete the timestamp file and the temp directory
        	// along with its contents.
        	if (!fileTimeStampOutFile.delete()){
        		Message msg = new Message(Message.LevelInformational, functionId, 251658302, null, 0);
        		msg.addArgument(fileTimeStampOutFile.getAbsolutePath());
        		addInfoMsg(msg);   		
        	}
        	if (!FileUtility.removeDir(m_tempDirectory)){
        		Message msg = new Message(Message.LevelInformational, functionId, 251658302, null, 0);
        		msg.addArgument(m_tempDirectory.getAbsolutePath());
        		addInfoMsg(msg);   	
        	}
		}
		// The returned list holds warnings and any errors recorded during cleanup, not only the
		// success message.
		return getInfoMsgs();
	}


    /*****************************************
     * checkAnnotator
     *****************************************/
    private void checkAnnotator() throws BaseException {
        int functionId = 855641229;
        String name;
    
        BasicPearCfgHandler handler = UimaPearConfigHandler.instance(m_configmanager);
        // This only warns that a UIMA pear is tied to the collection.
        if( (name = getCollectionPearName(m_cid, handler)) != null ) {
            Message msg = new Message(Message.LevelWarning, functionId, 
                                      50337055, null, 0 );
            msg.addArgument(name);
            msg.addArgument(m_cid);
            addInfoMsg(msg);
        }      
    }
    

    /*****************************************
     * checkDictionary
     *****************************************/
    private void checkDictionary(String type) throws BaseException {
        int functionId = 855641280;
        String name;
    
        DictionaryHandlerDispatcher handler = DictionaryHandlerDispatcher.instance(m_configmanager);
        // This only warns that a dictionary of the given type is tied to the collection.
        if( (name = handler.getCollectionDictionaryName(m_cid, type)) != null ) {
            Message msg = new Message(Message.LevelWarning, functionId, 
                                      50337054, null, 0 );
            msg.addArgument(name);
            msg.addArgument(m_cid);
            addInfoMsg(msg);
        }      
    }
    

    /*****************************************
     * buildEsCfg
     *****************************************/
    private void buildEsCfg() throws BaseException {
    
        ExtendedProperties props = new ExtendedProperties();
        String escfg = m_tempDirectory + File.separator + "es.cfg";
        
        props.setProperty(PRODUCT_VERSION_PROPERTY, ProductInfo.getProductVersion());

        // Pick up MemoryModel from memconf.prp
        String memconf = ProductInfo.getInstallDirectory() + File.separator +  "configurations" + File.separator +   "memconf.prp";
        ExtendedProperties mprops = new ExtendedProperties(memconf);
        props.setProperty("MemoryModel", mprops.requireProperty("MemoryModel"));
        
        props.store(escfg);

        // Create and store the key in the es.cfg file.
        boolean bCreateKey = true;
        // The key is added to es.cfg on disk, so the file must be reloaded before "CK" can be
        // read. Properties loaded by the earlier store call are still in props.
        CryptoUtil.createAndStoreKey(escfg, ES_FILE, bCreateKey);
 
        // Save the current key and the newly created one.
        m_key = ProductInfo.getKey();
        props.load(escfg);
        m_newKey = props.requireProperty("CK");
    }

    
	/*****************************************************************************
	 * getCollectionInfo
	 * 
	 * Write the information for this collection to the zip file
	 * 
	 * @exception BaseException
	 *                The BaseException object containing an error condition, if
	 *                encountered.
	 *****************************************************************************/
	private void getCollectionInfo() throws BaseException
	{
		SessionConfig[] sessions = m_masterSystemConfig.getSessions(m_cid, null, null);
		// With no sessions for the collection, nothing is listed or zipped, and the archive holds
		// only the timestamp file.
		if (sessions != null && sessions.length > 0) {
			
			// Initialize collection list.
			String masterRoot = ProductInfo.getNodeDirectory()+File.separator+"master_config";
			Vector list = new Vector();
			Vector configDirList = new Vector();
			File masterDir = new File(masterRoot);
			
			// collections.ini
			buildFileList(masterDir, "collections.ini", list);
			
			// <cid>_config.ini
			buildFileList(masterDir, m_cid + "_config.ini", list);

			// nodes.ini
			buildFileList(masterDir, "nodes.ini", list);

			// build es.cfg.
			buildEsCfg();

			// es.cfg, written to the temp directory.
			buildFileList(m_tempDirectory, "es.cfg", list);

			// scheduler's config
			SessionConfig scheduler = m_masterSystemConfig.getSession(null,"scheduler");
			// The scheduler's config directory is required, so a missing directory aborts the
			// export.
			buildFileList(masterDir, scheduler.getRelativeConfigDir(), list);
			
            // Optional UIMA annotator configuration on the master node.
            boolean bIsRequired = false;
			// The UIMA and dictionary configuration files on the master node are optional and
			// skipped when absent.
			buildFileList(masterDir, "uima.xml", list, bIsRequired);
			
			// dictionaries
			buildFileList(masterDir, "StopWordDictionaryConfiguration.xml", list, bIsRequired);
			buildFileList(masterDir, "BoostingWordDictionaryConfiguration.xml", list, bIsRequired);
			buildFileList(masterDir, "SynonymConfiguration.xml", list, bIsRequired);

			// Add all files under each config dir for each session to the file list.
			for (int ii = 0; ii < sessions.length; ii++) {
				String configDir = sessions[ii].getRelativeConfigDir();
				// Sessions that share a config directory are listed only once. ZipOutputStream
				// rejects a second entry with the same name, which would fail the whole export.
				if (configDirList.contains(configDir) == false) {
					configDirList.add(configDir);				
				if (sessions[ii].getType().equals("colconfig") || sessions[ii].getType().equals("crawler")) {
				    
					// Migrate the config file passwords into a copy under the temp directory.
			        migrateConfigFilePassword(sessions[ii], masterDir, m_tempDirectory);
			        // Sessions of type colconfig or crawler are zipped from the temp-directory
			        // copy made by migrateConfigFilePassword, not from the master copy. The entry
			        // name is the same relative path either way, so the archive layout does not
			        // show which root a file came from.
			        buildFileList(m_tempDirectory, sessions[ii].getRelativeConfigDir(), list, bIsRequired);
									
				} else {
				    
					buildFileList(masterDir, sessions[ii].getRelativeConfigDir(), list, bIsRequired);
				}
				}
			}
			// Files are zipped only after every list entry is built. A missing required file
			// therefore fails before any config entry is written.
			zipFilesInList(list);
			
			// Check for Crawler plugins associated with the collection.
			checkCrawlerPlugins(m_masterSystemConfig, m_cid, 50337063, null);
			
            // Check for a Collection UIMA annotator pear and dictionaries and log a warning.
	    	checkAnnotator();
            checkDictionary("stopwordDictionaryType");
            checkDictionary("boostingwordDictionaryType");
            checkDictionary("synonymDictionaryType");

		}
		
	}
	
	
	/*****************************************************************************
	 * isCrawlProperties
	 * 
	 * Check to see if the given file is a "_crawl.properties" file.
	 * 
	 * @param file
	 * 			The file to check.
	 * @param relative
	 *          		Relative path of the file, used for message generation.
	 * @return
	 * 			boolean - TRUE if it is a "_crawl.properties" nested under a runtime
	 *          	directory, otherwise FALSE.
	 *****************************************************************************/
	private boolean isCrawlProperties(File file, String relative)
	{
		int functionId = 855641233;

		// Check if the file name ends with _crawl.properties, with the parent
		// dir being runtime.
		if (file != null) {
			if (file.getName().endsWith(CRAWL_PROPS_SUFFIX) == true) {
				String parent = file.getParent();
				// The parent test is a substring match on the whole parent path, root included.
				// Any path that contains "runtime" anywhere, such as a root under a directory
				// named "myruntime", skips every *_crawl.properties file below it.
				if ((parent != null) && (parent.indexOf("runtime") >= 0)) {
					if (m_verbose) {
						Message msg = new Message(Message.LevelInformational, functionId, 50337051, null, 0);
						msg.addArgument("-"+relative);
						addInfoMsg(msg);
					}
					return true;
				}
			}
		}
		return false;
	}

	
	/*****************************************************************************
	 * isSpecifiersDir
	 * 
	 * Check to see if the given file is a "specifiers" directory.
	 * 
	 * @param file
	 * 			The file to check.
	 * @param relative
	 *          		Relative path of the file, used for message generation.
	 * @return
	 * 			boolean - TRUE if it is a "specifiers" directory nested under a runtime or
	 *          	parserdriver directory, otherwise FALSE.
	 *****************************************************************************/
	private boolean isSpecifiersDir(File file, String relative)
	{	
		int functionId = 855641234;

		// Check if the file name is "specifiers", with the parent
		// dir being runtime or parserdriver.
		if (file != null) {
			if (file.getName().equals(SPECIFIERS_DIR) == true) {
				String parent = file.getParent();
				if ((parent != null) && ((parent.indexOf("runtime") >= 0) || (parent.indexOf("parserdriver") >= 0))) {
					if (m_verbose) {
						Message msg = new Message(Message.LevelInformational, functionId, 50337051, null, 0);
						msg.addArgument("-"+relative);
						addInfoMsg(msg);
					}
					return true;
				}
			}
		}
		return false;
	}
	


    /*****************************************************************************
     * buildFileList
     * 
     * Build the list of filenames for the config files associated with the
     * collection.
     * 
     *  Note that there is generally no need to set the bIsRequired parameter,
     *  except in the cases where only non-mandatory files need to be processed.
     * 
     * @param root
     *          The root directory name, specifically one of either the master
     *          config directory or the temp directory.
     * @param relative
     *          Name of the file (this will also be a relative pathname if the
     *          file is nested in a subdirectory).
     * @param list
     *          The Vector to which the file should be added to.
     * @param bIsRequired
     *          Boolean flag to indicate whether a file is a mandatory (TRUE) or
     *          optional (FALSE) file.
     * @exception BaseException
     *                The BaseException object containing an error condition, if
     *                encountered.
     *****************************************************************************/
    private void buildFileList(File root, String relative, Vector list, boolean bIsRequired) throws BaseException 
    {    	
        int functionId = 855641235;

        File file = new File(root, relative);
        // A missing optional file is skipped silently. A missing required one throws and stops the
        // listing.
        if (file.exists() == false) {
            if (bIsRequired) {
                BaseException b = new BaseException(functionId, Codes.ES_ERR_FILE_DOES_NOT_EXIST);
                b.getErrorMessage().addArgument(file.getAbsolutePath());
                throw b;
            } else {
                return;
            }
        }

        // Skip "_crawl.properties" files nested under a "runtime" dir.
        if (file.isDirectory() == false) {
        	// Crawl properties files under a runtime path are left out of the archive.
        	if (isCrawlProperties(file, relative) == true) {
        		return;
        	}
            // Now add the file to the list.
            list.addElement(new FileInfo(root, relative));
        }
        
        // Skip "specifiers" directories.
		if (isSpecifiersDir(file, relative)) {
			return;
		}

        // Recurse and add all of the files for this directory.
        File[] contents = file.listFiles();
        // listFiles returns null for a plain file, which ends the recursion for files.
        if (contents == null) {
            return;
        }
        for (int f = 0; f < contents.length; f++) {
            // Entry names are built with File.separator, so on Windows the zip entry names contain
            // backslashes.
            String name = relative + File.separator + contents[f].getName();
            // Children are always listed through the three-argument overload, so they count as
            // required even under an optional directory. They existed when listFiles ran, so only
            // a file removed in between raises the error.
            buildFileList(root, name, list);
        }
    }

    
    /*****************************************************************************
     * buildFileList
     * 
     * Build the list of filenames for the config files associated with the
     * collection, with the assumption that each config file is mandatory.
     *****************************************************************************/
    private void buildFileList(File root, String relative, Vector list) throws BaseException 
    {    	
        boolean bIsRequired = true;
        buildFileList(root, relative, list, bIsRequired);
    }
    
 
	private void zipFilesInList(Vector list) throws BaseException 
	{
		int functionId = 855641237;

		Enumeration elems = list.elements();

		while (elems.hasMoreElements()) {
			FileInfo info = (FileInfo) elems.nextElement();
			File root = info.getRoot();
			String relative = info.getRelative();

			File fullPath = new File(root, relative);

			// Write a message if the file in the list does not exist anymore.
			if (fullPath.exists() == false) {
				Message msg = new Message(Message.LevelWarning, functionId, 251658338, null, 0);
				msg.addArgument(fullPath.getAbsolutePath());
				addInfoMsg(msg);
				continue;
			}

			// A failure here propagates out of the loop, so the remaining entries are not written.
			addOutputToZip(root, relative);
		}
	}


	/*****************************************
	 * addOutputToZip
	 *****************************************/
	private void addOutputToZip(File root, String fileName) throws BaseException 
	{
		int functionId = 855641238;

		if (fileName == null)
			return;

		FileInputStream is = null;
		File inFile = null;
	    
		// Open the input stream.
		try {
			// With no root, fileName is used as a path on its own. In both cases the zip entry
			// name is fileName exactly as given.
			if (root == null){
				inFile = new File(fileName);
			} else {
				inFile = new File(root, fileName);
			}
			is = new FileInputStream(inFile);

		} catch (FileNotFoundException e) {
			BaseException b = new BaseException(functionId, Codes.ES_ERR_FILE_NOT_READABLE);
			b.getErrorMessage().addArgument(inFile.getAbsolutePath());
			throw b;    		
		} catch (SecurityException e) {
			BaseException b = new BaseException(functionId, Codes.ES_ERR_FILE_ACCESS_DENIED);
			b.getErrorMessage().addArgument(inFile.getAbsolutePath());
			throw b;
		}

		// Write the contents to the zip stream.
		int len = 0;
		byte[] buf = new byte[2048];
		ZipEntry ze = null;
        MessageList chainMsgs = new MessageList();

		try {
			ze = new ZipEntry(fileName);
			m_zipOutStream.putNextEntry(ze);

			// read returns -1 at end of stream. Zero is only possible for a zero-length buffer,
			// and this one is 2048 bytes.
			while ((len = is.read(buf)) > 0) {
				m_zipOutStream.write(buf, 0, len);
			}

			Message msg = new Message(Message.LevelInformational, functionId, 50337051, null, 0);
			msg.addArgument("+" + fileName);
			// In non-verbose mode the "+name" line goes to the print writer instead of the
			// returned messages.
			if (m_verbose) {
			    addInfoMsg(msg);
			}
			else {
			    addPrintWriter(msg);
			}
		} catch (IOException e) {
            BaseException b = new BaseException(functionId, 251658419);
            b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
            chainMsgs.addMessage(b.getErrorMessage());
		} finally {
			try {
				// The entry is closed even when writing failed, so the stream can accept the next
				// entry.
				if (ze != null) {
					m_zipOutStream.closeEntry();
				}
			} catch (IOException e) {
				BaseException b = new BaseException(functionId, 251658419);
				b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
				chainMsgs.addMessage(b.getErrorMessage());
			}
			if (is != null) {
				try {
					is.close();
				} catch (Throwable e) {
					BaseException b = new BaseException(functionId, 251658419);
					b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
					chainMsgs.addMessage(b.getErrorMessage());
				}
			}
		}
		// Write and close errors are gathered first, so the input stream is always closed before
		// anything is thrown.
		if(chainMsgs.count()>0) {
			throw new CtrlException(chainMsgs);
		}
		
	}


	/*****************************************************************************
	 * Class FileInfo 
	 * 
	 * Private class for keeping track of root and relative names.
	 *****************************************************************************/
	private class FileInfo {
		/**
		 * Keeps the root separate from the relative name, because the relative name alone becomes
		 * the zip entry name.
		 */
		File   m_root;
		String m_relative;
		
		public FileInfo(File root, String relative)
		{
			m_root     = root;
			m_relative = relative;
		}
		
		File getRoot()
		{
			return m_root;
		}

		String getRelative()
		{
			return m_relative;
		}
	}

}
