/*
 * Keeps a UIMA configuration in the file uima.xml in step with the files on disk and with the
 * parser and CAS processor sessions. It installs uploaded PEAR packages under a pearsupport
 * directory and gives each one a generated ID. It links collections to a PEAR and to mapping files
 * of the kinds XMLtoCAS, CAStoDB2/CAStoJDBC and CAStoIndex, and it manages a per-collection
 * category tree. Each public operation loads the configuration, changes it in memory, updates the
 * CPM settings, then writes and syncs through saveUimaConfigAndSync. Errors are gathered into a
 * MessageList and thrown as one exception. One shared instance is obtained through instance(), and
 * init() must be called before any operation because it sets the paths and the factory.
 */
package com.ibm.es.control.configmanager.server;

import com.ibm.es.admin.xmls.monitor.IListElement;
import com.ibm.es.admin.xmls.monitor.IListInstance;
import com.ibm.es.admin.xmls.monitor.impl.ListElement;
import com.ibm.es.admin.xmls.monitor.impl.ListInstance;
import com.ibm.es.admin.xmls.uima.ICollection;
import com.ibm.es.admin.xmls.uima.ICollections;
import com.ibm.es.admin.xmls.uima.IPear;
import com.ibm.es.admin.xmls.uima.IPears;
import com.ibm.es.admin.xmls.uima.IUIMAConfiguration;
import com.ibm.es.admin.xmls.uima.UIMAConfigurationFactory;
import com.ibm.es.cas2jdbc.ConfigurationFileValidator;
import com.ibm.es.consumer.index.validation.Cas2IndexMappingFileValidator;
import com.ibm.es.control.common.AuditLogger;
import com.ibm.es.control.common.Env;
import com.ibm.es.control.common.FileUtility;
import com.ibm.es.control.common.XmlValidator;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.communication.common.CtrlMessageNameValuePairs;
import com.ibm.es.control.config.BasicPearCfgHandler;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.control.config.SystemConfig;
import com.ibm.es.control.controller.client.CtrlController;
import com.ibm.es.control.parserdriver.client.CtrlParserDriver;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Logger;
import com.ibm.es.oss.Message;
import com.ibm.es.oss.MessageList;
import com.ibm.es.pearinstaller.IPearSettings;
import com.ibm.es.pearinstaller.OFPearInstaller;
import com.ibm.es.rbcategorizer.CategoryTreeFactory;
import com.ibm.es.util.ExtendedProperties;
import com.ibm.uima.consumer.cas2jdbc.cryption.ConfigurationCrypter;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;
import com.ibm.es.oss.message.Codes;

/**
 * Manages configuration files of UIMA processing and interacts with the
 * Component Config Manager.
 */
public class UimaPearConfigHandler extends BasicPearCfgHandler
{
	/**
	 * Marks a collection entry that holds mapping files but no PEAR. disableUIMACollection sets
	 * it, and validateAndStoreDescriptorFile drops such an entry once its last mapping is gone.
	 */
	public static final String NO_PEAR_ID = "* no pear id *";
    /**
     * Passed as the source name in every Message this class builds for the audit log.
     */
    private static final String ES_FILE = "UimaPearConfigHandler.java";
    /**
     * Shared singleton. Whichever instance() overload runs first decides whether the handler holds
     * a config manager, because later calls return the existing object unchanged.
     */
    static UimaPearConfigHandler _uimaPearHandler = null;
    private ComponentConfigManager _configManager = null;
    /**
     * Set by init to dataRoot plus "pearsupport". Each PEAR is installed in a subdirectory named
     * after its ID, and the temporary upload file is also written here.
     */
    private String _pearInstallRootDir = null; // root dir where pear files are
    // installed
    private String _masterConfigRoot = null;
    /**
     * Full path configRoot/uima.xml, built in init. saveUimaConfigAndSync overwrites the whole
     * file on every save.
     */
    private String _uimaConfigFile = null; // name of the uima config file
    private String _dataRoot = null;
    /**
     * Builds the PEAR, PEARs, collection and collections elements that are added to the
     * configuration tree.
     */
    private UIMAConfigurationFactory factory = null;
    /**
     * Node ID sent as "nid" whenever saveUimaConfigAndSync asks the manager to sync.
     */
    private String _parserNode = null;

    /**
     * Synchronized so that concurrent first calls create only one handler. If a handler already
     * exists, comp is ignored, so a handler first made through instance() keeps a null config
     * manager.
     */
    public synchronized static UimaPearConfigHandler instance(
            ComponentConfigManager comp)
    {
        if (_uimaPearHandler == null)
        {
            _uimaPearHandler = new UimaPearConfigHandler(comp);
        }
        return _uimaPearHandler;
    }

    // creates the handler without a config manager
	public synchronized static UimaPearConfigHandler instance()
	{
	    if(_uimaPearHandler == null)
	    {
	        _uimaPearHandler = new UimaPearConfigHandler();
	    }
	    return _uimaPearHandler;
	}
    
    private UimaPearConfigHandler() {
    }

    private UimaPearConfigHandler(ComponentConfigManager comp)
    {
        _configManager = comp;
    }

    /**
     * Must run before any other operation, because every path field and the factory stay null
     * until then. Example with "/" as the separator: configRoot "/cfg" and dataRoot "/data" give
     * "/cfg/uima.xml" and a PEAR root of "/data/pearsupport".
     */
    public void init(String configRoot, String dataRoot, String nodeId)
    {
        super.init(configRoot);
        _uimaConfigFile = configRoot + Env.file_separator + "uima.xml";
        _parserNode = nodeId; 
        _pearInstallRootDir = dataRoot + Env.file_separator
                + "pearsupport";
        factory = UIMAConfigurationFactory.getUIMAConfigurationFactory();
        _masterConfigRoot = configRoot;
        _dataRoot = dataRoot;
    }

    /**
     * Makes sure the collection has a "casprocessor" session and does nothing if one exists. A
     * lookup that throws is still treated as "create it" when any message in the exception carries
     * code 50336855; any other failure is rethrown. The new session is filled from
     * additional_sessions_template.ini against the master system config, then registered with the
     * manager.
     */
    private void addCasProcessor(String collId) throws BaseException
    {
        SessionConfig sessionConfig = null;
        try
        {
            sessionConfig = _configManager.getSession(collId,
                    "casprocessor");
            if (sessionConfig != null)
                return;
        }
        catch (BaseException e)
        {
            // The messages are wrapped so that doesContain can search the whole list rather than
            // only the top error message.
            CtrlException c = new CtrlException(e.getMessages());
            if (!c.getMessages().doesContain(50336855))
                throw e;
        }
        sessionConfig = new SessionConfig();
        sessionConfig.setCollectionId(collId);
        sessionConfig.setType("casprocessor");
        ComponentConfigManager.updateFromSessionTemplate(sessionConfig, _configManager
                .getMasterSystemConfig(),
                "additional_sessions_template.ini");
        _configManager.addSession(sessionConfig);
    }

    /**
     * Returns false without changing anything when the lookup fails with top message code
     * 50336855, and true after removing the session. Only the top error code is checked here,
     * whereas addCasProcessor searches every message. disableUIMACollection uses the result to
     * skip the CPM update when nothing was removed.
     */
    private boolean removeCasProcessor(String collId) throws BaseException
    {
        SessionConfig sessionConfig = null;
        try
        {
            sessionConfig = _configManager.getSession(collId,
                    "casprocessor");
        }
        catch (BaseException e)
        {
            if (e.getErrorMessage().getMessageCode() == 50336855)
                return false;
            else
                throw e;
        }
        _configManager.removeSession(sessionConfig);
        return true;
    }

