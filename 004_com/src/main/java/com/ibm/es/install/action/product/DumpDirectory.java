/*
 * Logs, at warning level to both the action log and the shared LogUtils log, one line with the
 * bean id and the entry names of a directory under the install root, or a not-exist message.
 */
package com.ibm.es.install.action.product;

import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductException;
import com.installshield.util.LogUtils;

import java.io.File;

/*
 *  Utility to log the contents of a directory under the install root for debugging
 */
public class DumpDirectory extends ProductAction {

  private String dir;

  public DumpDirectory() {
    super();
  }

  public void install(ProductActionSupport support) throws ProductException {
    // dir is appended before resolution, so variables inside it are resolved too; a null dir
    // becomes the text "null".
    String dirpath = resolveString("$V(INSTALL_ROOT)"+File.separator+dir);
    File instdir = new File(dirpath);
    StringBuffer sb = new StringBuffer(getBeanId()+" : ");
    if ( instdir.exists() ) {
      String[] dirs = instdir.list();
      for ( int i=0; i < dirs.length; i++ ) {
	sb.append(dirs[i]+", ");	
      }
    } else {
	     sb.append( dirpath +" not exist");
    }
    logEvent(this,"wrn",sb.toString());
    LogUtils.getLog().logEvent(this,"wrn",sb.toString());
  }

  public String getDir() {
    return dir;
  }

  public void setDir(String dir) {
    this.dir = dir;
  }
}
