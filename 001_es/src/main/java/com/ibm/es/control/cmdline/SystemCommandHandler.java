/*
 * Implements the system subcommands of the command-line tool. handleCommand parses the arguments
 * into commandStr and params, then builds a method name from the prefix "system" plus the
 * capitalized command word and calls that public no-argument method by reflection. The start,
 * stop, maintenance and restoreIndex commands first check for the local master_config directory;
 * on any other node they forward the whole command to the first controller node instead. Starting
 * copies nodes.ini, services.ini and staged dictionary files to the nodes through their utilities
 * sessions, then starts sessions in a fixed order and restarts any sessions that a maintenance run
 * recorded in a file under master_config. State shared between calls lives in the instance fields
 * sysConfig, params, commandStr and the lazily loaded configManager.
 */
package com.ibm.es.control.cmdline;

import com.ibm.es.admin.xmls.monitor.GeneralStatusMonitorFactory;
import com.ibm.es.admin.xmls.monitor.IGeneralStatusMonitor;
import com.ibm.es.admin.xmls.monitor.IMonitorCrawlerServer;
import com.ibm.es.admin.xmls.monitor.IMonitorCrawlerServers;
import com.ibm.es.admin.xmls.monitor.MonitorCrawlerServersFactory;
import com.ibm.es.ccl.sessionclient.ESExec;
import com.ibm.es.ccl.sessionclient.ESExecRequest;
import com.ibm.es.ccl.sessionclient.ESRequest;
import com.ibm.es.ccl.sessionclient.ESResponse;
import com.ibm.es.control.common.Env;
import com.ibm.es.control.common.FileUtility;
import com.ibm.es.control.communication.client.CtrlBase;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.communication.common.CtrlMessageNameValuePairs;
import com.ibm.es.control.communication.common.CtrlMessageText;
import com.ibm.es.control.config.CollectionConfig;
import com.ibm.es.control.config.IConfigConstants;
import com.ibm.es.control.config.NodeConfig;
import com.ibm.es.control.config.ServiceConfig;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.control.config.SystemConfig;
import com.ibm.es.control.configmanager.client.CtrlConfigManager;
import com.ibm.es.control.configmanager.server.ComponentConfigManager;
import com.ibm.es.control.controller.client.CtrlController;
import com.ibm.es.control.controller.common.IIndexBuildState;
import com.ibm.es.control.controller.server.IndexBuildInfo;
import com.ibm.es.control.crawler.client.CtrlCrawler;
import com.ibm.es.control.crawler.common.IComponentCrawlerConstants;
import com.ibm.es.control.searchmanager.client.CtrlSearchManager;
import com.ibm.es.control.searchmanager.common.IComponentSearchManagerConstants;
import com.ibm.es.control.util.automate.IAutomate;
import com.ibm.es.control.utilities.client.CtrlUtility;
import com.ibm.es.control.webcrawler.client.CtrlWebCrawler;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Logger;
import com.ibm.es.oss.Message;
import com.ibm.es.oss.MessageList;
import com.ibm.es.util.ExtendedProperties;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;
import com.ibm.es.oss.message.Codes;

/**
 *  This class handles the system commands (dispatched by reflection):
 * setMaster, sync, start, stop, maintenance, restoreIndex, startall,
 * stopall, checkall, enableccltrace, disableccltrace
 * 
 */

public class SystemCommandHandler implements ICommandHandler, ICommandCodes
{
    /**
     * Joined with the capitalized command word in handleCommand to form the handler's method name;
     * for example the command "restoreIndex" becomes "system" + "R" + "estoreIndex", giving
     * "systemRestoreIndex".
     */
    private static final String METHOD_PREFIX = "system";

    /**
     * Replaced by the configuration read in start, stop, maintenance, restoreIndex and the trace
     * commands. systemRestore reads no configuration of its own and works with whatever
     * systemStart last stored here, so it depends on that read having happened first.
     */
    private SystemConfig sysConfig = new SystemConfig();

    /**
     * Option pairs parsed from the arguments after the command word. systemSetMaster and
     * systemSync hand them to the configuration manager unchanged, and systemStart reads its
     * "exclude" list from them.
     */
    private CtrlMessageNameValuePairs params = new CtrlMessageNameValuePairs();

    /**
     * The first argument word. It selects the handler method, and isIndexerNode appends it to
     * "esadmin " when forwarding the command to a controller node. It stays null when no arguments
     * are given.
     */
    private String commandStr = null;

    /**
     * The existence of this directory is what isIndexerNode uses to tell whether this node holds
     * the master configuration. The path already ends with a separator, so file names are appended
     * to it directly.
     */
    private String m_masterConfigDirectory = Env.getNodeRoot()
            + Env.file_separator + "master_config" + Env.file_separator;

    /**
     * Name of the file under master_config that systemMaintenance fills with the sessions it found
     * running. If the file exists when systemStart finishes, systemRestore runs, and it deletes
     * the file once every entry has been processed.
     */
    private String FILE_MAINTENANCE_SESSIONS = "maintenance.list.sessions";

    /**
     * Appended to a crawler's session id to name the file, under master_config, that lists the
     * servers the crawler was crawling. getDSCrawlerStatus writes this file; systemRestore reads
     * it back and then removes it.
     */
    private String FILE_MAINTENANCE_DS_CRAWLER_SUFFIX = "_dsservers.ini";

    /**
     * Local configuration manager. It stays null until loadLocalConfigManager fetches it, and
     * after that the same instance is reused for the lifetime of the handler.
     */
    private ComponentConfigManager configManager = null;

    /**
     * Static, so it is shared by all handler instances. Each of startall, stopall and checkall
     * overwrites it with a freshly created automation object before using it.
     */
    public static IAutomate automate = null;

    /**
     * @param argv ArgumentVector
     * @throws BaseException Exception thrown
     */
    private void parseArguments(final String[] argv) throws BaseException
    {
        final int functionID = 855638051;
        try
        {
            // A null or empty argument array leaves both commandStr and params untouched.
            int len = (argv == null) ? 0 : argv.length;
            if (len > 0)
            {
                commandStr = argv[0];
                // Option parsing starts at index 1, because index 0 holds the command word itself.
                CmdLine.parseArguments(argv, 1, params);
            }
        }
        catch (BaseException e)
        {
            // Errors the parser already reports as BaseException are rethrown unchanged, so their
            // own message codes reach the caller.
            throw e;
        }
        catch (Throwable e)
        {
            // Any other failure during parsing, such as a runtime exception, is replaced by an
            // invalid-parameter error that carries this method's function id.
            CtrlException ctrlEx = new CtrlException(functionID,
                    Codes.ES_ERR_INVALID_UNKNOWN_PARAMETER);
            throw ctrlEx;
        }
    }

    /**
     * Print help message for this format
     */
    public void printHelp()
    {
        // The help text is a single informational message looked up by its code; the same text is
        // printed whatever command word was given.
        final int functionID = 855638052;
        Message msg = new Message(Message.LevelInformational, functionID,
                50336957, null, 0);
        CmdLine.println(msg);
    }

    private void loadLocalConfigManager() throws BaseException
    {
        // Only the first call fetches the manager from CmdLine; every later call in this handler
        // reuses the stored instance.
        if (configManager == null)
        {
            configManager = CmdLine.getLocalConfigManager();
        }
    }

    /**
     * esadmin system setMaster - Sets the master node 
     * @throws BaseException base exception
     */
    public void systemSetMaster() throws BaseException
    {
        final int functionID = 855638054;
        Message msg = new Message(Message.LevelInformational, functionID,
                50336948, null, 0);
        CmdLine.println(msg);

        // The manager field starts out null, so it must be loaded before setMaster can be called
        // on it.
        loadLocalConfigManager();
        configManager.setMaster(params);
    }

    /**
     * esadmin system sync, Syncs information from the master configuration
     * @throws BaseException base exception
     */
    public void systemSync() throws BaseException
    {
        final int functionID = 855638055;
        Message msg = new Message(Message.LevelInformational, functionID,
                50336949, null, 0);
        CmdLine.println(msg);

        CtrlConfigManager ctrlConfigMgr = null;
        try
        {
            // A configuration manager client is opened against this node's configuration root. If
            // the remote manager is running, the sync is done there and the local sync below is
            // skipped.
            ctrlConfigMgr = CmdLine.getConfigManagerClient(Env.getConfigRoot(), 
                    null);
            if (ctrlConfigMgr.isRunning())
            {            
                // Sync through remote Centralized Configuration Manager when
                // system is running
                ctrlConfigMgr.sync();
                // The finally block below still runs before this return completes, so the client
                // is released on the early exit too.
                return;

            }
        }
        catch (Throwable e)
        {
            // if for any reason, remote sync fails, try local sync (see below)
        }
        finally
        {
            // Release sits in finally so the client is freed on every path through the try: a
            // remote sync, a manager that is not running, or a swallowed failure.
            if (ctrlConfigMgr != null)
            {
                ctrlConfigMgr.release();
                ctrlConfigMgr = null;
            }
        }

        // Sync through local Centralized Configuration Manager
        loadLocalConfigManager();
        // Reached when the remote manager is not running or any remote step threw. The same params
        // given on the command line are passed to the local sync.
        configManager.sync(params);
    }

