/*
 * Runs a TCP server on its own thread that accepts connections on a fixed port and hands each
 * socket to a worker from a fixed-size pool. Each worker reads header tables from the connection
 * and asks a factory for a handler matching them. It runs that handler, sends a default response
 * unless the handler already did, and keeps reading requests while the headers ask for a
 * persistent connection. The run method sets the debug and profile flags that every worker reads.
 * A startup failure is stored in a field that getStatus rethrows to the caller that started the
 * thread.
 */
package com.ibm.es.nuvo.inyo.common;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.es.nuvo.inyo.util.InyoException;
import com.ibm.es.nuvo.inyo.util.InyoHandler;
import com.ibm.es.nuvo.inyo.util.InyoLogger;
import com.ibm.es.nuvo.inyo.util.InyoSocketUtil;
import com.ibm.es.nuvo.inyo.util.InyoTracer;
import com.ibm.es.nuvo.inyo.util.InyoUtil;
import com.ibm.es.nuvo.logging.Loggers;
import com.ibm.es.nuvo.status.StatusRouter;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.logging.Level;


/**
 * Must be started as a thread; call setBackLogSize before start, because run reads backlog only
 * when it binds.
 */
public final class InyoServer extends Thread {
	
	private final static String copyright="Acme Confidential OCO Source Materials " +
		"Program Number: 5724-V36 (c) Copyright Acme Systems Inc. 2006, 2008. " +
		"All Rights Reserved." +
		"The source code for this program is not published or " +
		"otherwise divested of its trade secrets, irrespective " +
		"of what has been deposited with the U.S. Copyright Office."; 
	
	private final static String className = InyoServer.class.getName();

    private final int port;

    /**
     * Set from InyoUtil at the start of run and read by every listener, so values set before start
     * are overwritten.
     */
    private boolean debug;
    
    private boolean profile;

    /**
     * Fixed pool of worker threads: at most that many connections are served at once, and further
     * accepted sockets wait in the executor's queue.
     */
    private final ExecutorService servicePool;

    /**
     * Worker count used by the one-argument constructor; the three-argument constructor takes its
     * own size instead.
     */
    private final static int poolSize = 10;

    /**
     * Left null while the server is healthy; set by run when binding or the accept loop fails
     * fatally, and thrown by getStatus.
     */
    private ExtendedException except;

    /**
     * Read timeout in milliseconds applied to each accepted socket; the one-argument constructor
     * leaves it at zero, which means reads wait without limit.
     */
    private int timeout;
    
    /**
     * Zero or a negative value lets ServerSocket choose its own default queue length for pending
     * connections.
     */
    private int backlog;
    
    private static final String STACK_TRACE_FILE = "stacks.xml";
    

    private ServerSocket servSock = null;

    public InyoServer(final int port) {
        this.port = port;
        servicePool = Executors.newFixedThreadPool(poolSize);
        debug = false;
        except = null;
        backlog = 0;
    }
    
    /**
     * The poolSize parameter hides the static default, so the pool gets exactly the given number
     * of threads.
     */
    public InyoServer(final int port,final int poolSize,final int timeOut) {
        this.port = port;
        servicePool = Executors.newFixedThreadPool(poolSize);
        debug = false;
        except = null;
        this.timeout = timeOut;
        backlog = 0;
    }
    
    public void setBackLogSize(final int backlog) {
    	this.backlog = backlog;
    }

    private void init() {
    }
    
    /**
     * Sleeps 30 seconds so that run has time to bind or fail first, unless the JUnitEnviornment
     * property is exactly "true". It then rethrows any stored failure. An interrupt only shortens
     * the wait.
     */
    public boolean getStatus() throws ExtendedException {
    	try {
			if ((System.getProperty("JUnitEnviornment") == null) || (!System.getProperty("JUnitEnviornment").equals("true")))
				Thread.sleep(30000);
    	} catch (final InterruptedException ie){ /* Ignore */ }
    	
    	if (except != null)
    		throw except;
    	
    	return true;
    }

