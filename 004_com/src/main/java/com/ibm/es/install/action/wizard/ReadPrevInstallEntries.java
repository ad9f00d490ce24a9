/*
 * Recovers the settings of an earlier installation and stores them as installer database variables
 * that later wizard steps read. execute drives everything: it first records the install location
 * from nodeinfo/es.cfg under the configured path, then replays the name/value lines of a
 * persisted-variables file, then reads es.cfg, ccl.properties and, if the controller feature is
 * active, master_config/nodes.ini. Each pass writes variables through setIsVariable, so a later
 * pass overwrites an earlier one; for example, es.cfg values replace those from the
 * persisted-variables file. The feature flags, the info-center strings and validInstall are fields
 * updated during these passes and exposed through getters. A final check of four resolved
 * variables decides validInstall, and all variables are then logged.
 */
package com.ibm.es.install.action.wizard;

import com.installshield.database.runtime.ISDatabase;
import com.installshield.product.service.product.ProductService;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.file.FileService;

import java.io.FileInputStream;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * A WizardAction: build runs when the installer is assembled and declares the services that
 * execute later fetches with getService. All results are either installer variables or the
 * string-valued getters below.
 */
public class ReadPrevInstallEntries extends WizardAction{
	public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	/**
	 * Root directory under which nodeinfo/es.cfg and master_config/nodes.ini are looked up. It
	 * must be set before execute; string concatenation of a null value would yield paths beginning
	 * with "null".
	 */
	private String _path;
	
	/**
	 * Feature flags are strings, not booleans, and start as "true". "-P" entries and readEsCfg
	 * overwrite them, and _fController_active decides whether execute reads nodes.ini.
	 */
	private String _fCommon_active="true";
	private String _fController_active="true";
	private String _fCrawler_active="true";
	private String _fSearchServer_active="true";
	private String _fInfoCenter_active="true";
	/**
	 * Copied from the es.cfg keys of the same names in readEsCfg; they become null if a key is
	 * absent, because Properties.getProperty returns null for missing keys.
	 */
	private String _DB2ICDocs4ES="";
	private String _DB2ICServerPort="";
	/**
	 * Set to "false" by missing files or by failures in readWizardEntry and execute. The final
	 * check in execute assigns it again from the resolved variables, so earlier "false" values
	 * matter only for the reset block and for the early returns.
	 */
	private String validInstall= "true";

    /**
     * Assigned at the start of execute; every file-reading helper depends on it being set first.
     */
    private FileService fs;
    
    public void setPath(String value) { _path = value; }
    public String getPath() { return _path; }
    
    public String getFeatureCommon_active() { return _fCommon_active; }
    public String getFeatureController_active() { return _fController_active; }
    public String getFeatureCrawler_active() { return _fCrawler_active; }
    public String getFeatureSearchServer_active() { return _fSearchServer_active; }
    public String getFeatureInfoCenter_active() { return _fInfoCenter_active; }
    public String getValidInstall() { return this.validInstall; }
    public String getDB2ICDocs4ES() {return _DB2ICDocs4ES ; }
    public String getDB2ICServerPort() {return _DB2ICServerPort ; }
    
    
    /**
     * Returns the text after the first '=' with one surrounding pair of quotes removed, or "" when
     * there is no '=' or nothing follows it. Example: -P fCrawler.active="false" gives "false".
     * The key and value are logged.
     */
    private String getEntryValue(String entry) {
    	String value = "";
    	try {
            int index = entry.indexOf('=');
            if (index < 0) {
            	String msg =  "The entry "+entry+ " is of an improper format,  No = sign was found.";
            	logEvent(this,"msg1",msg);
            } else if ((index + 1) == entry.length()) {
            	String msg =  "The entry "+entry+ " is of an improper format,  No value found.";
            	logEvent(this,"msg1",msg);
            } else {
            	value=entry.substring(index+1);
                //strip leading " and ending "
                if (value.startsWith("\"")) {
                	value = value.substring(1);
                	if (value.endsWith("\"")) value = value.substring(0,value.length()-1);
                }
                // entry.substring(0,index) is the key part, e.g. -P fCrawler.active.
                String msg = "The value for entry "+entry.substring(0,index)+" is "+value;
            	logEvent(this,"msg1",msg);
            }
    	} catch (Exception e) {
    	    // Any runtime failure is logged and "" is returned.
    	    logEvent(this,"err",e);
    	}
    	return value;
    }
    
    /**
     * Maps a "-P" line to one feature flag by prefix. A malformed entry still assigns the "" from
     * getEntryValue, replacing the default "true". Lines that match no prefix are only logged.
     */
    private void readProductEntry(String entry) {
    	//-P fCommon.active="false"
    	//-P fController.active="false"
    	//-P fCrawler.active="false"
    	//-P fSearchServer.active="true"
    	//-P fInfoCenter.active="true"
    	if (entry.startsWith("-P fCommon.active")) {
    		_fCommon_active = getEntryValue(entry);
    	} else if (entry.startsWith("-P fController.active")) {
    		_fController_active = getEntryValue(entry);
    	} else if (entry.startsWith("-P fCrawler.active")) {
    		_fCrawler_active = getEntryValue(entry);
    	} else if (entry.startsWith("-P fSearchServer.active")) {
    		_fSearchServer_active = getEntryValue(entry);
    	} else if (entry.startsWith("-P fInfoCenter.active")) {
    		_fInfoCenter_active = getEntryValue(entry);
    	} else {
            String msg =  "The entry "+entry+ " is an unknown product entry";
        	logEvent(this,"msg1",msg);    		
    	}
    }
    
    /**
     * Loads a file as java.util.Properties. It returns null when the file cannot be opened, and a
     * partly or fully loaded object otherwise, because load failures are caught after es is
     * created. readEsCfg and setAbsoluteInstallLocation test for null.
     */
    private Properties readProductConfig(String file) {
    	FileInputStream fis=null;
		Properties  es = null;
    	try {
    		fis = new FileInputStream(file);
    		es = new Properties();
    		es.load(fis);    		
    	 } catch (Exception e) {
    		 logEvent(this,"err","es.cfg error "+e);
    	 }    	 
    	 return es;
    }
    
    /**
     * Looks for lines beginning es_server_hostName= and sets CURRENT_HOSTNAME to the text after
     * the first '=' with no quote stripping. For example, es_server_hostName=host1 gives host1. If
     * several such lines exist, the last one wins.
     */
    private void readCclProperties(String file) {
    	try {
	    	//CURRENT_HOSTNAME
	    	String[] lines =fs.readAsciiFile(file);
	    	for (int i=0; i<lines.length; i++) {
	    		if (lines[i].startsWith("es_server_hostName=")) {
	    			// Logging the resolved value confirms the database write took effect.
	    			setIsVariable("CURRENT_HOSTNAME",lines[i].substring(lines[i].indexOf("=")+1));
	    	    	logEvent(this,"msg1","ccl properties read curr host set to  "+resolveString("$V(CURRENT_HOSTNAME)"));
	    		}
	    	}
    	} catch (Exception e) {
    		logEvent(this,"err","ccl properties read error "+e);
    	}
    }
    
