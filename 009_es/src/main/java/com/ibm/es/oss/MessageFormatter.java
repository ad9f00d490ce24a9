package com.ibm.es.oss;

import com.ibm.es.oss.message.Codes;

import java.io.UnsupportedEncodingException;
import java.text.FieldPosition;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * MessageFormatter class provides for building NLS messages.
 * MessageFormatter formats messages for a specific resource bundle and Locale.
 * 
 * Message text is constructed from message resource bundles, which
 * are selected based on message identifiers (message IDs).  MessageFormatter
 * uses java.util.ResourceBundle and java.text.MessageFormat.
 * 
 * For single time message building use the static method
 * format(Message, Locale).
 * 
 * To build a message step by step, set the message ID with setMessageID(),
 * then add arguments with addArgument(), addArguments() or addBinary().
 * Each of these returns the message text formatted with the arguments
 * added so far; getMessage() returns the current text.
 * 
 * @see MessageFormat
 * @see ResourceBundle
 */

public class MessageFormatter
{
	/**
	 * MessageFormatter
	 * 
	 * Initialize a MessageFormatter instance.
	 *
	 * @param msgBundleName the name of the message resource bundle.
	 *
	 * @param locale the locale of the message resource bundle.
	 *            if null, the default locale is used.
	 *
	 * @exception NLSException if the bundle name is empty or the
	 *            resource bundle cannot be loaded.
	 * 
	 * @see ResourceBundle
	 * @see Locale
	 * @see Message
	 */

	public MessageFormatter(String msgBundleName, Locale locale)
		throws NLSException
	{
		int traceID = 16780281;

		TraceApi.entry(traceID, Trace.LevelLow);

		setMessageBundle(msgBundleName, locale); // Load resource bundle file

		TraceApi.exit(
			traceID, 
			Trace.LevelLow,
			0);
	}

	/** setPrefixMsgID turns on/off prefixing of message ID 
	 * @param flag
	 */
	public void setPrefixMsgID(boolean flag)
	{
		int traceID = 16780282;
		// This only affects later calls to setMessageID() and format(). Text already loaded keeps
		// its current prefix state.
		this.prefixMsgID = flag;
	}

	/**
	 * isMessageIDPrefixed
	 * 
	 * Is message ID prefixed to message text (with a space)?
	 * 
	 * @return - false - if message ID is not prefixed by Message Formatter,
	 *    true - otherwise. 
	 */
	
	public boolean isMsgIDPrefixed()
	{
		int traceID = 16780283;
		return prefixMsgID;
	}

	/** setMessageBundle
	 * 
	 * Set message resource bundle name and locale.  This method enables
	 * changing message resource bundle and locale previously specified 
	 * in the constructor of MessageFormatter.
	 * 
	 * Throws an NLSException if the passed message bundle name is not valid, or 
	 * a message resource bundle can't be loaded for the specified
	 * name and locale.
	 *
	 * @param msgBundleName the name of the message resource bundle.
	 *
	 * @param locale the locale of the message resource bundle.
	 *            if null, the default locale is used.
	 *
	 * @exception NLSException - see NLSException for 
	 * possible return codes.
	 * 
	 * @see NLSException
	 * @see ResourceBundle
	 * @see Locale
	 */

