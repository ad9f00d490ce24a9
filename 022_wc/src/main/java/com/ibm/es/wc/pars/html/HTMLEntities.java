package com.ibm.es.wc.pars.html;

import com.ibm.es.wc.pars.util.ReusableString;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Decodes HTML character entities without throwing on bad syntax.
 */
public class HTMLEntities
{
	/**
	 * Named entities longer than MAX_ESC characters are never looked up. The scan gives up after
	 * this many characters without finding ';'.
	 */
	static int MAX_ESC = 7; // maximum length of a named entity that is looked up
	/**
	 * Keys are case-sensitive, so Agrave and agrave decode differently. A few names map to plain
	 * ASCII approximations, such as a space for ensp and emsp, '-' for ndash and '/' for frasl.
	 */
	static HashMap<String, Character> escapes = new HashMap<String, Character>(150);

	static
	{
		escapes.put("quot", Character.valueOf('"'));// quotation mark, double quote 	34
		escapes.put("amp", Character.valueOf('&'));// ampersand	38
		escapes.put("lt", Character.valueOf('<'));// less-than sign	60
		escapes.put("gt", Character.valueOf('>'));// greater-than sign	62

		escapes.put("nbsp", Character.valueOf(' '));// no-break space = non-breaking space 	160
		escapes.put("ensp", Character.valueOf(' '));// en space (U+2002) 	 
		escapes.put("emsp", Character.valueOf(' '));// em space (U+2003)

		escapes.put("ndash", Character.valueOf('-'));// en dash (U+2013)
		escapes.put("frasl", Character.valueOf('/'));// fraction slash 	(U+2044) 	 
		escapes.put("mdash", Character.valueOf('\u2014'));// em dash (U+2014)

		escapes.put("iexcl", Character.valueOf('\u00A1'));// inverted exclamation mark 	161
		escapes.put("cent", Character.valueOf('\u00A2'));// cent sign 	162
		escapes.put("pound", Character.valueOf('\u00A3'));// pound sign 	163
		escapes.put("curren", Character.valueOf('\u00A4'));// currency sign 	164
		escapes.put("yen", Character.valueOf('\u00A5'));// yen sign = yuan sign 	165
		escapes.put("brvbar", Character.valueOf('\u00A6'));// broken bar = broken vertical bar 	166
		escapes.put("sect", Character.valueOf('\u00A7'));// section sign 	167
		escapes.put("uml", Character.valueOf('\u00A8'));// diaeresis = spacing diaeresis 	168
		escapes.put("copy", Character.valueOf('\u00A9'));// copyright sign 	169
		escapes.put("ordf", Character.valueOf('\u00AA'));// feminine ordinal indicator 	170
		escapes.put("laquo", Character.valueOf('\u00AB'));// left-pointing double angle quotation
															// mark =
		// left pointing guillemet 	171
		escapes.put("not", Character.valueOf('\u00AC'));// not sign 	172
		escapes.put("shy", Character.valueOf('\u00AD'));// soft hyphen
		escapes.put("reg", Character.valueOf('\u00AE'));// registered sign = registered trade mark
														// sign 	174
		escapes.put("macr", Character.valueOf('\u00AF'));// macron = spacing macron = overline = APL
															// over
		// bar 	175
		escapes.put("deg", Character.valueOf('\u00B0'));// degree sign 	176
		escapes.put("plusmn", Character.valueOf('\u00B1'));// plus-minus sign = plus-or-minus sign
															// 	177
		escapes.put("sup2", Character.valueOf('\u00B2'));// superscript two = superscript digit two
															// =
		// squared 	178
		escapes.put("sup3", Character.valueOf('\u00B3'));// superscript three = superscript digit
															// three
		// = cubed 	179
		escapes.put("acute", Character.valueOf('\u00B4'));// acute accent = spacing acute 	180
		escapes.put("micro", Character.valueOf('\u00B5'));// micro sign 	181
		escapes.put("para", Character.valueOf('\u00B6'));// pilcrow sign = paragraph sign 	182
		escapes.put("middot", Character.valueOf('\u00B7'));// middle dot = Georgian comma
															// = Greek middle dot 	183
		escapes.put("cedil", Character.valueOf('\u00B8'));// cedilla = spacing cedilla 	184
		escapes.put("sup1", Character.valueOf('\u00B9'));// superscript one = superscript digit one
															// 	185
		escapes.put("ordm", Character.valueOf('\u00BA'));// masculine ordinal indicator 	186
		escapes.put("raquo", Character.valueOf('\u00BB'));// right-pointing double angle quotation
															// mark
		// = right pointing guillemet 	187
		escapes.put("frac14", Character.valueOf('\u00BC'));// vulgar fraction one quarter = fraction
															// one
		// quarter 	188
		escapes.put("frac12", Character.valueOf('\u00BD'));// vulgar fraction one half = fraction one
															// half
		// 	189
		escapes.put("frac34", Character.valueOf('\u00BE'));// vulgar fraction three quarters =
															// fraction
		// three quarters 	190
		escapes.put("iquest", Character.valueOf('\u00BF'));// inverted question mark = turned
															// question mark
		// 	191
		escapes.put("Agrave", Character.valueOf('\u00C0'));// latin capital letter A with grave =
													// latin capital
		// letter A grave 	192
		escapes.put("Aacute", Character.valueOf('\u00C1'));// latin capital letter A with acute
															// 	193
		escapes.put("Acirc", Character.valueOf('\u00C2'));// latin capital letter A with circumflex
															// 	194
		escapes.put("Atilde", Character.valueOf('\u00C3'));// latin capital letter A with tilde
															// 	195
		escapes.put("Auml", Character.valueOf('\u00C4'));// latin capital letter A with diaeresis
															// 	196
		escapes.put("Aring", Character.valueOf('\u00C5'));// latin capital letter A with ring above =
											// latin
		// capital letter A ring 	197
		escapes.put("AElig", Character.valueOf('\u00C6'));// latin capital letter AE
									// = latin capital ligature AE 	198
		escapes.put("Ccedil", Character.valueOf('\u00C7'));// latin capital letter C with cedilla
															// 	199
		escapes.put("Egrave", Character.valueOf('\u00C8'));// latin capital letter E with grave
															// 	200
		escapes.put("Eacute", Character.valueOf('\u00C9'));// latin capital letter E with acute
															// 	201
		escapes.put("Ecirc", Character.valueOf('\u00CA'));// latin capital letter E with circumflex
															// 	202
		escapes.put("Euml", Character.valueOf('\u00CB'));// latin capital letter E with diaeresis
															// 	203
		escapes.put("Igrave", Character.valueOf('\u00CC'));// latin capital letter I with grave
															// 	204
		escapes.put("Iacute", Character.valueOf('\u00CD'));// latin capital letter I with acute
															// 	205
		escapes.put("Icirc", Character.valueOf('\u00CE'));// latin capital letter I with circumflex
															// 	206
		escapes.put("Iuml", Character.valueOf('\u00CF'));// latin capital letter I with diaeresis
															// 	207
		escapes.put("ETH", Character.valueOf('\u00D0'));// latin capital letter ETH 	208
		escapes.put("Ntilde", Character.valueOf('\u00D1'));// latin capital letter N with tilde
															// 	209
		escapes.put("Ograve", Character.valueOf('\u00D2'));// latin capital letter O with grave
															// 	210
		escapes.put("Oacute", Character.valueOf('\u00D3'));// latin capital letter O with acute
															// 	211
		escapes.put("Ocirc", Character.valueOf('\u00D4'));// latin capital letter O with circumflex
															// 	212
		escapes.put("Otilde", Character.valueOf('\u00D5'));// latin capital letter O with tilde
															// 	213
		escapes.put("Ouml", Character.valueOf('\u00D6'));// latin capital letter O with diaeresis
															// 	214
		escapes.put("times", Character.valueOf('\u00D7'));// multiplication sign 	215
		escapes.put("Oslash", Character.valueOf('\u00D8'));// latin capital letter O with stroke =
													// latin capital
		// letter O slash 	216
		escapes.put("Ugrave", Character.valueOf('\u00D9'));// latin capital letter U with grave
															// 	217
		escapes.put("Uacute", Character.valueOf('\u00DA'));// latin capital letter U with acute
															// 	218
		escapes.put("Ucirc", Character.valueOf('\u00DB'));// latin capital letter U with circumflex
															// 	219
		escapes.put("Uuml", Character.valueOf('\u00DC'));// latin capital letter U with diaeresis
															// 	220
		escapes.put("Yacute", Character.valueOf('\u00DD'));// latin capital letter Y with acute
															// 	221
		escapes.put("THORN", Character.valueOf('\u00DE'));// latin capital letter THORN 	222
		escapes.put("szlig", Character.valueOf('\u00DF'));// latin small letter sharp s = ess-zed 	223

		escapes.put("agrave", Character.valueOf('\u00E0'));// latin small letter a with grave = latin
													// small
		// letter a grave 	224
		escapes.put("aacute", Character.valueOf('\u00E1'));// latin small letter a with acute
															// 	225
		escapes.put("acirc", Character.valueOf('\u00E2'));// latin small letter a with circumflex
															// 	226
		escapes.put("atilde", Character.valueOf('\u00E3'));// latin small letter a with tilde 	227
		escapes.put("auml", Character.valueOf('\u00E4'));// latin small letter a with diaeresis
															// 	228
		escapes.put("aring", Character.valueOf('\u00E5'));// latin small letter a with ring above =
											// latin
		// small letter a ring 	229
		escapes.put("aelig", Character.valueOf('\u00E6'));// latin small letter ae
									// = latin small ligature ae 	230
		escapes.put("ccedil", Character.valueOf('\u00E7'));// latin small letter c with cedilla
															// 	231
		escapes.put("egrave", Character.valueOf('\u00E8'));// latin small letter e with grave
															// 	232
		escapes.put("eacute", Character.valueOf('\u00E9'));// latin small letter e with acute
															// 	233
		escapes.put("ecirc", Character.valueOf('\u00EA'));// latin small letter e with circumflex
															// 	234
		escapes.put("euml", Character.valueOf('\u00EB'));// latin small letter e with diaeresis
															// 	235
		escapes.put("igrave", Character.valueOf('\u00EC'));// latin small letter i with grave
															// 	236
		escapes.put("iacute", Character.valueOf('\u00ED'));// latin small letter i with acute
															// 	237
		escapes.put("icirc", Character.valueOf('\u00EE'));// latin small letter i with circumflex
															// 	238
		escapes.put("iuml", Character.valueOf('\u00EF'));// latin small letter i with diaeresis
															// 	239
		escapes.put("eth", Character.valueOf('\u00F0'));// latin small letter eth 	240
		escapes.put("ntilde", Character.valueOf('\u00F1'));// latin small letter n with tilde
															// 	241
		escapes.put("ograve", Character.valueOf('\u00F2'));// latin small letter o with grave
															// 	242
		escapes.put("oacute", Character.valueOf('\u00F3'));// latin small letter o with acute
															// 	243
		escapes.put("ocirc", Character.valueOf('\u00F4'));// latin small letter o with circumflex
															// 	244
		escapes.put("otilde", Character.valueOf('\u00F5'));// latin small letter o with tilde
															// 	245
		escapes.put("ouml", Character.valueOf('\u00F6'));// latin small letter o with diaeresis
															// 	246
		escapes.put("divide", Character.valueOf('\u00F7'));// division sign 	247
		escapes.put("oslash", Character.valueOf('\u00F8'));// latin small letter o with stroke = latin
													// small
		// letter o slash 	248
		escapes.put("ugrave", Character.valueOf('\u00F9'));// latin small letter u with grave
															// 	249
		escapes.put("uacute", Character.valueOf('\u00FA'));// latin small letter u with acute
															// 	250
		escapes.put("ucirc", Character.valueOf('\u00FB'));// latin small letter u with circumflex
															// 	251
		escapes.put("uuml", Character.valueOf('\u00FC'));// latin small letter u with diaeresis
															// 	252
		escapes.put("yacute", Character.valueOf('\u00FD'));// latin small letter y with acute
															// 	253
		escapes.put("thorn", Character.valueOf('\u00FE'));// latin small letter thorn with 	254
		escapes.put("yuml", Character.valueOf('\u00FF'));// latin small letter y with diaeresis
															// 	255

	}

