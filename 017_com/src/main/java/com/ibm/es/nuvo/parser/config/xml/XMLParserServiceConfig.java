package com.ibm.es.nuvo.parser.config.xml;

import com.ibm.es.nuvo.configuration.ConfigurationChangeNotification;
import com.ibm.es.nuvo.parser.config.ParserConfig;
import com.ibm.es.nuvo.parser.config.ParserServiceConfig;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

/**
************************************************************************
This class represents global parser configuration
************************************************************************
*/
class XMLParserServiceConfig implements ParserServiceConfig {

	private static final String COPYRIGHT = 
		"Acme Confidential OCO Source Materials Program Number: 5724-V36 " +
		"(c) Copyright Acme Inc. 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published or otherwise " +
		"divested of its trade secrets, irrespective of what has been " +
		"deposited with the U.S. Copyright Office.";

	/**
	 * The TreeMap keeps parser configurations ordered by name, and getParserConfigurations exposes
	 * them in that order.
	 */
	private Map<String, ParserConfig> parsers = new TreeMap<String, ParserConfig>();
	private String defaultParserName;
	private Properties prop = new Properties();
	private boolean isStoreTokenVectorsEnabled = true;
	private Map<String,String> fieldMappings = new TreeMap<String,String>();
	private String collectionId;
	/**
	********************************************************************
	* Return an ordered map of configurations for all parser available
	* in the system. Each <code>ParserConfig</code> instance in the map
	* represents configuration information for a particular parser.
	* <p>
	*	The returned map is not modifiable
	*
	* @return an ordered map of <code>ParserConfig</code>
	********************************************************************
	*/
	public Map<String, ParserConfig> getParserConfigurations() {
		return Collections.unmodifiableMap(parsers);
	}

	/**
	********************************************************************
	*	Return parser properties which are used globally across parsers
	*	in the system.
	********************************************************************
	*/
	public Properties getProperties() {
		// The live Properties object is returned. Changes made through it or through setProperty
		// send no rebuild notice.
		return prop;
	}

	/**
	********************************************************************
	*	Return the default parser name
	********************************************************************
	*/
	public String getDefaultParserName() {
		return defaultParserName;
	}

	public boolean isStoreTokenVectorsEnabled() {
		return isStoreTokenVectorsEnabled;
	}

	void addParserMappings(String parserName, List<String> mimeTypes) {
		// parserName must already be registered with addParserConfig; otherwise get returns null
		// and the first mime type throws NullPointerException. Each added type may send its own
		// rebuild notice, and an empty list does nothing.
		ParserConfig parserConfig = parsers.get(parserName);
		for (String type : mimeTypes) {
			parserConfig.addMimeType(type);
		}
	}

	void setDefaultParserName(String defaultParserName) {
		this.defaultParserName = defaultParserName;
	}

	void setProperty(String key, String value) {
		prop.setProperty(key, value);
	}
	
	void addParserConfig(String parserName, ParserConfig parserConfig) {
		// A config added here does not receive a collection configuration that is already set, so
		// call setCollectionId after all parsers are added.
		parsers.put(parserName, parserConfig);
	}

	void setStoreTokenVectorsEnabled(boolean isStoreTokenVectorsEnabled) {
		this.isStoreTokenVectorsEnabled = isStoreTokenVectorsEnabled;
	}
	
	/**
	 * Adds a field mapping for the field into the field map.  The field name and the
	 * provided mapID value are both converted to all lower case.
	 * 
	 * @param fld the field to map
	 * @param mapID the identifier to map the field to, or <b>null</b> to map the field to itself
	 * @return the previous identifier of the field or <b>null</b> if there was none
	 */
	public String addFieldMapping(String fld, String mapID) {

		String returnVal = null;
		String fieldKey = null;
		String newID = null;

		// A null field changes nothing and reports no previous mapping.
		if (fld == null) {
			return(null);
		}

		// Keys and targets are lower-cased so that lookups ignore case. Example: ("Title", null)
		// stores title -> title. Repeating it returns "title" and sends no notice. ("TITLE",
		// "Subject") then returns "title", stores subject and sends one notice.
		fieldKey = fld.toLowerCase();

		if (mapID == null) {
			/* if they don't send a mapID, then they want to map the field to itself */
			newID = fieldKey;
		} else {
			newID = mapID.toLowerCase();
		}

		returnVal = fieldMappings.put(fieldKey, newID);

		/* if the key does not exist OR the mapping has changed */
		if (returnVal == null || !returnVal.equals(newID)) {
			fireRebuildNeededNotification();
		}

		return(returnVal);
	}    
	
	/** 
	 * Gets a map containing all the field mappings.
	 * 
	 * @return An unmodifiable map containing all the field mappings.  The
	 * the keys of the map are all lower case strings of the fields and
	 * the value identifiers for the mapping.
	 */  
	public Map<String, String> getFieldMappings() {
		return Collections.unmodifiableMap(fieldMappings);
	}

	/**
	 * Removes a field mapping for the field specified by the parameter.
	 * 
	 * @param fld The field to remove the mapping for
	 * @return The identifier that the field was mapped to or <b>null</b> if the field didn't have a previous mapping
	 */
	public String removeFieldMapping(String fld) {
		if (fld == null) {
			return null;
		}
		
		// Lower-cased to match the keys stored by addFieldMapping. A notice is sent only when a
		// mapping was actually removed.
		String mappingIdentifier = fieldMappings.remove(fld.toLowerCase());
		if (mappingIdentifier != null) {
			fireRebuildNeededNotification();
		}
		
		return(mappingIdentifier);       	
	}
	
	public void setCollectionId(String id) {
		this.collectionId = id;
		// Passes the collection to every registered parser, so their own changes also trigger
		// rebuilds of this collection.
		Iterator iter = parsers.values().iterator();
		while (iter.hasNext()) {
			ParserConfig parserConfig = (ParserConfig)iter.next();
			parserConfig.setCollectionId(id);
		}
	}
	
	/* notifies that the owning collection needs a rebuild */
	private void fireRebuildNeededNotification() {
		if (collectionId != null) {
			String id = collectionId;
			if (!SystemUtil.isEmptyCollection(id)) {
				ConfigurationChangeNotification.notifyCollectionRebuildNeeded(id);
			}
		}
	}
	
}