	public void setMessageBundle(String msgBundleName, Locale locale)
		throws NLSException
	{
		int traceID = 16780284;

		TraceApi.entry(traceID, Trace.LevelLow);

		try
		{
			//
			// Validate message bundle name.
			//
			if (msgBundleName == null || msgBundleName.length() < 1)
			{
				NLSException nlsException =
					new NLSException(
						traceID,
						251658377);
				nlsException.getErrorMessage().addArgument("msgBundleName"); //$NON-NLS-1$
				Logger.log(nlsException);
				TraceApi.error(
					traceID,
					Trace.LevelLow,
					1,
					nlsException.getErrorMessage().getMessageCode());
				throw nlsException;
			}
			// The name is copied and compared as given, with no trimming.
			String trimmedName = new String(msgBundleName);

			//
			// Validate locale or set it to system default.
			//
			Locale loc;
			if (locale == null)
			{
				loc = Locale.getDefault();
			}
			else
			{
				// The locale is cloned so the stored value is a separate instance from the
				// caller's Locale.
				loc = (Locale) locale.clone();
			}

			//
			// If resource bundle current setting is same as the
			// one being passed skip the setting.
			//
			if (this.locale != null
				&& this.locale.equals(loc)
				&& resBundleName.equals(trimmedName))
			{
				TraceApi.exit(
					traceID,
					Trace.LevelLow,
					0);
				return;
			}

			//
			// Load resource bundle with specified name
			//
			try
			{
				// The fields are assigned only after getBundle() succeeds, so a failed load leaves
				// the previous bundle, name and locale in place.
				resBundle = ResourceBundle.getBundle(trimmedName, loc);
				resBundleName = new String(trimmedName);
				this.locale = (Locale) loc.clone();
			}
			catch (Exception excptn)
			{
				//
				// Resource bundle with specified name and locale is not available.
				//
				NLSException nlsException =
					new NLSException(traceID, 251658376);
				nlsException.getErrorMessage().addArgument(trimmedName);
				nlsException.getErrorMessage().addArgument(loc.toString());
				nlsException.getErrorMessage().addArgument(0);
				Logger.log(nlsException);
				TraceApi.error(
					traceID,
					Trace.LevelLow,
					2,
					nlsException.getErrorMessage().getMessageCode());
				throw nlsException;
			}
			// A new bundle or locale discards the message under construction, because its text and
			// MessageFormat were taken from the previous bundle. This is skipped when the bundle
			// and locale are unchanged, so the message survives that case.
			clear();
		}
		finally
		{
			TraceApi.exit(
				traceID,
				Trace.LevelLow,
				0);
		}
	}

	/**
	 * Get resource bundle name
	 * 
	 * @return Returns message Formatter current 
	 * message resource bundle name. 
	 * If message Formatter has not been initialize 
	 * with a message bundle, it returns an empty string.
	 */
	
	public String getMessageBundleName()
	{
		int traceID = 16780285;
		return resBundleName;
	}

	/**
	 * Get current locale
	 * 
	 * @return - locale being used currently by Message Formatter.
	 */
	public Locale getLocale()
	{
		int traceID = 16780286;
		return locale;
	}

	/**
	 * Build message text for an instance of 
	 *  {@link Message Message} 
	 * and store result in the message.
	 * Throws an NLSException if the message bundle is not loaded, or 
	 * text for the specified message ID is not found.
	 * 
	 * To be used with formatter class if multiple messages are being 
	 * loaded (i.e. alternate use of constructor with setMessageID.
	 *
	 * @param msg the message to format
	 *
	 * @param storeResult     
	 *        if true store result in msg msg and its locale.
	 *
	 * @return The formatted message text.
	 * 
	 * @exception NLSException - see NLSException for possible 
	 * return codes.
	 */

	public String format(Message msg, boolean storeResult) throws NLSException
	{
		int traceID = 16780287;
		TraceApi.entry(traceID, Trace.LevelLow);

		String fmt;
		try
		{
			// This uses the private format(String, Object[]), which leaves msgID, msgText and the
			// argument list untouched, so a message being built step by step is not disturbed.
			fmt = format(msg.getMessageID(), msg.getMessageArgs());
			if(storeResult)
			{
				msg.setFormattedMessage(fmt);
				// Records the locale the formatter was set with, not one read from the loaded
				// bundle.
				msg.setLocale (locale) ;
			}
		}
		finally
		{
			TraceApi.exit(
				traceID,
				Trace.LevelLow,
				0);
		}
		return (fmt) ;
	}

	/**
	 * Build message text for an instance of 
	 *  {@link Message Message}. 
	 * Throws an NLSException if the message bundle is not loaded, or 
	 * text for the specified message ID is not found.
	 * The NLS Message Formatter object caches the last requested message bundle.
	 * So better performance will be obtained if this method is called repeatedly
	 * to construct messages from the same message bundle.
	 * 
	 * @param msg
	 * @param locale
	 * @return The formatted NLS message (text).
	 * @exception NLSException - see NLSException for 
     * possible return codes.
	 */

