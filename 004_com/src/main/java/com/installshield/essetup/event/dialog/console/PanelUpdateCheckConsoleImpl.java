/*
 * Prints a stored summary text on the console and then turns off the Next action. getSummary looks
 * up the variable named by SUMMARY_KEY in the installer database's design-time definitions. It
 * returns an empty string when the variable is missing or the lookup throws, so the page is still
 * printed, only empty.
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

/**
* The action associated with this dialog.
*/
public class PanelUpdateCheckConsoleImpl {

    public final static String COPYRIGHT = "IBM ConfidentialOCO Source Materials "
+ "WebSphere Information Integrator OmniFind Edition Version 8.2 "
+ "(Program Number:  5724-C74)"
+ "(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not "
+ "published or otherwise divested of its trade secrets, irrespective of what "
+ "has been deposited with the U.S. Copyright Office.";
    /**
     * The dots in the suffix become underscores before the prefix is added, so the key is always
     * INSTALL_CHECK_PROPERTY_summary_msg; it is built once when the class loads.
     */
    private static final String SUMMARY_KEY = 
        new StringBuffer().append("INSTALL_CHECK_PROPERTY_")
                          .append("summary.msg".replace('.', '_'))
                          .toString();

    /**
     * Simply display the information.
     *
     * @param context  dialog context
     */
    public void consoleInteractionUpdateCheck(ISDialogContext context) {
        TTYDisplay tty = ((ConsoleWizardUI) context.getWizardUI()).getTTY();
        String summary = getSummary(context.getServices());

        tty.printLine();
        tty.printPage(new HtmlToTextConverter().convertText(summary));
        
        ((ConsoleWizardUI) context.getWizardUI()).showNext(false);
    }
    
    private String getSummary(WizardServices services) {
        try {
            ISVariableDef var = services.getISDatabase().getDatabaseDef().getVariable(SUMMARY_KEY);
            if (var == null) {
                return "";
            }
            else {
                return var.getValue();
            }
        }
        catch (ServiceException e) {
            // The failure is logged instead of being rethrown, so the caller still prints a page
            // and hides Next, only with an empty summary.
            LogUtils.getLog().logEvent(this, "err", e);
            return "";
        }
    }
}
