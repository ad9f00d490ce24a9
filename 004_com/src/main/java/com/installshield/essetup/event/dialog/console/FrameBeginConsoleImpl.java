package com.installshield.essetup.event.dialog.console;

import com.installshield.event.ui.ISDialogFrameContext;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleWizardUI;

/**
 * Console handler for the begin frame.
 */

public class FrameBeginConsoleImpl {
public static final String COPYRIGHT =
		"Example Software Ltd. ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Example Software Ltd. 2003, 2004, 2005.  The source code for this program is not published or otherwise "+
		"divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
        
	/**
	 * Static, so one flag covers every instance; postConsoleInteractionBegin polls it every 100 ms
	 * until it is false.
	 */
	static boolean block = false;
	
	/**
	 * invoked before main menu interaction is displayed
	 * @param context The ISDialogFrameContext object
	 */
	public void preConsoleInteractionBegin(ISDialogFrameContext context) {
		// The cast throws ClassCastException if the wizard is not running with the console UI.
		ConsoleWizardUI consoleWizardUI = (ConsoleWizardUI) context.getWizardUI();

		TTYDisplay tty = consoleWizardUI.getTTY();

		tty.printLine();

		tty.printHRule();

		tty.printLine(context.getISFrame().getTitle());

		tty.printLine();

		consoleWizardUI.setCancelType(1);

		//Initialize the options for the current panel
		consoleWizardUI.showNext(true);
		consoleWizardUI.showBack(false);

		consoleWizardUI.showHelp(false);

        consoleWizardUI.showCancel(true);

	}
	
	/**
	 * invoked after main menu interaction is displayed, where user input is taken via console
	 * and appropriate action is taken
	 * @param context The ISDialogFrameContext object
	 */
	public void postConsoleInteractionBegin(ISDialogFrameContext context) {
    	try {
    		ConsoleWizardUI consoleWizardUI = (ConsoleWizardUI) context.getWizardUI();
    		
    		// Any exception here, including an interrupt while waiting, ends the method without
    		// showing the options.
    		while (block) {
    			Thread.sleep(100);
    		}
    		
    		//Wait for user input
    		consoleWizardUI.getTTY().getWriter().flush();
    		// Runs after the flush above so header text already written through the TTY writer
    		// appears before the options.
    		consoleWizardUI.displayOptions();
    	}
    	catch (Exception e) {
    	}

	}
        
	
}
