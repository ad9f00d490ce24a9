/*
 * Holds one collection's parser-service state: a read accessor, an array of write accessors, a
 * ParserTokenizerCPM and a session stub named `stellent` obtained from a SessionConfig. `start()`
 * starts the tokenizer and sets the running-thread count to the number of write accessors. Each
 * `shutdownHandler` call lowers that count, and the last call (or a forced one) shuts the
 * tokenizer down on a separate thread, closes the reader and sends a terminator to every writer.
 * `monitorHandler` and `monitorStop` wait about thirty seconds and then force the shutdown or ask
 * the component to stop. `startStellent`, `stopStellent` and `restartStellent` manage the external
 * session and pass its port to the tokenizer. Each one-shot step is guarded by its own flag and
 * mutex.
 */
package com.ibm.es.control.parserservice.server;

import com.ibm.es.control.common.AuditLogger;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.control.stellent.client.CtrlStellent;
import com.ibm.es.cpm.CpmFatalException;
import com.ibm.es.cpm.ParserTokenizerCPM;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Logger;
import com.ibm.es.oss.Message;
import com.ibm.es.oss.MessageList;
import com.ibm.es.oss.message.Codes;
import com.ibm.es.parser.outsidein.OutsideInRestartException;
import com.ibm.es.parser.parserservice.server.ParserDriverReadAccessor;
import com.ibm.es.parser.parserservice.server.ParserDriverWriteAccessor;

import java.util.Date;

public class ParseServerHandler 
{
	private static final String ES_FILE = "ParseServerHandler";
	
	/**
	 * `startRetryCount` begins at 1 and a retry happens only while it is below this value, so a
	 * restart tries the start at most three times and a non-restart tries it once.
	 */
	private static final int STELLENT_START_RETRY_COUNT = 3;
	/**
	 * Zero serves as the initial pid and port in `startStellent`, and as the port handed to the
	 * tokenizer after a failed start.
	 */
	private static final int INVALID_STELLENT_PORT = 0;
	/**
	 * Counted in one-second sleeps, so both monitor loops give up after about thirty seconds.
	 */
	private static final int MONITOR_WAIT_TIME = 30;
	private CtrlStellent stellent = null;
	private String stellentConfigDir = null;
	/**
	 * These three fields change together under `lastDocErrorMutex` in `setLastDocErrorReported`
	 * and are reported by `logDocStats`.
	 */
	private int docErrorReportedCount =0;
	private String lastDocErrorReported = null;
	private Date lastDocErrorReportedTime = null;
	
	/**
	 * Each flag below works with its mutex as a one-shot latch: it is tested and set inside the
	 * lock and never cleared, so the action it guards starts at most once per handler.
	 */
	private boolean bShutdownParser = false;
	private Object shutdownParserMutex = new Object();
	private boolean bMonitoredStop = false;
	private Object monitoredStopMutex = new Object();
	
	private boolean bShutdownMonitor = false;
	private Object shutdownMonitorMutex = new Object();
	
	private boolean bShutdownHandler = false;
	private Object shutdownHandlerMutex = new Object();
	private boolean bMonitorHandler = false;
	private Object monitorHandlerMutex = new Object();
	
	private SessionConfig stellentConfig = null;

	private Object lastDocErrorMutex = new Object();
	private ParserTokenizerCPM parserTokenizer = null;
	private long collectionMemory = 0;
	
	/**
	 * Set by `start()` to the number of write accessors and lowered by each `shutdownHandler`
	 * call; the full shutdown goes ahead only when it reaches zero or the call is forced.
	 */
	private int numRunningThreads = 0;
	
	protected ParserDriverReadAccessor readAccessor = null;
	protected ParserDriverWriteAccessor[] writeAccessors = null;
	protected String collId = null;
	/**
	 * `stop` is set by `stop()` and stops `startStellent` from retrying; `isStopped` is set when
	 * `shutdownHandler` finishes and is polled by `monitorStop`.
	 */
	protected boolean stop = true;
	protected boolean isStopped = true;
	
