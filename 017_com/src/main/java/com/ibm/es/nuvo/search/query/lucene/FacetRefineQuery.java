/*
 * Matches documents holding one term in a category field whose text joins a root path and a value.
 * The term is built once in the constructor, and rewrite swaps this query for a plain TermQuery on
 * that term with the same boost, so this class never scores documents itself. Equality and hashing
 * depend on the root path, the value and the boost, but not on the category field.
 */
package com.ibm.es.nuvo.search.query.lucene;

import java.util.Objects;
import java.util.Set;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.TermQuery;
import org.apache.lucene.util.ToStringUtils;

/**
 * A query that matches all documents that have a specific term
 * in the facet table.
 */
public class FacetRefineQuery extends Query	{
  private static final String COPYRIGHT =
    "Acme Confidential " +
    "OCO Source Materials " +
    "Program Number: 5724-V36 " +
    "(c) Copyright Acme Ltd. " +
      "2006, 2008. " +
    "All Rights Reserved." +
    "The source code for this program is not published or otherwise " +
    "divested of its trade secrets, irrespective of what has " +
    "been deposited with the U.S. Copyright Office.";
	private static final long serialVersionUID = -1745992577144530001L;
	
	private String categoryField;
	private String rootPath;
	private String value;
	private Term term;
	
	public FacetRefineQuery(String categoryField, String rootPath, String value) {
		this.categoryField = categoryField;
		this.rootPath = rootPath;
		this.value = value;
		// The term text is rootPath, then a fixed separator character, then value; for example
		// root path "a/b" and value "x" give "a/b", the separator and "x" in field categoryField.
		term = new Term(categoryField, rootPath + "\uf749" + value);
	}
	
	
	/**
	 * Leaves the given set unchanged, so nothing collecting terms from this query receives any.
	 */
	public void extractTerms(Set terms) {
  }
	
	public String toString(String field) {
		// Prints the lowercased root path rather than the field argument or categoryField; a null
		// rootPath throws here.
		return rootPath.toLowerCase() + ":\"" + value + '"' + ToStringUtils.boost(getBoost());
	}
	
	public boolean equals(Object o) {
		if (o instanceof FacetRefineQuery)  {
			FacetRefineQuery other = (FacetRefineQuery)o;
			// categoryField is not compared, which matches hashCode below leaving it out too.
			if (!rootPath.equals(other.rootPath)) return false;
			if (!value.equals(other.value)) return false;
			return (this.getBoost() == other.getBoost());
		}
		return false;
	}
	
	public int hashCode() {
		return Objects.hash(rootPath, value, getBoost());
	}
	
	public String getRootPath() {
		return rootPath;
	}
	
	public String getValue() {
		return value;
	}
	
	public String getCategoryField() {
		return categoryField;
	}
	
	public Term getTerm() {
		return term;
	}
		
	public Query rewrite(IndexReader reader) {
		// The reader is not consulted; the boost is copied so the rewritten query scores with the
		// same weight.
		TermQuery tq = new TermQuery(getTerm());
		tq.setBoost(getBoost());
		return tq; 
	}

}
