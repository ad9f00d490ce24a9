package com.ibm.es.nuvo.httplistener;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.ReleaseInfo;

import java.io.File;
import java.io.IOException;

import org.mortbay.jetty.Connector;
import org.mortbay.jetty.Handler;
import org.mortbay.jetty.Server;
import org.mortbay.jetty.handler.ContextHandler;
import org.mortbay.jetty.security.SslSocketConnector;
import org.mortbay.jetty.webapp.WebAppContext;
import org.mortbay.xml.XmlConfiguration;

public class HttpListenerServer {

	private static final String copyright = "IBM Confidential "
			+ "OCO Source Materials "
			+ "Program Number: 5724-V36 "
			+ "(c) Copyright IBM Corp. 2006, 2008. "
			+ "All Rights Reserved."
			+ "The source code for this program is not published or otherwise "
			+ "divested of its trade secrets, irrespective of what has been deposited "
			+ "with the U.S. Copyright Office.";

		private static final long serialVersionUID = -8906226645629144410L;
		private Server adminServer = null;
		private Server searchServer = null;


		public enum PortUse {
			AdminAPI,			// used for administrative API (both languages)
			AdminGUI,			// used for administrative GUI
			SearchAPI,			// used for search API (both languages)
			SearchGUI			// used for search GUI
		};
		
		public enum PortType {
			SSL,				// SSL version of port
			nonSSL,				// Non-SSL version
			preferred			// Preferred version -- non-SSL if configured, else SSL
		};

		public HttpListenerServer(String jettyConfigPath, String jettySearchConfigPath) throws IOException
		{
		    createConfigureServers(jettyConfigPath, jettySearchConfigPath);
		}

		/**
		 * The admin configuration is always loaded. Admin contexts are read first, so when both
		 * servers use the same resource, the admin context path wins.
		 */
		private void createConfigureServers(String jettyConfigPath, String jettySearchConfigPath) throws IOException	
		{	
		    File adminConfigFile = new File(jettyConfigPath);
		    adminServer = newServer(adminConfigFile);
		    
		    File configFile = new File(jettySearchConfigPath);
		    if (configFile.isFile())
		    	searchServer = newServer(configFile);		    	
		    
		    initializeContextPaths(adminServer);
		    initializeContextPaths(searchServer);
		}

		/** A Jetty server configured by the given jetty.xml. */
		private static Server newServer(File configFile) throws IOException {
			Server server = new Server();
			try {
				new XmlConfiguration(configFile.toURI().toURL()).configure(server);
			} catch (IOException e) {
				throw e;
			} catch (Exception e) {
				throw new IOException(e);
			}
			return server;
		}
		
		/**
		 * Initialize the table mapping context type => context path.  This is only
		 * done once using data from Jetty configuration.
		 * @param s server whose contexts are read; ignored if null
		 */
		private void initializeContextPaths(Server s) {
			if (null == s)	{
				return;
			}

			// Web application contexts are matched by their WAR path, other contexts by their
			// resource base.
			for (Handler h : s.getChildHandlersByClass(ContextHandler.class)) {
				ContextHandler hc = (ContextHandler) h;
				String contextPath = hc.getContextPath();
				String rb = null;
				if (hc instanceof WebAppContext)
					rb = ((WebAppContext)hc).getWar();
				else 
					rb = hc.getResourceBase();
				
				ContextType.initContextPaths(rb, contextPath);
			}
		}

		
		/**
		 * Retrieves port of a particular use (see PortUse) and return 
		 * its SSL or non-SSL port.  Returns 0 if port is not enabled (disabled) in Jetty configuration file.
		 * @param portUse  purpose of port
		 * @param portType  SSL, non-SSL or preferred (non-SSL if configured, else SSL) version
		 * @return port number, 0 if not configured
		 */
		public int getPort(PortUse portUse, PortType portType) {
			// AdminAPI and AdminGUI share the admin server's listeners, and SearchAPI and
			// SearchGUI share the search server's. A null portUse or portType gives 0.
			int port = 0;
			
			if (PortUse.AdminAPI.equals(portUse) || PortUse.AdminGUI.equals(portUse)) {
				if (PortType.SSL.equals(portType)) {
					port = getAdminHttpsPort();
				} else if (PortType.nonSSL.equals(portType)) {
					port = getAdminHttpPort();
				} else if (PortType.preferred.equals(portType)) {
					port = getAdminHttpPort();
					if (port == 0) {
						port = getAdminHttpsPort(); // Check SSL port as back up for display string.
					}
				}
			} else if (PortUse.SearchAPI.equals(portUse) || PortUse.SearchGUI.equals(portUse)) {
				if (PortType.SSL.equals(portType)) {
					port = getSearchHttpsPort();
				} else if (PortType.nonSSL.equals(portType)) {
					port = getSearchHttpPort();
				} else if (PortType.preferred.equals(portType)) {
					port = getSearchHttpPort();
					if (port == 0) {
						port = getSearchHttpsPort(); // Check SSL port as back up for display string.
					}
				}
			}

			return port;
		}

