package com.ibm.es.nuvo.crawler.web.http.fetcher;

import com.ibm.es.nuvo.crawler.util.hash.HashableDataBufferOutputStream;
import com.ibm.es.nuvo.crawler.web.configuration.CrawlerConfig;
import com.ibm.es.nuvo.crawler.web.configuration.space.AgentConfig;
import com.ibm.es.nuvo.crawler.web.configuration.space.CrawlSpaceConfig;
import com.ibm.es.nuvo.crawler.web.error.ArgCheck;
import com.ibm.es.nuvo.crawler.web.error.WCException;
import com.ibm.es.nuvo.crawler.web.http.DownloadFailedException;
import com.ibm.es.nuvo.crawler.web.http.FetchIncompleteLineException;
import com.ibm.es.nuvo.crawler.web.http.HTTPCategory;
import com.ibm.es.nuvo.crawler.web.net.CURL;
import com.ibm.es.nuvo.crawler.web.net.ReusableSocket;
import com.ibm.es.nuvo.crawler.web.util.StreamUtils;
import com.ibm.es.nuvo.logging.ExtendedLogger;
import com.ibm.es.nuvo.logging.Loggers;
import com.ibm.es.nuvo.util.databuffer.DataBufferException;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.text.MessageFormat;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.zip.GZIPInputStream;

/**
 *	A helper class for downloading a web page.
 *	<P>Given a socket, URL, and configuration, it issues 
 *	HTTP GET method to download the contented specified by URL.</P>
 *	<P>An instance of this class can be used repeatedly, but it is <B>NOT</B> thread-safe.</P>
 */
public class RestartableFetcher {
   private static final String copyright = 
      "Examplesoft Confidential OCO Source Materials " +
      "Program Number: 5724-V36 " +
      "(c) Copyright Examplesoft Corp. 2006, 2008. All Rights Reserved." +
      "The source code for this program is not published or " +
      "otherwise divested of its trade secrets, irrespective of " +
      "what has been deposited with the U.S. Copyright Office.";

   private static ExtendedLogger logger = Loggers.logger;
   private static final ExtendedLogger tracer = ExtendedLogger.getLogger("NuvoTracer." + RestartableFetcher.class.getName());
   
   private static final String HTTP_VERSION = "HTTP/1.1";
   protected static final String CRLF = "\r\n";
   protected static final String HTTP_HEADER_CHARSET = "ISO-8859-1";

   /**
    * Controls whether to download the page content. 
    */
   protected boolean doFetch = true;
   /**
    * A complete header to be sent in the HTTP request.
    */
   protected String replaceHttpRequest;
   private HashableDataBufferOutputStream binaryContent;
   private byte[] binaryHeader = null; 
   private byte[] chunkHeader = new byte[128];
   /**
    * Add an additional headers in the HTTP request
    */
   protected String additionalRequest;
   /**
    * The URL to be downloaded
    */
   protected CURL currentURL;
   /**
    * If true, a TCP connection will be closed after download completes. 
    */
   protected boolean closeConnection = true;
   /**
    * If true, the content of the page is truncated.
    * It is set when the response content exceeds 
    * the page size limit or ends early.
    */
   protected boolean contentTruncated;
   /**
    * A time after which TCP download should be canceled.
    */
   protected long expirationTime;
   
   /**
    * true if the HTTP request should be send through a proxy.
    */
   protected boolean proxied;
   /**
    * The HTTP headers received from a remote host.
    */
   protected Properties headerProperties = new Properties();
   /**
    * A HTTP status code received from a remote host.
    */
   protected short returnCode = -1;
   /**
    * The maximum size of page to be downloaded from a remote host.	
    */
   protected int pageSizeLimit;
   
   private int connectionTimeout;
   private int maxReconnect;
   private int contentLength;
   private boolean compressed;
   private boolean rangeEnabled;
   private boolean chunked;
   private AgentConfig config;
   private String requestHeader;
   