    /**
     * Refreshes the CPM settings of one collection from the UIMA configuration. It uses a freshly
     * initialised SystemConfig when there is no manager, and the manager's master config
     * otherwise. The collection entry and the PEAR named by the entry's ID are handed to
     * CpmUpdateConfig.update; either may be null. The parser-driver session is then synced by its
     * session ID. Any failure whose top code is 50336855 ends the method quietly; other failures
     * are rethrown.
     */
    private void cpmUpdateConfigAndSync(String collId,
            IUIMAConfiguration uimaConfig) throws BaseException
    {

        SystemConfig systemConfig = null;
        if (_configManager == null) // without a config manager we create one
        {
            systemConfig = new SystemConfig();
            systemConfig.init(_masterConfigRoot);
        }
        else
        // otherwise we use the masterSystemConfig
        {
            systemConfig = _configManager.getMasterSystemConfig();
        }

        try
        {
            IPear pearSetting = null;
            ICollection collSetting = null;

            // The collection entry stores its PEAR ID in its ID field, so the PEAR is looked up by
            // that value. If there is no configuration or no entry, pearSetting stays null.
            if (uimaConfig != null)
                collSetting = getCollectionObject(uimaConfig, collId);
            if (collSetting != null)
                pearSetting = getPearObjectByID(uimaConfig, collSetting.getID());
            
            CpmUpdateConfig.update(collId, systemConfig, pearSetting, collSetting);
	    
            // The sync needs the manager, so a handler created through instance() only writes the
            // CPM settings.
            if (_configManager != null) // only sync if we have a config manager
            {
                // The parser-driver session of the collection supplies the "sid" that tells the
                // manager which component to resync.
                SessionConfig session = systemConfig.getSession(
                        collId, "parserdriver");             
                CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
                input.setValue("sid", session.getSessionId());
                _configManager.syncComponent(input);
            }
        }
        catch (BaseException e)
        {
            if (e.getErrorMessage().getMessageCode() == 50336855)
                return;
            else
                throw e;
        }
    }

    /**
     * Serialises the whole configuration as UTF-8 and overwrites uima.xml. When syncNeeded is true
     * it then asks the manager to sync the parser node, which requires a config manager. The file
     * is written before the sync, so a failed sync leaves the new file on disk. Failures from
     * either step are collected, an error naming the config file is added, and everything is
     * thrown as one CtrlException.
     */
    protected void saveUimaConfigAndSync(
            IUIMAConfiguration uimaConfig, boolean syncNeeded) throws BaseException
    {
        final int functionId = 855639947;

        MessageList chainMsgList = new MessageList();
        try
        {
            String uimaXML = uimaConfig.serialize();
            String cfgFile = _uimaConfigFile;
            byte[] contents = uimaXML.getBytes("UTF-8");
            FileUtility.saveFile(cfgFile, contents);

            // sync component (all the parser session stuff)
            CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
            input.setValue("nid", _parserNode);
            if (syncNeeded) _configManager.sync(input);
        }
        catch (BaseException be)
        {
            Logger.log(be);
            CtrlException.insertMessages(chainMsgList, be.getMessages());
        }
        catch (Throwable t)
        {
            BaseException b = new BaseException(functionId,
                    Codes.ES_ERR_UNCAUGHT_EXCEPTION, t);
            b.getErrorMessage().addArgument(
                    BaseException.throwableStackTrace(t));
            chainMsgList.insertMessage(b.getErrorMessage());
        }

        if (chainMsgList.count() > 0)
        {
            BaseException b = new BaseException(functionId,
                    50332696);
            b.getErrorMessage().addArgument(_uimaConfigFile);
            Logger.log(b);
            chainMsgList.insertMessage(b.getErrorMessage());
            throw new CtrlException(chainMsgList);
        }
    }

    /**
     * Removes the directory's contents recursively and then the directory itself. A null path is
     * ignored, and errors are only logged, so a rollback cannot replace the error that caused it.
     */
    public void cleanPearDirectory(String installDir)
    {
        try
        {
            if (installDir != null)
            {
                FileUtility.removeDirFiles(installDir, true, (String[])null);
                FileUtility.removeFile(installDir, false);
            }
        }
        catch (Throwable e)
        {
            CtrlException.logStackTrace(e);
        }
    }

    /**
     * Installs a PEAR supplied either as bytes or as a readable file path, with the bytes taking
     * precedence. A name already in the configuration is rejected. The package is staged as
     * tmpupload.<newId>, installed into <root>/<newId> and recorded in the configuration, which is
     * then saved. The result is the installer's verification warnings, or null when there are
     * none.
     */
    public MessageList uploadPearFile(String pearName, String filePath,
            long timeOut, byte[] pearFileContents)
            throws BaseException
    {
        final int functionId = 855639948;

    	String tempPearFname = null;
    	MessageList warnings = new MessageList();
        
        MessageList errorMsgList = new MessageList();
        String installDir = null;
        boolean configSaved = false;

        try
        {
        	byte[] contents = pearFileContents;
        	// At least one source is required; if both are empty the error carries the argument
        	// "pearcontents".
        	if ((contents == null || contents.length <= 0) && (filePath == null || filePath.length() <= 0))
        	{
                BaseException be = new BaseException(functionId,
                		50336459);
                be.getErrorMessage().addArgument("pearcontents");
                throw be;        		
        	}

        	// The path is checked only when it will actually be used, that is when no bytes were
        	// given.
        	if (contents == null || contents.length <= 0)
        	{
        		FileUtility.requireReadableFile(functionId, filePath);
        	}
        	
            IUIMAConfiguration uimaConfig = getUimaConfig();

            IPear pear = getPearObject(uimaConfig, pearName);
            if (pear != null)
            {
                BaseException ce = new BaseException(functionId,
                        50332723);
                ce.getErrorMessage().addArgument(pearName);
                throw ce;
            }

            // Picking the ID before staging means the temporary name and the install directory
            // share it. Example: "/data/pearsupport/tmpupload.PearId3" is installed into
            // "/data/pearsupport/PearId3".
            String nePearId = getNewPearID(uimaConfig, pearName);
            
            tempPearFname = _pearInstallRootDir + Env.file_separator + "tmpupload." + nePearId;
            if(contents != null && contents.length > 0)
            	FileUtility.saveFile(tempPearFname, contents);
            else
            {
                // The install root is created here only on the copy-from-path route, before
                // copyFile writes into it.
                File installDirectory = new File(_pearInstallRootDir);
                if (!installDirectory.exists())
                    FileUtility.makeDir(_pearInstallRootDir);
                
            	FileUtility.copyFile(filePath, tempPearFname);
            }
            File pearFile = new File(tempPearFname);

            installDir = _pearInstallRootDir + Env.file_separator + nePearId;
            File instDirFile = new File(installDir);

            // Installs from the staged file into the new directory. The returned settings provide
            // the classpath, the main component descriptor and the verification messages that the
            // method returns.
            IPearSettings pearSettings = OFPearInstaller.installPearPackage(
                    instDirFile, pearFile, true, true);
           
            warnings = pearSettings.getVerificationMessages();
            
            addPearToConfig(uimaConfig, pearName, nePearId, installDir,
                    pearSettings);

            // The first save writes the file without syncing. configSaved is set after it, so a
            // failure in the following synced save no longer deletes the installed directory,
            // which the saved configuration already points to.
            saveUimaConfigAndSync(uimaConfig, false);
            configSaved = true;
            saveUimaConfigAndSync(uimaConfig, true);

            Message msg = new Message(Message.LevelInformational, functionId,
                    Codes.ES_INFO_CONFIG_MGR_UPLOAD_PEAR, ES_FILE, 0);
            msg.addArgument(pearName);
            msg.addArgument(installDir);
            AuditLogger.log(msg);

        }
        catch (BaseException bse)
        {
        	// The rollback happens only before the configuration was written. installDir is still
        	// null when the failure occurred before an ID was chosen, and cleanPearDirectory
        	// ignores null.
        	if (!configSaved) cleanPearDirectory(installDir);
            CtrlException.insertMessages(errorMsgList, bse.getMessages());
        }
        catch (Throwable t)
        {
        	if (!configSaved) cleanPearDirectory(installDir);
            BaseException b = new BaseException(functionId,
                    Codes.ES_ERR_UNCAUGHT_EXCEPTION, t);
            b.getErrorMessage().addArgument(
                    BaseException.throwableStackTrace(t));
            errorMsgList.insertMessage(b.getErrorMessage());
        }
        finally
        {
        	// The staged file is removed on every outcome. Errors here are swallowed so they
        	// cannot replace the method's result or exception.
        	try{
	        	if (tempPearFname != null){
	        		FileUtility.removeFile(tempPearFname, false);
	        	}
        	}catch(Throwable t){
        		;
        	}
        }
        // All collected errors are thrown together, with an added error that names the PEAR.
        if (errorMsgList.count() > 0)
        {
            BaseException be = new BaseException(functionId,
                    50332698);
            be.getErrorMessage().addArgument(pearName);
            Logger.log(be);
            errorMsgList.insertMessage(be.getErrorMessage());
            throw new CtrlException(errorMsgList);
        }
        // An empty warning list is turned into null, so callers only need to test for null.
        return (warnings == null || warnings.count() == 0) ? null : warnings;
    }

