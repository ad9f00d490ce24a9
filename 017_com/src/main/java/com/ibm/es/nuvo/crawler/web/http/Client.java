/*
 * Downloads one crawl record's URL over a pooled reusable socket and exposes the fetched status,
 * headers, redirect target and decoded content. The constructor copies per-instance prefetch
 * filters from a static default list. download() takes a socket, builds a fresh fetcher, runs the
 * filters under the caller's lock to add request headers and collect ACL text, fetches, and then
 * saves cookies for persistent records, retrying socket errors and incomplete headers. The
 * accessors read the fetcher kept in instance state, so they return null or a neutral value until
 * a download has created one.
 */
package com.ibm.es.nuvo.crawler.web.http;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.crawler.util.hash.HashableDataBufferOutputStream;
import com.ibm.es.nuvo.crawler.web.config.FormBaseAuthenticator;
import com.ibm.es.nuvo.crawler.web.configuration.CrawlerConfig;
import com.ibm.es.nuvo.crawler.web.cookie.CookieEntry;
import com.ibm.es.nuvo.crawler.web.db.CrawlRec;
import com.ibm.es.nuvo.crawler.web.db.tables.CookieTable;
import com.ibm.es.nuvo.crawler.web.error.EncodingException;
import com.ibm.es.nuvo.crawler.web.error.WCException;
import com.ibm.es.nuvo.crawler.web.http.fetcher.FBAReauthFetcher;
import com.ibm.es.nuvo.crawler.web.http.fetcher.FetcherMonitor;
import com.ibm.es.nuvo.crawler.web.http.fetcher.RestartableFetcher;
import com.ibm.es.nuvo.crawler.web.http.filter.prefetch.BasicAuthFilter;
import com.ibm.es.nuvo.crawler.web.http.filter.prefetch.CookieFilter;
import com.ibm.es.nuvo.crawler.web.http.filter.prefetch.PrefetchFilter;
import com.ibm.es.nuvo.crawler.web.http.filter.prefetch.ProxyBasicAuthFilter;
import com.ibm.es.nuvo.crawler.web.net.CURL;
import com.ibm.es.nuvo.crawler.web.net.ReusableSocket;
import com.ibm.es.nuvo.crawler.web.net.ReusableSocketManager;
import com.ibm.es.nuvo.logging.ExtendedLogger;
import com.ibm.es.nuvo.logging.Loggers;
import com.ibm.es.nuvo.util.databuffer.DataBufferException;
import com.ibm.es.nuvo.util.databuffer.DataBufferOutputStream;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Level;

public class Client

{
  /****************************************************************************/
  /** This is the copyright statement for this class. */

  private static final String copyright =
  "Contoso Confidential OCO Source Materials Program Number: 5724-V36 " +
  "(c) Copyright Contoso Ltd. 2006, 2008. All Rights Reserved." +
  "The source code for this program is not published or otherwise " +
  "divested of its trade secrets, irrespective of what has been " +
  "deposited with the U.S. Copyright Office." ;

  /****************************************************************************/

  static private ExtendedLogger logger = Loggers.logger;
  private static final ExtendedLogger tracer = ExtendedLogger.getLogger( "NuvoTracer." + Client.class.getName() );
  /**
   * Shared by every Client; the constructor asks each entry for its own instance rather than using
   * these objects directly.
   */
  private static List<PrefetchFilter> defaultPrefetchFilters = new ArrayList<PrefetchFilter>(); 
  static {
    try { 
      defaultPrefetchFilters.add( new CookieFilter() );
      defaultPrefetchFilters.add( new BasicAuthFilter() );
      defaultPrefetchFilters.add( new ProxyBasicAuthFilter() );
    } catch (Exception e) {
        // A failing constructor leaves the list with whatever filters were added before it, and is
        // only traced at FINE.
        tracer.log(Level.FINE,"Static init", e);
    }
  }
  /**
   * Lower-case header names that saveCookies looks up in the parsed response header properties.
   */
  private static final String COOKIES[] = 
  {
      "set-cookie", "set-cookie2"
  };
  
  private CrawlRec rec;
  private List<PrefetchFilter> prefetchFilters = new ArrayList<PrefetchFilter>(); 
  private ReusableSocket m_socket;
  private CURL url;
  private RestartableFetcher fetcher;
  /**
   * Zero means no override, because getHTTPReturnCode only uses this value when it is nonzero.
   */
  private short forcedHTTPReturnCode;
  /**
   * Rebuilt from scratch on each callPrefetchFilters run by concatenating each filter's ACL text.
   */
  private String m_aclString;
  private FormBaseAuthenticator fba;
  private CURL referer;

