/*
 * Holds shared constant strings and the UTF-8 byte forms of parameter names, which a static
 * initializer fills in when the class is first loaded.
 */
package com.ibm.ecmts.client.infra;

import java.io.UnsupportedEncodingException;

public class Constants 
{
	public static final String ENCODING_UTF16 								= "UTF-16";
	
	public static String DEFAULT_LOCALE 									= "en_US";
	
	public static String PARAM_HOST 										= "host";
	
	public static byte[] PARAM_KNOWN_CONTENT_TYPE 							= null; 
	public static byte[] PARAM_DOCUMENT_ID 									= null; 
	public static byte[] PARAM_KNOWN_CHARSET 								= null; 
	public static byte[] PARAM_KNOWN_MIME_TYPE 								= null; 
	public static byte[] PARAM_KNOWN_EXTENSION 								= null; 
	public static byte[] PARAM_SUMMARY_LENGTH 								= null; 
	public static byte[] PARAM_ROWID 										= null; 
	public static byte[] PARAM_DATA 										= null; 
	public static byte[] PARAM_KNOWN_LANGUAGE 								= null;
	public static byte[] PARAM_DEFAULT_LANGUAGE								= null;
	public static byte[] UTF8 												= null;

	public static byte[] PARAM_CONSTRUCTOR_RT_CONFIG						= null;
	public static byte[] PARAM_CONSTRUCTOR_NAME								= null;
	public static byte[] PARAM_DOC_CONSTRUCTED_DATA							= null;
	
	
	
    /**
     * The byte arrays stay null until this block runs; the empty catch is never reached in
     * practice, because every Java platform must support UTF-8.
     */
    static 
    {
		try 
		{
			PARAM_DOCUMENT_ID 				= "docId".getBytes("UTF-8"); 
			PARAM_ROWID  					= "rowId".getBytes("UTF-8"); 
			PARAM_DATA 						= "data".getBytes("UTF-8"); 
			PARAM_KNOWN_CONTENT_TYPE 		= "docType".getBytes("UTF-8");
			UTF8 							= "UTF-8".getBytes("UTF-8");
			// This second assignment replaces the "docType" bytes set above, so the field ends up
			// holding "KnownContentType".
			PARAM_KNOWN_CONTENT_TYPE 		= "KnownContentType".getBytes("UTF-8");
			PARAM_KNOWN_CHARSET 			= "KnownCharset".getBytes("UTF-8");
			PARAM_KNOWN_LANGUAGE 			= "KnownLanguage".getBytes("UTF-8");
			PARAM_DEFAULT_LANGUAGE 			= "Language".getBytes("UTF-8");
			PARAM_CONSTRUCTOR_RT_CONFIG 	= "ctor.config".getBytes("UTF-8");
			PARAM_CONSTRUCTOR_NAME 			= "ctor.name".getBytes("UTF-8");
			PARAM_DOC_CONSTRUCTED_DATA 		= "ctor.doc.data".getBytes("UTF-8");
			PARAM_KNOWN_MIME_TYPE			= "mime.type".getBytes("UTF-8");
			PARAM_KNOWN_EXTENSION			= "extension".getBytes("UTF-8");
			PARAM_SUMMARY_LENGTH			= "summaryLength".getBytes("UTF-8");
			
		}
		catch (UnsupportedEncodingException e)
		{
		}
    }
    
	public static int LENGTH_LEADING_BYTES_LEN								= 4; 

}