    @Override
    public void run() {
		
    	InyoTracer.entering(className, "run()");
    	
    	debug = InyoUtil.checkDebugOn();
    	
    	profile = InyoUtil.checkProfileOn();

    	final String listeningTrace = "listening on port " + port;
    	
    	final String requestTrace = "Got a request on port " + port;
    	
    	try {
    		init();
    		// A bind failure here, such as a port already in use, reaches the outer IOException
    		// catch and is recorded for getStatus.
    		servSock = new ServerSocket(port,backlog);
    		servSock.setReuseAddress(true);
    		if (debug)
    			InyoLogger.println("Listening.. Inyo server on port "+port);
    		// Runs until an error escapes to the outer catches; errors on single connections are
    		// logged and the loop keeps accepting.
    		while (true) {
    			InyoListener listener = null;
    			try {
    				InyoTracer.trace(listeningTrace);
    				listener = new InyoListener(servSock.accept(),timeout);
    				if (debug) 
    					InyoLogger.println("Got a request on port "+port);

    				InyoTracer.trace(requestTrace);
    				// The pool rejects the task once shutdown has stopped it, which the
    				// RejectedExecutionException catch below handles.
    				servicePool.execute(listener);
    			} catch (final IOException ie) {
    				if (debug)
    					ie.printStackTrace();
    				Loggers.logger.log(Level.SEVERE,ie.getMessage(),ie);
    				InyoTracer.trace(ie.getMessage());
    			} catch (final RejectedExecutionException re){
    				try { listener.sock.close(); } catch (final IOException ce) {}
    				Loggers.logger.log(Level.SEVERE, re.getMessage(), re);
    				if (debug)
    					re.printStackTrace();
    				InyoTracer.trace(re.getMessage());
    			}catch (final Throwable e) {
    				Loggers.logger.log(Level.SEVERE, e.getMessage(), e);
    				if (debug)
    					e.printStackTrace();
    				InyoTracer.trace(e.getMessage());
    				dumpStackTrace();
    				doShutdown();
    			}
    		}
    	} catch (final IOException ne) {
    		except = new ExtendedException(new Message("D0056E.CONNECT_ERROR",Integer.valueOf(port)),ne);
    		Loggers.logger.log(Level.SEVERE, except);
    	} catch (final Throwable t) {
    		if (debug)
    			t.printStackTrace();
    		try {
    			except = new ExtendedException(new Message("D0056E.CONNECT_ERROR",Integer.valueOf(port)),t);
    			Loggers.logger.log(Level.SEVERE, except);
    			doShutdown();
    		} catch (final Throwable et) {
    		}
    	} finally {    		
    		// Releases the port however the loop ended.
    		try {
    			if (servSock != null)
    				servSock.close();
    		} catch (final Exception e) {
    			if (debug)
    				e.printStackTrace();
    			try {
    				Loggers.logger.log(Level.SEVERE, e.getMessage(), e);
    			} catch (Throwable et) {
    			}
    		}
    	}
    	InyoTracer.exiting(className, "run()");
    }
    
    /**
     * Requests a system-wide shutdown; an interrupt while waiting is logged as a shutdown failure,
     * not rethrown.
     */
    private void doShutdown() {
    	try {
    		GlobalSystem.getSingleInstance().shutdown(true, true, null, Locale.getDefault(), true, true);
    	} catch (final InterruptedException e) {
    		final InyoException ie = new InyoException(new Message("D0053E.SHUTDOWN_FAILED"));
    		Loggers.logger.log(Level.SEVERE,ie);
    	}
    }
    
    /**
     * Fetches the global status text using an empty parameter table and encodes it as UTF-8,
     * falling back to the platform charset. It writes the bytes to stacks.xml in the configured
     * log path, or in the working directory when no configuration is loaded. Write errors are only
     * logged as a warning.
     */
    private synchronized void dumpStackTrace() throws InyoException {
    	InyoTracer.entering(className, "dumpStackTrace");
    	
    	String stackTrace = null;
    	
    	byte bytes[];

 	   stackTrace = StatusRouter.getGlobalStatus(new Hashtable<>());

 	   try {
 	      bytes = stackTrace.getBytes("UTF-8");
 	   } catch (final UnsupportedEncodingException ex) {
 	      bytes = stackTrace.getBytes();
 	   }

 	   String file;

 	   if (GlobalConfiguration.getConfiguration() == null)
 		   file = STACK_TRACE_FILE;
 	   else
 	       file = GlobalConfiguration.getConfiguration().getLogPath() + File.separator + STACK_TRACE_FILE;

 	   try {
 		   final FileOutputStream fos = new FileOutputStream(file);
 		   fos.write(bytes);
 	   } catch (final Exception e) {
 		   Loggers.logger.log(Level.WARNING, "Stack trace generation failed");
 	   }
	   
	   InyoTracer.exiting(className, "dumpStackTrace");

    }


