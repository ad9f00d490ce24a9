/*
 * Builds the HTML text of the fix pack summary panel from installer variables, migration log files
 * and the product install status, then places it in the panel's "summary" HTML control.
 * initializeUIsummaryOf appends sections to one local string in order: the file install error,
 * then one report per migration step chosen by the existing release and install level, then a
 * closing success or failure line. A local flag set by the migration reports, together with
 * installationSuccess and FILE_INSTALL_ERROR, picks the closing line. No state is kept between
 * calls, and each value is read again through the dialog context.
 */
package com.installshield.essetup.event.dialog.swing;

import com.ibm.es.install.Utils;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.product.GenericSoftwareObject;
import com.installshield.product.service.product.ProductService;
import com.installshield.ui.controls.ISHtmlControl;
import com.installshield.util.LogUtils;
import com.installshield.wizard.service.ServiceException;

import java.util.Vector;

/**
 * Event handlers for the fix pack summary panel.
 */
public class PanelsummaryOf {

	public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	/**
	 * Reports whether the install status on the root of the product tree counts as a success. It
	 * is package-private and is called once, from step 3 of initializeUIsummaryOf.
	 */
	boolean installationSuccess(ISDialogContext context) 
	{
	    // Starts as true and stays true for every status other than 4 and 5, and also when the
	    // product service throws.
	    boolean result = true;
	    
		try
		{
		    // Get the product Service
		    ProductService service = (ProductService)context.getService("productService");
		    // Use the path to the product bean to get the root of the product tree
		    GenericSoftwareObject productsTree;
		    // The product tree is loaded from "/product.xml" through the productService obtained
		    // from the context; only its root object's status is read.
		    productsTree = (GenericSoftwareObject) service.getSoftwareObjectTree("/product.xml", null).getRoot();

            // The raw status number is logged first, followed by a legend of the numeric values,
            // so the log can be read without the status constants.
            LogUtils.getLog().logEvent(this,"msg1","InstallAction was " + productsTree.getInstallStatus());
            LogUtils.getLog().logEvent(this,"msg1","Where  READY_TO_INSTALL = " + 1);
            LogUtils.getLog().logEvent(this,"msg1","   and  INSTALLING = " + 2);
            LogUtils.getLog().logEvent(this,"msg1","   and  INSTALLED = " + 3);
            LogUtils.getLog().logEvent(this,"msg1","   and  UNINSTALLED = " + 4);
            LogUtils.getLog().logEvent(this,"msg1","   and  FAILED = " + 5);
            LogUtils.getLog().logEvent(this,"msg1","   and  REPLACING = " + 6);

            // install status 4 = UNINSTALLED, 5 = FAILED
            if(productsTree.getInstallStatus() == 4){
                // Status 4 is logged as a rollback after a cancellation or a failure, and it
                // counts as a failure just as status 5 does.
                LogUtils.getLog().logEvent(this,"msg1","InstallAction was rolled back due to cancellation or failure");                
                result = false;
            }
            else if(productsTree.getInstallStatus() == 5){
                LogUtils.getLog().logEvent(this,"msg1","InstallAction was rolled back due to failure");                
                result = false;
            }
        } 
        catch(ServiceException se) 
		{
	        // A ServiceException is printed to standard output rather than logged, and the method
	        // then returns the default true.
	        System.out.println(se.toString());		    
		}
		return result;
	}

	/**
	 * initializeUIsummaryOf
	 *  
	 * @param context ISDialogContext
	 */
	public void initializeUIsummaryOf(ISDialogContext context) {
	    // Each step appends to this string, and step 4 shows the finished string in the panel.
	    String html = "";
        int ret = 1; // set to 0 once a migration step reported an error

            //
            // Step 1 - write out installation errors to summary.html
            //
		    if (context.resolveString("$V(FILE_INSTALL_ERROR)").equalsIgnoreCase("true")){
	            // Step 1 runs only when FILE_INSTALL_ERROR resolves to "true", ignoring case. It
	            // adds the localized FAILURE label and the FILE_COPY_ERROR text, each followed by
	            // two breaks, so later sections can append without a separator of their own.
	            html = html + context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, FAILURE)") +
	              "<br>" + "<br>" +
		          context.resolveString("$V(FILE_COPY_ERROR)") +
	              "<br>" + "<br>";
		    }
		    
