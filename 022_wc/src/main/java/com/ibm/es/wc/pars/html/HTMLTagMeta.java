package com.ibm.es.wc.pars.html;

import com.ibm.es.oss.Logger;
import com.ibm.es.oss.Message;
import com.ibm.es.wc.pars.doc.Field;

import java.nio.charset.Charset;
import java.nio.charset.IllegalCharsetNameException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;
import com.ibm.es.oss.message.Codes;

/**
 * The HTMLTagMeta is for the HTML tag <meta name="keywords" content="...">
 * which allows an attribute to be set up for possible later use.
 * => Sends a Field or Custom Field.
 */
class HTMLTagMeta extends HTMLTag {
	
	/**
	 * Tried in this order and the first success wins. parse accepts a matching prefix, so a value
	 * with a time part already matches the first pattern.
	 */
	private static String datePatterns[] ={
			"yyyy-MM-dd",				//w3dtf
			"yyyy-MM",
			"yyyy",
			"yyyy-MM-dd'T'hh:mmZ",
			"yyyy-MM-dd'T'hh:mm:ssZ",
			"yyyy-MM-dd'T'hh:mm:ss.ssZ",
	};
	
	// each pattern with the default locale and with the English locale
	private static SimpleDateFormat simpleDateFormat[] = new SimpleDateFormat[datePatterns.length*2];
	
	static {
		// Pattern i sits at index 2i with the default locale and at 2i+1 with English.
		for (int index=0, i=0; i < datePatterns.length; ++i) {
			simpleDateFormat[index++] = new SimpleDateFormat(datePatterns[i]);
			simpleDateFormat[index++] = new SimpleDateFormat(datePatterns[i],Locale.ENGLISH);
		}
	}
	
	
	int perform(HTMLParse htmlParse, int placeAfterTag, String page, HTMLParsingResult output) throws EncodingException {

		// offsets
		int afterCloseTag;

		// used to acquire the attributes
		Vector<String> vec = htmlParse.getAttributeVector();
		vec.clear();

		afterCloseTag = HTMLAttribute.parseAttributes(htmlParse, page, placeAfterTag, vec);
	
		
		//if we have a charset for this meta, set encoding hint
		String charset = getAttribute(vec, "charset");
		
		// A charset attribute sets the encoding directly, without the checkEncoding and
		// existing-encoding tests used for the other metas.
		if (charset != null && !charset.trim().isEmpty())
			htmlParse.setEncoding(charset);
		

		// only metas with a non-empty content= are processed further
		String value = getAttribute(vec, "content");

		if (value != null && value.trim().length() != 0) {
			
			// if we have a name= and a content= add them as a field
			String name;
			// A meta with name= returns here, so its http-equiv is never examined.
			if ((name = getAttribute(vec, "name")) != null) {
				
				// A parsed dc.date adds a field holding the millisecond time, then the raw-value
				// field below. An unparseable date adds only the raw value.
				if (name.equalsIgnoreCase("dc.date")){
					Date parsedDate = parseDate(value);
					if (parsedDate != null){
						htmlParse.addField(new Field(name, Long.toString(parsedDate.getTime())));
						htmlParse.setDate(parsedDate.getTime());
					}
				}
				
				// Adds a CustomField with name and value to the Document.
				htmlParse.addField(new Field(name, value));
				
				// if charset is in name, check the given encoding;
				// if the encoding does not coincide an EncodingException
				// is thrown
				if (name.equalsIgnoreCase("charset") && htmlParse.checkEncoding && htmlParse.getEncoding() == null){
					String newEncoding = value.trim();
						
					// Case 0 throws and ends this meta's handling. Case 1 falls into the empty
					// case 2.
					switch (equivalentEncoding(htmlParse.getInitialEncoding(), newEncoding, htmlParse.getURL())) {
					case 0: {
						throw new EncodingException(newEncoding);
					}
					case 1: {
						htmlParse.setEncoding(newEncoding);
					}
					case 2: {
						// do nothing
					}
					}
				}
				return afterCloseTag;
			}
			
			/**
			 * http-equiv metas: Set-Cookie is stored as a custom field,
			 * content-type and refresh are evaluated
			 */
			else if ((name = getAttribute(vec, "http-equiv")) != null) {
				name = name.trim();
				
				if (name.equalsIgnoreCase("set-cookie")) {
					htmlParse.addField(new Field(name, value, false, false, false, false, 0, false));
				}
				
				else if (name.equalsIgnoreCase("content-type")){
					//we change the encoding of the html-page if a new one is specified				
					int s;
					// Case-sensitive search. The rest of the value is taken, so "text/html;
					// charset=UTF-8" gives "UTF-8".
					if ((s = value.indexOf("charset=")) != -1){
						String newEncoding = value.substring(s + "charset=".length()).trim();
						
						if (newEncoding.length() > 0 && htmlParse.checkEncoding && htmlParse.getEncoding() == null){				// check if there is an encoding at all
							
							switch (equivalentEncoding(htmlParse.getInitialEncoding(), newEncoding, htmlParse.getURL())) {
							case 0: {
								throw new EncodingException(newEncoding);
							}
							case 1: {
								htmlParse.setEncoding(newEncoding);
							}
							case 2: {
								// do nothing
							}
							}
						}
					}
				}
				
				else if (name.equalsIgnoreCase("refresh")){
					int s = 0;
					// The search is lowercased but the substring comes from the original value, so
					// "5; URL=page.html" keeps "page.html".
					if ((s = value.toLowerCase().indexOf("url=")) != -1){
						String url_s = value.substring(s + "url=".length()).trim();
						htmlParse.setRedirectURL(url_s);
					}
				}
				
			}
		}
		return afterCloseTag;
	}
	
	// 0: encodings differ, 1: equivalent, 2: unsupported or invalid encoding
	private int equivalentEncoding(String initialEncoding, String encoding, String url) {


		// An unsupported encoding gives 2. An illegal name also gives 2 and logs a warning with
		// the name and URL.
		try {
			if (!Charset.isSupported(encoding)) {
				return 2;
			}

		} catch(IllegalCharsetNameException e) {

			int functionID = 385877371;
			Message msg = new Message(Message.LevelWarning, functionID, Codes.ES_WARN_CHARSET_ILLEGAL, null, 0);
			msg.addArgument(encoding);
			msg.addArgument(url);
			Logger.log(msg);

			return 2;
		}
		if (encoding.equalsIgnoreCase(initialEncoding)) 
		{
			return 1;
		} 
		else 
		{
			// Aliases are compared case-sensitively. A null or unknown initial encoding makes
			// forName throw, and that yields 1.
			try {
				if(!Charset.forName(initialEncoding).aliases().contains(encoding)) 
				{
					return 0;
				} 
				return 1;
			}
			catch (Exception e)
			{
				return 1;
			}
		}
	}
	
	private Date parseDate(String dateStr){
		Date result = null;
		
		for (int i=0; i< simpleDateFormat.length; ++i){
			if ((result=tryToParse(dateStr, simpleDateFormat[i])) != null)
				break;
		}
		return result;
	}
	
	private static Date tryToParse(String str, SimpleDateFormat pattern){
		try{
			// SimpleDateFormat keeps parse state, so every parse locks the shared array.
			synchronized (simpleDateFormat) {
				return  pattern.parse(str);
			}
		} catch(ParseException e){
			return null;
		}
	}
}