   /**
    * Fetch text from given URL via a TCP socket with given configuration.
    */
   public void fetch(ReusableSocket socket, CURL currentURL, 
         CrawlSpaceConfig config) throws IOException, WCException {
	   
	   if (!doFetch) {
		   return;
	   } 
	   this.currentURL = currentURL;
	   this.config = config.getAgent();
	   if (currentURL.isRobots()) {      	  
		   pageSizeLimit = CrawlerConfig.getInstance().getRobotConfig().getMaxPageSize();
       	} else {
       		pageSizeLimit = config.getMaxPageLength();
       	}
	   try {
		   download(socket.getSocket(), config);
		   // Reuse count and timeout from the response's keep-alive are applied only after a
		   // complete download.
		   socket.setCount(maxReconnect);
		   socket.setTimeout(connectionTimeout);
	   } catch (IOException ioe) {
		   // Any remaining bytes of an aborted response are unknown, so the socket cannot be
		   // reused and the partial content is released.
		   if (null != binaryContent) {
			   binaryContent.dispose();
		   }
		   socket.setValid(false);
		   throw ioe;
	   } catch (WCException we) {
		   /*
		    * It is not a socket problem, but we 
		    * have to close the socket because at this 
		    * time we don't know how much data is on the
		    * wire.
		    */            
		   if (null != binaryContent) {
			   binaryContent.dispose();
		   }
		   socket.setValid(false);
		   throw we;
	   } finally {
		   /*
		    * Report missing or rejected credentials.
		    */
		   if (null != headerProperties) {
			   String message = headerProperties.getProperty("proxy-authenticate"); //$NON-NLS-1$
			   // Warns when no extra headers were sent, or when the sent credentials were not
			   // accepted.
			   if (additionalRequest==null || additionalRequest.indexOf("Proxy-Authorization:")>=0) { //$NON-NLS-1$
				   if (null != message && logger.isLoggable(Level.WARNING)) {
					   logger.log(Level.WARNING, "C4935W.PROXY_NEED_PASSWORD", new Object[]{ //$NON-NLS-1$
								socket.getSocket().getInetAddress(), Integer.valueOf(socket.getSocket().getPort()), 
								message });
				   }
			   }
			   message = headerProperties.getProperty("www-authenticate"); //$NON-NLS-1$
			   if (additionalRequest==null || additionalRequest.indexOf("Authorization:")>=0) { //$NON-NLS-1$
				   if (null != message) {
                       tracer.log(Level.FINE, "Valid user ID and password should be specified to crawl URL " 
                           + currentURL + ". Detail " + message);
				   }
			   }
		   }              

		   // A truncated response leaves unread bytes on the connection, so the socket is not
		   // reused.
		   socket.update();
		   if (contentTruncated) {
			   socket.setValid(false);
		   }
	   }
   }

