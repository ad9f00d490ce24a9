package com.ibm.es.control.configmanager.server;

import com.ibm.es.control.common.AuditLogger;
import com.ibm.es.control.common.Env;
import com.ibm.es.control.common.FileUtility;
import com.ibm.es.control.communication.client.ComponentInterface;
import com.ibm.es.control.communication.client.CtrlBase;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.communication.common.CtrlMessageNameValuePairs;
import com.ibm.es.control.communication.server.ComponentBase;
import com.ibm.es.control.config.CollectionConfig;
import com.ibm.es.control.config.IConfigConstants;
import com.ibm.es.control.config.NodeConfig;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.control.config.SystemConfig;
import com.ibm.es.control.config.SystemConfigSave;
import com.ibm.es.control.parserdriver.common.IComponentParserDriverConstants;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Logger;
import com.ibm.es.oss.Message;
import com.ibm.es.oss.MessageList;
import com.ibm.es.oss.ProductInfo;

import java.io.File;
import java.util.Hashtable;
import java.util.List;

public class ComponentConfigManager extends ComponentBase implements IConfigConstants
{

    /**
     * The session config table that every method here reads and changes; operations that change it
     * check isMaster() first.
     */
    protected SystemConfigSave  masterSysConfig = null;

    /**
     * Register the runtime configuration of a crawler session and, for
     * non-web crawlers, add its crawler plugin session.
     * 
     * @param sc
     * @throws BaseException
     */
    private void createCrawlerSessionConfiguration(final SessionConfig sc) throws BaseException
    {
        Message msg = null;
        final int functionId = 855639892;

        System.err.println("entry createCrawler sess" + sc.getDisplayName());
        // Rejects the session before anything is registered when no component interface is found.
        if (ComponentInterface.getComponentInterface(sc) == null)
        {
            final BaseException be = new BaseException(functionId, 50336884);
            be.getErrorMessage().addArgument("subtype");
            Logger.log(be.getErrorMessage());
            throw be;
        }

        // Add a crawler to this collection
        //
        final MessageList chainMsgList = new MessageList();
        // A failure to register the runtime config is logged as a warning and does not stop the
        // plugin session from being created.
        try
        {
            // Register the crawler's runtime configuration
            //
            addRuntimeCrawlerConfig(sc);
        }
        catch (final BaseException b)
        {
            Logger.log(b);
            final Message m = new Message(Message.LevelWarning, functionId, 50332673,
                    "ComponentConfigManager.java", 0);
            m.addArgument(sc.getDisplayId());
            m.addArgument(sc.getCollectionId());
            Logger.log(m);
        }
        catch (final Throwable e)
        {
            final BaseException b = new BaseException(functionId, 117440536, e);
            b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
            final Message m = new Message(Message.LevelWarning, functionId, 50332673,
                    "ComponentConfigManager.java", 0);
            m.addArgument(sc.getDisplayId());
            m.addArgument(sc.getCollectionId());
            Logger.log(m);
        }

        // Web crawlers get no plugin session; removeCrawlerSessionConfiguration skips plugin
        // removal for "WEB" in the same way. The subtype must be non-null here.
        if (!sc.getSubtype().equals("WEB"))
        {
            // create plugin session
            //
            final SystemConfigSave masterSysConfig = this.masterSysConfig;
            //
            final String pluginSessId = SystemConfigSave.getCrawlerpluginId(sc.getSessionId());
            SessionConfig pluginSC = new SessionConfig(pluginSessId, sc.getCollectionId(), sc.getNodeId(), "crawlerplugin", null, null,
                    null);
            // set display name
            String crawlerDispName = sc.getDisplayName();
            // Example: display name "News" gives "News-crawlerplugin". A null or empty name falls
            // back to the session id.
            if ((crawlerDispName != null) && !crawlerDispName.equals(""))
            {
                pluginSC.setDisplayName(crawlerDispName + "-" + "crawlerplugin");
            }
            else
            {
                pluginSC.setDisplayName(sc.getSessionId() + "-" + "crawlerplugin");
            }
            // description

            pluginSC.setDescription(null);
            // get session configs from master template for updating
            updateFromSessionTemplate(pluginSC, masterSysConfig, "additional_sessions_template.ini");
            // set system config
            pluginSC.setSystemConfig(masterSysConfig);
            // create plug in session in session config table
            masterSysConfig.addSession(pluginSC, false);
        }
        System.err.println("DONE creating crawler " + sc.getDisplayName());
    }

