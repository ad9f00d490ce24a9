/*
 * Shows an update-check summary in a console wizard and takes away the option to go forward from
 * it. consoleInteractionUpdateCheck gets the text from getSummary, which reads the install
 * database variable named by SUMMARY_KEY. It then converts that HTML to plain text, prints it and
 * hides the Next choice. A lookup failure is logged and treated as an empty summary, so the panel
 * still prints.
 */
package com.installshield.essetup.event.dialog.console;

import com.installshield.database.designtime.ISVariableDef;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.util.HtmlToTextConverter;
import com.installshield.util.LogUtils;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleWizardUI;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.WizardServices;

public class PanelUpdateCheckConsoleImpl 
{
   /** The copyright information. */
   public static final String COPYRIGHT = "ExampleCo Confidential" + "OCO Source Materials " + "DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number: " + " 5724-C74)" + "(c ) Copyright ExampleCo 2003, 2004, 2005. " + " The source code for this program is not " + "published or otherwise divested of " + "its trade secrets, irrespective of what has " + "been deposited with the U.S. Copyright Office.";
  
  /**
   * Retrieves the UI context and displays the update check summary.
   */
  public void consoleInteractionUpdateCheck(ISDialogContext dialogContext) 
  {
    ConsoleWizardUI consoleUI = ((ConsoleWizardUI)dialogContext.getWizardUI());
    WizardServices services = dialogContext.getServices();
    TTYDisplay tty = consoleUI.getTTY();
    // getSummary never returns null, so the conversion below needs no null check.
    String checkResults = getSummary(services);
    
    // Display update summary.
    tty.printLine();
    tty.printPage(new HtmlToTextConverter().convertText(checkResults));
    
    // Do not show the next option.
    ConsoleWizardUI consoleUI2 = ((ConsoleWizardUI)consoleUI);
    // With showNext(false) the console panel offers no Next choice, so the user cannot move past
    // this summary.
    consoleUI2.showNext(false);
  }
    
  // Utility method to return the summary message.
  private String getSummary(WizardServices services)
  {
    try 
    {
      // SUMMARY_KEY evaluates to INSTALL_CHECK_PROPERTY_summary_msg, because every dot in
      // summary.msg becomes an underscore. A ServiceException from any step of this lookup chain
      // lands in the catch below.
      ISVariableDef var = services.getISDatabase().getDatabaseDef().getVariable(SUMMARY_KEY);

      // A variable that is not defined gives an empty summary rather than an error.
      if (var == null) 
        return "";
	  
	  return var.getValue();
	}
	catch (ServiceException se) 
	{
	  // The exception is logged, not rethrown, so the panel shows an empty summary instead of
	  // failing.
	  LogUtils.getLog().logEvent(this, "err", se);
	  return "";
	}
  }
  
  /** 
   * The key of the variable holding the install summary message.
   */
  private static final String SUMMARY_KEY = "INSTALL_CHECK_PROPERTY_" + 
                                      "summary.msg".replace('.', '_');
}