   /**
    * Downloads a resource from given connected socket.
    */
	protected void download(Socket socket, CrawlSpaceConfig config)
			throws IOException, WCException {
		int count = 0;
		GZIPInputStream in = null;
		InputStream bis = null;
		adjustSoTimeout(socket);
		OutputStream os = socket.getOutputStream();
		InputStream is = socket.getInputStream();
		String message = getRequest();
		requestHeader = message;
		if (tracer.isLoggable(Level.FINER)) {
			tracer.finer("Request\n" + message);
		}
		// The request is sent before the validity check, so an invalid config still sends a
		// request. The response is then not read.
		os.write(message.getBytes("utf-8")); //$NON-NLS-1$
		os.flush();
		if (!config.isValid()) {
			return;
		}
		binaryHeader = readHeader(is);
		int maxSize = pageSizeLimit;
		int totalLength = 0;
		byte[] buffer = new byte[65536];
		// Bodies with a non-success status are still read off the wire, so the connection stays in
		// step, but they are not stored.
		boolean toStore = HTTPCategory.successful(returnCode);
		// Initial buffer size is 512 << 10, that is 524288 bytes.
		binaryContent = new HashableDataBufferOutputStream(512 << 10);
		/*
		 * A HTTP server could return a huge page, we need to
		 * throw away huge data. 
		 */
		boolean bodyRead = false;
		try {
			int thisLength = 0;
			while (!contentTruncated && (thisLength = getNextLength(is)) > 0) {
				bodyRead = true;
				if (!config.isValid()) {
					break;                  
				}
				// A piece longer than the remaining limit is cut to fit. The excess stays unread
				// on the socket, which is why fetch then marks the socket invalid.
				if (thisLength > maxSize) {
					thisLength = maxSize;
					contentTruncated = true;
				}
				totalLength += thisLength;
				if (tracer.isLoggable(Level.FINE)) {
					tracer.finer("Loading from " + currentURL + " length " + thisLength); //$NON-NLS-1$ //$NON-NLS-2$
				}
				int writeOff = 0;
				while (writeOff < thisLength) {
					adjustSoTimeout(socket);              
					count = is.read(buffer, 0, Math.min(thisLength - writeOff, buffer.length));
					if (count < 0) {
						break;
					}
					if (toStore) {
						binaryContent.write(buffer, 0, count);
					}
					if (tracer.isLoggable(Level.FINEST)) {
						tracer.finest("Read " + currentURL + " " + (count + writeOff) + "/" + thisLength);
					}
					writeOff += count;
				}
				// The stream ended before the announced length, so the content is flagged as
				// short.
				if (writeOff < thisLength) {
					contentTruncated = true;
				}
				contentLength -= thisLength;
				maxSize -= thisLength;
				if (maxSize <= 0) {
					contentTruncated = true;
				}
			}
			/*
			 * No length was available: read until the stream ends
			 * and keep the data only if nothing was read above.
			 */
			boolean storeBodyToo = totalLength == 0;
			// This loop runs only when the length loop read nothing and the header gave no length
			// (no length or no chunks; a Content-Length of 0 is an empty body). It then reads until
			// end of stream. A read timeout counts as end of stream here.
			while (!socket.isInputShutdown() && !bodyRead && contentLength != 0 && config.isValid()) {
				adjustSoTimeout(socket);
				try {
					count = is.read(buffer);
				} catch (SocketTimeoutException ste) {
					count = -1;
				}
				if (count < 0) {
					break;
				} else if (storeBodyToo && toStore) {
					if (count > maxSize) {
						count = maxSize;
						contentTruncated = true;
					}
					totalLength += count;
					binaryContent.write(buffer, 0, count);
					maxSize -= count;
					if (contentTruncated) {
						break;
					}
				}
			}
		} finally {
			if (null != binaryContent) {
				binaryContent.close();
			}
		}
		if (!config.isValid()) {
			return;
		}
		/*
		 * If the body is zipped, then uncompress.
		 */
		if (compressed && null != binaryContent && totalLength>0 && toStore) {         
			int remaining = pageSizeLimit;
			try {
				// The compressed bytes are opened for reading before the buffer is replaced with a
				// fresh one that holds the inflated output.
				bis = binaryContent.getInputStream();
				binaryContent.dispose();
				binaryContent = new HashableDataBufferOutputStream();
				in = new GZIPInputStream(bis);
				// read() runs before remaining is checked, so the limit is tested only after each
				// write. With a 100000-byte limit, two 65536-byte reads store 131072 bytes.
				while ((count = in.read(buffer)) > 0 && remaining > 0 && config.isValid()) {
					binaryContent.write(buffer, 0, count);
					remaining -= count;
				}
			} catch (EOFException eof) {
				if (tracer.isLoggable(Level.FINE)) {
					tracer.log(Level.FINE, "Could be truncated " + currentURL //$NON-NLS-1$
							+ " size " + (pageSizeLimit - remaining), eof); //$NON-NLS-1$
				}
				/*
				 * Partial data is better than none.
				 */
			} catch (IOException e) {
				if (tracer.isLoggable(Level.FINE)) {
					tracer.log(Level.FINE, "Failed to unzip data " + currentURL + headerProperties.getProperty("content-encoding"), e); //$NON-NLS-1$ //$NON-NLS-2$
				}
			} catch (DataBufferException dataBufferException) {
				if (tracer.isLoggable(Level.FINE)) {
					tracer.log(Level.FINE, "Failed to unzip" + currentURL, dataBufferException); //$NON-NLS-1$
				}
			} finally {
				StreamUtils.safeClose(in);
				StreamUtils.safeClose(bis);
				StreamUtils.safeClose(binaryContent);
			}
		}
		if (tracer.isLoggable(Level.FINE)) {
			tracer.fine(MessageFormat.format("Fetch complete; header {0} bytes, content {1} bytes", //$NON-NLS-1$
					"" + ((binaryHeader == null) ? 0 : binaryHeader.length), // $NON-NLS-1$
					"" + totalLength)); //$NON-NLS-1$
		}
	}
   
