/*
 * Static checks for an installer, each returning the string "ok" on success or an error key,
 * sometimes followed by ", " and a detail such as a port or a path. The checks cover ports (format
 * and whether something is listening), install locations and their config file, host name
 * resolution, passwords (matching, or verified by an external command), group and database names,
 * paths (syntax, whether they can be created, symbolic links) and Unix users read from
 * /etc/passwd. Many of them catch every exception and turn it into an error key instead of
 * throwing. validatePathSymLink builds on validatePath, and userExistsInEtcPasswd builds on
 * getUsersInEtcPasswd; apart from constants and the log source, no state is shared between calls.
 */
package com.ibm.es.install;

import com.ibm.es.install.util.ExternalProcess;
import com.ibm.es.install.util.Utils;
import com.ibm.es.install.validator.EmptyField;
import com.installshield.util.Log;
import com.installshield.util.LogUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Properties;

/**
 * <code>EsValidations</code> handles different validation in our product.
 * 
 */
public class EsValidations
{
    public static final String  COPYRIGHT           = "IBM ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office." ;
    /**
     * Success value of every validator; validatePassword compares against it without regard to
     * case.
     */
    public static final String SUCCESS = "ok";
    private static final String etcPasswdFile = "/etc/passwd";
    /**
     * Length limit for group and database names, so a 9-character name is rejected.
     */
    public static final int	MAX_CHARS = 8;
    public static final int MIN_SYSTEM_PORT = 1;
    public static final int MIN_PORT_NUMBER = 1024;
    /**
     * Upper bound used by validatePortFormat; the lower bound there comes from the caller's
     * errorPort.
     */
    public static final int MAX_PORT_NUMBER = 65535;
    /**
     * Instance used as the source of log events.
     */
    private final static EsValidations OBJ = new EsValidations(); 

	/**
	 * Check if a port is in use on the given host location
	 * @param portText the port number as text
	 * @param hostName the host to connect to
	 * @param errorPort the port reported in the error status
	 * @return ok, or an error status
	 */
	public static String validatePortUsage(String portText, String hostName, int errorPort)
    {
		// The port counts as free unless a TCP connect actually succeeds.
		String returnCode = SUCCESS;
		Socket socket = null;
		
		try
		{
			// A non-numeric port throws NumberFormatException and yields PORT_ERROR. An unknown
			// host throws UnknownHostException, which is an IOException, so it yields "ok".
			int port = Integer.parseInt(portText);
			InetAddress addr = InetAddress.getByName(hostName);
			InetSocketAddress endPoint = new InetSocketAddress(addr, port);
		
			socket = new Socket();
			// Waits at most 10000 ms; a timeout is treated as "not in use".
			socket.connect(endPoint, 10000);

			// A completed connection means something listens, e.g. "PORT.IN.USE, 8080".
			returnCode = "PORT.IN.USE" + ", " + port;
		}
		catch(ConnectException connect)
		{
			// could not connect the port on the endPoint
			returnCode = SUCCESS;
		}
		catch(SocketTimeoutException sockTimeOut)
		{
			// again we could not connect the port on the endPoint so it not in use
			returnCode = SUCCESS;
		}
		catch(IOException io)
		{
			// again we could not connect the port on the endPoint so it not in use
			returnCode = SUCCESS;
		}
		catch(Exception e){
	    	// Reached for parse errors or a port outside 0..65535, which InetSocketAddress
	    	// rejects. It reports errorPort, not the parsed value.
	    	returnCode = "PORT_ERROR" + ", " + errorPort;
	    } finally {
			// close socket
			try { if (socket != null) socket.close(); } catch (IOException e) { }
		}
        
        return returnCode;
    }
	/**
	 * errorPort is both the lowest accepted port and the value reported. With errorPort 1024, the
	 * inputs "80", "70000", "abc" and null all give "PORT_ERROR, 1024".
	 */
	public static String validatePortFormat(String portText, int errorPort){
		String error = SUCCESS;
		Integer port = null;
		
		try{
			port = new Integer(portText);
			if  (port.intValue() < errorPort || port.intValue() > MAX_PORT_NUMBER){
		    	error = "PORT_ERROR" + ", " + errorPort;
			}
		} catch(Exception e){
	    	error = "PORT_ERROR" + ", " + errorPort;
	    }
    		
    
		return error;
	}
	
