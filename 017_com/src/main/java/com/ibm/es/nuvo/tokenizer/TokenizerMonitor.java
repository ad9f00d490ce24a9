/*
 * Process-wide singleton that times tokenization runs for status reporting.
 * notifyStartTokenization records a start time under the key "thread name : uri".
 * notifyEndTokenization removes that entry, stamps its end time and may insert it into a fixed
 * list of the longest runs. getStatus writes those longest runs, plus any unfinished run older
 * than two seconds, as XML. A start and its matching end must come from the same thread with the
 * same uri, because the thread name is part of the key.
 */
package com.ibm.es.nuvo.tokenizer;

import com.ibm.es.nuvo.util.XMLTagger;

import java.text.DateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class TokenizerMonitor {
  private static final String COPYRIGHT = "Example Corp Confidential OCO Source Materials Program Number: 5724-V36 " +
  "(c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
  "The source code for this program is not published or otherwise " +
  "divested of its trade secrets, irrespective of what has been " +
  "deposited with the U.S. Copyright Office.";
  /**
   * Size of the longest-runs list, which never grows or shrinks after construction.
   */
  protected static final int NumSavedTokenizations = 5;
  private static final String DummyURI = "dummyURI";
  private static final String TokenizerStatusElement = "tokenizerStatus";
  protected static final String LongestTimesElement = "longestTimes";
  private static final String ExecutionElement = "run";
  protected static final String InProgressElement = "inProgress";
  /**
   * In milliseconds; only runs open longer than this appear under inProgress.
   */
  protected static final long MinTimeForInProgressList = 2000; // 2 seconds -in milliseconds


  // maps "thread name : uri" to a TokenizerExecution
  private Hashtable<String, TokenizerExecution> tokenizerExecution = new Hashtable<String, TokenizerExecution>();  
  private Vector<TokenizerExecution> longestTokenizations = new Vector<TokenizerExecution>();
  /**
   * Runs no longer than this skip the ranking loop entirely. It starts at -1 so that the first
   * finished run is always ranked.
   */
  private volatile long minTimeForList = -1;
  /**
   * Volatile so the double-checked locking in getInstance sees a fully constructed monitor.
   */
  private static volatile TokenizerMonitor monitor = null;
  
  public static TokenizerMonitor getInstance() {
    if (monitor == null) {
      synchronized(TokenizerMonitor.class) {
        if (monitor == null) {
          monitor = new TokenizerMonitor();
        }
      }
    }
    return monitor;
  }

  private TokenizerMonitor() {
    this.tokenizerExecution = new Hashtable<String, TokenizerExecution>();
    this.longestTokenizations = new Vector<TokenizerExecution>();
    for (int i = 0; i < NumSavedTokenizations; i++) {
        // placeholder entries so the list always holds NumSavedTokenizations
        // executions; they are skipped when the status is written
        TokenizerExecution dummyExecution = new TokenizerExecution(DummyURI);
        // Each placeholder lasts 1 ms, so any real run longer than that displaces it.
        dummyExecution.endTime = dummyExecution.startTime+1;
        this.longestTokenizations.add(dummyExecution);
    }
  }
  
  public void notifyStartTokenization(String uri) {
    String key = Thread.currentThread().getName() + " : " + uri;
    
    // The execution is built with the full key, so its uri field, and the XML written from it,
    // holds "thread : uri". A second start on the same thread and uri replaces the earlier entry.
    TokenizerExecution execution = new TokenizerExecution(key);
    this.tokenizerExecution.put(key, execution);
  }
  
  public void notifyEndTokenization(String uri) {
    String key = Thread.currentThread().getName() + " : " + uri;
    
    TokenizerExecution execution = this.tokenizerExecution.remove(key);
    // An end with no recorded start is ignored.
    if (execution == null) {
      return;
    }
    
    execution.endTime = System.currentTimeMillis();
    
    
    if ( (execution.endTime - execution.startTime) > minTimeForList) {
      // Insertion pass over a list kept in descending order: a longer run takes a slot and carries
      // the displaced entry onward. For example, [10,8,5,3,1] ms plus a 6 ms run gives
      // [10,8,6,5,3], and the 1 ms entry falls out.
      for (int numTimes = 0; numTimes < NumSavedTokenizations; numTimes++) {
        TokenizerExecution current = this.longestTokenizations.get(numTimes);
        
        // A strict comparison, so a run equal to an existing entry goes after it.
        if ( (execution.endTime - execution.startTime) > (current.endTime - current.startTime)) {
          // this one is longer than the current test
          this.longestTokenizations.setElementAt(execution, numTimes);
          // the test we just executed went to the spot in the array that
          // 'current' was in.  so now find a new spot for "current" in the
          // array
          execution = current;
        }
      }
      

      // execution now holds the entry pushed off the end. The threshold rises to that entry's
      // duration, 1 ms in the example above, only if that is larger than the current threshold.
      if ((execution.endTime - execution.startTime) > minTimeForList) {
        minTimeForList = (execution.endTime - execution.startTime); // new min threshold
      }
     }
  }
  
  public void getStatus(XMLTagger xmlTagger) {
    xmlTagger.startElement(TokenizerStatusElement);
    
    // Default-locale date-time formatter, used for every start element in this report.
    DateFormat formatter = java.text.DateFormat.getDateTimeInstance();

    xmlTagger.startElement(LongestTimesElement);
    for (int numTimes = 0; numTimes < NumSavedTokenizations; numTimes++) {
        TokenizerExecution current = this.longestTokenizations.get(numTimes);
        // Placeholders are recognized by their fixed uri and left out of the output.
        if(DummyURI.equals(current.uri)) {
          continue;
        }
        current.writeTo(xmlTagger, formatter);
    }
    xmlTagger.endElement(LongestTimesElement);
    
    xmlTagger.startElement(InProgressElement);
    {
      long now = System.currentTimeMillis();
      // Enumerates a shallow copy, so concurrent starts and ends don't disturb the iteration. The
      // executions themselves are still shared.
      Hashtable<String,TokenizerExecution> local = (Hashtable<String,TokenizerExecution>)tokenizerExecution.clone();
      Enumeration<String> keys = local.keys();
      

      while (keys.hasMoreElements()) {
        TokenizerExecution execution = local.get(keys.nextElement());
        // if the end time isn't set, it hasn't finished yet.
        if (execution.endTime < 0 && now > execution.startTime + MinTimeForInProgressList) {
          execution.writeTo(xmlTagger, formatter);
        }
      } // while
    }
    xmlTagger.endElement(InProgressElement);
    
    xmlTagger.endElement(TokenizerStatusElement);
  }

  
  private static class TokenizerExecution {
    private static final String StartTimeElement = "start";
    private static final String URIElement = "uri";
    private static final String DurationElement = "durationInSec";
    
    public long startTime = 0,  endTime = -1; // if end time is -1, it hasn't completed so it's in progress
    public String uri = null;
    
    public TokenizerExecution (String uri) {
      this.startTime = System.currentTimeMillis();
      this.uri = uri;
    }
    
    /**
     * Writes a run element holding uri, start and durationInSec. For an unfinished run, the
     * duration is measured up to now.
     */
    private void writeTo(XMLTagger xmlTagger, DateFormat formatter) {
      xmlTagger.startElement(ExecutionElement);
      
      // write out the URI
      xmlTagger.startElement(URIElement);
      xmlTagger.writeText(this.uri);
      xmlTagger.endElement(URIElement);
      
      // write out the start time
      xmlTagger.startElement(StartTimeElement);
      xmlTagger.writeText(formatter.format(new Date(this.startTime)));
      xmlTagger.endElement(StartTimeElement);

      long end = this.endTime;
      if (end < 0) {
        end = System.currentTimeMillis();
      }
      // Floating-point division, so 2500 ms is written as "2.5".
      double duration = ((double)(end - this.startTime)) / 1000; // in seconds

      // write out the duration
      xmlTagger.startElement(DurationElement);
      xmlTagger.writeText(String.valueOf(duration));
      xmlTagger.endElement(DurationElement);
      
      xmlTagger.endElement(ExecutionElement);      
    }
  }
}//TokenizerMonitor
