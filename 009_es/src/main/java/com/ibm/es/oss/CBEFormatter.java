package com.ibm.es.oss;

import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;
import com.ibm.es.oss.message.Codes;

/*
 * Class: CBEFormatter Function: Serializer for converting messages to and from
 * an XML CBE (CommonBaseEvent).
 */
public class CBEFormatter extends DefaultHandler {
	
	public CBEFormatter() throws NLSException, CBEFormatterException {
		// Messages are produced in the JVM default locale.
		this(Locale.getDefault());
	}
	
	//*********************************************************************************400000-399999
	//* Function: Constructor
	//*----------------------------------------------------------------
	//* Input:	messageLocale	the message locale for exported messages
	//*********************************************************************************399999-400000
	public CBEFormatter(Locale messageLocale) throws NLSException, CBEFormatterException {
	
	    // Runs before the formatters are built. formatterLocale is already Locale.US at this point
	    // because field initializers run before the constructor body.
	    setMessageLocale(messageLocale);
	    
	    // Create the date formatter. It is specified in GMT.
	     simpleDateFormat = new SimpleDateFormat(
	    		"yyyy-MM-dd'T'HH:mm:ss",formatterLocale);
	    // Dates are written and read in GMT with this one formatter, so creationTime does not
	    // depend on the host time zone and round-trips. The pattern has no milliseconds field.
	    TimeZone timeZone = TimeZone.getTimeZone("GMT");
	    simpleDateFormat.setTimeZone(timeZone);
	    
	    // Create the number formatters.
	    decimalFormat = new DecimalFormat("#");
	    // Twenty optional fraction digits are more than a double needs to be written exactly, so
	    // formatting does not round the mantissa. Both number formatters use the fixed US
	    // formatter locale, so the message locale never changes digits or the decimal separator.
	    decimalFormatScientific = new
	    		DecimalFormat("#.####################E0");
	    
	    // Grouping is turned off so that numbers are written as plain digits, for example
	    // "1026950327000" and not "1,026,950,327,000". The same formatters parse them back.
	    decimalFormat.setGroupingUsed(false);
	    decimalFormatScientific.setGroupingUsed(false);
	    
	    // Format infinity as the largest double.
	    String infinitySymbol = decimalFormatScientific.format(Double.MAX_VALUE);
	    DecimalFormatSymbols decimalFormatSymbols =
	    		new DecimalFormatSymbols(formatterLocale);
	   
	    // Infinity is given the same text that Double.MAX_VALUE formats to, so an infinite
	    // argument and Double.MAX_VALUE produce identical output. When that text is parsed it
	    // matches the infinity symbol first, which is why endElement maps infinities back to
	    // Double.MAX_VALUE.
	    decimalFormatSymbols.setInfinity(infinitySymbol);
	    decimalFormatScientific.setDecimalFormatSymbols(decimalFormatSymbols);
	    
	    // Create the XML parser factory.
	    try {
	        saxParserFactory = SAXParserFactory.newInstance();
	    }
	    catch (FactoryConfigurationError cause) {
	        // A failure to create the factory is logged and thrown as CBEFormatterException, so
	        // the constructor never leaves saxParserFactory null.
	        CBEFormatterException cbeFormatterException =
	            new CBEFormatterException(16779905,cause);
	        Logger.log(cbeFormatterException);
	        throw cbeFormatterException;
	    }
	    
	    // Do not resolve external entities in parsed events.
	    try {
	        // If the factory rejects any of these features, the remaining calls in this block are
	        // skipped and parsing goes on with the factory's defaults.
	        saxParserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
	        saxParserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	        saxParserFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
	    }
	    catch (Exception ignored) {
	    }
	}
	//*********************************************************************************400000-399999
	//* Function: setMessageLocale
	//*	Set the locale for produced messages.
	//*----------------------------------------------------------------
	//* Input:	messageLocale	the message locale to set
	//*********************************************************************************399999-400000
	public void setMessageLocale(Locale messageLocale) {
		
		// If no message locale is specified, use the current one.
		
		if (null==messageLocale) {
			// A null locale falls back to the JVM default locale at the time of the call.
			this.messageLocale = Locale.getDefault();
		}
	    
		else {
			this.messageLocale = messageLocale;
		}
	}
	//*********************************************************************************400000-399999
	//* Function:  format
	//*	Writes a message as an XML "CommonBaseEvent".
	//* Input:  message the message to format
	//* Output: the formatted message.
	//*********************************************************************************399999-400000
	public String format(Message message) throws NLSException {

	    int    ii   =   0;
	    Object arg = null;
	    
	    // Create a tagger that builds the CBE.
	    
	    XMLTagger tagger = new XMLTagger ();
	    // The element is left open so that the attributes below can be written into its start tag.
	    tagger.openStartElement (CONSTANT_STRING_CommonBaseEvent);
	    
	    // Format CBE parameters.
	    
	    Date createDate = message.getCreateDate();
	    
	    long createTime = createDate.getTime();
	    
	    tagger.writeAttr (CONSTANT_STRING_creationTime,
	    	simpleDateFormat.format(createDate));
	    
	    tagger.writeAttr (CONSTANT_STRING_extensionName,
	    	CONSTANT_STRING_MessageTokenEvent);
	    
	    int severity = severityValue (message.getMessageLevel());
	    tagger.writeAttr (CONSTANT_STRING_severity,decimalFormat.format(
	    	(long)severity));
	    
	    // Format the message and save it.
	    
	    tagger.writeAttr (CONSTANT_STRING_msg,
	    	MessageFormatter.format (message,messageLocale));
	    
	    // Ends the CommonBaseEvent start tag, so the child elements follow as content.
	    tagger.closeTag ();
	    
	    // Tag the source component.
	    
	    tagSourceComponentId (tagger,message);
	    
	    // Tag the msgDataElement.
	    
	    tagMsgDataElement (tagger,message);
	    
	    // Get the extended data and tag the extended data elements.
	    
	    int messageArgsCount = message.getMessageArgsCount();
	    Object messageArgs[] = message.getMessageArgs ();
	    
	    // The loop reads only getMessageArgsCount() entries, so the argument array must hold at
	    // least that many.
	    for (ii=0; ii<messageArgsCount; ii++) {
	        arg = messageArgs[ii];
	        tagExtendedDataElement (tagger,arg);
	    }
	    
	    tagger.endElement (CONSTANT_STRING_CommonBaseEvent);
	    
	    // We should have a valid CBE. Return it as an XML string.
	    
	    return tagger.getXML ();
	}
	//*********************************************************************************400000-399999
	//* Function:  formatUTF8
	//*	Writes a message as an XML "CommonBaseEvent" in UTF-8.
	//* Input:  message the message to format
	//* Output: the formatted message.
	//*********************************************************************************399999-400000
	byte[] formatUTF8(Message message) throws NLSException,IOException {
		
		UnsupportedEncodingException cause = null;
		
		try {
			// UTF-8 is always supported by the Java platform, so the code after this block runs
			// only if getBytes throws.
			return format(message).getBytes("UTF-8");
		}
		catch (UnsupportedEncodingException anExcep) {
			cause = anExcep;
		}
		
	    // The cause is attached to the wrapped exception, which is logged before it is thrown.
	    IOException ioException = new IOException(16779909,
	    	cause);
	    Logger.log(ioException);
	    throw ioException;
	}
	//*********************************************************************************400000-399999
	//* Function: parse
	//*	Fills in a message from an XML "CommonBaseEvent".
	//* Input:  message the message to fill in.
	//*         xmlString a string containing an XML CBE.
	//*********************************************************************************399999-400000
	public void parse(Message message,String xmlString) throws
			CBEFormatterException,IOException {
		
	    // The extra message is created once and reused. clear() empties it at the start of every
	    // parse. This object and the other parse fields hold state for one parse at a time, so an
	    // instance must not parse or format from two threads at once. SimpleDateFormat alone
	    // already rules that out.
	    if (null==parseMessageExtra) {
	        parseMessageExtra = new Message ();
	    }
	    
	    parseMessageExtra.clear ();
	    parseMessage = message;
	    
	    StringReader  message_reader  = new StringReader (xmlString);
	    
	    // Parse utilizing an instance of the SAX Parser.
	    
	    try {
	        
	        InputSource input_source = new InputSource (message_reader);
	        
	        // Set the default exception to none and that we are not done yet.
	        
	        parseMessageException = null;
	        // Both flags must be reset before every parse. Otherwise an error or a completed parse
	        // from an earlier call would make this parse ignore all events.
	        parseMessageDone = false;
	        
	        // Create a parser and parse the message.
	        
	        SAXParser saxParser = saxParserFactory.newSAXParser ();
	        // A new parser is made for each call, while the factory settings from the constructor
	        // are shared.
	        saxParser.parse (input_source,this);
	        
	        // If an exception occurred, throw it.
	        
	        if (null!=parseMessageException) {
	            // Handler methods cannot throw checked CBEFormatterException through SAX, so they
	            // record it and it is thrown here after the parser returns.
	            throw parseMessageException;
	        }
	    }
	    catch (java.io.IOException ioException) {
	        IOException ioException2 = new IOException(
	            16779910,ioException);
	        Logger.log(ioException2);
	        throw ioException2;
	    }
	    catch (SAXException saxException) {
	    	CBEFormatterException cbeFormatterException = new CBEFormatterException(
	            16779910,saxException);
	        Logger.log(cbeFormatterException);
	        throw cbeFormatterException;
	    }
	    catch (ParserConfigurationException confexcep) {
	        
	    	CBEFormatterException cbeFormatterException =
	    			new CBEFormatterException(16779910,confexcep);
	        
	        Logger.log(cbeFormatterException);
	        throw cbeFormatterException;
	    }
	}
	//*********************************************************************************400000-399999
	//* Function: parseUTF8
	//*	Fills in a message from an XML "CommonBaseEvent" UTF-8 encoded.
	//* Input:  message the message to fill in.
	//*         utf8xml a string containing an XML CBE encoded in UTF-8.
	//*********************************************************************************399999-400000
	public void parseUTF8(Message message,byte []utf8xml)
			throws CBEFormatterException,IOException {
		
	    try {
	        // The bytes are decoded as UTF-8 before parsing, and parse reads a character stream.
	        // Any encoding named in the XML declaration therefore plays no part in decoding.
	        String srtxml=new String(utf8xml, "UTF-8" );
		    parse(message,srtxml);
	    }
	    catch (UnsupportedEncodingException e) {
	    	IOException ioException = new IOException(
	    		16779911,e);
	    	Logger.log(ioException);
	    	throw ioException;
	    }
	}
	//*********************************************************************************400000-399999
	//* Property Section - Formatting
	//*********************************************************************************399999-400000
	
