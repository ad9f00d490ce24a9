/*
 * Turns a collection of query elements into one weighted Lucene query over the "_plain" field and
 * runs it against an index directory. It then either writes ranked file names with scores to a
 * result file or hands back the raw hits. Each element is visited: most kinds build a boosted term
 * query, while wrapper kinds visit their inner element and lower its boost. The query travels back
 * through the visit_result field, and readers for the hits-returning path are cached per
 * directory.
 */
package com.ibm.supa.linker.search;

import com.ibm.supa.linker.exceptions.UnReachableCode;
import com.ibm.supa.linker.search.querys.building.QueryElementVisitor;
import com.ibm.supa.linker.search.querys.elements.ClassCommentQueryElement;
import com.ibm.supa.linker.search.querys.elements.ClassNameQueryElement;
import com.ibm.supa.linker.search.querys.elements.FunctionArgumentQueryElement;
import com.ibm.supa.linker.search.querys.elements.FunctionCommentQueryElement;
import com.ibm.supa.linker.search.querys.elements.FunctionNameQueryElement;
import com.ibm.supa.linker.search.querys.elements.IdentifierQueryElement;
import com.ibm.supa.linker.search.querys.elements.QueryElement;
import com.ibm.supa.linker.search.querys.elements.SubWordQueryElement;
import com.ibm.supa.linker.search.querys.elements.SuperClassNameQueryElement;
import com.ibm.supa.linker.search.querys.elements.SynonymQueryElement;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.apache.lucene.document.Document;
import org.apache.lucene.index.CorruptIndexException;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.Hits;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.TermQuery;

public class LuceneSearch implements LinkerSearchAlgorithm, QueryElementVisitor {

	/**
	 * Static, so constructing any instance replaces the directories that every instance searches
	 * and writes to.
	 */
	public static String inedx_directory_;

	public static String result_directory_;

	public static String result_file_name_directory_;

	/** The reader of each index directory searched, reused while its index is unchanged. */
	private static final Map<String, IndexReader> readers_ = new HashMap<String, IndexReader>();

	/**
	 * Weights per element kind: a class name match counts three times as much as a plain
	 * identifier match.
	 */
	public final static float BOOST_IdentifierQueryElement = 2;
	public final static float BOOST_SubWordQueryElement = 1;
	public final static float BOOST_FunctionNameQueryElement = 4;
	public final static float BOOST_FunctionCommentQueryElement = 2;
	public final static float BOOST_FunctionArgument = 2;
	public final static float BOOST_ClassNameQueryElement = 6;
	public final static float BOOST_SuperClassNameQueryElement = 2;
	public final static float BOOST_ClassCommentQueryElement = 4;
	public final static float BOOST_SynonymQueryElement = 1;

	/**
	 * Holds the query built by the most recent accept; it is reset to null before each visit so
	 * the asserts can catch an element that produced none.
	 */
	Query visit_result;

	public LuceneSearch(String inedx_directory, String result_directory,
			String result_file_name_directory) {
		inedx_directory_ = inedx_directory;
		result_directory_ = result_directory;
		result_file_name_directory_ = result_file_name_directory;
	}

	/**
	 * Matches the exact word in the "_plain" field, weighted by the given boost.
	 */
	private Query buildTermQuery(String word, float boost) {
		Term term = new Term("_plain", word);
		TermQuery result = new TermQuery(term);
		result.setBoost(boost);
		return result;
	}

	/**
	 * Wrapped elements score below their inner element: a SubWord around an identifier gives 2 - 1
	 * = 1, a synonym around a class name gives 6 - 1 = 5, and two SubWord layers around an
	 * identifier bring the boost down to 0.
	 */
	private Query handleSubElement(QueryElement sub_element, float factor) {
		visit_result = null;
		sub_element.accept(this);
		assert (visit_result != null);
		float boost = visit_result.getBoost();
		float new_boost = boost - factor;
		visit_result.setBoost(new_boost);
		return visit_result;
	}

	/**
	 * Builds the query, searches it with a reader opened just for this call, and writes the ranked
	 * results to the result file.
	 */
	@Override
	public void execute(Collection<QueryElement> elements) throws Exception {
		BooleanQuery query = buildQuery(elements);
		LinkedList<QueryResults> result = search(query);
		buildOutput(result);

	}
	
	/**
	 * Skips the file output and returns the Hits, built on the cached reader so the caller can
	 * still read documents and scores after the call returns.
	 */
	public Hits executeWithHitsResult(Collection<QueryElement> elements) throws Exception{
		BooleanQuery query = buildQuery(elements);
		IndexSearcher searcher = new IndexSearcher(sharedReader(inedx_directory_));
		return searcher.search(query); 
	}

	/**
	 * Returns the reader of an index directory, shared by the searches while its index is unchanged.
	 * After a change a new one is opened, and the old one is not closed, as Hits may still read it.
	 */
	public static IndexReader sharedReader(String directory) throws IOException {
		synchronized (readers_) {
			IndexReader reader = readers_.get(directory);
			if (reader == null || !reader.isCurrent()) {
				reader = IndexReader.open(directory);
				readers_.put(directory, reader);
			}
			return reader;
		}
	}

