/*
 * Holds one entry of either the query log or the clicked-results log, and currentKey records which
 * of the two it is. An object is built in one of two ways. It can come straight from field values,
 * where the timestamp defaults to the current time. It can also come from a LogRecord, where the
 * Message key picks one of two positional parsers. toMessage writes the fields back in the same
 * positions those parsers read. equals, hashCode and toString all cover the same thirteen fields.
 */
package com.ibm.es.nuvo.logging;

import com.ibm.es.nuvo.common.InvalidArgumentException;
import com.ibm.es.nuvo.common.Message;

import java.util.Objects;
import java.util.logging.LogRecord;

public class LoggedQuery {

	// Identification message.
	private static final String COPYRIGHT = 
		"Acme Confidential OCO Source Materials " +
		"Program Number: 5724-V36 " +
		"(c) Copyright Acme Corp. 2006, 2008. " +
		"All Rights Reserved." +
		"The source code for this program is not published or otherwise divested of its trade secrets, " +
		"irrespective of what has been deposited with the U.S. Copyright Office.";

	/**
	 * Message key of a query-log record; the query constructors and parseLogRecordArgumets set
	 * currentKey to it.
	 */
	static public final String Key = "S0001I.QUERY_LOG";
    /**
     * Message key of a clicked-result record; the click constructors and parseLogRecordArgumets_2
     * set currentKey to it.
     */
    static public final String Key2 = "S0096I.CLICKED_RESULTS_LOG";

    /**
     * Selects which layout toMessage writes and which is-record test answers true; every
     * constructor replaces the empty default with Key or Key2, or throws.
     */
    private String currentKey = "";
    private String queryText = null;
    private String clientIP = null;
    private String locale = null;
	private int resultsCount = 0;
    private int resultStart = 0;
    private String collectionID = null;
    private long msQueryResponseTime = 0;
    private long timeStamp = 0;
    /**
     * Stays "0", as sessionId stays "", for clicked-result objects and for query records parsed
     * from fewer than nine or ten arguments.
     */
    private String clickThroughTracking = "0";
    private String sessionId = "";
    
    private String clickedResult= null;
    private String resultTitle = null;
    private String charset = null;
    private String mimeType = null;
    private String spaceId =null;

    /**
     * Set only by the two parsers, so it stays null for objects built from field values.
     */
    private LogRecord logRecord = null;
    
    public LoggedQuery(
	    String queryText,
		String clientIP,
		String locale,
		int resultsCount,
		int resultStart,
		String collectionID,
		long msQueryResponseTime) 
	{
    	// Delegates with the current time as timeStamp, "0" for click-through tracking and an
    	// empty session id.
    	this(queryText,
    			clientIP,
    			locale,
    			resultsCount,
    			resultStart,
    			collectionID,
    			msQueryResponseTime,
    			System.currentTimeMillis (),
    			"0",
    			"");
	}
	
    /**
     * Keeps the caller's click-through and session values but stamps the current time.
     */
    public LoggedQuery(
    		String queryText,
    		String clientIP,
    		String locale,
    		int resultsCount,
    		int resultStart,
    		String collectionID,
    		long msQueryResponseTime,
    		String clickThroughTracking,
    		String sessionId)
    {
    	this(queryText,
    			clientIP,
    			locale,
    			resultsCount,
    			resultStart,
    			collectionID,
    			msQueryResponseTime,
    			System.currentTimeMillis (),
    			clickThroughTracking,
    			sessionId);
    }
    
    /**
     * Clicked-result fields (clickedResult, resultTitle, charset, mimeType, spaceId) are not set
     * here and stay null.
     */
    public LoggedQuery(
    		String queryText,
    		String clientIP,
    		String locale,
    		int resultsCount,
    		int resultStart,
    		String collectionID,
    		long msQueryResponseTime,
    		long	timeStamp,
    		String clickThroughTracking,
    		String sessionId)
    {
    	
        this.queryText = queryText;
        this.clientIP = clientIP;
        this.locale = locale;
        this.resultsCount = resultsCount;
        this.resultStart = resultStart;
        this.collectionID = collectionID;
        this.msQueryResponseTime = msQueryResponseTime;
        this.timeStamp = timeStamp;
        this.clickThroughTracking = clickThroughTracking;
        this.sessionId = sessionId;
       
        currentKey = Key;  // set current key to QueryLog key
    }
    
