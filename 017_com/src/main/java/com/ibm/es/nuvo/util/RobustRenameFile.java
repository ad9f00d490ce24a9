package com.ibm.es.nuvo.util;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.logging.Loggers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.util.logging.Level;

/**
 * RobustRenameFile is a class built on top of the Java File object
 * that provides more robust mechanisms for renaming files.
 * 
 * The class internally tries to rename a file normally, and if it fails
 * copies the file to the destination name and truncates the original.
 *
 */

public class RobustRenameFile extends File {

  private static final String COPYRIGHT =
    "Examplesoft Confidential " +
    "OCO Source Materials " +
    "Program Number: 5724-V36 " +
    "(c) Copyright Examplesoft 2006, 2008. All Rights Reserved." +
    "The source code for this program is not published or otherwise " +
    "divested of its trade secrets, " +
    "irrespective of what has been " +
    "deposited with the U.S. Copyright Office.";

  public RobustRenameFile( String strPath ){
    super( strPath );
  }
  
  public RobustRenameFile( URI uri ){
    super( uri );
  }
  
  public RobustRenameFile( String strParent, String strChild ){  
    super( strParent, strChild );
  }

  public RobustRenameFile( File fParent, String strChild ){  
    super( fParent, strChild );
  }

  /* (non-Javadoc)
   * @see java.io.File#renameTo(java.io.File)
   */
  @Override
  public boolean renameTo( File destinationFile ){
    boolean bRenameOkay = false;

    bRenameOkay = super.renameTo( destinationFile );
     
    if( ! bRenameOkay ){      
      try{
        long saveFileModTime = lastModified();
        FileUtils.copyFile( this, destinationFile );
        bRenameOkay = true;

        try{
          // Try to open a file descriptor for the same file and truncate
          // it to zero length
          FileOutputStream fos = new FileOutputStream( this, false );
          fos.close();        
        } catch( IOException ignored ){
        }
        
        // Set the last modified time of the destinationFile to the
        // last modified time of the original. 
        File destName2 = new File( destinationFile.getAbsolutePath() );
        destName2.setLastModified( saveFileModTime );

      } catch( ExtendedException ee ){
        Loggers.logger.log( Level.WARNING, ee );
      }

    }

    return bRenameOkay;
  }
    
  private static final long serialVersionUID = -844192665491079259L;
}
