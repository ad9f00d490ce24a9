/*
 * Serves a skinned search page. The request's parameters pick a skin, and that skin's XSL
 * stylesheet and page structure XML are loaded from the install's customization folder and cached
 * by file timestamp. Search results are fetched as XML from this server's own search API over
 * HTTP. The results, the page structure and a small session variables document are merged under
 * one Response root and transformed by the stylesheet straight into the response writer. Request
 * parameters are held in instance fields between receiveGetParameters and getResultSetXML.
 */
package com.ibm.es.nuvo.search.servlets;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.es.nuvo.httplistener.ContextType;
import com.ibm.es.nuvo.httplistener.HttpListenerManager;
import com.ibm.es.nuvo.httplistener.HttpListenerServer;
import com.ibm.es.nuvo.httplistener.HttpListenerServer.PortType;
import com.ibm.es.nuvo.httplistener.HttpListenerServer.PortUse;
import com.ibm.es.nuvo.logging.Loggers;
import com.ibm.es.nuvo.util.XMLDOMUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Hashtable;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.xerces.parsers.DOMParser;
import org.apache.xml.serialize.OutputFormat;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;
import org.xml.sax.SAXException;

public class SearchServlet extends HttpServlet {

	private final static String copyright =
			"Exemplar Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Exemplar Corp. 2006, 2008. All Rights Reserved." +
			"The source code for this program is not published or otherwise" +
			" divested of its trade secrets, irrespective of what has been" +
			" deposited with the U.S. Copyright Office.";

	private static final long serialVersionUID = 3046713457544749029L;
	
	/**
	 * Set from the configured install path in init and empty until then, so every path built from
	 * it depends on init having run.
	 */
	private String AbsoluteWhitneyPackageHome = "";
	/**
	 * Each skin is a folder beneath this one, holding xsl/MainStylesheet.xsl and
	 * xml/PageStructure.xml.
	 */
	private String RelativeCustomizationDir = "/config/customskins/";
	
	/**
	 * Caches keyed by skin name. Each TS table holds the file's lastModified value from when the
	 * matching entry was loaded, and entries are replaced, never removed.
	 */
	private Hashtable<String, Transformer>       xslTransformers   = new Hashtable<String, Transformer>();
	private Hashtable<String, Long>              xslTransformersTS = new Hashtable<String, Long>();
	private Hashtable<String, Document>          xmlPageStructureDoc = new Hashtable<String, Document>();
	private Hashtable<String, Long>              xmlPageStructureDocTS = new Hashtable<String, Long>();

	/**
	 * Per-request values copied from the query string by receiveGetParameters and read later by
	 * getResultSetXML. They are shared by every request to this servlet instance.
	 */
	private String           getParamQuery = "";
	private String           getParamIndex = "";
	private String           getParamStartOffset = "";
	private String           getParamResults = "";
	private String           getParamSkin = "";

	public void destroy() {
		super.destroy();
	}


	/**
	 * GET and POST are handled the same way.
	 */
	public void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException,
	IOException {
		doPost(req, resp);
	}


