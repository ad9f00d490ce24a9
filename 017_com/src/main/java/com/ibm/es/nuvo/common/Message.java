package com.ibm.es.nuvo.common;

import com.ibm.es.nuvo.cache.CacheException;
import com.ibm.es.nuvo.util.XMLTagger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.LogRecord;
import java.util.regex.Pattern;

/**
 * A message identified by a key plus a list of arguments. The key consists of
 * one letter, four digits and a message type letter ('E', 'W' or 'I'), followed
 * by a '.' and a name. The localized text is looked up in the resource bundle
 * selected by the first letter of the key.
 */
public class Message implements Serializable {

	private static final String COPYRIGHT = "IBM Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright IBM Corp. 2006, 2008. All Rights Reserved." + //
			"The source code for this program is not published or otherwise divested of its trade secrets,"    + //
			" irrespective of what has been deposited with the U.S. Copyright Office.";

	private static final long serialVersionUID = 7084319511074933149L;

	public enum MessageType {
		INFORMATIONAL,
		WARNING,
		ERROR
	}

	private static final String STRING_URL_ENCODING = "UTF-8";
	
	private static final char SEPARATOR								= ' ';
	private static final String SEPARATOR_FALLBACK_REPLACEMENT      = "_";
	private static final char QUOTE									= '"';
	private static final char NULL_REPLACMENT_CHAR					= '*';
	private static final String NULL_REPLACEMENT_STRING				= Character.toString(NULL_REPLACMENT_CHAR);
	private static final char PARAM_LONG							= 'L';
	private static final char PARAM_DOUBLE							= 'D';

	private static final String MESSAGE_KEY_CONVENTION = "[a-zA-Z][0-9][0-9][0-9][0-9][EWI]\\..+";
	private static final Pattern MessageKeyPattern = Pattern.compile(MESSAGE_KEY_CONVENTION);
	
	private static final String MessageElement	        = "message";
	private static final String KeyElement           	= "key";
	private static final String ArgElement              = "arg";
	
	public static final String PRODUCT_CODE	                     = "IQQ";
	public static final String RESOURCE_BUNDLE_PREFIX			 = "com.ibm.es.nuvo.common.messages." + PRODUCT_CODE;
	
	private static final String DEFAULT_MESSAGE                   = "G0001I.DEFAULT_MESSAGE";
	public  static final String TRACE_MESSAGE                     = "G0002I.TRACE_MESSAGE";
	public  static final String EXTERNAL_INFO_MESSAGE             = "G0019I.EXTERNAL_INFO_MESSAGE";
	public  static final String EXTERNAL_ERROR_MESSAGE            = "G0020E.EXTERNAL_ERROR_MESSAGE";
	
	/** the message key; a valid key is one letter, four digits, one of 'E', 'W' or 'I',
	 *  then a '.' followed by at least one more character, for example
	 *  <br>
	 *  G0001I.DEFAULT_MESSAGE
	 */
	private String msgKey = DEFAULT_MESSAGE;
	
	/** arguments passed in to the message */
	private ArrayList<Object> args = new ArrayList<Object>(4);
		
	/**
	 * Construct a default/empty message.
	 */
	public Message() {
		super();
	} // end default constructor
	
	/**
	 * Construct a new message object.
	 * 
	 * @param key the key associated with the message.
	 */
	public Message(String key) {
		super();
		setKey(key);
	} // end constructor
		
	/**
	 * Construct a new message object.
	 * 
	 * @param key the key associated with the message.
	 * @param args the message arguments.
	 */
	public Message(String key, Object ... args) {
		super();
		// setKey clears the arguments, so it must run before addArguments.
		setKey(key);
		addArguments(args);
	} // end constructor
	
	/**
	 * Construct a new message object from another message.
	 * 
	 * @param message the message whose key and arguments are copied.
	 */
	public Message(Message message) {
		super();
		this.setMessage(message);
	} // end constructor
	
	/**
	 * Construct a new message object.
	 * 
	 * @param t such as an exception whose string argument it is desired to convert into a Message object.
	 */
	public Message(Throwable t) {
		super();
		setKey(EXTERNAL_ERROR_MESSAGE);
		// A null throwable still produces one argument, an empty string.
		addArgument(t == null? "" : t.toString());
	} // end constructor
	
