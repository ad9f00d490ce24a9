/*
 * Prints the uninstall assembly check error on the console. The message is resolved with the
 * product display name filling both of its placeholders, converted from HTML to text and printed
 * after a blank line, and then the console wizard is told to hide Next.
 */
package com.installshield.essetup.event.dialog.console;

import com.installshield.event.ui.ISDialogContext;
import com.installshield.util.HtmlToTextConverter;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleWizardUI;

public class PanelUninstallAssemblyCheckConsoleImpl {

	public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials " + "WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)" + "(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published " + "or otherwise divested of its trade secrets, irrespective of what has been " + "deposited with the U.S. Copyright Office.";	
   
   private final String ERROR_MSG = "$L(com.installshield.wizardx.i18n.WizardXResources, UninstallAssemblyCheckPanel.errorMessage, $P(displayName), $P(displayName))";
   
	public void consoleInteractionUninstallAssemblyCheck(ISDialogContext context) 
   {
		TTYDisplay tty = ((ConsoleWizardUI)context.getWizardUI()).getTTY();
      		
 		String msg = context.getServices().resolveString(ERROR_MSG);
			
 		tty.printLine();
 		HtmlToTextConverter html2text = new HtmlToTextConverter();
 		// Unlike the summary panels, the converted text is printed without trimming.
 		tty.printPage( html2text.convertText(msg) );
 		((ConsoleWizardUI)context.getWizardUI()).showNext(false);
		
   	}		
}
