/*
 * Answers a selectivity request with an estimated match count for a query against one index.
 * execute calls computeSelectivity and writes the resulting SelectivityInfo through an
 * InyoResultsWriter on the output stream. computeSelectivity validates the query, and getSeed
 * hashes it into a seed value. The query is then run restricted to documents carrying that _seed
 * value, and SelectivityCollector scales the sampled hit count back up. Search errors are turned
 * into InyoExceptions that carry the request locale.
 */
package com.ibm.es.nuvo.inyo.search;

import com.ibm.es.nuvo.api.search.Query;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.inyo.util.DB2Logger;
import com.ibm.es.nuvo.inyo.util.InyoException;
import com.ibm.es.nuvo.inyo.util.InyoResultsWriter;
import com.ibm.es.nuvo.inyo.util.InyoTracer;
import com.ibm.es.nuvo.inyo.util.SelectivityInfo;
import com.ibm.es.nuvo.logging.Loggers;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Hashtable;
import java.util.logging.Level;

/**
 * SelectivityHandler Class
 */
public class SelectivityHandler extends SelectionHandler {

	/**
	 * copyright
	 */
	private static final String copyright = "(c) Copyright Example Corp. All Rights Reserved.";
	
	/**
	 * sourceClass
	 */
	private static final String sourceClass = SelectivityHandler.class.getName();

	/**
	 * SelectivityHandler constructor.
	 */ 
	public SelectivityHandler()
	{
		super();
	}
	
	/**
	 * Handles selectivity task requests. 
	 * @param keyValues Hashtable
	 * @param dataIn DataInputStream
	 * @param dataOut DataOutputStream
	 */
	public void execute(Hashtable keyValues,DataInputStream dataIn, DataOutputStream dataOut)
		throws InyoException
	{
		InyoTracer.entering(sourceClass, "execute");
		long startTime = 0;

		// Both flags are forced on here, whatever the factory passed in. Every selectivity request
		// therefore logs debug lines and its elapsed time.
		setProfileState(true); 
		setDebugState(true);

		if (debug)
			DB2Logger.println("DEBUG: Begin StreamingHandler exececute()" ); 
		if (profile)
			startTime = System.currentTimeMillis();

		InyoResultsWriter writer = new InyoResultsWriter(dataOut);

		SelectivityInfo info = computeSelectivity(keyValues);
		writer.write(info);
		writer.flush();
		
		if (profile)
		{
			long timeTaken =  System.currentTimeMillis() - startTime;
			DB2Logger.println("PROFILE: Time taken by Selectivity in ms " +
							      timeTaken); 
		}
		if (debug)
			DB2Logger.println("DEBUG: End StreamingHandler exececut()");
		// This line is reached only after the info has been written and flushed. Any exception
		// leaves the key unset.
		keyValues.put("ResponseSent","true");
		InyoTracer.exiting(sourceClass, "execute");
	}

	private int getSeed(String query)
		throws InyoException
	{
		InyoTracer.entering(sourceClass, "getSeed");
		int seed = -1;
		try {
			// The seed depends only on the query text and the platform default charset. Repeating
			// a query therefore samples the same subset of documents.
			byte bytes[] = query.getBytes();
			MessageDigest algorithm = MessageDigest.getInstance("MD5");
			byte[] digest = algorithm.digest(bytes);
			// The first four digest bytes, lowest first, form the int. Its absolute value modulo
			// 10000 picks the seed; for example, -123456789 becomes 123456789 and gives seed 6789.
			int digInt = (digest[3] << 24) | (digest[2] << 16) |
			  (digest[1] << 8) | digest[0];
			if (digInt < 0) {
				digInt = -(digInt);
				seed = digInt % 10000;
			}
			else
			{
				seed = digInt % 10000;
			} 
		} 
		catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			InyoException ie = new InyoException(e);
			Loggers.logger.log(Level.SEVERE,ie);
			// A missing MD5 provider is logged as SEVERE and rethrown, so no selectivity can be
			// computed without it.
			throw ie;
		}
		InyoTracer.exiting(sourceClass, "getSeed");
		return seed;
	}
	
	private SelectivityInfo computeSelectivity(Hashtable keyValues)
		throws InyoException
	{
		InyoTracer.entering(sourceClass, "computeSelectivity");
		SelectivityInfo info = null;
		String locale = null;
		locale = (String) keyValues.get("locale");
		String query = (String) keyValues.get("query");
		String sourceId = (String) keyValues.get("index");

		// This runs before getSeed, so a missing, over-long or blank query fails with a localized
		// message. It never reaches query.getBytes().
		validateQuery(keyValues);
	  
		String seed = Integer.toString(getSeed(query));

		// The parentheses keep an OR inside the user query from escaping the AND, so every match
		// must carry the seed term. For example, seed 6789 and "a OR b" give "_seed:6789 AND (a OR
		// b)".
		String newQuery = "_seed:" + seed + " AND " + "(" + query + ")";

		if (debug)
			DB2Logger.println("New Query " + newQuery);
		Query sQuery = null;
		try {
			sQuery = searchBean.getSkeletonQuery(newQuery);
			populateQuery(sQuery,keyValues);
			SelectivityCollector collector = new SelectivityCollector();
			// The collector needs the same seed string to count how many indexed documents carry
			// it. That count sets the scaling factor.
			collector.setSeedValue(seed);
			searchBean.search(sourceId, sQuery, collector);
			info = new SelectivityInfo(collector.getEstimate(),
				collector.getNumOfDocs(), collector.getCost());
			if (debug)
			{
				DB2Logger.println(" Estimate " + collector.getEstimate() +
					" ndocs " + collector.getNumOfDocs() +
					" cost  " + collector.getCost() +
					" timespent " + collector.getTimeSpent() );
				DB2Logger.println("Hits count : " + collector.getHitCount());
			}
		} 
		catch (ExtendedException e) {
			// An ExtendedException whose text contains G0031E becomes a G0037W
			// collection-not-exists message naming sourceId. Any other error is wrapped at INFO
			// level but logged as SEVERE.
			if(e.getFormattedText().indexOf("G0031E") != -1){
				InyoException ie = new
					InyoException(Level.INFO, new Message("G0037W.REMOVE_COLLECTION_NOT_EXISTS",sourceId));				
				ie.setLocale(locale);
				throw ie;
			}
			else{
				InyoException ie = new InyoException(Level.INFO,e);
				ie.setLocale(locale);
				Loggers.logger.log(Level.SEVERE,ie);
				throw ie;
			}
		}
		InyoTracer.exiting(sourceClass, "computeSelectivity");
		return info;
	}
}
