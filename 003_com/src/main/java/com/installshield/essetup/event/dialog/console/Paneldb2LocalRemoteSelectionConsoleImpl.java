/*
 * Console panel that asks whether the database is local or remote and records the answer as two
 * complementary "true"/"false" variables, LOCAL_DB_SELECTED and REMOTE_DB_SELECTED. The options
 * method later reads both back, or uses placeholders, and writes them into one response-file
 * entry. The installer's variable database is the only state the two methods share.
 */
package com.installshield.essetup.event.dialog.console;

import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.LogUtils;
import com.installshield.util.MnemonicString;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.OptionsTemplateEntry;
import com.installshield.wizard.console.ConsoleChoice;
import com.installshield.wizard.console.ConsoleWizardUI;

import java.util.Vector;

public class Paneldb2LocalRemoteSelectionConsoleImpl {
    public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	
	
	/* Lets the user choose between a local and a remote database on the console
	 and sets LOCAL_DB_SELECTED and REMOTE_DB_SELECTED accordingly.
	**/
	
	public void consoleInteractiondb2LocalRemoteSelection(ISDialogContext context)
	{
        TTYDisplay display = ((ConsoleWizardUI)context.getWizardUI()).getTTY();
        try {
                String prompt = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "LOCAL_OR_REMOTE_DB_OPTION_TITLE");
                String localOption = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "LOCAL_DB_OPTION");
                String remoteOption = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "REMOTE_DB_OPTION");
                String desc = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "REMOTE_DB_DESC");
                
                // The choice is single-select with option 0, local, preselected, so accepting the
                // default keeps the local database.
                ConsoleChoice choice = new ConsoleChoice();
                String localString = MnemonicString.stripMn(localOption);
                String remoteString = MnemonicString.stripMn(remoteOption);
                String remoteDesc = MnemonicString.stripMn(desc);
                
                choice.setOptions(new String[] { localString, remoteString });
                choice.setSelected(0);
                choice.setMultiSelect(false);
                display.printLine(prompt);
                display.printLine();
                choice.consoleInteraction(display);
                                 
                // Index 0 means local and any other index means remote. The two flags are always
                // written as an opposite pair, so after a normal return exactly one of them is
                // "true".
                if ( choice.getSelectedIndex() == 0 ) {
                	context.getServices().getISDatabase().setVariableValue("LOCAL_DB_SELECTED", "true");
                	context.getServices().getISDatabase().setVariableValue("REMOTE_DB_SELECTED", "false");
                } else {
                	context.getServices().getISDatabase().setVariableValue("LOCAL_DB_SELECTED", "false");
                	context.getServices().getISDatabase().setVariableValue("REMOTE_DB_SELECTED", "true");
                }
                // The remote-database description is printed after the choice, whichever option
                // was picked.
                display.printLine(remoteDesc);
                display.printLine();
                
        }
        catch (Exception e) {
        // On failure the error is logged through the context services, and both flags keep their
        // earlier values.
        context.getServices().logEvent(this,"err",e);
        }
}
	
	
	/* Adds the options file entry for this panel, using placeholder values
	 or the current variable values depending on the requested value type.
	**/
	
	public void generateOptionsEntriesdb2LocalRemoteSelection( ISOptionsContext context ) 
	{
	String custom = null; 
	String none = null;
        String template = "";
        context.getPanel().getName();
	
	Vector MyVector = context.getOptionEntries();
	

	try {

		// In template mode both flags get the same placeholder, and the prefix for the second line
		// becomes "### ".
		if(context.getValueType() == 1) {
			custom = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr" );
        	 	none = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr" );
			// comment out the second line so only one option is active in the template
			template = "### ";

			} else {
				custom = context.resolveString("$V(LOCAL_DB_SELECTED)"); 
				none = context.resolveString("$V(REMOTE_DB_SELECTED)"); 
		}  
                String prompt = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "RSP_REMOTE_DB_DESC");
                // The entry's second text comes from resolving the RSP_TWO_RADIO_OPTIONS resource
                // with "true" and "false" as its two arguments.
                String template1 = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, RSP_TWO_RADIO_OPTIONS, \"true\",\"false\")");
                // Two lines are joined by "\n", and the prefix is placed only before the second.
                // With placeholder P in template mode this gives -V LOCAL_DB_SELECTED="P" followed
                // by ### -V REMOTE_DB_SELECTED="P". Otherwise, after a local choice, it gives -V
                // LOCAL_DB_SELECTED="true" followed by -V REMOTE_DB_SELECTED="false".
                String template2 = "-V LOCAL_DB_SELECTED=\""+custom+"\""+"\n"+template+"-V REMOTE_DB_SELECTED=\""+none+"\""; 

		MyVector.addElement(new OptionsTemplateEntry(prompt, template1,  template2));

	} catch (Exception e) {
               // A failure before addElement is logged and leaves this panel without an entry.
               LogUtils.getLog().logEvent(this,"err",e);
        }
    }
    
}
