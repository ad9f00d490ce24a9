/*
 * Runs the console version of a panel that sets the INSTALL_INFOCENTER_FLAG variable, which
 * decides whether the information center is installed. consoleInteractioninfoCenterInstallOption
 * shows a single checkbox preset from the flag and writes the flag back as true or false.
 * queryExitinfoCenterInstallOption then reads that flag and, when it is false, fills IC_HOSTNAME
 * and IC_PORT with a fixed hosted address. generateOptionsEntriesinfoCenterInstallOption writes
 * the flag as one -V line for an options file.
 */
package com.installshield.essetup.event.dialog.console;

import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.LogUtils;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.OptionsTemplateEntry;
import com.installshield.wizard.console.ConsoleChoice;
import com.installshield.wizard.console.ConsoleWizardUI;

import java.util.Vector;

public class PanelinfoCenterInstallOptionConsoleImpl  {

    public static final String COPYRIGHT = 
    "IBM Confidential" +
    "OCO Source Materials " +
    "DB2 Information Integrator OmniFind Edition " + 
    "Version 8.2 (Program Number:  5724-C74)" +
    "(c ) Copyright IBM Corp. 2003, 2004, 2005. " + 
    " The source code for this program is not published " +
    "or otherwise divested of its trade secrets, " +
    "irrespective of what has been deposited with the U.S. Copyright Office." + 
    "";

    /**
     * The choice has one option and multi-select turned on, so it behaves as a checkbox. Selected
     * maps to true and unselected to false, so the flag ends up as one of these two strings unless
     * an exception interrupts the method.
     */
    public void consoleInteractioninfoCenterInstallOption(ISDialogContext context) {

        TTYDisplay tty = ((ConsoleWizardUI)context.getWizardUI()).getTTY();  
        
        try {
            String message = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "info.center.option.desc");
            String description = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "IC.skip.installation");
            String siteFlagMessage = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "info.center.option.ibm.site.msg");
            ConsoleChoice choice = new ConsoleChoice();
            choice.setOptions(new String[] { description });
            choice.setMultiSelect(true);
            // The option starts selected only when the flag already resolves to true, ignoring
            // case; any other value starts it cleared.
            if (context.resolveString("$V(INSTALL_INFOCENTER_FLAG)").equalsIgnoreCase("true")) {
                choice.setSelected(0);
            }
            tty.printLine(message);
            tty.printLine();
            choice.consoleInteraction(tty);
            tty.printLine();
            // This site message is printed after the user has answered, not before the choice is
            // shown.
            tty.printLine(siteFlagMessage);
            tty.printLine();
            if (choice.isSelected(0)) {
                context.getServices().getISDatabase().setVariableValue("INSTALL_INFOCENTER_FLAG","true");
            } 
            else {
                context.getServices().getISDatabase().setVariableValue("INSTALL_INFOCENTER_FLAG","false");
            }
            
        }
        catch (Exception e) {
                LogUtils.getLog().logEvent(this,"err",e);
            }

    }
        
    /**
     * Produces a single entry whose section and prompt reuse the panel's description and option
     * labels. For example, when the flag currently resolves to false, the value line is -V
     * INSTALL_INFOCENTER_FLAG="false".
     */
    public void generateOptionsEntriesinfoCenterInstallOption(ISOptionsContext context) {
        String installOption = null;
        String panelName = context.getPanel().getName();
        Vector templateEntries = context.getOptionEntries(); 
        try {
            // value type 1: generating a template with placeholder values
            if (context.getValueType() == 1) {
                installOption = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources","WizardBean.valueStr");
            }
            else {
                installOption = context.resolveString("$V(INSTALL_INFOCENTER_FLAG)");
            }
            
            String section = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "info.center.option.desc");
            String prompt = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "IC.skip.installation");
            String valueStr = "-V INSTALL_INFOCENTER_FLAG=\"" + installOption + "\"";
            templateEntries.addElement(new OptionsTemplateEntry(section,prompt,valueStr));
        } 
        catch (Exception e) {
            LogUtils.getLog().logEvent(this,"err",e);  
        }
    }
    
    /**
     * Acts only when the flag is false, ignoring case. For true or any other value, IC_HOSTNAME
     * and IC_PORT are left unchanged. This method never sets a return value.
     */
    public void queryExitinfoCenterInstallOption(ISDialogQueryContext context) {
        try {
            String installRemotely = context.resolveString("$V(INSTALL_INFOCENTER_FLAG)");
            // Every pass through this branch overwrites both IC_HOSTNAME and IC_PORT, replacing
            // any host or port held before.
            if (installRemotely.equalsIgnoreCase("false")) {
                // point to the hosted infocenter when it is not installed locally
                context.getServices().getISDatabase().setVariableValue("IC_HOSTNAME","http://publib.boulder.ibm.com/infocenter/wsiihelp/v8r3");
                context.getServices().getISDatabase().setVariableValue("IC_PORT","80");
            }
        }
        catch (Exception e) {
            LogUtils.getLog().logEvent(this,"err",e);
        }
                
    }
}