	public ParseServerHandler( String collId, SessionConfig stellentConfig, ParserTokenizerCPM parserTokenizer, 
			ParserDriverReadAccessor readAccessor, ParserDriverWriteAccessor[] writeAccessors, long collectionMemory )
	{
		this.collId = collId;
		this.stellentConfig = stellentConfig;
		this.readAccessor = readAccessor;
		this.writeAccessors = writeAccessors;
		// The field initializers make `stop` and `isStopped` true, and the constructor clears
		// both, so a newly built handler counts as running.
		this.stop = false;
		this.parserTokenizer = parserTokenizer;
		this.isStopped = false;
		this.collectionMemory = collectionMemory;
	}
	
	ParserDriverReadAccessor getReadAccessor()
	{
		return readAccessor;
	}
	
	/**
	 * Returns only the first writer, so an empty `writeAccessors` array makes this throw
	 * `ArrayIndexOutOfBoundsException`.
	 */
	ParserDriverWriteAccessor getWriteAccessor()
	{
		return writeAccessors[0];
	}
	
	ParserDriverWriteAccessor[] getWriteAccessors()
	{
		return writeAccessors;
	}
	
	public long getCollectionMemory() {
		return collectionMemory;
	}

    /**
     * Releases any stub it already holds before asking the config for a new one, so at most one
     * stub is held at a time. Any failure, including a failed cast, is wrapped into a
     * CtrlException whose message carries the stack trace.
     */
    private void loadCtrlStellent() throws CtrlException
    {
    	int functionId = 855639061;

    	try
    	{
        if ( stellent != null )
        {
            stellent.release();
            stellent = null;
        }
        stellent = (CtrlStellent)stellentConfig.getSessionClientStub();

        stellentConfigDir = stellentConfig.getConfigDir();     
    	}
    	catch( Throwable e )
    	{
    		BaseException be = new BaseException( functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e );
    		be.getErrorMessage().addArgument( BaseException.throwableStackTrace(e) );
    		throw new CtrlException( be.getMessages() );
    	}
    }
	
	/**
	 * The test-and-set inside the mutex means concurrent callers start only one
	 * HandlerMonitorThread; the thread itself is started outside the lock. If starting it fails, a
	 * stop request for this collection is sent.
	 */
	public void startMonitorHandler(int functionId) 
	{		
		try
		{
			// Start the Handler monitoring (shutdown) thread
		    synchronized(monitorHandlerMutex )
		    {
		        if ( bMonitorHandler )
		            return;

		        bMonitorHandler = true;
		    }
		    Runnable r = new HandlerMonitorThread(this);
		    Thread t = new Thread(r);
		    t.start();
		    
		}
		catch(Throwable e)
		{
			new BaseException( functionId, 50336469, e );	
			ComponentParserService.setComponentStopRequest(functionId,collId);
		}

	}

