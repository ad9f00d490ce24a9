/*
 * Streams search hits out as they are found: for each matching document, collect finds the single
 * occurrence of ConstantsLucene.BINARY_KEY_TERM in that document, reads its payload as the key
 * bytes, and hands those bytes plus an optional 0 to 1000 score to the InyoResultsWriter.
 * setIndexSearcher must run before any collect call, since it opens the TermPositions that collect
 * walks, and the debug, profile, score and limit setters take effect from the next collect call.
 * Both I/O failures and reaching the result limit end the search by throwing RuntimeException out
 * of collect.
 */
package com.ibm.es.nuvo.inyo.search;

import com.ibm.es.nuvo.common.ConstantsLucene;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.inyo.util.InyoException;
import com.ibm.es.nuvo.inyo.util.InyoLogger;
import com.ibm.es.nuvo.inyo.util.InyoResultsWriter;
import com.ibm.es.nuvo.inyo.util.InyoTracer;
import com.ibm.es.nuvo.logging.Loggers;
import com.ibm.es.nuvo.search.CustomHitCollector;
import com.ibm.es.nuvo.util.Base64;

import java.io.IOException;
import java.util.logging.Level;

import org.apache.lucene.index.TermPositions;
import org.apache.lucene.search.IndexSearcher;

public class StreamingHitCollector extends CustomHitCollector{
  private static final String sourceClass  = StreamingHitCollector.class.getName();
 
  private InyoResultsWriter writer;
  private String collectionId;
  private boolean err; //if IOException during writing
  private boolean debug;
  private boolean profile; //detailed
  /**
   * Zero or less means no limit; a positive value makes collect throw once totalHits reaches it.
   */
  private int resultLimits;
  /**
   * Nanoseconds spent locating and reading payloads, summed over all collect calls while profile
   * is on; getProfileInfo returns it.
   */
  private long timer;
  /**
   * Reused payload buffer; Lucene's getPayload fills it when the payload fits in its 128 bytes and
   * otherwise returns a new array.
   */
  private byte[] resBuffer;
  
  private TermPositions positions;
  /**
   * When false, every hit is written with score 0.
   */
  private boolean scoreWanted;
  
  /**
   * Base of the exponential used by computeNormalizedScore.
   */
  private static double ALPHA = 4.4;
  
  public StreamingHitCollector(String colId, InyoResultsWriter w){
    InyoTracer.entering(sourceClass, "StreamingHitCollector");
    totalHits = 0;
    writer = w;
    collectionId = colId;
    err = false;
    query = null;
    searcher = null;
    resultLimits = 0;
    timer = 0;
    resBuffer = new byte[128];
    debug = false;
    InyoTracer.exiting(sourceClass, "StreamingHitCollector");
  }

  public void setDebugState(boolean deb){
    InyoTracer.entering(sourceClass, "setDebugState");
    debug = deb;
    InyoTracer.exiting(sourceClass, "setDebugState");
  }
  
  public void setProfileState(boolean prof){
    InyoTracer.entering(sourceClass, "setProfileState");
    profile = prof;
    InyoTracer.exiting(sourceClass, "setProfileState");
  }

  public void setResultLimit(int limit){
    InyoTracer.entering(sourceClass, "setResultLimit");
    resultLimits = limit;
    InyoTracer.exiting(sourceClass, "setResultLimit");
  }
  
  public  long getProfileInfo(){
    InyoTracer.entering(sourceClass, "getProfileInfo");
    return timer;
  }
  
  public void setScoreWanted(boolean scoreYes){
    InyoTracer.entering(sourceClass, "setScoreWanted");
    scoreWanted = scoreYes;
    InyoTracer.exiting(sourceClass, "setScoreWanted");
  }
  
