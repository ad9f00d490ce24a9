/*
 * Replaces the contents of a target directory with a copy of a source directory, and handles files
 * that cannot be removed right away. execute resolves source and target, lists every readable file
 * under the target, and tries to delete each one. Files deleted at once drop off the list, while
 * deferred or failed ones stay on it. After the whole source tree is copied over the target, the
 * source copies of any remaining files are staged in a temporary directory. A batch script,
 * registered once as a system startup command, copies them into place and deletes the staged
 * copies.
 */
package com.ibm.es.install.action.wizard;

import com.ibm.es.install.util.FileUtil;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.file.FileService;
import com.installshield.wizard.service.system.SystemUtilService;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.ListIterator;

public class CopyFiles extends WizardAction 
{
	private FileService service;

	private String source;

	private String target;

	/**
	 * Shared by all instances and true until the first staged file is written. The first run
	 * therefore truncates the batch script and registers it at startup, and later runs append to
	 * the same script without registering it again.
	 */
	private static boolean once = true;

	public void execute(WizardBeanEvent event)
	{
		try
		{
			service = (FileService) getService("fileService");

			String src = resolveString(source);
			String dst = resolveString(target);

			logEvent(this, "dbg", getBeanId() + " copy src " + source + " " + src);
			logEvent(this, "dbg", getBeanId() + " copy dst " + target + " " + dst + " "
					+ resolveString("$V(INSTALL_BACKUP_DIR)"));

			// Keeps a near-root target from being cleared: a resolved path shorter than six
			// characters, an empty one included, stops the action before anything is deleted.
			if (dst.length() < 6)
			{
				logEvent(this, "err.internal", "Too short " + dst);
				return;
			}

			logEvent(this, "msg1", "Removing " + dst);

			ArrayList files = buildList(dst);
			// True when at least one file could not be deleted immediately; files then holds only
			// those paths.
			boolean defered = removeFiles(files);

			// now we can copy files
			service.copyDirectory(src, dst, true, true);

			// With no deferred files, the copy above is complete and no startup script is written.
			if (!defered)
			{
				logEvent(this, "msg1", "Cleaned " + dst);
				return;
			}

			copyFilesSafely(src, dst, files);
		}
		catch (Exception x)
		{
			logEvent(this, "err.internal", x);
		}
	}

	private void copyFilesSafely(String src, String dst, ArrayList files)
	{
		FileWriter out = null;
		try
		{
			String tmp = resolveString("$PATH($V(INSTALL_ROOT),install_tmp)");

			// Falls back to a fixed directory when the resolved temporary path is shorter than ten
			// characters.
			if (tmp.length() < 10)
			{
				tmp = "/tmp/of/";
			}
			File f = new File(tmp);
			if (!f.exists())
			{
				// fail if can't make it so exception
				f.mkdirs();
			}

			String copyfiles = new File(tmp, "copy_files.bat").getAbsolutePath();

			// open in append mode
			out = new FileWriter(copyfiles, !once);

			logEvent(this, "msg2", "Copy defered files from " + src + " to " + dst + " via " + tmp);
			Iterator iter = files.iterator();
			// Length of the target prefix to strip, including one separator: for target C:\app and
			// file C:\app\lib\a.jar the prefix is 7, leaving the relative name lib\a.jar.
			int srcLen = dst.length() + (dst.endsWith("/") ? 0 : 1);

			final String endl = System.getProperty("line.separator", "\n");

			// the files that we are copying are in the dst directory
			while (iter.hasNext())
			{
				String name = (String) iter.next();
				File df = new File(name);
				// The staged name is the hex hash of the file's parent path followed by its name,
				// so same-named files from different directories do not overwrite each other
				// unless their parent paths share a hash code.
				File sf = new File(tmp, Integer.toHexString(df.getParent().hashCode()) + "_" + df.getName());

				// name without base directory
				name = name.substring(srcLen);

				File sfile = new File(src, name);
				String sfullname = sfile.getAbsolutePath();
				String tfullname = sf.getAbsolutePath();

				int move = service.copyFile(sfullname, tfullname, true);
				// A nonzero status skips the file, so no copy or delete line is written for it and
				// the old file stays in the target.
				if (move != 0)
				{
					logEvent(this, "wrn", "Not Copied from source media " + sfullname);
					continue;
				}

				// Each staged file gets two script lines: the first overwrites the target from the
				// staged copy, and the second deletes the staged copy.
				out.write("copy /Y \"" + tfullname + "\" \"" + df.getAbsolutePath() + "\"" + endl);
				out.write("del /F \"" + tfullname + "\"" + endl);
				logEvent(this, "dbg", "Copied " + tfullname + " to " + df.getAbsolutePath() + " move "
						+ FileUtil.getStatus(move));

				// add this file to startup
				if (once)
				{
					SystemUtilService service = (SystemUtilService) getService("systemUtilService");

					service.addSystemStartupCommand("\"" + copyfiles + "\"");

					once = false;
				}
			}
		}
		catch (Exception x)
		{
			logEvent(this, "err.internal", x);
		}
		finally
		{
			if (out != null)
			{
				try
				{
					out.close();
				}
				catch (IOException x)
				{
				}
			}
		}
	}

	/**
	 * Tries to delete each listed path and returns whether any deletion was deferred. A status of
	 * 1 or an exception keeps the path in the list, and any other status removes it.
	 */
	private boolean removeFiles(ArrayList files)
	{
		boolean defered = false;
		int rc = 0;
		File f;

		ListIterator iter = files.listIterator();
		while (iter.hasNext())
		{
			String name = (String) iter.next();

			f = new File(name);
			try
			{
				if (f.isFile())
				{
					rc = service.deleteFile(f.getAbsolutePath());
				}
				else
				{
					rc = service.deleteDirectory(f.getAbsolutePath());
				}

				if (rc == 1)
				{
					defered = true;
					logEvent(this, "dbg", "Defered " + f.getAbsolutePath());
				}
				else
					iter.remove();
			}
			catch (Exception x)
			{
				logEvent(this, "dbg", "Not removed +" + f.getAbsolutePath() + " " + x.getMessage());
				defered = true;
			}
		}

		return defered;
	}

	private ArrayList buildList(String dst)
	{
		ArrayList files = new ArrayList();
		buildList(new File(dst), files);
		return files;
	}

	/**
	 * Collects the absolute paths of readable regular files under dir, depth first. Unreadable
	 * entries and their subtrees are skipped, and directories themselves are never added.
	 */
	private void buildList(File dir, ArrayList files)
	{
		// cannot access
		if (!dir.canRead())
			return;

		if (dir.isDirectory())
		{
			File[] list = dir.listFiles();
			for (int i = 0; i < list.length; i++)
				buildList(list[i], files);
		}
		else
			files.add(dir.getAbsolutePath());
	}

	public void build(WizardBuilderSupport support)
	{
		support.putRequiredService("fileService");
	}

	/**
	 * @return Returns the source.
	 */
	public String getSource()
	{
		return source;
	}

	/**
	 * @param source
	 *            The source to set.
	 */
	public void setSource(String source)
	{
		this.source = source;
	}

	/**
	 * @return Returns the target.
	 */
	public String getTarget()
	{
		return target;
	}

	/**
	 * @param target
	 *            The target to set.
	 */
	public void setTarget(String target)
	{
		this.target = target;
	}
}
