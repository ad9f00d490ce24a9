/*
 * Restores one collection from a zip archive into the running system, under the archived id or a
 * new one. readZipFile drives the whole flow. It empties and recreates a temporary directory, then
 * reads the archive in a fixed order: collections.ini, <cid>_config.ini, nodes.ini, es.cfg, and
 * then every remaining entry, because a ZipInputStream only moves forward. The extracted files
 * load into m_systemConfig, which describes the source, while m_masterSystemConfig describes the
 * live system that receives the new collection, its sessions, schedules, dictionaries and
 * annotator settings. Fields such as m_cid, m_newCid and m_sessionMap are filled by early steps
 * and read by later ones, so the steps must run in the order readZipFile calls them.
 */
package com.ibm.es.control.configmanager.server;

import com.ibm.es.admin.xmls.dictionary.IDictionary;
import com.ibm.es.admin.xmls.dictionary.IDictionaryConfiguration;
import com.ibm.es.admin.xmls.synonym.ISynonym;
import com.ibm.es.admin.xmls.synonym.ISynonymConfiguration;
import com.ibm.es.admin.xmls.uima.ICollection;
import com.ibm.es.admin.xmls.uima.IPear;
import com.ibm.es.admin.xmls.uima.IUIMAConfiguration;
import com.ibm.es.control.common.FileUtility;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.communication.common.CtrlMessageNameValuePairs;
import com.ibm.es.control.config.BasicPearCfgHandler;
import com.ibm.es.control.config.CollectionConfig;
import com.ibm.es.control.config.NodeConfig;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.control.config.SystemConfig;
import com.ibm.es.control.scheduler.client.CtrlScheduler;
import com.ibm.es.control.scheduler.common.IParam;
import com.ibm.es.control.scheduler.common.Schedule;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Message;
import com.ibm.es.oss.MessageList;
import com.ibm.es.oss.ProductInfo;
import com.ibm.es.util.ExtendedProperties;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import com.ibm.es.oss.message.Codes;

/**
 * Import the configurations for one collection
 */
public class Import extends ImportExportBase {

    private static final String ES_FILE 
    	= "Import"; 
    
    /**
     * Subdirectory name under the dump directory where archive entries are extracted. readZipFile
     * deletes and recreates it before each import and deletes it again afterwards, so nothing else
     * should be kept there.
     */
    private static final String TMP_IMPORT_DIRECTORY 
    	= "123abctmpexportcba321";
    
    // property for the product version in the es.cfg file
    private static final String PRODUCT_VERSION_PROPERTY 
    	= "ProductVersion";

    // The new id given to the collection. The system will
    // use the default if it is not set.
    protected String m_newCid 
    	= null;

    // The new name of the collection. The system will set it in a default name if it is not
    // specified.
    protected String m_newName 
    	= null;

    // The new data directory of the collection. The system will set it in a default
    // directory if it is not specified.
    protected String m_newDataDir 
    	= null;  
    
    /**
     * Set by validateArguments when a 'force' argument is present. addCollection then removes a
     * live collection that already uses m_newCid before adding the imported one.
     */
    protected boolean m_bForce 
    	= false;  // Option 'force' to overwrite an existing collection.

    // The temporary directory to hold all the configuration files temporarily.
    protected File m_tmpDirectory 
    	= null;
    
    /**
     * Source collection definition read from the extracted configuration for m_cid. addCollection
     * copies its index type, description and flags into the new collection.
     */
    protected CollectionConfig m_collectionConfig 
	    = null;

    /**
     * True from the point addCollection has added and synced the new collection until readZipFile
     * finishes every step. While it is true, a failure makes readZipFile remove the collection
     * again.
     */
    protected boolean m_bRemoveNewCollection 
    	= false;
    
    /**
     * Keyed by target session id and holding SessionMapping values. mapCollectionConfig and
     * addCrawlers fill it, and importSessionConfig() reads it to copy each source session's files
     * to its target.
     */
    protected HashMap m_sessionMap
    	= new HashMap();

    /**
     * Set by checkMemoryModel when the source used a large or unknown memory model and this system
     * uses medium or small. checkParserNumThreads then lowers the parser thread count to one.
     */
    protected boolean m_updateParserNumThreads
    	= false;
    
    /**
     * Current archive entry, shared across the extraction methods. extractZipEntry(null) writes
     * whatever entry this holds, so callers must have advanced the stream to that entry first.
     */
    private ZipEntry m_entry 
    	= null; // zip file entry holder
    
    /**
     * Single forward-only stream over the archive, opened in readZipFile and closed in its finally
     * block. Every read advances it, so the call order decides which entry each method sees.
     */
    protected ZipInputStream m_zipInStream
    	= null;

    /**
     * Only fixes the temporary directory path. The directory itself is created in readZipFile.
     */
    public Import(ComponentConfigManager configmanager)
        throws BaseException {
        super(configmanager);

        // Use the dump directory as the temporary directory
        m_tmpDirectory = new File(ProductInfo.getDumpDirectory() + File.separator
            + TMP_IMPORT_DIRECTORY);
    }

