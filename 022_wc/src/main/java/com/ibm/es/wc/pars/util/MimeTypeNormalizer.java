/*
 * Normalizes MIME type strings and bare file extensions to one canonical MIME type, using a lookup
 * table filled once in the private constructor. Callers obtain the single shared instance through
 * getInstance and then call getNormalizedMimeType. Input that is not in the table yields null
 * rather than a guess.
 */
package com.ibm.es.wc.pars.util;

import java.util.Hashtable;

public class MimeTypeNormalizer
{
   	/**
   	 * Keys are exact, case-sensitive strings: either a full MIME type or an extension without its
   	 * dot. Each canonical type is also a key that maps to itself, so input that is already
   	 * normalized passes through unchanged. Because this is a Hashtable, looking up a null key
   	 * throws NullPointerException.
   	 */
   	Hashtable<String, String> mimeTypeNormalize = new Hashtable<String, String>();
	/**
	 * Stays null until the first getInstance call, then holds the one instance that every caller
	 * shares.
	 */
	static MimeTypeNormalizer singleton = null;	

	/**
	 * The constructor is private, so instances come only from getInstance, and the table is filled
	 * once per instance.
	 */
	private MimeTypeNormalizer()
    {
	 	mimeTypeNormalize.put("text/html", "text/html");
		mimeTypeNormalize.put("htm", "text/html");
		mimeTypeNormalize.put("html", "text/html");
		mimeTypeNormalize.put("shtml", "text/html");
		mimeTypeNormalize.put("xhtml", "text/html");
		mimeTypeNormalize.put("asp", "text/html");

		mimeTypeNormalize.put("text/xml", "text/xml");
		mimeTypeNormalize.put("xml", "text/xml");
		mimeTypeNormalize.put("xsl", "text/xml");

		mimeTypeNormalize.put("application/vnd.lotus-freelance","application/vnd.lotus-freelance" );
		mimeTypeNormalize.put("application/x-freelance","application/vnd.lotus-freelance" );
		mimeTypeNormalize.put("prz","application/vnd.lotus-freelance" );
		mimeTypeNormalize.put("pre","application/vnd.lotus-freelance" );

		mimeTypeNormalize.put("application/x-lotus-123","application/x-lotus-123" );
		mimeTypeNormalize.put("application/lotus-123","application/x-lotus-123" );
		mimeTypeNormalize.put("application/vnd.lotus-1-2-3","application/x-lotus-123" );
		mimeTypeNormalize.put("application/x-123","application/x-lotus-123" );
		mimeTypeNormalize.put("application/x-lotus-123","application/x-lotus-123" );
		mimeTypeNormalize.put("application/x-lotus123","application/x-lotus-123" );
		mimeTypeNormalize.put("123","application/x-lotus-123" );

		mimeTypeNormalize.put("application/vnd.lotus-wordpro","application/vnd.lotus-wordpro" );
		mimeTypeNormalize.put("application/x-lotuswordpro","application/vnd.lotus-wordpro" );
		mimeTypeNormalize.put("application/x-wordpro","application/vnd.lotus-wordpro" );
		mimeTypeNormalize.put("lwp","application/vnd.lotus-wordpro" );

		mimeTypeNormalize.put("application/rtf","application/rtf" );
		mimeTypeNormalize.put("application/x-rtf","application/rtf" );
		mimeTypeNormalize.put("text/rtf","application/rtf" );
		mimeTypeNormalize.put("text/richtext","application/rtf" );
		mimeTypeNormalize.put("rtf","application/rtf" );

		mimeTypeNormalize.put("application/x-msexcel","application/x-msexcel" );
		mimeTypeNormalize.put("application/vnd.ms-excel","application/x-msexcel" );
		mimeTypeNormalize.put("application/msexcel","application/x-msexcel" );
		mimeTypeNormalize.put("application/excel","application/x-msexcel" );
		mimeTypeNormalize.put("application/x-excel","application/x-msexcel" );
		mimeTypeNormalize.put("xls","application/x-msexcel" );

		mimeTypeNormalize.put("application/msword","application/msword" );
		mimeTypeNormalize.put("doc","application/msword" );

		mimeTypeNormalize.put("application/x-mspowerpoint","application/x-mspowerpoint" );
		mimeTypeNormalize.put("application/vnd.ms-powerpoint","application/x-mspowerpoint" );
		mimeTypeNormalize.put("application/mspowerpoint","application/x-mspowerpoint" );
		mimeTypeNormalize.put("application/powerpoint","application/x-mspowerpoint" );
		mimeTypeNormalize.put("ppt","application/x-mspowerpoint" );
		mimeTypeNormalize.put("pps","application/x-mspowerpoint" );

		mimeTypeNormalize.put("application/postscript","application/postscript" );
		mimeTypeNormalize.put("ps",	"application/postscript");

		mimeTypeNormalize.put("application/pdf","application/pdf" );
		mimeTypeNormalize.put("pdf","application/pdf" );

		mimeTypeNormalize.put("text/plain","text/plain" );
		mimeTypeNormalize.put("txt","text/plain" );

		mimeTypeNormalize.put("application/x-js-taro","application/x-js-taro" );
		mimeTypeNormalize.put("application/x-js-jtdx-taro","application/x-js-taro" );
		mimeTypeNormalize.put("jxw","application/x-js-taro" );
		mimeTypeNormalize.put("jsw","application/x-js-taro" );
		mimeTypeNormalize.put("jtw","application/x-js-taro" );
		mimeTypeNormalize.put("jaw","application/x-js-taro" );
		mimeTypeNormalize.put("juw","application/x-js-taro" );
		mimeTypeNormalize.put("jbw","application/x-js-taro" );
		mimeTypeNormalize.put("jvw","application/x-js-taro" );
		mimeTypeNormalize.put("jfw","application/x-js-taro" );
		mimeTypeNormalize.put("jtt","application/x-js-taro" );
		mimeTypeNormalize.put("jtd","application/x-js-taro" );
		mimeTypeNormalize.put("jttc","application/x-js-taro" );
		mimeTypeNormalize.put("jtdc","application/x-js-taro" );
		mimeTypeNormalize.put("jtdx","application/x-js-taro" );

		// "news" has no MIME form and maps to itself, so a caller can tell news content apart from
		// other types.
		mimeTypeNormalize.put("news","news" );
		mimeTypeNormalize.put("application/*", "application/*");
	
    }

	public static MimeTypeNormalizer getInstance()
	{
		// Only the first call builds the table, and later calls return the same object.
		if (singleton == null)
			singleton = new MimeTypeNormalizer();
		return singleton;
	}

	/**
	 * Returns the canonical type, or null when the key is absent. For example, "htm" gives
	 * "text/html" and "application/vnd.ms-excel" gives "application/x-msexcel". "HTM" gives null
	 * because case matters, and "text/html; charset=utf-8" gives null because parameters are not
	 * stripped before the lookup.
	 */
	public String getNormalizedMimeType(String mimeType)
	{
		String nmt = null;
		// When the key is missing, nmt keeps its initial null.
		if (mimeTypeNormalize.get(mimeType) != null)
      		nmt = mimeTypeNormalize.get(mimeType);
   		
		return nmt;

	}

}
