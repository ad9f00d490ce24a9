/*
 * Adds one options-template entry that records eight port variables for the options file built
 * from the wizard. The method reads the context's value type to choose the values. It either uses
 * each variable's current resolved value or gives every variable one placeholder string from the
 * wizard resources. It then builds a description, a newline-separated list of labelled choices and
 * a matching set of "-V NAME=\"value\"" lines, and appends the finished entry to the context's
 * option-entries vector. That vector is the only outside state touched, and errors inside the try
 * block are logged rather than thrown.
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
public class PanelwasPorts 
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
	public PanelwasPorts() {
		// default constructor
	}
	
	/**
	* Adds the WAS port settings to the options template.
	*/
	
	public void generateOptionsEntrieswasPorts(ISOptionsContext context) {
						
						// These two lookups sit outside the try block, so an exception here
						// reaches the caller instead of being logged below.
						String panelName= context.getPanel().getName();
						// The vector belongs to the context and the new entry is appended to it in
						// place, which is why the method returns nothing.
						Vector v=context.getOptionEntries();
										
		try
		{
			// One of the two branches below assigns all eight variables, so these initial nulls
			// never reach the strings built later.
			String wasADMPORT = null;
			String wasADMPORTSECURE = null;
			String wasHTTPPORT = null;
			String wasHTTPPORTSECURE = null;
			String wasBOOTSTRAPPORT = null;
			String wasSOAPPORT = null;
			String wasCSIV2SINGLEPORT = null;
			String wasCSIV2MULTIPORT = null;
			// With value type 1, every port receives the same WizardBean.valueStr text, so the
			// template shows one placeholder for all eight instead of the current settings.
			if (context.getValueType() == 1) {
				wasADMPORT = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
				wasADMPORTSECURE = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
				wasHTTPPORT = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
				wasHTTPPORTSECURE = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
				wasBOOTSTRAPPORT = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
				wasSOAPPORT = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
				wasCSIV2SINGLEPORT = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
				wasCSIV2MULTIPORT = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
			}
			else {
				// Otherwise each $V(...) expression resolves to the value currently held by that
				// installer variable.
				wasADMPORT = context.resolveString("$V(WAS_ADM_PORT)");
				wasADMPORTSECURE = context.resolveString("$V(WAS_ADM_PORT_SECURE)");
				wasHTTPPORT = context.resolveString("$V(WAS_HTTP_PORT)");
				wasHTTPPORTSECURE = context.resolveString("$V(WAS_HTTP_PORT_SECURE)");
				wasBOOTSTRAPPORT = context.resolveString("$V(WAS_BOOTSTRAP_PORT)");
				wasSOAPPORT = context.resolveString("$V(WAS_SOAP_PORT)");
				wasCSIV2SINGLEPORT = context.resolveString("$V(WAS_CSIV2_SINGLE_PORT)");
				wasCSIV2MULTIPORT = context.resolveString("$V(WAS_CSIV2_MULTI_PORT)");
			}
						
			String optDescription = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "was.ports");
			// Each $W(...) call passes a bundle, a key and a number. The eight results are joined
			// with newlines in the same order as the -V lines below, so line n here labels line n
			// of the redirect text.
			String optPossibleValues = 
			context.resolveString("$W(com.ibm.es.install.EsInstallResourceBundle, was.port.admin.console, 9060)") + "\n"
			+context.resolveString("$W(com.ibm.es.install.EsInstallResourceBundle, was.port.admin.console.secure, 9043)")+ "\n"
			+context.resolveString("$W(com.ibm.es.install.EsInstallResourceBundle, was.port.http.transport, 9080)")+ "\n"
			+context.resolveString("$W(com.ibm.es.install.EsInstallResourceBundle, was.port.https.transport, 9443)")+ "\n"
			+context.resolveString("$W(com.ibm.es.install.EsInstallResourceBundle, was.port.bootstrap, 2809)")+ "\n"
			+context.resolveString("$W(com.ibm.es.install.EsInstallResourceBundle, was.port.soap, 8880)")+ "\n"  
			+context.resolveString("$W(com.ibm.es.install.EsInstallResourceBundle, was.port.csiv2.serverauth, 9403)")+ "\n" 
			+context.resolveString("$W(com.ibm.es.install.EsInstallResourceBundle, was.port.csiv2.multiauth, 9402)");
			
			// Each value is wrapped in double quotes and the lines are joined with \n, with no
			// trailing newline. For example, a resolved WAS_SOAP_PORT of 1234 gives the line -V
			// WAS_SOAP_PORT="1234".
			String redirectStr = 
			"-V WAS_ADM_PORT=" + "\"" + wasADMPORT + "\"" + "\n" +
			"-V WAS_ADM_PORT_SECURE=" + "\"" + wasADMPORTSECURE + "\"" + "\n" + 
			"-V WAS_HTTP_PORT=" + "\"" + wasHTTPPORT + "\"" + "\n" + 
			"-V WAS_HTTP_PORT_SECURE=" + "\"" + wasHTTPPORTSECURE + "\"" + "\n" + 
			"-V WAS_BOOTSTRAP_PORT=" + "\"" + wasBOOTSTRAPPORT + "\"" + "\n" + 
			"-V WAS_SOAP_PORT=" + "\"" + wasSOAPPORT + "\"" + "\n" + 
			"-V WAS_CSIV2_SINGLE_PORT=" + "\"" + wasCSIV2SINGLEPORT + "\"" + "\n" + 
			"-V WAS_CSIV2_MULTI_PORT=" + "\"" + wasCSIV2MULTIPORT + "\""; 


			// All eight ports share one entry, so they appear as one block in the template.
			OptionsTemplateEntry ote = new OptionsTemplateEntry(optDescription, optPossibleValues, redirectStr);
			v.addElement(ote);
		}
		catch (Exception ex)
		{
			// The add is the last step in the try block, so after any exception no entry is
			// appended and the caller sees no error.
			LogUtils.getLog().logEvent(this, "err", ex);
		}	
											
	}

	
}