    /**
     * override the function in the base class because of the new arguments in
     * createCollection it needs to override it for the new arguments.
     */
    public void validateArguments(CtrlMessageNameValuePairs param)
        throws BaseException {
    	int functionId = 
    		855641256;
        // Shared validation runs first. m_zipFilename and m_cid, read below, are fields of the
        // base class.
        super.validateArguments(param);

        // A missing archive name fails before any other argument is read.
        if (m_zipFilename == null) {
            BaseException b = new BaseException(functionId, 
            		50336459);
            b.getErrorMessage().addArgument("fileName");
            throw b;
        }

        // name

        String string = param.getValue("name");
        // A value equal to "true" in any letter case is rejected. A null value keeps m_newName
        // null, and loadCollectionConfig then builds "Collection" followed by the new id.
        if (string != null && string.equalsIgnoreCase(Boolean.TRUE.toString())) {
            BaseException b = new BaseException(functionId, 
            		50336459);
            b.getErrorMessage().addArgument("cid");
            throw b;
        }

        m_newName = string;

        // colDataDir

        string = param.getValue("colDataDir");
        // Same rule as for the name. A null value makes loadCollectionConfig use the product data
        // directory.
        if (string != null && string.equalsIgnoreCase(Boolean.TRUE.toString())) {
            BaseException b = new BaseException(functionId, 
            		50336459);
            b.getErrorMessage().addArgument("colDataDir");
            throw b;
        }

        m_newDataDir = string;
        // The target id starts as the cid argument. loadCollectionConfig falls back to the
        // archived id when this is null.
        m_newCid = m_cid;

        // force

        if (param.getValue("force") != null) {
            // Only the presence of the argument is tested, so any value, even false, turns
            // overwriting on.
            m_bForce = true;
        }
    }

    /**
     * Writes one archive entry under m_tmpDirectory. Given a name, it first advances the stream
     * and requires the next entry to have exactly that name, failing with a missing-file error
     * otherwise. Given null, it writes m_entry as already positioned by the caller.
     */
    private void extractZipEntry(String validate)
        throws BaseException {
        int functionId = 855641257;

        FileOutputStream out = null;
        MessageList chainMsgs = new MessageList();

        try {
            if (validate != null) {
                m_entry = m_zipInStream.getNextEntry();

                if ((m_entry == null) || (!m_entry.getName().equals(validate))) {
                    BaseException b = new BaseException(functionId, 
                    		Codes.ES_ERR_FILE_DOES_NOT_EXIST);
                    b.getErrorMessage().addArgument(validate);
                    throw b;
                }
            }

            // Backslashes in entry names become forward slashes, so an entry named a\b.ini is
            // written to a/b.ini in a subdirectory.
            File f = new File(m_tmpDirectory, m_entry.getName().replaceAll(
                "\\\\", "/"));
            // Canonical paths resolve any '..' segments, so an entry such as ../x.ini resolves
            // outside m_tmpDirectory and is refused. The appended separator also stops a sibling
            // directory whose name merely starts with the temporary directory name from matching
            // the prefix.
            String canonicalBase = m_tmpDirectory.getCanonicalPath();
            String canonicalTarget = f.getCanonicalPath();
            if (!canonicalTarget.startsWith(canonicalBase + File.separator)) {
                throw new IOException("Zip entry is outside of the extraction directory: "
                    + m_entry.getName());
            }
            String filename = f.getAbsolutePath();

            // if the file has parent directories they must be made first.
            // otherwise the entry can not be extracted.
            if (f != null) {
                // Parent directories are created first because FileOutputStream does not create
                // them.
                File p = new File(f.getParent());

                if ((p != null) && (!p.exists())) {
                    FileUtility.makeDir(p.getAbsolutePath());
                }
            }

            out = new FileOutputStream(filename);

            if (m_verbose) {
                Message msg = new Message(Message.LevelInformational,
                    functionId, 50337051, null, 0);
                msg.addArgument("Extract " + m_entry.getName());
                addInfoMsg(msg);
            }

            // Copies in 1 KB chunks until read signals the end of this entry. ZipInputStream stops
            // at the entry boundary, not at the end of the archive.
            byte[] buf = new byte[1024];
            int len;

            while ((len = m_zipInStream.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        } catch (IOException e) {
            // I/O failures are collected rather than thrown, so the finally block can still close
            // the file and add its own failure. All collected messages are then raised together as
            // one CtrlException.
            BaseException b = new BaseException(functionId, 
            		251658419);
            b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
            chainMsgs.addMessage(b.getErrorMessage());
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    BaseException b = new BaseException(functionId, 
                    		251658419);
                    b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
                    chainMsgs.addMessage(b.getErrorMessage());
                }
            }
        }

        // report the errors collected in the catch and finally blocks
        if (chainMsgs.count() > 0) {
            throw new CtrlException(chainMsgs);
        }
    }

    /**
     * Compares the MemoryModel property in the archived es.cfg with the one in this installation's
     * memconf.prp. A missing value on either side is treated as unknown and sets bUnknown.
     */
    private void checkMemoryModel(ExtendedProperties props)
       throws BaseException {
    	int functionId = 855641294;

        boolean bUnknown = false;
        String s = props.getProperty("MemoryModel");
        if(s == null){
            s = "unknown";
            bUnknown = true;
        }

        String memconf = ProductInfo.getInstallDirectory() + File.separator
            + "configurations" + File.separator + "memconf.prp";
        ExtendedProperties mprops = new ExtendedProperties(memconf);

        String t = mprops.getProperty("MemoryModel");
        if(t == null){
            t = "unknown";
            bUnknown = true;
        }

        // Lowercasing makes every comparison below case-insensitive, since all of them use
        // lowercase literals.
        s = s.toLowerCase();
        t = t.toLowerCase();
        
        // if the mem model of source is large or unknown
        // we need update parser number of threads after import
        if ((s.equals("large") || s.equals("unknown")) &&
        	(t.equals("medium") || t.equals("small")))
        	m_updateParserNumThreads = true;
        
        // same known mem model needs no warning
        if(s.equals(t) && !bUnknown)
            return;

	   // display the warning message
	   if(s.equals("unset") || bUnknown ||
		  (s.equals("medium") && t.equals("small")) ||
	      (s.equals("large") && !t.equals("unset"))){
	       // Warns when the source is unset or unknown, when medium moves to small, or when large
	       // moves to anything except unset. For example, large to small warns and also sets
	       // m_updateParserNumThreads, while small to large passes silently.
	       Message msg = new Message(Message.LevelWarning,
	           functionId, 50337062, null, 0);
	       msg.addArgument(m_zipFilename);
	       msg.addArgument(s);
	       msg.addArgument(t);
	       addInfoMsg(msg);
       }
    }

