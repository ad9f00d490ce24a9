package com.ibm.es.ccl.sessionclient;

import com.ibm.es.ccl.common.ESException;
import com.ibm.es.oss.Logger;

import java.util.Hashtable;

/**
 * The ESAsyncCallManager keeps track of asynchronous calls made through an ESSession object.
 * 
 * Each asynchronous call creates an entry in this class, identified by a token. The caller may pass an
 * IESResponseListener that is called back with the same token once the response or an exception is received.
 * 
 * In addition, two methods allow checking a call directly :
 * 
 * 		- ESResponse getResponse(String token, long timeToWait)
 * 		- ESAsyncCallThread findAsyncCallRecord(String token)
 * 
 * getResponse polls for the response of an asynchronous call in intervals of timeToWait / 10. Once the response 
 * is returned or the number of tries is exhausted, the associated entry for the asynchronous call is deleted.
 * 
 * findAsyncCallRecord returns the thread running an asynchronous call so it can be inspected.
 */
class ESAsyncCallManager {
	
	private Hashtable htAsyncCalls 					 = new Hashtable();
	private static ESAsyncCallManager instance		 = new ESAsyncCallManager();
	
    private ESAsyncCallManager () {};
    
    /**
     * Retrieve instance of the singleton pattern 
     * 
     * @return the single ESAsyncCallManager
     */
    static ESAsyncCallManager getInstance() { return instance; }
    
    /**
     * Find the associated asynchronous call given its token
     * 
     * @param token - Unique token to identify an asynchronous call on ESSession
     * @return	ESAsyncCallThread -- the thread running the asynchronous call
     * @throws ESException if no call is registered for the token
     */
    ESAsyncCallThread findAsyncCallRecord (String token) throws ESException {
    	
		Object o = null; 
		synchronized (htAsyncCalls) { o = htAsyncCalls.get(token); }
		
		if ((o == null) && !(o instanceof ESAsyncCallThread)) {
    		ESException esEx = new ESException ( 16779000, ESException.COULD_NOT_FIND_ASYNC_CALL_RECORD );
    		Logger.log(esEx);
    		throw esEx;			
		}
		
		return ((ESAsyncCallThread) o);
    }
	
    /**
     * Removes the asynchronous call entry thru the token
     * 
     * @param token
     */
	void removeAsynCallRecord (String token) { 
		synchronized (htAsyncCalls) { htAsyncCalls.remove(token); }     
		
	}
	
	/**
	 * Run the asynchronous call
	 * 
	 * @param session
	 * @param request
	 * @param listener
	 * @return the token identifying the call
	 * @throws ESException if the session is not open
	 */
	String asyncCall (ESSession session, ESRequest request, IESResponseListener listener) throws ESException {
		
		String msg = null;
		
		if (!session.isSessionOpen()) {
    		ESException esEx = new ESException ( 16779002, ESException.SESSION_NOT_CREATED_YET);
    		esEx.addMessageParam(session.toString());
    		Logger.log(esEx);
    		throw esEx;
		}
		
		msg = "" + request.hashCode() + "-" + request.getMessageHandler();
		ESAsyncCallThread asyncRequest = new ESAsyncCallThread (this, session, request, msg, listener);
		asyncRequest.start();
		
		synchronized (htAsyncCalls) {  htAsyncCalls.put( msg, asyncRequest); }
		
		return msg;
		
	}
	
	
	/**
	 * Gets the response from an asynchronous call, polling in intervals of timeToWait / 10.
	 * 
	 * @param token			- unique Id of the async call
	 * @param timeToWait	- total time to wait before giving up in miliseconds
	 * @return	- response thru ESResponse
	 * @throws 	- throws ESException
	 */
	ESResponse getResponse (String token, long timeToWait) throws ESException {
		
		int beenTolerant 				= 0;			
		ESAsyncCallThread asyncRequest 	= null;
		
		asyncRequest = findAsyncCallRecord (token);
		
		synchronized (asyncRequest) {
			
			try {			
				long sleepTime = timeToWait / 10;
				
				// check for completion before each sleep, give up after the last sleep
				do {
					if ( asyncRequest.isDone() ) {
						if (asyncRequest.getInnerException() != null) {
							throw new ESException ( 16779003, 251658513, asyncRequest.getInnerException());
						}
						return asyncRequest.getResponse();
					}
					Thread.sleep(sleepTime);
				} while ( ++beenTolerant <= 10 );
	         
				ESException esEx = new ESException ( 16779003, ESException.OPERATION_TIMEDOUT);
				Logger.log(esEx);
				throw esEx;
			} catch (ESException esEx) { throw esEx; }
			  catch (Exception ex)     { throw new ESException ( 16779003, 251658513, ex); }
			finally {
				// Remove the asynchronous call entry
				removeAsynCallRecord (token);
			}
		}
		
	}
	
}
