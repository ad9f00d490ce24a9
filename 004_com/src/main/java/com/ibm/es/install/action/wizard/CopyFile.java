/*
 * Copies one file, one directory, or every file in a directory whose name starts with a given
 * prefix. execute resolves source and destination and stores them back in the properties. It then
 * expands a star pattern into one copySingleFile call per match, or makes a single call.
 * copySingleFile uses the fileService field that execute sets, shortens Windows source paths,
 * creates missing parent folders and applies the overwrite, deleteOnExit and deleteOriginal flags,
 * logging errors instead of throwing them.
 */
package com.ibm.es.install.action.wizard;

import com.ibm.es.install.util.Utils;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.platform.win32.Win32Service;
import com.installshield.wizard.service.file.FileService;
import com.installshield.wizard.service.system.SystemUtilService;

import java.io.File;

public class CopyFile extends WizardAction
{

   public static final String COPYRIGHT =
     "IBM ConfidentialOCO Source Materials" +
     " WebSphere Information Integrator OmniFind Edition" +
     " Version 8.2 (Program Number:  5724-C74)(c )" +
     " Copyright IBM Corp. 2003, 2004, 2005." +
     "  The source code for this program is not published" +
     " or otherwise divested of its trade secrets," +
     " irrespective of what has been deposited with the" +
     " U.S. Copyright Office." ;

   private String source = "";
   private String destination = "";
   private boolean overwrite=true;
   private boolean deleteOnExit = false;
   /**
    * Applied to single files only; the directory branch ignores it.
    */
   private boolean deleteOriginal = false;
   /**
    * Assigned in execute, which must run before copySingleFile.
    */
   private FileService fileService;

   public CopyFile()
   {
      super();
   }

   public void setSource( String source )
   {
      this.source = source;
   }

   public String getSource()
   {
      return( this.source );
   }

  public void setDestination( String destination )
  {
      this.destination = destination;
  }

  public String getDestination()
  {
     return this.destination;
  }

  public boolean isOverwrite()
  {
     return this.overwrite;
  }

  public void setOverwrite( boolean overwrite )
  {
     this.overwrite = overwrite;
  }

  public boolean isDeleteOnExit()
  {
     return this.deleteOnExit;
  }

  public void setDeleteOnExit( boolean deleteOnExit )
  {
     this.deleteOnExit = deleteOnExit;
  }

  public boolean isDeleteOriginal()
  {
     return this.deleteOriginal;
  }

  public void setDeleteOriginal( boolean deleteOriginal )
  {
     this.deleteOriginal = deleteOriginal;

  }

 public void execute( WizardBeanEvent arg0 )
 {
    String source2 = resolveString( "$N("+source+")" );
    String dest2 = resolveString( "$N("+destination+")" );

    // The resolved values replace the properties, so a second execute resolves the already
    // resolved paths again.
    setSource( source2 );
    setDestination( dest2 );

    try
    {
       fileService = (FileService) getService( "fileService" );
       // Copy a single file, or copy all files in a directory
       int starloc = source.indexOf("*");
       // A star counts as a pattern only past index 1. For /opt/lib/ab*.jar, sourcedir is /opt/lib
       // and the prefix is "ab"; text after the star is ignored, so ab1.txt also matches.
       if (starloc > 1) {
          String beginWith = source.substring(source.lastIndexOf( fileService.getSeparator() )+1, starloc);
          // A source with no separator makes lastIndexOf return -1, so this substring throws and
          // the outer catch logs it.
          String sourcedir = source.substring(0, source.lastIndexOf( fileService.getSeparator() ));
          if (sourcedir != null) {
             String[] filelist = fileService.getDirectoryList(sourcedir, 0);
             if (filelist != null) {
                for (int i = 0; i < filelist.length; i++) {
                   if ( (filelist[i]).startsWith(beginWith) ) {
                      String nextsrc = sourcedir + fileService.getSeparator() + filelist[i];
                      // Here destination is used as a directory, and each match keeps its own name
                      // under it.
                      String nextdest = destination + fileService.getSeparator() + filelist[i];
                      copySingleFile(nextsrc, nextdest);
                   }
                }
             }
          }
       } else {
          copySingleFile(source, destination);
       }
    }
    catch( Exception e )
    {
       logEvent( this, "err", getBeanId() + ": " +
          "Problem copying file." );
       logEvent( this, "err", getBeanId() + ": " + e.toString() );
       logEvent( this, "dbg", e );
    }
 }

/*****************************************************************
 *  Name
 *    copySingleFile
 *  Description
 *     handles the copy of one single file
 *  ****************************************************************/

 private void copySingleFile(String copySource, String copyDest)
 {
    try
    {
	   SystemUtilService suService =
          (SystemUtilService) getService( "systemUtilService" );
       // Convert the source to its 8.3 short path name
	   if ( Utils.isWindows() )
       {
          try
          {
             Win32Service win32Service = (Win32Service) getService( "win32Service" );
             // Only the source is shortened; if that fails, the long path is kept and the copy
             // goes ahead.
             copySource = win32Service.getShortPath(copySource);
          } catch (Exception ex) {
      		 logEvent( this, "err", "Error: attempting to convert files to 8.3 format" );
          }
       }

       // A missing source is logged at msg1 level and returns before any folder is created.
       if ( !fileService.fileExists(copySource) ) {
          logEvent( this, "msg1","Error: File does not exist: " + copySource);
          return;
       }

       // Create path to destination, if necessary
       File destfile = new File(copyDest);
       File parentfile = destfile.getParentFile();
       if (parentfile != null) {
          // mkdirs creates every missing level, so for /a/b/c.txt with only /a present it makes
          // /a/b.
          if (!parentfile.isDirectory()){
             parentfile.mkdirs();
          }
       }

       // Now copy file or directory
       if( fileService.isDirectory( copySource ) )
       {
          fileService.copyDirectory( copySource,
             copyDest, true, overwrite );
		 if ( deleteOnExit )
         {
            suService.deleteDirectoryOnExit( copyDest, true );
            logEvent( this, "dbg", copyDest + " is marked" +
               " delete on exit." );
         }
       } else {
		 fileService.copyFile( copySource, copyDest, overwrite );
		 if ( deleteOnExit )
         {
            suService.deleteFileOnExit( copyDest );
            logEvent( this, "dbg", copyDest + " is marked" +
               " delete on exit." );
         }
		 // The original is deleted only after copyFile returns; if the copy throws, the source
		 // stays.
		 if ( deleteOriginal )
         {
            fileService.deleteFile(copySource);
            logEvent( this, "dbg", copySource + " deleted ");
         }
       }

       logEvent( this, "msg1",getBeanId() + ": " +
          copySource + " copied successfully" );
    }
    catch( Exception e )
    {
       // A failure stops only this file; in the pattern loop the remaining matches are still
       // copied.
       logEvent( this, "err", getBeanId() + ": " +   "Problem copying file." + copySource );
    }
  }

  public void build( WizardBuilderSupport support )
  {
     super.build( support );
     // Declares the three services that execute and copySingleFile request through getService.
     support.putRequiredService( "fileService" );
     support.putRequiredService( "systemUtilService" );
     support.putRequiredService( "win32Service" );
  }
}
