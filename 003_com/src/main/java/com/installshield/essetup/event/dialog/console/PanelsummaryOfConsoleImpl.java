/*
 * Builds and prints the console summary page shown after installation, reporting file copy
 * problems, the results of post-install migration steps and an overall success or failure line.
 * consoleInteractionsummaryOf drives the page: it collects text into an errors string and appends
 * the outcome of each migration step, chosen by the existing install and release levels. It then
 * calls installationSuccess to read the product's install status. The verdict combines that
 * status, a migration flag cleared by failed steps, and the FILE_INSTALL_ERROR variable. The
 * combined text is printed as one page, and the verdict is also passed to Utils.nlsLog.
 */
package com.installshield.essetup.event.dialog.console;

import com.ibm.es.install.Utils;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.product.GenericSoftwareObject;
import com.installshield.product.service.product.ProductService;
import com.installshield.util.LogUtils;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleWizardUI;
import com.installshield.wizard.service.ServiceException;

public class PanelsummaryOfConsoleImpl {
    public static final String COPYRIGHT = "Acme Software ConfidentialOCO Source Materials "
	+ "DB2 Information Integrator OmniFind Edition Version 8.2 "
	+ "(Program Number:  5724-C74)(c ) Copyright Acme Software 2003, 2004, 2005.  "
	+ "The source code for this program is not published "
	+ "or otherwise divested of its trade secrets, irrespective of what "
	+ "has been deposited with the U.S. Copyright Office.";   	    
    
 /**
  * Looks up the product service, takes the root software object of the /product.xml tree and
  * returns false only when its install status is 4 or 5, logging a line for each. A
  * ServiceException is printed to standard output and the method still returns true. Other runtime
  * exceptions, such as a failed cast, are not caught here and reach the caller.
  */
 boolean installationSuccess(ISDialogContext context)
  { 
   try
    {
     ProductService ps = (ProductService) (context.getService("productService"));
     GenericSoftwareObject gso = (GenericSoftwareObject)(ps.getSoftwareObjectTree("/product.xml",null).getRoot());
     // Install status 4: rolled back, 5: rolled back due to failure
     if (gso.getInstallStatus() == 4)
      { 
       LogUtils.getLog().logEvent(this, "msg1", "InstallAction was rolled back due to cancellation or failure");
       return false;
      }
      else if (gso.getInstallStatus() == 5)
      { 
       LogUtils.getLog().logEvent(this, "msg1", "InstallAction was rolled back due to failure");
       return false;
      }
    }
    catch (ServiceException se)
     { System.out.println(se.toString()); }
    // Any status other than 4 or 5, and any ServiceException, ends here, so the caller treats
    // those cases as a successful install.
    return true;
 }  
  
  /*
  * Write a summary panel. It displays if any errors occurred during installation.
  */
   public void consoleInteractionsummaryOf(ISDialogContext context) 
     { 
        // Obtained before the try block, so if the wizard UI is not a ConsoleWizardUI the cast
        // exception leaves this method instead of being logged below.
        ConsoleWizardUI ui = (ConsoleWizardUI)(context.getWizardUI());
        TTYDisplay tty = ui.getTTY();
        try {                 
           // Instructions
           String instruction = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, POST_INSTALL_SUMMARY)");
           tty.printLine(instruction);
           tty.printLine();
           
           String message="";
           // Starts true and is cleared only when a migration step returns its own unresolved key;
           // it stays true whenever the migration block is skipped.
           boolean migrationSuccess = true;
                      
           // Run down the list
           String errors = "";
           
           // File copy errors?                        
           if (context.resolveString("$V(FILE_INSTALL_ERROR)").equalsIgnoreCase("true"))
               {   
               	// When FILE_INSTALL_ERROR resolves to "true" in any case, errors starts with the
               	// localized FAILURE text and then the value of FILE_COPY_ERROR, each ending in a
               	// newline.
               	errors = errors + context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, FAILURE)") + "\n";
               	errors = errors + context.resolveString("$V(FILE_COPY_ERROR)") + "\n";
               }               
                                        