  public Client(CrawlRec rec)
  {

    this.rec = rec;
    this.url = rec.getURL();
 
    Iterator<PrefetchFilter> it = defaultPrefetchFilters.iterator();
    while( it.hasNext() ) {
      PrefetchFilter filter = it.next();
      // skip the cookie filter for non persistent crawlers
      if( !rec.isPersistent() && filter instanceof CookieFilter)
        continue;
      try {
        instAddPrefetchFilter( filter.instance() );
      } catch ( Throwable e ) {
        // A filter whose instance() fails is logged and left out, so this client runs with fewer
        // filters rather than failing.
        logger.log( Level.SEVERE, "C4904W.CLIENT_PREFETCH_ERROR", e);
      }
    }
  }

  /** download method utilizing a lock from caller
   * This is the locked version
   * @param lock The lock for synchronized prefetches
   * @throws WCException any IO exception or socket error 
   */
  public void download( Lock lock ) throws WCException
  {
    // With this post-decrement loop, attempts see retries as 4, 3, 2 and 1, and the catch rethrows
    // at 1, so a retryable error is tried at most four times.
    int retries = 5;

    FetcherMonitor FM = FetcherMonitor.instance();
    
    String cid = rec.getCrawlerId();
    
    // safety net if the collection config is null or not valid, don't download
    if (rec.getConfig() == null || !rec.getConfig().isValid()) return;


    try 
    {
      // Cleared in the outer finally, so the flag drops on every exit path, including the early
      // config returns.
      rec.setFetching(true);
      while( retries-- > 0 )
      {
        try 
        {   
          // safety net if the collection config is null or not valid, don't download
          if (rec.getConfig() == null || !rec.getConfig().isValid()) return;

          // Must run before the prefetch filters, because it creates the fetcher that their
          // headers are added to.
          _connectToServer();
          
          // safety net if the collection config is null or not valid, don't download
          if (rec.getConfig() == null || !rec.getConfig().isValid()) return;

          // prefetch filters run under the caller's lock
          lock.lock();
          try {
            callPrefetchFilters();
            // Config may have gone bad between conditionals and lock().
            if (rec.getConfig() == null || !rec.getConfig().isValid()) {
              return;
            }
          } finally {
            lock.unlock();
          }
          // The fetch itself runs outside the lock; only filter evaluation is serialized between
          // callers that share a lock.
          fetcher.fetch( m_socket, url, rec.getConfig() );
          if( rec.isPersistent() && rec.getConfig().isValid() )
          {
            saveCookies();
          }
          // Leaving through break still runs the inner finally, which logs headers and returns the
          // socket.
          break; // good return  
        }
        catch(Exception e)
        {
          // only incomplete headers and socket errors are retried
          if ( e instanceof FetchIncompleteLineException || e instanceof java.net.SocketException ){          	
              if (m_socket != null)
			      m_socket.setValid( false ); // false if fetch error
              // If this sleep is interrupted, the InterruptedException reaches the outer generic
              // catch and becomes a DownloadFailedException.
              Thread.sleep(100); // sleep 0.1 second
          	if (retries != 1)
          	{
			  // log retry 
			  tracer.finer("Retry " + retries + " " + url);
			  // Dropping the fetcher keeps the finally from logging the failed attempt's headers,
			  // and the next pass makes a new fetcher.
			  fetcher = null;
          	  continue;
          	}
          	else
          		throw e;
          }
          else
          	  throw e;
        }
        finally 
        {          
          // Runs after every attempt, whether it succeeded, returned early, continued or threw.
          if(fetcher != null) 
          {
            if (FM.isActive(cid) ) 
            {
              byte[]  header = fetcher.getHTTPHeader();
              if ( header != null ) {
                try {
                  // ISO8859-1 maps each byte to one char, so the raw header bytes become a string
                  // without any decoding failure.
                  FM.log( cid ,fetcher.getRequestHeader(), new String(header, "ISO8859-1")); 
                  } catch(UnsupportedEncodingException encEx) {
                  }
              }
            }
          }
          
          // The socket goes back to the manager after every attempt, and each retry takes a fresh
          // socket in _connectToServer.
          ReusableSocketManager.getInstance().returnSocket( m_socket );

        }
      }
    }

    catch (WCException we) {
      Message mssg =
        new Message("C4903W.CLIENT_DOWNLOAD_ERROR", rec.toString(), rec.getConfig().getCollectionId());
      ExtendedException exc = new ExtendedException( mssg, we );
      if (tracer.isLoggable( Level.FINE ))
        tracer.log( Level.FINE, exc );
      // WCExceptions, including FetchIncompleteLineException, are rethrown unchanged after a FINE
      // trace; any other exception is wrapped below.
      throw we;
    }

    catch (Exception e)
    {
     
      throw new DownloadFailedException(url, e);
    }
    finally
    {
      rec.setFetching(false);
    }
  }

