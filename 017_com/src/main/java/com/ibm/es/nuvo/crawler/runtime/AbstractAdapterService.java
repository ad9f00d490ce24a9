package com.ibm.es.nuvo.crawler.runtime;

import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.crawler.adapter.Adapter;
import com.ibm.es.nuvo.crawler.adapter.AdapterException;
import com.ibm.es.nuvo.logging.ExtendedLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;

/**
 * Base class for AdapterService implementation.  
 * The derived class has to call addAdapterType() and addAdapterClasspath() method of base class.
 */
class AbstractAdapterService implements AdapterService {
	
	private static final String COPYRIGHT = 
        "Example Vendor Confidential OCO Source Materials 5724-R21 © Copyright Example Vendor  2006, 2007.   All Rights Reserved. The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office."; //$NON-NLS-1$

	//********** Constants - began **********//
	private static final String CLASS_NAME = AbstractAdapterService.class.getName();
	//********** Constants - ended **********//

	//********** Static Variables - began **********//
	private static final ExtendedLogger logger = ExtendedLogger.getLogger("com.ibm.es.nuvo."+CLASS_NAME);
	private static final ExtendedLogger tracer = ExtendedLogger.getLogger("NuvoTracer."+CLASS_NAME);
	//********** Static Variables - ended **********//

	//********** Member Variables - began **********//
	private final Map<String, AdapterTypeImpl> adapterTypes = new TreeMap<String, AdapterTypeImpl>();
	//********** Member Variables - ended **********//

	private static final class NoAdapterTypeSpecifiedException extends AdapterException {
		private static final long serialVersionUID = -1674713262380680504L;
		//********** Constants - begin **********//
		private static final String MSG_CODE = "C3527E.CRWL_ADP_NO_ADAPTER_TYPE";
		//********** Constants - end **********//
		private NoAdapterTypeSpecifiedException() {
			super(new Message(MSG_CODE));
		}
	} 
	
	private static final class AdapterTypeImpl implements AdapterType {
		private final String name;
		private final String label;
		private final String version;
		private final String className;
		private final List<String> classpath;
		
		private AdapterTypeImpl(String name, String label, String version, String className) {
			this.name = name;
			this.label = label;
			this.version = version;
			this.className = className;
			this.classpath = new ArrayList<String>();
		}

		/* (non-Javadoc)
		 * @see com.ibm.es.nuvo.crawler.runtime.AdapterType#getName()
		 */
		@Override
		public String getName() {
			return name;
		}

		/* (non-Javadoc)
		 * @see com.ibm.es.nuvo.crawler.runtime.AdapterType#getLabel()
		 */
		@Override
		public String getLabel() {
			return label;
		}

		/* (non-Javadoc)
		 * @see com.ibm.es.nuvo.crawler.runtime.AdapterType#getVersion()
		 */
		@Override
		public String getVersion() {
			return version;
		}

		/* (non-Javadoc)
		 * @see com.ibm.es.nuvo.crawler.runtime.AdapterType#getClasspaths()
		 */
		@Override
		public List<String> getClasspaths() {
			// Returns the live list, so changes made by a caller change this type.
			return classpath;
		}

		/* (non-Javadoc)
		 * @see com.ibm.es.nuvo.crawler.runtime.AdapterType#getClassName()
		 */
		@Override
		public String getClassName() {
			return className;
		}
		
		/* (non-Javadoc)
		 * @see java.lang.Object#toString()
		 */
		@Override
		public String toString() {
			// E.g. label "Files" and name "file" give "Files [file]".
			return label + " [" + name +"]";
		}
	}
	
	protected AbstractAdapterService() {
	}

	/**
	 * If the same type is added, this method overwrites the adapter type.
	 * @param name the adapter name
	 * @param label the adapter type label
	 * @param version the adapter type version
	 * @param className the adapter class name for the adapter type
	 */
	protected void addAdapterType(String name, String label, String version, String className) {
		// Replacing a type also drops the classpath entries added for the earlier registration
		// under that name.
		adapterTypes.put(name, new AdapterTypeImpl(name, label, version, className));
	}

	/**
	 * @param name the adapter type name
	 * @param classpath the classpath to be added to the adapter type. 
	 *                  The classpath can be jar file path, absolute folder path, and the path relative to the CS system.
	 *                  e.g. "%NUVO_HOME%/jdbc/db2/db2jcc.jar" 
	 */
	protected void addAdapterClasspath(String name, String classpath) {
		// A name that is not registered is ignored, so addAdapterType must come first.
		AdapterTypeImpl  adapterType = adapterTypes.get(name);
		if( adapterType != null ){
			adapterType.classpath.add(classpath);
		}
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.crawler.runtime.AdapterService#getAdapterTypes()
	 */
	@Override
	public AdapterType[] getAdapterTypes(){
		// Returns a new array each call, in name order.
		return adapterTypes.values().toArray(new AdapterType[0]);
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.crawler.runtime.AdapterService#newAdapter(com.ibm.es.nuvo.crawler.runtime.AdapterType, java.lang.ClassLoader)
	 */
	@Override
	public Adapter newAdapter(AdapterType type, ClassLoader loader) throws AdapterException {
		final String methodName = "newAdapter";
		tracer.entering(CLASS_NAME, methodName, type);		

		if( tracer.isLoggable(Level.FINER) ){
			tracer.finer("Try to create an adapter instance of [" + type + "] with the classloader [" + loader + "]");				
		}
		
		try{

			if( type == null ){
				throw new NoAdapterTypeSpecifiedException();
			}

			// Lookup is by name, so the registered className is used even when another AdapterType
			// implementation is passed. An unregistered name leaves this null, and the next line
			// then throws NullPointerException, which the AdapterException handler does not log.
			final AdapterTypeImpl adapterType = adapterTypes.get(type.getName()); 

		    try {
		    	// The class is initialized through the given loader and needs an accessible
		    	// no-argument constructor. Reflection failures are wrapped in AdapterException.
		    	final Adapter adapter = (Adapter)Class.forName(adapterType.className, true, loader).newInstance();
				tracer.exiting(CLASS_NAME, methodName);
				return adapter;
			} catch (ClassNotFoundException e) {
				throw new AdapterException(e);
			} catch (InstantiationException e) {
				throw new AdapterException(e);
			} catch (IllegalAccessException e) {
				throw new AdapterException(e);
			}

		}catch(AdapterException ex){
			// Every AdapterException, NoAdapterTypeSpecifiedException included, is logged with the
			// type name, or "" when type is null, and then rethrown.
			if (logger.isLoggable(Level.SEVERE)) logger.log(new AdapterTypeNotExistException(type!=null?type.getName():"", ex));			
			throw ex;
		}

	}

	// **************************************************************************************
	// For Easy Access from Other Programs
	// **************************************************************************************/
	
	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.crawler.runtime.AdapterService#getAdapterType(java.lang.String)
	 */
	@Override
	public AdapterType getAdapterType(String typeId) {
		// Guards against null because the TreeMap would throw NullPointerException.
		if( typeId == null ) return null;
		return adapterTypes.get(typeId);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.crawler.runtime.AdapterService#newAdapter(java.lang.String, java.lang.ClassLoader)
	 */
	@Override
	public Adapter newAdapter(String typeId, ClassLoader loader) throws AdapterException {
		// A null typeId reaches TreeMap.get and throws NullPointerException, unlike
		// getAdapterType.
		return newAdapter(adapterTypes.get(typeId), loader);
	}	
}
