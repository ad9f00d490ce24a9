package com.ibm.es.nuvo.search;

import com.ibm.es.nuvo.common.InvalidArgumentException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.inyo.util.InyoException;
import com.ibm.es.nuvo.inyo.util.InyoResultsWriter;
import com.ibm.es.nuvo.inyo.util.InyoTracer;
import com.ibm.es.nuvo.util.Base64;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.ScoreDoc;
import org.apache.lucene.search.TopFieldDocCollector;

/**
 * A variant of TopFieldDocCollector that collects sorted document-level results
 * and sends the hits of the requested page to the query's results writer.
 *
 */
public class CustomTopFieldDocCollector extends TopFieldDocCollector {
  private static final String copyright = 
      "Example Confidential OCO Source Materials 5724-R21 Â© Copyright Example Corp. 2006, 2007.   " +
      "All Rights Reserved. The source code for this program is not published or otherwise divested of its " +
      "trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
  private static final String sourceClass = CustomTopFieldDocCollector.class.getName();
  private static final Logger s_logger = Logger.getLogger(sourceClass);
  public static final int DEFAULT_RESULT_LIMIT = 50000;
  
  private int pageNumber = 0;
  private int resultsPerPage = 0;
  private InyoResultsWriter writer;
  private boolean debug;
  private boolean scoreWanted;
  private boolean summaryWanted;

  protected IndexSearcher searcher;
  protected boolean toNormScore;
  protected int totalHits;

  /**
   * Initialize the collector with the IndexSearcher and the query object.
   * The query supplies the sort criteria, the paging and the results writer.
   */
  public CustomTopFieldDocCollector(IndexSearcher searcher,
      QueryImpl query)
  throws IOException {
    // The parent keeps resultsPerPage * pageNumber top hits, which is every page up to the
    // requested one; with 10 per page and page 3 it keeps 30, and the last 10 form the page that
    // is sent.
    super(searcher.getIndexReader(),
        query.getSortField(),
        query.getResultsPerPage()*query.getPageNumber());    // enough hits to fill every page up to the requested one

    this.searcher = searcher;
    this.totalHits = 0;
    this.debug = false;
    this.pageNumber = query.getPageNumber();
    this.resultsPerPage = query.getResultsPerPage();
    this.writer = query.getWriter();
    this.scoreWanted = query.isScoreWanted();
    this.summaryWanted = query.isSummaryWanted();
  }

  public void normalizeScore( boolean val ) {
    toNormScore = val;
  }
  
  public int getHitCount() {
    return totalHits;
  }
  
  /**
   * Write the collected hits of the requested page to the results writer.
   * 
   * The score is truncated to a value from 0 to 1000.
   */
  public void sendResults()
  {
    InyoTracer.entering(sourceClass, "collect");

    ScoreDoc[] hits = this.topDocs().scoreDocs;
    // totalHits is only set here, so getHitCount returns 0 until sendResults has run.
    totalHits = this.getTotalHits();
    // The hits are sorted, so the requested page runs from begin to the end of the kept hits; the
    // last page can be shorter than resultsPerPage.
    int begin = calculateBegin();
    int end = hits.length;

    for (int i=begin; i<end; i++){
      int docId = hits[i].doc;
      float score = hits[i].score;
      try {
        Document document = searcher.doc( docId );
        // A document without a _binary_key field is skipped and nothing is written for it.
        Field field = document.getField("_binary_key");
        if(field != null){
          String binKey = field.stringValue();
          // Get binary key
          char[] base64 = binKey.toCharArray();
          byte[] binary = null;
          try {
            binary = Base64.decode(base64, base64.length);
          } catch (InvalidArgumentException e) {
          }
          // When no score is requested the writer receives 0.
          short outScore = 0;
          if (scoreWanted) {
            outScore = computeTruncatedScore(score);
          }
          String summary = null;
          if (summaryWanted) {
            field = document.getField( "_plain_summary" );
            if ( field != null ) {
              summary = field.stringValue();
            }
          }
          // A false return from the writer stops the remaining hits; hits already written stay
          // written.
          boolean ok = writer.write( binary, binary.length, outScore, summary );
          if(!ok){
            // runtime stopping, abnormal end
            throw new RuntimeException("Abnormal end from runtime");
          }
        }
      } catch( IOException ex ) {
        // An IOException reading a document is reported to the writer and the log first, then
        // rethrown, which ends the loop.
        Message msg = new Message("D0023E.SEARCH_IO_EXCEPTION");
        InyoException e = new InyoException(msg, ex);
        writer.write(e);
        if (s_logger.isLoggable(Level.SEVERE)) {
          s_logger.logp(Level.SEVERE, sourceClass, "sendResults",
              e.getLocalizedMessage());
        }
        if ( debug ) {
          System.err.println("Exception in stream collector");
          ex.printStackTrace();
        }
        // runtime stopping, abnormal end
        throw new RuntimeException("Abnormal end from runtime", e);
      }
    } // for
    
    InyoTracer.exiting(sourceClass, "collect");
  }

  /**
   * @return the index of the first hit of the requested page
   */
  private int calculateBegin() {
    int begin = 0;
    // Page numbers start at 1; page 1, a zero page size or no hits all begin at index 0. Page 3
    // with 10 per page begins at 20.
    if ((totalHits > 0)
        && (resultsPerPage > 0)
        && (pageNumber > 1)) {
      begin = (pageNumber-1) * resultsPerPage;
    }
    return begin;
  }

  /**
   * Compute the truncated score, making sure that low non-zero
   * scores appear as low, non-zero scores.
   *  1000 --> score > 1.0
   *     1 --> 0 < score <= 0.001
   *  otherwise score * 1000
   *  
   * @param score between 0.0 and 1.0
   * @return the truncated score
   */
  private short computeTruncatedScore(float score) {
    InyoTracer.entering( sourceClass, "computeTruncatedScore" );
    // The cast truncates rather than rounds: 0.4567 gives 456, 0.0005 gives 1, exactly 1.0 gives
    // 1000, and 0 gives 0.
    if ( score > 1.0 ) {
      return 1000;
    } else if ( (score > 0) && (score <= 0.001) ) {
      return 1;
    } else {
      return (short)(score * 1000);
    }
  }

} // CustomTopFieldDocCollector