	//*********************************************************************************400000-399999
	//* Property: formatterLocale
	//* 	Locale for formatting
    //*	Used for the date and number formatters.
	//*********************************************************************************399999-400000
	private Locale formatterLocale = Locale.US;
	
	//*********************************************************************************400000-399999
	//* Property: messageLocale
	//*	The current message locale used for produced messages.
	//*********************************************************************************399999-400000
	private Locale messageLocale = null;
	
	//*********************************************************************************400000-399999
	//* Property: simpleDateFormat
	//*	The SimpleDateFormat object is not thread-safe.
	//*********************************************************************************399999-400000
	
	private SimpleDateFormat simpleDateFormat = null;
	
	//*********************************************************************************400000-399999
	//* Property: decimalFormat
    //*	The DecimalFormat is formatting integers: long values and dates as
    //*	milliseconds.
	//*********************************************************************************399999-400000
	private DecimalFormat decimalFormat = null;
	
	//*********************************************************************************400000-399999
	//* Property: decimalFormatScientific
	//*	Format a double in scientific format rather than standard format, as the
    //*	mantissa may have more digits than can be represented as a mantissa of a
    //*	long.
    //* 	Using scientific format allows greater precision and a larger range.
    //* 	The maximum size of the mantissa is 20 digits.
	//*********************************************************************************399999-400000
	private DecimalFormat decimalFormatScientific = null;
	
	
	//*********************************************************************************400000-399999
	//* Property Section - Parsing
	//*********************************************************************************399999-400000
	
	//*********************************************************************************400000-399999
	//* Property: parseMessageLevel
	//*	The message level parsed by the parser.
	//*********************************************************************************399999-400000
	private Message.Level parseMessageLevel = Message.LevelError;
	
	//*********************************************************************************400000-399999
	//* Property: parseMessage
	//* The message that is to be filled in.
	//*********************************************************************************399999-400000
	private Message parseMessage = null;
	
	//*********************************************************************************400000-399999
	//* Property: parseMessageExtra
	//*An additional message used to hold values not transferred to the incoming
    //*parameter message.
	//*********************************************************************************399999-400000
	private Message parseMessageExtra = null;
	
	//*********************************************************************************400000-399999
	//* Property: parseMessageInValues - Are we currently in the value tag?
	//*	The message is extracted from the XML using the values tagged element.
	//*This records that the parser is in the values block.
	//*********************************************************************************399999-400000
	private boolean parseMessageInValues = false;
	
	//*********************************************************************************400000-399999
	//* Property: parseMessageTokenType - the current message token type
	//*	The type attribute of the current extended data element.
	//*********************************************************************************399999-400000
	private String parseMessageTokenType = null;
	
	//*********************************************************************************400000-399999
    //* Property: parseMessageTokenValue - the current message token value
	//*	The value text from the parsed XML.
	//*********************************************************************************399999-400000
	private String parseMessageTokenValue = null;
	
	//*********************************************************************************400000-399999
	//* Property: saxParserFactory
	//*	The SAX XML parser factory object.
	//*********************************************************************************399999-400000
	private SAXParserFactory saxParserFactory = null;
	
	//*********************************************************************************400000-399999
	//* Property: parseMessageException
	//* 	The parse exception being thrown to the caller of "parse".
    //* 	Thrown on return from parsing instead of generating the exception within
	//* SAX.
	//*********************************************************************************399999-400000
	private CBEFormatterException parseMessageException = null;
	
	//*********************************************************************************400000-399999
	//* Property: parseMessageDone
	//* 	Parsing is completed. Once this value is set, additional parsing is
    //*	ignored.
	//****************************************************************************
	private boolean parseMessageDone = false;
	
	
	//*********************************************************************************400000-399999
	//* Section: Constant Strings
	//*********************************************************************************399999-400000
	