   /**
    * Returns the byte count of the next body piece, and 0 when the body is finished. In chunked
    * mode it reads the size line byte by byte. Otherwise it returns the remaining contentLength,
    * which download lowers to 0 after one pass, so a plain body is read as one piece.
    */
   private int getNextLength(InputStream is) throws IOException {
       int thisLength = 0;
       if (chunked) {
           int chunkOff = 0;
           int data = 0;
           while ((data = is.read()) >= 0) {
               // The whole size line, including the CRLF carried over from the previous chunk,
               // must fit in the 128-byte chunkHeader. Otherwise the response is rejected.
               if (chunkOff >= chunkHeader.length) {
                   throw new IOException("Invalid chunk " + new String(chunkHeader));
               }
               chunkHeader[chunkOff++] = (byte)data;
               // Requiring at least three bytes skips the bare CRLF that follows the previous
               // chunk's data. The bytes "\r\n1a\r\n" match only at offset 6, and trimming
               // "\r\n1a" leaves "1a", which is 26 bytes. A size line of "0" returns 0 and ends
               // the body loop.
               if (chunkOff>=3 && chunkHeader[chunkOff-2]==(byte)0xd &&
                       chunkHeader[chunkOff-1]==(byte)0xa) {  
                   String lenS = new String(chunkHeader, 0, chunkOff-2).trim();
                   if (tracer.isLoggable(Level.FINEST)) {
                       tracer.finest("Chunk " + lenS);
                   }
                   if (lenS.length()>0) {
                       thisLength = Integer.parseInt(lenS, 16);
                   }
                   break;
               }
           }
       } else {
           thisLength = contentLength;
       }
       return thisLength;
   }
   
   /**
    * Reads a HTTP header from given input stream.
    * @throws WCException, if received header has no HTTP status code.
    */
   private byte[] readHeader(InputStream inputStream) throws IOException, WCException {
       byte[] header = null;      
       header = getHeader(inputStream);
       parseHeader(header);
       return header;
   }
   
	public static byte[] getHeader(InputStream inputStream) throws IOException {
		int data = 0;
		int count = 0;
		int found = 0;
		boolean seenNonSpace = false;
		ByteArrayOutputStream baos = new ByteArrayOutputStream(1024);
		while (true) {
			int prev = data;
			data = inputStream.read();
			// At end of stream the header read so far is returned as it is. It may be incomplete
			// or empty.
			if (data < 0) {
				break;
			}
			// count includes the leading spaces that are skipped, so they also count toward the
			// 32K limit.
			count++;
			if (!seenNonSpace) {
				if (data == ' ') {
					continue;
				}
				seenNonSpace = true;
			}
			// found counts alternating CR and LF bytes, so found reaches 4 only on CRLFCRLF. Any
			// other byte resets it. A bare LF LF also ends the header, as checked below.
			if (found % 2 == 0 && data == '\r') {
				found++;
			} else if (found % 2 == 1 && data == '\n') {
				found++;
			} else {
				found = 0;
			}
			if (count > 32 * 1024) { // Header maxim 32K
				if (tracer.isLoggable(Level.FINE)) {
					tracer.log(Level.FINE, "Server return too long response.");
					if (tracer.isLoggable(Level.FINER)) {
						tracer.finer("Header dump\n" + new String(baos.toByteArray()));
					}
				}
				throw new IOException("Header too long");
			}
			baos.write(data);
			if ((prev == '\n' && data == '\n') || found == 4) {
				break;
			}
		}
		return baos.toByteArray();
	}
   
   /**
    * Extracts HTTP status code from given status line
    * @param line one line of HTTP response.
    * @return a short status
    * @throws WCException If the line is not a valid HTTP status line.
    */
   public static short extractHTTPReturnCode(String line) throws WCException {
      // For "HTTP/1.1 404 Not Found" the first token starts with "http", ignoring case, and the
      // second parses to 404. Any other form throws DownloadFailedException.
      ArgCheck.nonWSArg("HTTP status line", line); //$NON-NLS-1$
      
      StringTokenizer st = new StringTokenizer(line,
            " \t\r\n"); //$NON-NLS-1$
      int state = 0;
      while (st.hasMoreTokens()) {
		String token = st.nextToken().trim();
		if (token.length() == 0) {
			break;
		} else if (state == 0) {
			if (!token.toLowerCase().startsWith("http")) { //$NON-NLS-1$
				break;
			}
			state++;
		} else if (state == 1) {
			try {
				return Short.parseShort(token);
			} catch (NumberFormatException ne) {
				break;
			}
		}
	}
      throw new DownloadFailedException("Invalid status " + line); //$NON-NLS-1$
   }

