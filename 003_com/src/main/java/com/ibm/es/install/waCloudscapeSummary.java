/*
 * When the wizard runs this action, it resolves the CLOUDSCAPE_INSTALL_DIR variable through a
 * $V(name) expression, logs the name with its value, and stores that value back in the installer
 * database under the same name. Any exception is logged instead of stopping the wizard.
 */
package com.ibm.es.install;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;

public class waCloudscapeSummary extends WizardAction {
	public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	public waCloudscapeSummary() {
	}

	public void execute(WizardBeanEvent evt) {
		logGlobalVars();
	}

	private void logAndResolveGlobalVars(String name) {
		String resolvedString = resolveString("$V(" + name + ")");
		try {
			logEvent(this, "msg1", name + " " + resolvedString);
			// A null or blank name is still logged but is never written back to the database.
			if (name != null && name.trim().length() != 0) {
				getServices().getISDatabase().setVariableValue(name, resolvedString);
			}
		} catch (Exception e) {
			logEvent(this, "msg1",
					"DID NOT REPORT ALL VARIABLES " + e.getMessage());
		}
	}

	protected void logGlobalVars() {
		try {
			logAndResolveGlobalVars("CLOUDSCAPE_INSTALL_DIR");
		} catch (Exception e) {
			logEvent(this, "msg1",
					"DID NOT REPORT ALL VARIABLES " + e.getMessage());
		}
	}
}
