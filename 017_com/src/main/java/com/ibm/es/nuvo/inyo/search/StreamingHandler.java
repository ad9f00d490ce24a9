/*
 * Runs a search request and streams its hits back over the output stream. execute validates the
 * query, then builds an InyoResultsWriter over dataOut and a StreamingHitCollector bound to the
 * index and that writer. It applies the populateQuery options plus the request's result limit,
 * scalar mode and score settings, and then lets searchBean drive the collector. The writer is
 * flushed after the search, and profile output reports search, writer and store-lookup times.
 * Search errors become InyoExceptions with the request locale, and ResponseSent is set only when
 * the whole run succeeds.
 */
package com.ibm.es.nuvo.inyo.search;

import com.ibm.es.nuvo.api.search.Query;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.inyo.util.DB2Logger;
import com.ibm.es.nuvo.inyo.util.InyoException;
import com.ibm.es.nuvo.inyo.util.InyoResultsWriter;
import com.ibm.es.nuvo.inyo.util.InyoTracer;
import com.ibm.es.nuvo.logging.Loggers;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Hashtable;
import java.util.logging.Level;

/**
 * StreamingHandler Class
 * Since Hits can be large, we use this class
 * to stream the hits as the comes from Searcher
 * leaving the memory free for the next hit.
 * Thousands or Millions of Hits cannot fit in the
 * memory at a given instant.
 */
public class StreamingHandler extends SelectionHandler {

	/**
	 * copyright
	 */
	private static final String copyright = "(c) Copyright Example Corp. All Rights Reserved.";

	/**
	 * sourceClass
	 */
	private static final String sourceClass = StreamingHandler.class.getName();
	
	/**
	 * StreamingHandler constructor.
	 */
	public StreamingHandler()
	{
		super();
	}
                    
	/**
	 * Handles search streaming task requests.
	 * @param keyValues Hashtable
	 * @param dataIn DataInputStream
	 * @param dataOut DataOutputStream
	 */
	public void execute(Hashtable keyValues,DataInputStream dataIn, DataOutputStream dataOut)
		throws InyoException
	{
		InyoTracer.entering(sourceClass, "execute");
		long startTime = 0;
		long timeTaken = 0;
		if  (debug)
			DB2Logger.println("DEBUG: Begin StreamingHandler exececute()" ); 
		if (profile)
			startTime=System.currentTimeMillis();

		String queryString = (String) keyValues.get("query");
		InyoTracer.trace("StreamingHandler: queryString " + queryString);

		// Validation happens before any writer or collector exists, so a rejected query writes
		// nothing to dataOut.
		validateQuery(keyValues);
		String sourceId = (String) keyValues.get("index");
		String searchMode = (String) keyValues.get("mode");
	
    	String locale = null;
		locale = (String) keyValues.get("locale");
		// Streaming writer handles sending the results over the stream 
		InyoResultsWriter writer = new InyoResultsWriter(dataOut);

		StreamingHitCollector collector =
		  new StreamingHitCollector(sourceId,writer);

		if (profile)
		{
		 // The handler's flags, set by the factory, are copied into the writer and collector,
		 // which keep their own state.
		 writer.setProfileState(true);
		 collector.setProfileState(true);
		}
		if (debug)
        {
		 writer.setDebugState(true);
		 collector.setDebugState(true);
        }

		Query sQuery = null;
		try {
			sQuery = searchBean.getSkeletonQuery(queryString);
			populateQuery(sQuery,keyValues);
	  
			String sResultLimit = (String) keyValues.get("resultLimit");
			// resultLimit must be present and numeric, because Integer.parseInt throws
			// NumberFormatException on null or non-numeric text. The ExtendedException handler
			// below does not catch that exception. Zero or a negative value leaves the collector's
			// default limit in place.
			int resultLimit  = Integer.parseInt(sResultLimit);
			if (resultLimit > 0)
				collector.setResultLimit(resultLimit);
			if (searchMode.equals("scalar"))
			{
				// This step runs after the resultLimit step, so a scalar query gets a limit of 1
				// whatever resultLimit said. populateQuery has already added the docId
				// scalarFilter for this mode, and conPersist is put back into keyValues.
				keyValues.put("conPersist", "true");
				// If several hits qualify for this scalar query
				// fetch only the first hit
				collector.setResultLimit(1);
			}
			String scoreWanted = (String) keyValues.get("scoreWanted");
			// Only the exact lowercase "true" enables scores, unlike the case-insensitive flags
			// that populateQuery reads.
			if (scoreWanted != null && scoreWanted.equals("true"))
			{
				collector.setScoreWanted(true);
			}
			searchBean.search(sourceId, sQuery, collector);

			if (profile)
			{
				// This time leaves out writer.flush(); the later profile time includes the flush.
				timeTaken =  System.currentTimeMillis() - startTime;
				DB2Logger.println("PROFILE: Time taken by Search (before flush() in ms " + 
							      timeTaken); 
			}
			writer.flush();
			if (debug)
				DB2Logger.println("DEBUG: Hits count : " +
								  collector.getHitCount());
		  } catch (ExtendedException e) {
		    // G0031E maps to the collection-not-exists message as in SelectivityHandler. Any other
		    // error is wrapped at INFO level, and S0032E also logs a bad-syntax message naming the
		    // query and the index.
		    if(e.getFormattedText().indexOf("G0031E") != -1){
					InyoException ie = new
					InyoException(Level.INFO, new
					Message("G0037W.REMOVE_COLLECTION_NOT_EXISTS",sourceId));
					ie.setLocale(locale);
				    throw ie;
				}
				else{
					InyoException ie = new InyoException(Level.INFO,e);
					ie.setLocale(locale);
					if(e.getFormattedText().indexOf("S0032E") != -1){
					   Loggers.logger.log(Level.INFO,new Message("D0069W.QUERY_BAD_SYNTAX",queryString,sourceId));
					   
					}
					throw ie;
				}
		  }

		if (profile)
		{
			// This time is measured from the same startTime, so it covers validation, search and
			// the final flush.
			timeTaken = System.currentTimeMillis() - startTime;
			DB2Logger.println("PROFILE: Time taken by Search in ms " + timeTaken);
			DB2Logger.println("PROFILE: Hits count : " + collector.getHitCount());
			DB2Logger.println("PROFILE: Time taken by writer in ms : " +
							  writer.getProfileInfo());
			DB2Logger.println("PROFILE: Time taken by store look up in ms : " +
							  collector.getProfileInfo());
		}
		if (debug)
			DB2Logger.println("DEBUG: End StreamingHandler exececut()");
		// This line is reached only when search and flush both succeed. Any exception leaves the
		// key unset.
		keyValues.put("ResponseSent","true");
		InyoTracer.exiting(sourceClass, "execute");
	}
}
