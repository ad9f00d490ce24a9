/*
 * Client end of one plugin session over a loopback socket. initialize connects to the given local
 * port, sets the read timeout, opens object streams and sends MSG_HELLO; after that, update sends
 * each item wrapped in SocketData and blocks for a SocketData reply. The socket and its four
 * streams are shared state: isInitialized needs all five to be set, and terminate closes and
 * clears them so that initialize can connect again. Calls go initialize, then any number of
 * updates, then terminate; update and the address getters throw while the session is
 * uninitialized.
 */
package com.ibm.es.crawler.plugin.socket;

import com.ibm.es.crawler.plugin.CrawlerPluginClientException;
import com.ibm.es.crawler.plugin.CrawlerPluginException;
import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.Socket;
import com.ibm.es.oss.message.Codes;


class PluginSessionClient {

	static Class sessionClientClass;

	private static final Logger logger = LogManager.instance("OSS").getLogger(
			sessionClientClass == null ? (sessionClientClass = loadClass("com.ibm.es.crawler.plugin.socket.PluginSessionClient")): sessionClientClass);



	/**
	 * Connects only to the IPv4 loopback address, the same address SocketCrawlerPluginServer binds
	 * to.
	 */
	public static final String LOCAL_HOST = "127.0.0.1";

	
	private final String serverHost;

	private final int serverPort;

	
	private Socket clientSocket = null;

	private InputStream inputStream = null;

	private ObjectInputStream objectInputStream = null;

	private OutputStream outputStream = null;

	private ObjectOutputStream objectOutputStream = null;

	
	/**
	 * Socket read timeout in milliseconds; the constructor derives it from minutes, and initialize
	 * applies it.
	 */
	protected int timeoutMills;

	static final int DEFAULT_TIMEOUT_MIN = 10;

	
	PluginSessionClient(int newPort, int timeout_min) {

		this.serverHost = LOCAL_HOST;
		this.serverPort = newPort;
		// Minutes become milliseconds, so 10 gives 10*60*1000 = 600000. setSoTimeout treats zero
		// as waiting forever and rejects a negative value with IllegalArgumentException. Above
		// 35791 minutes the int product overflows.
		this.timeoutMills = timeout_min * 60 * 1000;
	}

	synchronized void initialize() throws CrawlerPluginClientException {
		logger.entry1(603983755);

		// Already connected: a repeated call keeps the existing session.
		if (isInitialized()) {
			return;
		}

		try {
			try {
				clientSocket = new Socket(serverHost, serverPort);

				logger.debug(603983755, "soTimeout:" + timeoutMills + " (mills)");
				clientSocket.setSoTimeout(timeoutMills);

			} catch (ConnectException cex) {

				Message msg = new Message(603983755, 
						Codes.ES_ERR_CRWL_PLUGIN_SERVER_NOT_READY, 
						serverHost+":"+serverPort, cex);

				logger.error(msg);
				throw new CrawlerPluginClientException(msg);
			}

			outputStream = clientSocket.getOutputStream();
			// The output stream and its header come first, because the server's ObjectInputStream
			// constructor waits for this header before the server writes its own. Opening the
			// input stream first would leave both ends blocked.
			objectOutputStream = new ObjectOutputStream(outputStream);

			inputStream = clientSocket.getInputStream();
			objectInputStream = new ObjectInputStream(inputStream);

			// This opening Integer is the first thing the server listener checks; MSG_HELLO keeps
			// the connection open for data exchange.
			Integer startMsg = new Integer(SocketData.MSG_HELLO);
			objectOutputStream.writeObject(startMsg);
			// reset clears the stream's record of written objects, so later writes send objects in
			// full instead of back-references to earlier ones.
			objectOutputStream.reset();
			

		} catch (IOException ioe) {

			Message msg = new Message(603983755, 
					Codes.ES_ERR_CRWL_PLUGIN_SERVER_NOT_READY, 
					serverHost+":"+serverPort, ioe);

			logger.error(msg);
			throw new CrawlerPluginClientException(msg);
		}

		// Reached only after a successful setup; logs the local endpoint and the server endpoint.
		Message msg = new Message(603983755, 
				Codes.ES_INFO_CRWL_PLUGIN_CLIENT_INITIALIZED, 
				new Object[]{
				clientSocket.getLocalAddress().getHostAddress()+":"+clientSocket.getLocalPort(), 
				serverHost+":"+serverPort
		}); 
		logger.info(msg);

		logger.exit1(603983755, 0);
	}

