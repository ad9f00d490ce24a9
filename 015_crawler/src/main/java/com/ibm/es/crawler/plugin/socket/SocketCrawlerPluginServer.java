/*
 * Controls the local plugin server's lifecycle from the caller's side. startServer binds a
 * ServerSocket on the loopback address, records the actual port and starts a
 * CrawlerPluginServerListener thread on it. stopServer and destroyServer later connect to that
 * recorded port as ordinary clients and send MSG_CLOSE or MSG_DESTROY as the opening message,
 * which the listener acts on. The three methods synchronize on the instance and share only
 * serverPort.
 */
package com.ibm.es.crawler.plugin.socket;

import com.ibm.es.crawler.plugin.CrawlerPlugin;
import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import com.ibm.es.oss.message.Codes;

public class SocketCrawlerPluginServer {
	
	static Class socketServerClass;

	private static Logger logger = LogManager.instance().getLogger(socketServerClass == null ? (socketServerClass = loadClass("com.ibm.es.crawler.plugin.socket.SocketCrawlerPluginServer")) : socketServerClass);

	public static final String LOCAL_HOST = "127.0.0.1";
	
	private final CrawlerPlugin crawlerPlugin;
	
	/**
	 * Actual bound port from the most recent startServer; it stays 0 until then, and stop and
	 * destroy connect to whatever it holds.
	 */
	private int serverPort = 0;
	
	public SocketCrawlerPluginServer(CrawlerPlugin newCrawlerPlugin) throws CrawlerPluginSocketException {
		super();

		logger.entry1(603983745);
		
		
		if (newCrawlerPlugin == null) {
			Message msg = new Message(603983745, 
					Codes.ES_ERR_CRWL_PLUGIN_SERVER_NOT_INITIALIZED);
			logger.error(msg);
			logger.audit("Null parameter value is not allowed. newCrawlerPlugin = \"" + newCrawlerPlugin); 
			throw new CrawlerPluginSocketServerException(msg);
		}

		this.serverPort = 0;
		this.crawlerPlugin = newCrawlerPlugin;
		

		logger.exit1(603983745, 0);
	}

	public synchronized int startServer(int newPort) throws CrawlerPluginSocketException {
		logger.entry1(603983746);

		ServerSocket serverSocket = null;
		try {
			serverSocket = new ServerSocket(newPort, 0, InetAddress.getByName(LOCAL_HOST));	
			if (serverSocket != null) {
				serverPort = serverSocket.getLocalPort();
			}
			logger.audit("requestPort:"+newPort+" realPort:"+serverPort);
		} catch (BindException bindexe) {
			
			// A port already in use is reported with the requested port; other I/O failures get
			// the generic not-started code.
			Message msg = new Message(603983746,
					Codes.ES_ERR_CRWL_PLUGIN_SERVER_LISTENER_PORT_USED,
					Integer.toString(newPort),
					bindexe);
			
			logger.error(msg);
			throw new CrawlerPluginSocketServerException(msg, bindexe);
			
		} catch (IOException ioexe) {
			
			Message msg = new Message(603983746,
					Codes.ES_ERR_CRWL_PLUGIN_SERVER_NOT_STARTED,
					ioexe);
			
			logger.error(msg);
			throw new CrawlerPluginSocketServerException(msg, ioexe);
		}

		logger.info(new Message(603983746, 
				Codes.ES_INFO_CRWL_PLUGIN_SERVER_STARTED,
				Integer.toString(serverPort))); 

		// The listener starts only after binding succeeds, and its thread then owns the server
		// socket. The returned port is the one clients must connect to.
		CrawlerPluginServerListener listener = new CrawlerPluginServerListener(serverSocket, crawlerPlugin);
		new Thread(listener).start();

		logger.exit1(603983746, 0);
		
		return serverPort;
	}
	
	public synchronized void stopServer() throws CrawlerPluginSocketException {
		logger.entry1(603983747);

		try {
			Socket socket  = null;		
			try {
				
				// Connects as a plain client; a refusal means nothing is listening on serverPort,
				// and it is logged and thrown as an error.
				socket = new Socket(LOCAL_HOST, serverPort);
				
			} catch (ConnectException cex) {
				
				Message msg = new Message(603983747,
						Codes.ES_ERR_CRWL_PLUGIN_SERVER_NOT_TERMINATED,
						LOCAL_HOST+":"+serverPort,
						cex);
				
				logger.error(msg);
				throw new CrawlerPluginSocketServerException(msg, cex);
				
			}

			OutputStream outputStream = socket.getOutputStream();			
			// No input stream is needed; the listener only has to read the header and one Integer.
			ObjectOutputStream objectOutputStream = new ObjectOutputStream(outputStream);

			Integer stopMsg = new Integer(SocketData.MSG_CLOSE);
			objectOutputStream.writeObject(stopMsg);
			objectOutputStream.reset();			
			
			// Closing right after the write ends this connection. The listener then stops
			// accepting and closes its side, leaving the server socket bound.
			socket.close();

		} catch (IOException ioe) {
			
			// Any other I/O failure during the stop only logs a warning, and the terminated
			// message below is still logged.
			Message msg = new Message(603983747,
					Codes.ES_WARN_CRWL_PLUGIN_SERVER_WARNING_IN_TERMINATION,
					LOCAL_HOST+":"+serverPort,
					ioe);
			
			logger.warn(msg);
		}
		
		
		Message msg = new Message(603983747, 
				Codes.ES_INFO_CRWL_PLUGIN_SERVER_TERMINATED,
				LOCAL_HOST+":"+serverPort);		
		logger.info(msg);

		logger.exit1(603983747, 0);
	}

	public synchronized void destroyServer() throws CrawlerPluginSocketException {
		logger.entry1(603983748);

		try {
			Socket socket  = null;		
			try {
				
				// Same handshake as stopServer, but MSG_DESTROY also makes the listener close the
				// server socket, so the port is released.
				socket = new Socket(LOCAL_HOST, serverPort);
				
			} catch (ConnectException cex) {
				
				Message msg = new Message(603983748,
						Codes.ES_ERR_CRWL_PLUGIN_SERVER_NOT_TERMINATED,
						LOCAL_HOST+":"+serverPort,
						cex);
				
				logger.error(msg);
				throw new CrawlerPluginSocketServerException(msg, cex);
				
			}

			OutputStream outputStream = socket.getOutputStream();			
			ObjectOutputStream objectOutputStream = new ObjectOutputStream(outputStream);

			Integer stopMsg = new Integer(SocketData.MSG_DESTROY);
			objectOutputStream.writeObject(stopMsg);
			objectOutputStream.reset();			
			
			socket.close();
			
		} catch (IOException ioe) {
			
			// As in stopServer, I/O failures after connecting are only warned about before the
			// terminated message.
			Message msg = new Message(603983748,
					Codes.ES_WARN_CRWL_PLUGIN_SERVER_WARNING_IN_TERMINATION,
					LOCAL_HOST+":"+serverPort,
					ioe);
			
			logger.warn(msg);
		}
		
		Message msg = new Message(603983748, 
				Codes.ES_INFO_CRWL_PLUGIN_SERVER_TERMINATED,
				LOCAL_HOST+":"+serverPort);		
		logger.info(msg);

		logger.exit1(603983748, 0);
	}

	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
}
