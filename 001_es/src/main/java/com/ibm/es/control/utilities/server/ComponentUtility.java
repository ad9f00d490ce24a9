/*
 * Serves file operations for the control layer: reading, saving and removing files, and listing
 * and creating directories, mostly by handing off to FileUtility. A save can be staged: an
 * uncommitted save writes to the target name plus ".ofbk", and finalizeSaveFiles later either
 * renames every staged file onto its target or deletes them. The placeholders %ES_INSTALL_ROOT%
 * and %ES_NODE_ROOT% are expanded to Env roots in saveFile and again in the commit and rollback
 * steps. Because of that, finalizeSaveFiles must receive names that expand to the same paths used
 * when saving.
 */
package com.ibm.es.control.utilities.server;

import com.ibm.es.control.common.Env;
import com.ibm.es.control.common.FileUtility;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.communication.common.CtrlMessageNameValuePairs;
import com.ibm.es.control.communication.server.ComponentBase;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.MessageList;

import java.io.File;
import java.util.Vector;
import com.ibm.es.oss.message.Codes;

public class ComponentUtility extends ComponentBase
{
 
  /**
   * Placeholders substituted by expandRoots; only the first occurrence of each is replaced.
   */
  private static final String ES_INSTALL_ROOT = "%ES_INSTALL_ROOT%";
  private static final String ES_NODE_ROOT    = "%ES_NODE_ROOT%";
  
  
  /**
   * Instance of myself
   */
  private static final ComponentUtility defaultInstance = 
    new ComponentUtility();
  
  /**
   * Retrieves the default instance
   */
  public static ComponentUtility getDefaultInstance()
  {
    return defaultInstance;
  }
  
  public synchronized byte[] getFile(String filename)
    throws CtrlException
  {
    return FileUtility.getFile(filename);
  }
  
  /**
   * With commit true the target is written directly; otherwise the bytes go to the staged name,
   * e.g. "%ES_NODE_ROOT%/conf/a.xml" with commit false is written to "<node
   * root>/conf/a.xml.ofbk".
   */
  public synchronized void saveFile(String filename, byte[] bytes, boolean commit)
    throws BaseException
  {
    // Expand the root placeholders in the file name
    filename = expandRoots(filename);
    if (commit) {
      FileUtility.saveFile(filename, bytes);
    }
    else {
      // Uncommitted saves go to a temporary file, finalized later
      String tempFileName = filename +".ofbk";
      // The staged file stays on disk until finalizeSaveFiles is called with the same name.
      FileUtility.saveFile(tempFileName, bytes, true);
    }
  }
  
  public void removeFile(String filename, String regExPattern, boolean recursive)
    throws BaseException
  {
    FileUtility.removeFile(filename, regExPattern, recursive);
  }
  
  public void removeFile(String filename, boolean recursive)
    throws BaseException
  {
    FileUtility.removeFile(filename, recursive);
  }
  
  public void removeDirFiles(String dir, boolean recursive, String[] exceptFiles)
    throws BaseException
  {
    FileUtility.removeDirFiles(dir, recursive, exceptFiles);
  }
  
  /**
   * Substring filtering is case-sensitive and keeps the listing order, e.g. ["a.log","b.txt"] with
   * "log" gives ["a.log"]; a null subString returns the listing unfiltered and an empty one
   * matches every entry.
   */
  public String[] getDirList(String dir, String subString)
    throws BaseException
  {
    String[] dirList = FileUtility.getDirList(dir);
    if (subString != null) {
    	Vector filtered = new Vector();
    	for ( int i = 0; i<dirList.length; i++ ) {
    		if (dirList[i].indexOf(subString) != -1) {
    			filtered.add(dirList[i]);
    		}
    	}
    	dirList = (String[]) filtered.toArray(new String[0]);
        }
    return dirList;
  }    
  
  /**
   * The request must carry a "dir" value; without it a BaseException naming "dir" is thrown and
   * nothing is created.
   */
  public void makeDir(CtrlMessageNameValuePairs nvp)
    throws BaseException {

	  final int functionId = 855639455;
	  String dir = nvp.getValue("dir");
	  if (dir == null)
	  {
		  BaseException b = new BaseException(functionId, 50336459);
		  b.getErrorMessage().addArgument("dir");
		  throw b;
	  }
	  makeDir(nvp.getValue("dir"));
  }
 
  public void makeDir(String dir)
    throws BaseException {

    FileUtility.makeDir(dir);
  }
  
