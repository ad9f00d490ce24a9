/*
 * Shows the install welcome screen on the console while the shared static flag
 * FrameBeginConsoleImpl.block is true. The finally block sets the flag back to false even if
 * resolving or printing throws. The message expression names the product bundle, is resolved
 * through the wizard services, converted from HTML to text and printed as a page.
 */
package com.installshield.essetup.event.dialog.console;

import com.ibm.es.install.EsConstants;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.util.HtmlToTextConverter;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleWizardUI;

/**
* The action associated with this dialog.
*/
public class PanelWelcomeConsoleImpl
{
    public final static String COPYRIGHT = "IBM ConfidentialOCO Source Materials "
+ "WebSphere Information Integrator OmniFind Edition Version 8.2 "
+ "(Program Number:  5724-C74)"
+ "(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not "
+ "published or otherwise divested of its trade secrets, irrespective of what "
+ "has been deposited with the U.S. Copyright Office.";


    /**
     * Display the welcome message associated with the first screen.
     *
     * @param context  dialog context
     */
    public void consoleInteractionWelcome(ISDialogContext context) {
    	FrameBeginConsoleImpl.block = true;
    	try{
	        TTYDisplay tty = ((ConsoleWizardUI) context.getWizardUI()).getTTY();
	        // The arguments are passed by position: the display name twice, then the resolved VRCF
	        // variable, and the bundle's WELCOME_MSG entry has to match that order.
	        String message = "$L(" + EsConstants.MSG_BUNDLE + ", WELCOME_MSG, " +
	        				 "$P(displayName), $P(displayName),$V(VRCF))";
	        tty.printPage(new HtmlToTextConverter().convertText(context.getServices().resolveString(message)));
	        tty.printLine();
    	} finally{
    		FrameBeginConsoleImpl.block = false;
    	}
	}
}