	/** 
	 * Construct a message from an exception thrown under Java logging framework.
	 * 
	 * @param record the Java logging record representing an exception or other log message.
	 */
	public Message(LogRecord record) {
		super();

		// If the record carries an ExtendedException its message is used,
		// otherwise the record's message and parameters.
		Throwable t = record.getThrown();
		ExtendedException e = null;
		if((t != null) && (t instanceof ExtendedException)) {
			e = (ExtendedException)t;
		} // end if
		if(e == null) {
			// The record's message text is used as the key and its parameters as arguments, so a
			// record with a plain text message gives an invalid key that getFormattedText wraps.
			setKey(record.getMessage());
			addArguments(record.getParameters());
		} else {
			// The current arguments are empty here, so setMessage leaves only the exception's key
			// and arguments.
			setMessage(e.getNonLocalizedMessage());
		} // end else
		
	} // end constructor

	/**
	 * Is this a valid Message. (that is, has a valid key). Being a valid message
	 * does <b>not</b> mean a localized message is available. A valid key means
	 * that it conforms to the convention established for message keys.
	 * 
	 * @return true if this message has a valid key, false otherwise.
	 */
	public boolean isValid() {
		return isValid(msgKey);
	} // end isValid
	

	/**
	 * Is this a valid Message key.
	 * 
	 * @param key
	 *            the key associated with the message.
	 * 
	 * @return true if valid and false otherwise.
	 */
	public static boolean isValid(String key) {
		if(null == key) return false;
		// The whole key must match, and the type letter must be upper case: "G0001I.X" matches,
		// "G0001i.X" and "UNDEFINED_KEY" do not.
		return MessageKeyPattern.matcher(key).matches();
	} // end isValid

	/**
	 * Set the values from one message to another.
	 * @param message a message who's values are desired to set.
	 */
	public void setMessage(Message message) {
		if(message == null) return;  // we silently ignore this.
		msgKey = message.msgKey;
		// The key is replaced but arguments are appended to any already present.
		args.addAll(message.args);
	} // end setMessage
	
	/**
	 * Set the key.
	 * @param msgKey the message key.
 	 */
	public void setKey(String msgKey) {
		// setKey does not check the key convention; "UNDEFINED_KEY" is accepted and only isValid
		// reports it.
		if((msgKey != null) && (msgKey.length() > 0)) {
			this.msgKey = msgKey;
		} else {
			this.msgKey = DEFAULT_MESSAGE;
		} // end else
		// Changing the key always discards the existing arguments.
		args.clear();
	} // end setKey
	
	/**
	 * Get the message key.
	 * 
	 * @return the message key.
	 */
	public String getKey() {
		return msgKey;
	} // end getKey
	
	/**
	 * Get the message type. This is based on dot '.' where the preceeding char is
	 * 'E', 'W' or 'I'.
	 * 
	 * @return the message type code.
	 */
	public MessageType getMessageType() {
		int iplace = msgKey.indexOf(".");
		if(iplace < 1) return MessageType.ERROR;
		if(msgKey.charAt(iplace-1)  == 'I' || msgKey.charAt(iplace-1)  == 'i') {
			return MessageType.INFORMATIONAL;
		} else if(msgKey.charAt(iplace-1)  == 'W' || msgKey.charAt(iplace-1)  == 'w') {
			return MessageType.WARNING;
		} else {
			return MessageType.ERROR;
		} // end if
	} // end getMessageType
	
	/**
	 * Get the display key.  This is the product code plus the part of the key
	 * before the '.', for example IQQG0001I.
	 * 
	 * @return the message product code plus the key without suffix.
	 */
	public String getDisplayKey() {
		StringBuilder sb = new StringBuilder(200);
		sb.append(PRODUCT_CODE);
		String key = getKey();
		// A key without '.' is used whole, so "UNDEFINED_KEY" gives "IQQUNDEFINED_KEY".
		int iplace = key.indexOf('.');
		if(iplace >= 0) {
			sb.append(key.substring(0, iplace));
		} else {
			sb.append(key);
		} // end if
		return sb.toString();
	} // end getDisplayKey
	

	/**
	 * 
	 * Get the resource bundle name for this message.
	 * 
	 * 
	 * @return the resource bundle name.
	 */
	public String getResourceBundleName() {
		// The bundle is chosen by the first letter of the key: "G0001I.DEFAULT_MESSAGE" gives
		// com.ibm.es.nuvo.common.messages.IQQG.
		return RESOURCE_BUNDLE_PREFIX + msgKey.charAt(0);
	} // end getResourceBundleName
	
