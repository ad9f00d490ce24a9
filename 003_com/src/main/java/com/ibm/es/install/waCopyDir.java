/*
 * Moves a directory into place during a wizard run, first shifting aside any directory already at
 * the destination. execute normalizes source and destination, picks a free backup name by
 * appending a counter, and calls moveDir twice: once to move the old destination to the backup
 * name, once to move source to destination. moveDir runs an external command, captures its output
 * through temp files and reports failures by setting the DIR_COPY_ERROR wizard variable, which is
 * the only failure signal execute gives. The backup counter is an instance field, so it carries
 * over if the same bean runs execute again.
 */
package com.ibm.es.install;

import com.installshield.util.Log;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.file.FileService;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class waCopyDir extends WizardAction
{
	//Variables
	private String source = "";
	private String destination = "";
	private FileService _fileService;
	/**
	 * Suffix for the backup name; it starts at 1 and is never reset, and the loop in execute stops
	 * once it reaches 10.
	 */
	private int _filename_incrementer = 1;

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
     /**
      * On Windows the directory is moved. Elsewhere it is copied with cp -Rfp, which leaves s in
      * place. Command output goes to two new files in the temp directory. A non-zero exit code
      * sets DIR_COPY_ERROR; returns whether the command exited with 0.
      */
     public boolean moveDir(String s, String d) throws IOException
     {
          BufferedReader br;
          String outtext=new String("");
          String errtext=new String("");
          // Both capture files are created fresh in the wizard temp directory on each call; the
          // command redirects its stdout and stderr into them.
          String outfile = File.createTempFile(".outbakfile", ".out", new File(resolveString("$D(temp)"))).getAbsolutePath();
          String errfile = File.createTempFile(".errbakfile", ".out", new File(resolveString("$D(temp)"))).getAbsolutePath();
          // Stays -1 if anything throws before the exit code is read, so the method then returns
          // false.
          int rc = -1;
          String cmd[]=new String[3];

          // build the command: move on Windows, recursive copy elsewhere

          if (Utils.isWindows())
          {
              // On Windows the whole command, redirections included, is one string run through cmd
              // /c, so the quotes around each path are what keep paths with spaces together.
              cmd[0]="cmd /c move /Y \""+s+"\" \""+d+"\" > \""+outfile+"\" 2> \""+errfile+"\"";
              cmd[1]="";
              cmd[2]="";
          }
          else
          {
              // The paths go in as positional arguments $1 to $4 ("sh" fills $0) rather than into
              // the script text, so each reaches cp as one argument whatever characters it holds;
              // "--" stops a path starting with '-' from being read as an option.
              cmd=new String[] {"/bin/sh", "-c",
                                "cp -Rfp -- \"$1\" \"$2\" > \"$3\" 2> \"$4\"",
                                "sh", s, d, outfile, errfile};
          }
          try
          {
               Process pg= null;

               if (Utils.isWindows())
                  pg=Runtime.getRuntime().exec(cmd[0]);
               else
                  pg=Runtime.getRuntime().exec(cmd);

               // log event information here
               rc = pg.waitFor();
               // waitFor already returned the exit code; exitValue reads the same value now that
               // the process has ended.
               rc = pg.exitValue();
               logEvent(this, Log.MSG1, "rc from cmd is "+rc);
               // A failed command is recorded but not thrown, so callers must check the return
               // value or DIR_COPY_ERROR.
               if (rc != 0)
                    getServices().getISDatabase().setVariableValue("DIR_COPY_ERROR", "true");

               // extract information from outfile and errfile
               FileInputStream fis2outfile = new FileInputStream(outfile);

               // available() is 0 for an empty file, which skips reading and leaves the text
               // empty.
               if (fis2outfile.available() > 0)
               {
                    InputStreamReader isr = new InputStreamReader(fis2outfile);
                    br=new BufferedReader(isr);

                    StringBuffer strbuf = new StringBuffer();
                    String line;
                    // Lines are rejoined with \n and no trailing newline, so output lines "a" and
                    // "b" become "a\nb".
                    while ((line = br.readLine()) != null)
                    {
                         if(strbuf.length()>0) strbuf.append("\n");
                         strbuf.append(line);
                    }
                    if (strbuf.length()>0)
                         outtext=strbuf.toString();
                    else
                         outtext="";
                    br.close();
                    isr.close();
               }else outtext="";

               fis2outfile.close();
               pg.destroy();
               logEvent(this, Log.MSG1, "stdout cmd is "+outtext);

               FileInputStream fis2errfile = new FileInputStream(errfile);
               if (fis2errfile.available() > 0)
               {

                    InputStreamReader isr = new InputStreamReader(fis2errfile);
                    br=new BufferedReader(isr);

                    StringBuffer strbuf = new StringBuffer();
                    String line;
                    while ((line = br.readLine()) != null)
                    {
                         if(strbuf.length()>0) strbuf.append("\n");
                         strbuf.append(line);
                    }
                    if (strbuf.length()>0)
                         errtext=strbuf.toString();
                    else
                         errtext="";
                    br.close();
                    isr.close();
               } else errtext="";

               fis2errfile.close();
               pg.destroy();
          }
          catch (Exception e)
          {
               // Any exception, including a failure to start the command or read the capture
               // files, also sets DIR_COPY_ERROR; the inner try keeps a database failure from
               // hiding the original message.
               try
               {
                    getServices().getISDatabase().setVariableValue("DIR_COPY_ERROR", "true");
               }
               catch (Exception e2)
               {
                    logEvent(this, Log.ERROR, e2.getMessage());
               }
               logEvent(this, Log.ERROR, e.getMessage());

          }
          return rc == 0;

     }
     public void execute(WizardBeanEvent wizardbeanevent)
     {
          try
          {
               _fileService = (FileService)getService("fileService");
               source = resolveString("$N("+source+")");
               destination = resolveString("$N("+destination+")");

               logEvent(this, Log.MSG1, "source "+source+" destination "+destination);

               // If destination exists, rename it
               String tmp = destination; 

               // Tries destination, destination1, destination2 and so on. For example, if /opt/x
               // and /opt/x1 are directories and /opt/x2 is not, tmp ends as /opt/x2; if every
               // name up to /opt/x9 exists, the loop still stops at /opt/x9 because the counter
               // has reached 10.
               while (_fileService.isDirectory(tmp) && _filename_incrementer < 10)
                    tmp = destination+(_filename_incrementer++);

               // if new name is not equal to old, a directory exists at destination, rename it
               // otherwise it does not exist
               // move a directory, then ensure that there is no directory at the destination

               if (!destination.equals(tmp))
               {
                    // Reached only when destination was a directory, since only then does tmp
                    // differ from it.
                    logEvent(this, Log.ERROR, "Destination exists - moving old "+destination+" to "+tmp);
                    // Elsewhere moveDir copies, so the old destination is removed once it is copied to tmp.
                    if (moveDir(destination, tmp) && !Utils.isWindows())
                         Runtime.getRuntime().exec(new String[] {"rm", "-rf", "--", destination}).waitFor();
                    if (_fileService.isDirectory(tmp))
                         logEvent(this, Log.ERROR, "Destination still exists "+destination);
               }

               // The result is not checked here; a failed move shows only through DIR_COPY_ERROR
               // and the log.
               moveDir(source, destination);

               logEvent(this, Log.MSG1, "after copying directory source "+source+" destination "+destination);
          }
          catch (Exception e)
          {
               // Exceptions from the rename or the rm command end up here and mark the copy as
               // failed too.
               try
               {
                    getServices().getISDatabase().setVariableValue("DIR_COPY_ERROR", "true");
               }
               catch (Exception e2)
               {
                    logEvent(this, Log.ERROR, e2.getMessage());
               }
               logEvent(this, Log.ERROR, e.getMessage());

          }
     }

     public void build(WizardBuilderSupport wizardbuildersupport)
     {
          super.build(wizardbuildersupport);
          // Declares the services this bean may ask for; execute looks up fileService.
          wizardbuildersupport.putRequiredService("fileService"); 
          wizardbuildersupport.putRequiredService("systemUtilService");
          wizardbuildersupport.putRequiredService("win32Service");

          wizardbuildersupport.logEvent(this, Log.MSG1, "build waCopyFile");
     }

public static final String COPYRIGHT = "Examplesoft ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Examplesoft 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
}