            //
            // Step 2 - report the migration results of the fix pack update
            //
            // Check the hidden panel if fix pack is active or not
            if((context.resolveString("$V(INSTALL_SELECT_EXISTING)").equalsIgnoreCase("true")) &&
	       (context.resolveString("$P(fController.active)").equalsIgnoreCase("true"))){
            // Step 2 runs only when both INSTALL_SELECT_EXISTING and the hidden panel property
            // fController.active resolve to "true". Otherwise ret stays 1 and no migration report
            // is added.
            try {
    	            // These two names are reused by every report below, and each report assigns
    	            // them again before reading them.
    	            String messageLogFile = "";
                    String propFnameText = "";

                    // install level 300 on release esrchr1
    	            if((context.resolveString("$V(EXISTING_INSTALL_LEVEL)").equalsIgnoreCase("300")) && 
                       (context.resolveString("$V(EXISTING_RELEASE_LEVEL)").equalsIgnoreCase("esrchr1"))) {
                    	
                        // results from running the max docs migration
        	            String MaxDoc_messageKey = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, migrateMaxDocsForCollection.1)");
        	            // Each migration step has a paired .out and .err log under
        	            // NODE_ROOT/logs/install, and $N resolves the path into the platform's
        	            // native form. The .out log supplies the message and the .err log supplies
        	            // any error text.
        	            String maxDocScriptCustomOUTFileName    = context.resolveString("$N($V(NODE_ROOT)/logs/install/fp1MigrateMaxDocs.out)");
        	            String maxDocScriptCustomERRFileName    = context.resolveString("$N($V(NODE_ROOT)/logs/install/fp1MigrateMaxDocs.err)");
        	            // getMessageFromFile takes the .out log, the resolved localized text and
        	            // the bundle name. The returned value is resolved again through the
        	            // context before it is appended.
        	            String msg = Utils.getMessageFromFile(maxDocScriptCustomOUTFileName, MaxDoc_messageKey, "com.ibm.es.install.EsInstallResourceBundle");
        	            html = html + context.resolveString(msg);
        	            // A failure is detected only when the returned value is exactly the bare
        	            // resource key name, not the localized text. For example, a return of
        	            // "migrateMaxDocsForCollection.1" sets ret to 0, while any other string
        	            // leaves ret unchanged.
        	            if(msg != null && msg.equals("migrateMaxDocsForCollection.1"))
        	            	ret = 0;
        
                        // if exception or stderr error happened, append error string into status summery
                        Vector stdOutText = Utils.getResultsFromFile(maxDocScriptCustomERRFileName, null, null, false);
        	            // The stderr lines are joined with HTML breaks. Only text that is not
        	            // blank after trimming is appended, followed by a divider line, so an
        	            // empty or missing error log adds nothing.
        	            String errMsg = Utils.addBrToVectorStrings(stdOutText);
        		        if(errMsg.trim().length()>0){
        	            	html = html + "<br><br>" + errMsg;
        	            	html = html + "<br><br>" + "----------------------------------------------------------" ;
        		        }
        
        	            // results from running the MigrateHTMLConfigFile
                        messageLogFile = context.resolveString("$N($V(NODE_ROOT)/logs/install/fp1MigrateHtmlMetaData.out)");
                        // messageLogErr is declared inside this if block, so each later block
                        // declares its own.
                        String messageLogErr = context.resolveString("$N($V(NODE_ROOT)/logs/install/fp1MigrateHtmlMetaData.err)");
                        propFnameText = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, MigrateHTMLMetaDataConfigFile.MigrateError)");
                        msg = Utils.getMessageFromFile(messageLogFile, propFnameText, "com.ibm.es.install.EsInstallResourceBundle");
                        // Unlike the first report in this block, each later message is preceded by
                        // two breaks.
                        html = html + "<br><br>" + context.resolveString(msg);
                        if(msg != null && msg.equals("MigrateHTMLMetaDataConfigFile.MigrateError"))
                        	ret = 0;
        
                
                        // if exception or stderr error happened, append error string into status summery
                        stdOutText = Utils.getResultsFromFile(messageLogErr, null, null, false);
        	            // This is the same stderr handling as for the max docs log, applied to the
        	            // HTML metadata .err file.
        	            errMsg = Utils.addBrToVectorStrings(stdOutText);
        		        if(errMsg.trim().length()>0){
        		            	html = html + "<br><br>" + errMsg;
            	        	html = html + "<br><br>" + "----------------------------------------------------------" ;
        		        }
        		        
        		        // results from running the DL password migration
                        messageLogFile = context.resolveString("$N($V(NODE_ROOT)/logs/install/fp1MigrateDlPassword.out)");
                        // The DL password step is the third and last report that runs only for
                        // install level 300 on esrchr1.
                        messageLogErr = context.resolveString("$N($V(NODE_ROOT)/logs/install/fp1MigrateDlPassword.err)");
                        propFnameText = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, MigrateDLPassword.MigrateError)");
                        msg = Utils.getMessageFromFile(messageLogFile, propFnameText, "com.ibm.es.install.EsInstallResourceBundle");
                        html = html + "<br><br>" + context.resolveString(msg);
                        if(msg != null && msg.equals("MigrateDLPassword.MigrateError"))
                        	ret = 0;
        
                
                        // if exception or stderr error happened, append error string into status summery
                        stdOutText = Utils.getResultsFromFile(messageLogErr, null, null, false);
        	            // This is the same stderr handling, applied to the DL password .err file.
        	            errMsg = Utils.addBrToVectorStrings(stdOutText);
        		        if(errMsg.trim().length()>0){
        		            	html = html + "<br><br>" + errMsg;
            	        	html = html + "<br><br>" + "----------------------------------------------------------" ;
        		        }
                    }
                                        
                    // release esrchr1
                    if((context.resolveString("$V(EXISTING_RELEASE_LEVEL)").equalsIgnoreCase("esrchr1"))) {
                                            
                        // results from running the MigrateAppIdConfigFile
                        messageLogFile = context.resolveString("$N($V(NODE_ROOT)/logs/install/fp2MigrateAppIdsConfigFile.out)");
                        // This block runs for every esrchr1 install, whatever its level. For
                        // example, esrchr1 at level 300 reaches this point after three reports,
                        // while esrchr1 at another level starts its reports here.
                        String messageLogErr = context.resolveString("$N($V(NODE_ROOT)/logs/install/fp2MigrateAppIdsConfigFile.err)");
                        propFnameText = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, MigrateAppIdsConfigFile.1)");

                        // Two breaks are added only when earlier text exists, so this report does
                        // not begin with blank lines when it is the first section.
                        if(html.trim().length()>0)
                        	html = html + "<br><br>";
                        
                        String msg = Utils.getMessageFromFile(messageLogFile, propFnameText, "com.ibm.es.install.EsInstallResourceBundle");
                        html = html + context.resolveString(msg);
                        // This uses the same bare-key test as the reports above: a return equal to
                        // "MigrateAppIdsConfigFile.1" marks the migration as failed.
                        if(msg != null && msg.equals("MigrateAppIdsConfigFile.1"))
                        	ret = 0;
        
                        // if exception or stderr error happened, append error string into status summery
                        Vector stdOutText = Utils.getResultsFromFile(messageLogErr, null, null, false);
        	            // This is the same stderr handling, applied to the app id migration .err
        	            // file.
        	            String errMsg = Utils.addBrToVectorStrings(stdOutText);
        		        if(errMsg.trim().length()>0){
        		            	html = html + "<br><br>" + errMsg;
            	        	html = html + "<br><br>" + "----------------------------------------------------------" ;
        		        }
        		        
                        // results from running the Migration of Configuration Files
                        propFnameText = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, MigrateConfigurationFiles.MigrateError)");
                        // This reads MigrateConfigurationFiles822.txt with the MigrateError key.
                        // The esrchr1/esrchr2 block below reads MigrateConfigurationFiles.txt with
                        // the same key, so an esrchr1 install reports both files.
                        messageLogFile    = context.resolveString("$N($V(NODE_ROOT)/logs/install/MigrateConfigurationFiles822.txt)");
                        messageLogErr = context.resolveString("$N($V(NODE_ROOT)/logs/install/MigrateConfigurationFiles822.err)");
                        msg = Utils.getMessageFromFile(messageLogFile, propFnameText, "com.ibm.es.install.EsInstallResourceBundle");
                        html = html + "<br><br>" + context.resolveString(msg);
                        if(msg != null && msg.equals("MigrateConfigurationFiles.MigrateError"))
                        	ret = 0;
        
                        // if exception or stderr error happened, append error string into status summery
                        stdOutText = Utils.getResultsFromFile(messageLogErr, null, null, false);
        	            // This is the same stderr handling, applied to
        	            // MigrateConfigurationFiles822.err.
        	            errMsg = Utils.addBrToVectorStrings(stdOutText);
        		        if(errMsg.trim().length()>0){
        		            	html = html + "<br><br>" + errMsg;
            	        	html = html + "<br><br>" + "----------------------------------------------------------" ;
        		        }
        		        
                        // results from running the Nodes.ini Migration File
                        propFnameText = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, MigrateNodesIniFile.1)");
                        // The Nodes.ini migration is the last report that runs only for esrchr1.
                        messageLogFile    = context.resolveString("$N($V(NODE_ROOT)/logs/install/fp2MigrateNodesIniFile.out)");
                        messageLogErr = context.resolveString("$N($V(NODE_ROOT)/logs/install/fp2MigrateNodesIniFile.err)");
                        msg = Utils.getMessageFromFile(messageLogFile, propFnameText, "com.ibm.es.install.EsInstallResourceBundle");
                        html = html + "<br><br>" + context.resolveString(msg);
                        if(msg != null && msg.equals("MigrateNodesIniFile.1"))
                        	ret = 0;
        
                        // if exception or stderr error happened, append error string into status summery
                        stdOutText = Utils.getResultsFromFile(messageLogErr, null, null, false);
        	            // This is the same stderr handling, applied to the Nodes.ini .err file.
        	            errMsg = Utils.addBrToVectorStrings(stdOutText);
        		        if(errMsg.trim().length()>0){
        		            	html = html + "<br><br>" + errMsg;
            	        	html = html + "<br><br>" + "----------------------------------------------------------" ;
        		        }
                    }

                    // release esrchr1 or esrchr2
                    if((context.resolveString("$V(EXISTING_RELEASE_LEVEL)").equalsIgnoreCase("esrchr1")) ||
                       (context.resolveString("$V(EXISTING_RELEASE_LEVEL)").equalsIgnoreCase("esrchr2"))){
                        // results from running the Migration of Configuration Files
                        propFnameText = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, MigrateConfigurationFiles.MigrateError)");
                        // This block runs for esrchr1 and esrchr2. Worked through: esrchr1 at
                        // level 300 gives seven reports, esrchr1 at another level gives four, and
                        // esrchr2 gives this one alone.
                        messageLogFile    = context.resolveString("$N($V(NODE_ROOT)/logs/install/MigrateConfigurationFiles.txt)");
                        String messageLogErr = context.resolveString("$N($V(NODE_ROOT)/logs/install/MigrateConfigurationFiles.err)");
                        String msg = Utils.getMessageFromFile(messageLogFile, propFnameText, "com.ibm.es.install.EsInstallResourceBundle");
                        html = html + "<br><br>" + context.resolveString(msg);
                        // Only this check trims the returned message, so a key returned with
                        // surrounding whitespace still counts as a failure here.
                        if(msg != null && msg.trim().equals("MigrateConfigurationFiles.MigrateError"))
                        	ret = 0;
                        
                        // if exception or stderr error happened, append error string into status summery
                        Vector stdOutText = Utils.getResultsFromFile(messageLogErr, null, null, false);
        	            // This is the same stderr handling, applied to
        	            // MigrateConfigurationFiles.err.
        	            String errMsg = Utils.addBrToVectorStrings(stdOutText);
        		        if(errMsg.trim().length()>0){
        		            	html = html + "<br><br>" + errMsg;
            	        	html = html + "<br><br>" + "----------------------------------------------------------" ;
        		        }
                    }

            } catch(Exception ioe) {
                // Any exception in step 2 is logged and the remaining reports are skipped. Text
                // appended so far and any ret value already set are kept, and steps 3 and 4 still
                // run.
                LogUtils.getLog().logEvent(this,"err",ioe);
            }
    }
    
            //
            // Step 3 - write out summary for success/failure
            //
            if (!installationSuccess(context) || ret==0 || !context.resolveString("$V(FILE_INSTALL_ERROR)").equalsIgnoreCase("false")) {
                 // The failure line is chosen when installationSuccess returns false, when any
                 // migration set ret to 0, or when FILE_INSTALL_ERROR resolves to anything other
                 // than "false". This test is stricter than step 1, which needs "true" to add its
                 // text, so a value such as "yes" adds no error text but still gives failure.
                 html = html + "<br><br>" +
                    context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, ES_SUMMARY_FAILURE)");
                 // The same localized summary text is also passed, with the path resolved from
                 // NLS_LOG, to Utils.nlsLog. The success branch does the same.
                 Utils.nlsLog(context.resolveString("$V(NLS_LOG)"), context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, ES_SUMMARY_FAILURE)"));
            } else {
                 html = html + "<br><br>" + 
                      context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, ES_SUMMARY_SUCCESS)");
                 Utils.nlsLog(context.resolveString("$V(NLS_LOG)"), context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, ES_SUMMARY_SUCCESS)"));
            }
            
            //
            // Step 4 - update html summary page
            //
		try {
            // The control is looked up by the name "summary" on the current panel. When none is
            // found, the built text is dropped without notice.
            ISHtmlControl summaryPage = null;
                        summaryPage = context.getISPanel().getISHtmlControl("summary"); 
            if (summaryPage != null) {
                summaryPage.setText(html);
            } 
        }
        catch (Exception e)

        {

            // Lookup or setText errors are logged only, and the panel keeps whatever text it had.
            LogUtils.getLog().logEvent(this, "err", e);
        }

    }
}
