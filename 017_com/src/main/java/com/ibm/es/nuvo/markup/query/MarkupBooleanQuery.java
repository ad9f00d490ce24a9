/*
 * Base for markup boolean queries built on Lucene's BooleanQuery. Every add goes through
 * add(Query, Occur). That method links child markup queries to this one as their father, passes a
 * NOT-in-path mark down to them, skips attribute children under annotation queries, and keeps
 * minimum should-match at 0 once a MUST clause exists or at 1 for SHOULD-only clauses.
 * getBooleanQuery turns the tree into a plain Lucene BooleanQuery, and the has* methods search the
 * tree recursively.
 */
package com.ibm.es.nuvo.markup.query;

import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.Query;

public abstract class MarkupBooleanQuery 
	extends BooleanQuery implements MarkupQuery {


	private static final long serialVersionUID = -422044292454057772L;
	/**
	 * Set when this query is added as a clause of another markup boolean query.
	 */
	private MarkupBooleanQuery father;
	/**
	 * Not consulted by add here; MarkupContainsQuery.rewrite passes it to its copy.
	 */
	BooleanClause.Occur defaultOccur;
	
	private boolean containsNOTInItsPath;
	private boolean isContainsQuery;
	private boolean isAttributeQuery;
	private boolean isAnnotationQuery;
	/**
	 * Set by the first MUST clause and never cleared; while true, requests for a minimum of 1 are
	 * ignored.
	 */
	private boolean hasMustClause;
	
	private static final String COPYRIGHT = "(c) Copyright Example Corp. All Rights Reserved.";
	
	MarkupBooleanQuery(BooleanClause.Occur defaultOccur) {
		super();
		this.defaultOccur = defaultOccur;
		containsNOTInItsPath = false;
		isAttributeQuery = false;
		isContainsQuery = false;
		isAnnotationQuery = false;
		hasMustClause = false;
	}

	MarkupBooleanQuery(boolean disableCoord, BooleanClause.Occur defaultOccur) {
		super(disableCoord);
		this.defaultOccur = defaultOccur;
		containsNOTInItsPath = false;
	}

	/**
	 * The required flag plays no part.
	 */
	public void add(Query query, BooleanClause.Occur occur, boolean required)  {
		add(query, occur);
	}


	public void add(BooleanClause clause, boolean required) {
		 add(clause);
	}

	public void add(Query query, BooleanClause.Occur occur) {
		if (query instanceof MarkupBooleanQuery) {
			// An attribute child under an annotation query is reported and not added, and the
			// should-match minimum is left unchanged.
			if ( (((MarkupBooleanQuery) query).isAttributeQuery()) && this.isAnnotationQuery()) { 
				System.err.println("We do not allow some attributes in Annotation tags. We will ignore it.");
				return;
			} else {			
				((MarkupBooleanQuery) query).setFather(this);
				// A child is marked when it is added as MUST_NOT or when this query already
				// carries the mark; the check happens only at add time.
				if (occur == BooleanClause.Occur.MUST_NOT || this.containsNOTInItsPath()) {
					((MarkupBooleanQuery) query).setContainsNOTInItsPath();			
				}
			}
		}
		// Example: SHOULD a sets the minimum to 1; MUST b then sets hasMustClause and the minimum
		// to 0; a later SHOULD c asks for 1, which is ignored, so the minimum stays 0.
		if (occur == BooleanClause.Occur.MUST) {
			hasMustClause = true;
			this.setMinimumNumberShouldMatch(0);
		} else if (occur == BooleanClause.Occur.SHOULD){
			this.setMinimumNumberShouldMatch(1);
		}
		super.add(new BooleanClause(query, occur));
	}

	@Override
	public void add(BooleanClause clause)  {
			this.add(clause.getQuery(), clause.getOccur());
	}

	
	/**
	 * Only 0 and 1 have an effect; any other value is ignored.
	 */
	public void setMinimumNumberShouldMatch(int min) {
		if (min == 0) {
			super.setMinimumNumberShouldMatch(0);
		} else if (min == 1 && !hasMustClause) {
			super.setMinimumNumberShouldMatch(1);			
		}
		// does nothing if min = 1 and hasMustClause = true
	}


	/**
	 * Copies each clause with its occurrence, replacing markup children by their flattened form:
	 * boolean ones recursively, leaves through their own getBooleanQuery. A null result is
	 * dropped, so a contains child with nothing to add leaves no clause.
	 */
	public BooleanQuery getBooleanQuery(boolean includeContext, BooleanClause.Occur occur) {
		BooleanQuery bQuery = new BooleanQuery();
		BooleanClause[] clauses = this.getClauses();

		for (int i=0; i<clauses.length; i++) {
			Query query = clauses[i].getQuery();
			if (query instanceof MarkupQuery) {
				if (query instanceof MarkupBooleanQuery) {
					if (query instanceof MarkupContainsQuery) {
						query = ((MarkupContainsQuery) query).getBooleanQuery(includeContext, occur);
					}else {
						query = ((MarkupBooleanQuery) query).getBooleanQuery(includeContext, occur);
					}
				} else if (query instanceof MarkupLeafQuery)
					query = ((MarkupLeafQuery) query).getBooleanQuery();
			} 
			if (query != null)
				bQuery.add(query, clauses[i].getOccur());
		}
		return bQuery;
	}


	public MarkupBooleanQuery getFather() {
		return father; 
	}

	void setFather(MarkupBooleanQuery father) {
		this.father=father;
	}

	boolean containsNOTInItsPath() {
		return containsNOTInItsPath;
	}

	void setContainsNOTInItsPath() {
		this.containsNOTInItsPath = true;
	}

	/**
	 * This level has no context of its own, so the answer comes only from nested contains queries
	 * whose context is a target element.
	 */
	public boolean hasTargetElements() {

		BooleanClause[] clauses = this.getClauses();

		for (int i=0; i<clauses.length; i++) {
			Query query = clauses[i].getQuery();

			if (query instanceof MarkupBooleanQuery) {
				if (query instanceof MarkupContainsQuery) {
					if (((MarkupContainsQuery) query).hasTargetElements()) 
						return true;
				} else if (((MarkupBooleanQuery)query).hasTargetElements())
					return true;
			}
		}
		return false;
	}

	/**
	 * True if this query or any nested markup boolean query is a MarkupContainsQuery.
	 */
	public boolean hasContainsSubNodes() {
		if (this instanceof MarkupContainsQuery) return true;

		BooleanClause[] clauses = this.getClauses();

		for (int i=0; i<clauses.length; i++) {
			Query query = clauses[i].getQuery();

			if (query instanceof MarkupBooleanQuery) {
				if (((MarkupBooleanQuery)query).hasContainsSubNodes()) 
						return true;
			}
		}
		return false;
	}

	public boolean isContainsQuery() {
		return isContainsQuery;
	}

	public boolean isAnnotationQuery() {
		return isAnnotationQuery;
	}

	public boolean isAttributeQuery() {
		return isAttributeQuery;
	}

	void setContainsQuery() {
		isContainsQuery = true;
	}

	void setAttributeQuery() {
		isAttributeQuery = true;
	}
	
	void setAnnotationQuery() {
		isAnnotationQuery = true;
	}
	
	public String toString() {
		return this.toString(0);
	}
	
	abstract public String toString(int space);
	
	/**
	 * Returns a string of space blanks; zero or a negative value gives an empty string.
	 */
	String indentToStr (int space) {
		String s="";
		for (int i = 0; i<space; i++) s+=" ";
		return s;
	}
	
	/**
	 * Compares clause arrays in order. Flags, father and minimum should-match are not part of the
	 * comparison, and subclasses add their own type checks.
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof MarkupBooleanQuery)) return false;
		
		MarkupBooleanQuery markupBooleanQuery = (MarkupBooleanQuery) obj;
		BooleanClause[] myClauses = getClauses();
		BooleanClause[] hisClauses = markupBooleanQuery.getClauses();
		
		if (myClauses == null && hisClauses == null) return true;
		
		if (myClauses == null || hisClauses == null || hisClauses.length != myClauses.length)
			return false;
		
		for(int i=0; i<myClauses.length; i++)
			if (!myClauses[i].equals(hisClauses[i])) return false;
		
		return true;
	}
}