    /**
     * Given a sessionConfig, update it with non-null session
     * parameters from the session template based on the filter
     * 
     * @param sc
     *            session to update
     * @param systemConfig
     *            the system configuration object
     * @param sessionTemplateFile
     *            filename of the session template
     */
    public static void updateFromSessionTemplate(final SessionConfig sc, final SystemConfigSave systemConfig, final String sessionTemplateFile)
    {
        // A key is left out of the filter when the session's value is null.
        final Hashtable filter = new Hashtable();
        if (sc.getType() != null)
        {
            filter.put("type", sc.getType());
        }
        if (sc.getSubtype() != null)
        {
            filter.put("subtype", sc.getSubtype());
        }
        // Example path: <install root>/default_config/additional_sessions_template.ini.
        final String templateFname = Env.getInstallRoot() + Env.file_separator + "default_config" + Env.file_separator + sessionTemplateFile;
        final SessionConfig[] sessionConfigs = SystemConfigSave.getSessionsFromTemplate(templateFname, filter);
        // Only the first matching template session is used. With no match, sc is left unchanged.
        if (sessionConfigs.length > 0)
        {
            updateFromSessionConfig(sc, sessionConfigs[0], systemConfig);
        }
    }

    /**
     * Update a SessionConfig with any non-null attributes of a template
     * 
     * @param targetConfig
     *            the session configuration to update
     * @param sourceConfig
     *            the session configuration to draw attributes from
     * @param systemConfig
     *            the system configuration object
     */
    public static void updateFromSessionConfig(final SessionConfig targetConfig, final SessionConfig sourceConfig, final SystemConfig systemConfig)
    {
        // Every field below is filled only when the target lacks it, so values already set on the
        // target always win over the template.
        if (targetConfig.getProperty("max_heap") == null)
        {
            targetConfig.setProperty("max_heap", sourceConfig.getProperty("max_heap"));
        }
        if (targetConfig.getProperty("init_heap") == null)
        {
            targetConfig.setProperty("init_heap", sourceConfig.getProperty("init_heap"));
        }
        // After this block the subtype is never null. A template without a subtype leaves "", so
        // callers can call getSubtype().equals without a null check.
        if (targetConfig.getSubtype() == null)
        {
            targetConfig.setSubtype(sourceConfig.getSubtype());
            if (targetConfig.getSubtype() == null)
            {
                targetConfig.setSubtype("");
            }
        }
        final String target = sourceConfig.getTarget();
        if (targetConfig.getTarget() == null && target != null)
        {
            targetConfig.setTarget(target);
        }
        // An empty node id counts as unset. The node chosen is the first node with the source's
        // target role, not the role of any target the session already had.
        if (targetConfig.getNodeId() == null || targetConfig.getNodeId().length() <= 0)
        {
            final NodeConfig[] nodes = systemConfig.getNodesWithRole(target);
            if ((nodes != null) && (nodes.length > 0))
            {
                targetConfig.setNodeId(nodes[0].getNodeId());
            }
        }
        String sid = targetConfig.getSessionId();
        final String cid = targetConfig.getCollectionId();
        final String COLLECTION_ID_PLACEHOLDER = "COLLECTIONID";
        // A session id taken from the template may hold the COLLECTIONID placeholder. Example:
        // "COLLECTIONID.parser" with cid "col1" becomes "col1.parser". Only the first occurrence
        // is replaced.
        if (sid == null)
        {
            sid = sourceConfig.getSessionId();
            targetConfig.setSessionId(sid);
        }
        if (sid != null && cid != null)
        {
            final int mark = sid.indexOf(COLLECTION_ID_PLACEHOLDER);
            if (mark != -1)
            {
                // need to replace COLLECTIONID with the true cid
                sid = sid.substring(0, mark) + cid + sid.substring(mark + COLLECTION_ID_PLACEHOLDER.length());
            }
            targetConfig.setSessionId(sid);
        }
        String configDir = targetConfig.getRelativeConfigDir();
        if (configDir == null || configDir.length() <= 0)
        {
            configDir = sourceConfig.getRelativeConfigDir();
            targetConfig.setRelativeConfigDir(configDir);
        }
        // NODEID is replaced before the node id fallback further down, so a node id that only
        // comes from the source is not put into the directory. Example: "NODEID/COLLECTIONID/x"
        // with node "n1" and cid "col1" gives "n1/col1/x". Only the first occurrence of each
        // placeholder is replaced.
        final String NODE_ID_PLACEHOLDER = "NODEID";
        if (configDir != null && cid != null)
        {
            if (targetConfig.getNodeId() != null)
            {
                final int mark = configDir.indexOf(NODE_ID_PLACEHOLDER);
                if (mark != -1)
                {
                    // need to replace NODEID with the true node id
                    configDir = configDir.substring(0, mark) + targetConfig.getNodeId()
                            + configDir.substring(mark + NODE_ID_PLACEHOLDER.length());
                }
            }
            final int mark = configDir.indexOf(COLLECTION_ID_PLACEHOLDER);
            if (mark != -1)
            {
                // need to replace COLLECTIONID with the true cid
                configDir = configDir.substring(0, mark) + cid + configDir.substring(mark + COLLECTION_ID_PLACEHOLDER.length());
            }
            targetConfig.setRelativeConfigDir(configDir);
        }
        // A flags value of -1 means unset.
        if (targetConfig.getFlags() == -1)
        {
            targetConfig.setFlags(sourceConfig.getFlags());
        }
        if (targetConfig.getNodeId() == null)
        {
            targetConfig.setNodeId(sourceConfig.getNodeId());
        }
        if (targetConfig.getDescription() == null)
        {
            targetConfig.setDescription(sourceConfig.getDescription());
        }
        if (targetConfig.getDisplayName() == null)
        {
            targetConfig.setDisplayName(sourceConfig.getDisplayName());
        }
        if (targetConfig.getPassword() == null)
        {
            targetConfig.setPassword(sourceConfig.getPassword());
        }
        if (targetConfig.getUserid() == null)
        {
            targetConfig.setUserid(sourceConfig.getUserid());
        }
        if (targetConfig.getDomain() == null)
        {
            targetConfig.setDomain(sourceConfig.getDomain());
        }
        if (targetConfig.getSystemConfig() == null)
        {
            targetConfig.setSystemConfig(systemConfig);
        }
    }

