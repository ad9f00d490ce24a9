/*
 * Turns a crawl space's enabled, configured fields into adapter FieldDefinitions keyed by field
 * name, and lets crawled data from a user plugin replace that view. After update runs,
 * getFieldDefinition and map answer only from the plugin-derived maps, which are keyed by native
 * name; before that they answer from the configuration. getNames reports only the configured
 * names, whether or not update has run.
 */
package com.ibm.es.nuvo.crawler.runtime;

import com.ibm.es.nuvo.crawler.adapter.AdapterException;
import com.ibm.es.nuvo.crawler.adapter.FieldDefinition;
import com.ibm.es.nuvo.crawler.admin.CrawlerConfigurationException;
import com.ibm.es.nuvo.crawler.admin.FieldConfiguration;
import com.ibm.es.nuvo.crawler.admin.FieldType;
import com.ibm.es.nuvo.crawler.admin.SpaceConfiguration;
import com.ibm.es.nuvo.crawler.plugin.CrawledData;
import com.ibm.es.nuvo.crawler.plugin.Metadata;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FieldMap {
	private static final String COPYRIGHT = "Examplesoft Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Examplesoft Ltd. 2006, 2008. All Rights Reserved." +
			"The source code for this program is not published or otherwise divested of its trade secrets, " +
			"irrespective of what has been deposited with the U.S. Copyright Office.";
	private final Map<String, FieldDefinition> definitionMap;
	private final Map<String, FieldDefinition> userPluginUpdatedDefinitionMap;
	private final Map<String, String> userPluginUpdatedFieldNameMap;
	/**
	 * Set by update and never cleared, so from then on the configured lookup path is bypassed for
	 * good.
	 */
	private boolean isUpdated;

	/**
	 * The constructor takes the set of configuration entries and  builds a set of
	 * FieldDefinition objects that describe the enabled field names and their expected types.
	 * @param configuration
	 */
	public FieldMap(SpaceConfiguration configuration) throws CrawlerConfigurationException {

		definitionMap = new HashMap<String, FieldDefinition>();
		userPluginUpdatedDefinitionMap = new HashMap<String, FieldDefinition>();
		userPluginUpdatedFieldNameMap = new HashMap<String, String>();
		isUpdated = false;

		// If the configuration is not set as a crawl space, every map stays empty and every lookup
		// returns null.
		if( configuration.isSetAsCrawlSpace() ){
			Iterator<FieldConfiguration> iter = configuration.getFields();
			while (iter.hasNext()) {
				FieldConfiguration field = iter.next();
				if(field.isEnabled()){
					String fieldName = field.getName();
					// The map key is the field name, while the definition's second argument comes
					// from the field's type name.
					String nativeName = field.getTypeName();
					FieldType ft = field.getType();
					boolean isSystemField = field.isSystemField();
					FieldDefinition dm = null;
					// Configured field types map one-to-one onto adapter field types, and any
					// other value becomes UNKNOWN; a repeated field name overwrites the earlier
					// definition.
					switch(ft) {
					case STRING:
						dm = new FieldDefinition(
								fieldName, nativeName, com.ibm.es.nuvo.crawler.adapter.FieldType.STRING, isSystemField);
						break;
					case DATE:
						dm = new FieldDefinition(
								fieldName, nativeName, com.ibm.es.nuvo.crawler.adapter.FieldType.DATE, isSystemField);
						break;
					case BOOLEAN:
						dm = new FieldDefinition(
								fieldName, nativeName, com.ibm.es.nuvo.crawler.adapter.FieldType.BOOLEAN, isSystemField);
						break;
					case DOUBLE:
						dm = new FieldDefinition(
								fieldName, nativeName, com.ibm.es.nuvo.crawler.adapter.FieldType.DOUBLE, isSystemField);
						break;
					case LONG:
						dm = new FieldDefinition(
								fieldName, nativeName, com.ibm.es.nuvo.crawler.adapter.FieldType.LONG, isSystemField);
						break;
					default:
						dm = new FieldDefinition(
								fieldName, nativeName, com.ibm.es.nuvo.crawler.adapter.FieldType.UNKNOWN, isSystemField);
						break;
					}
					definitionMap.put(fieldName, dm);
				}
			}
		}
	}


	/**
	 * Replaces the field definitions and field names with those of the metadata
	 * in the given CrawledData; unknown fields get a definition from their metadata type.
	 */
	public void update(CrawledData crawledData) throws AdapterException {
		isUpdated = true;
		// Both maps are cleared first, so each call replaces rather than merges the previous
		// plugin view; an empty metadata list leaves every lookup returning null.
		userPluginUpdatedDefinitionMap.clear();
		userPluginUpdatedFieldNameMap.clear();

		List<Metadata> metadataList = crawledData.getMetadataList();		
		Iterator<Metadata> it = metadataList.iterator();
		while(it.hasNext()){
			Metadata md = it.next();

			String nativeName = md.getNativeName();
			String fname = md.getMetadataFieldName();
			// A configured definition is reused only when the metadata's native name equals a
			// configured field name, since definitionMap is keyed by field name.
			FieldDefinition dm = definitionMap.get(nativeName);

			// Metadata with no configured match gets a new non-system definition built from its
			// native name and typed from its metadata type, with UNKNOWN for any type outside the
			// five checked.
			if(dm == null){
				String clientType = "";
				com.ibm.es.nuvo.crawler.plugin.Metadata.MetadataType mt = md.getMetadataType();
				boolean isSystemField = false;

				if(mt.equals(Metadata.MetadataType.STRING)){ 
					dm = new FieldDefinition(
							nativeName, clientType, com.ibm.es.nuvo.crawler.adapter.FieldType.STRING, isSystemField);
				}else if(mt.equals(Metadata.MetadataType.DATE)){ 
					dm = new FieldDefinition(
							nativeName, clientType, com.ibm.es.nuvo.crawler.adapter.FieldType.DATE, isSystemField);
				}else if(mt.equals(Metadata.MetadataType.BOOLEAN)){ 
					dm = new FieldDefinition(
							nativeName, clientType, com.ibm.es.nuvo.crawler.adapter.FieldType.BOOLEAN, isSystemField);
				}else if(mt.equals(Metadata.MetadataType.DOUBLE)){ 
					dm = new FieldDefinition(
							nativeName, clientType, com.ibm.es.nuvo.crawler.adapter.FieldType.DOUBLE, isSystemField);
				}else if(mt.equals(Metadata.MetadataType.LONG)){ 
					dm = new FieldDefinition(
							nativeName, clientType, com.ibm.es.nuvo.crawler.adapter.FieldType.LONG, isSystemField);
				}else{
					dm = new FieldDefinition(
							nativeName, clientType, com.ibm.es.nuvo.crawler.adapter.FieldType.UNKNOWN, isSystemField);
				}
			} 
			userPluginUpdatedDefinitionMap.put(nativeName, dm);
			// Example: metadata with native name "title" and field name "docTitle" makes
			// map("title") return "docTitle".
			userPluginUpdatedFieldNameMap.put(nativeName, fname);
		}
	}


	/**
	 * Returns the field names
	 *
	 * @return the names set
	 */	
	public Set<String> getNames() {

		Set<String> fieldNames = new HashSet<String>();
		// A copy of the configured keys only; names added by the plugin never appear, and changing
		// the returned set does not touch the map.
		fieldNames.addAll(definitionMap.keySet());

		return fieldNames;
	}

	public FieldDefinition getFieldDefinition(String fname) {
		if(isUpdated){
			return userPluginUpdatedDefinitionMap.get(fname);
		}
		return definitionMap.get(fname);
	}

	public String map(String fname) {
		if(fname == null){
			return null;
		}

		if(isUpdated){
			return userPluginUpdatedFieldNameMap.get(fname);
		}

		// Before any update, a configured name maps to itself and any other name maps to null.
		return (definitionMap.containsKey(fname)) ? fname : null;
	}
}
