package com.ibm.es.install.action.product;

import com.ibm.es.install.action.wizard.InstallLogger;
import com.ibm.es.install.util.ExternalProcess;
import com.ibm.es.install.util.Utils;
import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;

import java.io.File;

/**
* Action to correct directory permissions during installation.
*/

public class FixDirPermissions extends ProductAction {
  
	/**
	 * Holds Copyright
	 */
	public static final String COPYRIGHT = "Example Corp ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Example Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	/** command to change permission */
	static String CMD_CHMOD = "/bin/chmod ";
	/** OS name  */
	static String osname=System.getProperties().getProperty("os.name");
	
    private String            path;

	/**
	 * Set the path.
	 **/
	public void setPath( String msg ){
		path = msg;
	}
	public String getPath(){
		return path;
	}

  
  /**
   * Add read, write and execute permissions to the parent dirs.
   * 
   * @param dir to process
   */
	public void setPermUp(String dir) {
		String adir = (new File(dir)).getParent();
		while (adir != null) {
			File f = new File(adir);
			if (f != null && f.isDirectory()) {
				ExternalProcess.execute(CMD_CHMOD + " u+rwx,go+rx \"" + adir + "\"",this);
				adir = f.getParent();				
			} else {
				adir = null;
			}
		}
	}

  /**
   * Set child dirs permissions to 755.
   * 
   * @param dir to process
   */
	public void setPermDown(String dir) {
		File f = new File(dir);
		if ( f.isDirectory() ) {
			ExternalProcess.execute(CMD_CHMOD + " 755 \"" + dir + "\"",this);
		    String[] list = f.list();
		    for (int i=0;i<list.length;i++) {
		    	setPermDown(dir+File.separator+list[i]);
		    }
		}
	}
	
  /*
   * (non-Javadoc)
   * 
   * @see com.installshield.product.ProductAction#install(com.installshield.product.ProductActionSupport)
   */
  public void install(ProductActionSupport n) {
    // chmod is only run on non-Windows systems.
    if (Utils.isWindows()) {
      logEvent(this,"msg1", "windows - bail out");
    } else {
      // The ancestors are opened first, then the tree below the path is set to 755.
      setPermUp(resolveString(getPath()));
      setPermDown(resolveString(getPath()));
    }
  }
  
  /** 
   * replace method
   * 
   * @param action
   * @param n
   */
  public void replace(ProductAction action, ProductActionSupport n) {
    InstallLogger.debug("replace()");
    install(n);
  }
}