    /**
     * For example, with three write accessors, the first two non-forced calls take the count from
     * 3 to 2 and then to 1, and each returns early. The third call brings it to 0, starts the
     * parser shutdown, closes the reader and sends terminators to all writers.
     */
    public void shutdownHandler( int functionId, boolean bForce )
    {
    	// Shutdown 1 handler
    	boolean bOthersRunning = false;
    	try
    	{
    		Message msg = new Message( Message.LevelInformational, functionId, 
    				Codes.ES_INFO_PS_LISTENER_HANDLER_SHUTDOWN,
    				ES_FILE,0 ); 
    		msg.addArgument( collId );
    		msg.addArgument( numRunningThreads );
    		AuditLogger.log( msg );

    		// Starting the monitor before the decrement means that if the remaining callers never
    		// arrive, `monitorHandler` forces the shutdown after its wait.
    		startMonitorHandler( functionId );   

    		synchronized(shutdownHandlerMutex )
    		{
    			numRunningThreads--;

    			if ( (!bForce) && (numRunningThreads > 0) )
    			{
    				bOthersRunning = true;
    				return;
    			}

    			// `shutdownParser` has its own latch, so only the first caller that gets here
    			// actually launches CPMShutdownThread.
    			shutdownParser( functionId );

    			// This check comes after `shutdownParser`, so a forced call that arrives after a
    			// normal one returns here instead of closing the accessors a second time;
    			// `monitorHandler` also polls this flag.
    			if ( bShutdownHandler )
    				return;

    			bShutdownHandler = true;
    		}
    		
    		// Closing the reader and sending the terminators happen outside the mutex, once the
    		// latch has already been set.
    		readAccessor.close( functionId );
    		for ( int ii=0;ii<writeAccessors.length; ii++ )
    		{
    			writeAccessors[ii].sendTerminator();
    		}
    		
    		msg = new Message( Message.LevelInformational, functionId, 
    				Codes.ES_INFO_PS_SENT_TERMINATOR); 
    		msg.addArgument( collId );
    		AuditLogger.log( msg );
    		
    	}
        catch( Throwable e )
        {
        	new BaseException( functionId, 50336469, e );
        }
        finally
        {
        	// A finally block runs on every path out of the try. The handler is marked stopped on
        	// each of them except the early return taken while other writer threads still run.
        	if ( !bOthersRunning )
        		isStopped = true;
        }
    }
    
	/**
	 * Resets the count to the number of writers on every call, so it must run before any
	 * `shutdownHandler` call for the decrements to start from the right number.
	 */
	public synchronized void start() throws CpmFatalException
	{
		parserTokenizer.start();
		numRunningThreads = writeAccessors.length;
	}
	
	public void initStellentPort( int port, String stellentConfigDir ) throws BaseException
	{
		parserTokenizer.initStellent( port, stellentConfigDir );
	}
	