	//*********************************************************************************400000-399999
	//* Names of XML tags and values parsed and emitted.
	//*********************************************************************************399999-400000
	private static final String CONSTANT_STRING_CommonBaseEvent =
			"CommonBaseEvent";
	private static final String CONSTANT_STRING_creationTime =
			"creationTime";
	private static final String CONSTANT_STRING_extensionName =
			"extensionName";
	private static final String CONSTANT_STRING_MessageTokenEvent =
			"MessageTokenEvent";
	private static final String CONSTANT_STRING_msg =
			"msg";
	private static final String CONSTANT_STRING_severity =
			"severity";
	private static final String CONSTANT_STRING_sourceComponentId =
			"sourceComponentId";
	private static final String CONSTANT_STRING_component =
			"component";
	private static final String CONSTANT_STRING_componentIdType =
			"componentIdType";
	private static final String CONSTANT_STRING_ProductName =
			"ProductName";
	private static final String CONSTANT_STRING_subComponent =
			"subComponent";
	private static final String CONSTANT_STRING_instanceId =
			"instanceId";
	private static final String CONSTANT_STRING_location =
			"location";
	private static final String CONSTANT_STRING_locationType =
			"locationType";
	private static final String CONSTANT_STRING_Hostname =
			"Hostname";
	private static final String CONSTANT_STRING_processId =
			"processId";
	private static final String CONSTANT_STRING_threadId =
			"threadId";
	private static final String CONSTANT_STRING_msgDataElement =
			"msgDataElement";
	private static final String CONSTANT_STRING_msgLocale =
			"msgLocale";
	private static final String CONSTANT_STRING_msgId =
			"msgId";
	private static final String CONSTANT_STRING_msgIdType =
			"msgIdType";
	private static final String CONSTANT_STRING_extendedDataElements =
			"extendedDataElements";
	private static final String CONSTANT_STRING_name =
			"name";
	private static final String CONSTANT_STRING_messageToken =
			"messageToken";
	private static final String CONSTANT_STRING_type =
			"type";
	private static final String CONSTANT_STRING_long =
			"long";
	private static final String CONSTANT_STRING_double =
			"double";
	private static final String CONSTANT_STRING_string =
			"string";
	private static final String CONSTANT_STRING_dateTime =
			"dateTime";
	private static final String CONSTANT_STRING_values =
			"values";
	
	//*********************************************************************************400000-399999
	//* Product name written as the source component.
	//*********************************************************************************399999-400000
	private static final String CONSTANT_VALUE_PRODUCT_NAME = "DB2 II Enterprise Search";
	
	//*********************************************************************************400000-399999
	//* Message Id type for messages encoded in the CBE.
	//*********************************************************************************399999-400000
	private static final String CONSTANT_VALUE_MSG_ID_TYPE = "IBM3.1.4.1";
	
	//*********************************************************************************400000-399999
	//* Additional Message Bundle for products.
	//*********************************************************************************399999-400000
	private static final String CONSTANT_VALUE_FALLBACK_BUNDLE_NAME = "FFQAdmMsgs";
	
	//*********************************************************************************400000-399999
	//* Separator for encoded or joined values.
	//*********************************************************************************399999-400000
	private static final char CONSTANT_CHAR_SEPARATOR = '|';
	
	//*********************************************************************************400000-399999
	//* Constants: Bit Masks.
	//*********************************************************************************399999-400000
	private static final int CONSTANT_BIT_0 = 1;
	private static final int CONSTANT_BIT_1 = 2;
	private static final int CONSTANT_BIT_2 = 4;
	private static final int CONSTANT_BIT_3 = 8;
	private static final int CONSTANT_BIT_4 = 16;
	private static final int CONSTANT_BIT_5 = 32;
	private static final int CONSTANT_BIT_6 = 64;
	
	//*********************************************************************************400000-399999
	//* Function: severityValue
	//*	Convert a message severity level to a value for CBE severity.
    //*	Internally, only three levels of severity are used: informational,
    //*	warning, and error. Any other level becomes 60.
    //*	+INFO     10
    //*	+WARNING  30
    //*	+SEVERE   50
	//* Input:		the severity level to convert
    //*	********************************************************************************
	//* Output: severity   the severity value to output.
	//*********************************************************************************399999-400000
	private static int severityValue (Message.Level severityLevel) {
	    
		// Null or any level other than the three listed becomes 60. Reading it back with toLevel
		// yields an error level.
		int severity = 60;
	    
		if (severityLevel == Message.LevelInformational) {
	        severity = 10;
	    }
	    else {
	    	if (severityLevel == Message.LevelWarning) {
	            severity = 30;
	        }
	        else {
	        	if (severityLevel == Message.LevelError) {
	                severity = 50;
	            }
	        }
	    }
	    
	    return severity;
	}
	//*********************************************************************************400000-399999
	//* Function: toLevel
	//*	Convert a CBE severity value to a Message Level.
	//*********************************************************************************399999-400000
	private static Message.Level toLevel (int severity) {
	    
		Message.Level severityLevel = Message.LevelInformational;
	    
		// Ranges: below 30 is informational, 30 to 49 is warning, and 50 or more is error. For
		// example, 10 gives informational, 30 gives warning, and both 50 and 60 give error.
		if      (severity < 30)		severityLevel = Message.LevelInformational;
	    else if (severity < 50) 	severityLevel = Message.LevelWarning;
	    else                    	severityLevel = Message.LevelError;
	    
	    return severityLevel;
	}
	//*********************************************************************************400000-399999
	//* Function: constructSubComponent
	//*	Pack up all the subcomponent significances into a string.
	//* Input:	message - the message to be formatted as an event
    //*	********************************************************************************
	//* Output:	a concatenated string
	//*********************************************************************************399999-400000
	private String constructSubComponent (Message message) {
	    
		StringBuffer  subComponent   = new StringBuffer (100);
	    long functionId = 0;
	    long lineNumber = 0;
	    long messageCode = 0;
	    long createTime = 0;
	                
	    // The field order must match parseSubComponent:
	    // collectionID|filename|functionId|lineNumber|messageCode|createTime.
	    subComponent.append (message.getCollectionID());
	    subComponent.append (CONSTANT_CHAR_SEPARATOR);
	    
	    subComponent.append (message.getFileName());
	    subComponent.append (CONSTANT_CHAR_SEPARATOR);
	    
	    functionId = message.getFunctionID();
	    subComponent.append (decimalFormat.format(functionId));
	    subComponent.append (CONSTANT_CHAR_SEPARATOR);
	    
	    lineNumber = message.getLineNumber ();
	    subComponent.append (decimalFormat.format(lineNumber));
	    subComponent.append (CONSTANT_CHAR_SEPARATOR);
	    
	    messageCode = message.getMessageCode ();
	    subComponent.append (decimalFormat.format(messageCode));
	    subComponent.append (CONSTANT_CHAR_SEPARATOR);
	    
	    // The full creation time in milliseconds travels here because creationTime drops the
	    // milliseconds. For example, 1026950327123 ms is written as creationTime with second
	    // precision, but as "1026950327123" in this field.
	    createTime = message.getCreateDate().getTime();
	    subComponent.append (decimalFormat.format(createTime));
	    
	    return subComponent.toString ();
	}
	//*********************************************************************************400000-399999
	//* Function: tagSourceComponentId
	//*	Write out the sourceComponentId tagged element.
    //* <sourceComponentId
    //* 	component="DB2 II Enterprise Search"
    //* 	componentIdType="ProductName"
    //* 	instanceId="sessionID"
    //* 	subComponent=
    //*	collectionID|filename|functionId|lineNumber|messageCode|createTime
    //* 	location="hostName"
    //* 	locationType="Hostname"
    //* 	processId="processId"
    //* 	threadId="threadId"
    //*/
	//* Input:  tagger -     the XML string builder to use
    //*	********************************************************************************
	//* Input:  message - the message to format
	//*********************************************************************************399999-400000
	private void tagSourceComponentId(XMLTagger  tagger, Message message) {
	    
	    tagger.openStartElement (CONSTANT_STRING_sourceComponentId);
	    tagger.writeAttr (CONSTANT_STRING_component,
	        CONSTANT_VALUE_PRODUCT_NAME);
	    
	    tagger.writeAttr (CONSTANT_STRING_componentIdType,
	            CONSTANT_STRING_ProductName);
	    
	    tagger.writeAttr (CONSTANT_STRING_instanceId,
	            message.getSessionID());
	    
	    tagger.writeAttr (CONSTANT_STRING_subComponent,
	            constructSubComponent (message));
	    
	    tagger.writeAttr (CONSTANT_STRING_location,
	            message.getHostName());
	    
	    tagger.writeAttr (CONSTANT_STRING_locationType,
	            CONSTANT_STRING_Hostname);
	    
	    int intvalue = message.getProcessID();
	    tagger.writeAttr (CONSTANT_STRING_processId, decimalFormat.format(intvalue));
	    
	    intvalue = message.getThreadID ();
	    tagger.writeAttr (CONSTANT_STRING_threadId, decimalFormat.format(intvalue));
	    
	    // Close the element as an empty element.
	    tagger.writeText ("/",false);
	    tagger.closeTag ();
	}
	
