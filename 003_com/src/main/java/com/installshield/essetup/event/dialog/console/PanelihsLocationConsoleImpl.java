/*
 * Drives the console version of a panel that collects the IHS install directory, the HTTP server
 * port and, when WAS_6 resolves to true, the HTTP admin port. consoleInteractionihsLocation
 * prompts for these values and writes them straight into the installer variables IHS_DIR,
 * HTTP_PORT and HTTP_ADMIN_PORT. queryExitihsLocation then reads them back from the same variable
 * store, validates them when VALIDATION is true, and sets the return value that decides whether
 * the panel may be left. generateOptionsEntriesihsLocation turns the same three variables into -V
 * lines for an options file.
 */
package com.installshield.essetup.event.dialog.console;

import com.ibm.es.install.EsValidations;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.LogUtils;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.OptionsTemplateEntry;
import com.installshield.wizard.console.ConsoleWizardUI;

import java.util.Vector;

public class PanelihsLocationConsoleImpl  {

    public static final String COPYRIGHT = 
    "IBM Confidential" +
    "OCO Source Materials " +
    "DB2 Information Integrator OmniFind Edition " + 
    "Version 8.2 (Program Number:  5724-C74)" +
    "(c ) Copyright IBM Corp. 2003, 2004, 2005. " + 
    " The source code for this program is not published " +
    "or otherwise divested of its trade secrets, " +
    "irrespective of what has been deposited with the U.S. Copyright Office." + 
    "";

    /**
     * Each prompt is given its label together with the variable's current resolved value. The
     * directory and server port are stored before the WAS_6 check, so they are saved even when the
     * admin port is never asked for. Any exception, including one thrown by a prompt, is only
     * logged, and variables that were already set keep their new values.
     */
    public void consoleInteractionihsLocation(ISDialogContext context) {
        TTYDisplay tty = ((ConsoleWizardUI)context.getWizardUI()).getTTY();
        
        try {
            String panelTitle = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","WAS.Directories.IHS");
            String ihsLabel = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","Caption.IHS.Location");
            String httpserverportLabel = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","panel.http.server.port");
            String httpadminportLabel = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","panel.http.admin.port");

            tty.printLine(panelTitle);
            tty.printLine();
            
            String IHS_DIR = tty.prompt(ihsLabel, context.resolveString("$V(IHS_DIR)"));
            tty.printLine();
            String httpserverport = tty.prompt(httpserverportLabel, context.resolveString("$V(HTTP_PORT)"));
            tty.printLine();
            context.getServices().getISDatabase().setVariableValue("IHS_DIR",IHS_DIR);
            context.getServices().getISDatabase().setVariableValue("HTTP_PORT",httpserverport);
            
            // WAS_6 is compared with true ignoring case. Any other value skips the admin port
            // prompt and leaves HTTP_ADMIN_PORT unchanged.
            if (context.resolveString("$V(WAS_6)").equalsIgnoreCase("true")) {
            	String httpadminport = tty.prompt(httpadminportLabel, context.resolveString("$V(HTTP_ADMIN_PORT)"));
	            tty.printLine();
	            context.getServices().getISDatabase().setVariableValue("HTTP_ADMIN_PORT",httpadminport);

            }
            
        }
        catch (Exception e) {
                LogUtils.getLog().logEvent(this,"err",e);
            }

    }
        
