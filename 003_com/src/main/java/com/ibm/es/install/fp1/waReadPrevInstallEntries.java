/*
 * Collects the settings of an earlier installation found under a given directory and loads them
 * into the wizard's variable database, so a later install step can reuse them. execute drives the
 * whole run. It picks the newest install log or variable script and replays its "-P" and "-W"
 * lines or INSERT statements. It then reads es.cfg, ccl.properties and, on a controller,
 * nodes.ini, and each later source overwrites variables an earlier one set. Component flags, two
 * info-center values and the validity flag stay in fields, which other beans read back through the
 * getters once execute has run.
 */
package com.ibm.es.install.fp1;

import com.installshield.product.service.product.ProductService;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.file.FileService;

import java.io.FileInputStream;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Wizard action whose results land in two places: wizard variables set through
 * getServices().getISDatabase(), and string fields exposed by the getters below.
 */
public class waReadPrevInstallEntries extends WizardAction {

	public static final java.lang.String COPYRIGHT = "IBM Confidential" + 
	"OCO Source Materials DB2 Information Integrator OmniFind Edition " + 
	"Version 8.2 (Program Number:  5724-C74)" +  
	"(c ) Copyright IBM Corp. 2003, 2004, 2005.  " +
	"The source code for this program is not " + 
	"published or otherwise divested of its trade " + 
	"secrets, irrespective of what has been " +
	"deposited with the U.S. Copyright Office.";
		
	/**
	 * Root directory of the earlier installation; execute builds the log, es.cfg and nodes.ini
	 * paths by appending fixed subpaths to it.
	 */
	private String _path;		
	
	/**
	 * Component flags are the strings "true" or "false" and start as "true". A "-P" log entry may
	 * replace them, and readEsCfg recomputes the controller, crawler and search flags whenever
	 * es.cfg loads.
	 */
	private String _fCommon_active = "true";
	
	private String _fController_active = "true";
	
	private String _fCrawler_active = "true";
	
	private String _fSearchServer_active = "true";
	
	/**
	 * Changed only by a "-P fInfoCenter.active" entry, or set to "true" by readEsCfg when all
	 * components or the search component are present; otherwise it keeps its earlier value.
	 */
	private String _fInfoCenter_active = "true";
	
	/**
	 * Set once execute finds the variable script; from then on only the INSERT lines of that
	 * script are read and "-P" and "-W" lines are ignored.
	 */
	private boolean  _83Install = false;
	/**
	 * Copied from the DB2ICDocs4ES and DB2ICServerPort keys of es.cfg; Properties.getProperty
	 * returns null for an absent key, so the getters may return null instead of the empty default.
	 */
	private String _DB2ICDocs4ES = "";	
	private String _DB2ICServerPort = "";
	
	private String _userInputCDOmnifind_cdPath = "";
	/**
	 * Becomes "true" only in execute's final check, which looks at node root, install root, user
	 * id and password. The "false" values set along the way are overwritten by that check unless
	 * execute returns early from its outer catch.
	 */
	private String _validInstall = "false";
	
	/**
	 * Looked up at the start of execute; every helper that reads a file goes through it, so the
	 * helpers work only after execute has assigned it.
	 */
	private FileService   _fService;
	
	/**
	 * Must be called before execute: a null path concatenates as the text "null", so every built
	 * file path would start with it.
	 */
	public void setPath(String value){
	   _path = value;
	}

	public String getPath(){
	   return _path;
	}

	public String getFeatureCommon_active(){
	   return _fCommon_active;
	}
	
	public String getFeatureController_active(){
	   return _fController_active;
	}
	
	public String getFeatureCrawler_active(){
	   return _fCrawler_active;
	}
	
	public String getFeatureSearchServer_active(){
	   return _fSearchServer_active;
	}
	
	public String getFeatureInfoCenter_active(){
	   return _fInfoCenter_active;
	}
	
	/**
	 * Returns the string "true" or "false", meaningful only after execute has finished.
	 */
	public String getValidInstall(){
		return _validInstall;
	}	
	public String getDB2ICDocs4ES(){
		return _DB2ICDocs4ES;
	}	
	public String getDB2ICServerPort(){
		return _DB2ICServerPort;
	}	
	
	/**
	 * Returns the text after the first '=' of a response-file style line, with one pair of
	 * surrounding double quotes removed. It returns "" when there is no '=' or nothing follows it.
	 * Example: -W wpDestinations.esNodeRoot="/opt/es/node" yields /opt/es/node. Any exception,
	 * such as a null entry, is logged, and the value built so far is returned, which is "" for a
	 * null entry.
	 */
	private String getEntryValue(String entry)
	{
		String value = "";
		try{
				//		
				// easiest to leverage off of equal sign 
				//
				int iEqual = entry.indexOf('=');
				// A line without '=' cannot be split into key and value, so it is logged and ""
				// returned to the caller, which stores that empty string.
				if(iEqual < 0){
					logEvent(this,"msg1", 
						"The entry " + entry +
						" is of an improper format, " 	+
						" No = sign was found.");
					return "";
				}
				// A trailing '=' would give an empty substring; it is logged and "" returned so
				// callers store an empty value rather than failing.
				if(iEqual + 1 == entry.length()){
					logEvent(this,"msg1", 
						"The entry " + entry +
						" is of an improper format, " 	+
						" No value found.");
					return "";
				}
				value = entry.substring(iEqual+1);
				//
				// get rid of quotes surrounding path
				//
				if(value.startsWith("\"")){
					// Only a leading quote triggers trimming, and a closing quote is stripped only
					// after that. So "abc" becomes abc, "abc becomes abc, abc" keeps its quote,
					// and a lone " becomes empty.
					value = value.substring(1);
					if(value.endsWith("\"")){
						value = value.substring(0, value.length()-1);
					}
				}
				logEvent(this,"msg1",
					"The value for entry " + entry.substring(0,iEqual) + 
					" is " + value);
		}
		catch(Exception e){
			logEvent(this, "err", e);				
		}
		return value;
	}
	
	/**
	 * Maps "-P <feature>.active" lines onto the five component flags by prefix. The stored value
	 * is whatever getEntryValue returns, so a malformed line sets a flag to "" rather than leaving
	 * its default "true". Unmatched lines are only logged.
	 */
	private void readProductEntry(String entry)
	{
		if(entry.startsWith("-P fCommon.active")){
			_fCommon_active = getEntryValue(entry);
		}
		else if(entry.startsWith("-P fController.active")){
			_fController_active = getEntryValue(entry);
		}
		else if(entry.startsWith("-P fCrawler.active")){
			_fCrawler_active = getEntryValue(entry);
		}
		else if(entry.startsWith("-P fSearchServer.active")){
			_fSearchServer_active = getEntryValue(entry);
		}
		else if(entry.startsWith("-P fInfoCenter.active")){
			_fInfoCenter_active = getEntryValue(entry);
		}
		else{
			logEvent(this,"msg1",
					"The entry " + entry + 
					" is an unknown product entry"
				);			
		}
	}

/*	-------------------------------------------
	R e a d   P r o d u c t   C o n f i g
	-------------------------------------------
*/
	private Properties readProductConfig(String esCfgString){
		
		// Loads a Java properties file from the given path and serves both es.cfg and nodes.ini.
		// It returns null only when the file cannot be opened; if load itself fails, the already
		// created Properties object is returned with whatever had been parsed. Callers test for
		// null to decide whether the file was usable.
		Properties pConfig = null;
		try{
			FileInputStream cfgFileIn = new FileInputStream(esCfgString);
			pConfig = new Properties();
			pConfig.load(cfgFileIn);
		}
		catch(Exception e){
			logEvent(this,"err","es.cfg error " + e);			
		}
		return pConfig;
	}

/*	-------------------------------------------
	R e a d   C C L   P r o p e r t i e s
	-------------------------------------------
*/