           // Migration errors?
           if (context.resolveString("$V(INSTALL_SELECT_EXISTING)").equalsIgnoreCase("true")&&
           context.resolveString("$P(fController.active)").equalsIgnoreCase("true"))  {
           // The migration checks run only when both INSTALL_SELECT_EXISTING and the
           // fController.active property resolve to "true", ignoring case; these locals are reused
           // by every step below.
           String file = null;
           String msg = "";
           String errorMsg = "";
           String action = "";
           // Install level 300 with release esrchr1 selects the three fp1 steps. Each step
           // resolves a message key, builds its .out and .err paths under NODE_ROOT/logs/install,
           // and appends its results to errors in a fixed order.
           if (context.resolveString("$V(EXISTING_INSTALL_LEVEL)").equalsIgnoreCase("300")&&
                context.resolveString("$V(EXISTING_RELEASE_LEVEL)").equalsIgnoreCase("esrchr1"))
                {                  
                   action = "migrateMaxDocsForCollection.1";
                   action = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, "+action+")");
                   file = context.resolveString("$N($V(NODE_ROOT)/logs/install/fp1MigrateMaxDocs.out)");
                   String errorFile = context.resolveString("$N($V(NODE_ROOT)/logs/install/fp1MigrateMaxDocs.err)");                    
                   // The resolved text of the key, not the key itself, is passed to
                   // Utils.getMessageFromFile, and whatever comes back is resolved again before
                   // being appended.
                   msg = Utils.getMessageFromFile(file,action,"com.ibm.es.install.EsInstallResourceBundle"); 
                   errors = errors + context.resolveString(msg);
                   // Failure is detected by comparing the returned string with the raw key, so a
                   // null return leaves migrationSuccess unchanged.
                   if (msg != null && msg.equals("migrateMaxDocsForCollection.1"))
                    migrationSuccess = false;

                   // Text gathered from the .err file is added only if it is not blank after
                   // trimming.
                   errorMsg = Utils.outputStringVector(Utils.getResultsFromFile(errorFile, null, null, false));
                   if (errorMsg.trim().length() > 0)
                       {
                       	// errors is rebuilt as the old errors, a newline, the .err text, a newline
                       	// and a dashed rule. For example, errors "A" and .err text "B" give A,
                       	// newline, B, newline, then the dashes.
                       	errorMsg = errors + "\n" + errorMsg;
                       	errorMsg = errorMsg + "\n" + "----------------------------------------------------------";
                       	errors = errorMsg;
                       }                        

                   action = "MigrateHTMLMetaDataConfigFile.MigrateError";
                   action = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, "+action+")");
                   file = context.resolveString("$N($V(NODE_ROOT)/logs/install/fp1MigrateHtmlMetaData.out)");
                   errorFile = context.resolveString("$N($V(NODE_ROOT)/logs/install/fp1MigrateHtmlMetaData.err)");
                   msg = Utils.getMessageFromFile(file,action,"com.ibm.es.install.EsInstallResourceBundle");
                   // Unlike the first fp1 step, this step and the later ones put a newline before
                   // their message, so each message starts on its own line.
                   errors = errors + "\n" + context.resolveString(msg);
                   if (msg != null && msg.equals("MigrateHTMLMetaDataConfigFile.MigrateError"))
                       migrationSuccess = false;

                   errorMsg = Utils.outputStringVector(Utils.getResultsFromFile(errorFile, null, null, false));
                   if (errorMsg.trim().length() > 0)
                       {
                       	errorMsg = errors + "\n" + errorMsg;
                       	errorMsg = errorMsg + "\n" + "----------------------------------------------------------";
                       	errors = errorMsg;
                       }
                     
