package com.installshield.essetup.event.dialog.common;

import com.ibm.es.install.EsValidations;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogQueryContext;

/**
 * Node Info
 */
public class WasNodeInfo extends PanelBase {
	
	/**
	 * Generate options. Invoked by ISGeneratesOptionsServiceBean.
	 * Node name, host name and web server name.
	 * 
	 * @param ctx The options context.
	 */
	protected void genopt(ISOptionsContext ctx)
	{
		generateOptions(ctx,"WAS_NODE_NAME","WAS.Node","Caption.Node.Name");
		generateOptions(ctx,"WAS_HOSTNAME","panel.generic.hostname","WAS.Host");
		// The web server name is generated as an option but not checked in validateInput.
		generateOptions(ctx, "WAS_WEBSERVER_NAME", "", "Caption.WAS.Hostname");
	}

	/**
	 * Validates the input.
	 * 
	 * @param ctx Dialog context.
	 * @exception Exception Exception
	 */
	protected String validateInput(ISDialogQueryContext ctx) throws Exception
	{
		String ret;
		
		String hostName = getControlText(ctx, "hostName", "WAS_HOSTNAME");
		String node = getControlText(ctx, "node", "WAS_NODE_NAME");
		
		//Check host name
		ret = EsValidations.validateEmptyField(hostName);
		setForcus(ctx, "hostName");
		if (ret.equalsIgnoreCase("ok"))
		{
			//Check Node
			ret = EsValidations.validateEmptyField(node);
			setForcus(ctx, "node");
		}
		return ret;
	}
}
