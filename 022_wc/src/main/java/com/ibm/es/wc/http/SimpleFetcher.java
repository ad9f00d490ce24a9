package com.ibm.es.wc.http;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.cfg.Config;
import com.ibm.es.wc.err.ArgCheck;
import com.ibm.es.wc.err.GenericException;
import com.ibm.es.wc.err.OperationFailedException;
import com.ibm.es.wc.err.http.BadHTTPStatusLineException;
import com.ibm.es.wc.err.http.FetchContentDecodingException;
import com.ibm.es.wc.err.http.FetchIncompleteLineException;
import com.ibm.es.wc.log.HTTPTracer;
import com.ibm.es.wc.net.CURL;
import com.ibm.es.wc.net.IPProto;
import com.ibm.es.wc.pi.PluginManager;
import com.ibm.es.wc.pi.PrefetchPlugin;
import com.ibm.es.wc.pi.PrefetchPluginArg;
import com.ibm.es.wc.pi.PrefetchPluginArg1Impl;
import com.ibm.es.wc.util.Strings;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.Properties;
import java.util.zip.GZIPInputStream;
import com.ibm.es.oss.message.Codes;

/**
 * Class SimpleFetcher fetches a document based on a CURL

 */

public class SimpleFetcher {
	
	private static Logger logger = LogManager.instance().getLogger(SimpleFetcher.class);
	
	private static HTTPTracer tracer = HTTPTracer.instance();

	protected static final String CRLF = "\r\n";
	protected static final String s_HTTPVersion = "HTTP/1.1";
	protected static final String s_HTTPHeaderCharset = "ISO-8859-1";

	public SimpleFetcher(Socket socket, CURL url) throws WebCrawlerException {
		super();
		m_socket = socket;
		m_url = url;
	}


	/** Add a text string to the request header, after the standard components
		and before the end-of-header marker.
		This should be only one name/value pair per invocation, i.e.:
		<SimpleFetcher>.addToRequestHeader("Convention: standard\r\n");
		If multiple additions are needed, they should be presented
		in separate invocations, so that a newline is added between values.
	 */
	public void addToRequestHeader(String requestString)
	{
		while (requestString != null && requestString.length() != 0)
		{
			if ( requestString.endsWith(CRLF) )
			{	requestString  = requestString.substring(0,requestString.length() - 2);
				continue;   // repeat loop if CRLF removed
			}
			//  Here, just put together a single string in case of multiple calls
			StringBuffer sb = new StringBuffer();
			if (m_additionalRequestHeader != null )
			{
				sb.append( m_additionalRequestHeader );
				sb.append( CRLF );
			}
			sb.append(requestString);
			m_additionalRequestHeader = sb.toString();
			return;
		}

	}

	public void fetch() throws IOException, WebCrawlerException
	{
		_doPrefetchPlugins();							// invoke pre-fetch plug-ins
		if (m_fetch) {
			_doDownload();
			_httpResultTrace();
		}
	}

	public byte[] getContent() {
		return m_contentBytes;
	}

	public String[] getContentTypeAndEncoding() {
		String[] rv = {null, null};
		String propertyName = "Content-Type";
		String propertyValue = m_headerProperties.getProperty( propertyName.toLowerCase() );
		if ( propertyValue == null )
			return rv;

		String propertyValueLC = propertyValue.toLowerCase();
		int ixcs = propertyValueLC.indexOf("charset");
		if ( ixcs > 0 )
		{
			String ct = propertyValueLC.substring(0,ixcs).trim();
			int ixsc = ct.indexOf(';');
			if (ixsc > 0) ct = ct.substring(0,ixsc).trim(); // in case subtype remains
			rv[0]=ct;

			int ixeq = propertyValueLC.indexOf("=",ixcs + 7);
			if (ixeq < 0) return rv;
			else
			{
				rv[1] = propertyValue.substring(ixeq+1).trim();
			}

		}
		else
		{
			rv[0]=propertyValueLC.trim();
		}
		return rv;
	}

	public int getHTTPReturnCode() {
		return m_httpReturnCode;
	}


	public Properties getHTTPHeaderProperties() {
		return m_headerProperties;
	}


	public byte[] getHTTPHeader() {
		return m_headerBytes;
	}


	public Socket getSocket() {
		return m_socket;
	}


	public CURL getURL() {
		return m_url;
	}


