package com.installshield.essetup.event.dialog.console;

import com.installshield.event.ui.ISDialogFrameContext;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleWizardUI;

/**
 * Console handler for the finish frame.
 */
public class FrameFinishConsoleImpl {
public static final String COPYRIGHT =
		"Example Software Ltd. ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Example Software Ltd. 2003, 2004, 2005.  The source code for this program is not published or otherwise "+
		"divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
        
	/**
	 * invoked before main menu interaction is displayed
	 * @param context The ISDialogFrameContext object
	 */
	public void preConsoleInteractionFinish(ISDialogFrameContext context) {
		// Same header as the other frames, but the cancel type passed is 2 rather than 1. Only
		// Cancel is offered.
		ConsoleWizardUI consoleWizardUI = (ConsoleWizardUI) context.getWizardUI();
		TTYDisplay tty = consoleWizardUI.getTTY();
		tty.printLine();
        tty.printHRule();
        tty.printLine(context.getISFrame().getTitle());
        tty.printLine();

        consoleWizardUI.setCancelType(2);
        
        consoleWizardUI.showNext(false);
		consoleWizardUI.showBack(false);
        consoleWizardUI.showHelp(false);
        consoleWizardUI.showCancel(true);
	}
	
	/**
	 * invoked after main menu interaction is displayed, where user input is taken via console
	 * and appropriate action is taken
	 * @param context The ISDialogFrameContext object
	 */
	public void postConsoleInteractionFinish(ISDialogFrameContext context) {
		// The flush comes first so the header is printed before the options are displayed.
		// Exceptions, including a failed cast of the wizard UI, reach the caller.
		ConsoleWizardUI consoleWizardUI = (ConsoleWizardUI) context.getWizardUI();

		consoleWizardUI.getTTY().getWriter().flush();
		consoleWizardUI.displayOptions();
	}

}
