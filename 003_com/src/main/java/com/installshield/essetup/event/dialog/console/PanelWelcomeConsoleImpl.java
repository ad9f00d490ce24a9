/*
 * Resolves the WELCOME_MESSAGE expression through the wizard services, converts the HTML it yields
 * to plain text and pages it onto the console as the install welcome. No state is kept between
 * calls. The dialog context must belong to a console wizard, because its UI is cast to
 * ConsoleWizardUI.
 */
package com.installshield.essetup.event.dialog.console;

import com.installshield.event.ui.ISDialogContext;
import com.installshield.util.HtmlToTextConverter;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleWizardUI;
import com.installshield.wizard.service.WizardServices;

public class PanelWelcomeConsoleImpl 
{
   /** The copyright information. */
   public static final String COPYRIGHT = "ExampleCo Confidential" + "OCO Source Materials " + "DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number: " + " 5724-C74)" + "(c ) Copyright ExampleCo 2003, 2004, 2005. " + " The source code for this program is not " + "published or otherwise divested of " + "its trade secrets, irrespective of what has " + "been deposited with the U.S. Copyright Office.";

  /**
   * Retrieves the UI context and the default text that will appear in the panel.
   */
  public void consoleInteractionWelcome(ISDialogContext dialogContext) 
  {
    // The cast fails with ClassCastException under any non-console UI.
    ConsoleWizardUI consoleUI = ((ConsoleWizardUI)dialogContext.getWizardUI());
    WizardServices services = dialogContext.getServices();
    TTYDisplay tty = consoleUI.getTTY();
    HtmlToTextConverter converter = new HtmlToTextConverter();
    
    // Print the introduction.
    String welcomeText = services.resolveString(WELCOME_MESSAGE);
    // The message resource holds HTML, so it is converted before being paged, one screen at a
    // time.
    tty.printPage(converter.convertText(welcomeText));
    tty.printLine();
  }
  
  /**
   * The $L expression fills the WelcomePanel.message key with five $P properties in order:
   * displayName three times, then vendor and vendorWebsite.
   */
  private static final String WELCOME_MESSAGE = 
         "$L(com.installshield.product.i18n.ProductResources, WelcomePanel.message,"
       + " $P(displayName), $P(displayName), $P(displayName), $P(vendor)," 
       + " $P(vendorWebsite))";
}