	//*********************************************************************************400000-399999
	//* Function: tagMsgDataElement
	//*	Write out the msgDataElement tagged element.
    //*<msgDataElement
    //* 	msgLocale="language-country">
    //* 	<msgId>messageID</msgId>
    //* 	<msgIdType>IBM3.1.4.1</msgIdType>
    //* </msgDataElement>
	//* Input:  tagger -     the XML string builder to use
	//* Input:  message - the message to format
	//*********************************************************************************399999-400000
	private void tagMsgDataElement (XMLTagger  tagger,Message message) {
	    
	    tagger.openStartElement (CONSTANT_STRING_msgDataElement);
	    
	    // The locale is written as language and country joined by "-". Locale.ENGLISH has no
	    // country, so it gives "en-". The parser does not read this attribute back.
	    tagger.writeAttr (CONSTANT_STRING_msgLocale,
	    		messageLocale.getLanguage()+"-"+messageLocale.getCountry());
	    
	    tagger.closeTag ();
	    
	    tagger.openStartElement (CONSTANT_STRING_msgId);
	    tagger.closeTag ();
	    tagger.writeText (message.getMessageID(),false);
	    tagger.endElement (CONSTANT_STRING_msgId);
	    
	    tagger.openStartElement (CONSTANT_STRING_msgIdType);
	    tagger.closeTag ();
	    tagger.writeText (CONSTANT_VALUE_MSG_ID_TYPE,false);
	    tagger.endElement (CONSTANT_STRING_msgIdType);
	    
	    tagger.endElement (CONSTANT_STRING_msgDataElement);
	}
	
	//*********************************************************************************400000-399999
	//* Function: tagExtendedDataElement
	//*	Write out the extendedDataElement tagged element.
    //*<extendedDataElements
	//* 	name="messageToken"
    //* 	type="string or other" >
	//*<values>value</values>
    //*</extendedDataElements>
	//* Input:
    //*	<message>
    //* .	<tagger>  - the XML string builder to use
	//*.	<arg>     - the argument being formatted into XML
    //*	</message>
	//*********************************************************************************399999-400000
	private void tagExtendedDataElement(XMLTagger  tagger,Object arg) {
	    
	    String  argType   =   null;
	    String  argValue   =   null;
	    String  argSubType   =   CONSTANT_STRING_string;
	    
	    // Write the message sequence and token value.
	    
	    tagger.openStartElement (CONSTANT_STRING_extendedDataElements);
	    tagger.writeAttr (CONSTANT_STRING_name,
	            CONSTANT_STRING_messageToken);
	    
	    // Work out the string value and the type attribute of the value.
	    
	    if (arg instanceof Date) {
	        // Date is tested before Number, so a date is written as its epoch milliseconds with
	        // type dateTime.
	        Date dateValue = (Date) arg;
	        argValue = decimalFormat.format (dateValue.getTime());
	        argType = CONSTANT_STRING_dateTime;
	    }
	    else {
	        
	        if (arg instanceof Number) {
	            
	            // Distinguish between float/double and integer value cases.
	            // Note: 'float' quantities are written as 'double' quantities.
	            
	            if (arg instanceof Double||arg instanceof Float||arg instanceof BigDecimal) {
	            	
	            	Number numberValue = (Number) arg;
	                // Float and BigDecimal go through doubleValue(). They are read back as Double,
	                // and a BigDecimal keeps only the precision a double can hold.
	                argValue = decimalFormatScientific.format (numberValue.doubleValue());
	                argType = CONSTANT_STRING_double;
	            }
	            else {
	            	// Every other Number, including Short and Integer, is written through
	            	// longValue() with type long.
	            	Number numberValue = (Number) arg;
	                
	                // Note: Integral quantities are written as 'long' quantities.
	                
	                argValue = decimalFormat.format (numberValue.longValue());
	                argType = CONSTANT_STRING_long;
	            }
	        }
	        else if (arg instanceof String) {
	            argValue = (String) arg;
	            argType = CONSTANT_STRING_string;
	        }
	        else {
	            
	        	// Any other object is written as its string form.
	            argValue = arg.toString ();
	            argType = CONSTANT_STRING_string;
	        }
	    }
	    
	    tagger.writeAttr (CONSTANT_STRING_type,
	            argType);
	    tagger.closeTag();
	    
	    // The whole value is written into a single <values/> section.
	    
	    tagger.openStartElement (CONSTANT_STRING_values);
	    tagger.closeTag ();
	    
	    // Only string-typed values are written with the flag set to true. Numeric and date text is
	    // passed with false.
	    if (argType.equals (CONSTANT_STRING_string))  tagger.writeText (argValue,true);
	    else                     						 tagger.writeText (argValue,false);
	    
	    tagger.endElement (CONSTANT_STRING_values);
	    tagger.endElement (CONSTANT_STRING_extendedDataElements);
	}
	
