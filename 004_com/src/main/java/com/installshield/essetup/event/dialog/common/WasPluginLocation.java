package com.installshield.essetup.event.dialog.common;

import com.ibm.es.install.EsValidations;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogQueryContext;

/**
 * Installed location.
 */
public class WasPluginLocation extends PanelBase {
	
	/**
	 * Generate options. Invoked by ISGeneratesOptionsServiceBean.
	 * 
	 * @param ctx The options context.
	 */
	protected void genopts(ISOptionsContext ctx)
	{
		generateOptions(ctx,"WAS_PLUGIN_DIR","WAS.Plugin.Installed.Location","Caption.WAS.Plugin.Location");
	}
	
	/**
	 * Validates the input.
	 * 
	 * @param ctx Dialog context.
	 * @exception Exception Exception
	 */
	protected String validateInput(ISDialogQueryContext ctx) throws Exception
	{
		String directory = getControlFile(ctx,"wasPluginDir","WAS_PLUGIN_DIR");
		// Same order as for the WAS location: path first, installability only when that returns
		// "ok", with errors focusing wasPluginDir.
		String ret = EsValidations.validatePath(directory);
		setForcus(ctx,"wasPluginDir");
		if("ok".equals(ret))
			ret = EsValidations.validateInstallable(directory);	
		return ret;
	}		
}
