package com.ibm.es.nuvo.parser.config.xml;

import com.ibm.es.nuvo.configuration.ConfigurationChangeNotification;
import com.ibm.ilel.parser.config.FieldMappingRule;
import com.ibm.es.nuvo.parser.config.ParserConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;

/**
************************************************************************
The class represents a individual parser configuration
************************************************************************
*/
class XMLParserConfig implements ParserConfig {

	private static final String COPYRIGHT = 
		"Acme Confidential OCO Source Materials Program Number: 5724-V36 " +
		"(c) Copyright Acme Inc. 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published or otherwise " +
		"divested of its trade secrets, irrespective of what has been " +
		"deposited with the U.S. Copyright Office.";

	/* the parser class name */
	private String className;
	/* the mime types to be parsed by this parser */
	private Set<String> mimeTypes = new TreeSet<String>();
	/**
	 * Entries added through putAll overwrite keys of the same name; nothing in this class removes
	 * them.
	 */
	private Properties prop = new Properties();
	/**
	 * Null until setFieldMappingRules is given a list, and reset to null when it is given null.
	 */
	private List<FieldMappingRule> mappingRules;
	private String collectionId;
	/**
	*********************************************************************
	* Create an instance of <code>ParserConfig</code> for the parser
	* identified by <code>className</code>.
	*
	* @param className the full class name of a parser
	*********************************************************************
	*/
	XMLParserConfig(String className) {
		this.className = className;
	}
	
	public String getClassName() {
		return className;
	}

	public Properties getProperties() {
		synchronized (prop) {
			return prop;
		}
	}
	
	public void addMimeType(String mimeType) {
		synchronized (mimeTypes) {
			// The TreeSet keeps types sorted and ignores duplicates, but the rebuild notice below
			// is still sent for a type that was already present.
			mimeTypes.add(mimeType);
		}
		fireRebuildNeededNotification();
	}

	public Set<String> getMimeTypes() {
		synchronized (mimeTypes) {
			return Collections.unmodifiableSet(mimeTypes);
		}
	}

	void putAll(Properties properties) {
		synchronized (prop) {
			prop.putAll(properties);
		}
		fireRebuildNeededNotification();
	}

	public synchronized List<FieldMappingRule> getFieldMappingRules() {
		// Callers get a read-only view, or null when no rules are set, which is not the same as an
		// empty list.
		return mappingRules != null ? Collections.unmodifiableList(mappingRules) : null;
    }

	public synchronized void setFieldMappingRules(List<FieldMappingRule> rules) {
		if (rules != null) {
			// The caller's list is copied, so later changes to it do not alter this configuration.
			// A rebuild notice follows every call, even one that sets identical rules.
			List<FieldMappingRule> copy = new ArrayList<FieldMappingRule>();
			copy.addAll(rules);
			mappingRules = copy;
		} else {
			mappingRules = null;
		}
		fireRebuildNeededNotification();
    }
	
	public void setCollectionId(String collectionId) {
		this.collectionId = collectionId;
	}

	public String getCollectionId() {
		return collectionId;
	}
	
	/* notifies that the owning collection needs a rebuild */
	private void fireRebuildNeededNotification() {
		// No notice is sent before setCollectionId is called, or when
		// SystemUtil.isEmptyCollection accepts the id.
		if (collectionId != null) {
			String id = collectionId;
			if (!SystemUtil.isEmptyCollection(id)) {
				ConfigurationChangeNotification.notifyCollectionRebuildNeeded(id);
			}
		}
	}

}