  @Override
  public void setIndexSearcher(IndexSearcher sea) {
    InyoTracer.entering(sourceClass, "setIndexSearcher");
    searcher = sea;
    try {
      // One TermPositions over the whole index, advanced by collect; skipTo only moves forward, so
      // hits must arrive in ascending doc order, as Lucene delivers them.
      positions = searcher.getIndexReader().termPositions(ConstantsLucene.BINARY_KEY_TERM);        
    } catch (IOException e) {
      Message message = new Message("D0023E.SEARCH_IO_EXCEPTION");
      InyoException ie = new InyoException(message, e);
      writer.write(ie);
      if (Loggers.logger.isLoggable(Level.SEVERE)) {
        Loggers.logger.log(Level.SEVERE, ie);
      }

      if (debug) {
        System.err.println("Exception in stream collector");
        e.printStackTrace();
      }
      // The error has already gone to the writer and the log, so the search is stopped with an
      // unchecked exception.
      throw new java.lang.RuntimeException("Abnormal end from runtime");
    }
    InyoTracer.exiting(sourceClass, "setIndexSearcher");
  }
  
  
  @Override
  public void collect(int doc, float score){
    InyoTracer.entering(sourceClass, "collect");

    // Counted before validation, so hits rejected below as corrupt still count toward
    // resultLimits.
    totalHits++;
    
    long startTime=0;
    try {
      if (profile) {
        startTime=System.nanoTime();
      }
    
      // Each indexed document must hold the key term exactly once; a missing, mismatched or
      // repeated entry is logged as index corruption and the hit is skipped without writing.
      if (!positions.skipTo(doc) || positions.doc() != doc
          || positions.freq() != 1) {
        Message message = new Message("D0068E.INDEX_FILE_CORRUPTED");
        if (Loggers.logger.isLoggable(Level.SEVERE)) {
          Loggers.logger.log(Level.SEVERE, message);
        }
      }
      else{
        // nextPosition must be called before the payload of that occurrence can be read.
        if (positions.nextPosition() >= 0){
          //get payload
          if(!positions.isPayloadAvailable()){
            Message message = new Message("D0068E.INDEX_FILE_CORRUPTED");
            if (Loggers.logger.isLoggable(Level.SEVERE)) {
              Loggers.logger.log(Level.SEVERE, message);
            }
            // Returns without writing and without reaching the result-limit check below.
            return;
          }      
          int uri_len=positions.getPayloadLength();
          // uri_buffer may be resBuffer or a fresh array, and only its first uri_len bytes belong
          // to this hit.
          byte[] uri_buffer=positions.getPayload(resBuffer,0);
          if (profile) {
            // Timing stops here, so scoring, debug output and writing are not included.
            timer+=System.nanoTime( )-startTime;
          }
          
          
          short normalized_score=0;
          if (scoreWanted){
            normalized_score=computeTruncatedScore(score);
          }
        
          
          if(debug){
            InyoLogger.println("doc id " + doc); 
            byte[] uri=new byte[uri_len];
            System.arraycopy(uri_buffer, 0, uri, 0, uri_len);
            InyoLogger.println("len of uri arr" + uri.length);   
            InyoLogger.println("URI " + Base64.encode(uri) + " Score " + normalized_score);
           for(int i=0; i<uri_len; i++){InyoLogger.println(Integer.toString(uri[i])+" ");}
          }        
          
          // A false return means the writer could not deliver the hit, so the search is aborted.
          if (!writer.write(uri_buffer,uri_len,normalized_score)){
            err = true;
            throw new java.lang.RuntimeException("Abnormal end from runtime");
          }
        }
      }

    } catch(IOException e){
      // err records that output failed; the IOException is reported to the writer and the log
      // before the search is aborted.
      err = true;
      Message message = new Message("D0023E.SEARCH_IO_EXCEPTION");
      InyoException ie = new InyoException(message, e);
      writer.write(ie);
      if (Loggers.logger.isLoggable(Level.SEVERE)) {
        Loggers.logger.log(Level.SEVERE, ie);
      }

      if (debug) {
        System.err.println("Exception in stream collector");
        e.printStackTrace();
      }
      throw new java.lang.RuntimeException("Abnormal end from runtime");
    }
    // The limit is signalled by this message, which sets it apart from the Abnormal end failures;
    // with a limit of 3, the third collect writes its hit and then throws.
    if( resultLimits > 0 && totalHits == resultLimits){
      throw new java.lang.RuntimeException("result_limit_reached");
    }
    InyoTracer.exiting(sourceClass, "collect");
  }
  
    
  
  /**
   * Compress the score value (float) into the range of [0 1000].
   * A simple truncation is performed.
   * @param score
   * @return
   */
  private short computeTruncatedScore(float score){
    InyoTracer.entering(sourceClass, "computeTruncatedScore");
    // Scores above 1.0 clamp to 1000; otherwise the score is scaled and truncated, e.g. 0.4567
    // gives 456.7 and then 456.
    if (score > 1.0){
      return 1000;
    }
    return (short)(int)(score*1000.0F);
  }
  
  /**
   * Transform the raw score to a point in [0,1)
   * Exponential Distribution CDF is chosen
   */
  private short computeNormalizedScore(float score){
    InyoTracer.entering(sourceClass, "computeNormalizedScore");
    // Maps score s to 1000*(1-ALPHA^-s), so 0 gives 0 and 1 gives 1000*(1-1/4.4)=772.7, truncated
    // to 772; non-negative scores stay below 1000.
    return (short) (1000*(1-1/Math.pow(ALPHA, score)));
  }
  

}
