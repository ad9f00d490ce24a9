package com.ibm.es.control.configmanager.server;

import com.ibm.es.control.common.AuditLogger;
import com.ibm.es.control.common.Env;
import com.ibm.es.control.common.FileUtility;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.communication.common.CtrlMessageNameValuePairs;
import com.ibm.es.control.communication.server.ComponentBase;
import com.ibm.es.control.config.IConfigConstants;
import com.ibm.es.control.config.NodeConfig;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.control.config.SystemConfig;
import com.ibm.es.control.config.SystemConfigSave;
import com.ibm.es.control.searchmanager.client.CtrlSearchManager;
import com.ibm.es.control.utilities.client.CtrlUtility;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Logger;
import com.ibm.es.oss.Message;
import com.ibm.es.util.ExtendedProperties;
import com.ibm.es.util.PropertiesException;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Hashtable;

/**
 * Serves configuration files beneath the node's master_config and the installation's
 * default_config directories. Every file path built from a caller's name is checked with
 * ensureWithinDir before it is logged or accessed.
 */
public class ComponentConfigManager extends ComponentBase implements IConfigConstants {
    /**
     * The master system configuration object.
     */
    protected SystemConfigSave masterSysConfig = null; 
    /** Maps node ids to their Boolean active status. */
    private Hashtable activeNodes = null;
    /**
     * All lock management methods delegate to this manager.
     */
    private LockManager lockManager = null;
    
    /**
     * Retrieves the statistics of a configuration file at the component level.
     * @param sid The session Id which is the same as the component Id
     * @param filename Name of the file to inspect
     * @return  Name-value pairs holding the last modification time of the config file under "lastModified".
     * @throws CtrlException if the session or the config file does not exist
     */
    public CtrlMessageNameValuePairs getComponentConfigFileStats(String sid, String filename) throws CtrlException {
        int functionId = 855639896;
        Message msg = null;
        // get the session relative config directory
        String relativeConfigDir = "";
        if (sid!=null) {
            SessionConfig sessionConfig = masterSysConfig.getSessionConfig(sid);
            if (sessionConfig == null) {
                // session not found
                CtrlException ctrlEx = new CtrlException(functionId, 50336460);
                ctrlEx.getErrorMessage().addArgument(sid);
                throw ctrlEx;                  
            }
            // The relative directory gets a trailing separator here because the path below
            // concatenates the file name directly. With a null sid, the file is looked up directly
            // under master_config.
            relativeConfigDir = new String(sessionConfig.getRelativeConfigDir() + Env.file_separator);
        }
        
        // construct the full path of the config file
        String configFilePath = 
            getNodeRoot() + Env.file_separator 
            + "master_config" + Env.file_separator
            + relativeConfigDir
            + filename;
        // The path is checked before it is logged or tested for existence, so paths outside the
        // session directory are never probed.
        ensureWithinDir(getNodeRoot() + Env.file_separator + "master_config" + Env.file_separator + relativeConfigDir,
                configFilePath, functionId);
        
        // audit logging
        msg = new Message(Message.LevelInformational, functionId, 402653514, "ComponentConfigManager.java", 0);
        msg.addArgument(configFilePath);
        AuditLogger.log(msg);
        
        File configFile = new File(configFilePath);
        if(!configFile.exists()) {
            CtrlException ctrlEx = new CtrlException(functionId, 251658245);
            ctrlEx.getErrorMessage().addArgument(configFilePath); 
            throw ctrlEx; 
        }

        CtrlMessageNameValuePairs output  = new CtrlMessageNameValuePairs();
        // The value is File.lastModified() as a decimal string in milliseconds since the epoch.
        output.setValue("lastModified", Long.toString(configFile.lastModified()));
        return output;
    }    

    /**
     * Removes a configuration file at the component level.
     * When recursive == true, this method deletes a single file within
     * the configuration directory structure or a whole subtree.
     * @param params Containing sid and name of the file to remove
     * @throws BaseException
     */
    public synchronized void removeComponentConfigFile(CtrlMessageNameValuePairs params) throws BaseException {
        String sid = params.getValue("sid");
        String filename = params.getValue("fname");
        String recursiveStr = params.getValue("recursive");
        
        boolean recursive = false;
        // Only the exact lowercase string "true" enables recursion; any other value deletes
        // non-recursively.
        if (recursiveStr.equals("true")) {
            recursive = true;
        }
         
        removeComponentConfigFile(sid, filename, recursive);
    }

