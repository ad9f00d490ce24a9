package com.installshield.essetup.event.dialog.common;

import com.ibm.es.install.EsConstants;
import com.installshield.database.ISDatabaseException;
import com.installshield.database.runtime.ISDatabase;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.OptionsTemplateEntry;

import java.util.Vector;

/**
 * Base for the WAS port panels.
 */
public abstract class WasPortsBase extends PanelBase {
	/**
	 * Variables and the text keys.
	 * @return Variables and text accessor.
	 */
	protected abstract String[][] getVars();
	
	/**
	 * Generate options. Invoked by ISGeneratesOptionsServiceBean.
	 * One entry holding all ports of getVars().
	 * 
	 * @param ctx The options context.
	 */
	protected void genopt(ISOptionsContext ctx)
	{
		Vector optionEntries = ctx.getOptionEntries();
		String[][] vars = getVars();
		try
		{
			StringBuffer vl = new StringBuffer();
			StringBuffer lb = new StringBuffer();
			// Value type 1 writes a generic placeholder for every port instead of the current
			// variable values.
			boolean interactive = ctx.getValueType() == 1;
			for(int i=0; i<vars.length; i++)
			{
				String sValue;
				if(interactive)
					sValue = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources","WizardBean.valueStr");
				else
				{
					sValue =ctx.resolveString("$V("+vars[i][0]+")");
				}
				// Separators go only between entries, so vars A="1" and B="2" give the value text
				// -V A="1"\n-V B="2".
				if(lb.length()>0)
				{
					lb.append("\n");
					vl.append("\n");
				}
				lb.append(ctx.resolveString("$W("+EsConstants.MSG_BUNDLE+","+vars[i][1]+")"));
				vl.append("-V ").append(vars[i][0]).append("=\"").append(sValue).append("\"");
			}
			// All ports share one options entry; if anything throws, the error is logged and no
			// entry is added.
			optionEntries.addElement(new OptionsTemplateEntry(
					LocalizedStringResolver.resolve(""+EsConstants.MSG_BUNDLE+"","was.ports"),
					lb.toString(),
					vl.toString()
					)
				);
		}
		catch(Exception ex)
		{
			ctx.logEvent(this,"err",ex);
		}
	}	


	/**
	 * Update options.
	 * 
	 * @param ctx Dialog context.
	 * @param tty TTY for prompt.
	 * @param db Database to update.
	 * @exception ISDatabaseException Database exception.
	 */
	protected void promptOptions(ISDialogContext ctx, TTYDisplay tty, ISDatabase db) throws ISDatabaseException {
		String[][] vars = getVars();
		for(int i=0; i<vars.length; i++)
		{
			String val = tty.prompt(
					ctx.resolveString("$L("+EsConstants.MSG_BUNDLE+", "+vars[i][1]+")"),
					ctx.resolveString("$V("+vars[i][0]+")")
					);
			tty.printLine();
			// Each answer is stored right after its prompt, with the current value as default, so
			// an exception midway leaves earlier ports already updated.
			db.setVariableValue(vars[i][0], val);
		}
	}
}
