package com.ibm.es.crawler.utilities.protocol;

/**
 * Interface defining constants for HTTP/1.1 status codes.
 */
public interface HTTP11Consts
{
    // Informational 1xx (interpreted as success)
    public static final int HTTP11_CONTINUE = 100;	// Continue, with request
    /**
     * 1xx responses carry no body and come before the final response to the same request.
     */
    public static final int HTTP11_SWITCH = 101;	// Switching Protocols

    // Successes 2xx
    public static final int HTTP11_OK = 200;		// Request successful
    public static final int HTTP11_CREATED = 201;	// Created
    public static final int HTTP11_ACCEPTED = 202;	// Accepted for processing, but not yet completed
    public static final int HTTP11_NOT_AUTHORITATIVE = 203;	// Non-Authoritative Information
    /**
     * 204, like 304 and 1xx, has no body, so a reader must not wait for content.
     */
    public static final int HTTP11_NO_CONTENT = 204;	// Request successful but no document to return
    public static final int HTTP11_RESET = 205;		// Request successful, so reset document view
    /**
     * A server sends 206 only in answer to a request with a Range header.
     */
    public static final int HTTP11_PARTIAL = 206;	// Request successful, partial content, byte ranges

    // Redirection 3xx
    public static final int HTTP11_MULT_CHOICE = 300;	// Multiple choices - URI given in document
    public static final int HTTP11_MOVED_PERM = 301;	// Moved permanently - URI given in document
    /**
     * 302 here is FOUND. The constant named MOVED_TEMP is 307, so a check by that name misses 302.
     */
    public static final int HTTP11_FOUND = 302;		// Moved temporarily - URI given in document
    public static final int HTTP11_SEE_OTHER = 303;	// See URI in location header field, new requested resource existing elsewhere
    public static final int HTTP11_NOT_MODIFIED = 304;	// Not modified
    public static final int HTTP11_USE_PROXY = 305;	// Use proxy - location header field gives proxy URI
    public static final int HTTP11_MOVED_TEMP = 307;	// Temporary redirect

    // Client 4xx
    public static final int HTTP11_BAD_REQUEST = 400;	// Bad request - syntax error
    /**
     * A 401 comes with a WWW-Authenticate header, and a 407 with Proxy-Authenticate.
     */
    public static final int HTTP11_UNAUTHORIZED = 401;	// Unauthorized
    public static final int HTTP11_PAYMENT_REQUIRED = 402;	// Reserved for future use.
    public static final int HTTP11_FORBIDDEN = 403;	// Forbidden - auth failed
    public static final int HTTP11_NOT_FOUND = 404;	// Not found
    public static final int HTTP11_BAD_METHOD = 405;	// Method in request line not allowed
    public static final int HTTP11_NOT_ACCEPTABLE = 406;	// No resources to match requested ACCEPT headers
    public static final int HTTP11_PROXY_AUTH = 407;	// Proxy authentication required
    public static final int HTTP11_CLIENT_TIMEOUT = 408;	// Client timeout
    public static final int HTTP11_CONFLICT = 409;	// Conflict
    public static final int HTTP11_GONE = 410;		// Gone, not available
    public static final int HTTP11_LENGTH_REQUIRED = 411;	// Content-Length header required
    public static final int HTTP11_PRECON_FAILED = 412;	// Precondition failed
    public static final int HTTP11_ENTITY_TOO_LARGE = 413;	// Request entity too large
    public static final int HTTP11_REQ_TOO_LONG = 414;	// URI too long
    public static final int HTTP11_UNSUPPORTED_TYPE = 415;	// Unsupported Media type
    public static final int HTTP11_REQ_NOT_SATISFIABLE = 416;	// Requested range not satisfiable
    public static final int HTTP11_EXCEPTION_FAILED = 417;	// Expectation failed

    // Server 5xx
    public static final int HTTP11_INTERNAL_ERROR = 500;	// Server internal error
    public static final int HTTP11_NOT_IMPLEMENTED = 501;	// Not implemented
    public static final int HTTP11_BAD_GATEWAY = 502;		// Bad gateway
    public static final int HTTP11_UNAVAILABLE = 503;		// Server unavailable
    public static final int HTTP11_GATEWAY_TIMEOUT = 504;	// Gateway timeout
    /**
     * The first digit gives the class of a status. For example, 404 / 100 = 4, a client error.
     */
    public static final int HTTP11_VERSION = 505;		// HTTP Version not supported

}
