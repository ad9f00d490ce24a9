/*
 * Backs up and restores product files around the superclass file install and uninstall, using a
 * per-bean list of relative paths built at build time. build filters the source files, lists every
 * matching file under each one and stores the paths, joined by File.pathSeparator, as a resource.
 * At install or uninstall, init reads that resource back and resolves the target and backup
 * directories. install moves existing files into the backup directory before the superclass writes
 * new ones, and uninstall moves them back after the superclass removes its files. Every moved or
 * installed path is collected in a static set shared across instances.
 */
package com.ibm.es.install.action.product;

import com.ibm.es.install.util.FileUtil;
import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.product.ProductException;
import com.installshield.product.actions.Files;
import com.installshield.product.actions.SourceFile;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileService;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Pattern;

/**
* This class contains actions to be performed while 
* installation or uninstallation of the product files.
*/

public class FilesWrapper extends Files {
  
  public static final String COPYRIGHT = 
  "Example Corp ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Example Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
  
  /**
   * Resolved once on first init and kept for later calls; it is only logged.
   */
  private String   root;
  private FileService service;
  
  /**
   * toDir is the resolved install location and saveDir the resolved INSTALL_BACKUP_DIR; both are
   * refreshed on every init call.
   */
  private String toDir;
  private String saveDir;
  
  /**
   * Relative paths read from the build-time resource; the same list drives backup, restore and the
   * updatedFiles entries.
   */
  private ArrayList files;
  
