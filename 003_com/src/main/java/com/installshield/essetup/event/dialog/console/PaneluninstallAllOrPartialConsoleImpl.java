/*
 * Asks on the console whether to uninstall only the fix or everything, and records the answer in
 * two wizard database variables. A two-option ConsoleChoice is shown under a localized title. The
 * first option's label takes the version resolved from $W(readInstallVRCF.valueFound) as a message
 * argument. The chosen index decides how UNINSTALL_FIX_ONLY and UNINSTALL_OMNIFIND are set.
 */
package com.installshield.essetup.event.dialog.console;

import com.installshield.event.ui.ISDialogContext;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleChoice;
import com.installshield.wizard.console.ConsoleWizardUI;

public class PaneluninstallAllOrPartialConsoleImpl {
    public static final String COPYRIGHT = "Acme Software ConfidentialOCO Source Materials "
	+ "DB2 Information Integrator OmniFind Edition Version 8.2 "
	+ "(Program Number:  5724-C74)(c ) Copyright Acme Software 2003, 2004, 2005.  "
	+ "The source code for this program is not published "
	+ "or otherwise divested of its trade secrets, irrespective of what "
	+ "has been deposited with the U.S. Copyright Office.";   	    
    
   public void consoleInteractionuninstallAllOrPartial(ISDialogContext context) 
   {
      ConsoleWizardUI ui = (ConsoleWizardUI)(context.getWizardUI());
      TTYDisplay tty = ui.getTTY();
      try
      {
	     String title = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, Uninstall.partial.or.all.title)");
	     ConsoleChoice ui2 = new ConsoleChoice();
	     String strUIVersion = context.resolveString("$W(readInstallVRCF.valueFound)");
	     String strPartial = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, Uninstall.partial, "+strUIVersion+")");
	     String strComplete = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, Uninstall.all)");
	     String[] options = new String[2];
	     options[0] = strPartial;
	     options[1] = strComplete;
	     ui2.setOptions(options);
	     // Index 0, the partial option, is preselected, and single selection keeps the answer to
	     // one index.
	     ui2.setSelected(0);
	     ui2.setMultiSelect(false);
	     tty.printLine(title);
	     tty.printLine();
             ui2.consoleInteraction(tty);
	     // Index 0 sets UNINSTALL_FIX_ONLY to true and UNINSTALL_OMNIFIND to false; any other
	     // index sets the reverse, so the two variables hold opposite values once both writes
	     // succeed.
	     if(ui2.getSelectedIndex() == 0)
	     {
		   context.getServices().getISDatabase().setVariableValue("UNINSTALL_FIX_ONLY","true");
		   context.getServices().getISDatabase().setVariableValue("UNINSTALL_OMNIFIND","false"); 
	     }
	     else
	     {
		   context.getServices().getISDatabase().setVariableValue("UNINSTALL_FIX_ONLY","false");
		   context.getServices().getISDatabase().setVariableValue("UNINSTALL_OMNIFIND","true");
	     }		
         }         
	 catch(Exception e)
	 {
            // Errors go to the context's service log. If a write fails partway, the variable
            // written before it keeps its new value.
            context.getServices().logEvent(this,"err",e);
	 }
   }
}
