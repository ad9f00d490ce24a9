/*
 * Runs on its own thread as the accept loop of the local plugin server. It waits on the given
 * ServerSocket, opens object streams on each new connection and reads one Integer as the opening
 * message. MSG_HELLO hands the socket, the plugin and all four streams to a CrawledDataListener on
 * a new thread, and the loop goes back to accept; any other opening ends the loop. After the loop,
 * only MSG_DESTROY closes the server socket; every other ending closes the client socket held from
 * the last accept. The server socket and plugin are fixed at construction and shared with every
 * spawned handler.
 */
package com.ibm.es.crawler.plugin.socket;

import com.ibm.es.crawler.plugin.CrawlerPlugin;
import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import com.ibm.es.oss.message.Codes;

public class CrawlerPluginServerListener implements Runnable {

	/**
	 * Cached Class for the logger lookup below; the ternary calls loadClass once, during static
	 * initialisation, and keeps the result here.
	 */
	static Class listenerClass;

	private static final Logger logger = LogManager.instance("OSS").getLogger(
			listenerClass == null ? (listenerClass = loadClass("com.ibm.es.crawler.plugin.socket.CrawlerPluginServerListener")): listenerClass);

	private final ServerSocket serverSocket;

	private final CrawlerPlugin crawlerPlugin;

	/**
	 * Delegates with two nulls, so this path always ends in the null-argument exception below.
	 */
	private CrawlerPluginServerListener() throws CrawlerPluginSocketException {
		this(null, null);
	}

	public CrawlerPluginServerListener(ServerSocket newServerSocket, CrawlerPlugin newCrawlerPlugin) throws CrawlerPluginSocketException {
		logger.entry1(603983725);

		
		// Both arguments are required; a null one is logged as an error, audited and rejected with
		// CrawlerPluginSocketServerException before any field is set.
		if (newServerSocket == null || newCrawlerPlugin == null) {
			Message msg = new Message(603983725, Codes.ES_ERR_CRWL_PLUGIN_SERVER_NOT_INITIALIZED);
			logger.error(msg);
			logger.audit("Null parameter value is not allowed. newServerSocket=\"" + newServerSocket + "\", newCrawlerPlugin = \"" + newCrawlerPlugin); 
			throw new CrawlerPluginSocketServerException(msg);
		}

		
		this.serverSocket = newServerSocket;
		this.crawlerPlugin = newCrawlerPlugin;

		logger.exit1(603983725, 0);
	}