    /**
     * Rejects an archive whose ProductVersion differs from this product's version, naming the
     * controller node of each side in the error.
     */
    private void checkVersion(ExtendedProperties props)
        throws BaseException {
    	int functionId = 855641285;

        String version = props.requireProperty(PRODUCT_VERSION_PROPERTY);

        if (!version.equals(ProductInfo.getProductVersion())) {

            // The source controller is looked up only to build the error message, but its absence
            // is itself an error.
            NodeConfig[] inodes = m_systemConfig.getNodesWithRole(
                "controller");

            if ((inodes == null) || (inodes.length <= 0)) {
                BaseException b = new BaseException(functionId, 
                		50336877);
                b.getErrorMessage().addArgument("controller");
                throw b;
            }

            NodeConfig[] nodes = m_masterSystemConfig.getNodesWithRole("controller");

            BaseException b = new BaseException(
                functionId, 
                		50337060);
            b.getErrorMessage().addArgument(m_zipFilename);
            b.getErrorMessage().addArgument(inodes[0].getDisplayId());
            b.getErrorMessage().addArgument(version);
            b.getErrorMessage().addArgument(nodes[0].getDisplayId());
            b.getErrorMessage().addArgument(ProductInfo.getProductVersion());

            throw b;
        }

        // On a matching version, this installation's key and the archive's CK value are kept in
        // the inherited m_newKey and m_key.
        m_newKey = ProductInfo.getKey();
        m_key = props.requireProperty("CK");
    }

    /**
     * Reads the fixed leading entries of the archive, loads them as the source configuration, and
     * derives the target id, name and data directory.
     */
    private void loadCollectionConfig()
        throws BaseException, IOException {
        int functionId = 855641258;

        // collections.ini must be the very first entry.
        extractZipEntry("collections.ini");

        // The entry after collections.ini must end in _config.ini, and its name gives the source
        // collection id.
        m_entry = m_zipInStream.getNextEntry();

        if ((m_entry != null) &&  
            m_entry.getName().endsWith("_config.ini")) {
            // the entry name is '<cid>_config.ini'
            int length = m_entry.getName().length() -
                ("_config.ini".length());
            // For an entry named col1_config.ini the length is 15 - 11 = 4, so m_cid becomes col1.
            m_cid = new String(m_entry.getName().substring(0, length));
        } else {
            BaseException b = new BaseException(functionId, 
            		Codes.ES_ERR_FILE_DOES_NOT_EXIST);
            b.getErrorMessage().addArgument(
            		"_config.ini");
            throw b;
        }
        // m_entry already holds the _config.ini entry, so null writes it without advancing.
        // nodes.ini and es.cfg must follow directly after it.
        extractZipEntry(null);
        extractZipEntry("nodes.ini");
        extractZipEntry("es.cfg");

        // The source configuration is loaded only after all four files are on disk, because it is
        // read from the temporary directory.
        m_systemConfig.init(m_tmpDirectory.getAbsolutePath());

        // check version
        ExtendedProperties props = new ExtendedProperties(
            m_tmpDirectory.getAbsolutePath() + File.separator
            + "es.cfg");
        // Version and memory model are checked before anything is created in the live system.
        checkVersion(props);
        // check memory model
        checkMemoryModel(props);
        
        m_collectionConfig = m_systemConfig.getCollectionConfig(m_cid);

        if (m_collectionConfig == null) {
            BaseException b = new BaseException(functionId, 
            		50336463);
            b.getErrorMessage().addArgument(m_cid);
            throw b;
        }
        // Example with no arguments and archived id col1: the id stays col1, the name becomes
        // Collectioncol1, and the data directory becomes <data directory>/col1. A given colDataDir
        // D gives D/col1.
        m_newCid = ((m_newCid == null) ? m_cid : m_newCid);
        m_newName = ((m_newName != null) ? m_newName
                                          : 
                new StringBuffer().append("Collection").append(m_newCid).toString());
        m_newDataDir = ((m_newDataDir == null) ? (ProductInfo.getDataDirectory()
                        + File.separator + m_newCid)
                                               : 
            new StringBuffer().append(m_newDataDir)
            .append(File.separator).append(m_newCid).toString());

        // create the collection data directory if the directory
        // does not exist

        File directory = new File(m_newDataDir);

        // The data directory is created only if missing. An existing one is reused as it is.
        if (!directory.exists()) {
            try {
                FileUtility.makeDir(m_newDataDir);
            } catch (BaseException b) {
                throw b;
            }
        }

    return;
    }

    /**
     * Creates the target collection in the live system, then maps its sessions, adds crawlers and
     * copies the session configuration files.
     */
    private void addCollection()
        throws BaseException, IOException {
    	
    // With force, a live collection already using the target id is removed first. Without force,
    // an existing id is not checked here.
    if (m_bForce && m_masterSystemConfig.getCollectionConfig(m_newCid) != null) {
            m_configmanager.removeCollection(m_newCid);
        }

        CollectionConfig collConfig = new CollectionConfig(m_newCid,
                m_collectionConfig.getIndexType(),
                m_newName, m_collectionConfig.getDescription());

        collConfig.setCollectionDataDir(m_newDataDir);

        // copy extra flags since it saves user from adding some more
        collConfig.setFlags(m_collectionConfig.getFlags());

        // Adding and syncing come before mapping, which reads the new collection's sessions from
        // m_masterSystemConfig.
        m_configmanager.addCollection(collConfig);
        
	    // Sync config
        m_configmanager.sync(new CtrlMessageNameValuePairs());

        // after this point if anything fails delete collection
        m_bRemoveNewCollection = true;
        
        // populate the collection mapping
        mapCollectionConfig();
        
        // add crawlers
    	addCrawlers();
    	
        // import sessions
        importSessionConfig();
    }

