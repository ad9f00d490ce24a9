/*
 * Copies the installer's Java runtime into the _jvm directory under the install root. Outside
 * Windows it runs cp -frp and waits for it to finish. On Windows it first deletes the old copy and
 * collects the files whose deletion returns 1. It then schedules each of those files to be
 * replaced from the source at the next reboot.
 */
package com.ibm.es.install.action.wizard;

import com.ibm.es.install.util.ProcessExecWrapper;
import com.ibm.es.install.util.Utils;
import com.ibm.es.install.util.WinFileUtil;
import com.installshield.util.MemoryProcessOutputHandler;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public class CopyJVM extends WizardAction
{
	private FileService service;

	public void execute(WizardBeanEvent event)
	{
		try
		{
			service = (FileService) getService("fileService");

			File tmp = new File(resolveString("$N($V(INSTALL_ROOT)/_jvm)"));

			String dst = tmp.getAbsolutePath();
			String src = resolveString("$V(INSTALLER_JAVA_HOME)");

			if (!Utils.isWindows())
			{
				copy(src, dst);
				return;
			}

			// windows stuff
			ArrayList files = new ArrayList(2000);

			logEvent(this, "msg2", "Removing " + dst);
			// Only files whose deletion returned 1 are added to files; an empty list ends the
			// action.
			remove(dst, files);

			if (files.size() == 0)
			{
				logEvent(this, "msg2", "No files left on the list");
				return;
			}

			Iterator iter = files.iterator();
			while (iter.hasNext())
			{
				String fn = (String) iter.next();

				// Maps each target path back to the source by stripping the target directory and
				// one separator, so dst\bin\java.exe becomes src\bin\java.exe.
				tmp = new File(src, fn.substring(dst.length() + 1));
				String sn = tmp.getAbsolutePath();

				if (!tmp.isFile())
				{
					// sanity check
					logEvent(this, "err.internal", "Not exist " + sn);
					continue;
				}

				WinFileUtil.moveOnReboot(sn, fn);

				logEvent(this, "dbg", "Moved on reboot " + sn);
			}
		}
		catch (Exception x)
		{
			logEvent(this, "err.internal", x);
		}

	}

	private void copy(String src, String dst)
	{
		// Runs cp with the force, recursive and preserve flags, and captures standard output and
		// standard error in memory for the failure log.
		ProcessExecWrapper wrapper = new ProcessExecWrapper("cp", new String[] { "-frp", src, dst });

		// wrap here both streams
		ByteArrayOutputStream baos1 = new ByteArrayOutputStream();
		ByteArrayOutputStream baos2 = new ByteArrayOutputStream();
		wrapper.setProcessOutputHandler(new MemoryProcessOutputHandler(baos1, baos2));

		wrapper.executeProcess();
		long time = System.currentTimeMillis();
		final long max = 300;

		// Polls every 50 ms while getStatus reports 1 and gives up after 300 seconds; the exit
		// code is read either way.
		while ((System.currentTimeMillis() - time) / 1000 < max)
		{
			if (1 != wrapper.getStatus())
				break;

			try
			{
				Thread.sleep(50);
			}
			catch (InterruptedException ix)
			{
			}
		}

		// log it properly here
		if (wrapper.getExitCode() == 0)
		{
			logEvent(this, "dbg", "JVM was copyed from " + src + " to " + dst);
		}
		else
		{
			logEvent(this, "wrn", "Failed to execute " + baos1.toString() + " " + baos2.toString());
		}

	}

	/**
	 * Deletes the tree depth first, children before their directory. A ServiceException on one
	 * entry is logged, and the walk continues with that entry's siblings.
	 */
	private void remove(String fn, ArrayList files)
	{
		File file = new File(fn);

		// nothing to remove
		if (!file.exists())
			return;

		try
		{
			if (file.isDirectory())
			{
				File[] list = file.listFiles();
				for (int i = 0; i < list.length; i++)
				{
					remove(list[i].getAbsolutePath(), files);
				}

				service.deleteDirectory(file.getAbsolutePath(), true, false);
			}
			else
			{
				if (1 == service.deleteFile(file.getAbsolutePath()))
				{
					files.add(file.getAbsolutePath());
				}
			}
		}
		catch (ServiceException x)
		{
			logEvent(this, "dbg", fn + " " + x.getMessage());
			// ignore it
		}

	}
}
