package com.ibm.es.nuvo.crawler.web.rule;

/**
 * Rule results are -1 forbid, 0 no opinion and 1 allow; every sense field holds one of these. The
 * S_RT_ values are rule types.
 */
public interface WSConstants {

	public static final int S_RS_FORBID = -1; 		// forbidden
	public static final int S_RS_NEITHER = 0; 		// neither forbidden nor permitted
	public static final int S_RS_ALLOW = 1; 		// allowed

	public static final int S_RT_DOMAIN = 0; 		// domain rule
	public static final int S_RT_ADDRESS = 1; 		// ip address rule

	public static final int S_RT_PREFIX = 2; 		// prefix url
	public static final int S_RT_FOLLOW = 3;  		
	public static final int S_RT_INDEX = 4; 		// index
	
}
