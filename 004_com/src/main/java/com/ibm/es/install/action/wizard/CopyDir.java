/*
 * Puts a directory in place at a destination. execute resolves both paths, and if the destination
 * is already a directory it first moves it aside to destination1, destination2 and so on. moveDir
 * then runs a shell command that moves or copies the source into place. A failure records
 * FILE_INSTALL_ERROR and FILE_COPY_ERROR in the install database instead of stopping the wizard.
 */
package com.ibm.es.install.action.wizard;

import com.ibm.es.install.util.ExternalProcess;
import com.ibm.es.install.util.Utils;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.file.FileService;

public class CopyDir extends WizardAction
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
   private FileService _fileService;
   /**
    * Suffix for the backup name; it lives on the instance and is not reset, so a second execute
    * starts from where the first stopped.
    */
   private int _filename_incrementer = 1;

   public CopyDir()
   {
   }

   public void setSource( String source )
   {
      this.source = source;
   }

   public String getSource()
   {
      return source;
   }

   public void setDestination( String destination )
   {
      this.destination = destination;
   }

   public String getDestination()
   {
      return destination;
   }
   
   /**
    * On Windows this moves the directory. Elsewhere cp copies it, so the source stays in place.
    * A non-zero return code or a failing command throws a RuntimeException.
    */
   public void moveDir( String source, String destination )
   {
      try
      {
         ExternalProcess             ep;
         ep = new ExternalProcess( this, this );
         // The quotes keep paths with spaces as single arguments; with cp -R, a source copied onto
         // an existing directory lands inside it.
         int rc = ep.executeCmd(
            ( Utils.isWindows() ? "move /Y " : "cp -Rfp " ) +
            "\"" + source + "\" \"" + destination + "\"" );
         logEvent( this, "msg1", "rc from cmd is " + rc );
         if ( rc != 0 )
            throw new Exception( "rc from cmd is " + rc );
      } 
      catch ( Exception e )
      {
         logEvent( this, "msg1", e.getMessage() );
         throw new RuntimeException( e.getMessage(), e );
      }
   }

   public void execute( WizardBeanEvent arg0 )
   {
      try
      {
         _fileService = (FileService)getService( "fileService" );
         source = resolveString("$N("+source+")");
         destination = resolveString("$N("+destination+")");
         logEvent( this, "msg1", "source " + source + " destination " +
            destination );
         
         String tempDir = destination;
         boolean destinationExists = true;
         // Tries at most nine suffixes: if /opt/d and /opt/d1 exist, tempDir goes to /opt/d1, then
         // /opt/d2, which is free, and the loop ends. If d1 to d8 all exist, the counter reaches
         // 10 with tempDir at /opt/d9, which is never checked.
         while (destinationExists == true && _filename_incrementer < 10)
         {
            if ( _fileService.isDirectory( tempDir ) )
               tempDir = destination + _filename_incrementer++;
            else
               destinationExists = false;
         }
			
         // tempDir differs from destination only when destination was found to be a directory.
         if ( ! destination.equals( tempDir ) )
         {
            logEvent( this, "err", "Destination exists - moving old " +
               destination + " to " + tempDir );
            moveDir( destination, tempDir );
            // Outside Windows moveDir copies rather than moves, so the old destination is removed
            // here to free the name.
            if ( ! Utils.isWindows() )
               new ExternalProcess( this, this ).executeCmd(
                  "rm -rf \"" + destination + "\"" );
            destinationExists = _fileService.isDirectory( tempDir );
            if ( destinationExists == true )
               logEvent( this, "err", "Destination still exists " +
                  destination );
         }
			
         // Runs once the old directory, if any, has been moved aside.
         moveDir( source, destination );
         logEvent( this, "msg1", "after copying directory source " +
            source + " destination " + destination );
      } 
      catch ( Exception e )
      {
         try
         {
            // The error is stored as variables instead of being rethrown, so the wizard keeps
            // running.
            getServices().getISDatabase().setVariableValue(
               "FILE_INSTALL_ERROR", "true" );
            getServices().getISDatabase().setVariableValue(
               "FILE_COPY_ERROR", e.getLocalizedMessage() );
         } catch (Exception ex){
            logEvent( this, "err", ex.getMessage() );
         }
         logEvent( this, "err", e.getMessage() );
      }
   }
   
   public void build( WizardBuilderSupport support )
   {
      super.build( support );

      support.putRequiredService( "fileService" );

      support.putRequiredService( "systemUtilService" );

      support.putRequiredService( "win32Service" );
      
   }
   
}