  /**
   * Static, so paths gathered by every instance in the same JVM build up in one set.
   */
  private static HashSet updatedFiles = new HashSet(); 
  /**
   * get updatedFiles
   * 
   * @return updatedFiles
   */
  public static HashSet getUpdatedFiles() {
    return updatedFiles;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.installshield.product.ProductAction#install(com.installshield.product.ProductActionSupport)
   */
  public void install(ProductActionSupport productSupport) {
    try {
      // Backup runs before super.install, so existing target files are moved aside before the new
      // copies replace them.
      if (init()) {
        logEvent(this, "msg1", "_saveDir "+saveDir+" _toDir "+toDir);
        backup(toDir, saveDir, files, false);
      }
  
      super.install(productSupport);
      // The files put in place are updated by this installation too (ReplaceVariables and
      // ReplaceText only change files in this set); backup records only those that existed.
      for (int i = 0; i < files.size(); i++)
        updatedFiles.add(new File(toDir, (String) files.get(i)).getAbsolutePath());
    }
    catch (Exception ex) {
        handleException(ex);
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.installshield.product.ProductAction#uninstall(com.installshield.product.ProductActionSupport)
   */
  public void uninstall(ProductActionSupport productSupport)
      throws ProductException {
    try {
      // The superclass uninstall runs first, and the saved originals are moved back only after
      // that step has finished.
      super.uninstall(productSupport);

      if (init()) {
        logEvent(this, "msg1", "_saveDir " + saveDir + " _toDir " + toDir);
        restore(toDir, saveDir, files);
      }
    } catch (Exception ex) {
        handleException(ex);
    }
  }

  /**
   * Records the failure in FILE_INSTALL_ERROR and FILE_COPY_ERROR, then logs the install location
   * with the comma-joined source file names; a failure to set the variables is only logged.
   */
  private void handleException(Exception ex)
  {
    try {
      getServices().getISDatabase().setVariableValue("FILE_INSTALL_ERROR","true");
      getServices().getISDatabase().setVariableValue("FILE_COPY_ERROR",ex.getLocalizedMessage());
    } catch ( Exception e ) {
      logEvent( this , "err" , e.getMessage() );
    }

    SourceFile[] files = getFiles();
    StringBuffer b = new StringBuffer();
    for(int i=0; i<files.length; i++) {
        if (b.length() > 0) b.append(", ");
        b.append(files[i].getFileName());
    };
    logEvent(this, "wrn", getInstallLocation() + " " + b.toString());
    logEvent(this, "err", ex);
  }

  /**
   * Returns true only when a non-blank backup directory is configured and the file list is not
   * empty, and sets service for the later moves.
   */
  private boolean init() throws ServiceException {
    if (root == null) {
      root = resolveString("$P(absoluteInstallLocation)");
    }

    toDir = resolveString(getInstallLocation());
    saveDir = resolveString("$V(INSTALL_BACKUP_DIR)");
    
    File root1 = new File (root);
    File to = new File (toDir);

    files = getList();
    
    int num =files.size();
    logEvent(this, "dbg", "Copy " +root+" "+ root1.getAbsolutePath()
        + " " + to.getAbsolutePath() + " " + saveDir+" " + num);
    
    // An empty list blanks saveDir, so the blank-string check below returns false and no backup or
    // restore runs.
    if (num == 0) {
      saveDir = "";
    }
    service = (FileService) getService("fileService");

    return saveDir != null && saveDir.trim().length() > 0;
  }
  private void restore(String to, String backup, ArrayList files) {
    backup(to, backup, files,true);
  }
  /**
   * Serves both directions: with isRestore false, f2 is the file under the target and f1 its copy
   * under the backup directory; restore swaps them so the move runs back.
   */
  private void backup(String to, String backup, ArrayList files, boolean isRestore) {
    ListIterator iter = files.listIterator();
    
    File from = new File(to);
    String name = resolveString("$N($V(INSTALL_ROOT))");
    
    File backupDir = new File(backup, from.getName());
    // When $N resolves to the same text for the target as for INSTALL_ROOT, the backups go under a
    // subdirectory named "root"; otherwise they go under the target's last path component.
    if (name.equals(resolveString("$N("+to+")"))) {
      backupDir = new File(backup,"root");
    } else {
      backupDir = new File(backup,from.getName());
    }
    
    if(backupDir.isDirectory() == false) {
      backupDir.mkdirs();
    }
    while (iter.hasNext()) {
      String relative = (String) iter.next();
      File   f1        = new File(backupDir, relative);
      File   f2        = new File(from, relative);
      
      if (isRestore) {
        File x = f1;
        f1 = f2;
        f2 = x;
      }
      File parent = f1.getParentFile();
      // A missing source is skipped, so files that did not exist before install are neither backed
      // up nor restored.
      if (f2.exists() == false) {
        logEvent(this, "dbg", "Skip not exist "+f2.getAbsolutePath());
        continue;
      }
      if (parent != null && parent.exists() == false) {
        parent.mkdirs();
      }

      /* An existing backup file is not overwritten */
      if (f1.isFile() && isRestore == false ) {
        logEvent( this, "dbg.es", "skip "+f1.getAbsolutePath());
        continue;
      }

      logEvent(this,"dbg.es",  (isRestore ? "restore ":"backup ")+f2.getAbsolutePath()
          +" to " +f1.getAbsolutePath());

       // The source path is recorded before the move, whether the move then succeeds or not.
       updatedFiles.add(f2.getAbsolutePath());
       FileUtil.moveFile(f2, f1, service, this);
      
    }
  }

  /**
   * Customized replace method that runs the install again
   */
  public void replace(ProductAction action,ProductActionSupport n) {
	// Exceptions thrown while rerunning install are logged here instead of being passed on.
	try {
	  install(n);
	} catch (Exception ex) {
	  logEvent( this,"err",ex);
	}
  }

  /**
   * Build-time step that trims the file set, builds it through the superclass, then stores the
   * expanded relative file list for init to read.
   */
  public void build( ProductBuilderSupport bs ) {
    try {
      List sourceFiles = new ArrayList( Arrays.asList( getFiles() ) );

      for( ListIterator i = sourceFiles.listIterator(); i.hasNext(); ){
	String fileName = resolveString(((SourceFile) i.next()).getFileName());
        // Entries whose resolved name contains the text "ibm_help" after its first character are
        // dropped only when TYPE_FIX resolves to "true"; sources missing from disk are dropped
        // with a warning.
        if (fileName.indexOf("ibm_help")>0 && Boolean.valueOf(resolveString("$V(TYPE_FIX)")).booleanValue()) {
	  bs.logEvent(this,"msg1", getBeanId()+" Skip "+fileName);
	  i.remove();
	} else if (new File(fileName).exists() == false) {
          bs.logEvent(this,"wrn", getBeanId()+" Not exist "+fileName);
	  i.remove();
        }  
      }

      // The filtered array replaces the original, so super.build and the listing loop below see
      // only the kept sources.
      setFiles((SourceFile[])sourceFiles.toArray(new SourceFile[sourceFiles.size()]));

      super.build(bs);

      // Declares the services that init fetches at install time.
      bs.putRequiredService("fileService");
      bs.putRequiredService("productService");
      
      StringBuffer buffer = new StringBuffer();
      int size = getFilesCount();
      // Each listed path is followed by File.pathSeparator, including the last one, so the split
      // in getList yields a trailing empty segment.
      for (int i=0;i<size;i++) {
        SourceFile sf = getFile(i);
	String[] list = list(resolveString(sf.getFileName()),
    		new PatternFilter(sf.getPattern(),sf.getExcludePattern()));
	for (int j=0;j<list.length;j++) {
	  buffer.append(list[j]).append(File.pathSeparator);
	}
      }
      // Encoded as UTF-8 to match the decoding in getList.
      byte[] data = buffer.toString().getBytes("utf8");
      ByteArrayInputStream in = new ByteArrayInputStream(data);
      bs.putResource(in,getListID());
    } catch (Exception ex) {
      logEvent(this,"err",ex);
    }
  }
  /**
   * Matches file names against simple wildcard lists from a source file's pattern and exclude
   * pattern.
   */
  static class PatternFilter implements FileFilter {
    Pattern pattern = null;
    
    Pattern exclude = null;
    public PatternFilter(String pattern, String exclude) {
      this.pattern = compile(pattern);
      this.exclude = compile(exclude);
    }
    
    /**
     * Converts a wildcard list into a regex: "*.jar;*.zip" becomes "*.jar|*.zip", then
     * "*\.jar|*\.zip", then ".*\.jar|.*\.zip". A null or blank pattern gives null.
     */
    private Pattern compile(String pattern) {
      if (pattern == null || pattern.trim().length() == 0)
        return null;
      
      pattern = pattern.trim();
      pattern = pattern.replaceAll(";","|");
      pattern = pattern.replaceAll("\\.","\\\\.");
      pattern = pattern.replaceAll("\\*",".*");
      
      return Pattern.compile(pattern);
    }
    /*
     * (non-Javadoc)
     * 
     * @see java.io.FileFilter#accept(java.io.File)
     */
    public boolean accept(File f) {
      // Directories always pass so the walk in getList can descend into them; exclusion is checked
      // before inclusion, and matches() must cover the whole name.
      if (f.isDirectory())
        return true;
      if (exclude != null && exclude.matcher(f.getName()).matches())
        return false;
      return pattern == null ? true : pattern.matcher(f.getName())
          .matches();
    }
  }


  /**
   * For a single file the kept path includes its parent directory name: "/a/b/c.txt" keeps
   * "b/c.txt". A directory is walked with paths relative to it.
   */
  private String[] list(String path, FileFilter filter) {
    ArrayList list = new ArrayList();
    File f = new File(path);
    if (f.isFile()) {
      list.add(path.substring(f.getParentFile().getParent().length()+1));
    } else {
      getList(f.getAbsolutePath().length()+1, f, list, filter);
    }
    return (String[]) list.toArray(new String[list.size()]);
  }

  /**
   * len is the directory's absolute path length plus one for the separator, so each substring
   * drops that prefix and its separator.
   */
  private void getList(int len, File f, ArrayList list, FileFilter filter) {
    
    if (f.isFile()) {
      String path = f.getAbsolutePath();
      if (path.length() < len)
        logEvent(this, "err.internal", path + " " + path.length() + " " + len);
      list.add(path.substring(len));
    } else if (f.isDirectory()) {
      File[] files = f.listFiles(filter);
      for (int i=0;i<files.length;i++) {
        getList(len,files[i], list, filter);
      }
    }
  }
  private String getListID() {
    return "FilesWrapper_" + getBeanId() + "_list";
  }
  /**
   * Reads the resource written by build under the same ID and splits it back into relative paths.
   * On an IOException the error is logged and the paths gathered so far are returned.
   */
  private ArrayList getList() {
    ArrayList list = new ArrayList();
    DataInputStream dis = null;
    try {
      URL url = getResource(getListID());
      logEvent(this,"msg2",getBeanId()+" "+url.toString());
      dis = new DataInputStream( url.openStream());

      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      byte[] buffer = new byte[1024];
      int len;
      // Reading stops at end of stream, when read returns -1.
      while ((len = dis.read(buffer)) > 0) {
        bytes.write(buffer,0,len);
      }
      String str = new String(bytes.toByteArray(),"utf8");
      String[] paths = str.split(File.pathSeparator);
      for (int i=0; i<paths.length;i++) {
        String path = paths[i];
        if (path == null) continue;
        paths[i] = path.trim();
        if (path.length() == 0) continue;
        list.add(path);
      }
    } catch (IOException ex) {
      logEvent(this,"err",ex);
    } finally {
      if (dis != null) {
        try {
          dis.close();
        } catch (IOException ex) {
          
        }
      }
    }
    return list;
  }
}