    /**
     * Extracts every remaining archive entry, then copies each mapped session's files. It must run
     * after all mappings are made and after the fixed leading entries have been consumed.
     */
    private void importSessionConfig()
        throws BaseException, IOException {
    	// zip entries must be in same order for both imports and exports

        while ((m_entry = m_zipInStream.getNextEntry()) != null) {

            // directory entries are not extracted
            if (m_entry.isDirectory()) {
                continue;

            }

            // The current entry was just read by getNextEntry, so null writes it.
            extractZipEntry(null);
        }

        // go through the list of sessions to import
        Iterator elems = m_sessionMap.values().iterator();
        // HashMap iteration order is unspecified, so sessions are copied in no fixed order.
        while (elems.hasNext()) {
            SessionMapping m = (SessionMapping)elems.next();
            importSessionConfig(m.getSourceSession(), m.getTargetSession());
        }

    	return;
    }

    /**
     * Recreates each archived crawler session of m_cid in the live system. It copies type,
     * credentials, flags and labels, and maps each source crawler, plus any crawler plugin it has,
     * to its target.
     */
    private void addCrawlers()
        throws BaseException {
        SessionConfig[] sessions = m_systemConfig.getSessions(m_cid,
                "crawler", null);

        // No crawler sessions in the archive means nothing is added and no sync happens.
        if (sessions == null) {
            return;
        }

        // Every new crawler goes to nodes[0], the first live node with the crawler role, whatever
        // node it used in the source.
        NodeConfig []nodes = m_masterSystemConfig
            .getNodesWithRole("crawler");
        boolean bAdded = false;

        for (int ii = 0; ii < sessions.length; ii++) {
            SessionConfig targetSession = new SessionConfig(m_newCid, nodes[0].getNodeId(),
                    sessions[ii].getType(), sessions[ii].getSubtype(),
                    sessions[ii].getUserid(), sessions[ii].getPassword());

            // copy extra flags since it saves user from adding some more
            targetSession.setFlags(sessions[ii].getFlags());
            targetSession.setDomain(sessions[ii].getDomain());
            targetSession.setDisplayName(sessions[ii].getDisplayName());
            targetSession.setDescription(sessions[ii].getDescription());

            m_configmanager.addSession(targetSession);
            
            // populate on mapping information
            addSessionMapping(sessions[ii], targetSession);
            
         	// if a plugin exists we need to add the plugin mapping also
            SessionConfig spluginSession = m_systemConfig.getCrawlerPlugin(sessions[ii].getSessionId());
            
            // A target plugin is looked up only when the source crawler had a plugin.
            if (spluginSession != null) {
            	SessionConfig tpluginSession = m_masterSystemConfig.getCrawlerPlugin(targetSession.getSessionId());
            	addSessionMapping(spluginSession, tpluginSession);
            }
            
            bAdded = true;
        }

        // One sync after all crawlers are added, and none if the loop added nothing.
        if (bAdded) {
            m_configmanager.sync(new CtrlMessageNameValuePairs());
        }
    }
  
    /**
     * Resolves the session's node, then returns the first node in the same configuration with that
     * node's role, rather than the node itself. For example, a session on a second crawler node
     * yields the first crawler node.
     */
    private NodeConfig getSessionNodeConfig(SessionConfig session, SystemConfig systemConfig)
        throws BaseException
    {
    	int functionId = 855641260;
    	
        NodeConfig nodeConfig = systemConfig.getNodeConfig(session.getNodeId());

        if (nodeConfig == null) {
            BaseException b = new BaseException(functionId, 
            		50336479);
            b.getErrorMessage().addArgument(session.getSessionId());
            throw b;
        }
        
        NodeConfig []nodes = systemConfig.getNodesWithRole(nodeConfig.getRole());
        
        if ((nodes == null) || (nodes.length <= 0)) {
            BaseException b = new BaseException(functionId, 
            		50336877);
            b.getErrorMessage().addArgument("controller");
            b.getErrorMessage().addArgument(nodeConfig.getDestination());
            throw b;
        }
        
        return nodes[0];
    }
    
