/*
 * Adds one options-template entry covering seven further port variables, in the same way as the
 * first ports panel. The context's value type decides the values: either each variable's current
 * resolved value or one generic placeholder from the wizard resources. A newline-separated list of
 * labelled choices and a matching set of quoted "-V NAME=value" lines are combined into a single
 * entry. That entry is appended to the context's option-entries vector, and errors inside the try
 * block are only logged.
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
public class PanelwasPorts2 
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
	public PanelwasPorts2() {
		// default constructor
	}
	
	/**
	* Adds the further WAS port settings to the options template.
	*/
	
	public void generateOptionsEntrieswasPorts2(ISOptionsContext context) {
						
						// Outside the try block, so a failure in these lookups propagates to the
						// caller; the entry built later is appended to this vector in place.
						String panelName= context.getPanel().getName();
						Vector v=context.getOptionEntries();
										
		try
		{
			// Both branches below assign all seven variables, so the null starting values never
			// appear in the output.
			String wasSASSSLPORT = null;
			String wasORBPORT = null;
			String wasHAMGRPORT = null;
			String wasSIPORT = null;
			String wasSISECUREPORT = null;
			String wasSIMQPORT = null;
			String wasSIMQSECURE = null;
			// Value type 1 gives all seven ports the identical WizardBean.valueStr text instead of
			// their current values.
			if (context.getValueType() == 1) {
				wasSASSSLPORT = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
				wasORBPORT = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
				wasHAMGRPORT = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
				wasSIPORT = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
				wasSISECUREPORT = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
				wasSIMQPORT = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
				wasSIMQSECURE = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
			}
			else {
				// Each $V(...) resolves to the value the installer variable of that name holds
				// now.
				wasSASSSLPORT = context.resolveString("$V(WAS_SAS_SSL_PORT)");
				wasORBPORT = context.resolveString("$V(WAS_ORB_PORT)");
				wasHAMGRPORT = context.resolveString("$V(WAS_HA_MGR_PORT)");
				wasSIPORT = context.resolveString("$V(WAS_SI_PORT)");
				wasSISECUREPORT = context.resolveString("$V(WAS_SI_SECURE_PORT)");
				wasSIMQPORT = context.resolveString("$V(WAS_SI_MQ_PORT)");
				wasSIMQSECURE = context.resolveString("$V(WAS_SI_MQ_SECURE)");
			}
						
			String optDescription = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "was.ports");
			// Seven $W(...) lookups, each with a bundle, key and number, are joined by newlines in
			// the same order as the seven -V lines below, so the nth label matches the nth
			// variable.
			String optPossibleValues = context.resolveString("$W(com.ibm.es.install.EsInstallResourceBundle, was.port.sas.ssl, 9401)") + "\n"
							+context.resolveString("$W(com.ibm.es.install.EsInstallResourceBundle, wwas.port.orb, 9100)")+ "\n" 
							+context.resolveString("$W(com.ibm.es.install.EsInstallResourceBundle, was.port.ha.mgr, 9353)") + "\n" 
							+context.resolveString("$W(com.ibm.es.install.EsInstallResourceBundle, was.port.si, 7276)")+ "\n" 
							+context.resolveString("$W(com.ibm.es.install.EsInstallResourceBundle, was.port.si.secure, 7286)")+ "\n" 
							+context.resolveString("$W(com.ibm.es.install.EsInstallResourceBundle, was.port.si.mq, 5558)")+ "\n" 
							+context.resolveString("$W(com.ibm.es.install.EsInstallResourceBundle, was.port.si.mq.secure, 5578)");
			
			// Each value is quoted and the lines are separated by \n with none at the end. For
			// example, a resolved WAS_ORB_PORT of 1234 yields -V WAS_ORB_PORT="1234".
			String redirectStr = 
			"-V WAS_SAS_SSL_PORT=" + "\"" + wasSASSSLPORT + "\"" + "\n" +
			"-V WAS_ORB_PORT=" + "\"" + wasORBPORT + "\"" + "\n" + 
			"-V WAS_HA_MGR_PORT=" + "\"" + wasHAMGRPORT + "\"" +"\n" + 
			"-V WAS_SI_PORT=" + "\"" + wasSIPORT + "\"" + "\n" + 
			"-V WAS_SI_SECURE_PORT=" + "\"" + wasSISECUREPORT + "\"" + "\n" + 
			"-V WAS_SI_MQ_PORT=" + "\"" + wasSIMQPORT + "\"" + "\n" + 
			"-V WAS_SI_MQ_SECURE=" + "\"" + wasSIMQSECURE + "\""; 
			

			// One entry carries all seven ports as a single template block.
			OptionsTemplateEntry ote = new OptionsTemplateEntry(optDescription, optPossibleValues, redirectStr);
			v.addElement(ote);
		}
		catch (Exception ex)
		{
			// Since the add is the final statement in the try block, an exception means nothing is
			// appended; it is logged and not rethrown.
			LogUtils.getLog().logEvent(this, "err", ex);
		}	
											
	}

	
}
