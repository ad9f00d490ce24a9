/*
 * Links a code document to related content. The query text is parsed as a document-level query,
 * and its uri field names a source file. That file's language is read from its categorization
 * field, and the CodeQueryCreator registered for that language in codeLinkerMap turns the file's
 * plain text into a Lucene BooleanQuery. The inherited BaseQueryExecutor flow calls subParse or
 * subCreateQuery to build a CodeQuery and createBaseExecutor to get an Executor, whose subExecute
 * runs the query on its wrappers, pages the hits and converts them into line-annotated results.
 * codeLinkerMap must be set through setCodeLinkerMap before any language lookup, since each lookup
 * reads it.
 */
package com.ibm.supa.linker.search.queries;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.configuration.IndexDescriptor;
import com.ibm.supa.search.SupaResultSet;
import com.ibm.es.nuvo.tokenizer.TokenVector;
import com.ibm.es.nuvo.tokenizer.TokenVectorIterator;
import com.ibm.es.nuvo.tokenizer.TokenizedDocument;
import com.ibm.siapi.SiapiException;
import com.ibm.es.nuvo.api.search.Result;
import com.ibm.es.nuvo.api.search.ResultSet;
import com.ibm.supa.config.ConfigurationLoader;
import com.ibm.supa.config.GlobalConfig;
import com.ibm.supa.demo.linker.search.LuceneSearchQuery;
import com.ibm.supa.docInfo.DocContents;
import com.ibm.supa.docInfo.DocumentCache;
import com.ibm.supa.linker.search.LuceneLinkerSearchFactory;
import com.ibm.supa.linker.util.LinkerSupportInterface;
import com.ibm.supa.search.BaseQueryExecutor;
import com.ibm.supa.search.PenaltyScore;
import com.ibm.supa.search.ResultsProcessor;
import com.ibm.supa.search.SearchUtils;
import com.ibm.supa.search.SearchWrapper;
import com.ibm.supa.search.SpanResultImpl;
import com.ibm.supa.search.SupaQuery;
import com.ibm.supa.search.SupaQueryImpl;
import com.ibm.supa.search.queries.DocLevelQueryUtilities;
import com.ibm.supa.search.spans.SpanResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import org.apache.lucene.document.Document;
import org.apache.lucene.index.Term;
import org.apache.lucene.index.TermDocs;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.Hits;
import org.apache.lucene.search.Query;

/**
 * Linker-support checks use the same language lookup that drives query building, so a uri is
 * supported exactly when its categorization names a language with a registered creator.
 */