	//*********************************************************************************400000-399999
	//* Function: characters
	//*	This method receives notification of character data inside an element.
	//*********************************************************************************399999-400000
	public void characters(char[] chars,int start,int length) {
	    
	    if (null==parseMessageException && !parseMessageDone) {
	        if (parseMessageInValues) {
	            // SAX may deliver the text of one element in several chunks, so the chunks are
	            // appended. Text is collected only between a recognised <values> start and its
	            // end; startElement resets it to "" at that start.
	            parseMessageTokenValue = parseMessageTokenValue + (new String (chars,start,length));
	        }
	    }
	}
	//*********************************************************************************400000-399999
	//* Function: startElement
	//*	This method receives notification of the beginning of an element.
	//*********************************************************************************399999-400000
	public void startElement(String namespaceURI,String saxLocalName,String qualifiedName,Attributes Attributes) {
	    
	    if (null==parseMessageException && !parseMessageDone) {
	        try {
	            
	        	// Elements are matched by qualified name, so a namespace prefix on a tag would
	        	// stop it from being recognised.
	        	if (qualifiedName.equals(CONSTANT_STRING_CommonBaseEvent))
	            	parseCBEElement(Attributes);
	            else if (qualifiedName.equals(CONSTANT_STRING_sourceComponentId))
	            	parseSourceComponentId(Attributes);
	            else if (qualifiedName.equals(CONSTANT_STRING_values)&&null!=parseMessageTokenType) {
	                parseMessageInValues = true;
	                parseMessageTokenValue = "";
	            }
	            else if (qualifiedName.equals(CONSTANT_STRING_extendedDataElements))
	                parseExtendedDataElements (Attributes);
	        }
	        catch (CBEFormatterException ex) {
	            parseMessageException = ex;
	        }
	    }
	}
	//*********************************************************************************400000-399999
	//* Function: endElement
	//*	This method receives notification of the end of an element.
	//*********************************************************************************399999-400000
	public void endElement(String uri,String localName,String qName) {
	    
	    if (null==parseMessageException && !parseMessageDone) {
	        
	    	try {
	            if (parseMessageInValues && qName.equals(CONSTANT_STRING_values)) {
	                parseMessageInValues = false;
	                
	                // parseMessageTokenType is non-null here because parseMessageInValues is set
	                // only when it was non-null. The type names must match exactly the strings
	                // tagExtendedDataElement writes.
	                if (parseMessageTokenType.equals(CONSTANT_STRING_string)) {
	                    parseMessageExtra.addArgument (parseMessageTokenValue);
	                }
	                else if (parseMessageTokenType.equals(CONSTANT_STRING_long)) {
	                    // Long values are read back as Long whatever integral type was written.
	                    // For example, a Short or Integer argument comes back as a long.
	                    Number number_value = decimalFormat.parse(parseMessageTokenValue);
	                    parseMessageExtra.addArgument(number_value.longValue());
	                }
	                else if (parseMessageTokenType.equals(CONSTANT_STRING_double)) {
	                    // Values beyond the range of a double are clamped to it.
	                    double number_value = decimalFormatScientific.parse(parseMessageTokenValue).doubleValue();
	                    
	                    // Because the infinity symbol equals the text of Double.MAX_VALUE, parsing
	                    // a written Double.MAX_VALUE returns infinity. These branches turn it back
	                    // into plus or minus Double.MAX_VALUE, so the value read matches the value
	                    // written.
	                    if (number_value==Double.POSITIVE_INFINITY||number_value>Double.MAX_VALUE)
	                        number_value =  Double.MAX_VALUE;
	                    else if (number_value==Double.NEGATIVE_INFINITY||number_value<-Double.MAX_VALUE)
	                    	number_value =  -Double.MAX_VALUE;
	                    
	                    parseMessageExtra.addArgument(number_value);
	                }
	                else if (parseMessageTokenType.equals(CONSTANT_STRING_dateTime)) {
	                    Number number_value = decimalFormat.parse(parseMessageTokenValue);
	                    // dateTime tokens carry epoch milliseconds, not the creationTime text
	                    // format, so the full millisecond value is restored.
	                    Date dateValue = new Date (number_value.longValue());
	                    parseMessageExtra.addArgument(dateValue);
	                }
	                else {
	                    // An unrecognised type attribute ends the parse. The exception records the
	                    // attribute name and the offending value.
	                    CBEFormatterException exception =
	                            new CBEFormatterException (16779920, Codes.ES_ERR_XML_INVALID_ATTRIBUTE_VALUE);
	                    exception.getErrorMessage ().addArgument (CONSTANT_STRING_type);
	                    exception.getErrorMessage ().addArgument (parseMessageTokenType);
	                    Logger.log (exception);
	                    throw exception;
	                }
	            }
	            else if (qName.equals(CONSTANT_STRING_extendedDataElements)) {
	                // The token type is cleared at the end of each extendedDataElements element,
	                // so a later <values> outside such an element is not recorded.
	                parseMessageTokenType = null;
	            }
	            else if (qName.equals(CONSTANT_STRING_CommonBaseEvent)) {
	                // Arguments are collected in parseMessageExtra and copied to the caller's
	                // message only here, at the end of CommonBaseEvent. If parsing fails before
	                // this point, no arguments are added. Fields that parseSourceComponentId
	                // already set on the message stay set.
	                parseMessageDone = true;
	                
	                // Dump the extra arguments into the primary location.
	                
	                parseMessage.addArguments(
	                        parseMessageExtra.getMessageArgs());
	            }
	            
	        }
	        catch (java.text.ParseException cause) {
	            // The raw text and its type are kept so that the exception reports which value
	            // failed.
	            parseMessageException = new CBEFormatterException(
	                    16779920,
	                    cause,
	                    parseMessageTokenValue,
	                    parseMessageTokenType);
	        }
	        catch (CBEFormatterException ex) {
	            parseMessageException = ex;
	        }
	        
	    }
	}
	//*********************************************************************************400000-399999
	//* Function: error
	//*	Report a recoverable parser error.
	//*********************************************************************************399999-400000
	public void error (SAXParseException exception) {
	    
	    // Ignore errors if we have an error pending.
	    
	    if (null!=parseMessageException) {
	        // Only the first error is kept. Once one is recorded, the other handler methods ignore
	        // all later events.
	        return;
	    }
	    
	    // Record the exception to throw once parsing returns.
	    // Later parser events are ignored.
	    
	    parseMessageException = new CBEFormatterException(
	            16779921,exception);
	}
	//*********************************************************************************400000-399999
	//* Function: fatalError
	//*	This method receives notification of a fatal error in parsing.
	//*********************************************************************************399999-400000
	public void fatalError (SAXParseException exception) {
	    
	    // Ignore this call if we already have an exception to throw.
	    
	    if (null!=parseMessageException) {
	        // Only the first recorded exception is reported to the caller of parse.
	        return;
	    }
	    
	    // Record the exception to throw once parsing returns.
	    
	    parseMessageException = new CBEFormatterException(
	            16779922,exception);
	}
	//*********************************************************************************400000-399999
	//* Function: parseCBEElement
	//*	Get the top level element: reads the creationTime and severity
	//*	attributes.
	//*  <CommonBaseEvent
    //*     creationTime="yyyy-MM-ddTHH:mm:ss"
    //*     extensionName="MessageTokenEvent"
    //*     severity="50"
    //*     msg="...">
    //*     <sourceComponentId.../>
    //*     <msgDataElement>...</msgDataElement>
    //*     <extendedDataElements>...</extendedDataElements>
    //*   </CommonBaseEvent>
	//*********************************************************************************399999-400000
	private void parseCBEElement(Attributes Attributes) throws CBEFormatterException {
	    
        // Each CONSTANT_BIT_n marks one attribute as found. The loop stops once both bits are set,
        // and the order of attributes does not matter.
        int     keywordFound	= 0;
	    Object obj =   null;
	    
	    // Pluck up the arguments.
	    
	    for (int ii=0; ii<Attributes.getLength() && keywordFound!=(CONSTANT_BIT_0|CONSTANT_BIT_1);ii++) {
	        String argument_name = Attributes.getQName(ii);
	        
	        if ((keywordFound & CONSTANT_BIT_0) == 0 && argument_name.equals(CONSTANT_STRING_creationTime)) {
	            obj = null;
	            Date createDate = null;
	            
	            try {
	                // Trailing text after the pattern is ignored by
	                // SimpleDateFormat.parse(String). A value that does not match the pattern ends
	                // the parse with an exception that carries the value.
	                createDate = simpleDateFormat.parse(Attributes.getValue(ii));
	            }
	            catch (ParseException cause) {
	                CBEFormatterException exception = new CBEFormatterException(
	                		16779923,cause,Attributes.getValue(ii),CONSTANT_STRING_dateTime);
	                Logger.log (exception);
	                throw exception;
	            }
	            
	            parseMessageExtra.setCreateDate(createDate);
	            keywordFound |= CONSTANT_BIT_0;
	        }
	        else if ((keywordFound & CONSTANT_BIT_1) == 0 && argument_name.equals(CONSTANT_STRING_severity)) {
	            obj = null;
	            Number number_value = null;
	            
	            try {
	                number_value = decimalFormat.parse(Attributes.getValue(ii));
	            }
	            catch (ParseException cause) {
	                CBEFormatterException exception = new CBEFormatterException(
	                		16779923,cause,Attributes.getValue(ii),CONSTANT_STRING_long);
	                Logger.log (exception);
	                throw exception;
	            }
	            
	            // Any number in the severity attribute is accepted and mapped to a level by range.
	            parseMessageLevel = toLevel (number_value.intValue());
	            keywordFound |= CONSTANT_BIT_1;
	        }
	    }
	    
	    String missing_keyword = null;
	    
	    // When both attributes are missing, only creationTime is reported.
	    if ((keywordFound & CONSTANT_BIT_0) == 0) {
	        missing_keyword = CONSTANT_STRING_creationTime;
	    }
	    else if ((keywordFound & CONSTANT_BIT_1) == 0) {
	        missing_keyword = CONSTANT_STRING_severity;
	    }
	    
	    if (null!=missing_keyword) {
	        CBEFormatterException cbeFormatterException =
	                new CBEFormatterException(16779923, Codes.ES_ERR_XML_MISSING_ATTRIBUTE);
	        cbeFormatterException.getErrorMessage ().addArgument (missing_keyword);
	        Logger.log (cbeFormatterException);
	        throw cbeFormatterException;
	    }
	}
	
	
	//*********************************************************************************400000-399999
	//* Inner Class: SubComponent
	//*	Holds the fields packed into the subComponent attribute. The order
    //*	of the parameters is as follows:
    //*
    //*	  0. collectionID - a product-defined 'id' for message collection.
    //*	  1. filename - name of source file containing message
    //*		2. functionId - 'function id' containing message
    //*		3. lineNumber - line number of message
    //*		4. messageCode - message code of message for error message services
    //*		5. createTime - create time of message (optional).
    //*
    //*subComponent="0000000001026950312|ffqnt.cpp|0|0|0|1026950327000"
	//*********************************************************************************399999-400000
	private final static class SubComponent {
		/**
		 * createDate is always allocated, so parseSourceComponentId and parseSubComponent can set
		 * its time without a null check.
		 */
		public SubComponent () {
			createDate = new Date ();
		}
		public String  collectionID   =   "";
	    public String  filename   =   "";
	    public int functionId =   -1;
	    public int lineNumber =   -1;
	    public int messageCode    =   -1;
	    public Date createDate    =   null;
	}
	//*********************************************************************************400000-399999
	//* Function: parseSourceComponentId
	//* Syntax:
	//* <sourceComponentId
    //*		component="DB2 II Enterprise Search"
    //*     componentIdType="ProductName"
    //*     instanceId="sessionId"
    //*     location="hostName"
    //*     locationType="Hostname"
    //*     processId="processId"
    //*     subComponent="..."
    //*     threadId="threadId"/>
	//*
	//*********************************************************************************399999-400000
	private void parseSourceComponentId(Attributes attributes) throws CBEFormatterException {
	    
	    int	   keywordFound    = 0;
	    SubComponent	subComponent    = new SubComponent ();
	    
	    String  sessionID   =   CONSTANT_STRING_location;
	    String  hostName   =   null;
	    int processID =   -1;
	    int threadID =   -1;
	    
	    // Seeds the create date with creationTime, which parseCBEElement has already stored. This
	    // holds because CommonBaseEvent encloses sourceComponentId. creationTime has only whole
	    // seconds, so this value is kept only when the subComponent has no sixth field.
	    subComponent.createDate.setTime (parseMessageExtra.getCreateDate().getTime());
	    Object obj = null;
	    
	    // The loop ends once all five attributes are found. Other attributes, such as component
	    // and locationType, are read past without being checked.
	    for (int ii=0; ii<attributes.getLength()&&keywordFound!=(CONSTANT_BIT_0|CONSTANT_BIT_1|CONSTANT_BIT_2
	            |CONSTANT_BIT_3|CONSTANT_BIT_4);ii++) {
	        String argument_name = attributes.getQName(ii);
	            
	        if ((keywordFound & CONSTANT_BIT_0) == 0 && argument_name.equals(CONSTANT_STRING_subComponent)) {
	            parseSubComponent (subComponent, attributes.getValue(ii));
	            keywordFound |= CONSTANT_BIT_0;
	        }
	        else if ((keywordFound & CONSTANT_BIT_1) == 0 && argument_name.equals(CONSTANT_STRING_location)) {
	            hostName = attributes.getValue(ii);
	            keywordFound |= CONSTANT_BIT_1;
	        }
	        else if ((keywordFound & CONSTANT_BIT_2)==0 && argument_name.equals(CONSTANT_STRING_processId)) {
	            obj = null;
	            Number number_value = null;
	            
	            try {
	                number_value = decimalFormat.parse (attributes.getValue(ii));
	            }
	            catch (ParseException cause) {
	                
	            	CBEFormatterException exception = new CBEFormatterException(
	                		16779925,cause,attributes.getValue(ii),CONSTANT_STRING_long);
	                Logger.log (exception);
	                throw exception;
	            }
	            
	            // Process and thread IDs are written from int values and read back with
	            // intValue().
	            processID = number_value.intValue();
	            keywordFound |= CONSTANT_BIT_2;
	        }
	        else if ((keywordFound & CONSTANT_BIT_3)==0 && argument_name.equals(CONSTANT_STRING_threadId)) {
	            obj = null;
	            Number number_value = null;
	            
	            try {
	                number_value = decimalFormat.parse(attributes.getValue(ii));
	            }
	            catch (ParseException cause)
	            {
	                CBEFormatterException exception = new CBEFormatterException(
	                		16779925,cause,attributes.getValue(ii),CONSTANT_STRING_long);
	                Logger.log (exception);
	                throw exception;
	            }
	            
	            threadID = number_value.intValue();
	            keywordFound |= CONSTANT_BIT_3;
	        }
	        else if ((keywordFound & CONSTANT_BIT_4)==0&&argument_name.equals(CONSTANT_STRING_instanceId)) {
	            
	        	sessionID = attributes.getValue(ii);
	            keywordFound |= CONSTANT_BIT_4;
	        }
	    }
	    
	    String missing_keyword = null;
	    
	    // Checked in a fixed order, so only the first missing attribute is named.
	    if ((keywordFound & CONSTANT_BIT_0) == 0) {
	        missing_keyword = CONSTANT_STRING_subComponent;
	    }
	    else if ((keywordFound & CONSTANT_BIT_1) == 0)  {
	        missing_keyword = CONSTANT_STRING_location;
	    }
	    else if ((keywordFound & CONSTANT_BIT_2) == 0) {
	    	missing_keyword = CONSTANT_STRING_processId;
	    }
	    else if ((keywordFound & CONSTANT_BIT_3) == 0) {
	        missing_keyword = CONSTANT_STRING_threadId;
	    }
	    else if ((keywordFound & CONSTANT_BIT_4) == 0) {
	        missing_keyword = CONSTANT_STRING_instanceId;
	    }
	    
	    if (null!=missing_keyword) {
	        CBEFormatterException cbeFormatterException = 
	        		new CBEFormatterException(16779925, Codes.ES_ERR_XML_MISSING_ATTRIBUTE);
	        cbeFormatterException.getErrorMessage().addArgument(missing_keyword);
	        Logger.log (cbeFormatterException);
	        throw cbeFormatterException;
	    }
	    
	    // The caller's message is filled in here, when sourceComponentId starts. This happens
	    // before any argument is read, and it uses the level parseCBEElement stored from severity.
	    parseMessage.setMessage(parseMessageLevel,subComponent.functionId,
	    		subComponent.messageCode,subComponent.filename,subComponent.lineNumber);
	    parseMessage.setCreateDate(subComponent.createDate);
	    parseMessage.setHostName(hostName);
	    parseMessage.setProcessID(processID);
	    parseMessage.setThreadID(threadID);
	    parseMessage.setSessionID(sessionID);
	    parseMessage.setCollectionID(subComponent.collectionID);
	}
	//*********************************************************************************400000-399999
	//* Function: parseSubComponent
	//*	subComponent="0000000001026950312|ffqnt.cpp|0|0|0|1026950327000"
	//*********************************************************************************399999-400000
	private void parseSubComponent(SubComponent  exitParams,String  subComponentString)
			throws CBEFormatterException {
	    
		// The subComponent string needs at least four separators, as in "c|f|1|2|3". The
		// collection ID and filename may be empty, but the three numeric fields may not, because
		// parsing an empty string throws ParseException.
		int separatorIndex = -1;
	    int startIndex = 0;
	    String string_value =   null;
	    
	    // Get the collection ID.
	    
	    separatorIndex =   subComponentString.indexOf(CONSTANT_CHAR_SEPARATOR,startIndex);
	    
	    if (-1 == separatorIndex) {
	        CBEFormatterException cbeFormatterException =
	                new CBEFormatterException(
	                16779926, Codes.ES_ERR_XML_INVALID_ATTRIBUTE_VALUE);
	        cbeFormatterException.getErrorMessage().addArgument(CONSTANT_STRING_subComponent);
	        cbeFormatterException.getErrorMessage().addArgument(subComponentString);
	        Logger.log (cbeFormatterException);
	        throw  cbeFormatterException;
	    }
	    
	    // A collection ID or filename that contains '|' would shift every later field, so these
	    // values must not contain the separator.
	    exitParams.collectionID = subComponentString.substring(startIndex,separatorIndex);
	    
	    // Get the filename.
	    
	    startIndex =   separatorIndex + 1;
	    separatorIndex =   subComponentString.indexOf(CONSTANT_CHAR_SEPARATOR,startIndex);

	    if (-1 == separatorIndex) {
	        
	    	CBEFormatterException cbeFormatterException =
	                new CBEFormatterException(
	                16779926, Codes.ES_ERR_XML_INVALID_ATTRIBUTE_VALUE);
	        cbeFormatterException.getErrorMessage().addArgument(CONSTANT_STRING_subComponent);
	        cbeFormatterException.getErrorMessage().addArgument(subComponentString);
	        Logger.log (cbeFormatterException);
	        throw  cbeFormatterException;
	    }
	    
	    exitParams.filename = subComponentString.substring(startIndex,separatorIndex);
	    
	    // Get the function ID.
	    
	    try {
	        
	    	startIndex =   separatorIndex + 1;
	        separatorIndex =   subComponentString.indexOf(CONSTANT_CHAR_SEPARATOR,startIndex);

	        if (-1 == separatorIndex) {
	            CBEFormatterException cbeFormatterException =
	                    new CBEFormatterException(
	                    16779926, Codes.ES_ERR_XML_INVALID_ATTRIBUTE_VALUE);
	            cbeFormatterException.getErrorMessage().addArgument(CONSTANT_STRING_subComponent);
	            cbeFormatterException.getErrorMessage().addArgument(subComponentString);
	            Logger.log (cbeFormatterException);
	            throw  cbeFormatterException;
	        }
	        
	        string_value = subComponentString.substring(startIndex,separatorIndex);
	        // Numeric fields are parsed with the same grouping-free formatter they were written
	        // with.
	        exitParams.functionId = decimalFormat.parse(string_value).intValue();
	        
	        // Get the line number.
	        
	        startIndex =   separatorIndex + 1;
	        separatorIndex =   subComponentString.indexOf(CONSTANT_CHAR_SEPARATOR,startIndex);

	        if (-1 == separatorIndex) {
	            
	        	CBEFormatterException cbeFormatterException = new CBEFormatterException(16779926, Codes.ES_ERR_XML_INVALID_ATTRIBUTE_VALUE);
	            cbeFormatterException.getErrorMessage().addArgument(CONSTANT_STRING_subComponent);
	            cbeFormatterException.getErrorMessage().addArgument(subComponentString);
	            Logger.log (cbeFormatterException);
	            throw  cbeFormatterException;
	        }
	        
	        string_value = subComponentString.substring(startIndex,separatorIndex);
	        exitParams.lineNumber = decimalFormat.parse(string_value).intValue();
	        
	        // Get the message code and create date.
	        
	        startIndex =   separatorIndex + 1;
	        separatorIndex =   subComponentString.indexOf(CONSTANT_CHAR_SEPARATOR,startIndex);
	        
	        // No fifth separator means the message code runs to the end of the string and no
	        // createTime field is present. In that case exitParams.createDate keeps the
	        // second-precision value seeded from creationTime.
	        if (-1 == separatorIndex) {
	            separatorIndex = subComponentString.length();
	            string_value = subComponentString.substring(startIndex,separatorIndex);
	            exitParams.messageCode = decimalFormat.parse(string_value).intValue();
	            separatorIndex += 1;
	        }
	        else {
	            
	        	string_value = subComponentString.substring(startIndex,separatorIndex);
	            exitParams.messageCode = decimalFormat.parse(string_value).intValue();
	            
	            // Get the create date (if present).
	            
	            startIndex = 	separatorIndex + 1;
	            // Everything after the fifth separator is taken as createTime. DecimalFormat.parse
	            // stops at the first character it cannot use, so "1000|x" gives 1000.
	            separatorIndex = 	subComponentString.length();
	            string_value =   subComponentString.substring(startIndex,separatorIndex);
	            
	            Number number_value = decimalFormat.parse(string_value);
	            exitParams.createDate.setTime(number_value.longValue());
	            separatorIndex += 1;
	        }
	    }
	    
	    catch (ParseException cause) {
	        
	    	CBEFormatterException exception = new CBEFormatterException(
	        		16779926,cause,string_value,CONSTANT_STRING_long);
	        Logger.log (exception);
	        throw exception;
	    }
	}
	//*********************************************************************************400000-399999
	//* Function: parseExtendedDataElements
	//*<extendedDataElements
	//*		name="messageToken"
	//*		type="string or other" >
	//*<values>value</values>
	//*</extendedDataElements>
	//*********************************************************************************399999-400000
	private void parseExtendedDataElements(Attributes Attributes) throws CBEFormatterException {
	    
	    int    keywordFound   =   0;
	    Object obj = null;
	    String token_type = null;
	    
	    // The token type is kept only when the name is 'messageToken'.
	    
	    for (int ii=0; ii<Attributes.getLength()&&keywordFound!=(CONSTANT_BIT_0|CONSTANT_BIT_1);ii++) {
	        String argument_name = Attributes.getQName(ii);

	        if ((keywordFound & CONSTANT_BIT_0) == 0 && argument_name.equals(CONSTANT_STRING_name)) {
	            String string_value = Attributes.getValue(ii);
	            
	            // Bit 0 is set only when name is "messageToken". Elements with any other name
	            // never set parseMessageTokenType, so their values are skipped.
	            if (string_value.equals (CONSTANT_STRING_messageToken)) {
	                keywordFound |= CONSTANT_BIT_0;
	            }
	        }
	        else if ((keywordFound & CONSTANT_BIT_1)==0&&argument_name.equals(CONSTANT_STRING_type)) {
	            
	        	obj = null;
	            token_type = Attributes.getValue(ii);
	            keywordFound |= CONSTANT_BIT_1;
	        }
	    }
	    
	    // The type is taken only when both attributes are present. Otherwise parseMessageTokenType
	    // keeps the null set at the previous element's end.
	    if (keywordFound == (CONSTANT_BIT_0|CONSTANT_BIT_1)) {
	        parseMessageTokenType = token_type;
	    }
	}
	
