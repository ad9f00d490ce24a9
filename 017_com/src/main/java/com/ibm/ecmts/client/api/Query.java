package com.ibm.ecmts.client.api;

import com.ibm.ecmts.client.infra.ConnectionPool;
import com.ibm.ecmts.client.infra.InyoClient;
import com.ibm.ecmts.client.infra.Request;
import com.ibm.ecmts.client.infra.RequestParams;
import com.ibm.ecmts.client.infra.Response;
import com.ibm.es.nuvo.inyo.util.InyoTracer;
import com.ibm.es.nuvo.inyo.util.StatusStructure;
import com.ibm.es.nuvo.util.Base64;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * The Query Class allows the user to control the execution of queries against a Search
 * server. There are three execute methods, execute(), executeSelectivity() and executeScalar().
 *
 */
public class Query
{	
    private static final String copyright =
	  "IBM Confidential OCO Source Materials " + "5724-R21" + " \u00c2\u00a9 Copyright IBM Corp. "
	    + "2006, 2007" + ".   All Rights Reserved. "
	    + "The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    
    private static final String className = Query.class.getName();
	
    private String collId;
    private String queryLanguage;
    private int resultLimit;
    private int pageNumber;
    private String sortField;
    private boolean scoreWanted;
    private boolean useSynonym;
    private boolean proximityScoring;
    private boolean returnSummary;

    private static final int RETRIES = 1;
    /**
     * Query Text
     */
    private String queryText;
    private TextSearchServer serverObject;
    private ArrayList<String> searchProperties;
    private boolean persist = true;// persist connection

    
  /**
   * 
   * @param serverObject to connect to the server with
   * @param collectionId to search against.
   * @param queryLanguage to use to interpret queryText.
   * @param queryText to parse
   * @throws GeneralClientException
   */
	public Query(TextSearchServer serverObject, String collectionId, String queryLanguage, String queryText) throws GeneralClientException
  {
	// Must be assigned before setSortbyScore, whose error path reads serverObject.getLocale().
	this.serverObject = serverObject;
    this.collId = collectionId;
    this.queryText = queryText;
    setQueryLanguage(queryLanguage);
    scoreWanted = true;
    try
	{
	  // Defaults: sort by score, 1000 results, page 1. These values pass every check, so the empty
	  // catch is never reached.
	  setSortbyScore(1000, 1); // default result limit, first page
	}
	catch (GeneralClientException e) { } // no Exception on defaults. 
	// The property list is rebuilt from the fields before every request.
	searchProperties = new ArrayList<String>();
  }

	/**
	 * 
	 * Pulls the list of results back from the initial Query. This call must be made to commence
	 * Query processing. Without the call, no calls will be made to the server
	 * @return List of result objects
	 * @throws GeneralClientException
	 */
	public List execute() throws GeneralClientException
	{
    	InyoTracer.entering(className, "execute");
		InyoClient client = null;
		try
		{
			 // The connection is returned to the pool in the finally block, including when a
			 // failed status is thrown.
			 client = ConnectionPool.getInstance().acquire(serverObject);
			 //Parameter Block of message transmission
			 resetSearchProperies(true);
			 RequestParams parameters = new RequestParams("search", "select", collId, serverObject.getAuthToken(), serverObject.getLocale(), serverObject.getHost());
	
			 setProperty("mode", "streaming");
		     parameters.setSpecialParms(searchProperties);
		     Request req = new Request(client, parameters );
			 req.send();
		 
		     Response resp = new Response(client);
		     resp.setResponseType(Response.Response_Type.SearchStream);
		     StatusStructure.StatusCode stats = resp.getStatusCode(req);
		     // A FAILED status is thrown as the exception carried by the response.
		     if (stats == StatusStructure.StatusCode.FAILED) {
		     	GeneralClientException objff = resp.getException();
		     	throw objff;
		     }
	
		     // The exit trace is written only on success.
		     InyoTracer.exiting(className, "execute");
		     return resp.getResultList();
		} finally  {
			if( client!=null ) { ConnectionPool.getInstance().release(  client );  }
		} 
		
	}
  
	/**
	* Pulls the list of selectivity results back from the initial Processor. This call must be made to commence
	* Query processing. Without the call, no calls will be made to the server.
	* @return Selectivity result, or null if none was returned
	* @throws GeneralClientException
	*/
	public SelectivityResult executeSelectivity() throws GeneralClientException 
	{
		InyoClient client = null;
		try
		{
			
			client = ConnectionPool.getInstance().acquire(serverObject);
			SelectivityResult result = null;
			InyoTracer.entering(className, "executeSelectivity");
			// Selectivity requests omit the paging and sort properties.
			resetSearchProperies(false);
      
			RequestParams parameters = new RequestParams("selectivity", "select", collId, serverObject.getAuthToken(), serverObject.getLocale(), serverObject.getHost());
			setProperty("mode", "selectivity");
			parameters.setSpecialParms(searchProperties);
			Request req = new Request(client, parameters);
			req.send();
			Response resp = new Response(client);
			resp.setResponseType(Response.Response_Type.Selectivity);
			StatusStructure.StatusCode stats = resp.getStatusCode(req);
			if (stats == StatusStructure.StatusCode.FAILED) {
				GeneralClientException objff = resp.getException();
				throw objff;
			}	

			List resultList = resp.getResultList();
     
			// Only the first result is used. The method returns null when the list is empty.
			if (resultList.size() > 0) {
				result = (SelectivityResult)(resultList.get(0));
			}

			InyoTracer.exiting(className, "executeSelectivity");
			return result;
        
		} finally {
			if (client != null) { ConnectionPool.getInstance().release(client);
			}
		}
	}