	public static synchronized String format(Message msg, Locale locale)
		throws NLSException
	{
		int traceID = 16780288;
		TraceApi.entry(traceID, Trace.LevelLow);

		String retFmtText ;

		try
		{
			//
			// Get locale, if null use default.
			//
			Locale loc;
			if (locale == null)
			{
				loc = Locale.getDefault();
			}
			else
			{
				loc = (Locale) locale.clone();
			}
			// The message code and the default bundle name both go to Codes.getBundleId() to pick
			// the bundle name.
			String bundleName =
					Codes.getBundleId(
						msg.getMessageCode(),
						MSGFRM_DEFAULT_RES_BUNDLE_NAME);

			// The shared formatter is created lazily with the bundle for the first message, and
			// reused for every later message.
			if (staticMsgFormat == null)
			{
				staticMsgFormat = new MessageFormatter(bundleName, loc);
				staticLocale = (Locale) loc.clone();
			}
			//
			// NLS properties file name.
			//
			String bndlName = staticMsgFormat.getMessageBundleName();
			//
			// If resource bundle current setting is same as the
			// one being passed skip the setting.
			//
			if (loc.equals(staticLocale) && bundleName.equals(bndlName))
			{
			}
			else
			{
				staticMsgFormat.setMessageBundle(bundleName, loc);
				staticLocale = (Locale) loc.clone();
			}
			// The result is stored into msg together with the locale, then read back from msg.
			staticMsgFormat.format(msg,true);
			retFmtText = msg.getFormattedMessage() ;
		}
		finally
		{
			TraceApi.exit(
				traceID,
				Trace.LevelLow,
				0);
		}
		return retFmtText;
	}

	/**
	 * get string text
	 *
	 * Get the raw text of a string in the message bundle provided to the 
	 * nls message handler.
	 *
	 * Throws an NLSException if the string is not found in the message bundle.
	 * 
	 * @param stringID The string ID The specified text is retrieved from the 
	 * message resource bundle whose name and locale were specified when 
	 * instantiating the formatter.
	 *
	 * @return str The string text.
	 * 
	 * @exception NLSException Refer to 
	 * {@link NLSException NLSException} for 
	 * possible return codes.
	 */
	
	public String getStringText(String stringID)  throws NLSException
	{
		int traceID = 16780289;

		//
		// Validate string ID.
		//
		if (stringID == null || stringID.length() < 1)
		{
			NLSException nlsException =
				new NLSException(
					traceID,
					251658377);
			nlsException.getErrorMessage().addArgument("stringID"); //$NON-NLS-1$
			Logger.log(nlsException);
			TraceApi.error(
				traceID,
				Trace.LevelLow,
				1,
				nlsException.getErrorMessage().getMessageCode());
			throw nlsException;
		}
		//
		// Load text for specified string
		//

		try
		{
			// Raw text only: no message ID prefix and no MessageFormat processing, whatever
			// setPrefixMsgID is set to.
			return resBundle.getString(stringID);
		}
		catch (Exception excptn)
		{
			//
			// Error retrieving string of input string id.
			//
			NLSException nlsException =
				new NLSException(
					traceID,
					251658401);
			nlsException.getErrorMessage().addArgument(stringID); 
			nlsException.getErrorMessage().addArgument(resBundleName);
			nlsException.getErrorMessage().addArgument(locale.toString()); 
			nlsException.getErrorMessage().addArgument(0);
			Logger.log(nlsException);
			TraceApi.error(
				traceID,
				Trace.LevelLow,
				2,
				nlsException.getErrorMessage().getMessageCode());
			throw nlsException;
		}
	}

	/**
	 * set NLS message ID
	 *
	 * This method checks whether the specified message ID is null or empty string, 
	 * and tries to load the text with the specified ID from the message 
	 * bundle with the specified name and locale.
     * If the specified message is not available in the resource bundle, an
     * NLSException is thrown.
     *
     * If the specified message contains malformed MessageFormat
     * (java.text.MessageFormat) formatting elements, an IllegalArgumentException
     * is detected and an NLSException is thrown.
	 * -
	 * To create NLS message with more than one numbered arguments use all other
	 * calls to Message Formatter as described in Message Formatter description.
	 *
	 * @param  messageID The message ID.
	 *
	 * @return msgText - loaded message text (but not the formatted message).
	 * 
	 * @exception NLSException - see NLSException for possible 
	 * return codes.
	 */

