package com.ibm.ilel.tokenizer.service;

import com.ibm.ilel.parser.messages.Message;
import com.ibm.ilel.tokenizer.Tokenizer;
import com.ibm.ilel.tokenizer.TokenizerException;
import com.ibm.ilel.tokenizer.TokenizerPool;
import com.ibm.ilel.tokenizer.TokenizerSelecter;

import java.util.HashMap;
import java.util.Map;

/**
 * A Pool of Tokenizers which supports multiple Tokenizer Types.<br>
 * An instance of this class should only be created within the Tokenizer Component.
 * 
 * 
 */
public class AggregateTokenizerPool implements TokenizerPool {
	private SingleTokenizerPool documentProcessorPool;
	private String documentProcessorType;
	private String defaultTokenizerType;
	private Map<String, SingleTokenizerPool> pools;
	/**
	 * Maps each handed-out tokenizer to the pool that created it so release can route it back.
	 * Access is guarded by synchronizing on the map itself.
	 */
	private Map<Tokenizer, SingleTokenizerPool> borrowed;
	private TokenizerSelecter selecter;

	/**
	 * Creates an AggregateTokenizerPool object.
	 * 
	 * @param selecter selects the tokenizer type for a request, may be null
	 */
	public AggregateTokenizerPool(TokenizerSelecter selecter) {
		pools = new HashMap<String, SingleTokenizerPool>();
		borrowed = new HashMap<Tokenizer, SingleTokenizerPool>();
		this.selecter = selecter;
	}

	/**
	 * Acquires the pool tokenizer. Thread safe.
	 * 
	 * @param cid
	 * @return poooled tokenizer
	 * @throws TokenizerException
	 * @see com.ibm.ilel.tokenizer.TokenizerPool#acquire(java.lang.String)
	 */
	@Override
	public Tokenizer acquire(String cid) throws TokenizerException {

		// Uses the pool captured by setDocumentProcessor. If none was registered for that type at
		// the time, this fails with P5004E naming the type.
		return acquire(cid, documentProcessorPool, documentProcessorType);
	}

	/**
	 * Acquires a non-pool tokenizer. Thread safe.
	 * 
	 * @param cid the collection id to acquire
	 * @param tokenizerName name of the tokenizer to acquire.
	 * @return pool tokenizer
	 * @throws TokenizerException
	 * @see com.ibm.ilel.tokenizer.TokenizerPool#acquire(java.lang.String, java.lang.String)
	 */
	@Override
	public Tokenizer acquire(String cid, String tokenizerName) throws TokenizerException {
		// A null name goes straight to the default type without consulting the selecter. Otherwise
		// the selecter may remap the name, and a null result also means the default. Without a
		// selecter the name is used as given.
		if (tokenizerName == null) {
			tokenizerName = defaultTokenizerType;
		} else if (this.selecter != null) {
			tokenizerName = this.selecter.getTokenizerId(cid, tokenizerName);
			if (tokenizerName == null) {
				tokenizerName = defaultTokenizerType;
			}
		}
		SingleTokenizerPool pool = pools.get(tokenizerName);
		// An unknown name falls back to the document processor pool rather than failing. An error
		// is raised only if that pool is missing too.
		return (pool != null) ? acquire(cid, pool, tokenizerName) : acquire(cid);
	}

	/**
	 * @return the tokenizerSelecter
	 */
	@Override
	public TokenizerSelecter getSelecter() {
		return this.selecter;
	}

	/**
	 * Acquires a tokenizer. Thread safe.
	 * 
	 * @param cid
	 * @param pool the pool from which the tokenizer is acquired
	 * @param tokenizerName the name associated to this tokenizer
	 * @return pool tokenizer
	 * @throws TokenizerException
	 */
	private Tokenizer acquire(String cid, SingleTokenizerPool pool, String tokenizerName) throws TokenizerException {
		if (pool == null) {
			Message msg = new Message("P5004E.NO_ASSOCIATED_TOKENIZER", tokenizerName);
			throw new TokenizerException(msg);
		}

		Tokenizer tokenizer = pool.acquire(cid);

		// A null tokenizer is not recorded, so release never routes it to a pool.
		if (tokenizer != null) {
			// Keep track of the pool that owns the tokenizer
			synchronized (borrowed) {
				borrowed.put(tokenizer, pool);
			}
		}

		return tokenizer;
	}

