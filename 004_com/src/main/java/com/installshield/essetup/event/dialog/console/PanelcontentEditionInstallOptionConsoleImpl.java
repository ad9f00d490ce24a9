/*
 * Console page with one option that controls INSTALL_CE_FLAG. Both texts are resolved from the
 * product bundle. A one-option ConsoleChoice is preselected when the flag resolves to true (case
 * ignored), shown after the description, and its final state is stored as true or false.
 * Exceptions are logged and swallowed, and options generation passes the same variable and
 * resource keys to PanelBase.
 */
package com.installshield.essetup.event.dialog.console;

import com.ibm.es.install.EsConstants;
import com.installshield.essetup.event.dialog.common.PanelBase;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.LogUtils;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleChoice;
import com.installshield.wizard.console.ConsoleWizardUI;

/**
* The action associated with this dialog.
*/
public class PanelcontentEditionInstallOptionConsoleImpl extends PanelBase {
    public final static String COPYRIGHT = "IBM ConfidentialOCO Source Materials "
+ "WebSphere Information Integrator OmniFind Edition Version 8.2 "
+ "(Program Number:  5724-C74)"
+ "(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not "
+ "published or otherwise divested of its trade secrets, irrespective of what "
+ "has been deposited with the U.S. Copyright Office.";

    public void consoleInteractioncontentEditionInstallOption(ISDialogContext context) {
        TTYDisplay tty = ((ConsoleWizardUI) context.getWizardUI()).getTTY();

        try {

            String description = LocalizedStringResolver.resolve(EsConstants.MSG_BUNDLE + "", "content.edition.option.desc");
            String choiceToSkip = LocalizedStringResolver.resolve(EsConstants.MSG_BUNDLE + "", "content.edition.skip.installation");

            ConsoleChoice choice = new ConsoleChoice();
            choice.setOptions(new String[] {choiceToSkip});
            choice.setMultiSelect(true);
            
            String current = context.resolveString("$V(INSTALL_CE_FLAG)");
            // The option's selected state stands for the flag. For example, a current value of
            // TRUE preselects option 0, and if the user keeps it the flag is stored as true.
            if (current.equalsIgnoreCase("true")){
                choice.setSelected(0);
            }
            
            tty.printLine(description);
            tty.printLine();
            choice.consoleInteraction(tty);
            tty.printLine();

            // The flag is always rewritten, even when nothing changed. Any earlier value other
            // than true, such as yes, is therefore not preselected and is stored as false unless
            // the user selects the option.
            if (choice.isSelected(0)) {
                context.getServices().getISDatabase().setVariableValue("INSTALL_CE_FLAG", "true");
            } else {
                context.getServices().getISDatabase().setVariableValue("INSTALL_CE_FLAG", "false");
            }

        } catch (Exception e) {
            LogUtils.getLog().logEvent(this, "err", e);
        }
    }

    public void generateOptionsEntriescontentEditionInstallOption(ISOptionsContext context) {
        super.generateOptions(context, "INSTALL_CE_FLAG", "content.edition.option.desc", "content.edition.skip.installation");
    }
}