	/**
	 * Used only as a quick precheck. It matches decimal forms like &#65; and lettered names like
	 * &amp;, but never hexadecimal forms like &#x41;.
	 */
	static Pattern entityPattern = Pattern.compile("&(#(\\d+)|([a-zA-Z]+));");

	/**
	 * Replaces one entity
	 * 
	 * @param in
	 *            input string
	 * @param from
	 *            index of current entity
	 * @param to
	 *            index of the end of the string
	 * @param out
	 *            output
	 * @return new index
	 */
	public static int replaceOneEntity(String in, int from, int to, ReusableString out)
	{
		// Precondition: in.charAt(from) is '&' and to is the exclusive end. On success the index
		// after the entity is returned. On failure only the '&' is copied and from + 1 is
		// returned, so the following text is then copied as ordinary characters.
		int p = from + 1, q;
		if (p < to && in.charAt(p) == '#')
		{
			// replace entity by character directly specified by entity value in base 10
			char newChar = 0;
			q = p + 1;
			while (q < to && in.charAt(q) != ';')
			{
				if (Character.isDigit(in.charAt(q)))
				{
					// Digits accumulate in a char, so the value wraps modulo 65536. For example,
					// &#65601; yields 65601 - 65536 = 65, which is 'A'.
					newChar = (char) (newChar * 10 + in.charAt(q) - '0');
					q++;
				}
				else
				{
					// syntax error
					newChar = 0;
					break;
				}
			}
			// A zero result counts as failure and leaves the text literal. It comes from &#0;,
			// from &#; or from any non-digit before ';', such as the x of &#x41; or the z of
			// &#65z;.
			if (newChar != 0)
			{
				out.append(newChar);
				// A digit run that reaches to without a ';' is still decoded, and to + 1 is then
				// returned. A caller looping while p < to stops there.
				return q + 1;
			}
			else
			{
				out.append('&');
				return p;
			}
		}
		else
		{
			// don't replace entities not matching the default character entities
			q = p;
			// Looks at most MAX_ESC characters ahead and never past to.
			while (q - p < MAX_ESC && q < to && in.charAt(q) != ';')
			{
				q++;
			}
			// The q > p test rejects the empty name in &;. The name must be directly followed by
			// ';'.
			if (q > p && q < to && in.charAt(q) == ';')
			{
				String escSeq = in.substring(p, q);
				Character newChar = escapes.get(escSeq);
				if (newChar != null)
				{
					out.append(newChar.charValue());
					return q + 1;
				}
				else
				{
					// The char at from is the '&', which is kept, and the scan resumes on the name
					// itself.
					out.append(in.charAt(from));
					return p;
				}
			}
			else
			{
				out.append(in.charAt(from));
				return p;
			}
		}

	}

	/**
	 * Returns the string with its default HTML entities decoded
	 * 
	 * @param str
	 *            html string to decode
	 * @return decoded string, no exception is thrown if bad syntax.
	 */
	public static String decodeHTMLEncoding(String str)
	{
		// Any runtime failure returns the input unchanged. A null str makes matcher throw, so null
		// is returned.
		try
		{
			Matcher matcher = entityPattern.matcher(str);
			// When no entity-like text exists, the same String object is returned without copying.
			if (!matcher.find())
			{
				// No escape found
				return str;
			}
			// Replace all entities
			ReusableString result = new ReusableString(str.length());
			int p = 0;
			int to = str.length();
			while (p < to)
			{
				if (str.charAt(p) == '&')
				{
					// Every '&' is handed over, even where the precheck would not match. For
					// instance, a trailing &#65 with no ';' still becomes 'A'.
					p = replaceOneEntity(str, p, to, result);
				}
				else
				{
					result.append(str.charAt(p));
					p++;
				}
			}
			return result.toString();
		}
		catch (Exception e)
		{
			// something wrong appeared, don't touch the string
			return str;
		}
	}

}
