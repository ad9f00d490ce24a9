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
import com.ibm.es.control.config.SystemConfigSave;
import com.ibm.es.control.utilities.client.CtrlUtility;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Logger;
import com.ibm.es.oss.Message;
import com.ibm.es.oss.MessageList;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Keeps the master copies of session configs under the node root's master_config directory. Syncs
 * them to nodes through each node's single utilities session, and reads or writes them on request.
 */
public class ComponentConfigManager extends ComponentBase implements IConfigConstants {

  /**
   * Only initConfig creates this. The other methods use it without a null check, so initConfig
   * must have run first.
   */
  protected SystemConfigSave masterSysConfig = null;

  private LockManager lockManager = null;

  /**
   * These names are kept when the node's config root itself is cleaned.
   */
  private String[] excludeFiles = { "nodes.ini", "services.ini" };

  /**
   * Sync <code>filenames</code> to specified <code>nodeConfig</code>
   * 
   * @param nodeConfig NodeConfig, nodeConfig of the component
   * @param filenames File[], files to be sent to <code>nodeConfig</code>
   * @param clean boolean, true=remove files on the node that were not synced,
   *        false=leave the other files on the node as they are
   * @param sessionRelativeConfigDir String, directory of the session's configs directory (units,
   *        queueprocesor, router, etc)
   * @param sourceSessionRelativeConfigDir String, master_config directory of the session's
   *        configs directory (units, queueprocesor, router, etc)
   * 
   * @throws CtrlException
   * 
   */
  private void syncFiles(NodeConfig nodeConfig, File[] filenames, boolean clean,
      String sessionRelativeConfigDir, String sourceSessionRelativeConfigDir) throws CtrlException {
    int functionId = 855638504;

    // A null array, as from listFiles on a missing directory, means nothing to sync.
    if (filenames == null) {
      return;
    }

    Message msg = null;

    CtrlUtility utilityCtrl = null;

    MessageList chainMsgs = new MessageList();
    String targetConfigDir = nodeConfig.getConfigRoot();
    // targetConfigDir is used only in messages about this node.
    if (sessionRelativeConfigDir != null) {
      targetConfigDir =
          new StringBuffer().append(nodeConfig.getConfigRoot()).append(Env.file_separator).append(
              sessionRelativeConfigDir).toString();
    }
    try {

      // check if node is active
      if (!isNodeActive(nodeConfig.getNodeId())) {
        msg =
            new Message(Message.LevelWarning, functionId, 50332688,
                "ComponentConfigManager.java", 0);
        msg.addArgument(nodeConfig.getDisplayId());
        msg.addArgument(targetConfigDir);
        Logger.log(msg);
        return;
      }

      msg =
          new Message(Message.LevelInformational, functionId,
              402653508, "ComponentConfigManager.java", 0);
      msg.addArgument(nodeConfig.getNodeId());
      msg.addArgument(nodeConfig.getDestination());
      AuditLogger.log(msg);

      Hashtable filter = new Hashtable();
      filter.put("nid", nodeConfig.getNodeId());
      filter.put("type", "utilities");

      SessionConfig[] utilitySessions = masterSysConfig.getSessions(filter);

      // Exactly one non-null utilities session must exist on the node; otherwise error 50332676 is
      // thrown below.
      if (utilitySessions != null && utilitySessions.length == 1 && utilitySessions[0] != null) {

        SessionConfig sc = (SessionConfig) utilitySessions[0];
        utilityCtrl = (CtrlUtility) sc.getSessionClientStub();

        // ensure utility is started
        try {
          // A start failure carrying message 50336468 is ignored and the sync goes on; any other
          // is rethrown.
          utilityCtrl.start();
        }
        catch (CtrlException e) {
          if (!e.getMessages().doesContain(50336468)) {
            throw e;
          }
        }

        MessageList chainMsgList = new MessageList();
        Vector syncedFileList = new Vector();
        String subPath = null;

        for (int j = 0; j < filenames.length; ++j) {

          String localFile = filenames[j].getAbsolutePath();

          if (sourceSessionRelativeConfigDir != null) {
            // The local path must start with the master config root, a separator, the source
            // session dir and another separator. That prefix is cut off and the rest is placed
            // under sessionRelativeConfigDir. Example: root "/m" (2), separator (1), source "s1"
            // (2), separator (1) skips 6 characters, so "/m/s1/a.xml" gives "a.xml", then
            // "s2/a.xml".
            subPath =
                new StringBuffer().append(sessionRelativeConfigDir).append(Env.file_separator)
                    .append(
                        localFile.substring(masterSysConfig.getConfigRoot().length()
                            + Env.file_separator.length() + sourceSessionRelativeConfigDir.length()
                            + Env.file_separator.length())).toString();
          }
          else {
            // Without a source dir, only the master root and one separator are stripped. Example:
            // root "/m" and file "/m/s/a.xml" give "s/a.xml", which keeps the same relative place
            // under the node's config root.
            subPath = localFile.substring(masterSysConfig.getConfigRoot().length() + Env.file_separator.length());
          }

          String remoteFile =
              new StringBuffer().append(nodeConfig.getConfigRoot()).append(Env.file_separator)
                  .append(subPath).toString();
          File file = new File(localFile);
          if ((file.exists()) && (file.isFile())) {
            try {
              utilityCtrl.saveFile(remoteFile, FileUtility.getFile(localFile), false);
              syncedFileList.add(remoteFile);

              msg =
                  new Message(Message.LevelInformational, functionId,
                      402653509, "ComponentConfigManager.java", 0);
              msg.addArgument(localFile);
              msg.addArgument(remoteFile);
              msg.addArgument(nodeConfig.getDestination());
              AuditLogger.log(msg);

            }
            catch (CtrlException ce) {
              Logger.logAll(ce);
              BaseException b =
                  new BaseException(functionId, 50332677);
              b.getErrorMessage().addArgument(localFile);
              b.getErrorMessage().addArgument(remoteFile);
              b.getErrorMessage().addArgument(nodeConfig.getDestination());
              Logger.log(b);
              b.addMessages(ce.getMessages());
              CtrlException.insertMessages(chainMsgList, b.getMessages());
              // The first failed save stops the loop. Files already saved are still finalized
              // below, with the flag false, before the collected error is thrown.
              break;
            }
          }
          else if (!file.exists() || !file.isDirectory()) {
            // config dir of component may not be present in master_config
            msg =
                new Message(Message.LevelWarning, functionId,
                    251658303,
                    "ComponentConfigManager.java", 0);
            msg.addArgument(localFile);
            Logger.log(msg);
          }

        }

        String[] syncedFiles = (String[]) syncedFileList.toArray(new String[0]);

        // finalizeSaveFiles gets false when any save failed and true when all succeeded. Because
        // of the throw, the clean step below runs only after a fully successful batch.
        if (chainMsgList.count() > 0) {
          if (syncedFiles != null && syncedFiles.length > 0) {
            utilityCtrl.finalizeSaveFiles(syncedFiles, false);
          }
          throw new CtrlException(chainMsgList);
        }
        else if (syncedFiles != null && syncedFiles.length > 0) {
          utilityCtrl.finalizeSaveFiles(syncedFiles, true);
        }

        if (clean) {
          String sessionConfigPath = "";
          String path = null;
          boolean recursiveRemove = true;

          if (sessionRelativeConfigDir != null) {
            path =
                new StringBuffer().append(nodeConfig.getConfigRoot()).append(Env.file_separator)
                    .append(sessionRelativeConfigDir).append(Env.file_separator).toString();

          }
          else {
            path =
                new StringBuffer().append(nodeConfig.getConfigRoot()).append(Env.file_separator)
                    .toString();
            // At the node's config root, removal is not recursive. The names in excludeFiles are
            // kept together with the synced files.
            recursiveRemove = false;
          }

          // convert the synced remote filenames to names relative to path
          // so that extra files not listed among them can be removed.
          Vector fnamesList = new Vector();
          for (int ii = 0; ii < syncedFiles.length; ii++) {
            // Every synced remote name starts with path, because both are built from the node
            // config root and the same session dir. Example: path "/n/s/" (5) turns "/n/s/a.xml"
            // into "a.xml".
            fnamesList.add(syncedFiles[ii].substring(path.length()));
          }
          String[] fnames = (String[]) fnamesList.toArray(new String[0]);

          if (recursiveRemove) {
            utilityCtrl.removeDirFiles(path, recursiveRemove, fnames);
          }
          else // keep the excluded .ini files as well as the synced files
          {
            String[] texcludeFiles = FileUtility.mergeArrays(excludeFiles, fnames);
            utilityCtrl.removeDirFiles(path, recursiveRemove, texcludeFiles);
          }

        }
      }
      else {
        CtrlException e = new CtrlException(functionId, 50332676);
        e.getErrorMessage().addArgument("utilities");
        e.getErrorMessage().addArgument(nodeConfig.getNodeId());
        Logger.log(e);
        throw e;
      }
    }
    catch (BaseException b) {
      chainMsgs.join(b.getMessages());
    }
    catch (Throwable e) {
      BaseException b =
          new BaseException(functionId, 117440536);
      b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
      Logger.log(b);
      chainMsgs.insertMessage(b.getErrorMessage());
    }
    finally {

      // The utility stub is released whether the sync succeeded or not.
      if (utilityCtrl != null) {
        utilityCtrl.release();
        utilityCtrl = null;
      }

      // Runs on every exit, including the early return for an inactive node. That return only
      // logs, so chainMsgs stays empty and nothing is thrown. Any collected error gets one
      // 50332688 entry naming the node and target dir, unless it already has one.
      if (chainMsgs.count() > 0) {
        if (!chainMsgs.doesContain(50332688)) {
          BaseException b =
              new BaseException(functionId, 50332688);
          b.getErrorMessage().addArgument(nodeConfig.getDisplayId());
          b.getErrorMessage().addArgument(targetConfigDir);
          Logger.log(b);
          chainMsgs.insertMessage(b.getErrorMessage());
        }
        throw new CtrlException(chainMsgs);
      }

    }

  }

