/*
 * Exception for failures while building an index document. generateSIAPIDocument raises it with
 * ERROR_SIAPI, passing the SIAPI exception's type through.
 */
package com.ibm.es.crawler.publish.util;

import com.ibm.es.crawler.utilities.logging.Message;

public class SIAPICreatorException extends XMLCreatorException {

	public static final int ERROR_SIAPI = 100;
	public static final int ERROR_SIAPI_DISKFULL = 101;
	public static final int ERROR_IOEXCEPTION = 102;


	public SIAPICreatorException(int code, Message message, int type, String text){
		super(code, message, type, text);
	}
}
