/*
 * Connects session request messages to a session provider that runs either as a separate process
 * reached over a loopback socket or as a class loaded into this server. initializeSession picks
 * the provider from the attach info. For the process providers it binds a loopback server socket,
 * launches the estask program with that address and port, accepts its connection and reads a
 * three-line startup reply. After that it starts a response reader thread and a process watcher.
 * doMessage writes each request to the socket and parks a prebuilt response in
 * mapOutStandingRequests under the response's hash code; ResponseReaderThread reads replies tagged
 * with that code, fills in the parked response and sends it, while the volatile processKilled flag
 * gates doMessage and the shutdown polling loops.
 */
package com.ibm.es.ccl.server.responders.sys;

import com.ibm.es.ccl.common.ESException;
import com.ibm.es.ccl.common.ESMessage;
import com.ibm.es.ccl.common.IESCommonConstants;
import com.ibm.es.ccl.server.impl.ESMessageHandler;
import com.ibm.es.ccl.server.impl.ESServer;
import com.ibm.es.ccl.server.utils.StreamGobblerThread;
import com.ibm.es.ccl.server.utils.TimedSocketAccept;
import com.ibm.es.ccl.sessionclient.ESRequest;
import com.ibm.es.ccl.sessionclient.ESResponse;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Implements ISessionProcessWatcher so this handler can be handed, together with the process, to
 * the SessionProcessWatcher started in startProcessTerminationWatcher.
 */
public class SessionMessageHandler extends ESMessageHandler implements ISessionProcessWatcher {


	/**
	 * True only for the "java" provider with a non-"process" exec model; doMessage then calls the
	 * loaded provider class directly instead of using the socket.
	 */
	private boolean isJavaThreadProvider;  

	private StringBuffer sbTemp;

	
	private ESSessionWrapperResponder sessionWrapperResponder;
	
	private String providerClassName;  
	
	
	private Thread responseReaderThread; 
	
	
	/**
	 * Stays 0 until initMessageHandler registers this handler; doMessage charges every call's
	 * elapsed time to it.
	 */
	private int dbId;

	
	private ServerSocket serverSocket;


	private Socket clientSocket;
	
	private int serverPort;
	
	
	private ESServer server;

	
	/**
	 * Null when no external process was started or its startup failed, in which case no
	 * termination watcher is started.
	 */
	private Process process;

	
	private String estaskprog;  

	
	private Thread processTerminationWatcher;  
	
	
	private int processId;

	private int exitCode;
	
	
	private static Logger logger = Logger.getLogger ( SessionMessageHandler.class.getPackage().getName() );
	

	private boolean isExecedProcess;
	

	/**
	 * Builds the key in the same decimal form doMessage uses for futureResponse.hashCode(), so a
	 * reply id parsed from the socket finds its entry. Removing the entry means each id is
	 * answered at most once; an unknown id yields null.
	 */
	final OutstandingRequest getFutureResponse(int fid) {
		StringBuffer sb = new StringBuffer(20);
		sb.append(fid);
		return (OutstandingRequest) mapOutStandingRequests.remove(sb.toString());
	}

	/**
	 * Answers every still-parked request with the same error code doMessage uses for a dead
	 * session, so callers are not left waiting once the reader stops. Entries are iterated while
	 * holding the synchronized map's own lock, which the map requires for iteration.
	 */
	final void flushFutureResponses() {
		try {
			logger.fine("flushing future responses processid=" + getProcessId());
			synchronized ( mapOutStandingRequests ) {
				Set entries = mapOutStandingRequests.entrySet();
				for ( Object item : entries ) {
					Map.Entry entry = (Map.Entry) item;
					ESMessage futureResponse = ((OutstandingRequest) entry.getValue()).response;
					futureResponse.setErrCode(251658498);
					futureResponse.setPayload(null);
					sendResponseMsg(futureResponse);
				}
			}
		} catch ( Throwable e ) {}
	}
	
	private static final int MESSAGE_FROM_JAVA = 0X00;		 
	private static final int MESSAGE_FROM_C = 0X07;			
	
	/**
	 * Synchronized map from the decimal string of a response's hash code to its
	 * OutstandingRequest; doMessage puts entries and the reader thread removes them.
	 */
	private Map mapOutStandingRequests;		
	
	
	private DataInputStream disClient;
	private DataOutputStream dosClient;
	private StreamGobblerThread stdOutStreamGobbler;
	private StreamGobblerThread errorStreamGobbler;
	/**
	 * Volatile because the shutdown methods poll it while another thread sets it through
	 * setProcessKilled.
	 */
	private volatile boolean processKilled;
	/**
	 * Zero bytes used to pad the program name out to its fixed 36-byte field in the request frame.
	 */
	private byte padding[] = new byte[80];

	
	/**
	 * Starts the session immediately; any exception from initializeSession is printed and any
	 * started process destroyed, leaving the handler marked killed.
	 */
	public SessionMessageHandler( ESSessionWrapperResponder sessionResponder, String msgType) {
		super(sessionResponder, msgType);
		

		sbTemp = new StringBuffer(80);
		
		this.processStartupFailMessage = "" ;
		
		// The ES_ESTASK_NAME system property overrides the launcher; otherwise an os.name starting
		// with "win", in any case, selects "estask" and anything else "estaskwrapper".
		estaskprog = System.getProperty("ES_ESTASK_NAME");
		if ( this.estaskprog == null ) {
			
			String osname = System.getProperty("os.name");
			osname = osname.toLowerCase();
			if ( osname.startsWith("win") ) {
				this.estaskprog = "estask";
			} else {
				this.estaskprog = "estaskwrapper";
			}
		}
		
		
		this.sessionWrapperResponder = sessionResponder;
		this.server = sessionWrapperResponder.getServer();
		// The session counts as down until a startup handshake succeeds and clears this flag.
		this.processKilled = true;
		mapOutStandingRequests = Collections.synchronizedMap(new HashMap ());		
		try {
			
			initializeSession();
			
		} catch ( Exception e ) {
			e.printStackTrace();
			
			this.processKilled = true ;
			if ( this.process != null ) {
				this.process.destroy();		
			}
		}
	}
	
	
	private String processStartupFailMessage;
	
	
	 
