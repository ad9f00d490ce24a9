package com.installshield.essetup.event.dialog.console;

import com.installshield.event.ui.ISDialogFrameContext;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleWizardUI;

/**
 * Displays main menu interaction and takes user input and processes it accordingly
 */
public class FrameMainConsoleImpl {
public static final String COPYRIGHT =
		"Example Software Ltd. ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Example Software Ltd. 2003, 2004, 2005.  The source code for this program is not published or otherwise "+
		"divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
        
	/**
	 * Static and separate from the flag of the same name in FrameBeginConsoleImpl;
	 * postConsoleInteractionMain polls it every 100 ms.
	 */
	static boolean block = false;
	
	/**
	 * invoked before main menu interaction is displayed
	 * @param context The ISDialogFrameContext object
	 */
	public void preConsoleInteractionMain(ISDialogFrameContext context) {
		// Enter and exit are logged as a pair. The finally block writes the exit line even when
		// setup throws, and the exception itself is logged, not rethrown.
		context.logEvent(this,"dbg","Enter pre");
		try {
		ConsoleWizardUI consoleWizardUI = (ConsoleWizardUI) context.getWizardUI();

		TTYDisplay tty = consoleWizardUI.getTTY();

		tty.printLine();

		tty.printHRule();

		tty.printLine(context.getISFrame().getTitle());

		tty.printLine();

		consoleWizardUI.setCancelType(1);

		//Initialize the options for the current panel
        consoleWizardUI.showNext(true);
        // Back is enabled on this frame, unlike the begin frame.
        consoleWizardUI.showBack(true);
    
        consoleWizardUI.showHelp(false);
        consoleWizardUI.showCancel(true);

		} catch (Exception ex){
			
			context.logEvent(this,"dbg",ex);
		} finally{
			context.logEvent(this,"dbg","Exit pre");
		}

	}
	
	/**
	 * invoked after main menu interaction is displayed, where user input is taken via console
	 * and appropriate action is taken
	 * @param context The ISDialogFrameContext object
	 */
	public void postConsoleInteractionMain(ISDialogFrameContext context) {
		try{
    	// The flag is checked before the cast, so a blocked call waits even if the UI is not a
    	// console UI. An interrupt or any other exception ends the method with nothing shown.
    	while (block) {
    		Thread.sleep(100);
    	}
    	ConsoleWizardUI consoleWizardUI = (ConsoleWizardUI) context.getWizardUI();
	
			//Wait for user input
			consoleWizardUI.getTTY().getWriter().flush();
			consoleWizardUI.displayOptions();
			
			}catch (Exception ex){
				
			}
	}

}