  /**
   * Sync <code>localFile</code> to targeted node <code>nodeConfig</code>
   * 
   * @param nodeConfig NodeConfig, node to sync the file to
   * 
   * @param localFile String, master file of the session's configs directory (units, queueprocesor,
   *        router, etc)
   * @throws BaseException
   * 
   */
  private void syncFile(NodeConfig nodeConfig, String localFile) throws BaseException {
    int functionId = 855640721;

    Message msg = null;

    // A null node or file name is ignored, not reported.
    if (nodeConfig == null) {
      return;
    }

    if (localFile == null) {
      return;
    }

    // check if node is active
    if (!isNodeActive(nodeConfig.getNodeId())) {
      msg =
          new Message(Message.LevelWarning, functionId, 50332688,
              "ComponentConfigManager.java", 0);
      msg.addArgument(nodeConfig.getDisplayId());
      msg.addArgument(localFile);
      Logger.log(msg);
      return;
    }

    CtrlUtility utilityCtrl;

    Hashtable filter = new Hashtable();
    filter.put("nid", nodeConfig.getNodeId());
    filter.put("type", "utilities");
    SessionConfig[] utilitySessions = masterSysConfig.getSessions(filter);

    if (utilitySessions != null && utilitySessions.length == 1) {
      SessionConfig sc = (SessionConfig) utilitySessions[0];

      if (sc == null) {
        BaseException be = new BaseException(functionId, 50332676);
        be.getErrorMessage().addArgument("utilities");
        be.getErrorMessage().addArgument(nodeConfig.getNodeId());
        throw be;
      }

      utilityCtrl = (CtrlUtility) sc.getSessionClientStub();

      // ensure utility is started
      try {
        // Unlike syncFiles, two codes are tolerated here: 50336471 and 50336468.
        utilityCtrl.start();
      }
      catch (BaseException be) {
        int messageCode = be.getErrorMessage().getMessageCode();
        if (messageCode != 50336471 && messageCode != 50336468) {
          throw be;
        }
      }

      // localFile must start with the master config root and a separator. The remainder is reused
      // unchanged under the node's config root.
      String relativeFilePath = localFile.substring(masterSysConfig.getConfigRoot().length() + Env.file_separator.length());
      String remoteFile =
          new StringBuffer().append(nodeConfig.getConfigRoot()).append(Env.file_separator).append(
              relativeFilePath).toString();

      File file = new File(localFile);
      // A localFile that is not an existing regular file is skipped silently.
      if ((file.exists()) && (file.isFile())) {
        try {
          // Each file is saved with the flag true and is never passed to finalizeSaveFiles, unlike
          // the batch in syncFiles.
          utilityCtrl.saveFile(remoteFile, FileUtility.getFile(localFile), true);
          msg =
              new Message(Message.LevelInformational, functionId,
                  402653509, "ComponentConfigManager.java", 0);
          msg.addArgument(localFile);
          msg.addArgument(remoteFile);
          msg.addArgument(nodeConfig.getDestination());
          AuditLogger.log(msg);

        }
        catch (CtrlException ce) {
          Logger.logAll(ce);
          BaseException be = new BaseException(functionId, 50332677);
          be.getErrorMessage().addArgument(localFile);
          be.getErrorMessage().addArgument(remoteFile);
          be.getErrorMessage().addArgument(nodeConfig.getDestination());
          throw be;
        }

      }
    }
    else {
      BaseException be = new BaseException(functionId, 50332676);
      be.getErrorMessage().addArgument("utilities");
      be.getErrorMessage().addArgument(nodeConfig.getNodeId());
      throw be;
    }

  }