	public String setMessageID(String messageID) 
		throws NLSException
	{
		int traceID = 16780290;
		// Clearing first means a rejected or missing ID leaves the formatter with no message ID.
		// Later addArgument() or getMessage() calls then throw instead of using the previous
		// message.
		clear();
		//
		// Validate message ID.
		//
		if (messageID == null || messageID.length() < 1)
		{
			NLSException nlsException =
				new NLSException(
					traceID,
					251658377);
			nlsException.getErrorMessage().addArgument("msgID"); //$NON-NLS-1$
			Logger.log(nlsException);
			TraceApi.error(
				traceID,
				Trace.LevelLow,
				1,
				nlsException.getErrorMessage().getMessageCode());
			throw nlsException;
		}

		//
		// Load text for specified message
		//
		try
		{
			String retText = resBundle.getString(messageID);
			msgID = new String(messageID);
			if(prefixMsgID)
			{
				// The ID is prepended before the pattern is parsed, so it becomes part of the
				// MessageFormat pattern. Braces or apostrophes in the ID are interpreted as format
				// syntax. For example, ID "ABC1" with "File {0} missing" gives the pattern "ABC1
				// File {0} missing".
				retText = msgID + " " + retText;
			}	
			msgText = new String(retText);
			msgFormat = new MessageFormat(msgText, locale);
			return (msgText);
		}
		catch (IllegalArgumentException argException)
		{
			//
			// Error parsing input string.
			//
			NLSException nlsException =
				new NLSException(
					traceID,
					251658399);
			nlsException.getErrorMessage().addArgument(messageID);
			nlsException.getErrorMessage().addArgument(resBundleName);
			nlsException.getErrorMessage().addArgument(locale.toString()); 
			nlsException.getErrorMessage().addArgument(0);
			Logger.log(nlsException);
			TraceApi.error(
				traceID,
				Trace.LevelLow,
				2,
				nlsException.getErrorMessage().getMessageCode());
			throw nlsException;
		}
		catch (Exception excptn)
		{
			//
			// Error retrieving string of input string id.
			//
			NLSException nlsException =
				new NLSException(
					traceID,
					251658401);
			nlsException.getErrorMessage().addArgument(messageID); 
			nlsException.getErrorMessage().addArgument(resBundleName);
			nlsException.getErrorMessage().addArgument(locale.toString()); 
			nlsException.getErrorMessage().addArgument(0);
			Logger.log(nlsException);
			TraceApi.error(
				traceID,
				Trace.LevelLow,
				3,
				nlsException.getErrorMessage().getMessageCode());
			throw nlsException;
		}
	}

	/**
	 * Get message ID.
	 *
	 * Method getMessageID retrieves the current message identifier of a message
	 * under construction using this formatter.
	 *
	 * Method returns null if no message ID is being constructed.
	 *
	 * @return msgID - current message ID.
	 */
	public String getMessageID()
	{
		int traceID = 16780291;
		// An empty msgID means no message is set: clear() resets it to empty and setMessageID()
		// rejects empty IDs.
		if(msgID.length() < 1)
		{
			return(null);
		}
		else
		{
			return (msgID);
		}
	}

	/**
	 * Add a message argument of type bytes, into the message format elements, and format message.
	 *
	 * Method addArgument adds an argument to the message identifier being
	 * constructed. The method converts argument to a string using the specified
	 * decoding type, and assigns the string to argument of element 'n' in the
	 * message format pattern, where n=number of arguments added so far + 1.
	 * Method then formats message and stores this text in the object and returns 
	 * the formatted text.
	 * If the argument is null, empty, or argLen is not positive, an empty
	 * string is added.
	 * Method throws an NLSException if the string conversion is not supported
	 * for the specified decoding format.
	 *
	 * If a message contains placeholders which do not represent strings
	 * (i.e. formatting elements for numeric or date types) arguments will not be
	 * converted to the type required for these elements, the methods addArgument 
	 * and format will throw NLSExceptions.
	 *
	 * @param arg - Argument to be added, as byte array.
	 * @param argLen - Number of bytes to add from the byte array.
	 * @param decoding - Decoding scheme of argument.
	 * 		If null or empty, the platform's default charset will be used.
	 * @return - the formatted message text.
	 * @exception NLSException - see NLSException for
	 *			possible return codes.
	 *
	 */
	public String addArgument(byte[] arg, int argLen, String decoding)
		throws NLSException
	{
		int traceID = 16780292;
		//
		// Validate argument and argument length
		//
		if(arg != null && arg.length > 0 && argLen > 0)
		{
			int len = argLen;
			// argLen is clamped to the array size. For example, argLen 10 with a 4-byte array
			// decodes 4 bytes.
			if(argLen > arg.length)
			{
				len = arg.length;
			}
			//
			// Validate decoding scheme.
			//
			if(decoding == null || decoding.length() < 1)
			{
				// A null or empty decoding name uses the platform default charset, so the result
				// can differ between machines.
				addMessageArg(new String(arg, 0, len));
			}
			else
			{
				try
				{
					addMessageArg(new String(arg, 0, len, decoding));
				}
				catch (UnsupportedEncodingException excptn)
				{
					NLSException nlsException =
						new NLSException(
							traceID,
							251658398);
					nlsException.getErrorMessage().addArgument(decoding);
					Logger.log(nlsException);
					TraceApi.error(
						traceID,
						Trace.LevelLow,
						1,
						nlsException.getErrorMessage().getMessageCode());
					throw nlsException;
				}
			}
		}
		else
		{
			//
			// Add an empty string to argument message list.
			//
			addMessageArg(new String());
		}

		//
		// Format message
		//
		return ( format ()) ;
	}