    public synchronized long removeSession(final CtrlMessageNameValuePairs params) throws BaseException
    {
        final int functionId = 855638497;
        Message msg = null;

        final String sid = params.getValue("sid");

        // A value equal to "true" in any case is rejected the same way as a missing sid.
        if ((sid == null) || sid.equalsIgnoreCase(Boolean.TRUE.toString()))
        {
            final CtrlException ex = new CtrlException(functionId, 50336459);
            ex.getErrorMessage().addArgument("sid");
            throw ex;
        }
        else
        {
            // An unknown sid is logged and thrown here, before the removal itself is attempted.
            final SessionConfig sc = this.masterSysConfig.getSessionConfig(sid);
            if (sc == null)
            {
                final BaseException b = new BaseException(functionId, 50336860);
                b.getErrorMessage().addArgument(sid);
                Logger.log(b);
                throw b;
            }
            return removeSession(sc);
        }
    }

    /**
     * Remove a session by SessionConfig
     * 
     * @param sc
     *            the session configuration entry
     */
    public synchronized long removeSession(final SessionConfig sc) throws BaseException
    {
        // Removal through this overload always cleans up crawler data.
        return removeSession(sc, true);
    }

    /**
     * Remove configuration related to a crawler session.
     * 
     * @param sc
     */
    protected void removeCrawlerSessionConfiguration(final SessionConfig sc)
    {
        final int functionId = 855639894;
        final String cid = sc.getCollectionId();
        final String sid = sc.getSessionId();
        Message msg = null;

        // The collection must exist in the master table; its index data directory holds the
        // removed-crawlers list.
        final CollectionConfig colConfig = this.masterSysConfig.getCollectionConfig(cid);
        final String filename = colConfig.getIndexDataDir() + Env.file_separator + "RemovedCrawlers.ini";
        // If the file cannot be read, content stays empty and the first removal creates the file
        // with a single line.
        String content = new String();
        try
        {
            content = new String(FileUtility.getFile(filename));
        }
        catch (final CtrlException e)
        {
        }
        // One session id is appended per line; the same id can be added more than once.
        content = content + sid + Env.line_separator;
        try
        {
            FileUtility.saveFile(filename, content.getBytes("UTF-8"));
        }
        catch (final Throwable e)
        {
            CtrlException.logStackTrace(e);
        }

        // Each cleanup step has its own try, so one failure does not skip the later steps, and
        // this method never throws.
        try
        {
            removeRuntimeCrawlerConfig(sc);
        }
        catch (final Throwable e)
        {
            final Message m = new Message(Message.LevelWarning, functionId, 50332673, "ComponentConfigManager.java", 0);
            m.addArgument(sc.getDisplayId());
            m.addArgument(sc.getCollectionId());
            Logger.log(m);
        }

        try
        {
            // Remove the crawler's directory under the Derby data directory
            //
            final String derbyCrawlerDirectory = ProductInfo.getDerbyDataDirectory() + Env.file_separator + "OmniFind_crawlers"
                    + Env.file_separator + sc.getSessionId();
            removeRemoteFiles(sc.getNodeConfig(), derbyCrawlerDirectory);
        }
        catch (final Throwable e)
        {
            CtrlException.logStackTrace(e);
        }

        // remove plugin session
        //
        try
        {
            if (!sc.getSubtype().equals("WEB"))
            {
                final SessionConfig pluginSC = this.masterSysConfig.getCrawlerPlugin(sid);

                if (pluginSC != null)
                {
                    final String pluginSessId = pluginSC.getSessionId();

                    this.masterSysConfig.removeSession(cid, pluginSessId, pluginSC.getRelativeConfigDir());
                }
            }
        }
        catch (final Throwable e)
        {
            CtrlException.logStackTrace(e);
        }
    }

