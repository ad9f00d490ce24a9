package com.ibm.es.oze.searchui.util;

import com.ibm.es.api.fetch.RemoteFetchFactory;
import com.ibm.es.fetch.FetchService;
import com.ibm.es.fetch.FetchServiceFactory;
import com.ibm.es.fetch.Fetcher;
import com.ibm.es.fetch.SummaryRequest;
import com.ibm.es.oze.searchui.actions.ActionUtil;
import com.ibm.es.oze.searchui.common.ConfigManager;
import com.ibm.es.oze.searchui.common.ESExceptionHandler;
import com.ibm.es.oze.searchui.common.ResourceBundleManager;
import com.ibm.es.oze.searchui.facet.CategoryManager;
import com.ibm.es.oze.searchui.query.SearchCriteriaBean;
import com.ibm.es.oze.searchui.siapi.SiapiHelper;
import com.ibm.es.takmi.InternalMilneException;
import com.ibm.es.takmi.document.Document;
import com.ibm.es.takmi.impl.common.document.KeywordFeature;
import com.ibm.es.takmi.impl.common.document.KeywordFeatureElement;
import com.ibm.es.takmi.impl.common.document.StandardFeature;
import com.ibm.es.takmi.impl.std.document.DocumentHandler;
import com.ibm.siapi.SiapiException;
import com.ibm.siapi.SiapiMessage;
import com.ibm.siapi.browse.TaxonomyBrowser;
import com.ibm.siapi.common.ApplicationInfo;
import com.ibm.siapi.search.Query;
import com.ibm.siapi.search.facets.FacetedQuery;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringReader;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.GZIPOutputStream;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.xerces.parsers.SAXParser;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * The RetrievePreviewServlet class is used to respond to AJAX requests from the search results page for
 * generating the HTML previews.
 **/

public class RetrievePreviewServlet extends HttpServlet 
{
	private static final long serialVersionUID = 1L;
	private static Logger logger = Logger.getLogger(RetrievePreviewServlet.class.getName());

	// Common HTTP request parameters
	private static final String PARAM_DOCUMENT_ID = "did";
	private static final String PARAM_COLLECTION_ID = "cid";
	private static final String PARAM_QUERY = "query";
	private static final String PARAM_FORMAT = "format";	

	// Values of the "format" request parameter
	private static final String FORMAT_HTML = "html";
	private static final String FORMAT_MIML = "miml";
	
	/**
	 * Method responsible for servicing HTTP GET requests in the Servlet.
	 * The requests are simply forwarded to the POST method to do the actual
	 * work.
	 * @param request  - the <code>HttpServletRequest</code> parameter containing the request data.
	 * @param response - the <code>HttpServletResponse</code> parameter to contain data for the response.
	 * @throws ServletException
	 * @throws IOException
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response) 
								throws ServletException, IOException 
	{
		// GET and POST are handled the same way, so both accept the same parameters.
		doPost(request, response);
	}

	/**
	 * Method responsible for servicing HTTP POST requests in the Servlet.
	 * This method determines the action that needs to be taken based on the contents
	 * in the HTTP POST received and invokes the relevant method.
	 * @param request  - the <code>HttpServletRequest</code> parameter containing the request data.
	 * @param response - the <code>HttpServletResponse</code> parameter to contain data for the response.
	 * @throws ServletException
	 * @throws IOException
	 */
	public void doPost(HttpServletRequest request, HttpServletResponse response) 
								throws ServletException, IOException 
	{
		logger.finest(ActionUtil.requestParamsToString(request));
		try
		{
			// The action name is compared ignoring case; a missing or unknown action writes
			// nothing to the response.
			String action = request.getParameter("action");
			if ("loadPreview".equalsIgnoreCase(action))
			{           	
				loadPreview(request, response);
			}
			else if ("loadAnalyticsPreview".equalsIgnoreCase(action))
			{
				loadAnalyticsPreview(request, response);
			}

		}
		catch (Exception e)
		{
		}
	}

