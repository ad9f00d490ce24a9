/*
 * Deploys remote CAS processors for one collection and hands their socket URLs to the UIMA CPM,
 * then stops them on undeploy. The constructor looks up the collection's "casprocessor" session
 * config. The first deploy call starts numberOfThreads processors through the session client stub
 * and caches one http URL per returned host and port. Each deploy call hands out one cached URL,
 * and calls beyond numberOfThreads return null. undeploy and a failed start both stop the session
 * through CtrlBaseForceStopMonitor, which destroys the session if a normal stop takes longer than
 * 25 seconds.
 */
package com.ibm.es.control.casprocessor.server;

import com.ibm.es.control.casprocessor.client.CtrlCasProcessor;
import com.ibm.es.control.common.Env;
import com.ibm.es.control.communication.client.CtrlBase;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.communication.common.CtrlMessageArrayNameValuePairs;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.control.config.SystemConfig;
import com.ibm.es.oss.AuditLogger;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Logger;
import com.ibm.es.oss.Message;
import org.apache.uima.cas.CAS;
import org.apache.uima.collection.impl.cpm.container.deployer.socket.ProcessControllerAdapter;
import org.apache.uima.resource.metadata.ProcessingResourceMetaData;
import org.apache.uima.util.CasCreationUtils;

import java.net.Socket;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import com.ibm.es.oss.message.Codes;

/**
 * This class implements the control adapter interface used by
 * the deploy plane
 * 
 */
public class CasProcessorControlAdapter implements ProcessControllerAdapter {
	/**
	 * Source name given to the audit messages built by the stop monitor.
	 */
	private static final String ES_FILE = "CasProcessorControlAdapter";
	/**
	 * Set once by the constructor and used by initConnections and undeploy to obtain client stubs.
	 */
	private SessionConfig casProcessorSessionConfig = null;
	/**
	 * Maps every URL built by initConnections to its session; undeploy searches it to accept a
	 * URL.
	 */
	private Hashtable sessionHashTable = new Hashtable();
	private final int numberOfThreads;
	/**
	 * Count of deploy calls that returned a URL; deploy is synchronized, so the count and urlArray
	 * change together.
	 */
	private int numberOfDeployCalls = 0;
	/**
	 * All URLs from the single startProcessors call, kept between deploy calls and dropped after
	 * the last one is handed out.
	 */
	private URL[] urlArray = null;
	/**
	 * Milliseconds a normal stop may take before the session is destroyed.
	 */
	private final long DEFAULT_STOP_TIMEOUT = 25 * 1000;

	public CasProcessorControlAdapter(
		String colId,
		SystemConfig systemConfig,
		int numberOfThreads)
		throws BaseException {
		int functionId = 855640002;
		this.numberOfThreads = numberOfThreads;
		try {
			SessionConfig sessionConfig =
				systemConfig.getSession(
					colId,
					"casprocessor");
			
			casProcessorSessionConfig = sessionConfig;
		} catch (BaseException e) {
			throw e;
		} catch (Throwable e) {
			BaseException be =
				new BaseException(
					functionId,
					Codes.ES_ERR_UNCAUGHT_EXCEPTION,
					e);
			be.getErrorMessage().addArgument(
				BaseException.throwableStackTrace(e));
			throw be;
		}
	}

	/**
	 * With numberOfThreads 3: call one starts the processors and returns urlArray[0]; calls two
	 * and three return [1] and [2], the third also clearing the array; a fourth call returns null.
	 */
	public synchronized URL[] deploy(
		String aCasProcessorId,
		int howMany)
		throws Exception {
		// deploy one CAS processor
		if (numberOfDeployCalls >= numberOfThreads) return null;

		// start all the processors
		if (numberOfDeployCalls == 0) {
			urlArray = (URL[]) initConnections(numberOfThreads).toArray(new URL[0]);
		}

		// returning one url per call to deploy API
		URL currentURL = urlArray[numberOfDeployCalls];
		numberOfDeployCalls++;
		// The last URL is out, so the cached array is no longer needed.
		if (numberOfDeployCalls >= numberOfThreads)
			urlArray = null;
		return new URL[] {currentURL};
	}

