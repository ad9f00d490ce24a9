/*
 * Answers crawl status queries for one crawl space. getCrawledDocumentStatus requires three terms
 * together: the crawl space id, a lowercased wildcard pattern on normalized_uri and the LEAF
 * doctype. It runs them on a searcher from the manager and copies uri, code and date of up to max
 * hits into a LuceneCrawledDocumentStatus, which the caller walks with next(). The wildcard query
 * is a subclass whose term enumeration stops at BooleanQuery's maximum clause count, so a broad
 * pattern expands to at most that many terms and the rest go unmatched.
 */
package com.ibm.es.nuvo.crawler.cdsr.lucene;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.crawler.admin.CrawledDocumentStatus;
import com.ibm.es.nuvo.crawler.cdsr.DocumentStatusManager;
import com.ibm.es.nuvo.crawler.cdsr.MetadataStoreException;
import com.ibm.es.nuvo.crawler.cdsr.lucene.AbstractLuceneStore.DOCUMENT_TYPE;
import com.ibm.es.nuvo.crawler.cdsr.lucene.AbstractLuceneStore.FIELD_TYPE;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.SimpleAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.FilteredTermEnum;
import org.apache.lucene.search.Hits;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.TermQuery;
import org.apache.lucene.search.WildcardQuery;

public class LuceneDocumentStatusManager implements DocumentStatusManager {
	
	private final static String COPYRIGHT = "Acme Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Acme Ltd. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	
	static final Analyzer analyzer = new SimpleAnalyzer();

	private final LuceneMetadataStoreManager manager;
	
	private static final String URI_FLD = FIELD_TYPE.uri.toString();
  private static final String NORMURI_FLD = FIELD_TYPE.normalized_uri.toString();
	private static final String CODE_FLD = FIELD_TYPE.code.toString();
	private static final String DATE_FLD = FIELD_TYPE.crawled_date.toString();
	private static final String CRAWL_SPACE_ID = AbstractLuceneStore.KEY_CRAWLSPACE_ID;
	private static final String LEAF_FLAG = FIELD_TYPE.doctype.toString();
	private static final String LEAF = DOCUMENT_TYPE.LEAF.toString();
	
	/**
	 * Constructor.
	 */
	public LuceneDocumentStatusManager(LuceneMetadataStoreManager manager) throws MetadataStoreException {
		this.manager = manager;
	}

	/**
	 * Retrieves status of documents specified by the condition.
	 * 
	 * @param store Store ID.
	 * @param condition Condition for querying.
	 * @param max Number of results to return. If zero or negative, no limit.
	 * @return Status of crawled documents.
	 */
	public CrawledDocumentStatus getCrawledDocumentStatus(String store, String condition, int max) throws ExtendedException {
		LuceneCrawledDocumentStatus results = new LuceneCrawledDocumentStatus();
		Hits hits;

    //LowerCaseFilterはWildCardQueryに対し適用されないので小文字変換は事前に行っておきます
		Query q = new LimittedClausesWildcardQuery(new Term(NORMURI_FLD, condition.toLowerCase()));
		TermQuery filter1 = new TermQuery(new Term(CRAWL_SPACE_ID, store));
		TermQuery filter2 = new TermQuery(new Term(LEAF_FLAG, LEAF));
		// Passing true disables coord scoring. All three clauses are MUST, so a hit needs every
		// one.
		BooleanQuery query = new BooleanQuery(true);
		
		query.add(filter1, BooleanClause.Occur.MUST);
    query.add(q, BooleanClause.Occur.MUST);
		query.add(filter2, BooleanClause.Occur.MUST);

		IndexSearcher searcher = null;
		try {
			searcher = manager.getSearcher();
			hits = searcher.search(query);
      // i and k always move together. A max of 0 or less removes the cap, so max 10 over 25 hits
      // reads the first 10.
      for(int i = 0, k = 0; i < hits.length() && (0 >= max || max != k) ; i++, k++) {
        Document doc = hits.doc(i);
        String uri = doc.getField(URI_FLD).stringValue().intern();
        String code = doc.getField(CODE_FLD).stringValue().intern();
        String date = doc.getField(DATE_FLD).stringValue().intern();
        results.add(uri, Integer.parseInt(code), Long.parseLong(date));
      }
		} catch (IOException e) {
			throw new ExtendedException(e);
		} catch (MetadataStoreException e) {
		  throw new ExtendedException(e);
		} finally {
			// Close errors are ignored so they cannot replace the result or an earlier exception.
			if(searcher != null)try{searcher.close();searcher = null;}catch(IOException ignore){}
		}

		return results; 
	}
	
