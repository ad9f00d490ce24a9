package com.ibm.es.nuvo.util;

/**
 * This class provides utilities for manually tagging/inserting 
 * XML data as strings.  XML tags need to be entered manually as strings.  This
 * class provides utilities in order to make it easier to insert XML
 * representation into a string.
 * 
 */
public class XMLTagger {

	private static final String COPYRIGHT =
	    "Examplesoft Confidential OCO Source Materials Program Number: 5724-V36 "
	    + "(c) Copyright Examplesoft 2006, 2008. All Rights Reserved.The source code for this program is not "
	    + "published or otherwise divested of its trade secrets, irrespective "
	    + "of what has been deposited with the U.S. Copyright Office.";

	private static final int INITIAL_OUTPUTBUFFER_SIZE = 1000;

	private static final int XML_UNICODE_ENTITY_RADIX = 16;
	private static final String CONSTANT_STRING_OPEN_ANGLE = "<";
	private static final String CONSTANT_STRING_CLOSE_ANGLE = ">";
	private static final String CONSTANT_STRING_AMPERSAND = "&";
	private static final String CONSTANT_STRING_SINGLE_QUOTE = "'";
	private static final String CONSTANT_STRING_DOUBLE_QUOTE = "\"";
	private static final String CONSTANT_STRING_SPACE = " ";
	private static final String CONSTANT_STRING_EQUAL = "=";
	
	private static final char CONSTANT_CHAR_OPEN_ANGLE = '<';
	private static final char CONSTANT_CHAR_CLOSE_ANGLE = '>';
	private static final char CONSTANT_CHAR_AMPERSAND = '&';
	private static final char CONSTANT_CHAR_SINGLE_QUOTE = '\'';
	private static final char CONSTANT_CHAR_DOUBLE_QUOTE = '"';
	private static final char CONSTANT_CHAR_SEMICOLON = ';';
	private static final char CONSTANT_CHAR_BACKSLASH = '\\';

	private static final String XML_OPEN_START_ELEMENT_TAG = "<";
	private static final String XML_OPEN_END_ELEMENT_TAG = "</";
	private static final String XML_OPEN_PI_TAG = "<?";
	private static final String XML_CLOSE_TAG = ">";
	private static final String XML_CLOSE_END_ELEMENT_TAG = "/>";
	private static final String XML_CLOSE_PI_TAG = "?>";
	private static final String XML_ESCAPED_OPEN_ANGLE = "&lt;";
	private static final String XML_ESCAPED_CLOSE_ANGLE = "&gt;";
	private static final String XML_ESCAPED_AMPERSAND = "&amp;";
	private static final String XML_ESCAPED_DOUBLE_QUOTE = "&quot;";
	private static final String XML_ESCAPED_SINGLE_QUOTE = "&apos;";
	private static final String XML_ESCAPED_BACKSLASH = "&#x5C;";
	private static final String XML_CDATA_START = "<![CDATA[";
	private static final String XML_CDATA_END = "]]>";

	private static final String XML_ENTITY_REFERENCE_START = "&#x";
	
	private StringBuffer _output = null;

	private String indentString = null;
	private String lineEnd = null;
	private int indent = 0;
	private boolean lastTagWasBeginElement = false;

	public XMLTagger() {
		this(false/*indented*/, INITIAL_OUTPUTBUFFER_SIZE);
	}

	public XMLTagger(boolean indented) {
		this(indented, INITIAL_OUTPUTBUFFER_SIZE);
	}

	public XMLTagger(boolean indented, int initialOutputSize) {
		// Only indented taggers get an indent string and a line end; otherwise addFormatting
		// writes nothing.
		if (indented) {
			indentString = "  ";
			lineEnd = System.getProperty("line.separator");
		}
		_output = new StringBuffer(initialOutputSize);
	}

	public XMLTagger(boolean indented, boolean insertPrologue) {
		this(indented, INITIAL_OUTPUTBUFFER_SIZE);
		// Writes <?xml version="1.0" encoding="UTF-8"?>. Whoever turns getXML() into bytes has to
		// use UTF-8 to match.
		if (insertPrologue) {
			startPI("xml");	
			writeAttr("version", "1.0");
			writeAttr("encoding", "UTF-8");
			endPI();
		}
	}
	
	/**
	 * Only the text is cleared; indent and lastTagWasBeginElement carry over, so reset between
	 * balanced documents.
	 */
	public void reset() {
		_output.setLength(0);
	}

	public String getXML() {
		return _output.toString();
	}

	public void startPI(String s) {
		_output.append(XML_OPEN_PI_TAG);
		_output.append(s);
	}

	public void endPI() {
		_output.append(XML_CLOSE_PI_TAG);
	}