	/**
	 * Clears the pool. Thread safe.
	 * 
	 * @see com.ibm.ilel.tokenizer.TokenizerPool#clear()
	 */
	@Override
	public void clear() {
		// Pools stay registered and borrowed entries are kept, so tokenizers still out can be
		// released afterwards.
		for (SingleTokenizerPool pool : pools.values()) {
			pool.clear();
		}
	}

	@Override
	public void shrink() {
		for (SingleTokenizerPool pool : pools.values()) {
			pool.shrink();
		}
	}

	/**
	 * @param poolSize
	 * @see com.ibm.ilel.tokenizer.TokenizerPool#setSize(int)
	 */
	@Override
	public void setSize(int poolSize) {
		// Each type gets the same limit, so the total across types can reach poolSize times the
		// number of pools. Each pool ignores non-positive sizes.
		for (SingleTokenizerPool pool : pools.values()) {
			pool.setSize(poolSize);
		}
	}

	/**
	 * @return active pooll size. Thread safe.
	 * @see com.ibm.ilel.tokenizer.TokenizerPool#getNumberOfActive()
	 */
	@Override
	public int getNumberOfActive() {
		int ret = 0;
		for (SingleTokenizerPool pool : pools.values()) {
			ret += pool.getNumberOfActive();
		}

		return ret;
	}

	/**
	 * @param cid
	 * @return the number of active pools for a given cid. Thread safe.
	 * @throws TokenizerException
	 * @see com.ibm.ilel.tokenizer.TokenizerPool#getNumberOfActive(java.lang.String)
	 */
	@Override
	public int getNumberOfActive(String cid) throws TokenizerException {
		int ret = 0;
		for (SingleTokenizerPool pool : pools.values()) {
			ret += pool.getNumberOfActive(cid);
		}

		return ret;
	}

	/**
	 * @return the number of idle pools. Thread safe.
	 * @see com.ibm.ilel.tokenizer.TokenizerPool#getNumberOfIdle()
	 */
	@Override
	public int getNumberOfIdle() {
		int ret = 0;
		for (SingleTokenizerPool pool : pools.values()) {
			ret += pool.getNumberOfIdle();
		}

		return ret;
	}

	/**
	 * @param cid
	 * @return the number of idle pools for a given cid. Thread safe.
	 * @throws TokenizerException
	 * @see com.ibm.ilel.tokenizer.TokenizerPool#getNumberOfIdle(java.lang.String)
	 */
	@Override
	public int getNumberOfIdle(String cid) throws TokenizerException {
		int ret = 0;
		for (SingleTokenizerPool pool : pools.values()) {
			ret += pool.getNumberOfIdle(cid);
		}

		return ret;
	}

	/**
	 * Releases a tokenizer. Thread safe.
	 * 
	 * @param tokenizer
	 * @see com.ibm.ilel.tokenizer.TokenizerPool#release(Tokenizer)
	 */
	@Override
	public void release(Tokenizer tokenizer) {
		SingleTokenizerPool pool;
		synchronized (this.borrowed) {
			// Removing under the map lock routes a given tokenizer at most once. Unknown
			// tokenizers are ignored. The pool's own release takes its own lock.
			pool = borrowed.remove(tokenizer);
		}
		if (pool != null) {
			pool.release(tokenizer);
		}
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("Registered tokenizers : ");
		sb.append(pools.keySet());
		return sb.toString();
	}

	/**
	 * Sets the default tokenizer type.
	 * 
	 * @param type
	 */
	void setDefault(String type) {
		defaultTokenizerType = type;
	}

	/**
	 * Sets the document processor type.
	 * 
	 * @param type
	 */
	void setDocumentProcessor(String type) {
		documentProcessorType = type;
		// The pool is looked up only here. Register it with addPool first; a later addPool for the
		// same type does not update this reference.
		documentProcessorPool = pools.get(type);
	}

	/**
	 * Adds a Pool. Clears the existing pool if it exists.
	 * 
	 * @param type
	 * @param pool
	 */
	void addPool(String type, SingleTokenizerPool pool) {
		// Replacing a pool destroys only its idle tokenizers. Tokenizers still borrowed from it
		// stay in borrowed and are released back to the replaced pool.
		SingleTokenizerPool prev = pools.put(type, pool);

		// Clear any pre-existing pool
		if (prev != null) {
			prev.clear();
		}
	}
}
