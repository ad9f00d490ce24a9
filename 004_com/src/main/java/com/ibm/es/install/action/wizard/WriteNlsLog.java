/*
 * Wizard action that appends a message to a log file when the wizard runs it. The file name and
 * the message are bean properties set beforehand, and execute resolves wizard variables in both
 * before passing them to Utils.nlsLog. Any failure is logged against the bean rather than thrown,
 * so the wizard goes on.
 */
package com.ibm.es.install.action.wizard;

import com.ibm.es.install.util.Utils;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;

public class WriteNlsLog extends WizardAction {

	public static final String COPYRIGHT = "Acme ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Acme Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office."; //$NON-NLS-1$

	private String nlsOutputLog;
	private String message = null;

	public void setNlsOutputLog(String a_nlsOutputLog) {
		nlsOutputLog = a_nlsOutputLog; 
	}
	public String getNlsOutputLog() {
		return nlsOutputLog;
	}

	//**************************************************************
	// Message
	//**************************************************************
	public String getMsg() {
		return message;
	}
	
	public void setMsg(String a_msg) {
		message = a_msg;
	}
	
	//**************************************************************
	// Installer methods
	//**************************************************************
	public void execute(WizardBeanEvent evt) {
		try{
			//Resolve any built-in variables in the log filename
			nlsOutputLog = resolveString(nlsOutputLog);
			Utils.nlsLog(nlsOutputLog, resolveString(message));
			
		}catch(Exception e){
			logEvent(this, "msg1", e);
		}
	}
	
	public void build(WizardBuilderSupport support) {
		try{
			super.build(support);
		}catch(Exception e){
			support.logEvent(this, "err", "build" + e.getMessage());
		}
	}
}