	/**
	 * Graceful shutdown: closes the socket, waits, and only then escalates to destroy(). The worst
	 * case is about 0.2 s plus 299 s plus 60 s of waiting.
	 */
	public final void destroyProcess() {
		try {
			this.getResponder().setState(IESCommonConstants.RSP_DOWN_PENDING);
			try {
				
				
				// Closing the connection comes first; the loops below then wait for processKilled
				// to be set elsewhere, since nothing in this method sets it.
				this.clientSocket.close();
			} catch (Throwable e) {}
			try {
				
				Thread.sleep(200);
			} catch (InterruptedException e1) {}
			
			
			for ( int i = 0; i < 299  && !this.isProcessKilled(); ++i ) {
				
				try {
					
				
				Thread.sleep(1000);
				} catch ( InterruptedException e) {}
			}
			
			// Still not marked killed after about five minutes of polling, so the process is
			// destroyed forcibly.
			if ( !this.isProcessKilled() ) {				
			  
			  try {
				  logger.fine("looks like the session pid=" + this.processId + " not responding, so about to call destroy()");
				  this.process.destroy();
			  } catch ( Throwable te) {}
			}
			
			
			for ( int i = 0; i < 60  && !this.isProcessKilled(); ++i ) {
			
			try {
			 Thread.sleep(1000);
			} catch ( InterruptedException ex) {}
		   }
			logger.fine("exit destroyProcess.");
			try {
				disClient.close();
			} catch ( Throwable e) {}
		} catch ( Throwable e) {}
		
	}
	

