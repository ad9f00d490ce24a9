package com.ibm.langware.annotator;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Contains operations and utilities that make it easy to get messages
 * from the message bundle, and NL-enables the messages by doing internationalization
 * and NL substitution.
 */
public class Messages 
{
    //bundle name
	public static final String BUNDLE_NAME = "com.ibm.langware.annotator.messages";  //$NON-NLS-1$
	
	//resource bundle instance
	private static final ResourceBundle RESOURCE_BUNDLE =
        ResourceBundle.getBundle(BUNDLE_NAME);

	/** @return copyright */
	public static String getCopyright() 
	{ return "\n\n(C) Copyright IBM Corp. 2003, 2009.\n\n"; }
	
	/** keep constructor private */
	private Messages() {}

	/** get a message with given key
	 * @param key the message key - to be looked up in the resource bundle
	 * @return the message string associated with the key
	 */
	public static String getMessage(String key)
	{   //get message from Bundle, return '!'key'!' if not found
        // A lookup failure never reaches the caller. The caller gets the key wrapped in '!' and
        // carries on formatting that marker text.
        try 
        {  return RESOURCE_BUNDLE.getString(key);
    	}
    	catch(MissingResourceException e) 
    	  { return '!' + key + '!'; }
    }

	/** get a formatted message with given key and arg
	 * @param key the message key - to be looked up in the resource bundle
	 * @param arg a string to be plugged into the message format
	 * @return the message string associated with the key
	 */
	public static String getFormattedMessage(String key, Object arg)
	{   //return message formatted into args
        // The pattern is parsed again on every call. In MessageFormat a single quote starts quoted
        // text, so bundle texts need '' wherever a literal apostrophe should appear.
        MessageFormat msgFmt = new MessageFormat(getMessage(key));
	    return(msgFmt.format(new Object[] { arg }));
	}

	/** get a formatted message with given key and two args
     * @param key the message key - to be looked up in the resource bundle
     * @param arg1 a string to be plugged into the message format
	 * @param arg2 a string to be plugged into the message format
     * @return the message string associated with the key
	 */
	public static String getFormattedMessage(String key, 
											 Object arg1, Object arg2)
	{   //return message formatted into args
		MessageFormat msgFmt = new MessageFormat(getMessage(key));
	    return(msgFmt.format(new Object[] { arg1, arg2 }));
	}

	/** get a formatted message with given key and int arg
	 * @param key the message key - to be looked up in the resource bundle
	 * @param arg an integer to be plugged into the message format
	 * @return the message string associated with the key
	 */
	public static String getFormattedMessage(String key, int arg)
	{
		MessageFormat msgFmt = new MessageFormat(getMessage(key));
		// The int is boxed so number placeholders apply locale formatting. For example, 1234 under
		// an English locale prints as "1,234".
		return(msgFmt.format(new Object[] { Integer.valueOf(arg) }));
	}
    
	/**
	 * Get a formatted message with given key and array of args
	 * @param key the message key - to be looked up in the resource bundle
	 * @param arg an object array to be plugged into the message format
	 * @return the message string associated with the key
	 */
	public static String getFormattedMessage(String key, Object[] arg)
	{   //return message formatted into args
		MessageFormat msgFmt = new MessageFormat(getMessage(key));
	    // The array is passed through as the whole argument list. A placeholder whose index is at
	    // or past its length, or any placeholder when it is null, is printed back literally as
	    // {n}.
	    return(msgFmt.format(arg));
	}

}