    /**
     * Validation is a chain on result: each check runs only while result is still ok, so only the
     * first failure is reported and later checks are skipped. A validator returns either ok or a
     * resource key, and that key is looked up later in the install resource bundle as the message
     * to print.
     */
    public void queryExitihsLocation(ISDialogQueryContext context) {
        String result = "ok";
        String errMsg = "";
        String validationError = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","validation.error.title");
        TTYDisplay tty = ((ConsoleWizardUI)context.getWizardUI()).getTTY();
        String pathname, port1,port2;
        try {
        	pathname = context.getServices().getISDatabase().getVariableValue("IHS_DIR");
        	// HTTP_ADMIN_PORT is checked only when WAS_6 is true, as it is prompted for only then.
        	port1 = context.getServices().getISDatabase().getVariableValue("HTTP_ADMIN_PORT");
        	port2 = context.getServices().getISDatabase().getVariableValue("HTTP_PORT");
            // When VALIDATION is anything but true, result stays ok and the panel is accepted
            // without checking any value.
            String validate =  context.resolveString("$V(VALIDATION)");
            // This flag value is passed unchanged to both port checks.
            int checkNonprivilegedPort = 1;   	
        	if (validate.equalsIgnoreCase("true")) {
	            if (result.equalsIgnoreCase("ok")) {
	                result = EsValidations.validatePath(pathname);
	            }
	            // For example, if validatePath returns a non-ok key for IHS_DIR, neither port is
	            // checked and that key becomes the message shown.
	            if (result.equalsIgnoreCase("ok")) {
	            	result = EsValidations.validatePortFormat(port2,checkNonprivilegedPort );
	            }
	            if (result.equalsIgnoreCase("ok") && context.resolveString("$V(WAS_6)").equalsIgnoreCase("true")) {
	            	result = EsValidations.validatePortFormat(port1,checkNonprivilegedPort );
	            }
	        }
            
            if (result.equalsIgnoreCase("ok")) {
                context.setReturnValue(true);
            }
            else { 
                // result is embedded as the key of a $L lookup, so the printed text is the
                // localized message for whichever validator rejected the input. Setting the return
                // value to false below keeps the user on the panel.
                errMsg=context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, "+ result + ")");
                LogUtils.getLog().logEvent(this, "msg1", "Validation failed on db2 install dir panel with message "+errMsg);
                tty.printLine(validationError);
                tty.printLine(errMsg);
                tty.printLine();

                context.setReturnValue(false);
                
            }
        }
        catch (Exception e) {
        	// If reading or validating throws, only the exception message is logged and this
        	// method sets no return value.
        	LogUtils.getLog().logEvent(this, "msg1", "Validation failed on db2 install dir panel with message "+e.getMessage());
        }
    }
    
    /**
     * Writes three entries in a fixed order: IHS_DIR, HTTP_ADMIN_PORT, then HTTP_PORT. Each entry
     * uses the same section heading and the panel's label for that value. The admin port entry is
     * written whether or not WAS_6 is true.
     */
    public void generateOptionsEntriesihsLocation(ISOptionsContext context) {
        String IHS_DIR = null;
        String httpadminport = null;
        String httpport = null;
        String panelName = context.getPanel().getName();
        Vector templateEntries = context.getOptionEntries(); 
        try {
            // value type 1: generating a template with placeholder values
            if (context.getValueType() == 1) {
                IHS_DIR = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources","WizardBean.valueStr");
                httpadminport = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources","WizardBean.valueStr");
                httpport = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources","WizardBean.valueStr");

            }
            else {
            	// Otherwise the values currently held in the installer variables are written.
            	IHS_DIR = context.resolveString("$V(IHS_DIR)");
            	httpadminport = context.resolveString("$V(HTTP_ADMIN_PORT)");
            	httpport = context.resolveString("$V(HTTP_PORT)");
            }
            
            
            String section = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","WAS.Directories.IHS");
            String prompt = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","Caption.IHS.Location");
            // For example, if IHS_DIR resolves to /opt/ihs, the value line becomes -V
            // IHS_DIR="/opt/ihs", with the value wrapped in double quotes.
            String valueStr = "-V IHS_DIR=\"" + IHS_DIR + "\"";
            templateEntries.addElement(new OptionsTemplateEntry(section,prompt,valueStr));
            
            section = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","WAS.Directories.IHS");
            prompt = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","panel.http.admin.port");
            valueStr = "-V HTTP_ADMIN_PORT=\"" + httpadminport + "\"";
            templateEntries.addElement(new OptionsTemplateEntry(section,prompt,valueStr));
            
            section = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","WAS.Directories.IHS");
            prompt =  LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle","panel.http.server.port");
            valueStr = "-V HTTP_PORT=\"" + httpport + "\"";
            templateEntries.addElement(new OptionsTemplateEntry(section,prompt,valueStr));
        } 
        catch (Exception e) {
            // An exception stops the remaining entries from being added, while entries already
            // added stay in the vector.
            LogUtils.getLog().logEvent(this,"err",e);  
        }
    }
    
}