    /**
     * Deletion is refused while any collection entry still refers to the PEAR ID. The
     * configuration is saved and synced before the install directory is deleted, so a failed save
     * leaves the files in place. A failure to delete the directory is only logged, because the
     * configuration no longer refers to it.
     */
    public void deletePearFile(String pearId) throws BaseException
    {
        final int functionId = 855639950;

        MessageList chainMsgList = new MessageList();
        try
        {

            IUIMAConfiguration uimaConfig = getUimaConfig();

            IPear pear = getPearObjectByID(uimaConfig, pearId);
            if (pear == null)
            {
                BaseException ctrlEx = new BaseException(functionId,
                        50332702);
                ctrlEx.getErrorMessage().addArgument(pearId);
                throw ctrlEx;
            }
            String pearName = pear.getName();

            checkCollectionState(uimaConfig, pearId,pearName);

            String pearInstDir = pear.getInstallDir();

            removePearFromConfig(uimaConfig, pear);

            saveUimaConfigAndSync(uimaConfig, true);

            // ignore the removing directory error
            try
            {
                FileUtility.removeDirFiles(pearInstDir, true, (String[])null);

                FileUtility.removeFile(pearInstDir, false);
            }
            catch (Throwable t)
            {
                CtrlException.logStackTrace(t);
            }

            Message msg = new Message(Message.LevelInformational, functionId,
                    Codes.ES_INFO_CONFIG_MGR_DELETE_PEAR, ES_FILE, 0);
            msg.addArgument(pearId);
            AuditLogger.log(msg);

        }
        catch (BaseException bse)
        {
            CtrlException.insertMessages(chainMsgList, bse.getMessages());
        }
        catch (Throwable t)
        {
            BaseException bse = new BaseException(functionId,
                    Codes.ES_ERR_UNCAUGHT_EXCEPTION, t);
            bse.getErrorMessage().addArgument(
                    BaseException.throwableStackTrace(t));
            chainMsgList.insertMessage(bse.getErrorMessage());
        }

        if (chainMsgList.count() > 0)
        {
            BaseException bse = new BaseException(functionId,
                    50332699);
            bse.getErrorMessage().addArgument(pearId);
            Logger.log(bse);
            chainMsgList.insertMessage(bse.getErrorMessage());
            throw new CtrlException(chainMsgList);
        }
    }

    /**
     * Returns the bytes of the PEAR's main component descriptor. A null ID fails with code
     * 50332697 and no argument, and an unknown ID fails with 50332702. All errors are wrapped with
     * 50332701 and the ID.
     */
    public byte[] readPearDescriptorFile(String pearId) throws BaseException
    {
        final int functionId = 855639951;

        byte[] contents = null;
        MessageList chainMsgList = new MessageList();
        try
        {
            if (pearId == null)
            {
                BaseException ce = new BaseException(functionId,
                        50332697);
                throw ce;
            }

            IUIMAConfiguration uimaConfig = getUimaConfig();

            IPear pear = getPearObjectByID(uimaConfig, pearId);
            if (pear == null)
            {
                BaseException bse = new BaseException(functionId,
                        50332702);
                bse.getErrorMessage().addArgument(pearId);
                throw bse;
            }
            String fname = getPearDescFile(uimaConfig, pear);
            contents = FileUtility.getFile(fname);
        }
        catch (BaseException bse)
        {
            CtrlException.insertMessages(chainMsgList, bse.getMessages());
        }
        catch (Throwable t)
        {
            BaseException b = new BaseException(functionId,
                    Codes.ES_ERR_UNCAUGHT_EXCEPTION, t);
            b.getErrorMessage().addArgument(
                    BaseException.throwableStackTrace(t));
            chainMsgList.insertMessage(b.getErrorMessage());
        }

        if (chainMsgList.count() > 0)
        {
            BaseException bse = new BaseException(functionId,
                    50332701);
            bse.getErrorMessage().addArgument(pearId);
            Logger.log(bse);
            chainMsgList.insertMessage(bse.getErrorMessage());
            throw new CtrlException(chainMsgList);
        }
        return contents;
    }

    /**
     * Lookup only: nothing is removed and no directory is given, so the name comes back relative,
     * exactly as stored.
     */
    protected String findCasMapping(ICollection collect, String userDefName,
            String casType)
    {
        String sessionConfigDir = null;
        boolean bRemoveMapping = false;
        return findAndDeleteCasMapping(collect, userDefName, casType,
                sessionConfigDir, bRemoveMapping);
    }

    /**
     * Removes the mapping and returns its file path prefixed by sessionConfigDir, so the caller
     * can delete that file afterwards.
     */
    protected String deleteCasMapping(ICollection collect, String userDefName,
            String casType, String sessionConfigDir)
    {
        boolean bRemoveMapping = true;
        return findAndDeleteCasMapping(collect, userDefName, casType,
                sessionConfigDir, bRemoveMapping);
    }