	/**
	 * Look up the resource bundle for this message.
	 * 
	 * @param locale
	 *            the locale of the bundle, or null for the default locale.
	 * 
	 * @return the resource bundle, or null if it could not be obtained.
	 */
	public ResourceBundle getResourceBundle(Locale locale) {
		if(null == locale) locale = Locale.getDefault();
		ResourceBundleObjectCache.LookupKey key = new ResourceBundleObjectCache.LookupKey(getResourceBundleName(), locale);
		ResourceBundle f = null;
		try {
			f = ResourceBundleObjectCache.getObjectCache().get(key);
		} catch (CacheException e) {
			f = null;  // No logging to avoid fairness filter recursion.
		} // end catch
		return f;
	} // end getResourceBundle

	/**
	 * Look up the message in the ResourceBundle and return an locale specific
	 * text template.
	 * 
	 * @param locale
	 *            a specific locale which is used to
	 * 
	 * @return an locale specific text template (using the msg format'ing for
	 *         numbering).
	 */
	public String getText(Locale locale) {
		String t = null;
		// Invalid keys get no bundle lookup and always give null text.
		if(this.isValid()) {
			ResourceBundle rb = getResourceBundle(locale);
			if(rb != null) {
				try {
					t = rb.getString(msgKey);
				} catch (MissingResourceException mre) {
					//a missing key gives no text
					t = null;
				} // end catch
			} // end if
		} // end if
		return t;
	} // end getText
	
	public static String getText(String key, Locale locale) {
		return (new Message(key)).getText(locale);
	} // end getText

	/**
	 * Get the text of the message using pattern substitution, preceded by the
	 * display key and a space. For information on the formatting see
	 * getFormattedText.
	 * 
	 * @return the text with arguments filled in placed (formatted)
	 */
	public String getFormattedTextWithDisplayKey() {
		return this.getFormattedTextWithDisplayKey(Locale.getDefault());
	} // end getFormattedTextWithDisplayKey

	/**
	 * Get the text of the message using pattern substitution, preceded by the
	 * display key and a space. For information on the formatting see
	 * getFormattedText.
	 * 
	 * @param locale
	 *            the locale in which this message may want to be displayed.
	 * 
	 * @return the text with arguments filled in placed (formatted)
	 */
	public String getFormattedTextWithDisplayKey(Locale locale) {
		StringBuilder sb = new StringBuilder(200);
		sb.append(getDisplayKey());
		sb.append(" ");
		sb.append(getFormattedText(locale));
		return sb.toString();
	} // end getFormattedTextWithDisplayKey

	/**
	 * Get the text of the message using pattern substitution. For valid
	 * messages this will be the formatted message. For messages without
	 * text in the locale specific resource bundle this will be the output
	 * from toString() without any pattern substitution. Messages with an
	 * invalid key are wrapped in an external error message. For information
	 * on the formating of arguments see MessageFormat.
	 * 
	 * @return the text with arguments filled in placed (formatted)
	 */
	public String getFormattedText() {
		return getFormattedText(Locale.getDefault());
	} // end getFormattedText

	/**
	 * Get the text of the message using pattern substitution. For valid
	 * messages this will be the formatted message. For messages without
	 * text in the locale specific resource bundle this will be the output
	 * from toString() without any pattern substitution. Messages with an
	 * invalid key are wrapped in an external error message. For information
	 * on the formating of arguments see MessageFormat.
	 * 
	 * @param locale
	 *            the locale in which this message may want to be displayed.
	 * @return the text with arguments filled in placed (formatted)
	 */
	public String getFormattedText(Locale locale) {
		Message sm = null;
		// An invalid key is reported through EXTERNAL_ERROR_MESSAGE with this message's toString
		// as its only argument.
		if(!isValid()) {
			sm = new Message(Message.EXTERNAL_ERROR_MESSAGE);
			sm.addArgument(this.toString());
		} else {
			sm = this;
		} //end else
		
		if(locale == null) locale = Locale.getDefault();
		String text =  sm.getText(locale);
		if (text != null) {
			// The locale is passed to MessageFormat so Long and Double arguments get locale
			// specific number formatting.
			try {
				MessageFormat fmt = new MessageFormat(text, locale);
				StringBuffer sb = new StringBuffer(text.length());
				fmt.format(sm.getArguments(), sb, null);
				text = sb.toString();
			} catch (IllegalArgumentException iae) {
				// A template MessageFormat cannot parse or apply falls back to the plain toString
				// output below, as does missing text.
				text = null; 
			} // end catch
		} // end if
		// With no bundle text the result is the unformatted "key [arg] [arg]" form.
		if(text == null) text = sm.toString();
		return text;
	} // end getFormattedText