    /**
     * Makes the number of parser service sessions match the count set in tokenizer.properties,
     * adding clones or removing sessions through the local config manager, and returns true when
     * it added or removed any. The count is the property's value if that value parses to a
     * positive number, 5 when the property is missing, and 1 otherwise; for example "0" gives 1,
     * and an unparsable value prints the error and also gives 1. No sessions of this type means
     * nothing changes. Failures are printed rather than thrown, and the method then returns false.
     */
    private boolean updateParserServiceSessions(final ServiceConfig serviceConfig)
            throws BaseException
    {
        // Obtain sessions of type parser service
        boolean bUpdatedSessions = false;
        try
        {
            // tokenizer.properties is read only from the first session's configuration directory,
            // and that single count governs every parser service session.
            SessionConfig[] sessions = serviceConfig.getSessions(null, 
                    "parserservice");
            if (sessions != null && sessions.length > 0)
            {
                // Obtain number of sessions as configured in tokenizer.properties
                String fileName =
                        serviceConfig.getConfigRoot()
                                + sessions[0].getRelativeConfigDir()
                                + Env.file_separator + "tokenizer.properties";
                ExtendedProperties tokenizerProps = new ExtendedProperties(fileName);
                String numSessionsString = tokenizerProps.getProperty(
                        "trevi.numberOfParserServiceSessions");
                int numSessions = 1;
                try
                {
                    if (numSessionsString != null)
                    {
                        // There is an entry for number of sessions; updating
                        // number of parser service sessions accordingly
                        int i = Integer.parseInt(numSessionsString);
                        if (i > 0)
                        {
                            numSessions = i;
                        }
                    }
                    else
                    {
                        // There is no entry for number of sessions; default to
                        // five
                        numSessions = 5;
                    }
                }
                catch (Throwable t)
                {
                    CmdLine.println(t);
                }

                // Example: with 2 existing sessions and a count of 5, the loop below runs for ii =
                // 2, 3 and 4 and so adds three clones.
                if (numSessions > sessions.length)
                {
                    // Add parser service sessions
                    CtrlMessageNameValuePairs params = new 
                            CtrlMessageNameValuePairs();
                    params.setValue("sid", 
                            "parserservice");
                    params.setValue("flags", Integer.toString(
                            8));
                    loadLocalConfigManager();
                    for (int ii = sessions.length; ii < numSessions; ii++)
                    {
                        configManager.addClone(params);
                    }

                    // Update id and descr for the added parser service sessions
                    SystemConfig systemConfig = 
                            configManager.getMasterSystemConfig();
                    // The sessions are read again from the master system configuration so that the
                    // renaming loop below also sees the clones just added.
                    sessions = systemConfig.getSessions(null,
                            "parserservice");
                    for (int ii = 0; ii < sessions.length; ii++)
                    {
                        String sessionId = sessions[ii].getSessionId();
                        if (sessionId != null)
                        {
                            // The display name uses the text after the last dot of the session id;
                            // for example an id ending in ".3" on node n1 becomes "Parser Service
                            // 3 (n1)". Ids with no dot, or ending in a dot, keep their names.
                            // Every matching session is renamed, not only the added ones, and each
                            // keeps its description.
                            int mark = sessionId.lastIndexOf(".");
                            if (mark >= 0)
                            {
                                mark++;
                                if (mark < sessionId.length())
                                {
                                    NodeConfig node = sessions[ii].getNodeConfig();
                                    String indexString = sessionId.substring(mark);
                                    String displayName = 
                                            "Parser Service " + indexString + 
                                            " (" + node.getNodeId() + ")";
                                    configManager.updateSession(sessionId, 
                                            displayName, 
                                            sessions[ii].getDescription());
                                }
                            }
                        }
                    }

                    // Set flag that sessions were updated
                    bUpdatedSessions = true;
                }
                else if (numSessions < sessions.length)
                {
                    // Remove parser service sessions in the order in which they
                    // appear; do not remove default parser service session (id
                    // equals sessionType)
                    List sessionList = Arrays.asList(sessions);
                    // Arrays.asList is backed by the sessions array, so sorting uses
                    // SessionConfig's natural ordering on that array, and removal then works
                    // backward from the end of the sorted order.
                    Collections.sort(sessionList);
                    CtrlMessageNameValuePairs params = new 
                            CtrlMessageNameValuePairs();
                    // Example: with 5 sessions and a count of 2, the loop visits sorted positions
                    // 4, 3 and 2. A session whose id is exactly "parserservice" is never removed,
                    // so fewer than three sessions may go.
                    for (int ii = sessions.length; ii > numSessions; ii--)
                    {
                        SessionConfig sessionConfig = 
                                (SessionConfig)sessionList.get(ii - 1);
                        if (!sessionConfig.getSessionId().equals(
                                "parserservice"))
                        {
                            loadLocalConfigManager();
                            params.setValue("sid", sessionConfig.getSessionId());
                            configManager.removeSession(params);
                        }
                    }

                    // Set flag that sessions were updated
                    bUpdatedSessions = true;
                }
            }
        }
        catch (Throwable e)
        {
            // Failures are printed instead of thrown, so a parser session problem never stops
            // syncStartUpFiles from copying the startup files.
            CmdLine.println(e);
        }
          
        return bUpdatedSessions;
    }

    /**
     * copy files nodes.ini and services.ini to all nodes running the utilities session
     * @param serviceConfig
     * @throws BaseException 
     */
    private void syncStartUpFiles(final ServiceConfig serviceConfig)
            throws BaseException
    {
        final int functionId = 855639473;
        // Every utilities session must be in this array, since the loop below uses it without a
        // null check. Each node's nodes.ini and services.ini are overwritten from the master
        // copies when they differ or cannot be read, and are then read back and verified.
        SessionConfig[] scUtilities = serviceConfig.getSessions(null,
                "utilities");

        CtrlUtility utility = null;
        String remoteNodeFile = null, remoteServicesFile = null, remoteMaintenanceFile = null;
        String remoteDir = null;
        boolean syncFiles = false;
        String masterConfigDir = serviceConfig.getConfigRoot();

        // Remove outdated maintenance file from local node
        try
        {
            // Any maintenance.list in the master configuration directory is removed before
            // startup; a failure to remove it is printed and ignored.
            String localFile = masterConfigDir + "maintenance.list";
            FileUtility.removeFile(localFile, false);
        }
        catch (Throwable e)
        {
            CmdLine.println(e);
        }

        //Get master nodes.ini and services.ini
        String masterNodesIniContent = new String(FileUtility
                .getFile(masterConfigDir + "nodes.ini"));
        String masterServicesIniContent = new String(FileUtility
                .getFile(masterConfigDir + "services.ini"));
        // Paths of the master copies: these are the files saved to each node and named in any
        // mismatch error. The string contents read above are used only for comparison.
        String masterNodesIniFile = masterConfigDir + "nodes.ini";
        String masterServicesIniFile = masterConfigDir + "services.ini";
        // Each pass resets syncFiles and releases its stub in the finally block, including passes
        // that end in continue.
        for (int k = 0; k < scUtilities.length; k++)
        {
            syncFiles = false;
            try
            {
                utility = (CtrlUtility) scUtilities[k].getSessionClientStub();
                remoteDir = scUtilities[k].getNodeConfig().getConfigRoot()
                        + Env.file_separator;
                remoteNodeFile = remoteDir + "nodes.ini";
                remoteServicesFile = remoteDir + "services.ini";
                //Get file from remote side
                try
                {
                    //Start utilities; an already started session throws an exception
                    utility.start();
                    // A successful start means the utilities session was not already running, so
                    // its files are copied without first comparing them.
                    syncFiles = true;
                }
                catch (CtrlException e) //failed start but trap cc_utilities_already_started
                {
                    // A start error without code 50336468 aborts the whole sync when the node has
                    // the controller role; on any other node that node is simply skipped.
                    if (e.getMessages()
                            .doesContain(50336468) == false)
                    {
                        NodeConfig nodeConfig = scUtilities[k].getNodeConfig();
                        if (nodeConfig.getRole().indexOf("controller") >= 0)
                        {
                            throw e;
                        }
                        else
                        {
                            continue; //failed on  another node with utilities running
                        }
                    }

                    // With code 50336468 the remote files are compared first; a copy is made only
                    // if either file differs from the master or cannot be read.
                    try
                    {
                        String nodesIniContent = utility.getFile(remoteNodeFile);
                        String servicesIniContent = utility
                                .getFile(remoteServicesFile);
                        if (!(nodesIniContent.equals(masterNodesIniContent) && servicesIniContent
                                .equals(masterServicesIniContent)))
                        {
                            syncFiles = true;
                        }
                    }
                    catch (CtrlException ce)
                    {
                        syncFiles = true;
                    }
                }

                if (syncFiles == true)
                {
                    // After parser service sessions are added or removed, the master contents are
                    // read again, so the verification below compares against the current master
                    // files.
                    if (updateParserServiceSessions(serviceConfig))
                    {
                        //Update of parser service sessions is done, hence
                        // reload
                        // vars with new data
                        masterNodesIniContent = new String(FileUtility
                                .getFile(masterConfigDir + "nodes.ini"));
                        masterServicesIniContent = new String(FileUtility
                                .getFile(masterConfigDir + "services.ini"));
                    }
                    // The bytes saved here are read fresh from the master files, not taken from
                    // the cached strings.
                    utility.saveFile(remoteNodeFile, FileUtility
                            .getFile(masterNodesIniFile));
                    utility.saveFile(remoteServicesFile, FileUtility
                            .getFile(masterServicesIniFile));
                }

                //Verify
                String nodesIniContent = utility.getFile(remoteNodeFile);
                String servicesIniContent = utility
                        .getFile(remoteServicesFile);
                // Verification runs for every node reached, including nodes whose files were not
                // rewritten. A mismatch in either file throws an error naming the master and
                // remote paths, and nodes after this one are not processed.
                if (nodesIniContent.equals(masterNodesIniContent) == false)
                {
                    BaseException ex = new BaseException(functionId,
                            50336466);
                    ex.getErrorMessage().addArgument(masterNodesIniFile);
                    ex.getErrorMessage().addArgument(remoteNodeFile);
                    throw ex;
                }
                if (servicesIniContent.equals(masterServicesIniContent) == false)
                {
                    BaseException ex = new BaseException(functionId,
                            50336466);
                    ex.getErrorMessage().addArgument(masterServicesIniFile);
                    ex.getErrorMessage().addArgument(remoteServicesFile);
                    throw ex;
                }

                // Remove outdated maintenance file from remote node
                try
                {
                    // A failure to remove the remote maintenance.list is printed and does not stop
                    // the loop.
                    remoteMaintenanceFile = remoteDir + "maintenance.list";
                    utility.removeFile(remoteMaintenanceFile);
                }
                catch (Throwable e)
                {
                    CmdLine.println(e);
                }

            }
            finally
            {
                if (utility != null)
                {
                    utility.release();
                    utility = null;
                }
            }
        }
    }

