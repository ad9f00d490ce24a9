package com.ibm.es.nuvo.search.query.lucene;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.search.MultiPhraseQuery;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.WildcardTermEnum;
import org.apache.lucene.util.ToStringUtils;

/** Phrase query with wildcards and lemmas.
 */
public class WildcardPhraseQuery extends Query
{
	private static final String copyright =
		"Example Vendor Confidential OCO Source Materials 5724-R21 " +
		"© Copyright Example Vendor Ltd.  2006, 2007.   All Rights Reserved. " +
		"The source code for this program is not published or otherwise divested " +
		"of its trade secrets, irrespective of what has been deposited with the " +
		"U.S. Copyright Office.";

	private static final long serialVersionUID = 1L;

	/** One entry in the phrase query
	 */
	static class Entry
	{
		/** Construct entry */
		Entry( Term[] terms, int pos, boolean wild )
		{
			this.terms = terms;
			this.pos = pos;						// -1 indicates 'do not specify'
			this.wild = wild;
		}

		Term[] terms;
		int pos;
		boolean wild;
	}

	/** Simple phrase query to delegate to */
	private MultiPhraseQuery phrase;

	/** Entries that are added to the real phrase query only after
	 * all wildcards are expanded.
	 */
	private ArrayList<Entry> entries;

	/** Construct empty phrase query */
	public WildcardPhraseQuery()
	{
		// entries stays null until the first wildcard that is not pure. Until then, terms go
		// straight into the phrase.
		phrase = new MultiPhraseQuery();
		addedToPhrase = 0;
		currentPos = 0;
	}

	/** Add a single term at the next position of the phrase.
	 * Note: must be called sequentially before any of the slop positions.
	 */
	public void add(Term term)
	{
		add(new Term[]{term});
	}

	/** Add a single term, positionIncrement positions after the previous one. */
	public void add(Term term, int positionIncrement)
	{
		add(new Term[]{term}, positionIncrement);
	}

	/** Sets the phrase slop for this query.
	 * @see MultiPhraseQuery#setSlop(int)
	 */
	public void setSlop(int s)
	{
		phrase.setSlop(s);
	}

	/** Return true if no terms or wildcards have been added to the query */
	public boolean isEmpty()
	{
		return addedToPhrase == 0 && entries == null;
	}

	/** Add multiple terms at the next position in the phrase.  Any of the terms
	 * may match. Note: must be called sequentially before the slop positions.
	 *
	 * @see MultiPhraseQuery#add(Term[])
	 */
	public void add( Term[] terms )
	{
		add( terms, 1 );
	}

	/** Adds terms positionIncrement positions after the previous ones (0: at the same position).
	 *
	 * @see MultiPhraseQuery#add(Term[], int)
	 */
	public void add( Term[] terms, int positionIncrement )
	{
		int pos = Math.max(0, currentPos + positionIncrement - 1);
		// If no wildcards, we can delegate directly to the phrase component
		// Otherwise, place into list of entries to be added later. 
		if ( entries == null ) {
			// Once any wildcard has been queued, every later term is queued as well and added in
			// insertion order during rewrite.
			phrase.add(terms, pos);
			++addedToPhrase;
		}
		else {
			entries.add( new Entry( terms, pos, false ));
		}
		// The next position follows this one. Example: add(a), add(b, 0), add(c) puts b with a at
		// position 0 and c at 1.
		currentPos = pos + 1;
	}

	/** Add wildcard term at next position */
	public void addWildcard( Term term )
	{
		addWildcard( term, 1 );
	}

	/** Add wildcard term positionIncrement positions after the previous term */
	public void addWildcard( Term term, int positionIncrement )
	{
		currentPos += positionIncrement - 1;
		// If the term is a pure wildcard (only * and at most one ?), ignore it
		// since it does not provide any constraint.
		if ( isPureWildcard( term )) {
			// A pure wildcard still uses up a position, which leaves a gap. In "a * b", a is at 0
			// and b at 2.
			++currentPos;
			return;
		}

		// If this is the first wildcard, allocate the wildcard list now
		if ( entries == null )
			entries = new ArrayList<Entry>();

		entries.add( new Entry( new Term[] {term}, currentPos, true ));
		++currentPos;
	}

	/** Return true if this term is a wildcard that can be trivially
	 * dismissed because it's sure to match. */
	public static boolean isPureWildcard( Term term )
	{
		return isPureWildcard( term.text() );
	}

