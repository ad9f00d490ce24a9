/*
 * Prints the required-software pre-check preview on the console as one page, taking its text from
 * the $W(preReqScanPreview.consoleDisplay) expression resolved through the dialog context.
 */
package com.installshield.essetup.event.dialog.console;

import com.installshield.event.ui.ISDialogContext;
import com.installshield.util.LogUtils;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleWizardUI;

public class PanelrequiredSoftwarePreCheckConsoleImpl
{
	public static final String COPYRIGHT =
"IBM ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";


    public void consoleInteractionrequiredSoftwarePreCheck(ISDialogContext context ) {

    int key=0;
    ConsoleWizardUI wizardUi = (ConsoleWizardUI) context.getWizardUI();
    TTYDisplay tty = wizardUi.getTTY();
 
    try{
      // Any exception from resolving or printing is logged under "err" and not rethrown, so the
      // method returns normally with the page possibly unprinted.
      tty.printPage( context.resolveString("$W(preReqScanPreview.consoleDisplay)"));
    }
    catch(Exception e){
        // write exception stack trace w/ description to log
       LogUtils.getLog().logEvent( this, "err", e);
    }
    }


}
