/*
 * Asks, on the console, whether to set one install option, and writes that option's entry for a
 * generated options file; the INSTALL_CE_FLAG wizard variable ties the two together. The console
 * method shows a localized prompt with one choice, preselects it from the flag, and stores "true"
 * or "false" back into the flag. The options method appends one template entry that sets the flag
 * through a -V argument. Both methods log an exception instead of passing it on.
 */
package com.installshield.essetup.event.dialog.console;

import com.installshield.util.TTYDisplay;
import com.installshield.wizard.OptionsTemplateEntry;
import com.installshield.wizard.console.ConsoleChoice;
import com.installshield.wizard.console.ConsoleWizardUI;

import java.util.Vector;

public class PanelcontentEditionInstallOptionConsoleImpl {
    public static final String COPYRIGHT = "Acme Widgets Confidential" + "OCO Source Materials " + "WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)" + "(c ) Copyright Acme Widgets 2003, 2004, 2005.  The source code for this program is not published or otherwise " + "divested of its trade secrets, irrespective of what has been " + "deposited with the U.S. Copyright Office."; 
        
    public void consoleInteractioncontentEditionInstallOption(com.installshield.event.ui.ISDialogContext cxt)
    {
		// The cast is outside the try block, so if the wizard UI is not a ConsoleWizardUI the
		// exception reaches the caller instead of being logged.
		TTYDisplay tty = ((ConsoleWizardUI)cxt.getWizardUI()).getTTY();
		try
		{
			String prompt = 
				com.installshield.util.LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "content.edition.option.desc");
			String answer1 = 
				com.installshield.util.LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "content.edition.skip.installation");
			
			ConsoleChoice cc = new ConsoleChoice();
			cc.setOptions( new String[] {answer1} );
			cc.setMultiSelect(true);
        	// The check ignores case, so "TRUE" also preselects the choice; any other value,
        	// including an empty one, leaves it unselected.
        	if (cxt.resolveString("$V(INSTALL_CE_FLAG)").equalsIgnoreCase("true")) cc.setSelected(0);
			        
			tty.printLine( prompt );
			tty.printLine();
			cc.consoleInteraction( tty );
			tty.printLine();
			
			// The flag is written every time, so a choice left unselected stores "false" even if
			// the variable was never set.
			if( cc.isSelected(0)){
            	cxt.getServices().getISDatabase().setVariableValue("INSTALL_CE_FLAG", "true");
            }else{
            	cxt.getServices().getISDatabase().setVariableValue("INSTALL_CE_FLAG", "false");
            }
		}
		catch(Exception e)
		{
			com.installshield.util.LogUtils.getLog().logEvent(this, "err", e);
		}
	} 

    public void generateOptionsEntriescontentEditionInstallOption(com.installshield.event.ISOptionsContext cxt) {
        java.lang.Object returnValue = null;
        String panelName = cxt.getPanel().getName();
        Vector entries = cxt.getOptionEntries(); 
        try
		{
            int type = cxt.getValueType();
            String value = "";
            // When the value type is 1, the entry gets a localized placeholder string instead of
            // the variable's current value.
            if(type == 1){
                value = com.installshield.util.LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
            }else{
                value = cxt.resolveString("$V(INSTALL_CE_FLAG)");
            }
            String description =
                com.installshield.util.LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "content.edition.option.desc");
            String key =
                 com.installshield.util.LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "content.edition.skip.installation");
            // For example, a value of true produces -V INSTALL_CE_FLAG="true".
            String templateOption = "-V INSTALL_CE_FLAG=\"" + value + "\"";
            OptionsTemplateEntry templateEntry = new OptionsTemplateEntry(description, key , templateOption);
            entries.addElement(templateEntry);
       
		}
		catch(Exception e)
		{
			// When anything fails, the error is logged and no entry is added for this panel.
			com.installshield.util.LogUtils.getLog().logEvent(this, "err", e);
		}//try
    }//generateOptionsEntriescontentEditionInstallOption()
}
