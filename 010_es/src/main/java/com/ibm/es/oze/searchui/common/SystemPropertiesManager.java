/*
 * Loads the properties file named by the ES_CFG system property into a lazily created single
 * instance, and publishes it in the servlet context under "systemProperties". initContext must run
 * before getSystemPropertie can return anything. Lookups read the context attribute at call time
 * rather than the field.
 */
package com.ibm.es.oze.searchui.common;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;
import java.util.logging.Logger;

import javax.servlet.ServletContext;

public class SystemPropertiesManager {

	private Logger logger = LogUtil.getLogger(SystemPropertiesManager.class.getName());
	
	public static final String CONFFILE_CONTEXT_PARAM = "configurationFile";
	public static final String SYSTEM_PROPERTIES = "systemProperties";

	private static SystemPropertiesManager instance = null;
	
	public static void initContext(ServletContext servletContext) {
		SystemPropertiesManager.getInstance().setContext(servletContext);
	}

	public static SystemPropertiesManager getInstance() {
		if (instance == null) {
			instance = new SystemPropertiesManager();
		}
		return instance;
	}
	private ServletContext _context = null;
	private Properties _properties = null;
	
	public void setContext(ServletContext appContext) {
		_context = appContext;
		// A failed load still stores whatever Properties object existed when the failure happened,
		// which may be empty or null.
		appContext.setAttribute(SYSTEM_PROPERTIES, _properties);
	}

	private SystemPropertiesManager() {
		loadSystemProperties();
	}
	
	public Object getSystemPropertie(String key) {
		
		// Null until setContext has run, for example before initContext is called.
		if (_context==null) {
			return null;
		}
		
		Properties properties = (Properties) _context .getAttribute(SYSTEM_PROPERTIES);
		if (properties==null) {
			return null;
		}		
		return properties.getProperty(key);
	}
	
	private void loadSystemProperties(){
		
		try{
			String systemConfigFile = System.getProperty("ES_CFG");		
		    _properties = new Properties();
			FileInputStream fis = new FileInputStream(new File(systemConfigFile));
			_properties.load(fis);
			fis.close();
		}catch(Exception e){
			logger.warning("An error occured while loading the es.cfg file. "
						+"The application will function but the Information Center will be unavailable.  Exception = " + e.toString());
		}
		
	}
	
}
