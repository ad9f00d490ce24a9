package com.ibm.es.install.action.product;

import com.ibm.es.install.action.wizard.InstallLogger;
import com.ibm.es.install.util.Utils;
import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.wizard.platform.win32.Win32Service;
import com.installshield.wizard.service.file.FileService;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This class implements text file replacement.
 */
public class ReplaceText extends ProductAction 
{	
	protected String FS = (System.getProperties()).getProperty( "file.separator");
	public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)"
		+ "(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
    /**
     * object variable that is set with the fileService
     */
    private FileService _fService;
    
    /*
	 * Win32Service object to be used for windows processessing
	 */
	private Win32Service _win32Service;

    /**
     * Format for timestamp
     */
    protected static SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss ");
    
    /** file name that holds the replacements to be made*/
    private String rtFile = "replacement.txt";
    
    /*
     * location to store temporary files
     */
    static String tmpDir = (System.getProperties()).getProperty( "java.io.tmpdir");
    
    /**JRE file*/
    private String _esjre = null;
    /** install root - first install path for search */
    private String _install_root = null;
    /** drive letter where install root is located */
    private String _install_root_drive = null;
    /** location where the install root is moved */
    private String _node_root = null;
    /**location of Content Extractor Installation Directory*/
    private String _ceDir = null;
    /** IBM II server port*/
    private String _ii_ic_port = null;
    /** IBM II IC server*/
    private String _ii_ic_server = null;
    /**Path separator*/
    private String _path_sep = null;
    /**WAS Username*/
    private String _was_user_id = null;
    /**WAS user password.*/
    private String _was_password = null;
    /**Databse Username*/
    private String _user_id = null;
    /**Database user password.*/
    private String _password = null;
    /**Compnent hostname*/
    private String _hostname = null;
    /**CCL port for cmes.*/
    private String _ccl_port = null;
    /** OS - word size*/
    private String _word_size = null;;
    /**Drive letter where WAS install is located*/
    private String _wasInstallDrive = null;
    /**Path where the Websphere install is located*/
    private String _wasInstallDir = null;
    /**Path where the IHS install is located*/
    private String _ihsInstallDir = null;
    /**WAS version */
    private String _wasVersion = null;
    /**Path where WebsphereND serves as the deployment Manager*/
    private String _wasndInstallDir = null;
    /**Was nodename*/
    private String _was_node = null;
    /**string representing components - controller, crawler, search */
    private String _components = null;
    /**Files already skipped once. No need to retry*/
    private HashSet skipped = new HashSet();
    /**Files already written once. No need to report as done each time*/
    private HashSet wrote = new HashSet();
    /** Running build type */
    private String _buildtype = null;
    /** icInstallDir the inforSphere Information Integrator Content Edition Directory*/
    private String _icInstallDir = null;

    /** Information to configure database */
    private String _derbyInstall = null;
    private String _derbyHost  = null;
    private String _derby_ns_listen_host  = null;
    private String _derbyPort = null;
    
    /**
     * gets the ic Installation Dir
     */
    public String getIcInstallDir()
    {
    	return _icInstallDir;
    }
    /**
     * sets the ic Installation Dir
     */
    public void setIcInstallDir( String s)
    {
    	_icInstallDir = s;
    }
    /**
     * get's the build type
     */
    public String getBuildtype()
    {
    	return _buildtype;
    }
    /**
     * sets the build type
     */
    public void setBuildtype( String s)
    {
    	_buildtype = s;
    }
    /**
     * get's the jre added dir
     */
    public String getJre()
    {
    	return _esjre;
    }
    /**
     * sets the ES JRE value
     */
    public void setJre( String s)
    {
    	_esjre = s;
    }
    /**
     * gets the install_root
     */
    public String getInstallRoot()
    {
    	return _install_root;
    }
    /**
     * sets the install_root
     */
    public void setInstallRoot( String s)
    {
    	_install_root = s;
    }
    /**
     * gets the install_root_drive
     */
    public String getInstallRootDrive()
    {
    	return _install_root_drive;
    }
    /**
     * sets the install_root_drive
     */
    public void setInstallRootDrive( String s)
    {
    	_install_root_drive = s;
    }
    /**
     * gets the node root
     */
    public String getNodeRoot()
    {
    	return _node_root;
    }
    /**
     * sets the node_root
     */
    public void setNodeRoot( String s)
    {
    	_node_root = s;
    }
    /**
     * gets the II ic server
     */
    public String getIIIcServer()
    {
    	return _ii_ic_server;
    }
    /**
     * sets the ii_ic_server
     */
    public void setIIIcServer( String s)
    {
    	_ii_ic_server = s;
    }
    /**
     * gets the II ic port
     */
    public String getIIIcPort()
    {
    	return _ii_ic_port;
    }
    /**
     * sets the ii_ic_port
     */
    public void setIIIcPort( String s)
    {
    	_ii_ic_port = s;
    }
    /**
     * gets the CeDir
     */
    public String getCeDir()
    {
    	return _ceDir;
    }
    /**
     * sets the ceDir
     */
    public void setCeDir( String s)
    {
    	_ceDir = s;
    }
    /**
     * gets the DB Userid
     */
    public String getUserid()
    {
    	return _user_id;
    }
    /**
     * sets the user_id
     */
    public void setUserid( String s)
    {
    	_user_id = s;
    }
    /**
     * gets the DB password
     */
    public String getPassword()
    {
    	return _password;
    }
    /**
     * sets the password
     */
    public void setPassword( String s)
    {
    	_password = s;
    }
    /**
     * gets the WAS Userid
     */
    public String getWasUserid()
    {
    	return _was_user_id;
    }
    /**
     * sets the WAS Userid
     */
    public void setWasUserid( String s)
    {
    	_was_user_id = s;
    }
    /**
     * gets the WAS password
     */
    public String getWasPassword()
    {
    	return _was_password;
    }
    /**
     * sets the WAS password
     */
    public void setWasPassword( String s)
    {
    	_was_password = s;
    }
    /**
     * gets the word_size
     */
    public String getWordSize()
    {
    	return _word_size;
    }
    /**
     * sets the word_size
     */
    public void setWordSize( String s)
    {
    	_word_size = s;
    }

    /**
     * get derbyInstall
     * @return _derbyInstall
     */
    public String getDerbyInstall()
    {
    	return _derbyInstall;
    }
    /**
     * sets the _derbyInstall
     */
	public void setDerbyInstall(String s)
	{
		_derbyInstall = s;
	}
    /**
     * get derbyHost
     * @return _derbyHost
     */
    public String getDerbyHost()
    {
    	return _derbyHost;
    }
    /**
     * sets the _derbyHost
     */
	public void setDerbyHost(String s)
	{
		_derbyHost = s;
	}
	 /**
     * get derby_ns_listen_host
     * @return _derby_ns_listen_host
     */
    public String getDerbyNsListenHost()
    {
    	return _derby_ns_listen_host;
    }
    /**
     * sets the _derby_ns_listen_host
     */
	public void setDerbyNsListenHost(String s)
	{
		_derby_ns_listen_host = s;
	}
	/**
     * get derbyPort
     * @return _derbyPort
     */
    public String getDerbyPort()
    {
    	return _derbyPort;
    }
    /**
     * sets the _derbyPort
     */
	public void setDerbyPort(String s)
	{
		_derbyPort = s;
	}
    /**
     * get's the hostname
     */
    public String getHostname()
    {
    	return _hostname;
    }
    /**
     * sets the hostname
     */
    public void setHostname( String s)
    {
    	_hostname = s;
    }
    /**
     * gets the cmes ccl nc port 
     */
    public String getCclPort()
    {
    	return _ccl_port;
    }
    /**
     * sets the ccl port
     */
	 public void setCclPort(String s)
	 {
	 	_ccl_port = s;
	 }
    /**
     * gets the WAS node
     */
    public String getWasNode()
    {
    	return _was_node;
    }
    /**
     * sets the WAS node
     */
    public void setWasNode( String s)
    {
    	_was_node = s;
    }
    /**
     * gets the WAS Install drive
     */
    public String getWasInstallDrive()
    {
    	return _wasInstallDrive;
    }
    /**
     * sets the user WasInstallDrive
     */
    public void setWasInstallDrive( String s)
    {
    	_wasInstallDrive = s;
    }
    /**
     * gets the wasInstallDir
     */
    public String getWasInstallDir()
    {
    	return _wasInstallDir;
    }
    /**
     * sets the WasInstallDir
     */
    public void setWasInstallDir( String s)
    {
    	_wasInstallDir = s;
    }
    /**
     * gets the ihsInstallDir
     */
    public String getIhsInstallDir()
    {
    	return _ihsInstallDir;
    }
    /**
     * sets the IhsInstallDir
     */
    public void setIhsInstallDir( String s)
    {
    	_ihsInstallDir = s;
    }    
    /**
     * gets the wasVersion
     */
    public String getWasVersion()
    {
    	return _wasVersion;
    }
    /**
     * sets the wasVersion
     */
    public void setWasVersion( String s)
    {
    	_wasVersion = s;
    }
    
    /**
     * gets the wasndInstallDir
     */
    public String getWasNdInstallDir()
    {
    	return _wasndInstallDir;
    }
    /**
     * sets the wasndInstallDir
     */
    public void setWasNdInstallDir( String s)
    {
    	_wasndInstallDir = s;
    }     
    /**
     * get the name of the file that has the replacements  
     * @return rtFile
     */
    public String getReplacementTextFile()
    {
        // A null or blank name falls back to the default file name.
        if( rtFile == null || rtFile.trim().length() == 0)
        {
            rtFile = "replacement.txt";
        }
    	return rtFile;
    }
    /**
     * set the name of the file that has the replacements  
     */
    public void setReplacementTextFile( String s)
    {
        rtFile = s;
    }

	/**
	 * Performs the text replacement by calling install()
	 */
	public void replace( ProductAction action, ProductActionSupport support ) 
    {
        InstallLogger.debug( "replace()" );

		install( support );
	}
	
    /**
     * Use the $N() macro text to modify directories with user (or system) names. 
     */
    private String resolvePath( String pathIn )
    {
        String pathOut = pathIn;
        try
        {
            pathOut = resolveString( "$N(" + pathIn + ")");
            logEvent( this, "msg1", "pathIn " + pathIn + " " + pathOut);
            pathOut = Utils.doubleBackwardSlashes( pathOut);

        }
        catch( Exception e)
        {
            // On failure the unresolved path is returned unchanged.
            pathOut = pathIn;
            logEvent( this, "err", "pathIn " + pathIn + " error " + e.getMessage());
        }
        return pathOut;
    }

    /**
     * Resolves the replacement values and processes the replacement text file.
     */
    public void install(ProductActionSupport support)
    {
    	try
    	{
    		_fService = (FileService) getService( "fileService" );
            if ( Utils.isWindows() ) {
	    		_win32Service =  (Win32Service) getService( "win32Service" ); 
            }
            
            // The logged value is computed separately, so the jre suffix is appended to _esjre
            // exactly once, on the next line.
            logEvent(this,"msg1","_esjre "+resolvePath( _esjre + "$W(defaults.jreAddedDir)"));
    		_esjre = resolvePath( _esjre + "$W(defaults.jreAddedDir)");
    		
            logEvent(this,"msg1","_install_root "+_install_root);
    		_install_root = resolvePath( _install_root );
    		
    		// get the drive letter if we are looking at windows 
            if ( Utils.isWindows() ) {
                //get the drive letter from the install_root
                if (_install_root.length()>=2)
                	_install_root_drive = _install_root.substring(0,2);
                else 
                	_install_root_drive = "c:";
            }
    		
    		_node_root = resolvePath( _node_root );
    		
    		_wasInstallDir = resolvePath( _wasInstallDir );
    		_ihsInstallDir = resolvePath( _ihsInstallDir );
            _wasVersion = resolveString( _wasVersion );    		
    		_ceDir = resolvePath( _ceDir );
    		_wasndInstallDir = resolvePath( _wasndInstallDir );
    		_was_node = resolveString( _was_node );
    		_ii_ic_port = resolveString( _ii_ic_port );
    		_icInstallDir = resolveString( _icInstallDir );
    		
    		// _path_sep should not be modified but just in case...
            _path_sep = resolveString( "$J(path.separator)");
            _user_id = resolveString( _user_id );
            _password = resolveString( _password );
            _was_user_id = resolveString( _was_user_id );
            _was_password = resolveString( _was_password );
           	
            _derbyInstall = resolvePath( _derbyInstall );
            _derbyHost  = resolveString( _derbyHost );
            
         	if (Utils.isWindows()){
         		_derby_ns_listen_host = "0.0.0.0";
         	}
         	else {
         		_derby_ns_listen_host = resolveString( _derby_ns_listen_host );
         	}

        	_derbyPort = resolveString( _derbyPort );
    		
            _hostname = resolveString( _hostname );
            _ccl_port = resolveString( _ccl_port );
            
            //get the drive letter from the WAS install path            
            if ( Utils.isWindows() ) 
            {
	        	// The first two characters are taken without checking for a colon. A value shorter
	        	// than two characters falls back to "c:".
	        	if (resolveString( _wasInstallDir ).length()>=2)
	        		_wasInstallDrive = resolveString( _wasInstallDir ).substring(0,2);
	        	else 
	        		_wasInstallDrive = "c:";            
            }
            
            // set the _components variable and the ii server from the active components
            _components = "";
            StringBuffer comps = new StringBuffer(); 
            try
            {
	            String selected_single_node = resolveString( "$V(CURRENT_HOSTNAME)" );
	            String configured_ic_server = _ii_ic_server;
	            String selectedInstallationType = resolveString( "$V(IS_SELECTED_INSTALLATION_TYPE)" );
	
	            // In SingleNode mode all three components are listed. For example, with controller
	            // and search active in another mode the list is "controller,search".
	            if ( selectedInstallationType.equalsIgnoreCase( "SingleNode" ) ) 
	            {
	                _components = "controller" + "," + 
	                "crawler" + "," + 
	                "search";
	                comps.append("controller" + "," + "crawler" + "," + "search");
	                _ii_ic_server = selected_single_node;
	            }
	            else
	            {
	                if ( resolveString( "$P(fController.active)" ).equalsIgnoreCase("true") )
	                {
	                    _components = "controller";
	                    _ii_ic_server = selected_single_node;
	                    comps.append("controller");
	                }
	                if ( resolveString( "$P(fCrawler.active)" ).equalsIgnoreCase("true") )
	                {
	                    if (comps.length() > 0 )
	                    	comps.append(",");
	                    if (_components.length() > 0 )
	                    	_components += ",";
	                	_components += "crawler";
	                	comps.append("crawler");
	                    _ii_ic_server = selected_single_node;
	                }
	                if ( resolveString( "$P(fSearchServer.active)" ).equalsIgnoreCase("true") )
	                {
	                    if (comps.length() > 0 )
	                    	comps.append(",");
	                    if (_components.length() > 0 )
	                    	_components += ",";
	                	_components += "search";
	                	comps.append("search");
	                    // Search is checked last, so when it is active its resolved configured
	                    // server replaces the current host name set by the earlier checks.
	                    _ii_ic_server = resolveString( configured_ic_server );
	                }
	            }
        	}
            catch( Exception e)
            {
                logEvent(this,"msg1", "install issue " + " " + e.getMessage());
            }
        	
    		// All fields used by replaceAliasText must be resolved before this call.
    		rtFile = resolveString( rtFile );
    		logEvent(this,"msg1","rtFile = "+rtFile);
    		processFile( rtFile );
        }
        catch ( Exception e ) 
        {
            logEvent( this, "err", "Error: processing the file. " );
            logEvent( this, "err", e );
        }
    }
    
    protected String getDriveLetter( String pathIn)
    {
    	if ( !Utils.isWindows() ) return "";
    	String drive = "C:";
    	// the drive is the letter before the colon, otherwise C: is used
        if (pathIn!=null && pathIn.length()>2 && ':' == pathIn.charAt(1))
        {
        	// A bare "C:" is too short and falls back to "C:". Off Windows the result is always
        	// "".
        	drive = pathIn.substring(0,2);
        }
        else
        {
            logEvent( this, "dbg", "No drive " + pathIn);
            drive = "C:";
        }
    	return drive;
    }
    String[] readFile( String _file, String _encoding )
    {
    	String[] allFileLines = new String[] {};
        try
        {
        	// "U" files are read and written as ISO8859_1, which maps each byte to one char and
        	// back. Multi-byte UTF-8 text therefore passes through unchanged.
        	if ( _encoding.equalsIgnoreCase("U")) {
        		// Read the file as ISO8859_1 using a BufferedReader
        		BufferedReader br = null;
        		ArrayList lineList = new ArrayList();
        		String line = null;
        		try {
        			br = new BufferedReader( new InputStreamReader( new FileInputStream( _file ), "ISO8859_1" ));
    				while ((line = br.readLine()) != null) {
        				lineList.add( line );
        			}      
        		}
        		finally {
        			if ( br != null ) {
        				br.close();
        			}
        		}
        		
        		// A file that is missing or unreadable gives an empty array. The caller then
        		// leaves the file unwritten.
        		allFileLines = (String [])lineList.toArray(new String[lineList.size()]);
        		
        	} 
        	else 
        	{
        		// otherwise read with the file service if the file exists
        		if (_fService.fileExists( _file ) )
        		{
        			allFileLines = _fService.readAsciiFile( _file );
        		}
        	}
        }
        catch( Exception e)
        {
            logEvent( this, "err", e);
        }
    	return allFileLines;
    }
    
    void writeFile( String _file, String[] _lines, String _encoding )
    {
    	PrintStream ps = null;
        try
        {
        	String encoding;
        	if ( _encoding.equalsIgnoreCase("U"))
        	{ // UTF8 is multiple characters so writing a string ISO8859_1
        	  // should result in the none utfied data
			    encoding = "ISO8859_1";
				// println ends every line with the platform line separator. The rewritten file
				// always ends with a newline, whatever its original line endings were.
				ps = new PrintStream( new FileOutputStream( _file ), false, encoding );
			    for ( int i=0; i<_lines.length; i++ ) ps.println( _lines[i] );
        	}
        	else 
        	{
        		// write out in UTF8
        		encoding = "utf8";
				// Files with the "N" encoding are read through the file service but are always
				// written back as UTF-8.
				ps = new PrintStream( new FileOutputStream( _file ), false, encoding );
			    for ( int i=0; i<_lines.length; i++ ) ps.println( _lines[i] );
        	}
            // Only the first write of each path is logged, even when several replacement lines
            // change the same file.
            Integer hashedName = new Integer(_file.hashCode());
            if (!wrote.contains(hashedName)) {
                logEvent(this, "msg1", "Writing file " + _file + " as " + encoding);
                wrote.add(hashedName);
            }
        }
        catch( Exception e)
        {
            logEvent( this, "err", e);
        }
        finally
        {
		      if ( ps != null ) ps.close();
        }
    }

    /**
     * This method processes the file to make the necessary changes.
     */
    protected void processFile(String filename)
    {
  		File rtFile = new File(filename);
  		if (!rtFile.exists())
  		{
  			logEvent(this, "err", "Error: file \"" + rtFile + "\" does not exist - no text replacement is done.");
  			return;
  		}
  		try 
  		{
  			int lineCount = 0;
  			FileReader fr = new FileReader(rtFile);
  	        BufferedReader br = new BufferedReader(fr);
  	        String s;
  	        while((s = br.readLine()) != null)
  			{
  	        	lineCount++;
  	        	s = s.trim();
  	        	// Only lines whose trimmed text starts with '|' are processed. All other lines are
  	        	// ignored.
  	        	if (s.length() > 0 && s.charAt(0) == '|')
  	        	{
  	        		try{
  	        			processRtLine(s);
  	        		}catch(Exception en) {
  	        			// A failure on one line is logged and processing continues with the next
  	        			// line.
  	        			logEvent(this, "msg1", "Exception1: "+ en);
  	        		}
  	        	}
  			}
  			br.close();
  			fr.close();
  		} catch (Exception e) 
		{
  			logEvent(this, "msg1", "Exception2: "+ e);
  		}
    }
    
    /**
     * Replaces every occurrence of sFrom in the buffer with sTo.
     * @param sFrom
     * @param sTo
     * @param sb
     * @return
     */
    private StringBuffer doTheReplace( String sFrom, String sTo, StringBuffer sb )
    {
    	// sFrom must not be empty, because an empty string matches at every index. The search
    	// resumes after the inserted text, so an sTo that contains sFrom is not matched again. For
    	// example replacing "a" with "aa" in "xa" gives "xaa" and stops.
    	int foundAt=0;
    	try
    	{
	    	//	keep replacing the string where ever it is found
	    	while ((foundAt=sb.indexOf(sFrom, foundAt))>=0)
	    	{
	    		sb.replace(foundAt,foundAt+sFrom.length(),sTo);
	    		foundAt+=sTo.length();
	    	}    		
    	}
    	catch( Exception e)
    	{
            logEvent( this, "msg1", "ERROR attempting to do replacement " + e.getMessage());
    	}
        return sb;
    }

    /**
     * Escapes backslashes and dollar signs so the value is copied literally by replaceAll.
     */
    private static String quoteText( String s )
    {
        return s == null ? null : Matcher.quoteReplacement( s );
    }
    
    /**
     * replacement of the preloaded values in the line
     * @param line string preloaded with data to be replaced
     * @return new string w/data replaced
     */
    private String replaceAliasText( String line, String encoding )
    {
        String newLine = line;

		/**
		*    <ESJRE> -> $W(defaults.jreAddedDir)
		*	<INSTALL_ROOT_DRIVE>
		*   <INSTALL_ROOT>
		*       <NODE_ROOT>
		*   <NODE_ROOT_SBS>
		*	<WAS_INSTALLDRIVE>
		*	<WAS_INSTALLDIR> 
		*	<WAS_INSTALLDIR_SBS>
		*     <CE_DIR>
		*	<DB2ICSERVERPORT>
		*	<DB2ICSERVER>
		*	<USER_ID>
		*	<PASSWORD>
		*     <FILE_SEP> = backslashes or /
		*     <FILE_SEP_SBS>
		*/

        try
        {
	        // Values below are passed as Matcher.replaceAll replacement text, so a backslash
	        // or '$' inside a value is read as an escape or a group reference, not copied
	        // literally, except user ids and passwords, which are quoted first.
	        if ( Utils.isWindows() ) {
		        //---- Windows specific behavior ----//
		    	int escind = newLine.indexOf("\\$");
		        // Only the first "\$" in the line is reduced to "$". For example "a\$b\$c" becomes
		        // "a$b\$c".
		        if(escind >= 0) {
		        	logEvent( this, "msg1", " to: " + newLine);
		        	newLine = newLine.substring(0,escind) + newLine.substring(escind+1);
		        	logEvent( this, "msg1", " to: " + newLine);
		        }
	 	       	// Replacement-text escaping halves the backslashes. <FILE_SEP> therefore produces
	 	       	// two backslash characters and <FILE_SEP_SBS> produces one.
	 	       	newLine = newLine.replaceAll("<FILE_SEP>","\\\\\\\\");
	 	       	newLine = newLine.replaceAll("<FILE_SEP_SBS>","\\\\");	        
	        } 
	        else {
	 	       	newLine = newLine.replaceAll("<FILE_SEP>","/");
	 	       	newLine = newLine.replaceAll("<FILE_SEP_SBS>","/");	        
	        }

	        //---- Common behavior ----//
	        newLine = newLine.replaceAll("<ESJRE>", Utils.doubleBackwardSlashes(_esjre));
	        newLine = newLine.replaceAll("<ESJRE_SBS>", _esjre);
	        newLine = newLine.replaceAll("<INSTALL_ROOT>", Utils.doubleBackwardSlashes(_install_root));
	        newLine = newLine.replaceAll("<INSTALL_ROOT_SBS>", _install_root);
	        newLine = newLine.replaceAll("<INSTALL_ROOT_DRIVE>", _install_root_drive );
	        newLine = newLine.replaceAll("<NODE_ROOT>", Utils.doubleBackwardSlashes(_node_root));
	        newLine = newLine.replaceAll("<NODE_ROOT_SBS>", _node_root);
	        newLine = newLine.replaceAll("<DB2ICSERVERPORT>", _ii_ic_port);
	        newLine = newLine.replaceAll("<DB2ICSERVER>", _ii_ic_server);
	        newLine = newLine.replaceAll("<CE_DIR>", Utils.doubleBackwardSlashes(_ceDir));
	        newLine = newLine.replaceAll("<PATH_SEP>", _path_sep);
	        newLine = newLine.replaceAll("<USER_ID>", quoteText(_user_id));
	        newLine = newLine.replaceAll("<PASSWORD>", quoteText(_password));
	        newLine = newLine.replaceAll("<WAS_USER_ID>", quoteText(_was_user_id));
	        newLine = newLine.replaceAll("<WAS_PASSWORD>", quoteText(_was_password));
	        newLine = newLine.replaceAll("<DERBY_INSTALL>", Utils.doubleBackwardSlashes(_derbyInstall));
	        newLine = newLine.replaceAll("<DERBY_INSTALL_SBS>", _derbyInstall );
	        newLine = newLine.replaceAll("<DERBY_HOST>", _derbyHost );
	        newLine = newLine.replaceAll("<DERBY_NS_LISTEN_HOST>", _derby_ns_listen_host);
	        newLine = newLine.replaceAll("<DERBY_PORT>", _derbyPort);
	        newLine = newLine.replaceAll("<HOSTNAME>", _hostname);
	        newLine = newLine.replaceAll("<CCL_PORT>", _ccl_port);
	        newLine = newLine.replaceAll("<WAS_INSTALLDRIVE>", _wasInstallDrive);
	        newLine = newLine.replaceAll("<IHS_INSTALLDIR>", Utils.doubleBackwardSlashes(_ihsInstallDir));
	        newLine = newLine.replaceAll("<WAS_INSTALLDIR>", Utils.doubleBackwardSlashes(_wasInstallDir));
	        newLine = newLine.replaceAll("<WAS_INSTALLDIR_SBS>", _wasInstallDir );
	        newLine = newLine.replaceAll("<WASND_INSTALLDIR>", Utils.doubleBackwardSlashes(_wasndInstallDir));
	        newLine = newLine.replaceAll("<WASND_INSTALLDIR_SBS>", _wasndInstallDir );
	        newLine = newLine.replaceAll("<WAS_NODE>", _was_node);
	        newLine = newLine.replaceAll("<COMPONENTS>", _components);
	        newLine = newLine.replaceAll("<IC_INSTALLDIR>", Utils.doubleBackwardSlashes(_icInstallDir));
        }
        catch( Exception e)
        {
            logEvent( this, "msg1", "problem attempting to convert regular expression " + e.getMessage());
            logEvent( this, "msg1", "attempting to convert using string methods. From = " + line);
        }
        return newLine;
    }
    
    

    /**
     * This method processes one line of text file substitution.  
     */
    void processRtLine(String s)
    {
	
    	// Assume all line will be valid 
    	String sTmp = skipNext(s);
    	// Each replacement line is a '|' separated record: platform|file
    	// spec|dir|root|search-or-S|controller|crawler|encoding|scope|target|replacement. For
    	// example "|all|*.xml|conf|I|T|F|F|N|A|old|<HOSTNAME>|" applies on every platform to files
    	// ending in ".xml" under the install root's "conf" directory. The first skipNext drops the
    	// leading pipe.
    	String sPlatform = getNext(sTmp);

        sTmp = skipNext(sTmp);
        String sFileSpec = getNext(sTmp);
		
    	sTmp = skipNext(sTmp);
        String sDirMove = getNext(sTmp);
		
		sTmp = skipNext(sTmp);
		String sStartDir = getNext(sTmp);
		// the start dir is either the install root (I) or the node root (N)
		if (sStartDir.equalsIgnoreCase("I")) {
			sStartDir = resolveString( _install_root );
		} else if (sStartDir.equalsIgnoreCase("N")) {
			sStartDir = resolveString( _node_root );
		} else {
			// An invalid root is only logged. The raw field value is then used as the start
			// directory.
			logEvent(this, "err", "ERROR - root is invalid");
		}
		
		sTmp = skipNext(sTmp);
        String sFeatures = getNext(sTmp);

		boolean search=false,controller=false,crawler=false;
		boolean sSearchMode = false;
		
        // Both branches advance sTmp by three fields, so each leaves sTmp on the encoding field.
        // With "S" the controller and crawler fields are still present in the line but are
        // ignored.
        if ( sFeatures.equals("S") )
        {
        	sSearchMode = true;
			search=true;
			controller=true;
			crawler=true;
			
            sTmp = skipNext(sTmp);
            
            sTmp = skipNext(sTmp);
            
            sTmp = skipNext(sTmp);
            
        } 
        else 
        {
			search = sFeatures.equals("T");
			
            sTmp = skipNext(sTmp);
            controller = getNext(sTmp).equals("T");
            
            sTmp = skipNext(sTmp);
            crawler = getNext(sTmp).equals("T");
            
            sTmp = skipNext(sTmp);
        }
        	
        String sEnc = getNext(sTmp);
        
        sTmp = skipNext(sTmp);
        if (false == sEnc.equalsIgnoreCase("U") &&
        	false == sEnc.equalsIgnoreCase("N")	) 
		{
	      	// An invalid encoding is only logged. Any value other than "U" is read through the
	      	// file service and written as UTF-8.
	      	logEvent(this, "err", "ERROR - encoding is invalid");  
        }
        
        String sSearchType = getNext(sTmp);
        
        sTmp = skipNext(sTmp);
		
        String sWhatToReplace = getNext(sTmp);
        
        sTmp = skipNext(sTmp);	
		String sWithWhat = getNext(sTmp);
		
		sTmp = skipNext(sTmp);
		
		// A line with feature "S" applies only to a SingleNode installation. The comparison
		// ignores case.
		if (sSearchMode == true && !resolveString( "$V(IS_SELECTED_INSTALLATION_TYPE)" ).equalsIgnoreCase( "singlenode" ) ) {
        	//skip replacements if it is single node with another installation type
        	logEvent(this, "msg1", "This is not a single node install - replacement skipped. " + sFileSpec);
        	return;
        }
        // check to see if this action makes sense for this tech
        if (isRightPlatform(sPlatform) == false )
		{
			return;
		}

		// now check if it makes sense to install this feature
        if (isRightFeature( search, controller, crawler ) == false ) 
        {
			return;
		}
		
		// The converted dir is used both for the directory listing and in the $PATH argument.
		sDirMove=cleanSlashes(sDirMove);
   	
		String sFS = resolveString( "$J(file.separator)");
		String sFileWeareChanging = "";
		
		String[]sFiles = new String[1];
		try
		{
			// A leading '*' lists the start directory plus the dir field and keeps each entry that
			// ends with the rest of the spec. Without it, the spec is used as a single name
			// relative to that directory.
			if (sFileSpec.startsWith("*")){
				sFileSpec = sFileSpec.substring(1);
				
        		// resolveString( "$N()") method should be used for 
	        	// resolving Dir based alias names.
				sFiles = _fService.getDirectoryList(resolveString("$N("+sStartDir+sFS+sDirMove+")"), 0);
			}
			else {
				sFiles[0] = sFileSpec;
			}
			// A null directory listing skips the line without an error.
			if ( sFiles != null) {
				for (int cnt =0; cnt<sFiles.length;cnt++)
				{
					if (sFiles[cnt].endsWith(sFileSpec)){
						
						sFileWeareChanging = resolveString("$PATH("+sStartDir+","+sDirMove+"/"+sFiles[cnt]+")");
                        Integer hashedName = new Integer(sFileWeareChanging.hashCode());
                        // A path that is not among the updated files is recorded here and skipped
                        // on later lines without being checked again. The set is keyed by the
                        // path's hashCode.
                        if(!(skipped.contains(hashedName))) {
                            
                            //first check to see if the file belongs to the product changes on disk
                            if( FilesWrapper.getUpdatedFiles().contains( (new File(sFileWeareChanging)).getAbsolutePath() )) 
                            {
                                if(_fService.fileExists(sFileWeareChanging)) {
        		    		
                                    // The replacement text is built once per line, not per file.
                                    // Any token of the form <A-Z, digits, '.', '_'> left after
                                    // alias replacement is removed, so "x<UNKNOWN>y" becomes "xy".
                                    String sAltered = replaceAliasText( sWithWhat, sEnc).replaceAll("<[.A-Z_0-9]+>", "");  
                                    
                                    if (sAltered != null )
                                    {
                                        String[] allFileLines = readFile( sFileWeareChanging, sEnc );

                                        String line = "";
                                        // if linear, replace whole lines that start with the string when trimmed
                                        for ( int i=0; i<allFileLines.length; i++ )
                                        {
                                            line = allFileLines[i];
                                            // In scope "L" the whole line is replaced when its
                                            // trimmed text starts with the trimmed target. An
                                            // empty target matches every line.
                                            if (sSearchType.equalsIgnoreCase("L") ) {
                                                if (line.trim().startsWith(sWhatToReplace.trim()))
                                                {
                                                    allFileLines[i] = sAltered;
                                                }
                                            } 
                                            else if (sSearchType.equalsIgnoreCase("A") )
                                            {
                                                // In scope "A" every literal occurrence of the
                                                // target is replaced. Regex characters in the target
                                                // have no special meaning here.
                                                allFileLines[i] = doTheReplace(sWhatToReplace, sAltered, new StringBuffer(line)).toString();
                                            } 
                                            else {
                                                logEvent(this, "err", "Bad scope during replacement |" + sSearchType + "|");
                                            }
                                        }
									// if the file is empty, we can't write it.
        							if (allFileLines.length > 0) {
            							// write out the results back to the file
                                      		writeFile( sFileWeareChanging, allFileLines, sEnc );
        								}
                                    }
                                } 
                                else 
                                {
                                    logEvent(this,"wrn","The file "+sFileWeareChanging +" does not exist"); 
                                }
                            }
                            else {
                                //Add filename to skipped set
                                logEvent(this, "dbg", "Not modified : skip " + sFileWeareChanging);
                                skipped.add(hashedName);
                            }
                        }
					}
				}
			}
		} catch (Exception e3) {
			logEvent(this,"err",e3);
		}

    }
   	
    /**
     * get up to the first pipe from the string
     */
    String getNext(String s)
    {
    	int found = 0;
    	String st = "";
    	if (s != null )
    	{
	    	found = s.indexOf('|');
			if (found >= 0)
			{
				st = s.substring(0,found);
			} else {
				st = s;
			}
    	}
		return st;
    }
    /**
     * skip up to the first pipe in the string
     */
    String skipNext(String s)
    {
    	int found = 0;
    	String st = null;
    	if (s != null )
    	{
	    	found = s.indexOf('|');
			// Returns null when no pipe remains. getNext turns null into "", so missing trailing
			// fields read as empty strings.
			if (found >= 0)
			{
				st = s.substring(found+1);
			}
    	}
		return st;
    }
    
    /**
     * test if this is the right platform and return true if it is 
     */
    boolean isRightPlatform(String p)
    {
    	boolean ret = false;
        // The match is exact and case-sensitive. An unknown or empty platform tag makes the line
        // apply nowhere.
        if (p.equals("all"))
        { 
           	ret = true;
        } 
        else if (p.equals("lnx"))
        {
	        if (Utils.isLinux()) {
	           ret = true;
	        }
        }
        else if (p.equals("aix"))
        {
	        if (Utils.isAix()) {
	           ret = true;
	        }
        }
        else if (p.equals("sun"))
        {
	        if (Utils.isSolaris()) {
	           ret = true;
	        }
        }
        else if (p.equals("win"))
        {
	        if (Utils.isWindows()) {
	           ret = true;
	        }
        }
        else if (p.equals("unix"))
        {
	        if (Utils.isLinux() || Utils.isAix() || Utils.isSolaris()) 
	        {
	           ret = true;
	        }
        }
    	return ret;
    }
    
    /**
     * test if this is the right feature and return true if it is 
     */
    boolean isRightFeature( boolean search, boolean controller, boolean crawler )
    {
    	boolean ret = false;
		int iSearchServer = 0;
		int iController = 0;
		int iCrawler = 0;
		int iCCLProxyService = 0;

    	if (resolveString( "$P(fSearchServer.active)").equalsIgnoreCase("true")){
    		iSearchServer = 1;
		}

    	if (resolveString( "$P(fController.active)").equalsIgnoreCase("true")){
    		iController = 1;
    	}

		if  (resolveString( "$P(fCrawler.active)").equalsIgnoreCase("true")) {
    		iCrawler = 1;
		}
      
    	if  (resolveString( "$P(fCMES.active)").equalsIgnoreCase("true")) {
    		iCCLProxyService = 1;
		}

		// When the CMES feature is active, every line passes this check, whatever the line's own
		// feature flags are.
		if ((search && iSearchServer!=0) ||
			(controller && iController!=0) ||
			(crawler && iCrawler!=0) ||
			(iCCLProxyService!=0) )
        {
			ret = true;
    	}
    	return ret;
    }
    
    /**
     * clean out all of the / and change them to the file separator if windows is running
     * @param sIn
     * @return
     */
    String cleanSlashes(String sIn)
    {
		String sOut = sIn;
	    if (Utils.isWindows())
		{
			if (null != sIn) {
				// find out if we have any slashes to change
		        int found  = sIn.indexOf('/');
		        
		        // only continue if one was found
		        if (found >= 0) 
		        {
			        StringBuffer sb = new StringBuffer(sIn);
			        // change all that were found
			        found  = sIn.indexOf('/');
			        // Positions found in sIn are reused in sb. This only works because the
			        // separator is one character long, so both strings keep the same length. For
			        // example "a/b/c" becomes "a\b\c".
			        while(found >= 0)
		        	{
			        	// change the slash found in the string
			           sb.replace(found, found+1, FS);
			           //go look for another one
			           found = sIn.indexOf('/', ++found);
			        }
		            // now convert the contents of the buffer back to a string
		            sOut = sb.toString();
		        }
	        }
		}
		return sOut;
    }
    
    /*
     * use short file name to bypass limitation of path/name length under windows.
     */
    protected String useShortFileName( String fileName )
    {
    	String shortFileName = fileName;
        String line = "";
    	// Off Windows, or for null input, the name is returned unchanged. _win32Service is set
    	// only by install on Windows.
    	if ( Utils.isWindows() && fileName != null) 
        {
            try
            {
	            int addIndex = -1;
	        	// split off the part before the '='
	            if ((addIndex = fileName.indexOf('=')) >= 0)
	            {
	            	line = fileName.substring(0,addIndex);
	            	fileName = fileName.substring(addIndex);
	            }
	            if (fileName == null) 
	            {
	            	fileName = "";
	            }
	    		
	    		// use the win32service to convert this to an 8.3 file
	    		// prepend the addIndex segment
	    		shortFileName = (line + _win32Service.getShortPath( fileName ));
    		}
            catch( Exception e )
            {
            	// ignore this entry and move on
            	logEvent( this, "msg2", "Ignored " + fileName);
            	// On failure an empty string is returned, not the original name.
            	return "";
            }
        }
        return shortFileName;
    }
	
	
        /**
         * build method registers the required services
         * @param support a product builder support
         */
        public void build(ProductBuilderSupport support )
        {
            try
            {
                super.build(support);
                // Both services are registered on every platform, but win32Service is fetched only
                // on Windows.
                support.putRequiredService("win32Service");
                support.putRequiredService("fileService");
            }
            catch ( Exception e ) 
            { 
                support.logEvent( this, "err", "build" + e.getMessage() );
            }

        }
	
	Pattern compiledRegex;
	Matcher regexMatcher;
        
}
