/*
 * Runs one session request on a daemon thread named after its token and records either the
 * response or the exception thrown. With a listener, the thread removes its own entry from the
 * manager and then calls the listener with the token, the response or null, and the exception.
 * Without a listener, the result stays on the thread until ESAsyncCallManager.getResponse finds
 * isDone true.
 */
package com.ibm.es.ccl.sessionclient;

/**
 * Issue asynchronous call on its own thread 
 */
public class ESAsyncCallThread extends Thread {
	
	private ESSession session;
	private ESRequest request;
	private ESResponse response;
	
	private Throwable innerException;
	private String 	  token;
	private boolean	  done;
	
  	private IESResponseListener		listener;
	private ESAsyncCallManager	manager;

	
	ESAsyncCallThread (ESAsyncCallManager manager, ESSession session, ESRequest request, String token, IESResponseListener listener) {
		
		super (token);
		// As a daemon, a pending call does not keep the JVM running.
		setDaemon(true);
		
		this.manager  = manager;
		this.session  = session;
		this.request  = request;
		this.response = null;
		this.token    = token;

		this.listener = listener;
	}
	
	ESResponse getResponse() 							{ return response; }
	void 	   setResponse(ESResponse response) 		{ this.response = response; }
	public String toString() 							{ return token; }
	
	Throwable  getInnerException ()						{ return innerException; }
	void       setInnerException (Throwable innerException ) { this.innerException = innerException; }
	
	public boolean isDone() 							{ return done; }
	public void    setDone(boolean done) 				{ this.done = done; }

	public IESResponseListener getListener() 			{ return listener; }
	public void 			   setListener(IESResponseListener listener) {this.listener = listener;}
	
	/**
	 * Issue asynchronous call on its own thread
	 */
	public void run() {
		
		try {
			setResponse(session.sendRequest(request));
			if ( listener != null ) {
       		    // The entry is removed before the callback, so the token can no longer be looked
       		    // up once the listener runs.
       		    manager.removeAsynCallRecord (token);
   		        listener.onResponseMessage (token, getResponse() , getInnerException());
			}
		} 
		catch (Exception ex) {
			setInnerException(ex);

			if ( listener != null ) {
       		    manager.removeAsynCallRecord (token);
    		    listener.onResponseMessage (token, null, getInnerException());
			}

		}
		// Done is set only after the response or exception is stored and any listener has
		// returned.
		setDone(true); 
	}
		
}
