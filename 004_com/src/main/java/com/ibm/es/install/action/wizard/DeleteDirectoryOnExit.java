/*
 * Schedules a directory, or a whole tree, for deletion when the JVM exits, skipping paths named in
 * a semicolon-separated exclude property. execute resolves the directory and the exclude list,
 * stops if canRemoveDir rejects the path, and then registers files with File.deleteOnExit. Nothing
 * is removed until the JVM shuts down.
 */
package com.ibm.es.install.action.wizard;

import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

public class DeleteDirectoryOnExit extends BaseFileAction 
{
	public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	protected String directoryName = "";
	protected boolean recurseFlag = true;

	public boolean getRecurseFlag()
	{
		return recurseFlag;
	}

	public void setRecurseFlag(boolean inRecurseFlag)
	{

		recurseFlag = inRecurseFlag;
	}

	public String getDirectoryName() 
	{
		return directoryName;
	}

	public void setDirectoryName(String dname) 
	{
		directoryName = dname;
	}

	/**
	 * Implements <code>execute</code> in <code>WizardAction</code>.
	 */
	public void execute(WizardBeanEvent event) 
	{
		String tmp = resolveString(directoryName);

		if (!canRemoveDir(tmp))
		{
			return;
		}
		
		if ( exclude != null )
		{
			String exc = resolveString(exclude); 
			
			// Splits only when a ';' appears after the first character; otherwise the whole
			// resolved string becomes one entry, which is later compared against absolute paths.
			if (exc.indexOf(";") > 0)
			{
				 excludes.addAll(Arrays.asList(exc.split(";")));
			}
			
			else
			{
				excludes.add(exc); 
			}
			
			logEvent(this, "msg1", "exclude " + excludes);
		}

		logEvent(this, "msg1", "Deleting directory tree on exit: " + tmp);

		File t = new File(tmp);

		if (recurseFlag)
		{
			deleteTreeOnExit(t);
		}
		else
		{
			// Without recursion only the top path is registered, and at exit a directory is
			// removed only if it is empty by then.
			t.deleteOnExit();
		}
	}

	private boolean deleteTreeOnExit(File tree) 
	{
		boolean success = true;

		String tmp = tree.getAbsolutePath();
		// Only exact matches of the absolute path are kept, and the check runs before the children
		// are registered, so an excluded directory keeps its contents.
		if ( excludes.contains(tmp) )
		{
			logEvent(this, "dbg", "Don't remove " + tmp);
			return false;
		}
		
		tree.deleteOnExit();

		if (tree.isDirectory()) 
		{
			File[] list = tree.listFiles();

			// Children are registered after their parent, and deleteOnExit deletes in reverse
			// order of registration, so the parent goes last.
			for (int i = 0; i < list.length; i++) 
			{
				success &= deleteTreeOnExit(list[i]);
			}
		}
		
		return true;
	}

	public void build(WizardBuilderSupport support) 
	{
		try 
		{
			super.build(support);
		}
		catch( Exception ex)
		{
			support.logEvent(this, "err", "build" + ex.getMessage());
		}
	}

	/**
	 * Filled by execute and never cleared, so excludes added by an earlier run of this bean stay
	 * in effect.
	 */
	private HashSet excludes = new HashSet(); 
		
	private String exclude;

	public String getExclude()
	{
		return exclude;
	}

	public void setExclude(String exclude)
	{
		this.exclude = exclude;
	}
}
