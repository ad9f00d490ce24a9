/*
 * Routes tokenizer requests to one of several named DefaultTokenizerPool instances, chosen by the
 * tokenizer named in a collection field's search attributes, with a default pool as fallback.
 * Field definitions are loaded per collection from the configuration manager and cached in
 * fieldDefs until refreshCollection drops them. Every tokenizer handed out is recorded in borrowed
 * with its source pool, so release can return it there. Counting, clear and shrink loop over all
 * registered pools.
 */
package com.ibm.es.nuvo.tokenizer.service;

import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.ConfigurationManager;
import com.ibm.es.nuvo.configuration.ConfigurationManagerException;
import com.ibm.es.nuvo.configuration.FieldDefinition;
import com.ibm.es.nuvo.configuration.FieldDefinitions;
import com.ibm.es.nuvo.tokenizer.ResultHandler;
import com.ibm.es.nuvo.tokenizer.Tokenizer;
import com.ibm.es.nuvo.tokenizer.TokenizerException;
import com.ibm.es.nuvo.tokenizer.TokenizerPool;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * This class represents an aggregate pool of tokenizers.
 * It aggregates all the tokenizers for a given instance.
 * This class distributes the tokenizers to individual service  
 * pools by the field name.
 * The pools are registered with addPool and the default one is
 * chosen with setDefault.
 *
 */
public class AggregateTokenizerPool<T extends Tokenizer<? extends ResultHandler>> implements TokenizerPool<T> {

	private static final String COPYRIGHT = 
        "IBM Confidential " +
        "OCO Source Materials " +
        "Program Number: 5724-V36 " +
        "(c) Copyright IBM Corp. 2006, 2008. All Rights Reserved." + 
        "The source code for this program is not published or otherwise " +
        "divested of its trade secrets, irrespective of what has been " +
        "deposited with the U.S. Copyright Office.";
	
    /**
     * Looked up once in setDefault; it stays null until setDefault names a registered pool.
     */
    private DefaultTokenizerPool<T> defaultPool;	
	private String defaultName;
	private Map<String, DefaultTokenizerPool<T>> pools;
	private Map<String, Map<String, FieldDefinition>> fieldDefs;
	/**
	 * Maps each tokenizer to the pool it came from; acquire fills it and release empties it, both
	 * while synchronized on the map itself.
	 */
	private Map<T, DefaultTokenizerPool<T>> borrowed;