	/**
	 * Kills the session process by its recorded pid with the external eskill program, then falls
	 * back to destroy() if the process is still not marked killed.
	 */
	public final void destroyProcessUnconditionally() {
		try {
			this.getResponder().setState(IESCommonConstants.RSP_DOWN_PENDING);
			logger.fine("about to execute eskill with pid= " + this.processId);
			// processId is the pid the session reported during startup, not one taken from the
			// Process object.
			String cmdArray[] = { "eskill", processId + ""};
			Process prc = Runtime.getRuntime().exec ( cmdArray );
	                                      
			
			// Both output streams of eskill are drained on their own threads so that it cannot
			// stall on a full pipe while waitFor blocks.
			InputStream istream = prc.getInputStream();
			StreamGobblerThread stdOutStreamGobbler1 = new StreamGobblerThread ( istream, "eskill-StdOut" );
			stdOutStreamGobbler1.start();
	
			
			InputStream estream = prc.getErrorStream();
			StreamGobblerThread errorStreamGobbler1 = new StreamGobblerThread ( estream, "eskill-StdErr" );
			errorStreamGobbler1.start();
				
			
			logger.fine("wait for eskill process id= " + this.processId);
			int rc = prc.waitFor();
			logger.info("eskill process returned. The exit value is " + rc);
			
			
			istream = null;
			estream = null;
			
			
			// eskill's exit value is only logged; the processKilled flag decides whether destroy()
			// is still needed.
			if ( !this.isProcessKilled() ) {
				
			
			 try {
			  logger.fine("process not destroyed with eskill so, call process.destory() id= " + this.processId);
			  this.process.destroy();		
			 } catch ( Throwable te) {}
			}
			
			for ( int i = 0; i < 60  && !this.isProcessKilled(); ++i ) {
			
			try {
			 Thread.sleep(1000);
			} catch ( InterruptedException ex) {}
		   }
			
			try {
			this.clientSocket.close();
			disClient.close();
			} catch (Throwable e1) {}

			logger.info("exit destroyProcessUnconditionally");

		} catch (Throwable ec) {
			logger.severe("exception occured during eskill " + ec.getMessage() );
		}
	}

	
	/**
	 * Returns IM_FATAL_ERROR_PLS_ABORT when the session is dead or the socket fails, and 0
	 * otherwise. Malformed requests also return 0, but their caller receives an error response
	 * carrying the exception text.
	 */
	public final int doMessage(ESMessage msg) throws ESException {

		int length = 0;
		long starttime = System.currentTimeMillis();
		
		try {

			// Replies at once with an error and a null payload instead of writing to a socket that
			// has no live peer.
			if ( !this.isSessionAlive() ) {
				logger.severe ( "session process is not alive for " + getProcessId() );
				ESMessage responseMessage = this.createResponseMsg(msg);
				responseMessage.setErrCode(251658498);
				responseMessage.setPayload(null);
				sendResponseMsg(responseMessage);
				
				responseMessage = null;
				return IESCommonConstants.IM_FATAL_ERROR_PLS_ABORT;
			}
			
			
			if ( this.isJavaThreadProvider ) {
				return this.doMessageForJavaThreadProvider(msg);
			}
			
			
			String ESProgramName = null;
			byte buffer2send[] = null;		
			int messageType = MESSAGE_FROM_JAVA;

			byte payload[] = msg.getPayload();
			// A Java-built payload is the type byte, a writeUTF program name (2-byte length plus
			// bytes), a 4-byte int length and then the data.
			if ( payload [0] == MESSAGE_FROM_JAVA ) {    
				
				DataInputStream dis = new DataInputStream ( new ByteArrayInputStream(payload) );
				
				// Skips the type byte already tested above.
				dis.read();			
				ESProgramName = dis.readUTF();
				
				length = dis.readInt();
				sbTemp.setLength(0);
				sbTemp.append(length);				
				String slength = sbTemp.toString();				
				
				if ( length > 0 ) {
					
					// Offset of the data is what remains unread: for a 3-byte name the header is 1
					// + 2 + 3 + 4 = 10 bytes, so the data starts at index 10. Too few data bytes
					// make arraycopy throw, which is reported as an invalid request.
					int index = payload.length -  dis.available();
					
					buffer2send = new byte[length];
					System.arraycopy(payload, index, buffer2send, 0, length);
				}
				dis = null;
			
				
			} else if ( payload[0] == MESSAGE_FROM_C ) 
			{
				// layout: type byte, NUL-terminated program name, NUL-terminated decimal length, data
				int indexOfNULL =findNULL(payload, (messageType + 1) );
				// An empty or null payload has already thrown on payload[0] and is answered
				// through the generic exception handler below.
				if ( indexOfNULL == -1 ) {
					throw new Exception("invalid request");
				}

				// Because messageType is 0, the name starts at index 1 and spans indexOfNULL - 1
				// bytes. For the bytes 7,'A','B',0,'3',0 plus three data bytes, the name is "AB",
				// the length text is "3" and the data starts at index 6.
				ESProgramName = new String(payload, messageType + 1, indexOfNULL - 1);
				
				int indexOfLength = indexOfNULL + 1;
				
				indexOfNULL = findNULL(payload, indexOfLength );
				if ( indexOfNULL == -1 ) {
					throw new Exception("invalid request");
				}
				
				int datastart = indexOfNULL + 1;

				String slength = new String ( payload, indexOfLength, indexOfNULL - indexOfLength );
				
				// A non-numeric length throws NumberFormatException and is answered as a failed
				// request, not a fatal one.
				length = Integer.parseInt(slength);
				if ( length > 0 ) {
					buffer2send = new byte[length];
					System.arraycopy(payload, datastart, buffer2send, 0, length);
				}
						
			} else {
				
				throw new Exception("invalid request");
			}
			
			// Rejects an empty program name and any mismatch between the declared length and the
			// copied data; a negative length leaves no data and passes these checks.
			if ( ESProgramName == null || ESProgramName.length() <= 0 ) {
				throw new Exception("invalid request");
			} else if ( length > 0 && buffer2send == null ) {
				throw new Exception("invalid request");
			} else if ( length > 0 && buffer2send.length != length ) {
				throw new Exception("invalid request");
			} else if ( length == 0 && buffer2send != null ) {
				throw new Exception("invalid request");
			}
			
			
			// The response is built before sending so the reader thread can complete it later; its
			// hash code is the request id the session echoes back.
			ESMessage futureResponse = createResponseMsg(msg);
			OutstandingRequest oreq = OutstandingRequest.getObject(futureResponse); 
			sbTemp.setLength(0);
			sbTemp.append(futureResponse.hashCode());
			mapOutStandingRequests.put(sbTemp.toString(), oreq );
			
			
			// frame: size, response id, program name padded to 36 bytes, data length, data
			dosClient.writeInt(40 + (length + 4));
			// The size written just above counts everything after it: 4 for this id plus 36 for
			// the padded name plus 4 for the length plus the data. For example, 10 data bytes give
			// 54. writeBytes keeps only the low byte of each name character.
			dosClient.writeInt(futureResponse.hashCode());
			dosClient.writeBytes( ESProgramName );
			// A name longer than 36 characters makes the padding length negative, so write throws
			// and the request is answered as invalid.
			dosClient.write(padding, 0, 36 - ESProgramName.length());
			dosClient.writeInt(length);
			
			dosClient.flush();
					
			
			if (length > 0 ) {

				dosClient.write(buffer2send);
			}
		
			
			dosClient.flush();
	       
		} catch ( SocketException se) {
			
			// A socket failure means the session connection is unusable, so the caller is told to
			// abort.
			ESMessage responseMessage = this.createResponseMsg(msg);
			responseMessage.setErrCode(251658493);
			responseMessage.setPayload(se.toString().getBytes() );

			sendResponseMsg(responseMessage);
			
			responseMessage = null;
			return IESCommonConstants.IM_FATAL_ERROR_PLS_ABORT;

		} catch ( Exception e ) {
			
			
			ESMessage responseMessage = this.createResponseMsg(msg);
			responseMessage.setErrCode(251658506);
			responseMessage.setPayload(e.toString().getBytes());

			sendResponseMsg(responseMessage);
			
			responseMessage = null;
			return 0;

		} finally {
			// Runs on every return path, including early error replies, so failed calls are timed
			// too.
			long endtime = System.currentTimeMillis();
			this.getResponder().incDatabaseCnt(dbId, (endtime - starttime));
		}
		return 0;

		
	}

	
	/**
	 * Deserializes an ESRequest from the payload and passes it, with a fresh ESResponse, to the
	 * loaded provider object by reflection; either failure is wrapped in an ESException.
	 */
	private final int doMessageForJavaThreadProvider ( ESMessage msg ) throws ESException {
		
		int errcode = 16779676;
		
		ESRequest request = null;
		ESResponse response = new ESResponse();

		
		try {
			byte payload[] = msg.getPayload();
			ByteArrayInputStream bais = new ByteArrayInputStream(payload);
			ObjectInputStream ois = new ObjectInputStream(bais);
			// The filter accepts only ESRequest and byte arrays; "!*" rejects every other class in
			// the stream.
			ois.setObjectInputFilter(ObjectInputFilter.Config.createFilter("com.ibm.es.ccl.sessionclient.ESRequest;[B;!*"));
			request = ( ESRequest ) ois.readObject();
			
		}
		catch (Exception e) {
			
			throw new ESException(errcode, 251658513 , e);
		}
		
		
		try {
			// The public method looked up is the one whose name equals providerClassName and that
			// takes (ESRequest, ESResponse). Both parameter classes are resolved once and then
			// cached in static fields.
			Method method = this.providerJavaClass.getMethod(this.providerClassName, 
		    	(esRequestClass == null ?
	    			esRequestClass = loadClassByName("com.ibm.es.ccl.sessionclient.ESRequest") :
	    				esRequestClass),
	    	(esResponseClass == null ?
	    			esResponseClass = loadClassByName("com.ibm.es.ccl.sessionclient.ESResponse") :
	    				esResponseClass)
					);
				
			method.invoke(this.providerObject, new Object[] { request, response } );
			return 0;
		}
		
		catch (Exception e) {
			throw new ESException(errcode, 251658513 , e);
		}
	}

	
	public int doResponse(ESMessage msg) throws ESException {
		
		return 0;
	}

	
	/**
	 * Linear scan for the first zero byte at or after start; returns -1 when none exists or start
	 * is past the end.
	 */
	private final int findNULL(byte data[] , int start) {
		int length = data.length;
		int index = start;
		while ( index < length) {
			if ( data[index] == 0x00) {
				return index;
			}
			
			++index;
		}
		return -1;			
	}
	
