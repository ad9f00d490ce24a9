package com.ibm.es.nuvo.crawler.web.http;

/**
 * Return codes are held as short. Crawler-specific codes sit outside the standard 100-599 HTTP
 * range: 611-618 for local errors, 700-799 for exclusions, and 2001, 2004 and 3020 for special
 * content states, so they cannot collide with server codes. New exclusion codes must stay within
 * S_MIN_EXCLUSION_CODE..S_MAX_EXCLUSION_CODE for HTTPCategory.ruledOut to see them.
 */
public interface HTTPStatus
{
    /** global interface for HTTP return codes
   */

    /************************************************************************/
    // Null codes
    /************************************************************************/
    
      /** No code */
    public static final short S_NULL = 0;

    /************************************************************************/
    // Codes caused by some sort of error not necessarily causing an exception
    /************************************************************************/

      /** socket read error */
    public static final short S_READ_ERROR = 611;
    
      /** socket error */
    public static final short S_CONNECT_FAILURE = 612;
    
      /** socket timeout */
    public static final short S_READ_TIMEOUT = 613;
    
      /** SSL Handshake error */
    public static final short S_SSL_HANDSHAKE = 614;
    
      /** Other socket read error */
    public static final short S_OTHER_READ_ERROR = 615;

      /** Form Based Authentication error */
    public static final short S_FBA_FAILURE = 616;

      /** Rejected redirect */
    public static final short S_INVALID_REDIRECT = 618;
      
    /************************************************************************/
    // Program determinable status codes
    /************************************************************************/

      /** minimum exclusion code */
    public static final short S_MIN_EXCLUSION_CODE = 700;
        
      /** document header was never terminated */
    public static final short S_NO_HEADER_END = 700;

      /** problem with HTTP header parsing */
    public static final short S_HEADER_PARSE_ERROR = 710;

      /** no HTTP status code line */
    public static final short S_NO_STATUS_LINE = 720;

      /** problem during parsing */
    public static final short S_HTML_PARSE_ERROR = 730;

      /** disallowed by robots exclusion */
    public static final short S_ROBOTS_EXCLUSION = 740;

      /** websphace too long or repetetive */
    public static final short S_WEBSPACE = 760;

      /** websphace exclusion due to being outside the local hierarchy */
    public static final short S_WEBSPACE_LOCAL = 761;

      /** forbidden transport protocol */  
    public static final short S_PROTOCOL = 770;
    
      /** excluded for some unspecified reason */
    public static final short S_EXCLUDED = 780;
    

  /** Journal document content duplicate. */
  public static final short S_DUP_RDS_HASH = 785;

      /** invalid URL (not in sites file, bad format) */
    public static final short S_INVALID_URL = 786;
              
      /** maximum exclusion code */
    public static final short S_MAX_EXCLUSION_CODE = 799;
     
      /** soft redirect */
    public static final short S_SOFT_REDIRECT = 3020;

	/** truncated content */
	public static final short S_CONTENT_TRUNCATED = 2001;
	
	/** excluded from indexing by in-document robots metadata
	 *  but parse links  */
	 public static final short S_ROBOTS_NOINDEX = 2004;
	
}
