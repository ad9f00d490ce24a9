/*
 * Builds a Lucene BooleanQuery from query elements and searches the index in a directory held in a
 * static field. executeWithHitsResult drives the flow: buildQuery visits each element and collects
 * the clause each visit leaves in visit_result, and the finished query is run through a searcher
 * over the linker's shared reader for that directory. Element kinds, boosts and clause nesting
 * follow the Java query builder. execute does nothing.
 */
package com.ibm.supa.demo.linker.search;

import com.ibm.supa.demo.linker.exceptions.UnReachableCode;
import com.ibm.supa.linker.search.querys.building.QueryElementVisitor;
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

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.Hits;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.TermQuery;

public class LuceneSearch implements LinkerSearchAlgorithm, QueryElementVisitor
{
	Query visit_result;
	/**
	 * Static, so each constructor call changes the directory every instance searches, and the most
	 * recent instance's directory wins.
	 */
	public static String inedx_directory_;

	public LuceneSearch( String inedx_directory )
	{
		LuceneSearch.inedx_directory_ = inedx_directory;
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
		// Cleared first so the assert notices an inner element that set no clause; getBoost below
		// needs a non-null result.
		this.visit_result = null;
		sub_element.accept( this );
		assert( this.visit_result != null );
		float boost = this.visit_result.getBoost( );
		// A synonym of a class name becomes 6 - 1 = 5; a sub-word nested in a sub-word of an
		// identifier loses 1 per level, ending at 0.
		float new_boost = boost - factor;
		this.visit_result.setBoost( new_boost );
		return this.visit_result;
	}

	/**
	 * Does no work and returns nothing; results come only from executeWithHitsResult.
	 */
	@Override
	public void execute( Collection<QueryElement> elements ) throws Exception
	{

	}

	public Hits executeWithHitsResult( Collection<QueryElement> elements ) throws Exception
	{
		// Rebuilt on every call; visit_result is reused across calls, so they must not overlap on
		// one instance.
		BooleanQuery query = buildQuery( elements );

		// Hits loads documents lazily through the searcher, so the reader must stay open while
		// the result is read. The linker's searches share one reader a directory.
		IndexReader reader = com.ibm.supa.linker.search.LuceneSearch.sharedReader( LuceneSearch.inedx_directory_ );
		// A new searcher is created per call over the shared reader, and the Hits it returns are
		// ordered by score.
		IndexSearcher searcher = new IndexSearcher( reader );

		return searcher.search( query );
	}

	private BooleanQuery buildQuery( Collection<QueryElement> elements )
	{
		BooleanQuery query = new BooleanQuery( );

		int number_of_clauses = 0;

		for ( QueryElement element : elements )
		{
			// Reset per element so an empty visit is seen as null rather than reusing the previous
			// clause.
			this.visit_result = null;
			element.accept( this );
			assert( this.visit_result != null );
			Query intermediate_query = this.visit_result;
			// Elements with empty visits reach this only when assertions are off, and they are
			// skipped uncounted.
			if ( intermediate_query == null )
			{
				continue;
			}
			number_of_clauses++;

			// nest the query so far to stay below the clause limit
			if ( number_of_clauses >= BooleanQuery.getMaxClauseCount( ) )
			{
				// With a limit of 1024, the first 1023 clauses fill the top query; the 1024th
				// wraps it into one nested clause, counted as 1, then is added beside it.
				number_of_clauses = 1;

				BooleanQuery temp = new BooleanQuery( );
				temp.add( query, BooleanClause.Occur.SHOULD );
				query = temp;
			}

			query.add( intermediate_query, BooleanClause.Occur.SHOULD );
		}

		return query;
	}

	/**
	 * Class names weigh 6, function names and class comments 4, the other term kinds 2.
	 */
	public static final float BOOST_IdentifierQueryElement = 2;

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

	public static final float BOOST_FunctionCommentQueryElement = 2;

	@Override
	public void visit( FunctionCommentQueryElement queryElement )
	{
		Query result = buildTermQuery( queryElement.identifier( ), BOOST_FunctionCommentQueryElement );
		this.visit_result = result;
	}

	/**
	 * The convention, block and sub-block kinds add no clause here.
	 */
	public void visit( FunctionConventionQueryElement queryElement )
	{

	}

	public static final float BOOST_FunctionArgument = 2;

	@Override
	public void visit( FunctionArgumentQueryElement queryElement )
	{
		Query result = buildTermQuery( queryElement.identifier( ), BOOST_FunctionArgument );
		this.visit_result = result;
	}

	public static final float BOOST_ClassNameQueryElement = 6;

	@Override
	public void visit( ClassNameQueryElement queryElement )
	{
		Query result = buildTermQuery( queryElement.identifier( ), BOOST_ClassNameQueryElement );
		this.visit_result = result;
	}

	public static final float BOOST_SuperClassNameQueryElement = 2;

	@Override
	public void visit( SuperClassNameQueryElement queryElement )
	{
		Query result = buildTermQuery( queryElement.identifier( ), BOOST_SuperClassNameQueryElement );
		this.visit_result = result;
	}

	public static final float BOOST_ClassCommentQueryElement = 4;

	@Override
	public void visit( ClassCommentQueryElement queryElement )
	{
		Query result = buildTermQuery( queryElement.identifier( ), BOOST_ClassCommentQueryElement );
		this.visit_result = result;
	}

	public void visit( ComponentConventionQueryElement queryElement )
	{

	}

	public static final float BOOST_SynonymQueryElement = 1;

	@Override
	public void visit( SynonymQueryElement queryElement )
	{
		Query result = handleSubElement( queryElement.subElement( ), BOOST_SynonymQueryElement );
		this.visit_result = result;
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
	 * An element dispatched here stops the build with an unchecked exception.
	 */
	@Override
	public void visit( QueryElement queryElement )
	{
		throw ( new UnReachableCode( ) );
	}
}
