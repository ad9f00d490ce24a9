/*
 * On non-Windows systems, runs chmod through a shell so a configured path is reachable and
 * readable. It first opens up every ancestor directory, then sets mode 755 on the path and every
 * directory below it. Both walks go through execute, which runs a command with its output
 * redirected to two files in the working directory. execute reads those files back into static
 * fields shared by all instances and returns the exit code. install resolves the path and does the
 * upward walk before the downward one.
 */
package com.ibm.es.install;

import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

/**
* Custom installshield action to fix directory path permissions
 *
 */
public class paFixDirPermissions extends ProductAction
{
	public static final String COPYRIGHT =
	  "IBM ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)" +
	  "(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade " +
	  "secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	/*------------------------------------------------------------------------------*/
	static String CMD_CHMOD  = "/bin/chmod ";
	/**
	 * Static, so the last command run by any instance overwrites these; execute clears both before
	 * each run.
	 */
	static String cmdStdout = "";
	static String cmdStderr = "";
	static String FS         = System.getProperties().getProperty( "file.separator" );
	/**
	 * Relative names, so these files land in the process's current working directory and are
	 * reused by every command.
	 */
	static String errfile    = ".errfile.out";
	static String outfile    = ".outfile.out";
	static String osname     = System.getProperties().getProperty( "os.name" );
	private String _path;

	/*------------------------------------------------------------------------------*/
	/** Set the path
     */
	public void setPath(String s){
		_path = s;
	}
	public String getPath(){
		return _path;
	}
	/*------------------------------------------------------------------------------*/
    /** Up the path, changing permissions.
     */
	public void setPermUp(String path)
	{
	File tmpfile;
	String permpath;
	File tmpdir = new File(path);
	// The path itself is skipped here; setPermDown changes it.
	permpath = tmpdir.getParent();
		while( (permpath != null) )
		{	   
			tmpfile = new File(permpath);
			// Example: for /opt/a/b, chmod runs on /opt/a, then on /opt, then on /.
			if ( (tmpfile != null) && tmpfile.isDirectory() )
			  {
				// Walks from the path's parent toward the root, stopping at the root or at the
				// first ancestor that is not a directory.
				execute( ( CMD_CHMOD + " u+rwx,go+rx \""+permpath+"\"" ) );
				permpath = tmpfile.getParent();
			  }
	  else
			permpath = null;
		}
	}

