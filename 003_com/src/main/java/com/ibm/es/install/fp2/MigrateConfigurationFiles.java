/*
 * Command-line step that migrates the configuration files to 8.2.2 and prints a success or error
 * message key.
 */
package com.ibm.es.install.fp2;

import com.ibm.es.migration.config.MigrateConfigFiles;

/**
 * Utility to migrate the configuration files to version 8.2.2.
 */
public class MigrateConfigurationFiles {

  private static final String SUCCESSFUL      = "MigrateConfigurationFiles.successful" ;
  private static final String MIGRATE_ERROR   = "MigrateConfigurationFiles.MigrateError" ;

  public static void main(String[] argv) {

    String resultKey = MIGRATE_ERROR;
    int ret = MigrateConfigFiles.migrate( "8.2.2");
    if (ret == 0) {
      resultKey = SUCCESSFUL;
    }
    System.out.println( resultKey );
    // Exits with the migration's own code, so 0 matches the success key.
    System.exit(ret);
  }

}
