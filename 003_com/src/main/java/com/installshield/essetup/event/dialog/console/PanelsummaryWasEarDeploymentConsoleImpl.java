/*
 * Prints the console summary for deployment of the application archives, collecting lines from
 * deployment log files under NODE_ROOT/logs/install and labelling each result as success or
 * failure. The WAS_6 variable picks one of two file sets. Each file is passed, with the same
 * prefix and ignore lists, to Utils.getResultsFromFile, and the returned lines are joined by
 * Utils.outputStringVector and concatenated into one page. Any exception is logged, and nothing
 * after it is printed.
 */
package com.installshield.essetup.event.dialog.console;

import com.ibm.es.install.Utils;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.util.LogUtils;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleWizardUI;

public class PanelsummaryWasEarDeploymentConsoleImpl {
    public static final String COPYRIGHT = "Acme Software ConfidentialOCO Source Materials "
	+ "DB2 Information Integrator OmniFind Edition Version 8.2 "
	+ "(Program Number:  5724-C74)(c ) Copyright Acme Software 2003, 2004, 2005.  "
	+ "The source code for this program is not published "
	+ "or otherwise divested of its trade secrets, irrespective of what "
	+ "has been deposited with the U.S. Copyright Office.";   	    
    
  public void consoleInteractionsummaryWasEarDeployment(ISDialogContext context) 
    {
       ConsoleWizardUI ui = (ConsoleWizardUI)(context.getWizardUI());
       TTYDisplay tty = ui.getTTY();
       try
       {
          String title = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle,tab.title.deployment)");
          tty.printLine(title);
          tty.printLine();
          String message = "";
          String logFile = null;
          String errorMsg = "";
          // The prefix and ignore arrays are passed unchanged to Utils.getResultsFromFile for
          // every file; the "E: " entry is also what marks a result as failed below.
          String strWSMSG = "WSMSG";
          String strERROR = "E: ";
          String strADMUError = "ADMU";
          String strNOTE = "NOTE:";
          String strWASX7320E = "WASX7320E";
          String strWASX7280E = "WASX7280E";
          String strWASX7077E = "WASX7077E";
          String strWSMSG14I = "WSMSG14I";
          String strWASX7017E = "WASX7017E";
          String strPLGC00 = "PLGC00";
          String strIOError = "IOError occurred during upload";
          String[] tokenPrefixes = new String[3];
          tokenPrefixes[0] = strWSMSG;
          tokenPrefixes[1] = strERROR;
          tokenPrefixes[2] = strADMUError;
          String[] ignoreLines = new String[8];
          ignoreLines[0] = strNOTE;
          ignoreLines[1] = strWASX7320E;
          ignoreLines[2] = strWASX7280E;
          ignoreLines[3] = strWASX7077E;
          ignoreLines[4] = strWSMSG14I;
          ignoreLines[5] = strWASX7017E;
          ignoreLines[6] = strPLGC00;
          ignoreLines[7] = strIOError;
          String strDummy = "";
          // Both labels read as the deployment title, a space-colon-space separator and the
          // localized FAILURE or SUCCESS text.
          String failure =  context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, tab.title.deployment)") + " : " + context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, FAILURE)");
          String success =  context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle,tab.title.deployment)") + " : " + context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, SUCCESS)");
          
          // Only the value "true", ignoring case, selects the two-file WAS_6 branch; any other
          // value uses the six-file branch.
          if(context.resolveString("$V(WAS_6)").equalsIgnoreCase("true"))
          {
             logFile = context.resolveString("$N($V(NODE_ROOT)/logs/install/deploywas6ear.trace)");
             // The trace text is added with no verdict, and the dashed rule follows it directly
             // with no newline in between.
             strDummy = Utils.outputStringVector(Utils.getResultsFromFile(logFile, tokenPrefixes, ignoreLines, false));
             errorMsg = errorMsg + strDummy;
             errorMsg = errorMsg + "----------------------------------------------------------";

             logFile = context.resolveString("$N($V(NODE_ROOT)/logs/install/deploywas6ear.out)");
             strDummy = Utils.outputStringVector(Utils.getResultsFromFile(logFile, tokenPrefixes, ignoreLines, false));
             // A result counts as failed when the filtered text is blank or contains "E: "
             // anywhere. An .out file that yields no lines is therefore reported as a failure, and
             // text such as "E: x" fails too.
             if(strDummy.trim().length() == 0 || strDummy.indexOf(strERROR) >= 0)
             {
                errorMsg = errorMsg + strDummy + "\n" + failure;
             }
             else
             {
                errorMsg = errorMsg + strDummy + "\n" + success;
             }
             message = errorMsg;
          }
          else
          {
             // The three .err files are read first and their text is joined without separators;
             // then one rule closes that group.
             logFile = context.resolveString("$N($V(NODE_ROOT)/logs/install/deployadminear.err)");
             strDummy = Utils.outputStringVector(Utils.getResultsFromFile(logFile, tokenPrefixes, ignoreLines, false));
             errorMsg = errorMsg + strDummy;

             logFile = context.resolveString("$N($V(NODE_ROOT)/logs/install/deployssear.err)");
             strDummy = Utils.outputStringVector(Utils.getResultsFromFile(logFile, tokenPrefixes, ignoreLines, false));
             errorMsg = errorMsg + strDummy;

             logFile = context.resolveString("$N($V(NODE_ROOT)/logs/install/deploysaear.err)");
             strDummy = Utils.outputStringVector(Utils.getResultsFromFile(logFile, tokenPrefixes, ignoreLines, false));
             errorMsg = errorMsg + strDummy;
             errorMsg = errorMsg + "----------------------------------------------------------";

             // Each .out file then gets its own verdict from the same blank-or-"E: " test,
             // followed by a dashed rule except after the last file.
             logFile = context.resolveString("$N($V(NODE_ROOT)/logs/install/deployadminear.out)");
             strDummy = Utils.outputStringVector(Utils.getResultsFromFile(logFile, tokenPrefixes, ignoreLines, false));
             if(strDummy.trim().length() == 0 || strDummy.indexOf(strERROR) >= 0)
             {
                errorMsg = errorMsg + strDummy + "\n" + failure;
             }
             else
             {
                errorMsg = errorMsg + strDummy + "\n" + success;
             }
             errorMsg = errorMsg + "\n" + "----------------------------------------------------------";

             logFile = context.resolveString("$N($V(NODE_ROOT)/logs/install/deployssear.out)");
             strDummy = Utils.outputStringVector(Utils.getResultsFromFile(logFile, tokenPrefixes, ignoreLines, false));
             if(strDummy.trim().length() == 0 || strDummy.indexOf(strERROR) >= 0)
             {
                errorMsg = errorMsg + strDummy + "\n" + failure;
             }
             else
             {
                errorMsg = errorMsg + strDummy + "\n" + success;
             }
             errorMsg = errorMsg + "\n" + "----------------------------------------------------------";

             logFile = context.resolveString("$N($V(NODE_ROOT)/logs/install/deploysaear.out)");
             strDummy = Utils.outputStringVector(Utils.getResultsFromFile(logFile, tokenPrefixes, ignoreLines, false));
             if(strDummy.trim().length() == 0 || strDummy.indexOf(strERROR) >= 0)
             {
                errorMsg = errorMsg + strDummy + "\n" + failure;
             }
             else
             {
                errorMsg = errorMsg + strDummy + "\n" + success;
             }
             message = errorMsg;
          }

          // The whole report is printed as one page, and only when every file was read without an
          // exception.
          tty.printPage(message);
          tty.printLine();
       }
       catch(Exception e)
       {
          LogUtils.getLog().logEvent(this,"err",e);
       }
  }
}