	 /**
	  * Throws if the file cannot be opened or parsed; it never returns null.
	  */
	 private static Properties readProductConfig(String path) throws Exception{
	    	FileInputStream in = null;
	    	
	    	in = new FileInputStream(path);
	    	
	    	// Loads the input stream of a properties
	        Properties properties = new Properties();
	        properties.load(in);
	       
	        return properties;
	    }
	 /**
	  * Each non-empty name is resolved relative to imageDir; null or empty names are skipped
	  * rather than treated as missing.
	  */
	 public static String validateCdImage(String imageDir, String license, String manual, String missingStatus){
			String status = SUCCESS;
	    	try{
	     	    String[] licenseFiles = {license,manual};
	     	   for (int i=0;i < licenseFiles.length;i++){
	     		   if (licenseFiles[i] != null && licenseFiles[i].length() != 0){
	     			    File tmp = new File (imageDir,licenseFiles[i]);
	     			  boolean bReadable = tmp.canRead();
	     			  if (! bReadable){
	     			    	status = missingStatus;
	     			    	// Stops at the first unreadable file, since one missing file is enough
	     			    	// to fail.
	     			    	break;
	     			    }
	     		   }
	     	}
	     } catch(Exception e){
	    	status = missingStatus;
	       }
			return status;
		}
	    /**
	     * Passes only when path is an existing directory holding nodeinfo/es.cfg, whose
	     * InstallDirectory points to a directory with bin and lib subdirectories.
	     */
	    public static String validateInstallExists(String path){
	    	String status = SUCCESS;
	    	
	        try{
	            File install = new File (path);
	            boolean install_exists = install.exists();
	            boolean install_isDir  = install.isDirectory();

	            if (install_exists && install_isDir) {
	            	String productConfig = path + File.separator + "nodeinfo" + File.separator + "es.cfg";
	            	File procuctConfigFile = new File(productConfig);
	            	boolean bExists = procuctConfigFile.exists();
	    
					if (! bExists){
	    				status = "install.validation.file.not.found" + ", " + productConfig;
	    			}else{
	    				// read config
	    				Properties properties = readProductConfig(productConfig);
	    				// readProductConfig either returns a Properties or throws, so the failure
	    				// case is handled by the catch below.
	    				if(properties != null){
	    					String installDir = properties.getProperty("InstallDirectory");
	    					if(installDir == null)
	    						status = "install.validation.bad.config.file" + ", " + productConfig;
	    					else{
	    						// The root, bin and lib checks do not return early, so a later
	    						// failure overwrites an earlier one. If all three are missing, the
	    						// reported status names the lib directory.
	    						File tmp = new File(installDir);
	    						
	    						// inspect the install root dir
	    						if(! (tmp.exists() && tmp.isDirectory()))
	    							status = "install.validation.install.root.not.found" + ", " + installDir;
	    						
	    						// inspect bin dir
	    						String installBinDir = installDir + File.separator + "bin";
	    						tmp = new File(installBinDir);
	    						if(! (tmp.exists() && tmp.isDirectory()))
	    							status = "install.validation.install.root.not.found" + ", " + installBinDir + ", " + productConfig;
	    					
	    						// inspect lib dir
	    						String installLibDir = installDir + File.separator + "lib";
	    						tmp = new File(installLibDir);
	    						if(! (tmp.exists() && tmp.isDirectory()))
	    							status = "install.validation.install.root.not.found" + ", " + installLibDir + ", " + productConfig;
	    					}
	    				}
	    			}
	            } else {
	            	status = "PATH_INVALID";
	            }
	            
	        }catch(Exception e){
	        	// Covers config files that exist but cannot be read or parsed.
	        	status = "PATH_INVALID";
	        		
	        }
	        return status;
	    }
	public static String validatePluginNode(String searchPluginNode, String installDirectory){
		String status = SUCCESS;
		// Example: installDirectory "/opt/x" and node "n1" give /opt/x/config/n1, joined with
		// Utils.FS.
		String searchPluginDir = installDirectory + Utils.FS + "config"+ Utils.FS + searchPluginNode;
		try{
	            File install = new File (searchPluginDir);
	            boolean searchPlugin_isDir = install.isDirectory();

	            if (!install.exists() || !searchPlugin_isDir) {
	            	status = "plugin.not.found" + ", " + searchPluginDir;
	            }
	            
	        }catch(Exception e) {
	        	status = "plugin.not.found" + ", " + searchPluginDir; 
	       }
		return status;
	}
	public static String validateHostname (String host){

		String status = SUCCESS;
		String address = null;
		try {
			// Any resolution failure jumps to the catch, which returns at once.
			address = (InetAddress.getByName(host)).getHostAddress();
			if (address.equalsIgnoreCase("127.0.0.1")) {
				status = "IP.127.0.0.1";
			}
		} catch(Exception e) {
			// address is still null here when the lookup itself failed, so the message carries
			// "null".
			status = "IP.ERROR"+ ", " + address + ", " + host ;
			return status;
		}
		String localAddress = null;
		try {
			// This second check runs even when the host passed. A local host that resolves to
			// loopback overwrites the status with the SHORTNAME key.
			localAddress = (InetAddress.getLocalHost()).getHostAddress();
			if (localAddress.equalsIgnoreCase("127.0.0.1")) {
				status = "IP.127.0.0.1.SHORTNAME";
			}
		} catch(Exception e) {
			status = "IP.ERROR"+ ", " + localAddress + ", " + host;
		}
		return status;
	}
	public static String validatePassword (String txtPasswd, String txtConfirmPasswd) {
		 
		String status = SUCCESS;
	    
		try {
	        // Both fields must be non-blank per validateEmptyField before they are compared.
	        status = validateEmptyField(txtPasswd);
	        if (status.equalsIgnoreCase("ok"))  status = validateEmptyField(txtConfirmPasswd);
	        if (status.equalsIgnoreCase("ok") )  {
				// compareTo is exact and case-sensitive, so "Pw" and "pw" do not match.
				if (txtPasswd.compareTo(txtConfirmPasswd) != 0 ) status = "PASSWORD_NOT_MATCH";
	        }
		} catch (Exception e) {
		   // Reached only through an unexpected exception, since blank or null fields are already
		   // handled by validateEmptyField.
		   status = "PASSWORD_NOT_VALID";
		}
		return status;
	}
    public static String validateWasPassword(String installLoc, String wasUser, String txtPasswd,String txtConfirmPasswd, String nodename, String servername, Log log) { 
		
		String status = SUCCESS;
		
			
		try{
			// A null result from EmptyField.validateEmptyField is treated as passing.
			status =  EmptyField.validateEmptyField(txtPasswd);
	        if (status== null){
	        	status = EmptyField.validateEmptyField(txtConfirmPasswd);
			}
	        if (status == null){
	            if (txtPasswd.compareTo(txtConfirmPasswd) != 0 ){
				status = "PASSWORD_NOT_MATCH";
				return status;
	            }
	            status = SUCCESS;
	        }
	        // The command runs even after an empty-field error. The check below only replaces a
	        // status that is still "ok", so the empty-field error is kept.
	        ExternalProcess cmdExecutor = new ExternalProcess(log,log);

	        // The argument string starts with a space; ExternalProcess.getCmdLine combines it with
	        // installLoc into the full command.
	        String cmd = " server1 -username " + wasUser + " -password " + txtPasswd;
	        String wasAdminCmd = ExternalProcess.getCmdLine(installLoc, cmd);
	        int rc = cmdExecutor.executeCmd(wasAdminCmd);
	        if (rc != 0 && SUCCESS.equals(status)) status = "PASSWORD_NOT_VALID";
		}catch (Exception e) {
			status = "PASSWORD_NOT_VALID";
		}
		return status;
    }
	