  /** download method using default lock
   * @throws WCException any IO exception or socket error 
   */
  public void download() throws WCException {
      // A new lock per call is shared with no other caller, so it gives no mutual exclusion.
      download( new ReentrantLock() );   // used if caller provides no lock
  }

  private void _connectToServer() throws  IOException
  {
    int timeout = (CrawlerConfig.getInstance()).getSoTimeout();
    boolean proxy = rec.isProxied();
    // For non-negative timeouts the half value is the smaller one, e.g. a timeout of 30 gives
    // min(302, 15) = 15, scaled to 15000.
    int socketTimeout = Math.min(timeout * 10 + 2, timeout / 2) * 1000;
    m_socket = ReusableSocketManager.getInstance().getSocket(rec, socketTimeout, proxy);
    if( m_socket == null )
    {
      throw new IOException("Socet is null");
    }

    // The fetcher is replaced on every connect, so fba and referer must be set before download to
    // take effect.
    fetcher =  _chooseFetcher();
    
    if( proxy )
    {
      fetcher.setHTTPProxied( true );
    }
    fetcher.setExpirationTime(timeout);
  }

  /**
   * Each filter's header and ACL steps are caught separately, so one failing filter never stops
   * the others or the other step.
   */
  public void callPrefetchFilters() 
  {
    m_aclString = null;
    Iterator<PrefetchFilter> it = prefetchFilters.iterator();
    while( it.hasNext() ) {
      PrefetchFilter filter = it.next();
      try {    
        _addToRequestHeader( filter.httpHeaderContent(rec) );
      } catch ( Throwable e ) {
        if( logger.isLoggable( Level.WARNING ) )
        {
          logger.log(Level.WARNING, "C4904W.CLIENT_PREFETCH_ERROR", e);
        }
      }

      try {
        _addToACLString( filter.acls(rec) );
      } catch ( Throwable e ) {
        if( logger.isLoggable( Level.WARNING ) )
        {
          logger.log(Level.WARNING, "C4904W.CLIENT_PREFETCH_ERROR", e);
        }
      }
    }
  }

  private RestartableFetcher _chooseFetcher()
  {
    // A configured FormBaseAuthenticator selects the reauthenticating fetcher; otherwise a plain
    // RestartableFetcher is used.
    RestartableFetcher fetcher = null;

    // With a form based authenticator, use a fetcher that can reauthenticate
    if( fba != null)
    {
      fetcher = new FBAReauthFetcher(referer, fba);
    }
    else
    {
      fetcher = new RestartableFetcher();
    }
    return fetcher;
  }

  private void _addToRequestHeader( String header ){
    if( header != null && header.length() > 0 ){ 

      // Headers are dropped silently when no fetcher exists yet, which is why filters must run
      // after connecting.
      if( fetcher != null ) {
        fetcher.addToRequestHeader( header );
      }}
  }

  private void _addToACLString( String acl ){
    if( acl != null && acl.length() > 0 ){
      // No separator is inserted, so ACL parts "a" and "b" become "ab".
      m_aclString = m_aclString == null ? acl : m_aclString + acl;
    }
  }

  public String[] getContentTypeAndEncoding()
  {
    if(fetcher == null) return null;
    return fetcher.getContentTypeAndEncoding();
  }

  public String getContentType() 
  {
    if(fetcher == null) return null;
    String contentTypeAndEncoding[] = fetcher.getContentTypeAndEncoding();
    // Element 0 of the fetcher's pair is the content type; element 1 is read as the encoding in
    // getEncoding.
    return (contentTypeAndEncoding != null && contentTypeAndEncoding.length > 0)? contentTypeAndEncoding[0] : null;
  }
 
  public void saveCookies()
  {
    for(int i = 0; i < COOKIES.length; i ++)
    {
      // A header that occurs once is stored as a String; a repeated header is stored as a String
      // array, handled below.
      Object value = getHTTPHeaderProperties().get(COOKIES[i]);
      if( value != null )
      {
        String cid = rec.getCrawlerId();
        if( value instanceof String )
          CookieTable.getInstance(cid).update( CookieEntry.newEntry( url, (String)value ) );
        else
        {
          String sets[] = (String [])value;
          
          for(int j = 0; j < sets.length; j ++)
          {
            // Every Set-Cookie value is stored against the request URL in the crawler's cookie
            // table.
            CookieTable.getInstance(cid).update( CookieEntry.newEntry( url, sets[j] ) );
          }
        }
      }
    }
  }
  
  void setFBAJob( FormBaseAuthenticator j )
  {
    fba = j;
  }

  public short getHTTPReturnCode()
  {
    if( fetcher == null )
    {
      // Without a fetcher no request was made, so S_NULL (0) is reported even if a forced code was
      // set.
      return HTTPStatus.S_NULL;
    }
    if (forcedHTTPReturnCode != 0)
      return forcedHTTPReturnCode;
    return fetcher.getHTTPReturnCode();
  }

