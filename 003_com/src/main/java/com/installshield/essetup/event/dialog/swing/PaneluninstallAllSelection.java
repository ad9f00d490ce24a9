package com.installshield.essetup.event.dialog.swing;

import com.installshield.event.ISOptionsContext;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.LogUtils;
import com.installshield.wizard.OptionsTemplateEntry;

import java.util.Vector;

/**
 * A pluggable module to provide methods for the Uninstall All Selection Panel.
 */
public class PaneluninstallAllSelection {

    public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
    /**
     * Generates the options record for the uninstall option panel.
     *
     * @param context
     * The context object for this panel. The generated entry is added to its option entries.
     */
    public void generateOptionsEntriesuninstallAllSelection
                                  (ISOptionsContext context) {
        context.getPanel().getName();
        Vector entries = context.getOptionEntries();
        try {
            String stringValue;
            // value type 1: write the generic value placeholder instead of the current value
            if (context.getValueType() == 1) {
                stringValue = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");                    
            } else {
                stringValue = context.resolveString("$V(UNINSTALL_ALL)");
            }

            String desc = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "remove.all.desc");
            String label = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "remove.all.checkbox");                    
            // The key is the command-line form of the option; a value of true gives -V
            // UNINSTALL_ALL="true". With value type 1, the localized placeholder string goes
            // between the quotes instead.
            String key = "-V UNINSTALL_ALL=" + "\"" + stringValue + "\"";
            // One entry is added per call. If resolving any string throws, no entry is added and
            // the exception is only logged.
            entries.addElement(new OptionsTemplateEntry(desc,label,key));
        } catch (Exception e){
            LogUtils.getLog().logEvent(this, "err", e);
        }
    }
    
}