	/**
	 * Add message argument of type String, into the message format elements, and format message.
	 *
	 * Method addArgument adds an argument to the message identifier being
	 * constructed. The method assigns the string to argument of element 'n' in the
	 * message format pattern, where n=number of arguments added so far + 1.
	 * A null argument is added as an empty string.
	 * Method then formats message and stores this text in the object and returns 
	 * the formatted text.
	 *
	 * If a message contains placeholders which do not represent strings
	 * (i.e. formatting elements for numeric or date types) arguments will not be
	 * converted to the type required for these elements, the methods addArgument 
	 * and format will throw NLSExceptions.
	 *
	 * @param arg - Argument to be added (String type).
	 * @return - the formatted message text.
	 * @exception NLSException - see NLSException for
	 *			possible return codes.
	 *
	 * @see MessageFormat
	 */
	public String addArgument(String arg) 
		throws NLSException
	{
		int traceID = 16780293;
		//
		// Validate argument
		//
		if(arg == null)
		{
			addMessageArg(new String());
		}
		else
		{
			addMessageArg(new String(arg));
		}

		//
		// Format message
		//
		return ( format ()) ;
	}
	
	/**
	 * Add message argument of type byte (with a signed value in the range -128 to 127) 
	 * into the message format elements, and format message.
	 *
	 * @param arg - Argument to be added (byte type).
	 * @return - the formatted message text.
	 * @exception NLSException - see NLSException for
	 *			possible return codes.
	 */
	public String addArgument(byte arg) 
		throws NLSException
	{
		int traceID = 16780294;
		// All integral overloads widen to long, so MessageFormat always receives a Long for them
		// and formats them the same way.
		return (addArgument((long) arg));
	}
	
	/**
	 * Add message argument of type short into the message format elements, 
	 * and format message.
	 *
	 * @param arg - Argument to be added (short type).
	 * @return - the formatted message text.
	 * @exception NLSException - see NLSException for
	 *			possible return codes.
	 */
	public String addArgument(short arg) 
		throws NLSException
	{
		int traceID = 16780295;
		return (addArgument((long) arg));
	}
	
	/**
	 * Add message argument of type int into the message format elements, 
	 * and format message.
	 *
	 * @param arg - Argument to be added (integer type).
	 * @return - the formatted message text.
	 * @exception NLSException - see NLSException for
	 *			possible return codes.
	 */
	public String addArgument(int arg) 
			throws NLSException
	{
		int traceID = 16780296;
		return (addArgument((long) arg));
	}
	
	/**
	 * Add message argument of type long into the message format elements, 
	 * and format message.
	 * 
	 * @param arg - Argument to be added (long type).
	 * @return - the formatted message text.
	 * @exception NLSException - see NLSException for
	 *			possible return codes.
	 */
	public String addArgument(long arg) 
		throws NLSException
	{
		int traceID = 16780297;
		addMessageArg(new Long(arg));

		//
		// Format message
		//
		return ( format ()) ;
	}
	
	/**
	 * Add message argument of type float into the message format elements, 
	 * and format message.
	 *
	 * @param arg - Argument to be added (float type).
	 * @return - the formatted message text.
	 * @exception NLSException - see NLSException for
	 *			possible return codes.
	 */
	public String addArgument(float arg) 
		throws NLSException
	{
		int traceID = 16780298;
		// The float is widened to double, which keeps its binary value. For example, 0.1f becomes
		// 0.10000000149011612 before formatting.
		return (addArgument((double) arg));
	}
	
