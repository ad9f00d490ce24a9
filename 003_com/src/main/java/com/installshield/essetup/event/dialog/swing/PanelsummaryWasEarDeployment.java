/*
 * Builds the WAS EAR deployment summary panel from deployment log files under
 * NODE_ROOT/logs/install. Each log is filtered with the same two keyword arrays and turned into
 * HTML lines by Utils. A status line is derived from each .out log: one for the WAS_6 path, and
 * three for the other path. The finished text is put into the panel's "summary" HTML control.
 */
package com.installshield.essetup.event.dialog.swing;

import com.ibm.es.install.Utils;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.ui.controls.ISHtmlControl;
import com.installshield.util.LogUtils;

/**
 * A pluggable module to provide methods for the WAS EAR deployment Summary panel.
 */

public class PanelsummaryWasEarDeployment {

	public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";



	/**
	 * The text is built in one pass chosen by WAS_6; only the .out logs decide success or failure.
	 * The .trace and .err logs are shown as they are.
	 */
	public void initializeUIsummaryWasEarDeployment(ISDialogContext context) {
	        
        String html = "";
        // Both arrays are passed unchanged to every getResultsFromFile call in this method, so
        // editing them changes every section of the summary.
        String keywords[] = {"WSMSG", "E: ", "ADMU"};
        String ignorekeywds[]={"NOTE:", "WASX7320E", "WASX7280E", "WASX7077E", "WSMSG14I", "WASX7017E","PLGC00", "IOError occurred during upload"};
	    // The WAS_6 branch runs only when WAS_6 resolves to "true", ignoring case; any other value
	    // takes the branch for the three separate EARs.
	    if (context.resolveString("$V(WAS_6)").equalsIgnoreCase("true")) {
	        String stdOutText = "";
            // The filtered .trace text starts the summary and has no effect on the status line.
            stdOutText = Utils.addBrToVectorStrings(Utils.getResultsFromFile(context.resolveString("$N($V(NODE_ROOT)/logs/install/deploywas6ear.trace)"), keywords, ignorekeywds, false));
	        html = stdOutText;
	        
	        stdOutText ="";
            stdOutText = Utils.addBrToVectorStrings(Utils.getResultsFromFile(context.resolveString("$N($V(NODE_ROOT)/logs/install/deploywas6ear.out)"), keywords, ignorekeywds, false));
            // A divider separates the trace text from the .out text, and only this .out text is
            // tested below.
            html = html + "----------------------------------------------------------" + 
	          stdOutText;
            // Failure is reported when the filtered .out text is blank after trimming or contains
            // "E: ". For example, an empty log or a line "E: deploy failed" gives FAILURE, and
            // only other text gives SUCCESS.
            if(stdOutText.trim().length()==0 || stdOutText.indexOf("E: ") >= 0) {
                html = html + "<br><br>" + 
                context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, tab.title.deployment)") + " : " +
                context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, FAILURE)");
            }else{
                html = html + "<br><br>" + 
                context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle,tab.title.deployment)") + " : " + 
                context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, SUCCESS)");
            }
	    }else{    // not WAS 6
	        // In this branch the three .err logs are appended first, back to back with no divider.
	        // The .out logs follow, each with its own status line.
	        String stdOutText = "";
            stdOutText = Utils.addBrToVectorStrings(Utils.getResultsFromFile(context.resolveString("$N($V(NODE_ROOT)/logs/install/deployadminear.err)"), keywords, ignorekeywds, false));
	        html = stdOutText;
	        
	        stdOutText ="";
            stdOutText = Utils.addBrToVectorStrings(Utils.getResultsFromFile(context.resolveString("$N($V(NODE_ROOT)/logs/install/deployssear.err)"), keywords, ignorekeywds, false));
	        html = html + stdOutText;

            stdOutText ="";
            stdOutText = Utils.addBrToVectorStrings(Utils.getResultsFromFile(context.resolveString("$N($V(NODE_ROOT)/logs/install/deploysaear.err)"), keywords, ignorekeywds, false));
            html = html + stdOutText;

	        stdOutText ="";
            stdOutText = Utils.addBrToVectorStrings(Utils.getResultsFromFile(context.resolveString("$N($V(NODE_ROOT)/logs/install/deployadminear.out)"), keywords, ignorekeywds, false));
            // This is the first of three .out sections, for the admin EAR; each is tested with the
            // same blank-or-"E: " rule.
            html = html + "----------------------------------------------------------" + 
	          stdOutText;
            // This status covers only deployadminear.out; the ss and sa EARs get their own status
            // lines below.
            if(stdOutText.trim().length()==0 || stdOutText.indexOf("E: ") >= 0) {
                html = html + "<br><br>" + 
                context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, tab.title.deployment)") + " : " + 
                context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, FAILURE)");
            }else{
                html = html + "<br><br>" + 
                context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle,tab.title.deployment)") + " : " + 
                context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, SUCCESS)"); 
            }
            
            //
            // Step2: deployssear deploy status 
            //
	        stdOutText ="";
            stdOutText = Utils.addBrToVectorStrings(Utils.getResultsFromFile(context.resolveString("$N($V(NODE_ROOT)/logs/install/deployssear.out)"), keywords, ignorekeywds, false));
            // The ss and sa sections start their divider with a break, so they begin on a new line
            // after the previous status.
            html = html + 
              "<br>----------------------------------------------------------" + 
	          stdOutText;
            // Failure rule for deployssear.out: the filtered text is blank or contains "E: ".
            if(stdOutText.trim().length()==0 || stdOutText.indexOf("E: ") >= 0) {
                html = html + "<br><br>" + 
                context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, tab.title.deployment)") + " : " + 
                context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, FAILURE)");
            }else{
                html = html + "<br><br>" + 
                context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle,tab.title.deployment)") + " : " + 
                context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, SUCCESS)");
            }
            
            //
            // Step3: deploysaear deploy status 
            //
            stdOutText ="";
            // The sa EAR uses the same filters, divider and status rule as the ss EAR.
            stdOutText = Utils.addBrToVectorStrings(Utils.getResultsFromFile(context.resolveString("$N($V(NODE_ROOT)/logs/install/deploysaear.out)"), keywords, ignorekeywds, false));
            html = html + 
              "<br>----------------------------------------------------------" + 
              stdOutText;
            // Failure rule for deploysaear.out: the filtered text is blank or contains "E: ".
            if(stdOutText.trim().length()==0 || stdOutText.indexOf("E: ") >= 0) {
                html = html + "<br><br>" + 
                context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, tab.title.deployment)") + " : " + 
                context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, FAILURE)");
            }else{
                html = html + "<br><br>" + 
                context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle,tab.title.deployment)") + " : " + 
                context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, SUCCESS)");
            }
            
	    }
        
        // Only the panel lookup and update are guarded. An exception from the log reads above is
        // not caught here.
        try {
            ISHtmlControl summaryPage = context.getISPanel().getISHtmlControl("summary");
            if (summaryPage != null)
                summaryPage.setText(html);
        } catch(Exception ioe) {
            // Errors are logged only, and the panel keeps its previous text.
            LogUtils.getLog().logEvent(this,"err",ioe);
        }
	}
}