	/*------------------------------------------------------------------------------*/
    /** Down the path, changing permissions.
     */
	public void setPermDown(String path)
	{
		File fdp = new File(path);
		// Only directories are changed; plain files and missing paths are left as they are, and
		// the recursion goes as deep as the tree.
		if(fdp.isDirectory()) {
			execute(CMD_CHMOD+" 755 \""+path+"\"");
			String[] dirList  = fdp.list();
			for (int i = 0; i < dirList.length; i++){
				setPermDown(path + FS + dirList[ i ]);
			}
		}
	}
	/*---------------------------------------------------------------------*/
	/**
  	* execute a command.
  	* @param cmd String containing the command to execute
  	* @return int
  	**/
	public int execute( String cmd ){
		return execute( cmd, null);
	}
	/*---------------------------------------------------------------------*/
	/**
  	* execute a command.
  	* @param cmd String containing the command to execute
  	* @param passwordStrings strings to mask in the displayable command
  	* @return int
  	**/
	public int execute( String cmd, String[] passwordStrings ){

		if( passwordStrings != null) {
			String displayCmd = cmd;
			for( int j = 0 ; j < passwordStrings.length ; j++ ) {
				StringBuffer sb = new StringBuffer();
				for( int k = 0 ; k < passwordStrings[j].length() ; k++ ) {
					sb.append("*");
				}
				StringBuffer maskedCmd = new StringBuffer( displayCmd );
				int index = displayCmd.indexOf( passwordStrings[j] );
				while( index >= 0 )  {
					maskedCmd.replace( index, index + passwordStrings[j].length(), sb.toString());
					index =  index + 1;
					index = displayCmd.indexOf( passwordStrings[j], index );
				}
				
				displayCmd = maskedCmd.toString();
			}
	 	}
	 	
	 	// Replaced by the process's exit code, or by 2000 in the catch block when starting the
	 	// process, waiting on it or reading its output fails.
	 	int rc = 1000;
		cmdStdout = "";
		cmdStderr = "";

		String cmdArray[] = new String[3];

		// On Windows the whole command is one string run by cmd /c; elsewhere /bin/sh -c receives
		// it as a separate argument, so the shell applies its redirections.
		if( Utils.isWindows() )
		{
				cmdArray[ 0 ] = "cmd /c " + cmd + " > " + outfile + " 2> "+errfile;
				cmdArray[ 1 ] = "";
				cmdArray[ 2 ] = "";
		}
		else
		{
			cmdArray[ 0 ] = "/bin/sh";
			cmdArray[ 1 ] = "-c";
			cmdArray[ 2 ] = cmd + " > " + outfile + " 2> " + errfile;
		}

		try {
			Process p;
			if( Utils.isWindows() )
			{
				p = Runtime.getRuntime().exec(cmdArray[0]);
			}
			else
			{
				p = Runtime.getRuntime().exec(cmdArray);
			}
			// The output files are read only after the process has finished, so they hold its
			// complete output.
			p.waitFor();
			rc = p.exitValue();
			FileInputStream fl_stdout = new FileInputStream( outfile );
			if( fl_stdout.available() > 0 )
			{
			InputStreamReader isr = new InputStreamReader(fl_stdout);
			BufferedReader pr_err = new BufferedReader(isr);
			StringBuffer sb = new StringBuffer();
			String out_s = "";

			while ((out_s = pr_err.readLine()) != null)
				{
					if( sb.length() > 0 )
					{
						sb.append( "\n" );
					}
					sb.append(out_s);
			}
				if( sb.length() > 0 )
				{
					cmdStdout = sb.toString();
				}
				else
				{
					cmdStdout = "";
				}
				pr_err.close();
				isr.close();
			}
			else
			{
				cmdStdout = "";
			}
			fl_stdout.close();
			p.destroy();
			FileInputStream fl_err = new FileInputStream( errfile );
			if( fl_err.available() > 0 )
			{
				InputStreamReader isr = new InputStreamReader(fl_err);
				BufferedReader pr_err = new BufferedReader(isr);
				StringBuffer sb = new StringBuffer();
				String err_s = "";
				while ((err_s = pr_err.readLine()) != null)
				{
					if( sb.length() > 0 )
					{
						sb.append( "\n" );
					}
					sb.append(err_s);
				}
				if( sb.length() > 0 )
				{
					cmdStderr = sb.toString();
				}
				else
				{
					cmdStderr = "";
				}
				pr_err.close();
				isr.close();
			}
			else
			{
				cmdStderr = "";
			}
			fl_err.close();
			p.destroy();
		}
		catch (Exception e) {
			rc = 2000;
			logEvent(this, "msg1","Exception encountered while executing ["+cmd+"]");
			logEvent(this, "msg1",e.getMessage());
		}

		// Only stderr is logged; stdout stays in the static field.
		if( cmdStderr.length() > 0){
			logEvent(this,"msg1", cmdStderr );
		}

		return rc;
	}

	/*------------------------------------------------------------------------------*/
    /** For UNIX only, fix permissions.
     */
	public void install(ProductActionSupport support)
	{
		if( Utils.isWindows() ){
			logEvent(this, "msg1", "windows - bail out");
		}
		else{
			// Ancestors are opened up first, then the path and its subdirectories are set to 755.
			setPermUp(resolveString(getPath()));
			setPermDown(resolveString(getPath()));
		}
	}
	/*---------------------------------------------------------------------*/
	/** replaces the action
	*/
	public void replace(ProductAction oldAction, ProductActionSupport support)
	{
			waInstallLogger.debug("replace()");
			install( support);
	}
}