	/**
	 * Add message argument of type double into the message format elements, 
	 * and format message.
	 *
	 * @param arg - Argument to be added (double type).
	 * @return - the formatted message text.
	 * @exception NLSException - see NLSException for
	 *			possible return codes.
	 */
	public String addArgument(double arg) 
		throws NLSException
	{
		int traceID = 16780299;
		addMessageArg(new Double(arg));

		//
		// Format message
		//
		return ( format ()) ;
	}
	
	
	/**
	 * Add message argument of type Date into the message format elements, 
	 * and format message.
	 *
	 * @param arg - Argument to be added (Date type).
	 * 		If null, the current date is used.
	 * @return - the formatted message text.
	 * @exception NLSException - see NLSException for
	 *			possible return codes.
	 */
	public String addArgument(Date arg) 
		throws NLSException
	{
		int traceID = 16780300;
		//
		// Validate argument
		//
		if(arg == null)
		{
			// A null date is replaced by the current time at the moment of the call, not at a
			// later format.
			addMessageArg(new Date());
		}
		else
		{
			// The argument list keeps its own copy, so later changes to the caller's Date do not
			// alter this argument.
			addMessageArg(new Date(arg.getTime()));
		}

		//
		// Format message
		//
		return ( format ()) ;
	}
	
	
	/**
	 * addBinary
	 * 
	 * Formats a binary argument using method formatBinary(byte [] ,int)
	 * (see below).
	 * 
	 * @param buf - Buffer containing the binary.	
	 * @param len - Length to be formatted.
	 * 		Values larger than the length of the buffer are limited to it.
	 * @return - the formatted message text.
	 * @exception NLSException - see NLSException for
	 *			possible return codes.
	 *
	 * 
	 */
	public String addBinary(byte[] buf, int len) 
		throws NLSException
	{
		int traceID = 16780301;
		String argToAdd = formatBinary(buf, len);
		addMessageArg(new String(argToAdd));

		//
		// Format message
		//
		return ( format ()) ;
	}

	/**
	 * addArguments 
	 * 
	 * Utility, based on addArgument, to add an arbitrary number of 
	 * arguments, and format message.
	 * Null elements are added as empty strings.
	 * 
	 * @param argsToAdd - Array to contain arguments to be added 
	 * (probably by caller building array)
	 * @return - the formatted message text.
	 * 
	 * @exception NLSException - see NLSException for
	 *			possible return codes.
	 */
	public String addArguments(Object[] argsToAdd) 
		throws NLSException
	{
		int traceID = 16780302;
		//
		// Validate argument
		//
		int cnt = 0;
		// A null array adds nothing but still formats the message. Null elements become empty
		// strings, and other elements are stored as given, not copied.
		if(argsToAdd != null)
		{
			cnt = argsToAdd.length;
		}
		for (int i = 0; i < cnt; i++)
		{
			//
			// Validate argument
			//
			if(argsToAdd[i] == null)
			{
				addMessageArg(new String());
			}
			else
			{
				// Non-string objects are passed to MessageFormat unchanged, so they must suit the
				// type of the matching format element or formatting throws.
				addMessageArg(argsToAdd[i]);
			}
		}

		//
		// Format message
		//
		return ( format ()) ;
	}

	/**
	 * formatBinary
	 * 
	 * Formats the first len bytes of a buffer as a hexadecimal
	 * literal of the form X'...'.
	 * 
	 * @param buf - Buffer containing the binary.
	 * @param len - Length to be formatted.
	 * 		Values larger than the length of the buffer are limited to it.
	 * @return - the formatted binary, or X'' if buf is null or len is less than 1.
	 */
	public static String formatBinary(byte[] buf, int len)
	{
		int traceID = 16780303;
		if (buf == null || len < 1)
		{
			return new String("X''");
		}
		int cnt = len;
		if (len > buf.length)
		{
			cnt = buf.length;
		}
		StringBuffer buffer = new StringBuffer(cnt + 3);
		buffer.append("X'");
		for (int i = 0; i < cnt; i++)
		{
			// two hex digits per byte, byte taken as unsigned
			buffer.append(Integer.toString((buf[i] & 0xff) + 0x100, 16).substring(1));
		}
		buffer.append("'");
		return buffer.toString();
	}

	/**
	 * getMessage
	 * 
	 * Returns the current message text, formatted with the arguments
	 * added so far.
	 * 
	 * @return - the current message text.
	 * @exception NLSException - if no message ID has been set.
	 */
	public String getMessage() throws NLSException
	{
		int traceID = 16780304;
		// getMessage() only returns the stored text. It does not format again, so it reflects the
		// last addArgument() or addArguments() call.
		if (getMessageID() == null)
		{
			NLSException nlsException =
				new NLSException(
					traceID,
					251658402);
			Logger.log(nlsException);
			TraceApi.error(
				traceID,
				Trace.LevelLow,
				1,
				nlsException.getErrorMessage().getMessageCode());
			throw nlsException;
		}
		return (msgText);
	}

