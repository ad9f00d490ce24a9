package com.installshield.essetup.event.dialog.common;

import com.ibm.es.install.EsValidations;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogQueryContext;

/**
 * Installed location.
 */
public class WasLocation extends PanelBase {
	protected static final String VAR = "WAS_INSTALL_DIR";
	protected static final String TITLE = "WAS.Installed.Location";
	protected static final String DOC = "Caption.WAS.Location";
	
	/**
	 * Generate options. Invoked by ISGeneratesOptionsServiceBean.
	 * 
	 * @param ctx The options context.
	 */
	protected void genopt(ISOptionsContext ctx)
	{
		generateOptions(ctx,VAR,TITLE,DOC);
	}
	
	/**
	 * Validates the input.
	 * 
	 * @param ctx Dialog context.
	 * @exception Exception Exception
	 */
	protected String validateInput(ISDialogQueryContext ctx) throws Exception
	{
		String directory = getControlFile(ctx,"location",VAR);
		// Installability is checked only after the path passes validatePath; focus goes to the
		// location field for either error, and any result other than "ok" is the message shown.
		String ret = EsValidations.validatePath(directory);
		setForcus(ctx,"location");
		if("ok".equals(ret))
			ret = EsValidations.validateInstallable(directory);	
		return ret;
	}
}