   /**
    * Parses HTTP header, extract all fields and returns code.
    */
   protected void parseHeader(byte[] header) throws WCException {
      String string;
      try {
         // ISO-8859-1 maps each byte to one char, so no header byte is lost.
         string = new String(header, HTTP_HEADER_CHARSET);
      } catch (UnsupportedEncodingException impossible) {
      	string = new String(header);         	  
      }
      if (tracer.isLoggable(Level.FINER)) {
          tracer.finer("Response\n" + string);
      }
      // CRLF as a delimiter set splits on either CR or LF alone, and blank lines produce no
      // tokens.
      StringTokenizer st = new StringTokenizer(string, CRLF);
      if (!st.hasMoreTokens()) {
         throw new FetchIncompleteLineException(currentURL);
      }         
      String line = st.nextToken();
      returnCode = extractHTTPReturnCode(line);

      /*
       * Collect the header fields; repeated fields are kept as arrays.
       */
      headerProperties.clear();
      while (st.hasMoreTokens()) {
         line = st.nextToken();
         int pos = line.indexOf(":"); //$NON-NLS-1$
         if (pos < 0) {
            continue;
         }
         String key = line.substring(0, pos).trim().toLowerCase();
         String value = line.substring(pos + 1).trim();
         Object old = headerProperties.get(key);
         // A repeated field is stored as a String[]. Properties.getProperty returns null for a
         // non-String value, so callers must use get() to see repeated fields.
         if (old != null) {
            String[] array;
            if (old instanceof String) {
               array = new String[] { (String) old, value };
            } else {
               String[] as = (String[]) old;
               array = new String[as.length + 1];
               System.arraycopy(as, 0, array, 0, as.length);
               array[array.length - 1] = value;
            }
            headerProperties.put(key.toLowerCase(), array);
         } else {
            headerProperties.setProperty(key.toLowerCase(), value);
         }
      }
      
      String connnection = headerProperties.getProperty("connection"); //$NON-NLS-1$
      if (connnection==null) {
          connnection = headerProperties.getProperty("proxy-connection"); //$NON-NLS-1$
      }
      
      maxReconnect = 0;
      connectionTimeout = 10;
      if ("close".equalsIgnoreCase(connnection)) { //$NON-NLS-1$
         if (tracer.isLoggable(Level.FINE)) {
             tracer.fine("closed for " + currentURL);
         }
      } else if ("Keep-Alive".equalsIgnoreCase(connnection)) { //$NON-NLS-1$
         // For example, "timeout=5, max=100" gives connectionTimeout 5 and maxReconnect 100. Only
         // the comma-separated two-part form is parsed.
         String loc = headerProperties.getProperty("keep-alive"); //$NON-NLS-1$
         if (loc != null) {
            loc = loc.toLowerCase();
            int timeout = 0;
            int max = 0;
            int pos = loc.indexOf(',');
            try {
               if (pos > 0) {
                  String[] sp = new String[] {
                        loc.substring(0, pos).trim(),
                        loc.substring(pos + 1).trim() };
                  int j;
                  for (j = 0; j < 2; j++) {
                     pos = sp[j].indexOf('=');
                     if (pos < 0) {
                        break;
                     }
                     String key = sp[j].substring(0, pos);
                     int num = Integer.parseInt(sp[j].substring(pos + 1));
                     if (key.equals("timeout")) {
                        timeout = num;
                     } else if (key.equals("max")) {
                        max = num;
                     } else {
                        break;
                     }
                  }
                  // Only apply when both parts were understood
                  if (j == 2) {
                     maxReconnect = max;
                     connectionTimeout = timeout;
                  }
               }
            } catch (Exception ee) {
               logger.log(Level.WARNING, "C4911W.FAILED_TO_PARSE_HEADER", ee);
            }
         } else {
            // A Keep-Alive connection without a keep-alive field allows 2 reuses. Without
            // keep-alive the defaults are 0 reuses and a timeout of 10.
            maxReconnect = 2;
         }
      }

      // Length and truncation state are reset for each response before the body is read.
      contentLength = -1;
      contentTruncated = false;
      chunked = false;
      if ("chunked".equals(headerProperties.getProperty("transfer-encoding"))) {
          chunked = true;
      } else {
          String length = headerProperties.getProperty("content-length"); //$NON-NLS-1$
          if (length != null) {
              try {
                  contentLength = Integer.parseInt(length);
              } catch (NumberFormatException ne) {
                  tracer.log(Level.FINE, "An invalid content length " + length + " was returned from server.");
              }
          }
          String rlenS = null;
          if (!contentTruncated && HTTPCategory.successful(returnCode)) {
              length = headerProperties.getProperty("content-range"); //$NON-NLS-1$
              if (length != null) {
                  // For "bytes 0-499/1234" the text between '-' and '/' is "499". Adding one gives
                  // 500.
                  int pos = length.indexOf("-"); //$NON-NLS-1$
                  int pos2 = length.indexOf("/", pos + 1); //$NON-NLS-1$
                  if (pos2 > pos && pos > 0) {
                      rlenS = length.substring(pos + 1, pos2);
                      rangeEnabled = true;
                  }
              }
          }
          int rlen;
          if (rlenS != null) {
              try {
                  rlen = Integer.parseInt(rlenS);
                  if (rangeEnabled) {
                      rlen++;
                  }
                  // If the range covers exactly the announced content-length, the 206 is reported
                  // as 200. contentLength then becomes the range length.
                  if (contentLength == rlen && returnCode == 206) {
                      returnCode = 200;
                  }
                  contentLength = rlen;
              } catch (NumberFormatException nfe) {
                  tracer.log(Level.FINE, "An invalid content length " + rlenS + " was returned from server.", new Object[] { rlenS });
              }
          }          
      }

      String encoding = headerProperties.getProperty("content-encoding"); //$NON-NLS-1$
      // Only gzip is inflated, matching the Accept-Encoding sent in the request.
      if (encoding!=null && encoding.equalsIgnoreCase("gzip")) { //$NON-NLS-1$
          if (tracer.isLoggable(Level.FINER)) {
              tracer.finer("gzip " + currentURL);
          }
          compressed = true;
      } else {
          compressed = false;
      }
      if (tracer.isLoggable(Level.FINER)) {
          tracer.finer("Timeout=" + connectionTimeout + ", " + "Connection=" + maxReconnect + ", " +
              ", " + "Compressed=" + compressed + ", " + "Truncated=" + contentTruncated);
      }
   }

