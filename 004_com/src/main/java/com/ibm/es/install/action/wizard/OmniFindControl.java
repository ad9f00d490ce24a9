/*
 * Passes the inherited start flag to PrereqUtil.controlOF and supplies a fixed component name.
 */
package com.ibm.es.install.action.wizard;

import com.ibm.es.install.util.PrereqUtil;

public class OmniFindControl extends ControlWizardAction
{
	protected void execute() {
		new PrereqUtil(this).controlOF(start);
	}
	protected String getComponentName() {
		return "OmniFind";
	}
}
