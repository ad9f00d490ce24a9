package com.ibm.es.control.configmanager.server;

import com.ibm.es.control.common.Env;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.communication.common.CtrlMessageNameValuePairs;
import com.ibm.es.control.communication.server.ComponentBase;
import com.ibm.es.control.config.CollectionConfig;
import com.ibm.es.control.config.IConfigConstants;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.control.config.SystemConfigSave;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Logger;
import com.ibm.es.oss.MessageList;

/**
 * Server component for configuration requests: read and write locks, UIMA PEAR files,
 * dictionaries, properties, session lookup and import/export. The overloads that take name/value
 * pairs return a long, with 1 for success and 0 otherwise.
 */
public class ComponentConfigManager extends ComponentBase
	implements IConfigConstants
{
    protected SystemConfigSave masterSysConfig = null;
    private LockManager lockManager = null;
    private PropertyManager propertyManager = null;
    /**
     * Stays null until disableUIMACollection creates it. The other PEAR methods call it directly.
     */
    private UimaPearConfigHandler pearHandler = null;
    /**
     * Stays null until refreshDictionary creates it. The other dictionary methods call it
     * directly.
     */
    private DictionaryHandlerDispatcher dictHandler = null;

    public long acquireWriteLock(
    	String requestSessionId,
    	long pid,
    	String lockSessionId,
    	String lockScope) throws CtrlException
    {
        final int functionId = 855639499;
        long lockHandle;

        // An empty lock session id is rejected the same way as a null one. The error is logged
        // here before it is thrown.
        if (lockSessionId != null && lockSessionId.length() > 0) {
            // The lock manager takes an array of sessions, so the single id is wrapped in a
            // one-element array.
            String[] lockSessions = new String[1];
            lockSessions[0] = lockSessionId;
            lockHandle = lockManager.acquireLock(
                requestSessionId, pid, lockSessions, lockScope, LockRecord.Write);
        }
        else {
            CtrlException e = new CtrlException(functionId, 50336459);
            e.getErrorMessage().addArgument("locksid");
            Logger.log(e);
            throw e;
        }
        return lockHandle;
    }

    public boolean freeLock(long handle)
    {
        final int funcId = 855639500;
        boolean lockFreed = false;

        // Never throws. Any Throwable from the lock manager is logged and reported as false.
        try {
            lockManager.freeLock(handle);
            lockFreed = true;
        }
        catch (Throwable e) {
            CtrlException.logStackTrace(e);
        }
        if (!lockFreed) {
            BaseException e = new BaseException(funcId, 50331663);
            e.getErrorMessage().addArgument(handle);
            Logger.log(e);
        }
        return lockFreed;
    }

    public long freeLocksHeldBy(CtrlMessageNameValuePairs params) throws CtrlException
    {
        String lockHolderId = params.getValue("sid"); // request, lockholder session id
        long freedLocks = 0;

        // A missing sid gives 0 without trying to free anything. Otherwise the boolean result of
        // the String overload becomes 1 or 0.
        if (lockHolderId != null && this.freeLocksHeldBy(lockHolderId))
            freedLocks = 1;

        return freedLocks;
    }

    public long acquireReadLock(CtrlMessageNameValuePairs params) throws CtrlException
    {
        final int functionId = 855639498;
        final String requestSessionId = params.getValue("sid"); // request session id
        String pid = params.getValue("pid");    // subject process id
        String lockType = params.getValue("lock");  // type of lock
        String lockSid = params.getValue("locksid"); // session id to lock
        long lockHandle = 0;

        // Only SystemLock, SessionLock and NameLock are accepted, and the match is case-sensitive.
        // A pid that is not a number makes Long.parseLong throw NumberFormatException to the
        // caller.
        if (lockType.equals("SystemLock")) {
            lockHandle = acquireReadLock(requestSessionId, Long.parseLong(pid), lockSid, "SystemLock");
        }
        else if (lockType.equals("SessionLock")) {
            lockHandle = acquireReadLock(requestSessionId, Long.parseLong(pid), lockSid, "SessionLock");
        }
        else if (lockType.equals("NameLock")) {
            lockHandle = acquireReadLock(requestSessionId, Long.parseLong(pid), lockSid, "NameLock");
        }
        else {
            // Any other lock type is rejected, with pid and type as the message arguments.
            CtrlException e = new CtrlException(functionId, 50332683);
            e.getErrorMessage().addArgument(pid);
            e.getErrorMessage().addArgument(lockType);
            throw e;
        }
        return lockHandle;
    }

    public long acquireWriteLock(CtrlMessageNameValuePairs params) throws CtrlException
    {
        final int functionId = 855639499;
        final String requestSessionId = params.getValue("sid");
        // A missing sid is rejected before the lock type or pid is read.
        if (requestSessionId == null) {
            CtrlException e = new CtrlException(functionId, 50336459);
            e.getErrorMessage().addArgument("sid");
            throw e;
        }
        String pid = params.getValue("pid");    // subject process id
        String lockType = params.getValue("lock");  // type of lock
        String lockSid = params.getValue("locksid"); // session id to lock
        long lockHandle = 0;

        if (lockType.equals("SystemLock")) {
            lockHandle = this.acquireWriteLock(requestSessionId, Long.parseLong(pid), lockSid, "SystemLock");
        }
        else if (lockType.equals("SessionLock")) {
            lockHandle = this.acquireWriteLock(requestSessionId, Long.parseLong(pid), lockSid, "SessionLock");
        }
        else if (lockType.equals("NameLock")) {
            lockHandle = this.acquireWriteLock(requestSessionId, Long.parseLong(pid), lockSid, "NameLock");
        }
        else {
            CtrlException e = new CtrlException(functionId, 50332683);
            e.getErrorMessage().addArgument(pid);
            e.getErrorMessage().addArgument(lockType);
            throw e;
        }
        return lockHandle;
    }

    public long freeLock(CtrlMessageNameValuePairs params) throws CtrlException
    {
        final String handle = params.getValue("handle");  // Id of lock to free
        long freedLock = 0;

        // The handle must parse as a long. A handle that was not freed gives 0, and the details
        // are logged by freeLock(long).
        if (handle != null) {
            if (freeLock(Long.parseLong(handle)))
                freedLock = 1;
        }
        else {
            freedLock = 1; // assume a freed or non-existent lock
        }
        return freedLock;
    }

    protected long getSystemReadLock(String lockSid) throws CtrlException
    {
        final int funcId = 855639507;
        long lockHandle = 0;

        try {
            // A handle of 0 means the lock was not granted. The loop retries every 5 seconds with
            // no upper bound. An interrupt only cuts one wait short and does not end the loop.
            while (lockHandle == 0) {
                lockHandle = this.acquireReadLock("configmanager", getSessionPid(), lockSid, "SystemLock");
                if (lockHandle == 0) {
                    try {
                        Thread.sleep(5000); // 5 seconds
                     } catch (InterruptedException e) {
                     }
                }
            }
        }
        catch (Throwable e) {
            CtrlException.logStackTrace(e);
        }
        if (lockHandle == 0) {
            CtrlException e = new CtrlException(funcId, 50331664);
            e.getErrorMessage().addArgument(lockSid);
            throw e;
        }
        return lockHandle;
    }

    protected long getSystemWriteLock(String lockSid) throws CtrlException
    {
        final int funcId = 855639506;
        long lockHandle = 0;

        // Same retry rule as getSystemReadLock: 0 means retry after 5 seconds, and an exception
        // ends the loop with an error.
        try {
            while (lockHandle == 0) {
                lockHandle = this.acquireWriteLock("configmanager", getSessionPid(), lockSid, "SystemLock");
                if (lockHandle == 0) {
                    try {
                        Thread.sleep(5000); // 5 seconds
                    } catch (InterruptedException e) {
                    }
                }
            }
        }
        catch (Throwable e) {
            CtrlException.logStackTrace(e);
        }
        if (lockHandle == 0) {
            CtrlException e = new CtrlException(funcId, 50331666);
            e.getErrorMessage().addArgument(lockSid);
            throw e;
        }
        return lockHandle;
    }

    protected long getSessionReadLock(String lockSid) throws CtrlException
    {
        final int funcId = 855639509;
        long lockHandle = 0;

        // Same retry rule as getSystemReadLock, applied to the session lock for lockSid.
        try {
            while (lockHandle == 0) {
                lockHandle = acquireReadLock("configmanager", getSessionPid(), lockSid, "SessionLock");
                if (lockHandle == 0) {
                    try {
                        Thread.sleep(5000); // 5 seconds
                     } catch (InterruptedException e) {
                     }
                }
            }
        }
        catch (Throwable e) {
            CtrlException.logStackTrace(e);
        }
        if (lockHandle == 0) {
            CtrlException e = new CtrlException(funcId, 50331665);
            e.getErrorMessage().addArgument(lockSid);
            throw e;
        }
        return lockHandle;
    }

    protected long getSessionWriteLock(String lockSid) throws CtrlException
    {
        final int funcId = 855639508;
        long lockHandle = 0;

        // Same retry rule as getSystemReadLock, applied to the session write lock for lockSid.
        try {
            while (lockHandle == 0) {
                lockHandle = acquireWriteLock("configmanager", getSessionPid(), lockSid, "SessionLock");
                if (lockHandle == 0) {
                    try {
                        Thread.sleep(5000); // 5 seconds
                     } catch (InterruptedException e) {
                     }
                }
            }
        }
        catch (Throwable e) {
            CtrlException.logStackTrace(e);
        }
        if (lockHandle == 0) {
            CtrlException e = new CtrlException(funcId, 50331667);
            e.getErrorMessage().addArgument(lockSid);
            throw e;
        }
        return lockHandle;
    }

    public String getLockStatus() throws CtrlException
    {
        return lockManager.getLockStatus();
    }

    /**
     * The collection must exist in masterSysConfig. The return value is always 0 because no lock
     * is taken here.
     */
    public long enableUIMACollection(String colId, String pearId) throws BaseException
    {
        final int funcId = 855639898;
        long lockHandle = 0;

        if (colId == null || colId.length() <= 0) {
            BaseException be = new BaseException(funcId, 50332691);
            throw be;
        }

        // check if we have this collection
        CollectionConfig colConfig = masterSysConfig.getCollectionConfig(colId);

        if (colConfig == null) {
            BaseException be = new BaseException(funcId, 50336463);
            be.getErrorMessage().addArgument(colId);
            throw be;
        }

        pearHandler.enableUIMACollection(colId, pearId);

        return lockHandle;
    }

    /**
     * The collection must exist in masterSysConfig. The return value is always 0.
     */
    public long disableUIMACollection(String colId) throws BaseException
    {
        final int funcId = 855639899;
        long lockHandle = 0;

        if (colId == null || colId.length() <= 0) {
            BaseException be = new BaseException(funcId, 50332691);
            throw be;
        }

        // check if we have this collection
        CollectionConfig colConfig = masterSysConfig.getCollectionConfig(colId);

        if (colConfig == null) {
            BaseException be = new BaseException(funcId, 50336463);
            be.getErrorMessage().addArgument(colId);
            throw be;
        }

        boolean bInRemoveCollection = true;

        // A handler created here is initialised from the config root, data root and local node id
        // before use, and receives false as the second flag. An existing handler receives true.
        if (pearHandler == null) {
            pearHandler = UimaPearConfigHandler.instance();
            pearHandler.init(masterSysConfig.getConfigRoot(), Env.getDataRoot(),
                                    masterSysConfig.getLocalNodeId());
            pearHandler.disableUIMACollection(colId,  false, bInRemoveCollection);
        } else
            pearHandler.disableUIMACollection(colId,  true, bInRemoveCollection);

        return lockHandle;

    }

    public MessageList uploadPearFile(String pearName, String filePath, long timeOut, byte[] pearContents)
        throws BaseException
    {
        final int funcId = 855639900;

        if (pearName == null || pearName.equals("")) {
            BaseException bse = new BaseException(funcId, 50336459);
            bse.getErrorMessage().addArgument("pearname");
            throw bse;
        }

        // At least one of the contents or the file path is needed, and both may be given. The
        // error names "pearcontents" in either case.
        if ((pearContents == null || pearContents.length <= 0) &&
            (filePath == null || filePath.length() <= 0)) {
            // neither pear contents nor a file path given
            BaseException bse = new BaseException(funcId, 50336459);
            bse.getErrorMessage().addArgument("pearcontents");
            throw bse;
        }

        return pearHandler.uploadPearFile(pearName, filePath, timeOut, pearContents);
    }

    public byte[] readPearDescriptorFile(String pearId) throws BaseException
    {
        final int funcId = 855639901;

        // Only null is rejected here. An empty id is passed on to the handler.
        if (pearId == null) {
            CtrlException ctrlEx = new CtrlException(funcId, 50336459);
            ctrlEx.getErrorMessage().addArgument("pearid");
            throw ctrlEx;
        }
        return pearHandler.readPearDescriptorFile(pearId);
    }

    public long deletePearFile(String pearId) throws BaseException
    {
        final int funcId = 855639902;

        // Only null is rejected here. The return value is always 0.
        if (pearId == null) {
            CtrlException ctrlEx = new CtrlException(funcId, 50336459);
            ctrlEx.getErrorMessage().addArgument("pearid");
            throw ctrlEx;
        }
        pearHandler.deletePearFile(pearId);

        return 0L;
    }

    public MessageList validateAndStoreDescriptorFile(String collId, byte[] descContents, String filePath,
                                                       String userDefName, String mappingType)
        throws BaseException
    {
        final int funcId = 855639903;

        // The collection must exist in masterSysConfig before the descriptor is handed to the PEAR
        // handler.
        if (collId == null || collId.length() <= 0) {
            BaseException be = new BaseException(funcId, 50332691);
            throw be;
        }

        // check if we have this collection
        CollectionConfig colConfig = masterSysConfig.getCollectionConfig(collId);

        if (colConfig == null) {
            BaseException be = new BaseException(funcId, 50336463);
            be.getErrorMessage().addArgument(collId);
            throw be;
        }

        return pearHandler.validateAndStoreDescriptorFile(collId, descContents, filePath, userDefName, mappingType);

    }

    /**
     * Rejects a null or empty name with a missing-argument error that names "dictname".
     */
    private void verifyDictionaryName(int funcId, String dictName)
        throws BaseException
    {
        if (dictName == null || dictName.length() <= 0) {
            BaseException bse = new BaseException(funcId, 50336459);
            bse.getErrorMessage().addArgument("dictname");
            throw bse;
        }
        return;
    }

    /**
     * Null or empty gives the missing-argument error. Any value other than the three exact type
     * names gives a separate error code carrying that value.
     */
    private void verifyDictionaryType(int funcId, String dictType)
        throws BaseException
    {
        if (dictType == null || dictType.length() <= 0) {
            BaseException bse = new BaseException(funcId, 50336459);
            bse.getErrorMessage().addArgument("dictionarytype");
            throw bse;
        }
        if (!dictType.equals("stopwordDictionaryType") &&
            !dictType.equals("boostingwordDictionaryType") &&
            !dictType.equals("synonymDictionaryType"))
        {
            BaseException bse = new BaseException(funcId, 117440530);
            bse.getErrorMessage().addArgument(dictType);
            throw bse;
        }
        return;
    }

    /**
     * Synchronized, so uploads, configuration updates and refreshes through this instance run one
     * at a time. Name and type are checked before the handler is called.
     */
    public synchronized void uploadDictionary(
        String dictName,
        String filePath,
        String dictDesc,
        String dictType,
        byte[] dictContents)
        throws BaseException
    {
        final int funcId = 855640183;
        verifyDictionaryName(funcId, dictName);
        verifyDictionaryType(funcId, dictType);

        dictHandler.uploadDictionary(dictName, filePath, dictDesc, dictType, dictContents);

        return;
    }

    /**
     * Only name and type are checked here. dictID is passed on as given.
     */
    public synchronized void updateDictionaryConfiguration(
        String dictID,
        String dictName,
        String dictDesc,
        String dictType)
        throws BaseException
    {
        final int funcId = 855640184;

        verifyDictionaryName(funcId, dictName);
        verifyDictionaryType(funcId, dictType);

        dictHandler.updateDictionaryConfiguration(dictID, dictName, dictDesc, dictType);

        return;
    }

    /**
     * The collection is checked before the dictionary type. An unknown collection fails even when
     * the type is valid.
     */
    public synchronized void refreshDictionary(
        String collectionID,
        String[] dictIDs,
        String dictType,
        boolean dictFlag)
        throws BaseException
    {
        final int functionId = 855640185;

        // check if we have this collection
        CollectionConfig colConfig = masterSysConfig.getCollectionConfig(collectionID);

        if (colConfig == null) {
            BaseException be = new BaseException(functionId, 50336463);
            be.getErrorMessage().addArgument(collectionID);
            throw be;
        }

        verifyDictionaryType(functionId, dictType);

        // On first use the dispatcher is created and initialised here, and false is passed in
        // place of dictFlag.
        if (dictHandler == null) {
            dictHandler = DictionaryHandlerDispatcher.instance();
            dictHandler.init(masterSysConfig, Env.getDataRoot());
            dictHandler.refreshDictionary(collectionID, dictIDs, dictType, false);
        } else
            dictHandler.refreshDictionary(collectionID, dictIDs, dictType, dictFlag);

        return;
    }

    public void deleteDictionary(String dictID, String dictType)
        throws BaseException
    {
        final int functionId = 855640186;
        // An empty id is rejected the same way as a null one, before the type is checked.
        if (dictID == null || dictID.equals(""))
        {
            BaseException be = new BaseException(functionId, 50336459);
            be.getErrorMessage().addArgument("dictid");
            throw be;
        }
        verifyDictionaryType(functionId, dictType);
        dictHandler.deleteDictionary(dictID, dictType);

        return;
    }

    public void updateProperties(CtrlMessageNameValuePairs properties)
        throws BaseException
    {
        propertyManager.update(properties);
        return;
    }

    /**
     * The nid, cid, type and subtype filters are passed through unchanged and may be null. The
     * result is the matching session ids joined by commas, for example "s1,s2".
     */
    public synchronized String getSessionInfo(CtrlMessageNameValuePairs params) throws BaseException
    {
        String nid = params.getValue("nid");
        String cid = params.getValue("cid");
        String type = params.getValue("type");
        String subtype = params.getValue("subtype");

        SessionConfig[] sessions = masterSysConfig.getSessions(nid, cid, type, subtype);
        StringBuffer result = new StringBuffer();
        if (sessions!=null) {
            for (int ii=0;ii<sessions.length;ii++){
                if (ii>0) result.append(",");
                result.append(sessions[ii].getSessionId());
            }
        }
        // Returns null, not an empty string, when there are no sessions or the lookup returns
        // null.
        if (result.length()<=0)
            return null;
        return result.toString();
    }

    public synchronized MessageList importexport(CtrlMessageNameValuePairs params)
        throws BaseException {

        final int functionId = 855641242;
        String type= params.getValue("type");

        if(type == null) {
            BaseException b = new BaseException(functionId, 50336459);
            b.getErrorMessage().addArgument("type");
            throw b;
        }

        // The type must be exactly IMPORT_TYPE or EXPORT_TYPE. Arguments are validated before any
        // zip file is read or written.
        if(type.equals("IMPORT_TYPE")) {

            Import impObj = new Import(this);
            impObj.validateArguments(params);
            return(impObj.readZipFile());

        } else if(type.equals("EXPORT_TYPE")) {

            Export expObj = new Export(this);
            expObj.validateArguments(params);
            return(expObj.writeZipFile());

        } else {

            // The error argument lists the accepted values next to the parameter name.
            String options=" [EXPORT_TYPE | IMPORT_TYPE]";
            BaseException b = new BaseException(functionId, 50336884);
            b.getErrorMessage().addArgument("type"  + options);
            throw b;
        }
    } // importexport

} // class ComponentConfigManager
