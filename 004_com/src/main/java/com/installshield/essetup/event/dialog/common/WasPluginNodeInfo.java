package com.installshield.essetup.event.dialog.common;

import com.ibm.es.install.EsValidations;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogQueryContext;

/**
 * Node Info
 */
public class WasPluginNodeInfo extends PanelBase {
	
	/**
	 * Generate options. Invoked by ISGeneratesOptionsServiceBean.
	 * Plugin node name, host name and web server name.
	 * 
	 * @param ctx The options context.
	 */
	protected void genopts(ISOptionsContext ctx)
	{
		generateOptions(ctx,"WAS_PLUGIN_NODE_NAME", "WAS.Node.WAS6", "Caption.Node.Name");
		generateOptions(ctx,"WAS_HOSTNAME","panel.generic.hostname","WAS.Host");
		generateOptions(ctx,"WAS_WEBSERVER_NAME","","Caption.WAS.Hostname");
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
		String node = getControlText(ctx, "pluginNode", "WAS_PLUGIN_NODE_NAME");
		String webServer = getControlText(ctx, "webServerName", "WAS_WEBSERVER_NAME");

		//Check host name
		ret = EsValidations.validateEmptyField(hostName);
		setForcus(ctx, "hostName");
		if (ret.equalsIgnoreCase("ok"))
		{
			//Check WAS 6 Node
			ret = EsValidations.validateEmptyField(node);
			setForcus(ctx, "pluginNode");
		}
		//The web server name is only checked when the plugin is not being installed.
		if (ret.equalsIgnoreCase("ok") && !getBoolean(ctx, "WAS_PLUGIN_INSTALL"))
		{
			//Check Web Server Name
			ret = EsValidations.validatePluginNode(webServer, ctx.resolveString("$V(WAS_PLUGIN_DIR)"));
			setForcus(ctx, "webServerName");
		}
		return ret;
	}
}