	/**
	 * Single write path for installer variables. Failures are logged and swallowed, so callers
	 * keep going after a bad write, and validInstall is not changed here.
	 */
	private void setIsVariable(String variable, String value) {
		try {
	        ISDatabase db = getServices().getISDatabase();
	        db.setVariableValue(variable,value);
	        logEvent(this,"msg1","set variable "+variable);
		} catch (Exception e) {
	        logEvent(this,"err","set variable "+variable+" error "+e);			
		}
	}
   
	/**
	 * Fills one search-server slot from the keys of a nodes.ini node. For example, node "node3"
	 * with cnt 2 sets SS2_HOSTNAME from node3.searchserverhost, SS2_PORT from node3.port and
	 * SS2_NODE_ROOT from node3.rootdir.
	 */
	private void setSearchNodeInfo(String node, int cnt, Properties props) {		         
		setIsVariable("SS"+cnt+"_HOSTNAME", props.getProperty(node+".searchserverhost"));    	
        setIsVariable("SS"+cnt+"_PORT", props.getProperty(node+".port"));
        
        //if no http port was given default it to 80
        if (props.getProperty(node+".searchserverport")==null || props.getProperty(node+".searchserverport").trim().length()==0) {
            // Both a missing key and a whitespace-only value fall back to 80.
            setIsVariable("SS"+cnt+"_HTTP_PORT", "80");        	
        } else {
            setIsVariable("SS"+cnt+"_HTTP_PORT", props.getProperty(node+".searchserverport"));
        }
        
        setIsVariable("SS"+cnt+"_NODE_ROOT", props.getProperty(node+".rootdir"));
        // The values are read back through resolveString so the log shows what the installer
        // database actually holds.
        logEvent(this,"msg1","search host is  "+resolveString("$V(SS"+cnt+"_HOSTNAME)"));
        logEvent(this,"msg1","search port is  "+resolveString("$V(SS"+cnt+"_PORT)"));
        logEvent(this,"msg1","search http port is  "+resolveString("$V(SS"+cnt+"_HTTP_PORT)"));
        logEvent(this,"msg1","search node root is  "+resolveString("$V(SS"+cnt+"_NODE_ROOT)"));	
	}
	
    /**
     * Reads nodes.ini twice. A line scan finds node names by role, and a Properties load then
     * reads each node's attributes. For example, the line node1.role=crawler makes "node1" the
     * crawler node, and node1.destination and node1.port are then looked up.
     */
    private void readNodesIni(String file) {
    	String crawler=null;
    	String ss1Node=null;
    	String ss2Node=null;
    	String controllerNode=null;
    	try {
    		boolean foundSearch=false;
	    	String[] lines =fs.readAsciiFile(file);
	    	for (int i=0; i<lines.length; i++) {
	    		// The test is > 0 rather than >= 0, so a line starting with ".role=" (an empty
	    		// node name) is ignored. For crawler and controller, the last matching line wins.
	    		if (lines[i].indexOf(".role=crawler")>0) {
	    			crawler =  lines[i].substring(0,lines[i].indexOf(".role=crawler"));
	    			logEvent(this,"msg1","crawler node is  "+crawler);
	    		} else if (lines[i].indexOf(".role=controller")>0) {
	    			controllerNode =  lines[i].substring(0,lines[i].indexOf(".role=controller"));
	    			logEvent(this,"msg1","controller node is  "+controllerNode);	    			
	    		} else if (foundSearch && lines[i].indexOf(".role=search")>0) {
	    			ss2Node =  lines[i].substring(0,lines[i].indexOf(".role=search"));
	    			logEvent(this,"msg1","search2 node is  "+ss2Node);	    			
	    		} else if (!foundSearch && lines[i].indexOf(".role=search")>0) {
	    			ss1Node =  lines[i].substring(0,lines[i].indexOf(".role=search"));
	    			logEvent(this,"msg1","search1 node is  "+ss1Node);	    			
	    			foundSearch=true;
	    		}
	    	}
	    	
	    	// The same file read as key=value pairs, giving lookups such as <node>.destination.
	    	Properties props = readProductConfig(file);
	    	if (crawler!=null) {
	    		// Keys missing from the file yield null values.
	    		setIsVariable("CRAWL_HOSTNAME", props.getProperty(crawler+".destination"));
	    		setIsVariable("CRAWL_PORT", props.getProperty(crawler+".port"));
	    		setIsVariable("CRAWL_NODE_ROOT", props.getProperty(crawler+".rootdir"));
	    		logEvent(this,"msg1","crawler host is  "+resolveString("$V(CRAWL_HOSTNAME)"));
	    		logEvent(this,"msg1","crawler port is  "+resolveString("$V(CRAWL_PORT)"));
	    		logEvent(this,"msg1","crawler node root is  "+resolveString("$V(CRAWL_NODE_ROOT)"));	    		
	    	}
	    		
			if (controllerNode!=null) {
		    	// Overwrites any CURRENT_HOSTNAME set earlier from ccl.properties or the
		    	// persisted-variables file, because execute calls this method last.
		    	setIsVariable("CURRENT_HOSTNAME", props.getProperty(controllerNode+".destination"));    		
		    	setIsVariable("CURRENT_PORT", props.getProperty(controllerNode+".port"));
		    	logEvent(this,"msg1","controllerNode host is  "+resolveString("$V(CURRENT_HOSTNAME)"));
		    	logEvent(this,"msg1","controllerNode port is  "+resolveString("$V(CURRENT_PORT)"));
			}
			String ss1Destination = props.getProperty(ss1Node+".destination");
			String ss2Destination = props.getProperty(ss2Node+".destination");
	    	// The label says ss1Node, but the value logged is CURRENT_PORT.
	    	logEvent(this,"msg1","ss1Node "+resolveString("$V(CURRENT_PORT)"));

	    	// Compares the nodes.ini destinations with the SS1 and SS2 hostnames already set.
	    	// Example: SS1_HOSTNAME=hostA and SS2_HOSTNAME=hostB, while the first search node's
	    	// destination is hostB and the second's is hostA. The second node is then written to
	    	// slot 1 and the first to slot 2, so each host stays in the slot it already had.
	    	if (ss1Destination!=null && ss1Destination.equalsIgnoreCase(resolveString("$V(SS2_HOSTNAME)")))	 {	 		    	    		
		    	if (ss2Destination!=null && ss2Destination.equalsIgnoreCase(resolveString("$V(SS1_HOSTNAME)"))) {
		    		//search nodes are swapped, swap them back
		    		setSearchNodeInfo(ss2Node,1,props);	    		
		    		setSearchNodeInfo(ss1Node,2,props);
		    	} else {
		    		// In every case other than a full cross-match, nodes go to slots in file
		    		// order, and a slot whose node was not found is left untouched.
		    		if (ss1Node!=null) setSearchNodeInfo(ss1Node,1,props);    		
		    		if (ss2Node!=null) setSearchNodeInfo(ss2Node,2,props);
		    	}
			} else {
	    		if (ss1Node!=null) setSearchNodeInfo(ss1Node,1,props);    		
	    		if (ss2Node!=null) setSearchNodeInfo(ss2Node,2,props);								
			}
    	} catch (Exception e) {
    		// Any failure is only logged; validInstall keeps its value.
    		logEvent(this,"err","nodes.ini read error "+e);
    	}
    }
	