	/**
	 * Builds the zero-separated startup fields for a C/C++ provider; every field, including the
	 * last, is followed by a zero byte. A null LIBPATH or PATH becomes a single path separator
	 * character, so the field is never empty, and a null string field appends the text "null" as
	 * StringBuffer does.
	 */
	private final byte[] getCmdLineforCProvider(ESAttachReq attachInfo) {
		StringBuffer cmdLine = new StringBuffer();
		cmdLine.append("csession");
		cmdLine.append((char) 0);
		
		
		cmdLine.append(attachInfo.getSessionName());
		cmdLine.append((char)0);
		
		
		
		cmdLine.append(attachInfo.getSharedLibrary());
		cmdLine.append((char)0);
		
		
		cmdLine.append(attachInfo.getDomain());
		cmdLine.append((char)0);

	
		cmdLine.append(attachInfo.getUID());
		cmdLine.append((char)0);

		
		cmdLine.append(attachInfo.getPassword());
		cmdLine.append((char)0);
		
		if ( attachInfo.getLIBPATH() == null ) {
			cmdLine.append(File.pathSeparatorChar);
		} else {
			cmdLine.append(attachInfo.getLIBPATH());
		}
		cmdLine.append((char)0);
	
		
		if ( attachInfo.getPATH() == null ) {
			cmdLine.append(File.pathSeparatorChar);
		} else {
			cmdLine.append(attachInfo.getPATH());
		}
		cmdLine.append((char)0);
		// Encoded with the platform default charset before being sent length-prefixed to the
		// session.
		return  cmdLine.toString().getBytes();
	}

	
	/**
	 * The exec provider uses the single tag character 'e' and carries the executable instead of a
	 * shared library, with no LIBPATH, PATH or heap fields.
	 */
	private final byte[] getCmdLineforExecProvider ( ESAttachReq attachInfo) {
		StringBuffer cmdLine = new StringBuffer();
		cmdLine.append('e');
		cmdLine.append((char)0);
		
		
		cmdLine.append(attachInfo.getSessionName());
		cmdLine.append((char)0);
		
		
		cmdLine.append(attachInfo.getExecutable());
		cmdLine.append((char)0);
		
		
		cmdLine.append(attachInfo.getDomain());
		cmdLine.append((char)0);

	
		cmdLine.append(attachInfo.getUID());
		cmdLine.append((char)0);

		
		cmdLine.append(attachInfo.getPassword());
		cmdLine.append((char)0);
		
		return  cmdLine.toString().getBytes();
	}
	
	/**
	 * Same layout as the C/C++ command line plus class path, class name and the two heap sizes;
	 * null heap sizes are appended as "null".
	 */
	private final byte[] getCmdLineforJavaProvider(ESAttachReq attachInfo) {
		StringBuffer cmdLine = new StringBuffer();
		cmdLine.append("jsession");
		cmdLine.append((char) 0);
		
	
		cmdLine.append(attachInfo.getSessionName());
		cmdLine.append((char)0);
		
		
		cmdLine.append(attachInfo.getClassPath());
		cmdLine.append((char)0);
		
		
		cmdLine.append(attachInfo.getJavaClass());
		cmdLine.append((char)0);
		
		
		cmdLine.append(attachInfo.getDomain());
		cmdLine.append((char)0);

		
		cmdLine.append(attachInfo.getUID());
		cmdLine.append((char)0);

		
		cmdLine.append(attachInfo.getPassword());
		cmdLine.append((char)0);
		
		if ( attachInfo.getLIBPATH() == null ) {
			cmdLine.append(File.pathSeparatorChar);
		} else {
			cmdLine.append(attachInfo.getLIBPATH());
		}
		cmdLine.append((char)0);

		
		if ( attachInfo.getPATH() == null ) {
			cmdLine.append(File.pathSeparatorChar);
		} else {
			cmdLine.append(attachInfo.getPATH());
		}
		cmdLine.append((char)0);

		
		cmdLine.append(attachInfo.getInitialHeapSize());
		cmdLine.append((char)0);

		
		cmdLine.append(attachInfo.getMaxHeapSize());
		cmdLine.append((char)0);
		
		return  cmdLine.toString().getBytes();
	}

	final public int getExitCode() {
		return exitCode;
	}

	
	
	public final int getProcessId() {
		return this.processId;
	}
	
	
	public final String getProcessStartupFailMessage() {
		return this.processStartupFailMessage;
	}
	