	/**
	 * Leaves the tag open so writeAttr calls can follow. Finish it with closeTag, or with
	 * closeEndElementTag, which also ends the element and its indent level.
	 */
	public void openStartElement(String s) {
		// indent counts the open elements including this one, and addFormatting writes indent - 1
		// indent strings. The root element gets none, and a third-level element gets two ("    ").
		indent++;
		addFormatting();
		lastTagWasBeginElement = true;
		_output.append(XML_OPEN_START_ELEMENT_TAG);
		_output.append(s);
	}

	public void startElement(String s) {
		openStartElement(s);
		closeTag();
	}
	
	public void closeTag() {
		_output.append(XML_CLOSE_TAG);
	}
	
	/**
	 * Ends an element opened with openStartElement as "<name .../>"; endElement must not be called
	 * for it as well.
	 */
	public void closeEndElementTag() {
		indent--;
		lastTagWasBeginElement = false;
		_output.append(XML_CLOSE_END_ELEMENT_TAG);
	}

	public void endElement(String s) {
		// An end tag goes on its own line only when something other than its start tag came before
		// it, so text-only elements stay on one line as <a>text</a>. indent drops after the
		// formatting, so the end tag lines up with its start tag.
		if (!lastTagWasBeginElement) {
			addFormatting();
		}
		
		indent--;
		lastTagWasBeginElement = false;
		_output.append(XML_OPEN_END_ELEMENT_TAG);
		_output.append(s);
		closeTag();
	}

	public void writeAttr(String name, long value) {
		String longValue = Long.toString(value);
		writeAttr(name, longValue);
	}

	public void writeAttr(String name, double value) {
		String doubleValue = Double.toString(value);
		writeAttr(name, doubleValue);
	}

	public void writeAttr(String name, String value) {
		_output.append(CONSTANT_STRING_SPACE);
		_output.append(name);
		_output.append(CONSTANT_STRING_EQUAL);
		_output.append(
		    CONSTANT_STRING_DOUBLE_QUOTE);
		// A null value is written as an empty attribute, name="".
		if (null == value) {
			value = "";
		}		
		String val = value;
		_output.append(escapeXMLValue(val));
		_output.append(CONSTANT_STRING_DOUBLE_QUOTE);
	}

	public void writeText(String value) {
		writeText(value, true/*escape*/);
	}
	
	public void writeText(String value, boolean escapeXml) {
		if (null == value) {
			return;
		}
		
		String val = value;
		// Unescaped text goes in as is, so it must already be well-formed markup.
		if (true == escapeXml) {
			val = escapeXMLValue(value);
		}

		_output.append(val);
	}
	
	// changes depending on environment
	public void writeEndline() {
		if (lineEnd != null) {
			_output.append(lineEnd);
		}
	}

	public void writeXMLFragment(String s) {
		_output.append(s);
	}

	public void startCDATA() {
		_output.append(XML_CDATA_START);
	}
	
	public void endCDATA() {
		_output.append(XML_CDATA_END);
	}

	public static boolean isValidXMLChar(char curchar) {
		boolean isValidXMLChar = false;

		// Tests one UTF-16 unit against tab, LF, CR and 0x20 to 0xFFFD. Each half of a surrogate
		// pair lies in that range and passes.
		if (((curchar == '\t')) || ((curchar == '\n')) || ((curchar == '\r')) || (((curchar >= 0x20)) && ((curchar <= 0xfffd)))) {
			isValidXMLChar = true;
		}

		return isValidXMLChar;
	}

	public static boolean isValidXMLString(String valueStr) {
		boolean isValidXMLString = true;

		for (int i = 0; i < valueStr.length(); i++) {
			if (isValidXMLChar(valueStr.charAt(i)) == false) {
				isValidXMLString = false;
				break;
			}
		}

		return isValidXMLString;
	}

	public static boolean isEscapeInvalidChar(String valueStr) {
		boolean isEscapeInvalidChar = false;

		if (valueStr.matches("^&#x[0-9a-fA-F]+;")) {
			isEscapeInvalidChar = true;
		}

		return isEscapeInvalidChar;
	}

	public static String escapeInvalidChar(char invalidChar) {
		StringBuffer buffer = new StringBuffer();
		buffer.append(XML_ENTITY_REFERENCE_START);
		// Radix 16 gives lower-case hex, e.g. 0x1F becomes "&#x1f;".
		buffer.append(Integer.toString(invalidChar, XML_UNICODE_ENTITY_RADIX));
		buffer.append(CONSTANT_CHAR_SEMICOLON);

		return buffer.toString();
	}

	public static char unescapeInvalidChar(String unicodeCharStr) {
		// Drops the leading "&#x" and the closing ";" and reads the rest as hex, e.g. "&#x1f;"
		// gives the char 0x1F. Non-hex digits throw NumberFormatException, and the cast keeps only
		// the low 16 bits.
		int value = Integer.parseInt(unicodeCharStr.substring(3, unicodeCharStr
				.length()
				- 1), XML_UNICODE_ENTITY_RADIX);
		return (char)value;
	}