    /**
     * Pushes synonym dictionary files staged in the dictionaries/tmp directory under the data root
     * to the custom_dictionary directory of the search node each file is named for, deleting each
     * staged copy once it is saved. A staged name has the form nodeId.fileName; for example
     * "n2.synonym_a.dic" goes only to node n2, where it is saved as "synonym_a.dic". The method
     * returns early when there are no utilities sessions or no staged files. Errors on one node
     * are printed and the remaining nodes are still handled.
     */
    private void syncDictFiles(final ServiceConfig serviceConfig)
            throws BaseException
    {
        SessionConfig[] scUtilities = serviceConfig.getSessions(null,
                "utilities");
        if (scUtilities == null || scUtilities.length == 0)
        {
            return;
        }
        String dictDir = Env.getDataRoot() + Env.file_separator
                + "dictionaries" + Env.file_separator + "tmp";
        String[] dictFiles = null;

        try
        {
            File tmpFile = new File(dictDir);

            // A missing tmp directory leaves dictFiles null, and the check below then ends the
            // method.
            if (tmpFile.exists())
            {
                dictFiles = FileUtility.getDirList(dictDir);
            }
        }
        catch (Throwable e)
        {
            CmdLine.println(e);
        }

        if (dictFiles == null || dictFiles.length == 0)
        {
            return;
        }

        for (int k = 0; k < scUtilities.length; k++)
        {
            CtrlUtility utility = null;
            try
            {
                NodeConfig nc = scUtilities[k].getNodeConfig();
                // Only nodes with the search role receive dictionary files; every other node is
                // passed over without a start attempt.
                if (!nc.hasRole("search"))
                {
                    continue;
                }

                utility = (CtrlUtility) scUtilities[k].getSessionClientStub();

                // utility start failed ., just skip it
                try
                {
                    utility.start();
                }
                catch (CtrlException startFail)
                {
                    // A start error without code 50336468, or any other throwable, skips this
                    // node. With that code, the copy goes ahead on the node.
                    if (startFail.getMessages().doesContain(50336468) == false)
                    {
                        continue;
                    }
                }
                catch (Throwable startFail)
                {
                    continue;
                }

                for (int i = 0; i < dictFiles.length; i++)
                {
                    int index;
                    String localFile = null;
                    String remoteNodeFile = null;
                    String dictFname = dictFiles[i];

                    index = dictFname.indexOf(".");

                    // Names without a dot are ignored. The node id is everything before the first
                    // dot, so the rest of the name may itself contain dots.
                    if (index != -1)
                    {
                        String fileNodeId = dictFname.substring(0, index);
                        String actFname = dictFname.substring(index + 1,
                                dictFiles[i].length());

                        if (actFname.startsWith("synonym_")
                                && fileNodeId.equals(nc.getNodeId()))
                        {
                            localFile = dictDir + Env.file_separator
                                    + dictFiles[i];
                            remoteNodeFile = nc.getDataRoot()
                                    + Env.file_separator
                                    + "custom_dictionary"
                                    + Env.file_separator + actFname;

                            utility.saveFile(remoteNodeFile, FileUtility
                                    .getFile(localFile));

                            // The staged file is deleted only after saveFile has returned, so a
                            // failed save leaves it in tmp. Errors while deleting it are ignored.
                            try
                            {
                                FileUtility.removeFile(localFile, false);
                            }
                            catch (Throwable e)
                            {
                            }

                        }
                    }
                }

            }
            catch (Throwable t)
            {
                // An error on one node is printed, and the loop continues with the next node.
                CmdLine.println(t);
            }
            finally
            {
                if (utility != null)
                {
                    utility.release();
                    utility = null;
                }
            }
        }
    }