    /**
     * Picks the store by casType, ignoring case: XMLtoCAS uses the XMLtoCAS list, CAStoDB2 and
     * CAStoJDBC share the CAStoDB2 list, and CAStoIndex is a single filename field. Any other
     * type, or a null collection, returns null. In a list, the first child whose Name matches
     * userDefName (ignoring case) wins, or simply the first child when userDefName is null. Only
     * that one child is removed.
     */
    protected String findAndDeleteCasMapping(ICollection collect,
            String userDefName, String casType, String sessionConfigDir,
            boolean bRemoveMapping)
    {
        IListElement mp = null;
        String fileName = null;

        if (collect != null)
        {
            if (casType.equalsIgnoreCase("XMLtoCAS"))
            {
                mp = collect.getXMLtoCAS();
            }
            else if (casType
                    .equalsIgnoreCase("CAStoDB2")
                    || casType
                            .equalsIgnoreCase("CAStoJDBC"))
            {
                mp = collect.getCAStoDB2();
            }
            else if (casType
                    .equalsIgnoreCase("CAStoIndex"))
            {
                // For CAStoIndex, mp stays null, so the list loop below is skipped and only the
                // single filename is returned and, when removing, cleared.
                if (collect.getCASToIndexFilename() != null)
                {
                    fileName = collect.getCASToIndexFilename();
                    if (bRemoveMapping)
                    {
                        collect.setCASToIndexFilename(null);
                    }
                }
            }
        }

        if (mp != null)
        {
            IListInstance[] maps = mp.getChildElements();
            if (maps != null && maps.length > 0)
            {
                for (int i = 0; i < maps.length; i++)
                {
                    Hashtable attributes = maps[i].getAttributes();
                    String name = (String) attributes.get("Name");

                    // A null name matches any mapping, which lets callers remove "whatever is
                    // there" in one call.
                    if (userDefName == null
                            || userDefName.equalsIgnoreCase(name))
                    {
                        if (bRemoveMapping)
                        {
                            mp.removeChildElement(maps[i]);
                        }
                        fileName = (String) attributes.get("Filename");
                        break;
                    }
                }
            }
        }
        // Example with "/" as the separator: dir "/cfg/s1" and stored "xml/XMLtoCAS5.xml" give
        // "/cfg/s1/xml/XMLtoCAS5.xml".
        if (fileName != null && sessionConfigDir != null)
        {
            fileName = sessionConfigDir + Env.file_separator + fileName;
        }
        return fileName;
    }

    /**
     * Copies mapping references from collSetting into this configuration's entry for collId. The
     * entry is created with NO_PEAR_ID if it is missing. Only names are recorded: no mapping file
     * is copied or validated here. The CPM settings are then refreshed and the configuration is
     * saved and synced. Errors are rethrown as a BaseException with code 50332700 that carries the
     * joined messages.
     */
    public void importDescriptorFiles(String collId, ICollection collSetting)
            throws BaseException
    {
        final int functionId = 855641289;

        MessageList chainMsgs = new MessageList();
        try
        {
            IUIMAConfiguration uimaConfig = getUimaConfig();
            ICollection collect = getCollectionObject(uimaConfig, collId);
            if (collect == null)
            {
            	collect = addCollectionToConfig(uimaConfig, collId, NO_PEAR_ID);
            }

            // A CAStoIndex file replaces any existing one, because the entry holds a single name.
            if (collSetting.getCASToIndexFilename() != null)
            {
                updateCollectionCAS(collect, "CAStoIndex", null, 
                        collSetting.getCASToIndexFilename());
            }

            // Both lists are handled the same way, and a list that is missing in collSetting is
            // skipped.
            IListElement[] mpList = new IListElement[]{
                    collSetting.getXMLtoCAS(), collSetting.getCAStoDB2()};

            for (int ii = 0; ii < mpList.length; ii++)
            {
                if (mpList[ii] == null)
                    continue;
                // The list's element name is used as the mapping type. updateCollectionCAS
                // attaches only XMLtoCAS, CAStoDB2 or CAStoJDBC types, so any other element name
                // records nothing.
                String type = mpList[ii].getElementName();
                IListInstance[] maps = mpList[ii].getChildElements();
                if (maps == null || maps.length <= 0)
                {
                    continue;
                }

                for (int i = 0; i < maps.length; i++)
                {
                    Hashtable attributes = maps[i].getAttributes();
                    String name = (String) attributes.get("Name");
                    String fname = (String) attributes.get("Filename");

                    updateCollectionCAS(collect, type, name, fname);
                }
            }

            cpmUpdateConfigAndSync(collId, uimaConfig);

            saveUimaConfigAndSync(uimaConfig, true);
        }
        catch (BaseException b)
        {
            chainMsgs.join(b.getMessages());
        }
        catch (Throwable e)
        {
            BaseException b = new BaseException(functionId,
                    Codes.ES_ERR_UNCAUGHT_EXCEPTION);
            b.getErrorMessage().addArgument(
                    BaseException.throwableStackTrace(e));
            chainMsgs.insertMessage(b.getErrorMessage());
        }

        if (chainMsgs.count() > 0)
        {
            BaseException b = new BaseException(functionId,
                    50332700);
            b.getErrorMessage().addArgument(collId);
            b.getMessages().join(chainMsgs);
            throw b;
        }
    }