    /**
     * Derives the feature flags and installation type from InstalledComponents, then copies es.cfg
     * keys into variables. Example: a value containing controller, crawler and search gives
     * SingleNode; one containing only search gives FourNode, sets SS1_PORT, SS1_NODE_ROOT and
     * SS2_NODE_ROOT, and turns the info-center flag on.
     */
    private void readEsCfg(String file) {
    	//DerbyServerPort=1527
    	//HTTPFollowRedirects=true
    	//HTTPProtocol=HTTP11
    	//HTTPVersion=true
    	//ProxyServer=
    	//ProxyServerPort=
    	//ProxyServerUserName=
    	//ProxyServerUserPassword=
    	//SystemLocale=EN
    	//TrustStore=
    	//TrustStorePassword=
    	//ValidateCertificates=true
    	
    	_fCommon_active="true";
    	Properties props = readProductConfig(file);
    	logEvent(this,"msg1","properties file is  "+file);
    	// A null here means the file could not be opened, which marks the installation invalid.
    	if (props!=null) {
	    	String compsInstalled = props.getProperty("InstalledComponents");
	    	logEvent(this,"msg1","compsInstalled "+compsInstalled);  
	        // These are plain substring tests, so any text containing "search" sets the search
	        // flag.
	        if (compsInstalled.indexOf("controller")>=0) {
	        	_fController_active="true";	    		
	        } else {
	        	_fController_active="false";
	        }
	        if (compsInstalled.indexOf("crawler")>=0) {
	        	_fCrawler_active="true";	    		
	        } else {
	        	_fCrawler_active="false";
	        }
	        if (compsInstalled.indexOf("search")>=0) {
	        	_fSearchServer_active="true";	    		
	        } else {
	        	_fSearchServer_active="false";
	        }
	        try {
				// Only when all three components are present is the type SingleNode; any other mix
				// is FourNode.
				if (_fController_active.equalsIgnoreCase("true") && _fCrawler_active.equalsIgnoreCase("true") && _fSearchServer_active.equalsIgnoreCase("true")) {
					_fCommon_active = "true";
			        _fInfoCenter_active="true";
			    	setIsVariable("IS_SELECTED_INSTALLATION_TYPE", "SingleNode");
			        
				} else {
					setIsVariable("IS_SELECTED_INSTALLATION_TYPE", "FourNode");
					// CRAWL_PORT is set from CCLPort in every FourNode case, including when the
					// crawler is absent.
					setIsVariable("CRAWL_PORT", props.getProperty("CCLPort"));
					// The crawler test comes first, so crawler plus search without a controller
					// sets only CRAWL_NODE_ROOT and leaves the search slots alone.
					if (_fCrawler_active.equalsIgnoreCase("true")) {
						setIsVariable("CRAWL_NODE_ROOT", props.getProperty("NodeDirectory"));
					} else if (_fSearchServer_active.equalsIgnoreCase("true")) {
						setIsVariable("SS1_PORT", props.getProperty("CCLPort"));
						setIsVariable("SS1_NODE_ROOT", props.getProperty("NodeDirectory"));
						setIsVariable("SS2_NODE_ROOT", props.getProperty("NodeDirectory"));
						_fInfoCenter_active="true";						
					}					
				}
		    	logEvent(this,"msg1","es.cfg read setup type = "+resolveString("$V(IS_SELECTED_INSTALLATION_TYPE)"));
			      	  
		    	setIsVariable("OF_UID", props.getProperty("User"));
		    	// The two user-creation flags are always written as opposites.
		    	setIsVariable("OF_CREATE_UID", "false");
		    	setIsVariable("OF_DO_NOT_CREATE_UID", "true");
		    	setIsVariable("EXISTING_CK_VALUE", props.getProperty("CK"));
		    	setIsVariable("EXISTING_OK_VALUE", props.getProperty("OK"));
		    	 
		    	// Each SSO_ variable mirrors the es.cfg key of the same name; absent keys give
		    	// null.
		    	setIsVariable("SSO_HTTPVersion", props.getProperty("HTTPVersion"));
		    	setIsVariable("SSO_HTTPProtocol", props.getProperty("HTTPProtocol"));
		    	setIsVariable("SSO_HTTPFollowRedirects", props.getProperty("HTTPFollowRedirects"));
		    	setIsVariable("SSO_TrustStore", props.getProperty("TrustStore"));
		    	setIsVariable("SSO_TrustStorePassword", props.getProperty("TrustStorePassword"));
		    	setIsVariable("SSO_ValidateCertificates", props.getProperty("ValidateCertificates"));
		    	setIsVariable("SSO_ProxyServer", props.getProperty("ProxyServer"));
		    	setIsVariable("SSO_ProxyServerPort", props.getProperty("ProxyServerPort"));
		    	setIsVariable("SSO_ProxyServerUserName", props.getProperty("ProxyServerUserName"));
		    	setIsVariable("SSO_ProxyServerUserPassword", props.getProperty("ProxyServerUserPassword"));
	
		    	// These run after the persisted-variables replay in execute, so they replace
		    	// INSTALL_ROOT, NODE_ROOT and CURRENT_PORT values taken from that file.
		    	setIsVariable("INSTALL_ROOT", props.getProperty("InstallDirectory"));	        
		    	setIsVariable("NODE_ROOT", props.getProperty("NodeDirectory"));
		    	setIsVariable("CURRENT_PORT", props.getProperty("CCLPort"));
		    	_DB2ICDocs4ES = props.getProperty("DB2ICDocs4ES");
		    	logEvent(this,"msg1","infoCenterUrl "+_DB2ICDocs4ES);
		    	_DB2ICServerPort = props.getProperty("DB2ICServerPort");
		    	logEvent(this,"msg1","infoCenterPort "+_DB2ICServerPort);
		    	
	    	    setIsVariable("DB_NAME", props.getProperty("DBName"));
		    	setIsVariable("CLOUDSCAPE_HOST", props.getProperty("DerbyNetworkServerHostName"));
		    	setIsVariable("CLOUDSCAPE_PORT", props.getProperty("DerbyServerPort"));
		    	
		    	logEvent(this,"msg1","WAS_SECURITY_UID "+props.getProperty("WASUser"));
		    	
		    	// Set only when WASUser is non-blank, so an empty key does not clear a user id
		    	// taken from the persisted-variables file.
		    	if (props.getProperty("WASUser")!=null && props.getProperty("WASUser").trim().length()>0) {
		    		setIsVariable("WAS_SECURITY_UID", props.getProperty("WASUser"));
		    	}
	    	
			} catch (Exception e) {
				logEvent(this,"err","ccl properties read error "+e);
			}
			logEvent(this,"msg1","Done working with  "+file);
    	} else {
    		logEvent(this,"msg1","ERROR - es.cfg file not found "+resolveString("$N($V(NODE_ROOT)/nodeinfo/es.cfg)"));
    		// Nothing is copied in this case, and the flags keep their previous values.
    		validInstall="false";
    	}
    }
    