	/**
	 * 
	 * Processes Query and returns result objects identified by the Array list of identifiers 
	 * @param docIds ArrayList of byte[] identifiers, each array contains a byte[] identifier for one document
	 * @return List of result objects
	 * @throws GeneralClientException
	 */
	 
	public List executeScalar(ArrayList<byte[]> docIds) throws GeneralClientException 
	{
		List results = new ArrayList();
		String b64d_docId = null;
     
		InyoTracer.entering(className, "executeScalar");
		InyoClient client = null;
		try
		{
			client = ConnectionPool.getInstance().acquire(serverObject);
			// One request per id, all over the same pooled connection. Ids that return nothing are
			// skipped, so the results can be shorter than docIds and positions need not line up.
			for (int i = 0; i < docIds.size(); i++) 
			{
				RequestParams parameters = new RequestParams("search", "select", collId, serverObject.getAuthToken(), serverObject.getLocale(), serverObject.getHost());
				b64d_docId = null;
				
				resetSearchProperies(false);
				// The binary id is sent as Base64 text.
				b64d_docId = Base64.encode(docIds.get(i));
				setProperty("docId", b64d_docId);
				setProperty("mode", "scalar");
				parameters.setSpecialParms(searchProperties);
				Request req = new Request(client, parameters);
				req.send();
				Response resp = new Response(client);
				resp.setResponseType(Response.Response_Type.SearchStream);
				StatusStructure.StatusCode stats = resp.getStatusCode(req);
				
				if (stats == StatusStructure.StatusCode.FAILED)
				{
					GeneralClientException objff = resp.getException();
					// A failure on any id aborts the whole call, and results gathered so far are
					// discarded.
					throw objff;
				}
				List singleResultList = resp.getResultList();
				if (singleResultList.size() > 0)
				{       
					results.add(singleResultList.get(0));
				}
			}
			InyoTracer.exiting(className, "executeScalar");
			return results;
		} finally {
			if( client!=null ) {
				ConnectionPool.getInstance().release( client );
			}
		}
	}
  
  /**
   * Creates Properties of key/value pairs
   * 
   * @param name Name of property
   * @param value String value of property
   */
  private void setProperty(String name, String value)
  {
	// Each property is one "name:value" line. For example, name resultLimit with value 1000 gives
	// "resultLimit:1000\n".
	searchProperties.add(name + ":" + value + "\n");
  }

  private void resetSearchProperies(boolean isStreamQuery)
  {
	searchProperties.clear();
	// An empty language, including one normalized from null or "unknown", is not sent.
	if (queryLanguage != null && queryLanguage.length() > 0) {
		setProperty("queryLang", queryLanguage);
	}

	setProperty("scoreWanted", String.valueOf(scoreWanted));
	setProperty("query", queryText);  
    // UseSynonym and ProximityScoring are sent only when true. Absence stands for false.
    if (useSynonym) {
     	Boolean b = new Boolean(useSynonym);
		setProperty("UseSynonym", b.toString());
    } 
    if (proximityScoring) {  
     	Boolean b = new Boolean(proximityScoring);
		setProperty("ProximityScoring", b.toString());
    } 
	if (isStreamQuery) {
		Integer i = new Integer(resultLimit);
		setProperty("resultLimit", String.valueOf(i.toString()));
		// pageNumber is sent only for pages after the first.
		if (pageNumber > 1) {
        	i = new Integer(pageNumber);
			setProperty("pageNumber", String.valueOf(i.toString()));
		}
		if (sortField != null && sortField.length() != 0) {
			setProperty("sortField", sortField);
		}
	}
    if (returnSummary) {
        setProperty("returnSummary", String.valueOf(true));
    }
	
	if (persist) {	
		setProperty("conPersist", String.valueOf(true));
	}
  }

  /**
   * Allows you to change the query string for subsequesnt queries based 
   * off one query object. Unspecified values will be set back to defaults.
   * 
   * @param queryLanguage         modifies the queryLanguage field as defined in the constructor
   * @param queryText               modifies the queryText field as defined in the constructor
   */
  public void resetSearchProperies(String queryLanguage, String queryText)
  {
	// Only the query text, language, scoreWanted, sort field, limit and page are reset.
	// useSynonym, proximityScoring and returnSummary keep their values.
	searchProperties.clear();
	this.queryText = queryText;
	setQueryLanguage(queryLanguage);
    scoreWanted = true;
    try
	{
	  setSortbyScore(1000, 1); // default result limit, first page
	}
	catch (GeneralClientException e) { } // no Exception on defaults. 
  }

