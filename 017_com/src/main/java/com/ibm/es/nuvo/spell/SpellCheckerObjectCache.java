/*
 * Holds one process-wide ObjectCache of spell checkers keyed by SpellCheckerLookupKey. A
 * SpellCheckerCacheLoader builds any missing checker, and evicted entries go to a
 * SpellCheckerCacheEvictionHandler. getSpellCheckerObjectCache creates the cache lazily with
 * default properties. init can be called directly with other properties and replaces whatever
 * cache exists. Both methods are static synchronized on the class, so creation and replacement
 * can't interleave.
 */
package com.ibm.es.nuvo.spell;

import com.ibm.es.nuvo.cache.ObjectCache;

import java.util.Properties;

/**
 * holds the shared spell checker object cache
 *
 */
public final class SpellCheckerObjectCache
{
	private static final String COPYRIGHT =	"Sample Vendor Confidential OCO Source Materials " +
											"Program Number: 5724-V36 (c) Copyright Sample Vendor Inc. 2006, 2008. All Rights Reserved." + 
											"The source code for this program is not published or otherwise divested of " +
											"its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";				
	
	private static ObjectCache <SpellCheckerLookupKey, SpellChecker> cache = null;

	
	/**
	 * This value is used only for "cache.size" when the cache is built lazily without caller
	 * properties.
	 */
	public final static int DEFAULT_CACHE_SIZE = 5;
	
	private SpellCheckerObjectCache()
	{
		// static access only
	}		
	
	/**
	 * build is synchronized
	 * 
	 * @param config
	 * 
	 */
	public static synchronized ObjectCache <SpellCheckerLookupKey, SpellChecker> init( Properties config )
	{
		SpellCheckerCacheLoader loader = new SpellCheckerCacheLoader();
		
		SpellCheckerCacheEvictionHandler evictionHandler = new SpellCheckerCacheEvictionHandler();
		
		// The loader and the eviction handler are attached before the cache is published, so
		// callers never see a cache without a loader.
		cache = new ObjectCache <SpellCheckerLookupKey, SpellChecker> ( config );
		cache.setCacheLoader( loader );
		cache.setEvictionHandler( evictionHandler );
		
		return cache;
	}
	
	/**
	 * singleton access - build is synchronized
	 */
	public static synchronized ObjectCache <SpellCheckerLookupKey, SpellChecker> getSpellCheckerObjectCache() 
	{
		// The check runs under the class lock, so concurrent first callers still build only one
		// default cache.
		if( null == cache )
		{
			Properties config = new Properties();
			
			config.put( "cache.name", SpellCheckerObjectCache.class.getName() );
			config.put( "cache.size", new Integer( DEFAULT_CACHE_SIZE ));
			
			return init( config );
		}
		else
		{
			return cache;
		}
	}
}