    /**
     * Called first in execute. Using the InstallDirectory key, it sets the installLocation bean
     * property in /product.xml through ProductService and sets INSTALL_ROOT, then selects the
     * existing-install choice. A null or empty property set changes nothing.
     */
    private void setAbsoluteInstallLocation(String file) {
    	Properties props = readProductConfig(file);
    	logEvent(this,"msg1","properties file is  "+file);
    	if (props!=null && props.size() > 0) {
	    	try {
		        ProductService psmgr = (ProductService) getService("productService");
		        psmgr.setProductBeanProperty("/product.xml",  "OmniFind", "installLocation", props.getProperty("InstallDirectory"));
		       
		    	setIsVariable("INSTALL_ROOT", props.getProperty("InstallDirectory"));	        
		    	logEvent(this,"msg1","es.cfg read install root = "+resolveString("$V(INSTALL_ROOT)"));
	        
		    	setIsVariable("INSTALL_SELECT_EXISTING", "true");
		    	setIsVariable("INSTALL_SELECT_NEW", "false");
			} catch (Exception e) {
				logEvent(this,"err","ccl properties read error "+e);
			}
    	} else {
    		logEvent(this,"msg1","es.cfg file not found "+file);
    	}
    }
    
	/**
	 * Maps "-W" response-file entries to variables by prefix, and the first matching branch wins.
	 * That makes the order matter: "-W was.locationnd" must be tested before "-W was.location",
	 * which is its prefix. An entry whose extra condition fails falls through to the later tests
	 * and, with no match, reaches the final else branch.
	 */
	private void readWizardEntry(String entry) {
		try {
			//-W wpCrawlerHostPort.port="12028"
			//-W wpCurrentHostPort.port="12000"
			//-W wpSearchServer2HostPort.port="12022"
			//-W wpUserIdPassword.createUser=false
			//-W wpSearchServerHostPort.port="12022"
			//-W wasUseridPw.wasUserid=wsadmin
			//-W wsDb2UdbInformation.dbName=ES80
			//-W wsDb2ClientInformation.dbName=ES160
			//-W UUIDGenerator.genUUID=true
			//-W installWas.choice=true
			//-W installedWasLocation.location=C:\Program Files\IBM\WebSphere\AppServer
			//-W installedWasLocation.wasnd=C:\Program Files\IBM\WebSphere\AppServer
			//-W node.name=(none)
			//-W method.nodeUpdateapp=false
			//-W userInputCDLoc2.cdPath=C:cd-eng
			//-W userInputCDLocInfoCenter.cdPath=C:cd-eng 
			//-W userInputCDLocInfoCenter.installICFlag=true
			//-W languagePanel.languages="EN FR IT DE DK FI ES SE NL NO BR PT KR CN TW JP PL CZ HU RU SK HR SL BG TR AR INBE HE BY KZ LVETNMOAZ ME SU TM MK RS LK BD LS RO BA BA"
			//-W defaults.uiMode=silent
			//-W defaults.gui=true
		    //-W $W.invokingFromIDE=false
            //-W $W.pvFileName=install.pv
			if (entry.startsWith("-W wpSetupType.selectedSetupTypeId")) setIsVariable("IS_SELECTED_INSTALLATION_TYPE", getEntryValue(entry));
			else if (entry.startsWith("-W wpUserIdPassword.userId")) setIsVariable("OF_UID", getEntryValue(entry));		  
			else if (entry.startsWith("-W wpUserIdPassword.createUser")) {
				// The entry's own value is ignored; the flags always say not to create the user.
				setIsVariable("OF_CREATE_UID", "false");
				setIsVariable("OF_DO_NOT_CREATE_UID", "true");
			}
			else if (entry.startsWith("-W wpDestinations.esInstallRoot")) setIsVariable("INSTALL_ROOT", getEntryValue(entry));	  
			else if (entry.startsWith("-W wpDestinations.esNodeRoot")
					&& !resolveString("$W(defaults.uiMode)").equalsIgnoreCase("silent")) {
				// In silent mode this entry is not applied and ends up logged as unknown.
				setIsVariable("NODE_ROOT", getEntryValue(entry));
			}
			else if (entry.startsWith("-W wpCrawlerHostPort.hostname")) setIsVariable("CRAWL_HOSTNAME", getEntryValue(entry));	  
			else if (entry.startsWith("-W wpCrawlerHostPort.port")) setIsVariable("CRAWL_PORT", getEntryValue(entry));	  
			else if (entry.startsWith("-W wpCrawlerHostPort.esNodeRoot")) setIsVariable("CRAWL_NODE_ROOT", getEntryValue(entry));	  
			else if (entry.startsWith("-W wpSearchServerHostPort.hostname")) setIsVariable("SS2_HOSTNAME", getEntryValue(entry));	  
			else if (entry.startsWith("-W wpSearchServerHostPort.port")) setIsVariable("SS2_PORT", getEntryValue(entry));	  	  
			else if (entry.startsWith("-W wpSearchServerHostPort.esNodeRoot")) setIsVariable("SS1_NODE_ROOT", getEntryValue(entry));	  	  
			else if (entry.startsWith("-W wpSearchServer2HostPort.hostname")) setIsVariable("SS2_HOSTNAME", getEntryValue(entry));	  
			else if (entry.startsWith("-W wpSearchServer2HostPort.port")) setIsVariable("SS2_PORT", getEntryValue(entry));	  
			else if (entry.startsWith("-W wpSearchServer2HostPort.esNodeRoot")) setIsVariable("SS2_NODE_ROOT", getEntryValue(entry));	  	  
			else if (entry.startsWith("-W wpControllerHostPort.hostname")) setIsVariable("CURRENT_HOSTNAME", getEntryValue(entry));	  
			else if (entry.startsWith("-W wpControllerHostPort.port")) setIsVariable("CURRENT_PORT", getEntryValue(entry));	  	  	  
			else if (entry.startsWith("-W wpCurrentHostPort.hostname")) setIsVariable("CURRENT_HOSTNAME", getEntryValue(entry));	  
			else if (entry.startsWith("-W wpCurrentHostPort.port")) setIsVariable("CURRENT_PORT", getEntryValue(entry));	  	  
			else if (entry.startsWith("-W wsDb2UdbInformation.dbName")) setIsVariable("DB_NAME", getEntryValue(entry));	  	  	  
			else if (entry.startsWith("-W wsDb2ClientInformation.dbName")) setIsVariable("DB_NAME", getEntryValue(entry));	  	  
			else if (entry.startsWith("-W installWas.choice")) setIsVariable("WAS_INSTALL", getEntryValue(entry));	  	  
			else if (entry.startsWith("-W was.locationnd")
					&& resolveString("$V(WAS_NEW_WAS_INFO)").equalsIgnoreCase("false")) {
				// Every WAS-related branch applies only when WAS_NEW_WAS_INFO resolves to "false",
				// ignoring case; any other value leaves these variables as they are.
				setIsVariable("WASND_INSTALL_DIR", getEntryValue(entry));	  	  
			}
			else if (entry.startsWith("-W was.location")
					&& resolveString("$V(WAS_NEW_WAS_INFO)").equalsIgnoreCase("false")) { 
				setIsVariable("WAS_INSTALL_DIR", getEntryValue(entry));	  	  
			}
			else if (entry.startsWith("-W ihs.location")
					&& resolveString("$V(WAS_NEW_WAS_INFO)").equalsIgnoreCase("false")) {
				String defaultIhsDirectory="";
				// The existence check only chooses the log message: IHS_DIR is set from the entry
				// value in both branches.
				if (fs.fileExists(getEntryValue(entry))) {
					defaultIhsDirectory = getEntryValue(entry);
					logEvent(this,"msg1","The IHS directory was pulled from the existing code"+defaultIhsDirectory);
				} else {
					defaultIhsDirectory = resolveString(defaultIhsDirectory);	  	  
					logEvent(this,"msg1","The IHS directory was derived "+defaultIhsDirectory);
				}
	        	setIsVariable("IHS_DIR", getEntryValue(entry));	  	  
			}
			else if (entry.startsWith("-W wasUseridPw.wasUserid")) setIsVariable("WAS_SECURITY_UID", getEntryValue(entry));
			else if (entry.startsWith("-W installedWasLocation.location")
					&& resolveString("$V(WAS_NEW_WAS_INFO)").equalsIgnoreCase("false")) {
				setIsVariable("WAS_INSTALL_DIR", getEntryValue(entry));	  	  
			}
			else if (entry.startsWith("-W installedWasLocation.wasnd")
					&& resolveString("$V(WAS_NEW_WAS_INFO)").equalsIgnoreCase("false")) {
				setIsVariable("WAS_INSTALL_DIR", getEntryValue(entry));	  	  
			}
        	else if (entry.startsWith("-W node.name")
        			&& resolveString("$V(WAS_NEW_WAS_INFO)").equalsIgnoreCase("false")) {
				setIsVariable("WAS_NODE_NAME", getEntryValue(entry));	  	  
			}
        	else if (entry.startsWith("-W node.hostName")
        			&& resolveString("$V(WAS_NEW_WAS_INFO)").equalsIgnoreCase("false")) {
				setIsVariable("WAS_HOSTNAME", getEntryValue(entry));	  	  
			}
			else if (entry.startsWith("-W userInputCDLoc2.cdPath")) {}// do nothing
			else if (entry.startsWith("-W userInputCDLocInfoCenter.cdPath")) {}// do nothing
			else if (entry.startsWith("-W userInputCDLocInfoCenterUnix.cdPath")) {}// do nothing
			else if (entry.startsWith("-W languagePanel.languages")) {
				// These are substring tests over the whole line, not over the parsed value, so a
				// code is detected wherever its two letters appear. Position 0 holds '-', hence >
				// 0. Variables are only ever set to "true" here, and LANGUAGE_EN is not set.
				if (entry.indexOf("AR")>0) setIsVariable("LANGUAGE_AR", "true");
			    if (entry.indexOf("BG")>0) setIsVariable("LANGUAGE_BG", "true");
			    if (entry.indexOf("CN")>0) setIsVariable("LANGUAGE_CN", "true");
			    if (entry.indexOf("TW")>0) setIsVariable("LANGUAGE_TW", "true");
			    if (entry.indexOf("HR")>0) setIsVariable("LANGUAGE_HR", "true");
			    if (entry.indexOf("CZ")>0) setIsVariable("LANGUAGE_CZ", "true");
			    if (entry.indexOf("DK")>0) setIsVariable("LANGUAGE_DK", "true");
			    if (entry.indexOf("NL")>0) setIsVariable("LANGUAGE_NL", "true");
			    if (entry.indexOf("FI")>0) setIsVariable("LANGUAGE_FI", "true");
			    if (entry.indexOf("FR")>0) setIsVariable("LANGUAGE_FR", "true");
			    if (entry.indexOf("DE")>0) setIsVariable("LANGUAGE_DE", "true");
			    if (entry.indexOf("HE")>0) setIsVariable("LANGUAGE_HE", "true");
			    if (entry.indexOf("HU")>0) setIsVariable("LANGUAGE_HU", "true");
			    if (entry.indexOf("IT")>0) setIsVariable("LANGUAGE_IT", "true");
			    if (entry.indexOf("JP")>0) setIsVariable("LANGUAGE_JP", "true");
			    if (entry.indexOf("KR")>0) setIsVariable("LANGUAGE_KR", "true");
			    if (entry.indexOf("NO")>0) setIsVariable("LANGUAGE_NO", "true");
			    if (entry.indexOf("PL")>0) setIsVariable("LANGUAGE_PL", "true");
			    if (entry.indexOf("BR")>0) setIsVariable("LANGUAGE_BR", "true");
			    if (entry.indexOf("PT")>0) setIsVariable("LANGUAGE_PT", "true");
			    if (entry.indexOf("RO")>0) setIsVariable("LANGUAGE_RO", "true");
			    if (entry.indexOf("RU")>0) setIsVariable("LANGUAGE_RU", "true");
			    if (entry.indexOf("SK")>0) setIsVariable("LANGUAGE_SK", "true");
			    if (entry.indexOf("SL")>0) setIsVariable("LANGUAGE_SL", "true");
			    if (entry.indexOf("ES")>0) setIsVariable("LANGUAGE_ES", "true");
			    if (entry.indexOf("SE")>0) setIsVariable("LANGUAGE_SE", "true");
			    if (entry.indexOf("TR")>0) setIsVariable("LANGUAGE_TR", "true");			    				    
			}
		    else if (entry.startsWith("-W userInputCDLocInfoCenter.installICFlag")) { }// do nothing
			else if (entry.startsWith("-W userInputCDLocInfoCenterUnix.installICFlag")) { } // do nothing
			else if (entry.startsWith("-W userInputCDOmnifind.cdPath")) { }// do nothing		
			else {
				// log only the key, the value may be a password
				int keyEnd = entry.indexOf('=');
				// An entry without '=' is logged whole.
				String key = keyEnd < 0 ? entry : entry.substring(0, keyEnd);
				String msg =  "The entry "+key+ " is either a password field, a deprecated field or an unknown wizard entry";
				logEvent(this,"msg1",msg);
			}
		} catch (Exception e) {
			// Unlike the other helpers, a failure here marks the installation invalid.
			logEvent(this,"err","error "+e+" while setting value");
			validInstall= "false";
		}
	}
	
