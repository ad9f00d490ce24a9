/*
 * A final user-input panel that overrides exited with an empty body, so this class runs no code
 * when the panel is left; its two package-private fields are not read in this class.
 */
package com.ibm.es.install.panel;

import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizardx.panels.UserInputPanel;

public class uipFinalPanel extends UserInputPanel {

	public static final String COPYRIGHT =
		"IBM ConfidentialOCO Source Materials "
			+ "WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)"
			+ "(c ) Copyright IBM Corp. 2003, 2004, 2005. "
			+ " The source code for this program is not published"
			+ " or otherwise divested of its trade secrets,"
			+ " irrespective of what has been deposited with the U.S. Copyright Office.";

	int DEFAULT_NAVIGATION= 1;
	String bean="ifLaunch";


	public void exited(WizardBeanEvent event) {
	}

}
