/*
 * Loads the search application's config.properties from a node-directory file or the web app's
 * configured file, or takes them from the portlet in portal mode, and derives static flags and
 * lookup sets from them. All state is static and starts at default values, so a setupConfigManager
 * call must come before the getters are used. In servlet mode the properties are published as a
 * servlet-context attribute, and getConfigProperties serves each request from the portlet, then
 * the session, then that attribute, caching it in the session. reloadConfigProperties replaces
 * only the context attribute; the derived flags and sets keep the values from setup.
 */
package com.ibm.es.oze.searchui.common;

import com.ibm.es.oze.searchui.portal.PortalUtil;
import com.ibm.es.oze.searchui.siapi.SiapiHelper;
import com.ibm.es.oze.searchui.util.SessionUtil;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

public class ConfigManager {
	
    private static Logger logger = LogUtil.getLogger(ConfigManager.class.getName());
    
    /**
     * Names of web-app init parameters that loadProperties reads: the config file path, resolved
     * with getRealPath, and the app type used in the node-directory path.
     */
    public final static String CONFFILE_CONTEXT_PARAM = "configurationFile";
    public final static String APPTYPE_CONTEXT_PARAM = "appType";
    /**
     * Attribute key under which the Properties object is stored, both in the servlet context and
     * in each session.
     */
    public final static String PROPERTIES = "properties";
    public static final String CLASS_WEBSPHERE = "com.ibm.websphere.product.VersionInfo";
    public static final String PROPERTIESKEY_ISTEXTANALYTICSENABLED = "textAnalyticsEnabled";
    
    /**
     * Derived flags shared by every caller; only setupConfigManager writes them.
     */
    private static boolean isTextAnalyticsEnabled;
    private static boolean isSessionHeartBeatEnabled;
    private static boolean isWebSphere = false;
    private static int sessionHeartBeatTime; 
    
    /**
     * Property keys that begin with "documentType.", holding the full key rather than the suffix;
     * initializeDocumentTypes rebuilds this list.
     */
    private static ArrayList<String> documentTypes = new ArrayList<String>();
    /**
     * Lookup sets filled from space-separated strings, either from properties or from the defaults
     * below.
     */
    private static HashSet<String> thumbnailAvailableTypes = new HashSet<String>();
    private static HashSet<String> dateFields = new HashSet<String>();
    /**
     * Not read from properties; these are set from outside through the setters.
     */
    private static String releaseLevel;
    private static String buildLevel;
    
    /**
     * Default space-separated MIME types used when "thumbnail.availableDocumentTypes" is absent;
     * it is split on single spaces, so the trailing space on each piece is what separates entries.
     */
    private final static String THUMBNAIL_AVAILABLE_TYPES =
        "application/vnd.lotus-freelance " + 
        "application/x-lotus-123 " +
        "application/vnd.lotus-wordpro " +
        "application/rtf " + 
        "application/x-msexcel " + 
        "application/msword " + 
        "application/x-mspowerpoint " + 
        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet " + 
        "application/vnd.openxmlformats-officedocument.presentationml.presentation " + 
        "application/vnd.openxmlformats-officedocument.wordprocessingml.document " + 
        "application/pdf " + 
        "application/x-js-taro " + 
        "application/vnd.visio " + 
        "application/vnd.stardivision.writer " + 
        "application/vnd.stardivision.calc " + 
        "application/vnd.stardivision.impress " + 
        "application/vnd.sun.xml.writer " + 
        "application/vnd.sun.xml.calc " + 
        "application/vnd.sun.xml.impress " + 
        "application/vnd.oasis.opendocument.text " + 
        "application/vnd.oasis.opendocument.spreadsheet " + 
        "application/vnd.oasis.opendocument.presentation";
    
    /**
     * Default field names used when "date.fields" is absent.
     */
    private final static String DATE_FIELDS =        
        "modifieddate " +
        "createddate " +
        "date " +
        "atompublished " +
        "atomupdated " +
        "creationdate";        
    