public class CodeQueryExecuter extends 
BaseQueryExecutor implements LinkerSupportInterface
{
	/**
	 * The query type built by subCreateQuery carries only the text set by subParse, which
	 * subExecute reads back as the document-level query.
	 */
	public static class CodeQuery extends SupaQueryImpl 
	{

		private static final long serialVersionUID = -7135719484297900987L;

		public CodeQuery(String... collectionIds) throws SiapiException, ExtendedException
		{
			super(collectionIds);
		}

	}

	@Override
	public boolean isLinkerSupported(String uri, String collectionId)
	{
		// A uri is linkable only when one of its categories maps to a CodeQueryCreator.
		String lang = getLanguage(uri, collectionId);

		//no known language means the linker is not supported
		if (lang == null)
		{
			return false;
		}

		return true;
	}

	/** This executor links whole code files; it offers no function-level linker. */
	public boolean isFuncLinkerSupported(String uri, String collectionId)
	{
		return false;
	}

	private String getLanguage(String uri, String collectionId)
	{
		try
		{
			// A wrapper is opened just for this lookup and closed in the finally block, even when
			// the lookup throws; a SiapiException from opening it makes the result null.
			SearchWrapper wrapper = new SearchWrapper(collectionId, null);
			try
			{
				return getLanguage(uri, wrapper);
			}
			finally
			{
				wrapper.close();
			}
		}
		catch (SiapiException e)
		{
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Returns the first category token, in iterator order, that is a codeLinkerMap key. It returns
	 * null when the document or its categorization field is missing, when nothing matches, or when
	 * loading fails.
	 */
	private String getLanguage(String uri, SearchWrapper wrapper)
	{
		GlobalConfig config = ConfigurationLoader.getGlobalConfig();
		try
		{
			TokenizedDocument tDoc = config.getDocumentCache().load(wrapper, uri);
			TokenVector categories = tDoc == null ? null : tDoc.getField("categorization");
			if (categories == null)
			{
				return null;
			}

			TokenVectorIterator it = categories.iterator(TokenVectorIterator.Mode.INDEXER);
			while (it.next())
			{
				String category = it.toString();
				if (codeLinkerMap.get(category) != null)
				{
					return category;
				}
				// A category may carry a prefix ended by this marker character, so the text after
				// its last occurrence is also tried as a key; a category made of any prefix, the
				// marker and "java" matches a "java" key.
				int index = category.lastIndexOf("\uf749");
				if (index >= 0)
				{
					category = category.substring(index + 1);
					if (codeLinkerMap.get(category) != null)
					{
						return category;
					}
				}
			}
		}
		catch (SiapiException e)
		{
			e.printStackTrace();
		}
		catch (ExtendedException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Runs one CodeQuery against the wrappers it was given; subExecute closes them when it ends,
	 * so they serve a single execution.
	 */
	private class Executor extends BaseQueryExecutor.BaseExecutor 
	{
		private CodeQuery cQuery;
		Executor(SupaQuery query, ResultsProcessor processor, SearchWrapper[] wrappers) throws SiapiException 
		{
			super(query, processor, wrappers);
			// The cast throws ClassCastException when the base class passes a query that is not a
			// CodeQuery.
			cQuery = CodeQuery.class.cast(query);
		}

		@Override
		protected ResultSet subExecute() throws SiapiException
		{
			if (this.wrappers.length == 0)
			{
				// With no wrappers there is nothing to search, so an empty result set is returned.
				return new SupaResultSet(null, null, null, null, null, 0, 0, 0, null, false);
			}

			// Get the code query to search with	
			final String allQuery = this.cQuery.getText(); 
			try
			{
				// build a document-level query

				DocLevelQueryUtilities docLevelUtility = new DocLevelQueryUtilities(wrappers[0]);				
				// The text is parsed with _plain as the default field, and the value it gives for
				// the uri field names the code file to link from; without a uri no language is
				// found and only the document-level query runs.
				Query docLevelQuery = docLevelUtility.parseQuery(allQuery, "_plain");
				String uri = docLevelUtility.getFieldValue("uri");	
				String mArtifact = uri == null ? null : getLanguage(uri, wrappers[0]);
			    boolean moreThenOneWrapper = this.wrappers.length>1;   
				
				//start time for measuring the evaluation time
				long startTime = System.currentTimeMillis(); 
				
				//create parameters for both cases
				ArrayList<SpanResult> spanRequestedResults =
					new ArrayList<SpanResult>(); 
				int totalNumOfResults = 0;
	
				// With several wrappers, every hit of each one is converted and merged into a
				// TreeSet before the requested page is cut. The set orders results by SpanResult's
				// natural ordering and drops any that compare equal.
				if (moreThenOneWrapper)
				{
					//merge the results of all wrappers into one
					SortedSet<SpanResult> allResults = new TreeSet<SpanResult>();
					
					for (SearchWrapper curWrapper : this.wrappers)
					{
						try
						{
							Hits hits = getHits(docLevelQuery, uri, mArtifact, curWrapper);
					
							allResults.addAll(getAllResults(hits,curWrapper));
						}
						catch (InstantiationException e)
						{
							e.printStackTrace();
						}
						catch (IllegalAccessException e)
						{
							e.printStackTrace();
						}
					}

					//saved total amount of results
					 totalNumOfResults = allResults.size();	
					 
					//get the requested spans

					SpanResult[] allResultsArr = allResults.toArray(new SpanResult[allResults.size()]);

					// Paging example: with first requested result 10, 5 requested and 12 merged
					// results, only indices 10 and 11 are taken.
					for(int i=cQuery.getFirstRequestedResult() ; 
					i<cQuery.getFirstRequestedResult()+cQuery.getNumRequestedResults() && i<allResultsArr.length ; i++)
					{
						spanRequestedResults.add(allResultsArr[i]);
					}
				}
				else if (wrappers.length==1)
				{
					
					SearchWrapper curWrapper = wrappers[0];

					try
					{
						Hits hits = getHits(docLevelQuery, uri, mArtifact, curWrapper);

						// This total counts every Lucene hit, including hits later skipped because
						// their uri is not found in the index.
						totalNumOfResults = hits.length();
						
						spanRequestedResults = 
							getRequiredResults(hits, curWrapper,cQuery.getFirstRequestedResult(),
									cQuery.getNumRequestedResults());
						
					}
					catch (InstantiationException e)
					{
						e.printStackTrace();
					}
					catch (IllegalAccessException e)
					{
						e.printStackTrace();
					}
				}
				if (spanRequestedResults==null || spanRequestedResults.isEmpty())
				{
					return new SupaResultSet(null, null, null, null, null, 0, 0, 0, null, false);
				}
				
				// Results are loaded before the finally block closes the wrappers, because the
				// visitor reads each result's wrapper and updates its cached property.
				SpanResultImpl[] results = SearchUtils.load(spanRequestedResults,
						cQuery,true,true,new SpanResultImpl.Visitor[] { new SpanResultImpl.Visitor() 
				{
					public void visit(SpanResultImpl resultImpl) throws IOException, SiapiException 
					{
						SearchWrapper wrapper = resultImpl.getSpanResult().getSearchWrapper();
						// Both start and end line are set to the line holding the span's start
						// position.
						int lineIndex = docPosToDocLineIndex(resultImpl.getDocId(), resultImpl.start(), wrapper);
						resultImpl.setStartLine(lineIndex);
						resultImpl.setEndLine(lineIndex);
						String desc = resultImpl.getDescription();
						resultImpl.setDescription(desc);
						wrapper.updateCachedProperty(resultImpl);
					}
				}});

				long evalTime = System.currentTimeMillis()-startTime;

				return new SupaResultSet((Result[]) results, null, null, null, null, evalTime, totalNumOfResults, totalNumOfResults, null, false);
			}
			catch(Exception e)
			{
				if (e instanceof SiapiException)
					throw (SiapiException)e;

				throw new RuntimeException(e);
			}
			finally
			{
				// Each non-null wrapper is closed whether the search succeeded or threw.
				for (SearchWrapper wrapper : wrappers)
				{					
					if (wrapper != null)
					{
						wrapper.close();
					}
				}
			}
		}

		/**
		 * Without a language the document-level query runs alone. Otherwise the creator's clauses
		 * built from the file text are combined with the document-level query as an optional
		 * SHOULD clause, and the creator's resources are released right after building.
		 */
		private Hits getHits(Query docLevelQuery, String uri, String mArtifact, SearchWrapper curWrapper) throws SiapiException, Exception 
		{
			// a boolean OR query of the document-level query
			// and the generated code query
			String curCollectionId = curWrapper.getCollectionId();
			Query luceneQuery;
			if (mArtifact == null)
				luceneQuery = docLevelQuery;
			else
			{
				// translate the current query to a lucene query
				CodeQueryCreator cToQ = codeLinkerMap.get(mArtifact);
				String codeText  = extractDocFromUri(uri);
				BooleanQuery query  = cToQ.execute(codeText, curCollectionId, null); 
				query.add(docLevelQuery, BooleanClause.Occur.SHOULD);
				cToQ.releaseResources();

				luceneQuery = (Query) query;
			}

			// execute the query on the current collection
			LuceneSearchQuery searchAlgorithm = (LuceneSearchQuery)
			(new LuceneLinkerSearchFactory()).createLinkerSearchQueryAlgorithm(curCollectionId);			
			return searchAlgorithm.executeWithHitsResult(luceneQuery);
		}

		/**
		 * Loads the uri from the first wrapper whose document cache has it and returns its
		 * plain-text lines joined into one string.
		 */
		public String extractDocFromUri(final String uri) throws SiapiException 
		{
			try
			{
				DocumentCache docCache = ConfigurationLoader.getGlobalConfig().getDocumentCache();
				
				TokenizedDocument tokenizedDoc = null;
				for (SearchWrapper curWrapper: wrappers)
				{
					tokenizedDoc = docCache.load(curWrapper, uri);
					if (tokenizedDoc != null)
						break;
				}
					
			
				GlobalConfig globalConf = ConfigurationLoader.getGlobalConfig();
				
				DocContents docContent = globalConf.getDocContentsCache().lookup(tokenizedDoc, 
						"_plain");
				
				String[] allLines = docContent.getLines(0, Integer.MAX_VALUE,true,false);
	
				return linesToDoc(allLines);
			}
			catch(Exception e)
			{
				if (e instanceof SiapiException)
					throw (SiapiException)e;

				throw new RuntimeException(e);
			}
		}

		private String linesToDoc(String[] allLines) 
		{
			StringBuilder doc = new StringBuilder();

			for(int i=0 ; i<allLines.length ; i++)
			{
				// Lines that are exactly a newline are dropped; other lines are appended
				// unchanged, so any line terminators they carry stay.
				if (!allLines[i].equals("\n"))
				{
					doc.append(allLines[i]);
				}
			}		

			return doc.toString();
		}

		/**
		 * Converts hits from index 0 up to hits.length(), keeping every one that converts.
		 */
		private ArrayList<SpanResult> getAllResults(final Hits hits, SearchWrapper wrapper) 
		{	
			return getRequiredResults(hits, wrapper, 0, hits.length());
		}

		private ArrayList<SpanResult> getRequiredResults(final Hits hits, SearchWrapper wrapper, int offset, int amountOfResults) 
		{
			ArrayList<SpanResult> result = new ArrayList<SpanResult>();
			HashSet<Integer> badDocIds = new HashSet<Integer>();

			try
			{
				// The offset indexes Lucene hits, not kept results. Hits that fail to convert are
				// skipped, and more hits are read until amountOfResults are kept or the hits run
				// out.
				for(int i=offset ; result.size()<amountOfResults && i<hits.length() ; i++)
				{
					
					SpanResult spanResult = luceneHitToSpanResult(hits, i, wrapper, badDocIds);
					if (spanResult != null)
					{
						result.add(spanResult);
					}
				}

				return result;
			}
			catch(Exception e)
			{
				throw new RuntimeException(e);
			}

		}

		/**
		 * Maps a token position in document docNum to its line index in that document's _plain
		 * contents.
		 */
		private int docPosToDocLineIndex(int docNum, int pos, SearchWrapper wrapper) 
		{
			try
			{
				DocumentCache docCache = ConfigurationLoader.getGlobalConfig().getDocumentCache();
				TokenizedDocument tokenizedDoc = docCache.load(wrapper, docNum);
				GlobalConfig globalConf = ConfigurationLoader.getGlobalConfig();
				DocContents docContent = globalConf.getDocContentsCache().lookup(tokenizedDoc, "_plain");
				
				return docContent.getLineIndex(pos);
			}
			catch(Exception e)
			{
				throw new RuntimeException(e);
			}
		}

		private SpanResult luceneHitToSpanResult(final Hits hits,final int hitIndex, SearchWrapper wrapper, Set<Integer> badDocIds) 
		{
			SpanResult spanResult = null;
			try
			{
				Integer docId = new Integer(hits.id(hitIndex));
				
				// Doc ids already recorded as having no matching uri in this wrapper's index are
				// skipped without another lookup.
				if (badDocIds.contains(docId))
					return null;
				
				Document doc = hits.doc(hitIndex);
				float score = hits.score(hitIndex);
				String uri = doc.get("uri");
				
				// The hit's uri is resolved to a document number in the wrapper's text index; -1
				// means not found, and the id is then recorded as bad.
				int docNum = getDocNumFromUri(uri, wrapper);
				if (docNum < 0)
				{
					badDocIds.add(docId);
					return null;
				}
				
				// The span bounds come from the hit's stored start_position and end_position
				// fields; a missing or non-numeric value throws, and the catch below skips the
				// hit.
				int start_position = Integer.valueOf(doc.get("start_position"));
				int last_position = Integer.valueOf(doc.get("end_position"));
				
				spanResult = new SpanResult(wrapper, start_position, last_position, docNum);

				// A higher score gives a lower penalty: score 1.0 gives 0 and score 0.75 gives 25.
				double penlty  = (-score + 1.0f)*100;

				PenaltyScore ps = new PenaltyScore(); 
				ps.setPenalty(penlty);
				spanResult.setPenaltyScore(ps);
				return spanResult;
			}
			catch (Exception e)
			{
				//a hit that cannot be converted is skipped
				return null;
			}
		}
	}
	
	/**
	 * Returns the number of the first document in the wrapper's text index whose uri term equals
	 * uri, or -1 when none has it. Once obtained, the TermDocs is closed in the finally block.
	 */
	public static int getDocNumFromUri(String uri, SearchWrapper wrapper) throws IOException, SiapiException
	{
		int result = -1;
		TermDocs docs = wrapper.getIndexSearcher(IndexDescriptor.IndexType.Text).getIndexReader().termDocs(
			new Term("uri", uri));
		try
		{
			if (docs.next())
			{
				result = docs.doc();
			}
		}
		finally
		{
			docs.close();
		}
		return result;
	}

	@Override
	protected BaseQueryExecutor.BaseExecutor createBaseExecutor(final SupaQuery query, final ResultsProcessor processor,
			final SearchWrapper[] wrappers) throws SiapiException 
			{
		return new Executor(query, processor, wrappers);
			}

	/* (non-Javadoc)
	 * @see com.ibm.supa.search.BaseQueryExecutor#subParse(java.lang.String[], java.lang.String)
	 */
	@Override
	protected SupaQuery subParse(final String[] collectionIds, final String queryString)	throws SiapiException, ExtendedException
	{
		// subCreateQuery builds a CodeQuery, and the query string is stored as its text for
		// subExecute to parse.
		CodeQuery result = (CodeQuery) this.subCreateQuery(collectionIds);
		result.setText(queryString);
		return result;
	}

	/* (non-Javadoc)
	 * @see com.ibm.supa.search.BaseQueryExecutor#subCreateQuery(java.lang.String[])
	 */
	@Override
	protected SupaQuery subCreateQuery(final String[] collectionIds) throws SiapiException, ExtendedException
	{
		return new CodeQuery(collectionIds);
	}

	/* (non-Javadoc)
	 * @see com.ibm.supa.search.BaseQueryExecutor#getQueryClass()
	 */
	@Override
	public Class<? extends SupaQuery> getQueryClass() {
		return CodeQuery.class;
	}

	/**
	 * Keys are language categories as they appear in a document's categorization field, possibly
	 * after the marker split; values build the query for that language.
	 */
	public void setCodeLinkerMap(Map<String, CodeQueryCreator> codeLinkerMap) 
	{
		this.codeLinkerMap = codeLinkerMap;

	}

	private Map<String, CodeQueryCreator> codeLinkerMap;
}
