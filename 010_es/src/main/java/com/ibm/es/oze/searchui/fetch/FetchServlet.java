/*
 * Serves fetch requests for search-result documents: each GET is checked for an expired session,
 * then either handed to a reflectively loaded stream handler for "vbr" URIs or sent through the
 * remote fetch API. A fetched document is answered either with a redirect to its URI or with its
 * bytes, after Content-Type and Content-Disposition headers are derived from the document and
 * configuration. Configuration properties are read from ConfigManager on each request, and their
 * absence of a hostname key triggers a redirect back to the same URL. Logging levels gate the
 * diagnostic output throughout.
 */
package com.ibm.es.oze.searchui.fetch;

import com.ibm.es.api.fetch.RemoteFetchFactory;
import com.ibm.es.fetch.Document;
import com.ibm.es.fetch.FetchRequest;
import com.ibm.es.fetch.FetchService;
import com.ibm.es.fetch.FetchServiceFactory;
import com.ibm.es.fetch.Fetcher;
import com.ibm.es.oze.searchui.actions.ForwardAction;
import com.ibm.es.oze.searchui.common.ConfigManager;
import com.ibm.es.oze.searchui.common.ESExceptionHandler;
import com.ibm.es.oze.searchui.util.SessionUtil;
import com.ibm.siapi.SiapiException;
import com.ibm.siapi.SiapiMessage;
import com.ibm.siapi.common.ApplicationInfo;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;