   protected void addCommonRequest(String statement, StringBuffer request) {
      request.append(statement);
      request.append(" "); //$NON-NLS-1$
      // A proxy requires the full URL
      if (proxied) {
         request.append(currentURL.toString());
      } else {
         request.append(currentURL.getServerLocalPart());
      }
      request.append(" ");//$NON-NLS-1$
      request.append(HTTP_VERSION);
      request.append(CRLF);      
      // Host 1.1   
      request.append("Host: ").append(currentURL.getHostname()); //$NON-NLS-1$
      // The port is added to Host only when it is not the scheme's standard port.
      if (!currentURL.isStandaradPort()) {
         request.append(":").append(currentURL.getPort()); //$NON-NLS-1$
      }            
      request.append(CRLF);         
      // User agent
      String name = config.getName();
      if (name!=null && name.length()>0) {
         request.append("User-Agent: ").append(name).append(CRLF); //$NON-NLS-1$
      }      
      // Email address
      String email = config.getEmail();
      if (email!=null && email.length()>0) {
         request.append("From: ").append(email).append(CRLF); //$NON-NLS-1$
      }      
      // Accept extension
      String accept = config.getAccept();
      if (accept!=null) {
         request.append("Accept: ").append(accept).append(CRLF); //$NON-NLS-1$
      }      
      String acceptLanguage = config.getLanguage(); 
      // Obey the accept-language preference
      if (acceptLanguage == null) {
    	// Without a configured language, any language is accepted.
    	request.append("Accept-Language: *").append(CRLF); //$NON-NLS-1$
      } else {
        request.append("Accept-Language: ").append(acceptLanguage).append(CRLF); //$NON-NLS-1$
      }           
      request.append("Accept-Charset: iso-8859-1, US-ASCII, utf8, *;0.8").append(CRLF);               //$NON-NLS-1$
      request.append("Accept-Encoding: gzip").append(CRLF);   //$NON-NLS-1$
      // Keep-alive is asked for only when the connection is to stay open. Proxy-connection is
      // added only through a proxy.
      if (!closeConnection) {
         for (int i=0; i<2; i++) {
            if (i==0) {
               if (!proxied) {
                  continue;
               }
               request.append("Proxy-connection: "); //$NON-NLS-1$
            } else {
               request.append("Connection: "); //$NON-NLS-1$
            }
            request.append("keep-alive").append(CRLF); //$NON-NLS-1$
         }
         request.append("Keep-Alive: 300").append(CRLF);
      }
      if (additionalRequest != null) {         
         request.append(additionalRequest).append(CRLF);
      }
   }

   
   protected String getRequest() {
      // The replacement is sent as it stands, so it must carry its own request line and
      // terminating blank line.
      if (replaceHttpRequest != null) {
         return replaceHttpRequest;
      }
      
      StringBuffer request = new StringBuffer();
      addCommonRequest("GET", request); //$NON-NLS-1$
      // This empty line ends the header block.
      request.append(CRLF);
      return request.toString();
   }