    /**
	   * This method tries to validate the user and password against
	   * the OS.
	   * @param uid
	   *            User name.
	   * @param pw
	   *            Password.
	   * @param storeCmd
	   *            The command path to try to validate user.
	   * @param cmd
	   *            Not used.
	   * @param log
	   *            The log in write the commands output if needed,can be null.
	   * @return validation status ok or error.
	   */
	public static String validateUidPwWithOs(String uid, String pw, String storeCmd,String cmd, Log log) {
	    // A null log is replaced so that the process runner and the debug logging below always
	    // have a target.
	    if (log == null) {
	      log = LogUtils.getLog();
	    }
	    ExternalProcess ep = new ExternalProcess(log, log);
	    StringBuffer sOut = new StringBuffer();
	    // Builds the command as "storeCmd uid pw"; on Windows an extra " ." argument is appended.
	    String cmdStr = storeCmd+" "+uid +" "+pw;
	    if (Utils.isWindows()) {
	      cmdStr = cmdStr+" .";
	    }
	    // The last argument is the offset where pw first appears in the command line.
	    int rc = ep.executeCmd(cmdStr, sOut, null, cmdStr.indexOf(pw));
	    String status = null;
	    // On Windows only the exit code decides. Elsewhere only output beginning with "success"
	    // decides, and the exit code is ignored.
	    if (Utils.isWindows()) {
	      if (rc == 0) {
	        status = SUCCESS;
	      }
	    } else {
	      String out = sOut.toString();
	      log.logEvent(log,"dbg","'"+out+"'");
	      int ndx = out.startsWith("success")?0:-1;
	      if (ndx == 0) {
	        status = SUCCESS;
	      } else {
	        log.logEvent(log,"dbg",out);
	      }
	    }
	    // Every non-success result, including a null status, collapses into PASSWORD_INCORRECT.
	    if (status == null || !status.equals(SUCCESS)) {
	      status = "PASSWORD_INCORRECT";
	    }
	    return status;
	  }
	 public static String validateGroupName ( String sGroup) {
			
			String status = SUCCESS;
			
			try {
				// A null sGroup throws here and is caught as GROUP_NAME_MISSING. Whitespace is not
				// trimmed, so "  " passes this check.
				if (sGroup.length() == 0) {
					return "GROUP_NAME_MISSING";
				}
					if (sGroup.length() > MAX_CHARS ) {
					    // Example: "admingroup" (10 characters) yields "GROUP_NAME_TOO_LONG, 8".
					    return "GROUP_NAME_TOO_LONG" + ", " + MAX_CHARS;
					}
			         
			} catch (Exception e) {
				status = "GROUP_NAME_MISSING";
			}
			return status;
		}
	public static String validateEmptyField (String value){
	    String status = SUCCESS;
	    
	    // Trimming makes whitespace-only input count as empty.
	    if ((value == null) || (value.trim().length() == 0)) {
		status = "Input.error";
	    }
	    return status;
	}
	
