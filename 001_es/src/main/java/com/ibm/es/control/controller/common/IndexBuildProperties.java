package com.ibm.es.control.controller.common;

import com.ibm.es.control.common.AuditLogger;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Logger;
import com.ibm.es.oss.Message;
import com.ibm.es.util.ExtendedProperties;
import com.ibm.es.util.PropertiesException;

import java.io.File;
import com.ibm.es.oss.message.Codes;

/**
 * Keys, allowed values and defaults of the wildcard settings of an index build. Also holds helpers
 * that copy them between unprefixed and "<prefix>."-keyed property sets.
 */
public class IndexBuildProperties {
	
	/** ES FILE */
	private static final String ES_FILE = "IndexBuildProperties.java";
	/**
	 * Must hold one of DEFVAL_WILDCARD, WILDCARD_INDEX_EXPANSION, WILDCARD_QUERY_EXPANSION or
	 * WILDCARD_QUERY_EXPANSION_FULL. getWcardConfigProperties rejects any other value.
	 */
	public static final String WILDCARD_PROP                = "wildcard";
	public static final String MAXNUMEXP_PROP               = "MaxNumExpansions";
	public static final String MINPREFLEN_PROP              = "MinPrefixLength";	
	public static final String WCARDFIELDS_PROP             = "WildcardFields";
	
	public static final String WILDCARD_PROPS_FNAME         = "collection.properties";
		
	public static final String WILDCARD_INDEX_EXPANSION     = "IndexExpansion";
	public static final String WILDCARD_QUERY_EXPANSION     = "QueryExpansion";
	public static final String WILDCARD_QUERY_EXPANSION_FULL = "QueryExpansionFull";
	public static final String DEFVAL_WILDCARD              = "None";
	public static final int    DEFVAL_MINPREFLEN            = 1;
	public static final int    DEFVAL_MAXNUMEXP             = 250;
	public static final String DEFVAL_WCARDFIELDS           = ":body: :all-fields:";
	

	/**
	 * Gets index build properties from specified file
	 * @param fileName file to read from
	 * @param prefix prefix to add to the property keys
	 * @return ExtendedProperties
	 */
	public static ExtendedProperties getIndexBuildPropsFromFile(String fileName, String prefix) {
		ExtendedProperties props = null;
		ExtendedProperties preProps = null;
		Message msg = null;
		int functionId = 855639699; 
		
		try {
		
			File   propFile = new File(fileName);
			// Returns null when the file is missing, holds no wildcard key or cannot be read. A
			// parse failure is logged as a warning first.
			if ( !propFile.exists() )
				return null;
			
			props = new ExtendedProperties(fileName);
			
			// A null prefix means the file holds plain keys such as "wildcard".
			props = extractIndexBuildProps(props, null);
			if ( props == null )
				return null;
			
			preProps = createPrefixedIndexProperties(props, prefix);

		} catch ( PropertiesException pex ) {
			msg =  new Message(Message.LevelWarning,
					functionId,
					Codes.ES_WARN_PROP_FILE_LOAD,
					ES_FILE, 0 );
			msg.addArgument(fileName);
			Logger.log(msg);

		} catch ( Throwable t ) {
			CtrlException.logStackTrace(t);			
		}

		return preProps;
	}
	
	/**
	 * Creates a properies object with the prefix specified
	 * @param fromProps properties object containing source properties
	 * @param prefix prefix to add to the property keys
	 * @return ExtendedProperties
	 */
	protected static ExtendedProperties createPrefixedIndexProperties(ExtendedProperties fromProps, String prefix) {
		int functionId = 855639700;
		ExtendedProperties props = null;		
		// Prefix "coll" writes "coll.wildcard", "coll.MaxNumExpansions" and
		// "coll.MinPrefixLength". WildcardFields is not copied.
		String propPrefix = prefix + ".";

		try {			
			String wcard = fromProps.getProperty(IndexBuildProperties.WILDCARD_PROP);
			// Without a wildcard key nothing is copied and null is returned.
			if ( wcard != null ) {
				props = new ExtendedProperties();
				props.setProperty(propPrefix + IndexBuildProperties.WILDCARD_PROP, wcard);
	
				String strValue = fromProps.getProperty(IndexBuildProperties.MAXNUMEXP_PROP);				
				props.setProperty(propPrefix + IndexBuildProperties.MAXNUMEXP_PROP, strValue);

				strValue = fromProps.getProperty(IndexBuildProperties.MINPREFLEN_PROP);				
				props.setProperty(propPrefix + IndexBuildProperties.MINPREFLEN_PROP, strValue);
			}

		} catch ( Throwable t ) {
			CtrlException.logStackTrace(t);			
		}

		return props;
	}
	
	/**
	 * Extracts the wildcard properties from a prop element
	 * @param fromProps properties object containing the wildcard properties
	 * @param prefix prefix of the property keys in fromProps. Null means no prefix.
	 * @return ExtendedProperties (null will be returned if no wildcard properties were found).
	 */
	protected static ExtendedProperties extractIndexBuildProps(ExtendedProperties fromProps, String prefix) {
		int functionId = 855639701;
		ExtendedProperties props = null;
		// Inverse of createPrefixedIndexProperties: "coll.wildcard" in fromProps becomes
		// "wildcard" in the result.
		String propPrefix = "";
		
		if ( prefix != null ) 
			propPrefix = prefix + ".";

		try {			
			String wcard = fromProps.getProperty(propPrefix + IndexBuildProperties.WILDCARD_PROP);
			if ( wcard != null ) {
				props = new ExtendedProperties();
				props.setProperty( IndexBuildProperties.WILDCARD_PROP, wcard);
	
				String strValue = fromProps.getProperty(propPrefix + IndexBuildProperties.MAXNUMEXP_PROP);				
				props.setProperty( IndexBuildProperties.MAXNUMEXP_PROP, strValue);

				strValue = fromProps.getProperty(propPrefix + IndexBuildProperties.MINPREFLEN_PROP);				
				props.setProperty( IndexBuildProperties.MINPREFLEN_PROP, strValue);
			}

		} catch ( Throwable t ) {
			CtrlException.logStackTrace(t);			
		}

		return props;
	}
	