    private static ConfigManager instance = null;
    /**
     * Null in portlet mode; every method that reads or writes context attributes, and
     * loadProperties, returns early on null.
     */
    private static ServletContext _context = null;


    /**
     * The context must be stored before loadProperties runs, because loadProperties returns null
     * while _context is null.
     */
    public static void setupConfigManager(ServletContext context){
    	_context = context;
    	setupConfigManager(loadProperties());
    }
   
    /**
     * Clearing the context stops the attribute publishing at the end of setup and makes the
     * context-based methods return early.
     */
    public static void setupPortletConfigManager(HttpServletRequest request){
    	_context = null;
    	setupConfigManager(PortalUtil.getPortletProperties(request));
    }
    
    private static void setupConfigManager(Properties properties) {
    	// Process config.properties
        if (properties == null) return;
        // String.equals is case-sensitive, so only the exact value "true" enables it; "TRUE" or a
        // missing key leaves it false.
        isTextAnalyticsEnabled = ("true".equals(properties.getProperty(PROPERTIESKEY_ISTEXTANALYTICSENABLED)));
        
        // Determine isWebSphere
        try {
            // Probes for the class by name; if it loads the flag is set, and on
            // ClassNotFoundException it keeps its current value, which is never reset to false
            // here.
            Class.forName(CLASS_WEBSPHERE);
            isWebSphere = true;
        } catch(ClassNotFoundException cnf){
        }
        String thumbnailAvailableTypesStr = null;
        // A property value replaces the whole default list rather than adding to it.
        if ((thumbnailAvailableTypesStr = properties.getProperty("thumbnail.availableDocumentTypes")) == null) {
            thumbnailAvailableTypesStr = THUMBNAIL_AVAILABLE_TYPES;
        }
        // split(" ") keeps empty tokens between doubled spaces, for example "a  b" gives "a", "",
        // "b", and the empty string is added to the set too.
        String [] types = thumbnailAvailableTypesStr.split(" ");
        for(int i = 0; i < types.length; i++) {
            // The set is added to without being cleared, so a second setup call keeps types from
            // the first.
            thumbnailAvailableTypes.add(types[i]);
        }
        
        String dateFieldsStr = null;
        if ((dateFieldsStr = properties.getProperty("date.fields")) == null) {
            dateFieldsStr = DATE_FIELDS;
        }
        types = dateFieldsStr.split(" ");
        for(int i = 0; i < types.length; i++) {
            dateFields.add(types[i]);
        }
        
        initializeDocumentTypes(properties);
        
        // AJAX session heart beat enabled
        isSessionHeartBeatEnabled = ("true".equals(properties.getProperty("sessionHeartBeat")));
        try {
        	// Integer.parseInt throws NumberFormatException for a missing (null) or non-numeric
        	// value, and either case falls back to 600000.
        	sessionHeartBeatTime = Integer.parseInt(properties.getProperty("sessionHeartBeatTime"));	
        } catch(NumberFormatException e) {
        	sessionHeartBeatTime = 600000;
        }

        // The flag is stored as the string "true" or "false", and the Properties object becomes
        // the shared copy that getConfigProperties falls back to.
        if(_context != null && !PortalUtil.isPortletApplication()) {
	        _context.setAttribute(PROPERTIES, properties);
	        _context.setAttribute("isWebSphere", String.valueOf(isWebSphere));
        }		 
    }
    
    /**
     * Clears the list and then adds every key starting with "documentType.". The order follows the
     * Properties key-set iteration, which is not the order of the file.
     */
    public static void initializeDocumentTypes(Properties properties) {
        documentTypes.clear();
        Iterator<Object> ite = properties.keySet().iterator();
        while (ite.hasNext()) {
        	String propKey = (String)ite.next();
        	if (propKey.indexOf("documentType.") == 0) {
        		documentTypes.add(propKey);
        	}
        }
    }
    
    public static boolean isWebSphere(){
        return isWebSphere;
    }
    
    public static boolean isTextAnalyticsEnabled(){
        return isTextAnalyticsEnabled;
    }
    
    public static boolean isSessionHeartBeanEnabled() {
    	return isSessionHeartBeatEnabled;
    }
    