	synchronized void terminate() {
		logger.entry1(603983756);
		
		// Captured before the fields are cleared, so every message below can name the local
		// endpoint; it is null if the session never connected.
		String localInfo = (clientSocket!=null)?(clientSocket.getLocalAddress().getHostAddress()+":"+clientSocket.getLocalPort()):null;
		
		try {
			// Each close sits in its own try, so one failure only logs a warning and the remaining
			// streams and socket still close. Every field is nulled either way, which leaves
			// isInitialized false afterwards.
			if (objectOutputStream != null) {
				objectOutputStream.close();
			}
		} catch (IOException ioe) {
			logger.warn(new Message(603983756, Codes.ES_WARN_CRWL_PLUGIN_CLIENT_WARNING_IN_TERMINATION, localInfo, ioe));
		}
		objectOutputStream = null;

		try {
			if (outputStream != null) {
				outputStream.close();
			}
		} catch (IOException ioe) {
			logger.warn(new Message(603983756, Codes.ES_WARN_CRWL_PLUGIN_CLIENT_WARNING_IN_TERMINATION, localInfo, ioe));
		}
		outputStream = null;

		try {
			if (objectInputStream != null) {
				objectInputStream.close();
			}
		} catch (IOException ioe) {
			logger.warn(new Message(603983756, Codes.ES_WARN_CRWL_PLUGIN_CLIENT_WARNING_IN_TERMINATION, localInfo, ioe));
		}
		objectInputStream = null;

		try {
			if (inputStream != null) {
				inputStream.close();
			}
		} catch (IOException ioe) {
			logger.warn(new Message(603983756, Codes.ES_WARN_CRWL_PLUGIN_CLIENT_WARNING_IN_TERMINATION, localInfo, ioe));
		}
		inputStream = null;

		try {
			if (clientSocket != null) {
				clientSocket.close();
			}
		} catch (IOException ioe) {
			logger.warn(new Message(603983756, Codes.ES_WARN_CRWL_PLUGIN_CLIENT_WARNING_IN_TERMINATION, localInfo, ioe));
		}
		clientSocket = null;

		Message msg = new Message(603983756, 
				Codes.ES_INFO_CRWL_PLUGIN_CLIENT_TERMINATED, 
				localInfo); 
		logger.info(msg);

		logger.exit1(603983756, 0);
	}

	Serializable update(Serializable crawledData) throws CrawlerPluginException, CrawlerPluginClientException {
		logger.entry1(603983757);

		if (!isInitialized()) {
			Message msg = new Message(603983757, 
					Codes.ES_ERR_CRWL_PLUGIN_CLIENT_NOT_INITIALIZED);
			throw new CrawlerPluginClientException(msg);
		}

		Object receivedCrawledData = null;
		Object socketData = null;
		try {
			// One request, one reply: the object read below is taken as the answer to this write,
			// so calls on one session must not interleave.
			socketData = SocketData.newInstance(crawledData);

			objectOutputStream.writeObject(socketData);
			objectOutputStream.reset();

			// Blocks for up to the read timeout. A SocketTimeoutException or other read failure
			// becomes CrawlerPluginClientException, and a reply that isn't SocketData fails the
			// cast with ClassCastException.
			socketData = objectInputStream.readObject();

			// getUserData throws the exception carried by a failed reply. A
			// CrawlerPluginSocketException is wrapped below, while CrawlerPluginException appears
			// in this method's throws clause for the caller.
			receivedCrawledData = ((SocketData) socketData).getUserData();

		} catch (IOException ioe) {

			Message msg = new Message(603983757, 
					Codes.ES_ERR_CRWL_PLUGIN_CLIENT_ILLEGAL_DATA_RECEIVED, 
					ioe);
			throw new CrawlerPluginClientException(msg);

		} catch (ClassNotFoundException cnfe) {

			Message msg = new Message(603983757, 
					Codes.ES_ERR_CRWL_PLUGIN_CLIENT_ILLEGAL_DATA_RECEIVED, 
					cnfe);
			throw new CrawlerPluginClientException(msg);

		} catch (CrawlerPluginSocketException cpse) {

			Message msg = new Message(603983757, 
					Codes.ES_ERR_CRWL_PLUGIN_CLIENT_ILLEGAL_DATA_RECEIVED, 
					cpse);
			throw new CrawlerPluginClientException(msg);
		}
		

		logger.exit1(603983757, 0);
		return (Serializable) receivedCrawledData;
	}
	
	InetAddress getLocalAddress() throws CrawlerPluginSocketException {
		logger.entry3(603983758);
		
		if (!isInitialized()) {
			Message msg = new Message(603983758, 
					Codes.ES_ERR_CRWL_PLUGIN_CLIENT_NOT_INITIALIZED);
			throw new CrawlerPluginSocketClientException(msg);
		}
		
		InetAddress address = clientSocket.getLocalAddress();
		
		logger.exit3(603983758, 0);
		return address;
	}
	
	int getLocalPort() throws CrawlerPluginSocketException {
		logger.entry3(603983759);
		
		if (!isInitialized()) {
			Message msg = new Message(603983759, 
					Codes.ES_ERR_CRWL_PLUGIN_CLIENT_NOT_INITIALIZED);
			throw new CrawlerPluginSocketClientException(msg);
		}
		
		int port = clientSocket.getLocalPort();
		
		logger.exit3(603983759, 0);
		return port;
	}
	
	boolean isInitialized() {
		logger.entry3(603983760);

		// True only when the socket and all four streams are set, so an initialize that fails
		// partway still counts as not initialized.
		boolean is = (clientSocket != null) 
		&& (outputStream != null) 
		&& (objectOutputStream != null) 
		&& (inputStream != null) 
		&& (objectInputStream != null);

		logger.exit3(603983760, 0);
		return is;
	}

	static Class loadClass(String className) {
			try {
				return Class.forName(className);
			} catch (ClassNotFoundException ex) {
				throw new NoClassDefFoundError(ex.getMessage());
			}
		}
}