    /**
     * Stores or removes one mapping file for a collection. TaxonomyXML goes to the category tree
     * handlers and returns their warning list. For the other types, non-empty contents are
     * validated, saved under the session's config directory and recorded, while empty contents
     * remove the named mapping. Mapping types always return null on success.
     */
    public MessageList validateAndStoreDescriptorFile(String collId,
            byte[] descContents, String filePath, String userDefName,
            String casType)
            throws BaseException
    {
        final int functionId = 855639952;

        MessageList chainMsg = new MessageList();
        try
        {
            if (casType == null)
            {
            	BaseException b = new CtrlException(functionId, 50336459);
            	b.getErrorMessage().addArgument("maptype");
            	throw b;
            }
            // taxonomy xml file is a special case
            if (casType.equals("TaxonomyXML"))
            {
            	// For taxonomy a null filePath means delete, and descContents is not used at all.
            	if(filePath == null){
            		return deleteTaxonomy(collId);
            	}
            	return addTaxonomy(collId, filePath);
            }

            // These checks are case-sensitive, although findAndDeleteCasMapping compares types
            // ignoring case.
            if (!casType.equals("XMLtoCAS")
                    && !casType.equals("CAStoDB2")
                    && !casType.equals("CAStoJDBC")
                    && !casType.equals("CAStoIndex"))
            {
                BaseException be = new BaseException(functionId,
                        50332697);
                be.getErrorMessage().addArgument(casType);
                be.getErrorMessage().addArgument(collId);
                throw be;
            }
            // The list-based types need a mapping name, because the name identifies the entry.
            // CAStoIndex has a single slot and needs none.
            if ((casType.equals("XMLtoCAS") || casType
                    .equals("CAStoDB2") || casType.equals("CAStoJDBC"))
                    && (userDefName == null || userDefName.equals("")))
            {
                BaseException bse = new CtrlException(functionId, 50336459);
                bse.getErrorMessage().addArgument("mapname");
                throw bse;
            }
            // Bytes take precedence and the path is read only when they are empty. When both are
            // empty, control falls into the removal branch below.
            byte[] contents = descContents;
            if ((contents == null || contents.length <= 0)
                    && filePath != null && filePath.length() > 0)
            {
                FileUtility.requireReadableFile(functionId, filePath);
                contents = FileUtility.getFile(filePath);
            }

            IUIMAConfiguration uimaConfig = getUimaConfig();

            ICollection collect = getCollectionObject(uimaConfig, collId);

            // cas mapping files are kept in a special directory
            SessionConfig parserDriver = _configManager.getSession(collId,
                    "parserdriver");
            // Example with "/" as the separator: master root "/cfg" and parser-driver session "s1"
            // give "/cfg/s1/casToIndex", "/cfg/s1/casToJDBC" or "/cfg/s1/xml", depending on the
            // type.
            String sessionConfigDir = _masterConfigRoot + Env.file_separator
                    + parserDriver.getSessionId();
            String xmlDirString = sessionConfigDir + Env.file_separator;
            if (casType.equals("CAStoIndex"))
            {
                xmlDirString += "casToIndex";
            }
            else if (casType.equals("CAStoJDBC")
                    || casType.equals("CAStoDB2"))
            {
                xmlDirString += "casToJDBC";
            }
            else
            {
                xmlDirString += "xml";
            }
            File xmlDir = new File(xmlDirString);
            // The subdirectory is created up front so the save further down has a place to write.
            if (!xmlDir.exists()) { 
            	FileUtility.makeDir(xmlDirString);
            }
            
            String fname = null;
            String removeFileName = null;
            // True by default. The removal branch clears it when nothing was removed, so a delete
            // of a missing mapping neither saves, syncs nor writes an audit entry.
            boolean bUpdateConfigAndSync = true;
            if (contents != null && contents.length > 0)
            {
                if (collect == null)
                {
                    collect = addCollectionToConfig(uimaConfig, collId, NO_PEAR_ID);
                }

                if (casType.equals("CAStoJDBC")
                        || casType.equals("CAStoDB2")
                        || casType.equals("XMLtoCAS"))
                {

                    // List types refuse a name that already exists, with code 50332704. CAStoIndex
                    // skips this check and replaces the old file instead.
                    if (findCasMapping(collect, userDefName, casType) != null)
                    {
                        // there is an existing mapping with that name.
                        BaseException be = new BaseException(functionId,
                                50332704);
                        be.getErrorMessage().addArgument(collId);
                        be.getErrorMessage().addArgument(userDefName);
                        throw be;
                    }
                }

                // validate the cas descriptor file prior to saving it
                validateCASDescriptor(collId, userDefName, casType, contents);

                // For the JDBC types a null name removes the first mapping in the CAStoDB2 list
                // whatever its name. The contents are then encrypted, so the file saved on disk
                // holds the encrypted form.
                if (casType.equals("CAStoJDBC")
                        || casType.equals("CAStoDB2"))
                {
                    // it's good, we can remove any pre-existing mapping for this
                    // collection
                    removeFileName = deleteCasMapping(collect, null, casType,
                            sessionConfigDir);
                    contents = ConfigurationCrypter
                            .encryptConfigurationFile(contents);
                }
                else
                {
                    // it's good, we can remove any pre-existing mapping for this
                    // collection
                    removeFileName = deleteCasMapping(collect, userDefName,
                            casType, sessionConfigDir);
                }
                // save
                fname = generateUniqueMapFname(casType);
                
                String casMappingFileName = xmlDirString + Env.file_separator
                        + fname;
                FileUtility.saveFile(casMappingFileName, contents);

                // The configuration keeps a path relative to the session directory, which
                // deleteCasMapping later prefixes again. Example: "casToJDBC/CAStoJDBC123.xml".
                String relativeFname = "xml" + Env.file_separator + fname;
                if (casType.equals("CAStoIndex"))
                {
                    relativeFname = "casToIndex" + Env.file_separator + fname;
                }
                else if (casType.equals("CAStoJDBC")
                        || casType.equals("CAStoDB2"))
                {
                    relativeFname = "casToJDBC" + Env.file_separator + fname;
                }

                // update config file
                updateCollectionCAS(collect, casType, userDefName, relativeFname);
            }
            else
            {
                // Removal branch: entered when there are no contents. removeFileName stays null
                // when there is no entry or no matching mapping.
                if (collect != null)
                {
                    removeFileName = deleteCasMapping(collect, userDefName,
                            casType, sessionConfigDir);
                }
                if (removeFileName == null)
                {
                    bUpdateConfigAndSync = false;
                }

                // A PEAR-less entry with no mapping left is dropped entirely, and this forces a
                // save even if no file was removed.
                if (collect != null && collect.getID().equals(NO_PEAR_ID)
                        && !collectionHasMappings(collect))
                {
                    removeCollFromConfig(uimaConfig, collect.getCOLID());
                    bUpdateConfigAndSync = true;
                }
            }
            // The configuration is refreshed and saved before the old file is deleted, so the
            // saved configuration never points to a file that has already been removed.
            if (bUpdateConfigAndSync)
            {
            	cpmUpdateConfigAndSync(collId, uimaConfig);
            	saveUimaConfigAndSync(uimaConfig, true);
            }
            // The old file is deleted last. A failure here is only logged because the
            // configuration no longer refers to it.
            if (removeFileName != null)
            {
                try
                {
                    FileUtility.removeFile(removeFileName, false);
                }
                catch (Throwable e)
                {
                    CtrlException.logStackTrace(e);
                }

            }

            if (bUpdateConfigAndSync)
            {
                Message msg = new Message(Message.LevelInformational,
                        functionId, Codes.ES_INFO_CONFIG_MGR_UPDATE_CAS, ES_FILE,
                        0);
                msg.addArgument(casType);
                msg.addArgument(userDefName);
                msg.addArgument(fname);
                msg.addArgument(collId);

                AuditLogger.log(msg);
            }
        }
        catch (BaseException bse)
        {
            CtrlException.insertMessages(chainMsg, bse.getMessages());
        }
        catch (Throwable t)
        {
            BaseException b = new BaseException(functionId,
                    Codes.ES_ERR_UNCAUGHT_EXCEPTION, t);
            b.getErrorMessage().addArgument(
                    BaseException.throwableStackTrace(t));
            chainMsg.insertMessage(b.getErrorMessage());
        }

        if (chainMsg.count() > 0)
        {
        	// Taxonomy errors are thrown without the added collection-level error, because the
        	// taxonomy handlers build their own messages.
        	if (!"TaxonomyXML".equals(casType))
        	{
	            BaseException b = new BaseException(functionId,
	                    50332700);
	            b.getErrorMessage().addArgument(collId);
	            Logger.log(b);
	            chainMsg.insertMessage(b.getErrorMessage());
        	}
            throw new CtrlException(chainMsg);
        }

        return null;
    }