	public boolean isTimedOut() {
		return System.currentTimeMillis() >= m_expirationTime;
	}


	public boolean isTruncated() {
		return m_truncated;
	}

	public void setExpirationTime(int timeoutIntervalSec) {
		m_expirationTime = System.currentTimeMillis() + (timeoutIntervalSec * 1000L);
	}


	public void setHTTPProxied(boolean yesno) {
		m_httpProxied = yesno;
	}

	/** Create and return a String with the obtained header, properties and content.
	 *  Content decoding is based on character encoding found in the Content-Type
	 	property. An unsupported encoding is reported as "(encoding error)".

	 @return String with the obtained header, properties and content
	*/
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("URL: " + m_url + "\n");
		sb.append("HTTPcode: " + m_httpReturnCode + "\n");
		sb.append("Truncated: " + m_truncated + "\n");
		sb.append("HeaderLength: " + (m_headerBytes == null ? 0 : m_headerBytes.length) + "\n");
		sb.append("HTTPHeaders: " + m_headerProperties + "\n");
		sb.append("RawHeader:" + "\n\n");
		String h = "(null)\n";
		if ( m_headerBytes != null )
		{
			try {
				h = new String(m_headerBytes,s_HTTPHeaderCharset);
			} catch (java.io.UnsupportedEncodingException uee) {
				h = "(encoding error)" + "\n";
			}
		}
		sb.append(h);
		sb.append("Content:" + "\n\n");
		String c = "(null)\n";
		if ( m_contentBytes != null )
		{
			String[] ce = this.getContentTypeAndEncoding();
			try {
				c = new String(m_contentBytes,ce[1] == null ? s_HTTPHeaderCharset : ce[1]);
			} catch (java.io.UnsupportedEncodingException uee) {
				c = "(encoding error)" + "\n";
			}
		}
		sb.append(c);
		return sb.toString();
	}

	/** Sets timeout on socket according to expiration time. Must be called before each read.
	 *  assumes m_expirationTime and m_socket are initialized
	 * @throws SocketTimeoutException
	 * @throws SocketException
	 */
	protected void _adjustSoTimeout() throws SocketTimeoutException, SocketException {
		long ms = m_expirationTime - System.currentTimeMillis();
		if (ms <= 0 ) throw new SocketTimeoutException();
		m_socket.setSoTimeout((int)ms);
	}


	/** main implementation to handle downloading to socket input and byte-array outputs */
	protected void _doDownload() throws IOException, WebCrawlerException
	{
		int fid = 1073742885;
		if (this.isTimedOut())
		{
			logger.debug(fid,"SimpleFetcher._doDownload: isTimedOut");
			throw new SocketTimeoutException();
		}
		// prepare the input-output streams and buffers
		OutputStream out = m_socket.getOutputStream();
		InputStream in = m_socket.getInputStream();
		ByteArrayOutputStream headerBAOS = new ByteArrayOutputStream();
		ByteArrayOutputStream contentBAOS = new ByteArrayOutputStream();

		// state flags and byte-array content
		boolean headerComplete = false;
		byte[] buffer = new byte[32 * 1024];

		// send the request
		if (tracer.wouldHeaderTrace()) {
			try {
			   tracer.trace(new String(_httpGetRequestForTrace().getBytes("UTF-8")), getURL().getHostname()+":"+getURL().getPort());
			} catch (Throwable t) {
				tracer.traceContents(t.getMessage());
			    Message msg = new Message(fid,Codes.ES_INFO_CRWL_GENERAL_AUDIT_MESSAGE,t.getMessage());
			    logger.audit(msg);
			}
		}


		String tmpHeader = _httpGetRequest();
		boolean isHeaderValid = Strings.isHeaderCharacter(tmpHeader);
        if (!isHeaderValid ) {
        	GenericException ge = new GenericException(fid,"An invalid request Header:"+_httpGetRequest());
        	
	    	if (com.ibm.es.wc.cfg.Config.instance().getTraceMode() != 0 ) {
			}
        	throw ge;
		}

		logger.debug(fid,"SimpleFetcher._doDownload: start send the request");
	
		out.write( _httpGetRequest().getBytes("UTF-8") );
		out.flush();
		logger.debug(fid,"SimpleFetcher._doDownload: end send the request");

		// start collecting the incoming header and content
		int nResponseHeaderPos = 0;
		String s_contentLength = null;
		int contentLength = -1;
		boolean isChunkEncoded = false;
		int lastSizeOfContentBAOS = 0;
		boolean breakEarly = false;

		while (!breakEarly) {
			int spaceRemaining = _getPageSizeLimit() - contentBAOS.size();
			logger.debug(fid,"SimpleFetcher._doDownload, spaceRemaining = " + spaceRemaining);
			int nBytesToRead = Math.min(buffer.length,spaceRemaining);
			logger.debug(fid,"SimpleFetcher_doDownload, nBytesToRead = " + nBytesToRead);
			if (nBytesToRead <= 0)
			{
				nBytesToRead = 1;   // one extra byte helps detect truncation
			}
			int nBytesRead = -1;
			try {
				_adjustSoTimeout();
			    nBytesRead = in.read( buffer, 0 , nBytesToRead );
			} catch (IOException e) {
				if (tracer.wouldHeaderTrace()) {
					if (m_headerBytes != null) {
						tracer.trace(new String(m_headerBytes), null);
					} else  {
						if (headerBAOS.size() > 0) {
		    				tracer.traceContents("IOException. The received server response");
				    		tracer.traceBinaryContent(headerBAOS.toByteArray());
						} else {
		    				tracer.traceContents("IOException. Did not receive any data");
						}
					}
				}
				if (tracer.wouldContentTrace())  {
					if (contentBAOS.size() > 0) {
		    			tracer.traceContents("IOException. The received content");
				    	tracer.traceBinaryContent(contentBAOS.toByteArray());
					}
				}
				logger.debug(fid,"SimpleFetcher._doDownload,IOException: " + e.getMessage() + ",Cause: "+ e.getCause());
				throw e;
			} finally {
				logger.debug(fid,"SimpleFetcher_doDownload: InputStream.read, nBytesRead = " + nBytesRead);
			}

			if (nBytesRead <= 0)
			{
				break;  // all done (all bytes transfered to content buffer)
			}

			if (spaceRemaining <= 0)
			{
				m_truncated = true;
				break;
			}

			if ( headerComplete == false )
			{
				headerBAOS.write( buffer, 0, nBytesRead );
				byte[] ba = headerBAOS.toByteArray();

				for ( int j = nResponseHeaderPos; j + 3 < ba.length ; ++j )
				{
					if ( ba[j]   == 0x0d && ba[j+1] == 0x0a
							&& ba[j+2] == 0x0d && ba[j+3] == 0x0a )
					{
						// get the response header accumulated since the last interim response
						m_headerBytes = new byte[j+4-nResponseHeaderPos];
						for ( int k = 0; k < j+4-nResponseHeaderPos; ++k )
						{
							m_headerBytes[k] = ba[k + nResponseHeaderPos];
						}

						_parseHTTPHeaderBytes(m_headerBytes);
						
						// "100 Continue": skip this interim header and look for the next one
						if ( m_httpReturnCode == 100 )
						{
							_httpResultTrace();
							m_httpReturnCode = -1;
							m_headerProperties.clear();
							m_headerBytes = null;
							nResponseHeaderPos = j + 4;
							j = nResponseHeaderPos;
							continue;
						}
						// Content-Type multipart/* is not supported by the Web Crawler.
						String contentType = m_headerProperties.getProperty("Content-Type");
						
						//we need to get Content-Length to decide when to stop reading a socket.
						isChunkEncoded = _isChunkEncoded();
						if (!isChunkEncoded){						
							s_contentLength = m_headerProperties.getProperty("content-length");
							
							logger.debug(fid,"SimpleFetcher_doDownload, get content-lenghth  = " + s_contentLength);
							
							if (s_contentLength != null){
								Integer i_contentLength = Integer.parseInt(s_contentLength);
								contentLength = i_contentLength.intValue();							
							}else if ((contentType != null 
								&& contentType.toLowerCase().indexOf("multipart") > -1)) {
								logger.debug(fid,"SimpleFetcher_doDownload, Web crawler dosen't support with " +
										 "Content-Type = multipart/*, contentType = " + contentType);
								
								// no content-length: stop reading the socket
								breakEarly = true;
								break;											
							}
						}
						headerComplete = true;
						headerBAOS = null;					// clear resources

						// content bytes already received with the header
						if (ba.length > j+4) {
							contentBAOS.write( ba, j + 4, ba.length - (j+4));
							
							if (isChunkEncoded){
								lastSizeOfContentBAOS = _isEndOfContent(contentBAOS.toByteArray(), 0);
								if (lastSizeOfContentBAOS == -1 ){
									logger.debug(fid,"SimpleFetcher._doDownload: stops reading a socket, contentBAOS = " + contentBAOS.size());
									breakEarly = true;
								}									
							}else{
								if (contentLength != -1 && contentBAOS.size() >= contentLength){
									logger.debug(fid,"SimpleFetcher._doDownload: stops reading a socket, content-Length = " + contentLength + ", contentBAOS = " + contentBAOS.size());
									breakEarly = true;
								}
							}
							
							break;
						} else {
							if (m_closeConnection == true) {
								break;
							}
							else {
								// keep-alive: stop when the server closes or announces an empty body
								String s = m_headerProperties.getProperty("connection");
								if (null != s){
								    if (s.equalsIgnoreCase("close")){
								        break;
								    }
								}
									
								s = m_headerProperties.getProperty("content-length");
								if ("0".equals(s)){
									breakEarly = true;
									break;
								}									
								break;
							}
						}
					}
				}
			} else {
				contentBAOS.write(buffer, 0, nBytesRead);
				logger.debug(fid,"SimpleFetcher_doDownload: contentBAOS.write, contentBAOS = " + contentBAOS.size() + ", lastSizeOfContentBAOS =" + lastSizeOfContentBAOS );
				
				if (isChunkEncoded){
					lastSizeOfContentBAOS = _isEndOfContent(contentBAOS.toByteArray(), lastSizeOfContentBAOS);
					if (lastSizeOfContentBAOS == -1 ){
						logger.debug(fid,"SimpleFetcher._doDownload: stops reading a socket, contentBAOS = " + contentBAOS.size());
						
						breakEarly = true;
					}	
				}else {
					if (contentLength != -1 && contentBAOS.size() >= contentLength){
						logger.debug(fid,"SimpleFetcher._doDownload: stops reading a socket, content-Length = " + contentLength + ", contentBAOS = " + contentBAOS.size());
						
						breakEarly = true;
					}
				}								
			}
		}

		if (contentBAOS.size() > 0) {
			_processContentBytes(contentBAOS.toByteArray());
		}
		String textmsg = "FETCH complete; "+
		     ( m_headerBytes == null ? 0 : m_headerBytes.length ) + " header, "+
			 ( m_contentBytes == null ? 0 : m_contentBytes.length ) + " content bytes";
		logger.debug(fid,textmsg);			
	}

 	/** returns an integer value that represents the size at which the web crawler is to stop downloading a page;
 	 *  read once from the configuration
 	 * */
    protected int _getPageSizeLimit() 
    {
		if(p_pageSizeLimit == 0)
		{
			p_pageSizeLimit = Config.instance().getMaxPageSize();
		}
		return p_pageSizeLimit;
    }		

    protected int p_pageSizeLimit = 0;

	protected String _httpGetRequest() {
		if ( m_forceHTTPRequestHeader != null )
			return m_forceHTTPRequestHeader;

		StringBuffer sb = new StringBuffer();
		if (m_httpProxied) {
			sb.append("GET ").append(m_url.toString()).append(" ")
				.append(s_HTTPVersion).append(CRLF);
		}
		else {
			sb.append("GET ").append(m_url.getServerLocalPart()).append(" ")
				.append(s_HTTPVersion).append(CRLF);
		}
		sb.append("Accept: ").append(Config.instance().getAccept()).append(CRLF);
		sb.append("User-Agent: ").append(Config.instance().getUserAgent()).append(CRLF);
		sb.append("Host: ").append(m_url.getHostname());
		if (Config.instance().getAddDefaultPortInHost() || 
			m_url.getPort()!=IPProto.getStandardPort((m_url.getProtocolNumber())))
		{
			sb.append(":").append(m_url.getPort());
		}	
		sb.append(CRLF);
		sb.append("From: ").append(Config.instance().getFrom()).append(CRLF);

		if (m_closeConnection == true) {
			if (m_httpProxied) {
				sb.append("Proxy-connection: ").append("close"). append(CRLF);
			}
			else {
				sb.append("Connection: ").append("close"). append(CRLF);
			}
		}
		if (m_additionalRequestHeader != null) {
			sb.append(m_additionalRequestHeader).append(CRLF);
		}
		sb.append(CRLF);
		return sb.toString();
	}
	
	/**
	 * This method only uses by tracing the http request header
	 * @return String an http header
	 */
	protected String _httpGetRequestForTrace() {
		if ( m_forceHTTPRequestHeader != null )
			return m_forceHTTPRequestHeader;

		StringBuffer sb = new StringBuffer();
		if (m_httpProxied) {
			sb.append("GET ").append(m_url.toString()).append(" ")
				.append(s_HTTPVersion).append(CRLF);
		}
		else {
			sb.append("GET ").append(m_url.getServerLocalPart()).append(" ")
				.append(s_HTTPVersion).append(CRLF);
		}
		sb.append("Accept: ").append(Config.instance().getAccept()).append(CRLF);
		sb.append("User-Agent: ").append(Config.instance().getUserAgent()).append(CRLF);
		sb.append("Host: ").append(m_url.getHostname());
		if (Config.instance().getAddDefaultPortInHost() || 
			m_url.getPort()!=IPProto.getStandardPort((m_url.getProtocolNumber())))
		{
			sb.append(":").append(m_url.getPort());
		}	
		sb.append(CRLF);
		sb.append("From: ").append(Config.instance().getFrom()).append(CRLF);

		if (m_closeConnection == true) {
			if (m_httpProxied) {
				sb.append("Proxy-connection: ").append("close"). append(CRLF);
			}
			else {
				sb.append("Connection: ").append("close"). append(CRLF);
			}
		}
		if (m_additionalRequestHeader != null) {
			// parameters are traced as-is only if the configuration allows it
			if ( Config.instance().isParamsTraced() ) {
				sb.append(m_additionalRequestHeader).append(CRLF);
			} else {
				// otherwise block out the basic authorization fields
				String[]lines = m_additionalRequestHeader.split(CRLF);
				for ( int i=0; i<lines.length; i++ ) {
					String lcLine = lines[i].toLowerCase();
					if ( lcLine.startsWith("authorization: basic") ) {
						sb.append("Authorization: Basic *****").append(CRLF);
					} else if ( lcLine.startsWith("proxy-authorization: basic") ) {
						sb.append("Proxy-Authorization: Basic *****").append(CRLF);						
					} else sb.append(lines[i]).append(CRLF);
				}
			}
		}
		sb.append(CRLF);
		return sb.toString();
	}


	/** parses the return code and properties into an instance variable */
	protected void _parseHTTPHeaderBytes( byte[] headerBytes)
		throws WebCrawlerException
	{
		int fid = 1073742888;
		int nl1 = _nextNewline(headerBytes,0);
		if ( nl1 < 0 ) throw new FetchIncompleteLineException( fid, m_url );

		try{
			m_httpReturnCode = _extractHTTPReturnCode( new String(headerBytes,0,nl1,s_HTTPHeaderCharset) );
			while (true)   // break when no more r-n pairs left
			{
				int nl2 = _nextNewline(headerBytes,nl1+1);
				if ( nl2 < 0 ) throw new FetchIncompleteLineException( fid, m_url );
				if (nl2 - nl1 <= 2)
				{
					return;     // pair of adjacent newlines ends headers (may effectively be cr-lf cr-lf)
				}
				_addToHeaderProperties( new String(headerBytes,nl1+1,nl2-(nl1+1)) );
				nl1 = nl2;
			}
		} catch (java.io.UnsupportedEncodingException uee) {
			throw new OperationFailedException(fid,
			    "parse HTTP header",uee);
		}
	}


	/** processes the downloaded content: removes chunking and decodes gzip content-encoding */
	protected void _processContentBytes( byte[] contentBytes)
		throws WebCrawlerException
	{
		int fid = 1073742889;

		int nCB = ( contentBytes == null ? 0 : contentBytes.length );
		logger.debug(fid,"FETCH processing "+nCB+ " content bytes" );
		if ( nCB == 0 ) return;

		// get a version of the content without chunking (even if not chunked content)
		// this method may modify content in the passed byte array; contentEnd indicates valid range
		int contentEnd = _dechunkContent(contentBytes,0);

		logger.debug(fid,"FETCH after dechunking, "+contentEnd+ " content bytes" );

		if (contentEnd == 0)
		{
			return;  // no data in chunked content
		}
		if (contentEnd < contentBytes.length)
		{   // cut off the bytes beyond what was decoded
			m_contentBytes = new byte[contentEnd];
			for (int j = 0; j < contentEnd; ++j)
			{	m_contentBytes[j] = contentBytes[j];
			}
		}
		else
		{
			m_contentBytes = contentBytes;
		}

		// process content if enconded as specified
		String ceString = m_headerProperties.getProperty("content-encoding");
		if (null != ceString)
		{
			logger.debug(fid,"FETCH content-encoding "+ceString+" for "+m_socket);

			if ( ceString.equalsIgnoreCase("gzip") )
			{
				try {
					byte[] buf = new byte[1024];
					ByteArrayOutputStream gzbaos = new ByteArrayOutputStream();
					GZIPInputStream gzis = new GZIPInputStream( new ByteArrayInputStream(m_contentBytes));
					int limit = _getPageSizeLimit();
					int ct = gzis.read(buf,0,buf.length);
					while ( ct >= 0 )
					{
						int room = limit - gzbaos.size();
						if ( ct > room )
						{   // decoded content exceeds the page size limit
							gzbaos.write(buf,0,Math.max(room,0));
							m_truncated = true;
							break;
						}
						gzbaos.write(buf,0,ct);
						ct = gzis.read(buf,0,buf.length);
					}
					m_contentBytes = gzbaos.toByteArray();
				}
				catch (IOException ioe)
				{
					logger.warn(new FetchContentDecodingException(fid,
					    ioe,m_url).getCrawlerMessage());
				}
			}
		}
		nCB = ( m_contentBytes == null ? 0 : m_contentBytes.length );
		logger.debug(fid,"FETCH after processing, "+nCB+ " content bytes" );
	}


	/** returns position of next new-line character or -1  */
	protected int _nextNewline(byte[] buffer, int pos)
	{
		if (null == buffer) return -1;
		for ( ; pos < buffer.length ; ++pos )
		{
			if (buffer[pos]==0x0a) return pos;
		}
		return -1;
	}

	/** parse return code by removing excess leading and trailing spaces and separating into tokens
		@param line status line for HTTP operation
		@return return code or exception
	*/
	protected int _extractHTTPReturnCode(String line)
	    throws WebCrawlerException
	{
		int fid = 1073742891;
		ArgCheck.nonWSArg(fid,"HTTP status line",line);
		String[] sa = line.trim().split("[ \t]+",0);  // 0 => no trailing empty strings
		if ( sa != null && sa.length >= 2 && sa[0] != null && (sa[0]=sa[0].trim()) != null
		     && sa[0].toLowerCase().startsWith("http") && sa[1] != null
			 && (sa[1]=sa[1].trim()) != null && sa[1].length()!=0)
		{
			try {
				return Integer.parseInt(sa[1]);
			}
			catch ( NumberFormatException nfe )
			{
			}
		}
		throw new BadHTTPStatusLineException(fid,line,m_url);
	}


	/** add name-value pair to header properties. Split into name and value at first colon.
	    Trim leading and trailing spaces. Ignore lines without colons.
	 */
	protected void _addToHeaderProperties(String line)
	{
		String[] sa = line.trim().split(":",2);  // two strings, second has the rest including additional colons
		if ( sa.length < 2){
			return;
		}
		m_headerProperties.setProperty( sa[0].trim().toLowerCase(), sa[1].trim() );	
	}

	/** Use chunking information to remove chunking information from downloadedBytes contents.
	    Assumes the the input will fit in memory, and resets the original pointers to reuse that memory.
	    Assumes leading spaces and tabs on chunk size lines are valid linear white space.
	    Chunking information is removed in-place and remaining content copied backwards to remove
	    the interspersed chunks lines.
		@param downloadedBytes - downloaded content bytes, modified in place
		@param contentStart - point in byte array to start, skipping initial headers
		@return end-point in byte array, stopping after final 0 chunk, leaving end trailer ignored
	 */
	protected int _dechunkContent(byte[] downloadedBytes, int contentStart)
		throws WebCrawlerException
	{
		int fid = 1073742893;
		if ( !this._isChunkEncoded() ) return downloadedBytes.length; // not chunked: all bytes are content

		int rPos = contentStart;
        int wPos = contentStart;
		int nPos = rPos;
		while (rPos < downloadedBytes.length)
		{  // have additional bytes

			// skip to next CRLF
			int crlfPos = _nextCRLF(downloadedBytes,rPos);
			if (crlfPos < 0)
			{
				break;  // incomplete chunk size line
			}
			nPos = crlfPos + 2;

			// break loop if end of buffer
			if (nPos >= downloadedBytes.length)
			{    // no more to get
				rPos = nPos;
				break;
			}

			for (; rPos < crlfPos && (
				downloadedBytes[rPos] == 0x20 ||    // space
				downloadedBytes[rPos] == 0x09)      // tab
			; rPos++)
			{
				// skip leading white space
			}
			if (rPos == crlfPos)
			{
				rPos = nPos;
				continue;  // skip empty lines
			}

			// parse chunk size
			String chunkHead = null;  // must be ISO-8859-1
			int chunkSize;
			try {
				chunkHead = new String(downloadedBytes, rPos, crlfPos - rPos, s_HTTPHeaderCharset);
				chunkSize = 0;
			}
			catch (UnsupportedEncodingException uee)
			{
				throw new OperationFailedException(fid,"dechunk",uee);
			}

			// Decode chunk size hex string into a number
			try {
				if ( chunkHead != null ) chunkHead = chunkHead.trim();
				chunkSize = Integer.parseInt(chunkHead,16);  // handle hex
			}
			catch (Exception nfe)
			{
				chunkSize = 0;  // chunk size provided but unrecognized
			}

			// process chunk
			if (chunkSize <= 0)  	// end of chunked content
			{
				rPos = nPos + 2;
				break;    // DONE; final buffer tail with trailer headers (?) is left over
			}
			else
			{
				rPos = nPos + chunkSize + 2; // start pointer for next copy

				// do copying char-by-char from after one CRLF to before the other
				int i = 0;
				for (; i < chunkSize && i + nPos < downloadedBytes.length
				     ; i++)
				{
					downloadedBytes[wPos++] = downloadedBytes[i + nPos];
				}
			}
		} // while (rPos < downloadedBytes.length)
		return wPos;
	}


	/** returns position of next CRLF position, -1 if not found
		note that the starting position may not be at the start of a header or chunk line,
		so don't check for empty header lines
	 */
	protected int _nextCRLF(byte[] buffer, int pos)
	{
		for ( ; pos + 1 < buffer.length ; ++pos )
		{
			if ( buffer[pos] == 0x0d && buffer[pos+1] == 0x0a ) return pos;
		}
		return -1;
	}

	/** returns boolean whether transfer-encoding is "chunked" */
	protected boolean _isChunkEncoded()
	{
		String prop = "Transfer-Encoding";
		String value = m_headerProperties.getProperty(
				prop.toLowerCase());
		return value == null ? false : value.equalsIgnoreCase("chunked");
	}

	/** Invoke an optional pre-fetch plug-in. If provided with an exception inside,
	    choose to proceed.
	*/
	private void _doPrefetchPlugins()
	{
		//get the optional prefetch plugin
		int fid = 1073742896;
		//quick check to save full args for the null case
		PrefetchPlugin pf = PluginManager.instance().getPrefetchPlugin();
		if (null==pf) return;

		//construct the arg collection
		PrefetchPluginArg[] aa = new PrefetchPluginArg[1];
		PrefetchPluginArg1Impl arg = new PrefetchPluginArg1Impl(m_url,this._httpGetRequest() );
		aa[0] = arg;

		//invoke the plug-in with guaranteed good arguments (if not thrown)
		boolean result = false;
		try
		{
			result = pf.processDocument(aa);
			
			if ( !result || !arg.modified() ) return;   //false result or no changes: fetch unchanged

			//process special outcomes
			if (null != arg.getNewFetch())
			{
				m_fetch = arg.getNewFetch().booleanValue();				
				
				if ( !m_fetch ) return;
			}

			if ( null != arg.getNewURL() )
			{
				CURL newURL = new CURL(arg.getNewURL());

				if ( !newURL.isValid() ) return;   //replacement failed
				if ( newURL.getHostHash() != m_url.getHostHash() ) return;      // can't change hosts
				m_url = newURL;
			}
			if ( null != arg.getNewHTTPHeader() )
			{
				m_forceHTTPRequestHeader = arg.getNewHTTPHeader();
			}
		}
		catch (Throwable t)
		{
			logger.error(new GenericException(fid,"Throwable thrown during prefetch plug-in processing").getCrawlerMessage());
		}
	}

	protected boolean _getCloseConnection()
	{
		return m_closeConnection;
	}

	protected void _setCloseConnection(boolean yesno)
	{
		m_closeConnection = yesno;
	}

	//--------------------------------------------------------------------------------------

	/** whether the request asks for the connection to be closed after the response */
    protected boolean	m_closeConnection = true;

	/** connected socket */
	protected Socket m_socket;

	/** url for access */
	protected CURL m_url;

	/** response header properties, names in lower case */
	protected Properties m_headerProperties = new Properties();  // not null

	/** HTTP status code of the response, -1 if none */
	protected int m_httpReturnCode = -1;

	/** set when the content exceeded the page size limit */
	protected boolean m_truncated;

	/** null, or the raw response header */
	protected byte[] m_headerBytes;

	/** null, or the processed content */
	protected byte[] m_contentBytes;

	/** system time */
	protected long m_expirationTime;

	/** additional request string, set only via public call */
	protected String m_additionalRequestHeader;

	/** whether the request is sent to an HTTP proxy */
	protected boolean m_httpProxied;

	/** false to indicate a plug-in is replacing the content */
	protected boolean m_fetch = true;

	/** plug-in replacement header text */
	protected String m_forceHTTPRequestHeader;
	
	/** InetSocketAddress is used not only to make a socket connection,
	 * 	but also to check whether webcrawer uses a proxy server or not.*/	
	protected InetSocketAddress m_inetSocketAddress;

	
    protected void setInetSocketAddress(InetSocketAddress address){
    	m_inetSocketAddress = address;
    }

	public static void s_init()
	{

	}

	private void _httpResultTrace() {
		try {
			if (tracer.wouldHeaderTrace()
				&& m_headerBytes != null) {
				String responseHeader = new String(m_headerBytes);
				tracer.trace(responseHeader, null);
			}
		}
		catch (Throwable t) {
			// We are only tracing, just ignore errors.
		}
	}
	
	/** Use chunking information to validation end of content.
	 *  @return -1 once the final chunk is seen, otherwise the position to continue checking from
	 * */
	protected int _isEndOfContent(byte[] downloadedBytes, int contentStart)
		throws WebCrawlerException
	{
		int fid = 0;
		int rPos = contentStart;
		int nPos = rPos;
		
		logger.debug(fid,"SimpleFetcher._isEndOfContent, start check with " +
				" downloadedBytes =" + downloadedBytes.length + ", contentStart =" + contentStart);			

		while (rPos < downloadedBytes.length)
		{  // have additional bytes

			// skip to next CRLF
			int crlfPos = _nextCRLF(downloadedBytes,rPos);
			if ( crlfPos == -1 ){
				//if cannot find next CRLF, the following data has to be also added to contentBAOS
				return rPos;				
			}	
			nPos = crlfPos + 2;

			// break loop if end of buffer
			if (nPos >= downloadedBytes.length)
			{    // no more to get
				break;
			}

			for (; rPos < crlfPos && (
				downloadedBytes[rPos] == 0x20 ||    // space
				downloadedBytes[rPos] == 0x09)      // tab
			; rPos++)
			{
				// skip leading white space
			}
			if (rPos == crlfPos)
			{
				rPos = nPos;
				continue;  // skip empty lines
			}

			// parse chunk size
			String chunkHead = null;  // must be ISO-8859-1
			int chunkSize;
			try {
				chunkHead = new String(downloadedBytes, rPos, crlfPos - rPos, s_HTTPHeaderCharset);
				chunkSize = 0;
			}
			catch (UnsupportedEncodingException uee)
			{
				logger.debug(fid,"downloadedBytes =" + downloadedBytes.length + ", rPos= " + rPos +",crlfPos - rPos = " +  (crlfPos - rPos));
				throw new OperationFailedException(fid,"dechunk",uee);
			}

			// Decode chunk size hex string into a number
			try {
				if ( chunkHead != null ) chunkHead = chunkHead.trim();
				chunkSize = Integer.parseInt(chunkHead,16);  // handle hex
				
				logger.debug(fid,"SimpleFetcher._isEndOfContent, get chunkSize = " + chunkSize );
			}
			catch (Exception nfe)
			{
				chunkSize = 0;  // chunk size provided but unrecognized
			}

			// process chunk
			if (chunkSize <= 0)  	// end of chunked content
			{
				return -1;
			}
			else
			{
				rPos = nPos + chunkSize + 2; // start of the next chunk size line
			}
		} // while (rPos < downloadedBytes.length)
		return rPos;
	}
}
