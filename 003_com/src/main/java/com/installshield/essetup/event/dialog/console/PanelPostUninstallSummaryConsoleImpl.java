/*
 * Builds and prints the console summary shown after an uninstall. When UNINSTALL_OMNIFIND is true
 * it shows only the all-complete message. Otherwise, if the deployment condition holds, it reads
 * the deployment .err and .out logs under NODE_ROOT/logs/install, filters them, and reports for
 * each .out log whether the deployment passed. It then adds a manual redeploy note for the WAS_61
 * case. allOK, cleared by any failed .out check, decides whether the fix-complete message is put
 * in front. A reboot note is added on Windows, and the completion messages are written to the
 * NLS_LOG file even if building or printing the summary failed.
 */
package com.installshield.essetup.event.dialog.console;

import com.ibm.es.install.Utils;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.util.LogUtils;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleWizardUI;

public class PanelPostUninstallSummaryConsoleImpl {

	public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials " + "WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)" + "(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published " + "or otherwise divested of its trade secrets, irrespective of what has been " + "deposited with the U.S. Copyright Office.";
   private int type = 4;
   private final String productURL = "/product.xml";

	public void consoleInteractionPostUninstallSummary(ISDialogContext context) {
		TTYDisplay tty = ((ConsoleWizardUI)context.getWizardUI()).getTTY();
		try {
        String completeMsg = "";
        String was6ErrorMsg = null;
        boolean allOK = true;
    		
			// A full uninstall takes this branch alone: the log parsing, the redeploy note and the
			// prepended fix-complete message all live in the else branch.
			if (context.resolveString("$V(UNINSTALL_OMNIFIND)").equalsIgnoreCase("true"))
			{
				completeMsg = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, Uninstall.all.complete)");
			}
			else
			{	
			   // show the results of the ear deployment logs
            if (context.resolveString("$V(FEATURE_SS)").equalsIgnoreCase("true") && context.resolveString("$V(DEPLOY_FLAG)").equalsIgnoreCase("true") && (context.resolveString("$V(WAS_61)").equalsIgnoreCase("false") || ((Integer.valueOf(context.resolveString("$V(EXISTING_INSTALL_LEVEL)")).intValue()) > 1000)))
            {
            	// The condition above needs FEATURE_SS and DEPLOY_FLAG true and either WAS_61
            	// false or EXISTING_INSTALL_LEVEL above 1000; e.g. WAS_61 true with level 1200
            	// passes, with level 900 it fails and the redeploy note below applies instead. A
            	// non-numeric level reached here makes Integer.valueOf throw, which the outer
            	// catch logs, so no page is printed.
            	tty.printLine( context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle,tab.title.deployment)") );
				tty.printLine();
				
               String lineSeparator = "----------------------------------------------------------";
               // The same start and remove prefix lists are passed to every
               // Utils.getResultsFromFile call below, so editing them changes every section of the
               // summary.
               String[] start = {"WSMSG", "E: ", "ADMU"};
               String[] remove = {"NOTE:", "WASX7320E", "WASX7280E", "WASX7077E", "WSMSG14I", "WASX7017E", "ADMU3027E", "ADMU0111E", "PLGC00", "IOError occurred during upload", "ADMU3028I","ADMU0211I"};
                     	
               String fixErrorMsg = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, Uninstall.fix.error)");
               // Both arguments of the was.error message are the platform script extension taken
               // from uninstallDefaults.
               String wasErrorMsg = (context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, Uninstall.was.error, " + context.resolveString("$W(uninstallDefaults.platformScriptExtension)") + ", " + context.resolveString("$W(uninstallDefaults.platformScriptExtension)") + ")"));
				
               String rcCompleteMsg = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, Uninstall.fix.complete)");
               // an empty deployment output or one with an error line means the deployment failed
               if (context.resolveString("$V(WAS_6)").equalsIgnoreCase("true"))
               {
                  // The WAS_6 case reads one .err and one .out log, joined by the separator line.
                  String outputMsg1= Utils.outputStringVector(Utils.getResultsFromFile(context.resolveString("$N($V(NODE_ROOT)/logs/install/deploywas6ear.err)"), start, remove, false));
                  String outputMsg2= Utils.outputStringVector(Utils.getResultsFromFile(context.resolveString("$N($V(NODE_ROOT)/logs/install/deploywas6ear.out)"), start, remove, false));
                  completeMsg = outputMsg1 + lineSeparator + outputMsg2;
                  // A deployment counts as failed when its filtered .out text is blank or contains
                  // "E: "; e.g. an empty deploywas6ear.out clears allOK and appends the was and
                  // fix error messages instead of the fix-complete message.
                  if( (outputMsg2.trim().length() == 0) || (outputMsg2.indexOf("E: ") >= 0) )
                  {
                     allOK = false;
     
                     completeMsg += "\n" + wasErrorMsg + "\n" + fixErrorMsg;
                  }
                  else
                     completeMsg += "\n" +  rcCompleteMsg;
               }
               else
               {
                  // Otherwise three .err logs are concatenated, each formatted with
                  // Utils.addBrToVectorStrings rather than outputStringVector, ahead of the .out
                  // sections.
                  String outputMsg1= Utils.addBrToVectorStrings(Utils.getResultsFromFile(context.resolveString("$N($V(NODE_ROOT)/logs/install/deployadminear.err)"), start, remove, false));
                  outputMsg1 += Utils.addBrToVectorStrings(Utils.getResultsFromFile(context.resolveString("$N($V(NODE_ROOT)/logs/install/deployssear.err)"), start, remove, false));
                  outputMsg1 += Utils.addBrToVectorStrings(Utils.getResultsFromFile(context.resolveString("$N($V(NODE_ROOT)/logs/install/deploysaear.err)"), start, remove, false));
                  String outputMsg2= Utils.outputStringVector(Utils.getResultsFromFile(context.resolveString("$N($V(NODE_ROOT)/logs/install/deployadminear.out)"), start, remove, false));
                  completeMsg = outputMsg1 + lineSeparator + outputMsg2;
                  
                  if( (outputMsg2.trim().length() == 0) || (outputMsg2.indexOf("E: ") >= 0) )
			         {
                     allOK = false;
                     completeMsg += "\n" +  wasErrorMsg + "\n" + fixErrorMsg;
			         }
                  else
                     completeMsg += "\n" + rcCompleteMsg;
			         
                  // Each of the three .out logs is judged separately by the same blank or "E: "
                  // rule, so one failed deployment appends its error pair while the others still
                  // append the complete message; allOK only records that at least one failed.
                  String outputMsg3 = Utils.outputStringVector(Utils.getResultsFromFile(context.resolveString("$N($V(NODE_ROOT)/logs/install/deployssear.out)"), start, remove, false));
                  completeMsg += "\n" + lineSeparator + outputMsg3;
                  
                  if( (outputMsg3.trim().length() == 0) || (outputMsg3.indexOf("E: ") >= 0) )
			         {
                     allOK = false;
                     completeMsg += "\n" +  wasErrorMsg + "\n" + fixErrorMsg;
			         }
                  else
                     completeMsg += "\n" + rcCompleteMsg;
			         
                  String outputMsg4 = Utils.outputStringVector(Utils.getResultsFromFile(context.resolveString("$N($V(NODE_ROOT)/logs/install/deploysaear.out)"), start, remove, false));
                  completeMsg += "\n" + lineSeparator + outputMsg4;
                  
                  if( (outputMsg4.trim().length() == 0) || (outputMsg4.indexOf("E: ") >= 0) )
			         {
                  	allOK = false;
                     completeMsg += "\n" +  wasErrorMsg + "\n" + fixErrorMsg;
			         }
                  else
                     completeMsg += "\n" + rcCompleteMsg;
               }
			}
         
         //case when WAS 6100 is already installed, preinstall will not deploy
         //post is where we need to tell user to manually redeploy the ear after
         // uninstall too
         try
         {
            // Counterpart of the deployment condition: with WAS_61 true, DEPLOY_FLAG true and
            // EXISTING_INSTALL_LEVEL below 1000, only the manual redeploy message is added. A
            // level of exactly 1000 with WAS_61 true matches neither branch.
            if (context.resolveString("$V(WAS_61)").equalsIgnoreCase("true") && (Integer.valueOf(context.resolveString("$V(EXISTING_INSTALL_LEVEL)")).intValue() < 1000) && context.resolveString("$V(DEPLOY_FLAG)").equalsIgnoreCase("true"))
            {
               String was61Msg = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, Uninstall.was61.no.redeploy, was60_install." + context.resolveString("$W(uninstallDefaults.platformScriptExtension)") + ")");
               completeMsg += "\n" + was61Msg;
            }
         }
         catch ( Exception is )
         {
           // This inner catch means a non-numeric EXISTING_INSTALL_LEVEL met only here is logged
           // and the summary is still printed.
           LogUtils.getLog().logEvent( this, "err", "Integer conversion error" + is );
         }
            
			// The fix-complete message is put in front when no check failed or nothing was
			// collected; after any failure it is left off, so the error sections stand alone.
			if (allOK || completeMsg.trim().length() == 0)
            completeMsg = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, Uninstall.fix.complete)") + "\n" + completeMsg;
			} //if else
   		
   		// On Windows the reboot description follows the summary for both the full and the partial
   		// uninstall.
   		if (Utils.isWindows())
   		{
   			completeMsg = completeMsg + "\n" + context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, reboot.desc)");
   	    }		
   
				tty.printPage( completeMsg.trim() );
		}
		catch (Exception e) {
			LogUtils.getLog().logEvent(this, "err", e);
		}
		 // This runs after the try, so the NLS_LOG file always gets the all-complete message, even
		 // for a partial uninstall and even when the summary step threw an Exception.
		 Utils.nlsLog(context.resolveString("$V(NLS_LOG)"),context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, Uninstall.all.complete)"));	
		 if (Utils.isWindows())
		 	Utils.nlsLog(context.resolveString("$V(NLS_LOG)"),context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, reboot.desc)"));
	}		
}