    /**
     * Processes remote requests for system start
     * @param request esrequest
     * @param response esresponse
     * @return  return code
     */
    public int systemStart(ESRequest request, ESResponse response)
    {
        final int functionID = 855638056;
        // Remote mode is switched on only for the length of this call and is reset in finally.
        // Afterwards, the messages held by CmdLine are serialized into the response.
        CmdLine.setIsRemote(true);
        try
        {
            systemStart();

            MessageList msgList = CmdLine.getMsgList();
            String serializedList = msgList.serializeAsString();
            CtrlMessageText result = null;
            // A null serialization becomes empty text, so the response carries content on success
            // as well.
            if (null == serializedList)
            {
                result = new CtrlMessageText("");
            }
            else
            {
                result = new CtrlMessageText(serializedList);
            }
            // Success sets return code 0 in the response, and failures below set 1001 with the
            // serialized exception as content. The method itself returns 0 on every path.
            response.setRc(0);
            response.setContent(result.toBytes());
        }
        catch (BaseException e)
        {
            // A BaseException keeps its own message list. Any other throwable is wrapped in an
            // uncaught-exception error that has its stack trace as an argument.
            CtrlException ce = new CtrlException(e.getMessages());
            response.setRc(1001);
            response.setContent(ce.toBytes());
            return 0;
        }
        catch (Throwable e)
        {
            CtrlException ce = new CtrlException(functionID,
                    Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
            ce.getErrorMessage().addArgument(
                    BaseException.throwableStackTrace(e));
            response.setRc(1001);
            response.setContent(ce.toBytes());
            return 0;
        }
        finally
        {
            CmdLine.setIsRemote(false);
        }
        return 0;
    }
    
    /**
     * Returns true when this node holds the master_config directory, and the caller then goes on
     * locally. Otherwise it reads the system configuration and runs "esadmin " plus commandStr on
     * the first node with the controller role through ESExec, using the current user id and
     * password. It prints that node's output and returns false. A non-zero remote return code, or
     * finding no controller node, raises an error instead. A configuration error carrying code
     * 50336855 is tolerated and leads to the no-controller error.
     */
    private boolean isIndexerNode() throws BaseException
    {
        final int functionId = 855641176;
        File masterConfigFile = new File(m_masterConfigDirectory);
        if (masterConfigFile.exists() == false)
        {
            // Not the master node: forward the command to the controller node
            NodeConfig nodes[] = null;
            SystemConfig systemConfig = null;
            try
            {
                systemConfig = CmdLine.getSystemConfig(Env.getConfigRoot());
                nodes = systemConfig
                        .getNodesWithRole("controller");
            }
            catch (BaseException b)
            {
                if (b
                        .getMessages()
                        .doesContain(
                                50336855) == false)
                {
                    throw b;
                }
            }

            if (nodes != null && nodes.length > 0)
            {
                ESExecRequest request = new ESExecRequest(nodes[0]
                        .getDestination(), nodes[0].getPort(), ".", Env
                        .getUserId(), Env.getPassword(), "esadmin "
                        + commandStr);
                ESResponse response = ESExec.executeProgram(request);

                if (response.getRc() == 0)
                {
                    System.out.println(new String(response.getContent()));
                }
                else
                {
                    BaseException b = new BaseException(
                            0,
                            50336960);
                    b.getErrorMessage().addArgument(
                            "esadmin " + commandStr + ", "
                                    + Long.toString(response.getRc()));
                    throw b;
                }
            }
            else
            {
                BaseException be = new BaseException(functionId,
                        50337001);
                be.getErrorMessage().addArgument(commandStr);
                be.getErrorMessage().addArgument(
                        "controller");
                throw be;
            }

            return false;
        }
        else
        {
            return true;
        }
    }

    /**
     * Builds the order in which systemStart starts sessions: utilities sessions first, then the
     * config manager, then the controller, then the remaining system sessions, and last all other
     * sessions. The filter vector holds the ids already placed, so each later step skips them; for
     * example a controller that is also a system session is added only in the third step. The
     * config manager and controller sessions must exist, because their ids are read without a null
     * check.
     */
    private SessionConfig[] getStartSequence(SystemConfig sysConfig) throws CtrlException
    {
        // Compute the sequence in which sessions are to be started
        SessionConfig[] sessions;
        Vector list = new Vector();
        Vector filter = new Vector();

        //Start utilities sessions.
        sessions = sysConfig
                .getSystemSessions("utilities");
        if (sessions != null)
        {
            for (int ii = 0; ii < sessions.length; ii++)
            {
                list.add(sessions[ii]);
                filter.add(sessions[ii].getSessionId());
            }
        }

        // Start Centralized Configuration Manager
        SessionConfig session = sysConfig.getSession(null,
                "configmanager");
        list.add(session);
        filter.add(session.getSessionId());

        // Start Controller, then
        session = sysConfig.getSession(null,
                "controller");
        list.add(session);                
        filter.add(session.getSessionId());
        
        // Add all system sessions
        sessions = sysConfig.getSystemSessions();
        if (sessions != null)
        {
            for (int ii = 0; ii < sessions.length; ii++)
            {
                String sid = sessions[ii].getSessionId();
                if (!filter.contains(sid))
                {
                    list.add(sessions[ii]);
                    filter.add(sid);
                }
            }
        }

        // Add everything else
        sessions = sysConfig.getAllSessions();
        if (sessions != null)
        {
            for (int ii = 0; ii < sessions.length; ii++)
            {
                if (!filter.contains(sessions[ii].getSessionId()))
                {
                    list.add(sessions[ii]);
                }
            }
        }
        
        return (SessionConfig[])list.toArray(new SessionConfig[0]);         
    }

    /**
     * Splits a comma-separated argument into a Vector of its values. StringTokenizer drops empty
     * values, so "a,,b" yields [a, b], and a null argument yields an empty Vector.
     */
    private Vector extractList(String list)
    {
        // Extract a vector of values from an argument of the form
        // "value-1,value-2,value-3,...,value-N"
        Vector vector = new Vector();
        if (list != null)
        {
            StringTokenizer tokenizer = new StringTokenizer(list, ",");
            while (tokenizer.hasMoreElements())
            {
                vector.add(tokenizer.nextToken());
            }
        }

        return vector;
        
    }
    
    /**
     * Start all sessions
     * @throws BaseException base exception
     */
    public void systemStart() throws BaseException
    {
        final int functionID = 855638056;

        /* Loading values necessary for startup */
        ServiceConfig serviceConfig = new ServiceConfig();
        // The service configuration is loaded from master_config before the master check.
        // syncStartUpFiles and syncDictFiles use it below.
        serviceConfig.init(m_masterConfigDirectory);
        
        // On a node without master_config, the command has already been run on the controller node
        // by isIndexerNode, so nothing more happens here.
        if (!isIndexerNode())
        {
            return;
        }
        
        // Session ids listed in the exclude option are never started by the loop below; when the
        // option is absent the list is empty and nothing is excluded.
        Vector sidExcludeList = extractList(params.getValue("exclude")); 

        // The startup and dictionary files reach the nodes through their utilities sessions before
        // any other session is started.
        syncStartUpFiles(serviceConfig);

        // copy synonym_ files from the dictionaries directory to every search
        // node
        syncDictFiles(serviceConfig);

        //Sync services/nodes
        loadLocalConfigManager();
        try
        {
            // A sync failure with code 50336861 is printed and startup continues; a failure with
            // any other code aborts the start.
            systemSync();
        }
        catch (BaseException b)
        {
            if (b.getErrorMessage().getMessageCode() != 
                    50336861)
            {
                throw b;
            }                       
            CmdLine.println(b);
        }
        
        Message msg = new Message(Message.LevelInformational, functionID,
                50336950, null, 0);
        CmdLine.println(msg);

        SessionConfig[] sessions;

        /* Read in system configuration */
        try
        {
            // If CmdLine cannot supply the configuration, it is read directly from the config root
            // instead.
            sysConfig = CmdLine.getSystemConfig(Env.getConfigRoot());
        }
        catch (Throwable e)
        {
            CmdLine.println(e);
            sysConfig = new SystemConfig();
            sysConfig.init(Env.getConfigRoot());
        }

        sessions = getStartSequence(sysConfig);
        CtrlBase clientCtrl = null;
        for (int i = 0; i < sessions.length; i++)
        {
            // Only sessions that are not excluded and have the auto-start bit set in their flags
            // are started; all others are passed over silently.
            if (sidExcludeList.contains(sessions[i].getSessionId()) == false && (sessions[i].getFlags() & SessionConfig.SESSION_FLAG_AUTO_START) != 0)
            {                
                try
                {
                    // Check if associated node is active
                    if (!configManager.isNodeActive(sessions[i].getNodeId()))
                    {
                        // A session whose node is inactive is reported with a warning and skipped.
                        // The node's display id is supplied twice as message arguments.
                        msg.setMessage(Message.LevelWarning, functionID,
                                50336882);
                        msg.addArgument(sessions[i].getDisplayId());
                        msg.addArgument(sessions[i].getNodeConfig()
                                .getDisplayId());
                        msg.addArgument(sessions[i].getNodeConfig()
                                .getDisplayId());
                        CmdLine.println(msg);
                        continue;
                    }

                    // Sessions without a client stub cannot be controlled and are passed over.
                    clientCtrl = (CtrlBase) sessions[i].getSessionClientStub();
                    if (clientCtrl == null)
                    {
                        continue;
                    }
                    clientCtrl.start();
                    long pid = clientCtrl.getProcessId();
                    msg.setMessage(Message.LevelInformational, functionID,
                            50336952, null, 0);
                    msg.addArgument(sessions[i].getDisplayName());
                    msg.addArgument(sessions[i].getSessionId());
                    msg.addArgument(pid);
                    CmdLine.println(msg);
                    
                }

                catch (BaseException e)
                {
                    // An error carrying code 50336468 is reported as message 50336951 with the
                    // process id, and startup moves on. Any other error is printed together with
                    // its full message list.
                    if (e.getErrorMessage().getMessageCode() == 50336468)
                    {
                        msg.setMessage(Message.LevelInformational, functionID,
                                50336951, null, 0);
                        msg.addArgument(sessions[i].getDisplayName());
                        msg.addArgument(sessions[i].getSessionId());
                        msg.addArgument(clientCtrl.getProcessId());
                        CmdLine.println(msg);
                        continue;
                    }
                    msg.setMessage(Message.LevelError, functionID,
                            50336953, null, 0);
                    msg.addArgument(sessions[i].getDisplayName());
                    msg.addArgument(sessions[i].getSessionId());
                    CmdLine.println(msg);
                    CmdLine.println(e.getMessages());
                    // A config manager that fails to start ends the loop, so no later session is
                    // tried. Any other failure only skips that session.
                    if (sessions[i]
                            .getType()
                            .equals("configmanager"))
                    {
                        break;
                    }

                }
                finally
                {
                    // The stub is released after each attempt, including attempts that left the
                    // try early through continue.
                    if (clientCtrl != null)
                    {
                        clientCtrl.release();
                    }
                }

            }
        }
        
        // check whether to call system restore
        File fMaintenance = new File(Env.getNodeRoot() + Env.file_separator
                + "master_config" + Env.file_separator 
                + FILE_MAINTENANCE_SESSIONS);
        // A session list written by a maintenance run means those sessions were stopped
        // deliberately, so systemRestore restarts them now.
        if (fMaintenance.exists())
        {
            systemRestore();
        }
    }

    /**
     * Processes remote requests to stop the system
     * @param request esrequest
     * @param response esresponse
     * @return  return code
     */
    public int systemStop(ESRequest request, ESResponse response)
    {
        final int functionID = 855638057;
        // Same wrapping as the remote start request: remote mode is on while the local stop runs,
        // and the response holds either the gathered messages with code 0 or the error with code
        // 1001.
        CmdLine.setIsRemote(true);
        try
        {
            systemStop();
            MessageList msgList = CmdLine.getMsgList();
            String serializedList = msgList.serializeAsString();
            CtrlMessageText result = null;
            if (null == serializedList)
            {
                result = new CtrlMessageText("");
            }
            else
            {
                result = new CtrlMessageText(serializedList);
            }
            response.setRc(0);
            response.setContent(result.toBytes());
        }
        catch (BaseException e)
        {
            CtrlException ce = new CtrlException(e.getMessages());
            response.setRc(1001);
            response.setContent(ce.toBytes());
            return 0;
        }
        catch (Throwable e)
        {
            CtrlException ce = new CtrlException(functionID,
                    Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
            ce.getErrorMessage().addArgument(
                    BaseException.throwableStackTrace(e));
            response.setRc(1001);
            response.setContent(ce.toBytes());
            return 0;
        }
        finally
        {
            CmdLine.setIsRemote(false);
        }
        return 0;
    }

    /**
     * Stops each session whose type is not in filterType, printing a stopping message first when
     * the session reports itself running. A stop is attempted even for sessions that do not report
     * themselves running. Errors carrying code 50336849 or 251658494 are ignored silently, other
     * errors are printed, and either way the loop goes on. A null array does nothing, and a null
     * filter stops every session that has a stub.
     */
    private void stopSessions(SessionConfig[] sessions, Vector filterType)
    {
        final int functionId = 855640952;
        if (sessions != null)
        {
            for (int ii = 0; ii < sessions.length; ii++)
            {

                if (filterType != null && filterType.contains(sessions[ii].getType()))
                {
                    continue;
                }
                
                CtrlBase clientCtrl = (CtrlBase) sessions[ii]
                        .getSessionClientStub();

                if (clientCtrl != null)
                {
                    if (clientCtrl.isRunning())
                    {
                        Message msg = new Message(Message.LevelInformational,
                                functionId,
                                50336955, null, 0);
                        msg.addArgument(sessions[ii].getDisplayName());
                        msg.addArgument(sessions[ii].getSessionId());
                        msg.addArgument(clientCtrl.getProcessId());
                        CmdLine.println(msg);
                    }
                    try
                    {
                        clientCtrl.stop();
                    }
                    catch (BaseException e)
                    {
                        MessageList msgList = e.getMessages();
                        if (false == msgList
                                .doesContain(50336849)
                                && false == msgList
                                        .doesContain(251658494))
                        {
                            Message msg = new Message(Message.LevelError,
                                    functionId,
                                    50336956, null, 0);
                            msg.addArgument(sessions[ii].getDisplayName());
                            msg.addArgument(sessions[ii].getSessionId());
                            CmdLine.println(msg);
                            CmdLine.println(e);
                        }
                    }
                    catch (Throwable e)
                    {
                        CmdLine.println(e);
                    }

                    clientCtrl.release();
                }
            }
        }
    }
    /**
     * Stop all sessions
     * @throws BaseException base exception
     */
    public void systemStop() throws BaseException
    {
        final int functionID = 855638057;

        /* Loading values necessary for shutdown */
        if (!isIndexerNode())
        {
            return;
        }

        // On a non-master node the stop has already been run on the controller node, so this point
        // is reached only on the master.
        Message msg = new Message(Message.LevelInformational, functionID,
                50336954, null, 0);
        CmdLine.println(msg);

        /* Read in system configuration */
        try
        {
            // If CmdLine cannot supply the configuration, it is read directly from the config root
            // instead.
            sysConfig = CmdLine.getSystemConfig(Env.getConfigRoot());
        }
        catch (Throwable e)
        {
            CmdLine.println(e);
            sysConfig = new SystemConfig();
            sysConfig.init(Env.getConfigRoot());
        }

        SessionConfig[] sessions = sysConfig.getAllSessions();
        // Every session except these types is stopped first. The listed types are then stopped one
        // type at a time in a fixed order: parser service, CAS processor, controller, config
        // manager and finally utilities.
        Vector filterType = new Vector(); 
        filterType.add("controller");
        filterType.add("configmanager");
        filterType.add("utilities");
        filterType.add("parserservice");
        filterType.add("casprocessor");
        stopSessions(sessions, filterType);
        
        //stop remote parser service session
        sessions = sysConfig.getSessions(null, 
                "parserservice", null);
        // A null filter stops every session returned for the type.
        stopSessions(sessions, null);        
        
        sessions = sysConfig.getSessions(null, 
                "casprocessor", null);
        stopSessions(sessions, null);
        
        //stop controller session
        sessions = sysConfig.getSessions(null, 
                "controller", null);
        stopSessions(sessions, null);

        //stop cm session
        sessions = sysConfig.getSessions(null, 
                "configmanager", null);
        stopSessions(sessions, null);

        //stop utilities session
        sessions = sysConfig.getSessions(null, 
                "utilities", null);
        stopSessions(sessions, null);
    }
    
    /**
     * System maintenance, stop system after save necessary data 
     * @throws BaseException base exception
     */
    public void systemMaintenance() throws BaseException
    {
        final int functionID = 855638058;
        
        /* Loading values necessary for shutdown */
        if (!isIndexerNode())
        {
            return;
        }

        // On a non-master node the command has already been run on the controller node, so only
        // the master prints this start message.
        Message msg = new Message(Message.LevelInformational, functionID,
                50336987, null, 0);
        CmdLine.println(msg);

        /* Read in system configuration */
        try
        {
            sysConfig = CmdLine.getSystemConfig(Env.getConfigRoot());
        }
        catch (Throwable e)
        {
            CmdLine.println(e);
            sysConfig = new SystemConfig();
            sysConfig.init(Env.getConfigRoot());
        }

        // Verify that the controller session is running
        SessionConfig scController = sysConfig
                .getSessionConfig("controller");
        CtrlController controller = (CtrlController) scController
                .getSessionClientStub();
        // The controller is needed to query build states. If it is not running, the method prints
        // the controller's id and process id plus a completion message, and stops without writing
        // any file or stopping any session.
        if (!controller.isRunning())
        {
            msg = new Message(Message.LevelInformational, functionID,
                    50336958, null, 0);
            msg.addArgument(scController.getDisplayId());
            msg.addArgument(Long.toString(controller.getProcessId()));
            CmdLine.println(msg);

            msg = new Message(Message.LevelInformational, functionID,
                    50336991, null, 0);
            CmdLine.println(msg);
            return;
        }

        // create the temp file for system-wide MRS shutdown
        StringBuffer contents = new StringBuffer();
        // An empty maintenance.list is written to the master configuration here and to each node's
        // config root below. It exists only while maintenance runs and is removed after the
        // sessions are stopped. The same buffer later collects the session list, but it is still
        // empty at this point.
        FileUtility.saveFile(Env.getNodeRoot() + Env.file_separator
                + "master_config" + Env.file_separator + "maintenance.list",
                contents.toString().getBytes());

        SessionConfig[] scUtilities = sysConfig.getSessions(null,
                "utilities");
        CtrlUtility utility = null;
        // A failure to write the file on one node is printed, and the loop goes on with the
        // remaining nodes.
        for (int k = 0; k < scUtilities.length; k++)
        {
            utility = (CtrlUtility) scUtilities[k].getSessionClientStub();
            try
            {
                utility.saveFile(scUtilities[k].getNodeConfig().getConfigRoot()
                        + Env.file_separator + "maintenance.list", contents
                        .toString().getBytes());
            }
            catch (CtrlException e)
            {
                CmdLine.println(e.getMessages());
            }
        }

        // Check if there is any active build in progress. If there is any, wait
        // for it to be completed.
        // Get collection configurations
        CollectionConfig colConfig[] = sysConfig.getCollections();
        String cid = null;
        Vector builds = new Vector();
        // Both the main and delta builds of each collection are checked. A build whose state value
        // is non-zero is recorded as "collectionId.type"; for example "col1.delta".
        for (int n = 0; n < colConfig.length; n++)
        {
            cid = colConfig[n].getCollectionId();
            if (controller
                    .getIndexBuildState(cid,
                            "main") != 0)
            {
                msg = new Message(Message.LevelInformational, functionID,
                        50336988, null, 0);
                msg.addArgument(colConfig[n].getDisplayId());
                CmdLine.println(msg);
                builds.add(cid + "." + "main");
            }
            if (controller
                    .getIndexBuildState(cid,
                            "delta") != 0)
            {
                msg = new Message(Message.LevelInformational, functionID,
                        50336988, null, 0);
                msg.addArgument(colConfig[n].getDisplayId());
                CmdLine.println(msg);
                builds.add(cid + "." + "delta");
            }
        }

        try
        {
            // Polls every 5 seconds until each recorded build reports STATE_NOT_RUNNING, printing
            // a waiting message each round for builds still active; the loop has no time limit. An
            // interrupt ends the wait early, and maintenance carries on.
            while (builds.size() != 0)
            {
                Thread.sleep(5000);
                for (int j = 0; j < builds.size(); j++)
                {
                    String id = (String) builds.get(j);
                    // The collection id is the part before the first dot, so "col1.delta" splits
                    // into "col1" and "delta".
                    int indexOfDot = id.indexOf(".");
                    cid = id.substring(0, indexOfDot);
                    String type = id.substring(indexOfDot + 1);

                    // look up the display id of the build's collection
                    String displayId = cid;
                    // The display id falls back to the collection id when no collection
                    // configuration matches.
                    for (int n = 0; n < colConfig.length; n++)
                    {
                        if (cid.equals(colConfig[n].getCollectionId()))
                        {
                            displayId = colConfig[n].getDisplayId();
                        }
                    }

                    if (controller.getIndexBuildState(cid, type) == IIndexBuildState.STATE_NOT_RUNNING)
                    {
                        msg = new Message(Message.LevelInformational,
                                functionID,
                                50336989, null, 0);
                        msg.addArgument(displayId);
                        CmdLine.println(msg);
                        builds.remove(id);
                    }
                    else
                    {
                        msg = new Message(Message.LevelInformational,
                                functionID,
                                50336988, null, 0);
                        msg.addArgument(displayId);
                        CmdLine.println(msg);
                    }
                }
            }
        }
        catch (InterruptedException e)
        {
            // no big deal, go to next step.
        }

        // persist maintenance session list to a temp file
        SessionConfig[] sessions = sysConfig.getAllSessions();
        // Running sessions are appended to the buffer one per line as "sessionId state". Search
        // manager and runtime sessions are left out, and so are sessions without a collection id.
        for (int i = 0; i < sessions.length; i++)
        {
            CtrlBase clientCtrl = (CtrlBase) sessions[i].getSessionClientStub();
            if (clientCtrl != null)
            {
                if (clientCtrl.isRunning())
                {
                    if (sessions[i]
                            .getType()
                            .equals(
                                    "searchmanager")
                            || sessions[i].getType().equals(
                                    "runtime"))
                    {
                        continue;
                    }

                    // Record whether a non-web crawler is running; its running
                    // servers are saved by getDSCrawlerStatus
                    String dsState = "";
                    // For a running non-WEB crawler, the state field is "1" only when
                    // getDSCrawlerStatus reports it running, and that call also saves the
                    // crawler's servers file. Otherwise the field is empty, so the line holds only
                    // the id and a space.
                    if (sessions[i].getType().equals(
                            "crawler")
                            && !sessions[i].getSubtype().equals(
                                    "WEB"))
                    {
                        if (getDSCrawlerStatus(sessions[i]) == IComponentCrawlerConstants.DS_CRAWLSTATUS_RUNNING)
                        {
                            dsState = "1";
                        }
                    }

                    if (sessions[i].getCollectionId() != null
                            && !sessions[i].getCollectionId().equals(""))
                    {
                        // save sessionId and currentState
                        contents.append(sessions[i].getSessionId() + " " + dsState
                                + Env.line_separator);
                    }
                }
                clientCtrl.release();
            }
        }

        // The list is saved before any session is stopped, so systemRestore can restart exactly
        // these sessions when systemStart next runs.
        FileUtility.saveFile(Env.getNodeRoot() + Env.file_separator
                + "master_config" + Env.file_separator
                + FILE_MAINTENANCE_SESSIONS, contents.toString().getBytes());

        // Stop all sessions.
        msg = new Message(Message.LevelInformational, functionID,
                50336954, null, 0);
        CmdLine.println(msg);

        // Every session except utilities, search manager and runtime sessions is stopped if
        // running. Errors are printed, and the loop continues.
        for (int i = 0; i < sessions.length; i++)
        {
            if (!sessions[i].getType().equals(
                    "utilities"))
            {
                CtrlBase clientCtrl = (CtrlBase) sessions[i]
                        .getSessionClientStub();
                if (clientCtrl != null)
                {
                    if (clientCtrl.isRunning())
                    {
                        if (sessions[i].getType().equals(
                                "searchmanager")
                                || sessions[i].getType().equals(
                                        "runtime"))
                        {
                            continue;
                        }

                        msg.setMessage(Message.LevelInformational, functionID,
                                50336955, null, 0);
                        msg.addArgument(sessions[i].getDisplayName());
                        msg.addArgument(sessions[i].getSessionId());
                        msg.addArgument(clientCtrl.getProcessId());
                        CmdLine.println(msg);

                        try
                        {
                            clientCtrl.stop();
                        }
                        catch (BaseException e)
                        {
                            e.getErrorMessage()
                                    .getMessageCode();
                            msg.setMessage(Message.LevelError, functionID,
                                    50336956, null, 0);
                            msg.addArgument(sessions[i].getDisplayName());
                            msg.addArgument(sessions[i].getSessionId());
                            CmdLine.println(msg);
                            CmdLine.println(e);
                        }
                        catch (Throwable e)
                        {
                            CmdLine.println(e);
                        }

                    }
                    clientCtrl.release();
                }
            }
        }

        // delete the temp file for system-wide MRS shutdown
        FileUtility.removeFile(Env.getNodeRoot() + Env.file_separator
                + "master_config" + Env.file_separator + "maintenance.list",
                false);

        // The maintenance.list file is removed from each node's config root, and then that node's
        // utilities session is stopped. Errors from either step are printed for that node only.
        for (int k = 0; k < scUtilities.length; k++)
        {
            utility = (CtrlUtility) scUtilities[k].getSessionClientStub();
            try
            {
                utility.removeFile(scUtilities[k].getNodeConfig()
                        .getConfigRoot()
                        + Env.file_separator + "maintenance.list");
                utility.stop();
            }
            catch (CtrlException e)
            {
                CmdLine.println(e.getMessages());
            }
        }

        msg = new Message(Message.LevelInformational, functionID,
                50336991, null, 0);
        CmdLine.println(msg);
    }
    
    /**
     * Restore system-wide maintenance shutdown sessions 
     * @throws BaseException base exception
     */
    private void systemRestore() throws BaseException
    {
        final int functionID = 855638059;
        Message msg = new Message(Message.LevelInformational, functionID,
                50336992, null,
                0);
        CmdLine.println(msg);

        // Reads the list written by systemMaintenance; each line holds a session id and an
        // optional numeric state. Session lookups use sysConfig as last set by systemStart.
        byte bContent[] = FileUtility.getFile(Env.getNodeRoot()
                + Env.file_separator + "master_config" + Env.file_separator
                + FILE_MAINTENANCE_SESSIONS);

        // parse "sessionId state" entries, one per line
        String content = new String(bContent);
        // StringTokenizer treats each character of the separator as a delimiter, so empty lines
        // produce no tokens and are skipped.
        StringTokenizer st = new StringTokenizer(content, Env.line_separator);
        SessionConfig sc = null;
        CtrlBase clientCtrl = null;
        String sessionStr = null;
        int state = -1;
        while (st.hasMoreTokens())
        {
            state = -1;
            sessionStr = st.nextToken();
            // Splitting on a single whitespace character turns "s1 1" into ["s1", "1"]. It turns
            // "s1 " into ["s1"], because trailing empty strings are dropped, and state then stays
            // -1.
            String sessionTok[] = sessionStr.split("\\s");
            if (sessionTok == null)
            {
                continue;
            }
            if (sessionTok.length > 0)
            {
                sc = sysConfig.getSessionConfig(sessionTok[0]);
                if (sessionTok.length > 1)
                {
                    state = Integer.parseInt(sessionTok[1]);
                }

            }
            // Ids that are no longer in the configuration are reported as errors and skipped.
            if (sc == null)
            {
                msg.setMessage(Message.LevelError, functionID,
                        50336860, null, 0);
                msg.addArgument(sessionStr);
                CmdLine.println(msg);
                continue;
            }

            clientCtrl = (CtrlBase) sc.getSessionClientStub();
            if (clientCtrl == null)
            {
                continue;
            }

            // For a session that is already running, nothing is restarted. Only a non-WEB
            // crawler's saved servers file is deleted, and errors from that deletion are ignored.
            if (clientCtrl.isRunning())
            {
                msg.setMessage(Message.LevelInformational, functionID,
                        50336951, null, 0);
                msg.addArgument(sc.getDisplayName());
                msg.addArgument(sc.getSessionId());
                msg.addArgument(clientCtrl.getProcessId());

                // clean the saving servers file
                if (sc.getType().equals("crawler"))
                {
                    String fileName;
                    if (!sc.getSubtype().equals("WEB"))
                    {
                        fileName = sc.getSessionId()
                                + FILE_MAINTENANCE_DS_CRAWLER_SUFFIX;
                    }
                    else
                    {
                        fileName = null;
                    }

                    if (!sc.getSubtype()
                            .equals("WEB"))
                    {
                        try
                        {
                            FileUtility.removeFile(Env.getNodeRoot()
                                    + Env.file_separator + "master_config"
                                    + Env.file_separator + fileName, false);
                        }
                        catch (Throwable t)
                        {
                        }
                    }
                }
            }
            else
            {
                try
                {
                    // for crawler , need to get file recording the crawl spaces
                    // need to restart
                    if (sc.getType()
                            .equals("crawler"))
                    {
                        String fileName;
                        if (!sc.getSubtype().equals(
                                "WEB"))
                        {
                            fileName = sc.getSessionId()
                                    + FILE_MAINTENANCE_DS_CRAWLER_SUFFIX;
                        }
                        else
                        {
                            fileName = null;
                        }

                        // WEB crawlers start and begin crawling again, and NNTP crawlers start
                        // with no server list. Other crawlers are started and then, only if the
                        // saved state equals the running status, get one startCrawl call for each
                        // server named in their file.
                        if (sc.getSubtype().equals(
                                "WEB"))
                        {
                            CtrlWebCrawler webClientCtrl = (CtrlWebCrawler) clientCtrl;

                            webClientCtrl.start();
                            webClientCtrl.startCrawl();
                        }
                        else if (sc.getSubtype().equals("NNTP"))
                        {
                            CtrlCrawler dsClientCtrl = (CtrlCrawler) clientCtrl;

                            dsClientCtrl.start();
                            dsClientCtrl.startCrawl(0, null, null);
                        }
                        else
                        {                          
                            CtrlCrawler dsClientCtrl = (CtrlCrawler) clientCtrl;

                            dsClientCtrl.start();
                            if (state == IComponentCrawlerConstants.DS_CRAWLSTATUS_RUNNING)
                            {
                                // restart crawler for each remote file server
                                // from the saved servers file
                                byte bContent1[] = FileUtility
                                        .getFile(Env.getNodeRoot()
                                                + Env.file_separator
                                                + "master_config"
                                                + Env.file_separator + fileName);
                                String content1 = new String(bContent1);
                                StringTokenizer st1 = new StringTokenizer(
                                        content1, Env.line_separator);
                                while (st1.hasMoreTokens())
                                {
                                    // Each server line is passed as a one-element array, so
                                    // servers are restarted one at a time.
                                    String servers[] = {st1.nextToken()};
                                    dsClientCtrl.startCrawl(0, servers, null);
                                }        
                            }
                        }

                        // delete file after restore succeed.
                        if (!sc.getSubtype().equals(
                                "WEB"))
                        {
                            // The servers file is removed only after the restart calls have
                            // returned; if one of them throws, the catch below is reached and the
                            // file is kept.
                            try
                            {
                                FileUtility.removeFile(Env.getNodeRoot()
                                        + Env.file_separator + "master_config"
                                        + Env.file_separator + fileName, false);
                            }
                            catch (Throwable t)
                            {
                            }
                        }
                    }
                    else if (sc.getType().equals("parserdriver"))
                    {                        
                        // Parser driver sessions are started by the controller for their
                        // collection rather than through their own stub, and the controller stub
                        // is released right after.
                        SessionConfig controllerConfig = sysConfig
                                .getSessionConfig("controller");
                        CtrlController controllerClient = (CtrlController) controllerConfig
                                .getSessionClientStub();
                        controllerClient.startParser(sc.getCollectionId());
                        controllerClient.release();
                    }
                    else
                    {
                        clientCtrl.start();
                    }

                    // The process id reported is the one from this session's own stub, also for
                    // parser drivers started through the controller.
                    long pid = clientCtrl.getProcessId();
                    msg.setMessage(Message.LevelInformational, functionID,
                            50336952, null, 0);
                    msg.addArgument(sc.getDisplayName());
                    msg.addArgument(sc.getSessionId());
                    msg.addArgument(pid);
                    CmdLine.println(msg);
                }
                catch (BaseException e)
                {
                    // A failed restart is printed along with its messages, and the next listed
                    // session is tried.
                    msg.setMessage(Message.LevelError, functionID,
                            50336953, null, 0);
                    msg.addArgument(sc.getDisplayName());
                    msg.addArgument(sc.getSessionId());
                    CmdLine.println(msg);
                    CmdLine.println(e.getMessages());
                }
                catch (Throwable t)
                {
                    CmdLine.println(t);
                }
            }
            clientCtrl.release();
        }

        // delete the temp file for system-wide MRS shutdown
        FileUtility.removeFile(Env.getNodeRoot() + Env.file_separator
                + "master_config" + Env.file_separator
                + FILE_MAINTENANCE_SESSIONS, false);

        // The session list file is deleted above once every entry has been processed, even if some
        // entries failed to restart.
        msg = new Message(Message.LevelInformational, functionID,
                50336993,
                null, 0);
        CmdLine.println(msg);
    }    

    /**
     * copy the indexes from the indexer node to the search nodes
     * @throws BaseException base exception
     */
    public void systemRestoreIndex() throws BaseException
    {
        final int functionID = 855638060;

        if (!isIndexerNode())
        {
            return;
        }

        Message msg = new Message(Message.LevelInformational, functionID,
                50336994, null, 0);
        CmdLine.println(msg);

        final String INDEX_BUILD_INFO_FILE = "build_info.ini";

        // Unlike the other commands, a failure to read the configuration here is thrown and not
        // worked around.
        sysConfig = CmdLine.getSystemConfig(Env.getConfigRoot());
        NodeConfig[] nodes = sysConfig.getNodes();
        // A system with a single node ends the command with an audit message and copies nothing.
        if (nodes.length == 1)
        {
            String arg = "This is a single node system. "
                    + "Index copy not needed for restore.";
            msg = new Message(Message.LevelInformational, functionID,
                    Codes.ES_INFO_GENERAL_AUDIT_INFO,
                    null, 0);
            msg.addArgument(arg);
            CmdLine.println(msg);
            return;
        }

        SessionConfig[] searchSessionConfig = sysConfig.getSessions(null,
                "searchmanager");

        CollectionConfig[] collectionConfig = sysConfig.getCollections();

        CtrlSearchManager searchClientCtrl = null;
        String indexBuildDir = null;
        String buildInfoFileName = null;
        String buildType = null;
        IndexBuildInfo buildInfo = null;
        SessionConfig[] indexerSessionConfig = null;
        CtrlMessageNameValuePairs nvpIndexIds = null;
        String mainIndexId = "-1";
        String deltaIndexId = "-1";

        for (int j = 0; j < collectionConfig.length; j++)
        {
            msg = new Message(Message.LevelInformational, functionID,
                    50336995,
                    null, 0);
            msg.addArgument(collectionConfig[j].getDisplayId());
            CmdLine.println(msg);

            indexBuildDir = collectionConfig[j].getIndexDataDir();
            buildInfoFileName = indexBuildDir + Env.file_separator
                    + INDEX_BUILD_INFO_FILE;

            // Build information is read from build_info.ini in the collection's index data
            // directory. It supplies the current main and delta build ids and build numbers.
            buildInfo = new IndexBuildInfo(buildInfoFileName);
            buildInfo.init();

            indexerSessionConfig = sysConfig.getSessions(collectionConfig[j]
                    .getCollectionId(),
                    "indexer");
            // Collections without an indexer session are skipped entirely. The first indexer
            // session's node is used as the copy source.
            if (indexerSessionConfig != null && indexerSessionConfig.length > 0)
            {
                for (int i = 0; i < searchSessionConfig.length; i++)
                {
                    mainIndexId = "-1";
                    deltaIndexId = "-1";

                    searchClientCtrl = (CtrlSearchManager) searchSessionConfig[i]
                            .getSessionClientStub();
                    // Only running search manager sessions are updated. Pass k = 0 handles the
                    // main index and pass k = 1 the delta index.
                    if (searchClientCtrl.isRunning())
                    {
                        CtrlMessageNameValuePairs input = null;
                        for (int k = 0; k < 2; k++)
                        {
                            // get the current index id for the search id
                            nvpIndexIds = searchClientCtrl.getCurrentIndexIds(
                                    collectionConfig[j].getCollectionId());    
                            // The ids are read again on each pass. If the call returns null, the
                            // values from the previous pass stay, which are -1 at the start of
                            // each search session.
                            if (nvpIndexIds != null)
                            {
                                mainIndexId = nvpIndexIds.getValue("srcMainIndexID");
                                deltaIndexId = nvpIndexIds.getValue("srcDeltaIndexID");
                            }

                            input = null;

                            if (k == 0)
                            {
                                buildType = "main";

                                // A copy is considered only when the build number is 0 or 1. For
                                // any other number, input stays null and nothing happens for this
                                // index type.
                                if (buildInfo.getCurrentMainIndexBuildNumber() == 0
                                        || buildInfo
                                                .getCurrentMainIndexBuildNumber() == 1)
                                {
                                    // Matching ids mean the search node already has this build, so
                                    // the rest of this pass is skipped with an audit message.
                                    if (mainIndexId.equals(buildInfo
                                            .getCurrentMainIndexBuildID()))
                                    {
                                        String arg = "Main index is the same for collection "
                                                + collectionConfig[j]
                                                        .getDisplayId()
                                                + " on search "
                                                + searchSessionConfig[i]
                                                        .getDisplayId()
                                                + ". No copy needed.";
                                        msg = new Message(
                                                Message.LevelInformational,
                                                functionID,
                                                Codes.ES_INFO_GENERAL_AUDIT_INFO,
                                                null, 0);
                                        msg.addArgument(arg);
                                        CmdLine.println(msg);
                                        continue;
                                    }

                                    // Index is different, copy the main index
                                    // from the indexer node
                                    msg = new Message(
                                            Message.LevelInformational,
                                            functionID,
                                            50336996,
                                            null, 0);
                                    msg.addArgument(collectionConfig[j]
                                            .getDisplayId());
                                    CmdLine.println(msg);

                                    // The main copy request names the collection, the indexer node
                                    // as source, this search node as destination, and the build id
                                    // and build number from build info.
                                    input = new CtrlMessageNameValuePairs();
                                    input.setValue("cid", collectionConfig[j]
                                            .getCollectionId());
                                    input.setValue("copyType", buildType);
                                    input
                                            .setValue(
                                                    "srcNID",
                                                    indexerSessionConfig[0]
                                                            .getNodeConfig()
                                                            .getNodeId());

                                    input.setValue("destNID", searchSessionConfig[i].getNodeId());
                                    input.setValue("srcIndexDataDir", indexBuildDir);
                                    input.setValue("srcMainIndexID", buildInfo.getCurrentMainIndexBuildID());
                                    input.setValue("srcMainNum", Long.toString(buildInfo.getCurrentMainIndexBuildNumber()));
                                }
                            }
                            else if (k == 1)
                            {
                                buildType = "delta";

                                if (buildInfo.getCurrentDeltaIndexBuildNumber() == 0
                                        || buildInfo
                                                .getCurrentDeltaIndexBuildNumber() == 1)
                                {
                                    if (deltaIndexId.equals(buildInfo
                                            .getCurrentDeltaIndexBuildID()))
                                    {
                                        String arg = "Delta index is the same for collection "
                                                + collectionConfig[j]
                                                        .getDisplayId()
                                                + " on search "
                                                + searchSessionConfig[i]
                                                        .getDisplayId()
                                                + ". No copy needed.";
                                        msg = new Message(
                                                Message.LevelInformational,
                                                functionID,
                                                Codes.ES_INFO_GENERAL_AUDIT_INFO,
                                                null, 0);
                                        msg.addArgument(arg);
                                        CmdLine.println(msg);
                                        continue;
                                    }

                                    // Index is different, copy the delta index
                                    // from the indexer node
                                    msg = new Message(
                                            Message.LevelInformational,
                                            functionID,
                                            50336997,
                                            null, 0);
                                    msg.addArgument(collectionConfig[j]
                                            .getDisplayId());
                                    CmdLine.println(msg);

                                    // setup the input from the build info file
                                    input = new CtrlMessageNameValuePairs();
                                    // The delta request also carries the current main build number
                                    // next to the delta build id and number.
                                    input.setValue("cid", collectionConfig[j]
                                            .getCollectionId());
                                    input.setValue("copyType", buildType);
                                    input
                                            .setValue(
                                                    "srcNID",
                                                    indexerSessionConfig[0]
                                                            .getNodeConfig()
                                                            .getNodeId());
                                    input.setValue("destNID",
                                            searchSessionConfig[i].getNodeId());
                                    input.setValue("srcIndexDataDir",
                                            indexBuildDir);
                                    input.setValue("srcDeltaIndexID",
                                            buildInfo.getCurrentDeltaIndexBuildID());
                                    input.setValue("srcDeltaMainNum", Long
                                            .toString(buildInfo
                                                    .getCurrentDeltaIndexBuildNumber()));
                                    input
                                            .setValue("srcMainNum",
                                                    Long
                                                            .toString(buildInfo
                                                                    .getCurrentMainIndexBuildNumber()));
                                    // save rollback info for the previous delta
                                    input
                                            .setValue("saveRollbackInfo",
                                                    Boolean.TRUE.toString());

                                    // notify search to not do a rollback to the
                                    // previous delta
                                    input.setValue("doRollback", Boolean.FALSE
                                            .toString());
                                }
                            }

                            if (input != null)
                            {
                                try
                                {
                                    msg = new Message(
                                            Message.LevelInformational,
                                            functionID,
                                            50336998,
                                            null, 0);
                                    msg.addArgument(buildType);
                                    msg.addArgument(collectionConfig[j]
                                            .getDisplayId());
                                    CmdLine.println(msg);

                                    // A failed copy request releases the stub and aborts the whole
                                    // command with an error naming the session and the collection.
                                    searchClientCtrl.copyIndex(input);
                                }
                                catch (CtrlException e)
                                {
                                    Logger.log(e);
                                    if (searchClientCtrl != null)
                                    {
                                        searchClientCtrl.release();
                                    }
                                    BaseException be = new BaseException(functionID,
                                            50333663,
                                            e);
                                    be.getErrorMessage().addArgument(searchSessionConfig[i].getSessionId());
                                    be.getErrorMessage().addArgument(collectionConfig[j].getCollectionId());
                                    throw be;
                                }

                                // monitor search copy status
                                long status = IComponentSearchManagerConstants.SMCopyStatus.NOT_STARTED.getVal();

                                // The copy status is polled every 5 seconds until it equals
                                // SUCCESS or ERROR. A query error or an interrupt ends the
                                // polling, and the last status read is kept.
                                try
                                {
                                    status = searchClientCtrl.getCopyStatus(collectionConfig[j].getCollectionId());

                                    while (!IComponentSearchManagerConstants.SMCopyStatus.SUCCESS.equals(status) && 
                                            !IComponentSearchManagerConstants.SMCopyStatus.ERROR.equals(status))
                                    {
                                        Thread.sleep(5000);

                                        status = searchClientCtrl.getCopyStatus(collectionConfig[j].getCollectionId());
                                    }
                                }
                                catch (CtrlException e)
                                {
                                    Logger.log(e);
                                }
                                catch (InterruptedException ie)
                                {
                                    // no big deal
                                }

                                // A status that is neither SUCCESS nor 0 leads to a rollback of
                                // the generation and an error carrying the status plus any
                                // messages from the search manager. If the rollback itself fails,
                                // its error is thrown with those messages added.
                                if (!IComponentSearchManagerConstants.SMCopyStatus.SUCCESS.equals(status) && status != 0)
                                {
                                    MessageList errMsgList = null;
                                    if (searchClientCtrl != null)
                                    {
                                        try
                                        {
                                            errMsgList = searchClientCtrl
                                                    .getErrorMessageList();
                                        }
                                        catch (BaseException be2)
                                        {
                                            // no big deal
                                        }

                                        try
                                        {
                                            searchClientCtrl
                                                    .rollbackGeneration(collectionConfig[j]
                                                            .getCollectionId());                                            
                                        }
                                        catch (BaseException be3)
                                        {
                                            if (errMsgList != null)
                                            {
                                                be3.addMessages(errMsgList);
                                            }
                                            throw be3;
                                        }

                                    }

                                    BaseException be = new BaseException(
                                            functionID,
                                            50333662);
                                    be.getErrorMessage().addArgument(status);
                                    if (errMsgList != null)
                                        be.addMessages(errMsgList);
                                    throw be;
                                }

                                // commit the index to active
                                msg = new Message(
                                        Message.LevelInformational,
                                        functionID,
                                        50336999,
                                        null, 0);
                                msg.addArgument(buildType);
                                msg.addArgument(collectionConfig[j]
                                        .getDisplayId());
                                CmdLine.println(msg);

                                // When search is not running for the collection, the generation is
                                // committed without a switch. Otherwise, the main or delta index
                                // is switched according to buildType.
                                if (!searchClientCtrl
                                        .isSearchRunning(collectionConfig[j]
                                                .getCollectionId()))
                                {
                                    // search is down, commit the generation
                                    searchClientCtrl
                                            .commitGeneration(collectionConfig[j]
                                                    .getCollectionId());

                                    msg
                                            .setMessage(
                                                    Message.LevelInformational,
                                                    functionID,
                                                    Codes.ES_INFO_CTRL_RUNTIME_DOWN_INDEX_SWITCH_SKIPPED, null, 0);
                                    msg.addArgument(searchSessionConfig[i]
                                            .getSessionId());
                                    msg.addArgument(collectionConfig[j]
                                            .getCollectionId());
                                    CmdLine.println(msg);
                                }
                                else
                                {
                                    try
                                    {
                                        if (buildType
                                                .equals("main"))
                                        {
                                            searchClientCtrl
                                                    .switchMainIndex(collectionConfig[j]
                                                            .getCollectionId());
                                        }
                                        else
                                        {
                                            searchClientCtrl
                                                    .switchDeltaIndex(collectionConfig[j]
                                                            .getCollectionId());
                                        }
                                    }
                                    catch (CtrlException e)
                                    {
                                        // A failed switch is logged and the stub released. The
                                        // whole command then returns without handling later
                                        // collections or printing the final message.
                                        Logger.log(e);
                                        if (searchClientCtrl != null)
                                        {
                                            searchClientCtrl.release();
                                        }

                                        return;
                                    }

                                    msg
                                            .setMessage(
                                                    Message.LevelInformational,
                                                    functionID,
                                                    Codes.ES_INFO_CTRL_INDEX_SWITCH_DONE, null, 0);
                                    msg.addArgument(buildType);
                                    msg.addArgument(searchSessionConfig[i]
                                            .getSessionId());
                                    msg.addArgument(collectionConfig[j]
                                            .getCollectionId());
                                    CmdLine.println(msg);
                                }

                            }
                        }
                    }
                }
            }
        }

        msg = new Message(Message.LevelInformational, functionID,
                50337000, null,
                0);
        CmdLine.println(msg);
    }

    // Check the crawler status and save the names of its running servers
    private int getDSCrawlerStatus(SessionConfig sc)
    {
        // Returns the crawler's overall status parsed from its XML status report, or -1 if any
        // step throws.
        int status = -1;
        CtrlCrawler crawlerClient = null;
        try
        {
            crawlerClient = (CtrlCrawler)sc.getSessionClientStub();
            String sRDSCrawlerXMLStatus = crawlerClient.getCrawlerStatus();

            GeneralStatusMonitorFactory rdsCrawlerXML = GeneralStatusMonitorFactory.getInstance();
            IGeneralStatusMonitor rdsCrawlerStatus = rdsCrawlerXML.createFromXML(sRDSCrawlerXMLStatus);
            status = rdsCrawlerStatus.getStatus();
            
            // crawler is running: record its running servers
            if (status == IComponentCrawlerConstants.DS_CRAWLSTATUS_RUNNING)
            {
                // While the crawler is running, servers whose crawl space status is crawling are
                // written one name per line to the session's servers file under master_config,
                // which systemRestore reads back.
                IMonitorCrawlerServers servers = null;
                String xmlData = crawlerClient.getCrawlSpaceStatus();
                if (xmlData != null)
                {
                    MonitorCrawlerServersFactory factory = MonitorCrawlerServersFactory.getInstance();
                    servers = factory.createFromXML(xmlData);
                    if (servers != null)
                    {
                        IMonitorCrawlerServer[] server = servers.getServers();

                        // The file is written whenever the server array is non-empty, even when no
                        // server is crawling, in which case it is empty.
                        if (server != null && server.length > 0)
                        {
                            StringBuffer contents = new StringBuffer();
                            String fileName = sc.getSessionId() + FILE_MAINTENANCE_DS_CRAWLER_SUFFIX;
                            for (int i = 0; i < server.length; i++)
                            {
                                if (server[i].getStatus() == IComponentCrawlerConstants.DS_CRAWLSPACE_STATUS_CRAWLING)
                                {
                                    contents.append(server[i].getName() + Env.line_separator);
                                }
                            }

                            FileUtility.saveFile(Env.getNodeRoot() + Env.file_separator
                                    + "master_config"  + Env.file_separator + fileName,
                                    contents.toString().getBytes());
                        }
                    }
                }
            }
        }
        catch (Throwable e)
        {
            CmdLine.println(e);
            return -1;
        }
        finally
        {
            // The crawler stub is released on every path, including the error return of -1.
            if (crawlerClient != null)
            {
                crawlerClient.release();
            }
        }

        return status;
    }

    /**
     * Handles a command
     * @param argv string arg
     * @return  Return code of this process
     */
    public int handleCommand(String[] argv)
    {
        int exitCode = 0;

        try
        {
            // Arguments must be parsed first, because commandStr and params drive everything
            // below.
            parseArguments(argv);

            // Check to see if they were calling help
            if (CmdLine.isHelp(commandStr))
            {
                printHelp();
                return exitCode;
            }

            // The method name is built from the command word; for example "stopall" yields
            // "systemStopall". getMethod finds only public methods, so private ones such as
            // systemRestore cannot be reached. A word with no matching public no-argument method
            // raises an error that ends in exit code 105.
            String methodName = METHOD_PREFIX
                    + commandStr.toUpperCase().charAt(0)
                    + commandStr.substring(1);
            Method method = this.getClass().getMethod(methodName, null);
            // Errors thrown by the invoked method arrive wrapped in InvocationTargetException.
            // Every failure is printed and mapped to exit code 105.
            method.invoke(this, null);
        }
        catch (Throwable e)
        {
            CmdLine.println(e);
            exitCode = 105;
        }

        return exitCode;
    }

    /**
     * esadmin system startall - Starts the components loaded by the
     * automation implementation
     * @throws BaseException base exception
     */
    public void systemStartall() throws BaseException
    {
        final int functionId = 855640953;

        boolean load = false;
        try
        {
            // The automation class is loaded by name at run time, and a new instance replaces the
            // static field on each call.
            automate = (IAutomate) Class.forName("com.ibm.es.control.util.automate.impl.AutomateImpl")
                    .newInstance();

            if (automate != null)
            {
                // Components are started only when loading them from the automation properties
                // reports success.
                load = automate
                        .loadComponents(IConfigConstants.AutomateProperties);
                if (load)
                {
                    automate.startComponents();
                }
            }
        }
        catch (BaseException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            // Exceptions other than BaseException, such as a missing automation class, become an
            // error carrying their localized message.
            BaseException ex = new BaseException(functionId,
                    50337003);
            ex.getErrorMessage().addArgument(e.getLocalizedMessage());
            throw ex;
        }
    }

    /**
     * esadmin system stopall - Stops the components loaded by the
     * automation implementation
     * @throws BaseException base exception
     */
    public void systemStopall() throws BaseException
    {
        boolean load = false;
        final int functionId = 855640954;
        try
        {
            // Same loading steps as startall, but the loaded components are stopped.
            automate = (IAutomate) Class.forName("com.ibm.es.control.util.automate.impl.AutomateImpl")
                    .newInstance();
            if (automate != null)
            {
                load = automate
                        .loadComponents(IConfigConstants.AutomateProperties);
                if (load)
                {
                    automate.stopComponents();
                }
            }
        }
        catch (BaseException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            // Exceptions other than BaseException become an error carrying their localized
            // message, under a code of their own.
            BaseException ex = new BaseException(functionId,
                    50337004);
            ex.getErrorMessage().addArgument(e.getLocalizedMessage());
            throw ex;
        }
    }

    /**
     * esadmin system checkall - Checks the components loaded by the
     * automation implementation
     * @throws BaseException base exception
     */
    public void systemCheckall() throws BaseException
    {
        final int functionId = 855640955;
        try
        {
            boolean load = false;
            // Same loading steps as startall, but the loaded components are only checked.
            automate = (IAutomate) Class.forName("com.ibm.es.control.util.automate.impl.AutomateImpl")
                    .newInstance();
            if (automate != null)
            {
                load = automate
                        .loadComponents(IConfigConstants.AutomateProperties);
                if (load)
                {
                    automate.checkComponents();
                }
            }
        }
        catch (BaseException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            BaseException ex = new BaseException(functionId,
                    50337005);
            ex.getErrorMessage().addArgument(e.getLocalizedMessage());
            throw ex;
        }
    }

    /**
     * system enableccltrace
     * @throws BaseException base exception
     */
    public void systemEnableccltrace() throws BaseException
    {
        final int functionID = 855640956;
        Message msg = null;

        msg = new Message(Message.LevelInformational, functionID,
                50337065, null, 0);
        CmdLine.println(msg);

        // read in system configuration
        try
        {
            // If the configuration cannot be read, the error is printed and the command ends
            // without contacting any session.
            sysConfig = CmdLine.getSystemConfig(Env.getConfigRoot());
        }

        catch (Throwable e)
        {
            CmdLine.println(e);
            return;
        }

        // send cclTrace message down to each running session
        SessionConfig[] sessions = sysConfig.getAllSessions();
        if (sessions != null)
        {
            for (int ii = 0; ii < sessions.length; ii++)
            {
                // Only sessions that have a stub and report themselves running are asked to enable
                // tracing; each of those stubs is released afterwards.
                CtrlBase clientCtrl = (CtrlBase) sessions[ii]
                        .getSessionClientStub();
                // enable cclTrace for running sessions
                if (clientCtrl != null && clientCtrl.isRunning())
                {
                    try
                    {
                        msg = new Message(Message.LevelInformational,
                                functionID,
                                50337066, null, 0);
                        msg.addArgument(sessions[ii].getDisplayName());
                        msg.addArgument(sessions[ii].getSessionId());
                        CmdLine.println(msg);

                        clientCtrl.enableCCLTrace();

                    }
                    catch (BaseException e)
                    {
                        MessageList msgList = e.getMessages();
                        // Errors carrying code 50336849 or 251658494 are ignored, as in
                        // stopSessions. Others are printed with a per-session error message, and
                        // the loop moves on.
                        if (false == msgList
                                .doesContain(50336849)
                                && false == msgList
                                        .doesContain(251658494))
                        {
                            msg = new Message(Message.LevelError,
                                    functionID,
                                    50337067, null, 0);
                            msg.addArgument(sessions[ii].getDisplayName());
                            msg.addArgument(sessions[ii].getSessionId());
                            CmdLine.println(msg);
                            CmdLine.println(e);
                        }

                    }
                    catch (Throwable e)
                    {
                        CmdLine.println(e);
                    }
                    clientCtrl.release();
                }
            }
        }

    }

    /**
     * system disableccltrace
     * @throws BaseException base exception
     */   
    public void systemDisableccltrace() throws BaseException
    {
        final int functionID = 855640957;
        Message msg = null;

        msg = new Message(Message.LevelInformational, functionID,
                50337068, null, 0);
        CmdLine.println(msg);

        // read in system configuration
        try
        {
            // If the configuration cannot be read, the error is printed and the command ends
            // without contacting any session.
            sysConfig = CmdLine.getSystemConfig(Env.getConfigRoot());
        }

        catch (Throwable e)
        {
            CmdLine.println(e);
            return;
        }

        // send cclTrace message down to each running session
        SessionConfig[] sessions = sysConfig.getAllSessions();
        if (sessions != null)
        {
            for (int ii = 0; ii < sessions.length; ii++)
            {
                // Only sessions that have a stub and report themselves running are asked to
                // disable tracing; each of those stubs is released afterwards.
                CtrlBase clientCtrl = (CtrlBase) sessions[ii]
                        .getSessionClientStub();
                // disable cclTrace for running sessions
                if (clientCtrl != null && clientCtrl.isRunning())
                {
                    try
                    {
                        msg = new Message(Message.LevelInformational,
                                functionID,
                                50337069, null, 0);
                        msg.addArgument(sessions[ii].getDisplayName());
                        msg.addArgument(sessions[ii].getSessionId());
                        CmdLine.println(msg);

                        clientCtrl.disableCCLTrace();

                    }
                    catch (BaseException e)
                    {
                        MessageList msgList = e.getMessages();
                        // Errors carrying code 50336849 or 251658494 are ignored. Others are
                        // printed with a per-session error message, and the loop moves on.
                        if (false == msgList
                                .doesContain(50336849)
                                && false == msgList
                                        .doesContain(251658494))
                        {
                            msg = new Message(Message.LevelError,
                                    functionID,
                                    50337070, null, 0);
                            msg.addArgument(sessions[ii].getDisplayName());
                            msg.addArgument(sessions[ii].getSessionId());
                            CmdLine.println(msg);
                            CmdLine.println(e);
                        }

                    }
                    catch (Throwable e)
                    {
                        CmdLine.println(e);
                    }
                    clientCtrl.release();
                }
            }
        }

    }

}
