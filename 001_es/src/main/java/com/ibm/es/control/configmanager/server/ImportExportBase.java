/*
 * Parses import/export arguments, collects status messages and checks or migrates per-session
 * configuration files. validateArguments fills m_zipFilename and m_cid, which checkZipName and
 * checkCrawlerPlugins then use. Every reported message flows through addInfoMsg or addInfoMsgs,
 * which also echo it to m_tsPw when set, and any error-level message makes getInfoMsgs throw
 * instead of returning. migrateConfigFilePassword rewrites a collection or crawler config with
 * m_key and m_newKey through migration classes loaded by name. checkCrawlerPlugins reads each
 * crawler's plugin settings and reports classpath entries the crawler node cannot supply, as
 * warnings.
 */
package com.ibm.es.control.configmanager.server;

import com.ibm.es.admin.xmls.configs.CrawlerConfigFactory;
import com.ibm.es.admin.xmls.configs.ICrawlerConfig;
import com.ibm.es.admin.xmls.configs.ICrawlerConfigFactory;
import com.ibm.es.admin.xmls.configs.IPluginConfig;
import com.ibm.es.admin.xmls.configs.IWebCrawlerConfig;
import com.ibm.es.admin.xmls.configs.WebCrawlerConfigFactory;
import com.ibm.es.admin.xmls.uima.ICollection;
import com.ibm.es.admin.xmls.uima.IPear;
import com.ibm.es.admin.xmls.uima.IUIMAConfiguration;
import com.ibm.es.control.cmdline.format.SimpleFormatter;
import com.ibm.es.control.common.FileUtility;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.communication.common.CtrlMessageNameValuePairs;
import com.ibm.es.control.config.BasicPearCfgHandler;
import com.ibm.es.control.config.NodeConfig;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.control.config.SystemConfig;
import com.ibm.es.control.utilities.client.CtrlUtility;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Message;
import com.ibm.es.oss.MessageList;
import com.ibm.es.oss.ProductInfo;

import java.io.File;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.StringTokenizer;
import com.ibm.es.oss.message.Codes;

public class ImportExportBase {
    //----------------------------------------------------------
	//constants
	//----------------------------------------------------------

    private static final String ES_FILE = "ImportExportBase";
    
    public static final String IMPORT_TYPE = "IMPORT_TYPE";
    public static final String EXPORT_TYPE = "EXPORT_TYPE";
    
    public static final String ES_CFG_FILE = "es.cfg";
    public static final String CK_PROPERTY = "CK";
    
    public static final String MEMORY_CONF_FILE = "memconf.prp";
    public static final String MEMORY_MODEL_PROPERTY = "MemoryModel";
    
    public static final String UNSET_MEMORY_MODEL = "unset";
    public static final String LARGE_MEMORY_MODEL = "large";
    public static final String MEDIUM_MEMORY_MODEL = "medium";
    public static final String SMALL_MEMORY_MODEL = "small";
    public static final String UNKNOWN_MEMORY_MODEL = "unknown";
    
    private static final String WEB_CRAWLER_PLUGIN_FILE = "webCrawlerPlugin.xml";

    /**
     * These classes are only named as strings and loaded through the class loader in
     * migrateConfigFilePassword, so they need to be present only at run time.
     */
    private static final String MIGRATE_WEB_CRAWLER_CONFIG_CLASS = "com.ibm.es.crawler.migrate.MigrateWebCrawlerConfig";
    private static final String MIGRATE_DS_CRAWLER_CONFIG_CLASS = "com.ibm.es.crawler.migrate.MigrateDSCrawlerConfig";
    private static final String MIGRATE_EXTERNAL_SOURCES_CONFIG_CLASS = "com.ibm.es.migration.crypt.MigrateExternalSourcesConfig";
    
    //----------------------------------------------------------
    //member variables
    //----------------------------------------------------------
    
