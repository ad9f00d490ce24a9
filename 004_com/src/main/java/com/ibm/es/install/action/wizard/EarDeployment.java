/*
 * Deploys the EAR when `deploy` is true and undeploys it otherwise, using `EarUtil` bound to this
 * action.
 */
package com.ibm.es.install.action.wizard;

import com.ibm.es.install.util.EarUtil;

public class EarDeployment extends ControlWizardAction
{
	private boolean deploy;

	public void execute()
	{
		EarUtil util = new EarUtil(this, null);
		if (deploy)
			util.deploy();
		else
			util.undeploy();
	}

	public boolean isDeploy()
	{
		return deploy;
	}

	public void setDeploy(boolean deploy)
	{
		this.deploy = deploy;
	}

	protected String getComponentName()
	{
		// Identifies this action as "EAR" to the `ControlWizardAction` base.
		return "EAR";
	}
}