  protected void removeRemoteFiles(NodeConfig nodeConfig, String removeDir) {
    removeRemoteFiles(nodeConfig, removeDir, null);
  }

  protected void removeRemoteFiles(NodeConfig nodeConfig, String removeDir, String pattern) {
    int functionId = 855638505;

    Message msg = null;

    CtrlUtility utilityCtrl = null;
    SessionConfig sc = null;

    try {

      msg =
          new Message(Message.LevelInformational, functionId, 402653510,
              "ComponentConfigManager.java", 0);
      msg.addArgument(removeDir);
      msg.addArgument(nodeConfig.getNodeId());
      AuditLogger.log(msg);

      // The request is audited before the null check, so a null removeDir still leaves an audit
      // entry.
      if (removeDir == null) {
        msg =
            new Message(Message.LevelError, functionId, 50332679,
                "ComponentConfigManager.java", 0);
        msg.addArgument(nodeConfig.getNodeId());
        Logger.log(msg);
        return;
      }

      Hashtable filter = new Hashtable();
      filter.put("nid", nodeConfig.getNodeId());
      filter.put("type", "utilities");
      SessionConfig[] utilitySessions = masterSysConfig.getSessions(filter);

      // Not having exactly one utilities session is logged as an error and nothing is removed.
      if (utilitySessions == null || utilitySessions.length != 1) {
        msg =
            new Message(Message.LevelError, functionId, 50332676,
                "ComponentConfigManager.java", 0);
        msg.addArgument("utilities");
        msg.addArgument(nodeConfig.getNodeId());
        Logger.log(msg);
        return;
      }

      sc = (SessionConfig) utilitySessions[0];
      utilityCtrl = (CtrlUtility) sc.getSessionClientStub();

      // With no pattern, the whole of removeDir is removed; otherwise only entries matching
      // pattern.
      if (pattern == null)
        utilityCtrl.removeFile(removeDir, true);
      else
        utilityCtrl.removeFile(removeDir, pattern, true);
    }
    catch (CtrlException e) {
      // This method never passes a CtrlException on. Code 50336471 is logged as two warnings, and
      // any other code is logged as is.
      if (e.getErrorMessage().getMessageCode() != 50336471) {
        Logger.log(e);
      }
      else {
        msg =
            new Message(Message.LevelWarning, functionId,
                50332678, "ComponentConfigManager.java", 0);
        msg.addArgument(sc.getSessionId());
        msg.addArgument(nodeConfig.getNodeId());
        Logger.log(msg);

        msg =
            new Message(Message.LevelWarning, functionId, 50332680,
                "ComponentConfigManager.java", 0);
        msg.addArgument(removeDir);
        Logger.log(msg);
      }
    }
    finally {
      if (utilityCtrl != null) {
        utilityCtrl.release();
      }
    }
  }