  /**
   * On commit, a failure in commitSaveFiles deletes the staged files that still exist before
   * rethrowing, so targets already renamed in place stay as they are; without commit the staged
   * files are simply deleted.
   */
  public void finalizeSaveFiles(String[] fileNames, boolean commit) 
    throws BaseException {

    final int functionId = 855640887;
    if (commit) {
      try {
        commitSaveFiles(fileNames);
      }
      catch (BaseException be) {
        rollbackSaveFiles(fileNames);
        throw be;
      }
    }
    else {
      rollbackSaveFiles(fileNames);
    }
  }
  
  /**
   * Works in two phases: first it checks that every staged file exists, recording one message per
   * missing file, and renames nothing if any are missing; then it renames each staged file onto
   * its target.
   */
  private void commitSaveFiles(String[] fileNames)
    throws BaseException {
    
    final int functionId = 855640888;
    MessageList chainMsgList = new MessageList();

    File file = null;
    for (int i = 0; i < fileNames.length; i++) {
      try {
        file = new File(expandRoots(fileNames[i])+".ofbk");
        if (!file.exists()) {
          BaseException be = new BaseException(functionId, Codes.ES_ERR_FILE_DOES_NOT_EXIST);
          be.getErrorMessage().addArgument(file.getAbsolutePath());
          chainMsgList.insertMessage(be.getErrorMessage());
        }
      }
      catch(Throwable e) {
        BaseException be = new BaseException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
        be.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
        chainMsgList.insertMessage(be.getErrorMessage());
        // An unexpected error stops the existence check at this file, and the rename phase is then
        // skipped.
        break;
      }
    }

    if (chainMsgList.count() == 0) {
      for (int i = 0; i < fileNames.length; i++) {
        try {
          String fileName = expandRoots(fileNames[i]);
          file = new File(fileName+".ofbk");
          File originalTargetFile = new File(fileName);
          // File.renameTo can fail when the target already exists on some platforms, so the
          // fallback moves the original aside, retries, and restores it if the retry also fails.
          if (!file.renameTo(originalTargetFile)) {
            // Move the original aside so it can be restored if the rename fails
            File backupFile = new File(fileName+".ofbk.orig");
            // A backup left by an earlier attempt would block moving the original aside, so it is
            // removed first.
            if (backupFile.exists()) {
              backupFile.delete();
            }
            // movedAside is false when there is no original or it cannot be moved; the retry is
            // still attempted.
            boolean movedAside = originalTargetFile.exists() && originalTargetFile.renameTo(backupFile);
            if (!file.renameTo(originalTargetFile)) {
              if (movedAside) {
                backupFile.renameTo(originalTargetFile);
              }
              // A failed rename is recorded and the loop goes on, so later files are still
              // renamed.
              BaseException be = new BaseException(functionId, 251658329);
              be.getErrorMessage().addArgument(file.getAbsolutePath());
              be.getErrorMessage().addArgument(originalTargetFile.getAbsolutePath());
              chainMsgList.insertMessage(be.getErrorMessage());
            }
            else if (movedAside) {
              backupFile.delete();
            }
          }
        }
        catch(Throwable e) {
          BaseException be = new BaseException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
          be.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
          chainMsgList.insertMessage(be.getErrorMessage());
        }
      }
    }
    if (chainMsgList.count() > 0 ) {
      // All collected messages are chained under one exception so the caller sees every failed
      // file at once.
      BaseException be = new BaseException(functionId, 50336490);
      be.addMessages(chainMsgList);
      throw be;
    }  
  }
  
  /**
   * Install root is replaced before node root, e.g. "%ES_INSTALL_ROOT%/bin/x" with install root
   * "/opt/es" becomes "/opt/es/bin/x"; names without placeholders are returned unchanged.
   */
  private static String expandRoots(String filename) {
    int i = filename.indexOf(ES_INSTALL_ROOT);
    if (i != -1) {
      filename = filename.substring(0, i) + Env.getInstallRoot() + filename.substring(i + ES_INSTALL_ROOT.length());
    }
    i = filename.indexOf(ES_NODE_ROOT);
    if (i != -1) {
      filename = filename.substring(0, i) + Env.getNodeRoot() + filename.substring(i + ES_NODE_ROOT.length());
    }
    return filename;
  }

  /**
   * Errors on a single file are swallowed so the remaining staged files are still deleted; names
   * with no staged file are skipped.
   */
  private void rollbackSaveFiles(String[] fileNames) {
    
    final int functionId = 855640889; 
    
    File file = null;
    for (int i = 0; i < fileNames.length; i++) {
      try {
        file = new File(expandRoots(fileNames[i])+".ofbk");
        if (file.exists()) {
          file.delete();
        }
      }
      catch(Throwable e) {
      }
    }    
  }
}