	//*********************************************************************************400000-399999
	//* Function: main
	//*	Test the CBE formatter: formats sample messages, parses one back
	//* and formats it again.
	//*********************************************************************************399999-400000
	public static void main (String[] args) {
	    
		System.out.println (">CBEFormatter test begin...");

	    try {
	        
	    	// The three formatters differ only in message locale, so their number and date text is
	    	// the same.
	    	CBEFormatter test1 = new CBEFormatter();
	        CBEFormatter test2 = new CBEFormatter(Locale.ENGLISH);
	        CBEFormatter test3 = new CBEFormatter(Locale.GERMAN);
	        
	        Date create_date = null;
	        
	        short  s1 = Short.MIN_VALUE;
	        short  s2 = Short.MAX_VALUE;
	        
	        int i_min = Integer.MIN_VALUE;
	        int i_max = Integer.MAX_VALUE;
	        long  l1 = Long.MIN_VALUE;
	        long  l2 = Long.MAX_VALUE;
	        float  f1 = Float.MIN_NORMAL;
	        float  f2 = Float.MAX_VALUE;
	        double d1 = Double.MIN_NORMAL;
	        double d2 = Double.MAX_VALUE;
	        
	        String  data_string   =
	                "This is the string text";
	        
	        byte[] data_array = "This is binary data-jklmno".getBytes();
	        
	        BaseException arc_exception = new BaseException(16779928, 251658387);
	        
	        Message test_message = arc_exception.getErrorMessage ();
	        test_message.addArgument (data_string);
	        test_message.addArgument (i_min);
	        test_message.addArgument (i_max);
	        test_message.addArgument (d1);
	        test_message.addArgument (d2);
	        test_message.addArgument (create_date);
	        test_message.addArgument (create_date);
	        test_message.addArgument (create_date);
	        test_message.addBinary (data_array,data_array.length);
	        
	        String  xml_cbe=test1 .format (arc_exception.getErrorMessage());
	        
	        System.out.println ("output CBE:");
	        System.out.println (xml_cbe);
	        System.out.println ();
	        
	        // Parse the produced CBE back into a message.
	        
	        Message temp_message = new Message (Message.LevelWarning,
	                16779928,251658387,arc_exception.getErrorMessage().
	                getFileName(),arc_exception.getErrorMessage().getLineNumber());
	        // parse appends the read arguments to this message, and format then writes it again.
	        // The "Matched" line is true only if the second output is identical to the first.
	        Message read_message = new Message (temp_message);
	        
	        test1 .parse (read_message,xml_cbe);
	        
	        String  read_cbe=test1 .format (read_message);
	        
	        System.out.println ("***********************************************");
	        System.out.println ("output from parse:");
	        System.out.println (read_cbe);
	        System.out.print ("Matched: ");
	        
	        // The comparison is made on the whole XML text, so any difference in number, date or
	        // attribute formatting shows up as false.
	        if (read_cbe.equals (xml_cbe))   System.out.print ("true");
	        else                             System.out.print ("false");
	        
	        System.out.println ();
	        System.out.println ("***********************************************");
	        
	        arc_exception.getErrorMessage().setMessage(temp_message);
	        
	        test_message = arc_exception.getErrorMessage ();
	        test_message.addArgument (data_string);
	        test_message.addArgument (l1);
	        test_message.addArgument (l2);
	        test_message.addArgument (f1);
	        test_message.addArgument (f2);
	        test_message.addArgument (create_date);
	        test_message.addArgument (create_date);
	        test_message.addArgument (create_date);
	        test_message.addBinary (data_array,data_array.length);
	        
	        xml_cbe= test2.format (arc_exception.getErrorMessage());
	        
	        System.out.println ("output CBE:");
	        System.out.println (xml_cbe);
	        System.out.println ();
	        
	        temp_message = new Message (Message.LevelInformational,
	                16779928,251658387,arc_exception.getErrorMessage().
	                getFileName(),arc_exception.getErrorMessage().getLineNumber());
	        
	        arc_exception.getErrorMessage().setMessage(temp_message);
	        
	        test_message = arc_exception.getErrorMessage ();
	        test_message.addArgument (data_string);
	        test_message.addArgument (s1);
	        test_message.addArgument (s2);
	        test_message.addArgument (d2);
	        test_message.addArgument (d1);
	        test_message.addArgument (create_date);
	        test_message.addArgument (create_date);
	        test_message.addArgument (create_date);
	        test_message.addBinary (data_array,data_array.length);
	        
	        xml_cbe=test3 .format(arc_exception.getErrorMessage());
	        
	        System.out.println ("output CBE:");
	        System.out.println (xml_cbe);
	        System.out.println ();
	    }
	    catch (NLSException exception) {
	        System.err.println (exception.getErrorMessage().toString());
	        exception.printStackTrace();
	    }
	    catch (Exception exception) {
	        exception.printStackTrace();
	        return;
	    }
	    
	    System.out.println ("< CBEFormatter test end");
	}
}