    /**
     * Remove a session by SessionConfig
     * 
     * @param sc
     *            the session configuration entry
     * @param cleanDB
     *            true if need to cleanup crawler DB entries
     */
    public synchronized long removeSession(final SessionConfig sc, final boolean cleanDB) throws BaseException
    {
        final int functionId = 855638499;
        Message msg = null;
        final MessageList chainMsgList = new MessageList();

        try
        {
            // Plugin sessions are skipped and return 0; they are removed only together with their
            // crawler. This test comes before the null check, so it needs its own sc != null
            // guard.
            if (sc != null && sc.getType().equals("crawlerplugin"))
            {
                return 0L;
            }

            if (sc == null)
            {
                final BaseException b = new BaseException(functionId, 117440519);
                b.getErrorMessage().addArgument("sc");
                Logger.log(b);
                throw b;
            }
            final String cid = sc.getCollectionId();
            final String sid = sc.getSessionId();

            // The audit entry is written before any check, so rejected removals are also recorded.
            msg = new Message(Message.LevelInformational, functionId, 402653502, "ComponentConfigManager.java", 0);
            msg.addArgument(sc.getSessionId());
            AuditLogger.log(msg);
            final SessionConfig session = this.masterSysConfig.getSessionConfig(sid);

            // make sure we have access to session config table
            //
            if (!isMaster())
            {
                final BaseException b = new BaseException(functionId, 50332649);
                throw b;
            }

            // make sure session config exists in table
            //
            if (session == null)
            {
                final BaseException b = new BaseException(functionId, 50336860);
                b.getErrorMessage().addArgument(sid);
                throw b;
            }

            // If this session is cloned by other session(s), we need to throw an exception
            //
            if (sc.getProperty("clone_sid") == null)
            {
                final SessionConfig[] sessions = this.masterSysConfig.getSessions(sc.getCollectionId(), sc.getType());
                for (int i = 0; i < sessions.length; i++)
                {
                    if (sessions[i].getProperty("clone_sid") != null && sessions[i].getProperty("clone_sid").equals(sid))
                    {
                        final BaseException b = new BaseException(functionId, 50332726);
                        b.getErrorMessage().addArgument(sid);
                        Logger.log(b);
                        throw b;
                    }
                }
            }

            // Check if session is running
            //
            final CtrlBase clientCtrl = (CtrlBase) session.getSessionClientStub();
            // Config-only sessions are never treated as running; otherwise a live client stub
            // blocks removal.
            if (!session.isConfigOnly() && clientCtrl != null && clientCtrl.isRunning())
            {
                final BaseException b = new BaseException(functionId, 50332652);
                b.getErrorMessage().addArgument(sc.getDisplayId());
                Logger.log(b);
                throw b;
            }

            // Remove session from master config table
            //
            if (sc.getProperty("clone_sid") == null)
            {
                this.masterSysConfig.removeSession(cid, sid, sc.getRelativeConfigDir());
            }
            else
            {
                this.masterSysConfig.removeSession(cid, sid, null);
            }

            // Remove session files
            //
            final NodeConfig node = this.masterSysConfig.getNodeConfig(sc.getNodeId());
            // A handle of 0 means no lock was taken. File removal errors are only logged, so the
            // session stays removed from the master table.
            long lockHandle = 0;
            try
            {
                lockHandle = getSessionWriteLock(sc.getRelativeConfigDir());

                // Remove remote session config
                //
                removeRemoteFiles(node, node.getConfigRoot() + Env.file_separator + sc.getRelativeConfigDir());

                // Remove remote session data
                //
                removeRemoteFiles(node, node.getDataRoot() + Env.file_separator + sc.getRelativeConfigDir());
            }
            catch (final Throwable t)
            {
                CtrlException.logStackTrace(t);
            }
            finally
            {
                if (lockHandle != 0)
                {
                    freeLock(lockHandle);
                    lockHandle = 0;
                }
            }

            // If session is crawler then remove its crawler configuration
            //
            if (sc.getType().equals("crawler") && cleanDB)
            {
                removeCrawlerSessionConfiguration(sc);
            }

            // Release resources
            //
            if (clientCtrl != null)
            {
                clientCtrl.release();
            }
        }
        catch (final BaseException b)
        {
            CtrlException.insertMessages(chainMsgList, b.getMessages());
        }
        catch (final Throwable e)
        {
            final BaseException b = new BaseException(functionId, 117440536, e);
            b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
            chainMsgList.insertMessage(b.getErrorMessage());
        }
        if (chainMsgList.count() > 0)
        {
            final BaseException b = new BaseException(functionId, 50332667);
            String sid = "";
            if (sc != null)
            {
                sid = sc.getSessionId();
            }
            b.getErrorMessage().addArgument(sid);
            b.addMessages(chainMsgList);
            Logger.log(b);
            throw b;
        }
        return 0L;
    }

