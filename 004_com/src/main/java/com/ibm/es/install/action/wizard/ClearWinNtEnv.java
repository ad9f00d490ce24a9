/*
 * Removes the product's environment settings. execute reads PATH and CLASSPATH in raw form, cuts
 * the install root's bin and lib entries out of them and writes them back. It then deletes ES_CFG,
 * ES_INSTALL_ROOT, ES_NODE_ROOT, ESJVMPATH and ESJAVA where they were set. Both helpers use the
 * suService field, so execute assigns it before calling them, and every failure is logged rather
 * than thrown.
 */
package com.ibm.es.install.action.wizard;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.system.SystemUtilService;

public class ClearWinNtEnv extends WizardAction
{
   public static final String COPYRIGHT =
            "IBM ConfidentialOCO Source Materials" +
            " WebSphere Information Integrator OmniFind Edition" +
            " Version 8.2 (Program Number:  5724-C74)(c )" +
            " Copyright IBM Corp. 2003, 2004, 2005." +
            "  The source code for this program is not published" +
            " or otherwise divested of its trade secrets," +
            " irrespective of what has been deposited with the" +
            " U.S. Copyright Office.";
   /**
    * Null until execute assigns it; a helper called earlier fails inside its own try and only
    * logs.
    */
   private SystemUtilService suService;

   /**
    * Deletes only when val is non-null; callers pass the value read earlier, so variables that
    * were never set are skipped.
    */
   void clearEnvVariable( String name, String val )
   {
      try
      {
         if ( val != null )
            suService.deleteEnvironmentVariable( name, 1 );
      }
      catch (Exception e)
      {
         logEvent( this, "err",
            name + "could not be deleted" );
      }
   }
   
   void setEnvVariable( String name, String val )
   {
      try
      {
         suService.setEnvironmentVariable( name, val, 1 );
      }
      catch (Exception e)
      {
         logEvent( this, "err",
            name + "could not be set to " + val );
      }
   }
   
   public void execute(WizardBeanEvent arg0)
   {
      try
      {
         suService =
            (SystemUtilService)getService( "systemUtilService" );
         // The raw values are edited and written back; the resolved values read below are only
         // logged.
         String origEnv = 
            suService.getRawEnvironmentVariable( "PATH", 1 );
         String origClassPath = 
            suService.getRawEnvironmentVariable( "CLASSPATH", 1 );
         String ESCFG = 
            suService.getEnvironmentVariable( "ES_CFG" );
         String ESROOT = 
            suService.getEnvironmentVariable( "ES_INSTALL_ROOT" );
         String ESNODE = 
            suService.getEnvironmentVariable( "ES_NODE_ROOT" );
         String VJMPATH = 
            suService.getEnvironmentVariable( "ESJVMPATH" );
         String ESJAVA = 
            suService.getEnvironmentVariable( "ESJAVA" );
            
         logEvent( this, "msg1", "PATH start = " + suService.getEnvironmentVariable( "PATH" ) );
         logEvent( this, "msg1", "CLASSPATH start = " + suService.getEnvironmentVariable( "CLASSPATH" ) );
         logEvent( this, "msg1", "Raw PATH start = " + origEnv );
         logEvent( this, "msg1", "Raw CLASSPATH start = " + origClassPath );
         // Empty strings let the StringBuffer edits below run when a variable is unset.
         if ( origEnv == null )
            origEnv = "";
         if ( origClassPath == null )
            origClassPath = "";
         StringBuffer sbPath;
         try
         {
            // The trailing semicolon is part of the match: with ESROOT C:\es and PATH
            // "C:\es\bin;C:\x", index 0 is found and the first 10 characters are deleted, leaving
            // "C:\x". Only the first occurrence is removed, and a final entry with no semicolon
            // after it is not matched.
            String ESJBIN =
               resolveString("$N(" + ESROOT + "/bin)") + ";" ;
            sbPath = new StringBuffer( origEnv );
            int i = sbPath.indexOf( ESJBIN );
            logEvent( this, "msg1", "bindir = " + ESJBIN + " index = " + i + " sbPath = " + sbPath.toString() );
            if ( i >= 0 )
               sbPath.delete( i, i + ESJBIN.length() );
            logEvent( this, "msg1", "sbPath = " + sbPath.toString() );

            String ESJLIB =
               resolveString("$N(" + ESROOT + "/lib)") + ";" ;
            i = sbPath.indexOf( ESJLIB );
            logEvent( this, "msg1", "libDir = " + ESJLIB + " index = " + i + " sbPath = " + sbPath.toString() );
            if ( i >= 0 )
               sbPath.delete( i, i + ESJLIB.length() );
            logEvent( this, "msg1", "PATH = " + sbPath.toString() );
            setEnvVariable( "PATH", sbPath.toString() );
            
            logEvent( this, "msg1", "sbPath = " + sbPath.toString() );
            // CLASSPATH is searched only for the lib entry.
            StringBuffer sbCP = new StringBuffer( origClassPath );
            i = sbCP.indexOf( ESJLIB );
            if ( i >= 0 )
               sbCP.delete( i, i + ESJLIB.length() );
            logEvent( this, "msg1", "CLASSPATH = " + sbCP.toString() );
            // If removal empties CLASSPATH, the variable is deleted rather than set to an empty
            // value; when it was empty to begin with, null is passed and nothing happens.
            if ( sbCP.length() > 0 )
               setEnvVariable( "CLASSPATH", sbCP.toString() );
            else
               clearEnvVariable( "CLASSPATH", origClassPath.length() > 0 ? origClassPath : null );
         }
         catch ( Exception e )
         {
            logEvent( this, "err", "Error attempting to set the path" );
            logEvent( this, "err", e );
         }
         
         // These deletions still run after a failed PATH edit, because the inner catch absorbs
         // that error.
         clearEnvVariable( "ES_CFG", ESCFG );
         clearEnvVariable( "ES_INSTALL_ROOT", ESROOT );
         clearEnvVariable( "ES_NODE_ROOT", ESNODE );
         clearEnvVariable( "ESJVMPATH", VJMPATH );
         clearEnvVariable( "ESJAVA", ESJAVA );
         
      }
      catch ( Exception e )
      {
         logEvent( this, "err", e );
      }      
   }

   public void build(WizardBuilderSupport builder)
   {
      try
      {
         super.build( builder );
         builder.putRequiredService( "systemUtilService" );
      }
      catch ( Exception e )
      {
         builder.logEvent( this, "err",
            "build" + e.getMessage() );
      }      
   }


}