  /**
   * Syncs the master configuration of this session to its node.
   * 
   * @return 0 on success, otherwise the code of the failure
   */
  public long initConfig() {
    int functionId = 855638506;

    long rc = 0;
    long lockHandle = 0;

    try {
      // Created once, from the node root's master_config directory. Later calls reuse it.
      if (masterSysConfig == null) {
        masterSysConfig = new SystemConfigSave();
        masterSysConfig.init(new StringBuffer().append(getNodeRoot()).append(Env.file_separator).append("master_config").toString());
      }

      String sid = getSessionId();
      SessionConfig sessionConfig = masterSysConfig.getSessionConfig(sid);

      String masterDir =
          new StringBuffer().append(getNodeRoot()).append(Env.file_separator).append(
              "master_config").append(Env.file_separator).append(
              sessionConfig.getRelativeConfigDir()).toString();
      File dir = new File(masterDir);
      // listFiles returns null when masterDir is not a directory. syncFiles then returns without
      // doing anything.
      File[] filenames = dir.listFiles();
      // A write lock is taken only when a lock manager exists. A lockHandle of 0 means no lock is
      // held, so nothing is freed.
      if (lockManager != null) {
        lockHandle = getSessionWriteLock(sessionConfig.getRelativeConfigDir());
      }

      // Called with clean set to true, so node files under the session dir that were not synced
      // are removed.
      syncFiles(masterSysConfig.getNodeConfig(masterSysConfig.getSessionConfig(sid).getNodeId()),
          filenames, true, sessionConfig.getRelativeConfigDir(), null);

    }
    catch (CtrlException e) {
      // Only CtrlException is turned into a return code. Its code becomes rc, and 0 means success.
      Logger.log(e);
      rc = e.getCode();
    }
    finally {
      if (lockHandle != 0) {
        freeLock(lockHandle);
        lockHandle = 0;
      }
    }

    return rc;
  }