  public CURL getRedirectURL()
  {
    Properties pl = getHTTPHeaderProperties();
    if(pl == null)return null;
	
    String location = pl.getProperty("location");
    if(location == null)return null;

    CURL newURL = new CURL(location);
    if(newURL.isValid())// absolute URL
      return newURL;
    // else relative URL

    newURL = new CURL(url, location);
    if(newURL.isValid())
      return newURL;

    // Null when neither the absolute nor the relative reading yields a valid URL.
    return null;
  }
  
  public void setForcedHTTPReturnCode(short code)
  {
    forcedHTTPReturnCode = code;
  }
       
  public boolean isTruncated()
  {
    if(fetcher == null)
      return false;
    
    return fetcher.isTruncated();        
  }
  
  public Properties getHTTPHeaderProperties()
  {
    if(fetcher == null)
      return null;
    return fetcher.getHTTPHeaderProperties();
  }

  public byte[] getHTTPHeader()
  {
    return fetcher != null? fetcher.getHTTPHeader() : null;
  }

  public HashableDataBufferOutputStream getContent()
  {
    return (fetcher == null)? null : fetcher.getContent();
  }

  public String getContentString() 
  {
    if (fetcher == null ||
        fetcher.getContent() == null)
      return null;

    String encoding = getEncoding(null);
    try {
      Reader in =  getContentAsReader(encoding);
      StringWriter out = new StringWriter();
      char [] cbuf = new char[1024];
      int n = 0;
      // The content is read through in 1024-char chunks; any failure is traced at FINE and null is
      // returned.
      while ( (n = in.read(cbuf)) > 0)
        out.write(cbuf, 0, n);
      return out.toString();
    } catch (Exception e) {
      if( tracer.isLoggable(Level.FINE) )
        tracer.log( Level.FINE, "", e );
    }
    return null;
  }

  public java.io.Reader getContentAsReader(String encoding) throws WCException
  {
    try {
      DataBufferOutputStream content = null;
      if((fetcher == null) ||
          (content = fetcher.getContent()) == null)return null;

      // An explicit encoding is still checked, so an unsupported one falls back instead of failing
      // here.
      encoding = getEncoding(encoding);

      return new  InputStreamReader(content.getInputStream(), encoding);
    } catch (UnsupportedEncodingException e ) {
      // Only an encoding name that passed the checks but still fails in InputStreamReader reaches
      // this point.
      throw new EncodingException("getContentString", encoding, e);
    } catch (DataBufferException e ) {
      if( tracer.isLoggable(Level.FINE) )
        tracer.log( Level.FINE, "", e );
    }
    // A data buffer error gives null rather than an exception.
    return null;
  }
  
  // falls back to the configured codepage, then to ISO8859-1
  private String getEncoding( String encoding ) {
    if( encoding == null ) {
      encoding =  fetcher == null? 
                  null : 
                  fetcher.getContentTypeAndEncoding()[1];
    }
    boolean unsupported = false;
    if( encoding != null ) {
      try {
        // Charset.isSupported throws for illegal names, so the catch counts such names as
        // unsupported.
        unsupported = !Charset.isSupported( encoding );
      } catch (Exception e) {
        unsupported = true;
      }
    }
    if( encoding == null ||
        unsupported ) 
    { 
      // Tried when the response gave no charset or one the JVM lacks, e.g. "x-unknown" in the
      // header.
      encoding = rec.getConfig().getCodepage(); 
    }
    
    if( encoding != null ) {
      try {
        unsupported = !Charset.isSupported( encoding );
      } catch (Exception e) {
        unsupported = true;
      }
    }
    if( encoding == null ||
        unsupported )
    {
      // Last resort, used when the configured codepage is also missing or unsupported.
      encoding = "ISO8859-1"; 
    }
    return encoding;
  }

  public CURL getURL()
  {
    if (fetcher == null)
      return null;
    return fetcher.getURL();
  }
  
  public String getHTTPBasicAuthACLString()
  {
    return m_aclString;
  }

  private boolean instAddPrefetchFilter( PrefetchFilter pf )  {
    // Locks on the list, while callPrefetchFilters iterates it without that lock.
    synchronized( prefetchFilters ) {
      prefetchFilters.add( pf );
    }
    return true;
  }
  
  void setReferer(CURL referer)
  {
    this.referer = referer;
  }

  // release the cached content buffer
  public void clear() {
    if (fetcher != null) {
      // The fetcher stays in place after this, so the accessors still find it and return the
      // disposed buffer.
      DataBufferOutputStream content = fetcher.getContent();
      if (content != null)
        content.dispose();
    }
  }
}