	/**
	 * Synchronized so that one request at a time writes the parameter fields and the caches, which
	 * are instance state.
	 */
	public synchronized void doPost(HttpServletRequest request, HttpServletResponse resp) throws ServletException,
	IOException {
		try {
			// process HTTP parameters from web query
			receiveGetParameters(request);

			String skinName = getParamSkin;
			// Must run before any path is built from the skin name, because getXSLTransformer and
			// getPageStructureXML append that name to the customization folder.
			checkSkinName(skinName);

			// get XSL transformer
			Transformer transformer = getXSLTransformer(skinName);
			
			// get front end structure definition XML
			Document PageStructureDoc = getPageStructureXML(skinName);

			// get search results XML
			Document ResultSetDoc = getResultSetXML();
			
			// get user session variables XML
			Document SessionVariablesDoc = getSessionVariablesXML();
			
			// merge ResultSetDoc, PageStructureDoc, SessionVariablesDoc
			Document doc = getMergedXML(PageStructureDoc,
										ResultSetDoc,
										SessionVariablesDoc);
			
			// print merged XML to screen				    					
			PrintWriter pw = resp.getWriter();
											
			// apply the XSL transformation
			applyXSLTransformation(transformer, doc, new StreamResult(pw));		
			return;
	
		} catch (Throwable e) {
			// Any failure ends as a 500 whose message is the exception text formatted for the
			// request's locale. This includes the IOException from checkSkinName and the
			// RuntimeException from applyXSLTransformation.
			ExtendedException x = new ExtendedException(e);
			try {
				resp.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR,
						x.getFormattedText(request.getLocale(), true));
			} catch (IOException e1) {
				// If even the error response cannot be sent, the failure is logged and rethrown to
				// the container.
				Loggers.logger.log(new ExtendedException(e1));
				throw e1;
			}
		}

	}

	@Override
	public void init() throws ServletException 	{
		AbsoluteWhitneyPackageHome = GlobalConfiguration.getConfiguration().getInstallPath();
		logMessage("Absolute customization path = " + AbsoluteWhitneyPackageHome + RelativeCustomizationDir);
	}

	
	// get XSL transformer from cache or load it into cache
	private Transformer getXSLTransformer(String skinName) {
		logMessage("GET XSL TRANSFORMER...");
		
		// will Transformer be re-cached with this run 
		boolean flagRecacheTransformer = false;

		// For skin "default" this is <install>/config/customskins/default/xsl/MainStylesheet.xsl.
		String xslFileName = AbsoluteWhitneyPackageHome + RelativeCustomizationDir + skinName + "/xsl/MainStylesheet.xsl";
		
		StreamSource stylesheetStreamSource = null;
		
		// if an XSL transformer for this skin exists in cache
		if (xslTransformers.containsKey(skinName)) {
			logMessage("  XSL for skin " + skinName + " already cached. Check if still valid.");
			
			// get the timestamp of the XSL file for this skin (to check if it has been modified)
			long timestamp = 0;
			try {
				File xslFile = new File(xslFileName);
		    	// lastModified returns 0 for a missing file, so deleting the stylesheet also
		    	// counts as a change and forces a reload attempt.
		    	timestamp = xslFile.lastModified();			    				    		
			} catch (Exception e) {
				printError("Exception = " + e);
				e.printStackTrace();
			}
		
			// get timestamp of last XSL modification
			Long cachedTimestamp = xslTransformersTS.get(skinName);
			
			// The primitive timestamp is boxed to Long, so equals compares values. For example,
			// cached 1000 against 1000 keeps the transformer, and 1000 against 2000 rebuilds it.
			if (cachedTimestamp.equals(timestamp)) { // any modifications?
			    logMessage("  XSL timestamps are the same. No need to reload stylesheet.");
			} else {
				flagRecacheTransformer = true;
				logMessage("  XSL timestamps differ!");
			}
		} else {
			flagRecacheTransformer = true;
			logMessage("  XSL for skin " + skinName + " is not cached!");
		}
		
		if (flagRecacheTransformer) {
			logMessage("  Load/reload XSL for skin " + skinName + "...");
			
			// SKIN XSLT
			// load XSL stylesheets
			try {
				stylesheetStreamSource = new StreamSource(new File(xslFileName));
			} catch (Exception e) {
				printError("Exception = " + e);
				e.printStackTrace();
			}
				
			// generate XSL Transformer from stylesheet
			try {
			    // If compiling the stylesheet throws, neither cache is updated. The previous
			    // transformer, or null for a skin never loaded, is then returned below.
			    Transformer xslTransformer = 
			    	TransformerFactory.newInstance().newTransformer(stylesheetStreamSource);
			    
			    // cache XSL transformer
			    xslTransformers.put(skinName, xslTransformer);
			    
			    // get timestamp of XSL
		    	File xslFile = new File(xslFileName);
		    	// Stored next to the transformer so that the next call can compare the file
		    	// against it.
		    	long timestamp = xslFile.lastModified();
		    	
		    	// cache timestamp of XSL
		    	xslTransformersTS.put(skinName, timestamp);
			    			    			    
			} catch (Exception e) {
				printError("Exception = " + e);
				e.printStackTrace();
			}
		}
		
		return xslTransformers.get(skinName);
	}
	
	// make sure the skin folder lies inside the customization folder
	private void checkSkinName(String skinName) throws IOException {
		// getCanonicalFile resolves .. segments and symbolic links, so the test is on real
		// locations. For example, skin "../x" resolves to config/x and fails the prefix test.
		File baseDir = new File(AbsoluteWhitneyPackageHome + RelativeCustomizationDir).getCanonicalFile();
		File skinDir = new File(AbsoluteWhitneyPackageHome + RelativeCustomizationDir + skinName).getCanonicalFile();
		String basePath = baseDir.getPath();
		// Appending the separator stops a sibling folder such as customskins2 from passing as a
		// prefix match of customskins.
		if (!basePath.endsWith(File.separator))
			basePath += File.separator;
		if (!skinDir.getPath().startsWith(basePath))
			throw new IOException("Invalid skin name: " + skinName);
	}
	
	// receive HTTP parameters from web client 
	private void receiveGetParameters(HttpServletRequest request) {
		// Missing parameters become empty strings, except skin, which falls back to "default".
		if (null != request.getParameter("query"))
			getParamQuery = request.getParameter("query");
		else
			getParamQuery = "";

		if (null != request.getParameter("index"))
			getParamIndex = request.getParameter("index");
		else
			getParamIndex = "";

		if (null != request.getParameter("start"))
			getParamStartOffset = request.getParameter("start");
		else
			getParamStartOffset = "";

		if (null != request.getParameter("results"))
			getParamResults = request.getParameter("results");
		else
			getParamResults = "";

		if (null != request.getParameter("skin"))
			getParamSkin = request.getParameter("skin");
		else
			getParamSkin = "default";
	}
	
	// search API call on the search port of this server's HTTP listener
	private Document getResultSetXML() {
		HttpListenerServer listener = HttpListenerManager.getSingleInstanceListenerServer();
		String host = listener.getHostName();
		// Uses the non-SSL SearchAPI port of the same listener, so the request goes back into this
		// server.
		int port = listener.getPort(PortUse.SearchAPI, PortType.nonSSL);
		
		Document doc = null;
		try {
			// Each value is URL-encoded as UTF-8. For example, query "a b" is sent as query=a+b.
			String request = ContextType.ApiSearch.getContextPath() + "?query=" + 
							 URLEncoder.encode(getParamQuery, "UTF-8") + 
							 "&index="+
							 URLEncoder.encode(getParamIndex, "UTF-8") +
							 "&start=" + 
							 URLEncoder.encode(getParamStartOffset, "UTF-8") +
							 "&results=" +
							 URLEncoder.encode(getParamResults, "UTF-8");
			
			logMessage("Sending msg " + request + " to " + host + ":" + port);
			
			URL url= new URL("http", host, port, request);
			HttpURLConnection urlc= null; 
			
			urlc = (HttpURLConnection)url.openConnection();
            
			urlc.setRequestMethod("GET");
			urlc.connect();
			
			logMessage("Response Code = " + urlc.getResponseCode());

			// get Response
			Object li = urlc.getContent();

			// transform request result to Document
		    doc = XMLDOMUtils.readAsNonValidatingDOM((InputStream)li);		    

		    OutputFormat of = new OutputFormat(doc);
		    of.setLineWidth(65);
		    of.setIndenting(true);
		    of.setIndent(2);

		} catch (MalformedURLException e) {
			printError("Exception = " + e);
			e.printStackTrace();
		} catch (IOException e) {
			printError("Exception = " + e);
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			printError("Exception = " + e);
			e.printStackTrace();
		} catch (SAXException e) {
			printError("Exception = " + e);
			e.printStackTrace();
		}
				
		return doc;
	}
	
	private Document getPageStructureXML(String skinName) {
		logMessage("GET XSL TRANSFORMER...");
		
		// will the page structure document be re-cached with this run 
		boolean flagRecacheTransformer = false;

		String xmlFileName  = AbsoluteWhitneyPackageHome + RelativeCustomizationDir + skinName + "/xml/PageStructure.xml";
		
		// if a page structure document for this skin exists in cache
		if (xmlPageStructureDoc.containsKey(skinName)) {
			// get the timestamp of the XML file for this skin (to check if it has been modified)
			long timestamp = 0;
			File xmlFile = new File(xmlFileName);
		    timestamp = xmlFile.lastModified();			    				    		
		
			// get timestamp of last XML modification
			Long cachedTimestamp = xmlPageStructureDocTS.get(skinName);
			
			// Reparses when the file's timestamp differs from the one recorded at the last load,
			// the same rule the stylesheet cache uses.
			if (!cachedTimestamp.equals(timestamp)) { // any modifications?
				flagRecacheTransformer = true;
			}
		} else {
			flagRecacheTransformer = true;
		}
		
		if (flagRecacheTransformer) {
			
			// SKIN XML
			// load XML
			DOMParser parser = new DOMParser();
			try {
				parser.parse(xmlFileName);
			} catch (IOException e) {
				printError("Exception = " + e);
				e.printStackTrace();
			} catch (SAXException e) {
				printError("Exception = " + e);
				e.printStackTrace();
			}
			// The parsed document itself is cached. getMergedXML only imports copies from it, so
			// the cached tree is not changed per request.
			Document doc = parser.getDocument();
			xmlPageStructureDoc.put(skinName, doc);
			
		    	// get timestamp of XML
		    	File xmlFile = new File(xmlFileName);
		    	long timestamp = xmlFile.lastModified();
		    	
		    	// cache timestamp of XML
		    	xmlPageStructureDocTS.put(skinName, timestamp);
		}
		
		return xmlPageStructureDoc.get(skinName);
	}
	
	private Document getSessionVariablesXML() {
		Document doc = null;
		
		try {
			doc = 
			    DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		} catch (ParserConfigurationException e) {
			printError("Exception = " + e);
			e.printStackTrace();
		}

	    // Produces
	    // <SessionVariables><InterfaceLanguage>EN_US</InterfaceLanguage></SessionVariables>, with
	    // the language fixed.
	    Element root = doc.createElement( "SessionVariables" );
	    doc.appendChild( root );

	    // <InterfaceLanguage> element
	    Element interfaceLanguage = doc.createElement("InterfaceLanguage");
	    Text interfaceLanguageText = doc.createTextNode("EN_US");
	    interfaceLanguage.appendChild(interfaceLanguageText);
	    root.appendChild(interfaceLanguage);
	    
	    return doc;
	}
	
	private Document getMergedXML(Document pageStructureDocument,
								  Document resultDocument,
								  Document sessionVariablesDocument) {
		// MERGE XML TOGETHER
		Document finalDocument = null;
		try {
			finalDocument = 
			    DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		} catch (ParserConfigurationException e) {
			printError("Exception = " + e);
			e.printStackTrace();
		}
		
		// Children are appended in the order result root, PageStructure, SessionVariables under a
		// Response root, and that tree is what the skin's stylesheet receives.
		Element root = finalDocument.createElement( "Response" );
		
		finalDocument.appendChild( root );

		// copy <ResultSet> tag to front end structure XML
		Document ResultDocument = resultDocument;
		Element  ResultSet = ResultDocument.getDocumentElement();
		Document ParentDoc = root.getOwnerDocument();
		// importNode with deep set to true copies the element and its subtree into finalDocument.
		// Under DOM rules, nodes owned by another Document cannot be appended directly.
		Node newNode = ParentDoc.importNode(ResultSet, true);
		root.appendChild(newNode);

		// copy <PageStructure> tag to front end structure XML
		Document PageStructureDocProxy = pageStructureDocument;
		Element  Element = PageStructureDocProxy.getDocumentElement();
		Document ParentDocProxy = root.getOwnerDocument();
		Node newNodeProxy = ParentDocProxy.importNode(Element, true);
		root.appendChild(newNodeProxy);

		// copy <SessionVariables> tag to front end structure XML
		Document SessionVariablesDocProxy = sessionVariablesDocument;
		Element  ElementB = SessionVariablesDocProxy.getDocumentElement();
		Document ParentDocProxyB = root.getOwnerDocument();
		Node newNodeProxyB = ParentDocProxyB.importNode(ElementB, true);
		root.appendChild(newNodeProxyB);
		
		OutputFormat of = new OutputFormat(finalDocument);
		of.setLineWidth(65);
		of.setIndenting(true);
		of.setIndent(2);

		return finalDocument;
	}
	
	private void applyXSLTransformation(Transformer transformer,  Document finalDocument, StreamResult streamResult) {
		DOMSource domSource = new DOMSource(finalDocument);

		try {
			// Output is written straight to the given StreamResult, which doPost wraps around the
			// response writer.
			transformer.transform(domSource, streamResult);
		} catch (Exception ex) {
			printError("Exception = " + ex);
			ex.printStackTrace();
			// Rethrowing as RuntimeException lets doPost's catch turn a transformation failure
			// into a 500 response.
			throw new RuntimeException(ex);
		}
	}

	
	// print error to stdout
	private void printError(String msg) {
		// Both helpers write to standard output rather than the Loggers facility used in doPost.
		System.out.println(msg);
	}
	
	// print debugging info to stdout
	private void logMessage(String msg) {
		System.out.println(msg);
	}
}