  /**
   * Read <code>filename</code> as a configuration file that belongs to <code>sid</code>
   * 
   * @param params The name-value paris for sid and fname
   * @return Byte form of file
   */
  public byte[] readComponentConfigFile(CtrlMessageNameValuePairs params) throws CtrlException {

    String sid = params.getValue("sid");
    String filename = params.getValue("fname");
    return readComponentConfigFile(sid, filename);
  }

  /**
   * Read <code>filename</code> as a configuration file that belongs to <code>sid</code>
   * 
   * @param sid SessionId
   * @param filename File Name
   * @return Byte form of file
   * @throws CtrlException
   */
  public byte[] readComponentConfigFile(String sid, String filename) throws CtrlException {
    int functionId = 855638507;

    Message msg = null;

    byte[] content = null;
    String configFile = null;

    MessageList chainMsgList = new MessageList();

    try {

      // A missing sid or fname is reported with code 50336459, naming the parameter.
      if (sid == null) {
        BaseException e = new BaseException(functionId, 50336459);
        e.getErrorMessage().addArgument("sid");
        throw e;
      }

      if (filename == null) {
        BaseException e = new BaseException(functionId, 50336459);
        e.getErrorMessage().addArgument("fname");
        throw e;
      }

      SessionConfig sessionConfig = masterSysConfig.getSessionConfig(sid);

      // An unknown sid is reported with code 50336460.
      if (sessionConfig == null) {
        BaseException b = new BaseException(functionId, 50336460);
        b.getErrorMessage().addArgument(sid);
        throw b;
      }

      String sessionDir =
          new StringBuffer().append(getNodeRoot()).append(Env.file_separator).append(
              "master_config").append(Env.file_separator).append(
              sessionConfig.getRelativeConfigDir()).toString();
      configFile =
          new StringBuffer().append(sessionDir).append(Env.file_separator).append(filename).toString();

      // A name that leaves the session dir is reported with the same code as a missing fname.
      if (!isWithinDirectory(sessionDir, configFile)) {
        BaseException e = new BaseException(functionId, 50336459);
        e.getErrorMessage().addArgument("fname");
        throw e;
      }

      msg =
          new Message(Message.LevelInformational, functionId,
              402653511, "ComponentConfigManager.java", 0);
      msg.addArgument(new StringBuffer().append(sid).append(" [").append(
          sessionConfig.getDisplayName()).append("] ").toString());
      msg.addArgument(configFile);
      AuditLogger.log(msg);

      content = FileUtility.getFile(configFile);

    }
    catch (BaseException b) {
      CtrlException.insertMessages(chainMsgList, b.getMessages());
    }
    catch (Throwable e) {
      BaseException b =
          new BaseException(functionId, 117440536);
      b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
      chainMsgList.insertMessage(b.getErrorMessage());
    }

    // Every failure in the try, validation included, reaches the caller as a CtrlException.
    // Content is returned only when no message was collected.
    if (chainMsgList.count() > 0) {
      throw new CtrlException(chainMsgList);
    }

    return content;

  }