    public static int getSessionHeartBeatTime() {
    	return sessionHeartBeatTime;
    }
   
    /**
     * Returns null in portlet mode, or when no properties have been published yet.
     */
    public static Properties getServletContextConfigProperties(){
    	if (_context == null) return null;

    	return (Properties)_context.getAttribute(ConfigManager.PROPERTIES);
    }
    /**
     * Returns the session copy only in customize mode; otherwise it returns null without touching
     * the session.
     */
    public static Properties getSessionCachedConfigProperties(HttpServletRequest request){
    	if (CustomizationUtil.isCustomizeMode()) {
    		return (Properties)SessionUtil.getSessionAttribute(request, ConfigManager.PROPERTIES);
    	}
    	return null;
    }
    public static Properties getPortletSessionConfigProperties(HttpServletRequest request){
    	return PortalUtil.getPortletProperties(request);
    }
    
    /**
     * Portlet properties win. In a non-portlet app in customize mode, each session gets its own
     * clone of the context properties, so per-session changes don't reach the shared copy.
     * Otherwise the session copy is used, and failing that the context object itself, not a clone,
     * is cached into the session.
     */
    public static Properties getConfigProperties(HttpServletRequest request){
    	Properties properties = PortalUtil.getPortletProperties(request);
	    
    	if(properties == null && CustomizationUtil.isCustomizeMode() && !PortalUtil.isPortletApplication()){
    		properties = (Properties)SessionUtil.getSessionAttribute(request, ConfigManager.PROPERTIES);
    		if (properties == null) {
    			properties = (Properties)((Properties)_context.getAttribute(ConfigManager.PROPERTIES)).clone();

			    SessionUtil.setSessionAttribute(request, ConfigManager.PROPERTIES, properties);    			
    		}
    	}
	    
    	if (properties == null) {
	    	properties = (Properties)SessionUtil.getSessionAttribute(request, ConfigManager.PROPERTIES);
			if (properties == null && _context != null) {
				properties = (Properties)_context.getAttribute(ConfigManager.PROPERTIES);
				if (properties != null) {
				    SessionUtil.setSessionAttribute(request, ConfigManager.PROPERTIES, properties);
				}		
			}   		
    	}
    	
    	return properties;
    }
    
    /**
     * restore config properties from global properties from context
     * @param request
     */
    public static void restoreConfigProperties(HttpServletRequest request){
    	// Overwrites the session copy with a fresh clone of the context properties, discarding
    	// per-session changes, and only in customize mode of a non-portlet app.
    	if (_context == null)  return;
    	Properties properties = null;
    	
    	if (properties == null && CustomizationUtil.isCustomizeMode() && !PortalUtil.isPortletApplication()) {
    		properties = (Properties)((Properties)_context.getAttribute(ConfigManager.PROPERTIES)).clone();
	    	SessionUtil.setSessionAttribute(request, ConfigManager.PROPERTIES, properties);    			
    	}
	    
    	return;
    }
    
    /* 
     * reload Config Properties to global context
     */
    public static void reloadConfigProperties(HttpServletRequest request){
    	// Cached services are cleared before the file is read again. The new result, even null
    	// after a load failure, replaces the context attribute, while session copies cached
    	// earlier stay as they were.
    	if (_context == null)  return;
    	
    	// clear cached services
    	SiapiHelper.clearCachedServices(request);
    	
    	// reload properties
    	Properties properties = loadProperties();
    	_context.setAttribute(ConfigManager.PROPERTIES, properties);
    	
    	// check properties
    	if(properties == null && CustomizationUtil.isCustomizeMode() && !PortalUtil.isPortletApplication()){
    		properties = (Properties)((Properties)_context.getAttribute(ConfigManager.PROPERTIES)).clone();
	    	SessionUtil.setSessionAttribute(request, ConfigManager.PROPERTIES, properties);    			
    	}
	    
    	return;    	
    }
    
