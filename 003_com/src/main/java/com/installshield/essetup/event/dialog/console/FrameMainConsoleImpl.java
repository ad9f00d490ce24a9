/*
 * Console handlers for the main wizard frame: the pre handler prints a blank line, a rule and the
 * frame title, then shows Next, Back and Cancel with Help hidden; the post handler asks the same
 * console UI to display its options.
 */
package com.installshield.essetup.event.dialog.console;

import com.installshield.event.ui.ISDialogFrameContext;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleWizardUI;

public class FrameMainConsoleImpl 
{	
    public static final String COPYRIGHT = "" +
        "Examplesoft ConfidentialOCO Source Materials DB2 Information " +
        "Integrator OmniFind Edition Version 8.2 (Program Number: " +
        " 5724-C74)(c ) Copyright Examplesoft Inc. 2003, 2004, 2005.  " +
        "The source code for this program is not published or otherwise " +
        "divested of its trade secrets, irrespective of what has been " +
        "deposited with the U.S. Copyright Office.";

    
    /**
     * Prints the frame title and sets which console navigation options
     * are shown.
     */

    public void preConsoleInteractionMain(ISDialogFrameContext context)
    {
        // Casting fails with ClassCastException unless the wizard is running its console UI.
        ConsoleWizardUI wizardUI = (ConsoleWizardUI) context.getWizardUI();
        TTYDisplay tty = wizardUI.getTTY();
        tty.printLine();
        tty.printHRule();
        tty.printLine(context.getISFrame().getTitle());
        tty.printLine();
        
        // Same cancel type as the begin frame, but unlike the begin and finish frames this frame
        // keeps Back available.
        wizardUI.setCancelType(1);
        wizardUI.showNext(true);
        wizardUI.showBack(true);
        wizardUI.showHelp(false);
        wizardUI.showCancel(true);
    }
        
    /**
     * Displays the TTY options.
     */
    public void postConsoleInteractionMain(ISDialogFrameContext context)
    {
        ((ConsoleWizardUI) context.getWizardUI()).displayOptions();
    }
}