	public static String validateIsExecutable(String file){
		String status =  SUCCESS;
		
		try {
		    	// Without a SecurityManager nothing is checked and the result is always "ok". A
		    	// SecurityException from checkExec becomes exec.permissions.
		    	SecurityManager sm = System.getSecurityManager();
		    	if (sm != null)	sm.checkExec(file);
		} catch (Exception e){ 
			status = "exec.permissions";
		}
		return status;
	}
	    /**
	      * This method checks the provided database name and returns ok or an
	      * error status.
	      */
	    public static String validateDatabaseName(String dataBaseName) {
	
	        String valCheck = SUCCESS;
	        try{
	            // Null, empty and over-long names all share the DB_NAME_TOO_LONG key.
	            if  ((dataBaseName == null) || (dataBaseName.length() == 0) 
	            	|| (dataBaseName.length() > MAX_CHARS) ){
	             	 return "DB_NAME_TOO_LONG";
	            }
	            // '@', '#' and '$' are only allowed as the first character
	            if ((dataBaseName.indexOf("@") > 0) || (dataBaseName.indexOf("#") > 0) || (dataBaseName.indexOf("$") > 0)) {
	                valCheck = "DB_NAME_INVALID";
	            }
	        }catch(Exception e){
	            // The exception message itself becomes the status.
	            valCheck = e.getMessage();
	        }
	        return valCheck;
	    }
		/**
		 * 
		 * Validate path String
		 * 
		 * @param path
		 * @return error code 
		 */
		public static String validatePath(String path)
	    {
	        String status = SUCCESS;
	        
	        try{
	            boolean leaveFiles = false;
	            ArrayList createdDirs = new ArrayList();
	            
	            // Blank input is rejected before any file system access.
	            if (path == null || path.trim().length() == 0) return "PATH_INVALID";
	            
	            if (Utils.isWindows()) {
	                // A Windows path must contain ":\" somewhere. The other characters are tested
	                // with indexOf > 0, so they are allowed only in the first position.
	                if ((path.indexOf(":\\") < 0) ||
	                    (path.indexOf('*') > 0) ||
	                    (path.indexOf('&') > 0) ||
	                    (path.indexOf('(') > 0) ||
	                    (path.indexOf(')') > 0) ||
	                    (path.indexOf('?') > 0)) {
			        return "PATH_INVALID";
			    }
			} else  {
			    // A Unix path must be absolute. Example: "/opt/app" passes, while "/opt/$HOME" is
			    // rejected by the '$' test.
			    if (!path.startsWith("/") ||
			        (path.indexOf('*') > 0) ||
			        (path.indexOf('&') > 0) ||
			        (path.indexOf('$') > 0) ||
			        (path.indexOf('(') > 0) ||
			        (path.indexOf(')') > 0) ||
				(path.indexOf('{') > 0) ||
				(path.indexOf('}') > 0) ||
			        (path.indexOf('?') > 0)) {
			        return "PATH_INVALID";
			    }
			}
	
			File tmp = new File(path);
			if(! tmp.exists()) {
			    // walk up to the first ancestor dir that already exists,
			    // remembering each missing level
				File p = tmp.getParentFile();
	            // The list is filled deepest-first. Example: if only /a exists and path is /a/b/c,
	            // it becomes [/a/b/c, /a/b], so the cleanup below deletes children before their
	            // parents.
	            createdDirs.add(tmp);
			    while (p != null && !p.exists()) {
					createdDirs.add(p);
					p = p.getParentFile();
				}
				Utils.logEvent(OBJ,"dbg","Existing parent "+p.getAbsolutePath());
			    // if the directories can't be created, then the path must be wrong
			    if(tmp.mkdirs()) {
					leaveFiles = true;
					Utils.logEvent(OBJ,"dbg","Created "+p.getAbsolutePath());
			    } else {
			        return "PATH_INVALID";
			    }
			}
	        
	        // An existing regular file is not an acceptable path.
	        if (! tmp.isDirectory()) {
	            status = "PATH_INVALID";
	        } else {
			Utils.logEvent(OBJ,"dbg","Removing "+createdDirs.size());
	                // remove the directories that were created only for this check;
	                // stop at the first one that can't be deleted
	                if (leaveFiles && createdDirs.size() > 0) {
					// Deletion happens only when this call created the directories, so directories
					// that already existed are never removed.
					for(Iterator iter = createdDirs.iterator(); iter.hasNext();) {
						 tmp = (File) iter.next();
						Utils.logEvent(OBJ,"dbg","Removing "+tmp.getAbsolutePath());
					     if (! tmp.delete()) {
						Utils.logEvent(OBJ,"wrn","Failed "+tmp.getAbsolutePath());
						break;
					     }
					}
				}
			}
	        
	        }catch(Exception e){
	            // Any unexpected failure is logged as a warning and reported as an invalid path.
	            status = "PATH_INVALID";
	            Utils.logEvent(OBJ,"wrn",e); 
	        }
	        return status;
	    }
	    public static String validatePathSymLink(String path)
	    {
	        String status = SUCCESS;
	        
	        try{
	        	// The symlink test runs only after validatePath accepts the path, and only on
	        	// non-Windows systems.
	        	status = validatePath(path);
	        	if(status.equalsIgnoreCase(SUCCESS) && (!Utils.isWindows())){
					File resolved = new File(path);
					File cannon = resolved.getCanonicalFile();
					// Any difference between the canonical and absolute forms counts as a link.
					// This includes a link anywhere along the path, and also "." or ".." segments.
					if (cannon != null && !cannon.equals(resolved.getAbsoluteFile())){
						status = "PATH_IS_SYMBOLIC_LINK";
					}
	        	} 
	        }catch(Exception e){
	            status = "PATH_INVALID";
	        }
	        return status;
	    }
	    public static String validateUnixUserExists(String username)
	    {
	        String status = EsValidations.SUCCESS;
			int tokenIndex = 0;
	        try {
				// On Windows the check is skipped and the result is "ok".
				if (!Utils.isWindows()) {
					if (! userExistsInEtcPasswd(username))
						status = "INSTANCE_EXISTING_USER_PROMPT";
				}
	        } catch (Exception e) {
	            // Turns the thrown key into the status, e.g. USERNAME_ETC_PASSWD_MISSING when the
	            // file is absent.
	            status = e.getMessage() ;
	        }
	        return status;
	    }
	public static Collection getUsersInEtcPasswd(String etcPasswdFile, String value) {
    	
	    Collection users = new LinkedList();
	    BufferedReader reader = null;

	    try {
	      reader = new BufferedReader(new FileReader(etcPasswdFile));
	      String line = null;
	      while ( (line = reader.readLine()) != null) {
			line = line.trim();
			// This is a prefix match on trimmed lines, so "ad" also collects "admin:..." lines;
			// the exact comparison is left to the caller.
			if (line.startsWith(value)) {
			  users.add(line);
			}
	      }
	    }
	    catch (IOException ioe) {}
	    finally {
	      try {
			if (reader != null) {reader.close();}
	      }
	      catch (IOException ex) {}
	    }
	    return users;
    }