   public boolean isTruncated() {
      return contentTruncated;
   }

   /**
    * Multiplying by 1000L keeps the product in long, e.g. 30 seconds gives now + 30000 ms.
    */
   public void setExpirationTime(int timeInSecond) {
      this.expirationTime = System.currentTimeMillis() + timeInSecond * 1000L;
   }

   /*** 
    * Is HTTP proxied?
    */
   public void setHTTPProxied(boolean proxied) {
	   this.proxied = proxied;
   }
   /*** 
    * Constraints the i/o operation of a given timeout. 
    */
   private void adjustSoTimeout(Socket socket) throws SocketTimeoutException, SocketException {
      // Called before every read so the whole download is bounded by expirationTime, not per read.
      // The check for <= 0 also keeps 0 from being passed, because setSoTimeout(0) means wait
      // forever.
      long timeRemains = expirationTime - System.currentTimeMillis();
      if (timeRemains <= 0) {
         throw new SocketTimeoutException("Expired");
      }
      // Remaining milliseconds, e.g. 4500 left gives a 4500 ms read timeout.
      socket.setSoTimeout((int) timeRemains);
   }

   /**
    * Returns content type of received resource.
    * @return the content type and the character set;
    * the character set is null if it was not specified.
    */
   public String[] getContentTypeAndEncoding() {
      String[] contentType = {null, null};
      String original = headerProperties.getProperty("content-type"); //$NON-NLS-1$
      if (original==null) {
         return contentType;
      }
      String buf = original.toLowerCase();
      int pos = buf.indexOf("charset"); //$NON-NLS-1$
      // pos must be greater than 0. For "text/html; charset=UTF-8" this gives "text/html" and
      // "UTF-8". The charset keeps its original case because it is cut from original.
      if (pos>0) {  
          contentType[0] = buf.substring(0, pos).trim();
          int pos1 = contentType[0].indexOf(';');
          if (pos1>0) {
              contentType[0]  = contentType[0] .substring(0, pos1).trim();
          }
      } else {
         contentType[0] = buf.trim();
         return contentType;
      }
      
      // pos + 7 skips the word "charset" before looking for '='.
      pos = buf.indexOf("=", pos+7);  //$NON-NLS-1$
      if (pos<0) {
         return contentType;
      }
      contentType[1] = original.substring(pos+1).trim();
      return contentType;
   }

   /**
    * Gets HTTP return code.
    */
   public short getHTTPReturnCode() {
      return returnCode;
   }

   /**
    * Gets header properties.
    */
   public Properties getHTTPHeaderProperties() {
      return headerProperties;
   }

   /**
    * Gets raw header.
    */
	public byte[] getHTTPHeader() {
		byte[] array = binaryHeader;
		if (array == null)
			return new byte[0];
		// A copy is returned so callers cannot change the stored header. An empty array is
		// returned in place of null.
		byte[] dup = new byte[array.length];
		System.arraycopy(array, 0, dup, 0, array.length);
		return dup;
	}

   public void addToRequestHeader(String header) {
      if (header==null || header.length()==0) {
         return;
      }
      // Trailing CRLFs are stripped, e.g. "Cookie: a=b\r\n" becomes "Cookie: a=b". An empty line
      // inside the request would end the header block early.
      while (header.endsWith(CRLF)) {
         header = header.substring(0, header.length()-2);
      }
      if (header.length()==0) {
         return;
      }
      StringBuffer buf = new StringBuffer();
      if (additionalRequest!=null) {
         // Each added header goes on its own line after the existing ones.
         buf.append(additionalRequest).append(CRLF);
      }
      buf.append(header);
      this.additionalRequest = buf.toString();
   }
   
   public HashableDataBufferOutputStream getContent() {
       return binaryContent;
   }
   
   public CURL getURL() {
	return currentURL;
   }
 
   public String getRequestHeader() {
       return requestHeader;
   }
}
