/*
 * Base for panels that ask for an installation media path; subclasses supply the media variable
 * key and the disk message key. validateCD and validateCeCD load the expected jar, executable and
 * message prefix into fields, then run PanelBase.validate, which calls validateInput to check the
 * image. validateCeCD tries a second configured executable when the first fails and, on success,
 * updates the defaults bean. init prompts for the path in console mode, and generateOptions emits
 * an options entry for the media variable.
 */
package com.installshield.essetup.event.dialog.common;

import com.ibm.es.install.EsConstants;
import com.ibm.es.install.EsValidations;
import com.ibm.es.install.action.wizard.CreateDefaults;
import com.ibm.es.install.util.Utils;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleWizardUI;
import com.installshield.wizard.service.ServiceException;

import java.io.File;

public abstract class PromptCD extends PanelBase
{
	/**
	 * These three fields are set by validateCD or validateCeCD before validate runs, because
	 * validateInput reads them.
	 */
	String jar = "";
	String executable = "";
	String msgKey = "";

	protected String validateInput(ISDialogQueryContext context) throws ServiceException
	{
		String valMsg = "ok";
		String cd = getControlFile(context, "cdPath", getCDKey());
		context.logEvent(this, "dbg", "Validate CD " + cd + ";" + jar + ";" + executable);
		// The key is the prefix plus IMAGE_INCORRECT_MSG, e.g. CE_IMAGE_INCORRECT_MSG after
		// validateCeCD. The same key is returned when validateCDProduct rejects the media.
		String msg = msgKey + "IMAGE_INCORRECT_MSG";
		valMsg = EsValidations.validateCdImage(cd, jar, executable, msg);
		setForcus(context, "cdPath");
		if (executable != null)
		{	//-- if it is a file (ce)
			File f = new File(cd, executable);
			// The executable check runs only after the image check passed, and only when the named
			// entry is a regular file.
			if (valMsg.equalsIgnoreCase("ok") && f.isFile())
			{   //-- check if executable
			    valMsg = EsValidations.validateIsExecutable(f.getPath());
				setForcus(context, "cdPath");
			}
		}

		if ("ok".equalsIgnoreCase(valMsg) && !validateCDProduct(context))
			valMsg = msg;
		return valMsg;
	}

	protected boolean validateCDProduct(ISDialogQueryContext context)
	{
		return true;
	}

	protected void validateCD(ISDialogQueryContext context, String jarName, String exe,
		String msg)
	{
		jar = jarName;
		executable = exe;
		msgKey = msg;
		validate(context);
	}

	protected void validateCeCD(ISDialogQueryContext context)
	{
		// validate does not display this first attempt's error because it recognizes validateCeCD
		// as its caller. A failure falls through to the alternate program name, whose error is
		// shown.
		jar = "setup.jar";
		executable = context.resolveString("$W(defaults.ceInstallPgm)");
		msgKey = "CE_";
		validate(context);
		if (!context.getReturnValue())
			validateCeCD2(context);
	}

	private void validateCeCD2(ISDialogQueryContext context)
	{
		executable = context.resolveString("$W(defaults.ceInstallPgm2)");
		validate(context);
		if (context.getReturnValue())
		{	//-- fix the defaults variable
			// After success with the alternate name, the defaults bean is updated so that later
			// $W(defaults.ceInstallPgm) lookups resolve to it.
			CreateDefaults bean = (CreateDefaults) context.getWizardUI().getWizard().
				getWizardTree().findWizardBean("defaults");
			String old = bean.getCeInstallPgm();
			context.logEvent(this, "dbg", "Old defaults.ceInstallPgm was " + old);
			bean.setCeInstallPgm(executable);
			context.logEvent(this, "dbg", "Change defaults.ceInstallPgm to " +
				context.resolveString("$W(defaults.ceInstallPgm)"));
		}
	}

	protected void init(ISDialogContext context)
	{
		try
		{
			// In GUI mode the autorun instructions are shown only on Windows. In console mode the
			// disk message is printed, the prompt offers the current media variable as the
			// default, and the reply is stored under getCDKey.
			if (isGUI(context))
				setVisibility(context, "autorunInstructions", Utils.isWindows());
			else
			{
				TTYDisplay tty = ((ConsoleWizardUI) context.getWizardUI()).getTTY();
				String disk = LocalizedStringResolver.resolve(EsConstants.MSG_BUNDLE, getDiskKey());
				String caption = LocalizedStringResolver.resolve(EsConstants.MSG_BUNDLE,
					"Caption.Media");
				tty.printLine(disk);
				tty.printLine();
				String d = tty.prompt(caption, context.resolveString("$V(" + getCDKey() + ")"));
				tty.printLine();
				if (Utils.isWindows())
				{
					tty.printLine(LocalizedStringResolver.resolve(
						EsConstants.MSG_BUNDLE, "DISABLE.AUTORUN"));
					tty.printLine();
				}
				context.getServices().getISDatabase().setVariableValue(getCDKey(), d);
			}
        } catch (Exception e)
        { context.logEvent(this, "err", e); }
    }

	abstract protected String getCDKey();
	abstract protected String getDiskKey();

	protected void generateOptions(ISOptionsContext context)
	{
		// The label nests the disk message inside Media.request, and the description is left
		// empty.
		generateOptionsRaw(context, new String[] { getCDKey() },
            "$L(" + EsConstants.MSG_BUNDLE + ", Media.request, " +
            "$L(" + EsConstants.MSG_BUNDLE + ", " + getDiskKey() + "))", "");
	}
}
