/*
 * Adds one options-template entry for the WASND_INSTALL_DIR variable to the context's
 * option-entries vector. The entry's value is either the variable's current resolved value or a
 * generic placeholder, depending on the context's value type. The entry pairs a description and
 * caption from the bundle with a quoted -V line, and errors inside the try block are only logged.
 */
package com.installshield.essetup.event.dialog.swing;

import com.installshield.event.ISOptionsContext;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.LogUtils;
import com.installshield.wizard.OptionsTemplateEntry;

import java.util.Vector;

/**
 * A panel "bean" used in a wizard sequence.
 */
public class PanelwasndLocation 
{ 
	

		public static final String COPYRIGHT = 
			"IBM ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)"
				+ "(c ) Copyright IBM Corp. 2003, 2004, 2005.  "
				+ "The source code for this program is not published or otherwise divested of its trade secrets, "
				+ "irrespective of what has been deposited with the U.S. Copyright Office.";
	 
		

	/**
	 * Constructor.
	 * Default construction is supported.
	 */
	public PanelwasndLocation() {
		// default constructor
	}
	
	/**
	* Adds the WAS ND install directory to the options template.
	*/
	
	public void generateOptionsEntrieswasndLocation(ISOptionsContext context) {
						
						// Called outside the try block, so exceptions here reach the caller; the
						// entry is appended to this vector in place.
						String panelName= context.getPanel().getName();
						Vector v=context.getOptionEntries();
										
		try
		{
			String wasndINSTALLDIR = null;
			// Value type 1 substitutes the WizardBean.valueStr placeholder for the current
			// directory.
			if (context.getValueType() == 1) {
				wasndINSTALLDIR = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
			}
			else {
				wasndINSTALLDIR = context.resolveString("$V(WASND_INSTALL_DIR)");
			}
						
			String optDescription = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "WASND.Installed.Location");
			String optPossibleValues = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "Caption.WASND.Directory");
			// The directory is quoted, so a path with spaces stays one value. For example, /opt/x
			// y gives -V WASND_INSTALL_DIR="/opt/x y".
			String redirectStr = "-V WASND_INSTALL_DIR=" + "\"" + wasndINSTALLDIR + "\""; 

			OptionsTemplateEntry ote = new OptionsTemplateEntry(optDescription, optPossibleValues, redirectStr);
			v.addElement(ote);
		}
		catch (Exception ex)
		{
			// The add is the last step in the try block, so after an exception no entry is
			// appended and the error is only logged.
			LogUtils.getLog().logEvent(this, "err", ex);
		}	
											
	}

	
}