                   action = "MigrateDLPassword.MigrateError";
                   action = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, "+action+")");
                   file = context.resolveString("$N($V(NODE_ROOT)/logs/install/fp1MigrateDlPassword.out)");
                   errorFile = context.resolveString("$N($V(NODE_ROOT)/logs/install/fp1MigrateDlPassword.err)");
                   msg = Utils.getMessageFromFile(file,action,"com.ibm.es.install.EsInstallResourceBundle");
                   errors = errors + "\n" + context.resolveString(msg);
                   if (msg != null && msg.equals("MigrateDLPassword.MigrateError"))
                       migrationSuccess = false;

                   errorMsg = Utils.outputStringVector(Utils.getResultsFromFile(errorFile, null, null, false));
                   if (errorMsg.trim().length() > 0)
                       {
                       	errorMsg = errors + "\n" + errorMsg;
                       	errorMsg = errorMsg + "\n" + "----------------------------------------------------------";
                       	errors = errorMsg;
                       }
                }
                
           // Release esrchr1 adds the fp2 steps whatever the install level, so with level 300 both
           // the fp1 and the fp2 groups run.
           if (context.resolveString("$V(EXISTING_RELEASE_LEVEL)").equalsIgnoreCase("esrchr1"))
               {                 
                   action = "MigrateAppIdsConfigFile.1";
                   action = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, "+action+")");
                   file = context.resolveString("$N($V(NODE_ROOT)/logs/install/fp2MigrateAppIdsConfigFile.out)");
                   String errorFile = context.resolveString("$N($V(NODE_ROOT)/logs/install/fp2MigrateAppIdsConfigFile.err)");
                   // A separating newline is added only when errors already holds non-blank text,
                   // so the first entry on the page does not start with an empty line.
                   if (errors.trim().length() > 0)
                   errors = errors + "\n";
                   msg = Utils.getMessageFromFile(file,action,"com.ibm.es.install.EsInstallResourceBundle");                    
                   errors = errors + context.resolveString(msg);
                   if (msg != null && msg.equals("MigrateAppIdsConfigFile.1"))
                    migrationSuccess = false;

                   errorMsg = Utils.outputStringVector(Utils.getResultsFromFile(errorFile, null, null, false));
                   if (errorMsg.trim().length() > 0)
                      {
                      	errorMsg = errors + "\n" + errorMsg;
                      	errorMsg = errorMsg + "\n" + "----------------------------------------------------------";
                      	errors = errorMsg;
                      }

                   action = "MigrateConfigurationFiles.MigrateError";
                   action = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, "+action+")");
                   file = context.resolveString("$N($V(NODE_ROOT)/logs/install/MigrateConfigurationFiles.txt)");
                   errorFile = context.resolveString("$N($V(NODE_ROOT)/logs/install/MigrateConfigurationFiles.err)");
                   msg = Utils.getMessageFromFile(file,action,"com.ibm.es.install.EsInstallResourceBundle");
                   errors = errors + "\n" + context.resolveString(msg);
                   // This comparison trims the returned message first, so surrounding whitespace
                   // does not hide a failure; the other steps compare without trimming.
                   if ((msg != null)&&(msg.trim().equals("MigrateConfigurationFiles.MigrateError")))
                      migrationSuccess = false;

                   errorMsg = Utils.outputStringVector(Utils.getResultsFromFile(errorFile, null, null, false));
                   if (errorMsg.trim().length() > 0)
                      {
                      	errorMsg = errors + "\n" + errorMsg;
                      	errorMsg = errorMsg + "\n" + "----------------------------------------------------------";
                      	errors = errorMsg;
                      }

                   action = "MigrateNodesIniFile.1";
                   action = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, "+action+")");
                   file = context.resolveString("$N($V(NODE_ROOT)/logs/install/fp2MigrateNodesIniFile.out)");
                   errorFile = context.resolveString("$N($V(NODE_ROOT)/logs/install/fp2MigrateNodesIniFile.err)");
                   msg = Utils.getMessageFromFile(file,action,"com.ibm.es.install.EsInstallResourceBundle");
                   errors = errors + "\n" + context.resolveString(msg);
                   if (msg != null && msg.equals("MigrateNodesIniFile.1"))
                        migrationSuccess = false;

                   errorMsg = Utils.outputStringVector(Utils.getResultsFromFile(errorFile, null, null, false));
                   if (errorMsg.trim().length() > 0)
                       {
                       	errorMsg = errors + "\n" + errorMsg;
                       	errorMsg = errorMsg + "\n" + "----------------------------------------------------------";
                       	errors = errorMsg;
                       }                     
               }
               
           // Covers both esrchr1 and esrchr2, so for esrchr1 the MigrateConfigurationFiles message
           // and its .err text are appended a second time after the block above.
           if (context.resolveString("$V(EXISTING_RELEASE_LEVEL)").equalsIgnoreCase("esrchr1")||
                context.resolveString("$V(EXISTING_RELEASE_LEVEL)").equalsIgnoreCase("esrchr2"))
                {                
                   action = "MigrateConfigurationFiles.MigrateError";
                   action = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, "+action+")");
                   file = context.resolveString("$N($V(NODE_ROOT)/logs/install/MigrateConfigurationFiles.txt)");
                   String errorFile = context.resolveString("$N($V(NODE_ROOT)/logs/install/MigrateConfigurationFiles.err)");
                   msg = Utils.getMessageFromFile(file,action,"com.ibm.es.install.EsInstallResourceBundle");
                   errors = errors + "\n" + context.resolveString(msg);
                   if ((msg != null)&&(msg.trim().equals("MigrateConfigurationFiles.MigrateError")))
                       migrationSuccess = false;

                   errorMsg = Utils.outputStringVector(Utils.getResultsFromFile(errorFile, null, null, false));
                   if (errorMsg.trim().length() > 0)
                       {
                       	errorMsg = errors + "\n" + errorMsg;
                       	errorMsg = errorMsg + "\n" + "----------------------------------------------------------";
                       	errors = errorMsg;
                       }       
                }                
            }  
            
            // Success needs all three conditions: installationSuccess is true, no migration step
            // failed, and FILE_INSTALL_ERROR equals "false" ignoring case. A value such as "yes"
            // therefore still selects the failure text.
            if(installationSuccess(context) && migrationSuccess && context.resolveString("$V(FILE_INSTALL_ERROR)").equalsIgnoreCase("false"))
                { 
                    // The accumulated errors always come first, followed by two newlines and the
                    // verdict; the verdict alone is also passed to Utils.nlsLog with the value of
                    // NLS_LOG.
                    message =  errors + "\n\n" + context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, ES_SUMMARY_SUCCESS)");               
                    Utils.nlsLog(context.resolveString("$V(NLS_LOG)"), context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, ES_SUMMARY_SUCCESS)")); 
                }
             else
                {  
                    message = errors + "\n\n" + context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, ES_SUMMARY_FAILURE)");               
                    Utils.nlsLog(context.resolveString("$V(NLS_LOG)"), context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, ES_SUMMARY_FAILURE)")); 
                }
           // Reached only if no step threw; an exception anywhere in the try block skips the page
           // and is logged instead.
           tty.printPage(message);
           tty.printLine();
       } catch(Exception e) {                  
                              LogUtils.getLog().logEvent(this,"err",e);
                           }
      }
}
