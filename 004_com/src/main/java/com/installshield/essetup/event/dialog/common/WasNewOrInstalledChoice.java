package com.installshield.essetup.event.dialog.common;

import com.ibm.es.install.EsConstants;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogQueryContext;

/**
 * Panel to choose between installing WAS and using an installed one.
 */
public class WasNewOrInstalledChoice extends PanelBase {
	protected static final String WAS_SELECT_TITLE = "WAS.Select.title";

	/**
	 * Generate options. Invoked by ISGeneratesOptionsServiceBean.
	 * 
	 * @param ctx The options context.
	 */
	protected void genopts(ISOptionsContext ctx)
	{
		// The options text is the RSP_TWO_RADIO_OPTIONS message with "true" and "false" as its
		// arguments.
		generateOptionsRaw(ctx,new String[] {"WAS_INSTALL","WAS_USE"},
				"$L("+EsConstants.MSG_BUNDLE+", "+WAS_SELECT_TITLE+")",
				"$L("+EsConstants.MSG_BUNDLE+", RSP_TWO_RADIO_OPTIONS, "+
					"\"true\""+","+
					"\"false\""+
				")"
				);
	}

	/**
	 * Sets the choise in the database.
	 * 
	 * @param ctx Dialog context.
	 */
	protected void setChoise(ISDialogQueryContext ctx)
	{
		// Database errors are logged, not thrown, so the panel goes on even when the choice was
		// not stored.
		try {
			boolean b = getBoolean(ctx,"WAS_INSTALL");
			if (b)
			{
				ctx.getServices().getISDatabase().setVariableValue("WAS_6", "true");
			} else {
				ctx.getServices().getISDatabase().setVariableValue("WAS_CD_INSTALL", "false");
			}
		} catch(Exception e) {
			ctx.logEvent(this,"err",e);
		}
	}
}