	/**
	 * Copies one source session's extracted config files into the live master_config tree for the
	 * target session. Paths inside the file contents are rewritten from the source layout to the
	 * target layout.
	 */
	private void importSessionConfig(SessionConfig sourceSession, SessionConfig targetSession)
		throws BaseException {
		int functionId = 855641261;
		
		NodeConfig node = getSessionNodeConfig(sourceSession, m_systemConfig);
	
        // The separator is chosen from the source config root: a root starting with / is treated
        // as Unix-style, anything else as Windows-style. impSepEscaped is the same separator with
        // the backslash doubled.
        String impSep = (node.getConfigRoot().charAt(0) == '/') ? "/" : "\\";
        String impSepEscaped = (node.getConfigRoot().charAt(0) == '/') ? "/" : "\\\\";
        String impConfigDir = new StringBuffer().append(node.getConfigRoot()).append(impSep)
        	.append(sourceSession.getRelativeConfigDir()).toString();
        impConfigDir = ExtendedProperties.unicodeToEscapedUnicode(impConfigDir);
        String impNodeDataDir = node.getDataRoot();
        String impNodeConfigDir = node.getConfigRoot();
        node = getSessionNodeConfig(targetSession, m_masterSystemConfig);
        String newConfigDir = new StringBuffer().append(node.getConfigRoot())
            .append(File.separator).append(targetSession.getRelativeConfigDir()).toString();
        String newNodeDataDir = node.getDataRoot();
        String newNodeConfigDir = node.getConfigRoot();
        
        String impDataDir = ComponentConfigManager.getCollectionDataDirOnNode(sourceSession.getCollectionId(), sourceSession.getNodeId(), m_systemConfig);
        impDataDir = ExtendedProperties.unicodeToEscapedUnicode(impDataDir);
        String newDataDir = ComponentConfigManager.getCollectionDataDirOnNode(targetSession.getCollectionId(), targetSession.getNodeId(), m_masterSystemConfig);
       	
        // Tokens pair with values by index for replaceAndCopyFile. The source config dir with a
        // trailing separator, the bare config dir, the collection data dir, the node config root
        // and the node data root each map to the target's counterpart.
        String [] tokens = {
        		new StringBuffer().append(impConfigDir).append(impSepEscaped).toString(),
        		impConfigDir,
        		impDataDir,
            	impNodeConfigDir,
            	impNodeDataDir};
        String [] values = {
        		new StringBuffer().append(newConfigDir).append(File.separator).toString(),
        		newConfigDir,
        		newDataDir,
            	newNodeConfigDir,
            	newNodeDataDir};
       	
        String importDir = new StringBuffer().append(m_tmpDirectory.getAbsolutePath())
        	.append(File.separator).append(sourceSession.getRelativeConfigDir()).toString();
        
        File dir = new File(importDir);
        
        // A session with no extracted directory, or with an empty one, has nothing to copy and is
        // skipped without a message.
        if (!dir.exists() || !dir.isDirectory()) {
        	return;
        }
        
        List l = FileUtility.getAllDirList(dir);
        
        if ((l == null) || (l.isEmpty())) {
            return;
        }
        
        // Passwords are migrated only for colconfig and crawler sessions, and before any file is
        // copied.
        if (sourceSession.getType().equals("colconfig")
        	|| sourceSession.getType().equals("crawler")) {
        	migrateConfigFilePassword(sourceSession, m_tmpDirectory, null);
        }
        
        // Each destination is the source path with the importDir prefix and one separator cut off,
        // placed under master_config. For example, <tmp>/<source dir>/a/b.xml becomes <node
        // dir>/master_config/<target dir>/a/b.xml.
        int length = importDir.length();
        File []srcList = (File[]) l.toArray(new File[0]);
        
       	String newMasterConfigDir = new StringBuffer()
    		.append(ProductInfo.getNodeDirectory()).append(File.separator)
    		.append("master_config").append(File.separator)
    		.append(targetSession.getRelativeConfigDir()).toString();
       	
    	for (int ii=0; ii<srcList.length; ii++) {
            File destFile = new File(new StringBuffer().append(newMasterConfigDir).append(File.separator)
                .append(srcList[ii].getAbsolutePath().substring(length+1)).toString());
                
        	if (srcList[ii].isDirectory()) {
        		if (!destFile.exists()) {
        			FileUtility.makeDir(destFile.getAbsolutePath());
        		}
        	} else {
        		FileUtility.replaceAndCopyFile(srcList[ii].getAbsolutePath(), destFile.getAbsolutePath(),
        				tokens, values);
        		
                // Verbose output lists the destination with "-", the source with "+", and the
                // replaced and replacing paths after "r".
                if (m_verbose) {
                    Message msg = new Message(Message.LevelInformational,
                        functionId, 50337051, null, 0);
                    msg.addArgument(new StringBuffer().append("-")
                        .append(destFile.getAbsolutePath()).toString());
                    addInfoMsg(msg);
                    
                    msg = new Message(Message.LevelInformational,
                        functionId, 50337051, null, 0);
                    msg.addArgument(new StringBuffer().append("+")
                        .append(srcList[ii].getAbsolutePath()).toString());
                    addInfoMsg(msg);
                    
                    msg = new Message(Message.LevelInformational,
                        functionId, 50337051, null, 0);
                    msg.addArgument(new StringBuffer().append("r ").append(impConfigDir)
                    	.append(",").append(impDataDir).append(",").append(impNodeConfigDir)
                    	.append(",").append(impNodeDataDir)
                    	.append(" with ")
                    	.append(newConfigDir).append(",").append(newDataDir).append(",")
                    	.append(newNodeConfigDir).append(",").append(newNodeDataDir).toString());
                    addInfoMsg(msg);
        		}
        	}
        }
	}
	
    /**
     * Runs only when checkMemoryModel flagged a move to a smaller memory model. It then sets
     * numberOfCpmThreads to 1 in the new collection's parserdriver collection.properties under
     * master_config and stores the file.
     */
    private void checkParserNumThreads()
        throws BaseException {
    	int functionId = 855641262;
    	
    	if (!m_updateParserNumThreads)
    		return;
    	
    	SessionConfig session = m_masterSystemConfig
    		.getSession(m_newCid, "parserdriver");

        String filename = new StringBuffer()
	   		.append(ProductInfo.getNodeDirectory()).append(File.separator)
	   		.append("master_config").append(File.separator)
    		.append(session.getRelativeConfigDir()).append(File.separator)
    		.append("collection.properties").toString();
        ExtendedProperties props = new ExtendedProperties(filename);
        
        String value = Integer.toString(1);
        
        // set the number of CPM threads
        props.setProperty("numberOfCpmThreads", value);
        props.store(filename);
    	
        if (m_verbose) {
            Message msg = new Message(Message.LevelInformational,
                functionId, 50337051, null, 0);
            msg.addArgument(
            		new StringBuffer().append("+").append("numberOfCpmThreads").toString());
            addInfoMsg(msg);
        }
    	
    	return;
    }
    
