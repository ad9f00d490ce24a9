package com.ibm.ecmts.client.api;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.inyo.util.InyoUtil;

import java.util.Locale;

/**
 * Exception raised by the client API.
 * It extends the base functionality of the Nuvo ExtendedException 
 */
public class GeneralClientException
	extends ExtendedException
{

	/**
	 * The nested-exceptions marker is looked up in the locale field, so parseCause must run only
	 * after this.locale has been assigned.
	 */
	private static final String copyright =
		"IBM Confidential OCO Source Materials " + "5724-R21" + " \u00c2\u00a9 Copyright IBM Corp. "
			+ "2006, 2007" + ".   All Rights Reserved. "
			+ "The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	private String locale = null;
	private static final long serialVersionUID = -2324240053718228317L;

	private String mainErrorCode = "";
	private String subErrorCode = ""; // the IQQ code parsed from the error text, or the message key
	private String localizedText;

	/**
	 * Exception constructor
	 * @param messageIn text message to use in exception
	 * @param cause Throwable which caused this
	 */
	public GeneralClientException(Message messageIn, Throwable cause)
	{
		super(messageIn, cause); 		
		mainErrorCode = messageIn.getKey();
	}

	/**
	 * General exception to wrap any exception into a GeneralClientException.
	 */
	public GeneralClientException(Throwable cause)
	{
		super(cause);
	}

	
  /**
   * @param msg message describing the error
   * @param locale String with locale of user
   */
  public GeneralClientException(Message msg, String locale)
  {
  	// The key serves as the main error code and, unparsed, also as the sub error code.
  	super(msg.getKey(), null, new Throwable());
  	mainErrorCode = msg.getKey();
  	this.locale = locale;
  	localizedText = msg.getFormattedText(InyoUtil.getLocale(this.locale));
  	subErrorCode = mainErrorCode;
  }


	/**
	 * Exception constructor used to create new Messages from internally
	 * generated exceptions
	 * @param key message key
	 * @param locale String with locale of user
	 */
	public GeneralClientException(String key, String locale)
	{
    super(key, null, new Throwable());
  	mainErrorCode = key;
  	// Reads the message built by the super constructor, so it must follow super; the text comes
  	// from the locale argument, not the field.
  	localizedText = message.getFormattedText(InyoUtil.getLocale(locale));
  	this.locale = locale; 
  	// Runs after this.locale is set because parseCause reads that field to localize the marker
  	// text.
  	subErrorCode = parseCause(key);
	}
  
	/**
	 * Exception constructor used to create new Messages from a string having an IQQ error code
	 * @param key message key
	 * @param val string with error text
	 * @param locale String with locale of user
   */
	public GeneralClientException(String key, String val, String locale)
  {
		super(key, null, new Throwable());
		mainErrorCode = key;
		localizedText = val; 
		this.locale = locale;
		// The IQQ code is searched for in the error text, not in the key.
		subErrorCode = parseCause(val);
  }
  
	/**
	 * parseCause expects to be given a string containing an error message from the Query 
	 * or Ingestion servers.  It returns a shortened error code that starts with IQQ....
	 * 
	 * @param errorText
	 * @return the IQQ code, or an empty string if none is found
	 */
  private String parseCause(String errorText)
  {
  	Message ProblemCauseText = new Message("A1741I.nested.exceptions");
  	Locale localeObj = null;
  	if (locale!=null) localeObj = InyoUtil.getLocale(locale);
  	// If the marker text is absent, indexOf returns -1, and the IQQ search then starts from the
  	// beginning of the string.
  	int indexOfCause = errorText.indexOf(ProblemCauseText.getText(localeObj));
  	int indexOfProduct = errorText.indexOf("IQQ",indexOfCause);
  	if (indexOfProduct < 0) return "";
  	
  	int indexOfSpace = errorText.indexOf(" ",indexOfProduct);
  	// The code runs up to the next space. For example, "failed: IQQ1234E bad input" gives
  	// "IQQ1234E". A code at the very end, with no space after it, gives "".
  	if (indexOfSpace > 0) return errorText.substring(indexOfProduct,indexOfSpace);
  	else return "";
  }
  
	@Override
	public String getLocalizedMessage()
	{
		// Only the constructors that take a locale set localizedText. The others fall back to
		// getMessage.
		if (localizedText!=null) return this.localizedText;
		else return this.getMessage();
	}
	
	/**
	 * getMainErrorCode is the short MsgDB code for the exception
	 * @return string with main error code
	 */
	public String getMainErrorCode() {
		return mainErrorCode;
	}
	
	/**
	 * getSubErrorCode is the code from the "Caused by:" input for the exception
	 * @return string with sub error code
	 */
	public String getSubErrorCode() {
		return subErrorCode;
	}
}