		/**
		 * Retrive the preferred protocol (http/s) to be used when constructing URL for port use type.
		 * @param portUse Either administrative (AdminAPI) port or search (SearchAPI) port
		 * @return 'http' or 'https'
		 */
		public String getPreferredPortProtocol(PortUse portUse) {
			// Returns "https" whenever there is no non-SSL listener, even if there is no SSL
			// listener either.
			String protocol = "http";

			if (PortUse.AdminAPI.equals(portUse) || PortUse.AdminGUI.equals(portUse)) {
				if (0 == getAdminHttpPort())
				{
					protocol = "https";
				}
			}
			else if(PortUse.SearchAPI.equals(portUse) || PortUse.SearchGUI.equals(portUse))	{
				if (0 == getSearchHttpPort())
				{
					protocol =  "https";
				}			
			}

			return protocol;
		}
		
		
		/**
		 * Returns HTTP (non-SSL) port of administration server
		 * @return port, 0 if not configured
		 */
		public int getAdminHttpPort() {
			return getPortFrom(adminServer, false);
		}
		
		/**
		 * Returns HTTPS (SSL) port of administration server.
		 * @return port, 0 if not configured
		 */
		private int getAdminHttpsPort() {
			return getPortFrom(adminServer, true);			
		}
		
		/**
		 * Returns non-SSL HTTP port for search and returns 0 if not configured.
		 * @return 0 if no non-SSL listener in Jetty configuration file
		 */
		private int getSearchHttpPort() {
			// Falls back to the admin server when no separate search server was configured.
			Server s = (null != searchServer ? searchServer : adminServer);
			
			return getPortFrom(s, false);			
		}

		/**
		 * Returns SSL HTTPS port of the search server, or of the admin server if there is no separate search server.
		 * @return port, 0 if not configured
		 */
		private int getSearchHttpsPort() {
			Server s = (null != searchServer ? searchServer : adminServer);
			
			return getPortFrom(s, true);	
		}
		
		/**
		 * Admin starts first; if it throws, the search server is not started. stop() has the same
		 * order and outcome.
		 */
		public void start() throws Exception {
			adminServer.start();
			
			if (null != searchServer) {
				searchServer.start();			
			}
		}

		public void stop() throws Exception {
			adminServer.stop();

			if (null != searchServer) {
				searchServer.stop();			
			}
		}
			
		public String getHostName() {
			String hostName = null;

			Connector[] listeners = adminServer.getConnectors();

			for (int i = 0; i < listeners.length && hostName == null; i++) 
			{
				if (listeners[i] != null) {
					hostName = listeners[i].getHost();
					if (hostName != null && hostName.length() > 0 && hostName.equals("0.0.0.0")) {
						// If the hostname is for all adapters on this host, just use localhost
						// so we can bring up the configuration app in a browser.
						hostName = null;
					}
				}
			}
			if (hostName == null) {
				hostName = "localhost";
			}
			return hostName;
		}
		
		public String getSearchAppURL() {
			return getSearchAppURL(getHostName());
		}

		public String getSearchAppURL(String hostName) {
			if (hostName == null) {
				hostName = getHostName();
			}

			StringBuilder searchURI = new StringBuilder();
			searchURI.append("http");

			int port = getSearchHttpPort();

			/* if no non-SSL port, return HTTPs URL */
			if (0 == port) {
				port = getSearchHttpsPort();
				if (0 == port) {
					return "";		// No ssl port either
				}
				
				searchURI.append('s');
			}

			searchURI.append("://");
			searchURI.append(hostName);
			searchURI.append(':');
			searchURI.append(port);
			
			return searchURI.toString();
		}

		public String getAdminAppURL() {
			String hostName = getHostName();

			StringBuilder adminURI = new StringBuilder();
			adminURI.append("http");
			
			// With no non-SSL admin port, the URL switches to https with the admin SSL port.
			int port = getAdminHttpPort();
			if (0 == port)
			{
				port = getAdminHttpsPort();
				adminURI.append('s');
			}
			adminURI.append("://");
			adminURI.append(hostName);
			adminURI.append(':');
			adminURI.append(port);
			return adminURI.toString();
		}

		
		/**
		 * Determines whether to redirect requests from the non-SSL to the SSL port
		 * @return true if an admin SSL port exists and redirection is enabled
		 */
		public boolean redirectToSSLPort() {
			// ExtendedException can only come from reading the release setting, which runs only
			// when an admin SSL port exists. So the default true never applies without an SSL
			// port.
			boolean result = true;	// default to true
			ReleaseInfo relInfo = ReleaseInfo.getReleaseInfo();
			try	{
				result = ((getAdminHttpsPort() > 0) && relInfo.getValueAsBoolean("System", "RedirectToSSLPort", true) );
			} catch (ExtendedException e) {
				// swallow it
			}
			return result;
		}	

		/**
		 * Returns port for HTTP 'HttpListener' (actually a SocketListener)
		 * @param s	Server to retrieve port from
		 * @param needSSL if SSL version or not
		 * @return port, 0 if not configured/enabled
		 */
		private int getPortFrom(Server s, boolean needSSL) {
			// Returns the first matching connector in server order. SslSocketConnector counts as
			// SSL, every other connector as non-SSL.
			int port = 0;

			if (null == s) {
				return port;
			}

			for (Connector hl : s.getConnectors())	{
				// 1st, try SSL listener 
				if (needSSL) {
					if (hl instanceof SslSocketConnector)	{
						port = hl.getPort();
						return port;
					}
				}
				else {	// need non-SSL version
					if (!(hl instanceof SslSocketConnector))	//check that we're not returning an SSL listener
					{
						port = hl.getPort();
						return port;
					}
				}
			}

			return port;
		}
}
