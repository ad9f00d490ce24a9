/*
 * Reads Jetty XML configuration documents through XMLDOMUtils into fields that the getters expose:
 * the admin and search ports, connector tuning values, the host name and the context path of each
 * of four known web applications. Every constructor ends in configure(InputStream, InputStream).
 * That method parses the main document, then either copies the admin ports to the search ports or,
 * when a second document is given, reads the search ports and search context from it. Values
 * missing from a document keep the field initializers as defaults. No method of the class changes
 * the fields after construction.
 */
package com.ibm.es.nuvo.configuration;

import com.ibm.es.nuvo.util.XMLDOMUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/*
 *  @Description : Configuration for Jetty
 */

public class JettyConfiguration {
	/**
	 * Suffixes matched against the WAR path of each web application entry to find its context
	 * path.
	 */
	private static final String WAR_FILE_API = "whitney_api.war";
	private static final String WAR_FILE_ADMIN = "whitney_admin.war";
	private static final String WAR_FILE_SEARCH = "whitney_search.war";
	private static final String WAR_FILE_EDISCOVERY = "ediscovery_ui.war";
	
	/**
	 * A port of zero means its element was absent; getAdminAppURL treats a zero HTTP port as a
	 * request to use HTTPS.
	 */
	int adminHttpPort = 0;
	int adminHttpsPort = 0;
	int adminHttpMaxIdleTimeMs = 120000;
    int adminHttpAcceptorThreads = 1;

	int searchHttpPort = 0;
	int searchHttpsPort = 0;

	private int backlog = 0;
	private int searchThreads = 1;
	private int ingestThreads = 1;
	private int adminThreads = 1;
	private String hostName = null;
	
	private String apiContext = null;
	private String adminContext = null;
	private String searchContext = null;
	private String ediscoveryContext = null;

    /**
     * Both paths come from the global configuration. A search file that does not exist is passed
     * on as null, so the search ports fall back to the admin ports. The main file is not checked,
     * so if it is missing, FileInputStream throws.
     */
    public JettyConfiguration(GlobalConfiguration gc) throws IOException,
			ParserConfigurationException, SAXException {
    	String globalConfigFile = gc.getJettyConfigFilePath();
    	String searchConfigFile = gc.getJettySearchConfigFilePath();
    	File gcFile = new File(globalConfigFile);
    	File scFile = new File(searchConfigFile);
    	if(!scFile.exists())
    		scFile = null;
		this.configure(gcFile, scFile);
	}
    
	public JettyConfiguration(InputStream jettyConfig, InputStream searchConfig) throws IOException,
			ParserConfigurationException, SAXException {
		this.configure(jettyConfig, searchConfig);
	}
	
	public JettyConfiguration(File file, File searchConfigFile) throws IOException,
			ParserConfigurationException, SAXException {
		this.configure(file, searchConfigFile);
	}
	
	public JettyConfiguration(File file) throws IOException,
			ParserConfigurationException, SAXException {
		this(file, null);
	}

	// Parse the jetty.xml as XML using the DOM parser...
	//
	private void configure(File file, File searchFile) throws IOException, ParserConfigurationException,
			SAXException {
		// The main stream is opened before the try, so if that fails nothing needs closing. If
		// opening the search file fails, the finally block still closes the main stream. Close
		// errors are swallowed so they cannot replace a parse exception.
		FileInputStream fis = new FileInputStream(file);
		FileInputStream fisSearch = null;
		try {
			if (null != searchFile)
				fisSearch = new FileInputStream(searchFile);
			configure(fis, fisSearch);
		} finally {
			try {
				fis.close();
			} catch(IOException ie){}
			if(null != fisSearch)
				try {
					fisSearch.close();
				} catch(IOException ie){}
		}
	}