    protected String m_cid = null;
	protected String m_zipFilename = null;
	protected boolean m_verbose = false;
	/**
	 * Optional sink for a copy of every recorded message; each write is flushed at once, and
	 * nothing is echoed while it is null.
	 */
	protected PrintWriter m_tsPw = null;
    protected SystemConfig m_systemConfig = new SystemConfig();
	protected SimpleFormatter m_formatter	= new SimpleFormatter();
    /**
     * Taken from the config manager in the constructor and used by checkCrawlerPlugins callers to
     * reach the crawler node for file checks.
     */
    protected SystemConfig m_masterSystemConfig = null;
	protected ComponentConfigManager m_configmanager = null;
	/**
	 * The key pair is passed unchanged to the migrate method as its third and fourth arguments.
	 */
	protected String m_key;
	protected String m_newKey;
	
    /**
     * Sticky flag: once an error-level message is recorded it stays set for the life of this
     * object.
     */
    private boolean m_bFoundError = false;
    private MessageList m_infoMsgs = new MessageList();    
		
	//----------------------------------------------------------
    //methods
	//----------------------------------------------------------
    
    public ImportExportBase(ComponentConfigManager configmanager) {
    	m_configmanager  = configmanager;
        m_masterSystemConfig = configmanager.getMasterSystemConfig();
    }

    
    /**
     * Each argument is read independently, so an absent fname or cid leaves the matching field
     * null for checkZipName and the caller to handle.
     */
    public void validateArguments(CtrlMessageNameValuePairs param) throws BaseException {		
    	final int functionId = 855641248;
    	
    	/* get the arguments in */
		String value = param.getValue("verbose");
		// Any value for verbose, even an empty one, turns on the per-file progress messages.
		if (value != null)
			m_verbose = true;
		
		value = param.getValue("fname");
		// A value of "true" in any case is refused with an error that names the argument.
		if ((value != null) && (value.equalsIgnoreCase(Boolean.TRUE.toString()))) {
			BaseException b = new BaseException(functionId, 50336459); 			
			b.getErrorMessage().addArgument("fname");	
			throw b; 
		}
		m_zipFilename = value;
		
		if (m_zipFilename != null)
		{
			File f = new File(m_zipFilename);
			// A relative name is placed under the product dump directory, so "backup" becomes the
			// dump directory, a separator, then "backup".
			if(false == f.isAbsolute())
				m_zipFilename = ProductInfo.getDumpDirectory() + File.separator + m_zipFilename;
		}
		
		value = param.getValue("cid");
		if ((value != null) && (value.equalsIgnoreCase(Boolean.TRUE.toString()))) {
			BaseException b = new BaseException(functionId, 50336459);
			b.getErrorMessage().addArgument("cid");	
			throw b; 
		}
		
		m_cid = value;					
	}

    /**
     * Returns null when there is no handler or UIMA configuration, when the collection has no
     * entry or no pear id, or when the id has no matching pear entry.
     */
    protected String getCollectionPearName(String cid, BasicPearCfgHandler handler) throws BaseException {
    	IUIMAConfiguration uimaConfig;
    	if ((handler == null) || ((uimaConfig = handler.getUimaConfig()) == null))
    		return null;
    	
    	ICollection collSetting = handler.getCollectionObject(uimaConfig, cid);
    	
    	String pearid;
    	// The literal "* no pear id *" marks a collection with no pear, so it is treated like a
    	// missing id.
    	if ((collSetting != null) && ((pearid = collSetting.getID()) != null) && (pearid.equals("* no pear id *")==false)) {
    		IPear pearSetting =  handler.getPearObjectByID(uimaConfig, collSetting.getID());
    		if(pearSetting == null)
    			return null;
    		return pearSetting.getName();
    	} 
    	
    	return null;
    }    
    
    /**
     * Writes the single message in the same text form that addInfoMsgs uses for whole lists.
     */
    protected void addPrintWriter(Message msg) throws BaseException {
        if (m_tsPw != null) {
            m_tsPw.println(SimpleFormatter.getMessageListAsString(new MessageList(msg)));
            m_tsPw.flush();
        }
    }
    
    /**
     * The message is stored before it is printed, so a print failure still leaves it recorded,
     * with the failure's own messages joined after it.
     */
    protected void addInfoMsg(Message msg)  {
        try {
            if (! m_bFoundError) {
                if (msg.getMessageLevel() == Message.LevelError) {
                    m_bFoundError = true;
                }        
            }
            m_infoMsgs.addMessage(msg);
            addPrintWriter(msg);
        }
        catch (BaseException b) {
        	m_infoMsgs.join(b.getMessages());            
        }
    }
    