public class FetchServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	/**
	 * Configuration key; only the value "true", in any case, enables the VBR stream path.
	 */
	private static final String VBR_STREAM_ENABLE = "vbr.stream.enable" ;

	/**
	 * Loaded by name at request time, so this servlet compiles and runs without that class
	 * present.
	 */
	private static final String VBR_UTIL_CLASS = "com.ibm.es.oze.searchui.fetch.VBRFetchUtilImpl" ;

	private static Logger logger = Logger.getLogger(FetchServlet.class.getName() );
	
	/**
	 * Configuration keys and defaults for how a filename reaches the Content-Disposition header.
	 */
	private static final String FORCE_CONTENT_DISPOSITION = "fetch.forceContentDisposition";
	private static final String FORCE_CONTENT_DISPOSITION_DEFAULT = "false";
	private static final String CONTENT_DISPOSITION_TYPE = "fetch.ContentDispositionType";
	private static final String CONTENT_DISPOSITION_TYPE_DEFAULT = "Attachment";
	
	// allows user to specify the filename encoding when downloading files in IE.
	private static final String FETCH_FILENAME_ENCODING_FORIE = "fetch.filename.encoding.forIE";
	
	/**
	 * Setting the level to null makes this logger inherit its effective level from its parent
	 * logger.
	 */
	@Override
	public void init( ServletConfig config ) throws ServletException {
		super.init( config );
		
		// remove the logger level for all loggers for the searchui application. 
        // Use whatever level the handler is on.
        logger.setLevel( null );
    }

	/**
	 * Handles every fetch; an expired session is re-initialised first, and a failure there ends
	 * the request with a 404 carrying the handler's message.
	 */
	public void doGet( HttpServletRequest request, HttpServletResponse response ) throws ServletException, IOException {
		if (SessionUtil.isSessionExpired(request)) {
			ESExceptionHandler exceptions = new ESExceptionHandler( request.getLocale() );
			try {
				ForwardAction.initializeUserSession(request, exceptions);
			} catch( Exception e ) {
				// Any exception not pushed by the session initialization has to be handled explicitly
				if( !( e instanceof ESExceptionHandler ) )
					exceptions.push( e, "errors.general.exceptions" );
			}
			if( exceptions.hasError() ) {
				logger.severe("FetchServlet - Exception: " + exceptions.getMessage() );
				response.sendError( HttpServletResponse.SC_NOT_FOUND , exceptions.getMessage() );
				return;
			}
		}
		
		if( logger.isLoggable( Level.INFO ) )
			logger.info( "doGet - entered" );
		if( logger.isLoggable( Level.FINER ) )
			displayRequest( request );

		Properties properties = ConfigManager.getConfigProperties( request );
		
		// Perform another redirection if it looks the hostname, port etc were unavailable.
		if( properties != null && properties.containsKey( "hostname" ) ) {
		    // Only reached when configuration exists and contains "hostname"; otherwise the
		    // request falls through to the redirect below.
		    String vbrEnableStream = properties.getProperty( VBR_STREAM_ENABLE ) ;
		    
		    // Simple check to see if we're dealing with a vbr request.
		    String uri = request.getParameter("uri") ;
		    
		    // A URI starting with "vbr" goes to the VBR handler only when the flag is set; every
		    // other URI, or a vbr URI with the flag off, takes the normal fetch path.
		    if ( uri.startsWith("vbr") && vbrEnableStream != null && vbrEnableStream.equalsIgnoreCase("true") ) {
                // Load the VBR implementation via reflection, as the class may not be available.
                try{
                    Class vbrUtilClass = Class.forName( VBR_UTIL_CLASS ) ;
                    
                    // The class must implement VBRFetchUtil and have a public no-argument
                    // constructor for newInstance to succeed.
                    VBRFetchUtil vbrUtilObject = (VBRFetchUtil)vbrUtilClass.newInstance() ;
                    
                    vbrUtilObject.processVBRStreamFetchRequest( request, response, properties ) ;
                
                }catch( Throwable tr ){
                    // Ignored - perhaps this environment doesn't have access to the VBR implementation.
                }
            }else{
                processFetchRequest( request, response );
		    }
		    if( logger.isLoggable( Level.INFO ) )
		        logger.info( "doGet - returning" );
		    return;
		}
		// Rebuilds the current URL with its query string, for example /fetch?uri=x&cid=c, and
		// redirects the client to it.
		StringBuffer sb = new StringBuffer();
		sb.append( request.getRequestURL() );
		if( request.getQueryString() != null ) {
       	    sb.append( "?" );
       	    sb.append( request.getQueryString() );
		}
       logger.severe( "Redirect to " + sb.toString() );
		response.sendRedirect( sb.toString() );
	}

	/**
	 * Resolves a fetcher for the collection in "cid", fetches the document named by "uri" under
	 * the session's ACL constraints, and writes either a redirect or the document bytes.
	 */
	public void processFetchRequest( HttpServletRequest request, HttpServletResponse response ) throws ServletException, IOException {
		try {
			if( logger.isLoggable( Level.FINER ) )
				logger.finer( "processFetchRequest - entered" );

			Properties properties = ConfigManager.getConfigProperties( request );
			String uri = request.getParameter( "uri" );
			String collectionID = request.getParameter( "cid" );
			String applicationName = properties.getProperty( "applicationName" );
			String aclConstraints = null;
			String securityContent = (String)SessionUtil.getSessionAttribute(request, "SecurityContext" );
			// A context starting with '<' is wrapped as a query term, so <ctx/> becomes
			// @SecurityContext::'<ctx/>'; any other non-empty value is used as it is.
			if( securityContent != null && securityContent.length() > 0 ) {
				if( securityContent.startsWith( "<" ) )
					aclConstraints = "@SecurityContext::'" + securityContent + "'";
				else
					aclConstraints = securityContent;
			}

			if( logger.isLoggable( Level.FINER ) )
				logger.finer( "processFetchRequest - aclConstraints: " + aclConstraints );
			
			// The factory supplies both the service, built from the configuration properties, and
			// the application info and request objects that the fetcher needs.
			FetchServiceFactory factory = new RemoteFetchFactory();
			FetchService service = factory.getFetchService( properties );
			ApplicationInfo application = factory.createApplicationInfo( applicationName );
			Fetcher fetcher = service.getFetcher( application, collectionID );
			FetchRequest fetchRequest = factory.createFetchRequest( uri, aclConstraints );

			String isStreaming = properties.getProperty( "isStreaming" );
			// The streaming flag is forwarded unless it is absent or the literal text "null".
			if( isStreaming != null && !isStreaming.equalsIgnoreCase( "null" ) )
				fetchRequest.setProperty( "isStreaming", isStreaming );
			
			if (logger.isLoggable( Level.INFO ) )
				logger.info( "processFetchRequest - submitting the request to the search server" );

			Document document = fetcher.fetch( fetchRequest );

			if (logger.isLoggable( Level.INFO ) )
				logger.info( "processFetchRequest - returned from the search server" );

            if( document != null ) {
				// Headers are set before either branch, because a redirect or the first body write
				// can commit the response.
				setResponseProperties( document, request, response );
			
				// A non-empty document URI wins over content; the bytes are only streamed when no
				// URI is given.
				if( document.getURI() != null && !document.getURI().equals( "" ) ) {
					if (logger.isLoggable( Level.INFO ) )
						logger.info( "processFetchRequest - redirecting to URI: " + document.getURI() );
					response.sendRedirect( document.getURI() );
				} else {
					InputStream in = document.getBytesAsStream();
					writeFileToStream(in, response);
				}
            } else if( logger.isLoggable( Level.FINER ) )
            	logger.finer( "processFetchRequest - fetched document object is null" );
			if( logger.isLoggable( Level.FINER ) )
				logger.finer( "processFetchRequest - returning" );
		}
		catch( SiapiException e ) {
			// Search API errors are localised to the request's locale and written into the
			// response body as plain text, each message also logged.
			List msgs = e.getMessages();
			String[] msgList = SiapiMessage.getMessages( true, request.getLocale(), msgs );
			PrintWriter printOut = response.getWriter();
			StringBuffer sb = new StringBuffer();
			for( String element : msgList ) {
				logger.severe( "processFetchRequest - SiapiException message: " + element );
				sb.append( element );
				printOut.write( element );
			}
			printOut.flush();
		}
		catch( Throwable tr ) {
			tr.printStackTrace();
			logger.severe( "processFetchRequest - Exception: " + tr.toString() );
			response.sendError( HttpServletResponse.SC_NOT_FOUND , tr.toString() );
		}
	}
	
	/**
	 * Sets Content-Type from the document type and encoding, and Content-Disposition from its
	 * filename reduced to its last path part; a header is only set when its source value is
	 * non-empty.
	 */
	private void setResponseProperties( Document document, HttpServletRequest request, HttpServletResponse response ) throws IOException {
		
		Properties properties = ConfigManager.getConfigProperties( request );
		String type = document.getDocumentType();
		String encoding = document.getEncoding();
		String filename = document.getFileName();
		
		if( logger.isLoggable( Level.INFO ) ) {
			logger.info( "setResponseProperties - document type: " + type );
			logger.info( "setResponseProperties - encoding: " + encoding );
			logger.info( "setResponseProperties - filename: " + filename );
		}

		if( type != null && type.length() > 0 ) {
			StringBuffer contentType = new StringBuffer( type );
			if( encoding != null )
				contentType.append( "; charset=" ).append( encoding );
			response.setHeader("Content-Type", contentType.toString() );
			response.setContentType( contentType.toString() );
			if( logger.isLoggable( Level.INFO ) )
				logger.info( "setResponseProperties - set response header [Content-Type]: " + contentType.toString() );
		}
		else
			logger.finer( "setResponseProperties - type is not set" );

		if( filename != null && filename.length() > 0 ) {

			filename = getFilename(filename);

			String userAgent = request.getHeader("user-agent");
			boolean validFilename = true;
			// Only Internet Explorer user agents are checked; other browsers always get the
			// header.
			if ( userAgent != null && userAgent.indexOf("MSIE") != -1 )
				validFilename = validFilename(filename, properties);
			logger.fine( "setResponseProperties - validFilename: " + validFilename );
			
			if (validFilename) {
				StringBuffer inlineFilename = new StringBuffer();
				// Support filenames containing Unicode characters
				String contentDispositionType = properties.getProperty(CONTENT_DISPOSITION_TYPE,CONTENT_DISPOSITION_TYPE_DEFAULT);
				inlineFilename.append( contentDispositionType );
				inlineFilename.append( ";filename=\"" );
				String forIE = properties.getProperty(FETCH_FILENAME_ENCODING_FORIE);
				String filenameStr = null;
				if(forIE != null){
					try {
						// Encoding with the configured charset and reading the bytes back as
						// ISO-8859-1 maps each byte to one header character; an unsupported
						// charset leaves filenameStr null so the UTF-8 fallback below applies.
						filenameStr = new String(filename.getBytes(forIE),"ISO-8859-1");
					} catch (UnsupportedEncodingException e) {
						logger.info( "setResponseProperties - specified encoding '"+forIE+"' is unsupported.");
					} 
				}
				if(filenameStr == null)
					filenameStr = new String(filename.getBytes("UTF-8"),"ISO-8859-1");
				inlineFilename.append( filenameStr);
				inlineFilename.append( "\"" );
				
				response.setHeader( "Content-Disposition", inlineFilename.toString() );
				if( logger.isLoggable( Level.INFO ) )
					logger.info( "setResponseProperties - set response header [Content-Disposition]: " + inlineFilename.toString() );
			}
		}
		else
			logger.info( "setResponseProperties - filename is not set" );
	}
	
	
	/**
	 * Copies the stream to the response in 8 KB chunks; the loop ends when read returns -1 or 0,
	 * then the output is flushed.
	 */
	private void writeFileToStream( InputStream inputStream, HttpServletResponse response ) throws IOException {
		if( logger.isLoggable( Level.INFO ) )
			logger.info( "writeFileToStream - returning content" );
		OutputStream out = response.getOutputStream();
		byte[] buf = new byte[8192];
		int len;
		while( (len = inputStream.read(buf)) > 0 )
			out.write(buf,0,len);
		out.flush();
	}
	
	/**
	 * Keeps only the text after the last '/', or if there is none, after the last '\\';
	 * "dir/a.txt" and "C:\\docs\\a.txt" both give "a.txt". A name with '/' is not checked for
	 * backslashes.
	 */
	private String getFilename( String filename ) {
		if( filename == null )
			return null;
		int index = filename.lastIndexOf( '/' );
		if( index != -1 && index - 1 < filename.length() )
			filename = filename.substring( index + 1 );
		else {
			index = filename.lastIndexOf( '\\' );
			if( index != -1 && index - 1 < filename.length() )
				filename = filename.substring( index + 1 );
		}
		return filename;
	}

	/**
	 * Rejects a name only when it holds a non-ASCII character and neither forced disposition
	 * ("true" or "yes") nor an IE filename encoding is configured.
	 */
	private boolean validFilename( String filename, Properties properties ) {
		if( filename == null )
	        return false;
		int len = filename.length();
		for (int i = 0; i < len; i++){
			char c = filename.charAt(i);
			// The mask is non-zero for any char above 127; for 'é' (0xE9), 0xE9 & 0xFF80 is 0x80.
			if (((int)c & 0xFF80) != 0){
				String force = properties.getProperty(FORCE_CONTENT_DISPOSITION, FORCE_CONTENT_DISPOSITION_DEFAULT);
				String forIE = properties.getProperty(FETCH_FILENAME_ENCODING_FORIE);
				
				if(!(force.equalsIgnoreCase("true") || force.equalsIgnoreCase("yes")) && forIE == null)
					return false;
				
				logger.finer( "validFilename - force content disposition: " + force );
				logger.finer( "validFilename - fetch filename encoding for IE: " + forIE );
				return true;
			}
		}
		return true;
	}

	/**
	 * Logs the request's connection data, headers and parameters at FINER; doGet calls it only
	 * when FINER is loggable.
	 */
	protected void displayRequest( HttpServletRequest request ) {

		logger.finer( "displayRequest - remoteUser: " + request.getRemoteUser() );
		logger.finer( "displayRequest - remoteAddr: " + request.getRemoteAddr() );
		logger.finer( "displayRequest - remoteHost: " + request.getRemoteHost() );
		logger.finer( "displayRequest - locale: " + request.getLocale() );
		logger.finer( "displayRequest - authType: " + request.getAuthType() );
		logger.finer( "displayRequest - method: " + request.getMethod() );
		logger.finer( "displayRequest - protocol: " + request.getProtocol() );
		logger.finer( "displayRequest - characterEncoding: " + request.getCharacterEncoding() );
		logger.finer( "displayRequest - requestURI: " + request.getRequestURI() );
		logger.finer( "displayRequest - session ID: " + request.getRequestedSessionId() );
		logger.finer( "displayRequest - scheme: " + request.getScheme() );
		logger.finer( "displayRequest - serverName: " + request.getServerName() );
		logger.finer( "displayRequest - serverPort: " + request.getServerPort() );
		logger.finer( "displayRequest - servletPath: " + request.getServletPath() );
		logger.finer( "displayRequest - contentType: " + request.getContentType() );
		logger.finer( "displayRequest - queryString: " + request.getQueryString() );
		
		Enumeration enumeration = request.getHeaderNames();
		while( enumeration != null && enumeration.hasMoreElements() ) {
			String key = (String)enumeration.nextElement();
			String value = request.getHeader( key );
			logger.finer( "displayRequest - header: " + key + " = " + value );
		}
		
		enumeration = request.getParameterNames();
		while( enumeration != null && enumeration.hasMoreElements() ) {
			String key = (String)enumeration.nextElement();
			String value = request.getParameter( key );
			logger.finer( "displayRequest - parameter: " + key + " = " + value );
		}
	}
}
