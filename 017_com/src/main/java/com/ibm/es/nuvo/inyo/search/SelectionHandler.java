package com.ibm.es.nuvo.inyo.search;

import com.ibm.es.nuvo.api.search.Query;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.inyo.util.InyoException;
import com.ibm.es.nuvo.inyo.util.InyoHandler;
import com.ibm.es.nuvo.inyo.util.InyoTracer;
import com.ibm.es.nuvo.inyo.util.StatusStructure;
import com.ibm.es.nuvo.logging.Loggers;
import com.ibm.es.nuvo.search.SearchBean;
import com.ibm.es.nuvo.search.SearchBeanInstantiationException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.OutputStream;
import java.util.Hashtable;
import java.util.logging.Level;

/**
 * Abstract base class for InyoHandler classes that
 * implement search and selection related options.
 */

public abstract class SelectionHandler implements InyoHandler {

	/**
	 * sourceClass
	 */
	private static final String sourceClass = SelectionHandler.class.getName();

	/**
	 * copyright
	 */
	private static final String copyright = "(c) Copyright Example Corp. All Rights Reserved.";
	
	// Indicates profile info needs to saved default is false
	protected boolean profile;
	// Indicates debug messages need to saved default is false
	protected boolean debug;
	// SearchBean instance
	protected SearchBean searchBean;

	/**
	 * SelectionHandler constructor.
	 */
	public SelectionHandler()
	{
		InyoTracer.entering(sourceClass, "SelectionHandler");
		try {
			// A creation failure is logged rather than thrown, so searchBean stays null after
			// construction in that case.
			searchBean = SearchBean.getInstance();
		} catch (SearchBeanInstantiationException e) {
			Loggers.logger.log(e);
		}
		InyoTracer.exiting(sourceClass, "SelectionHandler");
	}

	/**
	 * Handles execution of selection and search based tasks.
	 */
	public abstract void execute(Hashtable keyValues, DataInputStream dataIn, DataOutputStream dataOut) throws InyoException;

	/**
	 * Returns the status of the handler job.
	 * Does nothing for now.
	 */
	public StatusStructure getStatus() throws InyoException {
		// Always returns null; callers get no status from this handler.
		InyoTracer.entering(sourceClass, "");
		return null;
	}

	/**
	 * Shutting down the handler job.
	 * Does nothing for now.
	 */
	public void shutdown(Hashtable keyValues,OutputStream stream)
            	  throws InyoException		
	{
	}
	
	/**
	 * Shutting down the handler job.
	 * Does nothing for now.
	 */
    public void shutdown() throws InyoException
	{
	}
	
	/**
	 * Registers the handler job.
	 * Does nothing for now.
	 */
    public void register(InyoHandler handler)
    {
        return ;
    }

	/**
	 * Set Profiling state.
	 * @param flag The flag is set to true if profiling is needed.
	 */
	public void setProfileState(boolean flag)
	{
		InyoTracer.entering(sourceClass, "setProfileState");
		profile = flag;
	}

	/**
	 * Set Debug state.
	 * @param flag The flag is set to true if debug messages are needed.
	 */
	public void setDebugState(boolean flag)
	{
		InyoTracer.entering(sourceClass, "setDebugState");
		debug = flag;
	}
    
    /**
     * Tells whether the handler is done; the job is always
     * executed in one request-response.
     * @return boolean Whether the request is done, or InyoHandler is done
     */
    public boolean done()
    {
    	InyoTracer.entering(sourceClass, "done");
        // Every job completes in one request-response, so the handler always reports done.
        return true;
    }

	/**
	 * Validate the query string.
	 * @param iKeyValue Hashtable containing key-value pairs.
	 */
	public void validateQuery(Hashtable iKeyValue)
	  throws InyoException 
	{
		InyoTracer.entering(sourceClass, "validateQuery");
		String locale = null;
		locale = (String) iKeyValue.get("locale");
		String queryString = (String) iKeyValue.get("query");
		if (queryString == null)
		{
			Message msg = new Message
			  ("D0021E.NULL_QUERY_STRING");
			InyoException msgExp =
			  new InyoException(msg,locale);

			throw msgExp;
		}
		int qslen = queryString.length();
		// Queries longer than 4096 characters are rejected. A null query was already rejected
		// above.
		if (qslen > 4096)
		{
			Message msg = new Message
			  ("D0020E.MAX_QUERY_LENGTH");
			InyoException msgExp =
			  new InyoException(msg,locale);

			throw msgExp;
		}  
		// Counts leading whitespace only; the loop stops at the first non-blank character.
		int i=0, numSpaces=0;
		while ((i<qslen) && Character.isWhitespace( queryString.charAt(i) ) )
		{
			i++;
			numSpaces++;
		}

		// A query made only of whitespace, including the empty string (0 == 0), is malformed. This
		// is reported at INFO level, not as an error.
		if (numSpaces == qslen)
		{
			Message msg = new Message
			  ("D0022E.MALFORMED_QUERY_STRING");
			InyoException msgExp =
			  new InyoException(Level.INFO, msg, locale);

			throw msgExp;
		}
		InyoTracer.exiting(sourceClass, "validateQuery");
	}

	/**
	 * Populate the query parameters.
	 * @param query Query
	 * @param iKeyValue Hashtable containing key-value pairs.
	 */
	public void populateQuery(Query query,Hashtable iKeyValue)
	  throws ExtendedException 
	{
		InyoTracer.entering(sourceClass, "populateQuery");
		String value = (String) iKeyValue.get("queryLang");
		// Defaults to "en" when the request gives no query language.
		if (value != null)
			query.setQueryLanguage(value);
		else
			query.setQueryLanguage ("en");
		
		value = (String) iKeyValue.get("UseSynonym");
		// Only a case-insensitive "true" enables synonym expansion; a missing or different value
		// turns it off explicitly.
		if ((value != null) && (value.equalsIgnoreCase("true")))
			query.setProperty("synonymExpansion",Boolean.toString(true));			
		else
			query.setProperty("synonymExpansion",Boolean.toString(false));		
		value = (String) iKeyValue.get("ProximityScoring");
		if ((value != null) && (value.equalsIgnoreCase("true")))
			query.setProperty("proximityScoring",Boolean.toString(true));
		else
			query.setProperty("proximityScoring",Boolean.toString(false));
		// Static scoring is always switched off, whatever the request holds.
		query.setProperty("staticScoring",Boolean.toString(false));

		query.setReturnedAttribute(9, true);
		query.setReturnedAttribute(6, true);
		String mode = (String) iKeyValue.get("mode");
		// mode must be present here. In scalar mode the docId value becomes the scalar filter.
		if (mode.equals("scalar"))
		{
		  query.setProperty("scalarFilter", (String) iKeyValue.get("docId"));
		}
      	InyoTracer.exiting(sourceClass, "populateQuery");
	}
	
    public void setTimeOut(int timeOut)
    {
		return ;
	}	
}
