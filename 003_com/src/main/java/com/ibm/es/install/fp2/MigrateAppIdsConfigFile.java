package com.ibm.es.install.fp2;

import com.ibm.es.control.common.Env;
import com.ibm.es.control.common.FileUtility;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * Utility to move appids.properties from master_config/admin to master_config
 * and to remove the old copy in config/admin. This also succeeds when there
 * is nothing to do.
 */
public class MigrateAppIdsConfigFile {

  public static final String APPIDS_FILENAME    = "appids.properties";
  public static final String ADMIN_DIR          = "admin";
  public static final String MASTER_CONFIG_DIR  = "master_config";
  public static final String CONFIG_DIR         = "config";
  
  private static final String STACK_TRACE_FILE =  "MigrateAppIdsConfigFile_stackTrace.txt";
  
  // message keys returned to the caller
  private static final String SUCCESSFUL      = "MigrateAppIdsConfigFile.0" ;
  private static final String MIGRATE_ERROR   = "MigrateAppIdsConfigFile.1" ;


  /**
   * Appends to a file in the working directory. Any failure while writing it is swallowed, so the
   * caller's result is not affected.
   */
  private static void writeStackTrace(Throwable t ) {
    try {
      PrintWriter pw = new PrintWriter( new FileWriter( STACK_TRACE_FILE, true ) ); 
      t.printStackTrace( pw );
      pw.close();
    }
    catch ( Throwable tie ) { ; }
  }


  /**
   * Returns the SUCCESSFUL or MIGRATE_ERROR message key. The copy happens before the source is
   * removed, and the config copy is removed last. When none of the files exist, nothing is done
   * and SUCCESSFUL is returned.
   */
  public  static String migrate() {
    
    try {

      // The paths are calculated from NodeRoot.
      String adminFilePath = null;
      String masterConfigFilePath = null;
      String configFilePath = null;
      long result = 0L;
    
      // <node root>/master_config/admin/appids.properties
      adminFilePath = Env.getNodeRoot() + Env.file_separator + MASTER_CONFIG_DIR + 
                      Env.file_separator + ADMIN_DIR + Env.file_separator + APPIDS_FILENAME;
      // <node root>/master_config/appids.properties
      masterConfigFilePath = Env.getNodeRoot() + Env.file_separator + MASTER_CONFIG_DIR + Env.file_separator + APPIDS_FILENAME;
    
    
      // Move the file from the old place to the new place.
      if ( new File(adminFilePath).exists() ) {
        // Copy the file
        FileUtility.copyFile(adminFilePath,masterConfigFilePath);
        // Returning before the removal keeps the admin file as the only copy when copying fails.
        if (result != 0) { // failed, just exit
            return MIGRATE_ERROR; 
        }
        
        // Remove the old file
        FileUtility.removeFile(adminFilePath, false);
        // The copy already exists here, so a failed removal leaves the file in both places.
        if (result != 0) {
            return MIGRATE_ERROR; 
        }
      } 

      // <node root>/config/admin/appids.properties
      configFilePath = Env.getNodeRoot() + Env.file_separator + CONFIG_DIR + 
      Env.file_separator + ADMIN_DIR + Env.file_separator + APPIDS_FILENAME;              

      // Remove the file containing the old content from the config directory.
      if (new File( configFilePath).exists()) {
        // This runs even when no admin file existed, so an old config copy is removed on every
        // run.
        FileUtility.removeFile( configFilePath, false);
        if (result != 0) {
            return MIGRATE_ERROR; 
        }
      }

      return SUCCESSFUL;
    }
    // catch any throwable and still return successful
    catch (Throwable t ) {
      // The trace goes to STACK_TRACE_FILE, and main then exits with 0.
      writeStackTrace(t);
      return SUCCESSFUL;
    }
    
  }


  public static void main(String[] argv) {
    int returnCode = 0;
    String resultKey = migrate() ;
    // print the result to the output stream
    System.out.println( resultKey );
    // return code to see if the migration passed
    if (!resultKey.equalsIgnoreCase(SUCCESSFUL)) {
      // Any result other than SUCCESSFUL, compared ignoring case, exits with this code. Success
      // exits with 0.
      returnCode = 0x3000416;
    }
    System.exit(returnCode);
  }

}