	/**
	 * clear
	 * 
	 * Resets message ID, message text, format and arguments.
	 */
	public void clear()
	{
		int traceID = 16780305;
		msgID = new String();
		msgFormat = null;
		msgText = new String();
		// Clearing the arguments means the next message starts numbering its placeholders at {0}
		// again.
		msgArgs.clear();
	}

	// -------------------------------------------------------------
	// Private data and methods for MessageFormatter class
	// -------------------------------------------------------------
	// default resource bundle name
	private final static String MSGFRM_DEFAULT_RES_BUNDLE_NAME =
		new String("com.ibm.es.oss.message.FFQAdmMsgs");

	private ResourceBundle resBundle = null;					// a loaded resource bundle.
	private String resBundleName = new String();				// name of the resource bundle
																										
	// (i.e. NLS properties file name).
	private Locale locale = null;							// user specified locale (default is null).
	/**
	 * Prefixing is on by default, so loaded text begins with "<messageID> " unless it is turned
	 * off.
	 */
	private boolean prefixMsgID = true;             //defines whether MsgID is added to returned text

	private String msgID = new String();            // text of the message identifier being parsed
	private MessageFormat msgFormat = null;       // current instance of messaFormat
	private String msgText = new String();       // loaded (non formatted) message text
	/**
	 * Arguments are kept in the order added. Position n in this list fills placeholder {n}.
	 */
	private Vector msgArgs = new Vector(6, 2);          // used to concatenate message arguments.
	// -------------------------------------------------------------
	// Private data and methods for MessageFormatter class for static formatter
	private static MessageFormatter	staticMsgFormat = null;
	private static Locale staticLocale = null;

	// -------------------------------------------------------------	
	// getMessageArgsCount
	//
	// get number of message arguments 
	//
	// -------------------------------------------------------------
	private int getMessageArgsCount() 
	{
		int traceID = 16780306;
		return (msgArgs.size());
	}


	// -------------------------------------------------------------
	// format
	//
	/**
	 * Builds message by returning formatted message text 
	 * (with parameters assigned).
	 *
	 * Method format formats the text of the current message ID with the
	 * arguments added so far. If no arguments have been added, the loaded
	 * message text is returned.
	 *
	 * Throws an NLSException if no message ID has been set, or the 
	 * arguments don't fit the message format pattern.
	 *
	 * @return - The formatted NLS message (text). 
	 *           Also, stores formatted text as message text.
	 * 
	 * @exception NLSException - see NLSException for
	 *			possible return codes.
	 *
	 * @see MessageFormat
	 */

	private String format() throws NLSException
	{
		int traceID = 16780307;
		//
		// Validate NLS message ID.
		//
		if (getMessageID() == null)
		{
				NLSException nlsException =
						new NLSException(
								traceID,
								251658402);
				Logger.log(nlsException);
				TraceApi.error(
						traceID,
						Trace.LevelLow,
						1,
						nlsException.getErrorMessage().getMessageCode());
				throw nlsException;
		}

		//
		// If no arguments have been added, return 
		// the loaded message.
		//

		if (getMessageArgsCount() < 1)
		{
			// With no arguments the pattern text is returned as loaded, not run through
			// MessageFormat, so quote escapes such as '' and quoted braces are not resolved until
			// the first argument is added.
			return (msgText);
		}
		else
		{
			//
			// Format message arguments.
			//
			try
			{
                                    //create a buffer to hold the formatted message
                                    StringBuffer msgBuffer= new StringBuffer();
                                                                                            //create a position in the buffer
                                    FieldPosition pos = new FieldPosition(0);
                                    //format the message, which will append to buffer
                                    msgFormat.format(msgArgs.toArray(), msgBuffer, pos);
                                    // msgText is replaced by the formatted result so that
                                    // getMessage() and a later call with no arguments return the
                                    // latest text. The parsed pattern in msgFormat is kept
                                    // unchanged.
                                    msgText = msgBuffer.toString();
				return (msgText);
			}
			catch (IllegalArgumentException argException)
			{
				//
				// Arguments don't fit the MessageFormat pattern.
				//
				NLSException nlsException =
					new NLSException(traceID, 251658399);
				nlsException.getErrorMessage().addArgument(msgID);
				nlsException.getErrorMessage().addArgument(resBundleName); 
				nlsException.getErrorMessage().addArgument(locale.toString()); 
				nlsException.getErrorMessage().addArgument(0);
				Logger.log(nlsException);
				TraceApi.error(
					traceID,
					Trace.LevelLow,
					2,
					nlsException.getErrorMessage().getMessageCode());
				throw nlsException;
			}
		}
	}

