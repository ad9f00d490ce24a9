/*
 * Command-line check that asks the utilities.node1 session for a list of file names, prints each
 * name and then the total. The first argument is either a directory path or the word logdir, which
 * selects the log directory listing instead; an optional second argument is passed on unchanged as
 * the filter.
 */
package com.ibm.es.control.test;

import com.ibm.es.control.common.Env;
import com.ibm.es.control.config.SystemConfig;
import com.ibm.es.control.utilities.client.CtrlUtility;

/**
 * Test listing directory files through the utilities session.
 */
 	
public class TestUtilities {

	/**
	 * Main routine.
	 * @param	argv command line parameters
	 */
	public static void main(String[] argv) {

	   try {  

			SystemConfig sysConfig = new SystemConfig();
		  sysConfig.init(Env.getConfigRoot());
		  System.out.println("configRoot: " + Env.getConfigRoot());
		  // With no arguments this index throws ArrayIndexOutOfBoundsException, which the catch
		  // below turns into the usage text.
		  String dirname = argv[0];
		  String filter = null;
		  
		  // The filter stays null when only the directory is given.
		  if (argv.length > 1)
		  	filter = argv[1];
		  
      System.out.println("Test getting directory file list for: " + dirname + " with filter: " + filter);
      
      CtrlUtility utility = (CtrlUtility)sysConfig.getSessionClientStub("utilities.node1");
      if (utility == null) {
        System.out.println("Session utilities is not configured. ");
        return;
      }
      String[] fileNames = null;
      
      // The match is exact and case-sensitive, so "LogDir" is sent to getDirList as a path.
      if (dirname.equals("logdir"))
        fileNames = utility.getLogDirFileList(filter);
      else
        fileNames = utility.getDirList(dirname, filter);
      
      // A null result prints nothing, but the stub is still released.
      if (fileNames != null) {
        System.out.println("Directory List for " + dirname + ": ");
        System.out.println("---------------------------");

        for (int i=0; i<fileNames.length; i++) {
        	System.out.println(fileNames[i]);
        } 
        System.out.println("Total files: " + fileNames.length);
      }	
      utility.release();
      
    }
    catch (ArrayIndexOutOfBoundsException e) {
      System.out.println("Usage: estest TestUtility [ <directory abs path> | logdir ] [ filter ]");
      System.out.println("Example: estest TestUtility /home/user1/node/logs col1");
      System.out.println("Example: estest TestUtility logdir");
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
}