	/**
	 * Chooses how the session provider runs from the provider name, compared without regard to
	 * case. The server socket must be set up before each process start because the launcher is
	 * given its address and port.
	 */
	public final void initializeSession() throws Exception {

		this.isJavaThreadProvider = false;
		
		ESAttachReq attachInfo = this.sessionWrapperResponder.getAttachInfo();
		
		this.isExecedProcess = false;
		
		 if ( attachInfo.getProvider().equalsIgnoreCase("java") ) {
			 
			 // Only the exec model "process" runs Java in a child process; any other value loads
			 // the class into this server.
			 if (attachInfo.getJavaExecModel().equalsIgnoreCase("process") ) {
			logger.info("initializing external Java process for session=" + attachInfo.getSessionName() +
					    " with " + "class="+ attachInfo.getJavaClass() + " classpath=" + attachInfo.getClassPath());
				setupServerSocket();
				startProcess(attachInfo, this.getCmdLineforJavaProvider(attachInfo) );
			 }else {
				 
				 // provider runs as a class loaded into this server
				 this.isJavaThreadProvider = true;
				 
				 try {
				 
				  
				 String classpath = attachInfo.getClassPath();
				 String className = attachInfo.getJavaClass();
				 // Entries are split on both ':' and ';' and each token must be a full URL string;
				 // a malformed one leaves providerJavaClass null, so isSessionAlive reports the
				 // session dead.
				 StringTokenizer st = new StringTokenizer(classpath, ":;" );
				 URL[] urls = new URL[st.countTokens()];
				 int j = 0;
				 while ( st.hasMoreTokens() ) {
					 urls[j] = new URL(st.nextToken());
					 ++j;
				 }
				 ClassLoader loader = new URLClassLoader(urls);
				 this.providerClassName = className;
				 this.providerJavaClass = loader.loadClass(className);
				 // Needs a public no-argument constructor; failures other than the two caught
				 // below propagate to the constructor's handler.
				 this.providerObject = providerJavaClass.newInstance();
				 } catch ( MalformedURLException murle) {
					 providerJavaClass = null;
				 } catch (ClassNotFoundException cnfe) {
					 providerJavaClass = null;
				 }

			 }
		   } else if ( attachInfo.getProvider().equalsIgnoreCase("JavaStandAlone") ) {
			   
			   setupServerSocket();			   
			   startStandAloneJavaProcess(attachInfo);
								
		} else if ( attachInfo.getProvider().equalsIgnoreCase("c++") ) {
				setupServerSocket();
				logger.info("initializing external C/C++ process for session=" + attachInfo.getSessionName() +
					    " with " + "shared library="+ attachInfo.getSharedLibrary() );
				
				// Only the C/C++ provider marks the session as an execed process.
				this.isExecedProcess = true;
				startProcess(attachInfo, this.getCmdLineforCProvider(attachInfo) );

		} else if ( attachInfo.getProvider().equalsIgnoreCase("exec") ) {
			
			setupServerSocket();
			logger.info("initializing external C/C++ process for session=" + attachInfo.getSessionName() +
				    " with " + "executable="+ attachInfo.getExecutable() );			
			startProcess(attachInfo, this.getCmdLineforExecProvider(attachInfo) );
		
		} else {
			// No process is started for an unknown provider, so processKilled stays true and
			// doMessage replies with the dead-session error.
			logger.info("unknown session provider type " + attachInfo.getProvider());
		}

		
		  
		 if ( this.process != null ) {
			startProcessTerminationWatcher();
		 }
	}

	
	/**
	 * Must run before doMessage so elapsed times are charged to this handler's registered id
	 * instead of 0.
	 */
	public final int initMessageHandler() throws ESException {
		this.dbId = this.getResponder().registerDatabase(sessionWrapperResponder.getMessageType());
		return 0;
	}

	
	public final boolean isExecedProcess() {
		return isExecedProcess;
	}
	
	
	private final boolean isProcessExited() {
		try {
			int exitValue = 0;
			if ( this.process != null ) {
				this.process.exitValue();
			}
			
			return true;
		} catch (IllegalThreadStateException e) {
		}
		return false;
	}


	
	
	public final boolean isProcessKilled() {
		return processKilled;
	}

	
	
	/**
	 * An in-server provider counts as alive while its class and instance are loaded; every other
	 * provider depends on processKilled.
	 */
	public final boolean isSessionAlive() {

		if ( this.isJavaThreadProvider && this.providerJavaClass != null && this.providerObject != null ) {
			return true;
		}

		return !this.processKilled;
	}
	
	private Class providerJavaClass;

	private Object providerObject;
	
	
	private final String mkString(byte[] b) {

		int len = b.length;
		while (--len >= 0 && b[len] == 0 ) {}
		++len;
		if (len < b.length) {				
			
			return new String(b, 0, len);
		}
		return new String(b);
	}

	public final void onProcessTerminated(int exitCode) {
		
		
	}

	private static Class esRequestClass;
	private static Class esResponseClass;
	
	