	private void configure(InputStream fis, InputStream fisSearch) throws ParserConfigurationException, SAXException,
			IOException {
		// Each lookup passes the current field value as its fallback, so an absent element leaves
		// the initializer in place; for example, MaxIdleTimeMs stays 120000. Text that is present
		// but not numeric makes Integer.valueOf throw NumberFormatException.
		Document doc = XMLDOMUtils.readAsNonValidatingDOM(fis);
		adminHttpPort = getValueForElement(
				doc,
				"/Configure/Call/Arg/New@class=org.mortbay.jetty.bio.SocketConnector/Set@name=Port",
				adminHttpPort);
		adminHttpsPort = getValueForElement(
				doc,
				"/Configure/Call/Arg/New@class=org.mortbay.jetty.security.SslSocketConnector/Set@name=Port",
				adminHttpsPort);
		
		adminHttpAcceptorThreads = getValueForElement(
				doc,
				"/Configure/Call/Arg/New@class=org.mortbay.jetty.bio.SocketConnector/Set@name=AcceptorThreads",
				adminHttpAcceptorThreads);
		adminHttpMaxIdleTimeMs = getValueForElement(
				doc,
				"/Configure/Call/Arg/New@class=org.mortbay.jetty.bio.SocketConnector/Set@name=MaxIdleTimeMs",
				adminHttpMaxIdleTimeMs);

		// The backlog and the three task limits are all read from the plain socket connector
		// element, not from the SSL one.
		backlog = getValueForElement(
				doc,
				"/Configure/Call/Arg/New@class=org.mortbay.jetty.bio.SocketConnector/Set@name=BackLog",
				backlog);
		ingestThreads = getValueForElement(
				doc,
				"/Configure/Call/Arg/New@class=org.mortbay.jetty.bio.SocketConnector/Set@name=MaxIngestTasks",
				ingestThreads);
		searchThreads = getValueForElement(
				doc,
				"/Configure/Call/Arg/New@class=org.mortbay.jetty.bio.SocketConnector/Set@name=MaxSearchTasks",
				searchThreads);
		adminThreads = getValueForElement(
				doc,
				"/Configure/Call/Arg/New@class=org.mortbay.jetty.bio.SocketConnector/Set@name=MaxAdminTasks",
				adminThreads);

		hostName = getStringValueForElement(
				doc,
				"/Configure/Call/Arg/New@class=org.mortbay.jetty.bio.SocketConnector/Set@name=Host",
				null);
		if(hostName == null || hostName.length() == 0)
			hostName = getStringValueForElement(
					doc,
					"/Configure/Call/Arg/New@class=org.mortbay.jetty.security.SslSocketConnector/Set@name=Host",
					null);
		if(hostName == null || hostName.length() == 0 || "0.0.0.0".equals(hostName))
			hostName = "localhost";
		// When no web applications are deployed, all the context paths stay null.
		Element [] context = getWebApplications(doc);
		if(null != context) {
			apiContext = getContextPathForWarFile(context, WAR_FILE_API);
			adminContext = getContextPathForWarFile(context, WAR_FILE_ADMIN);
			searchContext = getContextPathForWarFile(context, WAR_FILE_SEARCH);
			ediscoveryContext = getContextPathForWarFile(context, WAR_FILE_EDISCOVERY);
		}
		
		// get the search ports if different than the admin ports
		if (null == fisSearch) {
			// Without a separate search document, search shares the admin ports.
			searchHttpPort = adminHttpPort;
			searchHttpsPort = adminHttpsPort;
		} else {
			// With a search document, its ports fall back to the initial zero, not to the admin
			// ports. searchContext is replaced by what that document declares, or by null if it
			// has no search WAR entry.
			Document sdoc = XMLDOMUtils.readAsNonValidatingDOM(fisSearch);
			searchHttpPort = getValueForElement(
				sdoc,
				"/Configure/Call/Arg/New@class=org.mortbay.jetty.bio.SocketConnector/Set@name=Port",
				searchHttpPort);
			searchHttpsPort = getValueForElement(
				sdoc,
				"/Configure/Call/Arg/New@class=org.mortbay.jetty.security.SslSocketConnector/Set@name=Port",
				searchHttpsPort);
			context = getWebApplications(sdoc);
			searchContext = getContextPathForWarFile(context, WAR_FILE_SEARCH);
		}
	}

	/** The addWebApplication calls, or else (Jetty 6 deploys a web application as a WebAppContext handler) those handlers. */
	private Element [] getWebApplications(Document doc) {
		// The addWebApplication form is tried first, and WebAppContext handlers are searched only
		// when none is found. A document that mixes both forms therefore yields only the calls.
		Element [] context = getElements(doc, "/Configure/Call@name=addWebApplication");
		if(null == context)
			context = getElements(doc, "/Configure/Call@name=addHandler/Arg/New@class=org.mortbay.jetty.webapp.WebAppContext");
		return context;
	}
	
