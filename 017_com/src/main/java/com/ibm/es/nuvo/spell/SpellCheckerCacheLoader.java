package com.ibm.es.nuvo.spell;

import com.ibm.es.nuvo.cache.CacheException;
import com.ibm.es.nuvo.cache.CacheLoader;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;

/**
 * the spellchecker cache contains dictionary lookups keyed off of the 
 * lookup key. lookups must be constructed dynamically (spell checker is
 * not hashable or cloneable) ergo the object cache is constructed with
 * this class (which can be configured to spawn and return spell checkers
 * based on queries
 * 
 */
public class SpellCheckerCacheLoader implements CacheLoader <SpellCheckerLookupKey, SpellChecker>
{
	private static final String COPYRIGHT =	"Sample Vendor Confidential OCO Source Materials " +
											"Program Number: 5724-V36 (c) Copyright Sample Vendor Inc. 2006, 2008. All Rights Reserved." + 
											"The source code for this program is not published or otherwise divested of " +
											"its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";				

	/*
	 * (non-Javadoc)
	 * @see com.ibm.es.nuvo.cache.CacheLoader#load(java.lang.Object)
	 * 
	 * delegate to the static constructor SpellChecker
	 */
	public SpellChecker load(SpellCheckerLookupKey key) throws CacheException
	{
		SpellChecker spellChecker = null;
		
		// A null key returns null rather than a checker or an exception.
		if( null == key ) return null;
		
		SpellCheckerLookupKey lookupKey = key;
		
		
		// catch this here otherwise we must catch it a whole lot
		
		try
		{
			// A new checker is built on each load. ExtendedException is converted below so cache
			// callers only deal with CacheException.
			spellChecker = SpellChecker.getSpellChecker( lookupKey ); 
		}
		catch( ExtendedException e )
		{
			// The message carries the key's text form (type, language and country) to identify the
			// checker that failed.
			Message message = new Message( "S0013E.SPELLCHECKER_CREATION_FAILED", lookupKey.toString() );
										   
			throw new CacheException( message, e );
		}
		
		return spellChecker;
	}
}
