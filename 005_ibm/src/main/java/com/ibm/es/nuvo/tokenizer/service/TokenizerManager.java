/*
 * Caches field definitions per group and exposes them through a selecter that maps a collection
 * name and a field name to the tokenizer name in that field's search attributes. Subclasses supply
 * getFieldDefinitions. The selecter fetches a group's definitions on its first lookup and reuses
 * them until updateFieldDefinitions drops that group or the whole cache.
 */
package com.ibm.es.nuvo.tokenizer.service;

import com.ibm.es.nuvo.configuration.FieldDefinition;
import com.ibm.ilel.tokenizer.TokenizerException;
import com.ibm.ilel.tokenizer.TokenizerSelecter;
import com.ibm.ilel.tokenizer.service.TokenizerManagerConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Tokenizer Factory by field
 */

public abstract class TokenizerManager extends com.ibm.ilel.tokenizer.service.TokenizerManager {

	private static final String COPYRIGHT = com.ibm.es.nuvo.tokenizer.Version.COPYRIGHT;

	/**
	 * Cache keyed by group id, which the selecter takes from the collection name; each value maps
	 * field name to definition.
	 */
	private Map<String, Map<String, FieldDefinition>> fieldDefs = new HashMap<String, Map<String, FieldDefinition>>();
	
	public TokenizerManager(TokenizerManagerConfig config) throws TokenizerException {
		super(config);
	}

	/**
	 * Retrieves the definition of the fields in a given group
	 */
	protected abstract Map<String, FieldDefinition> getFieldDefinitions(String groupId) throws TokenizerException;
	
	/**
	 * Remove definitions from cache, so that they will be re-fetched.
	 * @param groupId group to be removed, or null to remove all.
	 */
	public void updateFieldDefinitions(String groupId) {
		if (groupId != null) {
			fieldDefs.remove(groupId);
		} else {
			fieldDefs.clear();
		}
	}
	
	/**
	 * Fetches from the subclass only on a cache miss; a null result is stored but still reads as a
	 * miss, so it is fetched again on the next call.
	 */
	private Map<String, FieldDefinition> getFieldDefinitionsInternal(String groupId) throws TokenizerException {
		Map<String, FieldDefinition> defs = fieldDefs.get(groupId);
		if (defs == null) {
			defs = getFieldDefinitions(groupId);
			fieldDefs.put(groupId, defs);
		}
		return defs;
	}
	
	@Override
	protected TokenizerSelecter createSelecter() {
		return new TokenizerSelecter() {
			@Override
			public String getTokenizerId(String collectionName,
					String fieldName) throws TokenizerException {
				Map<String, FieldDefinition> defs = getFieldDefinitionsInternal(collectionName);
				FieldDefinition def = defs.get(fieldName);
				// A field with no definition yields null instead of an exception.
				if (def == null) {
					return null;
				}
				return def.getFieldSearchAttr().getTokenizerName();
			}
		};
	}
}