    /**
     * shutdownNow interrupts running listeners, whose request loop checks the interrupt flag
     * before reading the next request.
     */
    public void shutdown() throws ExtendedException {
        servicePool.shutdownNow();
    }

	public static void main(String[] args) {
		//		Program entry point 
	}

	/**
	 * Serves one accepted connection and is submitted to the pool as a Runnable. interrupted()
	 * inside run therefore tests the pool worker thread's flag.
	 */
	class InyoListener extends Thread {
	  private int timeOut;
        private Socket sock;

        InyoListener(final Socket s, final int timeOut) {
            sock = s;
            this.timeOut = timeOut;
        	try {
        		// Disables Nagle batching so small responses go out at once, and makes blocked
        		// reads fail after timeOut milliseconds; a socket error here is ignored.
        		sock.setTcpNoDelay(true);
        		sock.setSoTimeout(this.timeOut);
        	} catch (final SocketException e) {}
        }

        @Override
        public void run() {
        	long starttime = 0;
        	if (profile)
        		starttime = System.currentTimeMillis();
            boolean done = false;
            Hashtable requestHeaders = null;
            InyoFactoryWrapper fac = null;
            DataOutputStream out = null;
            DataInputStream in = null;
            Hashtable lastHeaders = null;
            int code = 0;
            InyoHandler obj=null;
            try {
            		BufferedInputStream bin = null;
             		bin = new BufferedInputStream(sock.getInputStream());
            		in = new DataInputStream(bin);
                	out = new DataOutputStream(new BufferedOutputStream(sock.getOutputStream()));
                	fac = InyoFactoryWrapper.getInstance();
                	// Each pass handles one request on the same connection.
                	while (!done && !interrupted()) {
                		try {
                			requestHeaders = new Hashtable(10);
                			// A negative code ends the connection: -1 means the read timed out,
                			// and any other negative value means the peer closed its side.
                			if ((code = InyoSocketUtil.getHeaders(in,requestHeaders)) < 0) {
                				if (debug)
                					if (code == -1)
                						InyoLogger.println("current thread timedout id"+Thread.currentThread().getId());
                					else
                						InyoLogger.println("current thread got FIN "+Thread.currentThread().getId());
                				done = true;
                				break;
                			}
                			// Kept so the cleanup after the loop can look up the handler for the
                			// last request.
                			lastHeaders = requestHeaders;
                			if (profile)
                				InyoLogger.println("time till header done avil"+(System.currentTimeMillis()-starttime));
                			if (debug) {
                				InyoLogger.println(" Current Thread id "+Thread.currentThread().getId());
                				print(requestHeaders);
                			}
                			if (Loggers.tracer.isLoggable(Level.FINE))
                				trace(requestHeaders);
                			// The factory chooses the handler from the headers and may return the
                			// same handler for later requests with matching headers.
                			obj = fac.getHandler(requestHeaders);

                			try {
                				obj.execute(requestHeaders,in,out);
                			} catch (final InyoException ie) {
                				// A done handler that failed is shut down and gives back its factory
                				// slot here. Looking it up again at the end would take one more slot
                				// from a factory that makes a new handler for each request.
                				if (obj.done()) {
                					try {
                						obj.shutdown();
                					} catch (final InyoException se) {}
                					fac.removeHandler(requestHeaders);
                					obj = null;
                				}
                				throw ie;
                			}

                			// A finished handler is dropped from the factory so the next matching
                			// request gets a new one.
                			if (obj.done()) {
                				fac.removeHandler(requestHeaders);
                				obj=null;
                				if (debug)
                					InyoLogger.println("done with the request");
                			}
                			// A ResponseSent entry means the handler already wrote its reply;
                			// otherwise a default reply is sent.
                			if ((String)requestHeaders.get("ResponseSent")==null)
                				InyoSocketUtil.sendResponse(out);
                			// Without conPersist the connection closes after one request; with it
                			// the loop reads the next request.
                			if ((String)requestHeaders.get("conPersist")==null)
                				done = true;



                		} catch (final InyoException ie) {
                			// Reports the failure to the client, logs it at the exception's own
                			// level or SEVERE, and ends the connection.
                			sendError(out,ie);
                			if (ie.isLevelSet())
                				Loggers.logger.log(ie.getLevel(),ie);
                			else
                				Loggers.logger.log(Level.SEVERE,ie);
                			done = true;
                		}
                	}
                } catch (final IOException ne) {
                	// Stream setup or socket I/O failed; no error reply is attempted.
                	final ExtendedException ee= new ExtendedException(ne);
                	Loggers.logger.log(Level.SEVERE,ee);
                	done = true;
                } catch(final ExtendedException e){
                	Loggers.logger.log(Level.SEVERE,e);
                	sendError(out, new InyoException(e));
                	done = true;
                	
                }
                // Cleanup runs only when done is set. A loop ended by an interrupt leaves done
                // false and skips this block.
                if (done) {
                	try {
                		out.close();
                		in.close();
                		sock.close();
                		if (debug) InyoLogger.println("closed the socket in thred id "+Thread.currentThread().getId());
                	} catch (final IOException ie){
                		
                	}
                	// A finished handler still held here is shut down. It is removed only if the
                	// factory still maps lastHeaders to a handler with the same hash code.
                	if (obj != null && obj.done()) {
                		if (debug) {
                			InyoLogger.println("calling shutdown since thread timedout id"+Thread.currentThread().getId()+" hashcode "+obj.hashCode());
                			print(lastHeaders);
                    	}
         				try {
               				obj.shutdown();
             				if ((lastHeaders != null) && (fac != null) && (obj.hashCode() == fac.getHandler(lastHeaders).hashCode()))
             					fac.removeHandler(lastHeaders);
             			} catch (final InyoException se) {}
                	}
                }
                // Elapsed time counts from the start of run, including every request served on
                // this connection.
                if (profile) {
                final long finishtime = System.currentTimeMillis();
                final long time = finishtime - starttime;
                InyoLogger.println("Time spent in ms for this req" + time);
                }
                if (debug)
                	InyoLogger.println("Exited thread run");
            }
        /**
         * Logs every header as key:value; keys and values are cast to String, so any other type
         * throws ClassCastException.
         */
        private void print(final Hashtable headers){
        	final Enumeration e = headers.keys();
        	while (e.hasMoreElements()){
        		final String key = (String)e.nextElement();
        		java.lang.String value = (String)headers.get(key);
        		InyoLogger.println(key+":"+value);
        	}
        }
        
        /**
         * Same as print but goes to the tracer; called only when FINE tracing is enabled.
         */
        private void trace(final Hashtable headers){
        	final Enumeration e = headers.keys();
        	while (e.hasMoreElements()){
        		final String key = (String)e.nextElement();
        		java.lang.String value = (String)headers.get(key);
        		InyoTracer.trace(key+":"+value);
        	}
        }
        
        private void sendResponse(final Hashtable headers, final DataOutputStream out){
        	try {
        		InyoSocketUtil.sendResponse(out);
        	} catch (final Exception e){
        		e.printStackTrace();
        	}
        }

        /**
         * Errors while writing the error reply are wrapped and logged, not rethrown, so the caller
         * still reaches its cleanup.
         */
        private void sendError(final DataOutputStream out,final InyoException ie){
        	try {
           InyoSocketUtil.sendResponse (out, ie);
        	}catch(final Exception e){
        		ExtendedException ex = new ExtendedException(e);
        		Loggers.logger.log(Level.SEVERE, ex);
        		
        	}
        }
	}

}