    /**
     * When any error was recorded, the caller gets a CtrlException carrying every message,
     * informational ones included, rather than the list.
     */
    protected MessageList getInfoMsgs() throws BaseException {
		if (m_bFoundError)
			throw new CtrlException(m_infoMsgs);
        
        return m_infoMsgs;
    }
    
    /**
     * Only the error flag scan is skipped once an error is known; the messages are always joined
     * and echoed.
     */
    protected void addInfoMsgs(MessageList msgs) {
        try {
            if (! m_bFoundError) {
                Iterator iter = msgs.getMessages();
                while (iter.hasNext()) {
                    Message msg = (Message)iter.next();
                    if (msg.getMessageLevel() == Message.LevelError) {
                        m_bFoundError = true;
                        // One error-level message is enough to set the flag, so scanning stops
                        // there.
                        break;
                    }
                }                
            }
            m_infoMsgs.join(msgs);
            if (m_tsPw != null) {
            	m_tsPw.println(SimpleFormatter.getMessageListAsString(msgs));
            	m_tsPw.flush();
            }
        }
        catch (BaseException b) {
        	m_infoMsgs.join(b.getMessages());            
        }        
    }

    /**
     * Pattern yields year, month and day, an underscore, hours, minutes and seconds, then the zone
     * offset such as +0100, which keeps names sortable by time.
     */
    protected static String getTimeStamp() {
        SimpleDateFormat sd = new SimpleDateFormat("yyyyMMdd_HHmmssZ");
        Date currTime = new Date();
        return sd.format(currTime);
    }

    /**
     * Must run after validateArguments, because it reads m_zipFilename and m_cid, e.g. "exp"
     * becomes "exp.zip", and a null name becomes cid plus "_export_", the time stamp and ".zip" in
     * the dump directory.
     */
    protected void checkZipName() throws BaseException {
		if (m_zipFilename != null) {
            if (! m_zipFilename.endsWith(".zip")) {
                m_zipFilename = m_zipFilename + ".zip";
            }
		}
		else
			m_zipFilename = ProductInfo.getDumpDirectory() + File.separator + m_cid + "_export_" + getTimeStamp() + ".zip";
	}	    
    
