/*
 * Extends the standard AppConfigurationEntry only to give it a readable toString, which
 * JaasConfiguration.toString prints for each login module.
 */
package com.ibm.es.nuvo.jaas;

import java.util.Map;

import javax.security.auth.login.AppConfigurationEntry;

public class JaasApplicationEntry extends AppConfigurationEntry {

	private static final String copyright 	  = "IBM Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright IBM Corp. 2006, 2008. All Rights Reserved."
		+ "The source code for this program is not published or otherwise divested of its trade "
		+ "secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	

	
	public JaasApplicationEntry(
			String loginModuleName,
			LoginModuleControlFlag controlFlag,
			Map<String,?> options) {
		super(loginModuleName,controlFlag,options);
	}

	/**
	 * Joins the module name, control flag and options with commas, in that order.
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append(this.getLoginModuleName());
		buffer.append(", ");
		buffer.append(this.getControlFlag());
		buffer.append(", ");
		buffer.append(this.getOptions());
		
		return buffer.toString();
	}
}