    // Constructor for clicked-result records
    public LoggedQuery(
    		String sessionId,
    		String queryText,
    		String clickedResult,
    		String resultTitle,
    		String charset,
    		String mimeType,
    		String spaceId,
    		String collectionID)
    { 
    	// Stamps the click with the current time.
    	this(sessionId,queryText,clickedResult,resultTitle,charset,mimeType,spaceId, collectionID, System.currentTimeMillis());
    }
    
    /**
     * Query-only fields keep their initial values: clientIP and locale null, counts and response
     * time 0, clickThroughTracking "0".
     */
    public LoggedQuery(
    		String sessionId,
    		String queryText,
    		String clickedResult,
    		String resultTitle,
    		String charset,
    		String mimeType,
    		String spaceId,
    		String collectionID,
    		long	timeStamp)
    { 
    
        this.sessionId = sessionId;
        this.queryText = queryText;
        this.clickedResult = clickedResult;
        this.resultTitle = resultTitle;
        this.timeStamp = timeStamp;
        this.charset = charset;
        this.mimeType =mimeType;
        this.spaceId =spaceId;
        this.collectionID  = collectionID;
        
        currentKey = Key2; // set current key to ClickedResultsLog Key
     
    }
    
    
         
    // Parser for ClickedResults LogRecord fields
   public void parseLogRecordArgumets_2(Message message, LogRecord logRecord)
   {   
  
    // Marks the object as a clicked-result record so toMessage writes the nine-argument click
    // layout.
    currentKey = Key2;
    
    // Positions 0 to 3 are required, and an array shorter than four throws
    // ArrayIndexOutOfBoundsException; non-String values are converted with toString.
    final Object[]	allArguments = message.getArguments ();

    this.sessionId = (allArguments[0] instanceof String) ?
				(String) allArguments[0]:
				allArguments[0].toString ();
 
    this.queryText = (allArguments[1] instanceof String) ?
				(String) allArguments[1]:
				allArguments[1].toString ();
    
    this.clickedResult= (allArguments[2] instanceof String) ?
				(String) allArguments[2]:
				allArguments[2].toString ();
				
    // Only a Long is taken as the timestamp; any other type, for example an Integer 1000, falls
    // back to the LogRecord's own time in milliseconds.
    this.timeStamp = (allArguments[3] instanceof Long) ?
				((Long) allArguments[3]).longValue ():
				logRecord.getMillis ();
				
    // allArguments[4] and later may be missing
    if(allArguments.length > 4)							
      this.resultTitle= (allArguments[4] instanceof String) ?
				(String) allArguments[4]:
				allArguments[4].toString ();
    else
      this.resultTitle= "";
		
    // Unlike resultTitle, which becomes "" when absent, collectionID, spaceId, charset and
    // mimeType keep their current values when their position is missing. For example, a
    // five-argument message sets resultTitle and leaves these four null on an object from the
    // LogRecord constructor.
    if(allArguments.length > 5)
      this.collectionID   = (allArguments[5] instanceof String) ?
				(String) allArguments[5]:
				allArguments[5].toString ();
 
    if(allArguments.length > 6)
      this.spaceId = (allArguments[6] instanceof String) ?
				(String) allArguments[6]:
				allArguments[6].toString ();
                                        
    if(allArguments.length > 7)
      this.charset = (allArguments[7] instanceof String) ?
				(String) allArguments[7]:
				allArguments[7].toString ();
                                        
    if(allArguments.length > 8)
      this.mimeType = (allArguments[8] instanceof String) ?
				(String) allArguments[8]:
				allArguments[8].toString ();
                                        
    // Keeps the source record reachable through getLogRecord.
    this.logRecord = logRecord;
  
   }
        
 
	// Parser for QueryLog LogRecord fields
    public void parseLogRecordArgumets(Message message, LogRecord logRecord)
    {
      // Marks the object as a query record so toMessage writes the ten-argument layout.
      currentKey = Key;
      	
      // Positions 0 to 5 are required; fewer than six arguments throws
      // ArrayIndexOutOfBoundsException.
      final Object[]	allArguments = message.getArguments ();

      this.queryText = (allArguments[0] instanceof String) ?
			(String) allArguments[0]:
			allArguments[0].toString ();
      this.clientIP = (allArguments[1] instanceof String) ?
			(String) allArguments[1]:
			allArguments[1].toString ();
      this.locale = (allArguments[2] instanceof String) ?
			(String) allArguments[2]:
			allArguments[2].toString ();
      // Counts are read only from Long values and narrowed with an int cast; any other type yields
      // 0. For example, Long 25 gives 25, Integer 25 gives 0, and Long 4294967296 narrows to 0.
      this.resultsCount = (allArguments[3] instanceof Long) ?
			(int) ((Long) allArguments[3]).longValue ():
			0;
      this.resultStart = (allArguments[4] instanceof Long) ?
			(int) ((Long) allArguments[4]).longValue ():
			0;
      this.collectionID   = (allArguments[5] instanceof String) ?
			(String) allArguments[5]:
			allArguments[5].toString ();
     // The response time needs a seventh argument; without one it keeps its current value, and a
     // non-Long there sets it to 0.
     if (allArguments.length >= 7) {
			this.msQueryResponseTime= (allArguments[6] instanceof Long) ?
                             ((Long) allArguments[6]).longValue ():
							0;
     }
     // With eight or more arguments a non-Long timestamp falls back to the LogRecord's time, while
     // a seven-argument message leaves timeStamp at 0 for an object from the LogRecord
     // constructor.
     if (allArguments.length >= 8) {
			this.timeStamp = (allArguments[7] instanceof Long) ?
							((Long) allArguments[7]).longValue ():
							logRecord.getMillis ();
     }
     // Positions 8 and 9 are optional; when absent, clickThroughTracking and sessionId keep their
     // current values, "0" and "" for an object from the LogRecord constructor.
     if (allArguments.length >= 9) {
			this.clickThroughTracking = (allArguments[8] instanceof String) ?
						(String) allArguments[8]:
						allArguments[8].toString ();
     }
     if (allArguments.length >= 10) {
			this.sessionId = (allArguments[9] instanceof String) ?
							(String) allArguments[9]:
							allArguments[9].toString ();
     }
	
      this.logRecord = logRecord;
		
    }
	    
