/*
 * Before the inherited Files action copies its files, the current contents of the target directory
 * are copied to a backup directory. Failures are recorded as installer variables instead of being
 * rethrown. install picks a free backup name by appending a counter and calling itself again. It
 * then copies with a shell cp on non-Windows systems, or with the FileService on Windows, and
 * falls back to the FileService when cp left no backup directory. build registers the services and
 * helper classes needed at run time.
 */
package com.ibm.es.install;

import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.product.actions.Files;
import com.installshield.wizard.service.file.FileService;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

/**
* Custom installshield action to copy the "to" directory to a save directory before
* files are copied.  
*
*/
public class paFilesWrapper extends Files
{
	public static final String COPYRIGHT =
	  "IBM ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)" +
	  "(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade " +
	  "secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	/*------------------------------------------------------------------------------*/

	private String _saveDir = null;
	/**
	 * Directory whose contents are backed up; install overwrites it with its resolved value, so
	 * later calls on this instance start from that value.
	 */
	private String _toDir = null;
	private FileService _fileService  = null;
	/**
	 * Suffix appended to the backup name when that name already exists; it lives on the instance,
	 * so repeated install calls keep counting from where the last one stopped.
	 */
	private int _filename_incrementer=1;

	/*------------------------------------------------------------------------------*/
	/** get save directory
	* @return _saveDir save directory
     */
	public String getSaveDirectory(){
		return _saveDir;
	}
	/*------------------------------------------------------------------------------*/
	/** set save directory
	* @param dir 
     */
	public void setSaveDirectory(String dir){
		_saveDir = dir;
	}
	/*------------------------------------------------------------------------------*/
	/** get "to" directory
	* @return _toDir 
     */
	public String getToDirectory(){
		return _toDir;
	}
	/*------------------------------------------------------------------------------*/
	/** set "to" directory
	* @param dir 
     */
	public void setToDirectory(String dir){
		_toDir = dir;
	}
	/*------------------------------------------------------------------------------*/
	/** copy the "to" directory to the save directory, then copy the files.
	  * If the save directory already exists, a numbered save directory is used instead.
     */
	public void install(ProductActionSupport support){
		try{
            _fileService = (FileService)getService( "fileService" );
			// Both paths are replaced by their resolved form, so the recursive call below resolves
			// an already resolved value again.
			_saveDir = resolveString( "$N("+_saveDir+")");
			_toDir = resolveString( "$N("+_toDir+")");
			logEvent(this, "msg1", "_saveDir "+_saveDir + " _toDir "+_toDir);
			int i=0;
			// Example: if /opt/save exists it becomes /opt/save1, and if that exists too it
			// becomes /opt/save12, because each suffix is appended to the already suffixed name.
			// After suffixes 1 to 9 the counter is 10, and the last name is used even if it
			// exists.
			if( _fileService.isDirectory( _saveDir ) && _filename_incrementer < 10 ){
				_saveDir += _filename_incrementer++;
				logEvent(this, "msg1", "new _saveDir "+_saveDir + " _toDir "+_toDir);
				// The recursive call does both the backup copy and the base install, and returning
				// here keeps them from running twice.
				install(support);
				return;
			}
			else{
				if( Utils.isWindows() ){
					// platform -independent simple copy
					_fileService.copyDirectory( _toDir, _saveDir, true/*overrideReadOnly*/, true /*log*/);
				}
				else{
					try {
						logEvent(this, "msg1", "before executing");
						String[] cmdArrayBin = new String[3];
						String cmdStdout="";
						String cmdStderr="";
						// cp output goes to fresh temporary files in the installer temp directory,
						// which are read back after the process ends.
						String errfile = File.createTempFile(".errbakfile", ".out", new File(resolveString("$D(temp)"))).getAbsolutePath();
						String outfile = File.createTempFile(".outbakfile", ".out", new File(resolveString("$D(temp)"))).getAbsolutePath();
						    cmdArrayBin[i++] = "/bin/sh";
							cmdArrayBin[i++] = "-c";
							// Running through /bin/sh -c lets the shell apply the redirections in
							// this string; -p keeps the modes and times of the copied tree.
							cmdArrayBin[i++] = "cp -Rfp "+ _toDir + " " +_saveDir +" > " + outfile + " 2> " + errfile;

						try {
							Process p = Runtime.getRuntime().exec(cmdArrayBin);
							p.waitFor();
							int rc = p.exitValue();
							logEvent(this, "msg1", "rc from cmd is "+rc );
							FileInputStream fl_stdout = new FileInputStream( outfile );
							if( fl_stdout.available() > 0 ){
								InputStreamReader isr = new InputStreamReader(fl_stdout);
								BufferedReader pr_err = new BufferedReader(isr);
								StringBuffer sb = new StringBuffer();
								String out_s = "";

								// Lines are joined with a newline between them, so the result has
								// no trailing newline, and an empty file gives an empty string.
								while ((out_s = pr_err.readLine()) != null)
								{
									if( sb.length() > 0 ){
										sb.append( "\n" );
									}
									sb.append(out_s);
								}
								if( sb.length() > 0 ){
									cmdStdout = sb.toString();
								}
								else{
									cmdStdout = "";
								}
								pr_err.close();
								isr.close();
							}
							else{
								cmdStdout = "";
							}
							fl_stdout.close();
							p.destroy();
							logEvent(this, "msg1", "stdout cmd is "+cmdStdout );
							FileInputStream fl_err = new FileInputStream( errfile );
							if( fl_err.available() > 0 ){
								InputStreamReader isr = new InputStreamReader(fl_err);
								BufferedReader pr_err = new BufferedReader(isr);
								StringBuffer sb = new StringBuffer();
								String err_s = "";
								while ((err_s = pr_err.readLine()) != null)
								{
									if( sb.length() > 0 ){
										sb.append( "\n" );
									}
									sb.append(err_s);
								}
								if( sb.length() > 0 ){
									cmdStderr = sb.toString();
								}
								else{
									cmdStderr = "";
								}
								pr_err.close();
								isr.close();
							}
							else{
								cmdStderr = "";
							}
							fl_err.close();
							p.destroy();
						}
						catch (Exception e) {
							logEvent(this, "msg1", e.getMessage());
						}
					}
					catch(Exception e) {
						logEvent(this,"msg1","Interrupted Exception : " + e.toString());
					}
					// The result is checked rather than the exit code: whatever cp returned, a
					// missing backup directory triggers the FileService copy.
					if( !_fileService.isDirectory( _saveDir ) ){
						logEvent(this, "msg1", "Filecopy didn't work - try a different way ");
						// platform -independent simple copy
						_fileService.copyDirectory( _toDir, _saveDir, true/*overrideReadOnly*/, true /*log*/);
					}
				}
			}
			logEvent(this, "msg1", "after copying directory _saveDir "+_saveDir + " _toDir "+_toDir);
			// Only after the backup step does the inherited action copy the files into place.
			super.install(support);
		}
		catch(Exception e){
            try{
				 // Failures are reported through these variables instead of being thrown, so a
				 // later wizard step must read them to notice; a failure while setting them is
				 // only logged.
				 getServices().getISDatabase().setVariableValue("FILE_INSTALL_ERROR", "true");
				 getServices().getISDatabase().setVariableValue("FILE_COPY_ERROR", e.getLocalizedMessage());
			}
			catch(Exception e1){
				logEvent(this,"err",e1.getMessage());
			}
			logEvent(this,"err",e.getMessage());
		}
	}
	/*---------------------------------------------------------------------*/
	/** replaces the action  <BR>
	*/
	public void replace(ProductAction oldAction, ProductActionSupport support){
		install(support);
	}
	/*------------------------------------------------------------------------------*/
	/** build this pa
     */
	public void build(ProductBuilderSupport support)
	{
		try{
            super.build(support);
            support.putRequiredService( "fileService" );
			support.putRequiredService( "productService" );
			support.putClass("com.ibm.es.install.ExecCommandThread");
			support.putClass("com.ibm.es.install.pwThread");
			support.putClass( "com.ibm.es.install.waInstallLogger");

		}
		catch(Exception e){
			support.logEvent(this,"err","build" + e.getMessage());
		}
	}

}
