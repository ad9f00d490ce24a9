/*
 * Prints the text of the README_CONTENT variable, after a second resolution, to the console
 * wizard's TTY, logging any exception instead of letting it escape the handler.
 */
package com.installshield.essetup.event.dialog.console;

import com.installshield.event.ui.ISDialogContext;
import com.installshield.util.LogUtils;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleWizardUI;

public class PanelEndInstallMessageConsoleImpl 
{
    public static final String COPYRIGHT = "" +
        "Examplesoft ConfidentialOCO Source Materials DB2 Information " +
        "Integrator OmniFind Edition Version 8.2 (Program Number: " +
        " 5724-C74)(c ) Copyright Examplesoft Inc. 2003, 2004, 2005.  " +
        "The source code for this program is not published or otherwise " +
        "divested of its trade secrets, irrespective of what has been " +
        "deposited with the U.S. Copyright Office.";

    
    /**
     * Prints the readme content to the console.
     */
    public void consoleInteractionEndInstallMessage(ISDialogContext context)
    {
        // Cast to the console wizard UI; a different UI type throws ClassCastException before the
        // try block is reached.
        TTYDisplay tty = ((ConsoleWizardUI) context.getWizardUI()).getTTY();
    		
        // the readme content is quoted and resolved a second time
    		
         try
         {
             tty.printLine(context.resolveString("\"" + context.resolveString("$V(README_CONTENT)") + "\""));
             tty.printLine();
         }
         catch( Exception e)
         {
             // If resolving or printing throws, the trailing blank line is skipped and the error
             // is logged under the err type.
             LogUtils.getLog().logEvent(this, "err", e);
         }		
    }

}