	private void readCclProperties(String pFileName){

		// Scans ccl.properties line by line for one starting with es_server_hostName= and stores
		// everything after the first '=' into CURRENT_HOSTNAME. If several such lines exist the
		// last one wins, and all other lines are ignored. Example: es_server_hostName=nodeA sets
		// CURRENT_HOSTNAME to nodeA.
		String [] pOut;
		try{
			pOut = _fService.readAsciiFile(pFileName);
			for(int i = 0; i < pOut.length; i++){
				if(pOut[i].startsWith("es_server_hostName=")){				
					// The value is taken raw, with no trimming or quote removal as getEntryValue
					// would do, so trailing spaces stay part of the hostname.
					getServices().getISDatabase().setVariableValue("CURRENT_HOSTNAME",pOut[i].substring(pOut[i].indexOf("=")+1));
					logEvent(this,"msg1", "ccl properties read curr host set to  " + resolveString("$V(CURRENT_HOSTNAME)"));								
				} 
			}			
		}
		catch(Exception e){
			logEvent(this,"err","ccl properties read error " + e);			
		}
	}

/*	-------------------------------------------
	R e a d    N o d e s . i n i 
	-------------------------------------------
*/

	private void readNodesIni(String pFileName){

		// Reads nodes.ini twice. First it goes through plain lines to find which node prefix holds
		// each role, then it reads the file as properties to fetch that prefix's destination,
		// port, rootdir and searchserverport. Example: a line "node2.role=crawler" gives prefix
		// "node2", and node2.destination then feeds CRAWL_HOSTNAME.
		String pCrawlerRole = null;
		String pSearch1Role = null;
		// Stays 0 until the first search role is seen. Every later search line is then taken as
		// the second search server, so a third such line replaces the second.
		int iSearch1FlagFound = 0;
		String pSearch2Role = null;
		String pControllerRole = null;
				
		try{
			String[] pOut = _fService.readAsciiFile(pFileName);
			for(int i = 0; i < pOut.length; i++){
				// indexOf > 0 requires a non-empty prefix before ".role=", so a line starting with
				// ".role=" is skipped. Crawler and controller are tested before search, and
				// ".role=search" also matches any role whose name begins with search.
				if(pOut[i].indexOf(".role=crawler")>0){
				  pCrawlerRole = pOut[i].substring(0,pOut[i].indexOf(".role=crawler"));
					logEvent(this,"msg1","crawler node is  " + pCrawlerRole);			
				}
				else if(pOut[i].indexOf(".role=controller")>0){
				  pControllerRole = pOut[i].substring(0,pOut[i].indexOf(".role=controller"));
					logEvent(this,"msg1","controller node is  " + pControllerRole);			
				}
				else if(iSearch1FlagFound==1 && pOut[i].indexOf(".role=search")>0){
				  pSearch2Role = pOut[i].substring(0,pOut[i].indexOf(".role=search"));
					logEvent(this,"msg1","search2 node is  " + pSearch2Role);			
				}
				else if(iSearch1FlagFound==0 && pOut[i].indexOf(".role=search")>0){
				  pSearch1Role = pOut[i].substring(0,pOut[i].indexOf(".role=search"));
					logEvent(this,"msg1","search1 node is  " + pSearch1Role);			
					iSearch1FlagFound = 1;
				}
			}
			// If the file cannot be opened this is null, and the first getProperty below throws a
			// NullPointerException that the catch logs; no role variables are set then.
			Properties pConfig = readProductConfig(pFileName);

			// A role that was never found leaves its prefix null, so its block is skipped and its
			// variables keep the values from the log or es.cfg.
			if(pCrawlerRole!=null){
				getServices().getISDatabase().setVariableValue("CRAWL_HOSTNAME",pConfig.getProperty(pCrawlerRole + ".destination"));
				getServices().getISDatabase().setVariableValue("CRAWL_PORT",pConfig.getProperty(pCrawlerRole + ".port"));
				getServices().getISDatabase().setVariableValue("CRAWL_NODE_ROOT",pConfig.getProperty(pCrawlerRole + ".rootdir"));
				logEvent(this,"msg1", "crawler host is  " + resolveString("$V(CRAWL_HOSTNAME)"));								
				logEvent(this,"msg1", "crawler port is  " + resolveString("$V(CRAWL_PORT)"));								
				logEvent(this,"msg1", "crawler node root is  " + resolveString("$V(CRAWL_NODE_ROOT)"));								
			}
			// This overwrites the CURRENT_HOSTNAME that readCclProperties set just before, and the
			// CURRENT_PORT from es.cfg, because nodes.ini is read last.
			if(pControllerRole!=null){
				getServices().getISDatabase().setVariableValue("CURRENT_HOSTNAME",pConfig.getProperty(pControllerRole + ".destination"));
				getServices().getISDatabase().setVariableValue("CURRENT_PORT",pConfig.getProperty(pControllerRole + ".port"));
				logEvent(this,"msg1", "controllerNode host is  " + resolveString("$V(CURRENT_HOSTNAME)"));								
				logEvent(this,"msg1", "controllerNode port is  " + resolveString("$V(CURRENT_PORT)"));								
			}
			if(pSearch1Role!=null){
				getServices().getISDatabase().setVariableValue("SS1_HOSTNAME",pConfig.getProperty(pSearch1Role + ".destination"));
				getServices().getISDatabase().setVariableValue("SS1_PORT",pConfig.getProperty(pSearch1Role + ".port"));
				// The HTTP port falls back to "80" when the searchserverport key is missing or
				// only whitespace; e.g. "node3.searchserverport=  " gives SS1_HTTP_PORT 80.
				if(!(pConfig.getProperty(pSearch1Role + ".searchserverport")==null) && !(pConfig.getProperty(pSearch1Role + ".searchserverport").trim().length()==0))
					getServices().getISDatabase().setVariableValue("SS1_HTTP_PORT",pConfig.getProperty(pSearch1Role + ".searchserverport"));
				else
					getServices().getISDatabase().setVariableValue("SS1_HTTP_PORT","80");
				getServices().getISDatabase().setVariableValue("SS1_NODE_ROOT",pConfig.getProperty(pSearch1Role + ".rootdir"));
				logEvent(this,"msg1", "search host is  " + resolveString("$V(SS1_HOSTNAME)"));								
				logEvent(this,"msg1", "search port is  " + resolveString("$V(SS1_PORT)"));								
				logEvent(this,"msg1", "search http port is  " + resolveString("$V(SS1_HTTP_PORT)"));								
				logEvent(this,"msg1", "search node root is  " + resolveString("$V(SS1_NODE_ROOT)"));								
			}
			if(pSearch2Role!=null){
				getServices().getISDatabase().setVariableValue("SS2_HOSTNAME",pConfig.getProperty(pSearch2Role + ".destination"));
				getServices().getISDatabase().setVariableValue("SS2_PORT",pConfig.getProperty(pSearch2Role + ".port"));
				// Same fallback to "80" as for the first search server, applied to SS2_HTTP_PORT.
				if(!(pConfig.getProperty(pSearch2Role + ".searchserverport")== null) && !(pConfig.getProperty(pSearch2Role + ".searchserverport").trim().length()==0))
					getServices().getISDatabase().setVariableValue("SS2_HTTP_PORT",pConfig.getProperty(pSearch2Role + ".searchserverport"));
				else
					getServices().getISDatabase().setVariableValue("SS2_HTTP_PORT","80");
				getServices().getISDatabase().setVariableValue("SS2_NODE_ROOT",pConfig.getProperty(pSearch2Role + ".rootdir"));
				logEvent(this,"msg1", "search2 host is  " + resolveString("$V(SS2_HOSTNAME)"));								
				logEvent(this,"msg1", "search2 port is  " + resolveString("$V(SS2_PORT)"));								
				logEvent(this,"msg1", "search2 http port is  " + resolveString("$V(SS2_HTTP_PORT)"));								
				logEvent(this,"msg1", "search2 node root is  " + resolveString("$V(SS2_NODE_ROOT)"));								
			}			
			
		}
		catch(Exception e){
			logEvent(this,"err","ccl properties read error " + e);			
		}

	}


/*	-------------------------------------------
	R e a d    E s . C f g 
-------------------------------------------
*/
	private void readEsCfg(String pFileName){

		// Derives the install layout from es.cfg: InstalledComponents is searched for the
		// substrings controller, crawler and search to set three flags, and all three present
		// means a single-node install. Example: InstalledComponents=crawler,search gives
		// controller "false" and type MultiNode, takes the crawler and search ports from CCLPort,
		// and makes execute skip nodes.ini later. Afterwards user, password, roots, port and
		// database settings are copied into wizard variables, overriding what the log supplied.
		String compsInstalled;

		// Common is forced to "true" before anything is read, whatever a "-P fCommon.active" line
		// set.
		_fCommon_active = "true";
		Properties pConfig = readProductConfig(pFileName);
		logEvent(this,"msg1","properties file is  " + pFileName);
		// A null result means es.cfg could not be opened; in that case no flag or variable is
		// touched here.
		if(pConfig!=null){
			String compInstalledProperty= "InstalledComponents";
			compsInstalled = pConfig.getProperty(compInstalledProperty);
			
			logEvent(this,"msg1", "compsInstalled " + compsInstalled);
			
			// Plain substring tests, so a component name counts wherever it appears in the value,
			// including inside a longer word.
			if(compsInstalled.indexOf("controller")>=0)
				_fController_active = "true";
			else
				_fController_active = "false";
			
			if(compsInstalled.indexOf("crawler")>=0)
				_fCrawler_active = "true";
			else
				_fCrawler_active = "false";
			
			if(compsInstalled.indexOf("search")>=0)
				_fSearchServer_active = "true";
			else
				_fSearchServer_active = "false";
			
			try{
				// Single-node needs all three flags; then common and info center are set "true"
				// and no per-role ports or roots are copied, since nodes.ini supplies them later
				// on a controller.
				if(_fController_active.equalsIgnoreCase("true") &&
						_fCrawler_active.equalsIgnoreCase("true") &&
						_fSearchServer_active.equalsIgnoreCase("true") ){
						_fCommon_active = "true";
						_fInfoCenter_active = "true";
						getServices().getISDatabase().setVariableValue("IS_SELECTED_INSTALLATION_TYPE", "SingleNode");			
				}
				else{
					getServices().getISDatabase().setVariableValue("IS_SELECTED_INSTALLATION_TYPE", "MultiNode");			
					// In the multi-node case the local node's CCLPort and NodeDirectory are used
					// for whichever roles it has.
					if(_fCrawler_active.equalsIgnoreCase("true")){
						getServices().getISDatabase().setVariableValue("CRAWL_PORT",pConfig.getProperty("CCLPort"));
						logEvent(this,"msg1", "crawler port is  " + resolveString("$V(CRAWL_PORT)"));								
						getServices().getISDatabase().setVariableValue("CRAWL_NODE_ROOT",pConfig.getProperty("NodeDirectory"));
						logEvent(this,"msg1", "crawler node root is  " + resolveString("$V(NODE_ROOT)"));								
					}
					// Both SS1_NODE_ROOT and SS2_NODE_ROOT receive the same NodeDirectory, and the
					// info center flag turns "true" only in this branch.
					if(_fSearchServer_active.equalsIgnoreCase("true")){
						getServices().getISDatabase().setVariableValue("SS1_PORT",pConfig.getProperty("CCLPort"));
						logEvent(this,"msg1", "search node port is  " + resolveString("$V(SS1_PORT)"));								
						getServices().getISDatabase().setVariableValue("SS1_NODE_ROOT",pConfig.getProperty("NodeDirectory"));
						getServices().getISDatabase().setVariableValue("SS2_NODE_ROOT",pConfig.getProperty("NodeDirectory"));
						logEvent(this,"msg1", "search node root is  " + resolveString("$V(NODE_ROOT)"));								
						_fInfoCenter_active = "true";
					}
				}
				logEvent(this,"msg1", "es.cfg read setup type = " + resolveString("$V(IS_SELECTED_INSTALLATION_TYPE)"));								

				// User and password are copied as stored. The two create flags are set to the same
				// fixed pair whatever the file holds, matching what readWizardEntry does for a
				// createUser line.
				getServices().getISDatabase().setVariableValue("OF_UID",pConfig.getProperty("User"));
				logEvent(this,"msg1", "es.cfg read userid " + resolveString("$V(OF_UID)"));								
				getServices().getISDatabase().setVariableValue("OF_PW",pConfig.getProperty("Password"));
				// The password is kept out of the log by writing a mask instead of resolving
				// OF_PW.
				logEvent(this,"msg1", "es.cfg read password ********");								
				getServices().getISDatabase().setVariableValue("OF_CREATE_UID","false");
				logEvent(this,"msg1", "es.cfg read create userid " + resolveString("$V(OF_CREATE_UID)"));								
				getServices().getISDatabase().setVariableValue("OF_DO_NOT_CREATE_UID","true");
				logEvent(this,"msg1", "es.cfg read do not create userid " + resolveString("$V(OF_DO_NOT_CREATE_UID)"));								
				
				// INSTALL_ROOT set here is what execute uses next to locate ccl.properties.
				getServices().getISDatabase().setVariableValue("INSTALL_ROOT",pConfig.getProperty("InstallDirectory"));
				logEvent(this,"msg1", "es.cfg read install root = " + resolveString("$V(INSTALL_ROOT)"));								
				getServices().getISDatabase().setVariableValue("NODE_ROOT",pConfig.getProperty("NodeDirectory"));
				logEvent(this,"msg1", "es.cfg read node root = " + resolveString("$V(NODE_ROOT)"));								
				// CURRENT_PORT comes from CCLPort here. ccl.properties later touches only
				// CURRENT_HOSTNAME, while nodes.ini on a controller may replace both.
				getServices().getISDatabase().setVariableValue("CURRENT_PORT",pConfig.getProperty("CCLPort"));
				logEvent(this,"msg1", "es.cfg read ccl port  " + resolveString("$V(CURRENT_PORT)"));								
			
				getServices().getISDatabase().setVariableValue("DB2_INSTANCE",pConfig.getProperty("DBInstance"));
				logEvent(this,"msg1", "es.cfg read instance = " + pConfig.getProperty("DBInstance"));								
				
				getServices().getISDatabase().setVariableValue("DB2_TABLESPACE",pConfig.getProperty("DBTablespace"));
			
				// These two go to fields rather than wizard variables and become null when es.cfg
				// lacks the keys.
				_DB2ICDocs4ES = pConfig.getProperty("DB2ICDocs4ES");
				logEvent(this,"msg1", "infoCenterUrl " + _DB2ICDocs4ES);
				
				_DB2ICServerPort =pConfig.getProperty("DB2ICServerPort");
				logEvent(this,"msg1", "infoCenterPort " + _DB2ICServerPort);
				
				
				getServices().getISDatabase().setVariableValue("DB_NAME",pConfig.getProperty("DBName"));
				logEvent(this,"msg1", "dbname " + pConfig.getProperty("DBName"));								
			}
			catch(Exception e){
				logEvent(this,"err","ccl properties read error " + e);			
			}
		}
		else{
    	// The message builds its path from NODE_ROOT rather than from pFileName, so it may name a
    	// different file than the one tried.
    	logEvent(this,"msg1", 
        "ERROR - es.cfg file not found " + resolveString("$N($V(NODE_ROOT)/nodeinfo/es.cfg)"));               
			// Provisional only; execute's final check sets the flag again.
			_validInstall = "false";				
		}
	}

/*	-------------------------------------------
		S e t   A b s o l u t e   I n s t a l l   L o c a t i o n 
	-------------------------------------------
*/
	private void setAbsoluteInstallLocation(String pFileName){
		// Reads es.cfg only for InstallDirectory. It writes that value into the product bean
		// property installLocation and into INSTALL_ROOT, and marks the existing location as
		// chosen. execute calls it before the log is parsed, so a logged esInstallRoot line and
		// readEsCfg may later overwrite INSTALL_ROOT.
		Properties pConfig = readProductConfig(pFileName);
		logEvent(this,"msg1","properties file is  " + pFileName);											
		if(pConfig!=null){
			try{
				// productService is registered as required in build. A failed lookup or cast lands
				// in the catch below and skips the variable updates as well.
				ProductService   prod = (ProductService)getService("productService");
		   	prod.setProductBeanProperty("/product.xml", "OmniFind","installLocation",pConfig.getProperty("InstallDirectory"));

				getServices().getISDatabase().setVariableValue("INSTALL_ROOT",pConfig.getProperty("InstallDirectory"));
				logEvent(this,"msg1", "es.cfg read install root = " + resolveString("$V(INSTALL_ROOT)"));
												
				// These two are set as an opposite pair; only INSTALL_SELECT_EXISTING is "true"
				// after this method.
				getServices().getISDatabase().setVariableValue("INSTALL_SELECT_EXISTING","true");		
				getServices().getISDatabase().setVariableValue("INSTALL_SELECT_NEW","false");		
				
				
			}
			catch(Exception e){
				logEvent(this,"err","ccl properties read error " + e);	
			}
		}
		else{
    	logEvent(this,"msg1", 
        "ERROR - es.cfg file not found " + resolveString("$N($V(NODE_ROOT)/nodeinfo/es.cfg)"));               
		}
	}


	
/*	-------------------------------------------
		R e a d   W i z a r d   E n t r y
-------------------------------------------
*/