    /**
     * Refused while the collection's parser driver is running. The given file is copied as
     * CategoryTree.xml into the parser session's relative config directory, and loading it through
     * CategoryTreeFactory checks it. On success, the categorizer type in tokenizer.properties is
     * set to "rulebased". The result is the stored-documents warning, or null.
     */
    private MessageList addTaxonomy(String collId, String filePath)
    throws BaseException
	{
	    final int functionId = 855639953;
	    SessionConfig parserSession = _configManager.getMasterSystemConfig().
	    getSession(collId, "parserdriver");
	    CtrlParserDriver parserDriver = (CtrlParserDriver) parserSession.getSessionClientStub();
	    if (parserDriver.isRunning())
	    {
	        BaseException be = new BaseException(functionId,
	                50332659);
	        be.getErrorMessage().addArgument(collId);
	        throw be;
	    }
	    String sessionConfigDir = 
	        _masterConfigRoot + Env.file_separator + parserSession.getRelativeConfigDir();
	    String saveName = sessionConfigDir + Env.file_separator
	    + "CategoryTree.sav";
	    String categoryName = sessionConfigDir + Env.file_separator
	    + "CategoryTree.xml";
	    File catFile = new File(categoryName);
	    File saveFile = new File(saveName);
	    // Backup rule: an existing CategoryTree.xml is renamed to CategoryTree.sav. If that rename
	    // fails but a .sav file is already there, that file counts as the backup. The backup is
	    // deleted only after the new tree loads, and is renamed back if copying or loading throws a
	    // BaseException.
	    boolean savedCopy = false;
	    // any existing tree is renamed
	    if (catFile.exists()) savedCopy = catFile.renameTo(saveFile);
	    if (!savedCopy && saveFile.exists()) savedCopy = true;
	    
	    try {
	    	FileUtility.copyFile(filePath, categoryName);
	    	// Loading the tree from the directory is what proves that the copied file is usable.
	    	// The backup is discarded only after that load succeeds.
	    	CategoryTreeFactory.getInstance().loadTree(sessionConfigDir);
		   	if (savedCopy) {
	    		saveFile.delete(); // trash tree copy 
		   	} 
   		} catch (BaseException be) {
	    	if (savedCopy) {
	    		saveFile.renameTo(catFile); // reinstall old file
	    	}
	    	throw be;
   		}
	    
	    // make sure categorizer is on and use rulebased
		updateConfigProp("parserservice", "jedii.categorizer.type", "rulebased");
	    
	    return checkStoreWarning(functionId, collId);
	}

	/**
	 * Returns null and changes nothing when there is no CategoryTree.xml, without checking whether
	 * the driver is running. Otherwise the driver must be stopped and the file must be deletable;
	 * a failed delete reports the path and the collection. The categorizer is then switched to
	 * "none" and the stored-documents warning is returned. The directory here is built from the
	 * session ID rather than the relative config dir.
	 */
	private MessageList deleteTaxonomy(String collId)
	throws BaseException
	{
	    final int functionId = 855639954;
	    SessionConfig parserSession = _configManager.getMasterSystemConfig().
	    getSession(collId, "parserdriver");
	    CtrlParserDriver parserDriver = (CtrlParserDriver) parserSession.getSessionClientStub();
	    String sessionConfigDir = 
	        _masterConfigRoot + Env.file_separator + parserSession.getSessionId();
	    String categoryName = sessionConfigDir + Env.file_separator
	    + "CategoryTree.xml";
	    File catFile = new File(categoryName);
	    // test for existence of category tree file
	    if (!catFile.exists()) {
	    	return null;
	    }
	    if (parserDriver.isRunning())
	    {
	        BaseException be = new BaseException(functionId,
	                50332659);
	        be.getErrorMessage().addArgument(collId);
	        throw be;
	    }
	    if (!catFile.delete()) {
	        BaseException be = new BaseException(functionId, 
	                50332660);
	        be.getErrorMessage().addArgument(categoryName);
	        be.getErrorMessage().addArgument(collId);
	        throw be;
	    }

	    // disable categorizer
		updateConfigProp("parserservice", "jedii.categorizer.type", "none");

	    return checkStoreWarning(functionId, collId);
	}

	/**
	 * Read-modify-write of the session's tokenizer.properties, done under the manager's file mutex
	 * so that concurrent edits do not overwrite each other. The bytes are decoded as UTF-8; only
	 * the one property is set and the rest is written back as loaded.
	 */
	private void updateConfigProp(String sessionId, String prop, String val)
	throws BaseException
	{
		final int functionId = 855640961;
    	synchronized (_configManager.rwComponentConfigFileMutex) 
    	{
    		byte b[] = _configManager.readComponentConfigFile(sessionId, 
    				"tokenizer.properties");
    		String propText = "";
    		try {
    			propText = new String(b, "UTF-8");
    		}
    		catch (UnsupportedEncodingException e) {
    	        CtrlException c = new CtrlException(functionId, Codes.ES_ERR_UNKNOWN_ENCODING);
    	        c.getErrorMessage().addArgument("UTF-8");
    	        throw c;
    		}
    		ExtendedProperties props = new ExtendedProperties();
    		props.loadFromString(propText, false, false);
    		props.setProperty(prop, val);
    		_configManager.writeComponentConfigFile(sessionId, 
    				"tokenizer.properties", props.storeToString());
    	}
	}

	/**
	 * Asks the controller how many documents are stored for the collection. Any count above zero
	 * yields a list with a single warning naming the collection, and otherwise the result is null.
	 */
	private MessageList checkStoreWarning(int functionId, String collId) {
		MessageList returnVal = null;
	    // check on store count and return a warning if documents were previously stored
	    SessionConfig controllerSession = _configManager.getMasterSystemConfig().getSessionConfig("controller");
	    CtrlController control = (CtrlController) controllerSession.getSessionClientStub();
	    long count = control.getStoreCount(collId); 
	    if (count > 0) {   	// documents have previously been stored
		    Message warn = new Message(Message.LevelWarning, functionId, 
		            50332661, ES_FILE, 0);
		    warn.addArgument(collId);
	    	returnVal =  new MessageList(warn);
	    }
	   	return returnVal;
	}
	
    /**
     * A null pearId removes the PEAR link through disableUIMACollection, with sync on and not as
     * part of a collection removal. Otherwise the PEAR must exist. The collection entry is created
     * if needed and its ID is set to the PEAR, which also replaces NO_PEAR_ID. The casprocessor
     * session is ensured, then the CPM settings are refreshed and the configuration is saved and
     * synced. pearName appears in the error and is still empty if the failure came before the
     * lookup.
     */
    public void enableUIMACollection(String collId, String pearId)
            throws BaseException
    {
        final int functionId = 855639955;

        String pearName = "";
        MessageList chainMsgList = new MessageList();
        try
        {

            boolean bInRemoveCollection = false;
            IUIMAConfiguration uimaConfig = getUimaConfig();

            if (pearId == null) // we don't have a pear, make sure there is no
            // valid pear assigned to the collection
            {
                disableUIMACollection(collId, true, bInRemoveCollection);
                return;
            }
            IPear pear = getPearObjectByID(uimaConfig, pearId);
            if (pear == null)
            {
                BaseException be = new BaseException(functionId,
                        50332702);
                be.getErrorMessage().addArgument(pearId);
                throw be;
            }
            pearName = pear.getName();

            ICollection collect = getCollectionObject(uimaConfig, collId);
            if (collect == null)
            {
                collect = addCollectionToConfig(uimaConfig, collId, pearId);
            }
            collect.setID(pearId);
            addCasProcessor(collId);
            
            cpmUpdateConfigAndSync(collId, uimaConfig);
            saveUimaConfigAndSync(uimaConfig, true);

        }
        catch (BaseException bse)
        {
            CtrlException.insertMessages(chainMsgList, bse.getMessages());
        }
        catch (Throwable t)
        {
            BaseException b = new BaseException(functionId,
                    Codes.ES_ERR_UNCAUGHT_EXCEPTION, t);
            b.getErrorMessage().addArgument(
                    BaseException.throwableStackTrace(t));
            chainMsgList.insertMessage(b.getErrorMessage());
        }

        if (chainMsgList.count() > 0)
        {
            BaseException be = new BaseException(functionId,
                    50332705);
            be.getErrorMessage().addArgument(collId);
            be.getErrorMessage().addArgument(pearName);
            Logger.log(be);
            chainMsgList.insertMessage(be.getErrorMessage());
            throw new CtrlException(chainMsgList);
        }
    }

