/*
 * Reads a meta tag's attributes and acts on its content value, ignoring tags whose content is
 * missing or blank. With a name attribute, the pair is stored as a field, dc.date is also parsed
 * into a timestamp, and a charset name may set the encoding. Without a name, http-equiv
 * set-cookie, content-type and refresh are handled. Encoding names pass through
 * equivalentEncoding, which can abort parsing with an EncodingException.
 */
package com.ibm.es.crawler.utilities.htmlparser.html;

import com.ibm.es.wc.pars.html.EncodingException;

import com.ibm.es.crawler.utilities.htmlparser.doc.Field;
import com.ibm.es.oss.Logger;
import com.ibm.es.oss.Message;

import java.nio.charset.Charset;
import java.nio.charset.IllegalCharsetNameException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;
import com.ibm.es.oss.message.Codes;

class HTMLTagMeta extends HTMLTag
{
	private static String[] datePatterns  =
	{
		"yyyy-MM-dd",
		"yyyy-MM",
		"yyyy",
		"yyyy-MM-dd'T'hh:mmZ",
		"yyyy-MM-dd'T'hh:mm:ssZ",
		"yyyy-MM-dd'T'hh:mm:ss.ssZ"
	};

	/**
	 * Holds two formats per pattern, default locale then English, interleaved; parseDate tries
	 * them in this order.
	 */
	private static SimpleDateFormat[] simpleDateFormat =
		new SimpleDateFormat[datePatterns.length*2];

	static
	{
		for (int i=0,j=0;i<datePatterns.length;i++)
		{
			simpleDateFormat[j++]=
				new SimpleDateFormat(datePatterns[i]);
			simpleDateFormat[j++]=
				new SimpleDateFormat(datePatterns[i],Locale.ENGLISH);
		}
	}

	int perform(HTMLParse parser,
		int startIndex,
		String field,
		HTMLParsingResult textBuffer) throws EncodingException
	{
		Vector attrVec=parser.getAttributeVector();
		attrVec.clear();
		int celCurIndex =	
			HTMLAttribute.parseAttributes(parser,
				field,
				startIndex,attrVec);

		// Get content metadata
		String contentValue=
			getAttribute(attrVec,
			"content");
		if ((contentValue==null) ||
			(contentValue.trim().length()==0))
			return celCurIndex;

		// Get name metadata
		String _name=
			getAttribute(attrVec,
			"name");

		if (_name!=null)
		{
			if (_name.equalsIgnoreCase("dc.date"))
			{
				// A parsed date is stored as milliseconds since the epoch; the raw content is
				// still added below under the same name.
				Date date = parseDate(contentValue);
				if (date!=null)
				{
					parser.addField(new Field(_name,Long.toString(date.getTime())));
					parser.setDate(date.getTime());
				}
			}

			parser.addField(new Field(_name,contentValue));

			// Only consulted while encoding checks are on and no encoding is set yet, so the first
			// accepted charset wins.
			if ((_name.equalsIgnoreCase("charset"))&&
			    (parser.checkEncoding) &&
			    (parser.getEncoding()==null))
			{
				contentValue=contentValue.trim();
				int equivResult =
					equivalentEncoding(
						parser.getInitialEncoding(),
						contentValue,
						parser.getURL());
				// A result of 0 or less aborts with an EncodingException, 1 adopts the name, and 2
				// leaves the encoding unchanged.
				if (equivResult<=0)
					throw new EncodingException(contentValue);
				else if (equivResult==1)
					parser.setEncoding(contentValue);
			}

			return celCurIndex;
		}

		// Reached only when the tag has no name attribute.
		String _httpEquiv=
			getAttribute(attrVec,
			"http-equiv");

		if (_httpEquiv==null)
			return celCurIndex;

		_httpEquiv=_httpEquiv.trim();
		if (_httpEquiv.equalsIgnoreCase("set-cookie"))
		{
			parser.addField(new Field(_httpEquiv,
				contentValue,false,false,false,false,
				0,false));
		}
		else if (_httpEquiv.equalsIgnoreCase("content-type"))
		{
			int charsetIndex = contentValue.indexOf("charset=");
			if (charsetIndex!=-1)
			{
				// Eight is the length of "charset=", so "text/html; charset=UTF-8" yields "UTF-8".
				String charsetString = contentValue.substring(charsetIndex+8).trim();
				if ((charsetString.length()>0) &&
				    (parser.checkEncoding) &&
				    (parser.getEncoding()==null))
				{
					int equivResult =
						equivalentEncoding(
							parser.getInitialEncoding(),
							charsetString,
							parser.getURL());
					if (equivResult<=0)
						throw new EncodingException(charsetString);
					else if (equivResult==1)
						parser.setEncoding(charsetString);
				}
			}
		}    
		else if (_httpEquiv.equalsIgnoreCase("refresh"))
		{
			// Searched in lowercase but cut from the original, so "0; URL=Next.html" gives
			// "Next.html" with its case kept.
			int urlIndex=contentValue.toLowerCase().indexOf("url=");
			if (urlIndex!=-1)
				parser.setRedirectURL(contentValue.substring(urlIndex+4).trim());
		}

		return celCurIndex;
	}

	/**
	 * Returns 2 when the new name is unsupported or illegal, and logs a warning if it is illegal.
	 * Returns 1 when it matches the existing name ignoring case, is one of its aliases, or the
	 * existing name cannot be resolved (a null name throws in forName and is caught). Returns 0
	 * otherwise.
	 */
	private int equivalentEncoding(
		String existingEncoding,
		String newEncoding,
		String url)
	{
		try
		{
			if (Charset.isSupported(newEncoding)==false)
				return 2;
		}
		catch (IllegalCharsetNameException e)
		{
			Message message=
				new Message(
					Message.LevelWarning,
					0,
					Codes.ES_WARN_CHARSET_ILLEGAL,
					null,
					0);
			message.addArgument(newEncoding);
			message.addArgument(url);
			Logger.log(message);
			return 2;
		}
		if (newEncoding.equalsIgnoreCase(existingEncoding))
			return 1;

		try
		{
			Charset charset = Charset.forName(existingEncoding);
			if (charset.aliases().contains(newEncoding)==false)
				return 0;
		}
		catch (Exception e)
		{
			// An unknown existing encoding is treated as equivalent
		}
		return 1;
	}

	private Date parseDate(String dateString)
	{
		Date date = null;

		// Stops at the first format that parses. Because parse accepts a matching prefix, a full
		// timestamp with a 'T' part is taken by the first "yyyy-MM-dd" format.
		for (int i=0;i<simpleDateFormat.length;i++)
		{
			date = tryToParse(dateString,simpleDateFormat[i]);
			if (date != null)
				break;
		}

		return date;
	}

	private static Date tryToParse(
		String dateString,
		SimpleDateFormat format)
	{
		try
		{
			return format.parse(dateString);
		}
		catch (ParseException e)
		{
			// Null lets parseDate move on to the next format.
			return null;
		}
	}
}