	/**
	 * Starts the session, asks for howMany processors and turns the returned host-to-ports map
	 * into URLs.
	 */
	private ArrayList initConnections(int howMany) throws Exception {
		Exception exception = null;
		ArrayList urlList = new ArrayList();
		CtrlCasProcessor casProcessorClient = null;
		CtrlMessageArrayNameValuePairs result = null;

		try {		
			casProcessorClient = 
				(CtrlCasProcessor) casProcessorSessionConfig.getSessionClientStub();

			// start the cas processor
			try {
				casProcessorClient.start();
			} catch (CtrlException e) {
				// Any CtrlException from start is swallowed so startProcessors is still tried; one
				// carrying message 50336468 is not even logged.
				if(!(e.getMessages().doesContain(50336468))){
						
						Logger.log(e);
				}
			}

			result = casProcessorClient.startProcessors(howMany, false);
			String[] hostName = result.keys();
			for (int ii = 0; ii < hostName.length; ii++) {
				String[] ports = result.getArrayValue(hostName[ii]);
				for (int jj = 0; jj < ports.length; jj++) {
					// The path is empty; only host and port are used when the transport connects.
					URL url = new URL("http", 
									  hostName[ii], 
									  Integer.parseInt(ports[jj]), 
									  "");
					sessionHashTable.put(url, casProcessorSessionConfig);
					urlList.add(url);
				}
			}
		} catch (Throwable e) {
			// Setting exception before rethrowing tells the finally block that the start failed.
			exception = new Exception(e);
			throw exception;
		} finally {

			// After a failure, a started session is stopped and destroyed if the stop is slow.
			if (exception != null && casProcessorClient != null) {
				int fid = 855640874;
				CtrlBaseForceStopMonitor monitorStop =
					new CtrlBaseForceStopMonitor(
						fid,
						casProcessorClient,
						DEFAULT_STOP_TIMEOUT,
						1000);
				monitorStop.monitorStop();
			}

			// The stub is released on both the success and failure paths.
			if (casProcessorClient != null) {
				casProcessorClient.release();
				casProcessorClient = null;
			}
		}

		return urlList;
	}

	/**
	 * Never throws: a URL with no recorded session, or a failed stop, is only logged. Blocks for
	 * up to the stop timeout.
	 */
	public void undeploy(URL aURL) {
		int functionId = 855640004;
		CtrlCasProcessor casProcessorClient = null;

		try {
			Enumeration e = sessionHashTable.keys();
			while (e.hasMoreElements()) {
				URL url = (URL) e.nextElement();
				if (url.equals(aURL)) {
					SessionConfig sessionConfig =
						(SessionConfig) sessionHashTable.get(aURL);
					if (sessionConfig != null) {
						casProcessorClient = (CtrlCasProcessor) 
							casProcessorSessionConfig.getSessionClientStub();
					}
					break;
				}
			}

			// Reached when no recorded URL equals aURL; the exception is caught below and logged.
			if (casProcessorClient == null) {
				BaseException be =
					new BaseException(
						functionId,
						50336860);
				be.getErrorMessage().addArgument("casprocessor");
				throw be;
			}		
			CtrlBaseForceStopMonitor monitorStop =
				new CtrlBaseForceStopMonitor(
					functionId,
					casProcessorClient,
					DEFAULT_STOP_TIMEOUT,
					1000);
			monitorStop.monitorStop();
			

		} catch (Throwable e) {
			CtrlException.logStackTrace(e);
		} finally {
			if (casProcessorClient != null) {
				casProcessorClient.release();
				casProcessorClient = null;
			}
		}
	}

	/**
	 * Runs client.stop on its own thread and polls the stopped flag every interval milliseconds
	 * until it is set or timeout passes, then destroys the session if it is still unset.
	 */
	private class CtrlBaseForceStopMonitor {
		private final int fid;
		private final CtrlBase client;
		private final long timeout;
		private final long interval;
		/**
		 * Written by the stop thread and read by the waiting thread.
		 */
		private boolean stopped;

		private CtrlBaseForceStopMonitor(
			int fid,
			CtrlBase client,
			long timeout,
			long interval) {

			this.fid = fid;
			this.client = client;
			this.timeout = timeout;
			this.interval = interval;
			this.stopped = false;
		}