	private void buildOutput(LinkedList<QueryResults> result)
			throws IOException {
		// The file name is appended straight to result_directory_ with no separator, so the
		// directory string must end with one.
		File output_file = new File(result_directory_
				+ result_file_name_directory_);
		FileWriter output_writer = new FileWriter(output_file);
		for (QueryResults current : result) {
			float score = current.getScore();
			String name = current.getFileName();
			// Keeps the text after the last backslash, so C:\src\Foo.java with score 0.5 becomes
			// the line "Foo.java   0.5"; a name without a backslash gives -1 and stays whole.
			int index = name.lastIndexOf("\\");
			String file_name = name.substring(index + 1);
			String output = file_name + "   " + score + "\n";
			output_writer.write(output);

		}
		output_writer.close();
	}

	private LinkedList<QueryResults> search(BooleanQuery query)
			throws CorruptIndexException, IOException {
		// Opens its own reader rather than the cached one, and closes it only after every hit's
		// path and score has been copied out, since Hits reads documents lazily.
		IndexReader reader = IndexReader.open(inedx_directory_);
		try {
		IndexSearcher searcher = new IndexSearcher(reader);
		Hits hits = searcher.search(query);
		LinkedList<QueryResults> result = new LinkedList<QueryResults>();
		for (int i = 0; i < hits.length(); i++) {
			Document d = hits.doc(i);
			String name = d.get("path");
			float score = hits.score(i);
			QueryResults current_hit = new QueryResults(new StringBuilder(name),
					score);
			result.add(current_hit);
		}
		return result;
		} finally {
			reader.close();
		}
	}

	/**
	 * Joins every element as an optional (SHOULD) clause, so a document matching any one term is a
	 * hit; an empty collection gives an empty query.
	 */
	private BooleanQuery buildQuery(Collection<QueryElement> elements) {
		BooleanQuery query = new BooleanQuery();
		int number_of_clauses = 0;
		for (QueryElement element : elements) {
			number_of_clauses++;
			visit_result = null;
			element.accept(this);
			assert (visit_result != null);
			Query intermediate_query = visit_result;
			// nest the query built so far to stay below the clause limit
			if (number_of_clauses >= BooleanQuery.getMaxClauseCount()) {
				// With a limit of 1024, the 1024th element moves the first 1023 clauses into a
				// nested query, leaving the top query with that query plus the new element. The
				// count restarts at 1 for the nested clause, so later wraps happen whenever the
				// top query already holds 1024 clauses.
				number_of_clauses = 1;
				BooleanQuery temp = new BooleanQuery();
				temp.add(query, BooleanClause.Occur.SHOULD);
				query = temp;
			}
			query.add(intermediate_query, BooleanClause.Occur.SHOULD);
		}
		return query;
	}

	@Override
	public void visit(IdentifierQueryElement queryElement) {
		Query result = buildTermQuery(queryElement.identifier(),
				BOOST_IdentifierQueryElement);
		this.visit_result = result;

	}

	/**
	 * Wrapper elements reuse the inner element's query, with its boost lowered by one through
	 * handleSubElement.
	 */
	@Override
	public void visit(SubWordQueryElement queryElement) {
		Query result = handleSubElement(queryElement.subElement(),
				BOOST_SubWordQueryElement);
		this.visit_result = result;
	}

	@Override
	public void visit(FunctionNameQueryElement queryElement) {
		Query result = buildTermQuery(queryElement.identifier(),
				BOOST_FunctionNameQueryElement);
		this.visit_result = result;
	}

	@Override
	public void visit(FunctionCommentQueryElement queryElement) {
		Query result = buildTermQuery(queryElement.identifier(),
				BOOST_FunctionCommentQueryElement);
		this.visit_result = result;
	}

	@Override
	public void visit(FunctionArgumentQueryElement queryElement) {
		Query result = buildTermQuery(queryElement.identifier(),
				BOOST_FunctionArgument);
		this.visit_result = result;
	}

	@Override
	public void visit(ClassNameQueryElement queryElement) {
		Query result = buildTermQuery(queryElement.identifier(),
				BOOST_ClassNameQueryElement);
		this.visit_result = result;
	}

	@Override
	public void visit(SuperClassNameQueryElement queryElement) {
		Query result = buildTermQuery(queryElement.identifier(),
				BOOST_SuperClassNameQueryElement);
		this.visit_result = result;
	}

	@Override
	public void visit(ClassCommentQueryElement queryElement) {
		Query result = buildTermQuery(queryElement.identifier(),
				BOOST_ClassCommentQueryElement);
		this.visit_result = result;
	}

	@Override
	public void visit(SynonymQueryElement queryElement) {
		Query result = handleSubElement(queryElement.subElement(),
				BOOST_SynonymQueryElement);
		this.visit_result = result;
	}

	/**
	 * Fallback overload for element types that have no dedicated visit method; reaching it throws.
	 */
	@Override
	public void visit(QueryElement queryElement) {
		throw new UnReachableCode();
	}

}