    /**
     * When the entry still has mappings and the collection itself is not being removed, the entry
     * is kept but marked NO_PEAR_ID. Otherwise it is removed, and the file is saved only if the
     * entry existed. Unless the collection is being removed, the casprocessor session is also
     * dropped, and the CPM settings are refreshed only if such a session existed. syncFlag is
     * passed through to both saves.
     */
    public void disableUIMACollection(String collId,
    		boolean syncFlag, boolean bInRemoveCollection)
            throws BaseException
    {
        final int functionId = 855639956;

        MessageList chainMsgList = new MessageList();
        try
        {
            IUIMAConfiguration uimaConfig = getUimaConfig();
            ICollection collect = getCollectionObject(uimaConfig, collId);
            if (collect != null)
            {      
            	if (!bInRemoveCollection && collectionHasMappings(collect))
            	{
            		collect.setID(NO_PEAR_ID);
            		saveUimaConfigAndSync(uimaConfig, syncFlag);
            	}
            	else
            	{
                    if(removeCollFromConfig(uimaConfig, collId)){
				        saveUimaConfigAndSync(uimaConfig, syncFlag);
                    }
            	}
            }
            // During a collection removal the session and the CPM settings are left alone;
            // removing those is left to the caller's own collection removal.
            if (!bInRemoveCollection)
            {
                if (removeCasProcessor(collId))
                {
                    cpmUpdateConfigAndSync(collId, uimaConfig);
                }
            }
        }
        catch (BaseException bse)
        {
            Logger.log(bse);
            CtrlException.insertMessages(chainMsgList, bse.getMessages());
        }
        catch (Throwable t)
        {
            BaseException b = new BaseException(functionId,
                    Codes.ES_ERR_UNCAUGHT_EXCEPTION, t);
            b.getErrorMessage().addArgument(
                    BaseException.throwableStackTrace(t));
            chainMsgList.insertMessage(b.getErrorMessage());
        }

        if (chainMsgList.count() > 0)
        {
            BaseException be = new BaseException(functionId,
                    50332706);
            be.getErrorMessage().addArgument(collId);
            Logger.log(be);
            chainMsgList.insertMessage(be.getErrorMessage());
            throw new CtrlException(chainMsgList);
        }
    }

    /**
     * Takes the number after "PearId" in the last PEAR of the list and adds one. Example: a last
     * ID of "PearId7" gives 8. If the directory "PearId8" already exists on disk, 9 is tried next,
     * and so on. An empty list starts at 1. The method relies on the last entry carrying the
     * highest number, and a suffix that is not numeric makes parseInt throw.
     */
    protected synchronized String getNewPearID(IUIMAConfiguration uimaConfig,
            String pearName) throws BaseException
    {

        IPears ipears = uimaConfig.getPears();

        int nextnum = 1;
        if (!emptyPears(ipears))
        {
            // get the last pear ID, extract the number and increment it
            IPear[] pears = ipears.getPears();
            if (pears.length > 0)
            {
                IPear lastpear = pears[pears.length - 1];
                String lastid = lastpear.getID();
                // Drops the six-character prefix, so "PearId12" yields "12".
                String idstr = lastid.substring("PearId".length());

                nextnum = Integer.parseInt(idstr) + 1;
            }
        }

        // pear id is "PearId<NUM>"
        String newPearId = null;

        // loop to make sure that the next id's pear install directory
        // does not already exist
        while (true)
        {
            newPearId = "PearId" + Integer.toString(nextnum);

            File f = new File(_pearInstallRootDir + Env.file_separator
                    + newPearId);
            if (f.exists() == false)
            {
                // then we found an id without an existing install directory!
                // lets stop and use it
                break;
            }
            // else the pear install directory existed, and we need to keep
            // looking for an ID without one
            nextnum++;
        }

        return newPearId;
    }

    // return the new collection element.
    protected ICollection addCollectionToConfig(
            IUIMAConfiguration uimaConfig, String collId, String pearId) throws BaseException
    {

        // The entry starts with no CAStoIndex file. It is not checked against existing entries, so
        // callers look the collection up first to avoid duplicates.
        ICollection collection = factory.createCollection();
        collection.setCOLID(collId);
        collection.setID(pearId);

        collection.setCASToIndexFilename(null);
        ICollections icolls = uimaConfig.getCollections();
        // A missing or empty collections container is replaced by a new one before the entry is
        // added.
        if (emptyCollections(icolls))
        {
            icolls = factory.createCollections();
            uimaConfig.setCollections(icolls);
        }
        icolls.addCollection(collection);
        return collection;
    }

    protected boolean removeCollFromConfig(IUIMAConfiguration uimaConfig,
            String collId) throws BaseException
    {

        ICollections icolls = uimaConfig.getCollections();

        ICollection collect = getCollectionObject(uimaConfig, collId);
        if (collect != null)
        {
            icolls.removeCollection(collect);
        }
        // True only when an entry was found and removed. disableUIMACollection saves only in that
        // case.
        return (collect != null) ? true : false;
    }

    /**
     * A collection counts as mapped if it has a CAStoIndex file or at least one child in either
     * mapping list. Empty list elements do not count.
     */
    protected boolean collectionHasMappings(ICollection collect)
    {

        IListElement ilist2 = null;
        IListElement ilist1 = collect.getXMLtoCAS();
        ilist2 = collect.getCAStoDB2();
        return (collect.getCASToIndexFilename() != null 
                || ((ilist1 != null) && (ilist1.childCount() > 0))
                || ((ilist2 != null) && (ilist2.childCount() > 0)));
    }

    /**
     * CAStoIndex just replaces the single filename. The list types append a "Mapping" element
     * carrying Name and Filename attributes. CAStoJDBC goes into the list named CAStoDB2, the same
     * list that findAndDeleteCasMapping searches. For any other type the mapping is built but not
     * attached.
     */
    protected void updateCollectionCAS(ICollection collect,
            String casType, String mapName, String mapFileName)
    {
        if (casType.equals("CAStoIndex"))
        {
            collect.getCASToIndexFilename();
            collect.setCASToIndexFilename(mapFileName);
            return;
        }
        ListInstance mapping = new ListInstance();
        mapping.setElementName("Mapping");
        mapping.addKeyValues("Name", mapName);
        mapping.addKeyValues("Filename", mapFileName);

        if (casType.equals("XMLtoCAS"))
        {
            IListElement xml2Cas = collect.getXMLtoCAS();
            // A missing or empty list is replaced by a new element with the expected name before
            // the mapping is appended.
            if (xml2Cas == null || xml2Cas.childCount() == 0)
            {
                xml2Cas = new ListElement();
                xml2Cas.setElementName("XMLtoCAS");
                collect.setXMLtoCAS(xml2Cas);
            }
            xml2Cas.addChildElement(mapping);
        }
        else if (casType.equals("CAStoDB2") || casType.equals("CAStoJDBC"))
        {
            IListElement db2Cas = collect.getCAStoDB2();
            if (db2Cas == null || db2Cas.childCount() == 0)
            {
                db2Cas = new ListElement();
                db2Cas.setElementName("CAStoDB2");
                collect.setCAStoDB2(db2Cas);
            }
            db2Cas.addChildElement(mapping);
        }
    }