	/**
	 * Add a message argument to be applied to the message.
	 * @param arg the argument to be applied to the message.
	 */
	public void addArgument(long arg) {
		args.add(Long.valueOf(arg));
	} // end addArgument

	/**
	 * Add a message argument to be applied to the message.
	 * @param arg the argument to be applied to the message.
	 */
	public void addArgument(Long arg) {
		// A null Long is stored as 0 and a null String as "", so the argument list never holds
		// null.
		if(null == arg)
			arg = 0L;
		args.add(arg);
	} // end addArgument

	/**
	 * Add a message argument to be applied to the message.
	 * @param arg the argument to be applied to the message.
	 */
	public void addArgument(double arg) {
		args.add(Double.valueOf(arg));
	} // end addArgument

	/**
	 * Add a message argument to be applied to the message.
	 * @param arg the argument to be applied to the message.
	 */
	public void addArgument(Double arg) {
		if(null == arg)
			arg = 0.0;
		args.add(arg);
		
	} // end addArgument

	/**
	 * Add a message argument to be applied to the message.
	 * @param arg the argument to be applied to the message.
	 */
	public void addArgument(String arg) {
		if(null == arg)
			arg = "";
		args.add(arg);
	} // end addArgument

	/**
	 * Add a message argument to be applied to the message.
	 * Arguments other than Double, Long and String are stored
	 * as their toString.
	 * 
	 * @param arg the argument to be applied to the message.
	 */
	public void addArgument(Object arg) {
		if (arg == null) {
			addArgument("");
		} else if (arg instanceof Double) {
			addArgument((Double)arg);
		} else if (arg instanceof Long) {
			addArgument((Long)arg);
		} else if (arg instanceof String) {
			addArgument((String)arg);
		} else {
			// Types other than Double, Long and String, such as Integer, are stored as text, so
			// MessageFormat formats them as strings and toTextFormat writes them quoted.
			addArgument(arg.toString());  
		} // end if
	} // end addArgument

	/**
	 * Add message arguments to be applied to the message.
	 * @param xargs the arguments to be applied to the message.
	 */
	public void addArguments(Object[] xargs) {
		if(null == xargs) return;
		for(int i=0; i<xargs.length; i++) {
			addArgument(xargs[i]);
		} // end for
	} // end addArguments

	/**
	 * Get all arguments of the message that will get passed into the locale specific message format.
	 * @return an array of all the messages arguments.
	 */
	public Object[] getArguments() {
		return args.toArray();
	} // end getArguments

	/**
	 * Get a string representation of the message.
	 * @param sb  string buffer to add this message to.
	 * @return the string buffer object passed into this method.
	 */
	public StringBuffer toString(StringBuffer sb) {
		// Produces "key [arg1] [arg2]", for example "G0020E.EXTERNAL_ERROR_MESSAGE [text]".
		sb.append(msgKey);
		Object[] args = getArguments();
		if(null != args) {
			for(int i=0; i< args.length; i++) {
				sb.append(' ');
				sb.append('[');
				sb.append(args[i] == null? "" : args[i].toString());
				sb.append(']');
			} // end for
		} // end if
		return sb;
	} // end toString
	
	/**
	 * Get a string representation of the message.
	 * @return a string representation of this message.
	 */
	@Override
	public String toString() {
		return toString(new StringBuffer()).toString();
	} // end toString()
	
