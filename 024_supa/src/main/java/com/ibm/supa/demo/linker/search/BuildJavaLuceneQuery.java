/*
 * Turns a collection of query elements into one Lucene BooleanQuery by visiting each element. Each
 * visit overload leaves its clause in the shared visit_result field, which buildQuery reads right
 * after accept returns. Name-like elements become single-term queries on the _plain field with a
 * fixed boost per kind, sub-word and synonym elements reuse their inner element's clause at a
 * lower boost, and the remaining kinds add nothing. The elements must be set through the
 * one-argument constructor or init before buildQuery runs.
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

public class BuildJavaLuceneQuery implements BuildLuceneQuery
{
	/**
	 * Cleared before each accept and read after it, so one instance must not build two queries at
	 * once.
	 */
	Query visit_result;
	/**
	 * Null after the no-argument constructor until init is called, and buildQuery iterates it
	 * directly.
	 */
	Collection<QueryElement> elements;

	public BuildJavaLuceneQuery()
	{

	}

	public BuildJavaLuceneQuery(Collection<QueryElement> queryElements)
	{
		elements = queryElements;
	}

	public void init(Collection<QueryElement> queryElements)
	{
		elements = queryElements;
	}

	// return a query with a single term
	private Query buildTermQuery(String word, float boost)
	{
		// All clauses target one field, and a TermQuery matches the word exactly as given, with no
		// analysis.
		Term term = new Term("_plain", word);
		TermQuery result = new TermQuery(term);
		result.setBoost(boost);
		return result;
	}

	// visits the sub element and lowers its boost by the given factor
	private Query handleSubElement(QueryElement sub_element, float factor)
	{
		// Clearing first lets the assert catch an inner element whose visit set nothing; otherwise
		// getBoost below would fail on null.
		this.visit_result = null;
		sub_element.accept(this);
		assert (this.visit_result != null);
		float boost = this.visit_result.getBoost();
		// Subtracts rather than scales: a synonym of a class name drops from 6 to 5, and a
		// sub-word of a sub-word of an identifier drops once per level, 2 to 1 to 0.
		float new_boost = boost - factor;
		this.visit_result.setBoost(new_boost);
		return this.visit_result;
	}

	@Override
	public BooleanQuery buildQuery()
	{
		BooleanQuery query = new BooleanQuery();

		int number_of_clauses = 0;

		for (QueryElement element : this.elements)
		{
			this.visit_result = null;
			element.accept(this);
			assert (this.visit_result != null);
			Query intermediate_query = this.visit_result;
			// With assertions disabled, elements whose visit is empty reach here and are skipped
			// without being counted.
			if (intermediate_query == null)
			{
				continue;
			}
			number_of_clauses++;

			// nest the query so far to stay below the clause limit
			if (number_of_clauses >= BooleanQuery.getMaxClauseCount())
			{
				// With a limit of 1024, the first 1023 clauses fill the top query; the 1024th
				// turns that query into one nested clause, counted as 1, and is added beside it.
				number_of_clauses = 1;

				BooleanQuery temp = new BooleanQuery();
				temp.add(query, BooleanClause.Occur.SHOULD);
				query = temp;
			}

			// SHOULD keeps every clause optional, so any single matching term is enough and more
			// matching terms score higher.
			query.add(intermediate_query, BooleanClause.Occur.SHOULD);
		}

		return query;
	}

	/**
	 * Class names weigh most at 6, function names and class comments 4, the other term kinds 2.
	 */
	public static final float BOOST_IdentifierQueryElement = 2;

	@Override
	public void visit(IdentifierQueryElement queryElement)
	{

		Query result = buildTermQuery(queryElement.identifier(), BOOST_IdentifierQueryElement);
		this.visit_result = result;
	}

	/**
	 * Subtracted from the inner clause's boost rather than used as a boost of its own.
	 */
	public static final float BOOST_SubWordQueryElement = 1;

	@Override
	public void visit(SubWordQueryElement queryElement)
	{
		Query result = handleSubElement(queryElement.subElement(), BOOST_SubWordQueryElement);

		this.visit_result = result;

	}

	public static final float BOOST_FunctionNameQueryElement = 4;

	@Override
	public void visit(FunctionNameQueryElement queryElement)
	{
		Query result = buildTermQuery(queryElement.identifier(), BOOST_FunctionNameQueryElement);
		this.visit_result = result;
	}

	public static final float BOOST_FunctionCommentQueryElement = 2;

	@Override
	public void visit(FunctionCommentQueryElement queryElement)
	{
		Query result = buildTermQuery(queryElement.identifier(), BOOST_FunctionCommentQueryElement);
		this.visit_result = result;
	}

	/**
	 * The convention, block and sub-block kinds have empty visits here, so they add no clause.
	 */
	public void visit(FunctionConventionQueryElement queryElement)
	{

	}

	public static final float BOOST_FunctionArgument = 2;

	@Override
	public void visit(FunctionArgumentQueryElement queryElement)
	{
		Query result = buildTermQuery(queryElement.identifier(), BOOST_FunctionArgument);
		this.visit_result = result;
	}

	public static final float BOOST_ClassNameQueryElement = 6;

	@Override
	public void visit(ClassNameQueryElement queryElement)
	{
		Query result = buildTermQuery(queryElement.identifier(), BOOST_ClassNameQueryElement);
		this.visit_result = result;
	}

	public static final float BOOST_SuperClassNameQueryElement = 2;

	@Override
	public void visit(SuperClassNameQueryElement queryElement)
	{
		Query result = buildTermQuery(queryElement.identifier(), BOOST_SuperClassNameQueryElement);
		this.visit_result = result;
	}

	public static final float BOOST_ClassCommentQueryElement = 4;

	@Override
	public void visit(ClassCommentQueryElement queryElement)
	{
		Query result = buildTermQuery(queryElement.identifier(), BOOST_ClassCommentQueryElement);
		this.visit_result = result;
	}

	public void visit(ComponentConventionQueryElement queryElement)
	{

	}

	public static final float BOOST_SynonymQueryElement = 1;

	@Override
	public void visit(SynonymQueryElement queryElement)
	{
		Query result = handleSubElement(queryElement.subElement(), BOOST_SynonymQueryElement);
		this.visit_result = result;
	}

	public void visit(BlockCommentQueryElement queryElement)
	{

	}

	public void visit(BlockNameQueryElement queryElement)
	{

	}

	public void visit(SubBlockCommentQueryElement queryElement)
	{

	}

	public void visit(SubBlockNameQueryElement queryElement)
	{

	}

	/**
	 * An element dispatched to the base-type overload stops buildQuery with an unchecked exception
	 * instead of adding a clause.
	 */
	@Override
	public void visit(QueryElement queryElement)
	{
		throw (new UnReachableCode());
	}
}