    /**
     * Finds the archived session that matches a live target session, first by id and then by type,
     * taking sources of one type in turn.
     */
    private SessionConfig getSourceSessionConfig(HashMap indexMap, SessionConfig targetSession) {
    	int functionId = 
    		855641297;
    	
    	// first attempt to get a matching session using id
    	int length = 
    		m_newCid.length();
    	// The target id with its first m_newCid.length() characters replaced by m_cid is tried
    	// first. For example, target col2_parser with m_newCid col2 and m_cid col1 looks up
    	// col1_parser.
    	SessionConfig sourceSession 
    		= m_systemConfig.getSessionConfig(new StringBuffer().append(m_cid).append(
    				targetSession.getSessionId().substring(length)).toString());
    	
    	if (sourceSession != null)
    		return sourceSession;
    	
    	// if not found use type
    	String type 
    		= targetSession.getType();

    	SessionConfig[] sourceSessions 
    		= m_systemConfig.getSessions(m_cid, type);
    	
        // When no source session of that type exists, a warning is added and the target gets no
        // mapping.
        if ((sourceSessions == null) || (sourceSessions.length <= 0)) {
            Message msg = new Message(Message.LevelWarning,
                functionId, 50336879, null, 0);
            msg.addArgument(targetSession.getSessionId());
            addInfoMsg(msg);
        	return null;
        }
        
    	Integer currIndex 
    		= new Integer(0);
    	
    	// get the last index using the index
    	if (indexMap.containsKey(type))
    		currIndex = (Integer) indexMap.get(type);
        
    	// get the currIndex session, index will range from 0..length-1
    	// get last otherwise. if there is more target sessions than sources
    	// then some of the target will use the same source session configs.
    	if (currIndex.intValue() < sourceSessions.length) {
    		// Example with two source crawlers and three crawler targets: the targets get source
    		// 0, source 1, then source 1 again, because the index stops advancing past the end.
    		indexMap.put(type, 
    			new Integer(currIndex.intValue()+1));
    		return sourceSessions[currIndex.intValue()];
    	}
    		
    	// uses the last source session if there is more target sessions
    	return sourceSessions[sourceSessions.length - 1];
    }
    
    /**
     * Maps every session the live system created for m_newCid to an archived session. indexMap is
     * shared across the loop so that targets of one type take successive sources.
     */
    private void mapCollectionConfig()
        throws BaseException {
    	int functionId = 855641264;

    	SessionConfig []sessions = m_masterSystemConfig.getCollectionSessions(m_newCid);
    	
        if (sessions == null) {
            return;
        }

    	// This map will hold indexes of session type categories
        // this will tell us the last index of a particular session type in this case
        // in the source map. Then we will get the next target session of the same type
        // as our source but a different index since the last source type may mean
        // there is more target than source. In that case we will access the same
        // source map over and over.
    	HashMap indexMap = new HashMap();
    	
        for (int ii = 0; ii < sessions.length; ii++) {
        	// get source session config for current target
        	SessionConfig sourceSession = getSourceSessionConfig(indexMap, sessions[ii]);
            
        	// don't add if no matching session is found
        	if (sourceSession != null)
        		addSessionMapping(sourceSession, sessions[ii]);
        }

    	return;
    }
    
    /**
     * Records which archived session feeds which live session. A duplicate target id is reported
     * as a message and the first mapping is kept.
     */
    public void addSessionMapping(SessionConfig source, SessionConfig target)
    	throws BaseException {
    	int functionId = 855641299;

    	if (m_sessionMap.containsKey(target.getSessionId())) {
            BaseException b = new BaseException(functionId, 
            		50336468);
            b.getErrorMessage().addArgument(target.getSessionId());
            addInfoMsg(b.getErrorMessage());
            return;
        }
    	
    	// put on the map 
        SessionMapping mapping = new SessionMapping(source, target);
        m_sessionMap.put(target.getSessionId(), mapping);
        
        if (m_verbose) {
            Message msg = new Message(Message.LevelInformational,
                functionId, 50337051, null, 0);
            msg.addArgument(new StringBuffer().append("^").append(target.getSessionId())
            	.append(":").append(target.getRelativeConfigDir())
            	.append(" ^").append(source.getSessionId()).append(":").append(source.getRelativeConfigDir()).toString());
            addInfoMsg(msg);
        }
    }

    /**
     * Copies the archived schedules whose id contains m_cid into the live scheduler, with ids and
     * cid parameters rewritten for m_newCid.
     */
    private void importIndexSchedules()
        throws BaseException {
    	int functionId = 855641265;
    	
        File file = new File(new StringBuffer().append(m_tmpDirectory)
            .append(File.separator).append("scheduler")
            .append(File.separator).append("schedules.xml").toString());

        if (file == null || !file.exists() || file.length() <= 0)
        	return;
        
        // The scheduler session is looked up without a collection id.
        SessionConfig schedSession = m_masterSystemConfig.getSession(null,
        		"scheduler");

        CtrlScheduler schedClient = new CtrlScheduler(schedSession);

        // open up the schedule file
        schedClient.initSchedules(file.getAbsolutePath());

        // get all the schedules
        Schedule []schedules = schedClient.getSchedules();
        
        if (schedules == null || schedules.length <= 0)
        	return;

        Vector list = new Vector();

    	// get only the specified collection id schedules
	    for (int ii=0; ii < schedules.length; ii++) {
	        String schedId = schedules[ii].getId();
	
	        if (schedId != null && schedId.indexOf(m_cid) >= 0) {
	            list.add(schedules[ii]);
	        }
	    }
	
	    // get all the corresponding schedules
	    schedules = (Schedule[]) list.toArray(new Schedule[0]);
	    
	    // When no schedule matches, the method returns before clearing, and nothing is saved.
	    if (schedules.length <= 0)
	    	return;

	    // call clear all the schedules
	    schedClient.initSchedules();

	    // re-add all the schedules
	    for (int ii=0; ii < schedules.length; ii++) {
	    	// update schedule id
	        String schedId = schedules[ii].getId();
	        // The id keeps its suffix after the old cid's length. For example, col1_crawl with
	        // m_cid col1 and m_newCid col2 becomes col2_crawl.
	        String newSchedId = new StringBuffer().append(m_newCid).append(schedId.substring(m_cid.length())).toString();	        
	        schedules[ii].setId(newSchedId);
	        
	        // update cid
	        IParam []params = schedules[ii].getParams();
	        
	        // Only parameters keyed cid are rewritten. Other parameters keep their archived
	        // values.
	        for (int jj=0; jj < params.length; jj++) {
	        	if (params[jj].getKey().equals("cid")) {
	        		params[jj].setValue(m_newCid);
	        	}
	        }
	        
	        // add the schedule 
	        schedClient.addSchedule(schedules[ii]);

	        if (m_verbose) {
	            Message msg = new Message(Message.LevelInformational,
	                functionId, 50337051, null, 0);
	            msg.addArgument(new StringBuffer().append("scheduler")
	            	.append(" + ").append(schedules[ii].getId()).toString());
	            addInfoMsg(msg);
	        }
	    }

	    // save the new schedule file to the server
	    schedClient.saveSchedules();

    	return;
    }
    
