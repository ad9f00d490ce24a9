/*
 * Builds a Lucene BooleanQuery from a fixed collection of query elements by visiting each one and
 * collecting the clause it leaves in visit_result. Identifiers, function names and function or
 * component conventions become exact term queries on the _plain field, sub-words reuse their inner
 * clause with a lowered boost, and the class, comment, argument, synonym and block kinds produce
 * nothing. Clauses are joined with SHOULD and nested when the clause limit is reached.
 */
package com.ibm.supa.demo.linker.search;

import com.ibm.supa.demo.linker.exceptions.UnReachableCode;
import com.ibm.supa.linker.search.querys.elements.BlockCommentQueryElement;
import com.ibm.supa.linker.search.querys.elements.BlockNameQueryElement;
import com.ibm.supa.linker.search.querys.elements.ClassCommentQueryElement;
import com.ibm.supa.linker.search.querys.elements.ClassNameQueryElement;
import com.ibm.supa.linker.search.querys.elements.ComponentConventionQueryElement;
import com.ibm.supa.linker.search.querys.elements.FunctionArgumentQueryElement;
import com.ibm.supa.linker.search.querys.elements.FunctionCommentQueryElement;
import com.ibm.supa.linker.search.querys.elements.FunctionConventionQueryElement;
import com.ibm.supa.linker.search.querys.elements.FunctionNameQueryElement;
import com.ibm.supa.linker.search.querys.elements.IdentifierQueryElement;
import com.ibm.supa.linker.search.querys.elements.QueryElement;
import com.ibm.supa.linker.search.querys.elements.SubBlockCommentQueryElement;
import com.ibm.supa.linker.search.querys.elements.SubBlockNameQueryElement;
import com.ibm.supa.linker.search.querys.elements.SubWordQueryElement;
import com.ibm.supa.linker.search.querys.elements.SuperClassNameQueryElement;
import com.ibm.supa.linker.search.querys.elements.SynonymQueryElement;

import java.util.Collection;

import org.apache.lucene.index.Term;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.TermQuery;

public class BuildPlxLuceneQuery implements BuildLuceneQuery
{
	/**
	 * Clause hand-off from a visit overload back to its caller; shared state, so builds on one
	 * instance must not overlap.
	 */
	Query visit_result;
	Collection<QueryElement> elements;

	public BuildPlxLuceneQuery( Collection<QueryElement> queryElements )
	{
		this.elements = queryElements;
	}

	// return a query with a single term
	private Query buildTermQuery( String word, float boost )
	{
		Term term = new Term( "_plain", word );
		TermQuery result = new TermQuery( term );
		result.setBoost( boost );
		return result;
	}

	// visits the sub element and lowers its boost by the given factor
	private Query handleSubElement( QueryElement sub_element, float factor )
	{
		this.visit_result = null;
		sub_element.accept( this );
		assert( this.visit_result != null );
		float boost = this.visit_result.getBoost( );
		// Identifiers weigh only 1 here, so a sub-word of an identifier ends at 1 - 1 = 0, while a
		// sub-word of a function name gets 4 - 1 = 3.
		float new_boost = boost - factor;
		this.visit_result.setBoost( new_boost );
		return this.visit_result;
	}

	public BooleanQuery buildQuery( )
	{
		BooleanQuery query = new BooleanQuery( );

		int number_of_clauses = 0;

		for ( QueryElement element : this.elements )
		{
			// Counted before the visit, so elements with empty visits still advance the counter;
			// once 1024 elements have been seen, the next one that yields a clause triggers
			// nesting, however few clauses were added.
			number_of_clauses++;

			this.visit_result = null;
			element.accept( this );
			assert( this.visit_result != null );
			if ( this.visit_result == null )
			{
				continue;
			}
			Query intermediate_query = this.visit_result;

			// nest the query so far to stay below the clause limit
			if ( number_of_clauses >= BooleanQuery.getMaxClauseCount( ) )
			{
				// The value 1 stands for the nested previous query, which is now the top query's
				// first clause.
				number_of_clauses = 1;

				BooleanQuery temp = new BooleanQuery( );
				temp.add( query, BooleanClause.Occur.SHOULD );
				query = temp;
			}

			// SHOULD makes every clause optional, so a document can match on any one term.
			query.add( intermediate_query, BooleanClause.Occur.SHOULD );
		}

		return query;
	}

	public static final float BOOST_IdentifierQueryElement = 1;

	@Override
	public void visit( IdentifierQueryElement queryElement )
	{

		Query result = buildTermQuery( queryElement.identifier( ), BOOST_IdentifierQueryElement );
		this.visit_result = result;
	}

	public static final float BOOST_SubWordQueryElement = 1;

	@Override
	public void visit( SubWordQueryElement queryElement )
	{
		Query result = handleSubElement( queryElement.subElement( ), BOOST_SubWordQueryElement );

		this.visit_result = result;

	}

	public static final float BOOST_FunctionNameQueryElement = 4;

	@Override
	public void visit( FunctionNameQueryElement queryElement )
	{
		Query result = buildTermQuery( queryElement.identifier( ), BOOST_FunctionNameQueryElement );
		this.visit_result = result;
	}

	/**
	 * Function comments, arguments, class and superclass names, class comments, synonyms and the
	 * block kinds have empty visits here and leave visit_result null.
	 */
	@Override
	public void visit( FunctionCommentQueryElement queryElement )
	{

	}

	/**
	 * Conventions weigh the same as function names.
	 */
	public static final float BOOST_FunctionConventionQueryElement = 4;

	public void visit( FunctionConventionQueryElement queryElement )
	{
		Query result = buildTermQuery(
				queryElement.identifier( ), BOOST_FunctionConventionQueryElement );
		this.visit_result = result;
	}

	public static final float BOOST_ComponentConventionQueryElement = 4;

	public void visit( ComponentConventionQueryElement queryElement )
	{
		Query result = buildTermQuery(
				queryElement.identifier( ), BOOST_ComponentConventionQueryElement );
		this.visit_result = result;
	}

	@Override
	public void visit( FunctionArgumentQueryElement queryElement )
	{

	}

	@Override
	public void visit( ClassNameQueryElement queryElement )
	{

	}

	@Override
	public void visit( SuperClassNameQueryElement queryElement )
	{

	}

	@Override
	public void visit( ClassCommentQueryElement queryElement )
	{

	}

	@Override
	public void visit( SynonymQueryElement queryElement )
	{

	}

	public void visit( BlockCommentQueryElement queryElement )
	{

	}

	public void visit( BlockNameQueryElement queryElement )
	{
	}

	public void visit( SubBlockCommentQueryElement queryElement )
	{

	}

	public void visit( SubBlockNameQueryElement queryElement )
	{
	}

	/**
	 * An element dispatched to the base-type overload aborts buildQuery with an unchecked
	 * exception.
	 */
	@Override
	public void visit( QueryElement queryElement )
	{
		throw ( new UnReachableCode( ) );
	}
}
