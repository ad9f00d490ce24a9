/*
 * Removes the product's environment settings from the Windows user environment during a wizard
 * run. execute fetches the system utility service, reads the ES_* variables and the raw user-level
 * PATH and CLASSPATH, strips the install root's bin and lib entries from those paths and writes
 * them back through setEnvVariable. It then calls clearEnvVariable for each ES_* variable, which
 * deletes only those that had a value when read. build must declare systemUtilService so that
 * getService can return it in execute, and execute must set _suService before either helper uses
 * it.
 */
package com.ibm.es.install;

import com.installshield.util.Log;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.system.SystemUtilService;

public class waClearWinNtEnv extends WizardAction
{
     // Variables
     private SystemUtilService _suService;

     // Methods
     public waClearWinNtEnv()
     {
     }

     /**
      * The value argument is only a presence test: a variable read as null is not deleted, so an
      * absent variable causes no delete call. Failures are logged and swallowed so the remaining
      * variables still get cleared.
      */
     void clearEnvVariable(String envVar, String _value)
     {
          try
          {
               // 1 selects the user environment
               if (_value != null)
                    _suService.deleteEnvironmentVariable(envVar, 1);
          }
          catch (Exception e)
          {
               logEvent(this, Log.ERROR, envVar + "could not be deleted");
          }
     }
     /**
      * Writes the value to the user environment (level 1, as in clearEnvVariable); any failure is
      * logged rather than thrown, so execute continues on to the variable clean-up.
      */
     void setEnvVariable(String envVar, String _value)
     {
          try
          {
               _suService.setEnvironmentVariable(envVar, _value, 1);
          }
          catch (Exception e)
          {
               logEvent(this, Log.ERROR, envVar + "could not be set to " + _value);
          }
     }
     public void execute(WizardBeanEvent wizardbeanevent)
     {
          try
          {
               _suService = (SystemUtilService)getService("systemUtilService");

               // The edits below work on these raw user-level values, while the start values
               // logged further down use the plain lookup.
               String rawpath = _suService.getRawEnvironmentVariable("PATH", 1);
               String rawclsPath = _suService.getRawEnvironmentVariable("CLASSPATH", 1);


               // All five values are read before anything is deleted; they decide later which
               // variables clearEnvVariable removes, and esInstRoot builds the path entries to
               // strip.
               String esCfg = _suService.getEnvironmentVariable("ES_CFG");
               String esInstRoot =  _suService.getEnvironmentVariable("ES_INSTALL_ROOT");
               String esNodeRoot =  _suService.getEnvironmentVariable("ES_NODE_ROOT");
               String esJvmPath = _suService.getEnvironmentVariable("ESJVMPATH");
               String esJava = _suService.getEnvironmentVariable("ESJAVA");

               logEvent(this, Log.MSG1, "PATH start = "+_suService.getEnvironmentVariable("PATH"));
               logEvent(this, Log.MSG1, "CLASSPATH start = "+_suService.getEnvironmentVariable("CLASSPATH"));

               logEvent(this, Log.MSG1, "Raw PATH start = "+rawpath);
               logEvent(this, Log.MSG1, "Raw CLASSPATH start = "+rawclsPath);

              try
               {

                    String binDir, libDir;
                    StringBuffer sbPath;
                    // PATH

                    // remove bin subdirectory from path
                    binDir = resolveString("$N("+esInstRoot+"/bin)")+";";
                    // A null raw PATH makes this constructor throw; the inner catch logs it and
                    // the ES_* variables are still cleared below.
                    sbPath = new StringBuffer(rawpath);
                    int idx=0;
                    idx = sbPath.indexOf(binDir);
                    logEvent(this, Log.MSG1, "bindir = " + binDir+" index = "+idx+" sbPath = "+sbPath.toString());
                    if (idx >= 0)
                         sbPath.delete(idx,idx + binDir.length());

                    logEvent(this, Log.MSG1, "sbPath = "+sbPath.toString());
                    // remove lib subdirectory from path
                    libDir = resolveString("$N("+esInstRoot+"/lib)")+";";                 
                    idx = sbPath.indexOf(libDir);                    
                    logEvent(this, Log.MSG1, "libDir = "+libDir+" index = "+idx+" sbPath = "+sbPath.toString());
                    
                    if (idx >= 0)                                   
                         sbPath.delete(idx,idx + libDir.length());

                    logEvent(this, Log.MSG1, "PATH = "+sbPath.toString());
                    setEnvVariable("PATH", sbPath.toString());                                 
                    logEvent(this, Log.MSG1, "sbPath = "+sbPath.toString());
                  
                    // CLASSPATH loses only the lib entry, matched with the same trailing ';' rule
                    // as PATH.
                    StringBuffer sbClassPath = new StringBuffer(rawclsPath);
                    idx = sbClassPath.indexOf(libDir);
                    if (idx >= 0)
                         sbClassPath.delete(idx, idx+libDir.length());
                    logEvent(this, Log.MSG1, "CLASSPATH = "+sbClassPath.toString());
                    setEnvVariable("CLASSPATH", sbClassPath.toString());

               }
               catch (Exception e)
               {
                    logEvent(this, Log.ERROR, "Error attempting to set the path");
               }
               // Runs after the path edits and outside their try block, so a failure while editing
               // the paths does not stop these deletions.
               clearEnvVariable("ES_CFG", esCfg);
               clearEnvVariable("ES_INSTALL_ROOT", esInstRoot);
               clearEnvVariable("ES_NODE_ROOT", esNodeRoot);
               clearEnvVariable("ESJVMPATH", esJvmPath);
               clearEnvVariable("ESJAVA", esJava);

          }
          catch (Exception e2)
          {
               logEvent(this, Log.ERROR, e2);
          }
     }

     public void build(WizardBuilderSupport wizardbuildersupport)
     {
          try
          {
               super.build(wizardbuildersupport);
               // Declaring the service here lets getService("systemUtilService") succeed in
               // execute.
               wizardbuildersupport.putRequiredService("systemUtilService");
               wizardbuildersupport.logEvent(this, Log.MSG1, "build waClearWinNtEnv");
          }
          catch (Exception e)
          {
               wizardbuildersupport.logEvent(this, Log.ERROR, "build" + e.getMessage());
          }
     }

public static final String COPYRIGHT = "Examplesoft ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Examplesoft 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
}