    /**
     * Links the new collection to the pear the source collection used, if one with that name
     * exists here. Otherwise the CPM settings are updated without it. Descriptor files of the
     * source collection setting are imported in both cases.
     */
    private void importAnnotators()
    	throws BaseException
    {
    	int functionId 
    		= 855641281;
    	
    	IPear newPear = null;
    	String importName = null;
    	ICollection newCollSetting = null;
    	boolean bEnabled = false;
    	
    	// first get id from source
    	BasicPearCfgHandler shandler 
    		= new BasicPearCfgHandler();
    	
    	//Importing extracted configuration
    	shandler.init(m_tmpDirectory.getAbsolutePath());
    	
    	if ((importName = getCollectionPearName(m_cid, shandler)) != null) { 
    		UimaPearConfigHandler thandler 
				= UimaPearConfigHandler.instance(m_configmanager);
    		IUIMAConfiguration tuimaConfig = thandler.getUimaConfig();
	        // The message code starts as the not-found case and changes only when the pear is
	        // found. Both cases are issued as warnings.
	        int msgCode = 
	        	50337056;
		        	
    		// look up the pear by name
			newPear 
				= thandler.getPearObjectByName(tuimaConfig, importName);
	
			// if exists then assign to new collection
			if (newPear != null) {
				m_configmanager.enableUIMACollection(m_newCid, newPear.getID());
				
				newCollSetting = thandler.getCollectionObject(tuimaConfig, m_newCid);
				bEnabled 
					= true;
		        msgCode  = 
		        	50337057;
			}
			
	        Message msg = new Message(Message.LevelWarning, functionId, msgCode, null, 0);
	        msg.addArgument(importName);
	        msg.addArgument(m_newCid);	        
	        addInfoMsg(msg);
    	}
    	
    	// update the cpm settings when user not select a pear or fail to find the 
    	// pear in cm
    	if (!bEnabled) {
    		// Whenever bEnabled is false, both newPear and newCollSetting are null at this point.
    		CpmUpdateConfig.update(m_newCid, m_masterSystemConfig, newPear, newCollSetting);
    	}
    	
    	ICollection sCollSetting = shandler.getCollectionObject(shandler.getUimaConfig(), m_cid);
    	
    	// now copy any analysis engines or descriptor files
    	if (null != sCollSetting) {
			UimaPearConfigHandler thandler 
				= UimaPearConfigHandler.instance(m_configmanager);
    		thandler.importDescriptorFiles(m_newCid, sCollSetting);
    	}
    }
    
    /**
     * Assigns to the new collection the live dictionary whose name matches the one the source
     * collection used, for the given type. Any type other than stopwordDictionaryType reads the
     * boosting word configuration file.
     */
    private void importDictionary(String type)
    	throws BaseException
    {
    	int functionId 
    		= 855641282;
    	
    	String configFile 
    		= "BoostingWordDictionaryConfiguration.xml";
    	
    	if (type.equals("stopwordDictionaryType"))
    		configFile = "StopWordDictionaryConfiguration.xml";
    	
    	// first get id 
    	DictionaryConfigHandler handler 
    		= new DictionaryConfigHandler(null, 
				m_systemConfig, null, configFile, null, 
				null, null);
    	
    	// The first handler works on the archived m_systemConfig only to get the name. The handler
    	// obtained from the dispatcher is then used for the lookup and the assignment.
    	String name = handler.getCollectionDictionaryName(m_cid);
    	
    	if (name == null)
    		return;
    	
    	// add dictionary
    	DictionaryHandlerDispatcher dispatcher 
			= DictionaryHandlerDispatcher.instance(m_configmanager);
    	
    	handler = dispatcher.getDictionaryConfigHandler(type);
    	IDictionaryConfiguration config 
    		= handler.getDictionaryConfig();
    	IDictionary dictObj 
    		= handler.getDictionaryObject(config, name);

        // The message code starts as the not-found case. Found or not, a warning naming the
        // dictionary and the collection is added.
        int msgCode = 50337058;
    	if (dictObj != null) {
	    	// copy id 
	    	String []ids = new String[1];
	    	ids[0] = dictObj.getID();
	    	
	    	// refreshDictionary is called with sync off. The sync at the end of readZipFile
	    	// follows later.
	    	boolean syncFlag = false;
	    	// assign
	    	m_configmanager.refreshDictionary(m_newCid, ids, type, syncFlag);
	    	
	    	msgCode  = 50337059;
    	}
    	
        Message msg = new Message(Message.LevelWarning, functionId, msgCode, null, 0);
        msg.addArgument(name);
        msg.addArgument(m_newCid);	        
        addInfoMsg(msg);
    }

    /**
     * Same flow as importDictionary, for the synonym dictionary, using the synonym handler and the
     * type synonymDictionaryType.
     */
    private void importSynonymDictionary()
	throws BaseException
	{
    	int functionId 
    	= 855641283;
		
		// first get id 
		SynonymConfigHandler handler 
			= new SynonymConfigHandler(null, 
				m_systemConfig, null);
		
		String name = handler.getCollectionDictionaryName(m_cid);
		
		if (name == null)
			return;
		
		// add dictionary
		DictionaryHandlerDispatcher dispatcher 
			= DictionaryHandlerDispatcher.instance(m_configmanager);
		
		handler = dispatcher.getSynonymConfigHandler();
		ISynonymConfiguration synConfig 
			= handler.getSynonymConfig();
		ISynonym dictObj 
			= handler.getSynonymObject(synConfig, name);
		
        int msgCode = 50337058;
		if (dictObj != null) {
			// copy id 
			String []ids = new String[1];
			ids[0] = dictObj.getID();
			
			boolean syncFlag = false;
			// assign
			m_configmanager.refreshDictionary(m_newCid, ids, 
					"synonymDictionaryType", syncFlag);
			
			msgCode  = 50337059;
		}
		
        Message msg = new Message(Message.LevelWarning, functionId, msgCode, null, 0);
        msg.addArgument(name);
        msg.addArgument(m_newCid);	        
        addInfoMsg(msg);
	}
	
