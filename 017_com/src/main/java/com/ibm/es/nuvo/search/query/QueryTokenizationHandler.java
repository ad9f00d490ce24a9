package com.ibm.es.nuvo.search.query;

import com.ibm.es.nuvo.tokenizer.ResultHandler;
import com.ibm.es.nuvo.tokenizer.TToken;
import com.ibm.es.nuvo.tokenizer.XMLToken;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/** Implementation of ResultHandler that obtains indexed forms of query
 * terms. A query is tokenized and filtered with the search tokenizer, and
 * a list of TermQuery objects is produced for the query's terms.
 */
class QueryTokenizationHandler implements ResultHandler
{
	private static final String copyright =
		"Example Vendor Confidential OCO Source Materials 5724-R21 " +
		"© Copyright Example Vendor Ltd.  2006, 2007.   All Rights Reserved. " +
		"The source code for this program is not published or otherwise divested " +
		"of its trade secrets, irrespective of what has been deposited with the " +
		"U.S. Copyright Office.";
 
	/**
	 * If lemmatize is false, lemmas stays null, and every use of it checks lemmatize first. A
	 * negative beginOffset makes every term record -1 for begin and end.
	 */
	QueryTokenizationHandler(String field, int beginOffset, List<ExtendedTermQuery> results, boolean lemmatize)
	{
		this.field = field;
		this.results = results;
		this.lemmatize = lemmatize;
		this.lemmas = (lemmatize)? new ArrayList<String>() : null;
		this.lastEnd = 0;
		this.beginOffset = beginOffset;
		this.separated = false; 
	}
	
	public void addToken(TToken token, int begin, int end)
	{
		// Get the token literal
		TToken.Type type = token.getType();
		
		// There's a corner case where the separated boolean isn't being computed
		// correctly if there are a lemma and an alias for a single term
		if ( !lemmatize || lemmas.size() == 0 ) {
			// While lemmas are buffered, this token belongs to the same term as the lemma before
			// it. So separated and lastEnd keep the values measured at the first token of that
			// group.
			separated = ( begin > lastEnd );
			lastEnd = end;
		}

		String tokenString = token.toString();
		EnumSet<TToken.Property> props = token.getProperties();
		// A LEMMA token is only buffered. A later BOTH or ORIGINAL token emits the term and
		// attaches the buffered lemmas. Types not listed here are ignored.
		if ( type == TToken.Type.LEMMA ) {
			// A Lemma -- save it with whatever lemmas we already have
			if ( lemmatize )
				lemmas.add( tokenString );
		}
		else if ( type == TToken.Type.BOTH ) {
			// Token with a lemma -- save the lemma
			if ( lemmatize )
				lemmas.add( tokenString );
			// BOTH adds its own text to the buffer first, so that term's lemma array includes the
			// token text itself.
			addTerm( tokenString, begin, end,
					 props.contains(TToken.Property.STOPWORD),
					 props.contains(TToken.Property.ALL_UPPER),
					 props.contains(TToken.Property.HAS_WILDCARD), false );
		}
		else if ( type == TToken.Type.ORIGINAL ) {
			// Just a plain word -- add it
			addTerm( tokenString, begin, end,
					 props.contains(TToken.Property.STOPWORD),
					 props.contains(TToken.Property.ALL_UPPER),
					 props.contains(TToken.Property.HAS_WILDCARD), false );
		}
		else if ( type == TToken.Type.NGRAM ) {
			// Just an n-gram token
			addTerm( tokenString, begin, end,
					 props.contains(TToken.Property.STOPWORD),
					 props.contains(TToken.Property.ALL_UPPER),
					 props.contains(TToken.Property.HAS_WILDCARD), true );
		}
	}
	
	/**
	 * Shared zero-length array that only gives toArray its element type.
	 */
	static final String[] dummyStringArray = new String[0]; 
	
	/** Add new term.
	 * @param text text of term to add
	 * @param begin position of first character in the term text
	 * @param end position of character after last in the term text
	 * @param stopword if true, term is a stopword
	 * @param upper is true if all characters of text are upper case
	 * @param hasWildcard if true, term contains wildcard
	 * @param ngram if true, term is an n-gram token
	 */
	private void addTerm( String text, int begin, int end,
			  boolean stopword, boolean upper, boolean hasWildcard, boolean ngram )
	{
		// Keep track of the position of the term in the original query text
		if ( beginOffset < 0 ) {
			// Example: with beginOffset 10, a token spanning 3 to 7 is recorded as 13 to 17.
			begin = -1;
			end = -1;
		}
		else {
			begin += beginOffset;
			end += beginOffset;
		}
	    
		// Sometimes this is a wildcard term - treat differently
		if ( hasWildcard ) {
			// Wildcard terms carry no lemmas and are never marked stopword or upper case. Any
			// buffered lemmas are still discarded below.
			ExtendedTermQuery term = new ExtendedTermQuery( field, text, null, false, false, separated, ngram );
			term.setBegin( begin );
			term.setEnd( end );
			term.setWildcard( true );
			results.add(term);
		}
		else {
			// Null, not an empty array, when no lemmas are pending.
			String[] lemmaz = ( lemmatize && lemmas.size() > 0 )? lemmas.toArray(dummyStringArray) : null;
			ExtendedTermQuery term = new ExtendedTermQuery( field, text, lemmaz, stopword, upper, separated, ngram );
			term.setBegin( begin );
			term.setEnd( end );
			results.add(term);
		}
		
		// Clear out lemma buffer
		if ( lemmatize ) lemmas.clear();
	}
	
	/**
	 * Only tokens matter here; the other callbacks do nothing.
	 */
	public void addField( String name, String value ) {}
	public void addXMLToken( XMLToken xmlToken ) {}
	public void close() {}
	public void reset() {}
	
	private String field;						//< field name
	private List<ExtendedTermQuery> results;	//< tokenized/filtered results go here
	private boolean lemmatize;					//< toggles lemmatization
	private List<String> lemmas;				//< lemma buffer
	private int lastEnd;						//< end position of last token
	private int beginOffset;					//< offset is added to begin/end offset of each term in the query
	private boolean separated;					//< flag that's set if next token is separated from prev.
}