	// -------------------------------------------------------------	
	// addMessageArg
	//
	// add an argument to the message arguments list
	//
	// -------------------------------------------------------------
	private void addMessageArg(Object arg)
	{
		int traceID = 16780308;
		msgArgs.add(arg);
	}

	// -------------------------------------------------------------
	// format(msgID, argArray)
	//
	/**
	 * Builds message by retuning formatted message text
	 * described by the message identified by the specified id with specified 
	 * parameter values assigned to MessageFormat format elements. 
	 *
	 * Method format builds and returns formatted message text of the message 
	 * described in the message bundle with the specified id with specified 
	 * parameter values passed in argArray assigned to MessageFormat(java.text.MessageFormat)
	 * format elements. If argArray is null, the loaded text is returned.
	 *
	 * Throws an NLSException if the message ID is empty, 
	 * text for the specified message ID is not found, or it can't be formatted.
	 *
	 * @return - The formatted NLS message (text). 
	 *
	 * @exception NLSException - see NLSException for
	 *			possible return codes.
	 * 
	 * @see MessageFormat
	 */
	private String format(String msgID, Object[] argsArray) throws NLSException
	{
		int traceID = 16780309;

		//
		// Validate NLS message ID.
		//
		if (msgID == null || msgID.length() < 1)
		{
			NLSException nlsException =
				new NLSException(
					traceID,
					251658377);
			nlsException.getErrorMessage().addArgument("msgID"); //$NON-NLS-1$
			Logger.log(nlsException);
			TraceApi.error(
				traceID,
				Trace.LevelLow,
				1,
				nlsException.getErrorMessage().getMessageCode());
			throw nlsException;
		}

		//
		// Load text for specified message
		//

		try
		{
			String text = resBundle.getString(msgID);
			if(prefixMsgID)
			{
				text = msgID + " " + text ;  
			}
			
			//
			// If no arguments are given, return the loaded message.
			//
			if (argsArray == null)
			{
				return (text);
			}
			else
			{
				// A pattern that fails to parse here goes to the outer IllegalArgumentException
				// handler. Only a failure while formatting the arguments reaches the inner
				// handler.
				MessageFormat msgFormatter = new MessageFormat(text, locale);
				//
				// Format message arguments.
				//
				try
				{
                                            //create buffer to hold formatted message
                                            StringBuffer msgBuffer= new StringBuffer();
                                            //create a position in the buffer
                                            FieldPosition pos = new FieldPosition(0);
                                            //format the message, which will append to buffer
                                            msgFormatter.format(argsArray, msgBuffer, pos);

					return (msgBuffer.toString());
				}
				catch (IllegalArgumentException argException)
				{
					//
					// Arguments don't fit the MessageFormat pattern.
					//
					NLSException nlsException =
						new NLSException(traceID, 251658400);
					nlsException.getErrorMessage().addArgument(msgID); 
					nlsException.getErrorMessage().addArgument(resBundleName); 
					nlsException.getErrorMessage().addArgument(locale.toString());
					nlsException.getErrorMessage().addArgument(0);
					Logger.log(nlsException);
					TraceApi.error(
						traceID,
						Trace.LevelLow,
						2,
						nlsException.getErrorMessage().getMessageCode());
					throw nlsException;
				}
			}
		}
		catch (IllegalArgumentException argException)
		{
			//
			// Error parsing input string.
			//
			NLSException nlsException =
				new NLSException(
					traceID,
					251658399);
			nlsException.getErrorMessage().addArgument(msgID);
			nlsException.getErrorMessage().addArgument(resBundleName);
			nlsException.getErrorMessage().addArgument(locale.toString());
			nlsException.getErrorMessage().addArgument(0);
			Logger.log(nlsException);
			TraceApi.error(
				traceID,
				Trace.LevelLow,
				3,
				nlsException.getErrorMessage().getMessageCode());
			throw nlsException;
		}
		catch (Exception excptn)
		{
			//
			// Error retrieving string of input string id.
			//
			NLSException nlsException =
				new NLSException(
					traceID,
					251658401);
			nlsException.getErrorMessage().addArgument(msgID); 
			nlsException.getErrorMessage().addArgument(resBundleName);
			nlsException.getErrorMessage().addArgument(locale.toString());
			nlsException.getErrorMessage().addArgument(0);
			Logger.log(nlsException);
			TraceApi.error(
				traceID,
				Trace.LevelLow,
				4,
				nlsException.getErrorMessage().getMessageCode());
			throw nlsException;
		}
	}

}