    /**
     * Import the configurations for one collection.
     *
     * @return message list that contains the information of the collection to
     *         be returned to the administration server code.
     * @exception BaseException
     */
    public MessageList readZipFile()
        throws BaseException {
    	int functionId = 855641266;

        // The archive must exist before any temporary directory work starts.
        checkZipName();

        File file = new File(m_zipFilename);

        if (!file.exists()) {
            BaseException b = new BaseException(functionId, 
            		Codes.ES_ERR_FILE_DOES_NOT_EXIST);
            b.getErrorMessage().addArgument(m_zipFilename);
            throw b;
        }

        // setup the temporary directory that will hold temporarily

        if (m_tmpDirectory.exists()) {
            // A leftover temporary directory is removed first so stale files cannot mix with this
            // archive. Failing to remove it stops the import.
            if (!FileUtility.removeDir(m_tmpDirectory)) {
                BaseException b = new BaseException(functionId, 
                		251658372);
                b.getErrorMessage().addArgument(m_tmpDirectory.getAbsolutePath());
                throw b;
            }
        }

        FileUtility.makeDir(m_tmpDirectory.getAbsolutePath());

       	// bException stays true unless every step below completes. The finally block uses it to
       	// choose between the success message and rollback.
       	boolean bException = true;

    	try {
    		m_zipInStream = new ZipInputStream(new FileInputStream(m_zipFilename));
    		
            // load the config from the zip file into memory with other copying
            loadCollectionConfig();

            // add the collection to current environment with the right settings
            addCollection();

            // check the plugins
            checkCrawlerPlugins(m_systemConfig, m_newCid, 
            		50337064, 
            		m_masterSystemConfig);

            // check num threads if we need to change
            checkParserNumThreads();
            
            // change any index schedules
            importIndexSchedules();
            
            // get stopword dictionary
            importDictionary("stopwordDictionaryType");
            
            // get boosting word dictionary
            importDictionary("boostingwordDictionaryType");
            
            // get synonym dictionary
            importSynonymDictionary();
            
            // get uima pears
            importAnnotators();
            
            // seems that no errors were thrown so we want the new collection to remain in the system
            bException = false;
            // Cleared before the final sync, so a failing sync does not lead to removal of the
            // collection.
            m_bRemoveNewCollection = false;
            m_configmanager.sync(new CtrlMessageNameValuePairs());
        } catch (FileNotFoundException fnfe) {
            BaseException b = new BaseException(functionId, 
            		Codes.ES_ERR_FILE_NOT_OPEN);
            b.getErrorMessage().addArgument(m_zipFilename);
            addInfoMsg(b.getErrorMessage());
        } catch (SecurityException e) {
            BaseException b = new BaseException(functionId, 
            		Codes.ES_ERR_FILE_ACCESS_DENIED);
            b.getErrorMessage().addArgument(m_zipFilename);
            addInfoMsg(b.getErrorMessage());
        } catch (IOException e) {
            BaseException b = new BaseException(functionId, 
            		251658419);
            b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
            addInfoMsg(b.getErrorMessage());
        }
        catch (BaseException b)
        {
        	addInfoMsgs(b.getMessages());
        }
        finally {
            try {
                if (m_zipInStream != null) {
                    m_zipInStream.close();
                }
            } catch (Throwable e) {
                BaseException b = new BaseException(functionId, 
                		251658419);
                b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
                addInfoMsg(b.getErrorMessage());
            }

            // clean up the temporary directory

            if (m_tmpDirectory.exists()) {
                // Failure to remove the temporary directory adds only a warning.
                if (!FileUtility.removeDir(m_tmpDirectory)) {
                    Message msg = new Message(Message.LevelWarning,
                            functionId, 251658302, null, 0);
                    msg.addArgument(m_tmpDirectory.getAbsolutePath());
                    addInfoMsg(msg);
                }
            }
            
            if (!bException) {
                CollectionConfig collConfig = m_masterSystemConfig.getCollectionConfig(m_newCid);
	            Message msg = new Message(Message.LevelInformational,
	                functionId, 50337061, null, 0);
	            msg.addArgument(collConfig.getDisplayId());
	            msg.addArgument(m_zipFilename);	
	            addInfoMsg(msg);
            } else {
            	// Rollback runs only when the failure came after the new collection was added and
            	// synced. Remove and sync are tried separately so that an error in one does not
            	// skip the other.
            	if (m_bRemoveNewCollection) {
            		try {
            			m_configmanager.removeCollection(m_newCid);
            		} catch (BaseException b) {
            			addInfoMsgs(b.getMessages());
            		}
            		
            		try {
            			m_configmanager.sync(new CtrlMessageNameValuePairs());
            		} catch (BaseException b) {
            			addInfoMsgs(b.getMessages());
            		}
            	}
            }
        }

        // The list holds every informational, warning and error message added during the import.
        return getInfoMsgs();
    }

    /**
     * Holds one fixed pair of archived source session and live target session, stored in
     * m_sessionMap under the target id.
     */
    private class SessionMapping
    {
    	private SessionConfig m_sourceSession;
    	private SessionConfig m_targetSession;
    	
    	public SessionMapping(SessionConfig s, SessionConfig t)
    	{
    		m_sourceSession = s;
    		m_targetSession = t;
    	}
    	
    	SessionConfig getSourceSession()
    	{
    		return m_sourceSession;
    	}
    	
    	SessionConfig getTargetSession()
    	{
    		return m_targetSession;
    	}
    }
}