	private void readWizardEntry(String entry){
		// Translates one "-W bean.property=value" line into a wizard variable by prefix matching,
		// taking the value through getEntryValue. Several panels feed the same variable; for
		// example, three DAS user name panels all write DB2_DAS_UID, so the line that comes last
		// in the log wins. Any exception while setting a value is logged and marks the install
		// invalid for now.
		try{

			if(entry.startsWith("-W wpSetupType.selectedSetupTypeId")){
				// The setup type from the log is only a first guess; readEsCfg later replaces
				// IS_SELECTED_INSTALLATION_TYPE whenever es.cfg loads.
				getServices().getISDatabase().setVariableValue("IS_SELECTED_INSTALLATION_TYPE", getEntryValue(entry));			
			}
			else if(entry.startsWith("-W wpUserIdPassword.userId")){
				getServices().getISDatabase().setVariableValue("OF_UID", getEntryValue(entry));			
			}	
			else if(entry.startsWith("-W wpUserIdPassword.createUser")){
				// A createUser line ignores its logged value: any such line forces OF_CREATE_UID
				// "false" and OF_DO_NOT_CREATE_UID "true".
				getServices().getISDatabase().setVariableValue("OF_CREATE_UID", "false");			
				getServices().getISDatabase().setVariableValue("OF_DO_NOT_CREATE_UID", "true");			
			}
			else if(entry.startsWith("-W wpDestinations.esInstallRoot")){
				getServices().getISDatabase().setVariableValue("INSTALL_ROOT", getEntryValue(entry));			
			}
			else if(entry.startsWith("-W wpDestinations.esNodeRoot")){
				getServices().getISDatabase().setVariableValue("NODE_ROOT", getEntryValue(entry));			
			}
			else if(entry.startsWith("-W wpCrawlerHostPort.hostname")){
				getServices().getISDatabase().setVariableValue("CRAWL_HOSTNAME", getEntryValue(entry));			
			}
			else if(entry.startsWith("-W wpCrawlerHostPort.port")){
				getServices().getISDatabase().setVariableValue("CRAWL_PORT", getEntryValue(entry));			
			}
			else if(entry.startsWith("-W wpCrawlerHostPort.esNodeRoot")){
				getServices().getISDatabase().setVariableValue("CRAWL_NODE_ROOT", getEntryValue(entry));			
			}
			else if(entry.startsWith("-W wpSearchServerHostPort.hostname")){
				// Both SearchServer and SearchServer2 host and port lines write SS2 variables,
				// while SearchServerHostPort.esNodeRoot writes SS1_NODE_ROOT; es.cfg and nodes.ini
				// may replace these later.
				getServices().getISDatabase().setVariableValue("SS2_HOSTNAME", getEntryValue(entry));			
			}
			else if(entry.startsWith("-W wpSearchServerHostPort.port")){
				getServices().getISDatabase().setVariableValue("SS2_PORT", getEntryValue(entry));			
			}
			else if(entry.startsWith("-W wpSearchServerHostPort.esNodeRoot")){
				getServices().getISDatabase().setVariableValue("SS1_NODE_ROOT", getEntryValue(entry));			
			}
			else if(entry.startsWith("-W wpSearchServer2HostPort.hostname")){
				getServices().getISDatabase().setVariableValue("SS2_HOSTNAME", getEntryValue(entry));			
			}
			else if(entry.startsWith("-W wpSearchServer2HostPort.port")){
				getServices().getISDatabase().setVariableValue("SS2_PORT", getEntryValue(entry));			
			}
			else if(entry.startsWith("-W wpSearchServer2HostPort.esNodeRoot")){
				getServices().getISDatabase().setVariableValue("SS2_NODE_ROOT", getEntryValue(entry));			
			}
			else if(entry.startsWith("-W wpControllerHostPort.hostname")){
				// Controller and current host panels both write CURRENT_HOSTNAME and CURRENT_PORT;
				// ccl.properties and nodes.ini are read afterwards and can override them.
				getServices().getISDatabase().setVariableValue("CURRENT_HOSTNAME", getEntryValue(entry));			
			}
			else if(entry.startsWith("-W wpControllerHostPort.port")){
				getServices().getISDatabase().setVariableValue("CURRENT_PORT", getEntryValue(entry));			
			}		
			else if(entry.startsWith("-W wpCurrentHostPort.hostname")){
				getServices().getISDatabase().setVariableValue("CURRENT_HOSTNAME", getEntryValue(entry));			
			}
			else if(entry.startsWith("-W wpCurrentHostPort.port")){
				getServices().getISDatabase().setVariableValue("CURRENT_PORT", getEntryValue(entry));			
			}
			else if(entry.startsWith("-W inputInstallPath.db2InstallPath")){
				getServices().getISDatabase().setVariableValue("DB2_INSTALL_DIR", getEntryValue(entry));			
			}
			else if(entry.startsWith("-W inputDasWin.username")){
				getServices().getISDatabase().setVariableValue("DB2_DAS_UID", getEntryValue(entry));			
			}
			else if(entry.startsWith("-W inputDasNewLinux.dasUserName")){
				getServices().getISDatabase().setVariableValue("DB2_DAS_UID", getEntryValue(entry));			
			}
			else if(entry.startsWith("-W inputDasNewLinux.dasGroupName")){
				getServices().getISDatabase().setVariableValue("DB2_DAS_GRP", getEntryValue(entry));			
			}
			else if(entry.startsWith("-W inputDasNewLinux.dasHome")){
				getServices().getISDatabase().setVariableValue("DB2_DAS_HOME", getEntryValue(entry));			
			}
			else if(entry.startsWith("-W inputInstNewLinux.instUserName")){
				getServices().getISDatabase().setVariableValue("DB2_INSTANCE_UID", getEntryValue(entry));			
			}
			else if(entry.startsWith("-W inputInstNewLinux.instGroupName")){
				getServices().getISDatabase().setVariableValue("DB2_INSTANCE_GRP", getEntryValue(entry));			
			}
			else if(entry.startsWith("-W inputInstNewLinux.instHome")){
				getServices().getISDatabase().setVariableValue("DB2_INSTANCE_HOME", getEntryValue(entry));			
			}
			else if(entry.startsWith("-W inputFencedNewlinux.fencedUserName")){
				getServices().getISDatabase().setVariableValue("DB2_FENCED_UID", getEntryValue(entry));			
			}
			else if(entry.startsWith("-W inputFencedNewlinux.fencedGroupName")){
				getServices().getISDatabase().setVariableValue("DB2_FENCED_GRP", getEntryValue(entry));			
			}
			else if(entry.startsWith("-W inputFencedNewlinux.fencedHome")){
				getServices().getISDatabase().setVariableValue("DB2_FENCED_HOME", getEntryValue(entry));			
			}
			else if(entry.startsWith("-W inputDasNewAIX.dasUserName")){
				getServices().getISDatabase().setVariableValue("DB2_DAS_UID", getEntryValue(entry));			
			}
			else if(entry.startsWith("-W inputDasNewAIX.dasGroupName")){
				getServices().getISDatabase().setVariableValue("DB2_DAS_GRP", getEntryValue(entry));			
			}
			else if(entry.startsWith("-W inputDasNewAIX.dasHome")){
				getServices().getISDatabase().setVariableValue("DB2_DAS_HOME", getEntryValue(entry));			
			}
			else if(entry.startsWith("-W inputInstNewAIX.instUserName")){
				getServices().getISDatabase().setVariableValue("DB2_INSTANCE_UID", getEntryValue(entry));			
			}
			else if(entry.startsWith("-W inputInstNewAIX.instGroupName")){
				getServices().getISDatabase().setVariableValue("DB2_INSTANCE_GRP", getEntryValue(entry));			
			}
			else if(entry.startsWith("-W inputInstNewAIX.instHome")){
				getServices().getISDatabase().setVariableValue("DB2_INSTANCE_HOME", getEntryValue(entry));			
			}
			else if(entry.startsWith("-W inputFencedNewAIX.fencedUserName")){
				getServices().getISDatabase().setVariableValue("DB2_FENCED_UID", getEntryValue(entry));			
			}
			else if(entry.startsWith("-W inputFencedNewAIX.fencedGroupName")){
				getServices().getISDatabase().setVariableValue("DB2_FENCED_GRP", getEntryValue(entry));			
			}
			else if(entry.startsWith("-W inputFencedNewAIX.fencedHome")){
				getServices().getISDatabase().setVariableValue("DB2_FENCED_HOME", getEntryValue(entry));			
			}
			else if(entry.startsWith("-W inputInstallPathDb2Client.db2InstallPath")){
				getServices().getISDatabase().setVariableValue("DB2_RTCL_INSTALL_DIR", getEntryValue(entry));			
			}
			else if(entry.startsWith("-W inputDb2ClientInstallInfo.instUserName")){
				getServices().getISDatabase().setVariableValue("DB2_INSTANCE_UID", getEntryValue(entry));			
			}
			else if(entry.startsWith("-W inputDb2ClientInstallInfo.instGroupName")){
				getServices().getISDatabase().setVariableValue("DB2_INSTANCE_GRP", getEntryValue(entry));			
			}
			else if(entry.startsWith("-W inputDb2ClientInstallInfo.instHome")){
				getServices().getISDatabase().setVariableValue("DB2_INSTANCE_HOME", getEntryValue(entry));			
			}

			else if(entry.startsWith("-W wsDb2UdbInformation.dbName")){
				getServices().getISDatabase().setVariableValue("DB_NAME", getEntryValue(entry));			
			}
			else if(entry.startsWith("-W wsDb2UdbInformation.instance")){
				getServices().getISDatabase().setVariableValue("DB2_INSTANCE", getEntryValue(entry));			
			}
			else if(entry.startsWith("-W wsDb2UdbInformation.tableSpace")){
				getServices().getISDatabase().setVariableValue("DB2_TABLESPACE", getEntryValue(entry));			
			}
			else if(entry.startsWith("-W wsDb2SysAdmGrpCrawler.sysAdmGrpId")){
				getServices().getISDatabase().setVariableValue("DB2_SYSADM_GRP", getEntryValue(entry));			
			}
			else if(entry.startsWith("-W wsDb2ClientInformation.remotePort")){
				getServices().getISDatabase().setVariableValue("DB2_REMOTE_DB_PORT", getEntryValue(entry));			
			}
			else if(entry.startsWith("-W wsDb2ClientInformation.dbName")){
				getServices().getISDatabase().setVariableValue("DB_NAME", getEntryValue(entry));			
			}
			else if(entry.startsWith("-W wsDb2ClientInformation.localDbName")){
				getServices().getISDatabase().setVariableValue("DB_ALIAS", getEntryValue(entry));			
			}
			else if(entry.startsWith("-W wsDb2ClientInformation.localNode")){
				getServices().getISDatabase().setVariableValue("DB2_NODE", getEntryValue(entry));			
			}
			else if(entry.startsWith("-W wsDb2ClientInformation.instance")){
				getServices().getISDatabase().setVariableValue("DB2_INSTANCE", getEntryValue(entry));			
			}
			else if(entry.startsWith("-W wsDb2SysAdmGrpController.sysAdmGrpId")){
				getServices().getISDatabase().setVariableValue("DB2_SYSADM_GRP", getEntryValue(entry));			
			}
			else if(entry.startsWith("-W installWas.choice")){
				getServices().getISDatabase().setVariableValue("WAS_INSTALL", getEntryValue(entry));			
			}
			else if(entry.startsWith("-W was.locationnd")){
				getServices().getISDatabase().setVariableValue("WASND_INSTALL_DIR", getEntryValue(entry));			
			}
			else if(entry.startsWith("-W was.location")){
				getServices().getISDatabase().setVariableValue("WAS_INSTALL_DIR", getEntryValue(entry));	
			}
			else if(entry.startsWith("-W ihs.location")){
				String pDefaultIHSDirectory = "";
				String pFullIHSDirectory = ""; 
				if(_fService.fileExists(getEntryValue(entry))){
					 pFullIHSDirectory = getEntryValue(entry);
					 logEvent(this,"msg1", 
					     "The IHS directory was pulled from the existing code" + pFullIHSDirectory);
				}
				else{
				  pFullIHSDirectory = resolveString(pDefaultIHSDirectory);
					logEvent(this,"msg1", "The IHS directory was derived " + pFullIHSDirectory);
				}
				getServices().getISDatabase().setVariableValue("IHS_DIR", getEntryValue(entry));	
			}
			else if(entry.startsWith("-W wasUseridPw.wasUserid")){
				getServices().getISDatabase().setVariableValue("WAS_SECURITY_UID", getEntryValue(entry));	
			}
			else if(entry.startsWith("-W installedWasLocation.location")){
				getServices().getISDatabase().setVariableValue("WAS_INSTALL_DIR", getEntryValue(entry));	
			}
			else if(entry.startsWith("-W installedWasLocation.wasnd")){
				// This also writes WAS_INSTALL_DIR, so of the three lines that set it, the one
				// latest in the log wins.
				getServices().getISDatabase().setVariableValue("WAS_INSTALL_DIR", getEntryValue(entry));	
			}
			else if(entry.startsWith("-W node.name")){
				getServices().getISDatabase().setVariableValue("WAS_NODE_NAME", getEntryValue(entry));	
			}
			else if(entry.startsWith("-W node.hostName")){
				getServices().getISDatabase().setVariableValue("WAS_HOSTNAME", getEntryValue(entry));	
			}
			else if(entry.startsWith("-W userInputCDLocDb2Win.cdPath")){
				getServices().getISDatabase().setVariableValue("CD_LOCATION_DB2", getEntryValue(entry));	
			}
			else if(entry.startsWith("-W userInputCDLocDb2Aix.cdPath")){
				getServices().getISDatabase().setVariableValue("CD_LOCATION_DB2", getEntryValue(entry));	
			}
			else if(entry.startsWith("-W userInputCDLocDb2Linux.cdPath")){
				getServices().getISDatabase().setVariableValue("CD_LOCATION_DB2", getEntryValue(entry));	
			}
			else if(entry.startsWith("-W userInputCDLocDb2ClientWin.cdPath")){
				getServices().getISDatabase().setVariableValue("CD_LOCATION_DB2_RTCL", getEntryValue(entry));	
			}
			else if(entry.startsWith("-W userInputCDLocDb2ClientUnix.cdPath")){
				getServices().getISDatabase().setVariableValue("CD_LOCATION_DB2_RTCL", getEntryValue(entry));	
			}
			else if(entry.startsWith("-W userInputCDLoc2.cdPath")){
				getServices().getISDatabase().setVariableValue("CD_LOCATION_WAS", getEntryValue(entry));	
			}
			else if(entry.startsWith("-W userInputCDLocInfoCenter.cdPath")){
				getServices().getISDatabase().setVariableValue("CD_LOCATION_INFO_CENTER", getEntryValue(entry));	
			}
			else if(entry.startsWith("-W userInputCDLocInfoCenterUnix.cdPath")){
				getServices().getISDatabase().setVariableValue("CD_LOCATION_INFO_CENTER", getEntryValue(entry));	
			}
			else if(entry.startsWith("-W languagePanel.languages")){
				// The whole line is checked against each upper-case two-letter code with a
				// case-sensitive substring test. Every code found sets its LANGUAGE_ variable to
				// "true", and absent codes leave their variable untouched rather than setting
				// "false". Example: a value of FR,DE sets LANGUAGE_FR and LANGUAGE_DE. Testing > 0
				// is enough because the line begins with "-W", so no code can sit at position 0.
				if(entry.indexOf("AR")>0){
					getServices().getISDatabase().setVariableValue("LANGUAGE_AR", "true");	
				}
				if(entry.indexOf("BG")>0){
					getServices().getISDatabase().setVariableValue("LANGUAGE_BG", "true");	
				}
				if(entry.indexOf("CN")>0){
					getServices().getISDatabase().setVariableValue("LANGUAGE_CN", "true");	
				}
				if(entry.indexOf("TW")>0){
					getServices().getISDatabase().setVariableValue("LANGUAGE_TW", "true");	
				}
				if(entry.indexOf("HR")>0){
					getServices().getISDatabase().setVariableValue("LANGUAGE_HR", "true");	
				}
				if(entry.indexOf("CZ")>0){
					getServices().getISDatabase().setVariableValue("LANGUAGE_CZ", "true");	
				}
				if(entry.indexOf("DK")>0){
					getServices().getISDatabase().setVariableValue("LANGUAGE_DK", "true");	
				}
				if(entry.indexOf("NL")>0){
					getServices().getISDatabase().setVariableValue("LANGUAGE_NL", "true");	
				}
				if(entry.indexOf("FI")>0){
					getServices().getISDatabase().setVariableValue("LANGUAGE_FI", "true");	
				}
				if(entry.indexOf("FR")>0){
					getServices().getISDatabase().setVariableValue("LANGUAGE_FR", "true");	
				}
				if(entry.indexOf("DE")>0){
					getServices().getISDatabase().setVariableValue("LANGUAGE_DE", "true");	
				}
				if(entry.indexOf("HE")>0){
					getServices().getISDatabase().setVariableValue("LANGUAGE_HE", "true");	
				}
				if(entry.indexOf("HU")>0){
					getServices().getISDatabase().setVariableValue("LANGUAGE_HU", "true");	
				}
				if(entry.indexOf("IT")>0){
					getServices().getISDatabase().setVariableValue("LANGUAGE_IT", "true");	
				}
				if(entry.indexOf("JP")>0){
					getServices().getISDatabase().setVariableValue("LANGUAGE_JP", "true");	
				}
				if(entry.indexOf("KR")>0){
					getServices().getISDatabase().setVariableValue("LANGUAGE_KR", "true");	
				}
				if(entry.indexOf("NO")>0){
					getServices().getISDatabase().setVariableValue("LANGUAGE_NO", "true");	
				}
				if(entry.indexOf("PL")>0){
					getServices().getISDatabase().setVariableValue("LANGUAGE_PL", "true");	
				}
				if(entry.indexOf("BR")>0){
					getServices().getISDatabase().setVariableValue("LANGUAGE_BR", "true");	
				}
				if(entry.indexOf("PT")>0){
					getServices().getISDatabase().setVariableValue("LANGUAGE_PT", "true");	
				}
				if(entry.indexOf("RO")>0){
					getServices().getISDatabase().setVariableValue("LANGUAGE_RO", "true");	
				}
				if(entry.indexOf("RU")>0){
					getServices().getISDatabase().setVariableValue("LANGUAGE_RU", "true");	
				}
				if(entry.indexOf("SK")>0){
					getServices().getISDatabase().setVariableValue("LANGUAGE_SK", "true");	
				}
				if(entry.indexOf("SL")>0){
					getServices().getISDatabase().setVariableValue("LANGUAGE_SL", "true");	
				}
				if(entry.indexOf("ES")>0){
					getServices().getISDatabase().setVariableValue("LANGUAGE_ES", "true");	
				}
				if(entry.indexOf("SE")>0){
					getServices().getISDatabase().setVariableValue("LANGUAGE_SE", "true");	
				}
				if(entry.indexOf("TR")>0){
					getServices().getISDatabase().setVariableValue("LANGUAGE_TR", "true");	
				}

			}
			else if(entry.startsWith("-W userInputCDLocInfoCenter.installICFlag")){
				// Both info center flag panels write INSTALL_INFOCENTER, taking the logged value
				// as is.
				getServices().getISDatabase().setVariableValue("INSTALL_INFOCENTER", getEntryValue(entry));	
			}
			else if(entry.startsWith("-W userInputCDLocInfoCenterUnix.installICFlag")){
				getServices().getISDatabase().setVariableValue("INSTALL_INFOCENTER", getEntryValue(entry));	
			}
			else if(entry.startsWith("-W userInputCDOmnifind.cdPath")){
				getServices().getISDatabase().setVariableValue("CD_LOCATION_OF", getEntryValue(entry));	
			}
			else{
				// Lines without a matching prefix are only logged, with their full text.
				logEvent(this,"msg1",
					"The entry " + entry + 
					" is either a password field or an unknown wizard entry"
				);			
			}
		}	
		catch(Exception e){
		  // The install is marked invalid here, but execute's final check later decides the flag
		  // again from the variables alone.
		  logEvent(this,"err","error " + e + " while setting value");
			_validInstall = "false";				
		}		
	}

/*		-------------------------------------------------------
  		L o g   G l o b a l   V a r i a b l e   S t a t e 
  		-------------------------------------------------------
*/
	protected void logGlobalVars() {
		// Writes the resolved value of each listed wizard variable to the log for diagnosis; OF_PW
		// is not among them. absoluteInstallLocation is read with $P(...) instead of $V(...). The
		// first exception stops the listing, and its message is logged.
		try{
			
			logEvent(this,"msg1","CURRENT_HOSTNAME " + resolveString("$V(CURRENT_HOSTNAME)"));
			logEvent(this,"msg1","CURRENT_PORT " + resolveString("$V(CURRENT_PORT)"));
			logEvent(this,"msg1","CRAWL_HOSTNAME " + resolveString("$V(CRAWL_HOSTNAME)"));
			logEvent(this,"msg1","CRAWL_NODE_ROOT " + resolveString("$V(CRAWL_NODE_ROOT)"));
			logEvent(this,"msg1","CRAWL_PORT " + resolveString("$V(CRAWL_PORT)"));
			logEvent(this,"msg1","DB2_DAS_GRP " + resolveString("$V(DB2_DAS_GRP)"));
			logEvent(this,"msg1","DB2_DAS_HOME " + resolveString("$V(DB2_DAS_HOME)"));
			logEvent(this,"msg1","DB2_DAS_UID " + resolveString("$V(DB2_DAS_UID)"));
			logEvent(this,"msg1","DB2_FENCED_GRP " + resolveString("$V(DB2_FENCED_GRP)"));
			logEvent(this,"msg1","DB2_FENCED_HOME " + resolveString("$V(DB2_FENCED_HOME)"));
			logEvent(this,"msg1","DB2_FENCED_UID " + resolveString("$V(DB2_FENCED_UID)"));
			logEvent(this,"msg1","DB2_INSTALL_DIR " + resolveString("$V(DB2_INSTALL_DIR)"));
			logEvent(this,"msg1","DB2_INSTANCE " + resolveString("$V(DB2_INSTANCE)"));
			logEvent(this,"msg1","DB2_INSTANCE_GRP " + resolveString("$V(DB2_INSTANCE_GRP)"));
			logEvent(this,"msg1","DB2_INSTANCE_HOME " + resolveString("$V(DB2_INSTANCE_HOME)"));
			logEvent(this,"msg1","DB2_NODE " + resolveString("$V(DB2_NODE)"));
			logEvent(this,"msg1","DB2_REMOTE_DB_PORT " + resolveString("$V(DB2_REMOTE_DB_PORT)"));
			logEvent(this,"msg1","DB2_RTCL_INSTALL_DIR " + resolveString("$V(DB2_RTCL_INSTALL_DIR)"));
			logEvent(this,"msg1","DB2_SYSADM_GRP " + resolveString("$V(DB2_SYSADM_GRP)"));
			logEvent(this,"msg1","DB2_TABLESPACE " + resolveString("$V(DB2_TABLESPACE)"));
			logEvent(this,"msg1","DB_ALIAS " + resolveString("$V(DB_ALIAS)"));
			logEvent(this,"msg1","DB_NAME " + resolveString("$V(DB_NAME)"));
			logEvent(this,"msg1","HTTP_ADMIN_PORT " + resolveString("$V(HTTP_ADMIN_PORT)"));
			logEvent(this,"msg1","HTTP_PORT " + resolveString("$V(HTTP_PORT)"));
			logEvent(this,"msg1","IHS_DIR " + resolveString("$V(IHS_DIR)"));
			logEvent(this,"msg1","INSTALL_INFOCENTER " + resolveString("$V(INSTALL_INFOCENTER)"));
			logEvent(this,"msg1","absoluteInstallLocation " + resolveString("$P(absoluteInstallLocation)"));
			logEvent(this,"msg1","INSTALL_ROOT " + resolveString("$V(INSTALL_ROOT)"));
			logEvent(this,"msg1","INSTALL_ROOT_8_3_DB " + resolveString("$V(INSTALL_ROOT_8_3_DB)"));
			logEvent(this,"msg1","INSTALL_SELECT_EXISTING " + resolveString("$V(INSTALL_SELECT_EXISTING)"));
			logEvent(this,"msg1","INSTALL_SELECT_NEW " + resolveString("$V(INSTALL_SELECT_NEW)"));
			logEvent(this,"msg1","IS_DESTINATION " + resolveString("$V(IS_DESTINATION)"));
			logEvent(this,"msg1","IS_REBOOT_LATER " + resolveString("$V(IS_REBOOT_LATER)"));
			logEvent(this,"msg1","IS_REBOOT_NOW " + resolveString("$V(IS_REBOOT_NOW)"));
			logEvent(this,"msg1","IS_SELECTED_INSTALLATION_TYPE " + resolveString("$V(IS_SELECTED_INSTALLATION_TYPE)"));
			logEvent(this,"msg1","LANGUAGE_BG " + resolveString("$V(LANGUAGE_BG)"));
			logEvent(this,"msg1","LANGUAGE_BR " + resolveString("$V(LANGUAGE_BR)"));
			logEvent(this,"msg1","LANGUAGE_CN " + resolveString("$V(LANGUAGE_CN)"));
			logEvent(this,"msg1","LANGUAGE_CZ " + resolveString("$V(LANGUAGE_CZ)"));
			logEvent(this,"msg1","LANGUAGE_DE " + resolveString("$V(LANGUAGE_DE)"));
			logEvent(this,"msg1","LANGUAGE_DK " + resolveString("$V(LANGUAGE_DK)"));
			logEvent(this,"msg1","LANGUAGE_EN " + resolveString("$V(LANGUAGE_EN)"));
			logEvent(this,"msg1","LANGUAGE_ES " + resolveString("$V(LANGUAGE_ES)"));
			logEvent(this,"msg1","LANGUAGE_FI " + resolveString("$V(LANGUAGE_FI)"));
			logEvent(this,"msg1","LANGUAGE_FR " + resolveString("$V(LANGUAGE_FR)"));
			logEvent(this,"msg1","LANGUAGE_HR " + resolveString("$V(LANGUAGE_HR)"));
			logEvent(this,"msg1","LANGUAGE_HU " + resolveString("$V(LANGUAGE_HU)"));
			logEvent(this,"msg1","LANGUAGE_IT " + resolveString("$V(LANGUAGE_IT)"));
			logEvent(this,"msg1","LANGUAGE_JP " + resolveString("$V(LANGUAGE_JP)"));
			logEvent(this,"msg1","LANGUAGE_KR " + resolveString("$V(LANGUAGE_KR)"));
			logEvent(this,"msg1","LANGUAGE_NL " + resolveString("$V(LANGUAGE_NL)"));
			logEvent(this,"msg1","LANGUAGE_NO " + resolveString("$V(LANGUAGE_NO)"));
			logEvent(this,"msg1","LANGUAGE_PL " + resolveString("$V(LANGUAGE_PL)"));
			logEvent(this,"msg1","LANGUAGE_PT " + resolveString("$V(LANGUAGE_PT)"));
			logEvent(this,"msg1","LANGUAGE_RO " + resolveString("$V(LANGUAGE_RO)"));
			logEvent(this,"msg1","LANGUAGE_RU " + resolveString("$V(LANGUAGE_RU)"));
			logEvent(this,"msg1","LANGUAGE_SE " + resolveString("$V(LANGUAGE_SE)"));
			logEvent(this,"msg1","LANGUAGE_SK " + resolveString("$V(LANGUAGE_SK)"));
			logEvent(this,"msg1","LANGUAGE_SL " + resolveString("$V(LANGUAGE_SL)"));
			logEvent(this,"msg1","LANGUAGE_TR " + resolveString("$V(LANGUAGE_TR)"));
			logEvent(this,"msg1","LANGUAGE_TW " + resolveString("$V(LANGUAGE_TW)"));
			logEvent(this,"msg1","LICENSE_ACCEPT_BUTTON " + resolveString("$V(LICENSE_ACCEPT_BUTTON)"));
			logEvent(this,"msg1","LICENSE_REJECT_BUTTON " + resolveString("$V(LICENSE_REJECT_BUTTON)"));
			logEvent(this,"msg1","LOCAL_DB_SELECTED " + resolveString("$V(LOCAL_DB_SELECTED)"));
			logEvent(this,"msg1","REMOTE_DB_SELECTED " + resolveString("$V(REMOTE_DB_SELECTED)"));
			logEvent(this,"msg1","REMOTE_DB_HOSTNAME " + resolveString("$V(REMOTE_DB_HOSTNAME)"));
			logEvent(this,"msg1","NODE_ROOT " + resolveString("$V(NODE_ROOT)"));
			logEvent(this,"msg1","OF_CREATE_UID " + resolveString("$V(OF_CREATE_UID)"));
			logEvent(this,"msg1","OF_UID " + resolveString("$V(OF_UID)"));
			logEvent(this,"msg1","SS1_HOSTNAME " + resolveString("$V(SS1_HOSTNAME)"));
			logEvent(this,"msg1","SS1_HTTP_PORT " + resolveString("$V(SS1_HTTP_PORT)"));
			logEvent(this,"msg1","SS1_NODE_ROOT " + resolveString("$V(SS1_NODE_ROOT)"));
			logEvent(this,"msg1","SS1_PORT " + resolveString("$V(SS1_PORT)"));
			logEvent(this,"msg1","SS2_HOSTNAME " + resolveString("$V(SS2_HOSTNAME)"));
			logEvent(this,"msg1","SS2_HTTP_PORT " + resolveString("$V(SS2_HTTP_PORT)"));
			logEvent(this,"msg1","SS2_NODE_ROOT " + resolveString("$V(SS2_NODE_ROOT)"));
			logEvent(this,"msg1","SS2_PORT " + resolveString("$V(SS2_PORT)"));
			logEvent(this,"msg1","WASND_INSTALL_DIR " + resolveString("$V(WASND_INSTALL_DIR)"));
			logEvent(this,"msg1","WAS_HOSTNAME " + resolveString("$V(WAS_HOSTNAME)"));
			logEvent(this,"msg1","WAS_INSTALL " + resolveString("$V(WAS_INSTALL)"));
			logEvent(this,"msg1","WAS_PROFILE_DIR_8_3_DB " + resolveString("$V(WAS_PROFILE_DIR_8_3_DB)"));
			logEvent(this,"msg1","WAS_INSTALL_DIR " + resolveString("$V(WAS_INSTALL_DIR)"));
			logEvent(this,"msg1","WAS_NODE_NAME " + resolveString("$V(WAS_NODE_NAME)"));
			logEvent(this,"msg1","WAS_PLUGIN_DIR " + resolveString("$V(WAS_PLUGIN_DIR)"));
			logEvent(this,"msg1","WAS_SECURITY_UID " + resolveString("$V(WAS_SECURITY_UID)"));
			logEvent(this,"msg1","WAS_USE " + resolveString("$V(WAS_USE)"));
	
		} 
		catch(Exception e) {
			logEvent(this,"msg1","DID NOT REPORT ALL VARIABLES " + e.getMessage());
		}
  }		

/*	------------------------------------------------
	E x e c u t e 
	------------------------------------------------
*/	
	public void execute(WizardBeanEvent evt){
		
		// Runs the whole import in a fixed order: install location from es.cfg, then the log
		// replay, es.cfg, ccl.properties, and nodes.ini or a hostname copy. After that come the
		// validity check, the forced variables and logging. Each step overwrites shared variables,
		// so moving a step changes which source wins.
		String logToRead;
		String esCfgString;
		String nodesIniString;

		try	{
			StringBuffer	error				= new StringBuffer();
			// Must come first, since every helper called below reads files through _fService.
			_fService	= (FileService)  getService(   "fileService" );
			logToRead = "";
			// All candidate files sit under getPath(); each is resolved through resolveString
			// before use.
			String installLog = resolveString("$N(" + getPath() + "/logs/install/install.log)");		
			String FP1log = resolveString("$N(" + getPath() + "/logs/install/fp1install.log)");		
			String FP2log = resolveString("$N(" + getPath() + "/logs/install/fp2install.log)");		
			String VPD83Log = resolveString("$N(" + getPath() + "/logs/install/omnifindvpd.script)");		
			esCfgString = resolveString("$N(" + getPath() + "/nodeinfo/es.cfg)");		
			nodesIniString = resolveString("$N(" + getPath() + "/master_config/nodes.ini)");		
			// Runs before the log so that INSTALL_ROOT and the product install location are set
			// even when no log exists.
			if(_fService.fileExists(esCfgString))	
				setAbsoluteInstallLocation(esCfgString);
			else{
				logEvent(this,"msg1","The file " + esCfgString + " does not exist");			
				_validInstall = "false";	
			}
		 	// Log priority is the variable script, then fp2install.log, fp1install.log and
		 	// install.log, and only the first one present is replayed. With fp1install.log and
		 	// install.log both present, for example, only fp1install.log is read.
		 	if(_fService.fileExists(VPD83Log)){
				logEvent(this,"msg1","The file " + VPD83Log + " exists");			
				logToRead = VPD83Log;
				_83Install = true;
			}
			else if(_fService.fileExists(FP2log)){
				logEvent(this,"msg1","The file " + FP2log + " exists");			
				logToRead = FP2log;
			}
			else if(_fService.fileExists(FP1log)){
				logEvent(this,"msg1","The file " + FP1log + " exists");			
				logToRead = FP1log;
			}
			else if(_fService.fileExists(installLog)){
				logEvent(this,"msg1","The file " + installLog + " exists");			
				logToRead = installLog;
			}
			// logToRead is still "" here when none of the four files exists.
			logEvent(this,"msg1","file is " + logToRead);			
			try{
				if(_fService.fileExists(logToRead)){
					String[] pOut;
					String sToken = "";
					String sPrevToken = "";
					pOut = _fService.readAsciiFile(logToRead);
					// Each line goes to exactly one handler; lines matching none of the tested
					// prefixes are ignored.
					for(int i = 0; i < pOut.length; i++){
						// With the script, only lines starting with the INSERT prefix are used and
						// every "-P" or "-W" line is skipped, because this branch is tested first.
						if(_83Install){
							if(pOut[i].startsWith("INSERT INTO LOCAL_PERSISTED_VARIABLES_TABLE VALUES")){
								// split on single quotes: the third token is the variable name, the next one its value
								int iCount = 0;
								StringTokenizer st = new StringTokenizer(pOut[i], "'");
								while (st.hasMoreTokens()){
									sToken = st.nextToken();
									logEvent(this,"msg1","VPD count = " + iCount + " token = " + sToken );
									// When the counter reaches 2, the current token is the name
									// and nextToken() consumes the following one as its value, so
									// the counter then trails the tokens read by one. A line
									// ending right after the name makes nextToken throw, and the
									// catch below stops reading the rest of the file.
									// StringTokenizer also drops empty tokens between adjacent
									// quotes, which shifts the positions.
									if(iCount==2){ 
										getServices().getISDatabase().setVariableValue(sToken, st.nextToken());
									}
									iCount++;
								}
							}
						}//83Install
						else if(pOut[i].startsWith("-P")){
							readProductEntry(pOut[i]);
						}
						else  if(pOut[i].startsWith("-W")){
							readWizardEntry(pOut[i]);
						}
					}
				}
				else{
					// Without a log every value must come from es.cfg, ccl.properties and
					// nodes.ini, which the steps below still read.
					logEvent(this,"msg1","The file " + logToRead + " does not exist - doing it all with config files and discovery" );				
				}
			}
			catch(Exception e) {
				// A failure while reading the log is only logged; it does not mark the install
				// invalid, and the config files are still read.
				logEvent(this,"msg1","The file " + logToRead + " produced an exception " + e.getMessage());				
			}
			
			// es.cfg is read after the log so that its values override logged ones for the keys it
			// covers.
			if(_fService.fileExists(esCfgString))	
				readEsCfg(esCfgString);
			else{
				logEvent(this,"msg1","The file " + esCfgString + " does not exist");			
				_validInstall = "false";	
			}
				
			// The path depends on INSTALL_ROOT as left by the steps above, so their order decides
			// which directory is searched.
			String cclPropertiesString = resolveString("$N($V(INSTALL_ROOT)/configurations/ccl.properties)");		
			if(_fService.fileExists(cclPropertiesString))	
				readCclProperties(cclPropertiesString);
			else{
				logEvent(this,"msg1","The file " + cclPropertiesString + " does not exist");			
				_validInstall = "false";	
			}


			// On a controller, nodes.ini supplies every node's host. Elsewhere the local hostname
			// from ccl.properties or the log is copied to the crawler and both search host
			// variables. The controller flag here comes from readEsCfg, a "-P" line or the default
			// "true".
			if(_fController_active.equalsIgnoreCase("true")){
				if(_fService.fileExists(nodesIniString))	
					readNodesIni(nodesIniString);
				else{
					logEvent(this,"msg1","The file " + nodesIniString + " does not exist");			
					_validInstall = "false";	
				}
			}
			else{
				String hostname = resolveString("$V(CURRENT_HOSTNAME)");
				// resolveString may yield the text "null" for an unset variable; that is treated
				// like a missing value and only logged.
				if(hostname!=null && !hostname.equalsIgnoreCase("null")){
					getServices().getISDatabase().setVariableValue("CRAWL_HOSTNAME",hostname);
					getServices().getISDatabase().setVariableValue("SS1_HOSTNAME",hostname);
					getServices().getISDatabase().setVariableValue("SS2_HOSTNAME",hostname);
					getServices().getISDatabase().setVariableValue("CURRENT_HOSTNAME",hostname);
				}
				else{
					logEvent(this,"err","The hostname is messed up" );				
				}
			}
					
		}
		catch(Exception e)		{
			// Any exception from the steps above ends execute at once with _validInstall "false",
			// skipping the final check and logGlobalVars.
			logEvent( this, "err", e );
			_validInstall = "false";				
			return;
		}

		// The final check decides validity from the variables alone: node root set and not "none",
		// install root set, user id set and not XXXXXXXX (ignoring case), and password set. When
		// these hold, any earlier "false" from a missing file is overwritten. Example: NODE_ROOT
		// "none" gives "false" even when every file was read.
		String pNodeRoot = resolveString("$V(NODE_ROOT)");
		String pInstallRoot = resolveString("$V(INSTALL_ROOT)");
		String pUserId = resolveString("$V(OF_UID)");
		String pPw = resolveString("$V(OF_PW)");
		if(pNodeRoot == null || pNodeRoot.length()<=0 || pNodeRoot.equalsIgnoreCase("none")
			|| pInstallRoot == null || pInstallRoot.length()<=0 
			|| pUserId == null || pUserId.equalsIgnoreCase("XXXXXXXX") || pUserId.length()<=0 
			|| pPw == null || pPw.length()<=0){
			_validInstall = "false";				
			logEvent(this,"msg1", "ERROR - bad retrieval ");
			logEvent(this,"msg1", "esNodeRoot = " + pNodeRoot);
			logEvent(this,"msg1", "esInstallRoot = " + pInstallRoot);
			logEvent(this,"msg1", "userId = " + pUserId);
			// The password is logged as a mask, or null when unset, never in clear.
			logEvent(this,"msg1", "password = " + (pPw == null ? null : "********"));
		}
		else
 			_validInstall = "true";	
			
		try{
			// These run whatever the check decided. INSTALL_JRE is placed under the install root,
			// and WAS_INSTALL, WAS_PLUGIN_INSTALL and IHS_INSTALL are forced to "false",
			// overriding a WAS_INSTALL from an installWas.choice line.
			getServices().getISDatabase().setVariableValue("INSTALL_JRE",resolveString("$N($V(INSTALL_ROOT)/_jvm$W(defaults.jreAddedDir))"));	
			getServices().getISDatabase().setVariableValue("WAS_INSTALL", "false");
			getServices().getISDatabase().setVariableValue("WAS_PLUGIN_INSTALL", "false");
			getServices().getISDatabase().setVariableValue("IHS_INSTALL", "false");
		}
		catch(Exception e){
			logEvent(this,"err",e);		
			// A failure here returns before logGlobalVars and leaves _validInstall as already
			// decided.
			return;
		}
		// Logged last so the dump shows the final state after every source and the forced values.
		logGlobalVars();
	}
	
/*	--------------------------------------------
	B u i l d 
	--------------------------------------------
*/	
	public void build(WizardBuilderSupport support)
	{
		// Registers the two services this action looks up by name as required: fileService, used
		// in execute, and productService, used in setAbsoluteInstallLocation. A failure here is
		// logged through the builder support rather than thrown.
		try{
			super.build(support);
			support.putRequiredService("fileService");
			support.putRequiredService("productService");
		}
		catch(Exception e){
		  	support.logEvent(this,"err","build" + e.getMessage());
		}
	}	


}