    /**
     * Turns a missing class into NoClassDefFoundError, an Error, so it escapes the catch
     * (Exception) in doMessageForJavaThreadProvider unwrapped.
     */
    static Class loadClassByName(String name) {

        try {
            return Class.forName(name);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

	
	public final void setExecedProcess(boolean isExecedProcess) {
		this.isExecedProcess = isExecedProcess;
	}

	
	public final void setExitCode(int exitCode) {
		this.exitCode = exitCode;
	}

	
	
	/**
	 * Setting true also moves the responder to RSP_DOWN, which is what ends the polling loops in
	 * the shutdown methods.
	 */
	public final void setProcessKilled(boolean processKilled) {
		this.processKilled = processKilled;
		
		if ( this.processKilled == true ) {
			this.getResponder().setState(IESCommonConstants.RSP_DOWN);		
		}
		if ( this.isExecedProcess() ) {
			
			
		}
	}
	
	
	public final void setProcessStartupFailMessage(String processStartupFailMessage) {
		this.processStartupFailMessage = processStartupFailMessage;
	}
	
	
	/**
	 * Any earlier listener is closed first; close errors are ignored because a new socket replaces
	 * it anyway.
	 */
	private final void setupServerSocket() throws IOException {

		try {
			if ( serverSocket != null ) {
				serverSocket.close();
			}
			serverSocket = null;
		} catch ( Exception ex ) {
			serverSocket = null;
		}
		
		serverSocket = new ServerSocket(0, 0, InetAddress.getByName("127.0.0.1"));
		this.serverPort = this.serverSocket.getLocalPort();
		logger.fine( "serverPort=" + this.serverPort );
	}

	
	/**
	 * Launches the estask program with the listener's address, port and logs path, and accepts its
	 * connection. It then sends the length-prefixed provider command line and reads the rc, pid
	 * and message lines. Every exception, including the rethrow below, is handled by the outer
	 * catch, so this method reports failure only through setFailRc and the startup message.
	 */
	private final void startProcess(ESAttachReq attachInfo, byte[] cmdLine) throws Exception {

		try {
				
			String[] cmdLineArray = new String[]{
					this.estaskprog,
					this.serverSocket.getInetAddress().getHostAddress(), 
					this.serverPort + "", 
					this.server.getLogsPath() 
			};
			
			StringBuffer sb = new StringBuffer();			
			sb.append(cmdLineArray[0]);  
			sb.append(" ");
			sb.append(cmdLineArray[1]);
			sb.append(" ");
			sb.append(cmdLineArray[2]);
			sb.append(" ");
			sb.append(cmdLineArray[3]);
		
			// Compares the logger's own level, so the command line is logged only when this logger
			// is set exactly to FINE.
			if ( logger.getLevel() == Level.FINE ) {
			   StringBuffer cmdLineBuf = new StringBuffer();
			   cmdLineBuf.append(cmdLineArray[0]);
			   cmdLineBuf.append(",");
			   cmdLineBuf.append(cmdLineArray[1]);
			   cmdLineBuf.append(",");
			   cmdLineBuf.append(cmdLineArray[2]);
			   cmdLineBuf.append(",");
			   cmdLineBuf.append(cmdLineArray[3]);
			   logger.fine("starting external process "+ cmdLineBuf.toString() );
			}
			this.process = Runtime.getRuntime().exec( cmdLineArray ) ;
			
			
			// stdout and stderr are drained continuously so the child cannot stall on a full pipe.
			InputStream istream = process.getInputStream();
			this.stdOutStreamGobbler = new StreamGobblerThread ( istream, attachInfo.getSessionName() + "-StdOut" );
			this.stdOutStreamGobbler.start();

			InputStream estream = process.getErrorStream();
			this.errorStreamGobbler = new StreamGobblerThread ( estream, attachInfo.getSessionName() + "-StdErr" );
			this.errorStreamGobbler.start();
			process.getOutputStream();
			
			
		    try {
			  	
				
				// Blocks until the launched program connects back or the wait given by the second
				// argument runs out.
				this.clientSocket = TimedSocketAccept.getConnectedClientSocket(this.serverSocket, 2000000);
			
				disClient = new DataInputStream(new BufferedInputStream(this.clientSocket.getInputStream()));
				dosClient = new DataOutputStream(new BufferedOutputStream(this.clientSocket.getOutputStream()));

				
			  	// send the length-prefixed startup command line to the session process
			  	dosClient.writeInt (cmdLine.length);
			  	dosClient.flush();
				
			  	dosClient.write ( cmdLine );

			  	dosClient.flush();

		    } catch ( Exception e )
		    {
		    	logger.severe("failed to start external process: " + e.getMessage() );
		    	throw e;
		    	
		    }

			
			
			// The three-line reply is read as bytes up to a line terminator. If the stream ends
			// early, readLine returns null and parseInt throws, which lands in the outer catch.
			String rc = disClient.readLine();
			String pid = disClient.readLine();
			
			this.setProcessStartupFailMessage(disClient.readLine());
			
			int irc = Integer.parseInt(rc);
			
			this.sessionWrapperResponder.setFailRc(irc);
			
			// A nonzero rc reported by the session is stored as the fail rc; the process is
			// destroyed and nulled, so no watcher or reader is started.
			if ( irc != 0 ) {
				
				
				logger.severe("process start up failed with rc=" + irc); 
				process.destroy();
				this.processKilled = true;
				this.process = null;
			} else {
				
				// The reported pid, not the Process object, identifies the session for eskill and
				// for the reader thread's name, so it is stored before the reader is created.
				int ipid = Integer.parseInt(pid);
				this.sessionWrapperResponder.setPid(ipid);
				this.processId = ipid;
				this.processKilled = false;
				
				
				// Started only after a successful handshake, so the reader never sees the three
				// startup lines.
				responseReaderThread = new ResponseReaderThread(this, disClient);
				responseReaderThread.start();
				
			}

		} catch (Exception e) {

			// Any failure, including a bad rc or pid line, records fail rc 251658504 and the
			// exception message, and leaves the handler marked killed.
			logger.severe("process start up failed with exception=" + e.getMessage()); 
			
			sessionWrapperResponder.setFailRc(251658504);
			setProcessStartupFailMessage(e.getMessage());
			
			if ( this.process != null ) {
				process.destroy();
			}
			
			this.processKilled = true; 
			this.process = null;
		}
	}


	
	/**
	 * Like startProcess, but all startup settings go to the launcher as arguments and nothing is
	 * sent over the socket before the three-line reply.
	 */
	private final void startStandAloneJavaProcess(ESAttachReq attachInfo) throws Exception {

		try {
				
			// LIBPATH and PATH always end with "." (for example "/opt/lib" + separator + "."), and
			// missing heap sizes default to "32" and "128".
			String[] cmdLineArray = new String[]{
					this.estaskprog,
					this.serverSocket.getInetAddress().getHostAddress(), 
					this.serverPort + "", 
					this.server.getLogsPath(), 
					attachInfo.getDomain(),
					attachInfo.getUID(),
					attachInfo.getPassword(),
					attachInfo.getJavaClass(),
					attachInfo.getClassPath(),
					attachInfo.getLIBPATH() == null ? "." : attachInfo.getLIBPATH() + File.pathSeparator + ".",
					attachInfo.getPATH() == null ? "." : attachInfo.getPATH() + File.pathSeparator + ".",
					attachInfo.getInitialHeapSize() == null ? "32" : attachInfo.getInitialHeapSize(),
					attachInfo.getMaxHeapSize() == null ? "128" : attachInfo.getMaxHeapSize()
					
			};
									
			StringBuffer cmdLineBuf = new StringBuffer();			
			cmdLineBuf.append(cmdLineArray[0]);  
			cmdLineBuf.append(",");
			cmdLineBuf.append(cmdLineArray[1]);
			cmdLineBuf.append(",");
			cmdLineBuf.append(cmdLineArray[2]);
			cmdLineBuf.append(",");
			cmdLineBuf.append(cmdLineArray[3]);
			
			cmdLineBuf.append(",");
			cmdLineBuf.append(cmdLineArray[4]);
			
			cmdLineBuf.append(",");
			cmdLineBuf.append(cmdLineArray[5]);
			
			// the password is masked in the log
			cmdLineBuf.append(",");
			cmdLineBuf.append("********");
		
			cmdLineBuf.append(",");
			cmdLineBuf.append(cmdLineArray[7]);
			
			
			cmdLineBuf.append(",");
			cmdLineBuf.append(cmdLineArray[8]);
			
			cmdLineBuf.append(",");
			cmdLineBuf.append(cmdLineArray[9]);
			
			cmdLineBuf.append(",");
			cmdLineBuf.append(cmdLineArray[10]);
			
			cmdLineBuf.append(",");
			cmdLineBuf.append(cmdLineArray[11]);
			
			cmdLineBuf.append(",");
			cmdLineBuf.append(cmdLineArray[12]);
			
			logger.fine("starting external process "+ cmdLineBuf.toString() );
						
			this.process = Runtime.getRuntime().exec( cmdLineArray ) ;
			
			
			InputStream istream = process.getInputStream();
			this.stdOutStreamGobbler = new StreamGobblerThread ( istream, attachInfo.getSessionName() + "-StdOut" );
			this.stdOutStreamGobbler.start();

			InputStream estream = process.getErrorStream();
			this.errorStreamGobbler = new StreamGobblerThread ( estream, attachInfo.getSessionName() + "-StdErr" );
			this.errorStreamGobbler.start();
			process.getOutputStream();
			
			
										
		    try {
			  	
				
				logger.fine("waiting for session connection...");
				
				// Waits with a larger limit here, 3600000 against 2000000 in startProcess.
				this.clientSocket = TimedSocketAccept.getConnectedClientSocket(this.serverSocket, 3600000);
				
				logger.fine("got user session connection...");
			
				disClient = new DataInputStream(new BufferedInputStream(this.clientSocket.getInputStream()));				
				dosClient = new DataOutputStream(new BufferedOutputStream(this.clientSocket.getOutputStream()));								
		    } catch ( Exception e )
		    {
		    	logger.severe("failed to start external process: " + e.getMessage() );
		    	throw e;
		    	
		    }
		    		
			// Same rc, pid and message handshake as startProcess, with the result also logged.
			String rc = disClient.readLine();
			String pid = disClient.readLine();
			
			String userStartupMsg = disClient.readLine();
			logger.info( "session startup result rc=" + rc + ", pid=" + pid + ",msg=" + userStartupMsg);
			
			this.setProcessStartupFailMessage(userStartupMsg);
			
			int irc = Integer.parseInt(rc);
			
			this.sessionWrapperResponder.setFailRc(irc);
			
			if ( irc != 0 ) {
												
				logger.severe("process start up failed with rc=" + irc); 
				process.destroy();
				this.processKilled = true;
				this.process = null;
			} else {
				
				int ipid = Integer.parseInt(pid);
				this.sessionWrapperResponder.setPid(ipid);
				this.processId = ipid;
				this.processKilled = false;				
				logger.info( "session started fine result rc=" + rc + ", pid=" + pid + ",msg=" + userStartupMsg);
				
				
				responseReaderThread = new ResponseReaderThread(this, disClient);
				responseReaderThread.start();
				
			}

		} catch (Exception e) {

			logger.severe("process start up failed with exception=" + e.getMessage()); 
			
			sessionWrapperResponder.setFailRc(251658504);
			setProcessStartupFailMessage(e.getMessage());
			
			if ( this.process != null ) {
				process.destroy();
			}
			
			this.processKilled = true; 
			this.process = null;
		}
	}

	
	private final void startProcessTerminationWatcher() {
		
		processTerminationWatcher = new SessionProcessWatcher(this, this.process);
		processTerminationWatcher.start();
	}
	
	/**
	 * Daemon thread that reads replies from the session and completes the parked responses; it is
	 * daemon so it does not keep the JVM running.
	 */
	static class ResponseReaderThread extends Thread {

		
		private SessionMessageHandler handler;
		private DataInputStream disClient;
		
		ResponseReaderThread(SessionMessageHandler h, DataInputStream disClient) {
			// Named after the pid, which startProcess sets before creating this thread.
			super("ESMessageResder_" + h.getProcessId() );
			this.setDaemon(true);
			this.handler = h;
			this.disClient = disClient;
		}
		
		
		/**
		 * Loops until the socket fails or a reply cannot be matched, then flushes every response
		 * still parked. A Throwable raised after its request was found returns the request to the
		 * pool and is rethrown, ending the thread without that flush.
		 */
		public final void run() {
			
			while ( true ) {

		    OutstandingRequest oreq = null;
			
		    try {

			String line;
			int futureResponseId;
		    ESMessage futureResponse = null;
				
			// each response: id, return code, error code, length, then warning code and data when length > 0
			logger.fine("waiting for a response..." );
			// Each field is its own text line. At end of stream readLine returns null and parseInt
			// throws, which ends the loop through the Throwable handler because no request was
			// found yet.
			line = disClient.readLine();
			futureResponseId = Integer.parseInt(line);
			logger.fine("got futureresponseid=" + futureResponseId + " from session" );
			
			
			
			// An unknown id gives null, and reading its response throws NullPointerException,
			// which ends the loop.
			oreq = this.handler.getFutureResponse(futureResponseId);
			futureResponse = oreq.response;
			logger.fine("got response=" + futureResponse +  " for futureresponseid=" + futureResponseId );

			
			
			line = disClient.readLine();
			int retCode = Integer.parseInt(line);
			
			
			line = disClient.readLine();
			int errCode = Integer.parseInt(line);	
			
			line = disClient.readLine();
			int length = Integer.parseInt(line);
			
						
			
			
			// A nonzero retCode is sent back as the error code with no payload, and no warning
			// line or data is read, so the session must send none in that case.
			if ( retCode == 0  ) {  				
				
				if ( length > 0 ) {
					
					// The warning code is read only to advance the stream; it is not passed on.
					line = disClient.readLine();
					int warningCode = Integer.parseInt(line);
					byte buffer[] = new byte[length]; 
					logger.fine("before reading " + length + " bytes from session" );					
					// Blocks until exactly length bytes arrive; an early end of stream throws
					// EOFException, which returns the request to the pool and keeps reading.
					disClient.readFully(buffer);
					logger.fine("after reading " + length + " bytes from session" );
					futureResponse.setErrCode(errCode);
					futureResponse.setPayload(buffer);
					this.handler.sendResponseMsg(futureResponse);
					
				}	else {
					
					futureResponse.setErrCode(errCode);
					futureResponse.setPayload(null);
					this.handler.sendResponseMsg(futureResponse);
				}

			} else {
			
				futureResponse.setErrCode(retCode);
				futureResponse.setPayload(null);
				this.handler.sendResponseMsg(futureResponse);
				
			}
		} catch (SocketException frwe ) {
			// Returning a null request throws NullPointerException, which is ignored here because
			// a socket failure always ends the loop.
			try {
				OutstandingRequest.returnObject(oreq);
			} catch ( NullPointerException ne) {
			}
			break;
		} catch ( IOException e ) {
			// With a request in hand the loop continues; with none, the NullPointerException from
			// returnObject(null) breaks out.
			try {
				OutstandingRequest.returnObject(oreq);
				continue;
			} catch ( NullPointerException ne) {
				break;
			}

		}  catch ( ESException eex) {
			try {
				OutstandingRequest.returnObject(oreq);
				continue;
			} catch ( NullPointerException ne) {
				break;
			}
		
		} catch ( Throwable e ) {
			try {
				OutstandingRequest.returnObject(oreq);
			} catch ( NullPointerException ne) {
				break;
			}
			throw e;
		}
			// an unknown or missing request ends the reader
			try {
				OutstandingRequest.returnObject(oreq);
		   } catch ( NullPointerException ne) {
				break;
		   }
			
	   }
		
		// Runs after any break, so requests still parked are answered with an error.
		this.handler.flushFutureResponses();
			
		
	  } 
	}
		
	
	/**
	 * Small pool of holders that tie a parked response to its map entry; 40 are created up front
	 * and more are created on demand.
	 */
	static final class OutstandingRequest {
		
		static final int pool_size = 40;
		static Vector objPool ;
		
		static {
			objPool = new Vector(80);
			for (int i = 0; i < pool_size; ++i ) {
				objPool.add(new OutstandingRequest());
			}
		}
		
		private ESMessage response;
		
		/**
		 * Takes from the front of the pool, or creates a new holder when the pool is empty, so it
		 * never returns null.
		 */
		static OutstandingRequest getObject(final ESMessage resp ) {
			OutstandingRequest a = null;
			synchronized ( objPool ) {
			 if ( objPool.size() > 0 ) {
				 a = (OutstandingRequest) objPool.remove(0);
			 } else {
				 a = new OutstandingRequest();
			 }
				   
			 a.response = resp;
			 return a;
			}
		}
		
		/**
		 * Clears the response and puts the holder back, so the pool can grow past its initial 40.
		 * A null argument throws NullPointerException, which run() relies on to detect that no
		 * request was found.
		 */
		static void returnObject(OutstandingRequest request) {
			synchronized ( objPool ) {
				request.response = null;
				objPool.add(request);
			}
		}
		
		private OutstandingRequest() {
		}
		
		/**
		 * Matches the map key doMessage uses; throws NullPointerException while the holder sits in
		 * the pool with no response.
		 */
		public final String toString() {
			StringBuffer sb = new StringBuffer(20);
			sb.append(this.response.hashCode());
			return sb.toString();
		}
		
	}
}