	/**
	 * Diagnostics only: it logs the variables this action and the later steps rely on, plus the
	 * absoluteInstallLocation product property via $P. OF_PW is not among them.
	 */
	protected void logGlobalVars()  {
        try {
        	logEvent(this,"msg1","CURRENT_HOSTNAME "+resolveString("$V(CURRENT_HOSTNAME)"));
        	logEvent(this,"msg1","CURRENT_PORT "+resolveString("$V(CURRENT_PORT)"));
        	logEvent(this,"msg1","CRAWL_HOSTNAME "+resolveString("$V(CRAWL_HOSTNAME)"));
        	logEvent(this,"msg1","CRAWL_NODE_ROOT "+resolveString("$V(CRAWL_NODE_ROOT)"));
        	logEvent(this,"msg1","CRAWL_PORT "+resolveString("$V(CRAWL_PORT)"));
        	logEvent(this,"msg1","DB_NAME "+resolveString("$V(DB_NAME)"));
        	logEvent(this,"msg1","HTTP_ADMIN_PORT "+resolveString("$V(HTTP_ADMIN_PORT)"));
        	logEvent(this,"msg1","HTTP_PORT "+resolveString("$V(HTTP_PORT)"));
        	logEvent(this,"msg1","IHS_DIR "+resolveString("$V(IHS_DIR)"));
        	logEvent(this,"msg1","INSTALL_INFOCENTER "+resolveString("$V(INSTALL_INFOCENTER)"));
        	logEvent(this,"msg1","absoluteInstallLocation "+resolveString("$P(absoluteInstallLocation)"));
        	logEvent(this,"msg1","INSTALL_ROOT "+resolveString("$V(INSTALL_ROOT)"));
        	logEvent(this,"msg1","INSTALL_ROOT_8_3_DB "+resolveString("$V(INSTALL_ROOT_8_3_DB)"));
        	logEvent(this,"msg1","INSTALL_SELECT_EXISTING "+resolveString("$V(INSTALL_SELECT_EXISTING)"));
        	logEvent(this,"msg1","INSTALL_SELECT_NEW "+resolveString("$V(INSTALL_SELECT_NEW)"));
        	logEvent(this,"msg1","IS_DESTINATION "+resolveString("$V(IS_DESTINATION)"));
        	logEvent(this,"msg1","IS_REBOOT_LATER "+resolveString("$V(IS_REBOOT_LATER)"));
        	logEvent(this,"msg1","IS_REBOOT_NOW "+resolveString("$V(IS_REBOOT_NOW)"));
        	logEvent(this,"msg1","IS_SELECTED_INSTALLATION_TYPE "+resolveString("$V(IS_SELECTED_INSTALLATION_TYPE)"));
        	logEvent(this,"msg1","LANGUAGE_BG "+resolveString("$V(LANGUAGE_BG)"));
        	logEvent(this,"msg1","LANGUAGE_BR "+resolveString("$V(LANGUAGE_BR)"));
        	logEvent(this,"msg1","LANGUAGE_CN "+resolveString("$V(LANGUAGE_CN)"));
        	logEvent(this,"msg1","LANGUAGE_CZ "+resolveString("$V(LANGUAGE_CZ)"));
        	logEvent(this,"msg1","LANGUAGE_DE "+resolveString("$V(LANGUAGE_DE)"));
        	logEvent(this,"msg1","LANGUAGE_DK "+resolveString("$V(LANGUAGE_DK)"));
        	logEvent(this,"msg1","LANGUAGE_EN "+resolveString("$V(LANGUAGE_EN)"));
        	logEvent(this,"msg1","LANGUAGE_ES "+resolveString("$V(LANGUAGE_ES)"));
        	logEvent(this,"msg1","LANGUAGE_FI "+resolveString("$V(LANGUAGE_FI)"));
        	logEvent(this,"msg1","LANGUAGE_FR "+resolveString("$V(LANGUAGE_FR)"));
        	logEvent(this,"msg1","LANGUAGE_HR "+resolveString("$V(LANGUAGE_HR)"));
        	logEvent(this,"msg1","LANGUAGE_HU "+resolveString("$V(LANGUAGE_HU)"));
        	logEvent(this,"msg1","LANGUAGE_IT "+resolveString("$V(LANGUAGE_IT)"));
        	logEvent(this,"msg1","LANGUAGE_JP "+resolveString("$V(LANGUAGE_JP)"));
        	logEvent(this,"msg1","LANGUAGE_KR "+resolveString("$V(LANGUAGE_KR)"));
        	logEvent(this,"msg1","LANGUAGE_NL "+resolveString("$V(LANGUAGE_NL)"));
        	logEvent(this,"msg1","LANGUAGE_NO "+resolveString("$V(LANGUAGE_NO)"));
        	logEvent(this,"msg1","LANGUAGE_PL "+resolveString("$V(LANGUAGE_PL)"));
        	logEvent(this,"msg1","LANGUAGE_PT "+resolveString("$V(LANGUAGE_PT)"));
        	logEvent(this,"msg1","LANGUAGE_RO "+resolveString("$V(LANGUAGE_RO)"));
        	logEvent(this,"msg1","LANGUAGE_RU "+resolveString("$V(LANGUAGE_RU)"));
        	logEvent(this,"msg1","LANGUAGE_SE "+resolveString("$V(LANGUAGE_SE)"));
        	logEvent(this,"msg1","LANGUAGE_SK "+resolveString("$V(LANGUAGE_SK)"));
        	logEvent(this,"msg1","LANGUAGE_SL "+resolveString("$V(LANGUAGE_SL)"));
        	logEvent(this,"msg1","LANGUAGE_TR "+resolveString("$V(LANGUAGE_TR)"));
        	logEvent(this,"msg1","LANGUAGE_TW "+resolveString("$V(LANGUAGE_TW)"));
        	logEvent(this,"msg1","LICENSE_ACCEPT_BUTTON "+resolveString("$V(LICENSE_ACCEPT_BUTTON)"));
        	logEvent(this,"msg1","LICENSE_REJECT_BUTTON "+resolveString("$V(LICENSE_REJECT_BUTTON)"));
        	logEvent(this,"msg1","REMOTE_DB_HOSTNAME "+resolveString("$V(REMOTE_DB_HOSTNAME)"));
        	logEvent(this,"msg1","NODE_ROOT "+resolveString("$V(NODE_ROOT)"));
        	logEvent(this,"msg1","OF_CREATE_UID "+resolveString("$V(OF_CREATE_UID)"));
            logEvent(this,"msg1","OF_UID "+resolveString("$V(OF_UID)"));
            logEvent(this,"msg1","SS1_HOSTNAME "+resolveString("$V(SS1_HOSTNAME)"));
            logEvent(this,"msg1","SS1_HTTP_PORT "+resolveString("$V(SS1_HTTP_PORT)"));
            logEvent(this,"msg1","SS1_NODE_ROOT "+resolveString("$V(SS1_NODE_ROOT)"));
            logEvent(this,"msg1","SS1_PORT "+resolveString("$V(SS1_PORT)"));
            logEvent(this,"msg1","SS2_HOSTNAME "+resolveString("$V(SS2_HOSTNAME)"));
            logEvent(this,"msg1","SS2_HTTP_PORT "+resolveString("$V(SS2_HTTP_PORT)"));
            logEvent(this,"msg1","SS2_NODE_ROOT "+resolveString("$V(SS2_NODE_ROOT)"));
            logEvent(this,"msg1","SS2_PORT "+resolveString("$V(SS2_PORT)"));
            logEvent(this,"msg1","WASND_INSTALL_DIR "+resolveString("$V(WASND_INSTALL_DIR)"));
            logEvent(this,"msg1","WAS_HOSTNAME "+resolveString("$V(WAS_HOSTNAME)"));
            logEvent(this,"msg1","WAS_INSTALL "+resolveString("$V(WAS_INSTALL)"));
            logEvent(this,"msg1","WAS_DEFAULT_APP_DIRL "+resolveString("$V(WAS_DEFAULT_APP_DIR)"));	        	
            logEvent(this,"msg1","WAS_PROFILE_DIR_8_3_DB "+resolveString("$V(WAS_PROFILE_DIR_8_3_DB)"));	        	
            logEvent(this,"msg1","WAS_INSTALL_DIR "+resolveString("$V(WAS_INSTALL_DIR)"));
            logEvent(this,"msg1","WAS_NODE_NAME "+resolveString("$V(WAS_NODE_NAME)"));
            logEvent(this,"msg1","WAS_PLUGIN_DIR "+resolveString("$V(WAS_PLUGIN_DIR)"));	        	
            logEvent(this,"msg1","WAS_SECURITY_UID "+resolveString("$V(WAS_SECURITY_UID)"));
            logEvent(this,"msg1","WAS_USE "+resolveString("$V(WAS_USE)"));	        	
            logEvent(this,"msg1","CLOUDSCAPE_HOST "+resolveString("$V(CLOUDSCAPE_HOST)"));	 
            logEvent(this,"msg1","CLOUDSCAPE_PORT "+resolveString("$V(CLOUDSCAPE_PORT)"));     
            logEvent(this,"msg1","validInstall "+validInstall);
 		} catch (Exception e) {
			// A failure stops the listing partway but is not treated as an error.
			logEvent(this,"msg1","DID NOT REPORT ALL VARIABLES "+e.getMessage());
		}        
	}
	