    /**
     * Dispatches on the Message key: Key goes to the query parser and Key2 to the click parser.
     * Any other key throws InvalidArgumentException carrying that key, which QueryLogWalker
     * catches to skip unrelated records.
     */
    public LoggedQuery(LogRecord logRecord)
    		throws InvalidArgumentException
    {
    	final Message	message = new Message (logRecord);

        if (message.getKey().equals(Key)) {
        	parseLogRecordArgumets(message, logRecord);
        }
        else if (message.getKey().equals(Key2)) {
     	    parseLogRecordArgumets_2(message, logRecord);
        } else {
        	throw new InvalidArgumentException("message_key",
        					message.getKey ());
        }
    }
    
    public String getQueryText() {
    	return queryText;
    }
	
    public String getClientIP() {
		return clientIP;
	}
	
    public String getLocaleString() {
		return locale;
	}
	
    public int getResultsCount() {
		return resultsCount;
	}
	
    public int getResultsStart() {
		return resultStart;
	}

    public String getCollectionID () {
        return collectionID;
    }

    public long getQueryResponseTime() {
        return msQueryResponseTime;
    }
    
    public long getTimeStamp() {
    	return timeStamp;
    }

    public String getClickThroughTracking() {
        return clickThroughTracking;
    }
    
    
    public String getSessionId() {
    	return sessionId;
    }
	
	// Getters for Clicked_result_log fields
	
	public String getClickedResult() {
		return clickedResult;
	}
	
	public String getResultTitle() {
		return resultTitle;
	}
	public String getCharset() {
		return charset;
	}
	
