package com.installshield.essetup.event.dialog.common;

import com.ibm.es.install.EsConstants;
import com.ibm.es.install.EsValidations;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleWizardUI;

/**
 * Custom UI Panel for SSHostInfo.
 */

public class SearchServerHostInfo extends HostInfo {
	/**
	 * Id, used to prefix the variable name.
	 */
	protected int id;

    /**
     * Initialize console.
     *
     * @param context The context.
     * @param _id The Id of ES server, used in the variable names.
     */
    protected void initConsole(ISDialogContext context, int _id) {
        // The cast requires the console UI; with any other UI it throws before the try block, so
        // the exception is not logged here.
        TTYDisplay tty = ((ConsoleWizardUI) context.getWizardUI()).getTTY();
        java.lang.Exception e = null;
        try {
            // ccount first holds the heading for server id. It is reused below for the node root
            // answer.
            String ccount = context.resolveString("$L(" + EsConstants.MSG_BUNDLE + ", searchServer.name, " + _id + ")");
            String hint = LocalizedStringResolver.resolve(EsConstants.MSG_BUNDLE, "panel.destinations.esConfigDirectory");
            tty.printLine(ccount);
            tty.printLine();
            // Variable names carry the server id as a prefix, e.g. id 2 gives SS2_HOSTNAME.
            askAndSetTty(context, "SS" + _id + "_HOSTNAME", "panel.generic.hostname");
            askAndSetTty(context, "SS" + _id + "_PORT", "panel.generic.port");
            askAndSetTty(context, "SS" + _id + "_HTTP_PORT", "panel.http.server.port");
            // The node root is asked for only when the control component is active without the
            // search server. Its default comes from NODE_ROOT.
            if (COMP_CONTROL.isActive(context) && !COMP_SS.isActive(context)) {
                ccount = tty.prompt(hint, context.resolveString("$V(NODE_ROOT)"));
                tty.printLine();
                context.getServices().getISDatabase().setVariableValue("SS" + _id + "_NODE_ROOT", ccount);
            }
        } catch (Exception ee) {
            e = ee;
            context.logEvent(this, "err", e);
        }
    }

    /**
     * Generate options for silent install.
     *
     * @param context The context.
     * @param _id The Id of ES server, used in the variable names.
     */
    protected void genopts(ISOptionsContext context, int _id) {
        // All four variables are written, including NODE_ROOT, even when that field is never asked
        // for.
        generateOptions(context, "SS" + _id + "_HOSTNAME", "feature.searchServer.name", "panel.generic.hostname");
        generateOptions(context, "SS" + _id + "_PORT", "feature.searchServer.name", "panel.generic.port");
        generateOptions(context, "SS" + _id + "_HTTP_PORT", "feature.searchServer.name", "panel.http.server.port");
        generateOptions(context, "SS" + _id + "_NODE_ROOT", "feature.searchServer.name", "panel.destinations.esConfigDirectory");
    }

    /**
     * Initialize GUI.
     *
     * @param context The context.
     */
    protected void initGUI(ISDialogContext context) {
        java.lang.Exception e = null;
        try {
            // This is the reverse of the case that asks for the node root, so the field is
            // editable only when it is asked for.
            if (!COMP_CONTROL.isActive(context) && COMP_SS.isActive(context)) {
                disableControl(context, "esNodeRoot");
            }
        } catch (Exception ee) {
            e = ee;
            context.logEvent(this, "err", e);
        }
    }

    /**
     * Validate user input.
     *
     * @param context The context.
     *
     * @return The validation message.
     *
     * @exception Exception If it could not be validated.
     */
    protected String validateInput(ISDialogQueryContext context) throws Exception 
    {
    	String result = "ok";
    	boolean bEnabled = true;
		/*
		 * Physically check host name
		 */
		bEnabled = !COMP_CONTROL.isActive(context) && COMP_SS.isActive(context);
    	String hostName = "", portString = "", httpPortStr = "", esNodeRoot = "";
		// Each value comes from the named control, backed by the id-prefixed variable.
		hostName = getControlText(context, "hostname", "SS" + id + "_HOSTNAME");
		portString = getControlText(context, "port", "SS" + id + "_PORT");
		httpPortStr = getControlText(context, "httpPort", "SS" + id + "_HTTP_PORT");
		esNodeRoot = getControlText(context, "esNodeRoot", "SS" + id + "_NODE_ROOT");
		
    	result = validateHostName(context, hostName);
    	// The host name result is passed in, so checkPort sees the outcome of the host name check.
    	result = checkPort(context, result, hostName, portString, bEnabled);
    	// The HTTP port and node root are checked only once host and port pass. The first failure
    	// message wins.
    	if (result.equalsIgnoreCase("ok"))
    	{
    		result = EsValidations.validatePortFormat(httpPortStr, 1);
    		if (result.equalsIgnoreCase("ok"))
    		{
			    if(COMP_CONTROL.isActive(context) && !COMP_SS.isActive(context))
			    {
			    	// The node root must be non-empty only in the control-without-search-server
			    	// case.
			    	result = EsValidations.validateEmptyField(esNodeRoot);
			    }
    		}
    	} 
    	
    	/*
    	 * Make sure to flush certain variables
    	 */
    	if(result.equalsIgnoreCase("ok"))
    	{
	        // The variables are dumped only when every check passed.
	        dumpVariable(context, new String[] 
	           {
			        "SS" + id + "_HOSTNAME", "SS" + id + "_PORT", 
			        "SS" + id + "_HTTP_PORT", "SS" + id + "_NODE_ROOT"
	           });
    	}
    	return result;
    }
}
