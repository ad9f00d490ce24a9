/*
 * Console handlers for the closing wizard frame: the pre handler prints a blank line, a rule and
 * the frame title, then leaves Cancel as the only navigation option shown, and the post handler
 * asks the same console UI to display its options.
 */
package com.installshield.essetup.event.dialog.console;

import com.installshield.event.ui.ISDialogFrameContext;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleWizardUI;

public class FrameFinishConsoleImpl 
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

    public void preConsoleInteractionFinish(ISDialogFrameContext context)
    {
        // The cast assumes the console wizard UI; another UI type throws ClassCastException.
        ConsoleWizardUI wizardUI = (ConsoleWizardUI) context.getWizardUI();
        TTYDisplay tty = wizardUI.getTTY();
        tty.printLine();
        tty.printHRule();
        tty.printLine(context.getISFrame().getTitle());
        tty.printLine();

        // Cancel type 2 is used only by this frame; the other frames in these handlers set 1.
        wizardUI.setCancelType(2);
        wizardUI.showNext(false);
        wizardUI.showBack(false);
        wizardUI.showHelp(false);
        wizardUI.showCancel(true);
    }
        
    /**
     * Displays the TTY options.
     */
    public void postConsoleInteractionFinish(ISDialogFrameContext context)
    {
        ((ConsoleWizardUI) context.getWizardUI()).displayOptions();
    }
}