  public String getQueryLanguage()
  {
    return queryLanguage;
  }

  public void setQueryLanguage(String queryLanguage)
  {
    // null and "unknown" (in any case) become "", which is then left out of the request.
    if (queryLanguage == null || queryLanguage.equalsIgnoreCase("unknown")) 
    	queryLanguage = "";
    this.queryLanguage = queryLanguage;
  }

  public int getResultLimit()
  {
    return resultLimit;
  }

  public void setResultLimit(int resultLimit) throws GeneralClientException
  {
    // The limit must be at least 1 here and in the sort setters. setUnsorted also accepts 0.
    if (resultLimit < 1)
      throw new GeneralClientException("G0208E.RESULT_LIMIT_NEGATIVE",serverObject.getLocale().toString());
    this.resultLimit = resultLimit;
  }

  public boolean isScoreWanted()
  {
    return scoreWanted;
  }

  public void setScoreWanted(boolean scoreWanted)
  {
    this.scoreWanted = scoreWanted;
  }
  
  public boolean isUseSynonym(){
      return useSynonym;
  }
  
  /**
   * Use to setUseSynonym private variable
   * @param B
   */
  public void setUseSynonym(boolean B){
  	this.useSynonym=B;
  }

  
  public boolean isproximityScoring(){
      return proximityScoring;
  }
  
  /**
   * Use to setproximityScoring private variable
   * @param B
   */
  public void setproximityScoring(boolean B){
  	this.proximityScoring=B;
  }
  
   public String getQueryText() {
		return queryText;
	}

	public void setQueryText(String queryText) {
		this.queryText = queryText;
	}

  public int getPageNumber()
  {
    return pageNumber;
  }

  /**
   * sortbyField allows the setting of field to be sorted by, the results per page and the returned page.
   * 
   * @param sortField      Sets the field to sort on
   * @param resultLimit    Sets the number of results per page
   * @param pageNumber     Sets the page to return
   * 
   * @throws GeneralClientException
   */
  public void setSortbyField(String sortField, int resultLimit, int pageNumber) throws GeneralClientException
  {
    // Fields are assigned before the later checks, so when the page number is rejected, the new
    // sort field and limit are already stored.
    this.sortField = sortField;
    if (resultLimit < 1)
      throw new GeneralClientException("G0208E.RESULT_LIMIT_NEGATIVE",serverObject.getLocale().toString());
    this.resultLimit = resultLimit; 
    if (pageNumber < 1)
      throw new GeneralClientException("G0209E.PAGE_NUMBER_NON_POSITIVE",serverObject.getLocale().toString());
    this.pageNumber = pageNumber;
  }

  /**
   * 
   * @param resultLimit
   * @param pageNumber
   * @throws GeneralClientException
   */
  public void setSortbyScore(int resultLimit, int pageNumber) throws GeneralClientException
  {
    // The sentinel is sent as the sortField property.
    this.sortField = "_SCORE_SORT"; // signal the desire to sort on score.
    if (resultLimit < 1)
      throw new GeneralClientException("G0208E.RESULT_LIMIT_NEGATIVE",serverObject.getLocale().toString());
    this.resultLimit = resultLimit; 
    if (pageNumber < 1)
      throw new GeneralClientException("G0209E.PAGE_NUMBER_NON_POSITIVE",serverObject.getLocale().toString());
    this.pageNumber = pageNumber;
  }
  
  /**
   * indicate "no sort" is desired
   * Sets the pageNumber to 1
   * @param resultLimit
   * @throws GeneralClientException
   */
  public void setUnsorted(int resultLimit) throws GeneralClientException
  {
    this.sortField = "UNSORTED";
    // Zero is accepted here, unlike in the sort setters.
    if (resultLimit < 0)
      throw new GeneralClientException("G0208E.RESULT_LIMIT_NEGATIVE",serverObject.getLocale().toString());
    this.resultLimit = resultLimit; 
    // The page is always reset to 1.
    this.pageNumber = 1;
  }
    
  /**
   * indicate "no sort" is desired
   * @param resultLimit            Sets the number of results per page
   * @param pageNumber             Sets the page to return
   * @throws GeneralClientException
   */
  public void setUnsorted(int resultLimit, int pageNumber) throws GeneralClientException
  {
    this.sortField = "UNSORTED";
    if (resultLimit < 0)
      throw new GeneralClientException("G0208E.RESULT_LIMIT_NEGATIVE",serverObject.getLocale().toString());
    this.resultLimit = resultLimit; 
    if (pageNumber < 1)
      throw new GeneralClientException("G0209E.PAGE_NUMBER_NON_POSITIVE",serverObject.getLocale().toString());
    this.pageNumber = pageNumber;
  }
  
  public boolean isReturnSummary()
	{
		return returnSummary;
	}

  public void setReturnSummary(boolean returnSummary)
	{
		this.returnSummary = returnSummary;
	}



  /**
   * Does nothing. Each execute method already releases its pooled connection.
   */
  public void close() throws GeneralClientException {
  }

}