		private void monitorStop() {
			// nothing to do once the session has been stopped
			if (stopped)
				return;

			String sessionName = "unknown";
			// Without a session config the audit messages name the session "unknown".
			if ((client.getSessionConfig()) != null) {
				sessionName = client.getSessionConfig().getDisplayId();
			}
			Message msg =
				new Message(
					Message.LevelInformational,
					fid,
					Codes.ES_INFO_GENERAL_AUDIT_INFO,
					ES_FILE,
					0);
			msg.addArgument(
				"Monitor session stop started for " + sessionName + "");

			AuditLogger.log(msg);

			// Stopping on a separate thread lets the caller give up after the timeout.
			Thread stopThread = new Thread(new Runnable() {
				public void run() {
					try {
						client.stop();
						stopped = true;

					} catch (CtrlException ce) {						
						// A CtrlException leaves stopped false, so the wait runs to the timeout
						// and destroy follows; message 50336471 is not logged.
						if(!(ce.getMessages().doesContain(50336471))){
								
								Logger.log(ce);
						}
					}
				}
			});
			stopThread.start();

			// With a 25000 ms timeout and 1000 ms interval the loop sleeps about 25 times before
			// giving up.
			long start = System.currentTimeMillis();
			while ((stopped == false)
				&& (((System.currentTimeMillis() - start) < timeout))) {
				try {
					Thread.sleep(interval);
				} catch (InterruptedException e) {
					// An interrupt ends the wait early; destroy still runs if the stop has not
					// finished.
					break;
				}

			}

			// The destroy goes through a fresh stub from the session config, while the stop thread
			// may still be running.
			if (stopped == false) {
				try {
					msg =
						new Message(
							Message.LevelInformational,
							fid,
							Codes.ES_WARN_MSG_STRING,
							ES_FILE,
							0);
					msg.addArgument(
						"Forced to stop the session : " + sessionName);
					AuditLogger.log(msg);
					CtrlBase ctrl =
						(CtrlBase) client.getSessionConfig().getSessionClientStub();
					ctrl.destroy();

				} catch (BaseException e) {
					// A failure to obtain the stub is audited and the session is left undestroyed.
					AuditLogger.log(e);
				}
			}

			msg =
				new Message(
					Message.LevelInformational,
					fid,
					Codes.ES_INFO_GENERAL_AUDIT_INFO,
					ES_FILE,
					0);
			msg.addArgument(
				"Exit monitor session stop for " + sessionName + "");
			AuditLogger.log(msg);
		}

	}

	/**
	 * Command-line test that needs a collection id: it deploys with three threads, then fetches
	 * metadata from the first URL and sends one empty CAS through CasProcessorSocketTransport.
	 */
	public static void main(String[] args) {
		URL[] urlList = null;
		CasProcessorControlAdapter adapter = null;
		try {
			// read colId argument
			String usage = "Usage: CasProcessorControlAdapter colId";
			int NUM_THREADS = 3;

			if (args.length >= 1) {
				String colId = args[0];

				SystemConfig systemConfig = new SystemConfig();
				systemConfig.init(Env.getConfigRoot());

				adapter =
					new CasProcessorControlAdapter(
						colId,
						systemConfig,
						NUM_THREADS);

				System.out.println(
					"Deploying casprocessor with "
						+ NUM_THREADS
						+ " threads");
				// The first deploy call returns a one-element array, so only url[0] is printed.
				urlList = adapter.deploy("sessionId", NUM_THREADS);
				System.out.println("Started cas processor successfully.");
				for (int ii = 0; ii < urlList.length; ii++) {
					System.out.println(
						"url[" + ii + "] = " + urlList[ii]);
				}

				// test transport classes

				CasProcessorSocketTransport transport =
					new CasProcessorSocketTransport();
				URL aURL = urlList[0];
				// A socket timeout of zero makes reads block without limit.
				long aTimeOut = 0;
				Socket socket = transport.connect(aURL, aTimeOut);
				ProcessingResourceMetaData p =
					transport.getProcessingResourceMetaData(socket);
				// The CAS is built from the remote metadata so its type system matches the
				// processor's.
				CAS aCas = CasCreationUtils.createCas(p);
				transport.process(socket, aCas);
				
				socket.close();
				adapter = null;
			} else {
				System.err.println(usage);
				adapter = null;
				return;
			}
		} catch (Throwable e) {
			// print trace info when an exception occurs
			System.out.println("Error message = " + e.getMessage());
			System.out.println("Stack trace = ");
			e.printStackTrace();
		} finally {
			adapter = null;
		}
	}

}