	public String getSpaceId() {
		return spaceId;
	}
	
	public String getMimeType() {
		return mimeType;
	}

	public LogRecord getLogRecord() {
		return logRecord;
	}

    public Message toMessage() 
    {
        // The key picks the layout, and each branch writes arguments in the positions the matching
        // parser reads, so parsing the result assigns each field from the position it was written
        // to.
        final Message message = new Message(currentKey);
        
        
        if (message.getKey().equals(Key)) //QueryLog
        {
        	message.addArgument (queryText);
        	message.addArgument (clientIP);
        	message.addArgument (locale);
        	message.addArgument (resultsCount);
        	message.addArgument (resultStart);
        	message.addArgument (collectionID);
        	message.addArgument (msQueryResponseTime);
    		message.addArgument (timeStamp);
    		message.addArgument (clickThroughTracking);
    		message.addArgument (sessionId);
        } 
        // A separate if rather than else; Key and Key2 differ, so at most one branch runs.
        if (message.getKey().equals(Key2)) //QueryLog2
        {
     		message.addArgument (sessionId);
     		message.addArgument (queryText);
    		message.addArgument (clickedResult);
    		// Written at position 3, where parseLogRecordArgumets_2 reads the timestamp.
    		message.addArgument (timeStamp); 
    		message.addArgument (resultTitle);
    		message.addArgument (collectionID);
    		message.addArgument (spaceId);
    		message.addArgument (charset);
    		message.addArgument (mimeType);
        }
 
        return message;
    }

    @Override
    public boolean equals(
		final Object	obj)
    {
		if(!(obj instanceof LoggedQuery)) {
	    	return false;
		}

		final LoggedQuery	lq = (LoggedQuery) obj;
	
		// Thirteen fields are compared; clickedResult, resultTitle, currentKey and logRecord take
		// no part, so objects differing only in those are equal.
		return Objects.equals (queryText, lq.queryText) &&
	    Objects.equals (clientIP, lq.clientIP) &&
	    Objects.equals (locale, lq.locale) &&
	    resultsCount == lq.resultsCount &&
	    resultStart == lq.resultStart &&
	    Objects.equals (collectionID, lq.collectionID) &&
            msQueryResponseTime == lq.msQueryResponseTime &&
	    timeStamp == lq.timeStamp &&
            Objects.equals (clickThroughTracking, lq.clickThroughTracking) &&
	    Objects.equals (sessionId, lq.sessionId) &&
	    Objects.equals (spaceId, lq.spaceId) &&
        Objects.equals (charset, lq.charset) &&
        Objects.equals (mimeType, lq.mimeType);
    }

    @Override
    public int hashCode() 
    {
    	// Derived from toString, which lists exactly the fields equals compares, so equal objects
    	// give equal hash codes.
    	return toString().hashCode();
    }
    
    
    // Return Query Log and ClickedResult Log Message Fields to String
    @Override
    public String toString()
    {
    	// Comma-joins the thirteen compared fields. For a query object from the first constructor
    	// the tail reads "...,0,,null,null,null", since append writes a null String as "null".
    	final StringBuilder outputString = 
    	new StringBuilder(queryText).append(',').append(clientIP).append(',').
    			append(locale).append(',').append(resultsCount).append(',').
    			append(resultStart).append(',').append(collectionID).append(',').
    			append(msQueryResponseTime).append(',').append(timeStamp).append(',').
    			append(clickThroughTracking).append(',').append(sessionId).append(',').
    			append(spaceId).append(',').append(charset).append(',').append(mimeType) ;
   	   System.out.println(" +++ LogQuery::toString () :" +outputString.toString ());    			
       return outputString.toString();
    }
    
    
    
    // LogRecord type recognition functions
    
    public boolean isQueryRecord()
    {
    	// True only when a query constructor or parseLogRecordArgumets set the key.
    	return (currentKey.equals(Key));

    }
    
    public boolean isClickedResultRecord()
    
    {
    	// True only when a click constructor or parseLogRecordArgumets_2 set the key.
    	return (currentKey.equals(Key2));    
 
    }

    
}
