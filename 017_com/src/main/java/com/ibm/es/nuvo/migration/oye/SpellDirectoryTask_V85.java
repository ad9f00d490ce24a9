/*
 * Moves the "spell" directory from the configured resource path to the configured spell directory.
 * It copies the contents first and then removes the source. A missing source directory is treated
 * as already migrated. A copy or removal error is logged with both paths and makes migrate return
 * false.
 */
package com.ibm.es.nuvo.migration.oye;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.es.nuvo.migration.support.SystemMigrationTask;
import com.ibm.es.nuvo.util.FileUtils;

import java.io.File;
import java.util.logging.Level;

public class SpellDirectoryTask_V85 extends SystemMigrationTask
{
    private static final String copyright = "Acme Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Acme Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
    
    public SpellDirectoryTask_V85()
    {
    }
    
    /**
     * Move the spell directory from the resource directory to the configured spell directory
     */
    @Override
    public boolean migrate( String buildNumber, String dataDir )
    {
        boolean success = true;
        String postSolutionResourceDir = GlobalConfiguration.getConfiguration().getResourcePath();

        File spell = new File( postSolutionResourceDir, "spell" );
        
        String newPathToSpellDir = GlobalConfiguration.getConfiguration().getSpellDirectory();
        
        File newSpellDir = new File( newPathToSpellDir );
        
        // With no spell directory under the resource path, nothing is moved, success stays true,
        // and the success message is still logged.
        if ( spell.exists() )
        {
            try
            {
                // The copy comes first, so the source is removed only after the copy returned
                // normally. If removeDirectory throws, both directories remain and false is
                // returned.
                FileUtils.copyDirectory( spell, newSpellDir, true );
                FileUtils.removeDirectory( spell );
            }
            catch( ExtendedException e )
            {
                success = false;
                
                Message msg = new Message( "M0017E.FILE_MOVE_FAILED",
                                           spell.getAbsolutePath(), 
                                           newSpellDir.getAbsolutePath());
                
                ExtendedException ex = new ExtendedException( msg, e );
                getLogger().log( Level.SEVERE, ex );
            }
        }
        
        if ( success )
        {
            // show that the directory has been migrated
            Message msg = new Message( "M0014I.MIGRATION_FILE_SUCCESSFUL", newSpellDir.getAbsolutePath() );
            getLogger().log( Level.INFO, msg );   
        }
           
        return success;
    }
}
