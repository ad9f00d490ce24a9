/*
 * Deletes one file or a set of files chosen by a simple wildcard, and only logs failures instead
 * of throwing them. execute resolves the configured name and splits it at the last separator into
 * a directory and a mask. A leading '*' matches directory entries by suffix, a later '*' matches
 * them by prefix, and no '*' means a single file. Each match goes to deleteSingleFile, which on
 * Windows first tries a short-path conversion, can log the file's contents, and then removes the
 * path only if it is an existing regular file.
 */
package com.ibm.es.install;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.platform.win32.Win32Service;
import com.installshield.wizard.service.file.FileService;
import com.installshield.wizard.service.system.SystemUtilService;

import java.io.File;

//---------------------
// waDeleteFile
//---------------------

public class waDeleteFile extends WizardAction {
  public static final String COPYRIGHT =
        "Acme Confidential" + "OCO Source Materials " +
        "DB2 Information Integrator OmniFind Edition Version 8.2 " +
        "(Program Number:  5724-C74)" +
        "(c ) Copyright Acme Inc. 2003, 2004, 2005.  " + "The source code for this program is not published or " +
        "otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
  protected String fileName = "";
  /**
   * When true, deleteSingleFile writes every line of the file to the log before removing it.
   */
  private boolean logFileB4Deleting = false;
  /**
   * Set by execute and used only there; logFile and deleteSingleFile look the service up again for
   * themselves.
   */
  private FileService fileService;

public boolean getLogFileB4Deleting() {
    return logFileB4Deleting;
  }

  public void setLogFileB4Deleting(boolean logFileB4Deleting) {
    this.logFileB4Deleting = logFileB4Deleting;
  }

  /** Fully qualified  name of file to delete
   */
  public String getFileName() {
    return fileName;
  }

  /** Fully qualified  name of file to delete
   */
  public void setFileName(String file) {
    this.fileName = file;
  }

  /**
   * Logs the file line by line as ASCII text, and only if the file exists; any failure is logged
   * and the delete still goes ahead.
   */
  private void logFile(String resolvedFileName) {
     StringBuffer outbuffer = new StringBuffer();
     try {
       FileService fileService = (FileService) getService("fileService");
       logEvent(this, "msg1", "file is "+resolvedFileName);
       if (fileService.fileExists(resolvedFileName) ){
         String[] lines = fileService.readAsciiFile(resolvedFileName);
         for (int i=0; i<lines.length; i++)
           logEvent(this, "msg1", lines[i]);
       }
   } catch (Exception e){
      logEvent(this, "msg1", e);
   }
 }

  
  /**
   * The parameter hides the field of the same name, so the short-path conversion changes only this
   * call's copy.
   */
  private void deleteSingleFile(String fileName) {

    try {
      // get the system util service
      SystemUtilService util = (SystemUtilService) getService("systemUtilService");

      // convert long file names to 8.3 format for Windows Systems.
      if (Utils.isWindows()) {

        Win32Service win32Service;
        try {
          win32Service = (Win32Service) getService("win32Service");
          fileName = win32Service.getShortPath(fileName);
        } catch (Exception e) {
           // If the short name cannot be obtained, the long name is kept and the delete is still
           // attempted.
           logEvent(this, "err", "Error: attempting to convert files to 8.3 format");
        }
      }
      File fileObject = new File(fileName);
      if (logFileB4Deleting) logFile(fileName);
      
      // A directory or a missing path only gets an informational message, so the caller never sees
      // an error for it.
      if (fileObject != null && fileObject.exists() && fileObject.isFile()) {
        fileObject.delete();
        logEvent(this, "msg2", "Deleted file: " + fileName);
      }else{
        logEvent(this, "msg1", "(Informational) Cannot delete file: " + fileName);
      }
    } catch ( Exception e ) {
      logEvent( this, "err", this.getBeanId() + ": Problem deleting file." + fileName );
      logEvent( this, "err", this.getBeanId() + ": " + e.toString());
      logEvent( this, "dbg",   e );
    }
  }
  
  /**
   * The local fileName hides the field, which keeps the unresolved pattern for later runs.
   */
  public void execute(WizardBeanEvent evt) {
    String fileName = resolveString(this.fileName);
    String path,fileNameMask;
    int index;
    logEvent(this, "msg1", "deleting file(s) "+fileName);
    try {
        fileService = (FileService) getService("fileService");
        
        // A name with no separator makes lastIndexOf return -1, so substring throws and the outer
        // catch logs it.
        path = fileName.substring(0,fileName.lastIndexOf(fileService.getSeparator()));
        fileNameMask = fileName.substring(fileName.lastIndexOf(fileService.getSeparator())+1);
        // Only the first '*' counts; for "log*.txt" the index is 3, the mask becomes "log", and
        // the text after the star is not compared.
        index = fileNameMask.indexOf("*");
        
        // a leading * matches by suffix, a later * matches by prefix
        if (index == 0) {
            // For "C:\tmp\*.log" the index is 0, so the mask becomes ".log" and entries in C:\tmp
            // ending in ".log" are deleted.
            fileNameMask = fileNameMask.substring(1);
            if (path != null) {
                String[] dirTree = fileService.getDirectoryList(path, 0);
                if (dirTree != null) {
                     for (int i = 0; i < dirTree.length; i++) {
                        if (dirTree[i].endsWith(fileNameMask)) {
                            deleteSingleFile((path + fileService.getSeparator() + dirTree[i]));
                        }
                    }
                }
            }
        } else if (index > 0) {
            fileNameMask = fileNameMask.substring(0,index);
            if (path != null) {
                String[] dirTree = fileService.getDirectoryList(path, 0);
                if (dirTree != null) {
                    for (int i = 0; i < dirTree.length; i++) {
                        if (dirTree[i].startsWith(fileNameMask)) {
                            deleteSingleFile((path + fileService.getSeparator() + dirTree[i]));
                        }
                    }
                }
            }
        } else {
            // With no '*', the resolved name is passed on whole, without being split.
            deleteSingleFile(fileName);
        }
    }
    catch ( Exception e ) {
      logEvent( this, "err", this.getBeanId() + ": Problem deleting file." );
      logEvent( this, "err", this.getBeanId() + ": " + e.toString() );
      logEvent( this, "dbg", e );
    }
  }

  public void build(WizardBuilderSupport support) {
    try {
      super.build(support);
      // Declaring the services at build time is what lets getService find them when the action
      // runs.
      support.putRequiredService("fileService");
      support.putRequiredService("systemUtilService");
      support.putRequiredService("win32Service");
      support.logEvent(this, "msg1", "build waDeleteFile");
    } catch (Exception ex) {
      support.logEvent(this, "err", "build" + ex.getMessage());
    }
  }
}