	/**
	 * Is the passed in message equal to this message.
	 * 
	 * @param message the message to check for equality.
	 * @return true if equal and False if not equal.
	 */
	public boolean equalMsg(Message message){
		
		boolean isEqual = false;
		
		if(message != null){
			String  key     = message.getKey();

			
			// Messages are equal only when keys match and the arguments are equal pairwise in
			// order; Long 5 and Double 5.0 are not equal.
			if(msgKey != null && key != null && msgKey.equals(key)){
				
				Object args1[] = this.getArguments();
				Object args2[] = message.getArguments();
				
				if(args1 != null && args2!=null && args1.length==args2.length){
					
					isEqual=true;
					
					for(int i=0;i<args1.length && isEqual;i++){
						// addArgument never stores null, so every element has equals to call.
						isEqual = args1[i].equals(args2[i]);
					}
				}
				else if(args1==null && args2==null){
					isEqual=true;
				}
			}
		}
		
		return isEqual;
	}
	
	/** 
	 * Write the current message to a tagger object as a message element
	 * containing the key element and one element per argument.
	 * 
	 * @param tagger an xml writer
	 */
	public void writeTo(XMLTagger tagger) {
		tagger.startElement(MessageElement);
			tagger.startElement(KeyElement);
			tagger.writeText(getKey());
			tagger.endElement(KeyElement);	
			if(args != null && args.size() > 0) {
				for(int i=0; i<args.size(); i++) {
					tagger.startElement(ArgElement);
					tagger.writeText(args.get(i).toString());
					tagger.endElement(ArgElement);	
				} // end for
			} // end if
		tagger.endElement(MessageElement);
	} // end write to tagger
	
	/**
	 * Clear the message arguments.
	 */
	public void clearArguments() {
		args.clear();
	} // end clear
	
	/**
	 * Get the message as a String object with tokens delimited by ' ' char and
	 * string parameters being delimited by '"'.
	 * 
	 * @return a space delimited String consisting of the URL encoded key, the
	 *         number of parameters and the parameters.
	 */
	public String toTextFormat() {
		// Writes "key count param param ... ", each token followed by a space. For example, key
		// G0001I.DEFAULT_MESSAGE with arguments "abc", 5L and 2.5 gives: G0001I.DEFAULT_MESSAGE 3
		// "abc" 5L 2.5D
		StringBuilder sb = new StringBuilder(512);
		append(sb,msgKey);
		int iargCount = 0;
		if (args != null) iargCount =  args.size();
		append(sb,iargCount);
		Object param = null;
		for(int i=0; i<iargCount;i++) {
			param  = args.get(i);
			if (null == param) {
				appendParam(sb, (String)null);
			} else if (param instanceof String) {
				appendParam(sb, (String)param);
			} else if (param instanceof Double) {
				appendParam(sb, ((Double)param).doubleValue());
			} else if (param instanceof Long) {
				appendParam(sb, ((Long)param).longValue());
			} else {
				appendParam(sb, param.toString());
			} // end if

		} // end for
		
		return sb.toString();
	} // end toTextFormat
	
	/**
	 * Instantiates a fully populated object of this class from the supplied input stream (
	 * as accomplished by the toTextFormat method).
	 * 
	 * @param inputStream an input stream formatted with text returned from toTextFormat.
	 * 
	 * @return a Message object created from the inputStream data.
	 * 
	 * 
	 * @throws IOException if part of the text of the message key or message item count in inputStream can't be read.
	 *   
	 */
	public static Message fromTextFormat(InputStream inputStream) throws IOException {
		// The key is read back as written, still URL encoded; an end of stream before the first
		// separator gives a null key, which fails in parseInt below.
		String key   = getNextElementFromStream(inputStream);
		String count = getNextElementFromStream(inputStream);
		int icount = Integer.parseInt(count);
		if(icount < 0) {
			throw new IOException("Invalid message argument count: " + count);
		} // end if
		ArrayList<Object> xargs = new ArrayList<Object>();
		
		for(int i=0; i < icount; i++) {
			xargs.add(getNextParamFromStream(inputStream));
		} //end for
		// The Message is built before the arguments are added because setKey clears the argument
		// list.
		Message message = new Message(key);
		message.addArguments(xargs.toArray());
		return message;
	} // end fromTextFormat
	//-----------------------------------------------------------------------
	// private.
	//-----------------------------------------------------------------------
	