	/**
	 * This method retrieves the HTML preview for a document by sending an HTML fetch request to the Search Server.
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	public void loadPreview(HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		logger.info("RetrievePreviewAction::loadPreview - begin");

		ESExceptionHandler exceptionHandler = new ESExceptionHandler(request.getLocale());
		
		try
		{

			request.setCharacterEncoding("UTF-8");
			Properties properties = ConfigManager.getConfigProperties(request);
			
			// Logging
			if (logger.isLoggable(Level.INFO)) logger.info("doGet - entered");
			// Request details are logged only at FINER, since displayRequest emits one line per
			// header and parameter.
			if (logger.isLoggable(Level.FINER)) displayRequest(request);

			// Create the ACL Constraints
			String aclConstraints = null;
			String securityContent = (String)SessionUtil.getSessionAttribute(request, "SecurityContext");
			// A missing or empty SecurityContext leaves aclConstraints null, and null is passed on
			// to createSummaryRequest.
			if (securityContent != null && securityContent.length()>0)
			{	
				// if securityContent is a security string, create an ACL constraint to match it.
				// otherwise it may also be the name of an ACL or calculated field that has been created on the Search Server,
				// if so, we do not need to process it any further
				if (securityContent.startsWith("<"))
				{
					aclConstraints = "@SecurityContext::'"+securityContent+"'";		
				}
				else
				{
					aclConstraints = securityContent;
				}
			}
			if (logger.isLoggable(Level.FINER)) logger.finer("processGetPreviewRequest - aclConstraints: " + aclConstraints);
			 
			// Get the collection_id and document_id from the URL params
			String documentID = request.getParameter(PARAM_DOCUMENT_ID);
			String collectionID = request.getParameter(PARAM_COLLECTION_ID);
			if (logger.isLoggable(Level.INFO)) logger.info("processGetPreviewRequest - submitting the request to the search server");

			InputStream is = null;
			
			try
			{
				is = getPreviewInputStream(documentID, collectionID, aclConstraints, request, response, FORMAT_HTML, properties);
			}
			catch (IOException e)
			{
				// This probably means 404 document not found.			
				response.sendError(HttpServletResponse.SC_NOT_FOUND);
				return;
			}
			
			
			if (is == null) 
			{
				// This probably means 404 document not found.
				response.sendError(HttpServletResponse.SC_NOT_FOUND);
				return;
			}
						
			// Set headers (but do not send)
			response.setContentType("text/html");
			response.setCharacterEncoding("UTF-8");

			// Build the json data that represents preview body
			String str = buildJsonPreviewBody(is);

			// Write the json data out
			response.getWriter().print(str);

			// Explicitly flush the response buffer
			response.flushBuffer();

			if (logger.isLoggable(Level.INFO))
				logger.info("doGet - returning");
		}
		catch (Exception e)
		{
			exceptionHandler.push(e, "errors.loadPreview.exception");
		}
	}	
	
	public void loadAnalyticsPreview(HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		logger.info("RetrievePreviewAction::loadAnalyticsPreview - begin");

		ESExceptionHandler exceptionHandler = new ESExceptionHandler(request.getLocale());
		
		try
		{

			request.setCharacterEncoding("UTF-8");
			Properties properties = ConfigManager.getConfigProperties(request);
			
			// Logging
			if (logger.isLoggable(Level.INFO)) logger.info("doGet - entered");
			if (logger.isLoggable(Level.FINER)) displayRequest(request);

			// Create the ACL Constraints
			String aclConstraints = null;
			String securityContent = (String)SessionUtil.getSessionAttribute(request, "SecurityContext");
			if (securityContent != null && securityContent.length()>0)
			{	
				// if securityContent is a security string, create an ACL constraint to match it.
				// otherwise it may also be the name of an ACL or calculated field that has been created on the Search Server,
				// if so, we do not need to process it any further
				if (securityContent.startsWith("<"))
				{
					aclConstraints = "@SecurityContext::'"+securityContent+"'";		
				}
				else
				{
					aclConstraints = securityContent;
				}
			}
			if (logger.isLoggable(Level.FINER)) logger.finer("processGetPreviewRequest - aclConstraints: " + aclConstraints);
			 
			// Get the collection_id and document_id from the URL params
			String documentID = request.getParameter(PARAM_DOCUMENT_ID);
			String collectionID = request.getParameter(PARAM_COLLECTION_ID);
			if (logger.isLoggable(Level.INFO)) logger.info("processGetPreviewRequest - submitting the request to the search server");

			InputStream is = null;
			
			StringBuffer outSb = new StringBuffer("{");	
			String htmlText = "";
			
			// Pass 0 fetches the HTML summary and pass 1 the MIML summary. The order matters
			// because pass 1 closes the previewBody string opened in pass 0. The result has the
			// form
			// {previewBody:"...",detailBody:{inputText:"...",standardInfos:[...],keywordInfos:[...]}}.
			for (int i = 0; i < 2; i++)
			{
				try
				{
					is = getPreviewInputStream(documentID, collectionID, aclConstraints, request, response, i == 0 ? FORMAT_HTML : FORMAT_MIML, properties);
				}
				catch (IOException e)
				{
					// This probably means 404 document not found.			
					response.sendError(HttpServletResponse.SC_NOT_FOUND);
					return;
				}
				
				// getPreviewInputStream returns null on any failure it catches itself, including
				// SiapiException, so those cases also end as 404.
				if (is == null) 
				{
					// This probably means 404 document not found.
					response.sendError(HttpServletResponse.SC_NOT_FOUND);
					return;
				}
				
				if (i == 0)
				{
					outSb.append("previewBody:\"");
					htmlText = escapeForJson(buildJsonPreviewBody(is));
					outSb.append(htmlText);	
				}
				else if (i == 1)
				{
					outSb.append("\",detailBody:{");
					outSb.append(buildJsonDetailBody(is, htmlText, request));
				}
			}
			
			// Closes detailBody, opened in pass 1, and then the outer object opened when outSb was
			// created.
			outSb.append("}}");

			// JSON mime type with UTF-8 character encoding
			response.setContentType("application/json; charset=UTF-8");
			String acceptEncoding = request.getHeader("accept-encoding");
			if (acceptEncoding != null && acceptEncoding.indexOf("gzip") != -1) 
			{
				// The header has to be set before anything is written to the output stream, since
				// the first write can commit the response headers.
				response.setHeader("Content-Encoding", "gzip");
				OutputStream os = response.getOutputStream();
				GZIPOutputStream gos = new GZIPOutputStream(os);
				byte[] bytes = outSb.toString().getBytes("UTF-8");
				gos.write(bytes, 0, bytes.length);
				os.flush();
				gos.finish();
				gos.close();
				response.setContentLength(bytes.length);
			}
			else
			{
				// Write the json data out
				response.getWriter().print(outSb.toString());
			}

			if (logger.isLoggable(Level.INFO))
				logger.info("doGet - returning");
		}
		catch (Exception e)
		{
			exceptionHandler.push(e, "errors.loadAnalyticsPreview.exception");
		}
	}	
	
	private String buildJsonDetailBody(InputStream is, String htmlText, HttpServletRequest request) throws Exception
	{
		// The MIML summary is read completely into memory before parsing, so the stream is closed
		// before the SAX parser runs.
		BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
		StringBuilder sb = new StringBuilder();

		char[] buffer = new char[1024];
		while (true)
		{
			int len = br.read(buffer);
			if (len == -1)
			{
				break;
			}
			sb.append(buffer, 0, len);
		}
		br.close();
		
		InputSource source = new InputSource(new StringReader(sb.toString()));

		DocumentHandler handler = null;
		try 
		{
			handler = new DocumentHandler();
			SAXParser parser = new SAXParser();
			// Do not resolve external entities or DTDs in the fetched document
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			parser.setContentHandler(handler);
			parser.parse(source);
		} 
		catch (InternalMilneException e) 
		{
			e.printStackTrace();
		} 
		catch (SAXException e)
		{
			e.printStackTrace();
		} 
		catch (IOException e)
		{
			e.printStackTrace();
		}
		
        SiapiHelper helper = ActionUtil.getSiapiHelper(request);
    	TaxonomyBrowser taxonomyBrowser = helper.getKeywordTaxnomyBrowser();

		Document mimlDoc = handler.getDocument();
		StringBuffer strBuffer = new StringBuffer("");
		strBuffer.append("inputText:\"");
		String input = mimlDoc.getInput();
		strBuffer.append(escapeForJson(htmlEscape(input)));
		strBuffer.append("\",");
		
		StandardFeature standardFeature = (StandardFeature)mimlDoc.getFeature(StandardFeature.class);
		strBuffer.append("standardInfos:[");
		// limitFacets defaults to 1000 when the property is absent. A non-numeric value throws
		// NumberFormatException and fails the whole detail body.
		int limitFacets = (ConfigManager.getConfigProperties(request).getProperty("limitFacets") != null)
				? Integer.parseInt(ConfigManager.getConfigProperties(request).getProperty("limitFacets")) : 1000; 
		if (standardFeature != null)
		{
			boolean changeFlag = false;
			int facetCount = 0;
			
			for (KeywordFeatureElement element : standardFeature.getFeatureElements()) 
			{
				if (facetCount > limitFacets) {
					break;
				}
				
				String category = element.getCategory();
				// Date elements are never listed among the standard infos.
				if (category.equals("date") ) 
				{
					continue;
				}
				
				String categoryLabelStr = getCategoryLabel(category, taxonomyBrowser, request.getLocale());
				
				// Elements whose category has no label are left out and do not count toward
				// limitFacets.
				if (categoryLabelStr != null)
				{
					String value = element.getValue();

					strBuffer.append("{");

					String categoryLabel = !category.equals("date") ? categoryLabelStr : category;
					strBuffer.append("category:\""+categoryLabel+"\",");

					strBuffer.append("keyword:\""+htmlEscapeForMetadata(value)+"\"");
					strBuffer.append("},");
					facetCount++;
					
					if (!changeFlag) 
					{
						changeFlag = true;
					}
				}
			}
			
			// Every entry ends with a comma, and the last one is removed only if at least one
			// entry was written, so an empty list stays "[]".
			if (changeFlag)
			{
				strBuffer.deleteCharAt(strBuffer.length()-1);
			}
		}
		
		KeywordFeature keywordFeature = (KeywordFeature)mimlDoc.getFeature(KeywordFeature.class);
		strBuffer.append("],keywordInfos:[");
		if (keywordFeature != null)
		{
			boolean changeFlag = false;
			for (KeywordFeatureElement element : keywordFeature.getFeatureElements())
			{
				String category = element.getCategory(); 
				String value = element.getValue();

				int begin = element.getBegin();
				int end = element.getEnd();
				
				String categoryLabel = getCategoryLabel(category, taxonomyBrowser, request.getLocale());
				if (categoryLabel != null)
				{
					strBuffer.append("{");
					
					strBuffer.append("category:\""+categoryLabel+"\",");
					
					strBuffer.append("keyword:\""+htmlEscape(value)+"\",");
					
					
					strBuffer.append("beginOffset:"+begin+",");
					// beginOffset and endOffset index the raw input text, while the encoded
					// variants index the htmlEscape-d inputText sent to the client.
					strBuffer.append("beginEncodedOffset:"+getEncodedOffset(input, begin, false)+",");
					strBuffer.append("endOffset:"+end+",");
					strBuffer.append("endEncodedOffset:"+getEncodedOffset(input, end, true));

					strBuffer.append("},");
					
					if (!changeFlag)
					{
						changeFlag = true;
					}
				}	
			}
			
			if (changeFlag)
			{
				// remove the extra comma
				strBuffer.deleteCharAt(strBuffer.length()-1);
			}
		}
		
		strBuffer.append("]");
		
		return strBuffer.toString();
	}
	
	private int getEncodedOffset(String str, int offset, boolean isEnd)
	{
		int numQuote = 0;
		int numLt = 0;
		int numRt = 0; 
		int numAmp = 0;
		int numNl = 0;
		int numRemoved = 0;
		
		String subStr;
		
		// A begin offset counts the character at the offset itself, while an end offset counts
		// only the characters before it. So offset must be below str.length() for a begin and at
		// most str.length() for an end, or substring throws.
		if (!isEnd) {
			subStr = str.substring(0, offset+1);
		}
		else {
			subStr = str.substring(0, offset);
		}
		
		for (int i=0; i<subStr.length(); i++) {
			char c = subStr.charAt(i);
			
			if (c == '"') numQuote++;
			if (c == '<') numLt++;
			if (c == '>') numRt++;
			if (c == '&') numAmp++;
			if (c == '\n') numNl++;
			if (c == '\r' || c == '\t') numRemoved++;
		}
		// Each escape in htmlEscape lengthens the text: a quote by 5, an angle bracket by 3 and an
		// ampersand by 4. For input "a<b", begin offset 2 counts "a<b" and gives 2 + 3 = 5, the
		// index of "b" in "a&lt;b"; end offset 3 gives 3 + 3 = 6, the length of "a&lt;b".
		// A newline becomes "<BR>" (3 longer), and carriage returns and tabs are removed.
		return offset + 5*numQuote + 3*(numLt + numRt) + 4*numAmp + 3*numNl - numRemoved;
	}
	
	private String getCategoryLabel(String category, TaxonomyBrowser taxonomyBrowser, Locale locale)
	{
		String label = ResourceBundleManager.getMessage(category, locale);
		
		// An empty message from the bundle means the category has no localized label, so the
		// taxonomy label is tried next. A category the taxonomy lookup cannot resolve ends in a
		// NullPointerException and yields null, which callers treat as "skip this element".
		if (label.equals("")) 
		{
			try {
				label = CategoryManager.getCategory(taxonomyBrowser, category).getInfo().getLabel();
			}
			catch (NullPointerException e) {
				label = null;
			}
		}
		
		return label;
	}
	
	private String buildJsonPreviewBody(InputStream is) throws IOException
	{
		BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
		StringBuffer sb = new StringBuffer("");
		String str = ""; 
		// readLine strips line terminators and the lines are joined with nothing between them, so
		// "a\nb" becomes "ab". This keeps raw line breaks out of the JSON string built from the
		// result.
		while ((str = br.readLine()) != null)
		{
			sb.append(str);
		}
		br.close();
		
		return sb.toString();
	}
	
	private String escapeForJson(String s)
	{
		// Backslashes are doubled before quotes are escaped, so the backslash added for a quote is
		// not doubled again: a"b\c becomes a\"b\\c. Only these two characters are escaped, and
		// callers pass text whose line breaks were already removed or replaced.
		String ret = s.replaceAll("\\\\", "\\\\\\\\");
		ret = ret.replaceAll("\"", "\\\\\\\"");
		
		return ret;
	}
	
	private String htmlEscapeReverse(String s)
	{
		s = s.replaceAll("&lt;", "<");
		s = s.replaceAll("&gt;", ">");
		s = s.replaceAll("&amp;", "&");
		
		return s;
	}
	
	private String htmlEscape(String s)
	{
		// The ampersand goes first so the entities added by the later replacements are not escaped
		// again; "<" must become "&lt;", not "&amp;lt;". getEncodedOffset depends on exactly these
		// entity lengths.
		s = s.replaceAll("&", "&amp;");
		s = s.replaceAll("\"", "&quot;");
		
		s = s.replaceAll("<", "&lt;");
		s = s.replaceAll(">", "&gt;");
		
		// Replace carriage return and tabs
		s = s.replaceAll("\n", "<BR>");
		s = s.replaceAll("\r", "");
		s = s.replaceAll("\t", "");
		
		return s;
	}
	
	/**
	 * Produces text for direct embedding in a JSON string: quotes become &quot;, and backslash and
	 * slash are escaped for JSON, so escapeForJson is not applied on top. A null input gives an
	 * empty string.
	 */
	private String htmlEscapeForMetadata(String s)
	{
		StringBuffer sb = new StringBuffer();
		if (s != null)
		{
			int len = s.length();
			for (int i = 0;i < len; i++)
			{
				char c = s.charAt(i);
				if (c == '\n')
				{
					sb.append("<br />");
				}
				else if (c == '\r')
				{
					// carriage returns are dropped
				}
				else if (c == '\t')
				{
					sb.append(" ");
				}
				else if (c == '"')
					sb.append("&quot;");
				else if (c == '\\')
					sb.append("\\\\");
				else if (c == '/')
					sb.append("\\/");
				else if (c == '&')
				{
					sb.append("&amp;");
				}
				else if (c == '<')
				{
					// Do not allow any embedded HTML tags in the output. Convert XML tags into escaped HTML
					sb.append("&lt;");
				}
				else if (c == '>')
				{
					// Do not allow any embedded HTML tags in the output. Convert XML tags into escaped HTML
					sb.append("&gt;");
				}
				else
				{
					sb.append(c);
				}
			}
		}
		return sb.toString();
	}		
	
	
	/**
	 * Retrieves an InputStream that will return the summary content of a
	 * document in the requested format.
	 * @param documentID
	 * @param collectionID
	 * @param aclConstraints
	 * @param request
	 * @param response
	 * @param format
	 * @param properties the configuration properties of this request
	 * @return the summary content, or null if it could not be fetched
	 * @throws IOException
	 */
	private InputStream getPreviewInputStream(String documentID, String collectionID, String aclConstraints, HttpServletRequest request, HttpServletResponse response, String format, Properties properties) throws IOException
	{
		InputStream is = null;
		
		FetchServiceFactory factory = new RemoteFetchFactory();
		
		try
		{
			String applicationName = properties.getProperty("applicationName");
			// Make SIAPI connection
			FetchService service = factory.getFetchService(properties);
			ApplicationInfo application = factory.createApplicationInfo(applicationName);
			Fetcher fetcher = service.getFetcher(application, collectionID);
			SummaryRequest summaryRequest = factory.createSummaryRequest(documentID, aclConstraints);
			
			// Set the query object.
			// If this is a faceted search, set the facets to null so the fetch service
			// does not look for it.
			Object o = SessionUtil.getSessionAttribute(request, "searchCriteria");
			SearchCriteriaBean searchCriteria = null;
			Query queryObject = null;
			// When the session holds no SearchCriteriaBean, the summary request is sent with a
			// null query.
			if (o instanceof SearchCriteriaBean)
			{
				searchCriteria = (SearchCriteriaBean)o;
				Query q = searchCriteria.getQueryObject();
				// The session query is cloned so that clearing the facet context below affects
				// only this fetch, not the criteria kept in the session.
				queryObject = (Query)(q.clone());
				if (queryObject instanceof FacetedQuery)
				{
					FacetedQuery facetedQuery = (FacetedQuery)queryObject;
					facetedQuery.setFacetContext(null);
				}
			}
			summaryRequest.setQuery(queryObject);
			summaryRequest.setFormat(format);
			is = fetcher.getSummary(summaryRequest);					
		}
		catch (SiapiException e)
		{
			List<?> msgs = e.getMessages();
			String msgList[] = SiapiMessage.getMessages(true, request.getLocale(), msgs);
			PrintWriter printOut = response.getWriter();
			StringBuffer sb = new StringBuffer();
			for (String element : msgList)
			{
				logger.severe("processGetThumbnailRequest - SiapiException message: " + element);
				sb.append(element);
				printOut.write(element);
			}
			printOut.flush();			
		}
		catch (Throwable tr)
		{
			tr.printStackTrace();
			logger.severe("processGetThumbnailRequest - Exception: " + tr.toString());
		}				
		
		return is;
	}
	