    /**
     * Fetch a File array of parser/driver files
     * 
     * @param masterDir
     *            the directory holding the files
     * @return a File array object
     */
    private File[] getParserDriverSyncFiles(final String masterDir)
    {
        // parser/driver bundle files
        final File pdDir = new File(masterDir);
        // A null directory listing yields an empty array, not null.
        final List pdFileList = FileUtility.getDirList(pdDir);
        File[] pdFilenames = new File[0];
        if (pdFileList != null)
        {
            pdFilenames = (File[]) pdFileList.toArray(new File[0]);
        }

        // parser/driver runtime specifiers
        final String specifiersPath = masterDir + Env.file_separator + "specifiers";
        final File specifiersDir = new File(specifiersPath);
        // Specifier files are added by name from the constant list, whether or not each file
        // exists, after the bundle files.
        if (specifiersDir.exists())
        {
            final File[] specifiersFilenames = new File[IComponentParserDriverConstants.RUNTIME_SPECIFIERS_FILES.length];
            for (int ii = 0; ii < IComponentParserDriverConstants.RUNTIME_SPECIFIERS_FILES.length; ii++)
            {
                specifiersFilenames[ii] = new File(specifiersPath + Env.file_separator
                        + IComponentParserDriverConstants.RUNTIME_SPECIFIERS_FILES[ii]);
            }
            pdFilenames = FileUtility.mergeFileArrays(pdFilenames, specifiersFilenames);
        }

        return pdFilenames;
    }