    private static Properties loadProperties(){
    	// Looks first at <NodeDirectory>/config/searchapp/<appType>/config.properties, where
    	// appType defaults to "search", for example
    	// "/n/config/searchapp/search/config.properties". That file is returned unless it sets
    	// ignoreMasterConfig to true (any case). Otherwise the file named by the configurationFile
    	// init parameter is read. Any exception is logged and gives null.
    	if (_context == null)  return null;
    	
        try {
            logger.log(Level.INFO,"ConfigManager - loadProperties entering");

            File configFileObj = null;
            
            String configFile = "";
            String configFilePath = "";
            
            // check OSGi node directory
            String nodeDir = (String) SystemPropertiesManager.getInstance().getSystemPropertie("NodeDirectory");
            if(nodeDir != null){
            	// Get App Type
            	String type = _context.getInitParameter(ConfigManager.APPTYPE_CONTEXT_PARAM);
            	if(type == null){
            		type = "search";
            	}
            	configFilePath = nodeDir + File.separator + "config" + File.separator + "searchapp" + File.separator + type + File.separator + "config.properties";

            	configFileObj = new File(configFilePath);
            	if(configFileObj.exists()){
            		Properties props = new Properties();
            		FileInputStream fileInputStream = new FileInputStream(configFileObj);
            		props.load(fileInputStream);
            		fileInputStream.close();
            		String ignoreMaster = props.getProperty("ignoreMasterConfig");
            		// equalsIgnoreCase on a null value returns false, so a file without
            		// ignoreMasterConfig is returned.
            		if(!("true".equalsIgnoreCase(ignoreMaster))){
            			logger.log(Level.INFO,"ConfigManager - config file path:"	+ configFilePath);
            			return props;
            		}
                	logger.log(Level.INFO,"ConfigManager - skip loading config.properties because ignoreMasterConfig=true");
            	}
            }
            	
            configFile = _context.getInitParameter(ConfigManager.CONFFILE_CONTEXT_PARAM);
            // getRealPath maps the init-parameter path relative to the web app to a file-system
            // path.
            configFilePath = _context.getRealPath(configFile);
            logger.log(Level.INFO,"ConfigManager - config file path:"	+ configFilePath);

            Properties properties = new Properties();
            
            configFileObj = new File(configFilePath);

            FileInputStream fis = new FileInputStream(configFileObj);
            properties.load(fis);
            fis.close();
            
            return properties;
        } catch(Exception e) {
            logger.log(Level.SEVERE,"ConfigManager - loadProperties: Cannot load config.properties file. Cause:" + e.getMessage());
        }
        
        return null;
    }
    
    public static ArrayList<String> getDocumentTypes() {
        return documentTypes;
    }
    
    /**
     * Exact, case-sensitive match against the set filled during setup; it is empty until setup has
     * run.
     */
    public static boolean isThumbnailAvailableType(String mimeType) {
        return thumbnailAvailableTypes.contains(mimeType);
    }
    
    public static boolean isDateField(String fieldName) {
        return dateFields.contains(fieldName);
    }

	public static String getReleaseLevel() {
		return releaseLevel;
	}

	public static void setReleaseLevel(String releaseLevel) {
		ConfigManager.releaseLevel = releaseLevel;
	}

	public static String getBuildLevel() {
		return buildLevel;
	}

	public static void setBuildLevel(String buildLevel) {
		ConfigManager.buildLevel = buildLevel;
	}

    /**
     * Builds a comma-separated locale fallback chain from the request locale: "ko_KR" gives
     * "ko_KR,ko,en", while "en" gives "en,en", since English is appended even when it is already
     * present.
     */
    public static String getFlexLocale(HttpServletRequest request){
        String ret = "";

        // Use browser locale (ex. "en_US", or "en, "ko_KR"...)
        Locale locale = request.getLocale();
        String localeStr = locale.toString();
        int pos = -1;
        if((pos = localeStr.indexOf('_')) != -1){
            ret += localeStr;
            ret += ",";
            ret += localeStr.substring(0, pos);
        } else {
            ret += localeStr;
        }
        // Always append English as the last locale
        ret += ",en";

        return ret;
    }
}
