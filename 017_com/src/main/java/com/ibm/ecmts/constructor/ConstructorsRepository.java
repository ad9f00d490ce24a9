/*
 * Keeps process-wide static tables of constructor plugins. loadConfiguration parses the
 * constructor list, and init loads each listed class from the plugins directory, instantiates and
 * initializes it, and records its instance, definition and status by name.
 * setConstructorRTConfiguratin then hands per-collection settings to a registered constructor and
 * records them, with a timestamp, in tables keyed by collection id and then constructor name.
 * loadConfiguration must run before init, which reads the parsed list without a null check, and
 * init must register a name before run-time settings for it are accepted. The getters only read
 * these tables and return null for unknown keys.
 */
package com.ibm.ecmts.constructor;

import com.ibm.ecmts.constructor.exceptions.ConstructorConfigurationException;
import com.ibm.ecmts.constructor.exceptions.ConstructorInitException;
import com.ibm.ecmts.constructor.exceptions.ConstructorNotFoundException;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.util.classloader.ClasspathBuilder;
import com.ibm.es.nuvo.util.parser.ParseException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ConstructorsRepository {
    private static String s_className = ConstructorsRepository.class.getName();
    private static final Logger s_logger = Logger.getLogger(s_className);
		
	public static final int IS_READY = 0;
	public static final int NOT_INITIALIZED = 1;
	
	public enum ConstructorStatus{IS_READY, NOT_INITIALIZED};

	/**
	 * Maps name to instance. It also holds instances whose initialize call failed, so check
	 * getConstructorStatus before use.
	 */
	private static Hashtable<String, IConstructor>  repository = new Hashtable<String, IConstructor>();
	/**
	 * Maps name to its parsed definition, filled only for names whose class could be instantiated.
	 */
	private static  Hashtable<String, ConstructorsList.ConstructorConfig> configuration = new Hashtable<String, ConstructorsList.ConstructorConfig>();
	private static ConstructorsList constructorsConfiguratioList = null;
	/**
	 * Maps name to status. Names skipped for a missing name or class never get an entry, so
	 * getConstructorStatus returns null for them.
	 */
	private static Hashtable<String, ConstructorStatus>  statuses = new Hashtable<String, ConstructorStatus>();

	// Collection Id -> Constructor Name -> Constructor RT Configuration
	private static Hashtable<String, Hashtable<String, ConstructorConfiguration>> registry = new Hashtable<String, Hashtable<String, ConstructorConfiguration>>();
	
	/**
	 * Maps collection id, then constructor name, to the time its run-time configuration was last
	 * set.
	 */
	private static Hashtable<String, Hashtable<String, Date>> constructorsConfigTimestamps  = new Hashtable<String, Hashtable<String, Date>> ();
	
	public static void loadConfiguration(InputStream in) throws ParseException{
		constructorsConfiguratioList = ConstructorsList.loadConfiguration(in);
	}
	
	public static ConstructorsList getConstructorsConfiguratioList(){
		return constructorsConfiguratioList;
	}
	
	public static void init(String pluginsPath) throws ExtendedException{
		
		// A configuration with no constructor elements leaves the list null, and init then
		// registers nothing.
		if (constructorsConfiguratioList.getConstructorsConfigurations() == null)
			return;
		
		for (ConstructorsList.ConstructorConfig ctorConfig : constructorsConfiguratioList.getConstructorsConfigurations()) {
			if(s_logger.isLoggable(Level.FINE))
				 s_logger.log(Level.FINE, "Try to init Constructor");
			
			String name = ctorConfig.getName();
			String className = ctorConfig.getClassName();
			String customConfig = ctorConfig.getCustomConfig();
			int batchSize = ctorConfig.getBatchSize();
			
			if(s_logger.isLoggable(Level.FINE))
				 s_logger.log(Level.FINE  , "name=["+name+"] className=["+className+"] customConfig=["+customConfig+"] batchSize=["+batchSize+"]");
			 
			
			if(s_logger.isLoggable(Level.FINE) ) {
			    Message msg = new Message("G0002I.TRACE_MESSAGE");
			    msg.addArgument("Try to init constructor with the following configuration [name="+name+"" +
			                " className="+className+" customConfig="+customConfig+"]");			    
				s_logger.log(Level.FINE,  msg.getFormattedTextWithDisplayKey());
			}			
			
			// Entries without a name, or below without a class, are logged and skipped with no
			// status recorded.
			if(name == null || name.equals("")){
				Message msg = new Message("G0186E.CONSTRUCTOR_NAME_NOT_SPECIFIED");
				if(s_logger.isLoggable(Level.SEVERE) ) {
					s_logger.log(Level.SEVERE, msg.getFormattedTextWithDisplayKey());
				}
				continue;
			}
			
			if(className == null || className.equals("")){
				Message msg = new Message("G0187E.CONSTRUCTOR_CLASS_NAME_NOT_SPECIFIED");
				if(s_logger.isLoggable(Level.SEVERE) ) {
					s_logger.log(Level.SEVERE, msg.getFormattedTextWithDisplayKey());
				}
				continue;
			}
			
			ClassLoader cl  = null;
			try {
				if (s_logger.isLoggable(Level.FINE))
					s_logger.log(Level.FINE, "Try to load Constructors plugins jar files for ["+name+"] Constructor");
				// A class loader over everything in pluginsPath is rebuilt for every entry, so
				// each constructor class is loaded through its own loader.
				ClasspathBuilder classpathBuilder = new ClasspathBuilder();
				classpathBuilder.addEverythingInDir(pluginsPath, true);
				cl = classpathBuilder.apply();
				if (s_logger.isLoggable(Level.FINE))
					s_logger.log(Level.FINE, "Constructors plugins jar files are loaded successfully");
			}catch (IOException e) {
				// On this path cl stays null. Loading the class below then throws, the Throwable
				// catch marks the name NOT_INITIALIZED again, and the entry is not registered.
				statuses.put(name, ConstructorStatus.NOT_INITIALIZED);
				Message msg = new Message("G0182E.FAILED_LOAD_CONSTRUCTOR_CLASS_PATH", name,
						e.getLocalizedMessage());
				ExtendedException ee = new ExtendedException(msg, e) ;
				s_logger.log(Level.SEVERE, ee.getFormattedText(true));
			}
			
			IConstructor ctor = null;
			try {
				if (s_logger.isLoggable(Level.FINE))
					s_logger.log(Level.FINE, "Try  to create new class instance for ["+name+"] Constructor");
				// The class needs an accessible no-argument constructor and must implement
				// IConstructor. Any failure here, including a ClassCastException or a linkage
				// error, is caught below as a Throwable.
				ctor = (IConstructor)cl.loadClass(className).newInstance();
				if (s_logger.isLoggable(Level.FINE))
					s_logger.log(Level.FINE, "Class instance for ["+name+"] Constructor is created");
			} catch (java.lang.Throwable e) {
				statuses.put(name, ConstructorStatus.NOT_INITIALIZED);
				Message msg = new Message("G0180E.FAILED_LOAD_CONSTRUCTOR_CLASS", className,
						e.getLocalizedMessage());

				if(s_logger.isLoggable(Level.SEVERE) ) {
					ExtendedException ee = new ExtendedException(msg, e) ;
					s_logger.log(Level.SEVERE, ee.getFormattedText(true));
				}
			}
			
			if (ctor != null){
				try{
					if(s_logger.isLoggable(Level.FINE))
						s_logger.log(Level.FINE, "Try  to run  ["+name+"] Constructor initializtion method");
					ctor.initialize(name, customConfig);
					if(s_logger.isLoggable(Level.FINE))
						s_logger.log(Level.FINE, "["+name+"] Constructor is initialized successfully");
				}
				catch (ConstructorInitException e) {
					// A failed initialize marks the name NOT_INITIALIZED, but the instance is
					// still stored in repository and configuration below.
					statuses.put(name, ConstructorStatus.NOT_INITIALIZED);
					if(s_logger.isLoggable(Level.SEVERE) ) {
						Message msg = new Message("G0181E.FAILED_INIT_CONSTRUCTOR", name,
								e.getLocalizedMessage());
						ExtendedException ee = new ExtendedException(msg, e) ;
						s_logger.log(Level.SEVERE, ee.getFormattedText(true));
					}
				}	
				// A later entry with the same name overwrites an earlier one in both tables.
				configuration.put(name, ctorConfig);
				repository.put(name, ctor);
			}
			
			// Any step that stored NOT_INITIALIZED for this name leaves that status; otherwise the
			// name is marked IS_READY.
			if (statuses.get(name) == ConstructorStatus.NOT_INITIALIZED){
			    if(s_logger.isLoggable(Level.FINE) ) {
			        Message msg = new Message("G0002I.TRACE_MESSAGE");
			        msg.addArgument("Constructor ["+name+"] not initialized properly.");
		            s_logger.log(Level.FINE,  msg.getFormattedTextWithDisplayKey());			        
			    }
			}
			else{
				statuses.put(name, ConstructorStatus.IS_READY);
			    if(s_logger.isLoggable(Level.FINE) ) {
			        Message msg = new Message("G0002I.TRACE_MESSAGE");
			        msg.addArgument("Constructor ["+name+"] is initialized and ready for usage.");
		            s_logger.log(Level.FINE,  msg.getFormattedTextWithDisplayKey());                        
			    }
			}

		}
		
	}
	

    public static void setConstructorRTConfiguratin (String collectionId, ConstructorConfiguration config) throws ExtendedException, ConstructorNotFoundException{
    	// Stamps the configuration with the current time.
    	setConstructorRTConfiguratin(collectionId, config, new Date());
    }
    
	/**
	 * Looks up the constructor by the configuration's name, and an unregistered name raises
	 * ConstructorNotFoundException. The registry and timestamp change only after the constructor
	 * accepts the settings. A ConstructorConfigurationException from it is rethrown as
	 * ExtendedException carrying its formatted text.
	 */
	public static void setConstructorRTConfiguratin (String collectionId, ConstructorConfiguration config, Date timestamp) throws ExtendedException, ConstructorNotFoundException{
		try {
			if(s_logger.isLoggable(Level.FINE))
				s_logger.log(Level.FINE, "Try to set for ["+config.getName()+"] Constructor and collection ["+collectionId+"] run-time configuration");
			IConstructor ctor = repository.get(config.getName());
			if(ctor != null){
				ctor.setConfiguration(collectionId, config.getConfig());
				setCostructorRTConfigInRegistry (collectionId, config);
				setConstructorRTConfigTimestamp (collectionId, config.getName(), timestamp);
				if(s_logger.isLoggable(Level.FINE))
					s_logger.log(Level.FINE, "run-time configuration for ["+config.getName()+"] Constructor and collection ["+collectionId+"] is set successfully");
			}
			else
				throw new ConstructorNotFoundException(new Message("G0189E.CONSTRUCTOR_NOT_FOUND" , config.getName()));
		} catch (ConstructorConfigurationException e) {
			throw new ExtendedException(e.getFormattedMessage().getFormattedText() , e);
		}
	}
	
	private static void setConstructorRTConfigTimestamp (String collectionId, String constructorName, Date timestamp){
		// Creates the per-collection table on first use. Putting it back is needed when it is new
		// and only replaces it with itself otherwise.
		Hashtable<String, Date> collectionConstructorsTS = constructorsConfigTimestamps.get(collectionId);
		if (collectionConstructorsTS == null)
			collectionConstructorsTS = new Hashtable<String, Date>();
		
		collectionConstructorsTS.put(constructorName, timestamp);
		constructorsConfigTimestamps.put(collectionId, collectionConstructorsTS);
	}
	
	private static void setCostructorRTConfigInRegistry (String collectionId, ConstructorConfiguration config) {
		// Same create-on-first-use pattern as the timestamp table. A new configuration for a name
		// replaces the previous one for that collection.
		Hashtable<String, ConstructorConfiguration> collectionConstructors = registry.get(collectionId);
		if (collectionConstructors == null)
			collectionConstructors = new Hashtable<String, ConstructorConfiguration>();
		
		collectionConstructors.put(config.getName(), config);
		registry.put(collectionId, collectionConstructors);
	}
	
	/**
	 * Returns the stored per-collection table itself, or null when nothing was set for that
	 * collection.
	 */
	public static Hashtable<String, Date> getConstructorTimestampPerCollection(String collectionId){
		return constructorsConfigTimestamps.get(collectionId);
	}
	
	public static ConstructorConfiguration getConstructorRTConfig(String collectionId, String constructorName){
		Hashtable<String, ConstructorConfiguration> collConstructorsConfig = 
			registry.get(collectionId);
		if (collConstructorsConfig == null)
			return null;
		else 
			return collConstructorsConfig.get(constructorName);
	}
	
	/**
	 * Returns null for an unknown collection. Otherwise it returns a new list of that collection's
	 * configurations in Hashtable key order, which is neither sorted nor insertion order.
	 */
	public static LinkedList<ConstructorConfiguration> getConstructorRTConfigPerCollection(String collectionId){
		Hashtable<String, ConstructorConfiguration> collConstructorsConfig = 
			registry.get(collectionId);
		if (collConstructorsConfig == null)
			return null;
		else {
			LinkedList< ConstructorConfiguration > constructorConfList = new LinkedList<ConstructorConfiguration> ();
			Iterator<String> iter = collConstructorsConfig.keySet().iterator();
			while (iter.hasNext()){
				String constructorName = iter.next();			
				constructorConfList.add(collConstructorsConfig.get(constructorName));
			}
			return constructorConfList;
		}
	}
	
	public static void persistCollectionDefaultConstructor () {		
		
	}
	
	/**
	 * May return an instance whose initialization failed; getConstructorStatus tells the two
	 * apart.
	 */
	public static IConstructor getConstructor(String name){
		return repository.get(name);
	}
	
	public static ConstructorStatus getConstructorStatus(String name){
		return statuses.get(name);
	}
	
	public static ConstructorsList.ConstructorConfig getConstructorConfiguration(String name){
		return configuration.get(name);
	}

}