	/**
	 * Status of crawled documents returned by LuceneDocumentStatusManager.
	 */
	public static class LuceneCrawledDocumentStatus implements CrawledDocumentStatus{
		private String uri;
		private int code;
		private Date date;
    
    private List<String> uriList;
    private List<Integer> codeList;
    private List<Date> dateList;
    private List<Throwable> errorList;
    private Iterator<String> uriItr;
    private Iterator<Integer> codeItr;
    private Iterator<Date> dateItr;
    private Iterator<Throwable> errItr;
		private Throwable error;

		public LuceneCrawledDocumentStatus(){
			uri = null;
			code = 0;
			date = null;
			
      uriList = new ArrayList<String>();
      codeList = new ArrayList<Integer>();
      dateList = new ArrayList<Date>();
      errorList = new ArrayList<Throwable>();
      uriItr = null;
      codeItr = null;
      dateItr = null;
      errItr = null;
			error = null;
		}
		
		public void add(String uri, int code, long date) {
			this.uriList.add(uri);
			this.codeList.add(code);
			this.dateList.add(new Date(date));
			// A null error keeps the four lists the same length, so their iterators stay aligned.
			this.errorList.add(null);
		}

    public void add(String uri, int code, long date, Throwable err) {
      this.uriList.add(uri);
      this.codeList.add(code);
      this.dateList.add(new Date(date));
      this.errorList.add(err);
    }

		public String getURI() {
			return uri;
		}

		public int getCode() {
			return code;
		}

		/**
		 * getDate returns the stored Date itself, not a copy.
		 */
		@edu.umd.cs.findbugs.annotations.SuppressWarnings(
		  value = "EI",
		  justification = "for the performance"
		)
		public Date getDate() {
			return date;
		}

		public boolean next() {
			
			if(uriItr == null) {
	      uriItr = uriList.iterator();
	      codeItr = codeList.iterator();
	      dateItr = dateList.iterator();
	      errItr = errorList.iterator();
			}
			
			if(uriItr.hasNext()) {
			  uri = uriItr.next();
			  code = codeItr.next().intValue();
			  date = dateItr.next();
			  error = errItr.next();
				return true;
			} else{
				return false;
			}
		}
		
		public String toString() {
			return "URI:"+uri+" CODE:"+code+" DATE:"+date;
		}

		public Throwable getLastError () {
		  return error;
		}
	}
	
  // Term enumeration that stops once the maximum boolean clause count is reached.
	static class LimittedClausesTermEnum extends FilteredTermEnum {
	  private FilteredTermEnum termEnum;
	  private int count = 1;
	  /**
	   * Read once at construction, so later changes to the maximum clause count do not affect an
	   * existing enum.
	   */
	  private final int CLAUSE_LIMIT = BooleanQuery.getMaxClauseCount();

	  public LimittedClausesTermEnum(FilteredTermEnum filteredTermEnum) {
	    this.termEnum = filteredTermEnum;
	  }

    @Override
    public Term term() {
      return termEnum.term();
    }
    
    @Override
    public int docFreq() {
      return termEnum.docFreq();
    }
    
    @Override
    public void close() throws IOException {
      termEnum.close();
    }
    
    @Override
    public float difference() {
      return termEnum.difference();
    }
    
    @Override
    protected boolean endEnum() {
      return this.count >= CLAUSE_LIMIT;
    }
    
    /**
     * Not used by the overridden next(), which leaves matching to the wrapped enum.
     */
    @Override
    protected boolean termCompare(Term term) {
      return false;
    }
    
    @Override
    public boolean next() throws IOException {
      if(this.count < CLAUSE_LIMIT && termEnum.next()) {
        count++;
        return true;
      }
      return false;
    }
	  
	}
	
	static class LimittedClausesWildcardQuery extends WildcardQuery {
	  
    private static final long serialVersionUID = 1L;

    public LimittedClausesWildcardQuery(Term t) {
      super(t);
    }
    
    @Override
    protected FilteredTermEnum getEnum(IndexReader reader) throws IOException {
      // super.getEnum builds the normal wildcard enum, which is wrapped so the expansion stops at
      // the clause limit.
      return new LimittedClausesTermEnum(super.getEnum(reader));
    }

	}
	
}