	/**
	 * Each call is expected to have its context path in the first Arg and the WAR path in the
	 * second (a WebAppContext: in its first and second Set). For example, "/api" with ".../whitney_api.war" gives "/api". The first match wins.
	 */
	private String getContextPathForWarFile(Element [] context, String EXPECTED_WAR_FILE) {
		String warFile = null;
		if(null == context)
			return null;
		for(Element e : context) {
			NodeList nList = e.getChildNodes();
			// Child nodes here include whitespace text nodes, so this is only a rough filter; the
			// test that at least two Arg or Set elements exist is the real check.
			if(nList.getLength() >= 2) {
				Element [] nlArray = getElements(nList, "Arg");
				// a WebAppContext: Set contextPath, then Set war
				if(null == nlArray)
					nlArray = getElements(nList, "Set");
				if(null == nlArray || nlArray.length < 2)
					continue;
				warFile = nlArray[1].getTextContent();
				// The trimmed WAR text is matched by suffix, so any directory prefix is accepted,
				// and the context path is returned trimmed.
				if(null != warFile && warFile.trim().endsWith(EXPECTED_WAR_FILE)) {
					return nlArray[0].getTextContent().trim();
				}
			}
		}
		return null;
	}

	private Element[] getElements(NodeList nList, String eleName) {
		// Only direct children are collected, in document order, compared by exact tag name. The
		// method returns null rather than an empty array when none match, and callers test for
		// that null.
		ArrayList<Element> nodesList = new ArrayList<Element>(2);
		for(int i = 0; i < nList.getLength(); ++i ) {
			Node n = nList.item(i);
			if(n instanceof Element) {
				Element e = (Element) n;
				if(e.getNodeName().equals(eleName)) {
					nodesList.add(e);
				}
			}
		}
		if(nodesList.size() > 0) {
			Element [] elements = new Element[nodesList.size()];
			return nodesList.toArray(elements);
		}
		return null;
	}

	/**
	 * This convenience method returns a list of all the Elements addressed by the given XPath expression.
	 * @param doc
	 * @param xpath
	 * @return
	 */
	private Element [] getElements(Document doc, String xpath) {
		// A null xpath gives the same null result as an expression with no match.
		if(null == xpath)
			return null;
		return XMLDOMUtils.getElements(xpath, doc, -1);
	}

	/**
	 * This convenience method returns the integer value of the element identified by the given XPath expression.
	 * @param doc
	 * @param xpath
	 * @param intValue
	 * @return
	 */
	private int getValueForElement(Document doc, String xpath, int intValue) {
		// The fallback is returned when nothing matches; otherwise the parsed text replaces it.
		Element ele = XMLDOMUtils.getElement(xpath,  doc);
		if(null != ele)
			intValue = Integer.valueOf(ele.getTextContent());
		return intValue;
	}

	/**
	 * This convenience method returns the String value of the element identified by the given XPath expression.
	 * @param doc
	 * @param xpath
	 * @param stringValue
	 * @return
	 */
	private String getStringValueForElement(Document doc, String xpath, String stringValue) {
		// Unlike the integer version, an empty element gives "" instead of the fallback; configure
		// treats that case by checking the length.
		Element ele = XMLDOMUtils.getElement(xpath,  doc);
		if(null != ele)
			stringValue = ele.getTextContent();
		return stringValue;
	}
	
	public int getAdminHttpPort() {
		return adminHttpPort;
	}

	public int getAdminHttpsPort() {
		return adminHttpsPort;
	}
	
	public int getAdminHttpAcceptorThreads() {
	   return adminHttpAcceptorThreads;
	}
	
	public int getAdminHttpMaxIdleTimeMs() {
	   return adminHttpMaxIdleTimeMs;
	}

	public int getSearchHttpPort() {
		return searchHttpPort;
	}

	public int getSearchHttpsPort() {
		return searchHttpsPort;
	}

	public String getHostName() {
		return hostName;
	}
	
	public String getAdminAppURL()
	{
		  StringBuilder buf = new StringBuilder();
		  buf.append("http");
		  // use port for http if present, else https
		  int port = adminHttpPort;
		  if( adminHttpPort == 0)
		  {
			  port = adminHttpsPort;
			  buf.append('s');
		  }

		  buf.append( "://" );
		  buf.append( hostName );
		  buf.append( ':' );
		  buf.append( port );
		  return buf.toString();
	}

	public String getApiContext() {
		return apiContext;
	}

	public String getAdminContext() {
		return adminContext;
	}

	public String getSearchContext() {
		return searchContext;
	}

	public String getEdiscoveryContext() {
		return ediscoveryContext;
	}
	
	public int getBacklog() {
	   return backlog;
	}
	
	public int getSearchThreads() {
       return searchThreads;
    }
	
	public int getAdminThreads() {
	   return adminThreads;
	}
	
	public int getIngestThreads() {
       return ingestThreads;
    }
}// end class JettyConfiguration
