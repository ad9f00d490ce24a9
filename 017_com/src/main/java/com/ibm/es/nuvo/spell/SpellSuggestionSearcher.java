package com.ibm.es.nuvo.spell;

import com.ibm.es.nuvo.cache.CacheException;
import com.ibm.es.nuvo.cache.ObjectCache;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.logging.Loggers;
import com.ibm.es.nuvo.spell.querylog.DictionaryWord;
import com.ibm.es.nuvo.tokenizer.RuntimeTokenizer;

import java.util.Locale;
import java.util.logging.Level;

import org.apache.lucene.index.IndexReader;

/**
 * Retrieves spelling suggestions from the query log and natural language
 * spell checkers. The index reader is optional.
 */
public class SpellSuggestionSearcher 
{
	private static final String COPYRIGHT =	"Sample Vendor Confidential OCO Source Materials " +
											"Program Number: 5724-V36 (c) Copyright Sample Vendor Inc. 2006, 2008. All Rights Reserved." + 
											"The source code for this program is not published or otherwise divested of " +
											"its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";				
	
	public static final int MAX_SUGGESTIONS_TO_RETURN = 5;

	private IndexReader indexReader = null;
	
	RuntimeTokenizer tokenizer = null;
	
	String language = null;
	
	String country = null;
	
	SpellChecker qlChecker = null;
	
	SpellChecker nlChecker = null;
	
	SpellCheckerLookupKey naturalLangLookupKey = null;
	
	SpellCheckerLookupKey queryLogLookupKey = null;

	/**
	 * default constructor (convenience) - will use query log and NL defaults with en,US config.  
	 * 
	 */
	public SpellSuggestionSearcher()
	{
		// With a null reader and tokenizer, suggestions come from the dictionaries alone.
		this( null, null, "en", "US" );
	}
	
	public SpellSuggestionSearcher( IndexReader indexReader, RuntimeTokenizer tokenizer, String language, String country ) 
	{
		super();
		
		// if an index reader is sent in, tokenizer use is assumed
		if( (null != indexReader) && (null == tokenizer) )
		{
			// A reader without a tokenizer is rejected here, so a non-null reader always has a
			// tokenizer.
			throw new NullPointerException( "tokenizer is null" );
		}
		
		// tokenizer is only kept if reader is set
		if( null == indexReader )
		{
			// Without a reader the tokenizer is dropped, so the two fields are either both set or
			// both null.
			tokenizer = null;
		}
		
		this.indexReader = indexReader;
		this.tokenizer = tokenizer;

		// Country stays null for languages other than "en"; the lookup key turns a null country
		// into "".
		if( null == language ) language = "en";
		
		// NULL country defaults to US if english is the language param 

		if( ( null == country ) && language.equalsIgnoreCase( "en" ) )
		{
			country = "US";
		}
		
		this.language = language; 
		this.country = country;
		
		ObjectCache <SpellCheckerLookupKey, SpellChecker> cache = 
			SpellCheckerObjectCache.getSpellCheckerObjectCache();
		
		this.queryLogLookupKey = new SpellCheckerLookupKey( SpellChecker.QueryLog, this.language, this.country );
		
		Object object = null;
		
		try 
		{
			// grab query log based spell checker
			object = cache.get( this.queryLogLookupKey );			
		}
		catch (CacheException ce1) 
		{
			// A failed query-log lookup leaves qlChecker null, and getSuggestions then skips it.
			// This failure is not traced.
			object = null;
		}
		
		if( null != object )
		{
			if( object instanceof SpellChecker )
			{
				this.qlChecker = ((SpellChecker)object);
			}
		}
		
		// These parameters now hold the same values as this.language and this.country.
		this.naturalLangLookupKey = new SpellCheckerLookupKey( SpellChecker.NaturalLanguage, language, country );
		
		try 
		{
			// grab natural language based spell checker
			object = cache.get( this.naturalLangLookupKey );
		}
		catch (CacheException ce2)
		{
			object = null;
			
			// The wrapping exception is only built when FINE tracing is enabled.
			if( Loggers.tracer.isLoggable( Level.FINE ) )
			{
				ExtendedException ee = new ExtendedException(
						new Message( "S0018W.SPELL_SUGGESTION_LOOKUP_FAILED",
								SpellChecker.NaturalLanguage ), ce2 );
				
				Loggers.tracer.log( Level.FINE, ee ); 
			}			
		}
		
		if( null != object )
		{
			if( object instanceof SpellChecker )
			{
				this.nlChecker = ((SpellChecker)object);
			}
		}
	}

	/**
	 * retrieve spelling/usage suggestions and return in string list form. the query log
	 * checker is tried first, the NL checker is used if it yields no suggestions
	 * 
	 * @param text -- text to check
	 * @param query -- query that was previously matched against the index
	 * @return null if no suggestions or exeception occurred
	 */
	public String[] getSuggestions( String text, String query )
	{		
		String[] suggestionsQueryLog = null;
		
		// The query-log checker gets the query lowercased for this locale and normalized; the NL
		// checker gets the query unchanged.
		if( null != this.qlChecker )
		{		
			// genearte suggestions based on queries
			suggestionsQueryLog = getSuggestions( text, DictionaryWord.normalizeQueryWords( query.toLowerCase( new Locale( this.language, ( null == this.country ) ? "" : this.country ) ) ), this.qlChecker );			
		}		
		
		// An empty query-log result counts as no suggestions and falls through to the NL checker.
		if( ( null == suggestionsQueryLog ) || ( suggestionsQueryLog.length == 0 ) )
		{				
			if( null != this.nlChecker )
			{
				// generate suggestions using NL dictionary 
				return getSuggestions( text, query, this.nlChecker );				
			}
		}
		else
		{
			// use query log sugggestion
			return suggestionsQueryLog;
		}
		
		// Reached only when no suggestions were found; the result is null or an empty query-log
		// array.
		return suggestionsQueryLog;
	}
	
	/**
	 * retrieve spelling/usage suggestions and return in string list form. if updated
	 * version of dictionary is in spool directory at the time of call it is swapped in
	 * 
	 * @param text -- text to check
	 * @param query -- query that was previously matched against the index
	 * @return null if no suggestions or exeception occurred
	 */	
	private String[] getSuggestions( String text, String query, SpellChecker spellChecker )
	{
		String[] suggestions = null;
		
		boolean dictionaryCurrent = true;
		
		try 
		{
			// False means an update exists but could not be swapped in. In that case no
			// suggestions are returned for this call.
			dictionaryCurrent = spellChecker.tryRefresh();
		}
		catch (ExtendedException ee1)
		{
			// After a refresh error the current dictionary still answers, but nlChecker is cleared
			// for later calls, whichever checker failed.
			dictionaryCurrent = true;
			
			if( Loggers.tracer.isLoggable( Level.FINE ) )
			{
				ExtendedException ee2 = new ExtendedException( new Message( "S0018W.SPELL_SUGGESTION_LOOKUP_FAILED",
								SpellChecker.NaturalLanguage ), ee1 );
				
				Loggers.tracer.log( Level.FINE, ee2 ); 
			}	

			this.nlChecker = null;
		}
		
		if( dictionaryCurrent )
		{
			try
			{
				suggestions = spellChecker.getSuggestions( 
						text, // verify text unchanged
						query, // send original query (may have been condensed)
						MAX_SUGGESTIONS_TO_RETURN, 
						this.indexReader, 
						this.tokenizer ); 
			}
			catch( ExtendedException ee )
			{
				// Lookup errors give null, the same result as no suggestions.
				suggestions = null;
			}
		}	
		
		return suggestions;
	}
}