    /**
     * Removes a configuration file at the component level.
     * When recursive == true, this method deletes a single file within
     * the configuration directory structure or a whole subtree.
     * @param sid The session Id which is the same as the component Id
     * @param filename Name of the file to remove
     * @param recursive Set to true to delete a directory (including all files) recursively
     * @return  Always returns 0
     * @throws BaseException
     */
    public synchronized long removeComponentConfigFile(String sid, String filename, boolean recursive) throws BaseException {
        final int functionId = 855638510;
        SessionConfig sessionConfig = masterSysConfig.getSessionConfig(sid);
        String configFile = getNodeRoot() + Env.file_separator + "master_config" + Env.file_separator + sessionConfig.getRelativeConfigDir() + Env.file_separator + filename;
        // The check uses the session's own directory, so a file name cannot reach another
        // session's or the system configuration.
        ensureWithinDir(getNodeRoot() + Env.file_separator + "master_config" + Env.file_separator + sessionConfig.getRelativeConfigDir(),
                configFile, functionId);
        Message msg = new Message(Message.LevelInformational, functionId, 402653513, "ComponentConfigManager.java", 0);
        msg.addArgument(sid + " [" + sessionConfig.getDisplayName() + "] ");
        msg.addArgument(configFile);
        AuditLogger.log(msg);
        // if this is the quicklinks.xml of the runtime component, we remove the index and
        // data files also
        if ((sessionConfig.getType().compareTo("runtime")==0) &&
                (filename.compareTo("quicklinks.xml")==0)) {
            // construct the full path of the master index files
            String qlIndexFile = 
                getNodeRoot() + Env.file_separator 
                + "master_config" + Env.file_separator
                + sessionConfig.getRelativeConfigDir() + Env.file_separator
                + "quicklinks.i2";
            // remove the quicklinks.i2 file
            FileUtility.removeFile(qlIndexFile, recursive);
            // construct the full path of the master quicklinks file
            String qlDataFile = 
                getNodeRoot() + Env.file_separator 
                + "master_config" + Env.file_separator
                + sessionConfig.getRelativeConfigDir() + Env.file_separator
                + "quicklinks.dat";
            // remove the quicklinks.dat file
            FileUtility.removeFile(qlDataFile, recursive);
        }
        FileUtility.removeFile(configFile, recursive);
        return 0L;
    }

    /**
     * Reads a system configuration file from the master config directory.
     * @param params The file name to be read.
     * @return The document content as a string.
     * @throws CtrlException
     */
    public synchronized String readSystemConfigFile(CtrlMessageNameValuePairs params) throws CtrlException {
        String filename  = params.getValue("fname");
        return readSystemConfigFile(filename);
    }

