/*
 * Adds two options-template entries, one for WAS_CREATE_SERVICE and one for IHS_CREATE_SERVICE, to
 * the context's option-entries vector. The context's value type decides whether both variables get
 * their current resolved values or one placeholder from the wizard resources. Each entry pairs a
 * title and a choice text from the bundle with a quoted "-V NAME=value" line. Errors inside the
 * try block are logged, not thrown.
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
public class PanelwasServiceSelection 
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
	public PanelwasServiceSelection() {
		// default constructor
	}
	
	/**
	* Adds the WAS and IHS service choices to the options template.
	*/
	
	public void generateOptionsEntrieswasServiceSelection(ISOptionsContext context) {
						
						// Outside the try block, so exceptions from these calls reach the caller;
						// entries are appended to this vector in place.
						String panelName= context.getPanel().getName();
						Vector v=context.getOptionEntries();
										
		try
		{
			String wasCreateService = null;
			String ihsCreateService = null;
			// With value type 1, both variables receive the same WizardBean.valueStr placeholder
			// rather than their current values.
			if (context.getValueType() == 1) {
				wasCreateService = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
				ihsCreateService = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
			}
			else {
				// Otherwise each variable's current value is resolved through its $V(...)
				// expression.
				wasCreateService = context.resolveString("$V(WAS_CREATE_SERVICE)");
				ihsCreateService = context.resolveString("$V(IHS_CREATE_SERVICE)");
			}
						
			String optDescription = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "WAS.Service.Title");
			String optPossibleValues = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "WAS.Service.Choice");
			// Quotes surround the value. For example, a resolved value of true gives -V
			// WAS_CREATE_SERVICE="true".
			String redirectStr = "-V WAS_CREATE_SERVICE=" + "\"" + wasCreateService + "\""; 

			OptionsTemplateEntry ote = new OptionsTemplateEntry(optDescription, optPossibleValues, redirectStr);
			v.addElement(ote);

			// The second entry uses the same title key as the first and differs only in its choice
			// text and variable.
			String ihsOptDescription = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "WAS.Service.Title");
			String ihsOptPossibleValues = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "IHS.Service.Choice");
			String ihsRedirectStr = "-V IHS_CREATE_SERVICE=" + "\"" + ihsCreateService + "\""; 

			OptionsTemplateEntry ihsOte = new OptionsTemplateEntry(ihsOptDescription, ihsOptPossibleValues, ihsRedirectStr);
			v.addElement(ihsOte);
		}
		catch (Exception ex)
		{
			// If building the second entry throws, the first has already been appended and remains
			// in the vector.
			LogUtils.getLog().logEvent(this, "err", ex);
		}	
											
	}

	
}