	/**
	 * Each pass of the loop reloads the stub, and if the stub reports that the session is already
	 * running, it stops the session and loads a fresh stub first. Start failures are collected in
	 * `msgList` and retried only when `isRestart` is true, `stop` is false and `startRetryCount`
	 * is below 3. For example, on a restart where every attempt fails, the counts 1 and 2 each
	 * lead to a retry and count 3 throws, giving three attempts.
	 */
	public void startStellent( boolean isRestart ) throws CtrlException
	{
    	int functionId = 855639062;
    	int startRetryCount = 1; // for case when Stellent fails to start        
    	long pid = INVALID_STELLENT_PORT;
		long port = INVALID_STELLENT_PORT;
    	MessageList chainMsgList = new MessageList();
    	
    	try
    	{            	
           // start Stellent, retrying on failure when restarting
           while ( true )  // loop walking thru retries as long as we're not stopping
           {
        	   	// recreate the stellent stub before each attempt
	            loadCtrlStellent();
	            
	            if ( stellent.isRunning() )
	            {
		            try
		            {
		            	// If stopping the running session fails, the tokenizer is reset with
		            	// `port`, which is still zero here, before the stop error is rethrown. If
		            	// that reset also fails, the stop error's messages are added to it.
		            	stopStellent();
		            }
		            catch( CtrlException e )
		            {
		            	try
		            	{
		            		initStellentPort( (int)port, stellentConfigDir );
		            	}
		            	catch( BaseException b )
		            	{
		            		b.addMessages( e.getMessages() );
		            		throw b;
		            	}
		            	throw e;
		            }
	            	
		            // `stopStellent` releases the stub and sets it to null in its finally block,
		            // so a new stub is needed before `start`.
		            loadCtrlStellent();            	
	            }
	
	            boolean bGotException = false;
	            MessageList msgList = new MessageList();
	            
	            // start
	            try
	            {
	                stellent.start();
	
	                pid = stellent.getProcessId();
	                port = stellent.getPort();
	            }
	            catch( BaseException b )
	            {
	            	bGotException = true;
	            	CtrlException.insertMessages( msgList, b.getMessages() );
	            }
	            catch( Throwable e )
	            {
	            	bGotException = true;
	            	BaseException b = new BaseException( functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e );
	            	b.getErrorMessage().addArgument( BaseException.throwableStackTrace(e) );
	            	msgList.insertMessage( b.getErrorMessage() );
	            }
	            finally
	            {
	            	if ( bGotException )
	            	{
	            		if ( (startRetryCount < STELLENT_START_RETRY_COUNT) && !stop && isRestart )
	            		{
	                    	Message msg = new Message( 
	                    			Message.LevelInformational, functionId, Codes.ES_INFO_PS_STELLENT_RETRY, null, 0);
	                        msg.addArgument( collId );
	                        AuditLogger.log( msg );
	                        startRetryCount++;
	                        // A `continue` inside the finally block drops the pending path and
	                        // starts the next attempt; the `break` below is reached only after a
	                        // successful start.
	                        continue;
	            		}
	            		else
	            			throw new CtrlException( msgList );
	            	}
	            }
	            
	            break;
	           } // end while
           
           	// The tokenizer receives the new session's port, narrowed from long to int.
           	initStellentPort( (int)port, stellentConfigDir );

            // indicate start to audit log
        	Message msg = new Message( 
        			Message.LevelInformational, functionId, Codes.ES_INFO_PS_STELLENT_SESSION_STARTED, null, 0 );
            msg.addArgument( collId );
            msg.addArgument( pid );
            msg.addArgument( port );
            AuditLogger.log( msg );
            
        }
    	catch( BaseException e )
    	{
    		Logger.log( e );
    		CtrlException.insertMessages( chainMsgList, e.getMessages() );
    	}
    	catch( Throwable e )
    	{
    		BaseException be = new BaseException( functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e );
    		be.getErrorMessage().addArgument( BaseException.throwableStackTrace(e) );
    		chainMsgList.insertMessage( be.getErrorMessage() );
    	}
    	finally
    	{
    		try
    		{
    			// Any collected failure resets the tokenizer to port zero and then throws. The
    			// CtrlException thrown here is itself caught below and replaced by a new one built
    			// from the same `chainMsgList`, so callers get those messages whether or not the
    			// reset worked.
    			if ( chainMsgList.count() > 0 )
    			{
    				initStellentPort( INVALID_STELLENT_PORT, stellentConfigDir );
			    	throw new CtrlException( chainMsgList );
    			}
    		}
	    	catch( Throwable e )
	    	{
	    		BaseException b = new BaseException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION,e);
	    		b.getErrorMessage().addArgument( BaseException.throwableStackTrace(e) );
	    		throw new CtrlException( chainMsgList );
	    	}
    	}
	}

	/**
	 * Does nothing when no stub is held. Errors from `stellent.stop()` are only recorded and not
	 * rethrown, so only a failure in `getProcessId` becomes a CtrlException. Whenever a stub
	 * exists, it is released and set to null on the way out.
	 */
	public void stopStellent() throws CtrlException
	{
	    int functionId = 855639063;
 	    long pid = 0;
 	    
 	    try
 	    {
 	        if ( stellent == null )
 	            return;
 	        pid = stellent.getProcessId();
 	        
 	        try
 	        {
 	            // stop Stellent
 	            stellent.stop();

                // indicate stop to audit log
            	Message msg = new Message( Message.LevelInformational, functionId, Codes.ES_INFO_PS_STELLENT_SESSION_DESTROYED, null, 0 );
                msg.addArgument( pid );
                msg.addArgument( collId );
                AuditLogger.log( msg );

            }
            catch( Throwable t )
            {
                // FFDC
                new BaseException( functionId, 50336469, t );
            }
 	    }
 	    catch( Throwable e )
 	    {
			BaseException be = new BaseException( functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION,e);
			be.getErrorMessage().addArgument( BaseException.throwableStackTrace(e) );
			throw new CtrlException( be.getMessages() );
	    }
 	    finally
 	    {
 	        if ( stellent != null )
 	        {
                stellent.release();
                stellent = null;
 	        }
 	    }
	}
	
    /**
     * Adds an error message carrying the stack trace of `e` to `msgList`; if building that message
     * fails, only a BaseException record of `e` is made.
     */
    public void addMessage( int functionId, MessageList msgList, Throwable e )
	{
		try
		{
			Message msg = new Message( Message.LevelError, functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION,null,0);
			msg.addArgument( BaseException.throwableStackTrace(e) );
			msgList.addMessage( msg );
		}
		catch( Throwable t )
		{
			new BaseException( functionId, 50336469, e );	
		}
	}
	
    /**
     * Returns true only for message code 335544406, which is audit-logged and not added to
     * `messages`. Every other code adds the original message followed by a warning naming the
     * collection and the URL. For codes outside the three listed, that warning also carries the
     * code's name from Codes, or the code's decimal text when no name is found.
     */
    public boolean procStellentException( OutsideInRestartException rEx, String urlString, 
    		String collId, MessageList messages ) 
	{
	    int functionId = 855639065;
	    boolean retryURL = false;
	    try
	    {
		    Message m = rEx.getErrorMessage();
	        int code = m.getMessageCode();
	        
		    if ( code == 335544406 )
		    {
		        // retry the url
		        retryURL = true;
	            AuditLogger.log(rEx);
		    }
		    else if ( code == 335544405 )
		    {
		        // do NOT retry url; tell user to resubmit it
		        messages.addMessage(m);
		        Message msg = new Message( Message.LevelWarning, functionId, 
	        		50334668,
	        		null, 0 );
		        msg.addArgument( collId );
		        msg.addArgument( urlString );
		        messages.addMessage(msg);
		    }
		    else if ( code == 335544404 )
		    {
		        // do NOT retry url; tell user to resubmit it
		        messages.addMessage(m);
		        Message msg = new Message( Message.LevelWarning, functionId, 
	        		50334669, 
	        		null, 0 );
		        msg.addArgument( collId );
		        msg.addArgument( urlString );
		        messages.addMessage(msg);
		    }
		    else
		    {
				// warn user to resubmit content
		        messages.addMessage(m);
		        Message msg = new Message( Message.LevelWarning, functionId, 
	        		50334672,  
	        		null, 0 );
		        msg.addArgument( Codes.getMessageName( code, Long.toString(code)) );
		        msg.addArgument( collId );
		        msg.addArgument( urlString );
		        messages.addMessage( msg );
		    }
	    }
	    catch( Throwable e )
	    {
	        // On any failure the URL is not retried, and the stack trace is added to the caller's
	        // message list instead.
	        addMessage( functionId, messages, e );
	    }
	    return retryURL;
	}
	
	/**
	 * Requires an existing stub, then stops the session and starts it with `isRestart` set to true
	 * so that failed starts are retried. CtrlExceptions pass through unchanged, and anything else
	 * is wrapped.
	 */
	protected void restartStellent() throws CtrlException
	{
	    int functionId = 855639066;
	    
	    try
	    {
		    if ( stellent == null )
		    {
		        CtrlException e = new CtrlException(functionId,Codes.ES_ERR_NULL_VALUE);
		        e.getErrorMessage().addArgument( "this.stellent" );
		        throw e;
		    }
		    
		    stopStellent();
		    startStellent( true );
	    }
	    catch( CtrlException e )
	    {
	    	throw e;
	    }
	    catch( Throwable e )
	    {
	    	CtrlException b = new CtrlException(functionId,Codes.ES_ERR_UNCAUGHT_EXCEPTION,e);
	    	b.getErrorMessage().addArgument( BaseException.throwableStackTrace(e) );
	    	throw b;
	    }    
	}

	public boolean isStopped()
	{
	    return isStopped;
	}
	
	public String getCollId()
	{
		return collId;
	}
	
	/**
	 * The latch allows only one CPMMonitorShutdownThread per handler. If starting it fails, a stop
	 * request for this collection is sent.
	 */
	public void monitorShutdownParser( int functionId )
	{
	    // Start the parser shutdown monitoring thread only once.
	    try
	    {
		    synchronized(shutdownMonitorMutex )
		    {
		        if ( bShutdownMonitor )
		            return;
		        bShutdownMonitor = true;
		    }

			CPMMonitorShutdownThread cpmMonitorShutdownThread = 
				new CPMMonitorShutdownThread( this );
	
			Runnable r = cpmMonitorShutdownThread;
			Thread t = new Thread( r );
			t.start();
	    }
		catch( Throwable e )
		{
			new BaseException( functionId, 50336469, e );	
			ComponentParserService.setComponentStopRequest(functionId,collId);
		}
	}
	
	/**
	 * The tokenizer shutdown runs on its own thread, so a caller such as `shutdownHandler`, which
	 * holds `shutdownHandlerMutex`, does not wait for it to finish.
	 */
	public void shutdownParser( int functionId )
	{
	    synchronized(shutdownParserMutex )
	    {
	        if ( bShutdownParser )
	            return;

	        bShutdownParser = true;
	    }

		// indicate to audit log we are initiating the Collections shutdown
		Message msg = new Message( Message.LevelInformational, functionId, 
				Codes.ES_INFO_PS_CPM_SHUTDOWN, 
				ES_FILE, 0 ); 
		msg.addArgument( collId );
		AuditLogger.log( msg );
	        
		CPMShutdownThread cpmShutdownThread = 
			new CPMShutdownThread(this.parserTokenizer);

		Runnable r = cpmShutdownThread;
		Thread t = new Thread( r );
		t.start();
	}
    
    /**
     * Checks `bShutdownHandler` once a second, up to thirty times; an interrupt ends the wait
     * early and goes straight to the check.
     */
    public void monitorHandler()
    {
    	int functionId = 855639064;
    	
    	// audit that monitor thread has started
    	try
    	{
			Message msg = new Message( Message.LevelInformational, functionId, Codes.ES_INFO_PS_MONITOR_HANDLER, null, 0 );
	        msg.addArgument( collId );
	        AuditLogger.log( msg );

	        // Wait for the handler to shut down. Timeout after predetermined number of seconds.
	        int waitCnt = 0;
	        try 
	        {
	            while ( (!bShutdownHandler) && (waitCnt < MONITOR_WAIT_TIME ) ) 
	            {
	                Thread.sleep( 1000 );
	                waitCnt++;
	            }
	        } 
	        catch ( InterruptedException e )
	        {
	            new BaseException( functionId, 50336469, e );
	        }
	
	        if ( ! bShutdownHandler )
	        {
	            // log message and call handler shutdown
	        	msg = new Message( Message.LevelInformational, functionId, 
	        			Codes.ES_INFO_PS_MONITOR_HANDLER_FORCE, 
	        			null, 0 );
	            msg.addArgument( collId );
	            AuditLogger.log( msg );	
	            
	            boolean bForce = true;
	            // A forced call skips the running-thread test, although it still lowers
	            // `numRunningThreads` once more.
	            shutdownHandler( functionId, bForce );
	        }
    	}
    	catch ( Throwable e )
    	{
	        new BaseException( functionId, 50336469, e );
	        ComponentParserService.setComponentStopRequest(functionId,collId);
    	}
    }
    
    /**
     * Runs only once per handler. While it waits, it logs a waiting message when `waitCnt` is 0,
     * 5, 10, 15, 20 or 25, so at most six times. It logs document statistics whether or not the
     * handler stopped, and sends a stop request only when the wait runs out.
     */
    public void monitorStop( int functionId )
    {
		try
		{
			synchronized(monitoredStopMutex )
			{
			    if ( bMonitoredStop )
		            return;
				bMonitoredStop = true;
			}

			Message msg = new Message( Message.LevelInformational, functionId, Codes.ES_INFO_PS_MONITOR_STOP, null, 0 );
	        msg.addArgument( collId );
	        AuditLogger.log( msg );

	        // Wait for the handler to stop. Timeout after predetermined number of seconds.
	        int waitCnt = 0;
	        try 
	        {
	            while ( (!isStopped()) && (waitCnt < MONITOR_WAIT_TIME) )
	            {
	            	if ( waitCnt % 5 == 0 )
	            	{
	            		msg = new Message( Message.LevelInformational, functionId, Codes.ES_INFO_PS_HANDLER_WAITING_STOP, null, 0 );
	            		msg.addArgument( collId );
	            		AuditLogger.log( msg );
	            	}
	            	
	                Thread.sleep( 1000 );
	                waitCnt++;
	            }
	        } 
	        catch ( InterruptedException e )
	        {
	            new BaseException( functionId, 50336469, e );
	        }
	
	        // Log the document statistics of this collection
	        logDocStats();
	        
	        if ( ! isStopped() )
	        {
	            // log message and notify other components this component should shutdown/stop.
	        	msg = new Message( Message.LevelInformational, functionId, Codes.ES_INFO_PS_HANDLER_FORCED_STOP, null, 0 );
	            msg.addArgument( collId );
	            AuditLogger.log( msg );	        
	            
	            ComponentParserService.setComponentStopRequest(functionId,collId);
	        }
		
		    // log the end of stop monitoring
		    msg = new Message( Message.LevelInformational, functionId, Codes.ES_INFO_PS_HANDLER_STOPPED, null, 0 );
		    msg.addArgument( collId );
		    AuditLogger.log( msg );	        
		}
	    catch ( Throwable e )
	    {
	        new BaseException( functionId, 50336469, e );
	        ComponentParserService.setComponentStopRequest(functionId,collId);
	    }
    }
    
    /**
     * Keeps only the latest URI and its time, but counts every report.
     */
    public void setLastDocErrorReported( String URI )
    {
	    synchronized ( lastDocErrorMutex )
	    {
	    	lastDocErrorReported = URI;
	    	lastDocErrorReportedTime = new Date();
	    	docErrorReportedCount++;
	    }
    }
    
    /**
     * Logs the reader's statistics first, then the last-error summary when at least one error was
     * reported, then each writer's statistics. A failure in any step skips the steps after it.
     */
    public void logDocStats()
    {
	    int functionId = 855639067;
    	
	    try
	    {
			readAccessor.logDocStats();
	        
			if ( docErrorReportedCount > 0 )
			{
				Message msg = new Message( Message.LevelInformational, functionId, Codes.ES_INFO_PS_LAST_DOCUMENT_ERROR_REPORTED, null, 0 );
				msg.addArgument( collId );
				msg.addArgument( lastDocErrorReportedTime );
				msg.addArgument( lastDocErrorReported );
				msg.addArgument( docErrorReportedCount );
				AuditLogger.log( msg );
			}
			
			for ( int ii=0;ii<writeAccessors.length; ii++ )
			{
				writeAccessors[ii].logDocStats();
			}
		}
	    catch ( Throwable e )
	    {
	        new BaseException( functionId, 50336469, e );
	    }
    }

    /**
     * Setting `stop` ends any further start retries; this method starts the parser shutdown but
     * neither closes the accessors nor sets `isStopped`.
     */
    public void stop()
    {
    	int functionId = 855639060;

    	stop = true;
        shutdownParser( functionId );
    }
    
    /**
     * Closes only the write accessors, since the reader is closed by `shutdownHandler`; the first
     * failure ends the loop.
     */
    public void closeAccessors()
    {
    	int functionId = 855639059;

        try
        {
    		for ( int ii=0;ii<writeAccessors.length; ii++ )
    		{
    			writeAccessors[ii].close( functionId );
    		}            
        }
        catch( Throwable e )
        {
        	new BaseException( functionId, 50336469, e );
        }
    }
}
