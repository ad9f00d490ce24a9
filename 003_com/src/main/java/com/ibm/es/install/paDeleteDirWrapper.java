package com.ibm.es.install;

import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.product.actions.DeleteDirectory;
import com.installshield.wizard.service.file.FileService;

/**
* Custom installshield action to delete a directory.  
 *
 */
public class paDeleteDirWrapper extends DeleteDirectory
{
	/**
	 * Directory handling runs only during uninstall; the three fields below are set from the
	 * action's properties.
	 */
	public static final String COPYRIGHT =
	  "IBM ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)" +
	  "(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade " +
	  "secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	/*--------------------------------------------------------------------------*/
	private boolean _deleteOnlyIfEmpty = false;
	/**
	 * Consulted only for a plain directory; wildcard matches are deleted without checking it.
	 */
	private boolean _dirIsConfigOrDataDir = false;
	/**
	 * Holds an unresolved variable string until uninstall() resolves it; compared with "true"
	 * ignoring case.
	 */
	private String _removeAllDirectories;
	/*--------------------------------------------------------------------------*/
	/** Set the remove all directories variable.
     */
	public void setRemoveAllDirectories(String s){
		_removeAllDirectories = s;
	}
	/*--------------------------------------------------------------------------*/
	/** get  the remove all directories variable.
     */
	public String getRemoveAllDirectories(){
		return _removeAllDirectories;
	}
	/*--------------------------------------------------------------------------*/
	/** Note whether this is a config or data directory.
	  * Used for "uninstall", because we don't always want to uninstall config/data.
     */
	public boolean getDirIsConfigOrDataDir(){
		return _dirIsConfigOrDataDir;
	}
	/*--------------------------------------------------------------------------*/
	/** Set whether this is a config or data directory.
	  * Used for "uninstall", because we don't always want to uninstall config/data.
     */
	public void setDirIsConfigOrDataDir(boolean value){
		_dirIsConfigOrDataDir = value;
	}
	/*--------------------------------------------------------------------------*/
	/** Get the delete only if empty flag
     */
	public boolean getDeleteOnlyIfEmpty(){
		return _deleteOnlyIfEmpty;
	}
	/*--------------------------------------------------------------------------*/
	/** Set the delete only if empty flag
     */
	public void setDeleteOnlyIfEmpty(boolean flag){
		_deleteOnlyIfEmpty = flag;
	}
	/*--------------------------------------------------------------------------*/
	/** Delete directory
     */
	private void deleteDirectory(ProductActionSupport support){
		// Failures are logged and swallowed, so one bad directory does not end the wildcard loop
		// in uninstall().
		try{
			if( getDeleteOnlyIfEmpty() ){
                 // With the only-if-empty flag set, the file service is called with the flags
                 // labelled overrideReadOnly and emptiestOnly instead of the superclass removal.
                 FileService  fileService = (FileService)getService( "fileService" );
		         fileService.deleteDirectory( getDirectory(), true /*overrideReadOnly*/, true /*emptiestOnly*/);
			}
			else{
				logEvent(this, "msg1", "removing Dir "+getDirectory());
				super.uninstall(support);
			}
		}
		catch(Exception e){
			logEvent(this,"err",e.getMessage());
		}
	}
	/*--------------------------------------------------------------------------*/
	/** Uninstall directory.
	  * Config and data directories are only removed when the remove all flag is "true".
      */
	public void uninstall(ProductActionSupport support){

		try{
			// The resolved path is stored back, so the wildcard test and later getDirectory()
			// calls see real paths.
			setDirectory( resolveString(getDirectory() ) );

			// Convert the remove all directories setting to its resolved true/false value
			// before it is referred to below.
			setRemoveAllDirectories(resolveString( getRemoveAllDirectories() ) );
	
			logEvent(this, "msg1", "Dir is  "+getDirectory() + " _dirIsConfigOrDataDir  "+_dirIsConfigOrDataDir);
			logEvent(this, "msg1", "The UNINSTALL_ALL value is " + resolveString("$V(UNINSTALL_ALL)") + " remove all flag is "+getRemoveAllDirectories() );

			// If this directory string has a "*" in it, then we need to get the parent directory and
			// search through it and delete any suitably named directories rather than just the regular
			// directory.
			if( getDirectory().indexOf("*") > 0 )
			{	
                 // Only a "*" after the first character selects this branch; only the last path
                 // component is treated as a pattern.
                 FileService  fileService = (FileService)getService( "fileService" );
				// Allows us to skip the wildcard portion
				String parentDir = fileService.getParent( getDirectory() );
				String path = fileService.getName( getDirectory() );
				logEvent(this, "msg1", "Parent Dir is  "+parentDir + " name is "+path);
				String[] dirlist;
				// list directories only
				dirlist = fileService.getDirectoryList(parentDir,1);
				// An empty listing ends the whole uninstall, not just this branch.
				if (dirlist.length == 0) {
						logEvent(this, "dbg", "no directories found in " + parentDir);
					return;
				}	
				for (int i = 0; i < dirlist.length; i++){
					// Three forms: "*suffix", "prefix*", or a "*" inside; for example "*_old"
					// matches "data_old".
					if (path.startsWith("*"))
					{
						logEvent(this, "msg1", "testing for ends with " + path.substring(1));
						if (dirlist[i].endsWith( path.substring(1)))
						{
							// Reset the directory to the complete directory name   
							setDirectory(resolveString("$N(" + parentDir + "/" + dirlist[i] + ")"));
							// setDirectory has overwritten the action's directory, so after the
							// loop it holds the last match, not the pattern.
							deleteDirectory(support);
						}
					}
					else if (path.endsWith("*"))
					{
						logEvent(this, "msg1", "testing for starts with " + path.substring(0,path.length()-1));
						if (dirlist[i].startsWith( path.substring(0,path.length()-1)))
						{
							// Reset the directory to the complete directory name   
							setDirectory(resolveString("$N(" + parentDir + "/" + dirlist[i] + ")"));
							deleteDirectory(support);
						}
					}
					else
					{
						logEvent(this, "msg1", "testing for starts with " + path.substring(0,path.indexOf("*")));
						logEvent(this, "msg1", "and ends with " + path.substring(path.indexOf("*")+1));
						if (dirlist[i].startsWith( path.substring(0,path.indexOf("*")) )  && 
							 dirlist[i].endsWith( path.substring(path.indexOf("*")+1) ) )
						{
							// Reset the directory to the complete directory name   
							setDirectory(resolveString("$N(" + parentDir + "/" + dirlist[i] + ")"));
							deleteDirectory(support);
						}
					} 
				}	
			}
			else if( !_dirIsConfigOrDataDir || _removeAllDirectories.equalsIgnoreCase("true"))
			{
					// A config/data directory is removed only when the remove-all setting resolves
					// to "true"; if that setting is null, the exception is caught below and
					// nothing is deleted.
					deleteDirectory(support);
			}
		}
		catch(Exception e){
			logEvent(this,"err",e.getMessage());
		}
	}

	/*--------------------------------------------------------------------------*/
	/** build the DeleteDirectory action
     */
	public void build(ProductBuilderSupport support)
	{
		try{
            super.build(support);
            // Both uninstall paths fetch fileService at runtime, so it must be packaged here.
            support.putRequiredService( "fileService" );
		}
		catch(Exception e){
			support.logEvent(this,"err","build" + e.getMessage());
		}
	}

}