	private void append(StringBuilder sb, String str) {
		// A null or blank key is written as the lone "*" marker, which getNextElementFromStream
		// turns back into null, so the separator can never be the whole token.
		str = (null == str || 0 == str.trim().length()) ? NULL_REPLACEMENT_STRING : str;
		try {
			// URL encoding turns spaces into '+', so the key never contains the separator;
			// "G0001I.DEFAULT_MESSAGE" passes through unchanged.
			str = URLEncoder.encode(str,STRING_URL_ENCODING);
			sb.append(str);
		} catch (UnsupportedEncodingException e) {
			// UTF-8 must be supported on every Java platform, so this branch is not reached in
			// practice; it only keeps spaces out of the token.
			str = str.replaceAll(Character.toString(SEPARATOR), SEPARATOR_FALLBACK_REPLACEMENT);
			sb.append(str);
		} // end catch
		sb.append(SEPARATOR);
	} // end append
	
	private void append(StringBuilder sb, long value) {
		sb.append(value);
		sb.append(SEPARATOR);
	} // end append
	
	private void appendParam(StringBuilder sb, String str) {
		// A null string is written as an empty quoted value "".
		str = str == null ? "" : str;
		sb.append(QUOTE);
		sb.append(XMLTagger.escapeXMLValue(str));
		sb.append(QUOTE);
		sb.append(SEPARATOR);
	} // end append

	
	private void appendParam(StringBuilder sb, long value) {
		sb.append(value);
		// The trailing 'L' or 'D' is what getNextParamFromStream uses to tell Long from Double.
		sb.append(PARAM_LONG);
		sb.append(SEPARATOR);
	} // end append
	
	private void appendParam(StringBuilder sb, double value) {
		sb.append(value);
		sb.append(PARAM_DOUBLE);
		sb.append(SEPARATOR);
	} // end append
	
	
	/**
	 * Reads bytes up to the next space. Returns null on end of stream even if some bytes were
	 * read, and maps the "*" marker to null.
	 */
	private static String getNextElementFromStream(InputStream in) throws IOException {
		ByteArrayOutputStream byteStream = new ByteArrayOutputStream(100);
		byteStream.reset();

		int d = in.read();
		while( d != -1 && d != SEPARATOR) {
			byteStream.write(d);
			d = in.read();
		} // end while
		if(d == -1) return null;
		
		String value = byteStream.toString(STRING_URL_ENCODING);
		if (value.equals(NULL_REPLACEMENT_STRING)) value = null;
		return value;
	} // end getNextElementFromStream

	
	private static Object getNextParamFromStream(InputStream in) throws IOException {
		ByteArrayOutputStream byteStream = new ByteArrayOutputStream(100);
		Object value = null;
		byteStream.reset();
		
		int d = in.read();
		if (d == QUOTE) {
			d = in.read();
			while(d != -1 && d != QUOTE) {
				byteStream.write(d);
				d = in.read();
			} // end while
		
			// An unterminated quote, or a closing quote not followed by a separator, yields null;
			// addArguments later stores that as "".
			if(d != QUOTE) return null;
		
			d = in.read();
			if(d != SEPARATOR) return null;
		
			value = XMLTagger.unescapeXMLValue(byteStream.toString(STRING_URL_ENCODING));
			// A quoted value holding only the char 0 is read as null.
			if (((String)value).length() == 1 && ((String)value).charAt(0) == 0) value = null;  // a lone zero char stands for null
			
		} else {
		
			while (d != -1 && d != SEPARATOR) {
				byteStream.write(d);
				d = in.read();
			} // end while
		
			String xvalue = byteStream.toString(STRING_URL_ENCODING);
			// An unquoted token ends in a type letter: 'D' gives a Double; any other last letter
			// is dropped and the rest parsed as a Long, so "5L" gives 5 and "2.5D" gives 2.5.
			if (xvalue.charAt(xvalue.length()-1) == PARAM_DOUBLE) {
				value = new Double(xvalue.substring(0, xvalue.length()-1));
			} else {
				value = new Long(xvalue.substring(0, xvalue.length()-1));
			} // end if
		} // end else

		return value;
	} // end getNextParamFromStream
	

	
	//-----------------------------------------------------------------------
	// Testing.
	//-----------------------------------------------------------------------
	
	/**
	 * Test driver.
	 * @param args not used.
	 */
	public static void main(String[] args) {
		Message ms = new Message();
		ms.setKey("G0001I.DEFAULT_MESSAGE");
		ms.setKey(TRACE_MESSAGE);
		// setKey accepts this key although isValid rejects it.
		ms.setKey("UNDEFINED_KEY");
	} // end main
} // end Message
