/*
 * Runs the console version of a panel that asks whether to make a new installation or use an
 * existing one, and records the answer as the complementary pair INSTALL_SELECT_NEW and
 * INSTALL_SELECT_EXISTING. Before prompting, consoleInteractioninstallSelection looks for
 * nodeinfo/es.cfg under NODE_ROOT. If that file is missing, it asks the legacy registry, through
 * readLegacyVpdUsingApis, for an install location under up to four keys, and adopts that location
 * as NODE_ROOT when es.cfg exists there. Finding es.cfg changes the panel text and makes the
 * existing-installation option the default. generateOptionsEntriesinstallSelection writes both
 * variables as one options file entry.
 */
package com.installshield.essetup.event.dialog.console;

import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.product.LegacySoftwareObject;
import com.installshield.product.service.legacyregistry.LegacyRegistryService;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.LogUtils;
import com.installshield.util.MnemonicString;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.OptionsTemplateEntry;
import com.installshield.wizard.console.ConsoleChoice;
import com.installshield.wizard.console.ConsoleWizardUI;

import java.io.File;
import java.util.Vector;

public class PanelinstallSelectionConsoleImpl  {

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
     * Returns the install location of the newest registry entry for key. It returns null when the
     * registry has no entry for that key or when any step throws. Errors are logged and never
     * rethrown, so callers can simply try the next key.
     */
    private String readLegacyVpdUsingApis(String key, ISDialogContext context) {
        String installLocation = null;
        try {
            LegacyRegistryService lrs = (LegacyRegistryService)context.getService("legacyregistryService");
            // initializeRegistry runs on every lookup, before the registry file name is logged and
            // the key is queried.
            lrs.initializeRegistry();
            context.logEvent(this, "msg1", lrs.getVPDFileName());
            LegacySoftwareObject lso = lrs.getNewestSoftwareObject(key);
            if( lso == null ) {
                context.logEvent(this, "msg1", "vpd.properties does not contain info on " + key);
            } else {
                installLocation = lso.getInstallLocation();
                context.logEvent(this, "msg1", "vpd.properties contains info on " + key + " path = " + installLocation);
            }
        } catch (Exception e) {
            context.logEvent(this, "msg1", e.getMessage());
        }
        return installLocation;
    }
    /**
     * Index 0 is the new installation and index 1 the existing one. Index 0 is preselected unless
     * es.cfg is found, either under the current NODE_ROOT or under a location read from the legacy
     * registry. An exception before the answer is read leaves both selection variables as they
     * were.
     */
    public void consoleInteractioninstallSelection(ISDialogContext context) {
        TTYDisplay tty = ((ConsoleWizardUI)context.getWizardUI()).getTTY();
        int i = 0;
        try {
            String panelString = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "install.selection.of.not.found");
            ConsoleChoice choice = new ConsoleChoice();
            String newString = MnemonicString.stripMn(LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "install.selection.new"));
            String prevString = MnemonicString.stripMn(LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "install.selection.existing"));
            choice.setOptions(new String[] { newString,  prevString });
            choice.setSelected(0);
            choice.setMultiSelect(false);

            File fRoot = null;
            String eroot = null;
            context.logEvent(this, "msg1", "SEARCHING for file " + context.resolveString("$N($V(NODE_ROOT)/nodeinfo/es.cfg)"));
            // The same $N expression that was logged is resolved again here, so the file checked
            // is NODE_ROOT/nodeinfo/es.cfg.
            fRoot = new File(context.resolveString("$N($V(NODE_ROOT)/nodeinfo/es.cfg)"));

            if( (fRoot != null) && fRoot.exists() ) {  // if the file in previous path exists
                eroot = context.resolveString("$N($V(NODE_ROOT))");
                panelString = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "version.already.installed.desc");
                // Both indices are set explicitly so that only the existing-installation option is
                // selected.
                choice.setSelected(0, false);
                choice.setSelected(1, true);
            } else {  // if the file in previous path does not exist
                // need to reload the vpd here
                context.logEvent(this, "msg1", "reloading the vpd");
                String key1 = "f26980e274122ef0d7ad29310f73ec7ac6";
                // key2 is key1 with its first three characters replaced by ccc, and key4 is built
                // from key3 in the same way.
                String key2 = "ccc"+key1.substring(3);
                String key3 = "6980e274122ef0d7ad29310f73ec7ac6";
                String key4 = "ccc"+key3.substring(3);
                String path = null; 
                // Keys are tried in order from key1 to key4. The first non-null location wins, and
                // later keys are not queried.
                path = readLegacyVpdUsingApis(key1, context);
                // if the path is still not set, try using data from vpd.properties
                if( path == null ) {
                    path = readLegacyVpdUsingApis(key2, context);
                }
                if( path == null ) {
                    path = readLegacyVpdUsingApis(key3, context);
                }
                if( path == null ) {
                    path = readLegacyVpdUsingApis(key4, context);
                }
                // A location from the registry is used only if es.cfg also exists under it.
                // Otherwise NODE_ROOT is left unchanged and the new-installation option stays the
                // default.
                if ( path != null ) {
                    fRoot = new File(context.resolveString("$N(" + path + "/nodeinfo/es.cfg)"));

                    if( (fRoot != null) && fRoot.exists() ) {  // if the file in previous path exists
                        // NODE_ROOT is changed only here, so later resolutions of $V(NODE_ROOT)
                        // give the location found in the registry.
                        context.getServices().getISDatabase().setVariableValue("NODE_ROOT",path);
                        panelString = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "version.already.installed.desc");
                        choice.setSelected(0, false);
                        choice.setSelected(1, true);
                    }
                }
            } 

            tty.printLine(panelString);
            tty.printLine();
            choice.consoleInteraction(tty);
            // With multi-select off, a single index is returned, and any value other than 0 is
            // treated as the existing-installation choice.
            i = choice.getSelectedIndex();
            if (i == 0) {
                context.getServices().getISDatabase().setVariableValue("INSTALL_SELECT_NEW","true");
                context.getServices().getISDatabase().setVariableValue("INSTALL_SELECT_EXISTING","false");
            }
            else {
                context.getServices().getISDatabase().setVariableValue("INSTALL_SELECT_NEW","false");
                context.getServices().getISDatabase().setVariableValue("INSTALL_SELECT_EXISTING","true");
            }
        }
        catch (Exception e) {
            context.getServices().logEvent(this,"err",e);
        }
 
    }
        
    /**
     * Emits both selection variables in one entry, separated by a newline. In template mode,
     * topComment makes the second line start with ###. With real values, both lines are written
     * plain, for example -V INSTALL_SELECT_NEW="true" followed by -V
     * INSTALL_SELECT_EXISTING="false".
     */
    public void generateOptionsEntriesinstallSelection(ISOptionsContext context) {
        String isNewInstall = null;
        String isPrevInstall = null;
        String panelName = context.getPanel().getName();
        String topComment = "";
        Vector templateEntries = context.getOptionEntries(); 
        try {
            // value type 1: generating a template with placeholder values
            if (context.getValueType() == 1) {
                isNewInstall = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources","WizardBean.valueStr");
                isPrevInstall = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources","WizardBean.valueStr");
                topComment = "### ";
            }
            else {
                isNewInstall = context.resolveString("$V(INSTALL_SELECT_NEW)");
                isPrevInstall = context.resolveString("$V(INSTALL_SELECT_EXISTING)");
            }
            
            String section = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "install.selection.of.not.found");
            // The prompt is a localized message resolved with the two arguments true and false,
            // the two values each variable can take.
            String prompt = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, RSP_TWO_RADIO_OPTIONS, \"true\",\"false\")");
            
            String valueStr = "-V INSTALL_SELECT_NEW=\"" + isNewInstall + "\"" + "\n" + topComment + "-V INSTALL_SELECT_EXISTING=\"" + isPrevInstall +"\"";
            templateEntries.addElement(new OptionsTemplateEntry(section,prompt,valueStr));
        } 
        catch (Exception e) {
            // The entry is added only as the last step, so an exception anywhere above means no
            // entry is written for this panel.
            LogUtils.getLog().logEvent(this,"err",e);  
        }
    }
    
}