    /**
     * Update an existing session from the message parameters.
     * 
     * @param params
     * @return the return code
     * @throws BaseException
     */
    public synchronized long updateSession(final CtrlMessageNameValuePairs params) throws BaseException
    {
        // get the sid, name, and description from the message
        final String sid = params.getValue("sid");
        final String displayName = params.getValue("name");
        final String description = params.getValue("desc");
        return updateSession(sid, displayName, description);
    }

    /**
     * Update a session given a session id, display name, and description
     * 
     * @param sid
     * @param displayName
     * @param description
     * @return the return code
     * @throws BaseException
     */
    public synchronized long updateSession(final String sid, final String displayName, final String description) throws BaseException
    {
        final int functionId = 855638501;
        Message msg = null;
        final MessageList chainMsgList = new MessageList();

        try
        {
            // make sure we have access to session config table
            //
            if (!isMaster())
            {
                final BaseException b = new BaseException(functionId, 50332649);
                throw b;
            }

            // log helpful information
            //
            msg = new Message(Message.LevelInformational, functionId, 402653504, "ComponentConfigManager.java", 0);
            msg.addArgument(sid + " [" + displayName + "] ");
            AuditLogger.log(msg);

            // get session by sid
            //
            final SessionConfig origConfig = this.masterSysConfig.getSessionConfig(sid);
            // The clone is edited so that the stored entry changes only through
            // masterSysConfig.updateSession. An unknown sid leaves origConfig null, and the
            // resulting exception is caught and reported below.
            final SessionConfig sessionConfig = (SessionConfig) origConfig.clone();

            // update session configuration
            //
            if (displayName != null)
            {
                sessionConfig.setDisplayName(displayName);
            }
            if (description != null)
            {
                sessionConfig.setDescription(description);
            }

            // send update to master config
            //
            this.masterSysConfig.updateSession(sid, sessionConfig);
        }
        catch (final BaseException e)
        {
            Logger.log(e);
            CtrlException.insertMessages(chainMsgList, e.getMessages());
        }
        catch (final Throwable e)
        {
            final BaseException b = new BaseException(functionId, 117440536, e);
            b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
            chainMsgList.insertMessage(b.getErrorMessage());
        }
        // The wrapped exception carries the sid, name and description; it is thrown without being
        // logged again.
        if (chainMsgList.count() > 0)
        {
            final BaseException b = new BaseException(functionId, 50332681);
            b.getErrorMessage().addArgument(sid);
            b.getErrorMessage().addArgument(displayName);
            b.getErrorMessage().addArgument(description);
            b.addMessages(chainMsgList);
            throw b;
        }
        return 0L;
    }
}