    public static boolean userExistsInEtcPasswd(String username) throws Exception {
    	boolean exists = false;
    	// The file must exist; otherwise an exception carrying the error key is thrown instead of
    	// returning false.
    	File etcPasswd = new File(etcPasswdFile);
    	if (etcPasswd != null && etcPasswd.exists()) {
    		Collection users = getUsersInEtcPasswd(etcPasswdFile, username);
    		if (users.size() > 0) {
			 Iterator i = users.iterator();
			 while(i.hasNext()) {
				 String user = (String)i.next();
				 int colonIndex = user.indexOf(':');
				 // Lines without a colon have no user field and are skipped.
				 if (colonIndex == -1) {continue;}
				 String id = user.substring(0, colonIndex);
				 // Only an exact match of the first field counts, which filters out the prefix
				 // matches from getUsersInEtcPasswd.
				 if (id.equals(username)) {exists = true;}
			      }
			    }
			    return exists;
	    	} else {
	    		throw new Exception("USERNAME_ETC_PASSWD_MISSING");
	    	}	
	}
	public static boolean isAlphanumeric(String value) {
	    int valueLength = value.length();
	    boolean check = true;
	    int i = 0;
	    for (i = 0;i < valueLength;i++) {
		// Allows letters and digits as defined by Character, plus @ # $ _. An empty string yields
		// true.
		if (!Character.isLetterOrDigit(value.charAt(i))
	    && value.charAt(i) != '@'
	    && value.charAt(i) != '#'
	    && value.charAt(i) != '$'
	    && value.charAt(i) != '_') {
			    check = false;
			    break;
			}    	
	    }
	    return check;
	}
	
