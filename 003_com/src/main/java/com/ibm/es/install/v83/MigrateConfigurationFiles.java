/*
 * Runs the configuration-file migration with the argument "8.3", prints a message key naming the
 * outcome, and ends the JVM with the migration's return code.
 */
package com.ibm.es.install.v83;

import com.ibm.es.migration.config.MigrateConfigFiles;

/**
 * This class passes through to run MigrateConfigFiles in
 * the installer.
 */
public class MigrateConfigurationFiles {

    private static final String SUCCESSFUL = "MigrateConfigurationFiles.successful";
    private static final String MIGRATE_ERROR = "MigrateConfigurationFiles.MigrateError";

    public static void main( String[] args ) {
       String res = MIGRATE_ERROR;
       int i = MigrateConfigFiles.migrate("8.3");
       // Only a return of 0 selects the success key.
       if( i == 0 ) res = SUCCESSFUL;
       System.out.println(res);
       System.exit(i);
    }
}
