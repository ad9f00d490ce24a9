/*
 * Reads and writes fields of a fixed-layout binary control block held in a byte buffer, through
 * BinaryBlock's data array and typed getters and setters. The field offsets are static and start
 * at -1. init picks one of four layouts from the JVM's os.name, os.arch and sun.arch.data.model
 * properties, so it must run before any instance accessor is used. Instances then read the
 * function code, element count, codepage, dictionary tokens and file name, and write the delivered
 * count, used reply size and a continuation flag back into the same buffer. A static helper maps a
 * locale-like string to a numeric language code.
 */
package com.ibm.dltj.poe;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public class PoeStyleControlBlock extends BinaryBlock {

	static String getCopyright() {
	    return "\n\n(C) Copyright Example Corp. 2003, 2009.\n\n";
	}

	/// Static offsets that are different between PPC and non-PPC platforms + 32 and 64 bit flavors
	/// so these must be set once at initialization
	private static short dictFileNamesOffset = -1;					// OFFSET_dictfiles
	static short deliveredOutunitsOffset = -1;				// OFFSET_deliveredOutunits
	private static short replyUsedsOffset = -1;						// OFFSET_replyUsed
	static short functionCodeOffset = -1;					// OFFSET_functionCode
	static short elementsCountOffset = -1;					// OFFSET_elementsCount
	static short codepageNumberOffset = -1;				// OFFSET_codepage
	static short dictTokensOffset = -1;					// OFFSET_dictTokens
	public static short languageCodeOffset = -1;				// OFFSET_languageCode
	static short dictTokenCtOffset = -1;					// OFFSET_dictTokenCt
	static short contReplyFlagOffset = -1;					// OFFSET_contReplyFlag
	private static short eltFormatOffset = -1;							// OFFSET_eltFormatStyle is a byte, 0 is LX style
	static short requestTypeOffset = -1;									// OFFSET_requestType

	// POE codepage
	private final static String USASCII = "US-ASCII";
	private final static String ISO88591 = "ISO-8859-1";
	private final static String UTF8 = "UTF-8";		
	private final static String UTF16BE = "UTF-16BE";
	private final static String UTF16LE = "UTF-16LE";
	private final static String UTF16 = "UTF-16";
	private final static String LATIN1 = "LATIN1";

	// architecture
	private final static String os400 = "OS/400";
	private final static String archPPC = "ppc";
	private final static String archPPC2 = "PowerPC";
	private final static String archPPC64 = "ppc64";

	/**
	 * Guards init so the layout is chosen only on its first call; later calls change nothing.
	 */
	private static boolean offsetInit = false;
	/**
	 * Pointer and element sizes stay -1 until init assigns them for the chosen layout.
	 */
	public static int pointerSize = -1;
	/**
	 * Only the 64-bit ppc64 layout raises this to 8; every other layout keeps 4.
	 */
	public static int longSize = 4;
	public static int elementStrictSize = -1;


	public static void init() {
		if (!offsetInit) {
			// determine the platform...
			String OSstring = System.getProperty("os.name");
			String Archstring = System.getProperty("os.arch");
			// If this property is not set, getProperty returns null, and the null-safe "64".equals
			// below then selects the 32-bit layout.
			String DataModel = System.getProperty ("sun.arch.data.model");

			// OS/400 on ppc or PowerPC gets its own layout with 16-byte pointers; longSize keeps
			// its default of 4 here.
			if (OSstring.equalsIgnoreCase(os400)
					&& (Archstring.equalsIgnoreCase(archPPC) || Archstring.equalsIgnoreCase(archPPC2))) {
					dictFileNamesOffset                =  160;
					deliveredOutunitsOffset            =  272;
					replyUsedsOffset                   =  312;
					functionCodeOffset                 =  346;
					elementsCountOffset                =  344;
					codepageNumberOffset               =  356;
					dictTokensOffset                   =  444;
					languageCodeOffset                 =  350;
					dictTokenCtOffset				        =  340;
					contReplyFlagOffset                =  421;
					eltFormatOffset                    =  506;
					requestTypeOffset                  =  362;
					pointerSize                        =   16;
					elementStrictSize                  =   48;
			} else if ("64".equals(DataModel)){ //data model name
				if (Archstring.equalsIgnoreCase(archPPC64)) {
					longSize					       =  8;
					dictFileNamesOffset                =   80;
					deliveredOutunitsOffset            =  136;
					replyUsedsOffset                   =  160;
					functionCodeOffset                 =  194;
					elementsCountOffset                =  192;
					codepageNumberOffset               =  204;
					dictTokensOffset                   =  292;
					languageCodeOffset                 =  198;
					dictTokenCtOffset				        =  188;
					contReplyFlagOffset                =  269;
					eltFormatOffset                    =  354;
					requestTypeOffset                  =  210;
				} else {
					dictFileNamesOffset                =   80;
					deliveredOutunitsOffset            =  136;
					replyUsedsOffset                   =  152;
					functionCodeOffset                 =  186;
					elementsCountOffset                =  184;
					codepageNumberOffset               =  196;
					dictTokensOffset                   =  284;
					languageCodeOffset                 =  190;
					dictTokenCtOffset				        =  180;
					contReplyFlagOffset                =  261;
					eltFormatOffset                    =  346;
					requestTypeOffset                  =  202;
				}
				// Both 64-bit layouts use 8-byte pointers and 24-byte elements.
				pointerSize                        =    8;
				elementStrictSize                  =   24;	
			} else { 
				dictFileNamesOffset                =   44;
				deliveredOutunitsOffset            =   72;
				replyUsedsOffset                   =   88;
				functionCodeOffset                 =  122;
				elementsCountOffset                =  120;
				codepageNumberOffset               =  132;
				dictTokensOffset                   =  220;
				languageCodeOffset                 =  126;
				dictTokenCtOffset				        =  116;
				contReplyFlagOffset                =  197;
				eltFormatOffset                    =  282;
				requestTypeOffset                  =  138;
				pointerSize                        =    4;
				elementStrictSize                  =   16;		
			}
			offsetInit = true;
		}
	}


	/**
	 * Hands the buffer and the byte-order flag to BinaryBlock; every accessor below reads or
	 * writes that buffer at the static offsets.
	 */
	public PoeStyleControlBlock(byte[] buffer, boolean bigEndianFlag) {
		super(buffer, bigEndianFlag);
	}
	
	public short getFunctionCode()  {		return getShort(functionCodeOffset); 		}
	public short getElementsCount() {		return getShort(elementsCountOffset); 		}
	public short getPOEStyleCodePage()  {	return getShort(codepageNumberOffset); 	}

	/**
	 * Four codepage numbers map to fixed names. Any other number N is tried as "cpN", then "cp0N",
	 * then plain "N", and the first name Charset.isSupported accepts is returned; e.g. 37 tries
	 * "cp37", "cp037", then "37". If none is supported, UnsupportedEncodingException is thrown.
	 */
	public String getCharsetName() throws UnsupportedEncodingException {
		String charsetName;

		// conversion exceptions 
		short poeCp = getShort(codepageNumberOffset);
		switch (poeCp) {
		case 367:	charsetName = USASCII;	break;
		case 850:	charsetName = ISO88591;	    break;
		case 1275:   charsetName = LATIN1;	    break;
		case 13488:  charsetName = UTF16;      break;
		default:
			// generic "cpNNN", "cp0NNN" or plain number
			if (Charset.isSupported ("cp" + poeCp)) {
				charsetName = "cp" + poeCp;
			} else if (Charset.isSupported ("cp0" + poeCp)) {
				charsetName = "cp0" + poeCp;
			} else if (Charset.isSupported ("" + poeCp)) {
				charsetName = "" + poeCp;
			} else {
				throw new UnsupportedEncodingException();
			}
	        }
	    return charsetName;
	}

	public byte[] getDictTokens() {
		short dictCt = getShort(dictTokenCtOffset);
		// sanity-check tokenCt
		if (dictCt > 20) {
			return null;
		}
		byte[] tokenArray = new byte[dictCt];			
		System.arraycopy(data, dictTokensOffset, tokenArray, 0, dictCt);
		return tokenArray;
	}

	public String getDictFileName() {
		int ix;
		// Each byte from dictFileNamesOffset is cast to a char until the first zero byte, so the
		// name must be zero-terminated inside the buffer; a zero first byte gives an empty string.
		StringBuffer buff = new StringBuffer("");
		// zero-terminated single-byte characters
		for (ix = dictFileNamesOffset; data[ix] != 0;  ix++) {
		    char nxtch = (char)data[ix];
		    buff.append(nxtch);
		}
		return buff.toString();
	}

	public boolean isLXBlockFormat() {
		return (data[eltFormatOffset] == 0);
	}
	
	public void setDelivered(int delivered) {
		// The delivered count takes 8 bytes only under the ppc64 layout, otherwise a 4-byte int at
		// the same offset.
		if (longSize == 8) {
			setLong8(deliveredOutunitsOffset, delivered);
		} else {
			setInt(deliveredOutunitsOffset, delivered);
		}
	}
	
	public void setReplyUsed(int fill) {
		setInt(replyUsedsOffset, fill);
	}
	
	public void setContReply() {
		// Sets the flag byte to 1; nothing in this class clears it again.
		data[contReplyFlagOffset] = 1;
	}
	
	public short getRequestType() {
		return getShort(requestTypeOffset);
	}

	/**
	 * Matches by lower-cased prefix. The country part counts only when found after position 0, so
	 * "en_US" gives 6011. English with neither "us" nor "uk", any unlisted prefix and null all
	 * give 0. French and Portuguese without their country part give 7011 and 16077.
	 */
	public static short getPoeLangCode(String lang_cntry) {
		if (lang_cntry == null) {
			return 0;
		}
		lang_cntry = lang_cntry.toLowerCase();
		if (lang_cntry.startsWith("en")) {
			if (lang_cntry.indexOf("us") > 0) {
				return 6011;
			} else if (lang_cntry.indexOf("uk") > 0) {
				return 5997;
			}
		}
		if (lang_cntry.startsWith("fr")) {
			if (lang_cntry.indexOf("ca") > 0) {
				return 7013;
			} else
				return 7011;
		}
		if (lang_cntry.startsWith("pt")) {
			if (lang_cntry.indexOf("br") > 0) {
				return 16072;
			} else
				return 16077;
		}
		if (lang_cntry.startsWith("fi")) {
			return 6754;
		}
		if (lang_cntry.startsWith("it")) {
			return 9771;
		}
		if (lang_cntry.startsWith("es")) {
			return 6156;
		}
		if (lang_cntry.startsWith("fi")) {
			return 6754;
		}
		if (lang_cntry.startsWith("de")) {
			return 4841;
		}
		return 0;
	}
}