	public void run() {
		logger.entry1(603983726);

		Socket clientSocket = null;
		String clientInfo = null;

		// should_accept only lets the first pass into the loop; should_run decides every later
		// pass, and should_destroy picks the cleanup after the loop.
		boolean should_accept = true;
		boolean should_run = false;
		boolean should_destroy = false;

		InputStream inputStream = null;
		ObjectInputStream objectInputStream = null;
		OutputStream outputStream = null;
		ObjectOutputStream objectOutputStream = null;

		try {
			// Keeps accepting clients as long as each one opens with MSG_HELLO
			while (should_accept || should_run) {

				// Both flags are cleared on each pass, so the loop repeats only if this
				// connection's opening message sets should_run again.
				should_accept = false;
				should_run = false;

				logger.info(new Message(603983726, Codes.ES_INFO_CRWL_PLUGIN_SERVER_LISTENING, Integer.toString(serverSocket.getLocalPort())));
				// Blocks until a client connects; an IOException here or during stream setup skips
				// to the outer catch and then to the cleanup below.
				clientSocket = serverSocket.accept();
				clientInfo = clientSocket.toString();
				logger.info(new Message(603983726, Codes.ES_INFO_CRWL_PLUGIN_SERVER_CONNECTION_ACCEPTED, clientInfo));

				inputStream = clientSocket.getInputStream();
				// The ObjectInputStream constructor blocks until it reads the client's stream
				// header, so each client must create its ObjectOutputStream first, as
				// PluginSessionClient and the server's stop and destroy calls do.
				objectInputStream = new ObjectInputStream(inputStream);
				// Only what the clients send: the opening Integer, then SocketData holding CrawledData.
				objectInputStream.setObjectInputFilter(ObjectInputFilter.Config.createFilter(
						"java.lang.Integer;java.lang.Number;java.lang.Object;java.util.ArrayList;"
						+ "com.ibm.es.crawler.plugin.socket.SocketData;com.ibm.es.crawler.plugin.CrawledData;"
						+ "com.ibm.es.crawler.plugin.FieldMetadataList;com.ibm.es.crawler.plugin.FieldMetadata;"
						+ "com.ibm.es.crawler.plugin.CrawlerPluginContent;com.ibm.es.crawler.plugin.TemporaryFileContentRepository;!*"));
				outputStream = clientSocket.getOutputStream();
				// Creating this stream writes this side's header, which the client's
				// ObjectInputStream constructor is waiting for.
				objectOutputStream = new ObjectOutputStream(outputStream);

				logger.debug(603983726, "[ServerListener] Created I/O streams : " + clientInfo);

				try {
					// A class rejected by the filter raises InvalidClassException, an IOException;
					// a null or non-Integer opening fails at intValue or the cast and lands in the
					// Throwable catch. Either way the loop ends.
					Integer connectMsg = (Integer) objectInputStream.readObject();
					if (connectMsg.intValue() == SocketData.MSG_HELLO) {
						logger.debug(603983726, "[ServerListener] Received MSG_HELLO : " + clientInfo);
						should_run = true;
						should_destroy = false;
					} else if (connectMsg.intValue() == SocketData.MSG_CLOSE) {
						logger.debug(603983726, "[ServerListener] Received MSG_CLOSE : " + clientInfo);
						should_run = false;
						should_destroy = false;
					} else if (connectMsg.intValue() == SocketData.MSG_DESTROY) {
						logger.debug(603983726, "[ServerListener] Received MSG_DESTROY : " + clientInfo);
						should_run = false;
						should_destroy = true;
					} else {
						logger.debug(603983726, "[ServerListener] Received unknown initial message :" + clientInfo);
						should_run = false;
						should_destroy = false;
					}
				} catch (ClassNotFoundException e) {
					// should_run stays false on this path, so this connection ends the loop.
					logger.debug(603983726, "[ServerListener] Exception caught during recognizing initial message. Ignore this exception (" + e + ").");
				}
				
				if (should_run) {
					logger.debug(603983726, "[ServerListener] Established : " + clientInfo);
					// The handler thread takes over this socket and its streams; the loop's locals
					// are overwritten on the next pass.
					CrawledDataListener crawledDataListener = new CrawledDataListener(clientSocket, crawlerPlugin, inputStream, objectInputStream, outputStream, objectOutputStream);
					new Thread(crawledDataListener).start();
				} else {
					// MSG_CLOSE, MSG_DESTROY, an unknown code and a failed read all stop
					// accepting, and the listener thread then finishes.
					break;
				}
			}
		} catch (IOException e) {
			// Printed rather than logged; control still reaches the cleanup below, with
			// should_destroy as last set.
			e.printStackTrace();
			
		} catch (Throwable e) {
			logger.auditStackTrace(e);
		}
		
		
		// Closing the listening socket means no further clients can connect; MSG_CLOSE leaves it
		// bound and only drops its own connection.
		if (should_destroy == true) {
			if (serverSocket != null) {
				logger.debug(603983726, "[ServerListener] Destroying : " + clientInfo);
				try {
					serverSocket.close();
				} catch (IOException e) {
					logger.debug(603983726, "[ServerListener] IOException caught during destroying. Ignore this exception (" + e + ").");
				}
			} else {
				logger.debug(603983726, "[ServerListener] The server socket is null. Could not destroy the server.");
			}
		} else {
			// Closes the socket held from the last accept; it is still null when the first accept
			// failed.
			if (clientSocket != null) {
				logger.debug(603983726, "[ServerListener] Disconnecting : " + clientInfo);
				try {
					clientSocket.close();
				} catch (IOException e) {
					logger.debug(603983726, "[ServerListener] IOException caught during disconnecting. Ignore this exception (" + e + ").");
				}
			} else {
				logger.debug(603983726, "[ServerListener] The client socket is null. Could not disconnect the client.");
			}
		}
		
		
		logger.info(new Message(603983726, Codes.ES_INFO_CRWL_PLUGIN_SERVER_CONNECTION_CLOSED, clientInfo));
		
		
		logger.exit1(603983726, 0);
	}

	/**
	 * A missing class becomes NoClassDefFoundError, so the static logger setup fails with an Error
	 * instead of a checked exception.
	 */
	static Class loadClass(String className) {

		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
}