	/**
	 * logs index build propeties to audit log.
	 * @param functionId function id
	 * @param fileName name of the file ( business object) where the entry is written for
	 * @param props properties to be written to audit log. Do never pass null
	 */
	public static void logProperties(int functionId, String fileName, ExtendedProperties props) {	
		Message msg = null;
		String value; 
		
		// One audit entry per key, each with the key name and its value. WildcardFields is not
		// logged.
		msg =  new Message(Message.LevelInformational,
				functionId,
				Codes.ES_INFO_PROPERTY_VALUE,
				fileName, 0 );
		value = props.getProperty(IndexBuildProperties.WILDCARD_PROP);
		msg.addArgument(IndexBuildProperties.WILDCARD_PROP);
		msg.addArgument(value);
		AuditLogger.log(msg);
		
		msg =  new Message(Message.LevelInformational,
				functionId,
				Codes.ES_INFO_PROPERTY_VALUE,
				fileName, 0 );
		msg.addArgument(IndexBuildProperties.MAXNUMEXP_PROP);
		value = props.getProperty(IndexBuildProperties.MAXNUMEXP_PROP);
		msg.addArgument(value);
		AuditLogger.log(msg);

		msg =  new Message(Message.LevelInformational,
				functionId,
				Codes.ES_INFO_PROPERTY_VALUE,
				fileName, 0 );
		msg.addArgument(IndexBuildProperties.MINPREFLEN_PROP);
		value = props.getProperty(IndexBuildProperties.MINPREFLEN_PROP);
		msg.addArgument(value);
		AuditLogger.log(msg);
		
	}
	
	/**
	 * Extracts wildcard properties from a properties string and adds defaults 
	 * for properties not found
	 * @param wcardPropStr - properties string containing wildcard properties
	 * @return properties object containing wildcard properties.
	 * @throws BaseException
	 */
	public static ExtendedProperties getWcardConfigProperties(String wcardPropStr) throws BaseException {
		
		ExtendedProperties props = new ExtendedProperties();
		ExtendedProperties wcardProps = new ExtendedProperties();		
		String wcard = null;		
		int funcId = 0;

		/* Get the "wildcard" property - it must be one of the known wildcard types,
		 *   otherwise the configuration properties are not valid and we throw an exception. */
		try {
			props.loadFromString(wcardPropStr);
			// A missing wildcard key counts as "None".
			wcard = props.getProperty(WILDCARD_PROP,DEFVAL_WILDCARD);
		} catch (PropertiesException pe) {
			// Parse errors pass through unchanged. Other failures are wrapped together with their
			// stack trace.
			throw pe;
		} catch (Throwable t) {
			CtrlException.logStackTrace(t);
			BaseException be = new BaseException(funcId,
            		Codes.ES_ERR_UNCAUGHT_EXCEPTION,t);
			be.getErrorMessage().addArgument(BaseException.throwableStackTrace(t));
			throw be;
		}
		
		// The comparison is exact and case sensitive, so "none" is rejected.
		if (!(wcard.equals(DEFVAL_WILDCARD)) &&
				!(wcard.equals(WILDCARD_INDEX_EXPANSION)) &&
				!(wcard.equals(WILDCARD_QUERY_EXPANSION)) &&
				!(wcard.equals(WILDCARD_QUERY_EXPANSION_FULL))) {
			BaseException bse = new BaseException(funcId, Codes.ES_ERR_INVALID_ARGUMENT);
			bse.getErrorMessage().addArgument("Wildcard Type :"+wcard);
			throw bse;		
		}
		
		// Get the other parameters from the properties and save them. Create
		//  defaults in case there weren't any entries. 
		try {
			// Written before the other values so it survives the fallback below.
			wcardProps.setProperty(WILDCARD_PROP, wcard);
			int maxNumExp = props.getPropertyAsInt(MAXNUMEXP_PROP,DEFVAL_MAXNUMEXP);
			wcardProps.setProperty(MAXNUMEXP_PROP,Integer.toString(maxNumExp));
			int minPref = props.getPropertyAsInt(MINPREFLEN_PROP,DEFVAL_MINPREFLEN);
			wcardProps.setProperty(MINPREFLEN_PROP,Integer.toString(minPref));
			String wcardFields = props.getProperty(WCARDFIELDS_PROP, DEFVAL_WCARDFIELDS);
			wcardProps.setProperty(WCARDFIELDS_PROP, wcardFields);
		} catch (Throwable t) {
			// If reading any value fails, all three are reset to their defaults, even those
			// already read: MaxNumExpansions 250, MinPrefixLength 1 and the default field list.
			wcardProps.setProperty(MINPREFLEN_PROP,
	       		Integer.toString(DEFVAL_MINPREFLEN));
			wcardProps.setProperty(MAXNUMEXP_PROP,
		        Integer.toString(DEFVAL_MAXNUMEXP));
			wcardProps.setProperty(WCARDFIELDS_PROP, DEFVAL_WCARDFIELDS);
		}
		
		return wcardProps;

	}



}
