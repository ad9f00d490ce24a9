/*
 * Finds a home directory by reading the first line of a file at a configured path, unless a user
 * home value was already set. build declares the file service that install needs to read it.
 */
package com.ibm.es.install.action.product;

import com.ibm.es.install.action.wizard.InstallLogger;
import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.wizard.service.file.FileService;

/**
* This class contains actions to be performed while 
* searching for the instance home directory for db2
*/

public class ReadUserHomeDir extends ProductAction {
  
	/**
	 * Holds Copyright
	 */
	public static final String COPYRIGHT = "Example Corp ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Example Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    private String path;

	/**
	 * Set the path.
	 **/
	public void setPath( String msg ){
		path = msg;
	}
	public String getPath(){
		return path;
	}

    private String userHome;

    public void setUserHome(String msg){
        userHome = msg;
    }
    public String getUserHome(){
        // A null or blank value is replaced by "none" and stored, so this getter never returns
        // null.
        if ( userHome == null || userHome.trim().length() == 0 )
            userHome = "none";
        return userHome;
    }

    private String getHomeDir() {
        logEvent(this,"msg1", "Start of getFile");
        // The file is read only when the value is "none" in any case; a value set beforehand is
        // kept as it is.
        if (getUserHome() == null || getUserHome().equalsIgnoreCase("none")) {
            try {
                FileService service = (FileService) getService("fileService");
                String file = resolveString( getPath() );
                logEvent(this,"msg1", "file is " + file);
                // Dtemp is resolved only to be logged.
                String Dtemp = resolveString( "$D(temp)" );
                logEvent(this,"msg1", "Dtemp is " + Dtemp);
                if (service.fileExists(file)) {
                    // Only the first line is used; an empty file makes the index fail, and the
                    // exception is logged.
                    String userHomeDir = service.readAsciiFile(file)[0];
                    setUserHome( userHomeDir );
                    logEvent(this,"msg1", "The DB2 instance home dir is " + getUserHome());
                }
            } catch (Exception e) {
                logEvent(this,"msg1",e);
            }
        }
        return getUserHome();
    }
        
    public void install(ProductActionSupport n) {
        getHomeDir();
    }
  
    /**
     * Customized replace method that runs the install again
     */
  public void replace(ProductAction action,ProductActionSupport n) {
	  InstallLogger.debug("replace()");
	  install(n);
  }

  public void build( ProductBuilderSupport b ){
    try {
      super.build( b );
      // Declares fileService as required, since getHomeDir fetches it at install time.
      b.putRequiredService("fileService");
    } catch (Exception ex) {
      b.logEvent(this,"err","build" + ex.getMessage());
    }
  }
}