  /**
   * Write <code>content</code> as the configuration file <code>filename</code> that belongs to
   * <code>sid</code>
   * 
   * @param sid SessionId
   * @param filename File Name
   * @param content File content, saved as UTF-8
   * @return 0 on success
   * @throws BaseException
   */
  public long writeComponentConfigFile(String sid, String filename, String content)
      throws BaseException {
    int functionId = 855638509;

    Message msg = null;

    if (sid == null) {
      BaseException e = new BaseException(functionId, 50336459);
      e.getErrorMessage().addArgument("sid");
      throw e;
    }

    if (filename == null) {
      BaseException e = new BaseException(functionId, 50336459);
      e.getErrorMessage().addArgument("fname");
      throw e;
    }

    SessionConfig sessionConfig = masterSysConfig.getSessionConfig(sid);

    if (sessionConfig == null) {
      BaseException b = new BaseException(functionId, 50336460);
      b.getErrorMessage().addArgument(sid);
      throw b;
    }

    String sessionDir =
        new StringBuffer().append(getNodeRoot()).append(Env.file_separator).append(
            "master_config").append(Env.file_separator).append(
            sessionConfig.getRelativeConfigDir()).toString();
    String configFile =
        new StringBuffer().append(sessionDir).append(Env.file_separator).append(filename).toString();

    // Runs before anything is logged or written, so a rejected name leaves no file and no audit
    // entry.
    if (!isWithinDirectory(sessionDir, configFile)) {
      BaseException e = new BaseException(functionId, 50336459);
      e.getErrorMessage().addArgument("fname");
      throw e;
    }

    msg =
        new Message(Message.LevelInformational, functionId, 402653512,
            "ComponentConfigManager.java", 0);
    msg.addArgument(new StringBuffer().append(sid).append(" [").append(
        sessionConfig.getDisplayName()).append("] ").toString());
    msg.addArgument(configFile);
    AuditLogger.log(msg);

    try {
      // The file is written before any conversion below. A failed conversion or update still
      // leaves the new file saved, even though an exception is thrown.
      FileUtility.saveFile(configFile, content.getBytes("UTF-8"));
    }
    catch (UnsupportedEncodingException e) {
      BaseException b = new BaseException(functionId, 335544446);
      b.getErrorMessage().addArgument("UTF-8");
      BaseException be =
          new BaseException(functionId, 335544327);
      be.getErrorMessage().addArgument(configFile);
      be.addMessage(b.getErrorMessage());
      throw be;
    }

    // If saving quicklinks.xml then use ConvertQuickLinks to translate it into
    // quicklinks.i2 and quicklinks.dat
    MessageList chainMsgList = new MessageList();

    // Both tests are exact and case-sensitive string matches.
    if (sessionConfig.getType().compareTo("runtime") == 0
        && filename.compareTo("quicklinks.xml") == 0) {

      String qlIndexFile =
          new StringBuffer().append(getNodeRoot()).append(Env.file_separator).append(
              "master_config").append(Env.file_separator).append(
              sessionConfig.getRelativeConfigDir()).append(Env.file_separator).append(
              "quicklinks.i2").toString();
      String qlDataFile =
          new StringBuffer().append(getNodeRoot()).append(Env.file_separator).append(
              "master_config").append(Env.file_separator).append(
              sessionConfig.getRelativeConfigDir()).append(Env.file_separator).append(
              "quicklinks.dat").toString();

      try {
        // The two output files go into the same master session dir as quicklinks.xml.
        ConvertQuickLinks.convert(configFile, qlIndexFile, qlDataFile);
      }
      catch (BaseException e) {
        Logger.log(e);
        chainMsgList.join(e.getMessages());
      }
      catch (Throwable e) {
        BaseException b =
            new BaseException(functionId, 117440536, e);
        b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
        BaseException be = new BaseException(functionId, 50332682);
        Logger.log(be);
        be.addMessage(b.getErrorMessage());
        chainMsgList.join(be.getMessages());
      }
    }
    // For parser driver sessions a saved collection.properties is passed on to CpmUpdateConfig.
    else if (sessionConfig.getType().equals("parserdriver") && (filename.endsWith("collection.properties"))) {
      try {
        // Any failure of the update is collected and reported after the file has already been
        // saved.
        CpmUpdateConfig.update(sessionConfig.getCollectionId(), masterSysConfig);
      }
      catch (Throwable e) {
        BaseException b =
            new BaseException(functionId, 117440536, e);
        b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
        chainMsgList.addMessage(b.getErrorMessage());
      }
    }

    // Errors from the quicklinks conversion or the collection update are wrapped in a single save
    // error naming the file.
    if (chainMsgList.count() > 0) {
      BaseException be =
          new BaseException(functionId, 335544327);
      be.getErrorMessage().addArgument(configFile);
      be.addMessages(chainMsgList);
      throw be;
    }
    return 0;

  }

  /**
   * Returns the stats of the configuration file named by "fname" that belongs to "sid".
   * 
   * @param params The name-value pairs for sid and fname
   * @return the file stats
   * @throws CtrlException
   */
  private static boolean isWithinDirectory(String baseDir, String path) {
    // Returns true only if path resolves to baseDir itself or to something beneath it. Canonical
    // paths resolve "..", so fname "../other/x" is rejected. Any IOException also counts as
    // outside.
    try {
      String base = new File(baseDir).getCanonicalPath();
      String target = new File(path).getCanonicalPath();
      // The trailing separator stops a sibling sharing the prefix, such as "/m/s10/x" against base
      // "/m/s1", from passing.
      String prefix = base.endsWith(File.separator) ? base : base + File.separator;
      return target.equals(base) || target.startsWith(prefix);
    }
    catch (IOException e) {
      return false;
    }
  }

  public CtrlMessageNameValuePairs getComponentConfigFileStats(CtrlMessageNameValuePairs params)
      throws CtrlException {

    String sid = params.getValue("sid");
    String filename = params.getValue("fname");

    return getComponentConfigFileStats(sid, filename);

  }
}