	public static boolean isStartsWithSqlIbmSys(String name) {
		
			// Only all-upper or all-lower prefixes match; a mixed-case start such as "Sys" is not
			// detected.
			return (name.startsWith("SQL") 
					|| name.startsWith("sql")
					|| name.startsWith("IBM")
					|| name.startsWith("ibm")
					|| name.startsWith("SYS")
					|| name.startsWith("sys"));
	}
		/**
		 * 
		 * check if the product can be installed into this path:
		 * ok if already installed there, or if the path is missing or an empty directory
		 */
	public static String validateInstallable (String installDir){
			String status = SUCCESS;
			// A location that already holds an installation is accepted before the emptiness rule
			// is applied.
			if (isInstalled(installDir)) return status;
			File installDirF = new File(installDir);
			if (installDirF.exists()) {
				// An existing plain file at the location is reported with the same key as a
				// non-empty directory.
				if (! installDirF.isDirectory() ) return "dirctory.shuold.be.empty";
				//enforce that if directory exists, it must be empty
				File[] fa = installDirF.listFiles();
				// A directory with even one entry is rejected; a location that does not exist yet
				// is accepted.
				if (fa.length != 0) return "dirctory.shuold.be.empty";
			}
			return status;
		}
	/**
	 * Checks whether a non-empty bin or _uninst directory exists in the location.
	 */
    public static boolean isInstalled(String installLoc) {
    	// A null or empty location is never considered installed.
    	if (installLoc == null || installLoc.length() == 0) {
    		return false;
    	}
    	File binFile = new File(installLoc,"bin");
    	File uninstDir = new File(installLoc,"_uninst");
    	 
		// Either a bin or an _uninst directory with at least one entry marks the location as
		// installed.
		return (binFile.isDirectory() && binFile.list().length > 0)
				|| (uninstDir.isDirectory() && uninstDir.list().length > 0);
    }
}