	/**
	 * This method simply logs the contents of an HTTP request.
	 * @param request - HttpServletRequest received from a client.
	 */
	protected void displayRequest(HttpServletRequest request)
	{
		logger.finer("displayRequest - remoteUser: " + request.getRemoteUser());
		logger.finer("displayRequest - remoteAddr: " + request.getRemoteAddr());
		logger.finer("displayRequest - remoteHost: " + request.getRemoteHost());
		logger.finer("displayRequest - locale: " + request.getLocale());
		logger.finer("displayRequest - authType: " + request.getAuthType());
		logger.finer("displayRequest - method: " + request.getMethod());
		logger.finer("displayRequest - protocol: " + request.getProtocol());
		logger.finer("displayRequest - characterEncoding: " + request.getCharacterEncoding());
		logger.finer("displayRequest - requestURI: " + request.getRequestURI());
		logger.finer("displayRequest - session ID: " + request.getRequestedSessionId());
		logger.finer("displayRequest - scheme: " + request.getScheme());
		logger.finer("displayRequest - serverName: " + request.getServerName());
		logger.finer("displayRequest - serverPort: " + request.getServerPort());
		logger.finer("displayRequest - servletPath: " + request.getServletPath());
		logger.finer("displayRequest - contentType: " + request.getContentType());
		logger.finer("displayRequest - queryString: " + request.getQueryString());
		
		Enumeration<?> enumeration = request.getHeaderNames();
		// getHeaderNames may return null when the container does not allow header access, hence
		// the null check.
		while ((enumeration != null) && (enumeration.hasMoreElements()))
		{
			String key = (String)enumeration.nextElement();
			String value = request.getHeader(key);
			logger.finer("displayRequest - header: " + key  + " = " + value);
		}
		
		enumeration = request.getParameterNames();
		while ((enumeration != null) && (enumeration.hasMoreElements()))
		{
			String key = (String)enumeration.nextElement();
			String value = request.getParameter(key);
			logger.finer("displayRequest - parameter: " + key  + " = " + value);
		}
	}				
}