    public synchronized String readSystemConfigFile(String filename) throws CtrlException {
        final int functionId = 855638512;
        Message msg = null;
        String configFile = getNodeRoot() + Env.file_separator + "master_config" + Env.file_separator + filename;
        ensureWithinDir(getNodeRoot() + Env.file_separator + "master_config", configFile, functionId);
        msg = new Message(Message.LevelInformational, functionId, 402653511, "ComponentConfigManager.java", 0);
        msg.addArgument("system");
        msg.addArgument(configFile);
        AuditLogger.log(msg);
        String content = null;
        try {
            // File bytes are decoded as UTF-8. The encoding failure is reported as a read error
            // with the encoding message attached.
            content = new String(FileUtility.getFile(configFile), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            BaseException b = new BaseException(functionId, 335544446);
            b.getErrorMessage().addArgument("UTF-8");
            BaseException be = new BaseException(functionId, 335544328);
            be.getErrorMessage().addArgument(configFile);
            be.addMessage(b.getErrorMessage());
            throw new CtrlException(be.getMessages());
        }
        return content;
    }

    /**
     * Writes a system configuration file to the master config directory.
     * @param filename The file name to be written.
     * @param content The content of the file.
     * @return Always returns 0
     * @throws BaseException
     */
    public synchronized long writeSystemConfigFile(String filename, String content) throws BaseException
    {
        final int functionId = 855638514;
        Message msg = null;
        String configFile = getNodeRoot() + Env.file_separator + "master_config" + Env.file_separator + filename;
        ensureWithinDir(getNodeRoot() + Env.file_separator + "master_config", configFile, functionId);
        msg = new Message(Message.LevelInformational, functionId, 402653512, "ComponentConfigManager.java", 0);
        msg.addArgument("system");
        msg.addArgument(configFile);
        AuditLogger.log(msg);
        try {
            // Content is always written as UTF-8, matching the decoding in readSystemConfigFile.
            FileUtility.saveFile(configFile, content.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            BaseException b = new BaseException(functionId, 335544446);
            b.getErrorMessage().addArgument("UTF-8");
            BaseException be = new BaseException(functionId, 335544327);
            be.getErrorMessage().addArgument(configFile);
            be.addMessage(b.getErrorMessage());
            // Unlike the read path, the BaseException is thrown as is, as this method declares.
            throw be;
        }    
        return 0;
    }

    /* **************************************************************************
     * Default configuration
     * ************************************************************************* */

    /**
     * Get default configuration file for the given component
     * @param params CtrlMessageNameValuePairs containing
     *            - type - an identifier for the requesting component, e.g. crawler
     *            - subtype - an identifier for the subtype in case the component is split in multiple cfg files, e.g. webcrawler
     *            - fname - name of the cfg file within the default component dir
     * @return String containing config file content
     * @see default_config directory of the installation
     */
    public synchronized String getDefaultConfigFile(CtrlMessageNameValuePairs params) throws CtrlException
    {
        String type = params.getValue("type");
        String subType = params.getValue("subtype");
        String filename  = params.getValue("fname");
        return getDefaultConfigFile(type, subType, filename);
    }

    public synchronized String getDefaultConfigFile(String type, String subType, String filename) throws CtrlException
    {
        final int functionId = 855638515;
        Message msg = null;
        String dirName = "";
        // Type and subtype form one directory name. For example, type "crawler" with subtype
        // "webcrawler" gives "<separator>crawler.webcrawler" under default_config.
        dirName += ((type != null) && (type.length() > 0)) ? Env.file_separator + type : "";
        dirName += ((subType != null) && (subType.length() > 0)) ? ("." + subType)  : "";
        String configFile = Env.getInstallRoot() + Env.file_separator + "default_config" + dirName + Env.file_separator + filename;
        // A subtype without a type produces a sibling directory such as
        // "default_config.webcrawler", which this check rejects.
        ensureWithinDir(Env.getInstallRoot() + Env.file_separator + "default_config", configFile, functionId);
        msg = new Message(Message.LevelInformational, functionId, 402653511, "ComponentConfigManager.java", 0);
        msg.addArgument("default");
        msg.addArgument(configFile);
        AuditLogger.log(msg);
        String content = null;
        try {
            content = new String(FileUtility.getFile(configFile), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            BaseException b = new BaseException(functionId, 335544446);
            b.getErrorMessage().addArgument("UTF-8");
            BaseException be = new BaseException(functionId, 335544328);
            be.getErrorMessage().addArgument(configFile);
            be.addMessage(b.getErrorMessage());
            throw new CtrlException(be.getMessages());
        }
        return content;
    }

    /**
     * Verifies that a file path resolves to a location inside the given base directory.
     */
    private static void ensureWithinDir(String baseDir, String path, int functionId) throws CtrlException
    {
        boolean inside;
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            // A canonical base can already end in a separator (a filesystem root, for example);
            // appending another would make the prefix test fail for every child.
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            // Both paths are canonical, so ".." segments and symbolic links are resolved before
            // comparing. The separator-terminated prefix keeps a sibling such as
            // "master_config2/x" from matching a base of "master_config". A target equal to the
            // base itself is accepted.
            inside = target.equals(base) || target.startsWith(prefix);
        } catch (IOException e) {
            // A path that cannot be canonicalized is treated as outside the base and rejected
            // below with the same error as an escaping path.
            inside = false;
        }
        if (!inside) {
            CtrlException ctrlEx = new CtrlException(functionId, 251658245);
            ctrlEx.getErrorMessage().addArgument(path);
            throw ctrlEx;
        }
    }

    protected SessionConfig getDataListenerSession()
    {
        final int functionId = 855638517;
        Message msg = null;
        SessionConfig[] datalistenerSessions = masterSysConfig.getSessions(null, "datalistener");
        
        // Exactly one datalistener session is required. None or several both log an error and
        // return null.
        if ((datalistenerSessions != null) && (datalistenerSessions.length == 1)) {
            return datalistenerSessions[0];
        } else {
            msg = new Message(Message.LevelError, functionId, 50336460, "ComponentConfigManager.java", 0);
            msg.addArgument("datalistener");
            Logger.log(msg);
            return null;
        }
    }
    
    protected void syncComponent(String id)
    {
        final int functionId = 855638502;
        
        CtrlMessageNameValuePairs params = new CtrlMessageNameValuePairs();
        params.setValue("sid", id);
        try {
            // Every failure is logged and swallowed, so callers syncing several sessions continue
            // with the next one.
            this.syncComponent(params);
        } catch (Throwable e) {
            CtrlException.logStackTrace(e);
        }        
    }
    
    /**
     * This method is used to remove runtime crawlerscfg.ini entry.
     * @param sc, SessionConfig of crawler
     */
    private void removeRuntimeCrawlerConfig(SessionConfig sc) throws CtrlException
    {
        final int functionId = 855638519;
        Message msg = null;
        String cfgFile = SystemConfigSave.getCrawlerConfigFileName(sc.getSubtype());
        
        // Subtypes for which no crawler config file name is known leave the runtime configuration
        // untouched.
        if (cfgFile != null) {
            // This must build the same "<sessionId>_<cfgFile>" name that addRuntimeCrawlerConfig
            // registered, or no entry will match.
            String runtimeCfgFile = new StringBuffer().append(sc.getSessionId()).append("_").append(cfgFile).toString();
            SessionConfig[] runtimeSession = masterSysConfig.getSessions(sc.getCollectionId(), "runtime");
            // Only the first runtime session's crawlerscfg.ini and runtime copy are changed, but
            // every runtime session of the collection is synced below.
            if (runtimeSession.length > 0) {
                String crawlerCfg = new StringBuffer().append(masterSysConfig.getConfigRoot()).append(Env.file_separator)
                    .append(runtimeSession[0].getRelativeConfigDir()).append(Env.file_separator).append("crawlerscfg.ini")
                    .toString();
                
                try {
                    ExtendedProperties crawlerCfgProperties = new ExtendedProperties(crawlerCfg);
                    int numCrawlers = Integer.parseInt(crawlerCfgProperties.getProperty("crawlers.number"));
                    String filenameValue = null;
                    String sourcetypeValue = null;
                    
                    ExtendedProperties newCrawlerCfgProperties = new ExtendedProperties();
                    // The new count is always one less than the count read, whether or not any
                    // entry matched runtimeCfgFile.
                    newCrawlerCfgProperties.setProperty("crawlers.number", Integer.toString(numCrawlers - 1));
                    int j = 0;
                    // Kept entries are renumbered contiguously from 0 through j. For example, with
                    // entries 0, 1 and 2 and entry 1 matching, old entry 2 is written as entry 1.
                    for (int i = 0; i < numCrawlers; i++) {
                        filenameValue = crawlerCfgProperties.getProperty("crawlers." 
                                + Integer.toString(i) + ".filename");
                        sourcetypeValue = crawlerCfgProperties.getProperty("crawlers." 
                                + Integer.toString(i) + ".sourcetype");
                        if (!filenameValue.equals(runtimeCfgFile)) {
                            newCrawlerCfgProperties.setProperty("crawlers." + Integer.toString(j) + ".filename", filenameValue);
                            newCrawlerCfgProperties.setProperty("crawlers." + Integer.toString(j) + ".sourcetype", sourcetypeValue);
                            j++;
                        }
                    }
                    
                    // The ini is rewritten before the runtime copy is deleted, so a failed
                    // deletion leaves an unlisted file rather than an entry pointing at a missing
                    // file.
                    newCrawlerCfgProperties.store(crawlerCfg);
                    try {
                        FileUtility.removeFile(new StringBuffer().append(masterSysConfig.getConfigRoot()).append(Env.file_separator)
                                .append(runtimeSession[0].getRelativeConfigDir()).append(Env.file_separator).append(runtimeCfgFile)
                                .toString(), false);
                    } catch (Throwable t) {
                        // failure to remove the runtime copy of the crawler config file is ignored
                    }
                    // sync up the component config
                    if (getSessionPid()!=0) {
                        // Every runtime session of the collection is synced, not only the one
                        // whose ini was changed.
                        for (int i=0; i<runtimeSession.length; i++) {
                            syncComponent(runtimeSession[i].getSessionId());
                        }
                        // notify the search managers of the runtime change
                        notifyRuntimeChanges(sc.getCollectionId(), null);
                    }          
                } catch (PropertiesException e) {
                    CtrlException ce = new CtrlException(functionId, 50336865);
                    ce.getErrorMessage().addArgument(e.getMessage());
                    ce.addMessages(e.getMessages());
                    throw ce;
                }
            }
        }
    }

    /**
     * This method is used to add runtime crawlerscfg.ini entry.
     * @param sc, SessionConfig of crawler
     */
    private void addRuntimeCrawlerConfig(SessionConfig sc) throws CtrlException
    {
        final int functionId = 855638520;
        String cfgFile = SystemConfigSave.getCrawlerConfigFileName(sc.getSubtype());
        
        if (cfgFile != null) {
            SessionConfig[] runtimeSession = masterSysConfig.getSessions(sc.getCollectionId(), "runtime");
            if (runtimeSession.length > 0) {
                for (int j = 0; j < runtimeSession.length; j++) {
                    // The runtime copy is named "<sessionId>_<cfgFile>". For example, session "c1"
                    // with cfgFile "a.xml" gives "c1_a.xml", matching the name
                    // removeRuntimeCrawlerConfig looks for.
                    String runtimeCfgFile = new StringBuffer().append(sc.getSessionId()).append("_").append(cfgFile).toString();
                    String crawlerCfg = null;
                    crawlerCfg = new StringBuffer().append(masterSysConfig.getConfigRoot()).append(Env.file_separator)
                        .append(runtimeSession[j].getRelativeConfigDir()).append(Env.file_separator).append("crawlerscfg.ini")
                        .toString();
                
                    try {
                        File crawlerCfgFile = new File(crawlerCfg);
                        int numCrawlers = 0;
                        ExtendedProperties crawlerCfgProperties;
                        // A missing crawlerscfg.ini starts the count at 0, so a new file is
                        // created holding a single entry.
                        if (crawlerCfgFile.exists()){
                            crawlerCfgProperties = new ExtendedProperties(crawlerCfg);
                            numCrawlers = Integer.parseInt(crawlerCfgProperties.getProperty("crawlers.number"));
                        } else {
                            crawlerCfgProperties = new ExtendedProperties();
                        }
                        // The entry is appended at index numCrawlers and the count is raised by
                        // one. For example, with crawlers.number=2, entry 2 is written and the
                        // count becomes 3.
                        crawlerCfgProperties.setProperty("crawlers.number", Integer.toString(numCrawlers + 1));
                        crawlerCfgProperties.setProperty("crawlers." + Integer.toString(numCrawlers) + ".filename", runtimeCfgFile);
                        crawlerCfgProperties.setProperty("crawlers." + Integer.toString(numCrawlers) + ".sourcetype", sc.getSubtype());
                        crawlerCfgProperties.store(crawlerCfg);
                        String cfgIn = new StringBuffer().append(masterSysConfig.getConfigRoot()).append(Env.file_separator)
                            .append(sc.getRelativeConfigDir()).append(Env.file_separator).append(cfgFile).toString();
                        String cfgOut = new StringBuffer().append(masterSysConfig.getConfigRoot()).append(Env.file_separator)
                            .append(runtimeSession[j].getRelativeConfigDir()).append(Env.file_separator)
                            .append(runtimeCfgFile).toString();
                        FileUtility.copyFile(cfgIn, cfgOut);
                        // sync up the component config
                        if (getSessionPid()!=0) {
                            syncComponent(runtimeSession[j].getSessionId());
                        }
                        // notify the search managers of the runtime change
                        notifyRuntimeChanges(sc.getCollectionId(), null);
                    } catch (PropertiesException e) {
                        CtrlException c = new CtrlException(functionId, 50336865);
                        c.getErrorMessage().addArgument(crawlerCfg);
                        c.addMessages(e.getMessages());
                        throw c;
                    } 
                }
            }
        }
    }
    
    /**
     * This method is used to notify runtime changes on search
     * @param colId, collection Id
     * @param syncNode, node Id to notify, or null to notify all nodes
     */
    public void notifyRuntimeChanges(String colId, String syncNode) throws CtrlException
    {
        final int functionId = 855638521;
        Message msg = null;
        // A zero session pid means the controller has not finished starting, and no search manager
        // is contacted.
        if (getSessionPid()==0) {
            // only notify when the controller is fully started
            return;
        }
        SessionConfig[] searchSessions = masterSysConfig.getSessions(null, "searchmanager");
        boolean isActive = false;
        
        for (int i = 0; i < searchSessions.length; i++) {
            // ensure that only the node where the collection data is synced up will
            // receive the notification
            if ((syncNode == null) || (syncNode.equals(searchSessions[i].getNodeId()))) {
                isActive = isNodeActive(searchSessions[i].getNodeId());
                if (isActive) {
                    CtrlSearchManager searchCtrl = (CtrlSearchManager) searchSessions[i].getSessionClientStub();
                    try {
                        searchCtrl.refreshSearch(colId);
                    } catch (CtrlException e) {
                        // A failure carrying message 50336471 is ignored for that node. Any other
                        // failure propagates and the remaining search sessions are not notified.
                        if (!e.getMessages().doesContain(50336471)) {
                            throw e;               
                        }                    
                    } finally {
                        // The stub is released even when refreshSearch throws and the exception is
                        // rethrown.
                        if (searchCtrl != null) {
                            searchCtrl.release();
                            searchCtrl = null;
                        }                
                    }
                }else{
                    msg = new Message(Message.LevelWarning, functionId, 50332687, "ComponentConfigManager.java", 0);
                    msg.addArgument(searchSessions[i].getNodeId());
                    msg.addArgument(searchSessions[i].getDisplayId());
                    Logger.log(msg);
                }                
            }
        }        
    }
    
    public void getAllNodesStatus(){
        // The map is replaced as a whole on each call. Until the first call, isNodeActive reports
        // every node as inactive.
        activeNodes = new Hashtable();
        NodeConfig[] nodes = this.masterSysConfig.getNodes();
        for (int i = 0; i < nodes.length; i++) {
            getNodeStatus(nodes[i]);
        }
    }
    
    private void getNodeStatus(NodeConfig node)
    {
        final int functionId = 855638523;
        Boolean active = Boolean.FALSE;
        
        String nodeId = node.getNodeId();
        Hashtable filter = new Hashtable();
        filter.put("nid", nodeId);
        filter.put("type", "utilities");
        SessionConfig[] utilitySessions = masterSysConfig.getSessions(filter);
        // Only the first utilities session of the node is probed.
        if ((utilitySessions != null) && (utilitySessions.length > 0)) {
            SessionConfig sc = utilitySessions[0];
            if (sc!=null) {
                CtrlUtility utilityCtrl = (CtrlUtility) sc.getSessionClientStub();
                try {
                    utilityCtrl.start();
                    active = Boolean.TRUE;                    
                } catch (CtrlException ce) {
                    // A start that fails with this code still counts as an active node. Any other
                    // CtrlException or Throwable leaves the node marked inactive.
                    if (ce.getErrorMessage().getMessageCode() == 50336468) {
                        active = Boolean.TRUE;
                    }
                } catch (Throwable t) {}
            }
        }
        activeNodes.put(nodeId, active);        
    }

    public boolean isNodeActive(String nodeId)
    {
        if (activeNodes != null) {
            Boolean active = (Boolean) activeNodes.get(nodeId); 
            // This is an identity comparison. It holds because getNodeStatus only ever stores the
            // Boolean.TRUE or Boolean.FALSE constants.
            return ((active != null) && (active == Boolean.TRUE));
        } else {
            return false;
        }
    }
    
    /**
     * Queries if this node is active
     * @param params are nid-value pair
     * @return  0 if the node is down or down-rm
     *          1 if the node is up
     * @throws CtrlException
     */
    public long isNodeActive(CtrlMessageNameValuePairs params) throws CtrlException
    {
        final int functionId = 855638524;
        String nodeId = params.getValue("nid");        
        if (nodeId != null) {
            // The boolean is mapped to 1 for active and 0 for inactive, as the remote interface
            // returns a long.
            long returnValue = (isNodeActive(nodeId) ? 1 : 0);
            return returnValue;
        } else {
            CtrlException ctrlEx = new CtrlException(functionId, 50336459);
            ctrlEx.getErrorMessage().addArgument("nid"); // nid arg is missing
            throw ctrlEx;
        }        
    }
        
    /**
     * Returns the data directory for a given collection on a given node.
     * @param params  nid - the node Id
     *                cid - the collection Id
     * @return data directory corresponding to the collection for a collection and node
     * @throws BaseException
     */
    public String getCollectionDataDirOnNode(CtrlMessageNameValuePairs params) throws BaseException
    {
        String cid = params.getValue("cid");
        String nid = params.getValue("nid");
        return getCollectionDataDirOnNode(cid, nid, masterSysConfig);
    }
    
    /**
     * Returns the data directory for a given collection on a given node.
     * @param cid - the collection Id
     * @param nid - the node Id
     * @return data directory corresponding to the collection for a collection and node
     * @throws CtrlException
     */
    public static String getCollectionDataDirOnNode(String cid, String nid, SystemConfig systemConfig) throws CtrlException
    {
        final int functionId = 855638526;
        String dir = null;
        // nid is validated before cid, so when both are missing only "nid" is reported.
        if (nid == null) {
            CtrlException be = new CtrlException(functionId, 50336459);
            be.getErrorMessage().addArgument("nid");
            throw be;
        }
        
        if (cid == null) {
            CtrlException be = new CtrlException(functionId, 50336459);
            be.getErrorMessage().addArgument("cid");
            throw be;
        }        
        // Any failure, including a null node or collection config, is wrapped with the stack trace
        // text as its argument.
        try {
            String newDataRoot = systemConfig.getNodeConfig(nid).getDataRoot();
            // The controller's own data root is passed alongside the node's data root so the
            // collection config can derive the directory relative to either.
            String controllerDataRoot = Env.getNodeRoot() + Env.file_separator + "data";
            dir = systemConfig.getCollectionConfig(cid).getCollectionDataDir(newDataRoot, controllerDataRoot);
        } catch (Throwable t) {
            CtrlException be = new CtrlException(functionId, 117440536);
            be.getErrorMessage().addArgument(BaseException.throwableStackTrace(t));
            throw be;
        }
        return dir;
    }    
    
    
    /* **************************************************************************
     * LOCK MANAGEMENT METHODS
     * ************************************************************************* */

    /**
     * Remove all locks that are held by the specified lock holder.
     * @param lockHolderId lock holder ID
     * @return true if the locks were freed
     */        
    public boolean freeLocksHeldBy(String lockHolderId) {
        final int funcId = 855639501;
        boolean locksFreed = false;
        // Any failure is logged and reported as false rather than thrown.
        try{ lockManager.freeLocksHeldBy(lockHolderId);
             locksFreed = true;
        } catch (Throwable e) { CtrlException.logStackTrace(e); }
        
        if (!locksFreed) {
            BaseException e = new BaseException(funcId, 50331673);
            e.getErrorMessage().addArgument(lockHolderId);
            Logger.log(e);
        }
        return locksFreed;
    }
    
    /**
     * Acquire a read lock for a specific session.
     * Interface to call lockManager
     * See lockManager.acquireLock()
     * 
     * @param requestSessionId   Session ID
     * @param lockSessionId Session ID that needs to be locked
     * @param lockScope   Level of locking (system, controller, agent, collection, etc)
     * @return lockHandle Returned lock handle
     * @throws CtrlException
     */
    public long acquireReadLock(
        String requestSessionId,
        long pid,
        String lockSessionId, 
        String lockScope) 
            throws CtrlException {
        
        final int functionId = 855639498;
        // A null or empty lock session id is logged and rejected before the lock manager is
        // called.
        if(lockSessionId==null || lockSessionId.length()<=0) {
            CtrlException e = new CtrlException(functionId, 50336459);
            e.getErrorMessage().addArgument("locksid");
            Logger.log(e);
            throw e;
        }
        // The lock manager takes an array of sessions, so a single session is wrapped in a
        // one-element array.
        String[] lockSessions = { lockSessionId };
        long lockHandle = 
            lockManager.acquireLock(requestSessionId, pid, 
                                    lockSessions, lockScope, LockRecord.Read);
        return lockHandle;
    }
    
}
