/*
 * Copies a file or directory during a wizard run, with optional prefix wildcard matching on the
 * source name. execute normalizes source and destination, and either passes them straight to
 * copySingleFile or, when the source holds a '*' past its second character, lists the source
 * directory and copies each entry whose name starts with the text before the '*'. copySingleFile
 * chooses a directory or file copy, applies the overwrite, deleteOnExit and deleteOriginal flags,
 * and logs rather than throws on failure. The fileService field is set in execute and must be in
 * place before copySingleFile runs.
 */
package com.ibm.es.install;

import com.installshield.util.Log;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.platform.win32.Win32Service;
import com.installshield.wizard.service.file.FileService;
import com.installshield.wizard.service.system.SystemUtilService;

public class waCopyFile extends WizardAction
{
	//Variables
	private String source = "";
	private String destination = "";
	/**
	 * Passed to both the directory and the file copy calls; by default existing targets are
	 * replaced.
	 */
	private boolean overwrite = true;
	private boolean deleteOnExit = false;
    /**
     * Applied only to single files; a directory source is never deleted.
     */
    private boolean deleteOriginal = false;
	private FileService fileService;

     //Methods
	public void setSource(String s)
	{
		source = s;
	}
	public String getSource()
	{
		return source;
	}
	public void setDestination(String s)
	{
		destination = s;
	}
	public String getDestination()
	{
		return destination;
	}
	public boolean isOverwrite()
	{
		return overwrite;
	}
	public void setOverwrite(boolean b)
	{
		overwrite = b;
	}
	public boolean isDeleteOnExit()
	{
		return deleteOnExit;
	}
	public void setDeleteOnExit(boolean b)
	{
		deleteOnExit = b;
	}
    public boolean isDeleteOriginal()
    {
        return deleteOriginal;
    }
    public void setDeleteOriginal(boolean b)
    {
        deleteOriginal = b;
    }
	private void copySingleFile(String src, String dest)
	{
		try
		{

			SystemUtilService systemUtilService=(SystemUtilService)getService("systemUtilService");
      
			// On Windows the source is converted to its short 8.3 path; if that fails the error is
			// logged and the original path is used.
			if (Utils.isWindows())
			{
				try
				{
					Win32Service ws=(Win32Service)getService("win32Service");
					src = ws.getShortPath(src);
				}
				catch (Exception e)
				{
					logEvent(this, Log.ERROR, "Error: attempting to convert files to 8.3 format");  
				}
			}

            // A missing source is logged at message level, not as an error, and nothing is copied.
            if (!fileService.fileExists(src))
            {
                logEvent(this, Log.MSG1, "Error: File does not exist: " + src);
                return;
            }
            if (fileService.isDirectory(src))
            {
                // Directory copies pass true and the overwrite flag; with deleteOnExit the whole
                // copied tree is then marked.
                fileService.copyDirectory(src, dest, true, overwrite);
                if(deleteOnExit)
                {
                    systemUtilService.deleteDirectoryOnExit(dest, true);
                    logEvent(this, Log.DBG, dest + " is marked delete on exit.");
                }
            }
            else
            {
                fileService.copyFile(src, dest, overwrite);
                if (deleteOnExit)
                {
                    systemUtilService.deleteFileOnExit(dest);
                    logEvent(this, Log.DBG, dest + " is marked delete on exit.");
                }
                // The source is deleted only after copyFile returned without throwing, so a failed
                // copy leaves the original in place.
                if (deleteOriginal)
                {
                    fileService.deleteFile(src);
                    logEvent(this, Log.DBG, src + " deleted ");
                }
            }
            logEvent(this, Log.MSG1, getBeanId() + ": " + src + " copied successfully" );
        }
        catch (Exception e)
        {
            // Failures are logged, not rethrown, so with a wildcard one bad entry does not stop
            // the others.
            logEvent( this, Log.ERROR, getBeanId() + ": Problem copying file." );
            logEvent( this, Log.ERROR, getBeanId() + ": " + e.toString() );
            logEvent (this, Log.DBG, e);
        }
    }
        
	public void execute(WizardBeanEvent wizardbeanevent)
	{
		// The resolved values are written back into the fields, so a later execute resolves them
		// again.
		setSource(resolveString("$N("+source+")"));
		setDestination(resolveString("$N("+destination+")"));
        String file_wildcard = "*";

		try
		{
			fileService = (FileService)getService("fileService");
            
            int begin_pos = source.indexOf(file_wildcard);

            // A '*' at index 0 or 1 is not treated as a wildcard, and the source is then copied as
            // a literal path.
            if (begin_pos > 1)
            {
                /* The user wants to use a filename wildcard, so we'll have to 
                   do some parsing to figure out which file or files they want. */

                /* Get the file name */
                String wildcard_name = source.substring(source.lastIndexOf(fileService.getSeparator()) + 1, begin_pos);
                // wildcard_name is the text between the last separator and the '*'; anything after
                // the '*' is ignored. For /data/conf/log*.txt it is "log", source_dir is
                // /data/conf, and each entry starting with "log" is copied to destination/entry,
                // so destination acts as a directory here. With no separator in the source, this
                // substring call throws and the catch below logs it.
                String source_dir = source.substring(0, source.lastIndexOf(fileService.getSeparator()));
    
                if (source_dir == null) return;

                String[] dir_contents = fileService.getDirectoryList(source_dir, 0);

                // A null listing copies nothing.
                if (dir_contents != null)
                {
                    for (int i = 0; i < dir_contents.length; i++)
                    {
                        if (dir_contents[i].startsWith(wildcard_name))
                        {
                            copySingleFile(source_dir + fileService.getSeparator() + dir_contents[i], 
                                destination + fileService.getSeparator() + dir_contents[i]);
                        }
                    }
                }
            }
            else
            {
                copySingleFile(source, destination);
            }

		}
		catch (Exception e)
		{
			logEvent( this, Log.ERROR, getBeanId() + ": Problem copying file." );
			logEvent( this, Log.ERROR, getBeanId() + ": " + e.toString() );
			logEvent (this, Log.DBG, e);
		}
	}

     public void build(WizardBuilderSupport wizardbuildersupport)
     {
          super.build(wizardbuildersupport);
          // fileService is used in execute; systemUtilService and win32Service are looked up in
          // copySingleFile.
          wizardbuildersupport.putRequiredService("fileService");
          wizardbuildersupport.putRequiredService("systemUtilService");
          wizardbuildersupport.putRequiredService("win32Service");

          wizardbuildersupport.logEvent(this, Log.MSG1, "build waCopyFile");
     }

public static final String COPYRIGHT = "Examplesoft ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Examplesoft 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
}