    /**
     * Missing session or subtype ends the call quietly, as do session types other than colconfig
     * and crawler and a target path that does not exist.
     */
    public void migrateConfigFilePassword(SessionConfig session, File sourceDirectory, File targetDirectory) 
	throws BaseException {		
    	final int functionId = 855641291;
    	String subtype = null;
    	// The subtype is captured here because it picks both the file name and the migration class
    	// below.
    	if ((session==null) || ((subtype = session.getSubtype()) == null))	return;
    	String sDirectory = sourceDirectory.getAbsolutePath() + File.separator + session.getRelativeConfigDir();
    	String tDirectory = sDirectory;

    	// With a target directory the config tree is copied recursively first and only the copy is
    	// migrated; without one the source is migrated in place.
    	if (targetDirectory != null) {   //copy the config directory to the target first
            boolean bRecursive = true;
            tDirectory = targetDirectory.getAbsolutePath() + File.separator + session.getRelativeConfigDir();
            FileUtility.copyDirectory(sDirectory, tDirectory, bRecursive);
    	}
    	String filename = tDirectory + File.separator;
		
		String className = null;
		boolean bIsDirectory = false;
		// For colconfig only the LDAP and JDBC subtypes name a file; other subtypes leave filename
		// as the directory path with its trailing separator.
		if (session.getType().equals("colconfig")) {
			className = MIGRATE_EXTERNAL_SOURCES_CONFIG_CLASS;
			if (subtype.equals("LDAP")) 
				filename += "esldap.xml";
			else if (subtype.equals("JDBC")) 
				filename += "esjdbc.xml";
		}
		else if (session.getType().equals("crawler")) {
			if (subtype.equals("WEB")) {
				className = MIGRATE_WEB_CRAWLER_CONFIG_CLASS;
			} else {
				className = MIGRATE_DS_CRAWLER_CONFIG_CLASS;
			}
			// Crawler configs are migrated as a whole directory, so the path passed on is the
			// directory and the flag tells the migrator so.
			bIsDirectory = true;
		}
		
		if (className == null)
			return;
		
		// Skipping a missing path lets sessions without that config file pass through without
		// error.
		File f = new File(filename);
		if(! f.exists())
			return;		
        
		try {
			// The class is loaded through this class's own loader and must have a public
			// no-argument constructor for newInstance.
			Class migrateClass = this.getClass().getClassLoader().loadClass(className);
			
			// The String class is looked up once and cached in stringClass, so the signature is
			// migrate(String, boolean, String, String).
			Class paramTypes[] = { (stringClass==null) ? (stringClass=classForName("java.lang.String")) : stringClass, boolean.class, 
								   (stringClass==null) ? (stringClass=classForName("java.lang.String")) : stringClass,
								   (stringClass==null) ? (stringClass=classForName("java.lang.String")) : stringClass};
			// The boolean is boxed because reflective invocation takes object arguments.
			Object args[] = { filename, new Boolean(bIsDirectory), m_key, m_newKey };
			Object obj = migrateClass.newInstance();
			Method method = obj.getClass().getMethod("migrate", paramTypes);
			method.invoke(obj, args);
			
			// clean(String, boolean) is called only after migrate returns normally, on the same
			// instance and path.
			Class param2Types[] = { (stringClass==null) ? (stringClass=classForName("java.lang.String")) : stringClass, boolean.class };
			Object args2[] = { filename, new Boolean(bIsDirectory) }; 
			method = obj.getClass().getMethod("clean", param2Types);
			method.invoke(obj, args2); 
			
			if (m_verbose) {
				Message msg = new Message(Message.LevelInformational, functionId, 50337051, null, 0);
				msg.addArgument("m " + filename);
				addInfoMsg(msg); 
			} 
		} catch (Throwable e) {
			Throwable error = e;
			// A failure inside migrate or clean arrives wrapped in InvocationTargetException, so
			// its cause is unwrapped to report the real error.
			if (error instanceof InvocationTargetException) {
				Throwable invocationError = error;
				if(invocationError.getCause() != null)
					error = invocationError.getCause();
			}
								
			BaseException b = null;
			// A BaseException is rethrown unchanged; anything else is wrapped with its stack trace
			// as the message argument.
			if (error instanceof BaseException) 
				b = (BaseException)error;				
        	else {
        		b = new BaseException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION);
                b.getErrorMessage().addArgument(BaseException.throwableStackTrace(error)); 
        	}        
			throw b;
		}//catch
		
	}
    
    /**
     * Reports as warnings only, adding at most one message per plugin; nothing is thrown to the
     * caller.
     */
    private void checkPlugin(IPluginConfig plugin, String cid, String sid, int msgType, SystemConfig systemConfig){
    	final int functionId = 855641292;
        
    	if (plugin == null || plugin.getClasspath()== null)
    		return;
    	
    	// For this message code the whole classpath is reported as it stands, with no per-entry
    	// check on the node.
    	if(msgType == 50337063){
    		Message msg = new Message(Message.LevelWarning, functionId, msgType, null, 0);
    		msg.addArgument(plugin.getClasspath());
    		msg.addArgument(sid);
    		msg.addArgument(cid);
			addInfoMsg(msg);
    	}else{
	    	String separator = System.getProperty("path.separator");
	    	StringTokenizer st = new StringTokenizer(plugin.getClasspath(), separator);
	    	String dontExistList = "";
	    	CtrlUtility utilityClient = null;
	    	while (st.hasMoreTokens()) {
	    		boolean bExists = false;
	    		String path = st.nextToken();
	    		try {
	    			// The utility client is created lazily from the first crawler node's utilities
	    			// session; if that lookup fails, the current entry counts as missing and the
	    			// lookup is retried for the next one.
	    			if(utilityClient == null){
	    				NodeConfig nodes[] = systemConfig.getNodesWithRole("crawler");
	    				SessionConfig sessions[] = systemConfig.getSessions(nodes[0].getNodeId(), null, "utilities", null);
	    				utilityClient = (CtrlUtility) sessions[0].getSessionClientStub();
	    			}
	    			// Any failure to fetch the entry, whatever its kind, marks it as missing.
	    			utilityClient.getFile(path);
	    			bExists = true;
	    		} catch (Throwable t) {
	    		}
	    		// Missing entries are joined with the platform path separator, so entries a and c
	    		// out of a, b and c give "a" separator "c" in one message.
	    		if (!bExists) {
	    			if(dontExistList.length() > 0)
	    				dontExistList += separator;
	    			dontExistList += path;
	    		}
	    	}
	    	if(dontExistList.length() > 0){
	    		Message msg = new Message(Message.LevelWarning, functionId, msgType, null, 0);
	    		msg.addArgument(dontExistList);
	    		msg.addArgument(sid);
	    		msg.addArgument(cid);
				addInfoMsg(msg);
	    	}
	    	// The client is released once, after all entries are checked, and only if it was ever
	    	// obtained.
	    	if(utilityClient != null)
	    		utilityClient.release();
    	}
    }
    
    
    /**
     * Problems with one crawler are recorded as messages and the loop moves on, so a single bad
     * config does not stop the checks of the others.
     */
    public void checkCrawlerPlugins(SystemConfig systemConfig, String cid, int msgType, SystemConfig masterSystemConfig) 
	throws BaseException {		
    	final int functionId = 855641293;

    	// The crawlers are looked up under m_cid, their collection in systemConfig (on import, the
    	// archive's); cid is the collection that the messages name.
    	SessionConfig crawlers[] = systemConfig.getSessions(m_cid, "crawler", null);
		ICrawlerConfigFactory dsfactory = CrawlerConfigFactory.getCrawlerConfigFactory();
		WebCrawlerConfigFactory webfactory = WebCrawlerConfigFactory.getWebCrawlerConfigFactory();
    	String filename, subtype; 
    	
    	for(int ii = 0; ii < crawlers.length; ii++){
    		filename = systemConfig.getConfigRoot() + File.separator + crawlers[ii].getRelativeConfigDir() + File.separator;
    		subtype = crawlers[ii].getSubtype();
    		try{
    			if(subtype.equals("WEB")){
    				filename += WEB_CRAWLER_PLUGIN_FILE;
    				File file = new File(filename);
    				// The web plugin file is optional and is skipped when absent; the other
    				// crawler types read their config file without an existence check.
    				if(file.exists()){
    					String content = new String(FileUtility.getFile(filename), "UTF-8");
    					IWebCrawlerConfig config = webfactory.createFromXML(content);
    					if(config != null){
    						IPluginConfig plugin = config.getPlugin();
	    					checkPlugin(plugin, cid, crawlers[ii].getDisplayId(), msgType, masterSystemConfig);
    					}
    				}
    			}else{
    				// The file name depends on the subtype and comes from SystemConfig; a missing
    				// file surfaces as an exception caught below.
    				filename += SystemConfig.getCrawlerConfigFileName(subtype);
    				String content = new String(FileUtility.getFile(filename), "UTF-8");
    				ICrawlerConfig config = dsfactory.createFromXML(content);
    				if(config != null){
    					IPluginConfig plugin = config.getCrawlerPlugin();
    					checkPlugin(plugin, cid, crawlers[ii].getDisplayId(), msgType, masterSystemConfig);
    				}
    			}
    			if (m_verbose) {
    				Message msg = new Message(Message.LevelInformational, functionId, 50337051, null, 0);
    				msg.addArgument("p " + filename);
    				addInfoMsg(msg); 
    			} 							
    		}catch (BaseException b) {
            	// Error-level messages here set the error flag, so a later getInfoMsgs will throw.
            	addInfoMsgs(b.getMessages());            
            }                
            catch (Throwable t) {
            	// Unexpected failures are turned into an uncaught-exception message with the stack
            	// trace and recorded instead of thrown.
            	BaseException b = new BaseException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION);
                b.getErrorMessage().addArgument(BaseException.throwableStackTrace(t)); 
                addInfoMsg(b.getErrorMessage());
            }            		
    	}
    }
    

    /**
     * A missing class becomes NoClassDefFoundError, an unchecked error, so callers need no checked
     * exception handling.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Cache filled on first use by the parameter type arrays in migrateConfigFilePassword.
     */
    static Class stringClass;
}