    /**
     * Builds the type, the current time in milliseconds and ".xml". Example: "XMLtoCAS" and 12345
     * give "XMLtoCAS12345.xml". Two calls within the same millisecond for the same type produce
     * the same name.
     */
    protected String generateUniqueMapFname(String casMapType)
    {
        String fname = casMapType;
        Date now = new Date();
        String timeStr = Long.toString(now.getTime());
        fname += timeStr;
        fname += ".xml";
        return fname;
    }

    /**
     * Returns the COLIDs of every entry whose ID equals pearId. The list is empty when there is no
     * collection or no match.
     */
    protected List getEnabledCollectionsForPear(IUIMAConfiguration uimaConfig,
            String pearId) throws BaseException
    {

        ArrayList listColl = new ArrayList();

        ICollections icolls = uimaConfig.getCollections();

        if (!emptyCollections(icolls))
        {
            ICollection[] collects = icolls.getCollections();
            for (int i = 0; i < collects.length; i++)
            {
                if (collects[i].getID().equals(pearId))
                {
                    listColl.add(collects[i].getCOLID());
                }
            }
        }
        return listColl;
    }

    protected void removePearFromConfig(IUIMAConfiguration uimaConfig,
            IPear pear) throws BaseException
    {

        IPears ipears = uimaConfig.getPears();

        ipears.removePear(pear);
    }

    /**
     * Records the installer's classpath and main descriptor under the new ID, creating the PEARs
     * container if it is empty. getNewPearID reads the last element of this list, so appending
     * keeps the newest ID last.
     */
    protected void addPearToConfig(IUIMAConfiguration uimaConfig,
            String pearName, String pearId, String installDir, IPearSettings setting)
            throws BaseException
    {

        // PEAR element
        IPear pear = factory.createPear();
        pear.setID(pearId);
        pear.setName(pearName);
        pear.setClasspath(setting.getPearClasspath());
        pear.setInstallDir(installDir);
        pear.setMainCompDesc(setting.getMainComponentDesc());
        IPears ipears = uimaConfig.getPears();
        if (emptyPears(ipears))
        {
            ipears = factory.createPears();
            uimaConfig.setPears(ipears);
        }
        ipears.addpear(pear);
    }

    /**
     * Joins the install directory and the descriptor path, cutting everything up to and including
     * "$main_root". Example: installDir "/d/PearId3" and desc "$main_root/desc/m.xml" give
     * "/d/PearId3/" + "/desc/m.xml", that is "/d/PearId3//desc/m.xml". A null descriptor yields
     * the install directory with a trailing separator.
     */
    protected String getPearDescFile(IUIMAConfiguration uimaConfig,
            IPear pear) throws BaseException
    {
        String fname = pear.getInstallDir();
        fname += Env.file_separator;
        String desc = pear.getMainCompDesc();
        if (desc != null)
        {
            // desc may contain a replacement string of the root dir, which has
            // to be stripped off.
            String compdesc = desc;
            String replStr = "$main_root";
            int index = desc.indexOf(replStr);
            if (index >= 0)
            {
                compdesc = desc.substring(index + replStr.length());
            }
            fname += compdesc;
        }
        return fname;
    }

    /**
     * Collects every collection that uses the PEAR and, if there is at least one, throws 50332703.
     * The error carries the PEAR name and the IDs in Vector form, for example "[c1, c2]".
     */
    protected void checkCollectionState(IUIMAConfiguration uimaConfig,
            String pearId, String pearName)
            throws BaseException
    {

        final int functionId = 855639966;


        // if any collection uses this pear, delete not to be allowed
        Vector collsInUse = new Vector();

        ICollections icolls = uimaConfig.getCollections();
        if (!emptyCollections(icolls))
        {
            ICollection[] collects = icolls.getCollections();
            for (int i = 0; i < collects.length; i++)
            {
                if (collects[i].getID().equals(pearId))
                {
                    String colId = collects[i].getCOLID();
                    collsInUse.add(colId);
                }
            }
        }

        if (collsInUse.size() > 0)
        {
            BaseException be = new BaseException(functionId,
                    50332703);
            be.getErrorMessage().addArgument(pearName);
            be.getErrorMessage().addArgument(collsInUse.toString());
            throw be;
        }
    }

    /**
     * Decodes the contents as UTF-8 and runs the XML check, with a schema only when the schema
     * file exists. It then writes an audit entry and runs the type-specific validator for the JDBC
     * and CAStoIndex types. BaseExceptions pass through unchanged, while any other throwable is
     * logged and rethrown as an uncaught-exception error.
     */
    private void validateCASDescriptor(String collId, String userDefName,
            String casType, byte[] casContents) throws BaseException
    {
        final int functionId = 855639949;

        try
        {
            String schemaUrl = null;
            String casXmlContents = new String(casContents, "UTF-8");

            // CAStoDB2 never gets a schema path, so schemaUrl stays null for it. CAStoJDBC uses
            // CasToJDBCMapping.xsd and any remaining type uses CasToIndexMapping.xsd.
            if (!casType.equals("CAStoDB2"))
            {
                String schemaFname = getCASSchemaLocation() + Env.file_separator;
                if (casType.equals("XMLtoCAS"))
                {
                    schemaFname += "XMLCasInitSchema.xsd";
                }
                else if (casType.equals("CAStoJDBC")
                        || casType.equals("CAStoDB2"))
                {
                    schemaFname += "CasToJDBCMapping.xsd";
                }
                else
                {
                    schemaFname += "CasToIndexMapping.xsd";
                }
                File schemaFile = new File(schemaFname);
                // schemaUrl is set only when the schema file is present, so a missing file leaves
                // it null instead of pointing at a path that does not exist.
                if (schemaFile.exists())
                {
                    schemaUrl = schemaFname;
                }
            }
            XmlValidator.validateXml(casXmlContents, schemaUrl);
            Message msg = new Message(Message.LevelInformational, functionId,
                    Codes.ES_INFO_GENERAL_AUDIT_INFO, ES_FILE, 0);
            msg.addArgument(" Cas xml " + userDefName + " for  " + collId
                    + " type: " + casType + " using schema " + schemaUrl);
            AuditLogger.log(msg);

            if (casType.equals("CAStoJDBC")
                    || casType.equals("CAStoDB2"))
            {
                ConfigurationFileValidator.validateConfiguration(casContents);
            }
            if (casType.equals("CAStoIndex"))
            {
            	Cas2IndexMappingFileValidator.validateFile(casContents);
            }
        }
        catch (BaseException e)
        {
            throw e;
        }
        catch (Throwable t)
        {
            BaseException b = new BaseException(functionId,
                    Codes.ES_ERR_UNCAUGHT_EXCEPTION);
            b.getErrorMessage().addArgument(
                    BaseException.throwableStackTrace(t));
            Logger.log(b);
            throw b;
        }

    }
}