	/**
	 * Constructor
	 */
	public AggregateTokenizerPool() {
		this.pools = new HashMap<String, DefaultTokenizerPool<T>>();
		this.fieldDefs = Collections.synchronizedMap(new HashMap<String, Map<String, FieldDefinition>>());
		this.borrowed = new HashMap<T, DefaultTokenizerPool<T>>();		
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.tokenizer.TokenizerPool#aquire(java.lang.String)
	 */
	public T aquire(String collectionName) throws TokenizerException {
		return acquire(collectionName, defaultPool, defaultName);
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.tokenizer.TokenizerPool#acquire(java.lang.String, java.lang.String)
	 */
	public T acquire(String collectionName, String fieldName) throws TokenizerException {
		// An unknown field name is not an error and goes to the default pool; otherwise the pool
		// is chosen by the tokenizer name in the field's search attributes.
		Map<String, FieldDefinition> fields = getFieldDefinitions(collectionName);
		FieldDefinition fd = fields.get(fieldName);
		if(fd==null) {
			return aquire(collectionName);
		}
		String key = fd.getFieldSearchAttr().getTokenizerName();
		return acquire(collectionName, pools.get(key), key);
	}
	
	private T acquire(String collectionName, DefaultTokenizerPool<T> pool, String key) throws TokenizerException {
		// A missing pool, including an unset default, raises P5004E carrying the name that was
		// looked up, which is null for a default never set.
		if(pool==null) {
			Message msg = new Message("P5004E.NO_ASSOCIATED_TOKENIZER");
			msg.addArgument(key);
			throw new TokenizerException(msg);
		}
		T tok = pool.aquire(collectionName);
		// Only non-null tokenizers are recorded, so a null from the pool is returned without
		// tracking.
		if(tok!=null) {
			synchronized (borrowed) {
				borrowed.put(tok, pool);
			}
		}
		return tok;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.tokenizer.TokenizerPool#clear()
	 */
	public void clear() {
		for(DefaultTokenizerPool pool: pools.values()) {
			pool.clear();
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.tokenizer.TokenizerPool#shrink()
	 */
	public void shrink() {
		for(DefaultTokenizerPool pool: pools.values()) {
			pool.shrink();
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.tokenizer.TokenizerPool#getNumberOfActive()
	 */
	public int getNumberOfActive() {
		int num = 0;
		for(DefaultTokenizerPool pool: pools.values()) {
			num += pool.getNumberOfActive();
		}
		return num;
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.tokenizer.TokenizerPool#getNumberOfActive(java.lang.String)
	 */
	public int getNumberOfActive(String collectionName) throws TokenizerException {
		int num = 0;
		for(DefaultTokenizerPool pool: pools.values()) {
			// Per-collection counts also sum every pool, because acquire can take tokenizers of
			// one collection from different pools for different fields.
			num += pool.getNumberOfActive(collectionName);
		}
		return num;
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.tokenizer.TokenizerPool#getNumberOfIdle()
	 */
	public int getNumberOfIdle() {
		int num = 0;
		for(DefaultTokenizerPool pool: pools.values()) {
			num += pool.getNumberOfIdle();
		}
		return num;
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.tokenizer.TokenizerPool#getNumberOfIdle(java.lang.String)
	 */
	public int getNumberOfIdle(String collectionName) throws TokenizerException {
		int num = 0;
		for(DefaultTokenizerPool pool: pools.values()) {
			num += pool.getNumberOfIdle(collectionName);
		}
		return num;
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.tokenizer.TokenizerPool#release(com.ibm.es.nuvo.tokenizer.Tokenizer)
	 */
	public void release(T e) {
		DefaultTokenizerPool key = null;
		synchronized (borrowed) {
			// A tokenizer not handed out by this aggregate, or one released twice, finds no entry
			// and is ignored.
			key = borrowed.remove(e);
		}
		if(key!=null) {
			key.release(e);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "Registered tokenizers : "+pools.keySet();
	}

	void setDefault(String defName) {
		// Must run after addPool for that name; a later addPool under the same name does not
		// update defaultPool.
		this.defaultName = defName;
		defaultPool = pools.get(defaultName);
	}
	
	void addPool(String name, DefaultTokenizerPool<T> pool) {
		// A replaced pool is cleared, destroying its idle tokenizers; tokenizers already borrowed
		// from it stay in borrowed and are still released to it.
		DefaultTokenizerPool prev = pools.put(name, pool);
		if(prev!=null) {
			prev.clear();
		}
	}
	
	void refreshCollection(String collectionName) {
		// Dropping the cached field definitions forces the next acquire to reload them, picking up
		// changed tokenizer assignments.
		fieldDefs.remove(collectionName);
		for(DefaultTokenizerPool pool: pools.values()) {
			pool.refreshCollection(collectionName);
		}
	}
	
	@SuppressWarnings("unchecked")
	private Map<String, FieldDefinition> getFieldDefinitions(String collectionName) throws TokenizerException {
		Map<String, FieldDefinition> defs = fieldDefs.get(collectionName);
		// A cache miss loads all field definitions (FieldDefinitions.ALL); a configuration error
		// becomes P5001E with the original exception as its cause.
		if(defs==null) {
			CollectionConfiguration collection;
			try {
				collection = ConfigurationManager.getConfigurationManager().getCollection(collectionName);
			} catch (ConfigurationManagerException e) {
				Message msg = new Message("P5001E.NO_COLLECTION_CONFIG");
                msg.addArgument(collectionName);
                throw new TokenizerException(msg, e);
			}
			defs = collection.getFieldDefinitions().getFieldDefinitions(FieldDefinitions.ALL);
			fieldDefs.put(collectionName, defs);
		}
		return defs;
	}
		
}
