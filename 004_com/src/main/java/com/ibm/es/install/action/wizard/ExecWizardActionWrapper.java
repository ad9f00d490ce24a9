/*
 * Runs an external command through the exec wizard action after adjusting it. A missing script
 * extension is added, and with impersonation on, non-Windows runs go through `esuser.sh`. Output
 * destinations also get ".out" and ".err" suffixes. The bean's settings change only for one run
 * and are restored afterwards.
 */
package com.ibm.es.install.action.wizard;

import com.ibm.es.install.util.Utils;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizardx.actions.ExecWizardAction;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ExecWizardActionWrapper extends ExecWizardAction
{
	private String displayName = "Execute command";
	protected boolean impersonation = true;
	/**
	 * Shared by every instance, so only one command runs at a time across the wizard.
	 */
	private static Object lock = new Object();

	public void execute(WizardBeanEvent evt)
	{
		synchronized (lock)
		{
			String origCommand = getCommand();
			String[] origArguments = getArguments();
			String origStdout = getStdoutDestination();
			String origStderr = getStderrDestination();
			try
			{
				WaitForCompleteAction.lock(this);
				String command = resolveString(getCommand());
				List list = new ArrayList(Arrays.asList(getArguments()));
				boolean win = Utils.isWindows();

				File file = new File(command);
				// When the plain path is absent, the platform script is tried, e.g. "bin/setup"
				// becomes "bin/setup.sh" if that file exists.
				if (file.exists() == false)
				{
					String prefix = win ? ".bat" : ".sh";
					file = new File(command + prefix);
					if (file.exists())
						command = command + prefix;
				}

				if (win == false && impersonation)
				{
					// Run the command as the product user through esuser.sh.
					list.add(0, command);
					list.add(1, "-u");
					list.add(2, "$V(OF_UID)");
					command = "$PATH($V(INSTALL_ROOT),bin/esuser.sh)";
				}

				setCommand(command);
				setArguments((String[])list.toArray(new String[list.size()]));

				// Append .out and .err extension to the log file name.
				setStdoutDestination(getName(getStdoutDestination()) + ".out");
				setStderrDestination(getName(getStderrDestination()) + ".err");

				super.execute(evt);
			}
			catch (Exception e)
			{
				logEvent(this, "err.internal", e);
			}
			finally
			{
				// Restoring the originals keeps each run from stacking suffixes or wrapper
				// arguments onto the next one.
				setCommand(origCommand);
				setArguments(origArguments);
				setStdoutDestination(origStdout);
				setStderrDestination(origStderr);
				WaitForCompleteAction.unlock(this);
			}
		}
	}

	private String getName(String filename)
	{
		if (filename == null || filename.trim().length() == 0)
		{
			String name = new File(resolveString(getCommand())).getName();
			int pos = name.indexOf(".");
			if (pos > 0)
				name.substring(0, pos);

			// Default to a file named after the bean id in the temp directory.
			filename = "$PATH($D(temp),of/" + getBeanId().toLowerCase() + ")";
			logEvent(this, "dbg", "setPath " + filename);
		}
		return filename;
	}

	public String getDisplayName()
	{
		return displayName;
	}

	public void setDisplayName(String s)
	{
		displayName = s;
	}

	public boolean isImpersonation()
	{
		return impersonation;
	}

	public void setImpersonation(boolean val)
	{
		impersonation = val;
	}

	/**
	 * The empty body means the superclass build step is not run.
	 */
	public void build(WizardBuilderSupport support) {}
}