	/** Return true if this term is a wildcard that can be trivially
	 * dismissed because it's sure to match. */
	public static boolean isPureWildcard( String text )
	{
		// Look for * and ? in term -- only chars allowed 
		boolean hasStar = false;
		boolean hasMark = false;
		// Only '*' and '?' are allowed, with at most one '?' and at least one '*'. "*" and "*?"
		// are pure; "?", "??*" and "" are not.
		for ( int i = 0; i < text.length(); i++ ) {
			switch ( text.charAt(i)) {
			case '*':
				hasStar = true;
				break;
			case '?':
				if ( hasMark )
					return false;
				hasMark = true;
				break;
			default:
				return false;
			}
		}

		// If * appears, it's a pure wildcard.
		return hasStar;
	}

	static Term[] dummyTerms = new Term[0];

	/** Rewrite the query either as a MultiPhraseQuery or as a single wildcard term */
	public Query rewrite()
	{
		// With no queued wildcards the plain phrase is enough. A lone wildcard with no other terms
		// becomes a single-term query.
		if ( entries == null )
			return phrase;
		else if ( addedToPhrase == 0 && entries.size() == 1 )
			return new NoLemmaWildcardQuery(entries.get(0).terms[0]);
		else
			return this;
	}

	/* (non-Javadoc)
	 * @see org.apache.lucene.search.Query#rewrite(org.apache.lucene.index.IndexReader)
	 */
	public Query rewrite(IndexReader reader) throws IOException
	{
		// Add all of the wildcards to the phrase query
		if ( entries != null ) {
			// Any wildcard with no matching term makes the whole phrase match nothing.
			for ( int i = 0; i < entries.size(); i++ ) {
				Entry entry = entries.get(i);
				Term[] terms = entry.terms;
				if ( entry.wild ) {
					terms = expandWildcard( reader, terms[0] );
					if ( terms.length == 0 )
						return new MatchNoDocsQuery();
				}
				if ( entry.pos == -1 )
					phrase.add(terms);
				else
					phrase.add(terms, entry.pos);
			}
		}
		// Queued entries are moved into the phrase only once. Afterwards this object behaves like
		// the plain phrase, including in toString.
		entries = null;

		// Rewrite the phrase with the wildcards
		return phrase.rewrite(reader);
	}

	/** Expand a wildcard to the terms that match it in the index
	 * (excluding terms that come from lemmatization.
	 * @param reader IndexReader used to know which terms are present
	 * @param term wildcard term to expand
	 * @return an array of terms that match the wildcard. The array may
	 * be empty if no terms are present. 
	 */
	public static Term[] expandWildcard( IndexReader reader, Term term )
	throws IOException
	{
		// Enumerate matching terms in field
		ArrayList<Term> expansions = new ArrayList<Term>();
		// WildcardTermEnum is already positioned on the first match when constructed, so term() is
		// read before next(). It is null when nothing matches.
		NoLemmaTermEnum enumerator = new NoLemmaTermEnum( new WildcardTermEnum( reader, term ));
		try {
			do {
				Term t = enumerator.term();
				if ( t != null )
					expansions.add( t );
			} while ( enumerator.next() );
		}
		finally {
			enumerator.close();
		}

		// Return the results as an array
		return expansions.toArray(dummyTerms);
	}


	/**
	 * Prints a user-readable version of this query.
	 */
	public final String toString(String f)
	{
		// If we're still delegating to the simple phrase query, just return it
		if ( entries == null )
			return phrase.toString(f);

		// Print out all of the entries now
		StringBuffer buffer = new StringBuffer();
		// The field is taken from the first queued entry.
		String field = entries.get(0).terms[0].field();
		if (!field.equals(f)) {
			buffer.append(field);
			buffer.append(":");
		}
		// Terms added before the first wildcard are printed as the phrase, then "!", then the
		// queued entries.
		if ( addedToPhrase > 0 ) {
			buffer.append(phrase.toString(field));
			buffer.append("!");
		}
		buffer.append("\"");
		Iterator<Entry> i = entries.iterator();
		while (i.hasNext()) {
			Entry entry = i.next();
			Term[] terms = entry.terms;
			if (terms.length > 1) {
				buffer.append("(");
				for (int j = 0; j < terms.length; j++) {
					buffer.append(terms[j].text());
					if (j < terms.length-1)
						buffer.append(" ");
				}
				buffer.append(")");
			} else {
				buffer.append(terms[0].text());
				// "[W]" marks a wildcard that has not been expanded yet.
				if ( entry.wild )
					buffer.append("[W]");
			}
			if (i.hasNext())                // if not the last one
				buffer.append(" ");
		}
		buffer.append("\"");

		if (phrase.getSlop() != 0) {
			buffer.append("~");
			buffer.append(phrase.getSlop());
		}

		buffer.append(ToStringUtils.boost(getBoost()));

		return buffer.toString();
	}

	int addedToPhrase;
	int currentPos;
}