	private void addFormatting() {
		// add its' formatting, if there is any
		if (lineEnd != null) {
			_output.append(lineEnd);
		}
		// insert indentation of nested tag depth
		if (indentString != null) {
			// we start at index 1 because we don't insert any indentation for first element after document root
			for (int i = 1; i < indent; i++) {
				_output.append(indentString);
			}
		}
	}
	
	public static String escapeXMLValue(String value) {
		String converted = value;

		// null and "" are returned unchanged.
		if ((null != converted) && (converted.length() > 0)) {
			StringBuffer buffer = new StringBuffer(converted.length());

			for (int i = 0; i < converted.length(); i++) {
				char curchar = converted.charAt(i);

				// convert backslash to its entity reference
				if (curchar == CONSTANT_CHAR_BACKSLASH) {
					buffer.append(XML_ESCAPED_BACKSLASH);
					continue;
				}

				// escape invalid character
				if (isValidXMLChar(curchar) == false) {
					buffer.append(escapeInvalidChar(curchar));
					continue;
				}

				// get character representation
				if (curchar == CONSTANT_CHAR_OPEN_ANGLE) {
					buffer.append(XML_ESCAPED_OPEN_ANGLE);
				}
				else if (curchar == CONSTANT_CHAR_CLOSE_ANGLE) {
					buffer.append(XML_ESCAPED_CLOSE_ANGLE);
				}
				else if (curchar == CONSTANT_CHAR_AMPERSAND) {
					buffer.append(XML_ESCAPED_AMPERSAND);
				}
				else if (curchar == CONSTANT_CHAR_SINGLE_QUOTE) {
					buffer.append(XML_ESCAPED_SINGLE_QUOTE);
				}
				else if (curchar == CONSTANT_CHAR_DOUBLE_QUOTE) {
					buffer.append(XML_ESCAPED_DOUBLE_QUOTE);
				}
				else {
					buffer.append(curchar);
				}
			}

			converted = buffer.toString();
		}

		return converted;
	}

	public static String unescapeXMLValue(String value) {
		String converted = value;

		// value must not be null; "" is returned unchanged.
		if (value.length() > 0) {
			StringBuffer buffer = new StringBuffer(value.length());

			for (int i = 0; i < value.length(); i++) {
				char curchar = value.charAt(i);

				// translate ampersand sequence to its character
				// (ampersand is not stored in output buffer if it is a character entity)
				if (curchar != CONSTANT_CHAR_AMPERSAND) {
					buffer.append(curchar);
				}
				else {
					// ampersand is indicative of a use of a character entity (i.e., invalid character, &lt;, etc.)
					int indexStart = i;
					// Everything from the ampersand to the next semicolon is taken as one entity,
					// and an unknown one such as "&foo;" is copied unchanged. An ampersand with no
					// later semicolon stays literal. Only hex references are decoded, so a decimal
					// one like "&#65;" is kept as written.
					int indexEnd = value.indexOf(
					    CONSTANT_CHAR_SEMICOLON, indexStart);
					if (indexStart < indexEnd) {
						// now we have something to parse into a character
						String charEntity = value
						    .substring(indexStart,
						        indexEnd + 1);

						// parse the character entity to extract out its actual character and then translate
						// that actual character to our java chars
						if (charEntity.startsWith(XML_ENTITY_REFERENCE_START)) {
							char character = unescapeInvalidChar(charEntity);
							buffer.append(character);
						}
						else if (charEntity.equals(XML_ESCAPED_BACKSLASH)) {
							buffer.append(CONSTANT_CHAR_BACKSLASH);
						}
						else if (charEntity.equals(XML_ESCAPED_OPEN_ANGLE)) {
							buffer.append(CONSTANT_STRING_OPEN_ANGLE);
						}
						else if (charEntity.equals(XML_ESCAPED_CLOSE_ANGLE)) {
							buffer.append(CONSTANT_STRING_CLOSE_ANGLE);
						}
						else if (charEntity.equals(XML_ESCAPED_AMPERSAND)) {
							buffer.append(CONSTANT_STRING_AMPERSAND);
						}
						else if (charEntity.equals(XML_ESCAPED_SINGLE_QUOTE)) {
							buffer.append(CONSTANT_STRING_SINGLE_QUOTE);
						}
						else if (charEntity.equals(XML_ESCAPED_DOUBLE_QUOTE)) {
							buffer.append(CONSTANT_STRING_DOUBLE_QUOTE);
						}
						else {
							buffer.append(charEntity);
						}
						// skip past the character entity
						i = indexEnd;
					}
					else {
						buffer.append(CONSTANT_CHAR_AMPERSAND);
						i = indexStart;
					}
				}
			}

			converted = buffer.toString();
		}

		return converted;
	}

}
