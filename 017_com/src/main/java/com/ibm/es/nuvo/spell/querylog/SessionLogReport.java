package com.ibm.es.nuvo.spell.querylog;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.logging.CompactLogRecordIterator;
import com.ibm.es.nuvo.logging.LoggedQuery;
import com.ibm.es.nuvo.logging.SessionDetails;
import com.ibm.es.nuvo.logging.SessionList;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.logging.LogRecord;

/**
 * Generate the Session Log report out of the Query log.
 *
 */
public class SessionLogReport {
    private static final String COPYRIGHT = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    // This represents the type of session log report that has been generated 
    // out of the query log.
    // SessionList type shows all the sessions of querys.
    // SessionDetails type shows all the actions the user did in this session.
    public enum ReportType {
        SESSION_LIST,
        SESSION_DETAILS
    }
    
    // Keeps the constructed report to be displayed.
    private ReportType currentReport = null;

    // User specificed cid used to filter query log records.
    private String cid = null;

    // User specificed number of items to show in the report.
    private int numberOfItemsInReport = 0;
    
    // User specified query text for the sessionlist report type.
    private String queryText = null;
    // The result set for the sessionlist report type.
    private BoundedRecentWordSet sessionListResultSet = null;
    private TreeMap<String, SessionList> sessionListResults = null;
    private TreeSet<String> sessionListForQuery = null;
    
    // User specified session id for the sessiondetails report type.
    private String sessionId = null;
    // The result set for the sessiondetails report type.
    private BoundedRecentWordSet sessionDetailsResultSet = null;
    private TreeMap<String, SessionDetails> sessionDetailsResults = null;

    public String getQueryText() {
        return queryText;
    }