    /**
     * Order matters, because each read overwrites the variables set by earlier ones: install
     * location first, then the persisted-variables file, es.cfg, ccl.properties, nodes.ini or the
     * hostname fallback, the default reset, the final validity check and the JRE and install-flag
     * settings.
     */
    public void execute(WizardBeanEvent event) {
    	try {
	        // Must come first; every file helper uses fs.
	        fs = (FileService) getService("fileService");
	        String owcFile = "";
	        // The persisted-variables file path comes from the wizard property
	        // defaults.of84VpdLocation.
	        String vpdFile = resolveString("$N($W(defaults.of84VpdLocation))");
	        String esCfgFile = resolveString("$N("+getPath()+"/nodeinfo/es.cfg)");
	        String nodesIniFile = resolveString("$N("+getPath()+"/master_config/nodes.ini)");	        
	        // es.cfg is tested here and again before readEsCfg; each miss marks the installation
	        // invalid.
	        if (fs.fileExists(esCfgFile)) { 
	        	setAbsoluteInstallLocation(esCfgFile);
	        } else {
	    		logEvent(this,"msg1","The file "+esCfgFile+" does not exist");	    
	    		validInstall="false";
	        }
	        owcFile = vpdFile;
	        logEvent(this,"msg1","file is "+owcFile);
	        
	        //see if VPD file exists and set variables from there
	        try {
		        if (fs.fileExists(owcFile)) {
			    	//-P feature_values="*FTR_CENT"
			    	//-P panel="gov_hostnamepanel"
			    	//-P panel="host_configuration"
			    	//-P parent_feature_values="FTRCENTER"
			    	//-P program="install.jar"
		        	String[] lines =fs.readAsciiFile(owcFile);
			    	for (int i=0;i<lines.length;i++) {
			    		// The line is split on single quotes, and empty pieces are dropped, so
			    		// token 1 is the name and token 3 the value. Example: INSERT ... VALUES
			    		// ('FOO','bar') gives the tokens "INSERT ... VALUES (", "FOO", ",", "bar",
			    		// ")".
			    		if (lines[i].startsWith("INSERT INTO LOCAL_PERSISTED_VARIABLES_TABLE VALUES")) {
			    	    	StringTokenizer st = null; 
			    	    	int cnt=0;
			    	    	String name = "";
			    	    	String value = "";
			    	    	st = new StringTokenizer(lines[i],"'");
			    	    	cnt=0;
			    	    	while (st.hasMoreTokens()) {
			    	    	   	String tmp = st.nextToken();
			    		    	if (cnt==1) {
			    		    		name = tmp;
			    		    	} else if (cnt==3) {
			    		    		value = tmp;
			    	        		// When new WAS information is in use, these WAS and HTTP
			    	        		// server names are skipped so the values already chosen are
			    	        		// kept.
			    	        		if (resolveString("$V(WAS_NEW_WAS_INFO)").equalsIgnoreCase("true") &&
			    	        				(name.equalsIgnoreCase("WAS_SECURITY_UID") ||
			    	        					name.equalsIgnoreCase("WASND_INSTALLED") ||
			    	        					name.equalsIgnoreCase("WASND_INSTALL_DIR") ||
			    	        					name.equalsIgnoreCase("WAS_6") ||
			    	        					name.equalsIgnoreCase("WAS_PLUGIN_DIR") ||
			    	        					name.equalsIgnoreCase("WAS_PLUGIN_NODE_NAME") ||
			    	        					name.equalsIgnoreCase("IHS_DIR") ||
			    	        					name.equalsIgnoreCase("HTTP_ADMIN_PORT") ||
			    	        					name.equalsIgnoreCase("HTTP_PORT") ||
			    	        					name.equalsIgnoreCase("WAS_NODE_NAME") ||
			    	        					name.equalsIgnoreCase("WAS_HOSTNAME") ||
			    	        					name.equalsIgnoreCase("WAS_WEBSERVER_NAME") ||
			    	        					name.equalsIgnoreCase("WAS_DEFAULT_APP_DIR") ||
			    	        					name.equalsIgnoreCase("WAS_INSTALL_DIR") )) {
			    	        			logEvent(this,"msg1","skipping VPD name value pair is name = "+name+ " value = "+value);	        			
			    	        		} else if (resolveString("$W(defaults.uiMode)").equalsIgnoreCase("silent") && 
			    	        				resolveString("$V(WAS_SECURITY_ENABLED)").equalsIgnoreCase("true") &&
			    	        				name.equalsIgnoreCase("WAS_SECURITY_UID")) {
			    	        			logEvent(this,"msg1","skipping VPD name value pair is name = "+name+ " value = "+value);	        			
			    	        		} else if (resolveString("$W(defaults.uiMode)").equalsIgnoreCase("silent") && name.equalsIgnoreCase("REBOOT_WINDOWS") ||
			    	        				name.equalsIgnoreCase("NLS_LOG") ||
			    	        				name.equalsIgnoreCase("NODE_ROOT")) {
			    	        			logEvent(this,"msg1","skipping VPD name value pair is name = "+name+ " value = "+value);	        			
			    	        		} else if (name.equalsIgnoreCase("VALIDATION")) {
			    	        			logEvent(this,"msg1","skipping VPD name value pair is name = "+name+ " value = "+value);	        			
			    	    			} else {
			    			    		try {
			    				    		// An empty stored value shifts the tokens. For
			    				    		// 'FOO','','BAR' the empty piece is dropped, so token
			    				    		// 3 is ",", which is mapped back to "".
			    				    		if (value.trim().equals(",")) {
			    				    			value="";
			    				    		}
			    				    		logEvent(this,"msg1","VPD name value pair is name = "+name+ " value = "+value);
			    			    			setIsVariable(name, value);	    			    		
			    			    		} catch (Exception e) {
			    					    	logEvent(this,"msg1","The token "+name+" with value "+value+" produced an exception ");
			    					    	logEvent(this,"msg1",e.getMessage());
			    			    		}		    			    		
			    	    			} 	    			    		
			    	    			
			    		    	}
			    	    		// Counts every token, so only positions 1 and 3 are used, and the
			    	    		// name is always captured before its value.
			    	    		cnt++;
			    	    	}
			    		} else if (lines[i].startsWith("-P")) {
			    			readProductEntry(lines[i]);
			    		} else if (lines[i].startsWith("-W")) {
			    			readWizardEntry(lines[i]);
			    		}
			    	}
		        } else {
		        	logEvent(this,"msg1","The file "+owcFile+" does not exist - doing it all with config files and discovery");
		        }
	        } catch (Exception e) {
	        	// A bad persisted-variables file is only logged, and processing continues with the
	        	// configuration files.
	        	logEvent(this,"msg1","The file "+owcFile+" produced an exception "+e.getMessage());
	        }

    		if (fs.fileExists(esCfgFile)) {
    			// Runs after the replay so that es.cfg values take precedence.
    			readEsCfg(esCfgFile);
	        } else {
	    		logEvent(this,"msg1","The file "+esCfgFile+" does not exist");	    
	    		validInstall="false";
	        }

	        // The path depends on the INSTALL_ROOT just set from es.cfg or the replay.
	        String cclProp = resolveString("$N($V(INSTALL_ROOT)/configurations/ccl.properties)");	        
    		if (fs.fileExists(cclProp)) {
    			readCclProperties(cclProp);
	        } else {
	    		logEvent(this,"msg1","The file "+cclProp+" does not exist");	    
	    		validInstall="false";
	        }	    		
    		
    		// The flag comes from InstalledComponents in es.cfg or, if es.cfg was missing, from a
    		// "-P" entry or its default "true".
    		if (_fController_active.equalsIgnoreCase("true")) {
        		if (fs.fileExists(nodesIniFile)) {
        			readNodesIni(nodesIniFile);
        		} else {
    	    		logEvent(this,"msg1","The file "+nodesIniFile+" does not exist");	    
    	    		validInstall="false";
    	        }
    		} else {
	        	//Just take care of all possible variables
	        	String hostname=resolveString("$V(CURRENT_HOSTNAME)");
	        	if (hostname!=null && !hostname.equalsIgnoreCase("null")) {
		           	setIsVariable("CRAWL_HOSTNAME", hostname);	    			    		
		        	setIsVariable("SS1_HOSTNAME", hostname);
		        	setIsVariable("SS2_HOSTNAME", hostname);
		        	setIsVariable("CURRENT_HOSTNAME", hostname);
	        	} else {
					logEvent(this,"err","The hostname is messed up");		
	        	}
        			
    		}

    		//Reset some variables
    		if (!"false".equals(validInstall)) {
	    		logEvent(this,"msg1","Resetting variables");
	
				//re-assign with defaults - to overwrite options from input file
		    	setIsVariable("INSTALL_SELECT_EXISTING","true");
		    	setIsVariable("INSTALL_SELECT_NEW","false");
	
			    // Direct database writes are not wrapped, so a failure goes to the outer catch,
			    // marks the installation invalid and returns before the final check and logging.
			    ISDatabase db = getServices().getISDatabase();
				db.setVariableValue("INSTALL_CE_FLAG", "false");			
				db.setVariableValue("WAS_INSTALL", "false");
				db.setVariableValue("WAS_PLUGIN_INSTALL", "false");
				db.setVariableValue("IHS_INSTALL", "false");
		    	db.setVariableValue("INSTALL_SELECT_NEW", "false");
		    	db.setVariableValue("INSTALL_SELECT_EXISTING", "true");
		    	db.setVariableValue("OF_CREATE_UID", "false");
			    db.setVariableValue("OF_DO_NOT_CREATE_UID", "true");
    		}
    		
    	} catch (Exception e) {
    	    logEvent(this,"err",e);
    	    validInstall= "false";
    	    return;
    	}
    	
    	//Final sanity check see if fields were assigned at all
    	String rootDirectory = resolveString("$V(NODE_ROOT)");    	    	
    	String installRoot = resolveString("$V(INSTALL_ROOT)");    	    	
    	String userId = resolveString("$V(OF_UID)");
    	String password = resolveString("$V(OF_PW)");
    	
    	if ( rootDirectory!=null && rootDirectory.length()>0 && !rootDirectory.equalsIgnoreCase("none") &&
    		 installRoot!=null && installRoot.length()>0 &&	 		 
    		 userId!=null && !userId.equalsIgnoreCase("XXXXXXXX") && userId.length()>0 &&
    		 password!=null && password.length()>0) {
    		validInstall="true";
    	} else {
    		validInstall="false";
    		// The password is deliberately left out of these error lines.
    		logEvent(this,"msg1","ERROR - bad retrieval ");
    		logEvent(this,"msg1","esNodeRoot = "+rootDirectory);
    		logEvent(this,"msg1","esInstallRoot = "+installRoot);
    		logEvent(this,"msg1","userId = "+userId);
    	}	   

    	try {
			// Example: INSTALL_ROOT=/opt/es with defaults.jreAddedDir=/jre gives /opt/es/_jvm/jre.
			// The install flags are then written whether or not the installation is valid.
			setIsVariable("INSTALL_JRE", resolveString("$N($V(INSTALL_ROOT)/_jvm$W(defaults.jreAddedDir))"));
			setIsVariable("WAS_INSTALL", "false");
			setIsVariable("WAS_PLUGIN_INSTALL","false");
			setIsVariable("IHS_INSTALL","false");
    	} catch (Exception e) {
    	    logEvent(this,"err",e);
    	    // Returning here skips logGlobalVars.
    	    return;
    	}
    	
    	logGlobalVars();
    }

    /**
     * Registers fileService and productService so that the getService calls in execute can find
     * them; any failure is logged through support rather than thrown.
     */
    public void build(WizardBuilderSupport support) {
		try {
			super.build(support);
			support.putRequiredService("fileService");
			support.putRequiredService("productService");    		  					
		} catch (Exception e) {
	        support.logEvent(this,"err", "build"+e.getMessage());
		}
    }

}
