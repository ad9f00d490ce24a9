/*
 * Keeps an email-field query's field, raw value and phrase flag together with a prebuilt query
 * that rewrite returns in its place. extractTerms adds nothing. equals and hashCode use field,
 * value, phrase flag and boost, but not the prebuilt query, so field and value must be non-null.
 */
package com.ibm.es.nuvo.search.query.lucene;

import java.util.Set;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.search.Query;

/**
 * 
 * New Query subtype to preserve the unanalyzed field value
 * 
 */
public class EmailQuery extends Query {
	private static final String COPYRIGHT = "Acme Confidential OCO " //$NON-NLS-1$
			+ "Source Materials Program Number: " //$NON-NLS-1$
			+ "5724-V36 (c) Copyright Acme Ltd. " //$NON-NLS-1$
			+ "2006, 2008. All Rights Reserved." //$NON-NLS-1$
			+ "The source code for this program is " //$NON-NLS-1$
			+ "not published or otherwise divested of " //$NON-NLS-1$
			+ "its trade secrets, irrespective of what " //$NON-NLS-1$
			+ "has been deposited with the U.S. " //$NON-NLS-1$
			+ "Copyright Office."; //$NON-NLS-1$
	
	private static final long serialVersionUID = -1745992577144530001L;
	private String field;
	private String value;
	private boolean isPhrase;
	private Query rewritten;
	
	public EmailQuery(String field, String value, boolean isPhrase,
	        Query rewritten) {
		super();
		this.field = field;
		this.value = value;
		this.isPhrase = isPhrase;
		this.rewritten = rewritten;
	}
	
	public void extractTerms(Set terms) {
		// Ignored, no terms to extract, since
		// this .. is an unanalyzed field
	}
	
	public String toString(String field) {
		StringBuilder sb = new StringBuilder();
		// The field argument is ignored; output is field:value, or field:"value" for a phrase.
		sb.append(this.field).append(":"); //$NON-NLS-1$
		if (this.isPhrase) {
			sb.append('"').append(this.value).append('"');
		}
		else {
			sb.append(this.value);
		}
		return sb.toString();
	}
	
	public boolean equals(Object o) {
		if (o instanceof EmailQuery) {
			EmailQuery eq = (EmailQuery) o;
			return this.field.equals(eq.field) && this.value.equals(eq.value)
			        && this.isPhrase == eq.isPhrase
			        && this.getBoost() == eq.getBoost();
		}
		return false;
	}
	
	public int hashCode() {
		return Float.floatToIntBits(getBoost()) ^ this.field.hashCode()
		        ^ this.value.hashCode() ^ (this.isPhrase ? 1 : 0);
	}
	
	public String getField() {
		return this.field;
	}
	
	public String getValue() {
		return this.value;
	}
	
	public boolean isPhrase() {
		return this.isPhrase;
	}
	
	public Query getRewritten() {
		return this.rewritten;
	}
	
	/**
	 * The stored query is returned as given, ignoring the reader; this query's boost is not copied
	 * onto it.
	 */
	public Query rewrite(IndexReader reader) {
		return this.rewritten;
	}
}