    public void setQueryText(String queryText) {
        this.queryText = queryText;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Returns an empty array, not null, when this report was built as a session-details report.
     */
    public DictionaryWord[] getSessionList() {
        if (null == sessionListResultSet)
            return new DictionaryWord[0];
        return sessionListResultSet.getWords();
    }
    
    public DictionaryWord[] getSessionDetails() {
        if (null == sessionDetailsResultSet)
            return new DictionaryWord[0];
        return sessionDetailsResultSet.getWords();              
    }

    /**
     * Generate the SessionList Report.
     * 
     * @param maxItemsInReport - Number of items to show in report
     * @param qFiles - Array of files to read logged queries from
     * @param cid - Collection to filter results
     * @param queryText The query to look for this word in the session.
     * @return the generated report
     * @throws ExtendedException if a query log file is missing or cannot be closed
     */
    public static SessionLogReport generateSessionListReport(int maxItemsInReport, File qFiles[], String cid, String queryText) throws ExtendedException
    {
        // Order matters: the query text must be set before the log is read, because the
        // session-list pass skips every record while queryText is null. Processing then turns the
        // collected map into the final word set.
        SessionLogReport report = new SessionLogReport(maxItemsInReport, cid, ReportType.SESSION_LIST);
        report.setQueryText(queryText);
        report.analyzeQueryLog(qFiles);
        report.processSessionListResults();
        return report;
    }
    
    /**
     * Generate the SessionDetails Report.
     * 
     * @param maxItemsInReport - Number of items to show in report
     * @param qFiles - Array of files to read logged queries from
     * @param cid - Collection to filter results
     * @param sessionId The session id to drill into.
     * @return the generated report
     * @throws ExtendedException if a query log file is missing or cannot be closed
     */
    public static SessionLogReport generateSessionDetailsReport(int maxItemsInReport, File qFiles[], String cid, String sessionId) throws ExtendedException
    {
        // The session id must be set before the log is read, because the details pass skips every
        // record while sessionId is null.
        SessionLogReport report = new SessionLogReport(maxItemsInReport, cid, ReportType.SESSION_DETAILS);
        report.setSessionId(sessionId);
        report.analyzeQueryLog(qFiles);
        report.processSessionDetailsResults();
        return report;
    }
    /**
     * Instantiates a new object representing the session report
     * 
     * @param numberOfItemsInReport             the number items to display in the report
     * @param cid                               the collection identifier to limit results
     * @param currentReport                     the type of report that will be generated
     */
    private SessionLogReport(int numberOfItemsInReport, String cid, ReportType currentReport)
    {
        // Only the structures for the requested report type are created. The other type's fields
        // stay null, so its getter returns an empty array.
        this.numberOfItemsInReport = numberOfItemsInReport;
        this.cid = cid;
        this.currentReport = currentReport;     
        
        // Initialize with the query list information.
        if (this.currentReport == ReportType.SESSION_LIST) {
            sessionListResultSet = new BoundedRecentWordSet(this.numberOfItemsInReport, true);
            sessionListResults = new TreeMap<String, SessionList>();
            sessionListForQuery = new TreeSet<String>();
        }
        
        if (this.currentReport == ReportType.SESSION_DETAILS) {
            sessionDetailsResultSet = new BoundedRecentWordSet(this.numberOfItemsInReport, false);
            sessionDetailsResults = new TreeMap<String, SessionDetails>();
        }
    }
    
    private void analyzeQueryLog(File qFiles[]) throws ExtendedException
    {
        // A null array is reported as a missing file named "null" rather than failing with a
        // NullPointerException.
        if (null == qFiles) 
            throw new ExtendedException(new Message("G0035E.FILE_NOT_EXIST", "null"));
        
        File copiedFQFiles[] = qFiles;
        // All files feed the same maps, so a session that spans several files merges into one
        // entry. The first missing file aborts the loop and leaves the remaining files unread.
        for (File qFile : copiedFQFiles)
            analyzeQueryLog(qFile);     
    }
    
    private void analyzeQueryLog(File qFile) throws ExtendedException
    {
        if (null == qFile) 
            throw new ExtendedException(new Message("G0035E.FILE_NOT_EXIST", "null"));
        
        FileInputStream  fis = null;
        try {
            // Only opening the file can raise FileNotFoundException here. It is reported with the
            // absolute path, while a failure on close is wrapped unchanged.
            fis = new FileInputStream(qFile);
            analyzeQueryLog(fis);
            try {
                fis.close();
            } catch (IOException ioe) {
                throw new ExtendedException(ioe);
            }
        } catch (FileNotFoundException fnfe) {
            throw new ExtendedException(new Message("G0035E.FILE_NOT_EXIST", qFile.getAbsolutePath()), fnfe);
        }
    }
    
    private void analyzeQueryLog(InputStream iSource)
    {
        analyzeQueryLog(new CompactLogRecordIterator(iSource));
    }
    
    private void analyzeQueryLog(CompactLogRecordIterator cleIt)
    {
        while(cleIt.hasNext()) {
          LogRecord lRecord = cleIt.next();
          if (null == lRecord) continue;
          // Any Throwable from a single record is caught, including a null collection or session
          // id, and drops just that record while the loop continues.
          try {
              LoggedQuery rec = new LoggedQuery(lRecord);
              // Can the record be reused?
              // Here is where the query session analysis takes place.
              // In the query list, I create a Map with key=sessionId, value = SessionList class.
              //   Loop through the query + results and search for the query text.
              //   This will produce the complete list of session ids that contain the queryText.
              //   Loop through all of the session ids and create a DictionaryWord for each of them.
              // In the query details, I create a TreeMap with key=timestamp, Value=SessionDetails class.
              //   Loop through the query + results and for the requested session Id, add the SessionDetails object.
              
              // Process all records to get the session list for the entered query text.
              if (currentReport == ReportType.SESSION_LIST && queryText != null) {
                  long timeStamp = 0;
                  String sessionId = null;
                  // Stays empty for clicked-result records. A click therefore never marks a
                  // session as matching unless queryText is itself empty.
                  String sessionIdQuery = "";
                  boolean processRecord = false;                  
                  
                  timeStamp = rec.getTimeStamp();
                  sessionId = rec.getSessionId();
                  // String.equals(null) is false, so a null cid matches no record and the report
                  // comes out empty.
                  if (rec.getCollectionID().equals(this.cid)) {
                      // Perform session searching on a query and a clicked result.
                      if (rec.isQueryRecord()) {
                          // Normalize the query text.
                          sessionIdQuery = DictionaryWord.normalizeQueryWords(rec.getQueryText());

                          processRecord = true;
                      }
                      if (rec.isClickedResultRecord()) {                          
                          processRecord = true;
                      }
                  }
                  
                  if (processRecord) {            
                      if (sessionListResults.containsKey(sessionId)) {
                          SessionList sl = sessionListResults.get(sessionId);
                          // The start time and initial query follow the earliest record, and a tie
                          // keeps the first one seen. Example: a query "a" at 100, a click at 50
                          // and a query at 200 give start 50, initial query "" (from the click)
                          // and end 200.
                          if (timeStamp < sl.starttime) {
                              sl.starttime = timeStamp;
                              sl.initialQuery = sessionIdQuery;
                          }
                          if (timeStamp > sl.endtime)
                              sl.endtime = timeStamp;                     
                      }
                      else {
                          // A new session starts with equal start and end, which means a duration
                          // of zero.
                          SessionList sl = new SessionList(timeStamp, 
                                  timeStamp,
                                  sessionIdQuery);
                          sessionListResults.put(sessionId, sl);                          
                      }
                    
                      // Check to see if the query matches the sessionIdQuery.
                      if (sessionIdQuery.equalsIgnoreCase(queryText))
                          // Add the sessionId to the set of session Ids in sessionListForQuery.
                          sessionListForQuery.add(sessionId);                 
                  }
              }

              // Process all records to get all entries for a given session id.
              if (currentReport == ReportType.SESSION_DETAILS && sessionId != null) {
                  long timeStamp = 0;
                  String userAction = "";
                  String queryTerm = "";
                  String topClickedTitle = "";
                  String topClickedResult = "";
                  
                  // Process all session details for the given session id.
                  if (rec.getSessionId().equals(sessionId) && rec.getCollectionID().equals(this.cid)) {
                      timeStamp = rec.getTimeStamp();
                      // Perform session searching on a query and a clicked result.
                      if (rec.isQueryRecord()) {
                          userAction = "query";
                          queryTerm = DictionaryWord.normalizeQueryWords(rec.getQueryText());
                      }
                      // A record that is both a query and a click ends up as "click" but keeps its
                      // query term. A record that is neither is still stored, with an empty
                      // action.
                      if (rec.isClickedResultRecord()) {
                          userAction = "click";
                          topClickedTitle = rec.getResultTitle();
                          String base = QueryLogReport.parseBaseUrl(rec.getClickedResult());
                          topClickedResult = QueryLogReport.getClickableUrl(rec.getClickedResult(), base, this.cid,
                                  rec.getCharset(), rec.getMimeType(), rec.getSpaceId());
                      }
                  
                      SessionDetails sd = new SessionDetails(timeStamp, userAction, queryTerm,
                              topClickedTitle, topClickedResult);
                      // Important thing to do is to order all records together.
                      sessionDetailsResults.put(String.valueOf(timeStamp), sd);
                  }
              }
          }
          catch (Throwable th) {
              // Records that cannot be processed are skipped.
          }
        }
    }

    /**
     * Now loops through the sessionListResults TreeMap.
     * For each entry in this list, if the found queryText entry is in the 
     * sessionListForQuery list, add the entry to the sessionListResultSet BoundedRecentWordSet.
     * This will limit the list to at most numberOfItemsInReport.
     */
    private void processSessionListResults()
    {
        // Eliminate all items that do not have the user specified search text.
        Iterator<String> tmIt = sessionListResults.keySet().iterator();
        // Drops every session that had no matching query before the output is built.
        while (tmIt.hasNext()) {
            String currentKey = tmIt.next();
            if (!sessionListForQuery.contains(currentKey))
                tmIt.remove();
        }
        
        // Now walk through the sessionListResults and put items into the final BoundedRecentWordSet.
        for (Map.Entry<String, SessionList> currentEntry : sessionListResults.entrySet()) {
            String sessionId = currentEntry.getKey();
            SessionList currentList = currentEntry.getValue();
            // The duration is endtime minus starttime; in the example above that is 200 - 50 =
            // 150.
            sessionListResultSet.add(new DictionaryWord(sessionId, currentList.starttime, 
                    currentList.endtime - currentList.starttime,
                    currentList.initialQuery));
        }
        // Reduce the number of records we are holding onto for large amount of query logs.
        sessionListResults.clear();
    }
    
    private void processSessionDetailsResults()
    {
        // Now walk through all of the session detail and put items into the final BoundedRecentWordSet.
        // Since the key to the details results is the time stamp, the TreeMap
        // is already sorted correctly.
        for (Map.Entry<String, SessionDetails> currentEntry : sessionDetailsResults.entrySet()) {
            SessionDetails currentDetail = currentEntry.getValue();
            sessionDetailsResultSet.add(new DictionaryWord(currentDetail.datetime, 
                    currentDetail.userAction, currentDetail.queryTerm,
                    currentDetail.topClickedTitle, currentDetail.topClickedResult)
                    );        
        }
        // Reduce the number of records we are holding onto for large amount of query logs.
        sessionDetailsResults.clear();
    }
}
