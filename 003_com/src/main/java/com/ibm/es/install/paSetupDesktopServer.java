/*
 * Creates a program-menu item for all users that runs a command from a working directory, under a
 * folder that setFolderName forces to begin with a fixed prefix. install first calls uninstall,
 * which removes any item with the same title from the configured folder and from two fixed folder
 * names. It then creates the new item, so repeated runs leave one item. Service errors are logged,
 * not thrown.
 */
package com.ibm.es.install;

import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.product.service.desktop.DesktopService;
import com.installshield.wizard.service.ServiceException;

/**
 * Product action that creates a program menu item for all users
 * under the given folder, after removing items with the same title.
 * 
 * Usage:
 *
 * <pre>
 *      <product action "com.ibm.es.install.paSetupDesktopServer" >
 *             <property name="Title" value="java.lang.String _tile_"/>
 *             <property name="Command" value="java.lang.String _command_"/>
 *             <property name="WorkingDir" value="java.lang.String _workingdir_"/>
 *        </product >
 *	</pre>
 *  There is also a setter and getter for each property.
 */
  
public class paSetupDesktopServer extends ProductAction {

public static final String COPYRIGHT = 
  "IBM Confidential" +
  "OCO Source Materials " +
  "DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)" +
  "(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not " +
  "published or otherwise divested of its trade secrets, irrespective of what has been " +
  "deposited with the U.S. Copyright Office.";

   /**
    * Empty defaults mean resolveString gets text even when a property was never set. The folder
    * default does not pass through the prefix rule.
    */
   private String _folderName = "";
   private String _title = "";
   private String _command = "";
   private String _workingDir = "";
   
   public String getFolderName() {
        return _folderName;
    }
    /**
     * A name that already starts with the prefix is kept. Any other name gets the prefix and a
     * space prepended, so "Tools" becomes the prefix followed by " Tools". A null value throws
     * NullPointerException.
     */
    public void setFolderName(String value) {
        if(value.startsWith ("IBM"))
           _folderName = value;
          else
            _folderName = "IBM " + value;
    }
        
   public String getCommand() {
        return _command;
	 }
    public void setCommand(String value) {
        _command = value;
	 }
	 
   public String getTitle() {
        return _title;
    }
    public void setTitle(String value) {
        _title = value;
    }

    public String getWorkingDir() {
        return _workingDir;
    }
    public void setWorkingDir(String value) {
        _workingDir = value;
    }    
	
    public void install(ProductActionSupport event) {

		// Removing first keeps a rerun or replace from leaving a duplicate item with the same
		// title.
		uninstall(event);
        try {
             DesktopService desktopService = (DesktopService)getService("desktopService");
	      
             // The two empty strings and the null are fixed arguments; only the folder, title,
             // command and working directory come from properties.
             desktopService.createDesktopItem(
             "$AllUsersPrograms$",
             resolveString(_folderName),
             resolveString(_title),
             resolveString(_command),
             "",
             "",
             resolveString(_workingDir),
             null);
             logEvent(this,"dbg",
             "Adding destop service "+ resolveString(_title) + " under "
             + resolveString(_folderName)); 
        }
        catch (ServiceException se)
        {
             String msg = "\n" + se.getMessage() + "\n";
             logEvent(this, "err", msg);
        }
    }
    
    public void replace( ProductAction entity, ProductActionSupport event ) {
		  install(event);
    }
    
    /**
     * All three removals share one try block, so a ServiceException on an earlier removal skips
     * the rest. Exceptions other than ServiceException are not caught here.
     */
    public void uninstall(ProductActionSupport event) {
     	// remove the menu items
        try {
             DesktopService desktopService = (DesktopService)getService("desktopService");
             
             // remove the item from the configured folder
             desktopService.removeDesktopItem("$AllUsersPrograms$", resolveString(_folderName), resolveString(_title) );
             logEvent(this,"dbg","Removing desktop service "+ resolveString(_title) + " under "
             + resolveString(_folderName)); 
             
             // remove the items left under other folder names
             desktopService.removeDesktopItem("$AllUsersPrograms$", "IBM DB2 II OmniFind Edition", resolveString(_title) );
             logEvent(this,"dbg","Removing desktop service "+ resolveString(_title) + " under "
             + "IBM DB2 II OmniFind Edition"); 
             
             desktopService.removeDesktopItem("$AllUsersPrograms$", "IBM DB2 II OmniFind", resolveString(_title) );
             logEvent(this,"dbg","Removing desktop service "+ resolveString(_title) + " under "
             + "IBM DB2 II OmniFind"); 
             
             
        }
        catch (ServiceException se)
        {
             String msg = "\n" + se.getMessage() + "\n";
             logEvent(this, "err", msg);
        }
     }
               
    /**
     * Registers desktopService, which install and uninstall look up at run time.
     */
    public void build(ProductBuilderSupport support)
    {
        try {
          super.build(support);
          support.putRequiredService("desktopService");
          support.logEvent(this,"msg1","   - Loaded DesktopService");
        } catch (Exception e) {
          support.logEvent(this, "err", e.getMessage());
        }
    }
}
