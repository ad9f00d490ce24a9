package com.ibm.es.wc.pars.html;

/**
 * Signals that the html body must be retokenized using a new encoding scheme.
 */

public class EncodingException extends Exception 
{

	/**
	 * Encoding name given to the constructor, returned as-is by getEncoding; it may be null.
	 */
	String newEncoding;
	
	static final long serialVersionUID = 0;
	
	public EncodingException(String enc)
	{
		newEncoding=enc;
	}
	/**
	 * Returns the new encoding scheme which must be adopted to try to retokenize
	 * the end of the html body.
	 * @return new encoding scheme for the body
	 */
	public String getEncoding()
	{
		return newEncoding;
	}
}
